/*
 * Fills a tax-reduction filing form on sheet 0 from the record looked up by the matter code, and
 * refreshes two derived cells when the reduction nature changes. wsInit loads the record, builds
 * option lists from SQL templates whose #sssx_dm# placeholder takes the escaped code, writes "code
 * name" labels into row 7 from column 2 to column 13, and fills and locks columns 17–19 where the
 * record has a preset figure. setSsjmsq_control handles a cell event, cuts the category and
 * subcategory codes out of the nature code, and looks up their labels.
 */
package com.mitetia.etp.gui.ws.newws.ssjmba;

import com.mitetia.etax.bizimpl.ws.model.Ssjmba;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Sheet and database access goes through inherited helpers: getDmList runs a query, setCellString,
 * setDroplistCell and setCellReadOnly take column, row and sheet, and replaceNull guards text
 * before it is written.
 */
public class SsjmsqInit extends WsSssqInit {
	
    private static Logger logger = Logger.getLogger(SsjmsqInit.class);
    
	/**
	 * 初始化减免项目大类下拉列表数据
	 */
	private static final String DMB_JMXMDL = "SELECT DISTINCT XM.JMXMDL_DM DM, XM.JMXMDLMC MC,'' jldm FROM DM_YH_JMXMDL XM, CS_YH_SWSXJMWJDZB SX WHERE XM.JMXMDL_DM = SX.JMXMDL_DM AND XM.XYBZ = 'Y'  AND XM.YXBZ = 'Y' AND SX.XYBZ = 'Y' AND SX.YXBZ = 'Y' AND SX.SWSX_DM ='#sssx_dm#'";
	
	/**
	 * 初始化减免项目细类下拉列表数据
	 */
	private static final String DMB_JMXMXL = "SELECT DISTINCT XM.JMXMXL_DM DM, XM.JMXMXLMC MC, '' JLDM FROM DM_YH_JMXMXL XM,CS_YH_SWSXJMWJDZB SX WHERE XM.JMXMXL_DM = SX.JMXMXL_DM AND XM.XYBZ = 'Y' AND XM.YXBZ = 'Y' AND SX.XYBZ = 'Y' AND SX.YXBZ = 'Y'  AND SX.SWSX_DM = '#sssx_dm#'";
	/**
	 * 初始化减免性质下拉列表数据
	 */
	private static final String DMB_JMXZ = "SELECT XZ.SSJMXZ_DM DM, XZ.SSJMXZMC MC,'' jldm  FROM DM_GY_SSJMXZ XZ, CS_YH_SWSXJMXZDZB DZB  WHERE XZ.SSJMXZ_DM = DZB.SSJMXZ_DM AND DZB.SWSX_DM='#sssx_dm#' AND XZ.XYBZ = 'Y'  AND XZ.YXBZ = 'Y' AND DZB.XYBZ = 'Y' AND DZB.YXBZ = 'Y'";
	/**
	 * 初始化事项名称
	 */
	private static final String DMB_SXMC = "SELECT '' dm, glmc  mc,'' jldm FROM nf_nsrzh_ywgnmkdy WHERE glbm ='#sssx_dm#'";
	
	/**
	 * 初始化减免性质大类
	 */
	private static final String DMB_JMXZDL = " SELECT '' DM,SSJMXZDL_DM||' '||SSJMXZDLMC MC, '' JLDM FROM  DM_GY_SSJMXZDL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZDL_DM ='#xzdldm#'";
	/**
	 * 初始化减免性质细类
	 */
	private static final String DMB_JMXZXL = "SELECT '' DM,SSJMXZXL_DM||' '||SSJMXZXLMC MC, '' JLDM FROM  DM_GY_SSJMXZXL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZXL_DM ='#xzxldm#'";
	
	public SsjmsqInit(CellPanel cellPane) {
		super(cellPane);
	}

	public SsjmsqInit(CellPanel cellPane, String xml, String ywgnbm)
	{
		super(cellPane, xml, ywgnbm);
	}

	
	/**
	 * 
	 * @description 个别表式初始化 
	 * @see com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit#wsInit(java.lang.String, java.lang.String)
	 * @param xml
	 * @param sssxDm
	 */
	@Override
	public void wsInit(String xml, String sssxDm){
		//征收品目下拉列表
		String zspmList = SsjmbaUtil.zspmList;
		//获取税收减免备案对象
		Ssjmba ssjmba = SpringBeanManager.ssjmbaSerivce.querySsjmbaBySssxDm(sssxDm);
		if(ssjmba != null){
			//初始化减免项目大类下拉列表
			String sssxDmLiteral = escapeSqlLiteral(sssxDm);
			// The escaped code goes into the quoted literal of each template, and doubled quotes
			// keep a code containing ' from ending that literal early. The category query joins
			// the category table to the matter mapping, so it lists only categories mapped to this
			// matter where both tables have XYBZ and YXBZ set to 'Y'. DISTINCT removes categories
			// that are mapped more than once.
			String jmxmDlSql = DMB_JMXMDL.replace("#sssx_dm#",sssxDmLiteral);
			String jmxmdlList = this.getDmList(jmxmDlSql);
			//初始化减免项目细类下拉列表
			String jmxmXlSql = DMB_JMXMXL.replace("#sssx_dm#",sssxDmLiteral);
			String jmxmXlList = this.getDmList(jmxmXlSql);
			//初始化减免性质的下拉列表
			String jmxzSql = DMB_JMXZ.replace("#sssx_dm#",sssxDmLiteral);
			String jmxzList = this.getDmList(jmxzSql);
			//初始化事项名称
			String sxmcSql = DMB_SXMC.replace("#sssx_dm#",sssxDmLiteral);
			// The name query reads glmc keyed by glbm. Its result is not used as an option list;
			// it is written as plain text into column 2 below.
			String sxmc = this.getDmList(sxmcSql);
			
			// 初始化实体数据
			//税费种代码及名称
			String zsxmmc = ssjmba.getZsxm_dm() + " " + ssjmba.getZsxmmc();
			//减免政策文号
			String jmzlxmc = ssjmba.getJmzlx_dm() + " " + ssjmba.getJmzlxmc();
			//减免项目细类名称
			String jmxmxlmc = ssjmba.getJmxmxl_dm() + " " +ssjmba.getJmxmxlmc();
			//减免项目大类名称
			String jmxmdlmc = ssjmba.getJmxmdl_dm() +" " + ssjmba.getJmxmdlmc();
			//税收减免性质名称
			String ssjmxzmc = ssjmba.getSsjmxz_dm() +" " + ssjmba.getSsjmxzmc();
			//税收减免性质大类名称
			String ssjmxzdlmc =ssjmba.getSsjmxzdl_dm()+" " +ssjmba.getSsjmxzdlmc();
			//税收减免性质细类名称
			String ssjmxzxlmc = ssjmba.getSsjmxzxl_dm() + " " +ssjmba.getSsjmxzxlmc();
			//税收减免核心征管税种
			String ssjmsblmmc = ssjmba.getSsjmsblm_dm() + " " +ssjmba.getSsjmsblmmc() ;
			//减免种类名称
			String jmlxmc =ssjmba.getJmlx_dm() + " " +ssjmba.getJmlxmc();
			//减免税率
			String jmsl = ssjmba.getJmsl();
			//减免额度
			String jmed = ssjmba.getJmed();
			//减免幅度
			String jmfd = ssjmba.getJmfd();
			
			//事项名称
			this.setCellString(2, 7, 0, replaceNull(sxmc));
			//减免政策文号
			this.setCellString(3, 7, 0, replaceNull(jmzlxmc));
			//减免种类名称
			this.setCellString(4, 7, 0, replaceNull(jmlxmc));
			//减免项目大类
			this.setCellString(6, 7, 0, replaceNull(jmxmdlmc));
			//减免项目细类
			this.setCellString(7, 7, 0, replaceNull(jmxmxlmc));
			//减免性质
			this.setCellString(8, 7, 0, replaceNull(ssjmxzmc));
			//减免性质大类
			this.setCellString(9, 7, 0, replaceNull(ssjmxzdlmc));
			//减免性质细类
			this.setCellString(10, 7, 0, replaceNull(ssjmxzxlmc));
			//是否税总核心
			String ssjmsblmdm = ssjmba.getSsjmsblm_dm();
			// The flag depends only on whether the core levy code is non-blank. A null code or a
			// code of spaces gives "否".
			if(StringUtils.isNotBlank(ssjmsblmdm))
				this.setCellString(11, 7, 0, "是");
			else
				this.setCellString(11, 7, 0, "否");
			//税收减免核心征管税种
			this.setCellString(12, 7, 0, replaceNull(ssjmsblmmc));
			//主税种名称
			this.setCellString(13, 7, 0, replaceNull(zsxmmc));
			//减免税率
			if(StringUtils.isNotBlank(jmsl)){
				// A preset rate, amount or range is written and then locked, so the filer cannot
				// change it. A blank value leaves the cell empty and editable.
				this.setCellString(17, 7, 0, jmsl);
				this.setCellReadOnly(17, 7, 0);
			}
			//减免额度
			if(StringUtils.isNotBlank(jmed)){
				this.setCellString(18, 7, 0, jmed);
				this.setCellReadOnly(18, 7, 0);
			}
			//减免幅度
			if(StringUtils.isNotBlank(jmfd)){
				this.setCellString(19, 7, 0, jmfd);
				this.setCellReadOnly(19, 7, 0);
			}
			// Columns 6, 7 and 8 already hold the record's labels from above, and these calls
			// attach their option lists. Column 14 gets the shared levy-item list from SsjmbaUtil.
			this.setDroplistCell(6, 7, 0, jmxmdlList);
			this.setDroplistCell(7, 7, 0, jmxmXlList);
			this.setDroplistCell(8, 7, 0, jmxzList);
			this.setDroplistCell(14, 7, 0, zspmList);
		}
		
		
	}
	
	/**
	 * 
	 * @description 设置表式控件数据
	 * @see com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit#setSsjmsq_control(int, int, int, java.lang.String, com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod)
	 * @param row
	 * @param col
	 * @param sheet
	 * @param dzbdbm
	 * @param wsmethod
	 */
	@Override
	public void setSsjmsq_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod)
	{
		// Runs on every control event but acts only when column 8 of row 7, the reduction nature,
		// is the changed cell and is non-blank.
		String jmxz = this.getCellString(8, 7, 0);
		if (col == 8 && row == 7 && StringUtils.isNotBlank(jmxz)) {
			// 减免性质代码的第5-6位为大类代码，第7-8位为细类代码
			String jmxzDm = jmxz.substring(0, jmxz.indexOf(" "));
			// The cell text must be "code name" with a space, and the code must have at least 8
			// characters. Indexes 4–5 give the category code and 6–7 the subcategory code. For
			// example, "0001012501 …" yields "01" and "25".
			String xzdlDm = jmxzDm.substring(4, 6);
			String xzxlDm = jmxzDm.substring(6, 8);
			// Each code fills a single-key template that returns code, a space and name as one
			// label. Both labels are then written to columns 9 and 10 after replaceNull.
			String xzdlSql = DMB_JMXZDL.replace("#xzdldm#", escapeSqlLiteral(xzdlDm));
			String xzxlSql = DMB_JMXZXL.replace("#xzxldm#", escapeSqlLiteral(xzxlDm));
			String xzdlmc = replaceNull(this.getDmList(xzdlSql));
			String xzxlmc = replaceNull(this.getDmList(xzxlSql));
			//减免性质大类
			this.setCellString(9, 7, 0, xzdlmc);
			//减免性质细类
			this.setCellString(10, 7, 0, xzxlmc);
		}
	}
	
	/**
	 * 将值转为SQL字符串字面量内容（单引号加倍）
	 */
	private static String escapeSqlLiteral(String value) {
		// A null value passes through unchanged, and any other value has each ' doubled. For
		// example, a'b becomes a''b, which SQL reads back as a'b inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
}
