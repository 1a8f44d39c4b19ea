/*
 * Stand-in for the tax bureau's servers (see BureauServer): the tax matters' taxmatters (task SSSQ, and the
 * attachments, receipts, signing and subscriptions of task SBZS). A submitted matter (clientsqCoreService; one signed
 * by a certificate must carry its signature over the form's data) is kept
 * as an <sssq> element under its taxpayer with its number, state, form and attachments; the status lists
 * (querySqData, queryAllSqData, querySqdbsxData) answer from those elements, a cancel (sssqCancelDbsxData) marks one
 * void, and its receipt (downloadAttach, flag SQ) is a PDF made from what was submitted. The forms' initial data
 * (with what the taxpayer's kept applications were filled with, where it names them), the paper reports (zlbs), the
 * documents to sign (wsdqs) and the subscriptions (xxdy, dfw) come from the data file,
 * and so do the lookups the forms' checks make (the taxpayer's registrations sfzrd, the deadlines sbqx, its filed
 * returns sbzt, the attachments flzlpz).
 */
package bureau;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

class Sssq {

	/** The fields of a submitted matter, as the client sends them and the status lists answer them. */
	static final String[] SSSQZB = { "sssqlsh", "ywgnbm", "ywlc_dm", "ywfl_dm", "djxh", "nsrsbh", "nsrmc", "sq_rq", "sqzt_dm",
			"yjbjts", "sjbj_rq", "qd_bm", "tb_sj", "zf_bz", "zsjg_dm", "gljg_dm", "xzqh_dm", "zgsssquuid" };

	private final Store store;

	Sssq(Store store) {
		this.store = store;
	}

	/** A reply whose argument holds elements (the submit's sssqlsh, pzxh, ...) rather than text. */
	static class ArgReply extends Taxmatters.Reply {
		final StringBuilder arg = new StringBuilder();

		@Override
		String xml() {
			String xml = super.xml();
			int at = xml.lastIndexOf("</returntype>");
			return xml.substring(0, at) + "<argument>" + arg + "</argument>" + xml.substring(at);
		}
	}

	static final List<String> TAXMATTERS = Arrays.asList("clientsqCoreService", "querySqData", "queryAllSqData",
			"querySqdbsxData", "sssqCancelDbsxData", "downloadAttach", "uploadattach", "queryWsInitDataService",
			"sssqNsrxxDataService", "sssqQueryFCAInfoService", "wsDqsService", "dfwDataService", "sssqQuerySfzrdxxService",
			"sssqQuerySbqxService", "sssqQueryLastService", "sssqQueryDataService");

	Taxmatters.Reply answer(String taxmatter, Taxmatters.Req r) {
		try {
			return answer0(taxmatter, r);
		} catch (Exception e) {
			e.printStackTrace();
			return Taxmatters.Reply.refuse("局端处理失败：" + e);
		}
	}

	private Taxmatters.Reply answer0(String taxmatter, Taxmatters.Req r) throws Exception {
		if ("clientsqCoreService".equals(taxmatter)) {
			return submit(r);
		} else if ("querySqData".equals(taxmatter) || "queryAllSqData".equals(taxmatter)) {
			return matters(r);
		} else if ("querySqdbsxData".equals(taxmatter)) {
			return events(r);
		} else if ("sssqCancelDbsxData".equals(taxmatter)) {
			return cancel(r);
		} else if ("downloadAttach".equals(taxmatter)) {
			return download(r);
		} else if ("uploadattach".equals(taxmatter)) {
			return upload(r);
		} else if ("queryWsInitDataService".equals(taxmatter)) {
			return initData(r);
		} else if ("sssqNsrxxDataService".equals(taxmatter)) {
			return taxpayerData(r);
		} else if ("sssqQueryFCAInfoService".equals(taxmatter)) {
			return reports(r);
		} else if ("wsDqsService".equals(taxmatter)) {
			return toSign(r);
		} else if ("sssqQuerySfzrdxxService".equals(taxmatter)) {
			return registered(r);
		} else if ("sssqQuerySbqxService".equals(taxmatter)) {
			return deadline(r);
		} else if ("sssqQueryLastService".equals(taxmatter)) {
			return filed(r);
		} else if ("sssqQueryDataService".equals(taxmatter)) {
			return queryData(r);
		}
		return subscriptions(r);
	}

	private Element taxpayer(Taxmatters.Req r) {
		Element tp = store.taxpayer(r.p("djxh"));
		return tp != null ? tp : store.taxpayer(r.h("djxh"));
	}

	private String date(String pattern) {
		return new SimpleDateFormat(pattern).format(store.now());
	}

	/** The time a second after the given one (yyyy-MM-dd HH:mm:ss), or now when that is later. */
	private String after(String time) {
		long t = Long.parseLong(Store.millis(time)) + 1000;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Math.max(t, store.now().getTime())));
	}

	private Element matter(String attr, String value) {
		for (Element t : store.taxpayers()) {
			for (Element s : Store.children(t, "sssq")) {
				if (value.length() > 0 && value.equals(Store.at(s, attr))) {
					return s;
				}
			}
		}
		return null;
	}

	// ---- clientsqCoreService: the application, its form (Base64 of the gzipped PDF) and attachments ----

	private Taxmatters.Reply submit(Taxmatters.Req r) {
		Element tp = taxpayer(r);
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		Element form = Store.child(Store.child(r.content.getOwnerDocument().getDocumentElement(), "themaincertificate"),
				"certificatecontent");
		if (r.p("sssx_dm").length() == 0 || form == null || form.getTextContent().trim().length() == 0) {
			return Taxmatters.Reply.refuse("申请内容不完整：缺少事项代码或申请表");
		}
		// a CA signature (signtype 1) is PKCS#7 of the form's data, as the client reads it from the PDF (XmlToPdf.getPdfContent)
		if ("1".equals(r.sign("signtype")) && !signedOver(r.sign("signvalue"), form.getTextContent().trim())) {
			return Taxmatters.Reply.refuse("签名验证失败：签名与申请表数据不符");
		}
		// a matter sent back for correction keeps its number; a new one gets the day's next
		Element s = matter("sssqlsh", r.p("sssqlsh"));
		if (s == null) {
			s = store.doc.createElement("sssq");
			String day = date("yyyyMMdd");
			int n = 1;
			for (Element t : store.taxpayers()) {
				for (Element k : Store.children(t, "sssq")) {
					n += Store.at(k, "sssqlsh").startsWith("SQ" + day) ? 1 : 0;
				}
			}
			String no = day + String.format("%06d", n);
			s.setAttribute("sssqlsh", "SQ" + no);
			s.setAttribute("pzxh", "PZ" + no);
			tp.appendChild(s);
		}
		for (String f : Arrays.asList("khd_lsh", "ywlc_dm", "ywfl_dm", "nsrsbh", "nsrmc", "sq_rq", "yjbjts", "cyrm_dm",
				"zsjg_dm", "gljg_dm", "xzqh_dm", "dzbdbm")) {
			s.setAttribute(f, r.p(f));
		}
		s.setAttribute("ywgnbm", r.p("sssx_dm"));
		s.setAttribute("djxh", Store.at(tp, "djxh"));
		s.setAttribute("sqzt_dm", "11");
		s.setAttribute("zf_bz", "0");
		s.setAttribute("qd_bm", "11");
		// the receipt is issued a second after the application arrives: the client's next sync (since the
		// arrival time it was answered) brings the receipt's voucher
		s.setAttribute("sjfssj", store.timestamp());
		s.setAttribute("tb_sj", after(store.timestamp()));
		while (s.getFirstChild() != null) {
			s.removeChild(s.getFirstChild());
		}
		Element content = store.doc.createElement("form");
		content.setTextContent(form.getTextContent().trim());
		s.appendChild(content);
		for (Element f : Store.children(Store.child(Store.child(Store.child(r.content, "item"), "flzlitem"), "flzls"), "flzl")) {
			Element a = store.doc.createElement("flzl");
			for (Map.Entry<String, String> e : Taxmatters.Req.fields(f).entrySet()) {
				a.setAttribute(e.getKey(), e.getValue());
			}
			s.appendChild(a);
		}
		store.save();
		ArgReply rep = new ArgReply();
		rep.arg.append(Taxmatters.element("khd_lsh", r.p("khd_lsh"))).append(Taxmatters.element("sssqlsh", Store.at(s, "sssqlsh")));
		rep.arg.append(Taxmatters.element("sjfssj", Store.millis(Store.at(s, "sjfssj"))));
		rep.arg.append(Taxmatters.element("pzxh", Store.at(s, "pzxh")));
		rep.arg.append(Taxmatters.element("qzdw", Store.at(store.officeOf(tp), "swjg_mc")));
		return rep;
	}

	// ---- querySqData / queryAllSqData: the matters of the taxpayers in djxh (a comma list) ----

	private Taxmatters.Reply matters(Taxmatters.Req r) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		List<String> djxhs = Arrays.asList(r.p("djxh").split(","));
		for (Element t : store.taxpayers()) {
			if (!djxhs.contains(Store.at(t, "djxh"))) {
				continue;
			}
			for (Element s : Store.children(t, "sssq")) {
				Map<String, String> m = new LinkedHashMap<String, String>();
				for (String f : SSSQZB) {
					m.put(f, Store.at(s, f));
				}
				rep.body.append(Taxmatters.fieldsElement("sssqzb", m));
			}
		}
		return rep;
	}

	// ---- querySqdbsxData: each asked matter's state since the client's time, with its receipt voucher ----

	private Taxmatters.Reply events(Taxmatters.Req r) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		for (Map<String, String> asked : r.items) {
			Element s = matter("sssqlsh", asked.get("sssqlsh"));
			String since = asked.get("sjfssj") == null ? "" : asked.get("sjfssj");
			if (s == null || since.compareTo(Store.at(s, "tb_sj")) >= 0) {
				continue;
			}
			// empty values go as "null": the client's reader skips empty elements and reads "null" as none
			StringBuilder sb = new StringBuilder("<item>");
			for (String[] f : new String[][] { { "sssqlsh", Store.at(s, "sssqlsh") }, { "sssquuid", asked.get("sssquuid") },
					{ "ks_bz", "N" }, { "sjfssj", Store.at(s, "tb_sj") }, { "jd_bm", "1101" }, { "cyry_dm", Store.at(s, "cyrm_dm") },
					{ "cyjg_dm", Store.at(s, "gljg_dm") }, { "sj_bz", "Y" }, { "js_bz", "null" }, { "sqzt_dm", Store.at(s, "sqzt_dm") },
					{ "sjbj_rq", "null" }, { "zf_bz", Store.at(s, "zf_bz") },
					// a matter sent back for correction (23) is the office's correction (130105), its voucher the reason
					{ "dz_bm", "23".equals(Store.at(s, "sqzt_dm")) ? "130105" : "170108" } }) {
				sb.append(Taxmatters.element(f[0], f[1] == null || f[1].length() == 0 ? "null" : f[1]));
			}
			sb.append("<item>").append(Taxmatters.element("pzxh", Store.at(s, "pzxh")));
			sb.append(Taxmatters.element("dzbzdszl_dm", Store.at(s, "dzbdbm").length() > 0 ? Store.at(s, "dzbdbm") : "null"));
			sb.append(Taxmatters.element("pzbbh", "1.0")).append(Taxmatters.element("jc_bz", "1"));
			sb.append(Taxmatters.element("pzwjm", "sssq/" + Store.at(s, "pzxh") + ".pdf"));
			sb.append(Taxmatters.element("sssquuid", asked.get("sssquuid"))).append("</item>");
			rep.body.append(sb).append("</item>");
		}
		return rep;
	}

	// ---- sssqCancelDbsxData: a submitted matter not yet handled is made void ----

	private Taxmatters.Reply cancel(Taxmatters.Req r) {
		Element s = matter("sssqlsh", r.p("sssqlsh"));
		if (s == null) {
			return Taxmatters.Reply.refuse("局端未找到该申请：" + r.p("sssqlsh"));
		}
		if ("1".equals(Store.at(s, "zf_bz")) || !"11".equals(Store.at(s, "sqzt_dm"))) {
			return Taxmatters.Reply.refuse("该申请已作废或已受理，不能作废：" + r.p("sssqlsh"));
		}
		s.setAttribute("zf_bz", "1");
		s.setAttribute("sjbj_rq", date("yyyy-MM-dd"));
		s.setAttribute("tb_sj", after(Store.at(s, "tb_sj")));
		store.save();
		return new Taxmatters.Reply().el("sssqlsh", Store.at(s, "sssqlsh"));
	}

	// ---- downloadAttach: a matter's receipt (flag SQ, by pzxh) or an uploaded attachment (by its id) ----

	private Taxmatters.Reply download(Taxmatters.Req r) throws Exception {
		Element s = matter("pzxh", r.p("pzxh"));
		if (s != null) {
			return new Taxmatters.Reply().el("content", Base64.getEncoder().encodeToString(receipt(s)));
		}
		for (Element a : Store.children(store.root, "attach")) {
			if (Store.at(a, "path").equals(r.p("jdlj")) || Store.at(a, "id").equals(r.p("pzxh"))) {
				return new Taxmatters.Reply().el("content", a.getTextContent().trim());
			}
		}
		return Taxmatters.Reply.refuse("局端未找到该凭证：" + r.p("pzxh"));
	}

	/**
	 * The receipt: a page with the matter's fields and the data the form was filled with (its XFA datasets), then the
	 * pages of the form it was submitted with.
	 */
	static byte[] receipt(Element s) throws Exception {
		byte[] form = formPdf(s);
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		Document d = new Document();
		PdfWriter.getInstance(d, page);
		d.open();
		// iText's Asian font (itext-asian), which has the Chinese values
		Font font = new Font(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED), 10);
		d.add(new Paragraph("SSSQ receipt / acceptance notice", font));
		for (String f : new String[] { "sssqlsh", "pzxh", "ywgnbm", "djxh", "nsrsbh", "nsrmc", "dzbdbm", "sq_rq", "sjfssj", "sqzt_dm", "zf_bz" }) {
			d.add(new Paragraph(f + ": " + Store.at(s, f), font));
		}
		if (Store.at(s, "bzyy").length() > 0) {
			// the reason of a matter sent back for correction (this receipt is then its document, see events)
			d.add(new Paragraph("bzyy: " + Store.at(s, "bzyy"), font));
		}
		for (Element a : Store.children(s, "flzl")) {
			d.add(new Paragraph("flzl: " + Store.at(a, "flzl_dm") + " " + Store.at(a, "flzl_fjm"), font));
		}
		Node data = form == null ? null : new com.itextpdf.text.pdf.XfaForm(new PdfReader(form)).getDatasetsNode();
		List<String> filled = new java.util.ArrayList<String>();
		leaves(data, filled);
		for (String leaf : filled) {
			d.add(new Paragraph("form " + leaf, font));
		}
		d.close();
		if (form == null) {
			return page.toByteArray();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document all = new Document();
		PdfCopy copy = new PdfCopy(all, out);
		all.open();
		for (byte[] pdf : new byte[][] { page.toByteArray(), form }) {
			PdfReader reader = new PdfReader(pdf);
			for (int i = 1; i <= reader.getNumberOfPages(); i++) {
				copy.addPage(copy.getImportedPage(reader, i));
			}
			reader.close();
		}
		all.close();
		return out.toByteArray();
	}

	/** The PDF of the kept application's form (Base64 of the gzipped PDF), or null when it is not one. */
	private static byte[] formPdf(Element s) throws Exception {
		byte[] form = null;
		try {
			byte[] gz = Base64.getDecoder().decode(Store.child(s, "form").getTextContent().trim());
			form = new GZIPInputStream(new ByteArrayInputStream(gz)).readAllBytes();
		} catch (Exception e) {
			// a form that is not a gzipped PDF
		}
		return form != null && new String(form, 0, Math.min(4, form.length), "ISO-8859-1").equals("%PDF") ? form : null;
	}

	/** Whether the PKCS#7 (Base64, data attached) verifies with its certificate and holds the data of the form (Base64 of the gzipped PDF). */
	static boolean signedOver(String pkcs7, String form) {
		try {
			org.bouncycastle.cms.CMSSignedData sd = new org.bouncycastle.cms.CMSSignedData(Base64.getMimeDecoder().decode(pkcs7));
			org.bouncycastle.cms.SignerInformation si = sd.getSignerInfos().getSigners().iterator().next();
			Object cert = sd.getCertificates().getMatches(si.getSID()).iterator().next();
			Node data = new com.itextpdf.text.pdf.XfaForm(new PdfReader(new GZIPInputStream(new ByteArrayInputStream(
					Base64.getMimeDecoder().decode(form))).readAllBytes())).getDatasetsNode().getChildNodes().item(0).getFirstChild();
			javax.xml.transform.Transformer tf = TransformerFactory.newInstance().newTransformer();
			tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			ByteArrayOutputStream xml = new ByteArrayOutputStream();
			tf.transform(new DOMSource(data), new StreamResult(xml));
			return si.verify(new org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder().build((org.bouncycastle.cert.X509CertificateHolder) cert))
					&& xml.toString("UTF-8").equals(new String((byte[]) sd.getSignedContent().getContent(), "UTF-8"));
		} catch (Exception e) {
			return false;
		}
	}

	/** The filled leaves under the node, as "name: value". */
	private static void leaves(Node n, List<String> out) {
		for (Node k = n == null ? null : n.getFirstChild(); k != null; k = k.getNextSibling()) {
			if (k.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			if (Store.children((Element) k, null).isEmpty()) {
				if (k.getTextContent().trim().length() > 0) {
					out.add(Store.local(k) + ": " + k.getTextContent().trim());
				}
			} else {
				leaves(k, out);
			}
		}
	}

	// ---- uploadattach: an attachment's content kept; the answer is its path at the bureau ----

	private Taxmatters.Reply upload(Taxmatters.Req r) {
		Element content = Store.child(Store.child(r.content.getOwnerDocument().getDocumentElement(), "attachedinformation"), "content");
		if (content == null || content.getTextContent().trim().length() == 0) {
			return Taxmatters.Reply.refuse("附列资料内容为空");
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		Element a = store.doc.createElement("attach");
		a.setAttribute("id", id);
		a.setAttribute("path", "flzl/" + id + ".pdf");
		a.setAttribute("djxh", r.h("djxh"));
		a.setTextContent(content.getTextContent().trim());
		store.root.appendChild(a);
		store.save();
		// the document window reads the path from the argument, the filing screens from body/jdlj
		Taxmatters.Reply rep = new Taxmatters.Reply().el("jdlj", Store.at(a, "path"));
		rep.argument = Store.at(a, "path");
		return rep;
	}

	// ---- queryWsInitDataService: a form's initial data (the data file's wsinit of the matter, else the taxpayer's) ----

	private Taxmatters.Reply initData(Taxmatters.Req r) throws Exception {
		Element tp = taxpayer(r);
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.h("djxh"));
		}
		Element init = null;
		for (Element w : Store.children(store.root, "wsinit")) {
			if (Arrays.asList(Store.at(w, "sssx_dm").split("[ ,]+")).contains(r.p("sssx_dm")) || (init == null && Store.at(w, "sssx_dm").length() == 0)) {
				init = w;
			}
		}
		if (init == null) {
			return Taxmatters.Reply.refuse("局端未提供该事项的初始化数据：" + r.p("sssx_dm"));
		}
		String unmet = unmet(tp, r.p("sssx_dm"));
		if (unmet != null) {
			return Taxmatters.Reply.refuse(unmet);
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		rep.argument = fill(Store.children(init, null).get(0), tp);
		return rep;
	}

	/**
	 * An element of the data file as text, its {attr} / {office.attr} / {today} filled from the taxpayer and its
	 * {SSSX_DM.leaf} from the form data of the taxpayer's latest kept application of that matter (else empty).
	 */
	private String fill(Element e, Element tp) throws Exception {
		StringWriter w = new StringWriter();
		javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		t.transform(new DOMSource(e), new StreamResult(w));
		String xml = w.toString().replace("{today}", date("yyyy-MM-dd"));
		Element office = store.officeOf(tp);
		for (Element src : new Element[] { tp, office }) {
			for (int i = 0; src != null && i < src.getAttributes().getLength(); i++) {
				Node a = src.getAttributes().item(i);
				xml = xml.replace("{" + (src == office ? "office." : "") + a.getNodeName() + "}", Taxmatters.esc(a.getNodeValue()));
			}
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(SXA[0-9]+)\\.([A-Za-z_0-9]+)\\}").matcher(xml);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(Taxmatters.esc(applied(tp, m.group(1), m.group(2)))));
		}
		return m.appendTail(sb).toString();
	}

	/**
	 * The refusal of a matter that follows another (复业 after 停业: its wsinit's needs) while the taxpayer has no
	 * application of that kept, else null.
	 */
	private String unmet(Element tp, String sssx) {
		for (Element w : Store.children(store.root, "wsinit")) {
			if (Arrays.asList(Store.at(w, "sssx_dm").split("[ ,]+")).contains(sssx) && Store.at(w, "needs").length() > 0
					&& kept(tp, Store.at(w, "needs")) == null) {
				return Store.at(w, "refusal");
			}
		}
		return null;
	}

	/** The taxpayer's latest application of the matter not made void, or null. */
	private static Element kept(Element tp, String sssx) {
		Element last = null;
		for (Element s : Store.children(tp, "sssq")) {
			if (sssx.equals(Store.at(s, "ywgnbm")) && !"1".equals(Store.at(s, "zf_bz")) && Store.child(s, "form") != null) {
				last = s;
			}
		}
		return last;
	}

	/** A leaf of the form data of the taxpayer's latest application of the matter not made void, or "". */
	private static String applied(Element tp, String sssx, String leaf) throws Exception {
		Element last = kept(tp, sssx);
		byte[] form = last == null ? null : formPdf(last);
		if (form == null) {
			return "";
		}
		PdfReader pdf = new PdfReader(form);
		Node data = new com.itextpdf.text.pdf.XfaForm(pdf).getDatasetsNode();
		pdf.close();
		List<String> filled = new java.util.ArrayList<String>();
		leaves(data, filled);
		for (String f : filled) {
			if (f.startsWith(leaf + ": ")) {
				return f.substring(leaf.length() + 2);
			}
		}
		return "";
	}

	// ---- sssqNsrxxDataService: the registration data of another taxpayer (xnsrsbh), as taxML zxswdj/jbxx ----

	private Taxmatters.Reply taxpayerData(Taxmatters.Req r) {
		Element tp = store.taxpayer(r.p("xnsrsbh"));
		Taxmatters.Reply rep = new Taxmatters.Reply();
		if (tp == null) {
			rep.argument = "";
			return rep;
		}
		rep.argument = "<taxML><zxswdj><jbxx>" + Taxmatters.element("djxh", Store.at(tp, "djxh")) + Taxmatters.element("nsrmc", Store.at(tp, "nsrmc"))
				+ Taxmatters.element("nsrzgswjg", Store.at(store.officeOf(tp), "swjg_mc")) + Taxmatters.element("Kzztdjlx", Store.at(tp, "kzztdjlx_mc"))
				+ Taxmatters.element("scjydz", Store.at(tp, "scjydz")) + Taxmatters.element("nsrzt", "03".equals(Store.at(tp, "nsrzt_dm")) ? "正常" : Store.at(tp, "nsrzt_dm"))
				+ Taxmatters.element("nsrsbh", Store.at(tp, "nsrsbh")) + "</jbxx></zxswdj></taxML>";
		return rep;
	}

	// ---- the checks of 延期申报申请 (WsYqsbsqJyxx) on a chosen return: its tax registered (sfzrd of the taxpayer),
	//      its filing deadline (the data file's sbqx calendar) and whether it and the period before are filed ----

	/** The taxpayer's registration of the tax item (zsxmDm, zspmDm), or null. */
	private Element registration(Taxmatters.Req r) {
		Element tp = taxpayer(r);
		for (Element z : tp == null ? java.util.Collections.<Element>emptyList() : Store.children(tp, "sfzrd")) {
			if (Store.at(z, "zsxm_dm").equals(r.p("zsxmdm")) && Store.at(z, "zspm_dm").equals(r.p("zspmdm"))) {
				return z;
			}
		}
		return null;
	}

	/** sssqQuerySfzrdxxService: yxbz Y when the item is registered over the whole period (skssqq to skssqz). */
	private Taxmatters.Reply registered(Taxmatters.Req r) {
		Element z = registration(r);
		boolean valid = z != null && Store.at(z, "yxqq").compareTo(r.p("skssqq")) <= 0 && Store.at(z, "yxqz").compareTo(r.p("skssqz")) >= 0;
		Taxmatters.Reply rep = new Taxmatters.Reply();
		rep.argument = "<taxML><sfzrdxxs><sfzrdxx>" + Taxmatters.element("yxbz", valid ? "Y" : "N") + "</sfzrdxx></sfzrdxxs></taxML>";
		return rep;
	}

	/** sssqQuerySbqxService: the deadline of the period ending skssqz under the deadline code sbqxdm. */
	private Taxmatters.Reply deadline(Taxmatters.Req r) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		StringBuilder sb = new StringBuilder("<taxML><sqxxs>");
		for (Element q : Store.children(store.root, "sbqx")) {
			if (Store.at(q, "sbqx_dm").equals(r.p("sbqxdm")) && Store.at(q, "skssqz").equals(r.p("skssqz"))) {
				sb.append("<sqxx>").append(Taxmatters.element("sbqx", Store.at(q, "sbqx"))).append("</sqxx>");
			}
		}
		rep.argument = sb.append("</sqxxs></taxML>").toString();
		return rep;
	}

	/**
	 * sssqQueryLastService: how many returns of the item's form (the registration's sssx_dm) the taxpayer has filed
	 * and not voided for the period (sbxxCount) and for the period before (lastQq, sbxxLastCount).
	 */
	private Taxmatters.Reply filed(Taxmatters.Req r) {
		Element tp = taxpayer(r);
		Element z = null;
		for (Element s : tp == null ? java.util.Collections.<Element>emptyList() : Store.children(tp, "sfzrd")) {
			if (Store.at(s, "zsxm_dm").equals(r.p("zsxmdm"))) {
				z = s;
			}
		}
		int now = 0, last = 0;
		for (Element b : z == null ? java.util.Collections.<Element>emptyList() : Store.children(tp, "sbzt")) {
			if (Store.at(b, "sssx_dm").equals(Store.at(z, "sssx_dm")) && !Arrays.asList("1", "Y").contains(Store.at(b, "zf_bz"))) {
				now += Store.at(b, "sssq_q").equals(r.p("skssqq")) ? 1 : 0;
				last += Store.at(b, "sssq_q").equals(r.p("lastqq")) ? 1 : 0;
			}
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		rep.argument = "<taxML><sbxxs><sbxx>" + Taxmatters.element("sbxxCount", String.valueOf(now))
				+ Taxmatters.element("sbxxLastCount", String.valueOf(last)) + "</sbxx></sbxxs></taxML>";
		return rep;
	}

	// ---- sssqQueryDataService, by methodflag: precondition (may the taxpayer apply: it is known to the bureau and
	//      has what the matter needs, see unmet),
	//      sfhdsfz (the items the taxpayer is registered for under zsxm_dm, or all), flzlcx (the attachments the
	//      matter asks for: the data file's flzlpz of its sssx_dm) and flzlmccx (the names of the attachments flzlbms) ----

	private Taxmatters.Reply queryData(Taxmatters.Req r) {
		Element tp = taxpayer(r);
		String flag = r.p("methodflag");
		if ("precondition".equals(flag) || "sfhdsfz".equals(flag)) {
			if (tp == null) {
				Taxmatters.Reply no = Taxmatters.Reply.refuse("局端未找到该纳税人，不能办理该事项：" + r.p("djxh"));
				no.rtncode = "99999999";
				return no;
			}
			String unmet = unmet(tp, r.p("sssx_dm"));
			if (unmet != null) {
				Taxmatters.Reply no = Taxmatters.Reply.refuse(unmet);
				no.rtncode = "99999999";
				return no;
			}
			ArgReply rep = new ArgReply();
			if ("sfhdsfz".equals(flag)) {
				rep.arg.append("<items>");
				for (Element z : Store.children(tp, "sfzrd")) {
					if (r.p("zsxm_dm").length() == 0 || Store.at(z, "zsxm_dm").equals(r.p("zsxm_dm"))) {
						rep.arg.append(Taxmatters.fieldsElement("item", Taxmatters.map("zspmdm", Store.at(z, "zspm_dm"), "zspmmc", Store.at(z, "zspmmc"))));
					}
				}
				rep.arg.append("</items>");
			}
			return rep;
		}
		if (!"flzlcx".equals(flag) && !"flzlmccx".equals(flag)) {
			return Taxmatters.Reply.refuse("局端未提供该查询：" + flag);
		}
		List<String> asked = Arrays.asList(r.p("flzlbms").split(","));
		StringBuilder sb = new StringBuilder("<flzlpzlb>");
		for (Element f : Store.children(store.root, "flzlpz")) {
			if ("flzlcx".equals(flag) ? Store.at(f, "sssx_dm").equals(r.p("sssx_dm")) : asked.contains(Store.at(f, "flzlbm"))) {
				sb.append(Taxmatters.fieldsElement("flzlpz", Store.attributes(f, new LinkedHashMap<String, String>())));
			}
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		rep.argument = sb.append("</flzlpzlb>").toString();
		return rep;
	}

	// ---- sssqQueryFCAInfoService: the paper reports owed for applications (action queryzlBstx: the list by
	//      state, 01 reported, 02 not, -1 all; queryYqcs: how many are overdue for the matter) ----

	private Taxmatters.Reply reports(Taxmatters.Req r) {
		Element tp = store.taxpayer(r.p("nsrsbh"));
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("nsrsbh"));
		}
		Taxmatters.Reply rep = new Taxmatters.Reply();
		String today = date("yyyy-MM-dd");
		if ("queryYqcs".equals(r.p("action"))) {
			int overdue = 0;
			for (Element z : Store.children(tp, "zlbs")) {
				if ("02".equals(Store.at(z, "bszt")) && Store.at(z, "ybszlsj").compareTo(today) < 0) {
					overdue++;
				}
			}
			rep.argument = "<taxML><result>" + overdue + "</result></taxML>";
			return rep;
		}
		if (!"queryzlBstx".equals(r.p("action"))) {
			return Taxmatters.Reply.refuse("局端未提供该操作：" + r.p("action"));
		}
		StringBuilder sb = new StringBuilder("<taxML><items>");
		for (Element z : Store.children(tp, "zlbs")) {
			if ("-1".equals(r.p("sbzt")) || Store.at(z, "bszt").equals(r.p("sbzt"))) {
				Map<String, String> m = new LinkedHashMap<String, String>();
				for (String f : new String[] { "sxmc", "tjsj", "slsj", "ybszlsj", "bszt", "jsry", "jssj" }) {
					m.put(f, Store.at(z, f));
				}
				sb.append(Taxmatters.fieldsElement("item", m));
			}
		}
		rep.argument = sb.append("</items></taxML>").toString();
		return rep;
	}

	// ---- wsDqsService: documents the bureau sent to sign (type 1 the list, 2 sign or refuse, 3 one's receipt) ----

	private Taxmatters.Reply toSign(Taxmatters.Req r) throws Exception {
		Element tp = store.taxpayer(r.p("djxh"));
		Taxmatters.Reply rep = new Taxmatters.Reply();
		String type = r.p("type");
		for (Element t : store.taxpayers()) {
			for (Element w : Store.children(t, "wsdqs")) {
				if ("1".equals(type) && t == tp && Store.at(w, "zt").length() == 0) {
					rep.item(Taxmatters.map("xh", Store.at(w, "xh"), "sssxDm", Store.at(w, "sssxDm"), "sqrq", Store.at(w, "sqrq"),
							"sssqlsh", Store.at(w, "sssqlsh")));
				} else if ("3".equals(type) && Store.at(w, "sssqlsh").equals(r.p("sssqlsh"))) {
					return rep.el("filepath", "wsdqs/" + Store.at(w, "sssqlsh") + ".pdf").el("pzxh", Store.at(w, "sssqlsh"));
				}
				for (Map<String, String> item : "2".equals(type) ? r.items : java.util.Collections.<Map<String, String>>emptyList()) {
					if (Store.at(w, "sssqlsh").equals(item.get("sssqlsh"))) {
						w.setAttribute("zt", item.get("zt"));
					}
				}
			}
		}
		if ("2".equals(type)) {
			store.save();
		}
		return rep;
	}

	// ---- dfwDataService: the law site's Q&A (type 1 the questions, 2 the answers' count) and the subscriptions
	//      (type 3 the user's, 4 keeps the chosen ones) ----

	private Taxmatters.Reply subscriptions(Taxmatters.Req r) {
		Taxmatters.Reply rep = new Taxmatters.Reply();
		String type = r.p("type");
		List<Element> users = store.usersBy("yhbh", r.p("yhbh"));
		Element user = users.isEmpty() ? null : users.get(0);
		if ("1".equals(type)) {
			for (Element q : Store.children(store.root, "dfw")) {
				rep.item(Taxmatters.map("title", Store.at(q, "title"), "createdate", Store.at(q, "createdate"), "weburl", Store.at(q, "weburl")));
			}
		} else if ("2".equals(type)) {
			rep.item(Taxmatters.map("sqwds", user == null ? "0" : String.valueOf(Store.children(user, "sqwd").size())));
		} else if ("3".equals(type) || "4".equals(type)) {
			if (user == null) {
				return Taxmatters.Reply.refuse("局端未找到该用户：" + r.p("yhbh"));
			}
			String chosen = " " + Store.at(user, "xxdy") + " ";
			if ("4".equals(type)) {
				StringBuilder sb = new StringBuilder();
				for (Map<String, String> item : r.items) {
					if (item.get("xmbm") != null) {
						sb.append(item.get("xmbm")).append(' ');
					}
				}
				user.setAttribute("xxdy", sb.toString().trim());
				store.save();
				return rep;
			}
			for (Element x : Store.children(store.root, "xxdy")) {
				Map<String, String> m = new LinkedHashMap<String, String>();
				for (String f : new String[] { "xzdm", "flbm", "flmc", "xmbm", "xmmc", "dyfs" }) {
					m.put(f, Store.at(x, f));
				}
				m.put("selected", "1".equals(Store.at(x, "xzdm")) || chosen.contains(" " + Store.at(x, "xmbm") + " ") ? "1" : "0");
				rep.item(m);
			}
		} else {
			return Taxmatters.Reply.refuse("局端未提供该类型：" + type);
		}
		return rep;
	}
}
