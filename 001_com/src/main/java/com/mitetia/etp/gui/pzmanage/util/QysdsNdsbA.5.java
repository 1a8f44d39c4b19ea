package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import java.util.List;

/**
 * Builds the request XML for the tax-adjustment detail schedule from rows already loaded into VO
 * objects. The only logic is which block a row feeds, chosen by its mxXh cell.
 */
public class QysdsNdsbA extends AbstractBcpzService {

	//纳税调整项目明细表PZ信息，按明细序号(mxXh)分别生成各栏金额
	private String getSbbQysdsNdANstzxmmxb(List ivo){
		StringBuffer sb =new StringBuffer();
		// The opening tags are split across concatenated literals. The matching closing tags are
		// appended at the end of the method, so the nesting depends on those two places staying
		// paired.
		sb.append("<sbbQysdsNdANstzxmmxb>" +
                "<head>" +
                "<publicHead>");
		// The taxpayer id and name come from the logged-in user, not from the rows. Every schedule
		// built in the same session therefore carries the same head.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		// The preparer and the dymm field are written as empty elements rather than left out. The
		// tag stays present with no text.
		sb.append("<tbr>").append("").append("</tbr>");
		// The period element wraps a start date (rqQ) and an end date (rqZ), taken as they stand
		// with no formatting here.
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		sb.append("</publicHead>" +
                "</head>" +
                "<body>");

		// Rows are visited in list order, and blocks are written in that same order. If the rows
		// arrive as 3, 1, 2, the body holds tzje, zzje, ssje in that order; nothing here sorts
		// them.
		for (int i = 0; i < ivo.size(); i++) {
			// The cast assumes every element is a VO. Any other type ends the build with a
			// ClassCastException.
			VO tvo = (VO)ivo.get(i);
			// mxXh 1 produces the zzje block. The four checks are separate ifs that each compare
			// against a distinct string, so one row matches at most one of them. A row whose mxXh
			// is none of "1" to "4" adds nothing. Two rows with the same mxXh each add their own
			// block.
			if(tvo.getCell("mxXh").equals("1")){
				sb.append("<zzje>");
				// Every amount goes through getNumStr before it is appended. The element names
				// carry a zzje suffix for this block, while the cell keys are shared with the
				// other blocks.
				sb.append("<bfhSsgdXszkZrzzje>").append(getNumStr(tvo.getCell("bfhzkzrJe"))).append("</bfhSsgdXszkZrzzje><!--不符合税收规定的销售折扣和折让-->");
				sb.append("<waQzfszyzqrSrzzje>").append(getNumStr(tvo.getCell("wayzqrsrJe"))).append("</waQzfszyzqrSrzzje><!--未按权责发生制原则确认的收入-->");
				sb.append("<tsczzzje>").append(getNumStr(tvo.getCell("tsczJe"))).append("</tsczzzje><!--特殊重组-->");
				sb.append("<ybczzzje>").append(getNumStr(tvo.getCell("ybczJe"))).append("</ybczzzje><!--一般重组-->");
				sb.append("<dysyZfbzzzje>").append(getNumStr(tvo.getCell("dysyzfbzJe"))).append("</dysyZfbzzzje><!--确认为递延收益的政府补助-->");
				sb.append("<qtSrzzje>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtSrzzje><!--其他-->");
				sb.append("<gzxjzczzje>").append(getNumStr(tvo.getCell("gzzcJe"))).append("</gzxjzczzje><!--工资薪金支出-->");
				sb.append("<zgflfzczzje>").append(getNumStr(tvo.getCell("flfzcJe"))).append("</zgflfzczzje><!--职工福利费支出-->");
				sb.append("<zgjyjfzczzje>").append(getNumStr(tvo.getCell("jyjfzcJe"))).append("</zgjyjfzczzje><!--职工教育经费支出-->");
				sb.append("<ghjfzczzje>").append(getNumStr(tvo.getCell("ghjfzcJe"))).append("</ghjfzczzje><!--工会经费支出-->");
				sb.append("<ywzdfzczzje>").append(getNumStr(tvo.getCell("ywzdfzcJe"))).append("</ywzdfzczzje><!--业务招待费支出-->");
				sb.append("<jzzczzje>").append(getNumStr(tvo.getCell("jzzcJe"))).append("</jzzczzje><!--捐赠支出-->");
				sb.append("<lxzczzje>").append(getNumStr(tvo.getCell("lxzcJe"))).append("</lxzczzje><!--利息支出-->");
				sb.append("<zfgjjzzje>").append(getNumStr(tvo.getCell("zfgjjJe"))).append("</zfgjjzzje><!--住房公积金-->");
				sb.append("<fjfkbmscwsszzje>").append(getNumStr(tvo.getCell("fjmsccssJe"))).append("</fjfkbmscwsszzje><!--罚金、罚款和被没收财物的损失-->");
				sb.append("<ssznjzzje>").append(getNumStr(tvo.getCell("ssznjJe"))).append("</ssznjzzje><!--税收滞纳金-->");
				sb.append("<zzzczzje>").append(getNumStr(tvo.getCell("zzzcJe"))).append("</zzzczzje><!--赞助支出-->");
				sb.append("<gljbshbzxjkzzje>").append(getNumStr(tvo.getCell("shbzjkJe"))).append("</gljbshbzxjkzzje><!--各类基本社会保障性缴款-->");
				sb.append("<bcylbxBcylbxzzje>").append(getNumStr(tvo.getCell("bcbxJe"))).append("</bcylbxBcylbxzzje><!--补充养老保险、补充医疗保险-->");
				sb.append("<wrzxgCwfyzzje>").append(getNumStr(tvo.getCell("dqqrcwfyJe"))).append("</wrzxgCwfyzzje><!--与未实现融资收益相关在当期确认的财务费用-->");
				sb.append("<qdsrwgzczzje>").append(getNumStr(tvo.getCell("ysrwgzcJe"))).append("</qdsrwgzczzje><!--与取得收入无关的支出-->");
				sb.append("<bzssrfyzzje>").append(getNumStr(tvo.getCell("bzssrzcfyJe"))).append("</bzssrfyzzje><!--不征税收入用于支出所形成的费用-->");
				sb.append("<qtKczzje>").append(getNumStr(tvo.getCell("qtkcJe"))).append("</qtKczzje><!--其他-->");
				sb.append("<ccsszzje>").append(getNumStr(tvo.getCell("ccssJe"))).append("</ccsszzje><!--财产损失-->");
				// The cell read here is tzzrczsdJe, the same key that fills tzzrCzsdTfbsytzje in
				// block 3. Keep the two in step if the key is renamed.
				sb.append("<tzzrCzsdTfbsyzzje>").append(getNumStr(tvo.getCell("tzzrczsdJe"))).append("</tzzrCzsdTfbsyzzje><!--补充：准备金调整项目（填写附表十）-->");
				sb.append("<yqkftzzzje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzzje><!--油气开发投资-->");
				sb.append("<qtZczzje>").append(getNumStr(tvo.getCell("tqtzxmJe"))).append("</qtZczzje><!--其他-->");
				sb.append("</zzje>");
			}
			// mxXh 2 produces the ssje block. Its element names end in ssje and reuse many of the
			// same cell keys as block 1.
			if(tvo.getCell("mxXh").equals("2")){
				sb.append("<ssje>");
				// The same cell, jsjzsrJe, is written both into an inner zzje element and into
				// jsjzsrssje.
				sb.append("<zzje>").append(getNumStr(tvo.getCell("jsjzsrJe"))).append("</zzje>");
				sb.append("<jsjzsrssje>").append(getNumStr(tvo.getCell("jsjzsrJe"))).append("</jsjzsrssje>");
				sb.append("<bfhSsgdXszkZrssje>").append(getNumStr(tvo.getCell("bfhzkzrJe"))).append("</bfhSsgdXszkZrssje><!--不符合税收规定的销售折扣和折让-->");
				sb.append("<waQzfszyzqrSrssje>").append(getNumStr(tvo.getCell("wayzqrsrJe"))).append("</waQzfszyzqrSrssje><!--未按权责发生制原则确认的收入-->");
				sb.append("<tsczssje>").append(getNumStr(tvo.getCell("tsczJe"))).append("</tsczssje><!--特殊重组-->");
				sb.append("<ybczssje>").append(getNumStr(tvo.getCell("ybczJe"))).append("</ybczssje><!--一般重组-->");
				sb.append("<dysyZfbzssje>").append(getNumStr(tvo.getCell("dysyzfbzJe"))).append("</dysyZfbzssje><!--确认为递延收益的政府补助-->");
				sb.append("<qtSrssje>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtSrssje><!--其他-->");
				sb.append("<gzxjzcssje>").append(getNumStr(tvo.getCell("gzzcJe"))).append("</gzxjzcssje><!--工资薪金支出-->");
				sb.append("<zgflfzcssje>").append(getNumStr(tvo.getCell("flfzcJe"))).append("</zgflfzcssje><!--职工福利费支出-->");
				sb.append("<zgjyjfzcssje>").append(getNumStr(tvo.getCell("jyjfzcJe"))).append("</zgjyjfzcssje><!--职工教育经费支出-->");
				sb.append("<ghjfzcssje>").append(getNumStr(tvo.getCell("ghjfzcJe"))).append("</ghjfzcssje><!--工会经费支出-->");
				sb.append("<ywzdfzcssje>").append(getNumStr(tvo.getCell("ywzdfzcJe"))).append("</ywzdfzcssje><!--业务招待费支出-->");
				sb.append("<jzzcssje>").append(getNumStr(tvo.getCell("jzzcJe"))).append("</jzzcssje><!--捐赠支出-->");
				sb.append("<lxzcssje>").append(getNumStr(tvo.getCell("lxzcJe"))).append("</lxzcssje><!--利息支出-->");
				sb.append("<zfgjjssje>").append(getNumStr(tvo.getCell("zfgjjJe"))).append("</zfgjjssje><!--住房公积金-->");
				sb.append("<gljbshbzxjkssje>").append(getNumStr(tvo.getCell("shbzjkJe"))).append("</gljbshbzxjkssje><!--各类基本社会保障性缴款-->");
				sb.append("<bcylbxBcylbxssje>").append(getNumStr(tvo.getCell("bcbxJe"))).append("</bcylbxBcylbxssje><!--补充养老保险、补充医疗保险-->");
				sb.append("<wrzxgCwfyssje>").append(getNumStr(tvo.getCell("dqqrcwfyJe"))).append("</wrzxgCwfyssje><!--与未实现融资收益相关在当期确认的财务费用-->");
				sb.append("<qtKcssje>").append(getNumStr(tvo.getCell("qtkcJe"))).append("</qtKcssje><!--其他-->");
				sb.append("<ccssssje>").append(getNumStr(tvo.getCell("ccssJe"))).append("</ccssssje><!--财产损失-->");
				// yqkttzJe fills an element here and in blocks 3 and 4, but block 1 has no element
				// for it.
				sb.append("<yqkttzssje>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzssje><!--油气勘探投资-->");
				sb.append("<yqkftzssje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzssje><!--油气开发投资-->");
				sb.append("<qtZcssje>").append(getNumStr(tvo.getCell("tqtzxmJe"))).append("</qtZcssje><!--其他-->");
				sb.append("</ssje>");
			}
			// mxXh 3 produces the tzje block. It is the only block that includes tbnstzyssdJe.
			if(tvo.getCell("mxXh").equals("3")){
				sb.append("<tzje>");
				// srltzxmJe, kcltzxmJe and zctzxmJe are group amounts for the income, deduction
				// and asset groups. Each is written just before the items of its group, and that
				// order is kept.
				sb.append("<srltzxmtzje>").append(getNumStr(tvo.getCell("srltzxmJe"))).append("</srltzxmtzje><!--收入类调整项目-->");
				sb.append("<stxssrTfbytzje>").append(getNumStr(tvo.getCell("stxssrJe"))).append("</stxssrTfbytzje><!--视同销售收入（填写附表一）-->");
				sb.append("<jsjzsrtzje>").append(getNumStr(tvo.getCell("jsjzsrJe"))).append("</jsjzsrtzje><!--接受捐赠收入-->");
				sb.append("<bfhSsgdXszkZrtzje>").append(getNumStr(tvo.getCell("bfhzkzrJe"))).append("</bfhSsgdXszkZrtzje><!--不符合税收规定的销售折扣和折让-->");
				sb.append("<waQzfszyzqrSrtzje>").append(getNumStr(tvo.getCell("wayzqrsrJe"))).append("</waQzfszyzqrSrtzje><!--未按权责发生制原则确认的收入-->");
				sb.append("<cyqjTzsytzje>").append(getNumStr(tvo.getCell("cqgqtztzsyJe"))).append("</cyqjTzsytzje><!--按权益法核算的长期股权投资持有期间的投资损益-->");
				sb.append("<tscztzje>").append(getNumStr(tvo.getCell("tsczJe"))).append("</tscztzje><!--特殊重组-->");
				sb.append("<ybcztzje>").append(getNumStr(tvo.getCell("ybczJe"))).append("</ybcztzje><!--一般重组-->");
				sb.append("<gyjzbdJsyTfbqtzje>").append(getNumStr(tvo.getCell("gyjzbdjsyJe"))).append("</gyjzbdJsyTfbqtzje><!--公允价值变动净收益（填写附表七）-->");
				sb.append("<dysyZfbztzje>").append(getNumStr(tvo.getCell("dysyzfbzJe"))).append("</dysyZfbztzje><!--确认为递延收益的政府补助-->");
				sb.append("<brxkcJwtzsstzje>").append(getNumStr(tvo.getCell("byxkcjwtzssJe"))).append("</brxkcJwtzsstzje><!--不允许扣除的境外投资损失-->");
				sb.append("<qtSrtzje>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtSrtzje><!--其他-->");
				sb.append("<kcltzxmtzje>").append(getNumStr(tvo.getCell("kcltzxmJe"))).append("</kcltzxmtzje><!--扣除类调整项目-->");
				sb.append("<gzxjzctzje>").append(getNumStr(tvo.getCell("gzzcJe"))).append("</gzxjzctzje><!--工资薪金支出-->");
				sb.append("<zgflfzctzje>").append(getNumStr(tvo.getCell("flfzcJe"))).append("</zgflfzctzje><!--职工福利费支出-->");
				sb.append("<zgjyjfzctzje>").append(getNumStr(tvo.getCell("jyjfzcJe"))).append("</zgjyjfzctzje><!--职工教育经费支出-->");
				sb.append("<ghjfzctzje>").append(getNumStr(tvo.getCell("ghjfzcJe"))).append("</ghjfzctzje><!--工会经费支出-->");
				sb.append("<ywzdfzctzje>").append(getNumStr(tvo.getCell("ywzdfzcJe"))).append("</ywzdfzctzje><!--业务招待费支出-->");
				sb.append("<ggfYwxcfZcTfbbtzje>").append(getNumStr(tvo.getCell("ggywxczcJe"))).append("</ggfYwxcfZcTfbbtzje><!--广告费和业务宣传费支出（填写附表八）-->");
				sb.append("<jzzctzje>").append(getNumStr(tvo.getCell("jzzcJe"))).append("</jzzctzje><!--捐赠支出-->");
				sb.append("<lxzctzje>").append(getNumStr(tvo.getCell("lxzcJe"))).append("</lxzctzje><!--利息支出-->");
				sb.append("<zfgjjtzje>").append(getNumStr(tvo.getCell("zfgjjJe"))).append("</zfgjjtzje><!--住房公积金-->");
				sb.append("<fjfkbmscwsstzje>").append(getNumStr(tvo.getCell("fjmsccssJe"))).append("</fjfkbmscwsstzje><!--罚金、罚款和被没收财物的损失-->");
				sb.append("<ssznjtzje>").append(getNumStr(tvo.getCell("ssznjJe"))).append("</ssznjtzje><!--税收滞纳金-->");
				sb.append("<zzzctzje>").append(getNumStr(tvo.getCell("zzzcJe"))).append("</zzzctzje><!--赞助支出-->");
				sb.append("<gljbshbzxjktzje>").append(getNumStr(tvo.getCell("shbzjkJe"))).append("</gljbshbzxjktzje><!--各类基本社会保障性缴款-->");
				sb.append("<bcylbxBcylbxtzje>").append(getNumStr(tvo.getCell("bcbxJe"))).append("</bcylbxBcylbxtzje><!--补充养老保险、补充医疗保险-->");
				sb.append("<wrzxgCwfytzje>").append(getNumStr(tvo.getCell("dqqrcwfyJe"))).append("</wrzxgCwfytzje><!--与未实现融资收益相关在当期确认的财务费用-->");
				sb.append("<qdsrwgzctzje>").append(getNumStr(tvo.getCell("ysrwgzcJe"))).append("</qdsrwgzctzje><!--与取得收入无关的支出-->");
				sb.append("<bzssrfytzje>").append(getNumStr(tvo.getCell("bzssrzcfyJe"))).append("</bzssrfytzje><!--不征税收入用于支出所形成的费用-->");
				sb.append("<qtKctzje>").append(getNumStr(tvo.getCell("qtkcJe"))).append("</qtKctzje><!--其他-->");
				sb.append("<zcltzxmtzje>").append(getNumStr(tvo.getCell("zctzxmJe"))).append("</zcltzxmtzje><!--资产类调整项目-->");
				sb.append("<ccsstzje>").append(getNumStr(tvo.getCell("ccssJe"))).append("</ccsstzje><!--财产损失-->");
				sb.append("<gdzczjTfbjtzje>").append(getNumStr(tvo.getCell("gdzczjJe"))).append("</gdzczjTfbjtzje><!--固定资产折旧（填写附表九）-->");
				sb.append("<scxswZczjTfbjtzje>").append(getNumStr(tvo.getCell("cczczjJe"))).append("</scxswZczjTfbjtzje><!--生产性生物资产折旧（填写附表九）-->");
				sb.append("<cqdtfytxTfbjtzje>").append(getNumStr(tvo.getCell("cqdtfydxJe"))).append("</cqdtfytxTfbjtzje><!--长期待摊费用的摊销（填写附表九）-->");
				sb.append("<wxzctxTfbjtzje>").append(getNumStr(tvo.getCell("wxzctxJe"))).append("</wxzctxTfbjtzje><!--无形资产摊销（填写附表九）-->");
				sb.append("<tzzrCzsdTfbsytzje>").append(getNumStr(tvo.getCell("tzzrczsdJe"))).append("</tzzrCzsdTfbsytzje><!--投资转让、处置所得（填写附表十一）-->");
				sb.append("<yqkttztzje>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttztzje><!--油气勘探投资-->");
				sb.append("<yqkftztzje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftztzje><!--油气开发投资-->");
				sb.append("<qtZctzje>").append(getNumStr(tvo.getCell("tqtzxmJe"))).append("</qtZctzje><!--其他-->");
				sb.append("<zbjtzxmTfbstzje>").append(getNumStr(tvo.getCell("zbjtzxmJe"))).append("</zbjtzxmTfbstzje><!--准备金调整项目（填写附表十）-->");
				sb.append("<fdcqyysSrjsYjlrtzje>").append(getNumStr(tvo.getCell("fcqyyjlrJe"))).append("</fdcqyysSrjsYjlrtzje><!--房地产企业预售收入计算的预计利润-->");
				sb.append("<tbnstzyssdtzje>").append(getNumStr(tvo.getCell("tbnstzyssdJe"))).append("</tbnstzyssdtzje><!--特别纳税调整应税所得-->");
				sb.append("<qttzje>").append(getNumStr(tvo.getCell("qtJe"))).append("</qttzje><!--其他-->");
				// hjJe is copied as given, not summed from the elements above, so the total
				// matches the items only if the row already holds a consistent value.
				sb.append("<hjtzje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjtzje><!--合计-->");
				sb.append("</tzje>");
			}
			// mxXh 4 produces the tjje block. Its element names end in tjje and cover the same
			// groups as block 3, plus several extra income and deduction items.
			if(tvo.getCell("mxXh").equals("4")){
				sb.append("<tjje>");
				sb.append("<srltzxmtjje>").append(getNumStr(tvo.getCell("srltzxmJe"))).append("</srltzxmtjje><!--收入类调整项目-->");
				sb.append("<waQzfszyzqrSrtjje>").append(getNumStr(tvo.getCell("wayzqrsrJe"))).append("</waQzfszyzqrSrtjje><!--未按权责发生制原则确认的收入-->");
				// dcstztzqrsyJe and the schedule items that follow appear only in this block.
				sb.append("<cstzcbTzqrsytjje>").append(getNumStr(tvo.getCell("dcstztzqrsyJe"))).append("</cstzcbTzqrsytjje><!--按权益法核算长期股权投资对初始投资成本调整确认收益-->");
				sb.append("<cyqjTzsytjje>").append(getNumStr(tvo.getCell("cqgqtztzsyJe"))).append("</cyqjTzsytjje><!--按权益法核算的长期股权投资持有期间的投资损益-->");
				sb.append("<tscztjje>").append(getNumStr(tvo.getCell("tsczJe"))).append("</tscztjje><!--特殊重组-->");
				sb.append("<ybcztjje>").append(getNumStr(tvo.getCell("ybczJe"))).append("</ybcztjje><!--一般重组-->");
				sb.append("<gyjzbdJsyTfbqtjje>").append(getNumStr(tvo.getCell("gyjzbdjsyJe"))).append("</gyjzbdJsyTfbqtjje><!--公允价值变动净收益（填写附表七）-->");
				sb.append("<dysyZfbztjje>").append(getNumStr(tvo.getCell("dysyzfbzJe"))).append("</dysyZfbztjje><!--确认为递延收益的政府补助-->");
				sb.append("<jwyssdTfbltjje>").append(getNumStr(tvo.getCell("jwyssdJe"))).append("</jwyssdTfbltjje><!--境外应税所得（填写附表六）-->");
				sb.append("<bzssrTfbytjje>").append(getNumStr(tvo.getCell("bzssrJe"))).append("</bzssrTfbytjje><!--不征税收入（填附表一[3]）-->");
				sb.append("<mssrTfbwtjje>").append(getNumStr(tvo.getCell("mssrJe"))).append("</mssrTfbwtjje><!--免税收入（填附表五）-->");
				sb.append("<jjsrTfbwtjje>").append(getNumStr(tvo.getCell("jjsrJe"))).append("</jjsrTfbwtjje><!--减计收入（填附表五）-->");
				sb.append("<jmsxmsdTfbwtjje>").append(getNumStr(tvo.getCell("jmsxmsdJe"))).append("</jmsxmsdTfbwtjje><!--减、免税项目所得（填附表五）-->");
				sb.append("<dkynssdeTfbwtjje>").append(getNumStr(tvo.getCell("dkynssdeJe"))).append("</dkynssdeTfbwtjje><!--抵扣应纳税所得额（填附表五）-->");
				sb.append("<qtSrtjje>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtSrtjje><!--其他-->");
				sb.append("<kcltzxmtjje>").append(getNumStr(tvo.getCell("kcltzxmJe"))).append("</kcltzxmtjje><!--扣除类调整项目-->");
				sb.append("<stxscbTfbetjje>").append(getNumStr(tvo.getCell("stxscbJe"))).append("</stxscbTfbetjje><!--视同销售成本（填写附表二）-->");
				sb.append("<gzxjzctjje>").append(getNumStr(tvo.getCell("gzzcJe"))).append("</gzxjzctjje><!--工资薪金支出-->");
				sb.append("<zgflfzctjje>").append(getNumStr(tvo.getCell("flfzcJe"))).append("</zgflfzctjje><!--职工福利费支出-->");
				sb.append("<zgjyjfzctjje>").append(getNumStr(tvo.getCell("jyjfzcJe"))).append("</zgjyjfzctjje><!--职工教育经费支出-->");
				sb.append("<ghjfzctjje>").append(getNumStr(tvo.getCell("ghjfzcJe"))).append("</ghjfzctjje><!--工会经费支出-->");
				sb.append("<ggfYwxcfZcTfbbtjje>").append(getNumStr(tvo.getCell("ggywxczcJe"))).append("</ggfYwxcfZcTfbbtjje><!--广告费和业务宣传费支出（填写附表八）-->");
				sb.append("<gljbshbzxjktjje>").append(getNumStr(tvo.getCell("shbzjkJe"))).append("</gljbshbzxjktjje><!--各类基本社会保障性缴款-->");
				sb.append("<bcylbxBcylbxtjje>").append(getNumStr(tvo.getCell("bcbxJe"))).append("</bcylbxBcylbxtjje><!--补充养老保险、补充医疗保险-->");
				sb.append("<wrzxgCwfytjje>").append(getNumStr(tvo.getCell("dqqrcwfyJe"))).append("</wrzxgCwfytjje><!--与未实现融资收益相关在当期确认的财务费用-->");
				sb.append("<jjkcTfbwtjje>").append(getNumStr(tvo.getCell("jjkcJe"))).append("</jjkcTfbwtjje><!--加计扣除（填附表五）-->");
				sb.append("<qtKctjje>").append(getNumStr(tvo.getCell("qtkcJe"))).append("</qtKctjje><!--其他-->");
				sb.append("<zcltzxmtjje>").append(getNumStr(tvo.getCell("zctzxmJe"))).append("</zcltzxmtjje><!--资产类调整项目-->");
				sb.append("<ccsstjje>").append(getNumStr(tvo.getCell("ccssJe"))).append("</ccsstjje><!--财产损失-->");
				sb.append("<gdzczjTfbjtjje>").append(getNumStr(tvo.getCell("gdzczjJe"))).append("</gdzczjTfbjtjje><!--固定资产折旧（填写附表九）-->");
				sb.append("<scxswZczjTfbjtjje>").append(getNumStr(tvo.getCell("cczczjJe"))).append("</scxswZczjTfbjtjje><!--生产性生物资产折旧（填写附表九）-->");
				sb.append("<cqdtfytxTfbjtjje>").append(getNumStr(tvo.getCell("cqdtfydxJe"))).append("</cqdtfytxTfbjtjje><!--长期待摊费用的摊销（填写附表九）-->");
				sb.append("<wxzctxTfbjtjje>").append(getNumStr(tvo.getCell("wxzctxJe"))).append("</wxzctxTfbjtjje><!--无形资产摊销（填写附表九）-->");
				sb.append("<tzzrCzsdTfbsytjje>").append(getNumStr(tvo.getCell("tzzrczsdJe"))).append("</tzzrCzsdTfbsytjje><!--投资转让、处置所得（填写附表十一）-->");
				sb.append("<yqkttztjje>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttztjje><!--油气勘探投资-->");
				sb.append("<yqkftztjje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftztjje><!--油气开发投资-->");
				sb.append("<qtZctjje>").append(getNumStr(tvo.getCell("tqtzxmJe"))).append("</qtZctjje><!--其他-->");
				sb.append("<zbjtzxmTfbstjje>").append(getNumStr(tvo.getCell("zbjtzxmJe"))).append("</zbjtzxmTfbstjje><!--准备金调整项目（填写附表十）-->");
				sb.append("<fdcqyysSrjsYjlrtjje>").append(getNumStr(tvo.getCell("fcqyyjlrJe"))).append("</fdcqyysSrjsYjlrtjje><!--房地产企业预售收入计算的预计利润-->");
				sb.append("<qttjje>").append(getNumStr(tvo.getCell("qtJe"))).append("</qttjje><!--其他-->");
				// As in block 3, the total is hjJe read straight from the row.
				sb.append("<hjtjje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjtjje><!--合计-->");
				sb.append("</tjje>");
			}
		}
		// The body and root are closed here whatever rows matched, so the output always ends with
		// the same two closing tags.
		sb.append("</body>" +
                "</sbbQysdsNdANstzxmmxb>");
		return sb.toString();
	}

}
