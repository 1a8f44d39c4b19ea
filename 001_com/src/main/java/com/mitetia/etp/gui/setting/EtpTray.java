/*
 * Puts an icon in the desktop system tray and uses it to drive the main frame. The constructor
 * first loads the icons and the sound and adds the icon (initUI), then builds a Swing popup hosted
 * by an undecorated dialog (initPopupMenu) and wires the mouse and menu listeners (initAction). A
 * right-click shows that popup, and a left double-click brings the main frame forward. pushMessage
 * plays the sound, swaps in the envelope image and remembers a window; the next double-click shows
 * that window and restores the normal icon. The tray, icon, sound, window and host dialog are
 * static, so every instance shares them.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;

import java.applet.Applet;
import java.applet.AudioClip;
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
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * <p/>
 * <p>
 * 　　带托盘提示功能的系统托盘
 * <br> 程序创建系统托盘图标，显示在任务栏通知区域上，
 * 双击托盘图标来显示主面板，右击托盘图标弹出虚拟系统托盘菜单。
 * <br><br>
 * 　　本类还可显示小信封并伴随声音提示，表示来了消息，该功能通过 {@link #pushMessage(Window)} 触发。
 */
public class EtpTray {
    private EtpApp etpApp;

    /**
     * Static, like the other static fields, so a second instance replaces what the first one set.
     */
    private static SystemTray systemTray;

    private static TrayIcon trayIcon;

    private static AudioClip audio;

    /**
     * Set only by pushMessage, and shown on the double-click that follows a pushed message.
     */
    private static Window window;

    /**
     * Invisible host for the Swing menu: it is shown at the click point only while the menu is
     * open, and the popup listener hides it again.
     */
    private static JDialog dummy;
    /**
     * 虚拟系统托盘菜单，因为系统托盘是AWT组件，不能直接使用，这里采用了将系统托盘图标与JDialog关联起来实现功能.
     */
    private JCPopupMenu menu;

    private JCMenuItem openItem;

    private JCMenuItem exitItem;

    private Image etpImg;

    /**
     * Compared by identity with the icon's current image to tell whether a message is pending.
     */
    private Image txImg;

    public EtpTray(EtpApp etpApp) {
        // Without tray support the constructor returns at once and leaves this instance's fields
        // unset; the other methods rely on what is set below.
        if (!SystemTray.isSupported()) {
            return;
        }
        this.etpApp = etpApp;
        try {
            // A failure while loading the images or the sound, or while adding the icon, is
            // printed, and construction still goes on to the menu set-up.
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPopupMenu();
    }

    /**
     * 初始化桌面托盘显示的图标
     *
     * @throws Exception 异常
     */
    private void initUI() throws Exception {
        etpImg = EtpUtil.getImage("etp_trayicon.png");
        txImg = EtpUtil.getImage("etp_dztx.gif");
        // The sound is read from system.wav in the data directory, given as a file URL.
        audio = Applet.newAudioClip(new URL("file:/" + EtpConst.DATA_DIR + "/system.wav"));
        systemTray = SystemTray.getSystemTray();
        // The tooltip is the main frame's title, so the frame must already exist when the tray is
        // built.
        trayIcon = new TrayIcon(etpImg, etpApp.getMainFrame().getTitle(), null);
        // 根据系统图标大小自动调整
        trayIcon.setImageAutoSize(true);
        systemTray.add(trayIcon);
    }

    /**
     * 初始化弹出式菜单
     */
    private void initPopupMenu() {
        // 作为弹出菜单宿主的无边框虚拟对话框
        dummy = new JDialog();
        dummy.setUndecorated(true);
        // 创建虚拟system tray menu
        menu = new JCPopupMenu();
        openItem = new JCMenuItem("打开主面板");
        exitItem = new JCMenuItem("退出");
        menu.add(openItem);
        menu.add(exitItem);
        initAction();
    }

    /**
     * 增加事件.
     */
    private void initAction() {
        menu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // Hiding the host dialog when the menu closes, whether by choosing an item or by
                // cancelling, keeps the borderless dialog from staying on screen.
                dummy.setVisible(false);
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
                dummy.setVisible(false);
            }
        });
        // 右击显示弹出式菜单: the trigger comes on the press or on the release, as the desktop has it; one on the press opens
        // the menu on that click's release (shown on the press, the menu takes the pointer grab and the release cancels it)
        trayIcon.addMouseListener(new MouseAdapter() {
            private boolean pressTrigger;

            @Override
            public void mousePressed(MouseEvent e) {
                pressTrigger = e.isPopupTrigger();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // The stored press flag is used up here, so a later release without a triggering
                // press does not open the menu.
                boolean trigger = pressTrigger;
                pressTrigger = false;
                if (e.isPopupTrigger() || trigger) {
                    // The host dialog is placed at the event's x and 53 pixels above its y, and
                    // the menu opens at the dialog's top-left corner.
                    dummy.setLocation(e.getX(), e.getY() - 53);
                    dummy.setVisible(true);
                    menu.show(dummy, 0, 0);
                }
            }
        });

        trayIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 如果非左击则退出
                if (!SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }

                if (e.getClickCount() == 2) {
                    // A pending message shows the envelope image; the double-click then restores
                    // the normal icon and shows both the main frame and the window given to
                    // pushMessage, without the state handling of showMainFrame.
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

        openItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showMainFrame();
            }
        });
        exitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The frame is brought back into view before exitEtp runs.
                showMainFrame();
                etpApp.getMainFrame().exitEtp();
            }
        });
    }

    /**
     * Extended state is a bit mask: ICONIFIED alone (1) becomes NORMAL, and ICONIFIED plus
     * MAXIMIZED_BOTH (1|6 = 7) becomes MAXIMIZED_BOTH. Any other state is left as it is before the
     * frame is shown and raised.
     */
    private void showMainFrame() {
        if (etpApp.getMainFrame().getExtendedState() == JFrame.ICONIFIED) {
            // 如果窗体已经最小化，则恢复成原始非全屏状态。
            etpApp.getMainFrame().setExtendedState(JFrame.NORMAL);
        } else if (etpApp.getMainFrame().getExtendedState() == (JFrame.ICONIFIED | JFrame.MAXIMIZED_BOTH)) {
            // 如果窗体已经最小化和最大化，则恢复回最大化状态。
            etpApp.getMainFrame().setExtendedState(JFrame.MAXIMIZED_BOTH);
        }
        // 不管窗体现在处于什么状态，都设置成可见
        etpApp.getMainFrame().setVisible(true);
        // 并让窗体处于最前方。
        etpApp.getMainFrame().toFront();
    }

    /**
     * 显示小信封并伴随声音提示
     */
    public void pushMessage(Window window) {
        // Only the latest window is kept; pushing again before a double-click replaces it.
        EtpTray.window = window;
        audio.play();
        trayIcon.setImage(txImg);
    }

    /**
     * 在应用程序退出时调用，用于销毁托盘图标.
     */
    public void disposeTray() {
        // Disposes the menu's host dialog and takes the icon off the tray.
        dummy.dispose();
        systemTray.remove(trayIcon);
    }
}
