/*
 * Launches external support programs as separate processes: an online support client whose path is
 * read from the Windows registry, or a repair tool at a fixed path. The constructors choose the
 * route: they open another dialog, hand this object and a method name ("zxkfProcess" or
 * "yjxfProcess") to LoadingWorker, or call ggjszcProcess directly. The static zxkfPath is first
 * filled when the class loads and is shared by every instance. zxkfProcess and ggjszcProcess fall
 * back to TystConst.URL_ZXKF when it is blank, and that fallback marks the instance as
 * old-version. A nsrsbh set beforehand overrides the current user's value in the launch arguments.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.zxkf.TaxcomWebserviceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystConst;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 在线技术支持类
 */
public class EtpZxkf {
    private final Logger logger = Logger.getLogger(EtpZxkf.class);
    private Window window;
    /**
     * The pattern gives hours, minutes and seconds padded to three digits, so 14:05:09 formats as
     * "1405009"; it is used only as the time part of the generated IMJID.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HHmmsss");
    private String nsrsbh;
    /**
     * Set only by the two-argument constructor; the value 3 makes ggjszcProcess add "silent", and
     * makes it launch nothing when the path fell back to the old-version default.
     */
    private int type;
    /**
     * 标识是否是新版本容器客服
     */
    private boolean isNewVersion = true;
    /**
     * 在线客服程序路径
     */
    public static String zxkfPath = null;

    static {
    	// Runs the registry lookup once when the class loads, so zxkfPath is known before any
    	// constructor runs; it stays null if the lookup finds nothing.
    	initZxkfPath();
	}
    /**
     * 在线技术支持
     * @param window
     */
    public EtpZxkf(Window window) {
        // A vtype of "1" shows CatxDialog with "3" and returns before the window is stored or any
        // process is started.
        if("1".equals(CurrentUser.getVtype())) {
        	new CatxDialog(EtpApp.etpApp, window,"3");
        	return;
        }
        this.window = window;
        // Passes this object and the method name to LoadingWorker with a progress message;
        // zxkfProcess returns a JCMessageBox that is null unless the support service number could
        // not be obtained.
        LoadingWorker zxkf = new LoadingWorker(window, this,"zxkfProcess");
        zxkf.setProcessInfo("系统正在打开在线技术支持窗口，请稍候...");
        zxkf.execute();
    }

    /**
     * 按类型启动：3启动公共技术支持，2先输入纳税人识别号，其他启动一键修复
     * @param window
     * @param zxkfType 启动类型
     */
    public EtpZxkf(Window window,int zxkfType) {
    	// Assigned before the type-3 branch so that ggjszcProcess sees type 3 and adds "silent";
    	// the window is not stored on that path.
    	type=zxkfType;
        if(zxkfType==3){
        	ggjszcProcess();
        	return;
        }
        this.window = window;
        // This is the same test as zxkfType == 2; the identifier dialog opened here later calls
        // setNsrsbh and ggjszcProcess on this object.
        if ("2".equals(zxkfType+"")){
        	NsrsbhInputBox nsrsbhInputBox=new NsrsbhInputBox(window,"提示",this);
        	nsrsbhInputBox.open();
        	return;
        }
        LoadingWorker zxkf = new LoadingWorker(window, this,"yjxfProcess");
        zxkf.setProcessInfo("系统正在启动一键修复，请稍候...");
        zxkf.execute();
    }
    
    /**
     * 启动一键修复进程
     */
    public void yjxfProcess() {
    	try {
    		// Splits URL_YJXF at its last "/" into working directory and program name, so
    		// "C:/tool/fix.exe" gives "C:/tool" and "fix.exe"; a value without "/" makes substring
    		// throw, which is caught and logged.
    		String dir = TystConst.URL_YJXF.substring(0, TystConst.URL_YJXF.lastIndexOf("/"));
	    	String exen =TystConst.URL_YJXF.substring(TystConst.URL_YJXF.lastIndexOf("/")+1);//一键修复程序名称
	    	String str = "cmd /c "+exen;
	    	logger.info("启动一键修复，路径："+dir+"  启动参数："+str);
	    	// cmd /c runs the bare program name with dir as the working directory; the started
	    	// process is not waited on.
	    	Runtime.getRuntime().exec(str,null,new File(dir));
	    	
	    } catch (Exception e) {
	    	logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.yjxfProcess:一键修复错误信息:"+e);
	    }
    }
    
    /**
     * 启动载信客服
     */
    public JCMessageBox zxkfProcess() {
    	// Repeats the registry lookup when the class-load attempt left the path blank.
    	if (StringUtils.isBlank(zxkfPath)){
    		this.initZxkfPath();
    	}
    	// A blank path, or one that is already the default, means no registered client: URL_ZXKF
    	// is used and the old-version branch is taken. Because zxkfPath is static, the assignment
    	// persists and later instances also land here.
    	if (StringUtils.isBlank(zxkfPath) || TystConst.URL_ZXKF.equals(zxkfPath)){
    		isNewVersion = false;
    		zxkfPath = TystConst.URL_ZXKF;
    	}
    	
    	JCMessageBox ms=null;
    	try {
    		//判断如果是最新版本容器，则启动公共技术支持页面，否则启动在线客服
    		if(!isNewVersion){
		    	// The old-version branch needs a service number; when it is null, the public page
		    	// opens for client version "02", and any other version gets a warning box returned
		    	// to the caller.
		    	String eno=TaxcomWebserviceImpl.getTaxcomEno();
		    	if(eno!=null){
				    String dir = zxkfPath.substring(0, zxkfPath.lastIndexOf("/"));
			    	String exen = zxkfPath.substring(zxkfPath.lastIndexOf("/")+1);//载信程序名称
				    List<String> cmd = new ArrayList<String>();
				    // The command goes to exec as a String array, one element per argument, with
				    // the absolute program path first.
				    cmd.add(new File(dir, exen).getAbsolutePath());
				    cmd.add("OMNIANLG=True");
				    cmd.add("IMANLG=True");
				    cmd.add("IMJID="+eno);
				    cmd.add("IMACT=OL");
				    cmd.add("IMPASS=");
				    cmd.add("QDLX=1");
				    // An identifier given through setNsrsbh wins over the logged-in user's; with
				    // neither, no NSRSBH argument is passed. SWJGDM is likewise added only when
				    // non-blank.
				    if (StringUtils.isNotBlank(nsrsbh)){
				    	cmd.add("NSRSBH="+nsrsbh);
				    } else if (StringUtils.isNotBlank(CurrentUser.get_Nsrsbh())) {
				    	cmd.add("NSRSBH="+CurrentUser.get_Nsrsbh());
				    }
				    if (StringUtils.isNotBlank(CurrentUser.get_Gljgdm())){
				    	cmd.add("SWJGDM="+CurrentUser.get_Gljgdm());
				    }
		    	    logger.info("启动在线客服，路径："+dir+"  启动参数："+cmd);
		    	    Runtime.getRuntime().exec(cmd.toArray(new String[0]),null,new File(dir));
			    } else 
		    		//启动公共技术支持页面
			    	if("02".equals(CurrentUser.getCientVersion())){
			    		ggjszcProcess();
			    	}else{
			    		ms=JCMessageBox.createWarningMessageBox(window, "错误", "在线客服服务号注册失败，请联系电子办税服务厅维护人员。",1);
			    	}
    			} else {
		    		//启动公共技术支持页面
			    	ggjszcProcess();
				}
	    	
	    } catch (Exception e) {
	    	logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.zxkfProcess:在线技术支持错误信息:"+e);
	    }
	    // This is null in every case except the failed-registration warning, including when an
	    // exception was caught.
	    return ms;
    }
    
    /**
     * 启动公共技术支持
     */
    public void ggjszcProcess() {
    	if (StringUtils.isBlank(zxkfPath)){
    		this.initZxkfPath();
    	}
    	if (StringUtils.isBlank(zxkfPath) || TystConst.URL_ZXKF.equals(zxkfPath)){
    		isNewVersion = false;
    		zxkfPath = TystConst.URL_ZXKF;
    	}
    	// With type 3 on the default path, the method returns before anything is launched or
    	// logged.
    	if(!isNewVersion && type==3) {//老版本容器不支持供公共启动载信
        	return;
        }
    	try {
    	    String dir = zxkfPath.substring(0, zxkfPath.lastIndexOf("/"));
	    	String exen = zxkfPath.substring(zxkfPath.lastIndexOf("/")+1);//载信程序名称
		    // ranStr is the 7-character time plus the 10 characters from createRadom, for example
		    // "1405009" followed by "3f2a1c9e0b", so each launch gets its own IMJID.
		    String ranStr=sdf.format(new Date())+createRadom();//当前时间+随机数
			List<String> cmd = new ArrayList<String>();
			cmd.add(new File(dir, exen).getAbsolutePath());
			if (type==3){
				cmd.add("silent");
			}
			cmd.add("OMNIANLG=True");
			cmd.add("IMANLG=True");
			cmd.add("IMJID=22222222@im.example/GDDSZXKF-"+ranStr);
			cmd.add("IMACT=OL");
			cmd.add("IMPASS=");
			cmd.add("QDLX=1");
		    if (StringUtils.isNotBlank(nsrsbh)){
		    	cmd.add("NSRSBH="+nsrsbh);
		    } else if (StringUtils.isNotBlank(CurrentUser.get_Nsrsbh())) {
		    	cmd.add("NSRSBH="+CurrentUser.get_Nsrsbh());
		    }
		    if (StringUtils.isNotBlank(CurrentUser.get_Gljgdm())){
		    	cmd.add("SWJGDM="+CurrentUser.get_Gljgdm());
		    }
    	    logger.info("启动在线客服，路径："+dir+"  启动参数："+cmd);
    	    Runtime.getRuntime().exec(cmd.toArray(new String[0]),null,new File(dir));
	    } catch (Exception e) {
	    	logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.ggjszcProcess:在线技术支持错误信息:"+e);
	    }
    }
    
    //创建随机数5位+5位
	private String createRadom(){
		 // Removing the dashes leaves 32 hex characters; the first 5 plus the last 5 give a
		 // 10-character string.
		 String uuid = UUID.randomUUID().toString().replaceAll("-", "");   
		 return uuid.substring(0, 5)+uuid.substring(uuid.length()-5);
	}
	
	/**
     * 从注册表获取在线客服程序路径
     */
    public static void initZxkfPath(){
    	try {
    		// Only the exact value "x64" selects the Wow6432Node key; any other os.arch value
    		// queries the plain key.
    		String version = System.getProperties().getProperty("os.arch");
    		String cmdStr;
    		if ("x64".equals(version)){
    			cmdStr = "reg query \"HKLM\\software\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ContainerTyst-Omni.exe\" /ve";
    		} else {
    			cmdStr = "reg query \"HKLM\\software\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ContainerTyst-Omni.exe\" /ve";
    		}
    		InputStream inputStream = Runtime.getRuntime().exec(cmdStr).getInputStream();
    		InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "GBK");
    		BufferedReader reader = new BufferedReader(inputStreamReader);
    		String str = null;
    		while ((str = reader.readLine()) != null) {
    			// Each output line containing "REG_SZ" replaces zxkfPath with the trimmed text
    			// after that 6-character token, and a later match overwrites an earlier one. With
    			// no match, zxkfPath keeps its previous value. Backslashes become "/" because the
    			// launch methods split the path at its last "/".
    			if (str.contains("REG_SZ")){
    				zxkfPath = str.substring(str.indexOf("REG_SZ")+6).trim();
    				zxkfPath = zxkfPath.replace("\\", "/");
    			}
    		}
    		inputStream.close();
    		reader.close();
    		inputStreamReader.close();
    	} catch (IOException e) {
    		// The IOException is only printed, and zxkfPath is left as it was.
    		e.printStackTrace();
    	}
    }

	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
}
