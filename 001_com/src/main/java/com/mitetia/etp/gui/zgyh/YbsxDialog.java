/*
 * Shows a dialog with ten toggle buttons on the left, each tied to a fixed list of items that is
 * loaded into the table in the centre when that button is selected. Before building anything, the
 * constructor copies five authority and region fields from the user info into CurrentUser's static
 * setters. initUI builds the table before the button menu, because building the menu clicks the
 * first button, and that click already fills the table. Each button's action command has the form
 * "YBSX-n", and itemStateChanged uses n to choose which list-building method supplies the rows.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCToggleButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * 一般事项办理展示窗口
 * 
 *
 */
public class YbsxDialog extends JCDialog implements ItemListener{
	private static final long serialVersionUID = -6918298838985949309L;
	private JButtonMenu buttonMenu;
	private JCToggleButton[] sxBut;
	private JMNorTable tablePane;
	/**
	 * Holds the most recently constructed dialog; it is assigned in the constructor before the UI
	 * is built.
	 */
	public static YbsxDialog ybsxDialog = null;

	public YbsxDialog(ZgyhPane pane,YhglInfoVO yhxxInfoVO) {
		super(pane.getEtpApp().getMainFrame(), "一般事项办理");
		
		// These are static setters, so the values stay on CurrentUser after the dialog closes and
		// replace whatever an earlier dialog set.
		CurrentUser.set_Gljgdm(yhxxInfoVO.getGljg_dm());
		CurrentUser.set_Gljg(yhxxInfoVO.getGljgmc());
		CurrentUser.set_Zsjgdm(yhxxInfoVO.getZsjg_dm());
		CurrentUser.set_Zsjg(yhxxInfoVO.getZsjgmc());
		CurrentUser.set_hdXzqhdm(yhxxInfoVO.getXzqh_dm());

		setResizable(false);
		ybsxDialog=this;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(new Dimension(600,500));
		setLocationRelativeTo(getOwner());
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		getContentPane().setLayout(new BorderLayout());
		// Must run before setVisible so both panes are in place the first time the dialog is
		// shown.
		initUI();
		setVisible(true);
	}
	
	public void initUI(){
		// The order matters: initWestPane clicks the first button, and that click calls
		// setPageData on tablePane, so tablePane must already exist.
		initCenterPane();
		initWestPane();
		add(buttonMenu, BorderLayout.WEST);
		add(tablePane, BorderLayout.CENTER);
	}
	
	private void initWestPane(){
		buttonMenu=new JButtonMenu();
		String[] names =new String[]{"资产损失（清单申报）","资产损失（专项申报）","跨地区经营总分机构",
				"重组一般性税务处理事项","重组特殊性税务处理事项","房地产开发企业成本对象","境外所得共同支出分摊比例","税前扣除","清算","政策性搬迁"};
		// The names, icons and actions arrays are parallel, with ten entries each, and index n in
		// each array describes the same button.
		String[] icons = new String[]{"","","","","","","","","",""};
		// The number after the dash is the case value in itemStateChanged. For example, "YBSX-3"
		// splits into ["YBSX","3"], which selects case 3 and getCzybxData, matching names[3]
		// "重组一般性税务处理事项".
		final String[] actions=new String[]{"YBSX-0","YBSX-1","YBSX-2","YBSX-3","YBSX-4","YBSX-5","YBSX-6","YBSX-7","YBSX-8","YBSX-9"};
		// Sized from names, so there is one slot per label. sxBut[0] is used right after
		// setButtonMenuModel, so the array must hold buttons by then.
		sxBut = new JCToggleButton[names.length];
		
		buttonMenu.setButtonMenuModel(sxBut,names,icons,this,actions);
		buttonMenu.setButtonMenuWidth(180);
		buttonMenu.setButtonHeight(35);
		// Selects the first button so the dialog opens with the 资产损失（清单申报） rows already shown.
		sxBut[0].doClick();
	}
	
	public void initCenterPane(){
		this.tablePane=new JMNorTable();
		initFdckfPane();
	}

	private void initFdckfPane() {
		String[] columns_name = new String[]{"序号  ","事项名称  ","操作  "};
		Class[] columnsClass = new Class[]{RowCenterRenderer.class, RowRenderer.class, YbsxTableCellRender.class};
		// Getter names for the three columns, in column order. Each row is an NsrzhYwgnmkdy.
		String[] getMethodsName = new String[]{"getId","getGlmc","getCz"};
		
		tablePane.getTable().setRowHeight(40);//设置行距
		tablePane.getTable().setRowSelectionAllowed(true);//设置显示表格行
		
		// The model starts with no data; rows arrive only through setPageData when a button is
		// selected.
		tablePane.setTableModel(columns_name,columnsClass, getMethodsName, null);
		int[] columnsWidth = new int[]{35,200,90};
		// One entry per column, in the same order as columnsWidth.
		int[] columnWidthModel = new int[]{1,0,1};
		
		tablePane.setColumnsWidthData(columnsWidth, columnWidthModel);
		// Removing the row sorter keeps the rows in list order, so the 序号 values read 1, 2, 3…
		// downward.
		tablePane.getTable().setRowSorter(null);
	}
	
	//房地产开发企业成本对象
	private List<NsrzhYwgnmkdy> getFdckfData(){
		// Every list builder returns a new list on each call. The first constructor argument is a
		// running number as a string, starting at "1" in each list.
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","房地产开发企业成本对象","SXA031013037"));
		return list;
	}
	
	private List<NsrzhYwgnmkdy> getJwsdgtzcData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","境外所得共同支出分摊比例","SXA031013038"));
		return list;
	}
	
	private List<NsrzhYwgnmkdy> getQsData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","清算","SXA031013043"));
		return list;
	}
	
	private List<NsrzhYwgnmkdy> getKdqjyData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","分配表确认","SXA031013026"));
		list.add(new NsrzhYwgnmkdy("2","基本信息","SXA031013025"));
		return list;
	}
	
	private List<NsrzhYwgnmkdy> getSqkcData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","对非金融机构的利息支出","SXA031013040"));
		list.add(new NsrzhYwgnmkdy("2","手续费及佣金","SXA031013039"));
		list.add(new NsrzhYwgnmkdy("3","以前年度应扣未扣支出","SXA031013042"));
		list.add(new NsrzhYwgnmkdy("4","中小企业信用担保机构有关准备金","SXA031013041"));
		return list;	
	}
	
	private List<NsrzhYwgnmkdy> getZcxbqData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","政策性搬迁（开始）","SXA031013044"));
		list.add(new NsrzhYwgnmkdy("2","政策性搬迁（完成）","SXA031013045"));
		return list;
	}
	private List<NsrzhYwgnmkdy> getCztsxData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","分立备案","SXA031013035"));
		list.add(new NsrzhYwgnmkdy("2","股权收购备案","SXA031013032"));
		list.add(new NsrzhYwgnmkdy("3","合并备案","SXA031013034"));
		list.add(new NsrzhYwgnmkdy("4","居民企业以其拥有的资产或股权向其100%直接控股的非居民企业进行投资备案","SXA031013036"));
		list.add(new NsrzhYwgnmkdy("5","债权转股权备案","SXA031013031"));
		list.add(new NsrzhYwgnmkdy("6","债务重组所得要求在5个纳税年度的期间内，均匀计入各年度应纳税所得额备案","SXA031013030"));
		list.add(new NsrzhYwgnmkdy("7","资产收购备案","SXA031013033"));
		return list;
	}
	private List<NsrzhYwgnmkdy> getCzybxData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","企业由法人转变为个人独资企业、合伙企业等非法人组织，或将登记注册地转移至中华人民共和国境外（包括港澳台地区）","SXA031013027"));
		list.add(new NsrzhYwgnmkdy("2","一般性税务处理-企业分立","SXA031013029"));
		list.add(new NsrzhYwgnmkdy("3","一般性税务处理-企业合并","SXA031013028"));
		return list;
	}
	private List<NsrzhYwgnmkdy> getZcsxqdsbData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		list.add(new NsrzhYwgnmkdy("1","清单申报","SXA031013001"));
		return list;
	}
	private List<NsrzhYwgnmkdy> getZcsxzxsbData(){
		List<NsrzhYwgnmkdy> list = new ArrayList<NsrzhYwgnmkdy>();
		// This list feeds case 1. At 23 rows it is the longest category; the others hold one to
		// seven rows.
		list.add(new NsrzhYwgnmkdy("1","被盗伐、被盗、丢失而产生的生物资产损失","SXA031013017"));
		list.add(new NsrzhYwgnmkdy("2","存货报废、毁损或变质损失","SXA031013006"));
		list.add(new NsrzhYwgnmkdy("3","存货被盗损失","SXA031013007"));
		list.add(new NsrzhYwgnmkdy("4","存货盘亏损失","SXA031013005"));
		list.add(new NsrzhYwgnmkdy("5","存款损失","SXA031013003"));
		list.add(new NsrzhYwgnmkdy("6","工程物资报废、毁损或变质损失","SXA031013013"));
		list.add(new NsrzhYwgnmkdy("7","工程物资被盗损失","SXA031013014"));
		list.add(new NsrzhYwgnmkdy("8","工程物资盘亏损失","SXA031013012"));
		list.add(new NsrzhYwgnmkdy("9","股权性投资损失、委托贷款损失、委托理财损失","SXA031013021"));
		list.add(new NsrzhYwgnmkdy("10","固定资产报废、毁损损失","SXA031013009"));
		list.add(new NsrzhYwgnmkdy("11","固定资产被盗损失","SXA031013010"));
		list.add(new NsrzhYwgnmkdy("12","固定资产盘亏、丢失损失","SXA031013008"));
		list.add(new NsrzhYwgnmkdy("13","坏账损失","SXA031013004"));
		list.add(new NsrzhYwgnmkdy("14","企业因内部控制制度不健全、不规范或因业务创新但政策不明确、不配套等原因形成的损失","SXA031013023"));
		list.add(new NsrzhYwgnmkdy("15","企业因刑事案件形成的，或经公安机关立案侦查两年以上仍未追回的损失","SXA031013024"));
		list.add(new NsrzhYwgnmkdy("16","企业资产捆绑（打包），出售的损失","SXA031013022"));
		list.add(new NsrzhYwgnmkdy("17","生物资产盘亏损失","SXA031013015"));
		list.add(new NsrzhYwgnmkdy("18","未能按期赎回抵押物，使抵押物被拍卖或变卖的损失","SXA031013018"));
		list.add(new NsrzhYwgnmkdy("19","无形资产损失","SXA031013019"));
		list.add(new NsrzhYwgnmkdy("20","现金损失","SXA031013002"));
		list.add(new NsrzhYwgnmkdy("21","因森林病虫害、疫情、死亡而产生的生物资产损失","SXA031013016"));
		list.add(new NsrzhYwgnmkdy("22","在建工程停建、报废损失","SXA031013011"));
		list.add(new NsrzhYwgnmkdy("23","债权投资损失","SXA031013020"));
		return list;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so a button losing its selection does not reload the
		// table; only the newly selected button's event does.
		if(e.getStateChange()==ItemEvent.SELECTED)
		{
			// The action command is split on "-", so "YBSX-7" gives cmd[0] "YBSX" and cmd[1] "7".
			String[] cmd=((JCToggleButton)e.getSource()).getActionCommand().split("-");

			// Commands with any other prefix leave the table unchanged.
			if(cmd[0].equals("YBSX"))
			{
				// A suffix that is not numeric makes Integer.valueOf throw NumberFormatException.
				// A number outside 0 to 9 matches no case, so the current rows stay.
				int index=Integer.valueOf(cmd[1]);
				
				// Case n loads the list that matches names[n]. For example, 7 loads the four 税前扣除
				// rows from getSqkcData.
				switch(index){
					case 0:tablePane.setPageData(getZcsxqdsbData());
							break;
					case 1:tablePane.setPageData(getZcsxzxsbData());
							break;
					case 2:tablePane.setPageData(getKdqjyData());
							break;
					case 3:tablePane.setPageData(getCzybxData());
							break;
					case 4:tablePane.setPageData(getCztsxData());
							break;
					case 5:tablePane.setPageData(getFdckfData());
							break;
					case 6:tablePane.setPageData(getJwsdgtzcData());
							break;
					case 7:tablePane.setPageData(getSqkcData());
							break;
					case 8:tablePane.setPageData(getQsData());
							break;
					case 9:tablePane.setPageData(getZcxbqData());
							break;
				}
			} 
		} 
	}
}
