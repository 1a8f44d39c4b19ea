/*
 * Builds the preview PDF for the voided-invoice verification form. It exports the sheet's data
 * onto the document parsed from xmldata and writes it to XML_PATH. That file is then read back to
 * drop the fpkcckb section and every zffpyx row whose xzbj is not "1", CR and LF are flattened to
 * spaces, and the result goes to WsCllDzbdFileUtil.manipulatePdf with pdfModel. The return value
 * is PDF_PATH; any failure is logged and rethrown as a RuntimeException, so no path is returned
 * for a failed build.
 */
package com.mitetia.etp.gui.ws.newws.zffpyx;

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

public class WszffpyxHandlePdf extends HandlePdf {
private static Logger logger=Logger.getLogger(WszffpyxHandlePdf.class);

public WszffpyxHandlePdf(CellPanel cellPane) {
	super(cellPane);
}

/**
 * 作废发票验销生成PDF文件
 */
@SuppressWarnings("unchecked")
@Override
public String manipulatePdf() {
	logger.info("预览作废发票验销生成PDF文件");
	pdf =PDF_PATH;
	WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
	//初始化临时目录XML文件
	FileUtil.delFile(XML_PATH);
	XMLWriter output = null;
	try {
		output = new XMLWriter(new FileOutputStream(XML_PATH));
		SAXReader sbbreader = new SAXReader();
		sbbreader.setEncoding("UTF-8");
		Document dcDoc = sbbreader.read(new File(xmldata));
		//获取XML文件数据
		dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);			
		output.write(dcDoc);
		// Closing flushes the exported document to disk; the next read parses that file, so the
		// close must come first.
		output.close();
		dcDoc=null;
		Document doc = sbbreader.read(new File(XML_PATH));
		Element root = doc.getRootElement();
		//删除非法字段
		root.remove(root.element("fpkcckb"));
		//作废发票验销明细节点
		Element zffpyxsElement = root.element("zffpyxdjb").element("body").element("zffpyxs");
		List<Element>  list= root.element("zffpyxdjb").element("body").element("zffpyxs").elements("zffpyx");
		//只保留已勾选的记录
		for (int i = 0; i < list.size(); i++) {
			String xzbj=list.get(i).elementText("xzbj");
			Element e=list.get(i);
			if(!xzbj.equals("1")){
				zffpyxsElement.remove(e);
			}
		}
		
		//非法字符串替换
		String resultDoc = doc.asXML().replaceAll("\r", " ");
		resultDoc = resultDoc.replaceAll("\n", " ");
		FileUtil.stringToFile(resultDoc, XML_PATH, null);
		//调用组件生成PDF
		fileTool.manipulatePdf(pdfModel,XML_PATH, PDF_PATH);
	} catch (Exception e) {
		e.printStackTrace();
		logger.error("作废发票验销ManipulatePdf()生成PDF异常！"+e.getMessage());
		throw new RuntimeException("作废发票验销ManipulatePdf生成PDF失败!");
   } 
	return pdf;
 }
}
