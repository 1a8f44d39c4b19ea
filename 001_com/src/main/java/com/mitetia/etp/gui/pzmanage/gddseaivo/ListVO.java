package com.mitetia.etp.gui.pzmanage.gddseaivo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * 申报表数据中的一组同类记录，name为记录的VO类名，setMethod为上级VO中放入这组记录的set方法名（如setGpxxList）
 */
public class ListVO {

	private String name;
	private String setMethod;
	private List<VO> vos = new ArrayList<VO>();

	/**
	 * Reads the name and setMethod attributes, which are null when absent, then each direct child
	 * vo element in document order.
	 */
	ListVO(Element element) {
		name = element.attributeValue("name");
		setMethod = element.attributeValue("setMethod");
		for (Iterator it = element.elementIterator("vo"); it.hasNext();) {
			vos.add(new VO((Element) it.next()));
		}
	}

	public String getName() {
		return name;
	}

	public String getSetMethod() {
		return setMethod;
	}

	public List<VO> getVos() {
		return vos;
	}

	/**
	 * 第一条记录，没有记录时为null
	 */
	public VO getFirstVo() {
		return vos.isEmpty() ? null : vos.get(0);
	}

	/**
	 * Absent name or setMethod attributes are left off, so a parsed list writes back with the same
	 * attributes it was read with.
	 */
	void write(Element parent) {
		Element element = parent.addElement("arrayList");
		if (name != null) {
			element.addAttribute("name", name);
		}
		if (setMethod != null) {
			element.addAttribute("setMethod", setMethod);
		}
		for (VO vo : vos) {
			vo.write(element);
		}
	}

	static List<ListVO> readArrayLists(Element element) {
		List<ListVO> lists = new ArrayList<ListVO>();
		// Only direct children named arrayList are read. With none, the result is an empty list,
		// never null.
		for (Iterator it = element.elementIterator("arrayList"); it.hasNext();) {
			lists.add(new ListVO((Element) it.next()));
		}
		return lists;
	}
}
