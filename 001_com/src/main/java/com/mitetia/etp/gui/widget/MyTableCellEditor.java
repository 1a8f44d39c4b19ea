/*
 * Cell editor that never edits. isCellEditable returns false, so a table using it never starts
 * editing, and the other methods return false or null or do nothing. The row renderers install it
 * to keep their columns read-only.
 */
package com.mitetia.etp.gui.widget;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class MyTableCellEditor implements TableCellEditor {

	public boolean stopCellEditing() {
		return false;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return false;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		return null;
	}

	public void removeCellEditorListener(CellEditorListener l) {
	}

	public boolean isCellEditable(EventObject anEvent) {
		return false;
	}

	public Object getCellEditorValue() {
		return null;
	}

	public void cancelCellEditing() {
	}

	public void addCellEditorListener(CellEditorListener l) {
	}
}
