package com.mitetia.grsds.modules.gsjs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.model.CsSbSskcb;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.lsmbdr.GrsdsDatDr;
import com.mitetia.grsds.modules.lsmbdr.GrsdsLsmbTranUtil;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;

/**
 * The income-tax calculation as the filing screens run it (GSsdsJSHelper over GSmxjsVO rows), against the
 * statutory bracket table (CS_SB_SSKCB rows: item, bracket bounds with and without tax, rate, quick deduction).
 */
public class GSsdsJSHelperTest {

	private static final double MAX = 999999999999d;
	private static String appType;

	@BeforeClass
	public static void bracketTable() {
		appType = GrsdsCurrentUser.getAppType();
		GrsdsCurrentUser.setAppType("1");
		GrsdsUtil.sskcbList = Arrays.asList(
				bracket("101060100", 0, 1500, 0, 1455, 0.03, 0), bracket("101060100", 1500, 4500, 1455, 4155, 0.10, 105),
				bracket("101060100", 4500, 9000, 4155, 7755, 0.20, 555), bracket("101060100", 9000, 35000, 7755, 27255, 0.25, 1005),
				bracket("101060400", 0, 20000, 0, 16000, 0.20, 0), bracket("101060400", 20000, 50000, 16000, 37000, 0.30, 2000),
				bracket("101060400", 50000, MAX, 37000, MAX, 0.40, 7000));
	}

	@AfterClass
	public static void dropTable() {
		GrsdsUtil.sskcbList = null;
		GrsdsCurrentUser.setAppType(appType);
	}

	/**
	 * Monthly wages, employee pays: (income - insurance - 3500, or 4800 for the 0101 sub-items 010101..03) x rate -
	 * quick deduction; income from source 1 takes 4800 and no insurance; below the deduction nothing is owed, and tax
	 * already withheld gives no negative balance.
	 */
	@Test
	public void salaryTaxIsBracketRateLessQuickDeduction() throws Exception {
		GSmxjsVO normal = row("101060100", "0101", "010199", "01", 10000);
		normal.setJbyanglaobxje(800);
		normal.setPzjmje(50);
		normal.setYikjse(100);
		GSmxjsVO abroad = row("101060100", "0101", "010101", "01", 10000);
		GSmxjsVO source1 = row("101060100", "0101", "010199", "01", 10000);
		source1.setSdlyd("1");
		source1.setJbyanglaobxje(800);
		GSmxjsVO low = row("101060100", "0101", "010199", "01", 3400);
		low.setYikjse(50);
		GSsdsJSHelper.calcGrsdsList(new ArrayList<GSmxjsVO>(Arrays.asList(normal, abroad, source1, low)));

		assertEquals("0", normal.getJsbj());
		assertEquals(5700, normal.getYingnssde(), 0); // 10000 - 800 - 3500
		assertEquals(0.20, normal.getSl(), 0);
		assertEquals(555, normal.getSskcsje(), 0);
		assertEquals(585, normal.getYingnseje(), 0); // 5700 x 20% - 555
		assertEquals(535, normal.getYingkjse(), 0); // less the approved relief 50
		assertEquals(435, normal.getBqybtseje(), 0); // less the 100 already withheld
		assertEquals(5200, abroad.getYingnssde(), 0); // 10000 - 4800
		assertEquals(485, abroad.getYingnseje(), 0); // 5200 x 20% - 555
		assertEquals(5200, source1.getYingnssde(), 0); // 10000 - 4800, the insurance cleared
		assertEquals(485, source1.getYingnseje(), 0);
		assertEquals("0", low.getJsbj());
		assertEquals(0, low.getYingnssde(), 0); // 3400 - 3500, not negative
		assertEquals(0, low.getYingnseje(), 0);
		assertEquals(0, low.getBqybtseje(), 0); // not -50
	}

	/**
	 * Employer bears all the tax (02): the net 8000 - 3500 = 4500 falls in the 20% band by the tax-exclusive bounds,
	 * so the taxable amount is (4500 - 555) / 0.8 = 4931.25 and the tax 4931.25 x 20% - 555 = 431.25, all of it the
	 * employer's, and the gross income 8431.25.
	 */
	@Test
	public void employerBorneSalaryIsGrossedUp() throws Exception {
		GSmxjsVO vo = row("101060100", "0101", "010199", "02", 8000);
		vo.setSdlyd("0");
		GSsdsJSHelper.calcGrsdsSingle(vo);

		assertEquals("0", vo.getJsbj());
		assertEquals(4931.25, vo.getYingnssde(), 0);
		assertEquals(431.25, vo.getYingnseje(), 0);
		assertEquals(431.25, vo.getGzfdse(), 0);
		assertEquals(8431.25, vo.getHssreje(), 0);
	}

	/** Labour pay: 800 off up to 4000, else 20% off; its own bands (30% less 2000 above 20000). */
	@Test
	public void labourPayDeductsFixedOrPercentage() throws Exception {
		GSmxjsVO big = row("101060400", "0400", "", "01", 30000);
		GSmxjsVO small = row("101060400", "0400", "", "01", 3000);
		GSsdsJSHelper.calcGrsdsList(new ArrayList<GSmxjsVO>(Arrays.asList(big, small)));

		assertEquals(24000, big.getYingnssde(), 0); // 30000 - 6000
		assertEquals(5200, big.getYingnseje(), 0); // 24000 x 30% - 2000
		assertEquals(2200, small.getYingnssde(), 0); // 3000 - 800
		assertEquals(440, small.getYingnseje(), 0); // 2200 x 20%
	}

	/**
	 * Labour pay, employer bears all the tax, with an allowed donation of 100: above 3360 the gross-up is
	 * (8000 x 0.8 - 100) / (1 - 20% x 0.8) = 7500 and the tax 1500, for domestic and foreign staff alike.
	 */
	@Test
	public void employerBorneLabourPayGrossUpLeavesOutDonation() throws Exception {
		GSmxjsVO domestic = row("101060400", "0400", "", "02", 8000);
		domestic.setZykcjze(100);
		GSmxjsVO foreign = row("101060400", "0400", "", "02", 8000);
		foreign.setBgry("0");
		foreign.setZykcjze(100);
		foreign.setSdqq_ca(new GregorianCalendar(2016, 2, 1));
		foreign.setSdqz_ca(new GregorianCalendar(2016, 2, 31));
		GSsdsJSHelper.calcGrsdsList(new ArrayList<GSmxjsVO>(Arrays.asList(domestic, foreign)));

		assertEquals(7500, domestic.getYingnssde(), 0); // not 7619.05
		assertEquals(1500, domestic.getYingnseje(), 0);
		assertEquals(7500, foreign.getYingnssde(), 0);
		assertEquals(1500, foreign.getYingnseje(), 0);
	}

	/** A row with no rule for its codes is marked failed, a row that failed earlier keeps its error, the rest go on. */
	@Test
	public void failedRowsAreMarkedAndSkipped() throws Exception {
		GSmxjsVO noRule = row("101060100", "0101", "010199", "05", 10000); // 05 is for foreign staff only
		GSmxjsVO earlier = row("101060100", "0101", "010199", "01", 10000);
		earlier.setJsbj("1");
		earlier.setJsjg("请输入姓名");
		GSmxjsVO good = row("101060100", "0101", "010199", "01", 10000);
		GSmxjsVO stockNoRule = row("101060100", "0109", "", "02", 10000); // 0109 is self-paid (01) only
		stockNoRule.setSrssqq_ca(new GregorianCalendar(2016, 0, 1));
		stockNoRule.setSrssqz_ca(new GregorianCalendar(2016, 11, 31));
		GSsdsJSHelper.calcGrsdsList(new ArrayList<GSmxjsVO>(Arrays.asList(noRule, earlier, good, stockNoRule)));

		assertEquals("1", noRule.getJsbj());
		assertEquals("未找到计税规则!", noRule.getJsjg());
		assertEquals("1", earlier.getJsbj());
		assertEquals("请输入姓名", earlier.getJsjg());
		assertEquals(0, earlier.getYingnseje(), 0);
		assertEquals("计税成功", good.getJsjg());
		assertEquals("1", stockNoRule.getJsbj());
		assertEquals("未找到计税规则!", stockNoRule.getJsjg());
	}

	/** A row without its tax-bearing mode cannot be computed and must not pass as computed with no tax. */
	@Test
	public void rowWithoutPaymentModeIsMarkedFailed() throws Exception {
		GSmxjsVO vo = row("101060100", "0101", "010199", "", 10000);
		GSsdsJSHelper.calcGrsdsSingle(vo);

		assertEquals("1", vo.getJsbj());
	}

	/** The old template's codes: occasional income 1000/00 becomes 101061000/1000, other income 1100/00 101061100/9900. */
	@Test
	public void legacyOtherIncomeIsNotTakenForOccasional() throws Exception {
		Map<String, String> zjlx = GrsdsUtil.sfzjlxMap;
		GrsdsUtil.sfzjlxMap = new HashMap<String, String>();
		GSmxjsVO orsd = row("1000", "00", "", "", 1000);
		GSmxjsVO qtsd = row("1100", "00", "", "", 1000);
		orsd.setSfzmlbdm("6");
		qtsd.setSfzmlbdm("6");
		try {
			GrsdsLsmbTranUtil.zhBatch(Arrays.asList(orsd, qtsd));
		} finally {
			GrsdsUtil.sfzjlxMap = zjlx;
		}
		assertEquals("101061000", orsd.getZspmdm());
		assertEquals("1000", orsd.getSdxmdm());
		assertEquals("101061100", qtsd.getZspmdm());
		assertEquals("9900", qtsd.getSdxmdm());
	}

	/**
	 * The old program's DAT file (20 bytes, then the deflated Base64 of the GBK text: a header row naming each part's
	 * rows, then rows of fields split by @#%): a foreign person's wage row converts to the foreign wage item 0102, and
	 * its exempt income, medical insurance, housing fund and annuity are read into their own fields.
	 */
	@Test
	public void datForeignRowIsForeignWageWithItsDeductions() throws Exception {
		String[] f = new String[35];
		Arrays.fill(f, "0");
		f[0] = "1"; f[1] = "E12345678"; f[2] = "约翰"; f[3] = "JOHN SMITH"; f[4] = ""; f[5] = ""; f[6] = ""; f[7] = "";
		f[8] = "200"; f[9] = "100"; f[10] = "22"; f[12] = "0100"; f[13] = "00"; f[14] = "2024-01-01"; f[15] = "2024-01-31";
		f[16] = "20000"; f[18] = "20000"; f[19] = "1000"; f[20] = "800"; f[21] = "200"; f[22] = "1200"; f[23] = "100";
		f[25] = "";
		String text = "<DAT><SB><GN STARTROW=\"-1\" ENDROW=\"-1\" YNSKZE=\"0\"/><GW STARTROW=\"1\" ENDROW=\"1\" YNSKZE=\"0\"/></SB></DAT>\n"
				+ String.join("@#%", f);
		File dat = File.createTempFile("grsds", ".dat");
		OutputStream out = new FileOutputStream(dat);
		out.write(new byte[20]);
		DeflaterOutputStream z = new DeflaterOutputStream(out);
		z.write(Base64.getEncoder().encode(text.getBytes("GBK")));
		z.close();
		Date sdqq = GrsdsSbTemplateVariable.getSdqq();
		Date sdqz = GrsdsSbTemplateVariable.getSdqz();
		Map<String, String> zjlx = GrsdsUtil.sfzjlxMap;
		GrsdsSbTemplateVariable.setSdqq(new GregorianCalendar(2024, 0, 1).getTime());
		GrsdsSbTemplateVariable.setSdqz(new GregorianCalendar(2024, 0, 31).getTime());
		GrsdsUtil.sfzjlxMap = new HashMap<String, String>();
		List<GSmxjsVO> gw;
		try {
			gw = GrsdsDatDr.importDatFileNr(dat.getPath()).get(GrsdsDatDr.GWDATROWINFO);
			GrsdsLsmbTranUtil.zhBatch(gw);
		} finally {
			GrsdsSbTemplateVariable.setSdqq(sdqq);
			GrsdsSbTemplateVariable.setSdqz(sdqz);
			GrsdsUtil.sfzjlxMap = zjlx;
			dat.delete();
		}
		GSmxjsVO vo = gw.get(0);
		assertEquals("101060100", vo.getZspmdm());
		assertEquals("0102", vo.getSdxmdm());
		assertEquals(1000, vo.getMssre(), 0);
		assertEquals(800, vo.getJbyanglaobxje(), 0);
		assertEquals(200, vo.getJbyiliaobxje(), 0);
		assertEquals(1200, vo.getZfgjjje(), 0);
		assertEquals(100, vo.getNjje(), 0);
	}

	private static GSmxjsVO row(String zspmdm, String sdxmdm, String sdxmzmdm, String fdfsdm, double income) {
		GSmxjsVO vo = new GSmxjsVO();
		vo.setBgry("1");
		vo.setZspmdm(zspmdm);
		vo.setSdxmdm(sdxmdm);
		vo.setSdxmzmdm(sdxmzmdm);
		vo.setFdfsdm(fdfsdm);
		vo.setSrjnqyzf(income);
		return vo;
	}

	private static CsSbSskcb bracket(String zspm, double from, double to, double fromNet, double toNet, double rate, double quick) {
		CsSbSskcb b = new CsSbSskcb();
		b.setZspm_dm(zspm);
		b.setLjbzq(from);
		b.setLjbzz(to);
		b.setXx_bhsje(fromNet);
		b.setSx_bhsje(toNet);
		b.setSysl(rate);
		b.setSskcs(quick);
		return b;
	}
}
