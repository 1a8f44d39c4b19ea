/*
 * The taxable amount for this rule is SRZE less the KCFY6 deduction, with no gross-up.
 * clearUnusedChild first calls clearSj and zeroes Qtje, Yxkcfye and Fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/** 计算公式：
 * 应纳税所得额 = 收入总额 - 扣除费用(KCFY6)
 * */

public class GSybWjGzxjSyjjZfsk extends GSybAbstractClass {
    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0.00);
        mxvo.setYxkcfye(0.00);
        mxvo.setFdjcfye(0.00);
    }
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
         // There is no floor at zero, so a deduction larger than SRZE gives a negative result:
         // 3000 − 5000 = −2000.
         return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }
}
