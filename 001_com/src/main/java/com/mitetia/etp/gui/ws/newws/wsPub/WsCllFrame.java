/*
 * Builds the document application window. A top strip holds a three-step flow bar and an online
 * support button, and a center panel uses CardLayout to switch between the first, second and third
 * panes. The function code, the NsrzhYwgnmkdy entry and the form code live in static fields,
 * together with the static wsframe reference, so any code can reach them without a frame instance;
 * each new frame overwrites them. Closing goes through disposeWsframe, which asks for
 * confirmation, or disposeWsframeWithoutAsk. Both tear down the embedded cell panel and toolbars
 * on the display thread, refresh the DbtxPane table and call setOpenWs(false) before disposing the
 * frame.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JCFlowPanel;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 *
 * 类名称：WsCllFrame
 * 类描述：表单帧
 */
public class WsCllFrame extends JCFrame  {
    private static final long serialVersionUID = 1L;
    private EtpApp etpApp;
    //wsFrame实例
    public static WsCllFrame wsframe;
    private JPanel topPane;//显示业务流程的面板
    private JPanel centerPane;//实现模块切换使用的卡片面板
    private CardLayout cardLayout;
    private JCFlowPanel flowpane;
    private static NsrzhYwgnmkdy nsrzhYwgnmkdy;
    //第一个面板
    private WsCllFirstPane firstPane;
    //第二个面板
    private WsCllSecondPane secondPane;
    //第三个面板
    private WsCllThirdPane thirdPane;
    //业务功能代码
    private static String gnbm;
    //状态
    private String status;

    //电子表单编码
    private static String dzbdbm;

    public WsCllFrame(EtpApp etpApp,NsrzhYwgnmkdy nsrzhYwgnmkdy,String gnbm,String status) {
        WsCllFrame.gnbm=gnbm;
        WsCllFrame.nsrzhYwgnmkdy=nsrzhYwgnmkdy;
        this.status=status;
        // This constructor takes no form code and clears the static one, so a value left by an
        // earlier frame does not carry over.
        dzbdbm=null;
        wsframe=this;
        this.etpApp = etpApp;
        setTitle("文书申请");
        setMinimumSize(new Dimension(900, 600));
        setLocationRelativeTo(getOwner());
        setLayout(new BorderLayout());
        setExtendedState(JCFrame.MAXIMIZED_BOTH);

        setIconImage(etpApp.getMainFrame().getIconImage());
        setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

        // The close button does nothing by itself; windowClosing routes it to disposeWsframe, so
        // the user can still cancel.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                disposeWsframe();
            }

        });

        // initUI must run first because it creates centerPane and cardLayout, which the second and
        // third panes are added to below.
        initUI();

        secondPane = new WsCllSecondPane(this);
        centerPane.add(secondPane, secondPane.getName());

        thirdPane = new WsCllThirdPane(this);
        centerPane.add(thirdPane, thirdPane.getName());

        // Showing and then hiding the frame makes it displayable, with its native window created,
        // while it stays hidden until a caller shows it again.
        setVisible(true);
        setVisible(false);
    }


    /**
     * Same build as the constructor above, except that the given form code is stored instead of
     * cleared.
     */
    public WsCllFrame(EtpApp etpApp,NsrzhYwgnmkdy nsrzhYwgnmkdy,String gnbm,String status,String dzbdbm) {
    	WsCllFrame.gnbm=gnbm;
        WsCllFrame.nsrzhYwgnmkdy=nsrzhYwgnmkdy;
        this.status=status;
        WsCllFrame.dzbdbm=dzbdbm;
        wsframe=this;
        this.etpApp = etpApp;
        setTitle("文书申请");
        setMinimumSize(new Dimension(900, 600));
        setLocationRelativeTo(getOwner());
        setLayout(new BorderLayout());
        setExtendedState(JCFrame.MAXIMIZED_BOTH);
        setIconImage(etpApp.getMainFrame().getIconImage());
        setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
        setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                disposeWsframe();
            }
        });
        initUI();
        secondPane = new WsCllSecondPane(this);
        centerPane.add(secondPane, secondPane.getName());
        thirdPane = new WsCllThirdPane(this);
        centerPane.add(thirdPane, thirdPane.getName());
        setVisible(true);
        setVisible(false);
    }
    
    

    // 初始化ＵＩ
    private void initUI() {
        // 初始化顶部面板
        topPane = new JPanel();
        topPane.setBackground(Color.WHITE);
        topPane.setLayout(new BorderLayout());

        initTopPane();

        // 初始化中间面板
        centerPane = new JPanel();
        centerPane.setLayout(this.cardLayout = new CardLayout());

        // 初始化第一个页面
        firstPane = new WsCllFirstPane(this);
        // firstPane is the first card added, so CardLayout shows it initially; the constructor
        // adds the second and third panes afterwards.
        centerPane.add(firstPane, firstPane.getName());

        add(topPane, BorderLayout.NORTH);
        add(centerPane, BorderLayout.CENTER);
    }

    // 初始化顶部面板
    private void initTopPane() {
        String[] steps = { "填写表格", "确认数据", "反馈"};
        flowpane = new JCFlowPanel(steps);
        flowpane.setFlowName("业务流程：");
        // Step 1 marks the first of the three steps as current.
        flowpane.setFlowStep(1);
        topPane.add(flowpane, BorderLayout.CENTER);

        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
        JCButton zxkf=new JCButton("在线技术支持");
        zxkf.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png",new Dimension(20, 16)));
        zxkf.setImage(null);
        zxkf.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // The static wsframe, which is the most recently built frame, is passed to EtpZxkf
                // rather than the enclosing instance.
                new EtpZxkf(WsCllFrame.wsframe);
            }

        });
        ec.add(zxkf);
        topPane.add(ec, BorderLayout.EAST);
    }

    // 不询问直接关闭窗口
    public void disposeWsframeWithoutAsk() {
        // The cell panel and the toolbars' embedded shells live on the display thread, so they are
        // disposed there with syncExec, which waits before the frame goes away: a shell left alive
        // loses its native window with the frame's (X: BadWindow).
        etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {

            @Override
            public void run() {
                firstPane.getCellPane().disposeCellPane();
                firstPane.getSwtToolBar().disposePane();
                firstPane.getPageBar().getPageCom().getShell().dispose();
            }

        });
        // These steps run only after syncExec has returned, so the refresh and the
        // setOpenWs(false) call happen after the embedded parts are gone.
        DbtxPane.pane.refreshDbxxTable();
        CurrentUser.setOpenWs(false);
        dispose();
    }

    // 询问确认后关闭窗口
    public void disposeWsframe() {
        String tip="您确认要关闭文书申请窗口吗？";
        JCMessageBox box=JCMessageBox.createQuestionMessageBox(this, "提示", tip);
        int i=box.open();
        // Only a result of 4 from the dialog closes the window; any other answer leaves it open
        // with nothing disposed.
        if(i==4){
            // Same teardown, in the same order, as disposeWsframeWithoutAsk.
            etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
                @Override
                public void run() {
                     firstPane.getCellPane().disposeCellPane();
                     firstPane.getSwtToolBar().disposePane();
                     firstPane.getPageBar().getPageCom().getShell().dispose();
                }
            });
            DbtxPane.pane.refreshDbxxTable();
            CurrentUser.setOpenWs(false);
            dispose();
        }

    }


    public EtpApp getEtpApp() {
        return etpApp;
    }

    public JPanel getTopPane() {
        return topPane;
    }

    public JCFlowPanel getFlowpane() {
        return flowpane;
    }

    public JPanel getCenterPane() {
        return centerPane;
    }

    public CardLayout getCardLayout() {
        return cardLayout;
    }


    public void setSecondPane(WsCllSecondPane secondPane) {
        this.secondPane = secondPane;
    }

    public WsCllSecondPane getSecondPane() {
        return secondPane;
    }

    /**
     * The static getters return values from the most recently constructed frame, not from a
     * particular instance.
     */
    public static NsrzhYwgnmkdy getNsrzhYwgnmkdy() {
        return nsrzhYwgnmkdy;
    }

    public void setThirdPane(WsCllThirdPane thirdPane) {
        this.thirdPane = thirdPane;
    }

    public WsCllThirdPane getThirdPane() {
        return thirdPane;
    }

    public WsCllFirstPane getFirstPane() {
        return firstPane;
    }

    public static String getGnbm() {
        return gnbm;
    }

    public static void setGnbm(String gnbm) {
        WsCllFrame.gnbm = gnbm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static String getDzbdbm() {
        return dzbdbm;
    }

    public static void setDzbdbm(String dzbdbm) {
        WsCllFrame.dzbdbm = dzbdbm;
    }


}
