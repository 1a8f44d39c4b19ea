/*
 * Handles the login button in two modes chosen by GrsdsCurrentUser.getLxBz(). When it is 1, the
 * credentials are checked against the local user table, and a default admin user and company
 * record are seeded when no usable row exists. Otherwise a LoadingWorker runs zxdlProcess, which
 * checks for updates and network state, verifies the credentials with the remote service and
 * copies the returned company data into the local user and company tables. Both paths create the
 * per-user database through GrsdsAPP.genUserDB, fill GrsdsCurrentUser and call afterLoginSuccess
 * on the pane's app. The account and password are kept in fields so the background method can read
 * them after actionPerformed returns.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.login.LoginDAO;
import com.mitetia.grsds.db.dao.qyxx.QyxxDAO;
import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.grsds.db.model.NsrzhYhxx;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsWbdlUtil;
import com.mitetia.grsds.ui.update.BgUpdateWorker;
import com.mitetia.grsds.ui.update.CheckUpdate;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.NetworkState;
import com.mitetia.grsds.util.SecurityUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 功能：新电子登录窗口事件管理类
 */
public class EtpLoginMgr implements ActionListener
{
    private final Logger logger = Logger.getLogger(EtpLoginMgr.class);
    /** 具体的面板类 **/
    private EtpLogin pane;
    /** 账号 **/
    private String zhanghu;
    /** 密码 **/
    private String mima;
    /** 登陆加载窗口 **/
    private LoadingWorker loading;

    /**
     * Keeps the panel whose widgets supply the credentials and whose app receives
     * afterLoginSuccess.
     */
    public EtpLoginMgr(EtpLogin pane)
    {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only the LOGIN_BUT_DL command is acted on; any other command falls through and does
        // nothing.
        String cmd = e.getActionCommand();
        if ("LOGIN_BUT_DL".equals(cmd))
        {
            // LxBz 1 reads the first pair of widgets and any other value reads the taxpayer-number
            // pair. getSelectedKey returns an empty string rather than null when nothing is
            // selected.
            if (GrsdsCurrentUser.getLxBz() == 1)
            {
                zhanghu = pane.getZhanghu().getSelectedKey();
                mima = pane.getMima().getText();
            }
            else
            {
                zhanghu = pane.getNsrsbh_cbx().getSelectedKey();
                mima = pane.getNsrpwd_cbx().getText();
            }
            logger.info("用户选择的版本类型为" + GrsdsCurrentUser.getVersionBz());
            JCMessageBox box = null;
            // 用户名为空
            if (zhanghu == null || "".equals(zhanghu.trim()))
            {
                box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入用户名！");
                box.open();
                return;
            }
            // 密码为空
            if (mima == null || "".equals(mima))
            {
                // Unlike the account, the password is not trimmed, so a password made only of
                // spaces gets past this check.
                box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入密码！");
                box.open();
                return;
            }
            if (GrsdsCurrentUser.getLxBz() == 1)
            {
                // Fetches the rows whose Yxbz is "1". A non-empty result leads to a password check
                // against the stored value, while an empty or null result leads to seeding the
                // default admin.
                NsrzhYhxx yxYhxx = new NsrzhYhxx();
                yxYhxx.setYxbz("1");
                List<NsrzhYhxx> yxYhxxs = LoginDAO.queryYhxx(yxYhxx);
                // 登录表不为空说明曾经有人用过本系统
                if (yxYhxxs != null && yxYhxxs.size() > 0)
                {
                    // 判断用户名和密码是否错误等等其他情况
                    if (LoginDAO.queryYhmm(zhanghu) == null && "admin".equals(zhanghu))
                    {
                        // 如果是admin账号，登录系统密码如果不是默认密码也报错
                        if ("admin".equals(zhanghu) && !"888888".equals(mima))
                        {
                            // Reached when active users exist but the admin account has no stored
                            // password; only the default password is then accepted before the
                            // admin rows are seeded.
                            box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "密码不是默认888888");
                            box.open();
                            return;
                        }
                        boolean res = false;// 登录是否成功
                        // Seeds the fixed admin user and its company record, then logs in as that
                        // user, so the per-user database is keyed by the registration number set
                        // in getBean.
                        NsrzhYhxx yhxx = this.getBean();
                        NfGsQyxx qyxx = this.getBeanQy();
                        res = LoginDAO.insertYhxx(yhxx);
                        res = QyxxDAO.insertQyxx(qyxx);
                        this.setQjblAfterDl(yhxx);
                        pane.getEtpApp().afterLoginSuccess();
                        return;
                    }
                    else if (!SecurityUtil.encoderDES(mima).equals(LoginDAO.queryYhmm(zhanghu)))
                    {
                        // The input is DES-encoded before it is compared with the stored value.
                        // The failure is shown in the panel's inline message label instead of a
                        // dialog.
                        pane.getMmts().setText("<html><font color='red'>登录系统失败，帐号或密码错误，请检查！</font></html>");
                        return;
                    }
                    else
                    {
                        // Looks up the active rows for this login name and stops at the first
                        // whose Dlmc matches exactly. If none matches, yhxx1 ends as the last row,
                        // and with an empty list it stays the blank object created here.
                        NsrzhYhxx temp = new NsrzhYhxx();
                        temp.setDlmc(zhanghu);
                        temp.setYxbz("1");
                        NsrzhYhxx yhxx1 = new NsrzhYhxx();
                        List<NsrzhYhxx> list = LoginDAO.queryYhxx(temp);
                        for (int i = 0; i < list.size(); i++)
                        {
                            yhxx1 = list.get(i);
                            // 找到与登录账号一致的用户
                            if (zhanghu.equals(yhxx1.getDlmc()))
                            {
                                break;
                            }
                        }
                        this.setQjblAfterDl(yhxx1);
                        // 登录后界面设置
                        pane.getEtpApp().afterLoginSuccess();
                        return;
                    }
                }
                else
                {
                    // 为空的话就插入一条admin登录信息
                    if ("admin".equals(zhanghu) && !"888888".equals(mima))
                    {
                        // With an empty table, this check applies only to the admin account. Any
                        // other account name skips it and is logged in as the seeded admin user.
                        box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "密码不是默认888888");
                        box.open();
                        return;
                    }
                    boolean res = false;// 登录是否成功
                    NsrzhYhxx yhxx = this.getBean();
                    NfGsQyxx qyxx = this.getBeanQy();
                    res = LoginDAO.insertYhxx(yhxx);
                    res = QyxxDAO.insertQyxx(qyxx);
                    this.setQjblAfterDl(yhxx);
                    // 登录后界面设置
                    pane.getEtpApp().afterLoginSuccess();
                }

            }
            else
            {
                // 在线登录在后台线程中执行，并检测更新
                loading = new LoadingWorker(pane.getFrame(), this, "zxdlProcess");
                // updateCheck, called from zxdlProcess, writes progress text to this same loading
                // field, so the field is set before execute.
                loading.setProcessInfo("正在登录，请稍候。。。");
                loading.execute();
            }
        }
    }

    /**
     * 在线登录：校验账号密码，并同步本地的用户信息和企业信息
     */
    public void zxdlProcess()
    {
        // Only LxBz 0 does the remote work; any other value goes straight to afterLoginSuccess at
        // the end.
        if (GrsdsCurrentUser.getLxBz() == 0)
        {
            // 检查更新，未通过则中止登录
            if (!updateCheck())
            {
                // updateCheck returns true when offline or when a background update task was
                // started. It returns false when an update prompt or error panel has taken over,
                // and the login then stops here.
                return;
            }
            // 网络不通时询问是否改用离线模式
            if (GrsdsCurrentUser.getNetWorkState() == GrsdsConst.NETSTATE_ERROR)
            {
                int option = JCMessageBox.createQuestionMessageBox(pane.getFrame(),
                        "提示",
                        "连接服务器失败！请检查您的通讯线路。<br>是否启用离线模式准备申报数据？").open();
                // An answer of 4 switches the login type box to its offline entry and locks it.
                // Any other answer ends the process.
                if (option == 4)
                {
                    pane.getDllx_box().setSelectedIndex(1);// 切换到离线登录
                    pane.getDllx_box().setEnabled(false);
                }
                else
                {
                    System.exit(0);
                }
                return;
            }
            // A code of E002 and any code other than 000 stop the login with a message. On 000 the
            // returned djxh is used to fetch the company record.
            Map<String, String> map = GrsdsWbdlUtil.checkDLByWB(zhanghu, mima);
            // 为CA用户不允许登陆
            if (map.get("code").equals("E002"))
            {
                JCMessageBox.createErrorMessageBox(pane.getFrame(), "登录失败", "该用户为CA用户，请使用电子办税厅全功能版！")
                        .open();
                return;
            }
            if (!map.get("code").equals("000"))
            {
                JCMessageBox
                        .createErrorMessageBox(pane.getFrame(), "登录失败", map.get("msg"))
                        .open();
                return;
            }
            NfGsQyxx qyxx = GrsdsWbdlUtil.GetKhxxybNsrjbxx(map.get("djxh"));
            NsrzhYhxx yhxx = new NsrzhYhxx();
            // A missing record or a blank registration number is treated as a failed login before
            // any local table is touched.
            if (qyxx == null || StringUtils.isBlank(qyxx.getDjxh()))
            {
                JCMessageBox.createErrorMessageBox(pane.getFrame(), "登录失败", "登录失败，请稍候重试！").open();
                return;
            }
            yhxx.setDsdj_xh(qyxx.getDjxh());
            // 检查用户信息表中是否有注册信息，并更新登陆用户密码
            List<NsrzhYhxx> yhxxs = LoginDAO.queryYhxx(yhxx);
            // Only the first row found for this registration number is updated with the new login
            // name and encoded password. When its Yxbz is "0", the row is also reactivated, and
            // updateNfEtpNsrzhYhxxZf runs first, as it does before the insert below.
            if (yhxxs != null && !yhxxs.isEmpty())
            {
                NsrzhYhxx yh = yhxxs.get(0);
                if (yh.getYxbz().equals("0"))
                {
                    yh.setDsdj_xh(qyxx.getDjxh());
                    yh.setYxbz("1");
                    yh.setDlmc(zhanghu);
                    yh.setYhmm(SecurityUtil.encoderDES(mima));
                    LoginDAO.updateNfEtpNsrzhYhxxZf();
                    LoginDAO.updateNfEtpNsrzhYhxxYxbj(yh);
                }
                else
                {
                    yh.setDlmc(zhanghu);
                    yh.setYhmm(SecurityUtil.encoderDES(mima));
                    LoginDAO.updateNfEtpNsrzhYhxxYxbj(yh);
                }
            }
            else
            {
                // With no row yet, a new active user is inserted, using the login name as both
                // Dlmc and email.
                NsrzhYhxx yh = new NsrzhYhxx();
                yh.setNsrsbh(qyxx.getNsrsbh());
                yh.setDlmc(zhanghu);
                yh.setEmail(zhanghu);
                yh.setYhmm(SecurityUtil.encoderDES(mima));
                yh.setYxbz("1");
                yh.setDsdj_xh(qyxx.getDjxh());
                LoginDAO.updateNfEtpNsrzhYhxxZf();
                LoginDAO.insertNfEtpNsrzhYhxx(yh);
            }

            // The company record from the server replaces a matching local row or is inserted when
            // none matches, so the local copy follows the latest login.
            List<NfGsQyxx> qyxxs = QyxxDAO.queryQyxxList(qyxx);
            if (qyxxs != null && !qyxxs.isEmpty())
            {
                QyxxDAO.updateQyxxByNsrsbh(qyxx);
            }
            else
            {
                QyxxDAO.insertQyxx(qyxx);
            }
            // The per-user database is created from djxh before the session fields are filled.
            // Angle brackets in the name become full-width forms so the name is not taken as
            // markup in HTML text.
            GrsdsAPP.genUserDB(qyxx.getDjxh());
            GrsdsCurrentUser.setDjxh(qyxx.getDjxh());
            GrsdsCurrentUser.setNsrsbh(qyxx.getNsrsbh());
            GrsdsCurrentUser.setNsrmc(qyxx.getNsrmc().replaceAll("<", "＜").replaceAll(">", "＞"));
            GrsdsCurrentUser.setDjzclx(qyxx.getZclx());
            GrsdsCurrentUser.setHydm(qyxx.getHydm());
            GrsdsCurrentUser.setZgswjgbm(qyxx.getZgswjgdm());
            GrsdsCurrentUser.setZgswjgmc(qyxx.getZgswjgmc());
            GrsdsCurrentUser.setZgzsjgbm(qyxx.getZgzsjgdm());
            GrsdsCurrentUser.setZgswskfjdm(qyxx.getZgswskfjdm());
            GrsdsCurrentUser.setZgswskfjmc(qyxx.getZgswskfjmc());
            GrsdsCurrentUser.setSsglyDm(qyxx.getSsglydm());
            GrsdsCurrentUser.setLsgxdm(qyxx.getLsgxdm());
            GrsdsCurrentUser.setLrrDm(qyxx.getLrrdm());
            GrsdsCurrentUser.setDlyh("管理员");
            // getServerdate is passed to the Date(long) constructor, which reads it as
            // milliseconds since the epoch.
            GrsdsCurrentUser.setServer_Date(new Date(qyxx.getServerdate()));
            GrsdsCurrentUser.setSkssswjgDm(qyxx.getSkssswjgdm());
            GrsdsCurrentUser.setYkwkbj(qyxx.getYkwkbj());
            // 用户类型为03，默认有查询明细权限
            if ("03".equals(GrsdsCurrentUser.getYhlx()))
            {
                // Yhlx is read from GrsdsCurrentUser and not set in this method. Type 03 always
                // grants the detail-query right, and type 00 grants it unless jyhlx contains 03:
                // for example, "01,03" gives false and null gives true. Any other type leaves the
                // right unchanged.
                GrsdsCurrentUser.setCxmxqx(true);
            }
            // 用户类型为00，jyhlx包含03时无查询明细权限，为空默认有查询明细权限
            else if ("00".equals(GrsdsCurrentUser.getYhlx()))
            {
                if (qyxx.getJyhlx() != null)
                {
                    if (qyxx.getJyhlx().contains("03"))
                    {
                        GrsdsCurrentUser.setCxmxqx(false);
                    }
                    else
                    {
                        GrsdsCurrentUser.setCxmxqx(true);
                    }
                }
                else
                {
                    GrsdsCurrentUser.setCxmxqx(true);
                }
            }
            // AppType 2 grants the right whatever the user-type checks above decided.
            if("2".equals(GrsdsCurrentUser.getAppType())){
                GrsdsCurrentUser.setCxmxqx(true);
            }
            GrsdsCxUtil.cxYxhzsb();
        }
        // Reached for non-zero login types and after the remote steps finish; the early returns
        // above skip it.
        pane.getEtpApp().afterLoginSuccess();
    }

    // 检查更新：在线登录独享
    private boolean updateCheck()
    {
        // Starts false, so with the network up only case 0 lets the login continue.
        boolean res = false;
        NetworkState ns = new NetworkState();
        // Without a connection the state is marked as error and true is returned, so zxdlProcess
        // goes on to its offline prompt.
        if (ns.isConnect())
        {
            GrsdsCurrentUser.setNetWorkState(GrsdsConst.NETSTATE_OK);
            loading.setProcessInfo("正在查询是否有可用更新，请稍候...");
            CheckUpdate updateChecker = new CheckUpdate(GrsdsAPP.grsdsAPP);
            // 1 leads to the new-version prompt, 0 starts a background update and continues, and
            // -1 shows the error panel. Any other value stops the login without a message.
            int updateflag = updateChecker.autoUpdateCheck();

            switch (updateflag)
            {
                case 1:
                    JCMessageBox box = GrsdsAPP.grsdsAPP.createNormalBox(
                            "系统检测到有新版本发布，请点击【确定】按钮进行升级。<br/><font color='red'>注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。</font>", true);
                    // The loading window is hidden while the prompt is open. Option 1 shows it
                    // again and starts the updater, reporting a non-null result as a failure, and
                    // option 0 asks to confirm exit. Every path in this case returns false.
                    int opt = box.open();
                    loading.setVisible(false);
                    if (opt == 1)
                    {
                        logger.info("updateflag: " + updateflag);
                        loading.setVisible(true);
                        if (updateChecker.startUpdate() != null)
                        {
                            loading.setProcessInfo("启动更新程序失败，请联系电子办税厅维护人员！");
                        }
                    }
                    else if (opt == 0)
                    {
                        box = JCMessageBox.createQuestionMessageBox(pane.getFrame(), "退出",
                                "您确认退出广东省地方税务局电子办税服务厅(个税版)吗？");
                        if (box.open() == 4)
                        {
                            System.exit(0);
                        }
                    }
                    break;
                case 0:
                    // 在后台执行更新任务
                    new BgUpdateWorker(GrsdsAPP.grsdsAPP).execute();
                    res = true;
                    break;
                case -1:
                    // 检查更新失败，显示错误面板
                    String errinfo = "&nbsp;&nbsp;检查程序更新失败，可能原因以及解决方案如下：<br/><br/>1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。<br/>2.更新服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启电子办税服务厅重试。<br/>";
                    // The splash pane is switched to its error panel with retry text, and the
                    // login frame is disposed.
                    GrsdsAPP.grsdsAPP.getSpalshPane().getCxBut(errinfo);
                    GrsdsAPP.grsdsAPP.getSpalshPane().setLocalPane("errorpane");
                    GrsdsAPP.grsdsAPP.getSpalshPane().getLabel().setText("");
                    GrsdsAPP.grsdsAPP.getSpalshPane().setVisible(true);
                    pane.getFrame().dispose();
                    break;
                default:
                    break;
            }
        }
        else
        {
            GrsdsCurrentUser.setNetWorkState(GrsdsConst.NETSTATE_ERROR);
            return true;
        }
        return res;
    }

    /**
     * 默认管理员的用户信息
     */
    private NsrzhYhxx getBean()
    {
        // Fixed values for the seeded admin. Yhmm is stored exactly as given, and later logins
        // compare it with encoderDES of the typed password.
        NsrzhYhxx yhxx = new NsrzhYhxx();
        yhxx.setNsrmc("系统管理员");
        yhxx.setNsrsbh("1");
        yhxx.setDsdj_xh("101244120200000004SW");
        yhxx.setYxbz("1");
        yhxx.setDlmc("admin");
        yhxx.setYhmm("Fs35ox2WRqM=");
        return yhxx;
    }

    /**
     * 默认管理员的企业信息
     */
    private NfGsQyxx getBeanQy()
    {
        // Uses the same name, Nsrsbh and registration number as getBean so the seeded user and
        // company rows agree.
        NfGsQyxx qyxx = new NfGsQyxx();
        qyxx.setNsrmc("系统管理员");
        qyxx.setNsrsbh("1");
        qyxx.setDjxh("101244120200000004SW");
        return qyxx;
    }

    public void setQjblAfterDl(NsrzhYhxx yhxx)
    {
        // Sets only djxh and nsrsbh after creating the per-user database, unlike the online path,
        // which fills many more session fields.
        GrsdsAPP.genUserDB(yhxx.getDsdj_xh());
        GrsdsCurrentUser.setDjxh(yhxx.getDsdj_xh());
        GrsdsCurrentUser.setNsrsbh(yhxx.getNsrsbh());
    }

    public EtpLogin getPane()
    {
        return pane;
    }
}
