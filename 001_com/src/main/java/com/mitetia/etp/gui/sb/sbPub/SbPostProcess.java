/*
 * Runs setup after a report opens, chosen by its business function code ywgnbm. init loads the
 * file named ywgnbm plus "_init.xml" from the temporary directory into a string, then for
 * BDA0610040 hands that string, the cell panel, the code and the status object to SbqysdsyjdalInit
 * and calls sbInit.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.sb.qysds.SbqysdsyjdalInit;
import com.mitetia.etp.gui.widget.CellPanel;

/**
 * 缴款过程业务逻辑中的表间转换后处理逻辑
 * 
 */
public class SbPostProcess {
	/**
	 * Sheet panel given to the constructor and handed on to the initialiser.
	 */
	private CellPanel cellPane;

	/**
	 * 
	 * @param cellPane
	 *            ExcelView面板
	 */
	public SbPostProcess(CellPanel cellPane) {
		this.cellPane = cellPane;
	}

	/**
	 * 报表打开后的处理逻辑，参数有业务功能编码和申报状态
	 * 
	 * @param ywgnbm
	 *            业务功能编码  分支--ywgnbm
	 * @param sbztvo
	 *            申报状态
	 */
	public void init(String ywgnbm, SbztVO sbztvo) {
		// The XML is read before the code is tested, so the file is loaded for every code, whether
		// or not a branch uses it.
		final String xml = FileUtil.fileToString(EtpConst._temp
				+ EtpConst.FILE_SEP + ywgnbm
				+ "_init.xml", null);
		// 企业所得税预缴月(季)度申报表(A类)附报资料：预缴申报资料初始化
		if ("BDA0610040".equals(ywgnbm)) {
			SbqysdsyjdalInit qysdsyjdal = new SbqysdsyjdalInit(cellPane, xml,ywgnbm,sbztvo);
			qysdsyjdal.sbInit();
		} else if ("BDA0620100".equals(ywgnbm)
				|| "BDA0690002".equals(ywgnbm)
				|| "BDA0610114".equals(ywgnbm)
				|| "BDA0610100".equals(ywgnbm)
				|| "BDA0690009".equals(ywgnbm)
				|| "BDA0610118".equals(ywgnbm)
				|| "BDA0690010,BDA0690011,BDA0690012,BDA0690013,BDA0690014,BDA0690015,BDA0690016,BDA0690017,BDA0690018,BDA0690019,BDA0690020,BDA0690021,BDA0690022,BDA0690030,BDA0690031,BDA0690032,BDA0690033,BDA0690034,BDA0690035,BDA0690036"
						.contains(ywgnbm)
				|| "BDA0610106".equals(ywgnbm)
				|| "BDA0690003".equals(ywgnbm)
				|| "BDA0690027".equals(ywgnbm)) {
			
		} else if ( "BDA0690028".equals(ywgnbm)) {
			 
		}
	}
}
