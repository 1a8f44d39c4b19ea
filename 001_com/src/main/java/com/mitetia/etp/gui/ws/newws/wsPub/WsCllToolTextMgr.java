/*
 * Verify listener that, for type 1, lets an edit through only if the inserted text appears inside
 * the string 0123456789.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

public class WsCllToolTextMgr implements VerifyListener {

	private int type;

	public WsCllToolTextMgr(int type){
		this.type=type;
	}

	/**
	 *  类型为1时只允许输入数字
	 */
	public void verifyText(VerifyEvent e) {
			if(type==1){
				// The test is a substring match: a paste of 12 passes, while 13 is refused.
				boolean b = "0123456789".indexOf(e.text) >= 0;
				e.doit =b;
			}
	}
	
	   
}
