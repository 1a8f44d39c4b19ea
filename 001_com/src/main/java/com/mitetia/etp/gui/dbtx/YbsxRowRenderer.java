/*
 * Renders the cells of one table column as a label. It shows a light blue background when a cell
 * is selected and white otherwise. Model column 0 gets an arrow icon with left padding, and model
 * column 1 gets centered text.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.MyTableCellEditor;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class YbsxRowRenderer extends JCLabel implements TableCellRenderer,
    Serializable {

  private static final long serialVersionUID = 7749932217489143520L;


  /**
   * 构造方法
   * 
   * @param tc
   */
  public YbsxRowRenderer(TableColumn tc) {
    this.setBackgroundAlpha(1.0f);
    // By registering itself on the column, this single label instance paints every cell of that
    // column.
    tc.setCellRenderer(this);
    tc.setCellEditor(new MyTableCellEditor());
  }


  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    if (isSelected) {
      this.setBackground(new Color(192, 226, 247));
    } else {
      this.setBackground(Color.WHITE);
    }
    // The model index keeps the icon and alignment with the same data after columns are reordered
    // by the user.
    switch (table.convertColumnIndexToModel(column)) {
      case 0:
        this.setBorder(new EmptyBorder(0, 5, 0, 0));
        this.setIcon(EtpUtil
            .getIcon("dbtx/more/etp_dbtx_more_arrow.png"));
        break;
      case 1:
        this.setHorizontalAlignment(JCLabel.CENTER);
        break;
    }
    // A null cell value shows as empty text.
    this.setText(value != null ? value.toString() : "");
    return this;
  }

}
