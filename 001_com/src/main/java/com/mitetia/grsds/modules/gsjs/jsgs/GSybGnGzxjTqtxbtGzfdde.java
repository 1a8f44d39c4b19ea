/*
 * The employer pays a fixed tax amount. The monthly taxable amount is the monthly share of srze,
 * less deductions, plus gzfdse, and the inherited month count and tax step are applied to it.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 提前退休补贴、雇主负担定额税款的计算实现类
 * </pre>
 */
public class GSybGnGzxjTqtxbtGzfdde extends GSybGnGzxjTqtxbt {

	/**
	 * 应纳税所得额 = 收入额 / 所属期月份数 - 扣除费用 + 雇主负担税额
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double jsjeTemp= GSsdsjsUtilityCalc.divide(mxvo.getSrze(),tqtxYfs);
	    double fykcbzje = GSsdsjsUtilityClass.calcKcfy2(mxvo);
	    // Example: srze 60000 over a tqtxYfs of 12 gives 5000. With calcKcfy2 3500 and gzfdse 100,
	    // the result is 1600.
	    double ynssdeje = GSsdsjsUtilityCalc.addMany(new double[]{jsjeTemp,-fykcbzje,mxvo.getGzfdse()});
		return ynssdeje;
	}

	

}
