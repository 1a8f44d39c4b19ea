/*
 * Handles the dialog's button commands and builds its table rows from the saved init XML. The rows
 * come from the grid entries of that file, one record per matched node.
 */
package com.mitetia.etp.gui.ws.newws.wbnsrjydbydj;

import com.mitetia.etax.bizimpl.newws.model.Yxbyqk;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class YxbyqkMgr implements ActionListener {

	private YxbyqkFrame pane;
	private static Logger logger = Logger.getLogger(YxbyqkMgr.class);
	/**
	 * Leaves pane null, so only getYxbyqkData can be used on such an instance.
	 */
	public YxbyqkMgr(){}

	public YxbyqkMgr(YxbyqkFrame pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Cancel sets the flag to 'Y' and leaves the record null, so the caller clears row 12.
		// 'YXBYQK_SEL' does what a double-click does, and also resets the flag to 'N'.
		if (cmd.equals("YXBYQK_QX")) {
			
			pane.setQxbz("Y");
			pane.dispose();
		} else if (cmd.equals("YXBYQK_SEL")) {
			int row = pane.getTable().getTable().getSelectedRow();
	    	if(row < 0){
	    		return;
	    	}
	    	Yxbyqk yxbyqk = (Yxbyqk)pane.getTable().getModel().getSelectedRowData();
	    	pane.setQxbz("N");
			pane.setYxbyqk(yxbyqk);
			pane.dispose();
		}
	}

	public List<Yxbyqk> getYxbyqkData() {
		// Reads the same '<code>_init.xml' temp file that WswbnsrjydbydjInit reads.
		StringBuilder fileFullPath = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append(EtpEnumConst.WBNSRJYDBYDJ.getDzbd()).append("_init.xml");
		String xml = FileUtil.fileToString(fileFullPath.toString(), null);
		List<Yxbyqk> yxbyqkList = new ArrayList<Yxbyqk>();
		try {
			// Each matched node's child elements are copied by name into one Yxbyqk. On any
			// failure the stack trace is printed and the rows built so far are returned. The list
			// is never null.
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/snwcjyxmbydj/body/wbbydjxxs/wbnsrjydbydjGrid/wbnsrjydbydjGridlb");
			for(int j =0; j<rst.size();j++){
					Yxbyqk yxbyqk = new Yxbyqk();
					VtdSelectResultWrapper temp = rst.get(j);
					yxbyqk.setBydjuuid(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "bydjuuid"));
					yxbyqk.setWcjyzmuuid(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "wcjyzmuuid"));
					yxbyqk.setYwjzbh(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "ywjzbh"));
					yxbyqk.setXmbh(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "xmbh"));
					yxbyqk.setXmmc(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "xmmc"));
					yxbyqk.setZgswksfj(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "zgswksfj"));
					yxbyqk.setYxqxz(VtdXmlOperateUtil.parseXmlOneNode(temp.getText(), "yxqxz"));
					yxbyqkList.add(yxbyqk);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return yxbyqkList;
	}

}
