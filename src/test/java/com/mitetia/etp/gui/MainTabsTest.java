package com.mitetia.etp.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.xxwh.DrxxDialog;
import com.mitetia.etp.gui.xxwh.XxwhFrame;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

/**
 * The main window's modules after a password login and the first sync, through the client's own windows against the
 * tax bureau's stand-in: each tab shows what the synced tables hold (function rows, the 涉税事项 tree, web functions,
 * the registration, the filing calendar, 本地化服务's items), the managing office is known after login, the second
 * registration offers 更换管理机关, 员工信息维护's import lists a foreign employee's address and unit, the background
 * sync of notices logs no exception, and 技术支持 keeps its caption
 * beside the first sync's flag of the same code.
 */
public class MainTabsTest {

	@Test
	public void eachTabShowsTheSyncedItems() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(Driver.class);
			System.out.println(out);
			assertTrue(out, out.contains("DONE"));
			// the managing office (GLJGLX 02) is set at login
			assertTrue(out, out.contains("GLJGDM 14401050000"));
			// 申报缴纳: the modules of the btn_main_sbjn_* rows, the filing calendar's deadline, the second registration
			assertTrue(out, out.contains("MENU 纳税申报|个人所得税明细申报|社保费|财务报表及信息报送|涉税查询|本地化服务|"));
			assertTrue(out, out.contains("本月（202401）申报缴纳最后期限为：1月15日"));
			assertTrue(out, out.contains("REGISTRATIONS 1 广州示例贸易有限公司 国家税务总局广州市海珠区税务局第一税务所 单位纳税人税务登记"));
			assertTrue(out, out.contains("|2 广州示例贸易有限公司 国家税务总局广州市天河区税务局第一税务所 跨区域涉税事项报验登记"));
			assertTrue(out, out.contains("|10 10月1日至10月7日 10月24日|"));
			// 涉税查询 and 本地化服务 from NF_XT_SBGNWEB and NF_QYFP_WBFPGNPZ (an item of another office left out)
			assertTrue(out, out.contains("|申报缴款查询|操作|申报情况查询|查询|个税申报情况查询|查询|未申报情况查询|"));
			assertTrue(out, out.contains("税收完税证明（表格式）"));
			assertTrue(out, out.contains("PAGE ") && out.contains("网上办税功能（/wbgn/sscx/sbqkcx.do）")
					&& out.contains("D4E575FCE0664B5787C2654B06DDDDD7") && out.contains("广州示例贸易有限公司"));
			assertTrue(out, out.contains("|服务事项名称|操作|广州市网上预约办税|进入|海珠区办税服务厅指引|进入|纳税申报|"));
			assertFalse(out, out.contains("天河区纳税人学堂"));
			// 涉税事项: the categories under SX and the default category's matters
			assertTrue(out, out.contains("|综合信息报告|发票办理|核定认定|证明办理|申报纳税|申报缴税|延期申报缴纳|减免税备案|"));
			assertTrue(out, out.contains("|1 延期申报申请 |2 延期缴纳税款申请 |3 税费退库申请 |"));
			// 企业信息: the registration and its sub-tabs' rows
			assertTrue(out, out.contains("登记注册类型：|其他有限责任公司|"));
			assertTrue(out, out.contains("开户行及账号：|中国工商银行 3602000109000012345|"));
			assertTrue(out, out.contains("主管征收机关：|国家税务总局广州市海珠区税务局|税务登记日期：|2015-06-01|"));
			assertTrue(out, out.contains("核算方式：|独立核算|适用会计制度：|小企业会计准则|"));
			assertTrue(out, out.contains("QYXX 地址 ") && out.contains("广州市海珠区示例路1号二楼"));
			assertTrue(out, out.contains("QYXX 投资方 ") && out.contains("周七"));
			assertTrue(out, out.contains("QYXX 总机构 ") && out.contains("广东示例控股集团有限公司"));
			assertTrue(out, out.contains("QYXX 分支机构 ") && out.contains("广州示例贸易有限公司番禺分公司"));
			assertTrue(out, out.contains("增值税普通发票") && out.contains("25张"));
			assertTrue(out, out.contains("QYXX 银行账户 ") && out.contains("3602000109000012345"));
			assertTrue(out, out.contains("DRXX 境外住址通讯地址 1 Main Street|境外服务单位 Example Ltd\n"));
			// 我的查询 and 税务管家's sub-tabs (btn_main_swgj_*; 数据监控 only where monitoring is set)
			assertTrue(out, out.contains("ZHCX true"));
			assertTrue(out, out.contains("CATX true"));
			assertTrue(out, out.contains("SWGJ 税务概览|办税足迹|凭证管理|涉税风险|优惠测算|信用等级|\n"));
			// the to-do list's sync of notices keeps the ywlx 1 notice and logs no exception
			assertTrue(out, out.contains("|关于做好年度汇算清缴工作的通知 2024-01-02 09:00:00.0|"));
			assertFalse(out, out.contains("at com.mitetia.etp.gui.dbtx.DbtxSyncTimer"));
			assertTrue(out, out.contains("JSZC 技术支持 true"));
		}
	}

	public static class Driver {

		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					final MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
					System.out.println("GLJGDM " + CurrentUser.get_Gljgdm());

					tab(main, "申报缴纳");
					System.out.println("MENU " + buttons(pane(main, "SbjnPane"), "纳税申报", "个人所得税明细申报", "社保费",
							"财务报表及信息报送", "涉税查询", "本地化服务"));
					System.out.println("SBJN " + text(pane(main, "SbjnPane")));
					clickLabel(main, "查看征期日历");
					System.out.println("ZQRL " + text(waitWindow("ZqrlFrame")));
					waitWindow("ZqrlFrame").dispose();
					clickLabel(main, ">>>【更换管理机关】");
					System.out.println("REGISTRATIONS " + text(waitWindow("GhgljgFrame")));
					waitWindow("GhgljgFrame").dispose();
					sub(main, "涉税查询");
					System.out.println("SSCX " + text(pane(main, "SbjnPane")));
					// 申报情况查询's 查询 opens its web function's page (NF_XT_SBGNWEB) in the client's web frame
					UiHarness.click(UiHarness.button(pane(main, "SbjnPane"), "查询"));
					final JWebBrowser page = UiHarness.waitFor("the query's page", new Callable<JWebBrowser>() {
						public JWebBrowser call() {
							Window w = UiHarness.window("WbWebFrame");
							JWebBrowser b = w == null ? null : (JWebBrowser) find(w, JWebBrowser.class);
							return b != null && b.getHTMLContent() != null && b.getHTMLContent().contains("/wbgn/") ? b : null;
						}
					});
					System.out.println("PAGE " + page.getHTMLContent().replaceAll("<[^>]*>", "|"));
					UiHarness.window("WbWebFrame").dispose();
					sub(main, "本地化服务");
					System.out.println("BDHFW " + text(pane(main, "SbjnPane")));

					tab(main, "涉税事项");
					System.out.println("SSSX " + text(pane(main, "SssxblPane")));

					tab(main, "企业信息");
					System.out.println("QYXX 登记信息 " + text(pane(main, "QyxxPane")));
					for (String sub : new String[] { "地址", "投资方", "总机构", "分支机构", "银行账户", "发票核定" }) {
						UiHarness.click(UiHarness.button(pane(main, "QyxxPane"), sub));
						Thread.sleep(2500);
						UiHarness.answerBoxes();
						System.out.println("QYXX " + sub + " " + text(pane(main, "QyxxPane")));
					}
					// 员工信息维护 (as the forms' toolbar opens it), 导入信息: a foreign employee as the Excel import lists him
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							new XxwhFrame(main);
						}
					});
					final Window xxwhFrame = waitWindow("XxwhFrame");
					final Component xxwh = UiHarness.waitFor("员工信息维护", new Callable<Component>() {
						public Component call() {
							UiHarness.answerBoxes();
							return pane(xxwhFrame, "XxwhPane");
						}
					});
					Field item = xxwh.getClass().getDeclaredField("drxxItem");
					item.setAccessible(true);
					UiHarness.click((AbstractButton) item.get(xxwh));
					final DrxxDialog dr = (DrxxDialog) waitWindow("DrxxDialog");
					UiHarness.onEdt(new Runnable() {
						public void run() {
							YgxxVO gw = new YgxxVO();
							gw.setJwzz_dz("1 Main Street");
							gw.setJwfwdw("Example Ltd");
							dr.getGwList().add(gw);
							dr.getGwTable().setPageData(new ArrayList<YgxxVO>(dr.getGwList()));
							JTable t = dr.getGwTable().getTable();
							System.out.println("DRXX " + t.getColumnName(15).trim() + " " + t.getValueAt(0, 15) + "|"
									+ t.getColumnName(16).trim() + " " + t.getValueAt(0, 16));
							dr.dispose();
							xxwhFrame.dispose();
						}
					});

					tab(main, "我的查询");
					System.out.println("ZHCX " + (pane(main, "ZhcxPane") != null));
					// a password user of this client is sent to the CA prompt; the pane a CA user's click shows is MainFrame's
					tab(main, "税务管家");
					System.out.println("CATX " + (UiHarness.window("CatxDialog") != null));
					UiHarness.window("CatxDialog").dispose();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							main.showPane(5);
						}
					});
					final Component swgj = UiHarness.waitFor("税务管家", new Callable<Component>() {
						public Component call() {
							UiHarness.answerBoxes();
							return pane(main, "SwgjPanel");
						}
					});
					System.out.println("SWGJ " + buttons(swgj, "税务概览", "办税足迹", "凭证管理", "涉税风险", "优惠测算", "信用等级", "数据监控"));
					tab(main, "待办提醒");
					System.out.println("DBTX " + text(pane(main, "DbtxPane")));
					// 技术支持's code 011 also names the first sync's flag, now true: the captions refreshed after a sync keep its name
					UiHarness.onEdt(new Runnable() {
						public void run() {
							EtpApp.etpApp.updateMainFrame();
						}
					});
					com.mitetia.etax.bizimpl.xtsz.model.XtcsVO flag = new com.mitetia.etax.bizimpl.xtsz.model.XtcsVO();
					flag.setCsbm("011");
					flag.setXybz("1");
					System.out.println("JSZC " + SwgjTest.Driver.command(main, "011").getText() + " "
							+ com.mitetia.etp.common.SpringBeanManager.yhsqService.queryXtcs(flag).getCsz());
					System.out.println("DONE");
				}
			});
		}

		static void tab(MainFrame main, String name) throws Exception {
			UiHarness.click(UiHarness.button(main, name));
			Thread.sleep(4000);
			UiHarness.answerBoxes();
		}

		static void sub(MainFrame main, String name) throws Exception {
			UiHarness.click(UiHarness.button(pane(main, "SbjnPane"), name));
			Thread.sleep(2000);
			UiHarness.answerBoxes();
		}

		static Window waitWindow(final String name) throws Exception {
			return UiHarness.waitFor(name, new Callable<Window>() {
				public Window call() {
					return UiHarness.window(name);
				}
			});
		}

		/** The showing component of the class (by simple name) in c. */
		static Component pane(Component c, String name) {
			if (c.isShowing() && c.getClass().getSimpleName().equals(name)) {
				return c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					Component p = pane(k, name);
					if (p != null) {
						return p;
					}
				}
			}
			return null;
		}

		static String buttons(Component in, String... names) {
			StringBuilder sb = new StringBuilder();
			for (String n : names) {
				if (UiHarness.button(in, n) != null) {
					sb.append(n).append('|');
				}
			}
			return sb.toString();
		}

		/** Releases the mouse on the showing label with the text, as a click on a link label does. */
		static void clickLabel(final Component in, final String text) throws Exception {
			final JLabel label = (JLabel) find(in, text);
			UiHarness.onEdt(new Runnable() {
				public void run() {
					label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
							InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1));
				}
			});
			Thread.sleep(2000);
		}

		static Component find(Component c, Class<?> type) {
			if (type.isInstance(c)) {
				return c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					Component f = find(k, type);
					if (f != null) {
						return f;
					}
				}
			}
			return null;
		}

		static Component find(Component c, String text) {
			if (c.isShowing() && c instanceof JLabel && text.equals(((JLabel) c).getText())) {
				return c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					Component f = find(k, text);
					if (f != null) {
						return f;
					}
				}
			}
			return null;
		}

		/** What the showing component shows: its labels, buttons, table rows and tree nodes, joined by |. */
		static String text(final Component c) {
			final StringBuilder sb = new StringBuilder();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					walk(c, sb);
				}
			});
			return sb.toString();
		}

		static void walk(Component c, StringBuilder sb) {
			if (c == null || !c.isShowing()) {
				return;
			}
			if (c instanceof JLabel && ((JLabel) c).getText() != null) {
				sb.append(((JLabel) c).getText().replaceAll("<[^>]*>", "").trim()).append('|');
			} else if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null) {
				sb.append(((AbstractButton) c).getText().trim()).append('|');
			} else if (c instanceof JTable) {
				JTable t = (JTable) c;
				for (int r = 0; r < t.getRowCount(); r++) {
					for (int k = 0; k < t.getColumnCount(); k++) {
						Component rc = t.getCellRenderer(r, k).getTableCellRendererComponent(t, t.getValueAt(r, k), false, false, r, k);
						String s = UiHarness.text(rc).replace('\n', ' ').trim();
						sb.append(s).append(k + 1 < t.getColumnCount() && s.length() > 0 ? " " : "");
					}
					sb.append('|');
				}
				return;
			} else if (c instanceof JTree) {
				JTree t = (JTree) c;
				for (int r = 0; r < t.getRowCount(); r++) {
					sb.append(t.getPathForRow(r).getLastPathComponent()).append('|');
				}
				return;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					walk(k, sb);
				}
			}
		}
	}
}
