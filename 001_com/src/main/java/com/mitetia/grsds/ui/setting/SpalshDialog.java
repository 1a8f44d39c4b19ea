/*
 * Builds the borderless start window: a title bar with network-settings and close buttons, a
 * center area switching between a tip card, a start card with two login-method buttons and an
 * error card, and a status bar showing the version. The constructor builds every part and shows
 * the tip card, and callers then switch cards through setLocalPane, selectPane or ncaPane.
 * csProcess runs the update check and then opens login, asks for a forced update, or fills the
 * error card through getCxBut, whose retry button starts a LoadingWorker set up with csProcess.
 * The static dialog field holds the latest instance and serves as owner for the loading worker and
 * the exit question.
 */
package com.mitetia.grsds.ui.setting;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import com.mitetia.grsds.ui.login.TystLogin;
import com.mitetia.grsds.ui.update.BgUpdateWorker;
import com.mitetia.grsds.ui.update.CheckUpdate;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etax.common.FileUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/** 加载窗口 */
public class SpalshDialog extends JCFrame implements ActionListener {
    private static final long serialVersionUID = 1722104397942635784L;
    /**
     * Card names registered on centerPane's CardLayout and passed to setLocalPane; GetNsrxxWorker
     * uses the literal "capane", which is the same card as TIPPANE.
     */
    public final String STARTPANE = "startpane";
    public final String TIPPANE = "capane";
    public final String FORMPANE = "mmpane";
    public final String ERRORPANE = "errorpane";
    /**
     * Prefix for the image resources of this window, e.g. TYST + "top.png" gives
     * "login/tyst/top.png".
     */
    private final String TYST = "login/tyst/";

    private GrsdsAPP etpApp;
    private JCLabel tiplabel;
    private JMapComboBox nsrCombo;
    private JCButton xzqy;
    private JCButton scqy;
    private JCButton jrxx;
    private CardLayout cardlayout;
    private BackgroudImagePanle centerPane;
    private JCButton etpxz;
    private JCButton btnClose;
    private JCButton jszcBut;
    private EmptyComponent errorpane;
    /**
     * Assigned in the constructor, so it points at the most recently constructed splash window.
     */
    public static SpalshDialog dialog;
    private LoadingWorker loading;

    public SpalshDialog(GrsdsAPP etpApp) {
        this.etpApp = etpApp;
        dialog = this;
        setResizable(false);
        // The platform title bar is turned off; initTitlePane supplies its own close button
        // instead.
        getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        setTitle("电子办税服务厅纯个税版-登录窗口");
        setIconImage(EtpUtil.getImage("etp_trayicon.png"));
        setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
        setSize(new Dimension(500, 351));
        EtpUtil.setScreenCenter(this);
        getContentPane().setLayout(new BorderLayout());
        ((JPanel) getContentPane()).setBorder(LineBorder.createBlackLineBorder());
        initUI();
        // initUI must run first because cardlayout is only created inside initCenterPane; showing
        // a card earlier would hit a null layout.
        cardlayout.show(centerPane, TIPPANE);
        setVisible(true);
    }

    private void initUI() {
        initTitlePane();
        initCenterPane();
        initStatusPane();
    }

    private void initTitlePane() {
        JCLabel titlePane = new JCLabel();
        titlePane.setLayout(null);
        btnClose = new JCButton("关闭");
        JCButton buttons[] = new JCButton[] { btnClose };
        String normalNames[] = { "WindowCloseImage" };
        String rolloverNames[] = { "WindowCloseRolloverImage" };
        String pressedNames[] = { "WindowClosePressedImage" };
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setToolTipText(buttons[i].getText());
            buttons[i].setText(null);
            buttons[i].setFocusable(false);
            buttons[i].setFocusPainted(false);
            buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
            buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
            buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));
            buttons[i].setPreferredSize(new Dimension(buttons[i].getImage().getWidth(null), buttons[i].getImage()
                .getHeight(null)));
        }
        // The frame itself does nothing on close; the listener below ends the whole process
        // instead.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        btnClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposing alone would not run windowClosing, so a WINDOW_CLOSING event is
                // dispatched afterwards and the listener calls System.exit(0); the close button
                // therefore quits the application.
                dispose();
                dispatchEvent(new WindowEvent(SpalshDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        });
        // titlePane has a null layout, so bounds are absolute: 462 + 38 = 500, the frame width,
        // which puts the button flush with the right edge.
        btnClose.setBounds(462, -1, 38, 18);
        titlePane.add(btnClose);
        etpxz = new JCButton("网络设置", EtpUtil.getIcon("menu_button_icon.png"));
        etpxz.setForeground(Color.WHITE);
        etpxz.setImage(null);
        etpxz.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WlszSettingDialog(SpalshDialog.this);
            }
        });
        // Ends at 375 + 80 = 455, just left of the close button at 462.
        etpxz.setBounds(375, 0, 80, 18);
        titlePane.add(etpxz);
        titlePane.setIcon(EtpUtil.getIcon(TYST + "top.png"));
        getContentPane().add(titlePane, BorderLayout.NORTH);
    }

    private void initCenterPane() {
        centerPane = new BackgroudImagePanle(EtpUtil.getImage(TYST + "etp_tyst_bg.jpg"));
        // The assignment inside the call also stores the layout in the cardlayout field used by
        // setLocalPane.
        centerPane.setLayout(cardlayout = new CardLayout());
        EmptyComponent ectip = new EmptyComponent();
        ectip.setBorder(new EmptyBorder(0, 0, 15, 0));
        ectip.setLayout(new BorderLayout());
        JCLabel lbtip = new JCLabel();
        lbtip.setIcon(EtpUtil.getIcon("slider/welcome.gif"));
        ectip.add(lbtip, BorderLayout.NORTH);
        // tiplabel is the label returned by getLabel; progress and failure text is written into it
        // while the tip card is showing.
        tiplabel = new JCLabel(EtpUtil.getIcon("running.gif"));
        tiplabel.setVerticalAlignment(JCLabel.BOTTOM);
        ectip.add(tiplabel, BorderLayout.CENTER);
        centerPane.add(ectip, TIPPANE);
        EmptyComponent processpane = new EmptyComponent();
        processpane.setLayout(new LineLayout(20, 0, 0, LineLayout.VERTICAL));
        JCButton caBut = createbBtn("智能办税终端方式");
        caBut.setPreferredSize(new Dimension(140, 50));
        JCButton ncaBut = createbBtn("用户密码方式");
        ncaBut.setPreferredSize(new Dimension(140, 50));
        // Both buttons route to this class's actionPerformed, which tells them apart by the action
        // command set here.
        caBut.addActionListener(this);
        caBut.setActionCommand("SPALSH_CA");
        ncaBut.addActionListener(this);
        ncaBut.setActionCommand("SPALSH_NCA");
        JCLabel lb = new JCLabel("<html><font color='red'>注意</font>：使用智能办税终端开通电子办税服务厅的企业请选择【智能办税终端方式】进入系统"
            + "<br/>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;使用非智能办税终端电子办税服务厅的企业请选择【用户密码方式】进入系统</html>");
        lb.setForeground(Color.GRAY);
        processpane.add(caBut);
        processpane.add(ncaBut);
        processpane.add(lb, "Start");
        centerPane.add(processpane, STARTPANE);
        errorpane = new EmptyComponent();
        errorpane.setBorder(new EmptyBorder(20, 0, 0, 0));
        errorpane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
        centerPane.add(errorpane, ERRORPANE);
        getContentPane().add(centerPane, BorderLayout.CENTER);
    }

    private void initStatusPane() {
        JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYST + "etp_tyst_status.png", new Dimension(500, 28)));
        statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
        JCLabel zgdxlb = new JCLabel(EtpUtil.getIcon(TYST + "etp_chinatelcom.png"));
        zgdxlb.setHorizontalAlignment(JCLabel.LEFT);
        JCLabel fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST + "etp_tyst_zgdx_icon.png", new Dimension(270, 30)));
        fwrxlb.setHorizontalAlignment(JCLabel.RIGHT);
        // When getResversion returns the empty string only the app version is shown; otherwise
        // both appear, e.g. app version 3.1 and resource version 7 display as "3.1(7)".
        JCLabel syw = new JCLabel("当前版本："
            + ("".equals(GrsdsCurrentUser.getResversion()) ? GrsdsCurrentUser.getAppversion() : GrsdsCurrentUser
                .getAppversion() + "(" + GrsdsCurrentUser.getResversion() + ")"));
        syw.setPreferredSize(new Dimension(133, 23));
        syw.setForeground(Color.WHITE);
        statusPane.add(zgdxlb);
        statusPane.add(syw);
        statusPane.add(fwrxlb);
        getContentPane().add(statusPane, BorderLayout.SOUTH);
    }

    public JCLabel getLabel() {
        return tiplabel;
    }

    /**
     * Rebuilds the error card with the given HTML text, a retry button that runs cscz and a repair
     * button that opens EtpZxkf; the retry button is returned so callers can attach more
     * listeners, which then run in addition to cscz.
     */
    public JCButton getCxBut(String err) {
        // Clearing first keeps repeated failures from stacking several labels and button pairs on
        // the card.
        errorpane.removeAll();
        JCLabel errlb = new JCLabel("<html>" + err + "</html>");
        errlb.setPreferredSize(new Dimension(410, 130));
        errlb.setHorizontalAlignment(JCLabel.CENTER);
        errorpane.add(errlb);
        JCButton cxBut = new JCButton("重试");
        cxBut.setPreferredSize(new Dimension(100, 32));
        cxBut.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cscz();
            }
        });
        errorpane.add(cxBut);
        JCButton yjjc = new JCButton("一键修复");

        yjjc.setPreferredSize(new Dimension(100, 32));
        yjjc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new EtpZxkf(SpalshDialog.this, 1);
            }
        });
        errorpane.add(yjjc);
        return cxBut;
    }

    private void cscz() {
        // The string names the public method csProcess below, so it has to stay in step with that
        // method's name.
        loading = new LoadingWorker(dialog, this, "csProcess");
        loading.setProcessInfo("正在重试，请稍候。。。");
        loading.execute();
    }

    /**
     * Returns the last message box it opened, or null when the check result was 0 or -1 or any
     * value without a case, in which case the window stays on the tip card.
     */
    public JCMessageBox csProcess() {
        JCMessageBox box = null;
        // Switches to the tip card first so its running icon is what shows while autoUpdateCheck
        // works.
        setLocalPane(TIPPANE);
        CheckUpdate cu = new CheckUpdate(GrsdsAPP.grsdsAPP);
        // 检查并更新客户端
        int updateflag = cu.autoUpdateCheck();
        switch (updateflag) {
        case 0:
            (new BgUpdateWorker(GrsdsAPP.grsdsAPP)).execute();
            new TystLogin(GrsdsAPP.grsdsAPP);
            dispose();
            break;
        case 1:
            // 强制更新
            box = GrsdsAPP.grsdsAPP
                .createNormalBox(
                    "系统检测到有新版本发布，请点击【确定】按钮进行升级。<br/>"
                        + "<font color='red'>注：如果遇到网络不稳定，可以点击【网络设置】选择3G拨号上网，拨号成功重新打开客户端。</font>",
                    true);
            // A return of 1 starts the updater; 0 asks whether to quit; any other value leaves the
            // window as it is.
            int opt = box.open();
            if (opt == 1) {
                String errordesc = cu.startUpdate();
                // A non-null string from startUpdate means the updater did not start; the running
                // icon is cleared and the failure text replaces it.
                if (errordesc != null) {
                    getLabel().setIcon(null);
                    getLabel().setText("启动更新程序失败，请联系电子办税厅维护人员！");
                }
            } else if (opt == 0) {
                box = JCMessageBox.createQuestionMessageBox(dialog, "退出", "您确认退出广东省地方税务局电子办税服务厅(个税版)吗？");
                // Both question boxes in this class treat a return of 4 as the user confirming.
                if (box.open() == 4)
                    System.exit(0);
            }
            break;
        case -1:
            // 网络连接有问题或者重启电子办税服务厅
            String errinfo = "&nbsp;&nbsp;检查程序更新失败，可能原因以及解决方案如下：<br/><br/>"
                + "1.连接服务器失败。如需代理网络或者3G网络请点击【网络设置】选择连接方式后再点击【重试】按钮。<br/>"
                + "2.更新服务器网络链路不通、程序没有管理员权限或者被安全软件阻止。请点击【一键修复】修复并重启电子办税服务厅重试。<br/>";
            // errinfo is put on the error card together with the retry buttons.
            getCxBut(errinfo);
            // Result -1 fills the error card with the explanation and retry buttons and then shows
            // it.
            setLocalPane(ERRORPANE);

        }
        return box;
    }

    public void setButVisible(boolean flag) {
        // jszcBut is never assigned here, so it is only changed when it has been set.
        if (jszcBut != null) {
            jszcBut.setVisible(flag);
        }
        // etpxz and btnClose are created in initTitlePane, so this works only once the constructor
        // has run.
        etpxz.setVisible(flag);
        btnClose.setVisible(flag);
    }

    public void setLocalPane(String name) {
        cardlayout.show(centerPane, name);
    }

    public EmptyComponent getErrorpane() {
        return errorpane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast holds for the sources registered in this class, which are all JCButtons.
        String cmd = ((JCButton) e.getSource()).getActionCommand();
        // SPALSH_NCA starts fetching the password-mode data; SPALSH_CA, SPALSH_JRXX and
        // SPALSH_XZQY do nothing.
        if (cmd.equals("SPALSH_NCA")) {
            new GetNsrxxWorker().execute();
        } else if (cmd.equals("SPALSH_CA")) {
            // 无操作
        } else if (cmd.equals("SPALSH_JRXX")) {
            // 无操作
        } else if (cmd.equals("SPALSH_XZQY")) {
            // 无操作
        } else if (cmd.equals("SPALSH_SCQY")) {
            // Deleting asks first, then removes the folder named from the selected key, e.g. key
            // 123 gives USER_DIR + "/ETP_123", drops the entry, and hides the delete button once
            // one entry is left.
            JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认删除【" + nsrCombo.getSelectedValue() + "】吗？");
            box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
            int i = box.open();
            if (i == 4) {
                FileUtil.delFolder(GrsdsConst.USER_DIR + "/ETP_" + nsrCombo.getSelectedKey());
                nsrCombo.removeItem(nsrCombo.getSelectedItem());
                if (nsrCombo.getItemCount() == 1) {
                    scqy.setVisible(false);
                }
            }
        }
    }

    /** 绘制登录时按钮 */
    private JCButton createbBtn(String name) {
        JCButton btn = new JCButton(name);
        // The normal image is also used for focus and rollover, so only pressing changes the
        // button's look.
        Image image = EtpUtil.getImage("login/spalsh_normal.png", true);
        Image imagepressd = EtpUtil.getImage("login/spalsh_press.png", true);
        btn.setImage(image);
        btn.setFocusImage(image);
        btn.setRolloverImage(image);
        btn.setPressedImage(imagepressd);
        btn.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        return btn;
    }

    public void ncaPane() {
        // Registers this window with the application before the worker runs, so later steps can
        // reach the splash through etpApp.
        etpApp.setSpalshPane(this);
        new GetNsrxxWorker().execute();
    }

    public void selectPane() {
        etpApp.setSpalshPane(this);
        // Same registration as ncaPane, but shows the start card with the two login-method buttons
        // instead of fetching data.
        setLocalPane(STARTPANE);
    }

    /**
     * The constructor runs on the creating thread and switches to the tip card with a progress
     * message before execute; done then runs on the event thread after doInBackground returns.
     */
    public class GetNsrxxWorker extends SwingWorker<Void, Void> {
        private String cwxx = null; // 错误信息

        public GetNsrxxWorker() {
            setLocalPane("capane");
            getLabel().setText("正在获取使用用户密码方式的企业信息，请稍候...");
        }

        @Override
        protected Void doInBackground() throws Exception {
            return null;
        }

        @Override
        protected void done() {
            // While cwxx is null, done hands control to etpApp.loginTyst; otherwise it builds the
            // error card.
            if (cwxx == null) {
                etpApp.loginTyst();
            } else {
                setLocalPane(ERRORPANE);
                // The message is stored on GrsdsCurrentUser and read back, so it stays available
                // there after the card is built.
                GrsdsCurrentUser.setErrorMsg(new StringBuilder("<html><font color='red'>获取用户密码方式的企业信息失败</font>，可能原因以及解决方案如下：<br/>").append("1.")
                    .append(cwxx).append("&nbsp;&nbsp;请重试。<br/>")
                    .append("2.应用服务器网络链路不通，请点击【一键修复】修复并重启电子办税服务厅重试。<br/>")
                    .append("3.参照前两点后没有成功请点击【技术支持】联系客服人员。").toString());
                // The extra listener means retry both starts cscz from getCxBut and launches a
                // fresh GetNsrxxWorker.
                getCxBut(GrsdsCurrentUser.getErrorMsg()).addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        new GetNsrxxWorker().execute();
                    }
                });
            }
        }
    }

}
