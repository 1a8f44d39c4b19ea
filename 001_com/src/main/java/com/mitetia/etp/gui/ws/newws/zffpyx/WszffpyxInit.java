/*
 * Init hook for the voided-invoice verification form; both constructors only pass through to
 * WsSssqInit, and wsInit does nothing with the XML.
 */
package com.mitetia.etp.gui.ws.newws.zffpyx;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.log4j.Logger;

public class WszffpyxInit extends WsSssqInit{
	private static Logger logger =Logger.getLogger(WszffpyxInit.class);

	public WszffpyxInit(CellPanel cellPane) {
		super(cellPane);
	}
	public WszffpyxInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}

	@Override
	public void wsInit(String xml) {
		
	}
}
