/*
 * Renders one table column's cells as a JCLabel inside a panel. At construction it installs itself
 * as that column's renderer and a MyTableCellEditor as its editor. A single instance paints every
 * cell in the column, so getTableCellRendererComponent resets the border, background, alignment
 * and text on each call.
 */
package com.mitetia.etp.gui.sb.sbPub;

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
 * 此类用于定制每行的显示样式
 * 可以通过Table下设定当前行的显示样式，如新旧控件，大小，Render。
 *
 */
public class SbFlzlRowRender extends JPanel implements TableCellRenderer, Serializable {
	private static final long serialVersionUID = 1L;
	private JCLabel label;
    
    /**
     * 子类不能在其上面加上 或是使用 setVisible,setBounds 进行布局。
     * Table中的Render控件，每行将调用本控件显示内容
     */
    
    public SbFlzlRowRender(TableColumn tc) {
        this.setLayout(new GridLayout());
        
        label = new JCLabel();
        this.add(label);
        
        // Constructing the renderer is enough to attach it to the column; the caller does not need
        // to call setCellRenderer.
        tc.setCellRenderer(this);
        
        //设置列的编辑
        tc.setCellEditor(new MyTableCellEditor());        
    }

    /**
     *每行的显示内容，与内容所占的位置。
     */
    public Component getTableCellRendererComponent(JTable table, final Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        
        // Selected rows get a light blue background and all others white; this must be set on
        // every call because the same panel is reused for each row.
        if(isSelected){
            setBackground(new Color(192, 226, 247));
        }else{
            setBackground(Color.WHITE);
        }
        
        
        // Columns 0 and 3 are left-aligned and columns 5 and 6 centered. Any other column keeps
        // whatever alignment the previous call left, since the label is shared.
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
        }
        
        // A null cell value shows as empty text rather than "null".
        label.setText(value!=null ? value.toString() : "");

        return this;
    }
}
