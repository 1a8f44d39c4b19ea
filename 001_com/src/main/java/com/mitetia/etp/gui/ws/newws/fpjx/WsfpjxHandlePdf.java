/*
 * Builds the PDF preview of an invoice cancellation application. The form's cell data is merged
 * into the initial XML, detail entries not marked as selected are removed, and the result is
 * rendered through a PDF template. It uses the paths and documents inherited from HandlePdf
 * (XML_PATH, PDF_PATH, xmldata, formulaDoc, pdfModel) together with the panel given to the
 * constructor.
 */
package com.mitetia.etp.gui.ws.newws.fpjx;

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

public class WsfpjxHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsfpjxHandlePdf.class);
	
	public WsfpjxHandlePdf(CellPanel cellPane){
		super(cellPane);
	}
	
	
	/**
	 * 生成pdf
	 *
	 * 1.读取原始xml文件，调用ExportXML()方法导出电子表单数据，写入XML_PATH
	 * 2.删除未选中的缴销明细
	 * 3.将xml文件转换成pdf文件，返回pdf文件路径
	 */
	public String manipulatePdf()  {
		logger.info("预览发票缴销申请生成PDF文件");
		/** 文件路径变量 **/
		pdf=PDF_PATH;	// pdf文件路径
		WsCllDzbdFileUtil fileTool=new WsCllDzbdFileUtil();
		// XML_PATH is deleted and written again on every call, so the intermediate file reflects
		// the current form.
		FileUtil.delFile(XML_PATH);// 删除XML文件
		XMLWriter output=null;
		try {
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			// 用于读取初始数据XML文件
			SAXReader sbbreader=new SAXReader();
			// 设置读取初始数据XML文件的编码:UTF-8
			sbbreader.setEncoding("UTF-8");
			// 获取初始数据xml文档树
			Document dcDoc = sbbreader.read(new File(xmldata));
			
			// ExportXML fills the initial document with the spreadsheet values through formulaDoc.
			// The writer is closed right after writing so the file is complete before it is read
			// back below.
			dcDoc=cellPane.getWsmethod().ExportXML(formulaDoc,dcDoc);
			
			output.write(dcDoc);
			output.close();
			dcDoc = null;
			
			
			// 取出Document
			Document doc = sbbreader.read(new File(XML_PATH));
			// 获取根节点
			Element root = doc.getRootElement();
			Element swzjElement = root.element("fpjxsqmx").element("body").element("fpjxmx");
			List<Element> list = root.element("fpjxsqmx").element("body").element("fpjxmx").elements("fpjxmxs");
					// 循环list
		    for(int i=0;i<list.size();i++){
		    	String xzbj = list.get(i).elementText("xz");
		    	Element e = list.get(i);
		    	// Only fpjxmxs entries whose xz text is "1" stay in the report. Any other value
		    	// removes the entry from fpjxmx.
		    	if(!xzbj.equals("1")){
		    			swzjElement.remove(e);
		    	}
		    }
		    
		    
		    // Carriage returns and newlines are replaced with spaces before the text is saved and
		    // converted.
		    String resultDoc = doc.asXML().replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			// 生成xml报表
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
		    
			// 将xml文件转换成pdf文件
			fileTool.manipulatePdf(pdfModel,XML_PATH,PDF_PATH);
			
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("发票缴销申请fpjxManipulatePdf()生成PDF异常！"+e.getMessage());
			// Any failure is logged and rethrown unchecked, so the caller gets either the PDF path
			// or an exception.
			throw new RuntimeException("发票缴销申请fpjxManipulatePdf生成PDF失败!");
		}
		return pdf;
	}
	
}
