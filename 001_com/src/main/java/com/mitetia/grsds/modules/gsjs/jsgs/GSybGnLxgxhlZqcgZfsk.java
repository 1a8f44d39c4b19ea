/*
 * Taxes half of Srze less Zykcjze, after clearUnusedChild sets Sl to 0.20 and zeroes Fdjcfye.
 * calcGrsdsBqybtse is Yingkjse minus Yikjse read from mxvo, so it does not use the halved base
 * directly.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnLxgxhlZqcgZfsk extends GSybAbstractClass {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return  calcMediumTermTaxableAmount(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清空四险
        GSsdsjsUtilityClass.clearSj(mxvo);
        //清空其他
        mxvo.setQtje(0.00);
        mxvo.setFdjcfye(0.00);
        // Sl is fixed rather than looked up from the base.
        mxvo.setSl(0.20);
    }

    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        return calcMediumTermTaxDue(mxvo);
    }


    /**
     * 中期本期应补退税额
     * 公式：  本期应补退税额 = 应扣缴税额 - 已扣缴税额
     */
    private double calcMediumTermTaxDue(GSmxjsVO mxvo) {
        // Negative when Yikjse exceeds Yingkjse; no clamp is applied.
        double bqybtse = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getYingkjse(),-mxvo.getYikjse()});
        return bqybtse;
    }

    /**
     * 计算应纳税所得额 中期
     * 公式：
     * 应纳税所得额 = （收入总金额 - 准予扣除的捐赠额）* 50%
     */
    private double calcMediumTermTaxableAmount(GSmxjsVO mxvo) {
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getZykcjze()
        });
        // For example Srze 10000 and Zykcjze 2000 give 8000 * 0.5 = 4000.
        jsje = GSsdsjsUtilityCalc.mul(jsje, 0.5);
        return jsje;
    }
}
