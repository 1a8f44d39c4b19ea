/*
 * Grosses up an after-tax amount. srze minus calcKcfy6 selects the rate and quick deduction
 * through calcBhsSlAndSskcs, then (net - sskcsje) / (1 - rate) is returned. clearUnusedChild
 * clears the sj fields, qtje and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrCczrGzfdqe extends GSybAbstractClass {
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		
		mxvo.setFdjcfye(0D);

	}
	
	/**
	 * 计算计税金额: (计税金额-速算扣除数)/(1-税率)
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		//计算计税金额
		double jsjeIntf = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), 
				                                     -GSsdsjsUtilityClass.calcKcfy6(mxvo));
		//确定税率及速算扣除数
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsjeIntf, mxvo);
		// Example: net 3000, rate 0.2 and quick deduction 0 give 3000 / 0.8 = 3750.
		jsjeIntf = GSsdsjsUtilityCalc.addMany(jsjeIntf, -mxvo.getSskcsje());
		
		return GSsdsjsUtilityCalc.divide(jsjeIntf, GSsdsjsUtilityCalc.addMany(1D, -mxvo.getSl()));
	}

}
