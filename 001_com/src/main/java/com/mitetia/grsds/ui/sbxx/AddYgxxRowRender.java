/*
 * Renders every cell of a column as a centred label with a light bottom line and selection
 * colouring, wrapping the text in HTML. In model column 2, the row's YgxxVO supplies a
 * document-type code, and the cell shows the matching name from AddYgxxDialog.zjlxData instead.
 */
package com.mitetia.grsds.ui.sbxx;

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

public class AddYgxxRowRender extends JCLabel implements TableCellRenderer, Serializable {

	/**
	 * <p>Field serialVersionUID: 序列ID</p>
	 */
	private static final long serialVersionUID = -474363432508640455L;
	
	/**
	 * Registers itself as the column renderer and gives the column a MyTableCellEditor.
	 */
	public AddYgxxRowRender(TableColumn tc) {
		super();
		this.setBackgroundAlpha(1.0f);
		
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0,  new Color(243, 243, 243)));
		
		if(isSelected){
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		
		MyTableModel<?> tm = (MyTableModel<?>) table.getModel();
		YgxxVO vo = (YgxxVO)tm.getRowDataOnViewAt(row);
		
		// Switching on the model index keeps the code lookup on the right column even after the
		// columns are moved.
		switch (table.convertColumnIndexToModel(column)) {
		
		// 证件类型列：代码转换为名称显示
		case 2: {
			value = getMcbydm(AddYgxxDialog.zjlxData, vo.getSfzmlb_dm());
		}
		break;

		default:
			break;
		}
		
		// A null value, such as a code that is not in the list, shows as an empty cell.
		value = (value != null ? ("<html>"+ value.toString() + "</html>") : "");
		setText(value.toString());
		setHorizontalAlignment(SwingConstants.CENTER);
		return this;
	}
	
	
	/**
	 * Scans the maps in order and returns the first non-null value stored under key, or null if no
	 * map has it.
	 */
	private String getMcbydm(Vector<Object> vc, String key){
		String mc = null;
		Enumeration<Object> e = vc.elements();
		while(e.hasMoreElements()){
			Map<String, String> map = (Map<String, String>) e.nextElement();
			
			if((mc = map.get(key)) != null){
				break;
			}
		}
		
		return mc;
	}

}
