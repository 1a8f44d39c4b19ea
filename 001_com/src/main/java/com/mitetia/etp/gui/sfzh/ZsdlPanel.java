/*
 * Displays the current user's declaration-status rows in a table that is filled once, when the
 * panel is built. getPageTableData builds the query from the current user, from SfzhPane's
 * template data for mbtype and from the pane's selected authority and period, then calls the
 * service. It then reworks the list in place: voided and declared rows get status labels, unfiled
 * rows that are covered elsewhere are dropped, rows are numbered with sub-items, and amounts are
 * cleared for items that have no matching function module. The table reads each column through the
 * getter name given for it.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 申报状态列表面板
 */
public class ZsdlPanel extends JPanel {
	private static final long serialVersionUID = -4366250094508708866L;

	private JMNorTable pagingTable;

	private SfzhService sfzhService;
	/**
	 * Key passed to SfzhPane.getMbinitData; setMbtype changes it but does not reload the table.
	 */
	private String mbtype;

	public ZsdlPanel(String mbtype) {
		this.mbtype = mbtype;
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		this.setBorder(new EmptyBorder(4,2,2,2));

		pagingTable = new JMNorTable();
		this.sfzhService = SpringBeanManager.sfzhService;
		// sfzhService must be set before this call, because building the table runs the query at
		// once; SfzhPane.sfzhpane must also already exist.
		initPagingTable();

		this.add(pagingTable,BorderLayout.CENTER);
	}

	/**
	 * 初始化表格.
	 */
	private void initPagingTable() {
		//各列的列名
		String[] columns_name={"序号 ","税费基金申报事项","税款所属期起 ","税款所属期止 ","应缴金额(元) ","已缴金额(元) ","状态  ","操作"};
		//各列的渲染器
		Class<?>[] columnsClass={RowCenterRenderer.class, SfzhDefaultRender.class,RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,RowCenterRenderer.class,SfzhSfjjTableCellRender.class};
		//每列取值所用的get方法名，和列一一对应
		String[] getMethodsName={"getId", "getSssxmc","getSssqqStr","getSssqzStr","getBqynse","getYjnse","getSbztmc",""};
		// All the per-column arrays here follow the order of columns_name and must each keep eight
		// entries.
		int[] columnsWidth={40,190,85,85,80,80,70,105};
		int[] columnWidthModel={1,3,1,1,1,1,1,1};
		
		pagingTable.getTable().setRowSelectionAllowed(true);
		List<?> data=this.getPageTableData();
		
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, data);
		pagingTable.setColumnsWidthData(columnsWidth,columnWidthModel);
	}

	/**
	 * 表格中需显示的数据.
	 */
	public List<?> getPageTableData() {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("djxh", CurrentUser.get_Djxh());
		Map<String, Object> mbdata = SfzhPane.getMbinitData(mbtype);
		map.put("zsdlfs", mbdata.get("zsdlfs"));
		map.put("ywlcdm", mbdata.get("ywlcdm"));
		map.put("sssxdm", mbdata.get("sssxdm"));
		map.put("swjgdm", SfzhPane.sfzhpane.getSwjgStr());
		map.put("nsqj", SfzhPane.sfzhpane.getZsqjTimeStr());

		List<SbztVO> data = sfzhService.querySbztData(map);
		// A null or empty result becomes a new empty list, so the steps below and the table model
		// never receive null.
		if(data==null || data.isEmpty()){
			data = new ArrayList<SbztVO>();
		}
		// Rows are relabelled and removed in place, so the returned list is the processed one.
		updateSbztData(data);
		return data;
	}
	public JMNorTable getPagingTable(){
		return this.pagingTable;
	}

	private void updateSbztData(List<SbztVO> data) {
		//作废标志为1的显示为已作废
		for(SbztVO vo : data){
			if(vo.getZfbz().equals("1")){
				vo.setSbztmc("已作废");
			}
		}

		// Filtering comes before sortName so the numbers stay consecutive over the rows that
		// remain, and hideMoney runs last, on those rows only.
		updateFcTdsData(data);
		updateKxsb(data);
		//已申报状态名称
		updateYsbqtxt(data);
		//过滤待申报未申报数据 规则:有相同征收品目的已申报信息未申报数据不显示
		filterWsb(data);
		//事项编号
		sortName(data);
		//设置隐藏金额
		hideMoney(data);

	}

	/**设置隐藏金额*/
	private void hideMoney(List<SbztVO> data) {
		if(data ==null || data.isEmpty()) return ;
		for(int i=0;i<data.size();i++){
			SbztVO ivo = data.get(i);
			boolean hasright = false;
			// If the module list is null or empty, no row has its amounts hidden.
			List<NsrzhYwgnmkdy> gnmkdyList = EtpApp.etpApp.getNsrzhYwgnmkdyList();
			if(gnmkdyList==null || gnmkdyList.isEmpty()){continue;}
			for(NsrzhYwgnmkdy mkdy:gnmkdyList){
				if(mkdy.getGlbm().equals(ivo.getSssxbm())){
					hasright = true;
					break;
				}
			}
			if(!hasright){
				ivo.setBqynse(null);
				ivo.setYjnse("");
			}
		}
	}

	/**为税费事项编号,相同事项的后续行编为子项*/
	private void sortName(List<SbztVO> data) {
		// Only rows not prefixed by "&nbsp;" get a number. Each later row with the same sssxbm
		// gets an empty id and a prefix. For example, three rows of one item become "1", "&nbsp;1)
		// ...", "&nbsp;2) ...".
		if(data ==null || data.isEmpty()) return;
		int id = 1;
		for(int i=0;i<data.size();i++){
			SbztVO ivo = data.get(i);
			if(ivo.getSbztdm().equals("33") && !ivo.getZfbz().equals("1")){//已申报状态
				ivo.setSbztmc("已申报");
			}
			if(!ivo.getSssxmc().startsWith("&nbsp;")){
				ivo.setId(""+(id++));
				// The sub-item counter starts again at 1 for each numbered row.
				int t = 1;
				for(int j=i+1;j<data.size();j++){
					SbztVO jvo = data.get(j);
					// The whole rest of the list is searched, so a later row of the same item that
					// is not adjacent also becomes a sub-item, and its prefix keeps it from being
					// numbered itself.
					if(ivo.getSssxbm().equals(jvo.getSssxbm())){
						jvo.setId("");
						jvo.setSssxmc("&nbsp;"+(t++)+") "+jvo.getSssxmc());
					}
				}
			}
		}
	}

	private void updateFcTdsData(List<SbztVO> data) {
		if(data ==null || data.isEmpty()) return;
	}

	private void updateKxsb(List<SbztVO> data) {
		if(data ==null || data.isEmpty()) return;
	}

	//状态代码为33且未作废的显示为已申报
	private void updateYsbqtxt(List<SbztVO> data) {
		if(data ==null || data.isEmpty()) return;
		for(int i=0;i<data.size();i++){
			SbztVO ivo = data.get(i);
			if(ivo.getSbztdm().equals("33") && !ivo.getZfbz().equals("1")){//已申报状态
				ivo.setSbztmc("已申报");
			}
		}
	}

	//过滤待申报未申报数据 规则:有相同征收品目的已申报信息未申报数据不显示
	private void filterWsb(List<SbztVO> data) {
		if(data ==null || data.isEmpty()) return;
		// Walks from the end so that remove(j) does not shift the indices still to be visited.
		for(int j=data.size()-1;j>=0;j--){
			SbztVO vo = data.get(j);
			String sssxbm = vo.getSssxbm();
			// Only rows with status 01 can be removed; every other row is kept.
			if(vo.getSbztdm().equals("01")){
				for(SbztVO svo : data){
					// A 01 row is dropped when some row of the same item has a declared status
					// according to SfzhUtil.sfysb, with the same nsqxdm and the same period start.
					if(svo.getSssxbm().equals(sssxbm)
							&& SfzhUtil.sfysb(svo.getSbztdm())
							&& svo.getNsqxdm().equals(vo.getNsqxdm())
							&& svo.getSssqqStr().equals(vo.getSssqqStr())){

						data.remove(j);
						break;
					}
				}
			}
		}
		//相同事项存在更早所属期时，过滤未申报数据
		for(int j=data.size()-1;j>=0;j--){
			SbztVO vo = data.get(j);
			// Rows without a period start are never removed in this pass and never count as
			// earlier.
			if(vo.getSssqq()==null){continue;}
			String sssxbm = vo.getSssxbm();
			Calendar ca = Calendar.getInstance();
			ca.setTime(vo.getSssqq());
			if(vo.getSbztdm().equals("01")){

				for(SbztVO svo : data){
					if(svo.getSssqq()==null){continue;}
					Calendar tca = Calendar.getInstance();
					tca.setTime(svo.getSssqq());
					// Example: two rows of one item and nsqxdm start in January and April. The
					// April row finds the January row, of any status, earlier and is removed,
					// while the January row finds nothing earlier and stays.
					if(svo.getSssxbm().equals(sssxbm)
							&& tca.before(ca)
							&& svo.getNsqxdm().equals(vo.getNsqxdm())){

						data.remove(j);
						break;
					}
				}
			}
		}
		//相同事项、相同所属期的多条未申报数据只保留一条
		for(int j=data.size()-1;j>=0;j--){
			SbztVO vo = data.get(j);
			String sssxbm = vo.getSssxbm();
			if(vo.getSbztdm().equals("01")){

				for(SbztVO svo : data){
					if(svo.getSssxbm().equals(sssxbm)
							&& svo.getSssqqStr().equals(vo.getSssqqStr())
							&& svo.getSssqzStr().equals(vo.getSssqzStr())
							&& !svo.getSssqlsh().equals(vo.getSssqlsh())
							&& svo.getSbztdm().equals("01")
							&& svo.getNsqxdm().equals(vo.getNsqxdm())){

						data.remove(j);
						break;
					}
				}
			}
		}
	}
	public String getMbtype() {
		return mbtype;
	}

	public void setMbtype(String mbtype) {
		this.mbtype = mbtype;
	}
}
