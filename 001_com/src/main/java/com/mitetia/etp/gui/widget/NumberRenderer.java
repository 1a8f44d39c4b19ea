/*
 * Table renderer that shows a one-based row number instead of the cell value. On construction it
 * installs itself and a non-editing editor on the given column.
 */
package com.mitetia.etp.gui.widget;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class NumberRenderer extends JCLabel implements TableCellRenderer,
		Serializable {

	private static final long serialVersionUID = 6156401904212250720L;

	public NumberRenderer(TableColumn tc) {
		setBackgroundAlpha(1.0F);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	/**
	 * The same label draws every cell, so border and background are reset on each call. The value
	 * is ignored, and view row 0 shows 1.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		setHorizontalAlignment(SwingConstants.CENTER);
		setText("<html>" + (row + 1) + "</html>");
		return this;
	}
}
