/*
 * Handles actions from the main frame's buttons: actionPerformed switches on the action command
 * and shows a pane, opens a dialog, toggles the shared EtpMenu popup, or opens a web address read
 * from system parameters. For certain user kinds, a click on a pane button opens CatxDialog
 * instead of showing that pane. Two fields carry state between events: isshowpopup alternates
 * showing and hiding the popup, and jszcbz records that getjszc has already opened the EtpZxkf
 * window.
 */
package com.mitetia.etp.gui;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.setting.CatxDialog;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.SettingDialog;

import craky.componentc.JCButton;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EtpMgr implements ActionListener {
	
	private EtpApp etpApp;
	private MainFrame mainFrame;
	private EtpPane currentPane;
	/**
	 * Set true only by getjszc and never reset in this class, so it stays true for later "011"
	 * clicks.
	 */
	private boolean jszcbz=false; 
	private boolean isshowpopup;
	
	public EtpMgr(EtpApp etpApp, MainFrame mainFrame) {
		this.etpApp = etpApp;
		this.mainFrame = mainFrame;
		this.isshowpopup = true;
	}
	
	public void setting() {
        new SettingDialog(etpApp);
    }
	
	public EtpPane getCurrentPane(){
		return this.currentPane;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ShowEtpPane")){
			JCToggleButton source = (JCToggleButton) e.getSource();
			// The toggle's LinkedComponent client property holds the pane index as an Integer; a
			// missing property fails on unboxing.
			int index = (Integer) source.getClientProperty("LinkedComponent");
			if ("02".equals(CurrentUser.getCientVersion())&&"0".equals(CurrentUser.getVtype())&&index==2){//限制办税员对敏感信息的操作
				new CatxDialog(etpApp,etpApp.getMainFrame(),"4");
			}
			else if ("02".equals(CurrentUser.getCientVersion())&&"0".equals(CurrentUser.getVtype())&&index==6){//用户类型为办税员，并使用密码登陆时
				new CatxDialog(etpApp,etpApp.getMainFrame(),"1");
			}
			else if ("1".equals(CurrentUser.getCaType())&&index==6){
				new CatxDialog(etpApp,etpApp.getMainFrame(),"1");
			}
			else 
			mainFrame.showPane(index);
		} else if (cmd.equals("011")){
			// CA user "0" opens EtpZxkf directly. Otherwise the Zzhbqzt flag decides; if it is
			// false, getjszc recomputes it. Afterwards a second window is opened here only if
			// jszcbz is still false and the flag has become true. For example, if an earlier click
			// set jszcbz and getjszc now takes the LoginUtil branch, nothing is opened.
			if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("0")){
				new EtpZxkf(mainFrame);
			} else {
				if(CurrentUser.is_Zzhbqzt()){
					new EtpZxkf(mainFrame);
				} else {
					this.getjszc();
					if(!jszcbz){
						if(CurrentUser.is_Zzhbqzt()){
							new EtpZxkf(mainFrame);
						}
					}
				}
			}
		} else if (cmd.equals("020")){
			JCPopupMenu popmenu = EtpMenu.getPopmenu();
			JCButton source = (JCButton)e.getSource();
			// Starts true, so the first click shows the popup, the second hides it, and so on.
			if(isshowpopup){
				popmenu.show(source, -2, source.getHeight() - 2);
			}else{
				popmenu.setVisible(isshowpopup);
			}
			isshowpopup = !isshowpopup;
		} else if(cmd.equals("021")){
			try {
				// Parameter "016" holds the address; a failure to open it is only printed.
				EtpUtil.openWebSite(EtpMgr.getURL("016"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if (cmd.equals("Setting")) {
			setting();
		} else if (cmd.equals("ETPHELP")) {
			try {
				EtpUtil.openWebSite(EtpMgr.getURL("014"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if(cmd.equals("WJDC")){
			 new DriectConnectWb(etpApp, null).connectByAction("dcwj");
			 return;
        } else if(cmd.equals("CA_SQ")){
        	EtpUtil.WbConnect("zssq");
        	return;
        }
	}
	/**
	 * Recomputes Zzhbqzt through zzhztsz, then either opens EtpZxkf and sets jszcbz, or passes the
	 * main frame to LoginUtil.yhxxupdate.
	 */
	public void getjszc(){
		zzhztsz();
		if(CurrentUser.is_Zzhbqzt()){
			jszcbz=true;
			new EtpZxkf(mainFrame);
		}
		else
		{
			LoginUtil logutil=new LoginUtil();
			logutil.yhxxupdate(mainFrame);
		}
	}
	/**
	 * Changes the flag only for CA user "1". It becomes false exactly when Yhbh is non-empty, the
	 * mobile number is empty and Zzhbs is "1"; for example, yhbh "A", yddh "" and zzhbs "1" give
	 * false, while any non-empty yddh gives true. For any other CA value the flag keeps its
	 * previous value.
	 */
	public void zzhztsz(){
    	String yhbh = StringUtil.toStr(CurrentUser.get_Yhbh());
    	String zzhbs = StringUtil.toStr(CurrentUser.get_Zzhbs());
    	String yddh = StringUtil.toStr(CurrentUser.get_Yhyddh());
    	if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
	    	if(!yhbh.equals("")&&yddh.equals("")&&zzhbs.equals("1")){
	    		CurrentUser.set_Zzhbqzt(false);
	    	}else{
	   			CurrentUser.set_Zzhbqzt(true);
	    	}
    	}
    }
	/**
	 * Looks up the system parameter with code csbm and Xybz "1" and returns its Csz value. A null
	 * result from queryXtcs_A throws here.
	 */
	public static String getURL(String csbm) {
		XtcsVO cs = new XtcsVO();
		cs.setCsbm(csbm);
		cs.setXybz("1");
		cs=SpringBeanManager.yhsqService.queryXtcs_A(cs);
		return cs.getCsz();
	}
}
