/*
 * Shows a modal, borderless dialog that lists the signing certificates returned by NetCApkiHelper
 * in a combo box and returns the key the user confirms. The constructor builds the UI, so the
 * certificate list is read once, when the dialog is created. open() blocks because the dialog is
 * application-modal. It returns only after actionPerformed has stored the chosen key in
 * CurrentUser and disposed the dialog.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 证书选择对话框
 */
public class CAListDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 8906410645431870408L;

    private JMapComboBox xzzsCom;

    private JCButton btnOk;

    private String key;

    /**
     * APPLICATION_MODAL blocks input to every window of the application until dispose. Of the two
     * setLocationRelativeTo calls, the later one, relative to frame, sets the final position.
     */
    public CAListDialog(Window frame) {
        super(frame, "证书列表", Dialog.ModalityType.APPLICATION_MODAL);
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(2, 2, 2, 2));
        this.setSize(new Dimension(380, 130));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setUndecorated(true);
        this.setLocationRelativeTo(this.getOwner());
        this.setLocationRelativeTo(frame);
        this.setResizable(false);
        initUI();
    }

    private void initUI() {
        JPanel mainPane = new JPanel();
        mainPane.setBackground(new Color(255, 255, 255));
        mainPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));

        JCLabel xzzs = new JCLabel("请选择与当前CA相匹配的证书，然后点击【确认】按钮：");
        xzzs.setPreferredSize(new Dimension(350, 25));
        xzzsCom = new JMapComboBox();
        xzzsCom.setPreferredSize(new Dimension(350, 25));

        // Each certificate map is passed to the combo box unchanged, and the combo box supplies
        // the key read in actionPerformed. An empty list leaves the combo box with no items.
        List<Map<String, String>> list = NetCApkiHelper.getSignX509CertificateList();
        Iterator<Map<String, String>> it = list.iterator();
        Vector<Object> obj = new Vector<Object>();
        while (it.hasNext()) {
            obj.add(it.next());
        }

        xzzsCom.updateData(obj);

        btnOk = new JCButton("确认");
        btnOk.setPreferredSize(new Dimension(80, 25));
        btnOk.addActionListener(this);

        mainPane.add(xzzs);
        mainPane.add(xzzsCom);
        mainPane.add(btnOk);

        add(mainPane, BorderLayout.CENTER);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // CurrentUser is updated before the blank check, so an empty or null selection still sets
        // the multi-CA flag and stores that empty id. The local key shadows the field, and only a
        // non-blank value is copied into it.
        String key = xzzsCom.getSelectedKey();
        CurrentUser.setHasCAForMany(true);
        CurrentUser.setEffectiveCACertID(key);
        if (key == null || "".equals(key))
            JCMessageBox.createErrorMessageBox(CAListDialog.this, "错误", "无证书列表！").open();
        else
            this.key = key;

        CAListDialog.this.dispose();
    }

    /**
     * setVisible blocks here until actionPerformed disposes the dialog. The return value is null
     * unless a non-blank key was confirmed.
     */
    public String open() {
        setVisible(true);
        return key;
    }

}
