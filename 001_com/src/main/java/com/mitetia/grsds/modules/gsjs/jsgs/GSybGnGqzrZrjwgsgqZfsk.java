/*
 * Uses the same flat-rate taxable amount as the sibling Zrjngsgq class. It adds a tax equal to
 * yingnssde times sl and a balance equal to yingkjse minus yikjse. calcYingnseje reads the sl that
 * calcJsje stores, so it gets 0.2 only if calcJsje has already run on the same mxvo. No quick
 * deduction appears anywhere in this calculation.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/** 
 * <pre>
 * 按固定税率20%计算的计算实现类
 * 应纳税额直接按应纳税所得额乘以税率计算
 * </pre>
 */
public class GSybGnGqzrZrjwgsgqZfsk extends GSybAbstractClass {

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
		mxvo.setSl(0.2);	
		double temp2;
		temp2=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
				-mxvo.getCcyzje(),-mxvo.getYxkcfye(),
				-mxvo.getZykcjze()});
		return temp2;
	}
	
	/**
	 * 应纳税额 = 应纳税所得额 * 税率
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// The single-element addMany only wraps the product. Example: a yingnssde of 3500 times
		// 0.2 gives 700.
		return GSsdsjsUtilityCalc.addMany(new double[]{
				GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(),
					                   mxvo.getSl())
				});
	}
	
	/**
	 * 本期应补(退)税额 = 应扣缴税额 - 已扣缴税额
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcGrsdsBqybtse(
			GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// A positive result is tax still due and a negative result is a refund. Example: yingkjse
		// 700 and yikjse 900 give -200.
		return GSsdsjsUtilityCalc.addMany(new double[]{
				   mxvo.getYingkjse(),
				 -mxvo.getYikjse()
				});
		
	}

}
