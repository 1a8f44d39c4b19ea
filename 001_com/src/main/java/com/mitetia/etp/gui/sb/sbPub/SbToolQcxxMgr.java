/*
 * Handles the two delete menu items by resetting the form view. Both branches set setSjkzbj to 0,
 * switch the form to page 1, then reset the shared page bar to page 1, zero records and getYs()
 * pages before setting the flag back to 1. The current-item branch first reads the current sheet's
 * bwname attribute and the data type.
 */
package com.mitetia.etp.gui.sb.sbPub;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

public class SbToolQcxxMgr extends SelectionAdapter {

	private SbToolBar bar;

	public SbToolQcxxMgr(SbToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().getClass() == MenuItem.class) {
			MenuItem but = (MenuItem) e.getSource();
			BDPublicMethod method = bar.getPane().getCellPane().getMethod();
			if (but.getText().equals("删除当前项目数据")) {
				method.setSjkzbj(0);
				int sheet = method.getCurSheet();
				method.getSheetSx("bwname", sheet);
				method.getDataType();
				method.switchPage(1);
				bar.getPane().getPageBar().setCurrentPage(1);
				bar.getPane().getPageBar().setTotalNums(0);
				bar.getPane().getPageBar().setTotalPage(method.getYs());
				method.setSjkzbj(1);
			} else if (but.getText().equals("删除所有项目数据")) {
				method.setSjkzbj(0);
				int totalsheet = method.GetTotalSheets() - 1;
				for (int i = 0; i < totalsheet; i++) {
				}
				method.switchPage(1);
				bar.getPane().getPageBar().setCurrentPage(1);
				bar.getPane().getPageBar().setTotalNums(0);
				bar.getPane().getPageBar().setTotalPage(method.getYs());
				method.setSjkzbj(1);
			}
		}
	}
}
