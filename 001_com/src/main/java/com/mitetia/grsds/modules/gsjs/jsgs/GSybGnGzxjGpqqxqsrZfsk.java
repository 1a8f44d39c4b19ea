/*
 * Takes srze plus bnljxqsr as a cumulative base and averages it over the months of the income
 * period, capped at 12. It picks a bracket on that monthly average and scales the monthly tax back
 * up, then subtracts the year-to-date tax bnljynse. calcHsSlAndSskcs writes sl and sskcsje onto
 * mxvo, and the next lines read them straight back.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 按所属期月份数分摊计算应纳税额的计算实现类
 * </pre>
 */
public class GSybGnGzxjGpqqxqsrZfsk extends GSybAbstractClass {

	/**
	 * 应纳税所得额 = 收入额 + 本年累计行权收入
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Adding bnljxqsr makes the base cumulative for the year, which is why bnljynse is
		// subtracted at the end.
		return GSsdsjsUtilityCalc.addMany(new double[]{                  //计算应纳税所得额
				mxvo.getSrze(),                //+ 收入额
				mxvo.getBnljxqsr()             //+ 本年累计行权收入
				});
  
	}

	/**
	 * 应纳税额 = (应纳税所得额 / 月份数 * 税率 - 速算扣除数) * 月份数 - 本年累计应纳税额
	 * 月份数按所属期计算，最多12个月
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double ynse = 0;
		int gdyfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
		// A period longer than a year is treated as 12 months.
		if (gdyfs > 12)
			gdyfs = 12;
		double jsje = mxvo.getYingnssde();
		if( jsje <=0 )
			jsje = 0;
		// The bracket lookup has to come before the arithmetic below, because it is what sets sl
		// and sskcsje.
		GSsdsjsUtilityClass.calcHsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje,gdyfs), mxvo);
		double temp = GSsdsjsUtilityCalc.addMany(new double[]{
                        GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.divide(jsje,gdyfs),
                        mxvo.getSl()),	           //税率
					   -mxvo.getSskcsje()});           //速算扣除
		// Example: a jsje of 120000 over 12 months gives 10000 a month. If the lookup yields sl
		// 0.25 and sskcsje 1005, the monthly tax is 1495, and 12 months give 17940 before bnljynse
		// is subtracted.
		ynse = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(temp,gdyfs),
				-mxvo.getBnljynse()});
		 
		return ynse;
	}
	
	/**
	 * 清零不适用的扣除项
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
	
		//基本养老、基本医疗、失业保险
		mxvo.setJbyanglaobxje(0);
		mxvo.setJbyiliaobxje(0);
		mxvo.setSybxje(0.0);
		
		mxvo.setZfgjjje(0);
		mxvo.setCcyzje(0);
		mxvo.setFdjcfye(0);
		
		// srjwqyzf is also zeroed, which leaves srjnqyzf as the only payer amount kept.
		mxvo.setSrjwqyzf(0);
	}
}
