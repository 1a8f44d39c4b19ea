/*
 * Checks detail VO rows one by one and fills some of their fields, writing any failure back onto
 * the row instead of throwing. basicValidate walks a list. It fills zspmdm from the shared
 * GrsdsUtil.sdxmpmzmList where it is blank, then passes each row whose jsbj is blank or "0" to
 * validateSingle. validateSingle runs its checks in a fixed order. On the way it may rewrite the
 * ID number, zero two running totals and fill names and Calendar fields, and it stops at the first
 * failure by setting jsbj to "1" and jsjg to a message. The smaller static helpers throw Exception
 * with a message, which validateSingle turns into that flag.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.grsds.util.SfzmhmHelper;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 申报明细校验.
 * 
 */
public class GrsdsSbmxValidateUtil {

    private static Logger log = Logger.getLogger(GrsdsSbmxValidateUtil.class);

    /**
     * Description:申报明细数据基本校验.
     * 
     * @param detailVOs 明细VO.
     */
    public static void basicValidate(List<GSmxjsVO> detailVOs) {
        // A null or empty list only logs and returns, so callers see no error for missing input.
        if (detailVOs == null || detailVOs.isEmpty()) {
            log.info("数据为空,基本校验结束!");
            return;
        }
        log.info("开始数据基本校验");
        for (GSmxjsVO detailVO : detailVOs) {
            if (StringUtils.isBlank(detailVO.getZspmdm())) {
                // Takes the first entry whose sdxmdm equals the row's; if none matches, zspmdm
                // stays blank. This runs for every row, including rows skipped by the flag check
                // below.
                for (GrsdsZsxmpmzmDm zsxmpmzmDm : GrsdsUtil.sdxmpmzmList) {
                    if (zsxmpmzmDm.getSdxmdm().equals(detailVO.getSdxmdm())) {
                        detailVO.setZspmdm(zsxmpmzmDm.getZspmdm());
                        break;
                    }
                }
            }
            // Rows already flagged, such as jsbj "1", are not validated again.
            if (StringUtils.isBlank(detailVO.getJsbj()) || detailVO.getJsbj().equals("0")) {
                GrsdsSbmxValidateUtil.validateSingle(detailVO);
            }
        }
        log.info("数据基本校验结束");
    }

    /**
     * Description:校验单条.
     * 
     * @param detailVO 明细VO.
     */
    public static void validateSingle(GSmxjsVO detailVO) {
        // Each check below ends the method on failure with jsbj "1" and the text in jsjg, so only
        // the first problem is recorded and later fields stay unfilled.
        if (StringUtils.isNotBlank(detailVO.getZwxm())) {
            try {
                // The thrown message is the label plus the rule, e.g. "中文姓名不能超过75个字符".
                validateZywxm(detailVO.getZwxm(), "中文姓名");
            } catch (Exception ex) {
                detailVO.setJsbj("1");
                detailVO.setJsjg(ex.getMessage());
                return;
            }
        }
        if (StringUtils.isNotBlank(detailVO.getYwxm())) {
            try {
                validateZywxm(detailVO.getYwxm(), "英文姓名");
            } catch (Exception ex) {

                detailVO.setJsbj("1");
                detailVO.setJsjg(ex.getMessage());
                return;
            }
        }
        if (StringUtils.isBlank(detailVO.getSfzmlbdm())) {
            detailVO.setJsbj("1");
            detailVO.setJsjg("证件类型为空");
            return;
        }
        if (StringUtils.isBlank(detailVO.getSfzmhm())) {
            detailVO.setJsbj("1");
            detailVO.setJsjg("证件号码为空");
            return;
        } else {
            try {
                GrsdsSbmxValidateUtil.validateSfzhm(detailVO.getSfzmhm(), "证件号码");
            } catch (Exception ex) {
                detailVO.setJsbj("1");
                detailVO.setJsjg(ex.getMessage());
                return;
            }
        }
        // Nationality is required only when bgry is "0"; bgry must be non-null here because equals
        // is called on it.
        if (detailVO.getBgry().equals("0") && StringUtils.isBlank(detailVO.getGjdm())) {
            detailVO.setJsbj("1");
            detailVO.setJsjg("国籍为空");
            return;
        }
        // For type "201" the helper's returned text, when not blank, becomes the error further
        // down. The 15-character conversion runs before that text is checked, so the stored number
        // may already be rewritten when the row is then flagged.
        if (detailVO.getSfzmlbdm().equals("201") && StringUtils.isNotBlank(detailVO.getSfzmhm())) {
            String errorInfo = "";
            try {
                errorInfo = SfzmhmHelper.validateSfzhmjy(detailVO.getSfzmhm());
                if (detailVO.getSfzmhm().trim().length() == 15) {
                    try {
                        String sfzhm = SfzmhmHelper.convertSfzhm(detailVO.getSfzmhm());
                        detailVO.setSfzmhm(sfzhm);
                    } catch (TaxBaseBizException e) {
                        detailVO.setJsbj("1");
                        // Unlike the other failures, this appends to the existing jsjg; with a
                        // blank jsjg the result is " 身份证校验出错" with a leading space.
                        detailVO.setJsjg(StringUtils.trimToEmpty(detailVO.getJsjg()) + " " + "身份证校验出错");
                        return;
                    }
                }
            } catch (TaxBaseBizException e) {
                e.printStackTrace();
                detailVO.setJsbj("1");
                detailVO.setJsjg("身份证号码格式不正确");
                return;
            }
            if (StringUtils.isNotBlank(errorInfo)) {
                detailVO.setJsbj("1");
                detailVO.setJsjg(errorInfo);
                return;
            }
        }

        if (StringUtils.isBlank(detailVO.getSdxmdm())) {
            detailVO.setJsbj("1");
            detailVO.setJsjg("所得项目为空");
            return;
        }
        // Codes 0100, 0900 and 0800 go to the final else and get "所得项目不正确"; every other code
        // enters this block.
        if (!detailVO.getSdxmdm().equals("0100")
                && !detailVO.getSdxmdm().equals("0900")
                && !detailVO.getSdxmdm().equals("0800")) {

            // These six codes need a sub-item code, and a blank one fails here.
            if ((detailVO.getSdxmdm().equals("0700")
                    || detailVO.getSdxmdm().equals("0902")
                    || detailVO.getSdxmdm().equals("0904")
                    || detailVO.getSdxmdm().equals("0905")
                    || detailVO.getSdxmdm().equals("0101") || detailVO.getSdxmdm()
                    .equals("0110"))
                    && StringUtils.isBlank(detailVO.getSdxmzmdm())) {
                detailVO.setJsbj("1");
                detailVO.setJsjg("所得项目子目为空");
                return;
            } else {
                // For every code except 0109 both running totals are reset to 0.0, so values
                // supplied with the row are discarded.
                if (!detailVO.getSdxmdm().equals("0109")) {
                    // 收入全部成本
                    detailVO.setBnljxqsr(0.0);

                    // 本年累计已纳税额
                    detailVO.setBnljynse(0.0);
                }
                // Code 0600 needs a sub-item only when bgry is "0".
                if (detailVO.getBgry().equals("0")
                        && "0600".equals(detailVO.getSdxmdm())
                        && StringUtils.isBlank(detailVO.getSdxmzmdm())) {
                    detailVO.setJsbj("1");
                    detailVO.setJsjg("所得项目子目为空");
                    return;
                }
                // One map serves both item and sub-item codes; its values are the names copied
                // into sdxmmc and sdxmzmmc.
                if (!GrsdsUtil.sdxmpmzmMap.containsKey(detailVO.getSdxmdm())) {
                    detailVO.setJsbj("1");
                    detailVO.setJsjg("系统不存在该所得项目");
                    return;
                }
                if (StringUtils.isBlank(StringUtils.trimToEmpty(detailVO.getSdxmmc()))) {
                    detailVO.setSdxmmc(GrsdsUtil.sdxmpmzmMap.get(detailVO.getSdxmdm()));
                }
                if (StringUtils.isNotBlank(detailVO.getSdxmzmdm())) {
                    if (!GrsdsUtil.sdxmpmzmMap.containsKey(detailVO.getSdxmzmdm())) {
                        detailVO.setJsbj("1");
                        detailVO.setJsjg("系统不存在该所得项目子目");
                        return;
                    }

                }
                // This lookup runs even when sdxmzmdm is blank, so any earlier sdxmzmmc is always
                // overwritten.
                detailVO.setSdxmzmmc(GrsdsUtil.sdxmpmzmMap.get(detailVO.getSdxmzmdm()));

                if (StringUtils.isBlank(detailVO.getSrssqq())) {
                    detailVO.setJsbj("1");
                    detailVO.setJsjg("收入所属期起为空");
                    return;
                }

                // A Calendar already on the row is kept; otherwise one is built with
                // DateUtil.toDate. validateSrssq reads these Calendar fields, not the strings.
                if (detailVO.getSrssqq_ca() == null) {
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(DateUtil.toDate(detailVO.getSrssqq()));
                    detailVO.setSrssqq_ca(ca);
                }

                if (StringUtils.isBlank(detailVO.getSrssqz())) {
                    detailVO.setJsbj("1");
                    detailVO.setJsjg("收入所属期止为空");
                    return;
                }
                if (detailVO.getSrssqz_ca() == null) {
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(DateUtil.toDate(detailVO.getSrssqz()));
                    detailVO.setSrssqz_ca(ca);
                }

                if (StringUtils.isBlank(detailVO.getFdfsdm())) {
                    detailVO.setJsbj("1");
                    detailVO.setJsjg("负担方式为空");
                    return;
                }

                // Codes 0101 and 0102 must cover one whole month and 0103 one whole year; other
                // codes get no period-shape check. These failures set the flag without returning,
                // since nothing follows them.
                if (detailVO.getSdxmdm().equals("0101")
                        || detailVO.getSdxmdm().equals("0102")) {
                    // 收入所属期须为同一个整月
                    try {

                        if (detailVO.getSrssqq_ca() == null) {
                            Calendar sbssq_ca = Calendar.getInstance();
                            sbssq_ca.setTime(DateUtil.toDate(detailVO.getSrssqq()));
                        }

                        if (detailVO.getSrssqz_ca() == null) {
                            Calendar sbssq_ca = Calendar.getInstance();
                            sbssq_ca.setTime(DateUtil.toDate(detailVO.getSrssqz()));
                        }
                        // Model 1 selects the whole-month rules.
                        GrsdsSbmxValidateUtil.validateSrssq(detailVO.getSrssqq_ca(), detailVO.getSrssqz_ca(), 1);
                    } catch (Exception e) {
                        detailVO.setJsbj("1");
                        detailVO.setJsjg(e.getMessage());
                    }
                } else if (detailVO.getSdxmdm().equals("0103")) {
                    // 收入所属期须为同一年的1月1日至12月31日
                    try {
                        if (detailVO.getSrssqq_ca() == null) {
                            Calendar sbssq_ca = Calendar.getInstance();
                            sbssq_ca.setTime(DateUtil.toDate(detailVO.getSrssqq()));
                        }

                        if (detailVO.getSrssqz_ca() == null) {
                            Calendar sbssq_ca = Calendar.getInstance();
                            sbssq_ca.setTime(DateUtil.toDate(detailVO.getSrssqz()));
                        }
                        // Model 2 selects the whole-year rules.
                        GrsdsSbmxValidateUtil.validateSrssq(detailVO.getSrssqq_ca(), detailVO.getSrssqz_ca(), 2);
                    } catch (Exception e) {
                        detailVO.setJsbj("1");
                        detailVO.setJsjg(e.getMessage());
                    }
                }
            }
        } else {
            detailVO.setJsbj("1");
            detailVO.setJsjg("所得项目不正确");
        }
    }

    /**
     * Description:校验收入所属期.
     * 
     * @param srssqq 收入所属期起.
     * @param srssqz 收入所属期止.
     * @param model 等于1表示为同一个整月，等于2表示为同一个整年
     * 
     */
    public static void validateSrssq(Calendar srssqq, Calendar srssqz, int model) throws Exception {
        // 收入所属期起 天
        int date_q = srssqq.get(Calendar.DAY_OF_MONTH);

        // 收入所属期起 月
        int month_q = srssqq.get(Calendar.MONTH);

        // 收入所属期起 年
        int year_q = srssqq.get(Calendar.YEAR);

        // 收入所属期止 天
        int date_z = srssqz.get(Calendar.DAY_OF_MONTH);

        // 收入所属期止 月
        int month_z = srssqz.get(Calendar.MONTH);

        // 收入所属期止 年
        int year_z = srssqz.get(Calendar.YEAR);

        // Model 1 checks the start day, then the end day, then the shared month, and throws only
        // the first failure.
        if (model == 1) {
            if (date_q != 1) {
                throw new Exception("收入所属期起必须为每月第一天");
            }

            // The maximum comes from the end date's own month: 30 for a 30-day month and 29 for
            // February in a leap year. Day 30 therefore ends a 30-day month but fails in a 31-day
            // month.
            int date_actual = srssqz.getActualMaximum(Calendar.DATE);

            if (date_z != date_actual) {
                throw new Exception("收入所属期止必须为每月最后一天");
            }

            if (year_q != year_z || month_q != month_z) {
                throw new Exception("收入所属期起止必须为同一个月");
            }
        } else if (model == 2) {
            // Model 2 needs both dates in one year. Any model other than 1 or 2 passes with no
            // checks.
            if (year_q != year_z) {
                throw new Exception("收入所属期起止必须为同一年");
            }
            // Calendar.MONTH is zero-based, so 0 is January and 11 below is December.
            if (month_q != 0) {
                throw new Exception("收入所属期起必须为1月");
            }
            if (date_q != 1) {
                throw new Exception("收入所属期起必须为1月1日");
            }
            if (month_z != 11) {
                throw new Exception("收入所属期止必须为12月");
            }
            if (date_z != 31) {
                throw new Exception("收入所属期止必须为12月31日");
            }
        }

    }

    /**
     * Description:校验工作天数.
     * 
     * @param srssqq 收入所属期起.
     * @param gzts 工作天数.
     * 
     */
    public static void validateGzts(Calendar srssqq, double gzts) throws Exception {
        // 当月最大天数
        int maxdate = srssqq.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only values above the month length are rejected. In a 30-day month 30 passes and 30.5
        // fails; no lower bound is checked.
        if (gzts > maxdate) {
            throw new Exception("不能大于本月天数");
        }
    }

    /**
     * Description:校验姓名.
     * 
     * @param value 姓名.
     * @param exMsg 异常消息.
     * 
     */
    public static void validateZywxm(String value, String exMsg) throws Exception {
        // Wide characters count as three each, so 25 Chinese characters give 25 + 25*2 = 75 and
        // pass, while 26 give 78 and fail.
        if (strRealLength(value) > 75) {
            throw new Exception(exMsg + "不能超过75个字符");
        }

        // isContainRegExp returns true when no listed special character appears, so false means
        // rejection.
        if (!isContainRegExp(value)) {
            throw new Exception(exMsg + "不能包含特殊字符");
        }
    }

    /**
     * Description:校验身份证号码.
     * 
     * @param value 身份证号码.
     * @param exMsg 异常消息.
     * 
     */
    public static void validateSfzhm(String value, String exMsg) throws Exception {
        // Same two rules as for names, with a weighted limit of 20; an 18-character ASCII number
        // weighs 18.
        if (strRealLength(value) > 20) {
            throw new Exception(exMsg + "不能超过20个字符");
        }

        if (!isContainRegExp(value)) {
            throw new Exception(exMsg + "不能包含特殊字符");
        }
    }

    /**
     * Description:计算实际长度.
     * 
     * @param value 字符串.
     * @return 实际长度.
     */
    public static int strRealLength(String value) {
        int strLenthCn = 0;
        // value must be non-null; the callers here pass only non-blank strings.
        char chars[] = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A char whose binary form has more than 8 digits has a code of 256 or above. Each
            // such char adds 2 to the plain length, counting as 3 in total, e.g. "张三ab" gives 4 +
            // 2*2 = 8.
            if (Integer.toBinaryString(chars[i]).length() > 8) {
                strLenthCn++;
            }
        }
        return value.length() + strLenthCn * 2;
    }

    /**
     * 正则表达式判断.
     * 
     * @param value 待校验字符串
     * @return 不含特殊字符返回true，否则返回false.
     */
    public static boolean isContainRegExp(String value) {
        // The negated class with {1,} must cover the whole string under matches(). The result is
        // true only for a non-empty string with none of the listed ASCII and full-width symbols,
        // so an empty string returns false.
        String regex = "[^~?!@#$%^&*\\\\/\\<>}{\\[\\]+=;:|\"～｀＊︿！＠＆＃￥％……—×－＿＋＝［］｛｝【】｜＼：；“《》。？／]{1,}";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * Prints "false" for this sample because it contains '?' and '@'.
     */
    public static void main(String[] args) {
        String ss = "df?asf@af";
        if (GrsdsSbmxValidateUtil.isContainRegExp(ss)) {
            System.out.println("true");
        } else {
            System.out.println("false");
        }
    }
}
