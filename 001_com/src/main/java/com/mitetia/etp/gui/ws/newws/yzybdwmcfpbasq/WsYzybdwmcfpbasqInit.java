/*
 * Fills the form header: the values of CurrentUser.get_Fgljgdm() and get_Fgljg(), joined by a
 * space, go into cell (3, 4, 0), and cell (2, 7, 0) becomes a dropdown of each zl value under
 * fpzls/fpzl in the given XML.
 */
package com.mitetia.etp.gui.ws.newws.yzybdwmcfpbasq;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.List;

public class WsYzybdwmcfpbasqInit extends WsSssqInit {

	public WsYzybdwmcfpbasqInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	public void wsInit(String xml){
		
		//本单位名称
		String gljgInfo = CurrentUser.get_Fgljgdm()+" "+CurrentUser.get_Fgljg();
		setCellString(3, 4, 0, gljgInfo);
		
		// Entries are joined with CRLF; if the XPath throws or finds nothing, the dropdown gets an
		// empty string.
		StringBuilder zlNames = new StringBuilder();
		//带出当前登录账号已开发票种类
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/fp_yzybdwmcfpbasq/body/fpzls/fpzl");
			String zyhmc;
			if(rst!=null && rst.size()>0){
				for(int i=0;i<rst.size();i++){
					VtdSelectResultWrapper temp = rst.get(i);
					zyhmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/zl");
					zlNames.append(zyhmc +"\r\n");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setDroplistCell(2, 7, 0, zlNames.toString());
		
	}

}
