/*
 * Lays out the confirm-payment step inside one card of the panel's own CardLayout: a toolbar with
 * the flow-panel toggle, a PDF viewer in the middle, and Pay and Close buttons below. Every button
 * sends its action command to the single JkSecondMgr, which does the work.
 */
package com.mitetia.etp.gui.jk;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JkSecondPane extends JPanel {
	/**
	 * @fields serialVersionUID
	 */
	private static final long serialVersionUID = 4281190868767546082L;
	private JkFrame jkframe;
	// 主面板
	private JkSecondMgr jkSecondMgr;
	private JPanel contextPane; // 上按钮，中PDF，下按钮

	private CardLayout cardLayout;

	// 上面
	private JPanel toolPane; // 操作按钮

	// 中间
	private JPanel centerPane; // PDF展示
	// 下面
	private JPanel butPane; // 缴款+关闭

	/**
	 * JkFrame loads the unsigned voucher into this viewer, and JkSecondMgr switches it to the
	 * signed one.
	 */
	private PDFPane pdfPane; // pdfPane
	private JCButton tjBut; // 提交
	private JCButton gbBut; //关闭
	private JCButton upBut; // 显示/隐藏顶部流程按钮

	public JkSecondPane(JkFrame jkframe) {
		this.jkframe = jkframe;
		this.setName("secondPane");
		this.setLayout(new CardLayout());
		// Created before initUI because the button setup registers this.jkSecondMgr; if it were
		// still null, the buttons would have no handler.
		this.jkSecondMgr = new JkSecondMgr(this);
		initUI();
		this.add(contextPane, "contextPane");// pane1面板
	}

	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		toolPane = new JPanel();
		toolPane.setBackground(new Color(248, 248, 255));
		toolPane.setLayout(new LineLayout(5, 0, 5, 5, 5, 11, 11, 0));
		centerPane = new JPanel();
		centerPane.setLayout(this.cardLayout = new CardLayout());
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initToolPane();
		initCenterPane();
		initButPane();
		contextPane.add(toolPane, BorderLayout.NORTH);
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
	}

	private void initToolPane() {
		upBut = new JCButton();
		// Starts with icon 025, the icon JkSecondMgr uses while the flow panel is shown, because
		// the panel is visible at first.
		upBut.setIcon(EtpUtil.getBlue("025.png"));
		upBut.setImage(null);
		initToolAction();
		toolPane.add(upBut, "End");
	}

	private void initCenterPane() {
		pdfPane = new PDFPane(true);
		pdfPane.setName("htmlpane");
		centerPane.add(pdfPane, pdfPane.getName());
	}

	private void initButPane() {
		tjBut = new JCButton();
		// The Pay button is hidden when CurrentUser.getVtype() is "1", leaving only Close.
		if ("1".equals(CurrentUser.getVtype())) {
			tjBut.setVisible(false);
		}
		gbBut = new JCButton();
		// The button, label and icon arrays are read by the same index, so they must stay the same
		// length.
		JCButton[] tempBut = { tjBut,gbBut };
		String[] names = { "缴款", "关闭" };
		String[] images = { "blue/009.png", "blue/067.png" };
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
		// These command strings must match the ones JkSecondMgr compares against.
		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(this.jkSecondMgr);
		
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(this.jkSecondMgr);
	}

	private void initToolAction() {
		upBut.setActionCommand("SB_TOOL_UP");
		upBut.addActionListener(this.jkSecondMgr);
	}

	public JkFrame getJkframe() {
		return jkframe;
	}

	public JCButton getUpBut() {
		return upBut;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public PDFPane getPdfPane() {
		return pdfPane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}
}
