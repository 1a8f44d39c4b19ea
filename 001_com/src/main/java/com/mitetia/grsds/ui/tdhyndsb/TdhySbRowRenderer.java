/*
 * Draws the cells of the tax calculation table, and a single instance acts as both renderer and
 * editor for the column it is given. Each call builds a fresh label from the row's TdhyVO. For
 * model columns 7 to 17 and 19 to 24 it replaces the passed value with a VO amount rounded to two
 * decimals, and other columns keep the model value. The last view column shows the calculation
 * result, HTML-wrapped when longer than five characters. Unselected rendered rows are white only
 * for the exact result "计税成功" and yellow otherwise; selected rows and every editor label use light
 * blue.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.etp.gui.widget.MyTableModel;

import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.Serializable;
import java.math.BigDecimal;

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
 * Implementing both interfaces lets one object serve as renderer and editor; AbstractCellEditor
 * supplies the editing listener support.
 */
public class TdhySbRowRenderer extends AbstractCellEditor implements TableCellEditor,TableCellRenderer,Serializable {

	private static final long serialVersionUID = 4673604758382039416L;
	/**
	 * Set only by the editor path; the renderer uses a local variable of the same name.
	 */
	private TdhyVO vo = null;
	private JLabel renderPanel;
	private JLabel editPanel;
	@SuppressWarnings("unused")
	private MyTableModel<?> dtm;
	
	/**
	 * Each instance attaches itself only to the column passed in, so the switch below matters only
	 * for listed model indexes that reach it.
	 */
	public TdhySbRowRenderer(TableColumn tc) {
	
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
			
	} 
	
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// JTable passes a view row index, so the row data is looked up by view position.
		TdhyVO vo = ((MyTableModel<TdhyVO>)table.getModel()).getRowDataOnViewAt(row);
		
		renderPanel = new JLabel();
		
		renderPanel.setOpaque(true);
		// A one-pixel light grey bottom edge serves as the row separator.
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		//设置对齐
		renderPanel.setHorizontalAlignment(SwingConstants.CENTER);
		renderPanel.setVerticalAlignment (SwingConstants.CENTER);
		
		renderPanel.setFont(UIUtil.getDefaultFont());
		// 如果选中
		if (isSelected) {
			
			renderPanel.setBackground(new Color(192, 226, 247));

		// 未选中
		}else{
			
			// A null or differently worded result also gives yellow, since equals is called on the
			// literal.
			if("计税成功".equals(vo.getJsjg())){
				renderPanel.setBackground(Color.WHITE);
			}else{
				renderPanel.setBackground(Color.YELLOW);
			}
			
		}
		
			// Columns are matched by model index, so user reordering does not change which getter
			// is used; for example index 7 always shows getQnsre. Index 18 and unlisted columns
			// keep the model value.
			switch (table.convertColumnIndexToModel(column)) {

			//年收入额
			case 7:
				value = getDoubleStr(vo.getQnsre());
				break;
				
			//免税收入额	
			case 8:
				value = getDoubleStr(vo.getQnmssdje());
				break;
				
			//养老保险	
			case 9:
				value = getDoubleStr(vo.getQnylbxje());
				break;
				
			//医疗保险	
			case 10:
				value = getDoubleStr(vo.getQnyilbxje());
				break;
				
			//失业保险	
			case 11:
				value = getDoubleStr(vo.getQnsybxje());
				break;
				
			//住房公积金	
			case 12:
				value = getDoubleStr(vo.getQnzfgjjje());
				break;
				
			//其他扣除项目	
			case 13:
				value = getDoubleStr(vo.getQnsqkcxmqtje());
				break;
				
			//扣除项目合计	
			case 14:
				value = getDoubleStr(vo.getQnsqkcxmjehj());
				break;
				
			//减除费用	
			case 15:
				value = getDoubleStr(vo.getQnjcfye());
				break;
				
			//准予扣除的捐赠额	
			case 16:
				value = getDoubleStr(vo.getZykcdjze());
				break;
				
			//应纳税所得额	
			case 17:
				value = getDoubleStr(vo.getYpjynssde());
				break;
				
			//速算扣除数	
			case 19:
				value = getDoubleStr(vo.getSskcs());
				break;
				
			//应纳税额	
			case 20:
				value = getDoubleStr(vo.getYpjynse());
				break;
				
			//应扣缴税额	
			case 21:
				value = getDoubleStr(vo.getQnyingkjse());
				break;
				
			//减免税	
			case 22:
				value = getDoubleStr(vo.getJmse());
				break;
				
			//已预缴税额	
			case 23:
				value = getDoubleStr(vo.getQnyujse());
				break;
				
			//应补退税额	
			case 24:
				value = getDoubleStr(vo.getYbtse());
				break;
				
				
			default:
				break;
			}
		
		// 设置数据
		if(column < table.getColumnCount() - 1){
			
			renderPanel.setText(value == null ? "":value.toString());
		}
		
		
		// This test uses the view index, so it applies to whichever column is currently displayed
		// last. A result of six or more characters is wrapped in HTML so the label can wrap it,
		// and is aligned to the top.
		if(column ==(table.getColumnCount()-1)){
			if(StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().length() > 5){
				renderPanel.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJsjg())+"</HTML>");
				renderPanel.setVerticalAlignment(SwingConstants.TOP);
			}else{
				renderPanel.setText(value == null ? "":value.toString());
			}
		}
		return renderPanel;
	}

	/**
	 * new BigDecimal(double) keeps the exact binary value before rounding half up, so 2.5 gives
	 * "2.50" but 1.005, stored slightly below, gives "1.00". toPlainString prevents exponent form,
	 * so 1e7 gives "10000000.00".
	 */
	private String getDoubleStr(double num){
		
		return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
	@Override
	public Object getCellEditorValue() {
		// The editor always reports null as its value.
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The model and row data are kept in fields, and the label always uses the selection
		// color.
		dtm = (MyTableModel<TdhyVO>)table.getModel();
		vo = (TdhyVO)dtm.getRowDataOnViewAt(row);	
		
		editPanel = new JLabel();
		editPanel.setOpaque(true);
		editPanel.setFont(UIUtil.getDefaultFont());
		editPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15)); 
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		//设置对齐
		editPanel.setHorizontalAlignment(SwingConstants.CENTER);
		editPanel.setVerticalAlignment (SwingConstants.CENTER);
		editPanel.setBackground(new Color(192, 226, 247));
		
		// Same column mapping as the renderer, so an edited cell shows the same text as its
		// rendered form.
		switch (table.convertColumnIndexToModel(column)) {

		//年收入额
		case 7:
			value = getDoubleStr(vo.getQnsre());
			break;
			
		//免税收入额	
		case 8:
			value = getDoubleStr(vo.getQnmssdje());
			break;
			
		//养老保险	
		case 9:
			value = getDoubleStr(vo.getQnylbxje());
			break;
			
		//医疗保险	
		case 10:
			value = getDoubleStr(vo.getQnyilbxje());
			break;
			
		//失业保险	
		case 11:
			value = getDoubleStr(vo.getQnsybxje());
			break;
			
		//住房公积金	
		case 12:
			value = getDoubleStr(vo.getQnzfgjjje());
			break;
			
		//其他扣除项目	
		case 13:
			value = getDoubleStr(vo.getQnsqkcxmqtje());
			break;
			
		//扣除项目合计	
		case 14:
			value = getDoubleStr(vo.getQnsqkcxmjehj());
			break;
			
		//减除费用	
		case 15:
			value = getDoubleStr(vo.getQnjcfye());
			break;
			
		//准予扣除的捐赠额	
		case 16:
			value = getDoubleStr(vo.getZykcdjze());
			break;
			
		//应纳税所得额	
		case 17:
			value = getDoubleStr(vo.getYpjynssde());
			break;
			
			
		//速算扣除数	
		case 19:
			value = getDoubleStr(vo.getSskcs());
			break;
			
		//应纳税额	
		case 20:
			value = getDoubleStr(vo.getYpjynse());
			break;
			
		//应扣缴税额	
		case 21:
			value = getDoubleStr(vo.getQnyingkjse());
			break;
			
		//减免税	
		case 22:
			value = getDoubleStr(vo.getJmse());
			break;
			
		//已预缴税额	
		case 23:
			value = getDoubleStr(vo.getQnyujse());
			break;
			
		//应补退税额	
		case 24:
			value = getDoubleStr(vo.getYbtse());
			break;
			
			
		default:
			break;
		}
	
	// 设置数据
	if(column < table.getColumnCount() - 1){
		
		editPanel.setText(value == null ? "":value.toString());
	}
	
	
	// Same last-column rule as the renderer, again by view index.
	if(column ==(table.getColumnCount()-1)){
		if(StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().length() > 5){
			editPanel.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJsjg())+"</HTML>");
			editPanel.setVerticalAlignment(SwingConstants.TOP);
		}else{
			editPanel.setText(value == null ? "":value.toString());
		}
	}
	return editPanel;
	
	}
}
