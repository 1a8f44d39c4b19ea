/*
 * Rule combining a limited and a rate-based deduction: clearUnusedChild both clears fields and
 * computes fdjcfye, so srze, mssre and yxkcfye must be set before it runs. The tax base is getSrze
 * minus calcKcfy6 and getYxkcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 限定扣除和定率扣除
 */
public class GSybWjTqsdTqsdfdslZfsk extends GSybAbstractClass {

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0d);
        //-- 不超过4000时定额减除800，否则按20%减除
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
        // The test uses calcKcfy8 and the bound is inclusive, while the 20% base uses mssre and
        // yxkcfye: srze 3000 with calcKcfy8 0 gives 800; srze 10000, mssre 0 and yxkcfye 500 give
        // 9500 * 0.2 = 1900.
        if (jsje <= 4000d)
            mxvo.setFdjcfye(800d);
        else
            mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getYxkcfye()), 0.2d));
    }

    /**
     * 计算【计税金额】
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        //-- 计税金额 = 收入总额 - 可扣减费用6 - 允许扣除费用额
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),   -GSsdsjsUtilityClass.calcKcfy6(mxvo), -mxvo.getYxkcfye());
    }

}
