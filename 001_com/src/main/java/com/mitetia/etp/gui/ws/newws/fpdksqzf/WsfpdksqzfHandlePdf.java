/*
 * Builds the print PDF of the invoice-issuing cancellation request, keeping only the ticked items.
 * manipulatePdf merges the panel's cell data into the xmldata XML and saves it at XML_PATH. It
 * re-reads that file and removes each fp_dkfpsqzf/body/items/item whose gx is not "1". It then
 * replaces CR and LF with spaces and renders PDF_PATH from pdfModel.
 */
package com.mitetia.etp.gui.ws.newws.fpdksqzf;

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

/**
 * 代开发票申请作废表，生成打印文件
 */
public class WsfpdksqzfHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsfpdksqzfHandlePdf.class);

	public WsfpdksqzfHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	public String manipulatePdf() {
		logger.info("预览代开发票申请作废生成PDF文件");
		// 输出PDF文件路径
		pdf = PDF_PATH;
		// 生成XML文件
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);
			
			output.write(dcDoc);
			// Closing flushes the export, so the re-read two lines below sees the whole file.
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement();
			Element element = root.element("fp_dkfpsqzf").element("body").element("items");
			List<Element> list = root.element("fp_dkfpsqzf").element("body").element("items").elements("item");
			for (int i = 0; i < list.size(); i++) {
				String gx = list.get(i).elementText("gx");
				Element e = list.get(i);
				// An item with gx "0" is dropped. If an item has no gx, equals is called on null
				// and the whole print aborts.
				if (!gx.equals("1")) {
					element.remove(e);
				}
			}
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("代开发票申请作废生成PDF异常！" + e.getMessage());
			// Callers get no path on failure, only this exception.
			throw new RuntimeException("代开发票申请作废生成PDF失败!");
		}
		return pdf;
	}
}
