package com.mitetia.etp.gui.pzmanage.gddseaivo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * 申报表数据中的一条记录：若干cell（name属性为字段名，文本为值），及其下属的arrayList
 */
public class VO {

	private Map<String, String> cells = new LinkedHashMap<String, String>();
	private List<ListVO> arrayLists = new ArrayList<ListVO>();

	/**
	 * Cells are read first, then the nested arrayLists. Those are parsed recursively through
	 * ListVO and VO.
	 */
	VO(Element element) {
		readCells(element, cells);
		arrayLists = ListVO.readArrayLists(element);
	}

	/**
	 * 取字段值，没有该字段时为null
	 */
	public String getCell(String name) {
		return cells.get(name);
	}

	public List<ListVO> getArrayLists() {
		return arrayLists;
	}

	void write(Element parent) {
		Element element = parent.addElement("vo");
		writeCells(element, cells);
		for (ListVO lst : arrayLists) {
			lst.write(element);
		}
	}

	/**
	 * A null element adds nothing. With duplicate cell names the later value replaces the earlier
	 * one but keeps the first position. A cell with no name attribute is stored under a null key.
	 */
	static void readCells(Element element, Map<String, String> cells) {
		if (element == null) {
			return;
		}
		for (Iterator it = element.elementIterator("cell"); it.hasNext();) {
			Element cell = (Element) it.next();
			cells.put(cell.attributeValue("name"), cell.getText());
		}
	}

	static void writeCells(Element element, Map<String, String> cells) {
		for (Map.Entry<String, String> en : cells.entrySet()) {
			Element cell = element.addElement("cell");
			cell.addAttribute("name", en.getKey());
			// A null value writes an empty cell element.
			if (en.getValue() != null) {
				cell.setText(en.getValue());
			}
		}
	}
}
