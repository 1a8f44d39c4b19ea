/*
 * Lets one object act as both the cell renderer and the cell editor for a table column. Rows whose
 * trimmed processing flag is not "1" get a "查看" button, and clicking it opens MxclqkDialog for the
 * model's selected row. The constructor registers the object on the column it is given. Both
 * panel-building methods re-read the table model into dtm, and actionPerformed later reads that
 * field, so at least one render or edit call must run before any click.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.db.model.GsCxkMxclqk;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MxclqkBtnRowRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener{

	private static final long serialVersionUID = 4673604758382039416L;
	private static final String CK = "查看";
	private JPanel renderPanel;
	private JPanel editPanel;
	/**
	 * This field is overwritten on every render and edit call and then read by actionPerformed. It
	 * is shared by all cells of the column.
	 */
	private MyTableModel<?> dtm;

	public MxclqkBtnRowRenderer(TableColumn tc){
		//tc设置为自定义渲染器和编辑器赋值
		tc.setCellRenderer(this);
		tc.setCellEditor(this);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		dtm = (MyTableModel<?>) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		GsCxkMxclqk svo = (GsCxkMxclqk)dtm.getRowDataOnViewAt(row);
		// A null flag is treated as blank; "1" rows get an empty panel with no button.
		String clbz = svo.getJghclbz() == null ? "" : svo.getJghclbz().trim();
		if (isSelected){
			renderPanel.setBackground(new Color(192,226,247));
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		JMButton btn = null;
		if (!clbz.equals("1")){
			btn = new JMButton(CK);
			btn.setPreferredSize(new Dimension(50, 20));
			btn.addActionListener(this);
			btn.setActionCommand("CK");
			renderPanel.add(btn);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243,243,243)));
		// The editor always uses the selection colour, whatever isSelected is, unlike the
		// renderer.
		editPanel.setBackground(new Color(192,226,247));
		GsCxkMxclqk svo = (GsCxkMxclqk)dtm.getRowDataOnViewAt(row);
		String clbz = svo.getJghclbz() == null ? "" : svo.getJghclbz().trim();
		JMButton btn = null;
		if (!clbz.equals("1")){
			btn = new JMButton(CK);
			btn.setPreferredSize(new Dimension(50, 20));
			btn.addActionListener(this);
			btn.setActionCommand("CK");
			editPanel.add(btn);
		}
		return editPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("CK")){
			// The record comes from the model's selected row, not from the row index that built
			// the button.
			new  MxclqkDialog(TjcxFrame.tjcxFrame, (GsCxkMxclqk)dtm.getSelectedRowData());
		}
	}

	@Override
	public Object getCellEditorValue() {
		// The column holds only a button, so the editor reports null as its value.
		return null;
	}

}
