/*
 * Builds the preview PDF for this form. The data XML is first passed through ExportXML and saved
 * to XML_PATH. In each of the five project slots left unselected, the detail fields are then
 * blanked. When an init XML exists, unselected ztxx entries are dropped if they have no hznsuuid
 * or match the init copy by uuid and validity dates. Without an init file the method returns ""
 * and makes no PDF. Otherwise the XML is flattened to a single line and rendered with the
 * template.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.HandlePdf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 汇总纳税企业信息备案生成PDF
 * */
public class WsHznsqyxxbaHandlePdf extends HandlePdf {
	private static Logger logger = Logger.getLogger(WsHznsqyxxbaHandlePdf.class);

	/**
	 * @param cellPane
	 */
	public WsHznsqyxxbaHandlePdf(CellPanel cellPane) {
		super(cellPane);
	}

	/**
	 * 生成XML ，并解析得到XML,根据模板生成PDF
	 * @return path  生成PDF的路径
	 */
	@Override
	public String manipulatePdf() {
		logger.info("预览汇总纳税企业信息备案生成PDF文件");
		pdf=PDF_PATH;
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();
		FileUtil.delFile(XML_PATH);
		XMLWriter output = null;
		try {
			// The init file sits in the temp folder and is named from the form's getDzbd() value
			// plus "_init.xml".
			String  initDoc=EtpConst._temp +EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd() + "_init.xml";  
			// The flag tem decides further down whether the init-based pruning runs or the method
			// returns "".
			boolean tem=FileUtil.getState(initDoc);
			output = new XMLWriter(new FileOutputStream(XML_PATH));
			/**
			 * 生成返回单据
			 */
			SAXReader sbbreader = new SAXReader() ;    
			// 设置XML的编码
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(xmldata));
			
			dcDoc = cellPane.getWsmethod().ExportXML(formulaDoc,dcDoc);
			
			 output.write(dcDoc);
			 output.close();
			 dcDoc  = null;
			 Document doc = sbbreader.read(new File(XML_PATH));
			 Element root = doc.getRootElement();
			 
			//未选中的项目部节点组清空，生成PDF时不显示
			 for(int i=1;i<6;i++){
				 Element xmb_xz = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_xz"+i);
				 Element xmb1 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_zfjglx"+i);
				 Element xmb2 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_xmbh"+i);
				 Element xmb3 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_xmmc"+i);
				 Element xmb4 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_wdjyd"+i);
				 Element xmb5 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_hjqylx"+i);
				 Element xmb6 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_ndhsqjyskm"+i);
				 Element xmb7 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_ndhsqjysfpbl"+i);
				 Element xmb8 = root.element("baztxx").element("body").element("zjgxmbxx").element("xmb_yjdjdyjbl"+i);
				
				 // Only the exact text "0" clears the slot; any other value, empty included, keeps
				 // its fields.
				 if(xmb_xz.getText().equals("0")){
					 
					 xmb1.setText("");
					 xmb2.setText("");
					 xmb3.setText("");
					 xmb4.setText("");
					 xmb5.setText("");
					 xmb6.setText("");
					 xmb7.setText("");
					 xmb8.setText("");
					 
				 }
			 }
			 
			 //存在初始化报文时，移除未选中且与初始化报文一致的备案主体信息
			 if (tem) {
				 String initXml= FileUtil.fileToString(initDoc,null);
			     Element ztxxElement = root.element("baztxx").element("body").element("ztxxs");
			     List<Element> list = root.element("baztxx").element("body").element("ztxxs").elements("ztxx");
				 for (int index=0;index<list.size();index++) {
						
					String xzbj=list.get(index).elementText("xz");
					String uuid = list.get(index).elementText("hznsuuid");
					
					Element e = list.get(index);
					// Only entries whose xz is not "1" can be removed. Such an entry with a blank
					// hznsuuid is removed at once, without looking at the init file.
					if (!xzbj.equals("1")){
						if (StringUtils.isNotBlank(uuid)) {
							try {
								// The init XML is queried again for every candidate entry.
								List<VtdSelectResultWrapper> rst =  (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/baztxx/body/ztxxs/ztxx");
								if (rst.size() > 0) {
									for (int j=0;j<rst.size();j++) { 
										VtdSelectResultWrapper wr =rst.get(j);
										String  hznsuuid = (String)VtdXmlOperateUtil.selectByXpath(wr.getText(), "/ztxx/hznsuuid");
										// The match uses endsWith, so a current uuid "abc" matches
										// an init hznsuuid "xyzabc".
										if (hznsuuid.endsWith(uuid)) {
											String yxqq = list.get(index).elementText("yxqq");
											String yxqz = list.get(index).elementText("yxqz");
											String yxqq_ = (String)VtdXmlOperateUtil.selectByXpath(wr.getText(), "/ztxx/yxqq");
											String yxqz_ = (String)VtdXmlOperateUtil.selectByXpath(wr.getText(), "/ztxx/yxqz");
											// Only the first 10 characters of the init yxqq and
											// yxqz are compared. An init value shorter than 10
											// characters throws StringIndexOutOfBoundsException,
											// which the inner catch only prints, and the entry is
											// kept.
											if (yxqq.endsWith(yxqq_.substring(0,10)) && yxqz.endsWith(yxqz_.substring(0,10))) {
												ztxxElement.remove(e);
											}
											// The search stops at the first uuid match, whether or
											// not the dates matched and the entry was removed.
											break;
										}
									}
								}	
							}  catch (Exception e1) {
								e1.printStackTrace();
							}
						}else {
							ztxxElement.remove(e);
						}
				   }
				}
			}else {
				// Here XML_PATH already holds the exported, slot-cleared data, but no PDF is made
				// and callers get "" instead of a path.
				return "";
			}
			 
			 String resultDoc = doc.asXML().replaceAll("\r"," ");
			 resultDoc = resultDoc.replaceAll("\n"," ");
			 FileUtil.stringToFile(resultDoc,XML_PATH,null);		
			//根据模板生成PDF文件
			fileTool.manipulatePdf(pdfModel, XML_PATH, PDF_PATH);
		} catch (Exception e) {
				e.printStackTrace();
				logger.error("汇总纳税企业信息备案生成PDF异常！" + e.getMessage());
				// The error message is logged and replaced by a fixed unchecked exception.
				throw new RuntimeException("汇总纳税企业信息备案生成PDF失败!");
		} 
		return pdf;
}
	   
}
