/*
 * Builds the XML body of five tax declaration forms and turns each into a PDF through the
 * superclass. Each public method first calls callSbbEJB and continues only when it returns true.
 * It then parses eaiSbbXML with Root.parse, reads the period dates and gljg from this.vo, and
 * reads taxpayer details from the static getters of CurrentUser. From these it appends head, body
 * and, for four of the five forms, trail markup to a StringBuilder. Finally it removes the old
 * child nodes at that form's path in bwXML, writes the new fragment there, stores the result back
 * in bwXML and returns what generatePdf reports.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

import craky.componentc.JCLabel;

import java.util.List;

public class FcssbBcpz extends AbstractBcpzService{

	/**
	 * Both arguments go straight to the AbstractBcpzService constructor; this class declares no
	 * fields of its own.
	 */
	public FcssbBcpz(BcpzVO vo, JCLabel tip) {
		super(vo, tip);
	}
	
	/**
	 * 房产税申报表
	 * @return 是否生成成功
	 * @throws Exception
	 */
	public boolean fcssb() throws Exception{
		boolean flag = false;
		// When callSbbEJB returns false the whole block is skipped, and this method returns false
		// without touching bwXML.
		flag = callSbbEJB();
		if(flag){
			// Running totals for the hjxx section, each adding one parsed cell per row; rows with
			// jmje 10.5 and 4.5 leave jmsehj at 15.0, and with no rows all three stay 0 and are
			// still formatted and written.
			double jmsehj = 0;double yjsehj = 0;double ybsehj = 0;
			StringBuilder sb = new StringBuilder("<head><publicHead>");
			// eaiSbbXML is parsed once; its properties supply tbrq and its first array list
			// supplies the detail rows.
			Root root = Root.parse(eaiSbbXML);
			sb.append("<tbrq>").append(root.getProperties().getCell("sbrq")).append("</tbrq>");
			// vo here is still the BcpzVO field, because the VO named vo is declared only inside
			// the loop below and does not shadow the field at this point.
			sb.append("<sssq><rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
			sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ></sssq>");
			// Every CurrentUser value goes through toStr, so a null getter result writes an empty
			// element and &, < and > in the value are escaped.
			sb.append("<nsrsbh>").append(toStr(CurrentUser.get_Nsrsbh())).append("</nsrsbh>");
			sb.append("<nsrbm>").append(toStr(CurrentUser.getNsrbm())).append("</nsrbm>");
			sb.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>");
			sb.append("<zcdz>").append(toStr(CurrentUser.get_Zcdz())).append("</zcdz>");
			sb.append("<djzclxmc>").append(toStr(CurrentUser.get_Djzclxmc())).append("</djzclxmc>");
			sb.append("<khyh>").append(toStr(CurrentUser.get_Khyh())).append("</khyh>");
			sb.append("<yhzh>").append(toStr(CurrentUser.get_Yhzh())).append("</yhzh>");
			sb.append("<lxdh>").append(toStr(CurrentUser.get_Lxdh())).append("</lxdh>");
			sb.append("<zcdzyb>").append(toStr(CurrentUser.get_Zcdzyb())).append("</zcdzyb>");
			sb.append("</publicHead></head><body><cjjss>");
			// Each VO in the first array list becomes one cjjs element, in list order.
			List<VO> list = root.getFirstArrayList().getVos();
			for(int i=0;i<list.size();i++){
				sb.append("<cjjs>");
				// From here to the end of the loop body, vo names the current row, not the BcpzVO
				// field.
				VO vo = list.get(i);
				// xmm and fwzldz pass through escXml; the other cells are appended as getCell
				// returns them, and StringBuilder writes a null String as the text null.
				sb.append("<xmm>").append(escXml(vo.getCell("xmm"))).append("</xmm>");
				sb.append("<ssqq>").append(vo.getCell("ssqq")).append("</ssqq>");
				sb.append("<ssqz>").append(vo.getCell("ssqz")).append("</ssqz>");
				sb.append("<fwzldz>").append(escXml(vo.getCell("fwzldz"))).append("</fwzldz>");
				// The element holds the code, a space, then the name PzUtil.getPmmc finds for the
				// zsxmdm and zspmdm pair, so code C1 with name N1 gives "C1 N1".
				sb.append("<zspmdm>").append(vo.getCell("zspmdm")).append(" ").append(PzUtil.getPmmc(vo.getCell("zsxmdm"), vo.getCell("zspmdm"))).append("</zspmdm>");
				sb.append("<jzmj>").append(vo.getCell("jzmj")).append("</jzmj>");
				// Element names and cell keys differ here and below (fcyz from yuanzje, nzj from
				// njeje, jsyz from yuzje, sl from dwseje), so each pairing has to be kept when
				// either side is renamed.
				sb.append("<fcyz>").append(vo.getCell("yuanzje")).append("</fcyz>");
				sb.append("<nzj>").append(vo.getCell("njeje")).append("</nzj>");
				sb.append("<jsyz>").append(vo.getCell("yuzje")).append("</jsyz>");
				sb.append("<sl>").append(vo.getCell("dwseje")).append("</sl>");
				sb.append("<qnyzseje>").append(vo.getCell("qnynseje")).append("</qnyzseje>");
				sb.append("<jncssl>").append(vo.getCell("jncssl")).append("</jncssl>");
				sb.append("<ynse>").append(vo.getCell("yingnseje")).append("</ynse>");
				sb.append("<jmse>").append(vo.getCell("jmje")).append("</jmse>");
				// Double.valueOf needs numeric text: an empty cell throws NumberFormatException
				// and a null one NullPointerException, and either leaves the method as the
				// declared Exception before generatePdf is reached.
				jmsehj = jmsehj + Double.valueOf(vo.getCell("jmje"));
				sb.append("<yjse>").append(vo.getCell("djje")).append("</yjse>");
				yjsehj = yjsehj + Double.valueOf(vo.getCell("djje"));
				sb.append("<ybse>").append(vo.getCell("bqybtseje")).append("</ybse>");
				ybsehj = ybsehj + Double.valueOf(vo.getCell("bqybtseje"));
				sb.append("</cjjs>");
			}
			sb.append("</cjjss><hjxx>");
			// Totals go through the superclass's df, while the per-row amounts above are copied as
			// raw cell text.
			sb.append("<jmsehj>").append(df.format(jmsehj)).append("</jmsehj>");
			sb.append("<yjsehj>").append(df.format(yjsehj)).append("</yjsehj>");
			sb.append("<ybsehj>").append(df.format(ybsehj)).append("</ybsehj>");
			sb.append("</hjxx>");
			sb.append("</body><trail>");
			sb.append("<frxm>").append(toStr(CurrentUser.get_Frxm())).append("</frxm>");
			sb.append("<cwrymc>").append(toStr(CurrentUser.get_Cwrymc())).append("</cwrymc>");
			sb.append("<dlmc>").append(toStr(CurrentUser.get_Dlmc())).append("</dlmc>");
			sb.append("</trail>");
			//去掉原有的head、body、trail节点，再写入新内容
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbFcs/head");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbFcs/body");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbFcs/trail");
			// Each call returns the edited XML, which is stored back in bwXML before the next call
			// uses it; the fragment in sb is written under /taxML/sbbFcs only after all three
			// removals.
			bwXML = VtdXmlOperateUtil.updateNoteToInputXml(bwXML, sb.toString(), "/taxML/sbbFcs");
			// The PDF result replaces flag, so a successful EJB call can still end in false.
			flag = generatePdf(bwXML);
		}
		return flag;
	}
	
	/**
	 * 土地税申报表
	 * @return 是否生成成功
	 * @throws Exception
	 */
	public boolean tdssb() throws Exception{
		// Same flow as fcssb, but the rows become mxxx elements under mxxxs and the fragment lands
		// at /taxML/sbbCzTdSys.
		boolean flag = callSbbEJB();
		if(flag){
			double jmsehj = 0;double yjsehj = 0;double ybsehj = 0;
			StringBuilder sb = new StringBuilder("<head><publicHead>");
			Root root = Root.parse(eaiSbbXML);
			sb.append("<tbrq>").append(root.getProperties().getCell("sbrq")).append("</tbrq>");
			sb.append("<sssq><rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
			sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ></sssq>");
			sb.append("<nsrsbh>").append(toStr(CurrentUser.get_Nsrsbh())).append("</nsrsbh>");
			sb.append("<nsrbm>").append(toStr(CurrentUser.getNsrbm())).append("</nsrbm>");
			sb.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>");
			sb.append("<zcdz>").append(toStr(CurrentUser.get_Zcdz())).append("</zcdz>");
			sb.append("<djzclxmc>").append(toStr(CurrentUser.get_Djzclxmc())).append("</djzclxmc>");
			sb.append("<khyh>").append(toStr(CurrentUser.get_Khyh())).append("</khyh>");
			sb.append("<yhzh>").append(toStr(CurrentUser.get_Yhzh())).append("</yhzh>");
			sb.append("<lxdh>").append(toStr(CurrentUser.get_Lxdh())).append("</lxdh>");
			sb.append("<zcdzyb>").append(toStr(CurrentUser.get_Zcdzyb())).append("</zcdzyb>");
			sb.append("</publicHead></head><body><mxxxs>");
			List<VO> list = root.getFirstArrayList().getVos();
			for(int i=0;i<list.size();i++){
				sb.append("<mxxx>");
				VO vo = list.get(i);
				// Unlike fcssb, no row cell here goes through escXml; each is appended as getCell
				// returns it.
				sb.append("<xmm>").append(vo.getCell("xmm")).append("</xmm>");
				sb.append("<ssqq>").append(vo.getCell("ssqq")).append("</ssqq>");
				sb.append("<ssqz>").append(vo.getCell("ssqz")).append("</ssqz>");
				sb.append("<zytddz>").append(vo.getCell("zytddz")).append("</zytddz>");
				sb.append("<zspmdm>").append(vo.getCell("zspmdm")).append(" ").append(PzUtil.getPmmc(vo.getCell("zsxmdm"), vo.getCell("zspmdm"))).append("</zspmdm>");
				sb.append("<zdmj>").append(vo.getCell("zdmj")).append("</zdmj>");
				sb.append("<mstdmj>").append(vo.getCell("mstdmj")).append("</mstdmj>");
				sb.append("<ystdmj>").append(vo.getCell("ystdmj")).append("</ystdmj>");
				// tddj is filled from tddjjb and bqynse from yingnseje, so the element names do
				// not match the cell keys.
				sb.append("<tddj>").append(vo.getCell("tddjjb")).append("</tddj>");
				sb.append("<dwse>").append(vo.getCell("dwseje")).append("</dwse>");
				sb.append("<qnyzseje>").append(vo.getCell("qnyzseje")).append("</qnyzseje>");
				sb.append("<jncssl>").append(vo.getCell("jncssl")).append("</jncssl>");
				sb.append("<bqynse>").append(vo.getCell("yingnseje")).append("</bqynse>");
				sb.append("<jmse>").append(vo.getCell("jmje")).append("</jmse>");
				// Same parsing rule as in fcssb: a null or non-numeric jmje, djje or bqybtseje
				// stops the method with an exception.
				jmsehj = jmsehj + Double.valueOf(vo.getCell("jmje"));
				sb.append("<djse>").append(vo.getCell("djje")).append("</djse>");
				yjsehj = yjsehj + Double.valueOf(vo.getCell("djje"));
				sb.append("<bqyjnse>").append(vo.getCell("bqybtseje")).append("</bqyjnse>");
				ybsehj = ybsehj + Double.valueOf(vo.getCell("bqybtseje"));
				sb.append("</mxxx>");
			}
			sb.append("</mxxxs><hjxx>");
			sb.append("<jmsehj>").append(df.format(jmsehj)).append("</jmsehj>");
			sb.append("<yjsehj>").append(df.format(yjsehj)).append("</yjsehj>");
			sb.append("<ybsehj>").append(df.format(ybsehj)).append("</ybsehj>");
			sb.append("</hjxx>");
			sb.append("</body><trail>");
			sb.append("<frxm>").append(toStr(CurrentUser.get_Frxm())).append("</frxm>");
			sb.append("<cwrymc>").append(toStr(CurrentUser.get_Cwrymc())).append("</cwrymc>");
			sb.append("<dlmc>").append(toStr(CurrentUser.get_Dlmc())).append("</dlmc>");
			sb.append("</trail>");
			//去掉原有的head、body、trail节点，再写入新内容
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbCzTdSys/head");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbCzTdSys/body");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbCzTdSys/trail");
			bwXML = VtdXmlOperateUtil.updateNoteToInputXml(bwXML, sb.toString(), "/taxML/sbbCzTdSys");
			flag = generatePdf(bwXML);
		}
		return flag;
	}
	
	/**
	 * 企业所得税A类申报表
	 * @return 是否生成成功
	 * @throws Exception
	 */
	public boolean qysdsAsb() throws Exception{
		// Single-record form: only the first VO of the first array list is read, and no totals are
		// computed.
		boolean flag = callSbbEJB();
		if(flag){
			StringBuilder sb = new StringBuilder("<head><publicHead>");
			Root root = Root.parse(eaiSbbXML);
			// This local vo shadows the BcpzVO field for the rest of the method, which is why gljg
			// and the period dates below are read through this.vo.
			VO vo = root.getFirstArrayList().getFirstVo();
			sb.append("<nsrsbh>").append(toStr(CurrentUser.get_Nsrsbh())).append("</nsrsbh>");
			sb.append("<nsrbm>").append(toStr(CurrentUser.getNsrbm())).append("</nsrbm>");
			sb.append("<tbrq>").append(root.getProperties().getCell("sbrq")).append("</tbrq>");
			sb.append("<gljg>").append(this.vo.getGljg()).append("</gljg>");
			sb.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>");
			sb.append("<zcdz>").append(toStr(CurrentUser.get_Zcdz())).append("</zcdz>");
			sb.append("<djzclxmc>").append(toStr(CurrentUser.get_Djzclxmc())).append("</djzclxmc>");
			sb.append("<khyh>").append(toStr(CurrentUser.get_Khyh())).append("</khyh>");
			sb.append("<yhzh>").append(toStr(CurrentUser.get_Yhzh())).append("</yhzh>");
			sb.append("<lxdh>").append(toStr(CurrentUser.get_Lxdh())).append("</lxdh>");
			sb.append("<zcdzyb>").append(toStr(CurrentUser.get_Zcdzyb())).append("</zcdzyb>");
			sb.append("<sssq><rqQ>").append(this.vo.getSfssrqq()).append("</rqQ>");
			sb.append("<rqZ>").append(this.vo.getSfssrqz()).append("</rqZ></sssq>");
			sb.append("</publicHead></head><body>");
			// jelj groups three blocks, nsrJsYj, sndPjeYj and swjgQdfsYj, all filled from the same
			// VO; values are copied without parsing, so an empty cell does not throw here and a
			// null one is written as the text null.
			sb.append("<jelj>");
				sb.append("<nsrJsYj>");
				sb.append("<yysrjelj>").append(vo.getCell("yysrjelj")).append("</yysrjelj>");
				sb.append("<yycbjelj>").append(vo.getCell("yycbjelj")).append("</yycbjelj>");
				sb.append("<lrzejelj>").append(vo.getCell("lrzejelj")).append("</lrzejelj>");
				sb.append("<tdywjsdynssdejelj>").append(vo.getCell("tdywjsdynssdejelj")).append("</tdywjsdynssdejelj>");
				sb.append("<bzssrjelj>").append(vo.getCell("bzssrjelj")).append("</bzssrjelj>");
				sb.append("<mssrjelj>").append(vo.getCell("mssrjelj")).append("</mssrjelj>");
				sb.append("<mbksjelj>").append(vo.getCell("mbksjelj")).append("</mbksjelj>");
				sb.append("<sjlrzejelj>").append(vo.getCell("sjlrzejelj")).append("</sjlrzejelj>");
				sb.append("<sllj>").append(vo.getCell("sllj")).append("</sllj>");
				sb.append("<ynsdsejelj>").append(vo.getCell("ynsdsejelj")).append("</ynsdsejelj>");
				sb.append("<jmsdejelj>").append(vo.getCell("jmsdejelj")).append("</jmsdejelj>");
				sb.append("<sjyjsdsejelj>").append(vo.getCell("sjyjsdsejelj")).append("</sjyjsdsejelj>");
				sb.append("<tdywyjzsdsejelj>").append(vo.getCell("tdywyjzsdsejelj")).append("</tdywyjzsdsejelj>");
				sb.append("<bqybtsejelj>").append(vo.getCell("bqybtsejelj")).append("</bqybtsejelj>");
				sb.append("<bqdjjelj>").append(vo.getCell("bqdjjelj")).append("</bqdjjelj>");
				sb.append("<bqsjybtsejelj>").append(vo.getCell("bqsjybtsejelj")).append("</bqsjybtsejelj>");
				sb.append("</nsrJsYj>");
				sb.append("<sndPjeYj>");
				sb.append("<synsndynssdejelj>").append(vo.getCell("synsndynssdejelj")).append("</synsndynssdejelj>");
				sb.append("<byjynssdejelj>").append(vo.getCell("byjynssdejelj")).append("</byjynssdejelj>");
				sb.append("<sl2lj>").append(vo.getCell("sl2lj")).append("</sl2lj>");
				sb.append("<bqybtseje2lj>").append(vo.getCell("bqybtseje2lj")).append("</bqybtseje2lj>");
				sb.append("</sndPjeYj>");
				// The swjgQdfsYj block carries a single value.
				sb.append("<swjgQdfsYj><bqybtseje3lj>").append(vo.getCell("bqybtseje3lj")).append("</bqybtseje3lj></swjgQdfsYj>");
			sb.append("</jelj>");
			sb.append("</body><trail>");
			sb.append("<frxm>").append(toStr(CurrentUser.get_Frxm())).append("</frxm>");
			sb.append("<cwrymc>").append(toStr(CurrentUser.get_Cwrymc())).append("</cwrymc>");
			sb.append("<dlmc>").append(toStr(CurrentUser.get_Dlmc())).append("</dlmc>");
			sb.append("</trail>");
			//去掉原有的head、body、trail节点，再写入新内容
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/SBqysdsyjalsbBLH/head");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/SBqysdsyjalsbBLH/body");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/SBqysdsyjalsbBLH/trail");
			bwXML = VtdXmlOperateUtil.updateNoteToInputXml(bwXML, sb.toString(), "/taxML/SBqysdsyjalsbBLH");
			flag = generatePdf(bwXML);
		}
		return flag;
	}
	/**
	 * 企业所得税b类申报表
	 * @return 是否生成成功
	 * @throws Exception
	 */
	public boolean qysdsBsb() throws Exception{
		// The head is shorter than in the A form (nsrsbh, nsrmc, tbrq, sssq and gljg only), and no
		// trail section is written.
		boolean flag = callSbbEJB();
		if(flag){
			StringBuilder sb = new StringBuilder("<head><publicHead>");
			Root root = Root.parse(eaiSbbXML);
			// As in qysdsAsb, this local vo shadows the field, so the period dates and gljg are
			// read through this.vo.
			VO vo = root.getFirstArrayList().getFirstVo();
			sb.append("<nsrsbh>").append(toStr(CurrentUser.get_Nsrsbh())).append("</nsrsbh>");
			sb.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>");
			sb.append("<tbrq>").append(root.getProperties().getCell("sbrq")).append("</tbrq>");
			sb.append("<sssq><rqQ>").append(this.vo.getSfssrqq()).append("</rqQ>");
			sb.append("<rqZ>").append(this.vo.getSfssrqz()).append("</rqZ></sssq>");
			sb.append("<gljg>").append(this.vo.getGljg()).append("</gljg>");
			sb.append("</publicHead></head><body>");
			sb.append("<ynssdeAsrze>");
			sb.append("<srze>").append(vo.getCell("srzejebq")).append("</srze>");
			sb.append("<bzssr>").append(vo.getCell("bzssrje")).append("</bzssr>");
			sb.append("<mssr>").append(vo.getCell("mssrje")).append("</mssr>");
			sb.append("<yssre>").append(vo.getCell("yssreje")).append("</yssre>");
			// yssdlbq is written twice, as swjghdYssdl here and as swjghdYssdl1 in the cost block
			// below.
			sb.append("<swjghdYssdl>").append(vo.getCell("yssdlbq")).append("</swjghdYssdl>");
			sb.append("<ynssde>").append(vo.getCell("srzeynssde")).append("</ynssde>");
			sb.append("</ynssdeAsrze>");
			sb.append("<ynssdeAcbfy>");
			sb.append("<cbfyze>").append(vo.getCell("cbfyzcejebq")).append("</cbfyze>");
			sb.append("<swjghdYssdl1>").append(vo.getCell("yssdlbq")).append("</swjghdYssdl1>");
			sb.append("<ynssde1>").append(vo.getCell("cbfyynssde")).append("</ynssde1>");
			sb.append("</ynssdeAcbfy>");
			// ynsdseSysl through jyxmdm sit directly under body rather than inside a group
			// element.
			sb.append("<ynsdseSysl>").append(vo.getCell("syslbq")).append("</ynsdseSysl>");
			sb.append("<ynsdse>").append(vo.getCell("ynsdsejebq")).append("</ynsdse>");
			sb.append("<ybtsdseYyjsdse>").append(vo.getCell("yjsdsejebq")).append("</ybtsdseYyjsdse>");
			sb.append("<ybtsdse>").append(vo.getCell("ybtsdsejebq")).append("</ybtsdse>");
			sb.append("<swjghdynsdse>").append(vo.getCell("swjghdynsdseje")).append("</swjghdynsdse>");
			sb.append("<jyxmdm>").append(vo.getCell("jyxmdm")).append("</jyxmdm>");
			sb.append("</body>");
			//去掉原有的head、body、qcs节点，再写入新内容
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbQysdsJdB/head");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbQysdsJdB/body");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbQysdsJdB/qcs");
			bwXML = VtdXmlOperateUtil.updateNoteToInputXml(bwXML, sb.toString(), "/taxML/sbbQysdsJdB");
			flag = generatePdf(bwXML);
		}
		return flag;
	}
	
	/**
	 * 明细项目申报表（sbbwljyywfxm）
	 * @return 是否生成成功
	 * @throws Exception
	 */
	public boolean wljyfxmsb() throws Exception{
		boolean flag = callSbbEJB();
		if(flag){
			// Eight running totals, one per summed amount column; each row adds its parsed cell to
			// the matching total, so two rows with yinseje 100 and 50.5 leave sjjsjehjxx at 150.5
			// before df formats it.
			double sbjszehjxx=0;double yxkcjehjxx=0;double sjjsjehjxx=0;double ynsfehjxx=0;
			double pzjmjehjxx=0;double pzdjjehjxx=0;double sjyjnsfehjxx=0;double swjgyhdehjxx=0;
			StringBuilder sb = new StringBuilder("<head><publicHead>");
			Root root = Root.parse(eaiSbbXML);
			sb.append("<nsrbm>").append(toStr(CurrentUser.getNsrbm())).append("</nsrbm>");
			sb.append("<tbrq>").append(root.getProperties().getCell("sbrq")).append("</tbrq>");
			sb.append("<gljg>").append(this.vo.getGljg()).append("</gljg>");
			sb.append("<nsrmc>").append(toStr(CurrentUser.get_Nsrmc())).append("</nsrmc>");
			sb.append("<zcdz>").append(toStr(CurrentUser.get_Zcdz())).append("</zcdz>");
			sb.append("<djzclxmc>").append(toStr(CurrentUser.get_Djzclxmc())).append("</djzclxmc>");
			sb.append("<khyh>").append(toStr(CurrentUser.get_Khyh())).append("</khyh>");
			sb.append("<yhzh>").append(toStr(CurrentUser.get_Yhzh())).append("</yhzh>");
			sb.append("<lxdh>").append(toStr(CurrentUser.get_Lxdh())).append("</lxdh>");
			sb.append("<zcdzyb>").append(toStr(CurrentUser.get_Zcdzyb())).append("</zcdzyb>");
			// vo is the BcpzVO field here; the row VO is declared only inside the loop below.
			sb.append("<sssq><rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
			sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ></sssq>");
			sb.append("</publicHead></head><body>");
			List<VO> list = root.getFirstArrayList().getVos();
			sb.append("<mxxxs>");
			// Each VO in the first array list becomes one mxxx element, in list order.
			for(int i=0;i<list.size();i++){
				VO vo = list.get(i);
				sb.append("<mxxx>");
				sb.append("<xmm>").append(vo.getCell("xmm")).append("</xmm>");
				sb.append("<xmmc>").append(vo.getCell("xmmc")).append("</xmmc>");
				sb.append("<xmmxh>").append(vo.getCell("xmmxh")).append("</xmmxh>");
				// zsxm and zspm hold only the names from PzUtil.getXmmc and getPmmc, without the
				// code that the other forms put in front of the name.
				sb.append("<zsxm>").append(PzUtil.getXmmc(vo.getCell("zsxmdm"))).append("</zsxm>");
				sb.append("<zspm>").append(PzUtil.getPmmc(vo.getCell("zsxmdm"), vo.getCell("zspmdm"))).append("</zspm>");
				sb.append("<sfsssqq>").append(vo.getCell("ssqq")).append("</sfsssqq>");
				sb.append("<sfsssqz>").append(vo.getCell("ssqz")).append("</sfsssqz>");
				// The element names do not match the cell keys: sjjsje comes from yinseje, sbjsze
				// from jsje, yxkcje from kcje, pzjmse from pzjmsx and swjgyhde from hdzsje.
				sb.append("<sjjsje>").append(vo.getCell("yinseje")).append("</sjjsje>");
				// As in the other summing loops, a null or non-numeric amount cell throws and ends
				// the method before any XML is written to bwXML.
				sjjsjehjxx=sjjsjehjxx+Double.valueOf(vo.getCell("yinseje"));
				sb.append("<sbjsze>").append(vo.getCell("jsje")).append("</sbjsze>");
				sbjszehjxx=sbjszehjxx+Double.valueOf(vo.getCell("jsje"));
				sb.append("<yxkcje>").append(vo.getCell("kcje")).append("</yxkcje>");
				yxkcjehjxx=yxkcjehjxx+Double.valueOf(vo.getCell("kcje"));
				// sl and the text cells are copied without being parsed, so they cannot throw and
				// add to no total.
				sb.append("<sl>").append(vo.getCell("sl")).append("</sl>");
				sb.append("<yjnse>").append(vo.getCell("yingnseje")).append("</yjnse>");
				ynsfehjxx=ynsfehjxx+Double.valueOf(vo.getCell("yingnseje"));
				sb.append("<pzjmse>").append(vo.getCell("pzjmsx")).append("</pzjmse>");
				pzjmjehjxx=pzjmjehjxx+Double.valueOf(vo.getCell("pzjmsx"));
				sb.append("<ydjse>").append(vo.getCell("djje")).append("</ydjse>");
				pzdjjehjxx=pzdjjehjxx+Double.valueOf(vo.getCell("djje"));
				sb.append("<sjyjse>").append(vo.getCell("bqybtseje")).append("</sjyjse>");
				sjyjnsfehjxx=sjyjnsfehjxx+Double.valueOf(vo.getCell("bqybtseje"));
				sb.append("<swjgyhde>").append(vo.getCell("hdzsje")).append("</swjgyhde>");
				swjgyhdehjxx=swjgyhdehjxx+Double.valueOf(vo.getCell("hdzsje"));
				sb.append("</mxxx>");
			}
			sb.append("</mxxxs>");
			// hjxx lists the totals in an order of its own: sbjsze, yxkcje and sjjsje first, then
			// the tax amounts.
			sb.append("<hjxx>");
			sb.append("<sbjszehjxx>").append(df.format(sbjszehjxx)).append("</sbjszehjxx>");
			sb.append("<yxkcjehjxx>").append(df.format(yxkcjehjxx)).append("</yxkcjehjxx>");
			sb.append("<sjjsjehjxx>").append(df.format(sjjsjehjxx)).append("</sjjsjehjxx>");
			sb.append("<ynsfehjxx>").append(df.format(ynsfehjxx)).append("</ynsfehjxx>");
			sb.append("<pzjmjehjxx>").append(df.format(pzjmjehjxx)).append("</pzjmjehjxx>");
			sb.append("<pzdjjehjxx>").append(df.format(pzdjjehjxx)).append("</pzdjjehjxx>");
			sb.append("<sjyjnsfehjxx>").append(df.format(sjyjnsfehjxx)).append("</sjyjnsfehjxx>");
			sb.append("<swjgyhdehjxx>").append(df.format(swjgyhdehjxx)).append("</swjgyhdehjxx>");
			sb.append("</hjxx>");
			sb.append("</body><trail>");
			sb.append("<frxm>").append(toStr(CurrentUser.get_Frxm())).append("</frxm>");
			sb.append("<cwrymc>").append(toStr(CurrentUser.get_Cwrymc())).append("</cwrymc>");
			sb.append("<dlmc>").append(toStr(CurrentUser.get_Dlmc())).append("</dlmc>");
			sb.append("</trail>");
			//去掉原有的head、body、trail节点，再写入新内容
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbwljyywfxm/head");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbwljyywfxm/body");
			bwXML = VtdXmlOperateUtil.removeNoteToInputXml(bwXML, "", "/taxML/sbbwljyywfxm/trail");
			bwXML = VtdXmlOperateUtil.updateNoteToInputXml(bwXML, sb.toString(), "/taxML/sbbwljyywfxm");
			// A false result from generatePdf becomes the return value even though the XML edits
			// above have already been stored in bwXML.
			flag = generatePdf(bwXML);
		}
		return flag;
	}
	/**
	 * Returns an empty string for null and otherwise trims surrounding whitespace and escapes XML
	 * special characters. For example, "
	 * abc " becomes "abc".
	 */
	private String toStr(Object obj){
		// Trimming runs before escaping, so only whitespace around the raw text is removed; " a&b
		// " becomes "a&amp;b".
		return obj == null ? "" : escXml(obj.toString().trim());
	}

	/**
	 * Escapes the XML special characters of the text form of the value.
	 */
	private String escXml(Object obj){
		// & is replaced first so the & added by &lt; and &gt; is not escaped again: "a<b&c"
		// becomes "a<b&amp;c" and then "a&lt;b&amp;c". Unlike toStr, a null argument becomes the
		// text null through String.valueOf, and quotes are left unchanged.
		return String.valueOf(obj).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
