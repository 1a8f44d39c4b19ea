/*
 * Returns the larger of two taxable-amount schemes. Both start from SRZE less the Fdjcfye set by
 * the base clearUnusedChild and less Zykcjze; scheme 2 also removes Ygyingnse and grosses the rest
 * up.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额取两种方案中较大者
 *  */
public class GSybWjGzxjYcjjGzfdce extends GSybWjGzxjYcjj{
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double je = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getFdjcfye(),-mxvo.getZykcjze());
        //方案1：应纳税所得额 = 收入总额 - FDJCFYE - ZYKCJZE
        double jsje1 = je;
        //方案2：(方案1 - 已预缴应纳税额 - 速算扣除数) / (1 - 税率)
        double jsje2 = GSsdsjsUtilityCalc.addMany(je,-mxvo.getYgyingnse());

        //计算税率和速算扣除数
        double je1s = GSsdsjsUtilityCalc.divide(jsje2,12);
        // The rate basis is one twelfth of the scheme-2 amount, and this call sets Sl and Sskcsje
        // read just below.
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(je1s,mxvo);

        // Worked example: je 24000 and Ygyingnse 0 give a lookup on 2000. With Sl 0.1 and Sskcsje
        // 100, (24000 − 100) / 0.9 ≈ 26555.56, which beats 24000.
        jsje2 = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje2,-mxvo.getSskcsje()),
                GSsdsjsUtilityCalc.addMany(1.0,-mxvo.getSl()));
        return jsje1 > jsje2 ? jsje1 : jsje2;
    }
}
