/*
 * Builds the print PDF of the logistics receipt form, keeping only the ticked items. manipulatePdf
 * exports the cell panel's data into the XML read from xmldata and writes it to XML_PATH. It then
 * reads that file back and drops every item under fp_dkfpqsdwl/body/items whose gx text is not
 * "1". Finally it flattens line breaks and renders XML_PATH into PDF_PATH with pdfModel.
 */
package com.mitetia.etp.gui.ws.newws.dywlqsd;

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
 * 打印物流签收单
 */
public class WsdywlqsdHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsdywlqsdHandlePdf.class);

	public WsdywlqsdHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	public String manipulatePdf() {
		logger.info("预览外出经营活动生成PDF文件");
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
			// The writer must be closed before XML_PATH is re-read below, or the reader may see an
			// incomplete file.
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement();
			Element element = root.element("fp_dkfpqsdwl").element("body")
					.element("items");
			List<Element> list = root.element("fp_dkfpqsdwl").element("body")
					.element("items").elements("item");
			for (int i = 0; i < list.size(); i++) {
				String gx = list.get(i).elementText("gx");
				Element e = list.get(i);
				if (!gx.equals("1")) {
					element.remove(e);
				}
			}
			// Each CR and each LF becomes one space, so "a\r\nb" turns into "a  b".
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("打印物流签收单WsdywlqsdHandlePdf()生成PDF异常！" + e.getMessage());
			// Any failure ends here as a RuntimeException, including an item with no gx child
			// (elementText then returns null). The path is returned only on success.
			throw new RuntimeException("打印物流签收单WsdywlqsdHandlePdf()生成PDF失败!");
		}
		return pdf;
	}
}
