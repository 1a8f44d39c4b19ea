/*
 * Checks an update server for a newer release and installs its updater program. The constructor
 * builds the base URL once. isUpdate then reads the proxy settings, downloads latest.properties
 * and warnmessage.txt into EtpConst.UPDATE_TEMP, parses them and compares dotted versions. When
 * the release is newer and its updateID is not yet recorded, it downloads update.exe, moves it
 * into the user directory and saves the updateID. isUpdate returns 1 for an update, 0 for current
 * and -1 for failure. autoUpdateCheck and updateCheck each set parentFrame first, so any message
 * box is owned by the splash pane or by the main frame.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIResourceManager;

import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import java.util.Base64;

public class CheckUpdate {

	private final Logger log = Logger.getLogger(CheckUpdate.class);

	private EtpApp etpApp;
	/**
	 * Owner of every message box built here, including those from createErrorBox; whichever entry
	 * point ran last decides it.
	 */
	private Window parentFrame;
	
	
	/**
	 * Base URL ending in /update/front/; downFile appends a bare file name to it.
	 */
	private String httpweb = "";
	private final String UPDATEFILE = "update.exe";
	/**
	 * Set by prasePro; when versionID is empty it falls back to the running app version, so
	 * checkVersion then reports no update.
	 */
	private String latestVersion = null;
	/**
	 * The updateID from latest.properties, compared with the stored Update_version so an updater
	 * already moved into place is not downloaded again.
	 */
	private String updateVersion = null;
	
	/**
	 * Proxy state is refreshed by checkProxy on every isUpdate call and read by downFile.
	 */
	private boolean isProxy;
	private Proxy proxy;
	private String headerValue;
	
	public CheckUpdate(EtpApp etpApp) {
		this.etpApp = etpApp;
		this.initHttpUrl();
	}
	
	public int autoUpdateCheck() {
		parentFrame = this.etpApp.getSpalshPane();
		return this.isUpdate();
	}
	
	/**
	 * Hides the loading worker before the modal result box opens, so the two are never shown
	 * together.
	 */
	public void updateCheck(LoadingWorker ld){
		parentFrame = this.etpApp.getMainFrame();
		JCMessageBox box = null;
		int flag = this.isUpdate();
		ld.setVisible(false);
		switch (flag) {
		case 0:
			box = JCMessageBox.createInformationMessageBox(parentFrame, "提示", "系统当前版本为最新版本！");
			break;
		case 1:
			box = JCMessageBox.createQuestionMessageBox(parentFrame, "提示", "系统检测到有新版本发布，是否立即更新？");
			break;
		case -1:
			box = JCMessageBox.createErrorMessageBox(parentFrame, "提示", "连接服务器失败,请检查网络连接正常后重试！");
			break;
		}
		box.setModal(true);
		// 4：用户选择立即更新
		if (box.open() == 4) {
			// startUpdate returns null once the updater has launched, because the app exits;
			// otherwise its error box is shown.
			box = startUpdate();
			
			if(box != null){
				box.setModal(true);
				box.open();
			}
		}
	}

	private void initHttpUrl(){
		String port = null;
		httpweb += EtpApp.getUpdateconfig().getProperty("Update_url");
		port = EtpApp.getUpdateconfig().getProperty("Update_port");
		
		if(port != null && !"".equals(port.trim())){
			httpweb += ":"+port+"/update/front/";
		}else{
			httpweb += "/update/front/";
		}
	}
	
	
	/**
	 * Returns an error box if update.exe is missing or exec throws, and null after a successful
	 * launch.
	 */
	public JCMessageBox startUpdate() {
		JCMessageBox box = null;
		String updateFile = EtpConst.USER_DIR + "/" + UPDATEFILE;
		if (new File(updateFile).exists()) {
			try {
				Runtime.getRuntime().exec(new String[] { updateFile });
				etpApp.exit();
			} catch (IOException e) {
				box = this.createErrorBox("打开更新程序失败，请稍候重试！");
				
			}
		} else {
			box = this.createErrorBox("更新程序(update.exe)不存在,请检查安装目录重试！");
			
		}
		
		return box;
	}
	
	private JCMessageBox createErrorBox(String info) {
		 JCMessageBox box = JCMessageBox.createErrorMessageBox(
		 parentFrame, "提示", info);
		 box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		 box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		 box.setModal(true);
		return box;
	}
	
	/**
	 * The download and parse steps are short-circuited, so a failure at any one of them skips the
	 * rest and returns -1.
	 */
	private int isUpdate() {
		int flag = 0;
		this.log.info("检测配置文件");
		File file = new File(EtpConst.UPDATE_TEMP);
		if (!file.exists() && !file.isDirectory()) {
			FileUtil.createFolder(EtpConst.UPDATE_TEMP);
		}
		this.log.info("检测代理环境");
		this.checkProxy();
		
		if (downFile("latest.properties", false) && downFile("warnmessage.txt", false) && prasePro()) {
			if (checkVersion()) {
				String updateid = EtpApp.getUpdateconfig().getProperty("Update_version", "");
				// A stored updateID equal to the new one means update.exe was already moved into
				// place, so no download is needed.
				if(!"".equals(updateid) && updateid.equals(updateVersion)){
					flag = 1;
				}else if (downFile("update.exe", true)) {
					// Update_version is saved only after the move succeeds, so a failed move
					// causes a retry on the next check.
					if (FileUtil.moveFile(EtpConst.UPDATE_TEMP + UPDATEFILE, EtpConst.USER_DIR + "/" + UPDATEFILE)) {
						EtpApp.getUpdateconfig().setPropertie("Update_version",updateVersion);
						EtpApp.getUpdateconfig().saveConfig();
						flag = 1;
					} else {
						flag = -1;
					}
				} else {
					flag = -1;
				}
			} else {
				flag = 0;
			}
		} else {
			flag = -1;
		}
		return flag;
	}

	/**
	 * Both version strings must match a digit followed by one or more digits or dots. For example
	 * "2.1.3" passes, but a bare "2" fails and makes isUpdate return -1. An empty versionID still
	 * returns true, and the result is 0. Any exception, including one from reading the warning
	 * text, returns false.
	 */
	private boolean prasePro() {
		boolean flag = true;
		try {
			Config vc = new Config(EtpConst.UPDATE_TEMP + "latest.properties");
			latestVersion = vc.getProperty("versionID", "");
			if(!"".equals(latestVersion)){
				Pattern pattern = Pattern.compile("\\d[\\d\\.]+");
				if(pattern.matcher(latestVersion).matches() && pattern.matcher(CurrentUser.get_Appversion()).matches()){
					updateVersion = vc.getProperty("updateID", "");
				}else{
					flag = false;
				}
			}else{
				latestVersion = CurrentUser.get_Appversion();
				flag = true;
			}
			
			//读取最新配置文件中的预警消息
			String yjmessage = FileUtil.fileToString(EtpConst.UPDATE_TEMP + "warnmessage.txt", "GBK");
			// A blank or missing warning text leaves the user's current warning message as it was.
			if(yjmessage != null && !"".equals(yjmessage.trim())){
				CurrentUser.setWarnmessage(yjmessage);
			}
		} catch (Exception e) {
			this.log.info("类:com.mitetia.etp.ctp.gui.EtpApp:解析最新版本文件properties失败");
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Saves the URL httpweb + file under the same name in UPDATE_TEMP and overwrites any earlier
	 * copy. check=true raises the read timeout to 40 s for the executable. Any exception gives
	 * false; HttpURLConnection throws on 4xx/5xx responses when the stream is opened.
	 */
	private boolean downFile(String file, boolean check) {
		this.log.info("进入文件下载方法downFile："+file);
		boolean flag = true;
		BufferedInputStream bis = null;
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection httpUrl = null;
		try {
			URL url = new URL(httpweb + file);
			// With a proxy, the Basic credentials go in Proxy-Authorization; without one, a
			// browser-style User-Agent is sent instead.
			if(isProxy){
				httpUrl = (HttpURLConnection) url.openConnection(proxy);
				httpUrl.setRequestProperty("Proxy-Authorization",headerValue);
			}else{
				httpUrl = (HttpURLConnection) url.openConnection();
				httpUrl.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
			}
			if(check){
				httpUrl.setConnectTimeout(30 * 1000);
				httpUrl.setReadTimeout(40 * 1000);
			}else{
				httpUrl.setConnectTimeout(30 * 1000);
				httpUrl.setReadTimeout(30 * 1000);
			}
			is = httpUrl.getInputStream();
			bis = new BufferedInputStream(is);
			fos = new FileOutputStream(EtpConst.UPDATE_TEMP + file);
			byte[] buf = new byte[1024];
			int size = 0;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((size = bis.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}
			this.log.info("结束文件下载方法downFile："+file);
		} catch (Exception e) {
			this.log.info("类:com.mitetia.etp.ctp.gui.EtpApp:网络异常,文件下载失败"+e);
			flag = false;
		} finally {
			try {
				if (bis != null)
					bis.close();
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				this.log.info("类:com.mitetia.etp.ctp.gui.EtpApp:下载文件流关闭异常"+e);
			}
			if (httpUrl != null)
				httpUrl.disconnect();
		}
		return flag;
	}
	
	@SuppressWarnings("restriction")
	private void checkProxy(){
		String use_agency = EtpApp.getCshxxconfig().getProperty("use_agency");
		if(null!=use_agency&&"true".equals(use_agency.trim())){
			this.isProxy = true;
			String a_ip = EtpApp.getCshxxconfig().getProperty("agency_ip");
			int a_port =Integer.valueOf(EtpApp.getCshxxconfig().getProperty("agency_port"));
			String a_user = EtpApp.getCshxxconfig().getProperty("agency_username");
			String a_pass = EtpApp.getCshxxconfig().getProperty("agency_password");
			proxy  = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(a_ip, a_port));
			Base64.Encoder encoder = Base64.getEncoder();
			// Example: user "u" and password "p" give "Basic dTpw", the Base64 of "u:p".
			headerValue = "Basic "+encoder.encodeToString((a_user.trim()+":"+a_pass.trim()).getBytes());
		}else{
			this.isProxy = false;
		}
	}
	
	/**
	 * Compares numeric parts left to right and stops at the first difference; a missing or empty
	 * part counts as 0. For example, current "1.2.9" and latest "1.10" differ at 2 vs 10, so the
	 * result is true. "1.2" against "1.2.0" matches at every part, so the result is false.
	 */
	private boolean checkVersion() {
		boolean flag = false;
		if ((!CurrentUser.get_Appversion().equals(latestVersion) && null!= CurrentUser.get_Appversion() && null!= latestVersion)){
			String[] cs = CurrentUser.get_Appversion().split("[.]");
			String[] ls = latestVersion.split("[.]");
			int cv = 0;
			int lv = 0;
			for (int i = 0; i < Math.max(cs.length, ls.length) && cv == lv; i++) {
				cv = (i < cs.length && !"".equals(cs[i])) ? Integer.parseInt(cs[i]) : 0;
				lv = (i < ls.length && !"".equals(ls[i])) ? Integer.parseInt(ls[i]) : 0;
			}
			if (lv > cv) {
				flag = true;
			}else{
				flag = false;
			}
		}
		return flag;
	}

}
