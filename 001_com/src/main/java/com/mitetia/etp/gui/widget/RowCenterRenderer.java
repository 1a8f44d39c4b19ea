/*
 * Table renderer that shows each cell value centered and wrapped in html tags. On construction it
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

public class RowCenterRenderer extends JCLabel implements TableCellRenderer,
		Serializable {

	private static final long serialVersionUID = 1142447573388700416L;

	public RowCenterRenderer(TableColumn tc) {
		setBackgroundAlpha(1.0F);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	/**
	 * One label draws every cell, so border, background and alignment are reset on each call. A
	 * null value gives empty text with no html tags.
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
		setText(value != null ? "<html>" + value.toString() + "</html>" : "");
		return this;
	}
}
