/*
 * Puts a "修改" button in every cell of one table column by registering the same object as both the
 * column's renderer and its editor. Rendering hands back one shared white panel for every row.
 * Editing hands back a second, light-blue panel and records the table, model, row and column. A
 * click on the editor button calls modifyInfo, which reads that recorded row and opens
 * JbrxgDialog. A cell must therefore enter editing before any click, because modifyInfo relies on
 * jtable and row having been set there.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etp.gui.widget.JMButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * 经办人信息修改按钮的表格渲染器与编辑器
 */
@SuppressWarnings("serial")
public class ModifyJbrxxRender extends AbstractCellEditor implements
		TableCellRenderer, TableCellEditor, ItemListener, Serializable {

	private static final long serialVersionUID = -3313141527630799600L;
	
	/**
	 * Only paints cells; clicks go to buttonEditor.
	 */
	private JMButton buttonRender;
	private JMButton buttonEditor;
	/**
	 * jp holds the editor button and jp_render holds the renderer button; both panels are reused
	 * for every cell.
	 */
	JPanel jp = new JPanel();
    JPanel jp_render = new JPanel();
    
    /**
     * Model and table are captured on the first edit and kept, so this instance stays tied to the
     * first table it edits.
     */
    private TableModel model = null;					//表格模型
    private int row;									//模型行
    private int column;									//模型列
    private JTable jtable;								//表格
    
	public ModifyJbrxxRender(TableColumn tc) {
		buttonRender = new JMButton();
		buttonRender.setBackground(Color.WHITE);
		buttonEditor = new JMButton();
		buttonEditor.setBackground(Color.WHITE);
		buttonEditor.setPreferredSize(new Dimension(60,25));
		
			
		// The same instance serves as renderer and editor, so both share the button and panel
		// fields.
		tc.setCellRenderer(this);
		tc.setCellEditor(this);
		
		buttonEditor.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				modifyInfo();
			}
		});
	}

	/**
	 * Ignores value, selection and focus, so every row is drawn the same way.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		jp_render.setBackground(Color.WHITE);
		
		buttonRender.setText("修改");
		buttonRender.setPreferredSize(new Dimension(60, 25));
		buttonEditor.setPreferredSize(new Dimension(60, 25));
	    // Swing removes a child from its current parent before adding it, so repeated calls still
	    // leave one button in the panel.
	    jp_render.add(buttonRender);
	    // Draws only 1px bottom and right lines, so the cell looks like a grid cell.
	    jp_render.setBorder(new MatteBorder(0,0,1,1,new java.awt.Color(233,233,233)));
		
		return jp_render;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		
		jp.setBorder(new MatteBorder(0,0,1,1,new java.awt.Color(233,233,233)));		
		
		// Set only once, so later edits on another table still use the first model.
		if (model == null) {
			model = table.getModel();
		}
		if(jtable == null){
			jtable = table;
		}
		jp.setBackground(new Color(192,226, 247));
		
		// These are the indices JTable passes to the editor, and modifyInfo reads them back
		// through jtable.getValueAt.
		this.row = row;
		this.column = column;
		buttonEditor.setText("修改");
		
		buttonRender.setPreferredSize(new Dimension(60, 25));
		buttonEditor.setPreferredSize(new Dimension(60, 25));
		buttonEditor.setBackground(new Color(192,226, 247));
		jp.add(buttonEditor);
	
		return jp;
	}

	/**
	 * Removes this as an item listener and returns the editor button's selected state as a
	 * Boolean.
	 */
	public Object getCellEditorValue() {
		buttonEditor.removeItemListener(this);
		return buttonEditor.isSelected();
	}

	public void itemStateChanged(ItemEvent e) {
		// Writes the button state to the recorded cell, skipped until an edit has captured the
		// model.
		if (model != null) {
			model.setValueAt(buttonEditor.isSelected(), row, column);
		}
	}

	/**
	 * 经办人信息修改
	 */
	public void modifyInfo(){
		
		// Reads columns 1 to 7 of the recorded row and casts each to String; a non-String value
		// there throws ClassCastException. Column 0 is not read.
		String jbrlsh = (String)jtable.getValueAt(row, 1);
		String jbrmc = (String)jtable.getValueAt(row,2);
		String sfzjhm = (String)jtable.getValueAt(row,3);
		String lxdz = (String)jtable.getValueAt(row,4);
		String lxfs = (String)jtable.getValueAt(row,5);
		String dljglxfs = (String)jtable.getValueAt(row,6);
		String jbrzzzsh = (String)jtable.getValueAt(row,7);
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("jbrlsh", jbrlsh);
		map.put("jbrmc", jbrmc);
		map.put("sfzjhm", sfzjhm);
		map.put("lxdz", lxdz);
		map.put("lxfs", lxfs);
		map.put("dljglxfs", dljglxfs);
		map.put("jbrzzzsh", jbrzzzsh);
		
		// The map keys match the local variable names, so the dialog gets its fields by these
		// keys.
		JbrxgDialog dialog = new JbrxgDialog(JbrglPanel.jbrglPanel, "经办人信息修改",map);
		dialog.setVisible(true);
	}
}
