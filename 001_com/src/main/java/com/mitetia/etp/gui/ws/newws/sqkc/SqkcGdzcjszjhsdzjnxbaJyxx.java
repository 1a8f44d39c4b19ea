/*
 * Checks the fixed-asset table and fills in its depreciation years. jyxx goes through every data
 * row of sheet 0. Whenever the class in column 3 has subclasses in the code table, it requires the
 * subclass in column 4. Only if no row fails does it run the shared filing lookup, using the year
 * in column 11 row 5. setSszjnx_control uses the same prefix-to-years mapping as the event class.
 */
package com.mitetia.etp.gui.ws.newws.sqkc;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: SqkcGdzcjszjhsdzjnxbaJyxx
 * @Description: 固定资产加速折旧、摊销（扣除）明细表
 */
public class SqkcGdzcjszjhsdzjnxbaJyxx extends WsSssqInit {
	private WsCllBDPublicMethod wsMethod;

	/**
	 * The #ZLDM# token is replaced for each row by the class code. The query keeps only code rows
	 * with XLBZ and YXBZ both 'Y' whose parent code matches.
	 */
	private String GDZCLBXLSQL = "SELECT GDZCLB_DM  DM,GDZCLBMC  MC,SJGDZCLB_DM JLDM"
			+ "  FROM DM_GY_GDZCLb " + "WHERE XLBZ = 'Y'  AND YXBZ ='Y'  AND SJGDZCLB_DM ='#ZLDM#'";

	public SqkcGdzcjszjhsdzjnxbaJyxx(CellPanel cellPane) {
		super(cellPane);
		wsMethod = cellPane.getWsmethod();
	}

	/**
	 * @Title: jyxx
	 * @Description: 校验
	 * @param cellPanel
	 * @return
	 */
	public List<ErrorMessage> jyxx(CellPanel cellPanel) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
	
		String swsx_dm = wsMethod.getSssxDm();
		
		ArrayList hdhList = wsMethod.getSheetHdh(0);
		Map hdhMap = (Map) hdhList.get(0);
		int rowstart = Integer.valueOf((String) hdhMap.get("rowstart"));// 数据开始行
		int rowend = Integer.valueOf((String) hdhMap.get("rowend"));// 数据结束行
		// The loop includes both end rows, and each row adds at most one error.
		for (int row = rowstart; row <= rowend; row++) {
			gdzcxlCheck(row, errorList);
		}

		// The filing check runs only when no row errors were found and the year in
		// cell (11,5) is filled in.
		if(errorList.size()==0){
			String ssnd = getCellString(11,5,0);
			if (StringUtils.isNotBlank(ssnd)) {
				new SqkcQyyjkffyjjkcJyxx(cellPane).sqkctjjy(errorList,swsx_dm,ssnd);
			}
		}
	
		return errorList;
	}
	
	/**
	 * For example, on row 12 a column-10 value starting 1401 writes "4" to column 11 row 12. Rows
	 * above 9 and other columns are ignored.
	 */
	public void setSszjnx_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		ArrayList hdhList = wsMethod.getSheetHdh(0);
		Map hdhMap = (Map) hdhList.get(0);
		int rowstart = Integer.valueOf((String) hdhMap.get("rowstart"));// 数据开始行
		int rowend = Integer.valueOf((String) hdhMap.get("rowend"));// 数据结束行
		if (col == 10 && row >= 9 && row <= rowend) {
			// 税收类别
			String gdzcssfl = this.getCellString(col, row, sheet);
			if (StringUtils.isNotBlank(gdzcssfl)) {
				// 获取固定资产税收分类，N1101 20年，N1201 10年，N1301 5年，N1401 4年，N1501 3年
				if (gdzcssfl.startsWith("1101")) {
					this.setCellString(11, row, 0, "20");
				} else if (gdzcssfl.startsWith("1201")) {
					this.setCellString(11, row, 0, "10");
				} else if (gdzcssfl.startsWith("1301")) {
					this.setCellString(11, row, 0, "5");
				} else if (gdzcssfl.startsWith("1401")) {
					this.setCellString(11, row, 0, "4");
				} else if (gdzcssfl.startsWith("1501")) {
					this.setCellString(11, row, 0, "3");
				}
			}
		}
	}	
	
	private void gdzcxlCheck(int row,List<ErrorMessage> errorList) {
		String gdzczl = this.getCellString(3, row, 0);
        String gdzczlDm = StringUtil.getCode(gdzczl);
        // Single quotes in the code are doubled before the code is put into the SQL, so a quote
        // stays inside the string literal.
        String sql = GDZCLBXLSQL.replace("#ZLDM#", StringUtils.replace(gdzczlDm, "'", "''"));
        String gdzcxls = this.getDmList(sql);
        //如果固定资产大类对应小类为空，则纳税人可填可不填
        if (StringUtils.isNotBlank(gdzcxls)) {
        	String gdzcxl = getCellString(4,row,0);
    		if (StringUtils.isBlank(gdzcxl)) {
    			// The error points at the class cell in column 3, not the empty subclass cell in
    			// column 4.
    			ErrorMessage errorMsg = new ErrorMessage(3, row, 0, "固定资产类别小类不能为空！");
				errorList.add(errorMsg);
    		}
		}
	}  
}
