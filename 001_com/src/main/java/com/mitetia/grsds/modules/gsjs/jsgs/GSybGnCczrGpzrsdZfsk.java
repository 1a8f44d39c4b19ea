/*
 * Rule that taxes srze minus a deduction total and zykcjze. calcJsje stores both the total hjje
 * and the rate sl of 0.2 on mxvo.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrGpzrsdZfsk extends GSybAbstractClass {
	
	/**
	 * 计算计税金额: 收入总额减除扣除合计及准予扣除捐赠额
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		// Sums eight deduction fields. If clearUnusedChild has already zeroed five of them, only
		// njje, ccyzje and yxkcfye remain. Example: srze 10000, hjje 500 and zykcjze 0 give 9500.
		double hjje = GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(),mxvo.getJbyiliaobxje()
				,mxvo.getSybxje(),mxvo.getZfgjjje(),mxvo.getQtje(),mxvo.getNjje()
				,mxvo.getCcyzje(),mxvo.getYxkcfye());//扣除合计    
		
		mxvo.setHjje(hjje);
		mxvo.setSl(0.2D);
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getHjje(),-mxvo.getZykcjze());
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        
		mxvo.setZfgjjje(0D);//住房公积金支出
		mxvo.setJbyanglaobxje(0D);//基本养老保险费支出
		mxvo.setJbyiliaobxje(0D);//基本医疗保险费支出
		mxvo.setSybxje(0D);//失业保险费支出
		mxvo.setQtje(0D);//其他扣除项目
	
		mxvo.setFdjcfye(0D);//附加减除费用	

	}
}
