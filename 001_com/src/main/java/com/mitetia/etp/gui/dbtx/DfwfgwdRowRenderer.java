/*
 * Renders the cells of a two-column table: column 0 gets a 5 pixel left inset and an arrow icon,
 * column 1 is centered, and the background is light blue for selected rows and white otherwise.
 * One label instance serves every cell, and the constructor installs it as the renderer, with a
 * MyTableCellEditor as the editor, on the given column.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.MyTableCellEditor;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DfwfgwdRowRenderer extends JCLabel implements TableCellRenderer,Serializable{
	private static final long serialVersionUID = 2509397746762748052L;

	public DfwfgwdRowRenderer(TableColumn tc){
		this.setBackgroundAlpha(1f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected){
            this.setBackground(new Color(192,226,247));
        }else{
            this.setBackground(Color.WHITE);
        }
		// Uses the model index so the formatting follows the data when columns are reordered.
		switch (table.convertColumnIndexToModel(column)) {
			case 0:
				this.setBorder(new EmptyBorder(0, 5, 0, 0));
				this.setIcon(EtpUtil.getIcon("dbtx/more/etp_dbtx_more_arrow.png"));
				break;
			case 1:
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
		}
		
		this.setText(value!=null?value.toString():"");
		return this;
	}

}
