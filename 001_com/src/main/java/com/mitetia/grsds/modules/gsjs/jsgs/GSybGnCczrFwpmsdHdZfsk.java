/*
 * Flat 3 percent rule. The taxable amount is srze minus calcKcfy2, and clearUnusedChild clears
 * fields through clearSj2 and zeroes qtje and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrFwpmsdHdZfsk extends GSybAbstractClass {
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
	
	/**
	 * 计算应纳税额: 按3%税率计算
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		// The stored yingnssde is used as is, with no floor at zero.
		double jsjeTmp = mxvo.getYingnssde();

		// The rate is written back to mxvo. Example: yingnssde 2000 gives 2000 * 0.03 = 60.
		mxvo.setSl(0.03D);
		
		jsjeTmp =GSsdsjsUtilityCalc.mul(jsjeTmp, mxvo.getSl());
		
		return jsjeTmp;
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		GSsdsjsUtilityClass.clearSj2(mxvo);
		
		mxvo.setQtje(0D);
		
		mxvo.setFdjcfye(0D);
	}
}
