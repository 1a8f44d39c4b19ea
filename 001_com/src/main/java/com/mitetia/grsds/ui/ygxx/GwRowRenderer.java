/*
 * Shows each cell of a second staff-record table as a centred label, using the YgxxVO behind the
 * row. Coded columns are turned into display names through the code lists in XxwhPane. The two
 * date columns show the stored value unchanged, and any column with no case keeps the value passed
 * in by the table.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class GwRowRenderer extends JCLabel implements TableCellRenderer, Serializable {
  private static final long serialVersionUID = -474363432508640455L;

  /**
   * Creating the object registers it as renderer and sets a MyTableCellEditor on the same column.
   */
  public GwRowRenderer(TableColumn tc) {
    this.setBackgroundAlpha(1.0f);
    tc.setCellRenderer(this);
    tc.setCellEditor(new MyTableCellEditor());
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The single shared label is repainted for every cell, so border and background must be set on
    // every call.
    this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
    if (isSelected) {
      setBackground(new Color(192, 226, 247));
    } else {
      setBackground(Color.WHITE);

    }
    MyTableModel model = (MyTableModel) table.getModel();
    YgxxVO vo = (YgxxVO) model.getRowDataOnViewAt(row);
    // Mapping uses the model index, so columns the user moved in the view still find their own
    // code list.
    int col = table.convertColumnIndexToModel(column);
    switch (col) {
      case 1://登记状态
        value = this.getMcbydm(XxwhPane.rzztData, vo.getZhdjzt_dm());
        break;
      case 2://证件类别
        value = this.getMcbydm(XxwhPane.zjlxData, vo.getSfzmlb_dm());
        break;
      case 6://性别
        value = this.getMcbydm(XxwhPane.xbData, vo.getXbdm());
        break;
      case 7://出生日期
        value = vo.getCs_rq();
        break;
      case 8://国籍
        // Columns 8 and 9 both look up gjdqData, with a different code from the record each time.
        value = this.getMcbydm(XxwhPane.gjdqData, vo.getGjdq_dm());
        break;
      case 9:
        value = this.getMcbydm(XxwhPane.gjdqData, vo.getSsgjdq_dm());
        break;
      case 10:
        value = this.getMcbydm(XxwhPane.jsData, vo.getSfjs_dm());
        break;
      case 11://工资年薪制
        value = this.getMcbydm(XxwhPane.gznxzData, vo.getNxz_dm());
        break;
      case 12://职务
        value = this.getMcbydm(XxwhPane.zwData, vo.getZw_dm());
        break;
      case 13://职业
        value = this.getMcbydm(XxwhPane.zyData, vo.getZy_dm());
        break;
      case 14:
        value = this.getMcbydm(XxwhPane.pzsdfsData, vo.getPzsdfs_dm());
        break;
      case 20://入职日期
        value = vo.getRz_rq();
        break;
      default:
        break;
    }

    // A code with no match in its list gives null and so an empty cell; other values are wrapped
    // in HTML for the label.
    this.setText(value != null ? "<html>" + value.toString() + "</html>" : "");
    this.setHorizontalAlignment(SwingConstants.CENTER);
    return this;
  }

  /**
   * Returns the first non-null name any map in the vector holds for key, checking maps in vector
   * order; an empty vector or a key no map holds returns null.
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

}
