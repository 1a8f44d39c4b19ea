/*
 * Checks this filing with one server lookup only. When the cell at column 3 row 5 holds a value,
 * the error list, the panel's item code and that value go to SqkcQyyjkffyjjkcJyxx.sqkctjjy. If the
 * cell is blank, an empty list comes back.
 */
package com.mitetia.etp.gui.ws.newws.sqkc;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
* @ClassName: SqkcAzcjrgzjjkcbabJyxx
* @Description: 安置残疾人员工资加计扣除备案
*/
public class SqkcAzcjrgzjjkcbabJyxx  extends WsSssqInit{
	public SqkcAzcjrgzjjkcbabJyxx(CellPanel cellPane) {
		super(cellPane);
	}
	public List<ErrorMessage> jyxx(CellPanel cellPanel){
		List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();	
		String swsx_dm = cellPanel.getWsmethod().getSssxDm();
		String ssnd = getCellString(3,5,0);// 5行3列
		if (StringUtils.isNotBlank(ssnd)) {
			// The inherited cellPane field is passed on, not the cellPanel argument. The argument
			// only supplies the item code.
			new SqkcQyyjkffyjjkcJyxx(cellPane).sqkctjjy(errorList,swsx_dm,ssnd);
		}
		return errorList;
	}
}
