/*
 * Renders one JTable column; for code columns it shows the display name looked up in the XxwhPane
 * code tables instead of the stored code. The constructor installs the instance as that column's
 * renderer and a MyTableCellEditor as its editor. The renderer reads the row's YgxxVO from the
 * MyTableModel and wraps the text in HTML.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etp.gui.model.YgxxVO;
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
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class GwRowRenderer extends JCLabel implements TableCellRenderer, Serializable {
    private static final long serialVersionUID = -474363432508640455L;
    public GwRowRenderer(TableColumn column){
        this.setBackgroundAlpha(1f);
        // Constructing the object is enough to replace both the column's renderer and its editor.
        column.setCellRenderer(this);
        column.setCellEditor(new MyTableCellEditor());
    }
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        // One instance draws every cell of the column, so border, background and text are all
        // reset on each call.
        setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
        if (isSelected) {
            setBackground(new Color(192, 226, 247));
        } else {
            setBackground(Color.WHITE);
        }
        MyTableModel model = (MyTableModel) table.getModel();
        // row is a view index, so the record is fetched with getRowDataOnViewAt rather than by
        // model row.
        YgxxVO vo = (YgxxVO) model.getRowDataOnViewAt(row);
        // Converting to the model index keeps the switch below mapping the right column after the
        // user reorders columns.
        col = table.convertColumnIndexToModel(col);
        // 代码列显示为对应名称
        switch (col) {
            // Each case replaces value with the name for the record's code, and columns not listed
            // keep the value the table passed in. Columns 8 and 9 both look up gjdqData, each for
            // a different code.
            case 1:
                //登记状态
                 value = getMcbydm(XxwhPane.rzztData, vo.getZhdjzt_dm());
            break;
            case 2:
                //证件类型
                value = getMcbydm(XxwhPane.zjlxData, vo.getSfzmlb_dm());
            break;
            case 6: {
                // "性别"
                value = getMcbydm(XxwhPane.xbData, vo.getXb_dm());
                break;
            }
            case 8: {
                // 国籍代码
                value = getMcbydm(XxwhPane.gjdqData, vo.getGjdq_dm());
                break;
            }
            case 9: {
                // 籍贯代码
                value = getMcbydm(XxwhPane.gjdqData, vo.getSsgjdq_dm());
                break;
            }
            case 10:
                value = getMcbydm(XxwhPane.jsData, vo.getSfjs_dm());
                break;
            case 11: {
                // 工资年薪制
                value = getMcbydm(XxwhPane.gznxzData, vo.getNxz_dm());
                break;
            }
            case 12: {
                // 职务
                value = getMcbydm(XxwhPane.zwData, vo.getZw_dm());
                break;
            }
            case 13: {
                value = getMcbydm(XxwhPane.zyData, vo.getZy_dm());
                break;
            }
            // 凭证送达方式
            case 14: {
                value = getMcbydm(XxwhPane.pzsdfsData, vo.getPzsdfs_dm());
            }
                break;
            default:
                break;
        }
        
        // A code with no match yields null, which shows as an empty cell; for example an xb code
        // absent from xbData leaves column 6 blank.
        this.setText(value != null ? new StringBuilder("<html>").append(value.toString()).append("</html>").toString():"");
        return this;
    }
    /**
     * Scans the maps in order and returns the first non-null value for key dm. An empty vector, or
     * a code found in none of the maps, gives null. Each element must be a Map, or the cast fails.
     */
    private String getMcbydm(Vector<Object> datas, String dm) {
        String mc = null;
        for (Enumeration<Object> enumeration = datas.elements(); enumeration.hasMoreElements();) {
            Map<String, String> map = (Map<String, String>) enumeration.nextElement();
            if ((mc = map.get(dm)) != null) {
                break;
            }
        }
        return mc;
    }
}
