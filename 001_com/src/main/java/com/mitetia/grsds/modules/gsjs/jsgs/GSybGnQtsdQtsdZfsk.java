/*
 * Computes the taxable amount for the per-item deduction case. clearUnusedChild zeroes the
 * insurance-type amounts through clearSj, plus the other amount, the other-deduction total and the
 * statutory deduction. calcJsje returns total income minus calcKcfy6.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 按次减除扣除方式
 *
 */
public class GSybGnQtsdQtsdZfsk extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 将三险一金等金额清零
        GSsdsjsUtilityClass.clearSj(mxvo);
        // 其他金额清零
        mxvo.setQtje(0);
        // 其他扣除项目合计
        mxvo.setYxkcfye(0);
        // 个税法定扣除金额
        mxvo.setFdjcfye(0);
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // A negated term makes addMany subtract; for example, income 5000 with a calcKcfy6 result
        // of 800 gives 4200.
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo));
        return jsje;
    }
}
