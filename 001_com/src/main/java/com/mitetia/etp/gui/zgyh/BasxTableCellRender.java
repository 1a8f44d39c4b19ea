/*
 * One object serves as both renderer and editor for a table column, installing itself on the
 * column in its constructor. Rendering draws a plain button panel, while editing builds a live
 * button and records the edited row. Clicking that button looks the row's item up by its glbm
 * code, opens a WsFrame for it, closes the current BasxDialog and shows the frame via ModelUtil.
 * The model and row fields carry state from the render and edit calls to the click handler.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.MyTableModel;
import com.mitetia.etp.gui.ws.WsFrame;

import craky.componentc.JCFrame;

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

public class BasxTableCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer,
		ActionListener {

	private static final long serialVersionUID = 1006351079968186062L;
	private JPanel renderPanel;
	private JPanel editPanel;
	/**
	 * Set on every render and read in actionPerformed, so a click depends on the table having been
	 * painted with a MyTableModel.
	 */
	private MyTableModel<?> dtm;
	private int row;

	public BasxTableCellRender(TableColumn tc) {
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Object getCellEditorValue() {
		// The column carries no edited value, so null is what the table receives when editing
		// stops.
		return null;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Assumes the table's model is a MyTableModel; any other model throws ClassCastException
		// here.
		dtm = (MyTableModel<?>) table.getModel();
		renderPanel = new JPanel();
		renderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xf3f3f3)));
		// Selected rows use the same light blue that the editor panel always uses, so a cell looks
		// the same when it switches to editing.
		if (isSelected)
			renderPanel.setBackground(new Color(0xc0e2f7));
		else
			renderPanel.setBackground(Color.white);
		// This button has no listener; it only paints, and real clicks reach the one built in
		// getTableCellEditorComponent.
		JMButton sqBut = new JMButton("提请备案");
		sqBut.setForeground(new Color(0xc8570a));
		sqBut.setPreferredSize(new Dimension(60, 25));
		renderPanel.add(sqBut);

		return renderPanel;

	}

	/**
	 * 说明:设置CellEditor参数
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		editPanel = new JPanel();
		editPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xf3f3f3)));
		editPanel.setBackground(new Color(0xc0e2f7));
		// This is a view row index, matching the getRowDataOnViewAt call in actionPerformed.
		this.row = row;
		JMButton sqBut = new JMButton("提请备案");
		sqBut.setForeground(new Color(0xc8570a));
		sqBut.setPreferredSize(new Dimension(60, 25));
		sqBut.addActionListener(this);
		editPanel.add(sqBut);
		return editPanel;
	}

	/*
	 * 打开所点行事项的办理窗口，并关闭备案对话框
	 */
	public void actionPerformed(ActionEvent e) {
		String glbm = ((NsrzhYwgnmkdy) dtm.getRowDataOnViewAt(row)).getGlbm();
		// The clicked row's glbm is used only as a key; the record passed to WsFrame is the one
		// the service returns.
		NsrzhYwgnmkdy rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm(glbm);
		JCFrame frame = new WsFrame(ZgyhPane.zgyhpane.getEtpApp(), rstNsrzhYwgnmkdy, "");
		// The dialog is disposed through its static reference before the new frame is shown, so
		// BasxDialog must have been constructed first.
		BasxDialog.basxDialog.dispose();
		ModelUtil.newInstance().setModel(ZgyhPane.zgyhpane.getEtpApp().getMainFrame(), frame);
	}

}
