/*
 * Validates the two monthly amounts of the same form against the filing type stored in the temp
 * init file. Jyxx loads <_temp>/<dzbdbm>_init.xml and reads sblx from the first body node. It then
 * parses the cells that WsDqdehdehdInit leaves editable: (7,11) and (7,12) when sblx is "2",
 * otherwise (3,11) and (3,12). Each amount at or below zero adds a type-1 ErrorMessage that points
 * at that cell, and an empty list means the form passed.
 */
package com.mitetia.etp.gui.ws.newws.dqdehdehd;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验：按申报类型(sblx)检查经营额、收益额必须大于0
 */
public class WsDqdehdehdJyxx extends WsSssqInit{
	public WsDqdehdehdJyxx(CellPanel cellPane) {
		super(cellPane);
	}
	/**
	 * dzbdbm only builds the init file name; the cells are read from this object's own panel.
	 */
	public List<ErrorMessage> Jyxx(String dzbdbm) {
		String xml=FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP
				+dzbdbm+"_init.xml", null);
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/dqdehdehd/body");
			if (rst.size() > 0) {
				String text = rst.get(0).getText();
				String sblx = StringEx.validateVtdNull(VtdXmlOperateUtil
						.selectByXpath(text, "/body/sblx"));
				// Example: with sblx "2", (7,11)=1500 and (7,12)=0, the result is one error at
				// column 7, row 12. The column-3 cells are not checked, because Init locked them.
				if(!sblx.equals("") && sblx.equals("2")){
					String xyjye = getCellString(7, 11, 0);
					// A blank or non-numeric cell makes parseDouble throw. The catch below then
					// adds an error, so the form does not pass.
					double _xyjye = Double.parseDouble(xyjye);
					
					String xysye = getCellString(7, 12, 0);
					double _xysye = Double.parseDouble(xysye);
					
					// Both amounts are parsed before either is compared. So if the first cell is
					// not numeric, the second is never read and only the single catch error is
					// returned.
					if(_xyjye<=0.00){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("现月经营额必须大于0！");
						em.setCol(7);
						em.setRow(11);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
					if(_xysye<=0.00){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("现月收益额必须大于0！");
						em.setCol(7);
						em.setRow(12);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
				}else{
					// Any sblx other than "2", including a missing one, checks the column-3 cells.
					String yjye = getCellString(3, 11, 0);
					double _yjye = Double.parseDouble(yjye);
					
					String ysye = getCellString(3, 12, 0);
					double _ysye = Double.parseDouble(ysye);
					
					if(_yjye<=0.00){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("月经营额必须大于0！");
						em.setCol(3);
						em.setRow(11);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
					if(_ysye<=0.00){
						ErrorMessage em = new ErrorMessage();
						em.setMessage("月收益额必须大于0！");
						em.setCol(3);
						em.setRow(12);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
					}
				}
			}
		} catch (NumberFormatException e) {
			// A blank or non-numeric amount adds an error, so the form does not pass unchecked.
			e.printStackTrace();
			ErrorMessage em = new ErrorMessage();
			em.setMessage("经营额、收益额必须填写有效数字！");
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		} catch (Exception e) {
			// Without a readable init file the filing type is unknown and the amounts are not
			// checked, as in WsDqdehdehdInit.
			e.printStackTrace();
		}
		return errorList;
	}
	
}
