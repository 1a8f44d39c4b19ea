/*
 * A modal dialog lists the taxpayer records stored in TddjUtil and lets the user pick one with a
 * single click. A pick closes the dialog and calls the owning TdxmdjFrame's initTableData with the
 * record's nsrsbh and djxh and the owner's tdsybh. That starts a new land query for the chosen
 * registration.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCTableHeader;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectNsrFrame extends JCDialog{
	private static final long serialVersionUID = 4168093321695550119L;
	private TdxmdjFrame tdFrame;
	public SelectNsrFrame(TdxmdjFrame tf){
		// Application-modal, so the owner cannot be used while a taxpayer is being chosen.
		super(tf, Dialog.ModalityType.APPLICATION_MODAL);
		this.tdFrame= tf;
		this.setTitle("请确定是否为同一主体（单击选择）");
		this.setMinimumSize(new Dimension(1100, 400));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new BorderLayout());
		JPanel mainPanel = (JPanel) this.getContentPane();
		mainPanel.setBorder(new EmptyBorder(0, 2, 2, 2));
		// Closing through the window button only disposes this dialog, so nothing is passed back
		// to tdFrame.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		initUI();
		setVisible(true);
	}
	private void initUI() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		final JMNorTable table = new JMNorTable();
		((JCTableHeader) table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);
		table.getTable().setCursor(new Cursor(Cursor.HAND_CURSOR));
		String[] columns_name = { "序号", "纳税人识别号", "纳税人名称 ", "主管税务机关 ",
				"主管税务所（科、分局） ", "纳税人状态 ", "课征主体登记类型","登记序号" };
		// Renderers match columns_name and getMethodsName by index. The first column uses
		// NumberRenderer for the sequence number, which is why its getter name is empty.
		Class[] columnsClass = { NumberRenderer.class, RowRenderer.class, RowRenderer.class, RowCenterRenderer.class,
								 RowCenterRenderer.class, RowRenderer.class, RowRenderer.class,RowRenderer.class};
		String[] getMethodsName = { "", "getNsrsbh", "getNsrmc", "getZgswjmc",
				"getZgswskfjmc", "getNsrztmc", "getKzztdjlxmc" ,"getDjxh"}; 
		List<Nsrxx> lst=getData();
		table.setTableModel(columns_name, columnsClass, getMethodsName,lst);
		// The last column, djxh, has width 0, so it is hidden but its value stays on each row
		// object.
		int[] columnsWidth = new int[] { 50, 180, 200, 220, 220, 100, 100, 0 };
		int[] columnWidthModel = new int[] { 1, 0, 0, 0, 1, 1, 1, 1 };
		table.setColumnsWidthData(columnsWidth, columnWidthModel);
		
		table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Selection events also fire when no row is selected, and getSelectedRow then
				// returns -1.
				if(table.getTable().getSelectedRow()!=-1){
					Nsrxx vo = (Nsrxx)table.getModel().getSelectedRowData();
					// The dialog is disposed before the callback, because initTableData may open
					// message boxes or another SelectNsrFrame.
					dispose();
					tdFrame.initTableData(vo.getNsrsbh(), tdFrame.tdsybh, vo.getDjxh());
				}
			}
		});
		
		centerPane.add(table);
		this.add(centerPane, BorderLayout.CENTER);
	}
	
	
	
	/**
	 * Reads the list that TdxmdjFrame stores in TddjUtil just before it creates this dialog.
	 */
	private List<Nsrxx> getData() {
		return TddjUtil.getNsrxxList();
	}
	
	
}
