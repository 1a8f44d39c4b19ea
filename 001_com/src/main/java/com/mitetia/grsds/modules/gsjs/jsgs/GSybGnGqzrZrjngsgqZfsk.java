/*
 * Computes a taxable amount at a flat 0.2 rate by subtracting ccyzje, yxkcfye and zykcjze from
 * srze, after zeroing the deduction fields this calculation does not use. hjje is rebuilt from
 * ccyzje and yxkcfye only, so the stored total matches two of the three amounts that calcJsje
 * subtracts.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 按固定税率20%计算的计算实现类
 * 清零不适用的扣除项，合计为财产原值与允许扣除的税费之和
 * </pre>
 */
public class GSybGnGqzrZrjngsgqZfsk extends GSybAbstractClass {

	/**
	 * 清零不适用的扣除项，并重新计算合计
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
	
		mxvo.setZfgjjje(0);
		mxvo.setJbyanglaobxje(0);
		mxvo.setJbyiliaobxje(0);
		mxvo.setSybxje(0.0);
		mxvo.setQtje(0);
		mxvo.setMssre(0);
		mxvo.setFdjcfye(0);
		
		//合计
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getCcyzje(),mxvo.getYxkcfye()}));
	
	}
	
	/**
	 * 应纳税所得额 = 收入总额 - 财产原值 - 允许扣除的税费 - 准予扣除的捐赠额
	 * 税率固定设为20%
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// sl is stored on mxvo here so that later steps read 0.2. Example: srze 10000, ccyzje
		// 6000, yxkcfye 500 and zykcjze 0 give 3500.
		mxvo.setSl(0.2);	
		double temp2;
		temp2=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
				-mxvo.getCcyzje(),-mxvo.getYxkcfye(),
				-mxvo.getZykcjze()});
		return temp2;
	}

}
