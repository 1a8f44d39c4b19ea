/*
 * Shows a grid of large buttons, each of which opens an embedded browser window on a web page. The
 * icons, names and urls arrays are parallel and indexed by button position, and each button's
 * action command carries that index as "SQHD|i". actionPerformed parses the index back, builds a
 * frame titled with the button name, then points it at HEAD plus the matching url. It appends
 * CurrentUser.getNsrbm() where the url contains an nsrbm parameter. Any failure is logged and
 * reported in an error message box.
 */
package com.mitetia.etp.gui.sqhd;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyFlowLayout;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class SqhdPane extends EtpPane implements ActionListener {
	
	/**
	 * long UID
	 */
	private static final long serialVersionUID = 4907729119309112827L;
	
	private final Logger logger = Logger.getLogger(SqhdPane.class);

	private JPanel centerPanel;

	private EtpApp etpApp;
	

	
	/**
	 * Prefix shared by every entry in urls.
	 */
	private static final String HEAD = "http://www.gdltax.gov.cn/portal/jsp/portal/";

	/**
	 * These three arrays must keep the same length and order; names.length sets the button count.
	 */
	String[] icons ={"etp_sqhd_zxzc.png", "etp_sqhd_jzxx.png","etp_sqhd_ssjb.png", "etp_sqhd_lzjb.png","etp_sqhd_jyfk.png"};
	String[] names = {"在线支持", "局长信箱", "涉税举报","廉政举报", "建议反馈"};
	String[] urls = {
		"gdds/zxrdCx.jsp?siteName=gd&categoryCode=001100001010",
		"gzcy/jzxx.jsp?siteName=gd&categoryCode=003001005&nsrbm=",
		"gzcy/ssjb.jsp?siteName=gd&categoryCode=003001003&nsrbm=",
		"gzcy/lzjb.jsp?siteName=gd&categoryCode=003001010",
		"gzcy/lyb.jsp?siteName=gd&categoryCode=003001008&nsrbm="
		};

	public SqhdPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp,mgr);
		this.etpApp = etpApp;
		setLayout(new BorderLayout());
		centerPanel = new JPanel();
		centerPanel.setBackground(new Color(229, 240, 247));
		MyFlowLayout layout = new MyFlowLayout(3, 20, 20);
		centerPanel.setLayout(layout);
		initCenterPanel();
		add(centerPanel, BorderLayout.CENTER);
	}

	private void initCenterPanel() {
		// Marks the panel for re-layout; the validate at the end lays out all the added buttons
		// together.
		centerPanel.invalidate();
		
		Image rolloverImage = EtpUtil.getImage("login/tyst/etp_tyst_but_bg.png", true);
		Image selImage = EtpUtil.getImage("tab_button_normal.png",true);
		Dimension buttonSize = new Dimension(120, 120);
		
		JCButton[] sqhdButton = new JCButton[names.length];
		for (int i = 0 ; i < sqhdButton.length; i++){
			
			sqhdButton[i] = new JCButton(names[i]);
			sqhdButton[i].setActionCommand("SQHD|"+i);
			sqhdButton[i].addActionListener(this);
			
			sqhdButton[i].setPreferredSize(buttonSize);
			sqhdButton[i].setIcon(EtpUtil.getIcon("sqhd/"+icons[i]));
			sqhdButton[i].setVerticalTextPosition(SwingConstants.BOTTOM);
			sqhdButton[i].setHorizontalTextPosition(SwingConstants.CENTER);
			sqhdButton[i].setIconTextGap(6);
			sqhdButton[i].setPaintPressDown(false);
			sqhdButton[i].setImage(selImage);
			sqhdButton[i].setRolloverImage(rolloverImage);
			sqhdButton[i].setPressedImage(rolloverImage);
			sqhdButton[i].setFocusImage(selImage);
			
			centerPanel.add(sqhdButton[i]);
		}
		
		centerPanel.validate();
	} 


	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The bar is escaped because split takes a regex; "SQHD|3" yields "SQHD" and "3".
		String[] cmdArray = cmd.split("\\|");
		if ("SQHD".equals(cmdArray[0])) {
			
			try {
				int index = Integer.valueOf(cmdArray[1]);
				SqhdWebFrame sqhd = new SqhdWebFrame(this,names[index]);
				ModelUtil.newInstance().setModel(getEtpApp().getMainFrame(), sqhd);
				// Index 1's url ends in "&nsrbm=", so the value is appended; index 0's url has no
				// such parameter and gets nothing appended.
				sqhd.setUrl(HEAD+urls[index]+(urls[index].contains("&nsrbm=")?CurrentUser.getNsrbm():""));
			} catch (Exception ex) {
				logger.info("类SqhdPane，打开网页错误信息："+ex);
				JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
				box.setDetailMess(""+ex);
				box.open();
			}
		}
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}
}
