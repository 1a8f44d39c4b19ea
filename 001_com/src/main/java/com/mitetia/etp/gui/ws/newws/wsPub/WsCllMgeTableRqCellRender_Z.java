/*
 * Shows and edits the end date (jzrq) of each attachment row with calendar combo boxes, using the
 * same pattern as the start-date column. Painting refills one shared calendar_render from the row.
 * Editing fills calendar_edit from the row and stores the row index. A date pick then calls
 * actionPerformed, which sets jzrq on that row's object directly, because getCellEditorValue
 * returns null and nothing goes back through the model.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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
 * 表格日期（截至日期）单元格渲染
 */
public class WsCllMgeTableRqCellRender_Z extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,ActionListener {
	
	private static final long serialVersionUID = 1213133432414342L;
	private JPanel editPanel;
	private JPanel renderPanel;
	
	private JCCalendarComboBox calendar_edit;
	/**
	 * A single combo box reused for every painted cell, with its date set from the row on each
	 * render call.
	 */
	private JCCalendarComboBox calendar_render = new JCCalendarComboBox();
	
	private MyTableModel<?> dtm;
	/**
	 * Index saved when the editor opens, so the date pick updates the row being edited and not one
	 * that was only painted.
	 */
	private int row;
	
	public WsCllMgeTableRqCellRender_Z(TableColumn tc) {
		//编辑窗口设置
		calendar_render.setSize(120, 25);
		calendar_edit = new JCCalendarComboBox();
		calendar_edit.setSize(120, 25);
		// Registers this instance as the column's editor and renderer together.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground(new Color(192, 226, 247));
		//显示当前行的日期
		DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);
		// A null end date is shown as an empty string after trimToEmpty.
		calendar_edit.setDateString(StringUtils.trimToEmpty(flzl.getJzrq()));
		editPanel.add(calendar_edit);
		
		calendar_edit.addActionListener(this);
		return editPanel;
	}
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		
		if(isSelected){
			renderPanel.setBackground(new Color(192, 226, 247));
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);
		calendar_render.setDateString(StringUtils.trimToEmpty(flzl.getJzrq()));
		renderPanel.add(calendar_render);
		
		return renderPanel;
	}
	@Override
	public Object getCellEditorValue() {
		return null;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		String date = calendar_edit.getDateString();
		// Only a non-blank date replaces the row's end date; a blank pick keeps the old value.
		if(!StringUtils.isBlank(date)){
			DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);
			// 设置当前行对应的日期
			flzl.setJzrq(date);
		}
	}
}
