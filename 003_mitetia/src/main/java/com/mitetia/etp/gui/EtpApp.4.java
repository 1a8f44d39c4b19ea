package com.mitetia.etp.gui;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.zxkf.SendsmsServiceImpl;
import com.mitetia.etax.bizimpl.dfsq.model.DfsqUser;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.agent.vo.AgentClientVo;
import com.mitetia.etp.gui.dfsq.DfsqSjtb;
import com.mitetia.etp.gui.login.EtpLoginFCAMgr;
import com.mitetia.etp.gui.login.LoginSyncTimer;
import com.mitetia.etp.gui.login.QyYhSq;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.qyfp.GrsfWbWebFrame;
import com.mitetia.etp.gui.setting.EtpTray;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.setting.LxrxxTxBox;
import com.mitetia.etp.gui.setting.SpalshDialog;
import com.mitetia.etp.gui.setting.TipWindow;
import com.mitetia.etp.gui.skin.Skin;
import com.mitetia.etp.gui.startupLogin.StartupLogin;
import com.mitetia.etp.gui.update.WbSjtxDialog;
import com.mitetia.etp.gui.update.WbtxDialogForNanSha;
import com.mitetia.etp.gui.update.WxtsUtil;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.etp.gui.yhgl.AddYhDialog;
import com.mitetia.etp.gui.yhgl.YhglFrame;
import com.mimeren.etax.ukey.GdctUkey;
import com.google.gson.Gson;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EtpApp {

    public static Logger log = Logger.getLogger(EtpApp.class);
    
    private Config config;
    
    private MainFrame mainFrame;
    
    public static EtpTray etpTray; //系统托盘

    private TystLogin loginFrame;

    private Map<String, Skin> skinMap; //登录皮肤

    private Skin currentSkin; //当前使用的皮肤

    private Timer gcTimer; //垃圾回收定时器
    
    private List<NsrzhYhxx> yhxxs;//用户信息list，多用户用
    
    private List<NsrzhYwgnmkdy>  nsrzhYwgnmkdyList;
    
    public SpalshDialog spalshPane;
    
    public static StartupLogin startupLogin;

    private LoginSyncTimer sessionTimer;
    
    public static EtpApp etpApp;

    public static AgentClientVo agent;

    private JCButton lxrxxButton;
    
    /**
     * 登录成功之后续处理
     */
    public JCMessageBox afterLoginSuccess() {
    	
        JCMessageBox box = null;
        try {
        	
        	EtpLoginFCAMgr.setQjblAfterDl();
            log.info("登录成功加载皮肤资源");
            // 载入所有皮肤
            //首页要用皮肤展示
            this.loadAllSkin();
            // 推送得法社区信息
            log.info("推送得法社区数据");
            this.dyDfsqyhjk();
            // 打开主界面并初始化系统托盘
            log.info("打开主界面并初始化系统托盘");
            this.mainFrame = new MainFrame(this);
            log.info("准备及进入initFirstEtpPane");
            box = this.mainFrame.initFirstEtpPane();
            log.info("初始化完毕FirstEtpPane");
            //判断是否需要展现电子办税协议
            if (CurrentUser.isQdDzbsxy()) {
                    //启动电子办税须知
                   XyFrame xyframe = new XyFrame(this.mainFrame.getEtpApp());
                   ModelUtil.newInstance().setModel(this.mainFrame, xyframe);
            }
            //多用户时更新系统参数
            if(this.yhxxs.size() > 1) {
            	XtcsVO cs = new XtcsVO();
            	cs.setCsbm("004");
            	cs.setXybz("1");
                cs.setCsz(CurrentUser.get_Email());
            	SpringBeanManager.yhsqService.updateXtcs(cs);
            }
            
            if (box == null) {
                // 系统托盘初始化
                log.info("准备EtpTray初始化");
                etpTray = new EtpTray(this);
                // 启动垃圾回收
                this.startGC();
                
                //启动信息同步
                sessionTimer = new LoginSyncTimer(600000);
                sessionTimer.startSchedule();
                
                this.mainFrame.getFixedSkin().initSkin();
                log.info("温馨提醒消息获取开始");
                WxtsUtil.getWxtsInfo();
                Config config = new Config(EtpConst.CONFIG_DIR + "/uploadUrl.properties");
                String llbz = config.getProperty("llbz", "2");
                if("02".equals(CurrentUser.getCientVersion()) && "0".equals(CurrentUser.getVtype()) && "2".equals(llbz) 
                		&& CurrentUser.getZgswj_dm() != null && !CurrentUser.getZgswj_dm().startsWith("24406") 
                		&& WxtsUtil.isShowCAPanel()) {
                	SwingUtilities.invokeLater(new Runnable(){
	                        public void run() {
	                         @SuppressWarnings("unused")
							WbSjtxDialog wbtx = new WbSjtxDialog(etpApp);
	                        }
               		 });
                } 
				if (WxtsUtil.getDatas() != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							@SuppressWarnings("unused")
							WbtxDialogForNanSha wtx = new WbtxDialogForNanSha(etpApp, WxtsUtil.getDatas());
						}
					});
				}
                // 获取联系人信息
                if (StringUtils.isNotBlank(CurrentUser.getKzztdjlxdm()) && "1110".equals(CurrentUser.getKzztdjlxdm()) && "0".equals(CurrentUser.getVtype())) {
                	String lxrUrl = CurrentUser.getLoginCheckUrl() + "/security/nsrlxfs/nsrlxfsGxBZ.do?from=dzswj&DZSWJ_TGC=" + CurrentUser.get_Jsessionid();
                	String lxrStr = EtpUtil.getResultFromWB(lxrUrl);
                	if (StringUtils.isNotBlank(lxrStr)) {
                		try {
	                		Gson gson = new Gson();
	                		final Map<String, String> map = gson.fromJson(lxrStr, HashMap.class);
	                		if ("N".equals(map.get("gxBz"))){
	                			if(lxrxxButton != null) lxrxxButton.setVisible(true);
	                			final String lxrxxqrUrl = CurrentUser.getLoginCheckUrl() + "/security/nsrlxfs/nsrlxfsGx.do?from=dzswj&DZSWJ_TGC=" + CurrentUser.get_Jsessionid();
		                		SwingUtilities.invokeLater(new Runnable(){
		                            public void run() {
		                		     new LxrxxTxBox(mainFrame, "提示", lxrxxqrUrl, map).open();
		                           }
		                		 });
	                		}
                		} catch (Exception e) {
                			log.error("联系人信息确认失败");
                		}
                	}
                }
                
                log.info("温馨提醒消息获取结束");
                if ("0".equals(CurrentUser.getVtype())) {
                    if (yhxxs.size() > 1) {
                        if (this.loginFrame != null)
                            this.loginFrame.disposeAfterSuccess();
                    } else if (String.valueOf(CurrentUser.get_CAUser()).equals("0")) {
                        this.mainFrame.getFixedSkin().initSkin();
                        if (this.loginFrame != null)
                            this.loginFrame.disposeAfterSuccess();
                    } else {
                        this.spalshPane.dispose();
                    }
                    if (this.spalshPane != null) {
                        this.spalshPane.setVisible(false);
                    }
                    // 显示主界面
                    this.mainFrame.visible();

                    if(StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())){
                        //企业授权信息列表
                        if(CurrentUser.get_QySqYhList().size()>0){
                            new QyYhSq(etpApp);
                        }else{
                            int i=0;//默认是否
                            JCMessageBox Msgbox = JCMessageBox.createQuestionMessageBox(getMainFrame(), "提示",
                                "尊敬的纳税人：<br>&nbsp;&nbsp;&nbsp;&nbsp;从2018年7月1日起，在广东省电子税务局需"+
                                "实名认证后才能办理涉税(费)业务。届时将停用此类账号登录方式，为了不影响您办理业务，"+
                                "您可点击“是”注册广东省电子税务局账号并完成实名，建立和纳税人的委托关系，"+
                                "感谢您的配合，谢谢。");
                            final JImagePane panel=(JImagePane) Msgbox.getContentPane().getComponent(1);
                           final JCButton tc=(JCButton) panel.getComponent(1);
                            tc.setText("是");
                            tc.addActionListener(new ActionListener(){
                                @Override
                                public void actionPerformed(ActionEvent e) {
                                    	GrsfWbWebFrame wb = new GrsfWbWebFrame(etpApp, "");
									Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
									String url = config.getProperty("dzswj2url") + "/xxmh/html/reg.html";
									wb.openDzswjWeb(url);
									etpApp.getMainFrame().dispose();
                                }
                            });
                            Msgbox.setModal(true);
                            i = Msgbox.open(); 
                        }
                        
                    }
                    // 需要时弹出联系人录入页面
                    if (this.mainFrame.checkLxr()){
                        this.mainFrame.lxrDialog().open();
                    }
                    //用户主账户信息补全
                    if (String.valueOf(CurrentUser.get_Zzhbs()).equals("1")
                            && String.valueOf(CurrentUser.get_CAUser()).equals("1")
                            && String.valueOf(CurrentUser.get_Yhyddh()).equals("")
                            && CurrentUser.is_Dlbz()) {
                        box = JCMessageBox
                                .createQuestionMessageBox(
                                        this.mainFrame,
                                        "用户主账户信息补全",
                                        "尊敬的纳税人，您好：<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;我局正大力构建以广东省电子税务局税(费)客户端为涉税信息主通道的新型服务和管理体系，为了能及时了解您的办税需求，进一步提高服务质量，请您填写主账号的信息，谢谢您的支持。");
                        int option = box.open();
                        if (option == 4) {
                            // 弹窗打开用户修改页面
                            YhglFrame yhgl = new YhglFrame(this,false);
                            YhglYhxxInfoVO yhxxvo = new YhglYhxxInfoVO();
                            yhxxvo.setYhbh(CurrentUser.get_Yhbh());
                            yhxxvo.setEmail(CurrentUser.get_Email());
                            yhxxvo.setNsrmc(CurrentUser.get_Nsrmc());
                            yhxxvo.setDsdjxh(CurrentUser.get_Djxh());
                            yhxxvo.setYhmm(CurrentUser.get_Password());
                            yhxxvo.setXm(CurrentUser.get_Dlmc());
                            yhxxvo.setZzhbs(CurrentUser.get_Zzhbs());
                            yhgl.setAddYhDialog(new AddYhDialog(yhgl, "修改", yhxxvo));
                            yhgl.getAddYhDialog().setVisible(true);
                        }
                        box = null;
                    }
                    if (startupLogin == null) {
                        checkAndKillExe("FTCSP");
                        new EtpZxkf(this.mainFrame,3);
                    }
                } else {
                    
                    if (EtpApp.agent != null) {
                        this.spalshPane.setVisible(false);
                    } else {
                        this.spalshPane.dispose();
                    }
                    // 显示主界面
                    this.mainFrame.visible();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error("afterLoginSuccess出错");
            box = JCMessageBox.createErrorMessageBox(this.loginFrame, "错误",
                    "<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
            box.setDetailMess(e+"");
        }
        if (CurrentUser.get_Nsrsbh() != null && !"".equals(CurrentUser.get_Nsrsbh())) {
            Map<String, String> zhMap = new HashMap<String, String>();
            zhMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
            zhMap.put("zgswjg", CurrentUser.getZgswj_dm());
            EtpUtil.Saveparam(zhMap);
        }
        return box;
    }
    /**
     * 登录状态下推送得法社区
     */
    private void dyDfsqyhjk() {
        DfsqUser user = new DfsqUser();
        user.setClientLogin(CurrentUser.get_Yhbh());
        user.setUserName(CurrentUser.get_Dlmc());
        user.setUserType(CurrentUser.get_Rylxbm() == null ? "" :
                CurrentUser.get_Rylxbm());
        user.setCardType(CurrentUser.get_Zjlxbm());
        user.setCardID(CurrentUser.get_Sfzmhm());
        user.setUserPass(CurrentUser.get_Password());
        user.setEmail(CurrentUser.get_Email());
        user.setMobile(CurrentUser.get_Yhyddh());
        user.setAddress(CurrentUser.get_Yhdz());
        user.setCompanyID(CurrentUser.getNsrbm());
        List<DfsqUser> users = new ArrayList<DfsqUser>();
        users.add(user);
        if (CurrentUser.getSjtbbz() == 1) {
            new DfsqSjtb(users, "add", true).start();
        } else {
            new DfsqSjtb(users, "add", false).start();
        }
    }

    /**
     * 企业短信鉴权
     */
    private void smsAuthentication() {
        int flag = TystConnImpl.checkUimExists();
        this.log.info("短信鉴权checkUimExists值：" + flag);
        if (flag < 0) {
            //智能终端未插入
            TipWindow tw = new TipWindow(this.mainFrame);
            tw.run("【温馨提示】请插入智能终端，以免影响相关业务正常办理。");
        } else if (flag == 0) {
            //智能终端已插入
            try {
                String sms = SendsmsServiceImpl.getSmsContent(
                        NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID()));
                if (sms != null) {
                    int count = 30;
                    while (count-- > 0) {
                        new Thread();
                        Thread.sleep(1500);
                        if (!"".equals(TystConnImpl.queryAllSms())) {
                            TipWindow tw = new TipWindow(this.mainFrame);
                            tw.run("【温馨提示】" + sms
                                    + "："
                                    + "<br/>1、网速慢，可使用3G上网；<br/>2、遇到使用问题，点击“技术支持”咨询；<br/>3、遇到税收业务问题，拨打12366-2咨询。");
                            break;
                        }
                    }
                    if (count < 0) {
                        TipWindow tw = new TipWindow(this.mainFrame);
                        tw.run("【温馨提示】您的天翼税通3G UIM卡未能及时接受信息，可能影响你的下次正常使用，请检查。");
                    }
                    return;
                }
            } catch (InterruptedException e) {
                this.log.info("smsAuthentication异常：" + e);
            }
        } else if (flag == 1) {
            //3G卡未插入
            TipWindow tw = new TipWindow(this.mainFrame);
            tw.run("【温馨提示】请插入3G UIM卡，以免影响正常使用。");
        }
    }
    
    public void loadAllSkin() {
        this.skinMap = new TreeMap<String, Skin>();
        
        Skin defaultSkin = new Skin("默认皮肤");
        skinMap.put(defaultSkin.getName().toUpperCase(), defaultSkin);
        
        File skinRoot = new File(EtpConst.SKIN_DIR);
        if(skinRoot.exists() && skinRoot.isDirectory()) {
            File [] skinDirs = skinRoot.listFiles();
            int count = 0;
            for(File skinDir : skinDirs) {
                if(skinDir.isDirectory()) {
                    String name = skinDir.getName();
                    String path = skinDir.getPath();
                    
                    File file = new File(path + EtpConst.FILE_SEP + "normal.png");
                    if(!file.exists() || !file.isFile())
                        continue;
                    file = new File(path + EtpConst.FILE_SEP + "blur.png");
                    if(!file.exists() || !file.isFile())
                        continue;
                    file = new File(path + EtpConst.FILE_SEP + "preview.png");
                    if(!file.exists() || !file.isFile())
                        continue;
                    skinMap.put(name.toUpperCase(), new Skin(name));
                    count ++;
                    
                    if(count >= 13)
                        break;
                }
            }   
        }
    }
    
    public void changeSkin(Skin newSkin, boolean save) {
        if(this.mainFrame != null) 
            this.mainFrame.getFixedSkin().clearSelected();
        
        if(newSkin == null)
            newSkin = skinMap.get("默认皮肤".toUpperCase());
        
        Image image = newSkin.getImage();
        Image blurImage = newSkin.getBlurImage();
        this.mainFrame.setBackgroundImage(image, blurImage == null ? null : UIUtil.toBufferedImage(blurImage, null));        
        image = null;
        blurImage = null;
        
        if(save) {
            for(Skin skin : skinMap.values()) {
                skin.setSelected(skin == newSkin);
            }
            this.currentSkin = newSkin;
            this.config.savePropertie("Skin_Name", currentSkin.getName());
        }
    }
    
    private void startGC() {
        this.gcTimer = new Timer(20000, new ActionListener() { // 二十秒回收一次

                    public void actionPerformed(ActionEvent e) {
                        System.gc();
                    }
                });
        this.gcTimer.start();
    }
    
    public void exit() {
        if(gcTimer != null)
            gcTimer.stop();
        
        if(this.mainFrame != null) {
            this.config.setPropertie("Skin_Mode", String.valueOf(this.mainFrame.getImageDisplayMode()));
            this.config.setPropertie("Skin_Name", this.currentSkin == null ? 
                    "默认皮肤" : this.currentSkin.getName());
        }
        
        if(this.config != null)
            this.config.saveConfig();
        
        if(1 == CurrentUser.getCa_gdsbz()) {
            try {
                GdctUkey.comFree();
            } catch (Exception e) {
                log.info("comFree失败：" + e);
            }
        }
        
        System.exit(0);
    }
    
    public Config getConfig() {
        return config;
    }

    public MainFrame getMainFrame() {
        return mainFrame;
    }
    
    public Skin getCurrentSkin() {
        return this.currentSkin;
    }

    public Skin getSkin(String name) {
        return this.skinMap.get(name.toUpperCase());
    }
    
    public Map<String, Skin> getAllSkins() {
        return this.skinMap;
    }


    public List<NsrzhYwgnmkdy> getNsrzhYwgnmkdyList() {
        return nsrzhYwgnmkdyList;
    }


    public void setNsrzhYwgnmkdyList(List<NsrzhYwgnmkdy> nsrzhYwgnmkdyList) {
        this.nsrzhYwgnmkdyList = nsrzhYwgnmkdyList;
    }


    /**
     * 获取标题横幅背景图片
     */
    public Image getBannerImg() {
        return EtpUtil.getImageBySize("login/tyst/etp_tyst_banner.jpg", new Dimension(500, 72));
    }

}
