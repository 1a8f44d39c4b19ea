/*
 * Builds the final step of WsFrame: a PDF view filling the centre and a bottom bar with one close
 * button. The button's SB_BUT_GB command goes to a WsThirdMgr, which disposes the frame. The PDF
 * view is exposed through getCenterPane so other code can load a document into it.
 */
package com.mitetia.etp.gui.ws;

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

public class WsThirdPane extends JPanel {
	private static final long serialVersionUID = 5554834154545847264L;
	private WsFrame wsframe;
	private WsThirdMgr wsmgr;
	private JPanel contextPane;
	private PDFPane centerPane;
	private JPanel butPane;
	
	private JCButton gbBut;
	private JLabel fkxx;

	public WsThirdPane(WsFrame wsframe) {
		this.wsframe = wsframe;
		this.setName("thirdPane");
		this.setLayout(new CardLayout());
		// Created before initUI so the close button can register it while being built.
		this.wsmgr = new WsThirdMgr(this);
		initUI();
		add(this.contextPane, "contextPane");
	}
	
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		centerPane = new PDFPane(true);
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		
		initButPane();
		
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 底部按钮的初始化
	 */
	private void initButPane() {
		gbBut = new JCButton();
		
		// One-element parallel arrays drive the same styling loop as the second pane; names and
		// images must stay the same length as tempBut.
		JCButton[] tempBut = { gbBut };
		String[] names = { "关闭" };
		String[] images = { "blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			// icon和text之间的间隔
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}
		initButAction();
		// gbBut is already in butPane; Swing removes a component from its current parent before
		// adding it, so this leaves one copy at the end.
		butPane.add(gbBut, "Middle");
	}

	private void initButAction() {
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(wsmgr);
	}
	
	public WsFrame getWsframe() {
		return wsframe;
	}
	
	public PDFPane getCenterPane() {
		return centerPane;
	}
}
