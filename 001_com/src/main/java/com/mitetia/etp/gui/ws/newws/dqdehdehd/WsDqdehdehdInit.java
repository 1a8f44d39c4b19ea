/*
 * Sets which amount cells on sheet 0 are read-only, based on the filing type in the form's XML.
 * wsInit takes the first /taxML/dqdehdehd/body node and reads its sblx child. When sblx is exactly
 * "2" it locks cells (3,11) and (3,12); any other value, including empty, locks (5,11), (5,12),
 * (7,11) and (7,12) instead.
 */
package com.mitetia.etp.gui.ws.newws.dqdehdehd;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.List;

/**
 * 初始化：按申报类型(sblx)设置只读单元格
 */
public class WsDqdehdehdInit extends WsSssqInit {
	public WsDqdehdehdInit(CellPanel cellPane) {
		super(cellPane);
	}
	@Override
	public void wsInit(String xml) {
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/dqdehdehd/body");
			// With no body node nothing is locked, and a failure is only printed.
			if (rst.size() > 0) {
				String text = rst.get(0).getText();
				String sblx = StringEx.validateVtdNull(VtdXmlOperateUtil
						.selectByXpath(text, "/body/sblx"));
				if(!sblx.equals("") && sblx.equals("2")){
					setCellReadOnlyAndBack(3, 11, 0);
					setCellReadOnlyAndBack(3, 12, 0);
				}else{
					setCellReadOnlyAndBack(5, 11, 0);
					setCellReadOnlyAndBack(5, 12, 0);
					setCellReadOnlyAndBack(7, 11, 0);
					setCellReadOnlyAndBack(7, 12, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
