/*
 * Second card of the declaration frame, with an empty centred label that callers fill through
 * getInfoPane and a single close button. The button sends SB_BUT_GB to a BcpzSecondMgr, which
 * removes the record from the management tables and closes the frame without confirmation. The
 * pane holds one card, keyed "contextPane", in its own CardLayout.
 */
package com.mitetia.etp.gui.bcpz;

import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

/**
 * 提交成功
 *
 */
public class BcpzSecondPane extends JPanel {


	private static final long serialVersionUID = -4283972650026477221L;
	private BcpzFrame bcpzframe;// 补充申报窗口
	private BcpzSecondMgr bcpzmgr;// 窗口按钮事件监听控制器
	private JPanel contextPane;// 提交状态及按钮内容面板
	private JCLabel infoPane;
	private JPanel butPane; //按钮面板
	private JCButton gbBut;// 关闭按钮
	

	public BcpzSecondPane(BcpzFrame bcpzframe) {
		super();
		this.bcpzframe = bcpzframe;
		setName("secondPane");
		setLayout(new CardLayout());
		// Created before initUI because initButAction registers it on the close button.
		bcpzmgr = new BcpzSecondMgr(this);

		initUI();
		add(contextPane, "contextPane");

	}

	private void initUI() {
		contextPane = new JPanel();
		contextPane.setBackground(Color.WHITE);
		contextPane.setLayout(new BorderLayout());

		infoPane = new JCLabel();
		// Draws only a top and bottom line, separating the message from the header and the
		// buttons.
		infoPane.setBorder(new MatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
		infoPane.setHorizontalAlignment(SwingConstants.CENTER);
		// Text is pinned to the top of the centre area instead of being vertically centred.
		infoPane.setVerticalAlignment(SwingConstants.TOP);
		
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();
		
		contextPane.add(infoPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
		
	}
	
	private void initButPane() {
		gbBut = new JCButton();
		// Kept as matched arrays like the first pane, so another button needs an entry in all
		// three.
		JCButton[] tempBut = { gbBut};
		String[] names = {"关闭"};
		String[] images = {"blue/067.png"};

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
		
		// The command must be "SB_BUT_GB", the only command BcpzSecondMgr acts on.
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(bcpzmgr);
	}

	public BcpzFrame getBcpzframe() {
		return bcpzframe;
	}

	public JCLabel getInfoPane() {
		return infoPane;
	}

}
