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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingWorker;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 后台更新资源文件：从更新服务器(update/back/)取比当前资源版本新的各版本包(版本号.zip)，
 * 把包中_res目录下的文件装到程序目录，每装好一个版本就记下该资源版本号
 */
public class BgUpdateWorker extends SwingWorker<Void, Void> {

	private Logger logger = Logger.getLogger(BgUpdateWorker.class);
	private GrsdsAPP etpApp;
	private String httpweb;
	private Proxy proxy;
	private String headerValue;

	public BgUpdateWorker(GrsdsAPP etpApp) {
		this.etpApp = etpApp;
		String port = GrsdsAPP.getUpdateconfig().getProperty(GrsdsConst.CSH_UPDATE_PORT);
		httpweb = GrsdsAPP.getUpdateconfig().getProperty(GrsdsConst.CSH_UPDATE_URL)
				+ (port != null && !"".equals(port.trim()) ? ":" + port : "") + "/update/back/";
		// A missing resource version is saved as "1000", so the number parsing below always has a
		// value.
		if (GrsdsCurrentUser.getResversion() == null || "".equals(GrsdsCurrentUser.getResversion())) {
			setResversion("1000");
		}
		Config cshxx = GrsdsAPP.getCshxxconfig();
		// The proxy is set only when use_agency is "true"; agency_port must parse as an int, or
		// the constructor throws.
		if ("true".equals(cshxx.getProperty("use_agency", "").trim())) {
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(cshxx.getProperty("agency_ip"),
					Integer.valueOf(cshxx.getProperty("agency_port"))));
			headerValue = "Basic " + Base64.getEncoder().encodeToString(
					(cshxx.getProperty("agency_username").trim() + ":" + cshxx.getProperty("agency_password").trim())
							.getBytes());
		}
	}

	@Override
	protected Void doInBackground() throws Exception {
		new File(GrsdsConst.UPDATE_BACK).mkdirs();
		if (!downFile("latest.properties")) {
			logger.info("下载失败,请检查网络是否连接.");
			return null;
		}
		String latestVersion = new Config(GrsdsConst.UPDATE_BACK + "latest.properties").getProperty("versionID");
		if (latestVersion == null) {
			logger.info("更新信息文件解析失败.");
			return null;
		}
		// Versions compare as integers with the dots removed: "1.0.2" is 102, and "1.0.10" (1010)
		// counts as newer than "1.1.0" (110).
		int cv = Integer.valueOf(GrsdsCurrentUser.getResversion().replaceAll("[.]", ""));
		if (Integer.valueOf(latestVersion.replaceAll("[.]", "")) <= cv) {
			logger.info("资源文件已是最新！");
			return null;
		}
		if (!downFile("versions.xml")) {
			logger.info("更新版本文件下载失败.");
			return null;
		}
		// 比当前资源版本新的各版本，按versions.xml中的顺序安装
		List<String> list = new ArrayList<String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities are turned off, so parsing reads only versions.xml itself.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			Document doc = factory.newDocumentBuilder().parse(new File(GrsdsConst.UPDATE_BACK + "versions.xml"));
			NodeList vs = doc.getElementsByTagName("v");
			for (int i = 0; i < vs.getLength(); i++) {
				// Each <v n="..."> element is one version. A missing n attribute throws, and the
				// whole update is dropped in the catch below.
				String version = vs.item(i).getAttributes().getNamedItem("n").getNodeValue().trim();
				if (Integer.valueOf(version.replaceAll("[.]", "")) > cv) {
					list.add(version);
				}
			}
		} catch (Exception e) {
			logger.info("更新版本文件解析失败:" + e);
			return null;
		}
		// Every package is downloaded before any is installed, so one failed download installs
		// nothing.
		for (String version : list) {
			if (!downFile(version + ".zip")) {
				logger.info("资源文件下载失败.");
				return null;
			}
		}
		for (String version : list) {
			// _res is cleared before each package, so files left from the previous package are not
			// moved again.
			FileUtil.delFolder(GrsdsConst.UPDATE_BACK + "_res");
			// On failure the update restarts after 5 seconds. Versions already installed are
			// saved, so the retry begins after them.
			if (!install(GrsdsConst.UPDATE_BACK + version + ".zip")) {
				logger.info("资源文件安装失败,5秒后重新更新");
				Thread.sleep(5000);
				new BgUpdateWorker(etpApp).execute();
				return null;
			}
			// Saved after each package, so a later failure keeps the earlier progress.
			setResversion(version);
			// The main frame or its label may not exist yet; only the saved version changes then.
			if (etpApp.getMainFrame() != null && etpApp.getMainFrame().getDqbb() != null) {
				etpApp.getMainFrame().getDqbb().setText(
						"当前版本：" + GrsdsCurrentUser.getAppversion() + "(" + GrsdsCurrentUser.getResversion() + ")");
			}
		}
		logger.info("资源文件更新成功.");
		return null;
	}

	private void setResversion(String version) {
		GrsdsCurrentUser.setResversion(version);
		GrsdsAPP.getUpdateconfig().setPropertie("Resource_version", version);
		GrsdsAPP.getUpdateconfig().saveConfig();
	}

	private boolean downFile(String file) {
		HttpURLConnection httpUrl = null;
		try {
			URL url = new URL(httpweb + file);
			if (proxy != null) {
				httpUrl = (HttpURLConnection) url.openConnection(proxy);
				httpUrl.setRequestProperty("Proxy-Authorization", headerValue);
			} else {
				httpUrl = (HttpURLConnection) url.openConnection();
			}
			httpUrl.setConnectTimeout(10 * 1000);
			httpUrl.setReadTimeout(20 * 1000);
			InputStream in = httpUrl.getInputStream();
			try {
				Files.copy(in, new File(GrsdsConst.UPDATE_BACK + file).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			logger.info("后台更新下载文件" + file + "失败：" + e);
			return false;
		} finally {
			if (httpUrl != null) {
				httpUrl.disconnect();
			}
		}
	}

	/**
	 * 解压版本包，把其中_res目录下的文件移到程序目录的对应位置；包中路径不得超出目标目录
	 */
	private boolean install(String zipFileName) {
		ZipFile zipFile = null;
		try {
			File backDir = new File(GrsdsConst.UPDATE_BACK);
			File userDir = new File(GrsdsConst.USER_DIR);
			List<String> resList = new ArrayList<String>();
			zipFile = new ZipFile(zipFileName);
			Enumeration<? extends ZipEntry> en = zipFile.entries();
			while (en.hasMoreElements()) {
				ZipEntry entry = en.nextElement();
				// Entries whose path resolves outside UPDATE_BACK, e.g. "../x", abort the install.
				// The catch then deletes the zip.
				File f = new File(backDir, entry.getName());
				if (!isInsideDir(backDir, f)) {
					throw new IOException("压缩包条目路径无效：" + entry.getName());
				}
				if (entry.isDirectory()) {
					continue;
				}
				f.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				try {
					Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} finally {
					in.close();
				}
				// Only entries under _res are moved into the program directory. Other entries stay
				// in the back directory.
				if (entry.getName().startsWith("_res")) {
					resList.add(entry.getName());
				}
			}
			for (String src : resList) {
				// "_res/lib/a.jar" goes to USER_DIR/lib/a.jar. The prefix is the first "_res"
				// because of the startsWith check above.
				File dst = new File(userDir, src.replaceFirst("_res", ""));
				if (!isInsideDir(userDir, dst) || !FileUtil.moveFile(GrsdsConst.UPDATE_BACK + src, dst.getPath())) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			logger.info("后台更新解压版本文件" + zipFileName + "失败：" + e);
			FileUtil.delFile(zipFileName);
			return false;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					logger.info("后台更新解压版本文件" + zipFileName + "异常：" + e);
				}
			}
		}
	}

	private boolean isInsideDir(File dir, File f) {
		try {
			String base = dir.getCanonicalPath();
			String path = f.getCanonicalPath();
			// The separator is appended so that "/app/back2" is not taken as inside "/app/back". A
			// path that cannot be resolved counts as outside.
			return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
