package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.util.List;

public class QysdsNdsbA extends AbstractBcpzService{
	/**
	 * Builds the sbbQysdsNdAGyjzNstzb XML: a publicHead from the current user and the period on
	 * vo, then one block of amounts per matched row in vos. Values are appended with no XML
	 * escaping, so a name or cell holding "<" or "&" goes into the output as it is.
	 */
	private String getSbbQysdsNdAGyjzNstzb(List vos) {
		StringBuffer sb=new StringBuffer();
		sb.append("<sbbQysdsNdAGyjzNstzb><head><publicHead>");
		// The header is taken from the class field vo and from CurrentUser, not from the rows
		// passed in; tbr and dymm are always written empty.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		sb.append("</publicHead></head><body><je>");
		// The blocks come out in list order, not in the order 1 to 5, so the caller's row order
		// decides the element order inside je.
		for (int i = 0; i < vos.size(); i++) {
			VO tvo=(VO) vos.get(i);
			// Each row is routed by its mxXh cell: "1" to qcjeZzje, "2" to qcjeJsjc, "3" to
			// qmjeZzje, "4" to qmjeJsjc, "5" to nstze. Any other value adds nothing, so a missing
			// row leaves its block out and a repeated one writes the block twice. equals is called
			// on the cell value, so a row with no mxXh cell throws instead of being skipped.
			if(tvo.getCell("mxXh").equals("1")){
				sb.append("<qcjeZzje>");
				// Every block maps the same ten row cells to its own tag names; only the suffix
				// (qcjeZzje, qcjeJsjc, qmjeZzje, qmjeJsjc, nstze) changes, so a new cell has to be
				// added to all five blocks.
				sb.append("<jrzcqcjeZzje>").append(getNumStr(tvo.getCell("jrsyjrzcJe"))).append("</jrzcqcjeZzje><!--公允价值计量且其变动计入当期损益的金融资产-->");
				sb.append("<jrzcJyxjrzcqcjeZzje>").append(getNumStr(tvo.getCell("jyxjrzcJe"))).append("</jrzcJyxjrzcqcjeZzje><!--交易性金融资产-->");
				sb.append("<jrzcYsjrgjqcjeZzje>").append(getNumStr(tvo.getCell("qsjrgjJe"))).append("</jrzcYsjrgjqcjeZzje><!--衍生金融工具-->");
				sb.append("<jrzcQtjrzcqcjeZzje>").append(getNumStr(tvo.getCell("qtjrzcJe"))).append("</jrzcQtjrzcqcjeZzje>");
				sb.append("<jrfzqcjeZzje>").append(getNumStr(tvo.getCell("jrsyjrfzJe"))).append("</jrfzqcjeZzje><!--公允价值计量且其变动计入当期损益的金融负债-->");
				sb.append("<jrfzJyxjrfzqcjeZzje>").append(getNumStr(tvo.getCell("jyxjrfzJe"))).append("</jrfzJyxjrfzqcjeZzje><!--交易性金融负债-->");
				sb.append("<jrfzYsjrgjqcjeZzje>").append(getNumStr(tvo.getCell("qsjrgjfzJe"))).append("</jrfzYsjrgjqcjeZzje><!--衍生金融工具-->");
				sb.append("<jrfzQtjrfzqcjeZzje>").append(getNumStr(tvo.getCell("qtjrfzJe"))).append("</jrfzQtjrfzqcjeZzje><!--其他以公允价值计量的金融负债-->");
				sb.append("<tzxfdcqcjeZzje>").append(getNumStr(tvo.getCell("tzxfdcJe"))).append("</tzxfdcqcjeZzje><!--投资性房地产-->");
				sb.append("<hjqcjeZzje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjqcjeZzje><!--合计-->");
				sb.append("</qcjeZzje>");
			}
			if(tvo.getCell("mxXh").equals("2")){
				sb.append("<qcjeJsjc>");
				sb.append("<jrzcqcjeJsjc>").append(getNumStr(tvo.getCell("jrsyjrzcJe"))).append("</jrzcqcjeJsjc><!--公允价值计量且其变动计入当期损益的金融资产-->");
				sb.append("<jrzcJyxjrzcqcjeJsjc>").append(getNumStr(tvo.getCell("jyxjrzcJe"))).append("</jrzcJyxjrzcqcjeJsjc><!--交易性金融资产-->");
				sb.append("<jrzcYsjrgjqcjeJsjc>").append(getNumStr(tvo.getCell("qsjrgjJe"))).append("</jrzcYsjrgjqcjeJsjc><!--衍生金融工具-->");
				sb.append("<jrzcQtjrzcqcjeJsjc>").append(getNumStr(tvo.getCell("qtjrzcJe"))).append("</jrzcQtjrzcqcjeJsjc>");
				sb.append("<jrfzqcjeJsjc>").append(getNumStr(tvo.getCell("jrsyjrfzJe"))).append("</jrfzqcjeJsjc><!--公允价值计量且其变动计入当期损益的金融负债-->");
				sb.append("<jrfzJyxjrfzqcjeJsjc>").append(getNumStr(tvo.getCell("jyxjrfzJe"))).append("</jrfzJyxjrfzqcjeJsjc><!--交易性金融负债-->");
				sb.append("<jrfzYsjrgjqcjeJsjc>").append(getNumStr(tvo.getCell("qsjrgjfzJe"))).append("</jrfzYsjrgjqcjeJsjc><!--衍生金融工具-->");
				sb.append("<jrfzQtjrfzqcjeJsjc>").append(getNumStr(tvo.getCell("qtjrfzJe"))).append("</jrfzQtjrfzqcjeJsjc><!--其他以公允价值计量的金融负债-->");
				sb.append("<tzxfdcqcjeJsjc>").append(getNumStr(tvo.getCell("tzxfdcJe"))).append("</tzxfdcqcjeJsjc><!--投资性房地产-->");
				sb.append("<hjqcjeJsjc>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjqcjeJsjc><!--合计-->");
				sb.append("</qcjeJsjc>");
			}
			if(tvo.getCell("mxXh").equals("3")){
				sb.append("<qmjeZzje>");
				sb.append("<jrzcqmjeZzje>").append(getNumStr(tvo.getCell("jrsyjrzcJe"))).append("</jrzcqmjeZzje><!--公允价值计量且其变动计入当期损益的金融资产-->");
				sb.append("<jrzcJyxjrzcqmjeZzje>").append(getNumStr(tvo.getCell("jyxjrzcJe"))).append("</jrzcJyxjrzcqmjeZzje><!--交易性金融资产-->");
				sb.append("<jrzcYsjrgjqmjeZzje>").append(getNumStr(tvo.getCell("qsjrgjJe"))).append("</jrzcYsjrgjqmjeZzje><!--衍生金融工具-->");
				sb.append("<jrzcQtjrzcqmjeZzje>").append(getNumStr(tvo.getCell("qtjrzcJe"))).append("</jrzcQtjrzcqmjeZzje>");
				sb.append("<jrfzqmjeZzje>").append(getNumStr(tvo.getCell("jrsyjrfzJe"))).append("</jrfzqmjeZzje><!--公允价值计量且其变动计入当期损益的金融负债-->");
				sb.append("<jrfzJyxjrfzqmjeZzje>").append(getNumStr(tvo.getCell("jyxjrfzJe"))).append("</jrfzJyxjrfzqmjeZzje><!--交易性金融负债-->");
				sb.append("<jrfzYsjrgjqmjeZzje>").append(getNumStr(tvo.getCell("qsjrgjfzJe"))).append("</jrfzYsjrgjqmjeZzje><!--衍生金融工具-->");
				sb.append("<jrfzQtjrfzqmjeZzje>").append(getNumStr(tvo.getCell("qtjrfzJe"))).append("</jrfzQtjrfzqmjeZzje><!--其他以公允价值计量的金融负债-->");
				sb.append("<tzxfdcqmjeZzje>").append(getNumStr(tvo.getCell("tzxfdcJe"))).append("</tzxfdcqmjeZzje><!--投资性房地产-->");
				sb.append("<hjqmjeZzje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjqmjeZzje><!--合计-->");
				sb.append("</qmjeZzje>");
			}
			if(tvo.getCell("mxXh").equals("4")){
				sb.append("<qmjeJsjc>");
				sb.append("<jrzcqmjeJsjc>").append(getNumStr(tvo.getCell("jrsyjrzcJe"))).append("</jrzcqmjeJsjc><!--公允价值计量且其变动计入当期损益的金融资产-->");
				sb.append("<jrzcJyxjrzcqmjeJsjc>").append(getNumStr(tvo.getCell("jyxjrzcJe"))).append("</jrzcJyxjrzcqmjeJsjc><!--交易性金融资产-->");
				sb.append("<jrzcYsjrgjqmjeJsjc>").append(getNumStr(tvo.getCell("qsjrgjJe"))).append("</jrzcYsjrgjqmjeJsjc><!--衍生金融工具-->");
				sb.append("<jrzcQtjrzcqmjeJsjc>").append(getNumStr(tvo.getCell("qtjrzcJe"))).append("</jrzcQtjrzcqmjeJsjc><!--其他以公允价值计量的金融资产-->");
				sb.append("<jrfzqmjeJsjc>").append(getNumStr(tvo.getCell("jrsyjrfzJe"))).append("</jrfzqmjeJsjc><!--公允价值计量且其变动计入当期损益的金融负债-->");
				sb.append("<jrfzJyxjrfzqmjeJsjc>").append(getNumStr(tvo.getCell("jyxjrfzJe"))).append("</jrfzJyxjrfzqmjeJsjc><!--交易性金融负债-->");
				sb.append("<jrfzYsjrgjqmjeJsjc>").append(getNumStr(tvo.getCell("qsjrgjfzJe"))).append("</jrfzYsjrgjqmjeJsjc><!--衍生金融工具-->");
				sb.append("<jrfzQtjrfzqmjeJsjc>").append(getNumStr(tvo.getCell("qtjrfzJe"))).append("</jrfzQtjrfzqmjeJsjc><!--其他以公允价值计量的金融负债-->");
				sb.append("<tzxfdcqmjeJsjc>").append(getNumStr(tvo.getCell("tzxfdcJe"))).append("</tzxfdcqmjeJsjc><!--投资性房地产-->");
				sb.append("<hjqmjeJsjc>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjqmjeJsjc><!--合计-->");
				sb.append("</qmjeJsjc>");
			}
			if(tvo.getCell("mxXh").equals("5")){
				sb.append("<nstze>");
				sb.append("<jrzcnstze>").append(getNumStr(tvo.getCell("jrsyjrzcJe"))).append("</jrzcnstze><!--公允价值计量且其变动计入当期损益的金融资产-->");
				sb.append("<jrzcJyxjrzcnstze>").append(getNumStr(tvo.getCell("jyxjrzcJe"))).append("</jrzcJyxjrzcnstze><!--交易性金融资产-->");
				sb.append("<jrzcYsjrgjnstze>").append(getNumStr(tvo.getCell("qsjrgjJe"))).append("</jrzcYsjrgjnstze><!--衍生金融工具-->");
				sb.append("<jrzcQtjrzcnstze>").append(getNumStr(tvo.getCell("qtjrzcJe"))).append("</jrzcQtjrzcnstze><!--其他以公允价值计量的金融资产-->");
				sb.append("<jrfznstze>").append(getNumStr(tvo.getCell("jrsyjrfzJe"))).append("</jrfznstze><!--公允价值计量且其变动计入当期损益的金融负债-->");
				sb.append("<jrfzJyxjrfznstze>").append(getNumStr(tvo.getCell("jyxjrfzJe"))).append("</jrfzJyxjrfznstze><!--交易性金融负债-->");
				sb.append("<jrfzYsjrgjnstze>").append(getNumStr(tvo.getCell("qsjrgjfzJe"))).append("</jrfzYsjrgjnstze><!--衍生金融工具-->");
				sb.append("<jrfzQtjrfznstze>").append(getNumStr(tvo.getCell("qtjrfzJe"))).append("</jrfzQtjrfznstze><!--其他以公允价值计量的金融负债-->");
				sb.append("<tzxfdcnstze>").append(getNumStr(tvo.getCell("tzxfdcJe"))).append("</tzxfdcnstze><!--投资性房地产-->");
				// Unlike the other four blocks, the total tag here ends in "Q" (hjnstzeQ); the
				// receiving format decides this name, so keep it as it is.
				sb.append("<hjnstzeQ>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjnstzeQ><!--合计-->");
				sb.append("</nstze>");
			}
		}
		sb.append("</je></body></sbbQysdsNdAGyjzNstzb>");
		return sb.toString();
	}
	
	/**
	 * Builds the sbbQysdsNdAGkxcNstzb XML from a single row, with the same publicHead as the
	 * method above, followed by a fixed list of amounts.
	 */
	private String getSbbQysdsNdAGkxcNstzb(VO tvo) {
		StringBuffer sb=new StringBuffer();
		sb.append("<sbbQysdsNdAGkxcNstzb><head><publicHead>");
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		sb.append("</publicHead></head><body>");
		sb.append("<bndGgfYwxcfZc>").append(getNumStr(tvo.getCell("ggywxczcJe"))).append("</bndGgfYwxcfZc><!--本年度广告费和业务宣传费支出-->");
		sb.append("<bykcGgfYwxcfZc>").append(getNumStr(tvo.getCell("byxkcfyzcJe"))).append("</bykcGgfYwxcfZc><!--不允许扣除的广告费和业务宣传费支出-->");
		sb.append("<bndFhtjGgfYwxcfZc>").append(getNumStr(tvo.getCell("fhtjfyzcJe"))).append("</bndFhtjGgfYwxcfZc><!--本年度符合条件的广告费和业务宣传费支出-->");
		sb.append("<bnjsGgfYwxcfKcxeXssr>").append(getNumStr(tvo.getCell("kcfyxexssrJe"))).append("</bnjsGgfYwxcfKcxeXssr><!--本年计算广告费和业务宣传费扣除限额的销售（营业）收入-->");
		// kcl is passed through getNumStr like the money amounts, so it comes out in the same
		// number format.
		sb.append("<ssgdKcl>").append(getNumStr(tvo.getCell("kcl"))).append("</ssgdKcl><!--税收规定的扣除率-->");
		sb.append("<bnGgfYwxcfKcxe>").append(getNumStr(tvo.getCell("kcxeJe"))).append("</bnGgfYwxcfKcxe><!--本年广告费和业务宣传费扣除限额-->");
		sb.append("<bnGgfYwxcfZcnstze>").append(getNumStr(tvo.getCell("fyzcnstzeJe"))).append("</bnGgfYwxcfZcnstze><!--本年广告费和业务宣传费支出纳税调整额-->");
		// Both amounts are read again from the same cells written above and parsed with
		// Double.valueOf, which throws NumberFormatException if getNumStr returns text that is not
		// a number.
		double bndFhtjGgfYwxcfZc=Double.valueOf(getNumStr(tvo.getCell("fhtjfyzcJe")));
		double bnGgfYwxcfKcxe=Double.valueOf(getNumStr(tvo.getCell("kcxeJe")));
		// The carry-forward amount is the excess of qualifying spend over the deduction limit,
		// never negative: spend 150000 and limit 100000 give 50000.0; spend 80000 and limit 100000
		// give 0. The difference is a raw double, so it prints in Double.toString form such as
		// "50000.0", not through getNumStr.
		if(bndFhtjGgfYwxcfZc>bnGgfYwxcfKcxe){
			sb.append("<bnjzhNdkce>").append(bndFhtjGgfYwxcfZc-bnGgfYwxcfKcxe).append("</bnjzhNdkce><!--本年结转以后年度扣除额-->");
		}else{
			sb.append("<bnjzhNdkce>").append(0).append("</bnjzhNdkce><!--本年结转以后年度扣除额-->");
		}
	    // The three carry-forward lines are copied from their cells as entered; nothing here
	    // checks them against bnjzhNdkce.
	    sb.append("<jYqndljjzKce>").append(getNumStr(tvo.getCell("yqljjzkceJe"))).append("</jYqndljjzKce><!--加：以前年度累计结转扣除额-->");
		sb.append("<jBnkcYqndjze>").append(getNumStr(tvo.getCell("kcyqjzeJe"))).append("</jBnkcYqndjze><!--减：本年扣除的以前年度结转额-->");
		sb.append("<ljjzYhndKce>").append(getNumStr(tvo.getCell("ljjzyhkceJe"))).append("</ljjzYhndKce><!--累计结转以后年度扣除额-->");
		sb.append("</body></sbbQysdsNdAGkxcNstzb>");
		return sb.toString();
	}


}
