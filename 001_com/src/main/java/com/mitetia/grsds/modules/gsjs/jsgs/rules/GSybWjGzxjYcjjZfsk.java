/*
 * The taxable amount is SRZE less Fdjcfye (set in the base clearUnusedChild) and less Zykcjze,
 * with no gross-up and no zero floor.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额 = 收入总额 - FDJCFYE - ZYKCJZE
 *  */
public class GSybWjGzxjYcjjZfsk extends GSybWjGzxjYcjj {
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getFdjcfye(),-mxvo.getZykcjze());
    }
}
