/*
 * Turns the annual enterprise income tax return held in eaiSbbXML into one taxML document and
 * sends it to PDF generation. execute calls callSbbEJB, then getPdfXml parses the XML with Root
 * and walks the nested lists of the first entry. Each list is matched by its exact class-name
 * string to one builder method. The builders' fragments are concatenated in list order under a
 * single root, and two lists are held back and combined into the last fragment. Any exception
 * thrown while building makes the whole result null, and then no PDF is produced.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

import craky.componentc.JCLabel;
import java.util.List;
import java.math.BigDecimal;
import org.apache.commons.lang.StringUtils;
import com.mitetia.etp.common.ExactitudeCalculate;
import java.io.IOException;

// Builds the XML bodies for the corporate income tax annual detail reports: one for
// revenue items and one for the financial-institution revenue items.
/**
 * 企业所得税年度纳税申报表(A类)
 * 封装国地税通用报文
 *
 * Each method builds one schedule's XML as a string, with a shared public header followed by a
 * body of amounts read from cells of the passed VO.
 * Builds the XML request bodies for the enterprise income tax annual filing schedules,
 * using the current user's taxpayer data, the filing date and period from {@code vo},
 * and the numeric cells for each line from the given table VO.
 * Builds the request XML for the tax-adjustment detail schedule from rows already loaded into VO
 * objects. The only logic is which block a row feeds, chosen by its mxXh cell.
 * Builds one XML string for this form: a shared head, then a <zjdms> block and a <jjdms> block
 * with one entry per row of vos, then a <hj> block of column totals.
 * Turns form VOs into the XML payload for the equity-investment detail schedule. Field mapping
 * lives entirely in tag names and cell keys, so the two must change together.
 */
public class QysdsNdsbA extends AbstractBcpzService
{
	/**
	 * Keeps no state of its own. Both arguments go straight to AbstractBcpzService. Every builder
	 * below reads the inherited field vo for filing dates, and execute relies on the inherited
	 * callSbbEJB, generatePdf and eaiSbbXML, so nothing here can be used before the superclass
	 * constructor has run.
	 */
	public QysdsNdsbA(BcpzVO vo,JCLabel tip)
	{
		super(vo,tip);
	}
	/**
	 * Runs three steps in a fixed order: fetch, build, print. getPdfXml is reached only after
	 * callSbbEJB has returned true, so the document is never built from a fetch that reported
	 * failure.
	 */
	public boolean execute()
	{
		// Returns true only when the return form was fetched and its XML built; the PDF step's own
		// outcome does not change the result.
		boolean res=false;
		// 接口获取申报表
		boolean callejb=callSbbEJB();
		// A false fetch result skips both building and printing, and execute returns false without
		// touching the PDF step.
		if(callejb)
		{
			// 调用打印操作
			String xml=getPdfXml();
			// getPdfXml returns null only from its catch block, because the normal path returns
			// StringBuffer.toString(), which is never null. A null here therefore means the parser
			// or one of the builders threw. Its stack trace has already been printed, and
			// generatePdf is not called.
			if(xml!=null)
			{
				// Whatever generatePdf does or returns is not inspected. Reaching this line is
				// enough for res to become true.
				generatePdf(xml);
				res=true;
			}
		}
		// The method returns true only when both guards above passed.
		return res;
	}
	
	/**
	 * Builds the complete taxML string. One StringBuffer holds the opening root, then each
	 * builder's fragment in the order its list is met, then the closing tag. Output is returned
	 * only after the closing tag has been appended, so a caller receives either the full document
	 * or null, never a truncated one.
	 */
	private String getPdfXml()
	{
		StringBuffer sb=new StringBuffer();
		try
		{
			// The root element opened here is closed just before the try ends. When root is null,
			// has no array lists, or its first list or that list's entries are null, nothing is
			// appended between the two tags, and the result is a document with an empty root.
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"企业所得税年度纳税申报表A类\" name=\"sbbQysdsNdAZb\" version=\"V1.0\" xsi:type=\"sbbQysdsNdAZb\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
			
			// If parsing throws, the catch below prints it and null is returned instead of the
			// unterminated document.
			Root root=Root.parse(eaiSbbXML);
			// lst is reused: it first holds the top-level list and is then reassigned to each
			// nested list inside the loop. Only the nested lists are dispatched to builders.
			ListVO lst=null;
			// This local named vo shadows the inherited field of the same name, but only inside
			// getPdfXml. The builders called below still read the field, so their tbrq and period
			// dates come from the field and not from this entry.
			VO vo;
			List lstTmp=null;
			// Only index 0 of root's array lists is used. Any later top-level lists are ignored,
			// whatever they contain.
			if(root!=null&&root.getArrayLists().size()>0)
			{
				// 固定一个主表
				lst=root.getArrayLists().get(0);
				// If either check fails, the loop and the investment-schedule call are both
				// skipped, and the method falls through to the closing tag.
				if(lst!=null&&lst.getVos()!=null)
				{
					// lstTmp is a raw List, so the cast on the next line is unchecked. An element
					// that is not a VO throws ClassCastException, which ends in a null result.
					lstTmp=lst.getVos();
					// Only the first entry of the top-level list is read. get(0) on an empty list
					// throws IndexOutOfBoundsException, which the catch turns into a null return.
					vo=(VO) lstTmp.get(0);
					
					// 分表data存放区域
					List fb1101=null;
					// fb1101 and fb1102 are filled only when their list names appear. If a name
					// appears twice, the later list overwrites the earlier one. If a name never
					// appears, the value stays null until the combined call after the loop.
					VO fb1102=null;
					VO tvo=null;
					List vos=null;
					
					// 主表和附表都是存在ListVO中
					for(int i=0;i<vo.getArrayLists().size();i++)
					{
						// Each nested list is checked against every name with separate if
						// statements rather than else-if. The names are distinct, so at most one
						// branch fires per list, and a list whose name matches none is skipped
						// without notice. The order of fragments in the output follows the nested
						// order, not the order of these tests.
						lst=vo.getArrayLists().get(i);
						// Single-entry schedules pass only getFirstVo(), so any further entries in
						// that list are never read. Schedules with several rows pass the whole
						// getVos() list, and their builders pick each row's block by its mxXh
						// cell.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsalndsbzbVO"))// 主表A类
						{
							// tvo is rebound in every matching branch just before use, so no value
							// leaks from one schedule into the next.
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAZb(tvo));
						}
						// The general revenue schedule; like the main form, its builder takes the
						// filing period from this entry's own date cells.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0101VO"))// 附表一收入明细表
						{
							// The first entry is passed for the same reason as above; further
							// entries are never read.
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdASrmxb(tvo));
						}
						// The financial-enterprise revenue schedule, built from its first entry
						// only.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0102VO"))
						{
							// This builder sends its date cells through getNumStr, so blank dates
							// appear as 0 here but stay blank in the two branches above.
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAJrqySrmxb(tvo));
						}
						// Non-enterprise revenue: from this builder onward, the period dates come
						// from vo's getters and not from the entry.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0103VO"))
						{
							// Only the first entry is used.
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAFqySrmxb(tvo));
						}
						// General cost schedule, first entry only.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0201VO"))// 附表二成本费用明细表
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdACbfymxb(tvo));
						}
						// Financial-enterprise cost schedule, first entry only.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0202VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAJrqyCbmxb(tvo));
						}
						// Non-enterprise expense schedule, first entry only.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0203VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAFqyZcmxb(tvo));
						}
						// The adjustment schedule receives every entry, because its builder
						// chooses among four blocks by each entry's mxXh value rather than by
						// position.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb03VO"))// 附表三纳税调整项目明细表
						{
							// vos is rebound per branch like tvo. The list object itself is
							// passed, so the builder sees entries in their stored order.
							vos=lst.getVos();
							sb.append(getSbbQysdsNdANstzxmmxb(vos));
						}
						// The loss-offset schedule also takes the full list; its builder copies
						// one total from the mxXh 6 entry instead of summing.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb04VO"))
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdAMbksmxb(vos));
						}
						// Single-entry preference schedule.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb05VO"))// 附表五税收优惠明细表
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdASsyhmxb(tvo));
						}
						// The foreign-income schedule takes all entries. Its builder writes each
						// entry twice and sums thirteen columns across entries.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb06VO"))
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdAYwsdsDmmxb(vos));
						}
						// Fair-value schedule: all entries, with blocks chosen by mxXh 1 to 5.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb07VO"))
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdAGyjzNstzb(vos));
						}
						// Advertising schedule: single entry, with one value computed from two of
						// its cells.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb08VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAGkxcNstzb(tvo));
						}
						// Depreciation schedule: all entries, with blocks chosen by mxXh 1 to 7.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb09VO"))// 附表九资产折旧、摊销调整明细表
						{
							vos=lst.getVos();
							sb.append(getSsbbQysdsNdAZczjTzmxb(vos));
						}
						// Impairment schedule: all entries, with blocks chosen by mxXh 1 to 5.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb10VO"))// 附表十资产减值准备项目调整明细表
						{
							vos=lst.getVos();
							sb.append(getsbbQysdsNdAZcjzTzmxb(vos));	
						}
						// Nothing is appended for this list here. It is stored for the combined
						// investment schedule built after the loop.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb1101VO"))
						{
							// The whole list is kept, not just its first entry, because the
							// combined builder treats every entry except the last as a detail row
							// and the last as the totals row.
							fb1101=lst.getVos();
						}
						// Also stored rather than built, as a single entry that supplies the
						// yearly loss-offset section.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb1102VO"))
						{
							// After the loop, both stored values are handed to
							// getSbbQysdsNdATzsdmxb, whose fragment always comes last. If either
							// list never appeared, the null reaches that builder and it throws, so
							// the whole document becomes null even when every other schedule built
							// correctly.
							fb1102=lst.getFirstVo();
						}
						// Other-preference schedule, single entry.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb12VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAQtyhmxb(tvo));
						}
						// Staff-education schedule, single entry.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb13VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAZgjyjfNstzb(tvo));
						}
						// Staff-welfare schedule, single entry. Its builder computes one limit
						// from two cells.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb14VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAZgflfzcNstzb(tvo));
						}
					}
					
					// 由附表1101和1102的数据生成该表
					sb.append(getSbbQysdsNdATzsdmxb(fb1101,fb1102));
				}
				
			}
			// Reached only if the parser and every builder succeeded. Any earlier exception jumps
			// to the catch, and the partly filled buffer is discarded.
			sb.append("</taxML>");
		} catch (Exception e)
		{
			// The failure is reported only as a printed stack trace. The null return is the one
			// signal execute acts on.
			e.printStackTrace();
			return null;
		}
		// Returns the whole document as one string, with no line breaks between elements and no
		// indentation.
		return sb.toString();
	}
	

	/**
	 * Builds the main form. Unlike the schedules, its header also carries sblsh from vo and a
	 * privateHead, its period dates come from this entry's sfssqQsrq and sfssqZzrq cells, and a
	 * trail section of empty signature and acceptance elements follows the body. The dates are
	 * appended as they are, without getNumStr.
	 */
	private String getSbbQysdsNdAZb(VO tvo)
	{
		// Each builder owns its own buffer and returns a finished fragment, and getPdfXml simply
		// appends it. A fragment therefore has no dependency on what came before it.
		StringBuffer sb =new StringBuffer();
		// 申报表填入head部分PublicHead
		sb.append("<sbbQysdsNdAZb><head><publicHead>");
		// Taxpayer id and name are read from CurrentUser's static getters every time a header is
		// built. Each builder repeats these lines, so a change to the header format has to be made
		// in every method.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		// tbrq comes from vo.getSbrq(). A null return is written as the text null, because
		// StringBuffer.append writes null that way.
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<sblsh>").append(vo.getSblsh()).append("</sblsh>");
		// Appending the empty string adds nothing, so the filler, password, representative and
		// handler elements always come out as empty tag pairs.
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		// Unlike most schedules, these dates come from the entry's cells. A blank cell stays
		// blank, and a null one is written as the text null.
		sb.append("<rqQ>").append(tvo.getCell("sfssqQsrq")).append("</rqQ>");
		sb.append("<rqZ>").append(tvo.getCell("sfssqZzrq")).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		sb.append("</publicHead>");
		// 申报表私有head
		sb.append("<privateHead>");
		// privateHead appears only in the main form. The schedules close head straight after
		// publicHead.
		sb.append("<fddbr>").append("").append("</fddbr>");
		sb.append("<jbr>").append("").append("</jbr>");
		sb.append("</privateHead>");
		// From here on, every amount passes through getNumStr, so a blank cell becomes 0 and
		// surrounding spaces are dropped. Non-blank text goes out unchecked. The rate sl and the
		// ratio hbnscyqyyjbl follow the same rule, so a blank rate is written as 0 rather than
		// left out.
		sb.append("</head><body>");
		// 申报表body部分
		// 部分一：利润总额计算
		sb.append("<zbLrzejs>");
		// 营业收入
		sb.append("<yysrTfby>").append(getNumStr(tvo.getCell("yysrJe"))).append("</yysrTfby>");
		// 减_营业成本
		sb.append("<jYecbTfbe>").append(getNumStr(tvo.getCell("yycbJe"))).append("</jYecbTfbe>");
		// _营业税金及附加
		sb.append("<yysjJfj>").append(getNumStr(tvo.getCell("yysjjfjJe"))).append("</yysjJfj>");
		// 销售费用
		sb.append("<xsfyTfbe>").append(getNumStr(tvo.getCell("xsfyJe"))).append("</xsfyTfbe>");
		// 管理费用
		sb.append("<glfyTfbe>").append(getNumStr(tvo.getCell("glfyJe"))).append("</glfyTfbe>");
		// 财务费用
		sb.append("<cwfyTfbe>").append(getNumStr(tvo.getCell("cwfyJe"))).append("</cwfyTfbe>");
		// 资产减值损失 + 加_公允价值变动收益 + 加_投资收益
		sb.append("<zcjzSs>").append(getNumStr(tvo.getCell("zcjzssJe"))).append("</zcjzSs>");
		// Each element here reads its own named cell. The builder does no arithmetic, so if a
		// subtotal cell disagrees with its parts, both values are written as given.
		sb.append("<jGyjzBdsy>").append(getNumStr(tvo.getCell("gyjzbdsyJe"))).append("</jGyjzBdsy>");
		sb.append("<tzSy>").append(getNumStr(tvo.getCell("tzsyJe"))).append("</tzSy>");
		// 营业利润
		sb.append("<yylr>").append(getNumStr(tvo.getCell("yylrJe"))).append("</yylr>");
		// 加_营业外收入
		sb.append("<jYywsrTfby>").append(getNumStr(tvo.getCell("yywsrJe"))).append("</jYywsrTfby>");
		// 减_营业外支出
		sb.append("<jYywzcTfbe>").append(getNumStr(tvo.getCell("yywzcJe"))).append("</jYywzcTfbe>");
		// 利润总额
		sb.append("<lrze>").append(getNumStr(tvo.getCell("lrzeJe"))).append("</lrze>");
		// Closes the first body section. The next two sections follow in the same style, and every
		// figure, including profit and taxable income, is copied from a cell rather than derived
		// here.
		sb.append("</zbLrzejs>");
		
		// 部分二：应纳税所得额的计算
		sb.append("<zbYnssdejs>");
		// 纳税调整增加额
		sb.append("<jNstzZjeTfbs>").append(getNumStr(tvo.getCell("nstzzjeJe"))).append("</jNstzZjeTfbs>");
		// 减_纳税调整减少额
		sb.append("<jNstzJseTfbs>").append(getNumStr(tvo.getCell("nstzjseJe"))).append("</jNstzJseTfbs>");
		// 其中，不征税收入
		sb.append("<qzBzssr>").append(getNumStr(tvo.getCell("bzssrJe"))).append("</qzBzssr>");
		// 免税收入
		sb.append("<mssr>").append(getNumStr(tvo.getCell("mssrJe"))).append("</mssr>");
		// 减_减计收入
		sb.append("<jjsr>").append(getNumStr(tvo.getCell("jjsrJe"))).append("</jjsr>");
		// Elements and cells are paired only on these lines. A renamed cell key has to be changed
		// here, because no mapping table exists elsewhere.
		sb.append("<jmsXmsd>").append(getNumStr(tvo.getCell("jmsxmsdJe"))).append("</jmsXmsd>");
		sb.append("<jjkc>").append(getNumStr(tvo.getCell("jjkcJe"))).append("</jjkc>");
		// 减_抵扣应纳税所得额
		sb.append("<dkYnssde>").append(getNumStr(tvo.getCell("dkynssdeJe"))).append("</dkYnssde>");
		// The element name and the cell name are spelled differently here, which is true of many
		// pairs in this method. Always check the cell key, not the tag, when tracing a value.
		sb.append("<jJwYssdMbJnks>").append(getNumStr(tvo.getCell("jwmbjnksJe"))).append("</jJwYssdMbJnks>");
		// 纳税调整后所得额
		sb.append("<nstzhsd>").append(getNumStr(tvo.getCell("nstzhsdJe"))).append("</nstzhsd>");
		sb.append("<jMbYqndksTfbs>").append(getNumStr(tvo.getCell("mbyqksJe"))).append("</jMbYqndksTfbs>");
		// 应纳税所得额
		sb.append("<ynsSde>").append(getNumStr(tvo.getCell("ynssdeJe"))).append("</ynsSde>");
		sb.append("</zbYnssdejs>");
		
		// 部分三：应纳税额的计算
		sb.append("<zbYnsejs>");
		// 税率
		sb.append("<sl>").append(getNumStr(tvo.getCell("sl"))).append("</sl>");
		// 应纳所得税额
		sb.append("<ynsdse>").append(getNumStr(tvo.getCell("ynsdseJe"))).append("</ynsdse>");
		// Amounts in this section are copied one by one. Payable tax is not computed from rate
		// times income; the ynsdseJe and ynseJe cells are taken as given.
		sb.append("<jJmsdseTfbw>").append(getNumStr(tvo.getCell("jmsdseJe"))).append("</jJmsdseTfbw>");
		// 减_抵免所得税额
		sb.append("<jDmsdseTfbw>").append(getNumStr(tvo.getCell("dmsdseJe"))).append("</jDmsdseTfbw>");
		// 应纳税额
		sb.append("<ynse>").append(getNumStr(tvo.getCell("ynseJe"))).append("</ynse>");
		sb.append("<jJwsdYnsdseTfbl>").append(getNumStr(tvo.getCell("jwynsdseJe"))).append("</jJwsdYnsdseTfbl>");
		// 减_境外所得部分抵免所得税额
		sb.append("<jJwsdDmsdseTfbl>").append(getNumStr(tvo.getCell("jwdmsdseJe"))).append("</jJwsdDmsdseTfbl>");
		// 实际应纳税额
		sb.append("<sjynSdse>").append(getNumStr(tvo.getCell("sjynsdseJe"))).append("</sjynSdse>");
		// 减_本年累计实际已预缴的所得税额
		sb.append("<jBnljSjyyjdSdse>").append(getNumStr(tvo.getCell("ljyjsdseJe"))).append("</jBnljSjyyjdSdse>");
		// 其中：总机构分摊预缴的税额
		sb.append("<qzHznsZjgFtYjse>").append(getNumStr(tvo.getCell("zjgftyjseJe"))).append("</qzHznsZjgFtYjse>");
		// 总机构财政调库预缴的税额
		sb.append("<hznsZjgCztkYjse>").append(getNumStr(tvo.getCell("zjgcztkyjseJe"))).append("</hznsZjgCztkYjse>");
		// 总机构所属分支机构分摊预缴的税额
		sb.append("<hznsZjgSsfzjgFtYjse>").append(getNumStr(tvo.getCell("fzjgftyjseJe"))).append("</hznsZjgSsfzjgFtYjse>");
		// This value is formatted the same way as the money amounts. No scaling or percentage
		// conversion is applied.
		sb.append("<hbnsMztzCyqyJdYjbl>").append(getNumStr(tvo.getCell("hbnscyqyyjbl"))).append("</hbnsMztzCyqyJdYjbl>");
		sb.append("<hbnsqyJdyjSdse>").append(getNumStr(tvo.getCell("hbnsqyyjsdseJe"))).append("</hbnsqyJdyjSdse>");
		// The amount still to pay or refund is copied from bqybtseJe. It is not computed from the
		// payable and prepaid amounts above.
		sb.append("<bnybtSdse>").append(getNumStr(tvo.getCell("bqybtseJe"))).append("</bnybtSdse>");
		sb.append("</zbYnsejs>");
		
		// A fourth, smaller section holds two figures carried over from earlier years, again taken
		// directly from cells.
		sb.append("<zbFlzl>");
		sb.append("<yqndDjsdseBnDje>").append(getNumStr(tvo.getCell("yqdjbndjeJe"))).append("</yqndDjsdseBnDje>");
		sb.append("<snYjwjBnRksdse>").append(getNumStr(tvo.getCell("yqwjbnrksdeJe"))).append("</snYjwjBnRksdse>");
		sb.append("</zbFlzl>");
		
		
		// 申报表body结束
		sb.append("</body>");
		// 申报表trail部分
		sb.append("<trail>");
		// Each trail element is written empty and followed by an XML comment. The comments are
		// part of the string, so they appear in the output document.
		sb.append("<fddbr></fddbr><!--法定代表人-->");
		sb.append("<dlmc></dlmc><!--经办人（办税人员）-->");
		sb.append("<nsjbrrq></nsjbrrq><!--纳税经办人签字日期-->");
		sb.append("<dlrxm></dlrxm><!--代理人-->");
		sb.append("<dljbr></dljbr><!--代理经办人-->");
		sb.append("<dljbrrq></dljbrrq><!--代理经办人签字日期-->");
		sb.append("<swjgfk><!--税务机关反馈-->");
		sb.append("<slr></slr><!--受理人-->");
		sb.append("<slrq></slrq><!--受理日期-->");
		// swjgfk is closed before trail, so the acceptance fields sit inside swjgfk, which sits
		// inside trail.
		sb.append("</swjgfk>").append("</trail>");
		// The returned fragment has no XML declaration. It is meant to be appended inside the
		// taxML root that getPdfXml opened.
		sb.append("</sbbQysdsNdAZb>");
		return sb.toString();
	}

	/**
	 * Builds the general revenue schedule. It has no sblsh, privateHead or trail. Like the main
	 * form, it takes the period from tvo's own date cells and appends them unformatted. Every body
	 * element is followed by an XML comment that is written into the output.
	 */
	private String getSbbQysdsNdASrmxb(VO tvo) {
		StringBuffer content = new StringBuffer();
		content.append("<sbbQysdsNdASrmxb>");
		// The header is built as one chained append expression. The result is the same as separate
		// appends; only the way the source is split across lines differs.
		content.append("<head><publicHead>")
		.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
		.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>")
		.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>")//填报日期, taken from the class's own vo
		.append("<tbr>").append("").append("</tbr>")//填表人
		.append("<sssq>");//申报所属期
		// These two dates are not passed through getNumStr, so a blank date stays an empty
		// element.
		content.append("<rqQ>").append(tvo.getCell("sfssqQsrq")).append("</rqQ>");
		content.append("<rqZ>").append(tvo.getCell("sfssqZzrq")).append("</rqZ>");
		content.append("</sssq>");
		
		// dymm is written empty, as in every header in this class.
		content.append("<dymm>").append("").append("</dymm>");
		
		
		content.append("</publicHead></head>");
		
		content.append("<body>");
		
		// Totals such as xssrhjJe are read from their own cells and are not summed from the items
		// below, so the document reports whatever the source entry holds.
		content.append("<xsyySrhj>").append(getNumStr(tvo.getCell("xssrhjJe"))).append("</xsyySrhj><!--销售（营业）收入合计-->");
		content.append("<yySrhj>").append(getNumStr(tvo.getCell("yysrhjJe"))).append("</yySrhj><!--营业收入合计-->");
		content.append("<zyywSr>").append(getNumStr(tvo.getCell("zyywsrJe"))).append("</zyywSr><!--主营业务收入-->");
		content.append("<xshw>").append(getNumStr(tvo.getCell("xshwJe"))).append("</xshw><!--销售货物-->");
		content.append("<tglw>").append(getNumStr(tvo.getCell("tglwJe"))).append("</tglw><!--提供劳务-->");
		content.append("<rdzcsyq>").append(getNumStr(tvo.getCell("rdzcsyqJe"))).append("</rdzcsyq><!--让渡资产使用权-->");
		content.append("<jzht>").append(getNumStr(tvo.getCell("jzhtJe"))).append("</jzht><!--建造合同-->");
		// This tag reuses the cell key as its element name, suffix included. The mapping is still
		// only this line.
		content.append("<qtywsrhjJe>").append(getNumStr(tvo.getCell("qtywsrhjJe"))).append("</qtywsrhjJe><!--其他业务收入-->");
		content.append("<clxssr>").append(getNumStr(tvo.getCell("clxssrJe"))).append("</clxssr><!--材料销售收入-->");
		content.append("<dgdxSxfsr>").append(getNumStr(tvo.getCell("dgdxfysrJe"))).append("</dgdxSxfsr><!--代购代销手续费收入-->");
		content.append("<bzwczsr>").append(getNumStr(tvo.getCell("bzwczsrJe"))).append("</bzwczsr><!--包装物出租收入-->");
		// This element and qtywsrhjJe above read different cells with similar names, so a mix-up
		// between them would go unnoticed in the output.
		content.append("<qtywsrJe>").append(getNumStr(tvo.getCell("qtywsrJe"))).append("</qtywsrJe><!--其他-->");
		
		// The deemed-sales group begins with its own total cell. The three items that follow are
		// not checked against it.
		content.append("<stxssr>").append(getNumStr(tvo.getCell("stxssrhjJe"))).append("</stxssr><!--视同销售收入-->");		
		content.append("<fhbxjyStxssr>").append(getNumStr(tvo.getCell("fhbxjyJe"))).append("</fhbxjyStxssr><!--非货币性交易视同销售收入-->");	
		content.append("<hwcclwStXssr>").append(getNumStr(tvo.getCell("hwcclwJe"))).append("</hwcclwStXssr><!--货物、财产、劳务视同销售收入-->");		
		content.append("<qtStXssrY>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtStXssrY><!--其他视同销售收入-->");	
		
		// The non-operating income group is led by yywsrhjJe. This group's total is likewise
		// copied, not computed.
		content.append("<yywsrhjJe>").append(getNumStr(tvo.getCell("yywsrhjJe"))).append("</yywsrhjJe>");
		content.append("<gdzcPy>").append(getNumStr(tvo.getCell("gdzcpyJe"))).append("</gdzcPy><!--固定资产盘盈-->");		
		content.append("<czGdzcJsy>").append(getNumStr(tvo.getCell("zzgdzcjsyJe"))).append("</czGdzcJsy><!--处置固定资产净收益-->");		
		content.append("<fhbzcjysyJe>").append(getNumStr(tvo.getCell("fhbzcjysyJe"))).append("</fhbzcjysyJe><!--非货币性资产交易收益-->");
		content.append("<cswxzcsyJe>").append(getNumStr(tvo.getCell("cswxzcsyJe"))).append("</cswxzcsyJe><!--出售无形资产收益-->");		
		
		content.append("<fkJsr>").append(getNumStr(tvo.getCell("fkjsrJe"))).append("</fkJsr><!--罚款净收入-->");		
		content.append("<zwczsy>").append(getNumStr(tvo.getCell("zwczsyJe"))).append("</zwczsy><!--债务重组收益-->");		
		content.append("<zfbzsr>").append(getNumStr(tvo.getCell("zfbzsyJe"))).append("</zfbzsr><!--政府补助收入-->");		
		content.append("<jzsr>").append(getNumStr(tvo.getCell("jzsrJe"))).append("</jzsr><!--捐赠收入-->");		
		// The last item, qtyywsrJe, differs from qtywsrJe above by one letter. Both are read as
		// separate cells.
		content.append("<qtyywsrJe>").append(getNumStr(tvo.getCell("qtyywsrJe"))).append("</qtyywsrJe><!--其他-->");		
		content.append("</body>");
		content.append("</sbbQysdsNdASrmxb>");
		// Closes body and root. No trail is written for this schedule.
		return content.toString();
	}
	
	/**
	 * Builds the financial-enterprise revenue schedule. The body runs banking, insurance,
	 * securities, other-financial and non-operating groups in that order, each led by its subtotal
	 * cell. Every element is copied from one named cell, and there is no arithmetic.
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
		// Here the period dates go through getNumStr, so a blank date is written as 0, unlike the
		// two builders above, which leave it blank.
		content.append("<rqQ>").append(getNumStr(tvo.getCell("sfssqQsrq"))).append("</rqQ>");
		content.append("<rqZ>").append(getNumStr(tvo.getCell("sfssqZzrq"))).append("</rqZ>");
		content.append("</sssq>");
		
		content.append("<dymm>").append("").append("</dymm>");
		
		content.append("</publicHead></head>");
		
		content.append("<body>");
		
		// Top-level operating income is copied from yysrJe. It is not the sum of the group
		// subtotals that follow.
		content.append("<yysr>").append(getNumStr(tvo.getCell("yysrJe"))).append("</yysr><!--营业收入-->");
		content.append("<yhywsr>").append(getNumStr(tvo.getCell("yhywsrJe"))).append("</yhywsr><!--银行业务收入-->");
		// The interest-income subgroup: yhlxsrJe leads, and each of the next lines is one interest
		// source.
		content.append("<yhyLxsr>").append(getNumStr(tvo.getCell("yhlxsrJe"))).append("</yhyLxsr><!--银行业利息收入-->");		
		content.append("<cfTy>").append(getNumStr(tvo.getCell("cftyJe"))).append("</cfTy><!--存放同业-->");		
		content.append("<cfZyyh>").append(getNumStr(tvo.getCell("cfyhJe"))).append("</cfZyyh><!--存放中央银行-->");		
		content.append("<cczj>").append(getNumStr(tvo.getCell("cczjJe"))).append("</cczj><!--拆出资金-->");	
		content.append("<ffDkdk>").append(getNumStr(tvo.getCell("ffdkdkJe"))).append("</ffDkdk><!--发放贷款及垫款-->");		
		content.append("<mrFsJrzc>").append(getNumStr(tvo.getCell("mrfsjrzcJe"))).append("</mrFsJrzc><!--买入返售金融资产-->");		
		content.append("<qtyhlxsrJe>").append(getNumStr(tvo.getCell("qtyhlxsrJe"))).append("</qtyhlxsrJe><!--其他-->");		
		// The fee-and-commission subgroup of banking starts here. Its items end at qtYhy.
		content.append("<yhySxfjYjsr>").append(getNumStr(tvo.getCell("yhfysrJe"))).append("</yhySxfjYjsr><!--银行业手续费及佣金收入-->");
		content.append("<jsQsSxf>").append(getNumStr(tvo.getCell("jsqssxfJe"))).append("</jsQsSxf><!--结算与清算手续费-->");
		content.append("<dlywSxf>").append(getNumStr(tvo.getCell("dlywsxfJe"))).append("</dlywSxf><!--代理业务手续费-->");
		content.append("<xycnSxfYj>").append(getNumStr(tvo.getCell("xycrfyJe"))).append("</xycnSxfYj><!--信用承诺手续费及佣金-->");
		content.append("<yhkSxf>").append(getNumStr(tvo.getCell("yhksxfJe"))).append("</yhkSxf><!--银行卡手续费-->");
		content.append("<gwzxf>").append(getNumStr(tvo.getCell("gwhzxfJe"))).append("</gwzxf><!--顾问和咨询费-->");
		content.append("<tgqtStywyj>").append(getNumStr(tvo.getCell("stywrjJe"))).append("</tgqtStywyj><!--托管及其他受托业务佣金-->");	
		content.append("<qtYhy>").append(getNumStr(tvo.getCell("qtyhfyJe"))).append("</qtYhy><!--其他-->");			
		// Several elements share a similar comment but read different cells: qtyhywsrJe,
		// qtBxywsrJe, qtzqywsrJe and qtywsrJe. The distinct tags qtywsr1, qtYwsr2, qtYwsr3 and
		// qtYwsrJr keep them apart in the output.
		content.append("<qtywsr1>").append(getNumStr(tvo.getCell("qtyhywsrJe"))).append("</qtywsr1><!--其他业务收入-->");		
		
		// The insurance group. Per its comment, jFcbf is written as a plain cell value; no sign is
		// applied here.
		content.append("<bxywsr>").append(getNumStr(tvo.getCell("bxywsrJe"))).append("</bxywsr><!--保险业务收入-->");	
		content.append("<yzbf>").append(getNumStr(tvo.getCell("yzbfJe"))).append("</yzbf><!--已赚保费-->");	
		content.append("<bfsr>").append(getNumStr(tvo.getCell("bfsrJe"))).append("</bfsr><!--保费收入-->");	
		content.append("<jFcbf>").append(getNumStr(tvo.getCell("fcbfJe"))).append("</jFcbf><!--减：分出保费-->");	
		content.append("<tqWdqZrzbj>").append(getNumStr(tvo.getCell("tqwdqzrzbjJe"))).append("</tqWdqZrzbj><!--提取未到期责任准备金-->");	
		content.append("<qtYwsr2>").append(getNumStr(tvo.getCell("qtBxywsrJe"))).append("</qtYwsr2><!--其他业务收入-->");	
		
		
		// The securities group. sxfYjsr reads the cell bxfysrJe, so the cell key has to match the
		// source exactly, whatever the tag suggests.
		content.append("<zqYwsr>").append(getNumStr(tvo.getCell("zqywsrJe"))).append("</zqYwsr><!--证券业务收入-->");
		content.append("<sxfYjsr>").append(getNumStr(tvo.getCell("bxfysrJe"))).append("</sxfYjsr><!--手续费及佣金收入-->");
		content.append("<zqcxYwsr>").append(getNumStr(tvo.getCell("zqcxywsrJe"))).append("</zqcxYwsr><!--证券承销业务收入-->");
		content.append("<zqjjYwsr>").append(getNumStr(tvo.getCell("zqjjywsrJe"))).append("</zqjjYwsr><!--证券经纪业务收入-->");
		content.append("<stkhZcglYwsr>").append(getNumStr(tvo.getCell("stzcglsrJe"))).append("</stkhZcglYwsr><!--受托客户资产管理业务收入-->");
		content.append("<dldfzqYwsr>").append(getNumStr(tvo.getCell("dldfzqsrJe"))).append("</dldfzqYwsr><!--代理兑付证券业务收入-->");
		content.append("<dlbgzqYwsr>").append(getNumStr(tvo.getCell("dlbgzqsrJe"))).append("</dlbgzqYwsr><!--代理保管证券业务收入-->");
		content.append("<qtSxfyj>").append(getNumStr(tvo.getCell("qtzqfysrJe"))).append("</qtSxfyj><!--其他-->");
		content.append("<lxjsr>").append(getNumStr(tvo.getCell("lxjsrZqJe"))).append("</lxjsr><!--利息净收入-->");
		content.append("<qtYwsr3>").append(getNumStr(tvo.getCell("qtzqywsrJe"))).append("</qtYwsr3><!--其他业务收入-->");
		
		// The other-financial group, followed by deemed sales. Some cell keys here also appear in
		// the general revenue schedule; each builder reads its own entry, so they never clash.
		content.append("<qtJrywsr>").append(getNumStr(tvo.getCell("qtjrywsrJe"))).append("</qtJrywsr><!--其他金融业务收入-->");
		content.append("<ywsr>").append(getNumStr(tvo.getCell("ywsrJrJe"))).append("</ywsr><!--业务收入-->");
		content.append("<qtYwsrJr>").append(getNumStr(tvo.getCell("qtywsrJe"))).append("</qtYwsrJr><!--其他业务收入-->");
		content.append("<stXssr>").append(getNumStr(tvo.getCell("stxssrJe"))).append("</stXssr><!--视同销售收入-->");		 
		content.append("<fhbxZcjh>").append(getNumStr(tvo.getCell("fhbxzcjhJe"))).append("</fhbxZcjh><!--非货币性资产交换-->");		 
		content.append("<hwcclwStxssr>").append(getNumStr(tvo.getCell("hwcclwsrJe"))).append("</hwcclwStxssr><!--货物、财产、劳务视同销售收入-->");		 
		content.append("<qtStxssrJ>").append(getNumStr(tvo.getCell("qtstxssrJe"))).append("</qtStxssrJ><!--其他视同销售收入-->");		

		// The non-operating group. Its items mirror the general schedule's, but they use the tag
		// and cell spellings of this method.
		content.append("<yywsr>").append(getNumStr(tvo.getCell("yywsrJe"))).append("</yywsr><!--营业外收入-->");
		content.append("<gdzcpy>").append(getNumStr(tvo.getCell("gdzcpyJe"))).append("</gdzcpy><!--固定资产盘盈-->");
		content.append("<czgdzcJsy>").append(getNumStr(tvo.getCell("czgdzcjsyJe"))).append("</czgdzcJsy><!--处置固定资产净收益-->");
		content.append("<fhbxzcJysy>").append(getNumStr(tvo.getCell("fhbxzcjysyJe"))).append("</fhbxzcJysy><!--非货币性资产交易收益-->");
		content.append("<csWxzcsy>").append(getNumStr(tvo.getCell("cswxzcsyJe"))).append("</csWxzcsy><!--出售无形资产收益-->");
		content.append("<fkjsr>").append(getNumStr(tvo.getCell("fkjsrJe"))).append("</fkjsr><!--罚款净收入-->");
		
		// The trailing J in this tag keeps it distinct from similar tags in other schedules. The
		// cell key qtyywsrJe is the same one the general schedule reads.
		content.append("<qtyywsrJeJ>").append(getNumStr(tvo.getCell("qtyywsrJe"))).append("</qtyywsrJeJ><!--其他-->");	
		content.append("</body>");
		content.append("</sbbQysdsNdAJrqySrmxb>");
		return content.toString();
	}
	
	
	/**
	 * Builds the non-enterprise revenue schedule. From this method on, every builder except the
	 * main form takes the period from vo.getSfssrqq and vo.getSfssrqz rather than from entry
	 * cells. The indentation mirrors the XML nesting and does not affect the output, which is one
	 * flat string.
	 */
	private String getSbbQysdsNdAFqySrmxb(VO valueObject){
		StringBuffer bufferRoot = new StringBuffer();
		bufferRoot.append("<sbbQysdsNdAFqySrmxb>");
	        /**表头*/
	        bufferRoot.append("<head><publicHead>");
	    		bufferRoot.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
	    		bufferRoot.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
                bufferRoot.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
                bufferRoot.append("<tbr>").append("").append("</tbr>");
	            bufferRoot.append("<sssq>");
	            	// The dates are appended as the getters return them, without getNumStr. A
	            	// blank value stays empty.
	            	bufferRoot.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
	                bufferRoot.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
	            bufferRoot.append("</sssq>");
	            bufferRoot.append("<dymm>").append("").append("</dymm>");
	        bufferRoot.append("</publicHead></head>");
	        
	        /**表体*/
	      bufferRoot.append("<body>");
	          // this.getNumStr is the same private helper called without this elsewhere. Blank
	          // cells become 0.
	          bufferRoot.append("<srze>").append(this.getNumStr(valueObject.getCell("srzeJe"))).append("</srze><!--收入总额-->");
	          bufferRoot.append("<czbzsr>").append(this.getNumStr(valueObject.getCell("czbzsrJe"))).append("</czbzsr><!--财政补助收入-->");
	          bufferRoot.append("<sjbzsr>").append(this.getNumStr(valueObject.getCell("sjbzsrJe"))).append("</sjbzsr><!--上级补助收入-->");
	          bufferRoot.append("<brzk>").append(this.getNumStr(valueObject.getCell("brzkJe"))).append("</brzk><!--拨入专款-->");
	          bufferRoot.append("<sysr>").append(this.getNumStr(valueObject.getCell("sysrJe"))).append("</sysr><!--事业收入-->");
	          bufferRoot.append("<jysr>").append(this.getNumStr(valueObject.getCell("jysrJe"))).append("</jysr><!--经营收入-->");
	          bufferRoot.append("<fsdwjk>").append(this.getNumStr(valueObject.getCell("fsdwjkJe"))).append("</fsdwjk><!--附属单位缴款-->");
	          bufferRoot.append("<tzsy>").append(this.getNumStr(valueObject.getCell("tzsyJe"))).append("</tzsy><!--投资收益-->");
	          bufferRoot.append("<qtsr>").append(this.getNumStr(valueObject.getCell("qtsrJe"))).append("</qtsr><!--其他收入-->");
	          
	          // The non-taxable income group starts with its own total. The four items after it
	          // are not summed here.
	          bufferRoot.append("<bzsSrze>").append(this.getNumStr(valueObject.getCell("bzssrzeJe"))).append("</bzsSrze><!--不征税收入总额-->");
	          bufferRoot.append("<czbk>").append(this.getNumStr(valueObject.getCell("czbkJe"))).append("</czbk><!--财政拨款-->");
	          bufferRoot.append("<xzSyxsf>").append(this.getNumStr(valueObject.getCell("xzsyxsfJe"))).append("</xzSyxsf><!--行政事业性收费-->");
	          bufferRoot.append("<zfxjj>").append(this.getNumStr(valueObject.getCell("zfxjjJe"))).append("</zfxjj><!--政府性基金-->");
	          bufferRoot.append("<qtJe>").append(this.getNumStr(valueObject.getCell("qtJe"))).append("</qtJe><!--其他-->");
	          
	          bufferRoot.append("<ynsSrze>").append(this.getNumStr(valueObject.getCell("ynssrzeJe"))).append("</ynsSrze><!--应纳税收入总额-->");
	          // This value is a proportion rather than an amount, but it is formatted the same
	          // way, so whatever precision the cell holds is kept.
	          bufferRoot.append("<ynsSrzebz>").append(this.getNumStr(valueObject.getCell("ynssrbzJe"))).append("</ynsSrzebz><!--应纳税收入总额占全部收入总额比重-->");
	          
	      // Body and root are closed in a single append. Nothing is added after the proportion
	      // element.
	      bufferRoot.append("</body></sbbQysdsNdAFqySrmxb>");
		return bufferRoot.toString();
	}
	
	/**
	 * Builds the general cost schedule. It has the same header shape as the previous method. The
	 * body lists cost, deemed-sales, non-operating and period-expense groups, and each group's
	 * total is a separate cell.
	 */
	private String getSbbQysdsNdACbfymxb(VO valueObject){
		StringBuffer bufferRoot = new StringBuffer();
		bufferRoot.append("<sbbQysdsNdACbfymxb>");
	        /**表头*/
	        bufferRoot.append("<head><publicHead>");
	    		bufferRoot.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
	    		bufferRoot.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
                bufferRoot.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
                bufferRoot.append("<tbr>").append("").append("</tbr>");
	            bufferRoot.append("<sssq>");
	            	bufferRoot.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
	                bufferRoot.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
	            bufferRoot.append("</sssq>");
	            bufferRoot.append("<dymm>").append("").append("</dymm>");
	        bufferRoot.append("</publicHead></head>");
	        
	        /**表体*/
	      bufferRoot.append("<body>");
	          // The grand total is copied from xscbhjJe. The main-business and other-business
	          // subtotals below are also copied, not added up.
	          bufferRoot.append("<xsyyCbhj>").append(this.getNumStr(valueObject.getCell("xscbhjJe"))).append("</xsyyCbhj><!--销售（营业）成本合计-->");
	          // getNumStr is applied twice here. The second call changes nothing, because the
	          // first never returns blank text and already returns trimmed text.
	          bufferRoot.append("<zyywcb>").append(this.getNumStr(this.getNumStr(valueObject.getCell("zyywcbJe")))).append("</zyywcb><!--主营业务成本-->");
	          bufferRoot.append("<xshwcb>").append(this.getNumStr(valueObject.getCell("xshwcbJe"))).append("</xshwcb><!--销售货物成本-->");
	          bufferRoot.append("<tglwcb>").append(this.getNumStr(valueObject.getCell("tglwcbJe"))).append("</tglwcb><!--提供劳务成本-->");
	          // The cell key zdzcsyqcbJe does not follow the tag's spelling. Only this line links
	          // the two.
	          bufferRoot.append("<rdzcSyqcb>").append(this.getNumStr(valueObject.getCell("zdzcsyqcbJe"))).append("</rdzcSyqcb><!--让渡资产使用权成本-->");
	          bufferRoot.append("<jzhtcb>").append(this.getNumStr(valueObject.getCell("jzhtcbJe"))).append("</jzhtcb><!--建造合同成本-->");
	          bufferRoot.append("<qtywcb>").append(this.getNumStr(valueObject.getCell("qtywcbJe"))).append("</qtywcb><!--其他业务成本-->");
	          
	          bufferRoot.append("<clxscb>").append(this.getNumStr(valueObject.getCell("clxscbJe"))).append("</clxscb><!--材料销售成本-->");
	          bufferRoot.append("<dgdxfy>").append(this.getNumStr(valueObject.getCell("dgdxfyJe"))).append("</dgdxfy><!--代购代销费用-->");
	          bufferRoot.append("<bzwczcb>").append(this.getNumStr(valueObject.getCell("bzwczcbJe"))).append("</bzwczcb><!--包装物出租成本-->");
	          bufferRoot.append("<qtywcbqtJe>").append(this.getNumStr(valueObject.getCell("qtywcbqtJe"))).append("</qtywcbqtJe><!--其他-->");
	          
	          // The deemed-sales cost subtotal uses tag stsscb and cell stxscbJe. Its three items
	          // follow.
	          bufferRoot.append("<stsscb>").append(this.getNumStr(valueObject.getCell("stxscbJe"))).append("</stsscb><!--视同销售成本-->");
	          
	          bufferRoot.append("<fhbxJystXscb>").append(this.getNumStr(valueObject.getCell("fhbxjyJe"))).append("</fhbxJystXscb><!--非货币性交易视同销售成本-->");
	          bufferRoot.append("<hwcclwstXscb>").append(this.getNumStr(valueObject.getCell("hwcclwJe"))).append("</hwcclwstXscb><!--货物、财产、劳务视同销售成本-->");
	          bufferRoot.append("<qtstXscb>").append(this.getNumStr(valueObject.getCell("stxscbqtJe"))).append("</qtstXscb><!--其他视同销售成本-->");
	          
	          // The non-operating expense group, led by its own total cell.
	          bufferRoot.append("<yywzcY>").append(this.getNumStr(valueObject.getCell("yywzcJe"))).append("</yywzcY><!--营业外支出-->");
	          bufferRoot.append("<gdzcpkY>").append(this.getNumStr(valueObject.getCell("gdzcpkJe"))).append("</gdzcpkY><!--固定资产盘亏-->");
	          bufferRoot.append("<czGdzcJss>").append(this.getNumStr(valueObject.getCell("czgdzcjssJe"))).append("</czGdzcJss><!--处置固定资产净损失-->");
	          bufferRoot.append("<csWxzcss>").append(this.getNumStr(valueObject.getCell("cswxzcssJe"))).append("</csWxzcss><!--出售无形资产损失-->");
	          bufferRoot.append("<zwczss>").append(this.getNumStr(valueObject.getCell("zwczssJe"))).append("</zwczss><!--债务重组损失-->");
	          bufferRoot.append("<fkzc>").append(this.getNumStr(valueObject.getCell("fkzcJe"))).append("</fkzc><!--罚款支出-->");
	          bufferRoot.append("<fcss>").append(this.getNumStr(valueObject.getCell("fcssJe"))).append("</fcss><!--非常损失-->");
	          bufferRoot.append("<jzzc>").append(this.getNumStr(valueObject.getCell("jzzcJe"))).append("</jzzc><!--捐赠支出-->");
	          bufferRoot.append("<yywzcqtJe>").append(this.getNumStr(valueObject.getCell("yywzcqtJe"))).append("</yywzcqtJe><!--其他-->");
	          
	          // Period expenses: the total qjfyJe, then selling, administrative and financial
	          // expenses, each copied from its own cell.
	          bufferRoot.append("<qjfy>").append(this.getNumStr(valueObject.getCell("qjfyJe"))).append("</qjfy><!--期间费用-->");
	          bufferRoot.append("<xsyyfy>").append(this.getNumStr(valueObject.getCell("xsfyJe"))).append("</xsyyfy><!--销售（营业）费用-->");
	          bufferRoot.append("<glfy>").append(this.getNumStr(valueObject.getCell("glfyJe"))).append("</glfy><!--管理费用-->");
	          bufferRoot.append("<cwfy>").append(this.getNumStr(valueObject.getCell("cwfyJe"))).append("</cwfy><!--财务费用-->");
	      bufferRoot.append("</body></sbbQysdsNdACbfymxb>");
	      
		return bufferRoot.toString();
	}

	/**
	 * 金融企业成本费用明细表
	 * @param tvo 表格数据
	 * @return 报文
	 */
	private String getSbbQysdsNdAJrqyCbmxb(VO tvo) {
		// Builds the financial-enterprise cost schedule with the standard header. The body groups
		// banking, insurance, securities, other-financial, deemed-sales and non-operating costs,
		// copied one cell per element.
		StringBuffer sb = new StringBuffer();
		sb.append("<sbbQysdsNdAJrqyCbmxb>" +
				"<head>" +
				"<publicHead>");
		// The taxpayer fields come from CurrentUser, the same as in every other schedule, so all
		// fragments in one document carry the same taxpayer.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");//纳税人识别号
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");//纳税人名称
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");//填表日期
		sb.append("<tbr>").append("").append("</tbr>");//填报人
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");//税款所属开始日期
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");//税款所属结束日期
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");//电子密码

		// The string literals are joined into one append, which closes publicHead and head and
		// opens body.
		sb.append("</publicHead>" +
				"</head>" +
				"<body>");
		// Each of these lines writes one cell followed by an XML comment. The comments are part of
		// the output string.
		sb.append("<yycb>").append(this.getNumStr(tvo.getCell("yycbJe"))).append("</yycb><!--\u8425\u4e1a\u6210\u672c-->");
		sb.append("<yhywcb>").append(this.getNumStr(tvo.getCell("yhywcbJe"))).append("</yhywcb><!--\u94f6\u884c\u4e1a\u52a1\u6210\u672c-->");
		sb.append("<yhlxzc>").append(this.getNumStr(tvo.getCell("yhlxzcJe"))).append("</yhlxzc><!--\u94f6\u884c\u5229\u606f\u652f\u51fa-->");
		sb.append("<tycf>").append(this.getNumStr(tvo.getCell("tycfJe"))).append("</tycf><!--\u540c\u4e1a\u5b58\u653e-->");
		sb.append("<xzyyhjk>").append(this.getNumStr(tvo.getCell("xyhjkJe"))).append("</xzyyhjk><!--\u5411\u4e2d\u592e\u94f6\u884c\u501f\u6b3e-->");
		sb.append("<crzj>").append(this.getNumStr(tvo.getCell("crzjJe"))).append("</crzj><!--\u62c6\u5165\u8d44\u91d1-->");

		// Another part of the banking interest items. Cell keys such as ysckJe and mhgjrzcJe
		// differ in spelling from their tags.
		sb.append("<xsck>").append(this.getNumStr(tvo.getCell("ysckJe"))).append("</xsck><!--\u5438\u6536\u5b58\u6b3e-->");
		sb.append("<mchgjrzc>").append(this.getNumStr(tvo.getCell("mhgjrzcJe"))).append("</mchgjrzc><!--\u5356\u51fa\u56de\u8d2d\u91d1\u878d\u8d44\u4ea7-->");
		sb.append("<fxzq>").append(this.getNumStr(tvo.getCell("fxzqJe"))).append("</fxzq><!--\u53d1\u884c\u503a\u5238-->");
		sb.append("<qtYhlx>").append(this.getNumStr(tvo.getCell("yhlxzcqtJe"))).append("</qtYhlx><!--\u5176\u4ed6-->");

		// The banking fee and commission subgroup, followed by administrative and other banking
		// costs.
		sb.append("<yhsxfYjzc>").append(this.getNumStr(tvo.getCell("yhfyzcJe"))).append("</yhsxfYjzc><!--\u94f6\u884c\u624b\u7eed\u8d39\u53ca\u4f63\u91d1\u652f\u51fa-->");
		sb.append("<ssfzc>").append(this.getNumStr(tvo.getCell("sxfzcJe"))).append("</ssfzc><!--\u624b\u7eed\u8d39\u652f\u51fa-->");
		sb.append("<yjzc>").append(this.getNumStr(tvo.getCell("yjzcJe"))).append("</yjzc><!--\u4f63\u91d1\u652f\u51fa-->");
		sb.append("<qtYhsxfyj>").append(this.getNumStr(tvo.getCell("yhfyqtJe"))).append("</qtYhsxfyj><!--\u5176\u4ed6-->");
		sb.append("<ywglfYh>").append(this.getNumStr(tvo.getCell("ywjglfJe"))).append("</ywglfYh><!--\u4e1a\u52a1\u53ca\u7ba1\u7406\u8d39-->");
		sb.append("<qtywcbYh>").append(this.getNumStr(tvo.getCell("yhywcbqtJe"))).append("</qtywcbYh><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");

		// The insurance group. Reductions such as jThpfzc are copied as given; no sign change
		// happens here.
		sb.append("<bxywzc>").append(this.getNumStr(tvo.getCell("bxywzcJe"))).append("</bxywzc><!--\u4fdd\u9669\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<ywzc1>").append(this.getNumStr(tvo.getCell("ywzcJe"))).append("</ywzc1><!--\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<tbj>").append(this.getNumStr(tvo.getCell("tbjJe"))).append("</tbj><!--\u9000\u4fdd\u91d1-->");
		sb.append("<pfzc>").append(this.getNumStr(tvo.getCell("pfzcJe"))).append("</pfzc><!--\u8d54\u4ed8\u652f\u51fa-->");
		sb.append("<jThpfzc>").append(this.getNumStr(tvo.getCell("thpfzcJe"))).append("</jThpfzc><!--\u51cf\uff1a\u644a\u56de\u8d54\u4ed8\u652f\u51fa-->");
		sb.append("<tqbxZrzbj>").append(this.getNumStr(tvo.getCell("tqbxzrzbjJe"))).append("</tqbxZrzbj><!--\u63d0\u53d6\u4fdd\u9669\u8d23\u4efb\u51c6\u5907\u91d1-->");
		sb.append("<jThbxZrzbj>").append(this.getNumStr(tvo.getCell("thbxzrzbjJe"))).append("</jThbxZrzbj><!--\u51cf\uff1a\u644a\u56de\u4fdd\u9669\u8d23\u4efb\u51c6\u5907\u91d1-->");
		sb.append("<bdhlzc>").append(this.getNumStr(tvo.getCell("bdhlzcJe"))).append("</bdhlzc><!--\u4fdd\u5355\u7ea2\u5229\u652f\u51fa-->");
		sb.append("<fbfy>").append(this.getNumStr(tvo.getCell("fbfyJe"))).append("</fbfy><!--\u5206\u4fdd\u8d39\u7528-->");
		sb.append("<sxfyjzc>").append(this.getNumStr(tvo.getCell("sxfjyjzcJe"))).append("</sxfyjzc><!--\u624b\u7eed\u8d39\u53ca\u4f63\u91d1\u652f\u51fa-->");
		// Some keys in this group and the next end in lowercase je, for example ywjglfBxje and
		// qtZqje. Lookups are by exact string, so the source entry has to use the same spelling.
		sb.append("<ywglfBx>").append(this.getNumStr(tvo.getCell("ywjglfBxje"))).append("</ywglfBx><!--\u4e1a\u52a1\u53ca\u7ba1\u7406\u8d39-->");
		sb.append("<jThfbfy>").append(this.getNumStr(tvo.getCell("thfbfyJe"))).append("</jThfbfy><!--\u51cf\uff1a\u644a\u56de\u5206\u4fdd\u8d39\u7528-->");
		sb.append("<qtBx>").append(this.getNumStr(tvo.getCell("bxywqtJe"))).append("</qtBx><!--\u5176\u4ed6-->");
		sb.append("<qtywcbBx>").append(this.getNumStr(tvo.getCell("qtbxywcbJe"))).append("</qtywcbBx><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");

		// The securities group, led by zqywzcJe.
		sb.append("<zqywzc>").append(this.getNumStr(tvo.getCell("zqywzcJe"))).append("</zqywzc><!--\u8bc1\u5238\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<zqsxfzc>").append(this.getNumStr(tvo.getCell("zqsxfzcJe"))).append("</zqsxfzc><!--\u8bc1\u5238\u624b\u7eed\u8d39\u652f\u51fa-->");
		sb.append("<zqjjywzc>").append(this.getNumStr(tvo.getCell("zqjjywzcJe"))).append("</zqjjywzc><!--\u8bc1\u5238\u7ecf\u7eaa\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<yj>").append(this.getNumStr(tvo.getCell("yjJe"))).append("</yj><!--\u4f63\u91d1-->");
		sb.append("<qtZq>").append(this.getNumStr(tvo.getCell("qtZqje"))).append("</qtZq><!--\u5176\u4ed6-->");
		sb.append("<ywglfZq>").append(this.getNumStr(tvo.getCell("ywjglfZqje"))).append("</ywglfZq><!--\u4e1a\u52a1\u53ca\u7ba1\u7406\u8d39-->");
		sb.append("<qtywcbZq>").append(this.getNumStr(tvo.getCell("qtzqywcbJe"))).append("</qtywcbZq><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");


		// The other-financial group and its two items.
		sb.append("<qtjryezc>").append(this.getNumStr(tvo.getCell("qtjrywzcJe"))).append("</qtjryezc><!--\u5176\u4ed6\u91d1\u878d\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<ywzc2>").append(this.getNumStr(tvo.getCell("ywzcJrJe"))).append("</ywzc2><!--\u4e1a\u52a1\u652f\u51fa-->");
		sb.append("<qtywcbQtjr>").append(this.getNumStr(tvo.getCell("jrywzcqtJe"))).append("</qtywcbQtjr><!--\u5176\u4ed6\u4e1a\u52a1\u6210\u672c-->");

		// Deemed-sales costs and then non-operating expenses. The second group's total is yywzcJe.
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

		// Closes body and root. There is no trail for this schedule.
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
		// Builds the non-enterprise expense schedule: a total expense cell, the items that make it
		// up, then the non-deductible and deductible totals, all copied from cells.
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
		// publicHead, head and the body opening are appended together in one call.
		sb.append("</publicHead></head><body>");

		// The total is written first and copied from zczeJe. The items below are not checked
		// against it.
		sb.append("<zcze>").append(this.getNumStr(tvo.getCell("zczeJe"))).append("</zcze><!--\u652f\u51fa\u603b\u989d-->");
		sb.append("<bcjf>").append(this.getNumStr(tvo.getCell("bcjfJe"))).append("</bcjf><!--\u62e8\u51fa\u7ecf\u8d39-->");
		sb.append("<sjsjzc>").append(this.getNumStr(tvo.getCell("sjsjzcJe"))).append("</sjsjzc><!--\u4e0a\u7f34\u4e0a\u7ea7\u652f\u51fa-->");
		sb.append("<bczk>").append(this.getNumStr(tvo.getCell("bczkJe"))).append("</bczk><!--\u62e8\u51fa\u4e13\u6b3e-->");
		sb.append("<zkzc>").append(this.getNumStr(tvo.getCell("zkzcJe"))).append("</zkzc><!--\u4e13\u6b3e\u652f\u51fa-->");
		sb.append("<syzc>").append(this.getNumStr(tvo.getCell("syzcJe"))).append("</syzc><!--\u4e8b\u4e1a\u652f\u51fa-->");
		sb.append("<jyzc>").append(this.getNumStr(tvo.getCell("jyzcJe"))).append("</jyzc><!--\u7ecf\u8425\u652f\u51fa-->");
		sb.append("<dfsdwbz>").append(this.getNumStr(tvo.getCell("zfsdwbzJe"))).append("</dfsdwbz><!--\u5bf9\u9644\u5c5e\u5355\u4f4d\u8865\u52a9-->");
		sb.append("<jzzcjj>").append(this.getNumStr(tvo.getCell("jzzcjjJe"))).append("</jzzcjj><!--\u7ed3\u8f6c\u81ea\u7b79\u57fa\u5efa-->");
		sb.append("<qtzc>").append(this.getNumStr(tvo.getCell("qtzcJe"))).append("</qtzc><!--\u5176\u4ed6\u652f\u51fa-->");

		// The three figures after the item list are the non-deductible total, two non-deductible
		// parts and the deductible total. Each is read from its own cell; no subtraction is done
		// here.
		sb.append("<bzkczcze>").append(this.getNumStr(tvo.getCell("bzkczczeJe"))).append("</bzkczcze><!--\u4e0d\u51c6\u6263\u9664\u7684\u652f\u51fa\u603b\u989d-->");
		sb.append("<ssgdByxkcZcxmje>").append(this.getNumStr(tvo.getCell("bxkczcxmeJe"))).append("</ssgdByxkcZcxmje><!--\u7a0e\u6536\u89c4\u5b9a\u4e0d\u5141\u8bb8\u6263\u9664\u7684\u652f\u51fa\u9879\u76ee\u91d1\u989d-->");
		sb.append("<aftblJsZcxmje>").append(this.getNumStr(tvo.getCell("bljszcxmeJe"))).append("</aftblJsZcxmje><!--\u6309\u5206\u644a\u6bd4\u4f8b\u8ba1\u7b97\u7684\u652f\u51fa\u9879\u76ee\u91d1\u989d-->");
		sb.append("<zykcZcze>").append(this.getNumStr(tvo.getCell("zykczczeJe"))).append("</zykcZcze><!--\u51c6\u4e88\u6263\u9664\u7684\u652f\u51fa\u603b\u989d-->");

		sb.append("</body>" +
				"</sbbQysdsNdAFqyZcmxb>");
		return sb.toString();
	}

	//纳税调整项目明细表PZ信息，按明细序号(mxXh)分别生成各栏金额
	private String getSbbQysdsNdANstzxmmxb(List ivo){
		StringBuffer sb =new StringBuffer();
		// The same header as the other schedules, with the period taken from vo's getters.
		sb.append("<sbbQysdsNdANstzxmmxb>" +
                "<head>" +
                "<publicHead>");
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		sb.append("</publicHead>" +
                "</head>" +
                "<body>");

		// Entries are visited in list order, and each writes the block for its mxXh value: 1 gives
		// zzje, 2 ssje, 3 tzje, 4 tjje. Any other value writes nothing. A repeated value writes
		// its block again, so the output holds as many blocks as matching entries.
		for (int i = 0; i < ivo.size(); i++) {
			// The raw list needs this cast. A non-VO element throws ClassCastException, which ends
			// in a null document.
			VO tvo = (VO)ivo.get(i);
			// The comparison is an exact string match, so values such as " 1" or "01" match no
			// block. If getCell returned null here, equals would throw NullPointerException, which
			// would end in a null document.
			if(tvo.getCell("mxXh").equals("1")){
				// Each of the four blocks holds its own subset of items, and every tag ends with
				// the block's suffix so the items stay distinct across blocks.
				sb.append("<zzje>");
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
				sb.append("<tzzrCzsdTfbsyzzje>").append(getNumStr(tvo.getCell("tzzrczsdJe"))).append("</tzzrCzsdTfbsyzzje><!--补充：准备金调整项目（填写附表十）-->");
				sb.append("<yqkftzzzje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzzje><!--油气开发投资-->");
				sb.append("<qtZczzje>").append(getNumStr(tvo.getCell("tqtzxmJe"))).append("</qtZczzje><!--其他-->");
				sb.append("</zzje>");
			}
			// Like the others, this block is written only if the entry's mxXh is exactly "2".
			if(tvo.getCell("mxXh").equals("2")){
				sb.append("<ssje>");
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
				sb.append("<yqkttzssje>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzssje><!--油气勘探投资-->");
				sb.append("<yqkftzssje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzssje><!--油气开发投资-->");
				sb.append("<qtZcssje>").append(getNumStr(tvo.getCell("tqtzxmJe"))).append("</qtZcssje><!--其他-->");
				sb.append("</ssje>");
			}
			// The adjustment block starts with category subtotal cells srltzxmJe, kcltzxmJe and
			// zctzxmJe, placed before their items, and ends with the overall total hjJe.
			if(tvo.getCell("mxXh").equals("3")){
				sb.append("<tzje>");
				// Category subtotals are copied from cells, not summed from the items below them.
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
				sb.append("<hjtzje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjtzje><!--合计-->");
				sb.append("</tzje>");
			}
			// The fourth block mirrors the third but has its own item list, for example the
			// jwyssdJe and jjkcJe lines, and closes with hjJe.
			if(tvo.getCell("mxXh").equals("4")){
				sb.append("<tjje>");
				// Tags end in tjje here, so the same cell key can be written in two blocks without
				// the element names colliding.
				sb.append("<srltzxmtjje>").append(getNumStr(tvo.getCell("srltzxmJe"))).append("</srltzxmtjje><!--收入类调整项目-->");
				sb.append("<waQzfszyzqrSrtjje>").append(getNumStr(tvo.getCell("wayzqrsrJe"))).append("</waQzfszyzqrSrtjje><!--未按权责发生制原则确认的收入-->");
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
				sb.append("<hjtjje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjtjje><!--合计-->");
				sb.append("</tjje>");
			}
		}
		// After the loop, body and root are closed in one append, whatever blocks were written.
		sb.append("</body>" +
                "</sbbQysdsNdANstzxmmxb>");
		return sb.toString();
	}

    /**
     * 获得所得税申报XML
     */
    private String getSbbQysdsNdAMbksmxb(List tzmxlb)
    {
        // Builds the loss-carryforward schedule from a list of entries, one block per mxXh value
        // from 1 to 6, followed by a single total element.
        StringBuffer sb = new StringBuffer();
        sb.append("<sbbQysdsNdAMbksmxb><head><publicHead>");
        sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append(
			"</nsrsbh>");
        sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append(
			"</nsrmc>");
        sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
        sb.append("<tbr>").append("").append("</tbr>");
        sb.append("<sssq>");
        sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
        sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
        sb.append("</sssq>");
        sb.append("<dymm>").append("").append("</dymm>");
        // Closes head and opens body. The yearly blocks follow directly, with no wrapper element.
        sb.append("</publicHead></head><body>");

        // hj starts empty and is set only by an entry with mxXh 6, from its carry-forward cell.
        // With no such entry the total element is written empty; with several, the last one wins.
        // The value is copied, not summed across rows.
        String hj = "";
        // Rows 1 to 6 open dyn, den, dsn, dsin, dwn and bn, and each later row drops one more
        // earlier-year column. Row 1 has four, row 2 three, row 3 two, row 4 one, and row 5 none.
        // Row 1 has no carry-forward element, and row 6 also lacks the combined offset element.
        for (int i = 0; i < tzmxlb.size(); i++)
        {
            // The cast is unchecked, as in the other list builders.
            VO tvo = (VO) tzmxlb.get(i);

            // mxXh is compared as an exact string, so only "1" to "6" produce output. Other values
            // are silently skipped.
            if (tvo.getCell("mxXh").equals("1"))
            {
                sb.append("<dyn>");
                // The year cell nd also goes through getNumStr, so a blank year is written as 0.
                sb.append("<nddyn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddyn><!--年度-->");
                sb.append("<yleksedyn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedyn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedyn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedyn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedyn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedyn><!--当年可弥补的所得额-->");
                sb.append("<qsnksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe4Je"))).append(
					"</qsnksmbedyn><!--前四年度亏损弥补额-->");
                sb.append("<qsannksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe3Je"))).append(
					"</qsannksmbedyn><!--前三年度亏损弥补额-->");
                sb.append("<qenksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe2Je"))).append(
					"</qenksmbedyn><!--前二年度亏损弥补额-->");
                sb.append("<qynksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbedyn><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbedyn>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedyn><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedyn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedyn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("</dyn>");
            }
            // The second row has one fewer earlier-year column than the first.
            if (tvo.getCell("mxXh").equals("2"))
            {
                sb.append("<den>");
                sb.append("<ndden>").append(getNumStr(tvo.getCell("nd"))).append(
					"</ndden><!--年度-->");
                sb.append("<ylekseden>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</ylekseden><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbkseden>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbkseden><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdeden>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdeden><!--当年可弥补的所得额-->");
                sb.append("<qsannksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbe3Je"))).append(
					"</qsannksmbeden><!--前三年度亏损弥补额-->");
                sb.append("<qenksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbe2Je"))).append(
					"</qenksmbeden><!--前二年度亏损弥补额-->");
                sb.append("<qynksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbeden><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbeden>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbeden><!--合计亏损弥补额-->");
                sb.append("<bndmbyqkseden>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqkseden><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbkseden>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbkseden><!--可结转以后年度弥补的亏损额-->");
                sb.append("</den>");
            }

            // The third row drops the four- and three-year columns.
            if (tvo.getCell("mxXh").equals("3"))
            {
                sb.append("<dsn>");
                sb.append("<nddsn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddsn><!--年度-->");
                sb.append("<yleksedsn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedsn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedsn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedsn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedsn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedsn><!--当年可弥补的所得额-->");

                sb.append("<qenksmbedsn>").append(
					getNumStr(tvo.getCell("ykndksmbe2Je"))).append(
					"</qenksmbedsn><!--前二年度亏损弥补额-->");
                sb.append("<qynksmbedsn>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbedsn><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbedsn>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedsn><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedsn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedsn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksedsn>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksedsn><!--可结转以后年度弥补的亏损额-->");
                sb.append("</dsn>");
            }

            // The fourth row keeps only the one-year earlier column.
            if (tvo.getCell("mxXh").equals("4"))
            {
                sb.append("<dsin>");
                sb.append("<nddsin>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddsin><!--年度-->");
                sb.append("<yleksedsin>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedsin><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedsin>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedsin><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedsin>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedsin><!--当年可弥补的所得额-->");
                sb.append("<qynksmbedsin>").append(
					getNumStr(tvo.getCell("ykndksmbe1Je"))).append(
					"</qynksmbedsin><!--前一年度亏损弥补额-->");
                sb.append("<hjksmbedsin>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedsin><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedsin>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedsin><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksedsin>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksedsin><!--可结转以后年度弥补的亏损额-->");
                sb.append("</dsin>");
            }

            // The fifth row has no earlier-year columns; it keeps the combined offset, this year's
            // offset and the carry-forward.
            if (tvo.getCell("mxXh").equals("5"))
            {
                sb.append("<dwn>");
                sb.append("<nddwn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</nddwn><!--年度-->");
                sb.append("<yleksedwn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksedwn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksedwn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksedwn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdedwn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdedwn><!--当年可弥补的所得额-->");
                sb.append("<hjksmbedwn>").append(
					getNumStr(tvo.getCell("ykndksmbhjJe"))).append(
					"</hjksmbedwn><!--合计亏损弥补额-->");
                sb.append("<bndmbyqksedwn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksedwn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksedwn>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksedwn><!--可结转以后年度弥补的亏损额-->");
                sb.append("</dwn>");
            }

            // The sixth row drops the combined offset as well and is the only row that updates hj.
            if (tvo.getCell("mxXh").equals("6"))
            {
                sb.append("<bn>");
                sb.append("<ndbn>").append(getNumStr(tvo.getCell("nd"))).append(
					"</ndbn><!--年度-->");
                sb.append("<yleksebn>").append(
					getNumStr(tvo.getCell("kshyleJe"))).append(
					"</yleksebn><!--盈利额或亏损额-->");
                sb.append("<hbflZrkmbksebn>").append(
					getNumStr(tvo.getCell("kmbkseJe"))).append(
					"</hbflZrkmbksebn><!--合并分立企业转入可弥补亏损额-->");
                sb.append("<dnkmbSdebn>").append(
					getNumStr(tvo.getCell("dnkmbsdeJe"))).append(
					"</dnkmbSdebn><!--当年可弥补的所得额-->");
                sb.append("<bndmbyqksebn>").append(
					getNumStr(tvo.getCell("bndsjmbksdyqndkseJe"))).append(
					"</bndmbyqksebn><!--本年度实际弥补的以前年度亏损额-->");
                sb.append("<kjzyhmbksebn>").append(
					getNumStr(tvo.getCell("kjzyhndmbkseJe"))).append(
					"</kjzyhmbksebn><!--可结转以后年度弥补的亏损额-->");
                sb.append("</bn>");

                // The formatted value is stored, so a blank cell makes the total element read 0
                // rather than empty.
                hj = getNumStr(tvo.getCell("kjzyhndmbkseJe"));
            }
        }

        sb.append("<hj>");
        // A tab character sits between the closing tag and the XML comment, and it appears in the
        // output.
        sb.append("<kjzYhndmbKsehj>").append(hj).append(
			"</kjzYhndmbKsehj>\t<!--可结转以后年度弥补的亏损额合计-->");

        sb.append("</hj></body></sbbQysdsNdAMbksmxb>");

        return sb.toString();
    }

    /**
     * Builds the preference schedule from one entry as a flat list of elements. Group totals such
     * as mssrJe, jjsrJe, jjkcehjJe, jmsdehjJe, jmshjJe and dmsdsehjJe are copied from cells and
     * placed before their items; nothing is summed.
     */
    private String getSbbQysdsNdASsyhmxb(VO tvo) {
		StringBuffer sb = new StringBuffer();
		sb.append("<sbbQysdsNdASsyhmxb><head><publicHead>");
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");		
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		// The header closes and the body opens in one append. The body has no inner grouping
		// elements.
		sb.append("</publicHead></head><body>");//以下是body节点 
		sb.append("<mssr>").append(this.getNumStr(tvo.getCell("mssrJe"))).append("</mssr><!--免税收入-->");
		sb.append("<gzlxsr>").append(this.getNumStr(tvo.getCell("gzlxsrJe"))).append("</gzlxsr><!--国债利息收入-->");
		sb.append("<qyxtzsy>").append(this.getNumStr(tvo.getCell("qyxtzsyJe"))).append("</qyxtzsy><!--符合条件的居民企业之间的股息、红利等权益性投资收益-->");
		sb.append("<fylzzsr>").append(this.getNumStr(tvo.getCell("fylzzsrJe"))).append("</fylzzsr><!--符合条件的非营利组织的收入-->");
		sb.append("<qtMssr>").append(this.getNumStr(tvo.getCell("qtmssrJe"))).append("</qtMssr><!--其他-->");
		sb.append("<jjsr>").append(this.getNumStr(tvo.getCell("jjsrJe"))).append("</jjsr><!--减计收入-->");
		sb.append("<fhcyzcsr>").append(this.getNumStr(tvo.getCell("scspqdsrJe"))).append("</fhcyzcsr><!--企业综合利用资源，生产符合国家产业政策规定的产品所取得的收入-->");
		sb.append("<qtJjsr>").append(this.getNumStr(tvo.getCell("qtjjsrJe"))).append("</qtJjsr><!--其他-->");
		sb.append("<jjkcehj>").append(this.getNumStr(tvo.getCell("jjkcehjJe"))).append("</jjkcehj><!--加计扣除额合计-->");
		sb.append("<yjkffy>").append(this.getNumStr(tvo.getCell("yjkffyJe"))).append("</yjkffy><!--开发新技术、新产品、新工艺发生的研究开发费用-->");
		sb.append("<azcjgz>").append(this.getNumStr(tvo.getCell("cjrygzJe"))).append("</azcjgz><!--安置残疾人员所支付的工资-->");
		sb.append("<azqtgz>").append(this.getNumStr(tvo.getCell("qtjyrygzJe"))).append("</azqtgz><!--国家鼓励安置的其他就业人员支付的工资-->");
		sb.append("<qtJjkc>").append(this.getNumStr(tvo.getCell("qtjjkceJe"))).append("</qtJjkc><!--其他-->");
		// The reduced-income group total is followed by exempt and reduced items. Their relation
		// to the total is not checked here.
		sb.append("<jmsdehj>").append(this.getNumStr(tvo.getCell("jmsdehjJe"))).append("</jmsdehj><!--减免所得额合计-->");
		sb.append("<mssd>").append(this.getNumStr(tvo.getCell("mssdJe"))).append("</mssd><!--免税所得-->");
		sb.append("<scddzz>").append(this.getNumStr(tvo.getCell("ybzzJe"))).append("</scddzz><!--蔬菜、谷物、薯类、油料、豆类、棉花、麻类、糖料、水果、坚果的种植-->");
		sb.append("<nzwxpzxy>").append(this.getNumStr(tvo.getCell("yzwxpzxyJe"))).append("</nzwxpzxy><!--农作物新品种的选育-->");
		sb.append("<zyczz>").append(this.getNumStr(tvo.getCell("zyczzJe"))).append("</zyczz><!--中药材的种植-->");
		sb.append("<lmpyzz>").append(this.getNumStr(tvo.getCell("lmpyzzJe"))).append("</lmpyzz><!--林木的培育和种植-->");
		sb.append("<scjqsy>").append(this.getNumStr(tvo.getCell("scjqsyJe"))).append("</scjqsy><!--牲畜、家禽的饲养-->");
		sb.append("<lcpcj>").append(this.getNumStr(tvo.getCell("lcpcjJe"))).append("</lcpcj><!--林产品的采集-->");
		sb.append("<ggdNlmyxm>").append(this.getNumStr(tvo.getCell("fwyxmJe"))).append("</ggdNlmyxm><!--灌溉、农产品初加工、兽医、农技推广、农机作业和维修等农、林、牧、渔服务业项目-->");
		sb.append("<yybl>").append(this.getNumStr(tvo.getCell("yyblJe"))).append("</yybl><!--远洋捕捞-->");
		sb.append("<qtMssd>").append(this.getNumStr(tvo.getCell("qtmssdJe"))).append("</qtMssd><!--其他-->");
		sb.append("<jssd>").append(this.getNumStr(tvo.getCell("jssdJe"))).append("</jssd><!--减税所得-->");
		sb.append("<ylxlzwzz>").append(this.getNumStr(tvo.getCell("ylxlzwzzJe"))).append("</ylxlzwzz><!--花卉、茶以及其他饮料作物和香料作物的种植-->");
		sb.append("<hsnlyz>").append(this.getNumStr(tvo.getCell("hsnlyzJe"))).append("</hsnlyz><!--海水养殖、内陆养殖-->");
		sb.append("<qtJssd>").append(this.getNumStr(tvo.getCell("qtjssdJe"))).append("</qtJssd><!--其他-->");
		sb.append("<zdfcJcssSd>").append(this.getNumStr(tvo.getCell("zdfcxmjysdJe"))).append("</zdfcJcssSd><!--从事国家重点扶持的公共基础设施项目投资经营的所得-->");
		sb.append("<hbjnjssd>").append(this.getNumStr(tvo.getCell("hbjnjssmJe"))).append("</hbjnjssd><!--从事符合条件的环境保护、节能节水项目的所得-->");
		sb.append("<jszrsd>").append(this.getNumStr(tvo.getCell("jszrsdJe"))).append("</jszrsd><!--符合条件的技术转让所得-->");
		sb.append("<qtJmsde>").append(this.getNumStr(tvo.getCell("qtjmsdeJe"))).append("</qtJmsde><!--其他-->");
		// The tax-reduction group; its last item comes from the qtjmshjJe cell.
		sb.append("<jmshj>").append(this.getNumStr(tvo.getCell("jmshjJe"))).append("</jmshj><!--减免税合计-->");
		sb.append("<xxwlqy>").append(this.getNumStr(tvo.getCell("xxwlqyJe"))).append("</xxwlqy><!--符合条件的小型微利企业-->");
		sb.append("<gxjsqy>").append(this.getNumStr(tvo.getCell("gxjsqyJe"))).append("</gxjsqy><!--国家需要重点扶持的高新技术企业-->");
		sb.append("<mzzzSydffx>").append(this.getNumStr(tvo.getCell("sydffxbfJe"))).append("</mzzzSydffx><!--民族自治地方的企业应缴纳的企业所得税中属于地方分享的部分-->");
		sb.append("<gdqssyh>").append(this.getNumStr(tvo.getCell("gdqssyhJe"))).append("</gdqssyh><!--过渡期税收优惠-->");
		sb.append("<qtJmsds>").append(this.getNumStr(tvo.getCell("qtjmshjJe"))).append("</qtJmsds><!--其他-->");
		sb.append("<cytzdkYnssde>").append(this.getNumStr(tvo.getCell("cytzdkynssdJe"))).append("</cytzdkYnssde><!--创业投资企业抵扣的应纳税所得额-->");
		sb.append("<dmsdsehj>").append(this.getNumStr(tvo.getCell("dmsdsehjJe"))).append("</dmsdsehj><!--抵免所得税额合计-->");
		sb.append("<hjbhTzedmse>").append(this.getNumStr(tvo.getCell("hjbhtzdmseJe"))).append("</hjbhTzedmse><!--企业购置用于环境保护专用设备的投资额抵免的税额-->");
		sb.append("<jnjsTzedmse>").append(this.getNumStr(tvo.getCell("jnjstzdmseJe"))).append("</jnjsTzedmse><!--企业购置用于节能节水专用设备的投资额抵免的税额-->");
		sb.append("<aqscTzedmse>").append(this.getNumStr(tvo.getCell("aqsctzdmseJe"))).append("</aqscTzedmse><!--企业购置用于安全生产专用设备的投资额抵免的税额-->");
		sb.append("<qtDmsds>").append(this.getNumStr(tvo.getCell("qtdmsdseJe"))).append("</qtDmsds><!--其他-->");
		// Headcount, average assets and industry are not money amounts, but they use the same
		// blank-to-0 rule, so a blank industry is written as 0.
		sb.append("<qycyrsQnpj>").append(this.getNumStr(tvo.getCell("qycyrs"))).append("</qycyrsQnpj><!--企业从业人数（全年平均人数）-->");
		sb.append("<zczeQnpj>").append(this.getNumStr(tvo.getCell("zczeJe"))).append("</zczeQnpj><!--资产总额（全年平均数）-->");
		sb.append("<sshyGyQt>").append(this.getNumStr(tvo.getCell("sshy"))).append("</sshyGyQt><!--所属行业（工业企业其他企业）-->");


		sb.append("</body></sbbQysdsNdASsyhmxb>");
		return sb.toString();
	}

    // <sbbQysdsNdAYwsdsDmmxb>
    private String getSbbQysdsNdAYwsdsDmmxb(List vos) {
        // Builds the foreign-income schedule. Each entry is written twice: once in the zjdms block
        // with all columns and once in the jjdms block with a subset. The hj block then holds sums
        // of the full columns, or the last entry's rate.
        StringBuffer sb = new StringBuffer();
        sb.append("<sbbQysdsNdAYwsdsDmmxb>");
        sb.append("<head>");
        sb.append("<publicHead>");
        // ---------------------<head>---------------------------------------
        sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
        sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
        sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
        sb.append("<tbr>").append("").append("</tbr>");
        sb.append("<sssq>");
        sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
        sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
        sb.append("</sssq>");
        sb.append("<dymm>").append("").append("</dymm>");
        sb.append("</publicHead>");
        sb.append("</head>");
        // ---------------------<body>---------------------------------------
        sb.append("<body>");

        // The first pass both writes the detail block and adds to the running totals.
        sb.append("<zjdms>");
        // 境外所得
        BigDecimal jwsdhj = new BigDecimal(0);// 合计
        // Each BigDecimal total starts at zero and gets one addition per entry. Its paired String
        // holds the current entry's formatted cell, so the sum is built from the same text that
        // was written. With an empty list, every total stays 0 and sl stays an empty string.
        String jwsdJe = "";

        BigDecimal jwhssdJehj = new BigDecimal(0);// 合计
        String jwhssdJe = "";

        BigDecimal mbyqndksJehj = new BigDecimal(0);// 合计
        String  mbyqndksJe = "";

        BigDecimal mssdJehj = new BigDecimal(0);// 合计
        String  mssdJe = "";

        BigDecimal mbksqyssdJehj = new BigDecimal(0);// 合计
        String mbksqyssdJe = "";

        BigDecimal kmbjnksJehj = new BigDecimal(0);// 合计
        String kmbjnksJe = "";

        BigDecimal ynssdeJehj = new BigDecimal(0);// 合计
        String ynssdeJe = "";

        // sl is not summed. After the loop it holds the last entry's rate, and that is what the
        // total row shows.
        String sl = "";

        BigDecimal jwsdynseJehj = new BigDecimal(0);// 合计
        String jwsdynseJe = "";

        BigDecimal jwsdkdmseJehj = new BigDecimal(0);// 合计
        String jwsdkdmseJe = "";

        BigDecimal sdskdmxeZjdmhj = new BigDecimal(0);// 合计
        String  sdskdmxeZjdm = "";

        BigDecimal kdmjwsdskJehj = new BigDecimal(0);// 合计
        String kdmjwsdskJe = "";


        BigDecimal wcgdmxeyeJehj = new BigDecimal(0);// 合计
        String wcgdmxeyeJe = "";

        BigDecimal kdmyqsdseJehj = new BigDecimal(0);// 合计
        String kdmyqsdseJe = "";

        BigDecimal qwnwdmyeJehj = new BigDecimal(0);// 合计
        String qwnwdmyeJe = "";

        BigDecimal dldmJehj = new BigDecimal(0);// 合计
        String dldmJe = "";


        // Worked example: two entries whose jwsdJe cells are "100.50" and blank give the strings
        // "100.50" and "0", so jwsdhj becomes 100.50. Text that BigDecimal cannot parse, such as
        // "1,000", throws NumberFormatException, and the whole document becomes null.
        for (int i = 0; i < vos.size(); i++) {
            VO tvo = (VO) vos.get(i);
            sb.append("<zjdm>");
            // The serial number reuses the mxXh cell, formatted by getNumStr, so a blank value is
            // written as 0.
            sb.append("<xh>").append(getNumStr(tvo.getCell("mxXh"))).append("</xh>");//序号
            sb.append("<gjhdqMczjdm>").append(getNumStr(tvo.getCell(""))).append("</gjhdqMczjdm><!--国家或地区-->");

            jwsdJe = getNumStr(tvo.getCell("jwsdJe"));
            // The element reads the cell a second time instead of using jwsdJe. The written text
            // and the summed value agree as long as getCell returns the same text for the same
            // key.
            sb.append("<jwsdzjdm>").append(getNumStr(tvo.getCell("jwsdJe"))).append("</jwsdzjdm><!--境外所得-->");
            // new BigDecimal accepts only plain decimal or exponent notation. Because getNumStr
            // turns blank cells into "0", blank cells never throw here.
            jwsdhj = jwsdhj.add(new BigDecimal(jwsdJe));

            jwhssdJe = getNumStr(tvo.getCell("jwhssdJe"));
            sb.append("<jwsdHshssdzjdm>").append(jwhssdJe).append("</jwsdHshssdzjdm><!--境外所得换算含税所得-->");
            jwhssdJehj = jwhssdJehj.add(new BigDecimal(jwhssdJe));

            // mbyqndksJe and mssdJe are totalled and written in the detail block, but they have no
            // counterpart in the jjdms block.
            mbyqndksJe = getNumStr(tvo.getCell("mbyqndksJe"));
            sb.append("<mbyqndkszjdm>").append(mbyqndksJe).append("</mbyqndkszjdm><!--弥补以前年度亏损-->");
            mbyqndksJehj = mbyqndksJehj.add(new BigDecimal(mbyqndksJe));

            mssdJe = getNumStr(tvo.getCell("mssdJe"));
            sb.append("<mssdzjdm>").append(mssdJe).append("</mssdzjdm><!--免税所得-->");
            mssdJehj = mssdJehj.add(new BigDecimal(mssdJe));

            mbksqyssdJe = getNumStr(tvo.getCell("mbksqyssdJe"));
            sb.append("<mbksqJwyssdezjdm>").append(mbksqyssdJe).append("</mbksqJwyssdezjdm><!--弥补亏损前境外应税所得额-->");
            mbksqyssdJehj = mbksqyssdJehj.add(new BigDecimal(mbksqyssdJe));

            kmbjnksJe = getNumStr(tvo.getCell("kmbjnksJe"));
            sb.append("<kmbjnkszjdm>").append(kmbjnksJe).append("</kmbjnkszjdm><!--可弥补境内亏损-->");
            kmbjnksJehj = kmbjnksJehj.add(new BigDecimal(kmbjnksJe));

            ynssdeJe = getNumStr(tvo.getCell("ynssdeJe"));
            sb.append("<jwynssdezjdm>").append(ynssdeJe).append("</jwynssdezjdm><!--境外应纳税所得额-->");
            ynssdeJehj = ynssdeJehj.add(new BigDecimal(ynssdeJe));

            // The rate is written per entry and overwritten on each pass, which is why only the
            // last entry's rate reaches the total row.
            sl = getNumStr(tvo.getCell("sl"));
            sb.append("<slzjdm>").append(sl).append("</slzjdm>");

            jwsdynseJe = getNumStr(tvo.getCell("jwsdynseJe"));
            sb.append("<jwsdynsezjdm>").append(getNumStr(tvo.getCell("jwsdynseJe"))).append("</jwsdynsezjdm><!--境外所得应纳税额-->");
            jwsdynseJehj = jwsdynseJehj.add(new BigDecimal(jwsdynseJe));

            jwsdkdmseJe = getNumStr(tvo.getCell("jwsdkdmseJe"));
            sb.append("<jwsdkdmsezjdm>").append(jwsdkdmseJe).append("</jwsdkdmsezjdm><!--境外所得可抵免税额-->");
            jwsdkdmseJehj = jwsdkdmseJehj.add(new BigDecimal(jwsdkdmseJe));

            sdskdmxeZjdm = getNumStr(tvo.getCell("sdskdmxeZjdm"));
            sb.append("<jwsdskdmxezjdm>").append(getNumStr(tvo.getCell("sdskdmxeZjdm"))).append("</jwsdskdmxezjdm><!--境外所得税款抵免限额-->");
            sdskdmxeZjdmhj = sdskdmxeZjdmhj.add(new BigDecimal(sdskdmxeZjdm));

            kdmjwsdskJe = getNumStr(tvo.getCell("kdmjwsdskJe"));
            sb.append("<bnkdmJwsdskzjdm>").append(kdmjwsdskJe).append("</bnkdmJwsdskzjdm><!--本年可抵免的境外所得税款-->");
            kdmjwsdskJehj = kdmjwsdskJehj.add(new BigDecimal(kdmjwsdskJe));

            // The columns from here to the end of the pass, except dldmJe, appear only in the
            // detail block and its totals.
            wcgdmxeyeJe = getNumStr(tvo.getCell("wcgdmxeyeJe"));
            sb.append("<wcjwdmxeyezjdm>").append(wcgdmxeyeJe).append("</wcjwdmxeyezjdm><!--未超过境外所得税款抵免限额的余额-->");
            wcgdmxeyeJehj = wcgdmxeyeJehj.add(new BigDecimal(wcgdmxeyeJe));

            kdmyqsdseJe = getNumStr(tvo.getCell("kdmyqsdseJe"));
            sb.append("<bnkdmyqndsdsezjdm>").append(kdmyqsdseJe).append("</bnkdmyqndsdsezjdm><!--本年可抵免以前年度所得税额-->");
            kdmyqsdseJehj = kdmyqsdseJehj.add(new BigDecimal(kdmyqsdseJe));

            qwnwdmyeJe = getNumStr(tvo.getCell("qwnwdmyeJe"));
            sb.append("<qwnjwwdmyezjdm>").append(qwnwdmyeJe).append("</qwnjwwdmyezjdm><!--前五年境外所得已缴税款未抵免余额-->");
            qwnwdmyeJehj = qwnwdmyeJehj.add(new BigDecimal(qwnwdmyeJe));

            dldmJe = getNumStr(tvo.getCell("dldmJe"));
            sb.append("<dldmzjdm>").append(dldmJe).append("</dldmzjdm><!--定率抵免-->");
            dldmJehj = dldmJehj.add(new BigDecimal(dldmJe));

            // Each detail entry is closed before the next entry starts. Totals are not written
            // until both passes have finished.
            sb.append("</zjdm>");
        }
        sb.append("</zjdms>");

        // The second pass walks the same entries again, reads their cells afresh, and adds nothing
        // to the totals.
        sb.append("<jjdms>");
        for (int i = 0; i < vos.size(); i++) {
            VO tvo = (VO) vos.get(i);
            sb.append("<jjdm>");
            // Each entry in this block has the same serial number as its detail entry, so the two
            // blocks can be paired by xh.
            sb.append("<xh>").append(getNumStr(tvo.getCell("mxXh"))).append("</xh>");//序号
            sb.append("<gjhdqMcjjdm>").append(getNumStr(tvo.getCell(""))).append("</gjhdqMcjjdm><!--国家或地区-->");
            sb.append("<jwsdjjdm>").append(getNumStr(tvo.getCell("jwsdJe"))).append("</jwsdjjdm><!--境外所得-->");
    
            sb.append("<jwsdHshssdjjdm>").append(getNumStr(tvo.getCell("jwhssdJe"))).append("</jwsdHshssdjjdm><!--境外所得换算含税所得-->");
    
            sb.append("<mbksqJwyssdejjdm>").append(getNumStr(tvo.getCell("mbksqyssdJe"))).append("</mbksqJwyssdejjdm><!--弥补亏损前境外应税所得额-->");
    
            sb.append("<kmbjnksjjdm>").append(getNumStr(tvo.getCell("kmbjnksJe"))).append("</kmbjnksjjdm><!--可弥补境内亏损-->");
    
            sb.append("<jwynssdejjdm>").append(getNumStr(tvo.getCell("ynssdeJe"))).append("</jwynssdejjdm><!--境外应纳税所得额-->");
            sb.append("<sljjdm>").append(getNumStr(tvo.getCell("sl"))).append("</sljjdm><!--税率-->");
            sb.append("<jwsdynsejjdm>").append(getNumStr(tvo.getCell("jwsdynseJe"))).append("</jwsdynsejjdm><!--境外所得应纳税额-->");
    
            sb.append("<jwsdkdmsejjdm>").append(getNumStr(tvo.getCell("jwsdkdmseJe"))).append("</jwsdkdmsejjdm><!--境外所得可抵免税额-->");
    
            sb.append("<jwsdskdmxejjdm>").append(getNumStr(tvo.getCell("sdskdmxeZjdm"))).append("</jwsdskdmxejjdm><!--境外所得税款抵免限额-->");
    
            sb.append("<bnkdmJwsdskjjdm>").append(getNumStr(tvo.getCell("kdmjwsdskJe"))).append("</bnkdmJwsdskjjdm><!--本年可抵免的境外所得税款-->");
        
            sb.append("<dldmjjdm>").append(getNumStr(tvo.getCell("dldmJe"))).append("</dldmjjdm><!--定率抵免-->");
            sb.append("</jjdm>");
   
        }
        // The block ends once every entry has been written, so it has exactly as many jjdm
        // elements as zjdms has zjdm elements.
        sb.append("</jjdms>");
   
        sb.append("<hj>");
        // toPlainString never uses exponent form. A sum held as 1E+3 is written as 1000, where
        // toString would give 1E+3.
        sb.append("<jwsdhj>").append(jwsdhj.toPlainString()).append("</jwsdhj><!--境外所得-->");
        sb.append("<jwsdHshssdhj>").append(jwhssdJehj.toPlainString()).append("</jwsdHshssdhj><!--境外所得换算含税所得-->");
        sb.append("<mbyqndkshj>").append(mbyqndksJehj.toPlainString()).append("</mbyqndkshj><!--弥补以前年度亏损-->");
        sb.append("<mssdhj>").append(mssdJehj.toPlainString()).append("</mssdhj><!--免税所得-->");
    
        sb.append("<mbksqJwyssdehj>").append(mbksqyssdJehj.toPlainString()).append("</mbksqJwyssdehj><!--弥补亏损前境外应税所得额-->");
    
        sb.append("<kmbjnkshj>").append(kmbjnksJehj.toPlainString()).append("</kmbjnkshj><!--可弥补境内亏损-->");
   
        sb.append("<jwynssdehj>").append(ynssdeJehj.toPlainString()).append("</jwynssdehj><!--境外应纳税所得额-->");
        // The rate total is the last entry's formatted rate, or an empty string when the list was
        // empty.
        sb.append("<slhj>").append(sl).append("</slhj><!--税率-->");
        sb.append("<jwsdynsehj>").append(jwsdynseJehj.toPlainString()).append("</jwsdynsehj><!--境外所得应纳税额-->");
    
        sb.append("<jwsdkdmsehj>").append(jwsdkdmseJehj.toPlainString()).append("</jwsdkdmsehj><!--境外所得可抵免税额-->");
    
        sb.append("<jwsdskdmxehj>").append(sdskdmxeZjdmhj.toPlainString()).append("</jwsdskdmxehj><!--境外所得税款抵免限额-->");
    
        sb.append("<bnkdmJwsdskhj>").append(kdmjwsdskJehj.toPlainString()).append("</bnkdmJwsdskhj><!--本年可抵免的境外所得税款-->");
  
        sb.append("<wcjwdmxeyehj>").append(wcgdmxeyeJehj.toPlainString()).append("</wcjwdmxeyehj><!--未超过境外所得税款抵免限额的余额-->");
     
        sb.append("<bnkdmyqndsdsehj>").append(kdmyqsdseJehj.toPlainString()).append("</bnkdmyqndsdsehj><!--本年可抵免以前年度所得税额-->");
   
        sb.append("<qwnjwwdmyehj>").append(qwnwdmyeJehj.toPlainString()).append("</qwnjwwdmyehj><!--前五年境外所得已缴税款未抵免余额-->");
     
        sb.append("<dldmhj>").append(dldmJehj.toPlainString()).append("</dldmhj><!--定率抵免-->");
   
        sb.append("</hj>");

        // Body and root close after the totals. The totals always appear, even when the list is
        // empty.
        sb.append("</body>");
        sb.append("</sbbQysdsNdAYwsdsDmmxb>");
        return sb.toString();
    }
	/**
	 * Builds the fair-value schedule. Entries with mxXh 1 to 5 write the blocks qcjeZzje,
	 * qcjeJsjc, qmjeZzje, qmjeJsjc and nstze, all inside one je element. Each block has the same
	 * ten columns, with a suffix naming the block, and ends with its hjJe total.
	 */
	private String getSbbQysdsNdAGyjzNstzb(List vos) {
		StringBuffer sb=new StringBuffer();
		sb.append("<sbbQysdsNdAGyjzNstzb><head><publicHead>");
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		// The je element is opened here and closed after the loop, so an empty list still produces
		// an empty je.
		sb.append("</publicHead></head><body><je>");
		for (int i = 0; i < vos.size(); i++) {
			VO tvo=(VO) vos.get(i);
			// mxXh is matched exactly, so entries with other values write nothing and repeated
			// values write repeated blocks.
			if(tvo.getCell("mxXh").equals("1")){
				sb.append("<qcjeZzje>");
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
			// The adjustment block's total tag is hjnstzeQ, which keeps it apart from the
			// similarly named totals in the depreciation and impairment schedules.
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
				sb.append("<hjnstzeQ>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjnstzeQ><!--合计-->");
				sb.append("</nstze>");
			}
		}
		sb.append("</je></body></sbbQysdsNdAGyjzNstzb>");
		return sb.toString();
	}
	
	/**
	 * Builds the advertising-expense schedule from one entry. Every element is copied from a cell
	 * except bnjzhNdkce, which is computed from the qualifying expense and the deduction limit.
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
		sb.append("<ssgdKcl>").append(getNumStr(tvo.getCell("kcl"))).append("</ssgdKcl><!--税收规定的扣除率-->");
		sb.append("<bnGgfYwxcfKcxe>").append(getNumStr(tvo.getCell("kcxeJe"))).append("</bnGgfYwxcfKcxe><!--本年广告费和业务宣传费扣除限额-->");
		// The adjustment amount is copied from fyzcnstzeJe and not derived from the two values
		// compared below.
		sb.append("<bnGgfYwxcfZcnstze>").append(getNumStr(tvo.getCell("fyzcnstzeJe"))).append("</bnGgfYwxcfZcnstze><!--本年广告费和业务宣传费支出纳税调整额-->");
		// Double.valueOf parses the formatted cell, so a blank cell becomes 0.0. Text it cannot
		// parse throws NumberFormatException, and the whole document becomes null.
		double bndFhtjGgfYwxcfZc=Double.valueOf(getNumStr(tvo.getCell("fhtjfyzcJe")));
		double bnGgfYwxcfKcxe=Double.valueOf(getNumStr(tvo.getCell("kcxeJe")));
		// The carry-forward is the excess of qualifying expense over the limit. It is appended as
		// a double, so 150000 and 100000 give 50000.0, and decimal inputs can show binary
		// rounding, for example 0.3 minus 0.1 gives 0.19999999999999998.
		if(bndFhtjGgfYwxcfZc>bnGgfYwxcfKcxe){
			sb.append("<bnjzhNdkce>").append(bndFhtjGgfYwxcfZc-bnGgfYwxcfKcxe).append("</bnjzhNdkce><!--本年结转以后年度扣除额-->");
		}else{
			// Equal or smaller expense writes the int 0, so this branch prints 0 without the .0
			// that the other branch would give.
			sb.append("<bnjzhNdkce>").append(0).append("</bnjzhNdkce><!--本年结转以后年度扣除额-->");
		}
	    // The earlier-year and cumulative carry-forward amounts are copied from cells. None of
	    // them uses the value computed above.
	    sb.append("<jYqndljjzKce>").append(getNumStr(tvo.getCell("yqljjzkceJe"))).append("</jYqndljjzKce><!--加：以前年度累计结转扣除额-->");
		sb.append("<jBnkcYqndjze>").append(getNumStr(tvo.getCell("kcyqjzeJe"))).append("</jBnkcYqndjze><!--减：本年扣除的以前年度结转额-->");
		sb.append("<ljjzYhndKce>").append(getNumStr(tvo.getCell("ljjzyhkceJe"))).append("</ljjzYhndKce><!--累计结转以后年度扣除额-->");
		sb.append("</body></sbbQysdsNdAGkxcNstzb>");
		return sb.toString();
	}

    /**
     * 企业所得税&lt;资产折旧、摊销情况及纳税调整明细表&gt;
     * 按明细序号(mxXh)为每一行生成对应的报文节点。
     */
    private String getSsbbQysdsNdAZczjTzmxb(List vos) {
        // Builds the depreciation and amortization schedule. Entries with mxXh 1 to 7 write the
        // blocks zcyzZzje, zcyzJsjc, zjtxnxKj, zjtxnxSs, bqzjtxeKj, bqzjtxeSs and nstze, all
        // inside one je element.
        StringBuffer sb = new StringBuffer();
        sb.append("<sbbQysdsNdAZczjTzmxb>");
        //head
        sb.append("<head>");
        {
            // The bare braces only mirror the XML nesting. They open a Java block scope and have
            // no effect on the output.
            sb.append("<publicHead>");
            sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
            sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
            sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
            sb.append("<tbr>").append("").append("</tbr>");
            sb.append("<sssq>");
            {
                sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
                sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
            }
            sb.append("</sssq>");
            sb.append("<dymm>").append("").append("</dymm>");
            sb.append("</publicHead>");
        }
        sb.append("</head>");
        //body
        sb.append("<body>");
        {
            // je wraps every block and is closed after the loop, so an empty list gives an empty
            // je.
            sb.append("<je>");

            // Entries are visited in list order, so the block order in the output follows the
            // list, not the mxXh values.
            for(int i=0;i<vos.size();i++)
            {
                VO tvo =(VO)vos.get(i);

                //一、资产原值
                if(tvo.getCell("mxXh").equals("1"))
                {
                    // The first two blocks carry the full set of seventeen asset columns plus the
                    // total.
                    sb.append("<zcyzZzje>");
                    sb.append("<gdzczcyzZzje>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzczcyzZzje><!--固定资产-->");
                    sb.append("<fwjzwzcyzZzje>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzcyzZzje><!--房屋建筑物-->");
                    sb.append("<fjhclcjqjxqtScsbzcyzZzje>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzcyzZzje><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                    sb.append("<yscjyygQjgjjjzcyzZzje>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzcyzZzje><!--与生产经营有关的器具工具家具-->");
                    sb.append("<fjhclcywYsgjzcyzZzje>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzcyzZzje><!--飞机、火车、轮船以外的运输工具-->");
                    sb.append("<dzsbzcyzZzje>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzcyzZzje><!--电子设备-->");
                    sb.append("<scxswzczcyzZzje>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzczcyzZzje><!--生产性生物资产-->");
                    sb.append("<lmlzcyzZzje>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzcyzZzje><!--林木类-->");
                    sb.append("<clzcyzZzje>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzcyzZzje><!--畜类-->");
                    sb.append("<cqdtfyzcyzZzje>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfyzcyzZzje><!--长期待摊费用-->");
                    sb.append("<yzetqzjGdzcGjzczcyzZzje>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczcyzZzje><!--已足额提取折旧的固定资产的改建支出-->");
                    sb.append("<zrGdzcGjzczcyzZzje>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczcyzZzje><!--租入固定资产的的改建支出-->");
                    sb.append("<gdzcDxlzczcyzZzje>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczcyzZzje><!--固定资产大修理支出-->");
                    sb.append("<qtCqdtfyzcyzZzje>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzcyzZzje><!--其他长期待摊费用-->");
                    sb.append("<wxzczcyzZzje>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczcyzZzje><!--无形资产-->");
                    sb.append("<yqkttzzcyzZzje>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzcyzZzje><!--油气勘探投资-->");
                    sb.append("<yqkftzzcyzZzje>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzcyzZzje><!--油气开发投资-->");
                    sb.append("<hjzcyzZzje>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjzcyzZzje><!--合计-->");
                    sb.append("</zcyzZzje>");
                }

                //二、资产计税基础
                if(tvo.getCell("mxXh").equals("2"))
                {
                    sb.append("<zcyzJsjc>");
                    sb.append("<gdzczcyzJsjc>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzczcyzJsjc><!--固定资产-->");
                    sb.append("<fwjzwzcyzJsjc>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzcyzJsjc><!--房屋建筑物-->");
                    sb.append("<fjhclcjqjxqtScsbzcyzJsjc>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzcyzJsjc><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                    sb.append("<yscjyygQjgjjjzcyzJsjc>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzcyzJsjc><!--与生产经营有关的器具工具家具-->");
                    sb.append("<fjhclcywYsgjzcyzJsjc>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzcyzJsjc><!--飞机、火车、轮船以外的运输工具-->");
                    sb.append("<dzsbzcyzJsjc>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzcyzJsjc><!--电子设备-->");
                    sb.append("<scxswzczcyzJsjc>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzczcyzJsjc><!--生产性生物资产-->");
                    sb.append("<lmlzcyzJsjc>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzcyzJsjc><!--林木类-->");
                    sb.append("<clzcyzJsjc>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzcyzJsjc><!--畜类-->");
                    sb.append("<cqdtfyzcyzJsjc>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfyzcyzJsjc><!--长期待摊费用-->");
                    sb.append("<yzetqzjGdzcGjzczcyzJsjc>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczcyzJsjc><!--已足额提取折旧的固定资产的改建支出-->");
                    sb.append("<zrGdzcGjzczcyzJsjc>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczcyzJsjc><!--租入固定资产的的改建支出-->");
                    sb.append("<gdzcDxlzczcyzJsjc>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczcyzJsjc><!--固定资产大修理支出-->");
                    sb.append("<qtCqdtfyzcyzJsjc>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzcyzJsjc><!--其他长期待摊费用-->");
                    sb.append("<wxzczcyzJsjc>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczcyzJsjc><!--无形资产-->");
                    sb.append("<yqkttzzcyzJsjc>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzcyzJsjc><!--油气勘探投资-->");
                    sb.append("<yqkftzzcyzJsjc>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzcyzJsjc><!--油气开发投资-->");
                    sb.append("<hjzcyzJsjc>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjzcyzJsjc><!--合计-->");
                    sb.append("</zcyzJsjc>");
                }

                //行3、行4不含固定资产、生产性生物资产、长期待摊费用及合计项
                if(tvo.getCell("mxXh").equals("3"))
                {
                    sb.append("<zjtxnxKj>");
                    {
                        // Both useful-life blocks still pass their values through getNumStr, so a
                        // blank life is written as 0.
                        sb.append("<fwjzwzjtxnxKj>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzjtxnxKj><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbzjtxnxKj>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzjtxnxKj><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjzjtxnxKj>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzjtxnxKj><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjzjtxnxKj>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzjtxnxKj><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbzjtxnxKj>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzjtxnxKj><!--电子设备-->");
                        sb.append("<lmlzjtxnxKj>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzjtxnxKj><!--林木类-->");
                        sb.append("<clzjtxnxKj>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzjtxnxKj><!--畜类-->");
                        sb.append("<yzetqzjGdzcGjzczjtxnxKj>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczjtxnxKj><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzczjtxnxKj>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczjtxnxKj><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzczjtxnxKj>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczjtxnxKj><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfyzjtxnxKj>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzjtxnxKj><!--其他长期待摊费用-->");
                        sb.append("<wxzczjtxnxKj>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczjtxnxKj><!--无形资产-->");
                        sb.append("<yqkttzzjtxnxKj>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzjtxnxKj><!--油气勘探投资-->");
                        sb.append("<yqkftzzjtxnxKj>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzjtxnxKj><!--油气开发投资-->");
                    }
                    sb.append("</zjtxnxKj>");
                }

                if(tvo.getCell("mxXh").equals("4"))
                {
                    sb.append("<zjtxnxSs>");
                    {
                        sb.append("<fwjzwzjtxnxSs>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwzjtxnxSs><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbzjtxnxSs>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbzjtxnxSs><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjzjtxnxSs>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjzjtxnxSs><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjzjtxnxSs>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjzjtxnxSs><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbzjtxnxSs>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbzjtxnxSs><!--电子设备-->");
                        sb.append("<lmlzjtxnxSs>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlzjtxnxSs><!--林木类-->");
                        sb.append("<clzjtxnxSs>").append(getNumStr(tvo.getCell("qlJe"))).append("</clzjtxnxSs><!--畜类-->");
                        sb.append("<yzetqzjGdzcGjzczjtxnxSs>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzczjtxnxSs><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzczjtxnxSs>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzczjtxnxSs><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzczjtxnxSs>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzczjtxnxSs><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfyzjtxnxSs>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfyzjtxnxSs><!--其他长期待摊费用-->");
                        sb.append("<wxzczjtxnxSs>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzczjtxnxSs><!--无形资产-->");
                        sb.append("<yqkttzzjtxnxSs>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzzjtxnxSs><!--油气勘探投资-->");
                        sb.append("<yqkftzzjtxnxSs>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzzjtxnxSs><!--油气开发投资-->");
                    }
                    sb.append("</zjtxnxSs>");
                }

                if(tvo.getCell("mxXh").equals("5"))
                {
                    // Rows 5 and 6 bring back the full column set, including gdzcJe, scxswzcJe,
                    // cqdtfyJe and hjJe.
                    sb.append("<bqzjtxeKj>");
                    {
                        sb.append("<gdzcbqzjtxeKj>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzcbqzjtxeKj><!--固定资产-->");
                        sb.append("<fwjzwbqzjtxeKj>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwbqzjtxeKj><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbbqzjtxeKj>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbbqzjtxeKj><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjbqzjtxeKj>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjbqzjtxeKj><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjbqzjtxeKj>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjbqzjtxeKj><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbbqzjtxeKj>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbbqzjtxeKj><!--电子设备-->");
                        sb.append("<scxswzcbqzjtxeKj>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzcbqzjtxeKj><!--生产性生物资产-->");
                        sb.append("<lmlbqzjtxeKj>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlbqzjtxeKj><!--林木类-->");
                        sb.append("<clbqzjtxeKj>").append(getNumStr(tvo.getCell("qlJe"))).append("</clbqzjtxeKj><!--畜类-->");
                        sb.append("<cqdtfybqzjtxeKj>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfybqzjtxeKj><!--长期待摊费用-->");
                        sb.append("<yzetqzjGdzcGjzcbqzjtxeKj>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzcbqzjtxeKj><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzcbqzjtxeKj>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzcbqzjtxeKj><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzcbqzjtxeKj>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzcbqzjtxeKj><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfybqzjtxeKj>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfybqzjtxeKj><!--其他长期待摊费用-->");
                        sb.append("<wxzcbqzjtxeKj>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzcbqzjtxeKj><!--无形资产-->");
                        sb.append("<yqkttzbqzjtxeKj>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzbqzjtxeKj><!--油气勘探投资-->");
                        sb.append("<yqkftzbqzjtxeKj>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzbqzjtxeKj><!--油气开发投资-->");
                        sb.append("<hjbqzjtxeKj>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjbqzjtxeKj><!--合计-->");
                    }
                    sb.append("</bqzjtxeKj>");
                }

                if(tvo.getCell("mxXh").equals("6"))
                {
                    sb.append("<bqzjtxeSs>");
                    {
                        sb.append("<gdzcbqzjtxeSs>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzcbqzjtxeSs><!--固定资产-->");
                        sb.append("<fwjzwbqzjtxeSs>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwbqzjtxeSs><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbbqzjtxeSs>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbbqzjtxeSs><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjbqzjtxeSs>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjbqzjtxeSs><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjbqzjtxeSs>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjbqzjtxeSs><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbbqzjtxeSs>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbbqzjtxeSs><!--电子设备-->");
                        sb.append("<scxswzcbqzjtxeSs>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzcbqzjtxeSs><!--生产性生物资产-->");
                        sb.append("<lmlbqzjtxeSs>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlbqzjtxeSs><!--林木类-->");
                        sb.append("<clbqzjtxeSs>").append(getNumStr(tvo.getCell("qlJe"))).append("</clbqzjtxeSs><!--畜类-->");
                        sb.append("<cqdtfybqzjtxeSs>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfybqzjtxeSs><!--长期待摊费用-->");
                        sb.append("<yzetqzjGdzcGjzcbqzjtxeSs>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzcbqzjtxeSs><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzcbqzjtxeSs>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzcbqzjtxeSs><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzcbqzjtxeSs>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzcbqzjtxeSs><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfybqzjtxeSs>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfybqzjtxeSs><!--其他长期待摊费用-->");
                        sb.append("<wxzcbqzjtxeSs>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzcbqzjtxeSs><!--无形资产-->");
                        sb.append("<yqkttzbqzjtxeSs>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttzbqzjtxeSs><!--油气勘探投资-->");
                        sb.append("<yqkftzbqzjtxeSs>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftzbqzjtxeSs><!--油气开发投资-->");
                        sb.append("<hjbqzjtxeSs>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjbqzjtxeSs><!--合计-->");
                    }
                    sb.append("</bqzjtxeSs>");
                }

                //纳税调整金额
                if(tvo.getCell("mxXh").equals("7"))
                {
                    sb.append("<nstze>");
                    {
                        sb.append("<gdzcnstze>").append(getNumStr(tvo.getCell("gdzcJe"))).append("</gdzcnstze><!--固定资产-->");
                        sb.append("<fwjzwnstze>").append(getNumStr(tvo.getCell("fwjzwJe"))).append("</fwjzwnstze><!--房屋建筑物-->");
                        sb.append("<fjhclcjqjxqtScsbnstze>").append(getNumStr(tvo.getCell("scsbJe"))).append("</fjhclcjqjxqtScsbnstze><!--飞机、火车、轮船、机器、机械和其他生产设备-->");
                        sb.append("<yscjyygQjgjjjnstze>").append(getNumStr(tvo.getCell("qjgjjjJe"))).append("</yscjyygQjgjjjnstze><!--与生产经营有关的器具工具家具-->");
                        sb.append("<fjhclcywYsgjnstze>").append(getNumStr(tvo.getCell("qtysgjJe"))).append("</fjhclcywYsgjnstze><!--飞机、火车、轮船以外的运输工具-->");
                        sb.append("<dzsbnstze>").append(getNumStr(tvo.getCell("dzsbJe"))).append("</dzsbnstze><!--电子设备-->");
                        sb.append("<scxswzcnstze>").append(getNumStr(tvo.getCell("scxswzcJe"))).append("</scxswzcnstze><!--生产性生物资产-->");
                        sb.append("<lmlnstze>").append(getNumStr(tvo.getCell("lmlJe"))).append("</lmlnstze><!--林木类-->");
                        sb.append("<clnstze>").append(getNumStr(tvo.getCell("qlJe"))).append("</clnstze><!--畜类-->");
                        sb.append("<cqdtfynstze>").append(getNumStr(tvo.getCell("cqdtfyJe"))).append("</cqdtfynstze><!--长期待摊费用-->");
                        sb.append("<yzetqzjGdzcGjzcnstze>").append(getNumStr(tvo.getCell("gdzcgjzcJe"))).append("</yzetqzjGdzcGjzcnstze><!--已足额提取折旧的固定资产的改建支出-->");
                        sb.append("<zrGdzcGjzcnstze>").append(getNumStr(tvo.getCell("zrgdzcgjzcJe"))).append("</zrGdzcGjzcnstze><!--租入固定资产的的改建支出-->");
                        sb.append("<gdzcDxlzcnstze>").append(getNumStr(tvo.getCell("gdzcdxlzcJe"))).append("</gdzcDxlzcnstze><!--固定资产大修理支出-->");
                        sb.append("<qtCqdtfynstze>").append(getNumStr(tvo.getCell("qtCqdtfyJe"))).append("</qtCqdtfynstze><!--其他长期待摊费用-->");
                        sb.append("<wxzcnstze>").append(getNumStr(tvo.getCell("wxzcJe"))).append("</wxzcnstze><!--无形资产-->");
                        sb.append("<yqkttznstze>").append(getNumStr(tvo.getCell("yqkttzJe"))).append("</yqkttznstze><!--油气勘探投资-->");
                        sb.append("<yqkftznstze>").append(getNumStr(tvo.getCell("yqkftzJe"))).append("</yqkftznstze><!--油气开发投资-->");
                        // The total tag here is hjnstzeY, while the fair-value schedule uses
                        // hjnstzeQ and the impairment schedule uses hjnstze.
                        sb.append("<hjnstzeY>").append(getNumStr(tvo.getCell("hjJe"))).append("</hjnstzeY><!--合计-->");
                    }
                    sb.append("</nstze>");
                }
            }

            // je is closed after all entries; body and root close next.
            sb.append("</je>");
        }
        sb.append("</body>");

        sb.append("</sbbQysdsNdAZczjTzmxb>");

        return sb.toString();
    }
    /*
     * Builds the XML for the asset impairment detail report. Each row's "mxXh"
     * selects the block it fills: 1 opening balance, 2 increase, 3 decrease,
     * 4 closing balance, 5 tax adjustment.
     */
    private String getsbbQysdsNdAZcjzTzmxb(List vos) {
        // Builds the impairment-reserve schedule. Each block has one element per reserve type
        // followed by qtJe and hjJe, and all values are copied from cells.
        StringBuffer sb = new StringBuffer();
        // The chained appends are split across lines only in the source. The output is still one
        // continuous string.
        sb
                .append("<sbbQysdsNdAZcjzTzmxb><head><publicHead>");
        sb
                .append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append(
                        "</nsrsbh>");
        sb
                .append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append(
                        "</nsrmc>");
        sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
        sb.append("<tbr>").append("").append("</tbr>");
        sb.append("<sssq>");
        sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
        sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");
        sb.append("</sssq>");
        sb.append("<dymm>").append("").append("</dymm>");
        // je opens here and closes after the loop, the same as in the other schedules with several
        // rows.
        sb.append("</publicHead></head><body><je>");
        for (int i = 0; i < vos.size(); i++) {
            VO tvo = (VO) vos.get(i);
            // mxXh is matched exactly, and entries with any other value write nothing.
            if (tvo.getCell("mxXh").equals("1")) {
                sb.append("<qcye>");
                sb
                        .append(
                                "<hdzzbqcye>").append(
                                getNumStr(tvo.getCell("hzJe")))
                        .append(
                                "</hdzzbqcye><!--坏（呆）账准备-->");
                sb.append("<chDjzbqcye>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbqcye><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbqcye><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbqcye>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbqcye><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjzqcye>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjzqcye><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbqcye>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbqcye><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbqcye>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbqcye><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbqcye>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbqcye><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbqcye><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbqcye>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbqcye><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbqcye><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbqcye>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbqcye><!--无形资产减值准备-->");
                sb.append("<syJzzbqcye>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbqcye><!--商誉减值准备-->");
                sb.append("<dkSszbqcye>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbqcye><!--贷款损失准备-->");
                sb.append("<kqqyjzqcye>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzqcye><!--矿区权益减值-->");
                sb.append("<qtqcye>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtqcye><!--其他-->");
                sb.append("<hjqcye>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjqcye><!--合计-->");
                sb.append("</qcye>");
            }
            // This block has no element for the kcsjrzcjzJe cell, which the other four blocks
            // write. Its item count is one fewer.
            if (tvo.getCell("mxXh").equals("2")) {
                sb.append("<bqzhe>");
                sb.append("<hdzzbbqzhe>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbbqzhe><!--坏（呆）账准备-->");
                sb.append("<chDjzbbqzhe>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbbqzhe><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbbqzhe><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbbqzhe><!--持有至到期投资减值准备-->");
                sb.append("<dqtzDjzbbqzhe>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbbqzhe><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbbqzhe><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbbqzhe><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbbqzhe><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbbqzhe><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbbqzhe><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbbqzhe><!--无形资产减值准备-->");
                sb.append("<syJzzbbqzhe>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbbqzhe><!--商誉减值准备-->");
                sb.append("<dkSszbbqzhe>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbbqzhe><!--贷款损失准备-->");
                sb.append("<kqqyjzbqzhe>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzbqzhe><!--矿区权益减值-->");
                sb.append("<qtbqzhe>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtbqzhe><!--其他-->");
                sb.append("<hjbqzhe>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjbqzhe><!--合计-->");
                sb.append("</bqzhe>");
            }
            // The third block again includes the kcsjrzcjzJe element.
            if (tvo.getCell("mxXh").equals("3")) {
                sb.append("<bqjte>");
                sb.append("<hdzzbbqjte>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbbqjte><!--坏（呆）账准备-->");
                sb.append("<chDjzbbqjte>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbbqjte><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbbqjte><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbbqjte>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbbqjte><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjzbqjte>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjzbqjte><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbbqjte>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbbqjte><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbbqjte>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbbqjte><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbbqjte><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbbqjte><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbbqjte><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbbqjte><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbbqjte>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbbqjte><!--无形资产减值准备-->");
                sb.append("<syJzzbbqjte>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbbqjte><!--商誉减值准备-->");
                sb.append("<dkSszbbqjte>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbbqjte><!--贷款损失准备-->");
                sb.append("<kqqyjzbqjte>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzbqjte><!--矿区权益减值-->");
                sb.append("<qtbqjte>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtbqjte><!--其他-->");
                sb.append("<hjbqjte>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjbqjte><!--合计-->");
                sb.append("</bqjte>");
            }
            if (tvo.getCell("mxXh").equals("4")) {
                sb.append("<qmye>");
                sb.append("<hdzzbqmye>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbqmye><!--坏（呆）账准备-->");
                sb.append("<chDjzbqmye>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbqmye><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbqmye><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbqmye>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbqmye><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjzqmye>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjzqmye><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbqmye>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbqmye><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbqmye>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbqmye><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbqmye>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbqmye><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbqmye><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbqmye>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbqmye><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbqmye><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbqmye>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbqmye><!--无形资产减值准备-->");
                sb.append("<syJzzbqmye>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbqmye><!--商誉减值准备-->");
                sb.append("<dkSszbqmye>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbqmye><!--贷款损失准备-->");
                sb.append("<kqqyjzqmye>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjzqmye><!--矿区权益减值-->");
                sb.append("<qtqmye>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtqmye><!--其他-->");
                sb.append("<hjqmye>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjqmye><!--合计-->");
                sb.append("</qmye>");
            }
            // The adjustment block's total tag hjnstze has no suffix letter, unlike the Q and Y
            // variants used by the other schedules.
            if (tvo.getCell("mxXh").equals("5")) {
                sb.append("<nstze>");
                sb.append("<hdzzbnstze>").append(
                        getNumStr(tvo.getCell("hzJe"))).append(
                        "</hdzzbnstze><!--坏（呆）账准备-->");
                sb.append("<chDjzbnstze>").append(
                        getNumStr(tvo.getCell("chdjJe"))).append(
                        "</chDjzbnstze><!--存货跌价准备-->");
                sb.append("<qzXhxswzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("xhswzcjzJe"))).append(
                        "</qzXhxswzcJzzbnstze><!--其中：消耗性生物资产减值准备-->");
                sb.append("<cyzdqtzJzzbnstze>").append(
                        getNumStr(tvo.getCell("dqtzjzJe"))).append(
                        "</cyzdqtzJzzbnstze><!--持有至到期投资减值准备-->");
                sb.append("<kgcsjrZcjznstze>").append(
                        getNumStr(tvo.getCell("kcsjrzcjzJe"))).append(
                        "</kgcsjrZcjznstze><!--可供出售金融资产减值-->");
                sb.append("<dqtzDjzbnstze>").append(
                        getNumStr(tvo.getCell("dqtzdjJe"))).append(
                        "</dqtzDjzbnstze><!--短期投资跌价准备-->");
                sb.append("<cqgqtzJzzbnstze>").append(
                        getNumStr(tvo.getCell("cqgqtzjzJe"))).append(
                        "</cqgqtzJzzbnstze><!--长期股权投资减值准备-->");
                sb.append("<tzxfdcJzzbnstze>").append(
                        getNumStr(tvo.getCell("tzfdcjzJe"))).append(
                        "</tzxfdcJzzbnstze><!--投资性房地产减值准备-->");
                sb.append("<gdzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("gdzcjzJe"))).append(
                        "</gdzcJzzbnstze><!--固定资产减值准备-->");
                sb.append("<zjgcJzzbnstze>").append(
                        getNumStr(tvo.getCell("zjgcjzJe"))).append(
                        "</zjgcJzzbnstze><!--在建工程（工程物资）减值准备-->");
                sb.append("<scxswzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("scswzcjzJe"))).append(
                        "</scxswzcJzzbnstze><!--生产性生物资产减值准备-->");
                sb.append("<wxzcJzzbnstze>").append(
                        getNumStr(tvo.getCell("wxzcjzJe"))).append(
                        "</wxzcJzzbnstze><!--无形资产减值准备-->");
                sb.append("<syJzzbnstze>").append(
                        getNumStr(tvo.getCell("syjzJe"))).append(
                        "</syJzzbnstze><!--商誉减值准备-->");
                sb.append("<dkSszbnstze>").append(
                        getNumStr(tvo.getCell("dkssJe"))).append(
                        "</dkSszbnstze><!--贷款损失准备-->");
                sb.append("<kqqyjznstze>").append(
                        getNumStr(tvo.getCell("kqqyjzJe"))).append(
                        "</kqqyjznstze><!--矿区权益减值-->");
                sb.append("<qtnstze>").append(getNumStr(tvo.getCell("qtJe")))
                        .append("</qtnstze><!--其他-->");
                sb.append("<hjnstze>").append(getNumStr(tvo.getCell("hjJe")))
                        .append("</hjnstze><!--合计-->");
                sb.append("</nstze>");
            }
        }

        // je, body and root close together after the loop.
        sb.append("</je></body></sbbQysdsNdAZcjzTzmxb>");
        return sb.toString();
    }

    // Builds the XML body for the annual equity-investment tax detail report,
    // covering per-investee rows, the totals row, and the annual adjustment section.
    private String getSbbQysdsNdATzsdmxb(List vos, VO fb1102) {
        // The body has three parts: detail rows, a totals row, and a loss-offset section read from
        // fb1102. That section's cells are named by five year prefixes, dyn, den, dsn, dsin and
        // dwn, each with the suffixes Nd, JzJe, YmbJe, BnmbJe and JzyhdmbJe. The remark is trimmed
        // to empty rather than turned into 0.
        StringBuffer sb = new StringBuffer();
        sb.append("<sbbQysdsNdATzsdmxb>");
        sb.append("<head>")
                .append("<publicHead>")
                .append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
                .append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>")
                .append("<tbrq>").append(vo.getSbrq()).append("</tbrq>")
                .append("<tbr>").append("").append("</tbr>")
                .append("<sssq><rqQ>").append(vo.getSfssrqq()).append("</rqQ>").append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ></sssq>")
                .append("<dymm>").append("").append("</dymm>")
                .append("</publicHead>")
                .append("</head>")
                .append("<body>")
                .append("<blxxs>");

        // Every entry except the last is a detail row, and the loop stops at size minus one. With
        // five entries, indexes 0 to 3 become blxx and index 4 becomes the totals. One entry gives
        // no detail rows. An empty list makes get(-1) throw, and a null list throws on size().
        for (int i = 0; i < vos.size() - 1; i++) {
            VO tvo = (VO) vos.get(i);
            // The investee name goes through getNumStr, so a blank name is written as 0. Each
            // amount uses the same formatting.
            sb.append("<blxx>")
                    .append("<btzqyMcblxx>").append(getNumStr(tvo.getCell("btzqy"))).append("</btzqyMcblxx><!--被投资企业-->")
                    .append("<qcTzeblxx>").append(getNumStr(tvo.getCell("qctzeJe"))).append("</qcTzeblxx><!--期初投资额-->")
                    .append("<bndzjTzeblxx>").append(getNumStr(tvo.getCell("zjtzeJe"))).append("</bndzjTzeblxx><!--本年度增（减）投资额-->")
                    .append("<csTzcbblxx>").append(getNumStr(tvo.getCell("cstzcbJe"))).append("</csTzcbblxx><!--初始投资成本-->")
                    .append("<qyfhsCstzcbtzCssyblxx>").append(getNumStr(tvo.getCell("dcscbtzscsyJe"))).append("</qyfhsCstzcbtzCssyblxx><!--权益法核算对初始投资成本调整产生的收益-->")
                    .append("<kjhsTzsyblxx>").append(getNumStr(tvo.getCell("kjhstzsyJe"))).append("</kjhsTzsyblxx><!--会计核算投资收益-->")
                    .append("<kjtzsyblxx>").append(getNumStr(tvo.getCell("kjtzsyJe"))).append("</kjtzsyblxx><!--会计投资损益-->")
                    .append("<ssqrgxhlMssrblxx>").append(getNumStr(tvo.getCell("mssrJe"))).append("</ssqrgxhlMssrblxx><!--税收确认的股息红利免税收入-->")
                    .append("<ssqrgxhlQezssrblxx>").append(getNumStr(tvo.getCell("qezssrJe"))).append("</ssqrgxhlQezssrblxx><!--税收确认的股息红利全额征税收入-->")
                    .append("<gxhlKjysscyblxx>").append(getNumStr(tvo.getCell("kjsscyJe"))).append("</gxhlKjysscyblxx><!--会计与税收的差异-->")
                    .append("<tzzrJsrblxx>").append(getNumStr(tvo.getCell("tzzrjsrJe"))).append("</tzzrJsrblxx><!--投资转让净收入-->")
                    .append("<tzzrKjcbblxx>").append(getNumStr(tvo.getCell("tzzrkjcbJe"))).append("</tzzrKjcbblxx><!--投资转让的会计成本-->")
                    .append("<tzzrSscbblxx>").append(getNumStr(tvo.getCell("tzzrsscbJe"))).append("</tzzrSscbblxx><!--投资转让的税收成本-->")
                    .append("<kjqrZrsdhssblxx>").append(getNumStr(tvo.getCell("qrzrsdssJe"))).append("</kjqrZrsdhssblxx><!--会计上确认的转让所得或损失-->")
                    .append("<assjsTzzrsdhssblxx>").append(getNumStr(tvo.getCell("tzzrsdyssJe"))).append("</assjsTzzrsdhssblxx><!--按税收计算的投资转让所得或损失-->")
                    .append("<tzzrsdssKjysscyblxx>").append(getNumStr(tvo.getCell("tzzrkjsscyJe"))).append("</tzzrsdssKjysscyblxx><!--会计与税收的差异-->")
                    .append("</blxx>");
        }

        // blxxs closes even when the loop ran zero times, giving an empty wrapper before the
        // totals.
        sb.append("</blxxs>");

        // 合计行
        VO tvo = (VO) vos.get(vos.size() - 1);
        // The totals element has no investee-name field. Its columns read the same cell keys as
        // the detail rows, but from the last entry. The loss-offset chain that follows throws if
        // fb1102 is null.
        sb.append("<hjxx>")
                .append("<qcTzehjxx>").append(getNumStr(tvo.getCell("qctzeJe"))).append("</qcTzehjxx><!--期初投资额-->")
                .append("<bndzjTzehjxx>").append(getNumStr(tvo.getCell("zjtzeJe"))).append("</bndzjTzehjxx><!--本年度增（减）投资额-->")
                .append("<csTzcbhjxx>").append(getNumStr(tvo.getCell("cstzcbJe"))).append("</csTzcbhjxx><!--初始投资成本-->")
                .append("<qyfhsCstzcbtzCssyhjxx>").append(getNumStr(tvo.getCell("dcscbtzscsyJe"))).append("</qyfhsCstzcbtzCssyhjxx><!--权益法核算对初始投资成本调整产生的收益-->")
                .append("<kjhsTzsyhjxx>").append(getNumStr(tvo.getCell("kjhstzsyJe"))).append("</kjhsTzsyhjxx><!--会计核算投资收益-->")
                .append("<kjtzsyhjxx>").append(getNumStr(tvo.getCell("kjtzsyJe"))).append("</kjtzsyhjxx><!--会计投资损益-->")
                .append("<ssqrgxhlMssrhjxx>").append(getNumStr(tvo.getCell("mssrJe"))).append("</ssqrgxhlMssrhjxx><!--税收确认的股息红利免税收入-->")
                .append("<ssqrgxhlQezssrhjxx>").append(getNumStr(tvo.getCell("qezssrJe"))).append("</ssqrgxhlQezssrhjxx><!--税收确认的股息红利全额征税收入-->")
                .append("<gxhlKjysscyhjxx>").append(getNumStr(tvo.getCell("kjsscyJe"))).append("</gxhlKjysscyhjxx><!--会计与税收的差异-->")
                .append("<tzzrJsrhjxx>").append(getNumStr(tvo.getCell("tzzrjsrJe"))).append("</tzzrJsrhjxx><!--投资转让净收入-->")
                .append("<tzzrKjcbhjxx>").append(getNumStr(tvo.getCell("tzzrkjcbJe"))).append("</tzzrKjcbhjxx><!--投资转让的会计成本-->")
                .append("<tzzrSscbhjxx>").append(getNumStr(tvo.getCell("tzzrsscbJe"))).append("</tzzrSscbhjxx><!--投资转让的税收成本-->")
                .append("<kjqrZrsdhsshjxx>").append(getNumStr(tvo.getCell("qrzrsdssJe"))).append("</kjqrZrsdhsshjxx><!--会计上确认的转让所得或损失-->")
                .append("<assjsTzzrsdhsshjxx>").append(getNumStr(tvo.getCell("tzzrsdyssJe"))).append("</assjsTzzrsdhsshjxx><!--按税收计算的投资转让所得或损失-->")
                .append("<tzzrsdssKjysscyhjxx>").append(getNumStr(tvo.getCell("tzzrkjsscyJe"))).append("</tzzrsdssKjysscyhjxx><!--会计与税收的差异-->")
                .append("</hjxx>");

        // 股权投资转让损失分年度弥补情况
        sb.append("<tzssbczl>")
            .append("<ndje>")
            .append("<dynNdxx>")
            .append("<nddynNdxx>").append(getNumStr(fb1102.getCell("dynNd"))).append("</nddynNdxx><!--年度-->")
            .append("<dndJzjedynNdxx>").append(getNumStr(fb1102.getCell("dynJzJe"))).append("</dndJzjedynNdxx><!--当年度结转金额-->")
            .append("<ymbjedynNdxx>").append(getNumStr(fb1102.getCell("dynYmbJe"))).append("</ymbjedynNdxx><!--已弥补金额-->")
            .append("<bndMbjedynNdxx>").append(getNumStr(fb1102.getCell("dynBnmbJe"))).append("</bndMbjedynNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedynNdxx>").append(getNumStr(fb1102.getCell("dynJzyhdmbJe"))).append("</jzyhndDmbjedynNdxx><!--结转以后年度待弥补金额-->")
            .append("</dynNdxx>")
            .append("<denNdxx>")
            .append("<nddenNdxx>").append(getNumStr(fb1102.getCell("denNd"))).append("</nddenNdxx><!--年度-->")
            .append("<dndJzjedenNdxx>").append(getNumStr(fb1102.getCell("denJzJe"))).append("</dndJzjedenNdxx><!--当年度结转金额-->")
            .append("<ymbjedenNdxx>").append(getNumStr(fb1102.getCell("denYmbJe"))).append("</ymbjedenNdxx><!--已弥补金额-->")
            .append("<bndMbjedenNdxx>").append(getNumStr(fb1102.getCell("denBnmbJe"))).append("</bndMbjedenNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedenNdxx>").append(getNumStr(fb1102.getCell("denJzyhdmbJe"))).append("</jzyhndDmbjedenNdxx><!--结转以后年度待弥补金额-->")
            .append("</denNdxx>")
            .append("<dsnNdxx>")
            .append("<nddsnNdxx>").append(getNumStr(fb1102.getCell("dsnNd"))).append("</nddsnNdxx><!--年度-->")
            .append("<dndJzjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnJzJe"))).append("</dndJzjedsnNdxx><!--当年度结转金额-->")
            .append("<ymbjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnYmbJe"))).append("</ymbjedsnNdxx><!--已弥补金额-->")
            .append("<bndMbjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnBnmbJe"))).append("</bndMbjedsnNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedsnNdxx>").append(getNumStr(fb1102.getCell("dsnJzyhdmbJe"))).append("</jzyhndDmbjedsnNdxx><!--结转以后年度待弥补金额-->")
            .append("</dsnNdxx>")
            .append("<dsinNdxx>")
            .append("<nddsinNdxx>").append(getNumStr(fb1102.getCell("dsinNd"))).append("</nddsinNdxx><!--年度-->")
            .append("<dndJzjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinJzJe"))).append("</dndJzjedsinNdxx><!--当年度结转金额-->")
            .append("<ymbjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinYmbJe"))).append("</ymbjedsinNdxx><!--已弥补金额-->")
            .append("<bndMbjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinBnmbJe"))).append("</bndMbjedsinNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedsinNdxx>").append(getNumStr(fb1102.getCell("dsinJzyhdmbJe"))).append("</jzyhndDmbjedsinNdxx><!--结转以后年度待弥补金额-->")
            .append("</dsinNdxx>")
            .append("<dwnNdxx>")
            .append("<nddwnNdxx>").append(getNumStr(fb1102.getCell("dwnNd"))).append("</nddwnNdxx><!--年度-->")
            .append("<dndJzjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnJzJe"))).append("</dndJzjedwnNdxx><!--当年度结转金额-->")
            .append("<ymbjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnYmbJe"))).append("</ymbjedwnNdxx><!--已弥补金额-->")
            .append("<bndMbjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnBnmbJe"))).append("</bndMbjedwnNdxx><!--本年度弥补金额-->")
            .append("<jzyhndDmbjedwnNdxx>").append(getNumStr(fb1102.getCell("dwnJzyhdmbJe"))).append("</jzyhndDmbjedwnNdxx><!--结转以后年度待弥补金额-->")
            .append("</dwnNdxx>")
            .append("<yqndjzBndsqkcGqtzzrss>").append(getNumStr(fb1102.getCell("gqtzzrssJe")))
                .append("</yqndjzBndsqkcGqtzzrss><!--以前年度结转在本年度税前扣除的股权投资转让损-->")
            .append("</ndje>")
            .append("<beizhu>").append(StringUtils.trimToEmpty(fb1102.getCell("bz"))).append("</beizhu><!--备注-->")
            .append("</tzssbczl>");

        // Closes the body after the loss-offset section. Every part of this method is written
        // unconditionally, so all three parts always appear.
        sb.append("</body>");
        sb.append("</sbbQysdsNdATzsdmxb>");
        return sb.toString();
    }

	/**
	 * Builds the other-preferences schedule from one entry. It uses string concatenation inside
	 * each append; the output is the same as chained appends, and a null value is still written as
	 * the text null.
	 */
	private String getSbbQysdsNdAQtyhmxb(VO tvo) {
		StringBuffer sb = new StringBuffer();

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

		// The total hjJe is written first and copied from its cell; the seventeen items are not
		// added up here. Some lines put a space before their XML comment, and that space appears
		// in the output.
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
		// The tag name starts with capital CDM. XML names are case-sensitive, so the receiver has
		// to expect that exact spelling.
		sb.append("<CDMxmssqy>" + getNumStr(tvo.getCell("cdmxmssqyjmJe")) + "</CDMxmssqy> <!--（十七）CDM项目实施企业-->");

		sb.append("</body></sbbQysdsNdAQtyhmxb>");

		return sb.toString();
	}

	/**
	 * Builds the staff-education expense schedule from one entry. The formulas quoted in the XML
	 * comments are not evaluated here; every value, including limits and carry-forwards, is copied
	 * from its cell.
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
		// The deduction ratio is formatted like an amount. A blank ratio becomes 0, and no
		// percentage conversion takes place.
		sb.append("<sqkcbl>" + getNumStr(tvo.getCell("sqkcblJe")) + "</sqkcbl> <!--税前扣除比例-->");
		sb.append("<bnZgjyjfzckcxe>" + getNumStr(tvo.getCell("zgjyjfzckcxeJe")) + "</bnZgjyjfzckcxe> <!--本年职工教育经费支出扣除限额（6×7）-->");
		// Although the element's comment states a min rule, this method only copies zgjyjfzckceJe.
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
	 * Builds the staff-welfare expense schedule from one entry. All values are copied from cells
	 * except the deduction limit, which is computed here from the wage total and the ratio.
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
		// The wage total and the ratio are stored as formatted strings, so the same text is
		// written and then parsed for the multiplication.
		String bngfzs = getNumStr(tvo.getCell("kczgflxegzzeJe"));
		sb.append("<bnJszgflfkcxeGzxjze>" + bngfzs + "</bnJszgflfkcxeGzxjze> <!--本年计算职工福利费扣除限额的工资薪金总额-->");
		String sqkcbl = getNumStr(tvo.getCell("sqkcbl"));
		sb.append("<sqkcbl>" + sqkcbl + "</sqkcbl> <!--税前扣除比例-->");
		// The limit is the wage total times the ratio, passed through ExactitudeCalculate.round.
		// For example, 1000000 and 0.14 multiply to 140000 before rounding. Blank inputs become 0
		// and give 0. Text Double.valueOf cannot parse throws, and the document becomes null.
		sb.append("<bnZgflfzckcxe>" + ExactitudeCalculate.round(ExactitudeCalculate.mul(Double.valueOf(bngfzs).doubleValue(), Double.valueOf(sqkcbl).doubleValue())) + "</bnZgflfzckcxe><!--本年职工福利费支出扣除限额-->");
		// The deduction is copied from zgflfsqkceJe. It is not compared with the limit computed
		// above.
		sb.append("<bnZgflfsqkce>" + getNumStr(tvo.getCell("zgflfsqkceJe")) + "</bnZgflfsqkce> <!--本年职工福利费税前扣除额-->");
		sb.append("<bnGbljjtSwsjsyZgflfyeytzc>" + getNumStr(tvo.getCell("gbyqjtwsyzgflfyezcJe")) + "</bnGbljjtSwsjsyZgflfyeytzc> <!--本年改变2007年及以前年度累计计提但尚未实际使用的职工福利费余额用途支出-->");
		sb.append("<bnZgflfzcnstze>" + getNumStr(tvo.getCell("zgflfnstzeJe")) + "</bnZgflfzcnstze> <!--本年职工福利费支出纳税调整额-->");
		sb.append("<jzYhndclLjjtSwsjsyZgflfye>" + getNumStr(tvo.getCell("jewsyzgflfyeJe")) + "</jzYhndclLjjtSwsjsyZgflfye> <!--结转以后年度处理的2007年及以前年度累计计提但尚未实际适用的职工福利费余额-->");

		sb.append("</body></sbbQysdsNdAZgflfzcNstzb>");

		return sb.toString();
	}

	/**
	 * Normalizes every cell value the builders write. Null, empty or whitespace-only input becomes
	 * "0"; anything else is trimmed, so " 12.50 " gives "12.50". The text is not parsed or
	 * checked, so "abc" passes through unchanged, and the BigDecimal and Double conversions
	 * elsewhere then throw on it.
	 */
	private String getNumStr(String num) {
		return StringUtils.isBlank(num) ? "0" : StringUtils.trimToEmpty(num);
	}

	public static void main(String[] args) throws IOException {
	}
	
}
