/*
 * A double-click over a selected notice row passes that row's Dbtztx to pane.showPane with 0.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TzggTableMouseAdapter extends MouseAdapter{
	 final DbtxPane pane;
	
	public TzggTableMouseAdapter(DbtxPane pane){
		this.pane = pane;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if(e.getClickCount() == 2 && pane.getTzggTable().getTable().getSelectedRow() != -1){
			Dbtztx vo = (Dbtztx)pane.getTzggTable().getModel().getSelectedRowData();
			pane.showPane(0, vo);
		}
	}
	
}
