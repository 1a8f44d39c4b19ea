/*
 * Creates a LoadingWorker for the renderer's frame, naming the dqdehdehdProcess operation, sets
 * its please-wait message and executes it when clicked. The new worker is stored in
 * render.ckloading, replacing any earlier one.
 */
package com.mitetia.etp.gui.sssxbl;

import com.mitetia.etp.gui.widget.LoadingWorker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 打开文书申请界面的ActionListener（dqdehdehdProcess）
 */
class DqdehdehdAction implements ActionListener {
	final SssxblCellRender render;

	DqdehdehdAction(SssxblCellRender render) {
		this.render = render;
	}

	public void actionPerformed(ActionEvent e) {
		render.ckloading = new LoadingWorker(render.frame,render,"dqdehdehdProcess");
		render.ckloading.setProcessInfo("正在打开文书申请界面，请稍候...");
		render.ckloading.execute();
	}

	
}
