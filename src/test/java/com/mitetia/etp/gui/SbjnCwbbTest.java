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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.gui.login.EtpLoginFCA;

import craky.componentc.JCMessageBox;

/**
 * 申报缴纳's financial statements through the client's own windows and code, against the tax bureau's stand-in
 * (bureau.BureauServer with stubs/bureau-data.xml and a state file, on a free port the copied settings name). The
 * client runs as README starts it, in a copy of app/, in its own JVM. Needs a display.
 */
public class SbjnCwbbTest {

	private static Path app;
	private static Process bureau;
	private static String cp;
	private static String java;

	@BeforeClass
	public static void start() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		app = Files.createTempDirectory("etp-sbjn");
		Path from = Paths.get("app");
		int port;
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
		try (InputStream in = SbjnCwbbTest.class.getClassLoader().getResourceAsStream("com/mitetia/etax/config/enterTaxPlat_config.properties")) {
			String s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			Files.write(conf, s.replace("18080", String.valueOf(port)).getBytes(StandardCharsets.ISO_8859_1));
		}
		java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		cp = res + File.pathSeparator + System.getProperty("java.class.path");
		ProcessBuilder bb = new ProcessBuilder(java, "-cp", cp, "bureau.BureauServer", String.valueOf(port), "stubs/bureau-data.xml",
				app.resolve("bureau-state.xml").toString());
		bb.redirectErrorStream(true);
		bb.redirectOutput(app.resolve("bureau.log").toFile());
		bureau = bb.start();
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("localhost", port)) {
				break;
			} catch (Exception e) {
				Thread.sleep(200);
			}
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		if (bureau != null) {
			bureau.destroy();
			bureau.waitFor(10, TimeUnit.SECONDS);
			Files.deleteIfExists(Paths.get(app + "\\mytempscript.vbe"));
		}
	}

	/** Runs a main of this class in its own JVM working in the app copy; answers what it printed. */
	private static String run(Class<?> main, String name) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(java, "-Dukey.present=false", "-cp", cp, main.getName());
		pb.directory(app.toFile());
		pb.redirectErrorStream(true);
		File log = app.resolve(name + ".log").toFile();
		pb.redirectOutput(log);
		Process p = pb.start();
		if (!p.waitFor(240, TimeUnit.SECONDS)) {
			p.destroyForcibly().waitFor();
		}
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void financialStatementForm() throws Exception {
		String out = run(Driver.class, "driver");
		assertTrue(out, out.contains("CWBB_ROW 小企业会计准则"));
		assertTrue(out, out.contains("PERIOD 2023-10-01 2023-12-31"));
	}

	/** Runs in the started JVM: logs in and drives the filing tab, telling what it saw on standard output. */
	public static class Driver {

		static String last;

		public static void main(String[] args) throws Exception {
			int rc = 1;
			try {
				EtpApp.main();
				click(waitFor("用户密码方式", () -> EtpLoginTest.Driver.button(null, "用户密码方式")));
				final EtpLoginFCA pane = waitFor("the login window", () -> {
					EtpLoginFCA p = EtpApp.etpApp == null || EtpApp.etpApp.getLoginFrame() == null ? null
							: (EtpLoginFCA) EtpApp.etpApp.getLoginFrame().getEtpLoginPane();
					return p != null && p.isShowing() ? p : null;
				});
				SwingUtilities.invokeLater(() -> {
					pane.getTogBut()[0].doClick();
					pane.getZhanghu().getEditor().setItem("gzsl_admin");
					pane.getZhanghu().actionPerformed(new java.awt.event.ActionEvent(pane.getZhanghu().getEditor(), 0, ""));
					pane.getMima().setText("Sl@123456");
					pane.getDlbut().doClick();
				});
				final MainFrame main = waitFor("the main window", () -> {
					answerBoxes();
					MainFrame m = EtpApp.etpApp.getMainFrame();
					return m != null && m.isShowing() && !pane.isShowing() ? m : null;
				});
				if (waitFor("the welcome pane or the tabs", () -> button(main, "立即体验") != null || enabled(main, "申报缴纳") ? "" : null) != null
						&& button(main, "立即体验") != null) {
					click(button(main, "点击此处"));
					waitFor("立即体验 enabled", () -> {
						answerBoxes();
						return enabled(main, "立即体验") ? Boolean.TRUE : null;
					});
					click(button(main, "立即体验"));
				}
				click(waitFor("the filing tab", () -> {
					answerBoxes();
					return enabled(main, "申报缴纳") ? button(main, "申报缴纳") : null;
				}));
				click(waitFor("财务报表及信息报送", () -> {
					answerBoxes();
					return button(main, "财务报表及信息报送");
				}));
				// the statement rows come from the bureau's registration (queryCwbbBaxx)
				AbstractButton tb = waitFor("the statement row", () -> {
					answerBoxes();
					return rowButton(main, "CWBB", "小企业会计准则");
				});
				System.out.println("CWBB_ROW 小企业会计准则");
				click(tb);
				Window front = waitFor("the period dialog", () -> {
					answerBoxes();
					for (Window w : Window.getWindows()) {
						String t = w.isShowing() ? EtpLoginTest.Driver.text(w) : "";
						if (t.contains("2023-10-01")) {
							last = t;
							return w;
						}
					}
					return null;
				});
				String t = EtpLoginTest.Driver.text(front);
				System.out.println("PERIOD " + (t.contains("2023-10-01") ? "2023-10-01" : "?") + " " + (t.contains("2023-12-31") ? "2023-12-31" : "?"));
				click(button(front, "进入报送"));
				waitFor("the form", () -> {
					answerBoxes();
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w.getClass().getSimpleName().equals("SbFrame")) {
							return w;
						}
					}
					return null;
				});
				System.out.println("FORM");
				rc = 0;
			} catch (Throwable e) {
				e.printStackTrace(System.out);
				System.out.println("LAST " + last);
			}
			System.out.flush();
			Runtime.getRuntime().halt(rc);
		}

		static AbstractButton button(Component in, String text) {
			final AbstractButton[] b = new AbstractButton[1];
			onEdt(() -> b[0] = EtpLoginTest.Driver.button(in, text));
			return b[0];
		}

		static boolean enabled(Component in, String text) {
			AbstractButton b = button(in, text);
			return b != null && b.isEnabled();
		}

		/** The showing row button of a TablePane whose row item (client property key) shows the name. */
		static AbstractButton rowButton(Component in, String key, String name) {
			final AbstractButton[] b = new AbstractButton[1];
			onEdt(() -> b[0] = rowButton0(in, key, name));
			return b[0];
		}

		private static AbstractButton rowButton0(Component c, String key, String name) {
			if (c instanceof AbstractButton && c.isShowing() && ((JComponent) c).getClientProperty(key) instanceof SbztVO
					&& name.equals(((SbztVO) ((JComponent) c).getClientProperty(key)).getSssxmc())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = rowButton0(k, key, name);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}

		/** Tells the message boxes the client opens and closes them: no to questions, else OK. */
		static void answerBoxes() {
			onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JCMessageBox) {
						System.out.println("BOX " + EtpLoginTest.Driver.text(w).trim());
						AbstractButton b = EtpLoginTest.Driver.button(w, "否");
						click(b != null ? b : EtpLoginTest.Driver.button(w, "确定"));
					} else if (w.isShowing() && w.getClass().getSimpleName().equals("WbtxDialogForNanSha")) {
						w.dispose();
					}
				}
			});
		}

		static void click(final AbstractButton b) {
			SwingUtilities.invokeLater(() -> b.doClick());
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
			for (int i = 0; i < 300; i++) {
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
