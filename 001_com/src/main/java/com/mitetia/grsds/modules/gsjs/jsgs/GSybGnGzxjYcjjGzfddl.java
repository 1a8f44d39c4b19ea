/*
 * Computes taxable income for a one-time annual bonus where the employer bears tax at ratio
 * gzfdbl. The bonus less fdjcfye is divided by 12 to choose the rate and quick deduction. The
 * whole balance is then grossed up by the ratio, and the tax itself comes from calcYingnseje in
 * GSybGnGzxjYcjj.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 全年一次性奖金 计算应纳税所得额计算器
 * 雇主负担定率
 */
public class GSybGnGzxjYcjjGzfddl extends GSybGnGzxjYcjj {
    /**
     * 计算应纳税所得额
     *
     * @param mxvo 明细业务表VO
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 收入额 - 费用减除额
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getFdjcfye());
        // 按月平均额计算税率、速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje, 12), mxvo);

        // 应纳税所得额 = (收入额 - 费用减除额 - 速算扣除数 * 雇主负担比例) / (1 - 税率 * 雇主负担比例)
        double ynssde = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -mxvo.getFdjcfye(),
                -GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl())
        ), GSsdsjsUtilityCalc.addMany(1,
                -GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl())));
        // Example: balance 12000, quick deduction 0, ratio 0.5 and rate 0.03 give 12000 / (1 -
        // 0.015) ≈ 12182.74. The result is not floored at zero here.
        return ynssde;
    }
}
