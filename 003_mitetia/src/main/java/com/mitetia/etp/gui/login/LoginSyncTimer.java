/*
 * Keeps a web session alive on a background java.util.Timer thread. Each run requests a check URL
 * built from CurrentUser's login check URL and session token. When that token is not blank, it
 * then calls an SSO info address formed from the dzswjurl property in smzyzconfig.properties. Call
 * startSchedule once after construction; this class never cancels the timer.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;

import craky.util.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LoginSyncTimer {
	private Logger log = Logger.getLogger(LoginSyncTimer.class);
	private Timer timer;
	private int min;
	private Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP
			+ "smzyzconfig.properties");

	public LoginSyncTimer(int min) {
		timer = new Timer();
		this.min = min;
	}

	public void startSchedule() {
		// java.util.Timer reads both arguments as milliseconds, so the first run waits min and
		// later runs repeat every min; 60000 gives one run a minute.
		timer.schedule(new SyncTimerTask(), min, min);
	}

	private class SyncTimerTask extends TimerTask {
		public void run() {

			getSession();

			if (StringUtils.isNotBlank(CurrentUser.getDzswj_session())) {
				String url = config.getProperty("dzswjurl")
						+ "/sso/auth/getSsoLoginInfo.do?DZSWJ_TGC="
						+ CurrentUser.getDzswj_session();
				EtpUtil.getResultFromWB(url);
			}
		}

	}

	public void getSession() {
		log.info("定时任务启动：获取登录页面验证的session....");
		try{
			URL urlObject = new URL(CurrentUser.getLoginCheckUrl()
					+ "/nothing.do;&from=dzswj&DZSWJ_TGC="
					+ CurrentUser.getDzswj_session());

			HttpURLConnection conn = (HttpURLConnection) urlObject
					.openConnection();
			conn.setConnectTimeout(10000);
			conn.connect();
			// Opening the input stream sends the request; the body is never read, and any failure
			// is only logged.
			conn.getInputStream();
		}catch(Exception e){
			log.error("网报session保留出错！");
		}
	}
}
