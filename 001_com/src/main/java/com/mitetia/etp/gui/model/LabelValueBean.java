package com.mitetia.etp.gui.model;

/**
 * 代码-名称对（value 为代码，text 为显示名称）
 */
public class LabelValueBean {

	private String value;

	private String text;

	/**
	 * There is no equals or hashCode, so instances compare by identity.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
