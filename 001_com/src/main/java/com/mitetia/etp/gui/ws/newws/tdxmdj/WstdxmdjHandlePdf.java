/*
 * Builds the land-registration preview PDF. It merges the form data XML with formulaDoc through
 * the cell panel's ExportXML and writes the result to XML_PATH. It then re-reads that file and
 * removes every row whose "xz" flag is not "1" from four row lists. For the two rental sections it
 * totals "nynse" over the kept rows and writes each subtotal into that section's xj element. The
 * flattened XML then goes to WsCllDzbdFileUtil, which fills pdfModel into PDF_PATH; any failure is
 * logged and rethrown as a RuntimeException.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.HandlePdf;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 土地项目登记处理PDF文件
 *
 */
public class WstdxmdjHandlePdf extends HandlePdf{

	private static Logger logger = Logger.getLogger(WstdxmdjHandlePdf.class);

	 public WstdxmdjHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	//生成PDF
	public  String manipulatePdf(){
		WsCllDzbdFileUtil fileTool;
		logger.info("预览土地项目登记生成PDF文件");
		// The returned value is set before any work, so a successful call always returns PDF_PATH.
		pdf = PDF_PATH;
		fileTool = new WsCllDzbdFileUtil();
		//清空存储文件
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			SAXReader sbbreader=new SAXReader();
			sbbreader.setEncoding("UTF-8");
			//读数据
			Document dcDoc = sbbreader.read(new File(xmldata));
			//写公式
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc,dcDoc);
			output.write(dcDoc);
			// The writer must be closed before XML_PATH is read back, otherwise the reader may see
			// an unflushed, partial file.
			output.close();
			dcDoc = null;
			org.dom4j.Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement(); // 获取根节点
			//土地分别计算
			Element tdxmElement0 = root.element("tdqkdjbd").element("body").element("sytdxxb");
			List<Element> list0 = root.element("tdqkdjbd").element("body").element("sytdxxb").elements("sytdxxbs");
			for (int i = 0; i < list0.size(); i++) {
				//未选中的行移除
				String xzbj = list0.get(i).elementText("xz");
				Element e = list0.get(i);
				// A row with no "xz" child makes elementText return null, so equals throws a
				// NullPointerException and the whole PDF fails through the catch block.
				if (!xzbj.equals("1")) {
					tdxmElement0.remove(e);
				}
			}
			
			//自用
			Element tdxmElement1 = root.element("zytdxxbd").element("body").element("zytdsyqks");
			List<Element> list1 = root.element("zytdxxbd").element("body").element("zytdsyqks").elements("zytdsyqk");
			double zynynsehj = 0.00;
			//出租土地
			double cznynsexj = 0.00;
			double cznynsehj = 0.00;
			double chznynsexj = 0.00;
			double chznynsehj = 0.00;
			for (int i = 0; i < list1.size(); i++) {
				//未选中的行移除
				String xzbj = list1.get(i).elementText("xz");
				Element e = list1.get(i);
				if (!xzbj.equals("1")) {
					tdxmElement1.remove(e);
				} else {
					String nynse = list1.get(i).elementText("nynse");
					// Empty or non-numeric "nynse" text on a kept row makes parseDouble throw,
					// which also aborts the PDF.
					double nynsedouble = Double.parseDouble(nynse);
					zynynsehj = zynynsehj + nynsedouble;
				}
			}

			//出租
			Element tdxmElement2 = root.element("cztdxxbd").element("body").element("cztdsyqks");
			List<Element> list2 = root.element("cztdxxbd").element("body").element("cztdsyqks").elements("cztdsyqk");
			double cztdmjxj = 0.00;
			double czmstdmjxj = 0.00;
			double czystdmjxj = 0.00;
			for (int i = 0; i < list2.size(); i++) {
				//未选中的行移除
				String xzbj = list2.get(i).elementText("xz");
				Element e = list2.get(i);
				if (!xzbj.equals("1")) {
					tdxmElement2.remove(e);
				} else {
					String nynse = list2.get(i).elementText("nynse");
					double nynsedouble = Double.parseDouble(nynse);
					String sfzscztdsys = list2.get(i).elementText("sfzscztdsys");
					// Rows whose sfzscztdsys contains "N" stay in the PDF, but their nynse is
					// shown as 0.00 and adds nothing; for example, kept rows of 100.00 (Y) and
					// 50.00 (N) give a subtotal of 100.00.
					if (sfzscztdsys.contains("N")) {
						list2.get(i).element("nynse").setText("0.00");
						cznynsexj = cznynsexj + 0.00;
					} else {
						cznynsexj = cznynsexj + nynsedouble;
					}

				}
			}
			// The subtotal is written as a two-decimal figure such as "120.50".
			root.element("cztdxxbd").element("body").element("xj").element("cznynsexj").setText(BigDecimal.valueOf(cznynsexj).setScale(2, RoundingMode.HALF_UP).toPlainString());

			Element tdxmElement3 = root.element("chztdxxbd").element("body").element("chztdsyqks");
			List<Element> list3 = root.element("chztdxxbd").element("body").element("chztdsyqks").elements("chztdsyqk");
			double chztdmjxj = 0.00;
			double chzmstdmjxj = 0.00;
			double chzystdmjxj = 0.00;
			for (int i = 0; i < list3.size(); i++) {
				//未选中的行移除
				String xzbj = list3.get(i).elementText("xz");
				Element e = list3.get(i);
				if (!xzbj.equals("1")) {
					tdxmElement3.remove(e);
				} else {
					String nynse = list3.get(i).elementText("nynse");
					double nynsedouble = Double.parseDouble(nynse);
					String sfzscztdsys = list3.get(i).elementText("sfzscztdsys");
					if (sfzscztdsys.contains("N")) {
						list3.get(i).element("nynse").setText("0.00");
						chznynsexj = chznynsexj + 0.00;
					} else {
						chznynsexj = chznynsexj + nynsedouble;
					}
				}
			}
			// BigDecimal.valueOf goes through Double.toString, so a sum of 120.505 becomes 120.505
			// and HALF_UP writes "120.51".
			root.element("chztdxxbd").element("body").element("xj").element("chznynsexj").setText(BigDecimal.valueOf(chznynsexj).setScale(2, RoundingMode.HALF_UP).toPlainString());

			// Carriage returns and newlines become spaces, so the XML saved over XML_PATH is a
			// single line.
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH,null);
			
			 fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
			 
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("土地项目登记ManipulatePdf()生成PDF异常！" + e.getMessage());
			// The cause's message only reaches the log; the caller sees this fixed text.
			throw new RuntimeException("土地项目登记ManipulatePdf生成PDF失败!");
		}
		return pdf;
	}
}
