/*
 * Stand-in for the tax bureau's servers (see BureauServer): the social insurance fee (社保费) taxmatters. sbfService
 * takes a buztype and its xmldata (<data>…</data>) and answers, as the text of returnmessage, a <data> document with
 * exCode 0 and the lists the client's Sbfsb / SbsbBo read with XStream or dom4j. The answers come from the
 * taxpayer's sbfdw elements in the data file (the payer units, their assessed items hd, their staff ry) and what
 * the client sends is kept there: staff added and removed, wages adjusted, fees filed (sbfsb) and voided.
 * sbfDjxxService answers the taxpayer's registrations, sbfzyxxService keeps the staff change log, sbbzfnew for
 * the fee (sssxdm SXA069000005) voids a filing by its serial number, and the signed voucher of a staff change or
 * wage adjustment (ssbBcpz with the fee's sssxdm) carries its buztype and xmldata, answered as sbfService does.
 * The fee is reckoned by commitFxzmxsb (kept unfiled, by its lsh) and filed by SbFrame's submission (sxa061001012
 * with an sbfitem naming that lsh as jslsh); the filing's querySbqzxx also brings SbFrame's form (sftbdzbd).
 */
package bureau;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class Sbf {

	/** The WbJfdwdjxxVO fields the client's bean holds (XStream refuses others). */
	static final String[] DJXX = { "nsrnbm", "dwsbh", "jfdwlxDm", "nsrbm", "sbdjztDm", "sbgljgDm", "sbjcDm", "swgljgDm",
			"djxh", "swdjzh", "jfdwnbm", "shxydm", "fddbrMc", "sjjyDz", "dwmc", "sblxr", "lxDz", "sblxdh" };
	/** A staff member's fields (WbDqzcryjbxxVO, and the order of the comma string dqzcryjbxxStr). */
	static final String[] RY = { "nsrbm", "dwsbh", "xm", "sfzmhm", "xbDm", "grsbh", "hjlxDm", "ygxsDm", "rylbDm",
			"ryztDm", "nsgrnbm", "sfzmlbDm", "jfgz", "gjdqDm" };

	private final Store store;

	Sbf(Store store) {
		this.store = store;
	}

	Taxmatters.Reply answer(String taxmatter, Taxmatters.Req r) {
		try {
			synchronized (store) {
				if ("sjtbService".equals(taxmatter)) {
					return dzbd(r);
				} else if ("sbfDjxxService".equals(taxmatter)) {
					return djxx(r);
				} else if ("sbbzfnew".equals(taxmatter)) {
					return zf(r);
				} else if ("queryData".equals(taxmatter)) {
					Taxmatters.Reply rep = new Sbzs(store).answer("queryData", r);
					if ("true".equals(r.p("sftbdzbd"))) {
						rep.body.append(Taxmatters.element("tbdzbd", new Sbzs(store).answer("sjtbService", r).xml()));
					}
					return rep;
				} else if ("sxa061001012".equals(taxmatter)) {
					return file(r);
				}
				Element data = xmldata(r);
				if ("sbfzyxxService".equals(taxmatter)) {
					Element log = store.doc.createElement("sbfzyxx");
					log.setAttribute("sj", store.timestamp());
					log.setTextContent(text(data));
					tp(r, data).appendChild(log);
					store.save();
					return new Taxmatters.Reply().el("resultcount", String.valueOf(list(data, "WbZjyVO").size()));
				} else if ("getClry".equals(r.p("buztype"))) {
					return clry(tp(r, data), data);
				}
				return reply(sbf(r.p("buztype"), r, data));
			}
		} catch (Exception e) {
			return Taxmatters.Reply.refuse("社保费业务处理失败：" + e);
		}
	}

	/**
	 * sjtbService doTbDzbd for a fee form with an Excel template (its form element's excel attribute, a file in its
	 * dir): Sbzs's row of NF_ETP_SYS_DZBDGL with the template as EXCELMB (Base64), which 模板下载 fills.
	 */
	private Taxmatters.Reply dzbd(Taxmatters.Req r) throws Exception {
		Taxmatters.Reply rep = new Sbzs(store).answer("sjtbService", r);
		String body = rep.body.toString();
		int at = body.indexOf("<file_data>");
		if (at < 0) {
			return rep;
		}
		java.util.Base64.Decoder b64 = java.util.Base64.getDecoder();
		java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(
				b64.decode(body.substring(at + "<file_data>".length(), body.indexOf("</file_data>")))));
		String name = in.getNextEntry().getName();
		String row = new String(in.readAllBytes(), "UTF-8");
		Element f = new Sbzs(store).form(r.p("glbm"));
		java.io.File excel = new java.io.File(new java.io.File(store.dataFile.getAbsoluteFile().getParentFile(),
				Store.at(f, "dir")), Store.at(f, "excel"));
		row = row.replace("<NF_ETP_SYS_DZBDGL ", "<NF_ETP_SYS_DZBDGL EXCELMB=\""
				+ java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(excel.toPath())) + "\" ");
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
		zip.putNextEntry(new java.util.zip.ZipEntry(name));
		zip.write(row.getBytes("UTF-8"));
		zip.close();
		return new Taxmatters.Reply().el("tb_bz", "true").el("file_data", java.util.Base64.getEncoder().encodeToString(bytes.toByteArray()));
	}

	/** The request's <data>: the xmldata element's own child, or its text (CDATA) parsed. */
	static Element xmldata(Taxmatters.Req r) throws Exception {
		Element x = null;
		for (Element e : Store.elements(r.content.getElementsByTagName("*"))) {
			if ("xmldata".equalsIgnoreCase(Store.local(e))) {
				x = e;
				break;
			}
		}
		if (x == null) {
			return null;
		}
		if (!Store.children(x, null).isEmpty()) {
			return Store.children(x, null).get(0);
		}
		String t = x.getTextContent().trim();
		return t.length() == 0 ? null : Store.builder().parse(new InputSource(new StringReader(t))).getDocumentElement();
	}

	static List<Element> list(Element data, String name) {
		return data == null ? new ArrayList<Element>() : Store.elements(data.getElementsByTagName(name));
	}

	static String f(Element e, String name) {
		Element c = Store.child(e, name);
		return c == null ? "" : c.getTextContent().trim();
	}

	/** The taxpayer code a unit is registered under: its own nsrbm (a second registration) or the taxpayer's. */
	static String nsrbm(Element tp, Element unit) {
		return Store.at(unit, "nsrbm").length() > 0 ? Store.at(unit, "nsrbm") : Store.at(tp, "nsrbm");
	}

	/** The taxpayer by its own ids or by the code of one of its units' registrations. */
	Element taxpayer(String nsrbm) {
		Element tp = store.taxpayer(nsrbm);
		for (Element t : store.taxpayers()) {
			for (Element u : Store.children(t, "sbfdw")) {
				if (tp == null && nsrbm.length() > 0 && nsrbm.equals(Store.at(u, "nsrbm"))) {
					tp = t;
				}
			}
		}
		return tp;
	}

	private Element tp(Taxmatters.Req r, Element data) {
		Element tp = taxpayer(r.p("nsrbm"));
		// the data's nsrbm: its own, or (sbfzyxxService) that of its staff rows
		for (Element e : list(data, "nsrbm")) {
			tp = tp == null ? taxpayer(e.getTextContent().trim()) : tp;
		}
		if (tp == null) {
			throw new IllegalArgumentException("局端未找到该纳税人：" + r.p("nsrbm"));
		}
		return tp;
	}

	private Element unit(Element tp, String dwsbh) {
		for (Element u : Store.children(tp, "sbfdw")) {
			if (dwsbh == null || dwsbh.length() == 0 || dwsbh.equals(Store.at(u, "dwsbh"))) {
				return u;
			}
		}
		throw new IllegalArgumentException("局端未找到该缴费单位：" + dwsbh);
	}

	/** The unit's staff still paying (ryztDm 1); removed ones have ryztDm 2. */
	static List<Element> staff(Element unit) {
		List<Element> list = new ArrayList<Element>();
		for (Element ry : Store.children(unit, "ry")) {
			if ("1".equals(Store.at(ry, "ryztDm"))) {
				list.add(ry);
			}
		}
		return list;
	}

	static StringBuilder vo(String name, Map<String, String> fields) {
		StringBuilder sb = new StringBuilder("<" + name + ">");
		for (Map.Entry<String, String> e : fields.entrySet()) {
			sb.append(Taxmatters.element(e.getKey(), e.getValue()));
		}
		return sb.append("</" + name + ">");
	}

	static Map<String, String> attrs(Element e, String... names) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String n : names) {
			m.put(n, Store.at(e, n));
		}
		return m;
	}

	/** The answer's <data>: exCode 0 unless the body begins with its own exCode. */
	private static Taxmatters.Reply reply(String body) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		rep.message = "<data>" + (body.startsWith("<exCode>") ? "" : "<exCode>0</exCode>") + body + "</data>";
		return rep;
	}

	static String money(BigDecimal d) {
		return d.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** The fee of the unit's paying staff for one assessed item and side (10 the unit's, 20 the staff's). */
	static BigDecimal[] fee(List<Element> staff, Element hd, String sbsx) {
		BigDecimal base = BigDecimal.ZERO;
		for (Element ry : staff) {
			base = base.add(new BigDecimal(Store.at(ry, "jfgz")));
		}
		BigDecimal rate = new BigDecimal(Store.at(hd, "10".equals(sbsx) ? "dwfl" : "grfl"));
		return new BigDecimal[] { base, rate, base.multiply(rate) };
	}

	private String sbf(String buztype, Taxmatters.Req r, Element data) {
		Element tp = tp(r, data);
		if ("findJfdwdjxx".equals(buztype)) {
			StringBuilder sb = new StringBuilder("<wbJfdwdjxxVOList>");
			String asked = f(data, "nsrbm").length() > 0 ? f(data, "nsrbm") : r.p("nsrbm");
			for (Element u : Store.children(tp, "sbfdw")) {
				if (!nsrbm(tp, u).equals(asked) && !(Store.at(u, "nsrbm").length() == 0 && store.taxpayer(asked) == tp)) {
					continue;
				}
				Map<String, String> m = attrs(u, DJXX);
				m.put("nsrbm", nsrbm(tp, u));
				m.put("djxh", Store.at(tp, "djxh"));
				if (m.get("dwmc").length() == 0) {
					m.put("dwmc", Store.at(tp, "nsrmc"));
				}
				sb.append(vo("WbJfdwdjxxVO", m));
			}
			return sb.append("</wbJfdwdjxxVOList>").toString();
		}
		Element unit = unit(tp, data != null && f(data, "dwsbh").length() > 0 ? f(data, "dwsbh") : r.p("dwsbh"));
		String ssq = store.timestamp().substring(0, 7).replace("-", "");
		if ("findJfdwhdxx".equals(buztype)) {
			StringBuilder sb = new StringBuilder("<wbJfdwhdxxVOList>");
			for (Element hd : Store.children(unit, "hd")) {
				sb.append(vo("WbJfdwhdxxVO", Taxmatters.map("zsxmDm", "66", "zspmDm", Store.at(hd, "zspmDm"), "bxbz",
						Store.at(hd, "bxbz"), "fl", Store.at(hd, "dwfl"), "sbfsDm", Store.at(unit, "sbfsDm"), "sbqxDm", "20",
						"jkqxDm", "20", "jfqxDm", "20")));
			}
			return sb.append("</wbJfdwhdxxVOList>").toString();
		} else if ("findSbcs".equals(buztype)) {
			return Taxmatters.element("sbcs", String.valueOf(filings(unit, f(data, "sfssqQ"), f(data, "sfssqZ")).size()));
		} else if ("findSbqk".equals(buztype)) {
			StringBuilder sb = new StringBuilder("<wbSbxxVOList>");
			for (Element s : filings(unit, f(data, "fkssqQ"), f(data, "fkssqZ"))) {
				sb.append("<WbSbxxVO>").append(Taxmatters.element("lsh", Store.at(s, "lsh")));
				sb.append(Taxmatters.element("dwsbh", Store.at(unit, "dwsbh"))).append(Taxmatters.element("nsrbm", Store.at(tp, "nsrbm")));
				sb.append("<sbRq><time>").append(Store.millis(Store.at(s, "sbrq"))).append("</time><timezone>")
						.append(java.util.TimeZone.getDefault().getID()).append("</timezone></sbRq>");
				sb.append(Taxmatters.element("sbfsDm", Store.at(s, "sbfsDm"))).append(Taxmatters.element("ksny", Store.at(s, "ssq")));
				sb.append(Taxmatters.element("zzny", Store.at(s, "ssq"))).append(Taxmatters.element("yjfe", Store.at(s, "yjfe")));
				sb.append(Taxmatters.element("sbrs", Store.at(s, "sbrs"))).append("</WbSbxxVO>");
			}
			return sb.append("</wbSbxxVOList>").toString();
		} else if ("commitFxzmxsb".equals(buztype) || "commitFxzmxsbBsb".equals(buztype)) {
			return commit(tp, unit, data, ssq);
		} else if ("findDqzcryjbxx".equals(buztype) || "findGrjfjsBf".equals(buztype)) {
			StringBuilder sb = new StringBuilder();
			boolean grjfjs = "findGrjfjsBf".equals(buztype);
			sb.append(grjfjs ? "<wbGrjfjsVOList>" : "<wbDqzcryjbxxVOList>");
			for (Element ry : match(unit, data)) {
				if (grjfjs) {
					StringBuilder xz = new StringBuilder();
					StringBuilder js = new StringBuilder();
					for (Element hd : Store.children(unit, "hd")) {
						xz.append(xz.length() > 0 ? "," : "").append(Store.at(hd, "zspmDm"));
						js.append(js.length() > 0 ? "," : "").append(Store.at(ry, "jfgz"));
					}
					sb.append(vo("WbGrjfjsVO", Taxmatters.map("grsbh", Store.at(ry, "grsbh"), "xm", Store.at(ry, "xm"),
							"sfzmhm", Store.at(ry, "sfzmhm"), "xzlxc", xz.toString(), "jfjsc", js.toString())));
				} else {
					Map<String, String> m = attrs(ry, RY);
					m.put("nsrbm", Store.at(tp, "nsrbm"));
					m.put("dwsbh", Store.at(unit, "dwsbh"));
					sb.append(vo("WbDqzcryjbxxVO", m));
				}
			}
			return sb.append(grjfjs ? "</wbGrjfjsVOList>" : "</wbDqzcryjbxxVOList>").toString();
		} else if ("findDqzcryjbxxAll".equals(buztype)) {
			StringBuilder sb = new StringBuilder();
			for (Element ry : staff(unit)) {
				StringBuilder one = new StringBuilder();
				for (String n : RY) {
					String v = "nsrbm".equals(n) ? Store.at(tp, "nsrbm") : "dwsbh".equals(n) ? Store.at(unit, "dwsbh") : Store.at(ry, n);
					one.append(one.length() > 0 ? "," : "").append(v.length() == 0 ? " " : v);
				}
				sb.append(sb.length() > 0 ? ";" : "").append(one);
			}
			return Taxmatters.element("dqzcryjbxxStr", sb.toString());
		} else if ("zyJy".equals(buztype) || "saveZy".equals(buztype) || "saveJy".equals(buztype)
				|| "jfgztzStr".equals(buztype)) {
			return change(buztype, tp, unit, data);
		}
		throw new IllegalArgumentException("局端未提供该社保费业务：" + buztype);
	}

	/** The unit's staff the request names (by grsbh or ID number), or all paying staff when it names none. */
	private static List<Element> match(Element unit, Element data) {
		List<Element> asked = new ArrayList<Element>();
		if (data == null) {
			return staff(unit);
		}
		for (Element e : Store.elements(data.getElementsByTagName("*"))) {
			if (!Store.children(e, null).isEmpty() && (f(e, "grsbh").length() > 0 || f(e, "sfzmhm").length() > 0)) {
				asked.add(e);
			}
		}
		if (asked.isEmpty()) {
			return staff(unit);
		}
		List<Element> list = new ArrayList<Element>();
		for (Element ry : staff(unit)) {
			for (Element a : asked) {
				String id = f(a, "grsbh").length() > 0 ? f(a, "grsbh") : f(a, "sfzmhm");
				if (id.equals(Store.at(ry, "grsbh")) || id.equalsIgnoreCase(Store.at(ry, "sfzmhm"))) {
					list.add(ry);
					break;
				}
			}
		}
		return list;
	}

	/** The unit's filings (sbbz Y) not voided whose period (yyyyMM) is within q..z. */
	private static List<Element> filings(Element unit, String q, String z) {
		List<Element> list = new ArrayList<Element>();
		for (Element s : Store.children(unit, "sbfsb")) {
			String ssq = Store.at(s, "ssq");
			if ("Y".equals(Store.at(s, "sbbz")) && !"Y".equals(Store.at(s, "zfbz")) && (q.length() == 0 || ssq.compareTo(q.substring(0, Math.min(6, q.length()))) >= 0)
					&& (z.length() == 0 || ssq.compareTo(z.substring(0, Math.min(6, z.length()))) <= 0)) {
				list.add(s);
			}
		}
		return list;
	}

	/**
	 * Reckons the month's fee: one WbSbxxVO per assessed item and side over the paying staff, kept unfiled (sbbz N,
	 * replacing an earlier unfiled one) until SbFrame's submission files it.
	 */
	private String commit(Element tp, Element unit, Element data, String ssq) {
		List<Element> staff = staff(unit);
		if (staff.isEmpty()) {
			return "<wbSbxxVOList/>";
		}
		for (Element old : Store.children(unit, "sbfsb")) {
			if ("N".equals(Store.at(old, "sbbz"))) {
				unit.removeChild(old);
			}
		}
		String lsh = "SBF" + Store.at(unit, "dwsbh") + ssq + (Store.children(unit, "sbfsb").size() + 1);
		StringBuilder sb = new StringBuilder("<wbSbxxVOList>");
		BigDecimal total = BigDecimal.ZERO;
		for (Element hd : Store.children(unit, "hd")) {
			for (String sbsx : new String[] { "10", "20" }) {
				BigDecimal[] fee = fee(staff, hd, sbsx);
				total = total.add(fee[2]);
				sb.append(vo("WbSbxxVO", Taxmatters.map("lsh", lsh, "dwsbh", Store.at(unit, "dwsbh"), "nsrbm", Store.at(tp, "nsrbm"),
						"zsxmDm", "66", "zspmDm", Store.at(hd, "zspmDm"), "ryztDm", "1", "sbsxDm", sbsx, "fl", fee[1].toPlainString(),
						"sbrs", String.valueOf(staff.size()), "jfjshj", money(fee[0]), "yjfehj", money(fee[2]),
						"sbfsDm", Store.at(unit, "sbfsDm"), "ksny", ssq, "zzny", ssq)));
			}
		}
		Element s = store.doc.createElement("sbfsb");
		s.setAttribute("lsh", lsh);
		s.setAttribute("ssq", f(data, "fkssq").length() > 0 ? f(data, "fkssq") : ssq);
		s.setAttribute("sbrq", store.timestamp().substring(0, 10));
		s.setAttribute("sbfsDm", Store.at(unit, "sbfsDm"));
		s.setAttribute("sbrs", String.valueOf(staff.size()));
		s.setAttribute("yjfe", money(total));
		s.setAttribute("zfbz", "N");
		s.setAttribute("sbbz", "N");
		unit.appendChild(s);
		store.save();
		return sb.append("</wbSbxxVOList>").toString();
	}

	/**
	 * Staff changes, answered as the WbZjyVO list the client reads (jyBj 1 passed, else jySm says why): zyJy checks
	 * additions, saveZy adds, saveJy removes, jfgztzStr sets the wages (WbJfgzVO gz), answered also as the jfgztzStr
	 * text of the wages set (the signed voucher's reply), with exCode 1 and the reasons when some were refused.
	 */
	private String change(String buztype, Element tp, Element unit, Element data) {
		StringBuilder sb = new StringBuilder("<wbZjyVOList>");
		boolean jfgz = "jfgztzStr".equals(buztype);
		StringBuilder set = new StringBuilder();
		StringBuilder refused = new StringBuilder();
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (Element e : list(data, jfgz ? "WbJfgzVO" : "WbZjyVO")) {
			items.add(Taxmatters.Req.fields(e));
		}
		if (jfgz && items.isEmpty()) {
			// the confirm screen's form: "dwsbh,grsbh,nsrbm,jfgz,sbgljgDm,sxny;" per person
			for (String one : f(data, "jfgztzStr").split(";")) {
				String[] v = one.split(",", -1);
				if (v.length >= 4) {
					items.add(Taxmatters.map("dwsbh", v[0], "grsbh", v[1], "nsrbm", v[2], "gz", v[3]));
				}
			}
		}
		for (Map<String, String> e : items) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (String k : new String[] { "grbdlxDm", "bgyyDm", "xbDm", "ryztDm", "rylbDm", "ygxsDm", "hjlxDm", "sjhm", "cbxz",
					"gjDm", "sfzmlbDm" }) {
				m.put(k, v(e, k));
			}
			String sfzmhm = v(e, "sfzmhm");
			Element ry = null;
			for (Element x : staff(unit)) {
				if ((v(e, "grsbh").length() > 0 && v(e, "grsbh").equals(Store.at(x, "grsbh")))
						|| (sfzmhm.length() > 0 && sfzmhm.equalsIgnoreCase(Store.at(x, "sfzmhm")))) {
					ry = x;
				}
			}
			String error = "";
			if ("zyJy".equals(buztype) || "saveZy".equals(buztype)) {
				if (v(e, "xm").length() == 0 || sfzmhm.length() == 0) {
					error = "姓名和身份证明号码不能为空";
				} else if (ry != null) {
					error = "该人员已在本单位参保";
				} else if ("saveZy".equals(buztype)) {
					ry = store.doc.createElement("ry");
					String dwsbh = Store.at(unit, "dwsbh");
					ry.setAttribute("grsbh", "G" + dwsbh.substring(Math.max(0, dwsbh.length() - 6))
							+ String.format("%04d", Store.children(unit, "ry").size() + 1));
					for (String n : RY) {
						if (!"nsrbm".equals(n) && !"dwsbh".equals(n) && !"grsbh".equals(n)) {
							ry.setAttribute(n, "gjdqDm".equals(n) ? v(e, "gjDm") : v(e, n));
						}
					}
					ry.setAttribute("ryztDm", "1");
					ry.setAttribute("nsgrnbm", ry.getAttribute("grsbh"));
					unit.appendChild(ry);
				}
			} else if (ry == null) {
				error = "本单位没有该参保人员";
			} else if (jfgz) {
				if (!v(e, "gz").matches("\\d+(\\.\\d+)?")) {
					error = "缴费工资必须是数字";
				} else {
					ry.setAttribute("jfgz", v(e, "gz"));
					set.append(Store.at(unit, "dwsbh")).append(',').append(Store.at(ry, "grsbh")).append(',').append(Store.at(tp, "nsrbm"))
							.append(',').append(v(e, "gz")).append(',').append(Store.at(unit, "sbgljgDm")).append(',')
							.append(store.timestamp().substring(0, 7).replace("-", "")).append(';');
				}
			} else {
				ry.setAttribute("ryztDm", "2");
			}
			m.put("nsrbm", Store.at(tp, "nsrbm"));
			m.put("dwsbh", Store.at(unit, "dwsbh"));
			m.put("sbgljgDm", Store.at(unit, "sbgljgDm"));
			m.put("grsbh", ry != null ? Store.at(ry, "grsbh") : v(e, "grsbh"));
			m.put("xm", ry != null ? Store.at(ry, "xm") : v(e, "xm"));
			m.put("sfzmhm", ry != null ? Store.at(ry, "sfzmhm") : sfzmhm);
			m.put("jfgz", ry != null ? Store.at(ry, "jfgz") : v(e, "jfgz"));
			m.put("jyBj", error.length() == 0 ? "1" : "0");
			m.put("jySm", error.length() == 0 ? "成功" : error);
			if (error.length() > 0) {
				refused.append(m.get("xm")).append(m.get("grsbh")).append("：").append(error).append("；");
			}
			m.put("sxnyDm", "0");
			sb.append(vo("WbZjyVO", m));
		}
		if (!"zyJy".equals(buztype)) {
			store.save();
		}
		sb.append("</wbZjyVOList>");
		if (jfgz) {
			sb.append(Taxmatters.element("jfgztzStr", set.toString()));
			if (refused.length() > 0) {
				sb.insert(0, Taxmatters.element("exCode", "1") + Taxmatters.element("exMsg", refused.toString()));
			}
		}
		return sb.toString();
	}

	private static String v(Map<String, String> m, String key) {
		String s = m.get(key.toLowerCase());
		return s == null ? "" : s;
	}

	/**
	 * getClry (SbFrame's 申报 asks before filing): the unit's paying staff over retirement age in the month ny (men
	 * 60, women 50, born as their ID number says), listed with exCode 0 for the client to confirm; none, exCode 1.
	 */
	private Taxmatters.Reply clry(Element tp, Element data) {
		StringBuilder sb = new StringBuilder();
		String ny = f(data, "ny");
		for (Element ry : staff(unit(tp, f(data, "dwsbh")))) {
			String id = Store.at(ry, "sfzmhm");
			if (id.length() == 18 && ny.length() == 6) {
				int age = (Integer.parseInt(ny) - Integer.parseInt(id.substring(6, 12))) / 100;
				if (age >= ("0".equals(Store.at(ry, "xbDm")) ? 60 : 50)) {
					sb.append(vo("clryVO", Taxmatters.map("xm", Store.at(ry, "xm"), "sfzmhm", id)));
				}
			}
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		rep.message = "<data><exCode>" + (sb.length() > 0 ? "0" : "1") + "</exCode><exMsg>"
				+ (sb.length() > 0 ? "本单位有超过退休年龄的参保人员" : "本单位没有超过退休年龄的参保人员") + "</exMsg><clryVOList>" + sb
				+ "</clryVOList></data>";
		return rep;
	}

	/**
	 * sxa061001012 with the fee's sbfitem (SbFrame's 申报): the reckoned fee jslsh is filed (sbbz Y) with the form
	 * sent, and answered as a filed return is: the record number (jlsh) and the receipt.
	 */
	private Taxmatters.Reply file(Taxmatters.Req r) {
		Map<String, String> item = Taxmatters.Req.fields(Store.child(r.content, "sbfitem"));
		Element tp = taxpayer(v(item, "nsrbm")) != null ? taxpayer(v(item, "nsrbm")) : tp(r, null);
		Element unit = unit(tp, v(item, "dwsbh"));
		Element s = null;
		for (Element x : Store.children(unit, "sbfsb")) {
			if (Store.at(x, "lsh").equals(v(item, "jslsh")) && "N".equals(Store.at(x, "sbbz"))) {
				s = x;
			}
		}
		Element cert = Store.child((Element) r.content.getParentNode(), "themaincertificate");
		String content = cert == null ? "" : f(cert, "certificatecontent");
		if (s == null || content.length() == 0) {
			return Taxmatters.Reply.refuse("局端未找到待申报的社保费：" + v(item, "jslsh"));
		}
		s.setAttribute("sbbz", "Y");
		s.setAttribute("sssqlsh", "SB" + Store.at(s, "lsh").substring(3));
		s.setTextContent(content);
		store.save();
		return Sbzs.filedReply(store, r, Store.at(s, "sssqlsh"), Taxmatters.element("pzxh", Store.at(s, "lsh"))
				+ Taxmatters.element("zgpzxhnum", "1") + Taxmatters.element("nsrmc", Store.at(tp, "nsrmc")), "");
	}

	/** sbfDjxxService: the taxpayer's registrations for the fee (condition nsrsbh), one per code its units are under. */
	private Taxmatters.Reply djxx(Taxmatters.Req r) {
		Element tp = store.taxpayer(r.p("nsrsbh"));
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("nsrsbh"));
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		List<String> codes = new ArrayList<String>();
		for (Element u : Store.children(tp, "sbfdw")) {
			if (!codes.contains(nsrbm(tp, u))) {
				codes.add(nsrbm(tp, u));
				Element office = store.office(Store.at(u, "swgljgDm"));
				rep.item(Taxmatters.map("nsrbm", nsrbm(tp, u), "swdjzh", Store.at(tp, "nsrsbh"), "nsrmc", Store.at(tp, "nsrmc"),
						"swdjlb", Store.at(tp, "kzztdjlx_mc"), "gljgMc", Store.at(office != null ? office : store.officeOf(tp), "swjg_mc")));
			}
		}
		return rep;
	}

	/** sbbzfnew for the fee: the filing zgsbxh (its lsh) is voided. */
	private Taxmatters.Reply zf(Taxmatters.Req r) {
		for (Element tp : store.taxpayers()) {
			for (Element unit : Store.children(tp, "sbfdw")) {
				for (Element s : Store.children(unit, "sbfsb")) {
					if (Store.at(s, "lsh").equals(r.p("zgsbxh")) && !"Y".equals(Store.at(s, "zfbz"))) {
						s.setAttribute("zfbz", "Y");
						s.setAttribute("zfrq", store.timestamp().substring(0, 10));
						store.save();
						return new Taxmatters.Reply().el("zfjg", "1");
					}
				}
			}
		}
		return Taxmatters.Reply.refuse("局端没有可作废的社保费申报：" + r.p("zgsbxh"));
	}

	private static String text(Element e) {
		try {
			java.io.StringWriter w = new java.io.StringWriter();
			Store.transformer().transform(new javax.xml.transform.dom.DOMSource(e), new javax.xml.transform.stream.StreamResult(w));
			return w.toString();
		} catch (Exception ex) {
			return e == null ? "" : e.getTextContent();
		}
	}
}
