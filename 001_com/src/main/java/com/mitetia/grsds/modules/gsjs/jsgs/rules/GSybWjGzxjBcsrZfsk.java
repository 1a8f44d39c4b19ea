/*
 * Rule that spreads the income over gznx years. calcJsje looks up gznx and computes a per-year
 * base. calcYingnseje taxes that per-year base through the parent method and multiplies the result
 * by gznx. doOthers scales sskcsje and yingnssde back to totals and fills the hssreje fields. gznx
 * and jsjeDom carry state between these calls, so calcJsje must run before the other two on the
 * same instance.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGzxjBcsrZfsk extends GSybAbstractClass {

	/**
	 * Year count from lookupGznx, used as the divisor in calcJsje and as the multiplier in
	 * calcYingnseje and doOthers.
	 */
	private int gznx = 0;
	
	private double jsjeDom = 0;
	
	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.initData(mxvo);
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setFdjcfye(4800);
	}
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		gznx = GSsdsjsUtilityClass.lookupGznx(mxvo);
		// (收入总额-扣除费用+减除费用)/工作年限
		double temp1 = GSsdsjsUtilityCalc.divide(
							GSsdsjsUtilityCalc.addMany(
									mxvo.getSrze(),
									-GSsdsjsUtilityClass.calcKcfy2(mxvo),
									mxvo.getFdjcfye()), 
							gznx);
		// 再减去减除费用
		jsjeDom = GSsdsjsUtilityCalc.addMany(temp1, -mxvo.getFdjcfye());
		// Example: srze 100000, calcKcfy2 0, fdjcfye 4800 and gznx 10 give 104800 / 10 - 4800 =
		// 5680.
		return jsjeDom;
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 按年均的应纳税所得额计算
		mxvo.setYingnssde(jsjeDom);
		// 应纳税所得额已按年均摊，因此需要乘工作年限
		return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo), gznx);
	}
	
	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setSskcsje(GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), gznx));
		// 应纳税所得额小于0时设置为0
        mxvo.setYingnssde(douProcess(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), gznx)));
        mxvo.setJwhssreje(mxvo.getSrjwqyzf());
	    mxvo.setJnhssreje(mxvo.getSrjnqyzf());
	    mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getJwhssreje(), mxvo.getJnhssreje()));
	}
	
	/**
	 * Turns negative amounts into 0.00 and passes all others through round.
	 */
	private double douProcess(double dou) {
		return dou<0?0.00:GSsdsjsUtilityCalc.round(dou);
	}
}
