package com.mitetia.grsds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.ibatis.jdbc.ScriptRunner;
import org.junit.Assume;
import org.junit.Test;

import com.mitetia.grsds.ui.login.EtpLogin;
import com.mitetia.grsds.ui.login.TystLogin;
import com.mitetia.grsds.ui.workflow.KjMxsbMainPane;

import craky.componentc.JCMessageBox;

/**
 * The income tax client started as README starts it: GrsdsAPP.main in its own JVM, working in a fresh copy of app/
 * whose databases are made from the schema. The driver (below) logs in offline as the default admin, first with a
 * wrong password, which the client refuses with its own message, then with the right one, which opens the main window.
 * Needs a display (xvfb-run).
 */
public class GrsdsAppStartTest {

	@Test
	public void offlineLoginReachesTheMainWindowAndAWrongPasswordIsRefused() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		Path app = Files.createTempDirectory("grsds-app");
		// Whichever of the two the tests start in, install points at the folder that holds config/
		// and data/.
		Path install = Paths.get(new File("app").isDirectory() ? "app" : "."); // the tests run in the project folder or in app/
		// The copies leave out any .db file, so the only databases the client sees are the ones
		// made from the schema below.
		copy(install.resolve("config"), app.resolve("config"));
		copy(install.resolve("data"), app.resolve("data"));
		makeDb(app.resolve("data/common.db"), "com/mitetia/grsds/db/common.sql");
		makeDb(app.resolve("data/user.db"), "com/mitetia/grsds/db/user.sql");

		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child gets the test's own classpath, so it can load both the Driver class and the
		// client.
		List<String> cmd = new ArrayList<String>(Arrays.asList(java, "-cp", System.getProperty("java.class.path")));
		// The screenshot path is passed on only when the test run sets it.
		if (System.getProperty("grsds.screenshot") != null) {
			cmd.add("-Dgrsds.screenshot=" + System.getProperty("grsds.screenshot"));
		}
		cmd.add(Driver.class.getName());
		ProcessBuilder pb = new ProcessBuilder(cmd);
		// The child works in the copy, so the client's relative config/ and data/ paths resolve
		// there and not in the install.
		pb.directory(app.toFile());
		pb.redirectErrorStream(true);
		// Output goes to a file that is read after the exit; a pipe nobody drains could fill and
		// block the child.
		pb.redirectOutput(app.resolve("driver.log").toFile());
		Process p = pb.start();
		// After 120 s the child is killed, and its exit value then differs from 0, so the
		// assertion below fails and shows the log.
		if (!p.waitFor(120, TimeUnit.SECONDS)) {
			p.destroyForcibly().waitFor();
		}
		String log = new String(Files.readAllBytes(app.resolve("driver.log")), StandardCharsets.UTF_8);
		assertEquals(log, 0, p.exitValue());
		assertTrue(log, log.contains("LOGIN_WINDOW 电子办税服务厅纯个税版-登录窗口"));
		assertTrue(log, log.contains("REFUSED 密码不是默认888888"));
		assertTrue(log, log.contains("MAIN_WINDOW 广东省地方税务局电子办税服务厅(个税版) KjMxsbMainPane"));
		assertTrue(Files.isRegularFile(app.resolve("data/101244120200000004SW.db")));
		// a right press on the tray icon opens its menu; 退出 → 是 ends the program (exit code 0 above)
		assertTrue(log, log.contains("TRAYMENU 打开主面板 退出") && log.contains("EXIT_QUESTION"));
	}

	/** A folder of the install folder, without the databases a run left there. */
	private static void copy(Path from, Path to) throws IOException {
		// Files.walk visits a directory before its contents, so each folder exists by the time its
		// files are copied in.
		for (Path f : (Iterable<Path>) Files.walk(from)::iterator) {
			Path t = to.resolve(from.relativize(f).toString());
			if (Files.isDirectory(f)) {
				Files.createDirectories(t);
			} else if (!f.toString().endsWith(".db")) {
				Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** A new SQLite database made from the schema. */
	private static void makeDb(Path db, String schema) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
		try {
			ScriptRunner runner = new ScriptRunner(c);
			// No log writer keeps the script's statements out of the output. Stopping on error
			// makes a broken schema fail the test here.
			runner.setLogWriter(null);
			runner.setStopOnError(true);
			runner.runScript(new InputStreamReader(GrsdsAppStartTest.class.getClassLoader().getResourceAsStream(schema),
					StandardCharsets.UTF_8));
		} finally {
			c.close();
		}
	}

	/** Runs in the started JVM: drives the login window and tells what it saw on standard output. */
	public static class Driver {

		public static void main(String[] args) throws Exception {
			// The exit code stays 1 unless every step below, the tray exit included, has returned.
			int rc = 1;
			try {
				// The client's main returns once its login window is under way; the driver then
				// finds the window itself.
				GrsdsAPP.main(args);
				final TystLogin login = waitFor(new Callable<TystLogin>() {
					public TystLogin call() {
						for (Window w : Window.getWindows()) {
							if (w instanceof TystLogin && w.isShowing()) {
								return (TystLogin) w;
							}
						}
						return null;
					}
				});
				System.out.println("LOGIN_WINDOW " + login.getTitle());
				final EtpLogin pane = find(login, EtpLogin.class);

				login("admin", "123456", pane);
				JCMessageBox box = waitFor(new Callable<JCMessageBox>() {
					public JCMessageBox call() {
						for (Window w : Window.getWindows()) {
							if (w instanceof JCMessageBox && w.isShowing()) {
								return (JCMessageBox) w;
							}
						}
						return null;
					}
				});
				// The label text is HTML; stripping the tags leaves the message the log is checked
				// for.
				System.out.println("REFUSED " + find(box, JLabel.class, "<html>").getText().replaceAll("<[^>]*>", ""));
				click(find(box, AbstractButton.class, "确定"));

				retypePassword("888888", pane);
				MainFrame main = waitFor(new Callable<MainFrame>() {
					public MainFrame call() {
						MainFrame f = GrsdsAPP.grsdsAPP.getMainFrame();
						return f != null && f.isShowing() ? f : null;
					}
				});
				// This pause gives the main window time to finish laying out before its pane is
				// looked for and the screen captured.
				Thread.sleep(1500);
				System.out.println("MAIN_WINDOW " + main.getTitle() + " "
						+ (find(main, KjMxsbMainPane.class) != null ? "KjMxsbMainPane" : "-"));
				String shot = System.getProperty("grsds.screenshot");
				if (shot != null) {
					Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
					ImageIO.write(new Robot().createScreenCapture(screen), "png", new File(shot));
				}
				trayExit();
				rc = 0;
			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
			System.out.flush();
			// halt ends the JVM even while the client's non-daemon threads still run, and skips
			// shutdown hooks. Output is flushed just before because halt doesn't flush it.
			Runtime.getRuntime().halt(rc);
		}

		/**
		 * Offline login as a person does it: picks the offline way, types the account, goes on to the password (the
		 * account box takes the typed name when it loses the focus), types it and presses the login button.
		 */
		private static void login(final String user, final String password, final EtpLogin pane) throws Exception {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// Index 1 is the offline way; the online test picks 0.
					pane.getDllx_box().setSelectedIndex(1);
					JTextField account = (JTextField) pane.getZhanghu().getEditor().getEditorComponent();
					account.requestFocusInWindow();
					account.setText(user);
				}
			});
			// The focus has to settle on the account box first, so the move to the password box
			// below makes it lose focus and take the typed name.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return pane.getZhanghu().getEditor().getEditorComponent().isFocusOwner() ? Boolean.TRUE : null;
				}
			});
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					pane.getMima().requestFocusInWindow();
				}
			});
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return pane.getMima().isFocusOwner() ? Boolean.TRUE : null;
				}
			});
			retypePassword(password, pane);
		}

		/** The account stays as it was: the password is typed anew and the login button pressed. */
		private static void retypePassword(final String password, final EtpLogin pane) throws Exception {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					pane.getMima().setText(password);
				}
			});
			click(pane.getDlbut());
		}

		/** A right press on the tray icon (the frame the desktop's tray holds it in) opens its menu; 退出 → 是 ends the program. */
		private static void trayExit() throws Exception {
			final java.awt.Frame icon = waitFor(new Callable<java.awt.Frame>() {
				public java.awt.Frame call() {
					for (java.awt.Frame f : java.awt.Frame.getFrames()) {
						// The class is matched by simple name, so this finds the icon only where
						// the toolkit embeds tray icons in a frame of that class.
						if (f.getClass().getSimpleName().equals("XTrayIconEmbeddedFrame") && f.isShowing()) {
							return f;
						}
					}
					return null;
				}
			});
			java.awt.Point p = icon.getLocationOnScreen();
			Robot robot = new Robot();
			robot.mouseMove(p.x + icon.getWidth() / 2, p.y + icon.getHeight() / 2);
			robot.mousePress(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			robot.mouseRelease(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
			javax.swing.JPopupMenu menu = waitFor(new Callable<javax.swing.JPopupMenu>() {
				public javax.swing.JPopupMenu call() {
					for (Window w : Window.getWindows()) {
						javax.swing.JPopupMenu m = w.isShowing() ? find(w, javax.swing.JPopupMenu.class) : null;
						if (m != null && m.isShowing()) {
							return m;
						}
					}
					return null;
				}
			});
			StringBuilder items = new StringBuilder("TRAYMENU");
			for (Component c : menu.getComponents()) {
				items.append(' ').append(text(c));
			}
			System.out.println(items);
			// Index 1 is 退出, the second item of the menu printed above (打开主面板 退出).
			click((AbstractButton) menu.getComponent(1));
			JCMessageBox box = waitFor(new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					for (Window w : Window.getWindows()) {
						if (w instanceof JCMessageBox && w.isShowing()) {
							return (JCMessageBox) w;
						}
					}
					return null;
				}
			});
			// Output is flushed before 是 is pressed, because the program then ends its process and
			// could lose what is still buffered.
			System.out.println("EXIT_QUESTION " + find(box, JLabel.class, "<html>").getText().replaceAll("<[^>]*>", ""));
			System.out.flush();
			click(find(box, AbstractButton.class, "是"));
			// the program ends its process itself; the test's time limit tells when it doesn't
			Thread.sleep(Long.MAX_VALUE);
		}

		/** Presses the button later on the event thread (a modal box it opens then waits there). */
		private static void click(final AbstractButton b) {
			// invokeLater, not invokeAndWait: a modal box opened by the click would hold the event
			// thread, and a caller waiting on it would hang.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					b.doClick();
				}
			});
		}

		private static <T> T waitFor(Callable<T> what) throws Exception {
			final AtomicReference<T> found = new AtomicReference<T>();
			// The limit is 600 tries 100 ms apart, about 60 s. Each try runs on the event thread,
			// so the check reads Swing state where Swing keeps it.
			for (int i = 0; i < 600 && found.get() == null; i++) {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						try {
							found.set(what.call());
						} catch (Exception e) {
							// invokeAndWait rethrows this wrapped in an InvocationTargetException,
							// which ends the wait.
							throw new IllegalStateException(e);
						}
					}
				});
				if (found.get() == null) {
					Thread.sleep(100);
				}
			}
			if (found.get() == null) {
				throw new AssertionError("not shown in 60 s");
			}
			return found.get();
		}

		private static <T> T find(Container c, Class<T> type) {
			return find(c, type, null);
		}

		/** The first component of the type under c (whose text contains the given text, for labels and buttons). */
		private static <T> T find(Container c, Class<T> type, String text) {
			for (Component k : c.getComponents()) {
				// The text filter holds only for labels and buttons; any other component reads as
				// "", which contains no non-empty text.
				if (type.isInstance(k) && (text == null || text(k).contains(text))) {
					return type.cast(k);
				}
				if (k instanceof Container) {
					T t = find((Container) k, type, text);
					if (t != null) {
						return t;
					}
				}
			}
			return null;
		}

		private static String text(Component k) {
			String t = k instanceof JLabel ? ((JLabel) k).getText() : k instanceof AbstractButton ? ((AbstractButton) k).getText() : null;
			return t == null ? "" : t;
		}
	}
}
