/*
 * Stand-in for the tax bureau's servers (see BureauServer): filing and its corrections (申报缴纳). The taxpayer's
 * financial statement registrations (cwbbba elements) answer what may be filed; a submitted return (sxa061001012)
 * is kept as an sbzt element of the taxpayer with its form content, so the next status sync lists it filed and
 * the queries list it; voiding (sbzf, cwbbZf, sbbzfnew, the web page 申报表作废) turns it back to unfiled. Replies
 * take the shapes the client's parsing code reads: items of leaf fields for the sbzfAndBsbService queries, leaf text
 * where the client reads one node, argument children for the submission.
 */
package bureau;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

class Sbzs {

	/** filed and unfiled states of an sbzt (the client's codes: it takes 31 as filed, 01 as not), and voided */
	static final String FILED = "31";
	static final String UNFILED = "01";
	static final String VOIDED = "1";

	private final Store store;

	Sbzs(Store store) {
		this.store = store;
	}

	/** A reply whose argument is XML the client reads by path (argument/jlsh, ...). */
	static class Raw extends Taxmatters.Reply {
		String rawArgument = "";

		@Override
		String xml() {
			String xml = super.xml();
			int end = xml.lastIndexOf("</returntype>");
			return xml.substring(0, end) + "<argument>" + rawArgument + "</argument>" + xml.substring(end);
		}
	}

	/** The electronic form the bureau serves for a matter (a form element of the data file), or null. */
	Element form(String glbm) {
		for (Element f : Store.children(store.root, "form")) {
			if (Store.at(f, "glbm").equals(glbm)) {
				return f;
			}
		}
		return null;
	}

	Taxmatters.Reply answer(String taxmatter, Taxmatters.Req r) {
		synchronized (store) {
			if ("sjtbService".equals(taxmatter)) {
				return doTbDzbd(r);
			} else if ("sbzfAndBsbService".equals(taxmatter)) {
				return sbzfAndBsb(r);
			} else if ("sbbzfnew".equals(taxmatter)) {
				Element s = filed(null, r.p("sssqlsh"));
				if (s == null) {
					return Taxmatters.Reply.refuse("局端未找到可作废的申报记录：" + r.p("sssqlsh"));
				}
				voidFiling(s);
				return new Taxmatters.Reply().el("sssqlsh", Store.at(s, "sssqlsh"));
			} else if ("sxa061001012".equals(taxmatter)) {
				return submit(r);
			} else if ("ssbBcpz".equals(taxmatter)) {
				return cwbbList(r);
			} else if ("zhsbinit".equals(taxmatter)) {
				return zhsbinit(r);
			} else if ("querySxInitData".equals(taxmatter)) {
				return initData(r);
			} else if ("queryData".equals(taxmatter)) {
				return querySbqzxx(r);
			}
		}
		return Taxmatters.Reply.refuse("局端未提供该业务：" + taxmatter);
	}

	private Element taxpayer(Taxmatters.Req r) {
		for (String id : new String[] { r.p("djxh"), r.p("nsrbm"), r.h("djxh"), r.h("nsrbm"), r.h("nsrnbm") }) {
			Element tp = store.taxpayer(id);
			if (tp != null) {
				return tp;
			}
		}
		return null;
	}

	/** The taxpayer's filed (not voided) return by sssqlsh or zgsbxh, in any taxpayer when tp is null. */
	private Element filed(Element tp, String id) {
		for (Element t : tp == null ? store.taxpayers() : java.util.Collections.singletonList(tp)) {
			for (Element s : Store.children(t, "sbzt")) {
				if (id.length() > 0 && (id.equals(Store.at(s, "sssqlsh")) || id.equals(Store.at(s, "zgsbxh")))
						&& !VOIDED.equals(Store.at(s, "zf_bz"))) {
					return s;
				}
			}
		}
		return null;
	}

	/** The filed returns of one item (all items when sssxDm is empty) whose period meets q..z (either end open). */
	private List<Element> filings(Element tp, String sssxDm, String q, String z) {
		List<Element> list = new ArrayList<Element>();
		for (Element s : Store.children(tp, "sbzt")) {
			if (VOIDED.equals(Store.at(s, "zf_bz")) || !FILED.equals(Store.at(s, "sqzt_dm"))) {
				continue;
			}
			if (sssxDm.length() > 0 && !sssxDm.equals(Store.at(s, "sssx_dm"))) {
				continue;
			}
			if (q.length() > 0 && Store.at(s, "sssq_z").compareTo(q) < 0 || z.length() > 0 && Store.at(s, "sssq_q").compareTo(z) > 0) {
				continue;
			}
			list.add(s);
		}
		return list;
	}

	/** Voids a filed return: it goes back to unfiled. */
	private void voidFiling(Element s) {
		s.setAttribute("zf_bz", VOIDED);
		s.setAttribute("sqzt_dm", UNFILED);
		s.setAttribute("zf_rq", store.timestamp());
		store.save();
	}

	// ---- the web page 申报表作废 (/sbzs/sbzf/, served through Portal): the taxpayer's filed returns, each with its
	// 作废 link; 作废 voids the return and keeps the void's messages as a gt3bw of the taxpayer (its qqwzbw holds the
	// return's pzxh, which the client reads back by the tid, conWeb queryGT3Bw); the page then shows that tid in the
	// span sbzfSubmitTid, which the client's window reads to finish the void on its side (conWeb updateSbztByPzxh) ----

	String voidPage(Element tp, Map<String, String> q) {
		if (tp == null) {
			return "<p>未登录</p>";
		}
		synchronized (store) {
			String zf = q.get("zf") == null ? "" : q.get("zf");
			StringBuilder sb = new StringBuilder();
			if (zf.length() > 0) {
				Element s = filed(tp, zf);
				if (s == null) {
					return "<p>未找到可作废的申报：" + Taxmatters.esc(zf) + "</p>";
				}
				voidFiling(s);
				String tid = java.util.UUID.randomUUID().toString().replace("-", "");
				Element bw = store.doc.createElement("gt3bw");
				bw.setAttribute("tid", tid);
				String vo = "<pzxh>" + Store.at(s, "zgsbxh") + "</pzxh><sssqlsh>" + Store.at(s, "sssqlsh") + "</sssqlsh>";
				for (String[] m : new String[][] { { "qqwzbw", "<taxML><sbzfVO>" + vo + "</sbzfVO></taxML>" },
						{ "fhbw", "<taxML><sbzfjgVO>" + vo + "<zfrq>" + Store.at(s, "zf_rq") + "</zfrq></sbzfjgVO></taxML>" } }) {
					Element e = store.doc.createElement(m[0]);
					e.setTextContent(m[1]);
					bw.appendChild(e);
				}
				tp.appendChild(bw);
				store.save();
				return "\n<p>作废成功，作废流水号：<span id=\"sbzfSubmitTid\">" + tid + "</span></p>\n";
			}
			for (Element s : filings(tp, "", "", "")) {
				sb.append("<p>").append(Taxmatters.esc(Store.at(s, "sssxmc"))).append(' ').append(Store.at(s, "sssq_q")).append(" 至 ")
						.append(Store.at(s, "sssq_z")).append(" <a href=\"/sbzs/sbzf/init.do?djxh=").append(Store.at(tp, "djxh")).append("&amp;zf=")
						.append(Store.at(s, "sssqlsh")).append("\">作废 ").append(Store.at(s, "sssqlsh")).append("</a></p>");
			}
			return sb.length() > 0 ? sb.toString() : "<p>没有可作废的申报</p>";
		}
	}

	// ---- sbzfAndBsbService: methodtype ----

	private Taxmatters.Reply sbzfAndBsb(Taxmatters.Req r) {
		String method = r.p("methodtype");
		Element tp = taxpayer(r);
		if ("checkIsSbzf".equals(method) || "sbzf".equals(method) || "isSbOrBsb".equals(method) || "bsb".equals(method)) {
			Element s = filed(tp, "sbzf".equals(method) ? r.p("zgsbxh") : r.p("sssqlsh"));
			if ("isSbOrBsb".equals(method)) {
				// 1 may file, 2 may file a correction
				return new Taxmatters.Reply().el("result", s == null ? "1" : "2");
			}
			if (s == null) {
				return Taxmatters.Reply.refuse("局端未找到该申报记录或已作废");
			}
			if ("checkIsSbzf".equals(method)) {
				return new Taxmatters.Reply().el("sssqlsh", Store.at(s, "sssqlsh"));
			} else if ("sbzf".equals(method)) {
				voidFiling(s);
				// the void receipt, read as the text of pzbw and filled into the receipt's PDF form
				String pzbw = "<sbhz><head><pzxh>" + Store.at(s, "zgsbxh") + "</pzxh><nsrmc>" + Taxmatters.esc(r.p("nsrmc"))
						+ "</nsrmc><zfrq>" + store.timestamp() + "</zfrq></head><body></body></sbhz>";
				return new Taxmatters.Reply().el("pzbw", pzbw);
			}
			// bsb: the correction opens the same period again, as a new unfiled record
			Element n = (Element) s.cloneNode(false);
			n.setAttribute("sssqlsh", lsh(store, tp));
			n.setAttribute("sqzt_dm", UNFILED);
			n.setAttribute("zgsbxh", Store.at(s, "zgsbxh"));
			s.getParentNode().appendChild(n);
			store.save();
			return new Taxmatters.Reply().item(Taxmatters.map("sssqlsh", Store.at(n, "sssqlsh"), "sssq_q", Store.at(n, "sssq_q"),
					"sssq_z", Store.at(n, "sssq_z"), "sssx_dm", Store.at(n, "sssx_dm")));
		}
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		List<Element> ba = Store.children(tp, "cwbbba");
		if ("queryCwbbBaxx".equals(method)) {
			if (ba.isEmpty()) {
				return new Taxmatters.Reply().item(Taxmatters.map("cwbblx", "00"));
			}
			StringBuilder lx = new StringBuilder(), dm = new StringBuilder(), mc = new StringBuilder();
			for (Element b : ba) {
				lx.append(lx.length() > 0 ? "," : "").append(Store.at(b, "cwbblx"));
				dm.append(dm.length() > 0 ? "," : "").append(Store.at(b, "sssx_dm"));
				mc.append(mc.length() > 0 ? "," : "").append(Store.at(b, "bblxmc"));
			}
			Element b = ba.get(0);
			return new Taxmatters.Reply().item(Taxmatters.map("cwbblx", lx.toString(), "sssx_dm", dm.toString(), "bblxmc",
					mc.toString(), "bsqx", Store.at(b, "bsqx"), "kjzdzz_dm", Store.at(b, "kjzdzz_dm"), "bs_qsrq",
					Store.at(b, "bs_qsrq") + " 00:00:00"));
		} else if ("queryCwbbBaxxAll".equals(method)) {
			Taxmatters.Reply rep = new Taxmatters.Reply();
			StringBuilder item = new StringBuilder();
			int i = 0;
			for (Element b : ba) {
				if (r.p("sssx_dm").length() > 0 && !r.p("sssx_dm").equals(Store.at(b, "sssx_dm"))) {
					continue;
				}
				i++;
				for (String f : new String[] { "bs_qsrq", "bs_qsrqz", "bblxmc", "sssx_dm", "bsqx" }) {
					item.append(Taxmatters.element(f + i, Store.at(b, f)));
				}
			}
			rep.body.append("<item>").append(Taxmatters.element("size", String.valueOf(i))).append(item).append("</item>");
			return rep;
		} else if ("queryCwbbxx".equals(method)) {
			// the period last filed (empty when none): the next one to file follows it
			Element last = null;
			for (Element s : filings(tp, "", "", "")) {
				if (Store.at(s, "sssx_dm").startsWith("SXA0690") && (last == null || Store.at(s, "sssq_z").compareTo(Store.at(last, "sssq_z")) > 0)) {
					last = s;
				}
			}
			return new Taxmatters.Reply().item(Taxmatters.map("scbsrqq", Store.at(last, "sssq_q"), "scbsrqz", Store.at(last, "sssq_z"),
					"caktsj", ""));
		} else if ("queryCwbbsbxx".equals(method)) {
			List<Element> list = filings(tp, "", r.p("ssqq"), r.p("ssqz"));
			Element last = list.isEmpty() ? null : list.get(list.size() - 1);
			return new Taxmatters.Reply().item(Taxmatters.map("cwbbsbbz", last == null ? "N" : "Y", "ssqq", Store.at(last, "sssq_q"),
					"ssqz", Store.at(last, "sssq_z")));
		} else if ("queryCwbbCfsb".equals(method)) {
			List<Element> list = filings(tp, r.p("sssxbm"), r.p("sssqq"), r.p("sssqz"));
			return new Taxmatters.Reply().item(Taxmatters.map("rtncode", "0", "zlbsuuid",
					list.isEmpty() ? "" : Store.at(list.get(0), "sssqlsh")));
		} else if ("queryCwbbGDSxx".equals(method)) {
			return new Taxmatters.Reply().item(ba.isEmpty() ? Taxmatters.map("bsbz", "N", "message", "您尚未进行财务会计制度备案，不能报送财务报表！")
					: Taxmatters.map("bsbz", "Y", "message", ""));
		} else if ("querySfzrdBaxx".equals(method) || "querySdsxBz".equals(method)) {
			return new Taxmatters.Reply().item(Taxmatters.map("bz", Store.at(tp, "querySdsxBz".equals(method) ? "sdsxbz" : "sfzrdbz").length() > 0
					? Store.at(tp, "querySdsxBz".equals(method) ? "sdsxbz" : "sfzrdbz") : "N"));
		} else if ("cwbbZf".equals(method)) {
			Element s = filed(tp, r.p("zgsbxh"));
			if (s == null) {
				return new Taxmatters.Reply();
			}
			voidFiling(s);
			return new Taxmatters.Reply().el("sssqlsh", Store.at(s, "sssqlsh"));
		} else if (method.startsWith("update") && method.endsWith("SbsbZt")) {
			List<Element> list = filings(tp, "", r.p("ssqq"), r.p("ssqz"));
			return new Taxmatters.Reply().el("sbzt", list.isEmpty() ? UNFILED : FILED);
		}
		return Taxmatters.Reply.refuse("局端未提供该方法：" + method);
	}

	/**
	 * A new record number, of the one sequence of every filing (returns, statements, web filings): SB, the office's
	 * region, the bureau's month and the running number after the highest of those in use (a filing's sssqlsh or
	 * zgsbxh, a web filing's pzxh) of any taxpayer.
	 */
	static String lsh(Store store, Element tp) {
		String head = "SB" + Store.at(tp, "xzqhdm") + new SimpleDateFormat("yyyyMM").format(store.now());
		int n = 0;
		for (Element t : store.taxpayers()) {
			for (Element s : Store.children(t, null)) {
				for (String a : new String[] { "sssqlsh", "zgsbxh", "pzxh" }) {
					n = Store.at(s, a).matches(head + "\\d{6}") ? Math.max(n, Integer.parseInt(Store.at(s, a).substring(head.length()))) : n;
				}
			}
		}
		return head + String.format("%06d", n + 1);
	}

	// ---- sjtbService doTbDzbd: the form of a matter, when the client's version differs: a Base64 ZIP holding
	// <nsrbm>_<glbm>.xml, the DdlUtils row of NF_ETP_SYS_DZBDGL with the form's files (Base64) ----

	private Taxmatters.Reply doTbDzbd(Taxmatters.Req r) {
		Element f = form(r.p("glbm"));
		if (Store.at(f, "bbh").equals(r.p("bbh"))) {
			return new Taxmatters.Reply().el("tb_bz", "false");
		}
		try {
			java.io.File dir = new java.io.File(store.dataFile.getAbsoluteFile().getParentFile(), Store.at(f, "dir"));
			String dzbdbm = Store.at(f, "dzbdbm");
			Base64.Encoder b64 = Base64.getEncoder();
			StringBuilder row = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><data><NF_ETP_SYS_DZBDGL");
			for (Map.Entry<String, String> e : Taxmatters.map("DZBDBM", dzbdbm, "BBH", Store.at(f, "bbh"), "GLBM", Store.at(f, "glbm"),
					"DZBDMC", Store.at(f, "dzbdmc"), "QYRQ", Store.at(f, "qyrq"), "XYBZ", "1", "ISINITDATA", "1",
					"BBYS", b64.encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(dir, dzbdbm + "_M.cll").toPath())),
					"XMLMB", b64.encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(dir, dzbdbm + "_M.xml").toPath())),
					"XMLGS", b64.encodeToString(java.nio.file.Files.readAllBytes(new java.io.File(dir, dzbdbm + "_Format.xml").toPath())),
					"PDFMB", b64.encodeToString(pdf(Store.at(f, "dzbdmc")))).entrySet()) {
				row.append(' ').append(e.getKey()).append("=\"").append(Taxmatters.esc(e.getValue()).replace("\"", "&quot;")).append('"');
			}
			row.append("/></data>");
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
			zip.putNextEntry(new java.util.zip.ZipEntry(r.p("nsrbm") + "_" + r.p("glbm") + ".xml"));
			zip.write(row.toString().getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
			return new Taxmatters.Reply().el("tb_bz", "true").el("file_data", b64.encodeToString(bytes.toByteArray()));
		} catch (Exception e) {
			return Taxmatters.Reply.refuse("局端读取电子表单失败：" + e);
		}
	}

	/**
	 * The form's print template: an XFA form (the client fills its datasets with the form's XML, XmlToPdf) with the title on
	 * its page and the signature field form1[0].SignatureField1[0] the client signs (PdfXfaFormAccess).
	 */
	private static byte[] pdf(String title) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		com.itextpdf.text.Document d = new com.itextpdf.text.Document();
		com.itextpdf.text.pdf.PdfWriter w = com.itextpdf.text.pdf.PdfWriter.getInstance(d, out);
		d.open();
		d.add(new com.itextpdf.text.Paragraph(title));
		com.itextpdf.text.pdf.PdfFormField form = com.itextpdf.text.pdf.PdfFormField.createEmpty(w);
		form.setFieldName("form1[0]");
		com.itextpdf.text.pdf.PdfFormField sign = com.itextpdf.text.pdf.PdfFormField.createSignature(w);
		sign.setFieldName("SignatureField1[0]");
		sign.setWidget(new com.itextpdf.text.Rectangle(400, 600, 550, 700), null);
		sign.setFlags(com.itextpdf.text.pdf.PdfAnnotation.FLAGS_PRINT);
		sign.setPage();
		form.addKid(sign);
		w.addAnnotation(form);
		String t = Taxmatters.esc(title);
		String[] packets = { "preamble", "<xdp:xdp xmlns:xdp=\"http://ns.adobe.com/xdp/\">",
				"template", "<template xmlns=\"http://www.xfa.org/schema/xfa-template/2.8/\"><subform name=\"form1\" layout=\"tb\">"
						+ "<pageSet><pageArea name=\"Page1\"><contentArea w=\"210mm\" h=\"297mm\"/></pageArea></pageSet>"
						+ "<draw name=\"title\"><value><text>" + t + "</text></value></draw>"
						+ "<field name=\"SignatureField1\" w=\"50mm\" h=\"35mm\"><ui><signature/></ui></field></subform></template>",
				"datasets", "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data/></xfa:datasets>",
				"postamble", "</xdp:xdp>" };
		com.itextpdf.text.pdf.PdfArray xfa = new com.itextpdf.text.pdf.PdfArray();
		for (int i = 0; i < packets.length; i += 2) {
			xfa.add(new com.itextpdf.text.pdf.PdfString(packets[i]));
			xfa.add(w.addToBody(new com.itextpdf.text.pdf.PdfStream(packets[i + 1].getBytes("UTF-8"))).getIndirectReference());
		}
		w.getAcroForm().put(com.itextpdf.text.pdf.PdfName.XFA, xfa);
		d.close();
		return out.toByteArray();
	}

	// ---- sxa061001012: a submitted return ----

	private Taxmatters.Reply submit(Taxmatters.Req r) {
		Element pkg = (Element) r.content.getParentNode();
		Element cert = Store.child(pkg, "themaincertificate");
		Element tp = taxpayer(r);
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		String content = text(cert, "certificatecontent");
		if (content.length() == 0 || r.sign("signvalue").length() == 0) {
			return Taxmatters.Reply.refuse("申报数据或签名为空，申报失败");
		}
		String lsh = lsh(store, tp);
		Element old = null;
		for (Element s : Store.children(tp, "sbzt")) {
			if (r.p("sssx_dm").equals(Store.at(s, "sssx_dm")) && r.p("sssq_q").equals(Store.at(s, "sssq_q"))
					&& r.p("sssq_z").equals(Store.at(s, "sssq_z")) && !VOIDED.equals(Store.at(s, "zf_bz"))) {
				old = s;
			}
		}
		Element s = old != null && UNFILED.equals(Store.at(old, "sqzt_dm")) ? old : store.doc.createElement("sbzt");
		if (s != old) {
			s.setAttribute("sssqlsh", lsh);
			s.setAttribute("zgsbxh", lsh);
			tp.appendChild(s);
		}
		String[][] fields = { { "sssx_dm", "sssx_dm" }, { "nsqj", "nsqj" }, { "sssq_q", "sssq_q" }, { "sssq_z", "sssq_z" },
				{ "nsqx_dm", "nsqx" }, { "sbqx_dm", "sbqx" }, { "jkqx_dm", "jkqx" }, { "swjg_dm", "gljgdm" }, { "zsjg_dm", "zsjgdm" },
				{ "zsdlfs_dm", "zsdlfsdm" } };
		for (String[] f : fields) {
			s.setAttribute(f[0], r.p(f[1]));
		}
		s.setAttribute("sqzt_dm", FILED);
		s.setAttribute("zf_bz", "0");
		s.setAttribute("ywfl_dm", "A06");
		s.setAttribute("ywlc_dm", "SB");
		s.setAttribute("xzqhsz_dm", Store.at(tp, "xzqhdm"));
		s.setAttribute("qd_bm", "11");
		s.setAttribute("sb_rq", store.timestamp().substring(0, 10));
		for (Element b : Store.children(tp, "cwbbba")) {
			if (Store.at(b, "sssx_dm").equals(r.p("sssx_dm"))) {
				s.setAttribute("sssxmc", Store.at(b, "bblxmc"));
			}
		}
		Element sj = store.doc.createElement("sbsj");
		sj.setAttribute("sjfssj", store.timestamp());
		sj.setAttribute("sjlx_dm", "01");
		sj.setAttribute("dzbzdszl_dm", text(cert, "dzbdbm"));
		sj.setAttribute("pzbbh", text(cert, "pzbbh"));
		sj.setAttribute("pzwj", Store.at(s, "sssqlsh") + ".xml");
		sj.setTextContent(content);
		s.appendChild(sj);
		store.save();
		// the levy rows (yzmx elements of the taxpayer) kept for the matter and period filed, over that period
		StringBuilder rows = new StringBuilder();
		for (Element y : Store.children(tp, "yzmx")) {
			if (r.p("sssx_dm").equals(Store.at(y, "sssx_dm")) && r.p("sssq_q").equals(Store.at(y, "sssq_q"))) {
				rows.append("<yzmx>").append(Taxmatters.element("xh", Store.at(y, "xh"))).append(Taxmatters.element("zsxmdm", Store.at(y, "zsxmdm")))
						.append(Taxmatters.element("zspmdm", Store.at(y, "zspmdm"))).append(Taxmatters.element("ssqq", r.p("sssq_q")))
						.append(Taxmatters.element("ssqz", r.p("sssq_z"))).append(Taxmatters.element("jkqx", Store.at(y, "jkqx")))
						.append(Taxmatters.element("yzsf", Store.at(y, "yzsf"))).append("</yzmx>");
			}
		}
		return filedReply(store, r, Store.at(s, "sssqlsh"), Taxmatters.element("pzxh", Store.at(s, "zgsbxh")) + Taxmatters.element("nsrmc", Store.at(tp, "nsrmc")), rows);
	}

	/**
	 * The answer to a filed return: its record number (jlsh) and state, and the receipt with the head given, the date and
	 * the levy rows (yzmx elements) given.
	 */
	static Raw filedReply(Store store, Taxmatters.Req r, String jlsh, String head, CharSequence rows) {
		Raw rep = new Raw();
		rep.rawArgument = Taxmatters.element("jlsh", jlsh) + Taxmatters.element("sbzt", FILED)
				+ Taxmatters.element("clsj", store.timestamp()) + Taxmatters.element("clry", r.h("username")) + Taxmatters.element("clsh", "");
		rep.body.append("<content><sbhz><head>").append(head).append(Taxmatters.element("sbrq", store.timestamp()))
				.append("</head><body><yzmxs>").append(rows).append("</yzmxs></body></sbhz></content>");
		return rep;
	}

	/** An attachment (attachedinformation/content, Base64): kept; the answer is its path at the bureau, the argument. */
	private static String text(Element parent, String name) {
		Element e = Store.child(parent, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	// ---- ssbBcpz type 03: the financial statements filed in a period (by period or by filing date) ----

	private Taxmatters.Reply cwbbList(Taxmatters.Req r) {
		Element tp = taxpayer(r);
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		String q = "", z = "", bq = "", bz = "";
		try {
			org.w3c.dom.Document d = Store.builder().parse(new org.xml.sax.InputSource(
					new java.io.StringReader(new String(Base64.getDecoder().decode(r.p("xmlcontent").replaceAll("\\s", "")), "UTF-8"))));
			for (Element c : Store.elements(d.getElementsByTagName("cell"))) {
				String v = c.getAttribute("value");
				switch (c.getAttribute("name")) {
				case "ssrqq": q = v; break;
				case "ssrqz": z = v; break;
				case "bsrqq": bq = v; break;
				case "bsrqz": bz = v; break;
				default: break;
				}
			}
		} catch (Exception e) {
			return Taxmatters.Reply.refuse("查询条件无法读取：" + e.getMessage());
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		for (Element s : filings(tp, "", q, z)) {
			String bsrq = Store.at(s, "sb_rq");
			if (!Store.at(s, "sssx_dm").startsWith("SXA0690") || bq.length() > 0 && bsrq.compareTo(bq) < 0
					|| bz.length() > 0 && bsrq.compareTo(bz) > 0) {
				continue;
			}
			rep.item(Taxmatters.map("sssqlsh", Store.at(s, "sssqlsh"), "sssxmc", Store.at(s, "sssxmc"), "bsrq", bsrq,
					"ssrqq", Store.at(s, "sssq_q"), "ssrqz", Store.at(s, "sssq_z"), "bsfs", "网上申报"));
		}
		return rep;
	}

	// ---- zhsbinit: ywlx 3 invoices, 5 statement filed, 6 barcode, 10 penalty notice, 11 fixed-quota household ----

	private Taxmatters.Reply zhsbinit(Taxmatters.Req r) {
		String ywlx = r.p("ywlx");
		Element tp = taxpayer(r);
		if ("6".equals(ywlx)) {
			Element s = filed(null, r.p("sssqlsh"));
			return new Taxmatters.Reply().item(Taxmatters.map("zzclywm", s == null ? "" : "ZZ" + Store.at(s, "sssqlsh")));
		} else if ("3".equals(ywlx)) {
			return new Taxmatters.Reply().item(Taxmatters.map("fpxxsum", "0"));
		} else if ("5".equals(ywlx)) {
			boolean filed = tp != null && !filings(tp, r.p("sssxbm"), r.p("sxqsssqq"), r.p("sxqsssqz")).isEmpty();
			return new Taxmatters.Reply().item(Taxmatters.map("bszt", filed ? "Y" : "N"));
		} else if ("10".equals(ywlx)) {
			return new Taxmatters.Reply().item(Taxmatters.map("cfztsbz", Store.at(tp, "cfztsbz").length() > 0 ? Store.at(tp, "cfztsbz") : "0"));
		} else if ("11".equals(ywlx)) {
			return new Taxmatters.Reply().item(Taxmatters.map("sdhbz", Store.at(tp, "sdhbz").length() > 0 ? Store.at(tp, "sdhbz") : "0"));
		}
		return Taxmatters.Reply.refuse("局端未提供该业务类型：" + ywlx);
	}

	// ---- querySxInitData: the form's opening data, read by the client as the text of body: the form's message
	// (its _M.xml) with the taxpayer and the period filled in, which the form's cells are filled from ----

	private Taxmatters.Reply initData(Taxmatters.Req r) {
		Element tp = taxpayer(r);
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		Element f = form(r.p("sssx_dm"));
		if (f == null) {
			return Taxmatters.Reply.refuse("局端没有该事项的电子表单：" + r.p("sssx_dm"));
		}
		try {
			java.io.File dir = new java.io.File(store.dataFile.getAbsoluteFile().getParentFile(), Store.at(f, "dir"));
			org.w3c.dom.Document m = Store.builder().parse(new java.io.File(dir, Store.at(f, "dzbdbm") + "_M.xml"));
			Map<String, String> values = Taxmatters.map("nsrsbh", Store.at(tp, "nsrsbh"), "nsrmc", Store.at(tp, "nsrmc"),
					"skssqq", r.p("skssqq"), "skssqz", r.p("skssqz"), "tbrq", store.timestamp().substring(0, 10));
			for (Element e : Store.elements(m.getElementsByTagNameNS("*", "*"))) {
				if (values.containsKey(Store.local(e)) && Store.children(e, null).isEmpty()) {
					e.setTextContent(values.get(Store.local(e)));
				}
			}
			java.io.StringWriter w = new java.io.StringWriter();
			javax.xml.transform.Transformer t = Store.transformer();
			t.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.transform(new javax.xml.transform.dom.DOMSource(m), new javax.xml.transform.stream.StreamResult(w));
			Taxmatters.Reply rep = new Taxmatters.Reply();
			rep.body.append(Taxmatters.esc(w.toString()));
			return rep;
		} catch (Exception e) {
			return Taxmatters.Reply.refuse("局端读取电子表单失败：" + e);
		}
	}

	// ---- queryData mtype querySbqzxx: filing and payment deadlines, and a correction's new record; syncsbzt ----

	private Taxmatters.Reply querySbqzxx(Taxmatters.Req r) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		if ("syncsbzt".equals(r.p("mtype"))) {
			// the period dialog's 刷新: the taxpayer's filing mode and state, and the statements' and fees' filing modes
			Element tp = taxpayer(r);
			if (tp == null) {
				return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
			}
			rep.body.append("<sbfsAndnsrzt>").append(Taxmatters.element("sbfs_dm", Store.at(tp, "sbfs_dm")))
					.append(Taxmatters.element("nsrzt_dm", Store.at(tp, "nsrzt_dm"))).append("</sbfsAndnsrzt>")
					.append(Taxmatters.element("cwbbsbfs", Store.at(tp, "cwbbsbfs"))).append(Taxmatters.element("sbfsbfs", Store.at(tp, "sbfsbfs")));
			return rep;
		}
		String day = store.timestamp().substring(0, 8) + "15";
		if ("1".equals(r.p("hqsbqx"))) {
			rep.body.append("<hqsbqx><rtncode>").append(Taxmatters.OK).append("</rtncode><body><item>")
					.append(Taxmatters.element("sbqx", day)).append("</item></body></hqsbqx>");
		}
		if ("1".equals(r.p("hqjkqx"))) {
			rep.body.append("<hqjkqx><rtncode>").append(Taxmatters.OK).append("</rtncode><body><item>")
					.append(Taxmatters.element("jkqx", day)).append("</item></body></hqjkqx>");
		}
		if ("1".equals(r.p("checksbbsb"))) {
			Element s = filed(null, r.p("sssqlsh"));
			if (s == null) {
				rep.body.append("<sfbsb><rtncode>").append(Taxmatters.REFUSED).append("</rtncode><returnmessage>")
						.append("局端未找到该申报记录或已作废</returnmessage></sfbsb>");
			} else {
				rep.body.append("<sfbsb><rtncode>").append(Taxmatters.OK).append("</rtncode><body><item>");
				for (String f : Taxmatters.SBZT) {
					rep.body.append(Taxmatters.element(f, Store.at(s, f)));
				}
				rep.body.append("</item></body></sfbsb>");
			}
		}
		return rep;
	}
}
