/*
 * Builds a preview PDF for a certificate loss report. manipulatePdf reads the data XML, lets the
 * sheet export formula values into it and writes the result to XML_PATH. It then rereads that
 * file, removes unticked certificate rows, clears the quantity of any empty name slot, turns line
 * breaks into spaces, saves the file and renders pdfModel into PDF_PATH. A failure in any step is
 * logged and rethrown as a RuntimeException, so the caller gets either the PDF path or an
 * exception.
 */
package com.mitetia.etp.gui.ws.newws.swzjgs;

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
 * 预览税务证件挂失
 * 
 * 
 */
public class WsswzjgsHandlePdf extends HandlePdf {
    private static Logger logger = Logger.getLogger(WsswzjgsHandlePdf.class);

	public WsswzjgsHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * 生成 PDF
	 * 
	 * @return
	 */
	@Override
	public String manipulatePdf() {
		logger.info("预览税务证件挂失生成PDF文件");
		pdf = PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		// The old XML is deleted first, so the file written below starts from nothing.
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {

			//1.公式提取生成模板xml
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			// With external general and parameter entities switched off, the reader does not pull
			// in outside content named by the data XML.
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document dcDoc = sbbreader.read(new File(xmldata));
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);
			output.write(dcDoc);
			// The writer is closed before the second read, so the reread sees the whole written
			// document.
			output.close();
			dcDoc = null;
		      //2 处理生成的xml
			// 2.1获取XML的根元素
			Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement();
			// 2.2.获取遗失被盗税务证件节点
			Element  swzjElement = root.element("swzjgs").element("body").element("ysbdswzj");
			List<Element> list = root.element("swzjgs").element("body").element("ysbdswzj").elements("ysbdswzjmx");
			for (int i = 0; i < list.size(); i++) {
				// 获取List中对象的选中标识<xz>
				String xzbj = list.get(i).elementText("xz");
				Element e = list.get(i); 
				// Only rows whose xz text is exactly "1" stay under ysbdswzj.
				if (!xzbj.equals("1"))
				{
					// 移除未选中的元素
					swzjElement.remove(e);
				}
			}	
			
			//判断是否选中证件名称
			for (int i = 1; i <=5; i++) {
				// The slots zjmc01–zjmc05 pair with zjsl01–zjsl05. An empty name clears its count,
				// so no quantity prints without a name.
				Element ysmc = root.element("swzjgs").element("body").element("zjmc0"+i);
				Element yssl = root.element("swzjgs").element("body").element("zjsl0"+i);
				if(ysmc.getText().equals(""))
				{
					yssl.setText("");
				}
			}
			// CR and then LF are replaced with spaces, so the saved XML passed to the PDF step has
			// no line breaks.
			String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, XML_PATH, null);			
		
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("税务证件挂失swzjgsManipulatePdf()生成PDF异常！" + e.getMessage());
			throw new RuntimeException("税务证件挂失swzjgsManipulatePdf生成PDF失败!");
		}
		return pdf;
	}
	
	
}
