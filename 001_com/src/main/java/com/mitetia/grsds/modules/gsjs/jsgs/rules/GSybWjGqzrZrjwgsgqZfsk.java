/*
 * Rule whose base is srze less ccyzje, yxkcfye and zykcjze, at a 20% rate set in calcJsje. The tax
 * is yingnssde times sl, and the balance is yingkjse less yikjse. clearUnusedChild zeroes the
 * listed amounts and mssre, and sums ccyzje and yxkcfye into hjje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGqzrZrjwgsgqZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setZfgjjje(0);
		mxvo.setJbyanglaobxje(0);
		mxvo.setJbyiliaobxje(0);
		mxvo.setSybxje(0);
		mxvo.setQtje(0);
		mxvo.setMssre(0);
		mxvo.setFdjcfye(0);
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getCcyzje(), mxvo.getYxkcfye()));
	}
		
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		mxvo.setSl(0.2);
		// 应纳税所得额:收入总额，成本原值，允许扣除的税费，专项扣除的减除总额
		return GSsdsjsUtilityCalc.addMany(
							mxvo.getSrze(),
							-mxvo.getCcyzje(),
							-mxvo.getYxkcfye(),
							-mxvo.getZykcjze()
						);
	}
	
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// No sskcsje is subtracted; yingnssde 20000 at 0.2 gives 4000.
		return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl()));
	}
	
	@Override
	public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException{
		// 应补退税额
		return GSsdsjsUtilityCalc.addMany(mxvo.getYingkjse(), -mxvo.getYikjse());
	}
}
