/*
 * Shows the rows for a given ywlsh and Id in a first tab, and a GlywBszjPanel fed from the same
 * response in a second tab. updateData clears both and calls queryData. queryData queries the
 * SwgjTb singleton with ywlx "5", parses the returned XML into SbfjkVo rows and passes the whole
 * XML to the second panel. Only when parsing yields a list does updateData show the rows, refresh
 * the second panel and record id_now. initUI compares Id against id_now to decide whether to clear
 * both tabs.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.swgj.qyxxgl.BszjMxPanel;
import com.mitetia.etp.gui.widget.JMNorTable;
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

/*
* @Title: SbfjkxxyPanel.java
* @Description: 社保费缴款明细信息面板
*/
public class SbfjkxxyPanel extends BszjMxPanel {

	private static final long serialVersionUID = -641100631379207191L;
	
	public JMNorTable sbfjkTable;
	/**
	 * Second tab. getData fills it during parsing, and updateData redraws it only after a
	 * successful parse.
	 */
	GlywBszjPanel glywbszjTable;
	private JCTabbedPane tabPane;
	private List<SbfjkVo> sbfVos;
	private String id_now;
	
	/**
	 * @Description 对面板进行布局
	 */
	public SbfjkxxyPanel() {
		// 布局
		this.setBackground(Color.WHITE);	
		setLayout(new BorderLayout());
		//tab展示
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("\u5fae\u8f6f\u96c5\u9ed1", Font.BOLD, 12));
		tabPane.setPreferredSize(new Dimension(-1, 300));
		add(tabPane,BorderLayout.CENTER);
		tabPane.add("\u793e\u4fdd\u8d39\u7f34\u6b3e\u4fe1\u606f", getSbfjkTable());
		glywbszjTable = new GlywBszjPanel();
		tabPane.add("\u5173\u8054\u4e1a\u52a1\u529e\u7a0e\u8db3\u8ff9", glywbszjTable);
	}
	
	/**
	 * Titles, renderers, getter names, widths and width models are matched by index, seven each. A
	 * new column needs an entry in all five arrays and a matching getter on SbfjkVo.
	 */
	private JMNorTable getSbfjkTable() {
		sbfjkTable = new JMNorTable();
		String[] columns_name = new String[] { "\u7f34\u6b3e\u65e5\u671f ", "\u793e\u4fdd\u53f7", "\u6240\u5c5e\u671f",
				"\u5e94\u5f81\u51ed\u8bc1\u5e8f\u53f7", "\u7f34\u6b3e\u91d1\u989d", "\u7f34\u6b3e\u65b9\u5f0f",
				"\u7f34\u6b3e\u7ed3\u679c"};
		Class[] columnsClass = new Class[] { RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
				RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, 
				RowCenterBorderRenderer.class,RowCenterBorderRenderer.class };
		String[] getMethodsName = new String[] { "getJkrq", "getDwsbh", "getSsqrq", 
				"getPz_xh", "getSj_je","getJkfs_dm", "getYkp_bj" };
		sbfjkTable.getTable().setRowSelectionAllowed(true);
		
		sbfjkTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		int columnsWidth[] = new int[] { 70, 50, 50, 50, 50, 50, 50};
		int columnsWidthModel[] = new int[]{1,0,0,0,0,0,0 };
		sbfjkTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return sbfjkTable;
	}
	
	/*
	 * 显示明细信息
	 */
	@Override
	public JCMessageBox updateData(String ywlsh, String Id){
		// Set only after a successful query, so a failed query is retried by initUI.
		this.id_now = null;
		// Both fields are reset before querying, so a null sbfVos afterwards can only mean this
		// call's query or parse failed.
		sbfVos = null;
		glywbszjTable.clearData();
		queryData(ywlsh,Id);
		// On failure the table is emptied, the second panel stays cleared and id_now stays null,
		// so the next initUI for this Id returns true.
		if (sbfVos == null) {
			sbfjkTable.setPageData(new ArrayList<Object>());
			return null;
		}
		this.id_now = Id;
		//填充数据
		sbfjkTable.setPageData(sbfVos);
		// Reached only after getData has received this response's XML.
		glywbszjTable.updateData();
		return null;
	}
	
	@Override
	public JCMessageBox queryData(String ywlsh, String Id){
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ywlsh", ywlsh);
		paramMap.put("id", Id);
		paramMap.put("ywlx", "5");
		// querySwgjData and getReturnXml read one shared instance. A false result skips parsing,
		// which leaves sbfVos null.
		if (SwgjTb.getInstance().querySwgjData(paramMap)) {
			getSbfjkDataList(SwgjTb.getInstance().getReturnXml());
		}
		return null;
	}
	/**
	 * Builds the row list first, then hands the full XML to the second panel. Any exception,
	 * whether from the XPath lookups or from getData, resets sbfVos to null. updateData then shows
	 * no rows rather than rows whose second tab was not loaded. Rows keep XML order; for example,
	 * three sbf_item nodes give three rows.
	 */
	private void getSbfjkDataList(String XML){
		try {
			@SuppressWarnings("unchecked")
			List<VtdSelectResultWrapper> zsjk_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML,"/tirippackage/returntype/body/sbf_item");
			sbfVos = new ArrayList<SbfjkVo>();
			for(VtdSelectResultWrapper temp : zsjk_rst){
				SbfjkVo vo = new SbfjkVo();
				String jkrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/jkrq");
				String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/dwsbh");
				String ssqrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/ssqrq");
				String sj_je = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sj_je");
				String jkfs_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/jkfs_dm");
				String ykp_bj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/ykp_bj");
				String pz_xh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/pz_xh");

				vo.setDwsbh(dwsbh);
				vo.setPz_xh(pz_xh);
				vo.setSsqrq(ssqrq);
				vo.setJkfs_dm(jkfs_dm);
				vo.setSj_je(sj_je);
				vo.setYkp_bj(ykp_bj);
				vo.setJkrq(jkrq);
				sbfVos.add(vo);
			}
			glywbszjTable.getData(XML);
		} catch (Exception ce) {
			sbfVos = null;
			ce.printStackTrace();
		}
	}
	/*
	 * 初始化
	 */
	@Override
	public boolean initUI(String ywlsh, String Id) {
		//默认选择第一个tab
		tabPane.setSelectedIndex(0);
		// A null Id never matches, so initUI then always clears both tabs and returns true.
		if(Id!=null&&Id.equals(id_now)){//如果当前信息点为当前已初始化信息点data不变
			return false;
		}
		sbfjkTable.setPageData(new ArrayList<Object>());
		glywbszjTable.clearData();
		return true;
	}
}
