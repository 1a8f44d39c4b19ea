package com.mitetia.grsds.ui.ygxx;

import com.mitetia.etp.gui.widget.MyTableCellEditor;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Cell renderer for the tables of imported employees: shows each value centred, amounts with two
 * decimals; the constructor registers it and a read-only editor on the given column.
 */
public class ygxxdrRowReader extends JCLabel implements TableCellRenderer, Serializable {
	private static final long serialVersionUID = -1902617745418763021L;

	public ygxxdrRowReader(TableColumn tc) {
		this.setBackgroundAlpha(1.0f);
		// One label serves every cell of the column, so each call below resets border, background
		// and text.
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		if (value instanceof Double) {
			// Uses the exact binary value of the double, so 12.345, stored just below 12.345,
			// shows as 12.34.
			value = new BigDecimal((Double) value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		}
		this.setHorizontalAlignment(SwingConstants.CENTER);
		// Wrapped in <html> so the label renders it as HTML; null shows an empty cell.
		this.setText(value != null ? "<html>" + value.toString() + "</html>" : "");
		return this;
	}
}
