/*
 * Calculation rule whose own clearUnused zeroes yinseje for every zspmdm except 101060100 and
 * clears the fdxx fields. It then sets fdjcfye from income. The taxable amount is srze minus
 * calcKcfy2.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczlCczlZfsk extends GSybAbstractClass {

	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
		if(!"101060100".equals(mxvo.getZspmdm())){
			mxvo.setYinseje(0D);
		}
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		
		//清除子类无用字段
		clearUnusedChild(mxvo);
	}

	/**
	 * 清除无用字段, 并按收入确定减除费用: 不超过4000为800, 否则为20%.
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {

		// The base is srze minus yxkcfye, and exactly 4000 still gets 800. Example: 5000 gives
		// 5000 * 0.2 = 1000, and 3000 gives 800.
		double sruTemp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
											-mxvo.getYxkcfye());
		if(sruTemp <= 4000D) {
			mxvo.setFdjcfye(800D);
		} else {
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(sruTemp, 0.2D));
		}
	}
	
	/**
	 * 计算计税金额: 收入总额减除扣除费用
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
											 -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
}
