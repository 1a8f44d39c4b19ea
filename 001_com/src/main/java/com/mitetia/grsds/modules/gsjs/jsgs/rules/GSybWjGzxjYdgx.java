/*
 * Base for the Ydgx wage rules: subclasses compute the taxable amount, and calcYingnseje turns it
 * into tax. When lookupSettled is true, the plain bracket tax on Yingnssde is returned. Otherwise
 * lookupSfgc chooses a branch and Zhjzqkdm chooses one of five helpers, each scaling
 * GSybAbstractClass.calcYingnseje by day or income ratios. Unmatched codes fall back to
 * calcYingnseje1. clearUnusedChild fixes Fdjcfye at 4800, which the subclasses read.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import java.util.Calendar;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/** 工资薪金一般缴纳计算公式基类
 *  */
public abstract class GSybWjGzxjYdgx extends GSybAbstractClass {
    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        //清理本计算过程中不使用的字段值
        mxvo.setYxkcfye(0.00);
        // A fixed 4800 replaces any earlier Fdjcfye. GSybWjGzxjYdgxGzfdce uses it in its rate
        // basis, and GSybWjGzxjYdgxGzfdde subtracts it in its second formula.
        mxvo.setFdjcfye(4800);
    }
    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        //判断是否已经年度申报
		boolean jnsfyjs = GSsdsjsUtilityClass.lookupSettled(mxvo);
		// Settled returns skip all the day and ratio scaling below. Unlike the Ycjj base, the rate
		// is looked up on the full amount, not on a twelfth.
		if(jnsfyjs){
			// The rate lookup and the product that follows both floor Yingnssde at 0.
			GSsdsjsUtilityClass.calcHsSlAndSskcs(mxvo.getYingnssde() > 0 ? mxvo.getYingnssde():0,mxvo);
			return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde() > 0 ? mxvo.getYingnssde():0,mxvo.getSl()),-mxvo.getSskcsje());
		}
        double byzhgzts = mxvo.getByzhgzts();//本月折合工作天数
		double bnljzhts = mxvo.getBnljzhts();//本年累计折合天数
        // equals is called directly on zhjzqk, so a null Zhjzqkdm throws NullPointerException.
        String zhjzqk = mxvo.getZhjzqkdm();//折合计征情况
        //判断是否外籍个人
        boolean sfgc = GSsdsjsUtilityClass.lookupSfgc(mxvo);
        // In this branch, codes 04 and 05 reuse the 01 and 02 helpers. In the other branch, 02, 03
        // and 05 all use calcYingnseje3, 01 and 04 use calcYingnseje5, and 06 uses calcYingnseje4
        // in both.
        if(!sfgc){
            /** 中国居民*/
            if(zhjzqk.equals("01")) /** 全居民 */
                return calcYingnseje1(mxvo);
            else if(zhjzqk.equals("02"))/** 上半年居民，下半年非居民 */
                return calcYingnseje2(mxvo);
            else if(zhjzqk.equals("03"))/** 上半年非居民，下半年居民 */
                return calcYingnseje3(mxvo);
            else if(zhjzqk.equals("04"))/** 上半年在华，下半年不在华 */
                return calcYingnseje1(mxvo);
            else if(zhjzqk.equals("05"))/** 上半年不在华，下半年在华 */
                return calcYingnseje2(mxvo);
            else if(zhjzqk.equals("06"))/** 全年不在华 */
                return calcYingnseje4(mxvo);
        }else{
            /** 外籍个人*/
            //折合计征情况
            if(zhjzqk.equals("01")) /** 全居民 */
                return calcYingnseje5(mxvo);
            else if(zhjzqk.equals("02"))/** 上半年居民，下半年非居民 */
                return calcYingnseje3(mxvo);
            else if(zhjzqk.equals("03"))/** 上半年非居民，下半年居民 */
                return calcYingnseje3(mxvo);
            else if(zhjzqk.equals("04"))/** 上半年在华，下半年不在华 */
                return calcYingnseje5(mxvo);
            else if(zhjzqk.equals("05"))/** 上半年不在华，下半年在华 */
                return calcYingnseje3(mxvo);
            else if(zhjzqk.equals("06"))/** 全年不在华 */
                return calcYingnseje4(mxvo);

        }
        //默认居民全计征
        return calcYingnseje1(mxvo);
    }

    /**  计算应纳税额
     *   计算方法：
     *  应纳税额=应纳税所得额X税率-速算扣除数  *
     *   比例=申报表.SRJNQYZF÷申报表.SRZE
     *          ×本月折合工作天数÷当月天数
     * */
    protected double calcYingnseje1(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Worked example: bracket tax 900, Srjnqyzf 6000, SRZE 10000 and Byzhgzts 15 in a 30-day
        // month give 900 × 0.6 × 0.5 = 270.
        double temp1 = GSsdsjsUtilityCalc.divide(mxvo.getSrjnqyzf(),mxvo.getSrze());
        // getActualMaximum(DAY_OF_MONTH) gives the length of the Srssqq_ca month, such as 28 or 29
        // for February.
        double temp2 = GSsdsjsUtilityCalc.divide(mxvo.getByzhgzts(),mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH));
        double temp3 = GSsdsjsUtilityCalc.mul(temp1,temp2);

        return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo),temp3);
    }

    /**
     * Scales the bracket tax by Byzhgzts over the month length only, with no income ratio: 900 ×
     * 20 / 30 = 600.
     */
    protected double calcYingnseje2(GSmxjsVO mxvo) throws TaxBaseBizException {
        double temp1 = GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo),mxvo.getByzhgzts());
        //本月折合工作天數 / 申報月份總天數
        return GSsdsjsUtilityCalc.divide(temp1, mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Computes tax × (1 − Byjwgzts / monthDays × Srjwqyzf / SRZE). For example, 900 × (1 − 10/30 ×
     * 0.5) = 750.
     */
    protected double calcYingnseje3(GSmxjsVO mxvo) throws TaxBaseBizException {
        double temp1 = GSsdsjsUtilityCalc.divide(mxvo.getByjwgzts(),mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH));
        //非居民个人当期工资薪金应纳税所得额=累计为境内工作天数/当期天数×本年每月应纳税所得额
        double temp2 = GSsdsjsUtilityCalc.divide(mxvo.getSrjwqyzf(),mxvo.getSrze());
        double temp3 = GSsdsjsUtilityCalc.mul(temp1,temp2);

        return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo),GSsdsjsUtilityCalc.addMany(1.0,-temp3));
    }


    /**
     * Returns the bracket tax unchanged; it serves code 06 in both branches.
     */
    protected double calcYingnseje4(GSmxjsVO mxvo) throws TaxBaseBizException {
        return super.calcYingnseje(mxvo);
    }
    //收入全额计征
    protected double calcYingnseje5(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 比例=申报表.SRJNQYZF÷申报表.SRZE
        double temp =  GSsdsjsUtilityCalc.divide(mxvo.getSrjnqyzf(),mxvo.getSrze());
        // Worked example: 900 × 6000 / 10000 = 540; unlike calcYingnseje1, no day factor is
        // applied.
        return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo),temp);
    }

}
