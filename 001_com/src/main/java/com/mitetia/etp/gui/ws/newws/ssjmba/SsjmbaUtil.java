/*
 * Parses an XML reply into the list of levy items that SsjmbaInit.wsInit uses as a dropdown. Each
 * item becomes one "code name" line ending in CRLF, and the result is kept in a static field
 * shared by the package.
 */
package com.mitetia.etp.gui.ws.newws.ssjmba;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;

import java.util.List;

public class SsjmbaUtil {
	protected static String zspmList;
	
	@SuppressWarnings({ "unchecked" })
	public static void setZspmMaps(String xml){
		StringBuilder sb = new StringBuilder();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/tirippackage/returntype/argument/items/item");
			String zspmDm = "";
			String zspmMc = "";
			for(VtdSelectResultWrapper temp : rst){
				zspmDm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/zspmdm");
				zspmMc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/item/zspmmc");
				sb.append(zspmDm).append(" ").append(zspmMc);
				sb.append("\r\n");
			}
			// The field is assigned only after every item has parsed; on an exception the trace is
			// printed and the previous value is kept.
			zspmList = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
