/*
 * Loads form definition records and saved application data, fills form XML with the current
 * taxpayer's details, flattens XML into maps, and renders filled PDFs into a temp folder.
 * dzbdFileInit looks up the form definition and any saved record, writes the saved bytes to a temp
 * file and stores the trimmed form code in the static _pre. manipulatePdf, maniwbwsPdf and
 * maniDynamicPdf build their output file names from _pre, so dzbdFileInit must run first.
 * dzbdNsrjbxxDataInit and the put*2Xml helpers rewrite an XML string step by step, each call
 * taking the previous call's result. dzbdRead works the other way: it reads a config file and
 * inserts a new form definition through a Spring context kept in a static field.
 */
package com.mitetia.etax.bizimpl.ws.util;

import com.mitetia.etax.biz.sb.service.DzbdGlService;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_RYXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TDZXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TZFXX;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.util.ConfigParser;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.JsonUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etax.common.XmlFileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.XmlToPdf;
import com.mitetia.etp.gui.ws.WsFirstPane;
import com.mitetia.etp.gui.ws.WsFrame;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class WsDzbdFileUtil {
	private final Logger log = Logger.getLogger(WsDzbdFileUtil.class);

	/**
	 * Static, so every instance shares the trimmed form code from the latest dzbdFileInit call.
	 * The three PDF methods read it to name their output. While it is still null, string
	 * concatenation makes the name null_D.pdf.
	 */
	private static String _pre;
	/**
	 * Built once on the first dzbdRead call and then reused by all instances; no other method
	 * reads it.
	 */
	static private BeanFactory factory = null;
	/**
	 * Set only by dzbdRead from the static factory. dzbdFileInit uses
	 * SpringBeanManager.dzbdGlService instead, so this field stays null on an instance until
	 * dzbdRead has run on it.
	 */
	public DzbdGlService dzbdGlService;

	/**
	 * Returns true at the first record, among those matching the fields set on the passed object,
	 * whose status code is in the fixed list below. A null or empty query result gives false.
	 */
	public boolean isSubmit(SssqZb sssqZb) {
		List<SssqZb> rstList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
		if (rstList != null && rstList.size() > 0) {
			for (SssqZb rstSssqZb : rstList) {
				// 申请已提交
				if ("00".equals(rstSssqZb.getSqzt_dm())
						|| "02".equals(rstSssqZb.getSqzt_dm())
						|| "03".equals(rstSssqZb.getSqzt_dm())
						|| "10".equals(rstSssqZb.getSqzt_dm())
						|| "11".equals(rstSssqZb.getSqzt_dm())
						|| "13".equals(rstSssqZb.getSqzt_dm())
						|| "20".equals(rstSssqZb.getSqzt_dm())
						|| "21".equals(rstSssqZb.getSqzt_dm())
						|| "22".equals(rstSssqZb.getSqzt_dm())
						|| "30".equals(rstSssqZb.getSqzt_dm())
						|| "31".equals(rstSssqZb.getSqzt_dm())
						|| "32".equals(rstSssqZb.getSqzt_dm())
						|| "33".equals(rstSssqZb.getSqzt_dm())
						|| "34".equals(rstSssqZb.getSqzt_dm())
						|| "35".equals(rstSssqZb.getSqzt_dm())
						|| "36".equals(rstSssqZb.getSqzt_dm())
						|| "50".equals(rstSssqZb.getSqzt_dm())
						|| "51".equals(rstSssqZb.getSqzt_dm())
						|| "52".equals(rstSssqZb.getSqzt_dm())
						|| "53".equals(rstSssqZb.getSqzt_dm())) {
					return true;
				}
			}
		}
		return false;
	}

	// 暂存状态判断
	public SssqZb isZanCun(SssqZb sssqZb) {
		// Returns the first record whose status is exactly 01. It returns null when none matches
		// or the query returns nothing, so callers must check for null before reading it.
		List<SssqZb> rstList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
		if (rstList != null && rstList.size() > 0) {
			for (SssqZb rstSssqZb : rstList) {
				// 申请已暂存
				if ("01".equals(rstSssqZb.getSqzt_dm())) {
					return rstSssqZb;
				}
			}
		}
		return null;
	}

	/**
	 * Returns a 10-slot array laid out as the comment below describes. Every slot stays null when
	 * no form definition is found. Slots 5, 6, 7 and 9 stay null unless a saved record with
	 * non-empty stored bytes exists. The temp folder is created first so byteToFile has somewhere
	 * to write. Any exception is logged, and the array is returned with whatever slots were
	 * already set.
	 */
	public String[] dzbdFileInit(DzbdGl dzbdGl, String status) {
		boolean flag = false;
		String strPath = EtpConst.DATA_DIR + EtpConst.FILE_SEP + "_temp";
		flag = FileUtil.getState(strPath);
		if (!flag) {
			FileUtil.createFolder(strPath);
		}
		// 0:初始化数据标志 1:电子表单xml定义存放路径2：电子表单pdf模板存放路径3：电子表单pdf与xml绑定关系存放路径
		// 4: 电子表单xml格式化文件路径 5:暂存数据存放路径 6:暂存xml对应的征管申请唯一标识 7:征管申请状态 8:电子表单编号 9:征管申请发送时间
		String[] result = new String[10];

		// 征管查询查询条件，业务功能号，登记序号，申请状态
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(WsFrame.getNsrzhYwgnmkdy().getGlbm()); // 业务功能编码
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh()); // 当前纳税人的登记序号

		try {
			List<DzbdGl> list = SpringBeanManager.dzbdGlService.queryDzbdxx(dzbdGl);
			// A non-blank status narrows the saved-record query to that one code. A blank or null
			// status falls back to the three codes 01, 12 and 23.
			if (StringUtils.isNotBlank(status))
				sssqPzxx.setSqzts(new String[] { status });
			else
				sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
			// This query runs even when no form definition is found, but its result is read only
			// inside the branch below.
			SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx); // 根据业务功能编码和纳税人登记序号查询暂存表数据

			if (list != null && !list.isEmpty()) {
				// Only the first returned definition is used; any others are ignored.
				DzbdGl dzbd = list.get(0);
				// Stored in the shared static for the PDF methods. It is trimmed here, while slot
				// 8 keeps the untrimmed code.
				_pre = dzbd.getDzbdbm().trim();

				String path = strPath + EtpConst.FILE_SEP + _pre;
				result[0] = dzbd.getIsinitdata();
				// The stored byte fields are decoded with the platform default charset and
				// appended to FORMSERVICE_DIR to form template paths.
				result[1] = EtpConst.FORMSERVICE_DIR + new String(dzbd.getBbys());
				result[2] = EtpConst.FORMSERVICE_DIR + new String(dzbd.getPdfmb());
				result[3] = EtpConst.FORMSERVICE_DIR + new String(dzbd.getXmlmb());
				result[4] = EtpConst.FORMSERVICE_DIR + new String(dzbd.getXmlgs());

				// The saved bytes go to _temp/<code>_ZC.xml, so a later call for the same form
				// code overwrites that file.
				if (rstSssqPzxx != null && rstSssqPzxx.getBbys() != null && rstSssqPzxx.getBbys().length != 0) {
					FileUtil.byteToFile(rstSssqPzxx.getBbys(), path + "_ZC.xml");
					result[5] = path + "_ZC.xml";
					result[6] = rstSssqPzxx.getSssquuid();
					result[7] = rstSssqPzxx.getSqzt_dm();
					result[9] = DateUtil.format(rstSssqPzxx.getSjfssj(), "yyyy-MM-dd HH:mm:ss");// 征管申请发送时间
				}
				// Slot 8 is filled whenever a definition exists, even when no saved record was
				// found.
				result[8] = dzbd.getDzbdbm();
			}
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：dzbdFileInit，原因：" + e.getMessage());
		}
		return result;
	}

	/*
	 * 解析格式化文件
	 */
	public ArrayList<HashMap<String, String>> resolvingFormatXml(String filePath) {
		// A missing file returns null, while a parse failure returns an empty or partly filled
		// list. Callers therefore see two different kinds of empty result.
		ArrayList<HashMap<String, String>> formatList = new ArrayList<HashMap<String, String>>();
		try {
			if (!FileUtil.getState(filePath)) {
				return null;
			}
			XmlFileUtil xmlFile = new XmlFileUtil(filePath);
			xmlFile.initByFile();
			Document doc = xmlFile.getDocument();
			Element rootEle = doc.getRootElement();

			List<Element> cellEles = rootEle.elements();
			// Each direct child of the root becomes one map of attribute names to values. For
			// example, a cell element with id a and type n yields {id=a, type=n}. Nested children
			// are not read.
			for (Element ele : cellEles) {
				HashMap<String, String> subMap = new HashMap<String, String>();
				for (Attribute attr : (List<Attribute>) ele.attributes()) {
					subMap.put(attr.getName(), attr.getValue());
				}
				formatList.add(subMap);
			}
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：resolvingFormatXml，原因：" + e.getMessage());
		}
		return formatList;
	}

	/*
	 * 解析初始化数据
	 */
	public HashMap<String, String> resolvingInitXml(String filePath) {
		// Flattens every leaf element of the file into path-to-text pairs through recursion. A
		// missing or unreadable file is logged and gives an empty map.
		HashMap<String, String> initMap = new HashMap<String, String>();
		try {
			XmlFileUtil xmlFile = new XmlFileUtil(filePath);
			xmlFile.initByFile();
			Document doc = xmlFile.getDocument();
			Element rootEle = doc.getRootElement();

			recursion(rootEle, initMap);
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：resolvingInitXml，原因：" + e.getMessage());
		}
		return initMap;
	}

	/**
	 * Returns the file text read as UTF-8, or an empty string when reading fails. An empty result
	 * can therefore mean either an empty file or an error.
	 */
	public String getInitXMLString(String filePath) {
		try {
			return FileUtil.fileToString(filePath, "UTF-8");
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：getInitXMLString，原因：" + e.getMessage());
		}
		return "";
	}

	/**
	 * 获取当前年月日
	 */
	public String getNYR(Date date) {
		// Calendar.MONTH counts from zero, hence the +1. Nothing is zero-padded, so month index 2
		// and day 7 give Y年3月7日. The default time zone of Calendar.getInstance decides which day
		// is reported.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		return year + "年" + month + "月" + day + "日";
	}

	/**
	 * For each recognised tax item code, writes current-user and registration data into fixed
	 * XPath nodes of the form XML string, passing each returned string into the next call. The
	 * code checks are separate ifs, but each compares against a different literal, so at most one
	 * branch runs; an unrecognised code returns the input unchanged. Null user fields become empty
	 * strings, and free-text values go through charReplace first. An UnsupportedEncodingException
	 * stops the updates and returns the XML as updated so far; runtime exceptions are not caught
	 * here.
	 */
	public String dzbdNsrjbxxDataInit(String initDoc, String sssxDm) {
		try {
			if ("SXA031013025".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.getNsrbm() != null ? CurrentUser.getNsrbm() : "",
						"/taxML/kdqjyzfjgjbxx/kdqjyfzjgxxbab/body/nsrbm");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc()) : "",
						"/taxML/kdqjyzfjgjbxx/kdqjyfzjgxxbab/body/nsrmc");
			}
			// 纳税人基础信息初始化
			if ("SXA039000003".equals(sssxDm) || "SXA031005159".equals(sssxDm) || "SXA039000002".equals(sssxDm)
					|| "SXA039000004".equals(sssxDm) || "SXA039000005".equals(sssxDm) || "SXA039000007".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrsbh() != null ? CurrentUser.get_Nsrsbh() : "",
						"/taxML/wsbab_jmdfsfsqspb/head/privateHead/nsrbm");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc()) : "",
						"/taxML/wsbab_jmdfsfsqspb/body/nsrmc");
				// The fill date comes from the server date held by CurrentUser, formatted by
				// getNYR, not from the local clock.
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc, getNYR(CurrentUser.get_ServerDate()),
						"/taxML/wsbab_jmdfsfsqspb/head/privateHead/tbrq");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Zcdz() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Zcdz()) : "",
						"/taxML/wsbab_jmdfsfsqspb/body/dz");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Djzclxmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Djzclxmc())
								: "",
						"/taxML/wsbab_jmdfsfsqspb/body/zclx");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Qyclrq() != null ? CurrentUser.get_Qyclrq() : "",
						"/taxML/wsbab_jmdfsfsqspb/body/kysj");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Lxdh() != null ? CurrentUser.get_Lxdh() : "",
						"/taxML/wsbab_jmdfsfsqspb/body/lxdh");

				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Jyfw() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Jyfw()) : "",
						"/taxML/wsbab_jmdfsfsqspb/body/scjyywfw");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc, getNYR(CurrentUser.get_ServerDate()),
						"/taxML/wsbab_jmdfsfsqspb/body/sqrqzrq");
			}

			if ("SXA039000006".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc, getNYR(CurrentUser.get_ServerDate()),
						"/taxML/wsbab_wgqyzhdbjgyysnsffbadjb/body/tbrq");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrsbh() != null ? CurrentUser.get_Nsrsbh() : "",
						"/taxML/wsbab_wgqyzhdbjgyysnsffbadjb/body/nsrbh");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc()) : "",
						"/taxML/wsbab_wgqyzhdbjgyysnsffbadjb/body/dbjgmc");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Djzclxdm() != null ? CurrentUser.get_Djzclxdm() : "",
						"/taxML/wsbab_wgqyzhdbjgyysnsffbadjb/body/dfswdjzhm");

				// The current-year and previous-year strings are both derived from the same server
				// date through DateUtil.
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						DateUtil.getThisYear(CurrentUser.get_ServerDate()),
						"/taxML/wsbab_wgqyzhdbjgyysnsffbadjb/body/dbjgbnd");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						DateUtil.getBeforeYear(CurrentUser.get_ServerDate()),
						"/taxML/wsbab_wgqyzhdbjgyysnsffbadjb/body/dbjgsnd");
			}

			if ("SXA029000006".equals(sssxDm)) {
				log.info(CurrentUser.get_Frxm());
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Dlmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Dlmc()) : "",
						"/taxML/fpsqspb_qyxtfpyzsqspb/body/fpjbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frxm() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm()) : "",
						"/taxML/fpsqspb_qyxtfpyzsqspb/body/fddbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Sbrq() != null ? CurrentUser.get_Sbrq() : "",
						"/taxML/fpsqspb_qyxtfpyzsqspb/body/sqrq");
			}

			if ("SXA021011001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc()) : "",
						"/taxML/fpl_sqdkfpnssbb/body/skfmc");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrsbh() != null ? CurrentUser.get_Nsrsbh() : "",
						"/taxML/fpl_sqdkfpnssbb/body/skfsbm");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Yydz() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Yydz()) : "",
						"/taxML/fpl_sqdkfpnssbb/body/skfdz");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Lxdh() != null ? CurrentUser.get_Lxdh() : "",
						"/taxML/fpl_sqdkfpnssbb/body/skflxdh");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Djzclxmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Djzclxmc())
								: "",
						"/taxML/fpl_sqdkfpnssbb/body/skfzclx");
			}

			if ("SXA029001001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frxm() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm()) : "",
						"/taxML/fpsqspb_syjjdfpsqspb/body/fddbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Lxdh() != null ? CurrentUser.get_Lxdh() : "",
						"/taxML/fpsqspb_syjjdfpsqspb/body/lxdh");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Yydz() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Yydz()) : "",
						"/taxML/fpsqspb_syjjdfpsqspb/body/jgszd");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frsfzjhm() != null ? CurrentUser.get_Frsfzjhm() : "",
						"/taxML/fpsqspb_syjjdfpsqspb/body/sfzjhm");
			}

			if ("SXA071007001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frxm() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm()) : "",
						"/taxML/yqjnsksqspb/body/fddbrfzr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Sbrq() != null ? CurrentUser.get_Sbrq() : "",
						"/taxML/yqjnsksqspb/body/nsrgzrq");
			}

			if ("SXA061018013".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Sbrq() != null ? CurrentUser.get_Sbrq() : "",
						"/taxML/sbzs_tdsksqb/body/sqdwgzrq");
			}

			if ("SXA061010001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Dlmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Dlmc()) : "",
						"/taxML/sbzs_yqsbsqb/body/jbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Sbrq() != null ? CurrentUser.get_Sbrq() : "",
						"/taxML/sbzs_yqsbsqb/body/jbrrq");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frxm() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm()) : "",
						"/taxML/sbzs_yqsbsqb/body/fddbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Sbrq() != null ? CurrentUser.get_Sbrq() : "",
						"/taxML/sbzs_yqsbsqb/body/fddbrrq");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc()) : "",
						"/taxML/sbzs_yqsbsqb/body/nsrqz");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Sbrq() != null ? CurrentUser.get_Sbrq() : "",
						"/taxML/sbzs_yqsbsqb/body/nsrqzrq");
			}
			if ("SXA911005001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Nsrmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Nsrmc()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/nsrmc_bgqnr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Djzclxmc() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Djzclxmc())
								: "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zclx_bgqnrMc");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Jyfw() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Jyfw()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/jyfw_bgqnr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frxm() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/fddbr_bgqnr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Zcdz() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Zcdz()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zcdz_bgqnr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Frxm() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/fddbr");

				// This branch first writes the address nodes from CurrentUser. putDzxx2Xml below
				// then overwrites them when address records of the matching type exist, so the
				// order of these steps decides which value ends up in the XML.
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						CurrentUser.get_Yydz() != null ? VtdXmlOperateUtil.charReplace(CurrentUser.get_Yydz()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/sjjydz_bgqnr");

				// The registration record supplies the organisation code, industry name,
				// accounting method name and capital for the before-change fields.
				DJ_NSRJBXX nsrjbxx = queryNsrjbxx();
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						nsrjbxx.getZzjg_dm() != null ? nsrjbxx.getZzjg_dm() : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zzzjgdm_bgqnr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						nsrjbxx.getSyqyzdmc() != null ? VtdXmlOperateUtil.charReplace(nsrjbxx.getSyqyzdmc()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/yyhjzd_bgqnrMc");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						nsrjbxx.getHsfsmc() != null ? VtdXmlOperateUtil.charReplace(nsrjbxx.getHsfsmc()) : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/hsxs_bgqnrMc");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						nsrjbxx.getZczbze() != null ? nsrjbxx.getZczbze() : "",
						"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zczb_bgqnr");
				// These three splices run after all XPath updates and work on raw text markers, so
				// they rely on the markers still being present in the string the updates returned.
				List<NSRST_TDZXX> dzList = queryDzxx();
				initDoc = putDzxx2Xml(dzList, initDoc);
				// Passes the personnel type code 01 to fetch a single person record, which
				// putFddbr2Xml then splices in.
				NSRST_RYXX fddbr = queryRyxx("01");
				initDoc = putFddbr2Xml(initDoc, fddbr);
				List<NSRST_TZFXX> tzfList = queryTzfxx();
				initDoc = putTzfxx2Xml(initDoc, tzfList);
			}

			if ("SXA031011013".equals(sssxDm)) {
				// Here charReplace is applied first and notNull guards only its return value. The
				// earlier branches instead test the CurrentUser getter for null before calling
				// charReplace.
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						notNull(VtdXmlOperateUtil.charReplace(CurrentUser.get_Zcdz())), "/taxML/yjqbab_jsxjfwqy/body/zcd");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						notNull(VtdXmlOperateUtil.charReplace(CurrentUser.get_Yydz())), "/taxML/yjqbab_jsxjfwqy/body/scjyd");
			}

			if ("SXA012025001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						notNull(VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm())), "/taxML/bgswdj/body/fddbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						notNull(VtdXmlOperateUtil.charReplace(CurrentUser.get_Yhyddh())), "/taxML/bgswdj/body/lxdh");
			}

			if ("SXA012026001".equals(sssxDm)) {
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						notNull(VtdXmlOperateUtil.charReplace(CurrentUser.get_Frxm())), "/taxML/zxswdj/body/fddbr");
				initDoc = VtdXmlOperateUtil.updateNoteToInputXml(initDoc,
						notNull(VtdXmlOperateUtil.charReplace(CurrentUser.get_Yhyddh())), "/taxML/zxswdj/body/lxdh");
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return initDoc;
	}

	/**
	 * Maps null to an empty string and returns any other value, including an empty one, unchanged.
	 */
	private String notNull(String value) {
		if (value == null) {
			return "";
		}
		return value;
	}

	/**
	 * Queries address records by the current registration number, passing the server time as the
	 * query time.
	 */
	private List<NSRST_TDZXX> queryDzxx() {
		DJ_NSRJBXX nsrjbxx = new DJ_NSRJBXX();
		nsrjbxx.setDjxh(CurrentUser.get_Fdjxh());
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		return SpringBeanManager.nsrqrDzxxService.queryNsrdzxx(nsrjbxx);
	}

	/**
	 * 填充地址信息到变更信息中 1-注册地址 3-生产经营地址
	 */
	private String putDzxx2Xml(List<NSRST_TDZXX> dzList, String xml) throws UnsupportedEncodingException {
		// Walks every address record. Type 1 fills the registered-address fields, type 3 fills the
		// production-address fields, and other or null types are skipped. If several records share
		// a type, later ones overwrite earlier ones, because each write replaces the node value. A
		// null list returns the XML untouched.
		if (dzList != null) {
			for (NSRST_TDZXX dzxx : dzList) {
				if (dzxx.getDzfl() != null && dzxx.getDzfl().equals("1")) {
					// 注册地址
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getXxmc() != null ? VtdXmlOperateUtil.charReplace(dzxx.getXxmc()) : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zcdz_bgqnr");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getSsbm_bm() != null ? dzxx.getSsbm_bm() : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zcdzszxzqy_bgqnrdm");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getXzqhmc() != null ? VtdXmlOperateUtil.charReplace(dzxx.getXzqhmc()) : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zcdzszxzqy_bgqnrMc");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getSsxzjd_dm() != null ? dzxx.getSsxzjd_dm() : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zcdzszjdxz_bgqnrdm");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getJdxzmc() != null ? VtdXmlOperateUtil.charReplace(dzxx.getJdxzmc()) : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/zcdzszjdxz_bgqnrMc");
				} else if (dzxx.getDzfl() != null && dzxx.getDzfl().equals("3")) {
					// 现生产经营地址
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getXxmc() != null ? VtdXmlOperateUtil.charReplace(dzxx.getXxmc()) : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/sjjydz_bgqnr");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getSsbm_bm() != null ? dzxx.getSsbm_bm() : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/sjjydzszxzqy_bgqnrdm");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getXzqhmc() != null ? VtdXmlOperateUtil.charReplace(dzxx.getXzqhmc()) : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/sjjydzszxzqy_bgqnrMc");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getSsxzjd_dm() != null ? dzxx.getSsxzjd_dm() : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/sjjydzszjdxz_bgqnrdm");
					xml = VtdXmlOperateUtil.updateNoteToInputXml(xml,
							dzxx.getJdxzmc() != null ? VtdXmlOperateUtil.charReplace(dzxx.getJdxzmc()) : "",
							"/taxML/bgswdjb/body/bgswdj_qyjbxx/bgdjsx/sjjydzszjdxz_bgqnrMc");
				}
			}
			return xml;
		} else {
			return xml;
		}

	}

	/**
	 * 查询纳税人基本信息
	 */
	public DJ_NSRJBXX queryNsrjbxx() {
		// Builds a query object holding only the current registration number and returns the
		// service result directly.
		DJ_NSRJBXX nsrjbxx = new DJ_NSRJBXX();
		nsrjbxx.setDjxh(CurrentUser.get_Fdjxh());
		return SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
	}

	/**
	 * 查询投资方信息
	 */
	public List<NSRST_TZFXX> queryTzfxx() {
		// The empty list assigned first is always replaced, so the caller gets whatever the
		// service returns for the registration number and server time.
		List<NSRST_TZFXX> tzfList = new ArrayList<NSRST_TZFXX>();
		DJ_NSRJBXX nsrjbxx = new DJ_NSRJBXX();
		nsrjbxx.setDjxh(CurrentUser.get_Fdjxh());
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		tzfList = SpringBeanManager.nsrqrTzfxxService.queryNsrtzfxx2(nsrjbxx);
		return tzfList;
	}

	/**
	 * 查询人员信息
	 */
	public NSRST_RYXX queryRyxx(String rylxdm) {
		// Combines the current registration number with the given personnel type code; the service
		// returns a single record.
		NSRST_RYXX ryxx = null;
		DJ_NSRJBXX nsrjbxx = new DJ_NSRJBXX();
		nsrjbxx.setDjxh(CurrentUser.get_Fdjxh());
		nsrjbxx.setRylx_dm(rylxdm);
		ryxx = SpringBeanManager.nsrqyRyxxService.queryFddbr(nsrjbxx);
		return ryxx;
	}

	/**
	 * 填充到变更信息中 法定代表人
	 */
	public String putFddbr2Xml(String xml, NSRST_RYXX ryxx) {
		// Replaces everything from the first <fddbrmxxx> up to, but not including, the first
		// <cwfzrmxxx> with a freshly built block. Both markers must be present, with <fddbrmxxx>
		// first; a missing marker makes indexOf return -1 and substring throw. Only the
		// before-change fields are filled; the after-change and code fields are written empty. A
		// null record or null XML leaves the string unchanged.
		if (ryxx != null && xml != null) {
			log.info("法定代表人：" + ryxx.toString());
			StringBuffer tempStr = new StringBuffer(xml.substring(0, xml.indexOf("<fddbrmxxx>")));
			// Names, country, ID type and address go through charReplace. The ID number, phone
			// numbers, email and postcode are inserted exactly as stored.
			tempStr.append("<fddbrmxxx>" + "<fddbrxm_bgq>"
					+ (ryxx.getRymc() != null ? VtdXmlOperateUtil.charReplace(ryxx.getRymc()) : "") + "</fddbrxm_bgq>"
					+ "<fddbrxm_bgh></fddbrxm_bgh>" + "<gj_bgqdm></gj_bgqdm>" + "<gj_bgqMc>"
					+ (ryxx.getGjhdqmc() != null ? VtdXmlOperateUtil.charReplace(ryxx.getGjhdqmc()) : "") + "</gj_bgqMc>"
					+ "<gj_bghdm></gj_bghdm>" + "<gj_bghMc></gj_bghMc>" + "<zjlx_bgqdm></zjlx_bgqdm>" + "<zjlx_bgqMc>"
					+ (ryxx.getSfzjlxmc() != null ? VtdXmlOperateUtil.charReplace(ryxx.getSfzjlxmc()) : "")
					+ "</zjlx_bgqMc>" + "<zjlx_bghdm></zjlx_bghdm>" + "<zjlx_bghMc></zjlx_bghMc>" + "<sfzjhm_bgq>"
					+ (ryxx.getSfzjhm() != null ? ryxx.getSfzjhm() : "") + "</sfzjhm_bgq>" + "<sfzjhm_bgh></sfzjhm_bgh>" + "<sjhm_bgq>"
					+ (ryxx.getYddh() != null ? ryxx.getYddh() : "") + "</sjhm_bgq>" + "<sjhm_bgh></sjhm_bgh>"
					+ "<gddh_bgq>" + (ryxx.getGddh() != null ? ryxx.getGddh() : "") + "</gddh_bgq>" + "<gddh_bgh></gddh_bgh>"
					+ "<dzyx_bgq>" + (ryxx.getYx() != null ? ryxx.getYx() : "") + "</dzyx_bgq>" + "<dzyx_bgh></dzyx_bgh>"
					+ "<yzbm_bgq>" + (ryxx.getYzbm() != null ? ryxx.getYzbm() : "") + "</yzbm_bgq>" + "<yzbm_bgh></yzbm_bgh>"
					+ "<txdz_bgq>"
					+ (ryxx.getJtxxzz() != null ? VtdXmlOperateUtil.charReplace(ryxx.getJtxxzz()) : "") + "</txdz_bgq>"
					+ "<txdz_bgh></txdz_bgh>" + "</fddbrmxxx>");
			tempStr.append(xml.substring(xml.indexOf("<cwfzrmxxx>")));
			xml = tempStr.toString();
		}
		return xml;
	}

	/**
	 * 填充到变更信息中 投资方
	 */
	public String putTzfxx2Xml(String xml, List<NSRST_TZFXX> tzfList) {
		// Replaces the text from the first <bgq> up to the first <bgh> with one <bgq> element per
		// investor, numbered from 1 in list order; two investors give xh values 1 and 2. Both
		// markers must be present, with <bgq> first, or substring throws. A null or empty list
		// returns the XML unchanged.
		if (tzfList != null && tzfList.size() > 0) {
			StringBuffer tempStr = new StringBuffer(xml.substring(0, xml.indexOf("<bgq>")));
			int i = 1;
			for (NSRST_TZFXX tzfxx : tzfList) {
				// A code and its name are joined with a space when the code is present. Code C and
				// name N give "C N", and a null code leaves just the name.
				tempStr.append("<bgq>" + "<xh>" + (i++) + "</xh>" + "<tzrjjMc>" + "</tzrjjMc>" + "<zjzlMc>"
						+ (tzfxx.getSfzjlx_dm() == null ? "" : (tzfxx.getSfzjlx_dm() + " "))
						+ (tzfxx.getSfzjlxmc() == null ? "" : VtdXmlOperateUtil.charReplace(tzfxx.getSfzjlxmc()))
						+ "</zjzlMc>" + "<zjhm>" + (tzfxx.getTzfhhhrzjhm() == null ? "" : tzfxx.getTzfhhhrzjhm())
						+ "</zjhm>" + "<gjhdqMc>"
						+ (tzfxx.getGjhdqsz_dm() == null ? "" : (tzfxx.getGjhdqsz_dm() + " "))
						+ (tzfxx.getGjhdqmc() == null ? "" : VtdXmlOperateUtil.charReplace(tzfxx.getGjhdqmc()))
						+ "</gjhdqMc>" + "<xmhjgmc>"
						+ (tzfxx.getTzfhhhrmc() == null ? "" : VtdXmlOperateUtil.charReplace(tzfxx.getTzfhhhrmc()))
						+ "</xmhjgmc>" + "<bzMc>" + "</bzMc>" + "<tzje>"
						+ (tzfxx.getTzje() == null ? "" : tzfxx.getTzje()) + "</tzje>" + "<tzbl>"
						+ (tzfxx.getTzbl() == null ? "" : tzfxx.getTzbl()) + "</tzbl>" + "<fpbl>"
						+ (tzfxx.getFpbl() == null ? "" : tzfxx.getFpbl()) + "</fpbl>" + "<dz>"
						+ (tzfxx.getDz() == null ? "" : VtdXmlOperateUtil.charReplace(tzfxx.getDz())) + "</dz>"
						+ "</bgq>");
			}

			tempStr.append(xml.substring(xml.indexOf("<bgh>")));
			xml = tempStr.toString();
		} else {
			return xml;
		}
		return xml;
	}

	/**
	 * 范例:通过webservice获取申请基础XML
	 */
	public String getInitXMLFromAdapter() {
		// Asks the web service for the initial XML of the current module's code. An unsuccessful
		// call returns an empty string. If the XPath extraction throws, the raw service reply is
		// returned instead of the argument content.
		String rstXml = "";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", WsFrame.getNsrzhYwgnmkdy().getGlbm());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			rstXml = ws.getReturnxml();
			try {
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rstXml;
	}

	/**
	 * 电子表单下拉框数据初始化
	 * 
	 * @param sssxdm 涉税事项代码
	 * @return jsonStr
	 */
	public String dzbdDropListData(String sssxdm) {
		// Only tax item SXA061010001 has drop-down data; any other code returns an empty string.
		// The query uses CurrentUser.get_Djxh, not the get_Fdjxh used elsewhere in this class,
		// together with the server date formatted to seconds. The resulting code list is
		// serialised to JSON.
		String jsonStr = "";
		if ("SXA061010001".equals(sssxdm)) {
			Map<String, String> param = new HashMap<String, String>();
			param.put("djxh", CurrentUser.get_Djxh());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			param.put("systemdate", sdf.format(CurrentUser.get_ServerDate()));
			List<CodeVo> zsxmList = SpringBeanManager.wsCodeTableService.queryZsxmByDjxh(param);
			jsonStr = JsonUtil.listToJson(zsxmList);
		}
		return jsonStr;
	}

	/**
	 * 递归读取XML
	 */
	public void recursion(Element rootEle, HashMap<String, String> initMap) {
		// Works depth-first and stores only leaves, keyed by dom4j getPath, which carries no
		// position index. Repeated siblings therefore share one key and the last one read wins:
		// two <item><v> leaves under the same parent keep only the second text. Text of elements
		// that also have child elements is not stored.
		if (rootEle.elements().size() != 0) {
			for (int i = 0; i < rootEle.elements().size(); i++) {
				Element ele = (Element) rootEle.elements().get(i);
				recursion(ele, initMap);
			}
		} else {
			initMap.put(rootEle.getPath(), rootEle.getText());
		}
	}

	/**
	 * 解析pdf与xml的映射
	 */
	public HashMap<String, String> resolvingHtmlBindrefs(String mappingMsg) {
		// Maps each direct child's ref attribute to its ui attribute. A child without ref is
		// stored under a null key, and a repeated ref keeps the last ui value. Unparseable text is
		// logged and gives an empty map.
		HashMap<String, String> bindrefMap = new HashMap<String, String>();
		try {
			Document doc = DocumentHelper.parseText(mappingMsg);
			Element rootEle = doc.getRootElement();

			List<Element> cellEles = rootEle.elements();
			for (Element ele : cellEles) {
				bindrefMap.put(ele.attributeValue("ref"), ele.attributeValue("ui"));
			}
		} catch (DocumentException e) {
			log.info("类：WsDzbdFileUtil 方法：resolvingHtmlBindrefs 解析映射信息失败，原因：" + e.getMessage());
		}
		return bindrefMap;
	}

	/**
	 * 解析映射后的xml
	 */
	public HashMap<String, String> resolvingMessageXml(String message) {
		// Uses the same leaf flattening as resolvingInitXml, but parses from a string; a parse
		// error leaves the map empty.
		HashMap<String, String> messageMap = new HashMap<String, String>();
		try {
			Document doc = DocumentHelper.parseText(message);
			Element rootEle = doc.getRootElement();
			recursion(rootEle, messageMap);
		} catch (DocumentException e) {
			log.info("类：WsDzbdFileUtil 方法：resolvingMessageXml 解析映射信息失败，原因：" + e.getMessage());
		}
		return messageMap;
	}

	/**
	 * 填充表单信息
	 */
	public String manipulatePdf(WsFirstPane pane) {
		// The output path under EtpConst._temp is built from the static _pre, so dzbdFileInit must
		// have set it. The XML input is the _D.xml file beside the PDF. The path is returned even
		// when generation fails, so the return value does not show whether the file was written.
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + _pre + "_D.pdf";
		String xml = EtpConst._temp + EtpConst.FILE_SEP + _pre + "_D.xml";
		XmlToPdf fileTool = new XmlToPdf();
		try {
			fileTool.manipulatePdf(pane.getPdfModel(), xml, pdf);
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：manipulatePdf，生成PDF文件失败，原因：" + e.getMessage());
		}
		return pdf;
	}

	/**
	 * 填充表单信息
	 */
	public String maniwbwsPdf(String pdfm, String xmlString) {
		// Writes the same output file as manipulatePdf and maniDynamicPdf, so whichever runs last
		// overwrites the PDF. The XML string is encoded as UTF-8 and streamed in, so no XML file
		// is written first.
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + _pre + "_D.pdf";
		XmlToPdf fileTool = new XmlToPdf();
		try {
			fileTool.InputStreamPdf(pdfm, new ByteArrayInputStream(xmlString.getBytes("UTF-8")), pdf);
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：maniwbwsPdf，生成PDF文件失败，原因：" + e.getMessage());
		}
		return pdf;
	}

	/**
	 * 填充表单信息
	 */
	public String maniDynamicPdf(WsFirstPane pane, String xmlString) {
		// Differs from maniwbwsPdf only in taking the PDF template from the pane. A null xmlString
		// throws inside the try and is logged, and the path is still returned.
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + _pre + "_D.pdf";
		XmlToPdf fileTool = new XmlToPdf();
		try {
			fileTool.InputStreamPdf(pane.getPdfModel(), new ByteArrayInputStream(xmlString.getBytes("UTF-8")), pdf);
		} catch (Exception e) {
			log.info("类：WsDzbdFileUtil 方法：maniDynamicPdf，生成PDF文件失败，原因：" + e.getMessage());
		}
		return pdf;
	}

	/**
	 * Reads a form config file into a map and inserts a form definition plus its attachment
	 * record. An exception from viewXML propagates to the caller. Inside the try, a missing cllmb,
	 * pdfmb, xmlmb or xmlgs key throws a NullPointerException before any insert, so the failure is
	 * only logged. The attachment insert has its own catch, so its failure leaves the form record
	 * in place.
	 */
	public void dzbdRead(String filePath) throws Exception {
		// The first call builds a Spring context from every matching config file and keeps it in
		// the static factory for later calls.
		if (factory == null) {
			factory = new ClassPathXmlApplicationContext("classpath:com/mitetia/biz/config/applicationContext-*.xml");
		}
		// The service field is reassigned from the shared factory on every call.
		dzbdGlService = (DzbdGlService) factory.getBean("dzbdGlService");
		DzbdGl dzbdGl = new DzbdGl();
		DzbdflzlGl dzbdflzl = new DzbdflzlGl();
		ConfigParser parse = new ConfigParser();
		Map<String, String> map = parse.viewXML(filePath);
		try {
			dzbdGl.setDzbdbm(map.get("dzbdbm"));
			dzbdGl.setBbh(map.get("bbh"));
			dzbdGl.setGlbm(map.get("glbm"));
			dzbdGl.setDzbdmc(map.get("dzbdmc"));
			dzbdGl.setJdlx(map.get("jdlx"));
			// Template strings are stored as bytes encoded with the platform default charset.
			dzbdGl.setBbys(map.get("cllmb").getBytes());
			dzbdGl.setPdfmb(map.get("pdfmb").getBytes());
			dzbdGl.setXmlmb(map.get("xmlmb").getBytes());
			dzbdGl.setXmlgs(map.get("xmlgs").getBytes());
			String excel = map.get("excelmb");
			// excelmb is skipped both when the key is absent and when it holds the literal text
			// null.
			if (excel != null && !"null".equals(excel))
				dzbdGl.setExcelmb(excel.getBytes());

			Calendar calendar = Calendar.getInstance();
			// The start date is today and the end date is one year later. Formatting to yyyy-MM-dd
			// before DateUtil.toDate drops the time of day. Adding a year to a leap day gives the
			// last day of the next February, because Calendar clamps the day of month.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			dzbdGl.setQyrq(DateUtil.toDate(dateFormat.format(calendar.getTime())));
			calendar.add(Calendar.YEAR, 1);
			String nextDate = dateFormat.format(calendar.getTime());
			dzbdGl.setSxrq(DateUtil.toDate(nextDate));
			dzbdGl.setLx(map.get("lx"));
			dzbdGl.setGxbz(map.get("gxbz"));
			dzbdGl.setZxbz(map.get("zxbz"));
			dzbdGl.setIsinitdata(map.get("initbz"));
			// Both records get xybz 1 here, not a value from the config file.
			dzbdGl.setXybz("1");

			// The attachment record is linked to the form through the same form code.
			dzbdflzl.setDzbdbm(dzbdGl.getDzbdbm());
			dzbdflzl.setFlzlbm(map.get("flzlbm"));
			dzbdflzl.setFlzlmc(map.get("flzlmc"));
			dzbdflzl.setBlbz(map.get("blbz"));
			dzbdflzl.setFlzllx(map.get("flzllx"));
			dzbdflzl.setXybz("1");
			dzbdflzl.setGgbz(map.get("ggbz"));

			dzbdGlService.addDzbdxx(dzbdGl);

			try {
				dzbdGlService.addDzbdFlzl(dzbdflzl);
			} catch (Exception e) {
				log.info("添加电子表单附报资料失败！");
			}

			log.info(filePath + "   成功！");
		} catch (Exception e) {
			log.info("   失败,原因：" + e.getMessage());
		}
	}

	/**
	 * Works like the no-argument overload, but takes the tax item code as a parameter instead of
	 * reading it from the current module.
	 */
	public String getInitXMLFromAdapter(String sssxDm) {
		String rstXml = "";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxDm);
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			rstXml = ws.getReturnxml();
			try {
				rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml, "/tirippackage/returntype/argument");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rstXml;
	}

	/**
	 * 电子表单初始化数据
	 */
	public Map<String, String> getInitData(String sssxDm) {
		// Fetches the init XML for the code and turns each /items/item into a key-value pair.
		// Later items with the same key overwrite earlier ones. An exception is logged, and the
		// pairs added before it are kept.
		String xml = getInitXMLFromAdapter(sssxDm);
		Map<String, String> rsMap = new HashMap<String, String>();
		@SuppressWarnings("unchecked")
		List<VtdSelectResultWrapper> items;
		// The fetch returns an empty string rather than null on failure, so this check passes and
		// the empty string goes on to selectByXpath.
		if (xml != null) {
			try {
				items = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/items/item");
				if (items != null) {
					for (VtdSelectResultWrapper item : items) {
						// vtdNull turns a null or List result into an empty string, so a key or
						// value that comes back in either form is stored as empty.
						String key = vtdNull(VtdXmlOperateUtil.selectByXpath(item.getText(), "/item/key"));
						String value = vtdNull(VtdXmlOperateUtil.selectByXpath(item.getText(), "/item/value"));
						rsMap.put(key, value);
					}
				} else {
					return rsMap;
				}
			} catch (Exception e) {
				log.error("通过webservice初始化数据 出错：" + e.getMessage());
				e.printStackTrace();
			}
		}
		return rsMap;
	}

	/**
	 * Command-line entry point that imports one config file, named after a single tax item code
	 * under INITDATA_DIR, through dzbdRead.
	 */
	@SuppressWarnings("unused")
	public static void main(String[] args) throws Exception {
		WsDzbdFileUtil wsDzbd = new WsDzbdFileUtil();
		String filePath = "";
		String[] sssx = { "SXA031011001", "SXA031011002", "SXA031011003", "SXA031011004", "SXA031011005",
				"SXA031011006", "SXA031011007", "SXA031011008", "SXA031011009", "SXA031011010", "SXA031011011",
				"SXA031011012", "SXA031011013", "SXA031011014", "SXA031011015", "SXA031011016", "SXA031012001",
				"SXA031012002", "SXA031012003", "SXA031012004", "SXA031012005", "SXA031012006", "SXA031012007",
				"SXA031012008", "SXA031012009", "SXA031012010", "SXA031012011", "SXA031012012", "SXA031012013",
				"SXA031012014", "SXA031012015", "SXA031012016", "SXA031012017", "SXA031012018",
				"SXA031012019", "SXA031012020", "SXA031012021", "SXA031012022", "SXA031012023", "SXA031012024",
				"SXA031012025", "SXA031013001", "SXA031013002", "SXA031013003", "SXA031013004", "SXA031013005",
				"SXA031013006", "SXA031013007", "SXA031013008", "SXA031013009", "SXA031013010", "SXA031013011",
				"SXA031013012", "SXA031013013", "SXA031013014", "SXA031013015", "SXA031013016", "SXA031013017",
				"SXA031013018", "SXA031013019", "SXA031013020", "SXA031013021", "SXA031013022", "SXA031013023",
				"SXA031013024", "SXA031013025", "SXA031013026", "SXA031013027", "SXA031013028", "SXA031013029",
				"SXA031013030", "SXA031013031", "SXA031013032", "SXA031013033", "SXA031013034", "SXA031013035",
				"SXA031013036", "SXA031013037", "SXA031013038", "SXA031013039", "SXA031013040", "SXA031013041",
				"SXA031013042", "SXA031013043", "SXA031013044", "SXA031013045",
				"SXA011002002",
				"SXA911005001", "SXA071007001" };
		filePath = EtpConst.INITDATA_DIR + EtpConst.FILE_SEP + "SXA071007001" + ".xml";
		wsDzbd.dzbdRead(filePath);
	}

	/**
	 * Returns an empty string for null and for any List, and toString for anything else.
	 * selectByXpath results can be either a single value or a list, as the list cast in
	 * getInitData relies on.
	 */
	public String vtdNull(Object object) {
		if (object instanceof List<?>) {
			return "";
		}
		if (object == null) {
			return "";
		} else {
			return object.toString();
		}

	}
}
