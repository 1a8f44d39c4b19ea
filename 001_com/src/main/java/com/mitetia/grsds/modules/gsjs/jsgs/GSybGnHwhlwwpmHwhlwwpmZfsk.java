package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 *  自付税款 固定税率计算器
 *
 */
public class GSybGnHwhlwwpmHwhlwwpmZfsk extends GSybAbstractClass {

    /**
     * 扣除项目全部置0<br></br>
     *
     * @param mxvo
     * @throws TaxBaseBizException
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 清空收入减项
        GSsdsjsUtilityClass.clearSj(mxvo);
        // 其他减项
        mxvo.setQtje(0.00);
        // 免税收入
        mxvo.setMssre(0.00);
        // 优惠扣除
        mxvo.setYxkcfye(0.00);
        // 专项扣除额
        mxvo.setZykcjze(0.00);
        // 费用扣除额
        mxvo.setFdjcfye(0.00);
    }

    /**
     * 公式 <br>
     * 应纳税所得额 = 收入额 - 费用扣除额 <br>
     *
     * @param mxvo
     * @return double 应纳税所得额<br>
     * @throws TaxBaseBizException <br>
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Every deduction was zeroed in clearUnusedChild, so the result should normally equal the
        // income.
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }

    /**
     * 税率按照0.02计算<br>
     * 速算扣除数按照0填充<br>
     *
     * @param mxvo 明细业务表VO
     * @return 应纳税额
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Negative taxable amounts are treated as 0, so the tax is never negative.
        double jsje = mxvo.getYingnssde();

        if (jsje <= 0) {
            jsje = 0.00;
        }
        // 税率
        mxvo.setSl(0.02);
        // 速算扣除数
        mxvo.setSskcsje(0.00);
        // A flat 2% with no quick deduction: 10000 gives 200. It overwrites any rate set earlier.
        return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()), -mxvo.getSskcsje());
    }
}
