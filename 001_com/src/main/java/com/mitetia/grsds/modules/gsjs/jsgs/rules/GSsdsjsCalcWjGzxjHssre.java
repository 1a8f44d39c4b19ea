/*
 * Computes an amount hssreje for a GSmxjsVO, splits it into a jn part and a jw part, and writes
 * all three back into the VO. The public entry points pick a formula from whether getZwdm() is "1"
 * and from the two-character getZhjzqkdm() code. Most formulas add to srze an amount built from
 * yingnseje (yingnseje times gzfdbl in hssreGzfddl), scaled by day ratios of the month held in
 * getSrssqq_ca(). Except in hssreZfsk and hssreGzfdde, the split then sets jnhssreje to hssreje ×
 * srjnqyzf / srze and jwhssreje to the rest. setHssreje must therefore run before the split reads
 * the total back.
 */
package com.mitetia.grsds.modules.gsjs.jsgs.rules;

import java.util.Calendar;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 *          计算年度一次性奖金和收入合计的可回收税款
 * @class_name: GSsdsjsCalcWjGzxjHssre
 */
public final class GSsdsjsCalcWjGzxjHssre {
	/**
	 * 使用计算金额1
	 */
	public static final int USE_JSJE1 = 0;

	/**
	 * 使用计算金额2
	 */
	public static final int USE_JSJE2 = 1;
	/**
	 * 自然人税款计算-自然人税款计算程序
	 */
	public static void hssreZfsk(GSmxjsVO mxvo) {
		
		// No formula here: jn and jw take srjnqyzf and srjwqyzf unchanged and the total is their
		// sum, so srze plays no part.
		mxvo.setJnhssreje(mxvo.getSrjnqyzf());
		mxvo.setJwhssreje(mxvo.getSrjwqyzf());
		mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf(), mxvo.getSrjwqyzf()));
	}

	/**
	 * 工资计算-全额 计算 程序
	 * @param mxvo
	 * @param jsjeKind
	 *
	 */
	public static void hssreGzfdqe(GSmxjsVO mxvo, int jsjeKind) {
		// equals is called on getZwdm() and getZhjzqkdm(), so both must be non-null; a zhjzqkdm
		// outside "01" to "06" leaves all three amounts unchanged.
		if (!mxvo.getZwdm().equals("1")) { // 职位代码不为1。即不为职位，而为不同的工资
			
			// getActualMaximum(DAY_OF_MONTH) is the length of the month in getSrssqq_ca(), e.g. 28
			// or 29 for February and 31 for March, so the same inputs give different ratios in
			// different months.
			double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
			if (mxvo.getZhjzqkdm().equals("01")) { // 连续动作
				// With byts 30 and byzhgzts 20 the ratio is 1.5; with yingnseje 100, srze 1000 and
				// srjnqyzf 800 the total is 1000 + 100 × 1.25 × 1.5 = 1187.5, of which jn is
				// 1187.5 × 800 / 1000 = 950 and jw 237.5.
				double temp1 = GSsdsjsUtilityCalc.divide(byts, mxvo.getByzhgzts());
				mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
								GSsdsjsUtilityCalc.mul(
										GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), GSsdsjsUtilityCalc.divide(mxvo.getSrze(), mxvo.getSrjnqyzf())), temp1)));
				mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(), mxvo.getSrjnqyzf()), mxvo.getSrze()));
				mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
			} else if (mxvo.getZhjzqkdm().equals("02")
					|| mxvo.getZhjzqkdm().equals("05")) { // 月中入职
				// Same day ratio but without the srze/srjnqyzf factor: a ratio of 1.5 and
				// yingnseje 100 add 150 to srze.
				double temp1 = GSsdsjsUtilityCalc.divide(byts, mxvo.getByzhgzts());
				mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), temp1)));//计算汇算收入额
				mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(), mxvo.getSrjnqyzf()), mxvo.getSrze()));
				mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
			} else if (mxvo.getZhjzqkdm().equals("03")) // 中间离职
				hssreGzfdqe3(mxvo); // 工资计算程序-中间离职
			else if (mxvo.getZhjzqkdm().equals("04")) { // 老病残
				// Same formula as the "01" branch above.
				double hssre =GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), 
								GSsdsjsUtilityCalc.mul(
										GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), GSsdsjsUtilityCalc.divide(mxvo.getSrze(), mxvo.getSrjnqyzf()))
										,GSsdsjsUtilityCalc.divide( byts, mxvo.getByzhgzts())));
			
				mxvo.setHssreje(hssre);
				mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(), mxvo.getSrjnqyzf()), mxvo.getSrze()));//回收收入额
				mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
			} else if (mxvo.getZhjzqkdm().equals("06")) { // 辞退返聘
				hssreGzfdqe1(mxvo);
			}
		} else if (mxvo.getZhjzqkdm().equals("01")) {
			hssreGzfdqe2(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("02")) {
			hssreGzfdqe3(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("03")) {
			hssreGzfdqe3(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("04")) {
			hssreGzfdqe2(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("05")) {
			hssreGzfdqe3(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("06")) {
			hssreGzfdqe1(mxvo);
		}
	}

	/**
	 * Plain addition: hssreje = srze + yingnseje, e.g. 1000 + 100 = 1100, then the usual split;
	 * hssreCtfp gives the same result.
	 */
	private static void hssreGzfdqe1(GSmxjsVO mxvo) {
		double hssre = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo
				.getYingnseje());
		mxvo.setHssreje(hssre);
			mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(), mxvo.getSrjnqyzf()), mxvo.getSrze()));
			mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
	}

	/**
	 * 处理到工资 计算连续看递计算
	 * @param mxvo
	 */
	private static void hssreGzfdqe2(GSmxjsVO mxvo) {
		// hssreje = srze + yingnseje × srze / srjnqyzf, so srze 1000, srjnqyzf 800 and yingnseje
		// 100 give 1000 + 125 = 1125.
		double hssre = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getSrze()),mxvo.getSrjnqyzf()));
		mxvo.setHssreje(hssre);
			mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(),mxvo.getSrjnqyzf()), mxvo.getSrze()));
			mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(), -mxvo.getJnhssreje()));
	}

	private static void hssreGzfdqe3(GSmxjsVO mxvo) {
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		// Divides yingnseje by 1 − ((byts − byzhgzts) / byts) × (srjwqyzf / srze) rather than
		// multiplying, so the addition grows with both fractions; with 30 days, byzhgzts 20,
		// srjwqyzf 300 and srze 1000 the divisor is 1 − 0.1 = 0.9 and yingnseje 90 adds 100.
		double hssre = GSsdsjsUtilityCalc.addMany(
				mxvo.getSrze()
				,GSsdsjsUtilityCalc.divide(mxvo.getYingnseje(), 
										  GSsdsjsUtilityCalc.addMany(
												  1,-GSsdsjsUtilityCalc.mul(
														  GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(byts , -mxvo
																.getByzhgzts())
																, byts ),
																GSsdsjsUtilityCalc.divide(mxvo.getSrjwqyzf(), mxvo.getSrze()))
												  )
										  )
		);
		mxvo.setHssreje(hssre);
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(), mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje() , -mxvo.getJnhssreje()));
	}

	/**
	 * 工资计算-五险一金
	 *
	 */
	public static void hssreGzfdde(GSmxjsVO mxvo) {
		// Adds gzfdse rather than yingnseje, and splits by srjnqyzf's share of srjnqyzf + srjwqyzf
		// instead of dividing by srze.
		double hssrze = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse());
		mxvo.setHssreje(hssrze);
		// With srjnqyzf 600 and srjwqyzf 400 the share is 0.6, so a total of 1200 splits into 720
		// and 480.
		double temp_double = getSrjnPercent(mxvo);
		double temp = GSsdsjsUtilityCalc.mul(hssrze, temp_double);
		mxvo.setJnhssreje(temp);
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(hssrze , -temp));
	}

	/**
	 * 补计算，包括部分月工资处理和年度补计算处理
	 *
	 */
	public static void hssreGzfddl(GSmxjsVO mxvo) {
		// Mirrors the case table of hssreGzfdce, but each formula first multiplies yingnseje by
		// gzfdbl; here "01" and "04" share hssreGzfddl1 and "02" and "05" share hssreGzfddl2.
		if (!mxvo.getZwdm().equals("1")) { // 职位代码不为1。即不为职位，而为不同的工资
			if (mxvo.getZhjzqkdm().equals("01")) { // 连续在职
				hssreGzfddl1(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("02")) { // 月中入职
				hssreGzfddl2(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("03")) { // 月中离职
				hssreGzfddl3(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("04")) { // 老病残
				hssreGzfddl1(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("05")) { // 月中离退
				hssreGzfddl2(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("06")) { // 辞退返聘
				hssreGzfddl4(mxvo);
			}
		} else if (mxvo.getZwdm().equals("1")) {//职位补计算
			// For zwdm "1", "01" and "04" use hssreGzfddl5 with no day ratio, and "02", "03" and
			// "05" use the gross-up in hssreGzfddl3.
			if (mxvo.getZhjzqkdm().equals("01")) { // 连续在职
				hssreGzfddl5(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("02")) { // 月中入职
				hssreGzfddl3(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("03")) { // 月中离职
				hssreGzfddl3(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("04")) { // 老病残
				hssreGzfddl5(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("05")) { // 月中离退
				hssreGzfddl3(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("06")) { // 辞退返聘
				hssreGzfddl4(mxvo);
			}
		}
	}

	private static void hssreGzfddl1(GSmxjsVO mxvo) {
		
		//  本次回收的收入额=本次工资薪金收入额+本月工资补发额×调休折算比例×本月回收的收入额/本月工资薪金收入额 
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		// Example: 30 days, byzhgzts 20, yingnseje 100, gzfdbl 0.5, srze 1000 and srjnqyzf 800
		// give 1.5 × 50 × 1000 / 800 = 93.75, so hssreje is 1093.75.
		double tsbl = GSsdsjsUtilityCalc.divide(byts ,mxvo.getByzhgzts());
		double temp = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
		double temp1 = GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.mul(tsbl ,temp),mxvo.getSrze());
		double temp2 = GSsdsjsUtilityCalc.divide(temp1,mxvo.getSrjnqyzf());
		double hssrze = GSsdsjsUtilityCalc.addMany(temp2, mxvo.getSrze());
		mxvo.setHssreje(hssrze);
		// The jw line reads getJnhssreje() back, so the jn setter must run before it.
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(hssrze , mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(hssrze , -mxvo.getJnhssreje()));
	}

	private static void hssreGzfddl2(GSmxjsVO mxvo) {
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		double tsbl = GSsdsjsUtilityCalc.divide(byts ,mxvo.getByzhgzts());
		double temp = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
		// Unlike hssreGzfddl1 there is no srze/srjnqyzf factor: the same inputs give 1000 + 1.5 ×
		// 50 = 1075.
		double temp1 = GSsdsjsUtilityCalc.mul(tsbl ,temp);
		double hssrze = GSsdsjsUtilityCalc.addMany(temp1, mxvo.getSrze());//本次回收的收入额
		mxvo.setHssreje(hssrze);
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(hssrze , mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(hssrze , -mxvo.getJnhssreje()));
	}

	private static void hssreGzfddl3(GSmxjsVO mxvo) {
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		double tsbl = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(byts , -mxvo.getByzhgzts() ), byts);//(本月工资薪金天数-在职天数)/本月工资薪金天数
		
		// Like hssreGzfdce3, this step uses srjwqyzf in the gross-up denominator.
		double temp0 = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(tsbl, mxvo.getSrjwqyzf()), mxvo.getSrze());
		double temp= GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
		
		// With tsbl 1/3, srjwqyzf 300 and srze 1000 the divisor is 0.9, so yingnseje 100 × gzfdbl
		// 0.5 = 50 becomes about 55.56.
		double temp1 = GSsdsjsUtilityCalc.divide(temp , GSsdsjsUtilityCalc.addMany(1 , -temp0 ));
		double hssrze = GSsdsjsUtilityCalc.addMany(temp1, mxvo.getSrze());
		mxvo.setHssreje(hssrze);
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(hssrze , mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(hssrze , -mxvo.getJnhssreje()));
	}

	private static void hssreGzfddl4(GSmxjsVO mxvo) {
		// No day ratio and no share factor: hssreje = srze + yingnseje × gzfdbl, e.g. 1000 + 50 =
		// 1050.
		double temp = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
		double hssrze = GSsdsjsUtilityCalc.addMany(temp, mxvo.getSrze());
		mxvo.setHssreje(hssrze);
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(hssrze , mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(hssrze , -mxvo.getJnhssreje()));
	}

	private static void hssreGzfddl5(GSmxjsVO mxvo) {
		// Like hssreGzfddl1 without the day ratio: 50 × 1000 / 800 = 62.5, so hssreje is 1062.5.
		double temp = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
		double temp1 = GSsdsjsUtilityCalc.mul(temp ,mxvo.getSrze());
		double temp2 = GSsdsjsUtilityCalc.divide(temp1,mxvo.getSrjnqyzf());
		double hssrze =  GSsdsjsUtilityCalc.addMany(temp2,mxvo.getSrze());
		mxvo.setHssreje(hssrze);
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(hssrze , mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(hssrze , -mxvo.getJnhssreje()));
	}

	/**
	 * @param mxvo
	 * @param jsjeKind
	 */
	public static void hssreGzfdce(GSmxjsVO mxvo, int jsjeKind) {
		// Codes "02" and "05" both reach hssreGzfdce2, and "06" uses hssreCtfp in both halves;
		// unmatched codes change nothing.
		if (!mxvo.getZwdm().equals("1")) { 
			
			if (mxvo.getZhjzqkdm().equals("01")) { // 连续在职
				hssreGzfdce1(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("02")) {//月中入职
				hssreGzfdce2(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("03")) { // 月中离职
				hssreGzfdce3(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("04")) { // 老病残
				hssreGzfdce4(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("05")) { // 月中离退
				hssreGzfdce2(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("05")) { // 月中入退
				hssreGzfdce5(mxvo);
			} else if (mxvo.getZhjzqkdm().equals("06")) { // 辞退返聘
				hssreCtfp(mxvo);
			}
		} else if (mxvo.getZhjzqkdm().equals("01")) { // 连续在职
			hssreGzfdce6(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("02")) {
			hssreGzfdce3(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("03")) {
			hssreGzfdce3(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("04")) {
			hssreGzfdce6(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("05")) {
			hssreGzfdce3(mxvo);
		} else if (mxvo.getZhjzqkdm().equals("06")) {
			hssreCtfp(mxvo);
		}
	}

	/**
	 * 工资计算-剩余可回收额 补算-连续在岗 补计算1
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje * 工作日天数 / 调休折算的工作日天数 * mxvo.srze /
	 * mxvo.srjnqyzf
	 * 
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreGzfdce1(GSmxjsVO mxvo) {
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		// hssreGzfdce1 and hssreGzfdce4 compute the same value: with 30 days, byzhgzts 20,
		// yingnseje 100, srze 1000 and srjnqyzf 800, temp3 is 187.5 and hssreje 1187.5.
		double tsbl = GSsdsjsUtilityCalc.divide(byts , mxvo.getByzhgzts() );
		double temp1 = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), tsbl);
		double temp2 = GSsdsjsUtilityCalc.mul(temp1 ,mxvo.getSrze());
		double temp3 = GSsdsjsUtilityCalc.divide(temp2 , mxvo.getSrjnqyzf() );
		
		double hssre = GSsdsjsUtilityCalc.addMany(temp3,
				mxvo.getSrze());
		mxvo.setHssreje(hssre);

		// calcJnwHssre splits the stored hssreje, so setHssreje has to come first.
		calcJnwHssre(mxvo);
	}

	/**
	 * 工资计算-剩余可回收额 补算-月中入职和月中离退 补计算2
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje * 工作日天数 / 调休折算的工作日天数
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreGzfdce2(GSmxjsVO mxvo) {
	
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		// A ratio of 1.5 and yingnseje 100 add 150 to srze; no srze/srjnqyzf factor here.
		double tsbl = GSsdsjsUtilityCalc.divide(byts , mxvo.getByzhgzts() );
		double temp = GSsdsjsUtilityCalc.mul(tsbl, mxvo.getYingnseje());
		double hssre = GSsdsjsUtilityCalc.addMany(temp,mxvo.getSrze());
		mxvo.setHssreje(hssre);

		calcJnwHssre(mxvo);
	}

	/**
	 * 工资计算--剩余可回收额 工资补算 月中离职 补计算3
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje / (1- mxvo.srjwqyzf/
	 * mxvo.srze * (工作日天数 - 调休折算的工作日天数)/工作日天数 )
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreGzfdce3(GSmxjsVO mxvo) {
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		// tsbl here is the share of the month outside byzhgzts, e.g. (30 − 20) / 30 = 1/3, not the
		// byts/byzhgzts ratio used in hssreGzfdce1 and hssreGzfdce2.
		double tsbl = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(byts, -mxvo.getByzhgzts()) , byts);
		
		double temp = GSsdsjsUtilityCalc.mul(tsbl, mxvo.getSrjwqyzf());
		double temp1 = GSsdsjsUtilityCalc.divide(temp , mxvo.getSrze());
		double temp2 = GSsdsjsUtilityCalc.divide(mxvo.getYingnseje(),GSsdsjsUtilityCalc.addMany(1 , -temp1));
		
		double hssre = GSsdsjsUtilityCalc.addMany(temp2,mxvo.getSrze());
		
		mxvo.setHssreje(hssre);

		calcJnwHssre(mxvo);
	}

	/**
	 * 工资计算-剩余可回收额 工资补算-全年一次奖 连续老病残 补计算4
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje * 工作日天数 / 调休折算的工作日天数 * mxvo.srze /
	 * mxvo.srjnqyzf
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreGzfdce4(GSmxjsVO mxvo) {
		double byts = mxvo.getSrssqq_ca().getActualMaximum(Calendar.DAY_OF_MONTH) ; // 本月天数
		double tsbl = GSsdsjsUtilityCalc.divide(byts , mxvo.getByzhgzts() );
		double temp1 = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), tsbl);
		double temp2 = GSsdsjsUtilityCalc.mul(temp1 ,mxvo.getSrze());
		double temp3 = GSsdsjsUtilityCalc.divide(temp2 , mxvo.getSrjnqyzf() );
		
		double hssre = GSsdsjsUtilityCalc.addMany(temp3,mxvo.getSrze());
		mxvo.setHssreje(hssre);

		calcJnwHssre(mxvo);
	}

	/**
	 * 工资计算-剩余可回收额 工资补算-全年一次奖 月中入退 补计算5
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje * mxvo.srze /
	 * mxvo.srjnqyzf
	 * 
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreGzfdce5(GSmxjsVO mxvo) {
		double hssre = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.divide(
				GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getSrze()), mxvo
						.getSrjnqyzf()), mxvo.getSrze());
		mxvo.setHssreje(hssre);

		calcJnwHssre(mxvo);
	}

	/**
	 * 工资计算-剩余可回收额 职位补算-连续在岗 补计算6
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje * mxvo.srze /
	 * mxvo.srjnqyzf
	 * 
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreGzfdce6(GSmxjsVO mxvo) {
		// The split is done inline rather than through calcJnwHssre, with the same formula;
		// yingnseje 100, srze 1000 and srjnqyzf 800 give 1125.
		double hssre = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getSrze()), mxvo.getSrjnqyzf()), mxvo.getSrze());
		mxvo.setHssreje(hssre);
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(), mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
	}

	/**
	 * 工资计算-剩余可回收额 工资补计算 辞退返聘
	 * 
	 * mxvo.hssreje 收入额费用 = mxvo.srze + mxvo.yingnseje
	 * 
	 * 
	 * @param mxvo
	 */
	private static void hssreCtfp(GSmxjsVO mxvo) {
		// For example, srze 1000 and yingnseje 100 give 1100 before the split.
		mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo
				.getYingnseje()));
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(),mxvo.getSrjnqyzf()), mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
	}
	/**
	 * Shared split: jn = hssreje × srjnqyzf / srze and jw is the remainder of hssreje; 1187.5 with
	 * srjnqyzf 800 and srze 1000 gives 950 and 237.5. There is no zero check on srze here, unlike
	 * getSrjnPercent.
	 */
	private static void calcJnwHssre(GSmxjsVO mxvo) {
		mxvo.setJnhssreje(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.mul(mxvo.getHssreje(),mxvo.getSrjnqyzf()),mxvo.getSrze()));
		mxvo.setJwhssreje(GSsdsjsUtilityCalc.addMany(mxvo.getHssreje(),-mxvo.getJnhssreje()));
		}
	
	/**
	 * 获得收入年金百分比
	 *
	 */
	private static double getSrjnPercent(GSmxjsVO mxvo) {
		double srze = GSsdsjsUtilityCalc.addMany(mxvo.getSrjnqyzf() , mxvo
				.getSrjwqyzf());
		// An exact zero sum returns 0 instead of dividing, so hssreGzfdde then puts the whole
		// total into jw.
		if (srze == 0)
			return (double) 0;
		else
			return GSsdsjsUtilityCalc.divide(mxvo.getSrjnqyzf() , srze);
	}
	
	/**
	 * 企业年金计算
	 * 
	 * 计算公式：企业年金的计算公式=企业年金应纳税所得额*税率-速算扣除额
	 * 
	 * @param mxvo
	 * @return
	 */
	private static double getComYingnse(GSmxjsVO mxvo) {
		return GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(
				mxvo.getYingnssde() , mxvo.getSl()), -mxvo.getSskcsje());
	}
	

}
