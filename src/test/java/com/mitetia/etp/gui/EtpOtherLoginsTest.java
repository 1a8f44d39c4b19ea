package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.login.EtpLogin;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import com.mitetia.etp.gui.xy.XyFrame;
import com.mitetia.etp.gui.xy.XySecondPane;

import craky.componentc.JCMessageBox;

/**
 * The e-filing client's other ways in and its network settings, through its own windows against the tax bureau's
 * stand-in (started by UiHarness), each way one driver run: the terminal (CA) way with the emulated key holding a
 * certificate made here by keytool (an unknown certificate refused; the known one opens the local accounts, where the
 * main account logs in by its password and the terminal at the first 登录, three starts in a row: at the first the unsigned
 * e-filing agreement opens before the main window, is signed, its PDF's signature checked, and submitted with the
 * terminal's signature (naming the office and legal representative the login's sync brings), and the welcome pane's
 * 点击此处 syncs; the next go straight to the main window, whose 通讯信息确认 opens its page; then a wrong password is
 * refused and the SMS account logs in by the code the stand-in's gateway shows in its log, its login's sync running through), the staff and taxpayer editions (a wrong password refused, then the main window; the taxpayer edition's
 * 注销 back to its login and in again), the start from the portal (its session, and an unknown one refused; its tray
 * icon's menu ends the program; with the update check's warning the login stops on the error pane, whose 重试 logs in
 * off the event thread), and 网络设置's connection test (success, a proxy saved, failure once the stand-in stopped).
 */
public class EtpOtherLoginsTest {

	@Test
	public void otherWaysIn() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (final UiHarness.Session s = new UiHarness.Session()) {
			// the terminal's certificates as README makes them: one of the agreement taxpayer, one the bureau doesn't know
			keystore(s.app, "ca.jks", "914401050000000033");
			keystore(s.app, "unknown.jks", "914401059999999999");
			// each way in its own driver run, then what each showed
			String refused = drive(s, "unknown.jks", "914401059999999999", "ca");
			// the main account (its password and the terminal) three starts in a row, then the account of the SMS code
			String ca = drive(s, "ca.jks", "914401050000000033", "ca", "key", "agreement");
			// the agreement the stand-in keeps (its PDF gzipped): the form's data the client filled
			String form = new String(Files.readAllBytes(s.app.resolve("bureau-state.xml")), StandardCharsets.UTF_8)
					.replaceAll("(?s)^.*ywgnbm=\"SXA019900001\"[^>]*><form>([^<]*)</form>.*$", "$1");
			String kept = new com.itextpdf.text.pdf.PdfReader(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(
					java.util.Base64.getMimeDecoder().decode(form))).readAllBytes()).getAcroFields().getXfa().getDatasetsNode().getTextContent();
			String key = drive(s, "ca.jks", "914401050000000033", "ca", "key");
			String again = drive(s, "ca.jks", "914401050000000033", "ca", "key");
			String sms = drive(s, "ca.jks", "914401050000000033", "ca");
			String swry = drive(s, null, null, "swry");
			String nsry = drive(s, null, null, "nsry");
			// started from the portal: the session of the user's login at the e-tax office
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + s.port
					+ "/web-gddskhd/loginWithUP.do?userName=gzsl_admin&password=Sl%40123456").openConnection();
			String sid = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("^.*\"ssoSessionId\":\"(\\w+)\".*$", "$1");
			String portal = drive(s, null, null, "portal", "dzswj_startup_params=" + sid + "&0");
			String trayExit = s.ended;
			String unknown = drive(s, null, null, "portal", "dzswj_startup_params=0123456789abcdef0123456789abcdef&0");
			// the start from the portal while the update check brings a warning (the bureau's warnmessage.txt), then as before
			Path state = s.app.resolve("bureau-state.xml");
			byte[] stateBefore = Files.exists(state) ? Files.readAllBytes(state) : Files.readAllBytes(Paths.get("stubs/bureau-data.xml"));
			s.stopBureau();
			Files.write(state, new String(stateBefore, StandardCharsets.UTF_8).replaceFirst("(<update\\b[^>]*\\bwarnmessage=\")[^\"]*\"",
					"$1系统将于今晚22时至24时升级维护，届时暂停服务。\"").getBytes(StandardCharsets.UTF_8));
			s.startBureau();
			c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + s.port
					+ "/web-gddskhd/loginWithUP.do?userName=gzsl_admin&password=Sl%40123456").openConnection();
			sid = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("^.*\"ssoSessionId\":\"(\\w+)\".*$", "$1");
			String warned = drive(s, null, null, "warning", "dzswj_startup_params=" + sid + "&0");
			s.stopBureau();
			Files.write(state, stateBefore);
			s.startBureau();
			// the network test: the stand-in is stopped once the driver has saved a proxy
			Thread stopper = new Thread() {
				public void run() {
					try {
						Path log = s.app.resolve("driver-Driver-net.log");
						while (!Files.exists(log) || !new String(Files.readAllBytes(log), StandardCharsets.UTF_8).contains("STOP_BUREAU")) {
							Thread.sleep(200);
						}
						s.stopBureau();
						Files.createFile(s.app.resolve("bureau-stopped"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			stopper.setDaemon(true);
			stopper.start();
			String net = drive(s, null, null, "net");
			String saved = new String(Files.readAllBytes(s.app.resolve("config/cshxx_config.properties")), StandardCharsets.ISO_8859_1);
			assertTrue(refused, refused.contains("ERRORPANE") && refused.contains("您的CA登录广东省电子税务局失败"));
			assertTrue(ca, ca.contains("TYSTLOGIN 914401050000000033"));
			assertTrue(ca, ca.contains("XYFRAME"));
			assertTrue(ca, ca.contains("MAINFRAME 广州协议示例有限公司"));
			assertTrue(ca, ca.contains("SIGNED form1[0].SignatureField1[0] true"));
			// the agreement's submission carries the terminal's signature over its data: the stand-in verified it
			assertTrue(ca, ca.contains("SUBMITTED BDA0199001"));
			// it names the taxpayer's office and legal representative, which the login's sync brings
			assertTrue(kept, kept.startsWith("国家税务总局广州市海珠区税务局广州协议示例有限公司") && kept.contains("广州协议示例有限公司陈七"));
			// the first start's 点击此处 syncs at once: the sync ran once the account had logged in
			assertTrue(ca, ca.contains("SYNC 数据同步成功，请点击【立即体验】进入系统。") && !ca.contains("get_CAUser()"));
			// the next starts log in at the first 登录, and the taxpayer of type 1110 is asked to confirm its contacts
			assertTrue(ca, !ca.contains("智能办税终端证书"));
			for (String k : new String[] { key, again }) {
				assertTrue(k, k.contains("MAINFRAME 广州协议示例有限公司") && !k.contains("智能办税终端证书") && !k.contains("XYFRAME"));
			}
			assertTrue(sms, sms.contains("REFUSED 登录系统失败，帐号或密码错误，请检查！"));
			assertTrue(sms, sms.contains("SMS 手机动态码已发送至您的手机，请确认查收!"));
			assertTrue(sms, sms.contains("TOKEN_REFUSED 登录密码错误 NO_SYNC"));
			assertTrue(sms, sms.contains("MAINFRAME 广州协议示例有限公司") && !sms.contains("XYFRAME"));
			assertTrue(sms, sms.contains("SMS_SYNC_DONE true"));
			assertTrue(key, key.contains("LXRXX 联系人信息确认 /security/nsrlxfs/nsrlxfsGx.do"));
			assertTrue(swry, swry.contains("REFUSED 税务人员编码或密码错误"));
			assertTrue(swry, swry.contains("MAINFRAME 广州示例贸易有限公司"));
			assertTrue(nsry, nsry.contains("REFUSED 纳税人密码错误"));
			assertTrue(nsry, nsry.contains("MAINFRAME 广州示例贸易有限公司"));
			// 注销 goes back to the taxpayer's login, where it logs in again
			assertTrue(nsry, nsry.contains("LOGGEDOUT") && nsry.contains("RELOGIN 广州示例贸易有限公司"));
			assertTrue(nsry, nsry.contains("PERSONAL_TAX_SYNCS_AGAIN 0"));
			assertTrue(portal, portal.contains("MAINFRAME 广州示例贸易有限公司"));
			// a right press on the tray icon opens its menu; 退出 → 是 ends the program
			assertTrue(portal, portal.contains("TRAYMENU 打开主面板 退出") && portal.contains("EXIT_QUESTION"));
			assertTrue(portal + trayExit, "ENDED 0".equals(trayExit));
			assertTrue(unknown, unknown.contains("ERRORPANE") && unknown.contains("电子税务局用户信息获取失败"));
			// the warning stops the login on the error pane (and in its box); 重试 logs in off the event thread
			assertTrue(warned, warned.contains("WARNING 系统将于今晚22时至24时升级维护") && warned.matches("(?s).*WARNPANE [^\n]*系统将于今晚22时至24时升级维护.*"));
			assertTrue(warned, warned.contains("RETRY_OFF_EDT true") && warned.contains("MAINFRAME 广州示例贸易有限公司"));
			assertTrue(net, net.contains("TESTED 连接服务器成功"));
			assertTrue(net, net.contains("BOX 保存网络参数信息成功!"));
			assertTrue(saved, saved.contains("agency_port=" + s.port) && saved.contains("use_agency=true"));
			assertTrue(net, net.contains("STOPPED 连接服务器不成功"));
			assertTrue(net, net.contains("TIMERS false true") && net.contains("TIMER_AFTER_CLOSE false"));
		}
	}

	private static void keystore(Path app, String name, String cn) throws Exception {
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", app.resolve(name).toString(), "-storepass", "12345678", "-keypass", "12345678", "-alias", "etax",
				"-keyalg", "RSA", "-dname", "CN=" + cn + ", OU=TYST-ETAX, O=Test", "-ext", "KU=digitalSignature,nonRepudiation",
				"-validity", "3650").inheritIO().start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0);
	}

	/** Runs the driver the way asked (the key with the keystore's certificate, or none; the stand-in's SMS gateway). */
	private static String drive(UiHarness.Session s, String keystore, String nsrsbh, String... args) throws Exception {
		List<String> options = new ArrayList<String>(Arrays.asList("-Dsms.endpoint=http://localhost:" + s.port + "/sag-server-sms/services/SmsService"));
		if (keystore == null) {
			options.add("-Dukey.present=false");
		} else {
			options.addAll(Arrays.asList("-Dnetca.keystore=" + s.app.resolve(keystore), "-Dnetca.keystore.password=12345678",
					"-Dukey.taxpayer={\"CATYPE\":\"2\",\"nsr\":{\"nsrsbh\":\"" + nsrsbh + "\",\"swjgCode\":\"24401050000\"}}"));
		}
		return s.drive(options.toArray(new String[0]), Driver.class, args);
	}

	/** Runs in the started JVM: goes in the way asked and tells what it saw on standard output. */
	public static class Driver {

		public static void main(final String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					// the editions' start (tbkg.properties vtype): 2 the taxpayer's, 1 the staff's
					Path tbkg = Paths.get("config/tbkg.properties");
					String vtype = "nsry".equals(args[0]) ? "vtype=2" : "swry".equals(args[0]) ? "vtype=1" : "vtype=0";
					Files.write(tbkg, new String(Files.readAllBytes(tbkg), StandardCharsets.ISO_8859_1).replaceAll("vtype=\\d", vtype)
							.getBytes(StandardCharsets.ISO_8859_1));
					EtpApp.main("ca".equals(args[0]) ? new String[0] : Arrays.copyOfRange(args, 1, args.length));
					if ("ca".equals(args[0])) {
						terminal(args.length > 1, args.length > 2);
					} else if ("nsry".equals(args[0])) {
						taxpayer();
					} else if ("swry".equals(args[0])) {
						staff();
					} else if ("portal".equals(args[0])) {
						mainWindow("广州示例贸易有限公司");
						trayExit();
					} else if ("warning".equals(args[0])) {
						warningAndRetry();
						mainWindow("广州示例贸易有限公司");
					} else {
						network();
					}
				}
			});
		}

		/** The terminal way: the certificate login, then the local account's password in TystLogin. */
		static void terminal(boolean byKey, boolean agreement) throws Exception {
			final EtpLogin pane = UiHarness.waitFor("the login window or the error pane", new Callable<EtpLogin>() {
				public EtpLogin call() {
					EtpLogin p = find(EtpLogin.class);
					return p != null || errorPane() ? p : null;
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					System.out.println("TYSTLOGIN " + pane.getNsrbm().getText());
					pane.getZhanghu().setSelectedValue("admin@gzxy.example");
					// the main account: its password and the terminal's certificate, at the first 登录
					pane.getMima().setText(byKey ? "Xy@123456" : "Wrong@123");
				}
			});
			// 登录 as soon as it is enabled, before the login window's first look for the terminal (3 s after it opens)
			UiHarness.waitFor("登录", new Callable<Boolean>() {
				public Boolean call() {
					return pane.getDlbut().isEnabled() ? Boolean.TRUE : null;
				}
			});
			UiHarness.click(pane.getDlbut());
			if (byKey) {
				agreementAndMainWindow(agreement);
				return;
			}
			JCMessageBox box = UiHarness.waitFor("the refusal", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("REFUSED " + UiHarness.text(box).trim());
			UiHarness.click(UiHarness.button(box, "确定"));
			Thread.sleep(1500);
			// the account that logs in by a code sent to its mobile: the stand-in's SMS gateway shows the message in its log
			UiHarness.onEdt(new Runnable() {
				public void run() {
					pane.getZhanghu().setSelectedValue("bs01@gzxy.example");
				}
			});
			UiHarness.click(pane.getHqdtm());
			box = UiHarness.waitFor("the code sent", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("SMS " + UiHarness.text(box).trim());
			UiHarness.click(UiHarness.button(box, "确定"));
			final String code = UiHarness.waitFor("the message in the stand-in's log", new Callable<String>() {
				public String call() throws Exception {
					Matcher m = Pattern.compile("sms to \\[13800138032\\]: .*动态码为：(\\d+)")
							.matcher(new String(Files.readAllBytes(Paths.get("bureau.log")), StandardCharsets.UTF_8));
					return m.find() ? m.group(1) : null;
				}
			});
			Thread.sleep(1000);
			// a stored password the bureau no longer takes: the login is refused, and no data sync starts for it
			final com.mitetia.etax.bizimpl.login.model.NsrzhYhxx bs01 = pane.getUsermap().get("bs01@gzxy.example");
			final String yhmm = bs01.getYhmm();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					bs01.setYhmm("0");
					pane.getMima().setText(code);
				}
			});
			UiHarness.click(pane.getDlbut());
			box = UiHarness.waitFor("the token refused", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("TOKEN_REFUSED " + UiHarness.text(box).trim() + (SjtbRunner.sjtb == null ? " NO_SYNC" : " SYNC_STARTED"));
			UiHarness.click(UiHarness.button(box, "确定"));
			Thread.sleep(1500);
			bs01.setYhmm(yhmm);
			UiHarness.click(pane.getDlbut());
			agreementAndMainWindow(false);
			// the login's background sync runs to its last step (处罚通知), though it may reach the taxpayer panel's refresh
			// before the main window is made
			System.out.println("SMS_SYNC_DONE " + UiHarness.waitFor("the background sync", new Callable<Boolean>() {
				public Boolean call() {
					return SjtbRunner.iscftztb == 1 ? Boolean.TRUE : null;
				}
			}));
		}

		/** The unsigned agreement signed and submitted (its signed PDF checked), or, once signed, the main window without it. */
		static void agreementAndMainWindow(boolean agreement) throws Exception {
			if (agreement) {
				final XyFrame xy = UiHarness.waitFor("the agreement", new Callable<XyFrame>() {
					public XyFrame call() {
						UiHarness.answerBoxes();
						return find(XyFrame.class);
					}
				});
				System.out.println("XYFRAME");
				// the showing pane's 签名 (the frame holds two second panes, and each 提交 asks its own pane's 签名)
				UiHarness.click(UiHarness.button(xy, xy.getSecondPane().getQzBut().getText()));
				String pdf = UiHarness.waitFor("the signed agreement", new Callable<String>() {
					public String call() {
						UiHarness.answerBoxes();
						return xy.getPdfDataFilePath().endsWith("Xy.pdf") ? xy.getPdfDataFilePath() : null;
					}
				});
				com.itextpdf.text.pdf.AcroFields f = new com.itextpdf.text.pdf.PdfReader(pdf).getAcroFields();
				for (String name : f.getSignatureNames()) {
					System.out.println("SIGNED " + name + " " + f.verifySignature(name).verify());
				}
				AbstractButton submit = UiHarness.button(xy, "提交");
				UiHarness.click(submit);
				JCMessageBox box = UiHarness.waitFor("the question", new Callable<JCMessageBox>() {
					public JCMessageBox call() {
						return find(JCMessageBox.class);
					}
				});
				UiHarness.click(UiHarness.button(box, "是"));
				UiHarness.waitFor("the submission", new Callable<Boolean>() {
					public Boolean call() {
						UiHarness.answerBoxes();
						return xy.getThirdPane().isShowing() ? Boolean.TRUE : null;
					}
				});
				// the application's data row as stored, with the agreement form's code
				XySecondPane pane = (XySecondPane) SwingUtilities.getAncestorOfClass(XySecondPane.class, submit);
				java.lang.reflect.Field mgr = XySecondPane.class.getDeclaredField("jkSecondMgr");
				mgr.setAccessible(true);
				java.lang.reflect.Field sj = mgr.getType().getDeclaredField("sssqSj");
				sj.setAccessible(true);
				SssqSj q = new SssqSj();
				q.setSssquuid(((SssqSj) sj.get(mgr.get(pane))).getSssquuid());
				System.out.println("SUBMITTED " + SpringBeanManager.sssqSjService.querySssqSj(q).getDzbdbm());
				UiHarness.click(UiHarness.button(xy.getThirdPane(), "关闭"));
			}
			UiHarness.waitFor("the main window", new Callable<MainFrame>() {
				public MainFrame call() {
					UiHarness.answerBoxes();
					MainFrame m = EtpApp.etpApp.getMainFrame();
					return m != null && m.isShowing() && m.isEnabled() && find(XyFrame.class) == null
							&& EtpLoginTest.Driver.info(m).contains("广州协议示例有限公司") ? m : null;
				}
			});
			System.out.println("MAINFRAME " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Nsrmc());
			final MainFrame main = EtpApp.etpApp.getMainFrame();
			if (agreement) {
				// the first start's welcome pane: its first 点击此处 tells how the sync went
				UiHarness.click(UiHarness.waitFor("点击此处", new Callable<AbstractButton>() {
					public AbstractButton call() {
						return UiHarness.button(main, "点击此处");
					}
				}));
				System.out.println("SYNC " + UiHarness.text(UiHarness.waitFor("the sync's box", new Callable<JCMessageBox>() {
					public JCMessageBox call() {
						return UiHarness.messageBox();
					}
				})).trim());
				UiHarness.answerBoxes();
			} else {
				// 待办提醒's 通讯信息确认 opens its page
				UiHarness.answerBoxes();
				UiHarness.click(UiHarness.waitFor("通讯信息确认", new Callable<AbstractButton>() {
					public AbstractButton call() {
						UiHarness.answerBoxes();
						return UiHarness.button(main, "通讯信息确认");
					}
				}));
				final com.mitetia.etp.gui.qyfp.WbWebFrame page = UiHarness.waitFor("the contacts' page", new Callable<com.mitetia.etp.gui.qyfp.WbWebFrame>() {
					public com.mitetia.etp.gui.qyfp.WbWebFrame call() {
						return find(com.mitetia.etp.gui.qyfp.WbWebFrame.class);
					}
				});
				System.out.println("LXRXX " + page.getTitle() + " " + UiHarness.waitFor("the page", new Callable<String>() {
					public String call() {
						chrriis.dj.nativeswing.swtimpl.components.JWebBrowser b = (chrriis.dj.nativeswing.swtimpl.components.JWebBrowser) first(page,
								chrriis.dj.nativeswing.swtimpl.components.JWebBrowser.class);
						String html = b == null ? null : b.getHTMLContent();
						return html != null && html.contains("nsrlxfsGx.do") ? html.replaceAll("(?s)^.*?(/security/nsrlxfs/nsrlxfsGx\\.do).*$", "$1") : null;
					}
				}));
			}
			Thread.sleep(3000);
			if (find(XyFrame.class) != null) {
				System.out.println("XYFRAME");
			}
		}

		/** A right press on the tray icon (the frame the desktop's tray holds it in) opens its menu; 退出 → 是 ends the program. */
		static void trayExit() throws Exception {
			final java.awt.Frame icon = UiHarness.waitFor("the tray icon", new Callable<java.awt.Frame>() {
				public java.awt.Frame call() {
					for (java.awt.Frame f : java.awt.Frame.getFrames()) {
						if (f.getClass().getSimpleName().equals("XTrayIconEmbeddedFrame") && f.isShowing()) {
							return f;
						}
					}
					return null;
				}
			});
			java.awt.Point p = icon.getLocationOnScreen();
			java.awt.Robot robot = new java.awt.Robot();
			robot.mouseMove(p.x + icon.getWidth() / 2, p.y + icon.getHeight() / 2);
			robot.mousePress(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			robot.mouseRelease(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			final javax.swing.JPopupMenu menu = UiHarness.waitFor("the tray menu", new Callable<javax.swing.JPopupMenu>() {
				public javax.swing.JPopupMenu call() {
					return find(javax.swing.JPopupMenu.class);
				}
			});
			StringBuilder items = new StringBuilder();
			for (Component c : menu.getComponents()) {
				items.append(' ').append(((AbstractButton) c).getText());
			}
			System.out.println("TRAYMENU" + items);
			UiHarness.click((AbstractButton) menu.getComponent(menu.getComponentCount() - 1));
			JCMessageBox box = UiHarness.waitFor("the exit question", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return UiHarness.messageBox();
				}
			});
			System.out.println("EXIT_QUESTION " + UiHarness.text(box).trim());
			System.out.flush();
			UiHarness.click(UiHarness.button(box, "是"));
			// the program ends its process itself; the test's time limit tells when it doesn't
			Thread.sleep(Long.MAX_VALUE);
		}

		/** The update check's warning: its box, closed, and the error pane, whose 重试 logs in. */
		static void warningAndRetry() throws Exception {
			final Window box = UiHarness.waitFor("the warning", new Callable<Window>() {
				public Window call() {
					return UiHarness.window("YjtxDialog");
				}
			});
			System.out.println("WARNING " + UiHarness.text(box).trim());
			UiHarness.modalLoopsEntered();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					box.dispose();
				}
			});
			AbstractButton retry = UiHarness.waitFor("重试", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(EtpApp.etpApp.getSpalshPane(), "重试");
				}
			});
			System.out.println("WARNPANE " + UiHarness.text(EtpApp.etpApp.getSpalshPane()).replace('\n', ' '));
			UiHarness.click(retry);
			// posted after the click: it runs while the login is on its way (not yet past the local database) only if
			// the click left the login to a worker
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					System.out.println("RETRY_OFF_EDT " + (com.mitetia.etp.gui.startupLogin.StartupLogin.loginStatus <= 3));
				}
			});
		}

		/** A refusal the splash shows (its error pane): told, and the run ends. */
		static boolean errorPane() {
			String splash = EtpApp.etpApp == null ? "" : UiHarness.text(EtpApp.etpApp.getSpalshPane());
			if (EtpApp.etpApp != null && EtpApp.etpApp.getSpalshPane().isShowing() && splash.contains("失败")) {
				System.out.println("ERRORPANE " + splash.replace('\n', ' '));
				System.out.flush();
				Runtime.getRuntime().halt(0);
			}
			return false;
		}

		/** The taxpayer edition (vtype 2): the taxpayer's code and password in NsryLogin. */
		static void taxpayer() throws Exception {
			com.mitetia.etp.gui.nsry.Login pane = UiHarness.waitFor("the taxpayer login", new Callable<com.mitetia.etp.gui.nsry.Login>() {
				public com.mitetia.etp.gui.nsry.Login call() {
					return find(com.mitetia.etp.gui.nsry.Login.class);
				}
			});
			codeLogin(pane, pane.getZhanghu(), pane.getMima(), "10114401050000000001", "Sl@123456");
			mainWindow("广州示例贸易有限公司");
			// the login's background sync (SjtbRunner, its last step 处罚通知) writes into whichever main window the app
			// holds: 注销 once it is over, or its late rows land in the next login's window (the 识别号 in 纳税人名称)
			UiHarness.waitFor("the background sync", new Callable<Boolean>() {
				public Boolean call() {
					return SjtbRunner.iscftztb == 1 ? Boolean.TRUE : null;
				}
			});
			// 注销 from the main window's closing question, back to the taxpayer's login, and in again
			final MainFrame main = EtpApp.etpApp.getMainFrame();
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					main.dispatchEvent(new java.awt.event.WindowEvent(main, java.awt.event.WindowEvent.WINDOW_CLOSING));
				}
			});
			UiHarness.click(UiHarness.waitFor("注销", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.messageBox() == null ? null : UiHarness.button(UiHarness.messageBox(), "注销");
				}
			}));
			final com.mitetia.etp.gui.nsry.Login again = UiHarness.waitFor("the taxpayer login again", new Callable<com.mitetia.etp.gui.nsry.Login>() {
				public com.mitetia.etp.gui.nsry.Login call() {
					com.mitetia.etp.gui.nsry.Login l = find(com.mitetia.etp.gui.nsry.Login.class);
					return l != null && !main.isShowing() ? l : null;
				}
			});
			System.out.println("LOGGEDOUT");
			// 注销 clears the session after it has shown the login (EtpApp.clearMsg): typed in once that is done, as a person would
			UiHarness.waitFor("the session cleared", new Callable<Boolean>() {
				public Boolean call() {
					return com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Nsrmc() == null ? Boolean.TRUE : null;
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					again.getZhanghu().setText("10114401050000000001");
					again.getMima().setText("Sl@123456");
				}
			});
			UiHarness.click((AbstractButton) command(again, "LOGIN_BUT_DL"));
			UiHarness.waitFor("the main window again", new Callable<MainFrame>() {
				public MainFrame call() {
					UiHarness.answerBoxes();
					MainFrame m = EtpApp.etpApp.getMainFrame();
					return m != null && m != main && m.isShowing() && EtpLoginTest.Driver.info(m).contains("广州示例贸易有限公司") ? m : null;
				}
			});
			System.out.println("RELOGIN " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Nsrmc());
			// the sync started again, as its 重试 does, once the personal-tax step is done: that step is not run again
			UiHarness.waitFor("the personal-tax sync", new Callable<Boolean>() {
				public Boolean call() {
					return SjtbRunner.isGssjtb == 1 && SjtbRunner.iscftztb == 1 ? Boolean.TRUE : null;
				}
			});
			int runs = personalTaxSyncs();
			SjtbRunner.getInstance().start(false);
			Thread.sleep(2000);
			System.out.println("PERSONAL_TAX_SYNCS_AGAIN " + (personalTaxSyncs() - runs));
		}

		static int personalTaxSyncs() {
			int n = 0;
			synchronized (UiHarness.logged) {
				for (String m : UiHarness.logged) {
					n += m.startsWith("当前用户地税登记序号") ? 1 : 0;
				}
			}
			return n;
		}

		static Component command(Container in, String command) {
			for (Component c : all(in)) {
				if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
					return c;
				}
			}
			return null;
		}

		/** The staff edition (vtype 1): the officer's code and password in SwryLogin, then a taxpayer looked up in NsrDialog. */
		static void staff() throws Exception {
			com.mitetia.etp.gui.swry.Login pane = UiHarness.waitFor("the staff login", new Callable<com.mitetia.etp.gui.swry.Login>() {
				public com.mitetia.etp.gui.swry.Login call() {
					return find(com.mitetia.etp.gui.swry.Login.class);
				}
			});
			codeLogin(pane, pane.getZhanghu(), pane.getMima(), "24401050001", "Sw@123456");
			final com.mitetia.etp.gui.swry.NsrDialog dialog = UiHarness.waitFor("the taxpayer lookup", new Callable<com.mitetia.etp.gui.swry.NsrDialog>() {
				public com.mitetia.etp.gui.swry.NsrDialog call() {
					return find(com.mitetia.etp.gui.swry.NsrDialog.class);
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					((JTextComponent) first(dialog, craky.componentc.JCTextField.class)).setText("91440000000000000X");
				}
			});
			UiHarness.click(UiHarness.button(dialog, "查询"));
			UiHarness.waitFor("the taxpayer found", new Callable<Boolean>() {
				public Boolean call() {
					javax.swing.JTable t = (javax.swing.JTable) first(dialog, javax.swing.JTable.class);
					return t != null && t.getRowCount() > 0 && t.getSelectedRow() >= 0 ? Boolean.TRUE : null;
				}
			});
			UiHarness.click(UiHarness.button(dialog, "进入系统"));
			mainWindow("广州示例贸易有限公司");
		}

		/** A wrong password refused with the client's message, then the right one. */
		static void codeLogin(final Container pane, final JTextComponent code, final JTextComponent mima, final String id, String password)
				throws Exception {
			for (final String p : new String[] { "Wrong@123", password }) {
				UiHarness.onEdt(new Runnable() {
					public void run() {
						code.setText(id);
						mima.setText(p);
						for (Component c : all(pane)) {
							if (c instanceof AbstractButton && "LOGIN_BUT_DL".equals(((AbstractButton) c).getActionCommand())) {
								((AbstractButton) c).doClick();
							}
						}
					}
				});
				if (!p.equals(password)) {
					JCMessageBox box = UiHarness.waitFor("the refusal", new Callable<JCMessageBox>() {
						public JCMessageBox call() {
							return find(JCMessageBox.class);
						}
					});
					System.out.println("REFUSED " + UiHarness.text(box).trim());
					UiHarness.click(UiHarness.button(box, "确定"));
					Thread.sleep(1500);
				}
			}
		}

		static void mainWindow(final String nsrmc) throws Exception {
			UiHarness.waitFor("the main window", new Callable<MainFrame>() {
				public MainFrame call() {
					UiHarness.answerBoxes();
					MainFrame m = EtpApp.etpApp == null ? null : EtpApp.etpApp.getMainFrame();
					return m != null && m.isShowing() && EtpLoginTest.Driver.info(m).contains(nsrmc) || errorPane() ? m : null;
				}
			});
			System.out.println("MAINFRAME " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Nsrmc());
		}

		/** 网络设置 from the splash: its test at opening, a proxy (the stand-in itself) saved, the test once the stand-in stopped. */
		static void network() throws Exception {
			UiHarness.click(UiHarness.waitFor("网络设置", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(null, "用户密码方式") == null ? null : UiHarness.button(null, "网络设置");
				}
			}));
			final WlszSettingDialog dialog = UiHarness.waitFor("the network settings", new Callable<WlszSettingDialog>() {
				public WlszSettingDialog call() {
					return find(WlszSettingDialog.class);
				}
			});
			System.out.println("TESTED " + UiHarness.waitFor("the test", tested(dialog, "连接服务器成功")));
			// 3G chosen twice: the second choice's key-watching timer replaces the first's, which stops
			final java.lang.reflect.Field wlTimer = WlszSettingDialog.class.getDeclaredField("wlTimer");
			wlTimer.setAccessible(true);
			final javax.swing.Timer[] timers = new javax.swing.Timer[2];
			UiHarness.onEdt(new Runnable() {
				public void run() {
					com.mitetia.etp.gui.widget.JMapComboBox type = (com.mitetia.etp.gui.widget.JMapComboBox) first(dialog,
							com.mitetia.etp.gui.widget.JMapComboBox.class);
					try {
						for (int i = 0; i < 2; i++) {
							type.setSelectedValue("3g网络");
							timers[i] = (javax.swing.Timer) wlTimer.get(dialog);
							type.setSelectedValue("宽带连接");
						}
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			});
			System.out.println("TIMERS " + timers[0].isRunning() + " " + timers[1].isRunning());
			UiHarness.onEdt(new Runnable() {
				public void run() {
					craky.componentc.JCStringField[] f = fields(dialog);
					String port = com.mitetia.etax.common.PropertiesConfigManager.getProperty("webserviceurl", "")
							.replaceAll("^.*:(\\d+)/.*$", "$1");
					((com.mitetia.etp.gui.widget.JMapComboBox) first(dialog, com.mitetia.etp.gui.widget.JMapComboBox.class))
							.setSelectedValue("true");
					f[0].setText("localhost");
					f[1].setText(port);
				}
			});
			UiHarness.click(UiHarness.button(dialog, "保存"));
			JCMessageBox box = UiHarness.waitFor("the saving", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("BOX " + UiHarness.text(box).trim());
			UiHarness.click(UiHarness.button(box, "确定"));
			System.out.println("STOP_BUREAU");
			System.out.flush();
			UiHarness.waitFor("the stand-in stopped", new Callable<Boolean>() {
				public Boolean call() {
					return new File("bureau-stopped").exists() ? Boolean.TRUE : null;
				}
			});
			UiHarness.click(UiHarness.button(dialog, "测试连接"));
			System.out.println("STOPPED " + UiHarness.waitFor("the failed test", tested(dialog, "连接服务器不成功")));
			// closed, the dialog's timer stops at its next tick
			UiHarness.onEdt(new Runnable() {
				public void run() {
					dialog.dispose();
				}
			});
			Thread.sleep(3500);
			System.out.println("TIMER_AFTER_CLOSE " + timers[1].isRunning());
		}

		static Callable<String> tested(final WlszSettingDialog dialog, final String start) {
			return new Callable<String>() {
				public String call() {
					final String[] t = new String[1];
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (Component c : all(dialog)) {
								if (c instanceof JTextComponent && ((JTextComponent) c).getText().startsWith(start)) {
									t[0] = ((JTextComponent) c).getText();
								}
							}
						}
					});
					return t[0];
				}
			};
		}

		static craky.componentc.JCStringField[] fields(Container in) {
			List<craky.componentc.JCStringField> l = new ArrayList<craky.componentc.JCStringField>();
			for (Component c : all(in)) {
				if (c instanceof craky.componentc.JCStringField) {
					l.add((craky.componentc.JCStringField) c);
				}
			}
			return l.toArray(new craky.componentc.JCStringField[0]);
		}

		static Component first(Container in, Class<?> type) {
			for (Component c : all(in)) {
				if (type.isInstance(c)) {
					return c;
				}
			}
			return null;
		}

		static List<Component> all(Component c) {
			List<Component> l = new ArrayList<Component>();
			l.add(c);
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					l.addAll(all(k));
				}
			}
			return l;
		}

		/** The showing window of the type, or the showing component of the type in any window. */
		@SuppressWarnings("unchecked")
		static <T> T find(final Class<T> type) {
			final Object[] found = new Object[1];
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						for (Component c : w.isShowing() ? all(w) : new ArrayList<Component>()) {
							if (type.isInstance(c) && c.isShowing()) {
								found[0] = c;
							}
						}
					}
				}
			});
			return (T) found[0];
		}

	}
}
