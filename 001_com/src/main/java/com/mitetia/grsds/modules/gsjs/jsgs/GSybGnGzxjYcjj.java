/*
 * Base class for the one-time annual bonus calculators, where each subclass supplies calcJsje.
 * This class zeroes the items that do not apply and sets fdjcfye from lookupYcjjCe. It then
 * computes the tax from the taxable income stored in mxvo, choosing the band from a twelfth of
 * that income.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityBqsbls;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 全年一次性奖金 计算父类
 */
public abstract class GSybGnGzxjYcjj extends GSybAbstractClass {

    /**
     * Adds nothing to the parent's initialisation.
     */
    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    /**
     * 对表体进行如下处理:<br/>
     * 1、清空不适用的扣除项目 <br/>
     * 2、年金、其他、免税收入、允许扣除的费用归0 <br/>
     * 3、费用减除额取一次性奖金对应的差额 <br/>
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 将本期不适用的项目置0
        GSsdsjsUtilityClass.clearSj2(mxvo);
        // These four amounts are zeroed so that any sum built from them later, such as hjje in the
        // full-burden subclass, gets nothing from them for a bonus.
        mxvo.setNjje(0);
        mxvo.setQtje(0);
        mxvo.setMssre(0);
        mxvo.setYxkcfye(0);
        mxvo.setFdjcfye(GSsdsjsUtilityBqsbls.lookupYcjjCe(mxvo)

        );
    }

    /**
     * 计算应纳税额.
     * 按应纳税所得额除以12后的月平均额确定税率和速算扣除数.
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 取应纳税所得额
        double jsje = mxvo.getYingnssde();
        // A non-positive income is clamped to 0. For 36000 the band is chosen from 36000 / 12 =
        // 3000, but the rate is applied to the full 36000.
        if (jsje <= 0) {
            jsje = 0.00;
        }
        // 按月平均额确定税率和速算扣除数
        GSsdsjsUtilityClass.calcHsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje, 12), mxvo);
        // 应纳税额
        return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()),
                -mxvo.getSskcsje());
    }
}
