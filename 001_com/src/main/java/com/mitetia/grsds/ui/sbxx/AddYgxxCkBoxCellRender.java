/*
 * Renders and edits a boolean table column as a check box inside a panel, with a light bottom line
 * and a blue background for selected rows. The constructor installs the same instance as both the
 * column's renderer and its editor. Cell values are read through the table's MyTableModel by view
 * position. The renderer caches that model in a field that the editor later reuses, so editing
 * works only after a cell has been rendered. Edits are written straight to the model by an item
 * listener rather than through the editor value.
 */
package com.mitetia.grsds.ui.sbxx;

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

public class AddYgxxCkBoxCellRender extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer {

	/**
	 * <p>Field serialVersionUID: 序列ID</p>
	 */
	private static final long serialVersionUID = 9201276082200190595L;

	private JPanel renderPanel;
	private JPanel editPanel;

	private JCCheckBox cb;
	private JCCheckBox cbe;
	
	/**
	 * Set by the renderer and then read by the editor and its item listener.
	 */
	private MyTableModel<?> tm;
	private int row, column;

	public AddYgxxCkBoxCellRender(TableColumn tc) {
		super();
		
		GridLayout gl = new GridLayout();

		renderPanel = new JPanel();
        renderPanel.setLayout(gl);
        cb = new JCCheckBox();
        cb.setBorder(new EmptyBorder(0,10,0,0));
        renderPanel.add(cb);

		editPanel = new JPanel();
		editPanel.setLayout(gl);
		cbe = new JCCheckBox();
		cbe.setBorder(new EmptyBorder(0,10,0,0));
		cbe.addItemListener(new EditorDelegate());
		cbe.setRequestFocusEnabled(false);
		editPanel.add(cbe);
		
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,  new Color(243, 243, 243)));
		
		if(isSelected){
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		
		tm = (MyTableModel<?>) table.getModel();
		cb.setSelected((Boolean) tm.getValueAtView(row, column));
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0,  new Color(243, 243, 243)));
		// Row and column are stored before setSelected because a state change there fires
		// EditorDelegate, which must then write to the cell now being edited.
		this.row = row;
		this.column = column;
		
		cbe.setSelected((Boolean) tm.getValueAtView(row, column));
		
		// Unlike the renderer, the editor panel is always painted in the selection colour.
		editPanel.setBackground(new Color(192, 226, 247));
		
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
		
	}
	
	private class EditorDelegate implements ItemListener, Serializable {
		
		/**
		 * <p>Field serialVersionUID: 序列ID</p>
		 */
		private static final long serialVersionUID = -8577066425388943461L;

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Writes the check box state to the model at the row and column saved by the last
			// getTableCellEditorComponent call.
			tm.setValueAtView(cbe.isSelected(), row, column);
		}
	}

}
