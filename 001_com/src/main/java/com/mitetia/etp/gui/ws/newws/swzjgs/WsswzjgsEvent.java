/*
 * Copies the names of the certificates ticked on sheet 0 into a five-row block below the list. It
 * takes the list's last row from the sheet's hdh settings, defaulting to 8. It scans rows 8 to
 * that row for tick code "1" in column 2 and a name in column 3. It clears columns 2 and 6 of rows
 * rowend+6 to rowend+10, then writes the first five ticked names into column 2 of those rows.
 */
package com.mitetia.etp.gui.ws.newws.swzjgs;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 填表事件
 * 
 */
public class WsswzjgsEvent {

	/**
	 * 表单操作对象
	 */
	public  WsCllBDPublicMethod wsmethod;
	public   WsswzjgsEvent(WsCllBDPublicMethod wsmethod) {
		this.wsmethod = wsmethod;
	}
	
	
	
	public void wsEvent(String sssxdm,CellPanel cellPane) {

	    int rowend=8;//开始行
		ArrayList hdhlist = cellPane.getWsmethod().getSheetHdh(0);
		 if (hdhlist.size() > 0) {
		    	for(int h=0;h<hdhlist.size();h++)
		    	{
		    		HashMap map = (HashMap) hdhlist.get(h);
		    		if (map.size() > 0) {
		    			// When several maps are non-empty, the last one wins, and its rowend must
		    			// parse as an integer.
		    			rowend=Integer.valueOf(map.get("rowend").toString()); //结束行
		    		}
		    	}
		    	
		    }
		StringBuffer sb=new StringBuffer();
		List<String> li=new ArrayList<String>();
		for(int i=0;i<=rowend-8;i++){//取出选中的证件遗失记录
			Variant[] p2=new Variant[]{new Variant(2), new Variant(i+8), new Variant(0)};
			// The result is compared as text, so only the exact string "1" counts as ticked.
			String gx = cellPane.getWsmethod().doMethod("GetCellDouble", p2).getString();//拿到是否选中的代码  1：选中  0：未选中	
			Variant[] p3=new Variant[]{new Variant(3), new Variant(i+8), new Variant(0)};
			String zj = cellPane.getWsmethod().doMethod("GetCellString", p3).getString();//拿到证件名称
			if(gx.equals("1"))
			{
				li.add(zj);
			}			
   }
   //初始化
		for(int i=0;i<5;i++){
			Variant[] p6=new Variant[]{new Variant(2), new Variant(rowend+6+i), new Variant(0),new Variant(""),};
			this.wsmethod.doMethod("SetCellString",p6);
			Variant[] p61=new Variant[]{new Variant(6), new Variant(rowend+6+i), new Variant(0),new Variant(""),};
			cellPane.getWsmethod().doMethod("SetCellString",p61);
		}		
		//将最新选中出来的证件信息赋给变量
		for(int i=0;i<li.size()&&i<5;i++){
			// Ticked names after the fifth have no slot and are dropped.
			Variant[] p4=new Variant[]{new Variant(2), new Variant(rowend+6+i), new Variant(0),new Variant(li.get(i))};
			this.wsmethod.doMethod("SetCellString",p4);
		
		}
	}
}
