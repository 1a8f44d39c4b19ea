/*
 * Builds the filled-in XML for a comprehensive tax declaration and passes it to PDF generation.
 * zhsbsb first calls the inherited callSbbEJB and does nothing more unless that returns true. It
 * then reads the inherited eaiSbbXML into a Root and takes its first list of VO rows. For each row
 * it adds the amounts to running totals, looks up item and category names through pzManageService,
 * and writes one mxxx element. It then builds the hjxx totals, bbyjnsfehj and a publicHead filled
 * from CurrentUser, swaps them into a copy of the inherited bwXML, and returns the result of
 * generatePdf.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;
import com.mitetia.etp.gui.sb.zhsb.ZhSb;

import craky.componentc.JCLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhsbBcpz extends AbstractBcpzService{

	public ZhsbBcpz(BcpzVO vo,JCLabel tip) {
		super(vo,tip);
	}
	/**
	 * 综合申报 保存申报
	 */
	public boolean zhsbsb() throws Exception {
		boolean flag = false;
		
		// A false result here is returned as is, so no XML is built and no PDF is made.
		flag = callSbbEJB();
		if(flag){
			String inputXml = bwXML;
			// The Root is turned back into a document and parsed again, and only the second Root
			// is used from here on.
			Root root=Root.parse(eaiSbbXML);
			root=Root.parse(root.toDocument());

			ListVO lstWSB = null;
			List lstTmp=null;
			
			// Only the first array list is read. If there is none, lstWSB stays null, no mxxx rows
			// are written and every total stays an empty string.
			if(root !=null && root.getArrayLists().size()>0 ){
				lstWSB = root.getArrayLists().get(0);
			}
			/* 各种合计金额 */
			String sbjshjstr="";//申报计税合计
			String yxkcjehjstr="";//优先扣除合计
			String sjjsjehjstr="";//实际计税合计
			String ynsfehjstr="";//应纳税费合计
			String sjyjnsfehjstr="";//实际应纳税费合计
			String pzjmjehjstr="";//凭证减免合计
			String pzdjjehjstr="";//凭证抵减合计
			String bjjehjstr="";//罚款合计
			
			String ssqq= root.getProperties().getCell("ssqq");
			String ssqz= root.getProperties().getCell("ssqz");		
			String gljgdm= root.getProperties().getCell("gljgdm");
			String sbrq= root.getProperties().getCell("sbrq");
			//根据管理机关代码 查询机关名称
			String gljgmc= SpringBeanManager.pzManageService.querySwjgmcByDm(gljgdm);
			
			/* (1)删除所有的明细信息节点 */
			inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml,"","/taxML/zhsbb/body/mxxxs/mxxx");
			
			StringBuffer zhsbstr=new StringBuffer();//综合申报 中间多节点 
			if(lstWSB !=null && lstWSB.getVos() !=null ){				
				lstTmp=lstWSB.getVos();		
				for(int j=0;j<lstTmp.size();j++){
					VO vo=(VO)lstTmp.get(j);
					String zsxmdm=vo.getCell("zsxmdm");
					String  zspmdm=vo.getCell("zspmdm");
					// Some cell names differ from the element they fill: sbjszje goes to sbjsze,
					// kcje to yxkcje, jsyj to sjjsje, bqybtsje to sjyjnsfe and ljbjje to bjje.
					String sbjsze=vo.getCell("sbjszje");
					String kcje=vo.getCell("kcje");
					String jsyj=vo.getCell("jsyj");
					String sl=vo.getCell("sl");
					String yingnsje=vo.getCell("yingnsje");
					String jmje=vo.getCell("jmje");
					String djje=vo.getCell("djje");
					String sjynsje=vo.getCell("bqybtsje");
					String lsbjje=vo.getCell("ljbjje");
					
					//合计各种金额
					sbjshjstr=ZhSb.addNum(sbjshjstr,sbjsze).toPlainString();//申报计税合计
					yxkcjehjstr=ZhSb.addNum(yxkcjehjstr,kcje).toPlainString();//优先扣除合计
					sjjsjehjstr=ZhSb.addNum(sjjsjehjstr,jsyj).toPlainString();//实际计税合计
					ynsfehjstr=ZhSb.addNum(ynsfehjstr,yingnsje).toPlainString();//应纳税费合计
					sjyjnsfehjstr=ZhSb.addNum(sjyjnsfehjstr,sjynsje).toPlainString();//实际应纳税费合计
					pzjmjehjstr=ZhSb.addNum(pzjmjehjstr,jmje).toPlainString();//凭证减免合计
					pzdjjehjstr=ZhSb.addNum(pzdjjehjstr,djje).toPlainString();//凭证抵减合计
					bjjehjstr=ZhSb.addNum(bjjehjstr,lsbjje).toPlainString();//罚款罚金合计bjjehjstr
					Map<String,String> map=new HashMap<String, String>();
					map.put("xmdm", zsxmdm);
					map.put("pmdm", zspmdm);
					
					// The names are looked up once per row, by category code and item code under
					// the keys xmdm and pmdm, and by category code alone.
					String zspmmc= SpringBeanManager.pzManageService.queryPmmcByDm(map);
					String zsxmmc= SpringBeanManager.pzManageService.queryXmmcByDm(zsxmdm);
				
					zhsbstr.append("<mxxx>");			
					// Item names are XML-escaped; the other values are appended as raw text.
					zhsbstr.append("<zsxmmc>").append(this.escXml(zsxmmc)).append("</zsxmmc>");
					zhsbstr.append("<zsxmdm>").append(this.toStr(zsxmdm)).append("</zsxmdm>");
					zhsbstr.append("<zspmmc>").append(this.escXml(zspmmc)).append("</zspmmc>");
					zhsbstr.append("<zspmdm>").append(this.toStr(zspmdm)).append("</zspmdm>");
					zhsbstr.append("<sbjsze>").append(this.toStr(sbjsze)).append("</sbjsze>");
					zhsbstr.append("<yxkcje>").append(this.toStr(kcje)).append("</yxkcje>");
					zhsbstr.append("<sjjsje>").append(this.toStr(jsyj)).append("</sjjsje>");
					zhsbstr.append("<sl>").append(this.toStr(sl)).append("</sl>");
					zhsbstr.append("<ynsfe>").append(this.toStr(yingnsje)).append("</ynsfe>");
					zhsbstr.append("<pzjmje>").append(this.toStr(jmje)).append("</pzjmje>");
					zhsbstr.append("<pzdjje>").append(this.toStr(djje)).append("</pzdjje>");
					zhsbstr.append("<sjyjnsfe>").append(this.toStr(sjynsje)).append("</sjyjnsfe>");
					zhsbstr.append("<bjje>").append(this.toStr(lsbjje)).append("</bjje>");
					// These four elements get the same fixed values, 0, 1, 0 and 0, in every row.
					zhsbstr.append("<sskcs>").append(this.toStr("0")).append("</sskcs>");
					zhsbstr.append("<zsxh>").append(this.toStr("1")).append("</zsxh>");
					zhsbstr.append("<slbz>").append(this.toStr("0")).append("</slbz>");
					zhsbstr.append("<sskcsbz>").append(this.toStr("0")).append("</sskcsbz>");
					zhsbstr.append("</mxxx>");
				}
			}
			
			StringBuffer zshjxxstr=new StringBuffer();//综合申报合计信息
			zshjxxstr.append("<hjxx>");
			zshjxxstr.append("<sbjszehjxx>").append(this.toStr(sbjshjstr)).append("</sbjszehjxx>");
			zshjxxstr.append("<yxkcjehjxx>").append(this.toStr(yxkcjehjstr)).append("</yxkcjehjxx>");
			zshjxxstr.append("<sjjsjehjxx>").append(this.toStr(sjjsjehjstr)).append("</sjjsjehjxx>");
			zshjxxstr.append("<ynsfehjxx>").append(this.toStr(ynsfehjstr)).append("</ynsfehjxx>");
			zshjxxstr.append("<pzjmjehjxx>").append(this.toStr(pzjmjehjstr)).append("</pzjmjehjxx>");
			zshjxxstr.append("<pzdjjehjxx>").append(this.toStr(pzdjjehjstr)).append("</pzdjjehjxx>");
			zshjxxstr.append("<sjyjnsfehjxx>").append(this.toStr(sjyjnsfehjstr)).append("</sjyjnsfehjxx>");
			// The penalty total from ljbjje is written to swjgyhdehjxx.
			zshjxxstr.append("<swjgyhdehjxx>").append(this.toStr(bjjehjstr)).append("</swjgyhdehjxx>");
		    zshjxxstr.append("</hjxx>");
		    
		    StringBuffer allhjxxstr=new StringBuffer();
		    // bbyjnsfehj repeats the actual-payable total that is also written as sjyjnsfehjxx.
		    allhjxxstr.append("<bbyjnsfehj>").append(this.toStr(sjyjnsfehjstr)).append("</bbyjnsfehj>");
			
			StringBuffer headstr=new StringBuffer();
			// sblsh comes from the BcpzVO passed to the constructor.
			String sblsh= this.vo.getSblsh();			
			
			headstr.append("<publicHead>");
			headstr.append("<nsrbm>").append(this.escXml(CurrentUser.getNsrbm())).append("</nsrbm>");
			headstr.append("<sblsh>").append(this.escXml(sblsh)).append("</sblsh>");
			headstr.append("<tbrq>").append(this.escXml(sbrq)).append("</tbrq>");
			headstr.append("<gljg>").append(this.escXml(gljgmc)).append("</gljg>");
			headstr.append("<nsrmc>").append(this.escXml(CurrentUser.get_Nsrmc())).append("</nsrmc>");
			headstr.append("<zcdz>").append(this.escXml(CurrentUser.get_Zcdz())).append("</zcdz>");
			headstr.append("<djzclxmc>").append(this.escXml(CurrentUser.get_Djzclxmc())).append("</djzclxmc>");
			headstr.append("<khyh>").append(this.escXml(CurrentUser.get_Khyh())).append("</khyh>");
			headstr.append("<yhzh>").append(this.escXml(CurrentUser.get_Yhzh())).append("</yhzh>");
			headstr.append("<lxdh>").append(this.escXml(CurrentUser.get_Lxdh())).append("</lxdh>");
			headstr.append("<zcdzyb>").append(this.escXml(CurrentUser.get_Zcdzyb())).append("</zcdzyb>");
			// The period dates are trimmed but not escaped, unlike the other header values.
			headstr.append("<sssq>").append("<rqQ>").append(this.toStr(ssqq)).append("</rqQ>")
			                     .append("<rqZ>").append(this.toStr(ssqz)).append("</rqZ>").append("</sssq>");
			headstr.append("<xmmc>").append(this.toStr("")).append("</xmmc>");
			headstr.append("</publicHead>");
			
			
			/* 操作  往综合申报xml 插入各种节点信息 */
			inputXml=VtdXmlOperateUtil.updateNoteToInputXml(inputXml,zhsbstr.toString(),"/taxML/zhsbb/body/mxxxs");
			inputXml=VtdXmlOperateUtil.removeNoteToInputXml(inputXml,"","/taxML/zhsbb/body/hjxx");
			inputXml=VtdXmlOperateUtil.insertNoteToInputXml(inputXml,this.toStr(zshjxxstr),"/taxML/zhsbb/body");
			inputXml=VtdXmlOperateUtil.removeNoteToInputXml(inputXml,"","/taxML/zhsbb/body/bbyjnsfehj");
			inputXml=VtdXmlOperateUtil.insertNoteToInputXml(inputXml,allhjxxstr.toString(),"/taxML/zhsbb/body");
			inputXml=VtdXmlOperateUtil.removeNoteToInputXml(inputXml,"","/taxML/zhsbb/head/publicHead");
			inputXml=VtdXmlOperateUtil.updateNoteToInputXml(inputXml,headstr.toString(),"/taxML/zhsbb/head");


			//调用公共类的 生成pdf  方法	
			flag = generatePdf(inputXml);
					
		}
					
		return flag;
	}
	/**
	 * Turns null into an empty string and trims any other value's text, so no "null" text reaches
	 * the XML.
	 */
	private String toStr(Object obj){
		return obj==null?"":obj.toString().trim();
	}
	/**
	 * Like toStr, with &amp;, &lt; and &gt; escaped for use as XML text.
	 */
	private String escXml(Object obj){
		// & is replaced first so the entities made by the later replacements are not escaped
		// twice. For example "a<b" becomes "a&lt;b", and not "a&amp;lt;b".
		return toStr(obj).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
	}
}
