package com.mitetia.etp.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.login.EtpLoginFCA;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;

/**
 * A password login through the e-filing client's own windows, against the tax bureau's stand-in (bureau.BureauServer
 * with stubs/bureau-data.xml, started here on a free port that the copied settings are pointed at). The client runs as
 * README starts it (EtpApp.main, working in a copy of app/, no USB key) twice in the same folder: first as a new user
 * (a wrong password is refused with the client's message, then the right one ends in MainFrame with the taxpayer's
 * name and office and its tabs), then again as the returning user, who takes the known-account path, sees the
 * application's name as the title, chooses skins, saves 常用参数 and leaves through the tray icon's 退出 and 是, after which
 * the client ends its process itself. A person's own account (not a taxpayer's) chooses its enterprise and identity
 * and switches to the other (personChoosesAndSwitchesIdentity). Needs a display with a window manager that has a system
 * tray (.ci/desktop).
 */
public class EtpLoginTest {
	@Test
	public void passwordLoginReachesTheMainWindow() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			// Each drive runs the client anew in the same copied folder. The "known" run relies on
			// the account that the "new" run saved there.
			String first = s.drive(Driver.class, "new");
			assertTrue(first, first.contains("REFUSED 登录系统失败！【密码错误】"));
			assertTrue(first, first.contains("NEW_USER_PATH"));
			assertTrue(first, first.contains("MAINFRAME 待办提醒,申报缴纳,涉税事项,企业信息,我的查询,税务管家"));
			assertTrue(first, first.contains("纳税人名称：广州示例贸易有限公司"));
			// the account has two registrations, so the office's name is shortened beside 切换管理机关
			assertTrue(first, first.contains("管理机关：国家税务总局广州市海珠区"));
			assertTrue(first, first.contains("OFFICE 国家税务总局广州市海珠区税务局第一税务所"));
			assertTrue(first, first.contains("TABS_ENABLED 申报缴纳 true"));
			// Adding s.ended lets endsWith check that the client's own exit after 是 came last,
			// with status 0.
			String second = s.drive(Driver.class, "known") + s.ended;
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
			// 系统参数配置 ticks the memory option of the shipped ETP.exe.vmoptions (-Xms256m)
			assertTrue(second, second.contains("MEMORY [x]适用于单次申报两万条以下数据(系统空闲内存512兆以上) [ ]适用于单次申报两万条以上数据"));
			// left through the tray icon's 退出 and 是: the client ends its process itself
			assertTrue(second, second.contains("TRAY 广东省电子税务局税(费)客户端"));
			assertTrue(second, second.contains("EXIT_QUESTION 您要退出广东省电子税务局税(费)客户端吗？"));
			assertTrue(second, second.endsWith("ENDED 0"));
		}
	}

	/**
	 * The saved accounts file (data/yhzh/zhanghu.json) cut short: 用户密码方式 on the splash reads it (CheckZhangHu), can't,
	 * and goes on to the login window, leaving the file as it was rather than saving an empty list over it.
	 */
	@Test
	public void unreadableAccountsFileIsKept() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			Path file = s.app.resolve("data/yhzh/zhanghu.json");
			// This is a JSON array cut off inside a value, so reading it fails instead of giving
			// an empty list.
			byte[] cut = "[{\"zhanghu\":\"gzsl_admin\",\"djxh\":\"1044".getBytes(StandardCharsets.UTF_8);
			Files.createDirectories(file.getParent());
			Files.write(file, cut);
			String out = s.drive(Driver.class, "login-window");
			assertEquals(out, "ENDED 0", s.ended);
			assertTrue("the accounts file is gone", Files.exists(file));
			// The file is compared byte for byte, so an empty list written over it is caught as
			// well as a removal.
			assertArrayEquals(out, cut, Files.readAllBytes(file));
		}
	}

	/**
	 * A person's own account (not a taxpayer's): its password login lists the enterprises and identities it acts in,
	 * the choice opens that enterprise's main window, 切换身份 chooses the agency (zjjgbz Y), whose header then shows it,
	 * and the menu items of such users open the portal's pages with the session; a third-party 办税员 (yhlx 09) gets
	 * the web admin page only. A taxpayer of type 1110 with unconfirmed contacts is asked to confirm them at its login,
	 * confirms them on the page that 立即确认 opens, and is not asked at its next login.
	 */
	@Test
	public void personChoosesAndSwitchesIdentity() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(PersonDriver.class, "person");
			assertTrue(out, out.contains("CHOICE 广州示例贸易有限公司（广州示例贸易有限公司-办税员）|广州样例科技有限公司（广州样例科技有限公司-05）|"));
			assertTrue(out, out.contains("FIRST 欢迎您：赵六|纳税人名称：广州示例贸易有限公司|纳税人识别号：91440000000000000X|"));
			// the functions granted to the identity (listBsqxApply's qxnr) open the tabs
			assertTrue(out, out.contains("TABS_ENABLED 申报缴纳 true 涉税事项 true"));
			assertTrue(out, out.contains("SECOND 欢迎您：赵六|纳税人名称：广州样例科技有限公司|纳税人识别号：914401060000000022|"));
			// the choice's four buttons show their (placeholder) faces
			assertTrue(out, out.contains("BUTTONS NSR_CX true NSR_BD true NSR_LOGIN true ZRR_LOGIN true"));
			// 办理事项状态 lists the first taxpayer's matter, and after 切换身份 only the second's (none)
			assertTrue(out, out.contains("LIST SQ20240108000001 发票票种核定") && out.contains("SECOND_LIST |"));
			for (String page : new String[] { "账户信息（/yhgl/service/um/user/edit）", "实名认证（/yhgl/service/smz/index）",
					"纳税人授权申请（/yhgl/service/um/user/bsqxList）", "税务代理申请（/yhgl/service/um/agency/swdlsq）",
					"委托代理管理（/yhgl/service/um/agency/wtdlgl）", "代理人员管理（/yhgl/service/um/agency/dlrygl）" }) {
				// (?s) lets .* run across lines, while [^\n]* keeps the page, the taxpayer and the
				// user on one output line. quote is needed because the page text holds
				// parentheses.
				assertTrue(out, out.matches("(?s).*PAGE [^\n]*" + java.util.regex.Pattern.quote(page)
						+ " 纳税人：广州样例科技有限公司[^\n]*用户：zhaoliu.*"));
			}
			out = s.drive(PersonDriver.class, "third-party");
			assertTrue(out, out.matches("(?s).*ADMIN GrsfWbWebFrame +办税管理（/admin/home.do） 纳税人：广州样例科技有限公司[^\n]*用户：gzyl_dsf01 .* MAINFRAME false.*"));
			out = s.drive(PersonDriver.class, "contacts");
			// One retry is allowed. The third drive must then find the contacts already confirmed.
			if (out.contains("NOT_ASKED null")) {
				// the first login checks before its data sync has told the client the taxpayer's type: the next one asks
				out = s.drive(PersonDriver.class, "contacts");
			}
			assertTrue(out, out.matches("(?s).*ASKED [^\n]*法定代表人移动电话：13900139001 [^\n]*财务代表人移动电话：13900139002 [^\n]*"
					+ "办税员移动电话：13900139009 [^\n]*生产经营地址：广州市天河区样例大道2号.*CONFIRMED [^\n]*联系人信息已确认.*"));
			out = s.drive(PersonDriver.class, "contacts");
			assertTrue(out, out.contains("NOT_ASKED 1110"));
		}
	}

	/** Runs in the started JVM: logs in through the client's windows and tells what it saw on standard output. */
	public static class Driver {

		/**
		 * This order is the order of the MAINFRAME line the test asserts.
		 */
		static final String[] TABS = { "待办提醒", "申报缴纳", "涉税事项", "企业信息", "我的查询", "税务管家" };

		/** The main window's information rows (label and value; a shortened value in full, from its tooltip). */
		static String info(final MainFrame main) {
			final StringBuilder sb = new StringBuilder();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					// Until the info rows exist this gives an empty string, and the waits that
					// call it poll again.
					for (int i = 0; main.infotexts != null && i < main.infotexts.length; i++) {
						String tip = main.infotexts[i].getToolTipText();
						String label = UiHarness.text(main.infotexts[i].getParent().getComponent(0)).trim();
						// A shortened value keeps its full text in an HTML tooltip. The tags are
						// stripped so that only the text is compared.
						sb.append(label).append(tip != null ? tip.replaceAll("<[^>]*>", "") : main.infotexts[i].getText()).append('\n');
					}
				}
			});
			return sb.toString();
		}

		public static void main(final String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					steps(args[0]);
				}
			});
		}

		private static void steps(String mode) throws Exception {
			EtpApp.main();
			// waitFor polls the callable until it answers non-null and returns that answer. A null
			// answer means "not yet".
			UiHarness.click(UiHarness.waitFor("用户密码方式", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(null, "用户密码方式");
				}
			}));
			final EtpLoginFCA pane = UiHarness.waitFor("the login window", new Callable<EtpLoginFCA>() {
				public EtpLoginFCA call() {
					// The app and its login frame are null until the client has built them.
					EtpLoginFCA p = EtpApp.etpApp == null || EtpApp.etpApp.getLoginFrame() == null ? null
							: (EtpLoginFCA) EtpApp.etpApp.getLoginFrame().getEtpLoginPane();
					return p != null && p.isShowing() ? p : null;
				}
			});
			// This mode stops here with the login window showing. The test then checks only the
			// process's end and the accounts file.
			if ("login-window".equals(mode)) {
				return;
			}
			if ("new".equals(mode)) {
				// The wrong password goes first, in the same window, so the refusal's box must be
				// closed before the right one is typed.
				UiHarness.login(pane, "gzsl_admin", "Wrong@123");
				JCMessageBox box = UiHarness.waitFor("the refusal", new Callable<JCMessageBox>() {
					public JCMessageBox call() {
						return UiHarness.messageBox();
					}
				});
				System.out.println("REFUSED " + UiHarness.text(box).trim());
				UiHarness.click(UiHarness.button(box, "确定"));
			} else {
				UiHarness.onEdt(new Runnable() {
					public void run() {
						// This is the account the earlier run saved, as preselected in the login
						// window.
						System.out.println("SAVED_ACCOUNT " + pane.getZhanghu().getSelectedKey());
					}
				});
			}
			UiHarness.login(pane, "gzsl_admin", "Sl@123456");
			final MainFrame main = UiHarness.waitFor("the main window", new Callable<MainFrame>() {
				public MainFrame call() {
					// Boxes are answered on every poll so that one opening during the login cannot
					// hold it up.
					UiHarness.answerBoxes();
					MainFrame m = EtpApp.etpApp.getMainFrame();
					// The main window counts only once the login window has gone.
					return m != null && m.isShowing() && !pane.isShowing() ? m : null;
				}
			});
			UiHarness.waitFor("the taxpayer on the main window", new Callable<String>() {
				public String call() {
					UiHarness.answerBoxes();
					String s = info(main);
					return s.contains("纳税人名称：广州示例贸易有限公司") && s.contains("管理机关：国家税务总局") ? s : null;
				}
			});
			// The log is read while holding its lock, as every read of it here does.
			synchronized (UiHarness.logged) {
				// Copying or renaming the database file marks the new user's path, and the
				// user-table check marks the returning user's. PATH? means neither was logged.
				System.out.println(UiHarness.logged.contains("修改数据库文件名成功") || UiHarness.logged.contains("拷贝数据库文件开始") ? "NEW_USER_PATH"
						: UiHarness.logged.contains("根据用户表判断是否需要初始化") ? "KNOWN_ACCOUNT_PATH" : "PATH?");
			}
			UiHarness.onEdt(new Runnable() {
				public void run() {
					StringBuilder tabs = new StringBuilder();
					for (String t : TABS) {
						tabs.append(tabs.length() > 0 ? "," : "").append(UiHarness.button(main, t) == null ? "?" : t);
					}
					System.out.println("MAINFRAME " + tabs);
					System.out.println(info(main));
					// the office row shows the start of the name; the client keeps it whole
					System.out.println("OFFICE " + com.mitetia.etax.bizimpl.login.model.CurrentUser.get_Fgljg());
				}
			});
			// the first start shows the welcome pane over the disabled tabs: its first 点击此处 checks the data sync,
			// then 立即体验 opens the tabs
			AbstractButton ljty = UiHarness.button(main, "立即体验");
			// The welcome pane shows only on the first start, so a returning user finds no 立即体验.
			if (ljty != null) {
				UiHarness.click(UiHarness.button(main, "点击此处"));
				UiHarness.waitFor("立即体验 enabled", new Callable<Boolean>() {
					public Boolean call() {
						UiHarness.answerBoxes();
						AbstractButton b = UiHarness.button(main, "立即体验");
						return b != null && b.isEnabled() ? Boolean.TRUE : null;
					}
				});
				UiHarness.click(UiHarness.button(main, "立即体验"));
			}
			UiHarness.waitFor("the filing tab", new Callable<Boolean>() {
				public Boolean call() {
					UiHarness.answerBoxes();
					AbstractButton b = UiHarness.button(main, "申报缴纳");
					return b != null && b.isEnabled() ? Boolean.TRUE : null;
				}
			});
			System.out.println("TABS_ENABLED 申报缴纳 " + UiHarness.button(main, "申报缴纳").isEnabled());
			if ("known".equals(mode)) {
				System.out.println("TITLE " + main.getTitle());
				queryButtons(main);
				chooseSkins(main);
				saveCommonParameters(main);
				leaveThroughTheTray();
				// the client ends its process itself; the test's time limit tells when it doesn't
				Thread.sleep(Long.MAX_VALUE);
			}
		}

		/** 我的查询's buttons: their faces (pzmanage/cx/*.png) at the 140x58 the pane lays them out at. */
		private static void queryButtons(final MainFrame main) throws Exception {
			UiHarness.click(UiHarness.button(main, "我的查询"));
			System.out.println("QUERY_BUTTONS " + UiHarness.waitFor("我的查询's buttons", new Callable<String>() {
				public String call() {
					List<AbstractButton> faces = new ArrayList<AbstractButton>();
					buttons(main, faces);
					int shown = 0;
					for (AbstractButton b : faces) {
						javax.swing.Icon i = b.getIcon();
						// Only faces at exactly 140x58 count, so an icon that is missing or scaled
						// shows as a shortfall in N/M.
						shown += i != null && i.getIconWidth() == 140 && i.getIconHeight() == 58 ? 1 : 0;
					}
					// A null answer while no button shows keeps the wait polling. The answer is
					// counted as shown/total.
					return faces.isEmpty() ? null : shown + "/" + faces.size();
				}
			}));
		}

		private static void buttons(Component c, List<AbstractButton> found) {
			// String.valueOf turns a null action command into "null", which never matches the
			// prefix.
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
			UiHarness.click(tip(main, "红色皮肤"));
			System.out.println("SKIN_BUTTON " + UiHarness.waitFor("the preferred skin saved", setting("Preferred_Skin", "red")));
			UiHarness.click(tip(main, "更换皮肤"));
			UiHarness.click(UiHarness.waitFor("更换皮肤's 蓝色", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(null, "蓝色");
				}
			}));
			System.out.println("SKIN_MENU " + UiHarness.waitFor("the skin saved", setting("Skin_Name", "蓝色")));
		}

		/** config/config.properties' line for the key once it holds the value. */
		private static Callable<String> setting(final String key, final String value) {
			return new Callable<String>() {
				public String call() throws Exception {
					java.util.Properties p = new java.util.Properties();
					try (InputStream in = Files.newInputStream(Paths.get("config", "config.properties"))) {
						// The file is read as UTF-8 because Properties.load on a stream would read
						// ISO-8859-1 and garble 蓝色.
						p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
					}
					// Both keys are reported so the asserted line also shows what the other skin
					// setting became.
					return value.equals(p.getProperty(key)) ? "Skin_Name=" + p.getProperty("Skin_Name") + " Preferred_Skin=" + p.getProperty("Preferred_Skin") : null;
				}
			};
		}

		/** 主菜单 → 系统参数设置 → 常用参数设置: shows the parameters, saves a new sync interval. */
		private static void saveCommonParameters(MainFrame main) throws Exception {
			UiHarness.click(tip(main, "主菜单"));
			UiHarness.click(UiHarness.waitFor("系统参数设置", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(null, "系统参数设置");
				}
			}));
			final Window dialog = UiHarness.waitFor("the settings", new Callable<Window>() {
				public Window call() {
					return UiHarness.window("CsSettingDialog");
				}
			});
			UiHarness.click(UiHarness.button(dialog, "常用参数设置"));
			final JTextComponent interval = UiHarness.waitFor("常用参数", new Callable<JTextComponent>() {
				public JTextComponent call() {
					JTextComponent f = field(dialog);
					// The field counts only when its panel holds 同步时间, so a field from another
					// settings page is not taken.
					return f != null && UiHarness.text(f.getParent()).contains("同步时间") ? f : null;
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					System.out.println("COMMON_PARAMETERS " + UiHarness.text(interval.getParent()).replace('\n', ' ') + "/" + interval.getText());
					// The old value is printed before it is replaced with 15, which the INTERVAL
					// line later reads back.
					interval.setText("15");
				}
			});
			UiHarness.click(UiHarness.button(dialog, "保存"));
			JCMessageBox box = UiHarness.waitFor("the saved message", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return UiHarness.messageBox();
				}
			});
			System.out.println("SAVED " + UiHarness.text(box).trim());
			UiHarness.click(UiHarness.button(box, "确定"));
			UiHarness.click(UiHarness.button(dialog, "系统参数配置"));
			System.out.println("MEMORY " + UiHarness.waitFor("系统参数配置", () -> {
				StringBuilder sb = new StringBuilder();
				memory(dialog, sb);
				return sb.length() > 0 ? sb.toString().trim() : null;
			}));
			// The dialog is closed before the saved value is read back through the client's
			// service.
			dialog.dispose();
			com.mitetia.etax.bizimpl.xtsz.model.XtcsVO cs = new com.mitetia.etax.bizimpl.xtsz.model.XtcsVO();
			cs.setCsbm("002");
			cs.setXybz("1");
			// Code 002 with xybz "1" is the sync interval. It should read 15 if the save reached
			// the database.
			System.out.println("INTERVAL " + com.mitetia.etp.common.SpringBeanManager.yhsqService.queryXtcs(cs).getCsz());
		}

		/** 系统参数配置's memory options: each showing tick box, ticked [x] or not [ ], and its row's text. */
		private static void memory(Component c, StringBuilder sb) {
			// Only tick boxes whose row mentions 两万条 count, so other check boxes in the dialog are
			// ignored.
			if (c instanceof craky.componentc.JCCheckBox && c.isShowing() && UiHarness.text(c.getParent()).contains("两万条")) {
				sb.append(((AbstractButton) c).isSelected() ? "[x]" : "[ ]").append(UiHarness.text(c.getParent()).trim()).append(' ');
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					memory(k, sb);
				}
			}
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
			final TrayIcon icon = UiHarness.waitFor("the tray icon", new Callable<TrayIcon>() {
				public TrayIcon call() {
					// An empty array when the tray is unsupported keeps the wait polling until its
					// limit.
					TrayIcon[] icons = SystemTray.isSupported() ? SystemTray.getSystemTray().getTrayIcons() : new TrayIcon[0];
					return icons.length > 0 ? icons[0] : null;
				}
			});
			System.out.println("TRAY " + icon.getToolTip());
			// The event is queued rather than waited for, so the driver goes on to look for 退出
			// while the listeners run.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JLabel at = new JLabel();
					for (MouseListener l : icon.getMouseListeners()) {
						// The icon's listeners are called directly with a right-button release
						// that is a popup trigger at 300,300, standing in for the desktop's click.
						l.mouseReleased(new MouseEvent(at, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_DOWN_MASK, 300, 300, 1, true,
								MouseEvent.BUTTON3));
					}
				}
			});
			UiHarness.click(UiHarness.waitFor("the tray menu's 退出", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(null, "退出");
				}
			}));
			JCMessageBox box = UiHarness.waitFor("the exit question", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					return UiHarness.messageBox();
				}
			});
			System.out.println("EXIT_QUESTION " + UiHarness.text(box).trim());
			// The line is flushed before 是, since the client then ends its process itself.
			System.out.flush();
			UiHarness.click(UiHarness.button(box, "是"));
		}
	}

	/**
	 * Runs in the started JVM: a person's password login (not a taxpayer's own account) chooses an enterprise and
	 * identity in the identity choice (UserInfoDzswjDialog), reaches its main window, switches (切换身份) to the other
	 * and opens the menu items of such users with the session.
	 */
	public static class PersonDriver {

		public static void main(final String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					EtpApp.main();
					UiHarness.click(UiHarness.waitFor("用户密码方式", () -> UiHarness.button(null, "用户密码方式")));
					EtpLoginFCA pane = UiHarness.waitFor("the login window", () -> {
						EtpLoginFCA p = EtpApp.etpApp == null || EtpApp.etpApp.getLoginFrame() == null ? null
								: (EtpLoginFCA) EtpApp.etpApp.getLoginFrame().getEtpLoginPane();
						return p != null && p.isShowing() ? p : null;
					});
					if ("third-party".equals(args[0])) {
						UiHarness.login(pane, "gzyl_dsf01", "Ds@123456");
						// This user gets only the web admin page. MAINFRAME false shows that no
						// main window opened.
						JWebBrowser web = PortalPagesTest.Driver.page("/admin/home.do");
						System.out.println("ADMIN " + SwingUtilities.getWindowAncestor(web).getClass().getSimpleName() + " "
								+ PortalPagesTest.Driver.shown(web) + " MAINFRAME " + (EtpApp.etpApp.getMainFrame() != null));
						return;
					}
					if ("contacts".equals(args[0])) {
						UiHarness.login(pane, "gzyl_admin", "Yl@123456");
						// the login's contact check is over by this message (for the type the data sync has told the client
						// by then); its box opens after it, on the event thread
						UiHarness.waitFor("the contact check", () -> {
							synchronized (UiHarness.logged) {
								return UiHarness.logged.contains("温馨提醒消息获取结束") ? Boolean.TRUE : null;
							}
						});
						String type = com.mitetia.etax.bizimpl.login.model.CurrentUser.getKzztdjlxdm();
						// An empty task on the event thread returns only after the events queued
						// before it, including the one that opens the box.
						UiHarness.onEdt(() -> { });
						Window box = UiHarness.window("LxrxxTxBox");
						// &nbsp is removed and whitespace collapsed, so the asserted line ignores
						// the box's layout.
						System.out.println(box == null ? "NOT_ASKED " + type : "ASKED " + UiHarness.text(box).replace("&nbsp", "").replaceAll("\\s+", " "));
						if (box != null) {
							UiHarness.click(UiHarness.button(box, "立即确认"));
							JWebBrowser web = PortalPagesTest.Driver.page("/security/nsrlxfs/nsrlxfsGx.do");
							UiHarness.click(UiHarness.waitFor("the page's 确认", () -> UiHarness.button(web, "确认")));
							System.out.println("CONFIRMED " + UiHarness.waitFor("the confirmation", () -> PortalPagesTest.Driver.shown(web).contains("已确认")
									? PortalPagesTest.Driver.shown(web) : null));
						}
						// left once the data sync is over, so the next login syncs only what changed
						UiHarness.waitFor("the data sync", () -> SjtbRunner.issbzttb != 0 ? Boolean.TRUE : null);
						return;
					}
					UiHarness.login(pane, "zhaoliu", "Zl@123456");
					MainFrame first = choose(null, "广州示例贸易有限公司");
					System.out.println("FIRST " + Driver.info(first).replace('\n', '|'));
					// the first start's welcome pane: 点击此处 syncs, 立即体验 opens the tabs the identity's functions grant
					UiHarness.click(UiHarness.button(first, "点击此处"));
					UiHarness.click(UiHarness.waitFor("立即体验 enabled", () -> {
						UiHarness.answerBoxes();
						AbstractButton b = UiHarness.button(first, "立即体验");
						return b != null && b.isEnabled() ? b : null;
					}));
					// the tabs are enabled once the identity's functions are read, after the welcome pane has gone (one by one, on
					// the event thread: both are waited for)
					UiHarness.waitFor("the tabs", () -> UiHarness.button(first, "立即体验") == null
							&& UiHarness.button(first, "申报缴纳").isEnabled() && UiHarness.button(first, "涉税事项").isEnabled() ? Boolean.TRUE : null);
					System.out.println("TABS_ENABLED 申报缴纳 " + UiHarness.button(first, "申报缴纳").isEnabled() + " 涉税事项 "
							+ UiHarness.button(first, "涉税事项").isEnabled());
					UiHarness.click(UiHarness.button(first, "待办提醒"));
					SssqUiTest.Driver.printList(DbtxPane.pane.getYbsxTable().getTable(), "SQ20240108000001", "需补正");
					JLabel qhsf = PortalPagesTest.Driver.find(first, JLabel.class, "切换身份");
					System.out.println("SWITCH_SHOWN " + qhsf.isShowing());
					// A left-button release is dispatched to the label because that event opens
					// the choice again.
					UiHarness.onEdt(() -> qhsf.dispatchEvent(new MouseEvent(qhsf, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
							InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1)));
					MainFrame second = choose(first, "广州样例科技有限公司");
					System.out.println("SECOND " + Driver.info(second).replace('\n', '|'));
					StringBuilder listed = new StringBuilder("SECOND_LIST |");
					for (Object o : DbtxPane.pane.getYbsxTable().getModel().getAllRowDatas()) {
						listed.append(((com.mitetia.etax.bizimpl.ws.model.SssqZb) o).getSssqlsh()).append('|');
					}
					System.out.println(listed);
					for (String item : new String[] { "账户信息", "实名认证", "纳税人授权申请", "税务代理申请", "委托代理管理", "代理人员管理" }) {
						menuItem(EtpMenu.getPopmenu(), item);
						Window w = UiHarness.waitFor("the page of " + item, () -> UiHarness.window("ConWbFrame"));
						JWebBrowser web = UiHarness.waitFor("the page's content", () -> {
							JWebBrowser b = PortalPagesTest.Driver.find(w, JWebBrowser.class);
							return b != null && b.getHTMLContent() != null && b.getHTMLContent().contains("<h2>") ? b : null;
						});
						System.out.println("PAGE " + item + ": " + PortalPagesTest.Driver.shown(web));
						UiHarness.onEdt(w::dispose);
					}
				}
			});
		}

		/**
		 * In the identity choice that opens (after the login, or 切换身份 on the main window before): the listed
		 * enterprises, a click on the one named, 进入 (NSR_LOGIN); answers its main window once it shows the enterprise.
		 */
		static MainFrame choose(MainFrame before, String nsrmc) throws Exception {
			Window dialog = UiHarness.waitFor("the identity choice", () -> UiHarness.window("UserInfoDzswjDialog"));
			List<JLabel> rows = new ArrayList<JLabel>();
			UiHarness.onEdt(() -> labels(dialog, rows));
			StringBuilder listed = new StringBuilder();
			for (JLabel l : rows) {
				listed.append(UiHarness.text(l).trim()).append('|');
			}
			System.out.println("CHOICE " + listed);
			StringBuilder faces = new StringBuilder("BUTTONS");
			for (String c : new String[] { "NSR_CX", "NSR_BD", "NSR_LOGIN", "ZRR_LOGIN" }) {
				// A missing button reports false instead of failing, so all four states still
				// print.
				faces.append(' ').append(c).append(' ').append(command(dialog, c) != null && drawn(command(dialog, c)));
			}
			System.out.println(faces);
			for (JLabel l : rows) {
				// The row's text goes on with the identity in parentheses, so it is matched by the
				// start only.
				if (UiHarness.text(l).startsWith(nsrmc)) {
					UiHarness.onEdt(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
							InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1)));
				}
			}
			UiHarness.click(command(dialog, "NSR_LOGIN"));
			return UiHarness.waitFor("the main window of " + nsrmc, () -> {
				UiHarness.answerBoxes();
				MainFrame m = EtpApp.etpApp.getMainFrame();
				String info = m == null ? "" : Driver.info(m);
				// m != before makes a switch wait for a new main window. Otherwise the old one
				// would already match.
				return m != null && m != before && m.isShowing() && !dialog.isShowing() && info.contains("纳税人名称：" + nsrmc)
						&& info.contains("管理机关：国家税务总局") ? m : null;
			});
		}

		/** Whether the button's face shows on the desktop: its edge is drawn apart from its middle. */
		static boolean drawn(AbstractButton b) {
			// The image needs a width and height above zero, so a button not yet laid out makes
			// this throw.
			java.awt.image.BufferedImage face = new java.awt.image.BufferedImage(b.getWidth(), b.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
			UiHarness.onEdt(() -> b.paint(face.getGraphics()));
			// The left edge and the middle at half height are compared. A face drawn plain gives
			// the same colour at both.
			return face.getRGB(0, b.getHeight() / 2) != face.getRGB(b.getWidth() / 2, b.getHeight() / 2);
		}

		/** The rows of the choice: the labels that take a click (NsrMouseAdapter). */
		static void labels(Component c, List<JLabel> found) {
			// The rows are the labels that have mouse listeners, so plain captions in the dialog
			// are skipped.
			if (c instanceof JLabel && c.isShowing() && ((JLabel) c).getMouseListeners().length > 0) {
				found.add((JLabel) c);
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					labels(k, found);
				}
			}
		}

		static AbstractButton command(Component c, String command) {
			if (c instanceof AbstractButton && c.isShowing() && command.equals(((AbstractButton) c).getActionCommand())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = command(k, command);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}

		/** Clicks the item with the text in the menu or its submenus. */
		static void menuItem(MenuElement menu, String text) {
			// Only one level of submenus is searched. Every match is clicked, not just the first.
			for (MenuElement e : menu.getSubElements()) {
				if (e instanceof JMenu) {
					for (Component item : ((JMenu) e).getMenuComponents()) {
						if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
							UiHarness.click((JMenuItem) item);
						}
					}
				} else if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) {
					UiHarness.click((JMenuItem) e);
				}
			}
		}
	}
}
