/*
 * Builds a taxML document from the first record of a parsed service reply and turns it into a PDF,
 * but only when callSbbEJB succeeds and the XML could be built. The record's nested array lists
 * are matched by fully qualified class name. One name adds a sbbQysdsNdBSsyhmxb section; another
 * adds a sbbQysdsNdBZb section with header fields from vo and CurrentUser; any other list adds
 * nothing. Sections appear in the order their lists occur, all inside one taxML root.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.ListVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.pzmanage.gddseaivo.Root;
import com.mitetia.etp.gui.pzmanage.gddseaivo.VO;

import craky.componentc.JCLabel;

import java.util.List;

@SuppressWarnings("rawtypes")
public class QysdsNdsbB extends AbstractBcpzService {

	public QysdsNdsbB(BcpzVO vo, JCLabel tip) {
		super(vo, tip);
	}

	/**
	 * A null from getPdfXml signals that building failed, in which case generatePdf is skipped and
	 * false is returned.
	 */
	public boolean execute() {
		boolean res = false;
		boolean callejb = callSbbEJB();
		if (callejb) {
			String xml = getPdfXml();
			if (xml != null) {
				generatePdf(xml);
				res = true;
			}
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	private String getPdfXml() {
		StringBuffer sb = new StringBuffer();
		try {
			Root root = Root.parse(eaiSbbXML);
			// Assumes the reply has a first list with at least one record; otherwise the exception
			// is caught and null is returned.
			List<VO> vos = root.getFirstArrayList().getVos();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"企业所得税年度申报表B类\" name=\"sbbQysdsNdBZb\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"sbbQysdsNdBZb\">");
			// Only the first record is read; any further records in the list are ignored.
			VO svo = vos.get(0);
			for (int i = 0; i < svo.getArrayLists().size(); i++) {
				ListVO ss = svo.getArrayLists().get(i);
				// The first VO is taken before the name check. If a matched list has none, the
				// getCell calls throw and the whole method returns null.
				VO tvo = ss.getFirstVo();
				if (ss.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb62.SBqysdsndsbblfb01VO")) {
					sb.append("<sbbQysdsNdBSsyhmxb>");
					sb.append("<head><publicHead><tbrq>" + vo.getSbrq() + "</tbrq></publicHead></head><body>");

					// Cell values are appended as getCell returns them. Several element names
					// differ from their cell keys, such as qyxtzsy reading gxhltzsyJe, so the
					// mapping has to be changed here rather than inferred from the names.
					sb.append("<mssr>" + tvo.getCell("mssrJe") + "</mssr>");
					sb.append("<gzlxsr>" + tvo.getCell("gzlxsrJe") + "</gzlxsr>");
					sb.append("<qyxtzsy>" + tvo.getCell("gxhltzsyJe") + "</qyxtzsy>");
					sb.append("<fylzzsr>" + tvo.getCell("fylzzsrJe") + "</fylzzsr>");
					sb.append("<qtMssr>" + tvo.getCell("qtmssrJe") + "</qtMssr>");
					sb.append("<jjsr>" + tvo.getCell("jjsrJe") + "</jjsr>");
					// Elements with no source cell are still written, empty, so every element of
					// the section is present in the output.
					sb.append("<fhcyzcsr>" + "" + "</fhcyzcsr>");
					sb.append("<qtJjsr>" + tvo.getCell("qtjjsrJe") + "</qtJjsr>");
					sb.append("<jjkcehj>" + tvo.getCell("jjkcehjJe") + "</jjkcehj>");
					sb.append("<yjkffy>" + tvo.getCell("yjkffyJe") + "</yjkffy>");
					sb.append("<azcjgz>" + "" + "</azcjgz>");
					sb.append("<azqtgz>" + "" + "</azqtgz>");
					sb.append("<qtJjkc>" + tvo.getCell("qtjjkceJe") + "</qtJjkc>");
					sb.append("<jmsdehj>" + tvo.getCell("jmsdehjJe") + "</jmsdehj>");
					sb.append("<mssd>" + "" + "</mssd>");
					sb.append("<scddzz>" + "" + "</scddzz>");
					sb.append("<nzwxpzxy>" + "" + "</nzwxpzxy>");
					sb.append("<zyczz>" + tvo.getCell("zyczzjmJe") + "</zyczz>");
					sb.append("<lmpyzz>" + tvo.getCell("lmpyzzjmJe") + "</lmpyzz>");
					sb.append("<scjqsy>" + "" + "</scjqsy>");
					sb.append("<lcpcj>" + tvo.getCell("lcpcjjmJe") + "</lcpcj>");
					sb.append("<ggdNlmyxm>" + "" + "</ggdNlmyxm>");
					sb.append("<yybl>" + "" + "</yybl>");
					sb.append("<qtMssd>" + "" + "</qtMssd>");
					sb.append("<jssd>" + "" + "</jssd>");
					sb.append("<ylxlzwzz>" + "" + "</ylxlzwzz>");
					sb.append("<hsnlyz>" + "" + "</hsnlyz>");
					sb.append("<qtJssd>" + "" + "</qtJssd>");
					sb.append("<zdfcJcssSd>" + "" + "</zdfcJcssSd>");
					sb.append("<hbjnjssd>" + "" + "</hbjnjssd>");
					sb.append("<jszrsd>" + tvo.getCell("jszrsdJe") + "</jszrsd>");
					sb.append("<qtJmsde>" + tvo.getCell("qtjmsdeJe") + "</qtJmsde>");
					sb.append("<jmshj>" + tvo.getCell("jmshjJe") + "</jmshj>");
					sb.append("<xxwlqy>" + tvo.getCell("xxwlqyjmJe") + "</xxwlqy>");
					sb.append("<gxjsqy>" + tvo.getCell("gxjsqyjmJe") + "</gxjsqy>");
					sb.append("<mzzzSydffx>" + "" + "</mzzzSydffx>");
					sb.append("<gdqssyh>" + tvo.getCell("gdqssyhjmJe") + "</gdqssyh>");
					sb.append("<qtJmsds>" + "" + "</qtJmsds>");
					sb.append("<cytzdkYnssde>" + tvo.getCell("cytzdkynssdeJe") + "</cytzdkYnssde>");
					sb.append("<dmsdsehj>" + tvo.getCell("dmsdsehjJe") + "</dmsdsehj>");
					sb.append("<hjbhTzedmse>" + "" + "</hjbhTzedmse>");
					sb.append("<jnjsTzedmse>" + "" + "</jnjsTzedmse>");
					sb.append("<aqscTzedmse>" + "" + "</aqscTzedmse>");
					sb.append("<qtDmsds>" + tvo.getCell("qtdmsdseJe") + "</qtDmsds>");
					sb.append("<qycyrsQnpj>" + "" + "</qycyrsQnpj>");
					sb.append("<zczeQnpj>" + "" + "</zczeQnpj>");
					sb.append("<sshyGyQt>" + "" + "</sshyGyQt>");

					sb.append("</body></sbbQysdsNdBSsyhmxb>");
				}
				// Not an else branch: both checks run for every list, though a given name can
				// match at most one of them.
				if (ss.getName().equals("gov.gdlt.taxcore.taxevent.zshs.sb.sb62.SBqysdsblndsbVO")) {
					// The period goes into sssq as rqQ and rqZ from the vo's start and end dates.
					// gljg holds the value PzUtil.getSwjgmc returns for the vo's code.
					sb.append("<sbbQysdsNdBZb><head><publicHead>" + "<nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh><!--纳税人识别号-->"
							+ "<nsrmc>" + CurrentUser.get_Nsrmc() + "</nsrmc>" + "<sblsh>" + vo.getSblsh() + "</sblsh><!--申报流水号-->"
							+ "<tbrq>" + vo.getSbrq() + "</tbrq>" + "<sssq>" + "<rqQ>" + vo.getSfssrqq() + "</rqQ>" + "<rqZ>"
							+ vo.getSfssrqz() + "</rqZ></sssq>" + "<gljg>" + PzUtil.getSwjgmc(vo.getGljgdm()) + "</gljg><!--新增节点--></publicHead></head><body>");
					// ynssdeAsrze groups the srze-based cells and ynssdeAcbfy the cbfyze-based
					// ones; the rate cells srzeyssdl and cbfyyssdl have no Je suffix, unlike the
					// amount cells.
					sb.append("<ynssdeAsrze>");
					sb.append("<srze>" + tvo.getCell("srzeJe") + "</srze>");
					sb.append("<bzssr>" + tvo.getCell("bzssrJe") + "</bzssr><!--新增节点-->");
					sb.append("<mssr>" + tvo.getCell("mssrJe") + "</mssr><!--新增节点-->");
					sb.append("<yssre>" + tvo.getCell("yssreJe") + "</yssre><!--新增节点-->");
					sb.append("<swjghdYssdl>" + tvo.getCell("srzeyssdl") + "</swjghdYssdl>");
					sb.append("<ynssde>" + tvo.getCell("srzeynssde") + "</ynssde>");
					sb.append("</ynssdeAsrze>");

					sb.append("<ynssdeAcbfy>");
					sb.append("<cbfyze>" + tvo.getCell("cbfyzeJe") + "</cbfyze>");
					sb.append("<swjghdYssdl1>" + tvo.getCell("cbfyyssdl") + "</swjghdYssdl1>");
					sb.append("<ynssde1>" + tvo.getCell("cbfyynssdeJe") + "</ynssde1>");
					sb.append("</ynssdeAcbfy>");

					sb.append("<ynsdseSysl>" + tvo.getCell("sl") + "</ynsdseSysl>");
					sb.append("<ynsdse>" + tvo.getCell("ynsdseJe") + "</ynsdse>");
					sb.append("<ybtsdseYyjsdse>" + tvo.getCell("yyjsdseJe") + "</ybtsdseYyjsdse>");
					sb.append("<ybtsdse>" + tvo.getCell("bqybtsdseJe") + "</ybtsdse>");
					sb.append("<swjghdynsdse>" + tvo.getCell("swjghdynsdseJe") + "</swjghdynsdse>\t<!--新增节点-->");
					sb.append("<jyxmdm>" + tvo.getCell("jyxmdm") + "</jyxmdm><!--新增节点：经营项目代码-->");

					sb.append("</body></sbbQysdsNdBZb>");
				}
			}
			// If neither name matched, the result is a taxML element with its attributes but no
			// children, and it is still passed to generatePdf.
			sb.append("</taxML>");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}

}
