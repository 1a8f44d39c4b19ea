/*
 * Reacts to the SfzhPane menu buttons and its refresh button. When a toggle button becomes
 * selected, its action command picks one of three cards in the pane's card layout. The handler
 * then reloads that card's paging table, selects its first row and resets the shared selected-row
 * index to 0. The refresh command passes this manager and the name "refresh" to a LoadingWorker.
 * refresh syncs all data through the pane's timer and then reloads the visible table.
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;
import craky.componentc.JCTable;
import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class SfzhMgr implements ItemListener, ActionListener{
	
	private SfzhPane pane;
	
	public SfzhMgr(SfzhPane pane) {
		super();
		this.pane = pane;
	}
	
	/**
	 * The command is split on '-': "ETP_SFZH_ZSDLFS-02" gives cmd[0] "ETP_SFZH_ZSDLFS" and cmd[1]
	 * "02". Deselection events are ignored, so only the newly selected button acts.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			String[] cmd = ((JCToggleButton) e.getSource()).getActionCommand().split("-");
			if(cmd[0].equals("ETP_SFZH_CWXXHXXBS")) {
				JCTable jt=pane.getCwxxPanel().getPagingTable().getTable();
				// The sorter exists only while setPageData runs and is removed afterwards, so the
				// table ends up with no row sorter.
				jt.setRowSorter(new TableRowSorter<TableModel>(jt.getModel()));//标记手动排序
				pane.getCardlayout().show(pane.getContentPane(), pane.getCwxxPane().getName());
				//进行分页刷新功能
				pane.getCwxxPanel().getPagingTable().setPageData(pane.getCwxxPanel().getPageTableData());
				jt.setRowSorter(null);
				// Row 0 is selected only when the page has rows, since setRowSelectionInterval
				// throws on an out-of-range index.
				if(pane.getCwxxPanel().getPagingTable().getTable().getRowCount()>0)
					pane.getCwxxPanel().getPagingTable().getTable().setRowSelectionInterval(0, 0);
				// Resets the index that SfzhPane.updateZsdlPanelZt uses to restore the selection
				// after a refresh, so it matches the row just selected.
				SfzhPane.sfzhpane.setPaneSelectRowIndex(0);
			} else if(cmd[0].equals("ETP_SFZH_ZSDLFS")){
				JCTable jt=pane.getZsdlPanel().getPagingTable().getTable();
				jt.setRowSorter(new TableRowSorter<TableModel>(jt.getModel()));//标记手动排序
				pane.getCardlayout().show(pane.getContentPane(), pane.getZsdlPane().getName());
				// The ZSDLFS commands set in SfzhPane.initWestPane each carry a '-' suffix, which
				// cmd[1] depends on; the suffix becomes the panel's type.
				pane.getZsdlPanel().setMbtype(cmd[1]);
				//进行分页刷新功能
				pane.getZsdlPanel().getPagingTable().setPageData(pane.getZsdlPanel().getPageTableData());
				jt.setRowSorter(null);
				if(pane.getZsdlPanel().getPagingTable().getTable().getRowCount()>0)
					pane.getZsdlPanel().getPagingTable().getTable().setRowSelectionInterval(0, 0);
				SfzhPane.sfzhpane.setPaneSelectRowIndex(0);
			} else if(cmd[0].equals("ETP_SFZH_JZYXM")) {
				JCTable jt=pane.getLyxmPanel().getPagingTable().getTable();
				jt.setRowSorter(new TableRowSorter<TableModel>(jt.getModel()));//标记手动排序
				pane.getCardlayout().show(pane.getContentPane(), pane.getLyxmPane().getName());
				//进行分页刷新功能
				pane.getLyxmPanel().getPagingTable().setPageData(pane.getLyxmPanel().getPageTableData());
				jt.setRowSorter(null);
				if(pane.getLyxmPanel().getPagingTable().getTable().getRowCount()>0)
					pane.getLyxmPanel().getPagingTable().getTable().setRowSelectionInterval(0, 0);
				SfzhPane.sfzhpane.setPaneSelectRowIndex(0);
			}
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("SFZH_REFRESH")) {
			new LoadingWorker(pane.getEtpApp().getMainFrame(), this, "refresh").execute();
		}
	}


	/**
	 * Returns null on success. Any exception from the sync or the table reload is printed and
	 * turned into an error message box, which is returned instead.
	 */
	public JCMessageBox refresh() {
		JCMessageBox box = null;
		try {
			SfzhSyncTimer timer = SfzhPane.sfzhpane.getTimer();
			timer.doAllSync();
			SfzhPane.sfzhpane.updateZsdlPanelZt();
		} catch (Exception e) {
			e.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(EtpApp.etpApp.getMainFrame(), "更新失败", "更新出错,请稍后重试!");
		}
		return box;
	}
}
