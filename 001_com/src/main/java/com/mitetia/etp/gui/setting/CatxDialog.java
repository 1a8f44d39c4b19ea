/*
 * Shows a small document-modal notice telling the user that a feature needs a particular service,
 * and offers ways to learn more or apply. The constructor maps the type code "1" to "4" to a
 * message, builds the content through initUI and createMainPane, then centres and shows the
 * dialog. setVisible blocks the caller until the dialog is disposed. The centre panel holds a row
 * with the message and a red link label, then an icon label, then the OK button. Clicking the icon
 * either opens a page built from a configured base address or calls EtpUtil.WbConnect, depending
 * on whether CurrentUser.get_Etpname() is null.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 
 * 功能办理提示对话框.
 *
 */
public class CatxDialog extends JCDialog implements ActionListener {
    private static final long serialVersionUID = 3367067393044735726L;
    /**
     * 标题头高度.
     */
    private static final int LABEL_HEIGHT = 30;
    /**
     * 应用程序.
     */
    private EtpApp etpApp;
    /**
     * 主Pane.
     */
    private JComponent content;
    /**
     * 确定按钮.
     */
    private JCButton btnOk;
    /**
     * 消息内容.
     */
    private String message;
    /**
     * 提示类型.
     */
    private String type;
    /**
     * 主构造函数，创建窗口.
     * @param etpApp etpApp
     * @param window window
     * @param Type Type
     */
    public CatxDialog(EtpApp etpApp, Window window, String Type) {
        // Unlike the about dialog, the owner is whatever window the caller passes, so modality
        // blocks that window's document tree.
        super(window,CurrentUser.get_Appname(), ModalityType.DOCUMENT_MODAL);
        this.etpApp = etpApp;
        type = Type;
        // Only "1" to "4" set a message. Any other code, or null, leaves message null, and the
        // label built from it in createMainPane then has no text.
        if ("1".equals(Type)) {
            message = "此功能使用需依托智能办税终端，如需使用，请办理。";
        } else if ("2".equals(Type)) {
            message = "此功能使用需依托数字证书（CA），如需使用，请办理。";
        } else if ("3".equals(Type)) {
            message = "此功能仅服务于CA证书用户。";
        } else if ("4".equals(Type)) {
            message = "此功能使用需依托智能办税终端，请办理。";
        }
        initUI();
        this.setLocationRelativeTo(this.getOwner());
        this.setVisible(true);
    }

    /**
     * 初始化UI.
     */
    private void initUI() {
        content = (JComponent) getContentPane();
        JImagePane bannerPane = new JImagePane();

        // The content size is fixed at 400 by 190 pixels; pack() and setResizable(false) below
        // keep the window at that size.
        content.setPreferredSize(new Dimension(400, 190));
        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 2, 2, 2));


        bannerPane.setPreferredSize(new Dimension(-1, 72));
        bannerPane.setMode(JImagePane.TILED);
        bannerPane.setImage(etpApp.getBannerImg());

        // The content pane gets only the centre panel. Building it also creates btnOk, which
        // escAndEnterAction needs further down.
        content.add(createMainPane(), BorderLayout.CENTER);

        this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        this.pack();
        this.setResizable(false);
        this.setLocationRelativeTo(getOwner());
        UIUtil.escAndEnterAction(this, btnOk, new AbstractAction() {
            private static final long serialVersionUID = -8727069883429572261L;

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    /**
     * 创建主Pane.
     * 
     * @return JImagePane.
     */
    private JImagePane createMainPane() {
        JImagePane mainPane = new JImagePane();
        JPanel topPanel = new JPanel();
        // The row is made transparent so that the background image of mainPane shows through
        // behind the message and the link.
        topPanel.setBackground(null);
        topPanel.setOpaque(false);
        topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        mainPane.setImage(EtpUtil.getImage("login/tyst/etp_tyst_bg.jpg"));
        mainPane.setLayout(new LineLayout(0, 40, 20, 30, 6, 11, 11, LineLayout.VERTICAL));

        JCLabel lbVersion = new JCLabel(message);
        lbVersion.setHorizontalAlignment(JCLabel.LEFT);
        lbVersion.setVerticalAlignment(JCLabel.TOP);
        lbVersion.setBorder(null);
        // The same address feeds both the link's href and the click handler below, so it only
        // needs changing here.
        final String url="http://www.etax-portal.example/portal/site/site/portal/tyst/commonContent.portal?categoryId=BR5Y7ISYED8SNA9O3XKWL5WL4B7EE6K6";
        // A JLabel does not follow an HTML anchor by itself; the anchor only gives the red
        // styling, and the mouse listener below does the navigation.
        JCLabel gnsm = new JCLabel("<html><a href='" + url
                + "' style='color:red;text-decoration:none'>" + "（功能介绍）"
                + "</a></html>");
       
        gnsm.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    // The address is opened by starting a Windows command shell with the start
                    // command. An IOException is only printed, so the user sees no message if this
                    // fails.
                    Runtime.getRuntime().exec("cmd.exe /c start "+url);
                } catch (IOException e1) {             
                    e1.printStackTrace();
                }
            }
        });
        gnsm.setFont(UIUtil.getTitleFont(true));
        gnsm.setCursor(new Cursor(Cursor.HAND_CURSOR));
        topPanel.add(lbVersion);
        topPanel.add(gnsm);
        mainPane.add(topPanel, LineLayout.START_FILL);
        mainPane.add(createWebComponent(), LineLayout.START_FILL);
        mainPane.add(createButton(), LineLayout.END);
        return mainPane;
    }

    /**
     * 作者Web组件.
     * 
     * @return JComponent
     */
    private JComponent createWebComponent() {
        EmptyComponent ecAuthor = new EmptyComponent();
        final JCLabel lbWeb = new JCLabel();
        Icon icon = EtpUtil.getIcon("login/bl_ca.png");
        lbWeb.setIcon(icon);
        // The height is LABEL_HEIGHT + 30 = 60 pixels to fit the icon. The width of 20 is passed
        // with START_FILL in a vertical layout.
        ecAuthor.setPreferredSize(new Dimension(20, LABEL_HEIGHT+30));
        ecAuthor.setLayout(new LineLayout(0, 10, 10, 0));
        lbWeb.setHorizontalAlignment(JCLabel.CENTER);
        lbWeb.setBorder(null);
        lbWeb.setCursor(new Cursor(Cursor.HAND_CURSOR));
        ecAuthor.add(lbWeb, LineLayout.START_FILL);

        UIUtil.actionLabel(lbWeb, new AbstractAction() {
            private static final long serialVersionUID = -8727069883429572261L;

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // A null value from CurrentUser.get_Etpname() sends the user to a browser
                    // page; otherwise the named connection "zssq" is opened through
                    // EtpUtil.WbConnect.
                    if(CurrentUser.get_Etpname()==null){
                        // The base address is read from connectWb.properties in
                        // EtpConst.CONFIG_DIR under the key conWebUrl, and a fixed page path is
                        // appended to it.
                        Config config = new Config(EtpConst.CONFIG_DIR + "/connectWb.properties");
                        String conwebUrl = config.getProperty("conWebUrl");
                        URI uri = URI.create(conwebUrl + "/wssw/jsp/casqrk.jsp");
                        Desktop dp = Desktop.getDesktop();
                        dp.browse(uri);
                    }
                    else {
                        EtpUtil.WbConnect("zssq");
                    }
                } catch (Exception ex) {
                    JCMessageBox.createErrorMessageBox(CatxDialog.this, getTitle(), "打开网页出现异常，请稍候重试！").open();
                }
            }
        });
        return ecAuthor;
    }

    /**
     * 创建按钮.
     * 
     * @return JComponent
     */
    private JComponent createButton() {
        EmptyComponent ecButton = new EmptyComponent();

        btnOk = new JCButton("确定(O)");
        ecButton.setPreferredSize(new Dimension(79, 21));
        ecButton.setLayout(new BorderLayout());
        btnOk.setPreferredSize(new Dimension(73, 21));
        btnOk.setMnemonic('O');
        btnOk.addActionListener(this);
        ecButton.add(btnOk, BorderLayout.WEST);
        return ecButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Pressing OK disposes the dialog, which lets the constructor's setVisible call return to
        // the caller.
        if (e.getSource() == btnOk) {
            this.dispose(); 
        }
    }
}
