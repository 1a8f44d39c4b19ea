/*
 * Paints cells of a table whose rows are NfSbzsGssbhzjl objects, using one shared label for every
 * cell of the column passed to the constructor. The constructor registers the label as that
 * column's renderer and installs a MyTableCellEditor. Each paint call resets the border and
 * background, fetches the row object for the view row, and replaces the table's value for model
 * columns 1, 5, 7, 8 and 9.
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

import org.apache.commons.lang.StringUtils;

public class LwsbRowRender extends JCLabel implements TableCellRenderer, Serializable {
	private static final long serialVersionUID = 4673604758382039416L;

	public LwsbRowRender(TableColumn tc) {
		setBackgroundAlpha(1f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		// Border and background are set again on every call because the same label paints every
		// cell, so the previous cell's state would otherwise carry over.
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if (isSelected) {
			this.setBackground(new Color(192,226,247));
		} else {
			this.setBackground(Color.WHITE);
		}
		NfSbzsGssbhzjl vo = (NfSbzsGssbhzjl)((MyTableModel<?>) table.getModel()).getRowDataOnViewAt(row);

		// Cases follow model indexes, so dragging columns into a new order does not change what
		// each shows. Other columns keep the value the table passed in.
		switch(table.convertColumnIndexToModel(column)) {
		case 1: // 是否明细申报
			// A blank flag is defaulted to "1" and written back into the row object, so it reads
			// "是" here and stays "1" on the object afterwards.
			if(StringUtils.isBlank(vo.getSfmxsb()))
				vo.setSfmxsb("1");
			value=vo.getSfmxsb().equals("1")?"是":"否";
			break;
		case 5: //是否变更人员
			// A null or blank getBgry() shows as "否", and unlike column 1 nothing is written back.
			value="1".equals(vo.getBgry())?"是":"否";
			break;
		case 7:
			value=vo.getSbzrs();
			break;
		case 8:
			value=getDoubleStr(vo.getSrehzje());
			break;
		case 9:
			value=getDoubleStr(vo.getSkzeje());
			break;
		}
		this.setHorizontalAlignment(SwingConstants.CENTER);
		// Wrapping in html makes the label render the text as HTML. A null value gives an empty
		// cell.
		this.setText(value!=null?"<html>"+value.toString()+"</html>":"");
		return this;
	}

	/**
	 * new BigDecimal(double) keeps the exact binary value before rounding half-up, so 2.675,
	 * stored just below, shows as "2.67", while 1.5 shows as "1.50".
	 */
	private String getDoubleStr(double num){
		return new BigDecimal(num).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
