/*
 * Serves as both renderer and editor for one table column, letting each row pick a reason code
 * from a combo box filled from SbfJydjQrFrame.bgyyData. The constructor registers the instance on
 * the given column. Painting and opening a cell both read the row's ZyRequestVo and select its
 * stored code, assigning a default when it is blank. Choices made in the editing combo are written
 * straight back to the row object through itemStateChanged, using the row remembered when editing
 * began.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title: ETP</p>
 * <p>Description: 变更原因</p>
 */
public class SbfCmbBoxCellRender extends AbstractCellEditor implements TableCellEditor
, TableCellRenderer,ItemListener{

	private static final long serialVersionUID = 1L;
    
	private JPanel renderPanel; //渲染时使用的panel组件
	private JPanel editPanel; //编辑时使用的panel组件
	/**
	 * Two separate combos keep the painted cells and the cell being edited from sharing one
	 * component; both load the same list.
	 */
	private JMapComboBox cb;
	private JMapComboBox cbe;
	private MyTableModel<?> tm ;
	
	/**
	 * Row of the cell last opened for editing; itemStateChanged writes into that row.
	 */
	private int row;
	private int column;
	
	public SbfCmbBoxCellRender(TableColumn tc){
		Dimension dd = new Dimension(130, 25);
		LayoutManager layout = new BorderLayout();
		renderPanel = new JPanel();
		renderPanel.setPreferredSize(new Dimension(tc.getWidth(), 36));
		renderPanel.setLayout(new LineLayout(5, 0, 0, LineLayout.VERTICAL));
		cb = new JMapComboBox();
		cb.setMaximumSize(dd);
		cb.setMinimumSize(dd);
		cb.setPreferredSize(dd);
		cb.updateData(SbfJydjQrFrame.bgyyData);
		renderPanel.add(cb,"Start");
        
        editPanel = new JPanel();
        editPanel.setLayout(new LineLayout(5, 0, 0, LineLayout.VERTICAL));
        cbe = new JMapComboBox();
		cbe.setMaximumSize(dd);
		cbe.setMinimumSize(dd);
		cbe.setPreferredSize(dd);
        cbe.updateData(SbfJydjQrFrame.bgyyData);
        cbe.addItemListener(this);
        cbe.setRequestFocusEnabled(false);
        editPanel.add(cbe,"Start");
        
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
	}
			
	@Override
	public Object getCellEditorValue() {
		// The chosen code reaches the row object through itemStateChanged, not through this value.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if(isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		}else {
			renderPanel.setBackground(Color.WHITE);

		}

		tm = (MyTableModel<?>)table.getModel();
		ZyRequestVo vo = (ZyRequestVo)tm.getRowDataOnViewAt(row);
		// Painting has a side effect: a row with a blank code gets "22" if the map has that key,
		// otherwise the first item, and that choice is written back to the row.
		if(StringUtils.isNotBlank(vo.getBgyyDm())){
			cb.setSelectedValue(vo.getBgyyDm());
		}else{
			if(SbfJydjQrFrame.getBgyyMap().containsKey("22")){
				cb.setSelectedValue("22");
				vo.setBgyyDm(cb.getSelectedKey());
			}else{
				cb.setSelectedIndex(0);
				vo.setBgyyDm(cb.getSelectedKey());
			}
		}
		return renderPanel;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		// row and tm are stored before the combo is set, because setting it may fire
		// itemStateChanged, which reads them.
		this.row = row;
		this.column = column;
		tm = (MyTableModel<?>)table.getModel();
		ZyRequestVo vo = (ZyRequestVo)tm.getRowDataOnViewAt(row);
		if(StringUtils.isNotBlank(vo.getBgyyDm())){
			cbe.setSelectedValue(vo.getBgyyDm());
		}else{
			if(SbfJydjQrFrame.getBgyyMap().containsKey("22")){
				cbe.setSelectedValue("22");
				vo.setBgyyDm(cbe.getSelectedKey());
			}else{
				cbe.setSelectedIndex(0);
				vo.setBgyyDm(cbe.getSelectedKey());
			}
		}
		// The editing cell always gets the selected-row background, whatever isSelected says.
		editPanel.setBackground(new Color(192, 226, 247));
		return editPanel;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED){
			// The item is a map, and its first key is taken as the code; for a one-entry map that
			// is its only key.
			HashMap<String, String> item = (HashMap<String, String>) e.getItem();
			String[] keys =  new String[item.size()];;
			item.keySet().toArray(keys);
			// Both combos are kept on the same code, so the cell paints the new choice once
			// editing ends.
			cb.setSelectedValue(keys[0]);
			cbe.setSelectedValue(keys[0]);
			ZyRequestVo vo = (ZyRequestVo)tm.getRowDataOnViewAt(row);
			vo.setBgyyDm(keys[0]);
		}
    }

}
