/*
 * Reacts to cell edits on this form through the shared WsCllBDPublicMethod, which reports the
 * edited column and row as strings. An edit in column 4, rows 12 to 17, re-derives the collection
 * method in (4,19) from the five answers in rows 12 to 16. Before doing so, it clears and greys
 * the cells that depend on it. An edit to the item cell (7,19) looks up that item's rate in the
 * form's init XML and fills the rate cells. Every helper addresses sheet 0 through the panel's
 * named cell calls.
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

public class WsQysdshdsqEvent {

	/**
	 * Holds the panel's method object, which makes every cell call and gives the position of the
	 * edited cell.
	 */
	public WsCllBDPublicMethod wsmethod;
	
	public WsQysdshdsqEvent(WsCllBDPublicMethod wsmethod){
		this.wsmethod = wsmethod;
	}
	
	public void wsEvent() {
		// The init XML comes from the temp directory under the form's code plus "_init.xml". It is
		// re-read on every event, even when the edited cell matches neither branch.
		String xml = FileUtil.fileToString(EtpConst._temp+
				EtpConst.FILE_SEP+EtpEnumConst.QYSDSHDSQ.getDzbd()+"_init.xml", null);
		// All five answers are read and cut to their first token up front, because both branches
		// use them.
		String zbszqk = getString(4, 12);
		zbszqk = WsQysdshdsqCheck.splitValue(zbszqk, 0);
		String srhsqk = getString(4, 13);
		srhsqk = WsQysdshdsqCheck.splitValue(srhsqk, 0);
		String cbfyhsqk = getString(4, 14);
		cbfyhsqk = WsQysdshdsqCheck.splitValue(cbfyhsqk, 0);
		String nssbqk = getString(4, 15);
		nssbqk = WsQysdshdsqCheck.splitValue(nssbqk, 0);
		String lxnsywqk = getString(4, 16);
		lxnsywqk = WsQysdshdsqCheck.splitValue(lxnsywqk, 0);	
		
		// Row 17 also triggers the recalculation, although its value is not one of the five
		// answers read.
		if ((wsmethod.getCol().equals("4")&&(wsmethod.getRow().equals("12")))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("13"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("14"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("15"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("16"))
				||(wsmethod.getCol().equals("4")&&wsmethod.getRow().equals("17"))) {
			// While any answer is still blank, nothing is reset, so the earlier derived values
			// stay in place.
			if("".equals(zbszqk)||"".equals(srhsqk)||"".equals(cbfyhsqk)||"".equals(nssbqk)||"".equals(lxnsywqk)){
				return;
			}
			
			// Each case below starts from a reset state. Dependent cells are greyed and emptied,
			// and (7,22) is then set to 0.
			clear(4, 19);
			goryAndClear(7, 22);
			setDouble(7, 22, 0d);	
			goryAndClear(7, 25);
			goryAndClear(7, 26);
			goryAndClear(7, 19);
			clear(4, 20);
			clear(7, 20);
			
			// The cases run in order, and a later match overwrites (4,19). For example, with
			// zbszqk "N", srhsqk "N" and cbfyhsqk "Y", the 401 case runs first and whitens (7,22)
			// and sets (7,23) to 0.25. The 404 case then replaces the text and shows the item
			// list.
			if("Y".equals(zbszqk)&&"Y".equals(srhsqk)&&"Y".equals(cbfyhsqk)&&"Y".equals(nssbqk)&&"Y".equals(lxnsywqk) ){
				setString(4, 19, "100 查账征收");
			}
			// The non-short-circuit | evaluates every operand but gives the same result as ||. The
			// case matches if any of the three answers is "N", or if both accounting answers are
			// "N".
			if(("N".equals(zbszqk)|("N".equals(nssbqk)|"N".equals(lxnsywqk)))||("N".equals(srhsqk)&&"N".equals(cbfyhsqk)) ){
				setString(4, 19, "401 定期定额征收");
				white(7, 22);
				setDouble(7, 23, 0.25d);
			}
			if("N".equals(srhsqk)&&"Y".equals(cbfyhsqk) ){
				setString(4, 19, "404 核定应税所得率（按成本）");
				setZszmSelect(xml);
				gory(7, 25);
			}
			if("Y".equals(srhsqk)&&"N".equals(cbfyhsqk) ){
				setString(4, 19, "403 核定应税所得率（按收入）");
				setZszmSelect(xml);
				gory(7, 25);
			}
		}
		// The chosen text is matched against each zszmGrid's zszm in the init XML. For the first
		// match, its value is treated as a percent, so "10" becomes 0.1, and that rate is written
		// to both (7,20) and (4,20).
		if(wsmethod.getCol().equals("7") && wsmethod.getRow().equals("19")) {
			String zszm = getString(7, 19);
			try {
				List<VtdSelectResultWrapper> rst=(List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/sbzs_qysdshdsq/body/zszmGridLib/zszmGrid");
				for(int i=0;i<rst.size();i++){
					VtdSelectResultWrapper td=rst.get(i);
					String ss=(String)VtdXmlOperateUtil.selectByXpath(td.getText(), "/zszmGrid/zszm");
					if(zszm.equals(ss)) {
						String bb = (String)VtdXmlOperateUtil.selectByXpath(td.getText(), "/zszmGrid/value");
						// A blank value for the matched item empties both rate cells and ends the
						// event.
						if("".equals(bb)) {
							clear(7, 20);
							clear(4, 20);
							return;
						}
						double sl = (Double.parseDouble(bb)/100);
						setDouble(7, 20, sl);
						setDouble(4, 20, sl);
						
						// The rate is also copied to the cell for the chosen method: (7,26) for
						// method 404 or (7,25) for method 403. That cell is made editable, and the
						// other one is emptied.
						if ("N".equals(srhsqk)&&"Y".equals(cbfyhsqk) ){
							setDouble(7, 26, sl);
							white(7, 26);
							clear(7, 25);
						}
						if("Y".equals(srhsqk)&&"N".equals(cbfyhsqk) ){
							setDouble(7, 25, sl);
							white(7, 25);
							clear(7, 26);
						}
						return;
					}
				}
			}catch (Exception e) {
			}
		}
	}
	
	/**
	 * Builds the drop-list for (7,19) from every zszm entry, each followed by a newline, then
	 * makes that cell white and editable. If the XPath lookup fails, the trace is printed and the
	 * list is not set.
	 */
	public void setZszmSelect(String xml) {
		StringBuffer stringBuffer = new StringBuffer();
		try {
			List<VtdSelectResultWrapper> rst=(List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(xml,"/taxML/sbzs_qysdshdsq/body/zszmGridLib/zszmGrid");
			for(int i=0;i<rst.size();i++){
				VtdSelectResultWrapper td=rst.get(i);
				String ss=(String)VtdXmlOperateUtil.selectByXpath(td.getText(), "/zszmGrid/zszm");
				stringBuffer.append(ss+"\n");
			}
			setSelect(7, 19, stringBuffer.toString());
			white(7, 19);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	//灰色底色且不可输入
	public void gory(int col,int row) {
	    Variant [] _input = {new Variant(col),new Variant(row),new Variant(0),new Variant(5)};
	    wsmethod.doMethod("SetCellInput", _input);		
	    Variant [] _gory = {new Variant(col),new Variant(row),new Variant(0),new Variant(4)};
	    wsmethod.doMethod("SetCellBackColor", _gory);
	}
	
	//白色底色
	public void white(int col,int row) {
	    Variant [] _input = {new Variant(col),new Variant(row),new Variant(0),new Variant(1)};
	    wsmethod.doMethod("SetCellInput", _input);		
	    Variant [] _white = {new Variant(col),new Variant(row),new Variant(0),new Variant(1)};
	    wsmethod.doMethod("SetCellBackColor", _white);
	}	

	/**
	 * Only the text is emptied, through SetCellString. Colour and input mode are left as they are.
	 */
	public void clear(int col,int row){
		Variant [] _sxnull = {new Variant(col),new Variant(row),new Variant(0),new Variant("")};
		wsmethod.doMethod("SetCellString", _sxnull);
	}
	
	//置灰且清空
	public void goryAndClear(int col,int row){
		gory(col, row);
		clear(col, row);
	}
	
	public void setString(int col,int row,String str){
		Variant [] _strValue = {new Variant(col),new Variant(row),new Variant(0),new Variant(str)};
		wsmethod.doMethod("SetCellString", _strValue);
	}
	
	/**
	 * The boxed argument is unboxed, so passing null throws NullPointerException before any cell
	 * call.
	 */
	public void setDouble(int col,int row,Double dou){
		Variant [] _doubleValue = {new Variant(col),new Variant(row),new Variant(0),new Variant(dou.doubleValue())};
		wsmethod.doMethod("SetCellDouble", _doubleValue);
	}
	
	public String getString(int col,int row){
		Variant [] _returnVal = {new Variant(col),new Variant(row), new Variant(0)};
		return wsmethod.doMethod("GetCellString", _returnVal).getString();
	}
	
	/**
	 * The options string is newline-separated, as built by setZszmSelect, and is passed to
	 * setDroplistCell with a trailing mode argument.
	 */
	public void setSelect(int col,int row,String selectStr){
		Variant [] _selectVal = {new Variant(col),new Variant(row), new Variant(0),new Variant(selectStr),new Variant(5)};
		wsmethod.doMethod("setDroplistCell", _selectVal);
	}

	
}
