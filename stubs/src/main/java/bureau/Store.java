/*
 * Stand-in for the tax bureau's servers (see BureauServer): the bureau's data. It is the plain data file
 * (stubs/bureau-data.xml) held in memory as one XML document; what the clients submit is added to that
 * document, and the whole document is written to the state file named on the command line, if any.
 */
package bureau;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Store {

	final File dataFile;
	final File stateFile;
	final Document doc;
	final Element root;

	Store(File dataFile, File stateFile) throws Exception {
		this.dataFile = dataFile;
		this.stateFile = stateFile;
		File from = stateFile != null && stateFile.isFile() ? stateFile : dataFile;
		doc = builder().parse(from);
		root = doc.getDocumentElement();
	}

	/** The JDK's own parser: an old Xerces on the client's classpath would otherwise be picked. */
	static DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance(
				"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);
		f.setNamespaceAware(true);
		f.setExpandEntityReferences(false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return f.newDocumentBuilder();
	}

	static Transformer transformer() throws Exception {
		Transformer t = TransformerFactory.newInstance(
				"com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", null).newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		return t;
	}

	/** Writes the whole document to the state file (when one was named). */
	void save() {
		if (stateFile == null) {
			return;
		}
		try {
			OutputStream out = new FileOutputStream(stateFile);
			try {
				transformer().transform(new DOMSource(doc), new StreamResult(out));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			System.err.println("bureau: state not written: " + e);
		}
	}

	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		if (parent == null) {
			return list;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(local(n)))) {
				list.add((Element) n);
			}
		}
		return list;
	}

	static Element child(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	static String local(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	/** Puts each of the element's attributes into the map by its name; answers the map. */
	static Map<String, String> attributes(Element e, Map<String, String> into) {
		for (int i = 0; i < e.getAttributes().getLength(); i++) {
			into.put(e.getAttributes().item(i).getNodeName(), e.getAttributes().item(i).getNodeValue());
		}
		return into;
	}

	/** The attribute's value, "" when absent. */
	static String at(Element e, String name) {
		return e == null ? "" : e.getAttribute(name);
	}

	List<Element> taxpayers() {
		return children(root, "taxpayer");
	}

	/** The taxpayer whose djxh, nsrsbh or nsrbm is id. */
	Element taxpayer(String id) {
		if (id == null || id.trim().length() == 0) {
			return null;
		}
		id = id.trim();
		for (Element t : taxpayers()) {
			if (id.equals(at(t, "djxh")) || id.equalsIgnoreCase(at(t, "nsrsbh")) || id.equalsIgnoreCase(at(t, "nsrbm"))) {
				return t;
			}
		}
		return null;
	}

	Element office(String swjgDm) {
		for (Element o : children(root, "office")) {
			if (at(o, "swjg_dm").equals(swjgDm)) {
				return o;
			}
		}
		return null;
	}

	/** The office that manages the taxpayer. */
	Element officeOf(Element tp) {
		return office(at(tp, "gljgdm"));
	}

	static List<Element> users(Element tp) {
		return children(tp, "user");
	}

	static Element taxpayerOf(Element user) {
		return (Element) user.getParentNode();
	}

	/** Users whose login account is account: their own account, or the taxpayer's id for the main account. */
	List<Element> usersByAccount(String account) {
		List<Element> list = new ArrayList<Element>();
		if (account == null || account.trim().length() == 0) {
			return list;
		}
		account = account.trim();
		for (Element t : taxpayers()) {
			for (Element u : users(t)) {
				boolean main = "1".equals(at(u, "zzhbs"))
						&& (account.equalsIgnoreCase(at(t, "nsrsbh")) || account.equalsIgnoreCase(at(t, "nsrbm")));
				if (account.equals(at(u, "zhanghu")) || main) {
					list.add(u);
				}
			}
		}
		return list;
	}

	/** Users found by another attribute (zj_hm, yddh, zsglxh, yhbh). */
	List<Element> usersBy(String attr, String value) {
		List<Element> list = new ArrayList<Element>();
		if (value == null || value.trim().length() == 0) {
			return list;
		}
		for (Element t : taxpayers()) {
			for (Element u : users(t)) {
				if (value.trim().equals(at(u, attr))) {
					list.add(u);
				}
			}
		}
		return list;
	}

	// ---- the keys the client encrypts with (DES/ECB/PKCS5Padding, hex); the first one stores passwords ----

	List<String> keys() {
		List<String> list = new ArrayList<String>();
		for (Element k : children(root, "des")) {
			list.add(at(k, "key"));
		}
		return list;
	}

	/** The password as the client keeps it in its user table. */
	String storedPassword(String plain) {
		List<String> keys = keys();
		if (keys.isEmpty()) {
			return plain;
		}
		try {
			return new com.mitetia.etax.common.DES(keys.get(0)).encrypt(plain);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads a hex string the client encrypted with one of its keys; null when none reads it. */
	String decrypt(String hex) {
		if (hex == null || hex.length() == 0 || hex.length() % 16 != 0) {
			return null;
		}
		byte[] data = new byte[hex.length() / 2];
		try {
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		for (String key : keys()) {
			try {
				Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
				return new String(c.doFinal(data), "UTF-8");
			} catch (Exception e) {
				// not this key
			}
		}
		return null;
	}

	/** A password the client sent matches the user's: as typed, or as the client stores it. */
	boolean passwordMatches(Element user, String sent) {
		String plain = at(user, "password");
		return sent != null && plain.length() > 0 && (sent.equals(plain) || sent.equalsIgnoreCase(storedPassword(plain)));
	}

	// ---- time: the bureau's today is the data file's "today" (yyyy-MM-dd) when set, else the clock's ----

	Date now() {
		String today = at(root, "today");
		Date now = new Date();
		if (today.length() == 0) {
			return now;
		}
		try {
			Calendar day = Calendar.getInstance();
			day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(today));
			Calendar c = Calendar.getInstance();
			c.setTime(now);
			c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
			return c.getTime();
		} catch (Exception e) {
			return now;
		}
	}

	String timestamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now());
	}

	/** A date (yyyy-MM-dd or yyyy-MM-dd HH:mm:ss) as epoch milliseconds, as the client reads them. */
	static String millis(String date) {
		if (date == null || date.trim().length() == 0) {
			return "";
		}
		try {
			String d = date.trim();
			return String.valueOf(new SimpleDateFormat(d.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(d).getTime());
		} catch (Exception e) {
			return date;
		}
	}

	static List<Element> elements(NodeList nl) {
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				list.add((Element) nl.item(i));
			}
		}
		return list;
	}
}
