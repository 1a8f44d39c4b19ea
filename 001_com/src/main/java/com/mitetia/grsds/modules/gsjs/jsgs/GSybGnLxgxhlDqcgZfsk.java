/*
 * Computes a taxable amount as Srze less Zykcjze with no scaling, after clearUnusedChild sets Sl
 * to 0.20 and zeroes Fdjcfye. calcGrsdsBqybtse is Yingkjse minus Yikjse as stored on mxvo,
 * independent of the computed base.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnLxgxhlDqcgZfsk extends GSybAbstractClass {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return calcShortTermTaxableAmount(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清空四险
        GSsdsjsUtilityClass.clearSj(mxvo);
        //清空其他
        mxvo.setQtje(0.00);
        mxvo.setFdjcfye(0.00);
        mxvo.setSl(0.20);
    }

    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        return calcShortTermTaxDue(mxvo);
    }


    /**
     * 短期本期应补退税额
     * 公式：  本期应补退税额 = 应扣缴税额 - 已扣缴税额
     */
    private double calcShortTermTaxDue(GSmxjsVO mxvo) {
        double bqybtse = 0;
        // Negative when Yikjse exceeds Yingkjse; nothing clamps it.
        bqybtse = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getYingkjse(),-mxvo.getYikjse()}
        );
        return bqybtse;
    }

    /**
     * 计算 应纳税所得额 短期
     * 公式：
     * 应纳税所得额 = 收入总金额 - 准予扣除的捐赠额
     */
    private double calcShortTermTaxableAmount(GSmxjsVO mxvo) {
        // For example Srze 10000 and Zykcjze 2000 give 8000, with no fraction applied.
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getZykcjze()
        });
        return jsje;
    }

}
