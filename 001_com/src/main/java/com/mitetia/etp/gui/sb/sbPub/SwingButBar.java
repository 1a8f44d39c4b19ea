/*
 * Builds a centred row of seven action buttons for a form pane and sends every click to one shared
 * SwingButMgr listener, which tells the buttons apart by their action command strings. The
 * constructor takes the display thread from the pane's frame and application, and getDisplay later
 * reads through it. The manager must be created before initButPane runs, because initAction
 * registers that manager on every button. Which buttons show and the labels of two of them depend
 * on the current user's type and the frame's function code.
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

import org.eclipse.swt.widgets.Display;

public class SwingButBar extends EmptyComponent{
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
	
	public SwingButBar(SbFirstPane pane){
		this.displayThread = pane.getSbframe().getEtpApp().getDisplayThread();
		this.pane = pane;
		// Buttons are centred with a 10-pixel horizontal gap and no vertical gap.
		this.setLayout(new FlowLayout(FlowLayout.CENTER,10,0));
		this.mgr = new SwingButMgr(this);
		this.initButPane();
	}
	/**
	 * 按钮栏加载
	 */
	private void initButPane(){
		czBut = new JCButton();
		czBut.setVisible(false);
		
		tsBut = new JCButton();
		// Clicks that follow the previous press within 1000 ms produce no action event, so a quick
		// double click does not fire the action twice.
		tsBut.setMultiClickThreshhold(1000);
		
		checkBut = new JCButton();
		
		errmsgBut = new JCButton();
		errmsgBut.setVisible(false);
		
		previewBut = new JCButton();
		previewBut.setMultiClickThreshhold(1000);
		
		yjsbBut = new JCButton();
		yjsbBut.setMultiClickThreshhold(1000);
		if("1".equals(CurrentUser.getVtype())) {
			// The "1" user type hides only this button; the others are unaffected.
			yjsbBut.setVisible(false);  //如果是1代账户  一键申报按钮隐藏 
		}
		
		closeBut = new JCButton();
		String yjsbButName = "一键申报";
		String previewButName = "生成报表";
		// This is a substring test against one comma-joined list of codes, not a lookup in a set.
		if("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036"
				.contains(SbFrame.getGnbm())){  //特殊险种  编码较多 所以用了模糊查询
			yjsbButName = "一键报送";
			previewButName = "查看凭证";
		}
		// These three arrays are parallel by index, so adding or reordering a button needs a
		// matching entry in the names and images arrays; the empty image path at index 4 belongs
		// to errmsgBut.
		JCButton[] tempBut = new JCButton[]{yjsbBut,czBut,tsBut,checkBut,errmsgBut,previewBut,closeBut};
		String[] names = new String[] {yjsbButName,"重置","暂存","校验",
				"<html>["+"<font color='red'>错误信息</font>"+"]</html>",previewButName,"关闭"};
		String[] images = new String[]{"blue/069.png","blue/036.png","blue/070.png","blue/066.png","","blue/010.png","blue/067.png"};

		for(int i = 0;i<tempBut.length;i++){
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83,30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(JCButton.RIGHT);
			tempBut[i].setIconTextGap(0);
			this.add(tempBut[i]);
		}
		
		// The steps after the loop override what the loop set, so the primary button ends up
		// 100x33 in bold 15-point white text instead of 83x30.
		errmsgBut.setImage(null);
		yjsbBut.setForeground(Color.WHITE);
		yjsbBut.setImage(EtpUtil.getImage("login/blue_button.png"));
		// Index 3 is checkBut, so this borrows whatever image checkBut holds at this point as the
		// focus image.
		yjsbBut.setFocusImage(tempBut[3].getImage());
		yjsbBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 15));
		yjsbBut.setToolTipText("一键申报包含签章和提交，推荐使用。");
		yjsbBut.setPreferredSize(new Dimension(100,33));
		
		pane.getSbframe();
		
		initAction();
		
	}
	/**
	 * 增加按钮监听
	 */
	private void initAction(){
		czBut.addActionListener(mgr);
		tsBut.addActionListener(mgr);
		checkBut.addActionListener(mgr);
		errmsgBut.addActionListener(mgr);
		previewBut.addActionListener(mgr);
		yjsbBut.addActionListener(mgr);
		closeBut.addActionListener(mgr);
		
		// Because one listener serves all seven buttons, these command strings are the only thing
		// in each ActionEvent that identifies the clicked button.
		czBut.setActionCommand("SB_BUT_CZ");
		tsBut.setActionCommand("SB_BUT_TS");
		checkBut.setActionCommand("SB_BUT_CHECK");
		errmsgBut.setActionCommand("SB_BUT_ERRMSG");
		previewBut.setActionCommand("SB_BUT_PREVIEW");
		yjsbBut.setActionCommand("SB_BUT_YJSB");
		closeBut.setActionCommand("SB_BUT_GB");
	}
	
	public SbFirstPane getPane() {
		return pane;
	}
	public Display getDisplay(){
		return this.displayThread.getDisplay();
	}
	public JCButton getErrmsgBut() {
		return errmsgBut;
	}
	
	public JCButton getTsBut() {
		return tsBut;
	}
	/**
	 * Only the field is replaced; the new button is not added to the bar and is not given the
	 * listener or a command.
	 */
	public void setTsBut(JCButton tsBut) {
		this.tsBut = tsBut;
	}
	public JCButton getCheckBut() {
		return checkBut;
	}
	public void setCheckBut(JCButton checkBut) {
		this.checkBut = checkBut;
	}
	public JCButton getPreviewBut() {
		return previewBut;
	}
	public void setPreviewBut(JCButton previewBut) {
		this.previewBut = previewBut;
	}
	public void setErrmsgBut(JCButton errmsgBut) {
		this.errmsgBut = errmsgBut;
	}
	
	public JCButton getCzBut() {
		return czBut;
	}
	public JCButton getYjsbBut() {
		return yjsbBut;
	}
	
}
