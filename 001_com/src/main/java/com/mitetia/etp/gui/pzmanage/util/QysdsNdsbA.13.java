package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.ExactitudeCalculate;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the XML request bodies for the enterprise income tax annual filing schedules,
 * using the current user's taxpayer data, the filing date and period from {@code vo},
 * and the numeric cells for each line from the given table VO.
 */
public class QysdsNdsbA extends AbstractBcpzService {

	/**
	 * Builds the "other preferential items" schedule: a total line followed by seventeen numbered
	 * preference lines, each read from the matching cell of tvo.
	 */
	private String getSbbQysdsNdAQtyhmxb(VO tvo) {
		StringBuffer sb = new StringBuffer();

		// The head block is the same in all three schedules: taxpayer id and name from
		// CurrentUser, filing date and period start/end from vo, with the filler and password
		// elements left empty. Values are concatenated without XML escaping, so a name containing
		// "<" or "&" produces malformed XML.
		sb.append("<sbbQysdsNdAQtyhmxb><head><publicHead>");
		sb.append("<nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh>");
		sb.append("<nsrmc>" + CurrentUser.get_Nsrmc() + "</nsrmc>");
		sb.append("<tbrq>" + vo.getSbrq() + "</tbrq>");
		sb.append("<tbr>" + "" + "</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>" + vo.getSfssrqq() + "</rqQ>");
		sb.append("<rqZ>" + vo.getSfssrqz() + "</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>" + "" + "</dymm>");
		sb.append("</publicHead></head><body>");

		// Element order follows the line order of the form; the total is written as given in its
		// cell and is not checked against the sum of the lines below.
		sb.append("<hj>" + getNumStr(tvo.getCell("hjJe")) + "</hj><!--合计-->");
		sb.append("<rjscqyjcdlqy>" + getNumStr(tvo.getCell("rjjcdlqyjmJe")) + "</rjscqyjcdlqy><!--（一）软件生产企业、集成电路企业-->");
		sb.append("<zzkyjg>" + getNumStr(tvo.getCell("zzkyjgjmJe")) + "</zzkyjg><!--（二）转制科研机构-->");
		sb.append("<whsydwzz>" + getNumStr(tvo.getCell("whsydwzzjmJe")) + "</whsydwzz> <!--（三）文化事业单位转制-->");
		sb.append("<schzpscryZypqy>" + getNumStr(tvo.getCell("sczmypqyjmJe")) + "</schzpscryZypqy> <!--（四）生产和装配伤残人员专门用品企业-->");
		sb.append("<xgsyryzjy>" + getNumStr(tvo.getCell("syryzjyjmJe")) + "</xgsyryzjy> <!--（五）下岗失业人员再就业-->");
		sb.append("<jyljqy>" + getNumStr(tvo.getCell("jyljqyjmJe")) + "</jyljqy> <!--（六）监狱、劳教企业-->");
		sb.append("<xslmsjbScxWstzqy>" + getNumStr(tvo.getCell("scxwstzqyjmJe")) + "</xslmsjbScxWstzqy><!--（七）享受“两免三减半”的生产性外商投资企业-->");
		sb.append("<xswmwjbGkmtWstzqy>" + getNumStr(tvo.getCell("gkmtwstzqyjmJe")) + "</xswmwjbGkmtWstzqy> <!--（八）享受“五免五减半”的港口码头外商投资企业-->");
		sb.append("<zjtzDdxssdsDqjmyhWstzqy>" + getNumStr(tvo.getCell("zjtzwstzqyjmJe")) + "</zjtzDdxssdsDqjmyhWstzqy> <!--（九）追加投资单独享受所得税定期减免优惠的外商投资企业-->");
		sb.append("<xsycsnjbZsqysdsyhXjjsWstzqy>" + getNumStr(tvo.getCell("xjzswstzqyjmJe")) + "</xsycsnjbZsqysdsyhXjjsWstzqy> <!--（十）享受延长三年减半征收企业所得税优惠的先进技术外商投资企业-->");
		sb.append("<xsjaSlzsqysdsNyjtgkmtWstzqy>" + getNumStr(tvo.getCell("ylwstzqyjmJe")) + "</xsjaSlzsqysdsNyjtgkmtWstzqy> <!--（十一）享受减按15%税率征收企业所得税的能源、交通、港口、码头外商投资企业-->");
		sb.append("<xsYhJaslzsqysdsWstzqy>" + getNumStr(tvo.getCell("elwstzqyjmJe")) + "</xsYhJaslzsqysdsWstzqy> <!--（十二）享受“外商投资在3000万美元以上，回收投资时间长的项目”优惠，减按15%税率征收企业所得税的外商投资企业-->");
		sb.append("<xbwhqy>" + getNumStr(tvo.getCell("xbwhqyjmJe")) + "</xbwhqy> <!--（十三）新办文化企业-->");
		sb.append("<jjtqXjlgxjsqyyhzc>" + getNumStr(tvo.getCell("tqqyyhzcjmJe")) + "</jjtqXjlgxjsqyyhzc> <!--（十四）经济特区新设立高新技术企业优惠政策-->");
		sb.append("<dldwmzqysds>" + getNumStr(tvo.getCell("dldwmzjmJe")) + "</dldwmzqysds> <!--（十五）打捞单位免征企业所得税-->");
		sb.append("<jsxjfwxqy>" + getNumStr(tvo.getCell("jsxjfwxqyjmJe")) + "</jsxjfwxqy> <!--（十六）技术先进服务型企业-->");
		sb.append("<CDMxmssqy>" + getNumStr(tvo.getCell("cdmxmssqyjmJe")) + "</CDMxmssqy> <!--（十七）CDM项目实施企业-->");

		sb.append("</body></sbbQysdsNdAQtyhmxb>");

		return sb.toString();
	}

	/**
	 * Builds the staff education expense tax adjustment schedule. All derived lines (5, 8, 9, 10
	 * and so on) are copied from cells, so the formulas in the inline comments are kept by
	 * whatever fills tvo, not here.
	 */
	private String getSbbQysdsNdAZgjyjfNstzb(VO tvo) {
		StringBuffer sb = new StringBuffer();

		sb.append("<sbbQysdsNdAZgjyjfNstzb><head><publicHead>");
		sb.append("<nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh>");
		sb.append("<nsrmc>" + CurrentUser.get_Nsrmc() + "</nsrmc>");
		sb.append("<tbrq>" + vo.getSbrq() + "</tbrq>");
		sb.append("<tbr>" + "" + "</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>" + vo.getSfssrqq() + "</rqQ>");
		sb.append("<rqZ>" + vo.getSfssrqz() + "</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>" + "" + "</dymm>");
		sb.append("</publicHead></head><body>");

		sb.append("<bnjrcbfyZgjyjf>" + getNumStr(tvo.getCell("jycbfyzgjyjfJe")) + "</bnjrcbfyZgjyjf> <!--本年计入成本费用的职工教育经费-->");
		sb.append("<ljjtSwsjsyJyjfye>" + getNumStr(tvo.getCell("yqndljjtwsydzgjyjfyeJe")) + "</ljjtSwsjsyJyjfye>");
		sb.append("<bnZgjyjfzc>" + getNumStr(tvo.getCell("zgjyjfzcJe")) + "</bnZgjyjfzc> <!--本年职工教育经费支出-->");
		sb.append("<bnCjljjtSwsyZgjyjf>" + getNumStr(tvo.getCell("bngfzccjyqndljwsydgfJe")) + "</bnCjljjtSwsyZgjyjf> <!--本年职工教育经费支出额冲减2007年及以前年度累计计提但尚未实际使用的职工教育经费-->");
		sb.append("<bnKjssqkcZgjyjfzce>" + getNumStr(tvo.getCell("bnsqkcgfzcJe")) + "</bnKjssqkcZgjyjfzce> <!--本年可计算税前扣除的职工教育经费支出额（本行＝3－4）-->");
		sb.append("<bnJszgjyjfkcxeGzxjze>" + getNumStr(tvo.getCell("kcxegzzeJe")) + "</bnJszgjyjfkcxeGzxjze> <!--本年计算职工教育经费扣除限额的工资薪金总额-->");
		sb.append("<sqkcbl>" + getNumStr(tvo.getCell("sqkcblJe")) + "</sqkcbl> <!--税前扣除比例-->");
		sb.append("<bnZgjyjfzckcxe>" + getNumStr(tvo.getCell("zgjyjfzckcxeJe")) + "</bnZgjyjfzckcxe> <!--本年职工教育经费支出扣除限额（6×7）-->");
		sb.append("<bnZgjyjfzckce>" + getNumStr(tvo.getCell("zgjyjfzckceJe")) + "</bnZgjyjfzckce> <!--本年职工教育经费支出扣除额（5≥8，本行＝8行；5﹤8，本行＝5行）-->");
		sb.append("<bnJzyhndkce>" + getNumStr(tvo.getCell("jzyhkceJe")) + "</bnJzyhndkce> <!--本年结转以后年度扣除额（5≥9，本行＝5－9；5﹤9，本行＝0）-->");
		sb.append("<jyqndljjzkce>" + getNumStr(tvo.getCell("yqndljjzkceJe")) + "</jyqndljjzkce> <!--加：以前年度累计结转扣除额-->");
		sb.append("<jbnkcYqndjze>" + getNumStr(tvo.getCell("kcyqndjzeJe")) + "</jbnkcYqndjze> <!--减：本年扣除的以前年度结转额-->");
		sb.append("<bnZgjyjfzcnstze>" + getNumStr(tvo.getCell("zgjyjfzcnstzeJe")) + "</bnZgjyjfzcnstze> <!--本年职工教育经费支出纳税调整额-->");
		sb.append("<ljjzyhndkce>" + getNumStr(tvo.getCell("ljjzndkceJe")) + "</ljjzyhndkce> <!--累计结转以后年度扣除额-->");
		sb.append("<jzyhndclLjjtSwsyZgjyjfye>" + getNumStr(tvo.getCell("jzyhcldgfyeJe")) + "</jzyhndclLjjtSwsyZgjyjfye> <!--结转以后年度处理的2007年及以前年度累计计提但尚未实际使用的职工教育经费余额-->");

		sb.append("</body></sbbQysdsNdAZgjyjfNstzb>");

		return sb.toString();
	}

	/**
	 * Builds the staff welfare expense tax adjustment schedule; unlike the other two, one line is
	 * computed here instead of copied.
	 */
	private String getSbbQysdsNdAZgflfzcNstzb(VO tvo) {
		StringBuffer sb = new StringBuffer();

		sb.append("<sbbQysdsNdAZgflfzcNstzb><head><publicHead>");
		sb.append("<nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh>");
		sb.append("<nsrmc>" + CurrentUser.get_Nsrmc() + "</nsrmc>");
		sb.append("<tbrq>" + vo.getSbrq() + "</tbrq>");
		sb.append("<tbr>" + "" + "</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>" + vo.getSfssrqq() + "</rqQ>");
		sb.append("<rqZ>" + vo.getSfssrqz() + "</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>" + "" + "</dymm>");
		sb.append("</publicHead></head><body>");

		sb.append("<bndJrcbfyZgflf>" + getNumStr(tvo.getCell("bnjrcbfyzgflfJe")) + "</bndJrcbfyZgflf> <!--本年度计入成本费用的职工福利费-->");
		sb.append("<ljjtSwsjsyZgflfye>" + getNumStr(tvo.getCell("yqndwsyzgflfJe")) + "</ljjtSwsjsyZgflfye>");
		sb.append("<bnZgflfzce>" + getNumStr(tvo.getCell("zgflfzceJe")) + "</bnZgflfzce> <!--本年职工福利费支出额-->");
		sb.append("<bnCjljjtSwsjsyZgflf>" + getNumStr(tvo.getCell("cjqyndwsyzgflfJe")) + "</bnCjljjtSwsjsyZgflf> <!--本年职工福利费支出额冲减2007年及以前年度累计计提但尚未实际使用的职工福利费-->");
		sb.append("<bnKjssqkcZgflzce>" + getNumStr(tvo.getCell("sqkczgflfzceJe")) + "</bnKjssqkcZgflzce> <!--本年可计算税前扣除的职工福利费支出额-->");
		// Kept in a local because the same string is both written to its own element and used to
		// compute the deduction limit below, so the two always agree.
		String bngfzs = getNumStr(tvo.getCell("kczgflxegzzeJe"));
		sb.append("<bnJszgflfkcxeGzxjze>" + bngfzs + "</bnJszgflfkcxeGzxjze> <!--本年计算职工福利费扣除限额的工资薪金总额-->");
		// The ratio is read from the cell "sqkcbl", without the "Je" suffix the other cells use;
		// it feeds the limit computation below as well as its own element.
		String sqkcbl = getNumStr(tvo.getCell("sqkcbl"));
		sb.append("<sqkcbl>" + sqkcbl + "</sqkcbl> <!--税前扣除比例-->");
		// The limit is recomputed here as wage total times deduction ratio, rounded, instead of
		// read from a cell. Both inputs come from getNumStr, so a blank cell counts as 0 and the
		// limit becomes 0; a cell holding non-numeric text makes Double.valueOf throw
		// NumberFormatException and no XML is returned.
		sb.append("<bnZgflfzckcxe>" + ExactitudeCalculate.round(ExactitudeCalculate.mul(Double.valueOf(bngfzs).doubleValue(), Double.valueOf(sqkcbl).doubleValue())) + "</bnZgflfzckcxe><!--本年职工福利费支出扣除限额-->");
		sb.append("<bnZgflfsqkce>" + getNumStr(tvo.getCell("zgflfsqkceJe")) + "</bnZgflfsqkce> <!--本年职工福利费税前扣除额-->");
		sb.append("<bnGbljjtSwsjsyZgflfyeytzc>" + getNumStr(tvo.getCell("gbyqjtwsyzgflfyezcJe")) + "</bnGbljjtSwsjsyZgflfyeytzc> <!--本年改变2007年及以前年度累计计提但尚未实际使用的职工福利费余额用途支出-->");
		sb.append("<bnZgflfzcnstze>" + getNumStr(tvo.getCell("zgflfnstzeJe")) + "</bnZgflfzcnstze> <!--本年职工福利费支出纳税调整额-->");
		sb.append("<jzYhndclLjjtSwsjsyZgflfye>" + getNumStr(tvo.getCell("jewsyzgflfyeJe")) + "</jzYhndclLjjtSwsjsyZgflfye> <!--结转以后年度处理的2007年及以前年度累计计提但尚未实际适用的职工福利费余额-->");

		sb.append("</body></sbbQysdsNdAZgflfzcNstzb>");

		return sb.toString();
	}

	/**
	 * Maps a null or blank cell to "0" so every schedule element gets a number and the
	 * Double.valueOf calls never see an empty string; other values are only trimmed, not checked
	 * to be numeric.
	 */
	private String getNumStr(String num) {
		return StringUtils.isBlank(num) ? "0" : StringUtils.trimToEmpty(num);
	}

	/**
	 * Empty entry point; nothing runs from here.
	 */
	public static void main(String[] args) throws IOException {
	}
}
