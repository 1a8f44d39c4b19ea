/*
 * Checks this filing only through the shared lookup in SqkcQyyjkffyjjkcJyxx. It uses the year in
 * column 7 row 5 and the item code from the panel. If the year is blank, it returns an empty list.
 */
package com.mitetia.etp.gui.ws.newws.sqkc;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
  * @ClassName: SqkcQywgrjbaJyxx
  * @Description:企业外购软件加计扣除
  */
public class SqkcQywgrjbaJyxx  extends WsSssqInit{
	private WsCllBDPublicMethod wsMethod;
	
	public SqkcQywgrjbaJyxx(CellPanel cellPane) {
		super(cellPane);
		wsMethod = cellPane.getWsmethod();		
	}
	
	public List<ErrorMessage> jyxx(CellPanel cellPanel){
		List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();
		String swsx_dm = wsMethod.getSssxDm();
		//查询比对是否存在预缴分摊备案记录
		if(errorList.size()==0){
			String ssnd = getCellString(7,5,0);// 5行7列
			if (StringUtils.isNotBlank(ssnd)) {
				// The inherited cellPane is passed on, not the cellPanel argument.
				new SqkcQyyjkffyjjkcJyxx(cellPane).sqkctjjy(errorList,swsx_dm,ssnd);
			}
		}
		return errorList;
	}
}
