/*
 * Renders a table column's cells as centred HTML labels with a light bottom border and a blue or
 * white background depending on selection. The constructor installs itself as the column's
 * renderer and a MyTableCellEditor as its editor.
 */
package com.mitetia.grsds.ui.jk;

import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class XzsfxyRowRender extends JCLabel implements TableCellRenderer, Serializable{
	
	private static final long serialVersionUID = -474363432508640455L;
	
	public XzsfxyRowRender(TableColumn tc){
		setBackgroundAlpha(1);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if(isSelected){
			this.setBackground(new Color(192,226,247));
		}else{
			this.setBackground(Color.WHITE);
		}
		//获取行数据
		SfxyxxGridlb vo = (SfxyxxGridlb) ((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
		switch (table.convertColumnIndexToModel(column)) {
		case 1:
			value = vo.getSfxyh();
			break;
		default:
			break;
		}
		// A null value renders as empty text.
		this.setText(value!=null?"<html>"+value.toString()+"</html>":"");
		this.setHorizontalAlignment(SwingConstants.CENTER);
		return this;
	}
}
