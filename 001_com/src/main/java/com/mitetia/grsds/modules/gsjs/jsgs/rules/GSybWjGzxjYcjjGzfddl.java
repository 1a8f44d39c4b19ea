/*
 * Grosses up SRZE less Fdjcfye using the ratio Gzfdbl, with the rate found on one twelfth of that
 * base. The result feeds the inherited calcYingnseje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额按负担比例倒算
 *  */
public class GSybWjGzxjYcjjGzfddl extends GSybWjGzxjYcjj {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getFdjcfye());
        jsje = GSsdsjsUtilityCalc.divide(jsje,12);
        // Sets Sl and Sskcsje on mxvo before the formula below reads them.
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje,mxvo);
            // Computes (base − Sskcsje × Gzfdbl) / (1 − Sl × Gzfdbl). With Gzfdbl 0 the base is
            // returned unchanged; with Gzfdbl 1 it equals the full gross-up (base − Sskcsje) / (1
            // − Sl).
            double ynssde = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getFdjcfye(),
                    -GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl())),
                    GSsdsjsUtilityCalc.addMany(1.0,-GSsdsjsUtilityCalc.mul(mxvo.getSl(),mxvo.getGzfdbl())));
            return ynssde;
    }

}
