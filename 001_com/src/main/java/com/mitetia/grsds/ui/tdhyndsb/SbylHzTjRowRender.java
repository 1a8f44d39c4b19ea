/*
 * Renders table cells as centred HTML labels with a light bottom rule, and a blue background when
 * the row is selected; two model columns are rounded to two decimals. The constructor installs
 * this renderer and a MyTableCellEditor on the given column.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.etp.gui.widget.MyTableCellEditor;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SbylHzTjRowRender extends JCLabel implements TableCellRenderer,Serializable {
		
	
	private static final long serialVersionUID = 1142447573388700416L;

	public SbylHzTjRowRender(TableColumn tc) {
		setBackgroundAlpha(1F);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		if (isSelected == true) {
			setBackground(new Color(192,226,247));
		} else {
			setBackground(Color.WHITE);
		}
		setHorizontalAlignment(JCLabel.CENTER);
		// Mapping to the model index keeps the check for columns 6 and 7 tied to the data, even
		// after the user reorders columns.
		column = table.convertColumnIndexToModel(column);
		// model columns 6 and 7 are shown with two decimals
		if (column == 6 || column == 7) {
			// Rounds half up from the value's string form, so 12.345 becomes "12.35" and 5 becomes
			// "5.00"; a value whose text is not a number makes BigDecimal throw.
			setText(value != null ? "<html>"+new BigDecimal(value.toString()).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"</html>"
					: "");	
		} else {
			setText(value != null ? "<html>"+value.toString()+"</html>"
					: "");	
		}
		return this;
	}

}
