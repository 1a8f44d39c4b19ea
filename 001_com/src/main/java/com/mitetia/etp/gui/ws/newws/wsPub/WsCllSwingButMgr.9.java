package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class WsCllSwingButMgr implements ActionListener{
	
	private WsCllSwingButBar bar;
	
	private Display display; 
	
	private WsClljyxx wsjyxx;
	
	private List<ErrorMessage> list = null;
	
	private List<String> validateMsgList;
	
	private List<ErrorMessage> errorList;

	
	public void dkfpybsqProcess(String dzbdbm,int type){
		
		boolean flag=true;
		
		list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		
		errorList = new ArrayList<ErrorMessage>();//针对电子表单的适用性规则校验
		
		Variant[] _zjlx = new Variant[3];	//付款方证件类型
		Variant[] _zjsh = new Variant[3];	//付款方证件号码
		Variant[] _sjhm = new Variant[3];	//联系方式手机号码
		Variant[] _vari = new Variant[3];	//符合条件标记
		
		// Each Variant triple holds column, row and sheet, as in getCellValue; for example (5, 9,
		// 0) is column 5, row 9 of sheet 0.
		_zjlx[0]=new Variant(5);
		_zjlx[1] = new Variant(9);
		_zjlx[2] = new Variant(0);
		
		_zjsh[0]=new Variant(7);
		_zjsh[1] = new Variant(9);
		_zjsh[2] = new Variant(0);
		
		_sjhm[0]=new Variant(10);
		_sjhm[1] = new Variant(9);
		_sjhm[2] = new Variant(0);
		
		_vari[0] = new Variant(3);
		_vari[1] = new Variant(8);
		_vari[2] = new Variant(0);
		
		// Only when the flag cell reads exactly "1" are the three payer fields (ID type, ID
		// number, mobile) required; any other value, including an empty cell, skips those checks.
		String value=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _vari).getString();
		
		if("1".equals(value)){
			//付款方证件类型
			String zjlx=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_zjlx).getString();
			String zjsh=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_zjsh).getString();
			String sjhm=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",_sjhm).getString();
			if("".equals(zjlx)){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("付款方证件类型不能为空！");
				em.setCol(5);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag=false;
			}
			
			if("".equals(zjsh)){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("付款方证件号码不能为空！");
				em.setCol(7);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag=false;
			}
			if("".equals(sjhm)){
				ErrorMessage em = new ErrorMessage();
				em.setMessage("付款方手机号码不能为空！");
				em.setCol(10);
				em.setRow(9);
				em.setSheet(0);
				em.setErrortype(1);
				errorList.add(em);
				flag=false;
			}
		}
		validateMsgList = validateMsgListFun();
		
		if(validateMsgList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					if(wsjyxx == null || !wsjyxx.isVisible()){
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}	
				}
			});
			return;
		}
                                if(list.size()>0){
                                        display.asyncExec(new Runnable() {
                                                public void run() {
                                                        if(wsjyxx == null || !wsjyxx.isVisible()){
                                                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                                                wsjyxx.setCwxxList(list);
                                                        }
                                                }
                                        });
                                        return;
                                }
		
		// Results are reported in a fixed order and each branch returns, so only one group is
		// shown per run: filing-material messages first, then formula validation errors, then the
		// payer-field errors.
		if(errorList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// This branch opens a new error window even if one is already visible,
							// unlike the other branches, which reuse an open window.
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});
				}
			});
			return;
		}
		
		// Every path that clears flag also adds to errorList and returns above, so flag is always
		// true when this line is reached.
		if(flag){
			// Here type 0 only confirms that validation passed; any other value writes the form
			// back into a PDF and shows it on the second pane.
			if(type==0){
				display.asyncExec(new Runnable() {
					public void run() {
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				});
			}else{
				bar.getPane().getWsframe();
				String pdf = "";
				pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);//将xml回写到电子表单然后保存成pdf
				showSecondPane();
				//输出成pdf后，调用展示在文件浏览器
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}
	
	public void sktkdjProcess(String dzbdbm,boolean type){
		boolean flag=true;
		
		list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
		
		errorList = new ArrayList<ErrorMessage>();//针对电子表单的适用性规则校验
		//校验明细数据并记录行号，再调接口校验
		ArrayList _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
    	int rowstart=0;
    	int rowend=0;
    	int colstart=0;
    	int colend=0;
    	StringBuilder jkxxXml = new StringBuilder("<tksqmxs>");
		if(_list != null && _list.size()>0){
		HashMap map=(HashMap)_list.get(0);
			if(map.size()>0){
				rowstart = Integer.valueOf((String) map.get("rowstart")); 
				colstart = Integer.valueOf((String) map.get("colstart")); 
				rowend = Integer.valueOf((String) map.get("rowend"));
				colend = Integer.valueOf((String) map.get("colend"));
			}
		}
		//录入明细
			for(int h = rowstart;h <= rowend;h++){
    			//缴款流水号
    			String jklsh = getCellValue(4,h,0);
    			//税票号码
    			String sphm = getCellValue(7,h,0);
    			//凭证种类
    			String pzzl = getCellValue(5,h,0);
    			String spzb = getCellValue(6,h,0);
    			//税种
    			String sz = getCellValue(9,h,0);
    			//税目
    			String sm = getCellValue(10,h,0);
    			
           		//校验 缴款流水号、税票号码不能同时为空
           		if((StringUtils.isBlank(jklsh)) &&(StringUtils.isBlank(sphm))){
           			ErrorMessage em = new ErrorMessage();
	    			em.setCol(4);
		    		em.setRow(h);
			    	em.setSheet(0);
		    		em.setErrortype(1);
		    		int rownum=h-rowstart+1;
		    		em.setMessage("第"+rownum+"行缴款流水号与税票号码是不能同时为空！");
		    		// Row errors are added to the same list that the formula check filled, so both
		    		// kinds of error appear together and block the web service call below.
		    		list.add(em);
           		}
    			
    			jkxxXml.append("<tksqmx>");
    			// Cell text is appended as-is with no escaping, so a value containing '<' or '&'
    			// changes the XML that is sent.
    			jkxxXml.append("<dzsph>").append(jklsh).append("</dzsph>");
    			jkxxXml.append("<pzzldm>").append(pzzl).append("</pzzldm>");
    			jkxxXml.append("<spzb>").append(spzb).append("</spzb>");
    			jkxxXml.append("<sphm>").append(sphm).append("</sphm>");
    			jkxxXml.append("<sz>").append(sz).append("</sz>");
    			jkxxXml.append("<sm>").append(sm).append("</sm>");
    			jkxxXml.append("</tksqmx>");
    		}
    			jkxxXml.append("</tksqmxs>");
    	
           	if(list.size()>0){
	    		display.asyncExec(new Runnable() {
		    		public void run() {
			    		if(wsjyxx == null || !wsjyxx.isVisible()){
				    		wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
				    		wsjyxx.setCwxxList(list);
			    		}	
		    		}
	    		});
			return;
	    	}

			//调接口校验明细数据
				Ws ws = new Ws();
				Map<String,String> paramsMap = new HashMap<String,String>();
				paramsMap.put("tksqmxxml", jkxxXml.toString());
				paramsMap.put("sssx_dm", "SXA071008007");
				// A false result skips the return-code check entirely, so a failed call adds no
				// error and does not stop the flow.
				boolean rs = ws.queryWsjdDataXml("wsCheck", paramsMap);
				
			if(rs){
				String returnxml = ws.getReturnxml();
				Map<String,String> itemMap =  xmlToItemMap(returnxml);	
				
				 String returnCode = itemMap.get("returnCode");
				 String returnMsg = itemMap.get("returnMsg");
				 // Any return code other than "00000000", including a missing one (null), counts
				 // as a failure. The message has no cell position, and it may be null.
				 if(!"00000000".equals(returnCode)){
			    	ErrorMessage em = new ErrorMessage();
			    	em.setMessage(returnMsg);
			    	errorList.add(em);
				}				
			}
		// In this method the order is different from dkfpybsqProcess: the service check runs
		// before the filing-material check.
		if(errorList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
							wsjyxx.setCwxxList(errorList);
						}
					});
				}
			});
			return;
		}
		
        validateMsgList = validateMsgListFun();
		if(validateMsgList.size()>0){
			display.asyncExec(new Runnable() {
				public void run() {
					if(wsjyxx == null || !wsjyxx.isVisible()){
						wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
						wsjyxx.setCwxxsList(validateMsgList);
					}	
				}
			});
			return;
		}
		if(flag){
			// The boolean has the opposite sense from the int in dkfpybsqProcess: here true only
			// confirms, and false builds and shows the PDF.
			if(type){
				display.asyncExec(new Runnable() {
					public void run() {
						bar.getErrmsgBut().setVisible(false);
						MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
						messageBox.setText("提示");
						messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
						messageBox.open();
					}
				});
			}else{
				bar.getPane().getWsframe();
				String pdf = "";
				pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);//将xml回写到电子表单然后保存成pdf
				showSecondPane();
				//输出成pdf后，调用展示在文件浏览器
				bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
				bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
			}
		}
	}
	/**
	 * 文件备案：校验必报资料是否已采集，以及生效日期是否大于截止日期
	 * @return 校验提示信息列表，无问题时为空
	 */
	public List<String> validateMsgListFun(){
		
		List<String> MsgList = new ArrayList<String>();
		// Filing checks run only while the material button is visible; otherwise the list is
		// always empty.
		if(bar.getPane().getFbzlBut().isVisible()){
			
        	TableModel tm = bar.getPane().getJmTable().getModel();//jmpanel
        	if(tm != null){
        		for(int i = 0; i < tm.getRowCount(); i++){
        						//是否必选            
        			if(tm.getValueAt(i, 5) != null && "是".equals(String.valueOf(tm.getValueAt(i, 5)))){
        				if(tm.getValueAt(i, 8)==null ||StringUtils.isBlank(String.valueOf(tm.getValueAt(i, 8)))){
        					MsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 是必报资料，请采集！");
        				}
        			}
        			// The date comparison also needs column 5 to be non-null, even though it does
        			// not read that column. Column 11 is the effective date and column 12 the end
        			// date, and a message is added only when the effective date is strictly later;
        			// equal dates pass.
        			if(tm.getValueAt(i, 5) != null && tm.getValueAt(i, 12) != null && tm.getValueAt(i, 11) != null){ 
        				
        				if(StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 12))) && StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i, 11)))){
        					Calendar startDate = Calendar.getInstance();
        					// DateUtil.toDate must return a non-null Date for these strings, since
        					// Calendar.setTime does not accept null.
        					Date sdate = DateUtil.toDate(String.valueOf(tm.getValueAt(i, 11)));
    						startDate.setTime(sdate);
    						Calendar endDate = Calendar.getInstance();
        					Date edate = DateUtil.toDate(String.valueOf(tm.getValueAt(i, 12)));
    						endDate.setTime(edate);	
    						if(startDate.after(endDate)){
    							MsgList.add(String.valueOf(tm.getValueAt(i, 9))+" 生效日期不能大于截止日期！");
    							
    						}
    						continue;
        				}
        				
        				
        			}
        		}
        		return MsgList;
        	}
		}
		return MsgList;
	}
	/**
	 * 获取行列所指定的值
	 */

	private String getCellValue(int col,int row,int sheet) { 
		// The cell address is column, row, sheet, the same order used in the inline Variant
		// arrays.
		Variant[] cell = new Variant[3]; 
		cell[0] = new Variant(col);
		cell[1] = new Variant(row);
		cell[2] = new Variant(sheet);
		String value=bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString",cell).getString();
        return value; 
    } 
	
	//返回xml解析
		private   Map<String,String> xmlToItemMap(String inputXml){
			// If either XPath lookup throws, the map may be empty or only partly filled, and
			// callers then read null for the missing keys.
			Map<String,String> rsMap =  new HashMap<String,String>();
			try {
				 String returnCode = (String)VtdXmlOperateUtil.selectByXpath(inputXml, "/tirippackage/returntype/argument/items/returnCode");
				 String returnMsg = (String)VtdXmlOperateUtil.selectByXpath(inputXml, "/tirippackage/returntype/argument/items/returnMsg");
				 rsMap.put("returnCode", returnCode);
				 rsMap.put("returnMsg", returnMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rsMap;
		}
		
		
		public static void main(String[] args) {
			String xml="<tirippackage><returntype><rtncode>12</rtncode><returnmessage>321</returnmessage></returntype></tirippackage>";
			String resturnXml = "";
			WsCllSwingButMgr s = new WsCllSwingButMgr(null);
			s.xmlToItemMap(xml);
			System.out.println();
		}

}
