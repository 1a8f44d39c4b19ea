/*
 * Handles clicks on the network panel's buttons and runs 3G or 1X dial-up connect, switch and
 * disconnect through TystConnImpl. NetConnPane registers one instance as the action listener of
 * four buttons and as the mouse listener of the auto-connect button. The wired and wireless
 * commands, and releasing the auto-connect button, only show a notice that the method is
 * unavailable. A 3G or 1X command stores the target mode in connMode and starts a LoadingWorker
 * that is given the name netConnectProcess. That method acts on the pair of target mode and the
 * application's current mode, writes the resulting mode back to EtpApp and then calls
 * updateNetPane on the panel.
 */
package com.mitetia.etp.gui.login.tyst;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

/**
 * <p>
 * 组件名称：基础组件
 * </p>
 * <p>
 * 功能说明：3G(1X)网络连接管理类
 * </p>
 */
@SuppressWarnings("unused")
public class NetConnMgr extends MouseAdapter implements ActionListener {

    /**
     * Owning panel: it supplies the frame used as dialog parent and is refreshed at the end of
     * every netConnectProcess run.
     */
    private NetConnPane             bar;

    /**
     * Target mode for the next netConnectProcess run, using EtpApp's mode codes (0 none, 1 3G, 2
     * 1X). It starts as the application's mode at construction and is overwritten by each 3G or 1X
     * command.
     */
    private int                     connMode;

    /**
     * Worker for the latest 3G or 1X command. netConnectProcess calls setProcessInfo on it, so
     * actionPerformed must assign it before that method runs.
     */
    private LoadingWorker           netConn;

    public NetConnMgr(NetConnPane bar) {
        this.bar = bar;
        // getFrame must already return the login frame here; NetConnPane stores tystLogin before
        // it creates this manager.
        connMode = bar.getFrame().getEtpApp().getCurrentMode();
    }

    /**
     * NetConnPane adds this object as a mouse listener only to the auto-connect button, so the
     * event source is that button; pressing it swaps in the pressed-state icon.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        ((JCButton) e.getSource()).setIcon((ImageIcon) EtpUtil.getIcon("login/tyst/etp_tyst_autolink2.png"));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        ((JCButton) e.getSource()).setIcon((ImageIcon) EtpUtil.getIcon("login/tyst/etp_tyst_autolink.png"));
        // After the normal icon is restored, the release only shows the unavailable notice, so the
        // auto-connect button never starts a connection.
        connectError();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // The wired and wireless commands both end in the same notice.
        if ("TYST_CONN_YX".equals(cmd)) {
            connectError();
        } else if ("TYST_CONN_WX".equals(cmd)) {
            connectError();
        } else if ("TYST_CONN_3G".equals(cmd)) {
            // The target is set before the worker is created because netConnectProcess reads
            // connMode when it runs. Each click builds a new worker and replaces netConn.
            connMode = 1;
            netConn = new LoadingWorker(bar.getFrame(), this, "netConnectProcess");
            netConn.execute();
        } else if ("TYST_CONN_1X".equals(cmd)) {
            // Same as the 3G command, with target mode 2.
            connMode = 2;
            netConn = new LoadingWorker(bar.getFrame(), this, "netConnectProcess");
            netConn.execute();
        }
    }

    private void connectError() {
        // Information box telling the user to use 3G or 1X instead.
        JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "此网络连接方式暂不可用，请使用3G或者1X网络！").open();
    }

    /**
     * <p>
     * 功能描述：网络连接处理
     * </p>
     */
    public JCMessageBox netConnectProcess() {
        // The box is returned without being opened. It stays null when the target is 1 or 2 but
        // the current mode is outside 0 to 2.
        JCMessageBox box = null;
        // The current mode selects the action. Example: target 2 with current 1 switches from 3G
        // to 1X, while target 2 with current 2 treats the click as a toggle and disconnects.
        int curConnMode = bar.getFrame().getEtpApp().getCurrentMode();
        int connectState = TystConnImpl.getConnectState();//1:已连接
        if (connMode == 2) {//连接1X网络
            switch (curConnMode) {
            case 0://当前无连接
                netConn.setProcessInfo("正在连接1X网络，请稍候...");
                // Any link the driver reports as up is dropped first, even though the application
                // records no connection, so netConnect starts from a disconnected state; the
                // disconnect result is not checked.
                if (connectState == 1) {
                    // 断开当前网络
                    TystConnImpl.netDisconnect();
                }
                // netConnect returns 0 on success; any other value selects an error text below.
                // The two remaining arguments are passed as empty strings.
                int flag = TystConnImpl.netConnect(connMode, "", "");
                if (flag == 0) {
                    bar.getFrame().getEtpApp().setCurrentMode(2);
                    box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "1X网络连接成功");
                } else {//连接失败
                    String error = null;
                    // Codes -2, -3, 1, 2 and 1027 each get a specific message, with 2 and 1027
                    // sharing one. Any other nonzero code falls to the generic failure text.
                    switch (flag) {
                    case -2:
                        error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
                        break;
                    case -3:
                        error = "通讯设备检测失败，请电话联系服务专员13900000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
                        break;
                    case 1:
                        error = "未打开3G端口，请联系客服人员。";
                        break;
                    case 2:
                    case 1027:
                        error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
                        break;
                    default:
                        error = "1X网络连接失败。";
                        break;
                    }
                    // On failure the mode becomes 0, because no link is assumed to remain.
                    bar.getFrame().getEtpApp().setCurrentMode(0);
                    box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", error);
                }
                break;
            case 1://当前3G网络已连接
                netConn.setProcessInfo("正在切换到1X网络，请稍候...");
                if (connectState == 1) {
                    // 断开当前网络
                    TystConnImpl.netDisconnect();
                }
                // This flag is the variable declared in case 0, since all cases of a switch share
                // one scope; it is assigned here before being read.
                flag = TystConnImpl.netConnect(connMode, "", "");
                if (flag == 0) {
                    bar.getFrame().getEtpApp().setCurrentMode(2);
                    box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "1X网络切换成功");
                } else {//连接失败
                    String error = null;
                    switch (flag) {
                    case -2:
                        error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
                        break;
                    case -3:
                        error = "通讯设备检测失败，请电话联系服务专员13900000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
                        break;
                    case 1:
                        error = "未打开3G端口，请联系客服人员。";
                        break;
                    case 2:
                    case 1027:
                        error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
                        break;
                    default:
                        error = "1X网络切换失败。";
                        break;
                    }
                    // A failed switch also ends in mode 0, even though a link was up before this
                    // attempt, because it was disconnected above.
                    bar.getFrame().getEtpApp().setCurrentMode(0);
                    box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", error);
                }
                break;
            case 2://当前1X网络已连接
                netConn.setProcessInfo("正在断开1X网络，请稍候...");
                // The link is disconnected only when the driver reports it as up. Otherwise the
                // mode is just cleared and success is reported.
                if (connectState == 1) {
                    if (TystConnImpl.netDisconnect()) {
                        bar.getFrame().getEtpApp().setCurrentMode(0);
                        box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "1X网络断开成功");
                    } else {
                        // A failed disconnect keeps mode 2, so the panel still shows 1X as active.
                        bar.getFrame().getEtpApp().setCurrentMode(2);
                        box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", "1X网络断开失败");
                    }
                } else {
                    bar.getFrame().getEtpApp().setCurrentMode(0);
                    box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "1X网络断开成功");
                }
                break;
            default:
                break;
            }
        } else if (connMode == 1) {//连接3G网络
            // The 3G branch mirrors the 1X branch with the roles swapped: current 1 disconnects
            // and current 2 switches to 3G.
            switch (curConnMode) {
            case 0://当前无连接
                netConn.setProcessInfo("正在连接3G网络，请稍候...");
                if (connectState == 1) {
                    // 断开当前网络
                    TystConnImpl.netDisconnect();
                }
                int flag = TystConnImpl.netConnect(connMode, "", "");
                if (flag == 0) {
                    bar.getFrame().getEtpApp().setCurrentMode(1);
                    box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "3G网络连接成功");
                } else {//连接失败
                    String error = null;
                    switch (flag) {
                    case -2:
                        error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
                        break;
                    case -3:
                        error = "通讯设备检测失败，请电话联系服务专员13900000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
                        break;
                    case 1:
                        error = "未打开3G端口，请联系客服人员。";
                        break;
                    case 2:
                    case 1027:
                        error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
                        break;
                    default:
                        error = "3G网络连接失败。";
                        break;
                    }
                    bar.getFrame().getEtpApp().setCurrentMode(0);
                    box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", error);
                }
                break;
            case 1://当前3G网络已连接
                netConn.setProcessInfo("正在断开3G网络，请稍候...");
                if (connectState == 1) {
                    if (TystConnImpl.netDisconnect()) {
                        bar.getFrame().getEtpApp().setCurrentMode(0);
                        box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "3G网络断开成功");
                    } else {
                        // A failed disconnect keeps mode 1, so the 3G icon stays active.
                        bar.getFrame().getEtpApp().setCurrentMode(1);
                        box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", "3G网络断开失败");
                    }
                } else {
                    bar.getFrame().getEtpApp().setCurrentMode(0);
                    box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "3G网络断开成功");
                }
                break;
            case 2://当前1X网络已连接
                netConn.setProcessInfo("正在切换到3G网络，请稍候...");
                if (connectState == 1) {
                    // 断开当前网络
                    TystConnImpl.netDisconnect();
                }
                flag = TystConnImpl.netConnect(connMode, "", "");
                if (flag == 0) {
                    bar.getFrame().getEtpApp().setCurrentMode(1);
                    box = JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示", "3G网络切换成功");
                } else {//连接失败
                    String error = null;
                    switch (flag) {
                    case -2:
                        error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
                        break;
                    case -3:
                        error = "通讯设备检测失败，请电话联系服务专员13900000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
                        break;
                    case 1:
                        error = "未打开3G端口，请联系客服人员。";
                        break;
                    case 2:
                    case 1027:
                        error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
                        break;
                    default:
                        error = "3G网络切换失败。";
                        break;
                    }
                    bar.getFrame().getEtpApp().setCurrentMode(0);
                    box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", error);
                }
                break;
            default:
                break;
            }
        } else {
            // Reached when the target is neither 1 nor 2, for example when connMode still holds 0
            // from the constructor; the box asks the user to check the CA driver.
            box = JCMessageBox.createErrorMessageBox(bar.getFrame(), "提示", "连接3G(1X)网络失败，请检查CA驱动是否安装！");
        }
        // The refresh runs on every path, including the driver error and unmatched current modes,
        // so the icons always follow EtpApp's mode.
        bar.updateNetPane();
        return box;
    }
}
