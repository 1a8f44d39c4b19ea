/*
 * Stand-in for the tax bureau's servers (see BureauServer): the data sync service (taxmatter sjtbService). It
 * answers the versions of the table types in the data file, and for the types the client asks for a Base64 ZIP of
 * DdlUtils files as SjtbServiceImpl imports them: createTable*.xml (the types' tables, taken from the client's model
 * com/mitetia/etax/config/modelXml.xml on the classpath), tableData*.xml (the types' rows, with the sync master and
 * detail rows carrying the new versions) and deleteSql.xml (the statements run before the rows go in, joined by &).
 */
package bureau;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Sjtb {

	static final String MODEL = "com/mitetia/etax/config/modelXml.xml";

	private final Store store;
	private Document model;
	/** the bureau's address as the client reached it (host:port), for {host} */
	private String host = "";

	Sjtb(Store store) {
		this.store = store;
	}

	Taxmatters.Reply answer(Taxmatters.Req r) {
		String method = r.p("methodtype");
		host = r.h("host");
		Element tp = store.taxpayer(r.p("nsrbm"));
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("nsrbm"));
		}
		try {
			if ("querySjtbzbXx".equals(method)) {
				Taxmatters.Reply rep = new Taxmatters.Reply();
				for (Element t : types()) {
					rep.item(Taxmatters.map("nsrbm", Store.at(tp, "djxh"), "table_type", Store.at(t, "type"),
							"version", Store.at(t, "version"), "type_sort", sort(t)));
				}
				return rep;
			} else if ("doSjJgtb".equals(method) || "doSjwjTb".equals(method)) {
				List<Element> wanted = new ArrayList<Element>();
				List<Map<String, String>> asked = r.list("sjtbmxb");
				asked.addAll(r.list("jgtbmxb"));
				for (Map<String, String> item : asked) {
					Element t = type(item.get("table_type"));
					if (t == null) {
						return Taxmatters.Reply.refuse("局端没有该同步类型：" + item.get("table_type"));
					}
					if (!wanted.contains(t)) {
						wanted.add(t);
					}
				}
				String tbLx = "doSjJgtb".equals(method) || wanted.isEmpty() ? "sjjg" : Store.at(wanted.get(0), "type");
				return new Taxmatters.Reply().el("tb_lx", tbLx).el("file_data", zip(tp, wanted));
			} else if ("updateSjtbtbsj".equals(method)) {
				synchronized (store) {
					tp.setAttribute("tbsj", store.timestamp());
					tp.setAttribute("tbjg", r.p("exportdataresult"));
					store.save();
				}
				return new Taxmatters.Reply().el("serviceupdateresult", "true");
			} else if ("doTbDzbd".equals(method)) {
				// the bureau keeps no newer electronic forms than the client's
				return new Taxmatters.Reply().el("tb_bz", "false");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Taxmatters.Reply.refuse("局端生成同步数据失败：" + e.getMessage());
		}
		return Taxmatters.Reply.refuse("局端未提供该同步方法：" + method);
	}

	private Element sjtb() {
		return Store.child(store.root, "sjtb");
	}

	private List<Element> types() {
		return Store.children(sjtb(), "tabletype");
	}

	private Element type(String name) {
		for (Element t : types()) {
			if (Store.at(t, "type").equals(name)) {
				return t;
			}
		}
		return null;
	}

	private static String sort(Element t) {
		return Store.at(t, "sort").length() > 0 ? Store.at(t, "sort") : "0";
	}

	private static List<String> tables(Element t) {
		List<String> list = new ArrayList<String>();
		for (String s : Store.at(t, "tables").split("[ ,]+")) {
			if (s.length() > 0) {
				list.add(s.toUpperCase());
			}
		}
		return list;
	}

	/** The client's DdlUtils model, read from the classpath; null while it is not there. */
	private Document model() throws Exception {
		if (model == null) {
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(MODEL);
			if (in == null) {
				return null;
			}
			try {
				model = Store.builder().parse(in);
			} finally {
				in.close();
			}
		}
		return model;
	}

	private Element modelTable(String name) throws Exception {
		Document m = model();
		if (m == null) {
			return null;
		}
		for (Element t : Store.elements(m.getDocumentElement().getElementsByTagName("table"))) {
			if (name.equalsIgnoreCase(t.getAttribute("name"))) {
				return t;
			}
		}
		return null;
	}

	/** The model's column of the table, or null (also when there is no model). */
	private Element modelColumn(Element table, String column) {
		for (Element c : Store.children(table, "column")) {
			if (column.equalsIgnoreCase(c.getAttribute("name"))) {
				return c;
			}
		}
		return null;
	}

	/** The rows of one type: the data file's rows, with {attribute} replaced by the taxpayer's (and its office's) values. */
	private List<Element> rows(Element tp, Element type) throws Exception {
		List<Element> rows = new ArrayList<Element>();
		List<Element> source = new ArrayList<Element>(Store.children(type, null));
		if (Store.at(type, "data").length() > 0) {
			File f = new File(store.dataFile.getAbsoluteFile().getParentFile(), Store.at(type, "data"));
			source.addAll(Store.children(Store.builder().parse(f).getDocumentElement(), null));
		}
		for (Element row : source) {
			Element copy = (Element) row.cloneNode(false);
			for (int i = 0; i < copy.getAttributes().getLength(); i++) {
				Node a = copy.getAttributes().item(i);
				a.setNodeValue(fill(a.getNodeValue(), tp));
			}
			rows.add(copy);
		}
		return rows;
	}

	private String fill(String value, Element tp) {
		if (value.indexOf('{') < 0) {
			return value;
		}
		Element office = store.officeOf(tp);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < value.length()) {
			int open = value.indexOf('{', i);
			int close = open < 0 ? -1 : value.indexOf('}', open);
			if (close < 0) {
				sb.append(value.substring(i));
				break;
			}
			String key = value.substring(open + 1, close);
			sb.append(value, i, open);
			if ("host".equals(key)) {
				sb.append(host);
			} else if ("today".equals(key)) {
				sb.append(store.timestamp().substring(0, 10));
			} else if ("now".equals(key)) {
				sb.append(store.timestamp());
			} else if (key.startsWith("office.")) {
				sb.append(Store.at(office, key.substring(7)));
			} else {
				sb.append(Store.at(tp, key));
			}
			i = close + 1;
		}
		return sb.toString();
	}

	/** The ZIP of the types, Base64. */
	private String zip(Element tp, List<Element> wanted) throws Exception {
		String nsrbm = Store.at(tp, "djxh");
		String zbTable = Store.at(sjtb(), "zbtable");
		String mxbTable = Store.at(sjtb(), "mxbtable");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		List<String> deletes = new ArrayList<String>();
		for (Element type : wanted) {
			// detail row ids stay the same for a type whichever call sends it
			int id = types().indexOf(type) * 1000;
			String name = Store.at(type, "type");
			boolean create = "true".equals(Store.at(type, "create"));
			Document data = Store.builder().newDocument();
			Element root = data.createElement("data");
			data.appendChild(root);
			Document schema = null;
			for (String table : tables(type)) {
				Element mt = modelTable(table);
				if (model() != null && mt == null) {
					System.err.println("bureau: table " + table + " of type " + name + " is not in the client's model; left out");
					continue;
				}
				if (create && mt != null) {
					if (schema == null) {
						schema = Store.builder().newDocument();
						Element db = (Element) schema.importNode(model().getDocumentElement(), false);
						schema.appendChild(db);
					}
					schema.getDocumentElement().appendChild(schema.importNode(mt, true));
				} else {
					deletes.add("DELETE FROM " + table);
				}
			}
			for (Element row : rows(tp, type)) {
				Element mt = modelTable(Store.local(row));
				if (model() != null && mt == null) {
					continue;
				}
				Element copy = data.createElement(mt != null ? mt.getAttribute("name") : Store.local(row));
				for (int i = 0; i < row.getAttributes().getLength(); i++) {
					Node a = row.getAttributes().item(i);
					if (mt == null || modelColumn(mt, a.getNodeName()) != null) {
						copy.setAttribute(mt != null ? modelColumn(mt, a.getNodeName()).getAttribute("name") : a.getNodeName(), a.getNodeValue());
					}
				}
				root.appendChild(copy);
			}
			// the sync master and detail rows that carry the new version to the client
			if (zbTable.length() > 0) {
				deletes.add("DELETE FROM " + zbTable + " WHERE TABLE_TYPE = '" + name.replace("'", "''") + "'");
				root.appendChild(row(data, zbTable, Taxmatters.map("NSRBM", nsrbm, "TABLE_TYPE", name,
						"VERSION", Store.at(type, "version"), "TYPE_SORT", sort(type), "TB_SJ", store.timestamp()), 0));
			}
			if (mxbTable.length() > 0) {
				deletes.add("DELETE FROM " + mxbTable + " WHERE TABLE_TYPE = '" + name.replace("'", "''") + "'");
				for (String table : tables(type)) {
					root.appendChild(row(data, mxbTable, Taxmatters.map("TABLE_NAME_SER", table, "TABLE_NAME_CLI", table,
							"VERSION", Store.at(type, "version"), "TABLE_TYPE", name, "YX_BZ", "1", "TB_LX", name,
							"NSRBM", nsrbm, "SB_SJ", store.timestamp()), ++id));
				}
			}
			if (schema != null) {
				put(zip, "createTable_" + name + ".xml", schema);
			}
			put(zip, "tableData_" + name + ".xml", data);
		}
		if (!deletes.isEmpty()) {
			zip.putNextEntry(new ZipEntry("deleteSql.xml"));
			zip.write(String.join("&", deletes).getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/** A row of a sync table, with only the columns the client's model has (and its ID when it has one). */
	private Element row(Document data, String table, Map<String, String> values, int id) throws Exception {
		Element mt = modelTable(table);
		Map<String, String> v = new LinkedHashMap<String, String>(values);
		Element idColumn = mt == null ? null : modelColumn(mt, "ID");
		if (idColumn != null) {
			String t = idColumn.getAttribute("type").toUpperCase();
			v.put("ID", t.contains("CHAR") ? "BUREAU" + id : String.valueOf(id));
		}
		Element e = data.createElement(mt != null ? mt.getAttribute("name") : table);
		for (Map.Entry<String, String> en : v.entrySet()) {
			if (mt == null ? !"TB_SJ".equals(en.getKey()) && !"SB_SJ".equals(en.getKey()) : modelColumn(mt, en.getKey()) != null) {
				e.setAttribute(mt == null ? en.getKey() : modelColumn(mt, en.getKey()).getAttribute("name"), en.getValue());
			}
		}
		return e;
	}

	private static void put(ZipOutputStream zip, String name, Document d) throws Exception {
		StringWriter w = new StringWriter();
		Transformer t = Store.transformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(d), new StreamResult(w));
		zip.putNextEntry(new ZipEntry(name));
		zip.write(w.toString().getBytes("UTF-8"));
		zip.closeEntry();
	}
}
