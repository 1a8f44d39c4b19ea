/*
 * Returns Srze minus calcKcfy6 as the taxable amount with no further scaling. clearUnusedChild
 * first runs clearSj and resets Qtje, Yxkcfye and Fdjcfye to zero.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnLxsdLxsdXzslZfsk extends GSybAbstractClass {
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清空四险
        GSsdsjsUtilityClass.clearSj(mxvo);
        //清空其他
        mxvo.setQtje(0.00);
        //清空允许扣除的费用
        mxvo.setYxkcfye(0.00);
        //清空附加减除费用
        mxvo.setFdjcfye(0.00);
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // A calcKcfy6 result larger than Srze yields a negative amount, since nothing clamps it;
        // for example 3000 - 3500 = -500.
        return GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo)
        });
    }
}
