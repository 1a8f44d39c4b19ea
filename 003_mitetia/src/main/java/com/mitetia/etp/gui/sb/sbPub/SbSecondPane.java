/*
 * Builds the panel of the second filing step: a PDF viewer above a row of six buttons. Every
 * button sends its command to one SbSecondMgr, which reaches the frame and viewer through this
 * panel's getters. Which buttons are visible depends on the current user's flags and the function
 * code.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SbSecondPane extends JPanel {	
	private static final long serialVersionUID = 8979599976285975909L;
	private SbFrame sbframe;
	private SbSecondMgr sbmgr;
	
	private JPanel contextPane;
	private PDFPane centerPane;
	
	private JPanel butPane;
	
	private JCButton gxyzBut;
	private JCButton qzBut;
	private JCButton dyBut;
	private JCButton tjBut;
	private JCButton backBut;
	private JCButton gbBut;
	
	public SbSecondPane(SbFrame sbframe) {
		this.sbframe = sbframe;
		this.setName("secondPane");
		// The CardLayout holds a single card, "contextPane", added after initUI has built it.
		this.setLayout(new CardLayout());
		this.setBackground(Color.WHITE);
		// The manager must exist before initUI, because initButAction registers it on every
		// button.
		sbmgr = new SbSecondMgr(this);
		initUI();
		add(contextPane,"contextPane");
	}

	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
	
		// The viewer's own print control is hidden; printing goes through dyBut instead.
		centerPane = new PDFPane(true);
		centerPane.setPrintVisible(false);
		butPane = new JPanel();
		butPane.setBackground(new Color(248,248,255));		
		initButPane();
		contextPane.add(centerPane,BorderLayout.CENTER);
		contextPane.add(butPane,BorderLayout.SOUTH);
	}
	

	private void initButPane() {
		gxyzBut = new JCButton();
		qzBut = new JCButton();
		dyBut = new JCButton();
		tjBut = new JCButton();
		// Users with vtype "1" get no submit button.
		if ("1".equals(CurrentUser.getVtype())) {
			tjBut.setVisible(false);	
		}
		backBut = new JCButton();
		gbBut = new JCButton();
		
		// This order must line up index by index with names and images; index 3 is tjBut.
		JCButton[] tempBut = { gxyzBut, qzBut, dyBut, tjBut, backBut , gbBut };
		
		String yjsbButName = "一键申报";
		if("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".contains(SbFrame.getGnbm())){
			yjsbButName = "报送";
		}
		
		String[] names = { "更新印章", "签章", "打印", yjsbButName, "返回", "关闭" };
		String[] images = {"blue/058.png","blue/058.png","blue/076.png","blue/069.png","blue/045.png","blue/067.png"};
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));			
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);								
			butPane.add(tempBut[i], "Middle");
		}
		// Restyles tjBut after the loop, overriding the font and size the loop gave it. tempBut[3]
		// is tjBut itself, so its focus image is the image just set.
		tjBut.setForeground(Color.WHITE);
		tjBut.setImage(EtpUtil.getImage("login/blue_button.png"));
		tjBut.setFocusImage(tempBut[3].getImage());
		tjBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 15));
		tjBut.setToolTipText("一键申报包含签章和提交，推荐使用。");
		tjBut.setPreferredSize(new Dimension(100, 33));

		initButAction();
		// Non-CA users ("0") lose the sign and seal buttons; the listeners are still attached.
		if(CurrentUser.get_CAUser().trim().equals("0"))
		{
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}
	}

	private void initButAction() {

		// Each command string must match a branch in SbSecondMgr.actionPerformed.
		backBut.setActionCommand("SB_BUT_FH");
		backBut.addActionListener(sbmgr);
		dyBut.setActionCommand("SB_BUT_DY");
		dyBut.addActionListener(sbmgr);
		qzBut.setActionCommand("SB_BUT_QZ");
		qzBut.addActionListener(sbmgr);
		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(sbmgr);
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(sbmgr);
		gxyzBut.setActionCommand("SB_BUT_GXYZ");
		gxyzBut.addActionListener(sbmgr);
	}
		
	/**
	 * @return the sbframe
	 */
	public SbFrame getSbframe() {
		return sbframe;
	}

	/**
	 * @return the centerPane
	 */
	public PDFPane getCenterPane() {
		return centerPane;
	}

	public JCButton getBackBut() {
		return backBut;
	}
}
