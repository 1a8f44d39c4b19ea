package com.mitetia.grsds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.UiHarness;
import com.mitetia.grsds.common.GrsdsConst;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.grsds.modules.webservice.GrsdsSbTjUtil;
import com.mitetia.grsds.modules.webservice.GrsdsWbdlUtil;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsZfUtil;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.grsds.ui.login.EtpLogin;
import com.mitetia.grsds.ui.sbxx.AddGnSbxxDialog;
import com.mitetia.grsds.ui.sbxx.AddGwSbxxDialog;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.ui.sbxx.XzsbxxdrfsDialog;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.ygxx.Gnygxx;
import com.mitetia.grsds.ui.ygxx.ModifyDialog;
import com.mitetia.grsds.ui.ygxx.XxwhPane;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCMessageBox;
import com.mitetia.grsds.ui.tjcx.MxclqkFrame;
import com.mitetia.grsds.ui.tjcx.TjcxFrame;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbxxFrame;
import com.mitetia.grsds.ui.tdhyndsb.TdhyVO;
import com.mitetia.grsds.ui.workflow.KjMxsbMainPane;
import com.mitetia.grsds.db.model.GSCxtjSbSbzt;
import com.mitetia.grsds.db.model.JksGridlb;
import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.db.model.Sbqkxxmx;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;

import craky.util.Config;

/**
 * The income-tax client online against the tax bureau's stand-in (bureau.BureauServer with stubs/bureau-data.xml, on a
 * free port the copied settings are pointed at). The client's own request and reply code runs in its own JVM working
 * in a copy of app/ (the settings on the classpath rewritten to the port): the login's registration query, employees
 * saved (one without its id number refused) and one imported from the downloaded template, a monthly return with a
 * domestic and a foreign row submitted (the relief natures loaded), its state, 未清缴税费 with the deadline and a row
 * ticked by a click and paid by the agreement, the queries (查询打印 with both detail views, the month's without its
 * local rows, 个税明细处理情况, 缴款情况), the filed month's rows imported into a new month's return (a domestic and a
 * foreign row added in the add dialogs, then all checked, the imported rows' 收入所属期 kept; a click on a row's 姓名 keeps
 * it, the table scrolls sideways to 计税结果, 批量修改 with its dates emptied keeps each row's 收入所属期), voiding (a paid
 * return refused, an unpaid one voided), each seen in the next query, the restore's safety copy, a month's return from
 * its downloaded Excel template (imported, checked, exported to .xls, .xlsx and 门前申报), then the annual
 * specific-industry return (its template downloaded, two rows typed into it imported, checked and exported) submitted
 * and its rows listed and exported by 特定行业申报明细数据查询.
 */
public class GrsdsOnlineTest {

	private static UiHarness.Session session;

	@BeforeClass
	public static void bureauAndApp() throws Exception {
		session = new UiHarness.Session();
	}

	@AfterClass
	public static void stop() throws Exception {
		session.close();
	}

	private static String drive(Class<?> driver) throws Exception {
		return session.drive(driver);
	}

	@Test
	public void onlineFilingThroughTheWindows() throws Exception {
		String out = drive(Ui.class);
		for (String seen : new String[] { "MAIN_WINDOW 广州示例贸易有限公司 KjMxsbMainPane", "REFUSED 证件号码不能为空.",
				"RELIEF [{0005011601=残疾、孤老人员和烈属的所得减征个人所得税}, {0099129999=其他}]",
				"EMPLOYEES +2", "LISTED_OFF_EDT 0 ON_EDT true", "TEMPLATE 员工信息模板下载成功。 国内员工 国外员工 填写说明", "IMPORTED 导入成功 1条，失败0条。",
				"KEPT 孙三 440105199203030032",
				"EXPORTED 440105199203030032 0男 9普通 广州市海珠区示例路3号", "CONFIRM 确认申报税款所属期【20231201 - 20231231】", "SUBMITTED 申报成功!",
				"应征税费为：6440.00", "UNPAID 5295.00 2024-01-15 00:00:00", "PAID 缴款成功。", "实缴税额为：45.00",
				"SBQK 6440.0", "DETAIL 赵一 SMITH JOHN", "MX 赵一 SMITH JOHN", "MXCLQK 6440.0", "JKQK 45.00",
				"GRSB 赵一 12000.0", "HISTORY 赵一 SMITH JOHN", "JAN_FOREIGN SMITH JOHN 0 1 0", "JAN_ADDED 钱二 345.00", "JAN_ADDED BROWN ANNA 2795.00", "JAN_RATIO 50% []", "JAN_EDIT_CANCELLED 布朗 20000.0 2795.0",
				"JAN_CHECKED 校验完成。本次校验通过 4 条，不通过 0 条。", "JAN_ROW 赵一 0 计税成功", "JAN_ROW SMITH JOHN 0 计税成功",
				"JAN_KEPT 赵一", "JAN_WIDE true true 计税结果 shown true", "JAN_PLXG 赵一 9000.0 2023-12-01 2023-12-31",
				"JAN_PLXG 钱二 9000.0 2023-12-01 2023-12-31",
				"LISTED 45.00", "VOID_PAID 该申报已缴款，不能作废", "LISTED 6440.00", "VOIDED 作废成功。", "MB_TEMPLATE 申报表模板下载成功！",
				"MB_IMPORTED 导入成功：国内员工申报数据2条，国外员工申报数据1条。", "MB_CHECKED 校验完成。本次校验通过 3 条，不通过 0 条。",
				"MB_EXPORTED 赵一,钱二,SMITH JOHN 赵一,钱二,SMITH JOHN 赵一,钱二,SMITH JOHN",
				"TDHY_CONFIRM 确认申报税款所属期【20230101 - 20231231】", "TDHY_SUBMITTED 申报成功!", "应征税费为：10140.00", "TDHY_MX 赵一",
				"TDHY_IMPORTED 导入成功：员工申报数据2条。 孙三 钱二", "TDHY_CHECKED 计税成功：本次计税通过2条,不通过0条。",
				"TDHY_EXPORTED 孙三 钱二 5340.0", "TDHY_MX_EXPORTED 赵一 2" }) {
			assertTrue(seen + "\n" + out, out.contains(seen));
		}
		// 添加行 after the import left the imported rows' own 收入所属期 (each its month's first day)
		assertFalse(out, out.contains("收入所属期起必须为每月第一天"));
	}

	@Test
	public void theEmbeddedClientOpensItsFilingForm() throws Exception {
		String out = drive(Embedded.class);
		assertTrue(out, out.contains("EMBEDDED_FORM SbxxFrame 广州示例贸易有限公司"));
	}

	/** The e-filing client (EtpApp) from its start: 申报缴纳 → 个人所得税明细申报 opens the embedded client's filing. */
	public static class Embedded {

		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					final com.mitetia.etp.gui.MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
					UiHarness.click(UiHarness.button(main, "申报缴纳"));
					UiHarness.click(UiHarness.waitFor("the income tax pane", new Callable<AbstractButton>() {
						public AbstractButton call() {
							UiHarness.answerBoxes();
							return UiHarness.button(main, "个人所得税明细申报");
						}
					}));
					UiHarness.click(UiHarness.waitFor("its filing row", new Callable<JButton>() {
						public JButton call() {
							JButton b = Ui.row(main, "个人所得税明细申报");
							return b != null && b.isShowing() ? b : null;
						}
					}));
					UiHarness.click(UiHarness.button(UiHarness.waitFor("period", Ui.window("SbQzxxDialog")), "确定"));
					UiHarness.waitFor("filing form", Ui.window("SbxxFrame"));
					System.out.println("EMBEDDED_FORM SbxxFrame " + GrsdsCurrentUser.getNsrmc());
				}
			});
		}
	}

	/** The client from its start (GrsdsAPP.main), used through its windows as a person does. */
	public static class Ui {

		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					final MainFrame main = login();
					System.out.println("MAIN_WINDOW " + GrsdsCurrentUser.getNsrmc() + " KjMxsbMainPane");

					// 个人信息登记: a new row without its id number is refused, then two are saved at the bureau
					UiHarness.click(row(main, "个人信息登记"));
					final Window ygxx = UiHarness.waitFor("employees", window("YgxxwhFrame"));
					final int before = GrsdsYgxxUtil.getYgxxFromServer().size();
					addEmployee(ygxx, "赵一", "");
					System.out.println("REFUSED " + UiHarness.waitFor("refusal", box()));
					// the saved employees are put into the list on the event thread (its model's changes counted by thread)
					final int[] changes = { 0, 0 };
					UiHarness.onEdt(new Runnable() {
						public void run() {
							find(ygxx, XxwhPane.class).getGnTable().getModel().addTableModelListener(new TableModelListener() {
								public void tableChanged(TableModelEvent e) {
									changes[SwingUtilities.isEventDispatchThread() ? 1 : 0]++;
								}
							});
						}
					});
					addEmployee(ygxx, "赵一", id("44010519850101001"));
					addEmployee(ygxx, "钱二", id("44010519900202002"));
					UiHarness.waitFor("saved", new Callable<Boolean>() {
						public Boolean call() {
							return GrsdsYgxxUtil.getYgxxFromServer().size() == before + 2 ? Boolean.TRUE : null;
						}
					});
					System.out.println("EMPLOYEES +2");
					UiHarness.onEdt(new Runnable() {
						public void run() {
							System.out.println("LISTED_OFF_EDT " + changes[0] + " ON_EDT " + (changes[1] > 0));
						}
					});

					// 下载模板 saves the template, it is filled; 导入数据 → 从Excel导入: chosen in the file chooser, read into
					// the import dialog and saved (导入) at the bureau
					final java.io.File xls = java.io.File.createTempFile("ygxx", ".xls");
					xls.delete();
					UiHarness.click(command(ygxx, "ETP_XXWH_TXMB"));
					choose(xls);
					System.out.println("TEMPLATE " + UiHarness.waitFor("template", box("模板下载")) + fill(xls, "孙三", id("44010519920303003")));
					UiHarness.click(command(ygxx, "ETP_XXWH_DRXX"));
					UiHarness.click(UiHarness.button(UiHarness.waitFor("import way", window("XzDrfsDialog")), "确定"));
					choose(xls);
					System.out.println("READ " + UiHarness.waitFor("read", box("导入员工信息完成")));
					UiHarness.click(UiHarness.button(UiHarness.waitFor("import", window("YgxxDrDialog")), "导入"));
					System.out.println("IMPORTED " + UiHarness.waitFor("imported", box("导入成功")));
					for (YgxxVO vo : GrsdsYgxxUtil.getYgxxFromServer()) {
						if ("孙三".equals(vo.getXm())) {
							System.out.println("KEPT 孙三 " + vo.getSfzmhm());
						}
					}
					// 导出Excel writes the listed employees back out as they were imported
					final java.io.File dc = new java.io.File(xls.getParentFile(), "dc" + xls.getName());
					UiHarness.click(command(ygxx, "ETP_XXWH_DC"));
					choose(dc);
					UiHarness.waitFor("exported", box("导出excel文件成功"));
					org.apache.poi.hssf.usermodel.HSSFWorkbook out = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
							new java.io.FileInputStream(dc));
					for (org.apache.poi.ss.usermodel.Row r : out.getSheet("国内人员")) {
						if ("孙三".equals(r.getCell(3).getStringCellValue())) {
							System.out.println("EXPORTED " + r.getCell(2).getStringCellValue() + " " + r.getCell(4)
									+ " " + r.getCell(14) + " " + r.getCell(16));
						}
					}
					UiHarness.onEdt(new Runnable() {
						public void run() {
							UiHarness.window("YgxxwhFrame").dispose();
						}
					});

					// 个人所得税明细申报 of 2023-12: the period, a domestic and a foreign wage row, check and tax, preview,
					// then the online filing (LwsbFrame) submitted
					UiHarness.click(row(main, "个人所得税明细申报"));
					UiHarness.click(UiHarness.button(UiHarness.waitFor("period", window("SbQzxxDialog")), "确定"));
					final SbxxFrame sb = (SbxxFrame) UiHarness.waitFor("filing form", window("SbxxFrame"));
					// the relief natures the form loaded (减免性质, the choices of a relief row) are the bureau's
					System.out.println("RELIEF " + com.mitetia.grsds.ui.sbxx.GrsdsUtil.JmxzVector);
					UiHarness.onEdt(new Runnable() {
						public void run() {
							add(sb.getGnTableFrame().getGnTable(), row("1", "赵一", id("44010519850101001"), "201", "156", 12000));
							add(sb.getGwTableFrame().getGwTable(), row("0", "SMITH JOHN", "G12345678", "208", "840", 30000));
						}
					});
					UiHarness.click(UiHarness.button(sb, "校验及计税"));
					Thread.sleep(2000);
					System.out.println("CHECKED " + UiHarness.waitFor("check", box()));
					UiHarness.click(UiHarness.button(sb, "申报预览"));
					Window lwsb = UiHarness.waitFor("online filing", new Callable<Window>() {
						public Window call() throws Exception {
							JCMessageBox b = UiHarness.messageBox();
							if (b != null) {
								System.out.println("BOX " + box().call());
							}
							return UiHarness.window("LwsbFrame");
						}
					});
					System.out.println("LWSB " + UiHarness.text(lwsb).replace('\n', ' '));
					UiHarness.click(UiHarness.button(lwsb, "提交"));
					System.out.println("CONFIRM " + UiHarness.waitFor("confirm", box(true)));
					System.out.println("SUBMITTED " + UiHarness.waitFor("result", box(true)));
					final JKFrame jk = (JKFrame) UiHarness.waitFor("payment", window("JKFrame"));
					System.out.println("JK " + UiHarness.text(jk).replace('\n', ' '));
					final String yzpzxh = UiHarness.text(jk).replaceAll("(?s).*应征凭证序号为：(\\d+).*", "$1");

					// 未清缴税费 lists its tax with the deadline; asked from 2023-11 it lists the month before's return too,
					// whose row is ticked by a click and paid by the agreement
					UiHarness.click(jk.getJkBut());
					System.out.println("PAY " + UiHarness.waitFor("pay", box(true)));
					final Window wqj = UiHarness.waitFor("unpaid tax", window("GrsdsWqjsfDialog"));
					final JMPageTable unpaid = find((Container) wqj, JMPageTable.class);
					System.out.println("UNPAID " + unpaid(unpaid, yzpzxh).getYbtse() + " " + unpaid(unpaid, yzpzxh).getJkqx());
					dates((Container) wqj, "2023-11-01", "2023-12-31", "2023-12-01", "2024-01-31");
					UiHarness.click(UiHarness.button(wqj, "查询"));
					NsrwqjxxGridlb earlier = unpaid(unpaid, EARLIER);
					com.mitetia.etp.gui.SbfUiTest.Driver.clickBox(wqj, earlier);
					UiHarness.click(UiHarness.button(wqj, "缴款"));
					Window xy = UiHarness.waitFor("agreement", window("XzsfxyDialog"));
					final JRadioButton bank = find((Container) xy, JRadioButton.class);
					System.out.println("ACCOUNT " + bank.getText());
					UiHarness.onEdt(new Runnable() {
						public void run() {
							bank.setSelected(true);
						}
					});
					UiHarness.click(UiHarness.button(xy, "确定"));
					System.out.println("PAY_BY " + UiHarness.waitFor("pay by", box(true)));
					System.out.println("PAID " + UiHarness.waitFor("paid", box(true)).replace('\n', ' '));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							UiHarness.window("GrsdsWqjsfDialog").dispose();
						}
					});

					// the queries list it: 查询打印 (申报汇总数据查询 of 2023-12, then 个税明细处理情况查询 by the filing
					// day) and 缴款情况查询 (paid in the bureau's month)
					UiHarness.click(row(main, "查询打印（暂不支持历史申报明细数据查询）"));
					final TjcxFrame tj = (TjcxFrame) UiHarness.waitFor("queries", window("TjcxFrame"));
					UiHarness.click(UiHarness.button(tj, "查询"));
					System.out.println("SBQK " + listed(tj.getSbqkSjTable(), yzpzxh, "getZgsbxh", "getSkzeje"));
					// its details: a double click on the row (ShowMxDialog), then 申报明细数据查询 of the month
					final javax.swing.JTable hz = tj.getSbqkSjTable().getTable();
					java.awt.EventQueue.invokeLater(new Runnable() {
						public void run() {
							for (int r = 0; r < hz.getRowCount(); r++) {
								if (yzpzxh.equals(hz.getValueAt(r, 1))) {
									java.awt.Rectangle c = hz.getCellRect(r, 1, true);
									hz.setRowSelectionInterval(r, r);
									hz.dispatchEvent(new java.awt.event.MouseEvent(hz, java.awt.event.MouseEvent.MOUSE_CLICKED,
											System.currentTimeMillis(), 0, c.x + 5, c.y + 5, 2, false, java.awt.event.MouseEvent.BUTTON1));
								}
							}
						}
					});
					Window detail = UiHarness.waitFor("details", window("ShowMxDialog"));
					System.out.println("DETAIL " + names(find((Container) detail, JMPageTable.class)));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							UiHarness.window("ShowMxDialog").dispose();
						}
					});
					// 申报明细数据查询 of the month as a fresh install has it, without the month's local rows
					forgetDecember();
					UiHarness.click(UiHarness.button(tj, "申报明细数据查询"));
					UiHarness.click(UiHarness.waitFor("its query", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return tj.getMxsrnsqjbox().isShowing() ? command(tj, "CX") : null;
						}
					}));
					System.out.println("MX " + names(tj.getSbmxSjTable()));
					UiHarness.click(UiHarness.button(tj, "个税明细处理情况查询"));
					final MxclqkFrame mx = UiHarness.waitFor("处理情况", new Callable<MxclqkFrame>() {
						public MxclqkFrame call() {
							MxclqkFrame f = find(tj, MxclqkFrame.class);
							return f != null && f.isShowing() ? f : null;
						}
					});
					// the filing days (first in the layout) around the bureau's today, the periods as they stand
					dates(mx, "2023-12-01", "2024-01-31");
					UiHarness.click(UiHarness.button(mx, "查询"));
					System.out.println("MXCLQK " + listed(find(mx, JMPageTable.class), yzpzxh, "getYzpzxh", "getSe"));
					// 个人申报数据查询 of 2023-12 by 赵一's id number lists the row filed for him
					UiHarness.click(UiHarness.button(tj, "个人申报数据查询"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							tj.getGrsbsjSrssqqbox().setSelectedIndex(1);
							tj.getGrsbsjSrssqzbox().setSelectedIndex(1);
							tj.getSfzmhm_tf().setText(id("44010519850101001"));
						}
					});
					UiHarness.click(UiHarness.waitFor("its query", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return tj.getGrsbsjSrssqqbox().isShowing() ? command(tj, "CX") : null;
						}
					}));
					System.out.println("GRSB " + names(tj.getGrsbSjTable()) + " " + ((GSmxjsVO) tj.getGrsbSjTable().getData().get(0)).getSrze());
					UiHarness.onEdt(new Runnable() {
						public void run() {
							tj.dispose();
						}
					});
					// 选择历史申报数据进行导入 of the filed month into a new month's return (2024-01), without local rows
					forgetDecember();
					UiHarness.click(row(main, "个人所得税明细申报"));
					final Window qz = UiHarness.waitFor("period", window("SbQzxxDialog"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							find((Container) qz, JMapComboBox.class).setSelectedIndex(0);
						}
					});
					UiHarness.click(UiHarness.button(qz, "确定"));
					final XzsbxxdrfsDialog dr = (XzsbxxdrfsDialog) UiHarness.waitFor("import way", window("XzsbxxdrfsDialog"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							dr.getWqsjdr().setSelected(true);
						}
					});
					UiHarness.click(UiHarness.button(dr, "确定"));
					SbxxFrame jan = dr.getFrame().getFrame();
					System.out.println("HISTORY " + names(jan.getGnTableFrame().getGnTable()) + " " + names(jan.getGwTableFrame().getGwTable()));
					// the foreign row is read as foreign (bgry 0) with its 是否税收协定国 (是, 1) and 境内是否有固定居所 (否, 0) as the form's codes
					GSmxjsVO smith = (GSmxjsVO) jan.getGwTableFrame().getGwTable().getData().get(0);
					System.out.println("JAN_FOREIGN " + smith.getZwxm() + " " + smith.getBgry() + " " + smith.getSfssxdgdm() + " " + smith.getJnsfyjsdm());
					// 添加行 then adds one more domestic and one more foreign wage in the add dialogs (计税, 确定);
					// 校验及计税 passes the imported rows too, each with its own 收入所属期
					final AddGnSbxxDialog gn = (AddGnSbxxDialog) addRow(jan.getGnTableFrame(), "AddGnSbxxDialog");
					UiHarness.onEdt(new Runnable() {
						public void run() {
							gn.getXm_tf().setText("钱二");
							gn.getSfzmhm_tf().setText(id("44010519900202002"));
							gn.getSdxmzmbox().setSelectedValue("010199");
							gn.getSre_tf().setText("8000");
						}
					});
					System.out.println("JAN_ADDED 钱二 " + taxAndConfirm(gn, gn.getYbtse_tf()));
					UiHarness.click(UiHarness.button(jan, "外籍人员申报"));
					final AddGwSbxxDialog gw = (AddGwSbxxDialog) addRow(jan.getGwTableFrame(), "AddGwSbxxDialog");
					UiHarness.onEdt(new Runnable() {
						public void run() {
							gw.getXm_e_tf().setText("BROWN ANNA");
							gw.getXm_tf().setText("布朗");
							gw.getSfzmhm_tf().setText("G87654321");
							gw.getGjdqdmbox().setSelectedValue("840");
							gw.getJnqyzfsre_tf().setText("20000");
						}
					});
					System.out.println("JAN_ADDED BROWN ANNA " + taxAndConfirm(gw, gw.getYbtse_tf()));
					// 编辑行 on the first foreign row, another income and 计税, then 取消: the row keeps what it had
					final JMPageTable gwRows = jan.getGwTableFrame().getGwTable();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							gwRows.getTable().setRowSelectionInterval(0, 0);
						}
					});
					final GSmxjsVO edited = (GSmxjsVO) gwRows.getModel().getSelectedRowData();
					UiHarness.click(UiHarness.button(jan.getGwTableFrame(), "编辑行"));
					final AddGwSbxxDialog edit = (AddGwSbxxDialog) UiHarness.waitFor("edit row", window("AddGwSbxxDialog"));
					final String tax = edit.getYbtse_tf().getText();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							edit.getJnqyzfsre_tf().setText("50000");
						}
					});
					UiHarness.click(UiHarness.button(edit, "计税"));
					UiHarness.waitFor("its tax", new Callable<Boolean>() {
						public Boolean call() {
							return tax.equals(edit.getYbtse_tf().getText()) ? null : Boolean.TRUE;
						}
					});
					// 税款负担方式 按比例 (04): a 雇主负担比例 that is no number leaves no 雇主负担税额
					UiHarness.onEdt(new Runnable() {
						public void run() {
							edit.getSkfdfsbox().setSelectedValue("04");
							edit.getGzfdbl_tf().setText("0.5");
							edit.getGzfdbl_tf().setText("50%");
							System.out.println("JAN_RATIO 50% [" + edit.getGzfdse_tf().getText() + "]");
						}
					});
					UiHarness.click(UiHarness.button(edit, "取消"));
					closedOrRefused(edit);
					System.out.println("JAN_EDIT_CANCELLED " + edited.getZwxm() + " " + edited.getSrjnqyzf() + " " + edited.getBqybtseje());
					UiHarness.click(UiHarness.button(jan, "校验及计税"));
					System.out.println("JAN_CHECKED " + UiHarness.waitFor("check", box("校验完成")).replaceAll("\\s+", " "));
					List<Object> rows = new ArrayList<Object>(jan.getGnTableFrame().getGnTable().getData());
					rows.addAll(jan.getGwTableFrame().getGwTable().getData());
					for (Object o : rows) {
						System.out.println("JAN_ROW " + ((GSmxjsVO) o).getZwxm() + " " + ((GSmxjsVO) o).getJsbj() + " " + ((GSmxjsVO) o).getJsjg());
					}
					// the domestic rows: a click on 赵一's 姓名 cell, then on its 证件类型 cell, leaves the name as it was
					UiHarness.click(UiHarness.button(jan, "国内人员申报"));
					final JMPageTable gnRows = jan.getGnTableFrame().getGnTable();
					final javax.swing.JTable gnTable = gnRows.getTable();
					final int zhao = UiHarness.waitFor("the domestic rows", new Callable<Integer>() {
						public Integer call() {
							for (int r = 0; gnTable.isShowing() && r < gnTable.getRowCount(); r++) {
								if ("赵一".equals(((GSmxjsVO) gnRows.getModel().getRowDataOnViewAt(r)).getZwxm())) {
									return r;
								}
							}
							return null;
						}
					});
					UiHarness.mouse(gnTable, gnTable.getCellRect(zhao, gnTable.convertColumnIndexToView(2), true));
					UiHarness.mouse(gnTable, gnTable.getCellRect(zhao, gnTable.convertColumnIndexToView(3), true));
					Thread.sleep(500);
					System.out.println("JAN_KEPT " + ((GSmxjsVO) gnRows.getModel().getRowDataOnViewAt(zhao)).getZwxm());
					// its 36 columns are wider than the window: the scroll bar takes the view sideways to 计税结果
					final javax.swing.JScrollBar bar = gnRows.getScTable().getHorizontalScrollBar();
					UiHarness.onEdt(new Runnable() {
						public void run() {
							bar.setValue(bar.isShowing() ? bar.getMaximum() : 0);
						}
					});
					Thread.sleep(500);
					UiHarness.onEdt(new Runnable() {
						public void run() {
							int last = gnTable.getColumnCount() - 1;
							System.out.println("JAN_WIDE " + (gnTable.getPreferredSize().width > gnRows.getScTable().getViewport().getWidth())
									+ " " + bar.isShowing() + " " + gnTable.getColumnName(last) + " shown "
									+ gnTable.getVisibleRect().contains(gnTable.getCellRect(zhao, last, true)));
						}
					});
					// 批量修改 with both date boxes emptied (清空 in each one's calendar) changes 收入额 and leaves 收入所属期
					UiHarness.click(UiHarness.button(jan, "批量修改"));
					final Window plxg = UiHarness.waitFor("batch change", window("SbPlxgDialog"));
					final List<JCCalendarComboBox> boxes = new ArrayList<JCCalendarComboBox>();
					collect((Container) plxg, boxes);
					for (JCCalendarComboBox b : boxes) {
						UiHarness.mouse(b, new java.awt.Rectangle(0, 0, 40, b.getHeight()));
						AbstractButton clear = UiHarness.waitFor("清空", new Callable<AbstractButton>() {
							public AbstractButton call() {
								return UiHarness.button(null, "清空");
							}
						});
						UiHarness.mouse(clear, new java.awt.Rectangle(clear.getSize()));
					}
					UiHarness.onEdt(new Runnable() {
						public void run() {
							find((Container) plxg, craky.componentc.JCTextField.class).setText("9000");
						}
					});
					UiHarness.click(UiHarness.button(plxg, "确定"));
					UiHarness.waitFor("confirm", box(true));
					UiHarness.waitFor("changed", box(true));
					for (Object o : jan.getGnTableFrame().getGnTable().getData()) {
						GSmxjsVO vo = (GSmxjsVO) o;
						System.out.println("JAN_PLXG " + vo.getZwxm() + " " + vo.getSrze() + " " + vo.getSrssqq() + " " + vo.getSrssqz());
					}
					closeAllBut(main);
					UiHarness.click(row(main, "缴款情况查询"));
					Window jkqk = UiHarness.waitFor("payments", window("GrsdsJkqkcxFrame"));
					dates((Container) jkqk, "2024-01-01", "2024-01-31");
					UiHarness.click(UiHarness.button(jkqk, "查询"));
					System.out.println("JKQK " + listed(find((Container) jkqk, JMPageTable.class), EARLIER, "getYzpzxh", "getSjse"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							UiHarness.window("GrsdsJkqkcxFrame").dispose();
						}
					});
					UiHarness.click(row(main, "申报表作废"));
					final Window cx = UiHarness.waitFor("filing query", window("GrsdssbqkcxFrame"));
					final JMPageTable filings = find((Container) cx, JMPageTable.class);
					// the filing days of this return and the month before's: the month before's void is refused (paid),
					// this one is voided
					dates((Container) cx, "2023-12-01", "2024-01-31");
					UiHarness.click(UiHarness.button(cx, "查询"));
					for (final String no : new String[] { EARLIER, yzpzxh }) {
						final int at = UiHarness.waitFor("listed", new Callable<Integer>() {
							public Integer call() {
								List<?> data = filings.getData();
								for (int i = 0; data != null && i < data.size(); i++) {
									if (((Sbqkxxmx) data.get(i)).getYzpzxh().equals(no)) {
										System.out.println("LISTED " + ((Sbqkxxmx) data.get(i)).getYbtsehj());
										return i;
									}
								}
								return null;
							}
						});
						UiHarness.onEdt(new Runnable() {
							public void run() {
								filings.getTable().setRowSelectionInterval(at, at);
							}
						});
						UiHarness.click(UiHarness.button(cx, "作废"));
						System.out.println("VOID " + UiHarness.waitFor("void", box(true)));
						System.out.println((no.equals(EARLIER) ? "VOID_PAID " : "VOIDED ") + UiHarness.waitFor("voided", box(true)).replace('\n', ' '));
					}
					closeAllBut(main);

					// 个人所得税明细申报 of 2023-09 from its Excel template: 下载模版 saves it, two domestic rows and a foreign one
					// are filled in, 导入数据 (从Excel导入) reads them, 校验及计税 passes them and 导出数据 writes them out
					UiHarness.click(row(main, "个人所得税明细申报"));
					final Window sep = UiHarness.waitFor("period", window("SbQzxxDialog"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							find((Container) sep, JMapComboBox.class).setSelectedIndex(4); // 2024-01 back to 2023-09
						}
					});
					UiHarness.click(UiHarness.button(sep, "确定"));
					UiHarness.click(UiHarness.button(UiHarness.waitFor("import way", window("XzsbxxdrfsDialog")), "取消"));
					final SbxxFrame mb = (SbxxFrame) UiHarness.waitFor("filing form", window("SbxxFrame"));
					final java.io.File sbxx = java.io.File.createTempFile("sbxx", ".xls");
					sbxx.delete();
					UiHarness.click(command(mb, "XZMB"));
					choose(sbxx);
					System.out.println("MB_TEMPLATE " + UiHarness.waitFor("template", box()));
					fill(sbxx);
					UiHarness.click(command(mb, "DRSJ"));
					final XzsbxxdrfsDialog excel = (XzsbxxdrfsDialog) UiHarness.waitFor("import way", window("XzsbxxdrfsDialog"));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							excel.getWbwjdr().setSelected(true);
						}
					});
					UiHarness.click(UiHarness.button(excel, "确定"));
					choose(sbxx);
					System.out.println("MB_IMPORTED " + UiHarness.waitFor("imported", box("导入成功")).replaceAll("\\s+", ""));
					UiHarness.click(UiHarness.button(mb, "校验及计税"));
					System.out.println("MB_CHECKED " + UiHarness.waitFor("check", box("校验完成")).replaceAll("\\s+", " "));
					StringBuilder exported = new StringBuilder("MB_EXPORTED");
					for (String kind : new String[] { "dc.xls", "dc.xlsx", "mq.xls" }) {
						java.io.File to = new java.io.File(sbxx.getPath().replace(".xls", kind));
						UiHarness.click(command(mb, "DCSJ"));
						final Window way = UiHarness.waitFor("export way", window("DcsjlxxzDialog"));
						if (kind.startsWith("mq")) {
							UiHarness.onEdt(new Runnable() {
								public void run() {
									((com.mitetia.grsds.ui.sbxx.DcsjlxxzDialog) way).getJrbtnmqsb().setSelected(true);
								}
							});
						}
						UiHarness.click(UiHarness.button(way, "确定"));
						choose(to);
						UiHarness.waitFor("exported", box());
						// 门前申报 writes the file numbered _1
						org.apache.poi.ss.usermodel.Workbook wb = org.apache.poi.ss.usermodel.WorkbookFactory.create(
								kind.startsWith("mq") ? new java.io.File(to.getPath().replace(".xls", "_1.xls")) : to);
						exported.append(' ').append(wb.getSheetAt(0).getRow(9).getCell(2)).append(',')
								.append(wb.getSheetAt(0).getRow(10).getCell(2)).append(',').append(wb.getSheetAt(1).getRow(9).getCell(3));
					}
					System.out.println(exported);
					closeAllBut(main);

					// 特定行业年度申报 of 2023: a year's wage row, check and tax, the preview (SbylFrame) submitted
					UiHarness.click(row(main, "特定行业年度申报"));
					UiHarness.click(UiHarness.button(UiHarness.waitFor("year", window("TdhySbtjszDialog")), "确定"));
					final TdhySbxxFrame td = (TdhySbxxFrame) UiHarness.waitFor("annual form", window("TdhySbxxFrame"));
					// 下载模版 saves the template; two rows typed into it come in by 导入数据 and pass 校验及计税; 导出Excel writes them
					final java.io.File tdmb = new java.io.File(xls.getParentFile(), "td" + xls.getName());
					UiHarness.click(command(td, "XZMB"));
					choose(tdmb);
					UiHarness.waitFor("template", box("模板下载成功"));
					org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(tdmb));
					for (String[] t : new String[][] { { "孙三", id("44010519920303003") }, { "钱二", id("44010519900202002") } }) {
						org.apache.poi.ss.usermodel.Row r = wb.getSheet("明细").createRow(wb.getSheet("明细").getLastRowNum() + 1);
						String[] cells = { "", t[0], "居民身份证", t[1], "正常工资薪金", "2023-01-01", "2023-12-31", "120000", "0", "0", "0", "0", "0", "0", "0", "60000" };
						for (int c = 1; c < cells.length; c++) {
							if (c < 7) {
								r.createCell(c).setCellValue(cells[c]);
							} else {
								r.createCell(c).setCellValue(Double.parseDouble(cells[c]));
							}
						}
					}
					wb.write(tdmb);
					wb.close();
					UiHarness.click(command(td, "DRSJ"));
					choose(tdmb);
					System.out.println("TDHY_IMPORTED " + UiHarness.waitFor("imported", box("导入成功")).replaceAll("\\s+", "") + " " + names(td.getMxTable()));
					UiHarness.click(UiHarness.button(td, "校验及计税"));
					System.out.println("TDHY_CHECKED " + UiHarness.waitFor("check", box("计税")).replaceAll("\\s+", ""));
					final java.io.File tdc = new java.io.File(xls.getParentFile(), "tddc" + xls.getName());
					UiHarness.click(command(td, "DCSJ"));
					choose(tdc);
					UiHarness.waitFor("exported", box("数据导出成功"));
					org.apache.poi.ss.usermodel.Sheet written = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(tdc)).getSheet("明细");
					System.out.println("TDHY_EXPORTED " + written.getRow(2).getCell(1) + " " + written.getRow(3).getCell(1) + " " + written.getRow(3).getCell(24));
					UiHarness.onEdt(new Runnable() {
						public void run() {
							TdhyVO vo = new TdhyVO();
							vo.setXm("赵一");
							vo.setZzlxmc("居民身份证");
							vo.setZzlxdm("201");
							vo.setZzhm(id("44010519850101001"));
							vo.setSdxmmc("正常工资薪金");
							vo.setSdqjq("2023-01-01");
							vo.setSdqjz("2023-12-31");
							vo.setQnsre(144000);
							vo.setQnjcfye(60000);
							@SuppressWarnings("unchecked")
							List<TdhyVO> data = (List<TdhyVO>) td.getMxTable().getData();
							data.clear(); // the imported rows are not filed
							data.add(vo);
							td.getMxTable().updateTableByManipule();
						}
					});
					UiHarness.click(UiHarness.button(td, "申报预览"));
					Window yl = UiHarness.waitFor("annual preview", window("SbylFrame"));
					UiHarness.click(UiHarness.button(yl, "提交"));
					System.out.println("TDHY_CONFIRM " + UiHarness.waitFor("confirm", box(true)));
					System.out.println("TDHY_SUBMITTED " + UiHarness.waitFor("result", box(true)));
					System.out.println("TDHY_JK " + UiHarness.text(UiHarness.waitFor("payment", window("JKFrame"))).replace('\n', ' '));
					// 特定行业申报明细数据查询 of 2023 lists its rows
					closeAllBut(main);
					UiHarness.click(row(main, "查询打印（暂不支持历史申报明细数据查询）"));
					final TjcxFrame tq = (TjcxFrame) UiHarness.waitFor("queries", window("TjcxFrame"));
					UiHarness.click(UiHarness.button(tq, "特定行业申报明细数据查询"));
					UiHarness.click(UiHarness.waitFor("its query", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return tq.getTdhyMxsrnsqjbox().isShowing() ? command(tq, "TDHYCX") : null;
						}
					}));
					System.out.println("TDHY_MX " + names(tq.getTdhySbmxSjTable()));
					// and its 导出 writes them
					final java.io.File mxdc = new java.io.File(xls.getParentFile(), "tdmx" + xls.getName());
					UiHarness.click(command(tq, "TDHYDC"));
					choose(mxdc);
					UiHarness.waitFor("exported", box("数据导出成功"));
					written = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(mxdc)).getSheet("明细");
					System.out.println("TDHY_MX_EXPORTED " + written.getRow(2).getCell(1) + " " + written.getLastRowNum());
				}
			});
		}

		/** Logs in online as gzsl_admin and waits for the main window with its filing pane. */
		static MainFrame login() throws Exception {
			GrsdsAPP.main(new String[0]);
			final EtpLogin pane = UiHarness.waitFor("login window", new Callable<EtpLogin>() {
				public EtpLogin call() {
					Window w = UiHarness.window("TystLogin");
					return w == null ? null : find((Container) w, EtpLogin.class);
				}
			});
			final JTextField account = (JTextField) pane.getNsrsbh_cbx().getEditor().getEditorComponent();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					pane.getDllx_box().setSelectedIndex(0);
					account.requestFocusInWindow();
					account.setText("gzsl_admin");
				}
			});
			// the account box takes the typed name when it loses the focus
			UiHarness.waitFor("account focus", new Callable<Boolean>() {
				public Boolean call() {
					return account.isFocusOwner() ? Boolean.TRUE : null;
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					pane.getNsrpwd_cbx().requestFocusInWindow();
				}
			});
			UiHarness.waitFor("password focus", new Callable<Boolean>() {
				public Boolean call() {
					return pane.getNsrpwd_cbx().isFocusOwner() ? Boolean.TRUE : null;
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					pane.getNsrpwd_cbx().setText("Sl@123456");
				}
			});
			UiHarness.click(pane.getDlbut());
			return UiHarness.waitFor("main window", new Callable<MainFrame>() {
				public MainFrame call() {
					UiHarness.answerBoxes();
					MainFrame f = GrsdsAPP.grsdsAPP.getMainFrame();
					return f != null && f.isShowing() && find(f, KjMxsbMainPane.class) != null ? f : null;
				}
			});
		}

		/** The return of the month before, unpaid in the bureau's data. */
		static final String EARLIER = "10020000012311150001";

		/** Drops the local filed rows of 2023-12 (GsjsDAO's own delete), as a fresh install lacks them. */
		static void forgetDecember() {
			GSmxjsVO m = new GSmxjsVO();
			m.setSdqqStr("2023-12-01");
			m.setSdqzStr("2023-12-31");
			GsjsDAO.deleteHzhMxjls(m);
		}

		static void closeAllBut(final Window main) {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w != main) {
							w.dispose();
						}
					}
				}
			});
		}

		/** Fills two domestic wage rows and a foreign one into the monthly return's template, as a person types them. */
		static void fill(java.io.File f) throws Exception {
			org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(f));
			String[][] rows = { { "赵一", "_201_居民身份证", id("44010519850101001"), "_0101_正常工资薪金", "_010199_正常工资薪金" },
					{ "钱二", "_201_居民身份证", id("44010519900202002"), "_0101_正常工资薪金", "_010199_正常工资薪金" },
					{ "史密斯", "SMITH JOHN", "_208_外国护照", "G12345678", "_840_美国", "否", "否", "_9_普通", "_01_不满90天" } };
			for (int i = 0; i < rows.length; i++) {
				org.apache.poi.ss.usermodel.Row r = wb.getSheetAt(i / 2).createRow(9 + i % 2);
				for (int j = 0; j < rows[i].length; j++) {
					r.createCell(2 + j).setCellValue(rows[i][j]);
				}
				r.createCell(i < 2 ? 12 : 23).setCellValue(9000 + 1000 * i);
			}
			java.io.OutputStream out = new java.io.FileOutputStream(f);
			wb.write(out);
			out.close();
			wb.close();
		}

		/** Fills one employee into the template's domestic sheet; answers its sheets' names. */
		static String fill(java.io.File f, String xm, String zjhm) throws Exception {
			org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(f));
			String[] row = { "1正常", "201居民身份证", zjhm, xm, "0男", "2020-01-02", "", "", "", "", "", "", "", "", "9普通",
					"", "广州市海珠区示例路3号", "510000", "" };
			org.apache.poi.ss.usermodel.Row first = wb.getSheetAt(0).createRow(1);
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < row.length; i++) {
				first.createCell(i).setCellValue(row[i]);
			}
			for (int i = 0; i < wb.getNumberOfSheets(); i++) {
				names.append(' ').append(wb.getSheetName(i));
			}
			java.io.OutputStream out = new java.io.FileOutputStream(f);
			wb.write(out);
			out.close();
			wb.close();
			return names.toString();
		}

		/** The first unpaid tax item of the return with tax due (the return has one per income item and rate), once listed. */
		static NsrwqjxxGridlb unpaid(final JMPageTable t, final String yzpzxh) throws Exception {
			return UiHarness.waitFor("unpaid " + yzpzxh, new Callable<NsrwqjxxGridlb>() {
				public NsrwqjxxGridlb call() {
					List<?> data = t.getData();
					for (int i = 0; data != null && i < data.size(); i++) {
						NsrwqjxxGridlb lb = (NsrwqjxxGridlb) data.get(i);
						if (lb.getYzpzxh().equals(yzpzxh) && !"0.00".equals(lb.getYbtse())) {
							return lb;
						}
					}
					return null;
				}
			});
		}

		/** Chooses the file in the showing file chooser. */
		static void choose(final java.io.File f) throws Exception {
			final JFileChooser chooser = UiHarness.waitFor("file chooser", new Callable<JFileChooser>() {
				public JFileChooser call() {
					for (Window w : Window.getWindows()) {
						JFileChooser c = w.isShowing() ? find(w, JFileChooser.class) : null;
						if (c != null) {
							return c;
						}
					}
					return null;
				}
			});
			UiHarness.modalLoopsEntered();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					chooser.setSelectedFile(f);
					chooser.approveSelection();
				}
			});
		}

		/** The names (中文姓名, 姓名) of the detail rows the table shows, once listed. */
		static String names(final JMPageTable t) throws Exception {
			return UiHarness.waitFor("detail rows", new Callable<String>() {
				public String call() throws Exception {
					UiHarness.answerBoxes();
					StringBuilder sb = new StringBuilder();
					for (Object o : t.getData() == null ? new ArrayList<Object>() : t.getData()) {
						sb.append(sb.length() > 0 ? " " : "").append(o instanceof TdhyVO ? ((TdhyVO) o).getXm() : ((GSmxjsVO) o).getZwxm());
					}
					return sb.length() > 0 ? sb.toString() : null;
				}
			});
		}

		/** The showing button of that action command. */
		static AbstractButton command(Component c, String cmd) {
			if (c instanceof AbstractButton && c.isShowing() && cmd.equals(((AbstractButton) c).getActionCommand())) {
				return (AbstractButton) c;
			}
			for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
				AbstractButton b = command(k, cmd);
				if (b != null) {
					return b;
				}
			}
			return null;
		}

		/** The value (by the getter) of the table's row whose number (by the getter) is the filing's, once listed. */
		static String listed(final JMPageTable t, final String yzpzxh, final String number, final String value)
				throws Exception {
			return UiHarness.waitFor("listed " + yzpzxh, new Callable<String>() {
				public String call() throws Exception {
					UiHarness.answerBoxes();
					List<?> data = t.getData();
					for (int i = 0; data != null && i < data.size(); i++) {
						Object o = data.get(i);
						if (yzpzxh.equals(o.getClass().getMethod(number).invoke(o))) {
							return String.valueOf(o.getClass().getMethod(value).invoke(o));
						}
					}
					return null;
				}
			});
		}

		/** Sets the date fields of the window in their order. */
		static void dates(final Container c, final String... days) {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					List<JCCalendarComboBox> all = new ArrayList<JCCalendarComboBox>();
					collect(c, all);
					for (int i = 0; i < days.length && i < all.size(); i++) {
						all.get(i).setDateString(days[i]);
					}
				}
			});
		}

		static void collect(Container c, List<JCCalendarComboBox> all) {
			for (Component k : c.getComponents()) {
				if (k instanceof JCCalendarComboBox) {
					all.add((JCCalendarComboBox) k);
				} else if (k instanceof Container) {
					collect((Container) k, all);
				}
			}
		}

		/** Clicks 添加行 of the table's pane (once it shows); answers the add dialog it opens. */
		static Window addRow(final Container pane, String dialog) throws Exception {
			UiHarness.click(UiHarness.waitFor("添加行", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(pane, "添加行");
				}
			}));
			return UiHarness.waitFor("add row", window(dialog));
		}

		/** 计税 in the filled add dialog, then 确定; answers the row's tax it shows (or the box refusing it). */
		static String taxAndConfirm(final Window d, final JTextField ybtse) throws Exception {
			UiHarness.click(UiHarness.button(d, "计税"));
			String tax = UiHarness.waitFor("its tax", new Callable<String>() {
				public String call() throws Exception {
					return UiHarness.messageBox() != null ? "BOX " + box().call() : ybtse.getText().isEmpty() ? null : ybtse.getText();
				}
			});
			UiHarness.click(UiHarness.button(d, "确定"));
			closedOrRefused(d);
			return tax;
		}

		/** Adds a domestic employee in the add dialog (新增行) and saves it. */
		static void addEmployee(Window ygxx, final String xm, final String zjhm) throws Exception {
			UiHarness.click(UiHarness.button(ygxx, "新增行"));
			final ModifyDialog d = (ModifyDialog) UiHarness.waitFor("add dialog", window("ModifyDialog"));
			UiHarness.onEdt(new Runnable() {
				public void run() {
					Gnygxx f = d.getGnygxxPane();
					f.getXmText().setText(xm);
					f.getZjhmText().setText(zjhm);
					f.getZjhmqrText().setText(zjhm);
					f.getRzrqText().setDateString("2020-01-02");
					f.getTxdzText().setText("广州市海珠区示例路1号");
				}
			});
			UiHarness.click(UiHarness.button(d, "保存"));
			closedOrRefused(d);
		}

		/** Waits until the dialog has closed (taken) or a box shows (refused). */
		static void closedOrRefused(final Window d) throws Exception {
			UiHarness.waitFor("closed or refused", new Callable<Boolean>() {
				public Boolean call() {
					return !d.isShowing() || UiHarness.messageBox() != null ? Boolean.TRUE : null;
				}
			});
		}

		static void add(JMPageTable t, GSmxjsVO vo) {
			t.getData().add(vo);
			t.updateTableByManipule();
		}

		/**
		 * A wage row of the month for an employee (bgry 1 domestic, 0 foreign); a foreign one with the choices the add
		 * dialog (AddGwSbxxDialog) starts with: no fixed home in China, 普通 staff, under 90 days, the month's pay period.
		 */
		static GSmxjsVO row(String bgry, String xm, String zjhm, String zjlx, String gj, double income) {
			GSmxjsVO vo = Rules.row(bgry, zjhm, income, 0);
			vo.setZwxm(xm);
			vo.setSfzmlbdm(zjlx);
			vo.setGjdm(gj);
			if ("0".equals(bgry)) {
				vo.setSdxmdm("0102");
				vo.setSdxmzmdm("");
				vo.setJnsfyjsdm("0");
				vo.setSfssxdgdm("1");
				vo.setZwdm("9");
				vo.setZhjzqkdm("01");
				vo.setSrssqq("2023-12-01");
				vo.setSrssqz("2023-12-31");
			}
			vo.setBqybtseje(0);
			vo.setYingnseje(0);
			vo.setYingkjse(0);
			vo.setSl(0);
			return vo;
		}

		/** The text of the showing message box, which is then closed. */
		static Callable<String> box() {
			return box(false);
		}

		/** The text of the showing message box that holds the part (others on the way are closed). */
		static Callable<String> box(final String part) {
			return new Callable<String>() {
				public String call() throws Exception {
					String t = box().call();
					return t != null && t.contains(part) ? t : null;
				}
			};
		}

		/** The same, answered yes (是) when it asks. */
		static Callable<String> box(final boolean yes) {
			return new Callable<String>() {
				public String call() {
					JCMessageBox b = UiHarness.messageBox();
					if (b == null) {
						return null;
					}
					String t = UiHarness.text(b).trim();
					UiHarness.click(UiHarness.button(b, UiHarness.button(b, "否") == null ? "确定" : yes ? "是" : "否"));
					return t;
				}
			};
		}

		static Callable<Window> window(final String name) {
			return new Callable<Window>() {
				public Window call() {
					return UiHarness.window(name);
				}
			};
		}

		/** The button of the main window's row of that name (a TablePane row's SbjnVO, the client's or the embedding one's). */
		static JButton row(Container c, String name) {
			for (Component k : c.getComponents()) {
				Object vo = k instanceof JButton ? ((JButton) k).getClientProperty("GRSDS") : null;
				try {
					if (vo != null && name.equals(vo.getClass().getMethod("getSxmc").invoke(vo))) {
						return (JButton) k;
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				JButton b = k instanceof Container ? row((Container) k, name) : null;
				if (b != null) {
					return b;
				}
			}
			return null;
		}

		/** A resident id number: the 17 digits and their check digit. */
		static String id(String first17) {
			int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (first17.charAt(i) - '0') * w[i];
			}
			return first17 + "10X98765432".charAt(sum % 11);
		}

		static <T> T find(Container c, Class<T> type) {
			for (Component k : c.getComponents()) {
				if (type.isInstance(k)) {
					return type.cast(k);
				}
				T t = k instanceof Container ? find((Container) k, type) : null;
				if (t != null) {
					return t;
				}
			}
			return null;
		}
	}

	@Test
	public void requestsAndRepliesOfTheOnlineJobs() throws Exception {
		String out = drive(Rules.class);
		for (String seen : new String[] { "LOGIN 000 10114401050000000001 [http://localhost:" + session.port + "/etax/etax_login]\n",
				"QYXX 广州示例贸易有限公司 14401050000 国家税务总局广州市海珠区税务局 2024-01-12",
				"APPTYPE 2", "SAVED 1 true", "STATE_BEFORE 02",
				"FILED 1 000 1060.00", "STATE_AFTER 03", "AGAIN 001", "LISTED yes 1060.00", "UNPAID 1 1060.00",
				"AGREEMENT 44010500000000001", "PAID 1 000 扣款成功", "PAID_LIST true 1060.00", "UNPAID_AFTER false",
				"CXK 申报成功，已缴款", "VOID_PAID 001", "LISTED_AFTER yes", "SAFETY_COPY true" }) {
			assertTrue(seen + "\n" + out, out.contains(seen));
		}
		assertFalse(out, out.contains("UNPAID_AFTER true"));
	}

	/** The client's own request and reply code, called as its screens call it. */
	public static class Rules {

		public static void main(String[] args) throws Exception {
			int rc = 1;
			try {
				com.mitetia.grsds.modules.ibaitsutils.IbatisUtils.loadBasicXml();
				GrsdsAPP.setCshxxconfig(new Config(GrsdsConst.CONFIG_DIR + "/cshxx_config.properties"));
				// the login's address as the connection asks the response cache for it: no password in it
				final List<String> loginUris = new ArrayList<String>();
				java.net.ResponseCache.setDefault(new java.net.ResponseCache() {
					public java.net.CacheResponse get(java.net.URI uri, String method, Map<String, List<String>> headers) {
						loginUris.add(uri.toString());
						return null;
					}

					public java.net.CacheRequest put(java.net.URI uri, java.net.URLConnection conn) {
						return null;
					}
				});
				Map<String, String> login = GrsdsWbdlUtil.checkDLByWB("gzsl_admin", "Sl@123456");
				java.net.ResponseCache.setDefault(null);
				System.out.println("LOGIN " + login.get("code") + " " + login.get("djxh") + " " + loginUris);
				NfGsQyxx qyxx = GrsdsWbdlUtil.GetKhxxybNsrjbxx(login.get("djxh"));
				// the bureau's today 2024-01-12 at the clock's time
				System.out.println("QYXX " + qyxx.getNsrmc() + " " + qyxx.getZgswjgdm() + " " + qyxx.getZgswjgmc() + " "
						+ DateUtil.format(new java.util.Date(qyxx.getServerdate())));
				GrsdsCurrentUser.setDjxh(qyxx.getDjxh());
				GrsdsCurrentUser.setNsrsbh(qyxx.getNsrsbh());
				GrsdsAPP.genUserDB(qyxx.getDjxh());
				GrsdsCurrentUser.setNsrmc(qyxx.getNsrmc());
				GrsdsCurrentUser.setZgswjgbm(qyxx.getZgswjgdm());
				GrsdsCurrentUser.setZgzsjgbm(qyxx.getZgzsjgdm());
				GrsdsCurrentUser.setZgswskfjdm(qyxx.getZgswskfjdm());
				GrsdsCurrentUser.setHydm(qyxx.getHydm());
				GrsdsCurrentUser.setDjzclx(qyxx.getZclx());
				GrsdsCurrentUser.setServer_Date(new java.util.Date(qyxx.getServerdate()));
				GrsdsCurrentUser.setAppType("1");
				GrsdsCxUtil.cxYxhzsb();
				System.out.println("APPTYPE " + GrsdsCurrentUser.getAppType());

				int before = GrsdsYgxxUtil.getYgxxFromServer().size();
				List<YgxxVO> saved = GrsdsYgxxUtil.saveSomeGrsdsYgxx(Arrays.asList(employee("王二", "440105199001012222")));
				System.out.println("SAVED " + (GrsdsYgxxUtil.getYgxxFromServer().size() - before) + " "
						+ (saved.get(0).getNsgrnbm() > 10000001));

				GrsdsSbTemplateVariable.setSdqq(DateUtil.toDate("2023-10-01"));
				GrsdsSbTemplateVariable.setSdqz(DateUtil.toDate("2023-10-31"));
				System.out.println("STATE_BEFORE " + GrsdsCxUtil.cxsbzt("20231001", "20231031").get("sbztDm"));
				GrsdsCurrentUser.setSblxdm("0");
				List<GSmxjsVO> rows = Arrays.asList(row("1", "440105198801011111", 10000, 745),
						row("2", "G12345678", 20000, 315));
				Map<String, String> filed = GrsdsSbTjUtil.sbtj(rows, false);
				System.out.println("FILED " + filed.get("jkres") + " " + filed.get("ywcode") + " " + filed.get("sbsk"));
				String yzpzxh = filed.get("yzpzxh");
				System.out.println("STATE_AFTER " + GrsdsCxUtil.cxsbzt("20231001", "20231031").get("sbztDm"));
				System.out.println("AGAIN " + GrsdsSbTjUtil.sbtj(rows, false).get("ywcode"));
				System.out.println("LISTED " + listed(yzpzxh));

				List<NsrwqjxxGridlb> unpaid = GrsdsCxUtil.cxWqjsf();
				SfxyxxGridlb xy = GrsdsJkUtil.querySfxy().get(0);
				System.out.println("AGREEMENT " + xy.getSfxyh());
				List<NsrwqjxxGridlb> mine = new ArrayList<NsrwqjxxGridlb>();
				for (NsrwqjxxGridlb lb : unpaid) {
					if (lb.getYzpzxh().equals(yzpzxh)) {
						mine.add(lb);
					}
				}
				System.out.println("UNPAID " + mine.size() + " " + mine.get(0).getYbtse());
				Map<String, Object> paid = GrsdsJkUtil.jktj(mine, xy.getSfxyh());
				@SuppressWarnings("unchecked")
				Map<String, String> first = ((List<Map<String, String>>) paid.get("list")).get(0);
				System.out.println("PAID " + paid.get("jkres") + " " + first.get("kkfhDm") + " " + first.get("kkfhmc"));
				for (JksGridlb lb : GrsdsCxUtil.cxSsjsxx("2024-01-01", "2024-01-31")) {
					System.out.println("PAID_LIST " + lb.getYzpzxh().equals(yzpzxh) + " " + lb.getSjse());
				}
				for (NsrwqjxxGridlb lb : GrsdsCxUtil.cxWqjsf()) {
					System.out.println("UNPAID_AFTER " + lb.getYzpzxh().equals(yzpzxh));
				}
				for (GSCxtjSbSbzt zt : GrsdscxkSjtbUtil.tbGscxkSbzt("2023-10-01", "2023-10-31", "", "")) {
					System.out.println("CXK " + zt.getSbztms());
				}

				// the paid return can't be voided
				System.out.println("VOID_PAID " + GrsdsZfUtil.zftj(yzpzxh, "").get("ywcode"));
				System.out.println("LISTED_AFTER " + listed(yzpzxh));

				// 数据备份及恢复: a backup, then its restore, which first copies the live data/<djxh>.db aside
				java.io.File bak = new java.io.File(GrsdsConst.DATA_DIR, qyxx.getDjxh() + "_bak.db");
				java.io.File backup = java.io.File.createTempFile("grsds", ".bak");
				boolean had = bak.exists();
				com.mitetia.grsds.modules.sjbfhf.GrsdsSjBfHfUtil.sjbfProcess(backup.getPath());
				com.mitetia.grsds.modules.sjbfhf.GrsdsSjBfHfUtil.sjhfProcess(backup.getPath());
				System.out.println("SAFETY_COPY " + (!had && bak.exists()));
				rc = 0;
			} catch (Throwable t) {
				t.printStackTrace(System.out);
			}
			System.out.flush();
			Runtime.getRuntime().halt(rc);
		}

		/** Whether the filing query of this month lists the filing, with its tax. */
		static String listed(String yzpzxh) {
			for (Sbqkxxmx mx : GrsdsCxUtil.cxsbqk("2024-01-01", "2024-01-31")) {
				if (mx.getYzpzxh().equals(yzpzxh)) {
					return "yes " + mx.getYbtsehj();
				}
			}
			return "no";
		}

		private static YgxxVO employee(String xm, String sfzmhm) {
			YgxxVO vo = new YgxxVO();
			vo.setXm(xm);
			vo.setSfzmlb_dm("201");
			vo.setSfzmhm(sfzmhm);
			vo.setGjdq_dm("156");
			return vo;
		}

		/** A computed wage row (bgry 1 domestic, 2 foreign) with the tax the client worked out. */
		static GSmxjsVO row(String bgry, String zjhm, double income, double tax) {
			GSmxjsVO vo = new GSmxjsVO();
			vo.setBgry(bgry);
			vo.setSfzmhm(zjhm);
			vo.setSfzmlbdm("201");
			vo.setZwxm("员工" + bgry);
			vo.setZspmdm("101060100");
			vo.setSdxmdm("0101");
			vo.setSdxmzmdm("010199");
			vo.setFdfsdm("01");
			vo.setSrjnqyzf(income);
			vo.setSrze(income);
			vo.setYingnseje(tax);
			vo.setYingkjse(tax);
			vo.setBqybtseje(tax);
			vo.setSl(0.2);
			vo.setSdqqStr("2023-12-01");
			vo.setSdqzStr("2023-12-31");
			vo.setJsbj("0");
			return vo;
		}
	}

	/** The filing's taxML, of the monthly and of the annual return, is well-formed: its ywbw is one closed CDATA section. */
	@Test
	public void filingMessagesAreWellFormed() throws Exception {
		GrsdsSbTemplateVariable.setSdqq(DateUtil.toDate("2023-10-01"));
		GrsdsSbTemplateVariable.setSdqz(DateUtil.toDate("2023-10-31"));
		GrsdsCurrentUser.setNsrmc("广州示例贸易有限公司");
		TdhyVO vo = new TdhyVO();
		vo.setXm("员工1");
		vo.setZzhm("440105198801011111");
		for (String xml : new String[] {
				GrsdsSbTjUtil.getSbtjXml(Arrays.asList(Rules.row("1", "440105198801011111", 10000, 745)), false),
				com.mitetia.grsds.modules.webservice.GrsdsTdhySbTjUtil.getTdhySbtjXml(Arrays.asList(vo), false) }) {
			String ywbw = org.dom4j.DocumentHelper.parseText(xml).getRootElement().elementText("ywbw");
			assertTrue(ywbw, ywbw.matches("[A-Za-z0-9+/=\\s]+"));
		}
	}

	@Test
	public void theSettingsTestTheProxyTheSwitchAddsNoRowAndTheCompanyEditKeepsItsNumber() throws Exception {
		String out = session.drive(Settings.class, String.valueOf(session.port));
		for (String seen : new String[] { "PROXY_DEAD 连接服务器不成功，请重新设置代理服务器", "PROXY_BUREAU 连接服务器成功，代理服务器设置已经有效",
				"SWITCH_ADD_DIALOG false", "QYXX_EDIT true", "QYXX_SAVED 企业信息保存成功!",
				"QYXX_ROW 91440000000000000X 020-12345678 国家税务总局广州市海珠区税务局" }) {
			assertTrue(seen + "\n" + out, out.contains(seen));
		}
	}

	/**
	 * After an online login: 系统参数设置's 测试连接 through a proxy (a closed port, then the stand-in itself), 个人信息登记's
	 * 切换企业 (shown with the switch right), and 企业信息登记's edit of the company, saved.
	 */
	public static class Settings {

		public static void main(final String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					MainFrame main = Ui.login();
					UiHarness.click(Ui.command(main, "002"));
					Window xtgl = UiHarness.waitFor("settings", Ui.window("XtglSettingDialog"));
					int closed;
					try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
						closed = s.getLocalPort();
					}
					System.out.println("PROXY_DEAD " + proxyTest(xtgl, closed));
					System.out.println("PROXY_BUREAU " + proxyTest(xtgl, Integer.parseInt(args[0])));
					xtgl.dispose();

					UiHarness.onEdt(new Runnable() {
						public void run() {
							GrsdsCurrentUser.setVersionBz(1);
						}
					});
					UiHarness.click(Ui.row(main, "个人信息登记"));
					final Window ygxx = UiHarness.waitFor("employees", new Callable<Window>() {
						public Window call() {
							UiHarness.answerBoxes();
							return UiHarness.window("YgxxwhFrame");
						}
					});
					UiHarness.click(UiHarness.button(ygxx, "切换企业"));
					Thread.sleep(3000);
					Window add = UiHarness.window("ModifyDialog");
					System.out.println("SWITCH_ADD_DIALOG " + (add != null));
					if (add != null) {
						add.dispose();
					}
					ygxx.dispose();

					// the company's row opened for editing (编辑行) shows its taxpayer number; 联系电话 changed and saved
					final com.mitetia.grsds.ui.qyxx.QyxxdjFrame qyxx[] = { null };
					UiHarness.onEdt(new Runnable() {
						public void run() {
							qyxx[0] = new com.mitetia.grsds.ui.qyxx.QyxxdjFrame(GrsdsAPP.grsdsAPP);
							qyxx[0].setVisible(true);
							qyxx[0].pageTable.getTable().setRowSelectionInterval(0, 0);
						}
					});
					UiHarness.click(UiHarness.button(qyxx[0], "编辑行"));
					final com.mitetia.grsds.ui.qyxx.AddQyxxFrame edit = (com.mitetia.grsds.ui.qyxx.AddQyxxFrame) UiHarness
							.waitFor("company edit", Ui.window("AddQyxxFrame"));
					final java.lang.reflect.Field nsrsbh = edit.getClass().getDeclaredField("nsrsbh_tf");
					nsrsbh.setAccessible(true);
					UiHarness.onEdt(new Runnable() {
						public void run() {
							try {
								System.out.println("QYXX_EDIT " + ((JTextField) nsrsbh.get(edit)).getText().equals(GrsdsCurrentUser.getNsrsbh()));
							} catch (IllegalAccessException e) {
								throw new IllegalStateException(e);
							}
							edit.getLxdh_tf().setText("020-12345678");
						}
					});
					UiHarness.click(UiHarness.button(edit, "确定"));
					System.out.println("QYXX_SAVED " + UiHarness.waitFor("saved", Ui.box("保存")));
					for (NfGsQyxx q : com.mitetia.grsds.db.dao.qyxx.QyxxDAO.queryQyxxList(null)) {
						System.out.println("QYXX_ROW " + q.getNsrsbh() + " " + q.getLxdh() + " " + q.getZgswjgmc());
					}
				}
			});
		}

		/** 代理服务器 chosen, 127.0.0.1 and the port typed, 测试连接: answers the result it shows. */
		static String proxyTest(final Window xtgl, final int port) throws Exception {
			final List<JTextField> fields = new ArrayList<JTextField>();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					Ui.find((Container) xtgl, JMapComboBox.class).setSelectedValue("true");
					collect(xtgl, fields);
					fields.get(0).setText("");
					fields.get(1).setText("127.0.0.1");
					fields.get(2).setText(String.valueOf(port));
				}
			});
			UiHarness.click(UiHarness.button(xtgl, "测试连接"));
			return UiHarness.waitFor("test result", new Callable<String>() {
				public String call() {
					String t = fields.get(0).getText();
					return t.isEmpty() ? null : t;
				}
			});
		}

		/** The text fields in order: the result, then the proxy's address, port, user and password. */
		static void collect(Component c, List<JTextField> fields) {
			if (c instanceof JTextField && !(c.getParent() instanceof javax.swing.JComboBox)) {
				fields.add((JTextField) c);
			}
			for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
				collect(k, fields);
			}
		}
	}
}
