/*
 * Computes taxable income for the early-retirement subsidy case where the employer bears the whole
 * tax. It builds the same per-month balance as the ratio variant, then grosses it up with the full
 * rate and quick deduction.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 提前退休补贴 雇主负担全额 计算器
 */
public class GSybGnGzxjTqtxbtGzfdqe extends GSybGnGzxjTqtxbt {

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

        // 应纳税所得额 = (余额 - 速算扣除数) / (1 - 税率)
        double ynssdeje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje,-mxvo.getSskcsje()),
                GSsdsjsUtilityCalc.addMany(1,-mxvo.getSl()));

        // Example: balance 1000, quick deduction 100 and rate 0.2 give (1000 - 100) / 0.8 = 1125.
        // The rate lookup has to run first because both terms are read back from mxvo.
        return ynssdeje;
    }
}
