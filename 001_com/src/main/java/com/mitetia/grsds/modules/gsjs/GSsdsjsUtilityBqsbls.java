/*
 * Static lookups over the current user's temporary list of tax detail records
 * (GrsdsCurrentUser.getTempJsList()), each matching records against a given detail VO by codes,
 * period and person identity. lookupGzxjSameDwLydSdqSsqSdxmzm copies income figures from the first
 * same-period match into a fixed-index array. lookupDyGzxj sums domestic and foreign income of
 * already computed 0101 records. lookupYGzxjVO returns one related record, and lookupGzxjCe totals
 * deductions less income across related records. The last two run GSsdsJSHelper.calcGrsdsSingle on
 * a matching record whose jsbj is not "0", and use it only if its jsbj reads "0" after that call.
 * The three person-based lookups throw TaxBaseBizException when no usable record is found.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GSsdsjsUtilityBqsbls {
	/**
	 * Length of the array built by lookupGzxjSameDwLydSdqSsqSdxmzm, with one slot per BQSBLS_*
	 * index 0 to 6. That method fills only slots 0 to 3, so slots 4 to 6 stay 0.
	 */
	private static final int BQSBLS_SIZE = 7;
	// lookup bqsbls 中每个位置的常量
	public static final int BQSBLS_JNSRZE = 0;// 境内收入总额 0
	public static final int BQSBLS_JWSRZE = 1;// 境外收入总额 1
	public static final int BQSBLS_SRZE = 2;// 收入总额 2
	public static final int BQSBLS_YINGNSEJE = 3;// 应纳税额 3
	public static final int BQSBLS_SBF = 4;// 社保费 4
	public static final int BQSBLS_ZFGJJ = 5;// 住房公积金 5
	public static final int BQSBLS_QTJE = 6;// 其他金额 6

	/**
	 * 查找同条件工资薪金的本期收入数据
	 * 
	 * @param mxvo
	 *            明细vo
	 * @return
	 * @throws TaxBaseBizException
	 */
	public static double[] lookupGzxjDynjdykce(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// Delegates unchanged, so the array has the same layout and zero defaults.
		return lookupGzxjSameDwLydSdqSsqSdxmzm(mxvo);
	}

	/**
	 * 查找国籍、征收品目、所得项目及子目、所得期和收入所属期都与mxvo相同的记录的本期收入数据
	 * 
	 * @param mxvo
	 * @return double[] bqsbls 0:境内收入总额,1:境外收入总额,2:收入总额,3:应纳税额
	 * @throws TaxBaseBizException
	 */
	public static double[] lookupGzxjSameDwLydSdqSsqSdxmzm(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// Starts all zeros, so a null list or no matching record yields seven zeros rather than an
		// exception.
		double[] bqsbls = new double[BQSBLS_SIZE];
		// The income period (sdq) is compared by year and month only, while the belonging period
		// (srssq) below is also compared by day. A record starting on day 2 versus day 15 of the
		// same month therefore matches on sdq but not on srssq.
		Calendar sdqq = mxvo.getSdqq_ca();
		Calendar sdqz = mxvo.getSdqz_ca();
		int sdqqYear = sdqq.get(Calendar.YEAR);
		int sdqqMonth = sdqq.get(Calendar.MONTH);
		int sdqzYear = sdqz.get(Calendar.YEAR);
		int sdqzMonth = sdqz.get(Calendar.MONTH);

		Calendar ssqq = mxvo.getSrssqq_ca();
		Calendar ssqz = mxvo.getSrssqz_ca();
		int ssqqYear = ssqq.get(Calendar.YEAR);
		int ssqqMonth = ssqq.get(Calendar.MONTH);
		int ssqqDay = ssqq.get(Calendar.DATE);
		int ssqzYear = ssqz.get(Calendar.YEAR);
		int ssqzMonth = ssqz.get(Calendar.MONTH);
		int ssqzDay = ssqz.get(Calendar.DATE);

		String zspmmdm = mxvo.getZspmdm();
		String sdxmdm = mxvo.getSdxmdm();
		String sdxmzmdm = mxvo.getSdxmzmdm();
		String sdlyd = mxvo.getSdlyd();

		// A null list is treated as empty. The code comparisons call equals on mxvo's values, so
		// those codes must be non-null.
		List<GSmxjsVO> mxjsVOList = GrsdsCurrentUser.getTempJsList();
		if (mxjsVOList != null) {
			for (int i = 0; i < mxjsVOList.size(); i++) {
				GSmxjsVO tmpVO = mxjsVOList.get(i);
				if (tmpVO.getGjdm().equals(mxvo.getGjdm())
						&& sdxmzmdm.equals(tmpVO.getSdxmzmdm())
						&& zspmmdm.equals(tmpVO.getZspmdm())
						&& sdxmdm.equals(tmpVO.getSdxmdm())
						// 只返回本期对应的记录
						&& tmpVO.getSdqq_ca().get(Calendar.YEAR) == sdqqYear
						&& tmpVO.getSdqq_ca().get(Calendar.MONTH) == sdqqMonth
						&& tmpVO.getSdqz_ca().get(Calendar.YEAR) == sdqzYear
						&& tmpVO.getSdqz_ca().get(Calendar.MONTH) == sdqzMonth
						&& tmpVO.getSrssqq_ca().get(Calendar.YEAR) == ssqqYear
						&& tmpVO.getSrssqq_ca().get(Calendar.MONTH) == ssqqMonth
						&& tmpVO.getSrssqq_ca().get(Calendar.DATE) == ssqqDay
						&& tmpVO.getSrssqz_ca().get(Calendar.YEAR) == ssqzYear
						&& tmpVO.getSrssqz_ca().get(Calendar.MONTH) == ssqzMonth
						&& tmpVO.getSrssqz_ca().get(Calendar.DATE) == ssqzDay
						  ) {
					// 返回第一条匹配记录
					bqsbls[BQSBLS_JNSRZE] = tmpVO.getSrjnqyzf();// 境内收入总额
					bqsbls[BQSBLS_JWSRZE] = tmpVO.getSrjwqyzf();// 境外收入总额
					bqsbls[BQSBLS_SRZE] = tmpVO.getSrze();// 收入总额
					bqsbls[BQSBLS_YINGNSEJE] = tmpVO.getYingnseje();// 应纳税额
					// Stops at the first match in list order, so later duplicates are ignored.
					break;
				}
			}
		}
		return bqsbls;
	}

	public static double lookupYcjjCe(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// Same result as lookupGzxjCe.
		return lookupGzxjCe(mxvo);
	}

	/**
	 * 工资薪金减除额
	 * 
	 * @param mxvo
	 *            明细vo
	 * @return
	 * @throws TaxBaseBizException
	 */
	public static double lookupGzxjDynjdykceCe(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		// Same computation as lookupYcjjCe, since both go through lookupGzxjCe.
		return lookupGzxjCe(mxvo);
	}

	/**
	 * 汇总当前员工本期已计税的正常工资薪金的境内、境外收入（若没有工资薪金,则提醒先填写当前员工的正常工资薪金）.
	 * 
	 * @param mxvo
	 * @return
	 * @throws TaxBaseBizException
	 */
	public static double lookupDyGzxj(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double dygzxj = 0;
		Calendar sdqq = mxvo.getSdqq_ca();
		Calendar sdqz = mxvo.getSdqz_ca();
		int sdqqYear = sdqq.get(Calendar.YEAR);
		int sdqqMonth = sdqq.get(Calendar.MONTH);
		int sdqzYear = sdqz.get(Calendar.YEAR);
		int sdqzMonth = sdqz.get(Calendar.MONTH);
		// mxvo's names are trimmed, with null becoming empty. On the list side the Chinese name is
		// compared untrimmed and the English name trimmed.
		String zwxm = StringUtils.trimToEmpty(mxvo.getZwxm());
		String ywxm = StringUtils.trimToEmpty(mxvo.getYwxm());
		String zjlb = mxvo.getSfzmlbdm();
		String zjhm = mxvo.getSfzmhm();
		double srjnqyzfHj = 0;
		double srjwqyzfHj = 0;
		boolean findydgx = false;
		List<GSmxjsVO> mxjsVOList = GrsdsCurrentUser.getTempJsList();
		if (mxjsVOList != null) {
			for (GSmxjsVO tmpVO : mxjsVOList) {
				// Only records already marked jsbj "0" with sdxmdm "0101" count, and no
				// calculation is triggered for the others.
				if ("0".equals(tmpVO.getJsbj())
						&& "0101".equals(tmpVO.getSdxmdm())
						&& tmpVO.getSdqq_ca().get(Calendar.YEAR) == sdqqYear
						&& tmpVO.getSdqq_ca().get(Calendar.MONTH) == sdqqMonth
						&& tmpVO.getSdqz_ca().get(Calendar.YEAR) == sdqzYear
						&& tmpVO.getSdqz_ca().get(Calendar.MONTH) == sdqzMonth
						&& tmpVO.getZwxm().equals(zwxm)
						&& StringUtils.trimToEmpty(tmpVO.getYwxm()).equals(ywxm)
						&& tmpVO.getSfzmlbdm().equals(zjlb)
						&& tmpVO.getSfzmhm().equals(zjhm)) {
					findydgx = true;
					srjnqyzfHj += tmpVO.getSrjnqyzf();
					srjwqyzfHj += tmpVO.getSrjwqyzf();
				}
			}
		}
		if (!findydgx) {// 若没有工资薪金,则提醒先填写当前员工的正常工资薪金
			throw new TaxBaseBizException(
					"请先填写当前员工正常工资薪金后再申报,本次计税失败!");
		}
		// For example, matches of (5000, 0) and (3000, 1000) give totals of 8000 and 1000,
		// returned as 9000.
		dygzxj = GSsdsjsUtilityCalc.addMany(new double[] { srjnqyzfHj, srjwqyzfHj });
		return dygzxj;
	}

	/**
	 * 寻找关联员工的工资薪金VO
	 * 
	 * @param mxvo
	 * @return
	 * @throws TaxBaseBizException
	 */
	public static GSmxjsVO lookupYGzxjVO(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		Calendar sdqq = mxvo.getSdqq_ca();
		Calendar sdqz = mxvo.getSdqz_ca();
		int sdqqYear = sdqq.get(Calendar.YEAR);
		int sdqqMonth = sdqq.get(Calendar.MONTH);
		int sdqzYear = sdqz.get(Calendar.YEAR);
		int sdqzMonth = sdqz.get(Calendar.MONTH);
		String zwxm = StringUtils.trimToEmpty(mxvo.getZwxm());
		String ywxm = StringUtils.trimToEmpty(mxvo.getYwxm());
		String zjlb = mxvo.getSfzmlbdm();
		String zjhm = mxvo.getSfzmhm();
		List<GSmxjsVO> mxjsVOList = GrsdsCurrentUser.getTempJsList();
		if (mxjsVOList != null) {
			for (GSmxjsVO tmpVO : mxjsVOList) {
				// Records with jsbj "1" are never considered.
				if ("1".equals(tmpVO.getJsbj()))
					continue;// 跳过计税标志为1的记录
				if (("0101".equals(tmpVO.getSdxmdm())
						|| "0102".equals(tmpVO.getSdxmdm()))
						&& tmpVO.getSdqq_ca().get(Calendar.YEAR) == sdqqYear
						&& tmpVO.getSdqq_ca().get(Calendar.MONTH) == sdqqMonth
						&& tmpVO.getSdqz_ca().get(Calendar.YEAR) == sdqzYear
						&& tmpVO.getSdqz_ca().get(Calendar.MONTH) == sdqzMonth
						&& tmpVO.getZwxm().equals(zwxm)
						&& StringUtils.trimToEmpty(tmpVO.getYwxm()).equals(ywxm)
						&& tmpVO.getSfzmlbdm().equals(zjlb)
						&& tmpVO.getSfzmhm().equals(zjhm)) {
					// A matching record not yet "0" is calculated in place first. If that
					// calculation fails, the error is printed and the record skipped, and a record
					// still not "0" afterwards is skipped too.
					if (!"0".equals(tmpVO.getJsbj())) {
						try {
							GSsdsJSHelper.calcGrsdsSingle(tmpVO);
						} catch (TaxBaseBizException e1) {
							e1.printStackTrace();
							continue;
						}
					}
					if (!"0".equals(tmpVO.getJsbj()))
						continue;
					// Returns the first usable match in list order, and both 0101 and 0102 records
					// qualify.
					return tmpVO;
				}
			}
		}
		// Reached when the list is null or holds no usable match.
		throw new TaxBaseBizException("请先填写当前员工正常工资薪金后再申报,本次计税失败!");
	}

	/**
	 * 工资薪金限额计算
	 * 
	 * @param mxvo
	 *            明细vo
	 * @return 减除额
	 * @throws TaxBaseBizException
	 */
	public static double lookupGzxjCe(GSmxjsVO mxvo)
			throws TaxBaseBizException {
		double gzxjCe = 0;
		Calendar sdqq = mxvo.getSdqq_ca();
		Calendar sdqz = mxvo.getSdqz_ca();
		int sdqqYear = sdqq.get(Calendar.YEAR);
		int sdqqMonth = sdqq.get(Calendar.MONTH);
		int sdqzYear = sdqz.get(Calendar.YEAR);
		int sdqzMonth = sdqz.get(Calendar.MONTH);
		String zwxm = StringUtils.trimToEmpty(mxvo.getZwxm());
		String ywxm = StringUtils.trimToEmpty(mxvo.getYwxm());
		String zjlb = mxvo.getSfzmlbdm();
		String zjhm = mxvo.getSfzmhm();
		double fdkceJe = 0;
		// 过程变量
		double jbyanglaobxHj = 0;
		double jbyiliaobxHj = 0;
		double sybxHj = 0;
		double zfgjjjeHj = 0;
		double ccyzHj = 0;
		double yxkcfyHj = 0;
		double qtjeHj = 0;
		double njjeHj = 0;
		double srjnqyzfHj = 0;
		double srjwqyzfHj = 0;
		double mssrjeHj = 0;
		boolean fdkceJefalg = false;
		// This result of lookupIsBgry chooses the deduction branch below, whereas record selection
		// in the loop tests mxvo.getBgry() directly.
		boolean bgry = GSsdsjsUtilityClass.lookupIsBgry(mxvo);
		boolean findydgx = false;
		List<GSmxjsVO> mxjsVOList = GrsdsCurrentUser.getTempJsList();
		if (mxjsVOList != null) {
			for (GSmxjsVO tmpVO : mxjsVOList) {
				if ("1".equals(tmpVO.getJsbj()))
					continue;// 跳过计税标志为1的记录
				// When mxvo's bgry is "1", only 0101 records of the same period and person are
				// gathered. Otherwise only 0102 records are gathered, with names compared trimmed
				// on both sides.
				if ("1".equals(mxvo.getBgry())) {
					// 查找本期同一员工已计税的0101工资薪金记录
					if (!"0101".equals(tmpVO.getSdxmdm())
							|| tmpVO.getSdqq_ca().get(Calendar.YEAR) != sdqqYear
							|| tmpVO.getSdqq_ca().get(Calendar.MONTH) != sdqqMonth
							|| tmpVO.getSdqz_ca().get(Calendar.YEAR) != sdqzYear
							|| tmpVO.getSdqz_ca().get(Calendar.MONTH) != sdqzMonth
							|| !tmpVO.getZwxm().equals(zwxm)
							|| !StringUtils.trimToEmpty(tmpVO.getYwxm()).equals(
									ywxm) || !tmpVO.getSfzmlbdm().equals(zjlb)
							|| !tmpVO.getSfzmhm().equals(zjhm))
						continue;
					// Same on-demand calculation as in lookupYGzxjVO, where a failure or a flag
					// still not "0" skips the record.
					if (!"0".equals(tmpVO.getJsbj())) {
						try {
							GSsdsJSHelper.calcGrsdsSingle(tmpVO);
						} catch (TaxBaseBizException e1) {
							e1.printStackTrace();
							continue;
						}
					}
					if (!"0".equals(tmpVO.getJsbj()))
						continue;
				} else {
					if (!"0102".equals(tmpVO.getSdxmdm())
							|| tmpVO.getSdqq_ca().get(Calendar.YEAR) != sdqqYear
							|| tmpVO.getSdqq_ca().get(Calendar.MONTH) != sdqqMonth
							|| tmpVO.getSdqz_ca().get(Calendar.YEAR) != sdqzYear
							|| tmpVO.getSdqz_ca().get(Calendar.MONTH) != sdqzMonth
							|| !StringUtils.trimToEmpty(tmpVO.getZwxm()).equals(
									StringUtils.trimToEmpty(zwxm))
							|| !StringUtils.trimToEmpty(tmpVO.getYwxm()).equals(
									StringUtils.trimToEmpty(ywxm))
							|| !tmpVO.getSfzmlbdm().equals(zjlb)
							|| !tmpVO.getSfzmhm().equals(zjhm))
						continue;
					if (!"0".equals(tmpVO.getJsbj())) {
						try {
							GSsdsJSHelper.calcGrsdsSingle(tmpVO);
						} catch (TaxBaseBizException e) {
							e.printStackTrace();
							continue;
						}
					}
					if (!"0".equals(tmpVO.getJsbj()))
						continue;
				}
				// Every record that passes adds all of its amounts, so several matches are summed.
				findydgx = true;
				jbyanglaobxHj += tmpVO.getJbyanglaobxje();
				jbyiliaobxHj += tmpVO.getJbyiliaobxje();
				sybxHj += tmpVO.getSybxje();
				zfgjjjeHj += tmpVO.getZfgjjje();
				ccyzHj += tmpVO.getCcyzje();
				yxkcfyHj += tmpVO.getYxkcfye();
				qtjeHj += tmpVO.getQtje();
				njjeHj += tmpVO.getNjje();
				srjnqyzfHj += tmpVO.getSrjnqyzf();
				srjwqyzfHj += tmpVO.getSrjwqyzf();
				mssrjeHj += tmpVO.getMssre();
				// 子目为010101~010103的工资薪金适用较高的费用扣除额
				if ("0101".equals(tmpVO.getSdxmdm())
						&& "010103,010102,010101".contains(tmpVO.getSdxmzmdm())) {
					fdkceJefalg = true;
				} else {
					fdkceJefalg = false;
				}
			}
		}
		if (!findydgx) {
			throw new TaxBaseBizException("请先填写当前员工正常工资薪金后再申报,本次计税失败!");
		}
		// 计算减除额
		if (bgry) {
			// Example: bgry true and flag false gives 3500, plus pension 400, medical 100,
			// unemployment 20 and housing fund 500, for 4520. With domestic income 3000 and
			// foreign 0 the result is 1520.
			if (fdkceJefalg) {
				fdkceJe = 4800;
			} else {
				fdkceJe = 3500;
			}
			gzxjCe = GSsdsjsUtilityCalc.addMany(new double[] {
					fdkceJe, // 减除额
					jbyanglaobxHj,
					jbyiliaobxHj,
					sybxHj,
					zfgjjjeHj,
					ccyzHj,
					yxkcfyHj,
					qtjeHj,
					njjeHj, mssrjeHj, -srjnqyzfHj, // 减境内、境外收入
					-srjwqyzfHj });
		} else {
			// When bgry is false the base is 4800 whatever the flag.
			fdkceJe = 4800;
			gzxjCe = GSsdsjsUtilityCalc.addMany(new double[] {
					fdkceJe, // 减除额
					jbyanglaobxHj,
					jbyiliaobxHj,
					sybxHj,
					mssrjeHj, // 免税收入
					zfgjjjeHj,
					ccyzHj,
					yxkcfyHj,
					qtjeHj,
					njjeHj, -srjnqyzfHj, // 减境内、境外收入
					-srjwqyzfHj });
		}
		// Negative totals, where income exceeds deductions, are clamped to 0. For example, 4520
		// against income 8000 gives -3480, which is returned as 0.
		return (gzxjCe < 0) ? 0 : gzxjCe;
	}
}
