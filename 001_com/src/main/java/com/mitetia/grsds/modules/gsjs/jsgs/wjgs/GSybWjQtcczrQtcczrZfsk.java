/*
 * Rule that subtracts getCcyzje, getYxkcfye and getZykcjze from getSrze and taxes at 0.2; unlike
 * the other rules here, clearUnusedChild does not call clearSj but zeroes its fields one by one.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.wjgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 扣除财产原值、允许扣除费用和准予扣除金额，税率20%
 */
public class GSybWjQtcczrQtcczrZfsk extends GSybAbstractClass {

    /**
     * 清除规则模式相关无用字段
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        mxvo.setQtje(0d);
        mxvo.setJbyanglaobxje(0d);
        mxvo.setJbyiliaobxje(0d);
        mxvo.setSybxje(0d);
        mxvo.setSl(0.2d);
        mxvo.setMssre(0d);
        mxvo.setFdjcfye(0d);
    }

    /**
     * 计算【计税金额】
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // No floor applies, e.g. srze 100000, ccyzje 60000, yxkcfye 5000 and zykcjze 1000 give
        // 34000, and deductions above srze give a negative base.
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getCcyzje(), -mxvo.getYxkcfye(), -mxvo.getZykcjze());
    }

}
