package com.mitetia.etax.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 读取（文件或字符串）并保存XML文档（dom4j）。
 */
public class XmlFileUtil {

	/**
	 * document stays null until a read succeeds; a failed read later leaves the earlier document
	 * in place.
	 */
	private String filePath;
	private String xmlContent;
	private Document document;

	public XmlFileUtil() {
	}

	public XmlFileUtil(String filePath) {
		this.filePath = filePath;
	}

	/** 读不出时文档为null */
	public void initByFile() {
		try {
			// A DocumentException is only printed, so a read that fails leaves document as it was.
			document = new SAXReader().read(new File(filePath));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/** 读不出时文档为null */
	public void initByString() {
		try {
			// setXmlContent must come first; only DocumentException is caught here, so other
			// failures reach the caller.
			document = new SAXReader().read(new StringReader(xmlContent));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/** 文档按UTF-8写回文件 */
	public void saveXmlFile() throws IOException {
		// Opening the stream truncates or creates the file before anything is written.
		FileOutputStream out = new FileOutputStream(filePath);
		try {
			// The compact format adds no indentation or line breaks.
			XMLWriter writer = new XMLWriter(out, OutputFormat.createCompactFormat());
			writer.write(document);
			writer.flush();
		} finally {
			// The stream is closed even when writing throws; flush has already pushed the writer's
			// buffer.
			out.close();
		}
	}

	public Document getDocument() {
		return document;
	}

	public void setXmlContent(String xmlContent) {
		this.xmlContent = xmlContent;
	}
}
