/*
 * Draws a panel with two export buttons in each row of the summary table, for both painting and
 * editing a column. The constructor installs the instance as the column's renderer and editor, so
 * a clicked cell shows the editor panel with live buttons. The one row whose record id is "合计"
 * gets an empty panel instead. All buttons send their DCMX or DCHZ command to a single shared
 * SbmxDcMgr, and each call builds a new panel and new buttons.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 汇总查询的操作按钮
 *
 */
@SuppressWarnings("rawtypes")
public class HzBtnRowRenderer extends AbstractCellEditor implements TableCellEditor,TableCellRenderer{

	private static final long serialVersionUID = 4633806711655821564L;
	
	private static final String dcmx = "导出明细";
	private static final String dchz = "导出汇总";
	
	private JPanel renderPanel;
	private JPanel editPanel;
	@SuppressWarnings("unused")
	private MyTableModel dtm;

	private SbmxDcMgr mgr;
	
	public HzBtnRowRenderer(TableColumn tc){
		tc.setCellRenderer(this);
		tc.setCellEditor(this);
		// One manager serves every button made here, so it can tell the two exports apart only by
		// action command.
		mgr = new SbmxDcMgr(TjcxFrame.tjcxFrame);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		dtm = (MyTableModel) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// Row 0 stays pale yellow whether selected or not; other rows turn blue when selected and
		// white otherwise.
		if(isSelected){
			if(row==0){
				renderPanel.setBackground(new Color(247, 234, 181));
			}else{
				renderPanel.setBackground(new Color(192, 226, 247));
			}
		}else{
			if(row==0){
				renderPanel.setBackground(new Color(247, 234, 181));
			}else{
				renderPanel.setBackground(Color.WHITE);
			}
		}
		
		// The row index is a view index, which getRowDataOnViewAt resolves; every row must hold an
		// NfSbzsGssbhzjl with a non-null id.
		NfSbzsGssbhzjl jl = (NfSbzsGssbhzjl)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
		JMButton dcmxbtn = null;
		JMButton dchzbtn = null;
		if(!jl.getId().equals("合计")){
			dcmxbtn = new JMButton(dcmx);
			dcmxbtn.setPreferredSize(new Dimension(60, 25));
			dcmxbtn.setActionCommand("DCMX");
			dcmxbtn.addActionListener(mgr);
			
			dchzbtn =  new JMButton(dchz);
			dchzbtn.setPreferredSize(new Dimension(60, 25));
			dchzbtn.setActionCommand("DCHZ");
			dchzbtn.addActionListener(mgr);
			
			renderPanel.add(dcmxbtn);
			renderPanel.add(dchzbtn);
		}
		return renderPanel;
	}

	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel) table.getModel();
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// Only the cell being edited gets this panel, so it always uses the selected-row blue.
		editPanel.setBackground(new Color(192, 226, 247));
		NfSbzsGssbhzjl jl = (NfSbzsGssbhzjl)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
		JMButton dcmxbtn = null;
		JMButton dchzbtn = null;
		if(!jl.getId().equals("合计")){
			dcmxbtn = new JMButton(dcmx);
			dcmxbtn.setPreferredSize(new Dimension(60, 25));
			dcmxbtn.setActionCommand("DCMX");
			dcmxbtn.addActionListener(mgr);
			
			dchzbtn =  new JMButton(dchz);
			dchzbtn.setPreferredSize(new Dimension(60, 25));
			dchzbtn.setActionCommand("DCHZ");
			dchzbtn.addActionListener(mgr);
			
			editPanel.add(dcmxbtn);
			editPanel.add(dchzbtn);
		}
		return editPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// The cell carries no data; the editor exists only to host clickable buttons.
		return null;
	}
	
	
	
	
}
