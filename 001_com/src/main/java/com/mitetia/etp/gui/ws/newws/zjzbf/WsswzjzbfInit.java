/*
 * Fills the certificate-name drop-down of sheet 0 from the application XML. The swzjzlDm value of
 * each swzjsqxxmx detail is collected, one per line. The resulting list is set on column 3 of
 * every row from 8 to the last row reported by the sheet's hdh entries.
 */
package com.mitetia.etp.gui.ws.newws.zjzbf;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchInit;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 税务证件申请初始化
 */
public class WsswzjzbfInit extends WsSssqInit {
	private static Logger logger = Logger.getLogger(WsjcfzchInit.class);

	public WsswzjzbfInit(CellPanel cellPane) {
		super(cellPane);
	}

	public WsswzjzbfInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	public void wsInit(String xml) {
		// Each code is followed by "\r\n", so codes A and B give "A\r\nB\r\n". If the XPath lookup
		// throws, the list keeps what was appended so far, which may be nothing.
		StringBuilder sb = new StringBuilder();

		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/swzjsqb/body/swzjsqxx/swzjsqxxmx");
			for (int i = 0; i < rst.size(); i++) {
				VtdSelectResultWrapper temp = rst.get(i);
				String swzjzlDm = (String) VtdXmlOperateUtil.selectByXpath(
						temp.getText(), "/swzjsqxxmx/swzjzlDm");
				sb.append(swzjzlDm);
				sb.append("\r\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList hdhlist = cellPane.getWsmethod().getSheetHdh(0);
		// rowEnd defaults to 8, and each non-empty hdh map overwrites it, so the last non-empty
		// map wins. For example, maps with rowend 10 and then 12 give rows 8 through 12.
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
		for (int i = rowStart; i <= rowEnd; i++) {
			setDroplistCell(3, i, 0, sb.toString());
		}
	}

	public void setZjzbf(int row, int col, int sheet, String dzbdbm) {

	}
}
