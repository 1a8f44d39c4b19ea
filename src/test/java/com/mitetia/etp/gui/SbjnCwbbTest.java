package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.util.SaveOrUpdateForSbxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.sfzh.SfzhUtil;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.sbjnqkcx.CwbbbsqkcxFrame;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCMessageBox;
import craky.util.Config;


import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

/**
 * 申报缴纳's financial statements through the client's own windows and code, against the tax bureau's stand-in on the
 * shared UI harness (a copy of app/, the stand-in keeping its state there, the client in its own JVM). Needs a display.
 */
public class SbjnCwbbTest {

	private static UiHarness.Session session;

	@BeforeClass
	public static void start() throws Exception {
		// Without a display the Swing and SWT windows cannot open, so the class is skipped rather
		// than failed.
		Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
		session = new UiHarness.Session();
	}

	@AfterClass
	public static void stop() throws Exception {
		// JUnit runs this even when start() was skipped by the assumption or threw, so session can
		// still be null here.
		if (session != null) {
			session.close();
		}
	}

	/**
	 * The rules the filing rests on, through the client's own code (DzbdFileUtil, SaveOrUpdateForSbxx, SfzhUtil,
	 * SbzfAndBsb) as the form's opening and submit join them: the bureau's opening data for the period is laid down
	 * for the form; the form data goes out as the return's content and comes back as a record number with the voucher
	 * in data/dzpz, the reply's levy rows kept each with its own amount and deadline; the bureau then answers the
	 * period filed (the next period's form asks) and takes a second one of it as a repeat; voided, the period is
	 * unfiled again; a form naming another taxpayer is refused unsent.
	 */
	@Test
	public void filedStatementChangesTheFilingStatus() throws Exception {
		String out = session.drive(Rules.class);
		assertTrue(out, out.contains("OPENING DATA true"));
		// The record number is the period prefix SB440105202401 followed by exactly six digits.
		assertTrue(out, out.matches("(?s).*FILED SB440105202401\\d{6} voucher=true.*"));
		assertTrue(out, out.contains("REQUEST carries the form"));
		// two levy rows (10.5 due 2024-04-15, 20 with no deadline): each its own amount, the second no deadline
		assertTrue(out, out.contains("ROWS 10.50 [2024-04-15] 20.00 []"));
		assertTrue(out, out.contains("PREVIOUS FILED Y"));
		assertTrue(out, out.contains("REPEAT true"));
		assertTrue(out, out.contains("VOIDED 1 same=true"));
		assertTrue(out, out.contains("REPEAT false"));
		assertTrue(out, out.contains("PREVIOUS FILED N"));
		assertTrue(out, out.contains("REFUSED false 您提交的数据未能正常提交，请联系技术人员！"));
	}

	/**
	 * 申报缴纳 as a user goes through it: 财务报表及信息报送 lists the statement the bureau has on record; 纳税申报's
	 * 申报表错误更正 opens its web page (without the web function's row it handed on a blank record), 印花税申报's and
	 * 通用申报（税及附征）'s pages file returns on the web; the statement's
	 * 填报 opens the period dialog at the period after the last filed one, and 进入报送 the bureau's form on the Cell
	 * control, filled with the taxpayer and period; a figure typed into its cell with the keyboard is kept with 暂存,
	 * the form still showing it;
	 * the form closed (its embedded SWT windows once killed the client) and reopened shows it; 校验 refuses a total
	 * typed below it; 查看凭证 makes the voucher (the form's message and its PDF) and shows it with 提交, which files
	 * the form's figures and is answered with a record number, the voucher in data/dzpz and the receipt filled from
	 * SBHZ.pdf; 财务报表报送查询 lists it with the one filed before; 申报表作废's web page voids it, not the web filing, the
	 * client's window finishing the void, and the list drops it; opened again, it voids the web filing, listed as filed.
	 */
	@Test
	public void financialStatements() throws Exception {
		String out = session.drive(Driver.class);
		assertTrue(out, out.contains("CWBB_ROW 小企业会计准则"));
		assertTrue(out, out.contains("CORRECTION /sbzs/sbcwgz/init.do?gnId=0C6DF8FA-355D-11E7-00515699GZSB"));
		assertTrue(out, out.contains("PERIOD 2023-10-01 2023-12-31"));
		assertTrue(out, out.contains("FORM 纳税人名称|广州示例贸易有限公司|2023-10-01|2023-12-31|货币资金"));
		assertTrue(out, out.contains("STASHED 保存成功！"));
		assertTrue(out, out.contains("STILL SHOWN 1200.00"));
		assertTrue(out, out.contains("REOPENED 2023-10-01 2023-12-31"));
		assertTrue(out, out.contains("DRAFT 1200.00"));
		assertTrue(out, out.contains("CHECKED 1.资产总计不能小于货币资金"));
		assertTrue(out, out.contains("VOUCHER true true"));
		assertTrue(out, out.matches("(?s).*SUBMITTED 您提交的申报信息已成功！ SB440105202401\\d{6} voucher=true receipt=true.*"));
		assertTrue(out, out.contains("<hbzj>1200.00</hbzj>"));
		// The trailing \n makes this match only when the listing holds exactly these two rows and
		// nothing after the second.
		assertTrue(out, out.matches("(?s).*LISTED 小企业会计准则 2023-10-16 2023-07-01 2023-09-30; 小企业会计准则 \\S+ 2023-10-01 2023-12-31\n.*"));
		assertTrue(out, out.contains("VOIDED 作废成功"));
		// the statement's own: the web filing filed before it has a number of its own
		assertTrue(out, out.contains("客户端申报表作废成功"));
		// With the trailing \n, the statement filed through the form must be gone, leaving only
		// the earlier one.
		assertTrue(out, out.contains("AFTER VOID 小企业会计准则 2023-10-16 2023-07-01 2023-09-30\n"));
		// the web filing's own void, at the client and at the bureau
		assertTrue(out, out.matches("(?s).*WEB CLIENT [^\n]*客户端申报表作废成功.*"));
		// Both rows, the statement's and the web filing's, carry zf_bz 1, and no third row matches
		// either number.
		assertTrue(out, out.contains("BUREAU VOIDED 1 1\n"));
	}

	/** Runs in the started JVM: the taxpayer as the login leaves it, then the filing rules; prints what they gave. */
	public static class Rules {

		public static void main(String[] args) {
			UiHarness.run(() -> {
				CurrentUser.setNewVersion(true);
				EtpApp.cshxxconfig = new Config(EtpConst.CONFIG_DIR + "/cshxx_config.properties");
				SpringBeanManager.loadConfigFile();
				SpringBeanManager.setServiceBean();
				String djxh = "10114401050000000001";
				CurrentUser.set_Djxh(djxh);
				CurrentUser.set_DsdjXh(djxh);
				CurrentUser.set_Fdjxh(djxh);
				CurrentUser.setNsrbm("91440000000000000X");
				CurrentUser.set_Nsrsbh("91440000000000000X");
				CurrentUser.set_Nsrmc("广州示例贸易有限公司");
				CurrentUser.set_Yhbh("YH44010500001");
				CurrentUser.set_CAUser("0");
				CurrentUser.setSssxdm("SXA069000015");
				// the form opens with the bureau's opening data for the period (getCwxxBsInit)
				CurrentUser.set_RqQ("2024-01-01");
				CurrentUser.set_RqZ("2024-03-31");
				CurrentUser.set_Djgljgdm("14401050000");
				// cwxxinit writes the opening data to BDA0690015_init.xml in the temp folder, and
				// the check looks for the taxpayer's name in that file.
				boolean init = new DzbdFileUtil().cwxxinit(statement(), "BDA0690015");
				System.out.println("OPENING DATA " + (init && FileUtil.fileToString(EtpConst._temp + "/BDA0690015_init.xml", "UTF-8")
						.contains("<nsrmc>广州示例贸易有限公司</nsrmc>")));
				String form = "<taxML><qykjzdcwbbzcfzbVO><nsrxxForm><nsrmc>%s</nsrmc></nsrxxForm><bdxxGrid>"
						+ "<zcfzbdxxGridlb><zcxmmc>资产</zcxmmc><qyxmmc>负债</qyxmmc></zcfzbdxxGridlb>"
						+ "<zcfzbdxxGridlb><zcxmmc>货币资金</zcxmmc><qyxmmc>短期借款</qyxmmc><qmyeZc>1200.00</qmyeZc></zcfzbdxxGridlb>"
						+ "</bdxxGrid></qykjzdcwbbzcfzbVO></taxML>";
				// what the form's preview leaves in the temp folder: its data and its PDF
				FileUtil.createFolder(EtpConst._temp);
				// saveSbxx files what it finds in SBYL.xml and SBYL_UNSIGN.pdf, so both must exist
				// before the save.
				FileUtil.stringToFile(String.format(form, "广州示例贸易有限公司"), EtpConst._temp + "/SBYL.xml", "UTF-8");
				Document pdf = new Document();
				PdfWriter.getInstance(pdf, new FileOutputStream(EtpConst._temp + "/SBYL_UNSIGN.pdf"));
				pdf.open();
				pdf.add(new Paragraph("SBYL"));
				pdf.close();

				boolean ok = new SaveOrUpdateForSbxx().saveSbxx(statement(), null);
				String lsh = (String) VtdXmlOperateUtil.selectByXpath(new Sbb().getReturnxml(), "/tirippackage/returntype/argument/jlsh");
				// On failure lsh may be null, and the voucher check then looks for "null.pdf" and
				// prints false.
				System.out.println("FILED " + (ok ? lsh : "false " + CurrentUser.getErrorMsg()) + " voucher="
						+ new File(EtpConst.DZBDPZ_DIR + "/" + djxh + "/" + lsh + ".pdf").isFile());
				// the reply's levy rows are kept each with its own unpaid amount and deadline (the payment screen reads them)
				SbzsZsxx q = new SbzsZsxx();
				q.setSssqlsh(lsh);
				StringBuilder rows = new StringBuilder("ROWS");
				for (SbzsZsxx z : SpringBeanManager.sbzsZsxxService.querySbzsZsxxByClause(q)) {
					rows.append(' ').append(z.getWjsf_je()).append(" [").append(DateUtil.format(z.getJkqx(), "yyyy-MM-dd")).append(']');
				}
				System.out.println(rows);
				String state = new String(Files.readAllBytes(Paths.get("bureau-state.xml")), StandardCharsets.UTF_8);
				// The greedy leading .* picks the content of the last <sbsj> element in the file.
				// If there is none, the whole state is left unchanged and the Base64 decode below
				// throws.
				String sent = state.replaceAll("(?s).*<sbsj[^>]*>([^<]+)</sbsj>.*", "$1").trim();
				if (new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8).contains("<qmyeZc>1200.00</qmyeZc>")) {
					System.out.println("REQUEST carries the form");
				}
				// the next period's form asks whether this one was filed
				SbztVO next = statement();
				// This is the following quarter, 2024-04-01 .. 2024-06-30, whose form asks whether
				// Q1 was filed.
				next.setSssqq(DateUtil.toDate("2024-04-01"));
				next.setSssqz(DateUtil.toDate("2024-06-30"));
				System.out.println("PREVIOUS FILED " + SfzhUtil.isNcaBszt(next));
				SbzfAndBsb bureau = new SbzfAndBsb();
				// The repeat check holds only while the bureau's record for the period carries
				// this same number as zlbsuuid.
				System.out.println("REPEAT " + lsh.equals(bureau.queryCwbbCfsb("SXA069000015", "2024-01-01", "2024-03-31").get("zlbsuuid")));
				// The 1 printed after this should be the count of rows voided.
				int voided = bureau.doCwbbZf(CurrentUser.getNsrbm(), "1", "2024-01-01", "2024-03-31", lsh);
				System.out.println("VOIDED " + voided + " same=" + lsh.equals(SbzfAndBsb.getCwbbZf_sssqlsh()));
				System.out.println("REPEAT " + lsh.equals(bureau.queryCwbbCfsb("SXA069000015", "2024-01-01", "2024-03-31").get("zlbsuuid")));
				System.out.println("PREVIOUS FILED " + SfzhUtil.isNcaBszt(next));

				// The same form under another taxpayer's name must be refused before it is sent.
				FileUtil.stringToFile(String.format(form, "另一家公司"), EtpConst._temp + "/SBYL.xml", "UTF-8");
				CurrentUser.setErrorCode(null);
				System.out.println("REFUSED " + new SaveOrUpdateForSbxx().saveSbxx(statement(), null) + " " + CurrentUser.getErrorMsg());
			});
		}

		/** The statement of 2024 Q1 as the period dialog and CwxxBsMgr leave it for the form. */
		static SbztVO statement() {
			SbztVO vo = new SbztVO();
			vo.setSssxbm("SXA069000015");
			vo.setSssxmc("小企业会计准则");
			vo.setDjxh(CurrentUser.get_Fdjxh());
			vo.setSssqq(DateUtil.toDate("2024-01-01"));
			vo.setSssqz(DateUtil.toDate("2024-03-31"));
			vo.setNsqj("202401");
			vo.setYwlcdm("LCA061008");
			vo.setYwfldm("A06");
			vo.setZsdlfs("01");
			vo.setSbztdm("01");
			vo.setNsqxdm("30");
			vo.setSbqxdm("04");
			vo.setJkqxdm("04");
			vo.setSwjgdm("14401050000");
			vo.setZsjgdm("14401050000");
			vo.setBqynse(BigDecimal.ZERO);
			vo._nfSbzsZc.setDjxh(vo.getDjxh());
			vo._nfSbzsZc.setSssx_dm(vo.getSssxbm());
			vo._nfSbzsZc.setSssq_q(vo.getSssqq());
			vo._nfSbzsZc.setSssq_z(vo.getSssqz());
			vo._nfSbzsZc.setSwjg_dm(vo.getSwjgdm());
			vo._nfSbzsZc.setDzbdbm("BDA0690015");
			vo._nfSbzsZc.setBbh("1.0");
			return vo;
		}
	}

	/** Runs in the client's JVM: logs in and goes through the filing tab, telling what it saw. */
	public static class Driver {

		public static void main(String[] args) {
			UiHarness.run(() -> {
				MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
				UiHarness.click(UiHarness.button(main, "申报缴纳"));
				UiHarness.click(UiHarness.waitFor("财务报表及信息报送", () -> UiHarness.button(main, "财务报表及信息报送")));
				// the statement rows come from the bureau's registration (queryCwbbBaxx)
				AbstractButton tb = UiHarness.waitFor("the statement row", () -> {
					UiHarness.answerBoxes();
					// Message boxes are dismissed on each poll so that none blocks the row from
					// appearing.
					return rowButton(main, "CWBB", o -> o instanceof SbztVO && "小企业会计准则".equals(((SbztVO) o).getSssxmc()));
				});
				System.out.println("CWBB_ROW 小企业会计准则");

				UiHarness.click(UiHarness.button(main, "纳税申报"));
				UiHarness.click(UiHarness.waitFor("申报表错误更正", () -> {
					UiHarness.answerBoxes();
					return UiHarness.button(main, "更正");
				}));
				String page = UiHarness.waitFor("the correction's web page", () -> {
					UiHarness.answerBoxes();
					// The log is read only under its own lock, as everywhere in this driver.
					synchronized (UiHarness.logged) {
						for (String m : UiHarness.logged) {
							if (m.contains("sbcwgz/init.do")) {
								return m;
							}
						}
					}
					return null;
				});
				// The path is kept from /sbzs/ up to the first &, for example
				// "/sbzs/sbcwgz/init.do?gnId=…".
				System.out.println("CORRECTION " + page.replaceAll(".*(/sbzs/[^&]*).*", "$1"));
				closeWeb();
				// web filings before the statement: 印花税申报's and 通用申报（税及附征）'s pages file them, the client taking their
				// messages (the second's return is kept with its voucher number)
				for (String sx : new String[] { "SXA031900512", "SXA031901039" }) {
					UiHarness.click(UiHarness.waitFor(sx + "'s 申报", () -> rowButton(main, "NSSB",
							o -> o instanceof DqYsbxx && sx.equals(((DqYsbxx) o).getSsssxDm()))));
					PortalPagesTest.Driver.clickLink(PortalPagesTest.Driver.page("/sbzs/"), "申报");
					// The log count is cumulative: the first filing makes it 1 and the second
					// makes it 2.
					long taken = sx.endsWith("512") ? 1 : 2;
					UiHarness.waitFor("the web filing taken", () -> {
						UiHarness.answerBoxes();
						synchronized (UiHarness.logged) {
							return UiHarness.logged.stream().filter(m -> m.contains("获取金三报文成功")).count() == taken ? sx : null;
						}
					});
					Thread.sleep(3000);
					closeWeb();
				}
				UiHarness.click(UiHarness.waitFor("财务报表及信息报送", () -> enabled(main, "财务报表及信息报送")));

				SbFrame form = open(main, "PERIOD");
				// These are the pairs (1,2) (2,2) (2,3) (4,3) (1,5): the name label, the name, the
				// period start, the period end and the 货币资金 label.
				System.out.println("FORM " + cells(form, 1, 2, 2, 2, 2, 3, 4, 3, 1, 5));
				// a figure typed into its cell with the keyboard, then 暂存 keeps the form as a draft
				type(form, 2, 5, "1200.00");
				UiHarness.click(UiHarness.button(form, "暂存"));
				UiHarness.waitFor("the draft saved", () -> {
					JCMessageBox box = UiHarness.messageBox();
					String bt = box == null ? "" : UiHarness.text(box);
					if (bt.contains("保存成功")) {
						System.out.println("STASHED " + bt.trim());
						UiHarness.click(UiHarness.button(box, "确定"));
						return bt;
					}
					return null;
				});
				System.out.println("STILL SHOWN " + cells(form, 2, 5));
				// closed (confirmed) and opened again, the form shows the draft
				java.awt.EventQueue.invokeLater(() -> form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING)));
				UiHarness.click(UiHarness.waitFor("the closing question", () -> {
					JCMessageBox box = UiHarness.messageBox();
					return box == null ? null : UiHarness.button(box, "是");
				}));
				UiHarness.waitFor("the form closed", () -> form.isDisplayable() ? null : form);
				SbFrame again = open(main, "REOPENED");
				System.out.println("DRAFT " + cells(again, 2, 5));
				// 校验 refuses an asset total below the cash (the form's check, reckoned by the Cell control); set right,
				// the form goes on
				type(again, 2, 6, "100.00");
				UiHarness.click(command(again.getFirstPane(), "SB_BUT_CHECK"));
				Window refusal = UiHarness.waitFor("the check's refusal", () -> {
					Window w = UiHarness.window("Sbjyxx");
					return w != null && UiHarness.button(w, "1.资产总计不能小于货币资金") != null ? w : null;
				});
				System.out.println("CHECKED 1.资产总计不能小于货币资金");
				UiHarness.onEdt(() -> refusal.dispose());
				// Set equal to the cash, the total passes and the voucher can be made.
				type(again, 2, 6, "1200.00");
				// 查看凭证 makes the voucher of the form's data and shows it with 提交
				UiHarness.click(again.getFirstPane().getSwtButBar().getPreviewBut());
				UiHarness.waitFor("the voucher's page", () -> {
					UiHarness.answerBoxes();
					return command(again.getSecondPane(), "SB_BUT_TJ");
				});
				System.out.println("VOUCHER " + new File(EtpConst._temp, "SBYL_UNSIGN.pdf").isFile() + " "
						+ FileUtil.fileToString(EtpConst._temp + "/SBYL.xml", "UTF-8").contains("qykjzdcwbbzcfzbVO"));
				// 提交 (confirmed) files the form: the bureau's record number and the voucher in data/dzpz
				UiHarness.click(command(again.getSecondPane(), "SB_BUT_TJ"));
				// The certificate offer comes before the submit question and is declined with
				// 暂不开通.
				UiHarness.click(UiHarness.waitFor("the certificate's offer", () -> boxButton("暂不开通")));
				UiHarness.click(UiHarness.waitFor("the submit question", () -> boxButton("是")));
				String result = UiHarness.waitFor("the submit's answer", () -> {
					AbstractButton ok = boxButton("确定");
					return ok == null ? null : UiHarness.text(SwingUtilities.getWindowAncestor(ok)).trim();
				});
				// After the submit, the record number is read from the form's shared SbztVO.
				String lsh = SbFrame.getSbztvo().getSssqlsh();
				System.out.println("SUBMITTED " + result + " " + lsh + " voucher="
						+ new File(EtpConst.DZBDPZ_DIR + "/" + CurrentUser.get_Fdjxh() + "/" + lsh + ".pdf").isFile() + " receipt="
						+ new File(EtpConst.downloadhzd, lsh + "_yzmx.pdf").isFile());
				String state = new String(Files.readAllBytes(Paths.get("bureau-state.xml")), StandardCharsets.UTF_8);
				String sent = state.replaceAll("(?s).*<sbsj[^>]*>([^<]+)</sbsj>.*", "$1").trim();
				// Whitespace is stripped so the test's "<hbzj>1200.00</hbzj>" matches however the
				// sent form was laid out.
				System.out.println("SENT " + new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8).replaceAll("\\s", ""));
				UiHarness.click(boxButton("确定"));
				java.awt.EventQueue.invokeLater(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
				// A closing question may or may not be shown here, so 是 is clicked only if it
				// appears.
				UiHarness.waitFor("the form closed", () -> {
					AbstractButton yes = boxButton("是");
					if (yes != null) {
						UiHarness.click(yes);
					}
					return again.isDisplayable() ? null : again;
				});
				System.out.println("LISTED " + listed(main));

				// 纳税申报's 申报表作废 (under 申报错误更正) opens the bureau's web page of the filed returns; its 作废 of the
				// statement is read back by the client's window (the page's sbzfSubmitTid), which voids it at the bureau
				JWebBrowser zfPage = voidOn(main, lsh, 1, "CLIENT ");
				System.out.println("VOIDED " + PortalPagesTest.Driver.shown(zfPage).replaceAll(".*(作废成功).*", "$1"));
				UiHarness.onEdt(() -> SwingUtilities.getWindowAncestor(zfPage).dispose());
				// the page opened again lists 通用申报（税及附征）'s web filing under the number its page gave it: its 作废 voids
				// that filing, the client its own row; at the bureau the two rows are voided, each once
				String pzxh;
				synchronized (UiHarness.logged) {
					// The last web-filing message is the second filing, and its pzxh is the number
					// the void page lists. get() throws if no such message was logged.
					pzxh = UiHarness.logged.stream().filter(m -> m.contains("获取金三报文成功")).reduce((a, b) -> b).get()
							.replaceAll("(?s).*pzxh=(\\S+).*", "$1");
				}
				JWebBrowser webPage = voidOn(main, pzxh, 2, "WEB CLIENT ");
				UiHarness.onEdt(() -> SwingUtilities.getWindowAncestor(webPage).dispose());
				String voided = new String(Files.readAllBytes(Paths.get("bureau-state.xml")), StandardCharsets.UTF_8);
				// Only the <sbzt> tags of the two numbers are kept, and their zf_bz values are
				// joined in file order, for example "1 1".
				System.out.println("BUREAU VOIDED " + java.util.regex.Pattern.compile("<sbzt [^>]*>").matcher(voided).results()
						.map(m -> m.group()).filter(t -> t.matches(".*sssqlsh=\"(" + lsh + "|" + pzxh + ")\".*"))
						.map(t -> t.replaceAll(".*zf_bz=\"(\\w*)\".*", "$1")).collect(java.util.stream.Collectors.joining(" ")));
				UiHarness.click(UiHarness.waitFor("财务报表及信息报送", () -> enabled(main, "财务报表及信息报送")));
				System.out.println("AFTER VOID " + listed(main));
			});
		}

		/**
		 * 纳税申报's 申报表作废 (under 申报错误更正) opens the bureau's web page of the filed returns; its 作废 of the return
		 * numbered lsh is read back by the client's window (the page's sbzfSubmitTid), which finishes the void (its n-th,
		 * told as tag); answers the page.
		 */
		static JWebBrowser voidOn(MainFrame main, String lsh, int n, String tag) throws Exception {
			UiHarness.click(UiHarness.button(main, "纳税申报"));
			UiHarness.click(UiHarness.waitFor("申报表作废", () -> rowButton(main, "SSCX",
					o -> o instanceof SbjnVO && "D4E575FCE0664B5787C2654B06DDDDD8".equals(((SbjnVO) o).getAction()))));
			JWebBrowser zfPage = UiHarness.waitFor("the void page", () -> {
				Window w = UiHarness.window("WbWebFrame");
				JWebBrowser b = w == null ? null : PortalPagesTest.Driver.find(w, JWebBrowser.class);
				// The wait lasts until the page lists a 作废 link for this number, not just until
				// the page loads.
				return b != null && b.getHTMLContent().contains("作废 " + lsh) ? b : null;
			});
			PortalPagesTest.Driver.clickLink(zfPage, "作废 " + lsh);
			// The message is trimmed and its newlines flattened, so the tag and the message stay
			// on one printed line for the test's [^\n]* match.
			System.out.println(tag + UiHarness.waitFor("the client's void", () -> {
				synchronized (UiHarness.logged) {
					// skip(n - 1) picks the n-th client void message: the first call waits for the
					// first, the second for the second.
					return UiHarness.logged.stream().filter(m -> m.contains("客户端申报表作废")).skip(n - 1).findFirst().orElse(null);
				}
			}).trim().replace('\n', ' '));
			return zfPage;
		}

		static void closeWeb() {
			UiHarness.onEdt(() -> {
				for (Window w : Window.getWindows()) {
					// Every open WbWebFrame is disposed, matched by simple class name, so the next
					// web page opens fresh.
					if (w.getClass().getSimpleName().equals("WbWebFrame")) {
						w.dispose();
					}
				}
			});
		}

		/** 财务报表报送查询 for 2023-07-01 .. 2023-12-31: the rows it lists (name, filing date, period). */
		static String listed(MainFrame main) throws Exception {
			UiHarness.click(UiHarness.waitFor("财务报表报送查询", () -> rowButton(main, "CWBB_WB",
					o -> o instanceof SbjnVO && "CWBBBSQKCX".equals(((SbjnVO) o).getAction()))));
			JFrame query = UiHarness.waitFor("the statements' query", () -> (JFrame) UiHarness.window("CwbbbsqkcxFrame"));
			UiHarness.onEdt(() -> {
				field(query, "rqssb1").setDateString("2023-07-01");
				field(query, "rqssb2").setDateString("2023-12-31");
			});
			UiHarness.click(UiHarness.button(query, "查询"));
			// The wait lasts until at least one row is listed, so an empty result times out here.
			JTable table = UiHarness.waitFor("the listed statements", () -> {
				JTable tt = ((CwbbbsqkcxFrame) query).ssbTable.getTable();
				return tt.getRowCount() > 0 ? tt : null;
			});
			StringBuilder rows = new StringBuilder();
			UiHarness.onEdt(() -> {
				for (int i = 0; i < table.getRowCount(); i++) {
					// Columns 1 to 4 are name, filing date, period start and period end; column 0
					// is left out.
					rows.append(i > 0 ? "; " : "").append(table.getValueAt(i, 1)).append(' ').append(table.getValueAt(i, 2)).append(' ')
							.append(table.getValueAt(i, 3)).append(' ').append(table.getValueAt(i, 4));
				}
				// The query frame is disposed so the next listed() call finds a newly opened one.
				query.dispose();
			});
			return rows.toString();
		}

		/** 填报 of the statement's row, the period dialog (told as `tag`), 进入报送: the form as it opens. */
		static SbFrame open(MainFrame main, String tag) throws Exception {
			UiHarness.click(UiHarness.waitFor("the statement row", () -> rowButton(main, "CWBB",
					o -> o instanceof SbztVO && "小企业会计准则".equals(((SbztVO) o).getSssxmc()))));
			Window front = UiHarness.waitFor("the period dialog", () -> {
				UiHarness.answerBoxes();
				Window w = UiHarness.window("SbfrontDialog");
				// Only the dialog showing a period ending on 12-31 is taken, the quarter after the
				// last one filed.
				return w != null && UiHarness.text(w).contains("-12-31") ? w : null;
			});
			String t = UiHarness.text(front);
			// The greedy .* keeps the last two dates in the dialog's text, for example "2023-10-01
			// 2023-12-31".
			System.out.println(tag + " " + t.replaceAll("(?s).*(\\d{4}-\\d\\d-\\d\\d)\\s+(\\d{4}-\\d\\d-\\d\\d).*", "$1 $2"));
			// 进入报送: the bureau's form for the matter is synced, opened on the Cell control and filled with the
			// opening data
			UiHarness.click(UiHarness.button(front, "进入报送"));
			return UiHarness.waitFor("the statement's form", () -> {
				UiHarness.answerBoxes();
				Window w = UiHarness.window("SbFrame");
				// The form counts as open only once the Cell control shows a value in (2,2), which
				// the opening data fills.
				return w != null && w.isShowing() && cells((SbFrame) w, 2, 2).length() > 0 ? (SbFrame) w : null;
			});
		}

		/** Types a figure into a cell of the form's first sheet as a user does (see UiHarness.type). */
		static void type(SbFrame form, int col, int row, String figure) throws Exception {
			UiHarness.type(form, form.getFirstPane().getCellPane(), col, row, figure, () -> cells(form, col, row));
		}

		/** The button of that text on a showing message box. */
		static AbstractButton boxButton(String text) {
			// The one-element array lets the lambda hand its result back. If several boxes match,
			// the last window looked at wins.
			final AbstractButton[] b = new AbstractButton[1];
			UiHarness.onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JCMessageBox && UiHarness.button(w, text) != null) {
						b[0] = UiHarness.button(w, text);
					}
				}
			});
			return b[0];
		}

		/** The showing button with the action command. */
		static AbstractButton command(Component c, String cmd) {
			// The search is depth first, and the first showing match in component order is
			// returned.
			if (c instanceof AbstractButton && c.isShowing() && cmd.equals(((AbstractButton) c).getActionCommand())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = command(k, cmd);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}

		static AbstractButton enabled(Component in, String text) {
			AbstractButton b = UiHarness.button(in, text);
			// The button and the component searched must both be enabled.
			return b != null && b.isEnabled() && in.isEnabled() ? b : null;
		}

		/** The form's cells (col, row pairs on its first sheet) as the Cell control shows them. */
		static String cells(SbFrame form, int... colRow) {
			StringBuilder sb = new StringBuilder();
			// The Cell control is read on the SWT display thread, where its native calls have to
			// run.
			EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(() -> {
				// A trailing unpaired value is ignored, and values are joined with |, for example
				// (1,2,2,2) gives "纳税人名称|广州示例贸易有限公司".
				for (int i = 0; i + 1 < colRow.length; i += 2) {
					sb.append(i > 0 ? "|" : "").append(form.getFirstPane().getCellPane().getMethod().GetCellString2(colRow[i], colRow[i + 1], 0));
				}
			});
			return sb.toString();
		}

		static JCCalendarComboBox field(JFrame f, String name) {
			try {
				// getDeclaredField looks only at the frame's own class, not its superclasses, and
				// any failure is rethrown unchecked.
				java.lang.reflect.Field fd = f.getClass().getDeclaredField(name);
				fd.setAccessible(true);
				return (JCCalendarComboBox) fd.get(f);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		/** The showing row button of a TablePane (TablePane keeps the row's item under the button's command). */
		static AbstractButton rowButton(Component in, String key, Predicate<Object> item) {
			final AbstractButton[] b = new AbstractButton[1];
			UiHarness.onEdt(() -> b[0] = rowButton0(in, key, item));
			return b[0];
		}

		private static AbstractButton rowButton0(Component c, String key, Predicate<Object> item) {
			// A button without the property hands the predicate null, which the instanceof tests
			// used by callers reject.
			if (c instanceof AbstractButton && c.isShowing() && item.test(((JComponent) c).getClientProperty(key))) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				for (Component k : ((Container) c).getComponents()) {
					AbstractButton b = rowButton0(k, key, item);
					if (b != null) {
						return b;
					}
				}
			}
			return null;
		}
	}
}
