/*
 * Checks a remote update server for a newer release and, when there is one, downloads an updater
 * executable into the application directory and launches it. isUpdate drives the work. It makes
 * sure the temp folder exists, reads the proxy settings, and downloads a version properties file
 * and a warning text into that folder. It then parses them, compares version numbers, and fetches
 * and moves the updater only if its updateID differs from the one recorded in the update config.
 * autoUpdateCheck hands the result code to the splash-screen caller, while updateCheck shows a
 * dialog for it and calls startUpdate when the user confirms; parentFrame, latestVersion,
 * updateVersion, proxy and headerValue are set by one step and read by later ones.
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

import sun.misc.BASE64Encoder;

public class CheckUpdate
{
	private final Logger	log	= Logger.getLogger(CheckUpdate.class);

	
	private EtpApp etpApp;
	private Window parentFrame;
	
	/**
	 * 更新程序所在的网址
	 */
	private String httpweb = "";
	private final String UPDATEFILE = "update.exe";
	private String latestVersion = null;
	private String updateVersion = null;
	
	
	private boolean isProxy;
	private Proxy proxy;
	private String headerValue;
	
	
	/**
	 * The base URL is built once here, so later changes to Update_url or Update_port are not seen
	 * by this instance.
	 */
	public CheckUpdate(EtpApp etpApp){
		this.etpApp = etpApp;
		
		initHttpUrl();
	}
	
	/**
	 * Uses the splash pane as dialog parent and shows no dialog itself; the result is 1, 0 or -1
	 * as described on isUpdate.
	 */
	public int autoUpdateCheck(){
		
		parentFrame = etpApp.getSpalshPane();
		return isUpdate();
	}
	
	/**
	 * parentFrame is set before isUpdate runs because createErrorBox, called later through
	 * startUpdate, reads it; the loading indicator is hidden before the message box opens.
	 */
	public void updateCheck(LoadingWorker ld){
		parentFrame = etpApp.getMainFrame();
		JCMessageBox box = null;
		
		int flag = isUpdate();
		
		ld.setVisible(false);
		
		switch(flag){
			case -1:
				box = JCMessageBox.createErrorMessageBox(parentFrame,
						"提示", "连接服务器失败,请检查网络连接正常后重试！");
				break;
			case 0:
				box = JCMessageBox.createInformationMessageBox(parentFrame, 
						"提示", "系统当前版本为最新版本！");
				break;
			case 1:
				box = JCMessageBox.createQuestionMessageBox(parentFrame, "提示", 
						"系统检测到有新版本发布，是否立即更新？");
				break;
		}
		
		box.setModal(true);
		// 用户确认立即更新
		if(box.open() == 4){
			box = startUpdate();
			if(box != null){
				box.setModal(true);
				box.open();
			}
		}
		
		
	}
	
	/**
	 * Appends to httpweb, so it must run once per instance; for a base address U and port 8080 the
	 * result is U:8080/update/front/, and with a blank or missing port it is U/update/front/.
	 */
	private void initHttpUrl(){
		String port = null;
		httpweb += EtpApp.getUpdateconfig().getProperty("Update_url");
		
		
		port = EtpApp.getUpdateconfig().getProperty("Update_port");
		
		if(port != null && !"".equals(port.trim())){
			httpweb += (":" + port + "/update/front/");
		}else{
			httpweb += "/update/front/";
		}
	}
	
	

	/**
	 * Runs the updater that isUpdate moved into USER_DIR and exits the application; it returns
	 * null only on that path, otherwise an error box for a failed launch or a missing file.
	 */
	public JCMessageBox startUpdate(){
		JCMessageBox box = null;
		String updateFile = EtpConst.USER_DIR + "/" + UPDATEFILE;
		
		if (new File(updateFile).exists()) {
			try {
				Runtime.getRuntime().exec(updateFile);
				etpApp.exit();
			} catch (IOException e) {
				box =  createErrorBox("打开更新程序失败，请稍候重试！");
			}
		} else {
			box =  createErrorBox("更新程序(update.exe)不存在,请检查安装目录重试！");
		}
		
		return box;
	}
	
	
	/**
	 * Every error box gets the tray icon, the default skin background and modality.
	 */
	private JCMessageBox createErrorBox(String info){
		JCMessageBox box = JCMessageBox.createErrorMessageBox(parentFrame,
				"提示", info);
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		box.setModal(true);
		return box;
	}

	/**
	 * 判断是否有更新程序版本
	 * 
	 * @return 1 有新版本，0 已是最新版本，-1 检查或下载失败
	 */
	private int isUpdate() {
		int flag = 0;
		
		File file = new File(EtpConst.UPDATE_TEMP);
		if(!file.exists() && !file.isDirectory()){
			FileUtil.createFolder(EtpConst.UPDATE_TEMP);
		}
		
		// Must run before any downFile call, since downFile reads isProxy, proxy and headerValue.
		checkProxy();//检测是否有代理
		
		
		// The && short-circuits, so the warning file is fetched only after the properties file
		// downloads.
		if (downFile("latest.properties", false)&&downFile("warnmessage.txt", false)) {
			if (prasePro()) {
				if (checkVersion()) {
					String updateid = EtpApp.getUpdateconfig().getProperty("Update_version","");
					
					// A matching updateID means this updater was already downloaded and moved, so
					// 1 is reported without downloading again.
					if(!"".equals(updateid)&&updateid.equals(this.updateVersion))//该版本已下载过，无需重复下载
					{
						flag = 1;
					}
					else if (downFile(UPDATEFILE, true)) {
						
						if (FileUtil.moveFile(EtpConst.UPDATE_TEMP
								+ UPDATEFILE, EtpConst.USER_DIR + "/"
								+ UPDATEFILE)) {
							flag = 1;
							// The updateID is saved only after a successful move, so a failed
							// download or move is retried on the next check.
							EtpApp.getUpdateconfig().setPropertie("Update_version", this.updateVersion);
							EtpApp.getUpdateconfig().saveConfig();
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
		} else {
			flag = -1;
		}

		return flag;
	}

	/**
	 * 解析latest.properties文件和预警信息文件
	 */
	private boolean prasePro() {
		boolean flag = true;
		try {
			
			// Reads versionID and updateID from the downloaded properties; the result is false
			// when versionID is empty, when it or the running version fails the pattern, or when
			// anything here throws.
			Config vc = new Config(EtpConst.UPDATE_TEMP
					+ "latest.properties");
			this.latestVersion = vc.getProperty("versionID","");
			
			
			//文件中没有版本号
			if("".equals(this.latestVersion)){
				flag = false;
			}else{
				// The pattern needs a leading digit followed by at least one digit or dot, so
				// 1.0.3 passes while a bare 5 or v1.0 fails.
				Pattern pattern = Pattern.compile("\\d[\\d\\.]+");
				//校验内容的正确性
				if(pattern.matcher(latestVersion).matches() && pattern.matcher(CurrentUser.get_Appversion()).matches()){
					this.updateVersion = vc.getProperty("updateID","");
				}else{
					flag = false;
				}
			}
			
			
			
			// The warning text, read as GBK, replaces the user's warning message only when it is
			// not blank; it does not change the returned flag.
			String yjmessage = FileUtil.fileToString(EtpConst.UPDATE_TEMP
					+ "warnmessage.txt", "GBK");
			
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
	 * 下载文件
	 * @param file
	 * @param check
	 * @return
	 */
	private boolean downFile(String file, boolean check) {
		boolean flag = true;

		BufferedInputStream bis = null;
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection httpUrl = null;
		try {
			// The file name is appended directly to httpweb and later to UPDATE_TEMP, and any
			// exception during the transfer makes the result false.
			URL url = new URL(this.httpweb + file);
			
			if(isProxy){
				httpUrl = (HttpURLConnection) url.openConnection(this.proxy); 
				// The Basic credential built in checkProxy goes with every proxied request.
				httpUrl.setRequestProperty("Proxy-Authorization", this.headerValue); 
			}else{
				httpUrl = (HttpURLConnection) url.openConnection();
			}
			
			
			// The updater download (check true) gets 15 s to connect and 40 s to read; the small
			// text files get 10 s for each.
			if(check){//下载更新程序时延长超时时间
				httpUrl.setConnectTimeout(15000);
				httpUrl.setReadTimeout(40000);
			}else{
				httpUrl.setConnectTimeout(10000);
				httpUrl.setReadTimeout(10000);
			}

			is = httpUrl.getInputStream();
			bis = new BufferedInputStream(is);

			fos = new FileOutputStream(EtpConst.UPDATE_TEMP
					+ file);

			byte[] buf = new byte[1024];
			int size = 0;
			while ((size = bis.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}

		} catch (Exception e) {
			this.log.info("类:com.mitetia.etp.ctp.gui.EtpApp:网络异常,文件下载失败" + e);
			flag = false;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (is != null) {
					is.close();
				}

				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				this.log.info("类:com.mitetia.etp.ctp.gui.EtpApp:下载文件流关闭异常" + e);
			}
			
			// The connection is released even when the transfer failed.
			if(httpUrl!=null)
			{
				httpUrl.disconnect();
			}

		}

		return flag;
	}
	
	
	/**
	 * Reads proxy settings on each check; when use_agency is true, agency_port must parse as an
	 * integer and username and password must be present, or the exception propagates out of
	 * isUpdate.
	 */
	private void checkProxy(){
		String use_agency = EtpApp.getCshxxconfig().getProperty("use_agency");
		
		if(use_agency!=null &&"true".equals(use_agency.trim())){
			this.isProxy = true;
			
			String a_ip = EtpApp.getCshxxconfig().getProperty("agency_ip");
			int a_port = Integer.valueOf(EtpApp.getCshxxconfig().getProperty("agency_port"));
			String a_user = EtpApp.getCshxxconfig().getProperty("agency_username");
			String a_pass = EtpApp.getCshxxconfig().getProperty("agency_password");
			
			this.proxy=new Proxy(Proxy.Type.HTTP, new InetSocketAddress(a_ip,a_port));
			BASE64Encoder encoder = new BASE64Encoder();
			// User u and password p, with surrounding spaces trimmed, give "Basic " followed by
			// the Base64 of u:p.
			this.headerValue = "Basic " + 
					encoder.encode((a_user.trim() + ":" + a_pass.trim()).getBytes());
		}else{
			this.isProxy = false;
		}
	}
	

	/**
	 * 检查版本号，
	 * @return 最新版本号大于当前版本号时返回true,表示需要更新程序
	 */
	private boolean checkVersion() {
		boolean flag = false;
		int clv,llv;
		// Identical version strings skip the comparison and return false.
		if(!CurrentUser.get_Appversion().equals(this.latestVersion)&&CurrentUser.get_Appversion()!=null&&this.latestVersion!=null)
		{
			String[] cs = CurrentUser.get_Appversion().split("[.]");
			String[] ls = this.latestVersion.split("[.]");
			clv = 0;
			llv = 0;
			// Parts are compared left to right until two differ, and missing or empty parts count
			// as 0; 1.2 against 1.10 stops at 2 versus 10 and returns true, while 1.2 against
			// 1.2.0 ends at 0 versus 0 and returns false.
			for (int i = 0; i < Math.max(cs.length, ls.length) && clv == llv; i++) {
				clv = (i < cs.length && !"".equals(cs[i])) ? Integer.parseInt(cs[i]) : 0;
				llv = (i < ls.length && !"".equals(ls[i])) ? Integer.parseInt(ls[i]) : 0;
			}
			if(llv>clv)
			{
				flag=true;	
			}
			else
			{
				flag=false;
			}
		}
		
		return flag;
	}
}
