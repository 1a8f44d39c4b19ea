/*
 * The employer bears the whole tax, so the after-tax base is grossed up using a bracket chosen on
 * that base via calcBhsSlAndSskcs.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 雇主全额负担税款的计算实现类
 * 应纳税所得额 = （不含税收入额 - 扣除费用 - 速算扣除数）/（1 - 税率）
 * </pre>
 */
public class GSybGnGzxjNjDykceGzfdqe extends GSybGnGzxjNjDykce {



	/**
	 * 由不含税收入反算应纳税所得额
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double temp0=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
                   -GSsdsjsUtilityClass.calcKcfy2(mxvo)});
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(temp0, mxvo);
		double temp1=GSsdsjsUtilityCalc.addMany(new double[]{temp0,-mxvo.getSskcsje()});
		double temp2=GSsdsjsUtilityCalc.addMany(new double[]{1,-mxvo.getSl()});
		// Example: temp0 5000, sl 0.1 and sskcsje 105 give 4895 / 0.9 ≈ 5438.89. This is the
		// Gzfddl formula with gzfdbl fixed at 1.
		double jsje=GSsdsjsUtilityCalc.divide(temp1,temp2);
		return jsje;
	}



}
