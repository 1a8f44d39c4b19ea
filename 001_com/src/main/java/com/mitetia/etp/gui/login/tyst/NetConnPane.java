/*
 * Builds the login screen's network panel from five picture buttons and a signal label placed at
 * fixed coordinates over a background image, with NetConnMgr handling their clicks. During
 * construction a background thread reads the connection state, sets EtpApp's current mode to 0 or
 * 1 and calls updateNetPane. updateNetPane is also called by NetConnMgr after each connection
 * attempt; it turns the current mode and signal strength into the label text and each button's
 * icon.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.CshUtil;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.PicButton;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.ImageIcon;

/**
 * <p>
 * 组件名称：外网交互
 * </p>
 * <p>
 * 功能说明：外网连接面板，用于放置网络连接相关的组件
 * </p>
 */
@SuppressWarnings("unused")
public class NetConnPane extends BackgroudImagePanle {

    private static final long serialVersionUID = 2418454277856173696L;

    private EtpApp            etpApp;

    private TystLogin         tystLogin;

    private NetConnMgr        mgr;

    private PicButton         yxBut;                               // 有线宽带按钮 
    private PicButton         wxBut;                               // 无线宽带按钮
    private PicButton         tgBut;                               // 3G宽带按钮
    private PicButton         oxBut;                               // 1X宽带按钮
    private PicButton         zdBut;                               // 自动连接按钮

    private JCLabel           xhlb;                                // 信号label

    private ImageIcon         yxicon;
    private ImageIcon         wxicon;
    private ImageIcon         tgicon;
    private ImageIcon         oxicon;
    private ImageIcon         zdicon;

    /**
     * Base folder for this panel's images.
     */
    private final String      PIC    = "login/tyst/";

    /**
     * Whether a wired network was detected during the last refresh in mode 0. The value is left
     * unchanged while 3G or 1X is active.
     */
    private boolean           isYxlj;

    /**
     * Signal strength as a percentage. updateNetPane sets it and update3G1XSignal reads it.
     */
    private int               rssi;

    public NetConnPane(TystLogin tystLogin) {
        this.etpApp = tystLogin.getEtpApp();
        this.tystLogin = tystLogin;
        setImage(EtpUtil.getImage(PIC + "etp_tyst_cycle.jpg"));
        // The manager is created after tystLogin is stored, because its constructor reads the mode
        // through getFrame(). It must also exist before initUI, which calls initAction.
        mgr = new NetConnMgr(this);
        initUI();
    }

    private void initUI() {
        yxicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_yxkd.png");
        yxBut = new PicButton(yxicon);
        yxBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Each button is sized to its icon, so the clickable area matches the picture.
        yxBut.setBounds(16, 53, yxicon.getIconWidth(), yxicon.getIconHeight());

        wxicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_wifi.png");
        wxBut = new PicButton(wxicon);
        wxBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
        wxBut.setBounds(31, 18, wxicon.getIconWidth(), wxicon.getIconHeight());

        tgicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_3g.png");
        tgBut = new PicButton(tgicon);
        tgBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
        tgBut.setBounds(99, 17, tgicon.getIconWidth(), tgicon.getIconHeight());

        oxicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_1x.png");
        oxBut = new PicButton(oxicon);
        oxBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
        oxBut.setBounds(113, 60, oxicon.getIconWidth(), oxicon.getIconHeight());

        zdicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_autolink.png");
        zdBut = new PicButton(zdicon);
        zdBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
        zdBut.setPaintPressDown(false);
        zdBut.setBounds(78, 78, zdicon.getIconWidth(), zdicon.getIconHeight());

        xhlb = new JCLabel();
        xhlb.setForeground(Color.WHITE);
        xhlb.setHorizontalAlignment(JCLabel.CENTER);
        xhlb.setBounds(44, 135, 110, 20);

        initAction();

        add(yxBut);
        add(wxBut);
        add(tgBut);
        add(oxBut);
        add(zdBut);
        add(xhlb);

        // The state probe runs on a separate thread, so the constructor does not wait for
        // TystConnImpl. Until the probe finishes, the buttons show their default icons and the
        // label is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 做判断，用来记录当前连接模式
                //0:未连接,1:3G连接，2:1X连接
                if (TystConnImpl.getConnectState() != 1) {
                    //当前无网络连接
                    etpApp.setCurrentMode(0);
                } else {
                    // Any link that is up is recorded as 3G (mode 1); 1X is not distinguished at
                    // startup.
                    etpApp.setCurrentMode(1);
                }
                updateNetPane();
            }
        }).start();

    }

    private void initAction() {
        yxBut.addActionListener(mgr);
        yxBut.setActionCommand("TYST_CONN_YX");

        wxBut.addActionListener(mgr);
        wxBut.setActionCommand("TYST_CONN_WX");

        tgBut.addActionListener(mgr);
        tgBut.setActionCommand("TYST_CONN_3G");

        oxBut.addActionListener(mgr);
        oxBut.setActionCommand("TYST_CONN_1X");

        // The auto-connect button gets only the mouse listener, so NetConnMgr handles it through
        // the press and release events, not through actionPerformed.
        zdBut.addMouseListener(mgr);
        zdBut.setActionCommand("TYST_CONN_ZD");
    }

    /**
     * <p>
     * 功能描述：更新连接方式
     * </p>
     */
    public void updateNetPane() {
        //判断有线网络是否接通
        if (etpApp.getCurrentMode() == 0) {
            // The wired check runs only when no dial-up link is recorded, and its result is cached
            // in isYxlj.
            CshUtil cshUtil = new CshUtil();
            if (cshUtil.yzwlxx()) {
                isYxlj = true;
            } else {
                isYxlj = false;
            }
        }
        switch (etpApp.getCurrentMode()) {
        case 0:
            xhlb.setText("当前信号：0%");
            tgBut.setIcon(tgicon);
            oxBut.setIcon(oxicon);
            if (isYxlj) {
                yxBut.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_yxkd2.png"));
            } else {
                yxBut.setIcon(yxicon);
            }
            break;
        case 1:
            // The raw value is scaled with 31 as full scale. Example: 20 gives 20/31*100 = 64.5,
            // which is truncated to 64.
            rssi = (int) (((double) TystConnImpl.getRssi() / 31) * 100);
            xhlb.setText(new StringBuilder("当前信号：").append(rssi).append("%").toString());
            update3G1XSignal();
            yxBut.setIcon(yxicon);
            oxBut.setIcon(oxicon);
            break;
        case 2:
            rssi = (int) (((double) TystConnImpl.getRssi() / 31) * 100);
            xhlb.setText(new StringBuilder("当前信号：").append(rssi).append("%").toString());
            tgBut.setIcon(tgicon);
            yxBut.setIcon(yxicon);
            update3G1XSignal();
            break;
        default:
            break;
        }
    }

    /**
     * <p>
     * 功能描述：更新3G(1X)信号图标
     * </p>
     */
    private void update3G1XSignal() {
        // Signal thresholds: below 20 gives 2, 20 to 59 gives 3, 60 to 89 gives 4, and 90 or more
        // gives 5. Example: 64 in mode 1 selects etp_tyst_3g4.png.
        int flag = 2;
        if (rssi < 20) {
            flag = 2;
        } else if (rssi >= 20 && rssi < 60) {
            flag = 3;
        } else if (rssi >= 60 && rssi < 90) {
            flag = 4;
        } else if (rssi >= 90) {
            flag = 5;
        }
        switch (etpApp.getCurrentMode()) {
        case 1:
            tgBut.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_3g" + flag + ".png"));
            break;
        case 2:
            oxBut.setIcon(EtpUtil.getIcon("login/tyst/etp_tyst_1x" + flag + ".png"));
            break;
        default:
            break;
        }
    }

    /**
     * Returns the login frame, which NetConnMgr uses as the dialog parent and to reach EtpApp.
     */
    public TystLogin getFrame() {
        return this.tystLogin;
    }

}
