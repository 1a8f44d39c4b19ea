/*
 * Renders every cell of a table of GsCxkMxclqk rows as a centred HTML label, reading each row's
 * record from the table's MyTableModel. Model columns 2 to 4 show formatted dates, column 5 turns
 * a status code into a Chinese label, and other columns show the value the table passed in.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.db.model.GsCxkMxclqk;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("all")
public class MxclqkRowRenderer extends JCLabel implements TableCellRenderer,Serializable {

	private static final long serialVersionUID = 4673604758382039416L;

	/**
	 * Wires itself in: it becomes the given column's renderer, and a MyTableCellEditor is set on
	 * the same column.
	 */
	public MxclqkRowRenderer(TableColumn column) {
		
		setBackgroundAlpha(1.0f);
		column.setCellRenderer(this);
		column.setCellEditor(new MyTableCellEditor());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		

		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if(isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		
		// The row passed in is a view index and goes unchanged to getRowDataOnViewAt.
		GsCxkMxclqk jl = (GsCxkMxclqk)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
		String text = "";
		// The switch uses the model index, so the dates and status stay on the right columns even
		// after the user reorders columns.
		switch (table.convertColumnIndexToModel(column)) {
		case 2:
			value = jl.getSkssqq()==null?"":DateUtil.format(jl.getSkssqq());
			break;
		case 3:
			value = jl.getSkssqz()==null?"":DateUtil.format(jl.getSkssqz());
			break;
		case 4:
			value = jl.getSbrq_1()==null?"":DateUtil.format(jl.getSbrq_1());
			break;
		case 5:
			// Codes 0 to 4 each have a label. A blank or unlisted code keeps the value the table
			// supplied.
			if(StringUtils.isNotBlank(jl.getJghclbz())){
				if(jl.getJghclbz().equals("0")){
					value = "待处理";
				}
				if(jl.getJghclbz().equals("1")){
					value = "已处理";
				}
				if(jl.getJghclbz().equals("2")){
					value = "处理中断";
				}
				if(jl.getJghclbz().equals("3")){
					value = "已处理完成但存在错误记录";
				}
				if(jl.getJghclbz().equals("4")){
					value = "无法继续处理";
				}
			}
			break;
		}
		
		setHorizontalAlignment(CENTER);
		// A null value, such as a column-5 cell with no mapping and a null model value, gives an
		// empty label.
		setText(value != null ? "<html>"+value.toString()+"</html>" : text);
		
		return this;
	}

}
