/*
 * Sets up the deregistration form and handles the merger lookup. When the reason cell holds the
 * merger phrase, a dialog is opened on the Swing event thread, and the party it returns is written
 * back into the form. Cells are read and written through the inherited getCellString and
 * setCellString, using the same column, row, sheet order as the Variant arrays, and through direct
 * doMethod calls.
 */
package com.mitetia.etp.gui.ws.newws.zxswdj;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import javax.swing.SwingUtilities;

import org.eclipse.swt.ole.win32.Variant;

public class WszxswdjInit extends WsSssqInit{
	public WszxswdjInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	
	public WszxswdjInit(CellPanel cellPane,String xml,String ywgnbm) {
		super(cellPane,xml,ywgnbm);
	}
	
	public void wsInit(String xml){
	}
	
	public void setZxswdj_xnsrsbh(){
		
	}
	public void setZxswdj_control(WsCllBDPublicMethod wsmethod){
		
	}
	/**
	 * Only the reason cell (3,4) decides whether the dialog opens; the taxpayer id from (3,3) and
	 * sssxdm are passed to it. The dialog runs later via invokeLater, so this method returns
	 * before any value is written.
	 */
	public void getZxswdj_control(final String sssxdm){
		String zxyy = getCellString(3, 4, 0);
		getCellString(6, 4, 0);
		String nsrsbh = getCellString(3, 3, 0);
		if(zxyy.contains("依法合并")){
        	SwingUtilities.invokeLater(new Runnable() {
    			
    			@Override
    			public void run() {
    				ZxswdjFrame frame = new ZxswdjFrame(WsCllFrame.wsframe,sssxdm,nsrsbh);
					Zxswdjxx str = frame.getZxswdjxx();
					// A null result from the dialog leaves the form unchanged.
					if (str!=null) {
						setSw(frame.getZxswdjxx());
					}
    			}
    		});
        }
	}


	/**
	 * Writes the registration number to (8,7), the name to (8,5), the authority to (8,6) and the
	 * credit code to (6,5). When (6,5) already holds a value, those four cells are first blanked
	 * through the control, and then the same writes run.
	 */
	public void setSw(Zxswdjxx xxm) {
		// 取到存续方
		String nsrsbh = getCellString(6, 5, 0);
		if ("".equals(nsrsbh)) {
			// 回填注销信息
			setCellString(8, 7, 0, xxm.getDjxh());
			setCellString(8, 5, 0, xxm.getNsrmc());
			setCellString(8, 6, 0, xxm.getNsrzgswjg());
			setCellString(6, 5, 0, xxm.getNsrsbh());
		} else {
			// 清空原有信息
			Variant[] djxhs = new Variant[4];
			djxhs[0] = new Variant(8);
			djxhs[1] = new Variant(7);
			djxhs[2] = new Variant(0);
			djxhs[3] = new Variant("");
			cellPane.getWsmethod().doMethod("SetCellString", djxhs);
			Variant[] nsrmcs = new Variant[4];
			nsrmcs[0] = new Variant(8);
			nsrmcs[1] = new Variant(5);
			nsrmcs[2] = new Variant(0);
			nsrmcs[3] = new Variant("");
			cellPane.getWsmethod().doMethod("SetCellString", nsrmcs);
			Variant[] nsrzgswjgs = new Variant[4];
			nsrzgswjgs[0] = new Variant(8);
			nsrzgswjgs[1] = new Variant(6);
			nsrzgswjgs[2] = new Variant(0);
			nsrzgswjgs[3] = new Variant("");
			cellPane.getWsmethod().doMethod("SetCellString", nsrzgswjgs);
			// 清空存续方
			Variant[] nsrsbhs = new Variant[4];
			nsrsbhs[0] = new Variant(6);
			nsrsbhs[1] = new Variant(5);
			nsrsbhs[2] = new Variant(0);
			nsrsbhs[3] = new Variant("");
			cellPane.getWsmethod().doMethod("SetCellString", nsrsbhs);

			// 回填注销信息
			setCellString(8, 7, 0, xxm.getDjxh());
			setCellString(8, 5, 0, xxm.getNsrmc());
			setCellString(8, 6, 0, xxm.getNsrzgswjg());
			setCellString(6, 5, 0, xxm.getNsrsbh());
		}
	}
	
	
}
