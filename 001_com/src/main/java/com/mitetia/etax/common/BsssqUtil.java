/*
 * Two static lookups pick the tax period, report type name and matter code that apply to a date,
 * using the current user's filing records from CurrentUser.getCwbb_baxx_map. The records are
 * stored as flat keys numbered 1 up to the value of size, and dates are compared as yyyyMMdd
 * integers once hyphens are removed. Each loop stops at the first case that fits: the date falls
 * inside a record, before the first, in a gap or after the last. DateUtil turns the chosen date
 * and deadline type into the period. The gap tests compare a record's end with the next record's
 * start, so they assume records sorted by date.
 */
package com.mitetia.etax.common;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BsssqUtil {

	public BsssqUtil() {
		super();
	}

	// 获取CA开通日期对应的办税时间段
	public static Map<String, String> getCaBsssq(String caKtsj) {
		// If size is 0 or no branch breaks, both dates stay empty while the name and code keep the
		// last record's values.
		Map<String, String> returnMap = new HashMap<String, String>();
		Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();// 备案信息
		int baxxSize = Integer.parseInt(mapBaxx.get("size"));
		String ssqq = "";
		String ssqz = "";
		String bblxmc = "";
		String sssx_dm = "";
		String bsqx = "";
		// Only the first ten characters (yyyy-MM-dd) are used, so any time part is dropped before
		// the text becomes a yyyyMMdd number.
		String caktrq = caKtsj.substring(0, 10).replaceAll("-", "");
		for (int i = 1; i <= baxxSize; i++) {
			String yxqq = mapBaxx.get("bs_qsrq" + i).replaceAll("-", "");// 备案开始期
			String yxqz = mapBaxx.get("bs_qsrqz" + i).replaceAll("-", "");// 备案结束期
			bblxmc = mapBaxx.get("bblxmc" + i);// 报表类型名称
			sssx_dm = mapBaxx.get("sssx_dm" + i);
			bsqx = mapBaxx.get("bsqx" + i);// 办税期限
			// When the CA date falls inside record i, the period comes from its deadline code: the
			// previous month for 20, the period DateUtil.sjdssqq returns for 30, and the whole
			// previous year for 40 (a CA year N gives Jan 1 to Dec 31 of N-1).
			if (Integer.parseInt(yxqq) <= Integer.parseInt(caktrq) && Integer.parseInt(yxqz) >= Integer.parseInt(caktrq)) {
				if ("20".equals(bsqx)) {// 月申报
					ssqq = DateUtil.getLastMonth(caKtsj);
					ssqz = DateUtil.getLastDayOfMonth(DateUtil.formatToStr(ssqq, "yyyyMM"));
				} else if ("30".equals(bsqx)) {// 季度申报
					Map<String, String> _map = DateUtil.sjdssqq(caKtsj);
					ssqq = _map.get("currentSsqq");
					ssqz = _map.get("currentSsqz");
				} else if ("40".equals(bsqx)) {// 年度申报
					int currentYear = Integer.parseInt(caKtsj.substring(0, 4));
					ssqq = (currentYear - 1) + "-01-01";
					ssqz = (currentYear - 1) + "-12-31";
				}
				// If that period ends before the record starts, it is replaced: for the first
				// record by the period holding the record's start, for a later one by the period
				// holding the previous record's end, with that record's deadline type, name and
				// code.
				if (i == 1 && Integer.parseInt(ssqz.replaceAll("-", "")) < Integer.parseInt(yxqq)) {
					Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq" + i), bsqx);
					ssqq = ssqMap.get("currentSsqq");
					ssqz = ssqMap.get("currentSsqz");
				} else if (i > 1 && Integer.parseInt(ssqz.replaceAll("-", "")) < Integer.parseInt(yxqq)) {
					Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz" + (i - 1)), mapBaxx.get("bsqx" + (i - 1)));
					ssqq = ssqMap.get("currentSsqq");
					ssqz = ssqMap.get("currentSsqz");
					bblxmc = mapBaxx.get("bblxmc" + (i - 1));
					sssx_dm = mapBaxx.get("sssx_dm" + (i - 1));

				}
				break;
			}
			// A CA date before the first record uses the period that contains the first record's
			// start.
			if (i == 1 && Integer.parseInt(yxqq) > Integer.parseInt(caktrq)) {
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq" + i), bsqx);
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				break;
			} else if (((i < baxxSize && Integer.parseInt(yxqz) < Integer.parseInt(caktrq)
					&& Integer.parseInt(mapBaxx.get("bs_qsrq" + (i + 1)).replaceAll("-", "")) > Integer.parseInt(caktrq)) || (i == baxxSize && Integer
					.parseInt(yxqz) < Integer.parseInt(caktrq)))) {
				// A CA date in the gap after record i, or after the last record, uses the period
				// that contains record i's end date.
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz" + i), bsqx);
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				break;
			}
		}

		returnMap.put("currentqsrq", ssqq);
		returnMap.put("currentzzrq", ssqz);
		returnMap.put("currentbblxmc", bblxmc);
		returnMap.put("currentsssxdm", sssx_dm);
		return returnMap;
	}

	// 获取一段时间对应的办税时间段
	public static Map<String, String> getThisBsssq(String scbsrqq, String scbsrqz) {
		Map<String, String> returnMap = new HashMap<String, String>();
		Map<String, String> mapBaxx = CurrentUser.getCwbb_baxx_map();// 备案信息
		int baxxSize = Integer.parseInt(mapBaxx.get("size"));
		String ssqq = "";
		String ssqz = "";
		String bblxmc = "";
		String sssx_dm = "";
		String bsqx = "";
		// The first two elements DateUtil.getXq returns serve as the range start and end; only the
		// start chooses the record, except in the last-record test.
		List<String> list = DateUtil.getXq(DateUtil.formatToStr(scbsrqq, "yyyy-MM-dd"), DateUtil.formatToStr(scbsrqz, "yyyy-MM-dd"));
		String thisrqq = list.get(0).replaceAll("-", "");
		String thisrqz = list.get(1).replaceAll("-", "");
		for (int i = 1; i <= baxxSize; i++) {
			String yxqq = mapBaxx.get("bs_qsrq" + i).replaceAll("-", "");// 备案开始期
			String yxqz = mapBaxx.get("bs_qsrqz" + i).replaceAll("-", "");// 备案结束期
			bblxmc = mapBaxx.get("bblxmc" + i);// 报表类型名称
			sssx_dm = mapBaxx.get("sssx_dm" + i);
			bsqx = mapBaxx.get("bsqx" + i);// 办税期限
			// A range start inside record i gives the period containing that start, under record
			// i's deadline type.
			if (Integer.parseInt(yxqq) <= Integer.parseInt(thisrqq) && Integer.parseInt(yxqz) >= Integer.parseInt(thisrqq)) {
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(list.get(0), bsqx);
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				break;
			} else if (i == 1 && Integer.parseInt(yxqq) > Integer.parseInt(thisrqq)) {
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq" + i), bsqx);
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				break;
			} else if (i < baxxSize && Integer.parseInt(yxqz) < Integer.parseInt(thisrqq)
					&& Integer.parseInt(mapBaxx.get("bs_qsrq" + (i + 1)).replaceAll("-", "")) > Integer.parseInt(thisrqq)) {
				// For a start in the gap after record i, unlike getCaBsssq, this moves forward to
				// record i+1's start and reports that record's name and code.
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrq" + (i + 1)), mapBaxx.get("bsqx" + (i + 1)));
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				bblxmc = mapBaxx.get("bblxmc" + (i + 1));
				sssx_dm = mapBaxx.get("sssx_dm" + (i + 1));
				break;
			} else if (i == baxxSize && Integer.parseInt(yxqz) < Integer.parseInt(thisrqz)) {
				// The last-record test compares its end with the range end, not the start, then
				// uses the period holding the last record's end.
				Map<String, String> ssqMap = DateUtil.getSsqbyNsqx(mapBaxx.get("bs_qsrqz" + i), bsqx);
				ssqq = ssqMap.get("currentSsqq");
				ssqz = ssqMap.get("currentSsqz");
				break;
			}
		}
		returnMap.put("currentqsrq", ssqq);
		returnMap.put("currentzzrq", ssqz);
		returnMap.put("currentbblxmc", bblxmc);
		returnMap.put("currentsssxdm", sssx_dm);
		return returnMap;
	}
}
