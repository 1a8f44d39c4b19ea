/*
 * Loads named SQL statements from an XML file: every child of the root becomes one EtpClear,
 * filled from the text of its sql and name children, and is appended to the list the caller passes
 * in.
 */
package com.mitetia.etax.common;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class EtpCleartable  {
    private final Logger logger = Logger.getLogger(EtpCleartable.class);

	public EtpCleartable() {
		super();
	}
	
	// 迭代并提取XML内容
	public void iterateWholeXML(String filename, List<EtpClear> hm) {
		SAXReader saxReader = new SAXReader();
		// 禁止解析外部实体
		try {
			// Turns off external entities and external DTD loading; if the parser rejects a
			// feature the error is only logged and reading still goes ahead.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			logger.error(e.getMessage());
		}
		try {
			Document document = saxReader.read(new File(filename));
			Element root = document.getRootElement();
			for (Iterator iter = root.elementIterator(); iter.hasNext();) {
				Element element = (Element) iter.next();
				EtpClear etpclear = new EtpClear();
				for (Iterator iterInner = element.elementIterator(); iterInner.hasNext();) {
					Element elementInner = (Element) iterInner.next();
					// Other child names are ignored; a repeated sql or name child overwrites the
					// earlier value, and a missing one leaves that field unset here.
					if (elementInner.getName().equals("sql")) {
						etpclear.setSql(elementInner.getText());
					}
					if (elementInner.getName().equals("name")) {
						etpclear.setName(elementInner.getText());
					}
				}
				hm.add(etpclear);
			}
		} catch (DocumentException e) {
			// A file that cannot be read or parsed is logged and swallowed, so the caller sees no
			// exception and the list gets no entries.
			e.printStackTrace();
			logger.error("解析table数据出错" + e.getMessage());
			
		}

	}
}
