/*
 * Rule whose base is srze minus ccyzje, yxkcfye and zykcjze, at a 20% rate set in calcJsje.
 * clearUnusedChild zeroes the listed amounts, including mssre, and stores ccyzje plus yxkcfye in
 * hjje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGqzrZrjngsgqZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setZfgjjje(0);
		mxvo.setJbyanglaobxje(0);
		mxvo.setJbyiliaobxje(0);
		mxvo.setSybxje(0);
		mxvo.setQtje(0);
		mxvo.setMssre(0);
		mxvo.setFdjcfye(0);
		// 合计:ccyzje,yxkcfye
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getCcyzje(), mxvo.getYxkcfye()));
	}
	
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException{
		// sl is set while the base is computed, so it is already on mxvo for any tax step that
		// reads it afterwards.
		mxvo.setSl(0.2);
		// 应纳税所得额:合计:ccyzje,yxkcfye，专项扣除
		return GSsdsjsUtilityCalc.addMany(
							mxvo.getSrze(),
							-mxvo.getCcyzje(),
							-mxvo.getYxkcfye(),
							-mxvo.getZykcjze()
						);
	}
}
