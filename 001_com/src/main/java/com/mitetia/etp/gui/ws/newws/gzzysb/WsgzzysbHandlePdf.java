/*
 * Builds the preview PDF for this form. It reads the form's data XML and passes it, with
 * formulaDoc, through the cell panel's ExportXML. It writes the result to XML_PATH, reloads it and
 * sets the gzzysbdm element from the code that WsgzzysbInit stored on CurrentUser. It then turns
 * line breaks into spaces and hands the XML and template to WsCllDzbdFileUtil.
 */
package com.mitetia.etp.gui.ws.newws.gzzysb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.HandlePdf;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 购置专用设备生成PDF
 * */
public class WsgzzysbHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsgzzysbHandlePdf.class);

	/**
	 * @param cellPane
	 */
	public WsgzzysbHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * 生成XML ，并解析得到XML,根据模板生成PDF
	 * @return path  生成PDF的路径
	 */
	@Override
	public String manipulatePdf() {
		logger.info("预览购置专用设备生成PDF文件");
		pdf=PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			/**
			 * 生成返回单据
			 */
			SAXReader sbbreader = new SAXReader() ;    
			// 设置XML的编码
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc,dcDoc);
			
			 output.write(dcDoc);
			 output.close();
			 dcDoc  = null;
			 // The exported tree is read back from disk, so the edits below work on the XML
			 // exactly as it was written.
			 Document doc = sbbreader.read(new File(XML_PATH));  
			 //写入购置专用设备代码
			 Element root = doc.getRootElement();
			 // If either element is missing this throws NullPointerException; the catch below logs
			 // it and rethrows it as a RuntimeException.
			 Element element = root.element("gzzysbtzdmqysdsba").element("gzzysbdm");
			 element.setText(CurrentUser.get_gzzysbdm());
			 // Every CR and LF, whether inside text or between tags, becomes a single space before
			 // the file is rewritten.
			 String resultDoc = doc.asXML().replaceAll("\r"," ");
			 resultDoc = resultDoc.replaceAll("\n"," ");
			 FileUtil.stringToFile(resultDoc,XML_PATH,null);		
			//根据模板生成PDF文件
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
				e.printStackTrace();
				logger.error("购置专用设备mipulatePdf()生成PDF异常！" + e.getMessage());
				// Callers get no path on failure, only an unchecked exception carrying a fixed
				// message.
				throw new RuntimeException("购置专用设备ManipulatePdf生成PDF失败!");
		} 
		return pdf;
}
	   
}
