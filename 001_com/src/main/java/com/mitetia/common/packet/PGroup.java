package com.mitetia.common.packet;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a request packet: an element that holds items (groups) and named nodes (text
 * elements), written as XML in the order they were added. An item is written as
 * {@code <item name="...">}.
 */
public class PGroup {
	private final String tag;
	private final String name;
	/**
	 * Holds only PGroup children and two-element String arrays of name and value. toString casts
	 * every non-PGroup child to String[], so no other kind may be added.
	 */
	private final List<Object> children = new ArrayList<Object>();

	/**
	 * Package-private, so outside code gets groups only through Body.addItems and addItem.
	 */
	PGroup(String tag, String name) {
		this.tag = tag;
		this.name = name;
	}

	/** Adds an item group of the given name and returns it. */
	public PGroup addItem(String name) {
		PGroup item = new PGroup("item", name);
		children.add(item);
		return item;
	}

	/** Adds a node {@code <name>value</name>}. */
	public void addNode(String name, String value) {
		children.add(new String[] { name, value });
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("<").append(tag);
		// A null name writes the bare tag, which is how the items group is written.
		if (name != null) sb.append(" name=\"").append(Packet.escape(name)).append("\"");
		sb.append(">");
		for (Object child : children) {
			if (child instanceof PGroup) {
				sb.append(child);
			} else {
				String[] node = (String[]) child;
				// The node name goes in as given and only its value is escaped.
				sb.append(Packet.node(node[0], node[1]));
			}
		}
		return sb.append("</").append(tag).append(">").toString();
	}
}
