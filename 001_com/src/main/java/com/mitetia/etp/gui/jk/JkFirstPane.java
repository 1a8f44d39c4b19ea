/*
 * Builds the first-step panel of the payment window: a toolbar with a collapse button, a card
 * area, and a bottom bar with generate and close buttons. The card area holds a heading, the
 * user's bank account and a paged table of SbzsZsxx rows for the frame's sssqlsh. All three
 * buttons send their commands to the one JkFirstMgr created in the constructor. getPageTableData
 * loads the rows, formats their dates as strings and sets negative unpaid amounts to zero. The
 * resulting list is kept and later read by JkFirstMgr to build the payment XML.
 */
package com.mitetia.etp.gui.jk;

import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 税费缴款-第一步面板
 *
 */
public class JkFirstPane extends JPanel {

    private static final long serialVersionUID = -7990010713464575857L;

    private final Logger logger = Logger.getLogger(JkFirstPane.class);

    private JkFrame jkframe;

    private JkFirstMgr jkFirstMgr;

    private JPanel centerPane; // 中间面板

    private JPanel leftPane; // 左边面板

    private JPanel toolPane; // 左上角

    private JPanel contextPane; // 内容面板

    private CardLayout cardlayout; // 卡片布局

    private JPanel jkMsgPane; // 缴款信息面板

    private JPanel butPane; // 下方按钮面板

    private JCButton upBut; // 上下隐藏按钮

    private JCButton previewBut; // 预览

    private JCButton closeBut; // 关闭

    /**
     * Set by the constructor to the instance being built, so it refers to the most recently
     * created panel.
     */
    public static JkFirstPane jkfirstpane = null;

    private JMPageTable pagingTable; // 分页表格

    /**
     * Filled by getPageTableData and read by JkFirstMgr; the same objects back the rows of the
     * table.
     */
    private List<SbzsZsxx> sbzsZsxxList;

    /**
     * 构造函数
     *
     */
    public JkFirstPane(JkFrame jkframe) {
        super();
        jkfirstpane = this;
        this.jkframe = jkframe;
        this.setName("firstPane");
        // The manager must exist before initUI, because initToolAction and initButAction register
        // it as the listener of the three buttons.
        jkFirstMgr = new JkFirstMgr(this);
        // jkframe must already be set here, because building the table calls getPageTableData,
        // which reads jkframe.getSssqlsh().
        this.initUI();
    }

    private void initUI() {
        this.setBackground(Color.WHITE);
        this.setLayout(new BorderLayout());
        centerPane = new JPanel();
        centerPane.setBackground(Color.WHITE);
        centerPane.setLayout(new BorderLayout());

        butPane = new JPanel();
        butPane.setBackground(new Color(248, 248, 255));

        this.initCenterPane();
        this.initButPane();

        // 初始化完成后加载位于其中的面板
        this.add(centerPane, BorderLayout.CENTER);
        this.add(butPane, BorderLayout.SOUTH);
    }

    // Center初始化
    private void initCenterPane() {

        leftPane = new JPanel();
        leftPane.setLayout(new BorderLayout());
        this.initLeftPane(); // 左边面板初始化
        centerPane.add(leftPane, BorderLayout.CENTER);
    }

    // 左边面板初始化
    private void initLeftPane() {
        // 业务功能面板
        contextPane = new JPanel();
        // The only card added is jkMsgPane under its name "jkmsgpane", so it is the card shown.
        cardlayout = new CardLayout();
        contextPane.setLayout(cardlayout);

        // 表格面板上方按钮面板
        toolPane = new JPanel();
        toolPane.setBackground(new Color(248, 248, 255));
        toolPane.setLayout(new LineLayout(2, 0, 0, 4, 4, 0, 0, 0));
        initToolPane(); // 上方面板初始化
        // 业务功能面板初始化
        initContextPane();

        leftPane.add(toolPane, BorderLayout.NORTH);
        leftPane.add(contextPane, BorderLayout.CENTER);
    }

    private void initToolPane() {
        upBut = new JCButton();
        // 初始如果展开，就定位向上
        upBut.setIcon(EtpUtil.getBlue("025.png"));
        upBut.setImage(null);
        initToolAction();
        toolPane.add(upBut, "End");
    }

    /**
     * 功能面板初始化
     *
     */
    private void initContextPane() {
        // 缴款信息
        jkMsgPane = new JPanel();
        jkMsgPane.setBorder(new EmptyBorder(5, 40, 10, 40));
        jkMsgPane.setName("jkmsgpane");
        jkMsgPane.setLayout(new BorderLayout());
        jkMsgPane.setBackground(Color.WHITE);
        initJkMsgPane();
        // The card key is the panel's own name, so the card can be shown again by
        // jkMsgPane.getName().
        contextPane.add(jkMsgPane, jkMsgPane.getName());

        EmptyComponent skjnPane = new EmptyComponent();
        skjnPane.setLayout(new GridLayout(0, 1));
        JCLabel skjnbt = new JCLabel("税款缴纳");
        skjnbt.setHorizontalAlignment(SwingConstants.CENTER);
        skjnbt.setFont(EtpUtil.getEtpfont("宋体", Font.BOLD, 30));
        skjnPane.add(skjnbt);
        // The bank and account text is read once at build time; these are the same CurrentUser
        // values that JkFirstMgr writes into the XML.
        JCLabel nszhxx = new JCLabel("纳税账户：" + CurrentUser.get_Khyh() + " " + CurrentUser.get_Yhzh());
        skjnPane.add(nszhxx);
        jkMsgPane.add(skjnPane, BorderLayout.NORTH);

    }

    /**
     * 【缴款信息】表格
     *
     */
    public void initJkMsgPane() {
        pagingTable = new JMPageTable();
        initPagingTable();

        jkMsgPane.add(pagingTable, BorderLayout.CENTER);
    }

    private void initPagingTable() {
        String[] columns_name = new String[] {"序号", "申报凭证号", "征收项目", "征收品目", "所属期起", "所属期止", "滞纳天数",
            "应缴金额(元)", "已缴金额(元)", "未缴金额(元)", "缴款期限"};
        Class<?>[] columnsClass = new Class[] {RowCenterRenderer.class, RowRenderer.class, RowRenderer.class,
            RowRenderer.class, RowRenderer.class, RowRenderer.class, RowRenderer.class, RowRenderer.class,
            RowRenderer.class, RowRenderer.class, RowRenderer.class};
        // Here the first column has a getter, so the sequence column shows each row's stored
        // sbmxxh value.
        String[] getMethodsName = new String[] {"getSbmxxh", "getPzxh", "getZsxmmc", "getZspmmc", "getSfssq_qsrq_str",
            "getSfssq_zzrq_str", "getZnts", "getYzsf_je", "getYjsf_je", "getWjsf_je", "getJkqx_str"};
        int[] columnsWidth = new int[] {1, 1, 30, 35, 10, 10, 2, 10, 10, 10, 10};
        pagingTable.getTable().setRowSelectionAllowed(true);
        // getPageTableData runs here, so the database query happens while the panel is being
        // constructed.
        pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, getPageTableData());
        pagingTable.setColumnsWidthData(columnsWidth, null);
    }

    /**
     * 查询出滞纳申报的信息【申报征收信息】
     *
     */
    public List<?> getPageTableData() {
        sbzsZsxxList = new ArrayList<SbzsZsxx>();

        SbzsZsxx sbzsZsxx = new SbzsZsxx();
        sbzsZsxx.setSssqlsh(jkframe.getSssqlsh());
        // Query by example: only sssqlsh is set on the probe object, and the service result
        // replaces the empty list created above.
        sbzsZsxxList = SpringBeanManager.sbzsZsxxService.querySbzsZsxxByClause(sbzsZsxx);

        for (SbzsZsxx temp : sbzsZsxxList) {
            // The table getters and JkFirstMgr's XML read these _str fields rather than the raw
            // dates.
            temp.setSfssq_qsrq_str(DateUtil.format(temp.getSfssq_qsrq(), "yyyy-MM-dd"));
            temp.setSfssq_zzrq_str(DateUtil.format(temp.getSfssq_zzrq(), "yyyy-MM-dd"));
            temp.setJkqx_str(DateUtil.format(temp.getJkqx(), "yyyy-MM-dd"));
            // A blank amount counts as 0. A value such as "-12.50" parses to -12.5, which is below
            // zero, so it is replaced with "0"; zero and positive strings are left unchanged.
            if( Double.parseDouble(StringUtils.isBlank(temp.getWjsf_je())?"0":temp.getWjsf_je()) < 0 ){
                temp.setWjsf_je("0");
            }
        }
        return sbzsZsxxList;
    }

    private void initButPane() {
        previewBut = new JCButton("生成报表");
        // Both buttons use the same icon scaled to 30x30.
        previewBut.setIcon(EtpUtil.getIconBySize("blue/010.png", new Dimension(30, 30)));
        previewBut.setImage(null);
        // 设置文字相对图标的位置
        previewBut.setHorizontalTextPosition(JCButton.RIGHT);
        // 设置文字和图标间隔
        previewBut.setIconTextGap(0);

        closeBut = new JCButton("关闭");
        closeBut.setIcon(EtpUtil.getIconBySize("blue/010.png", new Dimension(30, 30)));
        closeBut.setImage(null);
        // 设置文字相对图标的位置
        closeBut.setHorizontalTextPosition(JCButton.RIGHT);
        // 设置文字和图标间隔
        closeBut.setIconTextGap(0);

        initButAction();
        butPane.add(previewBut, "Middle");
        butPane.add(closeBut, "Middle");
    }

    /**
     * 上方功能按钮监听器
     *
     */
    private void initToolAction() {
        // The command strings must match the ones JkFirstMgr.actionPerformed compares against.
        upBut.setActionCommand("SB_TOOL_UP");
        upBut.addActionListener(this.jkFirstMgr);
    }

    /**
     * 底部功能按钮监听器
     *
     */
    private void initButAction() {
        previewBut.setActionCommand("SB_BUT_TJYL");
        previewBut.addActionListener(this.jkFirstMgr);
        closeBut.setActionCommand("SB_BUT_GB");
        closeBut.addActionListener(this.jkFirstMgr);
    }

    public JkFrame getJkframe() {
        return jkframe;
    }

    public JCButton getUpBut() {
        return upBut;
    }

    public JPanel getContextPane() {
        return contextPane;
    }

    public CardLayout getCardlayout() {
        return cardlayout;
    }

    public JPanel getJkMsgPane() {
        return jkMsgPane;
    }

    public List<SbzsZsxx> getSbzsZsxxList() {
        // Returns the panel's own list, so changes made by callers also affect the rows behind the
        // table.
        return sbzsZsxxList;
    }

    public JkFirstMgr getJkFirstMgr() {
        return jkFirstMgr;
    }

}
