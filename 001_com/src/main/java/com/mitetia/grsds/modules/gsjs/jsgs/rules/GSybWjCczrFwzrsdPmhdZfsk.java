/*
 * Rule that takes srze as the taxable base and applies a fixed 3% rate with no sskcsje subtracted.
 * clearUnusedChild clears the clearSj amounts, qtje and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczrFwzrsdPmhdZfsk extends GSybAbstractClass {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return mxvo.getSrze();
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException{
		// The rate is stored on mxvo so the displayed sl matches the result; yingnssde 10000 gives
		// 300.
		mxvo.setSl(0.03);
		return GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl());
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0);
		mxvo.setFdjcfye(0);
	}
}
