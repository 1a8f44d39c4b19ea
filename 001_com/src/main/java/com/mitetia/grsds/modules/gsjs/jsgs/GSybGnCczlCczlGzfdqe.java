/*
 * Grosses up an after-tax amount to a pre-tax taxable amount. The rate comes from
 * calcBhsSlAndSskcs applied to srze minus calcKcfy6. When srze minus calcKcfy8 is at most 3360,
 * which is the same test clearUnusedChild uses for the 800 fdjcfye, that net amount is divided by
 * 1 - rate. Otherwise a formula that also subtracts mssre, yxkcfye and zykcjze is used.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczlCczlGzfdqe extends GSybAbstractClass {

	/**
	 * 清除无用字段.
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		//收入总额减除扣除费用后是否小于等于3360
		// The 800 fixed deduction applies only when income after calcKcfy8 is at most 3360; above
		// that the value set by the caller stays.
		double sruFdjcfyeTemp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		
		if(sruFdjcfyeTemp <= 3360D) {
			mxvo.setFdjcfye(800D);
		}
	}
	
	/**
	 * 计算计税金额(由税后金额换算)
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsjeTmp = 0D;

		jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
											 -GSsdsjsUtilityClass.calcKcfy6(mxvo));
		
		//确定税率及速算扣除数
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsjeTmp, mxvo);
		//税率
		double sl = mxvo.getSl();
		
		// The rate was picked from the net amount before grossing up, and this second test decides
		// which formula applies.
		double sruFdjcfyeTemp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), 
				                                    -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		
		// Example: net 2000 with rate 0.2 gives 2000 / 0.8 = 2500.
		if(sruFdjcfyeTemp <= 3360D) {
			//(收入总额-扣除费用)/(1-税率)
			jsjeTmp = GSsdsjsUtilityClass.calcKcfy6(mxvo);
			jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -jsjeTmp);
      //1-税率
			double tax = GSsdsjsUtilityCalc.addMany(1D, -sl);
			jsjeTmp = GSsdsjsUtilityCalc.divide(jsjeTmp, tax);
		} else {
			jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getYxkcfye());
			//1-税率
			double tax = GSsdsjsUtilityCalc.addMany(1D,-sl);
			//((收入总额-免税收入-允许扣除税费)*(1-税率)-准予扣除捐赠额)/(1-税率*(1-税率))
			jsjeTmp = GSsdsjsUtilityCalc.mul(jsjeTmp, tax);
			jsjeTmp = GSsdsjsUtilityCalc.addMany(jsjeTmp, -mxvo.getZykcjze());
			// The local sl is reused for the denominator, while the rate stored on mxvo stays
			// unchanged. Example: srze 10000, other amounts 0, rate 0.2 gives 10000 * 0.8 = 8000,
			// then 8000 / (1 - 0.16) is about 9523.81.
			sl = GSsdsjsUtilityCalc.mul(sl, tax);
			sl = GSsdsjsUtilityCalc.addMany(1D,-sl);
			jsjeTmp = GSsdsjsUtilityCalc.divide(jsjeTmp, sl);
		}
		
		return jsjeTmp;
	}
}
