/*
 * Default calculation steps for concrete rules, which must supply clearUnusedChild. The steps
 * depend on order: calcYingkjse reads the yingnseje that calcYingnseje's caller stores.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 各种计算方法的抽象类，按照原有的逻辑写出计算的方法
 */
public abstract class GSybAbstractClass implements GSsdsjsInterface {
	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.calcSre(mxvo);
	}

	@Override
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
		// Earlier results are zeroed so they cannot carry over. srze is domestic income only for
		// 0109, and yinseje survives only for 101060100.
		mxvo.setYingnssde(0.0D); // K100
		mxvo.setSl(0);
		mxvo.setSskcsje(0);
		mxvo.setYingnseje(0.0D);// K102
		mxvo.setDjje(0D);// K125
		// 收入总额由收入和其它税收优惠构成
		// 0109 只计境内支付收入
		if ("0109".equals(mxvo.getSdxmdm())) {
			mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf()));
		} else {
			mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(), mxvo.getSrjwqyzf()));
		}
		if (!"101060100".equals(mxvo.getZspmdm()))
			mxvo.setYinseje(0.0D);
		GSsdsjsUtilityClass.clearFdxx(mxvo);
		clearUnusedChild(mxvo);
	}

	protected abstract void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException; // 不同规则的默认

	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = mxvo.getYingnssde();
		if (jsje <= 0) {
			jsje = 0;
		}
		// 0801 uses a flat 10% with no quick deduction. Other items use the table: 5000 at 20%
		// less 375 gives 625. If no row matches after clearUnused, the result is 0.
		if ("0801".equals(mxvo.getSdxmdm())) {
			// K117=K100,K114
			// K114=K117*10%
			mxvo.setSl(0.1D);
			mxvo.setSskcsje(0); // K115,计算公式为空
			return GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl());
		}
		GSsdsjsUtilityClass.calcHsSlAndSskcs(jsje, mxvo);
		return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()), -mxvo.getSskcsje());
	}

	@Override
	public double calcYingkjse(GSmxjsVO mxvo) throws TaxBaseBizException {
		// The result is not floored and can be negative.
		return GSsdsjsUtilityCalc.addMany(mxvo.getYingnseje(), -mxvo.getPzjmje());
	}

	@Override
	public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityClass.calcGrsdsBqybtseCom(mxvo);
	}

	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.calcHssreje(mxvo);
		// The same eight fields that calcKcfy2 stores as hjje.
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo
				.getSybxje(), mxvo.getCcyzje(), mxvo.getZfgjjje(), mxvo.getYxkcfye(), mxvo
				.getNjje(), mxvo.getQtje()));// K15
	}

	@Override
	public void finalRound(GSmxjsVO mxvo) {

	}

}
