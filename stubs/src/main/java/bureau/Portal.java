/*
 * Stand-in for the portal's web pages that the client opens in its embedded browser (the bureau's web
 * application is not rebuilt): each page shows what was asked (the function, the taxpayer of the session
 * DZSWJ_TGC / gt3nf_etax or of djxh, the parameters) and, where the real page sends a command to the client,
 * a link that sends it (javascript:sendNSCommand(name, args…), see the browser stand-in JWebBrowser) with
 * values from the request. Paths (after /etax, as BureauServer hands them on):
 *  - /sbzs/sbzf/…: the page 申报表作废 (Sbzs.voidPage);
 *  - /sbzs/…/init.do: a filing page (申报), its 申报 link files (kept as the gt3bw messages conWeb queryGT3Bw
 *    answers) and shows the receipt with the submission's tid, the other links send viewPz (with the voucher
 *    number), zsjkurl, sbbcwgzurl and gdzcjszjurl;
 *  - /jsp/dzbs_sign.jsp?loginStr=…: the web report page of the action in loginStr; its link sends that action
 *    with the form's data;
 *  - /security/nsr/modifyPwdPage.do (修改密码), /security/nsrlxfs/nsrlxfsGx.do (联系人信息确认: its form's post
 *    keeps the contacts confirmed, see contacts),
 *    /security/nsr/childList.do (子账号管理), /yhgl/… (用户授权管理,
 *    忘记密码, 账户信息, 实名认证, 纳税人授权申请, 税务代理申请 …; the session's account), /admin/home.do (the
 *    third-party 办税员's web admin page), /xxmh/html/index.html (电子税务局网页版), reg.html (用户注册),
 *    smzrz.html (实名认证: wxUserInfo, wxreturn, wxLogin);
 *  - /security/binduser/bsdtBdNsr.do (手机绑定) and /wxsjzh/wxsjzhzs.do (绑定管理): the mobile side's binding of the
 *    taxpayer's users (bindings);
 *  - /wbgn/…: the page of another web function (queries, certificates, data collection, 本地化服务 …), as the
 *    sync data's web addresses name them;
 *  - /sso/auth/getSsoLoginInfo.do: the session's login (JSON, see ssoLoginInfo).
 * It also answers the real-name check the client makes around smzrz.html (QueryDlxxData ywlx 36, 41, 42, see smz).
 */
package bureau;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;

class Portal {

	private final Store store;

	Portal(Store store) {
		this.store = store;
	}

	/** The page at a path, or null when the portal has none there. */
	String page(String path, Map<String, String> q, Element user) {
		Element tp = store.taxpayer(q.get("djxh"));
		if (tp == null && user != null) {
			tp = Store.taxpayerOf(user);
		}
		StringBuilder links = new StringBuilder();
		String title;
		if (path.startsWith("/sbzs/sbzf/")) {
			title = "申报表作废";
			links.append(new Sbzs(store).voidPage(tp, q));
		} else if (path.startsWith("/sbzs/") && path.endsWith(".do")) {
			String gnId = q.get("gnId") != null ? q.get("gnId") : q.containsKey("swsxDms") ? q.get("swsxDms") : "";
			String same = "djxh=" + (q.get("djxh") != null ? q.get("djxh") : Store.at(tp, "djxh")) + "&DZSWJ_TGC=" + (q.get("DZSWJ_TGC") == null ? "" : q.get("DZSWJ_TGC"));
			if ("Y".equals(q.get("tj"))) {
				title = "申报成功";
				String tid = UUID.randomUUID().toString().replace("-", "");
				String pzxh = filed(tp, tid, q.get("swsxDms") != null ? q.get("swsxDms") : gnId);
				links.append("<p>申报流水号：<span id=\"sbSubmitTid\">" + tid + "</span></p>");
				links.append(command("查看凭证", "viewPz", pzxh));
			} else {
				title = "申报";
				String query = new StringBuilder().append(q.get("swsxDms") == null ? "" : "swsxDms=" + q.get("swsxDms") + "&")
						.append("gnId=" + gnId + "&" + same + "&tj=Y").toString();
				links.append("<p><a href=\"" + esc(path + "?" + query) + "\">申报</a></p>");
			}
			links.append(command("缴款", "zsjkurl", "/sbzs/zsjk/init.do?gnId=" + gnId + "&" + same));
			links.append(command("财务报表", "sbbcwgzurl", "/sbzs/cwbb/init.do?gnId=" + gnId + "&gnDm=cwbb&" + same));
			links.append(command("固定资产加速折旧", "gdzcjszjurl", "/sbzs/gdzcjszj/init.do?gnId=" + gnId + "&gnDm=gdzcjszj&" + same));
		} else if (path.equals("/jsp/dzbs_sign.jsp")) {
			String plain = store.decrypt(q.get("loginStr"));
			if (plain == null) {
				return html("网上办税", null, q, "<p>登录信息无效</p>");
			}
			Map<String, String> login = new LinkedHashMap<String, String>();
			for (String kv : plain.split("&")) {
				login.put(kv.substring(0, Math.max(kv.indexOf('='), 0)), kv.substring(kv.indexOf('=') + 1));
			}
			// nsrbm: the taxpayer's, or that of one of its social insurance registrations (社保费's actions)
			Element byCode = login.get("nsrbm") == null ? null : new Sbf(store).taxpayer(login.get("nsrbm"));
			tp = byCode != null ? byCode : tp;
			title = "网上办税：" + login.get("action");
			q = login;
			for (Element u : tp == null ? Collections.<Element>emptyList() : Store.children(tp, "sbfdw")) {
				if (Store.at(u, "dwsbh").equals(login.get("dwsbh"))) {
					links.append("<p>缴费单位：" + esc(Store.at(u, "dwmc") + "（" + Store.at(u, "dwsbh") + "）") + "</p>");
				}
			}
			links.append(command("提交", login.get("action"), form(login.get("action"), login, tp)));
		} else if (path.equals("/security/nsr/modifyPwdPage.do")) {
			title = "修改密码";
		} else if (path.equals("/security/nsrlxfs/nsrlxfsGx.do")) {
			title = "联系人信息确认";
			links.append(contacts(tp, q));
		} else if (path.equals("/security/nsr/childList.do")) {
			title = "子账号管理";
			for (Element u : tp == null ? Collections.<Element>emptyList() : Store.users(tp)) {
				links.append("<p>" + esc(Store.at(u, "zhanghu")) + " " + esc(Store.at(u, "dlmc")) + "</p>");
			}
		} else if (path.startsWith("/yhgl/")) {
			title = path.endsWith("/zhmm") ? "忘记密码" : path.endsWith("/um/user/bsqxList") ? "纳税人授权申请"
					: path.endsWith("/bsqxList") ? "用户授权管理" : path.endsWith("/um/user/edit") ? "账户信息"
					: path.endsWith("/smz/index") ? "实名认证" : path.endsWith("/agency/swdlsq") ? "税务代理申请"
					: path.endsWith("/agency/wtdlgl") ? "委托代理管理" : path.endsWith("/agency/dlrygl") ? "代理人员管理" : "用户管理";
			links.append(user == null ? "" : "<p>用户：" + esc(Store.at(user, "zhanghu")) + "</p>");
		} else if (path.equals("/admin/home.do")) {
			title = "办税管理";
			links.append("<p>用户：" + esc(Store.at(user, "zhanghu")) + " " + esc(Store.at(user, "dlmc")) + "</p>");
		} else if (path.equals("/xxmh/html/index.html")) {
			title = "电子税务局";
		} else if (path.equals("/xxmh/html/reg.html")) {
			title = "用户注册";
		} else if (path.equals("/xxmh/html/smzrz.html")) {
			title = "实名认证";
			String info = "{\"sfzhm\":\"" + value(q, "sfzhm", user, "zj_hm") + "\",\"xm\":\"" + value(q, "xm", user, "dlmc")
					+ "\",\"sjhm\":\"" + value(q, "sjhm", user, "yddh") + "\"}";
			links.append(command("确认实名信息", "wxUserInfo", info));
			links.append(command("实名验证通过", "wxreturn", "true"));
			links.append(command("登录", "wxLogin", info));
		} else if (path.equals("/security/binduser/bsdtBdNsr.do") || path.equals("/wxsjzh/wxsjzhzs.do")) {
			tp = store.taxpayer(q.get("nsrsbh") != null ? q.get("nsrsbh") : q.get("nsrbh"));
			title = path.endsWith("bsdtBdNsr.do") ? "手机绑定" : "绑定管理";
			bindings(tp, q, links);
		} else if (path.startsWith("/wbgn/")) {
			title = "网上办税功能";
		} else {
			return null;
		}
		links.append("<p><a href=\"javascript:window.close()\">关闭</a></p>");
		return html(title + "（" + path + "）", tp, q, links.toString());
	}

	/**
	 * A web filing submitted on a filing page: kept under the taxpayer as the messages the client asks for by its
	 * tid (conWeb queryGT3Bw): the request (qqwzbw, taxML with the matter and the period, the month before the
	 * bureau's today) and the reply (fhbw, taxML with the voucher number pzxh, of the filings' one sequence, kept on
	 * it as pzxh). Answers pzxh.
	 */
	private String filed(Element tp, String tid, String sssxDm) {
		if (tp == null) {
			return "";
		}
		synchronized (store) {
			Calendar c = Calendar.getInstance();
			c.setTime(store.now());
			String sbrq = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
			c.add(Calendar.MONTH, -1);
			c.set(Calendar.DAY_OF_MONTH, 1);
			String skssqq = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
			c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
			String skssqz = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
			String pzxh = Sbzs.lsh(store, tp);
			Element bw = store.doc.createElement("gt3bw");
			bw.setAttribute("tid", tid);
			bw.setAttribute("pzxh", pzxh);
			Element qq = store.doc.createElement("qqwzbw");
			qq.setTextContent("<taxML><sbxx><djxh>" + esc(Store.at(tp, "djxh")) + "</djxh><nsrsbh>" + esc(Store.at(tp, "nsrsbh"))
					+ "</nsrsbh><sssxDm>" + esc(sssxDm) + "</sssxDm><skssqq>" + skssqq + "</skssqq><skssqz>" + skssqz
					+ "</skssqz><sbrq>" + sbrq + "</sbrq></sbxx></taxML>");
			Element fh = store.doc.createElement("fhbw");
			fh.setTextContent("<taxML><pzxh>" + pzxh + "</pzxh><returnMessage>申报成功</returnMessage></taxML>");
			bw.appendChild(qq);
			bw.appendChild(fh);
			tp.appendChild(bw);
			store.save();
			return pzxh;
		}
	}

	/**
	 * The real-name check of 代理授权 (QueryDlxxData, the page smzrz.html's wxUserInfo): ywlx 36 the offices (code
	 * prefixes, the data file's smzyz zgswjg) whose taxpayers need it, 41 whether the taxpayer djxh has kept its
	 * real-name details (jg_item 1 or 0), 42 keeps them (sfzhm, xm, sjhm) as its smzxx.
	 */
	Taxmatters.Reply smz(Taxmatters.Req r) {
		if ("36".equals(r.p("ywlx"))) {
			return new Taxmatters.Reply().el("zgswjg", Store.at(Store.child(store.root, "smzyz"), "zgswjg"));
		}
		Element tp = store.taxpayer(r.p("djxh"));
		if (tp == null) {
			return Taxmatters.Reply.refuse("局端未找到该纳税人：" + r.p("djxh"));
		}
		synchronized (store) {
			Element kept = Store.child(tp, "smzxx");
			if ("41".equals(r.p("ywlx"))) {
				return new Taxmatters.Reply().el("jg_item", kept != null ? "1" : "0");
			}
			if (r.p("sfzhm").length() == 0 || r.p("xm").length() == 0) {
				return new Taxmatters.Reply().el("jg_item", "0");
			}
			if (kept == null) {
				kept = store.doc.createElement("smzxx");
				tp.appendChild(kept);
			}
			kept.setAttribute("sfzhm", r.p("sfzhm"));
			kept.setAttribute("xm", r.p("xm"));
			kept.setAttribute("sjhm", r.p("sjhm"));
			store.save();
			return new Taxmatters.Reply().el("jg_item", "1");
		}
	}

	/**
	 * 联系人信息确认: the taxpayer's contacts as the login's check (nsrlxfsGxBZ.do) answers them, in a form; its post
	 * (qrbz Y) keeps them as sent and marks them confirmed (lxrgx Y), so the next login's check no longer asks.
	 */
	private String contacts(Element tp, Map<String, String> q) {
		if (tp == null) {
			return "";
		}
		String[][] fields = { { "fddbryddh", "法定代表人移动电话" }, { "cwfzryddh", "财务负责人移动电话" }, { "bsryddh", "办税员移动电话" },
				{ "scjydz", "生产经营地址" } };
		synchronized (store) {
			if ("Y".equals(q.get("qrbz"))) {
				for (String[] f : fields) {
					tp.setAttribute(f[0], q.get(f[0]) == null ? "" : q.get(f[0]));
				}
				tp.setAttribute("lxrgx", "Y");
				store.save();
				return "<p>联系人信息已确认</p>";
			}
		}
		StringBuilder form = new StringBuilder("<form method=\"post\" action=\"" + esc("nsrlxfsGx.do?from=dzswj&DZSWJ_TGC="
				+ (q.get("DZSWJ_TGC") == null ? "" : q.get("DZSWJ_TGC"))) + "\">");
		for (String[] f : fields) {
			form.append("<p>" + f[1] + "：<input type=\"text\" name=\"" + f[0] + "\" value=\"" + esc(Store.at(tp, f[0])) + "\"></p>");
		}
		return form.append("<input type=\"hidden\" name=\"qrbz\" value=\"Y\"><input type=\"submit\" value=\"确认\"></form>").toString();
	}

	/**
	 * The mobile side's binding of the taxpayer's users: 手机绑定 (yhId, dlmc sent encoded twice) binds the user when its
	 * link (bd=Y) is followed, kept under the taxpayer as sjbd; both pages list the users bound.
	 */
	private void bindings(Element tp, Map<String, String> q, StringBuilder links) {
		if (tp == null) {
			return;
		}
		synchronized (store) {
			if ("Y".equals(q.get("bd")) && q.get("yhId") != null) {
				Element b = store.doc.createElement("sjbd");
				b.setAttribute("yhId", q.get("yhId"));
				try {
					b.setAttribute("dlmc", java.net.URLDecoder.decode(q.get("dlmc") == null ? "" : q.get("dlmc"), "UTF-8"));
				} catch (Exception e) {
					b.setAttribute("dlmc", q.get("dlmc"));
				}
				b.setAttribute("sj", store.timestamp());
				tp.appendChild(b);
				store.save();
			} else if (q.get("yhId") != null) {
				StringBuilder again = new StringBuilder("/security/binduser/bsdtBdNsr.do?bd=Y");
				for (String k : new String[] { "yhId", "dlmc", "nsrsbh", "nsrmc" }) {
					try {
						again.append("&" + k + "=" + java.net.URLEncoder.encode(q.get(k) == null ? "" : q.get(k), "UTF-8"));
					} catch (Exception e) {
						// UTF-8 is there
					}
				}
				links.append("<p><a href=\"" + esc(again.toString()) + "\">绑定</a></p>");
			}
			for (Element b : Store.children(tp, "sjbd")) {
				links.append("<p>已绑定：" + esc(Store.at(b, "yhId") + " " + Store.at(b, "dlmc") + " " + Store.at(b, "sj")) + "</p>");
			}
		}
	}

	/** getSsoLoginInfo.do: whether the session is one, and its user and taxpayer. */
	Map<String, Object> ssoLoginInfo(Element user) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", user != null);
		if (user != null) {
			Element tp = Store.taxpayerOf(user);
			m.put("yhm", Store.at(user, "zhanghu"));
			m.put("xm", Store.at(user, "dlmc"));
			m.put("djxh", Store.at(tp, "djxh"));
			m.put("nsrsbh", Store.at(tp, "nsrsbh"));
			m.put("nsrmc", Store.at(tp, "nsrmc"));
		}
		return m;
	}

	/**
	 * The data a web report page sends with its action: the EAI VO document (Root) that WsWbEnter reads for
	 * fpsxsqb / tzfphdsqb, else the package whose certificatecontent holds the form's taxML as its text (WsWbEnter
	 * reads that text as the application).
	 */
	private static String form(String action, Map<String, String> login, Element tp) {
		String nsrbm = login.get("nsrbm") == null ? "" : login.get("nsrbm");
		String date = login.get("date") == null || login.get("date").length() < 8 ? ""
				: login.get("date").substring(0, 4) + "-" + login.get("date").substring(4, 6) + "-" + login.get("date").substring(6, 8);
		if ("fpsxsqb".equals(action) || "tzfphdsqb".equals(action)) {
			return "<root><properties><cell name=\"nsrbm\">" + esc(nsrbm) + "</cell><cell name=\"sqrq\">" + date
					+ "</cell><cell name=\"lxr\"></cell><cell name=\"lxdh\"></cell><cell name=\"sqr\"></cell></properties>"
					+ "<arrayList name=\"" + action + "\" setMethod=\"set" + action + "\"><vo><cell name=\"gpzg\">0</cell>"
					+ "<cell name=\"jtyhzg\">0</cell><cell name=\"wtdk\">0</cell><cell name=\"ukzg\">0</cell><cell name=\"qpzg\">0</cell>"
					+ "<cell name=\"tzlx\">0</cell><cell name=\"kptzyy\"></cell><cell name=\"lgtzyy\"></cell>"
					+ "<arrayList name=\"fjtyhkpxx\" setMethod=\"setFjtyhkpxxList\"></arrayList></vo></arrayList></root>";
		}
		return "<tirippackage><themaincertificate><certificatecontent><![CDATA[<taxML><nsrbm>" + esc(nsrbm) + "</nsrbm><nsrmc>"
				+ esc(Store.at(tp, "nsrmc")) + "</nsrmc><sqrq>" + date + "</sqrq><trail><jbr/><tbrq/><yhyddh/></trail></taxML>]]>"
				+ "</certificatecontent></themaincertificate></tirippackage>";
	}

	private static String value(Map<String, String> q, String name, Element user, String attr) {
		return (q.get(name) != null ? q.get(name) : Store.at(user, attr)).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/** A link that sends a command with one argument to the client. */
	private static String command(String label, String name, String arg) {
		return "<p><a href=\"" + esc("javascript:sendNSCommand('" + name + "', '" + arg.replace("\\", "\\\\").replace("'", "\\'") + "')")
				+ "\">" + esc(label) + "</a></p>";
	}

	private static String html(String title, Element tp, Map<String, String> q, String body) {
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h2>"
				+ esc(title) + "</h2><p>纳税人：" + (tp == null ? "（未登录）" : esc(Store.at(tp, "nsrmc") + "（" + Store.at(tp, "nsrsbh")
						+ "，登记序号 " + Store.at(tp, "djxh") + "）")) + "</p><table border=\"1\">");
		for (Map.Entry<String, String> e : q.entrySet()) {
			if (!"DZSWJ_TGC".equals(e.getKey()) && !"gt3nf_etax".equals(e.getKey())) {
				sb.append("<tr><td>" + esc(e.getKey()) + "</td><td>" + esc(e.getValue()) + "</td></tr>");
			}
		}
		return sb.append("</table>").append(body).append("</body></html>").toString();
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
