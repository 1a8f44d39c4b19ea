/*
 * Computes taxable income for a one-time annual bonus where the employer bears the whole tax. The
 * bonus less fdjcfye is grossed up by the rate chosen from its monthly twelfth. doOthers then
 * fills hssreje and the hjje total of deduction items. It reads the stored tax through
 * getYingnseje, so its result is only meaningful once that field has been filled.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 全年一次性奖金 计算应纳税所得额计算器
 * 雇主负担全额
 */
public class GSybGnGzxjYcjjGzfdqe extends GSybGnGzxjYcjj {
    /**
     * 计算应纳税所得额
     *
     * @param mxvo 明细业务表VO
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 收入额 - 费用减除额
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getFdjcfye());
        // 按月平均额计算税率、速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje, 12), mxvo);

        // 应纳税所得额 = (收入额 - 费用减除额 - 速算扣除数) / (1 - 税率)
        double ynssde = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -mxvo.getFdjcfye(),
                -mxvo.getSskcsje()
        ), GSsdsjsUtilityCalc.addMany(1,
                -mxvo.getSl()));
        // Example: balance 12000, rate 0.03 and quick deduction 0 give 12000 / 0.97 ≈ 12371.13.
        return ynssde;
    }

    /*
    * 计算含税收入额和合计金额
    * */
    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 含税收入额 = 收入额 + 应纳税额
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getYingnseje()));

        // 合计金额
        mxvo.setHjje(GSsdsjsUtilityCalc.addMany(
                mxvo.getJbyanglaobxje(),
                mxvo.getJbyiliaobxje(),
                mxvo.getSybxje(),
                mxvo.getCcyzje(),
                mxvo.getZfgjjje(),
                mxvo.getYxkcfye(),
                mxvo.getNjje(),
                mxvo.getQtje()
        ));
    }
}
