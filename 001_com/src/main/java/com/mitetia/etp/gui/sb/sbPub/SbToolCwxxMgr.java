/*
 * Reacts to toolbar button clicks by comparing the button's text. Two labels switch the cell pane
 * between data types 0 and 1, change which toolbar buttons are enabled and reload page 1. 员工信息维护
 * opens XxwhFrame through a LoadingWorker that shows a wait message.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.xxwh.XxwhFrame;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Button;

/**
 * 报表处理事件
 */
public class SbToolCwxxMgr extends SelectionAdapter {

	private SbToolBar bar;

	public SbToolCwxxMgr(SbToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		// Exact class test, so only plain Button sources reach the branches, not subclasses or
		// menu items.
		if (e.getSource().getClass() == Button.class) {
			Button but = (Button) e.getSource();
			// SaveEdit runs on the cell pane for every button, before its label is checked.
			bar.getPane().getCellPane().getMethod().doMethod("SaveEdit", new Variant[0]);
			BDPublicMethod method = bar.getPane().getCellPane().getMethod();
			if (but.getText().equals("显示错误数据")) {
				bar.getZjBut().setEnabled(false);
				bar.getCwxxBut().setEnabled(false);
				bar.getZqxxBut().setEnabled(true);
				bar.getDrMenu().setEnabled(false);
				method.setDataType(0);
				// The page change runs with setSjkzbj at 0, and the value is set back to 1 right
				// after it.
				int sheet = method.getCurSheet();
				bar.getPane().getCellPane().getMethod().setSjkzbj(0);
				bar.getPane().getPageBar().setCurrentPage(1);
				bar.getPane().getCellPane().getMethod().setSjkzbj(1);
				ArrayList list = bar.getPane().getCellPane().getMethod()
						.getSheetHdh(sheet);
				int colend = 1;
				int rowstart = 1;
				// Keeps rowstart and colend from the last non-empty map: maps {rowstart "3",
				// colend "5"} then an empty one move to cell (3, 6), and with no non-empty map the
				// move goes to (1, 2); non-numeric values make Integer.valueOf throw.
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						rowstart = Integer.valueOf((String) map
								.get("rowstart"));
						Integer.valueOf((String) map.get("colstart"));
						Integer.valueOf((String) map.get("rowend"));
						colend = Integer.valueOf((String) map.get("colend"));
					}
				}
				bar.getPane().getCellPane().getMethod()
						.moveToCurSheetCell(rowstart, colend + 1);
				return;
			} else if (but.getText().equals("显示正确数据")) {
				bar.getZjBut().setEnabled(true);
				bar.getDrMenu().setEnabled(true);
				bar.getCwxxBut().setEnabled(true);
				bar.getZqxxBut().setEnabled(false);
				method.setDataType(1);
				method.getCurSheet();
				bar.getPane().getCellPane().getMethod().setSjkzbj(0);
				bar.getPane().getPageBar().setCurrentPage(1);
				bar.getPane().getCellPane().getMethod().setSjkzbj(1);
			} else if (but.getText().equals("员工信息维护")) {
				// The string "xxwhProcess" matches the method below; keep the two in step when
				// renaming.
				LoadingWorker loading = new LoadingWorker(bar.getPane()
						.getSbframe(), this, "xxwhProcess");
				loading.setProcessInfo("正在加载员工信息，请稍候...");
				loading.execute();
			} else if (but.getText().equals("修改收入所属期")) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		}
	}

	public void xxwhProcess() {
		new XxwhFrame(this.bar.getPane().getSbframe());
	}
}
