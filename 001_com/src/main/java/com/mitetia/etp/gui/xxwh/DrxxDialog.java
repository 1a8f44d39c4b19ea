/*
 * A modal dialog for importing employee records. It has a toolbar with row and Excel-import
 * buttons, two paged tables (domestic staff on tab 0, foreign staff on tab 1) and a bottom bar
 * with check, export-errors and save buttons. Every button sends its action command string to one
 * DrxxMgr. The dialog holds the row lists gnList, gwList and cwList, which other classes reach
 * through getters, and it keeps the last selected row of each table in gnxgdata and gwxgdata. Most
 * public lookups branch on the selected tab index, so they act only on the table being shown.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DrxxDialog extends JCDialog{

	private static final long serialVersionUID = -2243360360161902665L;
	/**
	 * Owning pane; its getFrame() supplies the window that owns this dialog.
	 */
	private XxwhPane frame;
	private DrxxMgr mgr;
	private JImagePane topPane;
	private JImagePane butPane;
	private JMButton drBut;
	private JCButton dkBut;
	private JCButton jyBut;
	private JCButton dcBut;
	private JCButton tjBut;// 添加
	private JCButton xgBut;// 修改
	private JCButton scBut;// 删除
	private JCTextField cxxmText;
	private JMapComboBox cxzjlxCom;
	private JCTextField cxzjhmText;
	private JCTabbedPane tabPane;
	private JMPageTable gnTable;
	private JMPageTable gwTable;
	/**
	 * Last row selected in the domestic table; it is only overwritten on a new selection, so it
	 * keeps its old value when the selection is cleared.
	 */
	private YgxxVO gnxgdata = null;
	private YgxxVO gwxgdata = null;
	/**
	 * Backing lists that queryListByYgxx and checkYgxxExist search; gwList is used for tab 1 and
	 * gnList for tab 0.
	 */
	private List<YgxxVO> gnList;
	private List<YgxxVO> gwList;
	private List<CwxxVO> cwList;
	private JyxxDialog jyxxPane = null;

	public DrxxDialog(XxwhPane frame) {
		super(frame.getFrame(), "导入员工信息");
		this.frame = frame;
		// Being modal, the setVisible(true) call at the end of the constructor blocks until the
		// dialog is closed.
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setSize(new Dimension(800, 565));
		this.setLocationRelativeTo(this.getOwner());
		this.gnList = new ArrayList<YgxxVO>();
		this.gwList = new ArrayList<YgxxVO>();
		this.cwList=new ArrayList<CwxxVO>();
		
		// The manager is created before the buttons exist and is attached to them in
		// initButAction.
		mgr = new DrxxMgr(this);
		jyxxPane = new JyxxDialog(this);

		topPane = new JImagePane();
		tabPane = new JCTabbedPane();
		butPane = new JImagePane();
		butPane.setBackground(new Color(255, 255, 255, 210));

		initTopPane();
		initTabPane();
		initButPane();

		this.add(topPane, BorderLayout.NORTH);
		this.add(tabPane, BorderLayout.CENTER);
		this.add(butPane, BorderLayout.SOUTH);

		// Must run after the three init methods above, because the buttons it wires are created
		// there and would still be null before.
		initButAction();

		// Kept last so every component and listener exists before the modal dialog starts
		// blocking.
		this.setVisible(true);
	}

	private void initTopPane() {
		// One row with any number of columns, so the single menu bar fills the whole top area.
		topPane.setLayout(new GridLayout(1, 0));
		topPane.setBackground(new Color(255, 255, 255, 210));

		initMenuBar();
	}

	private void initMenuBar() {
		JPanel menuBar = new JPanel();
		menuBar.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));

		// 按钮大小
		Dimension sizeD = new Dimension(50, 25);
		// 新增
		tjBut = new JCButton("添加行");
		tjBut.setPreferredSize(sizeD);
		// 修改
		xgBut = new JCButton("修改行");
		xgBut.setPreferredSize(sizeD);
		// 删除
		scBut = new JCButton("删除行");
		scBut.setPreferredSize(sizeD);
		// 导入excel
		dkBut = new JCButton("导入excel");
		dkBut.setPreferredSize(new Dimension(70, 25));
		
		menuBar.add(tjBut, "Start");
		menuBar.add(xgBut, "Start");
		menuBar.add(scBut, "Start");
		menuBar.add(dkBut, "Start");
		
		//提醒信息
		JCLabel tsxx = new JCLabel("提醒：国内员工身份证号码为15位的系统会自动转为18位！");
		tsxx.setForeground(Color.RED);
		menuBar.add(tsxx, "End");

		topPane.add(menuBar);
	}

	private void initTabPane() {
		initGnTablePane();
		initGwTablePane();
		tabPane.add("国内人员信息", gnTable);
		tabPane.add("国外人员信息", gwTable);
	}

	private void initButPane() {
		butPane.setLayout(new LineLayout(5, 10, 0, 0));
		butPane.setBorder(new EmptyBorder(0, 2, 2, 2));

		// 导出
		dcBut = new JCButton("导出错误记录");
		// Hidden at first; other code can reach it through getDcBut and show it.
		dcBut.setVisible(false);
		dcBut.setPreferredSize(new Dimension(90, 25));
		// 校验
		jyBut = new JCButton("校验");
		jyBut.setPreferredSize(new Dimension(70, 25));
		// 导入
		drBut = new JMButton("保存");
		drBut.setPreferredSize(new Dimension(70, 25));

		butPane.add(jyBut, "Start");
		butPane.add(dcBut, "Start");
		butPane.add(drBut, "End");
		// Users whose type is "1" never see the save button; putting the literal first avoids a
		// NullPointerException when the type is null.
		if("1".equals(CurrentUser.getVtype())){
			drBut.setVisible(false);
		}

	}

	private void initGnTablePane() {
		gnTable = new JMPageTable();
		gnTable.setRefreshVisible(false);
		gnTable.getTable().setRowHeight(36);
		gnTable.getTable().setRowSelectionAllowed(true);

		String[] columns_name = { "序号  ", "登记状态  ", "证件类型  ", "证件号码  ","纳税人姓名  ", "性别  ","用工方式  ","工资收入是否采用年薪制   ","职务  ","职业  ","入职日期  ", "纳税凭证送达方式  ","通讯地址   ","邮政编码  ","联系电话  "};
		// Every column class is left null.
		Class[] columnsClass = new Class[15];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = null;
		}
		// Paired by index with columns_name and columnsWidth, so all three arrays must keep 15
		// entries in the same order.
		String[] getMethodsName = { "getId", "getZhdjzt_mc", "getSfzmlb_mc", "getSfzmhm","getXm", "getXb","getYgfs_mc", "getNxz","getZw_mc","getZy_mc","getRz_rq","getPzsdfs_mc","getTx_dz","getYzbm","getLx_dh" };
		int[] columnsWidth = { 4,4,8,14,10,4,8,10,8,8,8,10,10,8,10};

		gnTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		gnTable.setColumnsWidthData(columnsWidth, null);
		initGnTableAction();
		// Minimum widths are set after the model exists: 35 for the row-number column, 80 for the
		// rest.
		for (int i = 0; i < columnsClass.length; i++) {
			if(i==0){
				gnTable.getTable().getColumnModel().getColumn(i).setMinWidth(35);
			}else{
				gnTable.getTable().getColumnModel().getColumn(i).setMinWidth(80);
			}
		}
	}
	
	//获得选中行gnxgdata
	private void initGnTableAction(){
		// Keeps gnxgdata in step with the selection; a row of -1 means nothing is selected, and
		// that case is skipped.
		gnTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				int row=gnTable.getTable().getSelectedRow();
				if(row>=0){
					gnxgdata = (YgxxVO) gnTable.getModel().getSelectedRowData();
				}
			}
		});
		gnTable.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				// The double-click opens the edit dialog on gnxgdata, which the selection listener
				// has already updated on the first click.
				if (e.getClickCount() == 2) {
					if(gnTable.getTable().getSelectedRow()>=0){
						new ModifyDialog(DrxxDialog.this,"修改",gnxgdata);
					}
				}
			}
		});
	}
	

	private void initGwTablePane() {
		gwTable = new JMPageTable();
		gwTable.setRefreshVisible(false);
		gwTable.getTable().setRowHeight(36);
		gwTable.getTable().setRowSelectionAllowed(true);

		String[] columns_name = { "序号  ", "登记状态  ", "证件类型  ", "证件号码  ",
				"纳税人姓名(中文)  ", "纳税人姓名(英文)  ", "性别  ", "出生年月日  ",
				"国籍/地区  ", "何国/地区税收居民  ", "境内是否有居所  ", "工资收入是否采用年薪制  ",
				"职务  ", "职务  ", "纳税凭证送达方式  ", "境外住址通讯地址  ",
				"境外服务单位  ", "境内通讯地址  ", "邮政编码  ", "联系电话  ",
				"入职日期  " };
		// Foreign table columns: the names, getters and widths arrays each hold 21 entries and
		// must stay aligned by index.
		Class[] columnsClass = new Class[21];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = null;
		}
		String[] getMethodsName = { "getId", "getZhdjzt_mc", "getSfzmlb_mc",
				"getSfzmhm", "getXm", "getXm_e", "getXb", "getCs_rq",
				"getGjdq_mc", "getSsgjdq_mc", "getSfjs", "getNxz", "getZw_mc",
				"getZy_mc", "getPzsdfs_mc", "getJwzz_dz", "getJwfwdw",
				"getTx_dz", "getYzbm", "getLx_dh", "getRz_rq" };
		int[] columnsWidth = { 4, 4, 8, 14, 10, 10, 4, 8, 10, 10, 10, 10,
				8, 8, 10, 10, 10, 10,8, 10,8};

		gwTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		gwTable.setColumnsWidthData(columnsWidth, null);
		
		initGwTableAction();
		for (int i = 0; i < columnsClass.length; i++) {
			if(i==0){
				gwTable.getTable().getColumnModel().getColumn(i).setMinWidth(35);
			}else{
				// Foreign columns get a wider minimum (100) than domestic ones, except the
				// row-number column.
				gwTable.getTable().getColumnModel().getColumn(i).setMinWidth(100);
			}
		}
	}

	//获得选中行gwxgdata
	private void initGwTableAction(){
		// Same selection tracking as the domestic table, but it writes to gwxgdata.
		gwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				int row=gwTable.getTable().getSelectedRow();
				if(row>=0){
					gwxgdata = (YgxxVO) gwTable.getModel().getSelectedRowData();
				}
			}
		});
		gwTable.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if(gwTable.getTable().getSelectedRow()>=0){
						new ModifyDialog(DrxxDialog.this,"修改",gwxgdata);
					}
				}
			}
		});
	}
	
	
	/**
	 * Scans the current tab's rows from the top and returns the first selected index, so with rows
	 * 2 and 4 selected it returns 2. It returns -1 when no row is selected or when the tab index
	 * is neither 0 nor 1.
	 */
	public int getSelectedRow() {
		int flag=-1;
		if(tabPane.getSelectedIndex()==0){
			for (int i = 0; i < gnTable.getModel().getRowCount(); i++) {
				if(gnTable.getTable().isRowSelected(i)){
					flag=i;
					break;
				}
			}
		}else if(tabPane.getSelectedIndex()==1){
			for (int i = 0; i < gwTable.getModel().getRowCount(); i++) {
				if(gwTable.getTable().isRowSelected(i)){
					flag=i;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * The yglx string must be "0" or "1"; it is parsed as the tab index, and non-numeric text
	 * throws NumberFormatException. The tab is switched first, and an id of 0 or less only
	 * switches the tab without locating a row.
	 */
	public void locateTableRow(String yglx, int id) {
		int tabid=Integer.valueOf(yglx);
		if(tabPane.getSelectedIndex()!=tabid){
			tabPane.setSelectedIndex(tabid);
		}
		if(tabid==0){
			if(id>0){
				gnTable.locateRow(calPageAndRow((List<YgxxVO>)gnTable.getData(),id));
			}
		}else if(tabid==1){
			if(id>0){
				gwTable.locateRow(calPageAndRow((List<YgxxVO>)gwTable.getData(),id));
			}
		}
	}

	/**
	 * Returns the 1-based position of the first row whose id matches. With ids [5, 7, 9], id 7
	 * gives 2. If nothing matches the loop runs to the end, so id 8 gives 4, which is size + 1.
	 */
	private int calPageAndRow(List<YgxxVO> list, int id) {
		int i=0;
		for (i = 0; i < list.size(); i++) {
			if(list.get(i).getId()==id){
				break;
			}
		}
		return i+1;
	}
	/**
	 * Acts only while the check dialog is visible. It passes the tab code and the id of the last
	 * selected row, so that row's field must be non-null or getId() throws.
	 */
	public void deleteCwxxById(){
		if(jyxxPane.isVisible()){
			if(tabPane.getSelectedIndex()==0){
				jyxxPane.deleteCwxxById("0",gnxgdata.getId());
			}else if(tabPane.getSelectedIndex()==1){
				jyxxPane.deleteCwxxById("1",gwxgdata.getId());
			}
		}
	}
	

	/**
	 * Filters the current tab's list. An empty string in a criterion matches everything; name and
	 * ID number match by substring, and ID type must match exactly. A null criterion is not
	 * treated as empty and reaches contains/equals, so callers pass "" to skip a field. For
	 * example, with name "" and number "1101", every row whose number contains 1101 is returned.
	 * Tab 1 filters on the English name instead.
	 */
	public List<YgxxVO> queryListByYgxx(YgxxVO ygxx) {
		List<YgxxVO> list = new ArrayList<YgxxVO>();
		if (tabPane.getSelectedIndex() == 0) {
			for (int i = 0; i < gnList.size(); i++) {
				boolean f1 = "".equals(ygxx.getXm()) || gnList.get(i).getXm().contains(ygxx.getXm());
				boolean f2 = "".equals(ygxx.getSfzmlb_dm()) || gnList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean f3 = "".equals(ygxx.getSfzmhm()) || gnList.get(i).getSfzmhm().contains(ygxx.getSfzmhm());
				if (f1 && f2 && f3) {
					list.add(gnList.get(i));
				}
			}
			return list;
		} else if (tabPane.getSelectedIndex() == 1) {
			for (int i = 0; i < gwList.size(); i++) {
				boolean f1 = "".equals(ygxx.getXm_e()) || gwList.get(i).getXm_e().contains(ygxx.getXm_e());
				boolean f2 = "".equals(ygxx.getSfzmlb_dm()) || gwList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean f3 = "".equals(ygxx.getSfzmhm()) || gwList.get(i).getSfzmhm().contains(ygxx.getSfzmhm());
				if (f1 && f2 && f3) {
					list.add(gwList.get(i));
				}
			}
			return list;
		}
		return list;
	}

	/**
	 * Reports whether another row has the same name, ID type and ID number; foreign rows must also
	 * match nationality and birth date. When xgbz is true (an edit), the row with the same id as
	 * ygxx is ignored, so a record does not count as a duplicate of itself. When xgbz is false,
	 * any match counts.
	 */
	public boolean checkYgxxExist(YgxxVO ygxx,boolean xgbz) {
		boolean flag = false;
		if(tabPane.getSelectedIndex()==0){
			for (int i = 0; i < gnList.size(); i++) {
				boolean f1=gnList.get(i).getXm().equals(ygxx.getXm());
				boolean f2=gnList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean f3=gnList.get(i).getSfzmhm().equals(ygxx.getSfzmhm());
				
				if(f1 && f2 && f3) {
					if (!xgbz || !(gnList.get(i).getId() == ygxx.getId())) {
						flag = true;
						break;
					}
				}
			}
		}else if(tabPane.getSelectedIndex()==1){
			for (int i = 0; i < gwList.size(); i++) {
				boolean f1=gwList.get(i).getXm_e().equals(ygxx.getXm_e());
				boolean f2=gwList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean f3=gwList.get(i).getSfzmhm().equals(ygxx.getSfzmhm());
				boolean f4=gwList.get(i).getGjdq_dm().equals(ygxx.getGjdq_dm());
				boolean f5=gwList.get(i).getCs_rq().equals(ygxx.getCs_rq());
				
				if (f1&&f2&&f3&&f4&&f5) {
					if (!xgbz || !(gwList.get(i).getId() == ygxx.getId())) {
						flag = true;
						break;
					}
				}

			}
		}
		return flag;
	}

	private void initButAction() {
		// Each button gets a distinct command string, which the shared manager uses to tell the
		// buttons apart.
		dkBut.addActionListener(mgr);
		dkBut.setActionCommand("ETP_XXWH_DRXX_DK");
		drBut.addActionListener(mgr);
		drBut.setActionCommand("ETP_XXWH_DRXX_DR");
		jyBut.addActionListener(mgr);
		jyBut.setActionCommand("ETP_XXWH_DRXX_JY");
		tjBut.addActionListener(mgr);
		tjBut.setActionCommand("ETP_XXWH_DRXX_TJ");
		xgBut.addActionListener(mgr);
		xgBut.setActionCommand("ETP_XXWH_DRXX_XG");
		scBut.addActionListener(mgr);
		scBut.setActionCommand("ETP_XXWH_DRXX_SC");
		dcBut.addActionListener(mgr);
		dcBut.setActionCommand("ETP_XXWH_DRXX_DCCWXX");
	}

	public YgxxVO getGnxgdata() {
		return gnxgdata;
	}

	public void setGnxgdata(YgxxVO gnxgdata) {
		this.gnxgdata = gnxgdata;
	}

	public YgxxVO getGwxgdata() {
		return gwxgdata;
	}

	public void setGwxgdata(YgxxVO gwxgdata) {
		this.gwxgdata = gwxgdata;
	}

	public XxwhPane getFrame() {
		return frame;
	}

	public JCButton getDkBut() {
		return dkBut;
	}

	public JCButton getDrBut() {
		return drBut;
	}

	public JCTabbedPane getTabPane() {
		return tabPane;
	}

	public JMPageTable getGnTable() {
		return gnTable;
	}

	public JMPageTable getGwTable() {
		return gwTable;
	}

	public JyxxDialog getJyxxPane() {
		return jyxxPane;
	}

	public JCButton getDcBut() {
		return dcBut;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by callers are seen by the search
	 * and duplicate checks above.
	 */
	public List<YgxxVO> getGnList() {
		return gnList;
	}

	public List<YgxxVO> getGwList() {
		return gwList;
	}

	public List<CwxxVO> getCwList() {
		return cwList;
	}

	public JCTextField getCxxmText() {
		return cxxmText;
	}

	public JMapComboBox getCxzjlxCom() {
		return cxzjlxCom;
	}

	public JCTextField getCxzjhmText() {
		return cxzjhmText;
	}


}
