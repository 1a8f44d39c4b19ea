/*
 * Handles the import menu items, choosing the action by the item's label text. The template
 * download, Excel import and dat import each ask for a path with an SWT FileDialog and store it in
 * fileName. A LoadingWorker then calls xzmbProcess, drxlsProcess or drDatProcess by name, and
 * those methods read fileName later, so the field carries the chosen path from the click to the
 * worker. The dat import starts its worker only after a Yes/No confirmation.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.LoadingWorker;

import java.awt.CardLayout;
import java.util.Calendar;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * 导入信息事件响应
 */
public class WsCllToolDrxxMgr extends SelectionAdapter {

	private final Logger log = Logger.getLogger(WsCllToolDrxxMgr.class);

	private WsCllToolBar bar;
	/**
	 * Holds the path returned by the most recent dialog, or null if that dialog was cancelled;
	 * each dialog overwrites it.
	 */
	private String fileName;

	public WsCllToolDrxxMgr(WsCllToolBar bar) {
		this.bar = bar;
	}

	public void widgetSelected(SelectionEvent e) {
		// 处理导入信息事件
		if (e.getSource().getClass() == MenuItem.class) {
			MenuItem but = (MenuItem) e.getSource();
			if (but.getText().equals("下载excel模板")) {
				// 下载excel模板
				FileDialog dialog = new FileDialog(this.bar.getPane().getCellPane().getShell(), SWT.SAVE);
				// Looks up the form record by the function code from WsCllFrame.getGnbm() to get
				// the form name for the default file name and dialog title.
				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(WsCllFrame.getGnbm());
				dzbdGl = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				String bdmc = dzbdGl.getDzbdmc();
				dialog.setFilterExtensions(new String[] { "*.xls" });
				// The default name is the form name, "模版", the current date formatted by DateUtil,
				// and ".xls". String.valueOf turns a null form name into the text "null" instead
				// of throwing.
				dialog.setFileName(new StringBuilder(String.valueOf(bdmc)).append("模版").append(DateUtil.format(Calendar.getInstance().getTime()))
						.append(".xls").toString());
				dialog.setText(new StringBuilder("下载").append(bdmc).append("申报模板").toString());
				this.fileName = dialog.open();
				// FileDialog.open returns null on cancel, so no worker starts then.
				if (this.fileName != null) {
					new LoadingWorker(this.bar.getPane().getWsframe(), this, "xzmbProcess").execute();
				}
			} else if (but.getText().equals("导入excel数据")) {
				// 导入excel数据
				FileDialog dialog = new FileDialog(this.bar.getPane().getCellPane().getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.xls" });
				this.fileName = dialog.open();
				if (this.fileName != null) {
					new LoadingWorker(this.bar.getPane().getWsframe(), this, "drxlsProcess").execute();
				}
			} else if (but.getText().equals("导入员工信息")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
					}
				});
			} else if (but.getText().equals("导入往期数据")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
					}
				});
			} else if (but.getText().equals("导入dat文件")) {
				FileDialog dialog = new FileDialog(this.bar.getPane().getCellPane().getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.dat" });
				this.fileName = dialog.open();
				if (this.fileName != null) {
					Shell shell = this.bar.getPane().getCellPane().getShell();
					// Only a Yes answer starts the worker; No or closing the box leaves everything
					// unchanged.
					MessageBox messageBox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
					messageBox.setText("提示");
					messageBox.setMessage("导入dat文件会清除已录入的数据，确认继续操作吗？");
					int rc = messageBox.open();
					if (rc == SWT.YES) {
						new LoadingWorker(this.bar.getPane().getWsframe(), this, "drDatProcess").execute();
					}
				}
			}
		}
	}

	/**
	 * Fetches the template bytes by the same function code used for the dialog name and writes
	 * them to the path chosen in the dialog.
	 */
	public void xzmbProcess() {
		DzbdGl dzbd = new DzbdGl();
		dzbd.setGlbm(WsCllFrame.getGnbm());
		dzbd = SpringBeanManager.dzbdGlService.queryExcelmbBybm(dzbd);
		FileUtil.byteToFile(dzbd.getExcelmb(), this.fileName);
	}

	/**
	 * Loads the Excel file chosen in the dialog into the form, on the SWT display thread.
	 */
	public void drxlsProcess() {
		// syncExec blocks the worker thread until the SWT display thread has run the import,
		// because SWT widgets may only be used on that thread.
		this.bar.getDisplayThread().getDisplay().syncExec(new Runnable() {
			public void run() {
				bar.getPane().getCellPane().getWsmethod().ImportExcel(fileName);
			}
		});
	}

	/**
	 * Switches the Swing CardLayout's centre pane to the second pane and sets the flow bar to step
	 * 2. It presses the up button only when the top pane is hidden.
	 */
	public void showSecondPane() {
		final CardLayout cardLayout = this.bar.getPane().getWsframe().getCardLayout();
		cardLayout.show(this.bar.getPane().getWsframe().getCenterPane(), this.bar.getPane().getWsframe().getSecondPane().getName());
		this.bar.getPane().getWsframe().getFlowpane().setFlowStep(2);
		if (!this.bar.getPane().getWsframe().getTopPane().isVisible()) {
			this.bar.getPane().getUpBut().doClick();
		}
	}

}
