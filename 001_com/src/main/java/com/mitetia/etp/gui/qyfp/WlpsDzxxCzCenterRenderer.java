/*
 * Supplies the operations column of the address table, acting as both its renderer and its editor.
 * The renderer paints set-default, edit and delete buttons as inert images. When the cell is
 * edited, the editor builds the same buttons again, with action commands wired to
 * WldzFrame.wldzMgr, which does the work. Both rebuild their panel on every call from the row's
 * WlpsDzxx, and the set-default button appears only for rows whose default flag is "0".
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class WlpsDzxxCzCenterRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener {
	private static final long serialVersionUID = 12133433132414342L;
	
	private JPanel renderPanel;
	private JPanel editPanel;

	private MyTableModel<?> dtm;
	private int row;
	private String headerValue;
	
	private WlpsDzxx vo;
	
	/**
	 * Registers this one instance as both editor and renderer of the column, so clicks in it reach
	 * the live buttons built in getTableCellEditorComponent.
	 */
	public WlpsDzxxCzCenterRenderer(TableColumn tc) {
		headerValue = String.valueOf(tc.getHeaderValue());
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		// The row index is a view index, resolved through the model's view lookup.
		vo = (WlpsDzxx) dtm.getRowDataOnViewAt(row);
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		// The background follows selection here, while the editor panel always uses the selection
		// color.
		if(isSelected) {
			renderPanel.setBackground(new Color(192,226,247));  
		} else {
			renderPanel.setBackground(Color.WHITE);  
		}
		
		if ("0".equals(vo.getMrbz())) {
			JMButton szmr = new JMButton("设置默认");
			szmr.setForeground(new Color(200,87,10));
			szmr.setPreferredSize(new Dimension(60, 25));
			renderPanel.add(szmr);
		}
		
		JMButton xg = new JMButton("修改");
		xg.setForeground(new Color(200,87,10));
		xg.setPreferredSize(new Dimension(60, 25));
		renderPanel.add(xg);
		
		JMButton sc = new JMButton("删除");
		sc.setForeground(new Color(200,87,10));
		sc.setPreferredSize(new Dimension(60, 25));
		renderPanel.add(sc);
		
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		vo = (WlpsDzxx) dtm.getRowDataOnViewAt(row);
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		editPanel.setBackground(new Color(192,226,247));  
		
		if ("0".equals(vo.getMrbz())) {
			JMButton szmr = new JMButton("设置默认");
			szmr.setForeground(new Color(200,87,10));
			szmr.setPreferredSize(new Dimension(60, 25));
			szmr.setActionCommand("WLDZ_SETDEFAULT");
			// The manager finds the target row from the table's selection, not from this editor's
			// row field.
			szmr.addActionListener(WldzFrame.wldzMgr);
			editPanel.add(szmr);
		}
		
		JMButton xg = new JMButton("修改");
		xg.setForeground(new Color(200,87,10));
		xg.setPreferredSize(new Dimension(60, 25));
		xg.setActionCommand("WLDZ_BEFORE_UPDATE");
		xg.addActionListener(WldzFrame.wldzMgr);
		editPanel.add(xg);
		
		JMButton sc = new JMButton("删除");
		sc.setForeground(new Color(200,87,10));
		sc.setPreferredSize(new Dimension(60, 25));
		sc.setActionCommand("WLDZ_DELETE");
		sc.addActionListener(WldzFrame.wldzMgr);
		editPanel.add(sc);
		
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// No cell value is produced; the buttons act only through their listeners.
		return null;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
