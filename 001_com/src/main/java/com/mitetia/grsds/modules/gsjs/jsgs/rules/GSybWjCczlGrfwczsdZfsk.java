/*
 * Sets fdjcfye and computes the tax for this item. clearUnusedChild chooses between a flat 800 and
 * a 20% share. calcJsje subtracts the calcKcfy2 deduction from srze. calcYingnseje applies a fixed
 * 10% rate less sskcsje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjCczlGrfwczsdZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 收入总额减扣除费用不超过4000时减除800，否则按(收入总额-允许扣除的税费)的20%减除
		if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 4000) {
			mxvo.setFdjcfye(800);
		} else {
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(
					GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getYxkcfye()), 0.2));
		}
	}
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// sl is written onto mxvo before it is read, so the stored rate matches the tax returned.
		mxvo.setSl(0.1);
		double yingnseje = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul (mxvo.getYingnssde(), mxvo.getSl()), -mxvo.getSskcsje());
		return yingnseje;
	}
}
