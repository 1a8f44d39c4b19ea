/*
 * Shows and edits the flzlfs value of each DzbdflzlGl row as a text field. The renderer and the
 * editor each own a JCTextField and wrap it in a freshly built panel on every call. Typed text is
 * checked and written straight into the row object, by actionPerformed when Enter is pressed and
 * by keyReleased after each key, so getCellEditorValue has nothing to return. The table model's
 * view rows must hold DzbdflzlGl objects or the casts fail.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

public class SbMgeTableTextCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ActionListener,KeyListener{

	private static final long serialVersionUID = 1213133432414342L;
    private JPanel editPanel;// 编辑面板
    private JPanel renderPanel;//渲染面板
    /**
     * textfield is the editing field and carries this object as both its action and key listener;
     * textfieldRen is only painted by the renderer.
     */
    private JCTextField textfield = new JCTextField();
    private JCTextField textfieldRen;
    private MyTableModel<?> dtm;// 表格模型
    private int row;// 编辑行

    public SbMgeTableTextCellRender(TableColumn tc) {
        textfield.setPreferredSize(new Dimension(60,25));
        textfield.addActionListener(this);
        textfield.addKeyListener(this);
        
        textfieldRen = new JCTextField();
        textfieldRen.setPreferredSize(new Dimension(60,25));
        
        tc.setCellEditor(this);
        tc.setCellRenderer(this);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        dtm = (MyTableModel) table.getModel();
        this.row = row;
        // A new panel is built on each call around the shared field, and FlowLayout's vertical gap
        // of 30 places the field 30 pixels below the top.
        editPanel = new JPanel();
        editPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,30));
        editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
        editPanel.setBackground(new Color(192,226,247));
        
        DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
        
        // trimToEmpty shows a null flzlfs as an empty field and strips surrounding spaces.
        textfield.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));        
        editPanel.add(textfield);
        
    	return editPanel;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        dtm = (MyTableModel) table.getModel();
        
        renderPanel = new JPanel();
        renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,30));
        renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
    	if(isSelected){
    		renderPanel.setBackground(new Color(192,226,247));
       }else
       {
        	renderPanel.setBackground(Color.WHITE);
        } 
        
    	DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
    	
        textfieldRen.setText(StringUtils.trimToEmpty(flzl.getFlzlfs())); 
        renderPanel.add(textfieldRen);
      return renderPanel;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		// Empty text or all digits is stored as typed, e.g. "12" stays "12"; anything else, e.g.
		// "1a" or "-3", opens the warning and stores "0" in the row.
		if(!"".equals(textfield.getText()) && !textfield.getText().matches("\\d+"))
		{
			JCMessageBox.createWarningMessageBox(SbFirstPane.sbFirstPane.getSbframe(), "错误", "资料份数必须为数字!").open();
			flzl.setFlzlfs("0");
		}else
		{
		    flzl.setFlzlfs(textfield.getText());
		}
	}

	@Override
	public void keyPressed(KeyEvent arg0) {
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
		    // Repeats the check from actionPerformed after every key, so the row follows the field
		    // while typing; dtm and row must already have been set by getTableCellEditorComponent.
		    DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
			if(!"".equals(textfield.getText()) && !textfield.getText().matches("\\d+"))
			{
				JCMessageBox.createWarningMessageBox(SbFirstPane.sbFirstPane.getSbframe(), "错误", "资料份数必须为数字!").open();
				flzl.setFlzlfs("0");
			}else
			{
			    flzl.setFlzlfs(textfield.getText());
			}
	}

	@Override
	public void keyTyped(KeyEvent arg0) {
	}
}
