/*
 * Rule that taxes srze itself, with no deduction subtracted. clearUnused zeroes the computed
 * results, rebuilds srze from srjnqyzf and srjwqyzf, then runs clearFdxx and clearUnusedChild,
 * which clears the clearSj amounts, qtje and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczrFwzrsdHdslZfsk extends GSybAbstractClass {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		return mxvo.getSrze();
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0);
		mxvo.setFdjcfye(0);
	}
	
	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setYingnssde(0);	
		mxvo.setSskcsje(0);
		mxvo.setYingnseje(0);
		mxvo.setDjje(0);
		// 计算收入总额
		double tempSrze = GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getSrjwqyzf());
		mxvo.setSrze(tempSrze);
		// yinseje is kept only when zspmdm equals "101060100"; any other code, null included,
		// zeroes it.
		if (!"101060100".equals(mxvo.getZspmdm())) {
			mxvo.setYinseje(0);
		} 
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		clearUnusedChild(mxvo);
	}
}
