/*
 * Static helpers that work on one tax detail record (GSmxjsVO) in place: they check its codes,
 * zero fields a given rule does not use, add up deduction and income amounts with
 * GSsdsjsUtilityCalc.addMany, and find the rate and quick deduction in the shared
 * GrsdsUtil.sskcbList table. Results depend on fields that earlier steps have filled. For example,
 * calcKcfy2 writes hjje, and calcHssreje needs yingnssde. GSybAbstractClass calls calcSre,
 * clearFdxx, calcHsSlAndSskcs, calcHssreje and calcGrsdsBqybtseCom from its steps.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.db.model.CsSbSskcb;
import com.mitetia.grsds.db.model.CsSsxdg;
import com.mitetia.grsds.modules.gsjs.conf.GSmxjsRetCode;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsExtVO;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public final class GSsdsjsUtilityClass {
    private static Logger log = Logger.getLogger(GSsdsjsUtilityClass.class);

    /**
     * Writes errcode only when no return code is set yet, so the first failure reported for a
     * record is kept; the result tells whether this call wrote it.
     */
    public static boolean setReturncode(GSmxjsVO mxvo, String errcode) {
        if (mxvo.getReturncode() == null) {
            mxvo.setReturncode(errcode);
            return true;
        }
        return false;
    }

    /**
     * 清除不用的附带信息
     * 
     * @param mxvo
     *            -明细计算VO
     */
    public static void clearFdxx(GSmxjsVO mxvo) {
        String fdfsdm = mxvo.getFdfsdm();

        // 01 clears gzfdbl, gzfdse and ygyingnse; 03 keeps gzfdse; 04 keeps gzfdbl; 05 keeps
        // ygyingnse; 02 sets gzfdbl to 1 and clears gzfdse. Any other code, or null, changes
        // nothing, because equals is called on the literal.
        if ("01".equals(fdfsdm)) {
            mxvo.setGzfdbl(0);
            mxvo.setGzfdse(0);
            mxvo.setYgyingnse(0);
        } else if ("03".equals(fdfsdm)) { // K4
            mxvo.setGzfdbl(0);
            mxvo.setYgyingnse(0);
        } else if ("04".equals(fdfsdm)) { // K5
            mxvo.setGzfdse(0);
            mxvo.setYgyingnse(0);
        } else if ("02".equals(fdfsdm)) { // K6
            mxvo.setGzfdbl(1);
            mxvo.setGzfdse(0);
        } else if ("05".equals(fdfsdm)) { // K13
            mxvo.setGzfdbl(0);
            mxvo.setGzfdse(0);
        }
    }

    /**
     * Unlike clearSj2, this also zeroes ccyzje.
     */
    public static void clearSj(GSmxjsVO mxvo) {
        mxvo.setZfgjjje(0D); // K31-支付的住房公积金
        mxvo.setJbyanglaobxje(0D); // K32-其中：基本养老保险
        mxvo.setJbyiliaobxje(0D);// K36-其中：基本医疗保险
        mxvo.setCcyzje(0D); // K35-其中：企业年金/职业年金
        mxvo.setSybxje(0D);// K34-其中：失业保险金额
    }

    public static void clearSj2(GSmxjsVO mxvo) {
        mxvo.setZfgjjje(0D);// K33-支付的住房公积金
        mxvo.setJbyanglaobxje(0D);// K37-其中：基本养老保险
        mxvo.setJbyiliaobxje(0D);// K39-其中：基本医疗保险
        mxvo.setSybxje(0D);// K38-其中：失业保险金额
    }

    /**
     * Adds the eight insurance, fund and other deduction fields, stores the sum as hjje, and
     * returns it plus calcKcfy6, so the record changes as well as the result.
     */
    public static double calcKcfy2(GSmxjsVO mxvo) {
        // K91
        double hjje = GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo
                .getZfgjjje(), mxvo.getQtje(), mxvo.getNjje(), mxvo.getCcyzje(), mxvo.getYxkcfye());
        mxvo.setHjje(hjje);
        // K94
        return GSsdsjsUtilityCalc.addMany(hjje, calcKcfy6(mxvo));
    }

    public static double calcKcfy6(GSmxjsVO mxvo) {
        // K105
        return GSsdsjsUtilityCalc.addMany(mxvo.getMssre(), mxvo.getFdjcfye(), mxvo.getZykcjze());
    }

    /**
     * Adds the same eleven fields as the calcKcfy2 total but leaves hjje untouched.
     */
    public static double calcKcfy10(GSmxjsVO mxvo) {
        // K109
        return GSsdsjsUtilityCalc.addMany(mxvo.getMssre(), mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo
                .getSybxje(), mxvo.getZfgjjje(), mxvo.getCcyzje(), mxvo.getYxkcfye(), mxvo.getQtje(), mxvo.getNjje(), mxvo
                .getFdjcfye(), mxvo.getZykcjze());
    }

    public static double calcKcfy8(GSmxjsVO mxvo) {
        // K107
        return GSsdsjsUtilityCalc.addMany(mxvo.getMssre(), mxvo.getYxkcfye());
    }

    public static void calcHsSlAndSskcs(double jsje, GSmxjsVO mxvo) throws TaxBaseBizException {
        // A negative amount is clamped to 0 so it falls into the row whose lower bound is 0.
        if (jsje <= 0) {
            jsje = 0;
        }
        // The table is scanned in list order and the first matching row wins; if no row matches,
        // sl and sskcsje keep their earlier values.
        List<CsSbSskcb> sskcb = GrsdsUtil.sskcbList;
        for (CsSbSskcb kcb : sskcb) {// 循环速算扣除表
            // 如果 速算扣除表.累进级次 = 0 【0级】
            // 并且 征收品目代码开头 = 速算扣除表.税目代码（字符串）
            // 并且 速算扣除表.区间起始金额 ＜= 计算金额
            // 并且 计算金额 ＜= 速算扣除表.区间结束金额

            // 特殊处理 101060899 与 101060800 使用同一公式
            String zspmdm = mxvo.getZspmdm();
            if ("101060899".equals(zspmdm)) {
                zspmdm = "101060800";
            }

            // A row with lower bound 0 uses a closed interval, so an amount of exactly 0 matches
            // it; other rows exclude their lower bound. With rows 0..1500 and 1500..4500, 1500
            // lands in the first and 1500.01 in the second. The trimmed table code is matched as a
            // prefix of zspmdm.
            if (kcb.getLjbzq() == 0 && zspmdm.startsWith(kcb.getZspm_dm().trim()) && (kcb.getLjbzq() <= jsje)
                    && (jsje <= kcb.getLjbzz())) {
                // 税率 = 速算扣除表.税率
                mxvo.setSl(kcb.getSysl());
                // 速算扣除数 = 速算扣除表.速算扣除数
                mxvo.setSskcsje(kcb.getSskcs());
                break;
            }

            // 其余级次：区间起始金额 ＜ 计算金额 ＜= 区间结束金额
            else if (zspmdm.startsWith(kcb.getZspm_dm().trim()) && (kcb.getLjbzq() < jsje) && (jsje <= kcb.getLjbzz())) {
                mxvo.setSl(kcb.getSysl());
                mxvo.setSskcsje(kcb.getSskcs());
                break;
            }
        }
    }

    /**
     * 按速算扣除表（CS_SB_SSKCB）的不含税下限金额、不含税上限金额查找税率和速算扣除数
     */
    public static void calcBhsSlAndSskcs(double jsje, GSmxjsVO mxvo) throws TaxBaseBizException {
        if (jsje <= 0) {
            jsje = 0;
        }
        List<CsSbSskcb> sskcb = GrsdsUtil.sskcbList;
        for (CsSbSskcb kcb : sskcb) {// 循环速算扣除表
            // Here 101060899 is not remapped, and the zero-row test still reads ljbzq.
            String zspmdm = mxvo.getZspmdm();
            // Same search as calcHsSlAndSskcs, but against the tax-exclusive bounds; both branches
            // trim the table code.
            if ((kcb.getLjbzq() == 0) && zspmdm.startsWith(kcb.getZspm_dm().trim()) && (kcb.getXx_bhsje() <= jsje)
                    && (jsje <= kcb.getSx_bhsje())) {
                // 税率 = 速算扣除表.税率
                mxvo.setSl(kcb.getSysl());
                // 速算扣除数 = 速算扣除表.速算扣除数
                mxvo.setSskcsje(kcb.getSskcs());
                break;
            } else if (zspmdm.startsWith(kcb.getZspm_dm().trim()) && (kcb.getXx_bhsje() < jsje) && (jsje <= kcb.getSx_bhsje())) {
                mxvo.setSl(kcb.getSysl());
                mxvo.setSskcsje(kcb.getSskcs());
                break;
            }
        }
    }

    public static void calcSre(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 计算 收入总额 = 境内支付收入 + 境外支付收入
        mxvo.setSrze(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(), mxvo.getSrjwqyzf()));
    }

    public static int lookupGznx(GSmxjsVO mxvo, GSmxjsExtVO mxjsExtVO) throws TaxBaseBizException {
        return 0;
    }

    public static boolean lookupIsBgry(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getBgry().equals("1"); // 1是变更人员，0不是
    }

    public static boolean lookupXDG(GSmxjsVO mxvo) throws TaxBaseBizException {
        boolean sfssxdg = false;
        // 是否适用限定国 = 判断 国家地区 代码 是否存在 表 征税代码表
        for (CsSsxdg xdg : GrsdsUtil.ssxdgList) {
            if (xdg.getGjhdqsz_dm().equals(mxvo.getGjdm())) {
                sfssxdg = true;
            }
        }
        return sfssxdg;
    }

    public static boolean lookupSettled(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getJnsfyjsdm().equals("1"); // 1是居民
    }

    public static boolean lookupSfgc(GSmxjsVO mxvo) {
        return mxvo.getZwdm().equals("1");// 重要人员
    }

    public static int[] lookupQngzyfs(GSmxjsVO mxvo, GSmxjsExtVO mxjsExtVO, int sepMonth) throws TaxBaseBizException {
        int count1 = 0;
        int count2 = 0;
        return new int[] { count1, count2 };
    }

    public static boolean validateGSmxjsVO(GSmxjsVO mxvo) {
        if (mxvo == null) {
            return false;
        }

        // 1. 征收品目代码对应空
        String zspmdm = mxvo.getZspmdm();
        // 2. 收到项目对应空
        String sdxmdm = mxvo.getSdxmdm();
        // 3. 收到项目字目对应空
        mxvo.getSdxmzmdm();

        // A blank zspmdm and a blank sdxmdm both report EX_UNMATCH_ZSPMDM. fdfsdm is checked only
        // after both pass.
        if (zspmdm == null || "".equals(zspmdm)) {
            setReturncode(mxvo, GSmxjsRetCode.EX_UNMATCH_ZSPMDM);
            return false;
        } else if (sdxmdm == null || "".equals(sdxmdm)) {
            setReturncode(mxvo, GSmxjsRetCode.EX_UNMATCH_ZSPMDM);
            return false;
        } else {
            String fdfsdm = mxvo.getFdfsdm();
            if (fdfsdm == null || "".equals(fdfsdm)) {
                setReturncode(mxvo, GSmxjsRetCode.EX_UNMATCH_FDFSDM);
                return false;
            }
        }

        return true;
    }

    public static void calcHssreje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // For 01 both parts are the entered incomes. Otherwise the domestic part is yingnssde
        // minus overseas income plus mssre, yxkcfye, fdjcfye and zykcjze. With yingnssde 8000,
        // overseas 1000 and deductions of 3000, domestic is 10000 and hssreje is 11000.
        if ("01".equals(mxvo.getFdfsdm())) {
            mxvo.setJwhssreje(mxvo.getSrjwqyzf());
            mxvo.setJnhssreje(mxvo.getSrjnqyzf());
        } else {
            mxvo.setJwhssreje(mxvo.getSrjwqyzf());
            mxvo.setJnhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getYingnssde(), -mxvo.getSrjwqyzf(), mxvo.getMssre(), mxvo
                    .getYxkcfye(), mxvo.getFdjcfye(), mxvo.getZykcjze()));
        }
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getJwhssreje(), mxvo.getJnhssreje()));
    }

    /**
     * 从申报数据中统计出计算年数
     * 
     * @param mxvo
     * @return
     * @throws TaxBaseBizException
     */
    public static int lookupGznx(GSmxjsVO mxvo) throws TaxBaseBizException {
        int gznx = 0;
        Calendar sdqz = mxvo.getSrssqz_ca();// 申报结束
        Calendar sdqq = mxvo.getSrssqq_ca();// 申报起始
        // Counts calendar years from start to end inclusive, ignoring months: 2015 to 2018 gives
        // 4, and 2000 to 2020 is capped at 12 instead of 21.
        gznx = sdqz.get(Calendar.YEAR) - sdqq.get(Calendar.YEAR) + 1;
        // 超过十二，取十二为计算年数
        if (gznx > 12) {
            gznx = 12;
        }
        return gznx;
    }

    public static double calcGrsdsBqybtseCom(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Tax due minus tax already withheld, floored at 0: 100 due with 150 withheld gives 0.
        double bqybtse = GSsdsjsUtilityCalc.addMany(mxvo.getYingkjse(), -mxvo.getYikjse());
        return bqybtse > 0 ? bqybtse : 0;
    }

    /**
     * 计算所属期起止之间的月份数
     * 
     * @param ssqq
     * @param ssqz
     * @return
     */
    public static int calcSsqjYfs(Calendar ssqq, Calendar ssqz) {
        if (ssqq != null && ssqz != null) {
            int months = 0;// 月份数
            Calendar d1 = (Calendar) ssqq.clone();
            Calendar d2 = (Calendar) ssqz.clone();
            // Equal calendars give 0; equality uses Calendar.equals, so the time of day counts
            // too. Otherwise both end months are counted: January 2020 to March 2021 is 12 + 2 + 1
            // = 15.
            if (d1.equals(d2)) {
                return 0;
            } else if (d2.get(Calendar.YEAR) > d1.get(Calendar.YEAR)) {
                months = (d2.get(Calendar.YEAR) - d1.get(Calendar.YEAR)) * 12 + (d2.get(Calendar.MONTH) - d1.get(Calendar.MONTH)) + 1;
            } else {
                months = d2.get(Calendar.MONTH) - d1.get(Calendar.MONTH) + 1;
            }
            return months;
        } else {
            return 0;
        }
    }

    public static Calendar getSsrqInSsqZone(String gljgdm, Calendar ssqq, Calendar ssqz) throws TaxBaseBizException {
        String ssrqStr = null;
        return null;
    }
}
