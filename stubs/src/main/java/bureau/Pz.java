/*
 * Stand-in for the tax bureau's servers (see BureauServer): the vouchers of 凭证管理 (taxmatter ssbBcpz) — the filed
 * returns to sign again (type 00) and the filed financial statements (01), each answered from the taxpayers' filed
 * sbzt elements; a voucher's data (04: the filing's sbsj data as pzbw, with its sssqlsh); and the signed voucher sent
 * back (2), kept in the filing as a bcpz element (the PDF's Base64 as its text) whose pzwj the reply names. The
 * client's voucher sync of a filing (queryData syncpzxx and syncSinglesbzt: sbsjpz, one item per filed form and per
 * signed voucher, with the bureau's path pzwj) and the download of such a voucher (downloadAttach flag SB: the latest
 * signed voucher, else a PDF made from the filing).
 */
package bureau;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

class Pz {

	private final Store store;

	Pz(Store store) {
		this.store = store;
	}

	Taxmatters.Reply answer(Taxmatters.Req r) {
		String type = r.p("type");
		if ("2".equals(type)) {
			return signed(r);
		}
		Map<String, String> q;
		try {
			q = query(r.p("xmlcontent"));
		} catch (Exception e) {
			return Taxmatters.Reply.refuse("查询条件无法读取：" + e.getMessage());
		}
		if ("04".equals(type)) {
			Element s = filed(q.get("pzxh"));
			if (s == null) {
				return Taxmatters.Reply.refuse("局端未找到该凭证：" + q.get("pzxh"));
			}
			// the filing's data as it was sent; where the bureau kept none, the filing's own head
			String data = Store.child(s, "sbsj") == null ? "" : Store.child(s, "sbsj").getTextContent().trim();
			if (data.length() == 0) {
				data = "<sbxx>" + Taxmatters.element("pzxh", Store.at(s, "zgsbxh")) + Taxmatters.element("sssqlsh", Store.at(s, "sssqlsh"))
						+ Taxmatters.element("sssxdm", Store.at(s, "sssx_dm")) + Taxmatters.element("skssqq", Store.at(s, "sssq_q"))
						+ Taxmatters.element("skssqz", Store.at(s, "sssq_z")) + Taxmatters.element("sbrq", Store.at(s, "sb_rq")) + "</sbxx>";
			}
			return new Taxmatters.Reply().el("pzbw", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)))
					.el("sssqlsh", Store.at(s, "sssqlsh"));
		}
		boolean cwbb = "01".equals(type);
		// by the period (skssqq/skssqz, ssrqq/ssrqz) or, with the other choice, by the filing date (ssqq/ssqz, bsrqq/bsrqz)
		String qq = cwbb ? q.get("ssrqq") : q.get("skssqq"), qz = cwbb ? q.get("ssrqz") : q.get("skssqz");
		String bq = cwbb ? q.get("bsrqq") : q.get("ssqq"), bz = cwbb ? q.get("bsrqz") : q.get("ssqz");
		Taxmatters.Reply rep = new Taxmatters.Reply();
		for (String djxh : String.valueOf(q.get("djxh")).split(",")) {
			Element tp = store.taxpayer(djxh);
			for (Element s : tp == null ? java.util.Collections.<Element>emptyList() : Store.children(tp, "sbzt")) {
				String sbrq = Store.at(s, "sb_rq");
				Element sj = Store.child(s, "sbsj");
				if (Sbzs.VOIDED.equals(Store.at(s, "zf_bz")) || !Sbzs.FILED.equals(Store.at(s, "sqzt_dm")) || sj == null
						|| cwbb != Store.at(s, "sssx_dm").startsWith("SXA0690") || !within(Store.at(s, "sssq_q"), qq, null)
						|| !within(Store.at(s, "sssq_z"), null, qz) || !within(sbrq, bq, bz)) {
					continue;
				}
				String code = Store.at(sj, "dzbzdszl_dm");
				String je = Store.at(s, "ybtse").length() > 0 ? Store.at(s, "ybtse") : "0.00";
				// the dates as timestamps: the client keeps what stands before the space
				String q0 = Store.at(s, "sssq_q") + " 00:00:00", z0 = Store.at(s, "sssq_z") + " 00:00:00", rq = sbrq + " 00:00:00";
				rep.item(cwbb ? Taxmatters.map("bszl_dm", code, "pzxh", Store.at(s, "zgsbxh"), "ssqq", q0, "ssqz", z0, "bsrq", rq,
						"sbfs", "03")
						: Taxmatters.map("yzpzzlDm", code, "pzxh", Store.at(s, "zgsbxh"), "sbrq", rq, "sbje", je, "skssqq", q0,
								"skssqz", z0, "sbfs", "03", "gljg",
								Store.at(store.office(Store.at(s, "swjg_dm")), "swjg_mc"), "djxh", Store.at(tp, "djxh")));
			}
		}
		if (rep.body.length() == 0 && !cwbb) {
			return Taxmatters.Reply.refuse("没有历史申报表需要补充凭证");
		}
		return rep;
	}

	/** A filing's vouchers for the client's sync (queryData syncpzxx / syncSinglesbzt), or a voucher's PDF (downloadAttach). */
	Taxmatters.Reply sync(String taxmatter, Taxmatters.Req r) {
		if ("downloadAttach".equals(taxmatter)) {
			Element s = filed(r.p("pzxh"));
			if (s == null) {
				return Taxmatters.Reply.refuse("局端未找到该凭证：" + r.p("pzxh"));
			}
			List<Element> signed = Store.children(s, "bcpz");
			try {
				return new Taxmatters.Reply().el("content", signed.isEmpty() ? Base64.getEncoder().encodeToString(voucher(s))
						: signed.get(signed.size() - 1).getTextContent().trim());
			} catch (Exception e) {
				return Taxmatters.Reply.refuse("局端生成凭证失败：" + e);
			}
		}
		Element s = filed(r.p("sssqlsh"));
		if (s == null) {
			return Taxmatters.Reply.refuse("局端未找到该申报记录：" + r.p("sssqlsh"));
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		if ("syncSinglesbzt".equals(r.p("mtype"))) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (String f : Taxmatters.SBZT) {
				m.put(f, Store.at(s, f));
			}
			rep.body.append("<sbzt>").append(Taxmatters.fieldsElement("item", m)).append("</sbzt>");
		}
		rep.body.append("<sbsjpz>");
		for (Element d : Store.children(s, null)) {
			boolean form = "sbsj".equals(Store.local(d));
			if (form || "bcpz".equals(Store.local(d))) {
				rep.body.append(Taxmatters.fieldsElement("item", Taxmatters.map("sssqlsh", Store.at(s, "sssqlsh"), "zfbz", Store.at(s, "zf_bz"),
						"pzxh", Store.at(s, "zgsbxh"), "sqztdm", Store.at(s, "sqzt_dm"), "sjfssj", Store.at(d, "sjfssj"),
						"sjlx_dm", form ? Store.at(d, "sjlx_dm") : "03", "qdbm", Store.at(s, "qd_bm"),
						"dzbzdszl_dm", Store.at(d, form ? "dzbzdszl_dm" : "bdbm"), "pzbbh", Store.at(d, "pzbbh"), "ry_dm", "", "ryjs_lx", "",
						"pzwj", form ? "sbpz/" + Store.at(s, "zgsbxh") + ".pdf" : Store.at(d, "pzwj"), "jc_bz", "1")));
			}
		}
		rep.body.append("</sbsjpz>");
		return rep;
	}

	/** A filing's voucher as the bureau keeps it: a page with the filing's fields and the data sent. */
	private static byte[] voucher(Element s) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document d = new Document();
		PdfWriter.getInstance(d, out);
		d.open();
		d.add(new Paragraph("SB voucher"));
		for (String f : new String[] { "sssqlsh", "zgsbxh", "sssx_dm", "sssq_q", "sssq_z", "sb_rq", "ybtse" }) {
			d.add(new Paragraph(f + ": " + Store.at(s, f)));
		}
		Element sj = Store.child(s, "sbsj");
		d.add(new Paragraph(sj == null ? "" : sj.getTextContent().trim()));
		d.close();
		return out.toByteArray();
	}

	/** type 2: the signed voucher of a filing (by sssqlsh or its voucher number zgsbxh) and its data (pdfxml), kept with the filing. */
	private Taxmatters.Reply signed(Taxmatters.Req r) {
		Element s = filed(r.p("sssqlsh"));
		if (s == null) {
			s = filed(r.p("zgsbxh"));
		}
		if (s == null || r.p("content").length() == 0) {
			return Taxmatters.Reply.refuse("局端未找到该申报记录或凭证为空");
		}
		String pzxh = Store.at(s, "zgsbxh");
		Element b = store.doc.createElement("bcpz");
		b.setAttribute("sjfssj", store.timestamp());
		b.setAttribute("bdbm", r.p("bdbm"));
		b.setAttribute("pzbbh", r.p("pzbbh"));
		b.setAttribute("pzwj", "bcpz/" + pzxh + ".pdf");
		b.setAttribute("pdfxml", r.p("pdfxml"));
		b.setTextContent(r.p("content"));
		s.appendChild(b);
		store.save();
		return new Taxmatters.Reply().el("sssqlsh", Store.at(s, "sssqlsh")).el("sjfssj", Store.at(b, "sjfssj")).el("pzxh", pzxh)
				.el("pzwj", Store.at(b, "pzwj"));
	}

	/** A filed (not voided) return of any taxpayer by its sssqlsh or voucher number. */
	private Element filed(String id) {
		for (Element t : store.taxpayers()) {
			for (Element s : Store.children(t, "sbzt")) {
				if (id != null && id.length() > 0 && (id.equals(Store.at(s, "sssqlsh")) || id.equals(Store.at(s, "zgsbxh")))
						&& !Sbzs.VOIDED.equals(Store.at(s, "zf_bz"))) {
					return s;
				}
			}
		}
		return null;
	}

	private static boolean within(String day, String from, String to) {
		return (from == null || from.length() == 0 || day.compareTo(from) >= 0)
				&& (to == null || to.length() == 0 || day.substring(0, Math.min(10, day.length())).compareTo(to) <= 0);
	}

	/** The query's fields: every leaf element of the Base64 XML (sbqkQueryVO, cwbbQueryVO, or the bare pzxh/sbblxdm/dyff). */
	static Map<String, String> query(String xmlcontent) throws Exception {
		String xml = new String(Base64.getMimeDecoder().decode(xmlcontent), StandardCharsets.UTF_8).replaceFirst("^\\s*<\\?xml[^>]*\\?>", "");
		Element root = Store.builder().parse(new InputSource(new StringReader("<q>" + xml + "</q>"))).getDocumentElement();
		Map<String, String> m = new HashMap<String, String>();
		for (Element e : Store.elements(root.getElementsByTagName("*"))) {
			if (Store.children(e, null).isEmpty()) {
				m.put(Store.local(e), e.getTextContent().trim());
			}
		}
		return m;
	}
}
