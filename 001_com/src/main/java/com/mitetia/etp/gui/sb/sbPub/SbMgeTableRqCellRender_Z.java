/*
 * Shows and edits the end date (jzrq) of each attachment row in a calendar combo box. It mirrors
 * the start-date column: one shared calendar_render is filled from the row object on every paint,
 * and calendar_edit is preloaded when editing starts. A chosen date is written straight onto the
 * DzbdflzlGl of the row last opened for editing. Because getCellEditorValue returns null, the
 * table model's cell value is never set by this editor; the row object carries the change.
 */
package com.mitetia.etp.gui.sb.sbPub;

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

public class SbMgeTableRqCellRender_Z extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer, ActionListener {

	/**
	 * 申报模块日期（止）编辑、呈现类
	 */
	private static final long serialVersionUID = 1213133432414342L;
	private JPanel editPanel;
	private JPanel renderPanel;
	private JCCalendarComboBox calendar_edit;
	/**
	 * Single render combo reused for all cells; each call resets its date and places it in a fresh
	 * panel.
	 */
	private JCCalendarComboBox calendar_render = new JCCalendarComboBox();
	private MyTableModel<?> dtm;
	private int row;

	/**
	 * Installs itself as both editor and renderer, so editor state and the action handler refer to
	 * the same dtm and row.
	 */
	public SbMgeTableRqCellRender_Z(TableColumn tc) {
		super();
		this.calendar_render.setSize(120, 25);
		this.calendar_edit = new JCCalendarComboBox();
		this.calendar_edit.setSize(120, 25);
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		this.editPanel = new JPanel();
		this.editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		this.editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,
				243, 243)));
		this.editPanel.setBackground(new Color(192, 226, 247));
		DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);

		// A missing end date appears as an empty combo because trimToEmpty maps null to "".
		this.calendar_edit.setDateString(StringUtils.trimToEmpty(flzl.getJzrq()));
		this.editPanel.add(this.calendar_edit);
		this.calendar_edit.addActionListener(this);
		return this.editPanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.dtm = (MyTableModel<?>) table.getModel();

		this.renderPanel = new JPanel();
		this.renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		this.renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,
				243, 243)));
		if (isSelected) {
			this.renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			this.renderPanel.setBackground(Color.WHITE);
		}
		DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);

		this.calendar_render.setDateString(StringUtils.trimToEmpty(flzl.getJzrq()));

		this.renderPanel.add(this.calendar_render);
		return this.renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Only a non-blank date is copied back; an empty selection leaves the stored end date as
		// it was.
		String date = this.calendar_edit.getDateString();
		if (!StringUtils.isBlank(date)) {
			// The row index comes from the last getTableCellEditorComponent call and is read
			// through the view mapping.
			DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);
			flzl.setJzrq(date);
		}
	}

}
