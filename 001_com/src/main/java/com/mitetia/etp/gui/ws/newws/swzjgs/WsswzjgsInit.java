/*
 * Prepares the certificate loss form. wsInit joins every zjmc under the ysbdswzjmx rows of the
 * data XML into a CRLF-separated string. It then finds the list's last row from sheet 0's hdh
 * settings, starting at 8 and taking the rowend of the last non-empty map.
 */
package com.mitetia.etp.gui.ws.newws.swzjgs;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.jcfzch.WsjcfzchInit;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 税务证件挂失初始化界面
 */
public class WsswzjgsInit extends WsSssqInit {
	
	private static Logger logger = Logger.getLogger(WsjcfzchInit.class);
	public WsswzjgsInit(CellPanel cellPane) {
		super(cellPane);
	}
	
	public WsswzjgsInit(CellPanel cellPane, String xml, String ywgnbm)
	{
		super(cellPane, xml, ywgnbm);
	}

	
	/**
	 * 
	 * @description 进行税务证件挂失界面的初始化
	 * @param xml 表单数据xml
	 */
	public void wsInit(String xml){
		   //获取将证件名称拼接的字符串
			StringBuilder sb = new StringBuilder();
			try {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)
						VtdXmlOperateUtil.selectByXpath(xml, "/taxML/swzjgs/body/ysbdswzj/ysbdswzjmx");
				for(int i=0;i<rst.size();i++){
					VtdSelectResultWrapper temp = rst.get(i);
					// Each matched row is queried again through its own text, with an XPath rooted
					// at ysbdswzjmx, to pull out its zjmc.
					String zjmc = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/ysbdswzjmx/zjmc");
					sb.append(zjmc);
					sb.append("\r\n");
				}
			} catch (Exception e) {
				// An XPath failure is printed and swallowed, so the last-row lookup below still
				// runs.
				e.printStackTrace();
			}	
			  
			//获取sheet页的结束行
			    ArrayList hdhlist;
				int rowend=8;//开始行
				hdhlist = cellPane.getWsmethod().getSheetHdh(0);
			    if (hdhlist.size() > 0) {
			    	for(int h=0;h<hdhlist.size();h++)
			    	{
			    		HashMap map = (HashMap) hdhlist.get(h);
			    		if (map.size() > 0) {
			    			// The value must parse as an integer, or valueOf throws and
			    			// initialisation stops here.
			    			rowend=Integer.valueOf(map.get("rowend").toString()); //结束行
			    		}
			    	}
			    	
			    }

		   }
	
	

}
