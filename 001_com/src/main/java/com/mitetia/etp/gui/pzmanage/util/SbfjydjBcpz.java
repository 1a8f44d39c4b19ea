/*
 * Builds an XML document of person records from a list of ZyRequestVo and passes it to the
 * inherited generatePdf, but only after the inherited initData returns true. execute is the entry
 * point, and it returns false if either inherited step fails. getPdfXml writes a head filled from
 * CurrentUser and two looked-up names. It then writes one ryxx element per list entry, in list
 * order, with jy always set to 1.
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

/**
 * 社保费减员登记/减员登记
 *
 */
public class SbfjydjBcpz extends AbstractBcpzService {
	
	public SbfjydjBcpz(BcpzVO bcpzVO, JCLabel info) {
		super(bcpzVO, info);
	}

	/**
	 * Returns true only when initData and then generatePdf both return true. An empty list still
	 * produces a document, with an empty body.
	 */
	public boolean execute(List<ZyRequestVo> vos) {
		if (initData()) {
			String xml = getPdfXml(vos); 
			if (generatePdf(xml)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 封装待生成pdf的xml数据
	 */
	private String getPdfXml(List<ZyRequestVo> vos) {
		StringBuffer sb = new StringBuffer();
		// The sbgljg and swgljg codes go into this map for querySbfgljgmc. The swgljg code is also
		// passed on its own to PzUtil.getSwjgmc.
		Map<String, String> param = new HashMap<String, String>();
		param.put("sbgljgdm", CurrentUser.getDwsbdjxx().getSbgljgDm());
		param.put("swjgdm", CurrentUser.getDwsbdjxx().getSwgljgDm());
		String sbgljgmc = SpringBeanManager.sbfService.querySbfgljgmc(param);
		String swgljgmc = PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm());
		// Only nsrmc, sbgljg and swgljg are wrapped in CDATA. Every other value is appended as it
		// is, so a null getter result becomes the text "null".
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"社保减员登记表\" name=\"sbjydjb\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"sbjydjb\">")
		.append("<sbjydjb>")
		.append("<head><publicHead><nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
		.append("<nsrmc><![CDATA[").append(CurrentUser.get_Nsrmc()).append("]]></nsrmc>")
		.append("<sbgljg><![CDATA[").append(sbgljgmc).append("]]></sbgljg>")
		.append("<swgljg><![CDATA[").append(swgljgmc).append("]]></swgljg>")
		.append("<dwsbh>").append(CurrentUser.getDwsbdjxx().getDwsbh()).append("</dwsbh>")
		.append("</publicHead></head>");
		sb.append("<body>");
		// Each entry's getId value is written as its xh.
		for (ZyRequestVo zvo : vos) {
			sb.append("<ryxx>");
			sb.append("<xh>").append(zvo.getId()).append("</xh>");
			//jy,1表示减员
			sb.append("<jy>").append("1").append("</jy>");
			sb.append("<bgyy>").append(zvo.getBgyymc()).append("</bgyy>");
			sb.append("<xm>").append(zvo.getXm()).append("</xm>");
			sb.append("<sfzmhm>").append(zvo.getSfzmhm()).append("</sfzmhm>");
			sb.append("<sfzmlb>").append(zvo.getSfzmlbmc()).append("</sfzmlb>");
			sb.append("<xb>").append(zvo.getXbmc()).append("</xb>");
			sb.append("<grsbh>").append(zvo.getGrsbh()).append("</grsbh>");
			sb.append("<hjlb>").append(zvo.getHjlxmc()).append("</hjlb>");
			sb.append("<ygxs>").append(zvo.getYgxsmc()).append("</ygxs>");
			sb.append("<rylb>").append(zvo.getRylbmc()).append("</rylb>");
			sb.append("<ryzt>").append(zvo.getRyztmc()).append("</ryzt>");
			sb.append("</ryxx>");
		}
		// The closing tags must mirror the opening order: body, then sbjydjb, then taxML.
		sb.append("</body>");
		sb.append("</sbjydjb></taxML>");
		return sb.toString();
	}
	
}
