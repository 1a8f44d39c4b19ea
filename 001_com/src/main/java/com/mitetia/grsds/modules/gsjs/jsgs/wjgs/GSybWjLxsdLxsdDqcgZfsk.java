/*
 * Taxes one record on income less Zykcjze. calcYingnseje reads the Sl left on mxvo, which
 * clearUnusedChild sets to 0.2, so the rate depends on that step having run.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 利息、股息、红利所得
 *
 */
public class GSybWjLxsdLxsdDqcgZfsk extends GSybAbstractClass {

	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		return calcDqcgJsje(mxvo);
	}
	
	/**
	 * 清空无用项目费用的值
	 * @param mxvo
	 * @throws TaxBaseBizException
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setSl(0.2);
		// No fixed fee applies here, and the base below subtracts only Zykcjze.
		mxvo.setFdjcfye(0.0); 
	}
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Example: Yingnssde 1000, Sl 0.2 and Sskcsje 0 give 200. A negative base is not floored.
		return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(),mxvo.getSl()),
				-mxvo.getSskcsje());
	}
	

	public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
		return super.calcGrsdsBqybtse(mxvo);
	}
	
	/**
	 * Returns Yingnssde times Sl and, unlike calcYingnseje, does not subtract Sskcsje.
	 */
	private double calcDqcgBqybtse(GSmxjsVO mxvo) {//当期应缴
		double bqybtse = 0.00;
		bqybtse = GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(),mxvo.getSl());
		return bqybtse;
	}
	
	private double calcDqcgJsje(GSmxjsVO mxvo) {//当期应纳税所得额--应纳个人所得税所得额
		double jsje = 0.00;
		// Example: Srze 5000 with Zykcjze 1000 gives 4000.
		jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getZykcjze());
		return jsje;
	}
}
