/*
 * Prepares the temporary working files for an electronic tax form and converts its data between
 * XML, maps, PDF and beans. dzbdFileInit writes a form's CELL, PDF, XML-map and format templates
 * from the database into EtpConst._temp, restores any stored draft, and fetches initial data when
 * no stored application exists. Most of the *GetInitXMLFromAdapter methods send one query through
 * Ws, take the /tirippackage/returntype/argument text, and write it as <form code>_init.xml into a
 * temp folder they recreate; user-facing failures go to CurrentUser.setErrorMsg. The resolving*
 * methods and recursion turn format, init, mapping and message XML into maps, and the PDF methods
 * fill or read XFA data with iText. Two static fields are shared by every instance: _pre, set by
 * dzbdFileInit, and factory, built by dzbdRead.
 */
package com.mitetia.etax.bizimpl.newws.util;

import com.mitetia.etax.biz.sb.service.DzbdGlService;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Zffpyxxx;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.util.ConfigParser;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etax.bizimpl.ws.model.DzbdSssxPz;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.JsonUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etax.common.XmlFileUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.XfaForm;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 处理电子表单Xml和Html文件的工具类.
 */
public class WsCllDzbdFileUtil {
	private final Logger log = Logger.getLogger(WsCllDzbdFileUtil.class);
	/**
	 * Static, so it is shared by every instance: it holds the trimmed code of the form most
	 * recently opened by dzbdFileInit and is read through get_pre. A second form opened in the
	 * same JVM overwrites it.
	 */
	private static String _pre;
	/**
	 * Filled only by dzbdFileInit, and only when it fetches initial data from the adapter. It
	 * keeps the value from the last such call until another fetch replaces it.
	 */
	private String initDoc;
	/**
	 * Only set through setReturnXml and read through getReturnXml; no other method in the class
	 * touches it.
	 */
	private String returnXml;
	/**
	 * Static Spring context that dzbdRead builds on its first call. All later dzbdRead calls, from
	 * any instance, reuse it instead of reloading the configuration.
	 */
	private static BeanFactory factory;

	/**
	 * Left null by the constructor and assigned only in dzbdRead. Every other method reaches the
	 * form service through SpringBeanManager.dzbdGlService instead.
	 */
	public DzbdGlService dzbdGlService;

	public WsCllDzbdFileUtil() {

	}

	/**
	 * Returns true as soon as any record matching the condition has a status code in the list
	 * below. A null or empty result, or records whose codes are all outside it, such as the draft
	 * code 01, give false. The order of the records does not matter, because one match is enough.
	 */
	public boolean isSubmit(SssqZb sssqZb) {
		List<SssqZb> rstList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
		if ((rstList != null) && (rstList.size() > 0)) {
			for (SssqZb rstSssqZb : rstList) {
				// 如果已经提交过,返回true
				if ("00".equals(rstSssqZb.getSqzt_dm()) || "02".equals(rstSssqZb.getSqzt_dm())
						|| "03".equals(rstSssqZb.getSqzt_dm()) || "10".equals(rstSssqZb.getSqzt_dm())
						|| "11".equals(rstSssqZb.getSqzt_dm()) || "13".equals(rstSssqZb.getSqzt_dm())
						|| "20".equals(rstSssqZb.getSqzt_dm()) || "21".equals(rstSssqZb.getSqzt_dm())
						|| "22".equals(rstSssqZb.getSqzt_dm()) || "30".equals(rstSssqZb.getSqzt_dm())
						|| "31".equals(rstSssqZb.getSqzt_dm()) || "32".equals(rstSssqZb.getSqzt_dm())
						|| "33".equals(rstSssqZb.getSqzt_dm()) || "34".equals(rstSssqZb.getSqzt_dm())
						|| "35".equals(rstSssqZb.getSqzt_dm()) || "36".equals(rstSssqZb.getSqzt_dm())
						|| "50".equals(rstSssqZb.getSqzt_dm()) || "51".equals(rstSssqZb.getSqzt_dm())
						|| "52".equals(rstSssqZb.getSqzt_dm()) || "53".equals(rstSssqZb.getSqzt_dm())) {
					/**
					 * 【00】已申请未处理 【02】正在处理中 【03】已提交 【10】申请处理失败 【11】请求发送失败
					 * 【13】处理异常 【20】申请处理成功 【21】处理成功 【22】已下载 【30】申请作废 【31】正在作废处理中
					 * 【32】申请作废失败 【33】申请作废成功 【34】请求作废失败 【35】已作废 【36】已提交,作废中 【50】申请撤销
					 * 【51】查询无该申请所对应的操作数据 【52】正在撤销处理中 【53】已撤销 【99】其他情况
					 */
					return true;
				} else {
					continue;
				}
			}

		}
		return false;
	}

	/**
	 * Returns the first matching record whose status is 01, the draft status, or null when there
	 * is none. Any further drafts after the first are ignored.
	 */
	public SssqZb isZanCun(SssqZb sssqZb) {
		List<SssqZb> rstList = SpringBeanManager.sssqZbService.querySssqZbByClauseAsList(sssqZb);
		if ((rstList != null) && (rstList.size() > 0)) {
			for (SssqZb rstSssqZb : rstList) {
				// 返回第一条暂存状态(01)的记录
				if ("01".equals(rstSssqZb.getSqzt_dm())) {
					return rstSssqZb;
				} else {
					continue;
				}
			}
		}
		return null;

	}

	/**
	 * 获取所有电子表单资料.
	 * 
	 * @return string[] 大小为10，并且[1]为CELL文件路径,[2]为PDF模版文件路径,[3]为XMLMap文件路径,
	 *         [4]为XMLGs文件路径,[5]为CELL暂存文件路径,[6]为SSSQUUID,[7]为SQZTDM,[8]为电子表单编码,
	 *         [9]为数据发送时间
	 * @param dzbdGl
	 *            电子表单查询条件
	 * @param status
	 *            申请状态代码，为空时查询默认状态
	 */
	public String[] dzbdFileInit(DzbdGl dzbdGl, String status) {
		// 判断现在的业务功能是否属于枚举CELL_NotInitWhenOpenInCellFrame_YWGNBMS，如果不属于，则在这里重建临时目录
		boolean flag = false;
		// Two temp-folder modes. When the current function code is in
		// CELL_NotInitWhenOpenInCellFrame_YWGNBMS, an existing folder is kept and is only created
		// if it is missing, so files already placed there survive. For any other code the folder
		// is deleted and recreated, so no file from a previous form is left behind.
		String strPath = EtpConst._temp;
		flag = FileUtil.getState(strPath);

		if (EnumUtil.getSssxBM("CELL_NotInitWhenOpenInCellFrame_YWGNBMS").contains(
				WsCllFrame.getNsrzhYwgnmkdy().getGlbm())) {
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
		} else {
			if (flag) {
				FileUtil.delFolder(strPath);
			}
			FileUtil.createFolder(strPath);
		}

		// 根据电子表单标识查询出CELL文件路径和XMl 格式刷
		String[] str = new String[10];
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		try {

			// A blank status searches the three default states 01, 12 and 23. A given status
			// searches only that one code.
			if (StringUtils.isNotBlank(status)) {
				sssqPzxx.setSqzts(new String[] { status });
			} else {
				sssqPzxx.setSqzts(new String[] { "01", "12", "23" });
			}
			SssqPzxx rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);

			// A stored application that carries a form code overrides the form code in the
			// caller's query condition. Because of this, the templates written below belong to the
			// form version the draft was saved with.
			if (rstSssqPzxx != null) {
				if (rstSssqPzxx.getDzbdbm() != null) {
					dzbdGl.setDzbdbm(rstSssqPzxx.getDzbdbm());
				}
			}
			List<DzbdGl> list = SpringBeanManager.dzbdGlService.queryDzbdxx(dzbdGl);
			if (null != list && !list.isEmpty()) {

				// Only the first matching form record is used. If the list is null or empty,
				// nothing is written and every slot of the returned array stays null.
				DzbdGl dzbd = list.get(0);
				// Trimmed before it is used in file names. For example, a stored code "X1 " gives
				// the base path <temp>/X1, and from it the files X1_M.cll, X1_M.pdf, X1_Format.xml
				// and X1_M.xml.
				_pre = dzbd.getDzbdbm().trim();

				String path = new StringBuilder().append(strPath).append(EtpConst.FILE_SEP).append(_pre).toString();
				String c_path = new StringBuilder().append(path).append("_M.cll").toString();
				String p_path = new StringBuilder().append(path).append("_M.pdf").toString();
				String gs_path = new StringBuilder().append(path).append("_Format.xml").toString();
				String x_path = new StringBuilder().append(path).append("_M.xml").toString();
				// **************************** 通用税费用的一些逻辑 **************************************
				DzbdSssxPz dzbdSssxPz = SpringBeanManager.dzbdSssxPzService.queryDzbdSssxPzByGlbm(dzbdGl.getGlbm());
				// When a DzbdSssxPz entry maps this function code to a different shared code, the
				// four templates come from the shared form's record. The file names still use the
				// original form's code, so later readers find them under the same paths either
				// way.
				if (dzbdSssxPz != null && !dzbdSssxPz.getTy_sssx_dm().equals(dzbdGl.getGlbm())) {
					DzbdGl tyDzbdGl = new DzbdGl();
					tyDzbdGl.setGlbm(dzbdSssxPz.getTy_sssx_dm());
					list = SpringBeanManager.dzbdGlService.queryDzbdxx(tyDzbdGl);
					// If the shared form is not found, no template is written, but the paths are
					// still returned below and will point at files that were not created.
					if (null != list && !list.isEmpty()) {
						tyDzbdGl = list.get(0);
						FileUtil.byteToFile(tyDzbdGl.getBbys(), c_path);
						FileUtil.byteToFile(tyDzbdGl.getPdfmb(), p_path);
						FileUtil.byteToFile(tyDzbdGl.getXmlgs(), gs_path);
						FileUtil.byteToFile(tyDzbdGl.getXmlmb(), x_path);
					}
				} else {
					FileUtil.byteToFile(dzbd.getBbys(), c_path);
					FileUtil.byteToFile(dzbd.getPdfmb(), p_path);
					FileUtil.byteToFile(dzbd.getXmlgs(), gs_path);
					FileUtil.byteToFile(dzbd.getXmlmb(), x_path);
				}
				// Slot 0 is never set. Slots 1 to 4 and 8 are always filled once a form is found,
				// and slot 9 starts as an empty string until a stored send time replaces it.
				str[1] = c_path;
				str[2] = p_path;
				str[3] = x_path;
				str[4] = gs_path;
				str[9] = "";
				str[8] = dzbd.getDzbdbm();
				if (rstSssqPzxx != null) {
					// Slots 5, 6, 7 and 9 are filled only when a stored application exists and its
					// stored content is non-empty.
					if (rstSssqPzxx.getBbys() != null && rstSssqPzxx.getBbys().length != 0) {
						// 如果数据库里查询出来的是CELL文件，就输出_ZC.cll文件，如果不是，才输出init文件到本地硬盘
						String qmbw = new String(rstSssqPzxx.getBbys());
						// Stored content that starts with "Cell" is treated as a saved CELL file:
						// it is written as <code>_ZC.cll and its path goes into slot 5. Any other
						// content is written as XML text to <code>_init.xml, and slot 5 stays
						// null.
						if (qmbw.startsWith("Cell")) {

							FileUtil.byteToFile(rstSssqPzxx.getBbys(),
									new StringBuilder().append(path).append("_ZC.cll").toString());
							str[5] = new StringBuilder().append(path).append("_ZC.cll").toString();
						} else {
							String initFile = new StringBuilder().append(strPath).append(EtpConst.FILE_SEP)
									.append(_pre).append("_init.xml").toString();
							FileUtil.stringToFile(qmbw, initFile, null);
						}

						str[6] = rstSssqPzxx.getSssquuid();
						str[7] = rstSssqPzxx.getSqzt_dm();
						str[9] = DateUtil.format(rstSssqPzxx.getSjfssj(), "yyyy-MM-dd HH:mm:ss");
					}
				}
				// 如果sssqPzxxService返回为空，说明先前没有进行电子表单的申请，这时就去WebService调用初始化的电子表单数据
				if (str[7] == null) {
					// 判断现在的电子表单是否需要初始化

					if ("1".equals(dzbd.getIsinitdata())
							&& !EnumUtil.getSssxBM("CELL_NotInitWhenOpenInCellFrame_YWGNBMS").contains(
									WsCllFrame.getNsrzhYwgnmkdy().getGlbm())) // 需要初始化
					{
						initDoc = this.getInitXMLFromAdapter();
						String initFile = new StringBuilder().append(strPath).append(EtpConst.FILE_SEP).append(_pre)
								.append("_init.xml").toString();
						FileUtil.stringToFile(initDoc, initFile, null);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, from the queries, the file writes or the adapter, is only logged at
			// info level. The caller then receives the array as it was filled up to that point.
			log.info("类：WsCllDzbdFileUtil 方法：dzbdFileInit，原因：" + e.getMessage());
		}
		return str;
	}

	/**
	 * 处理表单格式刷XML文件.
	 * 
	 * @param filePath
	 *            表单格式刷
	 * @return List<HashMap<String, String>> 当前页面的元素标识以及对应的属性值
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<HashMap<String, String>> resolvingFormatXml(String filePath) {
		// Each direct child of the root element becomes one map of its attribute names to values,
		// and the maps keep document order. For example, <root><cell id="a" type="t"/></root>
		// yields [{id=a, type=t}].
		ArrayList<HashMap<String, String>> formatList = new ArrayList<HashMap<String, String>>();
		try {
			boolean flag = FileUtil.getState(filePath);
			// A missing file returns null, while a file that fails to parse returns the empty or
			// partly filled list. Callers therefore have to tell these two outcomes apart.
			if (!flag) {
				return null;
			}
			XmlFileUtil xmlFile = new XmlFileUtil(filePath);
			xmlFile.initByFile();
			Document doc = xmlFile.getDocument();
			Element rootEle = doc.getRootElement();
			// 获取根节点下的所有子节点
			List<Element> cellEles = rootEle.elements();
			for (Element ele : cellEles) {
				HashMap<String, String> subMap = new HashMap<String, String>();
				// 获取cell节点的所有属性后赋值给Map
				for (Attribute attr : (List<Attribute>) ele.attributes()) {
					subMap.put(attr.getName(), attr.getValue());
				}
				formatList.add(subMap);
			}

		} catch (Exception e) {
			log.info("类：WsCllDzbdFileUtil 方法：resolvingFormatXml，原因：" + e.getMessage());
		}
		return formatList;
	}

	/**
	 * 处理XMLInit文件.
	 * 
	 * @param filePath
	 *            XMLInit文件
	 * @return HashMap<String, String> 当前页面的元素的路径以及对应的属性值
	 */
	public HashMap<String, String> resolvingInitXml(String filePath) {
		// Reads the init file and flattens its leaf elements into a path-to-text map through
		// recursion. On any failure the map filled so far is returned, which may be empty.
		HashMap<String, String> initMap = new HashMap<String, String>();
		try {
			XmlFileUtil xmlFile = new XmlFileUtil(filePath);
			xmlFile.initByFile();
			Document doc = xmlFile.getDocument();
			// 获取根节点
			Element rootEle = doc.getRootElement();

			this.recursion(rootEle, initMap);
		} catch (Exception e) {
			log.info("类：WsCllDzbdFileUtil 方法：resolvingInitXml，原因：" + e.getMessage());
		}
		return initMap;
	}

	/**
	 * 读取XML文件.
	 * 
	 */
	public String getInitXMLString(String filePath) {
		try {

			// Reads the file as UTF-8 text. Any failure is logged and an empty string is returned,
			// so callers cannot tell a missing file from an empty one.
			return FileUtil.fileToString(filePath, "UTF-8");
		} catch (Exception e) {
			log.info("类：WsCllDzbdFileUtil 方法：getInitXMLString，原因：" + e.getMessage());
			return "";
		}
	}

	/**
	 * Calendar months start at zero, hence the +1. Numbers are not padded, so a date on the 5th
	 * day of the 3rd month gives the year followed by 年3月5日.
	 */
	public String getNYR(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);// 年

		int month = cal.get(Calendar.MONTH) + 1;// 月

		int day = cal.get(Calendar.DAY_OF_MONTH);// 日

		String dateSt = year + "年" + month + "月" + day + "日";

		return dateSt;
	}

	/**
	 * Queries initial data for the current function code and the user's tax office code. The
	 * result is the argument text of the reply, or an empty string when the call reports failure.
	 */
	public String getInitXMLFromAdapter() {
		String rstXml = "";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			rstXml = ws.getReturnxml();
			try {
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				// If the XPath extraction throws, rstXml still holds the whole reply rather than
				// the argument text, and that whole reply is returned.
				rstXml = rst;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return rstXml;
	}

	/**
	 * The temp folder is deleted and recreated before the file is written, so it ends up holding
	 * only this init file. The form code for the file name is looked up from sssxdm.
	 */
	public boolean getInitXMLFromService(String sssxdm) {
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				// flag turns true before the extraction, the lookup and the write. An exception in
				// any of them is only printed, so true can come back without an init file having
				// been written. The sibling methods below follow the same order.
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				// The file name joins the form code looked up for the function code with
				// _init.xml. For example, form code X1 gives <temp>/X1_init.xml.
				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * The param array must hold at least six entries, in this order: invoice kind, invoice number
	 * from, invoice number to, date from, date to, and function code. The user's tax office code
	 * is added to the query. A shorter array throws ArrayIndexOutOfBoundsException before any call
	 * is made.
	 */
	public boolean fphczfGetInitXMLFromAdapter(String[] param) {
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("fpzl_dm", param[0]);
		paramMap.put("fphmq", param[1]);
		paramMap.put("fphmz", param[2]);
		paramMap.put("zf_rqq", param[3]);
		paramMap.put("zf_rqz", param[4]);
		paramMap.put("sssx_dm", param[5]);
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用社保费WebService生成初始化数据，并写入临时目录的init文件.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public boolean sbfGetInitXMLFromAdapter(String[] param) {
		// Unlike its siblings, this method calls a named web-service operation through
		// callWebService and builds the init XML itself from the reply. Only the two function
		// codes tested below produce data. Any other code leaves res false, and the error message
		// is then set to an empty string.
		String rstXml = "";
		String ResponseXml = "";
		String exmsg = "";
		String recode = "";
		Ws ws = new Ws();
		String buzType = "";
		String xmlData = "";
		boolean flag = false;
		boolean res = false;

		// param must hold four entries: the unit social-insurance number, the managing office
		// code, a person's name, and the function code.
		String nsrbm = CurrentUser.getNsrbm();
		String dwsbh = param[0];
		String sbgljgdm = param[1];
		String xm = param[2];
		String sssxdm = param[3];
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyyMM");
		Calendar fdate = Calendar.getInstance();
		Calendar ldate = Calendar.getInstance();
		// fdate is moved to day 1 of the current month and ldate to that month's last day. In a
		// 30-day month, for example, curssqq ends in 01 and curssqz ends in 30. curssqqm and
		// curssqzm give the same month as yyyyMM.
		fdate.add(Calendar.MONTH, 0);
		fdate.set(Calendar.DAY_OF_MONTH, 1);
		ldate.set(Calendar.DAY_OF_MONTH, ldate.getActualMaximum(Calendar.DATE));
		String curssqq = format.format(fdate.getTime());
		String curssqz = format.format(ldate.getTime());

		String curssqqm = format2.format(fdate.getTime());
		String curssqzm = format2.format(ldate.getTime());

		Calendar lastfdate = Calendar.getInstance();
		Calendar lastldate = Calendar.getInstance();
		// Setting DAY_OF_MONTH to 0 rolls the lenient Calendar back to the last day of the
		// previous month. As a result, lastssqqm and lastssqzm both give the previous month as
		// yyyyMM.
		lastfdate.add(Calendar.MONTH, -1);
		lastfdate.set(Calendar.DAY_OF_MONTH, 1);
		lastldate.set(Calendar.DAY_OF_MONTH, 0);
		String lastssqqm = format2.format(lastfdate.getTime());
		String lastssqzm = format2.format(lastldate.getTime());
		if ("SXA051021001".equals(sssxdm)){
			StringBuffer kjqynjzmblbBuffer = new StringBuffer();
			buzType = "findGrjfjsBf";
			xmlData = new StringBuilder().append("<data><wbGrjfjsVOList><WbGrjfjsVO><dwsbh>")
					.append(dwsbh).append("</dwsbh><nsrbm>").append(nsrbm).append("</nsrbm><sbgljgDm>")
					.append(sbgljgdm).append("</sbgljgDm><xm>").append(xm).append("</xm><ssqQ>")
					.append(curssqq).append("</ssqQ><ssqZ>").append(curssqz)
					.append("</ssqZ></WbGrjfjsVO></wbGrjfjsVOList></data>").toString();
			// The reply is parsed as plain text. The code between <exCode> and </exCode> is read
			// by offset, where +8 skips the eight characters of the opening tag, so
			// <exCode>0</exCode> gives "0". The text inside <exMsg> is read in the same way, with
			// +7.
			ResponseXml = ws.callWebService(buzType, xmlData, nsrbm, dwsbh, sbgljgdm);
			recode = ResponseXml.substring(ResponseXml.indexOf("<exCode>")+8,ResponseXml.indexOf("</exCode>"));
			if (ResponseXml.indexOf("<exMsg>")!=-1){
				exmsg = ResponseXml.substring(ResponseXml.indexOf("<exMsg>")+7,ResponseXml.indexOf("</exMsg>"));
			}
			if ("0".equals(recode)){
				// A successful code 0 with no WbGrjfjsVO element in the reply still fails, and the
				// message names the person who was not found.
				if (ResponseXml.indexOf("<WbGrjfjsVO>")==-1){
					res = false;
					exmsg = "该单位社保号下没有查询到"+xm+"的缴费基数信息,请核对是否已经减员！";
				}else{
					res = true;
					kjqynjzmblbBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<taxML>");
					kjqynjzmblbBuffer.append("<kjqynjzmblb>");
					kjqynjzmblbBuffer.append("<head><publicHead></publicHead></head>\r\n");
					kjqynjzmblbBuffer.append("<body>");
					kjqynjzmblbBuffer.append("<sbh>").append(dwsbh).append("</sbh>");
					kjqynjzmblbBuffer.append("<blbm>").append("</blbm>");
					kjqynjzmblbBuffer.append("<blsy>").append("</blsy>");
					kjqynjzmblbBuffer.append("<ryxxs>");
					//添加人员信息
					try {
						List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
								.selectByXpath(ResponseXml, "/data/wbGrjfjsVOList/WbGrjfjsVO");
						// Only the first WbGrjfjsVO in the reply is used, even when there are
						// several.
						VtdSelectResultWrapper wbGrjfjsVO = rst.get(0);
						String sfzmhm = (String) VtdXmlOperateUtil
								.selectByXpath(wbGrjfjsVO.getText(), "/WbGrjfjsVO/sfzmhm");
						String xzlxcList = (String) VtdXmlOperateUtil
								.selectByXpath(wbGrjfjsVO.getText(), "/WbGrjfjsVO/xzlxc");
						// xzlxc and jfjsc are comma lists that are paired by position. For
						// example, "a,b" with "100,200" yields two ryxx rows, numbered 1 and 2,
						// with bases 100 and 200. jfjsc must have at least as many entries as
						// xzlxc. If it has fewer, the index overruns, the catch prints the error,
						// and the rows built so far stay in the output.
						String xzlxc[] = xzlxcList.split(",");
						String jfjscList = (String) VtdXmlOperateUtil
								.selectByXpath(wbGrjfjsVO.getText(), "/WbGrjfjsVO/jfjsc");
						String jfjsc[] = jfjscList.split(",");
						for (int i=0;i<xzlxc.length;i++){
							kjqynjzmblbBuffer.append("<ryxx>");
							kjqynjzmblbBuffer.append("<xh>").append(i+1).append("</xh>");
							kjqynjzmblbBuffer.append("<xm>").append(xm).append("</xm>");
							kjqynjzmblbBuffer.append("<sfzhm>").append(sfzmhm).append("</sfzhm>");
							kjqynjzmblbBuffer.append("<xz>")
									.append(PzUtil.getPmmc("66",xzlxc[i].toString())).append("</xz>");
							kjqynjzmblbBuffer.append("<jfjs>").append(jfjsc[i].toString()).append("</jfjs>");
							kjqynjzmblbBuffer.append("<bz>").append("</bz>");
							kjqynjzmblbBuffer.append("</ryxx>");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					kjqynjzmblbBuffer.append("</ryxxs>");
					kjqynjzmblbBuffer.append("</body>");
					kjqynjzmblbBuffer.append("</kjqynjzmblb>");
					kjqynjzmblbBuffer.append("</taxML>");
					ResponseXml = kjqynjzmblbBuffer.toString();
				}
			}
		}
		else if ("SXA071007002".equals(sssxdm)){
			StringBuffer shbxfdwyzsczsqbBuffer = new StringBuffer();
			buzType = "findSbqk";
			// This query covers the current month only, passed as yyyyMM in both fkssqQ and
			// fkssqZ.
			xmlData = new StringBuilder().append("<data><nsrbm>").append(nsrbm)
					.append("</nsrbm><dwsbh>").append(dwsbh).append("</dwsbh><sbgljgDm>")
					.append(sbgljgdm).append("</sbgljgDm><fkssqQ>").append(curssqqm)
					.append("</fkssqQ><fkssqZ>").append(curssqzm).append("</fkssqZ></data>").toString();
			ResponseXml = ws.callWebService(buzType, xmlData, nsrbm, dwsbh, sbgljgdm);
			recode = ResponseXml.substring(ResponseXml.indexOf("<exCode>")+8,ResponseXml.indexOf("</exCode>"));
			if (ResponseXml.indexOf("<exMsg>")!=-1){
				exmsg = ResponseXml.substring(ResponseXml.indexOf("<exMsg>")+7,ResponseXml.indexOf("</exMsg>"));
			}
			if ("0".equals(recode)){
				if (ResponseXml.indexOf("<wbSbxxVOList>")==-1){
					res = false;
					exmsg = "该单位社保号下没有查询到已申报缴款的社保费申报记录！";
				}else{
					res = true;
					shbxfdwyzsczsqbBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<taxML>");
					shbxfdwyzsczsqbBuffer.append("<shbxfdwyzsczsqb>");
					shbxfdwyzsczsqbBuffer.append("<head><publicHead>\r\n");
					shbxfdwyzsczsqbBuffer.append("<nsrbm>").append("</nsrbm>");
					shbxfdwyzsczsqbBuffer.append("<jfdwmc>").append("</jfdwmc>");
					shbxfdwyzsczsqbBuffer.append("<frxm>").append("</frxm>");
					shbxfdwyzsczsqbBuffer.append("<lxdh>").append("</lxdh>");
					shbxfdwyzsczsqbBuffer.append("<sjjydz>").append("</sjjydz>");
					shbxfdwyzsczsqbBuffer.append("</publicHead></head>\r\n");
					shbxfdwyzsczsqbBuffer.append("<body>");
					shbxfdwyzsczsqbBuffer.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
					shbxfdwyzsczsqbBuffer.append("<sqdwyssmxs>");
					//申报信息
					try {
						List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
								.selectByXpath(ResponseXml, "/data/wbSbxxVOList/WbSbxxVO");
						for (int i=0;i<rst.size();i++){
							VtdSelectResultWrapper wbGrjfjsVO = rst.get(i);
							String lsh = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/lsh");
							String pzzlDm = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/pzzlDm");
							String sblxDm = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/sblxDm");
							String yjfe = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/yjfe");
							String sjfe = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/sjfe");
							String ksny = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/ksny");
							String zzny = (String) VtdXmlOperateUtil
									.selectByXpath(wbGrjfjsVO.getText(), "/WbSbxxVO/zzny");
							// Rows whose sjfe is exactly "0.0" are skipped. xh keeps the position
							// within the reply, so numbers can have gaps: when the second of three
							// rows is skipped, the output holds xh 1 and xh 3.
							if (!"0.0".equals(sjfe)){
								shbxfdwyzsczsqbBuffer.append("<sqdwyssmx>");
								shbxfdwyzsczsqbBuffer.append("<xh>").append(i+1).append("</xh>");
								shbxfdwyzsczsqbBuffer.append("<pzxh>").append(lsh).append("</pzxh>");
								shbxfdwyzsczsqbBuffer.append("<fkssqq>").append(ksny).append("</fkssqq>");
								shbxfdwyzsczsqbBuffer.append("<fkssqz>").append(zzny).append("</fkssqz>");
								shbxfdwyzsczsqbBuffer.append("<zsxm>")
										.append(PzUtil.getXmmc("66")).append("</zsxm>");
								shbxfdwyzsczsqbBuffer.append("<sbsx>").append("单位").append("</sbsx>");
								shbxfdwyzsczsqbBuffer.append("<sksx>").append("正常").append("</sksx>");
								shbxfdwyzsczsqbBuffer.append("<ynfje>").append(yjfe).append("</ynfje>");
								shbxfdwyzsczsqbBuffer.append("</sqdwyssmx>");
							}
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
					shbxfdwyzsczsqbBuffer.append("</sqdwyssmxs>");
					shbxfdwyzsczsqbBuffer.append("<czyy>").append("").append("</czyy>");
					shbxfdwyzsczsqbBuffer.append("</body>");
					shbxfdwyzsczsqbBuffer.append("<trail>");
					shbxfdwyzsczsqbBuffer.append("<fddbr>").append("").append("</fddbr>");
					shbxfdwyzsczsqbBuffer.append("<tbrq>").append("").append("</tbrq>");
					shbxfdwyzsczsqbBuffer.append("</trail>");
					shbxfdwyzsczsqbBuffer.append("</shbxfdwyzsczsqb>");
					shbxfdwyzsczsqbBuffer.append("</taxML>");
					ResponseXml = shbxfdwyzsczsqbBuffer.toString();
				}
				//所属月份申报数据
				if (ResponseXml.indexOf("<sqdwyssmx>")==-1){
					res = false;
					exmsg = "该单位社保号下没有查询到当月已申报缴款的社保费申报记录！";
				}
			}
		}
		
		// On success the built XML, not a reply fragment, is written as the init file, after the
		// temp folder is deleted and recreated.
		if (res) {
			try {
				rstXml = ResponseXml;
				flag = true;
				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(sssxdm);
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// On failure the collected exMsg, or a message set above, is handed to CurrentUser. It
			// may be empty when the function code matched neither branch.
			flag = false;
			CurrentUser.setErrorMsg(exmsg);
		}
		return flag;
	}	
	
	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean wcjyxmGetInitXMLFromAdapter(String[] param) {
		// param holds the xmm value first and the function code second.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("xmm", param[0]);
		paramMap.put("sssx_dm", param[1]);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}

		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean tjwtkjsGetInitXMLFromAdapter(String sssxdm) {
		// The file name uses the fixed form code BDA0130012 rather than a lookup, so sssxdm only
		// goes into the query.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append("BDA0130012").append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A failed call sets a fixed explanation of which applications qualify. The <br> tags
			// in it suggest the text is shown as HTML.
			String tips = "没有符合条件的“申请打印委托扣缴税（费）款账号三方协议书”流水号<br>具体的符合条件如下：<br>"
					+ "1、最新提交的“申请打印委托扣缴税（费）款账号三方协议书”且已受理 <br>" + "2、未在“提交委托扣缴税（费）款账号三方协议书”提交过的"
					+ "“申请打印委托扣缴税（费）款账号三方协议书”流水号";
			CurrentUser.setErrorMsg(tips);
		}

		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，无错误信息时写入临时目录的init文件.
	 * 
	 */
	public boolean sqdyGetInitXMLFromAdapter(String sssxdm) {
		// After extraction, a non-empty argument is searched for a msg element. If one is found,
		// its text becomes the error message and the result is false. When the argument is blank,
		// nothing is written and flag stays true.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;

				if (rst.trim().length() > 0) // 有返回数据
				{
					// 从XML信息里，查找错误信息msg节点
					String msg = "msg";
					String tmp = VtdXmlOperateUtil.parseXmlOneNode(rstXml, msg);

					if (tmp == null || tmp.length() <= 0) // 没有返回错误信息
					{

						// 如果temp目录下存在。不管是不是同一类型单子，都删除

						boolean _flag = FileUtil.getState(EtpConst._temp);
						if (_flag) {
							FileUtil.delFolder(EtpConst._temp);
						}

						DzbdGl dzbdGl = new DzbdGl();
						dzbdGl.setGlbm(paramMap.get("sssx_dm"));
						DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
						FileUtil.createFolder(EtpConst._temp);

						String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
								.append(db.getDzbdbm()).append("_init.xml").toString();

						FileUtil.stringToFile(rstXml, initFile, null);
					} else {
						flag = false;
						CurrentUser.setErrorMsg(tmp);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}

		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean qxwtkjsGetInitXMLFromAdapter(String[] param) {
		// The query carries a fixed operation value along with the agreement number in param[0]
		// and the function code in param[1].
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("qyxysh", param[0]);
		paramMap.put("sssx_dm", param[1]);
		paramMap.put("operation", "operation");

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除
				if ("".equals(rstXml.trim())) {
					flag = false;
					CurrentUser.setErrorMsg("没有查到数据！");
				} else {
					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					FileUtil.stringToFile(rstXml, initFile, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean dzfpsjblGetInitXMLFromAdapter(String[] param) {
		// param holds, in order, the issue time from, the issue time to, the invoice code, the
		// invoice number, and the function code.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("kpsjq", param[0]);
		paramMap.put("kpsjz", param[1]);
		paramMap.put("fpdm", param[2]);
		paramMap.put("fphm", param[3]);
		paramMap.put("sssx_dm", param[4]);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除
				if ("".equals(rstXml.trim())) {
					flag = false;
					CurrentUser.setErrorMsg("没有查到数据！");
				} else {
					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					FileUtil.stringToFile(rstXml, initFile, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，按返回的序号返回提示信息或写入临时目录的init文件.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List dqdehtzdeGetInitXMLFromAdapter(String sssxdm) {
		// The returned list encodes the outcome. For xh 1, 3 or 4 it holds [xh, message]. For xh 2
		// it holds [xh, qsqfxx list, wsbxx list]. For any other xh it is empty and the init file
		// is written. An empty list also comes back when the call fails or parsing throws.
		String rstXmlxx = "";
		String rstXml = "";
		String xh = "";
		List msg = new ArrayList();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				@SuppressWarnings("unchecked")
				String rstx = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXmlxx = rstx;
				// xh is read from /taxML/xh inside the argument text, not from the outer reply.
				xh = (String) VtdXmlOperateUtil.selectByXpath(rstXmlxx, "/taxML/xh");
				if ("1".equals(xh)) {
					msg.add(xh);
					msg.add("您的税务登记状态非正常，请联系税务管理员处理！");
				} else if ("2".equals(xh)) {
					List<VtdSelectResultWrapper> qsqfxxs = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
							.selectByXpath(rstXmlxx, "/taxML/qsqfwsbxx/qsqfxxs/qsqfxx");
					List<VtdSelectResultWrapper> wsbxxs = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
							.selectByXpath(rstXmlxx, "/taxML/qsqfwsbxx/wsbxxs/wsbxx");
					msg.add(xh);
					msg.add(qsqfxxs);
					msg.add(wsbxxs);
				} else if ("3".equals(xh)) {
					msg.add(xh);
					msg.add("只有双定户才能办理该涉税事项！");
				} else if ("4".equals(xh)) {
					msg.add(xh);
					msg.add("您提交过同类申请并且还在审批中，不能重复提交！");
				} else {

					// 如果temp目录下存在。不管是不是同一类型单子，都删除

					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					// The extracted argument is written here, as in the other methods.
					FileUtil.stringToFile(rstXmlxx, initFile, null);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return msg;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean qysdshdsqGetInitXMLFromAdapter(String sssxdm) {
		// Returns res directly, and the file name comes from EtpEnumConst.QYSDSHDSQ rather than
		// from a database lookup.
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				String rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(EtpEnumConst.QYSDSHDSQ.getDzbd()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean zzyygrzssqGetInitXMLFromAdapter(String sssxdm) {
		// The argument is checked in order. Exactly "1" fails with a registration-status message,
		// and any text starting with "2" fails with a message that the taxpayer is not an
		// individual business. Everything else is written as the init file.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				rstXml = rstXml.trim().substring(0);
				if ("1".equals(rst.trim())) {
					flag = false;
					CurrentUser.setErrorMsg("您的税务登记状态非正常，请联系税务管理员处理！");
				} else if ("2".equals(rst.trim().substring(0, 1))) {
					flag = false;
					CurrentUser.setErrorMsg("该纳税人不是个体经营纳税人！");
				} else {
					// 如果temp目录下存在。不管是不是同一类型单子，都删除

					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					FileUtil.stringToFile(rstXml, initFile, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean qtszhdsqGetInitXMLFromAdapter(String sssxdm) {
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				rstXml = rstXml.trim().substring(0);
				// The codes are tested in order: "1" must match exactly, "2" only as a first
				// character, and "3" exactly. So "25" fails as no assessment, "3" fails as a
				// pending duplicate, and "30" is written as init data.
				if ("1".equals(rst.trim())) {
					flag = false;
					CurrentUser.setErrorMsg("您的税务登记状态非正常，请联系税务管理员处理！");
				} else if ("2".equals(rst.trim().substring(0, 1))) {
					flag = false;
					CurrentUser.setErrorMsg("该纳税人没有该税种的核定！");
				} else if ("3".equals(rst.trim())) {
					flag = false;
					CurrentUser.setErrorMsg("您提交过同类申请并且还在审批中，不能重复提交！");

				} else {
					// 如果temp目录下存在。不管是不是同一类型单子，都删除

					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					FileUtil.stringToFile(rstXml, initFile, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean grxxbgGetInitXMLFromAdapter(String[] param) {
		// param must hold seven entries: country or region, ID type name, ID number, name, English
		// name, birth date, and function code.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("gjhdqmc", param[0]);
		paramMap.put("sfzjlxmc", param[1]);
		paramMap.put("sfzmhm", param[2]);
		paramMap.put("xm", param[3]);
		paramMap.put("xm_e", param[4]);
		paramMap.put("cs_rq", param[5]);
		paramMap.put("sssx_dm", param[6]);

		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除
				if ("".equals(rstXml.trim())) {
					flag = false;
					CurrentUser.setErrorMsg("没有查到数据！");
				} else {
					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					FileUtil.stringToFile(rstXml, initFile, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，无错误信息时写入临时目录的init文件.
	 * 
	 */
	public boolean bgccqkdjGetInitXMLFromAdapter(String[] param) {
		// Sends the registration serial number with a fixed operate value of "cell", then rejects
		// the reply in the same way as sqdyGetInitXMLFromAdapter when the argument contains a msg
		// element.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("ccdjlsh", param[0]);
		paramMap.put("sssx_dm", param[1]);
		paramMap.put("operate", "cell");
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				if (rstXml.trim().length() > 0) // 有返回数据
				{
					// 从XML信息里，查找错误信息msg节点
					String msg = "msg";
					String tmp = VtdXmlOperateUtil.parseXmlOneNode(rstXml, msg);

					if (tmp == null || tmp.length() <= 0) // 没有返回错误信息
					{

						// 如果temp目录下存在。不管是不是同一类型单子，都删除

						boolean _flag = FileUtil.getState(EtpConst._temp);
						if (_flag) {
							FileUtil.delFolder(EtpConst._temp);
						}

						DzbdGl dzbdGl = new DzbdGl();
						dzbdGl.setGlbm(paramMap.get("sssx_dm"));
						DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
						FileUtil.createFolder(EtpConst._temp);

						String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
								.append(db.getDzbdbm()).append("_init.xml").toString();

						FileUtil.stringToFile(rstXml, initFile, null);
					} else {
						flag = false;
						CurrentUser.setErrorMsg(tmp);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean dyzfdkfpGetInitXMLFromAdapter(String[] param) {
		// param holds, in order, the payer's taxpayer number, the payer's name, the date from, the
		// date to, and the function code. The user's tax office code is added to the query.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("fkfnsrsbh", param[0]);
		paramMap.put("fkfmc", param[1]);
		paramMap.put("dkrqq", param[2]);
		paramMap.put("dkrqz", param[3]);
		paramMap.put("sssx_dm", param[4]);
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean dqdehdehdGetInitXMLFromAdapter(String[] param) {
		// The query also carries the current user's taxpayer number, with the declaration type in
		// param[0] and the function code in param[1].
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sblx", param[0]);
		paramMap.put("sssx_dm", param[1]);
		paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件.
	 * 
	 */
	public boolean wbnsrjydbydjGetInitXMLFromAdapter(String[] param) {
		// param holds an identifier, a certificate number, and the function code, and the query
		// adds the user's taxpayer number.
		String rstXml = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("wcjyzmuuid", param[0]);
		paramMap.put("wcjyzmbh", param[1]);
		paramMap.put("sssx_dm", param[2]);
		paramMap.put("nsrsbh", CurrentUser.get_Nsrsbh());
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = true;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;
				// 如果temp目录下存在。不管是不是同一类型单子，都删除

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 调用WebService查询初始化数据，并写入临时目录的init文件；
	 * 失败且返回码为99999990时同样写入init文件.
	 * 
	 */
	public boolean sqdywtGetInitXMLFromAdapter(String sssxdm) {

		// Sends a fixed "add" operation together with the tax office code. On success it writes
		// the argument as the init file and returns true.
		String rstXml = "";
		String returnmessage = "";
		String rtncode = "";
		boolean flag = false;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
		paramMap.put("operation", "add");
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				flag = res;
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/argument");
				rstXml = rst;

				boolean _flag = FileUtil.getState(EtpConst._temp);
				if (_flag) {
					FileUtil.delFolder(EtpConst._temp);
				}

				DzbdGl dzbdGl = new DzbdGl();
				dzbdGl.setGlbm(paramMap.get("sssx_dm"));
				DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
				FileUtil.createFolder(EtpConst._temp);

				String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
						.append(db.getDzbdbm()).append("_init.xml").toString();

				FileUtil.stringToFile(rstXml, initFile, null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A failed call still has its reply parsed: the returnmessage text becomes the error
			// message, and the result stays false.
			rstXml = ws.getReturnxml();
			// 从返回报文里，查找返回码和返回信息
			try {
				rtncode = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/rtncode");
				returnmessage = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
						"/tirippackage/returntype/returnmessage");
				CurrentUser.setErrorMsg(returnmessage);

				// Return code 99999990 is the one failure for which the argument is still written
				// as the init file.
				if ("99999990".equals(rtncode)) {
					rstXml = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
							"/tirippackage/returntype/argument");
					boolean _flag = FileUtil.getState(EtpConst._temp);
					if (_flag) {
						FileUtil.delFolder(EtpConst._temp);
					}

					DzbdGl dzbdGl = new DzbdGl();
					dzbdGl.setGlbm(paramMap.get("sssx_dm"));
					DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
					FileUtil.createFolder(EtpConst._temp);

					String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
							.append(db.getDzbdbm()).append("_init.xml").toString();

					FileUtil.stringToFile(rstXml, initFile, null);
					// Overwrites the message set above with the code itself, so a caller that sees
					// false can detect this case through the error message.
					CurrentUser.setErrorMsg("99999990");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return flag;
	}

	/**
	 * 按操作类型调用WebService查询初始化数据，写入临时目录的init文件并返回该数据.
	 * 
	 */
	public String sqdywtModDelGetInitXMLFromAdapter(String sssxdm, String type,String uuid) {
		// operation comes from the caller. The argument text is returned, or an empty string if
		// the call fails. If extraction throws, the whole reply is returned instead.
		String rstXml = "";
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sssx_dm", sssxdm);
		paramMap.put("swjg_dm", CurrentUser.get_Fgljgdm());
		paramMap.put("operation", type);
		// uuid must not be null. An empty string leaves the uuid key out of the query.
		if (uuid.length()>0){
			paramMap.put("uuid", uuid);
		}
		Ws ws = new Ws();
		boolean res = ws.queryWsInitDataXml(paramMap);
		if (res) {
			try {
				rstXml = ws.getReturnxml();
				@SuppressWarnings("unchecked")
				String rst = (String) VtdXmlOperateUtil.selectByXpath(rstXml,
				"/tirippackage/returntype/argument");
				rstXml = rst;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not the call succeeded, so on failure the temp folder is still recreated
		// and an empty init file is written.
		boolean _flag = FileUtil.getState(EtpConst._temp);
		if (_flag) {
			FileUtil.delFolder(EtpConst._temp);
		}

		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(paramMap.get("sssx_dm"));
		DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
		FileUtil.createFolder(EtpConst._temp);

		String initFile = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP)
				.append(db.getDzbdbm()).append("_init.xml").toString();

		FileUtil.stringToFile(rstXml, initFile, null);

		return rstXml;
	}

	
	/**
	 * 对电子表单个别列表项取值
	 * @param sssxdm
	 * @return
	 */
	public String dzbdDropListData(String sssxdm) {
		// Only function code SXA061010001 produces data: the tax items for the user's registration
		// number at the server date, as JSON. Any other code returns an empty string.
		String jsonStr = "";
		if("SXA061010001".equals(sssxdm)){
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
	 * 递归方法，将XML文档转换成Map.
	 * 
	 * @param rootEle
	 *            递归元素，初始为根元素
	 * @param initMap
	 *            存放元素标识与对应值的Map
	 */
	public void recursion(Element rootEle, HashMap<String, String> initMap) {

		// Only leaf elements are stored, under their dom4j path and with their text. For example,
		// <a><b>1</b><c><d>2</d></c></a> gives {/a/b=1, /a/c/d=2}. The path has no position index,
		// so repeated sibling names overwrite each other and the last one wins.
		if (rootEle.elements().size() != 0) {
			for (int i = 0; i < rootEle.elements().size(); i++) {
				recursion((Element) rootEle.elements().get(i), initMap);
			}
		} else {
			initMap.put(rootEle.getPath(), rootEle.getText());
			return;
		}
	}

	/**
	 * 解析映射信息XML，返回其中元素之间的绑定关系.
	 * 
	 * @param mappingMsg
	 *            映射信息XML字符串
	 * @return HashMap<String, String> 元素之间的绑定关系(ref对应ui)
	 */

	public HashMap<String, String> resolvingHtmlBindrefs(String mappingMsg) {
		// Each direct child of the root contributes its ref attribute as the key and its ui
		// attribute as the value. A repeated ref keeps the last ui. Text that fails to parse is
		// logged, and an empty map is returned.
		HashMap<String, String> bindrefMap = new HashMap<String, String>();
		try {
			// 解析字符串的XML
			Document doc = DocumentHelper.parseText(mappingMsg);
			// 获取根节点
			Element rootEle = doc.getRootElement();
			// 获取所有子节点
			List<Element> controlEles = rootEle.elements();
			for (Element ele : controlEles) {
				bindrefMap.put(ele.attributeValue("ref"), ele.attributeValue("ui"));
			}
		} catch (DocumentException e) {
			log.info("类：WsCllDzbdFileUtil 方法：resolvingHtmlBindrefs 解析映射信息失败，原因：" + e.getMessage());
		}
		return bindrefMap;
	}

	/**
	 * 解析读取到的messageXml,返回messageMap.
	 * 
	 * @param message
	 *            消息XML字符串
	 * @return HashMap<String, String> Message中叶子元素的路径与对应文本值
	 */

	public HashMap<String, String> resolvingMessageXml(String message) {
		// Same flattening as resolvingInitXml, but from a string. A parse failure is logged and
		// yields an empty map.
		HashMap<String, String> messageMap = new HashMap<String, String>();
		try {
			Document doc = DocumentHelper.parseText(message);
			// 获取根节点
			Element rootEle = doc.getRootElement();
			recursion(rootEle, messageMap);
		} catch (DocumentException e) {
			log.info("类：WsCllDzbdFileUtil 方法：resolvingMessageXml 解析映射信息失败，原因：" + e.getMessage());
		}

		return messageMap;
	}
	
	/**
	 * Builds a full Spring context from the classpath configuration on the first call and keeps it
	 * in the static factory for later calls. It then imports one form definition file into the form
	 * and attachment tables.
	 */
	public void dzbdRead(String filePath) throws Exception{
		// The context is built lazily and only once. Later calls reuse the static factory even if
		// the classpath configuration changes.
		if (factory == null) {
			factory = new ClassPathXmlApplicationContext("classpath:com/mitetia/biz/config/applicationContext-*.xml");
		}
		dzbdGlService =(DzbdGlService) factory.getBean("dzbdGlService");
		DzbdGl dzbdGl = new DzbdGl();
		DzbdflzlGl dzbdflzl = new DzbdflzlGl();
		ConfigParser parse = new ConfigParser();
		// ConfigParser supplies the form definition as a key-value map. The template entries
		// cllmb, pdfmb, xmlmb and xmlgs must be present; a missing one throws in getBytes, the
		// outer catch logs the failure, and nothing is inserted.
		Map<String,String> map = parse.viewXML(filePath);
		try {
		    dzbdGl.setDzbdbm(map.get("dzbdbm"));
		    dzbdGl.setBbh(map.get("bbh"));
		    dzbdGl.setGlbm(map.get("glbm"));
		    dzbdGl.setDzbdmc(map.get("dzbdmc"));
		    dzbdGl.setJdlx(map.get("jdlx"));
		    // The templates are stored as the bytes of the map strings, encoded with the platform
		    // default charset.
		    dzbdGl.setBbys(map.get("cllmb").getBytes());
		    dzbdGl.setPdfmb(map.get("pdfmb").getBytes());
		    dzbdGl.setXmlmb(map.get("xmlmb").getBytes());
		    dzbdGl.setXmlgs(map.get("xmlgs").getBytes());
		    String excel = map.get("excelmb");
		    // The Excel template is optional, and both a null value and the literal text "null"
		    // mean absent.
		    if (excel != null&&!"null".equals(excel)) {
			dzbdGl.setExcelmb(excel.getBytes());
		    }
		    // The start date is today with the time dropped by formatting and re-parsing it as
		    // yyyy-MM-dd. The end date is the same day one year later.
		    Calendar g = Calendar.getInstance();
		    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		    dzbdGl.setQyrq(DateUtil.toDate(s.format(g.getTime())));
		    g.add(Calendar.YEAR,1);
		    String d =  s.format(g.getTime());
		    dzbdGl.setSxrq(DateUtil.toDate(d));
		    dzbdGl.setLx(map.get("lx"));
		    dzbdGl.setGxbz(map.get("gxbz"));
		    dzbdGl.setZxbz(map.get("zxbz"));
		    dzbdGl.setIsinitdata(map.get("initbz"));
		    dzbdGl.setXybz("1");
		    dzbdflzl.setDzbdbm(dzbdGl.getDzbdbm());
		    dzbdflzl.setFlzlbm(map.get("flzlbm"));
		    dzbdflzl.setFlzlmc(map.get("flzlmc"));
		    dzbdflzl.setBlbz(map.get("blbz"));
		    dzbdflzl.setFlzllx(map.get("flzllx"));
		    dzbdflzl.setXybz("1");
		    dzbdflzl.setGgbz(map.get("ggbz"));
			//将表单添加至数据库中 Dzbdgl
			dzbdGlService.addDzbdxx(dzbdGl);
			// The attachment insert has its own try, so if it fails the form record already added
			// stays in place and only this failure is logged.
			try {
				//将资料添加至数据库中 Dzbdflzlgl
				dzbdGlService.addDzbdFlzl(dzbdflzl);
				
			} catch (Exception e) {
				log.info("添加电子表单附报资料失败！");
			}
		    log.info(filePath+"   成功！");
		} catch (Exception e) {
		    log.info("   失败,原因："+e.getMessage());
		}
	}
	
	public void manipulatePdf(String pdfModel,String xmldata,String path) throws IOException,DocumentException, com.itextpdf.text.DocumentException {
	        // Fills the XFA form of the PDF template at pdfModel with the XML file at xmldata and
	        // writes the result to path. Failures are logged rather than thrown. Closing the
	        // stamper writes the output, and it is skipped when the stamper was never created.
	        PdfReader reader = null;
	        PdfStamper stamper = null;	       
		try {
			reader = new PdfReader(pdfModel);
				// 第二个参数是输出文件路径。
				stamper = new PdfStamper(reader, new FileOutputStream(path));
				// 取得表单域
				AcroFields form = stamper.getAcroFields();
				// 取得xfaform表单对象
				XfaForm xfa = form.getXfa();
				// 传入XML数据进行填充表单。
				xfa.fillXfaForm(new FileInputStream(xmldata));
		} catch (Exception e) { 
			log.error("根据PDF模版以及XML数据文件生成PDF文件失败，原因：" + e.getMessage());
		} finally {
			if (stamper != null) {
				stamper.close();
			}
		}
	}
	// 以流形式传入XML数据填充PDF模版
	public void InputStreamPdf(String pdfModel,InputStream xmldata,String path) throws IOException,DocumentException, com.itextpdf.text.DocumentException {
        // Same as manipulatePdf, except the XML data comes from a stream supplied by the caller.
        // This method does not close that stream.
        PdfReader reader = null;
        PdfStamper stamper = null;
	
	try {
		reader = new PdfReader(pdfModel);
		// 第二个参数是输出文件路径。
		stamper = new PdfStamper(reader, new FileOutputStream(path));
		// 取得表单域
		AcroFields form = stamper.getAcroFields();
		// 取得xfaform表单对象
		XfaForm xfa = form.getXfa();
		// 传入XML数据进行填充表单。
		xfa.fillXfaForm(xmldata);
		
	} catch (Exception e) {
		e.printStackTrace();
		log.error("根据PDF模版以及XML数据文件生成PDF文件失败，原因：" + e.getMessage());
	} finally {
		if (stamper != null) {
			stamper.close();
		}
	}
	}
	/**
	 * Decodes a Base64 PDF, takes the first child node under the XFA datasets node, and serializes
	 * that subtree to UTF-8 text. On any failure, the error is logged and an empty string is
	 * returned.
	 */
	public String getPdfContent(String pdfString) {
		String xml = "";
		ByteArrayOutputStream bao = null;
		PdfReader reader = null;
		try {
			bao = new ByteArrayOutputStream();
			byte[] content = Base64Util.getFromBase64Str(pdfString);
			reader = new PdfReader(content);
			XfaForm xfa = new XfaForm(reader);
			Node node = xfa.getDatasetsNode();
			NodeList list = node.getChildNodes();
			// Walks from the datasets node to the first child of its first child, the element that
			// holds the form's own data.
			node = list.item(0).getFirstChild();
			Transformer tf = TransformerFactory.newInstance().newTransformer();
			tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			tf.transform(new DOMSource(node), new StreamResult(bao));
			xml = bao.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("从PDF中获取xml失败：" + e.getMessage());
		} finally {
			try {
				bao.close();
			} catch (IOException e) {
				e.printStackTrace();
				log.error("关闭流异常：" + e.getMessage());
			}
			if (reader != null) {
				reader.close();
			}
		}
		return xml;
	}
	/**
	 * 静态方法 map转bean
	 * 
	 * @param beanMap
	 * @param cls
	 * @return
	 * @throws Exception
	 */
	public static <T> T mapToBean(Map beanMap, Class<T> cls) throws Exception {
		// cls needs a public no-argument constructor. Each declared field, but not inherited ones,
		// is set from the map entry with the same name. Entries that are absent or null are
		// skipped, and the values must already match the setter's parameter type.
		T obj = cls.newInstance();
		Field[] fields = cls.getDeclaredFields();
		for (Field field : fields) {
			String fieldName = field.getName();

			// 取属性的字段名
			PropertyDescriptor pd = new PropertyDescriptor(fieldName, cls);
			// The PropertyDescriptor constructor requires a matching getter and setter for every
			// declared field, so a field without them makes the whole conversion throw.
			Method setMethod = pd.getWriteMethod();

			if (beanMap.get(fieldName) != null) // 只有Map中key等于属性名时，才能set，否则会出错
			{

				setMethod.invoke(obj, beanMap.get(fieldName));
			}
		}

		return obj;
	}
	/**
	 * 静态方法 list<map>转list<bean>
	 * @param listMap
	 * @param cls
	 * @return
	 * @throws Exception
	 */
	public static <T> List listMapToListBean(List<Map<String,Object>> listMap, Class<T> cls) throws Exception {
		// Converts each map through mapToBean and keeps the input order. The first map that fails
		// stops the conversion with its exception.
		List<T> retList = new ArrayList<T>();
		for (Map map : listMap) {
			T t = mapToBean(map, cls);
			retList.add(t);
		}
		return retList;
	}
	public static void main(String[] args) throws Exception {
		// Builds one map with string values for seven fields and converts it into a one-element
		// Zffpyxxx list, throwing away the result.
		List lt = new ArrayList();
		Map<String,String> beanMap = new HashMap<String,String>();
		beanMap.put("ywjzbh", "1");
		beanMap.put("xmbh", "2");
		beanMap.put("xmmc", "3");
		beanMap.put("zgswksfj", "4");
		beanMap.put("yxqxz", "5");
		beanMap.put("wcjyzmuuid", "6");
		beanMap.put("bydjuuid", "7");
		lt.add(beanMap);
		listMapToListBean(lt,Zffpyxxx.class);
	}
	
	/**
	 * Holds the initial data from the last adapter fetch made by dzbdFileInit. It is null if no
	 * fetch has happened yet.
	 */
	public String getInitDoc() {
		return initDoc;
	}

	/**
	 * Returns the form code last set by dzbdFileInit on any instance, or null before the first
	 * call.
	 */
	public static String get_pre() {
		return _pre;
	}

	public String getReturnXml() {
		return returnXml;
	}

	public void setReturnXml(String returnXml) {
		this.returnXml = returnXml;
	}
}
