/*
 * Handles cell events on the entrusted collection agreement application sheet. The sheet is a grid
 * whose detail rows run from row 14 to a last row read from sheet 0's layout data, with footer
 * cells at fixed offsets below that row. Each query method reads the clicked column and row from
 * the panel's wsmethod and recomputes that last row. It then fills dependent drop-down lists from
 * code tables through tyDmbService, writing each list as "code name" lines joined by CRLF.
 * queryXzqh also passes the same coordinates to three other handlers, and each of them acts only
 * on its own cells.
 */
package com.mitetia.etp.gui.ws.newws.wtdzxysqd;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.widgets.MessageBox;

/**
 * 委托代征协议申请书 事件处理
 */
public class WswtdzxysqdEvent extends WsSssqInit {

	public WswtdzxysqdEvent(CellPanel cellPane) {
		super(cellPane);
	}
	
	public WswtdzxysqdEvent(CellPanel cellPane,String xml,String ywgnbm) {
		super(cellPane, xml,ywgnbm);
	}
	
	/**
	 * The row is never removed, whatever row is given; the method only shows a message box saying
	 * the agreement is registered and rows cannot be deleted.
	 */
	public void delRow(int row, CellPanel cellPanel) {
		MessageBox messageBox = new MessageBox(cellPanel.getShell(), 64);
		messageBox.setText("提示");
		messageBox.setMessage("该委托协议已经登记，不能进行删除行操作！");
		messageBox.open();
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal in the queries
	 * below; null is returned as null.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void addRow(int row) {
		// A new row gets action code "11 新增" in column 17 and is then locked, so the user cannot
		// change the action of a new row.
		setCellString(17, row, 0, "11 新增");
		setCellInput(17, row, 0, 5);
		setCellReadOnlyAndBack(17, row, 0);
	}
	
    /**
     * 选择行政区划细区后，级联街道乡镇下拉列表
     */
    public void queryXzqh(){
		int curCol=Integer.parseInt(cellPane.getWsmethod().getCol()) ;
		int curRow=Integer.parseInt(cellPane.getWsmethod().getRow());
		
		// The last detail row is the "rowend" of the last non-empty map in sheet 0's list; with no
		// such map it stays 14, so only row 14 counts as a detail row.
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
        for(int i=14;i<=rowend0;i++){
        	// Only the clicked row is handled, and only when column 7 changed; the loop just keeps
        	// the row inside the detail area.
        	if(curCol==7&&curRow==i){// 行政区划细区时
            	String xzqhxq=getCellString(7,i,0);
            	// Column 8 is cleared first so a town from the previous district never remains,
            	// even when the new choice is empty or the placeholder.
            	setCellString(8, i, 0, "");
            	setDroplistCell(8, i, 0, "");
        		if(!"".equals(xzqhxq)&&!"  请选择".equals(xzqhxq)){
        			// Keeps the code before the first space, e.g. "110101 Name" gives "110101"; a
        			// value with no space makes substring throw.
        			String xzqhxqs=xzqhxq.substring(0, xzqhxq.indexOf(" "));
                    String jxsql="select JDXZ_DM AS DM,JDXZMC AS MC,'' AS JLDM from DM_GY_JDXZ where xzqhsz_dm='"+escapeSqlLiteral(xzqhxqs)+"'";
                    List<TyDmb> nsrscjxs = SpringBeanManager.tyDmbService.queryDmb(jxsql);
                    StringBuilder  nsr=new StringBuilder();
        			if(!nsrscjxs.isEmpty()){
        				for (TyDmb nsrscjx : nsrscjxs) {
        					nsr.append(nsrscjx.getDm()).append(" ").append(nsrscjx.getMc());
        					nsr.append("\r\n");
        				}
        			}
        			setDroplistCell(8, i, 0, nsr.toString());
        		}
        	}
        }
        // Each of these handlers checks its own columns and rows and does nothing otherwise, so
        // this method also serves changes in the footer flag, registration type and reset columns.
        setMxsbbz(curCol, curRow, rowend0);
        queryDjzclxHydm(curCol, curRow, rowend0);
        //如果注册类型细类和行业重置则国际行业设置为空
        nullGjhy(curCol, curRow, rowend0);
    }
    
    
    
   /**
    * 代开发票种类及行政区划细区下拉列表赋值
    */
   public void queryDkfpzlXzqh(){
	   int curCol=Integer.parseInt(cellPane.getWsmethod().getCol()) ;
	   int curRow=Integer.parseInt(cellPane.getWsmethod().getRow());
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

	   // Row rowend0+9, column 3 is the invoice type cell; its list is replaced only when the
	   // query returns rows, so an empty result keeps the old list.
	   if(curRow==rowend0+9 && curCol==3){//代开发票种类赋值
		   // 代开发票种类
		   String dkfpzls="SELECT fp.fpzl_dm dm,fp.fpzlmc mc,'' AS jldm FROM dm_fp_fpzl fp WHERE fp.yxbz='Y' AND fp.xybz='Y' "+
				   "and (zkdklx_dm='0' or zkdklx_dm='2')";
		   List<TyDmb> dkfpzl2s = SpringBeanManager.tyDmbService.queryDmb(dkfpzls);
		   StringBuilder  fpzl2s=new StringBuilder();
		   if(!dkfpzl2s.isEmpty()){
			   for (TyDmb dkfpzl : dkfpzl2s) {
				   fpzl2s.append(dkfpzl.getDm()).append(" ").append(dkfpzl.getMc());
				   fpzl2s.append("\r\n");
			   }
			   setDroplistCell(3, curRow, 0, fpzl2s.toString());
		   }
	   }
	   if(curRow>=14 && curRow<=rowend0){
		   String wtfmcdm = getCellString(3, 4, 0);
		   // The parent district code is characters 1 to 4 of the cell at column 3, row 4, plus
		   // "00", e.g. "a1234567" gives "123400". That cell must hold at least 5 characters or
		   // substring throws.
		   String xzqhdsdm = wtfmcdm.substring(1,5);
		   xzqhdsdm+="00";
		   String xzqhxqsql="SELECT xzqhsz_dm dm,xzqhmc mc,'' AS jldm FROM dm_gy_xzqh WHERE sjxzqhsz_dm='"+escapeSqlLiteral(xzqhdsdm)+"' AND yxbz='Y' AND xybz='Y'";
		   
		   List<TyDmb> xzqhxqs = SpringBeanManager.tyDmbService.queryDmb(xzqhxqsql);
		   StringBuilder  xzqh=new StringBuilder();
		   if(!xzqhxqs.isEmpty()){ // 行政区划细区
			   for (TyDmb xzqhx : xzqhxqs) {
				   xzqh.append(xzqhx.getDm()).append(" ").append(xzqhx.getMc());
				   xzqh.append("\r\n");
			   }
			   setDroplistCell(7, curRow, 0, xzqh.toString());
			   
		   }
	   }
   }
    /**
     * 设置明细申报标识
     */
    public void setMxsbbz(int curCol, int curRow, int rowend0){
    	// The flag sits in column 3 of row rowend0+8. A value containing 是 forces column 9 to "Y
    	// 是" and locks it. Otherwise column 9 becomes editable with an N or Y choice, and its
    	// current value is kept.
    	if(curRow==rowend0+8&&curCol==3){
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
    	}
    }
    /**
     * 注册类型和行业
     * @param curCol
     * @param curRow
     * @param rowend0
     */
    public void queryDjzclxHydm(int curCol, int curRow, int rowend0){
    	// 注册类型和行业
    	if(curCol==2 || curCol==3 || curCol==9|| curCol==10|| curCol==11){
    		// Only columns 2 and 3 act below; columns 9, 10 and 11 pass the outer test but change
    		// nothing here.
    		if(curRow>=14 && curRow<=rowend0){
    			if(curCol==2 && (curRow>=14 && curRow<=rowend0)){
    				// A new top level clears both lower levels, columns 3 and 4, before column 3
    				// is reloaded, so stale child choices cannot remain.
    				setDroplistCell(3, curRow, 0, "");
    				setCellString(3, curRow, 0, "");
    				
    				setDroplistCell(4, curRow, 0, "");
    				setCellString(4, curRow, 0, "");
    				String djzclx1=getCellString(2,curRow,0);
    				String djzclx1dm=StringUtil.getCode(djzclx1);
    				String zclx2="SELECT lx.djzclx_dm dm,lx.djzclxmc mc,'' AS jldm "+
    						"FROM dm_dj_djzclx lx "+
    						"WHERE lx.zlbz='Y' "+
    						"AND sjdjzclx_dm='"+escapeSqlLiteral(djzclx1dm)+"' AND yxbz='Y' "+
    						"ORDER BY dm";
    				List<TyDmb> djzclx2s = SpringBeanManager.tyDmbService.queryDmb(zclx2);
    				StringBuilder  zclx2s=new StringBuilder();
    				if(!djzclx2s.isEmpty()){
    					for (TyDmb djzclx : djzclx2s) {
    						zclx2s.append(djzclx.getDm()).append(" ").append(djzclx.getMc());
    						zclx2s.append("\r\n");
    					}
    					setDroplistCell(3, curRow, 0, zclx2s.toString());
    				}else{
    					// With no child types, the parent's own value becomes the only choice in
    					// column 3.
    					setDroplistCell(3, curRow, 0, djzclx1);
    				}
    				
    			}
    			// 注册类型细类
    	    	if(curCol==3 && (curRow>=14 && curRow<=rowend0)){
    				// Choosing the second level clears only column 4, leaving column 2 as chosen.
    				setDroplistCell(4, curRow, 0, "");
    				setCellString(4, curRow, 0, "");
    	    		String djzclx2=getCellString(3,curRow,0);
    	    		String djzclx2dm=StringUtil.getCode(djzclx2);
    	    		String zclx3="SELECT lx.djzclx_dm dm,lx.djzclxmc mc,'' AS jldm "+
    						"FROM dm_dj_djzclx lx "+
    						"WHERE lx.xlbz='Y' "+
    						"AND sjdjzclx_dm='"+escapeSqlLiteral(djzclx2dm)+"' AND yxbz='Y' "+
    						"ORDER BY dm";

    	    		List<TyDmb> djzclx3s = SpringBeanManager.tyDmbService.queryDmb(zclx3);
    				StringBuilder  zclx3s=new StringBuilder();
    	    		if(!djzclx3s.isEmpty()){
    					for (TyDmb djzc : djzclx3s) {
    						zclx3s.append(djzc.getDm()).append(" ").append(djzc.getMc());
    						zclx3s.append("\r\n");
    					}
    					setDroplistCell(4, curRow, 0, zclx3s.toString());
    				}else{
    					// With no detail types, the column 3 value becomes the only choice in
    					// column 4.
    					setDroplistCell(4, curRow, 0, djzclx2);
    				}
    	    		
    	    	}
    		}
    	}
    }
    /**
     * 如果注册类型细类和行业重置则国际行业设置为空
     * @param curCol
     * @param curRow
     * @param rowend0
     */
	public void nullGjhy(int curCol, int curRow, int rowend0) {
		// Columns 9 to 12 and 13 to 16 each form a chain of levels. Changing a level clears every
		// deeper level of its chain, e.g. a change in column 10 clears 11 and 12, while a change
		// in column 12 or 16 clears nothing.
		if((curRow>=14 && curRow<=rowend0)&&(curCol==9|| curCol==10|| curCol==11|| curCol==13|| curCol==14|| curCol==15)){
			// 重置  详细信息
	    	if(curCol==9){
	    		setCellString(10, curRow, 0, "");
				setCellString(11, curRow, 0, "");
				setCellString(12, curRow, 0, "");
			}
			if(curCol==10){
				setCellString(11, curRow, 0, "");
				setCellString(12, curRow, 0, "");
			}
			if(curCol==11){
				setCellString(12, curRow, 0, "");
			}
			if(curCol==13){
	    		setCellString(14, curRow, 0, "");
				setCellString(15, curRow, 0, "");
				setCellString(16, curRow, 0, "");
			}
			if(curCol==14){
				setCellString(15, curRow, 0, "");
				setCellString(16, curRow, 0, "");
			}
			if(curCol==15){
				setCellString(16, curRow, 0, "");
			}
		}
	}
}
