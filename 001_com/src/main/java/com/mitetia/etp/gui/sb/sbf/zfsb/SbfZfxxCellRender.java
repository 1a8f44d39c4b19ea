/*
 * Paints columns 1, 3 and 4 of the void table as centred labels. The text comes from the row's
 * WbSbxxVO rather than the cell value: a formatted date, a name looked up from the mode code, or
 * the amount.
 */
package com.mitetia.etp.gui.sb.sbf.zfsb;

import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SbfZfxxCellRender extends JCLabel implements TableCellRenderer, Serializable {

	private static final long serialVersionUID = 1L;
	private MyTableModel<?> tm;

	/**
	 * Installs this object as the column's renderer and a MyTableCellEditor as its editor.
	 */
	public SbfZfxxCellRender(TableColumn tc) {
		super();
		this.setBackgroundAlpha(1.0f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// One label paints every cell, so the border, colour and alignment are reset on each call
		// before the text is set.
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.white);
		}
		setHorizontalAlignment(JCLabel.CENTER);
		tm = (MyTableModel<?>) table.getModel();
		WbSbxxVO vo = (WbSbxxVO) tm.getRowDataOnViewAt(row);
		// For any other column setText is skipped, so the label keeps the previous call's text.
		if (column == 1) {// 申报日期
			setText(DateUtil.format(vo.getSbRq().getTime()));
		} else if (column == 3) {// 申报方式
			setText(PzUtil.getSbfsmc(vo.getSbfsDm()));
		} else if (column == 4) {// 申报金额
			// The amount goes through BigDecimal and back to the same double, which is then
			// printed as Java double text, so 1200 shows as 1200.0.
			setText(new BigDecimal(vo.getYjfe().doubleValue()).doubleValue() + "");
		}
		return this;
	}
}
