/*
 * Handles clicks from the toolbar's menu items and buttons, telling them apart by exact source
 * class and then by label text. For a menu item it first asks the cell pane's method object to run
 * SaveEdit. The help button launches the file at EtpConst.PATH_GSBZ through the Windows command
 * shell and reports a launch failure in a message box.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.common.EtpConst;

import java.io.IOException;

import javax.swing.SwingUtilities;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class WsCllToolPageMgr extends SelectionAdapter {

	private WsCllToolBar bar;

	public WsCllToolPageMgr(WsCllToolBar Bar) {
		this.bar = Bar;
	}

	/**
	 * 提供按钮点击状态时动作的响应
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().getClass() == MenuItem.class) {
			MenuItem but = (MenuItem) e.getSource();
			// SaveEdit runs for every menu item, before its label is examined.
			bar.getPane().getCellPane().getWsmethod().doMethod("SaveEdit",new Variant[0]);
			WsCllBDPublicMethod method = bar.getPane().getCellPane()
					.getWsmethod();
			Shell shell = bar.getPane().getCellPane().getShell();
			int totalsheet = method.GetTotalSheets() - 1;
			if (but.getText().equals("导出错误数据")) {
			} else if (but.getText().equals("导出正确数据")) {
			}
		}
		if (e.getSource().getClass() == Button.class) {
			Button but = (Button) e.getSource();
			final Shell shell = bar.getPane().getCellPane().getShell();
			if (but.getText().equals("帮助")) {
				try {
					// The path is wrapped in quotes so that cmd /c treats a path containing spaces
					// as one argument.
					Runtime.getRuntime().exec(
							"cmd /c \"" + EtpConst.PATH_GSBZ + "\"");
				} catch (IOException e1) {
					MessageBox messageBox = new MessageBox(shell,
							64);
					messageBox.setText("提示");
					// String concatenation shows the exception's toString, which holds its class
					// and message.
					messageBox.setMessage("" + e1);
					messageBox.open();
				}
			} else if (but.getText().equals("设置")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
					}
				});
			} else if (but.getText().equals("查找")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
					}
				});
			}
		}
	}

}
