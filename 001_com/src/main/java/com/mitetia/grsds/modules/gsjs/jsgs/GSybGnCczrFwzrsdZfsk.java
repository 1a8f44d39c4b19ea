/*
 * Flat 20 percent rule. clearUnused fixes sl at 0.2 and zeroes yingnssde, yingnseje and djje.
 * calcYingnseje multiplies the stored yingnssde by that rate, and the taxable amount is srze minus
 * calcKcfy2.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrFwzrsdZfsk extends GSybAbstractClass {
    
	/**
	 * 计算计税金额: 收入总额减除扣除费用
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
	
	/**
	 * 计算应纳税额: 应纳税所得额乘以税率
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		// sl is read from mxvo, so the rate is 0.2 only once clearUnused has run. Example: 10000
		// gives 2000.
		return GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl());
	}
	
	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException{
		
		mxvo.setYingnssde(0D);
		mxvo.setSl(0.2D);
		mxvo.setYingnseje(0D);
		mxvo.setDjje(0D);
		// Only zspmdm 101060100 keeps its yinseje; any other code, including null, sets it to 0.
		if(!"101060100".equals(mxvo.getZspmdm())){
			mxvo.setYinseje(0D);
		}
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		
		//清除子类无用字段
		clearUnusedChild(mxvo);
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setFdjcfye(0D);//附加减除费用
	}
}
