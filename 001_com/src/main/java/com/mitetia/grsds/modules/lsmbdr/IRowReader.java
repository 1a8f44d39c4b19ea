package com.mitetia.grsds.modules.lsmbdr;

import java.util.List;

/**
 * 逐行读取Excel，采用接口回调方法，用于主调模块获取每行的数据。
 */
public interface IRowReader {
	/**
	 * 业务逻辑实现方法
	 * 
	 * @param sheetIndex
	 * @param curRow
	 * @param rowlist
	 */
	public void getRows(int sheetIndex, int curRow, List<String> rowlist);
}
