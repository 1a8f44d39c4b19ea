/*
 * Fills and reacts to the invoice-issuing application sheet held in a CellPanel grid, whose cells
 * are addressed as column, row, sheet. wsInit copies the current user's details into fixed cells
 * and calls fpdksqInit, which parses the application XML and stores its values through
 * WsfpdkUtil's setters. wsInit then reads those values back to choose which type and relief
 * drop-lists to offer, and calls setSfmxInit to rebuild the tax item rows that start at row 22.
 * setSfmxInit looks up the item settings through dkfpsqbService, writes one row per main item and
 * then one per other item, and places formulas that refer to cells of the named sheets. The other
 * public methods handle cell events: one keeps quantity, unit price and amount on rows 13 to 17 in
 * step, one clears or reopens the address rows found from the grid's rowend, and one copies
 * project details out of the _init.xml file in the temp directory.
 */
package com.mitetia.etp.gui.ws.newws.tyjdfpdk;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.WlpsDzxx;
import com.mitetia.etax.bizimpl.sb.model.DkfpszpzVO;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 通用机打发票代开申请表初始化
 */
public class WstyjdfpdkInit extends WsSssqInit {
	private static Logger logger = Logger.getLogger(WstyjdfpdkInit.class);

	public WstyjdfpdkInit(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * Passes xml and ywgnbm to the base class; wsInit later tests ywgnbm against the enum
	 * constants' form codes to choose the relief query and whether project numbers are loaded.
	 */
	public WstyjdfpdkInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	/**
	 * Steps run in a fixed order: user cells, then fpdksqInit, then the drop-lists. The type and
	 * relief branches read values that fpdksqInit has just stored through WsfpdkUtil, so running
	 * them earlier would branch on values not yet taken from this xml.
	 */
	@Override
	public void wsInit(String xml) {
		// 开票项目
		setCellString(3, 5, 0, CurrentUser.get_Kpxmdmmc());

		// 法人证件类型，法人证件号码，法人移动电话
		setCellString(3, 4, 0, CurrentUser.get_Frsfzjlx());
		setCellString(6, 4, 0, CurrentUser.get_Frsfzjhm());
		setCellString(10, 4, 0, CurrentUser.get_Fryddh());
		// 联系地址，主管机关，法定代表人，申报日期，行业代码
		setCellString(14, 4, 0, CurrentUser.get_Lxdz());
		// The authority cell shows code and name joined by one space, the same "code name" form
		// that the handlers below split at the first space.
		setCellString(14, 6, 0, CurrentUser.get_Fgljgdm() + " " + CurrentUser.get_Fgljg());
		setCellString(13, 35, 0, CurrentUser.get_Frxm());
		setCellString(13, 36, 0, CurrentUser.get_Sbrq());
		setCellString(21, 4, 0, CurrentUser.get_Hydm());

		fpdksqInit(xml);
		try {
			// Fixed type entries are "code name" text separated by \r\n. A registration type
			// starting with 11 gives a list chosen by nsrzt (01, 09 or other), and for other
			// statuses also by pzhdbz. Types starting with 14 or 15 give one fixed entry, and
			// anything else loads every active row of DM_FP_DKFPLX. For example, a type starting
			// with 11, status 03 and pzhdbz Y gives entries 11 to 14.
			StringBuffer dklxsb = new StringBuffer();
			StringBuffer jmlxsb = new StringBuffer();
			// 代开类型
			if (WsfpdkUtil.getKzztdjlx_dm().startsWith("11") && !"01".equals(WsfpdkUtil.getNsrzt_dm())
					&& !"09".equals(WsfpdkUtil.getNsrzt_dm())) {
				// 有票证核定
				if ("Y".equals(WsfpdkUtil.getPzhdbz())) {
					dklxsb.append("11 超出领购发票使用范围的纳税人").append("\r\n");
					dklxsb.append("12 超过领用发票开具限额的纳税人").append("\r\n");
					dklxsb.append("13 被依法收缴发票的纳税人").append("\r\n");
					dklxsb.append("14 被依法停止发售发票的纳税人").append("\r\n");
				} else {
					dklxsb.append("15 未领购发票的纳税人");
				}
			} else if (WsfpdkUtil.getKzztdjlx_dm().startsWith("11") && "01".equals(WsfpdkUtil.getNsrzt_dm())) {
				dklxsb.append("21 已申请但未核准发放税务登记证的纳税人");
			} else if (WsfpdkUtil.getKzztdjlx_dm().startsWith("11") && "09".equals(WsfpdkUtil.getNsrzt_dm())) {
				dklxsb.append("16 已报验登记的外出经营纳税人");
			} else if (WsfpdkUtil.getKzztdjlx_dm().startsWith("15") || WsfpdkUtil.getKzztdjlx_dm().startsWith("14")) {
				dklxsb.append("22 依法不需要办理税务登记证的纳税人");
			} else {
				String sql = "SELECT f.dkfplx_dm dm,f.dkfplxmc mc,'' AS jldm FROM DM_FP_DKFPLX f WHERE f.xybz='Y' AND f.yxbz='Y'";
				dklxsb.append(getDmList(sql));
			}
			setDroplistCell(3, 6, 0, dklxsb.toString());

			// 减免税类型码表
			String jmslxSql = "SELECT  f.dkfpjmslx_dm dm,f.dkfpjmslxmc mc,'' AS jldm FROM DM_FP_DKFPJMSLX f WHERE f.xybz='Y' AND f.yxbz='Y'";
			// There are four variants of the relief query. A type starting with 14 keeps 10100,
			// 10200 and 10300, and other types exclude them as well. When ywgnbm is one of
			// TYJDFPDK's form codes, 10401, 10402 and 10500 stay in the list; otherwise they are
			// excluded too. Codes 10000 and 10400 are excluded in every case.
			if (WsfpdkUtil.getKzztdjlx_dm().startsWith("14")){
				if (EtpEnumConst.TYJDFPDK.getDzbd().contains(ywgnbm)) {
					jmslxSql = "SELECT  f.dkfpjmslx_dm dm,f.dkfpjmslxmc mc,'' AS jldm FROM DM_FP_DKFPJMSLX f" +
					" WHERE f.xybz='Y' AND f.yxbz='Y' and f.dkfpjmslx_dm not in('10000','10400')";
				}else{
					jmslxSql = "SELECT  f.dkfpjmslx_dm dm,f.dkfpjmslxmc mc,'' AS jldm FROM DM_FP_DKFPJMSLX f" +
					" WHERE f.xybz='Y' AND f.yxbz='Y' and f.dkfpjmslx_dm not in('10000','10400','10401','10402','10500')";
				}
			}else{ 
				if (EtpEnumConst.TYJDFPDK.getDzbd().contains(ywgnbm)) {
					jmslxSql = "SELECT  f.dkfpjmslx_dm dm,f.dkfpjmslxmc mc,'' AS jldm FROM DM_FP_DKFPJMSLX f" +
					" WHERE f.xybz='Y' AND f.yxbz='Y' and f.dkfpjmslx_dm not in('10100','10200','10300','10000','10400')";
				}else{
					jmslxSql = "SELECT  f.dkfpjmslx_dm dm,f.dkfpjmslxmc mc,'' AS jldm FROM DM_FP_DKFPJMSLX f" +
					" WHERE f.xybz='Y' AND f.yxbz='Y' and f.dkfpjmslx_dm not in('10100','10200','10300','10000','10400','10401','10402','10500')";
				}
			}
			jmlxsb.append(getDmList(jmslxSql));
			setDroplistCell(10, 5, 0, jmlxsb.toString());
		} catch (Exception e) {
			// An exception here stops only the two drop-lists; the item rows, region cells and
			// delivery address below are still set.
			e.printStackTrace();
		}

		//默认发票内容
		setSfmxInit(0, WsCllFrame.getGnbm(),cellPane.getWsmethod(), CurrentUser.get_Kpxmdmmc(),CurrentUser.get_Fgljgdm(),"1");

		//主管机关归属地
		String xzqh="";
		// The region lookup runs only when the user's region code is not the empty string, and
		// that code is placed into the SQL text as is. Only the first returned row is used,
		// written as "dm mc"; with no row the cell at column 6, row 6 gets an empty string.
		if(!"".equals(CurrentUser.get_Xzqhdm())){
			String sql="select xzqhsz_dm dm,xzqhmc mc,'' as jldm from dm_gy_xzqh where xzqhsz_dm='"+CurrentUser.get_Xzqhdm()+"'";
			List<TyDmb> rst=SpringBeanManager.tyDmbService.queryDmb(sql);
			if(rst.size()>0 && rst !=null){
				xzqh=rst.get(0).getDm()+" "+rst.get(0).getMc();
			}
		}
		setCellString(6,6,0, xzqh);

		//税源属地
		if(!"".equals(CurrentUser.get_Xzqhdm())){
			// Street-level rows for the same region code fill the tax-source drop-list at column
			// 10, row 6.
			String sql="SELECT d.jdxz_dm dm,d.jdxzmc mc,'' AS jldm FROM DM_GY_JDXZ D WHERE D.XYBZ='Y' AND d.yxbz='Y' AND d.xzqhsz_dm='"+CurrentUser.get_Xzqhdm()+"'";
			String liststr = getDmList(sql);
			if(liststr != null || !"".equals(liststr)){
				setDroplistCell(10, 6, 0, getDmList(sql));
			}
		}

		//物流信息，查询默认物流地址
		WlpsDzxx dzxx = SpringBeanManager.dkfpsqbService.queryMrWldzByDjxh(CurrentUser.get_Fdjxh());
		// The default delivery address is looked up by the user's registration number; when none
		// exists the delivery cells are left as they are.
		if(dzxx != null){
			setWlpsDzxx(dzxx);
		}
		// 通用机打发票不带出项目信息
		if (!EtpEnumConst.TYJDFPDK.getDzbd().contains(ywgnbm)) {
			// 建筑业查询工程项目编号
			if (EtpEnumConst.JZYFPDK.getDzbd().contains(ywgnbm)) {
				// Construction forms put every project number found in the XML grid, one per line,
				// into the drop-list at column 3, row 7. An XPath failure prints the trace and
				// leaves that list unset.
				try {
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/fpdksqb/body/xmdjxx/jzygcxmqkdjxxbGridlb");
					StringBuilder str = new StringBuilder();
					for (int i = 0; i < rst.size(); i++) {
						VtdSelectResultWrapper temp = rst.get(i);
						String gcxmbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/jzygcxmqkdjxxbGridlb/gcxmbh");
						str.append(gcxmbh);
						str.append("\r\n");
					}
					setDroplistCell(3, 7, 0, str.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 不动产查询项目编号
			} else {
				// Other non-general forms load the property project numbers and give the same list
				// to column 3 of each of rows 13 to 17, so each line item can pick its own
				// project.
				try {
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/fpdksqb/body/xmdjxx/bdcxmdjxxGridlb");
					StringBuilder str = new StringBuilder();
					for (int i = 0; i < rst.size(); i++) {
						VtdSelectResultWrapper temp = rst.get(i);
						String bdcxmbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/bdcxmdjxxGridlb/bdcxmbh");
						str.append(bdcxmbh);
						str.append("\r\n");
					}
					setDroplistCell(3, 13, 0, str.toString());
					setDroplistCell(3, 14, 0, str.toString());
					setDroplistCell(3, 15, 0, str.toString());
					setDroplistCell(3, 16, 0, str.toString());
					setDroplistCell(3, 17, 0, str.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 设置通用机打发票单元格事件
	 */
	public void setTyjdfpdk_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {

		// 读取初始化xml文件
		FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + dzbdbm + "_init.xml", null);

		// rowend comes from the last non-empty area map returned by getSheetHdh(0); with no areas
		// it stays at 22, the first tax item row.
		ArrayList lists = wsmethod.getSheetHdh(0);
		int rowend=22;
		if (lists.size() > 0) {
			for (int l = 0; l < lists.size(); l++) {
				HashMap map = (HashMap) lists.get(l);
				if (map.size() > 0) {
					rowend = Integer.valueOf(map.get("rowend").toString());
				}
			}
		}

		// The delivery address trigger sits 19 rows below rowend, so it moves down as tax rows are
		// inserted. With rowend 24, only column 13 of row 43 calls getWldz_control.
		if (rowend + 19 == row && col == 13 && sheet == 0) {
			getWldz_control(row, col, sheet, dzbdbm);
		}
	}

	public void setTyjdfpdk_EditFinish(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod,
			String text) {
		// Rows 13 to 17 are the line items: column 9 is quantity, 11 unit price and 13 amount.
		// Editing quantity or price recomputes the amount with mul(quantity, price, 2), and
		// editing the amount recomputes the price with divide(amount, quantity, 4). A blank price
		// or amount counts as 0, and text that is not a number makes parseDouble throw.
		if (row >= 13 && row <= 17 && col == 9) {
			Double sl = getCellDouble2(9, row, sheet); // 数量
			// The price is read from its cell because this edit was to quantity; the price branch
			// below uses the typed text instead, since the cell may not yet hold it.
			String djStr = getCellString(11, row, sheet);
			Double dj = (double) 0;
			if (StringUtils.isNotBlank(djStr)) {
				dj = Double.parseDouble(djStr); // 单价
			}
			// For example, quantity 3 and price 2.5 give mul(3.0, 2.5, 2), and the result is
			// written back to column 13 with String.valueOf.
			Double je = mul(sl, dj, 2); // 金额
			setCellString(13, row, sheet, String.valueOf(je));
		} else if (row >= 13 && row <= 17 && col == 11) {
			Double dj = (double) 0;
			if (StringUtils.isNotBlank(text)) {
				dj = Double.parseDouble(text); // 单价
			}
			Double sl = getCellDouble2(9, row, sheet); // 数量
			Double je = mul(sl, dj, 2); // 金额
			setCellString(13, row, sheet, String.valueOf(je));
		} else if (row >= 13 && row <= 17 && col == 13) {
			Double sl = getCellDouble2(9, row, sheet); // 数量 
			// With a quantity of 0 or less the price is left alone, so divide is never called with
			// a zero divisor.
			if (sl > 0) {
				Double je = (double) 0;
				if (StringUtils.isNotBlank(text)) {
					je = Double.parseDouble(text); // 金额
				}
				Double dj = divide(je, sl, 4); // 单价 
				setCellString(11, row, sheet, String.valueOf(dj));
			}
		}
	}

	public void setTyjdfpdk_radio_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		ArrayList<?> list = wsmethod.getSheetHdh(0);
		// This uses the same rowend rule as setTyjdfpdk_control: the last non-empty map wins, and
		// the value is 22 when there is none.
		int rowend=22;
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					rowend = Integer.valueOf(map.get("rowend").toString());
				}
			}
		}

		// The yes/no radio sits 16 rows below rowend. Its code is the text before the first space
		// (the whole value if none). Choosing "0" clears the address rows at +3, +4 and +6 and
		// sets state 5 on the +3 and +4 cells; any other code sets those cells back to state 0.
		// The +6 row is cleared but its input state is never changed.
		if (col == 3 && row == rowend + 16) {
			String checkState = getCellString(3, row, 0);
			checkState = StringUtils.substringBefore(checkState, " ");
			// 选择否则清空其对应项
			if ("0".equals(checkState)) {
				setCellString(3, row+3, 0, "");
				setCellString(15, row+3, 0, "");
				setCellString(3, row+4, 0, "");
				setCellString(6, row+4, 0, "");
				setCellString(11, row+4, 0, "");
				setCellString(15, row+4, 0, "");
				setCellString(3, row+6, 0, "");
				setCellString(6, row+6, 0, "");
				setCellString(11, row+6, 0, "");
				setCellString(15, row+6, 0, "");
				setCellInput(3, row+3, 0, 5);
				setCellInput(13, row+3, 0, 5);
				setCellInput(15, row+3, 0, 5);
				setCellInput(3, row+4, 0, 5);
				setCellInput(6, row+4, 0, 5);
				setCellInput(11, row+4, 0, 5);
				setCellInput(15, row+4, 0, 5);
			} else {// 选择是则恢复相应可输状态
				setCellInput(3, row+3, 0, 0);
				setCellInput(13, row+3, 0, 0);
				setCellInput(15, row+3, 0, 0);
				setCellInput(3, row+4, 0, 0);
				setCellInput(6, row+4, 0, 0);
				setCellInput(11, row+4, 0, 0);
				setCellInput(15, row+4, 0, 0);
			}
		}
	}

	/**
	 * 设置通用机打发票下拉单元格事件
	 */
	public void setTyjdfpdk_droplist_control(int row, int col, int sheet, String dzbdbm, WsCllBDPublicMethod wsmethod) {
		// 关联申请XML
		String xml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + dzbdbm + "_init.xml", null);

		// Choosing a unit type at column 10, row 9 rebuilds all tax item rows for that type. The
		// cell text must hold a space, because substring up to indexOf(" ") throws when there is
		// none.
		if (row == 9 && col == 10) {
			String dwlx = getCellString(col, row, sheet);
			dwlx = dwlx.substring(0, dwlx.indexOf(" "));
			// This is the same call as in wsInit, except that the chosen type code replaces the
			// default "1".
			setSfmxInit(0, WsCllFrame.getGnbm(),cellPane.getWsmethod(), CurrentUser.get_Kpxmdmmc(),CurrentUser.get_Fgljgdm(),dwlx);
		} else if (row == 7 && col == 3 && EtpEnumConst.JZYFPDK.getDzbd().equals(dzbdbm)) {
			// Construction forms only: a non-blank project number at column 3, row 7 opens the
			// five quantity cells with state 2 and copies the matching project's details from the
			// _init.xml file into the header cells.
			String gcxmbh = getCellString(col, row, sheet);
			if (StringUtils.isNotBlank(gcxmbh)) {
				for (int i = 13; i <= 17; i++) {// 设置数量单元格输入状态
					setCellInput(9, i, 0, 2);
				}
				try {// 关联项目信息
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/fpdksqb/body/xmdjxx/jzygcxmqkdjxxbGridlb");
					for (int i = 0; i < rst.size(); i++) {
						VtdSelectResultWrapper temp = rst.get(i);
						String _gcxmbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/jzygcxmqkdjxxbGridlb/gcxmbh");
						// Only the first grid row whose number equals the selection is used. With
						// no match, no cell changes except the quantity states set above.
						if (_gcxmbh.equals(gcxmbh)) {
							String jzygcxmuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/jzygcxmuuid");
							String gcxmmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/gcxmmc");
							String gcxmdz = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/gcxmdz");
							String fkfnsrsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/fkfnsrsbh");
							String fkfnsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/fkfnsrmc");
							String fkfsfzjzl = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/fkfsfzjzl");
							String fkfsfzjhm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/jzygcxmqkdjxxbGridlb/fkfsfzjhm");

							// The payer's ID type code is turned into "code name" through
							// DM_GY_SFZJLX; if the lookup finds nothing, the bare code is written.
							if (StringUtils.isNotBlank(fkfsfzjzl)) {
								// 转义单引号，防止拼接SQL被注入
								String sql = "select sfzjlx_dm as dm,sfzjlxmc as mc,'' as jldm from DM_GY_SFZJLX where "
										 + " xybz='Y' and yxbz='Y' " + "AND sfzjlx_dm = '" + fkfsfzjzl.replace("'", "''") + "'";
								List<TyDmb> rstDmb = SpringBeanManager.tyDmbService.queryDmb(sql);
								if (rstDmb.size() > 0) {
									fkfsfzjzl = rstDmb.get(0).getDm() + " " + rstDmb.get(0).getMc();
								}
							}

							setCellString(21, 7, 0, jzygcxmuuid);
							setCellString(6, 7, 0, gcxmmc);
							setCellString(14, 10, 0, gcxmdz);
							setCellString(3, 9, 0, fkfnsrsbh);
							setCellString(6, 9, 0, fkfnsrmc);
							setCellString(6, 10, 0, fkfsfzjhm);
							setCellString(3, 10, 0, fkfsfzjzl);
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (row >= 13 && row <= 17 && col == 3 && EtpEnumConst.BDCFPDK.getDzbd().equals(dzbdbm)) {
			// Property forms: the project number picked in column 3 of a line item row fills that
			// same row's column 21 with the project uuid and column 5 with its name. With no
			// match, both cells stay unchanged.
			String bdcxmbh = getCellString(col, row, sheet);
			// 关联项目信息
			try {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
				.selectByXpath(xml, "/taxML/fpdksqb/body/xmdjxx/bdcxmdjxxGridlb");
				for (int i = 0; i < rst.size(); i++) {
					VtdSelectResultWrapper temp = rst.get(i);
					String _bdcxmbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
					"/bdcxmdjxxGridlb/bdcxmbh");
					if (_bdcxmbh.equals(bdcxmbh)) {
						String bdcxmuuid = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/bdcxmdjxxGridlb/bdcxmuuid");
						String bdcxmmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(),
						"/bdcxmdjxxGridlb/bdcxmmc");
						setCellString(21, row, 0, bdcxmuuid);
						setCellString(5, row, 0, bdcxmmc);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询代开税务机关码表
	 * 
	 * @param swjgdm
	 * @return
	 */
	@SuppressWarnings("unused")
	private List<TyDmb> dgcxDkswjg(String swjgdm) {
		List<TyDmb> resultLst = new ArrayList<TyDmb>();
		// Null, empty or a single space gives an empty list. Otherwise the first 7 characters go
		// to queryDkswjg, so a shorter code makes substring throw. Results are copied into a new
		// list, and a null or empty result also gives an empty list.
		if (swjgdm == null || "".equals(swjgdm) || " ".equals(swjgdm)) {
			return resultLst;
		} else {
			List<TyDmb> rstDk3 = SpringBeanManager.dkfpsqbService.queryDkswjg(swjgdm.substring(0, 7));
			if (rstDk3 != null && rstDk3.size() > 0) {
				for (TyDmb tmp3 : rstDk3) {
					resultLst.add(tmp3);
				}
				return resultLst;
			} else {
				return resultLst;
			}
		}
	}

	/**
	 * 查询代开县区税务机关码表
	 * 
	 * @param swjgdm
	 * @return
	 */
	private List<TyDmb> dgcxDkxqswjg(String swjgdm) {
		List<TyDmb> resultLst = new ArrayList<TyDmb>();
		// This follows the same rules as dgcxDkswjg but passes the first 5 characters to
		// queryDkxqswjg, so a code shorter than 5 characters throws.
		if (swjgdm == null || "".equals(swjgdm) || " ".equals(swjgdm)) {
			return resultLst;
		} else {
			List<TyDmb> rstDk3 = SpringBeanManager.dkfpsqbService.queryDkxqswjg(swjgdm.substring(0, 5));
			if (rstDk3 != null && rstDk3.size() > 0) {
				for (TyDmb tmp3 : rstDk3) {
					resultLst.add(tmp3);
				}
				return resultLst;
			} else {
				return resultLst;
			}
		}
	}

	/**
	 * 设置发票内容信息
	 * 
	 * @param sheet
	 * @param sssxdm
	 * @param wsmethod
	 * @param kpxm
	 * @param swjgdm
	 * @param dwlx
	 */
	public void setSfmxInit(int sheet, String sssxdm, WsCllBDPublicMethod wsmethod, String kpxm, String swjgdm,
			String dwlx) {
		// kpxm arrives as "code name" and only the code before the first space is passed on; a
		// non-empty value with no space makes substring throw.
		if (!"".equals(kpxm)) {
			kpxm = kpxm.substring(0, kpxm.indexOf(" "));
		}
		if (StringUtils.isBlank(swjgdm)) {
			// 无税务机关时使用默认机构代码
			swjgdm = "00000000000";
		}
		Variant psheet = new Variant(sheet);
		wsmethod.setRow(String.valueOf(22));
		// 删除第22行之后的已有行
		ArrayList list1 = wsmethod.getSheetHdh(sheet);
		int rowends, colstarts, colends;
		int rownum = 22;

		if (list1.size() > 0) {
			for (int l = 0; l < list1.size(); l++) {
				HashMap map = (HashMap) list1.get(l);
				if (map.size() > 0) {
					rowends = Integer.valueOf(map.get("rowend").toString());
					colends = Integer.valueOf(map.get("colend").toString());
					colstarts = Integer.valueOf(map.get("colstart").toString());
					// Rows are deleted from rowend down to 23, bottom first, so each delete leaves
					// the lower row numbers in place. For rowend 25, rows 25, 24 and 23 go and row
					// 22 remains as the single item row to refill.
					for (int i = rowends; i > rownum; i--) {
						wsmethod.setRow(String.valueOf(i));
						wsmethod.delRow(2, i, sheet);
					}
				}
			}
		}
		// 清空第22行品目栏
		setCellString(3, 22, 0, "");
		setCellString(4, 22, 0, "");
		setCellString(5, 22, 0, "");
		DkfpszpzVO param = new DkfpszpzVO();
		param.setKpxm_dm(kpxm);
		param.setSwjg_dm(swjgdm);
		param.setDkfpszlx(dwlx);
		// Three lookups with the same parameters are tried in turn, each only when the previous
		// one returns null or an empty list, and the first that gives rows decides the items. Rows
		// with zsbz "1" become main items; every other row, including one with a null flag, goes
		// to the other list.
		List<DkfpszpzVO> rstList = SpringBeanManager.dkfpsqbService.queryDkfpszpzXqByCause(param);
		List<DkfpszpzVO> zsList = new ArrayList<DkfpszpzVO>();
		List<DkfpszpzVO> fsList = new ArrayList<DkfpszpzVO>();
		if (rstList != null && rstList.size() > 0) {
			for (DkfpszpzVO tmp : rstList) {
				if ("1".equals(tmp.getZsbz())) {
					zsList.add(tmp);
				} else {
					fsList.add(tmp);
				}
			}
		} else {
			rstList = SpringBeanManager.dkfpsqbService.queryDkfpszpzDsByCause(param);
			if (rstList != null && rstList.size() > 0) {
				for (DkfpszpzVO tmp : rstList) {
					if ("1".equals(tmp.getZsbz())) {
						zsList.add(tmp);
					} else {
						fsList.add(tmp);
					}
				}
			} else {
				rstList = SpringBeanManager.dkfpsqbService.queryDkfpszpzQsByCause(param);
				if (rstList != null && rstList.size() > 0) {
					for (DkfpszpzVO tmp : rstList) {
						if ("1".equals(tmp.getZsbz())) {
							zsList.add(tmp);
						} else {
							fsList.add(tmp);
						}
					}
				}
			}
		}

		// 设置主税项目内容信息
		int hdRowStart = 22;
		// Main items fill rows from 22 downward. The first item reuses row 22, and each later one
		// first inserts a row at hdRowStart - 1, so three items end on rows 22, 23 and 24 after
		// two inserts.
		if (zsList != null && zsList.size() > 0) {
			for (DkfpszpzVO tmp : zsList) {
				if (hdRowStart != 22) {
					wsmethod.setRow(String.valueOf(hdRowStart - 1));
					// 插入一行
					wsmethod.addRow(2, hdRowStart - 1, 0);
				}

				// 征收项目
				Variant hdcol = new Variant(3);
				Variant hdrow = new Variant(hdRowStart);
				Variant str = new Variant(tmp.getZsxm_dm() + " " + tmp.getZsxmmc());
				Variant[] setStr = { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 征收品目
				hdcol = new Variant(4);
				// Item and sub-item text get the special item name appended in square brackets
				// only when both its code and its name are non-blank; otherwise nothing is
				// appended.
				str = new Variant(tmp.getZspm_dm() + " " + tmp.getZspmmc()
						+ (StringUtils.isNotBlank(tmp.getSdxmzm_dm()) ? (StringUtils.isNotBlank(tmp.getSdxmzmmc()) ? ("["
								+ tmp.getSdxmzmmc() + "]")
								: "")
								: ""));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 征收子目
				hdcol = new Variant(5);
				str = new Variant((StringUtils.isNotBlank(tmp.getZszm_dm()) ? tmp.getZszm_dm() + " "
						+ tmp.getZszmmc() : "")
						+ (StringUtils.isNotBlank(tmp.getSdxmzm_dm()) ? (StringUtils.isNotBlank(tmp.getSdxmzmmc()) ? ("["
								+ tmp.getSdxmzmmc() + "]")
								: "")
								: ""));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 土地等级
				hdcol = new Variant(6);
				// When the test on item code 10112 holds, column 6 gets the land-grade drop-list;
				// otherwise it is set to an empty Variant.
				if ("10112".endsWith(tmp.getZsxm_dm())) {
					String sql = "SELECT td.tddj_dm dm,td.tddjmc mc,'' jldm FROM dm_dj_tddj td WHERE td.yxbz='Y' AND td.xybz='Y'";
					str = new Variant(getDmList(sql));
					setStr = new Variant[] { hdcol, hdrow, psheet, str };
					wsmethod.doMethod("setDroplistCell", setStr);
				} else {
					str = new Variant();
					setStr = new Variant[] { hdcol, hdrow, psheet, str };
					wsmethod.doMethod("SetCellString", setStr);
				}

				// 行业
				hdcol = new Variant(7);
				str = new Variant(CurrentUser.get_Hydmmc());
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 所属期起（本月第一天）
				hdcol = new Variant(8);
				// The period start and end are the first and last day of the month of the current
				// date, taken afresh for each row.
				str = new Variant(DateUtil.getFirstDayOfMonth(new Date()));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 所属期止（本月最后一天）
				hdcol = new Variant(9);
				str = new Variant(DateUtil.getLastDayOfMonth(new Date()));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 计税总额及计税依据公式
				String jszeText = "";
				String jsyjText = "";
				// Column 10 points at the form's total cell (F18, P18 or M18, chosen by sssxdm).
				// Column 13 takes that total minus column L of the same row, rounded to 2 places;
				// for the general form at row 23 it is round(通用机打发票代开申请表!M18-通用机打发票代开申请表!L23,2).
				// An sssxdm matching none of the three leaves both formulas empty.
				if (EtpEnumConst.JZYFPDK.getSssx().equals(sssxdm)) {
					jszeText = "建筑业统一发票代开申请表!F18";
					jsyjText = "round(建筑业统一发票代开申请表!F18-建筑业统一发票代开申请表!L" + hdRowStart + ",2)";
				} else if (EtpEnumConst.BDCFPDK.getSssx().equals(sssxdm)) {
					jszeText = "销售不动产统一发票代开申请表!P18";
					jsyjText = "round(销售不动产统一发票代开申请表!P18-销售不动产统一发票代开申请表!L" + hdRowStart + ",2)";
				} else if (EtpEnumConst.TYJDFPDK.getSssx().equals(sssxdm)) {
					jszeText = "通用机打发票代开申请表!M18";
					jsyjText = "round(通用机打发票代开申请表!M18-通用机打发票代开申请表!L" + hdRowStart + ",2)";
				}
				setFormula(10, hdRowStart, sheet, jszeText);

				// Columns 11, 12, 15, 17, 18 and 19 start at 0.00, and column 14 takes the
				// configured rate.
				hdcol = new Variant(11);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(12);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				// 计税依据
				setFormula(13, hdRowStart, sheet, jsyjText);

				// 税率
				hdcol = new Variant(14);
				str = new Variant(tmp.getSl());
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(15);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(17);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(18);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(19);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				// 移动光标到A1,使滚动条移动到最上方
				Variant[] var = { new Variant(1), new Variant(1) };
				wsmethod.doMethod("MoveToCell", var);

				hdRowStart += 1;
			}
		}

		int rowstartHdh = 0;
		int rowendHdh = 0;
		int colstartHdh = 0;
		int colendHdh = 0;
		// The area bounds are read again after the main rows were inserted, this time from
		// wsmethod's current sheet, and as before the last non-empty map wins.
		ArrayList list = wsmethod.getSheetHdh(wsmethod.getCurSheet());

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					rowstartHdh = Integer.valueOf((String) map.get("rowstart"));
					rowendHdh = Integer.valueOf((String) map.get("rowend"));
					colstartHdh = Integer.valueOf((String) map.get("colstart"));
					colendHdh = Integer.valueOf((String) map.get("colend"));
				}
			}
		}
		// 设置附税项目内容信息
		if (fsList != null && fsList.size() > 0) {
			for (DkfpszpzVO tmp1 : fsList) {
				// Other items continue below the main ones with the same insert-then-fill rule, so
				// with two main items the first other item lands on row 24.
				if (hdRowStart != 22) {
					wsmethod.setRow(String.valueOf(hdRowStart - 1));
					// 插入一行
					wsmethod.addRow(2, hdRowStart - 1, 0);
				}
				// 征收项目
				Variant hdcol = new Variant(3);
				Variant hdrow = new Variant(hdRowStart);
				Variant str = new Variant(tmp1.getZsxm_dm() + " " + tmp1.getZsxmmc());
				Variant[] setStr = { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 征收品目
				hdcol = new Variant(4);
				str = new Variant(tmp1.getZspm_dm() + " " + tmp1.getZspmmc()
						+ (StringUtils.isNotBlank(tmp1.getSdxmzm_dm()) ? (StringUtils.isNotBlank(tmp1.getSdxmzmmc()) ? ("["
								+ tmp1.getSdxmzmmc() + "]")
								: "")
								: ""));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 征收子目
				hdcol = new Variant(5);
				str = new Variant((StringUtils.isNotBlank(tmp1.getZszm_dm()) ? tmp1.getZszm_dm() + " "
						+ tmp1.getZszmmc() : "")
						+ (StringUtils.isNotBlank(tmp1.getSdxmzm_dm()) ? (StringUtils.isNotBlank(tmp1.getSdxmzmmc()) ? ("["
								+ tmp1.getSdxmzmmc() + "]")
								: "")
								: ""));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 土地等级
				hdcol = new Variant(6);
				if ("10112".endsWith(tmp1.getZsxm_dm())) {
					String sql = "SELECT distinct td.tddj_dm dm,td.tddjmc mc,'' jldm FROM dm_dj_tddj td WHERE td.yxbz='Y' AND td.xybz='Y'";
					str = new Variant(getDmList(sql));
					setStr = new Variant[] { hdcol, hdrow, psheet, str };
					wsmethod.doMethod("setDroplistCell", setStr);
				} else {
					str = new Variant();
					setStr = new Variant[] { hdcol, hdrow, psheet, str };
					wsmethod.doMethod("SetCellString", setStr);
				}

				// 行业
				hdcol = new Variant(7);
				str = new Variant(CurrentUser.get_Hydmmc());
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 所属期起（本月第一天）
				hdcol = new Variant(8);
				str = new Variant(DateUtil.getFirstDayOfMonth(new Date()));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 所属期止（本月最后一天）
				hdcol = new Variant(9);
				str = new Variant(DateUtil.getLastDayOfMonth(new Date()));
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellString", setStr);

				// 计税总额公式
				String jszeText = "";
				if (EtpEnumConst.JZYFPDK.getSssx().equals(sssxdm)) {
					jszeText = "建筑业统一发票代开申请表!F18";
				} else if (EtpEnumConst.BDCFPDK.getSssx().equals(sssxdm)) {
					jszeText = "销售不动产统一发票代开申请表!P18";
				} else if (EtpEnumConst.TYJDFPDK.getSssx().equals(sssxdm)) {
					jszeText = "通用机打发票代开申请表!M18";
				}
				setFormula(10, hdRowStart, sheet, jszeText);

				hdcol = new Variant(11);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(12);
				str = new Variant(5);
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				// Column 12 of an other-item row gets input state 5 instead of a 0.00 value.
				wsmethod.doMethod("SetCellInput", setStr);

				// sumIndx counts the rows from rowstartHdh up to rowendHdh - 1 whose column 3 code
				// equals this item's zssz; that count sets how far the summed range reaches.
				int sumIndx = 0;
				// Each pass reads row i and counts the rows whose tax type matches. A cell with
				// no space in it throws at indexOf.
				for (int i = rowstartHdh; i < rowendHdh; i++) {
					Variant zscol = new Variant(3);
					Variant zsrow = new Variant(i);
					setStr = new Variant[] { zscol, zsrow, psheet };
					String zssz = wsmethod.doMethod("GetCellString", setStr).getString();
					if (StringUtils.isNotBlank(zssz) && zssz.substring(0, zssz.indexOf(" ")).equals(tmp1.getZssz())) {
						sumIndx++;
					}
				}

				// 计税依据公式
				String jsyjText = "";
				String text3 = "";
				// fsjsyj picks the column that is summed: 0 or 1 sums J, 2 sums P and 3 sums R,
				// over rowstartHdh to rowstartHdh + sumIndx on the sheet named by sssxdm. Any
				// other value leaves the formula empty. For example, rowstartHdh 22 and sumIndx 2
				// on the general form give round(sum(通用机打发票代开申请表!J22:J24),2).
				if (EtpEnumConst.JZYFPDK.getSssx().equals(sssxdm)) {
					if ("0".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(建筑业统一发票代开申请表!J" + rowstartHdh + ":J" + (rowstartHdh + sumIndx) + "),2)";
					} else if ("1".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(建筑业统一发票代开申请表!J" + rowstartHdh + ":J" + (rowstartHdh + sumIndx) + "),2)";
					} else if ("2".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(建筑业统一发票代开申请表!P" + rowstartHdh + ":P" + (rowstartHdh + sumIndx) + "),2)";
					} else if ("3".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(建筑业统一发票代开申请表!R" + rowstartHdh + ":R" + (rowstartHdh + sumIndx) + "),2)";
					}
				} else if (EtpEnumConst.BDCFPDK.getSssx().equals(sssxdm)) {
					if ("0".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(销售不动产统一发票代开申请表!J" + rowstartHdh + ":J" + (rowstartHdh + sumIndx)
								+ "),2)";
					} else if ("1".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(销售不动产统一发票代开申请表!J" + rowstartHdh + ":J" + (rowstartHdh + sumIndx)
								+ "),2)";
					} else if ("2".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(销售不动产统一发票代开申请表!P" + rowstartHdh + ":P" + (rowstartHdh + sumIndx)
								+ "),2)";
					} else if ("3".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(销售不动产统一发票代开申请表!R" + rowstartHdh + ":R" + (rowstartHdh + sumIndx)
								+ "),2)";
					}
				} else if (EtpEnumConst.TYJDFPDK.getSssx().equals(sssxdm)) {
					if ("0".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(通用机打发票代开申请表!J" + rowstartHdh + ":J" + (rowstartHdh + sumIndx) + "),2)";
					} else if ("1".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(通用机打发票代开申请表!J" + rowstartHdh + ":J" + (rowstartHdh + sumIndx) + "),2)";
					} else if ("2".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(通用机打发票代开申请表!P" + rowstartHdh + ":P" + (rowstartHdh + sumIndx) + "),2)";
					} else if ("3".equals(tmp1.getFsjsyj())) {
						text3 = "round(sum(通用机打发票代开申请表!R" + rowstartHdh + ":R" + (rowstartHdh + sumIndx) + "),2)";
					}
				}
				setFormula(13, hdRowStart, sheet, text3);
				// rowstartHdh then moves to the end of that range (24 in the example), so the next
				// other item counts and sums from there.
				rowstartHdh = rowstartHdh + sumIndx;

				// 税率
				hdcol = new Variant(14);
				str = new Variant(tmp1.getSl());
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(15);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(17);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(18);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				hdcol = new Variant(19);
				str = new Variant("0.00");
				setStr = new Variant[] { hdcol, hdrow, psheet, str };
				wsmethod.doMethod("SetCellDouble", setStr);

				// 移动光标到A1,使滚动条移动到最上方
				Variant[] var = { new Variant(1), new Variant(1) };
				wsmethod.doMethod("MoveToCell", var);

				hdRowStart += 1;
			}
		}

	}

	/**
	 * Reads the application XML and stores the values that wsInit reads back through WsfpdkUtil.
	 * One try block wraps all steps, so a parse failure stops the rest while keeping what was
	 * already stored. A non-numeric dksqje, for instance, leaves the registration type and status
	 * unset.
	 */
	public void fpdksqInit(String xml) {
		// 累计已代开申请金额
		Double ljydksqje = 0.0;
		try {
			List<VtdSelectResultWrapper> dksqxxRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/dksqxx/dksqVOGridlb");
			// The requested amounts of earlier applications are summed with blanks skipped, so
			// 1000 and 250.5 give 1250.5.
			if (dksqxxRst.size() > 0) {
				for (int j = 0; j < dksqxxRst.size(); j++) {
					VtdSelectResultWrapper temp = dksqxxRst.get(j);
					String dksqje = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/dksqVOGridlb/dksqje"));
					if (StringUtils.isNotBlank(dksqje))
						ljydksqje += Double.parseDouble(dksqje);
				}
			}
			WsfpdkUtil.setLjydksqje(ljydksqje);
			
			// 开专状态登记类型
			String kzztdjlx_dm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/nsrjbxx/kzztdjlx_dm"));
			// 纳税人状态
			String nsrzt_dm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/nsrjbxx/nsrzt_dm"));
			// These two values are stored for wsInit's type and relief branches, which run right
			// after this method returns.
			WsfpdkUtil.setKzztdjlx_dm(kzztdjlx_dm);
			WsfpdkUtil.setNsrzt_dm(nsrzt_dm);
			
			// 票证核定标志
			String pzhdbz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xml, "/taxML/fpdksqb/body/pzhdbz"));
			WsfpdkUtil.setPzhdbz(pzhdbz);

			// 纳税人注册资本和从业人数
			String zczb = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/nsrjbxx/zczb"));
			String cyrs = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/nsrjbxx/cyrs"));
			Double zczbs = 0.0;
			Double cyrss = 0.0;
			if (StringUtils.isNotBlank(zczb))
				zczbs = Double.parseDouble(zczb);
			if (StringUtils.isNotBlank(cyrs))
				cyrss = Double.parseDouble(cyrs);
			// Missing capital or staff counts as 0. qybz is "02" only when capital is under
			// 30000000 and staff under 80: 5000000 with 100 staff gives "01", and an XML with
			// neither value gives "02".
			if (zczbs < 30000000 && cyrss < 80)
				WsfpdkUtil.setQybz("02");
			else
				WsfpdkUtil.setQybz("01");
			
			// 起征点信息
			List<VtdSelectResultWrapper> qzdRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/qzds/qzd");
			// Threshold types 01, 03, 05 and 06 each set their own value. Other types and blank
			// amounts are ignored, and a repeated type keeps the last amount.
			if (qzdRst.size() > 0) {
				for (int i = 0; i < qzdRst.size(); i++) {
					VtdSelectResultWrapper temp = qzdRst.get(i);
					String qzdlx = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/qzd/qzdlx"));
					String je = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/qzd/je"));
					if (StringUtils.isNotBlank(je)) {
						if ("01".equals(qzdlx))
							WsfpdkUtil.setGtyysQzd(Double.parseDouble(je));
						else if ("03".equals(qzdlx))
							WsfpdkUtil.setXwqyyysQzd(Double.parseDouble(je));
						else if ("05".equals(qzdlx))
							WsfpdkUtil.setGtdwfQzd(Double.parseDouble(je));
						else if ("06".equals(qzdlx))
							WsfpdkUtil.setXwqydwfQzd(Double.parseDouble(je));
					}
				}
			}
			// 纳税期限
			List<VtdSelectResultWrapper> sfzrdRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/sfzrdxx/sfzrdxxGridlb");
			// Only the first grid row with zfsbz "0" sets the period code; if no row has it,
			// setZsnsqx is not called here.
			if (sfzrdRst.size() > 0) {
				for (int j = 0; j < sfzrdRst.size(); j++) {
					VtdSelectResultWrapper temp = sfzrdRst.get(j);
					String zfsbz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sfzrdxxGridlb/zfsbz"));
					String nsqxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
							"/sfzrdxxGridlb/nsqxDm"));
					if ("0".equals(zfsbz)) {
						WsfpdkUtil.setZsnsqx(nsqxDm);
						break;
					}
				}
			}
			// 特殊业务标志信息
			String relationVO = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/fpdksqb/body/relationVO"));
			// relationVO is read as comma-separated "key:value" pairs, e.g.
			// "tgfpbz:Y,yhdynsyje:100.5" sets the tgfpbz flag to "Y" and the amount to 100.5. The
			// key is matched with contains, not equality, so the order of the checks matters if
			// one key name is ever contained in another. The flags are cleared first, so a flag
			// the applicant's relationVO does not give (or gives without a value) is not the one
			// of the application loaded before.
			WsfpdkUtil.setTgfpbz(null);
			WsfpdkUtil.setSdhbz(null);
			WsfpdkUtil.setYhdynsyje(0);
			// Only tmp[1] is kept after splitting on ":", so an entry such as a:b:c uses b. An
			// entry without a colon, or with a blank value, is skipped.
			String[] relation = relationVO.split(",");
			for (int i = 0; i < relation.length; i++) {
				String[] tmp = relation[i].split(":");
				if (tmp.length > 1 && StringUtils.isNotBlank(tmp[1])) {
					if (relation[i].contains("tgfpbz"))
						WsfpdkUtil.setTgfpbz(tmp[1]);
					else if (relation[i].contains("sdhbz")) {
						WsfpdkUtil.setSdhbz(tmp[1]);
					} else if (relation[i].contains("yhdynsyje")) {
						WsfpdkUtil.setYhdynsyje(Double.parseDouble(tmp[1]));

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
