/*
 * Document-modal dialog that shows an upgrade notice web page inside an embedded native browser.
 * The constructor builds the UI, fetches the current notice through WxtsUtil and, for client
 * version "02" with a parsed notice, queues a second notice dialog with invokeLater.
 * setVisible(true) then blocks because the dialog is modal. The modal event loop still dispatches
 * the queued task, so the notice dialog opens on top of this one while it is showing.
 */
package com.mitetia.etp.gui.update;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;

import craky.componentc.JCDialog;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class WbSjtxDialog extends JCDialog {

    private static final long serialVersionUID = -6276635087969690518L;

    private JComponent content;

    private EtpApp etpApp;

    public WbSjtxDialog(EtpApp etpApp) {
        super(etpApp.getMainFrame(), "系统升级提示 ", Dialog.ModalityType.DOCUMENT_MODAL);

        this.etpApp = etpApp;

        // 初始化界面
        initUI();
        setLocationRelativeTo(getOwner());

        // Resets and refills the static notice in WxtsUtil. The boolean result is ignored; only
        // getDatas being non-null decides whether the notice dialog opens.
        WxtsUtil.getWxtsInfo();//获取公告信息

        if ("02".equals(CurrentUser.getCientVersion()) && null != WxtsUtil.getDatas())//南沙新客户端 弹窗
        {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    new WbtxDialogForNanSha(EtpApp.etpApp, WxtsUtil.getDatas());//南沙新增公告信息提示
                }
            });
        }

        setVisible(true);
    }

    private void initUI() {
        // 初始化布局
        content = (JComponent) getContentPane();
        // The preferred size sets the dialog size through pack(), and setResizable(false) keeps it
        // there.
        content.setPreferredSize(new Dimension(820, 600));
        content.setMinimumSize(new Dimension(820, 600));

        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 2, 2, 2));

        // 主面板
        content.add(createMainPane(), BorderLayout.CENTER);

        setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        pack();
        setResizable(false);
        setLocationRelativeTo(getOwner());
    }

    /**
     * Builds the URL from the conWebUrl property in connectWb.properties under CONFIG_DIR plus a
     * fixed page path. Any exception is printed and an empty panel is returned instead.
     * NativeInterface.open() must run before the JWebBrowser is created.
     */
    private JPanel createMainPane() {
        JPanel jPanel = new JPanel();

        try {
            Config conCfg = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties");
            String conWb = conCfg.getProperty("conWebUrl");
            String url = conWb + "/download/dzbs/czsc/ts.html";

            NativeInterface.open();
            final JWebBrowser webBrowser = new JWebBrowser();
            webBrowser.setBounds(0, 0, 0, 0);
            webBrowser.setBarsVisible(false);

            // The panel keeps JPanel's default FlowLayout, so this preferred size, not the zero
            // bounds above, decides how large the browser is drawn.
            webBrowser.setPreferredSize(new Dimension(810, 595));

            webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
                // 监听网页加载进度
                @Override
                public void loadingProgressChanged(
                        WebBrowserEvent e) {
                    if (e.getWebBrowser().getLoadingProgress() == 100) {
                        webBrowser.getHTMLContent();
                    }

                }

                // When the page itself asks to close its window, the whole dialog is disposed.
                @Override
                public void windowClosing(WebBrowserEvent event) {
                    dispose();
                }

            });

            webBrowser.navigate(url);

            jPanel.add(webBrowser);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return jPanel;
    }
}
