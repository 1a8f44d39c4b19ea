/*
 * When the cell event reports column 2, reads the invoice type text in that row and looks it up
 * among the fpzl entries of the form's _init.xml in the temp directory. It then copies that
 * entry's dw, jeb, wzb, gg and lc values into columns 6 to 10 of the same row. Only the first
 * entry whose zl text equals the cell text is used. With no match, the row is left unchanged.
 */
package com.mitetia.etp.gui.ws.newws.yzybdwmcfpbasq;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

public class WsYzybdwmcfpbasqEvent {
	public WsCllBDPublicMethod wsmethod;
	public WsYzybdwmcfpbasqEvent(WsCllBDPublicMethod wsmethod){
		this.wsmethod = wsmethod;
	}
	public void wsEvent(){
		// Parsed before the try, so a non-numeric row string throws NumberFormatException to the
		// caller instead of being printed.
		int cllRow = Integer.parseInt(wsmethod.getRow());
		//带出已开发票种类的申购单位、申购数量、文种别、规格、连次
		if(wsmethod.getCol().equals("2")){
			// Arguments are column, row, sheet; column 2 holds the chosen invoice type, the same
			// zl texts the init class puts in its dropdown.
			Variant[] getStringArgs = {new Variant(2),new Variant(cllRow),new Variant(0)};
			String zlVal = wsmethod.doMethod("GetCellString", getStringArgs).getString();
			String xml = FileUtil.fileToString(EtpConst._temp+EtpConst.FILE_SEP+EtpEnumConst.SCSQYZYYBDWMCFP.getDzbd() +"_init.xml",null);
			
			//fpzls/fpzl
			try {
				List<VtdSelectResultWrapper> zlList = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/fp_yzybdwmcfpbasq/body/fpzls/fpzl");
				for(int i=0;i<zlList.size();i++){
					VtdSelectResultWrapper temp = zlList.get(i);
					String tmpzlval = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/zl");
					if(zlVal.equals(tmpzlval)){
						String dw = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/dw");
						Variant[] dwv = {new Variant(6),new Variant(cllRow),new Variant(0),new Variant(dw)};
						wsmethod.doMethod("SetCellString", dwv);
						
						String jeb = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/jeb");
						Variant[] jebv = {new Variant(7),new Variant(cllRow),new Variant(0),new Variant(jeb)};
						wsmethod.doMethod("SetCellString", jebv);

						String wzb = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/wzb");
						Variant[] wzbv = {new Variant(8),new Variant(cllRow),new Variant(0),new Variant(wzb)};
						wsmethod.doMethod("SetCellString", wzbv);

						String gg = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/gg");
						Variant[] ggv = {new Variant(9),new Variant(cllRow),new Variant(0),new Variant(gg)};
						wsmethod.doMethod("SetCellString", ggv);

						String lc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/lc");
						Variant[] lcv = {new Variant(10),new Variant(cllRow),new Variant(0),new Variant(lc)};
						wsmethod.doMethod("SetCellString", lcv);
						// Stops at the first match, so a later entry with the same zl cannot
						// overwrite the values just written.
						break;
					}
				}
			} catch (Exception e) {
				// Failures are only printed; cells already written before the failure keep their
				// new values.
				e.printStackTrace();
			}
		}
		
	}
}
