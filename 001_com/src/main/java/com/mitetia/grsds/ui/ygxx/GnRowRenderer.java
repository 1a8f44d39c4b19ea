/*
 * Shows each cell of a staff-record table as one centred label. For coded columns it turns the
 * code into a display name by searching the shared code lists in XxwhPane. It also formats the
 * monthly pay to two decimals. Each call reads the row's YgxxVO from the table model, so the
 * incoming cell value is kept only for columns with no case.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class GnRowRenderer extends JCLabel implements TableCellRenderer, Serializable {
  private static final long serialVersionUID = 4673604758382039416L;


  /**
   * Creating the object registers it as the column's renderer and puts a MyTableCellEditor on that
   * column, so no other wiring is needed.
   */
  public GnRowRenderer(TableColumn tc) {
    this.setBackgroundAlpha(1.0f);
    tc.setCellRenderer(this);
    tc.setCellEditor(new MyTableCellEditor());
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // One label paints every cell, so border and background are reset on each call; otherwise one
    // cell's selection colour would carry into the next.
    this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
    if (isSelected) {
      setBackground(new Color(192, 226, 247));
    } else {
      setBackground(Color.WHITE);

    }
    MyTableModel model = (MyTableModel) table.getModel();
    YgxxVO vo = (YgxxVO) model.getRowDataOnViewAt(row);
    // Switching on the model index keeps each mapping tied to its data even when the user drags
    // columns into a new view order.
    int col = table.convertColumnIndexToModel(column);
    switch (col) {
      case 1://登记状态
        value = this.getMcbydm(XxwhPane.rzztData, vo.getZhdjzt_dm());
        break;
      case 2://证件类别
        value = this.getMcbydm(XxwhPane.zjlxData, vo.getSfzmlb_dm());
        break;
      case 5://性别
        value = this.getMcbydm(XxwhPane.xbData, vo.getXbdm());
        break;
      case 6://入职日期
        value = vo.getRz_rq();
        break;
      case 7://月薪
        value = this.getDoubleStr(vo.getYx());
        break;
      case 14://工资年薪制
        value = this.getMcbydm(XxwhPane.gznxzData, vo.getNxz_dm());
        break;
      case 15://职务
        value = this.getMcbydm(XxwhPane.zwData, vo.getZw_dm());
        break;
      case 16://职业
        value = this.getMcbydm(XxwhPane.zyData, vo.getZy_dm());
        break;
      default:
        break;
    }
    this.setHorizontalAlignment(SwingConstants.CENTER);
    // A null here, for example a code found in no list, leaves the cell empty.
    this.setText(value != null ? "<html>" + value.toString() + "</html>" : "");
    return this;
  }

  /**
   * Scans the maps in vector order and returns the first non-null value for key; an empty vector
   * or an unknown key gives null.
   */
  private String getMcbydm(Vector<Object> vc, String key) {
    String mc = null;
    Enumeration<Object> e = vc.elements();
    while (e.hasMoreElements()) {
      Map<String, String> map = (Map<String, String>) e.nextElement();
      if ((mc = map.get(key)) != null) {
        break;
      }
    }
    return mc;
  }

  private String getDoubleStr(double num) {
    // Rounds the exact binary value of the double half up to two places: 1234.5 gives "1234.50"
    // and 0.125 gives "0.13".
    return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
  }

}
