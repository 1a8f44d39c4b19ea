/*
 * Shows a one-row table listing a single fixed menu entry. Its operation column is drawn by
 * JrTableCellRender, which reads the URL of the row's LyxmVO to open the related system. No
 * service is called, because the row is built in memory.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.bizimpl.sfzh.model.LyxmVO;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class LyxmPanel extends JPanel {
	private static final long serialVersionUID = -4366250094508708866L;
	/** 分页列表控件 */
	private JMNorTable pagingTable;

	public LyxmPanel() {
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		this.setBorder(new EmptyBorder(4, 2, 2, 2));
		pagingTable = new JMNorTable();
		initPagingTable();
		this.add(this.pagingTable, BorderLayout.CENTER);
	}

	private void initPagingTable() {
		// The arrays are matched by position. The URL column gets width 0, while the operation
		// column's empty getter leaves its content to JrTableCellRender.
		String[] columns_name = { "序号 ", "菜单名称", "URL", "操作" };
		Class<?>[] columnsClass = { RowCenterRenderer.class, RowRenderer.class, RowRenderer.class,
				JrTableCellRender.class };
		String[] getMethodsName = { "getXh", "getCdmc", "getCdurl", "" };
		int[] columnsWidth = { 40, 75, 0, 90 };
		int[] columnWidthModel = { 1, 3, 1, 1 };
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, getPageTableData());
		pagingTable.setColumnsWidthData(columnsWidth, columnWidthModel);
	}

	/**
	 * 构造两业项目列表pageList,此处只有建安项目
	 * @return
	 */
	public List<?> getPageTableData() {

		// The rows must be LyxmVO instances, because JrTableCellRender casts each row to LyxmVO to
		// read its cdurl.
		List<LyxmVO> data = new ArrayList<LyxmVO>();
		LyxmVO lyxmVo = new LyxmVO();
		lyxmVo.setXh("1");
		lyxmVo.setCdmc("建安项目");
		// 建安项目的url
		lyxmVo.setCdurl("gdfc.xmdj.xmdj.jaxm.JaxmCmd.cmd?method=init");
		data.add(lyxmVo);

		return data;
	}

	public JMNorTable getPagingTable() {
		return pagingTable;
	}
}
