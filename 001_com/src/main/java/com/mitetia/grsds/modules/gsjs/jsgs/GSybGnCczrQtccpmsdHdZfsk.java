/*
 * Rule whose taxable amount is srze itself, with no deduction subtracted. clearUnusedChild clears
 * the sj fields through clearSj and zeroes qtje and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrQtccpmsdHdZfsk extends GSybAbstractClass {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return mxvo.getSrze();
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		
		mxvo.setFdjcfye(0D);
	}
}
