/*
 * Base panel that keeps the application and manager passed in for subclasses, and names itself
 * etpPane.
 */
package com.mitetia.etp.gui;

/**
 * 应用面板
 * 
 */
public class EtpPane extends EmptyComponent {

	private static final long serialVersionUID = 4659142438655902812L;
	protected EtpApp etpApp;
	protected EtpMgr mgr;
	

	public EtpPane(EtpApp etpApp, EtpMgr mgr) {
		super();
		this.etpApp = etpApp;
		this.mgr = mgr;
		setName("etpPane");
	}


	
}
