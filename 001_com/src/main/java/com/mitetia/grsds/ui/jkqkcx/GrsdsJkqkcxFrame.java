/*
 * Builds a fixed-size window that queries payment records over a range of payment start dates. The
 * constructor lays out two parts. At the top are two date pickers, preset to the server's current
 * month, and a query button. Below them is a paged table whose columns are bound to getter names
 * on JksGridlb. Clicking the button gives a LoadingWorker the method name queryMxclqk. That method
 * checks the two date strings, fetches records through GrsdsCxUtil.cxSsjsxx and hands them to the
 * table. The pickers and the table are kept in fields so the query can read and fill them after
 * construction.
 */
package com.mitetia.grsds.ui.jkqkcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.JksGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 缴款情况查询
 */
public class GrsdsJkqkcxFrame extends JCFrame implements ActionListener {
    private static final long serialVersionUID = -4188971611458083987L;
    
    /**
     * 中心面板
     */
    private EmptyComponent centerPane;
    
    /**
     * 缴款日期起
     */
    private JCCalendarComboBox jkrqqjc;
    
    /**
     * 缴款日期止
     */
    private JCCalendarComboBox jkrqzjc;
    
    /**
     * 缴款情况表格
     */
    private JMPageTable pagingTable;
    
    /**
     * 后台线程执行器
     */
    private LoadingWorker loading;
    
    /**
     * initUI runs before setVisible, so the header and table are already in the content pane when
     * the window first shows. The icon and background come from the application's main frame, so
     * GrsdsAPP.grsdsAPP.getMainFrame() must return a frame by the time this runs.
     */
    public GrsdsJkqkcxFrame() {
        setResizable(false);
        setTitle("缴款情况查询");
        setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
        setSize(new Dimension(900, 600));
        ((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        setLayout(new BorderLayout());
        setLocationRelativeTo(getOwner());
        initUI();
        setVisible(true);
        setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage()); // 设置标题图标
        setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
            }
        });
    }
    
    /**
     * 初始化UI
     */
    private void initUI() {
        // The header goes in the NORTH slot of this panel and the table in its CENTER slot, so
        // initHeaderUI and initcenterpanel both depend on the panel being created here first.
        this.centerPane = new EmptyComponent();
        this.centerPane.setPreferredSize(new Dimension(600, 550));
        this.centerPane.setLayout(new BorderLayout());
        // 初始化头部
        initHeaderUI();
        // 初始化表格
        initcenterpanel();
        add(this.centerPane, BorderLayout.CENTER);
    }
    
    /**
     * 初始化头部UI
     */
    private void initHeaderUI() {
        JPanel pane = new JPanel();
        pane.setBackground(Color.WHITE);
        pane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
        // 缴款情况的显示和查询。
        BackgroudImagePanle infoPane = new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));
        infoPane.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
        infoPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
        // 查询起始时间取当月的1号
        Calendar lastmonth = Calendar.getInstance();
        lastmonth.setTime(GrsdsCurrentUser.getServer_Date());
        lastmonth.set(Calendar.DAY_OF_MONTH, 1);
        EmptyComponent butinfo = new EmptyComponent();
        butinfo.setPreferredSize(new Dimension(800, 40));
        butinfo.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
        // 查询条件面板
        BackgroudImagePanle sdqjPane = new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));
        sdqjPane.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
        sdqjPane.setLayout(new LineLayout(10, 10, 10, 0, 0, 0, 0, 0));
        // 缴款发起日期起标签
        JCLabel sbrqqlabel = new JCLabel("缴款发起日期起:");
        sbrqqlabel.setHorizontalAlignment(JCLabel.RIGHT);
        sbrqqlabel.setPreferredSize(new Dimension(100, 40));
        // 缴款发起日期起
        this.jkrqqjc = new JCCalendarComboBox();
        this.jkrqqjc.setFont(UIUtil.getDefaultFont());
        this.jkrqqjc.setPreferredSize(new Dimension(120, 25));
        // With the end picker set to the month's last day, a query run without edits searches the
        // whole current server month.
        this.jkrqqjc.setDateString(DateUtil.getFirstDayOfMonth(lastmonth.getTime()));

        // 缴款发起日期止标签
        JCLabel sbrqzlabel = new JCLabel("缴款发起日期止:");
        sbrqzlabel.setHorizontalAlignment(JCLabel.RIGHT);
        sbrqzlabel.setPreferredSize(new Dimension(100, 40));
        // 缴款发起日期止
        this.jkrqzjc = new JCCalendarComboBox();
        this.jkrqzjc.setFont(UIUtil.getDefaultFont());
        this.jkrqzjc.setPreferredSize(new Dimension(120, 25));
        this.jkrqzjc.setDateString(DateUtil.getLastDayOfMonth(lastmonth.getTime()));

        butinfo.add(sbrqqlabel, "Start");
        butinfo.add(jkrqqjc, "Start");
        butinfo.add(sbrqzlabel, "Start");
        butinfo.add(jkrqzjc, "Start");
        // 查询。
        JMButton query = new JMButton("查询");
        // actionPerformed matches on "CX", so this string and the check there must change
        // together.
        query.setActionCommand("CX");
        query.addActionListener(this);
        query.setPreferredSize(new Dimension(68, 23));
        butinfo.add(query, "Start");
        sdqjPane.add(butinfo, "Start");

        pane.add(infoPane, "StartFill");
        pane.add(sdqjPane, "StartFill");
        this.centerPane.add(pane, BorderLayout.NORTH);
    }
    
    /**
     * 初始化中心面板
     */
    private void initcenterpanel() {
        this.pagingTable = new JMPageTable();
        initPagingTable();
        // 缴款情况查询结果展示的表格
        this.centerPane.add(this.pagingTable, BorderLayout.CENTER);
    }
    
    /**
     * 初始化表格
     */
    private void initPagingTable() {
        // The column names, getter names and widths are matched by position. Column i shows the
        // value that getter i returns for each JksGridlb row, at width i. The three arrays hold 13
        // entries each, so a new column must be added at the same index in every one of them.
        String[] columns_name = {"序号  ", "税款所属期起", "税款所属期止", "征收项目", "征收品目", "应征凭证序号", "申报日期", "申报方式", "缴款日期", "缴款期限", "应补退税额", "实缴税额", "电子税票号码"};
        Class<?>[] columnsClass = new Class<?>[columns_name.length];
        // Every column is given RowCenterRenderer as its class entry.
        for (int i = 0; i < columnsClass.length; i++) {
            columnsClass[i] = RowCenterRenderer.class;
        }
        String[] getMethodsName = {"getId", "getSkssqq", "getSkssqz", "getZsxmmc", "getZspmmc", "getYzpzxh", "getSbrq", "getSbfsmc", "getJkrq", "getJkqx", "getYbtse", "getSjse", "getDzsphm"};
        int[] columnsWidth = new int[] {50, 100, 100, 150, 130, 150, 100, 100, 100, 100, 100, 100, 200};
        int[] columnsWidthModel = new int[] {1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        this.pagingTable.getTable().setRowSelectionAllowed(true);
        this.pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        this.pagingTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands other than "CX" are ignored.
        if (e.getActionCommand().equals("CX")) {
            // 缴款情况查询
            loading = new LoadingWorker(this, this, "queryMxclqk");
            loading.execute();
        }
    }
    
    /**
     * The checks run in a fixed order, and every path returns null. Results appear in the table,
     * and any notice is opened as a message box here instead of being returned.
     */
    public JCMessageBox queryMxclqk() {
        String jkrqqstr = this.jkrqqjc.getDateString();
        String jkrqzstr = this.jkrqzjc.getDateString();
        List<JksGridlb> list = null;
        // The both-blank case is checked first, so it gets its own message. The two checks after
        // it each fire only when exactly one of the two strings is blank.
        if (StringUtils.isBlank(jkrqqstr) && StringUtils.isBlank(jkrqzstr)) {
            JCMessageBox.createInformationMessageBox(this, "查询", "缴款发起日期起、缴款发起日期止不能全部为空。").open();
            return null;
        }
        if (StringUtils.isNotBlank(jkrqqstr) && StringUtils.isBlank(jkrqzstr)) {
            JCMessageBox.createInformationMessageBox(this, "查询", "缴款发起日期止不能为空。").open();
            return null;
        }
        if (StringUtils.isNotBlank(jkrqzstr) && StringUtils.isBlank(jkrqqstr)) {
            JCMessageBox.createInformationMessageBox(this, "查询", "缴款发起日期起不能为空。").open();
            return null;
        }
        // This line is reached only when both strings are non-blank. before() is strict, so equal
        // dates, meaning a single-day range, are accepted. A start on the 10th with an end on the
        // 9th is rejected.
        if (jkrqzjc.getDate().before(jkrqqjc.getDate())) {
            JCMessageBox.createInformationMessageBox(this, "查询", "缴款发起日期止不能小于缴款发起日期起。").open();
            return null;
        }
        // 查询缴款记录
        list = GrsdsCxUtil.cxSsjsxx(jkrqqstr, jkrqzstr);
        // The table receives the result before the emptiness check, so it is given even a null or
        // empty list. The notice only follows that.
        this.pagingTable.setPageData(list);
        if (list == null || list.isEmpty()) {
            JCMessageBox.createInformationMessageBox(this, "查询", "当前查询日期未查询到缴款记录.<BR/>请修改查询条件后重试。").open();
        }
        return null;
    }
}
