/*
 * Responds to edits on the enterprise income tax assessment sheet. wsEvent learns which cell
 * changed from the shared WsCllBDPublicMethod, loads the sheet's _init.xml from the temp
 * directory, and reads the same five Y/N codes the check class reads. An edit to column 4, rows 12
 * to 17, with all five codes filled resets the dependent cells and presets a collection method in
 * (4,19). For the rate-based methods it also builds the (7,19) dropdown from the XML's zszmGrid
 * entries. A later pick in (7,19) looks up that item's value and writes it as a rate. The
 * remaining methods each wrap one or two cell commands on sheet 0.
 */
package com.mitetia.etp.gui.ws.newws.qysdshdsq;

import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.List;

import org.eclipse.swt.ole.win32.Variant;

/**
 * 企业所得税核定申请表事件处理
 */
public class WsQysdshdsqEvent {
	

	/**
	 * Serves two roles: it reports the edited cell as string column and row through getCol and
	 * getRow, and it executes every cell command this class issues.
	 */
	public WsCllBDPublicMethod wsmethod;
	
	public WsQysdshdsqEvent(WsCllBDPublicMethod wsmethod) {
		this.wsmethod = wsmethod;
	}
	
	public void wsEvent() {
		// The XML is read on every event, even when neither branch below uses it. It supplies both
		// the dropdown items and their rates.
		String xml = FileUtil.fileToString(EtpConst._temp
				+ EtpConst.FILE_SEP
				+ EtpEnumConst.QYSDSHDSQ.getDzbd()
				+ "_init.xml", null);
		String zbszqk = getString(4, 12);
		zbszqk = WsQysdshdsqCheck.splitValue(zbszqk, 0);//分割字符串
		String srhsqk = getString(4, 13);
		srhsqk = WsQysdshdsqCheck.splitValue(srhsqk, 0);//分割字符串
		String cbfyhsqk = getString(4, 14);
		cbfyhsqk = WsQysdshdsqCheck.splitValue(cbfyhsqk, 0);//分割字符串
		String nssbqk = getString(4, 15);
		nssbqk = WsQysdshdsqCheck.splitValue(nssbqk, 0);//分割字符串
		String lxnsywqk = getString(4, 16);
		lxnsywqk = WsQysdshdsqCheck.splitValue(lxnsywqk, 0);//分割字符串
		
		//如果核定条件变化时，需要重新选择征收方式(清空核定条件选择项)
		if((wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("12"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("13"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("14"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("15"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("16"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("17"))){
			// This branch is reached only after an edit in column 4, rows 12 to 17. Row 17
			// triggers the reset even though its value is not read here. Nothing is reset until
			// all five answers are non-empty.
			if(!"".equals(zbszqk)
					&&!"".equals(srhsqk)
					&&!"".equals(cbfyhsqk)
					&&!"".equals(nssbqk)
					&&!"".equals(lxnsywqk)){
				//清空下拉选项
				clear(4,19);
				
				// Each of these cells is locked, greyed and blanked before a method is preset, so
				// stale figures from an earlier choice cannot survive. (7,22) then receives 0.00
				// rather than staying blank.
				goryAndClear(7,22);
				setDouble(7, 22, 0.00);
				
				goryAndClear(7,25);
				goryAndClear(7,26);
				
				goryAndClear(7,19);
				clear(4,20);
				clear(7,20);
				
				// The rule blocks below are not exclusive. A later match overwrites (4,19). For
				// example, codes N,N,Y,Y,Y first set 401 and unlock (7,22), then the (N,Y) test
				// sets 404, and the 401 side effects remain.
				if("Y".equals(zbszqk)
							&&"Y".equals(srhsqk)
							&&"Y".equals(cbfyhsqk)
							&&"Y".equals(nssbqk)
							&&"Y".equals(lxnsywqk)){
					setString(4, 19, "100 查账征收");
				}
				
				// The non-short-circuit | evaluates every test, which gives the same result as ||
				// because equals has no side effects. Any single "N" in rows 12, 15 or 16, or "N"
				// in both 13 and 14, selects 401.
				if("N".equals(zbszqk)|"N".equals(nssbqk)|"N".equals(lxnsywqk)
						|("N".equals(srhsqk)&&"N".equals(cbfyhsqk))){
					//预设定期定额征收
					setString(4,19, "401 定期定额征收");
					
					// Reopens (7,22), which the reset above locked, and presets 0.25 into (7,23).
					white(7, 22);
					setDouble(7, 23, 0.25);
				}
				
				if("N".equals(srhsqk)&&"Y".equals(cbfyhsqk)){
					//预设核定应税所得率（按成本）
					setString(4, 19, "404 核定应税所得率（按成本）");
					//遍历征收项目填入select
					setZszmSelect(xml);
					gory(7,25);
				}
				
				if("Y".equals(srhsqk)&&"N".equals(cbfyhsqk)){
					//预设核定应税所得率（按收入）
					setString(4, 19, "403 核定应税所得率（按收入）");
					//遍历征收项目填入select
					setZszmSelect(xml);
					gory(7,25);
				}
			}	
		}
		//征收项目 
		if(wsmethod.getCol().equals("7")&&wsmethod.getRow().equals("19")){
			// Runs independently of the reset branch and uses the srhsqk and cbfyhsqk codes read
			// at the top of this call.
			String zszm = getString(7,19);
			try {
				// selectByXpath returns Object. The grid path is cast to a list of wrappers, and
				// each child path below is cast to String.
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)
					VtdXmlOperateUtil.selectByXpath(
							xml, "/taxML/sbzs_qysdshdsq/body/zszmGridLib/zszmGrid");
				for(int i = 0; i < rst.size(); i++){
					VtdSelectResultWrapper td = rst.get(i);
					String ss = (String) VtdXmlOperateUtil.selectByXpath(td.getText(), "/zszmGrid/zszm");
					
					// Items are matched by exact text, and the dropdown was built from the same
					// zszm values. Any exception in this lookup, such as a non-numeric value, is
					// caught, and the cells keep whatever was already written.
					if(zszm.equals(ss)){
						String bb = (String) VtdXmlOperateUtil.selectByXpath(td.getText(), "/zszmGrid/value");
						
						// An item with an empty value has no rate, so both rate cells are blanked
						// instead.
						if("".equals(bb)){
							clear(7,20);//清掉预设核定应税所得率
							clear(4,20);//清掉预设核定应税所得率
							break;//没有该课征项目应税所得率
						}else{
							//根据征收项目预设核定应税所得率
							double sl  =Double.parseDouble(bb)/100;
							setDouble(7,20, sl);
							setDouble(4,20, sl);
							
							//按收入(或按成本)核定时重新预设填值
							if("N".equals(srhsqk)&&"Y".equals(cbfyhsqk)){
								setDouble(7,26, sl);
								white(7, 26);
								clear(7,25);
							}
							if("Y".equals(srhsqk)&&"N".equals(cbfyhsqk)){
								setDouble(7,25, sl);
								white(7, 25);
								clear(7,26);
							}
							// Stops at the first match, so if zszm values repeat, the earliest
							// entry's value wins.
							break;//已找到该课征项目应税所得
						}
					}
				}
			} catch (Exception e) {
			}			
		}
	}
	
	/**
	 * 遍历征收项目填入select下拉
	 * @param xml
	 */
	public void setZszmSelect(String xml){
		// Items are joined with a trailing "\n" each. For example, entries A and B give "A\nB\n".
		StringBuffer stringBuffer =new StringBuffer();
		try {
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)
				VtdXmlOperateUtil.selectByXpath(
						xml, "/taxML/sbzs_qysdshdsq/body/zszmGridLib/zszmGrid");
			for(int i = 0; i < rst.size(); i++){
				VtdSelectResultWrapper td = rst.get(i);
				String ss = (String) VtdXmlOperateUtil.selectByXpath(td.getText(), "/zszmGrid/zszm");
				stringBuffer.append(ss+"\n");
			}
			// These calls run only if every XPath lookup succeeds. On an exception, the dropdown
			// and its lock state stay as they were and the stack trace is printed.
			setSelect(7,19, stringBuffer.toString());
			white(7, 19);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * 变灰
	 * @param col
	 * @param row
	 */
	public void gory(int col,int row){
		//设置输入属性
		Variant[] _input = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(5)
		};
		// Locks a cell by setting input mode 5 and then background 4. white uses 1 for both, and
		// the class switches cells only between these two settings.
		wsmethod.doMethod("SetCellInput", _input);
		//灰色
		Variant[] _gory = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(4)
		};
		wsmethod.doMethod("SetCellBackColor", _gory);
	}
	
	/**
	 * 变白
	 * @param col
	 * @param row
	 */
	public void white(int col,int row){	
		//可输
		Variant[] _input = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(1)
		};
		wsmethod.doMethod("SetCellInput", _input);
		//白色
		Variant[] _white = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(1)
		};
		wsmethod.doMethod("SetCellBackColor", _white);
	}
	
	/**
	 * 清空
	 * @param col
	 * @param row
	 */
	public void clear(int col,int row){
		Variant[] _sxnull = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant("")
		};
		// Blanks a cell by writing an empty string. Its input and colour settings are left
		// unchanged.
		wsmethod.doMethod("SetCellString", _sxnull);
	}
	
	/**
	 * 变灰并清空
	 * @param col
	 * @param row
	 */
	public void goryAndClear(int col,int row){
		// Locks the cell first, then blanks its value.
		gory(col, row);
		clear(col, row);
	}	
	
	/**
	 * 输出
	 */
	public void setString(int col,int row, String str){
		Variant[] _strValue = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(str)
		};
		wsmethod.doMethod("SetCellString", _strValue);
	}
	
	/**
	 * 输出
	 */
	public void setDouble(int col,int row,Double dou){
		// The Double is unboxed here, so a null argument would throw. Every caller in this class
		// passes a literal or a parsed number.
		Variant[] _doubleValue = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(dou.doubleValue())
		};
		wsmethod.doMethod("SetCellDouble", _doubleValue);
	}
	
	/**
	 * 取得指定单元格的值
	 * @return
	 */
	public String getString(int col,int row){
		Variant[] _returnVal = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0)
		};
		// Returns the cell's full text, including any label after the code. Callers pass the
		// result through splitValue when they need only the code.
		return wsmethod.doMethod("GetCellString", _returnVal).getString();
	}
	
	/**
	 * select下拉填入
	 * @param selectStr
	 */
	public void setSelect(int col,int row,String selectStr){
		Variant[] _selectVal = new Variant[] {
				new Variant(col),
				new Variant(row),
				new Variant(0),
				new Variant(selectStr),
				new Variant(5)
		};
		// Arguments are column, row, sheet, the option string and 5. setZszmSelect supplies
		// options separated by "\n".
		wsmethod.doMethod("setDroplistCell", _selectVal);
	}
}
