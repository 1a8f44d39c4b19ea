/*
 * Action listener tied at construction to a QyxxPane; on each event it reads the event's action
 * command.
 */
package com.mitetia.etp.gui.qyxx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QyxxMgr implements ActionListener {
	private QyxxPane pane;
	public QyxxMgr(QyxxPane pane){
		this.pane=pane;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		e.getActionCommand();
	}

}
