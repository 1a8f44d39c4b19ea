package com.mitetia.etp.gui.pzmanage.gddseaivo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Element;

/**
 * 申报表数据的公共属性（sbrq、ssqq、ssqz、gljgdm、nsrbm等），即报文properties节点下的cell
 */
public class Properties {

	private Map<String, String> cells = new LinkedHashMap<String, String>();

	/**
	 * The element is null when the message has no properties node. Then no cells are read and
	 * every getCell returns null.
	 */
	Properties(Element element) {
		VO.readCells(element, cells);
	}

	/**
	 * 取属性值，没有该属性时为null
	 */
	public String getCell(String name) {
		return cells.get(name);
	}

	void write(Element parent) {
		// A properties node is always written, even when there are no cells.
		VO.writeCells(parent.addElement("properties"), cells);
	}
}
