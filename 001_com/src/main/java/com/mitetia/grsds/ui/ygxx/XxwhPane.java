/*
 * Builds the employee information maintenance screen: a toolbar and a query row sit above two
 * tabs, each holding a paged table of 20 rows per page. The first tab lists domestic employees and
 * the second foreign ones, both loaded from YgxxDAO for the value returned by
 * GrsdsCurrentUser.getDjxh(). Every button carries an ETP_XXWH_* action command and sends its
 * click to one YgxxwhMgr, while public getters expose the query fields, tables, tab pane and
 * cached records. Code lists loaded on each construction into static vectors of one-entry
 * code-to-name maps fill the query combo boxes. Selecting a row caches its YgxxVO per tab, and a
 * double click opens ModifyDialog on that cached record.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class XxwhPane extends JPanel {

	private static final long serialVersionUID = -6521130147475135459L;
	/**
	 * Owning window; the 进入申报界面 link disposes it before handing control to the manager.
	 */
	private Window frame;
	private EmptyComponent panel;
	private JPanel menuBar;
	private JMButton tjBut;
	private JMButton xgBut;
	private JMButton scBut;
	private JMButton qhyqBut;
	private JMButton drMenu;
	private JMButton dcBut;
	private JMButton qkbdBut;//清空离职
	private JCMenuItem txmbItem;//下载模板
	private JCMenuItem drxxItem;//导入信息
	private JPanel cxPane;
	private JCTextField cxxmText;
	private JMapComboBox cxztCom;
	private JMapComboBox cxzjlxCom;
	private JCTextField cxzjhmText;
	private JMButton cxBut;
	private JMButton xsqbBut;
	private JCCheckBox[] tbztCbx;
	private JCLabel[] tbztLabel;
	private EmptyComponent[] ztCom;
	/**
	 * Last YgxxVO picked in the domestic table, written by its selection listener and passed to
	 * ModifyDialog on double click; it stays null until a row is first selected and is not reset
	 * when the selection is cleared.
	 */
	private YgxxVO gnxgdata = null;
	/**
	 * Same cache for the foreign table, filled by the gwTable selection listener.
	 */
	private YgxxVO gwxgdata = null;
	/*界面组件*/
	private JCTabbedPane tabPane;//tab面板
	
	private EmptyComponent gntablePane;//国内人员界面
	private JMPageTable gnTable;//表格
	private EmptyComponent gwtablePane;//国外人员界面表格
	private JMPageTable gwTable;//表格
	/**
	 * Header texts and widths of each table, captured during table setup so the getters at the end
	 * of the class can return them.
	 */
	private String columnNames_GN[];
	private int columnWidths_GN[];
	private String columnNames_GW[];
	private int columnWidths_GW[];
	
	/*管理类*/
	private YgxxwhMgr mgr;
	/*加载数据*/
	public static Vector<Object> zjlxData;
	/**
	 * Each list is a Vector of one-entry HashMaps from code to display name; being static, they
	 * are shared by all instances and replaced every time an XxwhPane is constructed.
	 */
	public static Vector<Object> rzztData;
	public static Vector<Object> gjdqData;
	public static Vector<Object> zyData;
	public static Vector<Object> zwData;
	public static Vector<Object> xbData;
	public static Vector<Object> ygfsData;
	public static Vector<Object> gznxzData;
	public static Vector<Object> pzsdfsData;
	public static Vector<Object> jsData;
	/*构造函数*/
	public XxwhPane(Window frame){
		// Order matters here: the combo data must be loaded before initPanel because initCxPane
		// clones rzztData and zjlxData, and mgr and panel must exist first because initPanel
		// registers mgr on each button and adds the toolbar and query row into panel.
		this.frame = frame;
		this.setLayout(new BorderLayout());//设置布局 
		this.setBorder(new EmptyBorder(0, 2, 2, 2));//设置边框
		//加载下拉框数据
		this.initComboData();
		//初始化管理类
		mgr = new YgxxwhMgr(this);//创建管理类
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		//初始化面板
		this.initPanel();
		tabPane = new JCTabbedPane();
		//初始化国内人员表格
		gntablePane = new EmptyComponent();
		gntablePane.setLayout(new BorderLayout());
		this.initGnTablePane();
		//初始化国外人员表格
		gwtablePane = new EmptyComponent();
		gwtablePane.setLayout(new BorderLayout());
		this.initGwTablePane();
		//tab选择项
		tabPane.add("国内人员信息",gntablePane);
		tabPane.add("国外人员信息",gwtablePane);
		// The toolbar and query row sit on top and the tabs take the remaining space.
		this.add(panel,BorderLayout.NORTH);
		this.add(tabPane,BorderLayout.CENTER);
		GrsdsUtil.loadSfzjlx();
		this.setVisible(true);//设置可见
	}
	
	/**
	 * 下拉类型数据加载 
	 * */
	private void initComboData(){
		// Each DAO call returns TyDmb rows; each row becomes its own map with the trimmed code as
		// key and the name as value, so one combo entry is one map.
		Iterator<?> it = YgxxDAO.queryRzzt().iterator();
		TyDmb rzztvo = null;
		rzztData = new Vector<Object>();
		while(it.hasNext()){
			rzztvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(rzztvo.getDm().trim(), rzztvo.getMc());
			rzztData.add(map);
		}
		
		it = YgxxDAO.querySfzjlx().iterator();
		TyDmb zjlxvo = null;
		zjlxData = new Vector<Object>();
		while(it.hasNext()){
			zjlxvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(zjlxvo.getDm().trim(), zjlxvo.getMc());
			zjlxData.add(map);
		}
		
		it = YgxxDAO.queryGjhdq().iterator();
		TyDmb gjdqvo = null;
		gjdqData = new Vector<Object>();
		while(it.hasNext()){
			gjdqvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(gjdqvo.getDm().trim(), gjdqvo.getMc());
			gjdqData.add(map);
		}
		
		it = YgxxDAO.queryZy().iterator();
		TyDmb zyvo = null;
		zyData = new Vector<Object>();
		while(it.hasNext()){
			zyvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(zyvo.getDm().trim(), zyvo.getMc());
			zyData.add(map);
		}
		
		it = GsjsDAO.queryZwdm().iterator();
		TyDmb zwvo = null;
		zwData = new Vector<Object>();
		while(it.hasNext()){
			zwvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(zwvo.getDm().trim(), zwvo.getMc());
			zwData.add(map);
		}
		
		// The fixed lists pack code and name into one string: the first character becomes the key
		// and the rest the value, so "0男" becomes {"0":"男"}.
		String[] xbs = {"0男","1女"};
        xbData = new Vector<Object>();
        for(String xb : xbs){
        	HashMap<String,String> map = new HashMap<String,String>();
        	map.put(xb.substring(0, 1), xb.substring(1));
        	xbData.add(map);
		}
        
		// The same split turns "1是" into key "1" and value "是", so code 1 is listed before code 0
		// in this list.
		String[] gznxzs = {"1是","0否"};
		gznxzData = new Vector<Object>();
		for(String gznxz : gznxzs){
        	HashMap<String,String> map = new HashMap<String,String>();
        	map.put(gznxz.substring(0, 1), gznxz.substring(1));
        	gznxzData.add(map);
		}
		
		String[] jss = {"0有","1无"};
		jsData = new Vector<Object>();
		for(String js : jss){
			HashMap<String,String> map = new HashMap<String,String>();
        	map.put(js.substring(0, 1), js.substring(1));
        	jsData.add(map);
		}
		
		it = YgxxDAO.queryYgxs().iterator();
		TyDmb ygfsvo = null;
		ygfsData = new Vector<Object>();
		while(it.hasNext()){
			ygfsvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(ygfsvo.getDm().trim(), ygfsvo.getMc());
			ygfsData.add(map);
		}
		
		it = YgxxDAO.queryPzsdfs().iterator();
		TyDmb pzsdfsvo = null;
		pzsdfsData = new Vector<Object>();
		while(it.hasNext()){
			pzsdfsvo = (TyDmb)it.next();
			HashMap<String,String> map = new HashMap<String,String>();
			map.put(pzsdfsvo.getDm().trim(), pzsdfsvo.getMc());
			pzsdfsData.add(map);
		}
	}
	
	/**
	 * 初始化面板
	 * */
	private void initPanel(){
	   // initMenuBar and initCxPane add into menuBar and cxPane, so both containers are created
	   // and styled before those calls.
	   menuBar = new JPanel();
	   menuBar.setBackground(new Color(247,247,247));
	   menuBar.setLayout(new LineLayout(7, 0, 0, 0));
	   this.initMenuBar();
	   
	   cxPane = new JPanel();
	   cxPane.setBackground(new Color(247,247,247));
	   // The 1-pixel grey lines above and below set the query row apart from the toolbar and the
	   // tabs.
	   cxPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
	   cxPane.setLayout(new GridLayout(1, 0));
	   this.initCxPane();

	   // The toolbar fills the center of panel and the query row its bottom edge.
	   panel.add(menuBar,BorderLayout.CENTER);
	   panel.add(cxPane,BorderLayout.SOUTH);
	}
	
	/**
	 * 初始化国内人员表格
	 * */
	private void initGnTablePane(){
		gnTable = new JMPageTable();
		gnTable.getTable().setRowSelectionAllowed(true);
		gnTable.getTable().setRowHeight(28);
		//列名
		String[] columns_name = { "序号  ",getName("登记状态  "),getName("证件类型  "),getName("证件号码  "),getName("纳税人姓名  "),getName("性别  "),getName("入职日期  "),
				                            "月薪","基本养老保险","基本医疗保险","失业保险","住房公积金","其它","年金","工资收入是否采用年薪制  ","职务  ","职业  ",getName("通讯地址   "),"邮政编码  ","联系电话  " };
		//列表格式
		Class[] columnsClass  = new Class[22];
		// Each column index gets a renderer class: 1, 2, 5, 7, 14, 15 and 16 get GnRowRenderer and
		// the rest RowCenterRenderer; that set includes every column whose getter name below is
		// empty (1, 2, 5, 14, 15, 16).
		for(int i=0;i<columnsClass.length;i++){
			switch(i){
			case 0:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			case 1:
				columnsClass[i] = GnRowRenderer.class;
				break;
			case 2:
				columnsClass[i] = GnRowRenderer.class;
				break;
			case 5:
				columnsClass[i] = GnRowRenderer.class;
				break;
			case 7:
				columnsClass[i] = GnRowRenderer.class;
				break;
			case 14:
				columnsClass[i] = GnRowRenderer.class;
				break;
			case 15:
				columnsClass[i] = GnRowRenderer.class;
				break;
			case 16:
				columnsClass[i] = GnRowRenderer.class;
				break;
			default:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			}
		}
		//列属性
		String[] getMethodsName  = {"getId","","","getSfzmhm","getXm","","getRz_rq","getYx","getJbyanglaobx","getJbyiliaobx","getSybxf","getZfgjj","getQthnj",
				                                 "getNjzy","","","","getTx_dz","getYzbm","getLx_dh"};
		//列宽
		int[] columnsWidth = {50,100,100,100,100,100,100,100,100,100,100,100,100,100,150,100,100,100,100,100};
		//宽度模式
		int[] columnsWidthModel = {1,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};
		// Headers, getter names, widths and width modes are paired by position, so a new column
		// needs an entry at the same index in every array; multiple-interval selection supports
		// the delete button's hint about dragging or Ctrl-clicking several rows.
		gnTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		gnTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		columnNames_GN = columns_name;
		columnWidths_GN = columnsWidth;
		// With no sorter, view rows and model rows coincide, which getSelectedRow depends on when
		// it tests isRowSelected against model row indices.
		gnTable.getTable().setRowSorter(null);//取消行排序
		gnTable.setPageRows(20);
		// The listeners are attached before the first page of data is loaded below.
		this.initGnTableAction();//初始化国内人员列表事件
		gnTable.setPageData(this.getGnPageTableData());
		gntablePane.add(gnTable,BorderLayout.CENTER);
	}
	
	/**
	 * 初始化国内人员列表事件
	 * */
	private void initGnTableAction(){
		//获取行选中需要修改数据
		gnTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e) {
				// JTable.getSelectedRow gives -1 when nothing is selected, so clearing the
				// selection keeps gnxgdata at the last picked record instead of setting it to
				// null.
				int row = gnTable.getTable().getSelectedRow();
				if(row>=0)
				    gnxgdata = (YgxxVO)gnTable.getModel().getSelectedRowData();
			}
		});
		//左键双击弹出修改页面
		gnTable.getTable().addMouseListener(new MouseAdapter(){
			 @Override
			public void mouseClicked(MouseEvent e) {
				// Opens the dialog only on a double click while a row is selected, and edits the
				// record cached by the selection listener rather than reading the clicked row
				// itself.
				if (e.getClickCount() == 2 && gnTable.getTable().getSelectedRow() >= 0) {  
					//显示修改界面
	            	new ModifyDialog(XxwhPane.this, "修改", gnxgdata);
	            }
			}
		});
	}
	
	/**
	 * 初始化国外人员表格
	 * */
	private void initGwTablePane(){
		gwTable = new JMPageTable();
		gwTable.getTable().setRowSelectionAllowed(true);
		gwTable.getTable().setRowHeight(28);
		//列名
		String[] columns_name = {"序号  ", getName("登记状态 "), getName("证件类型 "), getName("证件号码 "), "纳税人姓名(中文)  ", getName("纳税人姓名(英文)"),
				 getName("性别  "), getName("出生年月日 "), getName("国籍/地区 "), getName("何国/地区税收居民  "), getName("境内是否有居所  "),
				 getName("工资收入是否采用年薪制  "),getName("职务  "), getName("职业  "), "境外住址通讯地址  ", "境外服务单位  "
				, getName("境内通讯地址  "), "邮政编码  ", "联系电话  "
				               	        , getName("入职日期  ") };
		//列类型
		Class[] columnsClass  = new Class[20];
		// Columns 1, 2 and 6 to 13 get GwRowRenderer and the rest RowCenterRenderer; this covers
		// every column whose getter name below is empty, plus column 7.
		for(int i=0;i<columnsClass.length;i++){
			switch(i){
			case 0:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			case 1:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 2:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 6:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 7:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 8:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 9:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 10:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 11:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 12:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 13:
				columnsClass[i] = GwRowRenderer.class;
				break;
			case 20:
				columnsClass[i] = GwRowRenderer.class;
				break;
			default:
				columnsClass[i] = RowCenterRenderer.class;
				break;
			}
		}
		//列属性
		String[] getMethodsName  = {"getId","","","getSfzmhm","getXm","getXm_e","","getCs_rq","","","","","",
				                                      "","getJwzz_dz","getJwfwdw","getTx_dz","getYzbm","getLx_dh","getRz_rq"};
		//列宽
		int[] columnsWidth = {50,100,100,100,150,150,100,100,100,150,150,150,100,150,150,100,100,100,100,100};
		
		//宽度模式
		int[] columnsWidthModel = {1,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};
		
		// As in the domestic table, headers, getter names, widths and width modes line up by
		// index.
		gwTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		gwTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		columnNames_GW = columns_name;
		columnWidths_GW = columnsWidth;
		this.initGwTableAction();
		gwTable.setPageRows(20);
		gwTable.setPageData(this.getGwPageTableData());
		gwtablePane.add(gwTable,BorderLayout.CENTER);
	}
	
	/**
	 * 初始化国外人员列表事件
	 * */
	private void initGwTableAction(){
		//获取行选中需要修改数据
		gwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			// Same caching as the domestic listener: a cleared selection leaves gwxgdata at the
			// previous record.
			public void valueChanged(ListSelectionEvent e) {
				int row = gwTable.getTable().getSelectedRow();
				if(row>=0)
				    gwxgdata = (YgxxVO)gwTable.getModel().getSelectedRowData();
			}
		});
		//左键双击弹出修改页面
		gwTable.getTable().addMouseListener(new MouseAdapter(){
			 @Override
			public void mouseClicked(MouseEvent e) {
				// A double click with a row selected opens ModifyDialog on the cached foreign
				// record.
				if (e.getClickCount() == 2 && gwTable.getTable().getSelectedRow() >= 0) {  
					//显示修改界面
	            	new ModifyDialog(XxwhPane.this, "修改", gwxgdata);
	            }
			}
		});
	}
	
	private EmptyComponent createEmptyComponent(JComponent titleComponent,
			JComponent component) {
		// Puts the title component on the left (WEST) and lets the given component fill the rest
		// (CENTER) of a fresh EmptyComponent.
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		ec.add(component, BorderLayout.CENTER);
		ec.add(titleComponent, BorderLayout.WEST);
		return ec;
	}
	
	
	/**
	 * 初始化菜单
	 * */
	private void initMenuBar(){
		Dimension sizeP = new Dimension(35, 25);
		// Every toolbar button is given this 80 by 25 size.
		Dimension sizeT = new Dimension(80, 25);
		
		qhyqBut = new JMButton("切换企业");
		qhyqBut.setPreferredSize(sizeT);
		// The switch-enterprise button has its own command, so the manager doesn't take it for
		// the "add row" click.
		qhyqBut.setActionCommand("ETP_XXWH_QHQY");
		qhyqBut.addActionListener(mgr);
		//新增按钮
		tjBut = new JMButton("新增行");
		tjBut.setPreferredSize(sizeT);
		// One YgxxwhMgr receives all toolbar clicks and tells them apart only by action command,
		// so each string must match the command the manager handles.
		tjBut.setActionCommand("ETP_XXWH_TJ");
		tjBut.addActionListener(mgr);
		//修改按钮
		xgBut = new JMButton("编辑行");
		xgBut.setPreferredSize(sizeT);
		xgBut.setActionCommand("ETP_XXWH_XG");
		xgBut.addActionListener(mgr);
		//删除按钮
		scBut = new JMButton("删除行");
		scBut.setPreferredSize(sizeT);
		scBut.setToolTipText("支持鼠标拖动选中多行删除，也可按住Ctrl键逐条选中后删除。");;
		scBut.setActionCommand("ETP_XXWH_SC");
		scBut.addActionListener(mgr);
		//下载菜单
		drMenu = new JMButton("下载模板");
		// drMenu holds the template download button with command ETP_XXWH_TXMB; importing is done
		// by the local drxx button below with ETP_XXWH_DRXX.
		drMenu.setActionCommand("ETP_XXWH_TXMB");
		drMenu.addActionListener(mgr);
		drMenu.setPreferredSize(sizeT);
		//导入信息
		JMButton drxx = new JMButton(this.getBoldFont("导入数据"));
		drxx.setPreferredSize(new Dimension(80,25));
		drxx.setActionCommand("ETP_XXWH_DRXX");
		drxx.addActionListener(mgr);
		drxx.setPreferredSize(sizeT);
		//导出按钮
		dcBut = new JMButton("导出Excel");
		dcBut.setActionCommand("ETP_XXWH_DC");
		dcBut.addActionListener(mgr);
		dcBut.setPreferredSize(sizeT);

		this.initDrMenu();//初始化导入下拉菜单
		//添加到面板
		//有切换企业权限的人，则可以增加此按钮
		if(GrsdsCurrentUser.getVersionBz() == 1){
			menuBar.add(qhyqBut,"Start");
		}
		// Components added under Start appear in the order added: import, add, edit, delete,
		// export, template, then the red hint label.
		menuBar.add(drxx,"Start");
		menuBar.add(tjBut,"Start");
		menuBar.add(xgBut,"Start");
		menuBar.add(scBut,"Start");
		menuBar.add(dcBut,"Start");
		menuBar.add(drMenu,"Start");
		JCLabel txLable = new JCLabel(getBoldFont("友情提醒：首次使用，建议点击【导入数据】从税务局获取上期员工信息。"));
		txLable.setForeground(Color.red);
		txLable.setPreferredSize(new Dimension(500, 30));
		txLable.setHorizontalAlignment(JLabel.RIGHT);
		menuBar.add(txLable, "Start");
		// A blue label with a hand cursor acts as a link, added under the End constraint instead
		// of Start.
		JCLabel jrsbjmBut = new JCLabel("进入申报界面");
		jrsbjmBut.setForeground(Color.BLUE);
		jrsbjmBut.setHorizontalAlignment(JLabel.CENTER);
		jrsbjmBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jrsbjmBut.setPreferredSize(new Dimension(150, 30));
		UIUtil.actionLabel(jrsbjmBut, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;

			// The owning window is disposed first, and only then does the manager move to the
			// declaration screen.
			@Override
			public void actionPerformed(ActionEvent e) {
				//销毁
				frame.dispose();
				//进入申报界面
				mgr.jrsbjmProcess();
			}
		});
		menuBar.add(jrsbjmBut,"End");
	}
	
	/**
	 * 查询面板
	 * */
	private void initCxPane(){
		// A single 全部 entry with an empty-string key; the same map instance is inserted at the top
		// of both filter combos.
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("", "--全部--");
		Dimension compoD = new Dimension(80,25);
		
		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout(2, 2, 2, 2, 2, 0, 10, 0));
		//姓名
		JCLabel cxxmLabel = new JCLabel("姓名：");
		cxxmLabel.setHorizontalAlignment(JLabel.RIGHT);
		cxxmText = new JCTextField();
		cxxmText.setPreferredSize(new Dimension(100,25));
		//状态
		JCLabel cxztLabel = new JCLabel("状态：");
		cxztLabel.setHorizontalAlignment(JLabel.RIGHT);
		cxztCom = new JMapComboBox();
		cxztCom.setPreferredSize(compoD);
		@SuppressWarnings("unchecked")
		Vector<Object> cxztData = (Vector<Object>) rzztData.clone();
		// The static vector is cloned first so that inserting 全部 at index 0 changes only this
		// combo's list and not rzztData; the clone is shallow, so the code maps themselves are
		// shared.
		cxztData.add(0, map);//添加全部选项
		cxztCom.updateData(cxztData);
		//加入组件面板
		firstRow.add(cxxmLabel);
		firstRow.add(cxxmText);
		firstRow.add(cxztLabel);
		firstRow.add(cxztCom);
		
		JCLabel cxzjlxLabel = new JCLabel("证件类型：");
		cxzjlxLabel.setHorizontalAlignment(JLabel.RIGHT);
		cxzjlxCom = new JMapComboBox();
		cxzjlxCom.setPreferredSize(compoD);
		@SuppressWarnings("unchecked")
		Vector<Object> cxzjlxData = (Vector<Object>) zjlxData.clone();
		// Likewise zjlxData itself stays without the 全部 entry.
		cxzjlxData.add(0,map);//添加全部化证件类型
		cxzjlxCom.updateData(cxzjlxData);
		//证件号码
		JCLabel cxzjhmLabel = new JCLabel("证件号码：");
		cxzjhmLabel.setHorizontalAlignment(JLabel.RIGHT);
		cxzjhmText = new JCTextField();
		cxzjhmText.setPreferredSize(new Dimension(125,25));
		//查询按钮
		cxBut = new JMButton("查询");
		cxBut.setPreferredSize(new Dimension(60,25));
		// Query and show-all also go to mgr, told apart by ETP_XXWH_CX and ETP_XXWH_XSQB.
		cxBut.setActionCommand("ETP_XXWH_CX");
		cxBut.addActionListener(mgr);
		//切换全部按钮
		xsqbBut = new JMButton("显示全部员工");
		xsqbBut.setPreferredSize(new Dimension(80,25));
		xsqbBut.setActionCommand("ETP_XXWH_XSQB");
		xsqbBut.addActionListener(mgr);
		//加入组件面板
		firstRow.add(cxzjlxLabel);
		firstRow.add(cxzjlxCom);
		firstRow.add(cxzjhmLabel);
		firstRow.add(cxzjhmText);
		firstRow.add(cxBut);
		firstRow.add(xsqbBut);

		cxPane.add(firstRow);
	}
	

	/**
	 * 初始化导入下拉菜单
	 * */
	private void initDrMenu(){
		// Creates the template and import menu items inside a popup menu and keeps the items in
		// txmbItem and drxxItem.
		JCPopupMenu popmenu = new JCPopupMenu();
		
		txmbItem = new JCMenuItem( "下载模板" ); 
		drxxItem = new JCMenuItem( "导入信息" ); 

		popmenu.add( txmbItem);
		popmenu.add( drxxItem);
	}
	
    /**
     * 获取分页数据
     * */
	public List<?> getGnPageTableData() {
		// The only field set on the query VO is nsrsbh, filled with GrsdsCurrentUser.getDjxh();
		// the DAO's list is returned unchanged.
		YgxxVO ygxx = new YgxxVO();
		ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
		return YgxxDAO.queryGnYgxx(ygxx);
	}
	
    /**
     *分页数据
     * */
	public List<?> getGwPageTableData() {
		// Same query shape as the domestic loader, sent to queryGwYgxx for foreign employees.
		YgxxVO ygxx = new YgxxVO();
		ygxx.setNsrsbh(GrsdsCurrentUser.getDjxh());
		return YgxxDAO.queryGwYgxx(ygxx);
	}
	
	/**
	 * 获取被选中行，没有选中列，则返回-1
	 * */
	public int getSelectedRow(){
		// Scans the active tab's table from row 0 and returns the first selected index, so with
		// rows 3 and 5 selected it returns 3; it returns -1 when nothing is selected or the tab
		// index is neither 0 nor 1.
		int flag= -1;
		if(tabPane.getSelectedIndex() == 0){
			for(int i=0;i<gnTable.getModel().getRowCount() ;i++){
				if(gnTable.getTable().isRowSelected(i)){
					flag = i;
					return flag;
				}
			}
			return flag;
		}else if(tabPane.getSelectedIndex() == 1){
			for(int i=0;i<gwTable.getModel().getRowCount() ;i++){
				if(gwTable.getTable().isRowSelected(i)){
					flag = i;
					return flag;
				}
			}
			return flag;
		}
		return flag;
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

	public JCTextField getCxxmText() {
		return cxxmText;
	}

	public JMapComboBox getCxztCom() {
		return cxztCom;
	}

	public JMapComboBox getCxzjlxCom() {
		return cxzjlxCom;
	}

	public JCTextField getCxzjhmText() {
		return cxzjhmText;
	}
	
	public String getTbztCbxValue(){
		// Builds a comma-terminated list of the 1-based positions of ticked boxes: ticking the
		// first and third gives "1,3,", and ticking none gives an empty string.
		String temp = "";
		for(int i=0;i<tbztCbx.length;i++){
			if(tbztCbx[i].isSelected())
				temp += (i+1)+",";
		}
		return temp;
	}

	public Window getFrame() {
		return frame;
	}

	public JMButton getCxBut() {
		return cxBut;
	}

	public void setCxBut(JMButton cxBut) {
		this.cxBut = cxBut;
	}

	/**
	 * Returns the record cached by the domestic selection listener; setGnxgdata lets a caller
	 * replace or clear it.
	 */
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
	
	private String getName(String name){
		// Wraps the text in HTML with a red asterisk and a non-breaking space in front, so Swing
		// draws the header with a red star before its name.
		name = "<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;" + name +"</body></html>";
		return name;
	}
		
	private String getBoldFont(String content){
		// Wraps the text in HTML with bold 11px styling; used for the import button and the red
		// hint label.
		content = "<html><body><span style='font-weight:bold;font-size:11px'>"+content+"</span></body></html>";
		return content;
	}
	
	public String[] getColumnNames_GN() {
		// Returns the stored array itself rather than a copy, so a caller that writes into it
		// changes the array held here; the same holds for the other three column getters.
		return columnNames_GN;
	}

	public int[] getColumnWidths_GN() {
		return columnWidths_GN;
	}

	public String[] getColumnNames_GW() {
		return columnNames_GW;
	}

	public int[] getColumnWidths_GW() {
		return columnWidths_GW;
	}

}
