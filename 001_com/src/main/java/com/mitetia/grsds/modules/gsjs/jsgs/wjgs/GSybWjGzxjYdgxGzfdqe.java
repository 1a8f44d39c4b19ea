/*
 * Computes a grossed-up tax base for one record and records on the instance which of two candidate
 * results it returned, so that doOthers can pass that choice to the shared routine. calcJsje must
 * therefore run before doOthers on the same object, and the kind keeps its last value if the
 * object is reused.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSsdsjsCalcWjGzxjHssre;
import com.mitetia.grsds.modules.gsjs.jsgs.rules.GSybWjGzxjYdgx;

public class GSybWjGzxjYdgxGzfdqe extends GSybWjGzxjYdgx {

	/**
	 * Stays -1 until the non-"1" branch of calcJsje runs, because the "1" branch never sets it.
	 */
	private int jsjeKind = -1;//-1:未计算，0:取第一种结果，1:取第二种结果
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		double jsje = 0.00;
		mxvo.setCcyzje(0);
		if("1".equals(mxvo.getJnsfyjsdm())){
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
			//计税金额：
			jsje = GSsdsjsUtilityCalc.divide(
					GSsdsjsUtilityCalc.addMany(jsje,-mxvo.getSskcsje()),
					GSsdsjsUtilityCalc.addMany(1,-mxvo.getSl()) );
			// Example: taxable 1000, Sskcsje 0 and Sl 0.1 give 1000 / 0.9, about 1111.11. Negative
			// results become 0.
			return (jsje>0.0)?jsje:0.0;
		}else{
			//扣除项目总额
			mxvo.setHjje(GSsdsjsUtilityCalc.addMany(
					mxvo.getJbyanglaobxje(),
					mxvo.getJbyiliaobxje(),
					mxvo.getSybxje(),
					mxvo.getZfgjjje(),
					mxvo.getCcyzje(),
					mxvo.getYxkcfye(),
					mxvo.getQtje(),
					mxvo.getNjje()));
			//应纳税所得额
			double ynssdeJ = GSsdsjsUtilityCalc.addMany(
					mxvo.getSrze(),
					mxvo.getYgyingnse(),
					-mxvo.getMssre(),
					-mxvo.getHjje(),
					mxvo.getCcyzje(),
					mxvo.getYxkcfye(),
					-mxvo.getFdjcfye()
					);
			// jsje2 is the same sum as ynssdeJ but without Ygyingnse, and only jsje2 is grossed
			// up. With base 1000, Ygyingnse 50, Sl 0.1 and Sskcsje 0, ynssdeJ is 1050 and jsje2 is
			// about 1111.11, so kind 1 is chosen.
			double jsje2 = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),-mxvo.getHjje(),mxvo.getCcyzje(),mxvo.getYxkcfye(),-mxvo.getFdjcfye());
			//计算不含税率和速算扣除数
			GSsdsjsUtilityClass.calcBhsSlAndSskcs(GSsdsjsUtilityCalc.addMany(jsje2), mxvo);
			//计税金额：
			jsje2 = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje2,-mxvo.getSskcsje()),GSsdsjsUtilityCalc.addMany(1,-mxvo.getSl()));
			//取两种结果中较大者
			if(ynssdeJ>jsje2){
				jsjeKind = 0;
				return ynssdeJ;
			}else{
				// A tie also lands here, so equal results record kind 1.
				jsjeKind = 1;
				return jsje2;
			}
		}

	}

	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsCalcWjGzxjHssre.hssreGzfdqe(mxvo, jsjeKind);
	}
}
