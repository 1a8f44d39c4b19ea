/*
 * Shows and edits the copy-count text of each row in a table column, writing edits straight into
 * the row's DzbdflzlGl object rather than through the cell-editor value. Both the renderer and the
 * editor read the count from the row object for the view row and place a text field in a freshly
 * built panel. The editor records the model and row, and the Enter and key-release handlers then
 * use them to validate the field text and store it on that row object.
 */
package com.mitetia.etp.gui.ws.wswb;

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

public class WsWbMgeTableTextCellRender extends AbstractCellEditor  implements TableCellEditor,TableCellRenderer,ActionListener,KeyListener{
	private static final long serialVersionUID = 1213133432414342L;
	private JPanel editPanel;//编辑
	private JPanel renderPanel;//渲染
	
	/**
	 * The editor's field carries the listeners. The renderer uses its own field, textfieldRen, so
	 * painting other rows never overwrites text being typed.
	 */
	private JCTextField textfield = new JCTextField();
	private JCTextField textfieldRen;
	private MyTableModel<?> dtm;
	private int row;
	
	
	// 渲染、编辑、监听
	public WsWbMgeTableTextCellRender(TableColumn tc){
		
		textfield.setPreferredSize(new Dimension(60, 25));
		textfield.addActionListener(this);
		textfield.addKeyListener(this);
		
		textfieldRen = new JCTextField();
		textfieldRen.setPreferredSize(new Dimension(60, 25));
		
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	// 修改单元格及获取其值
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		
		// A new panel is made on each call. The FlowLayout's 30-pixel vertical gap pushes the
		// field down inside the cell.
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		editPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		editPanel.setBackground(new Color(192, 226, 247));

		// The text comes from the row object, not the value argument. trimToEmpty turns a null
		// count into "".
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);//获得行值，取出值
		textfield.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));//放入编辑框
		editPanel.add(textfield);
		
	return editPanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {		
		// The renderer refreshes dtm but leaves row alone, so the handlers still act on the row
		// set by the last edit.
		dtm = (MyTableModel<?>) table.getModel();
		
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 30));
		renderPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243,243,243)));
		if(isSelected){
			renderPanel.setBackground(new Color(192, 226, 247));
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		textfieldRen.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));
		renderPanel.add(textfieldRen);
		
		return renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		// The handlers below write edits directly into the row object, so no editor value is
		// needed.
		return null;
	}

	
	/**
	 *资料份数文本条响应按钮事件
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);//放入的是上面编辑空间的值
		// An empty text or one made only of digits is stored as typed. For example, "12" is stored
		// as "12", while "1a" raises a warning and the count becomes "0".
		if(!"".equals(textfield.getText()) && !textfield.getText().matches("\\d+")){	
			JCMessageBox.createWarningMessageBox(WsWbFirstPane.wsfirstpane.getWsframe(), "错误", "资料份数必须为数字!").open();
			flzl.setFlzlfs("0");// 输入不是数字时将份数置为0
		}else{
			flzl.setFlzlfs(textfield.getText()); //如果为合格数据，则放入传递
		}
	}
	

	@Override
	public void keyPressed(KeyEvent e) {

	}

	/**
	 * 资料份数文本条响应键盘事件
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		// This repeats the Enter check after every key, so the row object follows the text as it
		// is typed. Each release while the text is invalid shows the warning again.
		DzbdflzlGl flzl = (DzbdflzlGl) dtm.getRowDataOnViewAt(row);
		if(!"".equals(textfield.getText()) && !textfield.getText().matches("\\d+")){
			JCMessageBox.createWarningMessageBox(WsWbFirstPane.wsfirstpane.getWsframe(), "错误", "资料份数必须为数字!").open();
			flzl.setFlzlfs("0");
		}else{
			flzl.setFlzlfs(textfield.getText());//若是键盘输入的正确数字，则放入传递
		}
		
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}
	
	
}
