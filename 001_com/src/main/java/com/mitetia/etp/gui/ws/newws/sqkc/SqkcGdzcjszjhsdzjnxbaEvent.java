/*
 * Fills the depreciation-years cell from a fixed-asset tax class. setSszjnx_control acts only on
 * column 10, for rows 9 through the last data row of sheet 0. It writes a year count into column
 * 11 of the same row, chosen by the prefix of the class value. The row range is read from the
 * panel's hdh list on every call.
 */
package com.mitetia.etp.gui.ws.newws.sqkc;

import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/** 
 * @ClassName: SqkcGdzcjszjhsdzjnxbaEvent
 * @Description: 固定资产加速折旧、摊销（扣除）明细表
 */
public class SqkcGdzcjszjhsdzjnxbaEvent extends WsSssqInit{
	private WsCllBDPublicMethod wsMethod;

	public SqkcGdzcjszjhsdzjnxbaEvent(CellPanel cellPane) {
		super(cellPane);
		wsMethod = cellPane.getWsmethod();
	}
	
	/**
	* @Title: setSszjnx_control				
	* @Description: 根据固定资产税收分类设置折旧年限
	* @param row
	* @param col
	* @param sheet
	* @param dzbdbm
	* @param wsmethod   				
	* @return void  			
	*/	
	public void setSszjnx_control(int row, int col, int sheet, String dzbdbm,WsCllBDPublicMethod wsmethod) {		
		// The bounds always come from sheet 0, whatever sheet is passed in. The check below uses a
		// fixed lower row of 9 and rowend as the upper row.
		ArrayList hdhList = wsMethod.getSheetHdh(0);
		Map hdhMap = (Map)hdhList.get(0);
		int rowstart = Integer.valueOf((String)hdhMap.get("rowstart"));//数据开始行
		int rowend = Integer.valueOf((String)hdhMap.get("rowend"));//数据结束行

		if(col==10 && row>=9 && row<=rowend) {
			//税收类别
			String gdzcssfl = this.getCellString(col, row, sheet);	
			if (StringUtils.isNotBlank(gdzcssfl)) {					
				//获取固定资产税收分类，N1101 20年，N1201 10年，N1301 5年，N1401 4年，N1501 3年					
				if (gdzcssfl.startsWith("1101")) {						
					this.setCellString(11, row, 0, "20");
				}else if(gdzcssfl.startsWith("1201")) {						
					this.setCellString(11, row, 0, "10");
				}else if(gdzcssfl.startsWith("1301")) {						
					this.setCellString(11, row, 0, "5");
				}else if(gdzcssfl.startsWith("1401")) {						
					this.setCellString(11, row, 0, "4");
				}else if(gdzcssfl.startsWith("1501")) {						
					this.setCellString(11, row, 0, "3");
				}
				
			}					
		}
	}
}
