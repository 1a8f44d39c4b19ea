/*
 * Rule that returns the larger of two bases. The first grosses up srze less ygyingnse and the
 * calcKcfy6 deduction, using the sl and sskcsje read after calcBhsSlAndSskcs is called with that
 * amount. The second is srze less mssre. clearUnusedChild clears the clearSj amounts, qtje,
 * yxkcfye and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybWjGzxjSyjjGzfdce extends GSybAbstractClass {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.initData(mxvo);
	}
	
	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0);
		mxvo.setYxkcfye(0);
		mxvo.setFdjcfye(0);
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// (收入总额-	已预缴纳税额-	扣除费用)
		double jsje1 = GSsdsjsUtilityCalc.addMany(
				mxvo.getSrze(),
				-mxvo.getYgyingnse(),
				-GSsdsjsUtilityClass.calcKcfy6(mxvo));
		// 计算不含税额
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje1, mxvo);
		// 扣税办法1 = (不含税收入-速算扣除数)/（1-适用税率）
		jsje1 = GSsdsjsUtilityCalc.divide(
				GSsdsjsUtilityCalc.addMany(jsje1,  -mxvo.getSskcsje()), 
				GSsdsjsUtilityCalc.addMany(1, -mxvo.getSl()));
		// 扣税办法2 = 收入总额-免税收入
		double jsje2 = GSsdsjsUtilityCalc.addMany(
				mxvo.getSrze(),
				-mxvo.getMssre());
		// Example: srze 10000, ygyingnse 0 and calcKcfy6 5000 give 5000; with sl 0.1 and sskcsje
		// 210 that becomes 4790 / 0.9 ≈ 5322.22. With mssre 0, jsje2 is 10000, so 10000 is
		// returned. On a tie, jsje2 is returned.
		double jsje = (jsje1 > jsje2) ? jsje1 : jsje2;
		return jsje;
	}
	
}
