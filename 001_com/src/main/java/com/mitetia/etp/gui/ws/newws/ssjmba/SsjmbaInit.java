/*
 * Fills the tax-relief filing form on sheet 0 for one item code, and keeps two of its derived
 * cells in step when the user edits the form. wsInit loads the relief record for the code through
 * the Spring service and writes its "code name" texts into fixed cells. It runs SQL templates with
 * the code substituted to build dropdown lists, and uses the list that SsjmbaUtil.setZspmMaps
 * stored. setSsjmba_control is called per edited cell and looks up the category and subcategory
 * names for the chosen relief nature.
 */
package com.mitetia.etp.gui.ws.newws.ssjmba;

import com.mitetia.etax.bizimpl.ws.model.Ssjmba;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SsjmbaInit extends WsSssqInit {
	private static Logger logger = Logger.getLogger(SsjmbaInit.class);
	//减免项目类别
	private static final String DMB_JMXMDL = "SELECT DISTINCT XM.JMXMDL_DM DM, XM.JMXMDLMC MC,'' jldm FROM DM_YH_JMXMDL XM, "
			+ "CS_YH_SWSXJMWJDZB SX WHERE XM.JMXMDL_DM = SX.JMXMDL_DM AND XM.XYBZ = 'Y'  AND XM.YXBZ = 'Y' AND SX.XYBZ = 'Y' AND SX.YXBZ = 'Y' AND SX.SWSX_DM ='#sssx_dm#'";

	//减免项目小类
	private static final String DMB_JMXMXL = "SELECT DISTINCT XM.JMXMXL_DM DM, XM.JMXMXLMC MC, '' JLDM FROM DM_YH_JMXMXL XM,CS_YH_SWSXJMWJDZB SX "
			+ "WHERE XM.JMXMXL_DM = SX.JMXMXL_DM AND XM.XYBZ = 'Y' AND XM.YXBZ = 'Y' AND SX.XYBZ = 'Y' AND SX.YXBZ = 'Y'  AND SX.SWSX_DM = '#sssx_dm#'";

	//适用减免性质
	private static final String DMB_JMXZ = "SELECT XZ.SSJMXZ_DM DM, XZ.SSJMXZMC MC,'' jldm  FROM DM_GY_SSJMXZ XZ, " +
	    "CS_YH_SWSXJMXZDZB DZB  WHERE XZ.SSJMXZ_DM = DZB.SSJMXZ_DM AND DZB.SWSX_DM='#sssx_dm#' AND XZ.XYBZ = 'Y'  AND XZ.YXBZ = 'Y' AND DZB.XYBZ = 'Y' AND DZB.YXBZ = 'Y'";

	//事项名称
	private static final String DMB_SXMC = "SELECT '' dm, glmc mc,'' jldm FROM nf_nsrzh_ywgnmkdy WHERE glbm ='#sssx_dm#'";
    //减免性质大类、小类
	private static final String DMB_JMXZDL = " SELECT '' DM,SSJMXZDL_DM||' '||SSJMXZDLMC MC, '' JLDM FROM  DM_GY_SSJMXZDL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZDL_DM ='#xzdldm#'";
	private static final String DMB_JMXZXL = "SELECT '' DM,SSJMXZXL_DM||' '||SSJMXZXLMC MC, '' JLDM FROM  DM_GY_SSJMXZXL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZXL_DM ='#xzxldm#'";

	public SsjmbaInit(CellPanel cellPane) {
		super(cellPane);
	}

	public SsjmbaInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	public void wsInit(String xml, String sssxDm) {
		// Shared static value that SsjmbaUtil.setZspmMaps fills, so it is still null here if that
		// method has not run yet.
		String zspmList = SsjmbaUtil.zspmList;
		
		Ssjmba ssjmba = SpringBeanManager.ssjmbaSerivce.querySsjmbaBySssxDm(sssxDm);
		// With no record for the code, nothing on the form is filled or locked.
		if(ssjmba != null){
			// The code is escaped before it is substituted, so it stays inside the quoted literal
			// of the template; for example O'X becomes O''X.
			String jmxmDlSql = DMB_JMXMDL.replace("#sssx_dm#", sqlLiteral(sssxDm));
			String jmxmdlList = this.getDmList(jmxmDlSql);

			String jmxmXlSql = DMB_JMXMXL.replace("#sssx_dm#", sqlLiteral(sssxDm));
			String jmxmXlList = this.getDmList(jmxmXlSql);
			
			String jmxzSql = DMB_JMXZ.replace("#sssx_dm#", sqlLiteral(sssxDm));
			String jmxzList = this.getDmList(jmxzSql);
			
			String sxmcSql = DMB_SXMC.replace("#sssx_dm#", sqlLiteral(sssxDm));
			String sxmc = this.getDmList(sxmcSql);
			
			// Each label is joined as "code name"; a null getter result is concatenated as the
			// text "null".
			String zsxmmc = ssjmba.getZsxm_dm() + " " + ssjmba.getZsxmmc();
			String jmzlxmc = ssjmba.getJmzlx_dm() + " " + ssjmba.getJmzlxmc();
			String jmxmxlmc = ssjmba.getJmxmxl_dm() + " " + ssjmba.getJmxmxlmc();
			String jmxmdlmc = ssjmba.getJmxmdl_dm() + " " + ssjmba.getJmxmdlmc();
			String ssjmxzmc = ssjmba.getSsjmxz_dm() + " " + ssjmba.getSsjmxzmc();
			String ssjmxzdlmc = ssjmba.getSsjmxzdl_dm() + " " + ssjmba.getSsjmxzdlmc();
			String ssjmxzxlmc = ssjmba.getSsjmxzxl_dm() + " " + ssjmba.getSsjmxzxlmc();
			String ssjmsblmmc = ssjmba.getSsjmsblm_dm() + " " + ssjmba.getSsjmsblmmc();
			String jmlxmc = ssjmba.getJmlx_dm() + " " + ssjmba.getJmlxmc();
			String jmsl = ssjmba.getJmsl();
			String jmed = ssjmba.getJmed();
			String jmfd = ssjmba.getJmfd();
			
			this.setCellString(2, 8, 0, replaceNull(sxmc));//申报事项
			this.setCellString(3, 8, 0, replaceNull(jmzlxmc));//申请减免种类
			this.setCellString(4, 8, 0, replaceNull(jmlxmc));
			this.setCellString(6, 8, 0, replaceNull(jmxmdlmc));//减免项目大类
			this.setCellString(7, 8, 0, replaceNull(jmxmxlmc));//减免项目小类
			this.setCellString(8, 8, 0, replaceNull(ssjmxzmc));//适用减免性质
			this.setCellString(9, 8, 0, replaceNull(ssjmxzdlmc));//减免性质大类
			this.setCellString(10, 8, 0, replaceNull(ssjmxzxlmc));//减免性质小类

			this.setCellString(12, 8, 0, replaceNull(ssjmsblmmc));//减免税（费）种代码
			this.setCellString(13, 8, 0, replaceNull(zsxmmc));//实际征收项目
			
			// The rate, amount and range cells are filled and locked only when the record has a
			// non-blank value; otherwise they stay editable for the user.
			if(StringUtils.isNotBlank(jmsl)){
				this.setCellString(17, 8, 0, jmsl);//减征税率
				this.setCellReadOnly(17, 8, 0);
			}
			
			if(StringUtils.isNotBlank(jmed)){
				this.setCellString(18, 8, 0, jmed);//减征额度
				this.setCellReadOnly(18, 8, 0);
			}
			
			if(StringUtils.isNotBlank(jmfd)){
				this.setCellString(19, 8, 0, jmfd);//减征幅度
				this.setCellReadOnly(19, 8, 0);
			}
			
			// The yes/no cell is derived from whether the record has a relief tax-type code, not
			// from any query result.
			if(StringUtils.isNotBlank(ssjmba.getSsjmsblm_dm())){
				this.setCellString(11, 8, 0, "是");//是否减免税费种有效认定
			}else{
				this.setCellString(11, 8, 0, "否");//是否减免税费种有效认定
			}
			
			// The dropdown lists set the choices for these cells, while the values written above
			// come from the record.
			this.setDroplistCell(6, 8, 0, jmxmdlList);//减免项目大类
			this.setDroplistCell(7, 8, 0, jmxmXlList);//减免项目小类
			this.setDroplistCell(8, 8, 0, jmxzList);//适用减免性质
			this.setDroplistCell(14, 8, 0, zspmList);//征收品目
		}
	}
	
	
	public void setSsjmba_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		// The text is read before the cell check, so it is fetched on every call.
		String jmxz = this.getCellString(8, 8, 0);
		// Only an edit of cell (8, 8) on the sheet refreshes the two derived cells below.
		if(col == 8 && row == 8){
			if(StringUtils.isNotBlank(jmxz)){
				// The text must contain a space and a code of at least 8 characters, or substring
				// throws; for example "0001012345 name" gives code "0001012345", category "01" and
				// subcategory "23".
				String jmxzDm = jmxz.substring(0, jmxz.indexOf(" "));
				String xzdlDm = jmxzDm.substring(4, 6);
				String xzxlDm = jmxzDm.substring(6, 8);
				String xzdlSql = DMB_JMXZDL.replace("#xzdldm#", sqlLiteral(xzdlDm));
				String xzxlSql = DMB_JMXZXL.replace("#xzxldm#", sqlLiteral(xzxlDm));
				String xzdlmc = replaceNull(getDmList(xzdlSql));
				String xzxlmc = replaceNull(getDmList(xzxlSql));
				this.setCellString(9, 8, 0, xzdlmc);
				this.setCellString(10, 8, 0, xzxlmc);
			}
		}
	}
	
	/**
	 * Doubles single quotes for use inside a quoted SQL literal; null passes through, and
	 * String.replace would then throw NullPointerException.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	

}
