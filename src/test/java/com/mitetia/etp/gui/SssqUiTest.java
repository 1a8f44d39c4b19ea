package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTree;

import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.junit.Assume;
import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.XfaForm;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.newws.model.Yxbyqk;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.ws.newws.wbnsrjydbydj.YxbyqkMgr;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.ws.newws.yqsbsq.WsYqsbsqEvent;
import com.mitetia.etp.gui.sssxbl.SssxblPane;
import com.mitetia.etp.gui.sssxbl.menutree.CheckBoxTreeNode;

import craky.componentc.JCMessageBox;

/**
 * 涉税事项 and 待办提醒 through the client's own windows, against the tax bureau's stand-in (see UiHarness), in one
 * login: the 涉税事项 tree's default node lists its matters; 办理 on 延期申报申请 opens the bureau's form (synced by
 * doTbDzbd) on the Cell control with the taxpayer filled in; 预览 with the reason left unchosen is refused by the form's
 * check, which leaves the form's title be; with the reason and a return chosen (its period and deadline filled as the
 * clicks on them fill them) 预览
 * shows the application's PDF and 提交 sends it, answered with a number; 纳税人税收减免备案 goes the same way from its
 * form, and so do 停业登记 (its own check's refusals: the start empty, before today, a year or more; its dates typed into
 * the cells with a click and the keys, and 校验's box answered by a click in front of the form) and 复业登记 (refused
 * by the bureau before that suspension; then filled with it; refused after the day following its end); 税种认定申请's 暂存 comes back when it is opened again;
 * 待办提醒's 办理事项状态 (刷新) lists both with number and state (each stored with its form's code), 作废 on one voids it at the bureau and in the
 * list, 查看 on the other opens its vouchers and 受理回执 downloads the receipt PDF; an uploaded attachment downloads to
 * the agency screens' path as a file; 报送提醒 lists the paper reports not yet brought; 延续报验情况 lists the grid rows of
 * 外部纳税人经营地报验登记's init message with their values.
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
			// the form's check refuses the reason left unchosen
			assertTrue(out, out.contains("CHECK 1.延期申报原因不能为空，请选择！|"));
			// the check's formulas go to the hidden check sheet, the title stays
			assertTrue(out, out.contains("TITLE 延期申报申请审批表\n"));
			// chosen, with a return: its period end and the bureau's deadline are filled, 提交 is answered with a number
			assertTrue(out, out.contains("ROW 1|10109 城市维护建设税|2024-01-01|2024-01-31|2024-02-19|2024-02-29"));
			assertTrue(out, out.contains("SUBMITTED 延期申报申请 您录入的申请信息成功提交！ receipt SQ20240112000001"));
			// a quarterly return's period ends with the quarter, on the click and in the check (which goes on to the
			// deadline the bureau has none of)
			assertTrue(out, out.matches("(?s).*QUARTER 2024-03-31\\|[^\n]*申报期限不能为空[^\n]*\\|2024-03-31\n.*"));
			assertTrue(out, out.contains("SUBMITTED 纳税人税收减免备案 您录入的申请信息成功提交！"));
			// 复业登记 before 停业登记 is refused by the bureau; the client shows why
			assertTrue(out, out.contains("REFUSED 未查询到该纳税人的停业登记，不能办理复业登记"));
			// 停业登记: the form with the taxpayer and its assessment's end; the check's refusals; submitted
			assertTrue(out, out.contains("FORM 停业登记表|广州示例贸易有限公司|9999-12-31 00:00:00"));
			assertTrue(out, out.contains("CHECK 1.停业期限起不能为空!|"));
			assertTrue(out, out.contains("CHECK 1.申请停业期限起不能早于今天，请重新录入停业期限起|2.停业期限不得超过一年|"));
			// its dates typed into the cells; 校验's box shows in front of the form and takes a click
			assertTrue(out, out.contains("CHECKED 校验成功，可以预览或是提交申报数据！"));
			assertTrue(out, out.contains("SUBMITTED 停业登记 您录入的申请信息成功提交！ receipt SQ20240112000003"));
			// 复业登记: filled with that suspension; refused unchosen and after its end; submitted
			assertTrue(out, Pattern.compile("SUSPENSION (\\S+)\n(?s).*FORM 复业登记表\\|广州示例贸易有限公司\\|\\1\n").matcher(out).find());
			assertTrue(out, out.contains("CHECK 1.是否提前复业不能为空，请选择！|"));
			assertTrue(out, out.contains("CHECK 1.复业日期要小于等于“停业期限止”的次日|"));
			assertTrue(out, out.contains("SUBMITTED 复业登记 您录入的申请信息成功提交！ receipt SQ20240112000004"));
			// the other matters: each form's own check refuses its empty required item, and each is submitted
			assertTrue(out, out.contains("CHECK 1.登记注册类型不能为空！|"));
			assertTrue(out, out.contains("SUBMITTED 委托代征协议申请 您录入的申请信息成功提交！ receipt SQ20240112000005"));
			assertTrue(out, out.contains("FORM 02 税务登记证副本|01 税务登记证正本"));
			assertTrue(out, out.contains("CHECK 1.请选择要申请发放的税务证件！|"));
			assertTrue(out, out.contains("SUBMITTED 税务证件增补发 您录入的申请信息成功提交！ receipt SQ20240112000006"));
			assertTrue(out, out.contains("CHECK 1.备案总体信息至少勾选一条数据！|"));
			assertTrue(out, out.contains("SUBMITTED 汇总纳税企业信息备案 您录入的申请信息成功提交！ receipt SQ20240112000011"));
			assertTrue(out, out.contains("CHECK 1.征收项目不能为空，请选择！|"));
			assertTrue(out, out.contains("DRAFT 10112 印花税\n"));
			assertTrue(out, out.contains("SUBMITTED 税种认定申请 您录入的申请信息成功提交！ receipt SQ20240112000007"));
			assertTrue(out, out.contains("CHECK 1.账簿设置情况不能为空，请选择！|2.收入核算情况不能为空，请选择！|"));
			assertTrue(out, out.contains("CHECK 1.不能查账征收|"));
			assertTrue(out, out.contains("SUBMITTED 企业所得税核定申请 您录入的申请信息成功提交！ receipt SQ20240112000008"));
			assertTrue(out, out.contains("CLOSED 为配合实施营业税改征增值税相关政策，营业税发票相关功能已关闭"));
			assertTrue(out, out.contains("CHECK 1.请先选择需要申请延期缴纳税款的记录！|"));
			assertTrue(out, out.contains("CHECK 1.第1行已延期缴纳期限不能为空！|"));
			assertTrue(out, out.contains("SUBMITTED 延期缴纳税款申请 您录入的申请信息成功提交！ receipt SQ20240112000009"));
			assertTrue(out, out.contains("CHECK 1.退抵税费类型不能为空，请选择！|"));
			assertTrue(out, out.contains("CHECK 1.退抵税费依据文书字号不能为空|"));
			assertTrue(out, out.contains("SUBMITTED 税费退库申请 您录入的申请信息成功提交！ receipt SQ20240112000010"));
			// 办理事项状态 lists them with their number and state, the cancelled one as void
			assertTrue(out, out.contains("LIST SQ20240112000001 延期申报申请 已提交") && out.contains("LIST SQ20240112000002 纳税人税收减免备案 已提交"));
			assertTrue(out, out.contains("LIST SQ20240112000002 纳税人税收减免备案 已作废"));
			assertTrue(out, out.contains("LIST SQ20240112000003 停业登记 已提交") && out.contains("LIST SQ20240112000010 税费退库申请 已提交"));
			// each keeps its form's code with its data
			assertTrue(out, out.contains("LIST SQ20240112000001 延期申报申请 已提交 BDA0610188"));
			assertTrue(out, out.contains("LIST SQ20240112000007 税种认定申请 已提交 BDA0490006"));
			// an uploaded attachment downloaded to the agency screens' path is a file with its content
			assertTrue(out, out.contains("AGENT PDF true true %PDF-1.4 代理授权凭证\n"));
			// the other's receipt is the PDF the bureau made from what was submitted
			assertTrue(out, out.contains("sssqlsh: SQ20240112000001|pzxh: PZ20240112000001|ywgnbm: SXA061010001|djxh: 10114401050000000001"));
			// with the return the form's 提交 sent: ticked, its item, period and the delay asked
			assertTrue(out, out.contains("|form gx: 1|form zsxm: 10109 城市维护建设税|form zspm: 101090101 市区（增值税附征）|form skssqq: 2024-01-01|form skssqz: 2024-01-31|form sbqx: 2024-02-19|form yqsbqx: 2024-02-29|"));
			// 报送提醒 lists the unreported paper reports
			assertTrue(out, out.contains("REPORT 纳税人税收减免备案 2024-01-03 14:20:00"));
			// 延续报验情况 lists each registration row of the init message with its values
			assertTrue(out, out.contains("YXBYQK WJ0|XM0|工程0|第0税务所|2024-06-20|ZM0|BY0\nYXBYQK WJ1|XM1|工程1|第1税务所|2024-06-21|ZM1|BY1\n"));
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
			// 办理 on 延期申报申请: the bureau's form opens on the Cell control, its head filled with the taxpayer
			final WsCllFrame form = open(matters, "延期申报申请");
			System.out.println("FORM " + cell(form, 1, 1) + "|" + cell(form, 2, 2) + "|" + cell(form, 4, 2) + "|" + cell(form, 2, 3));
			// 预览 with the reason left unchosen: the form's check refuses it
			UiHarness.click(UiHarness.waitFor("预览", byCommand(form, "SB_BUT_PREVIEW")));
			System.out.println("CHECK " + checkErrors());
			System.out.println("TITLE " + cell(form, 1, 1));
			// the reason chosen and a return ticked with its tax, period start and the delay asked; the clicks on the
			// period end and the deadline fill them (the latter from the bureau)
			delayReturn(form, "2024-02-29");
			EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
				public void run() {
					WsYqsbsqEvent click = new WsYqsbsqEvent(form.getFirstPane().getCellPane().getWsmethod());
					click.moseLClickSkssqz(form.getFirstPane().getCellPane(), 7, 8, 0);
					click.moseLClickSbqx(form.getFirstPane().getCellPane(), 8, 8, 0);
				}
			});
			System.out.println("ROW " + cell(form, 2, 8) + "|" + cell(form, 3, 8) + "|" + cell(form, 6, 8) + "|" + cell(form, 7, 8) + "|"
					+ cell(form, 8, 8) + "|" + cell(form, 9, 8));
			submit(form, "延期申报申请");
			// a quarterly return (its row's period code 08): the click on the period end and the form's check both end
			// the period with the quarter's third month
			final WsCllFrame jd = open(matters, "延期申报申请");
			delayReturn(jd, "2024-05-31");
			setCell(jd, 13, 8, "08");
			EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
				public void run() {
					new WsYqsbsqEvent(jd.getFirstPane().getCellPane().getWsmethod()).moseLClickSkssqz(jd.getFirstPane().getCellPane(), 7, 8, 0);
				}
			});
			String clicked = cell(jd, 7, 8);
			System.out.println("QUARTER " + clicked + "|" + check(jd).replace("|", " ") + "|" + cell(jd, 7, 8));
			UiHarness.onEdt(new Runnable() {
				public void run() {
					jd.disposeWsframeWithoutAsk();
				}
			});
			Thread.sleep(2000);

			// 纳税人税收减免备案 the same way from its own form, under the tree's 减免税备案
			select("减免税备案");
			final WsCllFrame jm = open(matters, "纳税人税收减免备案");
			setCell(jm, 2, 3, "其他");
			submit(jm, "纳税人税收减免备案");

			// 停业登记 (综合信息报告): its own check refuses the start left empty, a start before today and a
			// suspension of a year or more; then it is submitted
			select("综合信息报告");
			LocalDate today = LocalDate.now();
			// 复业登记 before any 停业登记: the bureau refuses it, the client shows why and goes on
			click(matters, "复业登记");
			notice("不能办理复业登记", "REFUSED");
			final WsCllFrame ty = open(matters, "停业登记");
			System.out.println("FORM " + cell(ty, 1, 1) + "|" + cell(ty, 2, 2) + "|" + cell(ty, 10, 5));
			System.out.println("CHECK " + check(ty));
			setCell(ty, 3, 4, today.minusDays(1).toString());
			setCell(ty, 7, 4, today.plusYears(1).toString());
			System.out.println("CHECK " + check(ty));
			// typed into the cells as a user types (a click on each and the keys); 校验's box then shows in front of the form
			// (which the refusals' boxes raised) and takes the click on its button
			type(ty, 3, 4, today.plusDays(1).toString());
			type(ty, 7, 4, today.plusDays(30).toString());
			System.out.println("SUSPENSION " + cell(ty, 3, 4) + "|" + cell(ty, 7, 4));
			UiHarness.click(find(ty, "SB_BUT_CHECK"));
			System.out.println("CHECKED " + answerBox(ty));
			submit(ty, "停业登记");
			// 复业登记: filled with the suspension just applied for; its check refuses the choice left unmade and a
			// date after the day following the suspension's end
			final WsCllFrame fy = open(matters, "复业登记");
			System.out.println("FORM " + cell(fy, 1, 1) + "|" + cell(fy, 2, 2) + "|" + cell(fy, 3, 4) + "|" + cell(fy, 6, 4));
			setCell(fy, 3, 5, today.plusDays(32).toString());
			System.out.println("CHECK " + check(fy));
			setCell(fy, 2, 3, "Y 是");
			System.out.println("CHECK " + check(fy));
			setCell(fy, 3, 5, today.plusDays(20).toString());
			submit(fy, "复业登记");
			// 委托代征协议申请: refused without the collected taxpayer's registration type
			final WsCllFrame wt = open(matters, "委托代征协议申请");
			System.out.println("CHECK " + check(wt));
			setCell(wt, 2, 14, "173 其他有限责任公司");
			submit(wt, "委托代征协议申请");
			// 税务证件增补发: the taxpayer's certificates are the rows; refused with none ticked
			final WsCllFrame zj = open(matters, "税务证件增补发");
			System.out.println("FORM " + cell(zj, 3, 8) + "|" + cell(zj, 3, 9));
			System.out.println("CHECK " + check(zj));
			setCell(zj, 2, 8, "1");
			setCell(zj, 4, 8, "1");
			setCell(zj, 6, 8, "1 增加");
			submit(zj, "税务证件增补发");
			// 税种认定申请 and 企业所得税核定申请 (核定认定): refused unchosen; the latter's check refuses 查账征收's
			// conditions all met
			select("核定认定");
			final WsCllFrame sz = open(matters, "税种认定申请");
			System.out.println("CHECK " + check(sz));
			setCell(sz, 2, 3, "10112 印花税");
			// 暂存 keeps the draft, which the matter opened again shows
			UiHarness.click(UiHarness.waitFor("暂存", byCommand(sz, "SB_BUT_TS")));
			UiHarness.click(UiHarness.waitFor("保存成功", new Callable<AbstractButton>() {
				public AbstractButton call() {
					JCMessageBox box = UiHarness.messageBox();
					return box == null || !UiHarness.text(box).contains("保存成功") ? null : UiHarness.button(box, "确定");
				}
			}));
			UiHarness.onEdt(new Runnable() {
				public void run() {
					sz.disposeWsframeWithoutAsk();
				}
			});
			Thread.sleep(2000);
			final WsCllFrame sz2 = open(matters, "税种认定申请");
			System.out.println("DRAFT " + cell(sz2, 2, 3));
			submit(sz2, "税种认定申请");
			final WsCllFrame hd = open(matters, "企业所得税核定申请");
			System.out.println("CHECK " + check(hd));
			for (int r = 12; r <= 16; r++) {
				setCell(hd, 4, r, "Y 是");
			}
			System.out.println("CHECK " + check(hd));
			setCell(hd, 4, 12, "N 否");
			submit(hd, "企业所得税核定申请");

			// 外出经营活动税收管理证明核销 (证明办理): the client's own notice that the function is closed
			select("证明办理");
			click(matters, "外出经营活动税收管理证明核销");
			notice("功能已关闭", "CLOSED");

			// 延期缴纳税款申请 and 税费退库申请 (延期申报缴纳): refused with no tax ticked, then without the delay's
			// deadline; refused unchosen, then a relief refund without its document's number
			select("延期申报缴纳");
			final WsCllFrame jn = open(matters, "延期缴纳税款申请");
			System.out.println("CHECK " + check(jn));
			for (String[] v : new String[][] { { "2", "1" }, { "4", "0101 正税" }, { "5", "10109 城市维护建设税" },
					{ "9", today.plusDays(1).toString() }, { "10", "850.00" }, { "11", "850.00" } }) {
				setCell(jn, Integer.parseInt(v[0]), 8, v[1]);
			}
			System.out.println("CHECK " + check(jn));
			setCell(jn, 12, 8, today.plusDays(30).toString());
			submit(jn, "延期缴纳税款申请");
			final WsCllFrame tk = open(matters, "税费退库申请");
			System.out.println("FORM " + cell(tk, 11, 7) + "|" + cell(tk, 15, 7));
			System.out.println("CHECK " + check(tk));
			setCell(tk, 5, 6, "02 减免退税（费）");
			System.out.println("CHECK " + check(tk));
			setCell(tk, 11, 6, "穗税减〔2024〕1号");
			submit(tk, "税费退库申请");
			hznsqyxxba(matters);

			UiHarness.click(UiHarness.button(main, "待办提醒"));
			UiHarness.click(UiHarness.waitFor("刷新", byCommand(main, "ETP_DBTX_SX")));
			final JTable list = DbtxPane.pane.getYbsxTable().getTable();
			String a = "SQ20240112000001", b = "SQ20240112000002";
			printList(list, a, "已提交");
			printList(list, b, "已提交");
			click(list, row(list, b), "作废");
			// the void's own question (a box the background sync opens meanwhile is not it)
			UiHarness.click(UiHarness.waitFor("the question", new Callable<AbstractButton>() {
				public AbstractButton call() {
					JCMessageBox box = UiHarness.messageBox();
					return box == null || !UiHarness.text(box).contains("作废此应办事项") ? null : UiHarness.button(box, "是");
				}
			}));
			printList(list, b, "已作废");

			click(list, row(list, a), "查看");
			final Window view = UiHarness.waitFor("the receipt", new Callable<Window>() {
				public Window call() {
					UiHarness.answerBoxes();
					return UiHarness.window("PzViewFrame");
				}
			});
			// the application's form is listed first; the receipt under 系统回执
			UiHarness.click(UiHarness.waitFor("系统回执", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(view, "系统回执  [1]");
				}
			}));
			UiHarness.click(UiHarness.waitFor("受理回执", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return UiHarness.button(view, "受理回执");
				}
			}));
			final File pdf = new File(EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP + CurrentUser.get_Djxh(), "PZ" + a.substring(2) + ".pdf");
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

			// an attachment uploaded as the forms upload theirs (its path from the argument), downloaded as the agency
			// screens download theirs, to DATA_DIR/dlpz/<jylsh>/1.pdf: a file with its content, not a folder of that name
			Ws ws = new Ws();
			Map<String, String> up = new HashMap<String, String>();
			up.put("content", Base64.getEncoder().encodeToString("%PDF-1.4 代理授权凭证".getBytes(StandardCharsets.UTF_8)));
			Map<String, String> down = new HashMap<String, String>();
			down.put("jdlj", ws.uploadAttach(up) ? (String) VtdXmlOperateUtil.selectByXpath(ws.getReturnxml(), "/tirippackage/returntype/argument") : "");
			File agent = new File(EtpConst.DATA_DIR + EtpConst.FILE_SEP + "dlpz" + EtpConst.FILE_SEP + "JY20240112000001", "1.pdf");
			System.out.println("AGENT PDF " + DlxxQueryUtil.getInstance().downLoadAttach(down, agent.getPath()) + " " + agent.isFile() + " "
					+ (agent.isFile() ? new String(Files.readAllBytes(agent.toPath()), StandardCharsets.UTF_8) : ""));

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
					for (int i = 0; i < items.getRowCount(); i++) {
						StringBuilder sb = new StringBuilder("REPORT");
						for (int c = 0; c < items.getColumnCount(); c++) {
							sb.append(' ').append(items.getValueAt(i, c));
						}
						System.out.println(sb);
					}
				}
			});

			// 延续报验情况's list (外部纳税人经营地报验登记): each grid row of the form's init message with its values
			String row = "<wbnsrjydbydjGridlb><ywjzbh>WJ%1$s</ywjzbh><xmbh>XM%1$s</xmbh><xmmc>工程%1$s</xmmc><zgswksfj>第%1$s税务所</zgswksfj>"
					+ "<yxqxz>2024-06-2%1$s</yxqxz><wcjyzmuuid>ZM%1$s</wcjyzmuuid><bydjuuid>BY%1$s</bydjuuid></wbnsrjydbydjGridlb>";
			FileUtil.stringToFile("<taxML><snwcjyxmbydj><body><wbbydjxxs><wbnsrjydbydjGrid>" + String.format(row, "0") + String.format(row, "1")
					+ "</wbnsrjydbydjGrid></wbbydjxxs></body></snwcjyxmbydj></taxML>", EtpConst._temp + EtpConst.FILE_SEP
					+ EtpEnumConst.WBNSRJYDBYDJ.getDzbd() + "_init.xml", null);
			for (Yxbyqk y : new YxbyqkMgr().getYxbyqkData()) {
				System.out.println("YXBYQK " + y.getYwjzbh() + "|" + y.getXmbh() + "|" + y.getXmmc() + "|" + y.getZgswksfj() + "|"
						+ y.getYxqxz() + "|" + y.getWcjyzmuuid() + "|" + y.getBydjuuid());
			}
			System.out.println("DONE");
		}

		/**
		 * 汇总纳税企业信息备案 (综合信息报告): its form opens on the bureau's init message, which its PDF step reads;
		 * refused with nothing ticked; ticked, its PDF is made and it is submitted.
		 */
		static void hznsqyxxba(JTable matters) throws Exception {
			select("综合信息报告");
			final WsCllFrame hz = open(matters, "汇总纳税企业信息备案");
			System.out.println("CHECK " + check(hz));
			setCell(hz, 2, 10, "1");
			setCell(hz, 3, 10, "1 总机构");
			submit(hz, "汇总纳税企业信息备案");
		}

		/** Waits for the client's box that says the text, prints it after the tag and closes it. */
		static void notice(final String text, final String tag) throws Exception {
			UiHarness.waitFor("the notice", new Callable<Boolean>() {
				public Boolean call() {
					JCMessageBox box = UiHarness.messageBox();
					if (box != null && UiHarness.text(box).contains(text)) {
						System.out.println(tag + " " + UiHarness.text(box).trim());
						UiHarness.click(UiHarness.button(box, "确定"));
						return Boolean.TRUE;
					}
					return null;
				}
			});
		}

		/** Chooses the category in 涉税事项's tree, whose matters the table then lists. */
		static void select(final String node) throws Exception {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					JTree tree = (JTree) find(SssxblPane.jsp.getLeftComponent(), JTree.class);
					for (int i = 0; i < tree.getRowCount(); i++) {
						tree.expandRow(i);
					}
					for (int i = 0; i < tree.getRowCount(); i++) {
						if (node.equals(((CheckBoxTreeNode) tree.getPathForRow(i).getLastPathComponent()).getNodemc())) {
							tree.setSelectionRow(i);
						}
					}
				}
			});
		}

		/** 预览 on the form: the errors its check lists. */
		static String check(WsCllFrame form) throws Exception {
			UiHarness.click(UiHarness.waitFor("预览", byCommand(form, "SB_BUT_PREVIEW")));
			return checkErrors();
		}

		/** 办理 on the matter listed: waits for its form, opened and filled. */
		static WsCllFrame open(final JTable matters, final String name) throws Exception {
			click(matters, name);
			return UiHarness.waitFor("the form", new Callable<WsCllFrame>() {
				public WsCllFrame call() {
					UiHarness.answerBoxes();
					WsCllFrame f = WsCllFrame.wsframe;
					return f != null && f.isShowing() && cell(f, 2, 2).length() > 0 ? f : null;
				}
			});
		}

		/** 办理 on the matter listed. */
		static void click(final JTable matters, final String name) throws Exception {
			final int r = UiHarness.waitFor(name, new Callable<Integer>() {
				public Integer call() {
					for (int i = 0; i < matters.getRowCount(); i++) {
						if (name.equals(matters.getValueAt(i, 1))) {
							return i;
						}
					}
					return null;
				}
			});
			UiHarness.onEdt(new Runnable() {
				public void run() {
					matters.setRowSelectionInterval(r, r);
					matters.editCellAt(r, 2);
				}
			});
			// 办理 (提请备案 for the matters filed under 减免税备案)
			UiHarness.click(UiHarness.waitFor("办理", new Callable<AbstractButton>() {
				public AbstractButton call() {
					Component e = matters.getEditorComponent();
					AbstractButton b = e == null ? null : UiHarness.button(e, "办理");
					return b != null || e == null ? b : UiHarness.button(e, "提请备案");
				}
			}));
		}

		/** 预览 (the form's PDF), 提交 and 是: prints the answer, then closes the form as the program closes it. */
		static void submit(final WsCllFrame form, String name) throws Exception {
			UiHarness.click(UiHarness.waitFor("预览", byCommand(form, "SB_BUT_PREVIEW")));
			UiHarness.click(UiHarness.waitFor("提交", new Callable<AbstractButton>() {
				public AbstractButton call() {
					Window check = UiHarness.window("WsClljyxx");
					if (check != null) {
						throw new IllegalStateException("refused: " + UiHarness.text(check) + buttons(check));
					}
					return find(form, "SB_BUT_TJ");
				}
			}));
			UiHarness.click(UiHarness.waitFor("the question", new Callable<AbstractButton>() {
				public AbstractButton call() {
					JCMessageBox box = UiHarness.messageBox();
					return box == null || !UiHarness.text(box).contains("确认要提交") ? null : UiHarness.button(box, "是");
				}
			}));
			JCMessageBox answer = UiHarness.waitFor("the answer", new Callable<JCMessageBox>() {
				public JCMessageBox call() {
					JCMessageBox box = UiHarness.messageBox();
					String text = box == null ? "" : UiHarness.text(box);
					return text.contains("成功提交") || text.contains("提交失败") ? box : null;
				}
			});
			// the window's receipt: SQHZ.pdf filled with the application's number
			PdfReader hz = new PdfReader(EtpConst.downloadhzd + File.separator + "_yzmx.pdf");
			String data = new String(XfaForm.serializeDoc(hz.getAcroFields().getXfa().getDatasetsNode()), "UTF-8");
			System.out.println("SUBMITTED " + name + " " + UiHarness.text(answer).trim().replace('\n', '|') + " receipt "
					+ data.replaceAll("(?s).*<sqlsh>([^<]*)</sqlsh>.*", "$1"));
			UiHarness.answerBoxes();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					form.disposeWsframeWithoutAsk();
				}
			});
			Thread.sleep(2000);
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

		static void type(final WsCllFrame f, final int col, final int row, String text) throws Exception {
			UiHarness.type(f, f.getFirstPane().getCellPane(), col, row, text, new Callable<String>() {
				public String call() {
					return cell(f, col, row);
				}
			});
		}

		/**
		 * The message of the SWT box the form opened, answered as a user does: a click on its button, at the foot of the
		 * box over the middle of the form's cells. The click reaches the box only when it shows in front of the form.
		 */
		static String answerBox(final WsCllFrame f) throws Exception {
			final Field modal = Display.class.getDeclaredField("modalDialog");
			modal.setAccessible(true);
			final Display display = EtpApp.etpApp.getDisplayThread().getDisplay();
			final Point at = new Point();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					Component p = f.getFirstPane().getCellPane();
					at.setLocation(p.getLocationOnScreen());
					at.translate(p.getWidth() / 2, p.getHeight() / 2 + 60);
				}
			});
			MessageBox box = UiHarness.waitFor("the box", new Callable<MessageBox>() {
				public MessageBox call() throws Exception {
					return (MessageBox) modal.get(display);
				}
			});
			Robot robot = new Robot();
			for (int i = 0; i < 10 && modal.get(display) == box; i++) {
				robot.mouseMove(at.x, at.y);
				robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
				robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
				Thread.sleep(500);
			}
			if (modal.get(display) == box) {
				throw new IllegalStateException("the box takes no click: it is not in front of the form");
			}
			return box.getMessage();
		}

		/** 延期申报申请's reason, and its first row ticked: 城市维护建设税 from 2024-01-01, delayed to the date given. */
		static void delayReturn(WsCllFrame f, String delay) {
			setCell(f, 2, 3, "不可抗力");
			setCell(f, 2, 8, "1");
			setCell(f, 3, 8, "10109 城市维护建设税");
			setCell(f, 4, 8, "101090101 市区（增值税附征）");
			setCell(f, 6, 8, "2024-01-01");
			setCell(f, 9, 8, delay);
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
				SssqSj q = new SssqSj();
				q.setSssquuid(z.getSssquuid());
				SssqSj sj = SpringBeanManager.sssqSjService.querySssqSj(q);
				System.out.println("LIST " + z.getSssqlsh() + " " + z.getYwgnmc() + " " + z.getSqzt_dmmc() + " " + (sj == null ? null : sj.getDzbdbm()));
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
			return (JTable) find(c, JTable.class);
		}

		/** The first showing component of the class in c. */
		static Component find(Component c, Class<?> type) {
			if (type.isInstance(c) && c.isShowing()) {
				return c;
			}
			for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
				Component t = find(k, type);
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
