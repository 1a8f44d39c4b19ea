/*
 * Modal dialog that lists records returned by TzzxxService in a paged six-column table. The query
 * is filtered by the current user's djxh, the nsgrnbm passed in and the user's period start and
 * end. The add, delete and modify buttons share one TzzActionListener that also holds this dialog.
 * Selecting a row copies its record into xgdata, exposed through getXgdata. updatePageTableData
 * repeats the query and pushes fresh rows into the table, and closing the window asks for
 * confirmation first.
 */
package com.mitetia.etp.gui.sb.tzzQyxx;

import com.mitetia.etax.biz.sb.service.TzzxxService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ScjysdTzz;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * 文件描述: 个人所得税法人投资者维护
 * 
 * </p>
 */

public class TzzFrame extends JCDialog {
	private static final long serialVersionUID = 1L;

	private SbFrame frame;

	private JPanel conditionPanel;
	private EmptyComponent dataPanel;
	private EmptyComponent firstRow;
	private JCTextField xmtf;// 姓名
	private JCTextField sfztf;// 身份证
	private JMButton tjBut;
	private JMButton scBut;
	private JMButton xgBut;

	private EmptyComponent menuBar;

	private TzzActionListener listener;
	private JMPageTable pagingTable;

	/**
	 * Record of the most recently selected table row, written by the selection listener set up in
	 * initTableAction; null until a row is chosen.
	 */
	private ScjysdTzz xgdata = null;
	private TzzxxService tzzxxService;
	private AddTzzDialog addTzzDialog;
	
	private String nsgrnbm;
	
	private String tzzxm;
	

	public TzzFrame(SbFrame frame, String nsgrnbm,String tzzxm) {
		super(frame, "从其他企业取得的生产经营所得明细",
				Dialog.ModalityType.DOCUMENT_MODAL);
		setSize(new Dimension(800, 500));
		this.frame = frame;
		this.nsgrnbm = nsgrnbm;
		this.tzzxm = tzzxm;
		setLocationRelativeTo(frame);
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// Created before the init methods because they register this listener on the buttons; if
		// it were built later, the buttons would get a null listener.
		listener = new TzzActionListener(this,nsgrnbm,tzzxm);
		// Must be set before initDataPanel, which calls getPageTableData and so queries this
		// service while the table model is being built.
		tzzxxService = SpringBeanManager.tzzxxService;

		conditionPanel = new JPanel();
		conditionPanel.setBackground(new Color(255, 255, 255, 210));
		conditionPanel.setLayout(new GridLayout(1, 0));
		dataPanel = new EmptyComponent();
		dataPanel.setLayout(new BorderLayout());

		initConditionPanel();
		initDataPanel();
		// Template record for the add dialog, prefilled with the investor name and nsgrnbm given
		// to this dialog; the add dialog is built once here.
		ScjysdTzz  tzz = new ScjysdTzz();
		tzz.setTzzmc(tzzxm);
		tzz.setNsgrnbm(nsgrnbm);
		addTzzDialog = new AddTzzDialog(this,"",tzz,"");

		add(conditionPanel, BorderLayout.NORTH);
		add(dataPanel, BorderLayout.CENTER);
		setDefaultCloseOperation(JCDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(
						e.getWindow(), "提示", "是否关闭窗口？");
				// Only a return value of 4 closes the dialog; any other choice keeps it open,
				// since the default close action is disabled above.
				int i = box.open();
				// 4: 用户选择"是"
				if (i == 4) {
					dispose();
				}
			}
		});
		// With DOCUMENT_MODAL the constructor blocks here until the dialog closes.
		setVisible(true);
	}

	private void initConditionPanel() {
		Dimension labelD = new Dimension(60, 25);
		firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout());

		// 查询
		JCButton searchBtn = new JCButton("查询");
		searchBtn.setPreferredSize(labelD);
		searchBtn.setActionCommand("ETP_YHXX_CX");
		searchBtn.addActionListener(listener);

		firstRow.add(searchBtn);

		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setPreferredSize(new Dimension(240, 30));

		// initMenuBar must run first, because initBarAction dereferences the three buttons it
		// creates.
		initMenuBar();
		initBarAction();

		conditionPanel.add(menuBar, "Start");
	}

	private void initBarAction() {
		// All three buttons share one listener and differ only by these command strings.
		tjBut.setActionCommand("ETP_YHXX_TJ");
		scBut.setActionCommand("ETP_YHXX_SC");
		xgBut.setActionCommand("ETP_YHXX_XG");
		tjBut.addActionListener(listener);
		scBut.addActionListener(listener);
		xgBut.addActionListener(listener);
	}

	private void initMenuBar() {

		Dimension labelD = new Dimension(40, 25);
		// 添加
		tjBut = new JMButton("添加");
		tjBut.setPreferredSize(labelD);

		// 删除
		scBut = new JMButton("删除");
		scBut.setPreferredSize(labelD);

		// 修改
		xgBut = new JMButton("修改");
		xgBut.setPreferredSize(labelD);

		menuBar.add(tjBut, "Start");
		menuBar.add(scBut, "Start");
		menuBar.add(xgBut, "Start");

	}

	private void initDataPanel() {

		pagingTable = new JMPageTable();
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.getTable().setRowHeight(30);

		// Passed to setTableModel together with getMethodsName, and the two arrays line up by
		// position (column 1 with getTzzmc, column 5 with getScjysde), so edit them together.
		String[] columns_name = { "序号", // 一行的列名数组
				"投资者姓名", "投资者纳税个人内部码", "投资业户名称","投资业户纳税编码", "从企业取得的生产经营所得额" };

		Class<?>[] columnsClass = new Class<?>[columns_name.length]; // 设置每列的渲染方式
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = RowRenderer.class;
		}

		String[] getMethodsName = { "getXh", "getTzzmc",
				"getNsgrnbm", "getNsrmc","getNsrnbm", "getScjysde" };

		pagingTable.setTableModel(columns_name, // 设置PagingTale的表格模型
				columnsClass, getMethodsName, getPageTableData());
		// The method is named by a string, so renaming getPageTableData means changing this
		// literal too.
		pagingTable.setObject(this, "getPageTableData");

		// switch (0) has no break statements, so execution enters at case 0 and falls through
		// every case, applying all six width settings; column 0 ends up fixed at exactly 35
		// pixels.
		switch (0) {
		case 0:
			pagingTable.getTable().getColumnModel().getColumn(0)
					.setMinWidth(35); // 第1列表格设置
			pagingTable.getTable().getColumnModel().getColumn(0)
					.setMaxWidth(35);
		case 1:
			pagingTable.getTable().getColumnModel().getColumn(1)
					.setMinWidth(100); // 第2列表格设置
		case 2:
			pagingTable.getTable().getColumnModel().getColumn(2)
					.setMinWidth(170); // 第3列表格设置
		case 3:
			pagingTable.getTable().getColumnModel().getColumn(3)
					.setMinWidth(100); // 第4列表格设置
		case 4:
			pagingTable.getTable().getColumnModel().getColumn(4)
					.setMinWidth(130); // 第5列表格设置
		case 5:
			pagingTable.getTable().getColumnModel().getColumn(5).setMinWidth(
					200); // 第6列表格设置

		}
		initTableAction();
		dataPanel.add(pagingTable, BorderLayout.CENTER);
	}

	/**
	 * Numbers the rows 1..n in list order by writing into each record's xh, so the first record
	 * gets "1"; a null or empty result is returned unchanged.
	 */
	public List<?> getPageTableData() {
		ScjysdTzz tzzxx = new ScjysdTzz();
		tzzxx.setDjxh(CurrentUser.get_Djxh());
		tzzxx.setNsgrnbm(nsgrnbm);
		tzzxx.setSkssq_q(CurrentUser.get_RqQ());
		tzzxx.setSkssq_z(CurrentUser.get_RqZ());
		
		
		
		List<ScjysdTzz> data = this.tzzxxService.queryTzzXXByWhere(tzzxx);

		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				ScjysdTzz ItemData = data.get(i);
				ItemData.setXh(String.valueOf(i + 1));
			}
			return data;
		} else {
			return data;
		}
	}

	/**
	 * Same query and numbering as getPageTableData, but the result, null included, goes straight
	 * to setPageData.
	 */
	public void updatePageTableData() {
		ScjysdTzz tzzxx = new ScjysdTzz();
		tzzxx.setDjxh(CurrentUser.get_Djxh());
		tzzxx.setNsgrnbm(nsgrnbm);
		tzzxx.setSkssq_q(CurrentUser.get_RqQ());
		tzzxx.setSkssq_z(CurrentUser.get_RqZ());
		
		List<ScjysdTzz> data = tzzxxService.queryTzzXXByWhere(tzzxx);
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				ScjysdTzz ItemData = data.get(i);
				ItemData.setXh(String.valueOf(i + 1));
			}
		}
		pagingTable.setPageData(data);
	}

	/**
	 * Scans the model's rows from index 0 and returns the first selected one, so with several rows
	 * selected the lowest index wins; -1 means none is selected.
	 */
	public int getSelectedRow() {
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

		pagingTable.getTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						int row = pagingTable.getTable().getSelectedRow();
						// A row of -1 means the selection was cleared, and xgdata then keeps its
						// previous record.
						if (row >= 0) {
							xgdata = (ScjysdTzz) pagingTable.getModel()
									.getSelectedRowData();
						}
					}
				});

	}

	public JMPageTable getPagingTable() {
		return this.pagingTable;
	}

	public void setPagingTable(JMPageTable pagingTable0) {
		this.pagingTable = pagingTable0;
	}

	public JCTextField getXmtf() {
		return xmtf;
	}

	public JCTextField getSfztf() {
		return sfztf;
	}

	/**
	 * @return the xgdata
	 */
	public ScjysdTzz getXgdata() {
		return xgdata;
	}

	/**
	 * @param xgdata1
	 */
	public void setXgdata(ScjysdTzz xgdata1) {
		this.xgdata = xgdata1;
	}

	/**
	 * Returns the add dialog built in the constructor, unless it was replaced through
	 * setAddYhDialog.
	 */
	public AddTzzDialog getAddYhDialog() {
		return this.addTzzDialog;
	}

	public void setAddYhDialog(AddTzzDialog addTzzDialog) {
		this.addTzzDialog = addTzzDialog;
	}

	/**
	 * @return the tzzxxService
	 */
	public TzzxxService getTzzxxService() {
		return tzzxxService;
	}

	/**
	 * @param tzzxxService
	 */
	public void setTzzxxService(TzzxxService tzzxxService) {
		this.tzzxxService = tzzxxService;
	}

}
