/*
 * Shows and edits the start date (sxrq) of each attachment row in a calendar combo box. The
 * renderer reuses one combo, calendar_render, for every cell, setting its date from the row object
 * before each paint. The editor reuses calendar_edit, preloads it with the row's date and listens
 * to it; actionPerformed then writes a non-blank choice back onto the row object of the row last
 * opened for editing. Because getCellEditorValue returns null, the date reaches the data only
 * through that row object, not through the table's setValueAt.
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

public class SbMgeTableRqCellRender_Q extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer, ActionListener {

	/**
	 * 申报模块日期编辑、呈现类（起）
	 */
	private static final long serialVersionUID = 1213133432414342L;

	private JPanel renderPanel;
	private JPanel editPanel;
	private JCCalendarComboBox calendar_edit;
	/**
	 * One combo serves every rendered cell; adding it to each new panel moves it there, so only
	 * its current date matters when painting.
	 */
	private JCCalendarComboBox calendar_render = new JCCalendarComboBox();
	private MyTableModel<?> dtm;
	private int row;

	/**
	 * Registers this instance as both editor and renderer of the column, so the editor and the
	 * action handler share dtm and row.
	 */
	public SbMgeTableRqCellRender_Q(TableColumn tc) {
		super();
		calendar_render.setSize(120, 25);
		calendar_edit = new JCCalendarComboBox();
		calendar_edit.setSize(120, 25);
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

		// trimToEmpty turns a null or padded date into an empty or trimmed string before it is
		// shown.
		this.calendar_edit.setDateString(StringUtils.trimToEmpty(flzl.getSxrq()));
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

		this.calendar_render.setDateString(StringUtils.trimToEmpty(flzl.getSxrq()));

		this.renderPanel.add(this.calendar_render);
		return this.renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * 日期选择combox单击发生动作
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A blank selection is ignored, so clearing the combo never erases a date already stored
		// on the row.
		String date = this.calendar_edit.getDateString();
		if (!StringUtils.isBlank(date)) {
			// Uses the row recorded when the editor was opened, looked up by view index.
			DzbdflzlGl flzl = (DzbdflzlGl) this.dtm.getRowDataOnViewAt(row);
			flzl.setSxrq(date); // 起日期
		}
	}

}
