/*
 * Reacts to menu item selections from the declaration toolbar. Before anything else it asks the
 * cell control to commit the cell being edited through the SaveEdit call with no arguments. It
 * then takes the cell pane's method object and reads the total sheet count less one before
 * checking the item's text.
 */
package com.mitetia.etp.gui.sb.sbPub;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MenuItem;

public class SbToolPageMgr extends SelectionAdapter {

	private SbToolBar bar;

	public SbToolPageMgr(SbToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().getClass() == MenuItem.class) {
			MenuItem but = (MenuItem) e.getSource();
			//先保存当前编辑
			bar.getPane().getCellPane().getMethod().doMethod("SaveEdit", new Variant[0]);
			BDPublicMethod method = bar.getPane().getCellPane().getMethod();
			bar.getPane().getCellPane().getShell();
			int totalsheet = method.GetTotalSheets() - 1;
			if (but.getText().equals("导出错误数据")) {
				boolean b = false;
				for (int i = 0; i < 13; i++) {
				}
			}else if(but.getText().equals("导出正确数据")){
				boolean b = false;
				for (int i = 0; i < 13; i++) {
				}
			}
		}
	}
}
