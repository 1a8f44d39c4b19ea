/*
 * Dispatches the main window's button and menu commands by their action command string. Pane
 * toggle buttons switch the center pane of MainFrame, unless the current user's version, type or
 * CA flags send index 5 or 6 to a CatxDialog instead. Other commands open dialogs, a popup menu,
 * or web pages whose address comes from a system parameter looked up by getURL. Before the "011"
 * dialog opens, zzhztsz recomputes the account-binding flag held in CurrentUser, and getjszc may
 * run a user-info update instead.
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

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

public class EtpMgr implements ActionListener{
	private EtpApp etpApp;
	
	private MainFrame mainFrame; 
	
	private EtpPane  currentPane; // current center panel
	
	/**
	 * Set only by getjszc once it has opened EtpZxkf itself, so the "011" branch skips its own
	 * second open; nothing resets it.
	 */
	private boolean jszcbz=false;
	
	private boolean isshowpopup;
	
	public EtpMgr(EtpApp etpApp,MainFrame mainFrame){
		this.etpApp = etpApp;
		this.mainFrame = mainFrame;
		isshowpopup=true;
	}
	
	/**
	 * 参数设置
	 */
	public void setting() {
		new SettingDialog(etpApp);
	}
	
	/**
	 * get current pane
	 * @return
	 */
	public EtpPane getCurrentPane() {
		return currentPane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ShowEtpPane")) {
			JCToggleButton source = (JCToggleButton) e.getSource();
			// The pane index travels on the toggle button as its "LinkedComponent" client
			// property; if the property is absent, the unboxing throws.
			int index = (Integer) source.getClientProperty("LinkedComponent");
			// For example, client version "02" with vtype "0" turns a click on index 5 into a
			// CatxDialog; otherwise CA type "1" does the same for index 6.
			if("02".equals(CurrentUser.getCientVersion())&&"0".equals(CurrentUser.getVtype())&&5==index ){
				new CatxDialog(etpApp, etpApp.getMainFrame(), "1");
			} 
			else if("1".equals(CurrentUser.getCaType())&&6==index){
				new CatxDialog(etpApp, etpApp.getMainFrame(), "1");
			}  
			else {
				mainFrame.showPane(index);
			}
		} else if (cmd.equals("011")) {
			// A CA user value of "0" opens the dialog at once; otherwise it opens only if the
			// binding flag is already true or becomes true after getjszc.
			if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("0")){
				new EtpZxkf(mainFrame);
			}else{
				if(CurrentUser.is_Zzhbqzt()){
					new EtpZxkf(mainFrame);
				}else{
					getjszc();
					if(!jszcbz){
						if(CurrentUser.is_Zzhbqzt()){
							new EtpZxkf(mainFrame);
						}
					}
				}
			}
		}else if (cmd.equals("020")) {// 应用
			JCPopupMenu popmenu = EtpMenu.getPopmenu();
			JCButton source = (JCButton) e.getSource();
			// Places the popup just below the button's bottom edge, shifted 2 pixels left and up.
			popmenu.show(source, -2, source.getHeight() - 2);
		}else if (cmd.equals("021")) {
			try {
				// The address is the value of system parameter "016"; "ETPHELP" below uses "014"
				// the same way.
				EtpUtil.openWebSite(getURL("016"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if (cmd.equals("Setting")) {
			setting();
		} else if(cmd.equals("ETPHELP")){
			try {
				EtpUtil.openWebSite(getURL("014"));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}else if(cmd.equals("WJDC")){
			new DriectConnectWb(etpApp, null).connectByAction("dcwj");
			return;
		}else if(cmd.equals("CA_SQ")){
			EtpUtil.WbConnect("zssq");
			return;
		}else if(cmd.equals("CA_GDLCZY")){
			String desc="http://www.portal.example/portal/site/site/portal/tyst/content.portal?categoryId=GN919Y7AO813Z93NW6TU7E4EEMWM5C0D";
			Desktop desktop = Desktop.getDesktop(); 
			try { 
				URI uri = new URI(desc);
				desktop.browse(uri);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return;
		}
	}
	/**
	 * 更新企业用户的静默注册信息
	 */
	public void getjszc() {
		// Must run first so that is_Zzhbqzt reflects the current number, phone and binding fields
		// before the branch reads it.
		zzhztsz();
		if(CurrentUser.is_Zzhbqzt()){
			jszcbz=true;
			new EtpZxkf(mainFrame);
		}else{
			LoginUtil logutil=new LoginUtil();
			// When the account is still unbound, the user-info update runs instead of the dialog.
			logutil.yhxxupdate(mainFrame);
		}
	}
	/**
	 * 网上开户模式下账号邦定缺账户 
	 */
	public void zzhztsz(){
		String yhbh=StringUtil.toStr(CurrentUser.get_Yhbh());//用户编号
		String zzhbs=StringUtil.toStr(CurrentUser.get_Zzhbs());//账号邦定
		String yddh=StringUtil.toStr(CurrentUser.get_Yhyddh());//用户电话
		// Only CA users marked "1" get the flag recomputed; for anyone else it keeps its previous
		// value.
		if(StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
			// Example: a non-empty user number, an empty phone and binding mark "1" give false;
			// any other combination gives true.
			if(!yhbh.equals("")&&yddh.equals("")&&zzhbs.equals("1")){
				CurrentUser.set_Zzhbqzt(false);
			}else{
				CurrentUser.set_Zzhbqzt(true);
			}
		}
	}
	/**
	 * 跳转网页
	 * @param csbm
	 * @return
	 */
	public static String getURL(String csbm){
		// Queries the parameter code with xybz "1" and returns its csz value; if the service
		// returns null, getCsz throws.
		XtcsVO cs=new XtcsVO();
		cs.setCsbm(csbm);
		cs.setXybz("1");
		cs=SpringBeanManager.yhsqService.queryXtcs_A(cs);
		return cs.getCsz();
	}
	
}
