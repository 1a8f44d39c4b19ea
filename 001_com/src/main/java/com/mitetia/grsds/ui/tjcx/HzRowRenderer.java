/*
 * Renders every cell of the declaration summary table as a centred HTML label. It pulls the row's
 * record from the model to format the entry time, the declaration type and two amounts. Row 0
 * keeps a fixed highlight colour whether or not it is selected.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * <b>功能：</b>个人申报汇总信息表格行Renderer<br>
 */
public class HzRowRenderer extends JCLabel implements TableCellRenderer ,Serializable {

	public HzRowRenderer(TableColumn tc) {
		setBackgroundAlpha(1);
		// The constructor registers this object as the column's renderer and installs the editor,
		// so constructing it is all a column needs.
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	
	private static final long serialVersionUID = 4673604758382039416L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    	setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
        if (isSelected) {
        	if(row==0){
        		setBackground(new Color(247,234,181));
        	}
        	else{
        		setBackground(new Color(192,226,247));
        	}
        }
        else {
        	if(row==0){
        		setBackground(new Color(247,234,181));
        	}
        	else{
        		setBackground(Color.WHITE);
        	}
        }
        MyTableModel model = (MyTableModel) table.getModel();
        // The record is looked up by view row, while the switch below uses the model column index,
        // so reordered columns still get the right format.
        NfSbzsGssbhzjl jl = (NfSbzsGssbhzjl)model.getRowDataOnViewAt(row);
        
        int columnIndex = table.convertColumnIndexToModel(column);
    	switch (columnIndex) {
			case 3:
			{
				// "----" marks rows with no entry time. Any other value is parsed as a long
				// millisecond count and formatted by DateUtil.
				if(jl.getLr_sj().equals("----")){
					value="----" ;
				}else{
					String lr_sj = jl.getLr_sj();
					value = DateUtil.getLongDateStrDm(Long.valueOf(lr_sj).longValue());
				}
				break;
			}
			case 4:
			{
				// The total row, whose id is "合计", shows "----". Other rows show "更正申报" for type
				// code "1" and "正常申报" for anything else, blank included.
				if(!jl.getId().equals("合计")){
					String sblxdm=StringUtils.trimToEmpty(jl.getSblxdm());
					if(sblxdm.equals("1")){
						value="更正申报";
					}else{
						value="正常申报";
					}
				} else {
					value="----";
				}
				break;
			}
			case 5:{value = getDoubleStr(jl.getSrehzje());break;}
			case 6:{value = getDoubleStr(jl.getSkzeje());break;}
		}
        setHorizontalAlignment(CENTER);
        setText(value != null ? "<html>" + value.toString() + "</html>" : "");
		return this;
	}

	/**
	 * 保留两位小数（四舍五入）转换为String
	 */
	private String getDoubleStr(double num) {
		BigDecimal bg = new BigDecimal(num);  
		// Rounds half up to two places and returns plain text; for example, 0.125 gives "0.13" and
		// 7 gives "7.00".
		return bg.setScale(2,   BigDecimal.ROUND_HALF_UP).toPlainString();
	}
	
}
