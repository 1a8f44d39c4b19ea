/*
 * Turns a prepared filing into PDFs and submits it to the filing server. manager runs only for
 * users who pass the three-part check (CA flag "1", Vtype "0", client version "01"). For them it
 * fills the template from ConWebAction's map with SBYL.xml into SBYL_UNSIGN.pdf and, when the key
 * tests usable, signs it into SBYL.pdf. Its finally block copies the version and form code onto vo
 * and calls tjProcess, which sends the Base64 XML as a querySbpz request. On code 00000000,
 * tjProcess files the PDF and a generated receipt under DZBDPZ_DIR/djxh and saves the filing
 * record.
 */
package com.mitetia.etp.gui.sb.conweb;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.itextpdf.text.DocumentException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ConWebManger {
	
	public static  Logger log = Logger.getLogger(ConWebManger.class);

	/**
	 * All three names sit in the temp folder that ConWebAction clears before each filing; XML_PATH
	 * is the file ConWebAction writes.
	 */
	private static  String PDF_PATH = EtpConst._temp+EtpConst.FILE_SEP+"SBYL_UNSIGN.pdf";
	private static  String XML_PATH = EtpConst._temp+EtpConst.FILE_SEP+"SBYL.xml";
	private static  String PDF_SIGN_PATH = EtpConst._temp+EtpConst.FILE_SEP+"SBYL.pdf";
	
	private SbztVO vo;
	/**
	 * The map is expected to hold the "pdf", "pzbbh" and "dzbdbm" keys built by
	 * ConWebAction.getpdfMb.
	 */
	private Map<String,String> map;
	
	public ConWebManger(SbztVO vo,Map<String,String> map){
		this.vo = vo;
		this.map = map;
	}
	
	/**
	 * pdf数字签名
	 * 按申报模板生成申报pdf(如果没有插入ukey,只生成pdf数据)，然后提交申报
	 * @return resultMap
	 */
	public  Map<String,String> manager( ){
		Map<String,String> resultMap = new HashMap<String, String>();	
		String sssqlsh = "";
		XmlToPdf fileTool = new XmlToPdf();
		try {
			//电子签名
			if(CurrentUser.get_CAUser().trim().equals("1") && "0".equals(CurrentUser.getVtype()) && "01".equals(CurrentUser.getCientVersion())) {
				//按申报模板生成申报pdf
				fileTool.manipulatePdf(map.get("pdf").toString(), XML_PATH, PDF_PATH) ;
				if(CurrentUser.get_CAUser().trim().equals("1")) { //判断是否CA用户
					// 判断证书是否可用
					if(NetCApkiHelper.testUKeyStatusFunction()){
						PdfXfaFormAccess pdfForm = new PdfXfaFormAccess(PDF_PATH, PDF_SIGN_PATH);
						pdfForm.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]", "");			
					}
				}
			} 
		} catch (IOException e1) {
			e1.printStackTrace();
			// These returns are overridden by the finally block, which still submits and returns
			// its own map with flag set from the submission result.
			return resultMap;
		} catch (DocumentException e2) {
			e2.printStackTrace();
			return resultMap;
		}catch (Exception e3) {
			e3.printStackTrace();
			return resultMap;
		}finally{	
			// This runs after success or any caught exception, so the filing is submitted even
			// when rendering or signing failed.
			vo._nfSbzsZc.setBbh(map.get("pzbbh").toString());
			vo._nfSbzsZc.setDzbdbm(map.get("dzbdbm").toString());				
			sssqlsh =tjProcess(vo);
			// "true" only when the server returned a non-blank acceptance number.
			resultMap.put("flag", StringUtils.isNotBlank(sssqlsh) ? "true" : "false");  
			// 受理流水号
			resultMap.put("sssqlsh", sssqlsh); 
		}
		return resultMap;
	}
	  
	/**
	 *   申报提交
	 */
	public   String  tjProcess(SbztVO vo) {
		String sssqlsh = "";//受理编号
		boolean flag = false;
		/*********************往申报端发送同步申报状态请求数据****************************/
		String temp_path = "";
		//电子签名
		if(CurrentUser.get_CAUser().trim().equals("1") && "0".equals(CurrentUser.getVtype()) && "01".equals(CurrentUser.getCientVersion())) {
			temp_path = PDF_SIGN_PATH;
		} else {
			temp_path = PDF_PATH;
		}
		try{
			Map<String,String> pzmap = new HashMap<String,String>();
			// This reads the XML that ConWebAction wrote; if it is missing, the exception goes to
			// the catch below and an empty number is returned.
			String xmlContent = Base64Util.getFileBase64Str(new FileInputStream(XML_PATH));
			pzmap.put("content", xmlContent);
			pzmap.put("djxh", vo.getDjxh());
			pzmap.put("sssxdm", vo.getSssxbm());
			pzmap.put("nsrsbh", CurrentUser.get_Nsrsbh());
			pzmap.put("nsrmc", CurrentUser.get_Nsrmc());
			pzmap.put("sssq_q", DateUtil.format(vo.getSssqq()));
			pzmap.put("sssq_z", DateUtil.format(vo.getSssqz()));
			pzmap.put("zgsbxh", vo.getZgsbxh());
			pzmap.put("qdbm", "99");
			pzmap.put("zsxm", vo.getZsxm());
			pzmap.put("pzbbh", vo._nfSbzsZc.getBbh());
			pzmap.put("dzbdbm", vo._nfSbzsZc.getDzbdbm());
			pzmap.put("nsqj", vo.getNsqj());
			pzmap.put("gljgdm",vo.getSwjgdm());
			pzmap.put("gljgmc",vo.getSwjgmc());
			pzmap.put("xzqhdm",CurrentUser.get_Xzqhdm());
			pzmap.put("causer", CurrentUser.get_CAUser());
			PubWebServiceImpl impl = new PubWebServiceImpl("conWeb","SBZS");
			pzmap.put("type", "querySbpz");
			String reqxml = impl.getDefaultRequestXML(pzmap);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();	 
			if(flag){					
				String result = impl.getResult(); //获取申报端返回的result 
				Document doc = DocumentHelper.parseText(result);
				// The reply must have returntype with body and rtncode under the root; if
				// returntype is missing, these chained calls throw and end in the catch below.
				Element body = doc.getRootElement().element("returntype").element("body");
				Element rtncode = doc.getRootElement().element("returntype").element("rtncode");
				// The filing is accepted only with a non-blank body and rtncode exactly
				// "00000000"; otherwise nothing is saved and "" is returned.
				if(body!=null && StringUtils.isNotBlank(body.getStringValue()) && "00000000".equals(rtncode.getStringValue())){	
					Map<String,String> itemMap = new HashMap<String, String>();	
					// The number is read first because it names both files stored below.
					sssqlsh = body.elementText("sssqlsh"); // 申报受理编号
					String sjfssj = body.elementText("sjfssj"); //申报时间
					String hzJdlj = body.elementText("hzJdlj"); //申报回执地址
					String pzwjm = "";
					String path = "";
					//处理pdf生成文件
					if(CurrentUser.get_CAUser().trim().equals("1") && "0".equals(CurrentUser.getVtype()) && "01".equals(CurrentUser.getCientVersion())) { 
						// The PDF is copied only if it exists and has bytes; otherwise pzwjm stays
						// empty and the record is saved without a voucher path.
						if(FileUtil.getState(temp_path) && (FileUtil.fileToBytes(temp_path)).length>0){   //判断temp下是否存在  
							//如果存在，copy到DZBDPZ目录下(规则：DZBDPZ\登记序号\受理流水号.pdf)
							String pzpath = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+vo.getDjxh(); //凭证下载路径
							  // For example, djxh 1001 and number S123 give
							  // DZBDPZ_DIR/1001/S123.pdf here and DZBDPZ_DIR/1001/S123_yzmx.pdf
							  // for the receipt below.
							  pzwjm = pzpath+EtpConst.FILE_SEP+sssqlsh+".pdf";     //填充后的凭证文件
							boolean flag1 = FileUtil.getState(pzpath);
							if(!flag1){
								FileUtil.createFolder(pzpath); //创建文件夹路径
							}
							FileUtil.moveOrCopyFile(temp_path, pzwjm); //复制文件  
						}else{  //申报凭证复制失败
							pzwjm = "";
						}	
						//填充数据到指定位置生成申报回执文件
						XmlToPdf fileTool = new XmlToPdf();
						path = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+vo.getDjxh()+EtpConst.FILE_SEP+sssqlsh+"_yzmx.pdf";  //最后生成的文件路径
						String sbhz_pdf = EtpConst.downloadhzd+ EtpConst.FILE_SEP+"SBHZ.pdf";       //pdf申报回执文件
						String nsrxx = CurrentUser.get_Nsrmc()+" ("+CurrentUser.get_Nsrsbh()+"):"; //纳税人信息
						// Values are appended unescaped; deCharReplace is applied to the whole
						// string before it is encoded as UTF-8 to fill the SBHZ.pdf template.
						StringBuffer sb = new StringBuffer();
						sb.append("<taxML>");
						sb.append("<sbhz>");
						sb.append("<head>");
						sb.append("<nsrxx>").append(nsrxx).append("</nsrxx>");
						sb.append("<pzxh>").append(vo.getZgsbxh()).append("</pzxh>");
						sb.append("<jssj>").append(getNewDate(new Date())).append("</jssj>");
						sb.append("</head>");
						sb.append("<footer>");
						sb.append("<qzdw>").append(vo.getSwjgmc()).append("</qzdw>");
						sb.append("</footer>");
						sb.append("</sbhz>");
						sb.append("</taxML>");
						
						try {
							fileTool.InputStreamPdf(sbhz_pdf, new ByteArrayInputStream(VtdXmlOperateUtil.deCharReplace(sb.toString()).getBytes("UTF-8")), path);
						} catch (Exception e) {
							e.printStackTrace();
							log.error("ConWebManger类：tjProcess()方法:生成申报回执单pdf异常："+e.getMessage());
							// The receipt path is left empty so the accepted filing is still saved
							// and its number returned.
							path = "";
						}
					}					
					// The number is written back to vo before saving, so the stored record carries
					// it.
					vo.setSssqlsh(sssqlsh);  //回写受理编号  
					
					// The receipt address is stored only when the server sent a non-empty one.
					if(hzJdlj!=null && !"".equals(hzJdlj)){
						itemMap.put("hzJdlj", hzJdlj);
					}
					
					itemMap.put("sjfssj", sjfssj);
					itemMap.put("pzwjm", pzwjm);
					itemMap.put("sbhz_pdf", path);				 
				    //申报表发送成功，保存申报信息
					SpringBeanManager.sbxxService.addSbxxForConweb(vo,itemMap);  		
				}
			}	
		}catch(Exception e){	
			// sssqlsh keeps whatever value it had: empty if the failure came before the number was
			// read, but already set if copying files or saving the record threw.
			e.printStackTrace();
			log.error(e.getMessage());
		}
		return sssqlsh;
	}	
	
	/**
	 * 转化新的日期
	 * @param d
	 * @return
	 */
	private String getNewDate(Date d){
		// The formatter is built on each call and gives zero-padded fields on a 24-hour clock.
		SimpleDateFormat sdf   =   new   SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
		 return sdf.format(d);
	}
	
	
}
