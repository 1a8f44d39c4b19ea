/*
 * Builds the preview PDF for the deregistration form. It merges the form's current values into the
 * XML data, keeps only the selected tax-certificate rows, flattens line breaks and hands the file
 * to WsCllDzbdFileUtil for rendering. The paths, formula document and PDF model come from the
 * HandlePdf base.
 */
package com.mitetia.etp.gui.ws.newws.zxswdj;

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

public class WszxswdjHandlePdf extends HandlePdf {

	
	private static Logger logger = Logger.getLogger(WszxswdjHandlePdf.class);

	public WszxswdjHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	public String manipulatePdf() {
		logger.info("预览注销税务登记生成PDF文件");
			pdf = PDF_PATH;
			WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
			// The old XML is deleted first, so the writer opened next starts from an empty file.
			FileUtil.delFile(XML_PATH);
			XMLWriter output = null;
			try {
				output = new XMLWriter(new FileOutputStream(XML_PATH));
				Document dcDoc = null;
				SAXReader sbbreader = new SAXReader();
				// 不解析外部实体
				sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		        // 设置字符编码
		        sbbreader.setEncoding("UTF-8");
		        dcDoc = sbbreader.read(new File(xmldata));
		        dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);
				output.write(dcDoc);
				// Closing here flushes the merged XML to disk, which the reread of XML_PATH below
				// depends on.
				output.close();
				dcDoc = null;
				Document doc = sbbreader.read(new File(XML_PATH));
				Element root = doc.getRootElement();

				Element swzjElement = root.element("zxswdjsqb").element("body")
						.element("swzj");
				List<Element> list = root.element("zxswdjsqb").element("body")
						.element("swzj").elements("swzjb");

				for (int i = 0; i < list.size(); i++) {
					// 获取选中标记
					String xzbj = list.get(i).elementText("xz");
					Element e = list.get(i);
					// 未选中的记录删除
					if (!xzbj.equals("1")) {
						swzjElement.remove(e);

					}
				}
				// Carriage returns and line feeds each become a space before the file is rewritten
				// and rendered.
				String resultDoc = doc.asXML().replaceAll("\r", " ");
				resultDoc = resultDoc.replaceAll("\n", " ");

				FileUtil.stringToFile(resultDoc, XML_PATH, null);
				fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("注销税务登记ManipulatePdf()生成PDF异常！" + e.getMessage());
				throw new RuntimeException("注销税务登记ManipulatePdf生成PDF失败!");
			}
		return pdf;
	}
}
