/*
 * Spreads a lump-sum income over gznx years. The taxable amount is the per-year share less
 * fdjcfye, and the tax the parent computes for that share is multiplied back by gznx. gznx is
 * stored in a field by calcJsje, so calcYingnseje on the same instance needs calcJsje to have run
 * first. doOthers separately fills the gross-income fields and the deduction total hjje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/** 
 * <pre>
 * 按工作年限分摊收入的计算实现类
 * </pre>
 */
public class GSybGnGzxjBcsrZfsk extends GSybAbstractClass {
	/**
	 * Set in calcJsje and read in calcYingnseje; it stays 0 until calcJsje runs.
	 */
	private int gznx = 0;
	/**
	 * Holds the last per-year taxable amount before it is clamped at zero.
	 */
	private double jsjeDom = 0;

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.initData(mxvo);		
	}

	/**
	 * 根据人员类别设置减除费用
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		//bgry为"0"时减除费用4800，否则3500
		if("0".equals(mxvo.getBgry())){
			// A bgry of "0" gives 4800; any other value, including null, gives 3500.
			mxvo.setFdjcfye(4800);
		}else{
			mxvo.setFdjcfye(3500);
		}
		
	}
	
	/**
	 * 应纳税所得额 = (收入额 - 扣除费用 + 减除费用) / 工作年限 - 减除费用，小于0时取0
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		gznx=GSsdsjsUtilityClass.lookupGznx(mxvo);		
		double jsjeTemp;
		double bylsr;
		bylsr=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),
				                 -GSsdsjsUtilityClass.calcKcfy2(mxvo),
				                 mxvo.getFdjcfye()});
		// Example: srze 50000, calcKcfy2 1000, fdjcfye 3500 and gznx 5 give (50000 - 1000 + 3500)
		// / 5 = 10500, and then 10500 - 3500 = 7000.
		jsjeTemp=GSsdsjsUtilityCalc.divide(bylsr,gznx);
		
		jsjeDom=GSsdsjsUtilityCalc.addMany(new double[]{jsjeTemp,-mxvo.getFdjcfye()});
		// A negative share is returned as 0 and is not passed on as a negative base.
		return jsjeDom>0?jsjeDom:0;
	}
	
	/**
	 * 应纳税额 = 按分摊后所得计算的应纳税额 * 工作年限
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingnseje(
			GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// super gives the tax on a single year's share, and multiplying by gznx restores the
		// total. Example: 500 per year over 5 years gives 2500.
		return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo), gznx);
	}
	
	/**
	 * 计算含税收入额及扣除项目合计
	 */
	@Override
	public void doOthers(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		mxvo.setJwhssreje(mxvo.getSrjwqyzf());
		mxvo.setJnhssreje(mxvo.getSrjnqyzf());
		double ddd1=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getJwhssreje(),mxvo.getJnhssreje()});
		mxvo.setHssreje(ddd1);
		
		// hjje sums eight deduction fields; fdjcfye and mssre are not among them.
		double doubleb=GSsdsjsUtilityCalc.addMany(new double[]{
				mxvo.getJbyanglaobxje(),
				mxvo.getJbyiliaobxje(),
				mxvo.getSybxje()
				, mxvo.getCcyzje()
				, mxvo.getZfgjjje()
				, mxvo.getYxkcfye()
				, mxvo.getNjje()
				, mxvo.getQtje()
				});
		mxvo.setHjje(doubleb);
	}
	
	/**
	 * Negative values become 0, and all others go through GSsdsjsUtilityCalc.round.
	 */
	private double douProcess(double dou)
	{
		if(dou < 0)
			dou=0;
		else
			dou=GSsdsjsUtilityCalc.round(dou);
		return dou;
	}

}
