/*
 * Computes a grossed-up tax base for one record, folding the tax share set by Gzfdbl back into the
 * taxable amount. calcJsje reads amounts from mxvo and writes Ccyzje, Hjje and, on the "1" path,
 * Srze back to it. calcBhsSlAndSskcs must fill Sl and Sskcsje before the gross-up reads them.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSsdsjsCalcWjGzxjHssre;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYdgx;

public class GSybWjGzxjYdgxGzfddl extends GSybWjGzxjYdgx {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = 0.0;
		mxvo.setCcyzje(0);
		// When Jnsfyjsdm is "1", Srze is rebuilt from Srjnqyzf and Srjwqyzf. Otherwise the Srze
		// already on mxvo is used, and Ccyzje, just reset to 0, adds nothing.
		if("1".equals(mxvo.getJnsfyjsdm())){
			//所得总额
			mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getSrjwqyzf()));
			//扣除项目总额
			double hjje = GSsdsjsUtilityCalc.addMany(
					mxvo.getJbyanglaobxje(),
					mxvo.getJbyiliaobxje(),
					mxvo.getSybxje(),
					mxvo.getZfgjjje(),
					mxvo.getQtje(),
					mxvo.getNjje(),
					mxvo.getCcyzje(),
					mxvo.getYxkcfye());
			mxvo.setHjje(hjje);
			//应纳税所得额
			jsje = GSsdsjsUtilityCalc.addMany(
					mxvo.getSrze(),
					-mxvo.getMssre(),
					-mxvo.getHjje(),
					-mxvo.getFdjcfye());
			//计算不含税率和速算扣除数
			GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);
			//中间计算
			jsje = GSsdsjsUtilityCalc.addMany(jsje,-GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl()));
			//计税金额：
			jsje = GSsdsjsUtilityCalc.divide(jsje,GSsdsjsUtilityCalc.addMany(1,-GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl())));
			// Example: taxable 1000, Sskcsje 0, Sl 0.1 and Gzfdbl 0.5 give 1000 / (1 - 0.05),
			// about 1052.63. A negative result becomes 0 on this path only.
			return (jsje>0.0)?jsje:0.0;
		}else{
			//扣除项目总额
			double hjje = GSsdsjsUtilityCalc.addMany(
					mxvo.getJbyanglaobxje(),
					mxvo.getJbyiliaobxje(),
					mxvo.getSybxje(),
					mxvo.getZfgjjje(),
					mxvo.getCcyzje(),
					mxvo.getYxkcfye(),
					mxvo.getQtje(),
					mxvo.getNjje());
			// Yxkcfye is counted in Hjje but added back in the sum below, so here it cancels out
			// and does not lower the taxable amount.
			mxvo.setHjje(hjje);
			//应纳税所得额
			jsje = GSsdsjsUtilityCalc.addMany(
					mxvo.getSrze(),
					-mxvo.getMssre(),
					-mxvo.getHjje(),
					mxvo.getCcyzje(),
					mxvo.getYxkcfye(),
					-mxvo.getFdjcfye()
					);
			//计算不含税率和速算扣除数
			GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);
			//计税金额：
			jsje = GSsdsjsUtilityCalc.divide(
					GSsdsjsUtilityCalc.addMany(jsje,-GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl())),
					GSsdsjsUtilityCalc.addMany(1,-GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl()))
					);
		}
		return jsje;
	}
	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsCalcWjGzxjHssre.hssreGzfddl(mxvo);
	}

}
