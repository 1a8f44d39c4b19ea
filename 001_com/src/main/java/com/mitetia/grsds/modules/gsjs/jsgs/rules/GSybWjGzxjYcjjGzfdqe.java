/*
 * Returns the larger of two amounts: SRZE + Ygyingnse − Fdjcfye, and a gross-up of SRZE − Fdjcfye.
 * The gross-up uses a rate looked up on one twelfth of that base.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额取两种方案中较大者
 *  */
public class GSybWjGzxjYcjjGzfdqe extends GSybWjGzxjYcjj {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double ynssde1 = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getYgyingnse(),-mxvo.getFdjcfye());

            double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getFdjcfye());
            jsje = GSsdsjsUtilityCalc.divide(jsje,12);
            // This call must precede ynssde2, because it sets the Sl and Sskcsje that ynssde2
            // uses.
            GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje,mxvo);
            double ynssde2 = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getFdjcfye(),-mxvo.getSskcsje());
            // Worked example: a base of 12000 is looked up as 1000. With Sl 0.03 and Sskcsje 0,
            // 12000 / 0.97 ≈ 12371.13.
            ynssde2 = GSsdsjsUtilityCalc.divide(ynssde2,
                    GSsdsjsUtilityCalc.addMany(1.0,-mxvo.getSl()));
        return ynssde1 > ynssde2 ? ynssde1:ynssde2;
    }
}
