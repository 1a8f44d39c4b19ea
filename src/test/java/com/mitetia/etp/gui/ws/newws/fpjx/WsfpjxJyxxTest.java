package com.mitetia.etp.gui.ws.newws.fpjx;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.ole.win32.Variant;
import org.junit.Test;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

/** 发票缴销's check on the invoices ticked in its sheet, read from the sheet's cells. */
public class WsfpjxJyxxTest {

	@Test
	public void overlappingRangesOfOneCodeAreReportedAcrossARowOfAnotherCode() {
		// three ticked rows (8 to 10) of one kind: codes 144010000001, 144010000002, 144010000001; the first and the third
		// overlap (1 to 10 and 5 to 15)
		final Map<String, String> cells = new HashMap<String, String>();
		String[][] rows = { { "144010000001", "1", "10" }, { "144010000002", "1", "10" }, { "144010000001", "5", "15" } };
		for (int i = 0; i < rows.length; i++) {
			int r = 8 + i;
			cells.put("3," + r, "1");
			cells.put("4," + r, "1 纳税人");
			cells.put("5," + r, "000000000001 普通发票");
			cells.put("6," + r, rows[i][0] + " 广州市普通发票");
			cells.put("7," + r, "1 正常缴销");
			cells.put("9," + r, String.valueOf(Integer.parseInt(rows[i][2]) - Integer.parseInt(rows[i][1]) + 1));
			cells.put("10," + r, rows[i][1]);
			cells.put("11," + r, rows[i][2]);
		}
		final WsCllBDPublicMethod[] holder = new WsCllBDPublicMethod[1];
		CellPanel sheet = new CellPanel(null) {
			private static final long serialVersionUID = 1L;

			public WsCllBDPublicMethod getWsmethod() {
				return holder[0];
			}
		};
		holder[0] = new WsCllBDPublicMethod(sheet) {
			public Variant doMethod(String name, Variant[] v) {
				String value = cells.get(v[0].getString() + "," + v[1].getString());
				return new Variant(value == null ? "" : value);
			}

			public ArrayList getSheetHdh(int s) {
				HashMap<String, String> range = new HashMap<String, String>();
				range.put("rowstart", s == 0 ? "8" : "5");
				range.put("rowend", s == 0 ? "10" : "6");
				ArrayList<Map<String, String>> l = new ArrayList<Map<String, String>>();
				l.add(range);
				return l;
			}
		};
		List<ErrorMessage> errors = new WsfpjxJyxx().Jyxx(sheet);
		assertEquals(1, errors.size());
		assertEquals("第1行与第3行号码段有交叉，请重新选择！", errors.get(0).getMessage());
		assertEquals(10, errors.get(0).getRow());
	}
}
