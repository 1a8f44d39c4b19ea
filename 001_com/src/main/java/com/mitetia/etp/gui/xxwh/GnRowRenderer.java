/*
 * Renders cells of an employee JTable, showing names in place of stored codes for the coded
 * columns. The constructor binds one instance to a TableColumn as its renderer and gives that
 * column a MyTableCellEditor. Swing then calls getTableCellRendererComponent for each cell, which
 * reads the row's YgxxVO from MyTableModel and resolves codes against the code tables in XxwhPane.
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

/**
 * 表格样式渲染器
 */
public class GnRowRenderer extends JCLabel implements TableCellRenderer,Serializable{
	private static final long serialVersionUID = 4673604758382039416L;

	/**
	 * 表格样式渲染器的构造函数
	 */
	public GnRowRenderer(TableColumn tc) {
		  setBackgroundAlpha(1.0f);
		  tc.setCellRenderer(this);
	      tc.setCellEditor(new MyTableCellEditor());
	}
	
	/**
	 * 样式渲染器的具体实现方法
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
										boolean isSelected, boolean hasFocus, int row, int column) {
		// The same label is returned for every cell, so border, background and text are reset on
		// each call; otherwise the previous cell's look would carry over.
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if(isSelected){
			setBackground(new Color(192,226,247));
		}else{
        	setBackground(Color.WHITE);
        }
		// The row object is fetched by view row, so the table must use MyTableModel. The column is
		// converted to its model index so the case mapping below still holds after columns are
		// dragged.
		YgxxVO vo = (YgxxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
		switch (table.convertColumnIndexToModel(column)) {
		// Model columns 1, 2, 5 to 9 and 11 show names looked up from the row's codes; other
		// columns show the value Swing passed in.
		case 1:
	        	value = getMcbydm(XxwhPane.rzztData,vo.getZhdjzt_dm());
	        break;
		case 2:
	        	value = getMcbydm(XxwhPane.zjlxData,vo.getSfzmlb_dm());
	        break;
		case 5:
	        	value = getMcbydm(XxwhPane.xbData,vo.getXb_dm());
	        break;
		case 6:
	        	value = getMcbydm(XxwhPane.ygfsData,vo.getYgfs_dm());
	        break;
		case 7:
	        	value = getMcbydm(XxwhPane.gznxzData,vo.getNxz_dm());
	        break;
		case 8:
	        	value = getMcbydm(XxwhPane.zwData,vo.getZw_dm());
	        break;
		case 9:
	        	value = getMcbydm(XxwhPane.zyData,vo.getZy_dm());
	        break;
		case 11:
	        	value = getMcbydm(XxwhPane.pzsdfsData,vo.getPzsdfs_dm());
	        break;
		default:
				break;
		}
        // The html wrapper makes the label render the text as HTML; a null value, including a code
        // missing from every table, shows an empty cell.
        setText((value != null) ? "<html>" + value.toString() + "</html>" : "");
		return this;
	}
	
	/**
	 * 根据代码从数据集中获取名称
	 */
	private String getMcbydm(Vector<Object> vc,String key){
		// Returns the first non-null name for key across the maps in order, or null if none has
		// it; this is the same lookup as ExcelHelper.getMcbydm.
		String mc = null;
		Enumeration e = vc.elements();
		while (e.hasMoreElements()) {
			Map<String,String> map = (Map<String,String>) e.nextElement();
			mc = map.get(key);
			if (mc != null){
				break;
			}
		}
		return mc;
	}
}
