/*
 * Checks the refund application sheet before submission. Jyxx reads two cells directly through the
 * panel's GetCellString call and returns a list of errors, which is empty when the form passes.
 */
package com.mitetia.etp.gui.ws.newws.sfjtksq;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.ole.win32.Variant;

/**
* @ClassName: WsSfjtksqJyxx
* @Description: 附加税（费）退（抵）税（费）申请表校验
*/
public class WsSfjtksqJyxx{
	private static Logger logger = Logger.getLogger(WsSfjtksqJyxx.class);
		/**
		* @Title: Jyxx
		* @Description: 退抵税费依据文书字号校验
		* @param cellPane
		* @return
		*/
		public List<ErrorMessage> Jyxx(CellPanel cellPane){
			List<ErrorMessage> errorList=new ArrayList<ErrorMessage>();
			//控制填退税原因为 选02的填列主要退税依据文书（凭证）字号
			Variant[] _ttsjlx={new Variant(5),new Variant(6),new Variant(0)};
			String ttsjlx=cellPane.getWsmethod().doMethod("GetCellString", _ttsjlx).getString();
			Variant[] _tdsfyjwszh={new Variant(11),new Variant(6),new Variant(0)};
			String tdsfyjwszh=cellPane.getWsmethod().doMethod("GetCellString", _tdsfyjwszh).getString();
			// The match is a substring test, so any reason text containing "02" counts. The error
			// points at the empty document-number cell and has type 1.
			if(ttsjlx.contains("02")&&tdsfyjwszh.length()==0){
    			ErrorMessage em = new ErrorMessage();
    			em.setMessage("退抵税费依据文书字号不能为空");
    			em.setCol(11);
    			em.setRow(6);
    			em.setSheet(0);
    			em.setErrortype(1);
    			errorList.add(em);
			}
			//控制填退税原因为 选05的填列主要退税依据文书（凭证）字号
			if(ttsjlx.contains("05")&&tdsfyjwszh.length()==0){
    			ErrorMessage em = new ErrorMessage();
    			em.setMessage("退抵税费依据文书字号不能为空");
    			em.setCol(11);
    			em.setRow(6);
    			em.setSheet(0);
    			em.setErrortype(1);
    			errorList.add(em);
			}
			return errorList;
		}
}
