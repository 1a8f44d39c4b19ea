/*
 * Shows the payment result inside one card of the panel's own CardLayout: a PDF viewer above a
 * single Close button. After a successful submission JkSecondMgr loads the result PDF into the
 * viewer. The Close button goes through JkThirdMgr to JkFrame.disposeJkframe.
 */
package com.mitetia.etp.gui.jk;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * ETP的缴款结果面板
 */
public class JkThirdPane extends JPanel {
	/**
	 * @fields serialVersionUID
	 */
	private static final long serialVersionUID = 5554834154545847264L;
	private JkFrame jkframe;
	// 主面板
	private JkThirdMgr jkmgr;

	private JPanel contextPane; // PDF展示及按钮面板
	// 中间
	private PDFPane centerPane; // 第三步的PDF展示面板
	// 下面
	private JPanel butPane; // 关闭按钮面板

	private JCButton gbBut; // 关闭按钮

	private JLabel fkxx;//提示信息label需要显示内容

	public JkThirdPane(JkFrame jkframe) {
		this.jkframe = jkframe;
		this.setName("thirdPane");
		this.setLayout(new CardLayout());
		// Created before initUI so that the Close button is registered with a real listener.
		this.jkmgr = new JkThirdMgr(this);
		initUI();
		this.add(contextPane, "contextPane");
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		// Stays empty until JkSecondMgr.showThirdPane sets the result PDF.
		centerPane = new PDFPane(true);
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);

	}

	private void initButPane() {
		gbBut = new JCButton();
		// The button, label and icon arrays are read by the same index and must stay the same
		// length.
		JCButton[] tempBut = { gbBut };
		String[] names = { "关闭" };
		String[] images = { "blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0); 
			butPane.add(tempBut[i], "Middle");
		}
		initButAction();
	}

	private void initButAction() {
		// JkThirdMgr acts only on this exact command.
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(this.jkmgr);
	}

	public JkFrame getJkframe() {
		return jkframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

}
