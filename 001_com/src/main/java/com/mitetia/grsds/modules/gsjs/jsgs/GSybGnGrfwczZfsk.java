/*
 * Sets fdjcfye from the income level and then takes the taxable amount as srze minus calcKcfy2.
 * Only the 4000 threshold and the 20% branch are decided here; the summed deductions come from
 * GSsdsjsUtilityClass.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 按收入额确定减除费用的计算实现类
 * </pre>
 */
public class GSybGnGrfwczZfsk extends GSybAbstractClass {

	/**
	 * 根据收入额确定减除费用
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		//收入减扣除费用不超过4000时减除800，否则减除（收入 - 允许扣除的税费）的20%
		if(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)})<=4000){
			// A flat 800 applies when srze minus calcKcfy8 is 4000 or less. Example: srze 3000
			// with calcKcfy8 0 gives 3000, so the fee is 800.
			mxvo.setFdjcfye(800);
		}else{
			// Above the threshold the fee is 20% of srze minus yxkcfye. Example: srze 10000 and
			// yxkcfye 500 give 1900.
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(
					                    GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
							-mxvo.getYxkcfye()}),
				     0.2));
		}
	}
	
	/**
	 * 应纳税所得额 = 收入额 - 扣除费用
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double jsje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
				              -GSsdsjsUtilityClass.calcKcfy2(mxvo)});
		return jsje;
	}

	
	
}
