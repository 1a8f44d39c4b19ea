/*
 * Fills a report form on a cell panel from an XML document of labour, goods and invoice entries,
 * then fills row details as the user picks from its dropdowns. wsInit reads the XML once to build
 * CRLF-separated dropdown lists for labour rows 12–21 and goods rows 25–28, looking up invoice
 * kind names in the database. setWcjyhdqksb_control runs for each edited cell and reads the same
 * XPath nodes from an XML file under the temp directory. It matches the chosen text against entry
 * fields to copy amounts or invoice details into the neighbouring columns. Cells are addressed as
 * (column, row, sheet).
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdqksb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class WswcjyhdqksbInit extends WsSssqInit {

	private static Logger logger = Logger.getLogger(WswcjyhdqksbInit.class);

	public WswcjyhdqksbInit(CellPanel cellPane) {
		super(cellPane);
	}

	public WswcjyhdqksbInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	/**
	 * Doubles single quotes so a value can be embedded in a quoted SQL literal; null stays null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Any exception is printed and ends the filling at that point, so dropdowns not yet set keep
	 * their earlier contents; the user UUID is written before the try and is always set.
	 */
	public void wsInit(String xml) {

		// 当前用户登记UUID
		this.setCellString(11, 5, 0, CurrentUser.get_Bydjuuid());
		// 外经证数量为1时标记Y，否则N
		try {
			String wjzcount = (String) VtdXmlOperateUtil.selectByXpath(xml,
					"/taxML/wcjyhdqksb/body/wjzcount");
			// Only the exact text 1 gives Y; 0, 2 or any other value gives N.
			if ("1".equals(wjzcount)) {
				this.setCellString(10, 6, 0, "Y");
			} else {
				this.setCellString(10, 6, 0, "N");
			}
			// 开票信息节点
			List<VtdSelectResultWrapper> kpxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/wcjyhdqksb/body/kpxxs/kpxxGridlb");
			// 劳务节点
			List<VtdSelectResultWrapper> lwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/wcjyhdqksb/body/lwxxs/WcjyzmlwxxGridlb");
			// 货物信息节点
			List<VtdSelectResultWrapper> hwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/wcjyhdqksb/body/hwxxs/wcjyzmhwxxGridlb");
			StringBuffer lwmcsb = new StringBuffer();
			StringBuffer hwmcsb = new StringBuffer();
			StringBuffer fpzlmcsb = new StringBuffer();
			StringBuffer fpdmsb = new StringBuffer();
			StringBuffer fpdmspilt = new StringBuffer();
			StringBuffer fpzlspilt = new StringBuffer();
			StringBuffer fpqshmsb = new StringBuffer();
			// The labour and goods name lists begin with the placeholder 请选择, which the control
			// method treats as clearing the choice; the invoice lists have no such first entry.
			lwmcsb.append("请选择").append("\r\n");
			for (int j = 0; j < lwxxGridlb.size(); j++) {
				VtdSelectResultWrapper lwxxtemp = lwxxGridlb.get(j);
				String lwmc = (String) VtdXmlOperateUtil.selectByXpath(
						lwxxtemp.getText(), "/WcjyzmlwxxGridlb/wcjylwmc");
				lwmcsb.append(lwmc).append("\r\n");
			}
			hwmcsb.append("请选择").append("\r\n");
			for (int j = 0; j < hwxxGridlb.size(); j++) {
				VtdSelectResultWrapper hwxxtemp = hwxxGridlb.get(j);
				String hwmc = (String) VtdXmlOperateUtil.selectByXpath(
						hwxxtemp.getText(), "/wcjyzmhwxxGridlb/wcjyhwmc");
				hwmcsb.append(hwmc).append("\r\n");
			}
			for (int k = 0; k < kpxxGridlb.size(); k++) {
				VtdSelectResultWrapper kpxxtemp = kpxxGridlb.get(k);
				String fpdm = (String) VtdXmlOperateUtil.selectByXpath(
						kpxxtemp.getText(), "/kpxxGridlb/fpDm");
				String fpqshm = (String) VtdXmlOperateUtil.selectByXpath(
						kpxxtemp.getText(), "/kpxxGridlb/fpqshm");
				String fpzldm = (String) VtdXmlOperateUtil.selectByXpath(
						kpxxtemp.getText(), "/kpxxGridlb/fpzlDm");
				// Each invoice code is added once, and is skipped when it already occurs in the
				// running text of earlier codes; start numbers are added for every entry,
				// duplicates included.
				if (!fpdmspilt.toString().contains(fpdm)) {
					fpdmspilt.append(fpdm);
					fpdmsb.append(fpdm).append("\r\n");
				}
				fpqshmsb.append(fpqshm).append("\r\n");
				// One database query runs for each invoice entry, looking up its kind code.
				String sql = "SELECT f.fpzl_dm dm,f.fpzlmc mc,'' jldm FROM dm_fp_fpzl f WHERE f.fpzl_dm ='"
						+ sqlLiteral(fpzldm) + "'";
				List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(sql);
				// Kind codes are stored wrapped as ,code, so the contains check matches whole
				// codes only; after ,01, a later 01 is skipped while 1 is still added. Kinds the
				// query does not find are left out of the list.
				if (!rst.isEmpty() && !fpzlspilt.toString().contains("," + fpzldm + ",")) {
					fpzlspilt.append(",").append(fpzldm).append(",");
					fpzlmcsb.append(rst.get(0).getDm()).append(" ")
							.append(rst.get(0).getMc());
					fpzlmcsb.append("\r\n");
				}
			}
			// Labour rows use columns 2, 4, 5 and 6 for names, kinds, codes and start numbers,
			// while goods rows use columns 2, 5, 6 and 7, one column further right. This is why
			// the control method watches column 6 or column 7 for start numbers.
			for (int i = 12; i <= 21; i++) {
				this.setDroplistCell(2, i, 0, lwmcsb.toString());
				this.setDroplistCell(4, i, 0, fpzlmcsb.toString());
				this.setDroplistCell(5, i, 0, fpdmsb.toString());
				this.setDroplistCell(6, i, 0, fpqshmsb.toString());
			}
			for (int i = 25; i <= 28; i++) {
				this.setDroplistCell(2, i, 0, hwmcsb.toString());
				this.setDroplistCell(5, i, 0, fpzlmcsb.toString());
				this.setDroplistCell(6, i, 0, fpdmsb.toString());
				this.setDroplistCell(7, i, 0, fpqshmsb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择劳务、货物名称或发票起始号码时带出相关明细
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
	public void setWcjyhdqksb_control(int row, int col, int sheet,
			String dzbdbm, WsCllBDPublicMethod wsmethod) {
		// Re-reads the form XML from <temp dir>/<dzbdbm>_init.xml on every call, even for edits to
		// cells it ignores.
		String xml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP
				+ dzbdbm + "_init" + ".xml", null);
		// 劳务发票明细
		if (row >= 12 && row <= 21 && col == 2) {
			String lwmc = this.getCellString(col, row, sheet);
			if (StringUtils.isNotBlank(lwmc)) {
				this.setCellString(3, row, sheet, "0.00");
				this.setCellString(4, row, sheet, "");
				this.setCellString(5, row, sheet, "");
				this.setCellString(6, row, sheet, "");
				this.setCellString(7, row, sheet, "");
				this.setCellString(8, row, sheet, "0");
				this.setCellString(9, row, sheet, "0.00");
				if (!("请选择".equals(lwmc))) {
					try {
						List<VtdSelectResultWrapper> lwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
								.selectByXpath(xml,
										"/taxML/wcjyhdqksb/body/lwxxs/WcjyzmlwxxGridlb");
						for (int j = 0; j < lwxxGridlb.size(); j++) {
							VtdSelectResultWrapper lwxxtemp = lwxxGridlb.get(j);
							String wcjylwmc = (String) VtdXmlOperateUtil
									.selectByXpath(lwxxtemp.getText(),
											"/WcjyzmlwxxGridlb/wcjylwmc");
							// The first labour entry with an equal name wins and its value goes to
							// column 3; with no match, column 3 keeps 0.00.
							if (wcjylwmc.equals(lwmc)) {
								String wcjylwdhtje = (String) VtdXmlOperateUtil
										.selectByXpath(lwxxtemp.getText(),
												"/WcjyzmlwxxGridlb/wcjylwdhtje");
								this.setCellString(3, row, sheet, wcjylwdhtje);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					this.setCellString(2, row, sheet, "");
				}
			}
		} else if (row >= 25 && row <= 28 && col == 2) {
			// 货物发票明细
			String hwmc = this.getCellString(col, row, sheet);
			// Goods rows reset columns 3–10, and on a match the quantity and value of the first
			// entry with that name fill columns 3 and 4.
			if (StringUtils.isNotBlank(hwmc)) {
				this.setCellString(3, row, sheet, "0");
				this.setCellString(4, row, sheet, "0.00");
				this.setCellString(5, row, sheet, "");
				this.setCellString(6, row, sheet, "");
				this.setCellString(7, row, sheet, "");
				this.setCellString(8, row, sheet, "");
				this.setCellString(9, row, sheet, "0");
				this.setCellString(10, row, sheet, "0.00");
				if (!("请选择".equals(hwmc))) {
					try {
						List<VtdSelectResultWrapper> hwxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
								.selectByXpath(xml,
										"/taxML/wcjyhdqksb/body/hwxxs/wcjyzmhwxxGridlb");
						for (int j = 0; j < hwxxGridlb.size(); j++) {
							VtdSelectResultWrapper hwxxtemp = hwxxGridlb.get(j);
							String wcjyhwmc = (String) VtdXmlOperateUtil
									.selectByXpath(hwxxtemp.getText(),
											"/wcjyzmhwxxGridlb/wcjyhwmc");
							if (wcjyhwmc.equals(hwmc)) {
								String wcjyhwsl = (String) VtdXmlOperateUtil
										.selectByXpath(hwxxtemp.getText(),
												"/wcjyzmhwxxGridlb/wcjyhwsl");
								String wcjyhwzz = (String) VtdXmlOperateUtil
										.selectByXpath(hwxxtemp.getText(),
												"/wcjyzmhwxxGridlb/wcjyhwzz");
								this.setCellString(3, row, sheet, wcjyhwsl);
								this.setCellString(4, row, sheet, wcjyhwzz);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					this.setCellString(2, row, sheet, "");
				}
			}
		} else if (((row >= 12 && row <= 21) && col == 6)
				|| ((row >= 25 && row <= 28) && col == 7)) {
			// The start number sits in column 6 on labour rows and column 7 on goods rows. The
			// three columns after it are cleared, then filled with fpzzhm, fs and se, in that
			// order, from the first invoice entry with the same start number.
			String qshm = this.getCellString(col, row, sheet);
			if (StringUtils.isNotBlank(qshm)) {
				if (col == 6) {
					this.setCellString(7, row, sheet, "");
					this.setCellString(8, row, sheet, "");
					this.setCellString(9, row, sheet, "");
				} else if (col == 7) {
					this.setCellString(8, row, sheet, "");
					this.setCellString(9, row, sheet, "");
					this.setCellString(10, row, sheet, "");
				}
				// Any exception during the lookup is printed and leaves the cleared cells blank.
				try {
					List<VtdSelectResultWrapper> kpxxGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
							.selectByXpath(xml, "/taxML/wcjyhdqksb/body/kpxxs/kpxxGridlb");
					for (int j = 0; j < kpxxGridlb.size(); j++) {
						VtdSelectResultWrapper kpxxtemp = kpxxGridlb.get(j);
						String fpqshm = (String) VtdXmlOperateUtil
								.selectByXpath(kpxxtemp.getText(),
										"/kpxxGridlb/fpqshm");
						if (fpqshm.equals(qshm)) {
							String fpzzhm = (String) VtdXmlOperateUtil
									.selectByXpath(kpxxtemp.getText(),
											"/kpxxGridlb/fpzzhm");
							String fs = (String) VtdXmlOperateUtil
									.selectByXpath(kpxxtemp.getText(),
											"/kpxxGridlb/fs");
							String se = (String) VtdXmlOperateUtil
									.selectByXpath(kpxxtemp.getText(),
											"/kpxxGridlb/se");
							// Both column cases stop the search at the first matching entry.
							if (col == 6) {
								this.setCellString(7, row, sheet, fpzzhm);
								this.setCellString(8, row, sheet, fs);
								this.setCellString(9, row, sheet, se);
								break;
							} else if (col == 7) {
								this.setCellString(8, row, sheet, fpzzhm);
								this.setCellString(9, row, sheet, fs);
								this.setCellString(10, row, sheet, se);
							}
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
