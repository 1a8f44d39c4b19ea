/*
 * Abstract base for payments spread over the months of the income period. initData counts those
 * months into tqtxYfs, subclasses compute a monthly taxable amount, and calcYingnseje taxes that
 * monthly amount and multiplies the result by tqtxYfs.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 提前退休补贴计算的抽象基类
 * 按所属期月份数分摊后计算应纳税额
 * </pre>
 */
public abstract class GSybGnGzxjTqtxbt extends GSybAbstractClass {

	/**
	 * This month count is shared with subclasses. It is 0 until initData runs, so calcJsje and
	 * calcYingnseje depend on initData having run first.
	 */
	protected int tqtxYfs = 0;
	
	
	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		//所属期月份数
		tqtxYfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
		super.initData(mxvo);
	}

	/**
	 * 清零免税收入，并按所得来源地设置减除费用
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setMssre(0);
		//sdlyd为"0"时减除费用3500，为"1"时4800
		if("0".equals(mxvo.getSdlyd())){
			mxvo.setFdjcfye(3500);
		}
		// Any sdlyd other than "0" or "1" leaves fdjcfye unchanged.
		if("1".equals(mxvo.getSdlyd())){
			mxvo.setFdjcfye(4800);
		}
	}
	
	
	
	/**
	 * 应纳税额 = (应纳税所得额 * 税率 - 速算扣除数) * 所属期月份数
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double jsje = mxvo.getYingnssde();
		if( jsje <=0 )
			jsje = 0;
		GSsdsjsUtilityClass.calcHsSlAndSskcs(jsje, mxvo);
		double yingnseje=GSsdsjsUtilityCalc.addMany(new double[]{
				   GSsdsjsUtilityCalc.mul(jsje,mxvo.getSl()),
				   -mxvo.getSskcsje()
				   });
		// Example: a monthly base of 2000 with sl 0.1 and sskcsje 105 gives 95 a month, and 12
		// months give 1140.
		yingnseje=GSsdsjsUtilityCalc.mul(yingnseje, tqtxYfs);
		return yingnseje;
	}
}
