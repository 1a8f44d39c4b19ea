/*
 * Rule that sets fdjcfye from srze minus mssre, taxes srze minus calcKcfy6, and cuts the tax by 30
 * percent. fdjcfye is 800 up to 4000 and 20 percent of that amount above it. doOthers then stores
 * bqybtseje as yingkjse minus yikjse, along with a six-field hjje total.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnGcsdGcsdZfsk extends GSybAbstractClass {

	/**
	 * 清除无用字段, 并按收入确定减除费用: 不超过4000为800, 否则为20%.
	 */
	@Override 
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		
		mxvo.setQtje(0D);
		mxvo.setYxkcfye(0D);
		//收入总额减除免税收入后是否小于等于4000
		double sruFdjcfyeTemp = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), 
				                                    -mxvo.getMssre());
		
		// Example: a net of 6000 gives 1200, while exactly 4000 gives 800.
		if(sruFdjcfyeTemp <= 4000D) {
			mxvo.setFdjcfye(800D);
		} else {
			double sru = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), 
					                         -mxvo.getMssre());
			
			sru = GSsdsjsUtilityCalc.mul(sru, 0.2D);
			mxvo.setFdjcfye(sru);
		}
	}
	
	/**
	 * 计算计税金额: 收入总额减除扣除费用
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}
	
	/**
	 * 计算应扣缴税额: 应纳税额减征30%
	 */
	@Override
	public double calcYingkjse(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsjeTmp = 0D;

		// pzjmje is written to mxvo as a side effect. Example: yingnseje 1000 gives pzjmje 300 and
		// a return value of 700.
		mxvo.setPzjmje(GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), 0.3D));
		
		jsjeTmp = GSsdsjsUtilityCalc.addMany(mxvo.getYingnseje(), -mxvo.getPzjmje());

		return jsjeTmp;
	}
	
	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException{
		super.doOthers(mxvo);
		// Reads yingkjse as it stands on mxvo after super.doOthers. This hjje total leaves out
		// qtje and njje.
		double BqybtseTemp = GSsdsjsUtilityCalc.addMany(mxvo.getYingkjse(), -mxvo.getYikjse());
		mxvo.setBqybtseje(BqybtseTemp);
		double hjje = GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(),mxvo.getJbyiliaobxje(),mxvo.getSybxje(),mxvo.getCcyzje(),mxvo.getZfgjjje(),mxvo.getYxkcfye());
		mxvo.setHjje(hjje);

	}

}
