/*
 * Builds the Swing screen for maintaining employee records, split into a domestic tab and a
 * foreign tab. The constructor loads code lists from XxwhService into static vectors. It then
 * builds a toolbar, a query row and two paged tables, and wires every click to the shared XxwhMgr
 * listener. Each table pulls its rows by calling back into this pane through a method name. The
 * pane also keeps the last selected record per tab, and exposes its widgets and that record so the
 * listener and ModifyDialog can read the query inputs, selection and sync choices.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.xxwh.model.GjdqVO;
import com.mitetia.etax.bizimpl.xxwh.model.PzsdfsVO;
import com.mitetia.etax.bizimpl.xxwh.model.RzztVO;
import com.mitetia.etax.bizimpl.xxwh.model.YgfsVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZjlxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZwVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZyVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extends EmptyComponent and fills it with a BorderLayout: the toolbar and query panel go at the
 * top, and the two-tab table area fills the center.
 */
public class XxwhPane extends EmptyComponent {
	private static final long serialVersionUID = -6521130147475135459L;
	/**
	 * Only stored and handed out through getFrame; this class does not use it itself.
	 */
	private Window frame;
	/**
	 * Taken from SpringBeanManager in the constructor and used both for the code lists and for the
	 * table queries.
	 */
	private XxwhService xxwhService;
	
	
	private EmptyComponent panel; //顶部JPanel
	private XxwhMgr xxmgr; //Action事件管理器
	private JPanel menuBar;		//信息维护菜单栏
	private JMButton tjBut; //添加
	private JMButton xgBut; //修改
	private JMButton drMenu; //导入
	private JMButton dcBut; //导出
	private JCMenuItem txmbItem; //下载模板菜单	
	private JCMenuItem drxxItem; //导入信息菜单
	
	private JPanel cxPane;     //查询EmptyPanel
	private JCTextField cxxmText; //查询姓名/姓名	(拼音) /身份证件号码
	private JMapComboBox cxztCom;  //查询状态ComboBox
	private JMapComboBox cxzjlxCom;    //查询证件类型ComboBox
	private JCTextField cxzjhmText;    //查询证件号码
	private JMButton cxBut;    //查询按钮
	
	private JMButton tbsqBut;  //同步上期员工JButton
	private JMButton tbqbBut;	//同步全部员工JButton
	
	/**
	 * These three arrays run in parallel with rzztList, one slot per status row returned by
	 * queryRzzt, so index i in any of them refers to the same status.
	 */
	private JCCheckBox[] tbztCbx;	//同步全部员工需要同步的员工状态选项集合
	private JCLabel[] tbztLabel;		//同步全部员工需要同步的员工状态选项的label集合
	private EmptyComponent[] ztCom;	//装载 tbztLabel tbztCbx 用于确定上下关系的集合
	/**
	 * Keeps the status VOs in query order, because initMenuBar labels the checkboxes from this
	 * list and getTbztCbxValue reports positions in this same order.
	 */
	private List<RzztVO> rzztList;
	
	private JCTabbedPane tabPane; //选项卡EmptyPane
	private EmptyComponent gntablePane; //国内人员信息Pane
	private JMPageTable gnTable; //国内人员信息Table
	private EmptyComponent gwtablePane; //国外人员信息Pane
	private JMPageTable gwTable; //国外人员信息Table
	
	/**
	 * Set by the domestic table's selection listener and passed to ModifyDialog on double click;
	 * clearing the selection does not reset it, so it keeps the last record picked.
	 */
	private YgxxVO gnxgdata = null;//国内人员修改时信息
	private YgxxVO gwxgdata = null;//国外人员修改时信息
	
	/**
	 * These vectors are static and public, so every XxwhPane shares them, and each constructor
	 * call rebuilds them. Every element is a separate Map with a single entry from a trimmed code
	 * to its display name.
	 */
	public static Vector<Object> zjlxData; //证件类型Vector
	public static Vector<Object> rzztData; //登记状态Vector
	public static Vector<Object> gjdqData; //国家地区Vector
	public static Vector<Object> zyData; //职业Vector
	public static Vector<Object> zwData; //职务Vector
	public static Vector<Object> xbData; //性别Vector
	public static Vector<Object> ygfsData; //用工方式Vector
	public static Vector<Object> gznxzData; //工资是否采用年薪制Vector
	public static Vector<Object> pzsdfsData; //凭证送达方式Vector
	public static Vector<Object> jsData; //是否聋哑Vector	
	
	public XxwhPane(Window frame) {
		this.frame = frame;
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(0, 2, 2, 2)); //边框
		// The service must be set before initComboData runs, because that method queries it for
		// every list.
		xxwhService = SpringBeanManager.xxwhService;
		// The listener is created before the panels so that initCxPane and initBarAction attach a
		// real object to the buttons.
		xxmgr = new XxwhMgr(this);
		// Must run before initPanel, since initMenuBar sizes its checkbox arrays from rzztList and
		// initCxPane clones rzztData and zjlxData.
		initComboData();
		
		//面板容器面板
		panel = new EmptyComponent(); 
		panel.setLayout(new BorderLayout());
		initPanel(); //初始化顶部Panel
		
		tabPane = new JCTabbedPane();		
			
		gntablePane = new EmptyComponent();
		gntablePane.setLayout(new BorderLayout());
		initGnTablePane(); //初始化国内人员信息Pane

		gwtablePane = new EmptyComponent();
		gwtablePane.setLayout(new BorderLayout());
		initGwTablePane(); //初始化国外人员信息Pane	

		tabPane.add("国内人员信息", gntablePane); 
		tabPane.add("国外人员信息", gwtablePane); 
		
		add(panel,BorderLayout.NORTH);
		add(tabPane,BorderLayout.CENTER);
		this.setVisible(true);
	}
	
	/**
	 * Fills each code-list vector from its service query and also copies the status rows into
	 * rzztList. An empty query result gives an empty vector, and for the status list it also gives
	 * no sync checkboxes.
	 */
	private void initComboData() {
		//登记状态Data
		Iterator<?> it = xxwhService.queryRzzt().iterator();
		RzztVO rzztvo;
		rzztData = new Vector<Object>();
		rzztList = new ArrayList<RzztVO>();
		while(it.hasNext()){
			rzztvo = (RzztVO) it.next();
			rzztList.add(rzztvo);
			Map<String,String> map = new HashMap<String,String>();
			// Only the code is trimmed, so keys match codes held with padding spaces, while the
			// display name is kept as returned.
			map.put(rzztvo.getRzztdm().trim(), rzztvo.getRzztmc());
			rzztData.add(map);
		}
		//证件类型Data
		it = xxwhService.queryZjlx().iterator();
		ZjlxVO zjlxvo;
		zjlxData = new Vector<Object>();
		while(it.hasNext()){
			zjlxvo = (ZjlxVO) it.next();
			Map<String,String> map = new HashMap<String,String>();
			map.put(zjlxvo.getZjlxdm().trim(), zjlxvo.getZjlxmc());
			zjlxData.add(map);
		}
		//国家地区Data
		it = xxwhService.queryGjdq().iterator();
		GjdqVO gjdqvo;
		gjdqData = new Vector<Object>();
		while(it.hasNext()){
			gjdqvo = (GjdqVO) it.next();
			Map<String,String> map = new HashMap<String,String>();
			map.put(gjdqvo.getGjdm().trim(), gjdqvo.getGjdqjc());
			gjdqData.add(map);
		}		
		//职业Data
		it = xxwhService.queryZy().iterator();
		ZyVO zyvo;
		zyData = new Vector<Object>();
		while(it.hasNext()){
			zyvo = (ZyVO) it.next();
			Map<String,String> map = new HashMap<String,String>();
			map.put(zyvo.getZydm().trim(), zyvo.getZymc());
			zyData.add(map);
		}					
		//职务Data
		it = xxwhService.queryZw().iterator();
		ZwVO zwvo;
		zwData = new Vector<Object>();
		while(it.hasNext()){
			zwvo = (ZwVO) it.next();
			Map<String,String> map = new HashMap<String,String>();
			map.put(zwvo.getZwdm().trim(), zwvo.getZwmc());
			zwData.add(map);
		}				
		//性别Data
		xbData = new Vector<Object>();
		// The first character of each literal is the code and the rest is the label: "0男" becomes
		// the entry "0" to "男". The two lists below follow the same one-character-code pattern.
		String[] xbs = new String[]{"0男","1女"}; 
		for(String xb:xbs) {
			Map<String,String> map = new HashMap<String,String>();
			map.put(xb.substring(0,1), xb.substring(1));
			xbData.add(map);
		}
		//工资是否实行年薪制Data
		gznxzData = new Vector<Object>();
		String[] gznxzs = new String[]{"1是","0否"}; 
		for(String gznxz:gznxzs) {
			Map<String,String> map = new HashMap<String,String>();
			map.put(gznxz.substring(0,1), gznxz.substring(1));
			gznxzData.add(map);
		}
		//是否聋哑Data
		jsData = new Vector<Object>();
		String[] jss = new String[]{"0有","1无"}; 
		for(String js:jss) {
			Map<String,String> map = new HashMap<String,String>();
			map.put(js.substring(0,1), js.substring(1));
			jsData.add(map);
		}
		//用工方式Data
		it = xxwhService.queryYgfs().iterator();
		YgfsVO ygfsvo;
		ygfsData = new Vector<Object>();
		while(it.hasNext()){
			ygfsvo = (YgfsVO) it.next();
			Map<String,String> map = new HashMap<String,String>();
			map.put(ygfsvo.getYgfsdm().trim(), ygfsvo.getYgfsmc());
			ygfsData.add(map);
		}		
		//凭证送达方式Data
		it = xxwhService.queryPzsdfs().iterator();
		PzsdfsVO pzsdfsvo;
		pzsdfsData = new Vector<Object>();
		while(it.hasNext()){
			pzsdfsvo = (PzsdfsVO) it.next();
			Map<String,String> map = new HashMap<String,String>();
			map.put(pzsdfsvo.getSdfsdm().trim(), pzsdfsvo.getSdfsmc());
			pzsdfsData.add(map);
		}				
	}
	
	/**
	 * Stacks the toolbar over the query row inside the top panel, using the same light grey
	 * background for both.
	 */
	private void initPanel() {
		//导航、查询面板
		menuBar = new JPanel();  //信息维护菜单栏
		menuBar.setBackground(new Color(247,247,247)); //shadow
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		initMenuBar();
		
		cxPane = new JPanel();
		cxPane.setBackground(new Color(247,247,247));
		cxPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.LIGHT_GRAY));
		cxPane.setLayout(new GridLayout(1,0));
		initCxPane();
		
		//组装 
		panel.add(menuBar, BorderLayout.CENTER);
		panel.add(cxPane,BorderLayout.SOUTH);
	}
	
	//初始化国内人员信息Table
	private void initGnTablePane() {
		// The domestic table shows 15 columns. The four arrays below are indexed by column and
		// must all stay 15 long.
		gnTable = new JMPageTable();
		gnTable.getTable().setRowSelectionAllowed(true);
		gnTable.getTable().setRowHeight(28);
		
		//columns_name 要显示的数据相关信息   columnsClass 初始化各列的渲染对象   getMethods_name 各列利用反射机制获得数据的方法名称数组   columnsWidth 各列初始宽度（宽度数组）
		String[] columns_name = new String[] { "序号  ", "登记状态  ", "证件类型  ", "证件号码  ", "纳税人姓名  ", "性别  ",
				"用工方式  ", "工资收入是否采用年薪制  ","职务  ","职业  ","入职日期  ","纳税凭证送达方式  ","通讯地址   ","邮政编码  ","联系电话  ", };
		// Column 0 gets the centered row renderer. Columns 1, 2, 5 to 9 and 11 get GnRowRenderer,
		// and the rest are null so the table's default rendering applies.
		Class[] columnsClass = new Class[15];
        for (int i = 0; i < columnsClass.length; i++) {
            switch (i) {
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
            case 6:
                columnsClass[i] = GnRowRenderer.class;
                break;
            case 7:
                columnsClass[i] = GnRowRenderer.class;
                break;
            case 8:
                columnsClass[i] = GnRowRenderer.class;
                break;
            case 9:
                columnsClass[i] = GnRowRenderer.class;
                break;
            case 11:
                columnsClass[i] = GnRowRenderer.class;
                break;
            default:
                columnsClass[i] = null;
                break;
            }
        }
        // An empty getter name appears at exactly the columns given GnRowRenderer above (1, 2, 5
        // to 9, 11). Columns with a getter name are the ones read through reflection.
        String[] getMethodsName = new String[]{"getId", "", "", "getSfzmhm", "getXm", "", "", "", "", "", "getRz_rq", "", "getTx_dz", "getYzbm", "getLx_dh",};
	    // The sequence column is narrower at 50, and every other column starts at 100.
	    int[] columnsWidth = new int[]{ 50, 100, 100, 100,100,100,100,100,100,100,100,100,100,100,100};
	    int[] columnsWidthModel = new int[]{ 1, 3, 3,3,3, 3, 3, 3, 3,3,3, 3, 3,3,3,};

	    //设置表格数据
	    gnTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
	    gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
	    // The string names the public method getGnPageTableData below. Renaming either one without
	    // the other breaks how the table gets its data.
	    gnTable.setObject(this, "getGnPageTableData");
	    gnTable.getTable().setRowSorter(null);//设置后可防止表头点击时排序
		initGnTableAction();
		gntablePane.add(gnTable, BorderLayout.CENTER);		
	}	
	
	/**
	 * Tracks the selected record in gnxgdata and opens the edit dialog for it on double click.
	 */
	private void initGnTableAction() {
		gnTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// A selection event can fire with no row selected, so the stored record is
				// replaced only when a row is actually selected.
				if (gnTable.getTable().getSelectedRow() >= 0) {
					gnxgdata = (YgxxVO)gnTable.getModel().getSelectedRowData();
				}
			}
		});
		
		gnTable.getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The selection change comes from the press that starts the click, so by the time
				// this runs gnxgdata already holds the clicked row's record.
				if (e.getClickCount() == 2 && gnTable.getTable().getSelectedRow() >= 0) {
					new ModifyDialog(XxwhPane.this, "修改", gnxgdata);
				}			
			}
		});			
	}

	//初始化国外人员信息Table
	private void initGwTablePane() {
		gwTable = new JMPageTable();
		gwTable.getTable().setRowSelectionAllowed(true);
		gwTable.getTable().setRowHeight(28);
		
		//columns_name 要显示的数据相关信息   columnsClass 初始化各列的渲染对象   getMethods_name 各列利用反射机制获得数据的方法名称数组   columnsWidth 各列初始宽度（宽度数组）
		String[] columns_name = new String[] { "序号  ", "登记状态  ", "证件类型  ", "证件号码  ", "纳税人姓名(中文)  ", "纳税人姓名(英文)  ",
				"性别  ", "出生年月日  ","国籍/地区  ","何国/地区税收居民  ","境内是否有居所  ","工资收入是否采用年薪制  ","职务  "
				,"职务  ","纳税凭证送达方式  ","境外住址通讯地址  ","境外服务单位  ","境内通讯地址  ","邮政编码  ","联系电话  ",
				"入职日期  " };
		// The foreign table uses the same scheme as the domestic one with 21 columns. Column 0 is
		// centered, and columns 1, 2, 6 and 8 to 14 use GwRowRenderer.
		Class[] columnsClass = new Class[21];
        for (int i = 0; i < columnsClass.length; i++) {
            switch (i) {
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
            case 14:
                columnsClass[i] = GwRowRenderer.class;
                break;
            default:
                columnsClass[i] = null;
                break;
            }
        }
	    // Empty names sit at exactly the GwRowRenderer columns (1, 2, 6, 8 to 14). Unlike the
	    // domestic table, no row sorter is removed here.
	    String[] getMethodsName = new String[]{"getId", "", "", "getSfzmhm", "getXm", "getXm_e", "", "getCs_rq",
	    		"", "", "", "", "", "", "", "getJwzz_dz", "getJwfwdw", "getTx_dz" ,"getYzbm", "getLx_dh", "getRz_rq",};
	    int[] columnsWidth = new int[]{ 50, 100, 100, 100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100};
	    int[] columnsWidthModel = new int[]{ 1, 3, 3,3,3, 3, 3, 3, 3,3,3, 3, 3,3,3,3, 3, 3, 3, 3,3,};
	    //设置表格数据
	    gwTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
	    gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
	    // Binds the table to getGwPageTableData by name, so the string and the method name must
	    // stay in step.
	    gwTable.setObject(this, "getGwPageTableData");
	    initGwTableAction();
		gwtablePane.add(gwTable, BorderLayout.CENTER);		
	}	
	
	/**
	 * Works like initGnTableAction, but for the foreign table, and stores the selection in
	 * gwxgdata.
	 */
	private void initGwTableAction() {
		gwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (gwTable.getTable().getSelectedRow() >= 0) {
					gwxgdata = (YgxxVO)gwTable.getModel().getSelectedRowData();
				}
			}
		});
		
		gwTable.getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && gwTable.getTable().getSelectedRow() >= 0) {
					new ModifyDialog(XxwhPane.this, "修改", gwxgdata);
				}			
			}
		});			
	}

	/**
	 * 返回一个Label与Component左右组合的Component
	 * @param titleComponent 左边的Component 一般为 JLabel
	 * @param component 右边的Component
	 * @return 返回的Component
	 */
	private EmptyComponent createEmptyComponent(JComponent titleComponent, JComponent component) {
		// Puts the label on the west side and gives the paired component the remaining center
		// space.
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		ec.add(component, BorderLayout.CENTER);
		ec.add(titleComponent, BorderLayout.WEST);
		return ec;
	}
	
	/**
	 * Builds four fixed-size action buttons placed with the "Start" constraint. Under "End" it
	 * places the sync heading, one label and checkbox pair per status in rzztList order, and the
	 * two sync buttons.
	 */
	private void initMenuBar() {
		Dimension sizeD = new Dimension(35, 25);
		Dimension sizeT = new Dimension(80, 25);
		tjBut = new JMButton("添加");
		tjBut.setPreferredSize(sizeD);
		xgBut = new JMButton("修改");
		xgBut.setPreferredSize(sizeD);
		drMenu = new JMButton("导入");
		drMenu.setPreferredSize(sizeD);	
		dcBut = new JMButton("导出");
		dcBut.setPreferredSize(sizeD);	
		
		//同步扩展
		JCLabel tbtj = new JCLabel("同步条件：");  //同步条件Label
		tbtj.setForeground(Color.GRAY);
		menuBar.add(tbtj, "End");
		
        // All three arrays are sized from rzztList, which initComboData must already have filled;
        // otherwise this call fails.
        tbztCbx = new JCCheckBox[rzztList.size()];
        tbztLabel = new JCLabel[rzztList.size()];
        ztCom = new EmptyComponent[rzztList.size()];
        for (int i = 0; i < rzztList.size(); i++) {
        	tbztLabel[i] = new JCLabel();
        	String temp = rzztList.get(i).getRzztmc();
        	tbztLabel[i].setText(temp);
        	tbztLabel[i].setHorizontalAlignment(SwingConstants.RIGHT);
        	tbztCbx[i] = new JCCheckBox();
        	ztCom[i] = createEmptyComponent(tbztLabel[i], tbztCbx[i]);
        	menuBar.add(ztCom[i], "End");
        }		
		
		tbsqBut = new JMButton("同步上期员工");
		tbsqBut.setPreferredSize(sizeT);
		tbqbBut = new JMButton("同步全部员工");
		tbqbBut.setPreferredSize(sizeT);
	
		// initDrMenu has to run before initBarAction, because initBarAction sets commands on
		// txmbItem and drxxItem, which only exist after this call.
		initDrMenu();  //导入菜单相关扩展方法
		initBarAction(); //信息维护大菜单栏事件初始化
		
		menuBar.add(tbsqBut, "End");
		menuBar.add(tbqbBut, "End");		
		//组装
		menuBar.add(tjBut, "Start");
		menuBar.add(xgBut, "Start");
		menuBar.add(drMenu, "Start");
		menuBar.add(dcBut, "Start");
	}
	
	
	/**
	 * 信息维护-查询
	 */
	private void initCxPane() {
		// One shared "all" entry with an empty code. An empty key is what the query selects when
		// no filter is wanted.
		Map<String, String> map = new HashMap<String, String>();
		map.put("","--全部--");
		Dimension compoD = new Dimension(80, 25);
		
		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout(2, 2, 2, 2, 2, 0, 10, 0));
		JCLabel cxxmLabel = new JCLabel("姓名："); //查询姓名/姓名	(拼音) /身份证件号码Label
		cxxmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		cxxmText = new JCTextField();  //查询姓名/姓名	(拼音) /身份证件号码
		cxxmText.setPreferredSize(new Dimension(100, 25));
		
		JCLabel cxztLabel = new JCLabel("状态：");
		cxztLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		cxztCom = new JMapComboBox();  //查询状态ComboBox
		cxztCom.setPreferredSize(compoD);
		@SuppressWarnings("unchecked")
		Vector<Object> cxztData = (Vector<Object>) rzztData.clone(); 
		// Placed at index 0 so "--全部--" is the first choice in the list.
		cxztData.add(0, map);
		cxztCom.updateData(cxztData);		
		
		//组装first Row
		firstRow.add(cxxmLabel);
		firstRow.add(cxxmText);
		firstRow.add(cxztLabel);
		firstRow.add(cxztCom);
		
		JCLabel cxzjlxLabel = new JCLabel("证件类型："); //查询证件类型Label
		cxzjlxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxzjlxCom = new JMapComboBox();  //查询证件类型ComboBox
		cxzjlxCom.setPreferredSize(compoD);
		@SuppressWarnings("unchecked")
		Vector<Object> cxzjlxData = (Vector<Object>) zjlxData.clone(); 
		cxzjlxData.add(0, map);
		cxzjlxCom.updateData(cxzjlxData);	
		JCLabel cxzjhmLabel = new JCLabel("证件号码："); //查询证件号码Label
		cxzjhmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxzjhmText = new JCTextField();  //查询证件号码
		cxzjhmText.setPreferredSize(new Dimension(125, 25));
		cxBut = new JMButton("查询");    //查询按钮
		cxBut.setPreferredSize(new Dimension(60, 25));
		// The query button gets its command here rather than in initBarAction, but it reports to
		// the same xxmgr listener.
		cxBut.setActionCommand("ETP_XXWH_CX");
		cxBut.addActionListener(xxmgr);
		//组装first Row
		firstRow.add(cxzjlxLabel);
		firstRow.add(cxzjlxCom);
		firstRow.add(cxzjhmLabel);
		firstRow.add(cxzjhmText);
		firstRow.add(cxBut);
		
		cxPane.add(firstRow);
		
	}
	
	/**
	 * *导入JPopupMenu菜单扩展
	 */
	private void initDrMenu() {
		// Declared final so the button's anonymous listener can show it. The two items get their
		// commands and listener later, in initBarAction.
		final JCPopupMenu popmenu = new JCPopupMenu();
		txmbItem = new JCMenuItem("下载模板");
		drxxItem = new JCMenuItem("导入信息");
		popmenu.add(txmbItem);
		popmenu.add(drxxItem);
		drMenu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the popup 2 pixels left of the button and 2 pixels above its bottom edge,
				// so the menu overlaps the button slightly.
				popmenu.show(drMenu, -2, drMenu.getHeight()-2);
			}
		});
	}
	
	/**
	 * 给重要控件设置ActionCommand 
	 * 所有的单击事件都是通过 ActionListener来监听的
	 */
	private void initBarAction() {
		// Every control here shares the single xxmgr listener and gets its own command string.
		// That string is the value each ActionEvent carries for telling the controls apart.
		tjBut.setActionCommand("ETP_XXWH_TJ");
		xgBut.setActionCommand("ETP_XXWH_XG");
		txmbItem.setActionCommand("ETP_XXWH_TXMB");
		drxxItem.setActionCommand("ETP_XXWH_DRXX");
		dcBut.setActionCommand("ETP_XXWH_DC");
		tbsqBut.setActionCommand("ETP_XXWH_TBSQ");
		tbqbBut.setActionCommand("ETP_XXWH_TBQB");

		tjBut.addActionListener(xxmgr);
		xgBut.addActionListener(xxmgr);
		txmbItem.addActionListener(xxmgr);
		drxxItem.addActionListener(xxmgr);
		dcBut.addActionListener(xxmgr);
		tbsqBut.addActionListener(xxmgr);
		tbqbBut.addActionListener(xxmgr);
	}
	
	//国内人员信息Table数据
	public List<?> getGnPageTableData() {
		YgxxVO ygxx = new YgxxVO();
		// The query is limited to the current user's registration number, so each table lists only
		// that user's employees.
		ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()));
		//按当前用户登记序号查询
		return xxwhService.queryGnYgxx(ygxx);
	}		

	//国外人员信息Table数据
	public List<?> getGwPageTableData() {
		// Same query as the domestic callback, but sent to queryGwYgxx for the foreign records.
		YgxxVO ygxx = new YgxxVO();
		ygxx.setNsrnbm(Integer.valueOf(CurrentUser.get_Djxh()));
		//按当前用户登记序号查询
		return xxwhService.queryGwYgxx(ygxx);
	}		
	
	/**
	 * 获取当前正在显示Table的所选行
	 */
	public int getSelectedRow() {
		// Stays -1 when no row is selected, or when the active tab index is neither 0 nor 1.
		int flag = -1;
		// Tab 0 is the domestic table and tab 1 the foreign table, matching the order they are
		// added in the constructor.
		if (tabPane.getSelectedIndex() == 0) {
			// Scans from the top and stops at the first selected row. If rows 2 and 4 are both
			// selected, the result is 2.
			for (int i = 0; i < gnTable.getModel().getRowCount(); i++) {
				if (gnTable.getTable().isRowSelected(i)) {
					flag = i;		
					break;
				}
			}
		} else if (tabPane.getSelectedIndex() == 1) {
			for (int i = 0; i < gwTable.getModel().getRowCount(); i++) {
				if (gwTable.getTable().isRowSelected(i)) {
					flag = i;					
					break;
				}
			}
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
	public XxwhService getXxwhService() {
		return xxwhService;
	}
	
	public XxwhMgr getXxmgr() {
		return xxmgr;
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
	
	/**
	 * Returns the 1-based positions of the checked status boxes in rzztList order, each followed
	 * by a comma. Checking the first and third boxes gives "1,3,", and checking none gives "".
	 */
	public String getTbztCbxValue() {
		String temp = ""; 
		for (int i = 0; i < tbztCbx.length; i++) {
			if (tbztCbx[i].isSelected()) {
				// The number written is the box's position plus one, not the status code from
				// RzztVO.
				temp += (i+1) + ","; 
			}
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
	
	
	

}
