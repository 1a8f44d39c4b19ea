/*
 * Checks the fixed rows of a cancellation-of-registration form shown in a spreadsheet control and
 * returns the problems found. Jyxx reads eleven cells from sheet 0 by calling "GetCellString" on
 * the panel's web-sheet method. It then applies conditional required-field rules: the cancellation
 * reason decides which address or approval cells must be filled, and the absorbed-party and
 * merger-type cells decide two more. Each failed rule adds one ErrorMessage with errortype 1 that
 * points at the offending cell. An empty list means every check passed.
 */
package com.mitetia.etp.gui.ws.newws.zxswdj;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class WszxswdjJyxx {
	
	/**
	 * 固定行校验
	 * @param cellPane
	 * @return
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPane){
		
		// Collects every failed check rather than stopping at the first, so the caller can mark
		// all bad cells at once.
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		StringBuffer postUrl = new StringBuffer();
		// The GetCellString arguments are positional: column, then row, then sheet index. Every
		// cell read below follows this same three-element layout.
		Variant[] _zxyy = new Variant[3];//注销原因
		_zxyy[0] = new Variant(3);//列
		_zxyy[1] = new Variant(4);//行
		_zxyy[2] = new Variant(0);//sheet
		// The later checks test the cell text with contains and trim, so they depend only on the
		// displayed string and not on any underlying code value.
		String zxyy = cellPane.getWsmethod().doMethod("GetCellString", _zxyy).getString();
		
		Variant[] _bdhdz = new Variant[3];//变动后地址
		_bdhdz[0] = new Variant(3);//列
		_bdhdz[1] = new Variant(7);//行
		_bdhdz[2] = new Variant(0);//sheet
		String bdhdz = cellPane.getWsmethod().doMethod("GetCellString", _bdhdz).getString();
		
		Variant[] _qddzg = new Variant[3];//迁达地主管
		_qddzg[0] = new Variant(3);//列
		_qddzg[1] = new Variant(9);//行
		_qddzg[2] = new Variant(0);//sheet
		String qddzg = cellPane.getWsmethod().doMethod("GetCellString", _qddzg).getString();
		
		Variant[] _pzjg= new Variant[3];//批准机关
		_pzjg[0] = new Variant(6);//列
		_pzjg[1] = new Variant(9);//行
		_pzjg[2] = new Variant(0);//sheet
		String pzjg = cellPane.getWsmethod().doMethod("GetCellString", _pzjg).getString();
		
		Variant[] _pzwh = new Variant[3];//批准文号
		_pzwh[0] = new Variant(3);//列
		_pzwh[1] = new Variant(10);//行
		_pzwh[2] = new Variant(0);//sheet
		String pzwh = cellPane.getWsmethod().doMethod("GetCellString", _pzwh).getString();
		
		Variant[] _pzrq = new Variant[3];//批准日期
		_pzrq[0] = new Variant(6);//列
		_pzrq[1] = new Variant(10);//行
		_pzrq[2] = new Variant(0);//sheet
		String pzrq = cellPane.getWsmethod().doMethod("GetCellString", _pzrq).getString();
		
		Variant[] _sfwbxsf = new Variant[3];//是否委被吸收方
		_sfwbxsf[0] = new Variant(3);//列
		_sfwbxsf[1] = new Variant(5);//行
		_sfwbxsf[2] = new Variant(0);//sheet
		String sfwbxsf = cellPane.getWsmethod().doMethod("GetCellString", _sfwbxsf).getString();
		
		Variant[] _xnsrsbh = new Variant[3];//新纳税人识别号
		_xnsrsbh[0] = new Variant(6);//列
		_xnsrsbh[1] = new Variant(5);//行
		_xnsrsbh[2] = new Variant(0);//sheet
		String xnsrsbh = cellPane.getWsmethod().doMethod("GetCellString", _xnsrsbh).getString();
		
		Variant[] _hblx = new Variant[3];//合并类型
		_hblx[0] = new Variant(6);//列
		_hblx[1] = new Variant(4);//行
		_hblx[2] = new Variant(0);//sheet
		String hblx = cellPane.getWsmethod().doMethod("GetCellString", _hblx).getString();
		
		Variant[] _qddscjydzxzqhds = new Variant[3];//迁达地生产经营地行政区划（地市）
		_qddscjydzxzqhds[0] = new Variant(3);//列
		_qddscjydzxzqhds[1] = new Variant(8);//行
		_qddscjydzxzqhds[2] = new Variant(0);//sheet
		String qddscjydzxzqhds = cellPane.getWsmethod().doMethod("GetCellString", _qddscjydzxzqhds).getString();
		
		Variant[] _qddscjydzxzqhxq = new Variant[3];//迁达地生产经营地行政区划（县区）
		_qddscjydzxzqhxq[0] = new Variant(6);//列
		_qddscjydzxzqhxq[1] = new Variant(8);//行
		_qddscjydzxzqhxq[2] = new Variant(0);//sheet
		String qddscjydzxzqhxq = cellPane.getWsmethod().doMethod("GetCellString", _qddscjydzxzqhxq).getString();

		//校验
		if(zxyy.contains("因住所、经营地点变动而改变税务登记机关"))
		{
			// Trimming makes a cell holding only spaces count as empty.
			if(bdhdz.trim().equals(""))
			{
				// The column and row match the cell read for bdhdz (3, 7), so the error marks the
				// exact cell that failed.
				ErrorMessage em=new ErrorMessage();
				em.setMessage("变动后住所、经营地点地址不能为空！");
				em.setCol(3);
				em.setRow(7);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(qddzg.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("迁达地主管税务机关不能为空！");
				em.setCol(3);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(qddscjydzxzqhds.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("迁达地生产经营地址 行政区划（地市）不能为空！");
				em.setCol(3);
				em.setRow(8);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(qddscjydzxzqhxq.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("迁达地生产经营地址 行政区划（县区）不能为空！");
				em.setCol(6);
				em.setRow(8);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		// This test is separate from the address test above, so a reason text containing both
		// phrases gets both sets of checks.
		if(zxyy.contains("有关机关批准或者宣告终止"))
		{
			if(pzjg.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("批准机关不能为空！");
				em.setCol(6);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(pzwh.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("批准文号不能为空！");
				em.setCol(3);
				em.setRow(10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
			if(pzrq.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("批准日期不能为空！");
				em.setCol(6);
				em.setRow(10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		else
		{
			//非上述两种之外的
			if(!(zxyy.contains("有关机关批准或者宣告终止"))&&!(pzjg.trim().equals("")))
			{
				// Reached only when the reason lacks the approval phrase and pzjg is non-blank.
				// Once an approving authority is entered for any other reason, the approval number
				// and date become required too. For example, reason "other" with authority filled
				// and a blank date yields one error at (6, 10).
				if(pzwh.trim().equals(""))
				{
					ErrorMessage em=new ErrorMessage();
					em.setMessage("批准文号不能为空！");
					em.setCol(3);
					em.setRow(10);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				if(pzrq.trim().equals(""))
				{
					ErrorMessage em=new ErrorMessage();
					em.setMessage("批准日期不能为空！");
					em.setCol(6);
					em.setRow(10);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
		}
		// A new taxpayer ID is required only when the absorbed-party cell contains "是". An empty
		// or "否" cell adds no error here.
		if(sfwbxsf.contains("是")&&xnsrsbh.trim().equals(""))
		{
			ErrorMessage em=new ErrorMessage();
			em.setMessage("新纳税人识别号不能为空！");
			em.setCol(6);
			em.setRow(5);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}
		// For an absorption merger the absorbed-party cell must be answered. Together with the
		// rule above, answering "是" then also requires the new taxpayer ID.
		if(hblx.contains("吸收合并"))
		{
			if(sfwbxsf.trim().equals(""))
			{
				ErrorMessage em=new ErrorMessage();
				em.setMessage("是否被吸收方不能为空！");
				em.setCol(3);
				em.setRow(5);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
			}
		}
		// Errors appear in the order the checks run, with address checks first and the merger
		// check last.
		return errorList;
		
    }

}
