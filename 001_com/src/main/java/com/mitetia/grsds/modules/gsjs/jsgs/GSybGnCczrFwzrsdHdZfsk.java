/*
 * Calculation rule whose own clearUnused rebuilds srze as srjnqyzf plus srjwqyzf. The taxable
 * amount is then srze minus calcKcfy2, and clearUnusedChild clears fields through clearSj2 plus
 * qtje and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnCczrFwzrsdHdZfsk extends GSybAbstractClass {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy2(mxvo));
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		
		GSsdsjsUtilityClass.clearSj2(mxvo);
		
		mxvo.setQtje(0D);
		
		mxvo.setFdjcfye(0D);
	}
	
	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException{
		// Resets yingnssde, sskcsje, yingnseje and djje to 0 before srze is recomputed.
		// clearUnusedChild runs last, after the fdxx fields are cleared.
		mxvo.setYingnssde(0D);
		mxvo.setSskcsje(0D);
		mxvo.setYingnseje(0D);
		mxvo.setDjje(0D);
		//收入总额为境内外支付收入之和
		mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(), mxvo.getSrjwqyzf()));
		if(!"101060100".equals(mxvo.getZspmdm())){
			mxvo.setYinseje(0D);
		}
		
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		
		//清除子类无用字段
		clearUnusedChild(mxvo);
	}
}
