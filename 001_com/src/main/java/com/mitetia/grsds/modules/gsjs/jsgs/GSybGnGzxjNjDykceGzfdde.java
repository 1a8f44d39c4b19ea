/*
 * The employer pays a fixed tax amount, gzfdse, which is added to srze as extra income before
 * deductions are subtracted. Clearing and the fee lookup are inherited from GSybGnGzxjNjDykce.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 雇主负担定额税款的计算实现类
 * </pre>
 */
public class GSybGnGzxjNjDykceGzfdde extends GSybGnGzxjNjDykce {

	/**
	 * 应纳税所得额 = 收入额 + 雇主负担税额 - 扣除费用
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// Example: srze 8000, gzfdse 300 and calcKcfy2 3500 give 4800.
		return GSsdsjsUtilityCalc.addMany(new double[]{
				                    mxvo.getSrze(),
				                    mxvo.getGzfdse(),
                                    -GSsdsjsUtilityClass.calcKcfy2(mxvo)
				   });  
	}
	
	

}
