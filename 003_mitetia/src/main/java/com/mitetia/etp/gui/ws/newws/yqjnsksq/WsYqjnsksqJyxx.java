/*
 * Validates the checked rows of the deferred tax payment sheet in a cell control and stops at the
 * first problem found. Jyxx takes the row range from the sheet's header data and counts the rows
 * checked in column 2. For each checked row it then reads the cells through doMethod calls and
 * checks the dates, the amounts and the tax attribute in a fixed order. Each failed check returns
 * at once with a one-element list, and an empty list means every checked row passed.
 */
package com.mitetia.etp.gui.ws.newws.yqjnsksq;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 延期缴纳申请
 */
public class WsYqjnsksqJyxx {

	/**
	 * 延期缴纳税款申请校验
	 * 
	 * @param cellPanel
	 * @return
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP
				+ EtpEnumConst.FPJX.getDzbd() + "_init.xml", null);
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();

		// The loop overwrites rowStart and rowEnd with each non-empty map, so the last such map
		// wins. An empty list leaves both at 0.
		ArrayList hdhlist = cellPanel.getWsmethod().getSheetHdh(0);

		int rowStart = 0;
		int rowEnd = 0;
		int xzcount = 0;
		int jlcount = 0;
		if (hdhlist.size() > 0) {
			for (int h = 0; h < hdhlist.size(); h++) {
				HashMap map = (HashMap) hdhlist.get(h);
				if (map.size() > 0) {
					rowStart = Integer.valueOf((String) map.get("rowstart"));
					rowEnd = Integer.valueOf((String) map.get("rowend"));
				}
			}
		}

		// Counts the rows from 7 to rowEnd, so jlcount is rowEnd - 6. For example, rowEnd 10 scans
		// rows 7 to 10 and gives jlcount 4. A rowEnd below 7 gives zero iterations and jlcount 0.
		for (int i = 0; i <= rowEnd - 7; i++) {
			Variant[] _xz = { new Variant(2), new Variant(i + 7),
					new Variant(0) };
			String xz = cellPanel.getWsmethod().doMethod("GetCellDouble", _xz)
					.getString();
			jlcount = jlcount + 1;
			if ("1".equals(xz)) {
				xzcount = xzcount + 1;
			}
		}
		
		// Needs at least two rows from row 7 onward, which means rowEnd must be 8 or more.
		if(jlcount>1){
			
			if (xzcount > 0) {
				
				// Unlike the counting pass, this pass starts at rowStart. The cells read are
				// column 4 for the attribute, 5 for the item, 9 for the payment deadline, 10 for
				// the tax due, 11 for the deferred amount and 12 for the deferred deadline.
				for (int h = rowStart; h <=rowEnd; h++) {			
				
					Variant[] _xz = { new Variant(2), new Variant(h),
							new Variant(0) };
					String xz = cellPanel.getWsmethod().doMethod("GetCellDouble",
							_xz).getString();
					if ("1".equals(xz)) {
						
						Variant[] _sksx = { new Variant(4), new Variant(h),
								new Variant(0) };
						String sksx = cellPanel.getWsmethod().doMethod(
								"GetCellString", _sksx).getString();
						if(StringUtils.isNotBlank(sksx)){
							// Keeps only the text before the first space, so "0105 name" becomes
							// "0105". A non-blank value without a space is kept whole.
							sksx=StringUtils.substringBefore(sksx, " ");
						}
						
						String zsxm;
						Variant[] _zsxm = { new Variant(5), new Variant(h),
								new Variant(0) };
						zsxm = cellPanel.getWsmethod().doMethod(
								"GetCellString", _zsxm).getString();
						
						
						Variant[] _xjrq = { new Variant(9), new Variant(h),
								new Variant(0) };
						String xjrq = cellPanel.getWsmethod().doMethod(
								"GetCellString", _xjrq).getString();
						
						Variant[] _ynse = { new Variant(10), new Variant(h),
								new Variant(0) };
						String ynse = cellPanel.getWsmethod().doMethod(
								"GetCellString", _ynse).getString();
						
						Variant[] _yqjnse = { new Variant(11), new Variant(h),
								new Variant(0) };
						String yqjnse = cellPanel.getWsmethod().doMethod(
								"GetCellString", _yqjnse).getString();
						
						Variant[] _yqjnqx = { new Variant(12), new Variant(h),
								new Variant(0) };
						String yqjnqx = cellPanel.getWsmethod().doMethod(
								"GetCellString", _yqjnqx).getString();
						
						if("".equals(yqjnqx)){
							ErrorMessage em = new ErrorMessage();
							// Row numbers in messages count from rowStart, so row rowStart is
							// reported as row 1.
							em.setMessage("第" + (h - rowStart + 1) + "行已延期缴纳期限不能为空！");
							em.setCol(12);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						//获取当前日期
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");   
						Date nowDate=new Date();  
						String nowTime=sdf.format(nowDate);
						try {
							nowDate=sdf.parse(nowTime);
							Date xjrqDate=sdf.parse(xjrq);//限缴期限
							Date yqjnqxDate=sdf.parse(yqjnqx);
							long time1=nowDate.getTime()-xjrqDate.getTime();
							long time2=yqjnqxDate.getTime()-xjrqDate.getTime();
							// The date rules apply only while today is on or before the payment
							// deadline. Once the deadline has passed, both date checks are
							// skipped.
							if(time1 <=0){
								// Only a deferred deadline earlier than the payment deadline fails
								// here, so a deferred deadline on the same day passes.
								if(time2 < 0){
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" + (h - rowStart + 1) + "行纳税人延期缴纳税款期限必须大于限缴期限，请重新录入！");
									em.setCol(12);
									em.setRow(h);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									return errorList;
								}
								// Calendar.add keeps the day of month where it can and clamps it
								// otherwise, so the 31st plus three months lands on the last day
								// of a shorter month.
								Calendar calendar =Calendar.getInstance();
								calendar.setTime(xjrqDate);
								calendar.add(Calendar.MONTH, 3);//限缴期限+3个月
								Date zdYqjnqxDate=calendar.getTime();
								long time3=zdYqjnqxDate.getTime()-yqjnqxDate.getTime();
								// A negative time3 means the deferred deadline is after the
								// three-month limit. A deadline exactly on the limit passes.
								if(time3<0){
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" + (h - rowStart + 1) + "行纳税人延期缴纳税款期限超过三个月，不能进行下步操作！");
									em.setCol(12);
									em.setRow(h);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
									return errorList;
								}	
							}
						} catch (ParseException e) {
							e.printStackTrace();
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowStart + 1) + "行日期格式不正确，请重新录入！");
							em.setCol(12);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}  
						// parseDouble throws on a non-numeric cell, and nothing in this method
						// catches it.
						if(StringUtils.isBlank(yqjnse) || Double.parseDouble(yqjnse)<=0){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("请先输入第" + (h - rowStart + 1) + "行延期缴纳税额！");
							em.setCol(11);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						// For an item code starting with "102", the deferred amount must equal the
						// tax due exactly. For any other item it may not exceed the tax due.
						if(zsxm.startsWith("102")){//社保费须全额申请
							if(Double.parseDouble(yqjnse)!=Double.parseDouble(ynse)){
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowStart + 1) + "行社保费申请延期缴纳的税款需全额申请！");
								em.setCol(11);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
						}else{
							if(Double.parseDouble(yqjnse)>Double.parseDouble(ynse)){
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (h - rowStart + 1) + "行延期缴纳税额不能大于应纳税额！");
								em.setCol(11);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
						}
							
						
						
						// sksx was already cut to its prefix before the first space, so only a
						// blank cell reaches this check as "".
						if("".equals(sksx)){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowStart + 1) + "行所申请延期缴纳的税款属性不能为空！");
							em.setCol(4);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						
						// This is a substring test on the space-separated code list, so any sksx
						// found inside that text is rejected.
						if("0105 0106 0107".contains(sksx)){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第" + (h - rowStart + 1) + "行所申请延期缴纳的税款属性为代收代缴、代扣代缴、委托代征，不能申请延期缴纳！");
							em.setCol(4);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						
					}
					
				}

			} else {
				// Rows exist but none is checked. The message is anchored at row 8, column 3.
				ErrorMessage em = new ErrorMessage();
				em.setMessage("请先选择需要申请延期缴纳税款的记录！");
				em.setCol(3);
				em.setRow(8);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				return errorList;
			}
		}else{
			// Reached when fewer than two rows were found from row 7 onward.
			ErrorMessage em = new ErrorMessage();
			em.setMessage("没有要延期缴纳税款的记录！");
			em.setCol(3);
			em.setRow(8);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
			return errorList;
		}
		
		return errorList;
	}

}
