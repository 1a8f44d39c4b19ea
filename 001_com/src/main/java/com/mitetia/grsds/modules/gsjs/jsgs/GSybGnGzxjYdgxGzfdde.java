/*
 * Monthly-salary calculator where the employer pays a fixed tax amount. clearUnusedChild picks
 * fdjcfye from sdlyd and the item codes. calcJsje adds gzfdse to the income before taking off the
 * calcKcfy2 deduction. doOthers builds the domestic and total tax-inclusive income from srjnqyzf,
 * gzfdse and jwhssreje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 月度工薪 雇主负担定额
 *
 */
public class GSybGnGzxjYdgxGzfdde extends GSybAbstractClass {

    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    /**
     * 表体特殊处理
     * 设置费用减除额
     *
     * @param mxvo 表体
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {

     // sdlyd "0" with item code "0101" and a sub-code found in the listed string gets 4800, and
     // any other sdlyd "0" gets 3500. Other sdlyd values keep their existing fdjcfye unless the
     // next block sets it.
     if("0".equals(mxvo.getSdlyd()) && "0101".equals(mxvo.getSdxmdm()) && "010103,010102,010101".contains(mxvo.getSdxmzmdm())) {
         mxvo.setFdjcfye(4800);
     } else if ("0".equals(mxvo.getSdlyd())) {
         mxvo.setFdjcfye(3500);
     }

        // 所得来源地为 1 时费用减除额为 4800，并清空不适用的扣除项目
        if ("1".equals(mxvo.getSdlyd())) {
            // Runs after the sdlyd "0" branch, so only sdlyd "1" reaches here, and it gets 4800
            // and has its items cleared by clearSj.
            mxvo.setFdjcfye(4800);
            GSsdsjsUtilityClass.clearSj(mxvo);
        }



    }

    /**
     * 计算应纳税所得额等于 收入额+雇主负担税额-费用扣除额
     *
     * @param mxvo 明细VO
     * @return 应纳税所得额
     * @throws TaxBaseBizException
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Example: income 10000, gzfdse 500 and a calcKcfy2 deduction of 3500 give 7000.
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getGzfdse(),
                -GSsdsjsUtilityClass.calcKcfy2(mxvo));
    }

    /**
     * 计算含税收入额
     *
     * @param mxvo
     * @throws TaxBaseBizException
     */
    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 境内含税收入额 = 境内企业支付 + 雇主负担税额
        mxvo.setJnhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getGzfdse()));
        // 含税收入额 = 境外含税收入额 + 境内含税收入额
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getJwhssreje(), mxvo.getJnhssreje()));
    }

}
