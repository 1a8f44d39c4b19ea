/*
 * Renders and edits the jzrq date column of the attachment table, in the same way as the sxrq
 * column. One combo box serves painting and a second serves editing, each loaded from the row's
 * DzbdflzlGl. When the editing combo fires an action, a non-blank date is stored on the row object
 * for the row recorded by the last editor call. The model receives nothing from
 * getCellEditorValue.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCCalendarComboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 附报资料表格中jzrq日期下拉框的渲染与编辑
 */
public class WsMgeTableRqCellRender_Z extends AbstractCellEditor implements  TableCellEditor, TableCellRenderer, ActionListener {
	private static final long	serialVersionUID = 1213133432414342L;
	private JPanel renderPanel;
	private JPanel editPanel;
	private JCCalendarComboBox calendar_edit; //用于编辑状态
	/**
	 * Shared by all rendered rows; each render call sets its date again before placing it on a new
	 * panel.
	 */
	private JCCalendarComboBox calendar_render = new JCCalendarComboBox(); //用于显示状态
	private MyTableModel<?> dtm;
	private int row;
		
	public WsMgeTableRqCellRender_Z(TableColumn tc) {
		calendar_render.setSize(120, 25);
		calendar_edit = new JCCalendarComboBox();
		calendar_edit.setSize(120, 25);
		// One instance is installed as both editor and renderer, so the dtm field is overwritten
		// by both kinds of call.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel) table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground(new Color(192, 226, 247));
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		// A null jzrq is trimmed to the empty string before it reaches the combo box.
		calendar_edit.setDateString(StringUtils.trimToEmpty(flzl.getJzrq()));
		editPanel.add(calendar_edit);
		// Registers this object as the listener, so date changes arrive in actionPerformed.
		calendar_edit.addActionListener(WsMgeTableRqCellRender_Z.this); 
		return editPanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		calendar_render.setDateString(StringUtils.trimToEmpty(flzl.getJzrq()));
		renderPanel.add(calendar_render);
		return renderPanel;
	}
	
	@Override
	public Object getCellEditorValue() {
		// Always null; the date goes straight into the row object, not through the table model.
		return null;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        String date = calendar_edit.getDateString();
        // Blank strings are skipped, leaving the previous jzrq in place; the row index comes from
        // the most recent editor request.
        if(!StringUtils.isBlank(date)) {
        	DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
        	flzl.setJzrq(date);
        }
	}
	
}
