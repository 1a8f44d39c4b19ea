/*
 * Rule whose taxable base is srze minus the calcKcfy6 deduction. Before calculation,
 * clearUnusedChild clears the clearSj amounts and zeroes qtje and fdjcfye, so none of them carries
 * into this item's figures.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczrCczrZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0);
		mxvo.setFdjcfye(0);
	}
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}
}
