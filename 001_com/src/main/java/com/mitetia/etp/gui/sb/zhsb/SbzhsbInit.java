/*
 * Subclass of SbnssbInit whose two constructors hand their arguments straight to the parent and
 * whose sbInit override does no processing, only writing a start log line and an end log line.
 */
package com.mitetia.etp.gui.sb.zhsb;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.sb.sbPub.SbnssbInit;
import com.mitetia.etp.gui.widget.CellPanel;

import org.apache.log4j.Logger;

public class SbzhsbInit extends SbnssbInit {

	private static Logger logger = Logger.getLogger(SbzhsbInit.class);

	public SbzhsbInit(final CellPanel cellPane, final String xml,
			final String ywgnbm, final SbztVO sbztvo) {
		super(cellPane, xml, ywgnbm, sbztvo);
	}

	public SbzhsbInit(final CellPanel cellPane) {
		super(cellPane);
	}

	@Override
	public void sbInit() {

		logger.info("综合申报，期初数业务报文处理开始。。。");

		logger.info("综合申报，期初数业务报文处理结束。。。");

	}
	
	private void getSzxx(){
		
	}
	private void getQzdgz(){
		
	}


}
