/*
 * Requires exactly one ticked cancellation request on sheet 0. Jyxx reads the table's row bounds
 * from getSheetHdh(0), then one cell per row through GetCellDouble. It counts the rows whose
 * string value is "1".
 */
package com.mitetia.etp.gui.ws.newws.fpdksqzf;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class WsfpdksqzfJyxx extends WsSssqInit{

	public WsfpdksqzfJyxx(CellPanel cellPane) {
		super(cellPane);
	}

	private static final long serialVersionUID = 4534170766961537161L;

	/**
	 * The cellPanel argument is the panel read, not the one passed to the constructor.
	 */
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
		// Later non-empty maps replace earlier bounds; if the list has none, the range is row 0
		// only.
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
		
		// Exactly one ticked row leaves the list empty; with none ticked, only the first message
		// is added.
		if(gxcount==0){
			ErrorMessage em=new ErrorMessage();
			em.setMessage("请先勾选一笔代开发票申请信息(提示：一次只能作废一笔申请)！");
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}else if(gxcount>1){
			ErrorMessage em=new ErrorMessage();
			em.setMessage("一次只能作废一笔申请！");
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}
			
		return errorList;
	}
}
