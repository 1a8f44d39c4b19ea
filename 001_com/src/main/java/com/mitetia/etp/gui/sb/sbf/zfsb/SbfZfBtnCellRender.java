/*
 * Draws and handles the three button columns of a declaration table whose model is a MyTableModel
 * of WbSbxxVO rows: column 5 voids, column 6 opens the summary and column 7 opens the detail. The
 * constructor installs one instance as both renderer and editor of a column. Painting builds a
 * fresh panel with a button that has no listener. Editing builds a panel whose button carries an
 * action command and a new SbfZfsbAction for that row's record, so a click only reaches the action
 * once the cell is in edit mode.
 */
package com.mitetia.etp.gui.sb.sbf.zfsb;

import com.mitetia.etp.gui.sb.sbf.bean.WbSbxxVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.MyTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 表格按钮
 */
public class SbfZfBtnCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

	private static final long serialVersionUID = 1L;
	private JPanel renderPanel;
	private JPanel editPanel;
	private MyTableModel<?> tm;
	private SbfZfsbAction action;
	private int row; // 表格行
	private int column;
	/**
	 * The summary and detail buttons share dd whether painted or edited, while the two-character
	 * void button uses the narrower sd.
	 */
	private Dimension dd = new Dimension(80, 25); // 查看按钮大小
	private Dimension sd = new Dimension(40, 25);// 作废按钮大小

	/**
	 * Passing the column is enough to wire this object in, because the column itself keeps the
	 * reference as both renderer and editor.
	 */
	public SbfZfBtnCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Object getCellEditorValue() {
		// The buttons produce no value, so the table receives null when editing stops.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A new panel and button are made on every paint call, so nothing carries over between
		// rows.
		renderPanel = new JPanel();
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.white);
		}
		// The cast requires the table's model to be a MyTableModel, otherwise painting throws.
		tm = (MyTableModel<?>) table.getModel();
		// Any column index other than 5, 6 or 7 yields an empty panel.
		if (column == 5) {
			// 作废
			JMButton zfbtn = new JMButton("作废");
			zfbtn.setPreferredSize(sd);
			renderPanel.add(zfbtn);
		} else if (column == 6) {
			// 查看汇总
			JMButton ckhzbtn = new JMButton("查看汇总");
			ckhzbtn.setPreferredSize(dd);
			renderPanel.add(ckhzbtn);
		} else if (column == 7) {
			// 查看明细
			JMButton ckmxbtn = new JMButton("查看明细");
			ckmxbtn.setPreferredSize(dd);
			renderPanel.add(ckmxbtn);
		}
		return renderPanel;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		editPanel = new JPanel();
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		this.row = row;
		this.column = column;

		tm = (MyTableModel<?>) table.getModel();
		// The row is a view index that getRowDataOnViewAt maps to the row object, which must be a
		// WbSbxxVO. A new SbfZfsbAction is created on each edit so the button acts on this row's
		// record.
		WbSbxxVO vo = (WbSbxxVO) tm.getRowDataOnViewAt(row);
		action = new SbfZfsbAction(vo);
		if (column == 5) {
			// 作废
			JMButton zfbtn = new JMButton("作废");
			zfbtn.setPreferredSize(sd);
			// The action command picks the branch in SbfZfsbAction.actionPerformed, so it must
			// match the strings compared there.
			zfbtn.setActionCommand("SBF_ZFSBJL");
			zfbtn.addActionListener(action);
			editPanel.add(zfbtn);
		} else if (column == 6) {
			// 查看汇总
			JMButton ckhzbtn = new JMButton("查看汇总");
			ckhzbtn.setPreferredSize(dd);
			ckhzbtn.setActionCommand("SBF_CKHZ");
			ckhzbtn.addActionListener(action);
			editPanel.add(ckhzbtn);
		} else if (column == 7) {
			// 查看明细
			JMButton ckmxbtn = new JMButton("查看明细");
			ckmxbtn.setPreferredSize(dd);
			ckmxbtn.setActionCommand("SBF_CKMX");
			ckmxbtn.addActionListener(action);
			editPanel.add(ckmxbtn);
		}

		// While the cell is being edited the panel always uses the selected-row colour, whatever
		// the selection state.
		editPanel.setBackground(new Color(192, 226, 247));
		return editPanel;
	}
}
