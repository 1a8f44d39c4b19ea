/*
 * Builds the PDF preview of the certificate-reissue form from the inherited xmldata, formulaDoc,
 * pdfModel, XML_PATH and PDF_PATH fields. The source XML is read, passed through the cell panel's
 * ExportXML together with formulaDoc, and written to XML_PATH. That file is read back, and every
 * swzjsqxxmx detail whose gx value is not "1" is removed. Line breaks are flattened, the file is
 * rewritten, and the result is rendered into PDF_PATH, whose path is returned.
 */
package com.mitetia.etp.gui.ws.newws.zjzbf;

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
 * 预览税务证件补发单信息
 */
public class WsswzjzbfHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsswzjzbfHandlePdf.class);

	public WsswzjzbfHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	public String manipulatePdf() {
		logger.info("预览税务证件申请生成PDF文件");
		pdf = PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		// Removes any earlier output so that XML_PATH holds only this run's data.
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			// 不解析外部实体
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			org.dom4j.Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPane.getWsmethod().ExportXML(
					formulaDoc, dcDoc);
			output.write(dcDoc);
			// The writer must be closed before XML_PATH is read back on the next lines, or the
			// reread could see an incomplete file.
			output.close();
			dcDoc = null;
			org.dom4j.Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement();
			Element swzjElement = root.element("swzjsqb").element("body")
					.element("swzjsqxx");
			List<Element> list = root.element("swzjsqb").element("body")
					.element("swzjsqxx").elements("swzjsqxxmx");
			// 只保留勾选的证件明细
			for (int i = 0; i < list.size(); i++) {
				// A detail with no gx child yields null here, so the equals call throws and the
				// run ends in the RuntimeException below.
				String xzbj = list.get(i).elementText("gx");
				Element e = list.get(i);
				if (!xzbj.equals("1")) {
					swzjElement.remove(e);
				}
			}
			// CR and LF each become a space, so "a\r\nb" turns into "a  b" before the XML is
			// handed to the PDF tool.
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("税务证件申请swzjzbfManipulatePdf()生成PDF异常！"
					+ e.getMessage());
			// Every failure, including XML parse errors and PDF rendering errors, is logged and
			// rethrown as an unchecked exception, so no path is returned.
			throw new RuntimeException("税务证件申请swzjzbfManipulatePdf生成PDF失败!");
		}
		return pdf;
	}
}
