/*
 * Shows and edits one JTable column whose rows are JmfbmxVO objects held in a MyTableModel; the
 * constructor installs this single object as both renderer and editor of the given column. The
 * renderer paints a centred label whose background depends on selection and on the row's jsbj
 * flag. For the column indexes 2, 4 and 5, editing uses a combo box preselected from the row's
 * code field; any other column uses a text field. getTableCellEditorComponent records the table,
 * row and column, and getCellEditorValue uses them afterwards, so it only works after an edit has
 * started.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * Extending AbstractCellEditor supplies the editor listener list and the stop and cancel handling.
 */
public class SsxdTableRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor{

	private static final long serialVersionUID = -2142790346486526879L;
	private JLabel rendererComponent;
	/**
	 * Set by the first getTableCellEditorComponent call and kept afterwards; getCellEditorValue
	 * dereferences it, so it is only non-null once an edit has begun.
	 */
	private JTable table = null;
	
	private JCTextField editorTextField; 
	private JMapComboBox sfzjlxBox;
	private JMapComboBox sdlxBox;
	private JMapComboBox xdgjjdqBox;
	
	/**
	 * Row and column of the cell being edited, as passed by JTable; they pick the combo box and
	 * the row object in getCellEditorValue.
	 */
	private int row;
	private int column;
	
	public SsxdTableRenderer(TableColumn tc) {
		rendererComponent = new JLabel();
		rendererComponent.setOpaque(true);
		rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
		rendererComponent.setVerticalAlignment(SwingConstants.CENTER);//居中显示
		rendererComponent.setFont(UIUtil.getDefaultFont());
		rendererComponent.setBorder(new MatteBorder(0, 0, 1, 0,new Color(243, 243, 243)));
		
		editorTextField = new JCTextField();
		editorTextField.setHorizontalAlignment(SwingConstants.CENTER);
		editorTextField.setFont(UIUtil.getDefaultFont());
		
		sfzjlxBox = new JMapComboBox(GrsdsUtil.GwsfzjlxVector);
		sdlxBox = new JMapComboBox(GrsdsUtil.XdnrVector);
		xdgjjdqBox = new JMapComboBox(GrsdsUtil.GjdqVector);
		
		// Registers on this column only; the combo boxes and the text field are shared by every
		// cell of that column.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The model must be a MyTableModel whose rows are JmfbmxVO, otherwise the casts throw.
		JmfbmxVO vo = (JmfbmxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
		if(isSelected){
			rendererComponent.setBackground(new Color(192, 226, 247));
		}else if(StringUtils.isNotBlank(vo.getJsbj()) && !vo.getJsbj().equals("0")){
			rendererComponent.setBackground(Color.yellow);
		}else{
			rendererComponent.setBackground(Color.WHITE);
		}
		rendererComponent.setText(value == null ? "" : value.toString());
		return rendererComponent;
	}

	@Override
	public Object getCellEditorValue() {
		JmfbmxVO vo = null;
		
		switch (column) {
		case 2://证件类型
			vo=(JmfbmxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
			// The combo key goes to the code field and the shown text to the name field; the text
			// is returned as the cell's value.
			vo.setZjlxDm(sfzjlxBox.getSelectedKey());
			vo.setZjlx(sfzjlxBox.getSelectedValue());
			return vo.getZjlx();
			
		case 4://所得类型
			vo=(JmfbmxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
			vo.setSdlxDm(sdlxBox.getSelectedKey());
			vo.setSdlx(sdlxBox.getSelectedValue());
			return vo.getSdlx();
			
		case 5://国家或地区
			vo = (JmfbmxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
			vo.setXdgjjdqDm(xdgjjdqBox.getSelectedKey());
			vo.setXdgjjdq(xdgjjdqBox.getSelectedValue());
			return vo.getXdgjjdq();
			
		default:
			// Plain columns store the typed text straight into the table before returning it.
			table.setValueAt(editorTextField.getText(),row,column);
			return editorTextField.getText();
		}
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Only the first table passed in is kept, and all row lookups use it.
		if(this.table == null){
			this.table = table;
		}
		this.row = row;
		this.column = column;
		
		JmfbmxVO vo = null;
		switch (column) {
		case 2://证件类型
			vo = (JmfbmxVO)((MyTableModel)this.table.getModel()).getRowDataOnViewAt(row);
			// An empty or null code clears the combo selection instead of keeping the previous
			// row's choice.
			if(StringUtils.isNotEmpty(vo.getZjlxDm())){
				sfzjlxBox.setSelectedValue(vo.getZjlxDm());
			}else{
				sfzjlxBox.setSelectedValue(null);
			}
			return sfzjlxBox;
			
		case 4:
			vo = (JmfbmxVO)((MyTableModel)this.table.getModel()).getRowDataOnViewAt(row);
			if(StringUtils.isNotEmpty(vo.getSdlxDm())){
				sdlxBox.setSelectedValue(vo.getSdlxDm());
			}else{
				sdlxBox.setSelectedValue(null);
			}
			return sdlxBox;
			
		case 5:
			vo = (JmfbmxVO)((MyTableModel)this.table.getModel()).getRowDataOnViewAt(row);
			if(StringUtils.isNotEmpty(vo.getXdgjjdqDm())){
				xdgjjdqBox.setSelectedValue(vo.getXdgjjdqDm());
			}else{
				xdgjjdqBox.setSelectedValue(null);
			}
			return xdgjjdqBox;
			
		default:
			// A null cell starts the editor with empty text.
			editorTextField.setText(value == null ? "" : value.toString());
			return editorTextField;
		}
	}

}
