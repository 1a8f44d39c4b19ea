package com.mitetia.etp.gui.sscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Test;

import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.UiHarness;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCMessageBox;

/**
 * 我的查询's local queries through the client's windows, against the stand-in's credit ratings and tax-arrears
 * notices: each query window is opened from its button on the 我的查询 tab, asked with two different criteria (the
 * matching rows come back) and with none (refused with the window's own message). One login serves them all.
 */
public class QueriesTest {

	@Test
	public void queriesAnswerTheirCriteriaAndRefuseAnEmptyOne() throws Exception {
		// Without a display the test is skipped, not failed; the client's windows can't open
		// headless.
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(Driver.class);
			// DONE is printed only after the last window is disposed, so its absence means a step
			// threw or timed out.
			assertTrue(out, out.contains("DONE"));
			// 纳税信用级别（本单位）: the taxpayer's own ratings; a year it has none for is told so
			assertTrue(out, out.contains("NSXY_BDW 2022年 [2022 A 广州示例贸易有限公司]\n"));
			// For a year with no rating the window still lists the taxpayer's other years, then a
			// box says the year has none; both are expected on the one line.
			assertTrue(out, out.contains("NSXY_BDW 2019年 [2022 A 广州示例贸易有限公司][2021 B 广州示例贸易有限公司] BOX 所查年度暂无纳税信用级别评定！"));
			assertTrue(out, out.contains("NSXY_BDW - BOX 请选择评价年度！"));
			// A级纳税人查询: A-rated taxpayers that the criteria match
			assertTrue(out, out.contains("NSXY_A name=广州 [2022 A 广州示例贸易有限公司][2022 A 广州样例科技有限公司]\n"));
			assertTrue(out, out.contains("NSXY_A nsrsbh=914401060000000022 [2022 A 广州样例科技有限公司]"));
			assertTrue(out, out.contains("NSXY_A nsrsbh=91440101708358833M BOX 查询不到相关数据！"));
			assertTrue(out, out.contains("NSXY_A - BOX 查询条件中评价年度为必填"));
			// 欠税公告（本单位） and 欠税公告查询
			assertTrue(out, out.contains("QSGG_BDW [城镇土地使用税 8600.00]"));
			assertTrue(out, out.contains("QSGG name=样例 [广州样例科技有限公司 增值税 35200.50]"));
			assertTrue(out, out.contains("QSGG fddbrxm=张三 [广州示例贸易有限公司 城镇土地使用税 8600.00]"));
			assertTrue(out, out.contains("QSGG - BOX 查询条件中纳税人识别号、社会信用代码、纳税人名称、法定代表人姓名、法定代表人身份证件号码不能全部为空！"));
			// No box anywhere in the run may carry the client's failure message.
			assertEquals(out, -1, out.indexOf("业务处理失败"));
		}
	}

	public static class Driver {

		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
					UiHarness.click(UiHarness.button(main, "我的查询"));
					Window w = open(main, "pzmanage/cx/etp_nsxyjbcx", "SearchNsxyInfoFrame");
					ask(w, "NSXY_BDW 2022年", "2022年");
					ask(w, "NSXY_BDW 2019年", "2019年");
					ask(w, "NSXY_BDW -", "----请选择----");
					w.dispose();
					w = open(main, "pzmanage/cx/etp_nsxyAjnsrcx", "SearchNsxyAjNsrCxInfoFrame");
					ask(w, "NSXY_A name=广州", "2022年", "nsrmcField", "广州");
					ask(w, "NSXY_A nsrsbh=914401060000000022", "2022年", "nsrmcField", "", "nsrsbhField", "914401060000000022");
					ask(w, "NSXY_A nsrsbh=91440101708358833M", "2022年", "nsrsbhField", "91440101708358833M");
					ask(w, "NSXY_A -", "2022年", "nsrsbhField", "");
					w.dispose();
					w = open(main, "pzmanage/cx/etp_qsggcxbdw", "SearchQsggcxBdwInfoFrame");
					System.out.println("QSGG_BDW " + rows(w));
					w.dispose();
					w = open(main, "pzmanage/cx/etp_qsggcx", "SearchQsggcxInfoFrame");
					ask(w, "QSGG name=样例", null, "nsrmcField", "样例");
					ask(w, "QSGG fddbrxm=张三", null, "nsrmcField", "", "fddbrxmField", "张三");
					ask(w, "QSGG -", null, "fddbrxmField", "");
					w.dispose();
					System.out.println("DONE");
				}
			});
		}

		/** Clicks the tab's button with the command and waits for the query window. */
		static Window open(final MainFrame main, final String command, final String window) throws Exception {
			UiHarness.click(UiHarness.waitFor(command, new Callable<AbstractButton>() {
				public AbstractButton call() {
					return byCommand(main, command);
				}
			}));
			return UiHarness.waitFor(window, new Callable<Window>() {
				public Window call() throws Exception {
					Window w = UiHarness.window(window);
					// the 本单位 windows query as they open
					return w != null && (!window.endsWith("BdwInfoFrame") || rows(w).length() > 0) ? w : null;
				}
			});
		}

		/** Sets the year and the fields (name, text pairs), clicks 查询 and prints the rows or the box that answers. */
		static void ask(final Window w, String label, final String year, final String... fields) throws Exception {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					try {
						if (year != null) {
							((JMapComboBox) get(w, "jMapComboBox")).setSelectedItem(year);
						}
						// Fields come as name, text pairs; a trailing name without its text is
						// ignored.
						for (int i = 0; i + 1 < fields.length; i += 2) {
							((JTextComponent) get(w, fields[i])).setText(fields[i + 1]);
						}
						((JMNorTable) get(w, "table")).setPageData(new java.util.ArrayList<Object>());
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			});
			UiHarness.click(UiHarness.button(w, "查询"));
			UiHarness.waitFor("the answer to " + label, new Callable<Boolean>() {
				public Boolean call() throws Exception {
					// Null keeps waitFor waiting; a box or any row ends the wait.
					return UiHarness.messageBox() != null || rows(w).length() > 0 ? Boolean.TRUE : null;
				}
			});
			// the rows come first, then a box may tell of them
			Thread.sleep(1000);
			String seen = rows(w);
			JCMessageBox box = UiHarness.messageBox();
			if (box != null) {
				// Whitespace is collapsed so a multi-line message fits on one output line the
				// assertions can match.
				seen += (seen.length() > 0 ? " " : "") + "BOX " + UiHarness.text(box).trim().replaceAll("\\s+", " ");
				UiHarness.click(UiHarness.button(box, "确定"));
			}
			System.out.println(label + " " + seen);
		}

		/** The table's rows: year, grade and name of a rating; name, item and amount of a notice. */
		static String rows(Window w) throws Exception {
			final StringBuilder sb = new StringBuilder();
			final JTable t = ((JMNorTable) get(w, "table")).getTable();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (int r = 0; r < t.getRowCount(); r++) {
						sb.append('[');
						// Columns are looked up by header, and those a window lacks are skipped,
						// so one loop serves both ratings and tax-arrears notices.
						for (String c : new String[] { "评价年度", "纳税信用级别", "纳税人名称", "征收项目", "欠税金额" }) {
							int i = column(t, c);
							if (i >= 0) {
								// A space goes before every value but the first of a row, e.g.
								// [2022 A 广州示例贸易有限公司].
								sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : " ").append(t.getValueAt(r, i));
							}
						}
						sb.append(']');
					}
				}
			});
			return sb.toString();
		}

		static int column(JTable t, String name) {
			for (int i = 0; i < t.getColumnCount(); i++) {
				// Headers are matched by prefix, and the first match wins.
				if (t.getColumnName(i).startsWith(name)) {
					return i;
				}
			}
			return -1;
		}

		static Object get(Object o, String name) throws Exception {
			// getDeclaredField looks only in the object's own class; a field declared in a
			// superclass throws NoSuchFieldException.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}

		static AbstractButton byCommand(Component c, String command) {
			// Only showing buttons count, so a hidden button with the same command on another tab
			// is passed over.
			if (c instanceof AbstractButton && c.isShowing() && command.equals(((AbstractButton) c).getActionCommand())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = byCommand(k, command);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}
	}
}
