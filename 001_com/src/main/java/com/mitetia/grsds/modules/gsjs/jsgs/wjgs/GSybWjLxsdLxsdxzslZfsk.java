/*
 * Rule with no deduction from income: the tax base equals getSrze, and tax is getYingnssde times
 * getSl with nothing subtracted; clearUnusedChild zeroes qtje, yxkcfye and fdjcfye after clearSj.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 计税金额为收入总额，不扣除费用
 */
public class GSybWjLxsdLxsdxzslZfsk extends GSybAbstractClass {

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
     * 计算【计税金额】：计税金额 ＝ 收入总额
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
        // The rate comes from the VO as the caller left it and is not fixed here, e.g. yingnssde
        // 3000 at sl 0.2 gives 600.
        return GSsdsjsUtilityCalc.mul(mxvo.getYingnssde() , mxvo.getSl());
    }

}
