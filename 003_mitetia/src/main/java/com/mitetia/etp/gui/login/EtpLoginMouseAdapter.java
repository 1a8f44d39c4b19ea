/*
 * Mouse listener that builds a new DzswjDialog on every click from the application, window,
 * winName and url it was constructed with.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.setting.DzswjDialog;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class EtpLoginMouseAdapter extends MouseAdapter {
	private EtpApp etpApp;
	private Window window;
	private String winName;
	private String url;

	EtpLoginMouseAdapter(EtpApp etpApp, Window window, String winName,
			String url) {
		this.etpApp = etpApp;
		this.window = window;
		this.winName = winName;
		this.url = url;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		new DzswjDialog(etpApp, window, winName, url, true);
	}
}
