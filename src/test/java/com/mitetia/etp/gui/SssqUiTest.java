package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.eclipse.swt.ole.win32.Variant;
import org.junit.Assume;
import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.GZipUtils;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.sssxbl.SssxblPane;

import craky.componentc.JCMessageBox;

/**
 * 涉税事项 and 待办提醒 through the client's own windows, against the tax bureau's stand-in (see UiHarness), in one
 * login: the 涉税事项 tree's default node lists its matters; two applications go to the bureau as the document window's
 * 提交 sends them (Ws.submitWs with the form's gzipped PDF); 待办提醒's
 * 办理事项状态 (刷新) lists them with number and state, 作废 on one voids it at the bureau and in the list, 查看 on the
 * other opens its vouchers and 受理回执 downloads the receipt PDF; 报送提醒 lists the paper reports not yet brought;
 * 办理 on 延期申报申请 opens the bureau's form (synced by doTbDzbd) on the Cell control with the taxpayer filled in,
 * its check refuses the reason left unchosen and, chosen, hands on to 延期申报's own check (it wants a return chosen
 * in the form's list of returns, which the stand-in's form does not have yet).
 */
public class SssqUiTest {

	@Test
	public void matterFromTreeToReceipt() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(Driver.class);
			// the tree lists the matters of 延期申报缴纳; 办理 opens the bureau's form filled with the taxpayer
			assertTrue(out, out.contains("MATTER 延期申报申请"));
			assertTrue(out, out.contains("FORM 延期申报申请审批表|广州示例贸易有限公司|91440000000000000X|请选择"));
			// the form's check refuses the reason left unchosen; chosen, it passes to 延期申报's own check
			assertTrue(out, out.contains("CHECK 1.延期申报原因不能为空，请选择！|"));
			assertTrue(out, out.contains("CHECK 1.请先选择需要申请延期申报的记录！|"));
			// the form closes without taking the client down
			assertTrue(out, out.contains("CLOSED true"));
			// the two applications are answered with numbers
			assertTrue(out, out.contains("SUBMITTED SQ20240112000001 SQ20240112000002"));
			// 办理事项状态 lists them with their number and state, the cancelled one as void
			assertTrue(out, out.contains("LIST SQ20240112000001 延期申报申请 已提交") && out.contains("LIST SQ20240112000002 纳税人税收减免备案 已提交"));
			assertTrue(out, out.contains("LIST SQ20240112000001 延期申报申请 已作废"));
			// the other's receipt is the PDF the bureau made from what was submitted
			assertTrue(out, out.contains("sssqlsh: SQ20240112000002|pzxh: PZ20240112000002|ywgnbm: SXA031900002"));
			// 报送提醒 lists the unreported paper reports
			assertTrue(out, out.contains("REPORT 纳税人税收减免备案 2024-01-03 14:20:00"));
			assertTrue(out, out.contains("DONE"));
		}
	}

	public static class Driver {
		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					try {
						steps();
					} catch (Exception e) {
						synchronized (UiHarness.logged) {
							for (String l : UiHarness.logged.subList(Math.max(0, UiHarness.logged.size() - 80), UiHarness.logged.size())) {
								System.out.println("LOG " + l);
							}
						}
						throw e;
					}
				}
			});
		}

		static void steps() throws Exception {
					final MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
					UiHarness.click(UiHarness.button(main, "涉税事项"));
					final JTable matters = UiHarness.waitFor("the matters", new Callable<JTable>() {
						public JTable call() {
							UiHarness.answerBoxes();
							SssxblPane p = SssxblPane.sssxblpane;
							return p != null && p.isShowing() && p.getTable().getTable().getRowCount() > 0 ? p.getTable().getTable() : null;
						}
					});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (int i = 0; i < matters.getRowCount(); i++) {
								System.out.println("MATTER " + matters.getValueAt(i, 1));
							}
						}
					});
					String a = submit("SXA061010001", "BDA0610188");
					String b = submit("SXA031900002", "BDA0310002");
					System.out.println("SUBMITTED " + a + " " + b);

					UiHarness.click(UiHarness.button(main, "待办提醒"));
					UiHarness.click(UiHarness.waitFor("刷新", byCommand(main, "ETP_DBTX_SX")));
					final JTable list = DbtxPane.pane.getYbsxTable().getTable();
					printList(list, a, "已提交");
					click(list, row(list, a), "作废");
					// the void's own question (a box the background sync opens meanwhile is not it)
					UiHarness.click(UiHarness.waitFor("the question", new Callable<AbstractButton>() {
						public AbstractButton call() {
							JCMessageBox box = UiHarness.messageBox();
							return box == null || !UiHarness.text(box).contains("作废此应办事项") ? null : UiHarness.button(box, "是");
						}
					}));
					printList(list, a, "已作废");

					click(list, row(list, b), "查看");
					Window view = UiHarness.waitFor("the receipt", new Callable<Window>() {
						public Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("PzViewFrame");
						}
					});
					System.out.println("RECEIPT " + UiHarness.text(view).replace('\n', '|'));
					UiHarness.click(UiHarness.waitFor("受理回执", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return UiHarness.button(UiHarness.window("PzViewFrame"), "受理回执");
						}
					}));
					final File pdf = new File(EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_Djxh(), "PZ" + b.substring(2) + ".pdf");
					UiHarness.waitFor(pdf.getPath(), new Callable<Boolean>() {
						public Boolean call() {
							UiHarness.answerBoxes();
							return pdf.length() > 0 ? Boolean.TRUE : null;
						}
					});
					System.out.println("RECEIPT PDF " + PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1).replace('\n', '|'));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							((com.mitetia.etp.gui.pzmanage.PzViewFrame) UiHarness.window("PzViewFrame")).disposeWsframe();
						}
					});

					UiHarness.click(UiHarness.button(main, "报送提醒"));
					final Window reports = UiHarness.waitFor("报送提醒", new Callable<Window>() {
						public Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("SearchZlsqInfoFrame");
						}
					});
					final JTable items = UiHarness.waitFor("报送提醒's items", new Callable<JTable>() {
						public JTable call() {
							JTable t = table(reports);
							return t != null && t.getRowCount() > 0 ? t : null;
						}
					});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							JTable t = items;
							for (int i = 0; i < t.getRowCount(); i++) {
								StringBuilder sb = new StringBuilder("REPORT");
								for (int c = 0; c < t.getColumnCount(); c++) {
									sb.append(' ').append(t.getValueAt(i, c));
								}
								System.out.println(sb);
							}
						}
					});
					UiHarness.click(UiHarness.button(main, "涉税事项"));
					// 办理 on 延期申报申请: the bureau's form opens on the Cell control, its head filled with the taxpayer
					int yq = -1;
					for (int i = 0; i < matters.getRowCount(); i++) {
						if ("延期申报申请".equals(matters.getValueAt(i, 1))) {
							yq = i;
						}
					}
					final int yqRow = yq;
					UiHarness.onEdt(new Runnable() {
						public void run() {
							matters.setRowSelectionInterval(yqRow, yqRow);
							matters.editCellAt(yqRow, 2);
						}
					});
					UiHarness.click(UiHarness.waitFor("办理", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return matters.getEditorComponent() == null ? null : UiHarness.button(matters.getEditorComponent(), "办理");
						}
					}));
					final WsCllFrame form = UiHarness.waitFor("the form", new Callable<WsCllFrame>() {
						public WsCllFrame call() {
							UiHarness.answerBoxes();
							WsCllFrame f = WsCllFrame.wsframe;
							return f != null && f.isShowing() && cell(f, 2, 2).length() > 0 ? f : null;
						}
					});
					System.out.println("FORM " + cell(form, 1, 1) + "|" + cell(form, 2, 2) + "|" + cell(form, 4, 2) + "|" + cell(form, 2, 3));
					// 预览 with the reason left unchosen: the form's check refuses it
					UiHarness.click(UiHarness.waitFor("预览", byCommand(form, "SB_BUT_PREVIEW")));
					System.out.println("CHECK " + checkErrors());
					// with the reason chosen the form's check passes; 延期申报's own check then asks for a return chosen
					setCell(form, 2, 3, "不可抗力");
					UiHarness.click(UiHarness.waitFor("预览", byCommand(form, "SB_BUT_PREVIEW")));
					System.out.println("CHECK " + checkErrors());
					// closed as the program closes it, its embedded shells with it: the client goes on
					UiHarness.onEdt(new Runnable() {
						public void run() {
							form.disposeWsframeWithoutAsk();
						}
					});
					Thread.sleep(2000);
					System.out.println("CLOSED " + !form.isShowing());
					System.out.println("DONE");
		}

		/** Submits a matter as the document window's 提交 does (WsCllSecondMgr.tjProcess): the form's PDF, gzipped. */
		static String submit(String sssxDm, String dzbdbm) throws Exception {
			File pdf = File.createTempFile("form", ".pdf");
			Document d = new Document();
			PdfWriter.getInstance(d, new FileOutputStream(pdf));
			d.open();
			d.add(new Paragraph("form " + dzbdbm));
			d.close();
			GZipUtils.compress(pdf, false);
			String content = Base64Util.getFileBase64Str(new FileInputStream(pdf.getPath() + ".gz"));
			Map<String, String> map = new HashMap<String, String>();
			map.put("khd_lsh", sssxDm + "-local");
			map.put("sssx_dm", sssxDm);
			map.put("ywlc_dm", "");
			map.put("ywfl_dm", sssxDm.substring(2, 5));
			map.put("djxh", CurrentUser.get_Fdjxh());
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());
			map.put("nsrmc", CurrentUser.get_Nsrmc());
			map.put("sq_rq", "2024-01-12");
			map.put("gljg_dm", CurrentUser.get_Fgljgdm());
			map.put("dzbdbm", dzbdbm);
			map.put("sssqlsh", "");
			Ws ws = new Ws();
			if (!ws.submitWs(new java.util.ArrayList<SssqPzxxFlzl>(), map, content)) {
				throw new IllegalStateException("submit refused: " + ws.getReturnxml());
			}
			return (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument/sssqlsh");
		}

		/** A cell of the form's first sheet as the Cell control shows it. */
		static String cell(final WsCllFrame f, final int col, final int row) {
			final String[] v = { "" };
			EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
				public void run() {
					v[0] = f.getFirstPane().getCellPane().getWsmethod()
							.doMethod("GetCellString", new Variant[] { new Variant(col), new Variant(row), new Variant(0) }).getString();
				}
			});
			return v[0];
		}

		static void setCell(final WsCllFrame f, final int col, final int row, final String text) {
			EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
				public void run() {
					f.getFirstPane().getCellPane().getWsmethod()
							.doMethod("SetCellString", new Variant[] { new Variant(col), new Variant(row), new Variant(0), new Variant(text) });
				}
			});
		}

		static int row(JTable t, String sssqlsh) {
			List<?> rows = DbtxPane.pane.getYbsxTable().getModel().getAllRowDatas();
			for (int i = 0; i < rows.size(); i++) {
				if (sssqlsh.equals(((SssqZb) rows.get(i)).getSssqlsh())) {
					return t.convertRowIndexToView(i);
				}
			}
			return -1;
		}

		/**
		 * Waits until the matter shows in the list in the state, and prints the list. The list is asked again with
		 * 刷新 now and then, as a user would: the background sync may rewrite the state table while it refreshes.
		 */
		static void printList(final JTable t, final String sssqlsh, final String state) throws Exception {
			final int[] polls = { 0 };
			UiHarness.waitFor(sssqlsh + " " + state, new Callable<Boolean>() {
				public Boolean call() throws Exception {
					UiHarness.answerBoxes();
					int r = row(t, sssqlsh);
					if (r >= 0 && state.equals(t.getValueAt(r, 4))) {
						return Boolean.TRUE;
					}
					if (++polls[0] % 50 == 0) {
						UiHarness.click(byCommand(DbtxPane.pane.getEtpApp().getMainFrame(), "ETP_DBTX_SX").call());
					}
					return null;
				}
			});
			for (Object o : DbtxPane.pane.getYbsxTable().getModel().getAllRowDatas()) {
				SssqZb z = (SssqZb) o;
				System.out.println("LIST " + z.getSssqlsh() + " " + z.getYwgnmc() + " " + z.getSqzt_dmmc());
			}
		}

		/** Clicks the action of the list's row (its editor's button). */
		static void click(final JTable t, final int row, final String action) throws Exception {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					t.setRowSelectionInterval(row, row);
					t.editCellAt(row, 5);
				}
			});
			UiHarness.click(UiHarness.waitFor(action, new Callable<AbstractButton>() {
				public AbstractButton call() {
					return t.getEditorComponent() == null ? null : UiHarness.button(t.getEditorComponent(), action);
				}
			}));
		}

		/**
		 * The form check's errors: its dialog is modal and lists them once it is closed, so it is closed first and
		 * read then.
		 */
		static String checkErrors() throws Exception {
			final Window check = UiHarness.waitFor("the check's errors", new Callable<Window>() {
				public Window call() {
					return UiHarness.window("WsClljyxx");
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					check.dispose();
				}
			});
			Thread.sleep(1000);
			return buttons(check);
		}

		static String buttons(Component c) {
			String s = c instanceof AbstractButton && ((AbstractButton) c).getText() != null ? ((AbstractButton) c).getText() + "|" : "";
			for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
				s += buttons(k);
			}
			return s;
		}

		static JTable table(Component c) {
			if (c instanceof JTable && c.isShowing()) {
				return (JTable) c;
			}
			for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
				JTable t = table(k);
				if (t != null) {
					return t;
				}
			}
			return null;
		}

		static Callable<AbstractButton> byCommand(final Component in, final String command) {
			return new Callable<AbstractButton>() {
				public AbstractButton call() {
					return find(in, command);
				}
			};
		}

		static AbstractButton find(Component c, String command) {
			if (c instanceof AbstractButton && c.isShowing() && command.equals(((AbstractButton) c).getActionCommand())) {
				return (AbstractButton) c;
			}
			for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
				AbstractButton b = find(k, command);
				if (b != null) {
					return b;
				}
			}
			return null;
		}
	}
}
