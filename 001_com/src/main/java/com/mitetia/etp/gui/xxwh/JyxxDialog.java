/*
 * Shows a list of error entries in a table, one row per CwxxVO, inside a dialog owned by a
 * DrxxDialog. Selecting a row calls back into the owner to locate the record with the same
 * employee type and sequence number. deleteCwxxById removes an entry once it no longer applies.
 * Closing only hides the dialog, so the same instance and its table can be refilled through
 * initCwxxData and shown again.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etp.gui.widget.JMNorTable;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JyxxDialog extends JCDialog {
	private static final long serialVersionUID = 4534170766961537161L;
	private DrxxDialog pane;
	private JMNorTable cwTable;

	public JyxxDialog(DrxxDialog pane) {
		super(pane, "错误信息");
		this.pane = pane;
		setMinimumSize(new Dimension(380, 245));
		((JComponent)getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		initTable();
		setLocationRelativeTo(getOwner());
		// Closing is routed through closeDialog, which hides rather than disposes the window.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});
	}

	private void initTable() {
		cwTable = new JMNorTable();
		String[] columnsName = new String[] { "员工类型id", "类型", "序号", "错误信息" };
		Class<?>[] columnsClass = new Class<?>[4];
		// Getter names are paired by position with the column headers above.
		String[] getMethodsName = new String[] { "getYglx", "getYglxmc", "getXh", "getCwxx" };
		cwTable.getTable().setRowHeight(30);
		cwTable.getTable().setRowSelectionAllowed(true);
		cwTable.setTableModel(columnsName, columnsClass, getMethodsName, null);
		// Pinning column 0 to zero width hides the type id while keeping it in the model for
		// lookups.
		cwTable.getTable().getColumnModel().getColumn(0).setMinWidth(0);
		cwTable.getTable().getColumnModel().getColumn(0).setMaxWidth(0);
		cwTable.getTable().getColumnModel().getColumn(1).setMinWidth(35);
		cwTable.getTable().getColumnModel().getColumn(1).setMaxWidth(35);
		cwTable.getTable().getColumnModel().getColumn(2).setMinWidth(60);
		cwTable.getTable().getColumnModel().getColumn(2).setMaxWidth(60);
		initTableAction();
		add(cwTable, BorderLayout.CENTER);
	}

	private void initTableAction() {
		cwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = cwTable.getTable().getSelectedRow();
				// A cleared selection reports row -1, so this guard avoids reading row data when
				// nothing is selected.
				if (row >= 0) {
					CwxxVO cwxx = (CwxxVO) cwTable.getModel().getSelectedRowData();
					pane.locateTableRow(cwxx.getYglx(), cwxx.getXh());
				}
			}
		});
	}

	public void initCwxxData(List<CwxxVO> cwxx) {
		cwTable.setPageData(cwxx);
	}
	
	/**
	 * Requires both the employee type and the sequence number to match, and stops after removing
	 * the first matching entry.
	 */
	public void deleteCwxxById(String yglx, int id){
		List<CwxxVO> cwxx = (List<CwxxVO>) cwTable.getData();
		for(int i=0; i< cwxx.size(); i++){
			if(cwxx.get(i).getYglx().equals(yglx) && cwxx.get(i).getXh() == id){
				cwTable.getModel().delRowData(cwxx.get(i));
				break ;
			}
		}
	}

	private void closeDialog() {
		this.setVisible(false);
	}
}
