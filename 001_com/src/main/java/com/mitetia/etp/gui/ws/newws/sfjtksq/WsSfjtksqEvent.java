/*
 * Reacts to cell edits on the tax refund application sheet through a WsCllBDPublicMethod bridge
 * that reports the edited cell's position and performs OLE cell reads and writes. Editing column
 * 5, row 7 looks up the taxpayer's registered bank accounts and fills the account number and name
 * cells from the matching bank. Editing column 5, row 6 with one particular refund type resets
 * dependent cells and builds a drop-down list. On every call, column 15, row 8 then decides
 * whether column 14 of the detail rows is locked, with the row count taken from the shared
 * SfjdjsqVO list.
 */
package com.mitetia.etp.gui.ws.newws.sfjtksq;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 退税（费）申请表的单元格事件处理
 */
public class WsSfjtksqEvent {

	public WsCllBDPublicMethod wsmethod;

	public WsSfjtksqEvent(WsCllBDPublicMethod wsmethod) {
		this.wsmethod = wsmethod;
	}

	/**
	 * Both cells are read before the position checks, so they hold the values present when the
	 * event fires.
	 */
	public void wsEvent() {
		String tdsjlx = "";
		String yhmc = "";
		Variant[] tdsjlxArr = new Variant[] { new Variant(5), new Variant(6), new Variant(0) };
		Variant[] yhmcArr = new Variant[] { new Variant(5), new Variant(7), new Variant(0) };
		tdsjlx = wsmethod.doMethod("GetCellString", tdsjlxArr).getString();
		yhmc = wsmethod.doMethod("GetCellString", yhmcArr).getString();
		// Position is compared as text, so the bridge must report column and row as decimal
		// strings such as "5" and "7".
		if (wsmethod.getCol().equals("5") && wsmethod.getRow().equals("7")) {
			DJ_NSRJBXX jbxx = new DJ_NSRJBXX();
			jbxx.setFwqsj(CurrentUser.get_ServerDate());
			jbxx.setDjxh(CurrentUser.get_Fdjxh());
			// The query runs on every edit of this cell and uses the current user's registration
			// number and server date, with nothing cached between calls.
			List<NSRST_ZHZHXX> zhxxs = SpringBeanManager.nsrqrZhzhxxService.queryNsrzhzhxxByDjxh(jbxx);
			String[] sbyhhbmcArr = new String[zhxxs.size()];
			String[] sbzh = new String[zhxxs.size()];
			String[] sbzhmc = new String[zhxxs.size()];
			if (zhxxs.size() > 0) {
				int i = 0;
				for (NSRST_ZHZHXX zh : zhxxs) {
					sbyhhbmcArr[i] = zh.getYhhb_mc();
					sbzh[i] = zh.getZh();
					sbzhmc[i] = zh.getZhmc();
					i++;
				}
				for (int j = 0; j < i; j++) {
					// A bank matches when its name appears anywhere in the edited cell's text;
					// when several match, each one overwrites the two cells and the last in query
					// order wins, and with no match the old values stay.
					if (yhmc.contains(sbyhhbmcArr[j])) {
						setCellBlank(11, 7, 0);
						setCellBlank(15, 7, 0);
						Variant[] sbzhParams = new Variant[] { new Variant(11), new Variant(7), new Variant(0),
								new Variant(sbzh[j]) };
						wsmethod.doMethod("SetCellString", sbzhParams);
						Variant[] sbzhmcParams = new Variant[] { new Variant(15), new Variant(7), new Variant(0),
								new Variant(sbzhmc[j]) };
						wsmethod.doMethod("SetCellString", sbzhmcParams);
					}
				}
			}
		}
		if (wsmethod.getCol().equals("5") && wsmethod.getRow().equals("6")) {
			// Only a refund type whose text contains this code and label triggers the reset; any
			// other choice leaves the dependent cells unchanged.
			if (tdsjlx.contains("04 误收退税（费）")) {
				StringBuffer sb = new StringBuffer();
				sb.append("401 计算错误或错用税（费）率产生的多缴退库").append("\r\n");
				sb.append("402 误征税（费）款退库").append("\r\n");
				sb.append("499 其他误收退库").append("\r\n");
				setCellBlank(5, 9, 0);
				setCellBlank(11, 6, 0);
				// Cell (11,6) is cleared first and then locked, so it stays empty for this refund
				// type.
				setCellReadOnlyAndBack(11, 6, 0);
				Variant[] droplistParams = new Variant[] { new Variant(5), new Variant(9), new Variant(0),
						new Variant(sb.toString()), new Variant(4) };
				wsmethod.doMethod("SetDroplistCell", droplistParams);// 生成下拉列表
				// 单元格(15,8)默认为否
				wsmethod.doMethod("SetCellString",new Variant[] { new Variant(15), new Variant(8), new Variant(0),new Variant("N 否"), new Variant(0) });
				setCellReadOnlyAndBack(15, 8, 0);// 设置单元格(15,8)只读
			}
		}
		String jslx="";
		Variant[] jslxArr = new Variant[] { new Variant(15), new Variant(8), new Variant(0) };
		jslx = wsmethod.doMethod("GetCellString", jslxArr).getString();
		// Detail rows begin at row 18, one per entry in SfjdjsqVO.li; with three entries rows 18
		// to 20 are processed, and with none both loops do nothing.
		int endRow=18;
		List<SfjdjsqVO> li=SfjdjsqVO.getLi();
		endRow=endRow+li.size();
		// Any text containing 否 locks the column; anything else, including an empty cell, unlocks
		// it.
		if(jslx.contains("否")){
			// 明细行第14列设置为只读
			for(int j=18;j<endRow;j++){
				setCellReadOnlyAndBack(14, j, 0);
			}
		}else{
			//设置成非只读
			for(int j=18;j<endRow;j++){
				setCellNormal(14, j, 0);
			}
		}
	}

	private void setCellBlank(int col, int row, int sheet) {
		Variant[] params = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant("") };
		wsmethod.doMethod("SetCellString", params);
	}

	/**
	 * Input mode 5 serves as read-only here and mode 0 in setCellNormal as editable; these are the
	 * only two modes this class sets.
	 */
	private void setCellReadOnlyAndBack(int col, int row, int sheet) {
		Variant[] params = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(5) };
		wsmethod.doMethod("SetCellInput", params);
	}

	private void setCellNormal(int col, int row, int sheet) {
		Variant[] params = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant(0) };
		wsmethod.doMethod("SetCellInput", params);
	}
	private void clearCell(int col, int row, int sheet) {
		Variant[] params = new Variant[] { new Variant(col), new Variant(row), new Variant(sheet), new Variant("") };
		wsmethod.doMethod("SetCellString", params);
	}

}
