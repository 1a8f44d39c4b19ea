/*
 * Fills a tax-relief filing form grid from a record found by the matter code, and keeps its
 * category cells in step when the relief-nature cell changes. wsInit loads the record and runs
 * code-table queries through the inherited getDmList, with the code put into the placeholder
 * templates. It writes display strings into column 8 of sheet 0 and attaches dropdown lists.
 * setSsjmba_control later reads the value chosen in row 8 and refreshes rows 9 and 10 from the
 * major and minor category templates.
 */
package com.mitetia.etp.gui.ws.newws.ssjmba;

import com.mitetia.etax.bizimpl.ws.model.Ssjmba;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SsjmbaInit extends WsSssqInit {

	private static Logger logger = Logger.getLogger(SsjmbaInit.class);
	
	/**
	 * 减免性质
	 */
	private static final String DMB_JMXZ = "SELECT XZ.SSJMXZ_DM DM, XZ.SSJMXZMC MC,'' jldm "
			+ " FROM DM_GY_SSJMXZ XZ, CS_YH_SWSXJMXZDZB DZB "
			+ " WHERE XZ.SSJMXZ_DM = DZB.SSJMXZ_DM AND DZB.SWSX_DM='#sssx_dm#'"
			+ " AND XZ.XYBZ = 'Y'  AND XZ.YXBZ = 'Y' AND DZB.XYBZ = 'Y' AND DZB.YXBZ = 'Y'";
	
	/**
	 *  税务事项
	 */
	private static final String DMB_SXMC="SELECT '' dm, glmc mc,'' jldm FROM nf_nsrzh_ywgnmkdy WHERE glbm ='#sssx_dm#'";
	
	/**
	 * 减免性质大类
	 */
	private static final String DMB_JMXZDL =" SELECT '' DM,SSJMXZDL_DM||' '||SSJMXZDLMC MC, '' JLDM FROM  DM_GY_SSJMXZDL"
			+ " WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZDL_DM ='#xzdldm#'";
	/**
	 * 减免性质细类
	 */
	private static final String DMB_JMXZXL ="SELECT '' DM,SSJMXZXL_DM||' '||SSJMXZXLMC MC, '' JLDM FROM "
			+ " DM_GY_SSJMXZXL WHERE XYBZ='Y' AND YXBZ='Y' and SSJMXZXL_DM ='#xzxldm#'";
	
	public SsjmbaInit(CellPanel cellPane) {
		super(cellPane);
	}

	public SsjmbaInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}
	
	@Override
	public void wsInit(String xml, String sssxDm) {
		Ssjmba ssjmba = SpringBeanManager.ssjmbaSerivce
				.querySsjmbaBySssxDm(sssxDm);
		if (ssjmba != null) {
			// escapeSql doubles any single quote, so the code stays inside the quoted literal of
			// each template it is put into.
			String sssxDmLiteral = StringEscapeUtils.escapeSql(sssxDm);
			String jmxzsql = DMB_JMXZ.replace("#sssx_dm#", sssxDmLiteral);
			String jmxzlist = super.getDmList(jmxzsql);
			String sxmcsql = DMB_SXMC.replace("#sssx_dm#", sssxDmLiteral);
			String sxmclist = super.getDmList(sxmcsql);
			// Display strings take the form "code name", the same form that setSsjmba_control
			// later splits on the first space.
			String zsxmmc = ssjmba.getZsxm_dm() + " " + ssjmba.getZsxmmc();
			String jmzlxmc = ssjmba.getJmzlx_dm() + " " + ssjmba.getJmzlxmc();

			// The SUBSTR test drops every item whose code, from the sixth character on, starts
			// with 99.
			String sql = "SELECT P.ZSPM_DM DM,P.ZSPMMC MC,'' JLDM FROM DM_GY_ZSPM P WHERE P.ZSXM_DM = '"
					+ StringEscapeUtils.escapeSql(ssjmba.getZsxm_dm())
					+ "' AND P.XYBZ = 'Y' AND P.YXBZ = 'Y' AND SUBSTR(p.zspm_dm,6) NOT LIKE '99%'";
			String zspmlist = super.getDmList(sql);

			String ssjmxzmc = ssjmba.getSsjmxz_dm() + " "
					+ ssjmba.getSsjmxzmc();
			String ssjmxzdlmc = ssjmba.getSsjmxzdl_dm() + " "
					+ ssjmba.getSsjmxzdlmc();
			String ssjmxzxlmc = ssjmba.getSsjmxzxl_dm() + " "
					+ ssjmba.getSsjmxzxlmc();
			String ssjmsblmmc = ssjmba.getSsjmsblm_dm() + " "
					+ ssjmba.getSsjmsblmmc();
			String jmlxmc = ssjmba.getJmlx_dm() + " " + ssjmba.getJmlxmc();
			String jmsl = ssjmba.getJmsl();
			String jmed = ssjmba.getJmed();
			String jmfd = ssjmba.getJmfd();
			this.setCellString(2, 8, 0, replaceNull(sxmclist));
			this.setCellString(3, 8, 0, replaceNull(jmzlxmc));
			this.setCellString(4, 8, 0, replaceNull(jmlxmc));
			this.setCellString(8, 8, 0, replaceNull(ssjmxzmc));
			this.setCellString(9, 8, 0, replaceNull(ssjmxzdlmc));
			this.setCellString(10, 8, 0, replaceNull(ssjmxzxlmc));
			this.setCellString(12, 8, 0, replaceNull(ssjmsblmmc));
			this.setCellString(13, 8, 0, replaceNull(zsxmmc));
			// Only non-blank values are written and locked, so blank amount rows stay editable.
			if (StringUtils.isNotBlank(jmsl)) {
				this.setCellString(17, 8, 0, jmsl);
				this.setCellReadOnly(17, 8, 0);
			}
			if (StringUtils.isNotBlank(jmed)) {
				this.setCellString(18, 8, 0, jmed);
				this.setCellReadOnly(18, 8, 0);
			}
			if (StringUtils.isNotBlank(jmfd)) {
				this.setCellString(19, 8, 0, jmfd);
				this.setCellReadOnly(19, 8, 0);
			}
			// Row 8 first gets the saved text, then its dropdown, which offers every relief nature
			// linked to the matter code.
			this.setDroplistCell(8, 8, 0, jmxzlist);
			this.setDroplistCell(14, 8, 0, zspmlist);
		}
	}
	
	

	/**
	 * 减免性质选择之后，选择减免性质大类细类的联动
	 */
	@Override
	public void setSsjmba_control(int row, int col, int sheet,
			String dzbdbm, WsCllBDPublicMethod wsmethod) {
		String ssjmxzVal = getCellString(8, 8, 0);
		// Changes to any other cell, or a blank row 8, leave rows 9 and 10 untouched.
		if (col == 8 && row == 8 && StringUtils.isNotBlank(ssjmxzVal)) {
			// If the value has no space, indexOf returns -1 and substring throws, and a code
			// shorter than eight characters throws on the slices below.
			String jmxzDm = ssjmxzVal.substring(0, ssjmxzVal.indexOf(" "));
			// For a code 0001011608, characters 4–5 give the major category 01 and characters 6–7
			// give the minor category 16.
			String xzdlDm = jmxzDm.substring(4, 6);
			String xzxlDm = jmxzDm.substring(6, 8);
			String xzdlsql = DMB_JMXZDL.replace("#xzdldm#", StringEscapeUtils.escapeSql(xzdlDm));
			String xzxlsql = DMB_JMXZXL.replace("#xzxldm#", StringEscapeUtils.escapeSql(xzxlDm));
			/* 减免性质大类 */
			String xzdlmc = this.replaceNull(super.getDmList(xzdlsql));
			/* 减免性质细类 */
			String xzxlmc = this.replaceNull(super.getDmList(xzxlsql));
			
			this.setCellString(9, 8, 0, xzdlmc);
			this.setCellString(10, 8, 0, xzxlmc);
		}
	}
}
