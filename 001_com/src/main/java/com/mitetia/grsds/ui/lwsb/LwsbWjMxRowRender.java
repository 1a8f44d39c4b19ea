/*
 * Shows GSmxjsVO rows in a wide table and acts as both renderer and editor for the column it is
 * built with. Both paths build a fresh JLabel on every call and fetch the row object for the view
 * row. They then pick one of two column maps by whether getBgry() is exactly "0" and fill in
 * formatted text. The last visible column can instead show the row's getJsjg() text as top-aligned
 * HTML when it is longer than five characters. The editor differs only in always using the
 * selection colour.
 */
package com.mitetia.grsds.ui.lwsb;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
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

public class LwsbWjMxRowRender extends AbstractCellEditor implements TableCellEditor,TableCellRenderer, Serializable {
	private static final long serialVersionUID = 4673604758382039416L;

	/**
	 * One object serves as both editor and renderer, so clicking a cell swaps in a label built the
	 * same way as the painted one.
	 */
	public LwsbWjMxRowRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	/**
	 * Both labels are replaced on every call, so no label is reused between cells.
	 */
	private JLabel renderPanel;
	private JLabel editPanel;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		GSmxjsVO vo = (GSmxjsVO) ((MyTableModel<?>) table.getModel()).getRowDataOnViewAt(row);
		// A new label per call avoids stale state from the previous cell, at the cost of one
		// allocation per painted cell.
		renderPanel = new JLabel();
		renderPanel.setOpaque(true);
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		renderPanel.setHorizontalAlignment(SwingConstants.CENTER);
		renderPanel.setVerticalAlignment(SwingConstants.CENTER);
		renderPanel.setFont(UIUtil.getDefaultFont());

		// Selection wins. Otherwise a row whose getJsbj() is non-blank and not "0" is yellow: "1"
		// gives yellow, while "0", null or blank give white.
		if(isSelected) {
			renderPanel.setBackground(new Color(192,226,247));
		} else {
			if(StringUtils.isNotBlank(vo.getJsbj())&&!vo.getJsbj().equals("0")){
				renderPanel.setBackground(Color.yellow);
			}else{
				renderPanel.setBackground(Color.WHITE);
			}
		}
		// When getBgry() is exactly "0" the wider layout applies, with model columns up to 46. Any
		// other value, including null or blank, uses the narrower layout, up to 33. The same
		// getter sits at different indexes in the two layouts: getHssreje() is column 20 in the
		// wider one and 10 in the narrower one. A change to one map usually needs the matching
		// change in the other map and in the editor.
		if(StringUtils.isNotBlank(vo.getBgry())&&vo.getBgry().equals("0")){
			switch(table.convertColumnIndexToModel(column)) {
			// A blank flag is written back as "1" into the row object while painting.
			case 1:
				if(StringUtils.isBlank(vo.getSfmxsb()))
					vo.setSfmxsb("1");
				value=vo.getSfmxsb().equals("1")?"是":"否";
				break;
			case 7:
				// Columns 7 and 8 exist only in the wider layout and show "是" only for the exact
				// string "1".
				value=vo.getSfssxdgdm().equals("1")?"是":"否";
				break;
			case 8:
				value=vo.getJnsfyjsdm().equals("1")?"是":"否";
				break;
			// Amounts become two-decimal strings. Model indexes not listed keep the value the
			// table supplied.
			case 18:
				value=getDoubleStr(vo.getJnhssreje());
				break;
			case 19:
				value=getDoubleStr(vo.getJwhssreje());
				break;
			case 20:
				value=getDoubleStr(vo.getHssreje());
				break;
			case 21:
				value=getDoubleStr(vo.getSrjnqyzf());
				break;
			case 22:
				value=getDoubleStr(vo.getSrjwqyzf());
				break;
			case 23:
				value=getDoubleStr(vo.getSrze());
				break;
			case 24:
				value=getDoubleStr(vo.getMssre());
				break;
			case 25:
				value=getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 26:
				value=getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 27:
				value=getDoubleStr(vo.getSybxje());
				break;
			case 28:
				value=getDoubleStr(vo.getZfgjjje());
				break;
			case 29:
				value=getDoubleStr(vo.getCcyzje());
				break;
			case 30:
				value=getDoubleStr(vo.getYxkcfye());
				break;
			case 31:
				value=getDoubleStr(vo.getQtje());
				break;
			case 32:
				value=getDoubleStr(vo.getHjje());
				break;
			case 33:
				value=getDoubleStr(vo.getFdjcfye());
				break;
			case 34:
				value=getDoubleStr(vo.getZykcjze());
				break;
			case 37:
				value=getDoubleStr(vo.getGzfdse());
				break;
			case 38:
				value=getDoubleStr(vo.getYgyingnse());
				break;
			case 39:
				value=getDoubleStr(vo.getYingnssde());
				break;
			case 40:
				value=getDoubleStr(vo.getSl());
				break;
			case 41:
				value=getDoubleStr(vo.getSskcsje());
				break;
			case 42:
				value=getDoubleStr(vo.getYingnseje());
				break;
			case 43:
				value=getDoubleStr(vo.getPzjmje());
				break;
			case 44:
				value=getDoubleStr(vo.getYingkjse());
				break;
			case 45:
				value=getDoubleStr(vo.getYikjse());
				break;
			case 46:
				value=getDoubleStr(vo.getBqybtseje());
				break;
			}
		}else{
			// The narrower layout has no getJnhssreje, getJwhssreje, getSrjnqyzf, getSrjwqyzf,
			// getYgyingnse or the two flag columns. The remaining getters sit at lower model
			// indexes, starting from column 10.
			switch(table.convertColumnIndexToModel(column)) {
			case 1:
				if(StringUtils.isBlank(vo.getSfmxsb()))
					vo.setSfmxsb("1");
				value=vo.getSfmxsb().equals("1")?"是":"否";
				break;
			case 10:
				value=getDoubleStr(vo.getHssreje());
				break;
			case 11:
				value=getDoubleStr(vo.getSrze());
				break;
			case 12:
				value=getDoubleStr(vo.getMssre());
				break;
			case 13:
				value=getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 14:
				value=getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 15:
				value=getDoubleStr(vo.getSybxje());
				break;
			case 16:
				value=getDoubleStr(vo.getZfgjjje());
				break;
			case 17:
				value=getDoubleStr(vo.getCcyzje());
				break;
			case 18:
				value=getDoubleStr(vo.getYxkcfye());
				break;
			case 19:
				value=getDoubleStr(vo.getQtje());
				break;
			case 20:
				value=getDoubleStr(vo.getHjje());
				break;
			case 21:
				value=getDoubleStr(vo.getFdjcfye());
				break;
			case 22:
				value=getDoubleStr(vo.getZykcjze());
				break;
			case 25:
				value=getDoubleStr(vo.getGzfdse());
				break;
			case 26:
				value=getDoubleStr(vo.getYingnssde());
				break;
			case 27:
				value=getDoubleStr(vo.getSl());
				break;
			case 28:
				value=getDoubleStr(vo.getSskcsje());
				break;
			case 29:
				value=getDoubleStr(vo.getYingnseje());
				break;
			case 30:
				value=getDoubleStr(vo.getPzjmje());
				break;
			case 31:
				value=getDoubleStr(vo.getYingkjse());
				break;
			case 32:
				value=getDoubleStr(vo.getYikjse());
				break;
			case 33:
				value=getDoubleStr(vo.getBqybtseje());
				break;
			}
		}
		// Here column is the view index, so both checks target whichever column is shown last, not
		// a fixed model column.
		if(column<table.getColumnCount()-1){
			renderPanel.setText(value==null?"":value.toString());
		}
		if(column==table.getColumnCount()-1){
			// The result text replaces the cell only when it is longer than five characters;
			// "abc", for example, falls back to the switch value. Long text is trimmed, rendered
			// as HTML and aligned to the top of the cell.
			if(StringUtils.isNotBlank(vo.getJsjg())&&vo.getJsjg().length()>5){
				renderPanel.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJsjg())+"</HTML>");
				renderPanel.setVerticalAlignment(SwingConstants.TOP);
			}else{
				renderPanel.setText(value==null?"":value.toString());
			}
		}
		return renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	private MyTableModel<?> dtm;
	private int row;

	/**
	 * Builds the editing component the same way as the renderer. Because it is a label, it
	 * displays the value rather than taking input.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Records the model and view row of the cell being edited.
		dtm = (MyTableModel<?>) table.getModel();
		this.row = row;
		editPanel = new JLabel();
		editPanel.setOpaque(true);
		editPanel.setFont(UIUtil.getDefaultFont());
		editPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));
		editPanel.setHorizontalAlignment(SwingConstants.CENTER);
		editPanel.setVerticalAlignment(SwingConstants.CENTER);
		GSmxjsVO vo = (GSmxjsVO)dtm.getRowDataOnViewAt(row);
		// The edited cell always takes the selection colour, without the yellow marking the
		// renderer applies.
		editPanel.setBackground(new Color(192,226,247));
		// These switches repeat the renderer's two column maps. Any change there must be mirrored
		// here, or a cell's text changes when it is clicked.
		if(StringUtils.isNotBlank(vo.getBgry())&&vo.getBgry().equals("0")){
			switch(table.convertColumnIndexToModel(column)) {
			case 1:
				if(StringUtils.isBlank(vo.getSfmxsb()))
					vo.setSfmxsb("1");
				value=vo.getSfmxsb().equals("1")?"是":"否";
				break;
			case 7:
				value=vo.getSfssxdgdm().equals("1")?"是":"否";
				break;
			case 8:
				value=vo.getJnsfyjsdm().equals("1")?"是":"否";
				break;
			case 18:
				value=getDoubleStr(vo.getJnhssreje());
				break;
			case 19:
				value=getDoubleStr(vo.getJwhssreje());
				break;
			case 20:
				value=getDoubleStr(vo.getHssreje());
				break;
			case 21:
				value=getDoubleStr(vo.getSrjnqyzf());
				break;
			case 22:
				value=getDoubleStr(vo.getSrjwqyzf());
				break;
			case 23:
				value=getDoubleStr(vo.getSrze());
				break;
			case 24:
				value=getDoubleStr(vo.getMssre());
				break;
			case 25:
				value=getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 26:
				value=getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 27:
				value=getDoubleStr(vo.getSybxje());
				break;
			case 28:
				value=getDoubleStr(vo.getZfgjjje());
				break;
			case 29:
				value=getDoubleStr(vo.getCcyzje());
				break;
			case 30:
				value=getDoubleStr(vo.getYxkcfye());
				break;
			case 31:
				value=getDoubleStr(vo.getQtje());
				break;
			case 32:
				value=getDoubleStr(vo.getHjje());
				break;
			case 33:
				value=getDoubleStr(vo.getFdjcfye());
				break;
			case 34:
				value=getDoubleStr(vo.getZykcjze());
				break;
			case 37:
				value=getDoubleStr(vo.getGzfdse());
				break;
			case 38:
				value=getDoubleStr(vo.getYgyingnse());
				break;
			case 39:
				value=getDoubleStr(vo.getYingnssde());
				break;
			case 40:
				value=getDoubleStr(vo.getSl());
				break;
			case 41:
				value=getDoubleStr(vo.getSskcsje());
				break;
			case 42:
				value=getDoubleStr(vo.getYingnseje());
				break;
			case 43:
				value=getDoubleStr(vo.getPzjmje());
				break;
			case 44:
				value=getDoubleStr(vo.getYingkjse());
				break;
			case 45:
				value=getDoubleStr(vo.getYikjse());
				break;
			case 46:
				value=getDoubleStr(vo.getBqybtseje());
				break;
			}
		}else{
			switch(table.convertColumnIndexToModel(column)) {
			case 1:
				if(StringUtils.isBlank(vo.getSfmxsb()))
					vo.setSfmxsb("1");
				value=vo.getSfmxsb().equals("1")?"是":"否";
				break;
			case 10:
				value=getDoubleStr(vo.getHssreje());
				break;
			case 11:
				value=getDoubleStr(vo.getSrze());
				break;
			case 12:
				value=getDoubleStr(vo.getMssre());
				break;
			case 13:
				value=getDoubleStr(vo.getJbyanglaobxje());
				break;
			case 14:
				value=getDoubleStr(vo.getJbyiliaobxje());
				break;
			case 15:
				value=getDoubleStr(vo.getSybxje());
				break;
			case 16:
				value=getDoubleStr(vo.getZfgjjje());
				break;
			case 17:
				value=getDoubleStr(vo.getCcyzje());
				break;
			case 18:
				value=getDoubleStr(vo.getYxkcfye());
				break;
			case 19:
				value=getDoubleStr(vo.getQtje());
				break;
			case 20:
				value=getDoubleStr(vo.getHjje());
				break;
			case 21:
				value=getDoubleStr(vo.getFdjcfye());
				break;
			case 22:
				value=getDoubleStr(vo.getZykcjze());
				break;
			case 25:
				value=getDoubleStr(vo.getGzfdse());
				break;
			case 26:
				value=getDoubleStr(vo.getYingnssde());
				break;
			case 27:
				value=getDoubleStr(vo.getSl());
				break;
			case 28:
				value=getDoubleStr(vo.getSskcsje());
				break;
			case 29:
				value=getDoubleStr(vo.getYingnseje());
				break;
			case 30:
				value=getDoubleStr(vo.getPzjmje());
				break;
			case 31:
				value=getDoubleStr(vo.getYingkjse());
				break;
			case 32:
				value=getDoubleStr(vo.getYikjse());
				break;
			case 33:
				value=getDoubleStr(vo.getBqybtseje());
				break;
			}
		}
		if(column<table.getColumnCount()-1){
			editPanel.setText(value==null?"":value.toString());
		}
		// The same last-column rule as the renderer: only getJsjg() text longer than five
		// characters replaces the value.
		if(column==table.getColumnCount()-1){
			if(StringUtils.isNotBlank(vo.getJsjg())&&vo.getJsjg().length()>5){
				editPanel.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJsjg())+"</HTML>");
				editPanel.setVerticalAlignment(SwingConstants.TOP);
			}else{
				editPanel.setText(value==null?"":value.toString());
			}
		}

		return editPanel;
	}
	/**
	 * The same half-up, two-decimal formatting as the renderer: 1234.5 gives "1234.50", and
	 * toPlainString keeps large values out of exponent form.
	 */
	private String getDoubleStr(double num){
		return new BigDecimal(num).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
