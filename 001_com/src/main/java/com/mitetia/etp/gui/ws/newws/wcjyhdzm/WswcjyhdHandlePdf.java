/*
 * Rebuilds the form's XML and renders it as the preview PDF. manipulatePdf reads xmldata and
 * passes it with formulaDoc through the panel's ExportXML, then writes the result to XML_PATH. It
 * reloads that file and stores in zmyxqq and zmyxqz the earliest start and latest end taken from
 * the wcjylwqk rows and the four htqxq0N/htqxz0N pairs. It then rewrites the file without line
 * breaks and has WsCllDzbdFileUtil turn pdfModel plus that XML into PDF_PATH.
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdzm;

import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.HandlePdf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class WswcjyhdHandlePdf extends HandlePdf {
	
	
	private static Logger logger = Logger.getLogger(WswcjyhdHandlePdf.class);
	
    public WswcjyhdHandlePdf(CellPanel jhReadout)
    {
        super(jhReadout);
    }
    
  //生成pdf
    public String manipulatePdf() {
    	logger.info("预览外出经营活动生成PDF文件");
        pdf = PDF_PATH;   
        WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
        // Any XML left by an earlier run is removed so the writer starts from an empty file.
        FileUtil.delFile(XML_PATH);
        XMLWriter output = null;
        try {
            output = new XMLWriter(new FileOutputStream(XML_PATH));
            SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc, dcDoc);
			output.write(dcDoc);
			// Closing the writer here flushes the export, so the read below sees the complete
			// document.
			output.close();
			dcDoc = null;
		
			Document doc = sbbreader.read(new File(XML_PATH));
			Element root = doc.getRootElement();
			
			Date mindate = null;
			Date maxdate = null;
			
			List<Element> list = root.element("wcjyhdssglzmsq").element("body").element("wcjylwqks").elements("wcjylwqk");
			for(int i=0;i<list.size();i++){
				String htqxq = list.get(i).elementText("htqxq");
				String htqxz = list.get(i).elementText("htqxz");
				// Only rows with a start date count, and the end date is taken from the same row.
				// For example, rows spanning day 5 to day 60 and day 1 to day 40 give mindate day
				// 1 and maxdate day 60.
				if("".equals(htqxq)==false){
					if(mindate == null){
						mindate = DateUtil.toDate(htqxq);
					}else{
						// On equal dates the existing mindate is kept.
						mindate = DateUtil.toDate(htqxq).after(mindate) ? mindate :DateUtil.toDate(htqxq);
					}
					if(maxdate == null){
						maxdate = DateUtil.toDate(htqxz);
					}else{
						maxdate =DateUtil.toDate(htqxz).before(maxdate) ? maxdate :DateUtil.toDate(htqxz);
					}
				}
			}
			// The goods section has four fixed slots, 01 to 04. A slot counts only when both its
			// start and its end are filled.
			for(int j=1;j<=4;j++){
				String hwhtqxq = root.element("wcjyhdssglzmsq").element("body").element("wcjyhwqks").elementText("htqxq0"+j);
				String hwhtqxz = root.element("wcjyhdssglzmsq").element("body").element("wcjyhwqks").elementText("htqxz0"+j);
				if("".equals(hwhtqxq)==false && "".equals(hwhtqxz)==false){
					if(mindate == null){
						mindate = DateUtil.toDate(hwhtqxq);
					}else{
						mindate = DateUtil.toDate(hwhtqxq).after(mindate) ? mindate :DateUtil.toDate(hwhtqxq);
					}
					if(maxdate == null){
						maxdate = DateUtil.toDate(hwhtqxz);
					}else{
						maxdate =DateUtil.toDate(hwhtqxz).before(maxdate) ? maxdate :DateUtil.toDate(hwhtqxz);
					}
				}
			}
			Element minElement = root.element("wcjyhdssglzmsq").element("body").element("zmyxqq");
			Element maxElement = root.element("wcjyhdssglzmsq").element("body").element("zmyxqz");
			minElement.setText(DateUtil.format(mindate));
			maxElement.setText(DateUtil.format(maxdate));
			
			// CR and LF characters become spaces, so the XML handed to the PDF tool holds no line
			// breaks.
			String resultDoc = doc.asXML().replaceAll("\r"," ");
			resultDoc =  resultDoc.replaceAll("\n"," ");
			FileUtil.stringToFile(resultDoc, XML_PATH, null);
			
			fileTool.manipulatePdf(pdfModel,XML_PATH,PDF_PATH);
			 	
        } catch (Exception e) {
        	e.printStackTrace();
        	logger.error("外出经营活动WswcjyhdHandlePdf()生成PDF异常！"+e.getMessage());
        	throw new RuntimeException("外出经营活动WswcjyhdHandlePdf生成PDF失败!");
        }
        return pdf;
    }

}
