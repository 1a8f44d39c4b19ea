/*
 * Each calculation step returns the value already stored on mxvo, so the stored figures come
 * through a recalculation unchanged and only hjje is rebuilt in doOthers. initData, clearUnused
 * and clearUnusedChild are left empty, so neither the parent's setup nor the fdjcfye lookup in
 * GSybGnGzxjNjDykce runs for this class.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * <pre>
 * 不重新计算的实现类：直接沿用已有的应纳税所得额、应纳税额等数值，只重新计算合计
 * </pre>
 */
public class GSybGnGzxjNjDykceZfsk extends GSybGnGzxjNjDykce {

	/**
	 * 无需初始化
	 */
	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
	}

	/**
	 * 不清除任何数据
	 */
	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
	}
	
	/**
	 * 不清除任何数据
	 */
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
	}
	
	/**
	 * 直接返回原有的应纳税所得额
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcJsje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		return mxvo.getYingnssde();
	}
	
	/**
	 * 直接返回原有的应纳税额
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		return mxvo.getYingnseje();
	}
	
	/**
	 * 直接返回原有的应扣缴税额
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcYingkjse(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		return  mxvo.getYingkjse();
	}

	/**
	 * 直接返回原有的本期应补(退)税额
	 *  
	 * @throws TaxBaseBizException 
	 */
	@Override
	public double calcGrsdsBqybtse(
			GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// The stored field is bqybtseje, read here under that name.
		return  mxvo.getBqybtseje();
		
	}

	/**
	 * 重新计算扣除项目合计
	 */
	@Override
	public void doOthers(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// hjje is summed from eight deduction fields as they currently stand; fdjcfye and mssre
		// are not included.
		double doubleb =GSsdsjsUtilityCalc.addMany(new double[]{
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


	

}
