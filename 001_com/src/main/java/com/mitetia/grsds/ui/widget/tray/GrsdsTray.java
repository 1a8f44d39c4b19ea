/*
 * Puts the application's icon in the desktop system tray and lets the user bring the main frame
 * back from it, through a two-item popup menu or a left double-click. The constructor loads the
 * images and sound and adds the icon first, then builds the menu and attaches the listeners, which
 * all use the tray icon and anchor dialog kept in static fields. pushMessage plays the sound,
 * keeps the given window and swaps in the reminder image. A later left double-click on that image
 * restores the normal image and shows the main frame and the kept window. disposeTray releases the
 * dialog and removes the icon.
 */
package com.mitetia.grsds.ui.widget.tray;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * 系统托盘
 *
 */
public class GrsdsTray {

    // 主程序
    private GrsdsAPP etpApp;

    // 系统托盘
    private static SystemTray systemTray;

    // 托盘图标
    private static TrayIcon trayIcon;

    // 提示音
    private static AudioClip audio;

    // 传递过来的 window
    private static Window window;

    // 弹出菜单所依附的无边框对话框
    private static JDialog dummy;

    // 弹出式菜单
    private JCPopupMenu menu;

    // 打开主面板
    private JCMenuItem openItem;

    // 退出
    private JCMenuItem exitItem;

    // 电税图标
    private Image etpImg;

    // 提醒图标
    private Image txImg;


    /**
     * Returns at once when the platform has no system tray. Otherwise the menu is built after
     * initUI so that its listeners can attach to the tray icon created there. An exception from
     * initUI is only printed, and construction goes on.
     */
    public GrsdsTray(GrsdsAPP etpApp) {

        // 系统不支持托盘
        if (!SystemTray.isSupported()) {
            return;
        }

        this.etpApp = etpApp;

        try {
            // 初始化界面
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化弹出式菜单
        initPopupMenu();

    }

    /**
     * 初始化界面
     */
    private void initUI() throws Exception {
        etpImg = EtpUtil.getImage("etp_trayicon.png");

        txImg = EtpUtil.getImage("etp_dztx.gif");

        // The sound is read from system.wav in the data directory through a file URL. A failure
        // here ends initUI before the icon is added to the tray.
        audio = Applet.newAudioClip(new URL("file:/" + GrsdsConst.DATA_DIR + "/system.wav"));

        systemTray = SystemTray.getSystemTray();
        trayIcon = new TrayIcon(etpImg, "广东省地方税务局电子办税服务厅(个税版)", null);
        // Auto-size makes the tray scale the image to fit its icon slot.
        trayIcon.setImageAutoSize(true);

        systemTray.add(trayIcon);
    }

    /**
     * 初始化弹出菜单
     */
    private void initPopupMenu() {
        // A tray icon is an AWT object rather than a Swing component, so this borderless dialog
        // serves as the component the Swing popup menu is shown on.
        dummy = new JDialog();
        dummy.setUndecorated(true);

        menu = new JCPopupMenu();
        openItem = new JCMenuItem("打开主面板");
        exitItem = new JCMenuItem("退出");

        menu.add(openItem);
        menu.add(exitItem);

        initAction();
    }

    /**
     * 初始化事件
     */
    private void initAction() {
        // Whenever the menu closes or is canceled, the anchor dialog is hidden again so it does
        // not stay on screen.
        menu.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                dummy.setVisible(false);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                dummy.setVisible(false);
            }
        });

        // 菜单监听
        trayIcon.addMouseListener(new MouseAdapter() {

            // the press was the popup trigger: the menu opens on that click's release
            private boolean pressTrigger;

            @Override
            public void mousePressed(MouseEvent e) {
                pressTrigger = e.isPopupTrigger();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // The popup trigger comes on the release on Windows and on the press on other
                // desktops, where the menu waits for the release: shown on the press, it takes the
                // pointer grab and the same click's release on the icon then cancels it.
                boolean trigger = pressTrigger;
                pressTrigger = false;
                if (e.isPopupTrigger() || trigger) {
                    // The dialog is moved to the event's coordinates, raised by 53 pixels, and the
                    // menu is drawn at its top-left corner, so the menu opens just above the click
                    // point.
                    dummy.setLocation(e.getX(), e.getY() - 53);
                    dummy.setVisible(true);
                    menu.show(dummy, 0, 0);
                }

            }
        });

        trayIcon.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {

                // 非左键则什么都不做
                if (!SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }

                if (e.getClickCount() == 2) {
                    // This is an identity check against the reminder image that pushMessage set.
                    // When it matches, the normal image returns, and both the main frame and the
                    // window stored by pushMessage are shown. Otherwise the double-click only
                    // restores the main frame.
                    if (trayIcon.getImage() == txImg) {
                        trayIcon.setImage(etpImg);
                        etpApp.getMainFrame().setVisible(true);
                        window.setVisible(true);
                    } else {
                        showMainFrame();
                    }
                }
            }
        });

        // 打开主面板
        openItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showMainFrame();
            }
        });

        // 退出
        exitItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The main frame is brought to the front before exitEtp is called on it.
                showMainFrame();
                etpApp.getMainFrame().exitEtp();
            }
        });

    }

    /**
     * 激活客户端，并设为可见
     */
    private void showMainFrame() {
        // Undoes minimizing before the frame is shown and raised. ICONIFIED alone (1) becomes
        // NORMAL, and ICONIFIED together with MAXIMIZED_BOTH (1 | 6 = 7) becomes maximized again.
        // Any other state is left unchanged.
        if (etpApp.getMainFrame().getExtendedState() == Frame.ICONIFIED) {// 窗口最小化
            etpApp.getMainFrame().setExtendedState(Frame.NORMAL);
        } else if (etpApp.getMainFrame().getExtendedState() == (Frame.ICONIFIED | Frame.MAXIMIZED_BOTH)) {// 最大化后被最小化
            etpApp.getMainFrame().setExtendedState(Frame.MAXIMIZED_BOTH);
        }

        etpApp.getMainFrame().setVisible(true);
        etpApp.getMainFrame().toFront();
    }

    /**
     * 消息提醒
     *
     * @param window 双击托盘图标时显示的窗口
     */
    public void pushMessage(Window window) {
        // The window goes into a static field, so each call replaces the window that the next
        // reminder double-click will show.
        GrsdsTray.window = window;

        audio.play();
        trayIcon.setImage(txImg);
    }

    /**
     * 回收资源
     */
    public void disposeTray() {
        dummy.dispose();
        systemTray.remove(trayIcon);
    }
}
