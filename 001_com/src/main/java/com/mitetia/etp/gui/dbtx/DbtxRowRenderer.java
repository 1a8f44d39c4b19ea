/*
 * Renders one table column by reusing this single label for every cell. The constructor installs
 * it as that column's renderer along with a MyTableCellEditor. Selected rows get a light blue
 * background, column 0 gets an arrow icon, column 1 is centred, and rows whose Dbtztx has tzbz "0"
 * are drawn bold.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DbtxRowRenderer extends JCLabel implements TableCellRenderer,
		Serializable {
	private static final long serialVersionUID = 7749932217489143520L;

	// JTable单元格渲染器
	public DbtxRowRenderer(TableColumn tableColumn) {
		// 设置背景透明度
		setBackgroundAlpha(1.0f);
		// 给指定列设置渲染器
		tableColumn.setCellRenderer(this);
		// 设置单元格编辑器
		tableColumn.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected) {
			setBackground( new  Color (192,226,247));
		} else {
			setBackground(Color.WHITE);
		}
		// Switching on the model index keeps the icon and centring tied to the data column even
		// after the user reorders columns.
		int columnIndex = table.convertColumnIndexToModel(column);
		switch (columnIndex) {
		case 0:
			setBorder(new EmptyBorder(0, 5, 0, 0));
			setIcon(EtpUtil.getIcon("dbtx/more/etp_dbtx_more_arrow.png"));
			break;
		case 1:
			setHorizontalAlignment(CENTER);
			break;
		}
		// The record is fetched by the view row JTable passes in; a null record falls back to the
		// default font.
		Dbtztx vo = (Dbtztx) ((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
		if(vo!= null && "0".equals(vo.getTzbz()) ) {//未读
			setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		}else {
			//设置字体
			setFont(UIUtil.getDefaultFont());
		}

		// 显示单元格的值
		setText(value != null ? value.toString() : "");
		return this;
	}
}
