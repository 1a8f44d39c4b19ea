/*
 * Abstract Swing component through which a login panel exposes its password fields and its
 * UKey-check timer to other code.
 */
package com.mitetia.etp.gui.login;

import craky.componentc.JCPasswordField;

import javax.swing.JComponent;
import javax.swing.Timer;

public abstract class EtpComponent extends JComponent{

	private static final long serialVersionUID = -3814811951253088445L;

	public abstract JCPasswordField getMima();

	public abstract JCPasswordField getMima1();

	public abstract JCPasswordField getYzm();

	public abstract Timer getCaTimer();
}
