/*
 * Stand-in for the tax bureau's servers (see BureauServer): the SOAP service's taxmatters. Each one reads the
 * request package (<tirippackage>…<businesscontent>…) and the SOAP headers, and answers the result package
 * <tirippackage><returntype><rtncode/><returnmessage/><body/>…</returntype></tirippackage> from the bureau's data.
 */
package bureau;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class Taxmatters {

	static final String OK = "00000000";
	/** A request the bureau refuses or cannot answer. */
	static final String REFUSED = "10000001";

	private final Store store;
	/** tokenid of a login -> djxh */
	final Map<String, String> tokens = new HashMap<String, String>();

	Taxmatters(Store store) {
		this.store = store;
	}

	/** One request: its SOAP headers and its package. */
	static class Req {
		final Map<String, String> headers;
		Element content;
		Element signdata;
		/** the businesscontent's items (item or condition elements) */
		final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		/** the first item's fields and the businesscontent's own leaf elements */
		final Map<String, String> p = new HashMap<String, String>();
		String selfUrl;

		Req(Map<String, String> headers, String xml) throws Exception {
			this.headers = headers;
			// read as text: the template's declaration may name an encoding (GBK) the decoded text no longer has
			Document d = Store.builder().parse(new InputSource(new StringReader(xml)));
			Element pkg = d.getDocumentElement();
			content = Store.child(pkg, "businesscontent");
			signdata = Store.child(pkg, "signdatatype");
			for (Element e : Store.children(content, null)) {
				if (Store.children(e, null).isEmpty()) {
					p.put(Store.local(e).toLowerCase(), e.getTextContent().trim());
				} else if ("item".equals(Store.local(e)) || "condition".equals(Store.local(e))) {
					items.add(fields(e));
				}
			}
			for (Map<String, String> item : items) {
				if (!item.isEmpty()) {
					for (Map.Entry<String, String> en : item.entrySet()) {
						if (!p.containsKey(en.getKey())) {
							p.put(en.getKey(), en.getValue());
						}
					}
					break;
				}
			}
		}

		String h(String name) {
			String v = headers.get(name);
			return v == null ? "" : v.trim();
		}

		String p(String name) {
			String v = p.get(name);
			return v == null ? "" : v.trim();
		}

		String sign(String name) {
			Element e = Store.child(signdata, name);
			return e == null ? "" : e.getTextContent().trim();
		}

		/** Items of a list element under businesscontent (sjtbmxb, jgtbmxb). */
		List<Map<String, String>> list(String name) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Element e : Store.children(Store.child(content, name), "item")) {
				list.add(fields(e));
			}
			return list;
		}

		static Map<String, String> fields(Element e) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (Element f : Store.children(e, null)) {
				m.put(Store.local(f).toLowerCase(), f.getTextContent().trim());
			}
			return m;
		}
	}

	/** The result package. */
	static class Reply {
		String rtncode = OK;
		String message = "";
		final StringBuilder body = new StringBuilder();
		String argument;

		static Reply refuse(String message) {
			Reply r = new Reply();
			r.rtncode = REFUSED;
			r.message = message;
			return r;
		}

		Reply el(String name, String value) {
			body.append(element(name, value));
			return this;
		}

		Reply item(Map<String, String> fields) {
			body.append(fieldsElement("item", fields));
			return this;
		}

		String xml() {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tirippackage><returntype>");
			sb.append(element("rtncode", rtncode)).append(element("returnmessage", message));
			sb.append("<body>").append(body).append("</body>");
			if (argument != null) {
				sb.append(element("argument", argument));
			}
			return sb.append("</returntype></tirippackage>").toString();
		}
	}

	static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String element(String name, String value) {
		return "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	static String fieldsElement(String name, Map<String, String> fields) {
		StringBuilder sb = new StringBuilder("<" + name + ">");
		for (Map.Entry<String, String> e : fields.entrySet()) {
			sb.append(element(e.getKey(), e.getValue()));
		}
		return sb.append("</" + name + ">").toString();
	}

	static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return m;
	}

	static String at(Element e, String name) {
		return Store.at(e, name);
	}

	/** Answers one request; the dispatch is on the taxmatter header. */
	Reply answer(String taxmatter, Req r) {
		if (taxmatter.length() == 0) {
			return login(r);
		} else if ("queryQyxxData".equals(taxmatter)) {
			return queryQyxxData(r);
		} else if ("queryNsrxxData".equals(taxmatter)) {
			return queryNsrxxData(r);
		} else if ("sjtbService".equals(taxmatter) && "doTbDzbd".equals(r.p("methodtype"))
				&& Store.at(new Sbzs(store).form(r.p("glbm")), "excel").length() > 0) {
			return new Sbf(store).answer(taxmatter, r);
		} else if ("queryData".equals(taxmatter) && "SXA069000005".equals(r.p("glbm"))) {
			return new Sbf(store).answer(taxmatter, r);
		} else if ("sjtbService".equals(taxmatter) && "doTbDzbd".equals(r.p("methodtype")) && new Sbzs(store).form(r.p("glbm")) != null) {
			return new Sbzs(store).answer(taxmatter, r);
		} else if ("sjtbService".equals(taxmatter)) {
			return new Sjtb(store).answer(r);
		} else if ("queryData".equals(taxmatter) && Arrays.asList("syncpzxx", "syncSinglesbzt").contains(r.p("mtype"))
				|| "downloadAttach".equals(taxmatter) && "SB".equals(r.p("flag"))) {
			return new Pz(store).sync(taxmatter, r);
		} else if ("queryData".equals(taxmatter)) {
			return queryData(r);
		} else if ("querytzggDate".equals(taxmatter)) {
			return querytzggDate(r);
		} else if ("lxrCheckService".equals(taxmatter)) {
			return lxrCheckService(r);
		} else if ("sssqSwsxBySwjgService".equals(taxmatter)) {
			return sssqSwsxBySwjgService(r);
		} else if ("dfsqUserService".equals(taxmatter)) {
			return dfsqUserService(r);
		} else if ("conWeb".equals(taxmatter)) {
			return new ConWeb(store).answer(r);
		} else if ("GrsdsDataService".equals(taxmatter)) {
			return new Grsds(store).data(r);
		} else if ("GrsdsCxkService".equals(taxmatter)) {
			return new Grsds(store).cxk(r);
		} else if (Sssq.TAXMATTERS.contains(taxmatter)) {
			return new Sssq(store).answer(taxmatter, r);
		} else if ("sbfService".equals(taxmatter) || "sbfDjxxService".equals(taxmatter) || "sbfzyxxService".equals(taxmatter)
				|| ("sbbzfnew".equals(taxmatter) && "SXA069000005".equals(r.p("sssxdm")))
				|| ("sxa061001012".equals(taxmatter) && Store.child(r.content, "sbfitem") != null)
				|| ("ssbBcpz".equals(taxmatter) && r.p("sssxdm").matches("SXA06900002[4-6]"))) {
			return new Sbf(store).answer(taxmatter, r);
		} else if (Arrays.asList("sbzfAndBsbService", "sbbzfnew", "sxa061001012", "querySxInitData").contains(taxmatter)
				|| "ssbBcpz".equals(taxmatter) && "03".equals(r.p("type"))
				|| "zhsbinit".equals(taxmatter) && " 3 5 6 10 11 ".contains(" " + r.p("ywlx") + " ")) {
			return new Sbzs(store).answer(taxmatter, r);
		} else if ("QueryDlxxData".equals(taxmatter) && Arrays.asList("36", "41", "42").contains(r.p("ywlx"))) {
			return new Portal(store).smz(r);
		} else if ("QueryNsxyData".equals(taxmatter) || "QueryQsggData".equals(taxmatter) || "QueryDlxxData".equals(taxmatter)) {
			return new Cx(store).answer(taxmatter, r);
		} else if ("ssbBcpz".equals(taxmatter) && Arrays.asList("00", "01", "04", "2").contains(r.p("type"))) {
			return new Pz(store).answer(r);
		} else if ("queryswgjData".equals(taxmatter)) {
			return new Swgj(store).answer(r);
		}
		return Reply.refuse("局端未提供该业务：" + taxmatter);
	}

	// ---- login: taxmatter "" (task DL) ----

	/**
	 * The simulated login (user 999999, the taxpayer's id as password), a user's password login (user number,
	 * password as the client stores it) or a CA login (signtype 1 with the signed source). Answers the token and
	 * the bureau's time, which the client takes as today.
	 */
	private Reply login(Req r) {
		String yhbh = r.h("username");
		String password = r.h("password");
		String signtype = r.sign("signtype");
		Element tp;
		String userNo = yhbh;
		if ("1".equals(signtype)) {
			tp = store.taxpayer(r.h("djxh").length() > 0 ? r.h("djxh") : r.h("nsrnbm"));
			if (tp == null || r.sign("signsource").length() == 0 || r.sign("signvalue").length() == 0) {
				return Reply.refuse("智能办税终端验签失败");
			}
			Element main = null;
			for (Element u : Store.users(tp)) {
				if (main == null || "1".equals(at(u, "zzhbs"))) {
					main = u;
				}
			}
			if (main == null) {
				return Reply.refuse("该纳税人没有可登录的用户");
			}
			if (!"999999".equals(yhbh)) {
				userNo = at(main, "yhbh");
			}
		} else if ("999999".equals(yhbh)) {
			tp = store.taxpayer(password);
			if (tp == null) {
				tp = store.taxpayer(r.h("djxh"));
			}
			if (tp == null) {
				return Reply.refuse("纳税人不存在：" + password);
			}
		} else {
			List<Element> found = store.usersBy("yhbh", yhbh);
			Element user = null;
			for (Element u : found) {
				if (r.h("djxh").length() == 0 || r.h("djxh").equals(at(Store.taxpayerOf(u), "djxh")) || found.size() == 1) {
					user = u;
				}
			}
			if (user == null) {
				return Reply.refuse("用户不存在：" + yhbh);
			}
			if (!store.passwordMatches(user, password)) {
				return Reply.refuse("登录密码错误");
			}
			if (!"1".equals(at(user, "yxbz")) && at(user, "yxbz").length() > 0) {
				return Reply.refuse("该用户已停用");
			}
			tp = Store.taxpayerOf(user);
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		synchronized (tokens) {
			tokens.put(token, at(tp, "djxh"));
		}
		Element user = store.usersBy("yhbh", userNo).isEmpty() ? null : store.usersBy("yhbh", userNo).get(0);
		Reply rep = new Reply();
		rep.el("tokenid", token).el("yhbh", userNo).el("dsdjxh", at(tp, "djxh")).el("djxh", at(tp, "djxh"));
		rep.el("nsrsbh", at(tp, "nsrsbh")).el("nsrmc", at(tp, "nsrmc")).el("timestamp", store.timestamp());
		rep.el("caktsj", at(user, "caktsj")).el("sfdc", "0").el("bscwbbdfwmd", "false");
		// the e-filing agreement: to be signed while the taxpayer's dzbsxy element is not yet signed and no signed agreement
		// (the matter SXA019900001 the client's XyFrame submits by clientsqCoreService) is kept with the taxpayer
		Element xy = Store.child(tp, "dzbsxy");
		boolean toSign = xy != null && !"1".equals(at(xy, "qdbz"));
		for (Element sq : Store.children(tp, "sssq")) {
			toSign &= !"SXA019900001".equals(at(sq, "ywgnbm"));
		}
		rep.el("dzbsxyqd", String.valueOf(toSign)).el("dzbsxybh", at(xy, "dzbsxybh")).el("yztpl", at(xy, "yztpl"));
		rep.el("szsbz", "0");
		return rep;
	}

	// ---- queryQyxxData: the taxpayer and its users ----

	private Map<String, String> userItem(Element u) {
		Element tp = Store.taxpayerOf(u);
		return map("yhbh", at(u, "yhbh"), "nsrsbh", at(tp, "nsrbm"), "nsrsbh_", at(tp, "nsrsbh"), "nsrmc", at(tp, "nsrmc"),
				"gsdj_xh", "", "dsdj_xh", at(tp, "djxh"), "rylxbm", at(u, "rylxbm"), "dlmc", at(u, "dlmc"),
				"yhmm", store.storedPassword(at(u, "password")), "zjlx_dm", at(u, "zjlx_dm"), "zjlxmc", at(u, "zjlxmc"),
				"zj_hm", at(u, "zj_hm"), "yddh", at(u, "yddh"), "gddh", at(u, "gddh"), "email", at(u, "email"),
				"txdz", at(u, "txdz"), "yz_bm", at(u, "yz_bm"), "yxbz", at(u, "yxbz").length() > 0 ? at(u, "yxbz") : "1",
				"dlfs", at(u, "dlfs"), "dyhbs", at(u, "dyhbs"), "zzhbs", at(u, "zzhbs"), "zsglxh", at(u, "zsglxh"));
	}

	private Reply queryQyxxData(Req r) {
		String ywlx = r.p("ywlx");
		Element tp = store.taxpayer(r.p("djxh"));
		if ("3".equals(ywlx)) {
			Reply rep = new Reply();
			for (Map<String, String> item : r.items) {
				Element t = store.taxpayer(item.get("djxhs"));
				if (t != null) {
					rep.item(map("djxh", at(t, "djxh"), "nsrmc", at(t, "nsrmc")));
				}
			}
			return rep;
		}
		Element staff = null;
		for (Element e : Store.children(store.root, "staff")) {
			if (at(e, "swrybm").equals(r.p("djxh"))) {
				staff = e;
			}
		}
		if ("4".equals(ywlx) || "7".equals(ywlx)) {
			// the staff edition: a tax officer's code and password; the taxpayers of the officer's office by code or name
			if (staff == null || "4".equals(ywlx) && !at(staff, "password").equals(r.p("yhmm"))) {
				return Reply.refuse("税务人员编码或密码错误");
			}
			Reply rep = new Reply();
			for (Element t : store.taxpayers()) {
				String bm = r.p("nsrbm");
				if ("7".equals(ywlx) && at(t, "gljgdm").startsWith(at(staff, "swjg_dm")) && !Store.users(t).isEmpty()
						&& (at(t, "nsrbm").equalsIgnoreCase(bm) || at(t, "nsrsbh").equalsIgnoreCase(bm) || at(t, "nsrmc").contains(bm))) {
					rep.item(map("djxh", at(t, "djxh"), "nsrbm", at(t, "nsrbm"), "nsrmc", at(t, "nsrmc"), "nsrsbh", at(t, "nsrsbh")));
				}
			}
			return "4".equals(ywlx) ? rep.item(map("swrybm", at(staff, "swrybm"), "swrymc", at(staff, "swrymc"))) : rep;
		}
		if (tp == null) {
			return Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		Reply rep = new Reply();
		if ("9".equals(ywlx)) {
			// the account a tax officer enters the taxpayer's web office with: its main user's
			for (Element u : Store.users(tp)) {
				if ("1".equals(at(u, "zzhbs"))) {
					rep.item(map("cazw", at(u, "zsglxh"), "dlmc", at(u, "zhanghu")));
				}
			}
		} else if ("1".equals(ywlx)) {
			for (Element u : Store.users(tp)) {
				rep.item(userItem(u));
			}
		} else if ("6".equals(ywlx)) {
			// the users again when their version moved past the client's
			String version = at(tp, "yhversion");
			if (!version.equals(r.p("version"))) {
				for (Element u : Store.users(tp)) {
					Map<String, String> m = userItem(u);
					m.put("tbbj", "1");
					rep.item(m);
				}
			}
		} else if ("2".equals(ywlx)) {
			// the legal person's name and id number must match the taxpayer's
			if (!r.p("rymc").equals(at(tp, "fddbr")) || !r.p("sfzjhm").equalsIgnoreCase(at(tp, "fddbrzjhm"))) {
				rep.item(map("yhbj", "0"));
			} else if (Store.users(tp).isEmpty()) {
				rep.item(map("yhbj", "2"));
			} else {
				for (Element u : Store.users(tp)) {
					Map<String, String> m = userItem(u);
					m.put("yhbj", "1");
					rep.item(m);
				}
			}
		} else if ("8".equals(ywlx)) {
			rep.item(map("djxh", at(tp, "djxh"), "nsrmc", at(tp, "nsrmc"), "nsrbm", at(tp, "nsrbm"), "nsrsbh", at(tp, "nsrsbh"),
					"gdslx_dm", at(tp, "gdslx_dm"), "djzclx_dm", at(tp, "djzclx_dm"), "hy_dm", at(tp, "hy_dm"),
					"gljgdm", at(tp, "gljgdm"), "updateurl", r.selfUrl));
		} else {
			return Reply.refuse("局端未提供该业务类型：" + ywlx);
		}
		return rep;
	}

	// ---- queryNsrxxData: the taxpayer's code and password (MD5 hex, as the client sends it) ----

	private Reply queryNsrxxData(Req r) {
		if (!"1".equals(r.p("ywlx"))) {
			return Reply.refuse("局端未提供该业务类型：" + r.p("ywlx"));
		}
		Element tp = store.taxpayer(r.p("djxh"));
		if (tp == null) {
			return Reply.refuse("纳税人编码不存在：" + r.p("djxh"));
		}
		for (Element u : Store.users(tp)) {
			if (at(u, "password").length() > 0 && md5(at(u, "password")).equalsIgnoreCase(r.p("yhmm"))) {
				return new Reply().item(map("nsrnbm", at(tp, "djxh"), "nsrmc", at(tp, "nsrmc"), "serverdate", store.timestamp()));
			}
		}
		return Reply.refuse("纳税人密码错误");
	}

	static String md5(String s) {
		try {
			byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- queryData ----

	private Reply queryData(Req r) {
		if ("syncSbztSbsj".equals(r.p("mtype"))) {
			return syncSbztSbsj(r);
		}
		if ("querySbqzxx".equals(r.p("mtype")) || "syncsbzt".equals(r.p("mtype"))) {
			return new Sbzs(store).answer("queryData", r);
		}
		return Reply.refuse("局端未提供该查询：" + r.p("mtype"));
	}

	static final String[] SBZT = { "sssqlsh", "sqzt_dm", "sssx_dm", "ywfl_dm", "ywlc_dm", "djxh", "nsrsbh", "nsrmc", "zsdlfs_dm",
			"nsqj", "sssq_q", "sssq_z", "sbqx_dm", "nsqx_dm", "swjg_dm", "xzqhsz_dm", "zsjg_dm", "zgsbxh", "zf_bz", "jkqx_dm",
			"qd_bm", "sb_rq" };

	/** The filing states and their data of the taxpayers in djxh (a comma list) for the period nsqj. */
	private Reply syncSbztSbsj(Req r) {
		Element tp = store.taxpayer(r.p("zdjxh"));
		List<String> djxhs = Arrays.asList(r.p("djxh").split(","));
		if (tp == null) {
			tp = store.taxpayer(djxhs.get(0));
		}
		if (tp == null) {
			return Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		Reply rep = new Reply();
		StringBuilder sbzt = new StringBuilder();
		StringBuilder sbsj = new StringBuilder();
		for (Element t : store.taxpayers()) {
			if (!djxhs.contains(at(t, "djxh")) && t != tp) {
				continue;
			}
			for (Element s : Store.children(t, "sbzt")) {
				if (r.p("nsqj").length() > 0 && at(s, "nsqj").length() > 0 && !r.p("nsqj").equals(at(s, "nsqj"))) {
					continue;
				}
				if (r.p("pzxh").length() > 0 && !r.p("pzxh").equals(at(s, "zgsbxh")) && !r.p("pzxh").equals(at(s, "sssqlsh"))) {
					continue;
				}
				Map<String, String> m = new LinkedHashMap<String, String>();
				for (String f : SBZT) {
					m.put(f, at(s, f));
				}
				m.put("djxh", at(t, "djxh"));
				if (m.get("nsqj").length() == 0) {
					m.put("nsqj", r.p("nsqj"));
				}
				if (m.get("nsrsbh").length() == 0) {
					m.put("nsrsbh", at(t, "nsrsbh"));
				}
				if (m.get("nsrmc").length() == 0) {
					m.put("nsrmc", at(t, "nsrmc"));
				}
				sbzt.append(fieldsElement("item", m));
				for (Element d : Store.children(s, "sbsj")) {
					sbsj.append(fieldsElement("item", map("sssqlsh", at(s, "sssqlsh"), "sjfssj", Store.millis(at(d, "sjfssj")),
							"sjlx_dm", at(d, "sjlx_dm"), "dzbzdszl_dm", at(d, "dzbzdszl_dm"), "pzbbh", at(d, "pzbbh"),
							"pzwj", at(d, "pzwj"))));
				}
			}
		}
		rep.body.append("<sbzt>").append(sbzt).append("</sbzt><sbzssbsj>").append(sbsj).append("</sbzssbsj>");
		rep.body.append("<sbfs>").append(element("cwbbsbfs", at(tp, "cwbbsbfs"))).append(element("sbfsbfs", at(tp, "sbfsbfs"))).append("</sbfs>");
		Element office = store.officeOf(tp);
		StringBuilder lx = new StringBuilder();
		for (String s : at(tp, "jyhlx").split("[ ,]+")) {
			if (s.length() > 0) {
				lx.append(element("lx", s));
			}
		}
		rep.body.append("<grsdsxx><item>");
		for (Map.Entry<String, String> e : map("nsrmc", at(tp, "nsrmc"), "nsrsbh", at(tp, "nsrsbh"),
				"serverdate", String.valueOf(store.now().getTime()), "hy_dm", at(tp, "hy_dm"), "dwlsgx_dm", at(tp, "dwlsgx_dm"),
				"djzclx_dm", at(tp, "djzclx_dm"), "zgswskfj_dm", at(tp, "zgswskfj_dm"), "zgswskfj_mc", at(tp, "zgswskfj_mc"),
				"gljgdm", at(tp, "gljgdm"), "gljgmc", at(office, "swjg_mc"), "zsjgdm", at(office, "zsjg_dm"),
				"ssgly_dm", at(tp, "ssgly_dm"), "lrr_dm", at(tp, "lrr_dm"), "apptype", at(store.root, "apptype"),
				"ykwkbj", at(tp, "ykwkbj")).entrySet()) {
			rep.body.append(element(e.getKey(), e.getValue()));
		}
		rep.body.append("<jyhlxs>").append(lx).append("</jyhlxs></item></grsdsxx>");
		rep.body.append("<jfjsgz>");
		for (Element o : Store.children(store.root, "office")) {
			if (at(o, "jfjsgz").length() > 0) {
				rep.body.append("<gz>").append(element("sbgljg_dm", at(o, "swjg_dm"))).append(element("csz", at(o, "jfjsgz"))).append("</gz>");
			}
		}
		rep.body.append("</jfjsgz>");
		return rep;
	}

	// ---- querytzggDate: notices and reminders ----

	private Reply querytzggDate(Req r) {
		Element tp = store.taxpayer(r.p("nsrsbh").length() > 0 ? r.p("nsrsbh") : r.p("djxh"));
		String swjg = r.p("swjgdm").length() > 0 ? r.p("swjgdm") : at(tp, "gljgdm");
		Reply rep = new Reply();
		for (Element n : Store.children(store.root, "notice")) {
			if (r.p("ywlx").length() > 0 && at(n, "ywlx").length() > 0 && !r.p("ywlx").equals(at(n, "ywlx"))) {
				continue;
			}
			if (at(n, "swjg_dm").length() > 0 && !swjg.startsWith(at(n, "swjg_dm"))) {
				continue;
			}
			if (at(n, "djxh").length() > 0 && (tp == null || !at(n, "djxh").equals(at(tp, "djxh")))) {
				continue;
			}
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (int i = 0; i < n.getAttributes().getLength(); i++) {
				Node a = n.getAttributes().item(i);
				m.put(a.getNodeName(), "lrrq".equals(a.getNodeName()) ? Store.millis(a.getNodeValue()) : a.getNodeValue());
			}
			if (!m.containsKey("content")) {
				m.put("content", n.getTextContent().trim());
			}
			rep.item(m);
		}
		return rep;
	}

	// ---- lxrCheckService: how many of the taxpayer's contacts the bureau cannot reach (no mobile number) ----

	private Reply lxrCheckService(Req r) {
		Element tp = store.taxpayer(r.p("nsrsbh"));
		if (tp == null) {
			return Reply.refuse("局端未找到该纳税人：" + r.p("nsrsbh"));
		}
		int count = 0;
		for (Element u : Store.users(tp)) {
			if (!at(u, "yddh").matches("1\\d{10}")) {
				count++;
			}
		}
		return new Reply().el("resultcount", String.valueOf(count));
	}

	// ---- dfsqUserService: the client pushes its users to the law community (action, sjtbbz and the user items) ----

	private Reply dfsqUserService(Req r) {
		int kept = 0;
		for (Element e : Store.children(r.content, "item")) {
			Map<String, String> f = Req.fields(e);
			if (f.get("clientlogin") == null) {
				continue;
			}
			Element tp = store.taxpayer(f.get("companyid"));
			Element u = store.doc.createElement("dfsquser");
			u.setAttribute("action", r.p("action"));
			u.setAttribute("sjtbbz", r.p("sjtbbz"));
			for (Map.Entry<String, String> en : f.entrySet()) {
				u.setAttribute(en.getKey(), en.getValue());
			}
			u.setAttribute("sj", store.timestamp());
			(tp != null ? tp : store.root).appendChild(u);
			kept++;
		}
		store.save();
		return new Reply().el("resultcount", String.valueOf(kept));
	}

	// ---- sssqSwsxBySwjgService: the matters an office handles ----

	private Reply sssqSwsxBySwjgService(Req r) {
		Element office = store.office(r.p("swjg_dm"));
		// a tax branch (a registration's zgswskfj_dm, which the client sends as its office) handles its office's matters
		for (Element t : store.taxpayers()) {
			if (office == null && r.p("swjg_dm").equals(at(t, "zgswskfj_dm"))) {
				office = store.officeOf(t);
			}
		}
		if (office == null) {
			return Reply.refuse("局端未找到该税务机关：" + r.p("swjg_dm"));
		}
		StringBuilder sb = new StringBuilder("<taxML><jghqsxdm><swjg_dm>" + esc(r.p("swjg_dm")) + "</swjg_dm><sssxdmlist>");
		for (String s : at(office, "sssx").split("[ ,]+")) {
			if (s.length() > 0) {
				sb.append(element("sssxdm", s));
			}
		}
		Reply rep = new Reply();
		rep.argument = sb.append("</sssxdmlist></jghqsxdm></taxML>").toString();
		return rep;
	}
}
