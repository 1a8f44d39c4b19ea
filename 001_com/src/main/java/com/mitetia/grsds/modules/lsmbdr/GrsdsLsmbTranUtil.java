/*
 * Converts a batch of imported records in place, normalising their document-type and item codes
 * and flagging problems instead of throwing. zhBatch numbers each record, maps its document type
 * through sfzmlbzh, then, when both item codes are present, rewrites them with sdxmzh and runs
 * basicEmptyChk. Each failed check sets jsbj to "1" and appends a space-prefixed message to jsjg,
 * so one record can collect several messages. basicEmptyChk must run after sfzmlbzh, because it
 * validates a number only when the converted type code is "201".
 */
package com.mitetia.grsds.modules.lsmbdr;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.util.SfzmhmHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GrsdsLsmbTranUtil {
	// 证件类型相关
	public static final String SFZJLX_LS_HZ = "1"; // 护照
	public static final String SFZJLX_LS_TXZ = "2"; // 通行证
	public static final String SFZJLX_LS_HXZ = "3";
	public static final String SFZJLX_LS_TBZ = "4";
	public static final String SFZJLX_LS_LXZ = "5";
	public static final String SFZJLX_LS_SFZ = "6"; // 身份证
	public static final String SFZJLX_LS_JGZ = "7";
	public static final String SFZJLX_LS_XJZ = "8";
	public static final String SFZJLX_LS_QT = "9"; // 其他
	public static final String SFZJLX_LS_WGRYJJLZ = "A"; // 外国人永久居留证
	public static final String SFZJLX_LS_GATSFZ = "B"; // 港澳台身份证

	// 征收品目、征收子目相关
	public static final String ZSPMDM_LS_YDGX = "0100"; // 个人工薪所得
	public static final String ZSPMZMDM_LS_YDGX = "00"; // 工薪收入
	public static final String ZSPMZMDM_LS_QNYCXJJ = "08"; // 全年一次性奖金

	public static final String ZSPMDM_LS_LWBC = "0400"; // 个人劳务所得
	public static final String ZSPMZMDM_LS_LWBC = "00"; // 劳务收入

	public static final String ZSPMDM_LS_GCSD = "0500"; // 个人稿酬所得
	public static final String ZSPMZMDM_LS_GCSD = "00"; // 稿酬收入

	public static final String ZSPMDM_LS_ORSD = "1000"; // 偶然所得
	public static final String ZSPMZMDM_LS_ORSD = "00"; // 偶然收入

	public static final String ZSPMDM_LS_QTSD = "1100"; // 其他所得
	public static final String ZSPMZMDM_LS_QTSD = "00"; // 其他所得

	/**
	 * 零散纳税人信息转化批处理进程
	 * 
	 * @param vos
	 */
	public static void zhBatch(List<GSmxjsVO> vos) {
		if (null == vos || vos.isEmpty()) {
			return;
		}
		// Ids are assigned from 1 in list order before any check, so flagged and skipped records
		// are numbered too.
		int id = 1;
		for (GSmxjsVO vo : vos) {
			// 设置id
			vo.setId(id++);
			/**
			 * 1. 处理证件类型
			 */
			Map<String, String> zhMap = sfzmlbzh(vo.getSfzmlbdm());
			// A "msg" entry means the type was rejected; clearing the code also keeps
			// basicEmptyChk from testing the number. With a null jsjg the result is a space
			// followed by the message.
			if (StringUtils.isNotBlank(zhMap.get("msg"))) {
				vo.setSfzmlbdm("");
				vo.setJsbj("1");
				vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " "
						+ zhMap.get("msg"));
			} else {
				// For example "6" becomes "201", and its display name is looked up in
				// GrsdsUtil.sfzjlxMap.
				vo.setSfzmlbdm(zhMap.get("zjlx"));
				vo.setSfzmlbmc(GrsdsUtil.sfzjlxMap.get(zhMap.get("zjlx")));
			}
			/**
			 * 2.征收品目、征收子目转化
			 */
			if (StringUtils.isBlank(vo.getZspmdm())
					|| StringUtils.isBlank(vo.getSdxmdm())) {
				// Both codes are cleared when either is blank, so no half-filled item pair is left
				// on the record.
				vo.setZspmdm("");
				vo.setSdxmdm("");
				vo.setJsbj("1");
				vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " "
						+ "\u5f81\u6536\u54c1\u76ee\u3001\u5f81\u6536\u9879\u76ee\u4e0d\u80fd\u4e3a\u7a7a");
				// This skips conversion of this record only; later records are still handled.
				continue;
			}
			sdxmzh(vo);
			basicEmptyChk(vo);
		}
	}

	/**
	 * 基本校验
	 * 
	 * @param vo
	 */
	private static void basicEmptyChk(GSmxjsVO vo) {

		// 1.负担方式
		if (StringUtils.isBlank(vo.getFdfsdm())) {
			vo.setJsbj("1");
			vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " " + "\u8d1f\u62c5\u65b9\u5f0f\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			// fdfsmc is overwritten by the lookup, so a name read from the sheet is discarded and
			// an unknown code gives the same message as a blank one.
			vo.setFdfsmc(GrsdsUtil.skfdfsMap.get(vo.getFdfsdm()));
			if (StringUtils.isBlank(vo.getFdfsmc())) {
				vo.setJsbj("1");
				vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " "
						+ "\u8d1f\u62c5\u65b9\u5f0f\u4e0d\u80fd\u4e3a\u7a7a");
			}
		}
		/**
		 * 4.身份证校验
		 */
		if (StringUtils.isNotBlank(vo.getSfzmlbdm())
				&& StringUtils.isNotBlank(vo.getSfzmhm())) {
			// Only "201", which sfzmlbzh produces from SFZJLX_LS_SFZ, is validated; "202" and
			// cleared types skip this block.
			if (vo.getSfzmlbdm().equals("201")) {
				try {
					String msg = SfzmhmHelper.validateSfzhmjy(vo.getSfzmhm());
					if (StringUtils.isNotBlank(msg)) {
						vo.setJsbj("1");
						vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " "
								+ msg);
					}
					// Length is measured after trimming; the 15-to-18 conversion runs even when
					// the validator has already reported a message.
					if (vo.getSfzmhm().trim().length() == 15) {
						// 将15位身份证转成18位
						try {
							vo.setSfzmhm(SfzmhmHelper.convertSfzhm(vo
									.getSfzmhm()));
						} catch (TaxBaseBizException e) {
							vo.setJsbj("1");
							vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg())
									+ " " + "\u8eab\u4efd\u8bc1\u6821\u9a8c\u51fa\u9519");
						}
					}
				} catch (TaxBaseBizException e) {
					// Exceptions from validateSfzhmjy land here; both catches record the same
					// message and the batch continues.
					vo.setJsbj("1");
					vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " "
							+ "\u8eab\u4efd\u8bc1\u6821\u9a8c\u51fa\u9519");
				}
			}
		}
	}

	/**
	 * "zjlx" always holds the converted code, empty when rejected, and "msg" is present only on
	 * rejection: "7" gives {zjlx=202}, "1" gives an empty zjlx plus a message.
	 */
	private static Map<String, String> sfzmlbzh(String sfzmlb) {
		Map<String, String> map = new HashMap<String, String>();
		if (sfzmlb.equals(GrsdsLsmbTranUtil.SFZJLX_LS_SFZ)) {
			map.put("zjlx", "201");
		} else if (sfzmlb.equals(GrsdsLsmbTranUtil.SFZJLX_LS_JGZ)) {
			map.put("zjlx", "202");
		} else {
			map.put("zjlx", "");
			map.put("msg", "\u5df2\u5f03\u7528\u7684\u8bc1\u4ef6\u7c7b\u578b");
		}
		return map;
	}

	/**
	 * Matches the (zspmdm, sdxmdm) pair against the constants; each match rewrites both codes and
	 * the item name and clears sdxmzmmc.
	 */
	private static void sdxmzh(GSmxjsVO vo) {
		String zspmdm = vo.getZspmdm();
		String zspmzmdm = vo.getSdxmdm();
		String rytype = vo.getBgry(); // 中方，外方
		// 工薪所得
		if (zspmdm.equals(GrsdsLsmbTranUtil.ZSPMDM_LS_YDGX)
				&& zspmzmdm.equals(GrsdsLsmbTranUtil.ZSPMZMDM_LS_YDGX)) {
			// Domestic rows (bgry "1" from RowReader.getGnVo) map to "0101"; any other value,
			// including the foreign "0", maps to "0102".
			if (rytype.equals("1")) {
				vo.setZspmdm("101060100");
				vo.setSdxmdm("0101");
				vo.setSdxmmc("\u6b63\u5e38\u5de5\u8d44\u85aa\u91d1");
				vo.setSdxmzmmc("");
			} else {
				vo.setZspmdm("101060100");
				vo.setSdxmdm("0102");
				vo.setSdxmmc("\u5916\u7c4d\u4eba\u5458\u6b63\u5e38\u5de5\u8d44\u85aa\u91d1");
				vo.setSdxmzmmc("");
			}
		}
		// 全年一次性奖金
		else if (zspmdm.equals(GrsdsLsmbTranUtil.ZSPMDM_LS_YDGX)
				&& zspmzmdm.equals(GrsdsLsmbTranUtil.ZSPMZMDM_LS_QNYCXJJ)) {
			vo.setZspmdm("101060100");
			vo.setSdxmdm("0103");
			vo.setSdxmmc("\u5168\u5e74\u4e00\u6b21\u6027\u5956\u91d1");
			vo.setSdxmzmmc("");
		}
		// 劳务报酬
		else if (zspmdm.equals(GrsdsLsmbTranUtil.ZSPMDM_LS_LWBC)
				&& zspmzmdm.equals(GrsdsLsmbTranUtil.ZSPMZMDM_LS_LWBC)) {
			vo.setZspmdm("101060400");
			vo.setSdxmdm("0400");
			vo.setSdxmmc("\u52b3\u52a1\u62a5\u916c");
			vo.setSdxmzmmc("");
		}
		// 稿酬所得
		else if (zspmdm.equals(GrsdsLsmbTranUtil.ZSPMDM_LS_GCSD)
				&& zspmzmdm.equals(GrsdsLsmbTranUtil.ZSPMZMDM_LS_GCSD)) {
			vo.setZspmdm("101060500");
			vo.setSdxmdm("0500");
			vo.setSdxmmc("\u7a3f\u916c\u6240\u5f97");
			vo.setSdxmzmmc("");
		}
		// 偶然所得
		else if (zspmdm.equals(GrsdsLsmbTranUtil.ZSPMDM_LS_ORSD)
				&& zspmzmdm.equals(GrsdsLsmbTranUtil.ZSPMZMDM_LS_ORSD)) {
			vo.setZspmdm("101061000");
			vo.setSdxmdm("1000");
			vo.setSdxmmc("\u5076\u7136\u6240\u5f97");
			vo.setSdxmzmmc("");
		}
		// 其他所得
		else if (zspmdm.equals(GrsdsLsmbTranUtil.ZSPMDM_LS_QTSD)
				&& zspmzmdm.equals(GrsdsLsmbTranUtil.ZSPMZMDM_LS_QTSD)) {
			vo.setZspmdm("101061100");
			vo.setSdxmdm("9900");
			vo.setSdxmmc("\u5176\u5b83\u6240\u5f97");
			vo.setSdxmzmmc("");
		} else {
			// An unmatched pair keeps its original codes; only the flag and message change.
			vo.setJsbj("1");
			vo.setJsjg(StringUtils.trimToEmpty(vo.getJsjg()) + " \u5df2\u5f03\u7528\u7684\u6240\u5f97\u9879\u76ee");
		}
	}

	/**
	 * Applies the same 1-based numbering as zhBatch without converting anything.
	 */
	public static void updateId(List<GSmxjsVO> vos) {
		if (null == vos || vos.isEmpty()) {
			return;
		}
		int i = 1;
		for (GSmxjsVO vo : vos) {
			// 设置id
			vo.setId(i++);
		}
	}

}
