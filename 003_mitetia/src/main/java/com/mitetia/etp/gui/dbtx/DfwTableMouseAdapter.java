/*
 * On a double-click over a selected Q&A row, decodes the row's stored UTF-8 URL and opens it in
 * the browser. It appends the DES-encoded user number as un and the password as up, both
 * URL-encoded. Any failure is shown in an error box that includes the exception text.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etp.common.EtpUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URLDecoder;
import java.net.URLEncoder;

class DfwTableMouseAdapter extends MouseAdapter {
	final DbtxPane pane;
	
	DfwTableMouseAdapter(DbtxPane pane) {
		this.pane =pane;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// The selected-row check stops a double-click on empty table space from reading a missing
		// row.
		if(e.getClickCount() == 2 && pane.getDfwTable().getTable().getSelectedRow() != -1){
			DfwfgwdVO vo = (DfwfgwdVO)pane.getDfwTable().getModel().getSelectedRowData();
			try {
				String url=URLDecoder.decode(vo.getUrl(),"utf-8");
				EtpUtil.openWebSite(url
						+ "&un=" +URLEncoder.encode(SecurityUtil.encoderDES(CurrentUser.get_Yhbh()),"utf-8")
						+ "&up=" +URLEncoder.encode(CurrentUser.get_Password(),"utf-8"));
			} catch (Exception e1) {
				JCMessageBox msgBox = JCMessageBox.createErrorMessageBox(pane.getEtpApp().getMainFrame(),"错误", "打开得法网页错误，请点击【技术支持】联系客服人员！");
				msgBox.setDetailMess(e1+"");
				msgBox.open();
			}
		}
	}
}
