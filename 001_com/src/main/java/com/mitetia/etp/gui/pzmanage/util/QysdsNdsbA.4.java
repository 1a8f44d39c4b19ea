package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

/**
 * 企业所得税年度纳税申报表(A类)
 * 封装国地税通用报文
 *
 */
public class QysdsNdsbA extends AbstractBcpzService{

	/**
	 * 金融企业成本费用明细表
	 * @param tvo 表格数据
	 * @return 报文
	 */
	private String getSbbQysdsNdAJrqyCbmxb(VO tvo) {
		// Builds the financial-enterprise cost detail message as one string: root element, then
		// publicHead, then body. Tags are opened and closed in this fixed order, so an element
		// moved outside its parent breaks the nesting.
		StringBuffer sb = new StringBuffer();
		sb.append("<sbbQysdsNdAJrqyCbmxb>" +
				"<head>" +
				"<publicHead>");
		// Taxpayer id and name come from the logged-in CurrentUser, not from the table data, so
		// the header always names the current session's taxpayer.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");//纳税人识别号
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");//纳税人名称
		// The fill date and period dates are read from the inherited vo field, while the body
		// amounts come from the tvo parameter. Both must be populated before this is called.
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");//填表日期
		// The filler and electronic password are always sent as empty elements. The tags stay so
		// the header keeps its full shape.
		sb.append("<tbr>").append("").append("</tbr>");//填报人
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");//税款所属开始日期
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");//税款所属结束日期
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");//电子密码

		sb.append("</publicHead>" +
				"</head>" +
				"<body>");
		// Each body element carries the amount of one table cell and is followed by an XML comment
		// labelling the row. The comment text is part of the output string.
		sb.append("<yycb>").append(this.getNumStr(tvo.getCell("yycbJe"))).append("</yycb><!--\u8425\u4e1a\u6210\u672c-->");
		sb.append("<yhywcb>").append(this.getNumStr(tvo.getCell("yhywcbJe"))).append("</yhywcb><!--\u94f6\u884c\u4e1a\u52a1\u6210\u672c-->");
		sb.append("<yhlxzc>").append(this.getNumStr(tvo.getCell("yhlxzcJe"))).append("</yhlxzc><!--\u94f6\u884c\u5229\u606f\u652f\u51fa-->");
		sb.append("<tycf>").append(this.getNumStr(tvo.getCell("tycfJe"))).append("</tycf><!--\u540c\u4e1a\u5b58\u653e-->");
		sb.append("<xzyyhjk>").append(this.getNumStr(tvo.getCell("xyhjkJe"))).append("</xzyyhjk><!--\u5411\u4e2d\u592e\u94f6\u884c\u501f\u6b3e-->");
		sb.append("<crzj>").append(this.getNumStr(tvo.getCell("crzjJe"))).append("</crzj><!--\u62c6\u5165\u8d44\u91d1-->");

		// Element xsck is filled from cell ysckJe, so tag and key spellings differ here. Check
		// both sides when adding or renaming a row.
		sb.append("<xsck>").append(this.getNumStr(tvo.getCell("ysckJe"))).append("</xsck><!--\u5438\u6536\u5b58\u6b3e-->");
		sb.append("<mchgjrzc>").append(this.getNumStr(tvo.getCell("mhgjrzcJe"))).append("</mchgjrzc><!--\u5356\u51fa\u56de\u8d2d\u91d1\u878d\u8d44\u4ea7-->");
		sb.append("<fxzq>").append(this.getNumStr(tvo.getCell("fxzqJe"))).append("</fxzq><!--\u53d1\u884c\u503a\u5238-->");
		// Several rows share the same label text but use distinct tags (qtYhlx, qtYhsxfyj, qtBx,
		// qtZq, qtYyw). The tag, not the label, identifies the row.
		sb.append("<qtYhlx>").append(this.getNumStr(tvo.getCell("yhlxzcqtJe"))).append("</qtYhlx><!--\u5176\u4ed6-->");

		sb.append("<yhsxfYjzc>").append(this.getNumStr(tvo.getCell("yhfyzcJe"))).append("</yhsxfYjzc><!--\u94f6\u884c\u624b\u7eed\u8d39\u53ca\u4f63\u91d1\u652f\u51fa-->");
		sb.append("<ssfzc>").append(this.getNumStr(tvo.getCell("sxfzcJe"))).append("</ssfzc><!--\u624b\u7eed\u8d39\u652f\u51fa-->");
		sb.append("<yjzc>").append(this.getNumStr(tvo.getCell("yjzcJe"))).append("</yjzc><!--\u4f63\u91d1\u652f\u51fa-->");
		sb.append("<qtYhsxfyj>").append(this.getNumStr(tvo.getCell("yhfyqtJe"))).append("</qtYhsxfyj><!--\u5176\u4ed6-->");
		sb.append("<ywglfYh>").append(this.getNumStr(tvo.getCell("ywjglfJe"))).append("</ywglfYh><!--\u4e1a\u52a1\u53ca\u7ba1\u7406\u8d39-->");
		sb.append("<qtywcbYh>").append(this.getNumStr(tvo.getCell("yhywcbqtJe"))).append("</qtywcbYh><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");

		sb.append("<bxywzc>").append(this.getNumStr(tvo.getCell("bxywzcJe"))).append("</bxywzc><!--\u4fdd\u9669\u4e1a\u52a1\u652f\u51fa-->");
		// ywzc1 and ywzc2 below carry the same label but different cells (ywzcJe and ywzcJrJe).
		// The numeric suffix is what tells them apart.
		sb.append("<ywzc1>").append(this.getNumStr(tvo.getCell("ywzcJe"))).append("</ywzc1><!--\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<tbj>").append(this.getNumStr(tvo.getCell("tbjJe"))).append("</tbj><!--\u9000\u4fdd\u91d1-->");
		sb.append("<pfzc>").append(this.getNumStr(tvo.getCell("pfzcJe"))).append("</pfzc><!--\u8d54\u4ed8\u652f\u51fa-->");
		// Rows whose tag starts with jTh are amounts written into the message as entered. No sign
		// change or subtraction is applied here.
		sb.append("<jThpfzc>").append(this.getNumStr(tvo.getCell("thpfzcJe"))).append("</jThpfzc><!--\u51cf\uff1a\u644a\u56de\u8d54\u4ed8\u652f\u51fa-->");
		sb.append("<tqbxZrzbj>").append(this.getNumStr(tvo.getCell("tqbxzrzbjJe"))).append("</tqbxZrzbj><!--\u63d0\u53d6\u4fdd\u9669\u8d23\u4efb\u51c6\u5907\u91d1-->");
		sb.append("<jThbxZrzbj>").append(this.getNumStr(tvo.getCell("thbxzrzbjJe"))).append("</jThbxZrzbj><!--\u51cf\uff1a\u644a\u56de\u4fdd\u9669\u8d23\u4efb\u51c6\u5907\u91d1-->");
		sb.append("<bdhlzc>").append(this.getNumStr(tvo.getCell("bdhlzcJe"))).append("</bdhlzc><!--\u4fdd\u5355\u7ea2\u5229\u652f\u51fa-->");
		sb.append("<fbfy>").append(this.getNumStr(tvo.getCell("fbfyJe"))).append("</fbfy><!--\u5206\u4fdd\u8d39\u7528-->");
		sb.append("<sxfyjzc>").append(this.getNumStr(tvo.getCell("sxfjyjzcJe"))).append("</sxfyjzc><!--\u624b\u7eed\u8d39\u53ca\u4f63\u91d1\u652f\u51fa-->");
		sb.append("<ywglfBx>").append(this.getNumStr(tvo.getCell("ywjglfBxje"))).append("</ywglfBx><!--\u4e1a\u52a1\u53ca\u7ba1\u7406\u8d39-->");
		sb.append("<jThfbfy>").append(this.getNumStr(tvo.getCell("thfbfyJe"))).append("</jThfbfy><!--\u51cf\uff1a\u644a\u56de\u5206\u4fdd\u8d39\u7528-->");
		sb.append("<qtBx>").append(this.getNumStr(tvo.getCell("bxywqtJe"))).append("</qtBx><!--\u5176\u4ed6-->");
		sb.append("<qtywcbBx>").append(this.getNumStr(tvo.getCell("qtbxywcbJe"))).append("</qtywcbBx><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");

		sb.append("<zqywzc>").append(this.getNumStr(tvo.getCell("zqywzcJe"))).append("</zqywzc><!--\u8bc1\u5238\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<zqsxfzc>").append(this.getNumStr(tvo.getCell("zqsxfzcJe"))).append("</zqsxfzc><!--\u8bc1\u5238\u624b\u7eed\u8d39\u652f\u51fa-->");
		sb.append("<zqjjywzc>").append(this.getNumStr(tvo.getCell("zqjjywzcJe"))).append("</zqjjywzc><!--\u8bc1\u5238\u7ecf\u7eaa\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<yj>").append(this.getNumStr(tvo.getCell("yjJe"))).append("</yj><!--\u4f63\u91d1-->");
		sb.append("<qtZq>").append(this.getNumStr(tvo.getCell("qtZqje"))).append("</qtZq><!--\u5176\u4ed6-->");
		sb.append("<ywglfZq>").append(this.getNumStr(tvo.getCell("ywjglfZqje"))).append("</ywglfZq><!--\u4e1a\u52a1\u53ca\u7ba1\u7406\u8d39-->");
		sb.append("<qtywcbZq>").append(this.getNumStr(tvo.getCell("qtzqywcbJe"))).append("</qtywcbZq><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");


		sb.append("<qtjryezc>").append(this.getNumStr(tvo.getCell("qtjrywzcJe"))).append("</qtjryezc><!--\u5176\u4ed6\u91d1\u878d\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<ywzc2>").append(this.getNumStr(tvo.getCell("ywzcJrJe"))).append("</ywzc2><!--\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<qtywcbQtjr>").append(this.getNumStr(tvo.getCell("jrywzcqtJe"))).append("</qtywcbQtjr><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");

		sb.append("<stxsYqrcb>").append(this.getNumStr(tvo.getCell("stxsyqrcbJe"))).append("</stxsYqrcb><!--\u89c6\u540c\u9500\u552e\u5e94\u786e\u8ba4\u6210\u672c-->");
		sb.append("<fhbxzcJhcb>").append(this.getNumStr(tvo.getCell("fhbzcjhcbJe"))).append("</fhbxzcJhcb><!--\u975e\u8d27\u5e01\u6027\u8d44\u4ea7\u4ea4\u6362\u6210\u672c-->");
		sb.append("<hwzclwStxscb>").append(this.getNumStr(tvo.getCell("hwcclwStxscbje"))).append("</hwzclwStxscb><!--\u8d27\u7269\u3001\u8d22\u4ea7\u3001\u52b3\u52a1\u89c6\u540c\u9500\u552e\u6210\u672c-->");
		sb.append("<qtStxscb>").append(this.getNumStr(tvo.getCell("stxscbqtJe"))).append("</qtStxscb><!--\u5176\u4ed6\u89c6\u540c\u9500\u552e\u6210\u672c-->");
		sb.append("<yywzc>").append(this.getNumStr(tvo.getCell("yywzcJe"))).append("</yywzc><!--\u8425\u4e1a\u5916\u652f\u51fa-->");
		sb.append("<gdzcpk>").append(this.getNumStr(tvo.getCell("gdzcpkJe"))).append("</gdzcpk><!--\u56fa\u5b9a\u8d44\u4ea7\u76d8\u4e8f-->");
		sb.append("<czgdzcJss>").append(this.getNumStr(tvo.getCell("czgdzcjssJe"))).append("</czgdzcJss><!--\u5904\u7f6e\u56fa\u5b9a\u8d44\u4ea7\u51c0\u635f\u5931-->");
		sb.append("<fhbxzcJyss>").append(this.getNumStr(tvo.getCell("fhbxzcjyssJe"))).append("</fhbxzcJyss><!--\u975e\u8d27\u5e01\u6027\u8d44\u4ea7\u4ea4\u6613\u635f\u5931-->");
		sb.append("<cswxzcss>").append(this.getNumStr(tvo.getCell("cswxzcssJe"))).append("</cswxzcss><!--\u51fa\u552e\u65e0\u5f62\u8d44\u4ea7\u635f\u5931-->");
		sb.append("<qtYyw>").append(this.getNumStr(tvo.getCell("yywqtJe"))).append("</qtYyw><!--\u5176\u4ed6-->");

		// The closing tag must match the opening root element written at the start of this method.
		sb.append("</body>" +
				"</sbbQysdsNdAJrqyCbmxb>");
		return sb.toString();
	}

	/**
	 * 非企业单位支出明细表
	 * @param tvo 表格数据
	 * @return 报文
	 */
	private String getSbbQysdsNdAFqyZcmxb(VO tvo) {
		// Builds the non-enterprise unit expenditure detail message. Its header is identical to
		// the financial-enterprise table's, so a change to one header should be mirrored in the
		// other.
		StringBuffer sb = new StringBuffer();
		sb.append("<sbbQysdsNdAFqyZcmxb>" +
				"<head>" +
				"<publicHead>");
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");//填表日期
		sb.append("<tbr>").append("").append("</tbr>");//填报人
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");//税款所属开始日期
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");//电子密码
		sb.append("</publicHead></head><body>");

		// Amounts go through getNumStr rather than being appended raw, so every body element gets
		// the same number formatting as the financial-enterprise table.
		sb.append("<zcze>").append(this.getNumStr(tvo.getCell("zczeJe"))).append("</zcze><!--\u652f\u51fa\u603b\u989d-->");
		sb.append("<bcjf>").append(this.getNumStr(tvo.getCell("bcjfJe"))).append("</bcjf><!--\u62e8\u51fa\u7ecf\u8d39-->");
		sb.append("<sjsjzc>").append(this.getNumStr(tvo.getCell("sjsjzcJe"))).append("</sjsjzc><!--\u4e0a\u7f34\u4e0a\u7ea7\u652f\u51fa-->");
		sb.append("<bczk>").append(this.getNumStr(tvo.getCell("bczkJe"))).append("</bczk><!--\u62e8\u51fa\u4e13\u6b3e-->");
		sb.append("<zkzc>").append(this.getNumStr(tvo.getCell("zkzcJe"))).append("</zkzc><!--\u4e13\u6b3e\u652f\u51fa-->");
		sb.append("<syzc>").append(this.getNumStr(tvo.getCell("syzcJe"))).append("</syzc><!--\u4e8b\u4e1a\u652f\u51fa-->");
		sb.append("<jyzc>").append(this.getNumStr(tvo.getCell("jyzcJe"))).append("</jyzc><!--\u7ecf\u8425\u652f\u51fa-->");
		// The element is dfsdwbz but the cell key is zfsdwbzJe. Tags and cell keys are paired by
		// hand, not derived from each other, so renaming a cell means editing this line.
		sb.append("<dfsdwbz>").append(this.getNumStr(tvo.getCell("zfsdwbzJe"))).append("</dfsdwbz><!--\u5bf9\u9644\u5c5e\u5355\u4f4d\u8865\u52a9-->");
		sb.append("<jzzcjj>").append(this.getNumStr(tvo.getCell("jzzcjjJe"))).append("</jzzcjj><!--\u7ed3\u8f6c\u81ea\u7b79\u57fa\u5efa-->");
		sb.append("<qtzc>").append(this.getNumStr(tvo.getCell("qtzcJe"))).append("</qtzc><!--\u5176\u4ed6\u652f\u51fa-->");

		sb.append("<bzkczcze>").append(this.getNumStr(tvo.getCell("bzkczczeJe"))).append("</bzkczcze><!--\u4e0d\u51c6\u6263\u9664\u7684\u652f\u51fa\u603b\u989d-->");
		// Cell bxkczcxmeJe feeds ssgdByxkcZcxmje. Pairs like this cannot be found by searching for
		// the tag name.
		sb.append("<ssgdByxkcZcxmje>").append(this.getNumStr(tvo.getCell("bxkczcxmeJe"))).append("</ssgdByxkcZcxmje><!--\u7a0e\u6536\u89c4\u5b9a\u4e0d\u5141\u8bb8\u6263\u9664\u7684\u652f\u51fa\u9879\u76ee\u91d1\u989d-->");
		sb.append("<aftblJsZcxmje>").append(this.getNumStr(tvo.getCell("bljszcxmeJe"))).append("</aftblJsZcxmje><!--\u6309\u5206\u644a\u6bd4\u4f8b\u8ba1\u7b97\u7684\u652f\u51fa\u9879\u76ee\u91d1\u989d-->");
		sb.append("<zykcZcze>").append(this.getNumStr(tvo.getCell("zykczczeJe"))).append("</zykcZcze><!--\u51c6\u4e88\u6263\u9664\u7684\u652f\u51fa\u603b\u989d-->");

		// The closing tag must match the opening root element written at the top of this method.
		sb.append("</body>" +
				"</sbbQysdsNdAFqyZcmxb>");
		return sb.toString();
	}


}
