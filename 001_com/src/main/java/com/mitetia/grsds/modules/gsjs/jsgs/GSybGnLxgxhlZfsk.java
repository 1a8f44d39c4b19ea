/*
 * Splits one case into bands by the month count between Srssqq_ca and Srssqz_ca. The band picks
 * both the taxable-amount formula and the tax-due formula. calcJsje and calcGrsdsBqybtse each call
 * switchType on their own, so they agree only while the two dates stay unchanged between calls.
 * The bands differ only in the share of Srze less Zykcjze that is taxed: all, half or a quarter.
 * Each tax-due method also writes Sl = 0.20 onto mxvo.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个税 - 按持有期限分段计算
 */
public class GSybGnLxgxhlZfsk extends GSybAbstractClass {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double jsje = 0;
        int type = switchType(mxvo);
        switch (type) {
            case 1:
                jsje = calcShortTermTaxableAmount(mxvo);
                break;
            case 2:
                jsje = calcMediumTermTaxableAmount(mxvo);
                break;
            case 3:
                jsje = calcLongTermTaxableAmount(mxvo);
                break;
            // Band 0, a negative month count, leaves the result at 0.
            default:
                break;
        }
        return jsje;
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Sl is not set here; the tax-due methods set it when they run.
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0.00);
        mxvo.setFdjcfye(0.00);
    }

    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        double bqybtse = 0;
        int type = switchType(mxvo);
        switch (type) {
            case 1:
                bqybtse = calcShortTermTaxDue(mxvo);
                break;
            case 2:
                bqybtse = calcMediumTermTaxDue(mxvo);
                break;
            case 3:
                bqybtse = calcLongTermTaxDue(mxvo);
                break;
            // Band 0 returns 0 and leaves Sl untouched.
            default:
                break;
        }
        return bqybtse;
    }

    /**
     * 短期应纳税额
     * 公式： 应纳税额= 应纳税所得额 * 税率 - 已扣缴税额
     */
    private double calcShortTermTaxDue(GSmxjsVO mxvo) {
        // The short band subtracts Yikjse, as the medium and long bands do.
        double bqybtse = 0;
        // Sl is written before it is read back on the next line, so calling this changes the
        // stored Sl on mxvo as a side effect.
        mxvo.setSl(0.20);
        // Reads Yingnssde from mxvo, not the value calcJsje returned; for example Yingnssde 5000
        // and Yikjse 300 give 5000 * 0.2 - 300 = 700.
        bqybtse = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl()),-mxvo.getYikjse()}
        );
        return bqybtse;
    }

    /**
     * 中期应纳税额
     * 公式：  应纳税额= 应纳税所得额 * 税率 - 已扣缴税额
     */
    private double calcMediumTermTaxDue(GSmxjsVO mxvo) {
        double bqybtse = 0;
        mxvo.setSl(0.20);
        bqybtse = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(),mxvo.getSl()),-mxvo.getYikjse()}
        );
        return bqybtse;
    }

    /**
     * 长期应纳税额
     * 公式：  应纳税额= 应纳税所得额 * 税率 - 已扣缴税额
     */
    private double calcLongTermTaxDue(GSmxjsVO mxvo) {
        double bqybtse = 0;
        mxvo.setSl(0.20);
        bqybtse = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(),mxvo.getSl()),-mxvo.getYikjse()}
        );
        return bqybtse;
    }

    /**
     * 计算 应纳税所得额 短期
     * 公式：
     * 应纳税所得额 = 收入总金额 - 准予扣除的捐赠额
     */
    private double calcShortTermTaxableAmount(GSmxjsVO mxvo) {
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getZykcjze()
        });
        return jsje;
    }

    /**
     * 计算应纳税所得额 中期
     * 公式：
     * 应纳税所得额 = （收入总金额 - 准予扣除的捐赠额）* 50%
     */
    private double calcMediumTermTaxableAmount(GSmxjsVO mxvo) {
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getZykcjze()
        });
        // For example Srze 10000 and Zykcjze 0 over 6 months give 5000.
        jsje = GSsdsjsUtilityCalc.mul(jsje, 0.5);
        return jsje;
    }

    /**
     * 计算应纳税所得额 长期
     * 公式：
     * 应纳税所得额 = （收入总金额 - 准予扣除的捐赠额 ）* 25%
     */
    private double calcLongTermTaxableAmount(GSmxjsVO mxvo) {
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getZykcjze()
        });
        jsje = GSsdsjsUtilityCalc.mul(jsje, 0.25);
        return jsje;
    }

    /**
     * 按所属期月份数区分：不足2个月为1，2至12个月为2，超过12个月为3，其余为0
     */
    private int switchType(GSmxjsVO mxvo) {
        int type = 0;
        // Only a negative count from calcSsqjYfs leaves type at 0; the band edges fall between 1
        // and 2 and between 12 and 13.
        int yfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
        if (yfs >= 0 && yfs < 2) {
            type = 1;
        } else if (yfs >= 2 && yfs <= 12) {
            type = 2;
        } else if (yfs > 12) {
            type = 3;
        }
        return type;
    }

}
