/*
 * Validates the business suspension form. Jyxx reads the suspension start and end cells, stops at
 * the first blank one, and otherwise runs date checks whose messages all go into one list.
 * getNextYear moves a date forward one calendar year. It sets the one-year limit from the current
 * start and a second limit from the first suspension start held in another cell. A further cell
 * holds a period limit that the end date must not pass.
 */
package com.mitetia.etp.gui.ws.newws.sdhtfy;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.widget.CellPanel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 停业登记申请校验类
 */

public class WsSdhtyCheck {

	/**
	 * Each rule adds its own message, so several errors can come back at once; the start-date
	 * error points at column 3 and every end-date error at column 7 of row 4.
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		List<ErrorMessage> li = new ArrayList<ErrorMessage>();
		
		// 停业期限起
		Variant[] tyrqqParams = new Variant[] { new Variant(3), new Variant(4),
				new Variant(0) };
		String tyrqq = cellPanel.getWsmethod()
				.doMethod("GetCellString", tyrqqParams).getString();
		// 停业期限止
		Variant[] tyrqzParams = new Variant[] { new Variant(7), new Variant(4),
				new Variant(0) };
		String tyrqz = cellPanel.getWsmethod()
				.doMethod("GetCellString", tyrqzParams).getString();
		// The blank checks are chained with else, so a blank start hides a blank end, and no date
		// rule runs until both cells are filled.
		if (tyrqq == null || "".equals(tyrqq)) {
			ErrorMessage em = new ErrorMessage();
			em.setMessage("停业期限起不能为空!");
			em.setCol(3);
			em.setRow(4);
			em.setSheet(0);
			em.setErrortype(1);
			li.add(em);
		} else if (tyrqz == null || "".equals(tyrqz)) {
			ErrorMessage em = new ErrorMessage();
			em.setMessage("停业期限止不能为空!");
			em.setCol(7);
			em.setRow(4);
			em.setSheet(0);
			em.setErrortype(1);
			li.add(em);
		} else {
			// 计算期限起一年后的日期
			String end1year = getNextYear(tyrqq);
			// 系统当前时间
			Date date = new Date();
			// Parsing the yyyy-MM-dd text of now strips the time of day, so a start date of today
			// passes the check below.
			long nowTime = DateUtil.toDate(DateUtil.format(date, "yyyy-MM-dd")).getTime();
			
			// 停业期限起 不能早于今天
			long rqq = DateUtil.toDate(tyrqq).getTime();
			if (rqq < nowTime) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("申请停业期限起不能早于今天，请重新录入停业期限起");
				em.setCol(3);
				em.setRow(4);
				em.setSheet(0);
				em.setErrortype(1);
				li.add(em);
			}
			// 停业期限1年内
			long rqz = DateUtil.toDate(tyrqz).getTime();
			long end1yearDate = DateUtil.toDate(end1year).getTime();
			// With >= the end must fall strictly before the same day one year later, so the period
			// covers at most one year less a day.
			if (rqz >= end1yearDate) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("停业期限不得超过一年");
				em.setCol(7);
				em.setRow(4);
				em.setSheet(0);
				em.setErrortype(1);
				li.add(em);
			}
			//初次停业期起 顺延一年
			Variant[] tyrqqfirstParams = new Variant[] { new Variant(10), new Variant(4),
					new Variant(0) };
			String tyrqqfirst = cellPanel.getWsmethod()
					.doMethod("GetCellString", tyrqqfirstParams).getString();
			// Runs only when the first-start cell is filled; unlike the rule above it uses >, so
			// the end may fall on the anniversary of the first start itself.
			if (tyrqqfirst != null && !"".equals(tyrqqfirst)) {
				String end1yearFirst = getNextYear(tyrqqfirst);
				long end1yearFirstDate = DateUtil.toDate(end1yearFirst).getTime();
				//首次停业期起顺延一年后小于 停业期止
				if (rqz > end1yearFirstDate) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("首次停业期限起为"+DateUtil.formatDateStr(tyrqqfirst)+",停业期限不能大于一年");
					em.setCol(7);
					em.setRow(4);
					em.setSheet(0);
					em.setErrortype(1);
					li.add(em);
				}
			}
			// 停业期止不能晚于定期定额征收期限
			Variant[] hzqxParams = new Variant[] { new Variant(10), new Variant(5),
					new Variant(0) };
			String hzqx = cellPanel.getWsmethod()
					.doMethod("GetCellString", hzqxParams).getString();
			// This cell is passed through formatDateStr before parsing, while the other date cells
			// are parsed exactly as read.
			String hzqxDate = DateUtil.formatDateStr(hzqx);
			long hzqxl = DateUtil.toDate(hzqxDate).getTime();
			if (rqz > hzqxl) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("停业期限内非定期定额征收，请确认定期定额征收期限并重新选择停业期限");
				em.setCol(7);
				em.setRow(4);
				em.setSheet(0);
				em.setErrortype(1);
				li.add(em);
			}
			
		}
		return li;
	}
	
	/**
	 * 获取一年后的日期
	 */
	public String getNextYear(String date) {
	        Calendar calendar = Calendar.getInstance(); 
	        calendar.setTime(DateUtil.toDate(date));
	        // The default Calendar is lenient, so a start on 29 February becomes 1 March of the
	        // following year.
	        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
	        SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyy-MM-dd");
	        return simpleFormate.format(calendar.getTime());
	}
	
}
