package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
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

import com.mitetia.etp.gui.login.EtpLogin;
import com.mitetia.etp.gui.setting.WlszSettingDialog;
import com.mitetia.etp.gui.xy.XyFrame;

import craky.componentc.JCMessageBox;

/**
 * The e-filing client's other ways in and its network settings, through its own windows against the tax bureau's
 * stand-in (as EtpLoginTest starts them): the terminal (CA) way with the emulated key holding a certificate made here
 * by keytool (an unregistered certificate is refused; the registered one logs in, the local account's password is
 * checked, the main window shows the taxpayer and the unsigned e-filing agreement opens), and 网络设置's connection
 * test (success with the stand-in, a proxy saved, failure once the stand-in is stopped). Needs a display.
 */
public class EtpOtherLoginsTest {

	private Path app;
	private String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
	private String cp;
	private int port;

	@Test
	public void otherWaysIn() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		app = Files.createTempDirectory("etp-ways");
		Path from = Paths.get("app");
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		for (Path f : (Iterable<Path>) Files.walk(from)::iterator) {
			String rel = from.relativize(f).toString();
			if (!Files.isDirectory(f) && !rel.endsWith(".lck")) {
				Files.createDirectories(app.resolve(rel).getParent());
				Files.copy(f, app.resolve(rel));
			}
		}
		for (File f : app.resolve("config").toFile().listFiles()) {
			String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
			Files.write(f.toPath(), s.replace("18080", String.valueOf(port)).getBytes(StandardCharsets.ISO_8859_1));
		}
		Path res = app.resolve("test-classpath");
		Path conf = res.resolve("com/mitetia/etax/config/enterTaxPlat_config.properties");
		Files.createDirectories(conf.getParent());
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/enterTaxPlat_config.properties")) {
			String s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			Files.write(conf, s.replace("18080", String.valueOf(port)).getBytes(StandardCharsets.ISO_8859_1));
		}
		cp = res + File.pathSeparator + System.getProperty("java.class.path");
		// the terminal's certificates as README makes them: one of the agreement taxpayer, one the bureau doesn't know
		keystore("ca.jks", "914401050000000033");
		keystore("unknown.jks", "914401059999999999");
		ProcessBuilder bb = new ProcessBuilder(java, "-cp", cp, "bureau.BureauServer", String.valueOf(port), "stubs/bureau-data.xml");
		bb.redirectErrorStream(true);
		bb.redirectOutput(app.resolve("bureau.log").toFile());
		Process bureau = bb.start();
		try {
			for (int i = 0; i < 100 && !listening(port); i++) {
				Thread.sleep(200);
			}
			// each way in its own driver run, then what each showed
			String refused = drive("ca", "unknown.jks", "914401059999999999", null);
			String ca = drive("ca", "ca.jks", "914401050000000033", null);
			String swry = drive("swry", null, null, null);
			String nsry = drive("nsry", null, null, null);
			// started from the portal: the session of the user's login at the e-tax office
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + port
					+ "/web-gddskhd/loginWithUP.do?userName=gzsl_admin&password=Sl%40123456").openConnection();
			String sid = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("^.*\"ssoSessionId\":\"(\\w+)\".*$", "$1");
			String portal = drive("portal", null, null, null, "dzswj_startup_params=" + sid + "&0");
			String net = drive("net", null, null, bureau);
			String saved = new String(Files.readAllBytes(app.resolve("config/cshxx_config.properties")), StandardCharsets.ISO_8859_1);
			assertTrue(refused, refused.contains("ERRORPANE") && refused.contains("您的CA登录广东省电子税务局失败"));
			assertTrue(ca, ca.contains("TYSTLOGIN 914401050000000033"));
			assertTrue(ca, ca.contains("REFUSED 登录系统失败，帐号或密码错误，请检查！"));
			assertTrue(ca, ca.contains("SMS 手机动态码已发送至您的手机，请确认查收!"));
			assertTrue(ca, ca.contains("XYFRAME"));
			assertTrue(ca, ca.contains("MAINFRAME 广州协议示例有限公司"));
			assertTrue(swry, swry.contains("REFUSED 税务人员编码或密码错误"));
			assertTrue(swry, swry.contains("MAINFRAME 广州示例贸易有限公司"));
			assertTrue(nsry, nsry.contains("REFUSED 纳税人密码错误"));
			assertTrue(nsry, nsry.contains("MAINFRAME 广州示例贸易有限公司"));
			assertTrue(portal, portal.contains("MAINFRAME 广州示例贸易有限公司"));
			assertTrue(net, net.contains("TESTED 连接服务器成功"));
			assertTrue(net, net.contains("BOX 保存网络参数信息成功!"));
			assertTrue(saved, saved.contains("agency_port=" + port) && saved.contains("use_agency=true"));
			assertTrue(net, net.contains("STOPPED 连接服务器不成功"));
		} finally {
			bureau.destroy();
			bureau.waitFor(10, TimeUnit.SECONDS);
			Files.deleteIfExists(Paths.get(app + "\\mytempscript.vbe"));
		}
	}

	private void keystore(String name, String cn) throws Exception {
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", app.resolve(name).toString(), "-storepass", "12345678", "-keypass", "12345678", "-alias", "etax",
				"-keyalg", "RSA", "-dname", "CN=" + cn + ", OU=TYST-ETAX, O=Test", "-ext", "KU=digitalSignature,nonRepudiation",
				"-validity", "3650").inheritIO().start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0);
	}

	private static boolean listening(int port) {
		try (Socket s = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the driver in its own JVM in the app folder (the key with the keystore's certificate, or none); its output. */
	private String drive(String mode, String keystore, String nsrsbh, Process bureau, String... args) throws Exception {
		// the SMS gateway the client sends to: the stand-in's
		List<String> cmd = new ArrayList<String>(Arrays.asList(java, "-cp", cp,
				"-Dsms.endpoint=http://localhost:" + port + "/sag-server-sms/services/SmsService"));
		if (keystore == null) {
			cmd.add("-Dukey.present=false");
		} else {
			cmd.addAll(Arrays.asList("-Dnetca.keystore=" + app.resolve(keystore), "-Dnetca.keystore.password=12345678",
					"-Dukey.taxpayer={\"CATYPE\":\"2\",\"nsr\":{\"nsrsbh\":\"" + nsrsbh + "\",\"swjgCode\":\"24401050000\"}}"));
		}
		cmd.addAll(Arrays.asList(Driver.class.getName(), mode));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd);
		pb.directory(app.toFile());
		pb.redirectErrorStream(true);
		File log = app.resolve("driver-" + mode + (keystore == null ? "" : keystore) + ".log").toFile();
		pb.redirectOutput(log);
		Process p = pb.start();
		for (int i = 0; i < 900 && p.isAlive(); i++) {
			if (bureau != null && bureau.isAlive() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("STOP_BUREAU")) {
				bureau.destroy();
				bureau.waitFor(10, TimeUnit.SECONDS);
				Files.createFile(app.resolve("bureau-stopped"));
			}
			Thread.sleep(200);
		}
		if (p.isAlive()) {
			p.destroyForcibly().waitFor();
		}
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	/** Runs in the started JVM: goes in the way asked and tells what it saw on standard output. */
	public static class Driver {

		public static void main(String[] args) throws Exception {
			int rc = 1;
			try {
				// the editions' start (tbkg.properties vtype): 2 the taxpayer's, 1 the staff's
				Path tbkg = Paths.get("config/tbkg.properties");
				String vtype = "nsry".equals(args[0]) ? "vtype=2" : "swry".equals(args[0]) ? "vtype=1" : "vtype=0";
				Files.write(tbkg, new String(Files.readAllBytes(tbkg), StandardCharsets.ISO_8859_1).replaceAll("vtype=\\d", vtype)
						.getBytes(StandardCharsets.ISO_8859_1));
				EtpApp.main(Arrays.copyOfRange(args, 1, args.length));
				if ("ca".equals(args[0])) {
					terminal();
				} else if ("nsry".equals(args[0])) {
					taxpayer();
				} else if ("swry".equals(args[0])) {
					staff();
				} else if ("portal".equals(args[0])) {
					mainWindow("广州示例贸易有限公司");
				} else {
					network();
				}
				rc = 0;
			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
			System.out.flush();
			Runtime.getRuntime().halt(rc);
		}

		/** The terminal way: the certificate login, then the local account's password in TystLogin. */
		static void terminal() throws Exception {
			final EtpLogin pane = waitFor("the login window or the error pane", new Callable<EtpLogin>() {
				public EtpLogin call() {
					EtpLogin p = find(EtpLogin.class);
					String splash = EtpApp.etpApp == null ? "" : EtpLoginTest.Driver.text(EtpApp.etpApp.getSpalshPane());
					if (p == null && EtpApp.etpApp != null && EtpApp.etpApp.getSpalshPane().isShowing() && splash.contains("失败")) {
						System.out.println("ERRORPANE " + splash.trim());
						System.out.flush();
						Runtime.getRuntime().halt(0);
					}
					return p;
				}
			});
			onEdt(new Runnable() {
				public void run() {
					System.out.println("TYSTLOGIN " + pane.getNsrbm().getText());
					pane.getZhanghu().setSelectedValue("admin@gzxy.example");
					pane.getMima().setText("Wrong@123");
				}
			});
			click(pane.getDlbut());
			JCMessageBox box = waitFor("the refusal", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("REFUSED " + EtpLoginTest.Driver.text(box).trim());
			click(EtpLoginTest.Driver.button(box, "确定"));
			Thread.sleep(1500);
			// the account that logs in by a code sent to its mobile: the stand-in's SMS gateway shows the message in its log
			onEdt(new Runnable() {
				public void run() {
					pane.getZhanghu().setSelectedValue("bs01@gzxy.example");
				}
			});
			click(pane.getHqdtm());
			box = waitFor("the code sent", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("SMS " + EtpLoginTest.Driver.text(box).trim());
			click(EtpLoginTest.Driver.button(box, "确定"));
			final String code = waitFor("the message in the stand-in's log", new Callable<String>() {
				public String call() throws Exception {
					Matcher m = Pattern.compile("sms to \\[13800138032\\]: .*动态码为：(\\d+)")
							.matcher(new String(Files.readAllBytes(Paths.get("bureau.log")), StandardCharsets.UTF_8));
					return m.find() ? m.group(1) : null;
				}
			});
			Thread.sleep(1000);
			onEdt(new Runnable() {
				public void run() {
					pane.getMima().setText(code);
				}
			});
			click(pane.getDlbut());
			waitFor("the agreement", new Callable<XyFrame>() {
				public XyFrame call() {
					answerBoxes();
					return find(XyFrame.class);
				}
			});
			System.out.println("XYFRAME");
			final MainFrame main = waitFor("the main window", new Callable<MainFrame>() {
				public MainFrame call() {
					answerBoxes();
					MainFrame m = EtpApp.etpApp.getMainFrame();
					return m != null && m.isShowing() && EtpLoginTest.Driver.info(m).contains("广州协议示例有限公司") ? m : null;
				}
			});
			System.out.println("MAINFRAME " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Nsrmc());
		}

		/** The taxpayer edition (vtype 2): the taxpayer's code and password in NsryLogin. */
		static void taxpayer() throws Exception {
			com.mitetia.etp.gui.nsry.Login pane = waitFor("the taxpayer login", new Callable<com.mitetia.etp.gui.nsry.Login>() {
				public com.mitetia.etp.gui.nsry.Login call() {
					return find(com.mitetia.etp.gui.nsry.Login.class);
				}
			});
			codeLogin(pane, pane.getZhanghu(), pane.getMima(), "10114401050000000001", "Sl@123456");
			mainWindow("广州示例贸易有限公司");
		}

		/** The staff edition (vtype 1): the officer's code and password in SwryLogin, then a taxpayer looked up in NsrDialog. */
		static void staff() throws Exception {
			com.mitetia.etp.gui.swry.Login pane = waitFor("the staff login", new Callable<com.mitetia.etp.gui.swry.Login>() {
				public com.mitetia.etp.gui.swry.Login call() {
					return find(com.mitetia.etp.gui.swry.Login.class);
				}
			});
			codeLogin(pane, pane.getZhanghu(), pane.getMima(), "24401050001", "Sw@123456");
			final com.mitetia.etp.gui.swry.NsrDialog dialog = waitFor("the taxpayer lookup", new Callable<com.mitetia.etp.gui.swry.NsrDialog>() {
				public com.mitetia.etp.gui.swry.NsrDialog call() {
					return find(com.mitetia.etp.gui.swry.NsrDialog.class);
				}
			});
			onEdt(new Runnable() {
				public void run() {
					((JTextComponent) first(dialog, craky.componentc.JCTextField.class)).setText("91440000000000000X");
				}
			});
			click(EtpLoginTest.Driver.button(dialog, "查询"));
			waitFor("the taxpayer found", new Callable<Boolean>() {
				public Boolean call() {
					javax.swing.JTable t = (javax.swing.JTable) first(dialog, javax.swing.JTable.class);
					return t != null && t.getRowCount() > 0 && t.getSelectedRow() >= 0 ? Boolean.TRUE : null;
				}
			});
			click(EtpLoginTest.Driver.button(dialog, "进入系统"));
			mainWindow("广州示例贸易有限公司");
		}

		/** A wrong password refused with the client's message, then the right one. */
		static void codeLogin(final Container pane, final JTextComponent code, final JTextComponent mima, final String id, String password)
				throws Exception {
			for (final String p : new String[] { "Wrong@123", password }) {
				onEdt(new Runnable() {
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
					JCMessageBox box = waitFor("the refusal", new Callable<JCMessageBox>() {
						public JCMessageBox call() {
							return find(JCMessageBox.class);
						}
					});
					System.out.println("REFUSED " + EtpLoginTest.Driver.text(box).trim());
					click(EtpLoginTest.Driver.button(box, "确定"));
					Thread.sleep(1500);
				}
			}
		}

		static void mainWindow(final String nsrmc) throws Exception {
			waitFor("the main window", new Callable<MainFrame>() {
				public MainFrame call() {
					answerBoxes();
					MainFrame m = EtpApp.etpApp == null ? null : EtpApp.etpApp.getMainFrame();
					return m != null && m.isShowing() && EtpLoginTest.Driver.info(m).contains(nsrmc) ? m : null;
				}
			});
			System.out.println("MAINFRAME " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Nsrmc());
		}

		/** 网络设置 from the splash: its test at opening, a proxy (the stand-in itself) saved, the test once the stand-in stopped. */
		static void network() throws Exception {
			click(waitFor("网络设置", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return EtpLoginTest.Driver.button(null, "用户密码方式") == null ? null : EtpLoginTest.Driver.button(null, "网络设置");
				}
			}));
			final WlszSettingDialog dialog = waitFor("the network settings", new Callable<WlszSettingDialog>() {
				public WlszSettingDialog call() {
					return find(WlszSettingDialog.class);
				}
			});
			System.out.println("TESTED " + waitFor("the test", tested(dialog, "连接服务器成功")));
			onEdt(new Runnable() {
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
			click(EtpLoginTest.Driver.button(dialog, "保存"));
			JCMessageBox box = waitFor("the saving", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return find(JCMessageBox.class);
				}
			});
			System.out.println("BOX " + EtpLoginTest.Driver.text(box).trim());
			click(EtpLoginTest.Driver.button(box, "确定"));
			System.out.println("STOP_BUREAU");
			System.out.flush();
			waitFor("the stand-in stopped", new Callable<Boolean>() {
				public Boolean call() {
					return new File("bureau-stopped").exists() ? Boolean.TRUE : null;
				}
			});
			click(EtpLoginTest.Driver.button(dialog, "测试连接"));
			System.out.println("STOPPED " + waitFor("the failed test", tested(dialog, "连接服务器不成功")));
		}

		static Callable<String> tested(final WlszSettingDialog dialog, final String start) {
			return new Callable<String>() {
				public String call() {
					final String[] t = new String[1];
					onEdt(new Runnable() {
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
			onEdt(new Runnable() {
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

		/** Closes the boxes and notices the client opens on the way in (no to the questions). */
		static void answerBoxes() {
			onEdt(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w instanceof JCMessageBox) {
							System.out.println("BOX " + EtpLoginTest.Driver.text(w).trim());
							AbstractButton b = EtpLoginTest.Driver.button(w, "否");
							click(b != null ? b : EtpLoginTest.Driver.button(w, "确定"));
						} else if (w.isShowing() && w.getClass().getSimpleName().equals("WbtxDialogForNanSha")) {
							w.dispose();
						}
					}
				}
			});
		}

		static void click(final AbstractButton b) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					b.doClick();
				}
			});
		}

		static void onEdt(Runnable r) {
			if (SwingUtilities.isEventDispatchThread()) {
				r.run();
				return;
			}
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		static <T> T waitFor(String what, Callable<T> c) throws Exception {
			for (int i = 0; i < 600; i++) {
				T t = c.call();
				if (t != null) {
					return t;
				}
				Thread.sleep(200);
			}
			throw new IllegalStateException("no " + what);
		}
	}
}
