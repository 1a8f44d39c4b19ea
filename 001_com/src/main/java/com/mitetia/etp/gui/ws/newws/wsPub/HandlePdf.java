/*
 * Base for PDF builders over a cell panel. The constructor copies the formula document, XML data
 * and PDF model from the panel's wsmethod, and subclasses return the created file's path from
 * manipulatePdf.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.widget.CellPanel;

import org.dom4j.Document;

/**
 *
 * 类名称：HandlePdf
 * 类描述：抽象处理pdf文件的类
 */
public abstract class HandlePdf {

	protected static String PDF_PATH= EtpConst._temp+EtpConst.FILE_SEP+"SBYL_UNSIGN.pdf";//生成的pdf文件路径
	protected static String XML_PATH= EtpConst._temp+EtpConst.FILE_SEP+"SBYl.xml";//生成的XML数据文件路径
	protected String pdf="";//保存成功的pdf路径
	protected CellPanel cellPane;

	protected Document formulaDoc;
	protected String xmldata;
	protected String pdfModel;

	public HandlePdf(CellPanel cellPane){
		this.cellPane = cellPane;
		// These are captured once here, so if wsmethod later replaces them, this object keeps the
		// old references.
		formulaDoc = cellPane.getWsmethod().getFormulaDoc();
		xmldata = cellPane.getWsmethod().getXmldata();
		pdfModel = cellPane.getWsmethod().getPdfmodel();
	}

	/**
	 * 生成PDF文件，返回其路径
	 */
	public abstract String manipulatePdf();
}
