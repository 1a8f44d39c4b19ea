/*
 * Opens a connection to an external web system. The connectwb property in tbkg.properties, re-read
 * on each call, selects the route: "0" uses the shared WebSiteConnectWb instance, and any other
 * value creates a WbWebFrame and registers it with the main frame through ModelUtil.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.util.Config;

import java.util.HashMap;
import java.util.Map;

public class DriectConnectWb {
	
	private EtpApp etpApp;
    
    private Object obj;
	
	public DriectConnectWb(EtpApp etpApp,Object obj){
		this.etpApp=etpApp;
		this.obj=obj;
	}
	
	/**
	 * Overwritten by each call to connectWb(title, action) or connectByAction.
	 */
	String connectwb=null;
	
	public void connectWb(String title,String action)
	{
		connectwb = new Config(EtpConst.CONFIG_DIR+"/tbkg.properties").getProperty("connectwb");
		ConnectWbInt wb = null;
		if(connectwb.equals("0")){
			wb=WebSiteConnectWb.getInstance();
		}else{
			// The cast to WbWebFrame holds only on this branch, which is why the ModelUtil
			// registration sits inside the else.
			wb=new WbWebFrame(etpApp);
            ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
		}
		wb.connectWbUrl(title, action);
	}
	
	public void connectByAction(String action)
	{
		connectwb = new Config(EtpConst.CONFIG_DIR+"/tbkg.properties").getProperty("connectwb");
		ConnectWbInt wb = null;
		if(connectwb.equals("0")){
			wb=WebSiteConnectWb.getInstance();
		}else{
			wb=new WbWebFrame(etpApp);
            ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
		}
		wb.connectWbxtByUrlAndAction(etpApp,obj,action);
	}
	
	/**
	 * Always uses a WbWebFrame, whatever connectwb says. conWebUrl is added only when the gnid
	 * lookup returns a map, so conWebUrl may receive null.
	 */
	public void connectWb(DqYsbxx vo){
		String conWebUrl = new Config(EtpConst.CONFIG_DIR+"/connectWb.properties").getProperty("conWebUrl");
		ConnectWbInt wb=new WbWebFrame(etpApp);
        ModelUtil.newInstance().setModel(etpApp.getMainFrame(), (WbWebFrame) wb);
        Map<String,String> params=new HashMap<String,String>();
        params.put("gnid", vo.getGnId());
        Map<String,String> sbgnInfo=SpringBeanManager.sfzhService.querySbgnWebinfo(params);
        if (sbgnInfo!=null) {
        	sbgnInfo.put("conWebUrl", conWebUrl);
        }
        wb.conWebUrl(vo,sbgnInfo);
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}

}
