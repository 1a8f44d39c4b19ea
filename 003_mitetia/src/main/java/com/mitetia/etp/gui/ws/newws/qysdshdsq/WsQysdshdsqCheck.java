/*
 * Checks whether the taxpayer qualifies for the 查账征收 collection method. It reads the Y/N codes
 * from column 4, rows 12 to 16 of sheet 0 through the cell panel's method wrapper. When all five
 * codes are "Y", it writes "100 查账征收" into cell (4,19) and returns one error at that cell.
 * Otherwise it returns an empty list. The static splitValue helper is also used by the sheet's
 * event handler to strip a cell's label text down to its leading code.
 */
package com.mitetia.etp.gui.ws.newws.qysdshdsq;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 企业所得税核定申请表校验
 */
public class WsQysdshdsqCheck {
	
	/**
	 * Returns a new list on each call. The list is either empty or holds one type-1 message with
	 * its column, row and sheet matching the cell that was written.
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		//判断查账征收条件
		Variant[] _zbszqk = new Variant[] {
			new Variant(4),
			new Variant(12),
			new Variant(0)
		};
		// The three Variant arguments are column, row and sheet, the same order ErrorMessage uses
		// below.
		String zbszqk = cellPanel.getWsmethod().doMethod("GetCellString", _zbszqk).getString();
		// A cell such as "Y 是" is reduced to "Y". An empty cell stays "" and fails the "Y" test
		// below.
		zbszqk = WsQysdshdsqCheck.splitValue(zbszqk, 0);//分割字符串
		Variant[] _srhsqk = new Variant[] {
			new Variant(4),
			new Variant(13),
			new Variant(0)
		};
		String srhsqk = cellPanel.getWsmethod().doMethod("GetCellString", _srhsqk).getString();
		srhsqk = WsQysdshdsqCheck.splitValue(srhsqk, 0);//分割字符串
		
		Variant[] _cbfyhsqk = new Variant[] {
			new Variant(4),
			new Variant(14),
			new Variant(0)
		};
		String cbfyhsqk = cellPanel.getWsmethod().doMethod("GetCellString", _cbfyhsqk).getString();
		cbfyhsqk = WsQysdshdsqCheck.splitValue(cbfyhsqk, 0);//分割字符串
		
		Variant[] _nssbqk = new Variant[] {
			new Variant(4),
			new Variant(15),
			new Variant(0)
		};
		String nssbqk = cellPanel.getWsmethod().doMethod("GetCellString", _nssbqk).getString();
		nssbqk = WsQysdshdsqCheck.splitValue(nssbqk, 0);//分割字符串
		
		Variant[] _lxnsywqk = new Variant[] {
			new Variant(4),
			new Variant(16),
			new Variant(0)
		};
		String lxnsywqk = cellPanel.getWsmethod().doMethod("GetCellString", _lxnsywqk).getString();
		lxnsywqk = WsQysdshdsqCheck.splitValue(lxnsywqk, 0);//分割字符串
		
		// The match is exact. Lowercase, blank or any other code in even one of the five cells
		// skips both the cell write and the error.
		if("Y".equals(zbszqk)
				&&"Y".equals(srhsqk)
				&&"Y".equals(cbfyhsqk)
				&&"Y".equals(nssbqk)
				&&"Y".equals(lxnsywqk)){
			Variant[] _zsfs = new Variant[] {
				new Variant(4),
				new Variant(19),
				new Variant(0),
				new Variant("100 查账征收")
			};
			// The preset is written before the error is recorded, so running this check also
			// changes the sheet.
			cellPanel.getWsmethod().doMethod("setCellString", _zsfs);
			
			ErrorMessage em = new ErrorMessage();
			em.setCol(4);
			em.setRow(19);
			em.setSheet(0);
			em.setMessage("不能查账征收");
			em.setErrortype(1);
			errorList.add(em);
		}
		
		return errorList;
	}
	//分割字符串
	public static String splitValue(String str,int index){
		// Null and empty strings are returned unchanged. Otherwise the string is split on single
		// spaces and the token at index is returned, so the caller's index must exist among the
		// tokens.
		if(str !=null && str.length()>0){
			String[] strs = str.split(" ");
			return strs[index];
		}
		return str;
	}
	
}
