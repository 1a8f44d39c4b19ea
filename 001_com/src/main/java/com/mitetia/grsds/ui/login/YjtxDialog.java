/*
 * Shows a frame titled 提示 holding the current user's warning message as HTML over a background
 * image. The constructor passes the given window and this frame to
 * ModelUtil.newInstance().setModel, builds the content, places the frame relative to its owner and
 * shows it straight away, so creating an instance is enough to display it.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * 提示信息界面
 * 
 */
public class YjtxDialog extends JCFrame {

	private static final long serialVersionUID = 770967991166203216L;

	private JComponent content;

	public YjtxDialog(Window widdow) {
		
		ModelUtil.newInstance().setModel(widdow, this);
		setTitle("提示");
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		// The content pane's preferred size of 380 by 230 is what pack uses below to size the
		// frame.
		content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(380, 230));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.add(createMainPane(), BorderLayout.CENTER);
		// Closing disposes only this window.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(getOwner());
		// The icon is copied from the main frame, so GrsdsAPP.grsdsAPP and its main frame must
		// already exist when this is built.
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg"));
	}

	/**
	 * 创建主要面板
	 */
	private BackgroudImagePanle createMainPane() {
		BackgroudImagePanle imageLabel = new BackgroudImagePanle(EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg"));
		imageLabel.setLayout(new BorderLayout());
		JCLabel lb = new JCLabel();
		// The message is inserted into HTML with a 10-pixel margin, so any markup inside it is
		// rendered, not shown as text.
		lb.setText("<html><div style=\"margin:10px\">"+GrsdsCurrentUser.getWarnmessage()+"</div></html>");
		lb.setHorizontalTextPosition(SwingConstants.CENTER);
		lb.setVerticalTextPosition(SwingConstants.BOTTOM);

		lb.setVerticalAlignment(SwingConstants.TOP);
		lb.setIconTextGap(35);
		lb.setPreferredSize(new Dimension(679, 290));
		imageLabel.add(lb, BorderLayout.CENTER);
		return imageLabel;
	}
}
