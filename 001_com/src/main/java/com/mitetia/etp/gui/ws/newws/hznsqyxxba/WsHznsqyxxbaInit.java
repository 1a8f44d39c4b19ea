/*
 * Sets up the form's sheet-0 grid from the incoming XML. It finds the last list row (rowends0) and
 * takes the head/branch type from a cell or the XML. It builds the budget-subject and budget-ratio
 * option lists into static fields, then sets dropdown options and read-only cells row by row. The
 * rules depend on that type's code ("1" or otherwise) and on the values already in columns 5 and
 * 8. The fixed rows at rowends0+4 and rowends0+7 to +11 are always locked.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 汇总纳税企业信息备案初始化
 */
public class WsHznsqyxxbaInit extends WsSssqInit {

	/**
	 * Static, so every instance shares the last lists built by wsInit. It holds "code caption"
	 * lines, each ending in "\r\n".
	 */
	private static String yskm;
	
	private static String yskmbl;
	
	
	
    public WsHznsqyxxbaInit(CellPanel cellPane) {
        super(cellPane);
    }

    
    public void wsInit(String xml) {

    	ArrayList  hdhlist0=cellPane.getWsmethod().getSheetHdh(0);
		// When the sheet reports no hdh entry, or the first map is empty, the list is taken to end
		// at row 10. A non-numeric "rowend" throws NumberFormatException, which nothing here
		// catches.
		int rowends0=10;
		
	       //列表结束行
	       if(hdhlist0.size()>0){
	    	   HashMap  map=(HashMap)hdhlist0.get(0);
	    	   if(map.size()>0){
	    		   rowends0=Integer.valueOf(map.get("rowend").toString());
	    	   }
	       }

			String zfjglx = getCellString(3,10,0).toString();// 获取总分机构信息
			// An empty cell falls back to the zfjg element in the XML. If that lookup fails,
			// zfjglx stays "".
			if ("".equals(zfjglx)){
				// 单元格为空时从报文读取
				try {
					zfjglx = (String) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/baztxx/body/zfjg");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			try {
			    
				// 获取预算科目及预算科目比例
				List<VtdSelectResultWrapper> yskmGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
						xml, "/taxML/yskm/yskmblGridlb");
				List<VtdSelectResultWrapper> yskmblGridlb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
						xml, "/taxML/yskmbl/yskmblGridlb");
				// Each grid entry adds one line. For example, code "A" with caption "B" gives "A
				// B\r\n", and that line is used as a dropdown option.
				StringBuffer sb1 = new StringBuffer();// 代码、名称替换赋值
				StringBuffer sb2 = new StringBuffer();// 代码、名称替换赋值
				if (yskmGridlb.size() > 0) {
					for (int j = 0; j < yskmGridlb.size(); j++) {
						VtdSelectResultWrapper response = yskmGridlb.get(j);
						String code  = StringEx.validateVtdNull(VtdXmlOperateUtil
								.selectByXpath(response.getText(), "/yskmblGridlb/code"));
						String caption  = StringEx.validateVtdNull(VtdXmlOperateUtil
								.selectByXpath(response.getText(), "/yskmblGridlb/caption"));
						sb1.append(code+" "+caption).append("\r\n");
					}
				}
				if (yskmblGridlb.size() > 0) {
					for (int j = 0; j < yskmblGridlb.size(); j++) {
						VtdSelectResultWrapper response = yskmblGridlb.get(j);
						String code  = StringEx.validateVtdNull(VtdXmlOperateUtil
								.selectByXpath(response.getText(), "/yskmblGridlb/code"));
						String caption  = StringEx.validateVtdNull(VtdXmlOperateUtil
								.selectByXpath(response.getText(), "/yskmblGridlb/caption"));
						sb2.append(code+" "+caption).append("\r\n");
					}
				}
				
				// If either lookup throws, neither setter runs, and the lists from an earlier
				// wsInit stay in place.
				setYskm(sb1.toString());	
				setYskmbl(sb2.toString());	
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			// 根据总分机构类型设置单元格
			String code = StringUtil.getCode(zfjglx);
			//上下级关系
			for(int i=10;i<=rowends0;i++){
				setDroplistCell(3, i, 0, zfjglx);
			}
			if("2".equals(code)){
				//判断分支机构是下级的话就不让录入
				for(int i=10;i<=rowends0;i++){
					String fzjgcj = getCellString(5, i, 0);
					String code_cj = StringUtil.getCode(fzjgcj);
					// Rows whose column-5 value has code "20" get columns 8 and 9 locked, but only
					// when the type code is "2".
					if("20".equals(code_cj)){
						setCellReadOnlyAndBack(8, i, 0);
						setCellReadOnlyAndBack(9, i, 0);
					}
				}
			}
			//本级总机构
			for(int i=2;i<=16;i++){
				// The single own-head-office row is rowends0+4. For example, a rowend of 10 gives
				// row 14, locked from column 2 to 16.
				setCellReadOnlyAndBack(i, rowends0+4, 0);
			}
			//本级项目部
			for(int i=2;i<=16;i++){
				// The five project-department rows run from rowends0+7 to rowends0+11, which are
				// rows 17 to 21 when rowend is 10.
				for(int j=rowends0+7;j<=rowends0+11;j++){
					setCellReadOnlyAndBack(i, j, 0);
				}
			}
			
			// 选择下级主机构的时候填充下级主机构的税号
			VtdSelectResultWrapper response = null;
			try {
				List<VtdSelectResultWrapper> rst_xj =  (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, 
	        	        "/taxML/resXj/xys/xy");
				StringBuffer sb = new StringBuffer();
			    if(rst_xj.size() > 0){
			       for( int j = 0; j < rst_xj.size(); j++){
			          response =  rst_xj.get(j);
			          String xj_nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(response.getText(), "/xy/xj_nsrsbh"));
					  // The tax numbers are joined one per line into the dropdown at (2, 11, 1),
					  // which unlike the other calls here uses 1 as the last argument. A failed
					  // lookup leaves that dropdown unset.
					  sb.append(xj_nsrsbh).append("\r\n");
			       }
			     }
			    setDroplistCell(2, 11, 1,sb.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			//总分机构类型
			if("1".equals(code)){
			//总机构的情况
				setDroplistCell(2, rowends0+4, 0,"4 总机构独立生产经营部门");
				//集团二级分支机构/普通一级分支机构
				for(int i=10;i<=rowends0;i++){
					setDroplistCell(4, i, 0,"2 跨省、自治区、直辖市、计划单列市\n3 跨地市\n4 跨县（区）");
					setCellReadOnlyAndBack(8, i, 0);
					setCellReadOnlyAndBack(5, i, 0);
					setCellReadOnlyAndBack(6, i, 0);
					setCellReadOnlyAndBack(9, i, 0);
					setDroplistCell(10, i, 0, "N 否\nY 是");
					setDroplistCell(7, i, 0, "N 否\nY 是");
					setDroplistCell(11, i, 0, getYskm());
					setDroplistCell(12, i, 0, getYskmbl());
				}
				//本级
				setDroplistCell(7, rowends0+4, 0, getYskm());
				setDroplistCell(9, rowends0+4, 0, getYskmbl());
				setDroplistCell(11, rowends0+4, 0, getYskm());
				setDroplistCell(13, rowends0+4, 0, getYskmbl());
				//三级
				for(int j=rowends0+7;j<=rowends0+11;j++){
					setDroplistCell(3, j, 0,"3 项目部");
					setDroplistCell(4, j, 0, "");
					setDroplistCell(9, j, 0, "1 按应纳税额比例\n2 按税率比例\n3 按应税收入比例");
					setDroplistCell(11, j, 0, getYskm());
					setDroplistCell(12, j, 0, getYskmbl());
				}
			}else{
			//分支机构	
				//集团二级分支机构/普通一级分支机构
				for(int i=10;i<=rowends0;i++){
					setDroplistCell(4, i, 0,"2 跨省、自治区、直辖市、计划单列市\n3 跨地市\n4 跨县（区）");
					setDroplistCell(5, i, 0,"10 2级\n20 2级以下");
					setDroplistCell(6, i, 0,"N 否\nY 是");
					setDroplistCell(8, i, 0,"N 否\nY 是");
					setDroplistCell(10, i, 0,"N 否\nY 是");
				}
			}
			// Column 8 is reset to N/Y for every row, after both branches above. The value read
			// back then decides the rest: containing "Y" opens the budget lists, any other
			// non-empty value locks them, and an empty value changes nothing.
			for(int i=10;i<=rowends0;i++){
				setDroplistCell(8, i, 0, "N 否\nY 是");
				String jdjnbz=getCellString(8, i, 0);
				if(!jdjnbz.equals("")){
					if(jdjnbz.contains("Y")){
						setDroplistCell(11, i, 0, getYskm());
						setDroplistCell(12, i, 0, getYskmbl());
						setCellReadOnlyAndBack(9,i, 0);
					}else{
						setCellReadOnlyAndBack(11, i, 0);
						setCellReadOnlyAndBack(12, i, 0);
						// Without "Y" in column 8, column 9 gets the five reason codes 01, 02, 03,
						// 04 and 99.
						setDroplistCell(9, i, 0,"01 不具有主体生产经营职能的内部辅助性二级分支机构\n"+
							"02 总机构上年度认定为小型微利企业的下设二级分支机构\n"+
							"03 新设立的二级分支机构\n"+
							"04 当年撤销的二级分支机构\n"+
							"99 其他");
					}
				}
				
				String fjjgcj = getCellString(5, i, 0);
				// A branch below level 2 gets columns 8 and 9 locked on sheet 0.
				if(fjjgcj.contains("2级以下")){
					setCellReadOnlyAndBack(8, i, 0);
					setCellReadOnlyAndBack(9, i, 0);
				}
			}    
    }


	/**
	 * This returns the shared list from the most recent successful wsInit, or null if none has
	 * run.
	 */
	public static String getYskm() {
		return yskm;
	}


	public static void setYskm(String yskm) {
		WsHznsqyxxbaInit.yskm = yskm;
	}


	public static String getYskmbl() {
		return yskmbl;
	}


	public static void setYskmbl(String yskmbl) {
		WsHznsqyxxbaInit.yskmbl = yskmbl;
	}

}
