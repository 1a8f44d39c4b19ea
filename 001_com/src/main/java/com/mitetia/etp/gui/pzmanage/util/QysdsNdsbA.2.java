package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

// Builds the XML bodies for the corporate income tax annual detail reports: one for
// revenue items and one for the financial-institution revenue items.
public class QysdsNdsbA extends AbstractBcpzService {

	/**
	 * Builds the revenue detail report as one XML string. The header comes from the logged-in user
	 * and the inherited vo, and every amount comes from a cell of tvo, in a fixed tag order.
	 */
	private String getSbbQysdsNdASrmxb(VO tvo) {
		StringBuffer content = new StringBuffer();
		content.append("<sbbQysdsNdASrmxb>");
		// The fill date comes from the inherited vo, not from tvo, so it is the same for every
		// report built on this instance. The filler name is always written as an empty element.
		content.append("<head><publicHead>")
		.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
		.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>")
		.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>")//填报日期, taken from the class's own vo
		.append("<tbr>").append("").append("</tbr>")//填表人
		.append("<sssq>");//申报所属期
		// The period start and end dates are appended exactly as the cells return them, without
		// passing through getNumStr.
		content.append("<rqQ>").append(tvo.getCell("sfssqQsrq")).append("</rqQ>");
		content.append("<rqZ>").append(tvo.getCell("sfssqZzrq")).append("</rqZ>");
		content.append("</sssq>");
		
		// dymm is always sent empty, but the element itself is still written.
		content.append("<dymm>").append("").append("</dymm>");
		
		
		content.append("</publicHead></head>");
		
		// Every body amount goes through getNumStr, so each cell is formatted the same way before
		// it is written into the XML.
		content.append("<body>");
		
		content.append("<xsyySrhj>").append(getNumStr(tvo.getCell("xssrhjJe"))).append("</xsyySrhj><!--销售（营业）收入合计-->");
		content.append("<yySrhj>").append(getNumStr(tvo.getCell("yysrhjJe"))).append("</yySrhj><!--营业收入合计-->");
		content.append("<zyywSr>").append(getNumStr(tvo.getCell("zyywsrJe"))).append("</zyywSr><!--主营业务收入-->");
		content.append("<xshw>").append(getNumStr(tvo.getCell("xshwJe"))).append("</xshw><!--销售货物-->");
		content.append("<tglw>").append(getNumStr(tvo.getCell("tglwJe"))).append("</tglw><!--提供劳务-->");
		content.append("<rdzcsyq>").append(getNumStr(tvo.getCell("rdzcsyqJe"))).append("</rdzcsyq><!--让渡资产使用权-->");
		content.append("<jzht>").append(getNumStr(tvo.getCell("jzhtJe"))).append("</jzht><!--建造合同-->");
		// The tag name matches the cell key qtywsrJe here, unlike most other items, which drop the
		// Je suffix in the tag.
		content.append("<qtywsrhjJe>").append(getNumStr(tvo.getCell("qtywsrhjJe"))).append("</qtywsrhjJe><!--其他业务收入-->");
		content.append("<clxssr>").append(getNumStr(tvo.getCell("clxssrJe"))).append("</clxssr><!--材料销售收入-->");
		content.append("<dgdxSxfsr>").append(getNumStr(tvo.getCell("dgdxfysrJe"))).append("</dgdxSxfsr><!--代购代销手续费收入-->");
		content.append("<bzwczsr>").append(getNumStr(tvo.getCell("bzwczsrJe"))).append("</bzwczsr><!--包装物出租收入-->");
		content.append("<qtywsrJe>").append(getNumStr(tvo.getCell("qtywsrJe"))).append("</qtywsrJe><!--其他-->");
		
		// The deemed-sales total cell stxssrhjJe is written as stxssr, followed by its three
		// components.
		content.append("<stxssr>").append(getNumStr(tvo.getCell("stxssrhjJe"))).append("</stxssr><!--视同销售收入-->");		
		content.append("<fhbxjyStxssr>").append(getNumStr(tvo.getCell("fhbxjyJe"))).append("</fhbxjyStxssr><!--非货币性交易视同销售收入-->");	
		content.append("<hwcclwStXssr>").append(getNumStr(tvo.getCell("hwcclwJe"))).append("</hwcclwStXssr><!--货物、财产、劳务视同销售收入-->");		
		content.append("<qtStXssrY>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtStXssrY><!--其他视同销售收入-->");	
		
		// The non-operating revenue total has no inline label comment. Its components follow, up
		// to qtyywsrJe.
		content.append("<yywsrhjJe>").append(getNumStr(tvo.getCell("yywsrhjJe"))).append("</yywsrhjJe>");
		content.append("<gdzcPy>").append(getNumStr(tvo.getCell("gdzcpyJe"))).append("</gdzcPy><!--固定资产盘盈-->");		
		content.append("<czGdzcJsy>").append(getNumStr(tvo.getCell("zzgdzcjsyJe"))).append("</czGdzcJsy><!--处置固定资产净收益-->");		
		content.append("<fhbzcjysyJe>").append(getNumStr(tvo.getCell("fhbzcjysyJe"))).append("</fhbzcjysyJe><!--非货币性资产交易收益-->");
		content.append("<cswxzcsyJe>").append(getNumStr(tvo.getCell("cswxzcsyJe"))).append("</cswxzcsyJe><!--出售无形资产收益-->");		
		
		content.append("<fkJsr>").append(getNumStr(tvo.getCell("fkjsrJe"))).append("</fkJsr><!--罚款净收入-->");		
		content.append("<zwczsy>").append(getNumStr(tvo.getCell("zwczsyJe"))).append("</zwczsy><!--债务重组收益-->");		
		content.append("<zfbzsr>").append(getNumStr(tvo.getCell("zfbzsyJe"))).append("</zfbzsr><!--政府补助收入-->");		
		content.append("<jzsr>").append(getNumStr(tvo.getCell("jzsrJe"))).append("</jzsr><!--捐赠收入-->");		
		content.append("<qtyywsrJe>").append(getNumStr(tvo.getCell("qtyywsrJe"))).append("</qtyywsrJe><!--其他-->");		
		content.append("</body>");
		content.append("</sbbQysdsNdASrmxb>");
		return content.toString();
	}
	
	/**
	 * Builds the financial-institution revenue detail report. It has the same header as the
	 * revenue detail report, with a body grouped into banking, insurance, securities, other
	 * financial and non-operating items.
	 */
	private String getSbbQysdsNdAJrqySrmxb(VO tvo) {
		StringBuffer content = new StringBuffer();
		content.append("<sbbQysdsNdAJrqySrmxb>");
		content.append("<head><publicHead>")
		.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
		.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>")
		.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>")
		.append("<tbr>").append("").append("</tbr>")
		.append("<sssq>");
		// Unlike the revenue detail report, the period dates here are passed through getNumStr
		// before they are appended.
		content.append("<rqQ>").append(getNumStr(tvo.getCell("sfssqQsrq"))).append("</rqQ>");
		content.append("<rqZ>").append(getNumStr(tvo.getCell("sfssqZzrq"))).append("</rqZ>");
		content.append("</sssq>");
		
		content.append("<dymm>").append("").append("</dymm>");
		
		content.append("</publicHead></head>");
		
		content.append("<body>");
		
		content.append("<yysr>").append(getNumStr(tvo.getCell("yysrJe"))).append("</yysr><!--营业收入-->");
		content.append("<yhywsr>").append(getNumStr(tvo.getCell("yhywsrJe"))).append("</yhywsr><!--银行业务收入-->");
		content.append("<yhyLxsr>").append(getNumStr(tvo.getCell("yhlxsrJe"))).append("</yhyLxsr><!--银行业利息收入-->");		
		content.append("<cfTy>").append(getNumStr(tvo.getCell("cftyJe"))).append("</cfTy><!--存放同业-->");		
		content.append("<cfZyyh>").append(getNumStr(tvo.getCell("cfyhJe"))).append("</cfZyyh><!--存放中央银行-->");		
		content.append("<cczj>").append(getNumStr(tvo.getCell("cczjJe"))).append("</cczj><!--拆出资金-->");	
		content.append("<ffDkdk>").append(getNumStr(tvo.getCell("ffdkdkJe"))).append("</ffDkdk><!--发放贷款及垫款-->");		
		content.append("<mrFsJrzc>").append(getNumStr(tvo.getCell("mrfsjrzcJe"))).append("</mrFsJrzc><!--买入返售金融资产-->");		
		content.append("<qtyhlxsrJe>").append(getNumStr(tvo.getCell("qtyhlxsrJe"))).append("</qtyhlxsrJe><!--其他-->");		
		// The banking fee and commission total reads cell yhfysrJe. Its components follow, up to
		// qtyhfyJe.
		content.append("<yhySxfjYjsr>").append(getNumStr(tvo.getCell("yhfysrJe"))).append("</yhySxfjYjsr><!--银行业手续费及佣金收入-->");
		content.append("<jsQsSxf>").append(getNumStr(tvo.getCell("jsqssxfJe"))).append("</jsQsSxf><!--结算与清算手续费-->");
		content.append("<dlywSxf>").append(getNumStr(tvo.getCell("dlywsxfJe"))).append("</dlywSxf><!--代理业务手续费-->");
		content.append("<xycnSxfYj>").append(getNumStr(tvo.getCell("xycrfyJe"))).append("</xycnSxfYj><!--信用承诺手续费及佣金-->");
		content.append("<yhkSxf>").append(getNumStr(tvo.getCell("yhksxfJe"))).append("</yhkSxf><!--银行卡手续费-->");
		content.append("<gwzxf>").append(getNumStr(tvo.getCell("gwhzxfJe"))).append("</gwzxf><!--顾问和咨询费-->");
		content.append("<tgqtStywyj>").append(getNumStr(tvo.getCell("stywrjJe"))).append("</tgqtStywyj><!--托管及其他受托业务佣金-->");	
		content.append("<qtYhy>").append(getNumStr(tvo.getCell("qtyhfyJe"))).append("</qtYhy><!--其他-->");			
		// Several "other business revenue" items use numbered tags (qtywsr1, qtYwsr2, qtYwsr3) so
		// that each group's line has its own element name.
		content.append("<qtywsr1>").append(getNumStr(tvo.getCell("qtyhywsrJe"))).append("</qtywsr1><!--其他业务收入-->");		
		
		content.append("<bxywsr>").append(getNumStr(tvo.getCell("bxywsrJe"))).append("</bxywsr><!--保险业务收入-->");	
		content.append("<yzbf>").append(getNumStr(tvo.getCell("yzbfJe"))).append("</yzbf><!--已赚保费-->");	
		content.append("<bfsr>").append(getNumStr(tvo.getCell("bfsrJe"))).append("</bfsr><!--保费收入-->");	
		content.append("<jFcbf>").append(getNumStr(tvo.getCell("fcbfJe"))).append("</jFcbf><!--减：分出保费-->");	
		content.append("<tqWdqZrzbj>").append(getNumStr(tvo.getCell("tqwdqzrzbjJe"))).append("</tqWdqZrzbj><!--提取未到期责任准备金-->");	
		content.append("<qtYwsr2>").append(getNumStr(tvo.getCell("qtBxywsrJe"))).append("</qtYwsr2><!--其他业务收入-->");	
		
		
		content.append("<zqYwsr>").append(getNumStr(tvo.getCell("zqywsrJe"))).append("</zqYwsr><!--证券业务收入-->");
		// The securities fee and commission total reads cell bxfysrJe, even though it sits in the
		// securities group.
		content.append("<sxfYjsr>").append(getNumStr(tvo.getCell("bxfysrJe"))).append("</sxfYjsr><!--手续费及佣金收入-->");
		content.append("<zqcxYwsr>").append(getNumStr(tvo.getCell("zqcxywsrJe"))).append("</zqcxYwsr><!--证券承销业务收入-->");
		content.append("<zqjjYwsr>").append(getNumStr(tvo.getCell("zqjjywsrJe"))).append("</zqjjYwsr><!--证券经纪业务收入-->");
		content.append("<stkhZcglYwsr>").append(getNumStr(tvo.getCell("stzcglsrJe"))).append("</stkhZcglYwsr><!--受托客户资产管理业务收入-->");
		content.append("<dldfzqYwsr>").append(getNumStr(tvo.getCell("dldfzqsrJe"))).append("</dldfzqYwsr><!--代理兑付证券业务收入-->");
		content.append("<dlbgzqYwsr>").append(getNumStr(tvo.getCell("dlbgzqsrJe"))).append("</dlbgzqYwsr><!--代理保管证券业务收入-->");
		content.append("<qtSxfyj>").append(getNumStr(tvo.getCell("qtzqfysrJe"))).append("</qtSxfyj><!--其他-->");
		// The securities net interest income reads cell lxjsrZqJe.
		content.append("<lxjsr>").append(getNumStr(tvo.getCell("lxjsrZqJe"))).append("</lxjsr><!--利息净收入-->");
		content.append("<qtYwsr3>").append(getNumStr(tvo.getCell("qtzqywsrJe"))).append("</qtYwsr3><!--其他业务收入-->");
		
		content.append("<qtJrywsr>").append(getNumStr(tvo.getCell("qtjrywsrJe"))).append("</qtJrywsr><!--其他金融业务收入-->");
		content.append("<ywsr>").append(getNumStr(tvo.getCell("ywsrJrJe"))).append("</ywsr><!--业务收入-->");
		// This reads the same cell key, qtywsrJe, that the revenue detail report writes as
		// qtywsrJe. Here it is written as qtYwsrJr.
		content.append("<qtYwsrJr>").append(getNumStr(tvo.getCell("qtywsrJe"))).append("</qtYwsrJr><!--其他业务收入-->");
		content.append("<stXssr>").append(getNumStr(tvo.getCell("stxssrJe"))).append("</stXssr><!--视同销售收入-->");		 
		content.append("<fhbxZcjh>").append(getNumStr(tvo.getCell("fhbxzcjhJe"))).append("</fhbxZcjh><!--非货币性资产交换-->");		 
		content.append("<hwcclwStxssr>").append(getNumStr(tvo.getCell("hwcclwsrJe"))).append("</hwcclwStxssr><!--货物、财产、劳务视同销售收入-->");		 
		content.append("<qtStxssrJ>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtStxssrJ><!--其他视同销售收入-->");		

		// The non-operating items reuse cell keys from the revenue detail report, such as
		// gdzcpyJe, cswxzcsyJe, fkjsrJe and qtyywsrJe. The two reports can only differ on these
		// items if the same tvo is not used for both.
		content.append("<yywsr>").append(getNumStr(tvo.getCell("yywsrJe"))).append("</yywsr><!--营业外收入-->");
		content.append("<gdzcpy>").append(getNumStr(tvo.getCell("gdzcpyJe"))).append("</gdzcpy><!--固定资产盘盈-->");
		// The disposal gain reads czgdzcjsyJe here, while the revenue detail report reads
		// zzgdzcjsyJe for its counterpart.
		content.append("<czgdzcJsy>").append(getNumStr(tvo.getCell("czgdzcjsyJe"))).append("</czgdzcJsy><!--处置固定资产净收益-->");
		content.append("<fhbxzcJysy>").append(getNumStr(tvo.getCell("fhbxzcjysyJe"))).append("</fhbxzcJysy><!--非货币性资产交易收益-->");
		content.append("<csWxzcsy>").append(getNumStr(tvo.getCell("cswxzcsyJe"))).append("</csWxzcsy><!--出售无形资产收益-->");
		content.append("<fkjsr>").append(getNumStr(tvo.getCell("fkjsrJe"))).append("</fkjsr><!--罚款净收入-->");
		
		// The tag gets a J suffix so it differs from the qtyywsrJe tag in the revenue detail
		// report.
		content.append("<qtyywsrJeJ>").append(getNumStr(tvo.getCell("qtyywsrJe"))).append("</qtyywsrJeJ><!--其他-->");	
		content.append("</body>");
		content.append("</sbbQysdsNdAJrqySrmxb>");
		return content.toString();
	}

}
