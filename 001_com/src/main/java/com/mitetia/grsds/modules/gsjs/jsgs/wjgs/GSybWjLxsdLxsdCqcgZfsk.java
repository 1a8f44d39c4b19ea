/*
 * Computes the tax base for one record as a quarter of income less Zykcjze. The rate is fixed at
 * 0.2 when unused fields are cleared.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjLxsdLxsdCqcgZfsk extends GSybAbstractClass {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = 0.00;
		jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getZykcjze());
		// Example: Srze 4000 and Zykcjze 0 give 1000.
		jsje = GSsdsjsUtilityCalc.mul(jsje, 0.25);
		return jsje;
	}
	
	/**
	 * 清空无用项目费用的值
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.00);
		// The rate is set here because the inherited tax step reads Sl from mxvo.
		mxvo.setSl(0.2);
		mxvo.setFdjcfye(0.00);
	}
	
	public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Delegates unchanged to the inherited calculation.
		return super.calcGrsdsBqybtse(mxvo);
	}
}
