/*
 * Builds the preview PDF for this form from fields inherited from HandlePdf, which must be set
 * before manipulatePdf runs. It reads the form data XML from xmldata, passes it with formulaDoc
 * through the panel's ExportXML, and writes the result to XML_PATH. It then reads that file back,
 * flattens its line breaks to spaces and gives the template, XML path and output path to the PDF
 * utility. Any failure is logged and rethrown as a RuntimeException, so a path is returned only
 * after a successful run.
 */
package com.mitetia.etp.gui.ws.newws.jcfzch;

import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.HandlePdf;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class WsjcfzchHandlePdf extends HandlePdf{

	private static Logger logger = Logger.getLogger(WsjcfzchHandlePdf.class);
	
	public WsjcfzchHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}
	
	/***
	 * 解除非正常户生成PDF
	 */
	public String manipulatePdf(){
		logger.info("预览解除非正常户生成PDF文件");
		// The output path is stored before any work starts, but a failure throws, so callers only
		// see it after success.
		pdf = PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		FileUtil.delFile(XML_PATH); //删除临时XML文件
		XMLWriter output = null;
		try{
			output = new XMLWriter(new FileOutputStream(XML_PATH));

			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc,dcDoc);
			output.write(dcDoc);
			// The writer must be closed before the same path is read back below, or the re-read
			// could see an incomplete document.
			output.close();
			//清除Document临时对象
			dcDoc = null;

			Document doc = sbbreader.read(new File(XML_PATH));
			String resultDoc = doc.asXML();
			// Each carriage return and each newline becomes one space, so "a\r\nb" turns into "a
			// b" with two spaces. The flattened text then overwrites XML_PATH, which the PDF
			// utility reads next.
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH,null);

			fileTool.manipulatePdf(pdfModel,XML_PATH,PDF_PATH);
		}catch(Exception e){
			e.printStackTrace();
			logger.error("解除非正常户jcfzchManipulatePdf()生成PDF异常！"+e.getMessage());
			// The cause is only logged and is not attached, so callers get just this fixed
			// message.
			throw new RuntimeException("解除非正常户jcfzchManipulatePdf生成PDF失败!");
		}
		return pdf;
	}

}
