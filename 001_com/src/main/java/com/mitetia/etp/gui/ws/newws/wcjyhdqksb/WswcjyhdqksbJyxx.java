/*
 * Validates the form grid on sheet 0 and returns one ErrorMessage per problem, each of type 1 and
 * pointing at the cell to correct. An empty list means every check passed. In a filled labour row
 * (rows 12–21) or goods row (rows 25–28), the amount and tax cells are required. Invoice starting
 * numbers are checked for repeats across both grids together. At least one labour name must be
 * filled.
 */
package com.mitetia.etp.gui.ws.newws.wcjyhdqksb;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class WswcjyhdqksbJyxx extends WsSssqInit {

	private static final long serialVersionUID = 4534170766961537162L;
	
	public WswcjyhdqksbJyxx(CellPanel cellPane){
		super(cellPane);
	}

	public List<ErrorMessage> Jyxx(CellPanel cellPanel) {
		
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		StringBuffer qshmStr = new StringBuffer();
		// Seen numbers are joined after a "000" seed with commas. Repeats are found by substring
		// search, so after "12345" a later "234" is also reported, as is any number found inside
		// "000".
		qshmStr.append("000");
		for (int i = 12; i <= 21; i++) { 
			String lwmc = getCellString(2,i,0);//劳务名称
			String qshm = getCellString(6,i,0);//起始号码
			if(StringUtils.isNotBlank(lwmc)){
				String yye = getCellString(3,i,0);//营业额 
				String jnsk = getCellString(9,i,0);//缴纳税款
				if(StringUtils.isBlank(yye)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("劳务信息中的应税劳务营业额不能为空！");
					em.setCol(3);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				if(StringUtils.isBlank(jnsk)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("劳务信息中的应税劳务缴纳税款不能为空！");
					em.setCol(9);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
			// Only the first occurrence is recorded; every later row holding the same number gets
			// its own error.
			if(StringUtils.isNotBlank(qshm)){
				if(qshmStr.toString().contains(qshm)){ //发票起始号码重复
					ErrorMessage em = new ErrorMessage();
					em.setMessage("劳务信息中发票起始号码不能为重复！");
					em.setCol(6);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}else{
					qshmStr.append(",").append(qshm);
				}
			}
		}
		for (int i = 25; i <= 28; i++) { 
			String hwmc = getCellString(2,i,0);//货物
			String qshm = getCellString(7,i,0);//起始号码
			if(StringUtils.isNotBlank(hwmc)){
				String yye = getCellString(4,i,0);//销售额 
				String jnsk = getCellString(10,i,0);//缴纳税款
				// The storage-location cell (column 7, row 9) is checked once per filled goods
				// row, so its error can be added up to four times.
				String hwcfdd = getCellString(7,9,0);//货物存放地点
				if(StringUtils.isBlank(hwcfdd)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("存在货物信息，货物存放地点不能为空！");
					em.setCol(7);
					em.setRow(9);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				if(StringUtils.isBlank(yye)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("货物信息中的货物销售额不能为空！");
					em.setCol(4);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
				if(StringUtils.isBlank(jnsk)){
					ErrorMessage em = new ErrorMessage();
					em.setMessage("货物信息中的销售货物缴纳税款不能为空！");
					em.setCol(10);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}
			}
			if(StringUtils.isNotBlank(qshm)){
				// The seen-number list carries over from the labour loop, so a goods number equal
				// to a labour number is reported here.
				if(qshmStr.toString().contains(qshm)){ //发票起始号码重复
					ErrorMessage em = new ErrorMessage();
					em.setMessage("货物信息中发票起始号码不能为重复！");
					em.setCol(7);
					em.setRow(i);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
				}else{
					qshmStr.append(",").append(qshm);
				}
			}
		}
		boolean flag = false;
		// The flag becomes true at the first filled labour name; if all ten rows are blank, one
		// error is added at column 2, row 12.
		for (int i = 12; i <= 21; i++) {
			String lwmc = getCellString(2,i,0);
			if(StringUtils.isNotBlank(lwmc)){
				flag = true;
				break;
			}else{
				flag = false;
			}
		}
		if(!flag){
			ErrorMessage em = new ErrorMessage();
			em.setMessage("劳务信息必填！");
			em.setCol(2);
			em.setRow(12);
			em.setSheet(0);
			em.setErrortype(1);
			errorList.add(em);
		}
		
		return errorList;
	}

}
