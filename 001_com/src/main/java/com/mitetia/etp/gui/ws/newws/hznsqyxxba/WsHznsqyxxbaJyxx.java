/*
 * Validates a two-sheet form held in a CellPanel and returns the problems it finds as ErrorMessage
 * entries, each tagged with a column, row and sheet. The single method gets the row ranges from
 * the panel's method object. It then walks sheet 0's main rows, their validity periods, one
 * department row and five project rows, and finally sheet 1's lower-level rows. Most checks add an
 * error and move on, but the date checks return at once with the errors gathered so far. Cell
 * access uses getCellString, getCellDouble and setCellString inherited from WsSssqInit, and an
 * empty end date is written back into the sheet.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Adds no fields; all cell access goes through the CellPanel handed to the parent constructor.
 */
public class WsHznsqyxxbaJyxx extends WsSssqInit {

	
	public WsHznsqyxxbaJyxx(CellPanel cellPane) {
		super(cellPane);
	}

	 /**
	  * An empty list means every check passed. Errors from non-returning checks accumulate across
	  * rows, so one call can report several cells.
	  */
	 public List<ErrorMessage> Jyxx() {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		//总体信息开始
		ArrayList hdhlist0 = cellPane.getWsmethod().getSheetHdh(0);
		// Sheet 0 data starts at row 10. The rowend value in the first map from getSheetHdh(0)
		// gives the last row, and 10 is kept when the list or the map is empty, so row 10 is
		// always checked.
		int rowends0 = 10;
		if(hdhlist0.size() > 0){
			HashMap map = (HashMap)hdhlist0.get(0);
			if(map.size()>0){
				rowends0 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		//下一级机构信息开始
		ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(1);
		// Sheet 1 follows the same rule, with its rows starting at 11.
		int rowends1 = 11;
		if(hdhlist1.size() > 0){
			HashMap map = (HashMap)hdhlist1.get(0);
			if(map.size()>0){
				rowends1 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		int xzSum = 0;
		for(int i = 10; i <= rowends0; i++) {
			String zt_zfjg = this.getCellString(3, i, 0);
			zt_zfjg =  StringUtil.getCode(zt_zfjg);
			// Column 3 holds a coded type that StringUtil.getCode extracts. The required-field
			// checks for this row apply only when the code is filled and is not "1".
			if(!"1".equals(zt_zfjg)&&!"".equals(zt_zfjg)){
				String jxfpbz = getCellString(6, i, 0);
				String btsldqbz = getCellString(7, i, 0);
				String jdjnbz = getCellString(8, i, 0);
				String bjdftjnyy = getCellString(9, i, 0);
				String fzjgcj = getCellString(5, i, 0);
				fzjgcj =  StringUtil.getCode(fzjgcj);
				if("".equals(jxfpbz)) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("分支机构是否继续分配不能为空！");
					em.setCol(6);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				if("".equals(btsldqbz)) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("不同税率地区标志不能为空！");
					em.setCol(7);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				if("".equals(jdjnbz)) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("就地缴纳标志不能为空！");
					em.setCol(8);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				// The reason in column 9 is required only when column 8 contains N and the code in
				// column 5 is not "20". For example, N with code "10" and an empty reason is an
				// error.
				if(!"".equals(jdjnbz)&&jdjnbz.contains("N") && "".equals(bjdftjnyy) && !"20".equals(fzjgcj)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("不就地分摊缴纳企业所得税原因不能为空！");
					em.setCol(9);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
			Date date = new Date();
			// Date.getYear counts from 1900, so adding 1900 gives the calendar year.
			int year = date.getYear() + 1900;
			String hznsuuid = this.getCellString(16, i, 0);
			String yxqq1 = getCellString(13,i,0);
			// Only rows with a start date and an empty column 16 are checked. The year is taken
			// from the first four characters, so a start of 2023-05-01 fails when the current year
			// is 2024, and the method then returns immediately.
			if(!"".equals(yxqq1)&&"".equals(hznsuuid)){
				int time = Integer.valueOf(yxqq1.substring(0,4));
				if(time<year){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("备案有效期起不能早于本年1月1号！");
					em.setCol(13);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
					return errorList;
				}
			}
			//初始化校验总体信息：选中有效数据
			int xz = getCellDouble(2, i, 0);
			xzSum = xzSum + xz;
			if(xz == 1) {
				if(StringUtils.isBlank(this.getCellString(3, i, 0))) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("备案总体信息_总分机构类型不能为空！");
					em.setCol(3);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
		}
 		//开始日期结束日期是否合规
		List<Map<String,String>> dateList = new ArrayList<Map<String,String>>();
		// A second pass over the same rows checks the period in columns 13 and 14 and collects
		// complete periods for the overlap test.
		for(int p=10;p<=rowends0;p++){
			Map m = new HashMap<String,String>();
			String yxqq =null;
			String yxqz  = null;
			yxqq = getCellString(13,p,0);
			yxqz = getCellString(14,p,0);
			Date _yxqq = null;
			Date _yxqz = null;
			if(yxqq!=null && !"".equals(yxqq)){
				_yxqq = DateUtil.toDate(yxqq, "yyyy-MM-dd");
				// The start must equal the first day of its month as produced by DateUtil. For
				// example, 2024-03-01 passes, while 2024-03-15 fails and returns.
				if(!DateUtil.getFirstDayOfMonth(_yxqq).equals(yxqq)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("备案有效期起只能是月初！");
					em.setCol(13);
					em.setRow(p);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
					return errorList;
				}
			}
			if(yxqz!=null && !"".equals(yxqz)){
				_yxqz = DateUtil.toDate(yxqz, "yyyy-MM-dd");
				if(!DateUtil.getLastDayOfMonth(_yxqz).equals(yxqz)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("备案有效期止只能是月末！");
					em.setCol(14);
					em.setRow(p);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
					return errorList;
				}
			}
			// An empty end is treated as open-ended. 9999-12-31 is written into the sheet and used
			// locally, so both the comparison below and the overlap test see a real date.
			if("".equals(yxqz)){
				setCellString(14, p, 0, "9999-12-31");
				yxqz = "9999-12-31";
			}
			// Plain string comparison works here because both values use yyyy-MM-dd. An empty
			// start compares lower than any end. This error is always placed at row 10, not at the
			// row being checked.
			if(yxqq.compareTo(yxqz)>0){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("备案有效期止不能小于有效期起！");
				em.setCol(13);
				em.setRow(10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				return errorList;
			}
			if(!"".equals(yxqq)&&!"".equals(yxqz)){
				m.put("startDate", yxqq);
				m.put("endDate", yxqz);
				dateList.add(m);
			}
		}
		// Orders periods by start date, so each period only needs comparing with the ones after
		// it.
		class CustomComparator implements Comparator {
		    @Override
		    public int compare(Object o1,Object o2) {
		    	Map<String, String> tmp1 = (Map<String, String>)o1;
		    	Map<String, String> tmp2 = (Map<String, String>)o2;
		    	
		    	long startDatei = DateUtil.toDate(tmp1.get("startDate")).getTime();
		    	long startDatej = DateUtil.toDate(tmp2.get("startDate")).getTime();
		        if (startDatei > startDatej) {
		            return 1;
		        } else if (startDatei < startDatej) {
		            return -1;
		        } else {
		            return 0;
		        }
		    }
		}
		CustomComparator cc = new CustomComparator();
		Collections.sort(dateList, cc);
		// Once sorted by start, a period overlaps any later one whose start falls before its end.
		// For example, 2024-01-01..2024-06-30 and 2024-06-01..9999-12-31 conflict because June 30
		// is after June 1. An end equal to a later start is allowed, since the test is strict.
		for(int n=0;n<dateList.size();n++){
			if(dateList.get(n).get("endDate")!=null){
				long endDaten = DateUtil.toDate(dateList.get(n).get("endDate")).getTime();
				for(int j = n+1;j<dateList.size();j++){
					if(dateList.get(j).get("startDate")!=null){
						long startDatej = DateUtil.toDate(dateList.get(j).get("startDate")).getTime();
						if(endDaten>startDatej){
							ErrorMessage em = new ErrorMessage();
							em.setMessage("备案有效期不能有交集！");
							em.setCol(13);
							em.setRow(10);
							em.setSheet(0);
							em.setErrortype(1);
							errorList.add(em);
							return errorList;
						}
					}
					
				}
			}
		}
		// Reported at column 2, row 10, without returning, so the later checks still run.
		if(xzSum <= 0) {
			ErrorMessage em = new ErrorMessage();
			em.setMessage("备案总体信息至少勾选一条数据！");
			em.setCol(2);
			em.setRow(10);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}
		// The department row sits four rows below the last main row. If any of its six cells has
		// text, all six become required.
		String bmxx_zfjg = getCellString(2, rowends0+4, 0);
		String bmmc = getCellString(4, rowends0+4, 0);
		String yjdyskm = getCellString(7, rowends0+4, 0);
		String yjdysbl = getCellString(9, rowends0+4, 0);
		String ndyskm = getCellString(11, rowends0+4, 0);
		String ndysbl = getCellString(13, rowends0+4, 0);
		if(StringUtils.isNotBlank(bmxx_zfjg)||StringUtils.isNotBlank(bmmc)||StringUtils.isNotBlank(yjdyskm)||
				StringUtils.isNotBlank(yjdysbl)||StringUtils.isNotBlank(ndyskm)||StringUtils.isNotBlank(ndysbl)) {
			if(StringUtils.isBlank(bmxx_zfjg)) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("总机构独立生产经营部门信息_总分支构类型不能为空！");
				em.setCol(2);
				em.setRow(rowends0+4);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(StringUtils.isBlank(bmmc)) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("总机构独立生产经营部门信息_部门名称不能为空！");
				em.setCol(4);
				em.setRow(rowends0+4);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(StringUtils.isBlank(yjdyskm)) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("总机构独立生产经营部门信息_月（季）度预缴预算科目不能为空！");
				em.setCol(7);
				em.setRow(rowends0+4);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(StringUtils.isBlank(yjdysbl)) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("总机构独立生产经营部门信息_月（季）度预缴预算比例不能为空！");
				em.setCol(9);
				em.setRow(rowends0+4);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(StringUtils.isBlank(ndyskm)) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("总机构独立生产经营部门信息_年度汇缴清算预算科目不能为空！");
				em.setCol(11);
				em.setRow(rowends0+4);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(StringUtils.isBlank(ndysbl)) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("总机构独立生产经营部门信息_年度汇缴清算预算比例不能为空！");
				em.setCol(13);
				em.setRow(rowends0+4);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		//所属项目表校验
		for(int i = 1; i <= 5; i++) {
			int xz_xmb = this.getCellDouble(2, rowends0+6+i, 0);
			if(xz_xmb == 1) {
				String xmb_zfjg = this.getCellString(3, rowends0+6+i, 0);
				String xmb_xmbh = this.getCellString(4, rowends0+6+i, 0);
				String xmb_yjdjdbl = this.getCellString(13, rowends0+6+i, 0);
				if(StringUtils.isBlank(xmb_zfjg)) {
					errorList.add(new ErrorMessage(3,rowends0+6+i,0,"总机构项目部信息_总分机构类型不能为空"));
				}
				if(StringUtils.isBlank(xmb_xmbh)) {
					errorList.add(new ErrorMessage(4,rowends0+6+i,0,"总机构项目部信息_项目编号不能为空"));
				}
				if(StringUtils.isBlank(xmb_yjdjdbl)) {
					errorList.add(new ErrorMessage(13,rowends0+6+i,0,"总机构项目部信息_月（季）度就地预缴比例不能为空"));
				}
			}
		}
		
		//下一级机构信息
		StringBuffer nsrsbhSb = new StringBuffer();
		// Lower-level rows are checked only when column 2 holds an identifier.
		for(int i = 11; i <= rowends1; i++) {
			String nsrsbh = getCellString(2, i, 1);
			if(StringUtils.isNotBlank(nsrsbh)) {
				// Duplicates are found by searching the comma-joined text of earlier identifiers.
				// A repeated identifier is reported and is not appended again.
				if(nsrsbhSb.toString().contains(nsrsbh)) {
					errorList.add(new ErrorMessage(2, i, 1, "下一级机构信息_纳税识别号不能重复填写！"));
				}
				else {
					nsrsbhSb.append(nsrsbh).append(",");
				}
				String jdjnbz = getCellString(9, i, 1);
				String fzjgcj = getCellString(8, i, 1);
				fzjgcj =  StringUtil.getCode(fzjgcj);
				// Uses the same reason rule as sheet 0: column 10 is required when column 9
				// contains N and the code from column 8 is not "20".
				if(jdjnbz.contains("N") && !"20".equals(fzjgcj)) {
					String yy = getCellString(10, i, 1);
					if(StringUtils.isBlank(yy)) {
						errorList.add(new ErrorMessage(10, i, 1, "下一级机构_不就地分摊缴纳企业所得税原因不能为空"));
					}
				}
			}
		}
		return errorList;
	}
	 

}
