/*
 * Builds a PDF of the yqsbsq form with only the checked entries kept. The form XML in xmldata is
 * read, the panel's method object merges formulaDoc into it, and the result is written to
 * XML_PATH. That file is then read back, each sqxx whose gx is not "1" is removed, line breaks are
 * flattened, and the renderer fills pdfModel into PDF_PATH.
 */
package com.mitetia.etp.gui.ws.newws.yqsbsq;

import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.HandlePdf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class WsYqsbsqHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsYqsbsqHandlePdf.class);

	public WsYqsbsqHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * 延期申报申请(yqsbsq)
	 * manipulatePdf 生成PDF，只保留已勾选(gx为1)的申请信息
	 */
	public String manipulatePdf() {
		logger.info("预览延期申报申请生成PDF文件");
		pdf = PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			//   创建一个XMLWriter实例，将输出流对象传递给它，并关闭输出流
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;
			
			Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement();
			Element swzjElement = root.element("yqsbsq").element("body").element("sqxxs");	
			List<Element> list = root.element("yqsbsq").element("body").element("sqxxs").elements("sqxx");
			for (int i = 0; i < list.size(); i++) {
				String xzbj = list.get(i).elementText("gx");
				Element e = list.get(i);
				// An sqxx with no gx child gives a null xzbj, which fails here and ends in the
				// RuntimeException below.
				if(!xzbj.equals("1")){
					swzjElement.remove(e);
				}
			}
			// For example, "a\r\nb" becomes "a  b", with two spaces.
			String resultDoc=doc.asXML().replaceAll("\r", " ");
			resultDoc=resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc,XML_PATH,null);
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("延期申报申请yqsbsqManipulatePdf()生成PDF异常！"+e.getMessage());
			// The cause is only logged, and callers receive this fixed message.
			throw new RuntimeException("延期申报申请yqsbsqManipulatePdf生成PDF失败!");
		}
		// The returned path is PDF_PATH, assigned at the start of the method.
		return pdf;
	}

}
