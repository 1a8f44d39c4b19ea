/*
 * Shows import errors in a three-column table and lets the user jump to each faulty row: selecting
 * a table row passes that CwxxVO's yglx and xh to the owning YgxxDrDialog's locateTableRow. The
 * owner fills the table through initCwxxData and removes entries one by one through
 * deleteCwxxById. Closing the window only hides it.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.etp.gui.xxwh.CwxxVO;
import com.mitetia.etp.gui.widget.JMNorTable;

import craky.componentc.JCDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/***
 * 错误信息列表
 *
 */
public class JyxxDialog extends JCDialog
{
	private static final long serialVersionUID = 4534170766961537161L;

	private YgxxDrDialog pane;
	private JMNorTable cwTable;
	
	public JyxxDialog(YgxxDrDialog pane)
	{
		super(pane,"导入失败（请将所有数据修改正确后再次导入）");
		this.pane = pane;
		
		setMinimumSize(new Dimension(500,245));
		((JComponent)getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		
		initTable();
		setLocationRelativeTo(getOwner());
		// Default closing is disabled and the listener routes the close to closeDialog, which
		// hides the dialog instead of disposing it, so the same instance and its rows can be shown
		// again.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}
		});
	}
	
	private void initTable()
	{
		cwTable = new JMNorTable();
		String[] columnsName = {"员工类型","序号","错误信息"};
		Class[] columnsClass = new Class[3];
		String[] getMethodsName = {"getYglxmc","getXh","getCwxx"};
		
		cwTable.getTable().setRowHeight(30);
		cwTable.getTable().setRowSelectionAllowed(true);
		cwTable.setTableModel(columnsName,columnsClass,getMethodsName,null);
		// Equal minimum and maximum widths fix column 0 at 80 and column 1 at 50 pixels, leaving
		// the remaining width to the error text column.
		cwTable.getTable().getColumnModel().getColumn(0).setMinWidth(80);
		cwTable.getTable().getColumnModel().getColumn(0).setMaxWidth(80);
		cwTable.getTable().getColumnModel().getColumn(1).setMinWidth(50);
		cwTable.getTable().getColumnModel().getColumn(1).setMaxWidth(50);
		initTableAction();
		add(cwTable,BorderLayout.CENTER);
	}
	
	private void initTableAction()
	{
		cwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				int row = cwTable.getTable().getSelectedRow();
				// getSelectedRow returns -1 when the selection is cleared, so in that case nothing
				// is located.
				if(row >= 0)
				{
					CwxxVO cwxx = (CwxxVO)cwTable.getModel().getSelectedRowData();
					pane.locateTableRow(cwxx.getYglx(),cwxx.getXh());
				}
			}
			
		});
	}
	
	public void initCwxxData(List<CwxxVO> cwxx)
	{
		cwTable.setPageData(cwxx);
	}
	
	public void deleteCwxxById(String yglx,int id)
	{
		List<CwxxVO> cwxx = (List<CwxxVO>)cwTable.getData();
		for(int i=0;i<cwxx.size();i++)
		{
			// Matches on both employee type and sequence number. Only the first match is removed,
			// and no match leaves the table unchanged.
			if(cwxx.get(i).getYglx().equals(yglx) && cwxx.get(i).getXh() == id)
			{
				cwTable.getModel().delRowData(cwxx.get(i));
				break;
			}
		}
	}

	//关闭导入错误信息列表框
	private void closeDialog()
	{
		setVisible(false);
	}
}
