package com.mitetia.grsds.modules.webservice;

import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PubWebServiceImpl;
import com.mitetia.grsds.common.VtdXmlOperateUtil;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.FileUtil;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 与局端交换员工信息：业务报文为&lt;ygxxs&gt;下每个员工一个&lt;ygxx&gt;，其子节点名为YgxxVO的属性名
 */
public class GrsdsYgxxUtil {
	private static Logger log = Logger.getLogger(GrsdsYgxxUtil.class);

	/**
	 * 上传全部员工信息
	 */
	public static boolean uploadAllGrsdsYgxx(List<YgxxVO> ygxxList) {
		// true only when the server returns code 00000000. Any exception or other code gives
		// false.
		return request("SCYGXX", ygxxList) != null;
	}

	/**
	 * 保存员工信息到局端，返回局端保存后的员工信息；失败时返回null
	 */
	public static List<YgxxVO> saveSomeGrsdsYgxx(List<YgxxVO> ygxxList) {
		Document doc = request("BCYGXX", ygxxList);
		return doc == null ? null : toYgxxList(doc);
	}

	/**
	 * 修改局端的员工信息
	 */
	public static boolean updateGrsdsYgxx(YgxxVO ygxx) {
		return request("XGYGXX", Collections.singletonList(ygxx)) != null;
	}

	/**
	 * 删除局端的员工信息
	 */
	public static boolean deleteGrsdsYgxx(List<YgxxVO> ygxxList) {
		return request("SCHYGXX", ygxxList) != null;
	}

	/**
	 * 取局端本企业的全部员工信息：局端没有员工时返回只有一个id为-3的员工的列表；失败时返回null
	 */
	public static List<YgxxVO> getYgxxFromServer() {
		// An empty list still sends an empty ygxxs element as the business message.
		Document doc = request("CXYGXX", new ArrayList<YgxxVO>());
		if (doc == null) {
			return null;
		}
		// toYgxxList returns a new ArrayList, so the placeholder can be appended to it.
		List<YgxxVO> list = toYgxxList(doc);
		if (list.isEmpty()) {
			YgxxVO vo = new YgxxVO();
			vo.setId(-3);
			list.add(vo);
		}
		return list;
	}

	/**
	 * 发送员工信息报文，返回局端返回的业务报文；调用失败时返回null
	 */
	private static Document request(String tasktype, List<YgxxVO> ygxxList) {
		try {
			Element root = DocumentHelper.createElement("ygxxs");
			List<PropertyDescriptor> pds = properties();
			for (YgxxVO vo : ygxxList) {
				Element el = root.addElement("ygxx");
				for (PropertyDescriptor pd : pds) {
					Object value = pd.getReadMethod().invoke(vo);
					// A null value is sent as empty text, so a null String comes back from the
					// server as "" rather than null. Numbers go out via toString, so 0.0 is sent
					// as "0.0".
					el.addElement(pd.getName()).setText(value == null ? "" : value.toString());
				}
			}
			PubWebServiceImpl impl = new PubWebServiceImpl("GrsdsDataService", "CX");
			// The request envelope is re-read from the template file on every call. The business
			// content built below is inserted under /tirippackage/businesscontent.
			String reqxml = FileUtil.fileToString(GrsdsConst.WEBSERVICE_XMLFILEPATH, "UTF-8");
			StringBuffer sb = new StringBuffer();
			sb.append("<tasktype>" + tasktype + "</tasktype>");
			sb.append("<ywbw>" + Base64Util.encode(root.asXML()) + "</ywbw>");
			sb.append("<ywcs></ywcs>");
			sb.append("<djxh>" + GrsdsCurrentUser.getDjxh() + "</djxh>");
			sb.append("<sid>Nfzh.SWZJ.GSGL.YGXX." + tasktype + "</sid>");
			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, sb.toString(), "/tirippackage/businesscontent");
			impl.setRequestXml(reqxml);
			impl.processRequest();
			String result = impl.getResult();
			String returncode = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/rtncode");
			// Any other code, including a missing rtncode, counts as failure, and only the
			// server's message is logged.
			if (!"00000000".equals(returncode)) {
				log.info(tasktype + "失败:" + VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/returnmessage"));
				return null;
			}
			String body = (String) VtdXmlOperateUtil.selectByXpath(result, "/tirippackage/returntype/body");
			// A successful reply with no body is treated as an empty ygxxs element. Callers then
			// get an empty list, not null, so null always means failure.
			return DocumentHelper.parseText(body == null || "".equals(body) ? "<ygxxs/>" : Base64Util.decode(body));
		} catch (Exception e) {
			// Reflection, transport and XML parse errors all collapse into null. Callers cannot
			// tell them apart from a rejected request.
			e.printStackTrace();
			return null;
		}
	}

	private static List<YgxxVO> toYgxxList(Document doc) {
		List<YgxxVO> list = new ArrayList<YgxxVO>();
		List<PropertyDescriptor> pds = properties();
		for (Object o : doc.getRootElement().elements("ygxx")) {
			Element el = (Element) o;
			YgxxVO vo = new YgxxVO();
			for (PropertyDescriptor pd : pds) {
				String text = el.elementTextTrim(pd.getName());
				// A missing element leaves the field at its default. Empty text is skipped for
				// non-String types, which cannot parse it, but a String property is set to "".
				if (text == null || ("".equals(text) && pd.getPropertyType() != String.class)) {
					continue;
				}
				Class<?> type = pd.getPropertyType();
				Object value = text;
				if (type == int.class) {
					value = Integer.valueOf(text);
				} else if (type == long.class) {
					value = Long.valueOf(text);
				} else if (type == double.class) {
					value = Double.valueOf(text);
				} else if (type == boolean.class) {
					// Boolean.valueOf yields true only for "true", ignoring case. Any other text
					// becomes false.
					value = Boolean.valueOf(text);
				}
				try {
					pd.getWriteMethod().invoke(vo, value);
				} catch (Exception e) {
					log.info("员工信息" + pd.getName() + "的值无效:" + text);
				}
			}
			list.add(vo);
		}
		return list;
	}

	/**
	 * YgxxVO中可读写的简单属性（字符串、数字、布尔）
	 */
	private static List<PropertyDescriptor> properties() {
		PropertyDescriptor[] pds;
		try {
			pds = Introspector.getBeanInfo(YgxxVO.class).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		List<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor pd : pds) {
			Class<?> type = pd.getPropertyType();
			// Requiring both accessors drops the read-only "class" property. The type test drops
			// zhdjzt_dms, so only flat values are exchanged.
			if (pd.getReadMethod() != null && pd.getWriteMethod() != null
					&& (type == String.class || type == int.class || type == long.class || type == double.class
							|| type == boolean.class)) {
				list.add(pd);
			}
		}
		return list;
	}
}
