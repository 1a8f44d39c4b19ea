/*
 * Builds a taxML document listing one ryxx entry per ZyRequestVo and passes it to generatePdf
 * after initData has succeeded. The header combines CurrentUser fields with two looked-up names.
 * One is fetched from sbfService using both codes from CurrentUser.getDwsbdjxx(); the other comes
 * from PzUtil.getSwjgmc for the second code.
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;

import craky.componentc.JCLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SbfjfgztzBcpz extends AbstractBcpzService {

	public SbfjfgztzBcpz(BcpzVO vo, JCLabel tip) {
		super(vo, tip);
	}
	
	/**
	 * Returns true only when initData and generatePdf both report success; the list is not read
	 * unless initData succeeds.
	 */
	public boolean execute(List<ZyRequestVo> vos) {
		boolean res = false;
		boolean callejb = initData();
		if (callejb) {
			boolean callpdf = generatePdf(getPdfXml(vos));
			if (callpdf)
				res = true;
		}
		return res;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String getPdfXml(List<ZyRequestVo> vos) {
		StringBuffer sb = new StringBuffer();
		Map<String, String> param = new HashMap();
		param.put("sbgljgdm", CurrentUser.getDwsbdjxx().getSbgljgDm());
		param.put("swjgdm", CurrentUser.getDwsbdjxx().getSwgljgDm());

		// The map keys sbgljgdm and swjgdm are what querySbfgljgmc receives; the swgljg code is
		// also looked up on its own for the swgljg element.
		String sbgljgmc = SpringBeanManager.sbfService.querySbfgljgmc(param);
		String swgljgmc = PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm());
		// Only nsrmc, sbgljg and swgljg are wrapped in CDATA; the other header values are
		// concatenated as returned.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"社保缴费工资调整\" name=\"sbjfgztz\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"sbjfgztz\">"
				+ "<sbjfgztz>" + "<head>" + "<publicHead>" + "<nsrsbh>" + CurrentUser.get_Nsrsbh() + "</nsrsbh>"
				+ "<nsrmc><![CDATA[" + CurrentUser.get_Nsrmc() + "]]></nsrmc>" + "<sbgljg><![CDATA[" + sbgljgmc
				+ "]]></sbgljg>" + "<swgljg><![CDATA[" + swgljgmc + "]]></swgljg>" + "<dwsbh>"
				+ CurrentUser.getDwsbdjxx().getDwsbh() + "</dwsbh>" + "</publicHead>" + "</head>");
		sb.append("<body>");
		// Entries follow the list order, and an empty list yields an empty body; xh takes each
		// item's id, not its position.
		for (ZyRequestVo zvo : vos) {
			sb.append("<ryxx>");
				sb.append("<xh>" + zvo.getId() + "</xh>");
				sb.append("<xm>" + zvo.getXm() + "</xm>");
				sb.append("<sfzh>" + zvo.getSfzmhm() + "</sfzh>");
				sb.append("<sfzmlx>" + zvo.getSfzmlbmc() + "</sfzmlx>");
				sb.append("<xb>" + zvo.getXbmc() + "</xb>");
				sb.append("<grsbh>" + zvo.getGrsbh() + "</grsbh>");
				sb.append("<hjlb>" + zvo.getHjlxmc() + "</hjlb>");
				sb.append("<ygxs>" + zvo.getYgxsmc() + "</ygxs>");
				sb.append("<rylb>" + zvo.getRylbmc() + "</rylb>");
				sb.append("<ryzt>" + zvo.getRyztmc() + "</ryzt>");
				sb.append("<jfgz>" + zvo.getJfgz() + "</jfgz>");
			sb.append("</ryxx>");
		}
		
		sb.append("</body>");
		sb.append("</sbjfgztz>");
		sb.append("</taxML>");
		return sb.toString();
	}
}
