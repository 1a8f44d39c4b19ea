/*
 * Calculation rule that taxes srze minus calcKcfy6 at a flat 3 percent, with no quick deduction
 * and a floor of zero on the taxable amount. clearUnusedChild clears the sj fields through clearSj
 * and sets qtje, mssre, yxkcfye, zykcjze and fdjcfye to 0.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCcpmsdZfsk extends GSybAbstractClass {
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		
		mxvo.setMssre(0D);
		
		mxvo.setYxkcfye(0D);
		mxvo.setZykcjze(0D);
		mxvo.setFdjcfye(0D);

	}
	
	/**
	 * 计算计税金额: 收入总额减除扣除费用
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}
	
	/**
	 * 计算应纳税额: 按3%税率计算, 应纳税所得额为负时按0计
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		double jsjeTmp = mxvo.getYingnssde();
		// A zero or negative yingnssde is taxed as 0, so the result is never below 0.
		if(jsjeTmp <= 0D) {
			jsjeTmp = 0D;
		}
		
		// The rate and quick deduction are written back to mxvo as well as used here, so later
		// steps read 0.03 and 0.
		mxvo.setSl(0.03D);
		mxvo.setSskcsje(0D);
		
		// Example: yingnssde 10000 gives 10000 * 0.03 - 0 = 300.
		jsjeTmp = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(jsjeTmp, mxvo.getSl()), -mxvo
				.getSskcsje());
		
		return jsjeTmp;
	}
	
}
