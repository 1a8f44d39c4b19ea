/*
 * Computes a taxable amount that includes Gzfdse, using one of two formulas chosen by Jnsfyjsdm;
 * doOthers then calls hssreGzfdde. Ccyzje is zeroed first in both paths.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额含 GZFDSE
 *  */
public class GSybWjGzxjYdgxGzfdde extends GSybWjGzxjYdgx {

    /**
     * 根据基本信息和申报收入计算当期应纳税所得额
     * @return 返回当期应纳税所得额
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        //不计储蓄额
        mxvo.setCcyzje(0.00);
        //按JNSFYJSDM区分计算方式
        if("1".equals(mxvo.getJnsfyjsdm())){
            // SRZE is overwritten with Srjnqyzf + Srjwqyzf, so every later reader of SRZE on mxvo
            // sees this sum.
            mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(),mxvo.getSrjwqyzf()));
            return  GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getGzfdse(),-GSsdsjsUtilityClass.calcKcfy2(mxvo));
        }else{
            // Hjje totals eight deduction fields and is stored on mxvo. Ccyzje was zeroed just
            // above, so it adds nothing to the total.
            mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(),
                    mxvo.getJbyiliaobxje(),
                    mxvo.getSybxje(),
                    mxvo.getZfgjjje(),
                    mxvo.getCcyzje(),
                    mxvo.getYxkcfye(),
                    mxvo.getQtje(),
                    mxvo.getNjje()));

            // Ccyzje and Yxkcfye are inside Hjje and are added back here, so they cancel out.
            // Example: SRZE 10000, Gzfdse 500, Mssre 0, Hjje 1000 and Fdjcfye 4800 give 4700.
            return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getGzfdse(),-mxvo.getMssre(),
                    -mxvo.getHjje(),
                    mxvo.getCcyzje(),
                    mxvo.getYxkcfye(),
                    -mxvo.getFdjcfye()
            );
        }
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Runs after the taxable amount is set; the first path's rewritten SRZE and the second
        // path's Hjje are still on mxvo.
        GSsdsjsCalcWjGzxjHssre.hssreGzfdde(mxvo);
    }
}
