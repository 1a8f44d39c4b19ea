/*
 * Submits a filing and records its results, around the private sb_submit and its caller addSbxx;
 * most other public methods pass their arguments to one DAO and return its result. sb_submit reads
 * a prepared XML from the temp folder and may run a data check on it. It sends the XML with a
 * parameter map built from SbztVO and CurrentUser through Sbb.submitSb, reads the returned XML by
 * XPath and inserts one detail row per returned item. It then sets the payment state on
 * CurrentUser and SbFrame, copies the certificate PDF and renders a receipt PDF. addSbxx stores
 * the status and event rows on success, or keeps the draft when the result flag is not "true".
 * CurrentUser and SbFrame static state is read and written throughout, so the order of these steps
 * matters.
 */
package com.mitetia.etax.bizimpl.sb.service;

import com.mitetia.etax.biz.jk.dao.SbzsZsxxDao;
import com.mitetia.etax.biz.sb.dao.SbFlzlDao;
import com.mitetia.etax.biz.sb.dao.SbsjDao;
import com.mitetia.etax.biz.sb.dao.SbxxDao;
import com.mitetia.etax.biz.sb.dao.SbxxpzFlzlDao;
import com.mitetia.etax.biz.sb.dao.SbztDao;
import com.mitetia.etax.biz.sb.service.SbxxService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_flzl;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_sbsj;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzt;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.sb.util.CwbbXmlJyUtil;
import com.mitetia.etax.bizimpl.sb.util.SpelXml;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.ws.model.FpzfyxVo;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SbxxServiceImpl implements SbxxService {
	private static Logger logger = Logger.getLogger(SbxxServiceImpl.class);

	private SbztDao sbztDao;

	private SbsjDao sbsjDao;

	private SbFlzlDao sbflzlDao;

	private SbxxpzFlzlDao sbxxpzFlzlDao;

	private SbzsZsxxDao sbzsZsxxDao;

	private SbxxDao sbxxDao;

	/**
	 * XPath locations read from the XML returned by Sbb.getReturnxml() in sb_submit; the jlsh
	 * value becomes the filing serial number sssqlsh, the others are passed back to the caller as
	 * sbzt, sjfssj, clry and clsh.
	 */
	private static String _MB_SSSQLSH = "/tirippackage/returntype/argument/jlsh";

	private static String _MB_SBZT = "/tirippackage/returntype/argument/sbzt";

	private static String _MB_CLSJ = "/tirippackage/returntype/argument/clsj";

	private static String _MB_CLRY = "/tirippackage/returntype/argument/clry";

	private static String _MB_CLSH = "/tirippackage/returntype/argument/clsh";

	/**
	 * Fixed codes written into every detail row (zf_bz, skzl_dm, skzt_dm); NUMBER_ONE is sent as
	 * ryjs_lx in the submit parameters.
	 */
	private static String ZFBZ_ZERO = "0";
	private static String NUMBER_ONE = "1";
	private static String SKZLDM_ONE = "01";
	private static String SKZTDM_ONE = "01";

	/**
	 * The DAOs are supplied through these setters; a DAO used before its setter is called is null,
	 * and the call that needs it fails.
	 */
	public void setSbzsZsxxDao(SbzsZsxxDao sbzsZsxxDao) {
		this.sbzsZsxxDao = sbzsZsxxDao;
	}

	public void setSbflzlDao(SbFlzlDao sbflzlDao) {
		this.sbflzlDao = sbflzlDao;
	}

	public void setSbsjDao(SbsjDao sbsjDao) {
		this.sbsjDao = sbsjDao;
	}

	public SbxxDao getSbxxDao() {
		return sbxxDao;
	}

	public void setSbxxDao(SbxxDao sbxxDao) {
		this.sbxxDao = sbxxDao;
	}

	public void setSbxxpzFlzlDao(SbxxpzFlzlDao sbxxpzFlzlDao) {
		this.sbxxpzFlzlDao = sbxxpzFlzlDao;
	}

	public void setSbztDao(SbztDao sbztDao) {
		this.sbztDao = sbztDao;
	}

	@Override
	public Sbxx_pz querySbzt(Sbzt sbxx) {
		logger.info("SbxxServiceImpl类：querySbzt()方法进入");
		Sbxx_pz sbpzxx = null;
		try {
			sbpzxx = sbztDao.querySbztxx(sbxx);
		} catch (Exception e) {
			logger.error("SbxxServiceImpl类：querySbzt()方法异常----" + e.getMessage());
			// The new RuntimeException carries neither the message nor the cause, so only the log
			// line above keeps the original error text; the next two methods follow the same
			// pattern.
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：querySbzt()方法退出");
		return sbpzxx;
	}

	@Override
	public Sbzt querySbztXX(String sssqlsh) {
		logger.info("SbxxServiceImpl类：querySbztXX()方法进入");
		Sbzt sbxx = null;
		try {
			sbxx = sbztDao.querySbxx(sssqlsh);
		} catch (Exception e) {
			logger.error("SbxxServiceImpl类：querySbztXX()方法异常----" + e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：querySbztXX()方法退出");
		return sbxx;
	}

	@Override
	public boolean addSbztxx(Sbzt sbxx) {
		logger.info("SbxxServiceImpl类：addSbztxx()方法进入");
		boolean flag = false;
		try {
			// Only RuntimeException is caught here, while the two queries above catch every
			// Exception.
			flag = sbztDao.addSbztxx(sbxx);
		} catch (RuntimeException e) {
			logger.error("SbxxServiceImpl类：addSbztxx()方法异常----" + e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：addSbztxx()方法退出");
		return flag;
	}

	/**
	 * 提交申报，入库应征明细并返回流水号等结果
	 * 
	 * @param sbztvo
	 * @return Map
	 */
	private Map<String, String> sb_submit(SbztVO sbztvo) throws Exception {
		// The message is cleared only when no error code is set; after a detail-row insert failure
		// has set code E0000001, later calls keep the old message here.
		if (CurrentUser.getErrorCode() == null) {
			CurrentUser.setErrorMsg("");
			logger.info("SbxxServiceImpl类：清空异常错误信息");
		}
		logger.info("SbxxServiceImpl类：进入sb_submit()方法");
		Map<String, String> returnMap = new HashMap<String, String>();
		
		String temp_path="";
		// CA用户使用已签名的预览pdf
		if(CurrentUser.get_CAUser().trim().equals("1")){
			temp_path=EtpConst._temp+EtpConst.FILE_SEP + "SBYL.pdf";
		}
		else{
			temp_path=EtpConst._temp+EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
		}
		
		// The file must already exist at this fixed temp path; if it does not, FileInputStream
		// throws FileNotFoundException and sb_submit ends by exception before anything is sent.
		String pdfxml=EtpConst._temp+EtpConst.FILE_SEP + "SBYL.xml";
		Map<String, String> pzmap = new HashMap<String, String>();
		pzmap.put("dzbdbm", sbztvo._nfSbzsZc.getDzbdbm());
		pzmap.put("pzbbh", sbztvo._nfSbzsZc.getBbh());
		logger.info("SbxxServiceImpl类：进入sb_submit()方法:开始GZip压缩");
		// The Base64 text is both the payload sent as pzmap content and, decoded again as UTF-8,
		// the input to the data check below.
		String xmlContent=Base64Util.getFileBase64Str(new FileInputStream(pdfxml));
		
		
		// 财务报表数据校验，仅对以下事项
		if(("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,"+
				"SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,"+
				"SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036").contains(sbztvo.getSssxbm())){
			// The list test above is a substring search on the joined codes, so a shorter code
			// such as "SXA06900001" also matches, and a null sssxbm throws NullPointerException.
			String requestXml = new String(Base64Util.getFromBase64Str(xmlContent), "UTF-8");
			CwbbXmlJyUtil cwbbxmljy = new CwbbXmlJyUtil();
			// A true result from cwbbxmljy means the data did not pass; the method stops with flag
			// "false" and an error message before submitSb is called.
			if(cwbbxmljy.cwbbxmljy(requestXml,sbztvo.getSssxbm())){
				returnMap.put("flag", "false");
				CurrentUser.setErrorMsg("您提交的数据未能正常提交，请联系技术人员！");
				return returnMap;
			}
		}
		
		pzmap.put("content", xmlContent);
		logger.info("SbxxServiceImpl类：进入sb_submit()方法:pzmap参数对象封装完毕");
		// Values taken from CurrentUser pass through validateToStr, so null or "null" becomes "";
		// values from sbztvo are put as they are, and a null bqynse throws NullPointerException on
		// toString().
		Map<String, String> sbztmap = new HashMap<String, String>();
		sbztmap.put("ry_dm", "999999");
		sbztmap.put("sssx_dm", sbztvo.getSssxbm());
		sbztmap.put("ryjs_lx", NUMBER_ONE);
		sbztmap.put("nsqj", sbztvo.getNsqj());
		sbztmap.put("zsdlfsdm", sbztvo.getZsdlfs());
		sbztmap.put("djxh", sbztvo.getDjxh());
		sbztmap.put("nsrbm", CurrentUser.getNsrbm());
		sbztmap.put("zcdz", validateToStr(CurrentUser.get_Zcdz()));
		sbztmap.put("zsjgdm", sbztvo.getZsjgdm());
		sbztmap.put("lsgxdm", validateToStr(CurrentUser.get_Dwlsgxdm()));
		sbztmap.put("gljgdm", sbztvo.getSwjgdm());
		sbztmap.put("gljg", sbztvo.getSwjgmc());
		sbztmap.put("hydm", validateToStr(CurrentUser.get_Hydm()));
		sbztmap.put("zclxdm", validateToStr(CurrentUser.get_Djzclxdm()));
		sbztmap.put("qyfr", validateToStr(CurrentUser.get_Frxm()));
		sbztmap.put("cwfzr", validateToStr(CurrentUser.get_Cwrymc()));
		sbztmap.put("nsqx", sbztvo.getNsqxdm());
		sbztmap.put("jkfsdm", validateToStr(CurrentUser.get_Jkfsdm()));
		sbztmap.put("djzsjgdm", validateToStr(CurrentUser.get_Djzsjgdm()));
		sbztmap.put("djgljgdm", validateToStr(CurrentUser.get_Djgljgdm()));
		sbztmap.put("sbqx", sbztvo.getSbqxdm());
		sbztmap.put("jkqx", sbztvo.getJkqxdm());
		sbztmap.put("zsxm", sbztvo.getZsxm());
		sbztmap.put("bqynse", sbztvo.getBqynse().toString());
		sbztmap.put("sssq_q", DateUtil.format(sbztvo.getSssqq()));
		sbztmap.put("sssq_z", DateUtil.format(sbztvo.getSssqz()));
		// submitSb receives a one-element list holding sbztmap, and list_flzl is passed empty.
		List<Map<String, String>> flzllist = new ArrayList<Map<String, String>>();
		if (flzllist.isEmpty() || flzllist.size() == 0) {
			flzllist.add(sbztmap);
		}
		List<Nf_sbzs_flzl> list_flzl = new ArrayList<Nf_sbzs_flzl>();
		
		//==========================-申报-=====================================
		
		Sbb sb = new Sbb();
		// On false the map holds only flag "false"; addSbxx then saves the draft instead of
		// storing the filing.
		boolean flag = sb.submitSb(flzllist, pzmap, list_flzl);
		returnMap.put("flag", flag + "");
		if (!flag) {
			return returnMap;
		}
		if (flag && CurrentUser.getSssxdm().equals("SXA011030001")) {
			CurrentUser.set_Cwbblx("1");
		}

		String xml = sb.getReturnxml();
		// A blank serial number is also treated as a failure: flag "false" sends addSbxx to its
		// draft branch and nothing below runs.
		String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_SSSQLSH);
		if (StringUtils.isBlank(sssqlsh)) {
			returnMap.put("flag", "false");
			CurrentUser.setErrorMsg("未正常返回申请流水号，请联系技术人员！");
			return returnMap;
		}
		// prepareNfSbzsVO reads the serial number back from sbztvo, so this must be set before
		// addSbxx builds the status record.
		sbztvo.setSssqlsh(sssqlsh);
		String sbzt = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_SBZT);
		String sjfssj = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_CLSJ);
		logger.info("----提交成功后返回的事件发生时间为：:" + sjfssj);
		String clry = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_CLRY);
		String clsh = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_CLSH);
		// The detail XML is derived from the return XML; its head pzxh becomes zgsbxh, which goes
		// to SbFrame and back to the caller.
		String yzmxxml = SpelXml.getYzmxxxResult(xml);
		String zgsbxh = (String) VtdXmlOperateUtil.selectByXpath(yzmxxml, "/sbhz/head/pzxh");
		// JK判断
        boolean cxkp = false;
        // For item SXA069000005 with zgpzxhnum equal to "2", payment is switched off here and cxkp
        // keeps it off whatever the summed amount below comes to.
        if(sbztvo.getSssxbm().equals("SXA069000005")){
        	String zgpzxhum = (String) VtdXmlOperateUtil.selectByXpath(yzmxxml, "/sbhz/head/zgpzxhnum");
        	if (StringUtils.isNotBlank(zgpzxhum)&&"2".equals(zgpzxhum)) {
        		CurrentUser.setSbJK(false);
        		cxkp = true;
        	}
        }

		// SbFrame holds this value in static state read elsewhere, so it is set even when no
		// detail rows follow.
		SbFrame.setPzxh(zgsbxh);
		double jeCount = 0;
		// Each map is one detail row keyed by xh, zsxmdm, zspmdm, ssqq, ssqz, jkqx, yzsf and the
		// other names read below; null or empty means no rows and a total of 0.
		List<Map<String, String>> list = SpelXml.getYzmxxxForList(yzmxxml);
		if (list != null && list.size() > 0) {

			SbzsZsxx sbzsxx = new SbzsZsxx();
			sbzsxx.setDjxh(sbztvo.getDjxh());
			sbzsxx.setSssqlsh(sssqlsh);
			// Every row is written through one shared SbzsZsxx object, so each field is set again
			// for every row.
			for (int i = 0; i < list.size(); i++) {
				sbzsxx.setSbmxxh(list.get(i).get("xh"));
				sbzsxx.setZsxm_dm(splitDmValue(list.get(i).get("zsxmdm")));// 拆分带中文的dm字段
				sbzsxx.setZspm_dm(splitDmValue(list.get(i).get("zspmdm")));
				// Dates must be in yyyy-MM-dd form; jkqx that is null, empty or the text "null" is
				// stored as a null date instead of being parsed.
				sbzsxx.setSfssq_qsrq(DateUtil.toDate(list.get(i).get("ssqq"), "yyyy-MM-dd"));
				sbzsxx.setSfssq_zzrq(DateUtil.toDate(list.get(i).get("ssqz"), "yyyy-MM-dd"));
				String jkqx = list.get(i).get("jkqx");
				if(!"".equals(jkqx)&&jkqx!=null&&!"null".equals(jkqx)){
					sbzsxx.setJkqx(DateUtil.toDate(jkqx, "yyyy-MM-dd"));
				} else {
					sbzsxx.setJkqx(null);
				}
				sbzsxx.setSkzl_dm(SKZLDM_ONE);
				sbzsxx.setSksx_dm(list.get(i).get("sksxdm"));
				sbzsxx.setSkzt_dm(SKZTDM_ONE);
				sbzsxx.setJsyj(list.get(i).get("jsyj"));
				sbzsxx.setSl("0.1");
				sbzsxx.setKssl_je(list.get(i).get("kcse"));
				sbzsxx.setYzsf_je(list.get(i).get("yzsf"));
				sbzsxx.setYjsf_je(list.get(i).get("yjsf"));
				DecimalFormat df = new DecimalFormat("0.00");
				// jeCount is a running total, while wjsf_je on each row holds that row's own
				// amount. For example, yzsf values 10.5, 20 and blank give wjsf_je 10.50, 20.00
				// and 0.00 on the three rows. A blank or null
				// yzsf counts as 0, but any other non-numeric text throws NumberFormatException.
				double rowJe = Double.parseDouble((sbzsxx.getYzsf_je() == null || sbzsxx.getYzsf_je().trim().equals("")) ? "0"
						: sbzsxx.getYzsf_je());
				jeCount += rowJe;
				sbzsxx.setWjsf_je(df.format(rowJe));
				sbzsxx.setGlyzmx_xh(list.get(i).get("glyzmxxh"));
				sbzsxx.setSjje(list.get(i).get("sjje"));
				sbzsxx.setZnje(list.get(i).get("znje"));
				sbzsxx.setZnts("1");
				sbzsxx.setZf_bz(ZFBZ_ZERO);// 0,其它
				sbzsxx.setXzqhdm(CurrentUser.get_Xzqhdm());
				sbzsxx.setQd_bm("11");// 申报渠道,电子税务局
				// A failing insert sets error code E0000001 and the message, then throws; rows
				// inserted for earlier items in this loop are not removed here.
				try {
					sbzsZsxxDao.addSbzsZsxx(sbzsxx);
				} 
				catch (RuntimeException e) {
					logger.error(e.getMessage());
					CurrentUser.setErrorCode("E0000001");
					CurrentUser.setErrorMsg(e.getMessage());
					throw new RuntimeException();
				}
			}
		}
		// A summed amount of 1 or less, including no detail rows at all, or the flag set above,
		// turns payment off. Only a larger total is handed to SbFrame as the amount to pay and
		// turns payment on.
		if (jeCount <= 1 || cxkp) {
			CurrentUser.setSbJK(false);
		} else {
			// String.valueOf keeps Java's double text, so 30.5 becomes "30.5" and 10000000.0
			// becomes "1.0E7", not a two-decimal amount.
			SbFrame.setSbje(String.valueOf(jeCount));
			CurrentUser.setSbJK(true);
		}

		XmlToPdf fileTool = new XmlToPdf();
		// The receipt PDF is named after the serial number, rendered from the SBHZ.pdf template,
		// and the certificate copy goes to a folder named after CurrentUser.get_DsdjXh().
		String path = EtpConst.downloadhzd + EtpConst.FILE_SEP + sssqlsh + "_yzmx.pdf";
		String sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP + "SBHZ.pdf";
		String pzpath = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh();

		String pzwjm = pzpath + EtpConst.FILE_SEP + sssqlsh + ".pdf";
		// If the folder is missing and cannot be created, the map still holds flag "true" but no
		// serial number, paths or receipt XML, so addSbxx takes its success branch with those
		// values null.
		boolean flag1 = FileUtil.getState(pzpath);
		if (!flag1) {
			boolean blnResult = FileUtil.createFolder(pzpath);
			if (!blnResult) {
				logger.error("SbxxServiceImpl类：sb_submit()方法:createFolder创建文件夹失败");
				return returnMap;
			}
		}
		// The preview PDF chosen above (signed for CA users, unsigned otherwise) is copied to the
		// certificate path, then the detail XML, after deCharReplace, is rendered into the receipt
		// PDF; either failure is logged and rethrown.
		try {
			// 存储申报认证pdf到本地
			FileUtil.moveOrCopyFile(temp_path,pzwjm);
			// 生成应征明细回执单的pdf文件到指定目录中
			fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(VtdXmlOperateUtil.deCharReplace(yzmxxml).getBytes("UTF-8")), path);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("SbxxServiceImpl类：sb_submit()方法:生成应征明细回执单pdf异常：" + e.getMessage());
			throw new RuntimeException();
		}

		if("SXA011030001".equals(SbFrame.getGnbm()))
			returnMap.put("zgsbxh", "0");//改正申报时也无首次申报序号
		else
			returnMap.put("zgsbxh", zgsbxh);//首次申报序号
		returnMap.put("sssqlsh", sssqlsh);// 流水号
		returnMap.put("pzwj", pzwjm);// pdf 存储路径
		returnMap.put("sbzt", sbzt); // 操作码
		returnMap.put("sjfssj", sjfssj);
		returnMap.put("clry", clry);
		returnMap.put("yzmxxml", yzmxxml);// 申报回执
		returnMap.put("yzmxpdf", path);// 回执单pdf
		returnMap.put("clsh", clsh);
		logger.info("SbxxServiceImpl类：退出sb_submit()方法");
		return returnMap;
	}

	/**
	 * 同步申报
	 */
	@Override
	public boolean addSbxx(SbztVO sbztvo, List<Nf_sbzs_flzl> sbFlzlList) {
		logger.info("SbxxServiceImpl类：addSbxx()方法进入");
		boolean flag = false;
		try {

			// --------申报入库------
			Map<String, String> map = sb_submit(sbztvo);
			// Only flag "true" counts as success; on any other value the other entries may be
			// absent, since sb_submit can return early with only flag set.
			String sssqlsh = map.get("sssqlsh");// 流水号
			String pzwjPath = map.get("pzwj");
			String sbFlag = map.get("flag");
			String sjfssj = map.get("sjfssj");
			Timestamp time_sjfssj = null;
			// sjfssj must be in JDBC timestamp form, yyyy-mm-dd hh:mm:ss; other text makes
			// Timestamp.valueOf throw IllegalArgumentException, which the catch below rethrows,
			// and a blank value uses the current time.
			if (StringUtils.isNotBlank(sjfssj)) {
				time_sjfssj = Timestamp.valueOf(sjfssj);
			} else {
				time_sjfssj = new Timestamp(new Date().getTime());
			}
			String yzmxxml = map.get("yzmxxml");
			String yzmxPath = map.get("yzmxpdf");
			String zgsbxh = map.get("zgsbxh");
			// 判断是否调用申报方法被成功执行
			if ("true".equals(sbFlag)) {
				// 将首次申报序号存入到sbztvo中
				sbztvo.setZgsbxh(zgsbxh);
				// ----申报入库
				Nf_sbzt vo = prepareNfSbzsVO(sbztvo);
				// An existing status row with the same serial number is deleted first, so
				// repeating the store leaves one row per serial number.
				Sbzt sbztxx = sbztDao.querySbxx(sssqlsh);
				if (sbztxx != null)
					sbztDao.deleteSbxx(sssqlsh);
				sbztDao.insertNf_Sbztxx(vo);
				// 存储收税申报认证信息
				if (StringUtils.isNotBlank(pzwjPath)) {
					Nf_sbzs_sbsj sbsj = new Nf_sbzs_sbsj();
					sbsj.setSssqlsh(sssqlsh);
					sbsj.setSjfssj(time_sjfssj);
					sbsj.setSjlx_dm("03");// 事件类型代码:　"01 申报,02 预申报, 03 认证
					sbsj.setDzbzdszl_dm(sbztvo._nfSbzsZc.getDzbdbm());
					sbsj.setPzbbh(sbztvo._nfSbzsZc.getBbh());
					sbsj.setPzwj(pzwjPath);
					Map sbsjxxmap = new HashMap();
					sbsjxxmap.put("sssqlsh", sssqlsh);
					sbsjxxmap.put("sjlx_dm", "03");
					// The same replace step is done per event type: "03" for the certificate PDF
					// and "04" for the receipt, looked up through sbsjDao and deleted through
					// sbztDao.
					boolean sbsjxx = sbsjDao.querySbsjxx(sbsjxxmap);
					if (sbsjxx)
						sbztDao.deleteSbsjxx(sbsjxxmap);
					sbsjDao.insertNfSbsj(sbsj);
				}
				// 存储申报回执信息
				if (StringUtils.isNotBlank(yzmxPath)) {
					Nf_sbzs_sbsj sbsj_yz = new Nf_sbzs_sbsj();
					sbsj_yz.setSssqlsh(sssqlsh);
					sbsj_yz.setSjfssj(new Timestamp(new Date().getTime()));
					sbsj_yz.setSjlx_dm("04");
					sbsj_yz.setDzbzdszl_dm("SB00000001");
					sbsj_yz.setPzbbh("1.01");
					// The receipt record also keeps the detail XML itself as UTF-8 bytes, while
					// the certificate record keeps only its file path.
					sbsj_yz.setPzbw(yzmxxml.getBytes("UTF-8"));
					sbsj_yz.setPzwj(yzmxPath);
					Map sbsjxxmap = new HashMap();
					sbsjxxmap.put("sssqlsh", sssqlsh);
					sbsjxxmap.put("sjlx_dm", "04");
					boolean sbsjxx = sbsjDao.querySbsjxx(sbsjxxmap);
					if (sbsjxx)
						sbztDao.deleteSbsjxx(sbsjxxmap);
					sbsjDao.insertNfSbsj(sbsj_yz);
				}
				if (sbFlzlList != null && sbFlzlList.size() > 0) {
					for (Nf_sbzs_flzl flzl : sbFlzlList) {
					}
				}
				// 删除申报的草稿申报数据
				if (sbxxDao.isExistCellZcdata(sbztvo._nfSbzsZc)) {
					// The draft is removed only after a stored filing; the failure branch below
					// adds it only when no draft exists yet.
					sbxxDao.deleteCellZcData(sbztvo._nfSbzsZc);
				}
				flag = true;
			} else {
				// 申报未成功，保存草稿
				if (!sbxxDao.isExistCellZcdata(sbztvo._nfSbzsZc))
					sbxxDao.addCellZcData(sbztvo._nfSbzsZc);
				flag = false;
			}
		} catch (Exception e) {
			// Exceptions thrown by sb_submit carry no message, so in that case the error message
			// set here becomes null; the method never returns false by exception, it always
			// rethrows.
			logger.error("SbxxServiceImpl类：addSbxx()方法异常：" + e.getMessage());
			flag = false;
			CurrentUser.setErrorMsg(e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：addSbxx()方法退出");
		return flag;
	}

	/**
	 * 查询申报信息
	 */
	@Override
	public Sbzt querySbztxxbyWhere(Sbzt sbxx) {
		logger.info("SbxxServiceImpl类：querySbxxbydjxh()方法进入");
		Sbzt sbztxx = null;
		try {
			sbztxx = sbztDao.querySbztxxbyWhere(sbxx);
		} catch (Exception e) {
			logger.error("SbxxServiceImpl类：querySbxxbydjxh()方法异常：" + e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：querySbxxbydjxh()方法结束");
		return sbztxx;
	}

	/**
	 * Returns "" for null, for "null" in any letter case and for "<NULL>"; any other value is
	 * trimmed, so "  A1 " becomes "A1".
	 */
	public static String validateToStr(String obj) {
		if (obj == null || "null".equalsIgnoreCase(obj) || "Null".equals(obj) || "<NULL>".equals(obj))
			return "";

		return obj.toString().trim();
	}

	/**
	 * 拆分带中文的dm字段
	 * 
	 * @param obj
	 * @return
	 */
	public static String splitDmValue(String obj) {
		// Keeps the text before the first space: "10101 VAT" gives "10101", a value without spaces
		// is returned trimmed, a value starting with a space gives "", and null throws
		// NullPointerException.
		String[] str = obj.split(" ");
		return str[0].trim();
	}

	@Override
	public String queryJsjeSum(String djxh, String skssq_q, String skssq_z) {
		// The DAO receives the registration number and the period start and end under the keys
		// djxh, skssq_q and skssq_z.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("djxh", djxh);
		map.put("skssq_q", skssq_q);
		map.put("skssq_z", skssq_z);
		return sbztDao.queryJsjeSum(map);
	}

	@Override
	public String queryCwbbBBH(String sssx_dm) {
		return sbztDao.queryCwbbBBH(sssx_dm);
	}

	@Override
	public boolean deleteSbxx(String sssqlsh) {
		return sbztDao.deleteSbxx(sssqlsh);
	}

	@Override
	public Sbzt querySbztBySssqLsh(String sssqlsh) {
		return sbztDao.querySbztBySssqLsh(sssqlsh);
	}

	@Override
	public boolean deleteZcSbxx(String sssqlsh) {
		logger.info("SbxxServiceImpl类：deleteZcSbxx()方法进入");
		// Sets the status row back to code "01", then deletes the event and sbpz rows for that
		// serial number; true is returned whatever the DAO calls report.
		Sbzt sbzt = new Sbzt();
		sbzt.setSssqlsh(sssqlsh);
		sbzt.setSqzt_dm("01");
		sbztDao.updateSbztxx(sbzt);
		sbztDao.deleteSbsj(sssqlsh);
		sbztDao.deleteSbpz(sssqlsh);
		logger.info("SbxxServiceImpl类：deleteZcSbxx()方法退出");
		return true;
	}

	@Override
	public boolean queryIsOrNotSZSQY(String param) {
		String djxh = sbztDao.queryIsOrNotSZSQY(param);
		// True only for a non-blank result other than the exact texts "NULL" and "null";
		// queryCwbbBalx below applies the same test.
		if (StringUtils.isNotBlank(djxh) && !"NULL".equals(djxh) && !"null".equals(djxh)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean queryCwbbBalx(String djxh) {
		String cwbblx = sbztDao.queryCwbbBalx(djxh);
		if (StringUtils.isNotBlank(cwbblx) && !"NULL".equals(cwbblx) && !"null".equals(cwbblx)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean checkFphm(FpzfyxVo vo, List<FpzfyxVo> fpkcList) {
		try {
			// True when some stock entry has the same fpzldm and fppc and the trimmed fplsh lies
			// within fpqshm to fpzzhm inclusive, e.g. "0105" in 100 to 200; a non-numeric or
			// out-of-int-range number in any compared entry returns false at once.
			if (fpkcList == null || fpkcList.size() <= 0)
				return false;
			for (FpzfyxVo kcvo : fpkcList) {
				if (vo.getFpzldm().equals(kcvo.getFpzldm()) && vo.getFppc().equals(kcvo.getFppc())
						&& Integer.parseInt(StringUtils.trim(vo.getFplsh())) >= Integer.parseInt(StringUtils.trim(kcvo
								.getFpqshm()))
						&& Integer.parseInt(StringUtils.trim(vo.getFplsh())) <= Integer.parseInt(StringUtils.trim(kcvo
								.getFpzzhm()))) {
					return true;
				}
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}

	/**
	 * 收税申报附列资料配置添加
	 */
	@Override
	public boolean addSbxxPzFlzl(List<Sbxx_pz_flzl> sbxxpzFlzl) {
		// Rows are added one by one in list order and true is returned whatever the DAO reports; a
		// null list throws NullPointerException. The update below works the same way.
		for (int i = 0; i < sbxxpzFlzl.size(); i++) {
			Sbxx_pz_flzl flzlBean = sbxxpzFlzl.get(i);
			sbxxpzFlzlDao.addSbxxPzFlzl(flzlBean);
		}
		return true;
	}

	/**
	 * 更新申报附列资料配置
	 */
	@Override
	public boolean updateSbxxPzFlzl(List<Sbxx_pz_flzl> sbxxpzFlzl) {
		for (int i = 0; i < sbxxpzFlzl.size(); i++) {
			Sbxx_pz_flzl flzlBean = sbxxpzFlzl.get(i);
			sbxxpzFlzlDao.updateSbxxPzFlzl(flzlBean);
		}
		return true;
	}

	@Override
	public String queryFpzlmcByFpzldm(String fpzldm) {
		return sbztDao.queryFpzlmcByFpzldm(fpzldm);
	}

	@Override
	public String queryKpxmmcByKpxmdm(String kpxmdm) {
		return sbztDao.queryKpxmmcByKpxmdm(kpxmdm);
	}

	@Override
	public String queryJldwmcByJldwdm(String jldwdm) {
		return sbztDao.queryJldwmcByJldwdm(jldwdm);
	}

	/**
	 * 添加申报附列资料
	 */
	@Override
	public boolean addSbxxFlzl(Sb_flzl sb_flzl) {
		return sbflzlDao.addSbFlzl(sb_flzl);
	}

	/**
	 * 删除申报附列资料
	 * 
	 * @param sb_flzl
	 * @return boolean 成功/失败
	 */
	@Override
	public boolean deleteSbFlzlByObj(Sb_flzl sb_flzl) {
		return sbflzlDao.deleteSbFlzlByObj(sb_flzl);
	}

	@Override
	public boolean queryDfwmdByDjxh(String djxh) {
		String temp = sbztDao.queryDfwmdByDjxh(djxh);
		// Any non-blank result, including the text "null", counts as found.
		if (StringUtils.isNotBlank(temp)) {
			return true;
		}
		return false;
	}

	@Override
	public List<Sbxx_pz_flzl> queryDzbdflzlgl(String dzbdbm) {
		return sbxxpzFlzlDao.queryDzbdflzlgl(dzbdbm);
	}

	@Override
	public Nf_sbzs_zc queryCellZcData(Nf_sbzs_zc zc) {
		return sbxxDao.queryCellZcData(zc);
	}

	@Override
	public boolean isExistCellZcdata(Nf_sbzs_zc zc) {
		return sbxxDao.isExistCellZcdata(zc);
	}

	@Override
	public void addCellZcData(Nf_sbzs_zc zc) {
		sbxxDao.addCellZcData(zc);
	}

	@Override
	public boolean deleteCellZcData(Nf_sbzs_zc zc) {
		return sbxxDao.deleteCellZcData(zc);
	}

	@Override
	public void updateCellZcData(Nf_sbzs_zc zc) {
		sbxxDao.updateCellZcData(zc);
	}

	public Nf_sbzt prepareNfSbzsVO(SbztVO sbztvo) {
		// The registration number comes from CurrentUser.get_Djxh() as a BigDecimal, so a
		// non-numeric value throws NumberFormatException; sssqlsh and zgsbxh must already be set
		// on sbztvo, which addSbxx does before calling this.
		Nf_sbzt vo = new Nf_sbzt();
		vo.setSssqlsh(sbztvo.getSssqlsh());
		vo.setSssx_dm(sbztvo.getSssxbm());
		vo.setYwlc_dm("");
		vo.setYwfl_dm("");
		vo.setDjxh(new BigDecimal(CurrentUser.get_Djxh()));
		vo.setNsrsbh(CurrentUser.get_Nsrsbh());
		vo.setNsrmc(CurrentUser.get_Nsrmc());
		vo.setZsdlfs_dm(sbztvo.getZsdlfs());
		vo.setNsqj(sbztvo.getNsqj());
		vo.setSssq_q(sbztvo.getSssqq());
		vo.setSssq_z(sbztvo.getSssqz());
		vo.setSb_rq(CurrentUser.get_ServerDate());
		vo.setSqzt_dm("31");
		vo.setQd_bm("11");
		vo.setBqynse(sbztvo.getBqynse());
		vo.setZf_bz("0");
		vo.setZgsbxh(sbztvo.getZgsbxh());
		vo.setZsjg_dm(sbztvo.getZsjgdm());
		vo.setXzqhsz_dm(CurrentUser.get_Xzqhdm());
		vo.setSwjg_dm(sbztvo.getSwjgdm());
		vo.setNsqx_dm(sbztvo.getNsqxdm());
		vo.setSbqx_dm(sbztvo.getSbqxdm());
		vo.setJkqx_dm(sbztvo.getJkqxdm());
		return vo;
	}
	
	
	//Conweb 电子申报存库
	
	@Override
	public boolean addSbxxForConweb(SbztVO sbztvo,Map<String, String> map) {
		// The caller's map supplies sjfssj, pzwjm, sbhz_pdf and optionally hzJdlj; a blank sjfssj
		// uses the current time, as in addSbxx.
		String sjfssj= map.get("sjfssj");
		String sssqlsh=sbztvo.getSssqlsh();
		Timestamp time_sjfssj = null;
		if (StringUtils.isNotBlank(sjfssj)) {
			time_sjfssj = Timestamp.valueOf(sjfssj);
		} else {
			time_sjfssj = new Timestamp(new Date().getTime());
		}
		// ----申报入库
		
		Nf_sbzt sbzt = new Nf_sbzt();
		sbzt.setSssqlsh(sssqlsh);
		sbzt.setSssx_dm(sbztvo.getSssxbm());
		// Unlike prepareNfSbzsVO, the registration number is read from sbztvo, the channel code is
		// "99", and the rows are inserted without first checking for existing ones.
		sbzt.setDjxh(new BigDecimal(sbztvo.getDjxh()));
		sbzt.setNsrsbh(CurrentUser.get_Nsrsbh());
		sbzt.setNsrmc(CurrentUser.get_Nsrmc());
		sbzt.setQd_bm("99");
		sbzt.setSqzt_dm("31");
		sbzt.setZf_bz("0");
		sbzt.setNsqx_dm(sbztvo.getNsqxdm());
		sbzt.setSb_rq(CurrentUser.get_ServerDate());
		sbzt.setZgsbxh(sbztvo.getZgsbxh());
		sbztDao.insertNf_Sbztxx(sbzt);
		Nf_sbzs_sbsj sbsj = new Nf_sbzs_sbsj();
		sbsj.setSssqlsh(sbztvo.getSssqlsh());
		sbsj.setSjfssj(time_sjfssj);
		sbsj.setSjlx_dm("03");//"01 申报,02 预申报, 03 认证
		sbsj.setDzbzdszl_dm(sbztvo._nfSbzsZc.getDzbdbm());
		sbsj.setPzbbh(sbztvo._nfSbzsZc.getBbh());
		sbsj.setPzwj(map.get("pzwjm"));
		sbsjDao.insertNfSbsj(sbsj);

		// 存储申报回执信息
		if (CurrentUser.get_CAUser().trim().equals("1") && "0".equals(CurrentUser.getVtype()) &&"01".equals(CurrentUser.getCientVersion()))
		{
			// The receipt event is stored only for a CA user with vtype "0" and client version
			// "01"; its PDF path comes from sbhz_pdf and no XML bytes are kept.
			Nf_sbzs_sbsj sbsj_hz = new Nf_sbzs_sbsj();
			sbsj_hz.setSssqlsh(sbztvo.getSssqlsh());
			sbsj_hz.setSjfssj(new Timestamp(new Date().getTime()));
			sbsj_hz.setSjlx_dm("04");
			sbsj_hz.setDzbzdszl_dm("SB00000001");
			sbsj_hz.setPzbbh("1.01");
			sbsj_hz.setPzwj(map.get("sbhz_pdf"));
			// hzJdlj is copied only when the map has it, so a missing key leaves the record's jdlj
			// unset.
			if(map.get("hzJdlj")!=null){
				sbsj_hz.setJdlj(map.get("hzJdlj"));
			}
			sbsjDao.insertNfSbsj(sbsj_hz);
		}
		
		return true;
	}

}
