/*
 * Builds a preview PDF from the current form data. manipulatePdf reads the data XML, merges it
 * into the form template through the cell panel's ExportXML, writes the result to XML_PATH,
 * flattens its line breaks and has XmlToPdf render it with pdfModel into PDF_PATH, whose path it
 * returns. The paths and documents it uses are inherited fields.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.widget.CellPanel;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class SbPubHandlePdf extends HandlePdf {

	/**
	 * log4j
	 */
	private static Logger logger = Logger.getLogger(SbPubHandlePdf.class);

	public SbPubHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	@Override
	public String manipulatePdf() {
		logger.info("预览时生成PDF文件");
		pdf = PDF_PATH;
		
		XmlToPdf fileTool = new XmlToPdf();
		FileUtil.delFile(XML_PATH);// 删除xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));

			// 调用ExportXML方法，将data数据替换到表单模板。
			dcDoc = cellPane.getMethod().ExportXML(formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;

			Document doc = sbbreader.read(new File(XML_PATH));
			// The tax amount handed to SbFrame.setSbje is always the fixed text "0.00" here.
			String jes = "0.00";
		// 税额值
			SbFrame.setSbje(jes);// 设置税额
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");// 发现部分数据有空格，并换行造成xml解析出错
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);// 生成PDF文件
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("manipulatePdf()生成PDF异常！" + e.getMessage());
			// Any failure is logged and rethrown as an unchecked exception, so callers get no PDF
			// path on error.
			throw new RuntimeException("生成PDF失败!");
		}
		return pdf;
	}
}
