/*
 * Checks that exactly one logistics row is ticked before printing. Jyxx takes the row range of
 * sheet 0 from getSheetHdh(0) and reads one cell per row with GetCellDouble. It counts the rows
 * whose value string is "1", and zero or more than one ticked rows each add one type-1 error.
 */
package com.mitetia.etp.gui.ws.newws.dywlqsd;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 打印物流签收单验证
 */
public class WsdywlqsdJyxx {

	private static final long serialVersionUID = 4534170766961537161L;

	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {

		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();

		ArrayList _list = cellPanel.getWsmethod().getSheetHdh(0);
		int gxcount=0;
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		HashMap map;
		Variant[] _gx;
		// Each non-empty map overwrites the bounds, so the last one wins. If there is none, both
		// bounds stay 0 and only row 0 is read.
		for (int l = 0; l < _list.size(); l++) {
			map = (HashMap) _list.get(l);
			if (map.size() > 0) {
				rowstart = Integer.valueOf((String) map.get("rowstart"));
				colstart = Integer.valueOf((String) map.get("colstart"));
				rowend = Integer.valueOf((String) map.get("rowend"));
				colend = Integer.valueOf((String) map.get("colend"));
			}
		}
		
		for (int r = rowstart; r <= rowend; r++) {
			_gx = new Variant[] { new Variant(2), new Variant(r), new Variant(0) };
			String xzzt = cellPanel.getWsmethod().doMethod("GetCellDouble", _gx).getString();
			if ("1".equals(xzzt)) {//已勾选
				gxcount++;//累计计算
			}
		}
		
		// Example: rows 5..8 with rows 6 and 7 ticked give gxcount 2 and the second message.
		if(gxcount==0){
			ErrorMessage em=new ErrorMessage();
			em.setMessage("请先勾选一笔代开发票物流单(提示：一次只能打印一张物流单)！");
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}else if(gxcount>1){
			ErrorMessage em=new ErrorMessage();
			em.setMessage("一次只能打印一张物流单！");
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}
			
		return errorList;
	}
}
