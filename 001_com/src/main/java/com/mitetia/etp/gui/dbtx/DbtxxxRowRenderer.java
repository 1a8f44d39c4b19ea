/*
 * Renders both columns of the message table with one label that is reconfigured for each cell, so
 * any property left unset in a branch carries over from the previous cell. Rows whose tzbz is "0"
 * get a bold font and the unread icon, and all other rows get the default font and the read icon.
 * The constructor installs the renderer, together with a MyTableCellEditor, on the column it
 * receives.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DbtxxxRowRenderer extends JCLabel implements TableCellRenderer,Serializable{
	private static final long serialVersionUID = 2740351570925921797L;

	public DbtxxxRowRenderer(TableColumn tc){
		this.setBackgroundAlpha(1f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if (isSelected){
            this.setBackground(new Color(192,226,247));
        }else{
            this.setBackground(Color.WHITE);
        }
		// row is a view index, so the row object is fetched with getRowDataOnViewAt, and the
		// table's model must be a MyTableModel for this cast to work.
		Dbtztx vo = (Dbtztx)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
		boolean flag = vo!=null&&"0".equals(vo.getTzbz());
		// Branching on the model index keeps the title and date formatting with the right data
		// even if the user drags columns into a new order.
		switch (table.convertColumnIndexToModel(column)) {
			case 0:
				// The title column keeps the bottom separator line and adds a 5 pixel left inset
				// for the icon.
				this.setBorder(new CompoundBorder(
						new MatteBorder(0, 0, 1, 0, new Color(243,243,243)),
						new EmptyBorder(0, 5, 0, 0)));
				this.setIcon(flag?EtpUtil.getIcon("dbtx/etp_dbtx_wd.png"):EtpUtil.getIcon("dbtx/etp_dbtx_yd.png"));
				break;
			case 1:
				this.setHorizontalAlignment(SwingConstants.CENTER);
				break;
		}
		
		if(flag){
			this.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		}
		else{
			this.setFont(UIUtil.getDefaultFont());
		}
		this.setText(value!=null?value.toString():"");
		return this;
	}

}
