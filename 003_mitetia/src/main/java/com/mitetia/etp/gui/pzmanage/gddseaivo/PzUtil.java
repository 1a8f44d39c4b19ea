/*
 * Static helpers for the voucher screens. Two of the three property files loaded from the
 * classpath when the class loads answer key lookups. Name and list lookups go to the service held
 * by SpringBeanManager. callSbbxx asks a web service for a voucher message and serial number, and
 * openSbbPdf renders a message into a fixed temporary PDF and saves the message beside it as
 * SBYL.xml. Failures come back as null or false, with a message left on CurrentUser, instead of as
 * exceptions.
 */
package com.mitetia.etp.gui.pzmanage.gddseaivo;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.sb.conweb.ConWebAction;

import craky.componentc.JCLabel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;

public class PzUtil {
	
	private static PropertiesConfiguration config = null;
	/**
	 * Read by getZgsxmcByPzzldm. It stays null if loading fails.
	 */
	private static PropertiesConfiguration config_sscx = null;
	/**
	 * Read by getProperty. It stays null if loading fails.
	 */
	private static PropertiesConfiguration pzlxconfig = null;
	static {
		// The three files load in order inside one try, so a failure on an earlier file leaves the
		// later fields null as well. The lookups below then catch the resulting
		// NullPointerException and return null.
		try {
			URL url = PzUtil.class.getClassLoader().getResource(
					"com/mitetia/etp/gui/pzmanage/templates/bblx.properties");
			config = new PropertiesConfiguration(url);
			
			url = PzUtil.class.getClassLoader().getResource(
			"com/mitetia/etp/gui/pzmanage/templates/bpzlx.properties");
			pzlxconfig = new PropertiesConfiguration(url);
			
			url = PzUtil.class.getClassLoader().getResource(
			"com/mitetia/etp/gui/pzmanage/templates/sscx_bblx.properties");
			config_sscx = new PropertiesConfiguration(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null when the key is absent or the file did not load.
	 */
	public static String getProperty(String name) {
		String result = null;
		try {
			result = pzlxconfig.getString(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getZgsxmcByPzzldm(String name) {
		String result = null;
		try {
			result = config_sscx.getString(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads the template named gnbm plus ".xml" from the templates package and ends every line
	 * with CRLF, whatever the file used. A missing resource makes getResourceAsStream return null,
	 * so the reader constructor throws before the try. An IOException returns whatever was read up
	 * to that point.
	 */
	public static String transXml(String gnbm) {
		Reader reader = new InputStreamReader(PzUtil.class.getClassLoader().getResourceAsStream("com/mitetia/etp/gui/pzmanage/templates/"+gnbm+".xml"));
		BufferedReader r = new BufferedReader(reader);
		StringBuilder b=new StringBuilder();
		try {
			String line=null;
			while((line=r.readLine())!=null){
				b.append(line).append("\r\n");
			}
			r.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b.toString();
	}
	
	public static String getSwjgmc(String swjgdm){
		return SpringBeanManager.pzManageService.querySwjgmcByDm(swjgdm);
	}
	
	public static String getGnmc(String gnbm){
		return SpringBeanManager.pzManageService.queryGnmcByBm(gnbm);
	}
	
	public static String getXmmc(String xmdm){
		return SpringBeanManager.pzManageService.queryXmmcByDm(xmdm);
	}
	
	public static String getPmmc(String xmdm,String pmdm){
		Map<String, String> map=new HashMap<String,String>();
		map.put("xmdm", xmdm);
		map.put("pmdm", pmdm);
		// Item code "66" goes to the SB name query and every other code, including null, goes to
		// the general query. Both receive the same two-key map.
		if(xmdm!=null&&xmdm.equals("66")){
			return SpringBeanManager.pzManageService.querySBPmmcByDm(map);
		}else{
			return SpringBeanManager.pzManageService.queryPmmcByDm(map);
		}
	}
	public static List<Sbzspm> getSbPmmc(String sbgljgdm) {
		return SpringBeanManager.pzManageService.querySBPmmcbByDm(sbgljgdm);
	}
	
	public static List<TyDmb> getGsPmList(){
		return SpringBeanManager.pzManageService.getGsPmList();
	}
	
	public static List<TyDmb> getGsPmZmList(String zm){
		return SpringBeanManager.pzManageService.getGsPmZmList(zm);
	}
	public static String getGspmzmmc(String zspmdm,String sdxmzmdm){
		Map<String, String> map=new HashMap<String,String>();
		map.put("zspmdm", zspmdm);
		map.put("sdxmzmdm", sdxmzmdm);
		return SpringBeanManager.pzManageService.queryGsSdxmzmmc(map);
	}
	
	public static String getZclxmc(String lxdm){
		return SpringBeanManager.pzManageService.queryZclxmcByDm(lxdm);
	}
	
	
	
	
	/**
	 * Counts whole months between two yyyy-MM-dd strings, adding one when the end day-of-month is
	 * later than the start day. Start month 1 day 15 and end month 3 day 20 give (3-1)=2, and
	 * 15<20 raises it to 3. Ending on day 15 instead gives 2. An end before the start gives a
	 * negative count, and an unparsable string gives 0.
	 */
	public static long getMonth(String startDate, String endDate) {  
		long monthday = 0;  
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");  
		try {  
			Date startDate1 = f.parse(startDate);  
			Date endDate1 = f.parse(endDate);  
			Calendar starCal = Calendar.getInstance();  
			starCal.setTime(startDate1);  
			int sYear = starCal.get(Calendar.YEAR);  
			int sMonth = starCal.get(Calendar.MONTH)+1;  
			int sDay = starCal.get(Calendar.DATE);  

			Calendar endCal = Calendar.getInstance();  
			endCal.setTime(endDate1);  
			int eYear = endCal.get(Calendar.YEAR);  
			int eMonth = endCal.get(Calendar.MONTH)+1;  
			int eDay = endCal.get(Calendar.DATE);  
			
			// 获取月数差值  
			int monthInterval = (eYear - sYear) * 12 + (eMonth - sMonth);  
			// 如果 结束日 大于 开始日 那么 月数加一  
			if (sDay < eDay) {  
				monthday = monthInterval+1;  
			}else{
				monthday = monthInterval;  
			}
		} catch (ParseException e) {  
			// 日期格式错误时返回0
			monthday = 0;
		}  
		return monthday;  
	} 
	
	/**
	 * The result is false only when doTbDzbd returns 2 or throws, and true for any other return
	 * value. The JCLabel passed in is a new one that this method does not keep.
	 */
	public static boolean getSbbdTb(String bbh,String glbm){
		boolean flag = true;
		try {
			Map<String,String> param = new HashMap<String,String>();
			param.put("bbh", bbh);
			param.put("glbm", glbm);
			if(SpringBeanManager.sjtbService.doTbDzbd(param,new JCLabel())==2){
				flag = false;
			}
		}catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Maps a filing-method code to its display label by exact string match. An unknown code or
	 * null gives an empty string, because equals is called on the literal.
	 */
	public static String getSbfsmc(String sbfs){
		String sbfsmc="";
		if("32".equals(sbfs)){
			sbfsmc="网络申报(Internet)";
		}else if("30".equals(sbfs)){
			sbfsmc="电子申报(专网)";
		}else if("33".equals(sbfs)){
			sbfsmc="e税通申报";
		}else if("91".equals(sbfs)){
			sbfsmc="社保导入汇总";
		}else if("10".equals(sbfs)){
			sbfsmc="直接(上门)申报";
		}else if("60".equals(sbfs)){
			sbfsmc="简易申报";
		}else if("20".equals(sbfs)){
			sbfsmc="邮寄申报";
		}else if("31".equals(sbfs)){
			sbfsmc="电话申报";
		}else if("50".equals(sbfs)){
			sbfsmc="银行申报";
		}else if("92".equals(sbfs)){
			sbfsmc="社保导入明细";
		}else if("80".equals(sbfs)){
			sbfsmc="委托代征单位导入";
		}else if("93".equals(sbfs)){
			sbfsmc="其他外部导入";
		}else if("90".equals(sbfs)){
			sbfsmc="其他";
		}else if("03".equals(sbfs)){
			sbfsmc="网报";
		}else if("01".equals(sbfs)){
			sbfsmc="在线填写";
		}else if("00".equals(sbfs)){
			sbfsmc="门前";
		}else if("02".equals(sbfs)){
			sbfsmc="客户端";
		}
		return sbfsmc;
	}
	/**
	 * 申报信息查询
	 * 
	 * @return 凭证报文与流水号，失败时为null
	 */
	public static String[] callSbbxx(String pzxh, String sbblxdm, String dyff) {
		String[] retMessage = null;
		boolean flag = false;
		try {

			// The three values are concatenated into XML tags without escaping. The fragment is
			// then Base64-encoded into the "xmlcontent" entry of a type "04" request for the
			// current taxpayer.
			String paramsString = "<pzxh>" + pzxh + "</pzxh>"
					+ "<sbblxdm>" + sbblxdm + "</sbblxdm>"
					+ "<dyff>" + dyff + "</dyff>";

			PubWebServiceImpl impl = new PubWebServiceImpl("ssbBcpz", "SBZS");
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", "04");
			map.put("nsrbm", CurrentUser.getNsrbm());
			map.put("xmlcontent", Base64Util.encode(paramsString));
			String reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			flag = impl.processRequest();
			// On success, pzbw is Base64-decoded into slot 0 and sssqlsh is taken as-is into slot
			// 1.
			if (flag) {
				retMessage = new String[2];
				retMessage[0] = Base64Util.decode((String)VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/body/pzbw"));
				retMessage[1] = (String)VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/body/sssqlsh");
				
				return retMessage;
			} else {
				// The generic failure message is set only when the response has no rtncode. In
				// either case the method returns null.
				String returnMessage = (String)VtdXmlOperateUtil.selectByXpath(impl.getResult(), "/tirippackage/returntype/rtncode");
				if (StringUtils.isNotBlank(returnMessage)) {
				} else {
					CurrentUser.setErrorMsg("查询凭证信息失败");
				}
			}
		} catch (Exception e) {
			CurrentUser.setErrorMsg("查询凭证信息异常");
		}
		return retMessage;
	}
	
	/**
	 * 生成凭证PDF预览文件
	 */
	public static boolean openSbbPdf(BcpzVO vo,String retXml,JCLabel tip) {
		try {
			String pdfmodel="";
			// Blank or null input stops here, before the template lookup or any file is written.
			if (null==retXml||!StringUtils.isNotBlank(retXml)) {
				CurrentUser.setErrorMsg("生成PDF预览凭证出错，申报表明细数据异常!");
				return false;
			}
			Map<String,String> map = ConWebAction.execute(vo.getGnbm(), vo.getLsbbh());
			// When the map is null, empty or lacks "pdf", pdfmodel stays empty and vo is left
			// unchanged, but rendering is still attempted. A missing "dzbdbm" or "pzbbh" throws on
			// toString and ends in the generic error below.
			if(map!=null&&!map.isEmpty()&&map.get("pdf")!=null){
				pdfmodel = map.get("pdf").toString();
				vo.setBdbm(map.get("dzbdbm").toString());
				vo.setPzbbh(map.get("pzbbh").toString());
 			}
			tip.setText("正在生成PDF预览凭证...");
			// The fixed name means each call overwrites the previous preview.
			String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
			XmlToPdf fileTool = new XmlToPdf();
			// The message is fed to the renderer as UTF-8 bytes, matching the encoding used for
			// SBYL.xml.
			InputStream is = new ByteArrayInputStream(retXml.getBytes("UTF-8"));
			fileTool.InputStreamPdf(pdfmodel, is, pdf);
			is.close();
			// the voucher's message, which 补充凭证's 提交 sends with the PDF (BcpzFirstMgr reads SBYL.xml)
			FileUtil.stringToFile(retXml, EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml", "UTF-8");
			return true;
		} catch (Exception e) {
			CurrentUser.setErrorMsg("生成PDF预览凭证出错，请联系服务人员！");
			return false;
		}
	}
	
	
}
