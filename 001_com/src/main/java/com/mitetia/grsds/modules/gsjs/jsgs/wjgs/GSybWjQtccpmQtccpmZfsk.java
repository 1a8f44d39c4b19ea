/*
 * Rule with a 3% rate: the tax base is getSrze minus calcKcfy6, and calcYingnseje taxes
 * getYingnssde at 0.03, treating a negative amount as zero. That call also writes sl 0.03 and
 * sskcsje 0 onto the VO, so callers see those values afterwards.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 征收率3%
 */
public class GSybWjQtccpmQtccpmZfsk extends GSybAbstractClass {

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0d);
        mxvo.setMssre(0d);
        mxvo.setYxkcfye(0d);
        mxvo.setFdjcfye(0d);
    }

    /**
     * 计算【计税金额】：计税金额 = (收入总额 - 可扣减费用)
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }

    /**
     * 计算【应纳税额】
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double jsje = mxvo.getYingnssde();
        // A loss yields no tax rather than a negative one: yingnssde -500 becomes 0 and the result
        // is 0, while 10000 gives 300.
        if (jsje <= 0)
            jsje = 0d;
        //应纳税额 = 应纳税所得额 * 0.03
        mxvo.setSl(0.03d);
        mxvo.setSskcsje(0d);
        return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()), -mxvo.getSskcsje());
    }

}
