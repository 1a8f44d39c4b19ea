/*
 * Rule whose base is srze plus gzfdse less mssre. The clearSj amounts, qtje, yxkcfye and fdjcfye
 * are cleared before calculation.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGzxjSyjjGzfdde extends GSybAbstractClass {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.initData(mxvo);
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0);
		mxvo.setYxkcfye(0);
		mxvo.setFdjcfye(0);
	}

	/**
	 * gzfdse is added rather than subtracted, so srze 8000, gzfdse 500 and mssre 0 give 8500.
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 收入总额+	负担税额-	免税收入
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse(), -mxvo.getMssre());
	}
}
