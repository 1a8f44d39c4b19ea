/*
 * Adds or deletes a row in the current sheet for the 增加行 and 删除行 buttons, using the column and row
 * strings held by the cell pane's BDPublicMethod.
 */
package com.mitetia.etp.gui.sb.sbPub;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * 增加行、删除行的事件
 */
public class SbToolManiMgr extends SelectionAdapter {

	private SbToolBar bar;

	public SbToolManiMgr(SbToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().getClass() == Button.class) {
			Button but = (Button) e.getSource();
			BDPublicMethod method = bar.getPane().getCellPane().getMethod();
			if (but.getText().equals("增加行")) {
				// Skips when the column is null or empty: for null, "".equals is false and the
				// null test stops it; column and row are parsed with Integer.valueOf and passed as
				// column, row, then sheet.
				if (!"".equals(method.getCol()) && method.getCol() != null) {
					method.addRow(Integer.valueOf(method.getCol()), Integer
							.valueOf(method.getRow()), method.getCurSheet());
				}
			} else if (but.getText().equals("删除行")) {
				if (!"".equals(method.getCol()) && method.getCol() != null) {
					method.delRow(Integer.valueOf(method.getCol()), Integer
							.valueOf(method.getRow()), method.getCurSheet());
				}
			}
			
		}
	}
}
