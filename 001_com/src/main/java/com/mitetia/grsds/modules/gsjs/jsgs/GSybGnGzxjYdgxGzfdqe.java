/*
 * Monthly-salary calculator where the employer bears all of the tax. clearUnusedChild zeroes
 * ccyzje and picks fdjcfye from sdlyd and the item codes. calcJsje sums the deduction items into
 * hjje and subtracts them, mssre and fdjcfye from income. It then grosses the balance up by the
 * full rate and quick deduction and floors it at 0. doOthers adds the stored tax to srjnqyzf for
 * the domestic tax-inclusive income, then adds jwhssreje for the total.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 月度工薪 雇主负担全额
 *
 */
public class GSybGnGzxjYdgxGzfdqe extends GSybAbstractClass {

    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    /**
     *  表体特殊处理
     *  清零 ccyzje 并设置费用减除额
     *
     * @param mxvo 表体
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Cleared before calcJsje so that the ccyzje term in hjje contributes nothing.
        mxvo.setCcyzje(0.00);
        // 4800 for sdlyd "0" with item code "0101" and a listed sub-code, and 3500 for any other
        // sdlyd "0".
        if("0".equals(mxvo.getSdlyd()) && "0101".equals(mxvo.getSdxmdm()) && "010103,010102,010101".contains(mxvo.getSdxmzmdm())) {
            mxvo.setFdjcfye(4800);
        } else if ("0".equals(mxvo.getSdlyd())) {
            mxvo.setFdjcfye(3500);
        }


        // 所得来源地为 1 时费用减除额为 4800，并清空不适用的扣除项目
        if ("1".equals(mxvo.getSdlyd())) {
            mxvo.setFdjcfye(4800);
            GSsdsjsUtilityClass.clearSj(mxvo);
        }
    }

    /**
     * 计算应纳税所得额
     *
     * @param mxvo 明细VO
     * @return 应纳税所得额
     * @throws TaxBaseBizException
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // add 合计金额
        double hjje = GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(),
                mxvo.getZfgjjje(), mxvo.getQtje(), mxvo.getNjje(),
                mxvo.getCcyzje(), mxvo.getYxkcfye());
        // Stored first because the balance below reads hjje back from mxvo.
        mxvo.setHjje(hjje);
        // 总收入 - 免税所得 - 合计金额 - 费用扣除额
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),
                -mxvo.getHjje(),
                -mxvo.getFdjcfye());

        // 计算税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);
        // 应纳税所得额 = (余额 - 速算扣除数) / (1 - 税率)
        jsje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje, -mxvo.getSskcsje()),
                GSsdsjsUtilityCalc.addMany(1, -mxvo.getSl()));

        // Example: balance 5000, rate 0.1 and quick deduction 210 give 4790 / 0.9 ≈ 5322.22. A
        // non-positive result returns 0.
        return jsje > 0 ? jsje : 0.00;
    }

    /**
     * 计算含税收入额
     *
     * @param mxvo
     * @throws TaxBaseBizException
     */
    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 境内含税收入额 = 境内企业支付 + 应纳税额
        mxvo.setJnhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getYingnseje()));
        // 含税收入额 = 境外含税收入额 + 境内含税收入额
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getJwhssreje(), mxvo.getJnhssreje()));
    }
}
