/*
 * Builds the taxpayer login panel and switches it between password, CA-key and mobile-code login
 * according to each account's dlfs value ("0", "1", "2"). The constructor must run initUI before
 * initLoginData, because loading the accounts fills in and reconfigures the components it creates.
 * Picking an account in the combo box runs changeYh, which sets which controls are visible and
 * enabled for that account's mode. In CA mode, caTimer starts a TestCA worker every 3 seconds. The
 * worker checks the key off the event thread, then updates the status label and the login button,
 * and can click that button itself. Button clicks go to EtpLoginMgr through their action commands.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.util.UIUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/***********************************************************************
 * Description        : GDTAX登录面板
 ***********************************************************************/
public class EtpLogin extends EtpComponent {

    private static final long serialVersionUID = 1050361906728151217L;

    private final Logger logger = Logger.getLogger(EtpLogin.class);

    private EtpApp etpApp;

    private TystLogin frame;

    private EtpLoginMgr loginMgr;

    private CardLayout cardlayout;

    private JCLabel nsrbm;

    private JCLabel nsrmc;

    private JMapComboBox zhanghu;

    private JCPasswordField mima;

    private JCLabel cabz;

    private JCButton dlbut;

    private JCButton hqdtm;

    private JCButton wjmm;

    private EmptyComponent dlpane;

    private Timer caTimer;

    /**
     * Keyed by account email, with null emails stored as "". changeYh looks up the selected combo
     * key here, so both must use the same key.
     */
    private Map<String, NsrzhYhxx> usermap;

    /**
     * CA accounts from etpApp, keyed by their email as returned, without the null-to-empty step
     * used for usermap.
     */
    private Map<String, NsrzhYhxx> causermap;

    /**
     * Trimmed login mode of the current account: "0" password, "1" CA key, "2" mobile dynamic
     * code. TestCA.done reads it to decide whether to touch the login button.
     */
    private String dlfs;

    /**
     * Reset to null whenever an account in mode "2" is selected. Otherwise it changes only through
     * setSjdtm.
     */
    private String sjdtm;

    private JCLabel mmts;

    /**
     * Gates the automatic login click in TestCA.done. It defaults to true and is changed only
     * through setKsdl.
     */
    private boolean ksdl = true;

    /**
     * frame and loginMgr must be set before initUI, because initUI registers loginMgr on the
     * buttons and makes dlbut the default button of frame's root pane.
     */
    public EtpLogin(TystLogin frame) {
        etpApp = frame.getEtpApp();
        this.frame = frame;
        this.setLayout(null);
        loginMgr = new EtpLoginMgr(this);
        initUI();
        initLoginData();
    }

    /**
     * 初始化组件
     */
    private void initUI() {
        // 纳税人识别号
        JCLabel lb1 = new JCLabel("纳税人识别号：");
        lb1.setBounds(15, 10, 88, 15);
        this.add(lb1);
        nsrbm = new JCLabel();
        nsrbm.setFont(EtpUtil.getEtpfont("新宋体", Font.BOLD, 12));
        nsrbm.setBounds(105, 10, 250, 15);
        this.add(nsrbm);

        // 纳税人名称
        JCLabel lb2 = new JCLabel("纳税人名称：");
        lb2.setBounds(27, 41, 76, 15);
        this.add(lb2);
        nsrmc = new JCLabel();
        nsrmc.setFont(EtpUtil.getEtpfont("新宋体", Font.BOLD, 12));
        nsrmc.setBounds(105, 23, 250, 47);
        this.add(nsrmc);

        // CA状态标志
        cabz = new JCLabel();
        cabz.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
        cabz.setText("未连接");
        cabz.setBounds(227, 161, 94, 30);
        cabz.setEnabled(false);
        this.add(cabz);

        // 登录面板
        dlpane = new EmptyComponent();
        // The card layout has two cards: "mmdl" for password or code entry and "cadl" for CA
        // login. initLoginData chooses which one is shown.
        dlpane.setLayout(cardlayout = new CardLayout());
        // These bounds are set before initDlPane runs, so the CA label there can size itself from
        // dlpane, at 295 by 76.
        dlpane.setBounds(35, 74, 295, 76);
        // 密码、证书、手机动态码
        initDlPane();
        this.add(dlpane);

        // 登录按钮
        dlbut = new JCButton(EtpUtil.getIcon("login/login.png"));
        dlbut.setForeground(Color.WHITE);
        dlbut.setImage(EtpUtil.getImage("login/blue_button.png"));
        dlbut.setFocusImage(dlbut.getImage());
        dlbut.setBounds(72, 152, 145, 48);
        dlbut.setActionCommand("LOGIN_BUT_DL");
        dlbut.addActionListener(loginMgr);
        // The button starts disabled. It is enabled by changeYh in modes "0" and "1" and by
        // TestCA.done in mode "1". Being the default button, it responds to Enter, and the
        // multi-click threshold ignores a repeat click within 1300 ms.
        dlbut.setEnabled(false);
        dlbut.setMultiClickThreshhold(1300L);
        frame.getRootPane().setDefaultButton(dlbut);
        this.add(dlbut);
    }

    /**
     * 登录面板
     */
    private void initDlPane() {
        EmptyComponent dlxxpane = new EmptyComponent();
        dlxxpane.setLayout(null);
        // Gray hint label placed over the password field. Its text depends on the mode, and it is
        // shown only while the field is empty.
        mmts = new JCLabel();
        mmts.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        mmts.setForeground(Color.GRAY);
        mmts.setBounds(10, 46, 100, 15);
        dlxxpane.add(mmts);

        // 账户
        zhanghu = new JMapComboBox();
        zhanghu.setBounds(0, 5, 220, 28);
        dlxxpane.add(zhanghu);
        // 密码
        mima = new JCPasswordField();
        mima.setBounds(0, 39, 220, 27);
        // Every caret move shows the hint when the field is empty and hides it otherwise. The
        // focus-lost handler below shows it again if the field was left empty.
        mima.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent e) {
                if ("".equals(mima.getText()))
                    mmts.setVisible(true);
                else
                    mmts.setVisible(false);
            }
        });
        mima.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(mima.getText())) {
                    mmts.setVisible(true);
                }
            }
        });
        dlxxpane.add(mima);
        // 获取动态码
        hqdtm = new JCButton();
        // hqdtm and wjmm sit at the same position, and changeYh never makes both visible. Modes
        // "0" and "1" show wjmm, and mode "2" shows hqdtm.
        hqdtm.setBounds(210, 41, 70, 23);
        hqdtm.setActionCommand("LOGIN_BUT_DTM");
        hqdtm.addActionListener(loginMgr);
        hqdtm.setVisible(false);
        dlxxpane.add(hqdtm);

        // 忘记密码
        wjmm = new JCButton("忘记密码了?");
        wjmm.setCursor(new Cursor(Cursor.HAND_CURSOR));
        wjmm.setImage(null);
        wjmm.setForeground(Color.BLUE);
        wjmm.setBounds(210, 41, 100, 23);
        wjmm.setActionCommand("LOGIN_BUT_WJMM");
        wjmm.addActionListener(loginMgr);
        wjmm.setVisible(false);
        dlxxpane.add(wjmm);

        // 证书登录面板
        EmptyComponent cadlpane = new EmptyComponent();
        cadlpane.setLayout(null);
        JCLabel caxx = new JCLabel("<html>欢迎您使用广东省地方税务局电子办税服务厅<br/>点击进入<br/></html>");
        caxx.setBounds(0, 5, dlpane.getWidth(), dlpane.getHeight());
        cadlpane.add(caxx);
        JCLabel downlb = new JCLabel("下载专区");
        downlb.setCursor(new Cursor(Cursor.HAND_CURSOR));
        downlb.setForeground(Color.BLUE);
        downlb.setBounds(50, 26, 50, 50);
        // Opens the download page. If opening the browser fails, an error box appears with the
        // exception text as its detail.
        UIUtil.actionLabel(downlb, new AbstractAction() {

            private static final long serialVersionUID = -2208966550860437654L;

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
                } catch (Exception ex) {
                    JCMessageBox box = JCMessageBox.createErrorMessageBox(EtpLogin.this.frame, "错误",
                            "打开网页出现异常，请稍候重试！");
                    box.setDetailMess(ex + "");
                    box.open();
                }
            }
        });
        cadlpane.add(downlb);

        dlpane.add(dlxxpane, "mmdl");// 登录密码登录
        dlpane.add(cadlpane, "cadl");// 证书登录
    }

    /**
     * 初始化登录数据
     */
    private void initLoginData() {
        List<NsrzhYhxx> yhxxs = etpApp.getYhxxs();
        usermap = new HashMap<String, NsrzhYhxx>();
        // With several accounts, system parameter "004" can name a default account by email. If
        // its value contains "@" and matches an account, that account moves to index 0 so it comes
        // first. The loop breaks right after remove/add, so iteration never resumes over the
        // modified list.
        if (yhxxs.size() > 1) {// 默认展现主账号信息
            XtcsVO cs = new XtcsVO();
            cs.setCsbm("004");
            cs.setXybz("1");
            cs = SpringBeanManager.yhsqService.queryXtcs(cs);
            if (StringUtils.isNotBlank(cs.getCsz()) && cs.getCsz().contains("@")) {
                for (NsrzhYhxx temp : yhxxs) {
                    if (cs.getCsz().equals(temp.getEmail())) {
                        yhxxs.remove(temp);
                        yhxxs.add(0, temp);
                        break;
                    }
                }
            }
        }
        Vector<Map<String, String>> vector = new Vector<Map<String, String>>();
        for (int i = 0; i < yhxxs.size(); i++) {
            // A null email becomes "", so the usermap key and the combo key stay equal. Duplicate
            // emails add two combo items but leave only the later account in usermap. For example,
            // an account with email "a@b" and zzhbs "1" is shown as "a@b （管理员）".
            yhxxs.get(i).setEmail(yhxxs.get(i).getEmail() == null ? "" : yhxxs.get(i).getEmail());
            usermap.put(yhxxs.get(i).getEmail(), yhxxs.get(i));
            Map<String, String> map = new HashMap<String, String>();
            map.put(yhxxs.get(i).getEmail(),
                    yhxxs.get(i).getEmail() + (yhxxs.get(i).getZzhbs().equals("1") ? " （管理员）" : ""));
            vector.add(map);
        }
        zhanghu.updateData(vector);

        causermap = new HashMap<String, NsrzhYhxx>();
        for (NsrzhYhxx tmp : etpApp.getCaYhxxs()) {
            causermap.put(tmp.getEmail(), tmp);
        }

        // 设置纳税人名称和纳税人识别号
        nsrmc.setText("<html>" + yhxxs.get(0).getNsrmc().replaceAll("<", "&lt;") + "</html>");
        nsrbm.setText(StringUtils.isNotBlank(yhxxs.get(0).getNsrsbh_()) ? yhxxs.get(0).getNsrsbh_() : CurrentUser
                .get_Nsrsbh());

        // Each tick starts a new TestCA worker, so a slow check can overlap the next tick.
        caTimer = new Timer(3000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionevent) {
                new TestCA().execute();
            }
        });

        // A single account in CA mode gets the CA card, polling, and an immediate check. changeYh
        // is skipped, so dlbut stays disabled until TestCA enables it. Every other case shows the
        // password card, and for a CA-mode account changeYh starts the timer.
        dlfs = yhxxs.get(0).getDlfs().trim();
        if (yhxxs.size() == 1 && "1".equals(dlfs)) {// 展现证书登录
            cardlayout.show(dlpane, "cadl");
            caTimer.start();
            new TestCA().execute();
        } else {
            changeYh();
            cardlayout.show(dlpane, "mmdl");
        }
        // 切换登录账号监听
        zhanghu.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events are handled, so deselecting the old item does not run
                // changeYh a second time. The password is cleared so it is not reused for the new
                // account.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    mima.setText("");
                    changeYh();
                }
            }
        });
    }

    /**
     * 切换登录账号
     */
    private void changeYh() {
        // The selected key must be present in usermap, because the following lines read from its
        // result without a null check. A mode outside "0"–"2" updates only the header. Mode "1"
        // leaves dlbut to TestCA.done, and it restarts polling if an earlier key detection stopped
        // the timer.
        String zh = zhanghu.getSelectedKey();
        dlfs = usermap.get(zh).getDlfs().trim();
        nsrmc.setText("<html>" + usermap.get(zh).getNsrmc().replaceAll("<", "&lt;") + "</html>");
        nsrbm.setText(StringUtils.isNotBlank(usermap.get(zh).getNsrsbh_()) ? usermap.get(zh).getNsrsbh_() : CurrentUser
                .get_Nsrsbh());
        if ("0".equals(dlfs)) {// 密码登录
            if (caTimer.isRunning()) {
                caTimer.stop();
            }
            mmts.setText("请输入登录密码");
            mima.setEnabled(true);
            cabz.setVisible(false);
            hqdtm.setVisible(false);
            wjmm.setVisible(true);
            dlbut.setEnabled(true);
        } else if ("1".equals(dlfs)) {// CA登录
            mmts.setText("请输入登录密码");
            mima.setEnabled(true);
            cabz.setVisible(true);
            hqdtm.setVisible(false);
            wjmm.setVisible(true);
            if (!caTimer.isRunning())
                caTimer.start();
        } else if ("2".equals(dlfs)) {// 手机动态码登录
            if (caTimer.isRunning()) {
                caTimer.stop();
            }
            mmts.setText("请输入手机动态码");
            hqdtm.setText("获取动态码");
            setSjdtm(null);
            mima.setEnabled(false);
            cabz.setVisible(false);
            wjmm.setVisible(false);
            hqdtm.setVisible(true);
            dlbut.setEnabled(false);
        }
    }

    /**
     * 定时检测CA证书连接状态
     */
    class TestCA extends SwingWorker<Void, Void> {

        @Override
        protected Void doInBackground() throws Exception {
            try {

                // This runs on the worker thread; the Swing components are updated in done().
                CurrentUser.setUsekey(NetCApkiHelper.testUKeyStatusFunction());
            } catch (Exception e) {
                e.printStackTrace();
                logger.info("类：com.mitetia.etp.ctp.gui.login.EtpLogin：定时检测智能办税终端证书：" + e);
            }
            return null;
        }

        @Override
        protected void done() {
            // This is read before the stop below. Read afterwards, it would be false whenever a
            // key was found, and the automatic click could never happen. Because of this, when an
            // early worker and a timer worker both find the key, only the first one to finish
            // clicks.
            boolean wasRunning = caTimer.isRunning();
            // Once a key is found, polling stops. A key removed later is not noticed until
            // changeYh restarts the timer.
            if (CurrentUser.hasUsekey()) {
                caTimer.stop();// 定时器停止
            }
            cabz.setEnabled(CurrentUser.hasUsekey());
            cabz.setText(cabz.isEnabled() ? "已连接" : "未连接");
            // Outside CA mode the button is left as the current mode set it; in CA mode it
            // follows the key state.
            if (!"1".equals(EtpLogin.this.dlfs)) {
                return;
            }
            dlbut.setEnabled(cabz.isEnabled());
            // Auto-login clicks the button only when ksdl is true, there is exactly one
            // account, the mode is CA and no earlier check has already stopped the timer; with no
            // key found, the click has no effect because the button is disabled.
            if (ksdl && wasRunning && zhanghu.getItemCount() == 1) {
                dlbut.doClick();
            }
        }

    }

    public EtpApp getEtpApp() {
        return etpApp;
    }

    public TystLogin getFrame() {
        return frame;
    }

    public JMapComboBox getZhanghu() {
        return zhanghu;
    }

    @Override
    public JCPasswordField getMima() {
        return mima;
    }

    public Map<String, NsrzhYhxx> getUsermap() {
        return usermap;
    }

    @Override
    public Timer getCaTimer() {
        return caTimer;
    }

    public JCLabel getNsrbm() {
        return nsrbm;
    }

    public JCLabel getNsrmc() {
        return nsrmc;
    }

    /**
     * Login mode of the account last chosen: set from the first account at startup, then on each
     * switch by changeYh.
     */
    public String getDlfs() {
        return dlfs;
    }

    public String getSjdtm() {
        return sjdtm;
    }

    public void setSjdtm(String sjdtm) {
        this.sjdtm = sjdtm;
    }

    public JCButton getDlbut() {
        return dlbut;
    }

    public JCButton getHqdtm() {
        return hqdtm;
    }

    /**
     * Passing false stops TestCA.done from clicking the login button. The status label and button
     * state are still updated.
     */
    public void setKsdl(boolean ksdl) {
        this.ksdl = ksdl;
    }
}
