/*
 * Builds the contact information panel: a query bar at the top (type combo, ID number field, name
 * field, search button) and a paging table in the centre. The constructor order matters: services
 * are taken from SpringBeanManager, then initData loads the code lists, then initConditionPanel
 * clones one of those lists, and initDataPanel loads the first page through getPageTableData. A
 * selection listener on the table keeps xgdata pointing at the selected record.
 * LxrxxActionListener reads the filter widgets, xgdata and the services through the getters, and
 * calls updatePageTableData after a delete.
 */
package com.mitetia.etp.gui.qyxx.lxrxx;

import com.mitetia.etax.biz.qyxx.service.LxrxxService;
import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.LxrInfoVO;
import com.mitetia.etax.bizimpl.qyxx.model.XbVO;
import com.mitetia.etax.bizimpl.xxwh.model.XlVO;
import com.mitetia.etax.bizimpl.xxwh.model.YglxVO;
import com.mitetia.etax.bizimpl.xxwh.model.ZjlxVO;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.qyxx.QyxxPane;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCLabel;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * @类描述：联系人信息
 */
public class LxrxxFrame extends EmptyComponent{

	private static final long serialVersionUID = -9116006533450926612L;
	/**
	 * Parent pane, used by the listener to reach the main frame for message boxes.
	 */
	private QyxxPane qyxxPane;
	private EmptyComponent conditionPanel;
	private EmptyComponent dataPanel;
	private EmptyComponent firstRow;

	/**
	 * These three filter widgets are read by the listener's query branch.
	 */
	private JCTextField xmtf;
	private JCTextField sfztf;
	private JMapComboBox lxrlx;

	/**
	 * Only the search button is wired to this listener here.
	 */
	private LxrxxActionListener listener; // 界面中的事件监听器

	private JMPageTable pagingTable;

	// 修改的数据（行选择时重新赋值）
	private LxrInfoVO xgdata = null;

	private XxwhService xxwhService;
	private LxrxxService lxrxxService;

	/**
	 * Each element is a HashMap with a single entry mapping a code to its name, the form passed to
	 * JMapComboBox.updateData.
	 */
	private Vector<Object> lxrlxData;
	private Vector<Object> lxrztData;
	private Vector<Object> xlData;
	private Vector<Object> zjlxData;
	private Vector<Object> xbData;
	private Vector<Object> hyzkData;

	/**
	 * A placeholder the listener replaces on each add or modify.
	 */
	private AddLxrxxDialog addLxrxxDialog;

	public LxrxxFrame(QyxxPane qyxxPane) {
		this.qyxxPane = qyxxPane;
		this.setMinimumSize(new Dimension(800, 600));
		this.setLayout(new BorderLayout());
		listener = new LxrxxActionListener(this);
		// Both services must be set before initData, which calls them.
		xxwhService = SpringBeanManager.xxwhService;
		lxrxxService = SpringBeanManager.lxrxxService;
		conditionPanel = new EmptyComponent();
		conditionPanel.setLayout(new java.awt.GridLayout(1, 0));
		// initData has to run before initConditionPanel, which clones lxrlxData and would fail on
		// a null field.
		initData();
		initConditionPanel();
		add(conditionPanel, "North");// 初始化“联系人查询”面板

		dataPanel = new EmptyComponent();
		dataPanel.setLayout(new BorderLayout());
		initDataPanel(); 
		// Created with an empty title and an empty VO so getAddLxrxxDialog is non-null before any
		// button is pressed.
		addLxrxxDialog = new AddLxrxxDialog(this, "", new LxrInfoVO());
		add(dataPanel, "Center");// 添加数据显示面板
		this.setVisible(true);
	}

	private void initConditionPanel() {
		Dimension labelD = new Dimension(60, 25);
		Dimension compoD = new Dimension(125, 25);
		HashMap<String, String> amap = new HashMap<String, String>();
		amap.put("", "--全部--");
		firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout());
		lxrlx = new JMapComboBox();
		lxrlx.setPreferredSize(compoD);
		// The clone receives the extra all-types entry at index 0, so the combo lists it first
		// while lxrlxData, returned by getLxrlxData, stays without it.
		@SuppressWarnings("unchecked")
		Vector<Object> lxrlxDataColone = (Vector<Object>) lxrlxData.clone();
		lxrlxDataColone.add(0, amap);
		lxrlx.updateData(lxrlxDataColone);
		JCLabel sfzLabel = new JCLabel("身份证：");
		sfzLabel.setHorizontalAlignment(JLabel.RIGHT);
		sfztf = new JCTextField();
		sfztf.setPreferredSize(compoD);
		JCLabel xmLabel = new JCLabel("姓名：");
		xmLabel.setHorizontalAlignment(JLabel.RIGHT);
		xmtf = new JCTextField();
		xmtf.setPreferredSize(compoD);
		JMButton searchBtn = new JMButton("查询");
		searchBtn.setPreferredSize(labelD);
		// This command string matches the listener's query branch.
		searchBtn.setActionCommand("ETP_LXRXX_CX");
		searchBtn.addActionListener(listener);

		firstRow.add(lxrlx);
		firstRow.add(sfzLabel);
		firstRow.add(sfztf);
		firstRow.add(xmLabel);
		firstRow.add(xmtf);
		firstRow.add(searchBtn);
		conditionPanel.add(firstRow);
	}
	
	private void initData(){
		// Each loop turns one service row into a single-entry code-to-name map; the same pattern
		// repeats for certificate type, education and sex.
		Iterator<?> it = lxrxxService.queryRylx().iterator();
		lxrlxData = new Vector<Object>();
		HashMap<String, String> map = null;
		while (it.hasNext()) {
			YglxVO yglxvo = (YglxVO) it.next();
			map = new HashMap<String, String>();
			map.put(yglxvo.getYglxdm(), yglxvo.getYglxmc());
			lxrlxData.add(map);
		}
		lxrztData = new Vector<Object>();
		// The status and marriage lists are fixed two-entry lists, not loaded from a service.
		HashMap<String, String> ztmap1 = new HashMap<String, String>();
		ztmap1.put("1", "正常");
		HashMap<String, String> ztmap2 = new HashMap<String, String>();
		ztmap2.put("2", "作废");
		lxrztData.add(ztmap1);
		lxrztData.add(ztmap2);
		it = xxwhService.queryZjlx().iterator();
		zjlxData = new Vector<Object>();
		while (it.hasNext()) {
			ZjlxVO zjlxvo = (ZjlxVO) it.next();
			map = new HashMap<String, String>();
			map.put(zjlxvo.getZjlxdm(), zjlxvo.getZjlxmc());
			zjlxData.add(map);
		}
		it = xxwhService.queryXl().iterator();
		xlData = new Vector<Object>();
		while (it.hasNext()) {
			XlVO xlvo = (XlVO) it.next();
			map = new HashMap<String, String>();
			map.put(xlvo.getXldm(), xlvo.getXlmc());
			xlData.add(map);
		}
		it = lxrxxService.queryXb().iterator();
		xbData = new Vector<Object>();
		while (it.hasNext()) {
			XbVO xbvo = (XbVO) it.next();
			map = new HashMap<String, String>();
			// Only the sex names are trimmed.
			map.put(xbvo.getXbdm(), xbvo.getXbmc().trim());
			xbData.add(map);
		}
		
		hyzkData = new Vector<Object>();
		HashMap<String, String> hymap1 = new HashMap<String, String>();
		hymap1.put("1", "已婚");
		HashMap<String, String> hymap2 = new HashMap<String, String>();
		hymap2.put("2", "未婚");
		hyzkData.add(hymap1);
		hyzkData.add(hymap2);
	}

	/**
	 * @功能描述： 初始化数据显示界面,添加数据表格
	 */
	private void initDataPanel() {
		pagingTable = new JMPageTable();
		// A row height of 38 pixels is used for every row.
		pagingTable.getTable().setRowHeight(38);
		pagingTable.getTable().setRowSelectionAllowed(true);
		// 设置表头
		String[] columns_name = { "序号  ", "", "姓名  ", "类型  ", "证件类型  ",
				"证件号码  ", "邮箱  ", "学历  ", "电话  " };
		// 设置列渲染
		Class<?>[] columnsClass = { RowCenterRenderer.class, null,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class };
		// 设置要显示的字段
		String[] getMethodsName = { "getId", "getYhbh", "getXm"
				, "getRylxmc", "getZjlxmc"
				, "getZjhm", "getEmail", "getXlmc"
				, "getTel" };
		// 设置要列宽
		int[] columnsWidth = new int[] { 35, 0, 40, 50, 80, 100, 80, 50, 120};
		// 设置列自适应
		int[] columnsWidthModel = new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 1 };
		// 初始化数据模型
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName,
				getPageTableData());
		// The column header, renderer, getter and width arrays are index-aligned: position 1 is
		// getYhbh, with an empty header and width 0, and the second array marks only the first and
		// last columns with 1.
		pagingTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Gives the table this frame and the name of its data method, getPageTableData.
		pagingTable.setObject(this, "getPageTableData");

		// The selection listener is added after the model and widths are set.
		this.initTableAction();
		dataPanel.add(pagingTable, "Center");
	}

	/**
	 * Filters only by server date and djxh, and returns the list for the table model to use.
	 */
	public List<?> getPageTableData() {
		LxrInfoVO lxrxx = new LxrInfoVO();
		lxrxx.setYxrqq(CurrentUser.get_ServerDate());
		lxrxx.setDjxh(CurrentUser.get_Djxh());
		return lxrxxService.queryLxrxx(lxrxx);
	}
	
	/**
	 * Uses the same criteria as getPageTableData but pushes the result into the table instead of
	 * returning it; the listener calls it after a delete.
	 */
	public void updatePageTableData(){
		LxrInfoVO lxrxx = new LxrInfoVO();
		lxrxx.setYxrqq(CurrentUser.get_ServerDate());
		lxrxx.setDjxh(CurrentUser.get_Djxh());
		List<LxrInfoVO> data = lxrxxService.queryLxrxx(lxrxx);
		pagingTable.setPageData(data);;
	}

	/**
	 * Scans from row 0 and returns the first selected index, or -1 when nothing is selected or the
	 * table is empty; with rows 2 and 4 selected it returns 2.
	 */
	public int getSelectedRow(){
		int flag = -1;
		for (int i = 0; i < pagingTable.getModel().getRowCount(); i++) {
			if (pagingTable.getTable().isRowSelected(i)) {
				flag = i;
				break;
			}
		}
		return flag;
	} 
	
	private void initTableAction() {
		pagingTable.getTable().getSelectionModel()
		.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// row is negative when the selection is cleared, and xgdata then keeps the
				// previous record.
				int row = pagingTable.getTable().getSelectedRow();
				if (row >= 0) {
					// The model supplies the selected row's LxrInfoVO, which the listener later
					// uses for modify and delete.
					xgdata = (LxrInfoVO) pagingTable.getModel().getSelectedRowData();
				}
			}

		});
	}

	/**
	 * These getters return the frame's own vectors, so changes made by callers show up here too.
	 */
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

	public AddLxrxxDialog getAddLxrxxDialog() {
		return addLxrxxDialog;
	}

	public void setAddLxrxxDialog(AddLxrxxDialog addLxrxxDialog) {
		this.addLxrxxDialog = addLxrxxDialog;
	}

	public LxrxxService getLxrxxService() {
		return lxrxxService;
	}

	/**
	 * Null until the first row is selected.
	 */
	public LxrInfoVO getXgdata() {
		return xgdata;
	}

	public void setXgdata(LxrInfoVO xgdata) {
		this.xgdata = xgdata;
	}

	public JMPageTable getPagingTable() {
		return pagingTable;
	}

	public void setPagingTable(JMPageTable pagingTable) {
		this.pagingTable = pagingTable;
	}

	public QyxxPane getQyxxPane() {
		return qyxxPane;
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
	
}
