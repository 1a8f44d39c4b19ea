/*
 * clearUnusedChild zeroes Fdjcfye and sets Sl to a fixed 0.20. calcJsje takes a quarter of Srze
 * less Zykcjze. calcGrsdsBqybtse returns Yingkjse minus Yikjse as read from mxvo, not from the
 * computed base.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnLxgxhlCqcgZfsk extends GSybAbstractClass {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return calcLongTermTaxableAmount(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清空四险
        GSsdsjsUtilityClass.clearSj(mxvo);
        //清空其他
        mxvo.setQtje(0.00);
        mxvo.setFdjcfye(0.00);
        // Sl is fixed here rather than looked up from the base.
        mxvo.setSl(0.20);
    }

    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        return calcLongTermTaxDue(mxvo);
    }


    /**
     * 长期本期应补退税额
     * 公式：  本期应补退税额 = 应扣缴税额 - 已扣缴税额
     */
    private double calcLongTermTaxDue(GSmxjsVO mxvo) {
        double bqybtse = 0;
        // Negative when Yikjse exceeds Yingkjse; the result is not clamped.
        bqybtse = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getYingkjse(),-mxvo.getYikjse()}
        );
        return bqybtse;
    }

    /**
     * 计算 应纳税所得额 长期
     * 公式：
     * 应纳税所得额 = （收入总金额 - 准予扣除的捐赠额 ）* 25%
     */
    private double calcLongTermTaxableAmount(GSmxjsVO mxvo) {
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getZykcjze()
        });
        // For example Srze 10000 and Zykcjze 2000 give 8000 * 0.25 = 2000.
        jsje = GSsdsjsUtilityCalc.mul(jsje, 0.25);
        return jsje;
    }

}
