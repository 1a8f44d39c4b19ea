package com.mitetia.etp.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etp.gui.setting.SpalshDialog;

/**
 * The e-filing client started as README starts it: EtpApp.main in its own JVM, working in a copy of app/ (vtype 0).
 * Its first window is the splash SpalshDialog; with no bureau answering the update check it shows the code's own
 * network-error pane there. The driver (below) finds the window and disposes it. Needs a display (xvfb-run).
 */
public class EtpAppStartTest {

	@Test
	public void mainOpensTheSplashWindow() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		Path app = Files.createTempDirectory("etp-app");
		Path from = Paths.get("app");
		// Paths under app/ that start with ETP, and every .db file, are left out, so the client
		// starts without them. Folders are made from each copied file's parent.
		for (Path f : (Iterable<Path>) Files.walk(from)::iterator) {
			String rel = from.relativize(f).toString();
			if (!rel.startsWith("ETP") && !rel.endsWith(".db") && !Files.isDirectory(f)) {
				Files.createDirectories(app.resolve(rel).getParent());
				Files.copy(f, app.resolve(rel));
			}
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The client runs in its own JVM on the test's classpath, so its exits and windows cannot
		// end or hold the test's JVM.
		ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Driver.class.getName());
		pb.directory(app.toFile());
		pb.redirectErrorStream(true);
		pb.redirectOutput(app.resolve("driver.log").toFile());
		Process p = pb.start();
		// After 120 seconds the process is killed. Its exitValue is then not 0 and the assertion
		// fails with the log.
		if (!p.waitFor(120, TimeUnit.SECONDS)) {
			p.destroyForcibly().waitFor();
		}
		// the process lookup at start writes its script beside the working folder (a Windows path joined on)
		Files.deleteIfExists(Paths.get(app + "\\mytempscript.vbe"));
		String log = new String(Files.readAllBytes(app.resolve("driver.log")), StandardCharsets.UTF_8);
		assertEquals(log, 0, p.exitValue());
		assertTrue(log, log.contains("FIRST_WINDOW SpalshDialog 广东省电子税务局税（费）客户端-登录窗口"));
	}

	/** Runs in the started JVM: waits for the first window, tells what it is on standard output and disposes it. */
	public static class Driver {

		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					EtpApp.main();
					final Window[] first = new Window[1];
					UiHarness.waitFor("a window", new Callable<Window>() {
						public Window call() {
							UiHarness.onEdt(new Runnable() {
								public void run() {
									// Every showing window is visited and the last one found is
									// kept. The loop returns null until one shows.
									for (Window w : Window.getWindows()) {
										if (w.isShowing()) {
											first[0] = w;
										}
									}
								}
							});
							return first[0];
						}
					});
					// The cast fails, and so does the run, if the first window is not the splash.
					SpalshDialog splash = (SpalshDialog) first[0];
					// its size is the window manager's to settle (its frame), so only the window and its title are told
					System.out.println("FIRST_WINDOW SpalshDialog " + splash.getTitle());
					UiHarness.onEdt(new Runnable() {
						public void run() {
							first[0].dispose();
						}
					});
				}
			});
		}
	}
}
