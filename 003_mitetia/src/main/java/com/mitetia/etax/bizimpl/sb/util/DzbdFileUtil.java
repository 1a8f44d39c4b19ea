/*
 * Prepares local electronic-form files and the initialization data for the tax filing client.
 * dzbdRead reads one form definition from a config file and stores its template files through
 * DzbdGlService. The Init methods query stored form records, write the template bytes into the
 * temp or bcpz folder, and return the file paths in string arrays. Most other methods build a
 * request map from CurrentUser values and call Sbb.queryInitData. They then either write the
 * returned XML to <code>_init.xml in the temp folder or create a local Sbzt status record. Several
 * of them delete and recreate EtpConst._temp first, which removes files written there earlier, and
 * results are also passed back through CurrentUser and the static sbVo.
 */
package com.mitetia.etax.bizimpl.sb.util;

import com.mitetia.etax.biz.sb.service.DzbdGlService;
import com.mitetia.etax.biz.sb.service.SbxxService;
import com.mitetia.etax.biz.sb.service.SbxxpzService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.util.FileCopyUtils;

public class DzbdFileUtil {

	private static Logger logger = Logger.getLogger(DzbdFileUtil.class); // 日志
	/**
	 * Built again by each dzbdRead call and kept in this static field; the other methods do not
	 * read it and take their services from SpringBeanManager.
	 */
	private static BeanFactory factory;// bean管理
	/**
	 * These public service fields are overwritten by whichever method runs: dzbdRead fills
	 * dzbdGlService from factory, dzbdFileInit also sets sbxxService, and getLsdzbdPdfInit sets
	 * sbxxpzService, each from SpringBeanManager.
	 */
	public DzbdGlService dzbdGlService;// 电子表单Service
	public SbxxService sbxxService;// 申报信息处理接口
	public SbxxpzService sbxxpzService;// 申报信息维护查询处理接口
	/**
	 * Static, so shared by every instance: dkfpjysqbInit and dkfpsbbInit set it to the local
	 * status record found or created for the returned sssqlsh, and a later call of either replaces
	 * it.
	 */
	public static Sbzt sbVo;

	// 清算信息不为空
	private String QysdsJMA_qcsIsNull = "/taxML/SBqysdsyjalsbBLH/qcs/qcsIsNull";
	// 预计分配方式代码
	private String QysdsJMA_Yjfsdm = "/taxML/SBqysdsyjalsbBLH/qcs/yjfsdm";

	/**
	 * 读取配置文件电子表单参数并向数据库添加电子表单文件及附录资料
	 * @param filePath
	 * @return void
	 */
	public void dzbdRead(String filePath) throws Exception {
		// 电子表单实体
		DzbdGl dzbdGl;
		// 非核定税种表实体
		DzbdflzlGl dzbdflzl;
		// 配置文件解析
		ConfigParser parse;
		Map<String, String> map;

		// The new-version client loads the commonnew context file, and the old one loads the
		// common file; both also load the dao and services files through classpath: locations.
		if (CurrentUser.isNewVersion()) {
			String[] xmls = {"classpath:com/mitetia/etax/config/applicationContext-commonnew.xml",
					"classpath:com/mitetia/etax/config/applicationContext-dao.xml",
					"classpath:com/mitetia/etax/config/applicationContext-services.xml"};
			factory = new FileSystemXmlApplicationContext(xmls); // Spring
																	// Config
																	// File
		} else {
			String[] xmls = {"classpath:com/mitetia/etax/config/applicationContext-common.xml",
					"classpath:com/mitetia/etax/config/applicationContext-dao.xml",
					"classpath:com/mitetia/etax/config/applicationContext-services.xml"}; // 兼容
			factory = new ClassPathXmlApplicationContext(xmls); // Spring
																// Config File
		}

		// 获得服务层实例
		dzbdGlService = (DzbdGlService) factory.getBean("dzbdGlService");
		// 实例化
		dzbdGl = new DzbdGl();
		dzbdflzl = new DzbdflzlGl();
		parse = new ConfigParser();
		// The map holds file paths under cllmb, xmlgs, pdfmb, xmlmb and excelmb, plus the
		// attribute values copied below; an optional path may be absent or may carry the text
		// "null".
		map = parse.viewXML(filePath); // 获取数据
		try {
			// Either a real null or the literal string "null" means no cell template is
			// configured, so bbys is left unset instead of opening a file named "null".
			if (map.get("cllmb") != null && !"null".equals(map.get("cllmb"))) {
				FileInputStream inputStream1 = new FileInputStream(new File(map.get("cllmb")));
				byte[] cll = FileCopyUtils.copyToByteArray(inputStream1);
				dzbdGl.setBbys(cll);
			}
			if (map.get("xmlgs") != null && !"null".equals(map.get("xmlgs"))) {
				FileInputStream inputStream4 = new FileInputStream(new File(map.get("xmlgs")));
				byte[] xml_g = FileCopyUtils.copyToByteArray(inputStream4);
				dzbdGl.setXmlgs(xml_g);
			}
			// pdfmb and xmlmb have no such check. A path that does not exist raises
			// FileNotFoundException and skips every save below, while a missing key makes new
			// File(null) throw NullPointerException out of the method.
			FileInputStream inputStream2 = new FileInputStream(new File(map.get("pdfmb")));
			FileInputStream inputStream3 = new FileInputStream(new File(map.get("xmlmb")));
			byte[] pdf_m = FileCopyUtils.copyToByteArray(inputStream2);
			byte[] xml_m = FileCopyUtils.copyToByteArray(inputStream3);
			dzbdGl.setDzbdbm(map.get("dzbdbm"));
			dzbdGl.setBbh(map.get("bbh"));
			dzbdGl.setGlbm(map.get("glbm"));
			dzbdGl.setDzbdmc(map.get("dzbdmc"));
			dzbdGl.setJdlx(map.get("jdlx"));
			dzbdGl.setPdfmb(pdf_m);
			dzbdGl.setXmlmb(xml_m);
			String excel = map.get("excelmb");
			if (excel != null && !"null".equals(excel)) {
				FileInputStream inputStream5 = new FileInputStream(new File(excel));
				byte[] excel_m = FileCopyUtils.copyToByteArray(inputStream5);
				dzbdGl.setExcelmb(excel_m);
			}
			// Formatting today's date and parsing it back drops the time of day, so qyrq starts at
			// midnight, and sxrq is the same day one calendar year later.
			Calendar g = Calendar.getInstance();
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			dzbdGl.setQyrq(DateUtil.toDate(s.format(g.getTime())));
			g.add(Calendar.YEAR, 1);
			String d = s.format(g.getTime());
			dzbdGl.setSxrq(DateUtil.toDate(d));
			dzbdGl.setLx(map.get("lx"));
			dzbdGl.setGxbz(map.get("gxbz"));
			dzbdGl.setZxbz(map.get("zxbz"));
			dzbdGl.setIsinitdata(map.get("initbz"));
			dzbdGl.setXybz("1");
			// The attachment record is tied to the form only through this copied form code.
			dzbdflzl.setDzbdbm(dzbdGl.getDzbdbm());
			dzbdflzl.setFlzlbm(map.get("flzlbm"));
			dzbdflzl.setFlzlmc(map.get("flzlmc"));
			dzbdflzl.setBlbz(map.get("blbz"));
			dzbdflzl.setFlzllx(map.get("flzllx"));
			dzbdflzl.setXybz("1");
			dzbdflzl.setGgbz(map.get("ggbz"));
			// The form is saved before its attachment record. If addDzbdFlzl fails, the error is
			// only logged, so the form row stays without an attachment row.
			dzbdGlService.addDzbdxx(dzbdGl);
			try {
				dzbdGlService.addDzbdFlzl(dzbdflzl);
			} catch (Exception e) {
				logger.info("添加附报资料失败！");
			}
		} catch (FileNotFoundException e) {
			// A missing required file is only printed, so dzbdRead returns normally and its caller
			// cannot tell that nothing was stored.
			e.printStackTrace();
		}
	}

	/**
	 * Assigned only inside PdfThread.run while holding lock; volatile makes the new stamper
	 * visible to other threads once it is assigned.
	 */
	public static volatile PdfStamper stamper;

	/**
	 * A non-static inner thread, so it needs an enclosing DzbdFileUtil instance. run opens the PDF
	 * at p_path and points stamper at a new SBYL_UNSIGN.pdf in the temp folder, creating that
	 * folder first when it is absent.
	 */
	class PdfThread extends Thread {
		private String p_path;

		public PdfThread(String p_path) {
			this.p_path = p_path;
		}

		@Override
		public void run() {
			// Holding the shared static lock makes concurrent runs open the output file and assign
			// stamper one at a time.
			synchronized (lock) {
				try {
					String path;
					if (!FileUtil.getState(EtpConst._temp)) {
						FileUtil.createFolder(EtpConst._temp);
					}
					path = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
					PdfReader pdfReader = new PdfReader(p_path);
					stamper = new PdfStamper(pdfReader, new FileOutputStream(path));
				} catch (Exception e) {
					// On failure stamper keeps whatever value it had before.
					logger.info("pdfReader加载失败：" + e);
				}
			}
		}
	}

	/**
	 * Static, so it is the same monitor for every instance and every PdfThread.
	 */
	public static final Object lock = new Object();

	/**
	 * 获取相应的电子表单，更新电子表单文件对象
	 * @param dzbdGl
	 *            电子表单管理实体
	 * @return 电子表单文件
	 */
	public String[] dzbdFileInit(DzbdGl dzbdGl) {
		logger.info("DzbdFileUtil类：dzbdFileInit()方法进入");

		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		// The folder is only created when absent; existing files are kept and are replaced by name
		// below.
		if (flag == true) {
		} else {
			FileUtil.createFolder(strPath);
		}
		// Slots used: 1 cell template, 2 PDF template, 3 XML template, 4 format XML, 5 staged cell
		// file or "", 8 form code, 9 "", 11 version. Every other slot stays null, and when no
		// record matches, all slots are null.
		String[] str = new String[15];// 返回EBMF文件路径数组
		// 获取电子表单管理Service
		dzbdGlService = SpringBeanManager.dzbdGlService;
		// 获取还原包处理Service
		sbxxService = SpringBeanManager.sbxxService;
		try {
			// 根据管理编码查询列表
			List<DzbdGl> list = dzbdGlService.queryDzbdxx(dzbdGl);
			if (list != null && !list.isEmpty()) {
				// Only the first matching record is used, even if the query returns several.
				DzbdGl dzbd = list.get(0);
				// The trimmed form code is the file prefix, giving <code>_M.cll, <code>_M.pdf,
				// <code>_Format.xml and <code>_M.xml under the temp folder.
				String _pre = dzbd.getDzbdbm().trim();// 取出电子表单编码
				// 电子表单储存的相对路径
				String path = strPath + EtpConst.FILE_SEP + _pre;
				// cllmb路径
				String c_path = path + "_M.cll";
				// pdfmb路径
				String p_path = path + "_M.pdf";
				// gs_xmlpath路径
				String gs_path = path + "_Format.xml";
				// 模板xml路径
				String x_path = path + "_M.xml";

				// Each template goes to a fixed name, replacing the file left by an earlier call
				// for the same form.
				FileUtil.byteToFile(dzbd.getBbys(), c_path);
				FileUtil.byteToFile(dzbd.getPdfmb(), p_path);
				FileUtil.byteToFile(dzbd.getXmlgs(), gs_path);
				FileUtil.byteToFile(dzbd.getXmlmb(), x_path);

				str[1] = c_path;
				str[2] = p_path;
				str[3] = x_path;
				str[4] = gs_path;
				str[9] = "";
				str[8] = dzbd.getDzbdbm();// 表单编码
				str[11] = dzbd.getBbh();// 当前设置的版本号
				str[5] = "";
				/* 自查补充税款、四个代扣代收税款报告表没有比对 */
				if (!(_pre.equals("BDA0690005") || _pre.equals("BDA0690024") || _pre.equals("BDA0690025") || _pre.equals("BDA0690026"))) {
					// The staged data is looked up with the Nf_sbzs_zc held in the shared SbFrame
					// state; further down, this method writes the current form code and version
					// into that same object.
					Nf_sbzs_zc zcData = sbxxService.queryCellZcData(SbFrame.getSbztvo()._nfSbzsZc);
					// Versions are compared as numbers. With stored version "2.0", a staged
					// version of "2.0" or "2.1" writes the staged cell file and puts its path in
					// slot 5, while "1.9" leaves slot 5 as "". A non-numeric or null version
					// throws a RuntimeException, which is caught below, and the slots filled so
					// far are returned.
					if ((zcData != null) && (null != zcData.getCellmb()) &&(zcData.getCellmb().length != 0) && (Double.valueOf(str[11])<=Double.valueOf(zcData.getBbh()))) {
						String zc_path = path + "_ZC.cll";
						FileUtil.byteToFile(zcData.getCellmb(), zc_path);
						str[5] = zc_path;
					}
				}
				// For these three codes the shared SbFrame staging object is left unchanged;
				// BDA0690005 skips the comparison above but is still written here.
				if (_pre.equals("BDA0690024") || _pre.equals("BDA0690025") || _pre.equals("BDA0690026")) {
				} else {
					SbFrame.getSbztvo()._nfSbzsZc.setDzbdbm(str[8]);
					SbFrame.getSbztvo()._nfSbzsZc.setBbh(str[11]);
				}

			}
		} catch (RuntimeException e) {
			// After logging, the partly filled array is still returned rather than an exception.
			logger.error("DzbdFileUtil类：dzbdFileInit()方法异常----" + e.getMessage());
		}
		logger.info("DzbdFileUtil类：dzbdFileInit()方法退出");
		return str;
	}

	/**
	 * 获取电子表单mbpdf文件，并在客户端生成模板
	 * @param dzbdGl
	 *            电子表单管理实体
	 * @return String[] 包含了电子表单pdf文件
	 */
	public String[] dzbdMbInit(DzbdGl dzbdGl) {
		// Same steps as dzbdPdfInit, but the PDF goes under EtpConst._bcpz instead of the temp
		// folder, and only the path and version are returned.
		logger.info("DzbdFileUtil类：dzbdMbInit()方法进入");

		boolean flag = false;
		String strPath = EtpConst._bcpz;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		if (flag == true) {
		} else {
			FileUtil.createFolder(strPath);
		}
		// Slot 0 is the PDF path and slot 1 the version; both stay null if no record matches.
		String[] str = new String[2];// 返回EBMF文件路径数组
		// 获取电子表单管理Service
		dzbdGlService = SpringBeanManager.dzbdGlService;
		try {
			// 根据管理编码查询列表
			List<DzbdGl> list = dzbdGlService.queryDzbdxx(dzbdGl);
			if (list != null && !list.isEmpty()) {
				DzbdGl dzbd = list.get(0);
				String _pre = dzbd.getDzbdbm().trim();// 取出电子表单编码
				// 电子表单储存的相对路径
				String path = strPath + EtpConst.FILE_SEP + _pre;
				// pdfmb路径
				String p_path = path + "_M.pdf";

				// 删除已有的pdf模板
				FileUtil.delFile(p_path);
				// The previous template file is deleted first, so the file under this name is
				// rewritten from the stored bytes.
				FileUtil.byteToFile(dzbd.getPdfmb(), p_path);

				str[0] = p_path;
				str[1] = dzbd.getBbh();// 当前设置的版本号
			}
		} catch (RuntimeException e) {
			logger.error("DzbdFileUtil类：dzbdFileInit()方法异常----" + e.getMessage());
		}
		logger.info("DzbdFileUtil类：dzbdMbInit()方法退出");
		return str;
	}

	/**
	 * 删除本地已有的电子表单pdf模板并重新生成
	 * @param dzbdGl
	 *            电子表单管理实体
	 * @return pdf模板路径、版本号和电子表单编号
	 */
	public String[] dzbdPdfInit(DzbdGl dzbdGl) {
		// The temp folder is reused without clearing it, and only the PDF template is rewritten.
		logger.info("DzbdFileUtil类：dzbdPdfInit()方法进入");
		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		if (flag == true) {
		} else {
			FileUtil.createFolder(strPath);
		}
		// Slot 0 holds the PDF path, slot 1 the version and slot 2 the form code; all stay null
		// when no record matches.
		String[] str = new String[3];// 返回EBMF文件路径数组
		// 获取电子表单管理Service
		dzbdGlService = SpringBeanManager.dzbdGlService;
		try {
			// 根据管理编码查询列表
			List<DzbdGl> list = dzbdGlService.queryDzbdxx(dzbdGl);
			if (list != null && !list.isEmpty()) {
				DzbdGl dzbd = list.get(0);
				String _pre = dzbd.getDzbdbm().trim();// 取出电子表单编码
				// 电子表单储存的相对路径
				String path = strPath + EtpConst.FILE_SEP + _pre;
				// pdfmb路径
				String p_path = path + "_M.pdf";

				// 删除已有的pdf模板
				FileUtil.delFile(p_path);
				FileUtil.byteToFile(dzbd.getPdfmb(), p_path);

				str[0] = p_path;
				str[1] = dzbd.getBbh();// 当前设置的版本号
				str[2] = dzbd.getDzbdbm();// 电子表单编号
			}
		} catch (RuntimeException e) {
			logger.error("DzbdFileUtil类：dzbdPdfInit()方法异常----" + e.getMessage());
		}
		logger.info("DzbdFileUtil类：dzbdPdfInit()方法退出");
		return str;
	}

	/**
	 * 删除本地已有的pdf模板并重新生成<br>
	 *               <br>
	 *               此电子表单文件是临时生成的一次性电子表单
	 * @param dzbdGl
	 *            电子表单管理实体
	 * @return pdf模板路径、版本号和电子表单编号
	 */
	public String[] getLsdzbdPdfInit(DzbdGl dzbdGl) {
		// The template comes from sbxxpzService.queryLspzxx rather than from the form table
		// queried by the other Init methods.
		logger.info("DzbdFileUtil类：dzbdPdfInit()方法进入");

		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		if (flag == true) {
		} else {
			FileUtil.createFolder(strPath);
		}
		String[] str = new String[3];// 返回EBMF文件路径数组
		// 获取申报信息维护查询Service
		sbxxpzService = SpringBeanManager.sbxxpzService;
		try {
			// 获取表单路径
			List<DzbdGl> list = sbxxpzService.queryLspzxx(dzbdGl);
			if (list != null && !list.isEmpty()) {
				DzbdGl dzbd = list.get(0);
				// The prefix joins glbm and version; for example, glbm "A" with version "3" gives
				// A3_M.pdf, so each version gets its own file name. A null glbm or version throws
				// NullPointerException, which is caught below.
				String _pre = dzbd.getGlbm().trim() + dzbd.getBbh().toString();// 取出电子表单编码
				// 电子表单储存的相对路径
				String path = strPath + EtpConst.FILE_SEP + _pre;
				// pdfmb路径
				String p_path = path + "_M.pdf";

				// 删除已有的pdf模板
				FileUtil.delFile(p_path);
				FileUtil.byteToFile(dzbd.getPdfmb(), p_path);

				str[0] = p_path;
				str[1] = dzbd.getBbh();// 当前设置的版本号
				str[2] = dzbd.getDzbdbm();// 电子表单编号
			}
		} catch (RuntimeException e) {
			logger.error("DzbdFileUtil类：dzbdPdfInit()方法异常----" + e.getMessage());
		}
		logger.info("DzbdFileUtil类：dzbdPdfInit()方法退出");
		return str;
	}

	/**
	 * 查询财务报表初始化数据并写入本地初始化XML
	 * @param vo
	 *            事项实体
	 * @param dzbdbm
	 *            电子表单编码
	 * @return 初始化是否成功
	 */
	public boolean cwxxinit(SbztVO vo, String dzbdbm) {
		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		// Unlike dzbdFileInit, this deletes and recreates the whole temp folder, so templates and
		// init files written there before are removed first.
		if (flag == true) {
			FileUtil.delFolder(strPath);
		}
		FileUtil.createFolder(strPath);
		Sbb sbb = new Sbb();
		Map<String, String> map = new HashMap<String, String>();// 请求参数
		map.put("skssqq", CurrentUser.get_RqQ());
		map.put("skssqz", CurrentUser.get_RqZ());
		map.put("sssx_dm", vo.getSssxbm());
		// validateToStr turns null and textual null markers into "". sssx_dm, djgljg_dm, ywlc_dm,
		// ywfl_dm and zsjgdm are put in unfiltered and may be null.
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("gljg_dm", validateToStr(CurrentUser.get_Djgljgdm()));
		map.put("djgljg_dm", CurrentUser.get_Djgljgdm());
		map.put("nsqj", validateToStr(vo.getNsqj()));
		map.put("nsqx_dm", validateToStr(CurrentUser.get_cwbb_nsqx()));
		map.put("xzqhsz_dm", validateToStr(CurrentUser.get_Xzqhdm()));
		map.put("ywlc_dm", vo.getYwlcdm());
		map.put("ywfl_dm", vo.getYwfldm());

		map.put("zsjgdm", vo.getZsjgdm());

		// When the request fails, the method returns false without writing any file.
		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			// 向报表中写入XML中的初始化数据
			try {
				// The returned string is not kept here. If the call throws, the user gets an error
				// message and the method reports failure before any file is written.
				sbb.getReturnxml_webservice();
			} catch (Exception e) {
				e.printStackTrace();
				CurrentUser.setErrorMsg("客户端本地生成财务报表申报状态事项异常,请联系客服人员!");
				return false;
			}
			String _pre = dzbdbm.trim();
			String initfilepath = strPath + EtpConst.FILE_SEP + _pre + "_init.xml";// 初始化XML路径
			// The method's result is the outcome of writing getReturnxml() to <code>_init.xml.
			init_falg = FileUtil.stringToFile(sbb.getReturnxml(), initfilepath, null);
		}

		return init_falg;
	}

	// 判断QYSDS申报当前清算是否没有数据
	public boolean qcsinit(String sssxdm, String dzbdbm) {
		// Same flow as cwxxinit but without the extra web-service read: the temp folder is
		// cleared, the request is built from CurrentUser and sssxdm, and on success the reply goes
		// to <dzbdbm>_init.xml.
		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		if (flag == true) {
			FileUtil.delFolder(strPath);
		}
		FileUtil.createFolder(strPath);
		Sbb sbb = new Sbb();
		Map<String, String> map = new HashMap<String, String>();// 请求参数

		map.put("skssqq", CurrentUser.get_RqQ());
		map.put("skssqz", CurrentUser.get_RqZ());
		map.put("sssx_dm", sssxdm);
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("gljg_dm", validateToStr(CurrentUser.get_Gljgdm()));
		map.put("djgljg_dm", validateToStr(CurrentUser.get_Djgljgdm()));
		map.put("zsjgdm", validateToStr(CurrentUser.get_Zsjgdm()));
		map.put("hydm", validateToStr(CurrentUser.get_Hydm()));
		map.put("zclxdm", validateToStr(CurrentUser.get_Djzclxdm()));
		map.put("nsqj", validateToStr(CurrentUser.get_Nsqj()));
		map.put("nsqx_dm", validateToStr(CurrentUser.get_nsqxdm()));
		map.put("sbqx_dm", validateToStr(CurrentUser.get_sbqxdm()));
		map.put("xzqhsz_dm", validateToStr(CurrentUser.get_Xzqhdm()));
		map.put("ywlc_dm", "");
		map.put("ywfl_dm", "");
		// xmm and wljyfxmsb_bz appear only in this request among the methods here.
		map.put("xmm", CurrentUser.get_wljyywxm());
		map.put("wljyfxmsb_bz", "2");

		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			// 向报表中写入XML中的初始化数据

			String _pre = dzbdbm.trim();
			String initfilepath = strPath + EtpConst.FILE_SEP + _pre + "_init.xml";// 初始化XML路径
			init_falg = FileUtil.stringToFile(sbb.getReturnxml(), initfilepath, null);

			return init_falg;
		}
		return init_falg;
	}

	/**
	 * Sends a request for item SXA011030001 on the server date and sets CurrentUser's Cwbblx from
	 * the babz value in the reply.
	 */
	public Map<String, String> cwbbBABS() {
		Sbb sbb = new Sbb();
		Map<String, String> map = new HashMap<String, String>();// 请求参数
		Map<String, String> returnmap = new HashMap<String, String>();

		// Both ends of the period are the server date itself in yyyy-MM-dd form, and nsqj is its
		// yyyyMM form.
		map.put("skssqq", validateToStr(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy-MM-dd")));
		map.put("skssqz", validateToStr(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy-MM-dd")));
		map.put("sssx_dm", "SXA011030001");
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("gljg_dm", validateToStr(CurrentUser.get_Gljgdm()));
		map.put("hydm", validateToStr(CurrentUser.get_Hydm()));
		map.put("zclxdm", validateToStr(CurrentUser.get_Djzclxdm()));
		map.put("nsqj", validateToStr(DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM")));
		map.put("xzqhsz_dm", validateToStr(CurrentUser.get_Xzqhdm()));
		map.put("ywlc_dm", "LCA061008");
		map.put("ywfl_dm", "A06");
		map.put("qd_bm", "11");
		map.put("swjgdm", CurrentUser.get_Djgljgdm());
		map.put("zsjgdm", CurrentUser.get_Zsjgdm());
		map.put("nsqxdm", "20");
		map.put("sbqxdm", "04");
		map.put("jkqxdm", "04");

		// If the request fails, an empty map is returned and Cwbblx is not changed.
		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			// 从局端返回的XML中取出备案标识并按其类型处理
			try {
				String xml_web = sbb.getReturnxml_webservice();
				String sssqlsh = "";
				// babz "1" or "3" sets Cwbblx "1"; "0" or "4" sets "0" and creates a local status
				// record; "2" sets "2"; any other value makes the method return null.
				String babz = (String) VtdXmlOperateUtil.selectByXpath(xml_web, "/tirippackage/returntype/argument/babz");
				if ("1".equals(babz) || "3".equals(babz)) {
					CurrentUser.set_Cwbblx("1");
				} else if ("0".equals(babz) || "4".equals(babz)) {
					CurrentUser.set_Cwbblx("0");
					// 0：新增申报状态记录；4：先删除本地记录再新增
					sssqlsh = (String) VtdXmlOperateUtil.selectByXpath(xml_web, "/tirippackage/returntype/argument/sssqlsh");
					Sbzt sbzt = new Sbzt();
					sbzt.setSssqlsh(sssqlsh);
					sbzt.setYwgnbm(map.get("sssx_dm"));
					sbzt.setDjxh(map.get("djxh"));
					sbzt.setNsrsbh(CurrentUser.get_Nsrsbh());
					sbzt.setNsrmc(CurrentUser.get_Nsrmc());
					sbzt.setQd_bm(map.get("qd_bm"));
					sbzt.setYwfl_dm(map.get("ywfl_dm"));
					sbzt.setYwlc_dm(map.get("ywlc_dm"));
					sbzt.setSqzt_dm("01");
					sbzt.setXzqhsz_dm(CurrentUser.get_Xzqhdm());
					sbzt.setZf_bz("0");
					sbzt.setNsqx_dm(map.get("nsqxdm"));
					sbzt.setSbqx_dm(map.get("sbqxdm"));
					sbzt.setJkqx_dm(map.get("jkqxdm"));

					// The period dates are parsed back from the same server-date strings sent in
					// the request.
					sbzt.setSssq_q(DateUtil.toDate(map.get("skssqq")));
					sbzt.setSssq_z(DateUtil.toDate(map.get("skssqz")));
					sbzt.setNsqj(map.get("nsqj"));
					sbzt.setSwjg_dm(map.get("swjgdm"));
					sbzt.setZsjg_dm(map.get("swjgdm"));

					if ("0".equals(babz)) {
						SpringBeanManager.sbxxService.addSbztxx(sbzt);
					} else if ("4".equals(babz)) {
						// 先删除后添加
						SpringBeanManager.sbxxService.deleteSbxx(sssqlsh);
						SpringBeanManager.sbxxService.addSbztxx(sbzt);
					}
					returnmap.put("sssqlsh", sssqlsh);
				} else if ("2".equals(babz)) {
					CurrentUser.set_Cwbblx("2");
				} else {
					logger.error("DzbdFileUtil类：cwbbBABS()方法异常:局端返回数据异常");
					// Callers therefore see null for an unknown babz, a map holding sssqlsh for
					// "0" or "4", and an empty map otherwise.
					returnmap = null;
				}
			} catch (Exception e) {
				// An exception leaves returnmap empty, because sssqlsh is put only as the last
				// step; it also sets the user's error message instead of propagating.
				logger.error("DzbdFileUtil类：cwbbBABS()方法异常----" + e.getMessage());
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("财务备案生成申报状态表记录异常,请联系管理人员!"));
			}
		}

		return returnmap;
	}

	/**
	 * Requests the same item for the server date and, for a suitable babz, fills a filing PDF for
	 * the current taxpayer; a failed request does nothing and sets no message.
	 */
	public void cwbbPZCX() {
		Sbb sbb = new Sbb();
		Map<String, String> map = new HashMap<String, String>();// 请求参数

		map.put("skssqq", validateToStr(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy-MM-dd")));
		map.put("skssqz", validateToStr(DateUtil.format(CurrentUser.get_ServerDate(), "yyyy-MM-dd")));
		map.put("sssx_dm", "SXA011030001");
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("gljg_dm", validateToStr(CurrentUser.get_Gljgdm()));

		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			// 取出备案标识，1、2时生成财务会计制度备案pdf
			try {
				String xml_web = sbb.getReturnxml_webservice();
				String babz = (String) VtdXmlOperateUtil.selectByXpath(xml_web, "/tirippackage/returntype/argument/babz");
				// For babz "1" or "2" the PDF is produced and Cwbblx becomes "2"; any other value
				// sets an error message and writes nothing.
				if ("2".equals(babz) || "1".equals(babz)) {
					CurrentUser.set_Cwbblx("2");
					// 获取pdf模板
					String strPath = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_DsdjXh();
					boolean flag = FileUtil.getState(strPath);
					if (flag == true) {
					} else {
						FileUtil.createFolder(strPath);
					}
					// The output path is DZBDPZ_DIR/<djxh>/<djxh>_SXA011030001.pdf, one name per
					// taxpayer.
					String _pre = CurrentUser.get_DsdjXh() + "_" + "SXA011030001" + ".pdf";
					// pdfmb路径
					String path = strPath + EtpConst.FILE_SEP + _pre;

					String cwkjba_pdfM = EtpConst.downloadhzd + EtpConst.FILE_SEP + "cwkjzdxxdjba_M.pdf";
					XmlToPdf fileTool = new XmlToPdf();
					// The fixed template cwkjzdxxdjba_M.pdf under downloadhzd is filled from the
					// UTF-8 bytes of getReturnxml(), not from the web-service string read above.
					fileTool.InputStreamPdf(cwkjba_pdfM, new ByteArrayInputStream(sbb.getReturnxml().getBytes("UTF-8")), path);
					// The generated file path is kept on CurrentUser.
					CurrentUser.setCwkjzdba_pdf_path(path);
				} else {
					logger.error("DzbdFileUtil类：cwbbPZCX()方法异常:局端返回数据异常");
					CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("财务备案查询异常,请联系管理人员!"));
				}
			} catch (Exception e) {
				logger.error("DzbdFileUtil类：cwbbPZCX()方法异常----" + e.getMessage());
				CurrentUser.setErrorMsg(ExceptionUtil.getExceptionMsg("财务备案查询异常,请联系管理人员!"));
			}
		}

	}

	/**
	 * 添加非核定收入，待抵扣进项税额，会计核算方式申报状态表
	 * 
	 * @param sssx_dm
	 * @param ywlc_dm
	 * @param ywfl_dm
	 */
	public void addFhdAndDkdjAndKjSbzt(String sssx_dm, String ywlc_dm, String ywfl_dm) {
		// Clears and recreates the temp folder like the init methods, though this method writes no
		// file itself; the request covers the calendar month of the server date.
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		if (FileUtil.getState(strPath)) {
			FileUtil.delFolder(strPath);
		}
		FileUtil.createFolder(strPath);

		Sbb sbb = new Sbb();

		Map<String, String> map = new HashMap<String, String>();
		map.put("sssx_dm", sssx_dm);
		map.put("ywlc_dm", ywlc_dm);
		map.put("ywfl_dm", ywfl_dm);

		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("nsrsbh", validateToStr(CurrentUser.get_Nsrsbh()));
		map.put("nsrmc", validateToStr(CurrentUser.get_Nsrmc()));
		map.put("nsqj", validateToStr(DateUtil.getNsqjByDate(CurrentUser.get_ServerDate())));
		map.put("nf_dm_zsdlfs", "01");
		map.put("skssqq", DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		map.put("skssqz", DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));

		map.put("qd_bm", "11");
		map.put("zsjg_dm", CurrentUser.get_Djzsjgdm());
		map.put("xzqhsz_dm", CurrentUser.get_Xzqhdm());
		map.put("gljg_dm", CurrentUser.get_Djgljgdm());
		map.put("hydm", CurrentUser.get_Hydm());
		map.put("zclxdm", CurrentUser.get_Djzclxdm());
		map.put("nsqx_dm", "20");
		map.put("sbqx_dm", "04");
		map.put("jkqx_dm", "04");

		// The outcome is only logged and nothing is returned, so a failed request is not visible
		// to the caller.
		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			logger.info("非核定税种申报数据生成成功！");
		}

	}

	// 企业所得税季度预缴申报（A类,B类）是否进入表单程序
	// sssxdm:申报路径所得的申报事项代码
	public boolean openSBFrame_QA(String sssxdm, String ztdm) {

		// 如果申报状态大于1，直接进入
		if (Integer.parseInt(ztdm) > 1) {
			// 删除可能出现的_init.xml
			FileUtil.delFolder(EtpConst._temp);
			// A status code above 1, such as "2", skips every lookup; a non-numeric ztdm makes
			// parseInt throw NumberFormatException before this point.
			return true;
		}

		// 先查询数据库有无此申报事项
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(sssxdm.trim());
		// The form is found by its glbm; null means no form is configured for this item.
		DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if (db == null) {
			CurrentUser.setErrorMsg("系统无此表单信息，请与系统管理员联系！");
			return false;
		}

		String dzbdbm = db.getDzbdbm();// 表单编码
		String initTemp = db.getIsinitdata();
		// A form not marked "1" opens without a request, after the temp folder is cleared of any
		// old init file.
		if (!"1".equals(initTemp)) {
			FileUtil.delFolder(EtpConst._temp);
			return true;
		}
		// qcsinit decides the result; the QcsIsNull and yjfsdm values are reset whether or not it
		// succeeds.
		boolean temp = qcsinit(sssxdm, dzbdbm);
		CurrentUser.setQcsIsNull(false);
		CurrentUser.set_yjfsdm("");
		return temp;
	}

	/**
	 * 获取财务备案的初始化数据
	 */
	public boolean getCwxxBsInit(SbztVO vo) {
		// Uses the same form lookup as openSBFrame_QA and then hands the found code to cwxxinit; a
		// null sssxbm throws NullPointerException at trim.
		String sssxdm = vo.getSssxbm();
		// 先查询数据库有无此申报事项
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(sssxdm.trim());
		DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if (db == null) {
			CurrentUser.setErrorMsg("系统无此表单信息，请与系统管理员联系！");
			return false;
		}

		String dzbdbm = db.getDzbdbm();// 表单编码

		return cwxxinit(vo, dzbdbm);
	}

	/**
	 * 根据申报事项编码查询非核定信息列表
	 */
	public List<DzbdGl> queryFlzlByGlbm(DzbdGl dzbdGl) {
		logger.info("DzbdFileUtil类：queryFlzlByGlbm()方法进入");
		// 获取电子表单管理Service
		dzbdGlService = SpringBeanManager.dzbdGlService;
		// Null is returned when the service throws a RuntimeException; otherwise the caller gets
		// whatever the query returns, so callers must check for null.
		List<DzbdGl> list = null;
		try {
			list = dzbdGlService.queryDzbdxx(dzbdGl);
		} catch (RuntimeException e) {
			logger.error("SbxxServiceImpl类：queryFlzlByGlbm()方法异常----" + e.getMessage());
		}
		logger.info("DzbdFileUtil类：queryFlzlByGlbm()方法退出");
		return list;
	}

	/**
	 * 判定申报信息是否已提交（申报状态代码大于2）
	 */
	public boolean isSubmit(Sbzt sbxx) {
		logger.info("DzbdFileUtil类：isSubmit()方法进入");
		Sbxx_pz sbxxInfo = SpringBeanManager.sbxxService.querySbzt(sbxx);
		if (sbxxInfo != null) {
			String sbzt = sbxxInfo.getSbzt_dm();
			// The code is compared as an integer, so "03" counts as submitted and "02" does not. A
			// missing record gives false, and a null or non-numeric code throws
			// NumberFormatException.
			if (Integer.parseInt(sbzt) > 2) {
				return true;
			}
		}
		logger.info("DzbdFileUtil类：isSubmit()方法退出");
		return false;
	}

	/**
	 * Returns "" for null, "null" in any case, or "<NULL>", and the trimmed text for anything
	 * else, so request values are never null when passed through it.
	 */
	public static String validateToStr(String obj) {
		String returnstr = "";
		if (obj != null) {
			// equalsIgnoreCase already matches "Null"; "<NULL>" is matched only in upper case, so
			// "<null>" is kept.
			if (!"null".equalsIgnoreCase(obj) && !"Null".equals(obj) && !"<NULL>".equals(obj)) {
				// Kept values are trimmed; for example, " 123 " becomes "123".
				returnstr = obj.toString().trim();
			}
		}
		return returnstr;
	}

	// 解析局端返回的XML，禁止DOCTYPE声明以防外部实体注入
	private static Document parseXml(String xml) throws Exception {
		// Any reply that declares a DOCTYPE makes read throw, and the exception propagates through
		// the dkfp methods to their callers.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return reader.read(new StringReader(xml));
	}

	/**
	 * 获取代开发票简易申请表初始化信息
	 * 
	 * @throws Exception
	 */

	public Map<String, String> getDkfpjysqbInit() throws Exception {

		// The map carries tmp "0" when no form exists for SXA069000027; otherwise dkfpjysqbInit
		// fills and returns this same map.
		Map<String, String> map = new HashMap<String, String>();

		// 先查询数据库有无此申报事项
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm("SXA069000027");
		DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if (db == null) {
			CurrentUser.setErrorMsg("系统无此表单信息，请与系统管理员联系！");
			map.put("tmp", "0");
			return map;
		}

		String dzbdbm = db.getDzbdbm();// 表单编码
		// 生成信息申报中间表
		map = dkfpjysqbInit(dzbdbm, map);
		return map;
	}

	/**
	 * 代开发票简易申请表初始化
	 * 
	 * @throws Exception
	 */

	public Map<String, String> dkfpjysqbInit(String dzbdbm, Map<String, String> rstMap) throws Exception {
		// rst becomes tmp: "0" when the request fails, "2" when the reply has a non-blank zgsbxh,
		// and "1" when a local status record is ensured and the init file is written.
		String rst = "0";
		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		if (flag == true) {
			// The temp folder is emptied so that only this request's init file is left there.
			FileUtil.delFolder(strPath);
		}
		FileUtil.createFolder(strPath);
		Sbb sbb = new Sbb();
		Map<String, String> map = new HashMap<String, String>();// 请求参数

		map.put("skssqq", DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		map.put("skssqz", DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));
		map.put("sssx_dm", "SXA069000027");
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("gljg_dm", validateToStr(CurrentUser.get_Djgljgdm()));
		map.put("djgljg_dm", CurrentUser.get_Djgljgdm());
		map.put("nsqj", CurrentUser.get_ServerDate() == null ? "" : DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
		map.put("nsqx_dm", "50");
		map.put("sbqx_dm", "99");
		map.put("jkqx_dm", "99");
		map.put("xzqhsz_dm", validateToStr(CurrentUser.get_Xzqhdm()));
		map.put("qdbm", "11");
		map.put("ywlc_dm", "LCA062017");
		map.put("ywfl_dm", "A06");
		map.put("djzsjg_dm", CurrentUser.get_Djzsjgdm());
		map.put("dkfpysqlsh", "");
		map.put("dzbdbm", dzbdbm);
		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			String xml_web = sbb.getReturnxml_webservice();
			Document doc = parseXml(xml_web);
			// Each element call returns null for an absent child, so a reply lacking returntype,
			// argument, zgsbxh or sssqlsh throws NullPointerException.
			String zgsbxh = doc.getRootElement().element("returntype").element("argument").element("zgsbxh").getText();
			String sssqlsh = doc.getRootElement().element("returntype").element("argument").element("sssqlsh").getText();
			// A non-blank zgsbxh skips creating the local record and the file; the caller instead
			// gets zgsbxh, sssqlsh, the item code and sbje.
			if (StringUtils.isNotBlank(zgsbxh)) {
				rst = "2";
				rstMap.put("zgsbxh", zgsbxh);
				rstMap.put("sssqlsh", sssqlsh);
				rstMap.put("sssx_dm", "SXA069000027");
				rstMap.put("sbje", doc.getRootElement().element("returntype").element("argument").element("sbje").getText());
			} else {
				try {
					// Looking up by sssqlsh first means a repeated call with the same sssqlsh
					// reuses the stored record instead of adding another.
					sbVo = SpringBeanManager.sbxxService.querySbztBySssqLsh(sssqlsh);
					if (sbVo == null) {
						Sbzt sbzt = new Sbzt();
						sbzt.setSssqlsh(sssqlsh);
						sbzt.setYwgnbm(map.get("sssx_dm"));
						sbzt.setDjxh(map.get("djxh"));
						sbzt.setNsrsbh(CurrentUser.get_Nsrsbh() == null ? "" : CurrentUser.get_Nsrsbh());
						sbzt.setNsrmc(CurrentUser.get_Nsrmc());
						sbzt.setQd_bm(map.get("qdbm"));
						sbzt.setYwfl_dm(map.get("ywfl_dm"));
						sbzt.setYwlc_dm(map.get("ywlc_dm"));
						sbzt.setSqzt_dm("01");
						sbzt.setXzqhsz_dm(CurrentUser.get_Xzqhdm());
						sbzt.setZf_bz("0");
						sbzt.setNsqx_dm(map.get("nsqx_dm"));
						sbzt.setSbqx_dm(map.get("sbqx_dm"));
						sbzt.setJkqx_dm(map.get("jkqx_dm"));
						sbzt.setSssq_q(DateUtil.toDate(map.get("skssqq")));
						sbzt.setSssq_z(DateUtil.toDate(map.get("skssqz")));
						sbzt.setNsqj(map.get("nsqj"));
						SpringBeanManager.sbxxService.addSbztxx(sbzt);

						// The record is queried again so that sbVo holds it as stored by the
						// service rather than the object built here.
						sbVo = SpringBeanManager.sbxxService.querySbztBySssqLsh(sssqlsh);
					}

				} catch (Exception e) {
					CurrentUser.setErrorMsg("本地生成代开发票简易申请表事项异常,请联系客服人员!");
					// Rethrowing after setting the message means no init file and no tmp entry are
					// produced on failure.
					throw e;
				}
				String _pre = dzbdbm.trim();
				String initfilepath = strPath + EtpConst.FILE_SEP + _pre + "_init.xml";// 初始化XML路径
				// The file is named from the trimmed form code, and tmp is set to "1" once the
				// write has been attempted.
				init_falg = FileUtil.stringToFile(sbb.getReturnxml(), initfilepath, null);
				rst = "1";
			}
		}
		rstMap.put("tmp", rst);
		return rstMap;
	}

	/**
	 * 代开发票生成申报表
	 * 
	 * @throws Exception
	 */

	public Map<String, String> getDkfpsbbInit(Map param) throws Exception {

		Map<String, String> map = new HashMap<String, String>();

		// 先查询数据库有无此申报事项
		DzbdGl dzbdGl = new DzbdGl();
		// glbm is used only to check that the form exists; dzbdbm and dkfpysqlsh are taken from
		// param and passed on unchecked.
		dzbdGl.setGlbm((String) param.get("glbm"));
		DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		if (db == null) {
			CurrentUser.setErrorMsg("系统无此表单信息，请与系统管理员联系！");
			map.put("tmp", "0");
			return map;
		}

		String dzbdbm = (String) param.get("dzbdbm");// 表单编码
		// 生成信息申报中间表
		map = dkfpsbbInit((String) param.get("dkfpysqlsh"), dzbdbm, map);
		return map;
	}

	/**
	 * 代开发票生成申报表
	 * 
	 * @throws Exception
	 */

	public Map<String, String> dkfpsbbInit(String dkfpysqlsh, String dzbdbm, Map<String, String> rstMap) throws Exception {
		// Mirrors dkfpjysqbInit for item SXA069000028 and forwards dkfpysqlsh in the request.
		String rst = "0";
		boolean flag = false;
		String strPath = EtpConst._temp;// 在客户端下创建临时文件夹
		flag = FileUtil.getState(strPath);
		if (flag == true) {
			FileUtil.delFolder(strPath);
		}
		FileUtil.createFolder(strPath);
		Sbb sbb = new Sbb();
		Map<String, String> map = new HashMap<String, String>();// 请求参数

		map.put("skssqq", DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		map.put("skssqz", DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));
		map.put("sssx_dm", "SXA069000028");
		map.put("djxh", validateToStr(CurrentUser.get_DsdjXh()));
		map.put("gljg_dm", validateToStr(CurrentUser.get_Djgljgdm()));
		map.put("djgljg_dm", CurrentUser.get_Djgljgdm());
		map.put("nsqj", CurrentUser.get_ServerDate() == null ? "" : DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM"));
		map.put("nsqx_dm", "50");
		map.put("sbqx_dm", "99");
		map.put("jkqx_dm", "99");
		map.put("xzqhsz_dm", validateToStr(CurrentUser.get_Xzqhdm()));
		map.put("qdbm", "11");
		map.put("ywlc_dm", "LCA062017");
		map.put("ywfl_dm", "A06");
		map.put("djzsjg_dm", CurrentUser.get_Djzsjgdm());
		map.put("dkfpysqlsh", dkfpysqlsh);
		map.put("dzbdbm", dzbdbm);
		boolean init_falg = sbb.queryInitData(map);
		if (init_falg) {
			String xml_web = sbb.getReturnxml_webservice();
			Document doc = parseXml(xml_web);
			String zgsbxh = doc.getRootElement().element("returntype").element("argument").element("zgsbxh").getText();
			String sssqlsh = doc.getRootElement().element("returntype").element("argument").element("sssqlsh").getText();
			if (StringUtils.isNotBlank(zgsbxh)) {
				rst = "2";
				rstMap.put("zgsbxh", zgsbxh);
				rstMap.put("sssqlsh", sssqlsh);
				rstMap.put("sssx_dm", "SXA069000028");
				rstMap.put("sbje", doc.getRootElement().element("returntype").element("argument").element("sbje").getText());
			} else {
				try {
					sbVo = SpringBeanManager.sbxxService.querySbztBySssqLsh(sssqlsh);
					if (sbVo == null) {
						Sbzt sbzt = new Sbzt();
						sbzt.setSssqlsh(sssqlsh);
						sbzt.setYwgnbm(map.get("sssx_dm"));
						sbzt.setDjxh(map.get("djxh"));
						sbzt.setNsrsbh(CurrentUser.get_Nsrsbh() == null ? "" : CurrentUser.get_Nsrsbh());
						sbzt.setNsrmc(CurrentUser.get_Nsrmc());
						sbzt.setQd_bm(map.get("qdbm"));
						sbzt.setYwfl_dm(map.get("ywfl_dm"));
						sbzt.setYwlc_dm(map.get("ywlc_dm"));
						sbzt.setSqzt_dm("01");
						sbzt.setXzqhsz_dm(CurrentUser.get_Xzqhdm());
						sbzt.setZf_bz("0");
						sbzt.setNsqx_dm(map.get("nsqx_dm"));
						sbzt.setSbqx_dm(map.get("sbqx_dm"));
						sbzt.setJkqx_dm(map.get("jkqx_dm"));
						sbzt.setSssq_q(DateUtil.toDate(map.get("skssqq")));
						sbzt.setSssq_z(DateUtil.toDate(map.get("skssqz")));
						sbzt.setNsqj(map.get("nsqj"));
						SpringBeanManager.sbxxService.addSbztxx(sbzt);

						sbVo = SpringBeanManager.sbxxService.querySbztBySssqLsh(sssqlsh);
					}

				} catch (Exception e) {
					CurrentUser.setErrorMsg("本地生成代开发票申报表事项异常,请联系客服人员!");
					throw e;
				}
				// The init file name uses the fixed code BDA0690028; the dzbdbm argument is only
				// sent in the request.
				String initfilepath = strPath + EtpConst.FILE_SEP + "BDA0690028" + "_init.xml";// 初始化XML路径
				init_falg = FileUtil.stringToFile(sbb.getReturnxml(), initfilepath, null);
				rst = "1";
			}
		} else {
			// Unlike dkfpjysqbInit, a failed request also sets an error message, and tmp stays
			// "0".
			CurrentUser.setErrorMsg("调用局端异常");
		}
		rstMap.put("tmp", rst);
		return rstMap;
	}

	/**
	 * 测试dzbdRead方法
	 * @param args
	 * @return void
	 */
	public static void main(String[] args) throws Exception {
		// Runs dzbdRead on QYQSSDSSB.xml under INITDATA_DIR, which builds its own Spring context
		// instead of relying on SpringBeanManager.
		DzbdFileUtil dzbdCz = new DzbdFileUtil();
		String filePath = EtpConst.INITDATA_DIR + EtpConst.FILE_SEP + "QYQSSDSSB.xml";
		dzbdCz.dzbdRead(filePath);

	}

}
