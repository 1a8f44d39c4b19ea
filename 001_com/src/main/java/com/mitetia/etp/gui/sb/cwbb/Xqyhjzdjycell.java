/*
 * Checks the monthly and annual profit statement sheets against required inequalities between line
 * amounts, and appends an ErrorMessage to the caller's list for each rule that fails. xqyhjzdjy
 * walks the Sheet elements of the formula document. For sheets 1 and 3 it asks getValue to read
 * column 10 of rows 7 to 33 from the cell control, then compares the amounts, which are keyed by
 * row number.
 */
package com.mitetia.etp.gui.sb.cwbb;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etp.gui.sb.sbPub.SwingButBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 利润表校验
 */
public class Xqyhjzdjycell {
	private static String profitRuleMessage1 = "利润表_月报的第3行的本月金额>=(第4行+第5行)的本月金额";
	private static String profitRuleMessage2 = "利润表_月报的第3行的本月金额>=(第4行+第5行+第6行+第7行+第8行+第9行+第10行)的本月金额";
	private static String profitRuleMessage3 = "利润表_月报的(第4行+第5行)的本月金额=(第6行+第7行+第8行+第9行+第10行)的本月金额";
	private static String profitRuleMessage4 = "利润表_月报的第11行的本月金额>=(第12行+第13行)的本月金额";
	private static String profitRuleMessage5 = "利润表_月报的第14行的本月金额>=(第15行+第16行+第17行)的本月金额";
	private static String profitRuleMessage6 = "利润表_月报的第17行的本月金额>=第18行的本月金额";
	private static String profitRuleMessage7 = "利润表_月报的第22行的本月金额>=第23行的本月金额";
	private static String profitRuleMessage8 = "利润表_月报的第24行的本月金额>=(第25行+第26行+第27行+第28行+第29行)的本月金额";
	
	/**
	 * 利润表校验
	 */
	public static void xqyhjzdjy(SwingButBar ex,List<ErrorMessage> errorList){
		Element ele = ex.getPane().getCellPane().getMethod().getFormulaDoc().getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			// The index attribute must hold an integer, or this throws. Sheet 1 uses the monthly
			// texts as written, and sheet 3 rewrites them into annual, prior-year wording.
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			if(index ==1 || index == 3){
				List celllist = new ArrayList();
				// Each entry is {column 10, row j}, so all 27 rows from 7 to 33 are requested.
				for(int j=7;j<=33;j++){
					if(j!=23 || j!=24 || j!=25){
						int[] cell = new int[2];
						cell[0]=10;
						cell[1]=j;
						celllist.add(cell);
					}
				}
				Map jemap = getValue(celllist,index,ex);
				if((Double)jemap.get(7)<(Double)jemap.get(8)+(Double)jemap.get(9)+(Double)jemap.get(10)+(Double)jemap.get(11)+(Double)jemap.get(12)+(Double)jemap.get(13)+(Double)jemap.get(14)){
					ErrorMessage em = new ErrorMessage();
					if(index ==1){
						em.setMessage(profitRuleMessage2);
					}else{
						// For the annual sheet both words are replaced, so the same rule names the
						// annual report and prior-year amounts.
						em.setMessage(profitRuleMessage2.replaceAll("月报", "年报").replaceAll("本月", "上年"));
					}
					// Every error, whichever rule or sheet produced it, is placed at column 10,
					// row 10 of sheet 1 with error type 2.
					em.setCol(10);
					em.setRow(10);
					em.setSheet(1);
					em.setErrortype(2);
					errorList.add(em);
				}
				if((Double)jemap.get(15)<(Double)jemap.get(16)+(Double)jemap.get(17)){
					ErrorMessage em = new ErrorMessage();
					if(index ==1){
						em.setMessage(profitRuleMessage4);
					}else{
						em.setMessage(profitRuleMessage4.replaceAll("月报", "年报").replaceAll("本月", "上年"));
					}
					em.setCol(10);
					em.setRow(10);
					em.setSheet(1);
					em.setErrortype(2);
					errorList.add(em);
				}
				if((Double)jemap.get(18)<(Double)jemap.get(19)+(Double)jemap.get(20)+(Double)jemap.get(21)){
					ErrorMessage em = new ErrorMessage();
					if(index ==1){
						em.setMessage(profitRuleMessage5);
					}else{
						em.setMessage(profitRuleMessage5.replaceAll("月报", "年报").replaceAll("本月", "上年"));
					}
					em.setCol(10);
					em.setRow(10);
					em.setSheet(1);
					em.setErrortype(2);
					errorList.add(em);
				}
				if((Double)jemap.get(26)<(Double)jemap.get(27)){
					ErrorMessage em = new ErrorMessage();
					if(index ==1){
						em.setMessage(profitRuleMessage7);
					}else{
						em.setMessage(profitRuleMessage7.replaceAll("月报", "年报").replaceAll("本月", "上年"));
					}
					em.setCol(10);
					em.setRow(10);
					em.setSheet(1);
					em.setErrortype(2);
					errorList.add(em);
				}
				if((Double)jemap.get(28)<(Double)jemap.get(29)+(Double)jemap.get(30)+(Double)jemap.get(31)+(Double)jemap.get(32)+(Double)jemap.get(33)){
					ErrorMessage em = new ErrorMessage();
					if(index ==1){
						em.setMessage(profitRuleMessage8);
					}else{
						em.setMessage(profitRuleMessage8.replaceAll("月报", "年报").replaceAll("本月", "上年"));
					}
					em.setCol(10);
					em.setRow(10);
					em.setSheet(1);
					em.setErrortype(2);
					errorList.add(em);
				}
			}
		}
	}
	
	/**
	 * Reads each {column, row} pair from the given sheet through the control's GetCellString call,
	 * and maps the row number to its amount as a double. The column is not part of the key, so
	 * when two entries share a row only the later value is kept. A null or empty list gives an
	 * empty map.
	 */
	public static Map getValue(List list,int index,SwingButBar ex){
		Map jemap = new HashMap();
		if(list == null ||list.size()<=0){
			return jemap;
		}
		for(int i=0;i<list.size();i++){
			int[] cell = (int[])list.get(i);
			String je_temp;
			Variant _je[] = new Variant[3];
			_je[0] = new Variant(cell[0]);
			_je[1] = new Variant(cell[1]);
			_je[2] = new Variant(index);
			je_temp = ex.getPane().getCellPane().getMethod().doMethod("GetCellString", _je).getString();
			// Blank cells count as zero. Other text must parse once commas are removed, so
			// "1,234.50" becomes 1234.5, and anything else throws NumberFormatException.
			if (je_temp.trim().equals("")) {
				je_temp = "0.00";
			}
			double je = Double.parseDouble(je_temp.replaceAll(",", ""));
			jemap.put(cell[1], je);
		}
		return jemap;
	}
}
