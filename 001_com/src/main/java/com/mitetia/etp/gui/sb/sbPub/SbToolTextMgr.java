/*
 * With type 1, only digits may be typed into the jump-page box.
 */
package com.mitetia.etp.gui.sb.sbPub;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

public class SbToolTextMgr implements VerifyListener {

	private int type;
	
	public SbToolTextMgr(int type) {
		this.type = type;
	}

	public void verifyText(VerifyEvent e) {
		//设置跳转页码输入框输入数字
		if(type==1){
			// Deletions send empty text, and indexOf("") is 0, so they pass.
			boolean b="0123456789".indexOf(e.text) >= 0;
			e.doit=b;
			return;//只允许输入数字
		}
	}

}
