/*
 * Checks a submitted financial statement XML against the current filer for a given sssx_dm code,
 * returning true when a check fails. cwbbxmljy picks XPaths for the code, first calls handlXml to
 * compare the taxpayer name in the XML with CurrentUser.get_Nsrmc(), and only when the names match
 * calls handl_Xml to require that two item-name fields in one chosen grid row hold only CJK
 * ideographs. Both helpers read the XML through VtdXmlOperateUtil, and handl_Xml relies on the
 * static isChinese checks. Codes not listed get no check and return false.
 */
package com.mitetia.etax.bizimpl.sb.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each check builds its own path maps on every call.
 */
public class CwbbXmlJyUtil {
	
	
	/**
	 * 财务报表
	 * @param requestXml
	 * @param sssx_dm
	 * @return
	 */
	public boolean cwbbxmljy(String requestXml,String sssx_dm){
		// False is the passing result: it stays false for an unlisted sssx_dm and for a listed
		// code whose name and row checks both succeed.
		boolean msg=false;
		// The whole request XML is written to standard output on every call.
		System.out.println(requestXml);
		try {
			   //企业资产负债简表（小）
			if("SXA069000010".equals(sssx_dm)){//注册公司
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/ybqyzcfzbVO/nsrxxForm1/nsrmc");//纳税人名称
			    msg=handlXml(requestXml, pathMap);
			    
			    if(!msg){
			    	 Map<String, Object> pathMap2=new HashMap<String, Object>();
				    pathMap2.put("path", "/taxML/ybqyzcfzbVO/ybqyzcfzbzbGrid/ybqyzcfzbzbGridlb");
				    pathMap2.put("node1", "/ybqyzcfzbzbGridlb/zcxmmc");
				    pathMap2.put("node2", "/ybqyzcfzbzbGridlb/qyxmmc");
				    // Index 2 means the third matched row is checked; this code and SXA069000020
				    // use 2, and every other listed code uses 1, the second row.
				    pathMap2.put("xh", 2);//序号，从0开始读取
				    msg=handl_Xml(requestXml, pathMap2);
			    }
			    
			}else if("SXA069000011".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/qykjzzbxgszcfzbVO/nsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/qykjzzbxgszcfzbVO/bdxxGrid/zcfzbdxxGridlb");
					pathMap2.put("node1", "/zcfzbdxxGridlb/zcxmmc");
					pathMap2.put("node2", "/zcfzbdxxGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000012".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				// SXA069000012, SXA069000014 and SXA069000017 share this name path and differ only
				// in the grid they check.
				pathMap.put("nsrmc", "/taxML/zcfzb/nsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/zcfzb/zcfzbsyyhGrid/zcfzbsyyhGridlb");
					pathMap2.put("node1", "/zcfzbsyyhGridlb/zcxmmc");
					pathMap2.put("node2", "/zcfzbsyyhGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
			}else if("SXA069000014".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/zcfzb/nsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/zcfzb/zcfzbzqgsGrid/zcfzbzqgsGridlb");
					pathMap2.put("node1", "/zcfzbzqgsGridlb/zcxmmc");
					pathMap2.put("node2", "/zcfzbzqgsGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
			}else if("SXA069000015".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/qykjzdcwbbzcfzbVO/nsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/qykjzdcwbbzcfzbVO/bdxxGrid/zcfzbdxxGridlb");
					pathMap2.put("node1", "/zcfzbdxxGridlb/zcxmmc");
					pathMap2.put("node2", "/zcfzbdxxGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
			}else if("SXA069000016".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/sysydwzcfzb/nsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/sysydwzcfzb/sysydwbdxxGrid/sysydwzcfzbdxxGridlb");
					pathMap2.put("node1", "/sysydwzcfzbdxxGridlb/zcxmmc");
					pathMap2.put("node2", "/sysydwzcfzbdxxGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
				
				//民间非营利组织企业会计准则
			}else if("SXA069000017".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/zcfzb/nsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					// This path selects the grid's row elements, as in the other branches.
					pathMap2.put("path", "/taxML/zcfzb/zcfzbmjfylGrid/zcfzbmjfylGridlb");
					pathMap2.put("node1", "/zcfzbmjfylGridlb/zcxmmc");
					pathMap2.put("node2", "/zcfzbmjfylGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000020".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/sygtgshzcfzb/sygtgshnsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/sygtgshzcfzb/sygtgshzcfzbGrid/sygtgshzcfzbGridlb");
					pathMap2.put("node1", "/sygtgshzcfzbGridlb/zcxmmc");
					pathMap2.put("node2", "/sygtgshzcfzbGridlb/qyxmmc");
					pathMap2.put("xh", 2);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
			}
			
			else if("SXA069000021".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/sycjtzcfzb/sycjtjjnsrxxForm/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/sycjtzcfzb/sycjtzcfzbGrid/sycjtzcfzbGridlb");
					pathMap2.put("node1", "/sycjtzcfzbGridlb/zcxmmc");
					pathMap2.put("node2", "/sycjtzcfzbGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
				
			}else if("SXA069000022".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/syxqyzcfzb/nsrxxForm1/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/syxqyzcfzb/syxqyzcfzbGrid/xqyzcfzbGridlb");
					pathMap2.put("node1", "/xqyzcfzbGridlb/zcxmmc");
					pathMap2.put("node2", "/xqyzcfzbGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
				
			}else if("SXA069000030".equals(sssx_dm)){
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/nyhzszcfzbVO/nsrxxForm1/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/nyhzszcfzbVO/ncxyhzszcfzbGrid/ncxyhzszcfzbGridlb");
					pathMap2.put("node1", "/ncxyhzszcfzbGridlb/zcxmmc");
					pathMap2.put("node2", "/ncxyhzszcfzbGridlb/qyxmmc");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000031".equals(sssx_dm)){//丹东市地方金融服务机构财务会计报表(一般)
				Map<String, Object> pathMap=new HashMap<String, Object>();
				// From SXA069000031 through SXA069000036 the name sits under NsrxxFormVO, and the
				// row fields are xmmc and xmmc2 instead of zcxmmc and qyxmmc.
				pathMap.put("nsrmc", "/taxML/jrzcglzcfzbVO/NsrxxFormVO/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/jrzcglzcfzbVO/jrzcglzcfzdxxGrid/jrzcglzcfzbdxxGridlb");
					pathMap2.put("node1", "/jrzcglzcfzbdxxGridlb/xmmc");
					pathMap2.put("node2", "/jrzcglzcfzbdxxGridlb/xmmc2");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000032".equals(sssx_dm)){//丹东市地方金融服务机构财务会计报表(小)
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/jrkgjtzcfzbVO/NsrxxFormVO/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/jrkgjtzcfzbVO/jrkgjtzcfzdxxGrid/jrkgjtzcfzbdxxGridlb");
					pathMap2.put("node1", "/jrkgjtzcfzbdxxGridlb/xmmc");
					pathMap2.put("node2", "/jrkgjtzcfzbdxxGridlb/xmmc2");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000033".equals(sssx_dm)){//丹东市地方金融服务机构财务会计报表(银行)
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/syyhlzcfzbVO/NsrxxFormVO/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/syyhlzcfzbVO/syyhlzcfzdxxGrid/syyhlzcfzbdxxGridlb");
					pathMap2.put("node1", "/syyhlzcfzbdxxGridlb/xmmc");
					pathMap2.put("node2", "/syyhlzcfzbdxxGridlb/xmmc2");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000034".equals(sssx_dm)){//丹东市地方金融服务机构财务会计报表(证券)
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/syzqlzcfzbVO/NsrxxFormVO/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/syzqlzcfzbVO/syzqlzcfzdxxGrid/syzqlzcfzbdxxGridlb");
					pathMap2.put("node1", "/syzqlzcfzbdxxGridlb/xmmc");
					pathMap2.put("node2", "/syzqlzcfzbdxxGridlb/xmmc2");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000035".equals(sssx_dm)){//丹东市地方金融服务机构财务会计报表(保险)
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/sybxlzcfzbVO/NsrxxFormVO/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/sybxlzcfzbVO/sybxlzcfzdxxGrid/sybxlzcfzbdxxGridlb");
					pathMap2.put("node1", "/sybxlzcfzbdxxGridlb/xmmc");
					pathMap2.put("node2", "/sybxlzcfzbdxxGridlb/xmmc2");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}else if("SXA069000036".equals(sssx_dm)){//丹东市地方金融服务机构财务会计报表(担保)
				Map<String, Object> pathMap=new HashMap<String, Object>();
				pathMap.put("nsrmc", "/taxML/sydblzcfzbVO/NsrxxFormVO/nsrmc");//纳税人名称
				msg=handlXml(requestXml, pathMap);
				
				if(!msg){
					Map<String, Object> pathMap2=new HashMap<String, Object>();
					pathMap2.put("path", "/taxML/sydblzcfzbVO/sydblzcfzdxxGrid/sydblzcfzbdxxGridlb");
					pathMap2.put("node1", "/sydblzcfzbdxxGridlb/xmmc");
					pathMap2.put("node2", "/sydblzcfzbdxxGridlb/xmmc2");
					pathMap2.put("xh", 1);//序号，从0开始读取
					msg=handl_Xml(requestXml, pathMap2);
				}
				
				
			}
			
			
		} catch (Exception e) {
			// Any exception from either helper, such as a failed cast of a selection result, is
			// printed and turns the result into true, so a request that cannot be read fails the
			// check.
			e.printStackTrace();
			msg=true;
		}
		return msg;
	}
	
	
	/**
	 * 
	 * @param xml
	 * @param param
	 * @return
	 * @throws Exception 
	 */
	public boolean handlXml(String xml,Map<String, Object> param) throws Exception{
		boolean msg=false;
		String key;
		String pathvalue;
		// Every entry's value is used as an XPath, and the keys appear only in the log line; with
		// an empty map the loop does nothing and false is returned.
		for (Map.Entry<String, Object> entry : param.entrySet()) {
			 key = entry.getKey();
			 pathvalue = (String)entry.getValue();
			
			System.out.println("key= " + entry.getKey() + " and value= "
					+ entry.getValue());
			
			// The first value whose selected text differs from CurrentUser.get_Nsrmc() ends the
			// loop with true; a null selection also counts as a mismatch, provided the current
			// name is not null.
			String  nsrmc= (String) VtdXmlOperateUtil.selectByXpath(xml, pathvalue);//纳税人名称
			if(!CurrentUser.get_Nsrmc().equals(nsrmc)){
				return true;
			}
		}
		
		return msg;
		
	}
	
	
	/**
	 * 
	 * @param xml
	 * @param param
	 * @return
	 * @throws Exception 
	 */
	public boolean handl_Xml(String xml,Map<String, Object> param) throws Exception{
		boolean msg=false;
		String path = (String) param.get("path");
		String node1=(String) param.get("node1");
		String node2=(String) param.get("node2");
		// The unboxing cast needs xh stored as an Integer, as cwbbxmljy does; a missing xh throws
		// a NullPointerException, which cwbbxmljy turns into true.
		int j=(int) param.get("xh");
		int i= 0;
		
		
		// The path selects the row elements; each row's text is then queried again as a separate
		// XML string with node1 and node2, which is why those paths start at the row element's
		// name.
		List<VtdSelectResultWrapper> vtdSelectResultWrappeList=	(List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, path);
		for (VtdSelectResultWrapper temp : vtdSelectResultWrappeList) {
			// Rows before index j are skipped by counting: with xh 1, the first row raises i to 1
			// and the second row is checked. If the grid has no more than j rows, the loop ends
			// without a check and false is returned.
			if(i!=j){
				i++;
				continue;
			}
			String result1=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), node1);
			String result2=(String)VtdXmlOperateUtil.selectByXpath(temp.getText(), node2);
			
			// Spaces are removed before the check, so two ideographs separated by a space pass,
			// while any other character outside the range, such as a digit, a Latin letter or
			// full-width punctuation, makes the result true.
			if(!isChinese(result1.replace(" ", ""))){
				 msg=true;
			}else if(!isChinese(result2.replace(" ", ""))){
				 msg=true;
			}
			// Only the chosen row is examined; break stops the loop after it, whichever way the
			// check went.
			break;
		}
			
		return msg;
	}
	
	
	/**
	 * Accepts only the code points U+4E00 to U+9FA5, the main CJK Unified Ideographs block; for
	 * example, U+4E2D passes, while a full-width comma U+FF0C or the ASCII digit U+0031 fails.
	 */
	public static boolean isChinese(char c) {
	    return c >= 0x4E00 &&  c <= 0x9FA5;// 根据字符编码判断
	}
	//判断一个字符串是否全为中文
		public static boolean isChinese(String str) {
		    // A null string fails, but an empty one passes because the loop never runs, so a field
		    // made only of spaces is accepted once handl_Xml strips them; the first character
		    // outside the range returns false.
		    if (str == null)
		        return false;
		    for (char c : str.toCharArray()) {
		    	String b=c+"";
		        if (!isChinese(c))
		            return false;// 有一个非中文字符就返回
		    }
		    return true;
		}

}
