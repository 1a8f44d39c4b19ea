/*
 * Static helpers for a Swing desktop tax client. They pick fonts per OS, load and scale images
 * from the /images classpath folder, convert between strings and Dimension or Color, run Windows
 * commands (reg query, tasklist, rundll32), keep account lists as JSON files under
 * EtpConst.DATA_DIR/yhzh, and make HTTP login and query calls. The two login methods, setQjblByWB
 * and setQjblByDzswj, get a reply via GET or sendPost and write session, taxpayer and error fields
 * into the static CurrentUser. They return an unopened JCMessageBox on failure and null on
 * success. The HTTP helpers set the JVM-wide http.proxyHost/http.proxyPort system properties when
 * use_agency is "true", so that proxy stays in force for later connections in the process.
 */
package com.mitetia.etp.common;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.yypt.FtcspRestClient;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.ConnectWbInt;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.google.gson.Gson;

import craky.component.JImagePane;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.SwingResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EtpUtil {
	public static Logger logger = Logger.getLogger(EtpUtil.class);
	/** 保证程序在任何平台下显示一致的字体库 */
	public static Font getEtpfont(String family, int style, int size) {
		// os.name is lower-cased so that values such as "Windows 10" match the
		// startsWith("windows") test.
		String osName = System.getProperty("os.name").toLowerCase();
		String osVersion = System.getProperty("os.version");// 操作系统版本号
		Font font = null;
		if (osName.startsWith("windows")) {
			// The major version is matched as a number. Versions such as "6.1" or "10.0" count
			// as 6 or later, while "5.1" falls back to the fixed 宋体 font.
			if (osVersion.matches("([6-9]|[1-9]\\d+)(\\D.*)?")) {
				font = new Font(family, style, size);
			} else {
				font = new Font("宋体", style, size);
			}
		} else {
			// Outside Windows the family argument is ignored and the logical Dialog font is used
			// with the given style and size.
			font = new Font(Font.DIALOG, style, size);
		}
		return font;
	}

	/** 从/images/目录加载图片 */
	public static Image getImage(String path) {
		path = "/images/" + path;
		// Any run of slashes or backslashes collapses to one "/", so "btn\\ok.png" becomes
		// "/images/btn/ok.png" and "/ok.png" becomes "/images/ok.png" instead of
		// "/images//ok.png".
		path = path.replaceAll("[\\\\/]{1,}", "/");
		ImageIcon icon = SwingResourceManager.getIcon(EtpUtil.class, path);
		Image image = null;
		// A resource that cannot be found gives a null icon, and this method then returns null
		// rather than throwing.
		if (icon != null) {
			image = icon.getImage();
		}
		return image;
	}

	/** 同getImage(String)，第二个参数不使用 */
	public static Image getImage(String path, boolean cn) {
		return getImage(path);
	}

	/** 从/images/目录加载图标 */
	public static Icon getIcon(String path) {
		path = "/images/" + path;
		// Same path normalisation as getImage; the result is null when the resource is missing.
		path = path.replaceAll("[\\\\/]{1,}", "/");
		return SwingResourceManager.getIcon(EtpUtil.class, path);
	}
	/** 从/images/blue/目录加载图标 */
	public static Icon getBlue(String path) {
		path = "/images/blue/" + path;
		// Same normalisation under the blue subfolder, e.g. "a//b.png" becomes
		// "/images/blue/a/b.png".
		path = path.replaceAll("[\\\\/]{1,}", "/");
		return SwingResourceManager.getIcon(EtpUtil.class, path);
	}

	/** 同getIcon(String)，第二个参数不使用 */
	public static Icon getIcon(String path, boolean cn) {
		return getIcon(path);
	}

	/** 删除文件或文件夹,如果是文件夹,会将文件夹下面的文件和文件递归删除 */
	public static void deleteDirectory(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			// Children are deleted depth-first because File.delete on a directory only succeeds
			// once it is empty.
			for (File f : dir.listFiles()) {
				if (f.isDirectory()) {
					deleteDirectory(f);
				} else {
					f.delete();
				}
			}
		}
		// Runs for plain files too, so passing a file deletes just that file; failures of delete
		// are not reported.
		dir.delete();
	}

	/** 将字符串描述转换成大小 字符串 应该为 w,h */
	public static Dimension stringToSize(String sizeDes) {
		// For example " 800 , 600" gives Dimension(800,600). A count other than two parts, or a
		// non-numeric part, leaves the Dimension at 0x0.
		String[] weights = sizeDes.split(",");
		Dimension size = new Dimension();
		if (weights.length == 2) {
			try {
				size.setSize(Integer.parseInt(weights[0].trim()),
						Integer.parseInt(weights[1].trim()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return size;
	}
	public static String sizeToString(Dimension size) {
		// Produces the "w,h" form that stringToSize reads back.
		return size.width + "," + size.height;
	}
	/** 将字符串描述转换颜色 字符串 应该为 R,G,B */
	public static Color stringToColor(String colorDes) {
		// For example "255,0,0" gives pure red. Components outside 0..255 make the Color
		// constructor throw IllegalArgumentException, which is caught, so the result is null, as
		// it is for a wrong part count.
		String[] weights = colorDes.split(",");
		Color color = null;
		if (weights.length == 3) {
			try {
				color = new Color(Integer.parseInt(weights[0].trim()),
						Integer.parseInt(weights[1].trim()), Integer
								.parseInt(weights[2].trim()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return color;
	}
	/** 将颜色转换成字符描述 str应该为 r,g,b 形式 */
	public static String colorToString(Color color) {
		// Alpha is dropped, so a translucent colour round-trips through stringToColor as opaque.
		return color.getRed() + "," + color.getGreen() + ","
				+ color.getBlue();
	}
	public static Icon getIconBySize(String path,Dimension size){
		Image image = getImage(path);
		if(image != null){
			// Scaling uses Image.SCALE_DEFAULT to exactly size.width by size.height, without
			// keeping the aspect ratio; a missing image yields null.
			return SwingResourceManager.getIcon(image.getScaledInstance(size.width,size.height,Image.SCALE_DEFAULT));
		}
		return null;
	}
	public static Image getImageBySize(String path,Dimension size){
		Image image = getImage(path);
		if(image != null){
			// Same as getIconBySize, but the scaled image is taken back out of the wrapping icon.
			return SwingResourceManager.getIcon(image.getScaledInstance(size.width,size.height,Image.SCALE_DEFAULT)).getImage();
		}
		return null;
	}

	public static boolean checkAdobeReader() {
		// Starts as true, so only an empty reply from reg query marks the component as absent; if
		// the command cannot run, the method also returns true.
		boolean isInst = true;
		String regKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Classes\\TypeLib\\{05BFD3F1-6319-4F30-B752-C7A22889BCC4}\\1.0\\0\\win32";
		Process ps = null;
		InputStream is = null;
		try {
			String cmd = String.format("reg query %s", regKey);
			ps = Runtime.getRuntime().exec(cmd);
			is = ps.getInputStream();
			// Only the first byte of standard output is read: any output at all counts as the key
			// being present.
			if (is.read() == -1) {
				isInst = false;
			}
			is.close();
		} catch (Exception e) {
			logger.info("类：EtpUtil：方法checkAdobeReader，检测PDF插件错误信息："
					+ e);
			return isInst;
		} finally {
			if (ps != null) {
				ps.destroy();
			}
		}
		return isInst;
	}

	/** 打开网页地址 */
	public static void openWebSite(String webUrl) throws Exception {
		// rundll32 hands the URL to the Windows default protocol handler; exec returns at once
		// without waiting, and throws only if the process cannot be started.
		java.lang.Runtime.getRuntime().exec(
				"rundll32 url.dll,FileProtocolHandler " + webUrl);
	}

	/** 重新下载安装程序提示 */
	public static void downEtpDialog(Window frame) {
		final JCMessageBox box = JCMessageBox.createInformationMessageBox(
				frame,
				"警告",
				"尊敬的纳税人，如果您重新下载安装程序包，请您首先在“开始”菜单中找到“广东省地方税务局电子办税服务厅 ”菜单，然后点击“卸载软件”卸载以前安装的程序包，在确认完成卸载之后重新安装下载的程序，如果您在操作中遇到问题，请您拨打以下电话：13000000001（张三） 13000000002（李四)");
		// Reaches into the box's own layout: component 1 of the content pane is a JImagePane whose
		// component 0 is the button. A change to JCMessageBox's component order would break this
		// cast.
		JCButton xzbut = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0);
		xzbut.setText("下载");
		xzbut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					EtpUtil.openWebSite("http://download.vendor.example/ETPSetup.exe");
				} catch (Exception ex) {
					// The error box is owned by the prompt box, so it stacks above it rather than
					// above the original window.
					JCMessageBox ebox = JCMessageBox.createErrorMessageBox(box,
							"错误", "打开网页出现异常，请稍候重试！");
					ebox.setDetailMess(ex + "");
					ebox.open();
				}
			}
		});
		box.open();
	}

	/** 将window设置居中 */
	public static void setScreenCenter(Window window) {
		if (window != null) {
			Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
			// For example, a 1920x1080 screen and an 800x600 window give location (560,240); a
			// window larger than the screen gets negative coordinates.
			window.setLocation((int) (size.getWidth() - window.getWidth()) / 2,
					(int) (size.getHeight() - window.getHeight()) / 2);
		}
	}

	/** 检查指定名称的进程是否正在运行 */
	public static boolean findProcess(String pName) {
		BufferedReader bufferedReader = null;
		InputStreamReader isr = null;
		InputStream is = null;
		Process proc = null;
		try {
			// tasklist's imagename filter lists only matching processes; each output line is then
			// tested with a case-sensitive substring check for pName.
			proc = Runtime.getRuntime().exec(
					"tasklist /fi \" imagename eq " + pName + " \"");
			is = proc.getInputStream();
			isr = new InputStreamReader(is);
			bufferedReader = new BufferedReader(isr);
			String line = null;
			while ((line = bufferedReader.readLine()) != null)
				if (line.contains(pName))
					return true;
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			// The finally block also runs after the early return true, so streams are closed and
			// the child process destroyed on every path.
			try {
				if (is != null) {
					is.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (proc != null) {
					proc.destroy();
				}
			} catch (Exception ex) {
			}
		}
	}

	public static List<Map<String, String>> InitZhangHu() {
		logger.info("进入InitZhangHu");
		try {
			List<Map<String, String>> zhanghu = new ArrayList<Map<String, String>>();
			// mkdir creates only the last level, so EtpConst.DATA_DIR itself must already exist.
			String zhanghuDir = EtpConst.DATA_DIR + "/yhzh";
			File file = new File(zhanghuDir);
			if (!file.exists() || file.isFile()) {
				file.mkdir();
			}
			String jsonFilePath = EtpConst.DATA_DIR + "/yhzh/zhanghu.json";
			// 判断文件是否存在
			if (!FileUtil.getState(jsonFilePath)) {
				FileUtil.createFileByPath(jsonFilePath);
			}
			String zhanghuInfo = FileUtil.fileToString(jsonFilePath, null);
			if (!(zhanghuInfo == null || "".equals(zhanghuInfo.trim()))) {
				Gson gson = new Gson();
				// Only the raw ArrayList class is passed, so Gson chooses element types from the
				// JSON: objects become maps, and numeric values come back as Double rather than
				// String.
				zhanghu = gson.fromJson(zhanghuInfo, new ArrayList<Map<String, String>>()
						.getClass());
			}
			return zhanghu;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("InitZhangHu失败！");
			// null, not an empty list, tells callers such as CheckZhangHu that reading failed.
			return null;
		}
	}

	public static void SaveZhangHu(List<Map<String, String>> zhanghu) {
		try {
			logger.info("进入SaveZhangHu");
			String zhanghuDir = EtpConst.DATA_DIR + "/yhzh";
			File file = new File(zhanghuDir);
			if (!file.exists() || file.isFile()) {
				file.mkdir();
			}
			String jsonFilePath = EtpConst.DATA_DIR + "/yhzh/zhanghu.json";
			// 判断文件是否存在
			if (FileUtil.getState(jsonFilePath)) {
				FileUtil.delFile(jsonFilePath);
			}
			if (zhanghu == null || zhanghu.size() == 0) {
				return;
			}
			Gson gson = new Gson();
			String jsonStr = gson.toJson(zhanghu);

			FileUtil.createFileByPath(jsonFilePath);
			FileUtil.stringToFile(jsonStr, jsonFilePath, null);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("SaveZhangHu失败！");
		}
	}

	public static void CheckZhangHu(EtpApp etpApp) {
		logger.info("进入CheckZhangHu");
		List<String> djxhs = new ArrayList<String>();
		File[] dirs = new File(EtpConst.USER_DIR).listFiles();
		// Only names of the form ETP_ followed by digits count, e.g. "ETP_10012345" gives djxh
		// "10012345"; "ETP_abc" or "ETP_1_2" are ignored.
		String etpdir = "^ETP_\\d+$";
		Pattern pattern = Pattern.compile(etpdir);
		for (File dir : dirs) {
			if (dir.exists() && dir.isDirectory()) {
				String dirname = dir.getName();
				if (pattern.matcher(dirname).matches()) {
					djxhs.add(dirname.split("_")[1]);
				}
			}
		}
		// A null result from InitZhangHu means the file could not be read. An empty list is put
		// in its place, and the file is then left untouched.
		etpApp.zhanghu = EtpUtil.InitZhangHu();
		boolean readFailed = etpApp.zhanghu == null;
		if (readFailed) {
			etpApp.zhanghu = new ArrayList<Map<String, String>>();
		}
		// Walking backwards lets remove(i) run without shifting entries not yet visited. An entry
		// with a missing or blank djxh is always removed.
		for (int i = etpApp.zhanghu.size() - 1; i >= 0; i--) {
			boolean isDel = true;
			Map<String, String> info = etpApp.zhanghu.get(i);
			String djxh = info.get("djxh");
			if (djxh != null && !"".equals(djxh.trim())) {
				for (int j = 0; j < djxhs.size(); j++) {
					if (djxh.equals(djxhs.get(j))) {
						isDel = false;
						break;
					}
				}
			}
			if (isDel) {
				etpApp.zhanghu.remove(i);
			}
		}
		if (!readFailed) {
			EtpUtil.SaveZhangHu(etpApp.zhanghu);
		}
		// These two lists are loaded as they are, without the djxh pruning applied to zhanghu.
		etpApp.zjlxzhanghu = readZhangHuFile("zjlxzhanghu.json");
		etpApp.sjhmzhanghu = readZhangHuFile("sjhmzhanghu.json");
	}
	
	public static Nsrjbxx GetKhxxybNsrjbxx(String zdjxh) {
		Nsrjbxx jbxx = null;
		try {
			// Builds a QYXXTB query with ywlx "8" and the given djxh. The result is null when the
			// call fails, returns no item, or throws; exceptions are only logged.
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl(
					"queryQyxxData", "QYXXTB");
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "8");
			map.put("djxh", zdjxh);
			String reqxml = qyxximpl.getDefaultRequestXML(map);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();
			if (!res) {
				return jbxx;
			} else {
				// 解析返回信息
				@SuppressWarnings("unchecked")
				List<VtdSelectResultWrapper> temp = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(qyxximpl.getResult(),
								"/tirippackage/returntype/body/item");
				// 如果查询不到数据返回空
				if (temp == null || temp.size() <= 0) {
					return jbxx;
				}
				// Every field is read from the first item only. String.valueOf on an Object turns
				// a null XPath result into the text "null".
				String djxh = String.valueOf((Object) VtdXmlOperateUtil
						.selectByXpath(temp.get(0).getText(), "/item/djxh"));
				String nsrmc = String.valueOf((Object) VtdXmlOperateUtil
						.selectByXpath(temp.get(0).getText(), "/item/nsrmc"));
				String nsrbm = String.valueOf((Object) VtdXmlOperateUtil
						.selectByXpath(temp.get(0).getText(), "/item/nsrbm"));
				String nsrsbh = String.valueOf((Object) VtdXmlOperateUtil
						.selectByXpath(temp.get(0).getText(), "/item/nsrsbh"));
				String gdslx_dm = String.valueOf((Object) VtdXmlOperateUtil
						.selectByXpath(temp.get(0).getText(), "/item/gdslx_dm"));
				String djzclx_dm = String
						.valueOf((Object) VtdXmlOperateUtil.selectByXpath(temp.get(0)
								.getText(), "/item/djzclx_dm"));
				String hy_dm = String.valueOf((Object) VtdXmlOperateUtil.selectByXpath(
						temp.get(0).getText(), "/item/hy_dm"));
				Config updateconfig = new Config(
						EtpConst.CONFIG_DIR+ "/dzbsql_update.properties");
				// 获取管理机关代码
				String gljgdm = String.valueOf((Object) VtdXmlOperateUtil.selectByXpath(
						temp.get(0).getText(), "/item/gljgdm"));
				logger.info("用户密码方式：===管理机关代码===" + gljgdm);
				// 获取更新服务器地址
				String updateurl = String.valueOf((Object) VtdXmlOperateUtil
						.selectByXpath(temp.get(0).getText(), "/item/updateurl"));
				logger.info("用户密码方式：===更新服务器地址===" + updateurl);
				Config config = new Config(
						EtpConst.CONFIG_DIR+ "/uploadUrl.properties");
				String llbz = config.getProperty("llbz", "2");
				// The update URL and authority code are written only when llbz (default "2") is
				// "2", Swjg_dm is still blank and the reply carries an updateurl, so an already
				// set Swjg_dm is never overwritten.
				if (llbz.equals("2") && StringUtils.isBlank(updateconfig.getProperty("Swjg_dm", "")) && StringUtils.isNotBlank(updateurl)) {
					updateconfig.setPropertie("Update_url", updateurl);
					updateconfig.setPropertie("Swjg_dm", gljgdm);
					updateconfig.saveConfig();
				}

				jbxx = new Nsrjbxx();
				jbxx.setNsrbm(nsrbm);
				jbxx.setNsrmc(nsrmc);
				jbxx.setGdslx_dm(gdslx_dm);
				jbxx.setDjxh(djxh);
				jbxx.setDjzclx_dm(djzclx_dm);
				jbxx.setNsrsbh(nsrsbh);
				jbxx.setHy_dm(hy_dm);
				return jbxx;
			}
		} catch (Exception ce) {
			EtpApp.log.info("GetNsrxxWorker：根据djxh取纳税人信息：" + ce);
		}
		return jbxx;
	}

	public static JCMessageBox setQjblByWB(String url, Window ownerPanel, String zhanghuStr, String signStr) {
		JCMessageBox box = null;
		String jsonString = "";
		StringBuilder jsonBuilder = new StringBuilder();
		// The proxy settings are JVM-wide system properties and stay set after this call returns.
		if (EtpApp.getCshxxconfig().getProperty("use_agency") != null && "true".equals(EtpApp.getCshxxconfig().getProperty("use_agency").trim())) {
			System.setProperty("http.proxyHost", EtpApp.getCshxxconfig().getProperty("agency_ip"));
			System.setProperty("http.proxyPort", EtpApp.getCshxxconfig().getProperty("agency_port"));
		}
		try {
			URL urlObject = new URL(url);
			// A GET is used unless zhanghuStr is null and signStr is not; only that case POSTs
			// signStr through sendPost.
			if (zhanghuStr != null || signStr == null) {
				HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(10000);
				conn.connect();
				logger.debug(conn.getHeaderField("servesrid"));
				// The GET reply is decoded with the platform default charset, unlike
				// getResultFromWB, which uses UTF-8. Lines are joined without separators.
				BufferedReader in = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				String inputLine = null;
				while ((inputLine = in.readLine()) != null) {
					jsonBuilder.append(inputLine);
				}
				jsonString = new String(jsonBuilder);
				in.close();
			} else {
				jsonString = sendPost(url, signStr);
			}

			// Each error code must be the whole body exactly. Every failure branch both builds a
			// box and sets CurrentUser's error message.
			if (jsonString == null || jsonString.length() == 0 || jsonString.trim().toLowerCase().equals("null")) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "提示", "登录系统失败，连接网报失败！");
				CurrentUser.setErrorMsg("连接网报失败");
			} else if ("E001".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "提示", "登录系统失败，该帐号不存在，请检查！");
				CurrentUser.setErrorMsg("连接网报异常，用户名密码不匹配！");
			} else if ("E002".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "温馨提示", "您为CA用户用户，请插入CA后使用！");
				CurrentUser.setErrorMsg("请插入CA！");
			} else if ("E003".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，CA校验失败！");
				CurrentUser.setErrorMsg("连接网报异常，CA校验失败！");
			} else if ("E004".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "提示", "该帐号没有绑定到有效的纳税人！");
				CurrentUser.setErrorMsg("该帐号没有绑定到有效的纳税人！");
			} else if ("E005".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "提示", "登录帐号已变更，请在主账户后添加对应序号,社保:01,大企业:02！");
				CurrentUser.setErrorMsg("登录帐号已变更，请在主账户后添加对应序号");
			} else if ("E006".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，用户不存在！");
				CurrentUser.setErrorMsg("登录帐号已变更，请在主账户后添加对应序号");
			} else if ("E007".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，密码为空，请检查！");
				CurrentUser.setErrorMsg("登录系统失败，密码为空，请检查！");
			} else if ("E008".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，密码错误，请检查！");
				CurrentUser.setErrorMsg("连接网报失败，密码错误！");
			} else if ("E011".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "提示", "您的税务登记信息均为非正常状态，不能使用网上办税系统！");
				CurrentUser.setErrorMsg("连接网报失败，密码错误！");
			} else if ("E012".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，生成随机数出错！");
				CurrentUser.setErrorMsg("连接网报失败，密码错误！");
			} else if ("E013".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "提示", "登录系统失败，证书未绑定！");
				CurrentUser.setErrorMsg("连接网报失败，证书未绑定！");
			} else if ("E014".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "提示", "登录系统失败，证书未激活！");
				CurrentUser.setErrorMsg("连接网报失败，证书未激活！");
			} else if ("E015".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "提示", "登录系统失败，证书无效或有效期已过！");
				CurrentUser.setErrorMsg("证书无效或有效期已过！");
			} else if ("E016".equals(jsonString)) {
				box = JCMessageBox.createInformationMessageBox(ownerPanel, "提示", "登录系统失败，获取纳税人认定信息出错！");
				CurrentUser.setErrorMsg("获取纳税人认定信息出错！");
			} else if ("E099".equals(jsonString)) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，服务器内部异常！");
				CurrentUser.setErrorMsg("服务器内部异常！");
			} else if (jsonString.charAt(0) == 'E') {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，未知错误！");
				CurrentUser.setErrorMsg("连接网报失败，未知错误！");
			} else if (jsonString.contains("code\":\"E009")) {
				box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，用户不存在！");
				CurrentUser.setErrorMsg("连接网报失败，用户不存在！");
			} else {
				Gson gson = new Gson();
				// A body that is not valid JSON throws here and ends in the generic
				// verification-failure box in the catch block.
				Map<String, Object> resultMap = gson.fromJson(jsonString, Map.class);
				String jsessionid = (String) resultMap.get("gt3nf_etax");
				if (resultMap.get("yhlx") != null) {
					CurrentUser.set_yhlx((String) resultMap.get("yhlx"));
				} else {
					// A reply without yhlx falls back to "00", which the account handling below
					// treats as needing no suffix.
					CurrentUser.set_yhlx("00");
				}
				List<Map<String, String>> nsrList = (List<Map<String, String>>) resultMap.get("nsrList");
				if (nsrList == null || nsrList.size() == 0) {
					box = JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败，网报返回纳税人信息异常！");
					CurrentUser.setErrorMsg("网报返回纳税人信息异常");
					return box;
				}
				// The session id is stored only after nsrList proved non-empty, so a reply without
				// taxpayers leaves the previous session untouched.
				CurrentUser.set_Jsessionid(jsessionid);
				// 纳税人主体
				Map<String, String> nsrZhuMap = null;
				// With one entry it is used as is. Otherwise the first entry is chosen that is not
				// in status 07/08, has a zgswskfjDm not starting with 244009, and has one of the
				// eight listed kzztdjlxDm codes.
				if (nsrList.size() == 1) {
					nsrZhuMap = nsrList.get(0);
				} else {
					for (int i = 0; i < nsrList.size(); i++) {
						Map<String, String> temp = nsrList.get(i);
						if (temp != null) {
							String zgswskfjDm = temp.get("zgswskfjDm");
							String ztdm = temp.get("nsrztDm");
							// Only the exact status codes "07" and "08" are skipped; a null or
							// other ztdm is not.
							if ("07".equals(ztdm) || "08".equals(ztdm)) {
								continue;
							}
							if (zgswskfjDm == null
									|| zgswskfjDm.startsWith("244009")) {
								continue;
							}
							if ("1110".equals(temp.get("kzztdjlxDm"))
									|| "1120".equals(temp.get("kzztdjlxDm"))
									|| "2110".equals(temp.get("kzztdjlxDm"))
									|| "1200".equals(temp.get("kzztdjlxDm"))
									|| "1300".equals(temp.get("kzztdjlxDm"))
									|| "1137".equals(temp.get("kzztdjlxDm"))
									|| "1400".equals(temp.get("kzztdjlxDm"))
									|| "1500".equals(temp.get("kzztdjlxDm"))) {
								nsrZhuMap = nsrList.get(i);
								break;
							}
						}
					}
				}
				if (nsrZhuMap == null) {
					// If no entry passes the filters, the first entry is the fallback, so
					// nsrZhuMap is never null below.
					nsrZhuMap = nsrList.get(0);
				}

				// 处理账号
				if (zhanghuStr != null) {
					if (resultMap.containsKey("jyh")
							&& resultMap.get("jyh") != null) {
						try {
							@SuppressWarnings("unchecked")
							Map<String, String> jyhMap = (Map<String, String>) resultMap
									.get("jyh");
							// A non-blank dlmc under jyh, together with a yhlx other than "00",
							// appends yhlx to the account, e.g. "4401234" with yhlx "01" becomes
							// "440123401", and marks the account as changed. Any exception here,
							// such as a missing dlmc, is swallowed.
							if (!"".equals(jyhMap.get("dlmc").trim())
									&& !("00".equals(CurrentUser.get_yhlx()))) {
								zhanghuStr += CurrentUser.get_yhlx();
								CurrentUser.setZhangIsChange(true);
							}
						} catch (Exception e) {

						}
					}
		
					// Reached only when zhanghuStr is non-null: a blank djxh fails the login
					// before any CurrentUser taxpayer fields are written.
					if (nsrZhuMap.get("djxh") == null || "".equals(nsrZhuMap.get("djxh").trim())) {
						box = JCMessageBox.createErrorMessageBox(ownerPanel, "警告", "登录系统失败，登记序号为空！");
						CurrentUser.setErrorMsg("网报返回登记序号为空");
						return box;
					}
					CurrentUser.set_zhanghu(zhanghuStr);
					CurrentUser.set_Djxh(nsrZhuMap.get("djxh"));
					CurrentUser.set_DsdjXh(nsrZhuMap.get("djxh"));
					CurrentUser.set_Nsrmc(nsrZhuMap.get("nsrmc"));
					CurrentUser.set_NsrztDm(nsrZhuMap.get("nsrztDm"));
				} else {
					// Without an account string only the taxpayer status is recorded; djxh and
					// name stay as they were.
					CurrentUser.set_NsrztDm(nsrZhuMap.get("nsrztDm"));
				}
			}
			if (box != null) {
				// Any failure box produced inside the try is logged with the raw reply body, for
				// diagnosis.
				logger.error("网报验证返回错误信息：" + jsonString);
			}
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(ownerPanel, "警告", "登录系统失败，用户验证异常！");
			CurrentUser.setErrorMsg("网报验证异常");
			logger.error("网报验证返回错误信息：" + jsonString);
			logger.error("解析报错：" + e);
			return box;
		}
		return box;
	}
	
	public static String[] CheckCaFromWB() {
		String[] resString = null;
		try {
			// POSTs an empty body; sendPost gives "" rather than null on failure, which the length
			// check below catches.
			String jsonString = sendPost(CurrentUser.getLoginCheckUrl() + "/ca/getRandomNum.do", "");
			if (jsonString == null || jsonString.length() == 0 || jsonString.trim().toLowerCase().equals("null")) {
				logger.error("网报验签失败:取随机数为空");
				return null;
			}
			Gson gson = new Gson();
			Map<String, Object> resultMap = gson.fromJson(jsonString, Map.class);
			String jsessionid = (String) resultMap.get("gt3nf_etax");
			String random = (String) resultMap.get("random");
			// Both values must be non-blank; otherwise null is returned, just as for an empty
			// reply or a parse exception.
			if (!(jsessionid == null	|| random == null || "".equals(jsessionid.trim())	|| "".equals(random.trim()))) {
				resString = new String[2];
				resString[0] = jsessionid;
				resString[1] = random;
			}
		} catch (Exception e) {
			logger.error("网报验签失败:"+e.getMessage());
		}
		return resString;
	}

	public static String getResultFromWB(String url) {
		StringBuilder jsonBuilder = new StringBuilder();
		if (EtpApp.getCshxxconfig().getProperty("use_agency") != null && "true".equals(EtpApp.getCshxxconfig().getProperty("use_agency").trim())) {
			System.setProperty("http.proxyHost", EtpApp.getCshxxconfig().getProperty("agency_ip"));
			System.setProperty("http.proxyPort", EtpApp.getCshxxconfig().getProperty("agency_port"));
		}
		try {
			// Connect timeout 15 s and read timeout 10 s. Any exception, including a non-2xx
			// status when getInputStream throws, yields null.
			URL urlObject = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(10000);
			conn.connect();
			// Decoded as UTF-8, and lines are joined without separators.
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String inputLine = null;
			while ((inputLine = in.readLine()) != null) {
				jsonBuilder.append(inputLine);
			}
			String jsonString = new String(jsonBuilder);
			in.close();
			return jsonString;
		} catch (Exception e) {
			return null;
		}
	}

	public static String sendPost(String url, String param) {
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		if (EtpApp.getCshxxconfig().getProperty("use_agency") != null && "true".equals(EtpApp.getCshxxconfig().getProperty("use_agency").trim())) {
			logger.info("使用代理网络！");
			System.setProperty("http.proxyHost", EtpApp.getCshxxconfig().getProperty("agency_ip"));
			System.setProperty("http.proxyPort", EtpApp.getCshxxconfig().getProperty("agency_port"));
		}
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();
			// Only a 30 s connect timeout is set; no read timeout is set.
			connection.setConnectTimeout(30000);
			// 设置通用的请求属性
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// 发送POST请求必须设置如下两行
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// 获取URLConnection对象对应的输出流
			out = new PrintWriter(connection.getOutputStream());
			out.print(param);
			out.flush();
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			// the whole reply (on any exception the result is "" rather than null)
			for (String line; (line = in.readLine()) != null;) {
				// Line breaks in the reply are dropped, since lines are concatenated as they are.
				result += line;
			}
		} catch (Exception e) {
			logger.error("EtpUtil-->sendPost()发送 POST 请求出现异常！" + e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				logger.error("关闭输入输出流产生错误" + ex);
			}
		}
		return result;
	}
	
	public static void WbConnect(String cmd) {
		// The frame is registered as the main frame's model through ModelUtil before the
		// connection starts, with cmd as the action.
		ConnectWbInt wb = new WbWebFrame(EtpApp.etpApp);
		ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), (WbWebFrame) wb);
		wb.connectWbxtByUrlAndAction(EtpApp.etpApp, null, cmd);
	}
	

	public static void SaveZjlxZhangHu(List<Map<String, String>> zjlxzhanghu) {
		// An empty or null list deletes zjlxzhanghu.json instead of writing "[]".
		saveZhangHuFile(zjlxzhanghu, "zjlxzhanghu.json");
	}

	public static void SaveSjhmZhangHu(List<Map<String, String>> sjhmzhanghu) {
		// An empty or null list deletes sjhmzhanghu.json instead of writing "[]".
		saveZhangHuFile(sjhmzhanghu, "sjhmzhanghu.json");
	}

	/** 登录参数（纳税人识别号、主管税务机关等）保存到 data/yhzh/param.json */
	public static void Saveparam(Map<String, String> param) {
		// Unlike the account saves, there is no empty check, so an empty map is written as "{}".
		saveJsonFile(param, "param.json");
	}

	/** 同InitZhangHu，读取 data/yhzh/ 下的 fileName；文件不存在或为空时为空列表 */
	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> readZhangHuFile(String fileName) {
		String jsonFilePath = EtpConst.DATA_DIR + "/yhzh/" + fileName;
		// Unlike InitZhangHu, neither the folder nor the file is created, and there is no try
		// block, so malformed JSON throws to the caller.
		String json = FileUtil.getState(jsonFilePath) ? FileUtil.fileToString(jsonFilePath, null) : "";
		if (json == null || "".equals(json.trim())) {
			return new ArrayList<Map<String, String>>();
		}
		// The raw ArrayList class gives the same element typing as InitZhangHu: maps of
		// Gson-chosen value types.
		return new Gson().fromJson(json, ArrayList.class);
	}

	/** 同SaveZhangHu，保存到 data/yhzh/ 下的 fileName；列表为空时只删除原文件 */
	private static void saveZhangHuFile(List<Map<String, String>> zhanghu, String fileName) {
		// Deleting on empty keeps the rule that an absent file means an empty list, which
		// readZhangHuFile relies on.
		if (zhanghu == null || zhanghu.size() == 0) {
			FileUtil.delFile(EtpConst.DATA_DIR + "/yhzh/" + fileName);
			return;
		}
		saveJsonFile(zhanghu, fileName);
	}

	private static void saveJsonFile(Object data, String fileName) {
		try {
			File dir = new File(EtpConst.DATA_DIR + "/yhzh");
			if (!dir.exists() || dir.isFile()) {
				dir.mkdir();
			}
			String jsonFilePath = EtpConst.DATA_DIR + "/yhzh/" + fileName;
			// An existing file is deleted and recreated before the JSON is written, so nothing of
			// the old content is kept; errors are logged, not thrown.
			if (FileUtil.getState(jsonFilePath)) {
				FileUtil.delFile(jsonFilePath);
			}
			FileUtil.createFileByPath(jsonFilePath);
			FileUtil.stringToFile(new Gson().toJson(data), jsonFilePath, null);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("保存" + fileName + "失败！");
		}
	}

	/** 电子税务局启动客户端时传入的启动参数保存到 EtpApp.STARTFILEPATH，无参数启动时由 main 读回 */
	public static boolean saveStartupParam(String param) {
		try {
			File file = new File(EtpApp.STARTFILEPATH);
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				// mkdirs creates every missing parent level, unlike the single mkdir used for the
				// yhzh folder.
				file.getParentFile().mkdirs();
			}
			FileUtil.stringToFile(param, EtpApp.STARTFILEPATH, "UTF-8");
			return true;
		} catch (Exception e) {
			logger.error("保存启动参数失败：" + e);
			return false;
		}
	}

	/** 查询纳税人资料补传的剩余暂缓提交次数，查询失败时为"" */
	public static String queryLoginNum(String nsrbm) {
		// The JSON body is built by concatenation, e.g. nsrbm "123" gives {"nsrCode":"123"}.
		Map<String, Object> data = postYypt("/cloud/ftcsp/rest/security/td/queryLoginNum",
				"{\"nsrCode\":\"" + nsrbm + "\"}");
		if (data == null || data.get("loginNum") == null) {
			return "";
		}
		// Gson reads JSON numbers into Object as Double, so 3.0 is narrowed to the int text "3".
		return String.valueOf(((Number) data.get("loginNum")).intValue());
	}

	/** 更新纳税人资料补传的剩余暂缓提交次数 */
	public static boolean updateLoginNum(String nsrbm, int loginNum) {
		// True whenever the reply carries a non-null data member; the content of data is not
		// inspected.
		return postYypt("/cloud/ftcsp/rest/security/td/updateLoginNum",
				"{\"nsrCode\":\"" + nsrbm + "\",\"loginNum\":" + loginNum + "}") != null;
	}

	/** 向运营平台（smzyzconfig.properties 的 yypturl）POST JSON 报文，返回应答的 data，失败时为null */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> postYypt(String path, String json) {
		try {
			Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
			FtcspRestClient client = new FtcspRestClient();
			// The target is the yypturl property plus path. An empty reply makes fromJson return
			// null, which becomes a null result here.
			client.post(config.getProperty("yypturl") + path, json);
			Map<String, Object> resultMap = new Gson().fromJson(client.getResponseContent(), Map.class);
			return resultMap == null ? null : (Map<String, Object>) resultMap.get("data");
		} catch (Exception e) {
			logger.error("运营平台请求失败：" + path + " " + e);
			return null;
		}
	}

	/** 查询电子税务局中纳税人主体的停用原因，查询失败时为"" */
	@SuppressWarnings("unchecked")
	public static String getDzswjTyyy(String nsrztid) {
		try {
			Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
			String result = getResultFromWB(config.getProperty("dzswjurl")
					+ "/web-gddskhd/gddsYhglTxgz/getNsrztTyyy.do?nsrztid=" + URLEncoder.encode(nsrztid, "UTF-8"));
			Map<String, Object> resultMap = new Gson().fromJson(result, Map.class);
			return resultMap == null || resultMap.get("tyyy") == null ? "" : (String) resultMap.get("tyyy");
		} catch (Exception e) {
			logger.error("查询停用原因失败：" + e);
			return "";
		}
	}

	/**
	 * 注销网报登录并清空内置浏览器的会话；clear为true时同时清除申报缓存及当前用户信息（EtpApp.QhsfClearMsg）
	 */
	public static void etax_logout(boolean clear) {
		if (clear) {
			// With clear set, only the local state is cleared; no remote logout request is sent
			// and cookies are left as they are.
			EtpApp.QhsfClearMsg();
			return;
		}
		// The session id travels in the logout URL itself after a ";from=dzswj&DZSWJ_TGC=" suffix.
		// The reply is ignored, and a failed request (null) still continues to the cookie
		// clearing.
		String url = EtpApp.etpApp.getConwbconfig().getProperty("conWebUrl", "") + "/etax/etax_logout.do"
				+ ";from=dzswj&DZSWJ_TGC=" + CurrentUser.get_Jsessionid();
		getResultFromWB(url);
		logger.info("注销网报登录==============>" + url);
		// Cookies are cleared after the request so the built-in browser cannot reuse the old
		// session.
		JWebBrowser.clearSessionCookies();
	}

	/** 打开HTTP连接（GET） */
	public static HttpURLConnection httpConnect(String url, int connectTimeout, int readTimeout) throws IOException {
		// The connection is opened but not read; the caller must consume or disconnect it.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.connect();
		return conn;
	}

	/** 打开HTTPS连接（GET） */
	public static HttpsURLConnection httpsConnect(String url, int connectTimeout, int readTimeout) throws IOException {
		// Casting to HttpsURLConnection throws ClassCastException when url is not https.
		HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.connect();
		return conn;
	}

	/**
	 * 打开电子税务局功能前的校验：须已取得电子税务局会话
	 */
	public static boolean validateBeforeOpenMenu() {
		// A blank session shows a warning over the main frame and blocks the menu by returning
		// false.
		if (StringUtils.isBlank(CurrentUser.getDzswj_session())) {
			JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "提示",
					"未取得广东省电子税务局登录信息，请重新登录后再试！").open();
			return false;
		}
		return true;
	}

	/**
	 * 以电子税务局账号登录（url为登录接口，signStr非null时POST该报文，否则GET）。成功时记录电子税务局会话、
	 * 用户类型、用户信息、实名信息及纳税人列表并返回null；失败时返回未打开的提示框并记录错误信息
	 */
	@SuppressWarnings("unchecked")
	public static JCMessageBox setQjblByDzswj(String url, Window ownerPanel, String zhanghuStr, String mima, String signStr) {
		// box stays null on success; only the catch block assigns it, while the other failures
		// return their boxes directly.
		JCMessageBox box = null;
		// A null signStr chooses a UTF-8 GET; otherwise signStr is POSTed.
		String jsonString = signStr == null ? getResultFromWB(url) : sendPost(url, signStr);
		try {
			if (jsonString == null || jsonString.trim().length() == 0 || "null".equals(jsonString.trim().toLowerCase())) {
				CurrentUser.setErrorMsg("连接电子税务局失败");
				return JCMessageBox.createErrorMessageBox(ownerPanel, "提示", "登录系统失败，连接电子税务局失败！");
			}
			Map<String, Object> resultMap = new Gson().fromJson(jsonString, Map.class);
			String errCode = (String) resultMap.get("errCode");
			// errCode must be exactly the string "0". Any other value, including a missing one,
			// fails with the server's errMsg shown inside the box.
			if (!"0".equals(errCode)) {
				String errMsg = (String) resultMap.get("errMsg");
				CurrentUser.setErrorMsg(errMsg);
				logger.error("电子税务局返回错误信息：" + errMsg);
				return JCMessageBox.createErrorMessageBox(ownerPanel, "错误", "登录系统失败！【" + errMsg + "】");
			}
			// The same SSO id becomes both the e-tax session and Jsessionid, so
			// validateBeforeOpenMenu and etax_logout both see it.
			String session = (String) resultMap.get("ssoSessionId");
			CurrentUser.setDzswj_session(session);
			CurrentUser.set_Jsessionid(session);
			CurrentUser.set_yhlx(resultMap.get("yhlx") == null ? "00" : (String) resultMap.get("yhlx"));
			CurrentUser.setQyOrGrBz((String) resultMap.get("userType"));
			CurrentUser.set_yhxx((Map<String, Object>) resultMap.get("yhxx"));
			CurrentUser.set_smzxx((Map<String, Object>) resultMap.get("smzxx"));
			List<Map<String, Object>> nsrList = (List<Map<String, Object>>) resultMap.get("nsrList");
			CurrentUser.setNsrList(nsrList);
			CurrentUser.set_zhanghu(zhanghuStr);
			// The password is stored only in its SecurityUtil.encoderDES form.
			CurrentUser.set_encryptPassword(SecurityUtil.encoderDES(mima));
			// The first taxpayer in the list becomes current, with none of the status or code
			// filtering used by setQjblByWB; an empty list leaves djxh and name unchanged.
			if (nsrList != null && !nsrList.isEmpty()) {
				Map<String, Object> nsr = nsrList.get(0);
				CurrentUser.set_Djxh((String) nsr.get("djxh"));
				CurrentUser.set_DsdjXh((String) nsr.get("djxh"));
				CurrentUser.set_Nsrmc((String) nsr.get("nsrmc"));
			}
		} catch (Exception e) {
			// Parse or cast failures, e.g. a non-JSON body, end here with the raw body logged.
			box = JCMessageBox.createErrorMessageBox(ownerPanel, "警告", "登录系统失败，用户验证异常！");
			CurrentUser.setErrorMsg("电子税务局验证异常");
			logger.error("电子税务局验证返回错误信息：" + jsonString);
			logger.error("解析报错：" + e);
		}
		return box;
	}
}
