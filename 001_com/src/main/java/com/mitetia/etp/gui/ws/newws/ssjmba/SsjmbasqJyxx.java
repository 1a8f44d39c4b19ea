/*
 * Checks the relief application form before it is submitted and returns every problem as an
 * ErrorMessage, so an empty list means it passed. Configuration flags for the item code decide
 * whether the first-income date and the first-profit year are required. Exactly one of the rate,
 * amount and range cells must be filled. Then a remote service call checks the entered period and
 * item against existing filings.
 */
package com.mitetia.etp.gui.ws.newws.ssjmba;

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

public class SsjmbasqJyxx extends WsSssqInit {
	
	private static final long serialVersionUID = 4534170766961537161L;
	
	/**
	 * The two configuration flags come back in the DM and MC columns of a single row.
	 */
	private static final String SQL_BLBZ = "SELECT SBSCJYSYRQBLBZ DM,SCHLNDBLBZ MC,'' JLDM FROM CS_YH_SWSXSCHLSJPZB WHERE YXBZ='Y' AND XYBZ = 'Y' AND swsx_dm = '#swsx_dm#' ";
	public SsjmbasqJyxx(CellPanel cellPane) {
		super(cellPane);
	}
	
	/**
	 * 税收减免申请备案校验
	 * @param cellPanel 当前表单
	 * @return 校验错误列表
	 */
	public List<ErrorMessage> jyxx(CellPanel cellPanel){
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		String methodFlag="sfcfba";
		String swsx_dm = cellPanel.getWsmethod().getSssxDm();
		//查询首笔收入日期、首次获利年度的必录标志
		String sql = SQL_BLBZ.replace("#swsx_dm#", sqlLiteral(swsx_dm));
		String blbz = getDmList(sql);
		String sbscjysyRq = "";
		String schlndRq = "";
		if(StringUtils.isNotBlank(blbz)){
			// The text is split on single spaces: the first token gates the first-income date and
			// the second gates the first-profit year; with fewer than two tokens the array access
			// throws.
			String [] blbzs = blbz.split(" ");
			String sbscjysyBlbz = blbzs[0]; //是否判断生产经营所得
			String schlBlbz = blbzs[1];//是否判断首次获利年度
			if("Y".equals(sbscjysyBlbz)){
				sbscjysyRq = this.getCellString(5, 5, 0);
				if(StringUtils.isBlank(sbscjysyRq)){
					errorList.add(new ErrorMessage(5, 5, 0,"首笔生产经营收入取得日期不能为空！"));
				}
			}
			
			// This flag only needs to contain "Y", while the first flag must equal "Y" exactly.
			if(schlBlbz.contains("Y")){
				schlndRq = this.getCellString(13, 5, 0);
				
				if(StringUtils.isBlank(schlndRq)){
					errorList.add(new ErrorMessage(13, 5, 0,"首次获利年度不能为空！"));
				}
			}
		}
	    String sfcfba = "";
	    String qddybscjysrrq = "";
	    String jmzlxmc = "";
		String zsxmdm = "";
		String zspmdm = "";
		String jmqxq = "";
		String jmqxz = "";
		String jzsl = "";
		String jzed = "";
		String jzfd = "";
		int i = 0;
		int row;
	    // Codes with this prefix read their values from index 8 and the date from cell (5, 5); all
	    // other codes read from index 7 and cell (4, 4). That index is also used as the position
	    // of the error message.
	    if (swsx_dm.startsWith("SXA031005"))
	    {
	      row = 8;
	      jmzlxmc = getCellString(3, 8, 0);
		  zsxmdm = getCellString(13, 8, 0);
		  zspmdm = getCellString(14, 8, 0);
		  jmqxq = getCellString(15, 8, 0);
		  jmqxz = getCellString(16, 8, 0);
		  jzsl = getCellString(17, 8, 0);
		  jzed = getCellString(18, 8, 0);
		  jzfd = getCellString(19, 8, 0);
		  qddybscjysrrq = getCellString(5, 5, 0);
		  sfcfba = "该税收减免事项在该所属期间已进行过备案，不予重复备案";
	    }
	    else {
			row = 7;
			jmzlxmc = getCellString(3, 7, 0);
			zsxmdm = getCellString(13, 7, 0);
			zspmdm = getCellString(14, 7, 0);
			jmqxq = getCellString(15, 7, 0);
			jmqxz = getCellString(16, 7, 0);
			jzsl = getCellString(17, 7, 0);
			jzed = getCellString(18, 7, 0);
			jzfd = getCellString(19, 7, 0);
			qddybscjysrrq = getCellString(4, 4, 0);
			sfcfba = "该税收减免事项在该所属期间已进行过申请，不予重复申请";
		}
	    // Counts the non-empty cells among rate, amount and range; for example, with both rate and
	    // amount filled i becomes 2, and the error is added.
	    i = !jzsl.equals("") ? i + 1 : i;
	    i = !jzed.equals("") ? i + 1 : i;
	    i = !jzfd.equals("") ? i + 1 : i;
		if (i != 1) {
			errorList.add(new ErrorMessage(17, row, 0, "减征税率、减征额度、减征幅度必填且只能填一项"));
		}
		// It returns early only when there are errors and the start date, end date and relief type
		// are all filled. With errors but a blank field, it still goes on to the remote check.
		if ((errorList.size() > 0) && (!"".equals(jmqxq)) && (!"".equals(jmzlxmc))
				&& (!"".equals(jmqxz))) {
			return errorList;
		} 

		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("jmzlxmc", jmzlxmc);
		paramsMap.put("zsxmdm", zsxmdm);
		paramsMap.put("zspmdm", zspmdm);
		paramsMap.put("jmqxq", jmqxq);
		paramsMap.put("jmqxz", jmqxz);
		paramsMap.put("qddybscjysrrq", qddybscjysrrq);
		paramsMap.put("sssx_dm", swsx_dm);//税务事项代码
		paramsMap.put("djxh",CurrentUser.get_Fdjxh());
		paramsMap.put("methodFlag",methodFlag);//标志
		 
		Ws ws = new Ws();
		// On a false result, the message held by CurrentUser is added as an error of type 1, with
		// no cell position.
		boolean res = ws.queryWsjdDataXml("sssqQueryDataService",paramsMap);
		if(!res){
			ErrorMessage em = new ErrorMessage();
			em.setMessage(CurrentUser.getErrorMsg());
			em.setErrortype(1);
			errorList.add(em);
		}
		
		return errorList; 
	}
	
	/**
	 * Escapes single quotes in the same way as in SsjmbaInit, so the code stays inside the quoted
	 * SQL literal.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}


}
