/*
 * Paints cells of a summary table whose rows are NfSbzsGssbhzjl objects, with one label shared by
 * every cell of the column. The constructor attaches the label as that column's renderer and a
 * MyTableCellEditor as its editor. Model columns 3, 4 and 5 show amounts from the row object at
 * two decimals, and no row data is modified.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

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

public class LwsbTopTableRowRender extends JCLabel implements TableCellRenderer, Serializable {
	private static final long serialVersionUID = 4673604758382039416L;
	
	public LwsbTopTableRowRender(TableColumn tc) {
		setBackgroundAlpha(1f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if (isSelected) {
			this.setBackground(new Color(192,226,247));
		} else {
			this.setBackground(Color.WHITE);
		}
		NfSbzsGssbhzjl vo = (NfSbzsGssbhzjl)((MyTableModel<?>) table.getModel()).getRowDataOnViewAt(row);

		// Cases follow model indexes, so reordering columns in the view does not change which
		// amount is shown. Other columns keep the table's value.
		switch(table.convertColumnIndexToModel(column)) {
		case 3:
			value=getDoubleStr(vo.getSrehzje());
			break;
		case 4:
			value=getDoubleStr(vo.getYingnse());
			break;
		case 5:
			value=getDoubleStr(vo.getSkzeje());
			break;
		}
		this.setHorizontalAlignment(SwingConstants.CENTER);
		// The text is rendered as HTML, and a null value leaves the cell empty.
		this.setText(value!=null?"<html>"+value.toString()+"</html>":"");
		return this;
	}
	
	/**
	 * Rounds the exact binary value half-up to two places, e.g. 0.5 gives "0.50".
	 */
	private String getDoubleStr(double num){
		return new BigDecimal(num).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
