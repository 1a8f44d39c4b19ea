package com.mitetia.grsds.common;

/**
 * VtdXmlOperateUtil选中的一个节点：有子节点的元素为该元素的XML片段，否则为节点的文本
 */
public class VtdSelectResultWrapper {

	private String text;

	public VtdSelectResultWrapper(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
