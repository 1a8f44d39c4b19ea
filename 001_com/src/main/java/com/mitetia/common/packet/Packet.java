package com.mitetia.common.packet;

import java.util.ArrayList;
import java.util.List;

/**
 * A request packet for the online support service, written by toString as
 * {@code <root><head><service><handler/><action/></service></head><body><items>...</items></body></root>},
 * the layout its replies come back in.
 */
public class Packet {
	private final Head head = new Head();
	private final Body body = new Body();

	public Head getHead() {
		return head;
	}

	public Body getBody() {
		return body;
	}

	public String toString() {
		// The declaration says UTF-8, so the string must be sent encoded as UTF-8.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + head + body + "</root>";
	}

	public static class Head {
		private final Service service = new Service();

		public Service getService() {
			return service;
		}

		public String toString() {
			return "<head>" + service + "</head>";
		}
	}

	/** The service called: its handler and the action (interface name). */
	public static class Service {
		/**
		 * A handler or action left unset is written as an empty element, never omitted.
		 */
		private String handler;
		private String action;

		public void setHandler(String handler) {
			this.handler = handler;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public String toString() {
			return "<service>" + node("handler", handler) + node("action", action) + "</service>";
		}
	}

	public static class Body {
		/**
		 * Groups are written in the order they were added. With no groups the body is just
		 * <body></body>.
		 */
		private final List<PGroup> groups = new ArrayList<PGroup>();

		/** Adds the items group of the body and returns it. */
		public PGroup addItems() {
			PGroup items = new PGroup("items", null);
			groups.add(items);
			return items;
		}

		public String toString() {
			StringBuilder sb = new StringBuilder("<body>");
			for (PGroup group : groups) sb.append(group);
			return sb.append("</body>").toString();
		}
	}

	/**
	 * A null value becomes an empty element, e.g. node("action", null) gives <action></action>.
	 * The name is not escaped, so it must already be a valid tag name.
	 */
	static String node(String name, String value) {
		return "<" + name + ">" + escape(value == null ? "" : value) + "</" + name + ">";
	}

	/**
	 * & must be replaced first, or the & of the entities made by the later replacements would be
	 * escaped again. For example, a<b gives a&lt;b rather than a&amp;lt;b. A null text throws, so
	 * callers pass non-null.
	 */
	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
