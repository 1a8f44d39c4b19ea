/*
 * Drives a network-connection button on NetConnPane. Pressing it swaps the button to its pressed
 * icon, and releasing it restores the normal icon and shows a notice that this connection method
 * is unavailable.
 */
package com.mitetia.grsds.ui.login;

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
 * 功能：网络连接监听类
 */
public class NetConnMgr extends MouseAdapter implements ActionListener
{

    /** 对应的真实的面板 **/
    private NetConnPane bar;
    /** 链接方式 **/
    @SuppressWarnings("unused")
    private int connMode;
    private LoadingWorker netConn;

    /**
     * 构造方法
     *
     * @param bar
     */
    public NetConnMgr(NetConnPane bar)
    {
        super();
        this.bar = bar;
    }

    /**
     * The event source is cast to JCButton, so this adapter must be attached only to such buttons.
     */
    @Override
    public void mousePressed(MouseEvent e)
    {

        ((JCButton) e.getSource()).setIcon((ImageIcon) EtpUtil
                .getIcon("login/tyst/etp_tyst_autolink2.png"));
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {

        ((JCButton) e.getSource()).setIcon((ImageIcon) EtpUtil
                .getIcon("login/tyst/etp_tyst_autolink.png"));

        // The notice opens on every release that reaches this listener, after the icon is
        // restored.
        connectError();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

    /**
     * 提示当前网络连接方式不可用
     *
     * @函数名：connectError
     */
    private void connectError()
    {

        // The panel's frame is the dialog owner, so the notice opens over the login window.
        JCMessageBox.createInformationMessageBox(bar.getFrame(), "提示",
                "此网络连接方式暂不可用，请使用3G或者1X网络！").open();
        return;
    }

    /**
     * 连接网络，当前直接返回null
     *
     * @return 执行结果
     * @函数名：netConnectProcess
     */
    public JCMessageBox netConnectProcess()
    {

        return null;
    }
}
