/*
 * Builds the bottom button row of the first pane as six Swing buttons, centered with 10-pixel
 * gaps, all routed to one shared WsCllSwingButMgr. The constructor takes the SWT display thread
 * from the application first. It must create the manager before initButPane, because initAction at
 * the end of that chain registers it on each button. Which buttons start visible depends on the
 * frame status. The error-message button always starts hidden until other code shows it through
 * its getter.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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

public class WsCllSwingButBar extends EmptyComponent {
	private static final long serialVersionUID = 5559567969264277104L;
	private DisplayThread displayThread;
	private WsCllFirstPane pane;
	private WsCllSwingButMgr mgr;
	
	private JCButton tsBut;//暂存
	private JCButton czBut;//重置
	private JCButton checkBut;//校验
	private JCButton errmsgBut;//错误信息
	private JCButton previewBut;//生成报表
	private JCButton closeBut;//关闭
	
	public WsCllSwingButBar(WsCllFirstPane pane){
		this.displayThread = pane.getWsframe().getEtpApp().getDisplayThread();
		this.pane = pane;
		
		this.setLayout(new FlowLayout(FlowLayout.CENTER,10,0));
		
		// The manager receives this bar so it can reach the buttons and the pane through the
		// getters below.
		mgr = new WsCllSwingButMgr(this);
		initButPane();
	}
	
	private void initButPane(){
		tsBut = new JCButton();
		// For frame status "12" or "23" the save-draft and reset buttons are built but hidden, and
		// the flow layout closes the gap they would leave.
		if(pane.getWsframe().getStatus().equals("12") || pane.getWsframe().getStatus().equals("23")){
			tsBut.setVisible(false);
		}
		czBut = new JCButton();
		if(pane.getWsframe().getStatus().equals("12") || pane.getWsframe().getStatus().equals("23")){
			czBut.setVisible(false);
		}
		checkBut = new JCButton();
		errmsgBut = new JCButton();
		errmsgBut.setVisible(false);
		previewBut = new JCButton();
		// Presses within 1000 ms of the previous press fire no action, which guards report
		// generation and draft saving against double clicks.
		previewBut.setMultiClickThreshhold(1000);
		tsBut.setMultiClickThreshhold(1000);
		closeBut = new JCButton();
		
		
		// The three arrays are parallel by index and fix the left-to-right order, so reset comes
		// first even though the save-draft field is declared first. Adding a button means
		// extending all three arrays and checking the index cases in the switch below.
		JCButton[] tempBut = new JCButton[]{czBut,tsBut,checkBut,errmsgBut,previewBut,closeBut};
		String[] names = new String[]{"重置","暂存","校验","<html>[<font color='red'>错误信息</font>]</html>","生成报表","关闭"};
		String[] images = new String[]{"blue/036.png","blue/070.png","blue/066.png","","blue/010.png","blue/067.png"};
		for(int i=0;i<tempBut.length;i++){
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑",Font.PLAIN,14));
			tempBut[i].setPreferredSize(new Dimension(83,30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			// Index 3, the red HTML error text, loses its button image so only the text shows.
			// Index 4, report generation, gets white text on a blue image, reused as its focus
			// image so it looks the same when focused.
			switch(i){
				case 3:tempBut[3].setImage(null);break;
				case 4:tempBut[4].setForeground(Color.WHITE);
					   tempBut[4].setImage(EtpUtil.getImage("login/blue_button.png"));
					   tempBut[4].setFocusImage(tempBut[4].getImage());
					   break;
				default:break;
			}
			add(tempBut[i]);
		}
		pane.getWsframe();
		initAction();
	}

	private void initAction() {
		czBut.addActionListener(mgr);
		tsBut.addActionListener(mgr);
		checkBut.addActionListener(mgr);
		errmsgBut.addActionListener(mgr);
		previewBut.addActionListener(mgr);
		closeBut.addActionListener(mgr);
		
		czBut.setActionCommand("SB_BUT_CZ");
		tsBut.setActionCommand("SB_BUT_TS");
		checkBut.setActionCommand("SB_BUT_CHECK");
		errmsgBut.setActionCommand("SB_BUT_ERRMSG");
		previewBut.setActionCommand("SB_BUT_PREVIEW");
		closeBut.setActionCommand("SB_BUT_GB");
	}

	public WsCllFirstPane getPane() {
		return pane;
	}

	/**
	 * Delegates to the display thread captured in the constructor.
	 */
	public Display getDisplay(){
		return displayThread.getDisplay();
	}
	
	public JCButton getErrmsgBut() {
		return errmsgBut;
	}
	

	public JCButton getTsBut() {
		return tsBut;
	}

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
}
