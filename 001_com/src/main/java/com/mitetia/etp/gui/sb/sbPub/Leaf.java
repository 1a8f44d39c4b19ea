package com.mitetia.etp.gui.sb.sbPub;

/**
 * 报文叶子节点：路径、值、节点名
 */
public class Leaf {
	private String xpath;
	private String value;
	private String xattribute;

	/**
	 * All three values are set once here and have no setters. Nulls are stored as given.
	 */
	public Leaf(String xpath, String value, String xattribute) {
		this.xpath = xpath;
		this.value = value;
		this.xattribute = xattribute;
	}

	public String getXpath() {
		return xpath;
	}

	public String getValue() {
		return value;
	}

	public String getXattribute() {
		return xattribute;
	}
}
