/*
 * Rule that grosses up srze less mssre and zykcjze by the share gzfdbl. calcBhsSlAndSskcs is
 * called with that amount, and sskcsje and sl are then read and each multiplied by gzfdbl.
 * clearUnusedChild clears the clearSj amounts, qtje, yxkcfye and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGzxjSyjjGzfddl extends GSybAbstractClass {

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

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),-mxvo.getZykcjze());

		double fdbl = mxvo.getGzfdbl();
		// 计算不含税额
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);
		double temp1 = GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), fdbl);
		double temp2 = GSsdsjsUtilityCalc.mul(mxvo.getSl(), fdbl);
		// (收入总额-免税收入-速算扣除数*负担比例)/(1-税率*负担比例)
		temp1 = GSsdsjsUtilityCalc.divide(
				GSsdsjsUtilityCalc.addMany(jsje,mxvo.getZykcjze(),-temp1),
				GSsdsjsUtilityCalc.addMany(1,-temp2)
				);
		// zykcjze is added back in the numerator, so it is subtracted only in the amount passed to
		// calcBhsSlAndSskcs. Example: srze 10000, mssre 0, zykcjze 0, gzfdbl 0.5, sl 0.1 and
		// sskcsje 210 give (10000 - 105) / (1 - 0.05) ≈ 10415.79.
		return temp1;
	}
	
}
