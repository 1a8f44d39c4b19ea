/*
 * Base class for filling a PDF. The constructor copies the formula document, XML data name and PDF
 * template from the panel's method object. Subclasses implement manipulatePdf to build the PDF and
 * return its path.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.widget.CellPanel;

import org.dom4j.Document;

/**
 * 程序的简单说明: 用于填充pdf
 */
public abstract class HandlePdf {
	/**
	 * Fixed temp-file paths under EtpConst._temp, static and shared by all subclasses.
	 */
	protected static String PDF_PATH = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";	
	protected static String XML_PATH = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml";
	
	//源pdf文件
	protected String pdf = "";
	//被填充的面板
	protected CellPanel cellPane;
	//关系文档
	protected Document formulaDoc;
	//关系文档的名字
	protected String xmldata;
	//模板名字
	protected String pdfModel;
	
	
	/**
	 * 初始化
	 * @param cellPane
	 */
	public HandlePdf(CellPanel cellPane){
		this.cellPane = cellPane;
		this.formulaDoc = cellPane.getMethod().getFormulaDoc();
		this.xmldata = cellPane.getMethod().getXmldata();
		this.pdfModel = cellPane.getMethod().getPdfmodel();
	}

	/**
	 * 生成PDF，返回PDF文件路径
	 */
	public abstract String manipulatePdf();
}
