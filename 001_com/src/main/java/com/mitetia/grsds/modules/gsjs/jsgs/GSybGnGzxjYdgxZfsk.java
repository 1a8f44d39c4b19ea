/*
 * Monthly-salary calculator where the person pays the tax. clearUnusedChild always sets fdjcfye,
 * and calcJsje takes the calcKcfy2 deduction off income. calcYingnseje recomputes that income
 * itself, clamps it at 0, looks up the rate and quick deduction, and returns income times rate
 * minus the quick deduction.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 月度工薪 自付税款
 *
 */
public class GSybGnGzxjYdgxZfsk extends GSybAbstractClass {

    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    /**
     *  表体特殊处理
     *  设置费用减除额
     * @param mxvo 表体
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 所得来源地为 1 时费用减除额为 4800，并清空不适用的扣除项目
        if ("1".equals(mxvo.getSdlyd())) {
            // sdlyd "1" is tested first, so it gets 4800 and clearSj whatever its item codes.
            // Every other sdlyd value, not only "0", falls into the code test or the 3500 default.
            mxvo.setFdjcfye(4800);
            GSsdsjsUtilityClass.clearSj(mxvo);
        }
        else if("0101".equals(mxvo.getSdxmdm()) && "010103,010102,010101".contains(mxvo.getSdxmzmdm())) {
            mxvo.setFdjcfye(4800);
        }
        else {
            mxvo.setFdjcfye(3500);
        }

    }

    /**
     * 计算应纳税所得额等于 收入额 - 费用扣除额
     *
     * @param mxvo 明细VO
     * @return 应纳税所得额
     * @throws TaxBaseBizException
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double ynsdse = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy2(mxvo));

        return ynsdse;
    }

    /**
     * 应纳税所得额->应纳税额 计算
     * 公式(应纳税额) = 应纳税所得额 * 税率 - 速算扣除数
     *
     * @param mxvo 明细业务表VO
     * @return 应纳税额
     */
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double ynse = 0.00;
        // 取应纳税所得额
        double ynsdse = calcJsje(mxvo);

        // The income comes from a fresh calcJsje call rather than the stored yingnssde, so the tax
        // follows the current income and deduction.
        if(ynsdse <= 0) {
            ynsdse = 0.00;
        }

        // 取得税率和速算扣除数
        GSsdsjsUtilityClass.calcHsSlAndSskcs(ynsdse, mxvo);

        // Example: income 8000 less 3500 is 4500, and with rate 0.1 and quick deduction 105 the
        // tax is 345.
        ynse = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(ynsdse, mxvo.getSl()), -mxvo.getSskcsje());

        return ynse;
    }

}
