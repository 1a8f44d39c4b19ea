/*
 * Shows a taxpayer's violation records in two tabs, with one table for cfjdtzs notices and one for
 * zlxgtzs notices. gueryWfqk turns a period code into query parameters and asks SwgjTb to run the
 * query. On success, refreshData takes SwgjTb's returned XML, getWfxxList parses it into the two
 * VO lists, and the lists are pushed into the tables before their columns are refitted. The
 * constructor must run first, because it registers the static instance and creates both tables
 * that every later method uses.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.swgj.SwgjTb;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;

import craky.componentc.JCTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class WfqkPanel extends JPanel {
	private static final long serialVersionUID = 335486113603582471L;
	
	public JMNorTable cfjdtzsTable;
	
	public JMNorTable zlxgtzsTable;
	
	private JCTabbedPane tabPane ;
	
	
	/**
	 * Both VO lists stay null until getWfxxList first runs, and each parse replaces them with new
	 * lists rather than appending to them.
	 */
	private List<ZlxgtzsVo> zlxgtzsVos;
	
	private List<CfjdtzsVo> cfjdtzsVos;
	
	/**
	 * Holds the panel built most recently, so getInstance returns null until the constructor has
	 * run.
	 */
	private static WfqkPanel wfqkPanel;
	
	public static WfqkPanel getInstance() {
		return wfqkPanel;
	}
	
	public WfqkPanel(){
		wfqkPanel = this;
		
		setVisible(true);
		setBackground(Color.WHITE);
		setLayout(new BorderLayout());
		
		tabPane =new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD,12));
		tabPane.setPreferredSize(new Dimension(-1, 300));
		add(tabPane, BorderLayout.CENTER);
		
		tabPane.add("处罚通知书、决定书",getCfjdtzsTable());
		tabPane.add("责令限改通知书", getZlxgtzsTable());
		
	}
	
	private JMNorTable getCfjdtzsTable(){
		cfjdtzsTable =new JMNorTable();
		// The names, renderer classes and getter names are parallel arrays with one entry per
		// column; the sequence column pairs an empty getter name with NumberRenderer, so it reads
		// no VO field.
		String[] columns_name={"序号 ", "违法时间", "违法类型 ", "违法事件", "处罚内容" ,"处理结果"}; 
		Class[] columnsClass={NumberRenderer.class,RowCenterBorderRenderer.class,RowBorderRenderer.class,RowBorderRenderer.class,RowBorderRenderer.class,RowBorderRenderer.class}; 
		String[] getMethodsName ={"","getWfsj","getWflx","getWfnr","getCfnr","getCfjg"};
		cfjdtzsTable.getTable().setRowSelectionAllowed(true);
		// The table starts with an empty list, and rows arrive only through setPageData in
		// refreshData.
		cfjdtzsTable.setTableModel(columns_name, columnsClass,getMethodsName, new ArrayList());
		int[] columnsWidth={35,90,90,150,150,80};
		int[] columnsWidthModel={1,1,1,0,0,0};
		cfjdtzsTable.setColumnsWidthData(columnsWidth,columnsWidthModel);
		return cfjdtzsTable;
	}
	
	private JMNorTable getZlxgtzsTable() {
		zlxgtzsTable=new JMNorTable();
		// Uses the same six-column layout as the cfjdtzs table, except that the third column is
		// wider (200) and the fifth reads getGzqx and is centred.
		String[] columns_name={"序号 ", "违法时间", "违法类型 ", "违法事件", "改正期限","处理结果"}; 
		Class[] columnsClass={NumberRenderer.class,RowCenterBorderRenderer.class,RowBorderRenderer.class,RowBorderRenderer.class,RowCenterBorderRenderer.class,RowBorderRenderer.class}; 
		String[] getMethodsName ={"","getWfsj","getWflx","getWfnr","getGzqx","getCljg"};
		zlxgtzsTable.getTable().setRowSelectionAllowed(true);
		zlxgtzsTable.setTableModel(columns_name, columnsClass,getMethodsName, new ArrayList());
		int[] columnsWidth={35,90,200,150,80,80};
		int[] columnsWidthModel={1,0,0,0,1,0};
		zlxgtzsTable.setColumnsWidthData(columnsWidth,columnsWidthModel);
		return zlxgtzsTable;
	}
	
	
	public void refreshData(){
		// The XML is whatever the last SwgjTb query returned, so this must follow a successful
		// querySwgjData, as gueryWfqk arranges.
		String XML =SwgjTb.getInstance().getReturnXml();
		
		this.getWfxxList(XML);
		
		cfjdtzsTable.setPageData(cfjdtzsVos);
		zlxgtzsTable.setPageData(zlxgtzsVos);
		refreshTableHight();
				
	}
	
	
  public boolean gueryWfqk(String type){
		
		// A null or empty code returns false without querying, and the tables are left untouched.
		if(type == null || "".equals(type)){
			return false;
		}
		Map<String,String> paramMap =new HashMap<String, String>();
		paramMap.put("djxh", CurrentUser.getDjxhs());
		paramMap.put("ywlx", "10");
		
		// Code "0" sets cxrqq to the start of the server month and "1" to the start of the server
		// year. Code "2" brackets the whole year from getBeforeYear, with cxrqq ending in -01-01
		// and cxrqz ending in -12-31. Any other code sends no date bounds at all.
		if("0".equals(type)){
			paramMap.put("cxrqq", DateUtil.getMonthStartTime(CurrentUser.get_ServerDate()));
		}else if("1".equals(type)){
			paramMap.put("cxrqq", DateUtil.getYearStartTime(CurrentUser.get_ServerDate()));
		}else if("2".equals(type)){
			paramMap.put("cxrqq", DateUtil.getBeforeYear(CurrentUser.get_ServerDate())+"-01-01");
			paramMap.put("cxrqz",DateUtil.getBeforeYear(CurrentUser.get_ServerDate())+"-12-31");
		}
		
		// The tables are refreshed only when the query reports success; on failure they keep their
		// old rows.
		if(SwgjTb.getInstance().querySwgjData(paramMap)){
			refreshData();
			return true;
		}else {
			return false;
		}
	}

	
	private void getWfxxList(String returnXml) {

		try {
			List<VtdSelectResultWrapper> cf_rst=(List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(returnXml, "/tirippackage/returntype/body/cfjdtzs_item");	
			cfjdtzsVos =new ArrayList<CfjdtzsVo>();
			// A null result, like an empty one, leaves the freshly created list empty.
			if(cf_rst != null ){
				for (int i = 0; i < cf_rst.size(); i++) {
					VtdSelectResultWrapper temp = cf_rst.get(i);
					CfjdtzsVo vo =new CfjdtzsVo();
					// Each matched item arrives as its own text, so its fields are read with
					// XPaths rooted at the item element rather than at the package.
					String wfsj =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/cfjdtzs_item/wfsj");
					String wflx =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/cfjdtzs_item/wflx");
					String wfnr =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/cfjdtzs_item/wfnr");
					String cfnr =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/cfjdtzs_item/cfnr");
					String cfjg =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/cfjdtzs_item/cfjg");
					vo.setCfjg(cfjg);
					vo.setCfnr(cfnr);
					vo.setWflx(wflx);
					vo.setWfnr(wfnr);
					vo.setWfsj(wfsj);
					cfjdtzsVos.add(vo);
				}
			}
			
			List<VtdSelectResultWrapper> zl_rst=(List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(returnXml, "/tirippackage/returntype/body/zlxgtzs_item");
			zlxgtzsVos =new ArrayList<ZlxgtzsVo>();
			if(zl_rst != null ){
				for (int i = 0; i < zl_rst.size(); i++) {
					VtdSelectResultWrapper temp = zl_rst.get(i);
					ZlxgtzsVo vo =new ZlxgtzsVo();
					String wfsj =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zlxgtzs_item/wfsj");
					String wflx =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zlxgtzs_item/wflx");
					String wfnr =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zlxgtzs_item/wfnr");
					String gzqx =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zlxgtzs_item/gzqx");
					String cljg =(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/zlxgtzs_item/cljg");
					vo.setCljg(cljg);
					vo.setGzqx(gzqx);
					vo.setWflx(wflx);
					vo.setWfnr(wfnr);
					vo.setWfsj(wfsj);
					zlxgtzsVos.add(vo);
				}
			}
			
		} catch (Exception ce) {
			// Exceptions are only printed. A list reassigned before the failure keeps the items
			// parsed so far, and a list not yet reached keeps its previous value.
			ce.printStackTrace();
		}
			
			
		
		
	}
	
	/**
	 * 首次打开违法情况页面时加载数据，查询范围取下拉框的第一项“当前月份”
	 */
	public void initUI(){
		gueryWfqk("0");
	}
	
	/**
	 * 检查违法文书的详情按钮：打开税务检查通知书对话框
	 */
	public void createXqFrame(String uuid, String wslx) {
		new JcwfDialog();
	}
	
	public List<ZlxgtzsVo> getZlxgtzsVos(){
		return this.zlxgtzsVos;
	}
	
	public List<CfjdtzsVo> getCfjdtzsVos(){
		return this.cfjdtzsVos;
	}
	
	/**
	 * Both tables must exist, which the constructor ensures; refreshData calls this after loading
	 * new rows so the columns fit the new content.
	 */
	public void refreshTableHight(){
		this.cfjdtzsTable.FitTableColumns();
		this.zlxgtzsTable.FitTableColumns();
	}
	

}
