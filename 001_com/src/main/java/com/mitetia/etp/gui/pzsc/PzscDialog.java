/*
 * Shows upload results in a fixed-size dialog placed over the main frame. The dialog is
 * document-modal and is disposed when closed. The constructor sets up a five-column table, and
 * setData hands a list of Pzsc to it.
 */
package com.mitetia.etp.gui.pzsc;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * 凭证上传信息提示显示界面
 */
public class PzscDialog extends JCDialog {

	private static final long serialVersionUID = -6772539530546863774L;
	
	private JMNorTable table;

	public PzscDialog() {
		super(EtpApp.etpApp.getMainFrame(), "凭证上传提示", Dialog.ModalityType.DOCUMENT_MODAL);
		((JComponent )getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setResizable(false);
		setSize(new Dimension(600, 400));
		setLocationRelativeTo(EtpApp.etpApp.getMainFrame());
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);

		init();
	}

	private void init() {
		table = new JMNorTable();
		((JCTableHeader)table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(32);
		
		// The five arrays below line up by index: header, renderer, getter and width. Adding a
		// column needs an entry in each of them.
		String[] columns_name = {
				"序号  ", "凭证名称  ", "所属期起  ", "所属期止  ", "状态  " };
		
		Class<?>[] columnsClass =
			{ NumberRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class };
		
		// The first column has no getter and uses NumberRenderer. The other columns take their
		// values from the Pzsc getter named at the same index.
		String[] getMethodsName =
			{"", "getGnmc",      "getSsqq",    "getSsqz",  "getZtn" };
		
		table.setTableModel(columns_name, columnsClass, getMethodsName, null);
		
		int[] columnsWidth  = {  45,   100 , 100, 100, 100};
		int[] columnWidthModel = { 1, 0, 1, 1, 1 };
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		add(table, BorderLayout.CENTER);
	}
	
	/**
	 * The table exists as soon as the constructor returns, so this can be called any time after
	 * construction.
	 */
	public void setData(List<Pzsc> list) {
		table.setPageData(list);
	}

}
