/*
 * Computes taxable income for the early-retirement subsidy case where the person pays the tax. The
 * income is split over tqtxYfs months and the calcKcfy2 deduction is subtracted, with no gross-up
 * and no floor at zero.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 提前退休补贴 自付税款 计算器
 */
public class GSybGnGzxjTqtxbtZfsk extends GSybGnGzxjTqtxbt {

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 收入额按提前退休月份数分摊
        double jsjeTemp = GSsdsjsUtilityCalc.divide( mxvo.getSrze(),tqtxYfs);
        // 费用扣除标准
        double fykcbzje = GSsdsjsUtilityClass.calcKcfy2(mxvo);

        // 应纳税所得额 = 收入额 / 提前退休月份数 - 费用扣除标准
        double ynssdeje = GSsdsjsUtilityCalc.addMany(jsjeTemp, -fykcbzje);

        return ynssdeje;
    }
}
