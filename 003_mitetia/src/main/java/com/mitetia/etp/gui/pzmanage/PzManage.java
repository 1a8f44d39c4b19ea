/*
 * Builds the voucher-management screen as a tabbed Swing pane. It has a "我的凭证" query view and,
 * unless the current user's vtype is "1", two tabs for adding seals to historical tax returns and
 * financial statements. Construction runs in a fixed order: pzpane calls initMklxCombox, which
 * creates the shared PzManageMgr listener and loads the business categories, and then builds the
 * query panel whose combos and buttons report to PzManageMgr instances. The pane exposes its
 * controls through getters. refPagingTable swaps the result table, and getPageTableData validates
 * the date range, queries PzManageService in item or material view and turns the results into
 * PzglVO rows. The static pzmanage field holds the most recently constructed pane.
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
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;
import com.mitetia.etp.gui.widget.RowRightBorderRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 功能描述：凭证管理页
 */
public class PzManage extends EtpPane
{
	private static final long serialVersionUID = 2985945846856602563L;
	private EtpApp etpApp;	
	//当前实例
	public static PzManage pzmanage;

	/**
	 * Shared listener created in initMklxCombox; the two main combos and the two supplementary
	 * query buttons register it, so it must exist before any of them is built.
	 */
	private PzManageMgr listener;

	//默认页面，及查询上传列表
	private JPanel centerPanel;

	private JPanel chaxunPanel;

	private JPanel cxjgPanel;

	/**
	 * Replaced by a new table on every refPagingTable call, so an old reference stops matching the
	 * table on screen; read it again through getPagingTable.
	 */
	public JMNorTable pagingTable;
	
	/**
	 * Business-category code that getPageTableData puts into pzxx as flbm and also passes to the
	 * service as a separate argument; it is only set through setMklxSelected.
	 */
	private String mklxSelected;
	
	/**
	 * View mode read by getPageTableData: "0" takes the per-item path, and any other value, null
	 * included, takes the per-material path.
	 */
	private String pzlxSelected;
	
	/**
	 * Labels for the view-mode combo; each label's array index becomes the suffix of its key,
	 * giving PZLX_BUTTON|0 and PZLX_BUTTON|1.
	 */
	private String[] pzlxBtnNames={"按涉税事项","按凭证类别"};

	//凭证类别
	private JMapComboBox pzlbCbox;
	//事项名称
	private JMapComboBox sssxCbox;

	//业务分类
	private JMapComboBox mklxCbox;

	//查看方式
	private JMapComboBox cklxCbox;
	
	/**
	 * Filled by initMklxCombox and handed to the business-category combo in initQueryPanel, so it
	 * has to be built first.
	 */
	Vector<Object> mklxValues;

	//申请日期--起始
	private JCCalendarComboBox sqrqqDate;

	//申请日期--终止
	private JCCalendarComboBox sqrqzDate;

	// 凭证序号
	private JCTextField pzxhFiel;

	/**
	 * Raw service list behind the current rows: Pzxx objects in item view, Pzzlxx objects in
	 * material view.
	 */
	private List<?> tableDataList = null;

	//补充凭证
	public JMNorTable ssbTable;
	public JMNorTable cwbbTable;
	/**
	 * Each group holds the two radio buttons of one supplementary tab, so only one of its two date
	 * rows is selected at a time.
	 */
	ButtonGroup groupssb;
	ButtonGroup groupcwbb;

	//税费申报日期控件
	JCCalendarComboBox rqssb1;
	JCCalendarComboBox rqssb2;
	JCCalendarComboBox rqssb3;
	JCCalendarComboBox rqssb4;
	//财务报表日期控件
	JCCalendarComboBox rqcwbb1;
	JCCalendarComboBox rqcwbb2;
	JCCalendarComboBox rqcwbb3;
	JCCalendarComboBox rqcwbb4;
	public List<?> getTableDataList()
	{
		return tableDataList;
	}

	public void setTableDataList(List<?> tableDataList)
	{
		this.tableDataList = tableDataList;
	}

	/**
	 * Stores this instance in the static pzmanage field, which compareToSbrq uses to reach the
	 * main frame; a later instance replaces an earlier one there.
	 */
	public PzManage(EtpApp etpApp,EtpMgr mgr)
	{
		super(etpApp,mgr);
		this.etpApp = etpApp;
		pzmanage=this;
		initDatanage();
	}

	/**
	 * The "我的凭证" tab is built first because its pzpane call creates the shared listener that the
	 * two later tabs attach to their query buttons; reordering the tabs would build those buttons
	 * before the listener exists.
	 */
	private void initDatanage()
	{
		this.setName("DataManage");
		this.setLayout(new GridLayout());
		JCTabbedPane tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		tabPane.add("我的凭证",pzpane());
		if(!"1".equals(CurrentUser.getVtype())){//vtype为1时不展示补签章页
			tabPane.add("历史申报表补签章",initLssbbcpzPane());//历史凭证补录
			tabPane.add("历史财务报表补签章",initLscwbbbcpzPane());
		}
		this.add(tabPane);
	}
	/*
	 * 纳税申报表补制凭证
	 */
	private JPanel initLssbbcpzPane(){
		// Tax-return tab: two radio-selected date rows, tax period and filing date, above a
		// 12-column result table; its query button sends BCPZ_SSB to the shared listener.
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		ec.setBackground(Color.WHITE);
		//1.上部
		EmptyComponent ec1 =new EmptyComponent();
		ec1.setLayout(new GridLayout(0, 1));
		//流式布局
		EmptyComponent ec11 =new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		JCLabel lb1 = new JCLabel("税款所属期：");
		lb1.setHorizontalAlignment(JCLabel.TRAILING);
		lb1.setPreferredSize(new Dimension(100, 25));
		rqssb1 = new JCCalendarComboBox();
		// Both ranges default from the server's current month. The period row takes the ssqq_ls
		// and ssqz_ls entries that DateUtil.getSqqj returns for the month's first day, and the
		// filing row spans the first to the last day of that month.
		Map<String, String> dateMap = DateUtil.getSqqj(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()),//开始日
				DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));//结束日
		rqssb1.setDateString(dateMap.get("ssqq_ls"));
		JCLabel lb11 = new JCLabel("至");
		rqssb2 = new JCCalendarComboBox(); 
		rqssb2.setDateString(dateMap.get("ssqz_ls"));
		JCRadioButton ra1 = new JCRadioButton();
		// The action commands "0" and "1" tell the two date rows apart, and row "0" starts
		// selected.
		ra1.setActionCommand("0");
		ra1.setSelected(true);
		ec11.add(lb1);
		ec11.add(rqssb1);
		ec11.add(lb11);
		ec11.add(rqssb2);
		ec11.add(ra1);
		EmptyComponent ec12 =new EmptyComponent();
		ec12.setBorder(new EmptyBorder(0, 0, 0, 50));
		ec12.setLayout(new LineLayout(5, 0, 0, 0));
		JCLabel lb2 = new JCLabel("申报日期：");
		lb2.setHorizontalAlignment(JCLabel.TRAILING);
		lb2.setPreferredSize(lb1.getPreferredSize());
		rqssb3 = new JCCalendarComboBox();
		rqssb3.setDateString(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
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
		//查询按钮
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(50, 25));
		// Relies on listener having been set by initMklxCombox during the earlier pzpane call.
		but.addActionListener(listener);
		but.setActionCommand("BCPZ_SSB");
		ec12.add(but,"End");
		ec1.add(ec11);
		ec1.add(ec12);
		//ButtonGroup
		groupssb=new ButtonGroup();
		groupssb.add(ra1);
		groupssb.add(ra2);
		ec1.setBackground(java.awt.Color.white);
		ec.add(ec1, BorderLayout.NORTH);
		//2.表格
		ssbTable = new JMNorTable();
		ssbTable.getTable().setRowSelectionAllowed(true);
		// Names, renderer classes, getter names and both width arrays are parallel, one entry per
		// column (12 here), so a new column must be added to every array; the last two columns
		// have width 0 and carry the version number and call method without showing them.
		String[] columns_name = { "序号 ","管理机关 ", "申报表类型 ","申报流水号 ","申报日期 ","税费所属时期起 ",
				"税费所属时期止 ","申报方式 ","申报金额 ","操作 ","版本号(隐藏)","调用方法(隐藏)"};
		Class[] columnsClass = {NumberRenderer.class,RowBorderRenderer.class, RowBorderRenderer.class,
				RowBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,
				RowBorderRenderer.class,RowRightBorderRenderer.class,BcpzCellRender.class,null,null};
		String[] getMethodsName = {"","getGljg", "getSbblx", "getSblsh","getSbrq","getSfssrqq",
				"getSfssrqz","getSbfs","getSbje","","getLsbbh","getDyff"};
		ssbTable.setTableModel(columns_name,columnsClass, getMethodsName,null);
		// With no row sorter, view row indexes stay equal to model row indexes.
		ssbTable.getTable().setRowSorter(null);
		int [] columnsWidth=new int[] {40,90,70,115,80,95,95,70,70,80,0,0};
		int [] columnsWidthModel=new int[] {1,3,3,3,1,1,1,1,1,1,0,0};
		ssbTable.setColumnsWidthData(columnsWidth,columnsWidthModel);
		ec.add(ssbTable,BorderLayout.CENTER);
		return ec;
	}

	/*
	 *历史财务报表补制凭证
	 */
	private JPanel initLscwbbbcpzPane(){
		// Same layout as the tax-return tab but for financial statements: a reporting-period row,
		// a submission-date row, a 7-column table and the BCPZ_CWBB command.
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		ec.setBackground(Color.white);
		//1.上部
		EmptyComponent ec1 =new EmptyComponent();
		ec1.setLayout(new GridLayout(0, 1));
		//流式布局
		EmptyComponent ec11 =new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		JCLabel lb1 = new JCLabel("所属日期：");
		lb1.setHorizontalAlignment(JCLabel.TRAILING);
		lb1.setPreferredSize(new Dimension(100, 25));
		rqcwbb1 = new JCCalendarComboBox();
		Map<String, String> dateMap = DateUtil.getSqqj(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()),//开始日
				DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));//结束日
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
		EmptyComponent ec12 =new EmptyComponent();
		ec12.setBorder(new EmptyBorder(0, 0, 0, 50));
		ec12.setLayout(new LineLayout(5, 0, 0, 0));
		JCLabel lb2 = new JCLabel("报送日期：");
		lb2.setHorizontalAlignment(JCLabel.TRAILING);
		lb2.setPreferredSize(lb1.getPreferredSize());
		rqcwbb3 = new JCCalendarComboBox();
		rqcwbb3.setDateString(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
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
		//查询按钮
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(50, 25));
		// As in the tax-return tab, the shared listener must already exist here.
		but.addActionListener(listener);
		but.setActionCommand("BCPZ_CWBB");//补充凭证-财务报表
		ec12.add(but,"End");

		ec1.add(ec11);
		ec1.add(ec12);
		//ButtonGroup
		groupcwbb=new ButtonGroup();
		groupcwbb.add(ra1);
		groupcwbb.add(ra2);
		ec.add(ec1, BorderLayout.NORTH);
		//2.表格
		cwbbTable = new JMNorTable();
		cwbbTable = new JMNorTable();
		cwbbTable.getTable().setRowSelectionAllowed(true);
		// Seven parallel column entries; the statement-name column reads getSbblx, the same getter
		// the tax-return table uses for its type column.
		String[] columns_name = { "序号 ", "财务报表名称","报送日期 ", "所属时期起 ","所属时期止 ",
				"报送方式 ","操作 "};
		Class[] columnsClass = {NumberRenderer.class,RowBorderRenderer.class,RowCenterBorderRenderer.class,
				RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,
				RowBorderRenderer.class,BcpzCellRender.class};
		String[] getMethodsName = {"","getSbblx", "getSbrq", "getSfssrqq",
				"getSfssrqz","getSbfs",""};
		cwbbTable.setTableModel(columns_name, columnsClass, getMethodsName,null);
		cwbbTable.getTable().setRowSorter(null);
		int [] columnsWidth=new int[] {50,150,80,95,95,80,80};
		int [] columnsWidthModel=new int[] {1,3,1,1,1,1,1};
		cwbbTable.setColumnsWidthData(columnsWidth,columnsWidthModel);
		ec.add(cwbbTable,BorderLayout.CENTER);
		return ec;
	}
	/*
	 * 我的凭证
	 */
	private EmptyComponent pzpane(){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		// initMklxCombox must run before initCenterPanle, because it creates listener and fills
		// mklxValues, and initQueryPanel uses both when it builds the combos.
		initMklxCombox();
		initCenterPanle();
		//根据选择的业务类型初始化表格
		listener.itemStateChanged(new ItemEvent(cklxCbox,ItemEvent.SELECTED,cklxCbox.getItemAt(0),ItemEvent.SELECTED));
		listener.itemStateChanged(new ItemEvent(mklxCbox,ItemEvent.SELECTED,mklxCbox.getItemAt(0),ItemEvent.SELECTED));
		ec.add(centerPanel, BorderLayout.CENTER);
		return ec;
	}

	private void initCenterPanle()
	{
		// Builds chaxunPanel, which is then the only content placed in centerPanel.
		initQueryPanel();
		centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.setBackground(Color.WHITE);
		centerPanel.add(chaxunPanel, BorderLayout.CENTER);
	}

	/**
	 * 功能描述：初始化查询条件面板
	 */
	private void initQueryPanel()
	{
		// Two-row header, with the criteria combos on the first row and the date range and buttons
		// on the second, above cxjgPanel, where refPagingTable later swaps in the result table.
		chaxunPanel = new JPanel();
		chaxunPanel.setLayout(new BorderLayout());
		chaxunPanel.setBackground(Color.WHITE);

		Border border1 = new EmptyBorder(3, 10, 0, 0);
		Border border2 = new EmptyBorder(3, 0, 0, 0);

		JPanel northPanel = new JPanel(new GridLayout(2, 1, 0, 0));

		// 查询条件
		JPanel cxtjPanel = new JPanel();
		cxtjPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
		cxtjPanel.setBackground(Color.WHITE);
		cxtjPanel.setPreferredSize(new Dimension(-1, 38));

		// 查询日期
		JPanel cxrqPanel = new JPanel();
		cxrqPanel.setLayout(new LineLayout(0, 0, 0, 0));
		cxrqPanel.setBorder(new EmptyBorder(0, 10, 10, 0));
		cxrqPanel.setBackground(Color.WHITE);
		cxrqPanel.setPreferredSize(new Dimension(-1, 38));

		// Voucher-category options: key "%" for all, then keys "1" to "3" from array position plus
		// one. getPageTableData compares these same codes against each material's zllx.
		String[] pzlxArray = { "系统回执", "申请表", "附报资料" };
		Vector<Object> values = new Vector<Object>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("%", "--全部凭证--");
		values.add(map);
		
		for (int i = 0; i < pzlxArray.length; i++)
		{
			map = new HashMap<String, String>();
			map.put((i+1)+"", pzlxArray[i]);
			values.add(map);
		}

		// 凭证查询
		JCLabel pzcxLabel = new JCLabel("凭证查询：");
		pzcxLabel.setFont(UIUtil.getDefaultFont());
		pzcxLabel.setHorizontalAlignment(JCLabel.CENTER);
		cxtjPanel.add(createTitledComponent(null, pzcxLabel, border2, 0));

		// 业务分类
		mklxCbox = new JMapComboBox(mklxValues);
		// Only the business-category and view-mode combos notify the shared listener; the item and
		// voucher-category combos are read only when a query runs.
		mklxCbox.addItemListener(listener);
		mklxCbox.setFont(UIUtil.getDefaultFont());
		mklxCbox.setPreferredSize(new Dimension(100, 25));
		cxtjPanel.add(createTitledComponent(null, mklxCbox, border2, 0));

		//所属事项
		sssxCbox = new JMapComboBox();
		sssxCbox.setFont(UIUtil.getDefaultFont());
		sssxCbox.setPreferredSize(new Dimension(200, 25));
		cxtjPanel.add(createTitledComponent(null, sssxCbox, border2, 0));
		
		Vector<Object> cklxValues = new Vector<Object>();
		
		for (int i = 0; i < pzlxBtnNames.length; i++)
		{
			map = new HashMap<String, String>();
			map.put("PZLX_BUTTON|"+i, pzlxBtnNames[i]);
			cklxValues.add(map);
		}
		//查看方式按钮
		cklxCbox = new JMapComboBox(cklxValues);
		cklxCbox.addItemListener(listener);
		cklxCbox.setFont(UIUtil.getDefaultFont());
		cklxCbox.setPreferredSize(new Dimension(100, 25));
		cxtjPanel.add(createTitledComponent(null, cklxCbox, border2, 0));

		//凭证类别
		pzlbCbox = new JMapComboBox(values);
		pzlbCbox.setFont(UIUtil.getDefaultFont());
		pzlbCbox.setPreferredSize(new Dimension(100, 25));
		cxtjPanel.add(createTitledComponent(null, pzlbCbox, border2, 0));

		// 申请日期
		JCLabel sqrqLabel = new JCLabel("申请日期：");
		sqrqLabel.setFont(UIUtil.getDefaultFont());
		sqrqLabel.setHorizontalAlignment(JCLabel.CENTER);
		cxrqPanel.add(createTitledComponent(null, sqrqLabel, border2, 0),
				"Start");

		sqrqqDate = new JCCalendarComboBox();
		sqrqqDate.setFont(UIUtil.getDefaultFont());
		sqrqqDate.setPreferredSize(new Dimension(100, 25));
		sqrqqDate.setDateString(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		cxrqPanel.add(createTitledComponent(null, sqrqqDate, border1, 0),
				"Start");

		//				范围申请日期 至
		JCLabel zLabel = new JCLabel("至");
		zLabel.setFont(UIUtil.getDefaultFont());
		zLabel.setHorizontalAlignment(JCLabel.CENTER);
		cxrqPanel.add(createTitledComponent(null, zLabel, border2, 0),
				"Start");

		sqrqzDate = new JCCalendarComboBox();
		sqrqzDate.setFont(UIUtil.getDefaultFont());
		sqrqzDate.setPreferredSize(new Dimension(100, 25));
		sqrqzDate.setDateString(DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));
		cxrqPanel.add(createTitledComponent(null, sqrqzDate, border2, 0),
				"Start");
		
		JMButton query = new JMButton("查询");
		query.setActionCommand("QUERY_BUT");
		// The query and refresh buttons each get their own new PzManageMgr instance rather than
		// the shared listener.
		query.addActionListener(new PzManageMgr(this));
		query.setPreferredSize(new Dimension(70, 23));
		cxrqPanel.add(createTitledComponent(null, query,new EmptyBorder(3, 0, 0,5), 0), "EedFill");
		
		JMButton refesh = new JMButton("刷新");
		refesh.setActionCommand("REFESH_BUT");
		refesh.addActionListener(new PzManageMgr(this));
		refesh.setPreferredSize(new Dimension(70, 23));
		cxrqPanel.add(createTitledComponent(null, refesh,new EmptyBorder(3, 0, 0,10), 0), "EedFill");

		// Result area, left empty here and filled by refPagingTable.
		cxjgPanel = new JPanel();
		cxjgPanel.setLayout(new BorderLayout());
		cxjgPanel.setBackground(Color.WHITE);

		northPanel.add(cxtjPanel);
		northPanel.add(cxrqPanel);

		chaxunPanel.add(northPanel, BorderLayout.NORTH);

		chaxunPanel.add(cxjgPanel, BorderLayout.CENTER);

	}
	
	/**
	 * Compares the start and end of the application-date range and returns the compareTo result,
	 * which is positive when the start is after the end; in that case a warning box is shown
	 * first.
	 */
	public int compareToSbrq() {
		Date ssqqDate = this.getSqrqqDate().getDate().getTime();
		Date ssqzDate = this.getSqrqzDate().getDate().getTime();  
		int temp = ssqqDate.compareTo(ssqzDate);
		if(temp>0){
			JCMessageBox box=JCMessageBox.createInformationMessageBox(pzmanage.getEtpApp().getMainFrame(), "警告", "申报日期起不能大于日期止！");
			box.open();
		}
		return temp;
	}
	/**
	 * Creates the shared listener and loads, through it, the categories with xybz "1" and sjflbm
	 * "A". Each category becomes an entry keyed MKLX_BUTTON plus "|" plus its flbm, labelled with
	 * flmc. If several A06 entries came back, each later one would be inserted ahead of the
	 * earlier ones.
	 */
	private void initMklxCombox(){
		listener =new PzManageMgr(this);
		NsrzhYwfl ywfl = new NsrzhYwfl();
		ywfl.setXybz("1");
		ywfl.setSjflbm("A");
		List<NsrzhYwfl> ywglmkList=listener.getYwglmkList(ywfl);
		mklxValues = new Vector<Object>();
		for (int i = 0; i < ywglmkList.size(); i++)
		{
			ywfl = ywglmkList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("MKLX_BUTTON|"+ywfl.getFlbm(), ywfl.getFlmc());
			if("A06".equals(ywfl.getFlbm())){//A06排在首位
				mklxValues.add(0, map);
			}else{
				mklxValues.add(map);
			}
		}
	}

	/**
	 * Wraps a component in a padded BorderLayout holder; every call in this class passes a null
	 * title and a gap of 0, so in practice it only applies the border.
	 */
	private JComponent createTitledComponent(JComponent titleComponent,
			JComponent component, Border border, int hgap)
	{
		EmptyComponent ec = new EmptyComponent();
		ec.setBorder(border);
		ec.setLayout(new BorderLayout(hgap, 0));
		ec.add(component, BorderLayout.CENTER);
		if (titleComponent != null)
		{
			ec.add(titleComponent, BorderLayout.WEST);
		}
		return ec;
	}

	public EtpApp getEtpApp()
	{
		return etpApp;
	}

	/**
	 * "PZLB_TABLE" builds the per-material table, and any other value, null included, builds the
	 * per-item table. Each call creates a new empty table and replaces pagingTable; the invalidate
	 * before and validate after let the layout pick up the new child.
	 */
	public void refPagingTable (String tableLx)
	{
		cxjgPanel.invalidate();
		cxjgPanel.removeAll();

		if("PZLB_TABLE".equals(tableLx)){
			cxjgPanel.add(getPzlbPagingTable(), BorderLayout.CENTER);
		}else{
			cxjgPanel.add(getSssxPagingTable(), BorderLayout.CENTER);
		}

		cxjgPanel.validate();
	}

	/**
	 *
	 * 功能描述：查询结果表格
	 */
	private JMNorTable getPzlbPagingTable()
	{
		// Eight parallel column entries; the last two have width 0 and are titled as the
		// server-side path and the material information, read through getHiddenJdlj and getZlxx.
		pagingTable = new JMNorTable();
		String strHead = "<html> 材料名称 </html>";
		String[] columns_name = { "序号  ", strHead,"类别  ", "申请日期  ","凭证上传状态  ","凭证文件  ","隐藏的局端路径  ","资料信息"};
		Class[] columnsClass = { NumberRenderer.class,RowBorderRenderer.class,RowBorderRenderer.class,
				RowCenterBorderRenderer.class,RowCenterBorderRenderer.class,PzMgeTablePzlbCellRender.class,null,null};

		String[] getMethodsName = { "", "getSx","getPzlx", "getSqrq","getZtn","getPzwj","getHiddenJdlj","getZlxx"};
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		int [] columnsWidth=new int[] {35,180,70,70,90,140,0,0};
		int [] columnsWidthModel=new int[] {1,0,0,1,1,1,0,0};
		pagingTable.setColumnsWidthData(columnsWidth,columnsWidthModel);

		return pagingTable;
	}
	
	/**
	 *
	 * 功能描述：查询结果表格
	 */
	private JMNorTable getSssxPagingTable()
	{
		// Seven parallel column entries; the last two have width 0 and are read through
		// getHiddenCount and getPzxx.
		pagingTable = new JMNorTable();
		String strHead = "<html> 事项 </html>";
		String[] columns_name = { "序号 ", strHead,  "申请日期  ","凭证上传状态  ","凭证文件  ","隐藏共多少件  ","事项信息"};
		Class[] columnsClass = { NumberRenderer.class,RowBorderRenderer.class,RowCenterBorderRenderer.class,
				RowBorderRenderer.class,PzMgeTableSssxCellRender.class,null,null};

		String[] getMethodsName = { "", "getSx", "getSqrq","getZtn","getPzwj","getHiddenCount","getPzxx"};
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		int [] columnsWidth=new int[] {35,200,80,90,90,0,0};
		int [] columnsWidthModel=new int[] {1,0,1,1,0,0,0};
		pagingTable.setColumnsWidthData(columnsWidth,columnsWidthModel);

		return pagingTable;
	}

	/**
	 *
	 * 功能描述：获取到表格容器内的数据，并把实体塞入容器
	 */
	public List<?> getPageTableData() {
		// Returns an empty list without querying when either date is blank, the start is after the
		// end, or the end is past the one-month limit; each of these cases first shows a message
		// box.
		String pzlx = this.getPzlxSelected();
		
		String mklx = this.getMklxSelected();
		String pzlbStr = this.getPzlbCbox().getSelectedKey();
		String sssxStr = this.getSssxCbox().getSelectedKey();
		Date ssqqDate = null;
		Date ssqzDate = null;
		Pzxx pzxx = new Pzxx();
		pzxx.setFlbm(mklx);
		// A selected item key of "%" means all items, so sxdm stays unset.
		if (!"%".equals(sssxStr))
		{
			pzxx.setSxdm(sssxStr);
		}
		List<Object> data = new ArrayList<Object>();
		// 判断日期有效性
		if (StringUtils.isBlank(this.getSqrqqDate().getDateString()) || StringUtils.isBlank(this.getSqrqzDate().getDateString())) {
			JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "错误", "申请日期未输入完整，请检查！").open();
			return data;
		} else {
			Date sqrqq = new Date(this.getSqrqqDate().getDate().getTime()
					.getTime());
			Date sqrqz = new Date(this.getSqrqzDate().getDate().getTime()
					.getTime());
			// Latest allowed end date: the start moved one month forward and then one day back
			// through DateUtil.
			Date sqrqzYx = DateUtil.dateDayAdd(DateUtil.dateMonthAdd(sqrqq, 1), -1);
			if (sqrqq.compareTo(sqrqz) > 0) {
				JCMessageBox.createErrorMessageBox(
						EtpApp.etpApp.getMainFrame(), "错误",
						"申请日期起不能大过申请日期止，请检查！").open();
				return data;
			} else if(sqrqz.compareTo(sqrqzYx) > 0) {
				JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提示","申请日期不能超过一个月，请检查！").open();
				return data;
			} else {
				if (getSqrqqDate().getDateString() != null)
				{
					// The bounds sent to the service are widened by one day each way:
					// 24*60*60*1000 = 86,400,000 ms is subtracted from the start and added to the
					// end. Blank strings were rejected above, so both null checks pass here.
					ssqqDate = new Date(this.getSqrqqDate().getDate().getTime().getTime()-(24 * 60 * 60 * 1000));
					pzxx.setSsqq(ssqqDate);
				}

				if (getSqrqzDate().getDateString() != null)
				{
					ssqzDate = new Date(this.getSqrqzDate().getDate().getTime().getTime()+(24 * 60 * 60 * 1000));
					pzxx.setSsqz(ssqzDate);
				}
				PzManageService pzManageService = SpringBeanManager.pzManageService;

				if ("0".equals(pzlx))
				{
					// Item view: pzlbStr goes to the service as its own argument, and each
					// returned Pzxx becomes one row whose HTML label shows the item name and its
					// file counts.
					List<Pzxx> pzxxList = pzManageService.queryPzxx(pzxx, mklx, pzlbStr);
					
					if (pzxxList != null && pzxxList.size() > 0)
					{
						for (int i = 0; i < pzxxList.size(); i++) {
							StringBuffer str = new StringBuffer();
							int count = 0;
							str.append("<html>");
							str.append("<font size = \"4\";>" + pzxxList.get(i).getSxmc() + "</font><br/>");
							
							str.append("<font face = \"宋体\" color = \"#999999\" size = \"10px\"; >{");
							
							// Key "1" counts system receipts only, "2" application forms and "3"
							// attachments; any other key, such as "%", lists all three and sums
							// them. For 2 forms, 1 attachment and 3 receipts the braces read
							// 申请表[2],附报资料[1],系统回执[3] and count is 6.
							if("1".endsWith(pzlbStr)){
								str.append("系统回执[" + pzxxList.get(i).getPfwjList().size() + "]");
								count = pzxxList.get(i).getPfwjList().size();
							}else if("2".endsWith(pzlbStr)){
								str.append("申请表[" + pzxxList.get(i).getSqbList().size() + "]");
								count = pzxxList.get(i).getSqbList().size();
							}else if("3".endsWith(pzlbStr)){
								str.append("附报资料[" + pzxxList.get(i).getFbzlList().size() + "]");
								count = pzxxList.get(i).getFbzlList().size();
							}else{
								str.append("申请表[" + pzxxList.get(i).getSqbList().size() + "],");
								str.append("附报资料[" + pzxxList.get(i).getFbzlList().size() + "],");
								str.append("系统回执[" + pzxxList.get(i).getPfwjList().size() + "]");
								count = pzxxList.get(i).getSqbList().size()+pzxxList.get(i).getFbzlList().size()+pzxxList.get(i).getPfwjList().size();
							}
							
							str.append("}</font></html>");
							// Row numbers start at 1 from the list position, and mklx travels with
							// each row.
							data.add(new PzglVO(i+1, str.toString(),
									pzxxList.get(i).getSqrq_str(),count,pzxxList.get(i),mklx));
						}
						// tableDataList is replaced only when the list is non-empty; an empty or
						// null result returns no rows and leaves the previous list in place.
						this.setTableDataList(pzxxList);
						return data;
					}
				}
				else
				{
					List<Pzzlxx> pzZlxxList = null;
					// Material view: the voucher-category filter travels inside pzxx as zllx and
					// stays unset for "%".
					if(!"%".equals(pzlbStr))
					{
						pzxx.setZllx(pzlbStr);
					}
					pzZlxxList = pzManageService.queryPzzlxx(pzxx,mklx);
					if(pzZlxxList!=null&&pzZlxxList.size()>0){
						for(int i=0;i<pzZlxxList.size();i++)
						{
							StringBuffer str = new StringBuffer();
							str.append("<html>");
							str.append("<font size = \"3.5\";>"+pzZlxxList.get(i).getDzbdmc()+"</font>");
							str.append("</font></html>");
							// Maps the material type code to its label; codes other than "1" to
							// "3" leave the type column blank.
							String zllxMc = "";
							if("1".equals(pzZlxxList.get(i).getZllx())){
								zllxMc = "系统回执";
							}else if("2".equals(pzZlxxList.get(i).getZllx())){
								zllxMc = "申请表";
							}else if("3".equals(pzZlxxList.get(i).getZllx())){
								zllxMc = "附报资料";
							}
							data.add(new PzglVO(i+1,
									str.toString(),zllxMc, pzZlxxList.get(i).getSqrq_str(), 
									pzZlxxList.get(i), mklx));
						}
					}
					// Unlike item view, this branch stores the result even when it is null or
					// empty.
					this.setTableDataList(pzZlxxList);
				}
			}
		}
		return data;
	}

	public JPanel getCxjgPanel()
	{
		return cxjgPanel;
	}

	public void setCxjgPanel(JPanel cxjgPanel)
	{
		this.cxjgPanel = cxjgPanel;
	}

	public JMNorTable getPagingTable()
	{
		return pagingTable;
	}

	public void setPagingTable(JMNorTable pagingTable)
	{
		this.pagingTable = pagingTable;
	}

	public String getMklxSelected()
	{
		return mklxSelected;
	}

	public void setMklxSelected(String mklxSelected)
	{
		this.mklxSelected = mklxSelected;
	}

	public String getPzlxSelected()
	{
		return pzlxSelected;
	}

	public void setPzlxSelected(String pzlxSelected)
	{
		this.pzlxSelected = pzlxSelected;
	}

	public PzManageMgr getListener()
	{
		return listener;
	}

	public void setListener(PzManageMgr listener)
	{
		this.listener = listener;
	}

	public JMapComboBox getPzlbCbox()
	{
		return pzlbCbox;
	}

	public void setPzlbCbox(JMapComboBox pzlbCbox)
	{
		this.pzlbCbox = pzlbCbox;
	}

	public JMapComboBox getSssxCbox()
	{
		return sssxCbox;
	}

	public void setSssxCbox(JMapComboBox sssxCbox)
	{
		this.sssxCbox = sssxCbox;
	}

	public JCCalendarComboBox getSqrqqDate()
	{
		return sqrqqDate;
	}

	public void setSqrqqDate(JCCalendarComboBox sqrqqDate)
	{
		this.sqrqqDate = sqrqqDate;
	}

	public JCCalendarComboBox getSqrqzDate()
	{
		return sqrqzDate;
	}

	public void setSqrqzDate(JCCalendarComboBox sqrqzDate)
	{
		this.sqrqzDate = sqrqzDate;
	}

	public JCTextField getPzxhFiel()
	{
		return pzxhFiel;
	}

	public void setPzxhFiel(JCTextField pzxhFiel)
	{
		this.pzxhFiel = pzxhFiel;
	}

}
