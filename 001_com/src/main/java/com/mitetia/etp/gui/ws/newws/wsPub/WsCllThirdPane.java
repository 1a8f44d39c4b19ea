/*
 * Shows a report in a PDF pane with a single close button beneath it, inside a CardLayout panel
 * whose only card is named "contextPane". The close button carries the command "SB_BUT_GB", and
 * its WsCllThirdMgr disposes the frame passed to the constructor. The PDF pane is exposed through
 * a getter, and a label field is only set and read from outside.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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

public class WsCllThirdPane extends JPanel {
	private static final long serialVersionUID = -1482989079073340244L;
	private WsCllFrame wsCllframe;
	private WsCllThirdMgr wsCllMgr;
	private JPanel contextPane;
	private PDFPane centerPane;//中间报表面板
	private JPanel butPane;//按钮面板
	private JCButton gbBut;//关闭按钮
	
	private JLabel fkxx;
	public WsCllThirdPane(WsCllFrame wsCllframe){
		this.wsCllframe = wsCllframe;
		setName("thirdPane");
		this.setLayout(new CardLayout());
		// The manager is created before initUI because initButAction registers it on the close
		// button during that call.
		wsCllMgr = new WsCllThirdMgr(this);
		initUI();
		// As the only card, it is the one the CardLayout shows.
		add(contextPane,"contextPane");
	}
	
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		centerPane = new PDFPane(true);
		butPane = new JPanel();
		// Uses the same RGB 248, 248, 255 as the toolbar shell, so both bars share one background.
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();
		
		contextPane.add(centerPane,BorderLayout.CENTER);
		contextPane.add(butPane,BorderLayout.SOUTH);
	}
	
	private void initButPane(){
		gbBut = new JCButton();
		
		// Parallel arrays from the multi-button pattern: the name and icon at each index belong to
		// the button at that index.
		JCButton[] tempBut = new JCButton[]{gbBut};
		String[] names = new String[]{"关闭"};
		String[] images = new String[]{"blue/067.png"};
		for(int i=0;i<tempBut.length;i++){
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑",Font.PLAIN,14));
			tempBut[i].setPreferredSize(new Dimension(83,30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i],"Middle");
		}
		initButAction();
		butPane.add(gbBut,"Middle");
	}

	private void initButAction() {
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(wsCllMgr);
	}

	public WsCllFrame getWsCllframe() {
		return wsCllframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

	public JLabel getFkxx() {
		return fkxx;
	}

	public void setFkxx(JLabel fkxx) {
		this.fkxx = fkxx;
	}
}
