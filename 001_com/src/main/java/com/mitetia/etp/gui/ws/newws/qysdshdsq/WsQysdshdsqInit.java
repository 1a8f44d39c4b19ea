/*
 * Initializer for this form whose construction is left entirely to WsSssqInit. Both hooks are
 * overridden with empty bodies, so the base class versions never run here.
 */
package com.mitetia.etp.gui.ws.newws.qysdshdsq;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.log4j.Logger;

public class WsQysdshdsqInit extends WsSssqInit{
	private static Logger logger = Logger.getLogger(WsQysdshdsqInit.class);
	
	public WsQysdshdsqInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	/****
	 * 构造方法
	 * @param cellPane celpanel
	 * @param xml 初始化填充xml
	 */
	public WsQysdshdsqInit(CellPanel cellPane,String xml,String ywgnbm){
		super(cellPane,xml,ywgnbm);
	}

	@Override
	public void setJcfzch_control(int row, int col, int sheet, String bzbdbm) {
	}

	/**
	 * The XML argument is ignored, so this hook fills no cells; any initial values come from the
	 * constructors above.
	 */
	@Override
	public void wsInit(String xml) {
	}
}
