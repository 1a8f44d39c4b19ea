/*
 * Hosts SbfzydjPane in a modal, screen-sized dialog. The first constructor builds the pane from
 * itself and shows the dialog at once. The second passes a list to the pane, keeps a BcpzFrame and
 * stays hidden until the caller shows it. Closing the window goes through disposeSbframe, which
 * tears down the dialog, the linked frame and the list held by CurrentUser.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * @Description: 社保增员登记 Frame
 */

public class SbfzydjFrame extends JCDialog {
	private static final long serialVersionUID = -6521130147475135459L;
	private SbztVO sbztvo;
	private SbfzydjPane zydjpane;
	private List<ZyRequestVo> list;
	private BcpzFrame bcpzFrame;

	/**
	 * Create the frame.
	 */
	public SbfzydjFrame(Window frame, SbztVO sbztvo) {
		super(frame, "社保增员登记");
		this.setModal(true);
		this.setResizable(false);
		this.sbztvo = sbztvo;
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		zydjpane = new SbfzydjPane(this);
		this.add(zydjpane, BorderLayout.CENTER);

		Toolkit tool = Toolkit.getDefaultToolkit();
		Dimension displaySize = tool.getScreenSize();
		// The dialog covers the screen width and the screen height minus 40, so a 1920x1080 screen
		// gives 1920x1040, placed at the top-left corner.
		this.setSize(displaySize.width, displaySize.height - 40);
		this.setLocation(0, 0);

		// Routes the close button through disposeSbframe so the shared cleanup runs on every
		// window close.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeSbframe();
			}
		});
		setVisible(true);
	}

	/**
	 * 社保增员登记，创建后不立即显示
	 * 
	 * @param sbztVO
	 */
	public SbfzydjFrame(Window frame, SbztVO sbztVO, List<ZyRequestVo> list,
			BcpzFrame bcpzframe) {
		super(frame, "社保增员登记");
		super.setModal(true);
		super.setResizable(false);
		this.sbztvo = sbztVO;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		zydjpane = new SbfzydjPane(this, list);
		this.add(zydjpane, BorderLayout.CENTER);
		this.bcpzFrame = bcpzframe;
		this.list = list;
		Toolkit tool = Toolkit.getDefaultToolkit();
		Dimension displaySize = tool.getScreenSize();
		this.setSize(displaySize.width, displaySize.height - 40);
		this.setLocation(0, 0);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				disposeSbframe();
			}
		});
		// Created hidden; the caller must call setVisible(true) to show it.
		setVisible(false);
	}

	/**
	 * Clears the table's page data, disposes this dialog and, if one was given, the BcpzFrame,
	 * then sets CurrentUser's zydj list to null.
	 */
	public void disposeSbframe() {
		zydjpane.getTable().setPageData(null);
		dispose();
		if (bcpzFrame != null)
			bcpzFrame.dispose();
		CurrentUser.setZydjList(null);

	}

	/**
	 * @return sbztvo
	 */
	public SbztVO getSbztvo() {
		return sbztvo;
	}

	/**
	 * @return zydjpane
	 */
	public SbfzydjPane getZydjpane() {
		return zydjpane;
	}

}
