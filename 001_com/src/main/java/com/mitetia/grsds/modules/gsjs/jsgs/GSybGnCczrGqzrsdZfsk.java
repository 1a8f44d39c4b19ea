/*
 * Rule with a taxable amount of 0 whatever the input. Its clearUnusedChild leaves mxvo untouched.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrGqzrsdZfsk extends GSybAbstractClass {
	
	/**
	 * 计算计税金额: 固定为0
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return 0D;
	}
	
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		//无需清除字段
	}
}
