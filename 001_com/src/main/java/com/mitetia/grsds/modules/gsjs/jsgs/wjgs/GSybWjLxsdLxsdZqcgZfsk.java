/*
 * Implements a halved-base rule on top of GSybAbstractClass: the tax base is getSrze minus
 * getZykcjze, multiplied by 0.5. clearUnusedChild zeroes the fields this rule ignores and fixes
 * the rate at 0.2, while the tax and refund overrides hand straight back to the base class.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 减半征收
 */
public class GSybWjLxsdLxsdZqcgZfsk extends GSybAbstractClass {

    /**
     * 计算【计税金额】
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 计税金额 = (收入总额 - 专用扣除之和) * 0.5
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getZykcjze());
        // The halving comes after the subtraction, e.g. srze 10000 and zykcjze 2000 give 8000,
        // then 4000.
        jsje = GSsdsjsUtilityCalc.mul(jsje,0.5d);
        return jsje;
    }

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0d);
        // The rate is forced to 0.2 whatever the input carried, and calcZqcgBqybtse reads it back
        // through getSl.
        mxvo.setSl(0.2d);
        mxvo.setFdjcfye(0d);
    }

    /**
     * 计算【应纳税额】
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return super.calcYingnseje(mxvo);
    }

    /**
     * 计算【本期应补（退）税额】
     */
    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        return super.calcGrsdsBqybtse(mxvo);
    }

    /**
     * 应纳税所得额 * 税率 - 已扣缴税额
     */
    private double calcZqcgBqybtse(GSmxjsVO mxvo) {
        double bqybtse = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde() , mxvo.getSl()), -mxvo.getYikjse());
        return bqybtse;
    }


}
