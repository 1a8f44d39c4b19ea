/*
 * Runs a background resource update as a Swing worker: it downloads latest.properties from the
 * update server, compares its versionID with the user's current resource version, and, if newer,
 * downloads versions.xml and every newer version's zip into EtpConst.UPDATE_BACK. Each zip is then
 * extracted and its "_res" entries are moved into EtpConst.USER_DIR, one version at a time in
 * versions.xml order. The resource version is saved and shown after each package installs. The
 * constructor resolves the server base URL and proxy settings, which every download reuses. The
 * shared version list and "_res" entry set carry state between the stages.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;

import craky.util.Config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingWorker;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;


public class BgUpdateWorker extends SwingWorker<Void, Void>{

	public Logger	logger = Logger.getLogger(BgUpdateWorker.class);
	private EtpApp etpApp;
	
	public BgUpdateWorker(EtpApp etpApp){
		this.etpApp = etpApp;
		initHttpUrl();
		checkProxy();
	}
	
	/**
	 * Versions newer than the current resource version, in versions.xml order; filled by
	 * versionProcess and read by downPackage and setupFiles.
	 */
	private List<String> list = null;

	/**
	 * Zip entry names starting with "_res" for the package being installed; cleared before each
	 * package and filled by unzip.
	 */
	private HashSet<String> _resSet;
	
	private final String	ZIP				= ".zip";
	private String			httpweb		="";
	private String			latestVersion	= null;

	/**
	 * Base URL is Update_url, then ":port" when Update_port is non-blank, then "/update/back/"; a
	 * blank port gives Update_url + "/update/back/". An empty resource version is set to "1000"
	 * and saved so the later numeric comparisons have a value.
	 */
	private void initHttpUrl() {
		String port = null;
		httpweb=httpweb+EtpApp.getUpdateconfig().getProperty("Update_url");
		port=EtpApp.getUpdateconfig().getProperty("Update_port");
		if(port==null || "".equals(port.trim())){
			httpweb=httpweb+"/update/back/";
		}else{
			httpweb=httpweb+":"+port+"/update/back/";
		}
		if("".equals(CurrentUser.get_Resversion())){
			CurrentUser.set_Resversion("1000");
			EtpApp.getUpdateconfig().setPropertie("Resource_version", CurrentUser.get_Resversion());
			EtpApp.getUpdateconfig().saveConfig();
		}
		
	}

	private boolean isProxy;
	private Proxy proxy;
	private String headerValue;
	/**
	 * When use_agency is "true", every connection goes through an HTTP proxy with a Basic
	 * Proxy-Authorization header built from the Base64 of "user:password", both trimmed.
	 */
	private void checkProxy() {
		String use_agency = EtpApp.getCshxxconfig().getProperty("use_agency");
		if (use_agency != null && "true".equals(use_agency.trim())) {
			isProxy=true;
			String a_ip = EtpApp.getCshxxconfig().getProperty("agency_ip");
			int a_port = Integer.valueOf(EtpApp.getCshxxconfig().getProperty(
					"agency_port"));
			String a_user = EtpApp.getCshxxconfig().getProperty("agency_username");
			String a_pass = EtpApp.getCshxxconfig().getProperty(
					"agency_password");
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(a_ip, a_port));
			headerValue = "Basic "
					+ java.util.Base64.getEncoder().encodeToString((a_user.trim() + ":" + a_pass.trim()).getBytes());
		}else{
			isProxy=false;
		}
	}

	/**
	 * Downloads httpweb+file into UPDATE_BACK and returns false on any exception. With isResume
	 * false the local copy is deleted and rewritten from the first byte. With isResume true the
	 * local length is compared with the server's Content-Length to choose resume, skip or restart.
	 */
	private boolean downFile(String file,boolean isResume){
		boolean flag=true;
		BufferedInputStream bis=null;
		RandomAccessFile raf=null;
		HttpURLConnection httpUrl=null;
		
		try {
			URL url=new URL(httpweb+file);
			// 根据URL创建一个连接，用于接收数据
			if(isProxy){
				httpUrl = (HttpURLConnection)  url.openConnection(proxy);
				httpUrl.setRequestProperty("Proxy-Authorization", headerValue);
			}else{
				httpUrl = (HttpURLConnection) url.openConnection();}
			
			// Fresh download with a 20 second read timeout; used for the small latest.properties
			// and versions.xml files.
			if(!isResume){
				FileUtil.delFile(EtpConst.UPDATE_BACK+file);
				raf=new RandomAccessFile(EtpConst.UPDATE_BACK+file, "rw");
				httpUrl.setReadTimeout(20 * 1000);
				httpUrl.setConnectTimeout(10 * 1000);
				httpUrl.connect();
				bis = new BufferedInputStream(httpUrl.getInputStream());
				byte[] buf = new byte[1024];
				int size = 0;
				while ((size = bis.read(buf)) != -1) {
					raf.write(buf, 0, size);
				}
				return flag;
			}else{
				File zipf=new File(EtpConst.UPDATE_BACK+file);
				if(zipf.exists()&&zipf.isFile()){
					// Reading a header makes the connection request the whole file, so that
					// connection is dropped and a new one opened before a Range request is sent.
					long zipsl=Long.parseLong(httpUrl.getHeaderField("Content-Length"));
					long zipcl=zipf.length();
					// Example: 4000 bytes on disk and a Content-Length of 10000 send
					// "bytes=4000-", and writing starts at offset 4000.
					if(zipcl<zipsl){
						raf=new RandomAccessFile(EtpConst.UPDATE_BACK+file, "rw");// 打开一个写文件器，构造函数中需要添加一个模式“rw”
						httpUrl.disconnect();
						if(isProxy){
							httpUrl = (HttpURLConnection) url.openConnection(proxy);
							httpUrl.setRequestProperty("Proxy-Authorization", headerValue);
						}else{
							httpUrl = (HttpURLConnection) url.openConnection();}
							httpUrl.setRequestProperty("RANGE","bytes="+zipcl+"-");  //设置RANGE,继续下载 
						raf.seek(zipcl); 
					}else if(zipcl==zipsl){
						// The file is already complete, so nothing is fetched and the method falls
						// through to return true.
						isResume=false;
					}else{
						// A local file longer than the server's copy is deleted and downloaded
						// again from offset 0.
						zipf.delete();
						raf=new RandomAccessFile(EtpConst.UPDATE_BACK+file, "rw");// 打开一个写文件器，构造函数中需要添加一个模式“rw”
					}
				}else{
					raf=new RandomAccessFile(EtpConst.UPDATE_BACK+file, "rw");// 打开一个写文件器，构造函数中需要添加一个模式“rw”
				}
			}
			// Resumed or restarted package downloads get a 60 second read timeout.
			if(isResume){
				httpUrl.setReadTimeout(60 * 1000);
				httpUrl.setConnectTimeout(10 * 1000);
				httpUrl.connect();
				bis = new BufferedInputStream(httpUrl.getInputStream());
				byte[] buf = new byte[1024];
				int size=0; 
				while ((size = bis.read(buf)) != -1) {
					raf.write(buf, 0, size);
				}
				return flag;
			}
		} catch (Exception e) {
			logger.info("后台更新下载"+file+"文件失败："+e);
			flag=false;
			return flag;
		}finally{
			try {
				if (bis != null)
					bis.close();
				if (raf != null)
					raf.close();	
			} catch (Exception e) {
				logger.info("后台更新下载"+file+"文件异常："+e);
			}
			
			if (httpUrl != null)
				httpUrl.disconnect();
		}
		return flag;
	}
	
	/**
	 * Reads versionID from the downloaded latest.properties into latestVersion; a missing key or
	 * any parse error returns false.
	 */
	private boolean prasePro(){
		boolean flag=true;
		try {
			Config vc=new Config(EtpConst.UPDATE_BACK+"latest.properties");
			latestVersion=vc.getProperty("versionID");
			if(latestVersion==null){
				flag=false;
			}
		} catch (Exception e) {
			logger.info("后台更新解析最新版本号异常："+e);
			flag=false;
		}
		return flag;
	}
	/**比较相同则不更新*/
	private boolean checkVersion(){
		boolean flag=false;
		if(!CurrentUser.get_Resversion().equals(latestVersion)&&CurrentUser.get_Resversion()!=null&&latestVersion!=null){
		int cv=Integer.valueOf(CurrentUser.get_Resversion().replaceAll("[.]", ""));
		int lv=Integer.valueOf(latestVersion.replaceAll("[.]", ""));
		if(lv>cv){
			flag=true;
		}}
		return flag;
	}
	

	/**
	 * Collects the "n" attribute of every /vs/v element whose dot-stripped number is greater than
	 * the current version, keeping document order. A missing attribute or a non-numeric value
	 * throws, and the method then returns false.
	 */
	private boolean versionProcess (){
		boolean flag=true;
		
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	DocumentBuilder db=null;
	Document xmldoc=null;
	XPathFactory xfactory=null;
		try {
			list=new ArrayList<String>();
			// 下载的版本文件不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			db = factory.newDocumentBuilder();  
			xmldoc = db.parse(new File(EtpConst.UPDATE_BACK+"versions.xml")); 
			xfactory=XPathFactory.newInstance();
			Element root=xmldoc.getDocumentElement();
			XPath xpath=xfactory.newXPath();
			NodeList childs=(NodeList) xpath.evaluate("/vs/v", root, XPathConstants.NODESET);
			int leng=childs.getLength();
			String version;
			int lv;
			int cv=Integer.valueOf(CurrentUser.get_Resversion().replaceAll("[.]", ""));
			Node node;
			for (int i=0;i<leng;i++){		
				node=childs.item(i);
				version=node.getAttributes().getNamedItem("n").getNodeValue().trim();
				lv=Integer.valueOf(version.replaceAll("[.]", ""));
				if(lv>cv){
					list.add(version);
				}
			}
		} catch (Exception e) {
			logger.info("后台更新解析版本配置文件异常："+e);
		flag=false;
		}finally{
			factory=null;
			xfactory=null;
		}
	return flag;
	}
	
	/**
	 * Downloads each listed package as "<version>.zip" with resume enabled and stops at the first
	 * failure, so a later run resumes from the partial file.
	 */
	private boolean downPackage() {
		boolean flag=true;
		for(int i=0;i<list.size();i++){
			flag=downFile(list.get(i)+ZIP,true);
			if(!flag){
				break;
			}
		}
		return flag;
	}
	

	/**
	 * Runs cmd, waits for it to exit and returns its exit code, or -1 if starting or waiting
	 * throws.
	 */
	private int executeExe(String cmd) {
		
		int v=0;
		Process p = null;
		try {
			p = Runtime.getRuntime().exec(cmd);
			v = p.waitFor();
		} catch (Exception e) {
			v = -1;
			e.printStackTrace();
		} finally {
			if (p != null) {
				p.destroy();	
			}
		}
		return v;
	}

	/**
	 * Installs packages in list order. After each success the version is saved to the config and
	 * CurrentUser and the label is refreshed, so a failure leaves the last installed version
	 * recorded. The "_res" folder left by the previous package is removed before each unzip.
	 */
	private boolean setupFiles() {
		boolean flag = true;
		_resSet= new HashSet<String>();
		
		for (int i = 0; i < list.size(); i++) {
			File file=new File(EtpConst.UPDATE_BACK+"_res");
			if(file.exists()&&file.isDirectory()){
				FileUtil.delFolder(EtpConst.UPDATE_BACK+"_res");
			}
			_resSet.clear();
			if (unzip(EtpConst.UPDATE_BACK+ list.get(i) + ZIP)&&installFiles()) {
				EtpApp.getUpdateconfig().setPropertie("Resource_version", list.get(i));
				EtpApp.getUpdateconfig().saveConfig();
				CurrentUser.set_Resversion(list.get(i));

				setDybb();
			} else {
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Extracts every entry under UPDATE_BACK and records the names that start with "_res". On any
	 * failure the zip is deleted, so the next download of that package starts again from nothing.
	 */
	private boolean unzip(String zipFileName) {
		boolean flag = true;
		File outFile = null;
		ZipFile zipFile = null;
		FileOutputStream os = null;
		InputStream is = null;
		ZipEntry zipEntry = null;
		String fname = "";
		File f = null;
		try {
			outFile = new File(EtpConst.UPDATE_BACK);
			zipFile = new ZipFile(zipFileName);
			@SuppressWarnings("rawtypes")
			// 获取zip包中的entries
			Enumeration en = zipFile.entries();
			while (en.hasMoreElements()) { // 循环读出每个zip包或文件夹
				zipEntry = (ZipEntry) en.nextElement();
				fname = zipEntry.getName();
				// An entry whose resolved path leaves UPDATE_BACK, such as one containing "../",
				// aborts the whole extraction.
				if (!isInsideDir(outFile, new File(outFile.getAbsoluteFile(), fname))) {
					throw new IOException("压缩包条目路径无效：" + fname);
				}
				makeSupDir(EtpConst.UPDATE_BACK + "/" + fname);
				if (!zipEntry.isDirectory()) {
					f = new File(outFile.getPath() + "/" + fname); // 读写文件 
					is = zipFile.getInputStream(zipEntry); // 读取输入流
					os = new FileOutputStream(f); // 写入输出流
					byte[] buffer = new byte[1024]; // 自定义读写大小
					int len;
					while ((len = is.read(buffer)) != -1) {
						os.write(buffer, 0, len); // 开始读写
					}
					if(fname.startsWith("_res")){
						_resSet.add(fname);
					}
					os.close();
					is.close();
				}

			}
		} catch (Exception e) {
			logger.info("后台更新解压版本文件"+zipFileName+"失败："+e);
			flag = false;
		} finally {
			try {
				if (os != null) {
					os.close();	
				}
				if (is != null) {
					is.close();	
				}
				if (zipFile != null) {
					zipFile.close();	
				}
			} catch (IOException e) {
				logger.info("后台更新解压版本文件"+zipFileName+"异常："+e);
			}
		}
		if(!flag){
			FileUtil.delFile(zipFileName);
		}
		return flag;
	}
	
	/**
	 * Compares canonical paths after resolving "..", links and separators. The base gets a
	 * trailing separator so that "/a/bc" is not counted as inside "/a/b"; an IOException counts as
	 * outside.
	 */
	private boolean isInsideDir(File dir, File f) {
		try {
			String base = dir.getCanonicalPath();
			String path = f.getCanonicalPath();
			if (path.equals(base)) {
				return true;
			}
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return path.startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Runs of slashes or backslashes become a single "/". The part before the last "/" is then
	 * created as a directory, so "dir\\sub//f.txt" creates "dir/sub".
	 */
	private void makeSupDir(String ofn) {
		ofn = ofn.replaceAll("[\\/]{1,}", "/");
		if (ofn.contains("/")) {
			String subDir = ofn.substring(0, ofn.lastIndexOf("/"));
			File subDirFile = new File(subDir);
			if (!subDirFile.exists() && !subDirFile.isDirectory()) {
				subDirFile.mkdirs();
			}
		}
	}
	
	/**
	 * Strips the first "_res" from each recorded name and moves the file into USER_DIR. For
	 * example, "_res/img/a.png" moves to USER_DIR+"/img/a.png". A target outside USER_DIR or a
	 * failed move returns false.
	 */
	private boolean installFiles(){
		boolean flag=true;
		if(_resSet.size()>0){
			Iterator<String> resits=_resSet.iterator();
			String src;
			String dst;
			HashSet<String> dstset=new HashSet<String>();
			while(resits.hasNext()){
				src=resits.next();
				dst=src.replaceFirst("_res", "");
				File userDir=new File(EtpConst.USER_DIR);
				if(!isInsideDir(userDir, new File(userDir.getAbsoluteFile(), dst))){
					flag=false;
					break;
				}
				if(!(flag=FileUtil.moveFile(EtpConst.UPDATE_BACK+src, EtpConst.USER_DIR+dst))){
					dstset.add(EtpConst.USER_DIR+dst);
					break;
				}
			}
			if(flag){
				flag=checkIntact(dstset);
			}else{
				return false;
			}
		}
		return flag;
	}
	
	/**
	 * Fails on the first path that does not exist.
	 */
	private boolean checkIntact(HashSet<String> dstset){
		boolean flag=true;
		String dst;
		File dstf;
		Iterator<String> dstits=dstset.iterator();
		while(dstits.hasNext()){
			dst=dstits.next();
			dstf=new File(dst);
			if(!dstf.exists()&&!dstf.isFile()){
				flag=false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Each stage runs only if the one before succeeded, and every outcome is logged. The first
	 * step creates UPDATE_BACK if it is missing.
	 */
	@Override
	protected Void doInBackground() throws Exception {
		File file=new File(EtpConst.UPDATE_BACK);
		if(!file.exists()&& !file.isDirectory()){
			file.mkdirs();
		}
		if(file.exists()&&file.isDirectory()){
			if(downFile("latest.properties",false)){
				if(prasePro()){
					if(checkVersion()){
						if(downFile("versions.xml",false)){
							if(versionProcess()){
								if(downPackage()){
									if(setupFiles()){
										logger.info("资源文件更新成功.");
									}else{
										// Only an install failure retries: after a 5 second sleep
										// a new worker starts the whole sequence again from
										// latest.properties.
										logger.info("资源文件安装失败,5秒后重新更新");
										new Thread();
										Thread.sleep(5000);
										new BgUpdateWorker(etpApp).execute();
									}
								}else{
									logger.info("资源文件下载失败.");
								}
							}else{
								logger.info("更新版本文件解析失败.");
							}
						}else{
							logger.info("更新版本文件下载失败.");
						}
					}else{
						logger.info("资源文件已是最新！");
					}
				}else{
					logger.info("更新信息文件解析失败.");
				}
			}else{
				logger.info("下载失败,请检查网络是否连接.");
			}
		}else{
			logger.info("资源更新目录异常.");
		}
	
		return null;
	}

	/**
	 * Shows "app version(resource version)" in the main frame's current-version label when the
	 * frame and label exist.
	 */
	private void setDybb(){
		if(etpApp.getMainFrame()!= null && etpApp.getMainFrame().getDqbb()!=null){
			etpApp.getMainFrame().getDqbb().setText("当前版本："+CurrentUser.get_Appversion()+"("+CurrentUser.get_Resversion()+")");
		}
	}
}
