/*
 * Extracts the text of the XML nodes that an XPath expression selects. The string is parsed with
 * dom4j, converted to a W3C DOM, and evaluated by the single shared XPath instance, all inside one
 * call, so callers need no setup.
 */
package com.mitetia.etax.common;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.DOMWriter;
import org.dom4j.io.SAXReader;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * xpath 解析XML的工具类
 *
 */
public class JXpathFactory {
    /**
     * Shared across all callers and threads. JAXP XPath objects are not guaranteed thread-safe, so
     * evaluations synchronize on this instance.
     */
    private static XPathFactory factory = XPathFactory.newInstance();
    private static XPath xp = factory.newXPath();
	
	/**
	 * 利用XPath库从一个字符串节点集合，选择出符合条件的字符串节点
	 * @param xml String
	 * @param xpath String
	 * @return List<String>
	 */
	public static  List<String> selectContentByXpath(String xml, String xpath) {
		// This list is returned as it stands when any caught exception occurs, so a malformed
		// document or a bad expression yields an empty list rather than an exception.
		List<String> sL = new ArrayList<String>();
		try {
			
			SAXReader reader = new SAXReader();
			// 禁止加载外部实体和外部DTD
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = reader.read(new StringReader(xml));
	    	NodeList nodeList;
	    	synchronized (xp) {
	    		// The dom4j document is converted to a W3C DOM on each call, because the JAXP
	    		// XPath API evaluates against DOM nodes.
	    		nodeList = (NodeList) xp.evaluate(xpath,new DOMWriter().write(doc),XPathConstants.NODESET);
	    	}
			for(int i=0;i<nodeList.getLength();i++){   
	            // getTextContent joins all descendant text, so selecting the element in
	            // <a><b>x</b>y</a> yields "xy", and a selected attribute yields its value.
	            String content = nodeList.item(i).getTextContent();   
	            sL.add(content);
	        } 
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		} catch (DocumentException de) {
			de.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		}
		
		return sL;
	}

}
