/*
 * Shows the declaration details for one business serial number. The first tab stacks a declaration
 * table over a voucher-detail table, and the second tab holds a GlywBszjPanel. initUI is called
 * first: it resets the tabs, empties the tables and returns false when the Id is already loaded.
 * updateData then loads the local vouchers, syncing the declaration status first if none are
 * found. It resets the row lists, and queryData fetches a reply XML through SwgjTb.
 * getNssbDataList parses that reply into the three row lists, and updateData finally pushes them
 * into the tables.
 */
package com.mitetia.etp.gui.swgj.bszj;

import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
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

import javax.swing.JPanel;

public class NssbxxyPanel extends BszjMxPanel {

	private static final long serialVersionUID = -3675012754662702957L;
	public JMNorTable pzmxTable; //凭证明细表格
	public JMNorTable nssbsxTable; //纳税申报事项表格
	private JCTabbedPane tabPane;
	private GlywBszjPanel glywbszjTable;//关联业务办税足迹的表
	private List<NssbsxVo> nssbsxVos;
	private List<PzmxVo> pzmxVos;
	/**
	 * Set by updateData and compared by initUI. A null Id never matches.
	 */
	private String id_now;  //记录当前的一级表格的id值,以防止不断的查询
	PzManageService pzManageService ;
	/**
	 * Paired with the parsed declaration rows by index, not by any key.
	 */
	List<Pzxx> pzxxList = null;
	
	public NssbxxyPanel() {
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		this.add(tabPane, BorderLayout.CENTER);
		
		JPanel nssbsxPanel = new JPanel(new BorderLayout(1,1));
		nssbsxPanel.add(getNssbsxTable(),BorderLayout.NORTH);
		nssbsxPanel.add(getPzmxTable(),BorderLayout.CENTER); //凭证明细表格
		tabPane.add("纳税申报详细信息",nssbsxPanel);
		this.glywbszjTable = new GlywBszjPanel();
		tabPane.add("关联业务办税足迹",glywbszjTable);
		// Read once here. A later change to the static field is not seen by this panel.
		pzManageService = SpringBeanManager.pzManageService;
	}
	
	private JMNorTable getNssbsxTable() {
		nssbsxTable = new JMNorTable();
		String[] columns_name = {
				"申报日期 ",
				"应征凭证序号",
				"申报表",
				"申报方式",
				"申报表状态",
				"更正情况",
				"凭证",
				"隐藏的凭证信息"
		};
		Class[] columnsClass = {
				RowCenterBorderRenderer.class,  //申报日期
				RowCenterBorderRenderer.class, //应征凭证序号
				RowCenterBorderRenderer.class, //申报表种类
				RowCenterBorderRenderer.class, //申报方式
				RowCenterBorderRenderer.class, //申报表状态
				RowCenterBorderRenderer.class, //是否有错误更正
				JSbsxButtonRender.class, //查看凭证按钮列
				RowCenterBorderRenderer.class //代表Pzxx
		};
		// Column 6 gets no getter (null), and column 7 reads the row's Pzxx, so each button row
		// carries its voucher in a hidden cell.
		String[] getMethodsName = new String[8];
		getMethodsName[0] = "getSbrq";
		getMethodsName[1] = "getYzpzxh";
		getMethodsName[2] = "getYzpzzl_mc";
		getMethodsName[3] = "getSbfs_dm";
		getMethodsName[4] = "getSbzt";
		getMethodsName[5] = "getSfycwgz"; 
		
		// 隐藏列保存凭证信息，供查看凭证按钮使用
		getMethodsName[7] = "getPzxx"; 
		
		nssbsxTable.getTable().setRowSelectionAllowed(true);
		nssbsxTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<NssbsxVo>());
		
		int[] columnsWidth = new int[8];
		columnsWidth[0] = 80;
		columnsWidth[1] = 120;
		columnsWidth[2] = 150;
		columnsWidth[3] = 80;
		columnsWidth[4] = 100;
		columnsWidth[5] = 90;
		columnsWidth[6] = 80;
		
		// Columns 1 and 2 are left at 0 and keep their widths of 120 and 150.
		int[] columnsWidthModel = new int[8];
		columnsWidthModel[0] = 1;
		columnsWidthModel[3] = 1;
		columnsWidthModel[4] = 1;
		columnsWidthModel[5] = 1;
		columnsWidthModel[6] = 1;
		columnsWidthModel[7] = 1;
		
		
		nssbsxTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		
		// Fixes the top table at 90 pixels high, so the voucher-detail table in CENTER takes the
		// rest of the height.
		nssbsxTable.setPreferredSize(new Dimension(-1, 90));
		return nssbsxTable;
	}
	
	//纳税申报列表的title名字为凭证明细
	private JMNorTable getPzmxTable(){
		pzmxTable = new JMNorTable();
		String[] columns_name = {
				"序号 ",
				"所属期起",
				"所属期止",
				"征收项目 ",
				"征收品目",
				"征收子目",
				"应纳税额",
				"已缴税额",
				"减免税额",
				"应补退税额"
		};
		Class[] columnsClass = {
				RowCenterBorderRenderer.class,  //序号
				RowCenterBorderRenderer.class, //所属期起
				RowCenterBorderRenderer.class, //所属期止
				RowCenterBorderRenderer.class,  //征收项目
				RowCenterBorderRenderer.class, //征收品目
				RowCenterBorderRenderer.class, //征收子目
				RowCenterBorderRenderer.class, //应纳税额
				RowCenterBorderRenderer.class, //已缴税额
				RowCenterBorderRenderer.class, //减免税额
				RowCenterBorderRenderer.class //应补退税额
		};
		String[] getMethodsName = {
				"getPzmxxh",
				"getSkssqq",
				"getSkssqz",
				"getZsxm",
				"getZspm",
				"getZszm",
				"getYnse",
				"getYjse",
				"getJmse",
				"getYbtse"
		};
		pzmxTable.getTable().setRowSelectionAllowed(true);
		pzmxTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<PzmxVo>());
		
		// There are ten widths, one for each of the ten columns above, in the same order.
		int[] columnsWidth = {50,80,80,50,50,50,70,70,70,70};
		int[] columnsWidthModel = new int[10];
		columnsWidthModel[0] = 1;
		columnsWidthModel[1] = 1;
		columnsWidthModel[2] = 1;
		columnsWidthModel[6] = 1;
		columnsWidthModel[7] = 1;
		columnsWidthModel[8] = 1;
		columnsWidthModel[9] = 1;
		
		pzmxTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		pzmxTable.setPreferredSize(new Dimension(-1,-1));
		return pzmxTable;
	}

	@Override
	public JCMessageBox updateData(String ywlsh, String Id) {
		/* 
		 * 根据业务流水号查询凭证信息，本地没有时先同步申报状态再查询
		 */
		Pzxx pzxx = new Pzxx();
		pzxx.setFlbm("A06");
		pzxx.setPzxh(ywlsh);
		// The first lookup is keyed by the business serial number used as pzxh, under category
		// A06.
		pzxxList = pzManageService.queryPzxx(pzxx,"A06", "%");
		if(pzxxList == null || pzxxList.isEmpty()){
			// The query runs a second time only when the sync reports success. Otherwise pzxxList
			// stays null or empty, and no row gets a Pzxx.
			if(SfzhSjtb.tbSbzt("", CurrentUser.getDjxhs(), ywlsh)){
				pzxxList = pzManageService.queryPzxx(pzxx,"A06", "%");
			}
		}
		// This is set before the query, so a later initUI with the same Id returns false even if
		// this load found nothing.
		this.id_now = Id;
		// Fresh lists stop the previous record's rows from showing if queryData never reaches the
		// parser.
		this.nssbsxVos = new ArrayList<NssbsxVo>();
		this.pzmxVos = new ArrayList<PzmxVo>();
		// Emptied here because getData only runs inside a successful parse. Without this,
		// updateData below would show the previous record's related rows.
		glywbszjTable.clearData();
		queryData(ywlsh, Id);
		// If the query call fails, these lists stay empty for this load.
		pzmxTable.setPageData(this.pzmxVos);
		// The fields must be read after queryData returns, because getNssbDataList replaces them
		// with new lists.
		nssbsxTable.setPageData(this.nssbsxVos);
		
		// 关联业务办税轨迹
		glywbszjTable.updateData();

		// Always returns null.
		return null;
	}
	@Override
	public JCMessageBox queryData(String ywlsh,String Id) {
		Map<String, String> paramMap = new HashMap<String,String>();
		paramMap.put("ywlsh", ywlsh);
		paramMap.put("id",Id); 
		paramMap.put("ywlx", "2"); //业务类型
		// The reply XML is parsed only when the query reports success. Otherwise the lists stay as
		// updateData reset them.
		if(SwgjTb.getInstance().querySwgjData(paramMap)){
			// The reply is read from the same singleton right after its query, so this depends on
			// the instance keeping the last reply.
			getNssbDataList(SwgjTb.getInstance().getReturnXml());
		}
		return null;
	}
	
	@Override
	public boolean initUI(String ywlsh,String Id) {
		// Switches to the first tab on every call, even when the Id matches and nothing is
		// reloaded.
		tabPane.setSelectedIndex(0);
		if(Id!=null && Id.equals(id_now)){
			return false;
		}
		// 更新数据之前先清空明细表格
		this.pzmxTable.setPageData(new ArrayList<PzmxVo>());
		// 更新数据之前先清空纳税申报表格
		this.nssbsxTable.setPageData(new ArrayList<NssbsxVo>());
		this.glywbszjTable.clearData();
		return true;
	}
	
	@SuppressWarnings("unchecked")
	private void getNssbDataList(String XML){
		try{
			// 获取纳税申报信息
			List<VtdSelectResultWrapper> nssb_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(XML,
					"/tirippackage/returntype/body/nssb_item");
				
				nssbsxVos=new ArrayList<NssbsxVo>();
				for (int i=0;i<nssb_rst.size();i++){
					VtdSelectResultWrapper temp = nssb_rst.get(i);
					NssbsxVo vo = new NssbsxVo();
					String sbrq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/nssb_item/sbrq");
					String yzpzxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/nssb_item/yzpzxh");
					String yzpzzl_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/nssb_item/yzpzzl_dm");
					String yzpzzl_mc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/nssb_item/yzpzzl_mc");
					String sbfs_dm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/nssb_item/sbfs_dm");
					String sbzt = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/nssb_item/sbzt");
					 String sfycwgz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
								"/nssb_item/sfycwgz");
					 
					 vo.setSbfs_dm(sbfs_dm);
					 vo.setSbrq(sbrq);
					 vo.setSfycwgz(sfycwgz);
						// 更新状态
						if("0".equals(sbzt)){
							vo.setSbzt("失败");
						}else if("1".equals(sbzt)){
							vo.setSbzt("成功");
						}else if("2".equals(sbzt)){
							vo.setSbzt("更正");
							vo.setSfycwgz("是");
						}else if("3".equals(sbzt)){
							vo.setSbzt("缴款");
						}
					 vo.setYzpzxh(yzpzxh);
					 vo.setYzpzzl_dm(yzpzzl_dm);
					 vo.setYzpzzl_mc(yzpzzl_mc);
					 
					 // With three nssb items and two vouchers, rows 0 and 1 get vouchers 0 and 1,
					 // and row 2 gets none.
					 if(pzxxList != null && pzxxList.size()>i){
						 vo.setPzxx(pzxxList.get(i));
					 }
					 
					 nssbsxVos.add(vo);
				}
			
			// 获取凭证明细信息
			List<VtdSelectResultWrapper> sbxx_rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(XML,
					"/tirippackage/returntype/body/sbxx_item");
				
				pzmxVos=new ArrayList<PzmxVo>();
				for (VtdSelectResultWrapper temp : sbxx_rst){
					PzmxVo vo = new PzmxVo();
					String pzmxxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/pzmxxh");
					String skssqq = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/skssqq");
					String skssqz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/skssqz");
					String zsxmmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/zsxmmc");
					String zspmmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/zspmmc");
					String zszmmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/zszmmc");
					String ynse = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/ynse");
					String yjse = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/yjse");
					String ybtse = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/ybtse");
					String jmse = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sbxx_item/jmse");
					vo.setJmse(jmse);
					vo.setPzmxxh(pzmxxh);
					vo.setSkssqq(skssqq);
					vo.setSkssqz(skssqz);
					vo.setYbtse(ybtse);
					vo.setYjse(yjse);
					vo.setYnse(ynse);
					// The XML name fields (zspmmc, zszmmc, zsxmmc) go into the shorter fields that
					// the table's getters read.
					vo.setZspm(zspmmc);
					vo.setZszm(zszmmc);
					vo.setZsxm(zsxmmc);
					pzmxVos.add(vo);
				}
			
			//处理关联业务办税轨迹
			glywbszjTable.getData(XML);
				
			
		}catch (Exception e){
			// Any rows added before the failure are kept and shown by updateData.
			e.printStackTrace();
		}
	}
}
