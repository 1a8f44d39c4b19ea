/*
 * Grosses a base up after clearUnusedChild has zeroed Yxkcfye and Fdjcfye. Srze less calcKcfy6 is
 * passed to calcBhsSlAndSskcs and then turned into (base - Sskcsje) / (1 - Sl).
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnLxsdGxhlfdslGzfdqe extends GSybAbstractClass {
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
        double jsje = GSsdsjsUtilityCalc.addMany(new double[]{
                mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo)
        });
        //计算税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje,mxvo);
        // Sl and Sskcsje are read only after the call above; for example base 8000, Sskcsje 0 and
        // Sl 0.2 give 8000 / 0.8 = 10000.
        return  GSsdsjsUtilityCalc.divide( GSsdsjsUtilityCalc.addMany(new double[]{jsje,-mxvo.getSskcsje()}) , GSsdsjsUtilityCalc.addMany(new double[]{1.0,-mxvo.getSl()}) );
    }
}
