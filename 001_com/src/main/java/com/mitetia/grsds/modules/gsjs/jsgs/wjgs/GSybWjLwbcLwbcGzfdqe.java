/*
 * Computes a grossed-up tax base for one record, choosing between a fixed 800 fee and a share set
 * by FDKCFYE_LWBC_JSBL. The case depends on whether Srze less calcKcfy8 is at most 3360, and
 * clearUnusedChild, calcJsje and doOthers each repeat that test, so it must match in all three.
 * doOthers then rewrites Fdjcfye and the income-plus-tax totals from Yingnseje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsCS;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjLwbcLwbcGzfdqe extends GSybAbstractClass {
	/**
	 * 清空无用项目费用的值
	 * @param mxvo
	 * @throws TaxBaseBizException
	 */
	protected void clearUnusedChild(GSmxjsVO mxvo) throws  TaxBaseBizException{
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.00);
		double srze = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo));
		if(srze<=3360){
			// Above 3360, Fdjcfye is left as it came in.
			mxvo.setFdjcfye(800.00);
		}
	}
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),-mxvo.getYxkcfye(),-mxvo.getZykcjze());
		// The rate and Sskcsje are chosen from the base before any gross-up.
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);
		double srze = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo));
		if(srze<=3360){
			// Example: base 3000, Fdjcfye 800 and Sskcsje 0 give 2200 / 0.8 = 2750.
			jsje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje,-mxvo.getFdjcfye(),-mxvo.getSskcsje()),
					GSsdsjsUtilityCalc.addMany(1,-0.2));
		}else{
			double temp1=GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),-mxvo.getYxkcfye(),-mxvo.getSskcsje()), GSsdsjsCS.FDKCFYE_LWBC_JSBL),-mxvo.getZykcjze());
			double temp2=GSsdsjsUtilityCalc.mul(mxvo.getSl(), GSsdsjsCS.FDKCFYE_LWBC_JSBL);
			jsje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(temp1),
					GSsdsjsUtilityCalc.addMany(1,-temp2));
		}
		return jsje;
	}
	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		// The inherited work runs first, then the fields below are overwritten.
		super.doOthers(mxvo);
		double srze = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo));
		if(srze<=3360){
			mxvo.setFdjcfye(800.00);
		}else{
			// Example: Srze 10000, Mssre and Yxkcfye 0 and Yingnseje 2000 give 12000 * 0.2 = 2400.
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),mxvo.getYingnseje(),-mxvo.getYxkcfye()),0.2));
		}
		mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getYingnseje()));
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getYingnseje()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrjwqyzf()));
	}
}
