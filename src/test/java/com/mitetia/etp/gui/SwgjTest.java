package com.mitetia.etp.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;

import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etp.gui.login.EtpLogin;

/**
 * 税务管家 and its 凭证管理 through the terminal (CA) client's windows against the tax bureau's stand-in: the emulated key
 * holds a certificate of the taxpayer made by keytool (as README makes it), the local account logs in, and the
 * butler's sub-tabs show the taxpayer's figures; 凭证管理 lists the filed vouchers and a voucher is signed again with
 * the terminal's certificate; a web filing on the portal's page is signed and filed by the client, and the page's 查看凭证
 * opens its voucher.
 * Needs a display.
 */
public class SwgjTest {

	static final String NSRSBH = "91440000000000000X";

	@Test
	public void butlerAndVouchers() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			Path ks = s.app.resolve("ca.jks");
			Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
					"-keystore", ks.toString(), "-storepass", "12345678", "-keypass", "12345678", "-alias", "etax", "-keyalg", "RSA",
					"-dname", "CN=" + NSRSBH + ", OU=TYST-ETAX, O=Test", "-ext", "KU=digitalSignature,nonRepudiation", "-validity",
					"3650").inheritIO().start();
			assertTrue(p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0);
			String out = s.drive(new String[] { "-Dnetca.keystore=" + ks, "-Dnetca.keystore.password=12345678",
					"-Dukey.taxpayer={\"CATYPE\":\"2\",\"nsr\":{\"nsrsbh\":\"" + NSRSBH + "\",\"swjgCode\":\"24401050000\"}}" },
					Driver.class);
			assertTrue(out, out.contains("DONE"));
			// the terminal start's 补充资料 check ran through (no 'txmMap' exception)
			assertTrue(out, out.contains("BCZL []"));
			// 税务概览: the month's tax and relief, the unfiled, unpaid and offences of the taxpayer
			assertTrue(out, out.contains("当月税费缴纳总额： ¥12850.00 元") && out.contains("当月享受优惠总额： ¥1320.00 元"));
			assertTrue(out, out.contains("到昨天为止的未申报的税费种：  1  条") && out.contains("您当前违法事件：  1  件"));
			// the tax and relief charts' panels built twice hold the header and chart of one build
			assertTrue(out, out.contains("SFZE 2 2 1"));
			// 办税足迹: the filed returns of January and the payment, not the other kinds
			assertTrue(out, out.contains("SB440105202401000009|SB440105202401000009|NSSB|null|通用申报(2023-12-01/广州示例贸易有限公司)|纳税申报|2024-01-09|850.00|"));
			assertFalse(out, out.contains("SB440105202310000001|SB440105202310000001|NSSB|"));
			assertTrue(out, out.contains("税款缴纳(2023-12-01/管理员)|征收缴款|2024-01-11 10:20:00|12000.00|"));
			// the payment's 详情
			assertTrue(out, out.matches("(?s).*BSZJXQ 2024-01-11\\|0101\\|增值税\\|商业\\|1\\|12000.00\\|.*"));
			// the filing's 详情: its return, filed
			assertTrue(out, out.contains("SBXQ 2024-01-09|SB440105202401000009|通用申报|03|成功|"));
			// its tax items (the form data's) and its related steps (the payment of its voucher)
			assertTrue(out, out.matches("(?s).*SBXQ [^\n]*\n1\\|2023-12-01\\|2023-12-31\\|城市维护建设税\\|[^\n]*\\|850.00\\|\n.*"));
			assertTrue(out, out.contains("GLYW JK440105202401000002|JK440105202401000002|ZSJK|null|2024-01-10 15:30:00|征收缴款|税款缴纳|"));
			// 涉税风险 and 信用等级 (the latest rating)
			assertTrue(out, out.contains("您最近三月内风险共2条") && out.contains("申报类 1 条|缴款类 1 条"));
			assertTrue(out, out.contains("SSFXXQ 缴款类 1 条 逾期未缴款|城市维护建设税 2023年12月 应补税额 850.00 元未缴纳|"));
			assertTrue(out, out.contains("SSFXXQ 申报类 1 条 逾期已申报|印花税 2023年10月 逾期申报，已于2023-12-05改正|"));
			assertTrue(out, out.contains("您当前的纳税信用评级是：  A  级"));
			// 凭证管理: 我的凭证 lists the filing the client synced (declared 2024-01-10)
			assertTrue(out, out.matches("(?s).*WDPZ null\\|[^\n]*SXA031900512.*\\|2024-01-10\\|.*"));
			// 历史申报表补签章 the return of 2023-12 (not the statement), 历史财务报表补签章 the statement of 2023 Q3
			assertTrue(out, out.contains("LSSB null|国家税务总局广州市海珠区税务局|通用申报|SB440105202401000009|2024-01-09|2023-12-01|2023-12-31|03|850.00|"));
			assertTrue(out, out.contains("LSCWBB null|小企业会计准则财务报表|2023-10-16|2023-07-01|2023-09-30|03|"));
			assertTrue(out, out.contains("PZBW SB440105202401000009 <tysb><zsxm>城市维护建设税</zsxm><ybtse>850.00</ybtse></tysb>"));
			assertTrue(out, out.contains("UNKNOWN null"));
			// 补充凭证: the voucher holds the filing's data; sent, the bureau keeps it with the return
			assertTrue(out, out.contains("VOUCHER 城市维护建设税850.00"));
			// 签章 with the terminal's certificate (the account of the CA way): the voucher's signature verifies
			assertTrue(out, out.matches("(?s).*SIGNED \\S*SignatureField1\\S* true\n.*"));
			assertTrue(out, out.contains("您已成功补充凭证，凭证序号为SB440105202401000009"));
			// 我的凭证: the synced voucher of the return (the one sent by 补充凭证), downloaded and shown
			assertTrue(out, out.contains("TBFLZL true") && out.contains("BOX 客户端的[通用申报表]不存在程序将会重新下载"));
			assertTrue(out, out.matches("(?s).*PZVIEW \\S*data/dzpz/\\d+/SB44010520240100000903\\.pdf %PDF form \\S*SignatureField1\\S* true\n.*"));
			// 查看凭证 on the portal's receipt of a web filing: the voucher the client signed and filed for that voucher number
			assertTrue(out, out.matches("(?s).*WEBPZ SB440105\\d{12} \\S*data/dzpz/\\d+/SB440105\\d+\\.pdf \\S*SignatureField1\\S* true\n.*"));
			// 我的凭证 opens the web-filed return's voucher: no refusal of the matter
			assertTrue(out, out.contains("WDPZVIEW 【事项简述】|通用申报（税及附征）|") && !out.contains("当前用户没有操作权限"));
			// 手机绑定's page binds the user, 绑定管理's lists it
			assertTrue(out, out.matches("(?s).*SJBD\\s+手机绑定（/security/binduser/bsdtBdNsr.do） 纳税人：广州示例贸易有限公司.*"));
			assertTrue(out, out.matches("(?s).*BDGL\\s+绑定管理（/wxsjzh/wxsjzhzs.do） 纳税人：广州示例贸易有限公司[^\n]*已绑定：.*"));
			// 补充凭证's 提交 sent the voucher's data (the message it was filled from) with it: the bureau keeps it
			String state = new String(java.nio.file.Files.readAllBytes(s.app.resolve("bureau-state.xml")), java.nio.charset.StandardCharsets.UTF_8);
			assertTrue(state, state.matches("(?s).*<bcpz [^>]*pdfxml=\"[^\"]*城市维护建设税[^\"]*850\\.00.*"));
		}
	}

	public static class Driver {

		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					final MainFrame main = caLogin("admin@gzsl.example", "Sl@123456");
					// the terminal start's 补充资料 check (getBccazl) reads the agreement code from getCatxm.jsp's txmMap
					StringBuilder bczl = new StringBuilder();
					synchronized (UiHarness.logged) {
						for (String line : UiHarness.logged) {
							bczl.append(line.startsWith("报错：") ? line : "");
						}
					}
					System.out.println("BCZL [" + bczl + "]");
					tab(main, "税务管家");
					final Component swgj = UiHarness.waitFor("税务管家", new Callable<Component>() {
						public Component call() {
							UiHarness.answerBoxes();
							return pane(main, "SwgjPanel");
						}
					});
					UiHarness.waitFor("the overview's figures", new Callable<Boolean>() {
						public Boolean call() {
							UiHarness.answerBoxes();
							return UiHarness.text(pane(swgj, "QyxxglPanel")).contains("¥12850.00") ? Boolean.TRUE : null;
						}
					});
					System.out.println("SWGL " + UiHarness.text(pane(swgj, "QyxxglPanel")).replace('\n', '|'));
					// 税费缴纳情况's and 税收优惠情况's charts built again (refreshData, as the tile's loading runs it, twice):
					// each panel holds one build
					final com.mitetia.etp.gui.swgj.qyxxgl.SfzeyhqkPanel sfze = ((com.mitetia.etp.gui.swgj.qyxxgl.QyxxglPanel) pane(swgj,
							"QyxxglPanel")).getSfzeyhqkPanel();
					sfze.refreshData();
					sfze.refreshData();
					UiHarness.onEdt(() -> System.out.println("SFZE " + sfze.sftbPanel.getComponentCount() + " "
							+ sfze.yhjmPanel.getComponentCount() + " " + sfze.getComponentCount()));
					// 办税足迹 of the bureau's month (the page starts at the machine's month)
					sub(swgj, "办税足迹");
					final com.mitetia.etp.gui.swgj.bszj.BszjPanel bszj = (com.mitetia.etp.gui.swgj.bszj.BszjPanel) pane(swgj, "BszjPanel");
					UiHarness.onEdt(new Runnable() {
						public void run() {
							bszj.getComb1().setDateString("2024-01-01");
							bszj.getComb2().setDateString("2024-01-31");
						}
					});
					UiHarness.click(UiHarness.button(bszj, "查询"));
					Thread.sleep(2500);
					UiHarness.answerBoxes();
					System.out.println("BSZJ " + rows(bszj));
					// 详情 of the payment (ywlx 3 by its ywlsh: the client sends no djxh)
					final javax.swing.JTable bt = (javax.swing.JTable) first(bszj, javax.swing.JTable.class);
					detail(bt, "ZSJK");
					System.out.println("BSZJXQ " + rows(pane(swgj, "ZsjkxxyPanel")));
					// back, then 详情 of the filing (ywlx 2): its return's row and tax items, and its related steps' tab
					back(bszj);
					detail(bt, "NSSB");
					System.out.println("SBXQ " + rows(pane(swgj, "NssbxxyPanel")));
					UiHarness.onEdt(() -> ((javax.swing.JTabbedPane) first(pane(swgj, "NssbxxyPanel"), javax.swing.JTabbedPane.class)).setSelectedIndex(1));
					System.out.println("GLYW " + rows(pane(swgj, "GlywBszjPanel")));
					sub(swgj, "涉税风险");
					System.out.println("SSFX " + UiHarness.text(pane(swgj, "SsfxtxPanel")).replace('\n', '|'));
					// 缴款类's and 申报类's detail pages: the bureau's risks of that kind
					for (String kind : new String[] { "缴款类 1 条", "申报类 1 条" }) {
						for (Component c : all(pane(swgj, "SsfxtxPanel"))) {
							if (c instanceof javax.swing.JLabel && c.isShowing() && ((javax.swing.JLabel) c).getText() != null
									&& kind.equals(((javax.swing.JLabel) c).getText().replaceAll("<[^>]*>", "").trim())) {
								MainTabsTest.Driver.clickLabel(c.getParent(), ((javax.swing.JLabel) c).getText());
							}
						}
						Thread.sleep(2500);
						UiHarness.answerBoxes();
						System.out.println("SSFXXQ " + kind + " " + UiHarness.text(first(pane(swgj, "SsfxtxXqPanel"), javax.swing.JScrollPane.class))
								.replace('\n', '|'));
						back(pane(swgj, "SsfxtxPanel"));
					}
					sub(swgj, "信用等级");
					System.out.println("XYDJ " + UiHarness.text(pane(swgj, "NszcpjPanel")).replace('\n', '|'));
					sub(swgj, "凭证管理");
					final com.mitetia.etp.gui.pzmanage.PzManage pz = (com.mitetia.etp.gui.pzmanage.PzManage) pane(swgj, "PzManage");
					System.out.println("WDPZ " + rows(pz));
					final javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) first(pz, javax.swing.JTabbedPane.class);
					UiHarness.onEdt(new Runnable() {
						public void run() {
							tabs.setSelectedIndex(1);
						}
					});
					Thread.sleep(1000);
					UiHarness.click(command(pz, "BCPZ_SSB"));
					Thread.sleep(2500);
					UiHarness.answerBoxes();
					System.out.println("LSSB " + rows(pz.ssbTable));
					// a voucher's data through the client's own call (ssbBcpz 04): the filing's data and its sssqlsh; none for an unknown one
					String[] pzbw = com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil.callSbbxx("SB440105202401000009", "BDA0610100", "");
					System.out.println("PZBW " + pzbw[1] + " " + pzbw[0]);
					System.out.println("UNKNOWN " + com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil.callSbbxx("SB000", "BDA0610100", ""));
					// 补充凭证 on the return: BcpzFrame shows its voucher (the form's XFA template filled with the filing's data) and
					// 签章 signs it and 提交 → 是 sends it to the bureau (签章 is shown only to an account of the CA way, dlfs 1: the
					// main account once the stand-in bound the terminal to it)
					final javax.swing.JTable ssb = pz.ssbTable.getTable();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (int k = 0; k < ssb.getColumnCount(); k++) {
								if (ssb.getColumnModel().getColumn(k).getCellEditor() instanceof com.mitetia.etp.gui.pzmanage.BcpzCellRender) {
									ssb.editCellAt(0, k);
								}
							}
						}
					});
					UiHarness.click(UiHarness.button(ssb.getEditorComponent(), "补充凭证"));
					final java.awt.Window bcpz = UiHarness.waitFor("BcpzFrame", new Callable<java.awt.Window>() {
						public java.awt.Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("BcpzFrame");
						}
					});
					System.out.println("VOUCHER " + new com.itextpdf.text.pdf.XfaForm(new com.itextpdf.text.pdf.PdfReader(
							com.mitetia.etp.common.EtpConst._temp + "/SBYL_UNSIGN.pdf")).getDatasetsNode().getTextContent());
					// 签章 signs it with the terminal's certificate (SBYL.pdf, which 提交 sends)
					UiHarness.click(command(bcpz, "SB_BUT_QZ"));
					String signed = UiHarness.waitFor("the signed voucher", new Callable<String>() {
						public String call() {
							UiHarness.answerBoxes();
							java.io.File f = new java.io.File(com.mitetia.etp.common.EtpConst._temp, "SBYL.pdf");
							return f.length() > 0 ? f.getPath() : null;
						}
					});
					System.out.println("SIGNED " + verified(signed));
					UiHarness.click(command(bcpz, "SB_BUT_TJ"));
					UiHarness.click(UiHarness.waitFor("the question", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return UiHarness.messageBox() == null ? null : UiHarness.button(UiHarness.messageBox(), "是");
						}
					}));
					System.out.println("BCPZ " + UiHarness.waitFor("the result", new Callable<String>() {
						public String call() {
							UiHarness.answerBoxes();
							String t = UiHarness.text(bcpz);
							return t.contains("凭证序号") ? t.replace('\n', '|') : null;
						}
					}));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							bcpz.dispose();
						}
					});
					// 历史财务报表补签章 of 2023 Q3
					UiHarness.onEdt(new Runnable() {
						public void run() {
							tabs.setSelectedIndex(2);
							java.util.List<Component> dates = new java.util.ArrayList<Component>();
							for (Component c : all(tabs.getSelectedComponent())) {
								if (c instanceof craky.componentc.JCCalendarComboBox) {
									dates.add(c);
								}
							}
							((craky.componentc.JCCalendarComboBox) dates.get(0)).setDateString("2023-07-01");
							((craky.componentc.JCCalendarComboBox) dates.get(1)).setDateString("2023-09-30");
						}
					});
					Thread.sleep(1000);
					UiHarness.click(command(pz, "BCPZ_CWBB"));
					Thread.sleep(2500);
					UiHarness.answerBoxes();
					System.out.println("LSCWBB " + rows(pz.cwbbTable));
					// 我的凭证 opens the return's voucher: the client's voucher sync of the filing (tbFlzl, which 税费综合's 查看凭证
					// calls) keeps it, 查看 downloads it from the bureau (the box says so) and the viewer shows its PDF
					System.out.println("TBFLZL " + com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb.tbFlzl("SB440105202401000009"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							tabs.setSelectedIndex(0);
						}
					});
					Thread.sleep(1000);
					UiHarness.click(command(pz, "QUERY_BUT"));
					Thread.sleep(2500);
					UiHarness.answerBoxes();
					final javax.swing.JTable wdpz = pz.getPagingTable().getTable();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (int r = 0; r < wdpz.getRowCount(); r++) {
								for (int k = 0; k < wdpz.getColumnCount(); k++) {
									if (String.valueOf(wdpz.getValueAt(r, 1)).contains("通用申报") && wdpz.getColumnModel().getColumn(k)
											.getCellEditor() instanceof com.mitetia.etp.gui.pzmanage.PzMgeTableSssxCellRender) {
										wdpz.editCellAt(r, k);
									}
								}
							}
						}
					});
					UiHarness.click(command(wdpz.getEditorComponent(), "BUT_CK"));
					final java.awt.Window view = UiHarness.waitFor("the voucher's view", new Callable<java.awt.Window>() {
						public java.awt.Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("PzViewFrame");
						}
					});
					UiHarness.click(UiHarness.button(view, "通用申报表.PDF"));
					Thread.sleep(1500);
					String page = ((chrriis.dj.nativeswing.swtimpl.components.JWebBrowser) first(view,
							chrriis.dj.nativeswing.swtimpl.components.JWebBrowser.class)).getHTMLContent();
					String src = page.replaceAll("(?s).*name='SRC' value='([^']*)'.*", "$1");
					String pdf = new String(java.nio.file.Files.readAllBytes(Paths.get(src)), "ISO-8859-1");
					System.out.println("PZVIEW " + src + " " + pdf.substring(0, 4) + (pdf.contains("SignatureField1") ? " form" : "") + " "
							+ verified(src));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							view.dispatchEvent(new java.awt.event.WindowEvent(view, java.awt.event.WindowEvent.WINDOW_CLOSING));
						}
					});
					// 通用申报（税及附征） filed on the portal's page: the client signs its voucher and files it (ConWebTjRunner), and
					// the page's 查看凭证 (viewPz with the voucher number) opens that voucher in the voucher view
					tab(main, "申报缴纳");
					UiHarness.click(UiHarness.waitFor("the filing's 申报", new Callable<AbstractButton>() {
						public AbstractButton call() {
							UiHarness.answerBoxes();
							for (Component c : all(main)) {
								Object f = c instanceof javax.swing.JComponent ? ((javax.swing.JComponent) c).getClientProperty("NSSB") : null;
								if (c.isShowing() && f instanceof com.mitetia.etp.gui.model.DqYsbxx
										&& "SXA031901039".equals(((com.mitetia.etp.gui.model.DqYsbxx) f).getSsssxDm())) {
									return (AbstractButton) c;
								}
							}
							return null;
						}
					}));
					final chrriis.dj.nativeswing.swtimpl.components.JWebBrowser web = UiHarness.waitFor("the filing page",
							new Callable<chrriis.dj.nativeswing.swtimpl.components.JWebBrowser>() {
								public chrriis.dj.nativeswing.swtimpl.components.JWebBrowser call() {
									java.awt.Window w = UiHarness.window("WbWebFrame");
									Component b = w == null ? null : first(w, chrriis.dj.nativeswing.swtimpl.components.JWebBrowser.class);
									return b != null && ((chrriis.dj.nativeswing.swtimpl.components.JWebBrowser) b).getHTMLContent()
											.contains("/sbzs/tysb/") ? (chrriis.dj.nativeswing.swtimpl.components.JWebBrowser) b : null;
								}
							});
					PortalPagesTest.Driver.clickLink(web, "申报");
					UiHarness.waitFor("the web filing's voucher filed", new Callable<Boolean>() {
						public Boolean call() {
							UiHarness.answerBoxes();
							synchronized (UiHarness.logged) {
								for (String line : UiHarness.logged) {
									if (line.contains("异步产生凭证上传成功")) {
										return Boolean.TRUE;
									}
								}
							}
							return null;
						}
					});
					String sent = web.getHTMLContent().replaceAll("(?s).*sendNSCommand\\('viewPz', '([^']*)'\\).*", "$1");
					PortalPagesTest.Driver.clickLink(web, "查看凭证");
					final java.awt.Window pzview = UiHarness.waitFor("the web filing's voucher view", new Callable<java.awt.Window>() {
						public java.awt.Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("PzViewFrame");
						}
					});
					Thread.sleep(1500);
					String wpage = ((chrriis.dj.nativeswing.swtimpl.components.JWebBrowser) first(pzview,
							chrriis.dj.nativeswing.swtimpl.components.JWebBrowser.class)).getHTMLContent();
					String wsrc = wpage.replaceAll("(?s).*name='SRC' value='([^']*)'.*", "$1");
					System.out.println("WEBPZ " + sent + " " + wsrc + " " + verified(wsrc));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							pzview.dispatchEvent(new java.awt.event.WindowEvent(pzview, java.awt.event.WindowEvent.WINDOW_CLOSING));
						}
					});
					// 我的凭证 → 查看 on that web filing's return: the account is granted its matter (A06)
					tab(main, "税务管家");
					sub(pane(main, "SwgjPanel"), "凭证管理");
					final com.mitetia.etp.gui.pzmanage.PzManage pz2 = (com.mitetia.etp.gui.pzmanage.PzManage) pane(main, "PzManage");
					UiHarness.click(command(pz2, "QUERY_BUT"));
					Thread.sleep(2500);
					UiHarness.answerBoxes();
					final javax.swing.JTable wdpz2 = pz2.getPagingTable().getTable();
					final String[] lines = rows(wdpz2).split("\n");
					System.out.println("WDPZWEB " + String.join(" ", lines));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (int r = 0; r < wdpz2.getRowCount(); r++) {
								for (int k = 0; k < wdpz2.getColumnCount(); k++) {
									if (lines.length > r && (lines[r].contains("SXA031901039") || lines[r].contains("税及附征"))
											&& wdpz2.getColumnModel().getColumn(k)
											.getCellEditor() instanceof com.mitetia.etp.gui.pzmanage.PzMgeTableSssxCellRender) {
										wdpz2.editCellAt(r, k);
									}
								}
							}
						}
					});
					UiHarness.click(command(wdpz2.getEditorComponent(), "BUT_CK"));
					final java.awt.Window webview = UiHarness.waitFor("the web filing's voucher in 我的凭证", new Callable<java.awt.Window>() {
						public java.awt.Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("PzViewFrame");
						}
					});
					System.out.println("WDPZVIEW " + UiHarness.text(webview).replace('\n', '|'));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							webview.dispatchEvent(new java.awt.event.WindowEvent(webview, java.awt.event.WindowEvent.WINDOW_CLOSING));
						}
					});
					// 待办提醒's 手机绑定 binds the user on the mobile side's page, and 绑定管理 lists it
					tab(main, "待办提醒");
					UiHarness.click(command(main, "ETP_SYS_YDDBD"));
					chrriis.dj.nativeswing.swtimpl.components.JWebBrowser bd = PortalPagesTest.Driver.page("/security/binduser/bsdtBdNsr.do");
					PortalPagesTest.Driver.clickLink(bd, "绑定");
					Thread.sleep(1500);
					System.out.println("SJBD " + PortalPagesTest.Driver.shown(bd));
					UiHarness.click(command(main, "ETP_SYS_BDCX"));
					System.out.println("BDGL " + PortalPagesTest.Driver.shown(PortalPagesTest.Driver.page("/wxsjzh/wxsjzhzs.do")));
					System.out.println("DONE");
				}
			});
		}

		/** The terminal way: the key's certificate logs in at the bureau, then the local account in TystLogin. */
		static MainFrame caLogin(final String account, final String password) throws Exception {
			EtpApp.main();
			final EtpLogin pane = UiHarness.waitFor("the terminal login", new Callable<EtpLogin>() {
				public EtpLogin call() {
					EtpLogin[] p = new EtpLogin[1];
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (java.awt.Window w : java.awt.Window.getWindows()) {
								Component c = w.isShowing() ? first(w, EtpLogin.class) : null;
								p[0] = c != null ? (EtpLogin) c : p[0];
							}
						}
					});
					return p[0];
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					pane.getZhanghu().setSelectedValue(account);
					pane.getMima().setText(password);
				}
			});
			// the account of the CA way (bound to the terminal at its first login) waits for the terminal found
			UiHarness.waitFor("the terminal found", new Callable<Boolean>() {
				public Boolean call() {
					return UiHarness.text(pane).contains("已连接") && pane.getDlbut().isEnabled() ? Boolean.TRUE : null;
				}
			});
			UiHarness.click(pane.getDlbut());
			final MainFrame main = UiHarness.waitFor("the main window", new Callable<MainFrame>() {
				public MainFrame call() {
					UiHarness.answerBoxes();
					MainFrame m = EtpApp.etpApp.getMainFrame();
					return m != null && m.isShowing() && !pane.isShowing() ? m : null;
				}
			});
			// the first start's welcome pane: 点击此处 syncs, 立即体验 opens the tabs
			Thread.sleep(2000);
			if (UiHarness.button(main, "立即体验") != null) {
				UiHarness.click(UiHarness.button(main, "点击此处"));
				UiHarness.click(UiHarness.waitFor("立即体验 enabled", new Callable<AbstractButton>() {
					public AbstractButton call() {
						// the sync the login window started, waiting for the terminal, ran before the login: 点击此处 again,
						// as its box asks
						boolean again = UiHarness.messageBox() != null && UiHarness.text(UiHarness.messageBox()).contains("请重试");
						UiHarness.answerBoxes();
						if (again) {
							UiHarness.click(UiHarness.button(main, "点击此处"));
						}
						AbstractButton b = UiHarness.button(main, "立即体验");
						return b != null && b.isEnabled() ? b : null;
					}
				}));
			}
			return UiHarness.waitFor("the tabs", new Callable<MainFrame>() {
				public MainFrame call() {
					UiHarness.answerBoxes();
					AbstractButton b = UiHarness.button(main, "税务管家");
					return b != null && b.isEnabled() ? main : null;
				}
			});
		}

		/** The PDF's signatures and whether each verifies. */
		static String verified(String pdf) throws Exception {
			com.itextpdf.text.pdf.AcroFields f = new com.itextpdf.text.pdf.PdfReader(pdf).getAcroFields();
			StringBuilder sb = new StringBuilder();
			for (String name : f.getSignatureNames()) {
				sb.append(name).append(' ').append(f.verifySignature(name).verify()).append(' ');
			}
			return sb.toString().trim();
		}

		/** The showing page's 返回 (the picture on its top panel). */
		static void back(Component in) {
			UiHarness.onEdt(() -> {
				for (Component c : all(in)) {
					if (c.isShowing() && c.getClass().getSimpleName().equals("BackgroudImagePanle")) {
						c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
					}
				}
			});
		}

		static void sub(Component swgj, String name) throws Exception {
			UiHarness.click(UiHarness.button(swgj, name));
			Thread.sleep(2500);
			UiHarness.answerBoxes();
		}

		/** 办税足迹's 详情 of the row of that business kind (column 2: ZSJK a payment, NSSB a filing). */
		static void detail(final javax.swing.JTable bt, final String kind) throws Exception {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (int r = 0; r < bt.getRowCount(); r++) {
						if (kind.equals(bt.getValueAt(r, 2))) {
							bt.editCellAt(r, bt.getColumnCount() - 1);
						}
					}
				}
			});
			UiHarness.click(UiHarness.button(bt.getEditorComponent(), "详情"));
			Thread.sleep(2500);
			UiHarness.answerBoxes();
		}

		/** The rows of the showing tables in the component, cell by cell. */
		static String rows(Component in) {
			final StringBuilder sb = new StringBuilder();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (Component c : all(in)) {
						if (c instanceof javax.swing.JTable && c.isShowing()) {
							javax.swing.JTable t = (javax.swing.JTable) c;
							for (int r = 0; r < t.getRowCount(); r++) {
								for (int k = 0; k < t.getColumnCount(); k++) {
									sb.append(t.getValueAt(r, k)).append('|');
								}
								sb.append('\n');
							}
						}
					}
				}
			});
			return sb.toString();
		}

		static AbstractButton command(Component in, String command) {
			for (Component c : all(in)) {
				if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand()) && c.isShowing()) {
					return (AbstractButton) c;
				}
			}
			return null;
		}

		static java.util.List<Component> all(Component c) {
			java.util.List<Component> l = new java.util.ArrayList<Component>();
			l.add(c);
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					l.addAll(all(k));
				}
			}
			return l;
		}

		static void tab(MainFrame main, String name) throws Exception {
			UiHarness.click(UiHarness.button(main, name));
			Thread.sleep(4000);
			UiHarness.answerBoxes();
		}

		static Component pane(Component in, String simpleName) {
			if (in.getClass().getSimpleName().equals(simpleName) && in.isShowing()) {
				return in;
			}
			if (in instanceof Container) {
				for (Component k : ((Container) in).getComponents()) {
					Component c = pane(k, simpleName);
					if (c != null) {
						return c;
					}
				}
			}
			return null;
		}

		static Component first(Component in, Class<?> type) {
			if (type.isInstance(in) && in.isShowing()) {
				return in;
			}
			if (in instanceof Container) {
				for (Component k : ((Container) in).getComponents()) {
					Component c = first(k, type);
					if (c != null) {
						return c;
					}
				}
			}
			return null;
		}
	}
}
