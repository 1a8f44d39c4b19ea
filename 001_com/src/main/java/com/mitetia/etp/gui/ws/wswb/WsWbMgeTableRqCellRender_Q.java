/*
 * Renders and edits one date column using a calendar combo box that shows the row object's sxrq
 * value. The renderer reuses one combo for every row and only changes its date text. An edited
 * date is written straight into the row object by actionPerformed rather than through
 * getCellEditorValue. actionPerformed depends on the model and row stored by
 * getTableCellEditorComponent, so it acts on the row most recently opened for editing.
 */
package com.mitetia.etp.gui.ws.wswb;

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
* @Description: 日期单元格渲染
*/
public class WsWbMgeTableRqCellRender_Q extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener {

	private static final long serialVersionUID = 1213133432414342L;

	private JPanel			renderPanel;

	private JPanel			editPanel;

	private JCCalendarComboBox calendar_edit;

	/**
	 * One shared instance paints every row; only its date string changes per call.
	 */
	private JCCalendarComboBox calendar_render = new JCCalendarComboBox();

	private MyTableModel<?> dtm;

	private int row;

	public WsWbMgeTableRqCellRender_Q(TableColumn tc) {
		calendar_render.setSize(120, 25);
		calendar_edit = new JCCalendarComboBox();
		calendar_edit.setSize(120, 25);
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		// Stored for actionPerformed, which fires after this method returns.
		this.row = row;

		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground(new Color(192, 226, 247));
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		// trimToEmpty turns a null date into an empty string before it is shown.
		calendar_edit.setDateString(StringUtils.trimToEmpty(flzl.getSxrq()));
		editPanel.add(calendar_edit);
		// The combo's action events trigger actionPerformed below, which stores the chosen date.
		calendar_edit.addActionListener(this);
		return editPanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();

		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));

		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		}
		else {
			renderPanel.setBackground(Color.WHITE);
		}
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		calendar_render.setDateString(StringUtils.trimToEmpty(flzl.getSxrq()));
		renderPanel.add(calendar_render);
		return renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// The value never passes through the model's setValueAt; the row object is updated in
		// actionPerformed.
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String date = calendar_edit.getDateString();
		// A blank date is ignored, so clearing the combo leaves the previous sxrq value in place.
		if (!StringUtils.isBlank(date)) {
			DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
			flzl.setSxrq(date);
		}
	}
}
