/*
 * Draws and edits a boolean table column as a checkbox, with one object serving as both renderer
 * and editor for the column given to the constructor. Painting uses one checkbox panel and editing
 * uses a second, and each is filled from the model's view value at that cell. The renderer caches
 * the table model in tm and the editor reads it from there, so a cell must be painted before it
 * can be edited. A user click on the editing checkbox writes its new state into the table's
 * selected row data.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.SfxyxxGrid;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class XzsfxyCkBoxCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

	private static final long serialVersionUID = 9201276082200190595L;
	private JPanel renderPanel;
	private JPanel editPanel;
	private JCCheckBox cb;
	private JCCheckBox cbe;
	private MyTableModel<?>  tm;
	private int row;
	private int column;
	/**
	 * True while the editor sets cbe from the model, so the item listener ignores that change
	 * instead of writing it back to the row data.
	 */
	private boolean loading;

	public XzsfxyCkBoxCellRender(TableColumn tc) {
		GridLayout gl = new GridLayout();
		renderPanel = new JPanel();
		renderPanel.setLayout(gl);
		cb = new JCCheckBox();
		cb.setBorder(new EmptyBorder(0, 10, 0, 0));
		renderPanel.add(cb);
		
		editPanel = new JPanel();
		editPanel.setLayout(gl);
		cbe = new JCCheckBox();
		cbe.setBorder(new EmptyBorder(0, 10, 0, 0));
		cbe.addItemListener(new EditorDelegate());
		cbe.setRequestFocusEnabled(false);
		editPanel.add(cbe);
		
		// Registering this object on the column makes it both renderer and editor.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243,
				243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		tm = (MyTableModel<?>) table.getModel();
		// A null view value leaves cb as it was; a non-null value must be a Boolean or the cast
		// fails.
		if(tm.getValueAtView(row, column) != null) {
			cb.setSelected((Boolean) tm.getValueAtView(row, column));
		}
		return renderPanel;
		
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,int row, int column) {
		editPanel
		.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		this.row = row;
		this.column = column;
		
		if(tm.getValueAtView(row, column) != null) {
			loading = true;
			cbe.setSelected( (Boolean)tm.getValueAtView(row, column));
			loading = false;
		}

		editPanel.setBackground(new Color(192, 226, 247));// 被编辑的单元格背景色

		return editPanel;
	}

	/**
	 * Always null: the new state reaches the data through EditorDelegate instead.
	 */
	public Object getCellEditorValue() {
		return null;
	}
	
	
	private class EditorDelegate implements ItemListener, Serializable {

		private static final long serialVersionUID = -8577066425388943461L;

		/**
		 * A state change made by the user, checking or unchecking, sets the table's selected row
		 * to the checkbox's new state.
		 */
		public void itemStateChanged(ItemEvent event) {
			if (loading) {
				return;
			}
			// Uses the model's selected row, not the row and column stored by the editor.
			SfxyxxGrid lb = (SfxyxxGrid)tm.getSelectedRowData();
			lb.setSelected(event.getStateChange() == ItemEvent.SELECTED);
		}
		
	}

}
