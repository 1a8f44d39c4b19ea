/*
 * Computes taxable income for the early-retirement subsidy case where the employer bears tax at a
 * set ratio. The income is spread over tqtxYfs months and the calcKcfy2 deduction is taken off.
 * calcBhsSlAndSskcs then writes a rate and quick deduction for that balance into mxvo, and the
 * balance is grossed up by gzfdbl.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 提前退休补贴 雇主负担定率 计算器
 */
public class GSybGnGzxjTqtxbtGzfddl extends GSybGnGzxjTqtxbt {

    /**
     * 计算应纳税所得额
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 收入额按提前退休月份数分摊
        double jsjeTemp = GSsdsjsUtilityCalc.divide( mxvo.getSrze(), tqtxYfs);
        // 费用扣除标准
        double fykcbzje = GSsdsjsUtilityClass.calcKcfy2(mxvo);

        // 余额 = 收入额 / 提前退休月份数 - 费用扣除标准
        double jsje = GSsdsjsUtilityCalc.addMany(jsjeTemp, -fykcbzje);

        // 计算税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);

        // 应纳税所得额 = (余额 - 速算扣除数 * 雇主负担比例) / (1 - 税率 * 雇主负担比例)
        double fdbl = mxvo.getGzfdbl();
        double temp1 = GSsdsjsUtilityCalc.mul( mxvo.getSskcsje(),fdbl);
        double temp2 = GSsdsjsUtilityCalc.mul( mxvo.getSl(),fdbl);
        // Example: balance 1000, quick deduction 100, gzfdbl 0.5 and rate 0.2 give (1000 - 50) /
        // (1 - 0.1) ≈ 1055.56.
        double ynssdeje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje,-temp1),
                GSsdsjsUtilityCalc.addMany(1,-temp2));

        return ynssdeje ;
    }
}
