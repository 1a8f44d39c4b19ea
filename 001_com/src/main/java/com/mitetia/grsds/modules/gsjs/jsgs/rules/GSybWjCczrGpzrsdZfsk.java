/*
 * Rule whose base is srze minus ccyzje, yxkcfye and zykcjze. clearUnusedChild zeroes zfgjjje,
 * jbyanglaobxje, jbyiliaobxje, sybxje, qtje and fdjcfye, and sets sl to 0.2.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczrGpzrsdZfsk extends GSybAbstractClass {

	/**
	 * Example: srze 100000, ccyzje 60000, yxkcfye 5000 and zykcjze 0 give 35000.
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		// 应纳税所得额 = 收入总额 - ccyzje - yxkcfye - 专项扣除
		return GSsdsjsUtilityCalc.addMany(
						mxvo.getSrze(),
						-mxvo.getCcyzje(),
						-mxvo.getYxkcfye(),
						-mxvo.getZykcjze()
						);
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setZfgjjje(0);
		mxvo.setJbyanglaobxje(0);
		mxvo.setJbyiliaobxje(0);
		mxvo.setSybxje(0);
		mxvo.setQtje(0);
		mxvo.setSl(0.2);
		mxvo.setFdjcfye(0);
	}
}
