/*
 * Sets the fee deduction on one record, then takes income less calcKcfy6 and Yxkcfye as the tax
 * base, with no gross-up.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjLwbcLwbcZfsk extends GSybAbstractClass {
	/**
	 * 清空无用项目费用的值
	 * @param mxvo
	 * @throws TaxBaseBizException
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		double zkce = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo));
		// Fdjcfye is 800 when Srze less calcKcfy8 is at most 4000, else 20% of that difference.
		// For example, 3000 gives 800 and 5000 gives 1000.
		if(zkce<=4000){
			mxvo.setFdjcfye(800.0);
		}else{
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)), 0.2));
		}
	}

	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(
				mxvo.getSrze(),
				-GSsdsjsUtilityClass.calcKcfy6(mxvo),
				-mxvo.getYxkcfye()
				);
	}
}
