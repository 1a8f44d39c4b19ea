/*
 * Stand-in for the tax bureau's servers (see BureauServer): the taxmatter conWeb, the web filing system's service.
 * Its item's type picks the answer: the connection checks (checkConn of the network settings, GRSDSCKECKCONN of
 * the income tax client, any other type without data), queryDjNsrxx (the taxpayer's registrations),
 * queryGT3Bw (the request and reply messages of a web filing, by its tid), updateSbztByPzxh (a filing voided)
 * and querySbpz (a web filing the client submits: kept as a filed return of the taxpayer, answered with its number).
 */
package bureau;

import java.util.Map;

import org.w3c.dom.Element;

class ConWeb {

	private final Store store;

	ConWeb(Store store) {
		this.store = store;
	}

	Taxmatters.Reply answer(Taxmatters.Req r) {
		String type = r.p("type");
		if ("queryDjNsrxx".equals(type)) {
			return queryDjNsrxx(r);
		} else if ("queryGT3Bw".equals(type)) {
			return queryGT3Bw(r);
		} else if ("updateSbztByPzxh".equals(type)) {
			return updateSbztByPzxh(r);
		} else if ("querySbpz".equals(type)) {
			return querySbpz(r);
		}
		// checkConn, GRSDSCKECKCONN: the service is reachable
		return new Taxmatters.Reply().el("type", type).el("timestamp", store.timestamp());
	}

	/** The taxpayers registered under the code nsrsbh (or nsrbm): body/nsrxx elements. */
	private Taxmatters.Reply queryDjNsrxx(Taxmatters.Req r) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		for (Element tp : store.taxpayers()) {
			String sbh = Store.at(tp, "nsrsbh");
			if (sbh.length() == 0 || !(sbh.equals(r.p("nsrsbh")) || Store.at(tp, "nsrbm").equals(r.p("nsrbm")))) {
				continue;
			}
			Element office = store.office(Store.at(tp, "gljgdm"));
			rep.body.append(Taxmatters.fieldsElement("nsrxx", Taxmatters.map("djxh", Store.at(tp, "djxh"), "nsrmc", Store.at(tp, "nsrmc"),
					"kzztdjlxmc", Store.at(tp, "kzztdjlx_mc"), "scjydz", Store.at(tp, "scjydz"), "swjgdm", Store.at(tp, "gljgdm"),
					"swjgmc", Store.at(office, "swjg_mc"), "zgy", Store.at(tp, "ssgly_dm"))));
		}
		return rep;
	}

	/** The messages of the web filing tid: gt3bw elements of the taxpayer with qqwzbw and fhbw (taxML) children. */
	private Taxmatters.Reply queryGT3Bw(Taxmatters.Req r) {
		Element tp = store.taxpayer(r.p("djxh").length() > 0 ? r.p("djxh") : r.p("nsrsbh"));
		for (Element bw : tp == null ? Store.children(store.root, "gt3bw") : Store.children(tp, "gt3bw")) {
			if (Store.at(bw, "tid").equals(r.p("tid"))) {
				Taxmatters.Reply rep = new Taxmatters.Reply();
				rep.el("qqwzbw", text(Store.child(bw, "qqwzbw"))).el("fhbw", text(Store.child(bw, "fhbw")));
				return rep;
			}
		}
		return Taxmatters.Reply.refuse("网报系统未找到该申报的报文：" + r.p("tid"));
	}

	private static String text(Element e) {
		return e == null ? "" : e.getTextContent().trim();
	}

	/** Voids the filing whose voucher number (zgsbxh) or acceptance number is pzxh. */
	private Taxmatters.Reply updateSbztByPzxh(Taxmatters.Req r) {
		for (Element tp : store.taxpayers()) {
			for (Element s : Store.children(tp, "sbzt")) {
				if (r.p("pzxh").length() > 0 && (r.p("pzxh").equals(Store.at(s, "zgsbxh")) || r.p("pzxh").equals(Store.at(s, "sssqlsh")))) {
					s.setAttribute("zf_bz", "1");
					store.save();
					return new Taxmatters.Reply().el("pzxh", r.p("pzxh"));
				}
			}
		}
		return Taxmatters.Reply.refuse("网报系统未找到该申报：" + r.p("pzxh"));
	}

	/**
	 * A web filing the client submits (content: the Base64 form XML): kept as a filed return of the taxpayer under the
	 * voucher number the web page gave it (zgsbxh, of the filings' one sequence), so 申报表作废 lists and voids it.
	 */
	private Taxmatters.Reply querySbpz(Taxmatters.Req r) {
		Element tp = store.taxpayer(r.p("djxh"));
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		if (r.p("content").length() == 0) {
			return Taxmatters.Reply.refuse("申报表内容为空");
		}
		String sjfssj = store.timestamp();
		String sssqlsh = r.p("zgsbxh");
		Element s = store.doc.createElement("sbzt");
		Map<String, String> f = Taxmatters.map("sssqlsh", sssqlsh, "sqzt_dm", Sbzs.FILED, "sssx_dm", r.p("sssxdm"), "ywlc_dm", "SB",
				"nsqj", r.p("nsqj"), "sssq_q", r.p("sssq_q"), "sssq_z", r.p("sssq_z"), "swjg_dm", r.p("gljgdm"),
				"xzqhsz_dm", r.p("xzqhdm"), "zsjg_dm", r.p("gljgdm"), "zgsbxh", r.p("zgsbxh"), "zf_bz", "N",
				"qd_bm", r.p("qdbm"), "sb_rq", sjfssj.substring(0, 10));
		for (Map.Entry<String, String> e : f.entrySet()) {
			s.setAttribute(e.getKey(), e.getValue());
		}
		Element d = store.doc.createElement("sbsj");
		d.setAttribute("sjfssj", sjfssj);
		d.setAttribute("sjlx_dm", "01");
		d.setAttribute("dzbzdszl_dm", r.p("dzbdbm"));
		d.setAttribute("pzbbh", r.p("pzbbh"));
		d.setAttribute("pzwj", sssqlsh + ".xml");
		d.setTextContent(r.p("content"));
		s.appendChild(d);
		tp.appendChild(s);
		store.save();
		return new Taxmatters.Reply().el("sssqlsh", sssqlsh).el("sjfssj", sjfssj);
	}
}
