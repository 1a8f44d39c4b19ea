/*
 * Sets up the monthly/quarterly A-class enterprise income tax prepayment form from an opening-data
 * XML message. sbInit reads flags and figures by XPath from the inherited xml and writes them into
 * sheet-0 cells. By prepayment mode (yjfsdm) and summary category (hznsqylb), it then unlocks
 * input cells, installs formulas on sheet "预缴纳税申报表A类", clears cells and hides sheet 1. The two
 * getters read category and flag back from the cells sbInit writes. XML read errors are only
 * printed, and setup continues with the values read so far.
 */
package com.mitetia.etp.gui.sb.qysds;

import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.sb.sbPub.SbnssbInit;
import com.mitetia.etp.gui.widget.CellPanel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 企业所得税月（季）度a类处理类
 */
public class SbqysdsyjdalInit extends SbnssbInit {

	// 企业所得税月季度a类logger
	private static Logger logger = Logger.getLogger(SbqysdsyjdalInit.class);

	// 预缴方式代码
	private String QYSDSJMA_YJFSDM = "/taxML/SBqysdsyjalsbBLH/qcs/yjfsdm";
	// 免税收入标志
	private String QYSDSJMA_MSSRBZ = "/taxML/SBqysdsyjalsbBLH/qcs/mssrbz";
	// 减免所得税额标志
	private String QYSDSJMA_JMSDSEBZ = "/taxML/SBqysdsyjalsbBLH/qcs/jmsdsebz";
	// 减征民族地区所得税额标志
	private String QYSDSJMA_JZMZSDSEBZ = "/taxML/SBqysdsyjalsbBLH/qcs/jzmzsdsebz";
	// 小微优惠标志
	private String QYSDSJMA_XWJEBZ = "/taxML/SBqysdsyjalsbBLH/qcs/xwjeBz";
	// 减免优惠比例
	private String QYSDSJMA_JMYHBL = "/taxML/SBqysdsyjalsbBLH/qcs/jmyhBl";
	/**
	 * Written to cell (11, 3); a value of "0" under mode "0" also unlocks the relief-ratio cell
	 * (10, 20).
	 */
	private String QYSDSJMA_ISXBQY = "/taxML/SBqysdsyjalsbBLH/qcs/isXbqy";
	/**
	 * Copied unchanged to cell (12, 40).
	 */
	private String QYSDSJMA_MBNDKS = "/taxML/SBqysdsyjalsbBLH/qcs/mbndks";
	/**
	 * Copied unchanged to cell (11, 5).
	 */
	private String QYSDSJMA_SFSBKSE = "/taxML/SBqysdsyjalsbBLH/qcs/sfsbKse";
	// 上一年度应纳税所得额
	private String QYSDSJMA_SYNDYNSSDE = "/taxML/SBqysdsyjalsbBLH/qcs/syndynssde";
	// 小微应纳税所得额
	private String QYSDSJMA_YNSSDE = "/taxML/SBqysdsyjalsbBLH/qcs/ynssde";
	// 小微 从业人数
	private String QYSDSJMA_QYCYRS = "/taxML/SBqysdsyjalsbBLH/qcs/qycyrs";
	// 小微资产总额
	private String QYSDSJMA_ZCZEJE = "/taxML/SBqysdsyjalsbBLH/qcs/zczeJe";
	// 小微所属行业
	private String QYSDSJMA_SSHY = "/taxML/SBqysdsyjalsbBLH/qcs/sshy";
	// 汇总纳税企业类别
	private String QYSDSJMA_HZNSQYLB = "/taxML/SBqysdsyjalsbBLH/qcs/hznsqylb";
	/**
	 * Only used under mode "0" for a category other than "1": a value of "1" unlocks and empties
	 * cells (10, 18) and (8, 18).
	 */
	private String QYSDSJMA_CZSLC = "/taxML/SBqysdsyjalsbBLH/qcs/czslc";
	// 总机构应分摊预缴比例
	private String QYSDSJMA_ZJGYFTYJBL = "/taxML/SBqysdsyjalsbBLH/qcs/zjgyftyjbl";
	// 总机构财政集中分配比例
	private String QYSDSJMA_ZJGCZJZFPBL = "/taxML/SBqysdsyjalsbBLH/qcs/zjgczjzfpbl";
	// 分支机构应分摊预缴比例
	private String QYSDSJMA_FZJGYFTBL = "/taxML/SBqysdsyjalsbBLH/qcs/fzjgyftbl";
	/**
	 * Written to cell (12, 5) for category "2" only, where getZfzjggtBz reads it back.
	 */
	private String QYSDSJMA_ZFZJGGTBZ = "/taxML/SBqysdsyjalsbBLH/qcs/zfzjggtBz";

	/**
	 * A value of "1" under mode "0" installs the three formulas for cells (8, 24), (10, 24) and
	 * (10, 25).
	 */
	private String QYSDSJMA_DJBZ = "/taxML/SBqysdsyjalsbBLH/qcs/djbz";
	/**
	 * Its text is spliced into the formula for (8, 24) as the cap on J23.
	 */
	private String QYSDSJMA_DJJEYZ = "/taxML/SBqysdsyjalsbBLH/qcs/djjeyz";

	public SbqysdsyjdalInit(CellPanel cellPane) {
		super(cellPane);
	}

	public SbqysdsyjdalInit(CellPanel cellPane, String xml, String ywgnbm,
			SbztVO sbztvo) {
		super(cellPane, xml, ywgnbm, sbztvo);
	}

	/**
	 * The first try block reads values and writes cells; the rest unlocks cells and sets formulas.
	 * Locals start with defaults, so an exception part-way through the reads leaves later values
	 * at those defaults, for example hznsqylb "1" and czslc "0", and setup still runs with them.
	 */
	public void sbInit() {
		logger.info("企业所得税月季度A类，期初数业务报文处理开始。。。");
		String yjfsdm = "";
		String mssrbz = "";
		String jmsdsebz = "";
		String jzmzsdsebz = "";
		String xwjeBz = "";
		String jmyhBl = "";
		String isXbqy = "";
		String djbz = "";
		String djjeyz = "";
		String syndynssde = "";
		String sfsbKse = "";
		String mbndks = "";
		String hznsqylb = "1";
		String czslc = "0";
		try {
			yjfsdm = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_YJFSDM);
			// A missing or blank mode, including null from the read, becomes "0", so the mode-0
			// unlocking below applies.
			if (StringUtils.isBlank(yjfsdm)) {
				yjfsdm = "0";
			}
			// 预缴方式
			setCellString(11, 2, 0, yjfsdm);

			mssrbz = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_MSSRBZ);
			jmsdsebz = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_JMSDSEBZ);
			jzmzsdsebz = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_JZMZSDSEBZ);
			xwjeBz = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_XWJEBZ);
			jmyhBl = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_JMYHBL);
			isXbqy = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_ISXBQY);

			djbz = (String) VtdXmlOperateUtil.selectByXpath(xml, QYSDSJMA_DJBZ);
			djjeyz = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_DJJEYZ);

			syndynssde = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_SYNDYNSSDE);
			mbndks = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_MBNDKS);
			sfsbKse = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_SFSBKSE);
			hznsqylb = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_HZNSQYLB);
			czslc = (String) VtdXmlOperateUtil.selectByXpath(xml,
					QYSDSJMA_CZSLC);

			setCellString(11, 3, 0, isXbqy);
			setCellString(11, 4, 0, jmsdsebz);
			setCellString(11, 5, 0, sfsbKse);

			setCellString(12, 4, 0, hznsqylb);
			setCellString(12, 40, 0, mbndks);
			// The small-profit figures are copied only for mode "0" with xwjeBz "2", and cell (12,
			// 26) is forced to "0" in that case.
			if ("0".equals(yjfsdm) && "2".equals(xwjeBz)) {
				setCellString(12, 26, 0, "0");
				setCellString(12, 27, 0, (String) VtdXmlOperateUtil
						.selectByXpath(xml, QYSDSJMA_YNSSDE));
				setCellString(12, 28, 0, (String) VtdXmlOperateUtil
						.selectByXpath(xml, QYSDSJMA_QYCYRS));
				setCellString(12, 29, 0, (String) VtdXmlOperateUtil
						.selectByXpath(xml, QYSDSJMA_ZCZEJE));
				setCellString(12, 30, 0, (String) VtdXmlOperateUtil
						.selectByXpath(xml, QYSDSJMA_SSHY));
			}

		} catch (Exception e) {
			// Only printed; the code below runs with whatever was read before the failure.
			e.printStackTrace();
		}
		// If the XPath read returned null, these comparisons are simply false, so none of the
		// category branches below apply.
		if ("1".equals(hznsqylb) || "2".equals(hznsqylb)) {
			// Mode "0" unlocks (10, 8) to (10, 12), (10, 15) and (10, 22), then one more cell for
			// each flag that matches.
			if ("0".equals(yjfsdm)) {
				for (int i = 8; i <= 12; i++) {
					// 解锁表三第8至12行
					this.setCellInput(10, i, 0, 2);
				}
				this.setCellInput(10, 15, 0, 2);
				this.setCellInput(10, 22, 0, 2);
				if ("1".equals(mssrbz)) { // 免税收入
					this.setCellInput(10, 13, 0, 2);
				}
				if ("3".equals(jzmzsdsebz)) { // 减征民族地区所得税额标志

					this.setCellInput(10, 14, 0, 2);
				}
				if ("2".equals(jmsdsebz)) {
					this.setCellInput(10, 19, 0, 2);
				}
				if ("2".equals(xwjeBz) || "0".equals(isXbqy)) {
					// 解锁减免优惠比例
					this.setCellInput(10, 20, 0, 2);
					// When jmsdsebz "2" has not unlocked (10, 19), that cell takes a formula
					// pointing at J20 instead of user input.
					if (!"2".equals(jmsdsebz)) {
						// 未选择适用减免税时，减免所得税额取公式值
						this.setFormula(10, 19, 0,
								"预缴纳税申报表A类!J20");
					}

				}
				if ("2".equals(xwjeBz)) {
					this.setCellString(12, 37, 0, xwjeBz);
					this.setCellString(12, 38, 0, jmyhBl);
				}

				if ("1".equals(djbz)) {
					// Amounts to round(min(J23, djjeyz), 2): with J23 = 5000 and djjeyz = 3000 it
					// gives 3000, with J23 = 2000 it gives 2000.
					String bqdjgs = "round(if(" + "预缴纳税申报表A类!J23-"
							+ djjeyz + ">0," + djjeyz
							+ ",预缴纳税申报表A类!J23),2)";
					this.setFormula(8, 24, 0, bqdjgs);

					// Sum of K24 and H24 rounded to cents, or 0 whenever H24 is not positive.
					String djljgs = "if(预缴纳税申报表A类!H24>0,round(预缴纳税申报表A类!K24+预缴纳税申报表A类!H24,2),0)";
					this.setFormula(10, 24, 0, djljgs);

					// J23 minus H24, floored at 0: J23 = 5000 and H24 = 3000 give 2000, while H24
					// = 6000 gives 0.
					String bqybtgs = "round(if(预缴纳税申报表A类!J23-预缴纳税申报表A类!H24>0,预缴纳税申报表A类!J23-预缴纳税申报表A类!H24,0),2)";
					this.setFormula(10, 25, 0, bqybtgs);
				}
				// Inside this block only category "2" passes the first test; each ClearArea range
				// starts and ends on the same cell, so it empties just that unlocked cell.
				if (!("1".equals(hznsqylb)) && "1".equals(czslc)) {
					// 解锁并清空第18行
					this.setCellInput(10, 18, 0, 2);
					this.setCellInput(8, 18, 0, 2);
					Variant[] clearArea1 = { new Variant(10), new Variant(18),
							new Variant(10), new Variant(18), new Variant(0),
							new Variant(2) };
					cellPane.getMethod().doMethod("ClearArea", clearArea1);
					Variant[] clearArea2 = { new Variant(8), new Variant(18),
							new Variant(8), new Variant(18), new Variant(0),
							new Variant(2) };
					cellPane.getMethod().doMethod("ClearArea", clearArea2);
				}
			}
			if ("1".equals(yjfsdm)) { // 按上一纳税年度应纳税所得额的1/12或1/4
				// nsqxdm "20" divides last year's J27 by 12 and "30" divides it by 4; any other
				// code leaves (10, 28) without a formula. With J27 = 120000 the result is 10000 or
				// 30000.
				String nsqxdm = sbztvo.getNsqxdm();

				if ("20".equals(nsqxdm)) {
					// 给表三固定月累计已预缴税额部分辅添公式和赋值
					String formula = "ROUND(预缴纳税申报表A类!J27/12,2)";
					this.setFormula(10, 28, 0, formula);
				}
				if ("30".equals(nsqxdm)) {
					String formula = "ROUND(预缴纳税申报表A类!J27/4,2)";
					this.setFormula(10, 28, 0, formula);
				}

				// 给表三上一年度应纳税所得额回显
				this.setCellString(12, 39, 0, syndynssde);
				this.setCellInput(10, 27, 0, 2);
				if ("2".equals(xwjeBz)) {
					this.setCellInput(10, 31, 0, 2);
				}

				// Same flag and ratio echo as under mode "0".
				if ("2".equals(xwjeBz)) {
					this.setCellString(12, 37, 0, xwjeBz);
					this.setCellString(12, 38, 0, jmyhBl);
				}
			}
			// Mode "2" only unlocks (10, 34); no values or formulas are set for it.
			if ("2".equals(yjfsdm)) {
				this.setCellInput(10, 34, 0, 2);
			}
		}
		// Sheet 1 stays visible for categories "2" and "4"; category "4" edits cells with sheet
		// index 1 below.
		if ("1".equals(hznsqylb) || "3".equals(hznsqylb)) {
			this.setSheetVisible(1, false);
		}
		// Each formula scales J25 + J32 + J34 by a ratio read from the XML and spliced in as text:
		// a sum of 10000 with ratio 0.6 gives 6000.
		if ("2".equals(hznsqylb)) { // 总机构

			try {
				String zjgyftyjbl = (String) VtdXmlOperateUtil.selectByXpath(
						xml, QYSDSJMA_ZJGYFTYJBL);
				String zjgczjzfpbl = (String) VtdXmlOperateUtil.selectByXpath(
						xml, QYSDSJMA_ZJGCZJZFPBL);
				String fzjgyftbl = (String) VtdXmlOperateUtil.selectByXpath(
						xml, QYSDSJMA_FZJGYFTBL);
				String zfzjggtBz = (String) VtdXmlOperateUtil.selectByXpath(
						xml, QYSDSJMA_ZFZJGGTBZ);
				this.setCellString(12, 5, 0, zfzjggtBz);

				String gs_one = "round(("
						+ "预缴纳税申报表A类!J25" + "+" + "预缴纳税申报表A类!J32" + "+"
						+ "预缴纳税申报表A类!J34" + ")*" + zjgyftyjbl + ",2)";
				String gs_two = "round(("
						+ "预缴纳税申报表A类!J25" + "+" + "预缴纳税申报表A类!J32" + "+"
						+ "预缴纳税申报表A类!J34" + ")*" + zjgczjzfpbl + ",2)";
				String gs_three = "round(("
						+ "预缴纳税申报表A类!J25" + "+" + "预缴纳税申报表A类!J32" + "+"
						+ "预缴纳税申报表A类!J34" + ")*" + fzjgyftbl + ",2)";
				this.setFormula(10, 36, 0, gs_one);
				this.setFormula(10, 37, 0, gs_two);
				this.setFormula(10, 38, 0, gs_three);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("3".equals(hznsqylb)) {
			try {
				// Product of J38 and J40 rounded to two places; category "4" installs the same
				// formula.
				String gs = "round(预缴纳税申报表A类!J38*预缴纳税申报表A类!J40,2)";
				this.setFormula(10, 41, 0, gs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("4".equals(hznsqylb)) {
			// Category "4" lies outside the "1"/"2" block above, so none of the mode-driven
			// unlocking runs for it. It changes input modes on sheet 1 and empties single cells
			// (4, 7), (5, 7) and (7, 7) there.
			this.setCellInput(2, 7, 1, 1);
			this.setCellInput(4, 7, 1, 2);
			this.setCellInput(5, 7, 1, 2);
			this.setCellInput(7, 7, 1, 2);
			this.setCellInput(3, 4, 1, 1);
			Variant[] clearArea2 = { new Variant(4), new Variant(7),
					new Variant(4), new Variant(7), new Variant(1),
					new Variant(2) };
			cellPane.getMethod().doMethod("ClearArea", clearArea2);
			Variant[] clearArea3 = { new Variant(5), new Variant(7),
					new Variant(5), new Variant(7), new Variant(1),
					new Variant(2) };
			cellPane.getMethod().doMethod("ClearArea", clearArea3);
			Variant[] clearArea4 = { new Variant(7), new Variant(7),
					new Variant(7), new Variant(7), new Variant(1),
					new Variant(2) };
			cellPane.getMethod().doMethod("ClearArea", clearArea4);
			// 表三解锁
			this.setCellInput(10, 38, 0, 2);
			this.setCellInput(10, 40, 0, 2);
			String gs = "round(预缴纳税申报表A类!J38*预缴纳税申报表A类!J40,2)";
			this.setFormula(10, 41, 0, gs);
		}
		logger.info("企业所得税月季度A类，期初数业务报文处理结束。。。");
	}

	public void setQysds_control(int row, int col, int sheet, String bzbdbm) {
	}

	/***
	 * 方法名：getHznsqylb
	 * 功能：获取汇总纳税企业类别
	 */
	public String getHznsqylb() {
		// Reads cell (12, 4) of sheet 0, where sbInit writes the category, and returns whatever
		// the cell holds at call time.
		Variant[] variant = { new Variant(12), new Variant(4), new Variant(0) };
		return cellPane.method.doMethod("GetCellString", variant).getString();
	}

	/***
	 * 方法名：getZfzjggtBz
	 * 功能：获取zfzjggtBz标志
	 */
	public String getZfzjggtBz() {
		// Reads cell (12, 5), which sbInit fills only for category "2".
		Variant[] variant = { new Variant(12), new Variant(5), new Variant(0) };
		return cellPane.method.doMethod("GetCellString", variant).getString();
	}

}
