/*
 * Table renderer that shows each value wrapped in html tags. On construction it installs itself
 * and a non-editing editor on the given column.
 */
package com.mitetia.etp.gui.widget;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class RowRenderer extends JCLabel implements TableCellRenderer,
		Serializable {

	private static final long serialVersionUID = -4559267806577853854L;

	public RowRenderer(TableColumn tc) {
		setBackgroundAlpha(1.0F);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	/**
	 * Alignment is never set here, so the label's default alignment applies. A null value gives
	 * empty text, and border and background are reset on each call.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		setText(value != null ? "<html>" + value.toString() + "</html>" : "");
		return this;
	}
}
