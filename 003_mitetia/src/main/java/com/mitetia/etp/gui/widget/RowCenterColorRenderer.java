/*
 * Renders a column as centered labels with the same gray rules and selection colors as the other
 * row renderers. Each row's column 0 value is used as the CSS text color for the cell.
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

public class RowCenterColorRenderer extends JCLabel implements TableCellRenderer, Serializable {
    
    private static final long serialVersionUID = 1142447571288700416L;
    
    /**
     * Registers itself and a new MyTableCellEditor on the column, so one label instance paints
     * every cell.
     */
    public RowCenterColorRenderer(TableColumn tc){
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
        setHorizontalAlignment(CENTER);
        // 第一列的值为文字颜色
        String code = (String) table.getValueAt(row, 0);
        // A null or empty code falls back to plain HTML text in the default color.
        if(null != code && !"".equals(code)){
            setText(value != null ? "<html><a style='color:"+code+"'>" + value.toString() + ""+"</a></html>" : "");
        }else{
            setText(value != null ? "<html>" + value.toString() + "</html>" : "");
        }
        return this;
    }

   

}
