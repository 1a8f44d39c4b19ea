/*
 * Checks every data row of sheet 0 in a CellPanel form and returns the errors found, or an empty
 * list when all rows pass. The row range comes from the first map returned by getSheetHdh(0). For
 * each row it reads the payment serial number, ticket number, voucher type and voucher letter. The
 * serial number and ticket number may not both be blank. A ticket number also needs both the
 * voucher type and the voucher letter. One row can produce both errors.
 */
package com.mitetia.etp.gui.ws.newws.dkdsdzsksxfsq;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;

public class WsdkdsdzsksxfsqJyxx {
	public List<ErrorMessage> Jyxx(CellPanel cellPane) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		java.util.ArrayList _list = cellPane.getWsmethod().getSheetHdh(0);	
		// If no range map is found, the bounds stay 0 and the loop still checks row 0 once.
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		if(_list!=null && _list.size()>0)			
		{
			HashMap map =  (HashMap) _list.get(0);
			if(map.size()>0)
			{
				// The bounds are stored as strings; a missing or non-numeric value throws
				// NumberFormatException.
				rowstart = Integer.valueOf((String) map.get("rowstart"));			
				colstart = Integer.valueOf((String) map.get("colstart"));
			    rowend = Integer.valueOf((String) map.get("rowend"));			
				colend = Integer.valueOf((String) map.get("colend"));
			}
		}
		for(int h = rowstart; h <= rowend; h++){
			Variant[] _jklsh = { new Variant(3), new Variant(h), new Variant(0) }; //缴款流水号
			String jklsh = cellPane.getWsmethod().doMethod("GetCellString", _jklsh).getString();

			Variant[] _sphm = { new Variant(6), new Variant(h), new Variant(0) }; // 票号
			String sphm = cellPane.getWsmethod().doMethod("GetCellString", _sphm).getString();
			
			Variant[] _pzzl = { new Variant(4), new Variant(h), new Variant(0) }; //凭证种类
			String pzzl = cellPane.getWsmethod().doMethod("GetCellString", _pzzl).getString();
			
			Variant[] _spzb = { new Variant(5), new Variant(h), new Variant(0) };//凭证字别代码
			String spzb = cellPane.getWsmethod().doMethod("GetCellString", _spzb).getString();
			
			Variant[] _sz = { new Variant(7), new Variant(h), new Variant(0) };//凭证字
			cellPane.getWsmethod().doMethod("GetCellString", _sz).getString();
			
			Variant[] _sm = { new Variant(8), new Variant(h), new Variant(0) };//凭证号
			cellPane.getWsmethod().doMethod("GetCellString", _sm).getString();			
			
			//第3列缴款流水号、第6列票号不能同时为空			
			if(StringUtils.isBlank(jklsh) && StringUtils.isBlank(sphm)) {
				ErrorMessage em = new ErrorMessage();
				em.setCol(3);
				em.setRow(h);
				em.setSheet(0);
				em.setErrortype(1);
				// The message uses the row's position inside the range, not its sheet row, so with
				// rowstart 5 the sheet row 7 is reported as row 3.
				int rownum  = h -rowstart +1;
				em.setMessage("第" + rownum + "行缴款流水号与税票号码是不能同时为空！");
				errorList.add(em);
			}
			//4票证种类，5字别号码，6票号 三项为组项录入，其中票证种类，字别号码为空时，票号不能录入，
			if(!StringUtils.isBlank(sphm) && (StringUtils.isBlank(pzzl) || StringUtils.isBlank(spzb))) {
				ErrorMessage em = new ErrorMessage();
				em.setCol(6);
				em.setRow(h);
				em.setSheet(0);
				em.setErrortype(1);
				int rownum  = h -rowstart +1;
				em.setMessage("第" + rownum + "行票证种类，字别号码不允许为空！");
				errorList.add(em);
			}	
		}		
		return errorList;
	}
}
