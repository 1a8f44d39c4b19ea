/*
 * One object acts as both renderer and editor for a Boolean table column, with one check box for
 * drawing and another for editing. While a cell is being edited, the editor keeps that cell's
 * model coordinates and writes every toggle straight into the table model. It attaches its item
 * listener when editing starts and detaches it when the value is collected.
 */
package com.mitetia.etp.gui.widget;

import craky.componentc.JCCheckBox;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * 
 * 一个通用的Jtable中的check box单元格控件
 */
public class CheckBoxRender extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ItemListener,
		Serializable {
	private static final long serialVersionUID = -3186743906159569553L;
	private JCCheckBox checkBoxRender;
	private JCCheckBox checkBoxEditor;
	private TableModel model = null;
	private int row, column;

	/**
	 * @param tc
	 *            将其渲染及编辑属性赋予此单元格控件
	 */
	public CheckBoxRender(TableColumn tc) {
		this.checkBoxRender = new JCCheckBox();
		this.checkBoxEditor = new JCCheckBox();
		tc.setCellRenderer(this);
		tc.setCellEditor(this);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Cells in the column must hold non-null Boolean values, or the cast throws.
		this.checkBoxRender.setSelected(((Boolean) value).booleanValue());
		return this.checkBoxRender;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (model == null)
			model = table.getModel();
		// View indices are converted so that the write-back in itemStateChanged reaches the right
		// model cell after sorting or column moves.
		this.row = table.convertRowIndexToModel(row);
		this.column = table.convertColumnIndexToModel(column);
		this.checkBoxEditor.setSelected(((Boolean) value).booleanValue());
		this.checkBoxEditor.addItemListener(this);
		return this.checkBoxEditor;
	}

	public Object getCellEditorValue() {
		this.checkBoxEditor.removeItemListener(this);
		return this.checkBoxEditor.isSelected();
	}

	public void itemStateChanged(ItemEvent e) {
		if (model != null)
			model.setValueAt(this.checkBoxEditor.isSelected(), row, column);
	}
}
