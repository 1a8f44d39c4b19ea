package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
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
import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etp.gui.login.EtpLoginFCA;

import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;

/**
 * A password login through the e-filing client's own windows, against the tax bureau's stand-in (bureau.BureauServer
 * with stubs/bureau-data.xml, started here on a free port that the copied settings are pointed at). The client runs as
 * README starts it (EtpApp.main, working in a copy of app/, no USB key) twice in the same folder: first as a new user
 * (a wrong password is refused with the client's message, then the right one ends in MainFrame with the taxpayer's
 * name and office and its tabs), then again as the returning user, who takes the known-account path, sees the
 * application's name as the title, chooses skins, saves 常用参数 and leaves through the tray icon's 退出 and 是, after which
 * the client ends its process itself. Needs a display with a window manager that has a system tray (.ci/desktop).
 */
public class EtpLoginTest {

	@Test
	public void passwordLoginReachesTheMainWindow() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		Path app = Files.createTempDirectory("etp-login");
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
		// the settings name the stand-in's port 18080: the copy and the SOAP address on the classpath name this one
		for (File f : app.resolve("config").toFile().listFiles()) {
			String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
			Files.write(f.toPath(), s.replace("18080", String.valueOf(port)).getBytes(StandardCharsets.ISO_8859_1));
		}
		Path res = app.resolve("test-classpath");
		Path conf = res.resolve("com/mitetia/etax/config/enterTaxPlat_config.properties");
		Files.createDirectories(conf.getParent());
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/mitetia/etax/config/enterTaxPlat_config.properties")) {
			String s = new String(readAll(in), StandardCharsets.ISO_8859_1);
			Files.write(conf, s.replace("18080", String.valueOf(port)).getBytes(StandardCharsets.ISO_8859_1));
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String cp = System.getProperty("java.class.path");
		ProcessBuilder bb = new ProcessBuilder(java, "-cp", cp, "bureau.BureauServer", String.valueOf(port), "stubs/bureau-data.xml");
		bb.redirectErrorStream(true);
		bb.redirectOutput(app.resolve("bureau.log").toFile());
		Process bureau = bb.start();
		try {
			for (int i = 0; i < 100 && !listening(port); i++) {
				Thread.sleep(200);
			}
			String first = drive(java, res + File.pathSeparator + cp, app, "new");
			assertTrue(first, first.contains("REFUSED 登录系统失败！【密码错误】"));
			assertTrue(first, first.contains("NEW_USER_PATH"));
			assertTrue(first, first.contains("MAINFRAME 待办提醒,申报缴纳,涉税事项,企业信息,我的查询,税务管家"));
			assertTrue(first, first.contains("纳税人名称：广州示例贸易有限公司"));
			// the account has two registrations, so the office's name is shortened beside 切换管理机关
			assertTrue(first, first.contains("管理机关：国家税务总局广州市海珠区"));
			assertTrue(first, first.contains("OFFICE 国家税务总局广州市海珠区税务局第一税务所"));
			assertTrue(first, first.contains("TABS_ENABLED 申报缴纳 true"));
			String second = drive(java, res + File.pathSeparator + cp, app, "known");
			assertTrue(second, second.contains("SAVED_ACCOUNT gzsl_admin"));
			assertTrue(second, second.contains("KNOWN_ACCOUNT_PATH"));
			assertTrue(second, second.contains("纳税人名称：广州示例贸易有限公司"));
			assertTrue(second, second.contains("TABS_ENABLED 申报缴纳 true"));
			// the name the template database gives the client (parameter 003's name row)
			assertTrue(second, second.contains("TITLE 广东省电子税务局税(费)客户端"));
			assertTrue(second, second.contains("QUERY_BUTTONS 15/15"));
			// the skins of app/skin apply and are kept in config.properties
			assertTrue(second, second.contains("SKIN_BUTTON Skin_Name=默认皮肤 Preferred_Skin=red"));
			assertTrue(second, second.contains("SKIN_MENU Skin_Name=蓝色 Preferred_Skin="));
			// 常用参数 shows the template database's parameters and saves a change
			assertTrue(second, second.contains("COMMON_PARAMETERS 同步时间 自动送达 自动反馈 10 分钟 /10"));
			assertTrue(second, second.contains("SAVED 保存成功!"));
			assertTrue(second, second.contains("INTERVAL 15"));
			// left through the tray icon's 退出 and 是: the client ends its process itself
			assertTrue(second, second.contains("TRAY 广东省电子税务局税(费)客户端"));
			assertTrue(second, second.contains("EXIT_QUESTION 您要退出广东省电子税务局税(费)客户端吗？"));
			assertTrue(second, second.endsWith("ENDED 0"));
		} finally {
			bureau.destroy();
			bureau.waitFor(10, TimeUnit.SECONDS);
			// the process lookup at start writes its script beside the working folder (a Windows path joined on)
			Files.deleteIfExists(Paths.get(app + "\\mytempscript.vbe"));
		}
	}

	private static boolean listening(int port) {
		try (Socket s = new Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the driver in its own JVM working in the app folder; answers what it printed. */
	private static String drive(String java, String cp, Path app, String mode) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(java, "-Dukey.present=false", "-cp", cp, Driver.class.getName(), mode);
		pb.directory(app.toFile());
		pb.redirectErrorStream(true);
		File log = app.resolve("driver-" + mode + ".log").toFile();
		pb.redirectOutput(log);
		Process p = pb.start();
		String end = p.waitFor(240, TimeUnit.SECONDS) ? "ENDED " + p.exitValue() : "KILLED";
		if (!end.startsWith("ENDED")) {
			p.destroyForcibly().waitFor();
		}
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) + end;
	}

	/** Runs in the started JVM: logs in through the client's windows and tells what it saw on standard output. */
	public static class Driver {

		private static final List<String> logged = new ArrayList<String>();

		static String last;

		static final String[] TABS = { "待办提醒", "申报缴纳", "涉税事项", "企业信息", "我的查询", "税务管家" };

		/** The main window's information rows (label and value; a shortened value in full, from its tooltip). */
		static String info(final MainFrame main) {
			final StringBuilder sb = new StringBuilder();
			onEdt(new Runnable() {
				public void run() {
					for (int i = 0; main.infotexts != null && i < main.infotexts.length; i++) {
						String tip = main.infotexts[i].getToolTipText();
						String label = text(main.infotexts[i].getParent().getComponent(0)).trim();
						sb.append(label).append(tip != null ? tip.replaceAll("<[^>]*>", "") : main.infotexts[i].getText()).append('\n');
					}
				}
			});
			return sb.toString();
		}

		public static void main(String[] args) throws Exception {
			int rc = 1;
			try {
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
				if ("new".equals(args[0])) {
					login(pane, "gzsl_admin", "Wrong@123");
					JCMessageBox box = waitFor("the refusal", new Callable<JCMessageBox>() {
						public JCMessageBox call() {
							return messageBox();
						}
					});
					System.out.println("REFUSED " + text(box).trim());
					click(button(box, "确定"));
				} else {
					onEdt(new Runnable() {
						public void run() {
							System.out.println("SAVED_ACCOUNT " + pane.getZhanghu().getSelectedKey());
						}
					});
				}
				login(pane, "gzsl_admin", "Sl@123456");
				final MainFrame main = waitFor("the main window", new Callable<MainFrame>() {
					public MainFrame call() {
						answerBoxes();
						MainFrame m = EtpApp.etpApp.getMainFrame();
						return m != null && m.isShowing() && !pane.isShowing() ? m : null;
					}
				});
				waitFor("the taxpayer on the main window", new Callable<String>() {
					public String call() {
						answerBoxes();
						String s = last = info(main);
						return s.contains("纳税人名称：广州示例贸易有限公司") && s.contains("管理机关：国家税务总局") ? s : null;
					}
				});
				synchronized (logged) {
					System.out.println(logged.contains("修改数据库文件名成功") || logged.contains("拷贝数据库文件开始") ? "NEW_USER_PATH"
							: logged.contains("根据用户表判断是否需要初始化") ? "KNOWN_ACCOUNT_PATH" : "PATH?");
				}
				onEdt(new Runnable() {
					public void run() {
						StringBuilder tabs = new StringBuilder();
						for (String t : TABS) {
							tabs.append(tabs.length() > 0 ? "," : "").append(button(main, t) == null ? "?" : t);
						}
						System.out.println("MAINFRAME " + tabs);
						System.out.println(info(main));
						// the office row shows the start of the name; the client keeps it whole
						System.out.println("OFFICE " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Fgljg());
					}
				});
				// the first start shows the welcome pane over the disabled tabs: its first 点击此处 checks the data sync,
				// then 立即体验 opens the tabs
				AbstractButton ljty = button(main, "立即体验");
				if (ljty != null) {
					click(button(main, "点击此处"));
					waitFor("立即体验 enabled", new Callable<Boolean>() {
						public Boolean call() {
							answerBoxes();
							AbstractButton b = button(main, "立即体验");
							return b != null && b.isEnabled() ? Boolean.TRUE : null;
						}
					});
					click(button(main, "立即体验"));
				}
				waitFor("the filing tab", new Callable<Boolean>() {
					public Boolean call() {
						answerBoxes();
						AbstractButton b = button(main, "申报缴纳");
						last = b == null ? "none" : b.getClass() + " " + b.isEnabled() + " " + b.getParent();
						return b != null && b.isEnabled() ? Boolean.TRUE : null;
					}
				});
				System.out.println("TABS_ENABLED 申报缴纳 " + button(main, "申报缴纳").isEnabled());
				if ("known".equals(args[0])) {
					System.out.println("TITLE " + main.getTitle());
					queryButtons(main);
					chooseSkins(main);
					saveCommonParameters(main);
					leaveThroughTheTray();
					return;
				}
				rc = 0;
			} catch (Throwable t) {
				t.printStackTrace(System.out);
				System.out.println("LAST " + last);
			}
			System.out.flush();
			Runtime.getRuntime().halt(rc);
		}

		/** 我的查询's buttons: their faces (pzmanage/cx/*.png) at the 140x58 the pane lays them out at. */
		private static void queryButtons(final MainFrame main) throws Exception {
			click(button(main, "我的查询"));
			System.out.println("QUERY_BUTTONS " + waitFor("我的查询's buttons", new Callable<String>() {
				public String call() {
					List<AbstractButton> faces = new ArrayList<AbstractButton>();
					buttons(main, faces);
					int shown = 0;
					for (AbstractButton b : faces) {
						javax.swing.Icon i = b.getIcon();
						shown += i != null && i.getIconWidth() == 140 && i.getIconHeight() == 58 ? 1 : 0;
					}
					return faces.isEmpty() ? null : shown + "/" + faces.size();
				}
			}));
		}

		private static void buttons(Component c, List<AbstractButton> found) {
			if (c instanceof AbstractButton && c.isShowing() && String.valueOf(((AbstractButton) c).getActionCommand()).startsWith("pzmanage/cx/")) {
				found.add((AbstractButton) c);
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					buttons(k, found);
				}
			}
		}

		/** The red of the title bar's three skin buttons, then 蓝色 from 更换皮肤: each is saved in config.properties. */
		private static void chooseSkins(MainFrame main) throws Exception {
			click(tip(main, "红色皮肤"));
			System.out.println("SKIN_BUTTON " + waitFor("the preferred skin saved", setting("Preferred_Skin", "red")));
			click(tip(main, "更换皮肤"));
			click(waitFor("更换皮肤's 蓝色", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return button(null, "蓝色");
				}
			}));
			System.out.println("SKIN_MENU " + waitFor("the skin saved", setting("Skin_Name", "蓝色")));
		}

		/** config/config.properties' line for the key once it holds the value. */
		private static Callable<String> setting(final String key, final String value) {
			return new Callable<String>() {
				public String call() throws Exception {
					java.util.Properties p = new java.util.Properties();
					try (InputStream in = Files.newInputStream(Paths.get("config", "config.properties"))) {
						p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
					}
					return value.equals(p.getProperty(key)) ? "Skin_Name=" + p.getProperty("Skin_Name") + " Preferred_Skin=" + p.getProperty("Preferred_Skin") : null;
				}
			};
		}

		/** 主菜单 → 系统参数设置 → 常用参数设置: shows the parameters, saves a new sync interval. */
		private static void saveCommonParameters(MainFrame main) throws Exception {
			click(tip(main, "主菜单"));
			click(waitFor("系统参数设置", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return button(null, "系统参数设置");
				}
			}));
			final Window dialog = waitFor("the settings", new Callable<Window>() {
				public Window call() {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w.getClass().getSimpleName().equals("CsSettingDialog")) {
							return w;
						}
					}
					return null;
				}
			});
			click(button(dialog, "常用参数设置"));
			final JTextComponent interval = waitFor("常用参数", new Callable<JTextComponent>() {
				public JTextComponent call() {
					JTextComponent f = field(dialog);
					return f != null && text(f.getParent()).contains("同步时间") ? f : null;
				}
			});
			onEdt(new Runnable() {
				public void run() {
					System.out.println("COMMON_PARAMETERS " + text(interval.getParent()).replace('\n', ' ') + "/" + interval.getText());
					interval.setText("15");
				}
			});
			click(button(dialog, "保存"));
			JCMessageBox box = waitFor("the saved message", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return messageBox();
				}
			});
			System.out.println("SAVED " + text(box).trim());
			click(button(box, "确定"));
			dialog.dispose();
			com.mitetia.etax.bizimpl.xtsz.model.XtcsVO cs = new com.mitetia.etax.bizimpl.xtsz.model.XtcsVO();
			cs.setCsbm("002");
			cs.setXybz("1");
			System.out.println("INTERVAL " + com.mitetia.etp.common.SpringBeanManager.yhsqService.queryXtcs(cs).getCsz());
		}

		/** The showing text field (JCStringField) in the component. */
		private static JTextComponent field(Component c) {
			if (c instanceof JCStringField && c.isShowing()) {
				return (JTextComponent) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					JTextComponent f = field(k);
					if (f != null) {
						return f;
					}
				}
			}
			return null;
		}

		/** The showing button with the tooltip, in the window. */
		private static AbstractButton tip(Component c, String tip) {
			if (c instanceof AbstractButton && c.isShowing() && tip.equals(((AbstractButton) c).getToolTipText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = tip(k, tip);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}

		/**
		 * The tray icon's menu (the desktop's right click on the icon) → 退出, then 是 to the client's question; the client
		 * then ends its process itself.
		 */
		private static void leaveThroughTheTray() throws Exception {
			final TrayIcon icon = waitFor("the tray icon", new Callable<TrayIcon>() {
				public TrayIcon call() {
					TrayIcon[] icons = SystemTray.isSupported() ? SystemTray.getSystemTray().getTrayIcons() : new TrayIcon[0];
					return icons.length > 0 ? icons[0] : null;
				}
			});
			System.out.println("TRAY " + icon.getToolTip());
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JLabel at = new JLabel();
					for (MouseListener l : icon.getMouseListeners()) {
						l.mouseReleased(new MouseEvent(at, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_DOWN_MASK, 300, 300, 1, true,
								MouseEvent.BUTTON3));
					}
				}
			});
			click(waitFor("the tray menu's 退出", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return button(null, "退出");
				}
			}));
			JCMessageBox box = waitFor("the exit question", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return messageBox();
				}
			});
			System.out.println("EXIT_QUESTION " + text(box).trim());
			System.out.flush();
			click(button(box, "是"));
		}

		private static void login(final EtpLoginFCA pane, final String user, final String password) throws Exception {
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
		private static void answerBoxes() {
			onEdt(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						if (!w.isShowing()) {
							continue;
						}
						if (w instanceof JCMessageBox) {
							String t = text(w);
							System.out.println("BOX " + t.trim());
							AbstractButton b = button(w, "否");
							click(b != null ? b : button(w, "确定"));
						} else if (w.getClass().getSimpleName().equals("WbtxDialogForNanSha")) {
							System.out.println("NOTICE " + text(w).trim());
							w.dispose();
						}
					}
				}
			});
		}

		private static JCMessageBox messageBox() {
			final AtomicReference<JCMessageBox> box = new AtomicReference<JCMessageBox>();
			onEdt(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w instanceof JCMessageBox) {
							box.set((JCMessageBox) w);
						}
					}
				}
			});
			return box.get();
		}

		/** The showing button with the text, in the window (or any window when null). */
		static AbstractButton button(Component in, String text) {
			List<Component> roots = new ArrayList<Component>();
			if (in != null) {
				roots.add(in);
			} else {
				for (Window w : Window.getWindows()) {
					roots.add(w);
				}
			}
			for (Component root : roots) {
				AbstractButton b = find(root, text);
				if (b != null) {
					return b;
				}
			}
			return null;
		}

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
		static String text(Component c) {
			StringBuilder sb = new StringBuilder();
			if (c instanceof JLabel && ((JLabel) c).getText() != null) {
				sb.append(((JLabel) c).getText().replaceAll("<[^>]*>", "").replace("&nbsp;", " ")).append('\n');
			} else if (c instanceof JTextComponent && c.isShowing()) {
				sb.append(((JTextComponent) c).getText().replaceAll("\\s*\n\\s*", "")).append('\n');
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					sb.append(text(k));
				}
			}
			return sb.toString();
		}

		private static void click(final AbstractButton b) {
			// later: a click may open a modal box, which the driver answers from here
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					b.doClick();
				}
			});
		}

		private static void onEdt(Runnable r) {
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

		private static <T> T waitFor(String what, Callable<T> c) throws Exception {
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
