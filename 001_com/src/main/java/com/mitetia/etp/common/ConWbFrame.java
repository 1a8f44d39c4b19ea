/*
 * Opens a maximized window that shows a loading label while an embedded web browser loads a given
 * URL, then switches to the browser. Both views are cards in a CardLayout. "loaing" is added
 * first, so it shows at start. "webbrowser" is added after navigation begins and shown once load
 * progress reaches 100. The browser listener closes the window when the page asks to close, or
 * when navigation lands on a URL containing etax/login.html, which is reported as a timeout in a
 * message box over the main frame. A null URL or an exception leaves the loading card up with an
 * error text.
 */
package com.mitetia.etp.common;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyfp.WbWebFrame;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class ConWbFrame extends JCFrame
{
    private static final long serialVersionUID = 1094038783889330077L;
    private static Logger logger = Logger.getLogger(WbWebFrame.class);
    private JWebBrowser webBrowser;

    private JCLabel loadlb;

    /**
     * Icon and background come from the main application frame; setVisible runs before
     * createMainPane, so the loading card is on screen while the browser is built.
     */
    public ConWbFrame(EtpApp etpApp, String url, String title)
    {
        this.setIconImage(etpApp.getMainFrame().getIconImage());
        ModelUtil.newInstance().setModel(etpApp.getMainFrame(), this);
        this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        // 使最大化显示（设置窗口状态为最大化）
        this.setExtendedState(Frame.MAXIMIZED_BOTH);
        // The minimum size takes effect when the user restores the window from its maximized
        // state.
        this.setMinimumSize(new Dimension(900, 600));
        this.setLocationRelativeTo(this.getOwner());
        // 指定窗口关闭时采取的默认操作
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The listener below casts the content pane's layout to CardLayout, so this layout must
        // stay a CardLayout.
        this.setLayout(new CardLayout());
        // 设置内容面板有边距
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

        // 初始化程序加载面板
        JPanel panel = new JPanel();
        panel.setBackground(new Color(255, 255, 255));
        panel.setLayout(new BorderLayout());
        loadlb = new JCLabel(EtpUtil.getIcon("loading.gif"));
        loadlb.setText("正在加载" + title + "页面，请稍候...");
        loadlb.setHorizontalTextPosition(JCLabel.CENTER);
        loadlb.setVerticalTextPosition(JCLabel.BOTTOM);
        panel.add(loadlb, BorderLayout.CENTER);
        // The "loaing" card is never shown by name; it is visible only because it is the first
        // card added.
        this.add(panel, "loaing");
        this.setVisible(true);
        this.setTitle(title);
        createMainPane(url);
    }

    /**
     * Returns true once navigation has started and the browser card is added; returns false if url
     * is null or setup throws, after writing the reason into the loading label.
     */
    private boolean createMainPane(String url)
    {
        /* 连接网报系统 */

        logger.info("connectWbUrl start");
        try
        {
            if (url != null)
            {
                webBrowser = new JWebBrowser(new NSOption[] {});
                // 设置工具栏不可见
                webBrowser.setBarsVisible(false);
                webBrowser.setBounds(0, 0, 0, 0);
                webBrowser.setPreferredSize(new Dimension(800, 700));
                webBrowser.addWebBrowserListener(new WebBrowserAdapter()
                {
                    String tid = "";

                    @Override
                    public void loadingProgressChanged(WebBrowserEvent e)
                    {
                        // Fires on each progress update; only the exact value 100 switches cards,
                        // and repeated 100 events just show the same card again.
                        if (e.getWebBrowser().getLoadingProgress() == 100)
                        {
                            logger.info("页面装载完毕！");
                            CardLayout cd = (CardLayout) ConWbFrame.this.getContentPane().getLayout();
                            cd.show(ConWbFrame.this.getContentPane(), "webbrowser");
                            logger.info("connectWbxtByUrlAndAction 页面加载结束 ");
                        }
                    }

                    @Override
                    public void commandReceived(WebBrowserCommandEvent e)
                    {
                    }

                    @Override
                    public void windowClosing(WebBrowserEvent event)
                    {
                        ConWbFrame.this.dispose();
                    }

                    @Override
                    public void locationChanged(WebBrowserNavigationEvent e)
                    {
                        // contains matches anywhere in the location, so any URL with
                        // etax/login.html in it, query strings included, ends the window.
                        String urlStr = e.getWebBrowser().getResourceLocation();
                        //判断网报连接超时
                        if(urlStr!=null&&urlStr.contains("etax/login.html"))
                        {
                            logger.error("网报链接超时，提示用户重新登录！");
                            ConWbFrame.this.setVisible(false);
                            ConWbFrame.this.dispose();
                            // The box is owned by the main frame, as this frame has just been
                            // hidden and disposed.
                            JCMessageBox
                                    .createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "该功能已超时，请重新登录客户端！")
                                    .open();
                            ConWbFrame.this.dispose();
                        }
                    }

                });
                webBrowser.navigate(url);
                this.add(webBrowser, "webbrowser");
                return true;
            }
            else
            {
                // Clearing the icon removes the loading animation so only the error text remains.
                loadlb.setIcon(null);
                loadlb.setText("获取网报系统连接地址失败！");
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            loadlb.setIcon(null);
            // The HTML wrapper puts the exception's toString text on a second line of the label.
            loadlb.setText("<html>打开网页出现异常，请稍候重试！<br/>错误详情：" + ex + "</html>");
        }

        return false;
    }
}
