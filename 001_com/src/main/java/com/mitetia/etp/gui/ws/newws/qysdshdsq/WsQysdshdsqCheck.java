/*
 * Checks this form by reading five answers from column 4, rows 12 to 16 of sheet 0, and keeping
 * only the text before the first space of each. When all five are "Y", it writes "100 查账征收" into
 * cell (4,19) and returns one type-1 error for that cell. Any other combination returns an empty
 * list. The static splitValue is also used by the event handler.
 */
package com.mitetia.etp.gui.ws.newws.qysdshdsq;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class WsQysdshdsqCheck {
	
	public List<ErrorMessage> Jyxx(CellPanel cellPanel){
		List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();
		//账簿设置情况4,12
		Variant [] _zbszqk = {new Variant(4),new Variant(12),new Variant(0)};
	    // Each read passes column, row and sheet 0 to GetCellString through the panel's method
	    // object.
	    String zbszqk = cellPanel.getWsmethod().doMethod("GetCellString", _zbszqk).getString();
	    // A value like "Y xxx" becomes "Y", and an empty cell stays "".
	    zbszqk = splitValue(zbszqk,0);
	    //收入核算情况4,13
	    Variant [] _srhsqk = {new Variant(4),new Variant(13),new Variant(0)};
	    String srhsqk = cellPanel.getWsmethod().doMethod("GetCellString", _srhsqk).getString();
	    srhsqk = splitValue(srhsqk,0);
	    //成本费用核算情况4,14
	    Variant [] _cbfyhsqk = {new Variant(4),new Variant(14),new Variant(0)};
	    String cbfyhsqk = cellPanel.getWsmethod().doMethod("GetCellString", _cbfyhsqk).getString();
	    cbfyhsqk = splitValue(cbfyhsqk,0);
	    //纳税申报情况4,15
	    Variant [] _nssbqk = {new Variant(4),new Variant(15),new Variant(0)};
	    String nssbqk = cellPanel.getWsmethod().doMethod("GetCellString", _nssbqk).getString();
	    nssbqk = splitValue(nssbqk,0);
	    //4,16
	    Variant [] _lxnsywqk = {new Variant(4),new Variant(16),new Variant(0)};
	    String lxnsywqk = cellPanel.getWsmethod().doMethod("GetCellString", _lxnsywqk).getString();
	    lxnsywqk = splitValue(lxnsywqk,0);
	    
	    // The condition holds only when all five answers are "Y". Blanks or any "N" leave the list
	    // empty and the cell unchanged.
	    if(("Y".equals(zbszqk)&&"Y".equals(srhsqk)&&"Y".equals(cbfyhsqk)&&"Y".equals(nssbqk)&&"Y".equals(lxnsywqk)) ){
	    	//当账簿设置=Y&&收入核算=Y&&成本费用核算=Y&&纳税申报=Y&&联系纳税=Y。核定征收方式自动填写 ：100 查账征收  
    		Variant [] _zsfs = {new Variant(4),new Variant(19),new Variant(0),new Variant("100 查账征收")};
    	    // The cell is written as a side effect of validation, before the error is recorded.
    	    cellPanel.getWsmethod().doMethod("setCellString", _zsfs);
    	    
    	    ErrorMessage em=new ErrorMessage();
			em.setCol(4);
			em.setRow(19);
			em.setSheet(0);
			em.setMessage("不能核定征收");
			em.setErrortype(1);
			errorList.add(em);	  	    
	    }
		return errorList;
	}
	
	/**
	 * Returns the token at index after splitting on single spaces. Null and "" come back
	 * unchanged. For example, "N xxx" with index 0 gives "N". A leading space gives "" for index
	 * 0, and an index past the last token throws ArrayIndexOutOfBoundsException.
	 */
	public static String splitValue(String str,int index){
		return (str!=null&&str.length()>0)?str.split(" ")[index]:str;
	}
}
