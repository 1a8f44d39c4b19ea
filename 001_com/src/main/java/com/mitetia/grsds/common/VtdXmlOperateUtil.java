package com.mitetia.grsds.common;

import java.util.ArrayList;
import java.util.List;

import com.ximpleware.AutoPilot;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;

/**
 * 用VTD-XML按xpath读取、修改报文。
 * 查询时：没有选中节点返回null；只选中一个没有子元素的节点时返回它的文本(String)；
 * 其余返回List&lt;VtdSelectResultWrapper&gt;（有子元素的节点为其XML片段，否则为文本）。
 */
public class VtdXmlOperateUtil {

	private static final String UTF8 = "UTF-8";

	public static Object selectByXpath(String xml, String xpath) throws Exception {
		return selectByXpathWithVTDNav(getVTDNav(xml), xpath);
	}

	public static VTDNav getVTDNav(String xml) throws Exception {
		VTDGen vg = new VTDGen();
		vg.setDoc(body(xml).getBytes(UTF8));
		vg.parse(false);
		return vg.getNav();
	}

	public static Object selectByXpathWithVTDNav(VTDNav vn, String xpath) throws Exception {
		List<VtdSelectResultWrapper> list = new ArrayList<VtdSelectResultWrapper>();
		boolean leaf = false;
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		while (ap.evalXPath() != -1) {
			vn.push();
			leaf = !vn.toElement(VTDNav.FIRST_CHILD);
			vn.pop();
			if (leaf) {
				int t = vn.getText();
				list.add(new VtdSelectResultWrapper(t == -1 ? "" : vn.toString(t)));
			} else {
				long f = vn.getElementFragment();
				list.add(new VtdSelectResultWrapper(vn.toRawString((int) f, (int) (f >> 32))));
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		if (list.size() == 1 && leaf) {
			return list.get(0).getText();
		}
		return list;
	}

	/**
	 * 用value替换xpath选中的第一个节点的内容，返回修改后的报文
	 */
	public static String updateNoteToInputXml(String xml, String value, String xpath) throws Exception {
		String body = body(xml);
		VTDNav vn = getVTDNav(xml);
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		if (ap.evalXPath() == -1) {
			return xml;
		}
		byte[] doc = body.getBytes(UTF8);
		String text = value == null ? "" : value;
		long ct = vn.getContentFragment();
		int from, to;
		if (ct == -1) {
			// 空元素<a/>写成<a>value</a>
			long el = vn.getElementFragment();
			to = (int) el + (int) (el >> 32);
			from = to - 2;
			text = ">" + text + "</" + vn.toRawString(vn.getCurrentIndex()) + ">";
		} else {
			from = (int) ct;
			to = from + (int) (ct >> 32);
		}
		return xml.substring(0, xml.length() - body.length()) + new String(doc, 0, from, UTF8) + text
				+ new String(doc, to, doc.length - to, UTF8);
	}

	/**
	 * 以node（拼好的节点XML）替换xpath选中节点的内容，返回修改后的报文
	 */
	public static String updateNode(String xml, String node, String xpath) throws Exception {
		return updateNoteToInputXml(xml, node, xpath);
	}

	/**
	 * 去掉XML声明：字符串转成UTF-8字节后，声明中的编码（如GBK）已不适用
	 */
	private static String body(String xml) {
		String s = xml.replaceFirst("^\uFEFF", "").trim();
		if (s.startsWith("<?xml") && s.indexOf("?>") != -1) {
			return xml.substring(xml.indexOf("?>") + 2);
		}
		return xml;
	}
}
