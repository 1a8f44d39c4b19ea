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
import com.mitetia.etp.gui.sssxbl.SssxblPane;

/**
 * 涉税事项 and 待办提醒 through the client's own windows, against the tax bureau's stand-in (see UiHarness), in one
 * login: the 涉税事项 tree's default node lists its matters; two applications go to the bureau as the document window's
 * 提交 sends them (Ws.submitWs with the form's gzipped PDF; the forms themselves are not synced, see README); 待办提醒's
 * 办理事项状态 (刷新) lists them with number and state, 作废 on one voids it at the bureau and in the list, 查看 on the
 * other opens its vouchers and 受理回执 downloads the receipt PDF; 报送提醒 lists the paper reports not yet brought.
 */
public class SssqUiTest {

	@Test
	public void matterFromTreeToReceipt() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(Driver.class);
			// the tree lists the matters of 延期申报缴纳; the two applications are answered with numbers
			assertTrue(out, out.contains("MATTER 延期申报申请") && out.contains("SUBMITTED SQ20240112000001 SQ20240112000002"));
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
					UiHarness.click(UiHarness.waitFor("the question", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return UiHarness.messageBox() == null ? null : UiHarness.button(UiHarness.messageBox(), "是");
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
							UiHarness.window("PzViewFrame").dispose();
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

		static int row(JTable t, String sssqlsh) {
			List<?> rows = DbtxPane.pane.getYbsxTable().getModel().getAllRowDatas();
			for (int i = 0; i < rows.size(); i++) {
				if (sssqlsh.equals(((SssqZb) rows.get(i)).getSssqlsh())) {
					return t.convertRowIndexToView(i);
				}
			}
			return -1;
		}

		/** Waits until the matter shows in the list in the state, and prints the list. */
		static void printList(final JTable t, final String sssqlsh, final String state) throws Exception {
			UiHarness.waitFor(sssqlsh + " " + state, new Callable<Boolean>() {
				public Boolean call() {
					UiHarness.answerBoxes();
					int r = row(t, sssqlsh);
					return r >= 0 && state.equals(t.getValueAt(r, 4)) ? Boolean.TRUE : null;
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
