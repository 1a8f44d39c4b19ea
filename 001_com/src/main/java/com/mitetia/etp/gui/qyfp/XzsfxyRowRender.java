/*
 * Draws text cells for an account table, showing the row's sfxyh in model column 1 and the given
 * value in the others. It also sets MyTableCellEditor as the column's editor. Selected rows get a
 * light blue background and other rows a white one.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.SfxyxxGrid;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class XzsfxyRowRender extends JCLabel implements TableCellRenderer,
		Serializable {
	private static final long serialVersionUID = -474363432508640455L;

	public XzsfxyRowRender(TableColumn tc) {
		setBackgroundAlpha(1f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		
		}
		MyTableModel<?> tm = (MyTableModel<?>) table.getModel();
		SfxyxxGrid vo = (SfxyxxGrid) tm.getRowDataOnViewAt(row);// 得到每一行整个数据
		// Converting to the model index keeps column 1 tied to sfxyh when the user reorders
		// columns.
		switch (table.convertColumnIndexToModel(column)) {// 设置行中每一列的对应值
		case 1:
			value = vo.getSfxyh();
			break;
		}
		
		// A null value shows as empty. The html wrapper makes the label render the text as HTML.
		setText((value == null) ? "" :"<html>"+ value.toString()
				+"</html>");

		setHorizontalAlignment(JCLabel.CENTER);
		return this;
	}
}
