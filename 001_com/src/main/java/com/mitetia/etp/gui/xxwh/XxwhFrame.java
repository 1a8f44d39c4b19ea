/*
 * Opens the document-modal employee maintenance dialog around an XxwhPane and fills its domestic
 * and foreign tables through a LoadingWorker that runs setData.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * @ClassName: XxwhFrame
 * @Description: 员工信息维护主窗口
 */
public class XxwhFrame extends JCDialog {

	private static final long serialVersionUID = -6521130147475135459L;

	private XxwhPane xxwhPane;

	public XxwhFrame(final Window frame) {
		super(frame, "员工信息维护", Dialog.ModalityType.DOCUMENT_MODAL);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2,
				2));
		this.setSize(new Dimension(750, 480));
		this.setLocationRelativeTo(this.getOwner());
		xxwhPane = new XxwhPane(this);
		this.add(xxwhPane, BorderLayout.CENTER);
		// The worker must start before setVisible, because showing a modal dialog blocks this
		// constructor until the dialog closes.
		new LoadingWorker(frame, this,"setData").execute();
		this.setVisible(true);
	}

	/**
	 * Reads both page lists on the worker and hands them to the tables on the event thread; only a
	 * null or empty domestic list yields the hint box, and an empty foreign list does not.
	 */
	public JCMessageBox setData() {
		JCMessageBox box = null;
		final List<?> gnlist = xxwhPane.getGnPageTableData();
		final List<?> gwlist = xxwhPane.getGwPageTableData();
		if (gnlist == null || gnlist.isEmpty()) {
			box = JCMessageBox
					.createInformationMessageBox(
							this,
							"提示",
							"您还没有同步员工信息，请选择【同步条件】后点击【同步上期员工】或【同步全部员工】按钮进行同步！");
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				xxwhPane.getGnTable().setPageData(gnlist);
				xxwhPane.getGwTable().setPageData(gwlist);
			}
		});
		return box;
	}
}
