/*
 * Renders a column as right-aligned plain text with a light gray bottom and right rule. The
 * background is light blue when the row is selected and white otherwise. Unlike the other row
 * renderers it adds no html wrapping, and null shows an empty cell.
 */
package com.mitetia.etp.gui.widget;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class RowRightBorderRenderer extends JCLabel implements TableCellRenderer, Serializable {

    private static final long serialVersionUID = -8808791809562143014L;

    /**
     * Registers itself and a new MyTableCellEditor on the given column, so this single instance
     * paints every cell.
     */
    public RowRightBorderRenderer(TableColumn tc){
        super();
        setBackgroundAlpha(1.0f);
        tc.setCellRenderer(this);
        tc.setCellEditor(new MyTableCellEditor());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setBorder(new MatteBorder(0, 0, 1, 1, new Color(233, 233, 233)));
        if(isSelected){
            setBackground(new Color(0XC0E2F7));
        }else{
            setBackground(Color.WHITE);
        }
        setHorizontalAlignment(RIGHT);
        setText(value != null ? value.toString() : "");
        return this;
    }

}
