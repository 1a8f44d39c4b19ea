/*
 * Shows the rows for a given ywlsh and Id in a first tab, and a GlywBszjPanel in a second tab.
 * updateData records the Id and calls queryData. queryData queries the SwgjTb singleton with ywlx
 * "4", parses the returned XML into SbfsbVo rows and passes the whole XML to the second panel.
 * updateData then shows the rows and refreshes the second panel. initUI compares Id against id_now
 * to decide whether to clear both tabs.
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
* @Title: SbfsbxxyPanel.java
* @Description: 社保费申报明细信息面板
*/
public class SbfsbxxyPanel extends BszjMxPanel {

	private static final long serialVersionUID = -641100631379207191L;
	
	public JMNorTable sbfsbTable;
	GlywBszjPanel glywbszjTable;
	private JCTabbedPane tabPane;
	private List<SbfsbVo> sbfVos;
	private String id_now;
	
	/**
	 * @Description 对面板进行布局
	 */
	public SbfsbxxyPanel() {
		// 布局
		this.setBackground(Color.WHITE);	
		setLayout(new BorderLayout());
		//tab展示
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("\u5fae\u8f6f\u96c5\u9ed1", Font.BOLD, 12));
		tabPane.setPreferredSize(new Dimension(-1, 300));
		add(tabPane,BorderLayout.CENTER);
		tabPane.add("\u793e\u4fdd\u8d39\u7533\u62a5\u8be6\u7ec6\u4fe1\u606f", getSbfsbTable());
		glywbszjTable = new GlywBszjPanel();
		tabPane.add("\u5173\u8054\u4e1a\u52a1\u529e\u7a0e\u8db3\u8ff9", glywbszjTable);
	}
	
	private JMNorTable getSbfsbTable() {
		sbfsbTable = new JMNorTable();
		String[] columns_name = new String[] { "\u7533\u62a5\u65e5\u671f ", "\u793e\u4fdd\u53f7", "\u6240\u5c5e\u671f", 
				"\u7533\u62a5\u65b9\u5f0f", "\u7533\u62a5\u4eba\u6570","\u7533\u62a5\u91d1\u989d",
				"\u662f\u5426\u4f5c\u5e9f","\u5e94\u5f81\u51ed\u8bc1\u5e8f\u53f7" };
		Class[] columnsClass = new Class[] { RowCenterBorderRenderer.class, RowCenterBorderRenderer.class,
				RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, RowCenterBorderRenderer.class, 
				RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class };
		String[] getMethodsName = new String[] { "getSbrq", "getDwsbh", "getSsqrq", 
				"getSbfs_dm", "getSbrs","getYzsf_je", "getZf_bj", "getPz_xh" };
		sbfsbTable.getTable().setRowSelectionAllowed(true);
		
		sbfsbTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		// Each of the five arrays holds eight entries matched by index, so a new column needs an
		// entry in every array and a getter on SbfsbVo.
		int columnsWidth[] = new int[] { 70, 80, 80, 80, 80, 80, 80, 150 };
		int columnsWidthModel[] = new int[]{1,1,0,1,1,0,0,0 };
		sbfsbTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return sbfsbTable;
	}
	
	/*
	 * 显示明细信息
	 */
	@Override
	public JCMessageBox updateData(String ywlsh, String Id){
		// id_now is set before querying, whatever the outcome, so a later initUI for the same Id
		// returns false and keeps whatever this call displays, even an empty table.
		this.id_now = Id;
		// Starting from an empty list means setPageData never receives null. If the query returns
		// false or the first select throws, the table shows this empty list.
		sbfVos = new ArrayList<SbfsbVo>();
		queryData(ywlsh,Id);
		//填充数据
		sbfsbTable.setPageData(sbfVos);
		// Runs even when getData was not called for this response.
		glywbszjTable.updateData();
		return null;
	}
	
	@Override
	public JCMessageBox queryData(String ywlsh, String Id){
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ywlsh", ywlsh);
		paramMap.put("id", Id);
		paramMap.put("ywlx", "4");
		// querySwgjData and getReturnXml read one shared instance. On a false result no parsing
		// happens, and sbfVos stays the empty list.
		if (SwgjTb.getInstance().querySwgjData(paramMap)) {
	            getSbfsbDataList(SwgjTb.getInstance().getReturnXml());
		}
		return null;
	}
	/**
	 * Selects every sbf_item node and runs eight XPath lookups on each node's text, rooted at
	 * /sbf_item; for example, two nodes give two rows in XML order. getData receives the full XML
	 * only after the loop finishes. An exception is printed and swallowed, leaving sbfVos as it
	 * was at that point.
	 */
	private void getSbfsbDataList(String XML){
		try {
			@SuppressWarnings("unchecked")
			List<VtdSelectResultWrapper> zsjk_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(XML,"/tirippackage/returntype/body/sbf_item");
			sbfVos = new ArrayList<SbfsbVo>();
			for(VtdSelectResultWrapper temp : zsjk_rst){
				SbfsbVo vo = new SbfsbVo();
				String sbrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sbrq");
				String dwsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/dwsbh");
				String ssqrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/ssqrq");
				String sbfs_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sbfs_dm");
				String sbrs = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/sbrs");
				String yzsf_je = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/yzsf_je");
				String zf_bj = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/zf_bj");
				String pz_xh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/sbf_item/pz_xh");

				vo.setSbrs(sbrs);
				vo.setDwsbh(dwsbh);
				vo.setPz_xh(pz_xh);
				vo.setSbfs_dm(sbfs_dm);
				vo.setSsqrq(ssqrq);
				vo.setYzsf_je(yzsf_je);
				vo.setZf_bj(zf_bj);
				vo.setSbrq(sbrq);
				sbfVos.add(vo);
			}
			glywbszjTable.getData(XML);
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
		// A null Id never matches, so initUI then always clears both tabs and returns true.
		if(Id!=null&&Id.equals(id_now)){//如果当前信息点为当前已初始化信息点data不变
			return false;
		}
		sbfsbTable.setPageData(new ArrayList<Object>());
		glywbszjTable.clearData();
		return true;
	}
}
