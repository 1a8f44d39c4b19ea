/*
 * Zeroes yxkcfye and mssre, takes fdjcfye from a lookup in GSsdsjsUtilityBqsbls, and computes the
 * taxable amount as srze minus calcKcfy2. The three Gzfd subclasses replace only calcJsje, so they
 * inherit this clearing and lookup step.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityBqsbls;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 按查得的差额设置减除费用的计算实现类
 * </pre>
 */
public class GSybGnGzxjNjDykce extends GSybAbstractClass {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.initData(mxvo);		
	}

	/**
	 * 清零允许扣除的税费和免税收入，减除费用取查得的差额
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setYxkcfye(0);
		mxvo.setMssre(0);
		// The fee comes from a lookup against other data for the record rather than from a fixed
		// amount.
		mxvo.setFdjcfye(GSsdsjsUtilityBqsbls.lookupGzxjDynjdykceCe(mxvo));
		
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
