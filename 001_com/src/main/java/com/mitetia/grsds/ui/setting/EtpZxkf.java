/*
 * Starts external programs through cmd /c. Each program comes from a path constant in TystConst,
 * split at its last slash into a working folder and a program name. The two-argument constructor
 * picks one launch method by type and hands its name to a LoadingWorker over the given window; the
 * launch methods can also be called directly. Failures are only logged.
 */
package com.mitetia.grsds.ui.setting;

import com.mitetia.grsds.ui.login.TystConst;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * 在线客服类.
 */
public class EtpZxkf {
	private final Logger logger = Logger.getLogger(EtpZxkf.class);
	
	private Window window;
	
	/**
	 * HH and mm give hours and minutes, and sss gives seconds padded to three digits, so 09:05:07
	 * formats as 0905007.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("HHmmsss");
	
	public EtpZxkf(Window window){
		this.window = window;
	}
	
	public EtpZxkf(Window window,int type){
		this.window = window;
		String method = null;
		// Type 1 selects the repair launcher and type 2 the support launcher; both show the same
		// progress text.
		switch (type) {
		case 1:
			//一键修复调用方法.
			method = "yjxfProcess";
			break;
		case 2:
			//客服在线调用方法.
			method = "ggjszcProcess";
			break;
		}
		LoadingWorker zxkf = new LoadingWorker(window,this,method);
		zxkf.setProcessInfo("系统正在启动一键修复，请稍候...");
		zxkf.execute();
	}
	
	public void yjxfProcess(){
		try{
			// Splitting at the last slash turns a/b/run.exe into folder a/b and program run.exe; a
			// path with no slash throws here, and that exception only reaches the log.
			String dir = TystConst.URL_YJXF.substring(0,TystConst.URL_YJXF.lastIndexOf("/"));
			String exen = TystConst.URL_YJXF.substring(TystConst.URL_YJXF.lastIndexOf("/")+1);
			String str = "cmd /c "+exen;
			logger.info("启动一键修复，路径："+dir+"  启动参数："+str);
			Runtime.getRuntime().exec(str, null, new File(dir));
		}catch(Exception e){
			logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.yjxfProcess:一键修复错误信息:"+e);
		}
	}
	
	public JCMessageBox zxkfProcess(){
		return null;
	}
	
	/**
	 * 调用在线客服程序.
	 */
	public void ggjszcProcess(){
		try{
			String addPath = TystConst.URL_ZXKF;
			String dir = addPath.substring(0,addPath.lastIndexOf("/"));
			String exen = addPath.substring(addPath.lastIndexOf("/")+1);
			// Seven time characters plus ten random ones make a seventeen-character suffix.
			String ranStr = sdf.format(new Date()) + createRadom() ;
			String str = "cmd /c "+exen + " OMNIANLG=True IMANLG=True IMJID=22222222@im.vendor.example/GDDSZXKF-"+ranStr+" IMACT=OL IMPASS=";
			logger.info("启动在线客服，路径："+dir+"  启动参数："+str);
			Runtime.getRuntime().exec(str, null, new File(dir));
		}catch(Exception e){
			logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.ggjszcProcess:在线技术支持错误信息:"+e);
		}
	}
	
	/**
	 * 生成10位的随机字符串.
	 * @return string.
	 */
	private String createRadom(){
		// With its four hyphens removed a UUID string has 32 hex digits, and the first five plus
		// the last five give the ten characters.
		final String uuid = UUID.randomUUID().toString().replaceAll("-", "");
		return uuid.substring(0, 5) + uuid.substring(uuid.length()-5);
	}
}
