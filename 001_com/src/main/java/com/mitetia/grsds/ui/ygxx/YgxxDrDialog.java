/*
 * Builds a modal dialog for reviewing employee records before import, with one paged table for
 * domestic staff (tab 0) and one for foreign staff (tab 1). Every button sends its action command
 * to the YgxxDrMgr that the constructor creates with this dialog. Selection listeners keep
 * gnxgdata and gwxgdata set to the row last selected in each table. Double-clicking a row opens
 * ModifyDialog with that row, and deleteCwxxById also uses it. The lookup and duplicate checks
 * pick gnList or gwList from the selected tab index, so they act on whichever tab the user is
 * viewing.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.etp.gui.xxwh.CwxxVO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;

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

//导入员工信息
public class YgxxDrDialog extends JCDialog {
	private static final long serialVersionUID = -2243360360161902665L;

	/**
	 * Owning pane; its getFrame() supplies the dialog's owner window, and getFrame() hands it back
	 * to collaborators.
	 */
	private XxwhPane frame;
	/**
	 * Created in the constructor with this dialog and registered as the single ActionListener of
	 * every button in initButAction.
	 */
	private YgxxDrMgr mgr;
	
	//顶层部分
	private JImagePane topPane;
	//底层按钮
	private JImagePane butPane;
	private JMButton drBut; //导入
	private JMButton qhdrfsBut; //切换导入方式
	private JMButton jyBut; //校验
	private JMButton dcBut; //导出
	
	private JMButton tjBut; //添加
	private JMButton xgBut; //修改
	private JMButton scBut; //删除
	
	private JCTextField cxxmText; //姓名
	private JMapComboBox cxzjlxCom; //证件类型
	private JCTextField cxzjhmText; //证件号码
	
	//table显示面板
	private JCTabbedPane tabPane;
	
	private JMPageTable gnTable; //国内表格
	private JMPageTable gwTable; //国外表格
	
	//当前选中行数据
	private YgxxVO gnxgdata = null;
	/**
	 * Set only when the selection listener sees a row index >= 0, so clearing the selection keeps
	 * the previous value rather than resetting it to null.
	 */
	private YgxxVO gwxgdata = null;
	
	//当前员工list
	private List<YgxxVO> gnList;
	/**
	 * Searched by queryListByYgxx and checkYgxxExist. The getters return these same instances, not
	 * copies.
	 */
	private List<YgxxVO> gwList;
	
	//错误消息list
	private List<CwxxVO> cwList;
	
	//校验信息窗
	private JyxxDialog jyxxPane = null;

	public YgxxDrMgr getMgr() {
		return mgr;
	}

	public void setMgr(YgxxDrMgr mgr) {
		this.mgr = mgr;
	}
	public YgxxDrDialog(XxwhPane frame){
		super(frame.getFrame(), "导入员工信息");
		this.frame = frame;
		// Being modal, a later setVisible(true) blocks its caller until the dialog closes. The
		// constructor leaves it hidden so the caller decides when to show it.
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		((JComponent)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		this.setSize(new Dimension(800,565));
		// Runs after setSize so that centring on the owner uses the final 800x565 size.
		this.setLocationRelativeTo(getOwner());
		
		gnList = new ArrayList<YgxxVO>();
		gwList = new ArrayList<YgxxVO>();
		cwList = new ArrayList<CwxxVO>();
		
		// Must come before initButAction, which registers this mgr on all seven buttons.
		mgr = new YgxxDrMgr(this);
		
		// Built once and reused. deleteCwxxById acts only while this dialog is visible.
		jyxxPane = new JyxxDialog(this);
				
		this.topPane = new JImagePane();
		this.tabPane = new JCTabbedPane();
		this.butPane = new JImagePane();
		this.butPane.setBackground(new Color(255,255,255,210));
		
		// initTopPane creates the add, modify, delete and re-import buttons and initButPane
		// creates the check, export and import buttons. Both must run before initButAction
		// dereferences them.
		this.initTopPane();
		this.initTabPane();
		this.initButPane();
		
		this.add(this.topPane, BorderLayout.NORTH);
		this.add(this.tabPane, BorderLayout.CENTER);
		this.add(this.butPane, BorderLayout.SOUTH);
		
		this.initButAction();

		this.setVisible(false);
	}
	//初始化表单块
	private void initTopPane(){
		// One row with any number of columns; menuBar is the only child, so it takes the full
		// width.
		this.topPane.setLayout(new GridLayout(1, 0));
		this.topPane.setBackground(new Color(255,255,255,210));
		this.initMenuBar();
	}
	private void initMenuBar(){
		JPanel menuBar = new JPanel();
		// A 1-pixel light-grey line on the top and bottom edges only.
		menuBar.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
		menuBar.setLayout(new LineLayout(5,0,0,0));
		Dimension sizeD = new Dimension(50,25);
		this.tjBut = new JMButton("添加行");
		this.tjBut.setPreferredSize(sizeD);
		this.xgBut = new JMButton("修改行");
		this.xgBut.setPreferredSize(sizeD);
		this.scBut = new JMButton("删除行");
		this.scBut.setPreferredSize(sizeD);
		this.qhdrfsBut = new JMButton("重新导入");
		this.qhdrfsBut.setPreferredSize(new Dimension(110,25));
		menuBar.add(this.tjBut, "Start");
		menuBar.add(this.xgBut, "Start");
		menuBar.add(this.scBut, "Start");
		menuBar.add(this.qhdrfsBut, "Start");
		// Only a notice to the user; no ID conversion happens in this class.
		JCLabel tsxx = new JCLabel("提醒：国内员工身份证号码为15位的系统会自动转为18位！");
		tsxx.setForeground(Color.RED);
		menuBar.add(tsxx, "End");
		
		this.topPane.add(menuBar);
	}
	//初始化表格显示
	private void initTabPane(){
		initGnTablePane();
		initGwTablePane();		
		this.tabPane.add("国内人员信息",gnTable);
		this.tabPane.add("国外人员信息", gwTable);
	}
	//初始化按钮块
	private void initButPane(){
		this.butPane.setLayout(new LineLayout(5,10,0,0));
		this.butPane.setBorder(new EmptyBorder(0, 2, 2, 2));
		
		this.dcBut = new JMButton("导出错误记录");
		// Hidden at start; getDcBut exposes the button so other code can show it.
		dcBut.setVisible(false);
		this.dcBut.setPreferredSize(new Dimension(90,25));
		
		this.jyBut = new JMButton("校验"); 
		this.jyBut.setPreferredSize(new Dimension(70,25));
		this.drBut = new JMButton("导入"); 
		this.drBut.setPreferredSize(new Dimension(70,25));
		
		this.butPane.add(this.jyBut, "Start");
		this.butPane.add(this.dcBut, "Start");
		this.butPane.add(this.drBut, "End");
	}
	//初始化国内table
	private void initGnTablePane(){
		this.gnTable = new JMPageTable();
		this.gnTable.setRefreshVisible(false);
		this.gnTable.getTable().setRowHeight(36);
		this.gnTable.getTable().setRowSelectionAllowed(true);
		
		// Index by index, columns_name, getMethodsName, columnsWidth and columnsWidthModel must
		// stay aligned, 20 entries each: column i shows the value of getter i. For example, column
		// 3, the ID number, reads getSfzmhm. Entries wrapped by getName get a red asterisk.
		String[] columns_name = new String[]{"序号  ",
				getName("登记状态  "),
				getName("证件类型  "),
				getName("证件号码  "),
				getName("纳税人姓名  "),
				getName("性别  "),
				getName("入职日期  "),
				"月薪", "基本养老保险", "基本医疗保险", "失业保险", "住房公积金", "其它", "年金",
				"工资收入是否采用年薪制  ", "职务  ", "职业  ",
				getName("通讯地址   "), "邮政编码  ", "联系电话  "};
		// Sized from columns_name, so adding a column name grows this array too; every column gets
		// the same class.
		Class[] columnsClass = new Class[columns_name.length];
		for(int i=0; i<columnsClass.length; i++){
			columnsClass[i] = ygxxdrRowReader.class;
		}
		String[] getMethodsName = new String[]{"getId", "getZhdjzt_mc",
				"getSfzmlb_mc", "getSfzmhm", "getXm",
				"getXbdm", "getRz_rq", "getYx", "getJbyanglaobx", "getJbyiliaobx", "getSybxf", "getZfgjj", 
				"getQthnj", "getNjzy", "getNxz", "getZw_mc", "getZy_mc", "getTx_dz",
				"getYzbm", "getLx_dh"};
		int[] columnsWidth = new int[]{50, 100,100,150,100, 100, 100,100, 100, 100, 100,100,100,100,150,100,100,100,100,100};
		int[] columnsWidthModel = new int[]{1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
		// The model starts with an empty list; rows are supplied later through the table.
		this.gnTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<YgxxVO>());
		this.gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		this.initGnTableAction();
		
		// The loop bound equals the column count. The sequence column may shrink to 35 px and
		// every other column to 80 px.
		for(int i=0;i<columnsClass.length;i++){
			if(i==0){
				this.gnTable.getTable().getColumnModel().getColumn(i).setMinWidth(35);
			}else{
				this.gnTable.getTable().getColumnModel().getColumn(i).setMinWidth(80);
			}
		}
	}
	//国内表格事件
	@SuppressWarnings("unchecked")
	private void initGnTableAction(){
		this.gnTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				// getSelectedRow() is -1 while the selection is being cleared, and the guard skips
				// that case.
				int row = gnTable.getTable().getSelectedRow();
				if(row >= 0){
					gnxgdata = (YgxxVO)gnTable.getModel().getSelectedRowData();
				}
			}
		});
		this.gnTable.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// The press that precedes a double-click has already updated gnxgdata through the
				// selection listener, so the dialog opens on the clicked row.
				if(e.getClickCount() == 2 && gnTable.getTable().getSelectedRow() >= 0){
					new ModifyDialog(YgxxDrDialog.this, "修改", gnxgdata);
				}
			}
		});
	}
	//初始化国外table
	private void initGwTablePane(){
		this.gwTable = new JMPageTable();
		this.gwTable.setRefreshVisible(false);
		this.gwTable.getTable().setRowHeight(36);
		this.gwTable.getTable().setRowSelectionAllowed(true);
		
		// The column order differs from the domestic table: English name, birth date, nationality
		// and tax residence come early, and the entry date is last.
		String[] columns_name = new String[]{
				"序号  ", 
				getName("登记状态 "),
				getName("证件类型 "),
				getName("证件号码 "),
				"纳税人姓名(中文)  ",
				getName("纳税人姓名(英文)"),
				getName("性别  "),
				getName("出生年月日 "),
				getName("国籍/地区 "),
				getName("何国/地区税收居民  "),
				getName("境内是否有居所  "),
				getName("工资收入是否采用年薪制  "),
				getName("职务  "),
				getName("职业  "),
				"境外住址通讯地址  ",
				"境外服务单位  ",
				getName("境内通讯地址  "),
				"邮政编码  ",
				"联系电话  ",
				"入职日期  "};
		// Hard-coded 20 must match the length of columns_name and getMethodsName; the domestic
		// table derives this from columns_name.length instead.
		Class[] columnsClass = new Class[20];
		for(int i=0; i<columnsClass.length; i++){
			columnsClass[i] = ygxxdrRowReader.class;
		}
		String[] getMethodsName = new String[]{
				"getId", 
				"getZhdjzt_mc",
				"getSfzmlb_mc",
				"getSfzmhm", 
				"getXm",
				"getXm_e",
				"getXbdm",
				"getCs_rq",
				"getGjdq_mc", 
				"getSsgjdq_mc",
				"getSfjs",
				"getNxz",
				"getZw_mc",
				"getZy_mc",
				"getJwzz_dz",
				"getJwfwdw",
				"getTx_dz",
				"getYzbm",
				"getLx_dh",
				"getRz_rq"};
		int[] columnsWidth = new int[]{50, 100, 100, 100, 150, 150, 100,
				100, 100, 150, 150,  150, 100, 100, 150,100, 100, 100, 100, 100};
		int[] columnsWidthModel = new int[]{1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
		this.gwTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<YgxxVO>());
		this.gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		this.initGwTableAction();
		
		for(int i=0;i<columnsClass.length;i++){
			if(i==0){
				this.gwTable.getTable().getColumnModel().getColumn(i).setMinWidth(35);
			}else{
				// Foreign columns hold longer values, so the minimum is 100 px, against 80 px in
				// the domestic table.
				this.gwTable.getTable().getColumnModel().getColumn(i).setMinWidth(100);
			}
		}
	}
	//国外表格事件
	@SuppressWarnings("unchecked")
	private void initGwTableAction(){
		this.gwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				int row = gwTable.getTable().getSelectedRow();
				if(row >= 0){
					gwxgdata = (YgxxVO)gwTable.getModel().getSelectedRowData();
				}
			}
		});
		this.gwTable.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				if(e.getClickCount() == 2 && gwTable.getTable().getSelectedRow() >= 0){
					new ModifyDialog(YgxxDrDialog.this, "修改", gwxgdata);
				}
			}
		});
	}
	//*********************************************************/
	//*********************行操作*******************************/
	//*********************************************************/
	/**
	 * 当前标签页(0:国内 1:国外)中的选中行
	 * @return 选中行号，无选中时为-1
	 */
	public int getSelectedRow(){
		// Scans the rows of the visible tab's model and returns the lowest selected index; with
		// rows 2 and 5 selected the result is 2. Any tab index other than 0 or 1 leaves -1.
		int flag = -1;
		if(this.tabPane.getSelectedIndex() == 0){
			for(int i=0; i<this.gnTable.getModel().getRowCount();i++){
				if(this.gnTable.getTable().isRowSelected(i)){
					flag = i;
					break;
				}
			}
		}else if(this.tabPane.getSelectedIndex() == 1){
			for(int i=0;i<this.gwTable.getModel().getRowCount();i++){
				if(this.gwTable.getTable().isRowSelected(i)){
					flag = i;
					break;
				}
			}
		}
		return flag;
	}
	/**
	 * 切换到对应标签页并定位到该id所在行
	 * @param yglx 0:国内 1:国外
	 * @param id
	 */
	public void locateTableRow(String yglx, int id){
		// yglx must be a numeric string ("0" or "1"); otherwise Integer.valueOf throws
		// NumberFormatException.
		int tabid = Integer.valueOf(yglx);
		if(this.tabPane.getSelectedIndex() != tabid){
			this.tabPane.setSelectedIndex(tabid);
		}
		// An id of 0 or less only switches the tab and locates no row.
		if(tabid == 0 && id > 0){
			// Passes a 1-based position within the table's full data list, computed by
			// calPageAndRow.
			gnTable.locateRow(this.calPageAndRow(gnTable.getData(), id));
		}else if(tabid == 1 && id > 0){
			gwTable.locateRow(this.calPageAndRow(gwTable.getData(), id));
		}
	}
	@SuppressWarnings("unchecked")
	private int calPageAndRow(List list, int id){
		// Linear search by id that returns the 1-based index. For ids [7, 9, 12] and id 9 the loop
		// stops at i=1 and returns 2. With no match the loop ends at list.size(), so it returns
		// size+1 (4 here).
		int i = 0;
		for(i = 0; i < list.size(); i++){
			if(((YgxxVO)list.get(i)).getId() == id){
				break;
			}
		}
		return i+1;
	}
	//****************************数据操作**********************//
	public void deleteCwxxById(){
		// The id comes from the last selected row of the visible tab, and the tab index is passed
		// to JyxxDialog as "0" or "1".
		if(jyxxPane.isVisible()){
			if(this.tabPane.getSelectedIndex() == 0){
				jyxxPane.deleteCwxxById("0",gnxgdata.getId());
			}else if(this.tabPane.getSelectedIndex() == 1){
				jyxxPane.deleteCwxxById("1",gwxgdata.getId());
			}
		}
	}
	//********************************************************/
	//***********************事件操作************************/
	//********************************************************/
	/**
	 * 查询员工信息
	 * @param ygxx 查询条件
	 * @return 符合条件的员工
	 */
	public List<YgxxVO> queryListByYgxx(YgxxVO ygxx){
		// An empty criterion matches every record. Name and ID number match by substring and ID
		// type by exact code, so criteria fields must be non-null and set to "" to skip a filter.
		// Domestic rows compare the Chinese name (getXm) and foreign rows the English name
		// (getXm_e). For example, a blank name, type code A and number "1234" return every row
		// whose type is A and whose number contains 1234.
		List<YgxxVO> list = new ArrayList<YgxxVO>();
		if(this.tabPane.getSelectedIndex() == 0){
			for(int i = 0; i < this.gnList.size();i++){
				boolean xmMatch = "".equals(ygxx.getXm()) ? true : gnList.get(i).getXm().contains(ygxx.getXm());
				boolean sfzmlbMatch = "".equals(ygxx.getSfzmlb_dm()) ? true : gnList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean sfzmhmMatch = "".equals(ygxx.getSfzmhm()) ? true : gnList.get(i).getSfzmhm().contains(ygxx.getSfzmhm());
				if(xmMatch && sfzmlbMatch && sfzmhmMatch){
					list.add(gnList.get(i));
				}
			}
		}else if(this.tabPane.getSelectedIndex() == 1){
			for(int i = 0; i < this.gwList.size();i++){
				boolean xmMatch = "".equals(ygxx.getXm_e()) ? true : gwList.get(i).getXm_e().contains(ygxx.getXm_e());
				boolean sfzmlbMatch = "".equals(ygxx.getSfzmlb_dm()) ? true : gwList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean sfzmhmMatch = "".equals(ygxx.getSfzmhm()) ? true : gwList.get(i).getSfzmhm().contains(ygxx.getSfzmhm());
				if(xmMatch && sfzmlbMatch && sfzmhmMatch){
					list.add(gwList.get(i));
				}
			}
		}
		return list;
	}
	/**
	 * 校验该员工是否已经存在
	 * @param ygxx
	 * @param xgbz 修改标志，为true时忽略同id的记录
	 * @return true 已经存在
	 */
	public boolean checkYgxxExist(YgxxVO ygxx, boolean xgbz){
		// Every compared field must match exactly; foreign records must also match nationality
		// code and birth date. With xgbz true, the record with the same id is skipped, so a row
		// being edited does not count as its own duplicate. For example, editing id 5 without
		// changing its values returns false, while adding the same values returns true.
		boolean flag = false;
		if(this.tabPane.getSelectedIndex() == 0){
			for(int i = 0; i < this.gnList.size();i++){
				boolean xmMatch = gnList.get(i).getXm().equals(ygxx.getXm());
				boolean sfzmlbMatch = gnList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean sfzmhmMatch = gnList.get(i).getSfzmhm().equals(ygxx.getSfzmhm());
				if(xmMatch && sfzmlbMatch && sfzmhmMatch && !(xgbz && gnList.get(i).getId() == ygxx.getId())){
					flag = true;
					break;
				}
			}
		}else if(this.tabPane.getSelectedIndex() == 1){
			for(int i = 0; i < this.gwList.size();i++){
				boolean xmMatch = gwList.get(i).getXm_e().equals(ygxx.getXm_e());
				boolean sfzmlbMatch = gwList.get(i).getSfzmlb_dm().equals(ygxx.getSfzmlb_dm());
				boolean sfzmhmMatch = gwList.get(i).getSfzmhm().equals(ygxx.getSfzmhm());
				boolean gjdqMatch = gwList.get(i).getGjdq_dm().equals(ygxx.getGjdq_dm());
				boolean csrqMatch = gwList.get(i).getCs_rq() == ygxx.getCs_rq();
				if(xmMatch && sfzmlbMatch && sfzmhmMatch && gjdqMatch && csrqMatch && !(xgbz && gwList.get(i).getId() == ygxx.getId())){
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	//******************************************************/
	//*******************注册事件********************************/
	//******************************************************/
	private void initButAction(){
		// All seven buttons share mgr as listener, so the command string set on each is the only
		// thing that tells their events apart.
		this.qhdrfsBut.addActionListener(mgr);
		this.qhdrfsBut.setActionCommand("ETP_XXWH_DRXX_QHDRFS");
		this.drBut.addActionListener(mgr);
		this.drBut.setActionCommand("ETP_XXWH_DRXX_DR");
		this.jyBut.addActionListener(mgr);
		this.jyBut.setActionCommand("ETP_XXWH_DRXX_JY");
		
		this.tjBut.addActionListener(mgr);
		this.tjBut.setActionCommand("ETP_XXWH_DRXX_TJ");
		this.xgBut.addActionListener(mgr);
		this.xgBut.setActionCommand("ETP_XXWH_DRXX_XG");
		this.scBut.addActionListener(mgr);
		this.scBut.setActionCommand("ETP_XXWH_DRXX_SC");
		this.dcBut.addActionListener(mgr);
		this.dcBut.setActionCommand("ETP_XXWH_DRXX_DCCWXX");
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

	public JCButton getDrBut() {
		return drBut;
	}
	
	public JMButton getQhdrfsBut() {
		return qhdrfsBut;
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

	//列名前加红色星号标记
	private String getName(String name){
		// Swing renders label text that starts with <html> as HTML, so the asterisk shows in red.
		// For example, "职务  " becomes the red "*", a non-breaking space, then "职务  ".
		name = new StringBuilder("<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;")
		.append(name)
		.append("</body></html>").toString();
		return name;
	}
	
}
