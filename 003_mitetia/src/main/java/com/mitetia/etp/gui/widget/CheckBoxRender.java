/*
 * Serves one Boolean table column as both its renderer and its editor. It uses a separate check
 * box for each role, so painting other cells never touches the box being edited. The constructor
 * registers the instance on the given TableColumn. When editing starts, it remembers the row,
 * caches the table model and listens to the editor box. Each toggle then writes the new state into
 * the row's SelectVo through MyTableModel, and reading the editor value detaches the listener
 * again.
 */
package com.mitetia.etp.gui.widget;

import craky.componentc.JCCheckBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class CheckBoxRender extends AbstractCellEditor implements
	TableCellRenderer, TableCellEditor, ItemListener ,Serializable {
    
    private static final long serialVersionUID = -3186743906159569553L;
    
    private JCCheckBox checkBoxRender;
    
    private JCCheckBox checkBoxEditor;
    
    private TableModel model = null;
    
    private int row;
    
    private int column;
    
    public CheckBoxRender(TableColumn tc) {
	    checkBoxRender = new JCCheckBox();
	    
	    checkBoxEditor = new JCCheckBox();
	    //注册CheckBoxRender作为对应列的渲染器和编辑器
	    tc.setCellRenderer(this);
	    tc.setCellEditor(this);
    }
    
    //渲染复选框的渲染器
    public Component getTableCellRendererComponent(JTable table, Object value,
	    boolean isSelected, boolean hasFocus, int row, int column) {
	    checkBoxRender.setBorder(new MatteBorder(0,0,1,0,new Color(0xf3,0xf3,0xf3)));
	    // The cell value must be a non-null Boolean; anything else fails on the cast or on
	    // unboxing.
	    checkBoxRender.setSelected(((Boolean) value).booleanValue());
	    checkBoxRender.setHorizontalAlignment(SwingConstants.CENTER);
	    return checkBoxRender;
    }
  //编辑复选框的渲染器
    public Component getTableCellEditorComponent(JTable table, Object value,
	    boolean isSelected, int row, int column) {
	    if (model == null) {
		model = table.getModel();
	    }
	    this.row = row;
	    this.column = column;
	    checkBoxEditor.setSelected(((Boolean) value).booleanValue());
	    checkBoxEditor.setHorizontalAlignment(SwingConstants.CENTER);
	    // Removed again in getCellEditorValue, so the listener is attached while an edit is in
	    // progress.
	    checkBoxEditor.addItemListener(this);
	    checkBoxEditor.setBorder(new MatteBorder(0,0,1,0,new Color(0xf3,0xf3,0xf3)));
	    return checkBoxEditor;
    }
    
    public Object getCellEditorValue() {
	checkBoxEditor.removeItemListener(this);
	return checkBoxEditor.isSelected() ? true : false;
    }
    
    public void itemStateChanged(ItemEvent e) {
	if (model != null) {
		// Uses the row saved when editing began; the model must be a MyTableModel whose row
		// objects are SelectVo, or the casts fail.
		SelectVo vo = (SelectVo) ((MyTableModel)model).getRowDataOnViewAt(row);
		vo.setFlag(checkBoxEditor.isSelected());
	}
    }
}
