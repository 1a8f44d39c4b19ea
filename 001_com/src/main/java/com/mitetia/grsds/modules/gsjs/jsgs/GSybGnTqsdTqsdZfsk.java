/*
 * Applies a threshold deduction at 4000, measured as income minus calcKcfy8. clearUnusedChild
 * clears the insurance and other amounts. It then sets the statutory deduction to 800 at or below
 * the threshold, and otherwise to 20% of income less exempt income and other deductions. calcJsje
 * subtracts calcKcfy6 and the other-deduction total from income.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * threshold-deduction-method
 * 按门槛扣除方式
 *
 */
public class GSybGnTqsdTqsdZfsk extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 将三险一金等金额清零
        GSsdsjsUtilityClass.clearSj(mxvo);
        // 其他金额清零
        mxvo.setQtje(0);
        // 减低门槛不足4000的，个税法定扣除金额为800
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 4000)
            mxvo.setFdjcfye(800);
        else{
            // 计算减免额   =(收入-免税收入-其他扣除项) * 0.2
            double tmp =GSsdsjsUtilityCalc.mul(
                    GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                            -mxvo.getMssre(),-mxvo.getYxkcfye()),// 收入-免税收入-其他扣除项
                    0.2);// 乘以减免比例
            // Example: income 10000, exempt income 0 and other deductions 500 give (10000 − 0 −
            // 500) × 0.2 = 1900.
            mxvo.setFdjcfye(tmp);
        }
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 计算计税基数 = 收入 -其他扣除
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo),
                -mxvo.getYxkcfye());
        return jsje;
    }
}
