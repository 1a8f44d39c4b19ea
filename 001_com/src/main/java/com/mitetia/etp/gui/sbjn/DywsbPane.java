/*
 * Shows a 30-pixel title strip above a host panel: the current user's management authority name, a
 * link to change it, and for the declaration panel a refresh button and a guide link. One
 * constructor serves the declaration panel and the other the tax-matter panel. Each stores its
 * host in a static field, so the host set by the latest instance is shared by every instance. The
 * static reLoadSwjgYsb uses those fields. It runs the sync on a SwingWorker behind a loading
 * window, then asks every host that has been set to rebuild. The guide link resolves its address
 * through getURL, which reads a system parameter by code.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.ghgljg.GhgljgFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.SwingWorker;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

public class DywsbPane extends EmptyComponent {
    private static final long serialVersionUID = 2339854390535173875L;

    public JMNorTable table;// 已选择列表
    private JCLabel cxbtn;// 切换管理机关
    private JCLabel info;// 顶部管理机关提示信息
    private JCLabel sbbdyywzy;// 申报表对应业务指引
    private EtpApp etpApp;// 主面板
    /**
     * Static, so it is shared by every instance, and the first constructor overwrites it each time
     * it runs. reLoadSwjgYsb reads it after a sync to rebuild the declaration buttons.
     */
    public static SbjnPane sbjn;// 申报纳税面板
    public static SssxblPane sssxblpane;// 涉税事项办理面板
    private JCButton sxBtn;// 刷新按钮

    // 申报纳税版本按钮面板
    public DywsbPane(EtpApp etpApp, SbjnPane sbjn) {
        this.etpApp = etpApp;
        // Writing the static field through this means the last declaration pane built is the one
        // reLoadSwjgYsb refreshes.
        this.sbjn = sbjn;
        this.setLayout(new BorderLayout());
        BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("pzmanage/pzmanage_button_white.png"));
        titlepane.setPreferredSize(new Dimension(-1, 30));
        titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));
        // 管理机关名称
        info = new JCLabel(CurrentUser.get_Fgljg());
        info.setIcon(EtpUtil.getIcon("sssx/etp_sssx_but_5.png"));
        info.setForeground(Color.RED);
        titlepane.add(info, "Start");
        // 切换管理机关按钮
        cxbtn = new JCLabel(">>>【更换管理机关】");
        cxbtn.setForeground(Color.BLUE);
        cxbtn.setFont(UIUtil.getDefaultFont());
        cxbtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        titlepane.add(cxbtn, "Start");
        // 刷新管理机关按钮
        sxBtn = new JCButton();
        sxBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                reLoadSwjgYsb();
            }
        });
        sxBtn.setIcon(EtpUtil.getIcon("sssx/etp_sbjn_sx.png"));
        titlepane.add(sxBtn, "Start");
        // 管理机关为空，则不显示切换管理机关按钮
        if (StringUtils.isNotBlank(CurrentUser.get_Fgljg())) {
            sxBtn.setVisible(false);
            if (CurrentUser.getDjnsrList().size() <= 1) {
                cxbtn.setVisible(false);
            }
        } else {
            info.setText("请点击【刷新】获取管理机关及当前可申报税种");
            info.setForeground(Color.BLUE);
            cxbtn.setVisible(false);
        }
        // 申报表对应业务指引按钮
        sbbdyywzy = new JCLabel("申报表对应业务指引");
        sbbdyywzy.setForeground(Color.BLUE);
        sbbdyywzy.setFont(UIUtil.getTitleFont(true));
        sbbdyywzy.setCursor(new Cursor(Cursor.HAND_CURSOR));
        titlepane.add(sbbdyywzy, "EedFill");
        this.add(titlepane, BorderLayout.NORTH);
        // 切换管理机关按钮单击事件
        UIUtil.actionLabel(cxbtn, new AbstractAction() {
            private static final long serialVersionUID = 2553154616496262073L;

            @Override
            public void actionPerformed(ActionEvent e) {
                openGhgljg();
            }
        });
        // 申报表对应业务指引按钮单击事件
        UIUtil.actionLabel(sbbdyywzy, new AbstractAction() {
            private static final long serialVersionUID = 2553154616496262073L;

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The address is the value of system parameter code 015. Any exception from
                    // the lookup or from opening the browser is printed and dropped, so the click
                    // silently does nothing.
                    EtpUtil.openWebSite(getURL("015"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    // 涉税事项办理使用的管理机关面板
    public DywsbPane(EtpApp etpApp, SssxblPane sssxblpane) {
        this.etpApp = etpApp;
        this.sssxblpane = sssxblpane;
        this.setLayout(new BorderLayout());
        BackgroudImagePanle titlepane = new BackgroudImagePanle(EtpUtil.getImage("pzmanage/pzmanage_button_white.png"));
        titlepane.setPreferredSize(new Dimension(-1, 30));
        titlepane.setLayout(new LineLayout(5, 5, 5, 0, 0, 0, 0, 0));
        // Unlike the declaration constructor, this strip gets gray top and bottom lines and has
        // neither a refresh button nor a guide link.
        titlepane.setBorder(new MatteBorder(1, 0, 1, 0, Color.GRAY));

        // 管理机关名称
        info = new JCLabel(CurrentUser.get_Fgljg());
        info.setIcon(EtpUtil.getIcon("sssx/etp_sssx_but_5.png"));
        info.setForeground(Color.RED);
        titlepane.add(info, "Start");
        // 切换管理机关按钮
        cxbtn = new JCLabel(">>>【更换管理机关】");
        cxbtn.setForeground(Color.BLUE);
        cxbtn.setFont(UIUtil.getDefaultFont());
        cxbtn.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // 管理机关为空或只有一个登记纳税人，则不显示切换管理机关按钮
        if (StringUtils.isBlank(CurrentUser.get_Fgljg())) {
            cxbtn.setVisible(false);
        } else {
            if (CurrentUser.getDjnsrList().size() <= 1) {
                cxbtn.setVisible(false);
            }
        }
        titlepane.add(cxbtn, "Start");
        this.add(titlepane, BorderLayout.NORTH);
        // 切换管理机关按钮单击事件
        UIUtil.actionLabel(cxbtn, new AbstractAction() {
            private static final long serialVersionUID = 2553154616496262073L;

            @Override
            public void actionPerformed(ActionEvent e) {
                openGhgljgBySssx();
            }
        });
    }

    // 切换管理机关
    public void openGhgljg() {
        // Hands the static sbjn host to the frame, then shows the frame over the application's
        // main frame through ModelUtil.
        GhgljgFrame frame = new GhgljgFrame(etpApp,sbjn);
        ModelUtil.newInstance().setModel(etpApp.getMainFrame(), frame);
    }
    
    //弹出更改管理机关框
    public void openGhgljgBySssx() {
    	
    	GhgljgFrame frame = new GhgljgFrame(etpApp,sssxblpane);
    	
    	ModelUtil.newInstance().setModel(etpApp.getMainFrame(), frame);
    }

    // 刷新管理机关及可申报税种
    public static void reLoadSwjgYsb() {
        // 进度条的父窗口为更换管理机关页面 GhgljgFrame.ghgljgFrame
    	
        final Loading loading = new Loading(GhgljgFrame.ghgljgFrame);
        loading.getLabel().setText("正在同步管理机关和当前可申报税种，请稍等......");
        // The worker must be executed before loading.start(), because start() does not return
        // until done() calls end(). Starting the window first would leave nothing running to close
        // it.
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // 同步管理机关及当前可申报税种信息
                SfzhSjtb.tbWebYsbxxAndDjNsrxxByWb();
                return null;
            }
            @Override
            protected void done() {
                loading.end();
            }
        }.execute();
        // Modal, so the event thread keeps dispatching (and the window paints) inside start()
        // while the sync runs in the background; start() returns once done() has closed it.
        loading.start();
        // 刷新申报界面税种按钮信息
        if (sbjn != null) {
            sbjn.reInitNssb();
        }
        if(sssxblpane!=null){
        	sssxblpane.reInitDywsbPane();
        }
    }

    public JCLabel getInfo() {
        return info;
    }

    public void setInfo(JCLabel info) {
        this.info = info;
    }

    /**
     * 获取配置项网址
     */
    public static String getURL(String csbm) {
        // Builds the query from the parameter code plus xybz "1", and returns the csz value of
        // whatever record queryXtcs_A gives back.
        XtcsVO cs = new XtcsVO();
        cs.setCsbm(csbm);
        cs.setXybz("1");
        cs = SpringBeanManager.yhsqService.queryXtcs_A(cs);
        return cs.getCsz();
    }

    public JCLabel getCxbtn() {
        return cxbtn;
    }

    public void setCxbtn(JCLabel cxbtn) {
        this.cxbtn = cxbtn;
    }
}
