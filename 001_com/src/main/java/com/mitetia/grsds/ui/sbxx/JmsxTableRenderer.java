/*
 * Renders and edits every cell of the jmsx table with one object per column, using the JmfbmxVO
 * behind each row. Rendering picks a background from the selection state and the row's jsbj flag.
 * Editing uses combo boxes for columns 2, 4 and 5 and a text field for the other columns.
 * getTableCellEditorComponent must run first, because it records the table, row, column and VO
 * that getCellEditorValue and the item listener later use. The choices offered in column 5 are
 * filtered by the column 4 code, and changing column 4 clears column 5.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.db.model.Jmsxx;
import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

public class JmsxTableRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor,ItemListener{

	private static final long serialVersionUID = 6395111345183337135L;
	/**
	 * One label is reused for every rendered cell, so each call must reset its background and
	 * text.
	 */
	private JLabel rendererComponent;
	private JTable table = null;
	private JCTextField editorTextField;
	private JMapComboBox sfzjlxBox;
	private JMapComboBox jmsxBox;
	private JMapComboBox jmxzBox;
	/**
	 * Set by getTableCellEditorComponent and read back by getCellEditorValue to know which cell to
	 * commit.
	 */
	private int row;
	private int column; 
	
	private JmfbmxVO vo;
	/**
	 * Static cache, shared by all instances, of the rows fetched through GrsdscxkSjtbUtil.tbJmsxx.
	 */
	private static List<Jmsxx> jmsxxs;
	
	public JmsxTableRenderer(TableColumn tc) {
		rendererComponent = new JLabel();
		rendererComponent.setOpaque(true);
		rendererComponent.setHorizontalAlignment(JLabel.CENTER);
		rendererComponent.setVerticalAlignment(JLabel.CENTER);
		rendererComponent.setFont(UIUtil.getDefaultFont());
		rendererComponent.setBorder(new MatteBorder(0, 0, 1, 0, new Color(
				243, 243, 243)));
		
		editorTextField = new JCTextField();
		editorTextField.setHorizontalAlignment(JLabel.CENTER);
		editorTextField.setFont(UIUtil.getDefaultFont());
		sfzjlxBox = new JMapComboBox(GrsdsUtil.sfzjlxVector);
		jmsxBox = new JMapComboBox(GrsdsUtil.JmsxVector);
		jmsxBox.addItemListener(this);
		
		jmxzBox = new JMapComboBox();
		

		// Registers this object as both the editor and the renderer of the given column.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Looks up the row by its view index, so the colours follow the VO shown on that row.
		JmfbmxVO vo = (JmfbmxVO)((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
		if (isSelected) {
			rendererComponent.setBackground(new Color(192, 226, 247));
		}else{
			// An unselected row is yellow when jsbj is non-blank and not "0", and white otherwise.
			if(StringUtils.isNotBlank(vo.getJsbj())&&!vo.getJsbj().equals("0")){
				rendererComponent.setBackground(Color.yellow);
			}else{
				rendererComponent.setBackground(Color.WHITE);
			}
		}
		
		rendererComponent.setText(null == value ? "" : value.toString());
		return rendererComponent;
	}

	@Override
	public Object getCellEditorValue() {
		JmfbmxVO vo = null;
		// Columns follow the jmsx table layout: 2 is the certificate type, 4 the relief item and 5
		// the relief nature.
		switch(column){
		case 2:
			vo = (JmfbmxVO)((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
			// Writes both the key and the display text of the selection into the VO, and returns
			// the text for the cell.
			vo.setZjlxDm(sfzjlxBox.getSelectedKey());
			vo.setZjlx(sfzjlxBox.getSelectedValue());
			return vo.getZjlx();
		case 4:
			vo = (JmfbmxVO)((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
			vo.setJmsxDm(jmsxBox.getSelectedKey());
			vo.setJmsx(jmsxBox.getSelectedValue());
			return vo.getJmsx();
		case 5:
			vo = (JmfbmxVO)((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
			vo.setJmxzDm(jmxzBox.getSelectedKey());
			vo.setJmxzmc(jmxzBox.getSelectedValue());
			return vo.getJmxzmc();
		default:
			// Text columns push the value into the table themselves before returning it.
			this.table.setValueAt(editorTextField.getText(), this.row, this.column);
		    return editorTextField.getText();
		}
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The table is captured only on the first edit and kept afterwards.
		if(this.table == null){
		    this.table = table;
		}
		this.row = row;
		this.column = column;
		JmfbmxVO vo = (JmfbmxVO)((MyTableModel) this.table.getModel()).getRowDataOnViewAt(row);
		this.vo = vo;
		switch(column){
		case 2:
			if(StringUtils.isNotEmpty(vo.getZjlxDm())){
				sfzjlxBox.setSelectedValue(vo.getZjlxDm());
			}else{
			    sfzjlxBox.setSelectedValue(null);
			}
			return sfzjlxBox;
		case 4:
			// The listener is removed while the row's stored value is selected, so that loading an
			// existing row does not clear its relief nature.
			jmsxBox.removeItemListener(this);
			if(StringUtils.isNotEmpty(vo.getJmsxDm())){
				jmsxBox.setSelectedValue(vo.getJmsxDm());
			}else{
			    jmsxBox.setSelectedValue(null);
			}
			jmsxBox.addItemListener(this);
			return jmsxBox;
		case 5:
			// Offers only the natures whose swsxDm equals this row's relief-item code.
			jmxzBox.updateData(loadAllJmxz(vo.getJmsxDm()));
			if(StringUtils.isNotEmpty(vo.getJmxzDm())){
				jmxzBox.setSelectedValue(vo.getJmxzDm());
			}
			return jmxzBox;
		default:
			editorTextField.setText(null == value ? "" : value.toString());
			return editorTextField;
		}
	}
	
	
	
	public static List<Jmsxx> loadJmsxxs(){
		// A null result is not cached, so the fetch is tried again on the next call.
		if(jmsxxs==null){
			jmsxxs=GrsdscxkSjtbUtil.tbJmsxx();
		}
		return jmsxxs;
	}
	
	public Vector<Map<String, String>> loadAllJmxz(String swsxdm){
		Vector<Map<String, String>> jmsxVector = new Vector<Map<String, String>>();
		List<Jmsxx> all = loadJmsxxs();
		if (all == null) {
			return jmsxVector;
		}
		for (Jmsxx jmsxx : all) {
			if(jmsxx.getSwsxDm().equals(swsxdm)){
				Map<String, String> map = new HashMap<String, String>();
				// Each choice is a one-entry map from a nature code to its name.
				map.put(jmsxx.getJmxzDm(), jmsxx.getJmxzMc());
				jmsxVector.add(map);
			}
		}
		return jmsxVector;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		if(event.getSource()==jmsxBox){
			// When the user picks a new relief item, the nature code and name are cleared and the
			// table is repainted to show it.
			if(event.getStateChange()==ItemEvent.SELECTED){
				vo.setJmxzDm("");
				vo.setJmxzmc("");
				table.repaint();
			}
		}
	}

}
