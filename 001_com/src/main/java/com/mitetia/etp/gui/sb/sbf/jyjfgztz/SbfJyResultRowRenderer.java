/*
 * Cell renderer for the check-result table that installs itself, with a MyTableCellEditor, on the
 * column passed to its constructor. An unselected row turns yellow when its jyBj flag is set to
 * anything other than "1". The row height grows with the length of the jySm text. The last column
 * shows that text as HTML, while every other column shows the model value, centred.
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
 * 校验结果表格的单元格渲染器
 * 
 */
public class SbfJyResultRowRenderer extends JCLabel implements TableCellRenderer, Serializable {
	private static final long serialVersionUID = 4673604758382039416L;

	public SbfJyResultRowRenderer(TableColumn tc) {
		this.setBackgroundAlpha(1.00f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));

		ZyRequestVo vo = (ZyRequestVo) ((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			// A blank flag or "1" gives white; any other non-blank flag gives yellow.
			if (StringUtils.isNotBlank(vo.getJyBj())) {
				if (!vo.getJyBj().equals("1")) {
					setBackground(Color.yellow);
				} else {
					setBackground(Color.WHITE);
				}
			} else {
				setBackground(Color.WHITE);
			}
		}
		// Row height is 15 pixels per full 30 characters, at least 30: 150 characters give 75,
		// while 60 characters give 30. It is set while rendering, and only for rows whose jySm is
		// not blank.
		if (StringUtils.isNotBlank(vo.getJySm())) {
			int length = vo.getJySm().length();
			int multiple = length / 30;
			int height = multiple * 15;
			table.setRowHeight(row, (height > 30) ? height : 30);
		}
		// The last column of a taller row is aligned top-left so the wrapped text starts at the
		// top; all other cells stay centred.
		if (table.getRowHeight(row) > 30 && column == table.getColumnCount() - 1) {
			setVerticalAlignment(SwingConstants.TOP);
			setHorizontalAlignment(SwingConstants.LEFT);
		} else {
			setHorizontalAlignment(SwingConstants.CENTER);
			setVerticalAlignment(SwingConstants.CENTER);
		}
		if (column < table.getColumnCount() - 1) {
			String col_value = String.valueOf(table.getModel().getValueAt(row, column));
			setText(col_value);
			return this;
		}
		if (column == table.getColumnCount() - 1) {
			// trimToEmpty turns a null text into "", so the cell is blank rather than showing
			// "null".
			String cn = StringUtils.trimToEmpty(vo.getJySm());
			// The <HTML> wrapper makes the label render the text as HTML, letting long text wrap
			// across the taller row.
			setText("<HTML>" + cn + "</HTML>");
			return this;
		}

		return this;
	}

}
