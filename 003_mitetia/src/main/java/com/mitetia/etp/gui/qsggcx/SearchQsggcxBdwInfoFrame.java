/*
 * Shows the current unit's arrears-notice records in a paged table inside a document-modal dialog.
 * The constructor builds the layout first. It then hands a LoadingWorker this dialog and the name
 * "queryData", starts it, and finally shows the dialog. queryData sends the user's registration
 * number through the shared QsggQueryUtil. It turns each returned item node into a QsggVo with
 * QsggcxFrame.getListByXml and passes the list to the table. The "QKCX" button command also runs
 * queryData directly.
 */
package com.mitetia.etp.gui.qsggcx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qsggcx.vo.QsggVo;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 欠税公告本单位明细基类
 */
public class SearchQsggcxBdwInfoFrame extends JCDialog implements ActionListener {
    private static final long serialVersionUID = 5850546570614063467L;
    private final Logger logger = Logger.getLogger(SearchQsggcxBdwInfoFrame.class);

    private JComponent content;
    private JPanel toppane;
    private JMNorTable table; //表格
    private JMapComboBox jMapComboBox;
    private LoadingWorker dcloading;//耗时动作线程
    /**
     * Holds the rows of the latest query; queryData refills it and refreshPage passes it to the
     * table.
     */
    private List<QsggVo> qsggVos = new ArrayList<QsggVo>();

    /**
     * 构造函数
     */
    public SearchQsggcxBdwInfoFrame() {
        super(EtpApp.etpApp.getMainFrame(), "欠税公告查询（本单位）", Dialog.ModalityType.DOCUMENT_MODAL);
        this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
        this.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
        // The table must exist before the worker starts, because queryData ends by writing into
        // it.
        initUI();
        dcloading = new LoadingWorker(this, this, "queryData");
        dcloading.setProcessInfo("正在查询数据，请稍候...");
        // Started before setVisible, because setVisible on a modal dialog blocks until the dialog
        // is closed.
        dcloading.execute();

        setLocationRelativeTo(getOwner());  //将初始化后的本窗口定位于父窗口的中央

        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if ("QKCX".equals(cmd)) {
            queryData();//查询数据
        }
    }

    public void queryData() {
        // Clearing first keeps a repeated query from appending duplicate rows to the earlier
        // result.
        qsggVos.clear();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("djxh", CurrentUser.get_DsdjXh());
        paramMap.put("ywlx", "01");
        // On failure nothing is shown here; the reason is left in CurrentUser's error message by
        // QsggQueryUtil.
        if (QsggQueryUtil.getInstance().queryQsggData(paramMap)) {
            String XML = QsggQueryUtil.getInstance().getReturnXml();
            System.out.println(XML);
            // Checks that at least one item node exists, so an empty response gives an information
            // box rather than a blank table.
            boolean itemrst = VtdXmlOperateUtil.queryByXpath(XML, "/tirippackage/returntype/body/item");
            dcloading.getLoading().end();
            List<Object> list;
            if (itemrst) {
                // A null action means setAction is never called on the QsggVo objects.
                list = QsggcxFrame.getListByXml("com.mitetia.etp.gui.qsggcx.vo.QsggVo",
                        "/tirippackage/returntype/body/item", XML, null);
                for (Object obj : list) {
                    QsggVo qsggVo = (QsggVo) obj;
                    qsggVos.add(qsggVo);
                }
                refreshPage(qsggVos);
            } else {
                JCMessageBox.createInformationMessageBox(this, "温馨提示", "查询不到相关数据！").open();
            }
        }
    }

    /**
     * 刷新分页表格
     */
    @SuppressWarnings("rawtypes")
    public void refreshPage(List<QsggVo> list) {
        // Replaces the table's page data with the given list rather than adding to it.
        table.setPageData(list);
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // Overridden by the DISPOSE_ON_CLOSE set below, so closing the dialog disposes it.
        setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
        setMinimumSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(800, 600));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {

            }
        });
        content = (JComponent) getContentPane();
        content.setLayout(new BorderLayout());
        content.setBorder(new EmptyBorder(0, 2, 2, 2));
        content.add(createMainPane(), BorderLayout.CENTER);
        setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        // Sizes the dialog to its preferred 800x600 before it is centred on the owner.
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * 创建查询面板
     */
    private JPanel searchPanel() {
        JPanel ec = new JPanel();
        ec.setLayout(new BorderLayout());
        ec.setBackground(Color.WHITE);
        EmptyComponent ec1 = new EmptyComponent();
        ec1.setLayout(new GridLayout(0, 1));
        EmptyComponent ec11 = new EmptyComponent();
        ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
        JCLabel lb = new JCLabel("公告年度：");
        lb.setHorizontalAlignment(JCLabel.TRAILING);
        lb.setPreferredSize(new Dimension(70, 50));
        // Each entry is a single-key map. The placeholder uses the key "" while years use Integer
        // keys, hence the Object key type.
        Vector<HashMap<Object, String>> vec = new Vector<HashMap<Object, String>>();
        HashMap<Object, String> map = new HashMap<Object, String>();
        map.put("", "----请选择----");
        vec.add(map);
        // Year list runs from the server's year minus one down to 2015. When the server year is
        // 2016 only 2015 is listed; at 2015 or earlier the loop is skipped and only the
        // placeholder remains. A null or empty year also leaves only the placeholder.
        String currentYear = DateUtil.getThisYear(CurrentUser.get_ServerDate());
        if (currentYear != null && !currentYear.equals("")) {
            int oldYear = 2015;
            int tempCurrentYear = Integer.parseInt(currentYear) - 1;// 当前年份减一
            if (oldYear <= tempCurrentYear) {
                for (int i = tempCurrentYear; i >= oldYear; i--) {
                    HashMap<Object, String> map1 = new HashMap<Object, String>();
                    map1.put(i, String.valueOf(i) + "年");
                    vec.add(map1);
                }
            }
        }
        jMapComboBox = new JMapComboBox(vec);
        jMapComboBox.setPreferredSize(new Dimension(150, 23));
        JMButton but = new JMButton("查询");
        but.setPreferredSize(new Dimension(75, 25));
        but.addActionListener(this);
        // The command must stay "QKCX" to match the check in actionPerformed.
        but.setActionCommand("QKCX");
        ec11.add(lb);
        ec11.add(jMapComboBox);
        ec11.add(but);
        ec1.add(ec11);
        ec1.setBackground(Color.white);
        ec.add(ec1, BorderLayout.NORTH);
        return ec;
    }

    /**
     * 创建主页面，即欠税公告本单位主页面
     */
    private JMNorTable createMainPane() {
        table = new JMNorTable();
        table.getTable().setRowSelectionAllowed(true);
        table.getTable().setRowHeight(40);
        // The header, renderer, getter-name and width arrays are parallel by index. They must keep
        // the same length and order, so the column "欠税金额" pairs with getQsje and width 100.
        String[] columns_name = {"征收项目名称", "欠税金额", "本期欠税额", "欠税公告数据所属期", "欠税公告数据来源"};
        @SuppressWarnings("rawtypes")
        Class[] columnsClass = {RowCenterRenderer.class, RowCenterRenderer.class,
                RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class};
        String[] getMethodsName = {"getZsxmmc", "getQsje", "getBqqse", "getQsggsjssq", "getQsggsjly"};
        int[] columnsWidth = {150, 100, 100, 150, 250};
        int[] columnsWidthModel = {1, 1, 1, 1, 1};
        table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
        table.setColumnsWidthData(columnsWidth, columnsWidthModel);
        // Removing the row sorter turns off column sorting, so rows stay in the order the response
        // lists them.
        table.getTable().setRowSorter(null);
        return table;
    }
}
