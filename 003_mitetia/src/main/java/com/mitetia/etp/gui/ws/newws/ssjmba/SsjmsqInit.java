/*
 * Fills a tax relief filing form on a cell panel from the filing record found for a tax matter
 * code. It also refreshes the relief category and subcategory cells when the relief nature
 * changes. wsInit builds dropdown lists with getDmList from SQL templates, after replacing their
 * #...# placeholders with quote-escaped values. It writes "code name" text into row 7 of sheet 0,
 * since cells are addressed as (column, row, sheet). setSsjmsq_control later reads the relief
 * nature back from column 8 of that row, so it relies on wsInit having filled that cell with "code
 * name" text.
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
 * "税收优惠（减免）税备案"申请Gui初始化类
 */
public class SsjmsqInit extends WsSssqInit {
	private static Logger logger = Logger.getLogger(SsjmsqInit.class);

	// 税收减免性质代码表根据税务事务代码查询语句
	private final static String DMB_JMXZ = "SELECT XZ.SSJMXZ_DM DM, XZ.SSJMXZMC MC,'' jldm "
			+ " FROM DM_GY_SSJMXZ XZ, CS_YH_SWSXJMXZDZB DZB "
			+ " WHERE XZ.SSJMXZ_DM = DZB.SSJMXZ_DM"
			+ " AND DZB.SWSX_DM='#sssx_dm#' AND XZ.XYBZ = 'Y' "
			+ " AND XZ.YXBZ = 'Y' AND DZB.XYBZ = 'Y' AND DZB.YXBZ = 'Y'";
	// 税收减免事务名称查询sql
	private final static String DMB_SXMC = "SELECT '' dm, glmc  mc,'' jldm FROM nf_nsrzh_ywgnmkdy WHERE glbm ='#sssx_dm#'";
	// 根据减免性质代码查询减免性质大类sql
	private final static String DMB_JMXZDL = " SELECT '' DM,SSJMXZDL_DM||' '||SSJMXZDLMC MC, '' JLDM"
			+ " FROM  DM_GY_SSJMXZDL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZDL_DM ='#xzdldm#'";
	// 根据减免性质代码查询减免性质小类sql
	private final static String DMB_JMXZXL = "SELECT '' DM,SSJMXZXL_DM||' '||SSJMXZXLMC MC, '' JLDM"
			+ " FROM  DM_GY_SSJMXZXL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZXL_DM ='#xzxldm#'";

	public SsjmsqInit(CellPanel cellPane) {
		super(cellPane);
	}

	public SsjmsqInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal, so O'K becomes
	 * O''K; null is returned as null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * When no filing record exists for sssxDm, nothing is written and the form keeps its current
	 * contents.
	 */
	public void wsInit(String xml, String sssxDm) {
		// 获取税收优惠（减免）税备案表
		Ssjmba ssjmba = SpringBeanManager.ssjmbaSerivce
				.querySsjmbaBySssxDm(sssxDm);
		if (ssjmba != null) {
			// 减免性质
			String jmxzSql = DMB_JMXZ.replace("#sssx_dm#", sqlLiteral(sssxDm));
			String jmxzList = getDmList(jmxzSql);
			// 事项名称
			String sxmcSql = DMB_SXMC.replace("#sssx_dm#", sqlLiteral(sssxDm));
			// The matter name is fetched through the same getDmList path as the dropdown lists,
			// but its result is written as plain cell text in column 2.
			String sxmc = getDmList(sxmcSql);
			// 按征收项目代码查询征收品目代码表
			String sql = "SELECT P.ZSPM_DM DM,P.ZSPMMC MC,'' JLDM FROM DM_GY_ZSPM P "
					+ "WHERE P.ZSXM_DM = '"
					+ sqlLiteral(ssjmba.getZsxm_dm())
					+ "' "
					+ "AND P.XYBZ = 'Y' AND P.YXBZ = 'Y' AND SUBSTR(p.zspm_dm,6) NOT LIKE '99%'";
			// The item query keeps only items of the record's levy item whose ZSPM_DM, read from
			// its sixth character on, does not begin with 99.
			String zspmList = getDmList(sql);
			// 征收项目代码名称
			String zsxmmc = ssjmba.getZsxm_dm() + " " + ssjmba.getZsxmmc();
			// 减免种类型代码名称
			String jmzlxmc = ssjmba.getJmzlx_dm() + " " + ssjmba.getJmzlxmc();
			// 减免性质代码名称
			String ssjmxzmc = ssjmba.getSsjmxz_dm() + " "
					+ ssjmba.getSsjmxzmc();
			// 减免性质大类代码名称
			String ssjmxzdlmc = ssjmba.getSsjmxzdl_dm() + " "
					+ ssjmba.getSsjmxzdlmc();
			// 减免性质小类代码名称
			String ssjmxzxlmc = ssjmba.getSsjmxzxl_dm() + " "
					+ ssjmba.getSsjmxzxlmc();
			// 税收减免税类名称
			String ssjmsblmmc = ssjmba.getSsjmsblm_dm() + " "
					+ ssjmba.getSsjmsblmmc();
			// 减免类型代码名称
			String jmlxmc = ssjmba.getJmlx_dm() + " " + ssjmba.getJmlxmc();
			// 减免数量
			String jmsl = ssjmba.getJmsl();
			// 减免额度
			String jmed = ssjmba.getJmed();
			// 减免幅度
			String jmfd = ssjmba.getJmfd();
			// 事项名称
			this.setCellString(2, 7, 0, replaceNull(sxmc));
			// 减免种类型
			this.setCellString(3, 7, 0, replaceNull(jmzlxmc));
			// 减免类型
			this.setCellString(4, 7, 0, replaceNull(jmlxmc));
			// 减免性质
			this.setCellString(8, 7, 0, replaceNull(ssjmxzmc));
			// 减免性质大类
			this.setCellString(9, 7, 0, replaceNull(ssjmxzdlmc));
			// 减免性质小类
			this.setCellString(10, 7, 0, replaceNull(ssjmxzxlmc));
			// 减免税类
			this.setCellString(12, 7, 0, replaceNull(ssjmsblmmc));
			// 征税项目
			this.setCellString(13, 7, 0, replaceNull(zsxmmc));
			// 有值时赋值并置为只读
			if (StringUtils.isNotBlank(jmsl)) {
                // Quantity, amount and rate are written and locked only when the record has a
                // non-blank value; blank ones stay editable.
                this.setCellString(17, 7, 0, jmsl);
                this.setCellReadOnly(17, 7, 0);
            }
            if (StringUtils.isNotBlank(jmed)) {
                this.setCellString(18, 7, 0, jmed);
                this.setCellReadOnly(18, 7, 0);
            }
			if (StringUtils.isNotBlank(jmfd)) {
                this.setCellString(19, 7, 0, jmfd);
                this.setCellReadOnly(19, 7, 0);
            }
			// The relief nature cell already holds the record's text and now also gets the relief
			// nature choices as its dropdown; column 14 gets the item list.
			this.setDroplistCell(8,
					7, 0, jmxzList);
			this.setDroplistCell(14, 7,
					0, zspmList);
		}
	}

	/**
	 * 减免性质变更时带出减免性质大类、小类
	 * 
	 * @param row
	 *            行
	 * @param col
	 *            列
	 * @param sheet
	 *            子表
	 * @param dzbdbm
	 *            单证表单编码
	 */
	public void setSsjmsq_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod ) {
		// 获取 减免性质 浏览框 的值
		String jmxz = this.getCellString(8,
				7, 0);
		// Acts only on an edit to column 8 of row 7, the relief nature cell filled by wsInit, and
		// only when that cell holds text.
		if ((col == 8)
				&& (row == 7)
				&& StringUtils.isNotBlank(jmxz)) {
			// 获取减免性质代码
			String jmxzDm = jmxz.substring(0,jmxz.indexOf(" "));
			String xzdlDm = jmxzDm.substring(4,6);
			String xzxlDm = jmxzDm.substring(6,8);
			// 减免性质大类、小类SQL
			String xzdlSql = DMB_JMXZDL.replace("#xzdldm#", sqlLiteral(xzdlDm));
			String xzxlSql = DMB_JMXZXL.replace("#xzxldm#", sqlLiteral(xzxlDm));
			// 获取减免性质大小类名称
			String xzdlmc = replaceNull(getDmList(xzdlSql));
			String xzxlmc = replaceNull(getDmList(xzxlSql));
			// 减免性质大类
			this.setCellString(9,7, 0, xzdlmc);
			// 减免性质小类
			this.setCellString(10,7, 0, xzxlmc);
			
		}
	}
}
