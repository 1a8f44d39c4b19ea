package com.mitetia.grsds.modules.lsmbdr;

import com.mitetia.grsds.common.GrsdsSbTemplateVariable;

/**
 * 程序入口处
 */
public class Main {
	/**
	 * 入口函数
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// 加载变量
		GrsdsSbTemplateVariable.loadVariable("201411");
		// 指定行处理类
		IRowReader reader = new RowReader();
		// The template variables must be loaded first, because RowReader reads the period dates
		// from them for every row.
		LsExcelReaderUtil.readExcel(reader, "J:\\20141227\\20141227.xls");
	}
}
