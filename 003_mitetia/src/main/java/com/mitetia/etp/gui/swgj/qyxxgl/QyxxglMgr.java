/*
 * Handles the QyxxglPanel's actions and combo-box selections. A "show_X" command switches the card
 * layout to X. For four groups of cards, the first show starts a LoadingWorker with this manager
 * and the name loadingProcess, and loadingProcess loads the data, sets a flag and shows the card.
 * Later shows of those cards switch straight away. "change_" and "CXTBHB_X" commands go to
 * SwgjPanel and to the sfzeyhqk panel. A selection event syncs two combo boxes and queries wfqk by
 * the selected map's key.
 */
package com.mitetia.etp.gui.swgj.qyxxgl;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.swgj.SwgjPanel;
import com.mitetia.etp.gui.widget.LoadingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class QyxxglMgr implements ActionListener,ItemListener {

	private static Logger logger = Logger.getLogger(QyxxglMgr.class);
	

	private QyxxglPanel qyxxglPanel;


	/**
	 * Shared by the sfjnqk and sfzeyhxsqkdb cards, so showing either one first loads the data for
	 * both.
	 */
	private boolean sfzeyhxsqkdbLoaded;
	
	private boolean wqjqkLoaded;

	private boolean ysbwsbLoaded;

	private boolean wfqkLoaded;
	
	/**
	 * The card name from the latest show command. loadingProcess takes no argument and reads this
	 * instead.
	 */
	private String command;
	public LoadingWorker loading;

	public QyxxglMgr(QyxxglPanel QyxxglPanel){
		this.qyxxglPanel = QyxxglPanel;
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		String commandStr = e.getActionCommand();
		// For example, "show_wqjqk" gives ["show","wqjqk"]. A command without "_" is ignored.
		String[] commandArr = commandStr.split("_");
		if(commandArr.length>1){
			if("show".equals(commandArr[0])){
				command = commandArr[1];

				// 未加载过的页面先在后台查询数据
				if((("sfjnqk".equals(commandArr[1]) || "sfzeyhxsqkdb".equals(commandArr[1])) && !sfzeyhxsqkdbLoaded) || ("wqjqk".equals(commandArr[1]) && !wqjqkLoaded)
						|| ("ysbwsb".equals(commandArr[1]) && !ysbwsbLoaded) || ("wfqk".equals(commandArr[1]) && !wfqkLoaded)) {
					loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this, "loadingProcess");
					loading.setProcessInfo("正在查询详细信息，请稍候...");
					loading.execute();
				} else {
					// Cards already loaded, or not in the four groups, are shown without a worker.
					qyxxglPanel.cardLayout.show(qyxxglPanel, commandArr[1]);
				}
			}else if("change".equals(commandArr[0])){
				SwgjPanel.SwgjPanel.ClickByAction("MKLX_BUTTON|5");
			}else if("CXTBHB".equals(commandArr[0])){
				qyxxglPanel.getSfzeyhqkPanel().refreshData(commandArr[1]);
			}
		}
	}
	
	/**
	 * Each flag is set only after its load returns, so a load that throws stays unloaded and is
	 * retried on the next show.
	 */
	public void loadingProcess() {
		if("sfjnqk".equals(command) || "sfzeyhxsqkdb".equals(command)) {
			qyxxglPanel.getSfzeyhqkPanel().refreshData();
			sfzeyhxsqkdbLoaded = true;
		}else if("wqjqk".equals(command)) {
			qyxxglPanel.getWqjSfSbPanel().initUI();
			wqjqkLoaded = true;
		}else if("ysbwsb".equals(command)) {
			qyxxglPanel.getYsbwsbPanel().initUI();
			ysbwsbLoaded = true;
		}else if("wfqk".equals(command)) {
			qyxxglPanel.getWfqkPanel().initUI();
			wfqkLoaded = true;
		}
		// The card is shown even when command matched none of the branches above.
		qyxxglPanel.cardLayout.show(qyxxglPanel, command);
	}

	/**
	 * Alternates between selection events: a SELECTED event is handled only while this is true,
	 * and the next SELECTED event only sets it back.
	 */
	private boolean cxWfqk = true;
	@Override
	public void itemStateChanged(ItemEvent e) {
		if(ItemEvent.SELECTED == e.getStateChange()) {
			if(cxWfqk) {
				cxWfqk = false;
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) e.getItem();
				Set<String> keySet = map.keySet();
				Iterator<String> iterator = keySet.iterator();
				String id=null;
				while (iterator.hasNext()) {
					id = iterator.next();
					qyxxglPanel.fwlbCbox.setSelectedItem(e.getItem());
					qyxxglPanel.fwlbCbox.repaint();
					qyxxglPanel.fwlbCbox2.setSelectedItem(e.getItem());
					qyxxglPanel.fwlbCbox2.repaint();
				}
				// The query runs with the chosen key, and then the panel redraws the wfqk data.
				qyxxglPanel.getWfqkPanel().gueryWfqk(id);
				qyxxglPanel.refreshWfqkData();
			} else {
				cxWfqk = true;
			}
		}
	}

}
