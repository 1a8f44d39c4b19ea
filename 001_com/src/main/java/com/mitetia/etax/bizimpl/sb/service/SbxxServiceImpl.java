/*
 * Submits a tax filing and records its outcome, with thin pass-through methods over six DAOs for
 * status rows, event-time rows, attached materials, voucher materials and saved drafts. The main
 * path is addSbxx, which calls the private sb_submit: it sends header data and the Base64 preview
 * XML through Sbb, reads the reply XML by XPath, stores each assessed-detail row, decides whether
 * payment is needed, and writes the voucher and details PDFs. addSbxx then writes the status row
 * and event rows, or saves the draft on failure. Session state is shared through static calls on
 * CurrentUser and SbFrame, which sb_submit both reads and sets. The DAOs must be injected through
 * the setters before any method that uses them is called.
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

/**
 * @ClassName：SbxxServiceImpl
 * @Description： 申报信息记录用类
 *
 */
public class SbxxServiceImpl implements SbxxService {

	private static Logger logger = Logger.getLogger(SbxxServiceImpl.class);
	private SbztDao sbztDao;// 申报状态记录
	private SbsjDao sbsjDao;// 申报时间记录
	private SbFlzlDao sbflzlDao;// 附送资料记录
	private SbxxpzFlzlDao sbxxpzFlzlDao;// 申报缴款凭证附送资料记录
	private SbzsZsxxDao sbzsZsxxDao;// 正式申报主表
	private SbxxDao sbxxDao;// 数据存盘表

	/**
	 * These XPath expressions are applied to the reply XML that Sbb returns in sb_submit; only the
	 * jlsh value is checked for blank, and the other four are put into the result map as read.
	 */
	private static String _MB_SSSQLSH = "/tirippackage/returntype/argument/jlsh";// 税务事项）/sb-jk文件包返回参数：申报受理返回的税收申请流水号
	private static String _MB_SBZT = "/tirippackage/returntype/argument/sbzt";// 税务事项）/sb-jk文件包返回参数：申报状态
	private static String _MB_CLSJ = "/tirippackage/returntype/argument/clsj";// 申报/sb-jk文件包：返回参数：处理时间的xpath
	private static String _MB_CLRY = "/tirippackage/returntype/argument/clry";// （税务事项）申报/sb-jk文件包：返回参数：处理人员
	private static String _MB_CLSH = "/tirippackage/returntype/argument/clsh";//（税务事项）申报/sb-jk文件包：返回参数：处理结果
	private static String ZFBZ_ZERO = "0";// 作废的标识
	/**
	 * NUMBER_ONE is sent as ryjs_lx in the submission header, while SKZLDM_ONE and SKZTDM_ONE are
	 * written into every stored assessed-detail row.
	 */
	private static String NUMBER_ONE = "1"; // 一般纳税人/小规模纳税人
	private static String SKZLDM_ONE = "01"; // 序时申报
	private static String SKZTDM_ONE = "01"; // 需要缴款

	/**
	 * No DAO field is created in this class, so each must be set through its setter before a
	 * method that uses it runs, or that call throws NullPointerException.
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

	/**
	 * @method： querySbzt
	 * @description： 查询申报凭证信息
	 * @param sbxx
	 * @return
	 * @returnType：Sbxx_pz
	 * @see com.mitetia.etax.biz.sb.service.SbxxService#querySbzt(com.mitetia.etax.bizimpl.sb.model.Sbzt)
	 */
	@Override
	public Sbxx_pz querySbzt(Sbzt sbxx) {
		logger.info("SbxxServiceImpl类：querySbzt()方法进入");
		Sbxx_pz sbpzxx = null;
		// Any exception from the DAO is logged with its message and replaced by a RuntimeException
		// without cause or message, so callers learn only that the lookup failed.
		try {
			sbpzxx = this.sbztDao.querySbztxx(sbxx);
		} catch (Exception e) {
			logger.error("SbxxServiceImpl类：querySbzt()方法异常----"+e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：querySbzt()方法退出");
		return sbpzxx;
	}

	/**
	 * @method： querySbztXX
	 * @description： 查询申报状态信息
	 * @param sssqlsh(申请流水号)
	 * @return Sbzt
	 * @returnType：Sbzt
	 * @see com.mitetia.etax.biz.sb.service.SbxxService#querySbztXX(String sssqlsh)
	 */
	@Override
	public Sbzt querySbztXX(String sssqlsh) {
		logger.info("SbxxServiceImpl类：querySbztXX()方法进入");
		Sbzt sbxx = null;
		// Same wrapping as querySbzt: the DAO's lookup by application serial number is returned
		// unchanged, including a null result.
		try {
			sbxx = this.sbztDao.querySbxx(sssqlsh);
		} catch (Exception e) {
			logger.error("SbxxServiceImpl类：querySbztXX()方法异常----"+e.getMessage());
			throw new RuntimeException();
		}

		logger.info("SbxxServiceImpl类：querySbztXX()方法退出");
		return sbxx;
	}

	/**
	 * @method： addSbztxx
	 * @description： 添加申报状态信息
	 * @param sbxx
	 * @return
	 * @returnType：boolean
	 * @see com.mitetia.etax.biz.sb.service.SbxxService#addSbztxx(com.mitetia.etax.bizimpl.sb.model.Sbzt)
	 */
	@Override
	public boolean addSbztxx(Sbzt sbxx) {
		logger.info("SbxxServiceImpl类：addSbztxx()方法进入");
		boolean flag = false;
		// Only RuntimeException is caught here, whereas the query methods catch Exception; the
		// DAO's boolean is returned as is.
		try {
			flag = this.sbztDao.addSbztxx(sbxx);
		} catch (RuntimeException e) {
            logger.error("SbxxServiceImpl类：addSbztxx()方法异常----"+e.getMessage());
            throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：addSbztxx()方法退出");
		return flag;
	}
	/**
	 * @param sbztvo
	 * @return
	 * @throws Exception
	 * @return Map<String,String>
	 * @Title: sb_submit
	 * @Description: 提交税务数据，返回处理后的信息
	 */
	private Map<String, String> sb_submit(SbztVO sbztvo) throws Exception {

		// The message is cleared only when no error code is set, so a message that was stored
		// together with an error code by an earlier failure stays in the session.
		if (CurrentUser.getErrorCode() == null) {
			CurrentUser.setErrorMsg("");
			logger.info("SbxxServiceImpl类：清空异常错误信息");
		}
		logger.info("SbxxServiceImpl类：进入sb_submit()方法");
		Map<String, String> returnMap = new HashMap<String, String>();// 返回结果
		String pdfxml = "";
		String temp_path="";
		// The signed preview PDF is used when the trimmed CA flag equals "1", otherwise the
		// unsigned one; this file is later placed in the per-taxpayer voucher folder as
		// <sssqlsh>.pdf.
		if(CurrentUser.get_CAUser().trim().equals("1")){
			temp_path = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";

		}else{
			temp_path = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";

		}
		// The preview XML must already exist in the temp folder; its whole content is
		// Base64-encoded into pzmap, and a missing file makes FileInputStream throw before
		// anything is submitted.
		pdfxml = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.xml";
		// 1、组装打印版pdf json
		Map<String, String> pzmap = new HashMap<String, String>();
		pzmap.put("dzbdbm", sbztvo._nfSbzsZc.getDzbdbm());
		pzmap.put("pzbbh", sbztvo._nfSbzsZc.getBbh());

		logger.info("SbxxServiceImpl类：进入sb_submit()方法:开始GZip压缩");
		//增加GZip压缩并使用Base64转码
		
		String xmlContent = Base64Util.getFileBase64Str(new FileInputStream(pdfxml));
		pzmap.put("content", xmlContent);
		logger.info("SbxxServiceImpl类：进入sb_submit()方法:pzmap参数对象封装完毕");
		// 2、组装申报的json数据
		Map<String, String> sbztmap = new HashMap<String, String>();
		// Header fields come from the VO for this filing and from the session; session values pass
		// through validateToStr, so null or the text "null" or "<NULL>" is sent as an empty
		// string.
		sbztmap.put("ry_dm", "999999");
		sbztmap.put("sssx_dm", sbztvo.getSssxbm());
		sbztmap.put("ryjs_lx", NUMBER_ONE);// 1:一般纳税人 2:小规模纳税人
		sbztmap.put("nsqj", sbztvo.getNsqj());
		sbztmap.put("zsdlfsdm", sbztvo.getZsdlfs());// 征收代理方式（需生成稽征资料）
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
		// getBqynse() must not be null here, since toString is called on it directly; the period
		// dates are formatted through DateUtil.format.
		sbztmap.put("bqynse", sbztvo.getBqynse().toString());
		sbztmap.put("sssq_q", com.mitetia.etax.common.DateUtil.format(sbztvo.getSssqq()));
		sbztmap.put("sssq_z", com.mitetia.etax.common.DateUtil.format(sbztvo.getSssqz()));
		// 报表数据暂时没有
		List<Map<String, String>> flzllist = new ArrayList<Map<String, String>>();
		// The list passed to submitSb carries one map, the header map built above.
		if (flzllist.isEmpty() || flzllist.size() == 0) { // 没附送资料的情况
			flzllist.add(sbztmap);
		}
		// 返回信息业务逻辑处理
		List<Nf_sbzs_flzl> list_flzl = new ArrayList<Nf_sbzs_flzl>();
		
		// submitSb's boolean becomes "flag"; on false the map holds only that key, so addSbxx
		// takes its failure branch.
		Sbb sb = new Sbb();
		boolean flag = sb.submitSb(flzllist, pzmap, list_flzl);
		returnMap.put("flag", String.valueOf(flag));
		if (!flag) {
			return returnMap;
		}

		// 申报若成功,判断是不是导入--不导入并且用户选之前就设置了“财务报表导入标记” 再判断一次
		if  (flag && CurrentUser.getSssxdm().equals("SXA011030001")) {
			// The test reads the session matter code, not the VO's, and sets the session
			// financial-statement type to "1" after a successful submission under that code.
			CurrentUser.set_Cwbblx("1");
		}
		// The reply is read from the same Sbb instance, so getReturnxml must follow submitSb. A
		// blank serial number turns a reported success into failure: flag is overwritten with
		// "false" and a session error message is set.
		String xml = sb.getReturnxml();
		String sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_SSSQLSH);
		if(StringUtils.isBlank(sssqlsh)){
			returnMap.put("flag", "false");
			CurrentUser.setErrorMsg("未正常返回申请流水号，请联系技术人员！");
			return returnMap;
		}
		// The serial number is written back into the VO because prepareNfSbzsVO later reads it
		// from there to key the status row.
		sbztvo.setSssqlsh(sssqlsh);

		String sbzt = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_SBZT);
		// 申报数据处理时间管理
		String sjfssj = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_CLSJ);
		logger.info("----提交成功后返回的事件发生时间为：:" + sjfssj);
		String clry = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_CLRY);
		String clsh = (String) VtdXmlOperateUtil.selectByXpath(xml, _MB_CLSH);

		// 正式申报
		String yzmxxml = SpelXml.getYzmxxxResult(xml);
		// SpelXml extracts the assessed-details XML from the reply; its head pzxh value becomes
		// the formal filing number, stored in SbFrame and returned as zgsbxh unless replaced by
		// "0" below.
		String zgsbxh = (String) VtdXmlOperateUtil.selectByXpath(yzmxxml, "/sbhz/head/pzxh");
		/*****************河南新商户端,存在重新发票流程*******************/
		// 河南新商户端、已自助开票的企业,如果重新领发票,则需要提示用户申报缴款重新开具发票才会使得自助开票接口重新生效
		// 要此判定流程,则从应征明细信息里面判断
		boolean cxkp = false;
		// Only for this matter code: when the details head reports zgpzxhnum of exactly "2",
		// payment is switched off in the session and cxkp forces the no-payment branch below
		// whatever the total.
		if(sbztvo.getSssxbm().equals("SXA069000005")){
			String zgpzxhum = (String) VtdXmlOperateUtil.selectByXpath(yzmxxml, "/sbhz/head/zgpzxhnum");
			if (StringUtils.isNotBlank(zgpzxhum) && "2".equals(zgpzxhum)) {
					CurrentUser.setSbJK(false);
					cxkp = true;
			}
		}
		SbFrame.setPzxh(zgsbxh);
		double jeCount = 0.00; // 申报金额
		// Each map in the list is one detail row keyed by element names such as xh, zsxmdm and
		// yzsf, and each row is inserted as soon as it is filled.
		List<Map<String, String>> list = SpelXml.getYzmxxxForList(yzmxxml);
		// -----*****************将应征明细信息存储到应征明细表中
		if (list != null && list.size() > 0) {
			// One SbzsZsxx instance is reused for every row, so each field is set again for every
			// row.
			SbzsZsxx sbzsxx = new SbzsZsxx();
			sbzsxx.setDjxh(sbztvo.getDjxh());
			sbzsxx.setSssqlsh(sssqlsh);// 申报流水号
			for (int i = 0; i < list.size(); i++) {
				sbzsxx.setSbmxxh(list.get(i).get("xh")); // 序号
				// The code elements must be present, since splitDmValue dereferences its argument;
				// only their first space-separated token is stored.
				sbzsxx.setZsxm_dm(splitDmValue(list.get(i).get("zsxmdm"))); // 征收项目代码
				sbzsxx.setZspm_dm(splitDmValue(list.get(i).get("zspmdm"))); // 征收品目代码
				sbzsxx.setSfssq_qsrq(DateUtil.toDate(list.get(i).get("ssqq"),"yyyy-MM-dd")); // 所属期起始日期
				sbzsxx.setSfssq_zzrq(DateUtil.toDate(list.get(i).get("ssqz"), "yyyy-MM-dd")); // 所属期止止日期
				// 缴款期限
				String jkqx_s = list.get(i).get("jkqx");
				// The null test comes after "".equals, which is fine because equals on a literal
				// tolerates null; the literal "null" text is also treated as absent, so jkqx is
				// stored empty.
				if (!"".equals(jkqx_s) && jkqx_s != null  && !"null".equals(jkqx_s)) {
					sbzsxx.setJkqx(DateUtil.toDate(jkqx_s, "yyyy-MM-dd")); // 缴款期限
				} else {
					sbzsxx.setJkqx(null);
				}
				sbzsxx.setSkzl_dm(SKZLDM_ONE); // 月度主表默认是：01,序时申报
				sbzsxx.setSksx_dm(list.get(i).get("sksxdm")); // 税款属性代码
				sbzsxx.setSkzt_dm(SKZTDM_ONE); // 月度主表默认是：01,需要缴款
				sbzsxx.setJsyj(list.get(i).get("jsyj")); // 计税依据
				sbzsxx.setSl("0.1");
				sbzsxx.setKssl_je(list.get(i).get("kcse")); // 扣除税金金额
				sbzsxx.setYzsf_je(list.get(i).get("yzsf")); // 应征税费金额
				sbzsxx.setYjsf_je(list.get(i).get("yjsf")); // 应配税费
				DecimalFormat df = new DecimalFormat("0.00");
				// jeCount is a running total across all rows, while wjsf_je holds this row's own
				// amount; blank or null yzsf counts as 0. For example, rows with yzsf 3.50 and 2.00
				// store 3.50 then 2.00, and jeCount ends at 5.50.
				double rowJe = Double.parseDouble((sbzsxx.getYzsf_je() != null
						&& !sbzsxx.getYzsf_je().trim().equals("") ? sbzsxx
						.getYzsf_je() : "0"));
				jeCount += rowJe;
				sbzsxx.setWjsf_je(df.format(rowJe)); // 未缴税费
				sbzsxx.setGlyzmx_xh(list.get(i).get("glyzmxxh")); // 关联应征明细序号
				sbzsxx.setSjje(list.get(i).get("sjje")); // 实缴
				sbzsxx.setZnje(list.get(i).get("znje")); // 滞纳金额
				sbzsxx.setZnts("1");
				sbzsxx.setZf_bz(ZFBZ_ZERO);
				sbzsxx.setXzqhdm(CurrentUser.get_Xzqhdm());
				// Channel code "11" is also used by prepareNfSbzsVO, while addSbxxForConweb writes
				// "99".
				sbzsxx.setQd_bm("11");
				// An insert failure sets the session error code and message before rethrowing;
				// rows inserted in earlier iterations are not deleted by this method.
				try {
					this.sbzsZsxxDao.addSbzsZsxx(sbzsxx);
				} catch (RuntimeException e) {
					logger.error(e.getMessage());
					CurrentUser.setErrorCode("E0000001");
					CurrentUser.setErrorMsg(e.getMessage());
					throw new RuntimeException();
				}
			}
		}
		// -----*****************判断是否需要缴款
		if (jeCount <= 1.00 || cxkp) {
			CurrentUser.setSbJK(false); // false 标志零申报
		} else {
			// 申报金额提交跳转页面报表之用
			SbFrame.setSbje(String.valueOf(jeCount));
			CurrentUser.setSbJK(true); // true 标志非零申报,提交后跳转缴款页面
		}
		// 生成应征明细确认数据pdf
		XmlToPdf fileTool = new XmlToPdf();
		// 避免重复申报操作,应征明细regular.pdf被覆盖，所以在申报流水号后缀之
		String path = EtpConst.downloadhzd + EtpConst.FILE_SEP + sssqlsh + "_yzmx.pdf";
		String sbhz_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP + "SBHZ.pdf";
		// Vouchers are stored per taxpayer under DZBDPZ_DIR/<DsdjXh>/<sssqlsh>.pdf, and the folder
		// is created when getState reports it missing.
		String pzpath = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP +  CurrentUser.get_DsdjXh();
        String pzwjm = pzpath + EtpConst.FILE_SEP + sssqlsh+".pdf";
        boolean flag1 = FileUtil.getState(pzpath);
        if (!flag1) {
        	boolean blnResult = FileUtil.createFolder(pzpath);
            // If the folder cannot be created, the method returns early with only the flag key,
            // still "true", so none of the other result keys are set.
            if(!blnResult){
            	logger.error("SbxxServiceImpl类：sb_submit()方法:createFolder创建文件夹失败");
            	return returnMap;
            }
        }
        try {
        	/**
        	 * 缴款凭证本地存储
        	 */
        	FileUtil.moveOrCopyFile(temp_path, pzwjm);
			fileTool.InputStreamPdf(sbhz_pdfM, new ByteArrayInputStream(VtdXmlOperateUtil.deCharReplace(yzmxxml).getBytes("UTF-8")), path);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("SbxxServiceImpl类：sb_submit()方法:生成应征明细回执单pdf异常："+e.getMessage());
			throw new RuntimeException();
		}
		// 河南打印版申报表,零申报不打印第二联(险种明细)且要到返回报文中截取正式申报序号
		if ("SXA011030001".equals(SbFrame.getGnbm())) {
			returnMap.put("zgsbxh", "0");
		} else {
			returnMap.put("zgsbxh", zgsbxh);
		}
		// addSbxx reads sssqlsh, pzwj, flag, sjfssj, yzmxxml, yzmxpdf and zgsbxh from this map;
		// sbzt, clry and clsh are returned but not read there.
		returnMap.put("sssqlsh", sssqlsh);// 申报流水号
		returnMap.put("pzwj", pzwjm);// 凭证文件
		returnMap.put("sbzt", sbzt);// 申报状态
		returnMap.put("sjfssj", sjfssj);// 事件发生时间
		returnMap.put("clry", clry);// 处理人员
		returnMap.put("yzmxxml", yzmxxml);// 应征明细信息
		returnMap.put("yzmxpdf", path);// 应征明细信息pdf
		returnMap.put("clsh", clsh);// 处理审核
		logger.info("SbxxServiceImpl类：退出sb_submit()方法");
		return returnMap;
	}
	/**
	 * @method： addSbxx
	 * @description： 提交申报并保存申报信息
	 * @param sbztvo
	 * @param sbFlzlList
	 *            附送资料
	 * @return true or false
	 * @returnType：boolean
	 * @see com.mitetia.etax.biz.sb.service.SbxxService#addSbxx
	 */
	@Override
	public boolean addSbxx(SbztVO sbztvo, List<Nf_sbzs_flzl> sbFlzlList) {
		logger.info("SbxxServiceImpl类：addSbxx()方法进入");
		boolean flag = false;
		try {
			// All remote submission and file work happens inside sb_submit; the database writes
			// below start only after it returns.
			Map<String, String> map = sb_submit(sbztvo);
			String sssqlsh = map.get("sssqlsh");
			String pzwjPath = map.get("pzwj");
			String sbFlag = map.get("flag");
			String sjfssj = map.get("sjfssj");
			Timestamp time_sjfssj = null;
			// A non-blank reply time must be in JDBC timestamp form, yyyy-mm-dd hh:mm:ss with
			// optional fraction, or Timestamp.valueOf throws and the catch below ends the call; a
			// blank value falls back to the current time.
			if (StringUtils.isNotBlank(sjfssj)) {
				time_sjfssj = Timestamp.valueOf(sjfssj);
			} else {
				time_sjfssj = new Timestamp(new Date().getTime());
			}
			String yzmxxml = map.get("yzmxxml");
			String yzmxPath = map.get("yzmxpdf");
			String zgsbxh = map.get("zgsbxh");
			// addSbSql存储数据库
			if ("true".equals(sbFlag) ) {
				// zgsbxh is copied into the VO before prepareNfSbzsVO reads it from there.
				sbztvo.setZgsbxh(zgsbxh);
				// Nf_sbzt相关信息
				Nf_sbzt vo = prepareNfSbzsVO(sbztvo);
				// Submitting again under the same serial number replaces the status row: an
				// existing row is deleted before the insert.
				Sbzt sbztxx = this.sbztDao.querySbxx(sssqlsh);
				if (sbztxx != null) {
					this.sbztDao.deleteSbxx(sssqlsh);
				}

				this.sbztDao.insertNf_Sbztxx(vo);
				// 针对不同的申报结果，插入申报记录表
				// 申报零、非零，都需要存储申报记录表
				if (StringUtils.isNotBlank(pzwjPath)) {
					// Event type "03" records the voucher file; existence is checked with sbsjDao
					// and an existing row for the same serial and type is deleted through
					// sbztDao.deleteSbsjxx before the insert.
					Nf_sbzs_sbsj sbsj = new Nf_sbzs_sbsj();
					sbsj.setSssqlsh(sssqlsh);
					sbsj.setSjfssj(time_sjfssj);
					sbsj.setSjlx_dm("03");
					sbsj.setDzbzdszl_dm(sbztvo._nfSbzsZc.getDzbdbm());
					sbsj.setPzbbh(sbztvo._nfSbzsZc.getBbh());
					sbsj.setPzwj(pzwjPath);
					// 判断库中是不是有sssqlsh = sbztvo.getSssqlsh()的申报信息。
					// 如果有就删除，重新插入一条。
					Map sbsjxxmap = new HashMap();
					sbsjxxmap.put("sssqlsh", sssqlsh);
					sbsjxxmap.put("sjlx_dm", "03");
					boolean sbsjxx = this.sbsjDao.querySbsjxx(sbsjxxmap);
					if (sbsjxx) {
						this.sbztDao
								.deleteSbsjxx(sbsjxxmap);
					}
					this.sbsjDao.insertNfSbsj(sbsj);
				}
				// 如果有应征明细文件，存到申报记录表中并且将PDF申报回座单的路径也存到申报记录表中。
				if (StringUtils.isNotBlank(yzmxPath)) {
					// Event type "04" stores the details XML as UTF-8 bytes and the PDF path,
					// timestamped with the current time rather than the reply time.
					Nf_sbzs_sbsj sbsj_yz = new Nf_sbzs_sbsj();
					sbsj_yz.setSssqlsh(sssqlsh);
					sbsj_yz.setSjfssj(new Timestamp(new Date().getTime()));
					sbsj_yz.setSjlx_dm("04");
					sbsj_yz.setDzbzdszl_dm("SB00000001");
					sbsj_yz.setPzbbh("1.01");
					sbsj_yz.setPzbw(yzmxxml.getBytes("UTF-8"));
					sbsj_yz.setPzwj(yzmxPath);

					Map sbsjxxmap = new HashMap();
					sbsjxxmap.put("sssqlsh", sssqlsh);
					sbsjxxmap.put("sjlx_dm", "04");
					boolean sbsjxx = this.sbsjDao.querySbsjxx(sbsjxxmap);
					if (sbsjxx) {
						this.sbztDao
								.deleteSbsjxx(sbsjxxmap);
					}

					this.sbsjDao.insertNfSbsj(sbsj_yz);
				}
				if (sbFlzlList != null && sbFlzlList.size() > 0) {
					for (Nf_sbzs_flzl nf_sbzs_flzl : sbFlzlList) {
					}
				}
				// 删除存盘表（saveData表申报数据）
				boolean exist = this.sbxxDao
						.isExistCellZcdata(sbztvo._nfSbzsZc);
				if (exist) {
					this.sbxxDao.deleteCellZcData(sbztvo._nfSbzsZc);
				}
				flag = true;
			} else { // 申报失败
				// 存入数据库，供侧边栏数据存取
				boolean exist = this.sbxxDao
						.isExistCellZcdata(sbztvo._nfSbzsZc);
				if (!exist) {
					this.sbxxDao.addCellZcData(sbztvo._nfSbzsZc);
				}
				flag = false;
			}
		} catch (Exception e) {
			// Any exception, including those rethrown from sb_submit, stores its message in the
			// session and is replaced by a RuntimeException, so this path never returns false.
			logger.error("SbxxServiceImpl类：addSbxx()方法异常："+e.getMessage());
			flag = false;
			CurrentUser.setErrorMsg(e.getMessage());
			throw new RuntimeException();
		}

		logger.info("SbxxServiceImpl类：addSbxx()方法退出");
		return flag;
	}

	/**
	 * @method： querySbztxxbyWhere
	 * @description： 根据条件查询申报信息
	 * @param sbxx
	 * @return
	 * @returnType：Sbzt
	 * @see com.mitetia.etax.biz.sb.service.SbxxService#querySbztxxbyWhere(com.mitetia.etax.bizimpl.sb.model.Sbzt)
	 */
	@Override
	public Sbzt querySbztxxbyWhere(Sbzt sbxx) {
		logger.info("SbxxServiceImpl类：querySbxxbydjxh()方法进入");
		Sbzt sbztxx = null;
		try {
			// Same wrapping as querySbzt: the result is whatever the DAO returns for the criteria
			// in sbxx.
			sbztxx = this.sbztDao.querySbztxxbyWhere(sbxx);
		} catch (Exception e) {
			logger.error("SbxxServiceImpl类：querySbxxbydjxh()方法异常："+e.getMessage());
			throw new RuntimeException();
		}
		logger.info("SbxxServiceImpl类：querySbxxbydjxh()方法结束");
		return sbztxx;
	}

	public static String validateToStr(String obj) {
		// Null, "null" in any letter case and "<NULL>" become ""; anything else is trimmed.
		// Example: " 123 " gives "123", "NULL" gives "".
		if (obj == null || "null".equalsIgnoreCase( obj) || "Null".equals( obj) || "<NULL>".equals(obj)) {
			return "";
		}
		return obj.toString().trim();
	}

	/**
	 * 按空格拆分代码值，取第一段
	 *
	 * @param obj
	 * @return
	 */
	public static String splitDmValue(String obj) {
		// Returns the part before the first space, trimmed. Example: "AB CD" gives "AB", " AB"
		// gives "" because the first token is empty, and null throws NullPointerException.
		String str[] = obj.split(" ");
		return str[0].trim();
	}

	@Override
	public String queryJsjeSum(String djxh, String skssq_q, String skssq_z) {
		// The registration number and period bounds are passed under the keys the DAO's query
		// reads.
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
		// The status row is not deleted: it is updated to state "01", then event-time and voucher
		// records for the serial number are deleted, and true is returned without checking DAO
		// results.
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
		// A DAO result counts as found only when it is non-blank and not the text "NULL" or
		// "null"; queryCwbbBalx applies the same test.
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
		// Returns true at the first stock entry with the same invoice type and batch whose range
		// from Fpqshm to Fpzzhm includes vo's number, compared as trimmed ints. Example: range 100
		// to 199 accepts 150 and rejects 200. A non-numeric number in vo or in a compared entry
		// ends the whole check with false, and a null or empty list gives false.
		try {
			if ((fpkcList != null) && (fpkcList.size() > 0)) {
				for (FpzfyxVo kcvo : fpkcList) {
					if ((vo.getFpzldm().equals(kcvo.getFpzldm()))) {
						if (vo.getFppc().equals(kcvo.getFppc())) {
							int newhm = Integer.parseInt(StringUtils.trim(vo.getFplsh()));
							// 开具号码须不小于起始号码
							int minhm = Integer.parseInt(StringUtils.trim(kcvo.getFpqshm()));
							if (newhm >= minhm) {
								// 开具号码须不大于终止号码
								int maxhm = Integer.parseInt(StringUtils.trim(kcvo.getFpzzhm()));
								if (newhm <= maxhm) {
									return true;
								}
							}
						}
					}
				}
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}

	@Override
	public boolean addSbxxPzFlzl(List<Sbxx_pz_flzl> sbxxpzFlzl) {
		// Inserts each item in list order with one DAO call apiece and returns true without
		// looking at DAO results; a null list throws NullPointerException.
		for (int i = 0; i < sbxxpzFlzl.size(); i++) {
			Sbxx_pz_flzl flzlBean = sbxxpzFlzl.get(i);
			sbxxpzFlzlDao.addSbxxPzFlzl(flzlBean);
		}
		return true;
	}

	@Override
	public boolean updateSbxxPzFlzl(List<Sbxx_pz_flzl> sbxxpzFlzl) {
		// Same loop as addSbxxPzFlzl, updating instead of inserting.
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

	@Override
	public boolean addSbxxFlzl(Sb_flzl sb_flzl) {
		return sbflzlDao.addSbFlzl(sb_flzl);
	}

	@Override
	public boolean deleteSbFlzlByObj(Sb_flzl sb_flzl) {
		return sbflzlDao.deleteSbFlzlByObj(sb_flzl);
	}

	@Override
	public boolean queryDfwmdByDjxh(String djxh) {
		String temp = sbztDao.queryDfwmdByDjxh(djxh);
		// Any non-blank value counts as found; unlike the two checks above, the text "null" is not
		// excluded here.
		if (StringUtils.isNotBlank(temp)) {
			return true;
		}else{
			return false;
		}
	}

	@Override
	public List<Sbxx_pz_flzl> queryDzbdflzlgl(String dzbdbm) {
		return sbxxpzFlzlDao.queryDzbdflzlgl(dzbdbm);
	}

	/**
	 * 获取存盘表的数据
	 * @param zc
	 * @return
	 */
	@Override
	public Nf_sbzs_zc queryCellZcData(Nf_sbzs_zc zc) {
		// The draft-table methods pass straight through to SbxxDao; addSbxx calls the exists,
		// delete and add operations itself after each submission.
		return sbxxDao.queryCellZcData(zc);
	}

	/**
	 * 判断是否存在的存盘表的数据
	 *
	 */
	@Override
	public boolean isExistCellZcdata(Nf_sbzs_zc zc) {
		return sbxxDao.isExistCellZcdata(zc);
	}

	/**
	 * 保存申报数据的存盘表（cell）
	 *
	 */
	@Override
	public void addCellZcData(Nf_sbzs_zc zc) {
		sbxxDao.addCellZcData(zc);
	}

	@Override
	public boolean deleteCellZcData(Nf_sbzs_zc zc) {
		return sbxxDao.deleteCellZcData(zc);
	}



	/**
	 * 更新申报数据的存盘表（cell）
	 *
	 */
	@Override
	public void updateCellZcData(Nf_sbzs_zc zc) {
		sbxxDao.updateCellZcData(zc);
	}


	/**
	 * prepareNfSbzsVO：将申报界面的数据存到主表prepareNfSbzsVO
	 * @param sbztvo
	 * @return
	 */
	public Nf_sbzt prepareNfSbzsVO(SbztVO sbztvo) {
		// Builds the status row from the VO and session: sssqlsh and zgsbxh must already be on the
		// VO, the session djxh must parse as a BigDecimal, and state "31" and channel "11" are
		// fixed.
		Nf_sbzt vo = new Nf_sbzt();
		vo.setSssqlsh(sbztvo.getSssqlsh());
		vo.setSssx_dm(sbztvo.getSssxbm());
		vo.setYwlc_dm("");
		vo.setYwfl_dm("");
		vo.setDjxh(new BigDecimal(CurrentUser.get_Djxh()));
		vo.setNsrsbh(CurrentUser.get_Nsrsbh());
		vo.setNsrmc(CurrentUser.get_Nsrmc());
		vo.setZsdlfs_dm(sbztvo.getZsdlfs());
		vo.setNsqj(sbztvo.getNsqj());// 申报信息的所属期起止日期暂定为纳税期间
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


	@Override
	public boolean addSbxxForConweb(SbztVO sbztvo, Map<String, String> map) {
		// Records a filing submitted elsewhere: no submission, no deletion of existing rows; the
		// status row uses channel "99" and djxh from the VO, then one "03" event row takes its
		// voucher path from map key "pzwjm".
		String sjfssj = map.get("sjfssj");
		String sssqlsh = sbztvo.getSssqlsh();
		Timestamp time_sjfssj = null;
		if (StringUtils.isNotBlank(sjfssj)) {
			time_sjfssj = Timestamp.valueOf(sjfssj);
		} else {
			time_sjfssj = new Timestamp(new Date().getTime());
		}
		Nf_sbzt sbzt = new Nf_sbzt();
		sbzt.setSssqlsh(sssqlsh);
		sbzt.setSssx_dm(sbztvo.getSssxbm());
		sbzt.setDjxh(new BigDecimal(sbztvo.getDjxh()));
		sbzt.setNsrsbh(CurrentUser.get_Nsrsbh());
		sbzt.setNsrmc(CurrentUser.get_Nsrmc());
		sbzt.setQd_bm("99");
		sbzt.setSqzt_dm("31");
		sbzt.setZf_bz("0");
		sbzt.setNsqx_dm(sbztvo.getNsqxdm());
		sbzt.setSb_rq(CurrentUser.get_ServerDate());
		sbzt.setZgsbxh(sbztvo.getZgsbxh());
		this.sbztDao.insertNf_Sbztxx(sbzt);// 保存主表基本信息
		Nf_sbzs_sbsj sbsj = new Nf_sbzs_sbsj();
		sbsj.setSssqlsh(sbztvo.getSssqlsh());
		sbsj.setSjfssj(time_sjfssj);
		sbsj.setSjlx_dm("03");
		sbsj.setDzbzdszl_dm(sbztvo._nfSbzsZc.getDzbdbm());
		sbsj.setPzbbh(sbztvo._nfSbzsZc.getBbh());
		sbsj.setPzwj(map.get("pzwjm"));
		this.sbsjDao.insertNfSbsj(sbsj);// 保存事件基本信息
		//如果申报表需要提交签名数据，则需要处理缴款凭证数据
		if(CurrentUser.get_CAUser().trim().equals("1")&&"0".equals(CurrentUser.getVtype())&&"01".equals(CurrentUser.getCientVersion())){
			Nf_sbzs_sbsj sbsj_hz = new Nf_sbzs_sbsj();
			sbsj_hz.setSssqlsh(sbztvo.getSssqlsh());
			sbsj_hz.setSjfssj(new Timestamp(new Date().getTime()));
			sbsj_hz.setSjlx_dm("04");
			sbsj_hz.setDzbzdszl_dm("SB00000001");
			sbsj_hz.setPzbbh("1.01");
			sbsj_hz.setPzwj(map.get("sbhz_pdf"));
			if(map.get("hzJdlj") != null ){
				sbsj_hz.setJdlj(map.get("hzJdlj"));
			}
			this.sbsjDao.insertNfSbsj(sbsj_hz);
		}
		return true;
	}

}
