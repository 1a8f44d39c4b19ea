/*
 * Edits and shows a row's document count (flzlfs) as a text field in one table column, storing the
 * typed text straight into the row's DzbdflzlGl object rather than through the editor value. The
 * editor and renderer each build a new panel per call and fill a shared field from the row object.
 * Editing also stores the model and row. On Enter and after each key release, the handlers read
 * them to check that the text is empty or all digits and to update the row object.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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

/**
 * 
 * <ul>
 * <li>业务名：电子申报改版  </li>
 * <li>功能名：资料份数输入框</li>
 * <li>说明：  验证资料份数 </li>
 *
 */
public class WsCllMgeTableTextCellRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer,ActionListener,KeyListener{
	
	
	private static final long serialVersionUID = 1213133432414342L;
	private JPanel editPanel;
	private JPanel renderPanel;
	/**
	 * textfield is the single field used for editing and is reused on each edit; textfieldRen is
	 * used only for painting, so painting other rows does not overwrite the text being typed.
	 */
	private JCTextField textfield;
	private JCTextField textfieldRen;
	/**
	 * Set when editing starts, and dtm also on each render; the handlers use both to find the row
	 * object to update.
	 */
	private MyTableModel<?> dtm;
	private int row;

	/**
	 * 构造器.
	 * @param column TableColumn
	 */
	public WsCllMgeTableTextCellRender(TableColumn column) {
		textfield = new JCTextField();
		textfield.setPreferredSize(new Dimension(60,25));
		
		textfield.addActionListener(this);
		textfield.addKeyListener(this);
		
		textfieldRen = new JCTextField();
		textfieldRen.setPreferredSize(new Dimension(60,25));
		
		column.setCellEditor(this);
		column.setCellRenderer(this);
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.dtm = (MyTableModel)table.getModel();
		this.row = row;
		editPanel = new JPanel();
		// Left-aligned with no horizontal gap and a 30-pixel vertical gap, which moves the field
		// down from the top of the cell.
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,30));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)) );
		editPanel.setBackground(new Color(192,226,247));
		//获取所在行数据
		DzbdflzlGl flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
		// trimToEmpty shows a null count as empty and " 3 " as "3".
		textfield.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));
		//将获取到的资料份数注入到TextField中
		editPanel.add(textfield);
		
		return editPanel;
	}
	
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int column) {
		this.dtm = (MyTableModel)table.getModel();
		// A fresh panel is created on each paint, and adding textfieldRen to it moves the field
		// out of the previous panel.
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,30));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)) );
		if(isSelected){
			renderPanel.setBackground(new Color(192,226,247));
		}else{
			renderPanel.setBackground(Color.WHITE);
		}
		//获取所在行数据
		DzbdflzlGl flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
		textfieldRen.setText(StringUtils.trimToEmpty(flzl.getFlzlfs()));
		//将获取到的资料份数注入到TextField中
		renderPanel.add(textfieldRen);
		
		return renderPanel;
	}
	
	@Override
	public Object getCellEditorValue() {
		// Returns null because the handlers below have already stored the count in the row object.
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		//验证资料份数为数字 如果不为数字 则提示
		
			DzbdflzlGl flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
			// Empty text is stored as it is; other text must be all digits. For example, "12" is
			// stored, while "1a" opens a warning and stores "0", and the field keeps showing "1a".
			if(!"".equals(textfield.getText()) && !textfield.getText().matches("\\d+")){
				JCMessageBox.createWarningMessageBox(WsCllFirstPane.wsfirstpane.getWsframe(), "错误" , "资料份数必须为数字!").open();
				flzl.setFlzlfs("0");
			}else{
				flzl.setFlzlfs(textfield.getText());
			}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		//验证资料份数为数字 如果不为数字 则提示
		
			DzbdflzlGl flzl = (DzbdflzlGl)dtm.getRowDataOnViewAt(row);
			// Same check as on Enter, run after every key release so the row object follows the
			// text as it is typed; a non-digit key opens the warning at once.
			if(!"".equals(textfield.getText()) && !textfield.getText().matches("\\d+")){
				JCMessageBox.createWarningMessageBox(WsCllFirstPane.wsfirstpane.getWsframe(), "错误" , "资料份数必须为数字!").open();
				flzl.setFlzlfs("0");
			}else{
				flzl.setFlzlfs(textfield.getText());
			}
	
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

}
