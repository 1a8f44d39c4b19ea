/*
 * Builds an XML document of person records from a list of ZyRequestVo and passes it to the
 * inherited generatePdf, but only after the inherited initData returns true. execute drives this
 * flow and returns false if either inherited step fails. getPdfXml writes a head from CurrentUser
 * and two looked-up names, then one ryxx element per entry. Each entry's cbxz value is a
 * comma-separated list of keys, which is turned into a comma-separated list of values taken from
 * CurrentUser.getHdmap().
 */
package com.mitetia.etp.gui.pzmanage.util;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;

import craky.componentc.JCLabel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 社会保险费增员登记表
 * 
 */
public class SbfzydjBcpz extends AbstractBcpzService {

	public SbfzydjBcpz(BcpzVO bcpzVO, JCLabel info) {
		super(bcpzVO, info);
	}

	/**
	 * Returns true only when initData and then generatePdf both return true. An empty list still
	 * yields a document with an empty body.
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
		// The sbgljg code and the swgljg code form the query for querySbfgljgmc. The swgljg code
		// also goes separately to PzUtil.getSwjgmc.
		Map<String, String> param = new HashMap<String, String>();
		param.put("sbgljgdm", CurrentUser.getDwsbdjxx().getSbgljgDm());
		param.put("swjgdm", CurrentUser.getDwsbdjxx().getSwgljgDm());
		String sbgljgmc = SpringBeanManager.sbfService.querySbfgljgmc(param);
		String swgljgmc = PzUtil.getSwjgmc(CurrentUser.getDwsbdjxx().getSwgljgDm());
		// Only nsrmc, sbgljg and swgljg get CDATA wrapping. Other values are appended raw, and a
		// null becomes "null".
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><taxML cnName=\"社保增员登记表\" name=\"sbzydjb\" version=\"V1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.chinatax.gov.cn/dataspec/\" xsi:type=\"sbzydjb\">")
		.append("<sbzydjb>")
		.append("<head><publicHead><nsrsbh>").append(CurrentUser.get_Nsrsbh()).append("</nsrsbh>")
		.append("<nsrmc><![CDATA[").append(CurrentUser.get_Nsrmc()).append("]]></nsrmc>")
		.append("<sbgljg><![CDATA[").append(sbgljgmc).append("]]></sbgljg>")
		.append("<swgljg><![CDATA[").append(swgljgmc).append("]]></swgljg>")
		.append("<dwsbh>").append(CurrentUser.getDwsbdjxx().getDwsbh()).append("</dwsbh>")
		.append("</publicHead></head>");
		sb.append("<body>");
		// Each entry writes its elements in a fixed order, starting with xh from getId.
		for (ZyRequestVo zvo : vos) {
			sb.append("<ryxx>");
			sb.append("<xh>").append(zvo.getId()).append("</xh>");
			sb.append("<bgyy>").append(zvo.getBgyymc()).append("</bgyy>");
			sb.append("<gj>").append(zvo.getGjmc()).append("</gj>");
			sb.append("<sfzmlb>").append(zvo.getSfzmlbmc()).append("</sfzmlb>");
			sb.append("<sfzmhm>").append(zvo.getSfzmhm()).append("</sfzmhm>");
			sb.append("<xm>").append(zvo.getXm()).append("</xm>");
			sb.append("<xb>").append(zvo.getXbmc()).append("</xb>");
			sb.append("<csrq>").append(zvo.getCsRq()).append("</csrq>");
			sb.append("<hjlb>").append(zvo.getHjlxmc()).append("</hjlb>");
			sb.append("<ygxs>").append(zvo.getYgxsmc()).append("</ygxs>");
			sb.append("<rylb>").append(zvo.getRylbmc()).append("</rylb>");
			sb.append("<ryzt>").append(zvo.getRyztmc()).append("</ryzt>");
			sb.append("<jfgz>").append(zvo.getJfgz()).append("</jfgz>");
			//cbxzdm中的是code,需要转换成对应的名称
			String cbxzdm = zvo.getCbxz();
			String cbxz = "";
			// The output follows the order of the codes, not the map's order. For example, "a,b"
			// with a->X and b->Y gives "X,Y". A code with no matching key is dropped, and "a,a"
			// gives "X,X".
			String[] cbxzdms = cbxzdm.split(",");		
			for (String dm : cbxzdms) {
				// The whole map is scanned for each code. Because map keys are unique, each code
				// adds at most one value.
				for (Iterator<Map.Entry<String, String>> it = CurrentUser.getHdmap().entrySet().iterator(); it.hasNext();) {
					Map.Entry<String, String> en = it.next();
					if (en.getKey().equals(dm)) {
						// The first match is assigned, and later matches are prefixed with a
						// comma. If a matched value is blank, cbxz stays blank, so the next match
						// is assigned without a leading comma.
						if (StringUtils.isBlank(cbxz)) {
							cbxz = en.getValue();
						} else {
							cbxz += "," + en.getValue();
						}
					}
				}
			}		
			// The joined names are written without CDATA.
			sb.append("<cbxz>").append(cbxz).append("</cbxz>");
			sb.append("</ryxx>");
		}
		// The closing tags mirror the opening order: body, then sbzydjb, then taxML.
		sb.append("</body>");
		sb.append("</sbzydjb></taxML>");
		return sb.toString();
	}
	
}
