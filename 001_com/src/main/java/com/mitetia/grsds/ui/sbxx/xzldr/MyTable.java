/*
 * A JTable that hides grid lines, locks column order and holds a combo box that another class
 * stores on it for later retrieval.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import craky.componentc.JCComboBox;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class MyTable extends JTable {
	private JCComboBox editorBox;

	public MyTable() {
		_init();
	}

	public MyTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		_init();
	}

	public MyTable(TableModel dm) {
		super(dm);
		_init();
	}

	/**
	 * Each constructor calls this after super, so every path gets the same look; fixed column
	 * order keeps view column numbers equal to model column numbers.
	 */
	private void _init() {
		setShowGrid(false);
		getTableHeader().setReorderingAllowed(false);
	}

	public JCComboBox getEditorBox() {
		return editorBox;
	}

	public void setEditorBox(JCComboBox editorBox) {
		this.editorBox = editorBox;
	}
}
