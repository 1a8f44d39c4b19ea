/*
 * Renders a table column's cells as centered HTML labels, taking the shown number from the row's
 * GSmxjsVO record, picked by model column index, rather than from the cell value. The constructor
 * installs the renderer and a MyTableCellEditor on the given column, so creating one is enough to
 * wire it up.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SbmxRowRenderer extends JCLabel implements TableCellRenderer,Serializable{

	
	private static final long serialVersionUID = 4673604758382039416L;
	
	public SbmxRowRenderer(TableColumn tc){
		
		setBackgroundAlpha(1f);
		
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
		
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		if(isSelected){
			setBackground(new Color(192,226,247));
		}else{
			setBackground(Color.WHITE);
		}
	   // The model must be a MyTableModel whose row objects are GSmxjsVO, or these casts throw
	   // ClassCastException.
	   MyTableModel model=(MyTableModel)table.getModel();
	   GSmxjsVO vo=(GSmxjsVO)model.getRowDataOnViewAt(row);
	    // Switching on the model index keeps each case tied to its field even after the user drags
	    // columns around. Columns not listed keep the value JTable passed in.
	    switch(table.convertColumnIndexToModel(column)){
		case 10:value=getDoubleStr(vo.getSrze());
	              break;
		case 11:value=getDoubleStr(vo.getMssre());
	              break;
		case 12:value=NumberUtil.doubleToStr(vo.getJbyanglaobxje());
	              break;
		case 13:value=NumberUtil.doubleToStr(vo.getJbyiliaobxje());
	              break;
		case 14:value=NumberUtil.doubleToStr(vo.getSybxje());
	              break;
		case 15:value=NumberUtil.doubleToStr(vo.getZfgjjje());
	              break;
		case 16:value=NumberUtil.doubleToStr(vo.getCcyzje());
	              break;
		case 17:value=NumberUtil.doubleToStr(vo.getYxkcfye());
	              break;
		case 18:value=NumberUtil.doubleToStr(vo.getNjje());
	              break;
		case 19:value=NumberUtil.doubleToStr(vo.getQtje());
	              break;
		case 20:value=NumberUtil.doubleToStr(vo.getHjje());
	              break;
		case 25:value=getDoubleStr(vo.getGzfdse());
	              break;
		case 26:value=getDoubleStr(vo.getYingnssde());
	              break;
		case 29:value=getDoubleStr(vo.getYingnseje());
	              break;
		case 30:value=getDoubleStr(vo.getPzjmje());
	              break;
		case 31:value=getDoubleStr(vo.getPzdjje());
	              break;
		case 32:value=getDoubleStr(vo.getYinseje());
	              break;
		case 33:value=getDoubleStr(vo.getBqybtseje());
	              break;
		case 34:value=getDoubleStr(vo.getBnljynse());
	              break;
	              default:break;
	    }
	    setHorizontalAlignment(SwingConstants.CENTER);
		// A null value shows as empty text instead of the word null.
		setText(value!=null?"<html>"+value.toString()+"</html>":"");
		return this;
	}
	private String getDoubleStr(double num){
		
		// new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499...,
		// rounds to "2.67", while 0 gives "0.00". toPlainString avoids exponent notation for large
		// or small amounts.
		BigDecimal convert = new BigDecimal(num);
		convert = convert.setScale(2, BigDecimal.ROUND_HALF_UP);
		return convert.toPlainString();
	}



}
