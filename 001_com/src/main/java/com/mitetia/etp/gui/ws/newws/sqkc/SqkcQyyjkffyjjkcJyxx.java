/*
 * Holds the filing lookup used by this form's own jyxx and by the other sqkc checkers. sqkctjjy
 * sends the logged-in taxpayer id, the year and the item code to the sssqQueryDataService query
 * through Ws, and adds one error when the call returns false. jyxx reads the year from column 18
 * row 4 and calls the lookup only when that year is not blank.
 */
package com.mitetia.etp.gui.ws.newws.sqkc;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
  * @ClassName: SqkcQyyjkffyjjkcJyxx
  * @Description:企业预缴分配列报表校验信息形成
  */
public class SqkcQyyjkffyjjkcJyxx extends WsSssqInit {
	
	public SqkcQyyjkffyjjkcJyxx(CellPanel cellPane) {
		super(cellPane);
	}
	
	/**
	  * @Title: jyxx
	  * @Description:校验《企业所得税预缴分配方式备案表》
	  * @param cellPanel
	  * @return				
	  */
	public List<ErrorMessage> jyxx(CellPanel cellPanel){
		List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();
		String swsx_dm = cellPanel.getWsmethod().getSssxDm();
		String ssnd = getCellString(18,4,0);// 4行18列
		if (StringUtils.isNotBlank(ssnd)) {
			sqkctjjy(errorList,swsx_dm,ssnd);
		}
		return errorList;
	}
	/**
	  * @Title: sqkctjjy
	  * @Description:审核是否已经备案成功
	  * @param errorList
	  * @param swsx_dm
	  * @param ssnd
	  */
	public void sqkctjjy(List<ErrorMessage> errorList,String swsx_dm,String ssnd){
		Map<String,String> paramsMap=new HashMap<String,String>();
		// The id comes from CurrentUser.get_Fdjxh(), the same one WsSfjtksqInit uses for its
		// account query.
		paramsMap.put("djxh", CurrentUser.get_Fdjxh());//单户登录
		paramsMap.put("ssnd",ssnd);
		paramsMap.put("sssx_dm",swsx_dm);
		paramsMap.put("methodFlag","sqkctjjy");//审核是否已经备案成功
		Ws ws=new Ws();
		boolean res=ws.queryWsjdDataXml("sssqQueryDataService", paramsMap);
		// When the call fails, the message comes from CurrentUser.getErrorMsg(). The error has
		// type 1 and no cell position.
		if(!res){
			ErrorMessage em = new ErrorMessage();
			em.setMessage(CurrentUser.getErrorMsg());
			em.setErrortype(1);
			errorList.add(em);
		}
	}
}
