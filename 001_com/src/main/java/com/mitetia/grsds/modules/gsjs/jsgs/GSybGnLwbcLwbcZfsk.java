/*
 * Derives a taxable amount as Srze minus a summed deduction. clearUnusedChild first stores
 * Fdjcfye: a flat 800 when Srze minus calcKcfy8 is at most 4000, and 20% of that difference above
 * it. calcJsje then reads that stored Fdjcfye through calcKcfy.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个税 - 劳务报酬 计算方式
 */
public class GSybGnLwbcLwbcZfsk extends GSybAbstractClass {
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清空四险
        GSsdsjsUtilityClass.clearSj(mxvo);
        //清空其他
        mxvo.setQtje(0.00);
        //合计
        mxvo.setHjje(GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getJbyanglaobxje(),
                mxvo.getJbyiliaobxje(),
                mxvo.getSybxje(),
                mxvo.getZfgjjje(),
                mxvo.getCcyzje(),
                mxvo.getYxkcfye(),
                mxvo.getNjje(),
                mxvo.getQtje()

        }));
        //附加减除费用
        if(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)}) <= 4000){
            mxvo.setFdjcfye(800.00);
        }else{
            mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)}),0.20));
        }
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // For example Srze 10000 with Mssre 0, Yxkcfye 0, Fdjcfye 2000 and Zykcjze 500 gives 10000
        // - 2500 = 7500.
        return GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -calcKcfy(mxvo)
        });
    }

    /**
     * 计算扣除费用
     * 公式： 扣除费用 = 免税收入 + 允许扣除的费用 + 附加减除费用 + 准予扣除的捐赠额
     */
    public static double calcKcfy(GSmxjsVO mxvo) {
        // 计算扣除费用
        double kcfye = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getMssre(),
                mxvo.getYxkcfye(),
                mxvo.getFdjcfye(),// 附加减除金额
                mxvo.getZykcjze()
        });
        return kcfye;
    }
}
