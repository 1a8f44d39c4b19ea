/*
 * Builds a preview PDF from form data and a PDF template. manipulatePdf reads the XML named by the
 * inherited xmldata field and passes it with formulaDoc through the cell panel's ExportXML. It
 * writes the result to XML_PATH, rereads that file and turns its line breaks into spaces. It then
 * hands the template pdfModel and that XML to WsCllDzbdFileUtil, which writes PDF_PATH, and
 * returns that path.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.widget.CellPanel;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * WsPubHandlePdf <br>
 * 生成 PDF
 * 
 */
public class WsPubHandlePdf extends HandlePdf {
	
	private static Logger logger = Logger.getLogger(WsPubHandlePdf.class);
	
	/**
	 * 构造函数
	 * 
	 * @param cellPane
	 */
	public WsPubHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}
	
	/**
	 * 组装PDF文件：根据xml和pdf模板生成PDF
	 * 
	 * @return
	 */
	public String manipulatePdf() {
		logger.info("预览时生成PDF文件");
		pdf = PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		// The previous XML is deleted first so the export writes to a fresh file.
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			// 读取xml文件为文档对象
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);
			output.write(dcDoc);
			// The writer must be closed before XML_PATH is read back, or the reread may see an
			// incomplete file.
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(XML_PATH));
			// Each CR and each LF becomes one space, so "a\r\nb" turns into "a  b" with two
			// spaces.
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
			// 生成PDF
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("manipulatePdf()生成PDF异常！" + e.getMessage());
			// Any failure in reading, exporting or rendering ends here, so callers get an
			// unchecked exception and never a path.
			throw new RuntimeException("生成PDF失败!");
		}
		return pdf;
	}
}
