/*
 * Keeps the login-check server's session alive by requesting its nothing.do page, with
 * CurrentUser's session id as a path parameter, on a fixed schedule.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class LoginSyncTimer {

	
	private Logger log=Logger.getLogger(LoginSyncTimer.class);
	private Timer timer;
	private int min;
	/**
	 * min goes to Timer.schedule as both the first delay and the period, in milliseconds; e.g.
	 * 60000 sends a request each minute.
	 */
	public LoginSyncTimer(int min){
		timer=new Timer();
		this.min=min;
	}
	public void startSchedule(){
		timer.schedule(new SyncTimerTask(), min,min);
	}
	
	private class SyncTimerTask extends TimerTask{

		@Override
		public void run() {
			getSession();
		}
		
	}
	public void getSession(){
		log.info("定时任务启动：获取登录页面验证的session....");
		// Failures are only logged, so the task never throws and the timer thread keeps running
		// later requests.
		try {
			URL urlObject = new URL(CurrentUser.getLoginCheckUrl() + "/nothing.do"+";gt3nf_etax="+CurrentUser.get_Jsessionid());
			HttpURLConnection conn=(HttpURLConnection)urlObject.openConnection(); 
			conn.setConnectTimeout(10000);			
			conn.connect();
			conn.getInputStream();			
		} catch (Exception e) {
			log.error("网报session保留出错！");
		}
	}
	
}
