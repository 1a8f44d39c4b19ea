/*
 * Renders cells as centred HTML labels, with a light bottom line and a blue tint on selected rows.
 * Model columns 5 and 6 show 是/否 derived from the row's GSmxjsVO, not the raw cell value.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 表格单元格文字渲染
 * 
 *
 */
public class SbWjRowRender extends JCLabel implements TableCellRenderer,Serializable
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 4673604758382039416L;

	/**
	 * Building the renderer attaches it, together with a MyTableCellEditor, to the given column,
	 * so a caller only needs to construct it.
	 */
	public SbWjRowRender(TableColumn tc) {
		setBackgroundAlpha(1f);
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		Color clr;
		if (isSelected)
		{
			clr = new Color(192, 226, 247);
			setBackground(clr);
		} else
		{
			setBackground(Color.WHITE);
		}
		GSmxjsVO vo = (GSmxjsVO) ((MyTableModel) table.getModel()).getRowDataOnViewAt(row);
		// Converting to the model index keeps columns 5 and 6 correct even after the user reorders
		// the columns.
		int colModel = table.convertColumnIndexToModel(column);
		switch (colModel)
		{
			
			case 5:
				// A code of "1" shows 是; any other code shows 否.
				value = vo.getSfssxdgdm().equals("1") ? "是" :"否";
				break;
			case 6:
				value = vo.getJnsfyjsdm().equals("1") ? "是" :"否";
				break;
		default:
			break;
		}
		setHorizontalAlignment(CENTER);
		// A null value shows as an empty cell rather than the text "null".
		setText(value != null ? ("<html>" + value.toString() + "</html>") : "");
		return this;
	}
	
	private String getMcbydm(Vector<Map<String, String>> vc,String key)
	{
		// Returns the value for key from the first map in vc that holds it, or null when none does
		// or vc is empty.
		String mc = null;
		Enumeration<Map<String, String>> e = vc.elements();
		while(e.hasMoreElements())
		{
			Map<String, String> map = e.nextElement();
			mc = map.get(key);
			if(mc != null)
				break;
		}
		return mc;
	}

}
