/*
 * Deduction-only rule: the tax base is getSrze minus calcKcfy6, and every other calculation step
 * is inherited from GSybAbstractClass; clearUnusedChild runs clearSj and then zeroes qtje, yxkcfye
 * and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 仅扣除：只扣除费用
 */
public class GSybWjOrsdOrsdZfsk extends GSybAbstractClass {

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // clearSj runs first, so the explicit zeroing after it is the last write to qtje, yxkcfye
        // and fdjcfye.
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
        //-- 计税金额 = 收入总额 - 可扣减费用6
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }

}
