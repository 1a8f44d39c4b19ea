/*
 * Builds the voucher-management screen of the desktop client as a tabbed pane and turns its query
 * controls into service calls. The constructor publishes the instance through the static pzmanage
 * field and then builds the UI. The west module menu is built first because it creates the shared
 * PzManageMgr listener, which the view-mode buttons and the history re-signature tab register
 * afterwards. The chosen module and view mode are held in mklxSelected and pzlxSelected, which
 * only their setters change. getPageTableData reads those fields with the combo boxes and date
 * pickers, queries PzManageService and wraps the results in PzglVO rows. refPagingTable swaps a
 * freshly built table into the result panel for the chosen view.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwfl;
import com.mitetia.etax.bizimpl.pzmanage.model.PzglVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;
import com.mitetia.etp.gui.widget.RowRightRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PzManage extends EtpPane{
	private static final long serialVersionUID = 2985945846856602563L;
	//静态成员变量
	public static PzManage pzmanage;
	private EtpApp etpApp;
	private JButtonMenu westPanel;
	private JPanel centerPanel;
	private BackgroudImagePanle pzlbPane1;//凭证类别面板，(选)按票证,(选)按事项
	private JPanel chaxunPanel;//查询面板
	private JPanel cxjgPanel;//查询结果面板
	/**
	 * Replaced by a new JMNorTable on every refPagingTable call, so any reference held from before
	 * that call no longer shows the displayed rows.
	 */
	public JMNorTable pagingTable;//凭证管理分页显示的table
	/**
	 * One toggle button per business module returned by the service, in the order the service
	 * lists them; index 0 is clicked during setup.
	 */
	private JCToggleButton[] mklxButton;//业务功能模块分类
	private String mklxSelected;
	
	private JCToggleButton[] pzlxButton;//凭证类型
	private String pzlxSelected;
	private String[] pzlxBtnNames={"按涉税事项","按凭证类别"};
	private Dimension buttonSize;
	/**
	 * Created in initWestPanel and registered as action or item listener on the module buttons,
	 * the view-mode buttons and the history query button, so it must exist before those are built.
	 */
	private PzManageMgr listener;
	private ButtonGroup group;
	private JMapComboBox pzlbCbox;//凭证类别
	private JMapComboBox  sssxCbox;//所属事项
	private JCCalendarComboBox sqrqqDate;
	private JCCalendarComboBox sqrqzDate;
	private JCTextField pzxhFiel;
	/**
	 * Holds the raw Pzxx or Pzzlxx list behind the last populated query; its element type depends
	 * on which view produced it.
	 */
	private List<?> tableDataList=null;

	public List<?> getTableDataList() {
		return tableDataList;
	}

	public void setTableDataList(List<?> tableDataList) {
		this.tableDataList = tableDataList;
	}

	/**
	 * The base constructor runs first, so the static pzmanage reference and the UI exist only
	 * after it returns.
	 */
	public PzManage(EtpApp etpApp, EtpMgr etpMgr) {
		super(etpApp, etpMgr);
		this.etpApp = etpApp;
		pzmanage = this;
		initDatanage();
	}

	/**
	 * The "我的凭证" tab is always added. The history re-signature tab is added only when the current
	 * user's vtype is not "1".
	 */
	private void initDatanage(){
		this.setName("DataManage");
		this.setLayout(new GridLayout());
		
		JCTabbedPane tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont( "微软雅黑" , Font.BOLD, 12));
		
		// pzpane must run before initLssbbcpzPane, because it creates listener and the history
		// query button registers that listener.
		JPanel pzglpPane = pzpane();
		tabPane.add("我的凭证", pzglpPane);
		String nsrztdm = CurrentUser.getVtype();
		if (!"1".equals(nsrztdm)){
			JPanel lssbbcpzPane = initLssbbcpzPane();
			tabPane.add("历史申报表补签章", lssbbcpzPane);
		}
		this.add(tabPane);
	}

	/**
	 * Two criteria rows share one radio group: row one filters by tax period and row two by filing
	 * date. The radio action commands "0" and "1" tell the "BCPZ_SSB" handler which row to use.
	 */
	private JPanel initLssbbcpzPane(){
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new GridLayout(0,1));
		EmptyComponent ec11 = new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		JCLabel lb1 = new JCLabel("税款所属期：");
		lb1.setHorizontalAlignment(JCLabel.TRAILING);
		lb1.setPreferredSize(new Dimension(100,25));
		rqssb1 = new JCCalendarComboBox();
 		// getSqqj receives the first day of the server month as both bounds, and its "ssqq_ls" and
 		// "ssqz_ls" entries prefill the tax-period pickers.
 		Map<String, String> dateMap = DateUtil.getSqqj( DateUtil.getFirstDayOfMonth (CurrentUser.get_ServerDate()), DateUtil.getFirstDayOfMonth (CurrentUser.get_ServerDate()));
		rqssb1.setDateString(dateMap.get("ssqq_ls"));
		JCLabel lb11 = new JCLabel("至");
		rqssb2 = new JCCalendarComboBox();
		rqssb2.setDateString(dateMap.get("ssqz_ls"));
		JCRadioButton ra1 = new JCRadioButton();
		ra1.setActionCommand("0");
		// Period mode is preselected, so the group always has a selection before the first query.
		ra1.setSelected(true);
		ec11.add(lb1);
		ec11.add(rqssb1);
		ec11.add(lb11);
		ec11.add(rqssb2);
		ec11.add(ra1);
		EmptyComponent ec12 = new EmptyComponent();
		ec12.setBorder(new EmptyBorder(0,0,0,50));
		ec12.setLayout(new LineLayout(5,0,0,0));
		JCLabel lb2 = new JCLabel("申报日期：");
		lb2.setHorizontalAlignment(JCLabel.TRAILING);
		lb2.setPreferredSize(lb1.getPreferredSize());
		rqssb3 = new JCCalendarComboBox();
		// The filing-date range defaults to the whole current server month, from its first day to
		// its last.
		rqssb3.setDateString(DateUtil.getFirstDayOfMonth (CurrentUser.get_ServerDate()));
		JCLabel lb21 = new JCLabel("至");
		rqssb4 = new JCCalendarComboBox();
		rqssb4.setDateString(DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));
		JCRadioButton ra2 = new JCRadioButton();
		ra2.setActionCommand("1");
		ec12.add(lb2);
		ec12.add(rqssb3);
		ec12.add(lb21);
		ec12.add(rqssb4);
		ec12.add(ra2);
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(73,25));
		but.addActionListener(listener);
		but.setActionCommand("BCPZ_SSB");
		// "End" is a LineLayout constraint that places the query button at the far end of the
		// second row.
		ec12.add(but,"End");
		ec1.add(ec11);
		ec1.add(ec12);
		groupssb = new ButtonGroup();
		groupssb.add(ra1);
		groupssb.add(ra2);
		ec.add(ec1,BorderLayout.NORTH);
		
		ssbTable = new JMNorTable();
		ssbTable.getTable().setRowSelectionAllowed(true);
		// The column names, renderer classes and getter names line up by index. An empty getter
		// name marks the row-number column and the operation column, which BcpzCellRender draws.
		String[] columns_name = new String[] { "序号 ","管理机关 ","申报表类型 ","申报流水号 ","申报日期 ","税费所属时期起 ",
				"税费所属时期止 ","申报方式 ","申报金额 ","操作 "};
		Class[] columnsClass = new Class[] { NumberRenderer.class, RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,RowRenderer.class, RowRightRenderer.class,  
				BcpzCellRender.class };
		String[] getMethodsName = new String[] { "", "getGljg", "getSbblx", "getSblsh", "getSbrq","getSfssrqq",
				"getSfssrqz", "getSbfs", "getSbje", "" };
		ssbTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		// Row sorting is switched off, so rows stay in the order the data list supplies.
		ssbTable.getTable().setRowSorter(null);
		int[] columnsWidth = new int[] { 40, 90, 70, 115, 80,95,95,70,70, 80 };
		// Width and width-model arrays also line up by index with the ten columns; the model value
		// 3 is used only for the text-heavy columns 1 to 3.
		int[] columnWidthModel = new int[] { 1, 3, 3, 3, 1,1,1,1,1,1 };
		ssbTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		ec.add(ssbTable,BorderLayout.CENTER);
		
		return ec;
	}
	/**
	 * Date pickers for the two history tabs. rqssb1/2 and rqcwbb1/2 hold the period range, and
	 * rqssb3/4 and rqcwbb3/4 hold the filing or submission date range.
	 */
	JCCalendarComboBox rqssb1;
	JCCalendarComboBox rqssb2;
	JCCalendarComboBox rqssb3;
	JCCalendarComboBox rqssb4;
	JCCalendarComboBox rqcwbb1;
	JCCalendarComboBox rqcwbb2;
	JCCalendarComboBox rqcwbb3;
	JCCalendarComboBox rqcwbb4;
	public JMNorTable ssbTable;
	public JMNorTable cwbbTable;
	ButtonGroup groupssb ;
	ButtonGroup groupcwbb ;
	/** 添加历史财务报表补签章页面  **/
	private JPanel initLscwbbbcpzPane(){
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new GridLayout(0,1));
		EmptyComponent ec11 = new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		JCLabel lb1 = new JCLabel("所属日期：");
		lb1.setHorizontalAlignment(JCLabel.TRAILING);
		lb1.setPreferredSize(new Dimension(100,25));
		rqcwbb1 = new JCCalendarComboBox();
		Map<String, String> dateMap = DateUtil.getSqqj( DateUtil.getFirstDayOfMonth (CurrentUser.get_ServerDate()), DateUtil.getFirstDayOfMonth (CurrentUser.get_ServerDate()));
		rqcwbb1.setDateString(dateMap.get("ssqq_ls"));
		JCLabel lb11 = new JCLabel("至");
		rqcwbb2 = new JCCalendarComboBox();
		rqcwbb2.setDateString(dateMap.get("ssqz_ls"));
		JCRadioButton ra1 = new JCRadioButton();
		ra1.setActionCommand("0");
		ra1.setSelected(true);
		ec11.add(lb1);
		ec11.add(rqcwbb1);
		ec11.add(lb11);
		ec11.add(rqcwbb2);
		ec11.add(ra1);
		EmptyComponent ec12 = new EmptyComponent();
		ec12.setBorder(new EmptyBorder(0,0,0,50));
		ec12.setLayout(new LineLayout(5,0,0,0));
		JCLabel lb2 = new JCLabel("报送日期：");
		lb2.setHorizontalAlignment(JCLabel.TRAILING);
		lb2.setPreferredSize(lb1.getPreferredSize());
		rqcwbb3 = new JCCalendarComboBox();
		rqcwbb3.setDateString(DateUtil.getFirstDayOfMonth (CurrentUser.get_ServerDate()));
		JCLabel lb21 = new JCLabel("至");
		rqcwbb4 = new JCCalendarComboBox();
		rqcwbb4.setDateString(DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));
		JCRadioButton ra2 = new JCRadioButton();
		ra2.setActionCommand("1");
		ec12.add(lb2);
		ec12.add(rqcwbb3);
		ec12.add(lb21);
		ec12.add(rqcwbb4);
		ec12.add(ra2);
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(73,25));
		but.addActionListener(listener);
		but.setActionCommand("BCPZ_CWBB");
		ec12.add(but,"End");
		ec1.add(ec11);
		ec1.add(ec12);
		groupcwbb = new ButtonGroup();
		groupcwbb.add(ra1);
		groupcwbb.add(ra2);
		ec.add(ec1,BorderLayout.NORTH);
		
		cwbbTable = new JMNorTable();
		cwbbTable = new JMNorTable();
		cwbbTable.getTable().setRowSelectionAllowed(true);
		
		String[] columns_name = new String[] { "序号 ","财务报表名称","报送日期 ","所属时期起 ","所属时期止 ",
		"报送方式 ","操作 "};
		Class[] columnsClass = new Class[] { NumberRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowRenderer.class, BcpzCellRender.class };
		// Statement rows reuse the declaration getters: getSbblx supplies the statement name and
		// getSbrq the submission date.
		String[] getMethodsName = new String[] { "", "getSbblx", "getSbrq","getSfssrqq", "getSfssrqz", "getSbfs", "" };
		cwbbTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		cwbbTable.getTable().setRowSorter(null);
		int[] columnsWidth = new int[] { 50, 150, 80, 95, 95, 80, 80 };
		int[] columnWidthModel = new int[] { 1, 3, 1, 1, 1, 1, 1 };
		cwbbTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		ec.add(cwbbTable,BorderLayout.CENTER);
		
		return ec;
	}
	/**
	 * Both setup calls must finish before the first button is selected or clicked, because those
	 * steps fire events on listener. mklxButton[0] exists only if the service returned at least
	 * one module.
	 */
	private EmptyComponent pzpane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		
		initWestPanel();
		initCenterPanle();
		// Selecting the first view-mode button fires an item event to listener, so 按涉税事项 is the
		// starting view.
		pzlxButton[0].setSelected(true);
		// doClick sends the first module's "MKLX_BUTTON|" action to listener, exactly as a user
		// click would, before the panels are shown.
		mklxButton[0].doClick();
		ec.add(westPanel,BorderLayout.WEST);
		ec.add(centerPanel,BorderLayout.CENTER);
		return ec;
	}
	
	private void initCenterPanle(){
		initPzlbPanle();
		initQueryPanel();
		centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.setBackground(Color.WHITE);
		centerPanel.add(pzlbPane1, BorderLayout.NORTH);
		centerPanel.add(chaxunPanel, BorderLayout.CENTER);
	}
	
	private void initPzlbPanle(){
		pzlbPane1 = new BackgroudImagePanle(EtpUtil.getImage("pzmanage/pzgl_bg.png"));
		pzlbPane1.setPreferredSize(new Dimension(-1,30));
		// The seven trailing LineLayout arguments set the spacing and insets of this strip; the
		// buttons are added with "Start" so they line up from the left.
		pzlbPane1.setLayout(new LineLayout(1, 5, 0, 0, 0, 11, 11, 0));
		group = new ButtonGroup();
		pzlxButton=new JCToggleButton[pzlxBtnNames.length];
		buttonSize = new Dimension(135,28);
		for (int i = 0; i < pzlxBtnNames.length; i++) {
			pzlxButton[i] = new JCToggleButton(pzlxBtnNames[i]);
			pzlxButton[i].setForeground(new Color(25,90,143));
			pzlxButton[i].addItemListener(listener);
			// The number after the pipe is the button's index in pzlxBtnNames, so "0" means 按涉税事项
			// and "1" means 按凭证类别, the codes getPageTableData tests.
			pzlxButton[i].setActionCommand("PZLX_BUTTON|"+i);
			pzlxButton[i].setPreferredSize(buttonSize);
			pzlxButton[i].setImage(EtpUtil.getImage("pzmanage/pzgl_normal.png"));
			pzlxButton[i].setRolloverImage(pzlxButton[i].getImage());
			pzlxButton[i].setSelectedImage(EtpUtil.getImage("pzmanage/pzgl_pressed.png"));
			group.add(pzlxButton[i]);
			// Sharing one ButtonGroup keeps exactly one view mode selected at a time.
			pzlbPane1.add(pzlxButton[i],"Start");
		}
	}
	
	private void initQueryPanel(){
		chaxunPanel = new JPanel();
		chaxunPanel.setLayout(new BorderLayout());
		chaxunPanel.setBackground(Color.WHITE);
		Border border2 = new EmptyBorder(3, 0, 0, 0);
		JPanel cxtjPanel = new JPanel();
		cxtjPanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
		cxtjPanel.setBackground(Color.WHITE);
		cxtjPanel.setPreferredSize(new Dimension(-1,37));
		
		// 凭证类别下拉框
		String[] pzlxArray = {"系统回执","申请表","附报资料"};
		// Each combo entry is a one-entry map from key to label. "%" means all categories, and
		// "1", "2" and "3" follow the array order, so "2" is 申请表. getPageTableData relies on these
		// keys.
		Vector<Object> values = new Vector<Object>();

		Map<String, String> map = new HashMap<String, String>();
		map.put("%", "--全部凭证--");
		values.add(map);
		for (int i = 0; i < pzlxArray.length; i++) {
			map = new HashMap<String, String>();
			map.put(i + 1+"", pzlxArray[i]);
			values.add(map);
		}
		pzlbCbox = new JMapComboBox(values);
		pzlbCbox.setFont(UIUtil.getDefaultFont());
		pzlbCbox.setPreferredSize(new Dimension(100,25));
		cxtjPanel.add(createTitledComponent(null,pzlbCbox,border2,0));
		
		// 所属事项下拉框
		sssxCbox = new JMapComboBox();
		sssxCbox.setFont(UIUtil.getDefaultFont());
		sssxCbox.setPreferredSize(new Dimension(100,25));
		cxtjPanel.add(createTitledComponent(null,sssxCbox,border2,0));
		// 申请时间起止
		JCLabel sqrqLabel = new JCLabel("申请日期");
		sqrqLabel.setFont(UIUtil.getDefaultFont());
		sqrqLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// This size replaces the 100-pixel width set a few lines earlier, so the matter combo is
		// laid out 200 pixels wide.
		sssxCbox.setPreferredSize(new Dimension(200,25));
		cxtjPanel.add(createTitledComponent(null,sqrqLabel,border2,0));
		
		sqrqqDate = new JCCalendarComboBox();
		sqrqqDate.setFont(UIUtil.getDefaultFont());
		sqrqqDate.setPreferredSize(new Dimension(100,25));
		// The application-date range defaults to the current server month: first day as start,
		// last day as end.
		sqrqqDate.setDateString(DateUtil
				.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		cxtjPanel.add(createTitledComponent(null,sqrqqDate,border2,0));
		sqrqzDate = new JCCalendarComboBox();
		sqrqzDate.setFont(UIUtil.getDefaultFont());
		sqrqzDate.setPreferredSize(new Dimension(100,25));
		sqrqzDate.setDateString(DateUtil
				.getLastDayOfMonth(CurrentUser.get_ServerDate()));
		cxtjPanel.add(createTitledComponent(null,sqrqzDate,border2,0));
		
		//查询按钮
		JMButton query = new JMButton("查询");
		query.setActionCommand("QUERY_BUT");
		// The query and refresh buttons each get their own PzManageMgr instance, separate from the
		// shared listener field.
		query.addActionListener(new PzManageMgr(this));
		query.setPreferredSize(new Dimension(68,23));
		cxtjPanel.add(createTitledComponent(null,query,border2,0));
		//刷新按钮
		JMButton refesh = new JMButton("刷新");
		refesh.setActionCommand("REFESH_BUT");
		refesh.addActionListener(new PzManageMgr(this));
		refesh.setPreferredSize(new Dimension(68,23));
		cxtjPanel.add(createTitledComponent(null,refesh,border2,0));
		
		// Left empty here; refPagingTable fills it with the table for the current view.
		cxjgPanel = new JPanel();
		cxjgPanel.setLayout(new BorderLayout());
		cxjgPanel.setBackground(Color.WHITE);
		
		chaxunPanel.add(cxtjPanel, BorderLayout.NORTH);
		chaxunPanel.add(cxjgPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Returns the raw compareTo result of the two application dates. A positive value means the
	 * start is after the end; the warning box is shown only then, so callers should stop on a
	 * positive result.
	 */
	public int compareToSbrq(){//申报日期开始不能大于申报日期止
		Date ssqqDate = getSqrqqDate().getDate().getTime();
		Date ssqzDate = getSqrqzDate().getDate().getTime();
		int temp = ssqqDate.compareTo(ssqzDate );
		if (temp > 0) {
			JCMessageBox box = JCMessageBox.createInformationMessageBox(pzmanage.getEtpApp().getMainFrame() , "警告", "申报日期起不能大于日期止！");
			box.open();
		}
		return temp;
	}
	
	private void initWestPanel(){
		listener = new PzManageMgr(this);
		// These filter values are passed to the service as the template for loading the module
		// list.
		NsrzhYwfl ywfl = new NsrzhYwfl();
		ywfl.setXybz("1");
		ywfl.setSjflbm("A");
		List<NsrzhYwfl> ywglmkList= listener.getYwglmkList(ywfl);
		String[] names=new String[ywglmkList.size()];
		String[] icons=new String[ywglmkList.size()];
		String[] actions=new String[ywglmkList.size()];
		
		for (int i = 0; i < ywglmkList.size(); i++) {
			ywfl = ywglmkList.get(i);
			names[i] = ywfl.getFlmc();
			// Icons are picked by 1-based position, not by module code, so the third module always
			// gets etp_sssx_but_3.png.
			icons[i] = "sssx/etp_sssx_but_"+(i+1)+".png";
			// The action carries the module's classification code after the pipe, for example
			// "MKLX_BUTTON|" followed by getFlbm().
			actions[i]="MKLX_BUTTON|"+ywfl.getFlbm();
		}
		westPanel=new JButtonMenu();
		mklxButton=new JCToggleButton[names.length];
		westPanel.setButtonMenuModel(mklxButton, names, icons, listener, actions);
	}
	
	/**
	 * Wraps a component in a bordered BorderLayout holder with an optional title on the west.
	 * Every call in this class passes a null title, so only the component and the 3-pixel top
	 * border apply.
	 */
	private JComponent createTitledComponent(JComponent titleComponent,JComponent component,Border border,int hgap){
		EmptyComponent ec = new EmptyComponent();
		ec.setBorder(border);
		
		ec.setLayout(new BorderLayout(hgap,0));
		
		ec.add(component,BorderLayout.CENTER);
		if (titleComponent != null) {
			ec.add(titleComponent,BorderLayout.WEST);
		}
		return ec;
	}
	
	public EtpApp getEtpApp(){
		return etpApp;
	}
	
	/**
	 * 刷新PagingTable
	 * @param tableLx
	 * 凭证类别Table,涉税事项Table
	 */
	public void refPagingTable(String tableLx){
		// The panel is invalidated, emptied, refilled and then validated, so the new table is laid
		// out in place of the old one.
		cxjgPanel.invalidate();
		cxjgPanel.removeAll();
		// Only "PZLB_TABLE" gives the category table; any other value, null included, gives the
		// matter table.
		if("PZLB_TABLE".equals(tableLx)){
			cxjgPanel.add(getPzlbPagingTable(), BorderLayout.CENTER);
		}else{
			cxjgPanel.add(getSssxPagingTable(), BorderLayout.CENTER);
		}
		cxjgPanel.validate();
	}
	
	private JMNorTable getPzlbPagingTable(){
		pagingTable = new JMNorTable();
		
		String strHead="<html> 材料名称 </html>";
		// The last two columns have no renderer class and width 0, so the server path and the raw
		// data object stay in the model but are not visible.
		String[] columns_name = new String[] {"序号  ", strHead, "类别  ", "申请日期  ",
				"凭证上传状态  ",  "凭证文件  ","隐藏的局端路径  ","资料信息"};
		Class[] columnsClass = new Class[] { NumberRenderer.class ,
				RowRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, 
				PzMgeTablePzlbCellRender.class, null, null};
		String[] getMethodsName = new String[] { "", "getSx", "getPzlx", "getSqrq", "getZtn", 
				 "getPzwj","getHiddenJdlj","getZlxx"};
		pagingTable.getTable().setRowSelectionAllowed(true);
		// The table starts with an empty list; its rows arrive later from getPageTableData.
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<PzManage>());
		int[] columnsWidth = new int[] {35,180,70,70,90,140,0,0 };
		int[] columnWidthModel = new int[] { 1,0,0,1,1,1,0,0 };
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		return pagingTable;
	}
	
	private JMNorTable getSssxPagingTable(){
		pagingTable = new JMNorTable();
		
		String strHead="<html> 事项 </html>";
		String[] columns_name = new String[] {"序号 ", strHead, "申请日期  ",
				 "凭证上传状态  ",  "凭证文件  ","隐藏共多少件  ","事项信息"};
		Class[] columnsClass = new Class[] { NumberRenderer.class ,
				RowRenderer.class, RowCenterRenderer.class,  RowRenderer.class, 
				PzMgeTableSssxCellRender.class, null, null};
		String[] getMethodsName = new String[] { "", "getSx", "getSqrq", "getZtn", 
				 "getPzwj","getHiddenCount","getPzxx"};
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<PzManage>());
		int[] columnsWidth = new int[] {35, 200,80,90,90,0,0 };
		int[] columnWidthModel = new int[] { 1,0,1,1,0,0,0 };
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		return pagingTable;
	}
	
	/**
	 * 获取分页表格数据
	 */
	public List<?> getPageTableData(){
		//查询条件
		String pzlx = getPzlxSelected();//凭证分类按钮
		String mklx = getMklxSelected();//功能模块按钮
		String pzlbStr = getPzlbCbox().getSelectedKey();//凭证类别
		String sssxStr = getSssxCbox().getSelectedKey();//所属事项
		Date ssqqDate = null;
		Date ssqzDate = null;
		Pzxx pzxx = new Pzxx();
		pzxx.setFlbm(mklx);
		// For the matter filter, "%" means no filter, so sxdm stays unset.
		if (!"%".equals(sssxStr)) {
			pzxx.setSxdm(sssxStr);
		}
		if (getSqrqqDate().getDateString()!=null) {
			// Each bound is moved outward by 24*3600*1000 = 86,400,000 ms, one day. A start of the
			// 1st is sent as the previous day at the same time, and an end of the 31st as the
			// following day.
			ssqqDate = new Date(getSqrqqDate().getDate().getTime().getTime()-24*3600*1000);
			pzxx.setSsqq(ssqqDate);
		}
		if (getSqrqzDate().getDateString()!=null) {
			ssqzDate = new Date(getSqrqzDate().getDate().getTime().getTime()+24*3600*1000);
			pzxx.setSsqz(ssqzDate);
		}
		List<Object> data=new ArrayList<Object>();
		PzManageService pzManageService = SpringBeanManager.pzManageService;
		// "0" is the 按涉税事项 mode. Any other value, null included, takes the category branch.
		if("0".equals(pzlx)){//按涉税事项
			List<Pzxx> pzxxList=null;
			// The category key goes to the service as a separate argument here; zllx on the
			// template is set only in the other branch.
			pzxxList = pzManageService.queryPzxx(pzxx,mklx, pzlbStr);//调用接口查找凭证头信息列表 申请表列表
			if(pzxxList!=null && pzxxList.size()>0){
				for (int i = 0; i <pzxxList.size(); i++) {
					StringBuffer str = new StringBuffer();
					int count = 0;
					str.append("<html>");
					str.append("<font size = \"4\";>"+pzxxList.get(i).getSxmc()+"</font><br/>");
					str.append("<font face = \"宋体\" color = \"#999999\" size = \"10px\"; >");
					str.append("{");
					
					// Key "1" counts only system receipts, "2" only applications and "3" only
					// attachments. "%" falls to the last case, which lists and sums all three: 2
					// applications, 1 attachment and 3 receipts give "申请表[2],附报资料[1],系统回执[3]" and
					// a count of 6.
					if("1".endsWith(pzlbStr)){
						str.append("系统回执["+pzxxList.get(i).getPfwjList().size()+"]");
						count = pzxxList.get(i).getPfwjList().size();
					}else if("2".endsWith(pzlbStr)){
						str.append("申请表["+pzxxList.get(i).getSqbList().size()+"]");
						count = pzxxList.get(i).getSqbList().size();
					}else if("3".endsWith(pzlbStr)){
						str.append("附报资料["+pzxxList.get(i).getFbzlList().size()+"]");
						count = pzxxList.get(i).getFbzlList().size();
					}else{
						str.append("申请表["+pzxxList.get(i).getSqbList().size()+"],");
						str.append("附报资料["+pzxxList.get(i).getFbzlList().size()+"],");
						str.append("系统回执["+pzxxList.get(i).getPfwjList().size()+"]");
						count = pzxxList.get(i).getSqbList().size()+pzxxList.get(i).getFbzlList().size()+pzxxList.get(i).getPfwjList().size();
					}
					str.append("}</font>");
					str.append("</html>");
					// Row numbers start at 1. The HTML label has the matter name on line one and
					// grey counts on line two; the Pzxx itself rides along for later actions.
					data.add(new PzglVO(i+1,str.toString(),pzxxList.get(i).getSqrq_str(),count,pzxxList.get(i),mklx));
				}
				// This is the only place the matter view updates tableDataList. A null or empty
				// result skips it and returns the empty list, so the previous list is kept.
				setTableDataList(pzxxList);
				return data;
			}
		}else{//按凭证类别
			List<Pzzlxx> pzZlxxList=null;
			// zllx is set only for a concrete category; "%" leaves it unset so every category is
			// returned.
			if (!"%".equals(pzlbStr)) {
				pzxx.setZllx(pzlbStr);
			}
			pzZlxxList = pzManageService.queryPzzlxx(pzxx, mklx);
			if(pzZlxxList!=null && pzZlxxList.size()>0){
				for (int i = 0; i <pzZlxxList.size(); i++) {
					StringBuffer str = new StringBuffer();
					str.append("<html>");
					str.append("<font size = \"3.5\";>"+pzZlxxList.get(i).getDzbdmc()+"</font>");
					str.append("</font></html>");
					String zllxMc = "";
					// Category codes map to the same labels as the combo: 1 system receipt, 2
					// application, 3 attachment. Any other code gives an empty label.
					if("1".equals(pzZlxxList.get(i).getZllx())){
						zllxMc = "系统回执";
					}else if("2".equals(pzZlxxList.get(i).getZllx())){
						zllxMc = "申请表";
					}else if("3".equals(pzZlxxList.get(i).getZllx())){
						zllxMc = "附报资料";
					}
					// This PzglVO constructor takes the category label instead of a count,
					// matching the category table's column order.
					data.add(new PzglVO(i+1,str.toString(),zllxMc,pzZlxxList.get(i).getSqrq_str(),pzZlxxList.get(i),mklx));
				}
			}
			 // Unlike the matter view, this stores the result even when it is null or empty, so
			 // tableDataList always reflects the last category query.
			 setTableDataList(pzZlxxList);
		}
		return data;
	}

	public JPanel getCxjgPanel() {
		return cxjgPanel;
	}

	public void setCxjgPanel(JPanel cxjgPanel) {
		this.cxjgPanel = cxjgPanel;
	}

	public JMNorTable getPagingTable() {
		return pagingTable;
	}

	public void setPagingTable(JMNorTable pagingTable) {
		this.pagingTable = pagingTable;
	}

	/**
	 * Module code from the last module selection, sent both as flbm on the template and as a
	 * separate service argument.
	 */
	public String getMklxSelected() {
		return mklxSelected;
	}

	public void setMklxSelected(String mklxSelected) {
		this.mklxSelected = mklxSelected;
	}

	/**
	 * View-mode code, "0" or "1" as encoded in the PZLX_BUTTON action commands.
	 */
	public String getPzlxSelected() {
		return pzlxSelected;
	}

	public void setPzlxSelected(String pzlxSelected) {
		this.pzlxSelected = pzlxSelected;
	}

	public PzManageMgr getListener() {
		return listener;
	}

	public void setListener(PzManageMgr listener) {
		this.listener = listener;
	}

	public JMapComboBox getPzlbCbox() {
		return pzlbCbox;
	}

	public void setPzlbCbox(JMapComboBox pzlbCbox) {
		this.pzlbCbox = pzlbCbox;
	}

	public JMapComboBox getSssxCbox() {
		return sssxCbox;
	}

	public void setSssxCbox(JMapComboBox sssxCbox) {
		this.sssxCbox = sssxCbox;
	}

	/**
	 * Start picker read by compareToSbrq and by getPageTableData, which shifts it back one day.
	 */
	public JCCalendarComboBox getSqrqqDate() {
		return sqrqqDate;
	}

	public void setSqrqqDate(JCCalendarComboBox sqrqqDate) {
		this.sqrqqDate = sqrqqDate;
	}

	/**
	 * End picker read by compareToSbrq and by getPageTableData, which shifts it forward one day.
	 */
	public JCCalendarComboBox getSqrqzDate() {
		return sqrqzDate;
	}

	public void setSqrqzDate(JCCalendarComboBox sqrqzDate) {
		this.sqrqzDate = sqrqzDate;
	}

	public JCTextField getPzxhFiel() {
		return pzxhFiel;
	}

	public void setPzxhFiel(JCTextField pzxhFiel) {
		this.pzxhFiel = pzxhFiel;
	}
}
