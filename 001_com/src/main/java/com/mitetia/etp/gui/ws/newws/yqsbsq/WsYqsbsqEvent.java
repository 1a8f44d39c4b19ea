/*
 * Reacts to cell clicks on a sheet whose rows hold a tax period start (column 6), period end
 * (column 7), filing deadline (column 8) and extended deadline (column 9). The period start drives
 * the chain. When the start is missing, columns 7 and 8 are cleared and locked. A valid start
 * fills column 7 with the month or quarter end. With both dates present, the filing deadline is
 * fetched through a Ws query and written to column 8. Cell work goes through WsCllBDPublicMethod,
 * either the field or the object returned by CellPanel.getWsmethod().
 */
package com.mitetia.etp.gui.ws.newws.yqsbsq;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MessageBox;

public class WsYqsbsqEvent {
	/**
	 * Assigned only by the one-argument constructor. An instance built with the no-argument
	 * constructor leaves it null, and wsEvent reads it directly.
	 */
	public WsCllBDPublicMethod wsmethod;

	public WsYqsbsqEvent() {

	}

	public WsYqsbsqEvent(WsCllBDPublicMethod wsmethod) {
		this.wsmethod = wsmethod;
	}

	/**
	 * Acts only when the clicked cell is column 2, row 6. It takes the row range and column from
	 * the first entry of getDthidlist, then calls D on every row of that range on the current
	 * sheet. The fourth argument is 1 when that header cell holds 1, and 0 otherwise.
	 */
	public void wsEvent() {
		if(wsmethod.getCol().equals("2")&&wsmethod.getRow().equals("6")){
			HashMap map = (HashMap) wsmethod.getDthidlist().get(0);
			int rowStart=Integer.valueOf(map.get("rowstart")
					.toString());// 此页签上的 第一个 定点行 的位置
			int rowEnd=Integer.valueOf(map.get("rowend").toString());
			int colStart=Integer.valueOf(map.get("colstart").toString());
			Variant[] _qx = new Variant[] { 
					new Variant(2),//列
					new Variant(6),//行
					new Variant(0) }; 
			// Read as a double but compared as a string, so the cell must render exactly as 1.
			String qx=wsmethod.doMethod("GetCellDouble", _qx).getString();
			if(qx.equals("1")){
				for(int i=rowStart;i<=rowEnd;i++){
					Variant col = new Variant(colStart);
					Variant row = new Variant(i);
					Variant curSheet = new Variant(
							wsmethod.getCurSheet());
					Variant gx = new Variant(1);
					Variant[] params = { col, row, curSheet, gx };
					wsmethod.doMethod("D", params);
				}
			}else{
				for(int i=rowStart;i<=rowEnd;i++){
					Variant col = new Variant(colStart);
					Variant row = new Variant(i);
					Variant curSheet = new Variant(
							wsmethod.getCurSheet());
					Variant gx = new Variant(0);
					Variant[] params = { col, row, curSheet, gx };
					wsmethod.doMethod("D", params);
				}
			}
		}
	}

	/**
	 * Resets the clicked row's dependent cells. The period end and filing deadline are emptied,
	 * set to input mode 0 and background 1, and the extended deadline is emptied. Strings go to
	 * sheet 0, while column 7's input mode and colour use curSheet.
	 */
	public void moseLClickSkssqq(CellPanel cellPanel, int col, int curRow, int curSheet) {
		//清空税款所属期止,恢复为不可编辑状态
		Variant[] nullskssqz=new Variant[]{
				new Variant(7),//列
				new Variant(curRow),//行
				new Variant(0),//sheet
				new Variant("") };
		cellPanel.getWsmethod().doMethod("SetCellString", nullskssqz);
		Variant[] variantQz=new Variant[]{
				new Variant(7),//列
				new Variant(curRow),//行
				new Variant(curSheet),
				new Variant(0) };//不可编辑
		cellPanel.getWsmethod().doMethod("SetCellInput", variantQz);
		variantQz=new Variant[]{
				new Variant(7),//列
				new Variant(curRow),//行
				new Variant(curSheet),
				new Variant(1) };//灰色	
		cellPanel.getWsmethod().doMethod("SetCellBackColor", variantQz);
		//清空申报期限
		Variant[] nullSbqx = new Variant[] { 
				new Variant(8),
				new Variant(curRow),
				new Variant(0),
				new Variant("") }; 
		cellPanel.getWsmethod().doMethod("SetCellString", nullSbqx);
		Variant[] variant4=new Variant[]{
				new Variant(8),//列
				new Variant(curRow),//行
				new Variant(0),//sheet
				new Variant(0) };//不可编辑
		cellPanel.getWsmethod().doMethod("SetCellInput", variant4);
		variant4 = new Variant[]{
				new Variant(8),//列
				new Variant(curRow),//行
				new Variant(0),//sheet
				new Variant(1) };//灰色	
		cellPanel.getWsmethod().doMethod("SetCellBackColor", variant4);
		
		//清空延期申报期限
		Variant[] nullYqsbqx = new Variant[] { 
				new Variant(9),
				new Variant(curRow),
				new Variant(0),
				new Variant("") }; 
		cellPanel.getWsmethod().doMethod("SetCellString", nullYqsbqx);
	}

	/**
	 * Derives the period end from the period start: the start is snapped to day 1 and the end is
	 * set to the last day of that month, or of the third month for a quarterly period (column 13
	 * 08).
	 */
	public List<ErrorMessage> moseLClickSkssqz(CellPanel cellPanel, int col,
			int curRow, int curSheet) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		
		Variant[] _skssqq = new Variant[] { 
				new Variant(6),
				new Variant(curRow),
				new Variant(curSheet) }; 
		String skssqq = cellPanel.getWsmethod().doMethod("GetCellString", _skssqq).getString();
		// An empty start undoes everything derived from it and asks for a start date. The list
		// comes back empty on this path as on the other.
		if("".equals(skssqq)){
			//清空税款所属期止,恢复为不可编辑状态
			Variant[] nullskssqz=new Variant[]{
					new Variant(7),//列
					new Variant(curRow),//行
					new Variant(0),//sheet
					new Variant("") };
			cellPanel.getWsmethod().doMethod("SetCellString", nullskssqz);
			Variant[] variantQz=new Variant[]{
					new Variant(7),//列
					new Variant(curRow),//行
					new Variant(curSheet),
					new Variant(0) };//不可编辑
			cellPanel.getWsmethod().doMethod("SetCellInput", variantQz);
			variantQz=new Variant[]{
					new Variant(7),//列
					new Variant(curRow),//行
					new Variant(curSheet),
					new Variant(1) };//灰色	
			cellPanel.getWsmethod().doMethod("SetCellBackColor", variantQz);
			
			//清空申报期限
			Variant[] nullSbqx = new Variant[] { 
					new Variant(8),
					new Variant(curRow),
					new Variant(0),
					new Variant("") }; 
			cellPanel.getWsmethod().doMethod("SetCellString", nullSbqx);
			Variant[] variant4=new Variant[]{
					new Variant(8),//列
					new Variant(curRow),//行
					new Variant(0),//sheet
					new Variant(0) };//不可编辑
			cellPanel.getWsmethod().doMethod("SetCellInput", variant4);
			variant4 = new Variant[]{
					new Variant(8),//列
					new Variant(curRow),//行
					new Variant(0),//sheet
					new Variant(1) };//灰色	
			cellPanel.getWsmethod().doMethod("SetCellBackColor", variant4);
			
			MessageBox messageBox = new MessageBox(cellPanel.getShell(), 64);
			messageBox.setText("提示");
			messageBox.setMessage("请先输入税款所属期起");
			messageBox.open();
			return errorList;
		}else{
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Date nowDate=new Date();
			sdf.format(nowDate);
			Date qqDate;
			try {
				qqDate = sdf.parse(skssqq);
				// Date.getDate is the day of month. A start that is not on day 1 is moved to day 1
				// and written back to column 6 on sheet 0 before it is used.
				if(qqDate.getDate()!=1){
					qqDate.setDate(1);
					skssqq=sdf.format(qqDate);
					_skssqq = new Variant[] { 
							new Variant(6), //列
							new Variant(curRow), //行
							new Variant(0) , //工作簿
							new Variant(skssqq) }; //   内容
					cellPanel.getWsmethod().doMethod("SetCellString", _skssqq);
				}
				qqDate=sdf.parse(skssqq);
				Variant[] _nsqxDm = new Variant[] { new Variant(13), new Variant(curRow), new Variant(curSheet) };
				// Code 08 in column 13 selects the quarterly case. Date.setMonth normalises
				// overflow, so a November start plus 2 months becomes January of the next year.
				if("08".equals(cellPanel.getWsmethod().doMethod("GetCellString", _nsqxDm).getString())){//按季申报，属期止为第三个月
					qqDate.setMonth(qqDate.getMonth()+2);
				}
				Calendar cal = Calendar.getInstance();    
				cal.set(Calendar.YEAR, qqDate.getYear());
				cal.set(Calendar.MONTH, qqDate.getMonth());
				cal.set(Calendar.DATE, 1);                        
				// Rolling DATE back one day from day 1 wraps within the same month to its last
				// day. This yields the day count, for example 30 for a 30-day month, without
				// changing the month.
				cal.roll(Calendar.DATE, -1);                
				int maxDays = cal.get(Calendar.DATE);
				qqDate.setDate(maxDays);
				String skssqz=sdf.format(qqDate);
				Variant[] _skssqz = new Variant[] { 
						new Variant(col), //列
						new Variant(curRow), //行
						new Variant(curSheet) , //工作簿
						new Variant(skssqz) }; //   内容
				// The end date goes to the clicked column on curSheet. That cell then gets input
				// mode 5 and background 2, the same pair later used for the fetched filing
				// deadline.
				cellPanel.getWsmethod().doMethod("SetCellString", _skssqz);
				//修改税款所属期止为不可编辑状态
				Variant[] variant1=new Variant[]{
						new Variant(col),//列
						new Variant(curRow),//行
						new Variant(curSheet),//sheet
						new Variant(5) };//不可编辑
				cellPanel.getWsmethod().doMethod("SetCellInput", variant1);
				variant1 = new Variant[]{
						new Variant(col),//列
						new Variant(curRow),//行
						new Variant(curSheet),//sheet
						new Variant(2) };//灰色	
				cellPanel.getWsmethod().doMethod("SetCellBackColor", variant1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return errorList;
		}
	}

	/**
	 * Fills the filing deadline for the clicked row from a server query once both period dates are
	 * present. Columns 6, 7 and 12 are always read from sheet 0, whatever curSheet is.
	 */
	public List<ErrorMessage> moseLClickSbqx(CellPanel cellPanel, int col,
					int curRow, int curSheet) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		
		Variant[] _skssqq = new Variant[] { 
				new Variant(6),//列
				new Variant(curRow),//行
				new Variant(0) }; 
		String skssqq=cellPanel.getWsmethod().doMethod("GetCellString", _skssqq).getString();
		
		Variant[] _skssqz=new Variant[] { 
				new Variant(7),//列
				new Variant(curRow),//行
				new Variant(0) }; 
		String skssqz=cellPanel.getWsmethod().doMethod("GetCellString", _skssqz).getString();
		
		Variant[] _sbqxDm=new Variant[] { 
				new Variant(12),//列
				new Variant(curRow),//行
				new Variant(0) }; 
		String sbqxDm=cellPanel.getWsmethod().doMethod("GetCellString", _sbqxDm).getString();
		// A missing start gets the same reset as in moseLClickSkssqq, except column 9 is left
		// alone, and the user is prompted for the start date.
		if("".equals(skssqq)){
			//清空税款所属期止,恢复为不可编辑状态
			Variant[] nullskssqz=new Variant[]{
					new Variant(7),//列
					new Variant(curRow),//行
					new Variant(0),//sheet
					new Variant("") };
			cellPanel.getWsmethod().doMethod("SetCellString", nullskssqz);
			Variant[] variantQz=new Variant[]{
					new Variant(7),//列
					new Variant(curRow),//行
					new Variant(curSheet),
					new Variant(0) };//不可编辑
			cellPanel.getWsmethod().doMethod("SetCellInput", variantQz);
			variantQz=new Variant[]{
					new Variant(7),//列
					new Variant(curRow),//行
					new Variant(curSheet),
					new Variant(1) };//灰色	
			cellPanel.getWsmethod().doMethod("SetCellBackColor", variantQz);
			
			//清空申报期限
			Variant[] nullSbqx = new Variant[] { 
					new Variant(8),
					new Variant(curRow),
					new Variant(0),
					new Variant("") }; 
			cellPanel.getWsmethod().doMethod("SetCellString", nullSbqx);
			Variant[] variant4=new Variant[]{
					new Variant(8),//列
					new Variant(curRow),//行
					new Variant(0),//sheet
					new Variant(0) };//不可编辑
			cellPanel.getWsmethod().doMethod("SetCellInput", variant4);
			variant4 = new Variant[]{
					new Variant(8),//列
					new Variant(curRow),//行
					new Variant(0),//sheet
					new Variant(1) };//灰色	
			cellPanel.getWsmethod().doMethod("SetCellBackColor", variant4);
			
			MessageBox messageBox = new MessageBox(cellPanel.getShell(), 64);
			messageBox.setText("提示");
			messageBox.setMessage("请先输入税款所属期起");
			messageBox.open();
			return errorList;
		}else if("".equals(skssqz)){
			Variant[] variant=new Variant[]{
					new Variant(8),//列
					new Variant(curRow),//行
					new Variant(curSheet),//sheet
					new Variant(0) };
			cellPanel.getWsmethod().doMethod("SetCellInput", variant);//修改申报期限为不可编辑状态
			variant=new Variant[]{
					new Variant(col),//列
					new Variant(curRow),//行
					new Variant(curSheet),//sheet
					new Variant(1) };
			cellPanel.getWsmethod().doMethod("SetCellBackColor", variant);//修改申报期限为灰色
			MessageBox messageBox = new MessageBox(cellPanel.getShell(), 64);
			messageBox.setText("提示");
			messageBox.setMessage("请先输入税款所属期止");
			messageBox.open();
			return errorList;
		}else if(!"".equals(skssqq)&&!"".equals(skssqz)){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			Date nowDate=new Date();
			String currentDate=sdf.format(nowDate);
			String rstXml = "";
			// The query sends both period dates, the deadline code from column 12, and today's
			// date as yyyy-MM-dd.
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("skssqq", skssqq);
			paramMap.put("skssqz", skssqz);
			paramMap.put("sbqxdm", sbqxDm);
			paramMap.put("dqrq", currentDate);
			Ws ws=new Ws();
			boolean res=ws.querySbqxInitDataXml(paramMap);
			// When the query reports failure, nothing on the sheet changes and no message is
			// shown.
			if (res) {
				rstXml = ws.getReturnxml();
				try {
					// Unwraps the argument element of the reply. If this selection throws, rstXml
					// keeps the whole reply and the next selection runs on that instead.
					rstXml = (String) VtdXmlOperateUtil.selectByXpath(
							rstXml, "/tirippackage/returntype/argument");
				} catch (Exception e) {
					e.printStackTrace();
				}
				List<VtdSelectResultWrapper> sbqxContent=null;
				try {
					sbqxContent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(rstXml,
							"/taxML/sqxxs/sqxx");
					// Only the first sqxx entry is used. Its sbqx text, passed through
					// StringEx.validateVtdNull, becomes the filing deadline, and the cell then
					// gets input mode 5 and background 2.
					if(sbqxContent!=null&&sbqxContent.size()>0){
						VtdSelectResultWrapper td=sbqxContent.get(0);
						String gdsbqx=StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(td.getText(), "/sqxx/sbqx"));
						Variant[] _gdsbqx = new Variant[] { 
								new Variant(8), //列
								new Variant(curRow), //行
								new Variant(0) , //工作簿
								new Variant(gdsbqx) };   //   内容
						cellPanel.getWsmethod().doMethod("SetCellString", _gdsbqx);
						//修改申报期限为不可编辑状态
						Variant[] variant1=new Variant[]{
								new Variant(8),//列
								new Variant(curRow),//行
								new Variant(0),//sheet
								new Variant(5) };//不可编辑
						cellPanel.getWsmethod().doMethod("SetCellInput", variant1);
						variant1 = new Variant[]{
								new Variant(8),//列
								new Variant(curRow),//行
								new Variant(0),//sheet
								new Variant(2) };//灰色	
						cellPanel.getWsmethod().doMethod("SetCellBackColor", variant1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Every path returns this list without adding anything to it, so callers always receive it
		// empty.
		return errorList;
	}
}
