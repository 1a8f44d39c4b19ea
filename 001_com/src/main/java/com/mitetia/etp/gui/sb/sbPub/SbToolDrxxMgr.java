/*
 * Handles the import menu items by their text. 下载excel模板 asks for a save path and writes the
 * template bytes stored for the current SbFrame.getGnbm() value. 導入 is not used; 导入excel数据 asks
 * for an .xls file and imports it through ImportCwbbExcel. The dialog step sets fileName just
 * before calling xzmbProcess or drxlsProcess, so those methods read the latest choice.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.SpringBeanManager;

import java.awt.CardLayout;
import java.util.Calendar;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * 导入事件
 */
public class SbToolDrxxMgr extends SelectionAdapter {
	private final Logger log = Logger.getLogger(SbToolDrxxMgr.class);

	private SbToolBar bar;

	/**
	 * Path from the most recent file dialog; null after a cancelled dialog.
	 */
	private String fileName;

	public SbToolDrxxMgr(SbToolBar bar) {
		this.bar = bar;

	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().getClass() == MenuItem.class) {
			org.eclipse.swt.widgets.MenuItem but = (org.eclipse.swt.widgets.MenuItem) e
					.getSource();
			if (but.getText().equals("下载excel模板")) {
				FileDialog dialog = new FileDialog(bar.getPane()
						.getCellPane().getShell(), SWT.SAVE);
				DzbdGl dzbdGl=new DzbdGl();
				// The default name joins the stored dzbdmc, 模版, today's date as DateUtil formats
				// it, and .xls: dzbdmc X and date D give X模版D.xls.
				dzbdGl.setGlbm(SbFrame.getGnbm());
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				String bdmc=db.getDzbdmc();
				dialog.setFilterExtensions(new String[] { "*.xls" });
				dialog.setFileName(bdmc + "模版" + DateUtil.format(Calendar.getInstance().getTime())
						+ ".xls");
				dialog.setText("下载" + bdmc + "申报模板");
				fileName = dialog.open();
				// open returns null when the dialog is cancelled, so nothing is written.
				if (fileName != null) {
					this.xzmbProcess();
				}
				
			} else if (but.getText().equals("导入excel数据")) {
				FileDialog dialog = new FileDialog(bar.getPane()
						.getCellPane().getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.xls" });
				fileName = dialog.open();
				if (fileName != null && !"".equals(fileName)) {
					this.drxlsProcess();
				}
			}

		}
	}

	public void drxlsProcess() {
		final String dzbdbm = CellEvent.getDzbdbm();
		final BDPublicMethod method = bar.getPane().getCellPane().getMethod();
		final Shell shell = bar.getPane().getCellPane().getShell();
		// Only a trimmed code found by contains in this comma-joined list starts an import; any
		// other code returns with no import and no message.
		if ("BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036"
				.contains(dzbdbm.trim())){
			// Queued on the SWT display thread because it builds a MessageBox; drxlsProcess
			// returns before the import runs, and the box shows whatever text ImportCwbbExcel
			// returns.
			bar.getDisplayThread().getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					String message = method.ImportCwbbExcel(fileName,
							dzbdbm.trim());
					MessageBox messageBox = new MessageBox(shell, SWT.YES);
					messageBox.setText("提示");
					messageBox.setMessage(message);
					messageBox.open();
				}
			});
		}
	}
	
	public void xzmbProcess(){
		DzbdGl dzbd=new DzbdGl();
		dzbd.setGlbm(SbFrame.getGnbm());
		// A second query on the same glbm fetches the template bytes, which FileUtil writes to the
		// chosen path.
		dzbd=SpringBeanManager.dzbdGlService.queryExcelmbBybm(dzbd);
		FileUtil.byteToFile(dzbd.getExcelmb(), fileName);
	}
	
	/**
	 * 显示，数据录入界面
	 */
	public void showSecondPane() {
		CardLayout cardLayout = bar.getPane().getSbframe().getCardLayout();
		cardLayout.show(bar.getPane().getSbframe().getCenterPane(), bar.getPane().getSbframe().getSecondPane().getName());
		bar.getPane().getSbframe().getFlowpane().setFlowStep(2);
		// Clicks the pane's up button only when the frame's top pane is hidden.
		if(!bar.getPane().getSbframe().getTopPane().isVisible()){
			bar.getPane().getUpBut().doClick();
		}
	}

}
