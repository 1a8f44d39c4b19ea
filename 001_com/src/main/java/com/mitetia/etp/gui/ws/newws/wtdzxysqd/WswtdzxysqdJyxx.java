/*
 * Checks the cells of sheet 0 and returns every problem it finds as a list of ErrorMessage, rather
 * than stopping at the first one. Jyxx first finds the last row of the repeating block that starts
 * at row 14, then reads fixed fields at offsets below that row, so every later row number depends
 * on rowend0. It checks required cells row by row, then compares columns 9–12 against 13–16 across
 * rows, then applies required-field and date-order rules to the fixed fields. Each error records
 * its column, its row, sheet 0 and error type 1.
 */
package com.mitetia.etp.gui.ws.newws.wtdzxysqd;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WswtdzxysqdJyxx extends WsSssqInit{
	
	 public WswtdzxysqdJyxx(CellPanel cellPane) {
		 super(cellPane);
	}
	
	public List<ErrorMessage> Jyxx(CellPanel cellPane){
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		
		// Stays 14 when getSheetHdh(0) is empty or holds only empty maps; if several maps carry
		// rowend, the last one wins. For example, rowend 20 puts the fixed fields at rows 25, 26,
		// 29, 30 and 31.
		int rowend0=14;
		ArrayList lists0 = cellPane.getWsmethod().getSheetHdh(0);
		if(lists0.size()>0){
		  for(int l=0;l<lists0.size();l++){
			HashMap map = (HashMap)lists0.get(l);
			if(map.size()>0){
				rowend0 =Integer.valueOf(map.get("rowend").toString());
			}
		  }
		}
		
		// Fixed fields sit in pairs, column 3 and column 9 of the same row; with the default
		// rowend0 of 14, dkfpzl is read from column 3 of row 23.
		String dkfpzl  =this.getCellString(3, rowend0+9, 0);
		String dkptfpdx=this.getCellString(9, rowend0+9, 0);
		
		String dkptfpnr   =this.getCellString(3,  rowend0+10, 0);
		String dkptfpxgzr =this.getCellString(9,  rowend0+10, 0);
		
		String dkqxq =this.getCellString(3,  rowend0+11, 0);
		String dkqxz =this.getCellString(9,  rowend0+11, 0);
		
		String dzqxq =this.getCellString(3,  rowend0+5, 0);
		String dzqxz =this.getCellString(9,  rowend0+5, 0);
		
		String xyyxqq =this.getCellString(3,  rowend0+6, 0);
		String xyyxqz =this.getCellString(9,  rowend0+6, 0);
		
	    // Covers rows 14 through rowend0, inclusive.
	    for(int j=14;j<=rowend0;j++){
	         
	    	  String gjhyf1=this.getCellString(13, j, 0);
	    	  String gjhyf2=this.getCellString(14, j, 0);
	    	  String gjhyf3=this.getCellString(15, j, 0);
	    	  String gjhyf4=this.getCellString(16, j, 0);
	    	  
	    	  String gjhy1=this.getCellString(9, j, 0);
	    	  String cz=this.getCellString(17, j, 0);
	    	  
	    	  // Column 17 is required on any row whose column 9 is filled.
	    	  if(!"".equals(gjhy1)&&"".equals(cz)){
	    		  ErrorMessage em = new ErrorMessage();
					em.setMessage("操作不能为空！");
					em.setCol(17);
					em.setRow(j);
					em.setSheet(0);
					em.setErrortype(1);
					errorList.add(em);
	    	  }
	    	  
	    	  // Once column 13 is filled, columns 14, 15 and 16 are each required, with one error
	    	  // per empty cell.
	    	  if(!"".equals(gjhyf1)){
	    		    if("".equals(gjhyf2)){
	    		       ErrorMessage em = new ErrorMessage();
					   em.setMessage("国际行业（附）不能为空！");
					   em.setCol(14);
					   em.setRow(j);
					   em.setSheet(0);
					   em.setErrortype(1);
					   errorList.add(em);
	    		    }
	    		    if("".equals(gjhyf3)){
	    		    	 ErrorMessage em = new ErrorMessage();
						   em.setMessage("国际行业（附）不能为空！");
						   em.setCol(15);
						   em.setRow(j);
						   em.setSheet(0);
						   em.setErrortype(1);
						   errorList.add(em);
	    		    }
	    		    if("".equals(gjhyf4)){
	    		    	 ErrorMessage em = new ErrorMessage();
						   em.setMessage("国际行业（附）不能为空！");
						   em.setCol(16);
						   em.setRow(j);
						   em.setSheet(0);
						   em.setErrortype(1);
						   errorList.add(em);
	    		    }
	    	  }
	    }
	    
	    // Every row i's columns 9–12 are compared with every row j's columns 13–16, including i
	    // equal to j, so n rows give n×n comparisons. A row j that matches several rows i gets one
	    // error for each match.
	    for(int i =14;i <=rowend0;i++){
	    	 String  gjhy1=this.getCellString(9, i, 0);
	    	 String  gjhy2=this.getCellString(10, i, 0);
	    	 String  gjhy3=this.getCellString(11, i, 0);
	    	 String  gjhy4=this.getCellString(12, i, 0);
	    	
	    	 for(int j=14;j<=rowend0;j++){
	        	  String gjhyf1=this.getCellString(13, j, 0);
	        	  String gjhyf2=this.getCellString(14, j, 0);
	        	  String gjhyf3=this.getCellString(15, j, 0);
	        	  String gjhyf4=this.getCellString(16, j, 0);
	    		// The comparison runs only when all four main cells of row i are non-empty.
	    		if(!"".equals(gjhy1)&&!"".equals(gjhy2)&&!"".equals(gjhy3)&&!"".equals(gjhy4)){
	    			if(gjhy1.equals(gjhyf1)&&gjhy2.equals(gjhyf2)&&gjhy3.equals(gjhyf3)&&gjhy4.equals(gjhyf4)){
	    				ErrorMessage em = new ErrorMessage();
						em.setMessage("主副行业不能重复！");
						em.setCol(13);
						em.setRow(j);
						em.setSheet(0);
						em.setErrortype(1);
						errorList.add(em);
	    			}
	    			
	    		}
	    		
	    	 }
	    }
	    
        // compareTo orders the raw cell text lexicographically, not as parsed dates.
        if (!"".equals(dzqxq) && !"".equals(dzqxz)) {
        	if(dzqxq.compareTo(dzqxz)>0){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("代征期限起不能大于代征期限止！");
				em.setCol(3);
				em.setRow(rowend0+5);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
           
        }
        
        if (!"".equals(xyyxqq) && !"".equals(xyyxqz)) {
        	if(xyyxqq.compareTo(xyyxqz)>0){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("协议有效期起不能大于协议有效期止！");
				em.setCol(3);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
           
        }
	    
        // When dkfpzl is filled, each of the five dependent fields is required and reports its own
        // error.
        if(!dkfpzl.equals("")){
        	if(dkptfpdx.equals("")){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("代开普通发票对象不能为空！");
				em.setCol(9);
				em.setRow(rowend0+9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
        	
        	if(dkptfpnr.equals("")){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("代开普通发票内容不能为空！");
				em.setCol(3);
				em.setRow(rowend0+10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
        	
        	if(dkptfpxgzr.equals("")){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("代开普通发票相关责任不能为空！");
				em.setCol(9);
				em.setRow(rowend0+10);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
        	
        	if(dkqxq.equals("")){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("代开期限起不能为空！");
				em.setCol(3);
				em.setRow(rowend0+11);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
        	
        	if(dkqxz.equals("")){
        		ErrorMessage em = new ErrorMessage();
				em.setMessage("代开期限止不能为空！");
				em.setCol(9);
				em.setRow(rowend0+11);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
        	}
        	
        }
        
        
        // Both values are parsed with DateUtil.toDate and compared in milliseconds, so equal dates
        // pass.
        if(!"".equals(dkqxq) && !"".equals(dkqxz)){
	        long dkqxq0  =  DateUtil.toDate(dkqxq).getTime();   
	        long dkqxz0 =  DateUtil.toDate(dkqxz).getTime();   
	        if(dkqxq0>dkqxz0){
	        	ErrorMessage em = new ErrorMessage();
				em.setMessage("代开期限起不能大于代开期限止!");
				em.setCol(3);
				em.setRow(rowend0+11);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
	        }
        }
        
        // The limit is the start date plus three calendar years: an end date on exactly that day
        // passes, and one a day later fails.
        if(!"".equals(xyyxqq) && !"".equals(xyyxqz)){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.toDate(xyyxqq));
            calendar.add(calendar.YEAR, 3);
            Date xyyxqzMax =calendar.getTime();
            
	        long xyyxqz0 =  DateUtil.toDate(xyyxqz).getTime();   
	        if(xyyxqz0>xyyxqzMax.getTime()){
	        	ErrorMessage em = new ErrorMessage();
				em.setMessage("有效期起、有效期止两时间的期间不得大于3年");
				em.setCol(3);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
	        }
        }
        
        // Only runs when both end dates are present; the error is placed on the column 9 cell of
        // row rowend0+6.
        if(!"".equals(dzqxz) &&  !"".equals(xyyxqz)){
            long dzqxz0  =  DateUtil.toDate(dzqxz).getTime();   
	        long xyyxqz0 =  DateUtil.toDate(xyyxqz).getTime();   
	        if(xyyxqz0<dzqxz0){
	        	ErrorMessage em = new ErrorMessage();
				em.setMessage("协议有效期止不得早于代征期限止");
				em.setCol(9);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
	        }
        }
        
        if(!"".equals(dzqxq) &&  !"".equals(xyyxqq)){
            long dzqxq0  =  DateUtil.toDate(dzqxq).getTime();   
	        long xyyxqq0 =  DateUtil.toDate(xyyxqq).getTime();   
	        if(dzqxq0<xyyxqq0){
	        	ErrorMessage em = new ErrorMessage();
				em.setMessage("协议有效期起不得晚于代征期限起");
				em.setCol(3);
				em.setRow(rowend0+6);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
	        }
        } 
	    
	    // An empty list means every check passed.
	    return errorList;
	}
    
    

}
