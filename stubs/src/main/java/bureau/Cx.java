/*
 * Stand-in for the tax bureau's servers (see BureauServer): the public queries of 我的查询 — taxpayers' credit
 * ratings (QueryNsxyData), tax-arrears notices (QueryQsggData) and agent authorisations (QueryDlxxData), answered
 * from the nsxy, qsgg and dlsq elements of the taxpayers in the data file as body/item rows.
 */
package bureau;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

class Cx {

	private final Store store;

	Cx(Store store) {
		this.store = store;
	}

	Taxmatters.Reply answer(String taxmatter, Taxmatters.Req r) {
		if ("QueryNsxyData".equals(taxmatter)) {
			return rows(r, "nsxy", "02".equals(r.p("ywlx")) ? "A" : null);
		} else if ("QueryQsggData".equals(taxmatter)) {
			return rows(r, "qsgg", null);
		}
		return dlxx(r);
	}

	/**
	 * ywlx 01: the asking taxpayer's own rows; 02: the rows of every taxpayer that all the criteria given match
	 * (numbers and the legal person's id in full, the name in part), of the grade when one is named.
	 */
	private Taxmatters.Reply rows(Taxmatters.Req r, String kind, String grade) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		boolean own = "01".equals(r.p("ywlx"));
		for (Element tp : store.taxpayers()) {
			if (own ? !Taxmatters.at(tp, "djxh").equals(r.p("djxh")) : !matches(tp, r)) {
				continue;
			}
			List<Element> rows = new ArrayList<Element>();
			for (Element e : Store.children(tp, kind)) {
				if (grade == null || grade.equals(Taxmatters.at(e, "pddj"))) {
					rows.add(e);
				}
			}
			// a rating of the year asked for; where there is none, the ones there are (the client tells the year has none)
			List<Element> ofYear = new ArrayList<Element>();
			for (Element e : rows) {
				if (Taxmatters.at(e, "pdnd").equals(r.p("pdnd").replace("年", ""))) {
					ofYear.add(e);
				}
			}
			for (Element e : ofYear.isEmpty() ? rows : ofYear) {
				Map<String, String> m = new LinkedHashMap<String, String>();
				m.put("nsrsbh", Taxmatters.at(tp, "nsrsbh"));
				m.put("nsrmc", Taxmatters.at(tp, "nsrmc"));
				m.put("fddbrxm", Taxmatters.at(tp, "fddbr"));
				m.put("zgswjg", Taxmatters.at(store.officeOf(tp), "swjg_mc"));
				rep.item(Store.attributes(e, m));
			}
		}
		return rep;
	}

	private static boolean matches(Element tp, Taxmatters.Req r) {
		String nsrsbh = r.p("nsrsbh").length() > 0 ? r.p("nsrsbh") : r.p("shxydm");
		return (nsrsbh.length() > 0 || r.p("nsrmc").length() > 0 || r.p("fddbrxm").length() > 0 || r.p("fddbrsfzjhm").length() > 0)
				&& (r.p("nsrsbh").length() == 0 || r.p("nsrsbh").equalsIgnoreCase(Taxmatters.at(tp, "nsrsbh")))
				&& (r.p("shxydm").length() == 0 || r.p("shxydm").equalsIgnoreCase(Taxmatters.at(tp, "nsrsbh")))
				&& Taxmatters.at(tp, "nsrmc").contains(r.p("nsrmc"))
				&& (r.p("fddbrxm").length() == 0 || r.p("fddbrxm").equals(Taxmatters.at(tp, "fddbr")))
				&& (r.p("fddbrsfzjhm").length() == 0 || r.p("fddbrsfzjhm").equalsIgnoreCase(Taxmatters.at(tp, "fddbrzjhm")));
	}

	/** ywlx 61: the taxpayer's agent authorisations (DljybVo rows). */
	private Taxmatters.Reply dlxx(Taxmatters.Req r) {
		if (!"61".equals(r.p("ywlx"))) {
			return Taxmatters.Reply.refuse("局端未提供该业务类型：" + r.p("ywlx"));
		}
		Element tp = store.taxpayer(r.p("djxh"));
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		for (Element e : Store.children(tp, "dlsq")) {
			Map<String, String> m = Taxmatters.map("bdlrdjxh", Taxmatters.at(tp, "djxh"), "bdlrmc", Taxmatters.at(tp, "nsrmc"),
					"bdlrnsrsbh", Taxmatters.at(tp, "nsrsbh"));
			rep.item(Store.attributes(e, m));
		}
		return rep;
	}
}
