/*
 * Builds the main-menu popup whose items depend on the signed-in user, and dispatches clicks on
 * those items. CurrentUser flags are read only while the menu is built, so a menu reflects the
 * user as they were at that moment. The two-argument constructor makes the toolbar icon button
 * with a full nested popup. The no-argument constructor only fills the static popmenu that EtpMgr
 * shows through getPopmenu. Every item comes from createMenuItem, which registers this object as
 * its listener; actionPerformed then finds the clicked item by comparing the event source with the
 * item fields.
 */
package com.mitetia.etp.gui;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.ConWbFrame;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.setting.AboutDialog;
import com.mitetia.etp.gui.setting.CsSettingDialog;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.XgCAmmDialog;
import com.mitetia.etp.gui.setting.XgmmDialog;
import com.mitetia.etp.gui.update.CheckUpdate;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.yhgl.YhglFrame;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBoxMenuItem;
import craky.componentc.JCMenu;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCRadioButtonMenuItem;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class EtpMenu extends JCButton implements ActionListener {

	private static final long serialVersionUID = 8941363023677056399L;
	/**
	 * Filled only by the no-argument constructor; each such construction replaces it with a new
	 * popup.
	 */
	private static JCPopupMenu popmenu;
    private EtpApp etpApp;
    private EtpMgr mgr;
    private JMenuItem miUserMan;
    private JMenuItem miUpdatePass;
    private JMenuItem miUpdateCAPass;
    private JMenuItem miSetting; //主界面设置
    private JMenuItem xtSetting;  //系统参数设置
    private JMenuItem miAbout; //系统的关于
    private JMenuItem subUserMan;
    private JMenuItem updateItem;
    private JMenuItem yjxfItem;
    private JMenuItem xzpdfItem;
    
    private LoadingWorker gxpro;
    
    /**
     * Chooses which item class createMenuItem builds.
     */
    private static enum MenuItemType {
    	
    	MenuItem,
    	
    	RadioMenuItem,
    	
    	CheckBoxMenuItem;
    	
    }
    /**
     * Builds the shared popup on first use: the constructor assigns the static field, so the new
     * instance itself is not kept here. That instance still handles clicks, because createMenuItem
     * registered it on each item. EtpApp.etpApp and its main frame must already exist.
     */
    public static JCPopupMenu getPopmenu(){
    	if(popmenu==null)
    		new EtpMenu();
    	return popmenu;
    }
    public EtpMenu() {
    	etpApp = EtpApp.etpApp;
    	mgr = etpApp.getMainFrame().mgr;
    	popmenu = new JCPopupMenu();
    	// Account items appear only when both Zzhbs and the CA-user flag are "1". A CaType of "1"
    	// then gets only the password item, under its CA title.
    	if(CurrentUser.get_Zzhbs().equals("1")&&StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
            	if(!"1".equals(CurrentUser.getCaType())){
            	popmenu.add(miUserMan = createMenuItem("用户管理" , 0 ,
    					0 , '0' , MenuItemType.MenuItem));
    			miUserMan.setIcon(EtpUtil.getIcon("menu_user.png"));
    			popmenu.add(miUpdateCAPass = createMenuItem("修改智能办税终端密码" , 0 ,
    					0 , '0' , MenuItemType.MenuItem));
    			miUpdateCAPass.setIcon(EtpUtil.getIcon("passedit.png"));
            	}else{
          		popmenu.add(miUpdateCAPass = createMenuItem("修改CA密码" , 0 ,
  					0 , '0' , MenuItemType.MenuItem));
          		miUpdateCAPass.setIcon(EtpUtil.getIcon("passedit.png"));  
            	}

    		
			
		}
		
    	// Client version "02" adds sub-account management, which opens a web page rather than a
    	// dialog.
    	if("02".equals(CurrentUser.getCientVersion())){     		
    		popmenu.add(subUserMan = createMenuItem("子账号管理" , 0 ,
    				0 , '0' , MenuItemType.MenuItem));
    		subUserMan.setIcon(EtpUtil.getIcon("menu_user.png"));
    	}
    	// The password item is also left out when CaType is "1".
    	if(!"1".equals(CurrentUser.getVtype())&&!"1".equals(CurrentUser.getCaType())){ //如果为特殊用户登录,则不显示修改密码功能
    		popmenu.add(miUpdatePass = createMenuItem("修改用户密码" , 0 ,
    				0 , '0' , MenuItemType.MenuItem));
    		miUpdatePass.setIcon(EtpUtil.getIcon("passedit.png")); 
    	}	
		
		// The two settings items are added for every user. This popup never creates the update,
		// download, repair or About items, so those fields stay null in this instance.
		popmenu.add(xtSetting = createMenuItem("系统参数设置" , 0 ,
				0 , '0' , MenuItemType.MenuItem
		));
		popmenu.add(miSetting = createMenuItem("主界面设置" , 0 ,
				0 , '0' , MenuItemType.MenuItem));
		miSetting.setIcon(EtpUtil.getIcon("zjmsz.png"));
		xtSetting.setIcon(EtpUtil.getIcon("xtcssz.png"));

    }
	/**
	 * Makes the 20×20 icon button for the main frame; init builds the popup it opens.
	 */
	public EtpMenu(EtpApp etpApp, EtpMgr mgr) {
        this.etpApp = etpApp;
        this.mgr = mgr;
        setImage(null);
        setIcon(EtpUtil.getIcon("menu_button_icon.png"));
        setToolTipText("主菜单");
        setPreferredSize(new Dimension(20, 20));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        init();
    }

    /**
     * Puts the account and settings items in a "system management" submenu and the update and
     * download items in a second submenu, with repair and About at the top level. This popup is a
     * local variable, separate from the static popmenu, and stays reachable through the button's
     * listener.
     */
    private void init() {
		JCPopupMenu popmenu = new JCPopupMenu();
		
		JCMenu mSetting = new JCMenu("系统管理");
		// Account items are chosen by the same user checks as in the no-argument constructor.
		if(CurrentUser.get_Zzhbs().equals("1")&&StringUtil.toStr(CurrentUser.get_CAUser()).equals("1")){
        	if(!"1".equals(CurrentUser.getCaType())){
	    		mSetting.add(miUserMan = createMenuItem("用户管理" , 0 ,
					0 , '0' , MenuItemType.MenuItem));
			    miUserMan.setIcon(EtpUtil.getIcon("menu_user.png"));
	    		mSetting.add(miUpdateCAPass = createMenuItem("修改智能办税终端密码" , 0 ,
			      	0 , '0' , MenuItemType.MenuItem));
			     miUpdateCAPass.setIcon(EtpUtil.getIcon("passedit.png"));
        	}
        	mSetting.add(miUpdateCAPass = createMenuItem("修改智能办税终端密码" , 0 ,
			      	0 , '0' , MenuItemType.MenuItem));
			 miUpdateCAPass.setIcon(EtpUtil.getIcon("passedit.png"));
			
		}
		
		if("02".equals(CurrentUser.getCientVersion())){     		
			mSetting.add(subUserMan = createMenuItem("子账号管理" , 0 ,
				0 , '0' , MenuItemType.MenuItem));
			 subUserMan.setIcon(EtpUtil.getIcon("menu_user.png"));
		}
		if(!"1".equals(CurrentUser.getVtype())&&!"1".equals(CurrentUser.getCaType())){ //如果为特殊用户登录,则不显示修改密码功能
			mSetting.add(miUpdatePass = createMenuItem("修改用户密码" , 0 ,
					0 , '0' , MenuItemType.MenuItem));
			miUpdatePass.setIcon(EtpUtil.getIcon("passedit.png"));
		}	
	
		mSetting.add(xtSetting = createMenuItem("系统参数设置" , 0 ,
				0 , '0' , MenuItemType.MenuItem
		));
		mSetting.add(miSetting = createMenuItem("主界面设置" , 0 ,
				0 , '0' , MenuItemType.MenuItem));
		popmenu.add(mSetting);
		JCMenu gxxz = new JCMenu("更新下载");
		gxxz.add(updateItem = createMenuItem("软件升级" , 0 ,
				0 , '0' , MenuItemType.MenuItem));
		gxxz.add(xzpdfItem = createMenuItem("下载Adobe Reader" , 0 ,
				0 , '0' , MenuItemType.MenuItem));
		popmenu.add(gxxz);
		popmenu.add(yjxfItem = createMenuItem("一键修复" , 0 ,
				0 , '0' , MenuItemType.MenuItem)); 
		
		//关于
		popmenu.add(miAbout = createMenuItem("关于(A)" , 0 ,
				0 , 'A' , MenuItemType.MenuItem));
		mSetting.setIcon(EtpUtil.getIcon("menu_setting.png"));
		yjxfItem.setIcon(EtpUtil.getIcon("menu_fixed.png"));
		miSetting.setIcon(EtpUtil.getIcon("zjmsz.png"));
		xtSetting.setIcon(EtpUtil.getIcon("xtcssz.png"));
	    
        // Shows the popup under the button, shifted 2 pixels left and 2 pixels up so it overlaps
        // the button's edge; for the 20-pixel-high button y is 18.
        this.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				popmenu.show(EtpMenu.this, -2, getHeight() - 2);
			}
		});
	}

    /**
     * A key of 0 means no accelerator, and the character '0' (the digit, not the null character)
     * means no mnemonic. Every call in this class passes 0 as the key, so no item has an
     * accelerator, and only About gets a mnemonic. Any type other than MenuItem or
     * CheckBoxMenuItem gives a radio item.
     */
    private JMenuItem createMenuItem(String text, int key, int modifiers, char mnemonic, MenuItemType type) {
        Object o;
        if(type == MenuItemType.MenuItem)
            o = new JCMenuItem(text);
        else
        if(type == MenuItemType.CheckBoxMenuItem)
            o = new JCCheckBoxMenuItem(text);
        else
            o = new JCRadioButtonMenuItem(text);
        if(key != 0)
            ((JMenuItem) (o)).setAccelerator(KeyStroke.getKeyStroke(key, modifiers));
        if(mnemonic != '0')
            ((JMenuItem) (o)).setMnemonic(mnemonic);
        ((JMenuItem) (o)).addActionListener(this);
           return (JMenuItem) o;
    }

	/**
	 * Compares the source with the item fields by identity. A field left null because its item was
	 * not built for this user or this constructor never matches a real source.
	 */
	public void actionPerformed(ActionEvent e) {
		 Object source = e.getSource();  
		 if (source==miSetting){
			 mgr.setting();
		 } else if(source ==xtSetting){
			 new CsSettingDialog(etpApp);
		 }else if (source ==miAbout){
			 new AboutDialog(etpApp);
		 } else if(source == miUserMan){
			 new YhglFrame(etpApp);
		 }  else if(source == miUpdatePass){
			
			 if("02".equals(CurrentUser.getCientVersion())) //如果为办税员跳转网页
				{
					// The session id goes in as a path parameter after ';', ahead of the query
					// that carries the account name as dlmc.
					String url=CurrentUser.getLoginCheckUrl()+"/security/nsr/modifyPwdPage.do;gt3nf_etax="+CurrentUser.get_Jsessionid()+"?"+"dlmc="+CurrentUser.get_zhanghu();
					new ConWbFrame(etpApp,url,"修改用户密码");
				}
				else
					{
					new XgmmDialog(etpApp);	
					}
			
		 } else if(source == miUpdateCAPass){
			 String title="";
			 if("1".equals(CurrentUser.getCaType())) //CA用户
			 {
				 title="修改CA密码";
			 }
			 else
			 {
				 title="修改智能办税终端密码";
			 }
			 new XgCAmmDialog(etpApp,title);
		 }else if (source==updateItem){
			 // The method name is passed as a string that must match updateProcess below, so the
			 // two have to be renamed together.
			 gxpro=new LoadingWorker(etpApp.getMainFrame(),this,"updateProcess");
			 gxpro.setProcessInfo("系统正在查询可用更新，请稍候...");
			 gxpro.execute();
	        	
		 }else if(source == xzpdfItem){
				// Reads system parameter "013" with Xybz "1", the same lookup EtpMgr.getURL
				// performs, and opens its value as a web address. A failure to open is shown in an
				// error box that carries the exception text.
				XtcsVO cs = new XtcsVO();
				cs.setCsbm("013");
				cs.setXybz("1");
				cs=SpringBeanManager.yhsqService.queryXtcs_A(cs);
				try {
					EtpUtil.openWebSite(cs.getCsz());
				} catch (Exception ex) {
              		JCMessageBox ebox = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "打开网页出现异常，请稍候重试！");
              		ebox.setDetailMess(ex+"");
              		ebox.open();
            	}
			 
		 }
		 else if (source == yjxfItem){	
			 new EtpZxkf(etpApp.getMainFrame(),1); //一键修复
		 }
		 else if(source == subUserMan){
  			// Unlike the password page, this URL carries only the session id, with no account
  			// query.
  			String url=CurrentUser.getLoginCheckUrl()+"/security/nsr/childList.do;gt3nf_etax="+CurrentUser.get_Jsessionid();
  			new ConWbFrame(etpApp,url,"子账号管理");		
  		}
	}
	
	/**
	 * Runs inside the LoadingWorker started by the update item. It hands CheckUpdate the gxpro
	 * that the item assigned just before execute.
	 */
	public void updateProcess(){
        CheckUpdate cu = new CheckUpdate(etpApp);
        cu.updateCheck(gxpro);
	}
	
	/**
	 * Starts the native browser interface and loads the password page into a browser with zero
	 * bounds, which is not added to any window here. Returns false if any step throws, otherwise
	 * true.
	 */
	public boolean openWbXgMm(){
        try {
            String url = CurrentUser.getLoginCheckUrl()+ "/security/nsr/modifyPwdPage.do";
            NativeInterface.open();
            JWebBrowser webBrowser = new JWebBrowser(new NSOption[0]);
            webBrowser.setBarsVisible(false);
            webBrowser.setBounds(0, 0, 0, 0);
            webBrowser.setPreferredSize(new Dimension(800,700));
            webBrowser.navigate(url);
            return true;
        } catch (Exception ex){
            return false;
        }
	}

}
