/*
 * The employer bears the share gzfdbl of the tax, so the taxable amount is grossed up to include
 * that borne part.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 雇主按比例负担税款的计算实现类
 * </pre>
 */
public class GSybGnGzxjNjDykceGzfddl extends GSybGnGzxjNjDykce {
	
	/**
	 * 应纳税所得额 = (收入额 - 扣除费用 - 速算扣除数 * 负担比例)/(1 - 税率 * 负担比例)
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double temp0 = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
				                   -GSsdsjsUtilityClass.calcKcfy2(mxvo)});
		// The bracket is picked on the base before gross-up, temp0, and stored as sl and sskcsje,
		// which are read just below.
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(temp0, mxvo);
		double fdbl = mxvo.getGzfdbl();
		double temp1 = GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), fdbl);
		double temp2 = GSsdsjsUtilityCalc.mul(mxvo.getSl(),fdbl);
		// Example: temp0 5000, sl 0.1, sskcsje 105 and gzfdbl 0.5 give (5000 - 52.5) / (1 - 0.05)
		// ≈ 5207.89. A gzfdbl of 0 leaves temp0 unchanged.
		double jsje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(new double[]{
				                                    temp0,-temp1}), 
				     GSsdsjsUtilityCalc.addMany(new double[]{1,-temp2}));
		return jsje;
	}

	

}
