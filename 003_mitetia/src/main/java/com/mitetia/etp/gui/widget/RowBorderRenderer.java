/*
 * Renders a table column as left-aligned labels with a light gray bottom and right rule. The
 * background is light blue when the row is selected and white otherwise. Values are wrapped in
 * html tags so the label renders them as HTML, and null shows an empty cell.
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

public class RowBorderRenderer extends JCLabel implements TableCellRenderer, Serializable {

    private static final long serialVersionUID = 2695074322343726257L;

    /**
     * The constructor installs this instance as the column's renderer, along with a new
     * MyTableCellEditor, so one label is reconfigured for every cell.
     */
    public RowBorderRenderer(TableColumn tc){
        super();
        setBackgroundAlpha(1.0f);
        tc.setCellRenderer(this);
        tc.setCellEditor(new MyTableCellEditor());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A new border and color objects are created on every cell paint.
        setBorder(new MatteBorder(0, 0, 1, 1, new Color(233, 233, 233)));
        if(isSelected){
            setBackground(new Color(0XC0E2F7));
        }else{
            setBackground(Color.WHITE);
        }
        setText(value != null ? "<html>" + value.toString() + "</html>" : "");
        setHorizontalAlignment(LEFT);
        return this;
    }

}
