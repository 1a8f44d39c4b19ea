/*
 * Builds the table of financial-information filing items for the current taxpayer. Rows come from
 * the service's status query, using parameters from SfzhPane's template data and its shared
 * instance. Two locally built entries are then appended, status names are relabelled, unfiled rows
 * made redundant by other rows are removed, and the rest are numbered. The table is filled once,
 * in the constructor.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

public class CwxxPanel extends JPanel {
	private static final long serialVersionUID = -4366250094508708866L;
	/**分页列表控件*/
	private JMNorTable pagingTable;
	
	private String nsqj;
	
	private SfzhService sfzhService;
	
	/**
	 * The table data is loaded synchronously here, so constructing the panel needs a logged-in
	 * CurrentUser and an available SfzhPane.sfzhpane.
	 */
	public CwxxPanel(String nsqj){
		this.nsqj = nsqj;
		sfzhService = SpringBeanManager.sfzhService;
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		this.setBorder(new EmptyBorder(4, 2, 2, 2));
		pagingTable = new JMNorTable();
		initPagingTable();
		this.add(this.pagingTable, BorderLayout.CENTER);
	}
	private void initPagingTable() {
		// The names, renderer classes, getter names and widths are matched by position. The last
		// column has an empty getter because SfzhCwxxTableCellRender draws it. The number column
		// reads the ids that sortName assigns.
		String[] columns_name = { "序号 ", "报送事项","所属期起  ","所属期止  " ,"状态  " ,"操作"};
		Class<?>[] columnsClass = { RowCenterRenderer.class, RowRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class, SfzhCwxxTableCellRender.class };
		String[] getMethodsName = { "getId", "getSssxmc", "getSssqqStr","getSssqzStr", "getSbztmc", "" };
		int[] columnsWidth = { 40,25, 70, 70, 70,90};
		int[] columnWidthModel = { 1 ,3, 1,1,1,1,1,1};
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName,getPageTableData());
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);
	}

	/**
	 * The order of steps matters. Entries are appended before relabelling and filtering, and both
	 * added entries carry status 31, so the "01"-only filters keep them. Numbering runs last, so
	 * rows that were removed leave no gaps in the sequence.
	 */
	public List<?> getPageTableData(){
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("djxh", CurrentUser.get_Djxh());
		
		// The template entry keyed by this code supplies the collection mode, business flow code
		// and item code for the query.
		Map<String,Object> mbdata = SfzhPane.getMbinitData("ETP_SFZH_CWXXHXXBS");
		map.put("zsdlfs", mbdata.get("zsdlfs"));
		map.put("ywlcdm", mbdata.get("ywlcdm"));
		map.put("sssxdm", mbdata.get("sssxdm"));
		map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());
		map.put("nsqj", SfzhPane.sfzhpane.getZsqjTimeStr());
		
		Map<String,String> tmp = new HashMap<String,String>();
		tmp.put("ywgnbm", "SXA011030001");
		tmp.put("djxh", CurrentUser.get_Djxh());
		
		List<SbztVO> data = sfzhService.querySbztData(map);
		
		// A null result becomes an empty list, so the two locally built entries can still be
		// appended to it.
		if(data==null){
			data = new ArrayList<SbztVO>();
		}
		
		addCwkjzdbaxx(data);
		addZdsyDqyj(data);
		updateZtmc(data);
		filterWsb(data);
		sortName(data);
		
		return data;
	}
	
	/**
	 * 更新作废状态
	 * @param data
	 */
	private void updateZtmc(List<SbztVO> data) {
		// Rows whose void flag is "1" become "已作废". Rows with status code 33 that are not voided
		// become "已申报". Every other row keeps the status name the service gave it.
		if(data==null) return;
		for(SbztVO vo : data){
			if(StringUtils.isNotBlank(vo.getZfbz())&&vo.getZfbz().equals("1")){
				vo.setSbztmc("已作废");
			}
			if(vo.getSbztdm().equals("33")
					&&!"1".equals(vo.getZfbz())){
				vo.setSbztmc("已申报");
			}
		}
	}
	/**
	 * 添加重点税源户或大企业的财务报表信息
	 * @param data
	 */
	private void addZdsyDqyj(List<SbztVO> data) {
		// Appended unconditionally, with status code 31 and an empty status name. Its period is
		// the server date formatted as a six-digit year-month string.
		SbztVO vo = new SbztVO();
		vo.setSssxmc("财务报表(适用于重点税源户或大企业报送)");
		vo.setSssxbm("CWBB_ZDSYDQY");
		vo.setCzmc("申报");//操作
		vo.setNsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
		vo.setSbztdm("31");
		vo.setSbztmc("");
		data.add(vo);
	}
	/**
	 * 添加财务会计制度备案信息
	 * @param data
	 */
	private void addCwkjzdbaxx(List<SbztVO> data) {
		if(data==null){
			data = new ArrayList<SbztVO>();
		}
		// A null report type adds nothing. A value other than "1" or "2" also adds nothing.
		if(CurrentUser.get_Cwbblx()==null){
			return;
		}
		// Type "2" always gets a locally built "已备案" entry with status 31 and no service call.
		if(CurrentUser.get_Cwbblx().equals("2")){
			SbztVO vo = new SbztVO();
			vo.setSssxbm("SXA011030001");
			vo.setSssxmc("财务、会计制度备案");
			vo.setCzmc("查看");
			vo.setSbztmc("已备案");//设定状态
			vo.setNsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
			vo.setSbztdm("31");
			data.add(vo);
		}else if(CurrentUser.get_Cwbblx().equals("1")){
			Map<String,String> map = new HashMap<String, String>();
			map.put("djxh", CurrentUser.get_Djxh());
			map.put("ywgnbm", "SXA011030001");
			// Type "1" uses the filing record from the service and forces its status name and
			// action to "已备案" and "查看". If there is no record, it falls back to the same entry
			// that type "2" gets.
			SbztVO vo = sfzhService.queryCwkjzdbabgs(map);
			if(vo!=null){
				vo.setSbztmc("已备案");
				vo.setCzmc("查看");
				data.add(vo);
			}else{
				SbztVO vo2 = new SbztVO();
				vo2.setSssxbm("SXA011030001");
				vo2.setSssxmc("财务、会计制度备案");
				vo2.setCzmc("查看");
				vo2.setSbztmc("已备案");//设定状态
				vo2.setNsqj(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
				vo2.setSbztdm("31");
				data.add(vo2);
			}
		}

	}
	/**
	 * 为各事项编号，同一事项的后续记录标为子项
	 * @param data
	 */
	private void sortName(List<SbztVO> data){
		// Example: rows A and B share item code X, and row C has code Y. A gets id 1, B gets id ""
		// and its name becomes "&nbsp;1) " followed by B's name, and C gets id 2. When the outer
		// loop reaches B, the "&nbsp;" prefix makes it skip B, so sub-items are never numbered
		// twice.
		if(data==null || data.isEmpty()) return;
		int id = 1;
		for(int i=0;i<data.size();i++){
			SbztVO ivo = data.get(i);              
			if(!ivo.getSssxmc().startsWith("&nbsp;")){
				ivo.setId(id+"");
				id++;
				int t = 1;
				for(int j=i+1;j<data.size();j++){
					SbztVO jvo = data.get(j);
					if(ivo.getSssxbm().equals(jvo.getSssxbm())){
						jvo.setId("");
						jvo.setSssxmc("&nbsp;"+t+") "+jvo.getSssxmc());
						t++;
					}
				}
			}
		}
	}
	/**
	 * 过滤掉未申报数据-- SbztVO此处存储的是申报信息
	 * @param data
	 */
	private void filterWsb(List<SbztVO> data) {
		if(data==null || data.isEmpty()) return;
		//第一步--过滤掉未申报中已申报过的事项
		l1 : for(int j=data.size()-1;j>=0;j--){
			SbztVO vo = data.get(j);
			String sssxbm = vo.getSssxbm();
			if(vo.getSbztdm().equals("01")){//未申报的可能已经申报过，此时需要过滤掉
				for(SbztVO svo : data){
					if(svo.getSssxbm().equals(sssxbm)
							&&SfzhUtil.sfysb(svo.getSbztdm())){//已申报的
						// The for-each over data is left right after the removal, so its iterator
						// is never advanced on the changed list and no
						// ConcurrentModificationException is thrown.
						data.remove(j);
						continue l1;
					}
				}
			}
		}
		//第二步--过滤掉未申报中的更早的事项未申报数据
		for(int j=data.size()-1;j>=0;j--){
			SbztVO vo = data.get(j);
			String sssxbm = vo.getSssxbm();
			Calendar ca = Calendar.getInstance();
			if(vo.getSssqq()!=null){
				ca.setTime(vo.getSssqq());
			}else{//所属期起为空则跳过该数据
				continue;
			}
			if(!vo.getSbztdm().equals("01")){
				continue;
			}
			for(SbztVO svo : data){
				if(svo.getSssqq()==null){
					continue;
				}
				Calendar tca = Calendar.getInstance();
				tca.setTime(svo.getSssqq());
				if(svo.getSssxbm().equals(sssxbm) 
						&& tca.before(ca)){//比当前的记录时间早，则放弃掉
					data.remove(j);
					break;
				}
			}
		}
		//第三步--过滤掉同一所属期内重复的未申报记录
		for(int j=data.size()-1;j>=0;j--){
			SbztVO vo = data.get(j);
			String sssxbm = vo.getSssxbm();
			if(vo.getSssqq()==null) continue;
			if(!vo.getSbztdm().equals("01")){
				continue;
			}
			for(SbztVO svo : data){
				if(svo.getSssqq()==null){
					continue;
				}
				if(svo.getSssxbm().equals(sssxbm) 
						&& svo.getSssqqStr().equals(vo.getSssqqStr())
						&& svo.getSssqzStr().equals(vo.getSssqzStr())
						&&!svo.getSssqlsh().equals(vo.getSssqlsh())//同一期间另有流水号不同的未申报记录
						&&svo.getSbztdm().equals("01")){
					data.remove(j);
					break;
				}
			}
		}
		
	
		
	}
	public JMNorTable getPagingTable() {
		return pagingTable;
	}
	
	
}
