/*
 * Takes Srze less Ccyzje, Yxkcfye and Zykcjze as the taxable amount. clearUnusedChild does not
 * call clearSj; it zeroes Qtje, Jbyanglaobxje, Jbyiliaobxje, Sybxje, Mssre and Fdjcfye directly
 * and sets Sl to 0.20.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnQtcczrQtcczrZfsk extends GSybAbstractClass {
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        mxvo.setQtje(0.00);
        mxvo.setJbyanglaobxje(0.00);
        mxvo.setJbyiliaobxje(0.00);
        mxvo.setSybxje(0.00);
        mxvo.setSl(0.20);
        mxvo.setMssre(0.00);
        mxvo.setFdjcfye(0.00);
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Mssre is not subtracted here, so zeroing it above does not change this result; for
        // example 100000 - 60000 - 5000 - 0 = 35000.
        return GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -mxvo.getCcyzje(),
                -mxvo.getYxkcfye(),
                -mxvo.getZykcjze()
        });
    }
}
