/*
 * Taxes one record on its whole income, with no deductions, at whatever rate mxvo carries.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjLxsdGxhlxzslZfsk extends GSybAbstractClass {

	/**
	 * 清空无用项目费用的值
	 * @param mxvo
	 * @throws TaxBaseBizException
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setYxkcfye(0.0);
		mxvo.setFdjcfye(0.0);
	}
	
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		// No deduction is taken, so the base equals Srze even when Srze is negative.
		return mxvo.getSrze();
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Sl is not set in this class and no quick deduction is subtracted. Yingnssde 1000 at Sl
		// 0.2 gives 200.
		return GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(),mxvo.getSl());
	}
}
