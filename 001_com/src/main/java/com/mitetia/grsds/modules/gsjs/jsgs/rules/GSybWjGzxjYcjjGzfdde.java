/*
 * The taxable amount adds Gzfdse to SRZE less Fdjcfye, and the inherited calcYingnseje turns it
 * into tax.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额 = 收入总额 - FDJCFYE + GZFDSE
 *  */
public class GSybWjGzxjYcjjGzfdde extends GSybWjGzxjYcjj {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
         // Worked example: SRZE 10000, Fdjcfye 4000 and Gzfdse 500 give 6500; nothing floors the
         // result at zero.
         double ynssde = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),- mxvo.getFdjcfye(),mxvo.getGzfdse());
        return ynssde;
    }

}
