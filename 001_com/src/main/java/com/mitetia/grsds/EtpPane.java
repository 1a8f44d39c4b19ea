/*
 * Base pane that keeps the app and manager for subclasses and names itself etpPane.
 */
package com.mitetia.grsds;

import com.mitetia.etp.gui.EmptyComponent;

public class EtpPane extends EmptyComponent {
	private static final long serialVersionUID = 4659142438655902812L;
	protected GrsdsAPP etpApp;
	protected EtpMgr mgr;

	public EtpPane(GrsdsAPP etpApp, EtpMgr mgr) {
		this.etpApp = etpApp;
		this.mgr = mgr;
		setName("etpPane");
	}

}
