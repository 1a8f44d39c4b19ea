/*
 * Computes the taxable amount for this rule as the larger of two schemes, through the calcJsje
 * hook of GSybAbstractClass. Scheme 1 adds Ygyingnse to SRZE and subtracts Mssre. Scheme 2 grosses
 * up SRZE less Mssre and the quick deduction, using a rate looked up on SRZE minus KCFY6.
 * clearUnusedChild zeroes Qtje, Yxkcfye and Fdjcfye after calling clearSj.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/** 计算公式：
 * 方案1：应纳税所得额 = 收入总额 + 已预缴应纳税额 - MSSRE
 * 方案2：应纳税所得额 = (收入总额 - MSSRE - 速算扣除数) / (1 - 税率)
 * 税率按 收入总额 - 扣除费用(KCFY6) 查找，取两方案中较大者
 * */

public class GSybWjGzxjSyjjGzfdqe extends GSybAbstractClass {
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
        // je is only the rate-lookup basis and is never returned.
        double je = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy6(mxvo));
        double jsje1 = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getYgyingnse(),-mxvo.getMssre());

        // Fills Sl and Sskcsje on mxvo, which the next statement reads, so it must run before
        // jsje2 is computed.
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(je,mxvo);
        // Worked example: SRZE 10000, Mssre 0, Sskcsje 1000 and Sl 0.2 give (10000 − 0 − 1000) /
        // 0.8 = 11250.
        double jsje2 = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),-mxvo.getSskcsje()),
                GSsdsjsUtilityCalc.addMany(1.0,-mxvo.getSl()));

        // On a tie jsje2 is returned, which is the same value.
        return jsje1>jsje2?jsje1:jsje2;
    }
}
