/*
 * Fills in an XML form for a tax return and then generates a PDF from it. The form covers business
 * income and investor personal income tax. `qygssb` first calls the inherited `callSbbEJB`, then
 * parses the inherited `eaiSbbXML` into a `Root`. From that tree it builds three XML fragments: a
 * public header, an enterprise block and an investor list. These fragments replace the matching
 * nodes in the inherited `bwXML` string, which is finally passed to `generatePdf`. Lookups through
 * `SpringBeanManager` turn stored codes into display names, and `toStr` turns every missing cell
 * into an empty string.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Properties;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.exception.EaiVoException;

import craky.componentc.JCLabel;

import java.io.IOException;
import java.util.List;

/**
 * One return form's implementation of the `AbstractBcpzService` flow: it works on the superclass
 * fields `vo`, `eaiSbbXML` and `bwXML`.
 */
public class ScjysdtzzgrsdsyjsbBcpz extends AbstractBcpzService {
	
	/**
	 * Hands the form value object and the status label to the superclass unchanged; this class
	 * keeps no state of its own.
	 */
	public ScjysdtzzgrsdsyjsbBcpz(BcpzVO vo, JCLabel tip) {
		super(vo, tip);
		
	}

	/**
	 * Returns true only when the service call, the XML rebuild and the PDF generation all succeed.
	 * A parse or XML failure returns false before the PDF step is reached.
	 */
	public boolean qygssb()
	{
		// The later steps depend on `eaiSbbXML`, so when this call reports false the method skips
		// everything and returns false with `bwXML` untouched.
		boolean flag=callSbbEJB();
		if (flag) {
			try
			{
				Root root = Root.parse(eaiSbbXML);
				StringBuffer qyxxstr = new StringBuffer();
			    StringBuffer sssqstr = new StringBuffer();
			    StringBuffer tzzsstr = new StringBuffer();
			    StringBuffer headstr = new StringBuffer();
			    Properties props = root.getProperties();
			    // The filing date and the authority code come from the root properties, not from
			    // the rows. A missing cell yields "" through `toStr`.
			    String tbrq=toStr(props.getCell("sbrq"));
			    String hjdzgswjg = toStr(props.getCell("gljgdm"));
			    // The name lookup is skipped for an empty code, so the header's `gljg` and each
			    // investor's `hjdzgswjg` become empty text instead of a query result.
			    String gljgmc = "".equals(hjdzgswjg) ? "": SpringBeanManager.pzManageService.querySwjgmcByDm(hjdzgswjg);

					// These period (`bq`) and opening-cumulative (`qc`) amounts are declared
					// outside the loop because the investor loop below reuses them. If the first
					// list has no rows they stay null and are appended as the text "null".
					String bqsrze = null;
				    String bqcb = null;
				    String bqfysj =null;
				    String bqyywzc = null;
				    String bqqylrze = null;
				    String bqnstzzje = null;
				    String bqnstzjse = null;
				    String bqjnstzhscjysd =null;
				    
					String qcljsrze =null;
					String qcljcb = null;
					String qcljfysj = null;
					String qcyywzc =null;
					String qcqylrze = null;
					String qcnstzzje =null;
					String qcnstzjse = null;
					String qcjnstzhscjysd = null;
					String rqQ = null;
					String rqZ = null;
					
				    
				    ListVO lst=null;
				    List lstTmp=null;
				    
			     // The first array list holds the enterprise rows and the second, when present,
			     // holds the investors; further lists are never read.
			     if ((root != null) && (root.getArrayLists().size() > 0))
			     {
			       lst = root.getArrayLists().get(0);
			       if ((lst != null) && (lst.getVos() != null)) {
			         lstTmp = lst.getVos();
			         VO vo = null;
			        	 // Each pass overwrites the amount variables, so with several rows only
			        	 // the last row's amounts reach the investor blocks. For example, with
			        	 // rows A and B, every `tzz` element carries B's `srzejebq` value.
			        	 for (int j = 0; j < lstTmp.size(); j++)
			        	 {
			        		 vo = (VO)lstTmp.get(j);
			        		 
			        		 bqsrze = toStr(vo.getCell("srzejebq"));
			        		 bqcb = toStr(vo.getCell("cbjebq"));
			        		 bqfysj = toStr(vo.getCell("fyjsjjebq"));
			        		 bqyywzc = toStr(vo.getCell("yywzcjebq"));
			        		 bqqylrze = toStr(vo.getCell("qylrzejebq"));
			        		 bqnstzzje = toStr(vo.getCell("nstzzjejebq"));
			        		 bqnstzjse = toStr(vo.getCell("nstzjsejebq"));
			        		 bqjnstzhscjysd = toStr(vo.getCell("scjysdjebq"));
			        		 
				    		 qcljsrze = toStr(vo.getCell("srzeje"));
							 qcljcb = toStr(vo.getCell("cbje"));
							 qcljfysj = toStr(vo.getCell("fyjsjje"));
							 qcyywzc = toStr(vo.getCell("yywzcje"));
							 qcqylrze = toStr(vo.getCell("qylrzeje"));
							 qcnstzzje = toStr(vo.getCell("nstzzjeje"));
							 qcnstzjse = toStr(vo.getCell("nstzjseje"));
							 qcjnstzhscjysd = toStr(vo.getCell("scjysdje"));
							 

							 rqQ = toStr(vo.getCell("ssqq"));
							 rqZ = toStr(vo.getCell("ssqz"));
			        		 
			        		// The enterprise block is written with fixed element names and no text
			        		// inside them; one `qyxx` element is appended per row.
			        		qyxxstr.append("<qyxx>");
			        		qyxxstr .append("<bqsrze>").append("</bqsrze>");
			        		qyxxstr.append("<bqcb>" ).append("</bqcb>");
			        		qyxxstr.append("<bqfysj>" ).append("</bqfysj>");
			        		qyxxstr.append("<bqyywzc>" ).append("</bqyywzc>");
			        		qyxxstr.append("<bqqylrze>" ).append("</bqqylrze>");
			        		qyxxstr.append("<bqnstzzje>" ).append("</bqnstzzje>");
			        		qyxxstr.append("<bqnstzjse>" ).append("</bqnstzjse>");
			        		qyxxstr.append("<bqjnstzhscjysd>" ).append("</bqjnstzhscjysd>");
			        		
			        		qyxxstr.append("<qcljsrze>" ).append("</qcljsrze>");
			        		qyxxstr.append("<qcljcb>" ).append("</qcljcb>");
			        		qyxxstr.append("<qcljfysj>" ).append("</qcljfysj>");
			        		qyxxstr.append("<qcyywzc>" ).append("</qcyywzc>");
			        		qyxxstr.append("<qcqylrze>" ).append("</qcqylrze>");
			        		qyxxstr.append("<qcnstzzje>" ).append("</qcnstzzje>");
			        		qyxxstr.append("<qcnstzjse>" ).append("</qcnstzjse>");
			        		qyxxstr.append("<qcjnstzhscjysd>" ).append("</qcjnstzhscjysd>");
			        		
			        		qyxxstr.append("<sqljsrze>" ).append("</sqljsrze>");
			        		qyxxstr.append("<sqljcb>" ).append("</sqljcb>");
			        		qyxxstr.append("<sqljfysj>" ).append("</sqljfysj>");
			        		qyxxstr.append("<sqljyywzc>" ).append("</sqljyywzc>");
			        		qyxxstr.append("<sqljqylrze>" ).append("</sqljqylrze>");
			        		qyxxstr.append("<sqljnstzzje>" ).append("</sqljnstzzje>");
			        		qyxxstr.append("<sqljnstzjse>" ).append("</sqljnstzjse>");
			        		qyxxstr.append("<sqljjnstzhscjysd>" ).append("</sqljjnstzhscjysd>");
			        		
			        		qyxxstr.append("<blhj>" ).append("</blhj>");
			        		qyxxstr.append("</qyxx>");
			        		
			        		

			        		// One `sssq` element with the row's `ssqq` and `ssqz` values is added
			        		// per row. Two rows therefore put two `sssq` elements into the header.
			        		sssqstr.append("<sssq>");
					        sssqstr.append("<rqQ>").append(rqQ).append("</rqQ>");
					        sssqstr.append("<rqZ>").append(rqZ).append("</rqZ>");
					        sssqstr.append("</sssq>");
			        	 }
			       }
			       // This check sits inside the `root` guard, so the investor list is read only
			       // when there is at least one array list. With exactly one list, `tzzsstr` stays
			       // empty.
			       if (root.getArrayLists().size() > 1) {
			         lst = root.getArrayLists().get(1);
			         if ((lst != null) && (lst.getVos() != null)) {
			        	 tzzsstr.append("<tzzs>");
			        	 lstTmp = lst.getVos();
			        	 VO vo = null;
			        	 // Each investor row produces one `tzz` element, built in its own buffer
			        	 // and then appended to the shared `tzzs` wrapper.
			        	 for (int j = 0; j < lstTmp.size(); j++)
			        	 {
			        		 vo = (VO)lstTmp.get(j);
			        		 StringBuffer tzzstr = new StringBuffer();
						    	String nsgrnbm = toStr(vo.getCell("nsgrnbm"));//个人编码
						    	String tzzxm = toStr(vo.getCell("tzzxm"));
						    	String sfzmlb =toStr(vo.getCell("sfzmlb"));
						    	// The identity-document code is replaced by its name from the
						    	// service only when it is non-empty. The country code at 153
						    	// follows the same empty-skip rule.
						    	sfzmlb=("".equals(sfzmlb)?sfzmlb:SpringBeanManager.pzManageService.querySfzjlbmcByDm(sfzmlb));
						    	String sfzmhm = toStr(vo.getCell("sfzmhm"));
						    	String gj = toStr(vo.getCell("gjdqdm"));
						    	String gjmc = "".equals(gj) ? "" : SpringBeanManager.grsdsService.queryGjdqmc(gj); 
						    	String grcbh = toStr(vo.getCell("grcbh"));
						    	String tzbl = toStr(vo.getCell("tzbl"));
						    	// Every investor is written with this fixed status text; no cell
						    	// is read for it.
						    	String tzzt="入资";
						    	
						    	// The period detail fields are not taken from the data. Each of
						    	// the eleven is always written as `--`.
						    	String bqfpbl = "--";
								String bqynssde = "--";
								String bqsysl = "--";
								String bqsskcs = "--";
								String bqynsdse = "--";
								String bqjmgrsdse ="--";
								String bqyjrksdse = "--";
								String bqqcwsbsdse ="--";
								String bqsjysbsdse = "--";
								String bqkdkse = "--";
								String bqqmybtsdse = "--";				
						    	
								// The cumulative detail fields, by contrast, come from this
								// investor's own row, under different source names such as `jsje`
								// for `ljynssde`.
								String ljfpbl = toStr(vo.getCell("fpszbl"));
								String ljynssde = toStr(vo.getCell("jsje"));
								String ljsysl = toStr(vo.getCell("sl"));
								String ljsskcs = toStr(vo.getCell("sskcs"));
								String ljynsdse = toStr(vo.getCell("yingnseje"));
								String ljjmgrsdse = toStr(vo.getCell("jmje"));
								String ljyjrksdse = toStr(vo.getCell("yjrksdseje"));
								String ljqcwsbsdse = toStr(vo.getCell("qcwjsdseje"));
								String ljsjysbsdse = toStr(vo.getCell("yinseje"));
								String ljkdkse = toStr(vo.getCell("djje"));
								String ljqmybtsdse = toStr(vo.getCell("bqybtseje"));			
							    	
							    	tzzstr.append("<tzz>");
							    	tzzstr.append("<nsgrnbm>").append(nsgrnbm).append("</nsgrnbm>");//纳税人个人编码
							    	tzzstr.append("<tzzxm>").append(tzzxm).append("</tzzxm>");//投资者姓名
							    	tzzstr.append("<sfzmlb>").append(sfzmlb).append("</sfzmlb>");
							    	tzzstr.append("<sfzmhm>").append(sfzmhm).append("</sfzmhm>");
							    	tzzstr.append("<gj>").append(gjmc).append("</gj>");
							    	// Every investor gets the same authority name, the one derived
							    	// once from the root's `gljgdm`.
							    	tzzstr.append("<hjdzgswjg>").append(gljgmc).append("</hjdzgswjg>");
							    	tzzstr.append("<grcbh>").append(grcbh).append("</grcbh>");
							    	tzzstr.append("<tzbl>").append(tzbl).append("</tzbl>");//投资比例
							    	tzzstr.append("<tzzt>").append(tzzt).append("</tzzt>");//投资者状态
							    	
							    	// The enterprise-level period amounts from the last first-list
							    	// row are repeated inside each investor's block.
							    	tzzstr.append("<bqsrze>").append(bqsrze).append("</bqsrze>");//本期收入总额
							    	tzzstr.append("<bqcb>").append(bqcb).append("</bqcb>");
							    	tzzstr.append("<bqfysj>").append(bqfysj).append("</bqfysj>");
							    	tzzstr.append("<bqyywzc>").append(bqyywzc).append("</bqyywzc>");
							    	tzzstr.append("<bqqylrze>").append(bqqylrze).append("</bqqylrze>");
							    	tzzstr.append("<bqnstzzje>").append(bqnstzzje).append("</bqnstzzje>");
							    	tzzstr.append("<bqnstzjse>").append(bqnstzjse).append("</bqnstzjse>");
							    	tzzstr.append("<bqjnstzhscjysd>").append(bqjnstzhscjysd).append("</bqjnstzhscjysd>");
							    	
							    	tzzstr.append("<bqfpbl>").append(bqfpbl).append("</bqfpbl>");
							    	tzzstr.append("<bqynssde>").append(bqynssde).append("</bqynssde>");
							    	tzzstr.append("<bqsysl>").append(bqsysl).append("</bqsysl>");
							    	tzzstr.append("<bqsskcs>").append(bqsskcs).append("</bqsskcs>");
							    	tzzstr.append("<bqynsdse>").append(bqynsdse).append("</bqynsdse>");
							    	tzzstr.append("<bqjmgrsdse>").append(bqjmgrsdse).append("</bqjmgrsdse>");
							    	tzzstr.append("<bqyjrksdse>").append(bqyjrksdse).append("</bqyjrksdse>");
							    	tzzstr.append("<bqqcwsbsdse>").append(bqqcwsbsdse).append("</bqqcwsbsdse>");
							    	tzzstr.append("<bqsjysbsdse>").append(bqsjysbsdse).append("</bqsjysbsdse>");
							    	tzzstr.append("<bqkdkse>").append(bqkdkse).append("</bqkdkse>");
							    	tzzstr.append("<bqqmybtsdse>").append(bqqmybtsdse).append("</bqqmybtsdse>");
							    	
							    	
							    	//累计数据
							    	tzzstr.append("<ljsrze>").append(qcljsrze).append("</ljsrze>");
							    	tzzstr.append("<ljcb>").append(qcljcb).append("</ljcb>");
							    	tzzstr.append("<ljfysj>").append(qcljfysj).append("</ljfysj>");
							    	tzzstr.append("<ljyywzc>").append(qcyywzc).append("</ljyywzc>");
							    	tzzstr.append("<ljqylrze>").append(qcqylrze).append("</ljqylrze>");
							    	tzzstr.append("<ljnstzzje>").append(qcnstzzje).append("</ljnstzzje>");
							    	tzzstr.append("<ljnstzjse>").append(qcnstzjse).append("</ljnstzjse>");
							    	tzzstr.append("<ljjnstzhscjysd>").append(qcjnstzhscjysd).append("</ljjnstzhscjysd>");
							    	
							    	// Tags 217–223 take the enterprise `qc` amounts, while from
							    	// here on the values are per investor.
							    	tzzstr.append("<ljfpbl>").append(ljfpbl).append("</ljfpbl>");
							    	tzzstr.append("<ljynssde>").append(ljynssde).append("</ljynssde>");
							    	tzzstr.append("<ljsysl>").append(ljsysl).append("</ljsysl>");
							    	tzzstr.append("<ljsskcs>").append(ljsskcs).append("</ljsskcs>");
							    	tzzstr.append("<ljynsdse>").append(ljynsdse).append("</ljynsdse>");
							    	tzzstr.append("<ljjmgrsdse>").append(ljjmgrsdse).append("</ljjmgrsdse>");
							    	tzzstr.append("<ljyjrksdse>").append(ljyjrksdse).append("</ljyjrksdse>");
							    	tzzstr.append("<ljqcwsbsdse>").append(ljqcwsbsdse).append("</ljqcwsbsdse>");
							    	tzzstr.append("<ljsjysbsdse>").append(ljsjysbsdse).append("</ljsjysbsdse>");
							    	tzzstr.append("<ljkdkse>").append(ljkdkse).append("</ljkdkse>");
							    	tzzstr.append("<ljqmybtsdse>").append(ljqmybtsdse).append("</ljqmybtsdse>");
							    	
							    	
							    	tzzstr.append("</tzz>");
							    	tzzsstr.append(tzzstr);
			        	 }
			        	 // The closing tag is added only when the second list has rows data.
			        	 // Otherwise `tzzsstr` stays empty, and an empty fragment is inserted at
			        	 // 269.
			        	 tzzsstr.append("</tzzs>");
			         }
			      }
			    }
			      
			    // The serial number comes from the form value object passed to the constructor;
			    // the taxpayer fields below are read statically from `CurrentUser`.
			    String sblsh =this.vo.getSblsh();
			    headstr.append("<publicHead>");
			    headstr.append("<nsrbm>").append(toStr(CurrentUser.getNsrbm())).append("</nsrbm>");
			    headstr.append("<sblsh>").append(toStr(sblsh)).append("</sblsh>");//申报流水号
			    // The period elements collected in the first loop are placed inside `publicHead`
			    // at this position, between `sblsh` and `tbrq`.
			    headstr.append(sssqstr);//税款所属期
			    headstr.append("<tbrq>").append(toStr(tbrq)).append("</tbrq>");
			    headstr.append("<gljg>").append(gljgmc).append("</gljg>");
			    headstr.append("<nsrsbh>").append(toStr(CurrentUser.get_Nsrsbh())).append("</nsrsbh>");//纳税人识别号
			    headstr.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>");//纳税人名称
			    headstr.append("<khyh>").append(toStr(CurrentUser.get_Khyh())).append("</khyh>");
			    headstr.append("<yhzh>").append(toStr(CurrentUser.get_Yhzh())).append("</yhzh>");
			    headstr.append("</publicHead>");
			    
			    
			    // Each section is handled by a call pair: the first call targets the existing
			    // child node path, and the second passes the newly built fragment with the parent
			    // path. The order of these two calls is kept for every section.
			    this.bwXML = VtdXmlOperateUtil.removeNoteToInputXml(this.bwXML, "", "/taxML/sbbScjysdtzzgrsdsyjsb/head/publicHead");
			    this.bwXML = VtdXmlOperateUtil.updateNoteToInputXml(this.bwXML, headstr.toString(), "/taxML/sbbScjysdtzzgrsdsyjsb/head");
			    
			    
			    // The enterprise block goes under `body` and is handled before the investor list,
			    // which is handled at 268 under the same parent.
			    this.bwXML = VtdXmlOperateUtil.removeNoteToInputXml(this.bwXML, "", "/taxML/sbbScjysdtzzgrsdsyjsb/body/qyxx");
				this.bwXML = VtdXmlOperateUtil.updateNoteToInputXml(this.bwXML, qyxxstr.toString(), "/taxML/sbbScjysdtzzgrsdsyjsb/body");
				
				
				this.bwXML = VtdXmlOperateUtil.removeNoteToInputXml(this.bwXML, "", "/taxML/sbbScjysdtzzgrsdsyjsb/body/tzzs");
				this.bwXML = VtdXmlOperateUtil.updateNoteToInputXml(this.bwXML, tzzsstr.toString(), "/taxML/sbbScjysdtzzgrsdsyjsb/body");
			    
			}
			catch (EaiVoException e)
	        {
	          // Only these two exception types are caught here; any other runtime exception from
	          // the lookups or the parsing propagates to the caller.
	          e.printStackTrace();
	          return false;
	        }
	        catch (IOException e)
	        {
	          e.printStackTrace();
	          return false;
	        }
			// A caught exception returns false above, so no partly updated bwXML is printed.
			flag = generatePdf(bwXML);
		}
		
		// Holds either the false result of `callSbbEJB` or the result of `generatePdf`.
		return flag;
	}
	/**
	 * Gives "" for null and otherwise the trimmed string form, for example "  12.50 " becomes
	 * "12.50". Empty-string checks above rely on this.
	 */
	public static String toStr(Object obj) {
		return obj == null ? "" : obj.toString().trim();
	}

}
