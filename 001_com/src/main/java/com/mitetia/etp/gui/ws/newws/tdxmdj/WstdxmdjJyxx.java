/*
 * Validates a four-sheet land registration form and returns each problem as an ErrorMessage that
 * points at a column, row and sheet. Sheet 0 holds the overall land rows, sheet 1 self-used land,
 * sheet 2 land let out and sheet 3 land leased in. Jyxx first finds each sheet's last data row and
 * requires at least one selected row on sheet 0. It then checks required fields, positive amounts
 * and month-boundary dates on the selected rows of every sheet. Only a clean first pass reaches
 * the cross-sheet checks: date ranges sharing a land tax source number must not overlap, sheets 1
 * and 2 must add up to sheet 0's area, and selections must agree between sheet 0 and sheets 1 and
 * 2.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Cell values come from getCellString, getCellDouble and getCellDouble2, inherited from
 * WsSssqInit; their argument order matches ErrorMessage's (column, row, sheet), so each error
 * points at the cell that was read.
 */
public class WstdxmdjJyxx extends WsSssqInit {

	public WstdxmdjJyxx(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * Returns an empty list when the form passes and never null. Errors are collected rather than
	 * stopping at the first, with two exits: no selected sheet-0 row returns that single error,
	 * and any first-pass error returns before the cross-sheet checks.
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPane) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		ErrorMessage errorMessage;
		// Only the "rowend" entry of the first map in getSheetHdh(n) is used, as the last data row
		// of sheet n. An empty list or map keeps the fallback, 9 here and 5 for the other sheets,
		// which equals the sheet's first data row, so the loops then scan exactly one row.
		ArrayList lists0 = cellPane.getWsmethod().getSheetHdh(0);
		int rowend0 = 9;
		if (lists0.size() > 0) {
			HashMap map = (HashMap) lists0.get(0);
			if (map.size() > 0) {
				rowend0 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		ArrayList lists1 = cellPane.getWsmethod().getSheetHdh(1);
		int rowend1 = 5;
		if (lists1.size() > 0) {
			HashMap map = (HashMap) lists1.get(0);
			if (map.size() > 0) {
				rowend1 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		// Sheets 2 and 3 use the same lookup with the same fallback of 5.
		ArrayList lists2 = cellPane.getWsmethod().getSheetHdh(2);
		int rowend2 = 5;
		if (lists2.size() > 0) {
			HashMap map = (HashMap) lists2.get(0);
			if (map.size() > 0) {
				rowend2 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		ArrayList lists3 = cellPane.getWsmethod().getSheetHdh(3);
		int rowend3 = 5;
		if (lists3.size() > 0) {
			HashMap map = (HashMap) lists3.get(0);
			if (map.size() > 0) {
				rowend3 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		boolean ztgxFlag = false;
		// Column 2 holds the selection mark; only the value 1 counts as selected, and this loop
		// only looks for one such row.
		for (int i = 9; i <= rowend0; i++) {
			int gx = getCellDouble(2, i, 0);
			if (gx == 1) {
				ztgxFlag = true;
			}
		}
		// With no selected sheet-0 row nothing else is checked; the error is placed at column 2 of
		// row 9, the first data row.
		if (!ztgxFlag) {
			errorMessage = new ErrorMessage(2, 9, 0, "请至少选择一条总体信息!");
			errorList.add(errorMessage);
			return errorList;
		}
		// First pass, sheet 0: every selected row is checked field by field and each failure is
		// added, so one row can produce several messages.
		for (int i = 9; i <= rowend0; i++) {
			int gx = getCellDouble(2, i, 0);
			if (gx == 1) { // 总体岗位
				String tdsybh = getCellString(3, i, 0);// 土地税源编号
				String xmmc = getCellString(4, i, 0);// 项目名称
				String tdzldz = getCellString(5, i, 0);// 土地座落地址
				String tdszdm = getCellString(6, i, 0);// 土地所在地区
				String xzqhxq = getCellString(7, i, 0);// 行政区划（区）
				String jdxz = getCellString(8, i, 0);// 街道乡镇
				String ssswjg = getCellString(9, i, 0);// 所属税务机关
				String zttddj = getCellString(10, i, 0);// 总体土地等级
				double tdmj = getCellDouble2(11, i, 0);// 土地面积（平方米）
				String qsyxqq = getCellString(12, i, 0);// 权属有效期起
				String cz = getCellString(15, i, 0);
				if (StringUtils.isBlank(tdsybh)) {
					errorMessage = new ErrorMessage(3, i, 0, "土地情况登记表-土地税源编号不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(tdzldz)) {
					errorMessage = new ErrorMessage(5, i, 0, "土地情况登记表-土地坐落地址不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(xzqhxq)) {
					errorMessage = new ErrorMessage(7, i, 0, "土地情况登记表-行政区划（县区）不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(jdxz)) {
					errorMessage = new ErrorMessage(8, i, 0, "土地情况登记表-土地所处街乡不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(ssswjg)) {
					errorMessage = new ErrorMessage(9, i, 0, "土地情况登记表-所属税务机关不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(zttddj)) {
					errorMessage = new ErrorMessage(10, i, 0, "土地情况登记表-土地等级不能为空！");
					errorList.add(errorMessage);
				}
				if (tdmj <= 0) {
					errorMessage = new ErrorMessage(11, i, 0, "土地情况登记表-土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				// Both date checks run, so a start that is in the future and also not a month's
				// first day yields two messages on column 12.
				if (StringUtils.isNotBlank(qsyxqq)) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					// Today is taken from CurrentUser.get_ServerDate() and formatted in the cell's
					// own yyyy-MM-dd pattern so the two texts can be compared.
					String yxqq = sdf.format(CurrentUser.get_ServerDate());
					// Dates stay as text and are compared as strings; that order matches calendar
					// order because the fields are fixed width and zero padded, for example
					// ...-05-01 sorts after ...-04-30 at the month digit. An ownership start equal
					// to today passes.
					if (qsyxqq.compareTo(yxqq) > 0) {
						errorMessage = new ErrorMessage(12, i, 0, "土地情况登记表-权属有效期起不能大于系统当天时间！");
						errorList.add(errorMessage);
					}
					Date qsyxqqDate = DateUtil.toDate(qsyxqq, "yyyy-MM-dd");
					String firstDayofMonth = DateUtil.getFirstDayOfMonth(qsyxqqDate);
					// The start text must equal the string DateUtil.getFirstDayOfMonth returns for
					// its own parsed date; the message requires the first day of a month.
					if (!qsyxqq.equals(firstDayofMonth)) {
						errorMessage = new ErrorMessage(12, i, 0, "土地情况登记表-权属有效期起必须是月初！");
						errorList.add(errorMessage);
					}
				} else {
					errorMessage = new ErrorMessage(12, i, 0, "土地情况登记表-权属有效期起不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(cz)) {
					errorMessage = new ErrorMessage(15, i, 0, "土地情况登记表-操作类型不能为空！");
					errorList.add(errorMessage);
				}
			}
		}
		// 自用岗位
		for (int i = 5; i <= rowend1; i++) {
			// Sheet 1 data starts at row 5, and the same column-2 mark limits these checks to
			// selected rows.
			int gx = getCellDouble(2, i, 1);
			if (gx == 1) {
				String tdsybh = getCellString(3, i, 1);// 土地税源编号
				String tdzldz = getCellString(5, i, 1);// 土地座落地址
				String yxqq = getCellString(6, i, 1);// 有效期起
				String yxqz = getCellString(7, i, 1);// 有效期止
				double tdmj = getCellDouble2(8, i, 1);// 土地面积（平方米）
				double ystdmj = getCellDouble2(10, i, 1);// 应税土地面积（平方米）
				double mpfmse = getCellDouble2(11, i, 1);// 每平方米税额
				double nynse = getCellDouble2(12, i, 1);// 年应纳税额
				String nsqx = getCellString(13, i, 1);// 纳税期限
				String sbqx = getCellString(14, i, 1);// 申报期限
				String jkqx = getCellString(15, i, 1);// 缴款期限
				if (StringUtils.isBlank(tdsybh)) {
					errorMessage = new ErrorMessage(3, i, 1, "自用土地信息表-土地税源编号不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(tdzldz)) {
					errorMessage = new ErrorMessage(5, i, 1, "自用土地信息表-土地坐落地址不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(yxqq)) {
					errorMessage = new ErrorMessage(6, i, 1, "自用土地信息表-有效期起不能为空！");
					errorList.add(errorMessage);
				} else {
					// The start-of-month check runs only for a non-blank start, so a blank start
					// gets exactly one message.
					Date yxqqDate = DateUtil.toDate(yxqq, "yyyy-MM-dd");
					String firstDayofMonth = DateUtil.getFirstDayOfMonth(yxqqDate);
					if (!yxqq.equals(firstDayofMonth)) {
						errorMessage = new ErrorMessage(6, i, 1, "自用土地信息表-有效期起必须是月初！");
						errorList.add(errorMessage);
					}
				}
				if (StringUtils.isBlank(yxqz)) {
					errorMessage = new ErrorMessage(7, i, 1, "自用土地信息表-有效期止不能为空！");
					errorList.add(errorMessage);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String sysdate = sdf.format(CurrentUser.get_ServerDate());
					// sysdate.compareTo(yxqz) >= 0 flags an end on or before today, so the end
					// must be strictly after today's date; an end equal to today fails.
					if (sysdate.compareTo(yxqz) >= 0) {
						errorMessage = new ErrorMessage(7, i, 1, "自用土地信息表-有效期止不能小于或等于系统当天时间！");
						errorList.add(errorMessage);
					}
					Date yxqzDate = DateUtil.toDate(yxqz, "yyyy-MM-dd");
					// The end text must equal the string DateUtil.getLastDayOfMonth returns for
					// its parsed date, which the message calls the end of the month.
					String lastDayofMonth = DateUtil.getLastDayOfMonth(yxqzDate);
					if (!yxqz.equals(lastDayofMonth)) {
						errorMessage = new ErrorMessage(7, i, 1, "自用土地信息表-有效期止必须是月末！");
						errorList.add(errorMessage);
					}
				}
				// Compared only when both dates are present; a start after the end is reported in
				// column 7 as well, so one row's end column can carry up to three messages.
				if (StringUtils.isNotBlank(yxqq) && StringUtils.isNotBlank(yxqz) && yxqq.compareTo(yxqz) > 0) {
					errorMessage = new ErrorMessage(7, i, 1, "自用土地信息表-有效期起不能大于有效期止！");
					errorList.add(errorMessage);
				}
				// Area, taxable area, rate per square metre and yearly tax must each be greater
				// than zero; zero and negative values fail alike.
				if (tdmj <= 0) {
					errorMessage = new ErrorMessage(8, i, 1, "自用土地信息表-土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (ystdmj <= 0) {
					errorMessage = new ErrorMessage(10, i, 1, "自用土地信息表-应税土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (mpfmse <= 0) {
					errorMessage = new ErrorMessage(11, i, 1, "自用土地信息表-每平方米税额不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (nynse <= 0) {
					errorMessage = new ErrorMessage(12, i, 1, "自用土地信息表-年应纳税额不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(nsqx)) {
					errorMessage = new ErrorMessage(13, i, 1, "自用土地信息表-纳税期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(sbqx)) {
					errorMessage = new ErrorMessage(14, i, 1, "自用土地信息表-申报期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(jkqx)) {
					errorMessage = new ErrorMessage(15, i, 1, "自用土地信息表-缴款期限不能为空！");
					errorList.add(errorMessage);

				}
			}
		}
		// 出租岗位
		for (int i = 5; i <= rowend2; i++) {
			// Sheet 2 repeats sheet 1's checks column for column; only the sheet index and message
			// prefix differ, so a change to one block normally needs the same change in the other.
			int gx = getCellDouble(2, i, 2);
			if (gx == 1) {
				String tdsybh = getCellString(3, i, 2);// 土地税源编号
				String tdzldz = getCellString(5, i, 2);// 土地座落地址
				String yxqq = getCellString(6, i, 2);// 有效期起
				String yxqz = getCellString(7, i, 2);// 有效期止
				double tdmj = getCellDouble2(8, i, 2);// 土地面积（平方米）
				double ystdmj = getCellDouble2(10, i, 2);// 应税土地面积（平方米）
				double mpfmse = getCellDouble2(11, i, 2);// 每平方米税额
				double nynse = getCellDouble2(12, i, 2);// 年应纳税额
				String nsqx = getCellString(13, i, 2);// 纳税期限
				String sbqx = getCellString(14, i, 2);// 申报期限
				String jkqx = getCellString(15, i, 2);// 缴款期限
				if (StringUtils.isBlank(tdsybh)) {
					errorMessage = new ErrorMessage(3, i, 2, "出租土地信息表-土地税源编号不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(tdzldz)) {
					errorMessage = new ErrorMessage(5, i, 2, "出租土地信息表-土地坐落地址不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(yxqq)) {
					errorMessage = new ErrorMessage(6, i, 2, "出租土地信息表-有效期起不能为空！");
					errorList.add(errorMessage);
				} else {
					Date yxqqDate = DateUtil.toDate(yxqq, "yyyy-MM-dd");
					String firstDayofMonth = DateUtil.getFirstDayOfMonth(yxqqDate);
					if (!yxqq.equals(firstDayofMonth)) {
						errorMessage = new ErrorMessage(6, i, 2, "出租土地信息表-有效期起必须是月初！");
						errorList.add(errorMessage);
					}
				}
				if (StringUtils.isBlank(yxqz)) {
					errorMessage = new ErrorMessage(7, i, 2, "出租土地信息表-有效期止不能为空！");
					errorList.add(errorMessage);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String sysdate = sdf.format(CurrentUser.get_ServerDate());
					if (sysdate.compareTo(yxqz) >= 0) {
						errorMessage = new ErrorMessage(7, i, 2, "出租土地信息表-有效期止不能小于或等于系统当天时间！");
						errorList.add(errorMessage);
					}
					Date yxqzDate = DateUtil.toDate(yxqz, "yyyy-MM-dd");
					String lastDayofMonth = DateUtil.getLastDayOfMonth(yxqzDate);
					if (!yxqz.equals(lastDayofMonth)) {
						errorMessage = new ErrorMessage(7, i, 2, "出租土地信息表-有效期止必须是月末！");
						errorList.add(errorMessage);
					}
				}
				if (StringUtils.isNotBlank(yxqq) && StringUtils.isNotBlank(yxqz) && yxqq.compareTo(yxqz) > 0) {
					errorMessage = new ErrorMessage(7, i, 2, "出租土地信息表-有效期起不能大于有效期止！");
					errorList.add(errorMessage);
				}
				if (tdmj <= 0) {
					errorMessage = new ErrorMessage(8, i, 2, "出租土地信息表-土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (ystdmj <= 0) {
					errorMessage = new ErrorMessage(10, i, 2, "出租土地信息表-应税土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (mpfmse <= 0) {
					errorMessage = new ErrorMessage(11, i, 2, "出租土地信息表-每平方米税额不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (nynse <= 0) {
					errorMessage = new ErrorMessage(12, i, 2, "出租土地信息表-年应纳税额不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(nsqx)) {
					errorMessage = new ErrorMessage(13, i, 2, "出租土地信息表-纳税期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(sbqx)) {
					errorMessage = new ErrorMessage(14, i, 2, "出租土地信息表-申报期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(jkqx)) {
					errorMessage = new ErrorMessage(15, i, 2, "出租土地信息表-缴款期限不能为空！");
					errorList.add(errorMessage);
				}
			}
		}
		// 承租岗位
		for (int i = 5; i <= rowend3; i++) {
			// Sheet 3 has a wider layout: address in column 8, district, street and tax office in
			// 10 to 12, dates in 13 and 14, grade in 15, amounts in 16 to 20, deadlines in 21 to
			// 23 and the operation type in 31.
			int gx = getCellDouble(2, i, 3);
			if (gx == 1) {
				String tdsybh = getCellString(3, i, 3);// 土地税源编号
				String tdzldz = getCellString(8, i, 3);// 土地座落地址
				String xzqh = getCellString(9, i, 3);
				String xzqhxq = getCellString(10, i, 3);// 行政区划（区）
				String jdxz = getCellString(11, i, 3);// 街道乡镇
				String ssswjg = getCellString(12, i, 3);// 所属税务机关
				String tdyxqq = getCellString(13, i, 3);// 生效日期
				String tdyxqz = getCellString(14, i, 3);// 失效日期
				String tddj = getCellString(15, i, 3);// 土地等级
				
				double tdmj = getCellDouble2(16, i, 3);// 土地面积（平方米）
				double ystdmj = getCellDouble2(18, i, 3);// 应税土地面积（平方米）
				double mpfmse = getCellDouble2(19, i, 3);// 每平方米税额
				double nynse = getCellDouble2(20, i, 3);// 年应纳税额
				String nsqx = getCellString(21, i, 3);// 纳税期限
				String sbqx = getCellString(22, i, 3);// 申报期限
				String jkqx = getCellString(23, i, 3);// 缴款期限
				String cz = getCellString(24, i, 3);
				String permit = getCellString(25, i, 3);
				String czlx = getCellString(31, i, 3);
				String czrmc = getCellString(5, i, 3);// 出租人名称
				String loudong = getCellString(7, i, 3);
				// The address is required only when column 5, the lessor name, is filled; a row
				// with an empty name may leave the address blank.
				if (StringUtils.isNotBlank(czrmc) && StringUtils.isBlank(tdzldz)) {
					errorMessage = new ErrorMessage(8, i, 3, "承租土地信息表-土地坐落地址不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(tdsybh)) {
					errorMessage = new ErrorMessage(3, i, 3, "承租土地信息表-土地税源编号不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(xzqhxq)) {
					errorMessage = new ErrorMessage(10, i, 3, "承租土地信息表-行政区划（县区）不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(jdxz)) {
					errorMessage = new ErrorMessage(11, i, 3, "承租土地信息表-土地所处街乡不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(ssswjg)) {
					errorMessage = new ErrorMessage(12, i, 3, "承租土地信息表-所属税务机关不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(tddj)) {
					errorMessage = new ErrorMessage(15, i, 3, "承租土地信息表-土地等级不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(tdyxqq)) {
					errorMessage = new ErrorMessage(13, i, 3, "承租土地信息表-有效期起不能为空！");
					errorList.add(errorMessage);
				} else {
					Date tdyxqqDate = DateUtil.toDate(tdyxqq, "yyyy-MM-dd");
					String firstDayofMonth = DateUtil.getFirstDayOfMonth(tdyxqqDate);
					if (!tdyxqq.equals(firstDayofMonth)) {
						errorMessage = new ErrorMessage(13, i, 3, "承租土地信息表-有效期起必须是月初！");
						errorList.add(errorMessage);
					}
				}
				// Same end-date rules as sheets 1 and 2: strictly after today and equal to the
				// month-end string, reported on column 14.
				if (StringUtils.isBlank(tdyxqz)) {
					errorMessage = new ErrorMessage(14, i, 3, "承租土地信息表-有效期止不能为空！");
					errorList.add(errorMessage);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String sysdate = sdf.format(CurrentUser.get_ServerDate());
					if (sysdate.compareTo(tdyxqz) >= 0) {
						errorMessage = new ErrorMessage(14, i, 3, "承租土地信息表-有效期止不能小于或等于系统当天时间！");
						errorList.add(errorMessage);
					}
					Date tdyxqzDate = DateUtil.toDate(tdyxqz, "yyyy-MM-dd");
					String lastDayofMonth = DateUtil.getLastDayOfMonth(tdyxqzDate);
					if (!tdyxqz.equals(lastDayofMonth)) {
						errorMessage = new ErrorMessage(14, i, 3, "承租土地信息表-有效期止必须是月末！");
						errorList.add(errorMessage);
					}
				}
				if (StringUtils.isNotBlank(tdyxqq) && StringUtils.isNotBlank(tdyxqz) && tdyxqq.compareTo(tdyxqz) > 0) {
					errorMessage = new ErrorMessage(14, i, 3, "承租土地信息表-有效期起不能大于有效期止！");
					errorList.add(errorMessage);
				}
				if (tdmj <= 0) {
					errorMessage = new ErrorMessage(16, i, 3, "承租土地信息表-土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (ystdmj <= 0) {
					errorMessage = new ErrorMessage(18, i, 3, "承租土地信息表-应税土地面积不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (mpfmse <= 0) {
					errorMessage = new ErrorMessage(19, i, 3, "承租土地信息表-每平方米税额不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (nynse <= 0) {
					errorMessage = new ErrorMessage(20, i, 3, "承租土地信息表-年应纳税额不能为空且大于零！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(nsqx)) {
					errorMessage = new ErrorMessage(21, i, 3, "承租土地信息表-纳税期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(sbqx)) {
					errorMessage = new ErrorMessage(22, i, 3, "承租土地信息表-申报期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(jkqx)) {
					errorMessage = new ErrorMessage(23, i, 3, "承租土地信息表-缴款期限不能为空！");
					errorList.add(errorMessage);
				}
				if (StringUtils.isBlank(czlx)) {
					errorMessage = new ErrorMessage(31, i, 3, "承租土地信息表-操作类型不能为空！");
					errorList.add(errorMessage);
				}
			}
		}
		// Everything below runs only if no selected row on any sheet failed its own checks;
		// otherwise the caller gets just the first-pass messages.
		if (errorList.size() > 0) {
			return errorList;
		}

		// For each selected sheet-0 row, sheets 1 and 2 are searched for rows with the same land
		// tax source number, whose start must not precede this row's ownership start in column 12.
		for (int i = 9; i <= rowend0; i++) {
			int gx = getCellDouble(2, i, 0);
			if (gx == 1) {
				String tdsybh0 = getCellString(3, i, 0);
				String qsyxqq0 = getCellString(12, i, 0);
				ErrorMessage em = null;
				List<Map<String, String>> dateList1 = new ArrayList<Map<String, String>>();
				for (int j = 5; j <= rowend1; j++) {
					Map<String, String> map1 = new HashMap<String, String>();
					String tdsybh1 = getCellString(3, j, 1);
					String yxqq11 = getCellString(6, j, 1);
					if (tdsybh0.equals(tdsybh1)) {
						// Only an exactly empty text skips the comparison; an equal start passes,
						// and an earlier one is reported on column 6 of the sheet-1 row with
						// errortype 1.
						if (!"".equals(yxqq11) && !"".equals(qsyxqq0)) {
							if (qsyxqq0.compareTo(yxqq11) > 0) {
								em = new ErrorMessage();
								em.setMessage("自用土地的有效期起不能早于总体土地权属有效期起");
								em.setCol(6);
								em.setRow(j);
								em.setSheet(1);
								em.setErrortype(1);
								errorList.add(em);

							}

						}
					}

					// Every sheet-1 row from 5 to rowend1 joins dateList1, selected or not and
					// whatever its number, with its start, end, number and row.
					String yxqq2 = getCellString(6, j, 1);
					String yxqz2 = getCellString(7, j, 1);
					map1.put("startDate", yxqq2);
					map1.put("endDate", yxqz2);
					map1.put("tdsybh", tdsybh1);
					map1.put("row", String.valueOf(j));
					dateList1.add(map1);
				}
				// Each entry carries the id and sheet row its dates came from, so after sorting
				// the id pair and the rows reported still belong to the dates compared.
				Comparator cc1 = new CustomComparator();
				if (dateList1.size() > 0 && dateList1 != null) {
					Collections.sort(dateList1, cc1);
					// After sorting by start, each entry n that has an end is compared with every
					// later entry j that has a start and the same non-empty number; j never starts
					// before n, so they overlap exactly when n's end time exceeds j's start time.
					for (int n = 0; n < dateList1.size(); n++) {
						String tdsybh1 = dateList1.get(n).get("tdsybh");
						String tdsybh2;
						if (!"".equals(dateList1.get(n).get("endDate"))) {
							long endDatei = DateUtil.toDate(dateList1.get(n).get("endDate")).getTime();
							long startDatej;
							for (int j = n + 1; j < dateList1.size(); j++) {
								// The id of later entry j, taken from the row its dates came from.
								tdsybh2 = dateList1.get(j).get("tdsybh");
								if (!"".equals(dateList1.get(j).get("startDate"))) {
									startDatej = DateUtil.toDate(dateList1.get(j).get("startDate")).getTime();
									if (!"".equals(tdsybh1) && !"".equals(tdsybh2)) {
										if (tdsybh1.equals(tdsybh2)) {
											// Example: rows 5 and 6 share a number, row 5 ends on
											// a month's last day and row 6 starts on the next
											// month's first day; the end is earlier, so nothing is
											// reported. An end on the same day as the next start
											// also passes, since equal times are not greater.
											if (endDatei > startDatej) {
												em = new ErrorMessage();
												// The message names the two source rows, and the
												// error cell is the row of entry j.
												em.setMessage("自用土地税源编号相同的有效期第" + dateList1.get(n).get("row") + "行和第" + dateList1.get(j).get("row") + "行时间段不能交叉");
												em.setCol(6);
												em.setRow(Integer.parseInt(dateList1.get(j).get("row")));
												em.setSheet(1);
												em.setErrortype(1);
												errorList.add(em);
											}

										}
									}
								}
							}
						}

					}
				}

				// Sheet 2 follows the same two steps as sheet 1, except that the start comparison
				// is made only when the area text in column 8 is neither empty nor "0.00"; every
				// row still joins dateList2 for the overlap check.
				List<Map<String, String>> dateList2 = new ArrayList<Map<String, String>>();
				for (int k = 5; k <= rowend2; k++) {
					Map<String, String> map = new HashMap<String, String>();
					String tdsybh2 = getCellString(3, k, 2);
					String tdmj22 = getCellString(8, k, 2);
					if (!"".equals(tdmj22) && !"0.00".equals(tdmj22)) {
						// Double.parseDouble throws NumberFormatException on text that is not a
						// number, which would end the whole check with an exception instead of a
						// message.
						Double tdmj2 = Double.parseDouble(tdmj22);
						String yxqq22 = getCellString(6, k, 2);
						if (tdsybh0.equals(tdsybh2)) {
							if (!"".equals(yxqq22) && !"".equals(qsyxqq0)) {
								if (qsyxqq0.compareTo(yxqq22) > 0) {
									em = new ErrorMessage();
									em.setMessage("出租土地的有效期起不能早于总体土地权属有效期起");
									em.setCol(6);
									em.setRow(k);
									em.setSheet(2);
									em.setErrortype(1);
									errorList.add(em);
								}

							}
						}
					}

					String yxqq1 = getCellString(6, k, 2);
					String yxqz1 = getCellString(7, k, 2);
					map.put("startDate", yxqq1);
					map.put("endDate", yxqz1);
					map.put("tdsybh", tdsybh2);
					map.put("row", String.valueOf(k));
					dateList2.add(map);
				}
				Comparator cc = new CustomComparator();
				Collections.sort(dateList2, cc);
				if (dateList2.size() > 0 && dateList2 != null) {
					for (int n = 0; n < dateList2.size(); n++) {
						String tdsybh1 = dateList2.get(n).get("tdsybh");
						String tdsybh2;
						if (!"".equals(dateList2.get(n).get("endDate"))) {
							long endDatei = DateUtil.toDate(dateList2.get(n).get("endDate")).getTime();
							long startDatej;
							for (int j = n + 1; j < dateList2.size(); j++) {
								tdsybh2 = dateList2.get(j).get("tdsybh");
								if (!"".equals(dateList2.get(j).get("startDate"))
										&& !"".equals(dateList2.get(j).get("startDate"))) {
									startDatej = DateUtil.toDate(dateList2.get(j).get("startDate")).getTime();
									// Only entry n's number is tested for blankness; since tdsybh2
									// must then equal a non-blank text, a blank tdsybh2 can never
									// match either.
									if (StringUtils.isNotBlank(tdsybh1) && tdsybh1.equals(tdsybh2)) {
										if (endDatei > startDatej) {
											em = new ErrorMessage();
											em.setMessage("出租土地税源编号相同的有效期第" + dateList2.get(n).get("row") + "行和第" + dateList2.get(j).get("row") + "行时间段不能交叉");
											em.setCol(6);
											em.setRow(Integer.parseInt(dateList2.get(j).get("row")));
											em.setSheet(2);
											em.setErrortype(1);
											errorList.add(em);
										}

									}
								}
							}
						}

					}
				}

			}
		}
		// 承租土地税源编号相同的有效期时间段不能交叉
		List<Map<String, String>> dateList3 = new ArrayList<Map<String, String>>();
		// Sheet 3's overlap check runs once over all its rows from 5 to rowend3, outside the
		// sheet-0 loop and regardless of selection, with dates from columns 13 and 14 and errors
		// marked on column 13 of the later row.
		for (int p = 5; p <= rowend3; p++) {
			Map<String, String> map3 = new HashMap<String, String>();
			String yxqq1 = getCellString(13, p, 3);
			String yxqz1 = getCellString(14, p, 3);
			map3.put("startDate", yxqq1);
			map3.put("endDate", yxqz1);
			map3.put("tdsybh", getCellString(3, p, 3));
			map3.put("row", String.valueOf(p));
			dateList3.add(map3);
		}
		Comparator cc3 = new CustomComparator();
		Collections.sort(dateList3, cc3);
		if (dateList3.size() > 0 && dateList3 != null) {
			if (dateList3.size() > 0 && dateList3 != null) {
				for (int n = 0; n < dateList3.size(); n++) {
					String tdsybh1 = dateList3.get(n).get("tdsybh");
					String tdsybh2;
					ErrorMessage em;
					if (!"".equals(dateList3.get(n).get("endDate"))) {
						long endDaten = DateUtil.toDate(dateList3.get(n).get("endDate")).getTime();
						long startDatej;
						for (int j = n + 1; j < dateList3.size(); j++) {
							tdsybh2 = dateList3.get(j).get("tdsybh");
							if (!"".equals(dateList3.get(j).get("startDate"))) {
								startDatej = DateUtil.toDate(dateList3.get(j).get("startDate")).getTime();
								if (!"".equals(tdsybh1) && !"".equals(tdsybh2)) {
									if (tdsybh1.equals(tdsybh2)) {
										if (endDaten > startDatej) {
											em = new ErrorMessage();
											em.setMessage("承租土地税源编号相同的有效期第" + dateList3.get(n).get("row") + "行和第" + dateList3.get(j).get("row") + "行时间段不能交叉");
											em.setCol(13);
											em.setRow(Integer.parseInt(dateList3.get(j).get("row")));
											em.setSheet(3);
											em.setErrortype(1);
											errorList.add(em);
										}

									}
								}
							}
						}
					}

				}
			}
		}
		// 总体土地和自用 出租地块之和相等
		for (int i = 9; i <= rowend0; i++) {
			int gx = getCellDouble(2, i, 0);
			if (gx == 1) {
				// zmj is the sheet-0 area and stays 0 when the area text or number is empty; zymj
				// and czmj sum the column-8 areas of every sheet-1 and sheet-2 row with the same
				// number, selected or not.
				double zmj = 0;
				BigDecimal zymj = BigDecimal.ZERO;
				BigDecimal czmj = BigDecimal.ZERO;
				double tdmj0 = 0.0;
				String tdmj01 = getCellString(11, i, 0);
				String tdsybh0 = getCellString(3, i, 0);
				if (!"".equals(tdmj01) && !"".equals(tdsybh0)) {
					tdmj0 = Double.parseDouble(tdmj01);
					zmj = tdmj0;
				}
				for (int j = 5; j <= rowend1; j++) {
					String tdsybh1 = getCellString(3, j, 1);
					String tdmj1 = getCellString(8, j, 1);
					if (!"".equals(tdsybh0) && tdsybh0.equals(tdsybh1)) {
						// Sums grow only while the sheet-0 area text is present, so a sheet-0 row
						// with an empty area leaves all three values at 0 and passes.
						if (!"".equals(tdmj01) && !"".equals(tdmj1)) {
							double tdmj11 = Double.parseDouble(tdmj1);
							// BigDecimal.valueOf(double) goes through Double.toString, so 12.5
							// enters the sum as exactly 12.5 rather than as a long binary
							// fraction.
							zymj = zymj.add(BigDecimal.valueOf(tdmj11));
						}
					}
				}
				for (int k = 5; k <= rowend2; k++) {
					String tdsybh2 = getCellString(3, k, 2);
					String tdmj2 = getCellString(8, k, 2);
					if (!"".equals(tdsybh0) && tdsybh0.equals(tdsybh2)) {
						if (!"".equals(tdmj01) && !"".equals(tdmj2)) {
							double tdmj22 = Double.parseDouble(tdmj2);
							czmj = czmj.add(BigDecimal.valueOf(tdmj22));
						}
					}
				}
				// The sums are kept as decimals, so for example 0.1 + 0.2 equals a total of 0.3.
				if (zymj.add(czmj).compareTo(BigDecimal.valueOf(zmj)) != 0) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("自用和出租的土地面积不等于土地总体面积");
					em.setCol(11);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}

		}

		// 总体土地不能漏选自用和出租信息
		for (int i = 9; i <= rowend0; i++) {
			int gx = getCellDouble(2, i, 0);
			if (gx == 1) {
				String zttdsybh = getCellString(3, i, 0);
				boolean tdsybhtrue = false;
				// A selected sheet-0 row with a non-empty number must appear at least once in
				// column 3 of sheet 1 or sheet 2; the match ignores those rows' selection, and an
				// empty number skips this check.
				if (!"".equals(zttdsybh)) {
					for (int j = 5; j <= rowend1; j++) {
						String tdsybh1 = getCellString(3, j, 1);
						if (zttdsybh.equals(tdsybh1)) {
							tdsybhtrue = true;
						}

					}
					for (int k = 5; k <= rowend2; k++) {
						String tdsybh2 = getCellString(3, k, 2);
						if (zttdsybh.equals(tdsybh2)) {
							tdsybhtrue = true;
						}
					}
					if (!tdsybhtrue) {
						ErrorMessage em = new ErrorMessage();
						em.setMessage("土地税源编号为" + zttdsybh + "的土地没有录入自用或出租信息");
						em.setCol(3);
						em.setRow(i);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
				}

			}
		}

		// 总体土地与自用/出租岗位是否勾选一致
		for (int i = 9; i <= rowend0; i++) {
			// Selection must agree by number: a selected sheet-0 row needs each same-number row on
			// sheets 1 and 2 selected, and an error goes on column 2 of every unselected one.
			int ztgx = getCellDouble(2, i, 0);
			if (ztgx == 1) {
				String zttdsybh = getCellString(3, i, 0);
				for (int j = 5; j <= rowend1; j++) {
					String zytdsybh = getCellString(3, j, 1);
					if (!"".equals(zttdsybh) && zttdsybh.equals(zytdsybh)) {
						int zygx = getCellDouble(2, j, 1);
						if (zygx != 1) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage("土地税源编号为" + zttdsybh + "的土地在自用土地信息中没有被选择");
							em.setCol(2);
							em.setRow(j);
							em.setSheet(1);
							em.setErrortype(1);
							errorList.add(em);
						}
					}
				}
				for (int k = 5; k <= rowend2; k++) {
					String cztdsybh = getCellString(3, k, 2);
					if (!"".equals(zttdsybh) && zttdsybh.equals(cztdsybh)) {
						int czgx = getCellDouble(2, k, 2);
						if (czgx != 1) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage("土地税源编号为" + zttdsybh + "的土地在出租土地信息中没有被选择");
							em.setCol(2);
							em.setRow(k);
							em.setSheet(2);
							em.setErrortype(1);
							errorList.add(em);
						}
					}
				}
			} else {
				// For an unselected sheet-0 row, each selected same-number row on sheet 1 or 2
				// adds one error on the sheet-0 row's column 2, so two such rows give two
				// identical messages.
				String zttdsybh = getCellString(3, i, 0);
				for (int j = 5; j <= rowend1; j++) {
					String zytdsybh = getCellString(3, j, 1);
					if (!"".equals(zttdsybh) && zttdsybh.equals(zytdsybh)) {
						int zygx = getCellDouble(2, j, 1);
						if (zygx == 1) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage("土地税源编号为" + zttdsybh + "的土地在总体土地信息中没有被选择");
							em.setCol(2);
							em.setRow(i);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
						}
					}
				}
				for (int k = 5; k <= rowend2; k++) {
					String cztdsybh = getCellString(3, k, 2);
					if (!"".equals(zttdsybh) && zttdsybh.equals(cztdsybh)) {
						int czgx = getCellDouble(2, k, 2);
						if (czgx == 1) {
							ErrorMessage em = new ErrorMessage();
							em.setMessage("土地税源编号为" + zttdsybh + "的土地在总体土地信息中没有被选择");
							em.setCol(2);
							em.setRow(i);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
						}
					}
				}
			}

		}
		// All cross-sheet findings are returned together; an empty list means the form passed both
		// passes.
		return errorList;
	}

	/**
	 * Orders maps by their "startDate" value, earliest first. It returns 1 when the first map is
	 * later, -1 when it is earlier and 0 otherwise.
	 */
	class CustomComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			// Raw Comparator: the casts assume each element is a Map of String to String, which
			// all three date lists are.
			Map<String, String> tmp1 = (Map<String, String>) o1;
			Map<String, String> tmp2 = (Map<String, String>) o2;
			// Both start texts are parsed with DateUtil.toDate on every comparison, not once per
			// entry.
			long startDatei = DateUtil.toDate(tmp1.get("startDate")).getTime();
			long startDatej = DateUtil.toDate(tmp2.get("startDate")).getTime();
			// 升序
			if (startDatei > startDatej) {
				return 1;
			}
			if (startDatei < startDatej) {
				return -1;
			}

			return 0;
		}
	}
}
