/*
 * Builds the login panel where the user picks one of three login modes (user name, mobile number,
 * certificate number) with exclusive toggle buttons, then enters credentials on the matching card
 * of a CardLayout. During construction the saved mode is read from logintype.json and the matching
 * toggle is clicked. That click sends its action command to the EtpLoginFCAMgr created just
 * before, and the manager also receives the login button's command. Each card is rebuilt by
 * initCardPane: a panel-building method creates fresh input controls and stores them in fields,
 * then a data loader fills the combo from the matching history list held by EtpApp. A
 * clear-history entry in each combo deletes the saved JSON file, empties that list and rebuilds
 * the card.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.qyfp.GrsfWbWebFrame;
import com.google.gson.Gson;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCToggleButton;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 登录方式选择及账户密码输入面板
 */
public class EtpLoginFCA extends EtpComponent {
    private static final long serialVersionUID = 3749609914713720218L;
    final Logger logger = Logger.getLogger(EtpLoginFCA.class);
    /**
     * Shared application object; its zhanghu, sjhmzhanghu and zjlxzhanghu lists feed the three
     * history combos and are emptied by the clear-history actions.
     */
    EtpApp etpApp;
    private TystLogin frame;
    /**
     * Receives the action commands of the three mode toggles and of the login button; it is
     * created in the constructor before initUI so the toggles can register it.
     */
    private EtpLoginFCAMgr loginMgr;
    /**
     * Switches dlpane between cards named "0", "1" and "2", the same indexes used for togBut and
     * by initCardPane.
     */
    private CardLayout cardlayout;
    private JCLabel nsrbm;
    private JCLabel nsrmc;

    // ---------根据登录方式调用不同的控件
    private LoginComboBox zhanghu; // 用户名
    private LoginComboBox zjlxBox; // 证件类型
    private LoginComboBox sjhm; // 手机号码
    /**
     * 证件号码 combo on card "2"; a local variable of the same name in initLoginZjlxData shadows it
     * only inside that method's loop.
     */
    private LoginComboBox zjhm;
    /**
     * Items of the most recently loaded history combo, each a one-entry map from key to display
     * text; every data loader replaces it with a new vector.
     */
    private Vector<Object> zhangHuVector; // 历史登录记录
    private Vector<Object> zjlxVector; // 证件类型
    private JCPasswordField mima; // 密码
    private JCPasswordField mima1; // 密码
    private JCPasswordField yzm; // 手机号码登录密码
    // ----------------------------------

    private JCButton dlbut, hqdtm;
    /**
     * Container holding the credential card of each login mode.
     */
    private EmptyComponent dlpane = null;
    /**
     * Each data loader replaces this with a new empty map.
     */
    private Map<String, NsrzhYhxx> usermap;
    private String dlfs;
    private String sjdtm;
    /**
     * mmts, zhanghus, sjhms, yzms, zjhms and mima1s are grey hint labels placed over the inputs;
     * focus and caret listeners hide them while their field is focused or filled.
     */
    private JCLabel mmts;
    private JCLabel zhanghus;
    private JCLabel sjhms;
    private JCLabel yzms;
    private JCLabel zjhms;
    private JCLabel mima1s;
    private boolean ksdl = true;
    /**
     * Hint text shown over each of the three password fields.
     */
    private static String mimaStr = "请输入密码";
    private static String zhanghuStr = "请输入用户名";
    // 证件类型Map
    private Map<String, String> nsrZjlxMap;
    /**
     * Contents of logintype.json as read during construction; empty when the file is blank or
     * cannot be read.
     */
    public Map<String, String> loginMap;
    /**
     * Mode toggles in the order user name, mobile number, certificate number; index i selects card
     * String.valueOf(i).
     */
    private JCToggleButton[] togBut;

    public Map<String, String> getLoginMap() {
        return loginMap;
    }

    /**
     * Order matters here: frame and etpApp are stored and loginMgr is created before initUI,
     * because initUI registers loginMgr and clicks a toggle that dispatches to it while the panel
     * is still being constructed.
     */
    public EtpLoginFCA(TystLogin frame) {
        etpApp = frame.getEtpApp();
        this.frame = frame;
        // Absolute positioning: every child of this panel is placed with setBounds.
        setLayout(null);
        loginMgr = new EtpLoginFCAMgr(this);
        initUI();
    }

    /**
     * Image folder prefix for the toggle button images.
     */
    private final String TYST = "login/tyst/";

    /**
     * Builds the card container first, then the mode toggles (which already pick a card), then the
     * login button and the two web links.
     */
    private void initUI() {
        dlpane = new EmptyComponent();
        // dlpane and cardlayout must exist before initLoginType, because the toggle click it
        // performs reaches loginMgr synchronously.
        dlpane.setLayout(cardlayout = new CardLayout());
        dlpane.setBounds(30, 25, 370, 120);
        initLoginType();
        add(dlpane);
        dlbut = new JCButton(EtpUtil.getIcon("login/login.png"));
        dlbut.setForeground(Color.WHITE);
        dlbut.setImage(EtpUtil.getImage("login/blue_button.png"));
        dlbut.setFocusImage(dlbut.getImage());
        dlbut.setBounds(163, 147, 170, 38);
        // loginMgr tells this button apart from the toggles by the LOGIN_BUT_DL command.
        dlbut.setActionCommand("LOGIN_BUT_DL");
        dlbut.addActionListener(loginMgr);
        // Mouse presses within 1300 ms of the previous one are ignored, so a quick double click
        // yields one login action.
        dlbut.setMultiClickThreshhold(1300);
        // Pressing Enter in the frame triggers this button.
        frame.getRootPane().setDefaultButton(dlbut);
        add(dlbut);

        // Red links beside the login button open the registration and password pages in a
        // GrsfWbWebFrame.
        JLabel yhzc = new JLabel("用户注册");
        JLabel wjmm = new JLabel("忘记密码？");
        yhzc.setForeground(new Color(255, 0, 2));
        wjmm.setForeground(new Color(255, 0, 2));
        yhzc.setBounds(353, 150, 80, 20);
        wjmm.setBounds(353, 170, 80, 20);
        yhzc.setCursor(new Cursor(Cursor.HAND_CURSOR));
        wjmm.setCursor(new Cursor(Cursor.HAND_CURSOR));
        yhzc.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                GrsfWbWebFrame wb = new GrsfWbWebFrame("reg");
                // The configuration file is read again on each click; the page address is the
                // dzswj2url property plus a fixed path.
                Config config = new Config(
                        EtpConst.CONFIG_DIR
                                + EtpConst.FILE_SEP
                                + "smzyzconfig.properties");
                String url = config.getProperty("dzswj2url") + "/xxmh/html/reg.html";
                wb.openDzswjWeb(url);

            }
        });
        wjmm.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                GrsfWbWebFrame wb = new GrsfWbWebFrame("wjmm");
                // Same property as the registration link, with the password-reset path appended.
                Config config = new Config(
                        EtpConst.CONFIG_DIR
                                + EtpConst.FILE_SEP
                                + "smzyzconfig.properties");
                String url = config.getProperty("dzswj2url") + "/yhgl/service/um/user/init/zhmm";
                wb.openDzswjWeb(url);
            }
        });
        add(yhzc);
        add(wjmm);
    }

    /**
     * Builds the three exclusive toggles and restores the saved mode; a missing or unknown mode
     * falls back to user-name login.
     */
    private void initLoginType() {
        // 登录方式选择按钮
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new GridLayout(0, 3));

        // ButtonGroup keeps at most one toggle selected, which lets showPane rebuild a single
        // card.
        ButtonGroup bg = new ButtonGroup();
        String names[] = {"用户名登录", "手机号码登录", "证件号码登录"};
        String actions[] = {"LOGIN_FS_YHMM", "LOGIN_FS_SJHM", "LOGIN_FS_ZJHM"};
        togBut = new JCToggleButton[names.length];
        for (int i = 0; i < togBut.length; i++) {
            togBut[i] = createToggleBut(names[i]);
            togBut[i].addActionListener(loginMgr);
            togBut[i].setActionCommand(actions[i]);
            bg.add(togBut[i]);
            ec.add(togBut[i]);
        }
        String logintype = null;
        // InitLoginType returns an empty map on any failure rather than null, so the lookups below
        // need no null check.
        loginMap = InitLoginType();
        if (loginMap.containsKey("logintype") && StringUtils.isNotBlank(loginMap.get("logintype"))) {
            logintype = loginMap.get("logintype");
        }
        if (StringUtils.isNotBlank(logintype)) {
            etpApp.setType(logintype);
        }
        // For example a saved {"logintype":"SJHM"} clicks togBut[1]; doClick selects the toggle
        // and fires its LOGIN_FS_SJHM action to loginMgr.
        if ("ZJHM".equals(logintype)) {
            togBut[2].doClick();
        } else if ("SJHM".equals(logintype)) {
            togBut[1].doClick();
        } else {
            // 默认选择用户名登录
            togBut[0].doClick();
        }
        // The toggle strip takes the top 22 pixels; dlpane starts below it at y = 25.
        ec.setBounds(0, 0, 500, 22);
        add(ec);
    }

    /**
     * The rollover image serves as both the normal and the hover image, and the pressed image
     * marks the selected toggle; press-down painting is off, so the selected image alone shows the
     * state.
     */
    private JCToggleButton createToggleBut(String name) {
        Image imagerollover = EtpUtil.getImage(TYST + "etp_tyst_but_rollover.png", true);
        Image imagepressd = EtpUtil.getImage(TYST + "etp_tyst_but_pressed.png", true);
        JCToggleButton tb = new JCToggleButton(name);
        tb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
        tb.setPreferredSize(new Dimension(142, 44));
        tb.setPaintPressDown(false);
        tb.setImage(imagerollover); // Default Image
        tb.setRolloverImage(imagerollover); // 鼠标指针经过或在上面时显示
        tb.setSelectedImage(imagepressd); // 选中时显示
        return tb;
    }

    /**
     * Builds card "0" for user-name login. Each call creates new controls and reassigns zhanghu,
     * mima, mmts and zhanghus, so getters return the controls of the latest build. The new panel
     * is added under the existing card name, and CardLayout maps that name to the newest
     * component.
     */
    private void initDlPane() {
        EmptyComponent dlxxpane = new EmptyComponent();
        dlxxpane.setLayout(null);

        JCLabel lb1 = new JCLabel("用  户  名:");
        lb1.setBounds(90, 10, 65, 28);
        dlxxpane.add(lb1);
        JCLabel lb2 = new JCLabel("密      码:");
        lb2.setBounds(90, 44, 65, 28);
        dlxxpane.add(lb2);
        JCLabel lb = new JCLabel("说明：1.可使用原网上办税系统用户名和密码登录");
        lb.setBounds(90, 55, 322, 56);
        lb.setForeground(Color.GRAY);
        JCLabel lb_2 = new JCLabel("2.支持广东省电子税务局注册的账户登录");
        lb_2.setBounds(126, 68, 322, 56);
        lb_2.setForeground(Color.GRAY);
        JCLabel lb_3 = new JCLabel("为开户时密码)");
        lb_3.setBounds(126, 81, 322, 56);
        lb_3.setForeground(Color.GRAY);

        dlxxpane.add(lb);
        dlxxpane.add(lb_2);

        mmts = new JCLabel();
        mmts.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        mmts.setForeground(Color.GRAY);
        mmts.setBounds(160, 51, 100, 15);
        mmts.setText(mimaStr);
        dlxxpane.add(mmts);
        zhanghus = new JCLabel();
        zhanghus.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        zhanghus.setForeground(Color.GRAY);
        zhanghus.setBounds(160, 17, 100, 15);
        zhanghus.setText(zhanghuStr);
        dlxxpane.add(zhanghus);

        zhanghu = new LoginComboBox();
        zhanghu.setEditable(true);
        zhanghu.setBounds(150, 10, 170, 28);
        zhanghu.getEditor().getEditorComponent().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                // The hint returns only if the editor is left empty; leaving it with text keeps
                // the hint hidden.
                if ("".equals(zhanghu.getEditText())) {
                    zhanghus.setVisible(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                zhanghus.setVisible(false);
            }
        });
        zhanghu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reacts only to the entry whose key initLoginData adds as "清除历史记录"; selecting an
                // account does nothing here.
                if ("清除历史记录".equals(zhanghu.getSelectedKey())) {
                    JCMessageBox box = JCMessageBox.createQuestionMessageBox(
                            getFrame(), "提示",
                            "<font color='red'>您是否清除用户名登陆方式下所有历史记录！</font>");
                    // Reaches the confirm button through the message box's component tree: the
                    // second child of the content pane, then its second child. A different layout
                    // inside JCMessageBox would make this cast or index fail.
                    JCButton tc = (JCButton) ((JImagePane) box.getContentPane()
                            .getComponent(1)).getComponent(1);
                    tc.setText("是");
                    tc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            logger.info("开始清除账户名下所有企业记录！");
                            // zhanghu.json under DATA_DIR/yhzh holds the user-name history.
                            String zhanghuFilePath = EtpConst.DATA_DIR + "/yhzh/zhanghu.json";
                            if (!FileUtil.getState(zhanghuFilePath)) {
                                FileUtil.createFileByPath(zhanghuFilePath);
                            }
                            FileUtil.delFile(zhanghuFilePath);
                            logger.info("清除账户名下所有企业记录完成！");
                            // The in-memory list is emptied before the rebuild, so card "0"
                            // reloads with no history and its hint label shows.
                            etpApp.zhanghu.clear();
                            initCardPane(0);
                        }
                    });
                    box.setModal(true);
                    // The box is modal, so open() blocks until it closes; for results 0 and 8 card
                    // "0" is rebuilt from etpApp.zhanghu, and any other result leaves the combo as
                    // it is.
                    int i = box.open();
                    if (i == 8 || i == 0) {
                        initCardPane(0);
                    }
                }
            }
        });
        dlxxpane.add(zhanghu);

        mima = new JCPasswordField();
        mima.setBounds(150, 44, 170, 27);
        mima.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent e) {
                // Caret events also fire on text set from code, so clearing the field while it is
                // unfocused brings the hint back; a focused field never shows it.
                if ("".equals(mima.getText()) && !mima.isFocusOwner()) {
                    mmts.setVisible(true);
                } else {
                    mmts.setVisible(false);
                }
            }
        });
        mima.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(mima.getText())) {
                    mmts.setVisible(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                mmts.setVisible(false);
            }
        });
        dlxxpane.add(mima);

        EmptyComponent cadlpane = new EmptyComponent();
        cadlpane.setLayout(null);

        JCLabel caxx = new JCLabel("<html>欢迎您使用广东省电子税务局税(费)客户端<br/>点击进入<br/></html>");
        caxx.setBounds(0, 5, dlpane.getWidth(), dlpane.getHeight());
        cadlpane.add(caxx);

        JCLabel downlb = new JCLabel("下载专区");
        downlb.setCursor(new Cursor(Cursor.HAND_CURSOR));
        downlb.setForeground(Color.BLUE);
        downlb.setBounds(50, 26, 50, 50);
        UIUtil.actionLabel(downlb, new AbstractAction() {
            private static final long serialVersionUID = -2208966550860437654L;
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
                } catch (Exception ex) {
                    JCMessageBox box = JCMessageBox.createErrorMessageBox(frame, "错误",
                            "打开网页出现异常，请稍候重试！");
                    box.setDetailMess(ex + "");
                    box.open();
                }
            }
        });
        cadlpane.add(downlb);
        // Only the credential panel becomes card "0".
        dlpane.add(dlxxpane, "0");
    }

    /**
     * Builds card "2" with rows for certificate type, certificate number and password at y 10, 40
     * and 70, and reassigns zjlxBox, zjhm, mima1, zjhms and mima1s on each call.
     */
    private void initDlPaneByZjhm() {
        EmptyComponent dlxxpane = new EmptyComponent();
        dlxxpane.setLayout(null);

        JCLabel lb3 = new JCLabel("证件类型:");

        // The type list is built once per panel, so every rebuild reuses the same vector.
        initZjlxVector();
        zjlxBox = new LoginComboBox(zjlxVector);
        zjlxBox.setEditable(true);
        // Index 8 is a position in zjlxVector, whose order follows the HashMap key iteration of
        // nsrZjlxMap rather than the order of the put calls; it needs at least nine entries, and
        // there are twelve.
        zjlxBox.setSelectedIndex(8);
        zjlxBox.setBounds(150, 10, 170, 27);
        dlxxpane.add(zjlxBox);
        lb3.setBounds(90, 10, 65, 28);
        dlxxpane.add(lb3);

        JCLabel lb1 = new JCLabel("证件号码:");
        lb1.setBounds(90, 40, 65, 28);
        dlxxpane.add(lb1);
        JCLabel lb2 = new JCLabel("密      码:");
        lb2.setBounds(90, 70, 65, 28);
        dlxxpane.add(lb2);
        JCLabel lb_3 = new JCLabel("说明：请使用已实名认证的证件类型和证件号码登录");
        lb_3.setBounds(90, 81, 322, 56);
        lb_3.setForeground(Color.GRAY);
        dlxxpane.add(lb_3);

        mima1s = new JCLabel();
        mima1s.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        mima1s.setForeground(Color.GRAY);
        mima1s.setBounds(160, 81, 100, 15);
        mima1s.setText(mimaStr);
        dlxxpane.add(mima1s);
        zjhms = new JCLabel();
        zjhms.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        zjhms.setForeground(Color.GRAY);
        zjhms.setBounds(160, 47, 100, 15);
        zjhms.setText("请输入证件号码");
        dlxxpane.add(zjhms);

        zjhm = new LoginComboBox();
        zjhm.setEditable(true);
        zjhm.setBounds(150, 40, 170, 28);
        zjhm.getEditor().getEditorComponent().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(zjhm.getEditText())) {
                    zjhms.setVisible(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                zjhms.setVisible(false);
            }
        });
        zjhm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Clearing deletes zjlxzhanghu.json, empties etpApp.zjlxzhanghu and rebuilds card
                // "2" so the combo holds no history.
                if ("清除历史记录".equals(zjhm.getSelectedKey())) {
                    JCMessageBox box = JCMessageBox.createQuestionMessageBox(
                            getFrame(), "提示",
                            "<font color='red'>您是否清除证件号码登陆方式下所有历史记录！</font>");
                    JCButton tc = (JCButton) ((JImagePane) box.getContentPane()
                            .getComponent(1)).getComponent(1);
                    tc.setText("是");
                    tc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            String zhanghuFilePath = EtpConst.DATA_DIR + "/yhzh/zjlxzhanghu.json";
                            FileUtil.delFile(zhanghuFilePath);
                            etpApp.zjlxzhanghu.clear();
                            initCardPane(2);
                        }
                    });
                    box.setModal(true);
                    int i = box.open();
                    if (i == 8 || i == 0) {
                        initCardPane(2);
                    }
                }
            }
        });
        dlxxpane.add(zjhm);

        mima1 = new JCPasswordField();
        mima1.setBounds(150, 74, 170, 27);
        mima1.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent e) {
                // Same hint rule as the user-name password: the hint shows only while the field is
                // empty and unfocused.
                if ("".equals(mima1.getText()) && !mima1.isFocusOwner()) {
                    mima1s.setVisible(true);
                } else {
                    mima1s.setVisible(false);
                }
            }
        });
        mima1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(mima1.getText())) {
                    mima1s.setVisible(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                mima1s.setVisible(false);
            }
        });
        dlxxpane.add(mima1);
        dlpane.add(dlxxpane, "2");
    }

    /**
     * Builds card "1" for mobile-number login and reassigns sjhm, yzm, sjhms and yzms; yzm is this
     * card's password field and shows the common password hint.
     */
    private void initDlPaneBySjhm() {
        EmptyComponent dlxxpane = new EmptyComponent();
        dlxxpane.setLayout(null);

        JCLabel lb1 = new JCLabel("手机号码:");
        lb1.setBounds(90, 10, 65, 28);
        dlxxpane.add(lb1);
        JCLabel lb2 = new JCLabel("密      码:");
        lb2.setBounds(90, 44, 65, 28);
        dlxxpane.add(lb2);
        JCLabel lb = new JCLabel("说明：请使用已实名认证的手机号码登录");
        lb.setBounds(90, 55, 322, 56);
        lb.setForeground(Color.GRAY);
        dlxxpane.add(lb);

        yzms = new JCLabel();
        yzms.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        yzms.setForeground(Color.GRAY);
        yzms.setBounds(160, 51, 100, 15);
        yzms.setText(mimaStr);
        dlxxpane.add(yzms);
        sjhms = new JCLabel();
        sjhms.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        sjhms.setForeground(Color.GRAY);
        sjhms.setBounds(160, 17, 100, 15);
        sjhms.setText("请输入手机号码");
        dlxxpane.add(sjhms);

        sjhm = new LoginComboBox();
        sjhm.setEditable(true);
        sjhm.setBounds(150, 10, 170, 28);
        sjhm.getEditor().getEditorComponent().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(sjhm.getEditText())) {
                    sjhms.setVisible(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                sjhms.setVisible(false);
            }
        });
        sjhm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Clearing deletes sjhmzhanghu.json, empties etpApp.sjhmzhanghu and rebuilds card
                // "1".
                if ("清除历史记录".equals(sjhm.getSelectedKey())) {
                    JCMessageBox box = JCMessageBox.createQuestionMessageBox(
                            getFrame(), "提示",
                            "<font color='red'>您是否清除手机号码登陆方式下所有历史记录！</font>");
                    JCButton tc = (JCButton) ((JImagePane) box.getContentPane()
                            .getComponent(1)).getComponent(1);
                    tc.setText("是");
                    tc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            String zhanghuFilePath = EtpConst.DATA_DIR + "/yhzh/sjhmzhanghu.json";
                            FileUtil.delFile(zhanghuFilePath);
                            etpApp.sjhmzhanghu.clear();
                            initCardPane(1);
                        }
                    });
                    box.setModal(true);
                    int i = box.open();
                    if (i == 8 || i == 0) {
                        initCardPane(1);
                    }
                }
            }
        });
        dlxxpane.add(sjhm);

        yzm = new JCPasswordField();
        yzm.setBounds(150, 44, 170, 27);
        yzm.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent e) {
                if ("".equals(yzm.getText()) && !yzm.isFocusOwner()) {
                    yzms.setVisible(true);
                } else {
                    yzms.setVisible(false);
                }
            }
        });
        yzm.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(yzm.getText())) {
                    yzms.setVisible(true);
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                yzms.setVisible(false);
            }
        });
        dlxxpane.add(yzm);
        dlpane.add(dlxxpane, "1");

    }

    /**
     * Fills the user-name combo from etpApp.zhanghu. Each record gives a one-entry map from its
     * zhanghu value to "zhanghu(nsrmc)". A later record with the same zhanghu is skipped, so the
     * first record's nsrmc is shown. Example: records (a, X), (a, Y), (b, Z) give the items a(X)
     * and b(Z), followed by the clear-history item.
     */
    private void initLoginData() {
        // 账户登录
        usermap = new HashMap<String, NsrzhYhxx>();

        List<Map<String, String>> userList = etpApp.zhanghu;

        Vector<Object> v = new Vector<Object>();
        zhangHuVector = new Vector<Object>();

        for (Map<String, String> narxx : userList) {
            Map<String, String> tempmap = new HashMap<String, String>();
            String zhanghuStr = narxx.get("zhanghu");
            String nsrmc = narxx.get("nsrmc");
            Map<String, String> t = new HashMap<>();
            t.put(zhanghuStr, zhanghuStr);

            tempmap.put(zhanghuStr, zhanghuStr + "(" + nsrmc + ")");
            if (tempmap.size() < 1) {
                continue;
            }
            // v holds {zhanghu: zhanghu} maps, so duplicates are found by account alone and not by
            // the display text that includes nsrmc.
            if (!v.contains(t)) {
                zhangHuVector.add(tempmap);
                v.add(t);
            }
        }
        // With no history the hint stays visible; otherwise the clear-history item is appended,
        // the hint is hidden and focus moves to the password field.
        if (zhangHuVector.isEmpty()) {
            zhanghus.setVisible(true);
        } else {
            Map<String, String> tempmap = new HashMap<String, String>();
            tempmap.put("清除历史记录", "       ---清除历史记录---(清除历史记录)");
            zhangHuVector.add(tempmap);
            zhanghus.setVisible(false);
            mima.requestFocus();
        }
        // The vector passed here already ends with the clear-history item when history exists.
        zhanghu.updateData(zhangHuVector);
    }

    /**
     * Fills the certificate combo from etpApp.zjlxzhanghu. A record needs a non-blank zhanghu and
     * zjlx; the key is the trimmed number and the text is "number(type)". A map is dropped only
     * when both key and text repeat, so one number saved under two types yields two items.
     */
    private void initLoginZjlxData() {
        usermap = new HashMap<String, NsrzhYhxx>();

        List<Map<String, String>> userList = etpApp.zjlxzhanghu;

        zhangHuVector = new Vector<Object>();

        for (Map<String, String> narxx : userList) {
            Map<String, String> tempmap = new HashMap<String, String>();
            // This local zjhm shadows the combo field only inside the loop; after the loop, zjhm
            // again means the combo.
            String zjhm = narxx.get("zhanghu");
            String zjlx = narxx.get("zjlx");
            if (StringUtils.isNotBlank(zjhm) && StringUtils.isNotBlank(zjlx)) {
                tempmap.put(zjhm.trim(), zjhm + "(" + zjlx + ")");
            }
            if (tempmap.size() < 1) {
                continue;
            }

            // An empty vector contains nothing, so both branches add the map exactly when it is
            // not already present.
            if (zhangHuVector.size() > 0) {
                if (!zhangHuVector.contains(tempmap)) {
                    zhangHuVector.add(tempmap);
                }
            } else {
                zhangHuVector.add(tempmap);
            }
        }
        zjhm.updateData(zhangHuVector);
        if (zhangHuVector.isEmpty()) {
            zjhms.setVisible(true);
        } else {
            Map<String, String> tempmap = new HashMap<String, String>();
            tempmap.put("清除历史记录", "       ---清除历史记录---(清除历史记录)");
            zhangHuVector.add(tempmap);
            zjhms.setVisible(false);
            // When history exists, focus goes to this card's password field.
            mima1.requestFocus();
        }
    }

    /**
     * Fills the mobile combo from etpApp.sjhmzhanghu. A record with a non-blank sjhm becomes sjhm
     * mapped to "sjhm(zhanghu)", and a missing zhanghu is concatenated as the text null. Equal
     * maps are added once.
     */
    private void initLoginSjhmData() {
        usermap = new HashMap<String, NsrzhYhxx>();

        List<Map<String, String>> userList = etpApp.sjhmzhanghu;

        zhangHuVector = new Vector<Object>();
        for (Map<String, String> narxx : userList) {
            Map<String, String> tempmap = new HashMap<String, String>();
            // These locals shadow the sjhm and zhanghu fields inside the loop; after the loop,
            // sjhm again means the combo.
            String sjhm = narxx.get("sjhm");
            String zhanghu = narxx.get("zhanghu");
            if (StringUtils.isNotBlank(sjhm)) {
                tempmap.put(sjhm, sjhm + "(" + zhanghu + ")");
            }
            if (tempmap.size() < 1) {
                continue;
            }
            if (zhangHuVector.size() > 0) {
                if (!zhangHuVector.contains(tempmap)) {
                    zhangHuVector.add(tempmap);
                }
            } else {
                zhangHuVector.add(tempmap);
            }
        }
        sjhm.updateData(zhangHuVector);
        if (zhangHuVector.isEmpty()) {
            sjhms.setVisible(true);
        } else {
            Map<String, String> tempmap = new HashMap<String, String>();
            tempmap.put("清除历史记录", "       ---清除历史记录---(清除历史记录)");
            zhangHuVector.add(tempmap);
            sjhms.setVisible(false);
            yzm.requestFocus();
        }
    }

    // 显示本面板
    public void showPane() {
        // Colors the unselected toggles and rebuilds and highlights the card of the selected one;
        // with no toggle selected, no card is rebuilt or shown.
        for (int i = 0; i < togBut.length; i++) {
            if (!togBut[i].isSelected()) {
                togBut[i].setForeground(new Color(15, 94, 150));
            } else {
                initCardPane(i);
                togBut[i].setForeground(new Color(255, 60, 2));
            }
        }
    }

    /**
     * The panel is built first because the loader uses the fields it creates (hint labels, combo,
     * password field); then the card named after the index is shown. An index outside 0 to 2
     * builds nothing, and CardLayout ignores the unknown name.
     */
    final void initCardPane(int index) {
        switch (index) {
            case 0:
                initDlPane();
                initLoginData();
                break;
            case 1:
                initDlPaneBySjhm();
                initLoginSjhmData();
                break;
            case 2:
                initDlPaneByZjhm();
                initLoginZjlxData();
                break;
            default:
                break;
        }
        cardlayout.show(dlpane, String.valueOf(index));
    }

    /**
     * Fills nsrZjlxMap and zjlxVector once; later calls return at once because one of them is
     * already set. Each map entry becomes a one-entry map in the vector, in HashMap iteration
     * order.
     */
    private void initZjlxVector() {
        if (zjlxVector != null || nsrZjlxMap != null) {
            return;
        }
        zjlxVector = new Vector<Object>();
        nsrZjlxMap = new HashMap<String, String>();
        nsrZjlxMap.put("居民身份证", "居民身份证(201)");
        nsrZjlxMap.put("军官证", "军官证(202)");
        nsrZjlxMap.put("武警警官证", "武警警官证(203)");
        nsrZjlxMap.put("士兵证", "士兵证(204)");
        nsrZjlxMap.put("外国护照", "外国护照(208)");
        nsrZjlxMap.put("港澳居民来往内地通行证", "港澳居民来往内地通行证(210)");
        nsrZjlxMap.put("台湾居民来往内地通行证", "台湾居民来往内地通行证(213)");
        nsrZjlxMap.put("香港身份证", "香港身份证(219)");
        nsrZjlxMap.put("台湾身份证", "台湾身份证(220)");
        nsrZjlxMap.put("澳门身份证", "澳门身份证(221)");
        nsrZjlxMap.put("中国护照", "中国护照(227)");
        nsrZjlxMap.put("外国人永久居留证", "外国人永久居留证(233)");
        Map<String, String> temp = null;
        for (String key : nsrZjlxMap.keySet()) {
            temp = new HashMap<String, String>();
            temp.put(key, nsrZjlxMap.get(key));
            zjlxVector.add(temp);
        }
        temp = null;
    }

    public EtpApp getEtpApp() {
        return etpApp;
    }

    public TystLogin getFrame() {
        return frame;
    }

    public LoginComboBox getZhanghu() {
        return zhanghu;
    }

    @Override
    public JCPasswordField getMima() {
        return mima;
    }

    public Map<String, NsrzhYhxx> getUsermap() {
        return usermap;
    }

    public JCLabel getNsrbm() {
        return nsrbm;
    }

    public JCLabel getNsrmc() {
        return nsrmc;
    }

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

    public void setKsdl(boolean ksdl) {
        this.ksdl = ksdl;
    }

    /**
     * This panel has no CA timer; callers get null and must handle it.
     */
    @Override
    public Timer getCaTimer() {
        return null;
    }

    public JCLabel getMmts() {
        return mmts;
    }

    public void setMmts(JCLabel mmts) {
        this.mmts = mmts;
    }

    public JCLabel getZhanghus() {
        return zhanghus;
    }

    public void setZhanghus(JCLabel zhanghus) {
        this.zhanghus = zhanghus;
    }

    public void setZhanghu(LoginComboBox zhanghu) {
        this.zhanghu = zhanghu;
    }

    public void setMima(JCPasswordField mima) {
        this.mima = mima;
    }

    public LoginComboBox getZjlxBox() {
        return zjlxBox;
    }

    public void setZjlxBox(LoginComboBox zjlxBox) {
        this.zjlxBox = zjlxBox;
    }

    public LoginComboBox getSjhm() {
        return sjhm;
    }

    public void setSjhm(LoginComboBox sjhm) {
        this.sjhm = sjhm;
    }

    public LoginComboBox getZjhm() {
        return zjhm;
    }

    public void setZjhm(LoginComboBox zjhm) {
        this.zjhm = zjhm;
    }

    @Override
    public JCPasswordField getMima1() {
        return mima1;
    }

    public void setMima1(JCPasswordField mima1) {
        this.mima1 = mima1;
    }

    @Override
    public JCPasswordField getYzm() {
        return yzm;
    }

    public void setYzm(JCPasswordField yzm) {
        this.yzm = yzm;
    }

    public JCToggleButton[] getTogBut() {
        return togBut;
    }

    public void setTogBut(JCToggleButton[] togBut) {
        this.togBut = togBut;
    }

    public Map<String, String> getNsrZjlxMap() {
        return nsrZjlxMap;
    }

    /**
     * Reads the saved login mode from DATA_DIR/yhzh/logintype.json, creating the directory and an
     * empty file when they are missing. An empty or blank file gives an empty map. Any exception
     * is printed and makes this method return an empty map.
     */
    public Map<String, String> InitLoginType() {
        try {
            Map<String, String> logintypeMap = new HashMap<String, String>();
            String zhanghuDir = EtpConst.DATA_DIR + "/yhzh";
            File file = new File(zhanghuDir);
            if (!file.exists() || file.isFile()) {
                file.mkdir();
            }
            String jsonFilePath = EtpConst.DATA_DIR + "/yhzh/logintype.json";
            // An empty logintype.json is created on first run, so the read below has a file.
            if (!FileUtil.getState(jsonFilePath)) {
                FileUtil.createFileByPath(jsonFilePath);
            }
            String logintype = FileUtil.fileToString(jsonFilePath, null);
            // Blank content leaves the map empty.
            if (logintype == null || "".equals(logintype.trim())) {
            } else {
                Gson gson = new Gson();
                // The file holds a flat JSON object such as {"logintype":"ZJHM"}; Gson fills a raw
                // HashMap with whatever it parses.
                logintypeMap = gson.fromJson(logintype, new HashMap<String, String>().getClass());
            }
            if (logintypeMap.containsKey("logintype") && StringUtils.isNotBlank(logintypeMap.get("logintype"))) {
                etpApp.setType(logintypeMap.get("logintype"));
            }
            return logintypeMap;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<String, String>();
        }
    }
}
