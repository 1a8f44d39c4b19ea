/*
 * Builds the third step of the frame: a PDF viewer fills the center and one close button sits
 * below it. The close button sends SB_BUT_GB to a WsWbThirdMgr, which closes the frame. Callers
 * load content into the viewer through getCenterPane.
 */
package com.mitetia.etp.gui.ws.wswb;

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

public class WsWbThirdPane extends JPanel {
	private static final long serialVersionUID = 5554834154545847264L;
	// 外框
	private WsWbFrame wsframe;
	// 事件管理器
	private WsWbThirdMgr wsmgr;
	// 组建主容器
	private JPanel contextPane;
	// 中心容器
	private PDFPane centerPane;
	// 按钮容器
	private JPanel butPane;
	// 关闭按钮
	private JCButton gbBut;
	private JLabel fkxx;

	public WsWbThirdPane(WsWbFrame wsframe) {
		this.wsframe = wsframe;
		setName("thirdPane");
		setLayout(new CardLayout());
		// Created before initUI, because initButAction registers it on gbBut.
		wsmgr = new WsWbThirdMgr(this);
		initUI();
		add(contextPane, "contextPane");
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());

		// The viewer takes the whole center; unlike the second pane, there are no cards to switch.
		centerPane = new PDFPane(true);

		butPane = new JPanel();
		butPane.setBackground(new Color(0xf8,0xf8,0xff));

		initButPane();

		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);

	}

	private void initButPane() {
		gbBut = new JCButton();
		// Parallel arrays read by the same index, here holding only the close button; any added
		// button needs matching entries in all three arrays.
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

		butPane.add(gbBut, "Middle");
	}

	private void initButAction() {
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(wsmgr);
	}

	public WsWbFrame getWsframe() {
		return wsframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}
	
	

}
