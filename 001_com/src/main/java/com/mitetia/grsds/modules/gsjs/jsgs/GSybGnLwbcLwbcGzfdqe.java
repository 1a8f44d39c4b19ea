/*
 * Computes a grossed-up taxable amount from Srze and deductions on a GSmxjsVO. A test of whether
 * Srze minus calcKcfy8 is at most 3360 chooses between a flat 800 Fdjcfye and a proportional form.
 * clearUnusedChild stores Fdjcfye and the Hjje total. calcJsje derives a base, looks up Sl and
 * Sskcsje through calcHsSlAndSskcs and grosses the base up. doOthers fills the income fields and
 * sets Fdjcfye in both cases.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsCS;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个税 - 劳务报酬 计算方式
 */
public class GSybGnLwbcLwbcGzfdqe extends GSybAbstractClass {
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清空四险
        GSsdsjsUtilityClass.clearSj(mxvo);
        //清空其他
        mxvo.setQtje(0.00);
        //附加减除费用
        if(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)}) <= 3360){
            mxvo.setFdjcfye(800.00);
        }
        //合计
        mxvo.setHjje(GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getJbyanglaobxje(),
                mxvo.getJbyiliaobxje(),
                mxvo.getSybxje(),
                mxvo.getCcyzje(),
                mxvo.getZfgjjje(),
                mxvo.getYxkcfye()
        }));
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Base before gross-up: Srze less Mssre, Yxkcfye and Zykcjze, with Fdjcfye not yet taken
        // off.
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getMssre(),
                -mxvo.getYxkcfye(),
                -mxvo.getZykcjze()
        });
        // Must run before the branch below, which reads Sl and Sskcsje back from mxvo after this
        // call.
        GSsdsjsUtilityClass.calcHsSlAndSskcs(jsje, mxvo);
            //不超过3360时按定额附加减除费用换算，否则按比例换算
            if(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)}) <= 3360){
                // Fixed case is (base - Fdjcfye - Sskcsje) / (1 - Sl); for example base 3000,
                // Fdjcfye 800, Sskcsje 0 and Sl 0.2 give 2200 / 0.8 = 2750. Fdjcfye comes from
                // mxvo, where clearUnusedChild stores 800 under the same test.
                jsje =GSsdsjsUtilityCalc.divide( GSsdsjsUtilityCalc.addMany(new double[]{
                        jsje,
                        -mxvo.getFdjcfye(),
                        -mxvo.getSskcsje()
                }), GSsdsjsUtilityCalc.addMany(new double[]{1.0,-mxvo.getSl()}) );
            }else{
                // This grosses up by proportion as (base*k - Zykcjze) / (1 - Sl*k), where k is
                // FDKCFYE_LWBC_JSBL. This branch subtracts Sskcsje before scaling by k.
                double temp1 = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(new double[]{
                        mxvo.getSrze(),
                        -mxvo.getMssre(),
                        -mxvo.getYxkcfye(),
                        -mxvo.getSskcsje()
                }),GSsdsjsCS.FDKCFYE_LWBC_JSBL), -mxvo.getZykcjze()});
                double temp2 = GSsdsjsUtilityCalc.mul(mxvo.getSl(), GSsdsjsCS.FDKCFYE_LWBC_JSBL);
                jsje = GSsdsjsUtilityCalc.divide(temp1 , GSsdsjsUtilityCalc.addMany(new double[]{1.0, -temp2}) );
            }

        return jsje;

    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        //境外
        mxvo.setJwhssreje(mxvo.getSrjwqyzf());
        //境内
        mxvo.setJnhssreje(GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                mxvo.getBqybtseje()
        }));
        //含税
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getJwhssreje(),
                mxvo.getJnhssreje()
        }));

        if(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy8(mxvo)}) <= 3360){
            mxvo.setFdjcfye(800.00);
        }else{
            // Proportional case is 20% of Srze - Mssre + Yingnseje - Yxkcfye, so Yingnseje is
            // added back; for example 10000 - 0 + 1500 - 500 = 11000 gives 2200.
            mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(),-mxvo.getMssre(),mxvo.getYingnseje(),-mxvo.getYxkcfye()}),0.20));
        }
    }
}
