/*
 * Taxes one record at a flat rate on income less calcKcfy6, after clearing the fee fields this
 * record does not use.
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
public class GSybWjLxsdGxhlfdslZfsk extends GSybAbstractClass {

	/**
	 * 清空无用项目费用的值
	 * @param mxvo
	 * @throws TaxBaseBizException
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setYxkcfye(0.0);  
		mxvo.setFdjcfye(0.0);  
	}
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(
				mxvo.getSrze(),
				-GSsdsjsUtilityClass.calcKcfy6(mxvo)
				);
	}

	@Override 
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Sl is overwritten with 0.2, but Sskcsje is read as it stands. A base of 1000 with
		// Sskcsje 0 gives 200, and a negative base is not floored.
		mxvo.setSl(0.2);
		return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl()),
				-mxvo.getSskcsje());
	}
}
