/*
 * Handles the login panel's button commands. A login click reads one of three modes (user name and
 * password, phone number and password, ID number and password) into instance fields, saves that
 * mode to a JSON file and checks the input. It then hands this object and the method name
 * "mmdlProcess" to a LoadingWorker, which runs the login. The login sends the credentials to the
 * e-tax bureau address from smzyzconfig.properties and then branches on user type: third-party
 * agents get a web frame, enterprise users go through EtpApp's old-user or new-user setup, and
 * other users go to the e-tax home page. Most methods exchange results through static CurrentUser,
 * both filling it and reading from it. Static helpers load CurrentUser details from local services
 * after login, check password strength, query the e-tax bureau with a user name and password, and
 * save the login type.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizcall.login.Login;
import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.Nsrjbxx;
import com.mitetia.etax.bizimpl.login.model.NsrstGljgxx;
import com.mitetia.etax.bizimpl.login.model.NsrstRyxx;
import com.mitetia.etax.bizimpl.login.model.NsrstTdzxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DES;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.GrsfWbWebFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.google.gson.Gson;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;
import craky.util.Config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.SwingWorker;

import org.apache.axis2.AxisFault;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 业务处理
 * 
 */
@SuppressWarnings("deprecation")
public class EtpLoginFCAMgr implements ActionListener {

    /**
     * Shared by the static helpers and the instance methods.
     */
    private static final Logger logger = Logger.getLogger(EtpLoginFCAMgr.class);

    /**
     * Login panel whose widgets supply the input and receive enable/disable and text changes; set
     * once by the constructor.
     */
    private EtpLoginFCA pane;

    /**
     * Set by getNsrbm: the dsdjxh value from the response on success, or CurrentUser's error
     * message when the request fails.
     */
    private String nsrxx = "";
    /**
     * Account record that setQjbl copies into CurrentUser and whose yhbh dlProcess uses for the
     * per-user menu query.
     */
    private NsrzhYhxx rst = new NsrzhYhxx();

    /**
     * Random UUID text that setNewUKPin signs with the certificate; getNsrbm sends it as
     * signsource, so setNewUKPin must run first.
     */
    private String sSource;

    /**
     * Signature of sSource produced by setNewUKPin; getNsrbm sends it as signvalue.
     */
    private String signedStr;

    /**
     * Holds the account name, phone number or ID number, depending on bz; checkPassword trims it
     * only when validation passes.
     */
    private String zhanghu;

    /**
     * Password text from the selected mode, never trimmed; zjlx is assigned only in "ZJHM" mode
     * and keeps its earlier value in the other modes.
     */
    private String mima;
    private String zjlx;

    /**
     * Login mode code "YHMM", "SJHM" or "ZJHM"; if no toggle is selected it keeps its previous
     * value, which is null before the first login.
     */
    public String bz;

    /**
     * Replaced on each login or dynamic-code request; mmdlProcess and dlProcess call
     * setProcessInfo on it, so it must be assigned before they run.
     */
    private LoadingWorker loading;

    /**
     * Exposes the worker currently running so other classes can reach its loading indicator.
     */
    public LoadingWorker getLoading() {
        return loading;
    }

    /**
     * 
     * @param etpLoginFCA 登录面板
     */
    public EtpLoginFCAMgr(EtpLoginFCA etpLoginFCA) {

        // Only stores the panel; nothing is registered as a listener here.
        this.pane = etpLoginFCA;

    }

    /**
     * Dispatches on the action command string; commands not listed here are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // The command string selects the branch below; the login branch reads the mode from the
        // first selected toggle, in the order password, SMS code, ID.
        String cmd = e.getActionCommand();

        if ("LOGIN_BUT_DL".equals(cmd)) {
            // 查询选中登录方式，获取选中信息
            if (this.pane.getTogBut()[0].isSelected()) {// 密码登录

                bz = "YHMM";
                zhanghu = this.pane.getZhanghu().getSelectedKey();
                mima = this.pane.getMima().getText();

            } else if (this.pane.getTogBut()[1].isSelected()) {// 短信验证码登录

                bz = "SJHM";
                zhanghu = this.pane.getSjhm().getSelectedKey();
                mima = this.pane.getYzm().getText();

            } else if (this.pane.getTogBut()[2].isSelected()) { // 证件验证登录

                bz = "ZJHM";
                zhanghu = this.pane.getZjhm().getSelectedKey();
                mima = this.pane.getMima1().getText();

                // 取证件类型括号中的代码
                String key = this.pane.getZjlxBox().getSelectedKey();
                String temp = this.pane.getNsrZjlxMap().get(key);
                // Takes the text between the first '(' and the last character. For a map value
                // such as "Name(AB)", indexOf gives 4, so substring(5, 7) yields "AB"; a value
                // with no '(' gives start 0 and drops only its last character.
                zjlx = temp.substring(temp.indexOf('(') + 1, temp.length() - 1);

            }

            // 存储登录信息，下次不再需要选择直接默认上次登录方式
            Map<String, String> map = this.pane.getLoginMap();
            // The mode is saved before validation, so it is remembered as the default even when
            // the input check fails.
            map.put("logintype", bz);
            SaveLogintype(map);

            pane.setKsdl(false);

            // 检查信息
            JCMessageBox box = checkPassword();

            // A null box means the input passed, and only then does any network work start;
            // otherwise the warning opens and the worker is never created.
            if (box == null) {
                loading = new LoadingWorker(pane.getFrame(), this, "mmdlProcess");
                loading.execute();
            } else {
                box.open();
            }

        } else if ("LOGIN_BUT_DTM".equals(cmd)) {
            // 获取手机动态码
            loading = new LoadingWorker(pane.getFrame(), this, "hqdtmProcess");
            // The progress text is set before execute so it shows from the start; the dynamic-code
            // request itself needs no input check.
            loading.setProcessInfo("正在获取手机动态码，请稍候...");
            loading.execute();

        } else if ("LOGIN_BUT_WJMM".equals(cmd)) {

            JCMessageBox.createInformationMessageBox(this.pane.getFrame(), "提示", "尊敬的纳税人，请联系税管员找回用户密码！").open();

        } else if ("LOGIN_FS_YHMM".equals(cmd)) {

            // All three mode switches make the same argument-less call, so which view appears is
            // decided inside the panel.
            this.pane.showPane();

        } else if ("LOGIN_FS_SJHM".equals(cmd)) {

            this.pane.showPane();

        } else if ("LOGIN_FS_ZJHM".equals(cmd)) {

            this.pane.showPane();
        } else if ("LOGIN_BUT_HQYZM".equals(cmd)) {

            // Opens an information box whose message text is empty.
            JCMessageBox.createInformationMessageBox(this.pane.getFrame(), "提示", "").open();
        }
    }

    /**
     * Runs inside the LoadingWorker. It looks up the account chosen in the user-name box (not the
     * phone box) in the panel's usermap, performs an analog login with that account's nsrsbh, and
     * sends an SMS to the account's stored mobile number. The returned code is kept on the panel
     * for later comparison. The returned box is shown by the caller; on analog login failure it
     * carries CurrentUser's error message.
     */
    public JCMessageBox hqdtmProcess() {

        JCMessageBox box = null;

        NsrzhYhxx temprst = this.pane.getUsermap().get(this.pane.getZhanghu().getSelectedKey());

        if (pane.getEtpApp().analogLogin(temprst.getNsrsbh())) {
            // 模拟登录

            Map<String, String> map = new HashMap<String, String>();

            map.put("sjhm", temprst.getYddh());

            // On success the code is stored and the password field and login button are enabled;
            // on failure the stored code is cleared to null and both are disabled, so no login can
            // proceed with a stale code.
            if (Login.sendTelMessage(map)) {
                // 发送成功

                pane.setSjdtm(Login.getTelMessageCode());

                this.pane.getMima().setEnabled(true);
                this.pane.getDlbut().setEnabled(true);

                box = JCMessageBox.createInformationMessageBox(this.pane.getFrame(), "获取成功", "手机动态码已发送至您的手机，请确认查收!");
            }
            else {
                // 发送失败

                pane.setSjdtm(null);

                this.pane.getMima().setEnabled(false);
                this.pane.getDlbut().setEnabled(false);

                box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "获取失败", "手机动态码获取失败，请稍候重试！");
            }

            // The button label changes on both success and failure, inviting a retry.
            this.pane.getHqdtm().setText("重新获取");

            // 清除模拟登录信息

            pane.getEtpApp().zxmnLogin();

        }
        else {
            box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "错误", CurrentUser.getErrorMsg());
        }

        return box;
    }

    /**
     * Checks in a fixed order: a blank account first, then an empty password. Whitespace-only
     * passwords pass, because mima is compared untrimmed. If bz is none of the three known codes,
     * a blank account still returns null. On success zhanghu is trimmed in place, which is the
     * value the login then uses.
     */
    private JCMessageBox checkPassword() {
        JCMessageBox box = null;
        if (zhanghu == null || "".equals(zhanghu.trim())) {

            if ("YHMM".equals(bz)) {
                box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "帐户名为空，请输入账户名！");
            }
            else if ("SJHM".equals(bz)) {
                box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "手机号码为空，请输入手机号码！");
            }
            else if ("ZJHM".equals(bz)) {
                box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "证件号码为空，请输入证件号码！");
            }

        }
        else if (mima == null || "".equals(mima)) {

            box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "密码为空，请输入密码！");

        }
        else {
            zhanghu = zhanghu.trim();
        }

        return box;
    }

    /**
     * 检查手机动态码信息
     */
    private JCMessageBox checkDtm() {
        JCMessageBox box = null;
        if (zhanghu == null || "".equals(zhanghu.trim())) {

            box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "帐户名为空，请输入账户名！");

        }
        else if (mima == null || "".equals(mima)) {

            box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "请输入手机动态码！");
        }
        else {
            if (!mima.equals(this.pane.getSjdtm())) {
                box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "警告", "登录系统失败，手机动态码输入错误，请检查！");

            }
        }

        return box;
    }

    /**
     * 帐户登录线程
     * 
     * @return
     */
    public JCMessageBox mmdlProcess() {
        JCMessageBox box = null;

        loading.setProcessInfo("系统正在验证用户信息，请稍候...");

        // These are set before loginByDzswj so the helpers it calls can read the current
        // credentials and mode from CurrentUser.
        CurrentUser.setYhmm(mima);
        CurrentUser.setDlmc(zhanghu);
        // 记录当前用户登录方式 YHMM 、 SJHM 、 ZJHM
        CurrentUser.setLoginbz(bz);

        // 新登录系统 使用页面登录 获取用户信息

        box = loginByDzswj(zhanghu, mima, zjlx);
        // This check runs whatever loginByDzswj returned. For yhlx "09" the loading indicator is
        // ended and the method returns early without disposing the login frame.
        if ("09".equals(CurrentUser.get_yhlx())) { // 第三方办税员
            loading.getLoading().end();
            // The session stored in CurrentUser by the login is passed as the DZSWJ_TGC query
            // parameter.
            String wburlString = CurrentUser.getLoginCheckUrl() + "/admin/home.do?from=dzswj" + "&DZSWJ_TGC="
                    + CurrentUser.getDzswj_session();
            // The background step does nothing; the SwingWorker is used only because done() runs
            // on the Swing event thread, where the web frame must be built.
            new SwingWorker<Void, Void>() {

                @Override
                protected Void doInBackground() throws Exception {

                    return null;
                }

                @Override
                protected void done() {
                    GrsfWbWebFrame Frame = new GrsfWbWebFrame(pane.getFrame());
                    Frame.openDzswjWeb(wburlString);
                }
            }.execute();
            return box;
        }

        if (box == null) {
            // Only the "USER_TYPE_NSR" flag selects the enterprise setup; a blank flag or any
            // other value takes the non-enterprise branch.
            if (StringUtils.isNotBlank(CurrentUser.getQyOrGrBz()) && "USER_TYPE_NSR".equals(CurrentUser.getQyOrGrBz())) {// 是企业用户

                loading.setProcessInfo("系统正在初始化用户信息，请稍候...");

                // 验证本地是否已存在用户
                if (isUserExist()) {
                    // An account already held in EtpApp's local lists for the current mode reuses
                    // the old-user setup; otherwise a new local user is created.
                    box = pane.getEtpApp().InitOldUserInfo(loading);
                }
                else {
                    box = pane.getEtpApp().InitNewUserInfo(loading);
                }
            }
            else {// 非企业用户

                loading.setProcessInfo("系统正在初始化用户信息，请稍候...");

                // 跳转系统主页面
                pane.getEtpApp().InitOldUserInfo_Dzswj(pane);
            }
        }

        // 进入主系统

        if (box == null) {
            // The login window closes only when every step returned no error box.
            EtpApp.etpApp.getLoginFrame().dispose();
        }

        return box;
    }

    /**
     * 使用用户名密码验证电子税务局登录，成功时记录电子税务局session
     * 
     * @return
     */
    public static boolean checkDzssjSdyh(String zhanghustr, String mm) {
        // Cleared first so the messages built below never carry an error from an earlier call.
        CurrentUser.setErrorMsg(null);
        Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
        String url = config.getProperty("dzswjurl") + "/web-gddskhd/loginWithUP.do?" + "userName="
                + zhanghustr + "&password=" + mm;

        String result = null;
        try {
            result = EtpUtil.getResultFromWB(url);
            Gson gson = new Gson();

            @SuppressWarnings("unchecked")
            Map<String, Object> resultMap = gson
                    .fromJson(result, Map.class);

            // Gson parses JSON numbers in an untyped Map as Double, so this cast works only when
            // errCode arrives as a JSON string. A null reply makes fromJson return null. Both
            // cases throw and end in the catch below.
            String errCode = (String) resultMap.get("errCode");

            // success
            if ("0".equals(errCode)) {
                String session = (String) resultMap.get("ssoSessionId");
                CurrentUser.setDzswj_session(session);
                return true;
            }
            else {
                String errMsg = (String) resultMap.get("errMsg"); // 错误信息
                if ("2".equals(errCode)) {
                    CurrentUser.setErrorMsg("您的账号由于密码错误登录电子税务局失败，建议您使用"
                            + "【系统管理】-【修改用户密码】功能进行密码修改，修改密码后，电子税务局的密码会同步修改。"
                            + "【" + errMsg + "】");
                }
                else if ("10".equals(errCode) || "11".equals(errCode) || "12".equals(errCode) || "14".equals(errCode)) {
                    // ca 的登陆
                    CurrentUser.setErrorMsg("您的CA登录电子税务局失败，请使用“技术支持”功能，联系在线客服确认您的CA信息是否已在电子税务局注册。"
                            + "【" + errMsg + "】");
                }
                else if ("13".equals(errCode)) {
                    CurrentUser.setErrorMsg("您使用的登录账号登录电子税务局失败，建议更换登录账号，尝试使用纳税人识别号或新的社会信用代码进行登录。"
                            + "【" + errMsg + "】");
                }
                else {
                    CurrentUser.setErrorMsg("您的账号登录电子税务局失败。"
                            + "【" + errMsg + "】");
                }

                logger.error("电子税务局返回错误信息：" + errMsg);
                return false;
            }
        }
        catch (Exception e) {
            logger.error("电子税务局验证返回错误信息：" + result);
            logger.error("解析报错：" + e);

            // The bracket holds whatever CurrentUser.getErrorMsg returns at this point; it was set
            // to null at the start of this method.
            CurrentUser.setErrorMsg("您使用的登录账号登录电子税务局失败，请检查网络是否正常，" +
                    "您可以打开电子税务局首页确认是否能够正常访问。"
                    + "【" + CurrentUser.getErrorMsg() + "】");
        }

        return false;
    }

    /**
     * 验证用户本地是否存在
     */
    private boolean isUserExist() {

        if ("YHMM".equals(CurrentUser.getLoginbz())) {
            for (Map<String, String> tempMap : this.pane.getEtpApp().zhanghu) {
                if (CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu"))
                        && CurrentUser.get_Djxh().equals(tempMap.get("djxh"))) {
                    return true;
                }
            }
        }
        else if ("ZJHM".equals(CurrentUser.getLoginbz())) {
            for (Map<String, String> tempMap : this.pane.getEtpApp().zjlxzhanghu) {
                if (CurrentUser.get_zhanghu().equals(tempMap.get("zjhm"))
                        && CurrentUser.get_Djxh().equals(tempMap.get("djxh"))) {
                    return true;
                }
            }
        }
        else if ("SJHM".equals(CurrentUser.getLoginbz())) {
            for (Map<String, String> tempMap : this.pane.getEtpApp().sjhmzhanghu) {
                if (CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu"))
                        && CurrentUser.get_Djxh().equals(tempMap.get("djxh"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 使用页面登录获取用户信息
     * 
     * @param zhanghuStr -用户名
     * @param mimaStr -密码
     * @return JCMessageBox 错误提示信息框
     */
    private JCMessageBox loginByWeb(String zhanghuStr, String mimaStr) {

        JCMessageBox box = null;
        String urlStr = "";
        try {
            urlStr = CurrentUser.getLoginCheckUrl() + "/etax_login?username=" + zhanghuStr + "&password="
                    + URLEncoder.encode(mimaStr, "UTF-8") + "&verifyca=N&userType=UP&bz=mmjm";

        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        box = EtpUtil.setQjblByWB(urlStr, this.pane.getFrame(), zhanghuStr, null);

        // "01,02,03".contains tests for a substring, so a yhlx of "02" matches. When the account
        // has changed, this information box replaces any box returned above, and the checks below
        // are then skipped.
        if (CurrentUser.getZhangIsChange() && "01,02,03".contains(CurrentUser.get_yhlx())) {
            box = JCMessageBox.createInformationMessageBox(this.pane.getFrame(), "提示", "您的登录帐号已变更为" + CurrentUser.get_zhanghu() + ",请您牢记！");
        }

        if (box == null) {
            // Also a substring test on a comma-joined list; for example "03" or "11" counts as an
            // allowed registration status, and any other value blocks the login with a warning.
            if (!"03,06,09,10,11,12".contains(CurrentUser.get_NsrztDm())) {
                box = JCMessageBox.createWarningMessageBox(this.pane.getFrame(), "提示", "您的税务登记状态为非“正常”状态，无法登录客户端，请联系您的专管员核实此信息！");
            }
            else {
                // 加密存储密码

                String encryStr = SecurityUtil.encoderDES(mimaStr);
                CurrentUser.set_encryptPassword(encryStr);
            }
        }

        return box;
    }

    /**
     * 获取纳税人编码
     * 
     * @return
     */
    private boolean getNsrbm() {
        // 获取纳税人信息
        try {

            PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", CurrentUser.get_DsdjXh());

            String xml = FileUtil.fileToString(EtpConst.XMLMB_DIR, null);

            String reqxml = VtdXmlOperateUtil.updateNoteToInputXml(xml, "1", "/tirippackage/signdatatype/signtype");

            reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sSource, "/tirippackage/signdatatype/signsource");

            reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, signedStr, "/tirippackage/signdatatype/signvalue");

            impl.setRequestXml(reqxml);

            boolean res = impl.processRequest();

            // On failure nsrxx holds the error message instead of a dsdjxh, so callers must read
            // the boolean before using nsrxx.
            if (!res) {
                nsrxx = CurrentUser.getErrorMsg();
                return false;
            }

            String caktsj = impl.getValueByRgx(impl.getResult(), "<caktsj>(.+?)</caktsj>"); // CA开通时间

            CurrentUser.setCaktsj(caktsj);

            logger.info("CA开通时间:-------------- " + caktsj);

            String sfdc = impl.getValueByRgx(impl.getResult(), "<sfdc>(.+?)</sfdc>"); // 是否调查问卷
            // The literal "null" is skipped; any other non-numeric text makes parseInt throw,
            // which ends in the catch.
            if (StringUtils.isNotBlank(sfdc) && !sfdc.equals("null")) {
                CurrentUser.setSfWjdc(Integer.parseInt(sfdc));
            }

            String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
            // The server time is expected as yyyy-MM-dd HH:mm:ss, for example "2020-01-02
            // 03:04:05".
            CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));

            String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(),
                    "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
            if ("true".equals(bscwbbdfwmd)) {
                CurrentUser.setViewCwkjzdjhsrjbabgs(true);
            }
            else {
                CurrentUser.setViewCwkjzdjhsrjbabgs(false);
            }

            nsrxx = impl.getValueByRgx(impl.getResult(), "<dsdjxh>(.+?)</dsdjxh>");

            // 判断电子办税协议的签订情况
            String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
            // The agreement number and yztpl are read only when the agreement is signed; otherwise
            // the older values in CurrentUser stay as they were.
            if ("true".equals(dzbsxyqd)) {
                CurrentUser.setQdDzbsxy(true);
                CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
                CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
            }
            else {
                CurrentUser.setQdDzbsxy(false);
            }

            String szsbz = impl.getValueByRgx(impl.getResult(), "<szsbz>(.+?)</szsbz>");
            // 判断是否是试点企业
            if (!StringUtils.isBlank(szsbz) && !szsbz.equals("0")) {
                CurrentUser.set_Szsqy(true);
            }

            return true;
        }
        catch (Exception e) {
            logger.info("类：com.mitetia.etp.ctp.gui.login.EtpLoginFCAMgr：方法getNsrbm："
                    + e.getMessage());
            return false;
        }

    }

    /**
     * 调用登录接口
     */
    private boolean getMmdlTokenid() {
        boolean rst = false;
        try {

            PubWebServiceImpl impl = new PubWebServiceImpl("", "DL", CurrentUser.get_DsdjXh());

            impl.setRequestXml(impl.getDefaultRequestXML(new HashMap<>()));

            rst = impl.processRequest();

            if (rst) {

                String serverDate = impl.getValueByRgx(impl.getResult(), "<timestamp>(.+?)</timestamp>");
                CurrentUser.set_ServerDate(DateUtil.toDate(serverDate, "yyyy-MM-dd HH:mm:ss"));

                String bscwbbdfwmd = impl.getValueByRgx(impl.getResult(),
                        "<bscwbbdfwmd>(.+?)</bscwbbdfwmd>");
                if ("true".equals(bscwbbdfwmd)) {
                    CurrentUser.setViewCwkjzdjhsrjbabgs(true);
                }
                else {
                    CurrentUser.setViewCwkjzdjhsrjbabgs(false);
                }

                // 判断电子办税协议的签订情况
                String dzbsxyqd = impl.getValueByRgx(impl.getResult(), "<dzbsxyqd>(.+?)</dzbsxyqd>");
                if ("true".equals(dzbsxyqd)) {
                    CurrentUser.setQdDzbsxy(true);
                    CurrentUser.setDzbsxyBh(impl.getValueByRgx(impl.getResult(), "<dzbsxybh>(.+?)</dzbsxybh>"));
                    CurrentUser.setYztpl(impl.getValueByRgx(impl.getResult(), "<yztpl>(.+?)</yztpl>"));
                }
                else {
                    CurrentUser.setQdDzbsxy(false);
                }

                String szsbz = impl.getValueByRgx(impl.getResult(), "<szsbz>(.+?)</szsbz>");
                // 判断是否是试点企业
                if (!StringUtils.isBlank(szsbz) && !szsbz.equals("0")) {
                    CurrentUser.set_Szsqy(true);
                }
            }

        }
        catch (AxisFault e1) {
            logger.error(ExceptionUtil.getExceptionMsg("90000005"));
            CurrentUser.setErrorCode("90000005");
            CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("90000005"));
            return false;
        }

        return rst;
    }

    /**
     * CA重新插入验证
     */
    private JCMessageBox setNewUKPin() {

        JCMessageBox box = null;

        if (CurrentUser.hasUsekey()) {

            String keymy = null;
            try {
                keymy = NetCApkiHelper.getCertThumbprint(CurrentUser.getEffectiveCACertID());
            }
            catch (Exception e) {
                box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "提示", "系统读取智能办税终端证书信息发生错误！请重新插入智能办税终端重试。");
                box.setDetailMess(e + "");
                return box;
            }

            boolean flag = false;
            // 智能办税终端验证
            for (NsrzhYhxx tmp : pane.getEtpApp().getCaYhxxs()) {
                if (keymy.equals(tmp.getZsglxh())) {
                    flag = true;
                    break;
                }
            }

            if (flag) {
                // A new UUID on every call means each signature covers fresh text.
                sSource = UUID.randomUUID().toString();
                try {
                    signedStr = NetCApkiHelper.testClientCertFunction(sSource, CurrentUser.getEffectiveCACertID());
                }
                catch (Exception e) {
                    box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "提示",
                            "智能办税终端证书验签失败或者您未输入智能办税终端 PIN码，请检查后重试！");
                    box.setDetailMess(e + "");
                    return box;
                }
            }
            else {
                box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "提示",
                        "智能办税终端证书验证失败，如果您是多企业用户，请点击【下载】按钮下载最新版本的客户端安装后重试，"
                                + "如果不是直接关闭后重试！");
                // 下载客户端
                extendBox(box);
            }
        }
        else {
            // 未找到智能办税终端
            box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "提示",
                    "系统未检测到智能办税终端证书,请确认是否插入了智能办税终端硬件或者安装的智能办税终端驱动是否正常工作！");
        }

        return box;
    }

    /**
     * Loads the menu permissions: all modules when Zzhbs is "1", otherwise only those granted to
     * rst's yhbh. Any module whose trimmed glbm is "btn_qyglz" marks the user as enterprise
     * manager. setQjblAfterDl must fill CurrentUser before afterLoginSuccess builds the main
     * screen, whose result is returned.
     */
    private JCMessageBox dlProcess() {
        // 获取所有菜单按钮权限
        if ("1".equals(CurrentUser.get_Zzhbs())) {
            pane.getEtpApp().setNsrzhYwgnmkdyList(SpringBeanManager.nsrzhYwgnmkdyService.queryAllYwgnList());
        }
        else {
            pane.getEtpApp().setNsrzhYwgnmkdyList(
                    SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnListByYhbh(rst.getYhbh()));
        }

        if (pane.getEtpApp().getNsrzhYwgnmkdyList() != null && !pane.getEtpApp().getNsrzhYwgnmkdyList().isEmpty()) {

            for (NsrzhYwgnmkdy mkdy : pane.getEtpApp().getNsrzhYwgnmkdyList()) {
                // btn_qyglz 查询是企业管理者
                if ((mkdy.getGlbm().trim()).equals("btn_qyglz")) {
                    CurrentUser.setQyglz(true);
                    break;
                }

            }
        }

        setQjblAfterDl();

        loading.setProcessInfo("系统正在初始化主界面数据，请稍候...");

        // 登录确定后系统首页必要数据初始化方法
        return pane.getEtpApp().afterLoginSuccess();
    }

    /**
     * 把提示框的确定按钮改为下载按钮，点击打开客户端下载页面
     * 
     */
    private void extendBox(JCMessageBox box) {
        // Depends on the message box layout: content-pane child 1 must be a JImagePane whose child
        // 0 is the OK button. Another layout throws ClassCastException or
        // ArrayIndexOutOfBoundsException. The listener is added alongside the button's existing
        // ones.
        JCButton qdbut = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0);
        qdbut.setText("下载");
        qdbut.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
                }
                catch (Exception ex) {
                    JCMessageBox box = JCMessageBox.createErrorMessageBox(pane.getFrame(), "错误",
                            "打开网页出现异常，请稍候重试！");
                    box.setDetailMess(ex + "");
                    box.open();
                }
            }
        });
    }

    /**
     * 生成用户对象
     */
    private void setQjbl() {
        // 用户对象属性赋值
        CurrentUser.set_Yhbh(rst.getYhbh());
        CurrentUser.setNsrbm(rst.getNsrsbh());
        CurrentUser.set_Password(rst.getYhmm());
        CurrentUser.set_Nsrmc(rst.getNsrmc());
        CurrentUser.set_Dlmc(rst.getDlmc());
        CurrentUser.set_Rylxmc(rst.getRylxmc());
        CurrentUser.set_Rylxbm(rst.getRylxbm());
        CurrentUser.set_Zjlxbm(rst.getZjlx_dm());
        CurrentUser.set_Sfzmhm(rst.getZj_hm());
        CurrentUser.set_Yhyddh(rst.getYddh());
        CurrentUser.set_Yhgddh(rst.getGddh());
        CurrentUser.set_Yhdz(rst.getTxdz());
        CurrentUser.set_DsdjXh(rst.getDsdj_xh());
        CurrentUser.set_GsdjXh(rst.getGsdj_xh());
        CurrentUser.set_UserType("0");
        CurrentUser.set_ManCertificateType("1");
        CurrentUser.set_Zzhbs(rst.getZzhbs());
        // 设置登记序号
        CurrentUser.set_Djxh(rst.getDsdj_xh());
        CurrentUser.set_Email(rst.getEmail());
        CurrentUser.setSbJK(true);
        CurrentUser.setOpenWs(false);

        // 判断登陆方式是否是CA登录 登录方式：1-ca;0-普通用户名密码

        if ("1".equals(rst.getDlfs().trim())) {
            CurrentUser.set_CAUser("1");
        }
        else {
            CurrentUser.set_CAUser("0");
        }

        // 系统参数 002
        XtcsVO cs = new XtcsVO();
        cs.setCsbm("002");
        cs.setXybz("1");
        XtcsVO newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
        CurrentUser.setGxjg_sj(newcs.getCsz());

        // 系统参数 003
        cs = new XtcsVO();
        cs.setCsbm("003");
        cs.setXybz("1");
        newcs = SpringBeanManager.yhsqService.queryXtcs(cs);
        CurrentUser.setZdgx_fkxx(newcs.getCsz());
    }

    /**
     * 验证密码安全性,8-16位，只能由字母和数字组成，且必须同时包含大写字母、小写字母和数字，不能包含用户名<br>
     * yhzh -用户名
     */
    public static boolean isSecurityPassword(String yhzh, String yhmm) {
        String upChar = "QWERTYUIOPASDFGHJKLZXCVBNM";
        String lowChar = "qwertyuiopasdfghjklzxcvbnm";
        String num = "1234567890";
        String dlmc = yhzh;
        if (StringUtils.isNotBlank(yhmm)) {

            if (yhmm.length() >= 8 && yhmm.length() <= 16) {

                boolean hasUpChar = false;
                boolean hasLowChar = false;
                boolean hasNum = false;
                for (int i = 0; i < yhmm.length(); i++) {

                    // Any character outside the three sets rejects at once, before the remaining
                    // characters are scanned.
                    if (upChar.indexOf(yhmm.charAt(i)) == -1 && lowChar.indexOf(yhmm.charAt(i)) == -1
                            && num.indexOf(yhmm.charAt(i)) == -1) {
                        return false;
                    }

                    if (upChar.indexOf(yhmm.charAt(i)) != -1) {
                        hasUpChar = true;
                    }

                    if (lowChar.indexOf(yhmm.charAt(i)) != -1) {
                        hasLowChar = true;
                    }

                    if (num.indexOf(yhmm.charAt(i)) != -1) {
                        hasNum = true;
                    }
                }

                if (hasUpChar && hasLowChar && hasNum) {

                    if (StringUtils.isNotBlank(dlmc) && (yhmm.indexOf(dlmc) != -1)) {
                        return false;
                    }

                    return true;
                }
                else {
                    return false;
                }

            }
            else {
                return false;
            }

        }
        else {
            return false;
        }
    }

    /**
     * 生成用户对象
     */
    public static void setQjblAfterDl() {
        // 设置申报日期默认值
        CurrentUser.set_Sbrq(DateUtil.format(CurrentUser.get_ServerDate()));

        // 开户银行帐号信息
        DJ_NSRJBXX zhzhjbxx = new DJ_NSRJBXX();

        zhzhjbxx.setDjxh(CurrentUser.get_Djxh());
        zhzhjbxx.setFwqsj(CurrentUser.get_ServerDate());
        zhzhjbxx.setYhxzdm("1");

        DJ_NSRJBXX querynsrzhzhxx = SpringBeanManager.nsrqrJbxxService.queryNsrjbzhzhxx(zhzhjbxx);
        // With no bank record, both fields are cleared to "" rather than keeping values from an
        // earlier login.
        if (null != querynsrzhzhxx) {
            CurrentUser.set_Khyh(querynsrzhzhxx.getYhmc());
            CurrentUser.set_Yhzh(querynsrzhzhxx.getZh());
        }
        else {
            CurrentUser.set_Khyh("");
            CurrentUser.set_Yhzh("");
        }

        // 读取企业法人数据
        NsrstRyxx nsrstRyxx = new NsrstRyxx();
        nsrstRyxx.setDjxh(CurrentUser.get_Djxh());
        nsrstRyxx.setYxrqq(CurrentUser.get_ServerDate());
        nsrstRyxx.setNsrrylx_dm("01");

        NsrstRyxx rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);
        if (null != rstNsrstRyxx) {
            CurrentUser.set_Frxm(rstNsrstRyxx.getRymc());
            CurrentUser.set_Frsfzjhm(rstNsrstRyxx.getSfzjhm());
            if (StringUtils.isNotBlank(rstNsrstRyxx.getSfzjlx_dm())) {
                String frsfzjlxmc = SpringBeanManager.nsrstRyxxService.queryFrsfzjlxMcByZjlxDm(rstNsrstRyxx
                        .getSfzjlx_dm());
                CurrentUser.set_Frsfzjlx(rstNsrstRyxx.getSfzjlx_dm() + " " + frsfzjlxmc);
            }
            CurrentUser.set_Fryddh(rstNsrstRyxx.getYddh());
        }

        // 读取财务人员数据
        nsrstRyxx.setNsrrylx_dm("02");
        rstNsrstRyxx = SpringBeanManager.nsrstRyxxService.queryNsrstRyxxByBeanClause(nsrstRyxx);

        if (null != rstNsrstRyxx) {
            CurrentUser.set_Cwrymc(rstNsrstRyxx.getRymc());
        }

        // 读取纳税人基础信息
        Nsrjbxx nsrjbxx = new Nsrjbxx();
        nsrjbxx.setDjxh(CurrentUser.get_Djxh());

        Nsrjbxx rstNsrjbxx = SpringBeanManager.nsrjbxxService.queryNsrjbxxByBeanClause(nsrjbxx);
        if (null != rstNsrjbxx) {
            CurrentUser.set_Djzclxdm(rstNsrjbxx.getDjzclx_dm());
            CurrentUser.set_Djzclxmc(rstNsrjbxx.getDjzclxmc());
            CurrentUser.set_Djzclxdmmc(rstNsrjbxx.getDjzclx_dm() + " " + rstNsrjbxx.getDjzclxmc());
            CurrentUser.set_Dwlsgxdm(rstNsrjbxx.getDwlsgx_dm());
            CurrentUser.set_Dwlsgxmc(rstNsrjbxx.getDwlsgxmc());
            CurrentUser.set_Nsrsbh(rstNsrjbxx.getNsrsbh());
            CurrentUser.set_Xzqhdm(rstNsrjbxx.getXzqhdm());
            // This overwrites the nsrbm that setQjbl copied from rst with the value in the basic
            // record.
            CurrentUser.setNsrbm(rstNsrjbxx.getNsrbm());
            CurrentUser.set_Jjlxdm(rstNsrjbxx.getDjzclx_dm() + " " + rstNsrjbxx.getDjzclxmc());

            CurrentUser.set_Jyfw(rstNsrjbxx.getJyfw());
            CurrentUser.set_Hydm(rstNsrjbxx.getHy_dm());
            CurrentUser.set_Hymc(rstNsrjbxx.getHymc());
            CurrentUser.set_Hydmmc(rstNsrjbxx.getHy_dm() + " " + rstNsrjbxx.getHymc());
            CurrentUser.set_Jjhyfldm(rstNsrjbxx.getHy_dm() + " " + rstNsrjbxx.getHymc());
            CurrentUser.set_LrryDm(rstNsrjbxx.getLrr_dm());

			// 底部纳税人识别号位置信息显示
			if (null != EtpApp.etpApp.getMainFrame() && null != EtpApp.etpApp.getMainFrame().infotexts && EtpApp.etpApp.getMainFrame().infotexts.length >= 3
					&& null != EtpApp.etpApp.getMainFrame().infotexts[2]) {
				EtpApp.etpApp.getMainFrame().infotexts[2].setText(rstNsrjbxx.getNsrsbh());
			}

            // Only client version "02" writes the nsrsbh and nsrmc back to the local account
            // record.
            if ("02".equals(CurrentUser.getCientVersion())) {
                NsrzhYhxx yhxx = new NsrzhYhxx();
                yhxx.setNsrsbh(rstNsrjbxx.getNsrsbh());
                yhxx.setNsrmc(rstNsrjbxx.getNsrmc());
                SpringBeanManager.yhsqService.updateFcayh(yhxx);
            }

            // 判断分支机构
            // 总机构
            String[] zjgDms = ("A0,A1,A2,A6,A7,A8").split(",");
            // 分支机构
            String[] fzjgDms = ("A3,A4,A5,A9").split(",");

            if (!StringUtils.isBlank(rstNsrjbxx.getZfjglx_dm())) {
                for (String tmpZjg : zjgDms) {
                    if (rstNsrjbxx.getZfjglx_dm().equals(tmpZjg)) {
                        CurrentUser.set_Qyxz("总机构");
                        break;
                    }
                }

                // 总机构没对，找分支机构
                if (StringUtils.isBlank(CurrentUser.get_Qyxz())) {
                    for (String tmpFzjg : fzjgDms) {
                        if (rstNsrjbxx.getZfjglx_dm().equals(tmpFzjg)) {
                            CurrentUser.set_Qyxz("分支机构");
                            break;
                        }
                    }
                }
            }
            else {
                CurrentUser.set_Qyxz("法人");
            }

            // A missing registration date gives "" rather than null.
            CurrentUser.set_Qyclrq(null == rstNsrjbxx.getDjrq() ? "" : DateUtil.format(rstNsrjbxx.getDjrq()));
        }
        // 获取纳税人的注册地址，联系方式等信息
        NsrstTdzxx nsrstTdzxx = new NsrstTdzxx();
        nsrstTdzxx.setDjxh(CurrentUser.get_Djxh());
        nsrstTdzxx.setDzfl("1");
        nsrstTdzxx.setYxrqq(CurrentUser.get_ServerDate());

        NsrstTdzxx rstNsrstTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstTdzxx);

        if (null != rstNsrstTdzxx) {
            CurrentUser.set_Zcdz(rstNsrstTdzxx.getXxmc());
            CurrentUser.set_Lxdh(rstNsrstTdzxx.getLxdh());
            CurrentUser.set_Zcdzyb(rstNsrstTdzxx.getSsyb());
        }

        // 获取纳税人的经营地址数据
        NsrstTdzxx nsrstYyTdzxx = new NsrstTdzxx();
        nsrstYyTdzxx.setDjxh(CurrentUser.get_Djxh());

        nsrstYyTdzxx.setDzfl("2");
        nsrstYyTdzxx.setYxrqq(CurrentUser.get_ServerDate());
        NsrstTdzxx rstNsrstYyTdzxx = SpringBeanManager.nsrstTdzxxService.queryNsrstTdzxxByBeanClause(nsrstYyTdzxx);

        if (null != rstNsrstYyTdzxx) {
            CurrentUser.set_Yydz(rstNsrstYyTdzxx.getXxmc());
            CurrentUser.set_Lxdz(rstNsrstYyTdzxx.getXxmc());
        }
        else {
            // With no business address, the contact address falls back to the registered address,
            // if there is one.
            if (null != rstNsrstTdzxx) {
                CurrentUser.set_Lxdz(rstNsrstTdzxx.getXxmc());
            }
        }

        // 登记管理机关
        NsrstGljgxx nsrstGljgxx = new NsrstGljgxx();
        nsrstGljgxx.setDjxh(CurrentUser.get_Djxh());
        nsrstGljgxx.setYxrqq(CurrentUser.get_ServerDate());
        List<NsrstGljgxx> rstGlNsrstGljgxx = SpringBeanManager.nsrstGljgxxService
                .queryNsrstGljgxxByBeanClause(nsrstGljgxx);
        // gljglx "01" fills the registration agency and "02" the management agency; a later record
        // of the same type overwrites an earlier one.
        if (rstGlNsrstGljgxx != null && rstGlNsrstGljgxx.size() > 0) {
            for (NsrstGljgxx gljgxx : rstGlNsrstGljgxx) {
                if (gljgxx.getGljglx().equals("01")) {
                    CurrentUser.set_Djgljgdm(gljgxx.getJgbm());
                    CurrentUser.set_Djgljg(gljgxx.getJgmc());
                }
                if (gljgxx.getGljglx().equals("02")) {
                    CurrentUser.set_Gljgdm(gljgxx.getJgbm());
                    CurrentUser.set_Gljg(gljgxx.getJgmc());
                }
            }
        }
        // 纳税人帐户表中纳税人状态代码
        NsrzhYhxx nsrzh = new NsrzhYhxx();
        nsrzh.setDsdj_xh(CurrentUser.get_Djxh());
        String nsrzt_dm = SpringBeanManager.nsrzhYhxxService.queryNsrztDm(nsrzh);

        // A blank status leaves the existing CurrentUser value in place.
        if (StringUtils.isNotBlank(nsrzt_dm)) {
            CurrentUser.set_NsrztDm(nsrzt_dm);
        }
    }

    /**
     * 电子税务局登陆
     * 
     * @param zhanghao 帐号
     * @param mima 密码
     * @param zjlx 证件类型
     * @return
     */
    private JCMessageBox loginByDzswj(String zhanghao, String mima, String zjlx) {

        JCMessageBox box = null;
        Config config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");

        String json = null;
        String url = null;
        String result = null;
        try {

            if ("YHMM".equals(bz)) {
                // 用户名+密码校验
                if (YhmmJy(zhanghao)) {
                    json = "{body:[{yhm:'" + zhanghao + "',password:'" + mima + "',sjly:'0'}]}";
                }
                else {
                    json = "{body:[{yhm:'" + zhanghao + "',password:'" + mima + "',sjly:'4'}]}";
                }

                url = config.getProperty("dzswjurl") + "/web-gddskhd/gddsYhglTxgz/loginWithUP.do?jsonStr="
                        + new DES("<DES_KEY_YHMM>").encrypt(json);
            }
            else if ("ZJHM".equals(bz)) {
                json = "{body:[{zjlxdm:'" + zjlx + "',password:'" + mima + "',zjhm:'" + zhanghao + "'}]}";

                url = config.getProperty("dzswjurl") + "/web-gddskhd/gddsYhglTxgz/loginWithZjhmAndPwd.do?jsonStr="
                        + new DES("<DES_KEY_ZJHM>").encrypt(json);
            }
            else if ("SJHM".equals(bz)) {
                json = "{body:[{smsjh:'" + zhanghao + "',password:'" + mima + "'}]}";

                url = config.getProperty("dzswjurl") + "/web-gddskhd/gddsYhglTxgz/loginWithSmsjhAndPwd.do?jsonStr="
                        + new DES("<DES_KEY_SJHM>").encrypt(json);
            }

            // The reply is kept only so the catch block can log it; the box comes from the call
            // below.
            result = EtpUtil.getResultFromWB(url);

            box = EtpUtil.setQjblByDzswj(url, this.pane.getFrame(), zhanghao, mima, null);

        }
        catch (Exception e) {
            logger.error("电子税务局验证返回错误信息：" + result);
            logger.error("解析报错：" + e);
            box = JCMessageBox.createErrorMessageBox(this.pane.getFrame(), "错误", "登录电子税务局失败，请检查网络是否正常后重试！");
            box.setDetailMess(e + "");
        }
        return box;
    }

    /**
     * 校验账户名前几位是否不含数字
     */
    private boolean YhmmJy(String zhanghao) {

        String num = "1234567890";

        String zhanghao1 = sub(zhanghao, 4);

        for (int i = 0; i < zhanghao1.length(); i++) {

            if (num.indexOf(zhanghao1.charAt(i)) != -1) {
                return false;
            }
        }

        for (int i = 0; i < zhanghao.length(); i++) {

            if (num.indexOf(zhanghao.charAt(i)) == -1 && i < 4) {
                return true;

            }
            else if (i >= 4) {
                return false;
            }

        }
        return true;
    }

    // 求字符长度，一个中文占两个字节
    private String sub(String zhanghao, int num) {

        // 正则表达式替换掉中文字符，相当于**
        String reg = "[^\\x00-\\xff]";

        // 先按中文为两个字节求取中文所在位置
        zhanghao = zhanghao.replaceAll(reg, "**");

        // 如果字符长度小于要求数字返回原字符串值
        if (zhanghao.length() <= num) {
            return zhanghao;
        }

        // 从要求长度的一半开始查找截取位置
        int m = (int) Math.floor(num / 2);

        for (int i = m; i < zhanghao.length(); i++) {

            // 返回截取到要求位置的字符串
            if (zhanghao.substring(0, i).replace(reg, "**").length() >= num) {
                return zhanghao.substring(0, i);
            }
        }

        // 未找到，则返回原字符串
        return zhanghao;
    }

    public EtpLoginFCA getPane() {
        return pane;
    }

    public String getNsrxx() {
        return nsrxx;
    }

    public void setNsrxx(String nsrxx) {
        this.nsrxx = nsrxx;
    }

    // 保存当前的登陆方式
    public static void SaveLogintype(Map<String, String> map) {
        try {
            logger.info("进入SaveLogintype");
            // 创建配置文件目录
            String zhanghuDir = EtpConst.DATA_DIR + "/yhzh";
            File file = new File(zhanghuDir);
            if (!file.exists() || file.isFile()) {
                file.mkdir();
            }

            String jsonFilePath = EtpConst.DATA_DIR + "/yhzh/logintype.json";
            // The file is deleted before being recreated, so the result holds only the current map
            // and never merges with an older file.
            if (FileUtil.getState(jsonFilePath)) {
                FileUtil.delFile(jsonFilePath);
            }
            if (map.size() > 0) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(map);
                FileUtil.createFileByPath(jsonFilePath);
                FileUtil.stringToFile(jsonStr, jsonFilePath, null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            logger.error("SaveLogintype失败！");
        }
    }

}
