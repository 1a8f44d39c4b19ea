/*
 * Exports a stored PDF template to disk for payment work. jkPdfModelFilePath empties the temp
 * folder under the data directory and queries template records by a fixed association code. It
 * then recreates the folder and writes the first record's PDF bytes to a file named from its
 * trimmed code plus "_P.pdf", returning that path, or null when no record is found.
 */
package com.mitetia.etax.bizimpl.jk.util;

import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 缴款工作的一些通用附加操作
 */
public class JkDzbdFileUtil {
	private final Logger log = Logger.getLogger(JkDzbdFileUtil.class);

	public String jkPdfModelFilePath() throws Exception {
		boolean flag = false;
		String strPath = EtpConst.DATA_DIR + EtpConst.FILE_SEP + "_temp";
		flag = FileUtil.getState(strPath);
		// Deletion happens before the query, so the folder is gone even when null is returned.
		if (flag) {
			FileUtil.delFolder(strPath);
		}
		try {
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA061014029");// 关联编码
			List<DzbdGl> list = SpringBeanManager.dzbdGlService.queryDzbdxx(dzbdGl);
			if(list == null || list.isEmpty()) {
			
				return null;
			}
			
			DzbdGl dzbd = list.get(0);

			if (!FileUtil.createFolder(EtpConst.DATA_DIR + EtpConst.FILE_SEP + "_temp")) {
				log.info("类：JsDzbdFileUtil"
						+ " 方法：jkPdfModelFilePath，原因：文件夹"
						+ EtpConst.DATA_DIR + EtpConst.FILE_SEP + "_temp"
						+ " 创建失败！");
				throw new Exception();
			}
			String path = EtpConst._temp + EtpConst.FILE_SEP
					+ dzbd.getDzbdbm().trim() + "_P.pdf";

			FileUtil.byteToFile(dzbd.getPdfmb(), path);
			return path;
		} catch (Exception e) {
			log.info("类：JsDzbdFileUtil" + " 方法：jkPdfModelFilePath，原因："
					+ e.getMessage());
			throw e;
		}
	}

}
