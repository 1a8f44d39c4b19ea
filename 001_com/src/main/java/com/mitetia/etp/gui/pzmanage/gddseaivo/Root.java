package com.mitetia.etp.gui.pzmanage.gddseaivo;

import com.mitetia.etp.gui.pzmanage.gddseaivo.exception.EaiVoException;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 接口返回的申报表数据（EAI VO报文）：
 * <pre>
 * &lt;root&gt;
 *   &lt;properties&gt;&lt;cell name="sbrq"&gt;...&lt;/cell&gt;...&lt;/properties&gt;
 *   &lt;arrayList name="VO类名" setMethod="上级VO的set方法名"&gt;
 *     &lt;vo&gt;&lt;cell name="字段"&gt;值&lt;/cell&gt;...&lt;arrayList ...&gt;...&lt;/arrayList&gt;&lt;/vo&gt;
 *   &lt;/arrayList&gt;
 * &lt;/root&gt;
 * </pre>
 */
public class Root {

	private Properties properties;
	private List<ListVO> arrayLists;

	/**
	 * A message without a properties node still gets a Properties object, so getProperties never
	 * returns null after parse.
	 */
	private Root(Element element) {
		properties = new Properties(element.element("properties"));
		arrayLists = ListVO.readArrayLists(element);
	}

	/**
	 * A null input throws EaiVoException with no cause. Malformed XML throws EaiVoException
	 * wrapping the DocumentException.
	 */
	public static Root parse(String xml) throws EaiVoException, UnsupportedEncodingException {
		if (xml == null) {
			throw new EaiVoException("申报表数据为空", null);
		}
		try {
			// Every JVM supports UTF-8, so UnsupportedEncodingException does not arise from this
			// call.
			Document doc = new SAXReader().read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			return new Root(doc.getRootElement());
		} catch (DocumentException e) {
			throw new EaiVoException("申报表数据解析失败：" + e.getMessage(), e);
		}
	}

	public Properties getProperties() {
		return properties;
	}

	public List<ListVO> getArrayLists() {
		return arrayLists;
	}

	/**
	 * 第一组记录，没有时为null
	 */
	public ListVO getFirstArrayList() {
		return arrayLists.isEmpty() ? null : arrayLists.get(0);
	}

	/**
	 * 按上面的格式重新写成报文
	 */
	public String toDocument() {
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("root");
		properties.write(root);
		for (ListVO lst : arrayLists) {
			lst.write(root);
		}
		return doc.asXML();
	}
}
