package com.mitetia.etax.common;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ximpleware.AutoPilot;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;

/**
 * XPath reading and editing of the XML the server sends and the request templates, on VTD-XML.
 * A path that picks one node without child elements reads as that node's text (String); any
 * other result (several nodes, an element with child elements, or none) reads as a
 * List&lt;VtdSelectResultWrapper&gt;. The editing methods return the changed XML as a new string.
 */
public class VtdXmlOperateUtil {

	private static final String UTF8 = "UTF-8";

	/** 按xpath查询：单个文本节点返回String，其余返回List&lt;VtdSelectResultWrapper&gt;（由调用处的类型接收） */
	@SuppressWarnings("unchecked")
	public static <T> T selectByXpath(String xml, String xpath) throws Exception {
		// Unchecked cast: if the receiving type is wrong, the ClassCastException appears at the
		// caller. For example, assigning to a String throws when the path matches two nodes.
		return (T) selectByXpathWithVTDNav(getVTDNav(xml), xpath);
	}

	public static VTDNav getVTDNav(String xml) throws Exception {
		// The declaration is cut off, so the bytes are parsed as UTF-8 whatever encoding it names.
		return getVTDNav(body(xml).getBytes(UTF8));
	}

	private static VTDNav getVTDNav(byte[] doc) throws Exception {
		VTDGen vg = new VTDGen();
		vg.setDoc(doc);
		// Namespace-unaware parse; paths are matched against element names as written.
		vg.parse(false);
		return vg.getNav();
	}

	public static Object selectByXpathWithVTDNav(VTDNav vn, String xpath) throws Exception {
		List<VtdSelectResultWrapper> list = new ArrayList<VtdSelectResultWrapper>();
		boolean leaf = false;
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		while (ap.evalXPath() != -1) {
			// leaf is overwritten for every match, but it is read only when there was exactly one,
			// so it then describes that match.
			leaf = !hasChildElement(vn);
			list.add(new VtdSelectResultWrapper(leaf ? text(vn) : fragment(vn)));
		}
		if (list.size() == 1 && leaf) {
			return list.get(0).getText();
		}
		// No match gives an empty list, never null.
		return list;
	}

	/** 每个匹配节点的子节点按“节点名-文本”放入一个Map */
	public static Object selectByXpathList(String xml, String xpath) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		VTDNav vn = getVTDNav(xml);
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		while (ap.evalXPath() != -1) {
			Map<String, Object> map = new HashMap<String, Object>();
			// push and pop put the cursor back on the matched element so the next evalXPath
			// continues from there.
			vn.push();
			if (vn.toElement(VTDNav.FIRST_CHILD)) {
				do {
					// Children with the same name overwrite one another; the last one wins.
					map.put(vn.toRawString(vn.getCurrentIndex()), text(vn));
				} while (vn.toElement(VTDNav.NEXT_SIBLING));
			}
			vn.pop();
			list.add(map);
		}
		return list;
	}

	/** xpath是否能找到节点（xml读不出时为false） */
	public static boolean queryByXpath(String xml, String xpath) {
		try {
			VTDNav vn = getVTDNav(xml);
			AutoPilot ap = new AutoPilot(vn);
			ap.selectXPath(xpath);
			return ap.evalXPath() != -1;
		} catch (Exception e) {
			return false;
		}
	}

	/** 取第一个名为nodeName的节点的文本，没有时返回null */
	public static String parseXmlOneNode(String xml, String nodeName) throws Exception {
		VTDNav vn = getVTDNav(xml);
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath("//" + nodeName);
		// null only when no node matches; a node without text gives an empty string.
		return ap.evalXPath() != -1 ? text(vn) : null;
	}

	/** 用value替换xpath节点的内容 */
	public static String updateNoteToInputXml(String xml, String value, String xpath) throws UnsupportedEncodingException {
		return modify(xml, value, xpath, CONTENT);
	}

	/** 在xpath节点下追加node */
	public static String updateNode(String xml, String node, String xpath) throws UnsupportedEncodingException {
		return modify(xml, node, xpath, APPEND);
	}

	/** 在xpath节点下插入node */
	public static String insertNoteToInputXml(String xml, String node, String xpath) throws UnsupportedEncodingException {
		// Behaves the same as updateNode: both append at the end of the node's content.
		return modify(xml, node, xpath, APPEND);
	}

	/** 删除xpath节点（以value代替） */
	public static String removeNoteToInputXml(String xml, String value, String xpath) throws UnsupportedEncodingException {
		// The whole element, tags included, is replaced by value; a null value removes it.
		return modify(xml, value, xpath, ELEMENT);
	}

	/** 转义xml特殊字符 */
	public static String charReplace(String str) {
		if (str == null) {
			return null;
		}
		// & must go first, or the & of the entities added afterwards would be escaped again.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** 还原charReplace转义的字符 */
	public static String deCharReplace(String str) {
		if (str == null) {
			return null;
		}
		return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	private static final int CONTENT = 0;
	private static final int APPEND = 1;
	private static final int ELEMENT = 2;

	/**
	 * Puts text in place of (or into) every node the path picks; nodes inside one already changed
	 * are left. XML or a path that cannot be read throws IllegalArgumentException.
	 */
	private static String modify(String xml, String text, String xpath, int mode) throws UnsupportedEncodingException {
		try {
			return modifyVtd(xml, text, xpath, mode);
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("xml cannot be changed at " + xpath, e);
		}
	}

	private static String modifyVtd(String xml, String text, String xpath, int mode) throws Exception {
		String body = body(xml);
		// head is the declaration plus any leading whitespace, put back unchanged in front of the
		// result.
		String head = xml.substring(0, xml.length() - body.length());
		byte[] doc = body.getBytes(UTF8);
		VTDNav vn = getVTDNav(doc);
		// Text is inserted as is and not escaped; pass it through charReplace when it must stay
		// literal.
		byte[] ins = (text == null ? "" : text).getBytes(UTF8);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		int pos = 0;
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath(xpath);
		while (ap.evalXPath() != -1) {
			long el = vn.getElementFragment();
			// The fragment packs the byte offset in the low 32 bits and the length in the high 32
			// bits.
			int off = (int) el, len = (int) (el >> 32);
			// Matches come in document order, so a node inside a range already replaced is
			// skipped; its bytes were already handled.
			if (off < pos) {
				continue;
			}
			long ct = vn.getContentFragment();
			int from, to;
			byte[] put = ins;
			if (mode == ELEMENT) {
				from = off;
				to = off + len;
			} else if (ct == -1) {
				// <a/>: written out as <a>text</a>
				String name = vn.toRawString(vn.getCurrentIndex());
				// Scans back from just before the final '>' past any spaces to the '/', so
				// attributes stay. For example, <a x="1" /> becomes <a x="1" >text</a>.
				int slash = off + len - 2;
				while (doc[slash] != '/') {
					slash--;
				}
				from = slash;
				to = off + len;
				put = (">" + (text == null ? "" : text) + "</" + name + ">").getBytes(UTF8);
			} else {
				// CONTENT replaces the whole content range; APPEND makes from equal to to, so the
				// text goes in just before the closing tag.
				from = (int) ct + (mode == APPEND ? (int) (ct >> 32) : 0);
				to = (int) ct + (int) (ct >> 32);
			}
			// Bytes between the previous edit and this one are copied unchanged. Offsets are UTF-8
			// byte positions, which is why the output is built from bytes.
			out.write(doc, pos, from - pos);
			out.write(put);
			pos = to;
		}
		out.write(doc, pos, doc.length - pos);
		// The result is decoded as UTF-8 and the original declaration is put back, even if it
		// names another encoding.
		return head + new String(out.toByteArray(), UTF8);
	}

	/** The XML without its declaration, whose encoding (GBK and such) the bytes given here do not follow. */
	private static String body(String xml) {
		int i = 0;
		// Leading whitespace and a byte-order mark may come before the declaration; without a
		// closing "?>" the text is returned whole.
		while (i < xml.length() && (Character.isWhitespace(xml.charAt(i)) || xml.charAt(i) == '\uFEFF')) {
			i++;
		}
		if (xml.startsWith("<?xml", i)) {
			int end = xml.indexOf("?>", i);
			if (end != -1) {
				return xml.substring(end + 2);
			}
		}
		return xml;
	}

	private static boolean hasChildElement(VTDNav vn) throws Exception {
		vn.push();
		boolean has = vn.toElement(VTDNav.FIRST_CHILD);
		vn.pop();
		return has;
	}

	private static String text(VTDNav vn) throws Exception {
		int t = vn.getText();
		// An element without text gives an empty string, never null.
		return t == -1 ? "" : vn.toString(t);
	}

	private static String fragment(VTDNav vn) throws Exception {
		long l = vn.getElementFragment();
		return vn.toRawString((int) l, (int) (l >> 32));
	}
}
