/*
 * Clears the fee fields this kind of record does not use, takes income less calcKcfy6 as the tax
 * base, and taxes that base at a fixed rate of 0.02 with no quick deduction.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjHwhlwwpmHwhlwwpmZfsk extends GSybAbstractClass {
	
	/**
	 * 清空无用项目费用的值
	 * @param mxvo
	 * @throws TaxBaseBizException
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setMssre(0.0);
		mxvo.setYxkcfye(0.0);
		mxvo.setFdjcfye(0.0);  
	}
	
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(
				mxvo.getSrze(),
				-GSsdsjsUtilityClass.calcKcfy6(mxvo)
				);
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException{
		double jsje = mxvo.getYingnssde();
		// A zero or negative base is taxed as 0.
		if(jsje<=0){
			jsje=0.00;
		}
		// Sl and Sskcsje are written to mxvo, so later readers see 0.02 and 0 whatever was there
		// before. A base of 10000 yields 200.
		mxvo.setSl(0.02);
		mxvo.setSskcsje(0.00);
		return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()),-mxvo.getSskcsje());
	}
}
