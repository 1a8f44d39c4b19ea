package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * 
 * 关于对话框.
 * 
 */
public class AboutDialog extends JCDialog implements ActionListener {
    private static final long serialVersionUID = 3367067393044735726L;
    /**
     * 标题头高度.
     */
    private static final int LABEL_HEIGHT = 40;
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
     * 主构造函数，创建窗口.
     * 
     * @param etpApp etpApp
     */
    public AboutDialog(EtpApp etpApp) {
        // The owner is the application's main frame and the title is the current application name;
        // document modality blocks input to the owner's window tree while the dialog is open.
        super(etpApp.getMainFrame(), CurrentUser.get_Appname(), ModalityType.DOCUMENT_MODAL);
        this.etpApp = etpApp;
        initUI();
        this.setLocationRelativeTo(this.getOwner());
        // Showing happens inside the constructor, so `new AboutDialog(app)` alone opens the dialog
        // and returns only after it has been disposed.
        this.setVisible(true);
    }

    /**
     * 初始化UI.
     */
    private void initUI() {
        content = (JComponent) getContentPane();
        JImagePane bannerPane = new JImagePane();

        // Preferred size is 500 by 311 + 40 = 351 pixels. pack() below turns this into the fixed
        // window size, because resizing is then turned off.
        content.setPreferredSize(new Dimension(500, 311 + LABEL_HEIGHT));
        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 2, 2, 2));

        // A width of -1 leaves the width to BorderLayout, which stretches a NORTH child across the
        // dialog; only the 72-pixel height matters.
        bannerPane.setPreferredSize(new Dimension(-1, 72));
        bannerPane.setMode(JImagePane.TILED);
        bannerPane.setImage(etpApp.getBannerImg());

        content.add(bannerPane, BorderLayout.NORTH);
        // createMainPane assigns btnOk through createButton, so this call must run before
        // escAndEnterAction below uses btnOk.
        content.add(createMainPane(), BorderLayout.CENTER);

        this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        // pack() must run before setLocationRelativeTo so that centring uses the final packed size
        // rather than a zero size.
        this.pack();
        this.setResizable(false);
        this.setLocationRelativeTo(getOwner());
        // Esc and Enter are bound to the same dispose action as the OK button. btnOk is passed in,
        // so it must already exist here.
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
     * @return JImagePane
     */
    private JImagePane createMainPane() {
        JImagePane mainPane = new JImagePane();
        JCLabel lbSystemName = new JCLabel(CurrentUser.get_Appname());
        JCLabel lbVersion = new JCLabel("主程序版本：" + CurrentUser.get_Appversion());
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        String cd = dateFormat.format(CurrentUser.get_ServerDate());
        JCLabel lbCopyright = new JCLabel("Copyright© 2012-" + cd + " Example Corp. All Rights Reserved.");

        // An alpha of 210 out of 255 makes the panel mostly opaque white.
        mainPane.setBackground(new Color(255, 255, 255, 210));
        mainPane.setLayout(new LineLayout(0, LABEL_HEIGHT, 0, LABEL_HEIGHT, 6, 11, 11, LineLayout.VERTICAL));

        lbSystemName.setHorizontalAlignment(JCLabel.LEFT);
        lbSystemName.setVerticalAlignment(JCLabel.TOP);
        lbSystemName.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
        lbSystemName.setBorder(null);

        lbVersion.setHorizontalAlignment(JCLabel.LEFT);
        lbVersion.setVerticalAlignment(JCLabel.TOP);
        lbVersion.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
        lbVersion.setBorder(null);

        lbCopyright.setHorizontalAlignment(JCLabel.LEFT);
        lbCopyright.setVerticalAlignment(JCLabel.TOP);
        lbCopyright.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
        lbCopyright.setBorder(null);

        // The three text rows and the web row use START_FILL, while the button row alone uses END.
        mainPane.add(lbSystemName, LineLayout.START_FILL);
        mainPane.add(lbVersion, LineLayout.START_FILL);
        mainPane.add(lbCopyright, LineLayout.START_FILL);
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
        // The label's text is also the address that is opened: the click handler trims getText()
        // and passes it on, so editing this text changes the target.
        final JCLabel lbWeb = new JCLabel("http://www.vendor-site.example");

        ecAuthor.setPreferredSize(new Dimension(-1, LABEL_HEIGHT));
        ecAuthor.setLayout(new LineLayout(0, 10, 10, 0));
        lbWeb.setHorizontalAlignment(JCLabel.LEFT);
        lbWeb.setVerticalAlignment(JCLabel.TOP);
        lbWeb.setBorder(null);
        lbWeb.setForeground(new Color(22, 112, 235));
        lbWeb.setCursor(new Cursor(Cursor.HAND_CURSOR));
        ecAuthor.add(lbWeb, LineLayout.START_FILL);

        // UIUtil.actionLabel runs the action when the label is activated; the hand cursor set
        // above marks the label as clickable.
        UIUtil.actionLabel(lbWeb, new AbstractAction() {
            private static final long serialVersionUID = -8727069883429572261L;

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    EtpUtil.openWebSite(lbWeb.getText().trim());
                } catch (Exception ex) {
                    JCMessageBox.createErrorMessageBox(AboutDialog.this, getTitle(), "打开网页出现异常，请稍候重试！").open();
                }
            }
        });
        return ecAuthor;
    }

    /**
     * 创建按钮.
     * 
     * @return JComponent.
     */
    private JComponent createButton() {
        EmptyComponent ecButton = new EmptyComponent();

        btnOk = new JCButton("确定(O)");
        // The 79-pixel holder with the 73-pixel button placed WEST leaves a 6-pixel gap on the
        // button's right.
        ecButton.setPreferredSize(new Dimension(79, 21));
        ecButton.setLayout(new BorderLayout());
        btnOk.setPreferredSize(new Dimension(73, 21));
        // The mnemonic O matches the "(O)" in the caption, so Alt+O presses the button.
        btnOk.setMnemonic('O');
        btnOk.addActionListener(this);
        ecButton.add(btnOk, BorderLayout.WEST);
        return ecButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button is the only component registered with this listener, but the source check
        // keeps the dialog from closing on other events if more listeners are added.
        if (e.getSource() == btnOk) {
            this.dispose();
        }
    }
}
