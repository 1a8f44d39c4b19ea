/*
 * Shows one tab holding a table of document-matter rows for a business record, filled from the
 * shared SwgjTb query. updateData stores the id, resets the row list, calls queryData, and then
 * gives the table whatever list the parsing left behind. queryData sends ywlsh, id and ywlx "7" to
 * SwgjTb and parses the returned XML only when that call reports success. Each wssx_item becomes a
 * WssxVo. A row with lczt "2" and a non-empty sssqlsh also gets the first Pzxx that
 * PzManageService returns. initUI lets the caller skip clearing when the id matches the one last
 * loaded.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.swgj.qyxxgl.BszjMxPanel;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JSbsxButtonRender;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;

import craky.componentc.JCMessageBox;
import craky.componentc.JCTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 文书事项详细信息页面</p>
 */
public class WssxxxyPanel extends BszjMxPanel {
    private static final long serialVersionUID = -641100631379207191L;

    /**
     * Assigned by getWssxTable during construction, so it is non-null once the constructor
     * returns.
     */
    public JMNorTable wssxTable;
    private JCTabbedPane tabPane;
    /**
     * Replaced at the start of updateData and again inside parsing. The table is given whichever
     * list this field refers to after queryData returns.
     */
    private List<WssxVo> wssxVos;
    /**
     * Id from the last updateData call. initUI compares against it to decide whether to clear.
     */
    private String id_now;

    /**
     * Holds only the latest voucher lookup result and is overwritten for each qualifying row.
     */
    List<Pzxx> pzxxList = null;

    /**
     * Taken from SpringBeanManager in the constructor and used by each voucher lookup during
     * parsing.
     */
    PzManageService pzManageService;


    /**
     * 文书事项详细信息表格构造方法
     */
    public WssxxxyPanel() {
        setBackground(java.awt.Color.WHITE);
        this.setLayout(new BorderLayout());
        tabPane = new JCTabbedPane();
        tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
        tabPane.setPreferredSize(new Dimension(-1, 300));
        add(tabPane, BorderLayout.CENTER);
        tabPane.add("文书事项详细信息", getWssxTable());
        pzManageService = SpringBeanManager.pzManageService;
    }

    private JMNorTable getWssxTable() {
        wssxTable = new JMNorTable();
        // The arrays built here and below stay parallel by index. Column i shows the value of
        // getter getMethodsName[i] on each WssxVo. For example, column 6, 凭证, calls getPz and
        // draws it with JSbsxButtonRender.
        String[] columns_name = {"办理日期 ", "业务域", "事项名称", "办理方式", "办理状态", "其他结果信息", "凭证", "隐藏凭证信息"};
        Class[] columnsClass = {RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
                RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
                RowCenterBorderRenderer.class, JSbsxButtonRender.class, RowCenterBorderRenderer.class};
        String[] getMethodsName = {"getBlrq", "getYwy", "getSlswsx_mc", "getBlfs", "getLczt", "getQtjgxx", "getPz",
                "getPzxx"};
        wssxTable.getTable().setRowSelectionAllowed(true);
        wssxTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<>());
        // The last column, the Pzxx one headed 隐藏凭证信息, gets width 0.
        int[] columnsWidth = new int[]{80, 80, 80, 80, 80, 80, 100, 0};
        int[] columnsWidthModel = new int[]{1, 1, 0, 1, 1, 0, 1, 1};
        wssxTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        return wssxTable;
    }

    @Override
    public JCMessageBox updateData(String ywlsh, String Id) {
        // Set before the query runs, so a failed query still marks this id as loaded, and initUI
        // will then leave the table alone for it.
        id_now = Id;
        wssxVos = new ArrayList<WssxVo>();
        queryData(ywlsh, Id);
        // If the query fails, wssxVos stays empty, and that is what is shown.
        wssxTable.setPageData(wssxVos);
        // Always returns null, so no message box is handed back to the caller.
        return null;
    }

    @Override
    public JCMessageBox queryData(String ywlsh, String Id) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("ywlsh", ywlsh);
        paramMap.put("id", Id);
        // ywlx "7" selects this panel's kind of data. ZsjkxxyPanel sends "3" through the same
        // SwgjTb call.
        paramMap.put("ywlx", "7");

        if (SwgjTb.getInstance().querySwgjData(paramMap)) {
            // Reads the XML the singleton holds after querySwgjData returned true.
            this.getSbfsbDataList(SwgjTb.getInstance().getReturnXml());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void getSbfsbDataList(String XML) {
        try {
            // Each wrapper's text is a single wssx_item fragment. That is why the field paths
            // below are rooted at /wssx_item.
            List<VtdSelectResultWrapper> zsjk_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
                    .selectByXpath(XML, "/tirippackage/returntype/body/wssx_item");
            wssxVos = new ArrayList<WssxVo>();

            for (VtdSelectResultWrapper temp : zsjk_rst) {
                WssxVo vo = new WssxVo();
                String blrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/blrq");
                String ywy = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/ywy");
                String slswsx_mc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/slswsx_mc");
                String blfs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/blfs");
                String lczt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/lczt");
                String qtjgxx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/qtjgxx");
                String pz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/pz");
                String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/sssqlsh");
                String ywfl_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/wssx_item/ywfl_dm");
                vo.setBlfs(blfs);
                vo.setBlrq(blrq);
                vo.setLczt(lczt);
                vo.setPz(pz);
                vo.setQtjgxx(qtjgxx);
                vo.setSlswsx_mc(slswsx_mc);
                vo.setYwy(ywy);
                vo.setYwfl_dm(ywfl_dm);
                // 根据申请流水号，查询凭证信息
                if ("2".equals(lczt) && sssqlsh != null && !"".equals(sssqlsh)) {
                    Pzxx pzxx = new Pzxx();
                    pzxx.setFlbm(ywfl_dm);
                    pzxx.setPzxh(sssqlsh);
                    pzxxList = pzManageService.queryPzxx(pzxx, ywfl_dm, "%");
                    if (pzxxList != null && !pzxxList.isEmpty()) {
                        // Only the first match is kept, and an empty or null result leaves the row
                        // without a voucher.
                        vo.setPzxx(pzxxList.get(0));
                    }
                }
                wssxVos.add(vo);
            }
        } catch (Exception ce) {
            // Any exception ends the loop. Rows added before the failure stay in wssxVos and are
            // shown by updateData.
            ce.printStackTrace();
        }

    }

    @Override
    public boolean initUI(String ywlsh, String Id) {
        // The first tab is selected even when the method returns false.
        tabPane.setSelectedIndex(0);
        // Returns false when Id equals the last loaded id, leaving the table as it is; it returns
        // true after clearing the table. A null Id always clears.
        if (Id != null && Id.equals(id_now)) {
            return false;
        }
        this.wssxTable.setPageData(new ArrayList());
        // 清空表格
        return true;
    }

}
