/*
 * Stand-in for the tax bureau's servers (see BureauServer): the income-tax client's taxmatters GrsdsDataService
 * (picked by tasktype, and for NFDY by the sid's last part) and GrsdsCxkService (the query store, tasktype tb*).
 * The business message (ywbw) and the answers are Base64 text: the answers of GrsdsDataService a taxML document
 * <taxML><returnState/><bizContent><bizResult><head><rtnMsg/></head><body>inner XML as text</body></bizResult>
 * </bizContent></taxML>, those of GrsdsCxkService gzip data of <cxk>rows</cxk>. It answers from the taxpayer's
 * elements in the data file (ygxx employees, sfxy agreements, gssb filings with their yzxx tax items) and keeps
 * what the client sends there: employees, submitted filings with the tax the client computed and their rows (mx, of
 * the monthly and the annual return, answered to the detail query tbSbmx and by person to tbSbmxgr), payments, voiding (refused once a tax item is paid). The relief natures of the
 * relief items (tbJmsxx) are the data file's jmsxx elements.
 */
package bureau;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

import bureau.Taxmatters.Reply;
import bureau.Taxmatters.Req;

class Grsds {

	/** the monthly withholding return and the specific-industry annual return */
	static final String KJ = "BDA0610135", TDHY = "BDA0610355";

	/**
	 * The names of a filed row's leaves (kjgrsdsbgbMx, and the annual return's tdhyndsdssbbMx with its qn* year sums)
	 * that the detail query (sbmx) answers by other names.
	 */
	private static final Map<String, String> MX = Taxmatters.map("xh", "mxxh", "nsrxm", "xm", "zzlxdm", "sfzjlx_dm",
			"zzhm", "sfzjhm", "gjhdqszdm", "gjdqsz_dm", "sdxmdm", "grsdssdxm_dm", "zspmDm", "zspm_dm", "sl1", "sl_1",
			"sqkcxmjehj", "sqkcxmhj", "sdzmDm", "sdzm_dm", "skfdfsDm", "skfdfs_dm", "gzfdsk", "gzfdse", "zwDm", "zw_dm",
			"zhjzqkDm", "zhjzqk_dm", "sfgnry", "sfbgry", "qnsre", "sre", "qnmssdje", "mssdje", "qnylbxje", "ylbxje",
			"qnyilbxje", "yilbxje", "qnsybxje", "sybxje", "qnzfgjjje", "zfgjjje", "qnsqkcxmqtje", "sqkcxmqtje",
			"qnjcfye", "jcfye", "ypjynssde", "ynssde", "qnyingkjse", "yingkjse", "qnyujse", "ykjse");

	private final Store store;

	Grsds(Store store) {
		this.store = store;
	}

	// ---- GrsdsDataService ----

	Reply data(Req r) {
		Element tp = store.taxpayer(r.p("djxh").length() > 0 ? r.p("djxh") : r.h("djxh"));
		String task = r.p("tasktype");
		if ("SBTJ".equals(task)) {
			return sbtj(r);
		}
		if (tp == null) {
			return Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		if ("QYJBXXCX".equals(task)) {
			return qyjbxx(tp);
		}
		String sid = r.p("sid").substring(r.p("sid").lastIndexOf('.') + 1);
		if (sid.length() == 0 || r.p("ywbw").length() == 0) {
			return Reply.refuse("局端未提供该业务：" + task);
		}
		String ywbw = new String(Base64.getMimeDecoder().decode(r.p("ywbw")), StandardCharsets.UTF_8);
		Map<String, String> q = leaves(ywbw);
		String body;
		if ("YGXX".equals(r.p("sid").replaceAll(".*GSGL\\.(\\w+)\\..*", "$1"))) {
			return ygxx(tp, task, ywbw);
		} else if ("CXNSRMXHZSBSZ".equals(sid)) {
			body = el("yxhzsb", "2".equals(at(store.root, "apptype")) ? "Y" : "N");
		} else if ("CXSBZT".equals(sid)) {
			body = sbzt(tp, q);
		} else if ("CXSBQK".equals(sid)) {
			body = "<sbqkxx>" + sbqk(tp, q) + "</sbqkxx>";
		} else if ("CXNSRWQJQSFXX".equals(sid)) {
			body = "<nsrwqjxxGrid>" + taxItems(tp, false, "", "") + "</nsrwqjxxGrid>";
		} else if ("CXNSRSSJSXX".equals(sid)) {
			body = "<jksGrid>" + taxItems(tp, true, q.get("jsrqq"), q.get("jsrqz")) + "</jksGrid>";
		} else if ("CXSFXYXXBYDJXH".equals(sid)) {
			body = "<sfxyxxGrid>" + rows(Store.children(tp, "sfxy"), "sfxyxxGridlb") + "</sfxyxxGrid>";
		} else if ("CXYZKKQK".equals(sid)) {
			body = "";
		} else if ("SKYSKJN".equals(sid)) {
			return jk(tp, ywbw, q);
		} else if ("JSWWXTSBZF".equals(sid)) {
			return zf(tp, q);
		} else {
			return Reply.refuse("局端未提供该业务：" + r.p("sid"));
		}
		return taxML("000", "", "<taxML>" + body + "</taxML>");
	}

	/** The taxpayer's registration as the login reads it; serverdate is the bureau's time in milliseconds. */
	private Reply qyjbxx(Element tp) {
		Element office = store.officeOf(tp);
		StringBuilder lx = new StringBuilder();
		for (String s : at(tp, "jyhlx").split("[ ,]+")) {
			if (s.length() > 0) {
				lx.append(el("lx", s));
			}
		}
		Reply rep = new Reply();
		rep.body.append("<item>");
		for (Map.Entry<String, String> e : Taxmatters.map("nsrmc", at(tp, "nsrmc"), "nsrsbh", at(tp, "nsrsbh"),
				"gdslx_dm", at(tp, "gdslx_dm"), "gljgdm", at(tp, "gljgdm"), "gljgmc", at(office, "swjg_mc"),
				"zgswskfj_dm", at(tp, "zgswskfj_dm"), "zgswskfj_mc", at(tp, "zgswskfj_mc"), "djzclx_dm", at(tp, "djzclx_dm"),
				"hy_dm", at(tp, "hy_dm"), "zsjgdm", at(office, "zsjg_dm"), "ssgly_dm", at(tp, "ssgly_dm"),
				"lrr_dm", at(tp, "lrr_dm"), "dwlsgx_dm", at(tp, "dwlsgx_dm"), "ykwkbj", at(tp, "ykwkbj"),
				"serverdate", String.valueOf(store.now().getTime())).entrySet()) {
			rep.el(e.getKey(), e.getValue());
		}
		rep.body.append("<jyhlxs>").append(lx).append("</jyhlxs></item>");
		return rep;
	}

	// ---- employees: <ygxxs><ygxx>the YgxxVO properties</ygxx></ygxxs>, kept as ygxx elements of the taxpayer ----

	private Reply ygxx(Element tp, String task, String ywbw) {
		List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
		for (Element e : Store.children(parse(ywbw), "ygxx")) {
			sent.add(Req.fields(e));
		}
		StringBuilder back = new StringBuilder();
		if ("BCYGXX".equals(task) || "SCYGXX".equals(task)) {
			for (Map<String, String> f : sent) {
				Element e = employee(tp, f);
				if (e == null) {
					e = store.doc.createElement("ygxx");
					tp.appendChild(e);
					f.put("nsgrnbm", String.valueOf(10000000L + Store.children(tp, "ygxx").size()));
				} else {
					f.put("nsgrnbm", at(e, "nsgrnbm"));
				}
				set(e, f);
				back.append(row(e, "ygxx"));
			}
		} else if ("XGYGXX".equals(task)) {
			for (Map<String, String> f : sent) {
				Element e = employee(tp, f);
				if (e == null) {
					return Reply.refuse("局端没有该员工：" + f.get("xm"));
				}
				set(e, f);
			}
		} else if ("SCHYGXX".equals(task)) {
			for (Map<String, String> f : sent) {
				Element e = employee(tp, f);
				if (e != null) {
					tp.removeChild(e);
				}
			}
		} else if ("CXYGXX".equals(task)) {
			back.append(rows(Store.children(tp, "ygxx"), "ygxx"));
		} else {
			return Reply.refuse("局端未提供该业务：" + task);
		}
		store.save();
		Reply rep = new Reply();
		rep.body.append(Base64.getEncoder().encodeToString(("<ygxxs>" + back + "</ygxxs>").getBytes(StandardCharsets.UTF_8)));
		return rep;
	}

	/** The employee of the same id document (type and number). */
	private static Element employee(Element tp, Map<String, String> f) {
		for (Element e : Store.children(tp, "ygxx")) {
			if (at(e, "sfzmhm").equalsIgnoreCase(f.get("sfzmhm")) && at(e, "sfzmlb_dm").equals(f.get("sfzmlb_dm"))) {
				return e;
			}
		}
		return null;
	}

	// ---- filing (SBTJ): ywbw is Base64 of gzip of the taxML whose own ywbw holds the compressed messages ----

	private Reply sbtj(Req r) {
		Map<String, String> cs = Req.fields(Store.child(r.content, "ywcs"));
		Element tp = store.taxpayer(cs.get("djxh"));
		if (tp == null) {
			return Reply.refuse("局端未找到该纳税人：" + cs.get("djxh"));
		}
		String outer = new String(gunzip(Base64.getMimeDecoder().decode(r.p("ywbw"))), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("<ywbw>(.*?)</ywbw>", Pattern.DOTALL).matcher(outer);
		if (!m.find()) {
			return taxML("001", "申报报文没有业务内容", "");
		}
		// the inner messages: Base64 of gzip members, in CDATA sections
		String inner = new String(gunzip(Base64.getMimeDecoder().decode(m.group(1).replace("<![CDATA[", "").replace("]]>", "")
				.replaceAll("[^A-Za-z0-9+/=]", ""))),
				StandardCharsets.UTF_8);
		String yzpzzl = cs.get("yzpzzldm") != null ? cs.get("yzpzzldm") : KJ;
		String qq = cs.get("skssqq"), qz = cs.get("skssqz");
		for (Element s : Store.children(tp, "gssb")) {
			if (at(s, "skssqq").equals(qq) && at(s, "skssqz").equals(qz) && at(s, "yzpzzlDm").equals(yzpzzl)
					&& !"Y".equals(at(s, "zfbz"))) {
				if (!"1".equals(cs.get("sblxdm"))) {
					return taxML("001", "税款所属期" + qq + "至" + qz + "已申报", "");
				}
				s.setAttribute("zfbz", "Y"); // a correction replaces the earlier return
			}
		}
		String yzpzxh = "1002" + at(tp, "djxh").substring(Math.max(0, at(tp, "djxh").length() - 6))
				+ new SimpleDateFormat("yyMMddHHmmss").format(new java.util.Date()) + Store.children(tp, "gssb").size();
		Element s = store.doc.createElement("gssb");
		set(s, Taxmatters.map("yzpzxh", yzpzxh, "jylsh", "JY" + yzpzxh, "yzpzzlDm", yzpzzl, "skssqq", qq, "skssqz", qz,
				"sbrq", store.timestamp(), "sblxDm", cs.get("sblxdm"), "kjrs", cs.get("kjrs"), "zfbz", "N",
				"wjrs", String.valueOf(count(inner, "<sfgnry>N</sfgnry>"))));
		// the rows of either return, kept by the names the detail query answers them with (a value written as "null"
		// is none); a row not marked foreign (sfgnry N) is a domestic one
		Matcher mx = Pattern.compile("<(kjgrsdsbgbMx|tdhyndsdssbbMx)>(.*?)</\\1>", Pattern.DOTALL).matcher(inner);
		while (mx.find()) {
			Element row = store.doc.createElement("mx");
			Matcher x = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(mx.group(2));
			while (x.find()) {
				String v = x.group(2).trim();
				if ("null".equals(v)) {
					continue;
				}
				row.setAttribute(MX.getOrDefault(x.group(1), x.group(1)), mxValue(x.group(1), v));
			}
			s.appendChild(row);
		}
		s.setAttribute("gnrs", String.valueOf(Store.children(s, "mx").size() - (int) num(at(s, "wjrs"))));
		double se = 0, ynse = 0, sre = 0, ynssde = 0;
		int i = 1;
		Matcher yz = Pattern.compile("<sbbyzxx>(.*?)</sbbyzxx>", Pattern.DOTALL).matcher(inner);
		while (yz.find()) {
			Map<String, String> f = leaves("<x>" + yz.group(1) + "</x>");
			Element item = store.doc.createElement("yzxx");
			set(item, Taxmatters.map("yzpzmxxh", String.valueOf(i++), "zsuuid", yzpzxh + "-" + i, "zsxmDm", "10106",
					"zspmDm", f.get("zspmdm"), "ybtse", f.get("ybtse"), "yjse", f.get("yjse"), "ynse", f.get("ynse"),
					"sre", f.get("sre"), "jkqx", f.get("jkqx").length() > 0 ? f.get("jkqx") : deadline(qz), "jkbz", "N"));
			s.appendChild(item);
			se += num(f.get("ybtse"));
			ynse += num(f.get("ynse"));
			sre += num(f.get("sre"));
			ynssde += num(f.get("ynssde"));
		}
		set(s, Taxmatters.map("ybtse", money(se), "ynse", money(ynse), "sre", money(sre), "ynssde", money(ynssde)));
		tp.appendChild(s);
		store.save();
		return taxML("000", "申报成功", "<taxML>" + el("yzpzxh", yzpzxh) + el("sbsk", money(se)) + "</taxML>");
	}

	/** A filed row's value as the bureau keeps it: domestic (sfgnry Y) as sfbgry 1, foreign 0, whole days. */
	private static String mxValue(String name, String v) {
		if ("sfgnry".equals(name)) {
			return "Y".equals(v) ? "1" : "0";
		}
		return name.matches("byzhgzts|ycljzcts") ? String.valueOf((int) num(v)) : v;
	}

	/** The period's filing state: 03 filed, 02 late (after the 15th of the next month), else 01. */
	private String sbzt(Element tp, Map<String, String> q) {
		String qq = day(q.get("skssqq")), qz = day(q.get("skssqz"));
		String zt = null;
		for (Element s : Store.children(tp, "gssb")) {
			if (at(s, "skssqq").equals(qq) && at(s, "skssqz").equals(qz) && at(s, "yzpzzlDm").equals(q.get("yzpzzlDm"))
					&& !"Y".equals(at(s, "zfbz"))) {
				zt = "03";
			}
		}
		String sbqx = deadline(qz);
		if (sbqx.length() == 0) {
			return "";
		}
		if (zt == null) {
			zt = new SimpleDateFormat("yyyy-MM-dd").format(store.now()).compareTo(sbqx) > 0 ? "02" : "01";
		}
		return el("sbztDm", zt) + el("sbfs", "32") + el("sbqx", sbqx);
	}

	/** The filing and payment deadline of a period ending on qz: the 15th of the next month ("" when qz is no date). */
	private static String deadline(String qz) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day(qz)));
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DAY_OF_MONTH, 15);
			return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		} catch (Exception e) {
			return "";
		}
	}

	/** The filings (not voided) of the filing dates asked for. */
	private String sbqk(Element tp, Map<String, String> q) {
		StringBuilder sb = new StringBuilder();
		for (Element s : filings(tp, "", "", q.get("sbrqq"), q.get("sbrqz"))) {
			sb.append("<sbqkxxmx>").append(el("lrrDm", at(tp, "lrr_dm"))).append(el("sbrq1", at(s, "sbrq").substring(0, 10)))
					.append(el("ybtsehj", at(s, "ybtse"))).append(el("yzpzxh", at(s, "yzpzxh")))
					.append(el("yzpzzlDm", at(s, "yzpzzlDm"))).append("</sbqkxxmx>");
		}
		return sb.toString();
	}

	/** The tax items of the filings not voided: unpaid ones, or those paid in the days asked for. */
	private String taxItems(Element tp, boolean paid, String from, String to) {
		StringBuilder sb = new StringBuilder();
		for (Element s : filings(tp, "", "", "", "")) {
			for (Element y : Store.children(s, "yzxx")) {
				if (paid != "Y".equals(at(y, "jkbz")) || paid && !within(at(y, "jkrq"), from, to)) {
					continue;
				}
				Map<String, String> m = Taxmatters.map("yzpzxh", at(s, "yzpzxh"), "yzpzmxxh", at(y, "yzpzmxxh"),
						"yzpzzlDm", at(s, "yzpzzlDm"), "zsxmDm", "10106", "zspmDm", at(y, "zspmDm"),
						"skssqq", at(s, "skssqq"), "skssqz", at(s, "skssqz"), "ybtse", at(y, "ybtse"), "jkqx", at(y, "jkqx"),
						"sbfsDm", "32", "zsuuid", at(y, "zsuuid"));
				if (paid) {
					m.putAll(Taxmatters.map("sbrq", at(s, "sbrq").substring(0, 10), "jkrq", at(y, "jkrq"), "sjse", at(y, "sjse"),
							"dzsphm", at(y, "dzsphm"), "pzzlDm", "000001", "pzhm", at(y, "dzsphm"), "skzlDm", "10"));
				} else {
					// the unpaid list's deadline is a time of day, as the bureau's
					m.putAll(Taxmatters.map("yjse", "0.00", "nssbrq", at(s, "sbrq").substring(0, 10), "jkqx", at(y, "jkqx") + " 00:00:00"));
				}
				sb.append(Taxmatters.fieldsElement(paid ? "jksGridlb" : "nsrwqjxxGridlb", m));
			}
		}
		return sb.toString();
	}

	/** Payment by the agreement sfxyh of the tax items asked for (yzpzxh with its yzpzmxxh). */
	private Reply jk(Element tp, String ywbw, Map<String, String> q) {
		Element xy = null;
		for (Element e : Store.children(tp, "sfxy")) {
			if (at(e, "sfxyh").equals(q.get("sfxyh"))) {
				xy = e;
			}
		}
		if (xy == null) {
			return taxML("001", "三方协议不存在：" + q.get("sfxyh"), "");
		}
		StringBuilder sb = new StringBuilder();
		Matcher m = Pattern.compile("<yzpzxhGridlb>(.*?)</yzpzxhGridlb>", Pattern.DOTALL).matcher(ywbw);
		while (m.find()) {
			Map<String, String> f = leaves("<x>" + m.group(1) + "</x>");
			Element y = null;
			for (Element s : filings(tp, "", "", "", "")) {
				if (at(s, "yzpzxh").equals(f.get("yzpzxh"))) {
					for (Element e : Store.children(s, "yzxx")) {
						y = at(e, "yzpzmxxh").equals(f.get("yzpzmxxh")) ? e : y;
					}
				}
			}
			if (y == null || "Y".equals(at(y, "jkbz"))) {
				sb.append(Taxmatters.fieldsElement("yzxxGridlb", Taxmatters.map("dzsphm", "", "sjse", "0.00", "kkfhDm", "001",
						"kkfhmc", y == null ? "没有该笔应缴税款" : "该笔税款已缴纳")));
				continue;
			}
			String dzsphm = "3" + f.get("yzpzxh") + at(y, "yzpzmxxh");
			set(y, Taxmatters.map("jkbz", "Y", "jkrq", new SimpleDateFormat("yyyy-MM-dd").format(store.now()), "sjse", at(y, "ybtse"),
					"dzsphm", dzsphm, "sfxyh", at(xy, "sfxyh")));
			sb.append(Taxmatters.fieldsElement("yzxxGridlb", Taxmatters.map("dzsphm", dzsphm, "sjse", at(y, "ybtse"), "kkfhDm", "000",
					"kkfhmc", "扣款成功")));
		}
		store.save();
		return taxML("000", "", "<taxML><yzxxGrid>" + sb + "</yzxxGrid></taxML>");
	}

	/** Voiding a filing: it leaves the queries, its period is open again; a filing with a paid tax item is refused. */
	private Reply zf(Element tp, Map<String, String> q) {
		for (Element s : filings(tp, "", "", "", "")) {
			if (at(s, "yzpzxh").equals(q.get("yzpzxh"))) {
				for (Element y : Store.children(s, "yzxx")) {
					if ("Y".equals(at(y, "jkbz"))) {
						return taxML("001", "该申报已缴款，不能作废", "");
					}
				}
				s.setAttribute("zfbz", "Y");
				s.setAttribute("zfrq", store.timestamp());
				store.save();
				return taxML("000", "作废成功", "<taxML>" + el("yzpzxh", at(s, "yzpzxh")) + el("cljgDm", "1") + "</taxML>");
			}
		}
		return taxML("001", "没有可作废的申报：" + q.get("yzpzxh"), "");
	}

	// ---- GrsdsCxkService: the query store's rows, Base64 of gzip ----

	Reply cxk(Req r) {
		if (r.p("tasktype").matches("tbJmsxx|tbSbmx|tbSbmxgr")) {
			return cxkRows(r);
		}
		Element tp = store.taxpayer(r.p("djxh").length() > 0 ? r.p("djxh") : r.h("djxh"));
		if (tp == null) {
			return Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		String task = r.p("tasktype");
		StringBuilder sb = new StringBuilder("<cxk>");
		boolean all = "tbGscxkMxclqk".equals(task);
		List<Element> list = "tbGscxkKjgrsdsbgb".equals(task) ? filings(tp, day(r.p("skssqq")), day(r.p("skssqz")), "", "")
				: filingsAll(tp, r.p("skssqq"), r.p("skssqz"), r.p("sbrqq"), r.p("sbrqz"), !all);
		if ("tbGscxkKjgrsdsbgb".equals(task)) { // the monthly returns, or with tdhy true the annual ones
			list.removeIf(s -> !at(s, "yzpzzlDm").equals("true".equals(r.p("tdhy")) ? TDHY : KJ));
		}
		if (!"tbSbzt".equals(task) && !"tbGscxkKjgrsdsbgb".equals(task) && !all) {
			return Reply.refuse("局端未提供该查询：" + task);
		}
		for (Element s : list) {
			boolean zf = "Y".equals(at(s, "zfbz"));
			Map<String, String> m = Taxmatters.map("djxh", at(tp, "djxh"), "yzpzxh", at(s, "yzpzxh"), "sbxh", at(s, "yzpzxh"),
					"jylsh", at(s, "jylsh"), "yzpzzl_dm", at(s, "yzpzzlDm"), "skssqq", at(s, "skssqq"), "skssqz", at(s, "skssqz"),
					"sbrq_1", at(s, "sbrq"), "lrrq", at(s, "sbrq"), "se", at(s, "ybtse"), "sblx_dm", at(s, "sblxDm"), "sbfs_dm", "32",
					"swjg_dm", at(tp, "gljgdm"), "cwlx_dm", zf ? "2" : all ? "0" : "Y", "jghclbz", zf ? "2" : "1",
					"sbztms", zf ? "已作废" : paid(s) ? "申报成功，已缴款" : "申报成功，未缴款");
			if ("tbGscxkKjgrsdsbgb".equals(task)) {
				m = Taxmatters.map("yzpzxh", at(s, "yzpzxh"), "jylsh", at(s, "jylsh"), "sbxh", at(s, "yzpzxh"),
						"sbrs", at(s, "kjrs"), "gnsbrs", at(s, "gnrs"), "wjsbrs", at(s, "wjrs"), "sbfs_dm", "32",
						"sblx_dm", at(s, "sblxDm"), "kjywrdjxh", at(tp, "djxh"), "kjywrsbh", at(tp, "nsrsbh"),
						"sksssqq", at(s, "skssqq"), "sksssqz", at(s, "skssqz"), "tbrq_1", at(s, "sbrq").substring(0, 10),
						"sre", at(s, "sre"), "ynssde", at(s, "ynssde"), "ynse", at(s, "ynse"), "jmse", "0", "ybtse", at(s, "ybtse"),
						"yxbz", "Y", "sbrq_1", at(s, "sbrq"), "lrrq", at(s, "sbrq"), "hy_dm", at(tp, "hy_dm"),
						"djzclx_dm", at(tp, "djzclx_dm"), "zgswskfj_dm", at(tp, "zgswskfj_dm"));
			}
			sb.append(Taxmatters.fieldsElement("tbSbzt".equals(task) ? "sbzt" : all ? "clqk" : "bgb", m));
		}
		Reply rep = new Reply();
		rep.body.append(Base64.getEncoder().encodeToString(gzip(sb.append("</cxk>").toString().getBytes(StandardCharsets.UTF_8))));
		return rep;
	}

	/**
	 * The relief natures of the data file (jmsxx), the rows of the filing of the jylsh asked for (sbmx), or a person's
	 * rows (sbmxgr): those of the taxpayer's filings of the periods skssqq..skssqz of the id document asked for (when a
	 * number is given) and of each name given.
	 */
	private Reply cxkRows(Req r) {
		StringBuilder sb = new StringBuilder("<cxk>");
		boolean gr = "tbSbmxgr".equals(r.p("tasktype"));
		if ("tbJmsxx".equals(r.p("tasktype"))) {
			sb.append(rows(Store.children(store.root, "jmsxx"), "jmsxx"));
		}
		// a filing's rows are looked for in every taxpayer, a person's in the asking taxpayer's filings
		Element own = gr ? store.taxpayer(r.p("djxh")) : null;
		List<Element> taxpayers = "tbSbmx".equals(r.p("tasktype")) ? store.taxpayers() : new ArrayList<Element>();
		if (own != null) {
			taxpayers.add(own);
		}
		for (Element tp : taxpayers) {
			for (Element s : gr ? filings(tp, r.p("skssqq"), r.p("skssqz"), "", "") : Store.children(tp, "gssb")) {
				if (gr || at(s, "jylsh").equals(r.p("jylsh"))) {
					for (Element m : Store.children(s, "mx")) {
						if (gr && !person(m, r)) {
							continue;
						}
						Map<String, String> f = Taxmatters.map("jylsh", at(s, "jylsh"), "sbxh", at(s, "yzpzxh"), "djxh",
								at(tp, "djxh"), "lrrq", at(s, "sbrq"));
						sb.append(Taxmatters.fieldsElement("sbmx", Store.attributes(m, f)));
					}
				}
			}
		}
		Reply rep = new Reply();
		rep.body.append(Base64.getEncoder().encodeToString(gzip(sb.append("</cxk>").toString().getBytes(StandardCharsets.UTF_8))));
		return rep;
	}

	private static boolean person(Element m, Req r) {
		boolean is = r.p("sfzmhm").length() == 0 || at(m, "sfzjhm").equalsIgnoreCase(r.p("sfzmhm"))
				&& (r.p("sfzmlbdm").length() == 0 || at(m, "sfzjlx_dm").equals(r.p("sfzmlbdm")));
		for (String xm : new String[] { r.p("xm"), r.p("zwxm"), r.p("ywxm") }) {
			is &= xm.matches("|null") || xm.equals(at(m, "xm")) || xm.equals(at(m, "wjrzwmc")) || xm.equals(at(m, "wjrwwmc"));
		}
		return is;
	}

	private static boolean paid(Element s) {
		for (Element y : Store.children(s, "yzxx")) {
			if (!"Y".equals(at(y, "jkbz")) && num(at(y, "ybtse")) > 0) {
				return false;
			}
		}
		return true;
	}

	private List<Element> filings(Element tp, String qq, String qz, String from, String to) {
		return filingsAll(tp, qq, qz, from, to, true);
	}

	/** The taxpayer's filings of the period qq..qz (if given) filed on the days from..to (if given). */
	private List<Element> filingsAll(Element tp, String qq, String qz, String from, String to, boolean notVoided) {
		List<Element> list = new ArrayList<Element>();
		for (Element s : Store.children(tp, "gssb")) {
			if (notVoided && "Y".equals(at(s, "zfbz")) || day(qq).length() > 0 && at(s, "skssqq").compareTo(day(qq)) < 0
					|| day(qz).length() > 0 && at(s, "skssqz").compareTo(day(qz)) > 0 || !within(at(s, "sbrq"), from, to)) {
				continue;
			}
			list.add(s);
		}
		return list;
	}

	// ---- helpers ----

	private static boolean within(String date, String from, String to) {
		String d = date.length() > 10 ? date.substring(0, 10) : date;
		return (day(from).length() == 0 || d.compareTo(day(from)) >= 0) && (day(to).length() == 0 || d.compareTo(day(to)) <= 0);
	}

	/** yyyyMMdd or yyyy-MM-dd as yyyy-MM-dd. */
	static String day(String d) {
		d = d == null ? "" : d.trim();
		return d.matches("\\d{8}") ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
	}

	/** The answer the client decodes: platform state 00000, the business code, message and body (inner XML as text). */
	static Reply taxML(String code, String message, String body) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML><returnState><returnCode>00000</returnCode>"
				+ "<returnMessage>成功</returnMessage></returnState><bizContent><bizResult><head><rtnMsg>" + el("code", code)
				+ el("message", message) + el("reason", "000".equals(code) ? "" : message) + "</rtnMsg></head>"
				+ el("body", body) + "</bizResult></bizContent></taxML>";
		Reply rep = new Reply();
		rep.body.append(Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
		return rep;
	}

	private static String el(String name, String value) {
		return Taxmatters.element(name, value);
	}

	private static String at(Element e, String name) {
		return Store.at(e, name);
	}

	private static void set(Element e, Map<String, String> f) {
		for (Map.Entry<String, String> en : f.entrySet()) {
			e.setAttribute(en.getKey(), en.getValue() == null ? "" : en.getValue());
		}
	}

	/** The elements' attributes as rows. */
	private static String rows(List<Element> list, String name) {
		StringBuilder sb = new StringBuilder();
		for (Element e : list) {
			sb.append(row(e, name));
		}
		return sb.toString();
	}

	private static String row(Element e, String name) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++) {
			m.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
		}
		return Taxmatters.fieldsElement(name, m);
	}

	private static Element parse(String xml) {
		try {
			return Store.builder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("业务报文无法解析：" + e.getMessage(), e);
		}
	}

	/** The leaf elements of a message by their local names (as written, e.g. yzpzzlDm and lowercased). */
	private static Map<String, String> leaves(String xml) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		Matcher x = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
		while (x.find()) {
			m.put(x.group(1), x.group(2).trim());
			m.put(x.group(1).toLowerCase(), x.group(2).trim());
		}
		return m;
	}

	private static int count(String s, String what) {
		return s.split(Pattern.quote(what), -1).length - 1;
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String money(double d) {
		return String.format("%.2f", d);
	}

	private static byte[] gunzip(byte[] data) {
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalArgumentException("报文无法解压：" + e.getMessage(), e);
		}
	}

	private static byte[] gzip(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream z = new GZIPOutputStream(out)) {
			z.write(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
