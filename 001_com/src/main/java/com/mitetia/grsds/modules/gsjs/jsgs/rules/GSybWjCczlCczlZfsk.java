/*
 * Implements two GSybAbstractClass hooks for one income kind: one stores either a fixed 800 or 20%
 * of a reduced srze in fdjcfye, and calcJsje returns srze minus calcKcfy2.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczlCczlZfsk extends GSybAbstractClass
{
  /**
	 * 
	 *          计算法定减除费用额
	 *
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		double temp_srjze = GSsdsjsUtilityCalc.addMany(mxvo.getSrze() , -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		
		// The 4000 test is inclusive and uses srze − calcKcfy8, but the 20% uses srze − yxkcfye;
		// srze 5000 and yxkcfye 500 give 800 when calcKcfy8 is at least 1000, otherwise 900.
		if (temp_srjze <= 4000)
			mxvo.setFdjcfye(800);
		else
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(mxvo.getSrze() , -mxvo.getYxkcfye()), 0.2));
	}

	/**
	 * 
	 *          计算纳税所得额
	 *
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze() , -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
}
