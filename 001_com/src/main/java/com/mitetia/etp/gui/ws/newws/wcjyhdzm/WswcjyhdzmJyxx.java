/*
 * Checks the whole sheet before submission and returns one ErrorMessage per failed rule, each with
 * type 1; an empty list means the sheet passed. Cells are read through the panel's GetCellString
 * method with a column, row, sheet triple. There are two rules. A county code beginning with 44
 * requires the tax-office cell at (3,7). At least one labour row from 11 through rowend must have
 * column 2 filled.
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdzm;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;

public class WswcjyhdzmJyxx {
    
	private static final long serialVersionUID = 4534170766961537161L;

	//界面综合校验
	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		
		Variant[] _zs = new Variant[3];
		_zs[0] = new Variant(3);//列号
		_zs[1] = new Variant(6);//行号
		_zs[2] = new Variant(0);//sheet号
		Variant[] _ds = new Variant[3];
		_ds[0] = new Variant(5);//列号
		_ds[1] = new Variant(6);//行号
		_ds[2] = new Variant(0);//sheet号
		Variant[] _xq = new Variant[3];
		_xq[0] = new Variant(7);//列号
		_xq[1] = new Variant(6);//行号
		_xq[2] = new Variant(0);//sheet号
		
		String zs = cellPanel.getWsmethod().doMethod("GetCellString", _zs).getString();
		cellPanel.getWsmethod().doMethod("GetCellString", _ds).getString();
		String xq = cellPanel.getWsmethod().doMethod("GetCellString", _xq).getString();
		
		if (!"".equals(zs) && !"  请选择".equals(zs)) {
			zs = zs.substring(0,zs.indexOf(" "));
		}
		if (!"".equals(xq) && !"  请选择".equals(xq)) {
			// The county value is tested without first cutting it at its space, so the check looks
			// at the same leading characters the Init county handler uses.
			if ("44".equals(xq.substring(0,2))) {
				Variant[] _jg = new Variant[3];
				_jg[0] = new Variant(3);//列号
				_jg[1] = new Variant(7);//行号
				_jg[2] = new Variant(0);//sheet号
				String jg = cellPanel.getWsmethod().doMethod("GetCellString", _jg).getString();
				if ("".equals(jg)) {
					ErrorMessage em = new ErrorMessage();
					em.setMessage("经营地税务机关不能为空！");
					em.setCol(3);
					em.setRow(7);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
		}
		
		//外出经营劳务情况至少填写一行
		
		int rowno = 11;
		
		boolean flag = false;
		
		ArrayList list = cellPanel.getWsmethod().getSheetHdh(0);
		if(list.size() > 0){
			HashMap map =  (HashMap) list.get(0);
			if(map.size() > 0){
				rowno = Integer.valueOf(map.get("rowend").toString());
			}
		}
		// The loop stops at the first non-blank column-2 cell. The error below is raised only if
		// every row in the range is blank.
		for (int i = 11; i <= rowno; i++) {
			Variant[] _cs = new Variant[3];
			_cs[0] = new Variant(2);//列号
			_cs[1] = new Variant(i);//行号
			_cs[2] = new Variant(0);//sheet号
			String cs = cellPanel.getWsmethod().doMethod("GetCellString", _cs).getString();
			if(StringUtils.isNotBlank(cs)){
				flag = true;
				break;
			} else {
				flag = false;
			}
		}
		if(!flag){
			ErrorMessage em = new ErrorMessage();
			em.setMessage("外出经营劳务情况必填！");
			em.setCol(2);
			em.setRow(11);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}
		
		return errorList;
	}
}
