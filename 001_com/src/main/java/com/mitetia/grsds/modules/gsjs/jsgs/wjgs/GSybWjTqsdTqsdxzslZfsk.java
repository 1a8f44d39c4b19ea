/*
 * Rule with a fixed 800 deduction stored in fdjcfye: the tax base equals getSrze, and tax is
 * getYingnssde times getSl. clearUnused is overridden to zero computed results, keep yinseje only
 * for one getZspmdm code, call clearFdxx and finish with clearUnusedChild.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 定额减除800，计税金额为收入总额
 */
public class GSybWjTqsdTqsdxzslZfsk extends GSybAbstractClass {

    /**
     * 清除无用字段
     */
    @Override
    public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
        mxvo.setYingnssde(0d);
        mxvo.setSskcsje(0d);
        mxvo.setYingnseje(0d);
        mxvo.setPzjmje(0d);
        mxvo.setDjje(0d);

        // Any other code, null included, zeroes yinseje, because the literal is the receiver of
        // equals.
        if (!"101060100".equals(mxvo.getZspmdm())) {
            mxvo.setYinseje(0d);
        }

        GSsdsjsUtilityClass.clearFdxx(mxvo);
        // Running clearUnusedChild last means its 800 is written after clearFdxx returns.
        this.clearUnusedChild(mxvo);
    }

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0d);
        mxvo.setYxkcfye(0d);
        //-- 定额减除800
        mxvo.setFdjcfye(800d);
    }

    /**
     * 计算【计税金额】
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getSrze();
    }

    /**
     * 计算【应纳税额】＝ 应纳税所得额 * 税率
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl());
    }

}
