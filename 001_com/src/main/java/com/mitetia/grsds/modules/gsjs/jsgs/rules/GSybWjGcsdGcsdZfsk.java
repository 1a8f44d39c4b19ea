/*
 * Rule that sets fdjcfye from srze less mssre, takes srze less calcKcfy6 as the base, and cuts the
 * tax by 30% through pzjmje. clearUnused zeroes sl and the results and rebuilds srze from srjnqyzf
 * and srjwqyzf. It then calls clearUnusedChild, which sets sl back to 0.2, so swapping those steps
 * would leave the rate at 0.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGcsdGcsdZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0);
		mxvo.setYxkcfye(0);
		mxvo.setSl(0.2);
		// 收入总额减免税收入不超过4000时减除800，否则减除20%
		if(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre())<=4000){
			mxvo.setFdjcfye(800);
		}else{
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(mxvo.getSrze()-mxvo.getMssre(), 0.2));
		}
	}		

	@Override
	public double calcYingkjse(GSmxjsVO mxvo) throws TaxBaseBizException{
		// 应纳税额减征30%
		double jmse = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), 0.3);
		// pzjmje is stored first and then read back, so the stored relief equals the amount
		// subtracted; yingnseje 1000 gives 300 relief and returns 700.
		mxvo.setPzjmje(jmse);
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getYingnseje(), -mxvo.getPzjmje());
	}
	
	@Override
	public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException{
		// 应补退税额
		return super.calcGrsdsBqybtse(mxvo);
	}
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 应纳税所得额=收入总额-扣除费用
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}
	
	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setYingnssde(0);	
		mxvo.setSl(0);
		mxvo.setSskcsje(0);
		mxvo.setYingnseje(0);
		// 计算收入总额
		double tempSrze = GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getSrjwqyzf());
		mxvo.setSrze(tempSrze);
		if (!"101060100".equals(mxvo.getZspmdm())) {
			mxvo.setYinseje(0);
		} 
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		clearUnusedChild(mxvo);
	}
}
