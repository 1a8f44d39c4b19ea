/*
 * Shows the staff rows passed in from SbfJyJfgztzFrame in a full-screen, document-modal dialog
 * where the user can select rows, search them and submit a contribution-wage adjustment. The
 * constructor builds the header and toolbar first, then the table, whose rows come from
 * getPageTableData. actionPerformed tells the three buttons apart by action command. Submit checks
 * each selected row's wage, asks for confirmation and hands off to a LoadingWorker naming
 * jfgztzTjProcess. That method packs the selected rows into one delimited string inside an XML
 * wrapper, caps the batch at 1000 people, runs SbfjfgztzBcpz, closes the parent frame and opens a
 * BcpzFrame. Search keeps its position in currentIdx between clicks.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.util.SbfjfgztzBcpz;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class SbfJfgztzQrFrame extends JCDialog implements ActionListener {
    
    // 数据
    private SbfJyJfgztzFrame frame;
    
    // 面板和组件
    private EmptyComponent panel;
    private EmptyComponent menuBar;
    private EmptyComponent infocom;
    
    // 表格组件
    public static Vector<Map<String, String>> bgyyData;
    public static Map<String, String> bgyyMap;
    private JMPageTable pageTable;
    /**
     * Rows shown in the table; getPageTableData replaces null with an empty list and keeps it
     * here.
     */
    private List<ZyRequestVo> list;
    
    // 按钮组件
    private JPanel barPane;
    private JMButton qxBut;
    private JMButton tjBut;
    private JMButton czBut;
    
    // 工作栏组件
    private JMapComboBox srlxCom;
    private JCTextField czinput;
    
    /**
     * Zero-based list index where the next search starts: one past the last hit, reset to 0 once
     * it reaches the list size.
     */
    private int currentIdx; // 下次查找的起始行
    
    // 进度条组件
    private LoadingWorker loading;
    
    public SbfJfgztzQrFrame(SbfJyJfgztzFrame frame, List<ZyRequestVo> list) {
        super(frame, "社保缴费工资调整", Dialog.ModalityType.DOCUMENT_MODAL);
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        
        Dimension fullScreen = Toolkit.getDefaultToolkit().getScreenSize();
        // Fills the screen width; the width set here is later read by initPanel to size the menu
        // bar.
        this.setSize(fullScreen.width,
                fullScreen.height - 40);
        this.setResizable(false);
        this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(frame);
        this.frame = frame;
        this.list = list;
        
        panel = new EmptyComponent();
        this.panel.setLayout(new BorderLayout());
        
        // initInfoPanel must run before initPanel, because initPanel adds the toolbar into
        // infocom.
        this.initInfoPanel();
        this.initPanel();
        try {
            this.initTablePane();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        this.add(this.panel, BorderLayout.NORTH);
        this.add(this.pageTable, BorderLayout.CENTER);
        
        // Because the dialog is modal, this call blocks until the dialog is closed, so the
        // constructor returns only then.
        this.setVisible(true);
    }
    
    /**
     * 初始化 信息条
     */
    private void initInfoPanel() {
        infocom = new EmptyComponent();
        infocom.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
        infocom.add(SbfHeadMsgComponent.getComponent(),
                "StartFill");
    }
    
    /**
     * 初始化 操作栏面板
     */
    private void initPanel() {
        
        barPane = new JPanel();
        barPane.setBackground(new Color(247, 247, 247));
        barPane.setLayout(new LineLayout(2, 0, 0, 0));
        barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
        
        menuBar = new EmptyComponent();
        menuBar.setLayout(new LineLayout(5, 0, 0, 0));
        // Menu bar width follows the dialog width set in the constructor, e.g. a 1920-pixel screen
        // gives 1900.
        int width = Double.valueOf(this.getSize().getWidth()).intValue() - 20;
        menuBar.setPreferredSize(new Dimension(width, 30));
        
        this.initMenuBar();
        
        barPane.add(menuBar, "Start");
        this.infocom.add(barPane, "StartFill");
        
        panel.add(this.infocom, BorderLayout.SOUTH);
        
    }
    
    /**
     * All buttons share this dialog as listener and are told apart by action command. The combo
     * keys "0", "1" and "2" decide which row field the search compares.
     */
    private void initMenuBar() {
        
        Dimension sizeD = new Dimension(40, 25);
        qxBut = new JMButton("全选");
        qxBut.setPreferredSize(sizeD);
        qxBut.setActionCommand("ETP_SBF_ZJY_QX");
        qxBut.addActionListener(this);
        menuBar.add(qxBut, "Start");
        
        JCLabel qskssq = new JCLabel("请选择查找类型：");
        qskssq.setHorizontalAlignment(SwingConstants.RIGHT);
        qskssq.setPreferredSize(new Dimension(110, 23));
        this.menuBar.add(qskssq, "Start");
        
        srlxCom = new JMapComboBox();
        srlxCom.setPreferredSize(new Dimension(115, 25));
        Vector<Object> srlxData = new Vector<Object>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("0", "姓名");
        srlxData.add(map);
        map = new HashMap<String, String>();
        map.put("1", "身份证明号码");
        srlxData.add(map);
        map = new HashMap<String, String>();
        map.put("2", "个人社保号");
        srlxData.add(map);
        srlxCom.updateData(srlxData);
        srlxCom.setSelectedIndex(0);
        
        menuBar.add(srlxCom, "Start");
        
        czinput = new JCTextField();
        czinput.setPreferredSize(new Dimension(115, 25));
        
        menuBar.add(czinput, "Start");
        
        czBut = new JMButton("查找");
        czBut.setPreferredSize(sizeD);
        czBut.addActionListener(this);
        // Clicks within 500 ms of the previous one are ignored, so a double click does not jump
        // past a hit.
        czBut.setMultiClickThreshhold(500);
        czBut.setActionCommand("ETP_SB_ZJY_CZ");
        menuBar.add(czBut, "Start");
        
        tjBut = new JMButton("签名并提交");
        tjBut.setPreferredSize(new Dimension(80, 25));
        tjBut.addActionListener(this);
        tjBut.setActionCommand("ETP_SB_ZJY_TJ");
        this.menuBar.add(tjBut, "End");
        
    }
    
    /**
     * The name, renderer-class and getter-name arrays are parallel by column index, as are the two
     * width arrays; adding or moving a column means changing all five together.
     */
    private void initTablePane() {
        
        pageTable = new JMPageTable();
        pageTable.getTable().setRowSelectionAllowed(true); // 表格进行整行选择
        pageTable.getTable().setRowHeight(36);
        
        String[] columns_name = { "序号  ", "修改", "姓名", "身份证明类别", "身份证明号码", "性别", "个人社保号", "户籍类型", "用工形式",
                "人员类别", "人员状态", "缴费工资" };
        Class[] columnsClass = new Class[12];
        for (int i = 0; i < columnsClass.length; i++) {
            switch (i) {
            case 1:
                columnsClass[i] = SbfXzCellRender.class;
                break;
            case 11:
                columnsClass[i] = SbfTxtBoxCellRender.class;
                break;
            default:
                columnsClass[i] = RowCenterRenderer.class;
                break;
            }
        }
        String[] getMethodsName = { "getId", "getSelect", "getXm", "getSfzmlbmc", "getSfzmhm", "getXbmc",
                "getGrsbh", "getHjlxmc", "getYgxsmc", "getRylbmc", "getRyztmc", "getJfgz" };
        
        pageTable.setTableModel(columns_name, columnsClass, getMethodsName, this.getPageTableData());
        pageTable.setRefreshVisible(false); // 设置不显示刷新
        
        // 设置每列的宽度
        int[] columnsWidth = new int[] { 50, 50, 50, 100, 140, 50, 140, 120, 100, 100, 100, 150 };
        int[] columnWidthModel = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
        
        pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);
        // Registers the same data source that supplied the initial rows.
        pageTable.setObject(this, "getPageTableData");
        // With no sorter the view order equals the model order, which lets a list index i be
        // passed to locateRow as i + 1.
        pageTable.getTable().setRowSorter(null);
        
    }
    
    /**
     * Returns the same list object on every call, so flags set on its rows show in the table.
     */
    public List<?> getPageTableData() {
        if (list == null) {
            list = new ArrayList<ZyRequestVo>();
        }
        return list;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The button text doubles as toggle state: with text "全选" every row is selected and the
        // text becomes "取消", and the next click clears every row. The text is checked before it is
        // changed, so the loop uses the old label.
        if (e.getActionCommand().equals("ETP_SBF_ZJY_QX")) {
            List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
            JCButton but = (JCButton) e.getSource();
            
            for (ZyRequestVo vo : list) {
                
                if (but.getText().equals("全选")) {
                    vo.setSelect(true);
                    
                } else if (but.getText().equals("取消")) {
                    vo.setSelect(false);
                }
                
            }
            
            if (but.getText().equals("全选")) {
                but.setText("取消");
            } else if (but.getText().equals("取消")) {
                but.setText("全选");
            }
            
            // Redraws the table after the select flags change.
            pageTable.updateTableByManipule();
        }
        
        // Rows are checked in list order; the first selected row whose wage fails the pattern
        // stops the submit and is located in the table.
        if (e.getActionCommand().equals("ETP_SB_ZJY_TJ")) {
            List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                ZyRequestVo vo = list.get(i);
                if (vo.getSelect()) {
                    // Accepts digits optionally followed by a dot and one or two zeros: "3000",
                    // "3000.0" and "3000.00" pass, while "3000.5" and "" fail.
                    if (!vo.getJfgz().matches("\\d+|\\d+\\.[0]{1,2}")) {
                        JCMessageBox box = JCMessageBox.createErrorMessageBox(frame, "提交",
                                "缴费工资必须为整数!请检查并修改要提交的数据!");
                        box.open();
                        this.pageTable.locateRow(i + 1);
                        return;
                    }
                    count++;
                }
                
            }
            
            if (count == 0) {
                JCMessageBox box = JCMessageBox.createErrorMessageBox(frame, "提交", "请选择要做调整的人员!");
                box.open();
                return;
            }
            
            JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "确认提交",
                    "已选中" + count + "人,确认对选中的人员做缴费工资调整吗?");
            int option = box.open();
            // Goes on only when the question box returns 4; any other answer leaves without
            // submitting.
            if (option != 4)
                return;
            
            // The worker receives the parent frame, this dialog and the method name
            // jfgztzTjProcess; the submit work continues there.
            loading = new LoadingWorker(this.frame, this, "jfgztzTjProcess");
            loading.setProcessInfo("正在提交缴费工资调整数据...");
            loading.execute();
        }
        
        // Substring search over the chosen field, starting at currentIdx and wrapping to row 0 at
        // the end. Example: 5 rows, currentIdx 3, only row 1 matching: rows 3, 4, 0, 1 are
        // checked, table row 2 is located and currentIdx becomes 2. An empty search text matches
        // the first row checked.
        if (e.getActionCommand().equals("ETP_SB_ZJY_CZ")) {
            String srlx = srlxCom.getSelectedKey();
            List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
            String nr = czinput.getText();
            boolean find = false;
            int count = 0;
            if (list.isEmpty()) {
                return;
            }
            if (currentIdx >= list.size()) {
                currentIdx = 0;
            }
            
            // When i reaches the list size it is reset to 0, so the loop wraps instead of ending.
            for (int i = currentIdx; i <= list.size(); i++) {
                
                if (i == list.size()) {
                    i = 0;
                    currentIdx = 0;
                }
                
                ZyRequestVo vo = list.get(i);
                // An unknown key leaves the field empty, which matches only an empty search text.
                String vnr = "";
                if (srlx.equals("0")) {
                    vnr = vo.getXm();
                } else if (srlx.equals("1")) {
                    vnr = vo.getSfzmhm();
                } else if (srlx.equals("2")) {
                    vnr = vo.getGrsbh();
                }
                if (vnr.contains(nr)) {
                    find = true;
                    pageTable.locateRow(i + 1);
                    currentIdx = i + 1;
                }
                
                if (find)
                    return;
                
                count++;
                
                // count grows on each miss, so the search gives up after list.size() + 1 rows
                // without a hit, e.g. 6 checks for 5 rows.
                if (count > list.size()) {
                    // 循环一圈没找到直接返回
                    return;
                }
            }
        }
    }
    
    /**
     * Runs the submit; returns null on every path.
     */
    public JCMessageBox jfgztzTjProcess() {
        JCMessageBox box = null;
        StringBuffer dataXml = new StringBuffer("<data><jfgztzStr>");
        List<ZyRequestVo> list = (List<ZyRequestVo>) pageTable.getData();
        List<ZyRequestVo> list2 = new ArrayList<ZyRequestVo>();
        
        // Month of the current server date as yyyyMM, written into every record.
        String sxny = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
        String sbgljgDm = CurrentUser.getDwsbdjxx().getSbgljgDm();
        
        for (int i = 0; i < list.size(); i++) {
            
            ZyRequestVo vo = list.get(i);
            if (vo.getSelect()) {
                // Each selected row adds six comma-separated fields ending in ';': unit number,
                // personal number, taxpayer code, wage, management-office code and month.
                dataXml.append(vo.getDwsbh()).append(",").append(vo.getGrsbh()).append(",").append(vo.getNsrbm())
                        .append(",").append(vo.getJfgz()).append(",").append(sbgljgDm).append(",").append(sxny)
                        .append(";");
                
                list2.add(vo);
            }
        }
        
        dataXml.append("</jfgztzStr></data>");
        
        // More than 1000 selected rows (e.g. 1001) hides the loading view, shows a message and
        // submits nothing; exactly 1000 is allowed.
        if (list2 != null && list2.size() > 1000) {
            this.loading.setVisible(false);
            box = JCMessageBox.createInformationMessageBox(this.frame, "社保费缴费工资调整", "社保费缴费工资调整每次调整不能超过1000人，请分多次操作!");
            
            box.open();
            return null;
        }
        
        BcpzVO bvo = new BcpzVO();
        bvo.setTitle("社保费缴费工资调整");
        bvo.setGnbm("SXA069000026");
        
        // Period start and end come from SbglToolkit as a two-element date array, index 0 the
        // start and index 1 the end.
        Date ssq[] = SbglToolkit.querySbglSsqNoRequest(CurrentUser.getDwsbdjxx().getSwgljgDm());
        
        bvo.setSfssrqq(DateUtil.format(ssq[0]));
        bvo.setSfssrqz(DateUtil.format(ssq[1]));
        bvo.setSblsh("0");
        bvo.setGljgdm(CurrentUser.getDwsbdjxx().getSwgljgDm());
        bvo.setSbrq(DateUtil.format(CurrentUser.get_ServerDate()));
        
        bvo.setBuzType("jfgztzStr");
        bvo.setXmlData(dataXml.toString());
        
        SbfjfgztzBcpz zybcpz = new SbfjfgztzBcpz(bvo, this.loading.getLabel());
        
        // The selected rows are stored on CurrentUser before SbfjfgztzBcpz is executed.
        CurrentUser.setZydjList(list2);
        
        zybcpz.execute(list2);
        
        BcpzFrame bcpzframe = new BcpzFrame(EtpApp.etpApp, bvo);
        
        // The parent frame is made non-modal and disposed before the BcpzFrame is shown over the
        // main frame.
        this.frame.setModal(false);
        this.frame.dispose();
        
        ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), bcpzframe);
        
        return null;
        
    }
    
}
