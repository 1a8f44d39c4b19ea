/*
 * Checks the certificate loss form and returns its errors, or an empty list when it passes. It
 * takes the list's last row from sheet 0's hdh settings, then requires at least one row from 8 to
 * that row to have tick code "1" in column 2. If none has, it returns one error at column 2, row 8
 * and stops. Otherwise, for each non-empty name in column 2 of rows rowend+6 to rowend+10, it
 * finds list rows with the same name in column 3. It copies that row's column 8 uuid into column 8
 * of the block row.
 */
package com.mitetia.etp.gui.ws.newws.swzjgs;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class WsswzjgsJyxx {

	public List<ErrorMessage> Jyxx(CellPanel cellPane) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		int rowend = 8;// 开始行
		ArrayList hdhlist = cellPane.getWsmethod().getSheetHdh(0);

		if (hdhlist.size() > 0) {
			for (int h = 0; h < hdhlist.size(); h++) {
				HashMap map = (HashMap) hdhlist.get(h);
				if (map.size() > 0) {
					rowend = Integer.valueOf(map.get("rowend").toString()); // 结束行
				}
			}

		}
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i <= rowend - 8; i++) {// 取出选中的证件遗失记录
			Variant[] p18 = new Variant[] { (new Variant(2)),
					(new Variant(i + 8)), (new Variant(0)) };
			String gx = cellPane.getWsmethod().doMethod("GetCellDouble", p18)
					.getString();// 拿到是否选中的代码 1：选中 0：未选中
			Variant[] p22 = new Variant[] { (new Variant(3)),
					(new Variant(i + 8)), (new Variant(0)) };
			String zj = cellPane.getWsmethod().doMethod("GetCellString", p22)
					.getString();// 拿到证件名称
			if (gx.equals("1")) {
				System.out.println("---------" + zj);
				// Each ticked name is added with a trailing comma, so the buffer stays empty only
				// when no row is ticked.
				sb.append(zj).append(",");
			}
		}
		// Returning here skips the uuid matching, so the caller sees just this single error.
		if ("".equals(sb.toString())) {
			ErrorMessage em = new ErrorMessage();
			em.setMessage("请先选择遗失被盗税务证件！");

			em.setCol(2);
			em.setRow(0 + 8);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
			return errorList;
		}

		StringBuffer sb1 = new StringBuffer();
		// These are the same five rows that WsswzjgsEvent fills with ticked names.
		for (int j = (rowend + 6); j < rowend + 11; j++) {
			Variant[] p42 = new Variant[] { (new Variant(2)),
					(new Variant(j)), (new Variant(0)) };
			String cfzj = cellPane.getWsmethod()
					.doMethod("GetCellString", p42).getString();// 拿到重复领取证件名称
			if (!"".equals(cfzj)) {
				for (int i = 0; i <= rowend - 8; i++) {// 查找同名的遗失证件记录
					Variant[] p32 = new Variant[] { (new Variant(8)),
							(new Variant(i + 8)), (new Variant(0)) };
					String uuid = cellPane.getWsmethod()
							.doMethod("GetCellString", p32).getString();// 拿到uuid
					Variant[] p33 = new Variant[] { (new Variant(3)),
							(new Variant(i + 8)), (new Variant(0)) };
					String zj = cellPane.getWsmethod()
							.doMethod("GetCellString", p33).getString();// 拿到证件名称

					// If several list rows share the name, each match overwrites column 8. The
					// uuid of the last matching row is the one that stays.
					if (zj.equals(cfzj)) {
						Variant[] p43 = new Variant[] { (new Variant(8)),
								(new Variant(j)), (new Variant(0)),
								(new Variant(uuid)) };
						cellPane.getWsmethod().doMethod("SetCellString", p43);
						Variant[] p52 = new Variant[] { (new Variant(6)),
								(new Variant(rowend + 6 + i)), (new Variant(0)),
								};
						String cs = cellPane.getWsmethod()
								.doMethod("GetCellString", p52).getString();// 拿到第6列的值
					}
				}
			}
		}
		return errorList;
	}

}
