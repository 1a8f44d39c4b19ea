/*
 * Shows, in a single tab, the rows returned for a given ywlsh and Id. initUI reselects the tab and
 * clears the table unless Id is the one already loaded. updateData calls queryData, which sends a
 * request through the SwgjTb singleton with ywlx "6" and parses the returned XML into SbfdjVo rows
 * held in sbfVos. updateData then passes those rows to the table, and records id_now only when
 * parsing produced a list; id_now is the state that initUI checks.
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
* @Title: SbfdjxxyPanel.java
* @Description: 社保费登记明细信息面板
*/
public class SbfdjxxyPanel extends BszjMxPanel {

	private static final long serialVersionUID = -3675012754662702957L;
	
	public JMNorTable sbfdjTable;
	private JCTabbedPane tabPane;
	private List<SbfdjVo> sbfVos;
	/**
	 * Id whose rows the table currently shows; null when nothing is loaded or the last query
	 * produced no list.
	 */
	private String id_now;
	
	/**
	 * @Description 对面板进行布局
	 */
	public SbfdjxxyPanel() {
		// 布局
		this.setBackground(Color.WHITE);	
		setLayout(new BorderLayout());
		//tab展示
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("\u5fae\u8f6f\u96c5\u9ed1", Font.BOLD, 12));
		tabPane.setPreferredSize(new Dimension(-1, 300));
		add(tabPane,BorderLayout.CENTER);
		tabPane.add("\u793e\u4fdd\u8d39\u767b\u8bb0\u8be6\u7ec6\u4fe1\u606f", getSbfdjTable());
	}
	
	/**
	 * Titles, renderer classes and getter names are matched by index, and both width arrays follow
	 * the same order, so all five arrays must keep six entries and each getter name must exist on
	 * SbfdjVo.
	 */
	private JMNorTable getSbfdjTable() {
		sbfdjTable = new JMNorTable();
		String[] columns_name = new String[] { "\u529e\u7406\u65e5\u671f ", "\u793e\u4fdd\u53f7", "\u529e\u7406\u4e8b\u9879",
				"\u8c03\u6574\u6570\u91cf", "\u529e\u7406\u7ed3\u679c", "\u660e\u7ec6\u4fe1\u606f" };
		Class[] columnsClass = new Class[] { RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
				RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class };
		String[] getMethodsName = new String[] { "getBlrq", "getDwsbh", "getBglx_dm", 
				"getSxnr","getBljg","getMxid"};
		sbfdjTable.getTable().setRowSelectionAllowed(true);
		
		sbfdjTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		int columnsWidth[] = new int[] { 70, 50, 50, 50, 50, 50 };
		int columnsWidthModel[] = new int[]{1,0,0,0,0,0};
		sbfdjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return sbfdjTable;
	}
	
	/*
	 * 显示明细信息
	 */
	@Override
	public JCMessageBox updateData(String ywlsh, String Id){
		// id_now is only stored when the query produced data, so a failed query leaves this Id
		// unloaded and initUI will clear and reload it.
		this.sbfVos = null;
		// queryData fills sbfVos as a side effect; its return value is always null and is ignored.
		queryData(ywlsh,Id);
		if (sbfVos != null) {
			this.id_now = Id;
		} else {
			this.id_now = null;
			// An empty list is handed to the table instead of null, so the previous Id's rows are
			// replaced by an empty table.
			sbfVos = new ArrayList<SbfdjVo>();
		}
		//填充数据
		sbfdjTable.setPageData(sbfVos);
		return null;
	}
	
	@Override
	public JCMessageBox queryData(String ywlsh, String Id){
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ywlsh", ywlsh);
		paramMap.put("id", Id);
		paramMap.put("ywlx", "6");
		// querySwgjData and getReturnXml are two calls on one shared instance, so the XML read
		// here is whatever that instance's last query stored.
		if (SwgjTb.getInstance().querySwgjData(paramMap)) {
			getSbfdjDataList(SwgjTb.getInstance().getReturnXml());
		}
		return null;
	}
	/**
	 * Selects every sbf_item node, then runs six XPath lookups on each node's own text, rooted at
	 * /sbf_item. sbfVos is replaced only after the first select succeeds; if that select throws,
	 * the exception is printed and sbfVos stays null as updateData set it.
	 */
	private void getSbfdjDataList(String XML){
		try {
			@SuppressWarnings("unchecked")
			List<VtdSelectResultWrapper> zsjk_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML,"/tirippackage/returntype/body/sbf_item");
			sbfVos = new ArrayList<SbfdjVo>();
			for(VtdSelectResultWrapper temp : zsjk_rst){
				SbfdjVo vo = new SbfdjVo();
				String blrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/blrq");
				String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/dwsbh");
				String bglx_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/bglx_dm");
				String sxnr = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sxnr");
				String bljg = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/bljg");
				String mxid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/mxid");
				
				vo.setDwsbh(dwsbh);
				vo.setBglx_dm(bglx_dm);
				vo.setBlrq(blrq);
				vo.setMxid(mxid);
				vo.setSxnr(sxnr);
				vo.setBljg(bljg);
				sbfVos.add(vo);
			}
		} catch (Exception ce) {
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
		// A null Id never matches, so initUI then always clears the table and returns true.
		if(Id!=null&&Id.equals(id_now)){//如果当前信息点为当前已初始化信息点data不变
			return false;
		}
		sbfdjTable.setPageData(new ArrayList<Object>());
		return true;
	}
}
