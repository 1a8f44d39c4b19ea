/*
 * Grosses up the taxable amount around a 3360 threshold, measured as income minus calcKcfy8. At or
 * below it, clearUnusedChild sets the statutory deduction to 800, and calcJsje divides income less
 * calcKcfy6 by one minus the rate. Above it, calcJsje uses the FDKCFYE_TQSD_JSBL ratio formula,
 * and doOthers sets the deduction from income, payable tax and exempt income. calcJsje reads the
 * rate that calcBhsSlAndSskcs stores on mxvo.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsCS;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/***
 * 按门槛比例计算金额
 *
 */
public class GSybGnTqsdTqsdGzfdqe extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 将三险一金等金额清零
        GSsdsjsUtilityClass.clearSj(mxvo);
        // 其他金额清零
        mxvo.setQtje(0D);
        // 减低门槛不足3360的，个税法定扣除金额为800
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <=3360) {
            mxvo.setFdjcfye(800);
        }
    }

    /**
     * 除以1减去比例
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 计算计税基数(这时计税基数就是收入-其他扣除)
        double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo));
        // 计算扣除税率速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje, mxvo);

        // 税率
        double sl = mxvo.getSl();
        // 如果没有到达门槛，那么就是（收入扣除可扣除项）/（1-税率）
        if ( GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy8(mxvo))<=3360) {
            // Example: income less calcKcfy6 of 2200 at a rate of 0.2 gives 2200 / 0.8 = 2750.
            return GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(
                            mxvo.getSrze(),
                            -GSsdsjsUtilityClass.calcKcfy6(mxvo)),
                    GSsdsjsUtilityCalc.addMany(1, -sl));
        } else {
            // （（收入-免税收入-其他扣除项）× 计税比例 - 专项扣除总额）/（1 - 计税比例 × 税率）
            double temp1 = GSsdsjsUtilityCalc.mul(
                    GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                            -mxvo.getMssre(), -mxvo.getYxkcfye()),
                    GSsdsjsCS.FDKCFYE_TQSD_JSBL);
            // sl is the rate that calcBhsSlAndSskcs picked from the base jsje, before any grossing
            // up.
            double temp2=GSsdsjsUtilityCalc.mul(sl, GSsdsjsCS.FDKCFYE_TQSD_JSBL);
            // Subtracting zykcjze after applying the ratio means the special deductions are not
            // scaled by FDKCFYE_TQSD_JSBL.
            return GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc
                            .addMany(temp1, -mxvo.getZykcjze()),
                            GSsdsjsUtilityCalc.addMany(1,-temp2));

        }
    }

    /**
     * 减免额
     */
    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // The parent runs first, so the fdjcfye assignment below takes precedence over any value
        // the parent wrote.
        super.doOthers(mxvo);
        // 减免额 = （收入 + 应纳税额 - 免税收入） × 减免比例
        double zjmje = 0;//收入+应纳税额-免税收入
        zjmje=GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),mxvo.getYingnseje(),-mxvo.getMssre());//收入+应纳税额-免税
        double jmbl = 0.2;// 减免比例
        double jme = GSsdsjsUtilityCalc.mul(zjmje, jmbl);// 减免额
        // Above the 3360 threshold this replaces the deduction with 20% of income plus payable tax
        // minus exempt income, for example (10000 + 500 - 0) × 0.2 = 2100; at or below it the 800
        // set in clearUnusedChild stays.
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy8(mxvo)) > 3360) {
            mxvo.setFdjcfye(jme);
        }
    }
}
