/*
 * Spreads income across the months of its income period. calcJsje divides total income by the
 * month count that calcSsqjYfs derives from the period start and end. calcYingnseje taxes the
 * resulting per-month taxable amount and multiplies the tax back by the same count.
 * clearUnusedChild zeroes other deductions, exempt income and the statutory deduction.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/***
 * 按收入所属期月份数折算：计税金额为收入总额除以所属期月份数，
 * 应纳税额为（应纳税所得额 × 税率 - 速算扣除数）× 所属期月份数
 *
 */
public class GSybGnTqtxycxbtZfsk extends GSybAbstractClass {

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 纳税月份系数分母
        double ftyfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
        // 计税基数 = 收入总额 / 所属期月份数
        double jsje = GSsdsjsUtilityCalc.divide(mxvo.getSrze(), ftyfs);
        return jsje;
    }

    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 纳税月份系数分母
        double ftyfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
        //【应纳所得额*税率-速算扣除数】*月份数
        // 计算扣除税率速算扣除数
        GSsdsjsUtilityClass.calcHsSlAndSskcs(mxvo.getYingnssde(), mxvo);
        // calcHsSlAndSskcs, called just above, looks up the rate and quick deduction from
        // yingnssde. For example, 3000 at a rate of 0.1 with a quick deduction of 210 over 3
        // months gives (300 − 210) × 3 = 270.
        return GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(
                GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl()),
                -mxvo.getSskcsje()
        ), ftyfs);
    }


    /**
     * Clearing these three amounts keeps them out of this per-month calculation.
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 累计其他扣除
        mxvo.setYxkcfye(0);
        // 累计免税
        mxvo.setMssre(0);
        // 个税法定扣除金额
        mxvo.setFdjcfye(0);
    }

}
