package com.mitetia.grsds.ui.update;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etax.common.FileUtil;

import craky.util.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 检查程序更新：从更新服务器(update/front/)取最新版本信息，有新版本时下载更新程序update.exe
 */
public class CheckUpdate {
	private final Logger log = Logger.getLogger(CheckUpdate.class);

	private final String UPDATEFILE = "update.exe";

	/** 更新程序所在的网址 */
	private String httpweb;
	private String latestVersion;
	private String updateVersion;
	private Proxy proxy;
	private String headerValue;

	public CheckUpdate(GrsdsAPP etpApp) {
		String port = GrsdsAPP.getUpdateconfig().getProperty(GrsdsConst.CSH_UPDATE_PORT);
		// Same URL form as the background update, but under /update/front/.
		httpweb = GrsdsAPP.getUpdateconfig().getProperty(GrsdsConst.CSH_UPDATE_URL)
				+ (port != null && !"".equals(port.trim()) ? ":" + port : "") + "/update/front/";
	}

	/**
	 * 判断是否有更新程序版本
	 * 
	 * @return 1 有新版本（更新程序已下载），0 已是最新版本，-1 检查或下载失败
	 */
	public int autoUpdateCheck() {
		new File(GrsdsConst.UPDATE_TEMP).mkdirs();
		// Read on every check, so proxy settings changed since the last check take effect.
		checkProxy();
		// Both files must download and parse; any failure gives -1.
		if (!downFile("latest.properties", false) || !downFile("warnmessage.txt", false) || !prasePro()) {
			return -1;
		}
		if (!checkVersion()) {
			return 0;
		}
		// Holds the updateID of the last update.exe that was moved into place.
		String updateid = GrsdsAPP.getUpdateconfig().getProperty(GrsdsConst.CSH_UPDATE_VERSION, "");
		// 该版本已下载过，无需重复下载
		if (!"".equals(updateid) && updateid.equals(updateVersion)) {
			return 1;
		}
		// Downloaded into the temp directory first, so a failed download leaves the existing
		// update.exe untouched. The ID is recorded only after the move succeeds.
		if (downFile(UPDATEFILE, true)
				&& FileUtil.moveFile(GrsdsConst.UPDATE_TEMP + UPDATEFILE, GrsdsConst.USER_DIR + "/" + UPDATEFILE)) {
			GrsdsAPP.getUpdateconfig().setPropertie(GrsdsConst.CSH_UPDATE_VERSION, updateVersion);
			GrsdsAPP.getUpdateconfig().saveConfig();
			return 1;
		}
		return -1;
	}

	/**
	 * 启动更新程序并退出本程序；失败时返回失败原因
	 */
	public String startUpdate() {
		String updateFile = GrsdsConst.USER_DIR + "/" + UPDATEFILE;
		if (!new File(updateFile).exists()) {
			return "更新程序(update.exe)不存在,请检查安装目录重试！";
		}
		try {
			Runtime.getRuntime().exec(new String[] { updateFile });
		} catch (IOException e) {
			return "打开更新程序失败，请稍候重试！";
		}
		// Exits only after the updater process has started.
		System.exit(0);
		return null;
	}

	/**
	 * 解析latest.properties文件和预警信息文件
	 */
	private boolean prasePro() {
		try {
			Config vc = new Config(GrsdsConst.UPDATE_TEMP + "latest.properties");
			latestVersion = vc.getProperty("versionID", "");
			// A digit followed by at least one digit or dot, e.g. "2.1.0"; a single digit such as
			// "3" does not match.
			Pattern pattern = Pattern.compile("\\d[\\d\\.]+");
			// 文件中没有版本号或版本号格式不对
			if (!pattern.matcher(latestVersion).matches() || GrsdsCurrentUser.getAppversion() == null
					|| !pattern.matcher(GrsdsCurrentUser.getAppversion()).matches()) {
				return false;
			}
			updateVersion = vc.getProperty("updateID", "");
			// Read as GBK. A blank message leaves any earlier warning in place.
			String yjmessage = FileUtil.fileToString(GrsdsConst.UPDATE_TEMP + "warnmessage.txt", "GBK");
			if (yjmessage != null && !"".equals(yjmessage.trim())) {
				GrsdsCurrentUser.setWarnmessage(yjmessage);
			}
			return true;
		} catch (Exception e) {
			log.info("解析最新版本文件latest.properties失败:" + e);
			return false;
		}
	}

	/**
	 * 最新版本号大于当前版本号时返回true，表示需要更新程序
	 */
	private boolean checkVersion() {
		// Dots are removed before comparing: "2.1.0" becomes 210.
		int clv = Integer.valueOf(GrsdsCurrentUser.getAppversion().replaceAll("[.]", ""));
		int llv = Integer.valueOf(latestVersion.replaceAll("[.]", ""));
		return llv > clv;
	}

	/**
	 * 下载文件到更新临时目录，下载更新程序时延长超时时间
	 */
	private boolean downFile(String file, boolean longTimeout) {
		HttpURLConnection httpUrl = null;
		try {
			URL url = new URL(httpweb + file);
			if (proxy != null) {
				httpUrl = (HttpURLConnection) url.openConnection(proxy);
				httpUrl.setRequestProperty("Proxy-Authorization", headerValue);
			} else {
				httpUrl = (HttpURLConnection) url.openConnection();
			}
			// update.exe gets 15 s to connect and 40 s to read; other files get 10 s each.
			httpUrl.setConnectTimeout(longTimeout ? 15000 : 10000);
			httpUrl.setReadTimeout(longTimeout ? 40000 : 10000);
			InputStream in = httpUrl.getInputStream();
			try {
				Files.copy(in, new File(GrsdsConst.UPDATE_TEMP + file).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			log.info("网络异常,文件下载失败:" + e);
			return false;
		} finally {
			if (httpUrl != null) {
				httpUrl.disconnect();
			}
		}
	}

	/**
	 * 检测是否设置了代理服务器
	 */
	private void checkProxy() {
		Config cshxx = GrsdsAPP.getCshxxconfig();
		if ("true".equals(cshxx.getProperty("use_agency", "").trim())) {
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(cshxx.getProperty("agency_ip"),
					Integer.valueOf(cshxx.getProperty("agency_port"))));
			headerValue = "Basic " + Base64.getEncoder().encodeToString(
					(cshxx.getProperty("agency_username").trim() + ":" + cshxx.getProperty("agency_password").trim())
							.getBytes());
		} else {
			proxy = null;
		}
	}
}
