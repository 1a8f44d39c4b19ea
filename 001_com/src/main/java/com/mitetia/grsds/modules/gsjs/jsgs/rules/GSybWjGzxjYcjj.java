/*
 * Shared base for the Ycjj rules: subclasses supply calcJsje, and this class derives the tax from
 * Yingnssde. clearUnusedChild zeroes Qtje, Ccyzje and Yxkcfye and loads Fdjcfye from the
 * prior-filing lookup. Every subclass then subtracts that Fdjcfye from SRZE. calcYingnseje looks
 * the rate up on one twelfth of the amount but applies it to the whole amount.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityBqsbls;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**计算公式基类
 * 应纳税额 = 应纳税所得额*税率 - 速算扣除数，税率按 应纳税所得额/12 查找
 *  */
abstract class GSybWjGzxjYcjj  extends GSybAbstractClass {
    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清理本计算过程中不使用的字段值
        GSsdsjsUtilityClass.clearSj(mxvo);
        mxvo.setQtje(0.00);
        mxvo.setCcyzje(0.00);
        mxvo.setYxkcfye(0.00);
        //查找历史申报扣除额
        mxvo.setFdjcfye(GSsdsjsUtilityBqsbls.lookupYcjjCe(mxvo));
    }

    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double yingnssde = mxvo.getYingnssde();
        // A negative taxable amount is treated as 0 for both the lookup and the product.
        if(yingnssde <= 0){
            yingnssde = 0;
        }
        //计算税率和速算扣除数
        double je1 = GSsdsjsUtilityCalc.divide(yingnssde, 12);
        // The rate is found on the monthly twelfth but multiplied by the full amount. For example,
        // 120000 is looked up as 10000, and the tax is 120000 × Sl − Sskcsje.
        GSsdsjsUtilityClass.calcHsSlAndSskcs(je1,mxvo);
        //应纳税额 = 应纳税所得额*税率 - 速算扣除数
        double yingnseje = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(yingnssde,mxvo.getSl()),-mxvo.getSskcsje());
        return yingnseje;
    }

}
