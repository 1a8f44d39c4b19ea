/*
 * Validates the certificate reissue sheet in a cell control and collects every problem found
 * instead of stopping at the first. Jyxx loads an init XML file and needs at least one record
 * under its swzjsqxxmx path. It then counts the rows from 8 to the end row that are checked in
 * column 2. For each checked row it checks the name, quantity and request type, the allowed names,
 * the add or reissue rules and duplicates. An exception inside the main block stops the scan, and
 * the messages gathered so far are returned.
 */
package com.mitetia.etp.gui.ws.newws.zjzbf;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 税务证件补发
 * 
 */
public class WsswzjzbfJyxx {

	/**
	 * 税务证件补发校验
	 * 
	 * @param cellPanel
	 * @return
	 */
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		// The allowed certificate names, with their codes, are held as one string. Entries are
		// later matched by substring, so a cell value passes if it appears anywhere in this text.
		StringBuffer str = new StringBuffer(); // 枚举值
		str.append("01 税务登记证正本 02 税务登记证副本 03 临时税务登记证正本 04 临时税务登记证副本 11 个人所得税扣缴税款登记证 06 委托代征证书  106 税务登记证正本镜框 107税务登记证副本封皮");

		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();

		ArrayList hdhlist = cellPanel.getWsmethod().getSheetHdh(0);

		StringBuffer ffsb = new StringBuffer();

		// rowStart is fixed at 8. rowEnd comes from the last non-empty header map and stays 8 when
		// the list is empty or every map is empty.
		int rowStart = 8;
		int rowEnd = 8;
		if (hdhlist.size() > 0) {
			for (int h = 0; h < hdhlist.size(); h++) {
				HashMap map = (HashMap) hdhlist.get(h);
				if (map.size() > 0) {
					rowEnd = Integer.valueOf(map.get("rowend").toString());
				}
			}
		}

		String initXml = FileUtil.fileToString(EtpConst._temp
				+ EtpConst.FILE_SEP + EtpEnumConst.ZJZBF.getDzbd()
				+ "_init.xml", null);
		// A missing or empty init file skips all validation and returns an empty list, as if
		// nothing were wrong.
		if (initXml == null || initXml.equals("")) {
			return errorList;
		}
		try {
			// 所有的税务证件的集合
			List<VtdSelectResultWrapper> swzjsqxxmxRst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(initXml, "/taxML/swzjsqb/body/swzjsqxx/swzjsqxxmx");
			if (swzjsqxxmxRst.size() <= 0) {
				ErrorMessage em = new ErrorMessage();
				em.setMessage("无有效的税务证件记录！");
				em.setCol(3);
				em.setRow(8);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				return errorList;
			} else {
				int xzcount = 0;

				// Rows 8 to rowEnd are scanned. Only column 2 decides the count, and a checked row
				// reads "1".
				for (int i = 0; i <= rowEnd - 8; i++) {
					Variant[] _gx = { new Variant(2), new Variant(i + 8),
							new Variant(0) };
					String gx = cellPanel.getWsmethod().doMethod(
							"GetCellDouble", _gx).getString();
					
					Variant[] _swzj = { new Variant(3), new Variant(i + 8),
							new Variant(0) };
					cellPanel.getWsmethod().doMethod(
							"GetCellString", _swzj).getString();
					
					Variant[] _swzjztgl = { new Variant(8), new Variant(i + 8),
							new Variant(0) };
					cellPanel.getWsmethod().doMethod(
							"GetCellString", _swzjztgl).getString();
					
					if (gx.equals("1")) {
						xzcount = xzcount + 1;
					}
				}

				if (xzcount > 0) {
					// Errors are added here without returning, so one row can produce several
					// messages and every checked row is examined.
					for (int j = rowStart; j <= rowEnd; j++) {
						Variant[] _gx = { new Variant(2), new Variant(j),
								new Variant(0) };
						String gx = cellPanel.getWsmethod().doMethod(
								"GetCellDouble", _gx).getString();
						
						if (gx.equals("1")) {
							Variant[] _swzj = { new Variant(3), new Variant(j),
									new Variant(0) };
							String swzj = cellPanel.getWsmethod().doMethod(
									"GetCellString", _swzj).getString();
							
							Variant[] _swzjSl = { new Variant(4), new Variant(j),
									new Variant(0) };
							String swzjSl = cellPanel.getWsmethod().doMethod(
									"GetCellString", _swzjSl).getString();
							int swzjsl = 0;
							
							Variant[] _sqlx = { new Variant(6), new Variant(j),
									new Variant(0) };
							String sqlx = cellPanel.getWsmethod().doMethod(
									"GetCellString", _sqlx).getString();
							
							Variant[] _swzjglztDm= { new Variant(8), new Variant(j),
									new Variant(0) };
																		
							String swzjglztDm = cellPanel.getWsmethod().doMethod(
									"GetCellString", _swzjglztDm).getString();
							
							if ("".equals(swzj)) {
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (j - rowStart + 1) + "行申请税务证件名称不能为空！");
								em.setCol(3);
								em.setRow(j);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);

							}
							
							if(!"".equals(swzjSl)){
								// A non-integer quantity throws NumberFormatException. The catch
								// below absorbs it and returns the messages collected before this
								// row.
								swzjsl = Integer.parseInt(swzjSl);
								if (swzjsl <= 0) {
									ErrorMessage em = new ErrorMessage();
									em.setMessage("请正确选择第" + (j - rowStart + 1)
											+ "行申请发放证件数量！");
									em.setCol(4);
									em.setRow(j);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
								}
							}else{
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (j - rowStart + 1)
										+ "行申请发放证件数量不能为空！");
								em.setCol(4);
								em.setRow(j);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);
							}
							
							if ("".equals(sqlx)) {
								ErrorMessage em = new ErrorMessage();
								em.setMessage("第" + (j - rowStart + 1) + "行申请类型不能为空！");
								em.setCol(6);
								em.setRow(j);
								em.setSheet(0);
								em.setErrortype(1);
								errorList.add(em);

							}
							
							// The name-range, add/reissue and duplicate checks run only when both
							// the name and the request type are filled in.
							if(!"".equals(swzj) && !"".equals(sqlx)){
								str.toString().contains(swzj);
								
								if (!str.toString().contains(swzj)) {
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" +(j - rowStart + 1)+"行申请发放的税务证件"+"《"+swzj+"》"+"不在可申请的税务证件范围中！");
									em.setCol(3);
									em.setRow(j);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
								}else{
									// Any non-empty request type other than "1 增加" is treated as a
									// reissue and goes to the else branch.
									if("1 增加".trim().equals(sqlx)){
										// Names found in this shorter list can be reissued but not
										// added.
										if("01 税务登记证正本 03 临时税务登记证正本 11 个人所得税扣缴税款登记证 06 委托代征证书".contains(swzj)){
											ErrorMessage em = new ErrorMessage();
											em.setMessage("第"+ (j - rowStart + 1)+"行申请发放的税务证件"+"《"+swzj+"》"+"不能申请增加！");
											em.setCol(6);
											em.setRow(j);
											em.setSheet(0);
											em.setErrortype(1);
											errorList.add(em);
										}
										
									}else{
										//申请补发时证件未缴销
										if("01".equals(swzjglztDm)){
											ErrorMessage em = new ErrorMessage();
											em.setMessage("第"+ (j - rowStart + 1)+"行申请发放的证件"+"《"+swzj+"》"+"未缴销，不能补发！");
											em.setCol(4);
											em.setRow(j);
											em.setSheet(0);
											em.setErrortype(1);
											errorList.add(em);
										}
									}
								}
								// ffsb collects each accepted name followed by a comma. The
								// duplicate test is a substring match, so a name contained in an
								// earlier one is also reported as repeated. It runs even when the
								// name failed the range check.
								if (!ffsb.toString().contains(swzj)) {
									ffsb.append(swzj).append(",");
								} else {
									ErrorMessage em = new ErrorMessage();
									em.setMessage("第" +(j - rowStart + 1)+"行申请发放的税务证件不能重复填写！");
									em.setCol(2);
									em.setRow(j);
									em.setSheet(0);
									em.setErrortype(1);
									errorList.add(em);
								}
							}
						}

					}
					
				} else {
					// Valid records exist but no row is checked. The message is anchored at row 8,
					// column 2.
					ErrorMessage em = new ErrorMessage();
					em.setMessage("请选择要申请发放的税务证件！");
					em.setCol(2);
					em.setRow(8);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return errorList;
	}

}
