/*
 * Sets up the land-registration sheets when the form opens. It takes the last data row of sheet 0
 * (self-use land, starting at row 9) and sheet 3 (rental land, starting at row 5) from
 * getSheetHdh. Every row that has a tax source number gets a 变更/删除 droplist, and its operation
 * cell is marked "0 带出行" when blank. Every row in both ranges gets the tax-authority droplist,
 * read from the swjglist node of the incoming xml and kept in a static field.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchInit;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 	土地项目登记单表初始化
 *
 */
public class WstdxmdjInit extends WsSssqInit {
	private static Logger logger = Logger.getLogger(WsjcfzchInit.class);
	//不动产税务机关列表
	private static String swjglist;

	public static Logger getLogger() {
		return logger;
	}
	public static void setLogger(Logger logger) {
		WstdxmdjInit.logger = logger;
	}

	/**
	 * Static, so it is shared by all instances; it holds the last list read by wsInit and is null
	 * before the first read.
	 */
	public static String getSwjglist() {
		return swjglist;
	}
	public static void setSwjglist(String swjglist) {
		WstdxmdjInit.swjglist = swjglist;
	}

	public WstdxmdjInit(CellPanel cellPane) {
		super(cellPane);
	}

	public WstdxmdjInit(CellPanel cellPane, String xml, String ywgnbm) {
		super(cellPane, xml, ywgnbm);
	}


	public void setTdxmdj_control(WsCllBDPublicMethod wsmethod){

	}

	@Override
	public void wsInit(String xml) {
	 
		//自用土地 行
				ArrayList lists0 = cellPane.getWsmethod().getSheetHdh(0);
				// Without hdh data only row 9 is processed; with several maps the last non-empty
				// one wins, e.g. rowend values 12 then 15 give 15.
				int rowend0 = 9;
				if(lists0.size()>0){
					for(int l=0;l<lists0.size();l++){
						HashMap map = (HashMap)lists0.get(l);
						if(map.size()>0){
							rowend0 = Integer.valueOf(map.get("rowend").toString());
	    					}
    				}
				}
				
				//出租行
				ArrayList lists3 = cellPane.getWsmethod().getSheetHdh(3);
				int rowend3 = 5;
				if(lists3.size()>0){
					for(int l=0;l<lists3.size();l++){
						HashMap map = (HashMap)lists3.get(l);
						if(map.size()>0){
							rowend3 = Integer.valueOf(map.get("rowend").toString());
	    					}
    				}
				}
				//自用土地
				for(int i = 9;i<=rowend0;i++){
					String tdsybh = getCellString(3,i, 0);
					String bz = getCellString(16,i,0);//操作
					// Rows without a tax source number get no change droplist, but the loop still
					// fills their tax-authority droplist below.
					if(!"".equals(tdsybh)){//判断土地税源编号是否存在
						setCellInput(15, i, 0, 0);//变动情况
						setCellNormal(15, i, 0);//变动情况
						StringBuffer sb = new StringBuffer();
						sb.append("01 变更\r\n")
						.append("02 删除");
						setDroplistCell(15, i, 0, sb.toString());//设置变动情况下拉 变更删除
						if("".equals(bz))
							 setCellString(16, i, 0, "0 带出行");//设置带出行
					}
					
					// The xpath is read again for every row; if it fails, the trace is printed,
					// the loop goes on, and swjglist keeps its previous value, which may be null.
					try {
						//获取接口不动产税务机关列表，设置下拉框
						swjglist = (String) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/zytdxxbd/body/swjglist");
						setDroplistCell(9, i, 0, swjglist);//主管机关
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
				}
				//出租土地
				for(int j = 5;j<=rowend3;j++){
					String tdsybh = getCellString(3,j, 3);//土地税源编号
					String scbz = getCellString(27,j,3);
					if(!"".equals(tdsybh)){
						
						
						//变更删除
						StringBuffer sb = new StringBuffer();
						sb.append("01 变更\r\n")
						.append("02 删除");
						
						// Same 变更/删除 choices as sheet 0, sent as a raw SetDroplistCell call at
						// column 31 with a fifth argument; the 带出行 marker goes to column 27
						// instead of 16.
						Variant[] cz1 = new Variant[5];
						cz1[0]=new Variant(31);cz1[1]=new Variant(j);
						cz1[2]=new Variant(3);cz1[3]=new Variant(sb.toString());
						cz1[4]= new Variant(4);cellPane.getWsmethod().doMethod("SetDroplistCell", cz1);						
						if("".equals(scbz)) {
							//设置带出行
							Variant[] bz0 = new Variant[4];
							bz0[0]=new Variant(27);bz0[1]=new Variant(j);
							bz0[2]=new Variant(3);bz0[3]=new Variant("0 带出行");
							cellPane.getWsmethod().doMethod("SetCellString", bz0);
						}
						
					}
					// Reuses the list read in the first loop, so when rowend0 is below 9 this
					// fills the droplist with whatever swjglist already held.
					try {
						//设置不动产税务机关下拉框
						setDroplistCell(12, j, 3, swjglist);//主管机关
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		
		//保存获取的不动产登记税务机关列表
		setSwjglist(swjglist);
		
	}

}
