/*
 * Document-modal dialog that shows one notice. The constructor copies the title and content of a
 * TxxxVo into a Dbtztx, builds a fixed-size content pane around an XxxsPane that renders it, and
 * shows the dialog. The date held by TxxxVo is not carried over.
 */
package com.mitetia.etp.gui.update;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.XxxsPane;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class WbtxDialogForNanSha extends JCDialog {

    private JComponent content;

    private EtpApp etpApp;

    /**
     * Must be filled before initUI runs, because createMainPane hands it to the pane at build
     * time.
     */
    private Dbtztx vo = new Dbtztx();

    public WbtxDialogForNanSha(EtpApp etpApp, TxxxVo txxxvo) {
        super(etpApp.getMainFrame(), "提示", Dialog.ModalityType.DOCUMENT_MODAL);

        vo.setBt(txxxvo.getTitle());
        vo.setContent(txxxvo.getContext());

        this.etpApp = etpApp;

        // 初始化界面
        initUI();
        setLocationRelativeTo(getOwner());

        setVisible(true);
    }

    private void initUI() {
        // 初始化布局
        content = (JComponent) getContentPane();
        content.setPreferredSize(new Dimension(780, 580));
        content.setMinimumSize(new Dimension(780, 580));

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
     * XxxsPane renders the notice from the Dbtztx fields set in the constructor.
     */
    private Component createMainPane() {

        XxxsPane xxxsPane = new XxxsPane();

        xxxsPane.setPage(vo);

        return xxxsPane;
    }
}
