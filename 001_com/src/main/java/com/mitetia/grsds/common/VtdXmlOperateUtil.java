package com.mitetia.grsds.common;

import java.util.List;

import com.ximpleware.VTDNav;

/**
 * 用VTD-XML按xpath读取、修改报文，做法同com.mitetia.etax.common.VtdXmlOperateUtil。
 * 查询时：没有选中节点返回null（etax的返回空List）；只选中一个没有子元素的节点时返回它的文本(String)；
 * 其余返回List&lt;VtdSelectResultWrapper&gt;（有子元素的节点为其XML片段，否则为文本）。
 */
public class VtdXmlOperateUtil {

	public static Object selectByXpath(String xml, String xpath) throws Exception {
		return selectByXpathWithVTDNav(getVTDNav(xml), xpath);
	}

	public static VTDNav getVTDNav(String xml) throws Exception {
		return com.mitetia.etax.common.VtdXmlOperateUtil.getVTDNav(xml);
	}

	public static Object selectByXpathWithVTDNav(VTDNav vn, String xpath) throws Exception {
		Object obj = com.mitetia.etax.common.VtdXmlOperateUtil.selectByXpathWithVTDNav(vn, xpath);
		// An empty List becomes null, so callers test for null rather than emptiness. A non-empty
		// List or a String passes through unchanged.
		return obj instanceof List && ((List<?>) obj).isEmpty() ? null : obj;
	}

	/**
	 * 用value替换xpath选中节点的内容，返回修改后的报文
	 */
	public static String updateNoteToInputXml(String xml, String value, String xpath) throws Exception {
		return com.mitetia.etax.common.VtdXmlOperateUtil.updateNoteToInputXml(xml, value, xpath);
	}

	/**
	 * 以node（拼好的节点XML）替换xpath选中节点的内容，返回修改后的报文
	 */
	public static String updateNode(String xml, String node, String xpath) throws Exception {
		// Same call as updateNoteToInputXml; the node text is used as the new content exactly as
		// given.
		return updateNoteToInputXml(xml, node, xpath);
	}
}
