/*
 * Rule whose base is srze less the calcKcfy2 deduction, taxed at the sl held on mxvo with no
 * sskcsje subtracted. clearUnused sets that sl to 0.2, zeroes the results, and clears fdjcfye
 * through clearUnusedChild. Unlike a rebuild, it leaves srze as entered instead of summing
 * srjnqyzf and srjwqyzf.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczrFwzrsdZfsk extends GSybAbstractClass {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Example: yingnssde 50000 at the 0.2 set in clearUnused gives 10000.
		return GSsdsjsUtilityCalc.mul (mxvo.getYingnssde(), mxvo.getSl());
	}
	
	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setYingnssde(0);
		mxvo.setSl(0.2);
		mxvo.setYingnseje(0);
		mxvo.setDjje(0);
		if (!"101060100".equals(mxvo.getZspmdm())) {
			mxvo.setYinseje(0);
		} 
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		clearUnusedChild(mxvo);
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setFdjcfye(0);
	}
}
