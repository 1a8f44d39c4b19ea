/*
 * Builds the button bar of the first filing step: seven buttons in a centered flow layout, all
 * sending commands to one SwingButMgr. It keeps the app's display thread so the manager can reach
 * the SWT Display through getDisplay. Button visibility and labels depend on the user's flags and
 * the frame's function code. The getters and setters let other code reach individual buttons; a
 * setter only replaces the field and does not change what the bar contains.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.DisplayThread;

import craky.componentc.JCButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.SwingConstants;

import org.eclipse.swt.widgets.Display;

public class SwingButBar extends EmptyComponent {
	private static final long serialVersionUID = 5559567969264277104L;
	
	private DisplayThread displayThread;
	private SbFirstPane pane;
	private SwingButMgr mgr;

	private JCButton czBut;
	private JCButton tsBut;
	private JCButton checkBut;
	private JCButton errmsgBut;
	private JCButton previewBut;
	private JCButton yjsbBut;
	private JCButton closeBut;
	
	public SwingButBar(SbFirstPane pane) {
		// Read before anything else; getDisplay depends on it.
		displayThread = pane.getSbframe().getEtpApp().getDisplayThread();
		this.pane = pane;
		this.setLayout(new FlowLayout(FlowLayout.CENTER,10,0));
		// Created before initButPane, because initAction registers it on every button.
		mgr = new SwingButMgr(this);
		initButPane();
	}

	private void initButPane() {
		czBut = new JCButton();
		czBut.setVisible(false);
		tsBut = new JCButton();
		//解决暂存按钮可以超高频率点击问题
		tsBut.setMultiClickThreshhold(1000);
		checkBut = new JCButton();
		errmsgBut = new JCButton();
		errmsgBut.setVisible(false);
		previewBut = new JCButton();
		//解决生成报表按钮可以超高频率点击问题
		previewBut.setMultiClickThreshhold(1000);
		yjsbBut = new JCButton();
		//解决一键申报按钮可以超高频率点击问题
		yjsbBut.setMultiClickThreshhold(1000);
		// vtype "1" hides the one-key button whatever the function code is.
		if ("1".equals(CurrentUser.getVtype())) {
			yjsbBut.setVisible(false);	
		}
		
		closeBut = new JCButton();

		String yjsbButName = "一键申报";
		String previewButName = "生成报表";
		// For the listed codes, the one-key button is also hidden unless the client version is
		// "01", and two labels change.
		if("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".contains(SbFrame.getGnbm())){
			if(!"01".equals(CurrentUser.getCientVersion())){
				yjsbBut.setVisible(false);	
			}
			yjsbButName = "一键报送";
			previewButName = "查看凭证";
		}

		// Unlike SbSecondPane, yjsbBut comes first, so tempBut[3] here is checkBut.
		JCButton[] tempBut = { yjsbBut, czBut, tsBut, checkBut, errmsgBut, previewBut, closeBut };
		String[] names = { yjsbButName, "重置", "暂存", "校验", "<html>[<font color='red'>错误信息</font>]</html>", previewButName, "关闭" };
		// errmsgBut gets an empty icon path and, below, no background image, so only its red HTML
		// text shows.
		String[] images = {"blue/069.png","blue/036.png","blue/070.png","blue/066.png","","blue/010.png","blue/067.png"};
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));			
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);								
			this.add(tempBut[i]);
		}
		errmsgBut.setImage(null);
		yjsbBut.setForeground(Color.WHITE);
		yjsbBut.setImage(EtpUtil.getImage("login/blue_button.png"));
		// The focus image is checkBut's image, because tempBut[3] is checkBut in this array.
		yjsbBut.setFocusImage(tempBut[3].getImage());
		yjsbBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 15));
		yjsbBut.setToolTipText("一键申报包含签章和提交，推荐使用。");
		yjsbBut.setPreferredSize(new Dimension(100, 33));
		
		pane.getSbframe();
		initAction();
	}

	/**
	 * Listeners are added before the commands are set; this is fine because the command is read
	 * only when a click fires.
	 */
	private void initAction() {
		czBut.addActionListener(mgr);
		tsBut.addActionListener(mgr);
		checkBut.addActionListener(mgr);
		errmsgBut.addActionListener(mgr);
		previewBut.addActionListener(mgr);
		yjsbBut.addActionListener(mgr);
		closeBut.addActionListener(mgr);
		
		czBut.setActionCommand("SB_BUT_CZ");		
		tsBut.setActionCommand("SB_BUT_TS");
		checkBut.setActionCommand("SB_BUT_CHECK");
		errmsgBut.setActionCommand("SB_BUT_ERRMSG");	
		previewBut.setActionCommand("SB_BUT_PREVIEW");
		yjsbBut.setActionCommand("SB_BUT_YJSB");
		// Uses the same close command string as SbSecondPane.
		closeBut.setActionCommand("SB_BUT_GB");
	}
	
	public SbFirstPane getPane() {
		return pane;
	}

	/**
	 * Asks the thread for its Display on every call instead of caching it.
	 */
	public Display getDisplay() {
		return displayThread.getDisplay();
	}
	
	/**
	 * @return the errmsgBut
	 */
	public JCButton getErrmsgBut() {
		return errmsgBut;
	}

	/**
	 * @return the tsBut
	 */
	public JCButton getTsBut() {
		return tsBut;
	}

	/**
	 * @param tsBut the tsBut to set
	 */
	public void setTsBut(JCButton tsBut) {
		this.tsBut = tsBut;
	}

	/**
	 * @return the checkBut
	 */
	public JCButton getCheckBut() {
		return checkBut;
	}

	/**
	 * @param checkBut the checkBut to set
	 */
	public void setCheckBut(JCButton checkBut) {
		this.checkBut = checkBut;
	}

	/**
	 * @return the previewBut
	 */
	public JCButton getPreviewBut() {
		return previewBut;
	}

	/**
	 * @param previewBut the previewBut to set
	 */
	public void setPreviewBut(JCButton previewBut) {
		this.previewBut = previewBut;
	}

	/**
	 * @param errmsgBut the errmsgBut to set
	 */
	public void setErrmsgBut(JCButton errmsgBut) {
		this.errmsgBut = errmsgBut;
	}

	/**
	 * @return the czBut
	 */
	public JCButton getCzBut() {
		return czBut;
	}

	/**
	 * @return the yjsbBut
	 */
	public JCButton getYjsbBut() {
		return yjsbBut;
	}
	
}
