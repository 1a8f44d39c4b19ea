package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;

/**
 *
 * 对系统做相关事件的控制操作
 */
public class WsCllBDPublicMethod implements WsCllBDEvent{
	private CellPanel cellPane;
	private OleControlSite controlSite;
	private OleAutomation oleAutomation;
	private String col = "0";
	private String row = "0";
	private int rcount =0;
	private int currentpage =1;
	private List<TyDmb> dmblist;
	/** 
	 * 初始化复杂页面--页面 
	 * @param sbbroot 申报表大字段下根节点
	 * @param sheet sheet页
	 * @param gdhname 所属与页面的名称比如：主表
	 * @param fjdname 所属于复杂页面的名称比如：第一页
	 * @param bwname 所属于复杂页面中部位的名称比如：纳税情况基本信息
	 **/
	public void initGdh(Element sbbroot, Element gzele, int rowstart,
			int rowend, int colstart, int colend, int sheet,String bwname,String fjdname,String gdhname) {
		// Walks the children of sbbroot; any child that is not the target part is searched
		// recursively, so the target may sit at any depth below the root.
		ArrayList<WsCllLeaf> flv = (ArrayList) sbbroot.elements();
		if (!(flv.isEmpty())) {
			Iterator iit = flv.iterator();
			while (iit.hasNext()) {
				Element bw = (Element) iit.next();
				String s = bw.getPath();
				// Separator used to split the element path; chag puts the part before each
				// separator and the rest into list, and list index 1 is compared with bwname.
				String is = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, s, is);
				String bws = list.get(1).toString();

				// With a non-empty gdhname the parent's name must also equal gdhname; otherwise
				// only fjdname and the part name are matched. A null gdhname reaches equals first,
				// but equals on an empty literal returns false for null, so null takes the else
				// branch.
				if(!"".equals(gdhname)&&gdhname!=null){
					if (gdhname.equals(bw.getParent().getName()) && fjdname.equals(bw.getName()) && bws.equals(bwname)) {
						Iterator ita = bw.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;

							Element elema = (Element) ita.next();
							for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();
									if (index==sheet) {
										for (Iterator gzit = element.elementIterator("Cell"); gzit.hasNext();) {
											Element elementzi = (Element) gzit.next();
											String cell = elementzi.attribute("name").getStringValue();
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue()).intValue();
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue()).intValue();
											// A template cell matches only when its name equals
											// the data element and its row is rowstart plus
											// rcount, so each matched part fills the next row down
											// (rowstart 5, third match fills row 7).
											if (elema.getName().equals(cell)&&row == (rowstart + rcount)) {
												Variant sjcol = new Variant(col);
												Variant sjrow = new Variant(row);
												Variant sjsheet = new Variant(sheet);
												Variant sjvariant[] = {sjcol,sjrow,sjsheet};
												int gs =doMethod("IsFormulaCell", sjvariant).getInt();
												// Formula cells are skipped so the control's own
												// computed value is not overwritten.
												if(gs<=0){
													this.setNumTypeData(elema.getTextTrim(), col, row,sheet);
												}
												flagx=true;
												break;
											}
										}
									}
								if(flagx){
									break;
								}	
							}	
						}
						// rcount is an instance field that is never reset here, so row offsets
						// keep growing across recursive calls and across separate calls to initGdh
						// on the same object.
						rcount++;
					}else{
						initGdh(bw, gzele, rowstart, rowend, colstart, colend, sheet,bwname,fjdname,gdhname);
					}
				}else{
					if(fjdname.equals(bw.getName())&&bws.equals(bwname)){
						Iterator ita = bw.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							
							Element elema = (Element) ita.next();
							for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();
									if (index==sheet) {
										for (Iterator gzit = element.elementIterator("Cell"); gzit.hasNext();) {
											Element elementzi = (Element) gzit.next();
											String cell = elementzi.attribute("name").getStringValue();
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue()).intValue();
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue()).intValue();
											if (elema.getName().equals(cell)&&row == (rowstart + rcount)) {
												Variant sjcol = new Variant(col);
												Variant sjrow = new Variant(row);
												Variant sjsheet = new Variant(sheet);
												Variant sjvariant[] = {sjcol,sjrow,sjsheet};
												int gs =doMethod("IsFormulaCell", sjvariant).getInt();
												if(gs<=0){
													this.setNumTypeData(elema.getTextTrim(), col, row,sheet);
												}
												flagx=true;
												break;
											}
										}
									}
								if(flagx){
									break;
								}	
							}	
						}
						rcount++;
					}else{
						initGdh(bw, gzele, rowstart, rowend, colstart, colend, sheet,bwname,fjdname,gdhname);
					}
				}
				
			}
		}
	}
	//设置数字类型字段
	public void setNumTypeData(String data,int col,int row,int sheet){
		Variant vcol = new Variant(col);
		Variant vrow = new Variant(row);
		Variant vsheet = new Variant(sheet);
		Variant varray[] = {vcol,vrow,vsheet}; 
		// The control's number type for the cell decides the write: 0 or 7 as text, 1 or 5 as a
		// double, 3 as a date. Any other type writes nothing.
		int type =doMethod("GetCellNumType",varray).getInt();  
		if(!"".equals(data)&&data!=null){
			if(type==0||type==7){
				Variant str = new Variant(data);
				Variant ccells[] ={vcol,vrow,vsheet,str};
				doMethod("SetCellString",ccells);
			}
			if(type==1||type==5){
				Variant cellvar[] ={vcol,vrow,vsheet};
				int len =doMethod("GetCellDigital",cellvar).getInt();
				// The value is rounded to the cell's decimal digit count before being parsed as a
				// double; text that does not parse as a number throws NumberFormatException.
				data = this.formatDouble(len, data);
				Variant str = new Variant(Double.valueOf(data));
				Variant cellvard[] ={vcol,vrow,vsheet,str};
				doMethod("SetCellDouble",cellvard);
			}
			if(type==3){
				Variant str = new Variant(data);
				Variant ccells[] ={vcol,vrow,vsheet,str};
				doMethod("SetCellDateTime",ccells);
			}
		}else{
			// For empty or null data, text cells get the value as given, numeric cells get 0, and
			// date cells are cleared through ClearArea over the single cell.
			if(type==0||type==7){
				Variant str = new Variant(data);
				Variant ccells[] ={vcol,vrow,vsheet,str};
				doMethod("SetCellString",ccells);
			}
			if(type==1||type==5){
				Variant str = new Variant(0);
				Variant cellvard[] ={vcol,vrow,vsheet,str};
				doMethod("SetCellDouble",cellvard);
			}
			if(type==3){
				Variant opt=new Variant(1);
				Variant clear[] ={vcol,vrow,vcol,vrow,vsheet,opt};
				doMethod("ClearArea",clear);
			}
		}
	}
	/**
	 * Recursively splits s on the separator is and appends each piece to list. When the separator
	 * is absent, s is split on "/" and pieces 0 and 2 are added instead; this throws if s has
	 * fewer than three slash-separated pieces.
	 */
	public void chag(ArrayList list, String s, String is) {

		int is_length = is.length();
		int p = s.indexOf(is);
		if (p < 0) {
			list.add(s.split("/")[0]);
			list.add(s.split("/")[2]);
		} else {
			list.add(s.substring(0, p));
			s = s.substring(p + is_length, s.length());
			if (s.indexOf(is) >= 0) {
				chag(list, s, is);
			} else {
				list.add(s);
			}
		}
	}

	public List<TyDmb> getDmblist() {
		return dmblist;
	}

	public void setDmblist(List<TyDmb> dmblist) {
		this.dmblist = dmblist;
	}

	/**
	 * 选择区域改变时触发事件，单元格内容不在代码表中时清空该单元格
	 */
	public void SelChanged(){
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				
				if(e.arguments!=null){
					// Code checking runs only when getSjkzbj() returns 1. It checks both the
					// previously selected cell taken from the event arguments and the cell stored
					// in col and row.
					if(getSjkzbj()==1){
						int oldcol = Integer.valueOf(e.arguments[0].getString());
						int oldrow = Integer.valueOf(e.arguments[1].getString());	
						if(oldcol>0){
							Variant scol = new Variant(oldcol);
							Variant srow = new Variant(oldrow);
							Variant ssheet = new Variant(getCurSheet());
							Variant svariant[] = {scol,srow,ssheet};
							String str =doMethod("GetCellString", svariant).getString();
							String[] strsz = {};
							if(dmblist!=null){
								boolean flax=false;
								for(int z=0;z<dmblist.size();z++){
									TyDmb dmb = dmblist.get(z);
									// Only the first whitespace-separated token of the cell text
									// is compared with each code, so "01 name" matches code "01".
									// An empty cell exits the loop with flax false and is then set
									// to empty again.
									if(str==null||"".equals(str.trim())){
										break;
									}
									strsz = str.split("[\\t \\n]+");
									str = strsz[0];
									if (str.equals(dmb.getDm().trim())) {
										flax = true;
									}
								}
								if(!flax){
									Variant[] variant = {scol,srow,ssheet,new Variant("")};
									doMethod("SetCellString", variant);
								}
							}
						}
						// col and row hold strings set by the double-click and right-click
						// listeners; they start as "0", which skips this check.
						if (Integer.parseInt(col)>0){
							Variant scol = new Variant(col);
							Variant srow = new Variant(row);
							Variant ssheet = new Variant(getCurSheet());
							Variant svariant[] = {scol,srow,ssheet};
							String str =doMethod("GetCellString", svariant).getString();
							String[] strsz = {};
							if(dmblist!=null){
								boolean flax=false;
								for(int z=0;z<dmblist.size();z++){
									TyDmb dmb = dmblist.get(z);
									if(str==null||"".equals(str.trim())){
										break;
									}
									strsz = str.split("[\\t \\n]+");
									str = strsz[0];
									if (str.equals(dmb.getDm().trim())) {
										flax = true;
									}
								}
								if(!flax){
									Variant[] variant = {scol,srow,ssheet,new Variant("")};
									doMethod("SetCellString", variant);
								}
							}
						}
					}
				}
			}
		};
		// 23, 15, 34, 13 and 12 are control event ids; each must match the event named in the
		// method's comment.
		controlSite.addEventListener(23, listener);
	}
	/**
	 * 单元格编辑完成时触发事件
	 */
	
	public void EditFinish(){
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					String sbzt = e.arguments[0].getString();//获取单元格编辑数据信息
					// Uses the cell last stored by a mouse click, not the cell carried by this
					// event.
					setSsValidate(Integer.valueOf(col), Integer.valueOf(row),sbzt);
					//如果是土一季度分配抵款 ，获取单元格编辑之后的信息
					if (EtpEnumConst.TYJDFPDK.getSssx().equalsIgnoreCase(WsCllFrame.getGnbm())) {
						cellPane.getWspostprocess().setTyjdfpdk_EditFinish(Integer.valueOf(row), Integer.valueOf(col), 0,EtpEnumConst.TYJDFPDK.getDzbd(), cellPane.getWsmethod(), sbzt);
					}
					else if (WsCllFrame.getGnbm().equals(EtpEnumConst.TDXMDJ.getSssx())){
						new WstdxmdjEvent(cellPane).editFinishEvent(Integer.valueOf(row), Integer.valueOf(col), cellPane.getWsmethod().getCurSheet(), sbzt);
					}
				}
			}
		};
		controlSite.addEventListener(15, listener);
	}
	
	public void gsCellchange(String bwname){
		
	}
	/**
	 * 单元格数据刷新时触发事件
	 */
	public void ChangeCell(){
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					// The flag is read from cell (1,1) on the last sheet. Validation runs only
					// when it is 0.
					int totalSheet = doMethod("GetTotalSheets",new Variant[] {}).getInt();
					Variant vcol = new Variant(1);
					Variant vrow = new Variant(1);
					Variant vsheet = new Variant(totalSheet-1);
					Variant variant[] = {vcol,vrow,vsheet};
					// GetCellDouble is invoked up to three times here. The comparison with "" is
					// between a String and a Variant, so it is always unequal.
					if(!"".equals(doMethod("GetCellDouble",variant))&&doMethod("GetCellDouble",variant)!=null){
						int tof = doMethod("GetCellDouble",variant).getInt();
						if(tof==0){
							int icol = Integer.valueOf(col);
							int irow = Integer.valueOf(row);
							variant = new Variant[] {};
							int cursheet	=	doMethod("GetCurSheet",variant).getInt();
							getValidateXX(icol, irow, cursheet);
						}
					}
				}
			}
		};
		controlSite.addEventListener(34, listener);
	}
	
	public void gsChangeCell(String bwname){
			
	}
	/**
	 * 鼠标双击触发事件，记录当前的行列
	 */
	public void MouseDClick(){
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();	
				}
			}
		};
		controlSite.addEventListener(13, listener);
	}
	
	/**
	 * 鼠标右击触发事件，删除所在行
	 */
	public void MouseRClick(){
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();
					Variant vcol = new Variant(e.arguments[0].getInt());
					Variant vrow = new Variant(e.arguments[1].getInt());
					// Sheet 0 is used here no matter which sheet is current, and the right-clicked
					// row is deleted.
					Variant vsheet = new Variant(0);
					Variant[] ccells = {vcol,vrow,vsheet};
					Variant vv = doMethod("GetCellTip",ccells);
					vv.getString();
					// Their return values are not used; each call scans the sheet cell by cell
					// through the control.
					getCellByName("yingcangqi", 0);
					getCellByName("yingcangzhi", 0);
					Variant count = new Variant(1);
					Variant[] cells = {vrow,count,vsheet};
					doMethod("DeleteRow",cells);
				}
			}
		};
		controlSite.addEventListener(12, listener);
	}
	/**
	 * 图片的加载
	 */
	public void AddImage(){
		Variant imagefileadd = new Variant("image\\cell\\add.jpg");
		Variant variantadd[] = {imagefileadd};
		doMethod("AddImage", variantadd);
		Variant imagefiledel = new Variant("image\\cell\\plus.jpg");
		Variant variantdel[] = {imagefiledel};
		doMethod("AddImage", variantdel);
	}
	/**
	 * 对每个sheet页设置侧边标签的显示
	 */
	public void ShowSideLabel(){
		int totalSheet = this.doMethod("GetTotalSheets",new Variant[] {}).getInt()-1;
		for(int i=0;i<=totalSheet;i++){
				Variant show = new Variant(0);
				Variant sheet = new Variant(i);
				this.doMethod("ShowSideLabel", new Variant[]{show,sheet});
		}
	}
	/**
	 * 设置网格线的显示
	 */
	public void ShowGridLine(){
		Variant show	=	new Variant(0);
		Variant[] variants = {show};
		doMethod("ShowGridLine",variants);
	}
	/**
	 * 设置分页符的显示
	 */
	public void ShowPageBreak(){
		Variant show	=	new Variant(0);
		Variant[] variants = {show};
		doMethod("ShowPageBreak",variants);
	}
	/**
	 * 隐藏图表的主网格和次网格
	 */
	public void ShowChartMainGrid(){
		Boolean showboolean = false;
		Variant bShow	=	new Variant("false");
		Variant index	=	new Variant(0);
		Variant sheet	=	new Variant(0); 
		Variant[] vvariant = {bShow,index,sheet};
		doMethod("ShowChartMainGrid",vvariant);
		doMethod("ShowChartHypGrid",vvariant);
	}
	
	/**
	 * 关闭excel文档
	 */
	public void CloseFile(){
		String []  method = {"CloseFile"};
		// Unlike doMethod, there is no null check, so an unknown name fails on the index.
		int clsfile[] = oleAutomation.getIDsOfNames(method);
		oleAutomation.invoke(clsfile[0]);
	}
	/**
	 * 保存excel文档
	 */
	public Variant SaveFile(String filename){
		Variant vv = null;
		Variant filename1 = new Variant(filename);
		// The second SaveFile argument is passed as 0.
		Variant closefile = new Variant(0);
		vv = doMethod("SaveFile",new Variant[]{filename1,closefile});
		return vv;
	}
	
	/**
	 * 调用控件的方法
	 * @param name	控件的方法或属性名
	 * @param variant 方法中的需要传入的参数
	 */
	public Variant doMethod(String name,Variant[] variant){
		int clsfile[] = null;
		Variant vv = null;
		String []  method = {name};
		clsfile = oleAutomation.getIDsOfNames(method);
		// Returns null when the name cannot be resolved, and callers that call getInt or getString
		// on the result will then throw.
		if(clsfile!=null){
			vv = oleAutomation.invoke(clsfile[0], variant);
		}
		return vv;
	}
	/**
	 * 按单元格内容查找单元格所在的行列
	 */
	public HashMap getCellByName(String cellname, int sheet) {
		HashMap mm = new HashMap<String, Object>();
		boolean flagx = false;
		Variant sheetindex = new Variant(0);
		Variant[] variant = {sheetindex};
		// Row and column counts come from sheet 0 even when another sheet is searched. The loops
		// start at 1 and stop before the count, so the last row and column are not scanned.
		int row = doMethod("GetRows", variant).getInt();
		int col = doMethod("GetCols", variant).getInt();
		for (int c = 1; c < col; c++) {
			for (int r = 1; r < row; r++) {
				Variant ccol = new Variant(c);
				Variant crow = new Variant(r);
				Variant csheet = new Variant(sheet);
				Variant variant2[] = {ccol,crow,csheet};
				String name = doMethod("GetCellString",variant2).getString();
				// A cell that returns a null string throws here. Only the first match in
				// column-major order is returned, and the map is empty if nothing matches.
				if (name.equals(cellname)) {
					flagx = true;
					mm.put("col",c);
					mm.put("row", r);
				}
				if (flagx) {
					break;
				}
			}
			if (flagx) {
				break;
			}
		}
		return mm;
	}
	
	/**
	 * 将一行数据按列填入指定行
	 */
	public boolean ncTbcell(Map<Integer, String> rowMap, int row, int sheet) {
		ArrayList list1 = this.getSheetHdh(sheet);
		if (list1.size() > 0) {
			HashMap map = new HashMap();
			for (int l = 0; l < list1.size(); l++) {
				map = (HashMap) list1.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf(map.get("rowstart").toString()).intValue();
					int colstart = Integer.valueOf(map.get("colstart").toString()).intValue();
					int rowend = Integer.valueOf(map.get("rowend").toString()).intValue();
					int colend = Integer.valueOf(map.get("colend").toString()).intValue();
					String cellsname = (String) map.get("cellsname");
					// The rowMap key is the offset from colstart, so colstart maps to key 0.
					// Missing keys give null, which is written as empty. The sheet parameter is
					// not used; writes go to the current sheet.
					for (int c = colstart; c <= colend; c++) {
						int rsc = c - colstart;
						String strx = rowMap.get(rsc);
						if (rsc == 31) {
							this.setNumTypeData(strx, c, row, this.getCurSheet());
						} else {
							this.setNumTypeData(strx,c, row, this.getCurSheet());
						}
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * 点击起始列时清空该行后面三列的数据
	 */
	public void clearNsrjbxx(int sheet,int row,int col){
		ArrayList list = this.getSheetHdh(this.getCurSheet());
		int rowstart = 0,colstart = 0,colend = 0,index = 0;
		int datatype = this.getDataType();
		if (list.size() > 0) {
			HashMap map = new HashMap();
			for (int l = 0; l < list.size(); l++) {
				map = (HashMap) list.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf((String) map.get("rowstart")).intValue();
					colstart = Integer.valueOf((String) map.get("colstart")).intValue();
					colend = Integer.valueOf((String) map.get("colend")).intValue();
					// 20 rows per page: on page 2 with row 8 and rowstart 5, index is 23.
					index = (this.currentpage - 1) * 20 + row - rowstart;
					String bwname = this.getSheetSx("bwname",sheet);
					// Only a click on the start column clears the next three columns of that row,
					// and it does so once for each region in the list.
					if (col == colstart) {
						this.setNumTypeData("",colstart+1, row, sheet);
						this.setNumTypeData("",colstart+2, row, sheet);
						this.setNumTypeData("",colstart+3, row, sheet);
					}
				}
			}
		}
	}
}
