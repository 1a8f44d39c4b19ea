package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 全年一次性奖金 计算应纳税所得额计算器
 * 自付税款
 */
public class GSybGnGzxjYcjjZfsk extends GSybGnGzxjYcjj {
    /**
     * 计算应纳税所得额
     *
     * @param mxvo 明细业务表VO
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 应纳税所得额 = 收入额 - 费用减除额 - 准予扣除额
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -mxvo.getFdjcfye(),
                -mxvo.getZykcjze()

        );
    }
}
