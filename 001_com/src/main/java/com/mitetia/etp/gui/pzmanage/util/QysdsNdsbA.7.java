package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

public class QysdsNdsbA extends AbstractBcpzService {

    /**
     * Builds the annual detail-form XML as a single string. Element order is exactly the order of
     * the appends, so a new field must go in at its position in the sequence. Nothing is sorted or
     * checked afterwards.
     */
    private String getSbbQysdsNdASsyhmxb(VO tvo) {
		StringBuffer sb = new StringBuffer();
		sb.append("<sbbQysdsNdASsyhmxb><head><publicHead>");
		// The taxpayer number and name in the head come from CurrentUser, not from the form data,
		// so the head always reflects the logged-in user.
		sb.append("<nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>");
		sb.append("<nsrmc>").append(CurrentUser.get_Nsrmc()).append("</nsrmc>");
		// The fill date and the period start and end are read from vo, while every body value is
		// read from the tvo parameter.
		sb.append("<tbrq>").append(vo.getSbrq()).append("</tbrq>");
		// The filler and password elements are always written as empty elements rather than left
		// out, so the head always keeps the same set of children.
		sb.append("<tbr>").append("").append("</tbr>");
		sb.append("<sssq>");
		sb.append("<rqQ>").append(vo.getSfssrqq()).append("</rqQ>");
		sb.append("<rqZ>").append(vo.getSfssrqz()).append("</rqZ>");		
		sb.append("</sssq>");
		sb.append("<dymm>").append("").append("</dymm>");
		// Each body line pairs an XML tag with a cell key of tvo. The two names often differ
		// (fhcyzcsr reads scspqdsrJe, azcjgz reads cjrygzJe, nzwxpzxy reads yzwxpzxyJe), so
		// renaming either side breaks only that one field.
		sb.append("</publicHead></head><body>");//以下是body节点 
		// Every value goes through getNumStr, and the trailing <!-- --> labels become part of the
		// output XML, not Java comments.
		sb.append("<mssr>").append(this.getNumStr(tvo.getCell("mssrJe"))).append("</mssr><!--免税收入-->");
		sb.append("<gzlxsr>").append(this.getNumStr(tvo.getCell("gzlxsrJe"))).append("</gzlxsr><!--国债利息收入-->");
		sb.append("<qyxtzsy>").append(this.getNumStr(tvo.getCell("qyxtzsyJe"))).append("</qyxtzsy><!--符合条件的居民企业之间的股息、红利等权益性投资收益-->");
		sb.append("<fylzzsr>").append(this.getNumStr(tvo.getCell("fylzzsrJe"))).append("</fylzzsr><!--符合条件的非营利组织的收入-->");
		sb.append("<qtMssr>").append(this.getNumStr(tvo.getCell("qtmssrJe"))).append("</qtMssr><!--其他-->");
		sb.append("<jjsr>").append(this.getNumStr(tvo.getCell("jjsrJe"))).append("</jjsr><!--减计收入-->");
		sb.append("<fhcyzcsr>").append(this.getNumStr(tvo.getCell("scspqdsrJe"))).append("</fhcyzcsr><!--企业综合利用资源，生产符合国家产业政策规定的产品所取得的收入-->");
		sb.append("<qtJjsr>").append(this.getNumStr(tvo.getCell("qtjjsrJe"))).append("</qtJjsr><!--其他-->");
		// Subtotals such as jjkcehj, jmsdehj and jmshj are copied from their own cells and are not
		// summed here from the detail lines that follow them.
		sb.append("<jjkcehj>").append(this.getNumStr(tvo.getCell("jjkcehjJe"))).append("</jjkcehj><!--加计扣除额合计-->");
		sb.append("<yjkffy>").append(this.getNumStr(tvo.getCell("yjkffyJe"))).append("</yjkffy><!--开发新技术、新产品、新工艺发生的研究开发费用-->");
		sb.append("<azcjgz>").append(this.getNumStr(tvo.getCell("cjrygzJe"))).append("</azcjgz><!--安置残疾人员所支付的工资-->");
		sb.append("<azqtgz>").append(this.getNumStr(tvo.getCell("qtjyrygzJe"))).append("</azqtgz><!--国家鼓励安置的其他就业人员支付的工资-->");
		sb.append("<qtJjkc>").append(this.getNumStr(tvo.getCell("qtjjkceJe"))).append("</qtJjkc><!--其他-->");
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
		// Head count and industry are not amounts but still pass through getNumStr, the same as
		// the money cells.
		sb.append("<qycyrsQnpj>").append(this.getNumStr(tvo.getCell("qycyrs"))).append("</qycyrsQnpj><!--企业从业人数（全年平均人数）-->");
		sb.append("<zczeQnpj>").append(this.getNumStr(tvo.getCell("zczeJe"))).append("</zczeQnpj><!--资产总额（全年平均数）-->");
		sb.append("<sshyGyQt>").append(this.getNumStr(tvo.getCell("sshy"))).append("</sshyGyQt><!--所属行业（工业企业其他企业）-->");


		// The closing tags must match the opening ones written at the start, since the string is
		// assembled by hand.
		sb.append("</body></sbbQysdsNdASsyhmxb>");
		return sb.toString();
	}
}
