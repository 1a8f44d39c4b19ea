/*
 * Builds a document-modal 800x520 dialog for managing users, with a strip of add, delete, modify
 * and authorize buttons above a paging table loaded from yhglService.queryYhglYhxx(null). Every
 * button routes to one YhglActionListener by its action command. A selection listener caches the
 * chosen row object in xgdata, and the listener reads that together with getSelectedRow. Build
 * order matters: initData must fill the lookup vectors before initConditionPanel clones lxrlxData,
 * and the listener must exist before any button is wired. The three constructors repeat the same
 * build and differ only in whether etpApp is stored and whether the dialog is shown.
 */
package com.mitetia.etp.gui.yhgl;

import com.mitetia.etax.biz.qyxx.service.LxrxxService;
import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.biz.yhgl.service.YhglService;
import com.mitetia.etax.bizimpl.xxwh.model.XlVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZjlxVO;
import com.mitetia.etax.bizimpl.yhgl.model.YhglYhxxInfoVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 用户管理
 */
public class YhglFrame extends JCDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Only the two constructors that take an EtpApp set this, so it stays null for the MainFrame
	 * constructor.
	 */
	private EtpApp etpApp;
	/** 上面行 */
	private JPanel conditionPanel;
	/** 数据表格 */
	private EmptyComponent dataPanel;
	/** 查询 */
	private EmptyComponent firstRow;
	/** 姓名输入框 */
	private JCTextField xmtf;
	/** 身份证输入框 */
	private JCTextField sfztf;
	/** 类型下拉列表框 */
	private JMapComboBox lxrlx;
	/**
	 * The four menu buttons get their action commands and the shared listener in initBarAction.
	 */
	private JMButton tjBut;	
	private JMButton scBut;	
	private JMButton xgBut;
	private JMButton qxBut;
	
	/**
	 * Holds the four buttons and is the component that initConditionPanel places in
	 * conditionPanel.
	 */
	private EmptyComponent menuBar;
	/** Action事件 */
	private YhglActionListener listener;
	/** 分页表格 */
	private JMPageTable pagingTable;
	
	/**
	 * Stays null until the first row selection and is not cleared when the selection goes away.
	 */
	private YhglYhxxInfoVO xgdata=null;

	/**
	 * The services are copied from SpringBeanManager's static fields during construction.
	 */
	private XxwhService xxwhService;
	
	private LxrxxService lxrxxService;
	
	private YhglService yhglService;
	/** 类型 */
	private Vector<Object> lxrlxData;
	/** 状态 */
	private Vector<Object> lxrztData;
	/** 学历 */
	private Vector<Object> xlData;
	/** 证件类型 */
	private Vector<Object> zjlxData;
	/** 性别*/
	private Vector<Object> xbData;
	/**婚姻状况 */
	private Vector<Object> hyzkData;
	/**
	 * Contains exactly one entry, with key "1", built in initData.
	 */
	private Vector<Object> dlfsData;
	
	/**
	 * The listener replaces this dialog each time the add or modify command runs.
	 */
	private AddYhDialog addYhDialog;


	public Vector<Object> getDlfsData() {
		return dlfsData;
	}

	/**
	 * Create the JCDialog.
	 */
	public YhglFrame(EtpApp etpApp) {
		// The main frame is the owner, and DOCUMENT_MODAL blocks input to the windows of that
		// document while this dialog is showing.
		super(etpApp.getMainFrame(), "用户管理", Dialog.ModalityType.DOCUMENT_MODAL);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(800, 520));
		setResizable(false);
		this.etpApp = etpApp;
		setLocationRelativeTo(etpApp.getMainFrame());
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The listener is created before the init methods because initBarAction and the search
		// button register it.
		listener = new YhglActionListener(this);
		xxwhService = SpringBeanManager.xxwhService;
		yhglService = SpringBeanManager.yhglService;
		lxrxxService = SpringBeanManager.lxrxxService;
		conditionPanel = new JPanel();
		conditionPanel.setBackground(new Color(255, 255, 255, 210));
		conditionPanel.setLayout(new GridLayout(1, 0));
		dataPanel = new EmptyComponent();
		dataPanel.setLayout(new BorderLayout());
		// initData must run first, since initConditionPanel clones lxrlxData and would fail on
		// null.
		initData();
		initConditionPanel();
		initDataPanel();
		// An initial dialog with a blank title and an empty record, so getAddYhDialog returns a
		// non-null dialog once construction has finished.
		addYhDialog = new AddYhDialog(this,"",new YhglYhxxInfoVO());
		this.add(conditionPanel, BorderLayout.NORTH);
		this.add(dataPanel, BorderLayout.CENTER);
		// Because the dialog is modal, setVisible(true) blocks, and this constructor returns only
		// after the dialog is closed.
		this.setVisible(true);
	}
	/**
	 * This variant never sets etpApp, and zt decides whether the dialog is shown at once.
	 */
	public YhglFrame(MainFrame mainFrame,boolean zt) {
		super(mainFrame, "用户管理", Dialog.ModalityType.DOCUMENT_MODAL);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(800, 520));
		setResizable(false);
		setLocationRelativeTo(mainFrame);
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		listener = new YhglActionListener(this);
		xxwhService = SpringBeanManager.xxwhService;
		yhglService = SpringBeanManager.yhglService;
		lxrxxService = SpringBeanManager.lxrxxService;
		conditionPanel = new JPanel();
		conditionPanel.setBackground(new Color(255, 255, 255, 210));
		conditionPanel.setLayout(new GridLayout(1, 0));
		dataPanel = new EmptyComponent();
		dataPanel.setLayout(new BorderLayout());
		initData();
		initConditionPanel();
		initDataPanel();
		addYhDialog = new AddYhDialog(this,"",new YhglYhxxInfoVO());
		this.add(conditionPanel, BorderLayout.NORTH);
		this.add(dataPanel, BorderLayout.CENTER);
		// When zt is false, the caller has to call setVisible itself.
		if(zt){
			this.setVisible(true);
		}
	}
	public YhglFrame(EtpApp etpApp,boolean zt) {
		super(etpApp.getMainFrame(), "用户管理", Dialog.ModalityType.DOCUMENT_MODAL);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(800, 520));
		setResizable(false);
		this.etpApp = etpApp;
		setLocationRelativeTo(etpApp.getMainFrame());
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		listener = new YhglActionListener(this);
		xxwhService = SpringBeanManager.xxwhService;
		yhglService = SpringBeanManager.yhglService;
		lxrxxService = SpringBeanManager.lxrxxService;
		conditionPanel = new JPanel();
		conditionPanel.setBackground(new Color(255, 255, 255, 210));
		conditionPanel.setLayout(new GridLayout(1, 0));
		dataPanel = new EmptyComponent();
		dataPanel.setLayout(new BorderLayout());
		initData();
		initConditionPanel();
		initDataPanel();
		addYhDialog = new AddYhDialog(this,"",new YhglYhxxInfoVO());
		this.add(conditionPanel, BorderLayout.NORTH);
		this.add(dataPanel, BorderLayout.CENTER);
		if(zt){
			this.setVisible(true);
		}
	}	
	/**
	 * 初始化查询条件
	 */
	private void initConditionPanel() {
		Dimension labelD = new Dimension(60, 25);
		Dimension compoD = new Dimension(125, 25);
		
		// The empty key maps to "--全部--", so choosing that entry passes an empty type key to the
		// query.
		HashMap<String, String> amap = new HashMap<String, String>();
		amap.put("", "--全部--");
		
		firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout());
		
		lxrlx = new JMapComboBox();
		lxrlx.setPreferredSize(compoD);
		// The clone is shallow but separate, so the "all" entry is added only to the combo's
		// vector and not to the lxrlxData that getLxrlxData returns.
		Vector<Object> lxrlxDataColone = (Vector<Object>) lxrlxData.clone();
		lxrlxDataColone.add(0, amap);
		lxrlx.updateData(lxrlxDataColone);
		
		
		JCLabel sfzLabel = new JCLabel("身份证：");
		sfzLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		sfztf = new JCTextField();
		sfztf.setPreferredSize(compoD);
		
		JCLabel xmLabel = new JCLabel("姓名：");
		xmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		xmtf = new JCTextField();
		xmtf.setPreferredSize(compoD);
		
		JCButton searchBtn = new JCButton("查询");
		searchBtn.setPreferredSize(labelD);
		searchBtn.setActionCommand("ETP_YHXX_CX");
		searchBtn.addActionListener(listener);
		
		firstRow.add(lxrlx);
		firstRow.add(sfzLabel);
		firstRow.add(sfztf);
		firstRow.add(xmLabel);
		firstRow.add(xmtf);
		firstRow.add(searchBtn);
		
		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setPreferredSize(new Dimension(240, 30));
		
		initMenuBar();
		initBarAction();
		
		conditionPanel.add(menuBar, "Start");
	}
	/**
	 * Requires initMenuBar to have run first, because the four buttons are created there.
	 */
	private void initBarAction() {
		this.tjBut.setActionCommand("ETP_YHXX_TJ");
		this.scBut.setActionCommand("ETP_YHXX_SC");
		this.xgBut.setActionCommand("ETP_YHXX_XG");
		this.qxBut.setActionCommand("ETP_YHXX_QX");
		this.tjBut.addActionListener(listener);
		this.scBut.addActionListener(listener);
		this.xgBut.addActionListener(listener);
		this.qxBut.addActionListener(listener);
	}

	/**
	 * 初始化菜单条
	 */
	private void initMenuBar() {
		Dimension labelD = new Dimension(40, 25);
		
		tjBut = new JMButton("添加");
		tjBut.setPreferredSize(labelD);
		
		scBut = new JMButton("删除");
		scBut.setPreferredSize(labelD);
		
		xgBut = new JMButton("修改");
		xgBut.setPreferredSize(labelD);
		
		qxBut = new JMButton("授权");
		qxBut.setPreferredSize(labelD);
		
		menuBar.add(tjBut, "Start");
		menuBar.add(scBut, "Start");
		menuBar.add(xgBut, "Start");
		menuBar.add(qxBut, "Start");
	}

	/**
	 * 初始化下拉框的数据
	 */
	private void initData() {
		// Each result becomes a single-entry map from code to name, which is the vector-of-maps
		// form that JMapComboBox.updateData is given.
		Iterator it = lxrxxService.queryRylx().iterator();
		lxrlxData = new Vector<Object>();
		while (it.hasNext()) {
			YglxVO yglxvo = (YglxVO) it.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(yglxvo.getYglxdm(), yglxvo.getYglxmc());
			lxrlxData.add(map);
		}
		
		it = xxwhService.queryZjlx().iterator();
		zjlxData = new Vector<Object>();
		while (it.hasNext()) {
			ZjlxVO zjlxvo = (ZjlxVO) it.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(zjlxvo.getZjlxdm(), zjlxvo.getZjlxmc());
			zjlxData.add(map);
		}
		
		it = xxwhService.queryXl().iterator();
		xlData = new Vector<Object>();
		while (it.hasNext()) {
			XlVO xlvo =  (XlVO) it.next();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(xlvo.getXldm(), xlvo.getXlmc());
			xlData.add(map);
		}
		dlfsData = new Vector<Object>();
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("1", "数字证书");
		dlfsData.add(map1);		
		
	}
	
	/**
	 * 数据显示列表
	 */
	private void initDataPanel() {
		
		pagingTable = new JMPageTable();
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.getTable().setRowHeight(40);
		// These five arrays are parallel by column index, so every column needs an entry in each
		// of them. The hiddenid and zzhbs columns have a null renderer and a width of 0, yet their
		// getters still load the values into the model.
		String[] columns_name = { "序号  ", "hiddenid","姓名  ", "类型  ", "证件类型  ", "证件号码  ", "邮箱  ", "电话  ","zzhbs"};
		Class<?>[] columnsClass = { RowCenterRenderer.class, null ,RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class, RowRenderer.class, null };
		String[] getMethodsName = { "getId", "getYhbh", "getXm", "getRylxmc", "getZjlxmc", "getZjhm",
				"getEmail", "getTel" , "getZzhbs"};
		int[] columnsWidth = { 35, 0, 40, 50, 80, 100, 80, 50, 0};
		// Only the first column has mode 1, and all the others have 0.
		int[] columnsWidthModel = { 1, 0, 0, 0, 0, 0, 0, 0, 0};

		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, getPageTableData());
		pagingTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// This string must match the name of getPageTableData below, so renaming that method means
		// changing this string as well.
		pagingTable.setObject(this, "getPageTableData");
		initTableAction();
		dataPanel.add(pagingTable, BorderLayout.CENTER);
	}
	/**
	 * 为分页表格提供数据
	 */
	public List<?> getPageTableData() {
		// Passes null criteria, unlike the search handler, which passes a VO filled from the
		// search fields.
		return yhglService.queryYhglYhxx(null);
	}
	/**
	 * 刷新表格数据
	 */
	public void updatePageTableData() {
		// Runs the same unfiltered query as getPageTableData and is called by the listener after a
		// successful delete.
		List<YhglYhxxInfoVO> data = yhglService.queryYhglYhxx(null);
		pagingTable.setPageData(data);
	}	
	/**
	 * 获得选择行
	 */
	public int getSelectedRow(){
		// Scans from row 0 and returns the first selected index, or -1 when none is selected; if
		// rows 2 and 5 are both selected, the result is 2.
		int flag=-1;
		for(int i=0;i<pagingTable.getModel().getRowCount();i++) {//遍历表格
			if(pagingTable.getTable().isRowSelected(i)) {
				flag=i;
				break;
			}
		}
		return flag;
	}
	/**
	 * 初始化表格监听
	 */
	private void initTableAction() {
		// 选中行时记录所选数据
		pagingTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = pagingTable.getTable().getSelectedRow();
				// Clearing the selection gives -1, and in that case xgdata keeps the row that was
				// selected before.
				if (row >= 0) {
					xgdata = (YhglYhxxInfoVO)pagingTable.getModel().getSelectedRowData();
				}
			}
		});

	}
	
	public Vector<Object> getLxrlxData() {
		return lxrlxData;
	}

	public Vector<Object> getLxrztData() {
		return lxrztData;
	}
	
	public Vector<Object> getXlData() {
		return xlData;
	}
	
	public Vector<Object> getZjlxData() {
		return zjlxData;
	}
	
	public Vector<Object> getXbData() {
		return xbData;
	}
	
	public JMPageTable getPagingTable() {
		return pagingTable;
	}

	public void setPagingTable(JMPageTable pagingTable) {
		this.pagingTable = pagingTable;
	}
	public JCTextField getXmtf() {
		return xmtf;
	}

	public JCTextField getSfztf() {
		return sfztf;
	}

	public JMapComboBox getLxrlx() {
		return lxrlx;
	}
	public Vector<Object> getHyzkData() {
		return hyzkData;
	}
	public EtpApp getEtpApp() {
		return etpApp;
	}
	public void setXgdata(YhglYhxxInfoVO xgdata) {
		this.xgdata = xgdata;
	}
	public YhglYhxxInfoVO getXgdata() {
		return xgdata;
	}
	public YhglService getYhglService() {
		return yhglService;
	}
	public AddYhDialog getAddYhDialog() {
		return addYhDialog;
	}
	public void setAddYhDialog(AddYhDialog addYhDialog) {
		this.addYhDialog = addYhDialog;
	}
	
}
