/*
 * Responds to menu items being selected by loading the matching business items into the pane's
 * table. Only action commands of the form SSSXBL_LB-code are handled, and the code after the dash
 * is the category passed to the service query.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.SpringBeanManager;

import craky.componentc.JCTable;
import craky.componentc.JCToggleButton;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.table.TableRowSorter;

public class SssxblMgr implements ItemListener{
	
	private SssxblPane pane;
	
	public SssxblMgr(SssxblPane pane){
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED){
			String[] cmd = ((JCToggleButton)e.getSource()).getActionCommand().split("-");
			if(cmd[0].equals("SSSXBL_LB")){
				JCTable jt = pane.getTable().getTable();
				// A fresh row sorter is set over the model while the page data is replaced, then
				// removed so the table keeps no sorting afterwards.
				pane.getTable().getTable().setRowSorter(new TableRowSorter<>(jt.getModel()));
				List<NsrzhYwgnmkdy> data = SpringBeanManager.sssxblService.queryNsrzhYwgnmkdyByFlbm(cmd[1]);
				pane.getTable().setPageData(data);
				pane.getTable().getTable().setRowSorter(null);
				pane.getTable().refreshTable();
			}
		}
	}
}
