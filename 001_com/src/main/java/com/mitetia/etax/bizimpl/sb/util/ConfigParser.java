package com.mitetia.etax.bizimpl.sb.util;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 读取电子表单配置文件：每个不含子节点的节点按“节点名-文本”放入Map。
 */
public class ConfigParser {

	/**
	 * A relative path is resolved against the working directory. An unreadable or malformed file
	 * throws DocumentException.
	 */
	public Map<String, String> viewXML(String filePath) throws DocumentException {
		Map<String, String> map = new HashMap<String, String>();
		put(new SAXReader().read(new File(filePath)).getRootElement(), map);
		return map;
	}

	private void put(Element element, Map<String, String> map) {
		// Only leaf elements are stored, keyed by name alone. Attributes are ignored, and a later
		// leaf with the same name replaces an earlier one.
		if (element.elements().isEmpty()) {
			map.put(element.getName(), element.getTextTrim());
			return;
		}
		for (Iterator<?> it = element.elementIterator(); it.hasNext();) {
			put((Element) it.next(), map);
		}
	}
}
