package com.mitetia.etax.common;

/**
 * One node picked by VtdXmlOperateUtil: the XML of an element that has child elements
 * (so it can be read again with paths rooted at that element), else the node's text.
 */
public class VtdSelectResultWrapper {

	private String text;

	/**
	 * The no-arg form leaves text null; VtdXmlOperateUtil uses only the one-arg constructor.
	 */
	public VtdSelectResultWrapper() {
	}

	public VtdSelectResultWrapper(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
