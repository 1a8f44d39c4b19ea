/*
 * Acts as both renderer and editor for every column of a MyTable. Cells render as a bordered label
 * that turns light blue when selected. Column 1 edits through a combo box built from the given
 * column-name maps, and the other columns edit through a plain label. The constructor hooks only
 * the columns present when it runs, so the table's columns must exist first. Editing records the
 * row and column, and a combo selection writes back to column 1 of the recorded row through the
 * table captured on the first edit.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import craky.componentc.JCComboBox;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class XzldrTableRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ItemListener {

	private JLabel rendererComponent;
	private JTable table;
	private JLabel editorLabel;
	private JCComboBox columnNamesBox;
	private int row;
	private int column;
	private Vector<Map<Integer, String>> columnNames;

	public XzldrTableRenderer(MyTable table, Vector<Map<Integer, String>> columnNames) {
		TableColumnModel tcm = table.getColumnModel();
		int n = tcm.getColumnCount();
		for (int i = 0; i < n; i++) {
			TableColumn tc = tcm.getColumn(i);
			tc.setCellEditor(this);
			tc.setCellRenderer(this);
		}

		rendererComponent = new JLabel();
		rendererComponent.setOpaque(true);
		rendererComponent.setVerticalAlignment(JLabel.CENTER);
		rendererComponent.setFont(UIUtil.getDefaultFont());
		rendererComponent.setBorder(new MatteBorder(0, 1, 1, 0, new Color(243, 243, 243)));

		editorLabel = new JLabel();
		editorLabel.setOpaque(true);
		editorLabel.setVerticalAlignment(JLabel.CENTER);
		editorLabel.setFont(UIUtil.getDefaultFont());
		editorLabel.setBorder(new MatteBorder(0, 1, 1, 0, new Color(243, 243, 243)));
		editorLabel.setBackground(new Color(192, 226, 247));

		this.columnNames = columnNames;
		// The same combo is handed to the table below, so code holding the table can reach the box
		// whose selection drives column 1.
		columnNamesBox = new JCComboBox(columnNames);

		columnNamesBox.addItemListener(this);
		table.setEditorBox(columnNamesBox);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		if(isSelected)
			rendererComponent.setBackground(new Color(192, 226, 247));
		else
			rendererComponent.setBackground(Color.WHITE);

		rendererComponent.setText(value == null ? "" : value.toString());

		return rendererComponent;
	}

	@Override
	public Object getCellEditorValue() {
		// Uses the column recorded by the last getTableCellEditorComponent call, so the combo's
		// item is returned only when column 1 was the last cell edited.
		switch (column) {
		case 1:
			return columnNamesBox.getSelectedItem();

		default:
			return editorLabel.getText();
		}
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The table is kept from the first edit onward, and itemStateChanged writes through it.
		if(this.table == null)
			this.table = table;
		this.row = row;
		this.column = column;
		switch (column) {
		case 1:
			this.columnNamesBox.setSelectedItem(value);
			return columnNamesBox;

		default:
			editorLabel.setText((value == null) ? "" : value.toString());
			return editorLabel;
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if(e.getSource() == columnNamesBox) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				// Only SELECTED events write, so the DESELECTED event for the old item does
				// nothing; for example, picking an entry while editing row 3 stores it at (3, 1).
				table.setValueAt(columnNamesBox.getSelectedItem(), row, 1);
			}
		}
	}
}
