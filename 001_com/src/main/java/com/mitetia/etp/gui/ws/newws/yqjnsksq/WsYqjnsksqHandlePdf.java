/*
 * Builds the PDF preview: it merges the cell data into an XML file, keeps only the selected rows,
 * and hands the result together with pdfModel to WsCllDzbdFileUtil, then returns PDF_PATH. The
 * order matters because XML_PATH is deleted, written with the export, read back, filtered and
 * overwritten again before conversion. xmldata, formulaDoc, pdfModel and the path fields come from
 * HandlePdf. Any failure is logged and rethrown as a RuntimeException, so a caller gets the path
 * only when the PDF step has returned.
 */
package com.mitetia.etp.gui.ws.newws.yqjnsksq;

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

public class WsYqjnsksqHandlePdf extends HandlePdf{
	private static Logger logger = Logger.getLogger(WsYqjnsksqHandlePdf.class);
	
	
	
	public WsYqjnsksqHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

    public String manipulatePdf() {
	logger.info("预览延期缴纳税款申请生成PDF文件");
	pdf = this.PDF_PATH;

	WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
	XMLWriter output =null;
	// Removes any earlier XML file before the export is written to the same path.
	FileUtil.delFile(this.XML_PATH);
	try {
		output = new XMLWriter(new FileOutputStream(this.XML_PATH));
		SAXReader sbbreader = new SAXReader();
		sbbreader.setEncoding("UTF-8");
		// keep external entities and DTDs out of the parsed documents
		sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document dcDoc = sbbreader.read(new File(xmldata));
		// ExportXML combines formulaDoc with the parsed xmldata, and its result replaces dcDoc.
		dcDoc=cellPane.getWsmethod().ExportXML(formulaDoc,dcDoc);
		output.write(dcDoc);
		// Closing here flushes the export to disk before it is read back from XML_PATH.
		output.close();
		dcDoc=null;
		Document doc=sbbreader.read(new File(this.XML_PATH));
		Element root=doc.getRootElement();
	    Element swzjElement=root.element("yqjnsksqb").element("body").element("yzxxGrid");
        List<Element> list=root.element("yqjnsksqb") .element("body").element("yzxxGrid").elements("yzxxGridlb");
		// drop rows that are not selected
		for(int i=0;i<list.size();i++){
			String xzbj=list.get(i).elementText("xz");
			Element e=list.get(i);
			if(!xzbj.equals("1")){
				swzjElement.remove(e);
			}
		}
		// Carriage returns and line feeds are each replaced with a space, so the XML is written
		// back as a single line.
		String resultDoc=doc.asXML().replaceAll("\r", " ");
		resultDoc=resultDoc.replaceAll("\n", " ");
		FileUtil.stringToFile(resultDoc, this.XML_PATH, null);
		
		fileTool.manipulatePdf(pdfModel, this.XML_PATH, this.PDF_PATH);
		
	} catch (Exception e) {
		e.printStackTrace();
		logger.error("延期缴纳税款申请yqjnsksqManipulatePdf()生成PDF异常！"+e.getMessage());
		// Only the logged message carries the cause; the thrown exception does not wrap it.
		throw new RuntimeException("延期缴纳税款申请fpjxManipulatePdf生成PDF失败!");
	}
	return pdf;
    }
    


}
