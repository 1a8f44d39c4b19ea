/*
 * Shows payment-collection rows for a business record in its first tab and a related-business
 * footprint panel in its second tab, both fed from one SwgjTb query. updateData stores the id,
 * resets the rows, runs queryData with ywlx "3", gives the rows to the table, and then calls
 * glywbszjTable.updateData. Parsing turns each zsjk_item into a ZsjkVo and afterwards hands the
 * same XML to GlywBszjPanel.getData. The second tab is therefore fed only when every item parses
 * without an exception. initUI returns to the first tab and clears both tabs unless the id matches
 * the one last loaded.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.swgj.qyxxgl.BszjMxPanel;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;

import craky.componentc.JCMessageBox;
import craky.componentc.JCTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 征收缴款信息页面</p>
 */
public class ZsjkxxyPanel extends BszjMxPanel {
    private static final long serialVersionUID = -641100631379207191L;

    public JMNorTable zsjkTable;
    /**
     * Created in the constructor. It receives XML through getData, is refreshed through updateData
     * and is emptied through clearData.
     */
    private GlywBszjPanel glywbszjTable;
    private JCTabbedPane tabPane;
    private List<ZsjkVo> zsjkVos;
    /**
     * Id from the last updateData call. initUI compares against it.
     */
    private String id_now;

    /**
     * 征收缴款信息表格构造方法
     */
    public ZsjkxxyPanel() {
        setBackground(java.awt.Color.WHITE);
        this.setLayout(new BorderLayout());
        tabPane = new JCTabbedPane();
        tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
        add(tabPane, BorderLayout.CENTER);
        tabPane.add("征收缴款详细信息", getZsjksxTable());
        glywbszjTable = new GlywBszjPanel();
        tabPane.add("关联业务办税足迹", glywbszjTable);
    }

    private JMNorTable getZsjksxTable() {
        zsjkTable = new JMNorTable();
        // The arrays built here and below stay parallel by index, and column i shows getter
        // getMethodsName[i]. For example, column 1, 税款属性名称, reads getSksx_dm, and column 6,
        // 应征凭证序号, reads getYzpzxh.
        String[] columns_name = {"缴款日期 ", "税款属性名称", "征收项目", "征收品目", "缴款方式", "缴款金额", "应征凭证序号", "缴款结果"};
        Class[] columnsClass = {RowCenterBorderRenderer.class, RowBorderRenderer.class, RowBorderRenderer.class,
                RowBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
                RowCenterBorderRenderer.class, RowCenterBorderRenderer.class};
        String[] getMethodsName = {"getJkrq", "getSksx_dm", "getZsxm", "getZspm", "getJkfs_dm", "getJkje", "getYzpzxh",
                "getJkqk"};
        zsjkTable.getTable().setRowSelectionAllowed(true);
        zsjkTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<>());
        // One width per column, in the same order as the names; the 缴款方式 column gets width 0.
        int[] columnsWidth = new int[]{80, 100, 100, 100, 0, 70, 150, 60};
        int[] columnsWidthModel = new int[]{1, 0, 0, 0, 1, 1, 1, 1};
        zsjkTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
        zsjkTable.setAutoscrolls(true);
        return zsjkTable;
    }

    @Override
    public JCMessageBox updateData(String ywlsh, String Id) {
        // Set before the query, so a failed query still marks this id as loaded for initUI.
        id_now = Id;
        zsjkVos = new ArrayList<ZsjkVo>();
        queryData(ywlsh, Id);
        // The list stays empty when querySwgjData returns false. After an exception it holds only
        // the rows parsed before the exception.
        zsjkTable.setPageData(zsjkVos);// 设置表格数据
        // Runs after queryData, so any XML passed to getData during parsing is already in place.
        // When the query failed, getData was not called on this pass.
        glywbszjTable.updateData();
        return null;
    }

    @Override
    public JCMessageBox queryData(String ywlsh, String Id) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("ywlsh", ywlsh);
        paramMap.put("id", Id);
        // ywlx "3" selects payment-collection data from the same SwgjTb call that WssxxxyPanel
        // uses with "7".
        paramMap.put("ywlx", "3");
        if (SwgjTb.getInstance().querySwgjData(paramMap)) {
            this.getZsjkDataList(SwgjTb.getInstance().getReturnXml());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void getZsjkDataList(String XML) {
        try {
            List<VtdSelectResultWrapper> zsjk_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
                    .selectByXpath(XML, "/tirippackage/returntype/body/zsjk_item");
            zsjkVos = new ArrayList<ZsjkVo>();
            for (VtdSelectResultWrapper temp : zsjk_rst) {
                ZsjkVo vo = new ZsjkVo();
                // Each wrapper's text is a single zsjk_item fragment, so every field path is
                // rooted at /zsjk_item.
                String jkrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/jkrq");
                String jkfs_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/jkfs_dm");
                String sksx_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/sksx_dm");
                String yzpzxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/yzpzxh");
                String yzpzmxxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/yzpzmxxh");
                String dzsphm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/dzsphm");
                String dzspmxxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/dzspmxxh");
                String jkqk = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/jkqk");
                String jkfhxx = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/jkfhxx");
                String jkje = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/jkje");
                String zsxm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/zsxm");
                String zspm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zsjk_item/zspm");
                vo.setDzsphm(dzsphm);
                vo.setDzspmxxh(dzspmxxh);
                vo.setJkfhxx(jkfhxx);
                vo.setJkfs_dm(jkfs_dm);
                vo.setJkje(jkje);
                vo.setJkqk(jkqk);
                vo.setJkrq(jkrq);
                vo.setSksx_dm(sksx_dm);
                vo.setYzpzmxxh(yzpzmxxh);
                vo.setYzpzxh(yzpzxh);
                vo.setZspm(zspm);
                vo.setZsxm(zsxm);
                zsjkVos.add(vo);
            }
            //填充关联业务办税足迹页面
            glywbszjTable.getData(XML);
        } catch (Exception ce) {
            // An exception skips the getData call, which leaves the second tab unfed for this
            // query while the rows already parsed are still shown.
            ce.printStackTrace();
        }

    }

    @Override
    public boolean initUI(String ywlsh, String Id) {
        // The first tab is selected even when nothing is cleared.
        tabPane.setSelectedIndex(0);
        // Returns false for the id last loaded, leaving both tabs as they are. A null Id always
        // clears.
        if (Id != null && Id.equals(id_now)) {
            return false;
        }
        this.zsjkTable.setPageData(new ArrayList());
        // The footprint tab is cleared together with the main table, so both tabs start empty
        // before the next load.
        glywbszjTable.clearData();// 清空表格
        return true;
    }

}
