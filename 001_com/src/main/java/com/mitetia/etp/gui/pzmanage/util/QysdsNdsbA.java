package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

import craky.componentc.JCLabel;
import java.util.List;

public class QysdsNdsbA extends AbstractBcpzService
{
	public QysdsNdsbA(BcpzVO vo,JCLabel tip)
	{
		super(vo,tip);
	}
	public boolean execute()
	{
		// Returns true only when the return form was fetched; the PDF step's own outcome does not
		// change the result.
		boolean res=false;
		// 接口获取申报表
		boolean callejb=callSbbEJB();
		if(callejb)
		{
			// 调用打印操作
			generatePdf(getPdfXml());
			res=true;
		}
		return res;
	}
	
	private String getPdfXml()
	{
		StringBuffer sb=new StringBuffer();
		try
		{
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"企业所得税年度纳税申报表A类\" name=\"sbbQysdsNdAZb\" version=\"V1.0\" xsi:type=\"sbbQysdsNdAZb\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
			
			// If parsing throws, the catch below swallows it and the result is only the opening
			// taxML tag without a closing tag, so callers get an unterminated document rather than
			// an exception.
			Root root=Root.parse(eaiSbbXML);
			ListVO lst=null;
			VO vo;
			List lstTmp=null;
			if(root!=null&&root.getArrayLists().size()>0)
			{
				// 固定一个主表
				lst=(ListVO) root.getArrayLists().get(0);
				if(lst!=null&&lst.getVos()!=null)
				{
					lstTmp=lst.getVos();
					vo=(VO) lstTmp.get(0);
					
					// 分表data存放区域
					List fb1101=null;
					VO fb1102=null;
					VO tvo=null;
					List vos=null;
					
					// 主表和附表都是存在ListVO中
					for(int i=0;i<vo.getArrayLists().size();i++)
					{
						lst=(ListVO) vo.getArrayLists().get(i);
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsalndsbzbVO"))// 主表A类
						{
							// Schedules handled through getFirstVo carry a single row, while those
							// passed getVos are multi-row tables and receive the whole list.
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAZb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0101VO"))// 附表一收入明细表
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdASrmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0102VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAJrqySrmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0103VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAFqySrmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0201VO"))// 附表二成本费用明细表
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdACbfymxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0202VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAJrqyCbmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb0203VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAFqyZcmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb03VO"))// 附表三纳税调整项目明细表
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdANstzxmmxb(vos));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb04VO"))
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdAMbksmxb(vos));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb05VO"))// 附表五税收优惠明细表
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdASsyhmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb06VO"))
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdAYwsdsDmmxb(vos));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb07VO"))
						{
							vos=lst.getVos();
							sb.append(getSbbQysdsNdAGyjzNstzb(vos));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb08VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAGkxcNstzb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb09VO"))// 附表九资产折旧、摊销调整明细表
						{
							vos=lst.getVos();
							sb.append(getSsbbQysdsNdAZczjTzmxb(vos));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb10VO"))// 附表十资产减值准备项目调整明细表
						{
							vos=lst.getVos();
							sb.append(getsbbQysdsNdAZcjzTzmxb(vos));	
						}
						// Schedules 1101 and 1102 are only collected here, not appended, because
						// the table built from them needs both; appending happens once after the
						// loop.
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb1101VO"))
						{
							fb1101=lst.getVos();
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb1102VO"))
						{
							fb1102=lst.getFirstVo();
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb12VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAQtyhmxb(tvo));
						}
						if(lst.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb64.SBqysdsndsbalFb13VO"))
						{
							tvo=lst.getFirstVo();
							sb.append(getSbbQysdsNdAZgjyjfNstzb(tvo));
						}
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
			sb.append("</taxML>");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}
	

	/**
	 * Builds the main A-class table; tvo is the row of the main table, while vo, without a
	 * parameter, is the inherited BcpzVO supplying the filing date and serial number.
	 */
	private String getSbbQysdsNdAZb(VO tvo)
	{
		StringBuffer sb =new StringBuffer();
		// 申报表填入head部分PublicHead
		sb.append("<sbbQysdsNdAZb><head><publicHead>");
		// Values are appended without XML escaping, so a taxpayer name containing markup
		// characters would end up in the output as is.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		sb.append("<sblsh>").append(vo.getSblsh()).append("</sblsh>");
		// Filler, signer and print password are always written as empty elements; the template
		// expects the tags to be present.
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		// The period start and end are appended raw, not through getNumStr, so a missing cell
		// prints whatever getCell returns for it.
		sb.append("<rqQ>").append(tvo.getCell("sfssqQsrq")).append("</rqQ>");
		sb.append("<rqZ>").append(tvo.getCell("sfssqZzrq")).append("</rqZ>");
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		sb.append("</publicHead>");
		// 申报表私有head
		sb.append("<privateHead>");
		sb.append("<fddbr>").append("").append("</fddbr>");
		sb.append("<jbr>").append("").append("</jbr>");
		sb.append("</privateHead>");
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
		// The cell keys on the right belong to the source VO and the tag names on the left to the
		// output schema; they differ in spelling and must be kept paired by hand when either side
		// changes.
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
		sb.append("<jmsXmsd>").append(getNumStr(tvo.getCell("jmsxmsdJe"))).append("</jmsXmsd>");
		sb.append("<jjkc>").append(getNumStr(tvo.getCell("jjkcJe"))).append("</jjkc>");
		// 减_抵扣应纳税所得额
		sb.append("<dkYnssde>").append(getNumStr(tvo.getCell("dkynssdeJe"))).append("</dkYnssde>");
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
		// Only this field, among those that are ratios, has no Je suffix on its cell key, unlike
		// the amount fields around it.
		sb.append("<hbnsMztzCyqyJdYjbl>").append(getNumStr(tvo.getCell("hbnscyqyyjbl"))).append("</hbnsMztzCyqyJdYjbl>");
		sb.append("<hbnsqyJdyjSdse>").append(getNumStr(tvo.getCell("hbnsqyyjsdseJe"))).append("</hbnsqyJdyjSdse>");
		sb.append("<bnybtSdse>").append(getNumStr(tvo.getCell("bqybtseJe"))).append("</bnybtSdse>");
		sb.append("</zbYnsejs>");
		
		// The closing section carries two amounts relating to earlier and current years, in the
		// same tag-and-cell pattern as the body sections.
		sb.append("<zbFlzl>");
		sb.append("<yqndDjsdseBnDje>").append(getNumStr(tvo.getCell("yqdjbndjeJe"))).append("</yqndDjsdseBnDje>");
		sb.append("<snYjwjBnRksdse>").append(getNumStr(tvo.getCell("yqwjbnrksdeJe"))).append("</snYjwjBnRksdse>");
		sb.append("</zbFlzl>");
		
		
		// 申报表body结束
		sb.append("</body>");
		// 申报表trail部分
		sb.append("<trail>");
		sb.append("<fddbr></fddbr><!--法定代表人-->");
		sb.append("<dlmc></dlmc><!--经办人（办税人员）-->");
		sb.append("<nsjbrrq></nsjbrrq><!--纳税经办人签字日期-->");
		sb.append("<dlrxm></dlrxm><!--代理人-->");
		sb.append("<dljbr></dljbr><!--代理经办人-->");
		sb.append("<dljbrrq></dljbrrq><!--代理经办人签字日期-->");
		sb.append("<swjgfk><!--税务机关反馈-->");
		sb.append("<slr></slr><!--受理人-->");
		sb.append("<slrq></slrq><!--受理日期-->");
		sb.append("</swjgfk>").append("</trail>");
		sb.append("</sbbQysdsNdAZb>");
		return sb.toString();
	}
	
}
