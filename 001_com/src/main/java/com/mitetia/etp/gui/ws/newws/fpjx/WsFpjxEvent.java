/*
 * Handles edits and dropdown choices on the invoice cancellation form. wsEvent fills a detail
 * row's end number in column 11 from its quantity (column 9) and start number (column 10) whenever
 * either of them changes. wsDropCellSelectedEvent reacts to an invoice kind picked in column 5. It
 * clears the row's dependent cells, limits the column 6 code dropdown to that kind and copies the
 * kind's unit into column 8, using lists read from the initial data XML. Both methods read the
 * active row and column from, and change cells through, the shared wsmethod.
 */
package com.mitetia.etp.gui.ws.newws.fpjx;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MessageBox;

/**
 * 发票缴销电子表单事件处理
 *
 */
public class WsFpjxEvent {
	
	/**
	 * Spreadsheet wrapper used by both handlers: it supplies the active row and column and calls
	 * cell methods such as GetCellString and SetCellString by name.
	 */
	public WsCllBDPublicMethod wsmethod;
	
	public WsFpjxEvent(){
		
	}
	
	public WsFpjxEvent(WsCllBDPublicMethod wsmethod){
		this.wsmethod=wsmethod;
	}
	/**
	 * 电子表单事件处理
	 */
	public List<ErrorMessage> wsEvent(OleEvent e,CellPanel cellPanel) {
		List<ErrorMessage> errorList = new ArrayList<ErrorMessage>();
		// Detail row bounds for sheet 0. When several maps are non-empty, the last one sets the
		// bounds; if none is, the defaults of row 8 and columns 2 to 12 stay.
		ArrayList hdhlist=wsmethod.getSheetHdh(0);
		int rowstart=8,colstart=2,rowend=8,colend=12;
		if(hdhlist.size()>0){
			for (int h=0;h<hdhlist.size();h++) {
				HashMap map=(HashMap)hdhlist.get(h);
				if(map.size()>0){
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart =Integer.valueOf(map.get("colstart").toString());
					rowend =Integer.valueOf(map.get("rowend").toString());
					colend=Integer.valueOf(map.get("colend").toString());
					// arguments[1] is the row of the changed cell. A row inside the detail range
					// is recorded through setDthrow.
					if(rowstart<=e.arguments[1].getInt()&&rowend>=e.arguments[1].getInt()){
						wsmethod.setDthrow(e.arguments[1].getInt());
					}
				}
			}
		}
		/************ 数量事件 ************/
		Pattern pattern=Pattern.compile("[0-9]+");
		// Only a value made entirely of digits passes, so "1000" triggers the calculation while
		// "10a" or "-5" leaves the end number untouched.
		Matcher isNum=pattern.matcher(e.arguments[2].getString());
		// The calculation runs only when the active column is 9 (quantity) or 10 (start number)
		// and the active row lies inside the detail range.
		if((wsmethod.getCol().equals("9") || wsmethod.getCol().equals("10"))
			&& Integer.parseInt(wsmethod.getRow()) >= rowstart && Integer.parseInt(wsmethod.getRow()) <= rowend
			&& e.arguments[2].getString()!=null && !"".equals(e.arguments[2].getString()) 
			&& isNum.matches()){
			Variant[] zzhmvariant=null;
			Long fpzzhm;
			long sl = 0;
			int fpqshm = 0;
			// Every cell read and write below uses the event's row, while the range test above
			// used wsmethod.getRow().
			int currentRow = Integer.parseInt(e.arguments[1].getString());
				
			// 取数量
			if(wsmethod.getCol().equals("9")){
				// When the quantity itself changed, the new value comes from the event. Otherwise
				// it is read back from column 9 of the same row, and an empty cell leaves sl at 0.
				sl = e.arguments[2].getLong();
			}else{
				Variant[] slvari = new Variant[]{new Variant(9),new Variant(currentRow),new Variant(0)};
				if(null!=wsmethod.doMethod("GetCellDouble", slvari).getString() 
					&& !"".equals(wsmethod.doMethod("GetCellDouble", slvari).getString())){
					
					sl = Long.parseLong(wsmethod.doMethod("GetCellDouble", slvari).getString());
				}
			}
			// 取起始号码
			if(wsmethod.getCol().equals("10")){
				
				String fpqshmStr = e.arguments[2].getString();
				// 判断输入的发票起始号码是否内容过长，长度过长则置空
				if(fpqshmStr.length() > 8){
							
					Variant[] nullQshm = new Variant[]{new Variant(10),new Variant(currentRow),new Variant(0),new Variant("")};
					cellPanel.getWsmethod().doMethod("SetCellString", nullQshm);
					MessageBox messageBox = new MessageBox(cellPanel.getShell(), 64);
					messageBox.setText("提示");
					messageBox.setMessage("第"+ (currentRow-rowstart+1) +"行发票起始号码输入有误，请录入长度为8的发票起始号码");
					messageBox.open();
				    
					return errorList;
				}
				fpqshm = e.arguments[2].getInt();
					
			}else{
				// When the quantity was edited, the start number is read from column 10 and goes
				// through the same 8-character check before it is parsed.
				Variant[] fpqshmvari = new Variant[]{new Variant(10),new Variant(currentRow),new Variant(0)};
				if(null!=wsmethod.doMethod("GetCellString", fpqshmvari).getString() 
					&& !"".equals(wsmethod.doMethod("GetCellString", fpqshmvari).getString())){
							
					// 判断输入的发票起始号码是否内容过长，长度过长则置空
					if(wsmethod.doMethod("GetCellString", fpqshmvari).getString().length() > 8){
								
						Variant[] nullQshm = new Variant[]{new Variant(10),new Variant(currentRow),new Variant(0),new Variant("")};
						cellPanel.getWsmethod().doMethod("SetCellString", nullQshm);
						MessageBox messageBox = new MessageBox(cellPanel.getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("第"+ (currentRow-rowstart+1) +"行发票起始号码输入有误，请录入长度为8的发票起始号码");
						messageBox.open();
						    
						return errorList;
					}
					fpqshm = Integer.parseInt(wsmethod.doMethod("GetCellString", fpqshmvari).getString());
				}
			}
				
			// A zero quantity or start number, including one left from an empty cell, leaves
			// column 11 unchanged.
			if(sl > 0 && fpqshm > 0){
				// Example: start 00001000 and quantity 50 give 1000 + 50 - 1 = 1049, written as
				// "00001049" so the end number keeps the 8-digit width.
				fpzzhm = fpqshm + sl -1;
				
				zzhmvariant = new Variant[]{new Variant(11),new Variant(currentRow),new Variant(0),new Variant(String.format("%08d", fpzzhm))};
				
				wsmethod.doMethod("SetCellString", zzhmvariant);
			}
		}
		
		// Nothing is added to errorList in this method, so callers receive an empty list.
		return errorList;
	}
	
	// 获得被选则发票代码明细时触发
	public void wsDropCellSelectedEvent(){
		StringBuffer response = new StringBuffer();
		
		// Reads the initial data XML stored in the temporary directory under the form's name. A
		// null or empty result skips all cell updates.
		String initXml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + EtpEnumConst.FPJX.getDzbd() + "_init.xml", null);
		
			// This parse happens outside the try block, so a non-numeric row is not caught by the
			// handler below.
			int cllRow = Integer.parseInt(wsmethod.getRow());
			
			if(null != initXml && !initXml.equals("")){
					
				try {
					List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/fpjxsqmx/body/fpjxmx/fpjxmxs/fpjxlxDms");
					
					List<VtdSelectResultWrapper> zlList = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/fpjxsqmx/body/fpjxmx/fpjxmxs/fpzl");
					// 发票种类,发票代码
					List<VtdSelectResultWrapper> fpzlList = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/nsrjc/body/nsrjcb/nsrjcbs");
					
					// Choosing an invoice kind in column 5 makes the row's code, quantity, start
					// and end numbers stale. Columns 6, 9, 10 and 11 are therefore cleared before
					// the code list is rebuilt.
					if(wsmethod.getCol().equals("5")){
						
						StringBuilder sb = new StringBuilder();
						
						// 获取当前的发票种类
						Variant[] _fpzl = new Variant[]{new Variant(5),new Variant(cllRow),new Variant(0)};
						String fpzl = wsmethod.doMethod("GetCellString", _fpzl).getString();
						// 清空发票代码
						Variant[] nullFpdm = new Variant[]{new Variant(6),new Variant(cllRow),new Variant(0),new Variant("")};
						wsmethod.doMethod("SetCellString", nullFpdm);
						// 清空数量
						Variant[] nullDw = new Variant[]{new Variant(9),new Variant(cllRow),new Variant(0),new Variant("")};
						wsmethod.doMethod("SetCellString", nullDw);
						// 清空起始号码、终止号码
						Variant[] null1 = new Variant[]{new Variant(10),new Variant(cllRow),new Variant(0),new Variant("")};
						wsmethod.doMethod("SetCellString", null1);
						Variant[] null2 = new Variant[]{new Variant(11),new Variant(cllRow),new Variant(0),new Variant("")};
						wsmethod.doMethod("SetCellString", null2);
							
						// 根据当前选择的发票种类获取其下拉发票代码
						if(fpzlList.size()>0){
							for(int j=0;j<fpzlList.size();j++){
								VtdSelectResultWrapper response1 = fpzlList.get(j);
								String  fpzlDm = (String)VtdXmlOperateUtil.selectByXpath(response1.getText(), "/nsrjcbs/fpzlDm");
								String fpDm = (String)VtdXmlOperateUtil.selectByXpath(response1.getText(), "/nsrjcbs/fpDm");
								String fpDmmc = (String)VtdXmlOperateUtil.selectByXpath(response1.getText(), "/nsrjcbs/fpDmmc");
								
								String fpdm = fpDm + " " + fpDmmc;
								
								
								// Only codes under the selected kind are offered. The substring
								// test on the whole buffer also skips an entry whose code already
								// appears anywhere in it, such as inside a longer code listed
								// earlier.
								if(fpzl.equals(fpzlDm) && !sb.toString().contains(fpDm) && !sb.toString().contains(fpdm)){
									sb.append(fpdm).append("\n");
								}
							}
						}
						
						// 发票代码电子表单下拉列表置空
						Variant[] nullStr = new Variant[]{new Variant(6),new Variant(cllRow),new Variant(0),new Variant("")};
						// The column 6 dropdown is emptied first and then refilled with the
						// newline-separated list.
						wsmethod.doMethod("SetDroplistCell", nullStr);
						
						// 给发票代码电子表单赋下拉值
						Variant[] _fpdm = new Variant[]{new Variant(6),new Variant(cllRow),new Variant(0),new Variant(sb.toString()),new Variant(5)};
						wsmethod.doMethod("SetDroplistCell", _fpdm);
						
					}
					
					// Copies the unit (dw) of the matching kind into column 8 and returns at the
					// first match.
					if(zlList.size()>0){
						for(int i=0;i<zlList.size();i++)	{
							VtdSelectResultWrapper temp = zlList.get(i);
							String tmpzlval = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/zl");
							if(wsmethod.getCol().equals("5")){ // 发票种类
								Variant[] _fpzl = new Variant[]{new Variant(5),new Variant(cllRow),new Variant(0)};
								String fpzlVal = wsmethod.doMethod("GetCellString", _fpzl).getString();
								// 如果选中了发票种类，把对应的单位填到电子表单中
								if(fpzlVal.equals(tmpzlval)) {
									String dw = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(), "/fpzl/dw");
									
									Variant[] dwv = new Variant[]{new Variant(8),new Variant(cllRow),new Variant(0),new Variant(dw)};
									wsmethod.doMethod("SetCellString", dwv);
									return;
								}
							}
						}
					}
								
				} catch (Exception e1) {
					// Failures in XPath selection or cell calls are only printed. Cells already
					// changed before the failure stay changed.
					e1.printStackTrace();
				}	
		}
	}
}
