/*
 * Prepares the same application sheet after loading. setMxsbbz walks the detail rows from 14 to
 * the last row read from sheet 0's layout data and sets each row's action column. It then applies
 * the footer flag rule that the event class uses and fills one footer drop-down from the given
 * XML.
 */
package com.mitetia.etp.gui.ws.newws.wtdzxysqd;

import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchInit;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class WswtdzxysqdInit extends WsSssqInit {
	  private static Logger logger = Logger.getLogger(WsjcfzchInit.class);
	
	public WswtdzxysqdInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	public WswtdzxysqdInit(CellPanel cellPane,String xml,String ywgnbm) {
		super(cellPane, xml,ywgnbm);
	}
	
    public void setMxsbbz(String xml){
        ArrayList lists0 = cellPane.getWsmethod().getSheetHdh(0);
        int rowend0=14;
        if(lists0.size()>0){
            for(int l=0;l<lists0.size();l++){
            	HashMap map = (HashMap) lists0.get(l);
                if(map.size()>0){
                	rowend0=Integer.valueOf(map.get("rowend").toString());
                }
            }
        }
        // Rows are handled one by one; a row with a value in column 18 may only be changed or
        // deleted, while an empty one is locked as new, as in the event class's addRow.
        for(int i=14;i<=rowend0;i++){
        	String bwtdznsruuid=getCellString(18, i, 0);
        	getCellString(19, i, 0);
        	if(!"".equals(bwtdznsruuid)){
        		StringBuffer sb=new StringBuffer();
        		sb.append("01 变更").append("\r\n").append("02 删除");
        		setDroplistCell(17, i, 0, sb.toString());
                // Column 19 of such rows is set to "0 带出行"; the read of column 19 just above
                // discards its result.
                setCellString(19, i, 0, "0 带出行");
        	}else{
        		setCellString(17, i, 0, "11 新增");
        		setCellInput(17, i, 0, 5);
                setCellReadOnlyAndBack(17,i, 0 );
        	}
        }
        // Same footer rule as the event class: column 9 of row rowend0+8 is locked to "Y 是" when
        // column 3 contains 是, and is otherwise editable with N or Y.
        String jzsqdkbz=getCellString(3, rowend0+8, 0);
		if(jzsqdkbz.contains("是")){
			 setCellString(9, rowend0+8, 0, "Y 是");
            setCellInput(9, rowend0+8, 0, 5);
            setCellReadOnlyAndBack(9,rowend0+8, 0 );
		}else{
            setCellInput(9, rowend0+8, 0, 0);
            setCellNormal(9, rowend0+8, 0);
            StringBuffer s=new StringBuffer();
            s.append("N 否").append("\r\n").append("Y 是");
            setDroplistCell(9, rowend0+8, 0, s.toString());
		}
		// 征收项目
		StringBuilder zsxmlist =new StringBuilder();
		try {
			// The text at /taxML/wtdzxyqd/body/zsxmlist becomes the list of column 9, row
			// rowend0+3; any exception is printed and the method still returns normally.
			String bwtdzview=(String)VtdXmlOperateUtil.selectByXpath(xml, "/taxML/wtdzxyqd/body/zsxmlist");
			 setDroplistCell(9, rowend0+3, 0, bwtdzview);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

	
}
