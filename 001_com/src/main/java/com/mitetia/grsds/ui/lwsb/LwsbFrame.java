/*
 * Builds a maximized, non-resizable window that lists income-tax declaration summaries in a top
 * table and shows summary, domestic and foreign detail rows in tabs below, with submit, back,
 * close and export buttons. Every button sends its action command to one LwsbMgr, which is created
 * before any widget so that it can be registered as the listener. The constructor runs initUI,
 * which builds the header, the split content and the button bar, and only then loadData. That
 * order matters because loadData needs tophzTable and the info label to exist. Public getters hand
 * the tables, detail lists, buttons and checkbox state back to callers.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.splite.JCSplitePanel;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCTabbedPane;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * Window whose fields are all set in the constructor or in the init methods it calls, so the
 * getters return null for anything read before the constructor finishes.
 */
public class LwsbFrame extends JCFrame {

    private static final long serialVersionUID = 44362908188887410L;

    private JPanel panel;
    private JPanel headerPanel;
    /**
     * Read once, right after maximized state is requested, and reused as the preferred width of
     * the header rows, the top panel and the tab pane.
     */
    private int width;
    private JMPageTable hzTable;
    private JMPageTable gnTable;
    private JMPageTable gwTable;
    /**
     * Top summary table with one row per summary record; loadData selects its first row whenever
     * it has data.
     */
    private JMNorTable tophzTable;
    private LwsbMgr mgr;
    /**
     * Either the record the caller passed in, or, when that was null, a query template that
     * loadData creates with status "01".
     */
    private NfSbzsGssbhzjl hzjl;
    /**
     * Created in initHeader with a count of 0 and overwritten by loadData only when it finds at
     * least one record.
     */
    private JCLabel info;
    private SbxxFrame frame;
    /**
     * Passed unchanged to mgr.updateData when a record was supplied, and returned as-is by
     * getGnmxvos; the foreign list below is handled the same way.
     */
    private List<GSmxjsVO> gnmxvos;
    private List<GSmxjsVO> gwmxvos;
    private JCButton sb;
    private JCButton fh;
    private JCButton closeBut;
    /**
     * Shown only when the current user's flag trims to "1"; isYkwk reads its selection.
     */
    private JCCheckBox ykwkCheckBox;

    public LwsbFrame(NfSbzsGssbhzjl hzjl, List<GSmxjsVO> gnmxvos, List<GSmxjsVO> gwmxvos) {
        super();
        this.setTitle("申报");
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        width = this.getSize().width;
        this.setResizable(false);
        // Closing disposes only this window, so the main frame that it borrows its icon and
        // background from stays open.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
        this.toFront();
        this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
        this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
        this.setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame().getImageDisplayMode());

        // Must come before initUI, because initHeader and initSouth register mgr as the action
        // listener of the export, submit, back and close buttons.
        this.mgr = new LwsbMgr(this, frame);
        this.panel = new JPanel();
        this.panel.setLayout(new BorderLayout());
        this.hzjl = hzjl;
        this.gnmxvos = gnmxvos;
        this.gwmxvos = gwmxvos;
        // initUI must follow the field assignments above and precede loadData, which writes into
        // tophzTable and info.
        this.initUI();
        this.getContentPane().add(panel, "Center");
        this.loadData();
    }

    /**
     * @Description 界面初始化
     * @return void
     */

    private void initUI() {
        // Header first: it creates the info label that loadData later updates, and it adds itself
        // to panel's NORTH slot, which must exist before the content goes into CENTER.
        initHeader();
        initContentUI();
        initSouth();
    }

    /**
     * @Description 南边操作按钮板块
     * @return void
     */

    private void initSouth() {
        // Bottom bar painted with a background image and a grey top line, holding the buttons
        // centred with a 10 px gap.
        Image image = EtpUtil.getImage("backbar.png");
        EmptyComponent panel = new BackgroudImagePanle(image);
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
        panel.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));
        this.sb = new JCButton("提交");
        // When the user type equals "1", the submit button is created disabled, so that user can't
        // trigger the "SB" action from this window.
        if ("1".equals(GrsdsCurrentUser.getVtype())) {
            this.sb.setEnabled(false);
        }
        // Swing ignores a repeated press that comes within 1000 ms of the last one, so a quick
        // double click doesn't fire submit twice.
        this.sb.setMultiClickThreshhold(1000);
        this.sb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        this.sb.setIcon(EtpUtil.getIcon("blue/066.png"));
        this.sb.setHorizontalTextPosition(JCButton.RIGHT);
        // All three buttons share mgr as their listener, so these commands ("SB", "FH", "GB") are
        // how it tells them apart.
        sb.setActionCommand("SB");
        this.sb.addActionListener(mgr);
        this.sb.setPreferredSize(new Dimension(95, 30));
        this.fh = new JCButton("返回");
        this.fh.setMultiClickThreshhold(1000);
        this.fh.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        this.fh.setIcon(EtpUtil.getIcon("blue/045.png"));
        this.fh.setHorizontalTextPosition(JCButton.RIGHT);
        fh.setActionCommand("FH");
        this.fh.addActionListener(mgr);
        this.fh.setPreferredSize(new Dimension(95, 30));
        this.closeBut = new JCButton("关闭");
        this.closeBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        this.closeBut.setPreferredSize(new Dimension(95, 30));
        this.closeBut.setIcon(EtpUtil.getIcon("blue/067.png"));
        this.closeBut.setHorizontalTextPosition(JCButton.RIGHT);
        this.closeBut.setIconTextGap(0);
        this.closeBut.setActionCommand("GB");
        this.closeBut.addActionListener(mgr);
        panel.add(sb);
        panel.add(fh);
        panel.add(closeBut);
        // Added to the content pane rather than to panel, so the bar stays below the whole
        // header-and-split area.
        this.getContentPane().add(panel, "South");
    }

    /**
     * @Description 中间内容板块
     * @return void
     */

    private void initContentUI() {
        // Vertical split: the summary table and instructions on top, the three detail tabs below,
        // with one-touch expand arrows on a 13 px divider.
        JCSplitePanel jsp = new JCSplitePanel();
        jsp.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jsp.setOneTouchExpandable(true);
        jsp.setTopComponent(initTopTable());
        jsp.setBottomComponent(initBottomPanel());
        jsp.setDividerSize(13);
        jsp.setEnabled(false);
        panel.add(jsp, "Center");
    }

    /**
     * @Description 顶端汇总列表板块
     * @return javax.swing.JPanel
     */

    private JPanel initTopTable() {
        // The two halves of the top area are each sized to half the screen width, not half of
        // width, and both are 150 px tall.
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        JPanel top = new JPanel();
        top.setPreferredSize(new Dimension(width, 150));
        top.setLayout(new BorderLayout());
        JPanel hztj = new JPanel();
        hztj.setPreferredSize(new Dimension((int) (d.getWidth() / 2), 150));
        hztj.setLayout(new BorderLayout());
        // 总体统计信息
        this.tophzTable = new JMNorTable();
        this.tophzTable.getTable().setRowSelectionAllowed(true);
        this.tophzTable.getTable().setRowHeight(30);
        String[] columns_name = new String[]{"序号  ", "所得期间", "申报人数", "收入总额", "应纳税额", "应补退税额"};
        // Every column entry gets LwsbTopTableRowRender, so the whole top table is drawn by that
        // one renderer class.
        Class[] columnsClass = new Class[7];
        for (int i = 0; i < columnsClass.length; i++) {
            final int index = i;
            columnsClass[i] = LwsbTopTableRowRender.class;
        }
        // Paired by position with columns_name and columnsWidth; for example, the third column
        // "申报人数" goes with getSbzrs and a width of 100.
        String[] getMethodsName = new String[]{"getId", "getNsqj", "getSbzrs", "getSrehzje", "getYingnse", "getSkzeje"};
        int[] columnsWidth = new int[]{50, 80, 100, 100, 100, 100};
        int[] columnsWidthModel = new int[]{1, 3, 3, 3, 3, 3};
        this.tophzTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        this.tophzTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        hztj.add(this.tophzTable, BorderLayout.CENTER);
        top.add(hztj, BorderLayout.WEST);

        // Right half: a white panel, stacked vertically, with an icon label followed by three
        // instruction lines and a blank spacer.
        JPanel sbxxsm = new JPanel();
        sbxxsm.setPreferredSize(new Dimension((int) (d.getWidth() / 2), 150));
        LineLayout line = new LineLayout(0, 0, 0, LineLayout.VERTICAL);
        sbxxsm.setLayout(line);
        sbxxsm.setBackground(Color.WHITE);
        JLabel lb = new JLabel();
        lb.setIcon(EtpUtil.getIcon("yhxz01.png"));
        lb.setFont(new Font(UIUtil.getDefaultFont().getFontName(), Font.BOLD, 12));
        lb.setBorder(new EmptyBorder(10, 5, 5, 0));
        lb.setHorizontalAlignment(JLabel.LEFT);
        // The notes say: after checking the data, submit to pay at once; a declaration that is
        // made but unpaid can be voided and redone; once paid it can't be voided, so use the
        // correction function; corrections must hold the full corrected amounts, not the
        // difference.
        JCLabel lb1 = new JCLabel("         1. 数据确认无误后点击【提交】按钮后可实时缴款，申报成功但未缴款可作废数据重新申报。");
        lb1.setBorder(new EmptyBorder(0, 0, 5, 0));
        lb1.setHorizontalAlignment(JLabel.LEFT);
        JCLabel lb2 = new JCLabel("         2. 缴款成功后将不能作废申报数据，若发现数据有误需重新申报，请使用更正申报功能。");
        lb2.setBorder(new EmptyBorder(0, 0, 5, 0));
        lb2.setHorizontalAlignment(JLabel.LEFT);
        JCLabel lb3 = new JCLabel("         3. 注意错误更正需填写修正后的全额申报数据（不为差额）");
        lb3.setBorder(new EmptyBorder(0, 0, 5, 0));
        lb3.setHorizontalAlignment(JLabel.LEFT);
        JCLabel lb5 = new JCLabel("         ");
        lb5.setBorder(new EmptyBorder(0, 0, 5, 0));
        lb5.setHorizontalAlignment(JLabel.LEFT);
        JCLabel lb6 = new JCLabel(" ");
        lb6.setBorder(new EmptyBorder(0, 0, 5, 0));
        lb6.setHorizontalAlignment(JLabel.LEFT);
        sbxxsm.add(lb, "EedFill");
        sbxxsm.add(lb1, "EedFill");
        sbxxsm.add(lb2, "EedFill");
        sbxxsm.add(lb3, "EedFill");
        sbxxsm.add(lb5, "EedFill");
        top.add(sbxxsm, BorderLayout.EAST);
        // Listeners are attached here because tophzTable has just been created a few lines above.
        this.initTableAction();
        return top;
    }

    /**
     * Adds a selection listener and a mouse listener to the top table; this must run after
     * tophzTable exists.
     */
    private void initTableAction() {
        this.tophzTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int row = LwsbFrame.this.tophzTable.getTable().getSelectedRow();
            }

        });
        this.tophzTable.getTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int clikcounts = e.getClickCount();
            }
        });
    }

    /**
     * @return void
     * @Description 加载数据
     */

    private void loadData() {
        List<NfSbzsGssbhzjl> list = null;
        // With no record supplied, all records with status "01" are queried and numbered in the
        // order returned, so three results get ids "1", "2" and "3" for the index column.
        if (this.hzjl == null) {
            this.hzjl = new NfSbzsGssbhzjl();
            this.hzjl.setSbzt("01");
            list = GsjsDAO.queryHzjl(hzjl);
            int id = 1;
            for (NfSbzsGssbhzjl tjl : list) {
                tjl.setId(String.valueOf(id));
                id++;
            }
        } else {
            list = new ArrayList<NfSbzsGssbhzjl>();
            hzjl.setId("1");
            list.add(hzjl);
            this.mgr.updateData(hzjl, this.gnmxvos, this.gwmxvos);
        }
        this.tophzTable.setPageData(list);
        // Selecting row 0 programmatically fires the selection listener added in initTableAction,
        // just as a user click would.
        if (list != null && !list.isEmpty()) this.tophzTable.getTable().setRowSelectionInterval(0, 0);
        // An empty or null list leaves the label at the "共 0 条" text set in initHeader.
        if (list != null && !list.isEmpty()) {
            this.info.setText("待申报项目列表: (共 " + list.size() + " 条 )");
        }
    }

    /**
     * @return javax.swing.JPanel
     * @Description 查看信息面板
     */

    private JPanel initBottomPanel() {
        // Tab titles read summary statistics, domestic declaration info and foreign declaration
        // info. Each init method assigns its table field, so all three tables exist before the
        // column hiding below.
        JPanel bottom = new JPanel();
        bottom.setLayout(new BorderLayout());
        JCTabbedPane tabPane = new JCTabbedPane();
        tabPane.setPreferredSize(new Dimension(width, 300));
        tabPane.add("汇总统计", initHztjPanel());
        tabPane.add("国内申报信息", initGnsbxxPanel());
        tabPane.add("国外申报信息", initGwsbxxPanel());
        bottom.add(tabPane, BorderLayout.CENTER);
        // When the app type equals "1", column 1 ("是否明细申报") of all three tables is squeezed to
        // zero width, so it stays in the model but can't be seen. The later calls through the
        // header's column model reach the same TableColumn objects again.
        if (GrsdsCurrentUser.getAppType().equals("1")) {
            TableColumn hztc = hzTable.getTable().getTableHeader().getColumnModel().getColumn(1);
            hztc.setMaxWidth(0);
            hztc.setMinWidth(0);
            hztc.setWidth(0);
            hzTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
            hzTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
            TableColumn gntc = gnTable.getTable().getTableHeader().getColumnModel().getColumn(1);
            gntc.setMaxWidth(0);
            gntc.setMinWidth(0);
            gntc.setWidth(0);
            gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
            gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
            TableColumn gwtc = gwTable.getTable().getTableHeader().getColumnModel().getColumn(1);
            gwtc.setMaxWidth(0);
            gwtc.setMinWidth(0);
            gwtc.setWidth(0);
            gwTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
            gwTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
        }
        return bottom;

    }

    /**
     * Summary tab: a paged table with 10 columns and 10 rows per page, every column drawn by
     * LwsbRowRender.
     */
    private JPanel initHztjPanel() {
        // 汇总统计
        JPanel hztj = new JPanel();
        hztj.setLayout(new BorderLayout());
        this.hzTable = new JMPageTable();
        this.hzTable.getTable().setRowSelectionAllowed(true);
        this.hzTable.getTable().setRowHeight(30);
        String[] columns_name = new String[]{"序号  ", "是否明细申报", "所得期间", "所得项目", "所得子目", "是否本国人员", "税率", "申报人数", "收入总额", "应补退税额"};
        // Sizing this array from columns_name keeps the renderer array the same length as the
        // column list.
        Class[] columnsClass = new Class[columns_name.length];
        for (int i = 0; i < columnsClass.length; i++) {
            columnsClass[i] = LwsbRowRender.class;
        }
        String[] getMethodsName = new String[]{"getId", "getSfmxsb", "getNsqj", "getSdxmmc", "getZspmzmmc", "getBgry", "getSl", "getSbzrs", "getSrehzje", "getSkzeje"};
        int[] columnsWidth = new int[]{50, 80, 100, 100, 100, 100, 100, 100, 100, 100};
        int[] columnsWidthModel = new int[]{1, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        this.hzTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        this.hzTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        this.hzTable.setPageRows(10);
        // Removing the row sorter turns off header-click sorting, so rows stay in the order they
        // were supplied.
        this.hzTable.getTable().setRowSorter(null);
        hztj.add(this.hzTable, BorderLayout.CENTER);
        return hztj;

    }

    /**
     * @return javax.swing.JPanel
     * @Description 国内申报信息
     */

    private JPanel initGnsbxxPanel() {
        // 国内申报信息
        JPanel gnsbxx = new JPanel();
        gnsbxx.setLayout(new BorderLayout());
        this.gnTable = new JMPageTable();
        this.gnTable.getTable().setRowSelectionAllowed(true);
        this.gnTable.getTable().setRowHeight(30);
        String[] columns_name = new String[]{"序号  ", "是否明细申报", "姓名", "证件类型", "证件号码", "所得项目", "所得子目", "所得期间", "收入所属期起", "收入所属期止", "含税收入额", "收入额", "免税所得", "基本养老保险费", "基本医疗保险费", "失业保险费", "住房公积金", "财产原值", "允许扣除的税费", "其他扣除额", "合计", "法定减除费用", "准予扣除的捐赠额", "税款负担方式", "雇主负担比例", "雇主负担税额", "应纳税所得额", "税率%", "速算扣除数", "应纳税额", "减免税额", "应扣缴税额", "已扣缴税额", "应补（退）税额"};
        Class[] columnsClass = new Class[columns_name.length];
        for (int i = 0; i < columnsClass.length; i++) {
            columnsClass[i] = LwsbWjMxRowRender.class;
        }
        String[] getMethodsName = new String[]{"getId", "getSfmxsb", "getZwxm", "getSfzmlbmc", "getSfzmhm", "getSdxmmc", "getSdxmzmmc", "getSdqj", "getSrssqq", "getSrssqz", "getHssreje", "getSrze", "getMssre", "getJbyanglaobxje", "getJbyiliaobxje", "getSybxje", "getZfgjjje", "getCcyzje", "getYxkcfye", "getQtje", "getHjje", "getFdjcfye", "getZykcjze", "getFdfsmc", "getGzfdbl", "getGzfdse", "getYingnssde", "getSl", "getSskcsje", "getYingnseje", "getPzjmje", "getYingkjse", "getYikjse", "getBqybtseje"};
        int[] columnsWidth = new int[]{50, 80, 100, 100, 100, 100, 100, 100, 100, 100, 50, 50, 50, 100, 100, 50, 50, 50, 100, 130, 50, 100, 130, 100, 100, 100, 100, 50, 50, 50, 50, 80, 80, 100};
        int[] columnsWidthModel = new int[]{1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        // 20 rows per page here, against 10 on the summary tab; sorting is removed in the same
        // way.
        this.gnTable.setPageRows(20);
        this.gnTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        this.gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        this.gnTable.getTable().setRowSorter(null);
        gnsbxx.add(this.gnTable, BorderLayout.CENTER);
        return gnsbxx;
    }

    /**
     * @return javax.swing.JPanel
     * @Description 国外申报信息
     */

    private JPanel initGwsbxxPanel() {
        // 国外申报信息
        JPanel gwtablePane = new JPanel();
        gwtablePane.setLayout(new BorderLayout());
        this.gwTable = new JMPageTable();
        this.gwTable.getTable().setRowSelectionAllowed(true);
        this.gwTable.getTable().setRowHeight(30);
        String[] columns_name = new String[]{"序号  ", "是否明细申报", "姓名", "英文姓名", "证件类型", "证件号码", "国籍", "是否税收协定国", "境内是否有居所", "职务", "在华居住情况", "本月在华工作天数", "一次离境最长天数", "所得项目", "所得子目", "所得期间", "收入所属期起", "收入所属期止", "含税收入额境内企业支付", "含税收入额境外企业支付", "含税收入总额", "收入额境内企业支付", "收入额境外企业支付", "收入总额", "免税所得", "基本养老保险费", "基本医疗保险费", "失业保险费", "住房公积金", "财产原值", "允许扣除的税费", "其他扣除额", "合计", "法定减除费用", "准予扣除的捐赠额", "税款负担方式", "雇主负担比例", "雇主负担税额", "原国应纳税额", "应纳税所得额", "税率%", "速算扣除数", "应纳税额", "减免税额", "应扣缴税额", "已扣缴税额", "应补（退）税额"};
        Class[] columnsClass = new Class[columns_name.length];
        for (int i = 0; i < columnsClass.length; i++) {
            columnsClass[i] = LwsbWjMxRowRender.class;
        }
        String[] getMethodsName = new String[]{"getId", "getSfmxsb", "getZwxm", "getYwxm", "getSfzmlbmc", "getSfzmhm", "getGjmc", "getSfssxdgmc", "getJnsfyjsmc", "getZwmc", "getZhjzqkmc", "getByzhgzts", "getYcljzcts", "getSdxmmc", "getSdxmzmmc", "getSdqj", "getSrssqq", "getSrssqz", "getJnhssreje", "getJwhssreje", "getHssreje", "getSrjnqyzf", "getSrjwqyzf", "getSrze", "getMssre", "getJbyanglaobxje", "getJbyiliaobxje", "getSybxje", "getZfgjjje", "getCcyzje", "getYxkcfye", "getQtje", "getHjje", "getFdjcfye", "getZykcjze", "getFdfsmc", "getGzfdbl", "getGzfdse", "getYgyingnse", "getYingnssde", "getSl", "getSskcsje", "getYingnseje", "getPzjmje", "getYingkjse", "getYikjse", "getBqybtseje"};
        int[] columnsWidth = new int[]{50, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
        int[] columnsWidthModel = new int[]{1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        this.gwTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        this.gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        gwtablePane.add(this.gwTable, BorderLayout.CENTER);
        return gwtablePane;
    }

    /**
     * Two-row, 70 px header. The first row holds the company name and taxpayer id of the current
     * user. The second holds the record count label, the export button and the checkbox.
     */
    private void initHeader() {
        this.headerPanel = new JPanel();
        this.headerPanel.setBackground(Color.WHITE);
        this.headerPanel.setLayout(new GridLayout(2, 1));
        this.headerPanel.setPreferredSize(new Dimension(width, 70));
        JCLabel frow = new JCLabel();
        frow.setPreferredSize(new Dimension(width, 35));
        // LineLayout gets its spacing and alignment values from these eight numbers; the second
        // row uses a slightly different set.
        LineLayout line = new LineLayout(10, 0, 50, 0, 0, 10, 0, 0);
        frow.setLayout(line);
        // Styles 1 and 2 give identical borders in createTitledComponent, so the two fields look
        // the same.
        EmptyComponent qymc = createTitledComponent(" 企业名称:", GrsdsCurrentUser.getNsrmc(), 1);
        qymc.setPreferredSize(new Dimension(400, 30));
        EmptyComponent nsrsbh = createTitledComponent(" 纳税人识别号:", GrsdsCurrentUser.getNsrsbh(), 2);
        nsrsbh.setPreferredSize(new Dimension(400, 30));
        // Index 0 puts the company name first even though the taxpayer id is added afterwards.
        frow.add(qymc, 0);
        frow.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
        frow.add(nsrsbh);
        JCLabel srow = new JCLabel();
        srow.setPreferredSize(new Dimension(width, 35));
        LineLayout layout = new LineLayout(20, 0, 30, 5, 0, 10, 0, 0);
        srow.setLayout(layout);
        this.info = new JCLabel("待申报项目列表: (共 0 条 )");
        this.info.setPreferredSize(new Dimension(200, 30));
        srow.add(info);
        JMButton dchz = new JMButton("导出汇总报告表");
        // Routed to mgr under the command "DCHZSJ", like the bottom buttons.
        dchz.setActionCommand("DCHZSJ");
        dchz.addActionListener(mgr);
        dchz.setPreferredSize(new Dimension(100, 25));
        srow.add(dchz);
        // The label reads: back pay for wages of past months; ticking it incurs no late fee, and
        // it should not be ticked otherwise, since under Article 69 of the Tax Collection
        // Administration Law a penalty may follow.
        ykwkCheckBox = new JCCheckBox("<html><font style='font-size:12px;'>补发以往月份工资<b>（勾选不产生滞纳金，其他情况勿选，否则，根据《税收征收管理法》第69条可能会产生相应处罚。）</b></font></html>");
        ykwkCheckBox.setPreferredSize(new Dimension(950, 25));
        // trimToEmpty turns a null flag into "", so a missing flag hides the checkbox rather than
        // failing.
        if (StringUtils.trimToEmpty(GrsdsCurrentUser.getYkwkbj()).equals("1")) {
            ykwkCheckBox.setVisible(true);
        } else {
            ykwkCheckBox.setVisible(false);
        }
        srow.add(ykwkCheckBox);
        this.headerPanel.add(frow);
        this.headerPanel.add(srow);
        this.panel.add(this.headerPanel, BorderLayout.NORTH);
    }

    /**
     * @return com.mitetia.grsds.ui.widget.EmptyComponent
     * @Description 创建头部filed
     * @param [title, content, style]
     */

    private static EmptyComponent createTitledComponent(String title, String content, int style) {
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new BorderLayout());
        JCLabel titlelb = new JCLabel(title);
        titlelb.setBackgroundAlpha(1);
        titlelb.setBackground(new Color(239, 245, 250));
        titlelb.setHorizontalAlignment(JCLabel.LEFT);
        titlelb.setPreferredSize(new Dimension(100, 30));
        JCLabel contentlb = new JCLabel("<html>" + content + "</html>");
        contentlb.setBackgroundAlpha(1);
        contentlb.setPreferredSize(new Dimension(150, 30));
        contentlb.setBackground(Color.WHITE);
        // Content is split on the full-width semicolon "；". For example, "A；B" gives two parts and
        // the tooltip "<html>A<p/>B<p/></html>", one part per line. Content with no such semicolon
        // gets no tooltip.
        String[] parts = content.split("；");
        if (parts.length > 1) {
            StringBuilder con = new StringBuilder("<html>");
            for (String s : parts) {
                con.append(s + "<p/>");
            }
            con.append("</html>");
            contentlb.setToolTipText(con.toString());
        }
        Color color = new Color(197, 195, 195);
        // Styles 1 and 2 draw a grey box around both labels, leaving out the title's right edge so
        // the two labels share one line. Any other style keeps the labels' default borders.
        switch (style) {
            case 1:
                titlelb.setBorder(new MatteBorder(1, 1, 1, 0, color));
                contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 1, color), new EmptyBorder(0, 5, 0, 0)));
                break;
            case 2:
                titlelb.setBorder(new MatteBorder(1, 1, 1, 0, color));
                contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 1, color), new EmptyBorder(0, 5, 0, 0)));
                break;
            default:
                break;
        }
        ec.add(titlelb, BorderLayout.WEST);
        ec.add(contentlb, BorderLayout.CENTER);
        return ec;
    }

    /**
     * Accessors for the widgets and lists set up in the constructor; each returns the live object,
     * not a copy.
     */
    public JMPageTable getHzTable() {
        return hzTable;
    }

    public JMNorTable getTophzTable() {
        return tophzTable;
    }

    public JMPageTable getGnTable() {
        return gnTable;
    }

    public JMPageTable getGwTable() {
        return gwTable;
    }

    public List<GSmxjsVO> getGnmxvos() {
        return gnmxvos;
    }

    public List<GSmxjsVO> getGwmxvos() {
        return gwmxvos;
    }

    public JCButton getSb() {
        return sb;
    }

    public JCButton getFh() {
        return fh;
    }

    public JCButton getCloseBut() {
        return closeBut;
    }

    /**
     * Reads the checkbox even while it is hidden; a hidden box can't be clicked, so for those
     * users this returns its default, unselected state.
     */
    public boolean isYkwk() {
        return ykwkCheckBox.isSelected();
    }
}
