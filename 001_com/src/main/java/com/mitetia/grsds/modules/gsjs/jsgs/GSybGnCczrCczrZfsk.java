/*
 * Calculation rule whose taxable amount is srze minus calcKcfy6. clearUnusedChild clears the sj
 * fields through clearSj and sets qtje and fdjcfye to 0.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrCczrZfsk extends GSybAbstractClass {
	
	/**
	 * 清除无用字段.
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		
		mxvo.setFdjcfye(0D);
	}
	
	/**
	 * 计算计税金额: 收入总额减除扣除费用
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		// Example: srze 5000 and calcKcfy6 800 give 4200.
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}

}
