/*
 * Validates the resumption-of-business form held in a CellPanel spreadsheet. Jyxx reads two date
 * cells through the panel's OLE method bridge and returns one ErrorMessage for each rule that is
 * broken. getNextDay supplies the day after the suspension end date for the second rule. An empty
 * list means the checks passed or the resumption date was left blank.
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
 * 复业登记申请校验类
 */

public class WsSdhfyCheck {

	/**
	 * Both errors point at column 3, row 5, sheet 0, which is the cell the resumption date is read
	 * from, so the user is sent to that field either way.
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		List<ErrorMessage> li = new ArrayList<ErrorMessage>();
		
		// 复业日期
		Variant[] fyrqParams = new Variant[] { new Variant(3), new Variant(5),
				new Variant(0) };
		String fyrq = cellPanel.getWsmethod()
				.doMethod("GetCellString", fyrqParams).getString();
		
		// 停业期限止
		Variant[] tyqxzParams = new Variant[] { new Variant(6), new Variant(4),
				new Variant(0) };
		String tyqxz = cellPanel.getWsmethod()
				.doMethod("GetCellString", tyqxzParams).getString();
		if (fyrq != null && !"".equals(fyrq)) {
			//1、复业日期〉=系统当前日期
			long fyrq1 = DateUtil.toDate(fyrq).getTime();//复业日期
			// Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so a
			// resumption date of today compares equal rather than earlier.
			long xttime =  DateUtil.toDate(DateUtil.format(new Date(),"yyyy-MM-dd")).getTime();//系统当前日期
			if (fyrq1 < xttime) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("复业日期不能小于当前日期");
				em.setCol(3);
				em.setRow(5);
				em.setSheet(0);
				em.setErrortype(1);
				li.add(em);
			}
			//2、复业日期要小于等于“停业期限止”的次日
			long xyr = DateUtil.toDate(getNextDay(tyqxz)).getTime();
			if (fyrq1 > xyr) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("复业日期要小于等于“停业期限止”的次日");
				em.setCol(3);
				em.setRow(5);
				em.setSheet(0);
				em.setErrortype(1);
				li.add(em);
			}
			
			
		}
		return li;
	}
	
	/**
	 * 获取次日时间
	 */
	public static String getNextDay(String date) {
	        Calendar calendar = Calendar.getInstance(); 
	        calendar.setTime(DateUtil.toDate(date));
	        calendar.add(Calendar.DATE,1);
	        SimpleDateFormat si = new SimpleDateFormat("yyyy-MM-dd");
	        return si.format(calendar.getTime());
	}
	
}
