/*
 * Handles clicks on the toolbar's error-data, correct-data and employee-information buttons,
 * choosing the action by the button's label text. Every Button click first runs the cell control's
 * SaveEdit method, whatever the label. The two data buttons set the data type on the shared
 * WsCllBDPublicMethod, swap which toolbar controls are enabled, and reset the page bar to page 1
 * between setSjkzbj(0) and setSjkzbj(1). The employee button hands the work to a LoadingWorker,
 * which calls xxwhProcess by name.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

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
 * 错误数据、正确数据和员工信息按钮的事件响应
 * 
 */
public class WsCllToolCwxxMgr extends SelectionAdapter {

	private WsCllToolBar bar;

	public WsCllToolCwxxMgr(WsCllToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		// The class is compared exactly, so only plain Button sources are handled and any other
		// source is ignored.
		if (e.getSource().getClass() == Button.class) {
			Button but = (Button) e.getSource();
			bar.getPane().getCellPane().getWsmethod().doMethod("SaveEdit", new Variant[] {});
			WsCllBDPublicMethod method = bar.getPane().getCellPane().getWsmethod();
			if (but.getText().equals("显示错误数据")) {
				bar.getZjBut().setEnabled(false);
				bar.getCwxxBut().setEnabled(false);
				bar.getZqxxBut().setEnabled(true);
				bar.getDrMenu().setEnabled(false);
				// Data type 0 goes with the error-data view and 1 with the correct-data view.
				method.setDataType(0);
				int sheet = method.getCurSheet();
				// 设置屏蔽事件
				bar.getPane().getCellPane().getWsmethod().setSjkzbj(0);
				bar.getPane().getPageBar().setCurrentPage(1);
				// 取消屏蔽事件
				bar.getPane().getCellPane().getWsmethod().setSjkzbj(1);
				ArrayList list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(sheet);
				int startrow = 1;
				int endcol = 1;
				// Each non-empty region map overwrites startrow and endcol, so the last non-empty
				// map wins, and both stay 1 if the list is empty. If the last map has rowstart "5"
				// and colend "8", the cursor moves to row 5, column 9, just right of the region.
				// The values must be numeric strings or Integer.valueOf throws.
				for (int j = 0; j < list.size(); j++) {
					HashMap map = (HashMap) list.get(j);
					if (map.size() > 0) {
						startrow = Integer.valueOf((String) map.get("rowstart"));
						Integer.valueOf((String) map.get("colstart"));
						Integer.valueOf((String) map.get("rowend"));
						endcol = Integer.valueOf((String) map.get("colend"));
					}
				}
				bar.getPane().getCellPane().getWsmethod().moveToCurSheetCell(startrow, endcol + 1);
			} else if (but.getText().equals("显示正确数据")) {
				bar.getZjBut().setEnabled(true);// 添加行可用
				bar.getDrMenu().setEnabled(true);// 导入菜单可用
				bar.getCwxxBut().setEnabled(true);
				bar.getZqxxBut().setEnabled(false);
				method.setDataType(1);
				method.getCurSheet();
				// 设置屏蔽事件
				bar.getPane().getCellPane().getWsmethod().setSjkzbj(0);
				bar.getPane().getPageBar().setCurrentPage(1);
				// 取消屏蔽事件
				bar.getPane().getCellPane().getWsmethod().setSjkzbj(1);
			} else if (but.getText().equals("员工信息维护")) {
				// The string must match the method name xxwhProcess below, since the worker is
				// given only this object and that name.
				LoadingWorker loading = new LoadingWorker(this.bar.getPane().getWsframe(), this, "xxwhProcess");
				loading.setProcessInfo("正在加载员工信息，请稍候...");
				loading.execute();
			} else if (but.getText().equals("修改收入所属期")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
					}
				});
			}
		}
	}

	/**
	 * Opens the employee-information frame with the window frame as owner; no reference to it is
	 * kept.
	 */
	public void xxwhProcess() {
		@SuppressWarnings("unused")
		XxwhFrame saImport = new XxwhFrame(this.bar.getPane().getWsframe());
	}
}
