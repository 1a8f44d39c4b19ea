/*
 * Taxes a one-off payment together with the same month's salary record fetched by
 * GSsdsjsUtilityBqsbls. Deduction room left unused by that salary record reduces the taxable
 * payment. The bracket is chosen on salary plus the monthly share of the payment minus 3500, and
 * that bracket is then applied to the whole taxable payment.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityBqsbls;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/** 
 * <pre>
 * 结合当月工资薪金计算的一次性收入计算实现类
 * </pre>
 */
public class GSybGnGzxjNtycxbcZfsk extends GSybAbstractClass {

	/**
	 * 应纳税所得额 = 收入额 - 准予扣除的捐赠额 - 当月工资薪金未用完的扣除额，小于0时取0
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double yingnssde=0;
		GSmxjsVO ydgx =GSsdsjsUtilityBqsbls.lookupYGzxjVO(mxvo);
		// plan_a is the salary record's deductions left over after its own income. Example: hjje
		// 1000, mssre 0, zykcjze 0, fdjcfye 3500 and srze 3000 give 1500 of spare room. A negative
		// plan_a counts as 0.
		double plan_a=GSsdsjsUtilityCalc.addMany(new double[]{ydgx.getHjje(),ydgx.getMssre(),ydgx.getZykcjze(),
				ydgx.getFdjcfye(),-ydgx.getSrze()});
		yingnssde=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-mxvo.getZykcjze(),-Math.max(plan_a,0)});
		return yingnssde>0?yingnssde:0;
	}
	/**
	 * 应纳税额 = 应纳税所得额 * 税率 - 速算扣除数
	 * 税率按（当月工资薪金 + 收入额 / 所属期月份数 - 3500）确定
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double jsje = mxvo.getYingnssde();
		if( jsje <=0 )
			jsje = 0;
		double ygzxj=GSsdsjsUtilityBqsbls.lookupDyGzxj(mxvo);
		int bcyfs=GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
		// Example: ygzxj 5000 and srze 12000 over 12 months give 5000 + 1000 - 3500 = 2500 for the
		// bracket lookup.
		double yjbce=GSsdsjsUtilityCalc.divide(mxvo.getSrze(),bcyfs);
		double yueyingnssde=GSsdsjsUtilityCalc.addMany(new double[]{ygzxj,yjbce,-3500});
		GSsdsjsUtilityClass.calcHsSlAndSskcs(yueyingnssde, mxvo);		
		
		return GSsdsjsUtilityCalc.addMany(new double[]{
								GSsdsjsUtilityCalc.mul(jsje,mxvo.getSl()),
								-mxvo.getSskcsje()
				});
	}



	/**
	 * 减除费用取查得的差额
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setFdjcfye(GSsdsjsUtilityBqsbls.lookupYcjjCe(mxvo));
	}
}
