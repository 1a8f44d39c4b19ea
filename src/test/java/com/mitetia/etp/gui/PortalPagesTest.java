package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import craky.componentc.JCMessageBox;

import org.junit.Test;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.XfaForm;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.ws.wswb.WsWbFrame;

/**
 * The portal pages the client opens and a page's command reaching the client, one login: 申报 on a filing in 申报缴纳
 * opens the stand-in's filing page for the taxpayer and function in the client's web frame; filing there gives the
 * receipt, whose tid the client takes to ask the bureau for the filing's messages (the period and the voucher number),
 * and 查看凭证 (viewPz) makes it look that voucher up (a password login's web filing has none: the client sends the
 * user to 凭证管理); the 缴款 link sends zsjkurl, on which the client opens the payment page with the taxpayer's
 * nsrsbh; its 关闭 link closes the frame. 环境保护税申报B表's 申报 opens its page too, which files it. 原因 on the
 * invoice-kind application the office sent back (待办提醒's 办理事项状态) shows the reason's document, 补正 on it opens
 * its web page (fphdsqb), whose 提交 opens the client's document window with the application in its form; 提交 there
 * sends it and the receipt keeps its number. After 更换管理机关 to the second registration and back (its sync in the background, the
 * event thread showing the progress window meanwhile), 申报缴纳 still lists the web filings and 电子税务局网页版 opens the
 * portal's page for the session's taxpayer (after the hidden SSO and password pages), 修改密码 the password page.
 * Before login, the login window's 用户注册 and 忘记密码？ open theirs.
 */
public class PortalPagesTest {

	@Test
	public void filingPageAndItsCommands() throws Exception {
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(Driver.class);
			assertTrue(out, out.matches("(?s).*FILING 印花税申报.*PAGE\\s+申报（/sbzs/yhs/init.do）.*91440000000000000X.*SXA031900512.*"));
			assertTrue(out, out.contains("PAYMENT ") && out.matches("(?s).*PAYMENT [^\n]*/sbzs/zsjk/init.do[^\n]*nsrsbh=91440000000000000X.*"));
			assertTrue(out, out.contains("CLOSED"));
			assertTrue(out, out.matches("(?s).*HBS\\s+申报成功（/sbzs/hbs/init.do） 纳税人：广州示例贸易有限公司[^\n]*SDB080808080.*"));
			assertTrue(out, out.matches("(?s).*PORTAL\\s+电子税务局（/xxmh/html/index.html） 纳税人：广州示例贸易有限公司.*"));
			assertTrue(out, out.matches("(?s).*GT3 获取金三报文成功[^\n]*skssqq=2023-12-01 +skssqz=2023-12-31 +pzxh=SB440105202401\\d{6}\n.*"));
			assertTrue(out, out.contains("VOUCHER 请到凭证管理-历史申报表补签章查询并补充凭证"));
			assertTrue(out, out.matches("(?s).*PASSWORD ConWbFrame\\s+修改密码（/security/nsr/modifyPwdPage.do） 纳税人：广州示例贸易有限公司.*"));
			// 原因: the reason the office sent the application back with, read back from its document
			assertTrue(out, out.matches("(?s).*REASON [^\n]*发票领用人身份证件号码，请补正后重新提交.*"));
			// 更换管理机关 there and back: the web functions stay and so does the portal's session (PORTAL after it)
			assertTrue(out, out.matches("(?s).*SWITCHED [^\n]*印花税申报\\|[^\n]*通用申报（税及附征）.*"));
			assertTrue(out, !out.contains("切换税务机关失败"));
			assertTrue(out, out.contains("LOADING 天河 true") && out.contains("LOADING 海珠 true"));
			assertTrue(out, out.matches("(?s).*INVOICE\\s+网上办税：fphdsqb（/jsp/dzbs_sign.jsp） 纳税人：广州示例贸易有限公司.*"));
			assertTrue(out, out.matches("(?s).*FORM 文书申请 [^\n]*<nsrmc>广州示例贸易有限公司</nsrmc>.*"));
			assertTrue(out, out.matches("(?s).*SUBMITTED 您录入的申请信息成功提交！[^\n]*<sqlsh>SQ20240108000001</sqlsh>.*"));
			out = s.drive(LoginPages.class);
			assertTrue(out, out.matches("(?s).*LINK\\s+用户注册（/xxmh/html/reg.html）.*LINK\\s+忘记密码（/yhgl/service/um/user/init/zhmm）.*"));
		}
	}

	/** The login window's 用户注册 and 忘记密码？ links (before any login). */
	public static class LoginPages {
		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					EtpApp.main();
					UiHarness.click(UiHarness.waitFor("用户密码方式", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return UiHarness.button(null, "用户密码方式");
						}
					}));
					final Container pane = UiHarness.waitFor("the login window", new Callable<Container>() {
						public Container call() {
							Container p = EtpApp.etpApp == null || EtpApp.etpApp.getLoginFrame() == null ? null
									: EtpApp.etpApp.getLoginFrame().getEtpLoginPane();
							return p != null && p.isShowing() ? p : null;
						}
					});
					String[][] links = { { "用户注册", "/xxmh/html/reg.html" }, { "忘记密码？", "/yhgl/service/um/user/init/zhmm" } };
					for (final String[] link : links) {
						final JLabel label = Driver.find(pane, JLabel.class, link[0]);
						UiHarness.onEdt(new Runnable() {
							public void run() {
								label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1,
										false, MouseEvent.BUTTON1));
							}
						});
						System.out.println("LINK " + Driver.shown(Driver.page(link[1])));
					}
				}
			});
		}
	}

	public static class Driver {
		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					final MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
					UiHarness.click(UiHarness.button(main, "申报缴纳"));
					AbstractButton sb = UiHarness.waitFor("a filing's 申报", new Callable<AbstractButton>() {
						public AbstractButton call() {
							UiHarness.answerBoxes();
							return nssb(main);
						}
					});
					UiHarness.click(sb);
					final JWebBrowser browser = UiHarness.waitFor("the filing page", new Callable<JWebBrowser>() {
						public JWebBrowser call() {
							Window w = UiHarness.window("WbWebFrame");
							JWebBrowser b = w == null ? null : find(w, JWebBrowser.class);
							return b != null && b.getHTMLContent().contains("/sbzs/") ? b : null;
						}
					});
					System.out.println("PAGE " + shown(browser));
					clickLink(browser, "申报");
					UiHarness.waitFor("the filing's receipt", new Callable<Boolean>() {
						public Boolean call() {
							return browser.getHTMLContent().contains("sbSubmitTid") ? Boolean.TRUE : null;
						}
					});
					clickLink(browser, "查看凭证");
					System.out.println("VOUCHER " + UiHarness.waitFor("the client's answer to viewPz", new Callable<String>() {
						public String call() {
							JCMessageBox box = UiHarness.messageBox();
							return box == null ? null : UiHarness.text(box).trim();
						}
					}));
					UiHarness.answerBoxes();
					synchronized (UiHarness.logged) {
						for (String line : UiHarness.logged) {
							if (line.startsWith("获取金三报文成功")) {
								System.out.println("GT3 " + line);
							}
						}
					}
					clickLink(browser, "缴款");
					UiHarness.waitFor("the payment page", new Callable<Boolean>() {
						public Boolean call() {
							return browser.getHTMLContent().contains("/sbzs/zsjk/") ? Boolean.TRUE : null;
						}
					});
					System.out.println("PAYMENT " + browser.getResourceLocation());
					clickLink(browser, "关闭");
					UiHarness.waitFor("the frame closed", new Callable<Boolean>() {
						public Boolean call() {
							return UiHarness.window("WbWebFrame") == null ? Boolean.TRUE : null;
						}
					});
					System.out.println("CLOSED");
					// 环境保护税申报B表 (a filing the client lists of its own): its 申报 opens its page, whose 申报 files it
					UiHarness.click(UiHarness.waitFor("环保税B表's 申报", () -> SbjnCwbbTest.Driver.rowButton(main, "NSSB",
							o -> o instanceof DqYsbxx && "0C6DF8FA-355D-11E7-00515699084E".equals(((DqYsbxx) o).getGnId()))));
					JWebBrowser hbs = page("/sbzs/hbs/");
					clickLink(hbs, "申报");
					System.out.println("HBS " + UiHarness.waitFor("its receipt", () -> shown(hbs).contains("申报成功") ? shown(hbs) : null));
					UiHarness.onEdt(() -> SwingUtilities.getWindowAncestor(hbs).dispose());
					UiHarness.click(UiHarness.button(main, "待办提醒"));
					UiHarness.click(UiHarness.waitFor("刷新", SssqUiTest.Driver.byCommand(main, "ETP_DBTX_SX")));
					JTable list = DbtxPane.pane.getYbsxTable().getTable();
					SssqUiTest.Driver.printList(list, "SQ20240108000001", "需补正");
					UiHarness.waitFor("the list loaded", new Callable<Boolean>() {
						public Boolean call() {
							return UiHarness.window("Loading") == null ? Boolean.TRUE : null;
						}
					});
					// 原因: the office's correction event (dz_bm 130105) of the matter sent back, whose document the viewer shows
					SssqUiTest.Driver.click(list, SssqUiTest.Driver.row(list, "SQ20240108000001"), "原因");
					final Window why = MainTabsTest.Driver.waitWindow("PDFFrame");
					String reason = UiHarness.waitFor("the reason's document", new Callable<String>() {
						public String call() {
							JWebBrowser b = find(why, JWebBrowser.class);
							String html = b == null ? "" : String.valueOf(b.getHTMLContent());
							return html.contains("name='SRC'") ? html.replaceAll("(?s).*name='SRC' value='([^']*)'.*", "$1") : null;
						}
					});
					System.out.println("REASON " + PdfTextExtractor.getTextFromPage(new PdfReader(reason), 1).replace('\n', ' '));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							why.dispose();
						}
					});
					SssqUiTest.Driver.click(list, SssqUiTest.Driver.row(list, "SQ20240108000001"), "补正");
					JWebBrowser fp = page("/jsp/dzbs_sign.jsp");
					System.out.println("INVOICE " + shown(fp));
					clickLink(fp, "提交");
					final WsWbFrame form = UiHarness.waitFor("the document window", new Callable<WsWbFrame>() {
						public WsWbFrame call() {
							return WsWbFrame.wsframe != null && WsWbFrame.wsframe.isShowing() ? WsWbFrame.wsframe : null;
						}
					});
					System.out.println("FORM " + form.getTitle() + " " + datasets(form.getPdfFilePath()));
					UiHarness.click(UiHarness.button(form, "提交"));
					UiHarness.click(UiHarness.waitFor("the question", new Callable<AbstractButton>() {
						public AbstractButton call() {
							JCMessageBox box = UiHarness.messageBox();
							return box == null || !UiHarness.text(box).contains("确认要提交") ? null : UiHarness.button(box, "是");
						}
					}));
					System.out.println("SUBMITTED " + UiHarness.waitFor("the answer", new Callable<String>() {
						public String call() {
							JCMessageBox box = UiHarness.messageBox();
							String text = box == null ? "" : UiHarness.text(box);
							return text.contains("成功提交") || text.contains("提交失败") ? text.trim() : null;
						}
					}) + " " + datasets(EtpConst.downloadhzd + File.separator + "_yzmx.pdf"));
					UiHarness.answerBoxes();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							form.dispose();
						}
					});
					// 更换管理机关 to the second registration (天河) and back: 申报缴纳 keeps its web functions, the portal its session
					UiHarness.click(UiHarness.button(main, "申报缴纳"));
					Thread.sleep(3000);
					UiHarness.answerBoxes();
					for (final String office : new String[] { "天河", "海珠" }) {
						MainTabsTest.Driver.clickLabel(main, ">>>【更换管理机关】");
						final JTable gh = find(MainTabsTest.Driver.waitWindow("GhgljgFrame"), JTable.class);
						UiHarness.onEdt(new Runnable() {
							public void run() {
								// posted before the choice: it runs during the switch's sync (the progress window showing)
								// only if the event thread is free meanwhile
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										System.out.println("LOADING " + office + " " + (UiHarness.window("Loading") != null));
									}
								});
								for (int r = 0; r < gh.getRowCount(); r++) {
									for (int k = 0; k < gh.getColumnCount(); k++) {
										if (String.valueOf(gh.getValueAt(r, k)).contains(office) && gh.getSelectedRow() != r) {
											gh.getSelectionModel().setValueIsAdjusting(true);
											gh.setRowSelectionInterval(r, r);
											gh.getSelectionModel().setValueIsAdjusting(false);
										}
									}
								}
							}
						});
						UiHarness.waitFor("the switch to " + office, new Callable<Boolean>() {
							public Boolean call() {
								UiHarness.answerBoxes();
								return UiHarness.window("GhgljgFrame") == null && UiHarness.window("Loading") == null ? Boolean.TRUE : null;
							}
						});
					}
					System.out.println("SWITCHED " + UiHarness.waitFor("the web functions", new Callable<String>() {
						public String call() {
							UiHarness.answerBoxes();
							StringBuilder sb = new StringBuilder();
							for (Window w : Window.getWindows()) {
								filings(w, sb);
							}
							return sb.indexOf("印花税申报") >= 0 ? sb.toString() : null;
						}
					}));
					final JLabel portal = find(main, JLabel.class, "电子税务局网页版");
					UiHarness.onEdt(new Runnable() {
						public void run() {
							portal.dispatchEvent(new MouseEvent(portal, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
									InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
						}
					});
					JWebBrowser web = page("/xxmh/html/index.html");
					System.out.println("PORTAL " + shown(web));
					for (MenuElement menu : EtpMenu.getPopmenu().getSubElements()) {
						for (Component item : menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : new Component[0]) {
							if (item instanceof JMenuItem && "修改密码".equals(((JMenuItem) item).getText())) {
								UiHarness.click((JMenuItem) item);
							}
						}
					}
					JWebBrowser pwd = page("/security/nsr/modifyPwdPage.do");
					System.out.println("PASSWORD " + SwingUtilities.getWindowAncestor(pwd).getClass().getSimpleName() + " " + shown(pwd));
				}
			});
		}

		/** The showing page (in any window) whose content names the path. */
		static JWebBrowser page(final String path) throws Exception {
			return UiHarness.waitFor("the page " + path, new Callable<JWebBrowser>() {
				public JWebBrowser call() {
					for (Window w : Window.getWindows()) {
						JWebBrowser b = w.isShowing() ? find(w, JWebBrowser.class, null) : null;
						if (b != null && b.getHTMLContent().contains(path)) {
							return b;
						}
					}
					return null;
				}
			});
		}

		/** The names of the showing filings (申报, action NSSB) in c. */
		static void filings(Component c, StringBuilder sb) {
			if (c instanceof JButton && c.isShowing() && "NSSB".equals(((JButton) c).getActionCommand())) {
				sb.append(((DqYsbxx) ((JButton) c).getClientProperty("NSSB")).getGnMc()).append('|');
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					filings(k, sb);
				}
			}
		}

		/** The XFA data a PDF the client filled holds. */
		static String datasets(String pdf) throws Exception {
			return new String(XfaForm.serializeDoc(new PdfReader(pdf).getAcroFields().getXfa().getDatasetsNode()), "UTF-8");
		}

		/** The 申报 button (action NSSB) of the first filing in the 申报缴纳 tab that the portal serves (one with a page). */
		static AbstractButton nssb(Component c) {
			if (c instanceof JButton && c.isShowing() && "NSSB".equals(((JButton) c).getActionCommand())
					&& ((DqYsbxx) ((JButton) c).getClientProperty("NSSB")).getGnNr() != null) {
				System.out.println("FILING " + ((DqYsbxx) ((JButton) c).getClientProperty("NSSB")).getGnMc());
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = nssb(k);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}

		static <T> T find(Component c, Class<T> type) {
			return find(c, type, null);
		}

		/** The first component of the type (a label with the text, when one is given) in c. */
		static <T> T find(Component c, Class<T> type, String text) {
			if (type.isInstance(c) && (text == null || text.equals(((JLabel) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					T t = find(k, type, text);
					if (t != null) {
						return t;
					}
				}
			}
			return null;
		}

		/** The text the page shows. */
		static String shown(JWebBrowser browser) throws Exception {
			JEditorPane view = find(browser, JEditorPane.class);
			return view.getDocument().getText(0, view.getDocument().getLength()).replace('\n', ' ');
		}

		/** Clicks the page's link with the text, as the mouse does. */
		static void clickLink(final JWebBrowser browser, final String text) {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					JEditorPane view = find(browser, JEditorPane.class);
					try {
						int at = view.getDocument().getText(0, view.getDocument().getLength()).lastIndexOf(text);
						Rectangle r = view.modelToView2D(at + 1).getBounds();
						view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
								InputEvent.BUTTON1_DOWN_MASK, r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			});
		}
	}
}
