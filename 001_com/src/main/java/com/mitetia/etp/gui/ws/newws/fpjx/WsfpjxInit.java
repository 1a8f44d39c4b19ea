/*
 * Prepares the invoice cancellation form's dropdown cells from the initial XML. Invoice kinds and
 * codes come from the taxpayer basic-information entries, and cancellation types come from the
 * application detail entries. Each detail row then gets a sequence number in column 2 and the
 * three lists in columns 5, 6 and 7, written with cell helpers inherited from WsSssqInit. The code
 * list set here spans all kinds; WsFpjxEvent later narrows column 6 to the kind chosen in column
 * 5.
 */
package com.mitetia.etp.gui.ws.newws.fpjx;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchInit;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 发票缴销初始化电子表单类
 *
 */
public class WsfpjxInit extends WsSssqInit{
	private static Logger logger = Logger.getLogger(WsjcfzchInit.class);
	
	public WsCllBDPublicMethod wsmethod;

	public WsfpjxInit(CellPanel cellPane) {
		super(cellPane);
		
	}
	public WsfpjxInit(CellPanel cellPane,String xml,String ywgnbm ) {
		super(cellPane,xml,ywgnbm);
		
	}
	public void wsInit(String xml){
		StringBuilder sb = new StringBuilder(); // 发票种类
		StringBuilder sb2 = new StringBuilder(); // 发票代码
		StringBuilder sb4 = new StringBuilder(); // 缴销种类
		
		// 解析纳税人基础信息表，获取发票种类，发票代码
		try {
			List<VtdSelectResultWrapper> rst0 = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/fpjxsqmx/body/fpjxmx/fpjxmxs/fpjxlxDms"); // 发票缴销种类
			
			List<VtdSelectResultWrapper> rst1 = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
					.selectByXpath(xml, "/taxML/nsrjc/body/nsrjcb/nsrjcbs");  // 发票种类、代码
			
			
			// Each list is newline-separated and deduplicated with a substring test on the whole
			// buffer, so a kind or code already contained in an earlier entry is not added again.
			// Codes are shown as the code, a space and its name.
			for(int i=0;i<rst1.size();i++){
				VtdSelectResultWrapper temp=rst1.get(i);
				String fpzlDm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/nsrjcbs/fpzlDm");
				if(!sb.toString().contains(fpzlDm))
					sb.append(fpzlDm).append("\n");
				
				String fpDm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/nsrjcbs/fpDm");
				String fpDmmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/nsrjcbs/fpDmmc");
				String fpdm = fpDm + " " + fpDmmc;
				if(!sb2.toString().contains(fpDm) && !sb2.toString().contains(fpdm))
					sb2.append(fpdm).append("\n");
			}
			for(int i=0;i<rst0.size();i++)	{
				VtdSelectResultWrapper temp=rst0.get(i);
				String fpjxlxDm = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpjxlxDms/jxlx");    // 发票缴销种类
				// Cancellation types whose code contains any of 04, 05, 07, 12, 13 or 14 are left
				// out of the dropdown.
				if(!fpjxlxDm.contains("04") && !fpjxlxDm.contains("05") && !fpjxlxDm.contains("07") && 
						!fpjxlxDm.contains("12") && !fpjxlxDm.contains("13") && !fpjxlxDm.contains("14"))
					sb4.append(fpjxlxDm).append("\n");
			}
			
		} catch (Exception e) {
			// A parse failure is only printed, and whatever was collected before it is still
			// written to the cells.
			e.printStackTrace();
		}
		
		//////////////////////////////////////////////////// 根据发票缴销申请明细的行数填入相应的行的发票种类、发票代码 、缴销种类  //////////////////////////////////////////////
		
		ArrayList hdhlist = cellPane.getWsmethod().getSheetHdh(0);
		int rowStart = 8, rowEnd = 8;
		
		if(hdhlist.size() > 0){
			for(int h = 0 ; h < hdhlist.size() ; h ++){
				HashMap map = (HashMap) hdhlist.get(h);
				if(map.size() > 0){
					rowEnd = Integer.valueOf(map.get("rowend").toString());
				}
			}
		}
		
		// One row is prepared for each entry in the sheet's header list, starting at row 8. Index
		// 0 fills row 8 with sequence number 1, index 1 fills row 9 with 2, and so on.
		for(int i = 0; i < hdhlist.size(); i++){
			
			setCellString(2, (i+rowStart), 0, String.valueOf(i+1));
			setDroplistCell(5, (i+rowStart), 0, sb.toString());   // 发票种类
			setDroplistCell(6, (i+rowStart), 0, sb2.toString());   // 发票代码
			setDroplistCell(7, (i+rowStart), 0, sb4.toString());   // 缴销种类
			
		}
		
	
		
	}

	
}
