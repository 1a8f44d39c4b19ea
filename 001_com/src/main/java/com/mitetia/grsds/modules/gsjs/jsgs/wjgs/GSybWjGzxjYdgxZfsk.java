/*
 * Computes the tax base for one record as income less deductions, with no gross-up and no floor at
 * zero. The follow-up work in doOthers goes to the shared routine.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSsdsjsCalcWjGzxjHssre;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYdgx;

public class GSybWjGzxjYdgxZfsk extends GSybWjGzxjYdgx {
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = 0.00;
		mxvo.setCcyzje(0);
		// On the "1" path Srze is rebuilt from Srjnqyzf and Srjwqyzf, and all deductions come from
		// calcKcfy2; otherwise they are summed here.
		if ("1".equals(mxvo.getJnsfyjsdm())) {
			mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getSrjwqyzf()));
			double kcfy = GSsdsjsUtilityClass.calcKcfy2(mxvo);
			jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-kcfy);
		}else {
			double hjJe = GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(),
							mxvo.getJbyiliaobxje(),
							mxvo.getSybxje(),
							mxvo.getZfgjjje(),
							mxvo.getCcyzje(),
							mxvo.getYxkcfye(),	
							mxvo.getQtje(),
							mxvo.getNjje()
					);
			mxvo.setHjje(hjJe);
			// Ccyzje and Yxkcfye are counted in Hjje and added back here, so they cancel. Zykcjze
			// is subtracted only on this path.
			jsje = GSsdsjsUtilityCalc.addMany(
					mxvo.getSrze(),
					-mxvo.getMssre(),
					-mxvo.getHjje(),
					mxvo.getCcyzje(),
					mxvo.getYxkcfye(),
					-mxvo.getFdjcfye(),
					-mxvo.getZykcjze());
		}
		return jsje;
	}
	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsCalcWjGzxjHssre.hssreZfsk(mxvo);
	}
}
