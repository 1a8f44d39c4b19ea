package com.mitetia.etp.gui;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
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
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.widgets.Text;

import com.mitetia.etp.gui.login.EtpLoginFCA;
import com.mitetia.etp.gui.widget.CellPanel;

import craky.componentc.JCMessageBox;

/**
 * What the UI tests share. On the test's side, {@link Session}: a copy of app/ whose settings (and the SOAP addresses
 * on the classpath) name a free port, the tax bureau's stand-in serving stubs/bureau-data.xml there (keeping what it is
 * sent in the copy's bureau-state.xml), and {@link Session#drive} running a driver's main in its own JVM working in the
 * copy, as README starts the programs. On the driver's side: {@link #loginToMain} logs in through the client's windows
 * as the taxpayer's main account and passes the first start's welcome pane, and the find / click / wait helpers.
 */
public final class UiHarness {

	private UiHarness() {
	}

	/** The SOAP settings on the classpath that name the stand-in's port. */
	static final String[] CLASSPATH_SETTINGS = { "com/mitetia/etax/config/enterTaxPlat_config.properties",
			"com/mitetia/grsds/common/enterTaxPlat_config.properties" };

	public static class Session implements AutoCloseable {
		public final Path app;
		public final int port;
		private final String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		private final String cp;
		private Process bureau;
		/** How the last driver's JVM ended: "ENDED " and its exit code, or "KILLED" when it outran its time. */
		public String ended;

		public Session() throws Exception {
			app = Files.createTempDirectory("etp-ui");
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			Path from = Paths.get("app");
			for (Path f : (Iterable<Path>) Files.walk(from)::iterator) {
				String rel = from.relativize(f).toString();
				if (!Files.isDirectory(f) && !rel.endsWith(".lck")) {
					Files.createDirectories(app.resolve(rel).getParent());
					Files.copy(f, app.resolve(rel));
				}
			}
			// Every file under config is rewritten, not only the settings that hold the port.
			for (File f : app.resolve("config").toFile().listFiles()) {
				rewritePort(f.toPath(), Files.readAllBytes(f.toPath()));
			}
			Path res = app.resolve("test-classpath");
			for (String name : CLASSPATH_SETTINGS) {
				try (InputStream in = UiHarness.class.getClassLoader().getResourceAsStream(name)) {
					Files.createDirectories(res.resolve(name).getParent());
					rewritePort(res.resolve(name), readAll(in));
				}
			}
			// The rewritten copies come first on the classpath, so they shadow the same resource
			// names in java.class.path.
			cp = res + File.pathSeparator + System.getProperty("java.class.path");
			startBureau();
		}

		/**
		 * Replaces every occurrence of 18080 in the text with the session's port. ISO-8859-1 maps
		 * each byte to one char and back, so every other byte is written back unchanged.
		 */
		private void rewritePort(Path to, byte[] data) throws Exception {
			String s = new String(data, StandardCharsets.ISO_8859_1);
			Files.write(to, s.replace("18080", String.valueOf(port)).getBytes(StandardCharsets.ISO_8859_1));
		}

		/** Starts the stand-in (again), from its state file when it has written one. */
		public void startBureau() throws Exception {
			// Output from each start is appended to bureau.log, so restarts add to one log.
			ProcessBuilder bb = new ProcessBuilder(java, "-cp", cp, "bureau.BureauServer", String.valueOf(port),
					"stubs/bureau-data.xml", app.resolve("bureau-state.xml").toString());
			bb.redirectErrorStream(true);
			bb.redirectOutput(ProcessBuilder.Redirect.appendTo(app.resolve("bureau.log").toFile()));
			bureau = bb.start();
			// Polls up to 100 times, 200 ms apart (20 s). It returns after that even if nothing is
			// listening yet.
			for (int i = 0; i < 100 && !listening(port); i++) {
				Thread.sleep(200);
			}
		}

		public void stopBureau() throws Exception {
			bureau.destroy();
			bureau.waitFor(10, TimeUnit.SECONDS);
		}

		/** Runs the driver's main in its own JVM (no USB key unless the options say so); answers what it printed. */
		public String drive(Class<?> driver, String... args) throws Exception {
			// The overload that takes options replaces this default rather than adding to it.
			// Callers who want no USB key must pass -Dukey.present=false themselves.
			return drive(new String[] { "-Dukey.present=false" }, driver, args);
		}

		public String drive(String[] jvmOptions, Class<?> driver, String... args) throws Exception {
			List<String> cmd = new ArrayList<String>(Arrays.asList(java));
			cmd.addAll(Arrays.asList(jvmOptions));
			cmd.addAll(Arrays.asList("-cp", cp, driver.getName()));
			cmd.addAll(Arrays.asList(args));
			ProcessBuilder pb = new ProcessBuilder(cmd);
			pb.directory(app.toFile());
			pb.redirectErrorStream(true);
			// For example, driver Login with first argument "a" logs to driver-Login-a.log. A
			// later run with the same name truncates that file.
			File log = app.resolve("driver-" + driver.getSimpleName() + (args.length > 0 ? "-" + args[0] : "") + ".log").toFile();
			pb.redirectOutput(log);
			Process p = pb.start();
			// Waits up to 300 s. On timeout the JVM is killed and waited for, so the log is
			// complete when it is read below.
			ended = p.waitFor(300, TimeUnit.SECONDS) ? "ENDED " + p.exitValue() : "KILLED";
			if (!ended.startsWith("ENDED")) {
				p.destroyForcibly().waitFor();
			}
			return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		}

		public void close() throws Exception {
			stopBureau();
			// the process lookup at start writes its script beside the working folder (a Windows path joined on)
			Files.deleteIfExists(Paths.get(app + "\\mytempscript.vbe"));
		}
	}

	static boolean listening(int port) {
		try (Socket s = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	// ---- the driver's side, in the client's JVM ----

	/** What the client logged (log4j messages) since {@link #captureLog}. */
	public static final List<String> logged = new ArrayList<String>();

	/** A step of a driver, run by {@link #run}. */
	public interface Steps {
		void run() throws Exception;
	}

	/** Runs a driver's steps, prints a failure's trace, and ends the JVM: 0 when the steps ran through. */
	public static void run(Steps steps) {
		// Stays 1 unless the steps return normally, so any Throwable, including an Error, ends the
		// JVM with 1.
		int rc = 1;
		try {
			captureLog();
			steps.run();
			rc = 0;
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
		// halt flushes nothing and ends the JVM whatever Swing or SWT threads are still running;
		// shutdown hooks do not run.
		System.out.flush();
		Runtime.getRuntime().halt(rc);
	}

	/**
	 * Each call adds another appender, so calling it twice records every message twice.
	 */
	public static void captureLog() {
		Logger.getRootLogger().addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				synchronized (logged) {
					logged.add(String.valueOf(e.getMessage()));
				}
			}

			public boolean requiresLayout() {
				return false;
			}

			public void close() {
			}
		});
	}

	/**
	 * Starts the client (EtpApp.main), takes the password way, logs in as the account and passes the first start's
	 * welcome pane (点击此处, clicked with the mouse, syncs, 立即体验 opens the tabs); answers the main window once 申报缴纳
	 * is enabled.
	 */
	public static MainFrame loginToMain(String user, String password) throws Exception {
		EtpApp.main();
		click(waitFor("用户密码方式", new Callable<AbstractButton>() {
			public AbstractButton call() {
				return button(null, "用户密码方式");
			}
		}));
		final EtpLoginFCA pane = waitFor("the login window", new Callable<EtpLoginFCA>() {
			public EtpLoginFCA call() {
				EtpLoginFCA p = EtpApp.etpApp == null || EtpApp.etpApp.getLoginFrame() == null ? null
						: (EtpLoginFCA) EtpApp.etpApp.getLoginFrame().getEtpLoginPane();
				return p != null && p.isShowing() ? p : null;
			}
		});
		login(pane, user, password);
		final MainFrame main = waitFor("the main window", new Callable<MainFrame>() {
			public MainFrame call() {
				answerBoxes();
				MainFrame m = EtpApp.etpApp.getMainFrame();
				return m != null && m.isShowing() && !pane.isShowing() ? m : null;
			}
		});
		if (button(main, "立即体验") != null) {
			// the first 点击此处 (同步数据) takes a mouse click, as a user gives it, only where the welcome picture shows it;
			// clicked again (after 5 s) while no box is open and 立即体验 stays disabled
			final AbstractButton sync = button(main, "点击此处");
			// Starts at 0, so the first pass clicks at once.
			final long[] clicked = { 0 };
			waitFor("立即体验 enabled", new Callable<Boolean>() {
				public Boolean call() throws Exception {
					answerBoxes();
					AbstractButton b = button(main, "立即体验");
					if (b != null && b.isEnabled()) {
						return Boolean.TRUE;
					}
					if (messageBox() == null && System.currentTimeMillis() - clicked[0] > 5000) {
						mouse(sync, new Rectangle(sync.getSize()));
						clicked[0] = System.currentTimeMillis();
					}
					return null;
				}
			});
			click(button(main, "立即体验"));
		}
		waitFor("the filing tab", new Callable<Boolean>() {
			public Boolean call() {
				answerBoxes();
				AbstractButton b = button(main, "申报缴纳");
				return b != null && b.isEnabled() ? Boolean.TRUE : null;
			}
		});
		return main;
	}

	/** Types the account and password into the login pane and clicks 登录. */
	public static void login(final EtpLoginFCA pane, final String user, final String password) {
		// Runs later on the event thread. The caller returns before the fields are set, and
		// loginToMain waits for the main window.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pane.getTogBut()[0].doClick();
				// typed into the account box's editor, taken as the box takes it when the focus leaves
				pane.getZhanghu().getEditor().setItem(user);
				pane.getZhanghu().actionPerformed(new java.awt.event.ActionEvent(pane.getZhanghu().getEditor(), 0, ""));
				pane.getMima().setText(password);
				pane.getDlbut().doClick();
			}
		});
	}

	/** Answers the boxes the client opens on the way in: no to the real-name invitation, closes the notices. */
	public static void answerBoxes() {
		// Waits first so that a box is never closed before its modal loop has begun.
		modalLoopsEntered();
		onEdt(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (!w.isShowing()) {
						continue;
					}
					if (w instanceof JCMessageBox) {
						// These BOX and NOTICE lines land in the driver's log, which drive
						// returns.
						System.out.println("BOX " + text(w).trim());
						AbstractButton b = button(w, "否");
						// 否 is preferred; boxes without it get 确定.
						click(b != null ? b : button(w, "确定"));
					} else if (w.getClass().getSimpleName().equals("WbtxDialogForNanSha")) {
						System.out.println("NOTICE " + text(w).trim());
						w.dispose();
					}
				}
			}
		});
	}

	/** The showing message box, or null. */
	public static JCMessageBox messageBox() {
		final AtomicReference<JCMessageBox> box = new AtomicReference<JCMessageBox>();
		onEdt(new Runnable() {
			public void run() {
				// When several boxes are showing, the last one in Window.getWindows order wins.
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JCMessageBox) {
						box.set((JCMessageBox) w);
					}
				}
			}
		});
		return box.get();
	}

	/** The showing window of the class (by simple name), or null. */
	public static Window window(final String simpleName) {
		final AtomicReference<Window> found = new AtomicReference<Window>();
		onEdt(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w.getClass().getSimpleName().equals(simpleName)) {
						found.set(w);
					}
				}
			}
		});
		return found.get();
	}

	/** The showing button with the text, in the component (or in any window when null). */
	public static AbstractButton button(Component in, String text) {
		List<Component> roots = new ArrayList<Component>();
		if (in != null) {
			roots.add(in);
		} else {
			roots.addAll(Arrays.asList(Window.getWindows()));
		}
		for (Component root : roots) {
			AbstractButton b = find(root, text);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Depth-first in component order; the first showing button whose text equals the text exactly
	 * wins.
	 */
	private static AbstractButton find(Component c, String text) {
		if (c instanceof AbstractButton && c.isShowing() && text.equals(((AbstractButton) c).getText())) {
			return (AbstractButton) c;
		}
		if (c instanceof Container) {
			for (Component k : ((Container) c).getComponents()) {
				AbstractButton b = find(k, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The text the component shows (labels without their HTML, text fields), line by line. */
	public static String text(Component c) {
		StringBuilder sb = new StringBuilder();
		// Labels count even when not showing. For example, "<html>a&nbsp;b</html>" gives "a b".
		if (c instanceof JLabel && ((JLabel) c).getText() != null) {
			sb.append(((JLabel) c).getText().replaceAll("<[^>]*>", "").replace("&nbsp;", " ")).append('\n');
		} else if (c instanceof JTextComponent && c.isShowing()) {
			// Line breaks and the whitespace around them are removed, so "12 \n 34" becomes
			// "1234".
			sb.append(((JTextComponent) c).getText().replaceAll("\\s*\n\\s*", "")).append('\n');
		}
		if (c instanceof Container) {
			for (Component k : ((Container) c).getComponents()) {
				sb.append(text(k));
			}
		}
		return sb.toString();
	}

	/** Clicks later on the event thread: a click may open a modal box, which the driver answers from its own thread. */
	public static void click(final AbstractButton b) {
		modalLoopsEntered();
		// doClick on a button that opens a modal box would not return until the box closed.
		// Queued, it leaves the driver's thread free to answer the box.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	public static void onEdt(Runnable r) {
		// invokeAndWait throws when called from the event thread itself, so the runnable is run
		// directly there.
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

	/**
	 * Waits until each modal dialog being shown has started its event loop. The program's workers show file choosers
	 * and boxes off the event thread; such a dialog is showing a moment before Dialog.show enters its loop, and closed in
	 * that moment it leaves the worker waiting for good. A user is never that quick; the driver waits as long (not on the
	 * event thread, which the worker may need meanwhile).
	 */
	public static void modalLoopsEntered() {
		// On the event thread the wait would hold the loop that a worker may need, so it is
		// skipped.
		if (SwingUtilities.isEventDispatchThread()) {
			return;
		}
		try {
			waitFor("the modal dialog's loop", new Callable<Boolean>() {
				public Boolean call() {
					// Any thread inside Dialog.show but not yet in WaitDispatchSupport.enter keeps
					// the wait going.
					for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
						boolean show = false;
						boolean loop = false;
						for (StackTraceElement e : stack) {
							show |= "java.awt.Dialog".equals(e.getClassName()) && "show".equals(e.getMethodName());
							loop |= e.getClassName().endsWith(".WaitDispatchSupport") && "enter".equals(e.getMethodName());
						}
						if (show && !loop) {
							return null;
						}
					}
					return Boolean.TRUE;
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Types a text (figures, '.' and '-') into a cell of a form's Cell control as a user does: a click on the cell (the
	 * control draws the current sheet's cells 90 x 22 from the top left), the keys and Enter; answers once the form shows
	 * it (shown: the cell as the form shows it).
	 */
	public static void type(final Window form, final CellPanel pane, final int col, final int row, final String text,
			final Callable<String> shown) throws Exception {
		Robot robot = new Robot();
		robot.setAutoDelay(30);
		// (clicked again while the window settles, 30 times at most) the cell's edit field opens, the keyboard's focus on
		// the control
		int[] clicks = new int[1];
		waitFor("the cell's edit", () -> {
			if (++clicks[0] > 30) {
				throw new IllegalStateException("no keyboard for the cell's edit after 30 clicks");
			}
			Point[] at = new Point[1];
			onEdt(() -> at[0] = pane.getLocationOnScreen());
			// Aims at the cell's centre. For example, column 3, row 2 is 225 px right and 33 px
			// down from the control's top left.
			robot.mouseMove(at[0].x + (col - 1) * 90 + 45, at[0].y + (row - 1) * 22 + 11);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			boolean[] editing = new boolean[1];
			// Each click is checked up to 10 times, 200 ms apart, before waitFor clicks again.
			for (int i = 0; i < 10 && !editing[0]; i++) {
				Thread.sleep(200);
				OleControlSite site = pane.controlSite;
				// The SWT children may only be read on SWT's display thread.
				EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(() -> editing[0] = site.getChildren().length > 0
						&& site.getChildren()[0] instanceof Text);
				// The edit field alone is not enough: keys go to the focus owner, which must be
				// the control's AWT Canvas.
				onEdt(() -> editing[0] &= KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof Canvas);
				// the window manager may have the form active while AWT holds no focus owner: as a user does, the main
				// window is switched to (it brings its form back to the front) and the canvas asks for the keyboard
				onEdt(() -> {
					if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == null) {
						EtpApp.etpApp.getMainFrame().toFront();
						form.toFront();
						pane.getComponent(0).requestFocus();
					}
				});
			}
			return editing[0] ? text : null;
		});
		for (char c : (text + "\n").toCharArray()) {
			// Only '0' to '9', '.', '-' and the added Enter give the right key; any other char
			// yields an unrelated key code.
			int key = c == '\n' ? KeyEvent.VK_ENTER : c == '.' ? KeyEvent.VK_PERIOD : c == '-' ? KeyEvent.VK_MINUS : KeyEvent.VK_0 + c - '0';
			robot.keyPress(key);
			robot.keyRelease(key);
		}
		// The form may show the cell after the keys are sent, so this polls until the shown text
		// equals the typed text.
		waitFor("the typed text", () -> text.equals(shown.call()) ? text : null);
	}

	/** A click of the mouse (java.awt.Robot) in the middle of the component's area. */
	public static void mouse(final Component c, final Rectangle area) throws Exception {
		final Point[] at = new Point[1];
		onEdt(new Runnable() {
			public void run() {
				at[0] = c.getLocationOnScreen();
			}
		});
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		// The area is in the component's coordinates; loginToMain passes the whole size, so the
		// click lands in the middle.
		robot.mouseMove(at[0].x + area.x + area.width / 2, at[0].y + area.y + area.height / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits until the events are dispatched, then 300 ms more for the click's effects to
		// start.
		robot.waitForIdle();
		Thread.sleep(300);
	}

	/** Calls until the answer is not null (up to two minutes). */
	public static <T> T waitFor(String what, Callable<T> c) throws Exception {
		// Up to 600 calls, 200 ms apart, about 120 s. An exception from the callable ends the wait
		// at once.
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
