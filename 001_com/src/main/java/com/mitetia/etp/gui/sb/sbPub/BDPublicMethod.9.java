package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;

/**
 * {@link BDPublicMethod}
 * 电子表格逻辑
 */
public class BDPublicMethod implements BDEvent {
	
	private String openFName;// 打开文件名称
	private OleControlSite controlSite;// 电子表格控件
	
	private String col = "0";
	private String row = "0";
	private int dataType = 1;
	
	
	public static BDPublicMethod method;
	private int currentpage = 1;
	
	
	/**
	 * 
	 * 功能描述：申报填写基础信息标题
	 *
	 * @param bwdoc   申报信息底黑模板配置
	 * @param gzdoc   公共激活配置信息
	 */
	@SuppressWarnings("unchecked")
	public void BtxxInit(Document bwdoc,Document gzdoc){
		Element bwele = bwdoc.getRootElement();
		Element gzele = gzdoc.getRootElement();
		this.setBtxxElement(bwele,gzele);
	}
	/**
	 * 
	 * 功能描述：申报填写基础信息标题
	 *
	 * @param sbbroot   申报信息底黑模板配置
	 * @param gzele     公共激活配置信息
	 */
	 public void setBtxxElement(Element sbbroot, Element gzele){
         @SuppressWarnings("unchecked")
         ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
         if(!elements.isEmpty()){
             Iterator it = elements.iterator();
             int index;
             while (it.hasNext()) {
                 Element elem = (Element) it.next();
				if (elem.getName().toUpperCase().contains("NSRXXFORM") || "publicHead".equals(elem.getName())
						|| "privateHead".equals(elem.getName())) {
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						if (elema.elements().isEmpty()) {
							String bwname = elema.getName();
							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if (bwstr == null) {
								bwstr = "";
							}
							if (elem.getParent().getName().contains("syzqybdb")) {

							}
							boolean cbflagx = false;
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								// A Sheet whose index is not numeric, or that has no index
								// attribute, throws at this point and stops the whole fill.
								index = Integer.valueOf(element.attribute("index").getStringValue());

								// Leaf fields match a Sheet by bwname on either the parent or the
								// grandparent of the header element. Nested fields below match on
								// the grandparent only.
								if (elem.getParent().getParent().getName()
										.equals(element.attribute("bwname").getStringValue())
										|| elem.getParent().getName()
												.equals(element.attribute("bwname").getStringValue())) {
									Iterator gz = element.elementIterator("Cell");
									while (gz.hasNext()) {
										Element elementzi = (Element) gz.next();
										if (elementzi.attribute("name").getStringValue().equals(bwname)) {
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());

											// 填写单元格数据
											this.setNumTypeData(bwstr, col, row, index);
											cbflagx = true;
											// cbflagx is always true at this point. Only the first
											// Cell with the same name in each matching Sheet is
											// written, though matches in other Sheets are still
											// written.
											if (cbflagx) {
												break;
											}
										}
									}

								}

							}
						} else {
							Iterator itb = elema.elements().iterator();
							while (itb.hasNext()) {
								Element elemb = (Element) itb.next();
								String bwname = elemb.getName();
								String bwstr = CurrentUser.getValueByXmlElement(elemb.getName());
								if (bwstr == null) {
									bwstr = "";
								}

								boolean cbflagx = false;
								Iterator i = gzele.elementIterator("Sheet");
								while (i.hasNext()) {
									Element element = (Element) i.next();
									index = Integer.valueOf(element.attribute("index").getStringValue());

									if (elem.getParent().getParent().getName()
											.equals(element.attribute("bwname").getStringValue())) {
										Iterator gz = element.elementIterator("Cell");
										while (gz.hasNext()) {
											Element elementzi = (Element) gz.next();
											if (elementzi.attribute("name").getStringValue().equals(bwname)) {
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());

												// 填写单元格数据
												this.setNumTypeData(bwstr, col, row, index);
												cbflagx = true;
												if (cbflagx) {
													break;
												}
											}
										}

									}

								}
							}
						}

					}
				}
                 // 递归操作
                 this.setBtxxElement(elem, gzele);
             }
         }
     }
	
	 /**
	  * 
	  * 功能描述：替换字符串
	  */
	private static String ReplaceString(String str,String replaceQ,String replaceH){
		String strTmp = str;
		// replaceAll reads replaceQ as a regular expression and replaceH as a replacement pattern,
		// so characters such as '.', '$' or '\' in either one behave specially.
		strTmp = strTmp.replaceAll(replaceQ, replaceH);
		return strTmp;
	}
	
	/***
	 * 计算表列位置
	 * @param value
	 * @return
	 */
	@SuppressWarnings("unused")
	private int MoreCharToInt(String value)
	{
		int rtn = 0;
		int powIndex = 0;
		char[] chars = value.toUpperCase().toCharArray();
		int tmpInt = 0;
		// Walks the letters right to left as base-26 digits with 'A' = 1, so "A" gives 1, "Z"
		// gives 26 and "AB" gives 1*26 + 2 = 28. Any character outside A-Z still has 64 taken off
		// its code and is added in as is.
		for (int i = chars.length - 1; i >= 0; i--)
		{
			tmpInt = (int) chars[i];
			tmpInt = tmpInt - 64;
			rtn += (int) Math.pow(26, powIndex) * tmpInt;
			powIndex++;
		}
		return rtn;
	}
	
	private static String[] SubStringcell(String cell) {
	    // The input must look like "sheet!cell". With no '!' present, cell1[1] throws
	    // ArrayIndexOutOfBoundsException. For "Sheet1!AB12" the result is {"AB", "12", "Sheet1"}.
	    String[] cell1 = cell.split("!");
		cell=cell1[1];
		String[] s = new String[3];
		String a = "";
		String b = "";
		// 获得字母
		String[] sa = cell.split("[^a-z|A-Z]+");
		for (int i = 0; i < sa.length; i++) {
			a = sa[i];
		}
		sa = cell.split("[a-z|A-Z]+");
		for (int i = 0; i < sa.length; i++) {
			b = sa[i];
		}
		s[0] = a;
		s[1] = b;
		s[2] = cell1[0];
		return s;
	}
	
	/**
	 * 
	 * 功能描述：键盘按下事件监听
	 *
	 * void
	 */
	public void keyDownEvent() {
	    OleListener listener = new OleListener() {
	        public void handleEvent(OleEvent e) {
	            if(e.arguments == null){
	                return;
	            }
	            // The event handler expects arguments[0] to be the key code and arguments[1] to be
	            // the shift state. Any key pressed together with a modifier is ignored.
	            int Shift = e.arguments[1].getInt();
	            if(Shift != 0){
	                return;
	            }
	            int keyCode = e.arguments[0].getInt();
	            if(keyCode == 112){// F1键
	                SwingUtilities.invokeLater(new Runnable(){
	                    public void run(){
	                        try {
	                            String commandStr = "cmd /c \"" + EtpConst.PATH_GSBZ + "\"";
	                            Runtime.getRuntime().exec(commandStr);
	                        } catch (IOException w) {
	                            w.printStackTrace();
	                        }
	                    }
	                });
	            }
	            if(keyCode == 13){// Enter键
	                int CurRow = doMethod("GetCurrentRow", new Variant[] {}).getInt();
	                int CurCol = doMethod("GetCurrentCol", new Variant[] {}).getInt();
	                int PageIndex = doMethod("GetCurSheet", new Variant[] {}).getInt();//当前表页
	                // GetRows and GetCols are reduced by one and by two before use, so the last
	                // row and the last two columns are never targets when Enter moves to the next
	                // cell.
	                int RowCount = doMethod("GetRows", new Variant[] {new Variant(PageIndex)}).getInt() - 1;
	                int ColCount = doMethod("GetCols", new Variant[] {new Variant(PageIndex)}).getInt() - 2;
	                // These calls record the position held before the move, through the static
	                // method instance. They run before CurCol is moved forward and before
	                // SetCellNextPos is called.
	                method.setCol(doMethod("GetCurrentCol", new Variant[] {}).getString());
	                method.setRow(doMethod("GetCurrentRow", new Variant[] {}).getString());
	                // Enter moves one column to the right. Once it passes ColCount it goes back to
	                // column 1 on the next row.
	                CurCol += 1;
	                if (CurCol > ColCount) {
	                    CurRow += 1;
	                    CurCol = 1;
	                }
	                // When the move runs past the last usable row, the next position is set to the
	                // current cell, so the cursor stays where it is.
	                if (CurRow > RowCount) {//表格最大行数
	                    Variant pi = new Variant(PageIndex);
	                    doMethod("SetCellNextPos", new Variant[] {
	                            doMethod("GetCurrentCol", new Variant[] {}),
	                            doMethod("GetCurrentRow", new Variant[] {}), pi,
	                            doMethod("GetCurrentCol", new Variant[] {}),
	                            doMethod("GetCurrentRow", new Variant[] {}) });
	                    return;
	                }
	                // 跳到当前列哪一行可以编辑
	                while (CurRow <= RowCount) {
	                    Boolean flag = doMethod("IsRowHidden", new Variant[] {
	                            new Variant(CurRow),
	                            doMethod("GetCurSheet", new Variant[] {}) })
	                            .getInt() == -1 ? true
	                            : false;// 行是否隐藏
	                    if (flag) {
	                        CurRow += 1;
	                        continue;
	                    }
	                    flag = doMethod("IsColHidden",
	                            new Variant[] { new Variant(CurCol), new Variant(PageIndex) })
	                            .getInt() != 0;// 判断列是否隐藏
	                    if (flag) {
	                        CurCol += 1;
	                        continue;
	                    }
	                    int input = doMethod("GetCellInput", new Variant[] {new Variant(CurCol), new Variant(CurRow), new Variant(PageIndex) }).getInt(); 
	                    if (input != 5) // 判断当前单元格是否只读
	                    {
	                        Variant col = new Variant(CurCol);
	                        Variant row = new Variant(CurRow);
	                        Variant pi = new Variant(PageIndex);
	                        doMethod("SetCellNextPos", new Variant[] {
	                                doMethod("GetCurrentCol", new Variant[] {}),
	                                doMethod("GetCurrentRow", new Variant[] {}),
	                                pi, col, row });
	                        return;
	                    } else // 只读，跳过
	                    {
	                        CurCol += 1;
	                        // 判断列是否到最右端
	                        if (CurCol > ColCount) {
	                            CurRow += 1;
	                            CurCol = 1;
	                        }
	                        if (CurRow > RowCount) {
	                            Variant pi = new Variant(PageIndex);
	                            doMethod("SetCellNextPos", new Variant[] {
	                                    doMethod("GetCurrentCol", new Variant[] {}),
	                                    doMethod("GetCurrentRow", new Variant[] {}), pi,
	                                    doMethod("GetCurrentCol", new Variant[] {}),
	                                    doMethod("GetCurrentRow", new Variant[] {}) });
	                            return;
	                        }
	                    }
	                }
	            }
	        }
	    };
	    // -602 is the dispatch id that this listener is registered under for the control's
	    // key-down event.
	    controlSite.addEventListener(-602, listener);// 键盘按下事件
	}
	
	public void renameFile(String fileNameq, String fileNameh) {
		File file = new File(fileNameq);
		if (file.exists()) {
			file.renameTo(new File(fileNameh));
		}
	}
	
	/**
	 * 
	 * 功能描述：开票清单导入
	 *
	 * @param volist  开票清单List
	 * @return
	 */
    public boolean importXlsIntoCell(List volist) {
        boolean flag = true;
        try {
            // Errors are caught and reported as a false return. Rows written before the failure
            // stay in the table.
            this.cpDataToCell(volist, this.getCurSheet(), this.currentpage, false);
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }
	
	/**
	 * 
	 * 功能描述：遍历数据到活动明细表
	 *
	 * @param volist    解析的信息
	 * @param sheet     所在表页
	 * @param pageNO    明细表页码
	 * @param flax
	 */
	@SuppressWarnings("unchecked")
    public void cpDataToCell(List volist, int sheet, int pageNO, boolean flax) {
		ArrayList list = getSheetHdh(sheet);// 明细表配置
		for (int l = 0; l < list.size(); l++) {
			HashMap map = (HashMap) list.get(l);
			if (map.size() > 0) {
				// Config values are stored as Strings. A missing key or a non-numeric value
				// throws, and importXlsIntoCell turns that into a false return.
				int rowstart = Integer.valueOf((String) map.get("rowstart"));
				int colstart = Integer.valueOf((String) map.get("colstart"));
				// rowend is parsed here only so that a missing or non-numeric value throws. The
				// parsed value is discarded.
				Integer.valueOf((String) map.get("rowend")).intValue();
				int colend = Integer.valueOf((String) map.get("colend"));
				int sheethdh = Integer.valueOf((String) map.get("sheet"));
				String sheetname = (String) map.get("bwname");
                if (sheet != sheethdh) {
                    continue;
                }
				// With dataType 1 the range takes in one more column past colend. That extra
				// column holds the check message, read below as rs.get(colend - colstart).
				if (this.dataType == 1) {
					colend++;
				}
				String cellsname = (String) map.get("cellsname");
				String fy = (String) map.get("fy");
				String dthid = (String) map.get("dthid");
				int fyhs=Integer.valueOf((String) map.get("fyhs"));
				
				// Rows that a previous import inserted after rowstart are deleted first, so
				// importing again does not pile up rows. The stored dynamic ID serves as the count
				// of rows to delete.
				if(this.getDthid(sheet, cellsname)!=0){
					doMethod("DeleteRow",
							new Variant[] { new Variant(rowstart + 1),
									new Variant(this.getDthid(sheet, cellsname)),
									new Variant(sheet) });
				}
				this.setDthid(0, rowstart, sheet, 0, cellsname);//设置插入明细表的动态ID到全局变量
				
				Variant[] delvariant = {new Variant(colstart), new Variant(rowstart),
						                new Variant(colend),  new Variant(rowstart),
						                new Variant(sheet), new Variant(1) };
				this.doMethod("ClearArea", delvariant);
				//清空明细表首行数据
				for(int i=colstart;i<colend+1;i++){
					this.setNumTypeData("", i, rowstart, sheet);
				}
				
				if (volist == null||volist.isEmpty()) {
					return;
				}
				if ("true".equals(fy)){
					List celltypelist=new ArrayList();
					// Read-only cells in the template row, those of type 5, are made editable for
					// a while so data can be written into them. Their columns are remembered so
					// the type can be put back after pasting.
					for (int c = colstart; c <=colend; c++) {
						Variant[] variantin = {new Variant(c), new Variant(rowstart),
								new Variant(sheet)};
						int ctype=this.doMethod("GetCellInput", variantin).getInt();
						HashMap map1=new HashMap();
						if(ctype==5){
							Variant[] variantg = {new Variant(c), new Variant(rowstart),
									new Variant(sheet), new Variant(0)};		
							this.doMethod("SetCellInput", variantg);
						}
		                map1.put("col", String.valueOf(c));
		                map1.put("type", String.valueOf(ctype));
		                celltypelist.add(map1);
					}

					
					Variant[] unhiddenvariant1 = {new Variant(rowstart),
							                      new Variant(rowstart+1) };
			        this.doMethod("SetRowUnhidden", unhiddenvariant1);//显示被隐藏的多余行
					
					// Rows are inserted and filled only when there are 20 rows or fewer. Larger
					// lists leave only the cleared template and get their sequence numbers set.
					// For 5 rows, 4 rows are inserted after rowstart, and the dynamic ID is raised
					// by 4.
					if(volist.size() <= 20){	
						Variant startrow = new Variant(rowstart + 1);
						Variant count = new Variant(volist.size() - 1);
						Variant sheetindex = new Variant(sheet);
						Variant[] variant2 = { startrow, count, sheetindex };
						this.doMethod("InsertRow", variant2);
						this.setDthid(this.getDthid(sheet, cellsname)+volist.size()-1, rowstart+volist.size()-1, sheet,volist.size()-1, cellsname);
						for (int i = 0; i < volist.size(); i++) {
							HashMap rs = (HashMap) volist.get(i);
							for (int c = colstart; c <=colend; c++) {
								int rsc = c - colstart;
								// Each row map is read with Integer keys from 0 to colend -
								// colstart. ImportExcel fills its maps with String keys "0" to
								// "31", so such maps give null here unless importExcelList
								// rebuilds them.
								String str = (String) rs.get(rsc);
								this.setNumTypeData(str, c, rowstart + i, sheet);
								String cwxx = (String) rs.get(colend-colstart);
								if(cwxx==null||"null".equals(cwxx)){
									cwxx="";
									rs.put(colend-colstart, "");
								}
								// Text turns colour 4 when the check column is empty or holds
								// "校验通过", and colour 6 otherwise.
								if (cwxx == null || "校验通过".equals(cwxx)|| "".equals(cwxx)) {
									this.SetCellTextColor(c, rowstart + i,sheet, 4);
								} else {
									this.SetCellTextColor(c, rowstart + i,sheet, 6);
								}
							}
						}
						
		                this.doMethod("SaveEdit", new Variant[] { });//保存表格数据
						// The template row's format is copied over every data row and one row past
						// the end. The loop runs from rowstart to rowstart + size inclusive. The
						// paste always uses column 3, no matter what colstart is.
						for(int r=rowstart;r<=rowstart+volist.size();r++){
			                Variant qc = new Variant(colstart);
			                Variant qr = new Variant(rowstart);
			                Variant zc = new Variant(colend);
			                Variant zr = new Variant(rowstart);
			                Variant[] variant31 = { qc,  qr, zc, zr };
			                this.doMethod("CopyRange", variant31);
			                
			                Variant cc=new Variant(3);
			                Variant rr=new Variant(r);
			                Variant type=new Variant(1);
			                Variant samesize=new Variant(1);
			                Variant skipblank=new Variant(0);
			                Variant[] variant41 = { cc,  rr, type, samesize, skipblank };
			                this.doMethod("Paste", variant41);
			                //重新设置单元格格式
			                for (int c = colstart; c <colend+1; c++) {
								for(int i=0;i<celltypelist.size();i++){
								    HashMap map2=(HashMap)celltypelist.get(i);
								    if(Integer.valueOf((String)map2.get("col"))==c&&"5".equals((String)map2.get("type"))){
								    	Variant[] variantg = { new Variant(c), new Variant(r),
										                       new Variant(sheet), new Variant(5)};		
								    	this.doMethod("SetCellInput", variantg);
								    }
								}
							}

						}
						// The single row just after the data, rowstart + size, is hidden. That is
						// the spare row unhidden at the start and formatted by the loop above.
						Variant[] hiddenvariant = {new Variant(rowstart+volist.size()),
				                                   new Variant(rowstart+volist.size()) };
		                this.doMethod("SetRowHidden", hiddenvariant);//隐藏多余行
					}
					this.setGsXh(sheet, pageNO);
				}
			}
		}
	}
	/**
	 * 
	 * 功能描述：设置明细表序号
	 *
	 * @param sheet
	 * @param pageNO
	 */
    public void setGsXh(int sheet, int pageNO) {
        ArrayList list = this.getSheetHdh(sheet);
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() <= 0) {
                    continue;
                }
                int rowend, rowstart, colend, colstart;
                int fyhs;
                rowstart = Integer.valueOf(map.get("rowstart").toString());
                colstart = Integer.valueOf(map.get("colstart").toString());
                rowend = Integer.valueOf(map.get("rowend").toString());
                colend = Integer.valueOf(map.get("colend").toString());
                fyhs = Integer.valueOf((String) map.get("fyhs"));
                int count = 1;
                // A sequence column is filled only when the cell in column colstart - 1, two to
                // four rows above rowstart, reads exactly "序号".
                Variant[] strvariant = {new Variant(colstart - 1), new Variant(rowstart - 4), new Variant(sheet) };
                String jg = this.doMethod("GetCellString", strvariant).getString();
                Variant[] strvariant2 = { new Variant(colstart - 1), new Variant(rowstart - 3), new Variant(sheet) };
                String jg2 = this.doMethod("GetCellString", strvariant2).getString();
                Variant[] strvariant3 = { new Variant(colstart - 1), new Variant(rowstart - 2), new Variant(sheet) };
                String jg3 = this.doMethod("GetCellString", strvariant3).getString();
                if ("序号".equals(jg) || "序号".equals(jg2) || "序号".equals(jg3)) {
                    for (int i = rowstart; i <= rowend; i++) {
                        // Sequence numbers carry on across pages. With fyhs = 20 and pageNO = 3,
                        // the first row is numbered 41.
                        this.setNumTypeData(String.valueOf((pageNO - 1) * fyhs + count), colstart - 1, i,
                                sheet);
                        count++;
                    }
                }
            }
        }
    }
	
	public void ImportExcel(String filename) {
		ArrayList allvolist = new ArrayList();
		openFName = filename;
		if (filename != null && !"".equals(filename)) {
			try {
				InputStream is = new FileInputStream(filename);
				Workbook wkk = Workbook.getWorkbook(is);
                for (int sheet = 0; sheet < wkk.getSheets().length; sheet++) {
                    HashMap listmap = new HashMap();
                    ArrayList volist = new ArrayList();
                    Sheet se = wkk.getSheet(sheet);
                    int rs = se.getRows();
                    // Row 0 of every sheet is skipped as a header.
                    int r = 1;
                    while (r < rs) {
                        if (se != null) {
                            int c;
                            HashMap map = new HashMap();
                            boolean flax = false;
                            c = 0;
                            // Columns 0 to 31 are always read. A sheet narrower than 32 columns
                            // may return an empty cell from getCell or throw, depending on jxl. A
                            // row is kept only if at least one of these cells is not empty.
                            while (c <= 31) {

                                String cstr = String.valueOf(c);
                                map.put(cstr, se.getCell(c, r).getContents());
                                if (se.getCell(c, r).getContents() != null
                                        && !"".equals(se.getCell(c, r).getContents())) {
                                    flax = true;
                                }
                                c++;
                            }
                            if (flax) {
                                volist.add(map);
                            }
                        }
                        r++;
                    }
                    // Each sheet's rows are stored under its index as a String key ("0", "1", and
                    // so on) in a map of their own, in sheet order.
                    listmap.put(String.valueOf(sheet), volist);
                    allvolist.add(listmap);
                }
				wkk.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.importExcelList(allvolist, 0);//开票清单填充到电子表格明细表
			allvolist = null;
		}
	}
}
