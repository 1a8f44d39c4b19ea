/*
 * Cell renderer for the wage-adjustment result table that installs itself, with a
 * MyTableCellEditor, on the column passed to its constructor. Columns below 11 show the model
 * value as text. Columns from 11 on take the header text before the first '|' as a type key and
 * look up that type's base in the row's paired comma lists xzlxc and jfjsc. When either list is
 * blank, the cell instead shows an insured or not-insured label from cbxz.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 缴费工资调整结果表格的单元格渲染器
 *
 */
public class SbfJfgztzResultRowRenderer extends JCLabel implements TableCellRenderer, Serializable {
	private static final long serialVersionUID = 4673604758382039416L;

	/**
	 * Each column needs its own instance, since the constructor binds the renderer to the column
	 * it is given.
	 */
	public SbfJfgztzResultRowRenderer(TableColumn tc) {
		this.setBackgroundAlpha(1.00f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// 取出当前行数据，险种列按行数据显示缴费基数或参保情况

		ZyRequestVo vo = (ZyRequestVo) ((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
		// Selected rows get a light blue background, all others white.
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		if (column < 11) {
			String col_value = String.valueOf(table.getModel().getValueAt(row, column));
			setText(col_value);
		}
		if (column >= 11) {
			// A header such as "A|base" yields the key "A".
			String cn = table.getModel().getColumnName(column).split("\\|")[0];
			if (StringUtils.isNotBlank(vo.getJfjsc()) && StringUtils.isNotBlank(vo.getXzlxc())) {
				String[] xzlxc = vo.getXzlxc().split(",");
				// The -1 limit keeps trailing empty fields, so jfjsc indexes stay aligned with
				// xzlxc: with xzlxc "A,B,C" and jfjsc "100,200," the key "C" gives "" rather than
				// running off the array.
				String[] jfjsc = vo.getJfjsc().split(",", -1);
				boolean contains = false;
				for (int i = 0; i < xzlxc.length; i++) {
					if (xzlxc[i].equals(cn)) {
						setText(jfjsc[i]);
						contains = true;
						break;
					}
				}
				// A type missing from xzlxc shows a blank cell.
				if (!contains)
					setText("");
			} else {
				// Substring test on cbxz; the text is "1|" or "0|" followed by the label.
				if (StringUtils.isNotBlank(vo.getCbxz()) && vo.getCbxz().contains(cn)) {
					setText("1|" + "参保");
				} else {
					setText("0|" + "未参保");
				}
			}

		}
		return this;
	}

}
