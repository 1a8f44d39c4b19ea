/*
 * Renders each cell of a table whose rows are ZyRequestVo objects, colouring rows by their check
 * flag and growing rows to fit a message text. One instance is installed on a column by its
 * constructor and reused for every cell, so each call resets the border, colours, alignment and
 * text. The first 14 columns show the model's value and the last shows the message as HTML. The
 * columns in between show a per-column amount or a 1/0 enrolment text taken from the row object.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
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

import org.apache.commons.lang.StringUtils;

/**
 * Description : 自定义行渲染，按校验状态区分不同背景色
 */
public class SbfZyRowRenderer extends JCLabel implements TableCellRenderer, Serializable {

    private static final long serialVersionUID = 4673604758382039416L;

    public SbfZyRowRenderer(TableColumn tc) {
        setBackgroundAlpha(1.0f);
        // Installing itself together with the editor means creating the renderer is enough to
        // configure the column.
        tc.setCellRenderer(this);
        // 设置单元格编辑器
        tc.setCellEditor(new MyTableCellEditor());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243))); // 243, 243, 243
        // Assumes the model is a MyTableModel holding ZyRequestVo rows; any other model fails this
        // cast.
        ZyRequestVo vo = (ZyRequestVo) ((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
        // Selection takes precedence over the flag colour; a non-blank jyBj other than "1" turns
        // the row yellow, and a blank jyBj or "1" leaves it white.
        if (isSelected) {
            setBackground(new Color(192, 226, 247)); // 192, 226, 247
        } else if (StringUtils.isNotBlank(vo.getJyBj()) && !vo.getJyBj().equals("1")) {
            setBackground(Color.yellow);
        } else {
            setBackground(Color.WHITE);
        }
        if (StringUtils.isNotBlank(vo.getJySm())) {
            // Integer division gives 18 pixels per full 30 characters, with a floor of 30: 100
            // characters give 3 * 18 = 54, while 50 characters give 18 and so 30.
            int height = (vo.getJySm().length() / 30) * 18;
            table.setRowHeight(row, height <= 30 ? 30 : height);
        }
        if (column == table.getColumnCount() - 1) {
            setVerticalAlignment(JCLabel.TOP);
            setHorizontalAlignment(JCLabel.LEFT);
        } else {
            setVerticalAlignment(JCLabel.CENTER);
            setHorizontalAlignment(JCLabel.CENTER);
        }
        // 前 14 列为固定列
        if (column < 14) {
            String col_value = String.valueOf(table.getModel().getValueAt(row, column));
            setText(col_value);
        } else if (column == table.getColumnCount() - 1) {
            setText("<HTML>" + StringUtils.trimToEmpty(vo.getJySm()) + "</HTML>");
        } else if (column >= 14 && column != table.getColumnCount() - 1) {
            // Only the part of the column name before the first "|" is matched against the row's
            // lists.
            String cn = table.getModel().getColumnName(column).split("\\|")[0];
            if (StringUtils.isNotBlank(vo.getJfjsc()) && StringUtils.isNotBlank(vo.getXzlxc())) {
                String[] xzlxc = vo.getXzlxc().split(",");
                // The -1 limit keeps trailing empty entries, so jfjsc stays aligned with xzlxc:
                // xzlxc "A,B" with jfjsc "3000," shows "3000" under A and "" under B.
                String[] jfjsc = vo.getJfjsc().split(",", -1);
                boolean contains = false;
                for (int i = 0; i < xzlxc.length; i++) {
                    if (xzlxc[i].equals(cn)) {
                        setText(jfjsc[i]);
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    setText("");
                }
            } else {
                // Without both lists, the column shows enrolment based on a substring match in
                // cbxz.
                if (StringUtils.isNotBlank(vo.getCbxz()) && vo.getCbxz().contains(cn)) {
                    setText("1|参保");
                } else {
                    setText("0|未参保");
                }
            }
        }
        return this;
    }

}
