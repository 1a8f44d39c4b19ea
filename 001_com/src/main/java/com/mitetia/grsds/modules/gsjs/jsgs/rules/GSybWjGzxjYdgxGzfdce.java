/*
 * Picks the larger of two taxable-amount schemes and records the winner in jsjeKind. doOthers then
 * passes jsjeKind to GSsdsjsCalcWjGzxjHssre.hssreGzfdce, so calcJsje must run first on the same
 * instance, or -1 is passed. jsjeKind is instance state and reflects only the latest calcJsje
 * call.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**应纳税所得额取两种方案中较大者
 *  */
public class GSybWjGzxjYdgxGzfdce extends GSybWjGzxjYdgx {
    //所选方案 0-方案1 1-方案2
    private int jsjeKind = -1;
    /**
     * 根据基本信息和申报收入计算当期应纳税所得额
     * @return 返回当期应纳税所得额
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        //不计储蓄额
        mxvo.setCcyzje(0.00);
        //方案1：应纳税所得额 = SRZE - 公式（KCFY10组）
        double jsje1 = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-GSsdsjsUtilityClass.calcKcfy10(mxvo));
        //方案2：应纳税所得额 = SRZE- 公式（KCFY10组）-YGYINGNSE
        double jsje2 = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getYgyingnse(),-GSsdsjsUtilityClass.calcKcfy10(mxvo));
        //查找税率的依据
        double jsyj = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),-mxvo.getYgyingnse(),-mxvo.getMssre(),-mxvo.getFdjcfye());
        //计算税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsyj,mxvo);
        // Scheme 2 is grossed up as (jsje2 − Sskcsje) / (1 − Sl). Its rate basis jsyj subtracts
        // Mssre and the 4800 Fdjcfye, but not KCFY10. Example: jsje2 8000, Sskcsje 210 and Sl 0.1
        // give 7790 / 0.9 ≈ 8655.56.
        jsje2 = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(jsje2,-mxvo.getSskcsje()),
                GSsdsjsUtilityCalc.addMany(1.0,-mxvo.getSl()));

        //取较大的方案
        if(jsje1 > jsje2) {
            jsjeKind = 0;
            return jsje1;
        }else{
            // Ties go to scheme 2, recorded as kind 1.
            jsjeKind = 1;
            return jsje2;
        }
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsCalcWjGzxjHssre.hssreGzfdce(mxvo, jsjeKind);
    }
}
