/*
 * Stand-in for the tax bureau's servers (see BureauServer): 税务管家's figures (taxmatter queryswgjData, by ywlx),
 * answered from the taxpayer's swgj elements in the data file: each holds the reply rows of one ywlx (and, for the
 * detail pages of 办税足迹 and 涉税风险, of one ywlsh) as the elements the pages read (item, sfze_item, …); 办税足迹's
 * filings and a filing's details (ywlx 2: its return, the tax items of its form data and, as its related steps, the
 * payments of its voucher) are the taxpayer's filed sbzt, 信用等级 (ywlx 9) its latest nsxy grade; the rows of 办税足迹
 * (ywlx 1) are those of the asked kinds (cxlb) done within blrqq..blrqz, 涉税风险's details (ywlx 13) those of the
 * risks (ywlx 12) of the asked kind.
 */
package bureau;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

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
					rep.body.append(Taxmatters.fieldsElement("item", Taxmatters.Req.fields(row)));
				}
			} else if ("2".equals(ywlx) && Store.at(s, "sssqlsh").equals(r.p("ywlsh"))) {
				rep.body.append(Taxmatters.fieldsElement("nssb_item", Taxmatters.map("sbrq", Store.at(s, "sb_rq"), "yzpzxh", Store.at(s, "zgsbxh"),
						"yzpzzl_dm", Store.at(sj, "dzbzdszl_dm"), "yzpzzl_mc", Store.at(s, "sssxmc"), "sbfs_dm", "03", "sbzt", "1",
						"sfycwgz", "N")));
				// its tax items: the elements of the form data it was sent with that name a zsxm
				int i = 0;
				for (Element x : taxItems(sj)) {
					rep.body.append(Taxmatters.fieldsElement("sbxx_item", Taxmatters.map("pzmxxh", String.valueOf(++i), "skssqq", Store.at(s, "sssq_q"),
							"skssqz", Store.at(s, "sssq_z"), "zsxmmc", text(x, "zsxm"), "zspmmc", text(x, "zspm"), "zszmmc", text(x, "zszm"),
							"ynse", text(x, "ynse"), "yjse", text(x, "yjse"), "jmse", text(x, "jmse"), "ybtse", text(x, "ybtse"))));
				}
				// its related steps: the payments in 办税足迹 (ywlx 1) whose details (ywlx 3) pay its voucher
				for (Element row : rows(tp, "1")) {
					for (Element jk : rows(tp, "3")) {
						if (text(jk, "yzpzxh").equals(Store.at(s, "zgsbxh")) && text(row, "ywlsh").equals(Store.at((Element) jk.getParentNode(), "ywlsh"))) {
							rep.body.append(Taxmatters.fieldsElement("glyw_item", Taxmatters.Req.fields(row)));
							break;
						}
					}
				}
			}
		}
		for (Element block : Store.children(tp, "swgj")) {
			// by ywlsh: a footprint's details, or (ywlx 13) a risk's details, given when the risk is of the kind asked
			String lsh = Store.at(block, "ywlsh");
			if (!ywlx.equals(Store.at(block, "ywlx")) || lsh.length() > 0 && !("13".equals(ywlx) ? ofKind(tp, lsh, r.p("cxlb")) : lsh.equals(r.p("ywlsh")))) {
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

	/** The rows of the taxpayer's swgj blocks of the ywlx. */
	private static List<Element> rows(Element tp, String ywlx) {
		List<Element> list = new ArrayList<Element>();
		for (Element block : Store.children(tp, "swgj")) {
			if (ywlx.equals(Store.at(block, "ywlx"))) {
				list.addAll(Store.children(block, null));
			}
		}
		return list;
	}

	/**
	 * Whether the risk ywlsh (a row of ywlx 12) is of the kind 涉税风险 asks for (cxlb): fp, sb, jk, wf, dj by its ywlb
	 * (FP, SB, ZS, FZ, DJ), lv1..lv4 by its fxdj.
	 */
	private static boolean ofKind(Element tp, String ywlsh, String cxlb) {
		for (Element row : rows(tp, "12")) {
			if (text(row, "ywlsh").equals(ywlsh) && (cxlb.equals("lv" + text(row, "fxdj"))
					|| cxlb.equals(Taxmatters.map("FP", "fp", "SB", "sb", "ZS", "jk", "FZ", "wf", "DJ", "dj").get(text(row, "ywlb").toUpperCase())))) {
				return true;
			}
		}
		return false;
	}

	/** The tax items of a return's form data (sbsj, kept as sent: Base64 or as it stands): its elements with a zsxm. */
	private static List<Element> taxItems(Element sj) {
		List<Element> list = new ArrayList<Element>();
		String data = sj == null ? "" : sj.getTextContent().trim();
		try {
			data = data.startsWith("<") ? data : new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
			for (Element zsxm : Store.elements(Store.builder().parse(new InputSource(new StringReader(data))).getElementsByTagNameNS("*", "zsxm"))) {
				list.add((Element) zsxm.getParentNode());
			}
		} catch (Exception e) {
			// no form data the bureau can read: no items
		}
		return list;
	}

	private static String text(Element row, String name) {
		Element e = Store.child(row, name);
		return e == null ? "" : e.getTextContent().trim();
	}
}
