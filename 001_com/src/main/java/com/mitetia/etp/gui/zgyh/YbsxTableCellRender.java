/*
 * Shows a "办理" button in each row of one table column and opens a business window for the row when
 * it is clicked. The renderer paints a new panel for each cell, and its button has no listener.
 * The editor builds a button wired to this listener and stores the table model and the edited row.
 * actionPerformed reads the row object through those stored fields, so getTableCellEditorComponent
 * must have run for the clicked row first.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.WsFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

//一般事项办理：
public class YbsxTableCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,ActionListener{

	private static final long serialVersionUID = 3126236220460158399L;
	private JPanel renderPanel;
	private JPanel editPanel;
	
	private MyTableModel<?> dtm;
	private int row;
	private JMButton sqBtn;

	@SuppressWarnings("rawtypes")
	public YbsxTableCellRender(TableColumn tc) {
		// One instance serves the column as both editor and renderer, so dtm, row and sqBtn are
		// shared by both paths.
		tc.setCellEditor(this);
		tc.setCellRenderer(this);

	}

	@Override
	public Object getCellEditorValue() {
		// The button cell edits no value, so null is returned when editing stops.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Dimension dm = new Dimension(60, 25);
		// The table's model must be a MyTableModel, or this cast throws ClassCastException.
		dtm = (MyTableModel<?>) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 15));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		if (isSelected) {
			renderPanel.setBackground(new Color(192, 226, 247));
		} else {
			renderPanel.setBackground(Color.WHITE);
		}
		// This button gets no listener and only paints the look of the cell.
		sqBtn = new JMButton("办理");
		sqBtn.setPreferredSize(new Dimension(60, 25));
		sqBtn.setForeground(new Color(200, 87, 10));
		renderPanel.add(sqBtn, "Start");
		return renderPanel;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dtm = (MyTableModel<?>) table.getModel();
		dtm = (MyTableModel<?>) table.getModel();
		// Stored as the view row index that actionPerformed later passes to getRowDataOnViewAt.
		this.row = row;
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 15));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		editPanel.setBackground(new Color(192, 226, 247));
		sqBtn = new JMButton("办理");
		sqBtn.setForeground(new Color(200, 87, 10));
		sqBtn.setLocation(90, 5);
		sqBtn.setPreferredSize(new Dimension(60, 25));
		sqBtn.setFocusable(true);
		sqBtn.setActionCommand("ZGYH_YBSX_SQ");
		sqBtn.addActionListener(this);
		editPanel.add(sqBtn, "Start");
		return editPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("ZGYH_YBSX_SQ".equals(e.getActionCommand())) {
			// The row data must be an NsrzhYwgnmkdy, and it is the item the WsFrame is opened for.
			NsrzhYwgnmkdy svo = (NsrzhYwgnmkdy) dtm.getRowDataOnViewAt(row);
			WsFrame frame = new WsFrame(ZgyhPane.zgyhpane.getEtpApp(), svo, "");
			// The shared YbsxDialog is disposed before ModelUtil shows the new frame against the
			// main frame.
			YbsxDialog.ybsxDialog.dispose();
			ModelUtil.newInstance().setModel(ZgyhPane.zgyhpane.getEtpApp().getMainFrame(), frame);
		}
	}
}
