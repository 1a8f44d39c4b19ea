/*
 * Prepares the suspension form after loading: when column 10, row 4 holds a first suspension start
 * date, the start cell at column 3, row 4 is made read-only through the inherited helper.
 */
package com.mitetia.etp.gui.ws.newws.sdhtfy;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.log4j.Logger;

/**
 * 首次停业期限起有值时，“停业期限起”单元格设置为只读。
 */
public class WsSdhtyInit extends WsSssqInit {

	private static Logger logger = Logger.getLogger(WsSdhtyInit.class);
	
	public WsSdhtyInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	public WsSdhtyInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}


	@Override
	public void wsInit(String xml) {
		String tyqqfirst = getCellString(10, 4, 0);
		if (tyqqfirst !=null && !"".equals(tyqqfirst)) {
			setCellReadOnlyAndBack(3, 4, 0);
		}
	}

	/**
	 * The empty body replaces the superclass behaviour of this hook for this form.
	 */
	@Override
	public void setJcfzch_control(int row, int col, int sheet, String bzbdbm) {
		
	}

	

}
