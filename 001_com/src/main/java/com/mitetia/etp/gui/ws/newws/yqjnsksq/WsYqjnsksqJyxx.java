/*
 * Checks the rows ticked on sheet 0 of a deferred tax payment form before the form moves on. It
 * returns an empty list when every check passes, or a list holding exactly one ErrorMessage for
 * the first failure. Row bounds come from the sheet-0 row ranges given by the panel's method
 * object, and every cell is read through doMethod calls. Each error records sheet 0, the sheet
 * row, the column to highlight and error type 1.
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

public class WsYqjnsksqJyxx {

	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		String filename=EtpConst._temp+EtpConst.FILE_SEP+EtpEnumConst.FPJX.getDzbd()+"_init.xml";
		FileUtil.fileToString(filename, null);
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		
		// Each entry is a map that holds rowstart and rowend as strings for one variable's row
		// range.
		ArrayList hdhlist=cellPanel.getWsmethod().getSheetHdh(0);// 取得sheet1的获得行号的变量名称
		int rowstart=0;
		int rowend=0;
		int xzcount=0;
		int jlcount0=0;
		// The last non-empty map wins. If there is none, both bounds stay 0, the counting loop
		// does not run and the no-records error is returned.
		if(hdhlist.size()>0){
			for(int h=0;h<hdhlist.size();h++){//取得此列变量 行号的开始、结束位置
				HashMap map=(HashMap) hdhlist.get(h);
				if(map.size()>0){
					rowstart=Integer.valueOf((String) map.get("rowstart"));
					rowend=Integer.valueOf((String) map.get("rowend"));
				}
			}
		}
		
		// Counts rows 7 through rowend whatever rowstart is, and counts how many of them hold 1 in
		// column 2. For example, rowend 9 reads rows 7, 8 and 9, so jlcount0 is 3.
		for(int i=0;i<=rowend-7;i++){
			Variant[] _xz = new Variant[] { 
					new Variant(2), //列
					new Variant(i+7), //行
					new Variant(0) }; 
			// The number is read back as a string, so a ticked row must render exactly as 1.
			String xz = cellPanel.getWsmethod().doMethod("GetCellDouble", _xz).getString();
			jlcount0++;//记录条数
			if("1".equals(xz)){
				xzcount++;//选择的条数
			}
		}
		
		// More than one counted row is required, which means rowend must be at least 8. Otherwise
		// the no-records message is returned at row 8, column 3.
		if(jlcount0>1){
			if(xzcount>0){
				// Only rows holding 1 in column 2 are checked, top to bottom, and the first failed
				// check ends the method.
				for(int h=rowstart;h<=rowend;h++){
					Variant[] _xz = new Variant[] { 
							new Variant(2), //列
							new Variant(h), //行
							new Variant(0) }; 
					String xz = cellPanel.getWsmethod().doMethod("GetCellDouble", _xz).getString();
					if("1".equals(xz)){
						Variant[] _sksx=new Variant[]{
								new Variant(4),
								new Variant(h),
								new Variant(0)
						};
						String sksx=cellPanel.getWsmethod().doMethod("GetCellString", _sksx).getString();
						// Keeps only the text before the first space of the attribute cell. A
						// blank value is left as it was read.
						if(StringUtils.isNotBlank(sksx)){
							sksx=sksx.substring(0,sksx.indexOf(" ", 0));
						}
						Variant[] _zsxm=new Variant[]{
								new Variant(5),
								new Variant(h),
								new Variant(0)
						};
						String zsxm=cellPanel.getWsmethod().doMethod("GetCellString", _zsxm).getString();
						Variant[] _xjrq=new Variant[]{
								new Variant(9),
								new Variant(h),
								new Variant(0)
						};
						String xjrq=cellPanel.getWsmethod().doMethod("GetCellString", _xjrq).getString();
						Variant[] _ynse=new Variant[]{
								new Variant(10),
								new Variant(h),
								new Variant(0)
						};
						String ynse=cellPanel.getWsmethod().doMethod("GetCellString", _ynse).getString();
						Variant[] _yqjnse=new Variant[]{
								new Variant(11),
								new Variant(h),
								new Variant(0)
						};
						String yqjnse=cellPanel.getWsmethod().doMethod("GetCellString", _yqjnse).getString();
						Variant[] _yqjnqx=new Variant[]{
								new Variant(12),
								new Variant(h),
								new Variant(0)
						};
						String yqjnqx=cellPanel.getWsmethod().doMethod("GetCellString", _yqjnqx).getString();
						
						// Row numbers in messages count from 1 within the table. With rowstart 7,
						// sheet row 9 is reported as row 3.
						if("".equals(yqjnqx)){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第"+(h-rowstart+1)+"行已延期缴纳期限不能为空！");
							em.setCol(12);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
						Date nowDate=new Date();
						String nowTime =sdf.format(nowDate);
						try {
							// Formatting and reparsing today drops the time of day, so today
							// compares with the whole-day dates parsed from the cells.
							nowDate=sdf.parse(nowTime);
							Date xjrqDate=sdf.parse(xjrq);
							Date yqjnqxDate=sdf.parse(yqjnqx);
							long one = nowDate.getTime() - xjrqDate.getTime();
							long two = yqjnqxDate.getTime() - xjrqDate.getTime();
							// Rejects the row when today is later than the limit date in column 9.
							// A limit equal to today passes.
							if(one>0){
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第"+(h-rowstart+1)+"行已超过缴款期限，不能申请延期缴纳税款！");
								em.setCol(12);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
							// The requested deadline in column 12 may equal the limit date but may
							// not come before it.
							if(two<0){
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第"+(h-rowstart+1)+"行纳税人延期缴纳税款期限必须大于限缴期限，请重新录入！");
								em.setCol(12);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
							Calendar calendar=Calendar.getInstance();
							calendar.setTime(xjrqDate);
							// Calendar.add keeps the day of month where it can. A limit on the
							// 15th therefore allows a deadline up to the 15th three months later,
							// inclusive.
							calendar.add(Calendar.MONTH, 3);
							Date zdYqjnqxDate=calendar.getTime();
							long three=zdYqjnqxDate.getTime()-yqjnqxDate.getTime();
							if(three<0){
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第"+(h-rowstart+1)+"行纳税人延期缴纳税款期限超过三个月，不能进行下步操作！");
								em.setCol(12);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
						} catch (ParseException e) {
							e.printStackTrace();
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第"+(h-rowstart+1)+"行日期格式不正确，请重新录入！");
							em.setCol(12);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						// Throws NumberFormatException if the amount cell is not numeric;
						// that exception is not caught here.
						if(StringUtils.isBlank(yqjnse) || Double.parseDouble(yqjnse)<=0){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("请先输入第"+(h-rowstart+1)+"行延期缴纳税额！");
							em.setCol(11);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
						
						// For codes starting with 102, the deferred amount must equal the payable
						// amount exactly as doubles. Other codes only need it not to exceed the
						// payable amount.
						if(zsxm.startsWith("102")){//社保费  延期缴纳金额与应纳金额必须相等
							if(Double.parseDouble(yqjnse)==Double.parseDouble(ynse)){
							}else{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第"+(h-rowstart+1)+"行社保费申请延期缴纳的税款需全额申请！");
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
								em.setMessage("第"+(h-rowstart+1)+"行延期缴纳税额不能大于应纳税额！");
								em.setCol(11);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
						}
						// String.contains is a substring test, so the extracted code is rejected
						// wherever it appears inside the listed string.
						if(!"".equals(sksx)){
							if("0105 0106 0107".contains(sksx)){
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第"+(h-rowstart+1)+"行所申请延期缴纳的税款属性为代收代缴、代扣代缴、委托代征，不能申请延期缴纳！");
								em.setCol(4);
								em.setRow(h);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
								return errorList;
							}
						}else{
							ErrorMessage em = new ErrorMessage();
							em.setMessage("第"+(h-rowstart+1)+"行所申请延期缴纳的税款属性不能为空！");
							em.setCol(4);
							em.setRow(h);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
					}
				}
			}else{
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
			ErrorMessage em = new ErrorMessage();
			em.setMessage("没有要延期缴纳税款的记录！");
			em.setCol(3);
			em.setRow(8);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
			return errorList;
		}
		// Reached with an empty list only when every ticked row passed every check.
		return errorList;
	}
}
