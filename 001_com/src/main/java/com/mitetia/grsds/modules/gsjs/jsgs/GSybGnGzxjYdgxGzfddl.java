/*
 * Monthly-salary calculator where the employer bears tax at ratio gzfdbl. clearUnusedChild zeroes
 * ccyzje and chooses fdjcfye. calcJsje totals the deduction items into hjje, subtracts them
 * together with mssre and fdjcfye from income, grosses the balance up by the ratio and floors it
 * at 0. doOthers adds the ratio's share of the stored tax to income.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 *  月度工薪 雇主负担定率
 *
 */
public class GSybGnGzxjYdgxGzfddl extends GSybAbstractClass {

    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    /**
     *  表体特殊处理
     *  清零 ccyzje 并设置费用减除额
     * @param mxvo 表体
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Zeroed here so that the ccyzje term in the hjje sum of calcJsje adds nothing.
        mxvo.setCcyzje(0.00);
        // Same fdjcfye choice as the fixed-amount variant: 4800 for sdlyd "0" with code "0101" and
        // a listed sub-code, 3500 for any other sdlyd "0".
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
        // hjje is saved on mxvo and read straight back, so the balance below uses the total just
        // computed and the field stays available to later steps.
        mxvo.setHjje(hjje);
        // 总收入 - 免税所得 - 合计金额 - 费用扣除额
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getMssre(),
                -mxvo.getHjje(),
                -mxvo.getFdjcfye());

        // 计算税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);

        // 应纳税所得额 = (余额 - 速算扣除数 * 雇主负担比例) / (1 - 税率 * 雇主负担比例)
        jsje = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje, -GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl())),
                GSsdsjsUtilityCalc.addMany(1, -GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl())));

        // A non-positive result is returned as 0. Example: balance 5000, ratio 0.5, rate 0.1 and
        // quick deduction 210 give (5000 - 105) / 0.95 ≈ 5152.63.
        return jsje > 0 ? jsje : 0.00;
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        calcHssreje(mxvo);
    }


    /**
     * Reads the stored tax, so it gives the intended figure only after yingnseje is set. Example:
     * income 10000, tax 300 and ratio 0.5 give 10150.
     */
    public static void calcHssreje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 含税收入额 = 收入额 + 应纳税额 * 雇主负担比例
        double temp = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), temp));
    }
}
