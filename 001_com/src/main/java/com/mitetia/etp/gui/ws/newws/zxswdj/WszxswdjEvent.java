/*
 * Reacts to an edit on sheet 0 of the deregistration form. It reads where the active cell is and,
 * depending on which cell changed, enables, clears and recolours the cells that depend on it, or
 * refills their drop-down lists. Every read and write goes through the shared WsCllBDPublicMethod,
 * whose doMethod calls a named control method with a Variant array laid out as column, row, sheet
 * and then any value. The reason cell (column 3, row 4) drives the address-change block in rows
 * 7–9 and the merger block in rows 4–5. The city and county cells in row 8 cascade into the county
 * list and then the tax-authority list in row 9, which are filled from service lookups.
 */
package com.mitetia.etp.gui.ws.newws.zxswdj;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.bizimpl.ws.model.CodeVo;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllBDPublicMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Keeps no state besides the control wrapper; each wsEvent call rereads every cell it needs, so it
 * can be called after any edit.
 */
public class WszxswdjEvent {

	/**
	 * Wrapper for the spreadsheet control; every read and write in wsEvent goes through it, so it
	 * must be set before wsEvent runs.
	 */
	public WsCllBDPublicMethod wsmethod;

	public WszxswdjEvent(WsCllBDPublicMethod wsmethod) {
		this.wsmethod = wsmethod;
	}

	/**
	 * The three position checks below are independent ifs, not else-ifs, so a change at column 3,
	 * row 4 runs both the reason block and the merger block, in that order.
	 */
	public void wsEvent() {
		Variant[] zxyyArgs = new Variant[3];
		zxyyArgs[0] = new Variant(3);// 列
		zxyyArgs[1] = new Variant(4);// 行
		zxyyArgs[2] = new Variant(0);// sheet
		// 注销原因
		String zxyy = wsmethod.doMethod("GetCellString", zxyyArgs).getString();
		// getRow and getCol return strings; a non-numeric value makes parseInt throw
		// NumberFormatException before any cell is touched.
		int curRow = Integer.parseInt(wsmethod.getRow());
		int curCol = Integer.parseInt(wsmethod.getCol());
		int cursheet = wsmethod.doMethod("GetCurSheet", new Variant[0]).getInt();
		if(curRow == 4 && curCol == 3 && cursheet ==0){
			// Any reason other than option 08 (change of registration authority after an address
			// move) clears the new-address cell (3,7), city (3,8), county (6,8) and authority
			// (3,9), then sets each to input mode 5 and back colour 2; the match is exact, so a
			// text with extra spaces also lands here.
			if(!"08 因住所、经营地点变动而改变税务登记机关".equals(zxyy)){
				Variant[] bdhzsjydddz = new Variant[4];
				bdhzsjydddz[0] = new Variant(3);//列
				bdhzsjydddz[1] = new Variant(7);//行 
				bdhzsjydddz[2] = new Variant(0);//sheet 
				bdhzsjydddz[3] = new Variant("");
				// For each cell the value is set first, then the input mode, then the back colour,
				// and a fresh array is built for every call; the same three-call pattern repeats
				// for every cell below.
				wsmethod.doMethod("SetCellString",bdhzsjydddz);
				
				Variant[] _bdhzsjydddzzh = new Variant[4];
				_bdhzsjydddzzh[0] = new Variant(3);//列
				_bdhzsjydddzzh[1] = new Variant(7);//行 
				_bdhzsjydddzzh[2] = new Variant(0);//sheet 
				_bdhzsjydddzzh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_bdhzsjydddzzh);
				
				_bdhzsjydddzzh = new Variant[4];
				_bdhzsjydddzzh[0] = new Variant(3);//列
				_bdhzsjydddzzh[1] = new Variant(7);//行 
				_bdhzsjydddzzh[2] = new Variant(0);//sheet 
				_bdhzsjydddzzh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_bdhzsjydddzzh);
				
			
				Variant[] qddscjydzxzqhds = new Variant[4];
				qddscjydzxzqhds[0] = new Variant(3);//列
				qddscjydzxzqhds[1] = new Variant(8);//行 
				qddscjydzxzqhds[2] = new Variant(0);//sheet 
				qddscjydzxzqhds[3] = new Variant("");
				wsmethod.doMethod("SetCellString",qddscjydzxzqhds);
				
				Variant[] _qddscjydzxzqhdszh = new Variant[4];
				_qddscjydzxzqhdszh[0] = new Variant(3);//列
				_qddscjydzxzqhdszh[1] = new Variant(8);//行 
				_qddscjydzxzqhdszh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhdszh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_qddscjydzxzqhdszh);
				
				_qddscjydzxzqhdszh = new Variant[4];
				_qddscjydzxzqhdszh[0] = new Variant(3);//列
				_qddscjydzxzqhdszh[1] = new Variant(8);//行 
				_qddscjydzxzqhdszh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhdszh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_qddscjydzxzqhdszh);
				
				Variant[] qddscjydzxzqhxq = new Variant[4];
				qddscjydzxzqhxq[0] = new Variant(6);//列
				qddscjydzxzqhxq[1] = new Variant(8);//行 
				qddscjydzxzqhxq[2] = new Variant(0);//sheet 
				qddscjydzxzqhxq[3] = new Variant("");
				wsmethod.doMethod("SetCellString",qddscjydzxzqhxq);
				
				Variant[] _qddscjydzxzqhxqzh = new Variant[4];
				_qddscjydzxzqhxqzh[0] = new Variant(6);//列
				_qddscjydzxzqhxqzh[1] = new Variant(8);//行 
				_qddscjydzxzqhxqzh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhxqzh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_qddscjydzxzqhxqzh);
				
				_qddscjydzxzqhxqzh = new Variant[4];
				_qddscjydzxzqhxqzh[0] = new Variant(6);//列
				_qddscjydzxzqhxqzh[1] = new Variant(8);//行 
				_qddscjydzxzqhxqzh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhxqzh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_qddscjydzxzqhxqzh);
				
				Variant[] qddzgjg = new Variant[4];
				qddzgjg[0] = new Variant(3);//列
				qddzgjg[1] = new Variant(9);//行 
				qddzgjg[2] = new Variant(0);//sheet 
				qddzgjg[3] = new Variant("");
				wsmethod.doMethod("SetCellString",qddzgjg);
				
				Variant[] _qddzgjgzh = new Variant[4];
				_qddzgjgzh[0] = new Variant(3);//列
				_qddzgjgzh[1] = new Variant(9);//行 
				_qddzgjgzh[2] = new Variant(0);//sheet 
				_qddzgjgzh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_qddzgjgzh);
				
				_qddzgjgzh = new Variant[4];
				_qddzgjgzh[0] = new Variant(3);//列
				_qddzgjgzh[1] = new Variant(9);//行 
				_qddzgjgzh[2] = new Variant(0);//sheet 
				_qddzgjgzh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_qddzgjgzh);
			}
			// Option 08 keeps whatever the four cells already hold and switches them to input mode
			// 0 and back colour 1, the opposite state of the branch above.
			if("08 因住所、经营地点变动而改变税务登记机关".equals(zxyy)){
				Variant[] _bdhzsjydddzzh = new Variant[4];
				_bdhzsjydddzzh[0] = new Variant(3);//列
				_bdhzsjydddzzh[1] = new Variant(7);//行 
				_bdhzsjydddzzh[2] = new Variant(0);//sheet 
				_bdhzsjydddzzh[3] = new Variant(0);
				wsmethod.doMethod("SetCellInput",_bdhzsjydddzzh);
				
				_bdhzsjydddzzh = new Variant[4];
				_bdhzsjydddzzh[0] = new Variant(3);//列
				_bdhzsjydddzzh[1] = new Variant(7);//行 
				_bdhzsjydddzzh[2] = new Variant(0);//sheet 
				_bdhzsjydddzzh[3] = new Variant(1);
				wsmethod.doMethod("SetCellBackColor",_bdhzsjydddzzh);
				
				
				Variant[] _qddscjydzxzqhdszh = new Variant[4];
				_qddscjydzxzqhdszh[0] = new Variant(3);//列
				_qddscjydzxzqhdszh[1] = new Variant(8);//行 
				_qddscjydzxzqhdszh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhdszh[3] = new Variant(0);
				wsmethod.doMethod("SetCellInput",_qddscjydzxzqhdszh);
				
				_qddscjydzxzqhdszh = new Variant[4];
				_qddscjydzxzqhdszh[0] = new Variant(3);//列
				_qddscjydzxzqhdszh[1] = new Variant(8);//行 
				_qddscjydzxzqhdszh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhdszh[3] = new Variant(1);
				wsmethod.doMethod("SetCellBackColor",_qddscjydzxzqhdszh);
				
				
				Variant[] _qddscjydzxzqhxqzh = new Variant[4];
				_qddscjydzxzqhxqzh[0] = new Variant(6);//列
				_qddscjydzxzqhxqzh[1] = new Variant(8);//行 
				_qddscjydzxzqhxqzh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhxqzh[3] = new Variant(0);
				wsmethod.doMethod("SetCellInput",_qddscjydzxzqhxqzh);
				
				_qddscjydzxzqhxqzh = new Variant[4];
				_qddscjydzxzqhxqzh[0] = new Variant(6);//列
				_qddscjydzxzqhxqzh[1] = new Variant(8);//行 
				_qddscjydzxzqhxqzh[2] = new Variant(0);//sheet 
				_qddscjydzxzqhxqzh[3] = new Variant(1);
				wsmethod.doMethod("SetCellBackColor",_qddscjydzxzqhxqzh);
				
				Variant[] _qddzgjgzh = new Variant[4];
				_qddzgjgzh[0] = new Variant(3);//列
				_qddzgjgzh[1] = new Variant(9);//行 
				_qddzgjgzh[2] = new Variant(0);//sheet 
				_qddzgjgzh[3] = new Variant(0);
				wsmethod.doMethod("SetCellInput",_qddzgjgzh);
				
				_qddzgjgzh = new Variant[4];
				_qddzgjgzh[0] = new Variant(3);//列
				_qddzgjgzh[1] = new Variant(9);//行 
				_qddzgjgzh[2] = new Variant(0);//sheet 
				_qddzgjgzh[3] = new Variant(1);
				wsmethod.doMethod("SetCellBackColor",_qddzgjgzh);
			}
		}
		// Runs for the reason cell and for the merger cells at columns 3 and 6 of rows 4 and 5, so
		// the merger fields are re-evaluated whenever any of them changes.
		if(((curRow == 4)||(curRow == 5)) && ((curCol == 3)||(curCol == 6)) && (cursheet ==0)){
			Variant[] sfwxsfArr = new Variant[3];
			sfwxsfArr[0] = new Variant(3);//列
			sfwxsfArr[1] = new Variant(5);//行 
			sfwxsfArr[2] = new Variant(0);//sheet 
			wsmethod.doMethod("GetCellString",sfwxsfArr).getString();
			Variant[] hblxArr = new Variant[3];
			hblxArr[0] = new Variant(6);//列
			hblxArr[1] = new Variant(4);//行 
			hblxArr[2] = new Variant(0);//sheet 
			// The merger type is read before its drop-down list is reset below, so the absorption
			// test uses the value shown before this call.
			String hblx = wsmethod.doMethod("GetCellString",hblxArr).getString();
			
			// Uses contains, not equals, so any reason text holding the merger phrase enables the
			// merger-type cell (6,4) with input 0 and colour 1 and gives it two options.
			if(zxyy.contains("依法合并")){
				Variant[] _hblx = new Variant[4];
				_hblx[0] = new Variant(6);//列
				_hblx[1] = new Variant(4);//行 
				_hblx[2] = new Variant(0);//sheet 
				_hblx[3] = new Variant(0);
				wsmethod.doMethod("SetCellInput",_hblx);
				_hblx = new Variant[4];
				_hblx[0] = new Variant(6);//列
				_hblx[1] = new Variant(4);//行 
				_hblx[2] = new Variant(0);//sheet 
				_hblx[3] = new Variant(1);
				wsmethod.doMethod("SetCellBackColor",_hblx);
				
				StringBuffer sb = new StringBuffer();
				// Options are separated by CR LF, one line per drop-down entry.
				sb.append("11 吸收合并\r\n").append("12 新设合并");
				Variant[] ssssss = new Variant[5];
				ssssss[0] = new Variant(6);
				ssssss[1] = new Variant(4);
				ssssss[2] = new Variant(0);
				ssssss[3] = new Variant(sb.toString());
				ssssss[4] = new Variant(4);
				wsmethod.doMethod("SetDroplistCell", ssssss);
				
				// For an absorption merger, both the yes/no cell (3,5) and the surviving party's
				// credit-code cell (6,5) are enabled, and (3,5) gets an N/Y list.
				if(hblx.contains("吸收合并")){//吸收合并
					Variant[] _sfbxsf = new Variant[4];
					_sfbxsf[0] = new Variant(3);//列
					_sfbxsf[1] = new Variant(5);//行 
					_sfbxsf[2] = new Variant(0);//sheet 
					_sfbxsf[3] = new Variant(0);
					wsmethod.doMethod("SetCellInput",_sfbxsf);
					
					_sfbxsf = new Variant[4];
					_sfbxsf[0] = new Variant(3);//列
					_sfbxsf[1] = new Variant(5);//行 
					_sfbxsf[2] = new Variant(0);//sheet 
					_sfbxsf[3] = new Variant(1);
					wsmethod.doMethod("SetCellBackColor",_sfbxsf);
					
					StringBuffer s = new StringBuffer();
					s.append("N 否").append("\r\n").append("Y 是");
					Variant[] ssss = new Variant[5];
					ssss[0] = new Variant(3);
					ssss[1] = new Variant(5);
					ssss[2] = new Variant(0);
					ssss[3] = new Variant(s.toString());
					ssss[4] = new Variant(4);
					wsmethod.doMethod("SetDroplistCell", ssss);
					
					//设置  存续方统一社会信用代码
					Variant[] _xnsrsbh = new Variant[4];
					_xnsrsbh[0] = new Variant(6);//列
					_xnsrsbh[1] = new Variant(5);//行 
					_xnsrsbh[2] = new Variant(0);//sheet 
					_xnsrsbh[3] = new Variant(0);
					wsmethod.doMethod("SetCellInput",_xnsrsbh);
					
					_xnsrsbh = new Variant[4];
					_xnsrsbh[0] = new Variant(6);//列
					_xnsrsbh[1] = new Variant(5);//行 
					_xnsrsbh[2] = new Variant(0);//sheet 
					_xnsrsbh[3] = new Variant(1);
					wsmethod.doMethod("SetCellBackColor",_xnsrsbh);
					
				}else{
					//设置  存续方统一社会信用代码
					Variant[] _xnsrsbh = new Variant[4];
					_xnsrsbh[0] = new Variant(6);//列
					_xnsrsbh[1] = new Variant(5);//行 
					_xnsrsbh[2] = new Variant(0);//sheet 
					_xnsrsbh[3] = new Variant(0);
					wsmethod.doMethod("SetCellInput",_xnsrsbh);
					
					_xnsrsbh = new Variant[4];
					_xnsrsbh[0] = new Variant(6);//列
					_xnsrsbh[1] = new Variant(5);//行 
					_xnsrsbh[2] = new Variant(0);//sheet 
					_xnsrsbh[3] = new Variant(1);
					wsmethod.doMethod("SetCellBackColor",_xnsrsbh);
					
					// For any other merger type, including an empty one, the yes/no cell (3,5) is
					// blanked and set back to input 5 and colour 2, while (6,5) stays enabled.
					Variant[] sfbxsf = new Variant[4];
					sfbxsf[0] = new Variant(3);//列
					sfbxsf[1] = new Variant(5);//行 
					sfbxsf[2] = new Variant(0);//sheet 
					sfbxsf[3] = new Variant("");
					wsmethod.doMethod("SetCellString",sfbxsf);
					
					Variant[] _sfbxsf = new Variant[4];
					_sfbxsf[0] = new Variant(3);//列
					_sfbxsf[1] = new Variant(5);//行 
					_sfbxsf[2] = new Variant(0);//sheet 
					_sfbxsf[3] = new Variant(5);
					wsmethod.doMethod("SetCellInput",_sfbxsf);
					
					_sfbxsf = new Variant[4];
					_sfbxsf[0] = new Variant(3);//列
					_sfbxsf[1] = new Variant(5);//行 
					_sfbxsf[2] = new Variant(0);//sheet 
					_sfbxsf[3] = new Variant(2);
					wsmethod.doMethod("SetCellBackColor",_sfbxsf);
				}
			}else{						
				// Without the merger phrase, merger type (6,4), yes/no (3,5) and credit code (6,5)
				// are all blanked and set to input 5 and colour 2, so no merger data is left
				// behind once the reason changes.
				Variant[] hblx0 = new Variant[4];
				hblx0[0] = new Variant(6);//列
				hblx0[1] = new Variant(4);//行 
				hblx0[2] = new Variant(0);//sheet 
				hblx0[3] = new Variant("");
				wsmethod.doMethod("SetCellString",hblx0);
				
				Variant[] _hblxzh = new Variant[4];
				_hblxzh[0] = new Variant(6);//列
				_hblxzh[1] = new Variant(4);//行 
				_hblxzh[2] = new Variant(0);//sheet 
				_hblxzh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_hblxzh);
				
				_hblxzh = new Variant[4];
				_hblxzh[0] = new Variant(6);//列
				_hblxzh[1] = new Variant(4);//行 
				_hblxzh[2] = new Variant(0);//sheet 
				_hblxzh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_hblxzh);
				
				//合并信息
				Variant[] sfbxsf0 = new Variant[4];
				sfbxsf0[0] = new Variant(3);//列
				sfbxsf0[1] = new Variant(5);//行 
				sfbxsf0[2] = new Variant(0);//sheet 
				sfbxsf0[3] = new Variant("");
				wsmethod.doMethod("SetCellString",sfbxsf0);
				
				Variant[] _sfbxsfzh = new Variant[4];
				_sfbxsfzh[0] = new Variant(3);//列
				_sfbxsfzh[1] = new Variant(5);//行 
				_sfbxsfzh[2] = new Variant(0);//sheet 
				_sfbxsfzh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_sfbxsfzh);
				
				_sfbxsfzh = new Variant[4];
				_sfbxsfzh[0] = new Variant(3);//列
				_sfbxsfzh[1] = new Variant(5);//行 
				_sfbxsfzh[2] = new Variant(0);//sheet 
				_sfbxsfzh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_sfbxsfzh);
				//设置  存续方统一社会信用代码
				Variant[] xnsrsbh = new Variant[4];
				xnsrsbh[0] = new Variant(6);//列
				xnsrsbh[1] = new Variant(5);//行 
				xnsrsbh[2] = new Variant(0);//sheet 
				xnsrsbh[3] = new Variant("");
				wsmethod.doMethod("SetCellString",xnsrsbh);
				
				Variant[] _xnsrsbhzh = new Variant[4];
				_xnsrsbhzh[0] = new Variant(6);//列
				_xnsrsbhzh[1] = new Variant(5);//行 
				_xnsrsbhzh[2] = new Variant(0);//sheet 
				_xnsrsbhzh[3] = new Variant(5);
				wsmethod.doMethod("SetCellInput",_xnsrsbhzh);
				
				_xnsrsbhzh = new Variant[4];
				_xnsrsbhzh[0] = new Variant(6);//列
				_xnsrsbhzh[1] = new Variant(5);//行 
				_xnsrsbhzh[2] = new Variant(0);//sheet 
				_xnsrsbhzh[3] = new Variant(2);
				wsmethod.doMethod("SetCellBackColor",_xnsrsbhzh);
				
			}
		}
		// Row 8 holds the city selector (column 3) and the county selector (column 6); the outer
		// test is the union of the two inner ones.
		if((curRow == 8) && (curCol == 3)&& (cursheet ==0)||((curRow == 8) && (curCol == 6)&& (cursheet ==0))){
			// Changing the city makes both lower levels stale, so county (6,8) and authority (3,9)
			// are blanked and their lists emptied before the new county list is built.
			if((curRow == 8) && (curCol == 3)&& (cursheet ==0)){
				Variant[] _qddscjydzxzqhds = new Variant[3];
				_qddscjydzxzqhds[0] = new Variant(3);//列
				_qddscjydzxzqhds[1] = new Variant(8);//行 
				_qddscjydzxzqhds[2] = new Variant(0);//sheet 
				String qddscjydzxzqhds = wsmethod.doMethod("GetCellString",_qddscjydzxzqhds).getString();
				Variant[] xqnulls = new Variant[4];
				xqnulls[0] = new Variant(6);// 行政区划县区
				xqnulls[1] = new Variant(8);// 行
				xqnulls[2] = new Variant(0);// sheet
				xqnulls[3] = new Variant("");
				wsmethod.doMethod("SetCellString", xqnulls);
				Variant[] xqnullStr = new Variant[5];
				xqnullStr[0] = new Variant(6);
				xqnullStr[1] = new Variant(8);
				xqnullStr[2] = new Variant(0);
				xqnullStr[3] = new Variant("");
				xqnullStr[4] = new Variant(4);
				wsmethod.doMethod("SetDroplistCell", xqnullStr);

				Variant[] zgswjgnulls = new Variant[4];
				zgswjgnulls[0] = new Variant(3);// 管理税务机关
				zgswjgnulls[1] = new Variant(9);// 行
				zgswjgnulls[2] = new Variant(0);// sheet
				zgswjgnulls[3] = new Variant("");
				wsmethod.doMethod("SetCellString", zgswjgnulls);
				Variant[] nullStr = new Variant[5];
				nullStr[0] = new Variant(3);
				nullStr[1] = new Variant(9);
				nullStr[2] = new Variant(0);
				nullStr[3] = new Variant("");
				nullStr[4] = new Variant(4);
				wsmethod.doMethod("SetDroplistCell", nullStr);
				StringBuffer str = new StringBuffer();
				// An empty value or the placeholder "  请选择" (with two leading spaces) leaves the
				// county list as emptied above.
				if(!"".equals(qddscjydzxzqhds) && !"  请选择".equals(qddscjydzxzqhds)){
					// The option text is "code name"; the part before the first space is used as
					// the city code, e.g. "1101 X" gives "1101".
					String xzqhds = qddscjydzxzqhds.substring(0, qddscjydzxzqhds.indexOf(" "));
					List<String> xqs = SpringBeanManager.sssqCxmpfmseService.queryXzqhxq(xzqhds);
					for (String xq:xqs) {
						str.append(xq).append("\r\n");
					}
					// If the service returns no counties, the city entry itself becomes the only
					// county option, so a valid city never gets an empty county list.
					if(StringUtils.isBlank(str.toString())) {
						str.append(qddscjydzxzqhds);
					}
					Variant[] xqq = new Variant[5];
					xqq[0] = new Variant(6);
					xqq[1] = new Variant(8);
					xqq[2] = new Variant(0);
					xqq[3] = new Variant(str.toString());
					xqq[4] = new Variant(4);
					wsmethod.doMethod("SetDroplistCell", xqq);
				}
			}
			// Changing the county only makes the authority cell (3,9) stale; it is blanked and its
			// list emptied, then refilled from the county code.
			if((curRow == 8) && (curCol == 6)&& (cursheet ==0)){
				Variant[] zgswjgnulls = new Variant[4];
				zgswjgnulls[0] = new Variant(3);// 管理税务机关
				zgswjgnulls[1] = new Variant(9);// 行
				zgswjgnulls[2] = new Variant(0);// sheet
				zgswjgnulls[3] = new Variant("");
				wsmethod.doMethod("SetCellString", zgswjgnulls);
				Variant[] nullStr = new Variant[5];
				nullStr[0] = new Variant(3);
				nullStr[1] = new Variant(9);
				nullStr[2] = new Variant(0);
				nullStr[3] = new Variant("");
				nullStr[4] = new Variant(4);
				wsmethod.doMethod("SetDroplistCell", nullStr);
				Variant[] _qddscjydzxzqhxq = new Variant[3];
				_qddscjydzxzqhxq[0] = new Variant(6);//列
				_qddscjydzxzqhxq[1] = new Variant(8);//行 
				_qddscjydzxzqhxq[2] = new Variant(0);//sheet 
				String qddscjydzxzqhxq = wsmethod.doMethod("GetCellString",_qddscjydzxzqhxq).getString();
				if(!"".equals(qddscjydzxzqhxq) && !"  请选择".equals(qddscjydzxzqhxq)){
					// StringUtil.getCode turns the selected option text into the code used in both
					// lookups below.
					qddscjydzxzqhxq = StringUtil.getCode(qddscjydzxzqhxq);
					StringBuffer sb = new StringBuffer();
						// 单引号转义后再拼入SQL
						String cs = new StringBuilder("SELECT jgcj_dm dm,jgjc_dm mc,'' jldm FROM CS_GY_JGCJJGJCDZB  WHERE  swjg_dm='2'||'").append(String.valueOf(qddscjydzxzqhxq).replace("'", "''")).append("'||'0000'").toString();
						List<TyDmb> rst = SpringBeanManager.tyDmbService.queryDmb(cs);
						Map<String, String> param = new HashMap<String, String>();
						param.put("xzqhxq", qddscjydzxzqhxq);
						// When that record exists, the authority query gets the same "2" + code +
						// "0000" value as swjgdm; otherwise it gets eleven zeros. The county code
						// is passed in both cases.
						if(rst.size() >0) {
							param.put("swjgdm", 
									new StringBuilder("2").append(qddscjydzxzqhxq).append("0000").toString());
						}else {
							param.put("swjgdm", "00000000000");
						}
						List<CodeVo> codeVoList = SpringBeanManager.wsCodeTableService
								.querySwjgByXzqhsz(param);
						// Each returned code becomes one "dm mc" line followed by CR LF, e.g. dm
						// 12345 and mc X give "12345 X"; an empty result gives an empty list.
						for (CodeVo code : codeVoList) {
							sb.append(code.getDm()).append(" ").append(code.getMc());
							sb.append("\r\n");
						}
					Variant[] zgjg = new Variant[5];
					zgjg[0] = new Variant(3);
					zgjg[1] = new Variant(9);
					zgjg[2] = new Variant(0);
					zgjg[3] = new Variant(sb.toString());
					zgjg[4] = new Variant(4);
					wsmethod.doMethod("SetDroplistCell", zgjg);
				}
			}


		}

	}

}
