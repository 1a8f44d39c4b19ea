/*
 * Initializer for this form whose construction is left entirely to WsSssqInit. Both hooks are
 * overridden with empty bodies, so the base class versions never run for this form.
 */
package com.mitetia.etp.gui.ws.newws.jcfzch;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.log4j.Logger;

public class WsjcfzchInit extends WsSssqInit{
	private static Logger logger = Logger.getLogger(WsjcfzchInit.class);
	
	public WsjcfzchInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	/****
	 * 构造方法
	 * @param cellPane celpanel
	 * @param xml 初始化填充xml
	 */
	public WsjcfzchInit(CellPanel cellPane,String xml,String ywgnbm){
		super(cellPane,xml,ywgnbm);
	}

	@Override
	public void setJcfzch_control(int row, int col, int sheet, String bzbdbm) {
	}

	/**
	 * The XML argument is ignored, so this hook fills no cells.
	 */
	@Override
	public void wsInit(String xml) {
	}
}
