/*
 * Handles buttons on the self-use land sheet (sheet 0). button reads the row's tax source number
 * (column 3) and county (column 7). It stops with an information box if the number already exists
 * or the county is empty; otherwise it passes county and row to
 * WstdxmdjEvent.initQueryZttdsybhData. The other three methods only show a fixed message and
 * change nothing.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etp.gui.widget.CellPanel;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MessageBox;

public class WstdxmdjbuttonJyxx {

	//校验后获取土地税源编号
	public void button(int row ,final CellPanel cellPanel){
	
		
		//土地税源编号
		Variant[] _tdsybh00 = new Variant[3];
		_tdsybh00[0] = new Variant(3);
		_tdsybh00[1] = new Variant(row);
		_tdsybh00[2] = new Variant(0);
		String tdsybh00 = cellPanel.getWsmethod().doMethod("GetCellString", _tdsybh00).getString();
		//行政区划（县区）
		Variant[] _xzqhxq00 = new Variant[3];
		_xzqhxq00[0] = new Variant(7);
		_xzqhxq00[1] = new Variant(row);
		_xzqhxq00[2] = new Variant(0);
		
		String xzqhxq00=cellPanel.getWsmethod().doMethod("GetCellString", _xzqhxq00).getString();
		
		//判断土地税源编号是否存在
		if(StringUtils.isNotBlank(tdsybh00)){
			MessageBox messageBox = new MessageBox(cellPanel.getShell(),
					64);
			messageBox
			.setText("提示");
			messageBox
			.setMessage("土地税源编号已经存在，无需获取！");
			messageBox.open();
			return;
		}
		
		if ("".equals(xzqhxq00)) {
			MessageBox messageBox = new MessageBox(cellPanel.getShell(),
					64);
			messageBox
			.setText("提示");
			messageBox
			.setMessage("行政区划（县区）不能为空！");
			messageBox.open();
			return;
		}
		
		WstdxmdjEvent wstdxmdjEvent = new WstdxmdjEvent(cellPanel);
		// The query runs only after both checks pass.
		wstdxmdjEvent.initQueryZttdsybhData(xzqhxq00,row);
	}
	
	//已登记土地不能删除行
		public void delRow(int row,final CellPanel cellPanel){
			
				MessageBox messageBox = new MessageBox(cellPanel.getShell(),
						64);
				messageBox
				.setText("提示");
				messageBox
				.setMessage("该土地已经登记，不能进行删除行操作！");
				messageBox.open();
	
		}

	//土地已在自用或出租中使用时不能删除
		public void delxzRow(int row,final CellPanel cellPanel){
			
			MessageBox messageBox = new MessageBox(cellPanel.getShell(),
					64);
			messageBox
			.setText("提示");
			messageBox
			.setMessage("该土地在自用或出租中已经使用，请先删除自用或出租中的信息！");
			messageBox.open();
			
		}
		
		//提示该区域没有土地税源编号
		public void queryTdsybh(int row,final CellPanel cellPanel){
			
			MessageBox messageBox = new MessageBox(cellPanel.getShell(),
					64);
			messageBox
			.setText("提示");
			messageBox
			.setMessage("该区域没有土地税源编号！");
			messageBox.open();
		}

}
