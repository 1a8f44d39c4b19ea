/*
 * Grosses up an after-tax amount. clearUnusedChild sets fdjcfye to 800 when srze minus mssre is at
 * most 3552. calcJsje picks the rate from srze minus calcKcfy6, then either divides that amount by
 * 1 - rate or, above 3552, applies the FDKCFYE_GCSD_JSBL ratio. doOthers runs the base step first
 * and, above 3552, sets fdjcfye from srze plus yingnseje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsCS;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnGcsdGcsdGzfdqe extends GSybAbstractClass {

	/**
	 * 清除无用字段.
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		mxvo.setYxkcfye(0D);
		//收入总额减除免税收入后是否小于等于3552
		double fdjcfyeTemp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getMssre());
		
		// Above 3552, fdjcfye is left as it was and is later set by doOthers.
		if(fdjcfyeTemp <= 3552D) {
			mxvo.setFdjcfye(800D);
		}
	}
	
	/**
	 * 计算计税金额(由税后金额换算)
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
											 -GSsdsjsUtilityClass.calcKcfy6(mxvo));
		
		//确定税率及速算扣除数
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsjeTmp, mxvo);
		//税率
		double sl = mxvo.getSl();
		
		double fdmzlTemp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getMssre());
		
		if(fdmzlTemp <= 3552D) {
			//(收入总额-扣除费用)/(1-税率)
			jsjeTmp = GSsdsjsUtilityClass.calcKcfy6(mxvo);
			jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -jsjeTmp);
      //1-税率
			double tax = GSsdsjsUtilityCalc.addMany(1D, -sl);
			jsjeTmp = GSsdsjsUtilityCalc.divide(jsjeTmp, tax);
		} else {
			// Both the amount and the rate are scaled by the ratio. The local sl is reused for the
			// denominator, while the rate stored on mxvo stays unchanged.
			jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getMssre());
			//((收入总额-免税收入)*计算比例-准予扣除捐赠额)/(1-税率*计算比例)
			jsjeTmp = GSsdsjsUtilityCalc.mul(jsjeTmp, GSsdsjsCS.FDKCFYE_GCSD_JSBL);
			jsjeTmp = GSsdsjsUtilityCalc.addMany(jsjeTmp, -mxvo.getZykcjze());
			sl = GSsdsjsUtilityCalc.mul(sl, GSsdsjsCS.FDKCFYE_GCSD_JSBL);
			sl = GSsdsjsUtilityCalc.addMany(1D,-sl);
			jsjeTmp = GSsdsjsUtilityCalc.divide(jsjeTmp, sl);
		}

		return jsjeTmp;
	}
	
	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException{
		super.doOthers(mxvo);
		
		//附加减除费用 = (收入总额+应纳税额-免税收入)*20%
		double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getYingnseje(), -mxvo.getMssre());
		// Example: srze 5000, mssre 0 and yingnseje 700 give fdjcfye (5000 + 700) * 0.2 = 1140. At
		// 3552 or below, fdjcfye is not changed here.
		if(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getMssre()) > 3552D) {
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(jsje, 0.2D));
		}
	}
}
