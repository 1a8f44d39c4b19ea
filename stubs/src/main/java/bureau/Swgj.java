/*
 * Stand-in for the tax bureau's servers (see BureauServer): 税务管家's figures (taxmatter queryswgjData, by ywlx),
 * answered from the taxpayer's swgj elements in the data file: each holds the reply rows of one ywlx (and, for the
 * detail pages of 办税足迹, of one ywlsh) as the elements the pages read (item, sfze_item, sbxx_item, …); 办税足迹's
 * filings and a filing's details (ywlx 2) are the taxpayer's filed sbzt, 信用等级 (ywlx 9) its latest nsxy grade; the
 * rows of 办税足迹 (ywlx 1) are those of the asked kinds (cxlb) done within blrqq..blrqz.
 */
package bureau;

import java.io.StringWriter;

import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

class Swgj {

	private final Store store;

	Swgj(Store store) {
		this.store = store;
	}

	Taxmatters.Reply answer(Taxmatters.Req r) {
		// djxh: the user's registrations, comma-separated; the first that the bureau knows; else (办税足迹's details send
		// none) the header's nsrnbm, the logged-in registration
		Element tp = store.taxpayer(r.p("nsrsbh"));
		for (String djxh : r.p("djxh").split(",")) {
			tp = tp == null ? store.taxpayer(djxh) : tp;
		}
		tp = tp == null ? store.taxpayer(r.h("nsrnbm")) : tp;
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		String ywlx = r.p("ywlx");
		Taxmatters.Reply rep = new Taxmatters.Reply();
		if ("9".equals(ywlx)) {
			// 信用等级: the latest credit rating's grade
			Element last = null;
			for (Element e : Store.children(tp, "nsxy")) {
				last = last == null || Store.at(e, "pdnd").compareTo(Store.at(last, "pdnd")) > 0 ? e : last;
			}
			return rep.el("nszcpj_item", Store.at(last, "pddj"));
		}
		// 办税足迹's filings (NSSB) and a filing's details (ywlx 2 by its sssqlsh) are the taxpayer's filed returns
		for (Element s : Store.children(tp, "sbzt")) {
			if (Sbzs.VOIDED.equals(Store.at(s, "zf_bz")) || !Sbzs.FILED.equals(Store.at(s, "sqzt_dm"))) {
				continue;
			}
			Element sj = Store.child(s, "sbsj");
			if ("1".equals(ywlx)) {
				Element row = store.doc.createElement("item");
				String[] f = { "blsj", Store.at(s, "sb_rq"), "blr", Store.at(tp, "nsrmc"), "cxlb", "NSSB", "sx_dm", Store.at(s, "sssx_dm"),
						"sxmc", Store.at(s, "sssxmc").length() > 0 ? Store.at(s, "sssxmc") : "纳税申报", "blqd", "网上申报", "ywlsh",
						Store.at(s, "sssqlsh"), "blzt", "申报成功", "bz", "", "id", Store.at(s, "zgsbxh"), "ssqrq", Store.at(s, "sssq_q"),
						"sfe", Store.at(s, "ybtse").length() > 0 ? Store.at(s, "ybtse") : "0.00" };
				for (int i = 0; i < f.length; i += 2) {
					row.appendChild(store.doc.createElement(f[i])).setTextContent(f[i + 1]);
				}
				if (footprint(row, r)) {
					rep.body.append(Taxmatters.item0("item", Taxmatters.Req.fields(row)));
				}
			} else if ("2".equals(ywlx) && Store.at(s, "sssqlsh").equals(r.p("ywlsh"))) {
				rep.body.append(Taxmatters.item0("nssb_item", Taxmatters.map("sbrq", Store.at(s, "sb_rq"), "yzpzxh", Store.at(s, "zgsbxh"),
						"yzpzzl_dm", Store.at(sj, "dzbzdszl_dm"), "yzpzzl_mc", Store.at(s, "sssxmc"), "sbfs_dm", "03", "sbzt", "1",
						"sfycwgz", "N")));
			}
		}
		for (Element block : Store.children(tp, "swgj")) {
			if (!ywlx.equals(Store.at(block, "ywlx")) || Store.at(block, "ywlsh").length() > 0 && !Store.at(block, "ywlsh").equals(r.p("ywlsh"))) {
				continue;
			}
			for (Element row : Store.children(block, null)) {
				if ("1".equals(ywlx) && !footprint(row, r)) {
					continue;
				}
				StringWriter w = new StringWriter();
				try {
					javax.xml.transform.Transformer t = Store.transformer();
					t.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
					t.transform(new DOMSource(row), new StreamResult(w));
				} catch (Exception e) {
					return Taxmatters.Reply.refuse("局端数据无法读取：" + e);
				}
				rep.body.append(w);
			}
		}
		return rep;
	}

	private static boolean footprint(Element row, Taxmatters.Req r) {
		String day = text(row, "blsj");
		day = day.substring(0, Math.min(10, day.length()));
		return ("," + r.p("cxlb") + ",").contains("," + text(row, "cxlb") + ",") && (r.p("blrqq").length() == 0 || day.compareTo(r.p("blrqq")) >= 0)
				&& (r.p("blrqz").length() == 0 || day.compareTo(r.p("blrqz")) <= 0);
	}

	private static String text(Element row, String name) {
		Element e = Store.child(row, name);
		return e == null ? "" : e.getTextContent().trim();
	}
}
