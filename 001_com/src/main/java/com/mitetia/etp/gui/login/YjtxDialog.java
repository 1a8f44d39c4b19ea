/*
 * Shows CurrentUser's warning message in a fixed-size frame titled "提示" over a background image,
 * then clears the message so each message is shown once. The text is read while initUI builds the
 * label, before the constructor sets it to null.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * 提醒信息窗口
 *
 */
public class YjtxDialog extends JCFrame {

	private static final long serialVersionUID = 770967991166203216L;

	private JComponent content;

	/**
	 * Steps run in order: owner set, UI built and packed, centred over the owner, shown, and only
	 * then the message cleared; clearing first would make the label read "null".
	 */
	public YjtxDialog(Window widdow) {
		super();
		ModelUtil.newInstance().setModel(widdow, this);
		this.setTitle("提示");
		initUI();
		this.setLocationRelativeTo(getOwner());
		setVisible(true);
		CurrentUser.setWarnmessage(null);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		content = (JComponent) this.getContentPane();
		// pack sizes the frame to this 380x230; the label's larger 679x290 preferred size does not
		// grow it, since the centre of the BorderLayout only gets the space left.
		content.setPreferredSize(new Dimension(380, 230));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		content.add(createMainPane(), BorderLayout.CENTER);
		// Closing disposes the frame rather than hiding it.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(getOwner());
		setBackgroundImage(EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg"));
	}

	/**
	 * 构建主界面
	 */
	private BackgroudImagePanle createMainPane() {
		BackgroudImagePanle imageLabel = new BackgroudImagePanle(
				EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg"));
		imageLabel.setLayout(new BorderLayout());
		JCLabel lb = new JCLabel();
		// The message is placed into HTML as it is, so any markup in it is rendered, and a null
		// message appears as "null".
		lb.setText("<html><div style=\"margin:10px\">" + CurrentUser.getWarnmessage() + "</div></html>");
		lb.setHorizontalTextPosition(SwingConstants.CENTER);
		lb.setVerticalTextPosition(SwingConstants.BOTTOM);
		lb.setVerticalAlignment(SwingConstants.TOP);
		lb.setIconTextGap(35);
		lb.setPreferredSize(new Dimension(679, 290));
		imageLabel.add(lb, BorderLayout.CENTER);
		return imageLabel;
	}

}
