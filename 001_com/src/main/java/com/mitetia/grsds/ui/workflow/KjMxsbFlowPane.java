/*
 * Builds the workflow navigation panel: two rows of 160×160 image buttons joined by arrow images,
 * placed north and south in a padded main pane. The user's version flag decides the buttons. With
 * flag 0 the top row has personal registration, declaration entry and payment; with any other
 * value it has enterprise registration, personal registration and declaration entry. Both versions
 * put statistics query and auxiliary functions in the bottom row. Each button carries a name code
 * and shares one KjMxsbFlowMgr listener, which picks the screen to open from that name, so every
 * code set here must match a code the listener tests.
 */
package com.mitetia.grsds.ui.workflow;

import com.mitetia.grsds.EtpMgr;
import com.mitetia.grsds.EtpPane;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 *      业务流程导航面板
 */
public class KjMxsbFlowPane extends EtpPane {

    private static final long serialVersionUID = -215522375895465060L;
    /** 主面板 */
    private EmptyComponent mainPane;
    /** 当前面板实例 */
    public static KjMxsbFlowPane pane;
    public Config config;
    public JCButton dfwsqwd;
    // 监听器
    private KjMxsbFlowMgr adapter;

    /**
     * The constructor stores this object in the static pane field, so that field holds the most
     * recently built panel.
     */
    public KjMxsbFlowPane(GrsdsAPP etpApp, EtpMgr etpMgr) {
        super(etpApp, etpMgr);

        // mgr and etpApp are inherited from EtpPane and are set again here after the super call.
        this.mgr = etpMgr;
        setLayout(new BorderLayout());
        this.etpApp = etpApp;
        pane = this;

        // One listener instance serves every button, so its ygxxList field is shared by all of
        // them.
        adapter = new KjMxsbFlowMgr();

        mainPane = new EmptyComponent();
        mainPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        // The 50-pixel vertical gap separates the top row in NORTH from the bottom row in SOUTH.
        mainPane.setLayout(new BorderLayout(0, 50));

        // Flag 0 selects the fzj* pair of rows and any other value selects the zj* pair. In both
        // cases the first call fills NORTH and the second fills SOUTH.
        if (GrsdsCurrentUser.getVersionBz() == 0) {
            fzjinitCenter();// 初始化中部面板
            fzjinitCenter2();// 初始化中部面板

        } else {

            zjinitCenter();// 初始化中部面板
            zjinitCenter2();// 初始化中部面板
        }

        add(mainPane, BorderLayout.CENTER);
    }

    // 中部页面上排
    private void zjinitCenter() {

        EmptyComponent centerPane = new EmptyComponent();
        centerPane.setPreferredSize(new Dimension(800, 200));
        // Both versions' top rows use these LineLayout arguments, and both bottom rows use (30,
        // 140, 10, 0, 0, 10, 10, 0), so the two versions line up alike.
        centerPane.setLayout(new LineLayout(30, 90, 10, 40, 0, 10, 10, 0));

        // 企业登记信息
        JCButton btmQydjxxBtn = new JCButton();
        // The normal and focus states share one image, and the rollover and pressed states share
        // the click image.
        btmQydjxxBtn.setImage(EtpUtil.getImage("qydjxx_normal.png"));
        btmQydjxxBtn.setFocusImage(EtpUtil.getImage("qydjxx_normal.png"));
        btmQydjxxBtn.setRolloverImage(EtpUtil.getImage("qydjxx_click.png"));
        btmQydjxxBtn.setPressedImage(EtpUtil.getImage("qydjxx_click.png"));

        btmQydjxxBtn.setPreferredSize(new Dimension(160, 160));
        // With the code A0101, the listener opens the enterprise registration frame.
        btmQydjxxBtn.setName("A0101");
        btmQydjxxBtn.addMouseListener(adapter);
        // Every item is added with the same "Start" constraint, in the sequence button, arrow,
        // button, arrow, button.
        centerPane.add(btmQydjxxBtn, "Start");

        // 箭头
        EmptyComponent emptyPan1 = new EmptyComponent();
        // All arrow holders use this same LineLayout, and each label loads arrow.png on its own.
        emptyPan1.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg1 = new JCLabel();
        lblImg1.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan1.add(lblImg1);
        centerPane.add(emptyPan1, "Start");

        // 个人登记信息
        JCButton btnGrdjxxBtn = new JCButton();
        btnGrdjxxBtn.setImage(EtpUtil.getImage("grdjxx_normal2.png"));
        btnGrdjxxBtn.setFocusImage(EtpUtil.getImage("grdjxx_normal2.png"));
        btnGrdjxxBtn.setRolloverImage(EtpUtil.getImage("grdjxx_click2.png"));
        btnGrdjxxBtn.setPressedImage(EtpUtil.getImage("grdjxx_click2.png"));
        btnGrdjxxBtn.setPreferredSize(new Dimension(160, 160));
        // A0102 leads to the offline-data check before employee maintenance. The flag-0 button
        // shares this code but uses the image set with suffix 1 instead of 2.
        btnGrdjxxBtn.setName("A0102");
        btnGrdjxxBtn.addMouseListener(adapter);
        centerPane.add(btnGrdjxxBtn, "Start");

        // 箭头
        EmptyComponent emptyPan2 = new EmptyComponent();
        emptyPan2.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg2 = new JCLabel();
        lblImg2.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan2.add(lblImg2);
        centerPane.add(emptyPan2, "Start");

        // 申报详细信息录入
        JCButton btnSbSjlrBtn = new JCButton();
        btnSbSjlrBtn.setImage(EtpUtil.getImage("sbsjlr_normal.png"));
        btnSbSjlrBtn.setFocusImage(EtpUtil.getImage("sbsjlr_normal.png"));
        btnSbSjlrBtn.setRolloverImage(EtpUtil.getImage("sbsjlr_click.png"));
        btnSbSjlrBtn.setPressedImage(EtpUtil.getImage("sbsjlr_click.png"));
        btnSbSjlrBtn.setPreferredSize(new Dimension(160, 160));
        // Here the listener is added before the name is set. The order has no effect, because the
        // name is read only when a click happens.
        btnSbSjlrBtn.addMouseListener(adapter);
        btnSbSjlrBtn.setName("A0103");
        centerPane.add(btnSbSjlrBtn, "Start");

        mainPane.add(centerPane, BorderLayout.NORTH);
    }

    // 中部页面下排
    private void zjinitCenter2() {

        EmptyComponent centerPane = new EmptyComponent();
        centerPane.setPreferredSize(new Dimension(800, 200));
        // This row starts with an arrow instead of a button, giving arrow, button, arrow, button.
        centerPane.setLayout(new LineLayout(30, 140, 10, 0, 0, 10, 10, 0));

        // 箭头
        EmptyComponent emptyPan3 = new EmptyComponent();
        emptyPan3.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg3 = new JCLabel();
        lblImg3.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan3.add(lblImg3);
        centerPane.add(emptyPan3, "Start");

        // 统计查询
        JCButton btnTjcxBtn = new JCButton();
        btnTjcxBtn.setImage(EtpUtil.getImage("tjcx_normal2.png"));
        btnTjcxBtn.setFocusImage(EtpUtil.getImage("tjcx_normal2.png"));
        btnTjcxBtn.setRolloverImage(EtpUtil.getImage("tjcx_click2.png"));
        btnTjcxBtn.setPressedImage(EtpUtil.getImage("tjcx_click2.png"));
        btnTjcxBtn.setPreferredSize(new Dimension(160, 160));
        btnTjcxBtn.addMouseListener(adapter);
        // With the code A0105, the listener shows the statistics query frame.
        btnTjcxBtn.setName("A0105");
        centerPane.add(btnTjcxBtn, "Start");

        // 箭头
        EmptyComponent emptyPan4 = new EmptyComponent();
        emptyPan4.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg4 = new JCLabel();
        lblImg4.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan4.add(lblImg4);
        centerPane.add(emptyPan4, "Start");

        // 辅助功能
        JCButton btnFzgnBtn = new JCButton();
        btnFzgnBtn.setImage(EtpUtil.getImage("fzgn_normal2.png"));
        btnFzgnBtn.setFocusImage(EtpUtil.getImage("fzgn_normal2.png"));
        btnFzgnBtn.setRolloverImage(EtpUtil.getImage("fzgn_click2.png"));
        btnFzgnBtn.setPressedImage(EtpUtil.getImage("fzgn_click2.png"));
        btnFzgnBtn.setPreferredSize(new Dimension(160, 160));
        btnFzgnBtn.addMouseListener(adapter);
        // With the code A0106, the listener constructs the auxiliary functions dialog.
        btnFzgnBtn.setName("A0106");
        centerPane.add(btnFzgnBtn, "Start");
        mainPane.add(centerPane, BorderLayout.SOUTH);
    }

    // 版本标志为 0 时的中部页面上排
    private void fzjinitCenter() {

        // The flag-0 top row has no enterprise registration button and ends with the payment
        // button instead.
        EmptyComponent centerPane2 = new EmptyComponent();
        centerPane2.setPreferredSize(new Dimension(800, 200));
        centerPane2.setLayout(new LineLayout(30, 90, 10, 40, 0, 10, 10, 0));

        // 个人登记信息
        JCButton btnGrdjxxBtn2 = new JCButton();
        btnGrdjxxBtn2.setImage(EtpUtil.getImage("grdjxx_normal1.png"));
        btnGrdjxxBtn2.setFocusImage(EtpUtil.getImage("grdjxx_normal1.png"));
        btnGrdjxxBtn2.setRolloverImage(EtpUtil.getImage("grdjxx_click1.png"));
        btnGrdjxxBtn2.setPressedImage(EtpUtil.getImage("grdjxx_click1.png"));
        btnGrdjxxBtn2.setPreferredSize(new Dimension(160, 160));
        btnGrdjxxBtn2.setName("A0102");
        btnGrdjxxBtn2.addMouseListener(adapter);
        centerPane2.add(btnGrdjxxBtn2, "Start");

        // 箭头
        EmptyComponent emptyPan5 = new EmptyComponent();
        emptyPan5.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg5 = new JCLabel();
        lblImg5.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan5.add(lblImg5);
        centerPane2.add(emptyPan5, "Start");

        // 申报详细信息录入
        JCButton btnSbSjlrBtn2 = new JCButton();
        btnSbSjlrBtn2.setImage(EtpUtil.getImage("sbsjlr_normal1.png"));
        btnSbSjlrBtn2.setFocusImage(EtpUtil.getImage("sbsjlr_normal1.png"));
        btnSbSjlrBtn2.setRolloverImage(EtpUtil.getImage("sbsjlr_click1.png"));
        btnSbSjlrBtn2.setPressedImage(EtpUtil.getImage("sbsjlr_click1.png"));
        btnSbSjlrBtn2.setPreferredSize(new Dimension(160, 160));
        btnSbSjlrBtn2.addMouseListener(adapter);
        btnSbSjlrBtn2.setName("A0103");
        centerPane2.add(btnSbSjlrBtn2, "Start");

        // 箭头
        EmptyComponent emptyPan6 = new EmptyComponent();
        emptyPan6.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg6 = new JCLabel();
        lblImg6.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan6.add(lblImg6);
        centerPane2.add(emptyPan6, "Start");

        // 缴款支付
        JCButton btnDkdjBtn = new JCButton();
        // The payment button uses jkzf.png and its -over variant, and its code A0107 makes the
        // listener construct the payment dialog.
        btnDkdjBtn.setImage(EtpUtil.getImage("jkzf.png"));
        btnDkdjBtn.setFocusImage(EtpUtil.getImage("jkzf.png"));
        btnDkdjBtn.setRolloverImage(EtpUtil.getImage("jkzf-over.png"));
        btnDkdjBtn.setPressedImage(EtpUtil.getImage("jkzf-over.png"));
        btnDkdjBtn.setPreferredSize(new Dimension(160, 160));
        btnDkdjBtn.addMouseListener(adapter);
        btnDkdjBtn.setName("A0107");
        centerPane2.add(btnDkdjBtn, "Start");
        mainPane.add(centerPane2, BorderLayout.NORTH);
    }

    // 版本标志为 0 时的中部页面下排
    private void fzjinitCenter2() {

        EmptyComponent centerPane2 = new EmptyComponent();
        centerPane2.setPreferredSize(new Dimension(800, 200));
        centerPane2.setLayout(new LineLayout(30, 140, 10, 0, 0, 10, 10, 0));

        // 箭头
        EmptyComponent emptyPan7 = new EmptyComponent();
        emptyPan7.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg7 = new JCLabel();
        lblImg7.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan7.add(lblImg7);
        centerPane2.add(emptyPan7, "Start");

        // 统计查询
        JCButton btnTjcxBtn2 = new JCButton();
        // This bottom row uses the same images and codes as zjinitCenter2, so both versions end
        // with statistics query and auxiliary functions.
        btnTjcxBtn2.setImage(EtpUtil.getImage("tjcx_normal2.png"));
        btnTjcxBtn2.setFocusImage(EtpUtil.getImage("tjcx_normal2.png"));
        btnTjcxBtn2.setRolloverImage(EtpUtil.getImage("tjcx_click2.png"));
        btnTjcxBtn2.setPressedImage(EtpUtil.getImage("tjcx_click2.png"));
        btnTjcxBtn2.setPreferredSize(new Dimension(160, 160));
        btnTjcxBtn2.setName("A0105");
        btnTjcxBtn2.addMouseListener(adapter);
        centerPane2.add(btnTjcxBtn2, "Start");

        // 箭头
        EmptyComponent emptyPan8 = new EmptyComponent();
        emptyPan8.setLayout(new LineLayout(0, 0, 0, 50, 0, 10, 10, 0));
        // 显示“⊙--> ”
        JLabel lblImg8 = new JCLabel();
        lblImg8.setIcon(new ImageIcon(EtpUtil.getImage("arrow.png")));
        emptyPan8.add(lblImg8);
        centerPane2.add(emptyPan8, "Start");

        // 辅助功能
        JCButton btnFzgnBtn2 = new JCButton();
        btnFzgnBtn2.setImage(EtpUtil.getImage("fzgn_normal2.png"));
        btnFzgnBtn2.setFocusImage(EtpUtil.getImage("fzgn_normal2.png"));
        btnFzgnBtn2.setRolloverImage(EtpUtil.getImage("fzgn_click2.png"));
        btnFzgnBtn2.setPressedImage(EtpUtil.getImage("fzgn_click2.png"));
        btnFzgnBtn2.setPreferredSize(new Dimension(160, 160));
        btnFzgnBtn2.setName("A0106");
        btnFzgnBtn2.addMouseListener(adapter);
        centerPane2.add(btnFzgnBtn2, "Start");

        mainPane.add(centerPane2, BorderLayout.SOUTH);
    }
}
