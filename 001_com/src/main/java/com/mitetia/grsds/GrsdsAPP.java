/*
 * Starts and holds the session of a Swing desktop client, which can be entered in two ways. main
 * runs the no-argument constructor, which loads config and version data, shows a splash dialog and
 * runs UpdateWorker; its done() opens the login window. The constructor taking a Gsnsrxx receives
 * the taxpayer data directly and calls afterLoginSuccess at once. afterLoginSuccess copies
 * taxpayer data into static GrsdsCurrentUser state, prepares a per-taxpayer SQLite database, loads
 * skins and builds MainFrame. GrsdsCurrentUser's SyfsBz flag (0 from the no-argument constructor,
 * 1 from the other) decides data sync, window visibility, tray creation and how exit ends the
 * program.
 */
package com.mitetia.grsds;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.Gsnsrxx;
import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.db.dao.qyxx.QyxxDAO;
import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.grsds.modules.ibaitsutils.IbatisUtils;
import com.mitetia.grsds.modules.sjtb.GrsdsCommDBSjtb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.ui.feature.MainFeature;
import com.mitetia.grsds.ui.login.TystLogin;
import com.mitetia.grsds.ui.login.YjtxDialog;
import com.mitetia.grsds.ui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import com.mitetia.grsds.ui.update.CheckUpdate;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.ui.widget.skin.Skin;
import com.mitetia.grsds.ui.widget.tray.GrsdsTray;
import com.mitetia.etax.common.FileUtil;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.xml.sax.SAXException;

// 入口
public class GrsdsAPP {
	private static Logger log = Logger.getLogger(GrsdsAPP.class);

    /**
     * Keyed by upper-cased skin name, so getSkin lookups ignore case; loadAllSkin replaces the
     * whole map on each call.
     */
    private Map<String, Skin> skinMap;      // 所有皮肤
    public TystLogin loginFrame;
    private MainFeature feature;
    private MainFrame mainFrame;
    private Skin currentSkin;               // 当前皮肤
    private Config config;
    /**
     * The Gsnsrxx constructor assigns this first, before afterLoginSuccess runs; the no-argument
     * constructor assigns it only after the splash and UpdateWorker have been started.
     */
    public static GrsdsAPP grsdsAPP;
    public static GrsdsTray etpTray; // 托盘
    /**
     * Static, so each constructor and setCshxxconfig overwrite the one shared instance.
     */
    private static Config cshxxconfig;
    
    private static Config updateconfig;//更新版本信息
    private Gsnsrxx gsnsrxx;
    private SpalshDialog spalshPane;

	public GrsdsAPP() {
		// SyfsBz 0 makes afterLoginSuccess run data sync, hide the login window and create the
		// tray, and makes exit() call System.exit.
		GrsdsCurrentUser.setSyfsBz(0);
		config = new Config(GrsdsConst.CONFIG_PATH);
		IbatisUtils.loadBasicXml();
		cshxxconfig = new Config(GrsdsConst.CONFIG_DIR+"/cshxx_config.properties");
		String apptype=PropertiesConfigManager.getProperty("apptype", "");
		// The default is an empty string, so a missing Grsds_version property makes
		// Integer.valueOf throw and construction stops here.
		GrsdsCurrentUser.setVersionBz(Integer.valueOf(PropertiesConfigManager.getProperty("Grsds_version", "")));
		GrsdsCurrentUser.setAppType(apptype);
		
		
		updateconfig = new Config(GrsdsConst.CONFIG_DIR+"/dzbsgs_update.properties");
		//系统版本，程序版本，资源版本
        GrsdsCurrentUser.setAppversion(updateconfig.getProperty("App_version", ""));
        GrsdsCurrentUser.setApp_version(updateconfig.getProperty("App_version"));
        GrsdsCurrentUser.setResversion(updateconfig.getProperty("Resource_version", ""));
        GrsdsCurrentUser.setResource_version(updateconfig.getProperty("Resource_version"));
		
		
		
		// The splash must exist before initEtpApp, because UpdateWorker writes to its label and
		// hides it when done.
		spalshPane = new SpalshDialog(this);
		initEtpApp();
		grsdsAPP = this;
	}
	
	public GrsdsAPP(Gsnsrxx gsnsrxx) {
		grsdsAPP = this;
		this.gsnsrxx = gsnsrxx;
		config = new Config(GrsdsConst.CONFIG_PATH);
		cshxxconfig = new Config(GrsdsConst.CONFIG_DIR+"/cshxx_config.properties");
		// SyfsBz 1 keeps MainFrame hidden and makes exit() only dispose the window; LxBz 0 keeps
		// setCurrentUserData from taking its local-database branch.
		GrsdsCurrentUser.setSyfsBz(1);
		GrsdsCurrentUser.setLxBz(0);
		IbatisUtils.loadBasicXml();
		IbatisUtils.loadQyxxXml(gsnsrxx.getDjxh());
		// setCurrentUserData runs twice on this path, since afterLoginSuccess calls it again.
		setCurrentUserData();
		JCMessageBox box = afterLoginSuccess();
		// box is the first pane's message, the error box built by afterLoginSuccess, or null.
		if(box != null){
			box.open();
		}
	}
	
	/**
	 * Fills GrsdsCurrentUser from gsnsrxx when it is set; otherwise, only when LxBz is 1, from the
	 * first local record matching the current nsrsbh. If neither applies, nothing changes.
	 */
	private void setCurrentUserData(){
		if(gsnsrxx != null){
			GrsdsCurrentUser.setDjxh(gsnsrxx.getDjxh()); 
	  		log.info("----------  开始打印从电厅接受到的参数----Start");
	  		log.info("登记序号:"+gsnsrxx.getDjxh());
	  		GrsdsCurrentUser.setNsrsbh(gsnsrxx.getNsrsbh());
	  		log.info("纳税人识别号:"+gsnsrxx.getNsrsbh());
	  		// Runs as soon as Djxh is known, so the per-taxpayer config and database exist before
	  		// the later fields and queries.
	  		this.genUserDB(GrsdsCurrentUser.getDjxh());
	  		// Angle brackets become full-width characters, so the name cannot be read as markup
	  		// where text is shown as HTML, as this class's message boxes do.
	  		GrsdsCurrentUser.setNsrmc(gsnsrxx.getNsrmc().replaceAll("<","＜").replaceAll(">", "＞"));
	  		log.info("纳税人名称:"+gsnsrxx.getNsrmc());
	  		GrsdsCurrentUser.setDlyh(gsnsrxx.getDlyh());
	  		log.info("登陆用户:"+gsnsrxx.getDlyh());
	  		GrsdsCurrentUser.setServer_Date(gsnsrxx.getServiceDate());
	  		log.info("服务器时间:"+gsnsrxx.getServiceDate());
	  		
	  		// Derives the collecting-office code when it is blank and the tax-office code has more
	  		// than 7 characters: for example "ABCDEFGHIJK" gives "ABCDEFG" + "0000" =
	  		// "ABCDEFG0000".
	  		if(StringUtils.isBlank(StringUtils.trimToEmpty(gsnsrxx.getZgzsjgbm()))
	  				&& StringUtils.isNotBlank(StringUtils.trimToEmpty(gsnsrxx.getZgswjgbm()))
	  				&& StringUtils.trimToEmpty(gsnsrxx.getZgswjgbm()).length()>7){
	  			String zgzsjgdm = gsnsrxx.getZgswjgbm().substring(0,7)+"0000";
	  			gsnsrxx.setZgzsjgbm(zgzsjgdm);
	  		}
	  	
  			GrsdsCurrentUser.setZgzsjgbm(StringUtils.trimToEmpty(gsnsrxx.getZgzsjgbm()));
	  		log.info("主管征收机关代码:"+StringUtils.trimToEmpty(gsnsrxx.getZgzsjgbm()));
	  		log.info("主管征收机关名称:"+StringUtils.trimToEmpty(gsnsrxx.getZgzsjgmc()));
	  		
	  		GrsdsCurrentUser.setZgswjgbm(StringUtils.trimToEmpty(gsnsrxx.getZgswjgbm()));
	  		GrsdsCurrentUser.setZgswjgmc(StringUtils.trimToEmpty(gsnsrxx.getZgswjgmc()));
	  		log.info("主管税务机关代码:"+StringUtils.trimToEmpty(gsnsrxx.getZgswjgbm()));
	  		log.info("主管税务机关名称:"+StringUtils.trimToEmpty(gsnsrxx.getZgswjgmc()));
	  		GrsdsCurrentUser.setZgswskfjdm(StringUtils.trimToEmpty(gsnsrxx.getZgswskfjdm()));
	  		GrsdsCurrentUser.setZgswskfjmc(StringUtils.trimToEmpty(gsnsrxx.getZgswskfjmc()));
	  		log.info("主管税务所（科、分局）代码:"+StringUtils.trimToEmpty(gsnsrxx.getZgswskfjdm()));
	  		log.info("主管税务所（科、分局）名称:"+StringUtils.trimToEmpty(gsnsrxx.getZgswskfjmc()));
	  		
	  		GrsdsCurrentUser.setDjzclx(StringUtils.trimToEmpty(gsnsrxx.getDjzclxdm()));
	  		log.info("登记注册类型:"+StringUtils.trimToEmpty(gsnsrxx.getDjzclxdm()));
	  		GrsdsCurrentUser.setLsgxdm(StringUtils.trimToEmpty(gsnsrxx.getLsgxdm()));
	  		log.info("隶属关系代码:"+StringUtils.trimToEmpty(gsnsrxx.getLsgxdm()));
	  		
	  		GrsdsCurrentUser.setHydm(StringUtils.trimToEmpty(gsnsrxx.getHydm()));
	  		log.info("隶属关系代码:"+StringUtils.trimToEmpty(gsnsrxx.getHydm()));
	  		GrsdsCurrentUser.setSsglyDm(StringUtils.trimToEmpty(gsnsrxx.getSsglydm()));
	  		log.info("税收管理员代码:"+StringUtils.trimToEmpty(gsnsrxx.getSsglydm()));
	  		
	  		GrsdsCurrentUser.setSkssswjgDm(StringUtils.trimToEmpty(gsnsrxx.getSkssswjgDm()));
	  		log.info("税款所属税务机构代码:"+StringUtils.trimToEmpty(gsnsrxx.getSkssswjgDm()));
	  		
	  		GrsdsCurrentUser.setLrrDm(StringUtils.trimToEmpty(gsnsrxx.getLrrDm()));
	  		log.info("录入人代码:"+StringUtils.trimToEmpty(gsnsrxx.getLrrDm()));
	  		
	  		// A blank apptype from gsnsrxx falls back to "1", overriding the value the no-argument
	  		// constructor read from properties.
	  		if(StringUtils.isNotBlank(gsnsrxx.getApptype())){
	  			GrsdsCurrentUser.setAppType(gsnsrxx.getApptype());
	  		}else{
	  			GrsdsCurrentUser.setAppType("1");
	  		}
	  		GrsdsCurrentUser.setYhlx(gsnsrxx.getYhlx());
	  		log.info("用户类型:"+StringUtils.trimToEmpty(gsnsrxx.getYhlx()));
	  		log.info("旧用户类型:"+gsnsrxx.getJyhlx());
	  		
	  		//判断是否具有单位缴款信息查询权限
	  		if("01".equals(gsnsrxx.getCientVersion())) {
	  		    GrsdsCurrentUser.setCxmxqx(true);
	  		}else if("03".equals(GrsdsCurrentUser.getYhlx())){
	  			GrsdsCurrentUser.setCxmxqx(true);
	  		}else if("00".equals(GrsdsCurrentUser.getYhlx())){
	  			//根据旧用户类型判断
	  		   if(gsnsrxx.getJyhlx() != null){
	  		       if(gsnsrxx.getJyhlx().contains("03")){
	  		           GrsdsCurrentUser.setCxmxqx(false);
	  		       }else{
	  		           GrsdsCurrentUser.setCxmxqx(true);
     		       }
	  		   }else{
     		       GrsdsCurrentUser.setCxmxqx(true);
	  		   }
	  		   
	  		}
	  		
	  		
	  		GrsdsCxUtil.cxYxhzsb();
	  		
	  		log.info("apptype:"+StringUtils.trimToEmpty(gsnsrxx.getApptype()));
	  		
	  		log.info("----------结束打印从电厅接受到的参数----End");
	  		GrsdsCurrentUser.setVtype(gsnsrxx.getVtype());
	  		GrsdsCurrentUser.setSwryzh(gsnsrxx.getSwryzh());
	  		// Any vtype other than "0", including null, grants the permission whatever the rules
	  		// above decided.
	  		if(!"0".equals(GrsdsCurrentUser.getVtype())){
	  			GrsdsCurrentUser.setCxmxqx(true);
	  		}
	  		log.info("版本类型:"+("0".equals(gsnsrxx.getVtype()) ? "纳税人员版" : "税管员版"));
	  		GrsdsCurrentUser.setYkwkbj(StringUtils.trimToEmpty(gsnsrxx.getYkwkbj()));
	  		log.info("应扣未扣标记:"+StringUtils.trimToEmpty(gsnsrxx.getYkwkbj()));
	  		
		}else if(GrsdsCurrentUser.getLxBz() ==1 ){
			NfGsQyxx qyxx = new NfGsQyxx();
			qyxx.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
			List<NfGsQyxx> qyxxlist = QyxxDAO.queryQyxxList(qyxx);
			
			
			GrsdsCurrentUser.setServer_Date(new Date());
			GrsdsCurrentUser.setNsrmc(qyxxlist.get(0).getNsrmc());
			GrsdsCurrentUser.setDjxh(qyxxlist.get(0).getDjxh()); 
			GrsdsCurrentUser.setNsrsbh(qyxxlist.get(0).getNsrsbh());
			GrsdsCurrentUser.setDlyh("admin");
			GrsdsCurrentUser.setZgzsjgbm(qyxxlist.get(0).getZgzsjgdm());
	  		GrsdsCurrentUser.setZgswjgbm(qyxxlist.get(0).getZgswjgdm());
	  		GrsdsCurrentUser.setZgswjgmc(qyxxlist.get(0).getZgswjgmc());
	  		GrsdsCurrentUser.setZgswskfjdm(qyxxlist.get(0).getZgswskfjdm());
	  		GrsdsCurrentUser.setZgswskfjmc(StringUtils.trimToEmpty(qyxxlist.get(0).getZgswskfjmc()));
  			GrsdsCurrentUser.setDjzclx(qyxxlist.get(0).getZclx());
  			GrsdsCurrentUser.setLsgxdm(qyxxlist.get(0).getLsgxdm());
  			GrsdsCurrentUser.setHydm(qyxxlist.get(0).getHydm());
  			GrsdsCurrentUser.setSsglyDm(qyxxlist.get(0).getSsglydm());
  			GrsdsCurrentUser.setSkssswjgDm(qyxxlist.get(0).getSkssswjgdm());
  			GrsdsCurrentUser.setLrrDm(StringUtils.trimToEmpty(qyxxlist.get(0).getLrrdm()));
  			
  			// genUserDB is not called on this branch; only the mapping for the chosen djxh is
  			// loaded.
  			IbatisUtils.loadQyxxXml(GrsdsCurrentUser.getDjxh());
		}
		
	}

    /**
     * Loads skins and builds MainFrame with its skin applied, but leaves the frame hidden.
     */
    public void loadConfig() {
        loadAllSkin();
        mainFrame = new MainFrame(this);
        mainFrame.getFixedSkin().initSkin();
        mainFrame.setVisible(false);
    }
    
    
	/**
	 * JRE and UI settings are applied before any component exists; the app is then built on the
	 * event dispatch thread.
	 */
	public static void main(String[] args) {
		log.info("设置jre参数");
		// Turns off DirectDraw in Java2D on Windows.
		System.setProperty("sun.java2d.noddraw", "true"); 
	    UIUtil.setPopupMenuConsumeEventOnClose(false); // 关闭弹出菜单不吃事件
	    UIUtil.initToolTipForSystemStyle();
	    UIUtil.hideInputRect(); // 隐藏小键盘
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new GrsdsAPP();
            }
        });
	}
    
        
    
    /**
     * doInBackground only sets the splash text; done() runs on the event thread after it, creates
     * the login window and hides the splash.
     */
    private class UpdateWorker extends SwingWorker<Void, Void>{
    	private CheckUpdate cu;//更新
    	private int updateflag;
    	private JCMessageBox box = null; 
    	public UpdateWorker(){
    		cu = new CheckUpdate(GrsdsAPP.this);
    	}
		@Override
		protected Void doInBackground() throws Exception {
			spalshPane.getLabel().setText("正在进入系统，请稍候...");
			return null;
		}
		@Override
		protected void done() {
			loginFrame = new TystLogin(GrsdsAPP.this); 
			spalshPane.setVisible(false);
		}
    }
    
    /**
     * The default skin is always present. A subdirectory becomes a skin only if normal.png,
     * blur.png and preview.png all exist as files in it. A missing root leaves only the default.
     */
    public void loadAllSkin() {
        skinMap = new TreeMap<String, Skin>(); // 键为大写皮肤名
        Skin defaultSkin = new Skin("默认皮肤");        // 默认皮肤
        skinMap.put(defaultSkin.getName().toUpperCase(), defaultSkin);

        File skinRoot = new File(GrsdsConst.SKIN_DIR);
        if (!skinRoot.exists() || !skinRoot.isDirectory()) return;

        File[] skinDirs = skinRoot.listFiles();
        int count = 0;
        for (File skinDir : skinDirs) {
           if (skinDir.isDirectory()) {
               String name = skinDir.getName();
               String path = skinDir.getPath();
               File file = new File(path + GrsdsConst.FILE_SEP + "normal.png");
               if (!file.exists() || !file.isFile()) continue;
               file = new File(path + GrsdsConst.FILE_SEP + "blur.png");
               if (!file.exists() || !file.isFile()) continue;
               file = new File(path + GrsdsConst.FILE_SEP + "preview.png");
               if (!file.exists() || !file.isFile()) continue;
               // A directory whose upper-cased name matches an existing key replaces that entry
               // but still counts toward the limit.
               skinMap.put(name.toUpperCase(), new Skin(name));
               count++;
               // Only accepted directories count, so at most 13 found skins are added beside the
               // default.
               if (count >= 13) break;
           }
        }
    }

    /**
     * A null skin means the default skin. mainFrame must already be built, since the background
     * image is set on it without a check.
     */
    public void changeSkin(final Skin newSkin, final boolean save) {
    	if(mainFrame != null) mainFrame.getFixedSkin().clearSelected();
    	Skin usedSkin;
		if(newSkin == null){
			usedSkin = skinMap.get("默认皮肤".toUpperCase());
		}else{
			usedSkin = newSkin;
		}
		
		
		Image image = usedSkin.getImage();
		Image blurImage = usedSkin.getBlurImage();
		// The blur image is converted to a BufferedImage; a skin without one passes null.
		mainFrame.setBackgroundImage(image, blurImage == null ? null : UIUtil.toBufferedImage(blurImage, null));
		image = null;
		blurImage = null;
        
        // Without save this only previews the skin: currentSkin, the selection marks and Skin_Name
        // stay unchanged.
        if(save) {
        	for (Skin skin : skinMap.values()) {
        		skin.setSelected(skin == usedSkin);
        	}
        	currentSkin = usedSkin;
        	config.savePropertie("Skin_Name", currentSkin.getName());  
        }
    }

    public void exit(){
    	JCMessageBox box = JCMessageBox.createQuestionMessageBox(getMainFrame(), "退出", "您确认退出广东省地方税务局电子办税服务厅(个税版)吗？");
		// Proceeds only when the question box returns 4; any other result leaves the program
		// running.
		if(box.open() == 4){
			// With SyfsBz 1 only the main window is disposed and the JVM keeps running; with 0 the
			// process ends.
			if(GrsdsCurrentUser.getSyfsBz() == 1){
				this.getMainFrame().dispose();
			}else{
				System.exit(0);
			}
		}
    }
    
    /**
     * Creates <djxh>.xml and <djxh>.db from the common templates only when they are missing, then
     * loads the mapping for djxh. For djxh "123", the url property in the copy of common.xml
     * becomes jdbc:sqlite:data/123.db.
     */
    public static void genUserDB(String djxh){
		String confxml = GrsdsConst.DATA_CONF_DIR + GrsdsConst.FILE_SEP + djxh + ".xml";
		String userdb = GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP + djxh + ".db";
		org.dom4j.io.SAXReader reader = null;
		if(!FileUtil.getState(confxml)){
			try {
				reader = new org.dom4j.io.SAXReader();
				reader.setValidation(false);
				// External DTDs are not fetched, so parsing common.xml needs no DTD file or
				// network.
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document doc = reader.read(new File(GrsdsConst.DATA_CONF_DIR + GrsdsConst.FILE_SEP + "common.xml"));
				List<Element> pros = doc.getRootElement().element("environments").element("environment").element("dataSource").elements("property");
				if(pros != null && !pros.isEmpty()){
					for(Element pro : pros){
						if(pro.attribute("name").getText().equals("url")){
							pro.attribute("value").setValue("jdbc:sqlite:data/" + djxh + ".db");
							break;
						}
					}
					// Written only when dataSource has properties; with no url property the
					// template is saved unchanged.
					FileUtil.stringToFile(doc.asXML(), confxml, "UTF-8");
				}
			} catch (DocumentException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		}
		
		if(!FileUtil.getState(userdb)){
			FileUtil.copyFile(GrsdsConst.DATA_DIR + GrsdsConst.FILE_SEP + "common.db", userdb);
		}
		
		IbatisUtils.loadQyxxXml(djxh);
	}

    public Config getConfig() {
        return config;
    }

    public Skin getSkin(String name) {
        return skinMap.get(name.toUpperCase());
    }

    public Skin getCurrentSkin() {
        return currentSkin;
    }

    public Map<String, Skin> getAllSkins() {
       return skinMap;
    }

    public Image getBannerImg() {
        // The banner image is scaled to 500 by 72.
        return EtpUtil.getImageBySize("login/tyst/etp_tyst_banner.jpg", new Dimension(500, 72));
    }
    
    public MainFrame getMainFrame(){
    	return mainFrame;
    }

	public static Config getCshxxconfig() {
		return cshxxconfig;
	}
	
	public void setSpalshPane(SpalshDialog spalshPane){
		this.spalshPane = spalshPane;
	}
	
	private void initEtpApp(){
		log.info("检测是否有可用更新");
		// Starts the worker and returns at once; the login window appears only when the worker's
		// done() runs.
		new UpdateWorker().execute();
	}
	
	/**
	 * Order: user data, sync (SyfsBz 0 only), hide login, skins, MainFrame, first pane, skin,
	 * visibility and tray, warning text, hide splash. Any exception becomes an error box with the
	 * exception as detail. The caller opens the returned box, which may be null.
	 */
	public JCMessageBox afterLoginSuccess(){
		JCMessageBox box = null;
		try{
			//更新登记序号，纳税人名称等相关信息
	  		setCurrentUserData();
	  		if(GrsdsCurrentUser.getSyfsBz() == 0){
	  			GrsdsCommDBSjtb.sjtbExec();
	  		}
	  		log.info("afterLoginSuccess getSyfsBz:"+GrsdsCurrentUser.getSyfsBz());
			if(GrsdsCurrentUser.getSyfsBz() == 0){
				log.info("loginFrame setVisible false ");
				// loginFrame must exist on this path; with SyfsBz 0 it was created by
				// UpdateWorker.done() or loginTyst.
				loginFrame.setVisible(false);
			}
			
	  		 log.info("打开主界面并初始化系统托盘");
	  		// Skins are loaded before MainFrame is built and its fixed skin is initialised.
	  		loadAllSkin();
	  		mainFrame = new MainFrame(this);
			box = mainFrame.initFirstEtpPane();
			 mainFrame.getFixedSkin().initSkin();
			if(GrsdsCurrentUser.getSyfsBz() == 1){
	  			mainFrame.setVisible(false);
	  		}else{
		  		mainFrame.setVisible(true);
		  		etpTray = new GrsdsTray(this);
		  		
		  		// The warning text is read as GBK and shown in a dialog only when it is not blank.
		  		if(GrsdsCurrentUser.getSyfsBz() == 0 && FileUtil.getState(GrsdsConst.UPDATE_TEMP+"warnmessage.txt")){
		  			String yjmessage = FileUtil.fileToString(GrsdsConst.UPDATE_TEMP+"warnmessage.txt","GBK");
			  		if(StringUtils.isNotBlank(yjmessage)){
			  			GrsdsCurrentUser.setWarnmessage(yjmessage);
			  			new YjtxDialog(GrsdsAPP.grsdsAPP.getMainFrame());
			  		}
		  		}
	  		}
	  		
			// The null check matters on the Gsnsrxx path, which never creates a splash.
			if(spalshPane != null) spalshPane.setVisible(false);
	    }catch(Exception e){
	  		e.printStackTrace();
	  		box = JCMessageBox.createErrorMessageBox(loginFrame, "错误", "<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
	  		box.setDetailMess(e+"");
	  	}
		return box;
		
	}
	

	
	/**
	 * With flag set, a box variant taking 3 is built. Child 3 of the JImagePane at content-pane
	 * index 1 is relabelled "网络设置" and opens network settings over the splash. This depends on
	 * JCMessageBox's component layout, so a layout change breaks the casts.
	 */
	public JCMessageBox createNormalBox(String info,boolean flag){
		JCMessageBox box = null;
		if(flag){
			box=JCMessageBox.createInformationMessageBox(spalshPane, "提示", info, 3);
			JCButton wlsz = (JCButton)((JImagePane) box.getContentPane().getComponent(1)).getComponent(3);
			wlsz.setText("网络设置");
			wlsz.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new WlszSettingDialog(spalshPane);
				}
			});
		}else{
			box = JCMessageBox.createInformationMessageBox(spalshPane, "提示", info);
		}
		box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
  	    box.setModal(true);
		return box;
	}
	
	public static Config getUpdateconfig() {
		return updateconfig;
	}

	public SpalshDialog getSpalshPane() {
		return spalshPane;
	}
	
	/**
	 * Unlike UpdateWorker.done(), which only hides the splash, this disposes it after creating the
	 * login window.
	 */
	public void loginTyst(){
		loginFrame = new TystLogin(this); 
		spalshPane.dispose();
	}

	public static void setCshxxconfig(Config cshxxconfig) {
		GrsdsAPP.cshxxconfig = cshxxconfig;
	}
	
}
