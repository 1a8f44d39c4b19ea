/*
 * Rule with a fixed 0.2 rate: the tax base is getSrze minus calcKcfy6, and tax is getYingnssde
 * times the rate minus getSskcsje, while clearUnusedChild zeroes qtje, yxkcfye and fdjcfye after
 * clearSj.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 扣除可扣减费用6，税率20%
 */
public class GSybWjLxsdLxsdfdslZfsk extends GSybAbstractClass {

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0d);
        mxvo.setYxkcfye(0d);
        mxvo.setFdjcfye(0d);
    }

    /**
     * 计算【计税金额】
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        //计税金额 = 收入总额 - 可扣减费用6
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }

    /**
     * 计算【应纳税额】= 应纳税所得额 * 税率 - 速算扣除数
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // The rate is written before it is read, so any incoming sl is replaced; sskcsje is not
        // reset here, so whatever the VO holds is subtracted, e.g. yingnssde 5000 gives 1000 minus
        // sskcsje.
        mxvo.setSl(0.2d);
        return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl()), -mxvo.getSskcsje());
    }

}
