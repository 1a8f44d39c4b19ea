/*
 * Checks the data rows on sheet 0 and, if they all pass, runs the shared filing lookup. The row
 * bounds come from the first entry of the sheet's hdh list and are inclusive. For each row it
 * requires the investment date in column 12 to be at least two years before the server date. When
 * column 4's date sorts before that investment date, it also caps column 15 at 500 and columns 9
 * and 16 at 200000000. Any exception is caught and becomes a single error whose message carries
 * the exception text.
 */
package com.mitetia.etp.gui.ws.newws.sqkc;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
  * @ClassName: SqkcCytzqydkynssdebaJyxx
  * @Description:创业投资企业抵扣应纳税所得额备案
  */
public class SqkcCytzqydkynssdebaJyxx extends WsSssqInit {

	/**
	 * Taken from the panel in the constructor, so it is set before jyxx runs.
	 */
	private WsCllBDPublicMethod wsMethod;
	public static Logger logger = LoggerFactory.getLogger(SqkcCytzqydkynssdebaJyxx.class);
	public SqkcCytzqydkynssdebaJyxx(CellPanel cellPane) {
		super(cellPane);
		wsMethod = cellPane.getWsmethod();			
	}
	
	public List<ErrorMessage> jyxx(CellPanel cellPanel){
		List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();		
		try {
			String swsx_dm = wsMethod.getSssxDm();
			ArrayList hdhList = wsMethod.getSheetHdh(0);
			Map hdhMap = (Map)hdhList.get(0);
			// The bounds are stored as strings. A missing or non-numeric value throws, and the
			// catch below handles it.
			int rowstart = Integer.valueOf((String)hdhMap.get("rowstart"));
			int rowend = Integer.valueOf((String)hdhMap.get("rowend"));
			Calendar rightNow = Calendar.getInstance();
			// The reference date is the server date from CurrentUser, not the local clock.
			rightNow.setTime(CurrentUser.get_ServerDate());
			for(int i = rowstart; i <= rowend; i++ ) {				
				tzrqCheck(errorList, rightNow, i);				
				String rdrq = getCellString(4, i, 0);
				String tzrq = getCellString(12, i, 0);
				BigDecimal xe = new BigDecimal(200000000);
				// The dates are compared as strings. This orders them correctly when both use the
				// same fixed-width form, such as yyyy-MM-dd.
				if (StringUtils.isNotBlank(rdrq)&&StringUtils.isNotBlank(tzrq)&&rdrq.compareTo(tzrq)<0) {		
					String zgrs = getCellString(15, i, 0);
					if (StringUtils.isNotBlank(zgrs)) {
						// Thousands separators are removed before parsing, so "1,200" becomes
						// 1200. A decimal value makes Integer.valueOf throw, which ends in the
						// catch.
						zgrs = zgrs.replace(",", "");
						int rs = Integer.valueOf(zgrs);
						if (rs > 500) {
							ErrorMessage errorMsg = new ErrorMessage(15, i, 0, "高新技术企业认定日期小于投资日期时，职工人数不能超过500");
							errorList.add(errorMsg);
						}
					}						
					String nxse = getCellString(9, i, 0);
					if (StringUtils.isNotBlank(nxse)) {
						nxse = nxse.replace(",", "");
						BigDecimal bd = new BigDecimal(nxse);
						// The test is strictly greater than, so exactly 200000000 passes and
						// 200000001 fails.
						if (bd.compareTo(xe)>0) {
							ErrorMessage errorMsg = new ErrorMessage(9, i, 0, "高新技术企业认定日期小于投资日期时，年销售额不能超过两亿");
							errorList.add(errorMsg);
						}
					}						
					String tze = getCellString(16, i, 0);
					if (StringUtils.isNotBlank(tze)) {
						tze = tze.replace(",", "");
						BigDecimal bdTze = new BigDecimal(tze);
						if (bdTze.compareTo(xe)>0) {
							ErrorMessage errorMsg = new ErrorMessage(16, i, 0, "高新技术企业认定日期小于投资日期时，被投资企业资产总额不能超过两亿");
							errorList.add(errorMsg);
						}
					}						
				}					
			}
			// The filing lookup runs only when no row produced an error. It takes the year from
			// column 3 row 5.
			if (errorList.size()==0) {
				String ssnd = getCellString(3,5,0);// 5行3列
				if (StringUtils.isNotBlank(ssnd)) {
					new SqkcQyyjkffyjjkcJyxx(cellPane).sqkctjjy(errorList,swsx_dm,ssnd);
				}
			}
			
		} catch (Exception e) {
			logger.error(" 创业投资企业抵扣应纳税所得额备案校验异常！");
			ErrorMessage errorMsg = new ErrorMessage();
			errorMsg.setMessage(new StringBuilder("创业投资企业抵扣应纳税所得额备案校验异常:").append(e.getMessage()).toString());
			errorList.add(errorMsg);
			e.printStackTrace();
		}
		return errorList;
	}

	/**
	 * Adds two years to the investment date and flags the row if the result is after the server
	 * date. For example, a date 18 months back becomes six months ahead and is flagged. A date
	 * exactly two years back is not flagged, because after() is strict.
	 */
	private void tzrqCheck(List<ErrorMessage> errorList, Calendar rightNow, int i) {
		String tzrq = getCellString(12, i, 0);
		if (StringUtils.isNotBlank(tzrq)) {
			Calendar tzrqc = Calendar.getInstance();					
			Date tzrqd = DateUtil.toDate(tzrq);
			tzrqc.setTime(tzrqd);
			tzrqc.add(Calendar.YEAR, 2);
			if (tzrqc.after(rightNow)) {
				ErrorMessage errorMsg = new ErrorMessage(12, i, 0, "投资日期至少在两年前");
				errorList.add(errorMsg);
			}
		}
	}
}
