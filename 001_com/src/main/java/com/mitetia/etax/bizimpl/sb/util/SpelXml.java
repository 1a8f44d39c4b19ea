/*
 * Pulls values out of XML replies for tax filings. Most methods select nodes by an XPath through
 * VtdXmlOperateUtil, take the text of each node and strip tags and whitespace from it with regular
 * expressions. getZgsbxh instead parses the document with dom4j and reads one element. The
 * VTD-based methods return an empty string or an empty list on blank input or on any exception,
 * and the list methods keep any entries gathered before the exception.
 */
package com.mitetia.etax.bizimpl.sb.util;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 
 * ClassName   ：SpelXml.java
 * @TODO       ：对Xml按照tag和attribute进行解析
 */

public class SpelXml {
	private static final String WEBSERVICE_XMLFILEPATH = EtpConst.XMLMB_DIR;
	
	 private static Logger logger = Logger.getLogger(SpelXml.class);
	 
	 /** 
	  * 一般验证明细
	  */
	 private static  String  content_sbhz = "/tirippackage/returntype/body/content/sbhz";
	 
	 /**
	  * Path to each yzmx entry of an sbhz document, read by getYzmxxxForList.
	  */
	 private static  String  sbhz_yzmx = "/sbhz/body/yzmxs/yzmx";
	 
	 
	 /**
	  * Path to each mxxx entry, read by getWljyxmForList.
	  */
	 private static String sbxm_yzmx="/taxML/sbbwljyywfxm/body/mxxxs/mxxx";
	 
	 
	 /**
	  * Path to each sssxdm code, read by getSssxDMForList.
	  */
	 private static  String  sxbl_sxdm = "/taxML/jghqsxdm/sssxdmlist/sssxdm";
	 
	 
	 
	
	 
	 
	 
	 /** 
	 * getYzmxxxResult  方法说明：获取返回结果所有的验证明细
	 * @param ：@param xml
	 * @param ：@return 
	 * @Return ：	 String 
	 */
	public static String getYzmxxxResult(String xml){
		 String   str = "";
		 if(StringUtils.isBlank(xml)){
			 return "";
		 }
		 try {
				// Only the text of the first matching sbhz node is kept; any further matches are
				// ignored.
				Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(
						VtdXmlOperateUtil.getVTDNav(xml), content_sbhz);
				if (obj != null) {
					@SuppressWarnings("unchecked")
					List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;
					if (list != null && !list.isEmpty()) {
						str = list.get(0).getText();
					}
				}
		 }catch (Exception e) {  
             logger.error("SpelXml：getDefaultResult()方法:获取应征明细信息异常："+e.getMessage());  
         }  
         return str;
	 }
	
	/** 
	 * getZgsbxh  方法说明：获取申报序号
	 * @param ：@param xml
	 * @param ：@return 
	 * @Return ：	 String 
	 */
	public static String getZgsbxh(String xml){
		 String   str = "";
		 Document doc =null;  
		
		 try{
			 // 不解析外部实体和外部DTD
			 SAXReader reader = new SAXReader();
			 reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			 reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			 doc = reader.read(new StringReader(xml));
			//获取pzxh
	        Element user = doc.getRootElement();
	        Element name = user.element("head");
	        Element web = name.element("pzxh");
	        str = web.getText();
		 }catch(DocumentException e){
			 logger .info("getZgsbxh()方法:xml："+xml);
			 logger.error("getZgsbxh()方法:获取征管申报序号异常："+e.getMessage());
		 }catch(SAXException e){
			 logger .info("getZgsbxh()方法:xml："+xml);
			 logger.error("getZgsbxh()方法:获取征管申报序号异常："+e.getMessage());
		 } 
         return str ;
	 }
	
	
	
	   
    public static List<Map<String,String>> getYzmxxxForList(String xml){
    	
    	 List<Map<String,String>>  result = new ArrayList<Map<String,String>>();
    	 
    	 if(StringUtils.isBlank(xml)){
    		 return result;
    	 }
    	 
    	 try {
 			// The selection result comes back as an Object and is cast to a list of
 			// VtdSelectResultWrapper; a null result leaves the list empty.
 			Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(
 										VtdXmlOperateUtil.getVTDNav(xml), sbhz_yzmx);
 			if (obj != null) {
 				 	@SuppressWarnings("unchecked")
					List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;      
 				if (list != null && !list.isEmpty()) {
	 					for (VtdSelectResultWrapper  wrap :list){
	 						String str = wrap.getText();
	 						if(!StringUtils.isBlank(str)) {
	 							// Tabs, newlines and the yzmx start and end tags are removed
	 							// first. The split then cuts at each closing tag followed by '<'
	 							// or '?', so <xh>1</xh><zspm>办公用房</zspm> becomes the pieces <xh>1
	 							// and zspm>办公用房</zspm>.
	 							str= str.trim().replaceAll("\\t|\\n", "").replaceAll("<\\/?yzmx>", "");
	 							String[] ss=str.split("</.+?>[<?]");
	 							Map<String,String>  map = new HashMap<String,String>();
	 							for(String s:ss) {
	 								// Each piece splits at '>' into a name and a value. <xh>1
	 								// gives key xh with value 1, and zspm>办公用房</zspm gives key
	 								// zspm, with the trailing </zspm cut off by the last
	 								// replaceAll. A piece with nothing after its first '>' gets an
	 								// empty value, and a repeated name keeps only its last value.
	 								String[] sss = s.split(">");
	 								if(sss.length==1) {
	 									map.put(sss[0].trim(), "");
	 								}else if(sss.length>1){
	 									map.put(sss[0].trim().replaceAll("<", ""), sss[1].trim().replaceAll("</.*", ""));
	 								}
	 							}
	 							// One map is added for each non-blank entry; blank entries add
	 							// nothing.
	 							result.add(map);
	 						}
	 					}
	 				} else {
	 					return result;
	 				}
 			}
 		} catch (Exception e) {  
            // Any exception returns the maps built so far, without logging.
            return result;  
        }  
        return result;
    }
    
    
    
    
    /**
     * Applies the same parsing as getYzmxxxForList to mxxx entries, except that an exception is
     * logged before the partial list is returned.
     */
    public static List<Map<String,String>> getWljyxmForList(String xml){
    	
   	 List<Map<String,String>>  result = new ArrayList<Map<String,String>>();
   	 
   	 if(StringUtils.isBlank(xml)){
   		 return result;
   	 }
   	 
   	 try {
			Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(
										VtdXmlOperateUtil.getVTDNav(xml), sbxm_yzmx);
			if (obj != null) {
			 		@SuppressWarnings("unchecked")
					List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;      
				if (list != null && !list.isEmpty()) {
						for (VtdSelectResultWrapper  wrap :list){
							String str = wrap.getText();
							if(!StringUtils.isBlank(str)) {
								str= str.trim().replaceAll("\\t|\\n", "").replaceAll("<\\/?mxxx>", "");
								String[] ss=str.split("</.+?>[<?]");
								Map<String,String>  map = new HashMap<String,String>();
								for(String s:ss) {
									String[] sss = s.split(">");
									if(sss.length==1) {
										map.put(sss[0].trim(), "");
									}else if(sss.length>1){
										map.put(sss[0].trim().replaceAll("<", ""), sss[1].trim().replaceAll("</.*", ""));
									}
								}
								result.add(map);
							}
						}
					} else {
						return result;
					}
			}
		} catch (Exception e) {  
			logger.error("getDefaultResult error! "+e.getMessage());
           return result;  
       }  
       return result;
   }
    
    
    
    
    /**
     * Collects each non-blank sssxdm code as a trimmed string with tabs, newlines and the sssxdm
     * tags removed. On an exception, it logs the error and returns the codes gathered so far.
     */
    public static List<String>  getSssxDMForList(String xml){
    	
      	 List<String>  result = new ArrayList<String>();
      	 
      	 if(StringUtils.isBlank(xml)){
      		 return result;
      	 }
      	 
      	 try {
   			Object obj = VtdXmlOperateUtil.selectByXpathWithVTDNav(
   										VtdXmlOperateUtil.getVTDNav(xml), sxbl_sxdm);
   			if (obj != null) {
   			 		@SuppressWarnings("unchecked")
   					List<VtdSelectResultWrapper> list = (List<VtdSelectResultWrapper>) obj;      
   				if (list != null && !list.isEmpty()) {
   						for (VtdSelectResultWrapper  wrap :list){
   							String str = wrap.getText();
   							if(!StringUtils.isBlank(str)) {
   								str= str.trim().replaceAll("\\t|\\n", "").replaceAll("<\\/?sssxdm>", "");
   								result.add(str);
   							}
   						}
   					} else {
   						return result;
   					}
   			}
   		} catch (Exception e) {  
   			logger.error("getDefaultResult error! "+e.getMessage());
              return result;  
          }  
          return result;
      }

	/**
	 * Prints the pzxh value that getZgsbxh reads from the inline sample document.
	 */
	public static void main(String[] args)  {
		
		 String    xml = "<sbhz>" + 
		 		"<head>" + 
		 		"<pzxh>2013120613045253</pzxh>" + 
		 		"<mm>PLACEHOLDER_MM</mm>" + 
		 		"<nsrxx>示例贸易有限公司 (0000000000000):</nsrxx>" + 
		 		"<sbsj>2013年12月30日 13时16分45秒</sbsj>" + 
		 		"<jssj>2013年12月30日 13时16分48秒</jssj>" + 
		 		"</head>" + 
		 		"<body>" + 
		 		"\t<yzmxs>" + 
		 		"<yzmx>" + 
		 		"<xh>1</xh>" + 
		 		"<glyzmxxh>0</glyzmxxh>" + 
		 		"<yzmxxh>1</yzmxxh>" + 
		 		"<zsxmdm>07</zsxmdm>" + 
		 		"<zspm>办公用房</zspm>" + 
		 		"<zspmdm>0300</zspmdm>" + 
		 		"<ssqq>2013-01-01</ssqq>" + 
		 		"<ssqz>2013-12-31</ssqz>" + 
		 		"<jkqx>2013-12-31</jkqx>" + 
		 		"<sksxdm>10</sksxdm>" + 
		 		"<jsyj>1153600</jsyj>" + 
		 		"<sl>0.012</sl>" + 
		 		"<yzsf>13843.2</yzsf>" + 
		 		"<yjsf>0</yjsf>" + 
		 		"<wjje>0</wjje>" + 
		 		"<kcse>0</kcse>" + 
		 		"<sjje>0</sjje>" + 
		 		"<znje>0</znje>" + 
		 		"<znts>0</znts>" + 
		 		"</yzmx>" + 
		 		"</yzmxs>" + 
		 		"</body>" + 
		 		"<footer>" + 
		 		"<qzdw>江门市蓬江区地方税务局重点税源股环市组</qzdw>" + 
		 		"<qzrq>2013年12月30日</qzrq>" + 
		 		"</footer>" + 
		 		"</sbhz>";
		 System.out.println(SpelXml.getZgsbxh(xml));
	}
	

	
}
