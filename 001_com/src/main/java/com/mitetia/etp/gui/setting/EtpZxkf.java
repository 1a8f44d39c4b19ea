/*
 * Starts external support programs through the Windows command shell. Each constructor does one of
 * two things: when the client version is "02" and vtype is "0", it opens a CatxDialog with "3";
 * otherwise it hands this object and a method name to a LoadingWorker, sets a progress message and
 * executes it. The three process methods split a configured path into a folder and an executable
 * name, build a "cmd /c" command line and launch it in that folder. Failures are only logged.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.zxkf.TaxcomWebserviceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystConst;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 进行技术支持信息处理
 * </pre>
 * 
 */
public class EtpZxkf {

    private final Logger logger = Logger.getLogger(EtpZxkf.class);

    private Window window;

    /**
     * Formats the current time for the generated support account name in ggjszcProcess.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HHmmsss");

    /**
     * 构造函数,进行相应的在线客服后的显示处理
     * 
     * @param window
     */
    public EtpZxkf(Window window) {
        // Only this client version and vtype pair replaces the support window with the CatxDialog;
        // otherwise window is stored for the warning box in zxkfProcess.
        if ("02".equals(CurrentUser.getCientVersion()) && "0".equals(CurrentUser.getVtype())) {
            new CatxDialog(EtpApp.etpApp, window, "3");
        } else {
            this.window = window;
            LoadingWorker zxkf = new LoadingWorker(window, this, "zxkfProcess");
            zxkf.setProcessInfo("系统正在打开在线技术支持窗口，请稍候...");
            zxkf.execute();
        }
    }

    /**
     * <pre>
     * 重载的构造函数
     * </pre>
     * <p>
     * 构造函数提供type参数，1调用一键修复方法，2调用广东技术支持
     * </p>
     * 
     */
    public EtpZxkf(Window window, int type) {
        this.window = window;
        LoadingWorker zxkf = null;
        String method = null;
        // Type 1 selects the repair launcher and type 2 the support launcher with a generated
        // account; no other value names a method.
        switch (type) {
            case 1:
                method = "yjxfProcess";
                break;
            case 2:
                method = "ggjszcProcess";
                break;
            default:
                break;
        }
		// Unlike the one-argument constructor, the CatxDialog replaces only type 2. Type 1 always
		// goes to the worker, and both types get the same progress text.
		if ("02".equals(CurrentUser.getCientVersion()) && "0".equals(CurrentUser.getVtype()) && type == 2) {
			new CatxDialog(EtpApp.etpApp, window, "3");
        } else {
            zxkf = new LoadingWorker(window, this, method);
            zxkf.setProcessInfo("系统正在启动一键修复，请稍候...");
            zxkf.execute();
        }
    }

    /**
     * <pre>
     * 一键修复,通过客户端修复
     * </pre>
     * 
     */
    public void yjxfProcess() {
        try {
            // The path is split at its last '/': for "C:/tools/fix.exe", dir is "C:/tools" and the
            // command becomes "cmd /c fix.exe", run with dir as the working directory.
            String dir = TystConst.URL_YJXF.substring(0, TystConst.URL_YJXF.lastIndexOf("/"));
            String exen = TystConst.URL_YJXF.substring(TystConst.URL_YJXF.lastIndexOf("/") + 1);
            String command = "cmd /c " + exen;
            logger.info("启动一键修复，路径：" + dir + "  启动参数：" + command);
            // The process is started and not waited for; its output and exit code are not read.
            Runtime.getRuntime().exec(command, null, new File(dir));
        } catch (Exception e) {
            logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.yjxfProcess:一键修复错误信息:" + e);
        }
    }

    /**
     * <pre>
     * 进行在线技术支持服务,调用后台服务完成
     * </pre>
     * 
     */
    public JCMessageBox zxkfProcess() {
        // Stays null when the client is launched or an exception is caught; only a null eno
        // produces a warning box.
        JCMessageBox box = null;
        try {
            // The eno becomes the IMJID value on the command line.
            String eno = TaxcomWebserviceImpl.getTaxcomEno();
            if (eno != null) {
                String dir = TystConst.URL_ZXKF.substring(0, TystConst.URL_ZXKF.lastIndexOf("/"));
                String exen = TystConst.URL_ZXKF.substring(TystConst.URL_ZXKF.lastIndexOf("/") + 1);
                // 配置传递的参数信息
                StringBuffer command = new StringBuffer();
                command.append("cmd /c ").append(exen).append(" OMNIANLG=True IMANLG=True IMJID=");
                command.append(eno).append(" IMACT=OL IMPASS=");
                logger.info("启动在线客服，路径：" + dir + "  启动参数：" + command);
                Runtime.getRuntime().exec(command.toString(), null, new File(dir));
            } else {
                box = JCMessageBox.createWarningMessageBox(window, "错误", "在线客服服务号注册失败，请联系电子办税服务厅维护人员。", 1);
            }
        } catch (Exception e) {
            logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.zxkfProcess:在线技术支持错误信息:" + e);
        }
        return box;
    }

    /**
     * <pre>
     * 广东技术支持,使用随机生成的登录账号
     * </pre>
     * 
     */
    public void ggjszcProcess() {
        try {
            // 组装需传递的参数信息
            String dir = TystConst.URL_ZXKF.substring(0, TystConst.URL_ZXKF.lastIndexOf("/"));
            String exen = TystConst.URL_ZXKF.substring(TystConst.URL_ZXKF.lastIndexOf("/") + 1);
            // 组装登录账号信息
            String ranStr = "GDDSZXKF-" + sdf.format(new Date()) + createRadom();
            StringBuffer command = new StringBuffer();
            command.append("cmd /c ").append(exen).append(" OMNIANLG=True IMANLG=True ")
                    .append("IMJID=22222222@im.support.example/").append(ranStr).append(" IMACT=OL IMPASS=");
            logger.info("启动在线客服，路径：" + dir + "  启动参数：" + command);
            Runtime.getRuntime().exec(command.toString(), null, new File(dir));
        } catch (Exception e) {
            logger.info("类:com.mitetia.etp.ctp.gui.setting.EtpZxkf.ggjszcProcess:在线技术支持错误信息:" + e);
        }
    }

    /**
     * <pre>
     * 创建随机数方法
     * </pre>
     * 
     * @return UUID去掉分隔符后前5位与后5位组成的字符串
     */
    private String createRadom() {
        StringBuffer buf = new StringBuffer();
        // A random UUID without its four hyphens has 32 hex digits; the first five and last five
        // are kept, so "0123456789abcdef0123456789abcdef" gives "01234bcdef".
        UUID uu = UUID.randomUUID();
        // 组装随机信息,去除分隔符 -
        String uid = uu.toString().replaceAll("-", "");
        buf.append(uid.substring(0, 5)).append(uid.substring(uid.length() - 5));
        return buf.toString();
    }
}
