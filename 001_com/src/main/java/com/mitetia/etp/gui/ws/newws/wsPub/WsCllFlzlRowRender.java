/*
 * Draws the cells of one table column as a label inside a panel, with a thin light bottom line and
 * a blue background when selected. The constructor installs this renderer and a MyTableCellEditor
 * on the column it is given, so creating the object is enough to wire it up.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.gui.widget.MyTableCellEditor;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 *
 * 类名称：WsCllFlzlRowRender
 * 类描述：表格行渲染器
 */
public class WsCllFlzlRowRender extends JPanel implements TableCellRenderer, Serializable {

    private static final long serialVersionUID = 1L;
    private JCLabel label;

    public WsCllFlzlRowRender(TableColumn tableColumn) {
        setLayout(new GridLayout());
        label = new JCLabel();
        add(label);
        tableColumn.setCellRenderer(this);
        tableColumn.setCellEditor(new MyTableCellEditor());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Border and background are reset on every call because this single panel is reused to
        // paint every cell of the column.
        setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if(isSelected) {
            setBackground(new Color(192, 226, 247));
        } else {
            setBackground(Color.WHITE);
        }
        // Only columns 0, 3, 5 and 6 set an alignment; any other column keeps whatever alignment
        // the shared label was last given.
        switch(column) {
            case 0:
                label.setHorizontalAlignment(SwingConstants.LEFT);
                break;
            case 3:
                label.setHorizontalAlignment(SwingConstants.LEFT);
                break;
            case 5:
                label.setHorizontalAlignment(SwingConstants.CENTER);
                break;
            case 6:
                label.setHorizontalAlignment(SwingConstants.CENTER);
                break;
            default:
                break;
        }
        // A null value shows as empty text instead of the word null.
        label.setText(value!=null?value.toString():"");
        return this;
    }
}
