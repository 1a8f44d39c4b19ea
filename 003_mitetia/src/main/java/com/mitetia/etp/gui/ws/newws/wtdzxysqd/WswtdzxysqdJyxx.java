/*
 * Validates the form on sheet 0 of the cell panel and returns each broken rule as an ErrorMessage
 * giving sheet, column and row, always with error type 1. The table's last row comes from the
 * entries of getSheetHdh(0) and defaults to 14. The fixed fields below the table are read at
 * offsets from that row, so their positions move as the table grows. The checks run one after
 * another without stopping, so one call can report several errors, even more than one for the same
 * cell. Cell text is read through getCellString from WsSssqInit, and nothing is kept between
 * calls.
 */
package com.mitetia.etp.gui.ws.newws.wtdzxysqd;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WswtdzxysqdJyxx extends WsSssqInit{

	public WswtdzxysqdJyxx(CellPanel cellPane)
	{
		super(cellPane);
	}
	/**
	 * 校验业务模块
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPane)
	{
		// Never null; an empty list means the form passed.
		List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();
		ArrayList lists0 = cellPane.getWsmethod().getSheetHdh(0);
		// Stays 14 when the list is empty or all its maps are empty, which leaves a one-row table
		// at row 14.
		int rowend0 = 14;
		if(lists0.size()>0)
		{
			for(int l=0;l<lists0.size();l++)
			{	
				// Each non-empty map overwrites rowend0, so the last non-empty entry wins. Its
				// "rowend" value must exist and parse as an int, or this throws. Example: rowend
				// 16 gives table rows 14 to 16 and puts the agreement period on row 22.
				HashMap map = (HashMap) lists0.get(l);
				if(map.size() > 0)
					rowend0 = Integer.valueOf(map.get("rowend").toString());
			}
		}
		// Fields below the table sit at rowend0+5, +6 and +9 to +11, with the first value in
		// column 3 and the second in column 9 of each row.
		String dkfpzl = getCellString(3,rowend0+9,0);
		String dkptfpdx = getCellString(9,rowend0+9,0);
		String dkptfpnr = getCellString(3,rowend0+10,0);
		String dkptfpxgzr = getCellString(9,rowend0+10,0);
		String dkqxq = getCellString(3,rowend0+11,0);
		String dkqxz = getCellString(9,rowend0+11,0);
		String dzqxq = getCellString(3,rowend0+5,0);//代征期限起
		String dzqxz = getCellString(9,rowend0+5,0);//代征期限止
		String xyyxqq = getCellString(3,rowend0+6,0);//协议有效期起
		String xyyxqz = getCellString(9,rowend0+6,0);//协议有效期止
		// Unlike the other fields, this cell is fixed at column 18, row 7. Any non-empty value
		// blocks a new registration, but the remaining checks still run.
		String wtxysuuid = getCellString(18,7,0);
		if(!"".equals(wtxysuuid))
		{
			ErrorMessage em = new ErrorMessage();
			em.setMessage("存在有效的委托代征协议登记，不能重复办理，如需变更，请到实体办税服务厅进行变更办理！");
			em.setCol(18);
			em.setRow(7);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);

		}
		// Visits every table row from 14 to rowend0, inclusive.
		for(int j=14;j<=rowend0;j++){
			String gjhyf1 = getCellString(13,j,0);
			String gjhyf2 = getCellString(14,j,0);
			String gjhyf3 = getCellString(15,j,0);
			String gjhyf4 = getCellString(16,j,0);
			String gjhy1 = getCellString(9,j,0);
			String cz = getCellString(17,j,0);
			String djzclx1 = getCellString(2,j,0);
			if("".equals(djzclx1))
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("登记注册类型不能为空！");
				em.setCol(2);
				em.setRow(j);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			// Column 17 is required only on rows where column 9 has a value.
			if(!"".equals(gjhy1)&&"".equals(cz))
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("操作不能为空！");
				em.setCol(17);
				em.setRow(j);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			// A filled column 13 requires columns 14 to 16, with a separate error for each blank
			// cell.
			if(!"".equals(gjhyf1))
			{
				if("".equals(gjhyf2))
				{
					ErrorMessage em = new ErrorMessage();
					em.setMessage("国际行业（附）不能为空！");
					em.setCol(14);
					em.setRow(j);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);	
				}
				if("".equals(gjhyf3))
				{
					ErrorMessage em = new ErrorMessage();
					em.setMessage("国际行业（附）不能为空！");
					em.setCol(15);
					em.setRow(j);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);	
				}
				if("".equals(gjhyf4))
				{
					ErrorMessage em = new ErrorMessage();
					em.setMessage("国际行业（附）不能为空！");
					em.setCol(16);
					em.setRow(j);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);	
				}
			}
		}
		//主副行业重复校验
		for(int i=14;i<=rowend0;i++)
		{
			String gjhy1 = getCellString(9,i,0);
			String gjhy2 = getCellString(10,i,0);
			String gjhy3 = getCellString(11,i,0);
			String gjhy4 = getCellString(12,i,0);
			for(int j=14;j<=rowend0;j++)
			{
				String gjhyf1 = getCellString(13,j,0);
				String gjhyf2 = getCellString(14,j,0);
				String gjhyf3 = getCellString(15,j,0);
				String gjhyf4 = getCellString(16,j,0);
				// Rows whose columns 9 to 12 are not all filled are never compared.
				if(!"".equals(gjhy1)&&!"".equals(gjhy2)&&!"".equals(gjhy3)&&!"".equals(gjhy4))
				{
					if(gjhy1.equals(gjhyf1)&&gjhy2.equals(gjhyf2)&&gjhy3.equals(gjhyf3)&&gjhy4.equals(gjhyf4)){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("主副行业不能重复！");
						em.setCol(13);
						em.setRow(j);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}	
				}
			}
		}
		//=============校验1========代征期限校验===============================
		if(!"".equals(dzqxq)&&!"".equals(dzqxz))
		{
			// This is a plain string comparison, so it follows date order only when both texts use
			// the same fixed-width, year-first format.
			if(dzqxq.compareTo(dzqxz)>0)
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代征期限起不能大于代征期限止！");
				em.setCol(3);
				em.setRow(rowend0+5);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
		}
		
		//=============校验2========协议有效期校验===============================
		if(!"".equals(xyyxqq)&&!"".equals(xyyxqz))
		{
			if(xyyxqq.compareTo(xyyxqz)>0)
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("协议有效期起不能大于协议有效期止！");
				em.setCol(3);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
		}
		//=============校验3========代开发票职责资料校验===============================
		if(!dkfpzl.equals("")){
			if(dkptfpdx.equals("")){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代开普通发票对象不能为空！");
				em.setCol(9);
				em.setRow(rowend0+9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
			if(dkptfpnr.equals("")){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代开普通发票内容不能为空！");
				em.setCol(3);
				em.setRow(rowend0+10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
			if(dkptfpxgzr.equals("")){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代开普通发票相关责任不能为空！");
				em.setCol(9);
				em.setRow(rowend0+10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
			if(dkqxq.equals("")){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代开期限起不能为空！");
				em.setCol(3);
				em.setRow(rowend0+11);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
			if(dkqxz.equals("")){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代开期限止不能为空！");
				em.setCol(9);
				em.setRow(rowend0+11);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);	
			}
		}
		// Runs even when the invoice type is blank. Both texts go through DateUtil.toDate, so the
		// comparison is by time value, not by text.
		if(!"".equals(dkqxq)&&!"".equals(dkqxz))
		{
			long dkqxq0 = DateUtil.toDate(dkqxq).getTime();
			long dkqxz0 = DateUtil.toDate(dkqxz).getTime();
			if(dkqxq0 > dkqxz0)
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("代开期限起不能大于代开期限止!");
				em.setCol(3);
				em.setRow(rowend0+11);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		//=============校验4========是否超过三年校验===============================
		if(!"".equals(xyyxqq)&&!"".equals(xyyxqz))
		{
			// The limit is the start date plus three calendar years. An end date exactly three
			// years after the start passes, and one day later fails.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(DateUtil.toDate(xyyxqq));
			calendar.add(Calendar.YEAR, 3);
			Date xyyxqzMax = calendar.getTime();
			long xyyxqz0 = DateUtil.toDate(xyyxqz).getTime();
			if(xyyxqz0 > xyyxqzMax.getTime())
			{	
				ErrorMessage em = new ErrorMessage();
				em.setMessage("有效期起、有效期止两时间的期间不得大于3年");
				em.setCol(9);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		//=============校验5========终止日期校验===============================
		if(!"".equals(dzqxz)&&!"".equals(xyyxqz))
		{
			long dzqxz0 = DateUtil.toDate(dzqxz).getTime();
			long xyyxqz0 = DateUtil.toDate(xyyxqz).getTime();
			// Equal end dates pass; only an agreement end earlier than the collection end is
			// reported.
			if(xyyxqz0 < dzqxz0)
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("协议有效期止不得早于代征期限止");
				em.setCol(9);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		//=============校验6========起始日期校验===============================
		if(!"".equals(dzqxq)&&!"".equals(xyyxqq))
		{
			long dzqxq0 = DateUtil.toDate(dzqxq).getTime();
			long xyyxqq0 = DateUtil.toDate(xyyxqq).getTime();
			// Equal start dates pass. The error is placed at the agreement start cell, column 3 of
			// rowend0+6, rather than at the collection start.
			if(dzqxq0 < xyyxqq0)
			{
				ErrorMessage em = new ErrorMessage();
				em.setMessage("协议有效期起不得晚于代征期限起");
				em.setCol(3);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		return errorList;
	}
}
