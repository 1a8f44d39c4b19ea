package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etp.common.PublicMethod;
import com.mitetia.etp.gui.widget.CellPanel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Wraps one spreadsheet OLE control and keeps per-sheet row counts so table rows can be inserted,
 * deleted and numbered. The static field method is read by addRow, so it must point at this
 * instance before rows are added.
 */
public class BDPublicMethod implements BDEvent {
	//全局变量
	private ArrayList<Leaf> elemList =new ArrayList<Leaf>();//关系树的所有Leaf
	private  Document sbbDoc;//申报表xml文档
	private  CellPanel cellPane;//电子表类
	private   OleControlSite controlSite;
	private   OleAutomation oleAutomation;
	private  Document formulaDoc;//取证函数的xml文档
	private    int hdhrcount = 0;
	private    ArrayList dthidlist = new ArrayList();
	private String col = "0";
	private     String row = "0";//选中单元格的列和行
	private int   dthrow;
	private int   dataType=1;//-1为主单，0为报文，1为默认
	private int   sjkzbj=1;
	
	private String ssbzt;//申报状态0为报文，1为主单
	private 	int   ys=1;//总页数(暂定)
	private 		int   currentpage=1;//当前页数(暂定)
	private  int pageSize = 20;//一页的行数,默认为20
	private ArrayList setbarvisible = new ArrayList();//可显示标识
	private static String uuid;
	private String tsjg;//计算窗口选中数据值
	private String ywgnbm;//申报单编码
	public static BDPublicMethod method;

	
	/**
	 * Inserts one row below the cursor row inside whichever table range contains it. Formula cells
	 * (input type 5) are switched to plain input first so the copied row does not carry live
	 * formulas, then both rows are switched back to formula input afterwards.
	 */
	public void addRow(int col, int row,int cursheet) {
		Variant[] variant = new Variant[2];
		variant[0] = new Variant(1);
		variant[1] = new Variant(row);//默认1列
		// The cursor moves to column 1 of the given row, and col and row are then re-read from the
		// stored selection. The arguments passed in are overwritten, so the caller's col value is
		// never used.
		doMethod("MoveToCell", variant);// 移动光标
		col = Integer.valueOf(this.getCol());
		row = Integer.valueOf(this.getRow());

		ArrayList list1 = this.getHdh(cursheet);
		if (list1.size() > 0) {// 找到所有非附件表格的表格名称和范围、合计行所在的行号
			for (int l = 0; l < list1.size(); l++) {
				HashMap map = (HashMap) list1.get(l);
				if (map.size() > 0) {
					String cellsname = (String) map.get("cellsname");// 表格名称
					int rowstart = Integer.valueOf(map.get("rowstart")
							.toString());// 开始行
					int colstart = Integer.valueOf(map.get("colstart")
							.toString());// 开始列
					int rowend = Integer
							.valueOf(map.get("rowend").toString());// 结束行
					int colend = Integer.valueOf(map.get("colend").toString());// 结束列
					// zjrow is the newly inserted row. With row 7 it is 8; this row is unhidden
					// and gets its formulas restored.
					int zjrow = row + 1;
					// Only a table whose range holds the cursor row is changed, so a row outside
					// every range inserts nothing.
					if (rowstart <= row && rowend >= row) {
						ArrayList list = new ArrayList();
						for (int c = colstart; c <= colend; c++) {
							Variant[] variant31 = new Variant[3];
							variant31[0] = new Variant(c);
							variant31[1] = new Variant(row);
							variant31[2] = new Variant(cursheet);
							int ctype = doMethod("GetCellInput", variant31).getInt();// 获取单元格类型
							HashMap<String, String> map1 = new HashMap<String, String>();
							// The original input type of each column is recorded here so the
							// restore loop below can find the formula columns by matching on the
							// column string.
							if (ctype == 5) {// 如果是公式型，则先将其转化为普通型，添加行之后在恢复公式型
								variant31 = new Variant[4];
								variant31[0] = new Variant(c);
								variant31[1] = new Variant(row);
								variant31[2] = new Variant(cursheet);
								variant31[3] = new Variant(0);
								doMethod("SetCellInput", variant31);//设置成普通类型
							}
							map1.put("col", String.valueOf(c));
							map1.put("type", String.valueOf(ctype));
							list.add(map1);
						}

						Variant variant31 = new Variant(row + 1);
						Variant variant32 = new Variant(1);//行数
						Variant variant33=new Variant(cursheet);
						Variant[] variantshuzu = { variant31, variant32,variant33};

						doMethod("InsertRow", variantshuzu);// 插入一行
						
						// The row count for the table goes up by one and its end row moves to
						// rowend+1. This happens before the copy and paste, so later lookups
						// already see the larger table.
						this.setDthid(this.getDthid(cursheet,cellsname) + 1,
								rowend + 1,cursheet, 1, cellsname);
						
						Variant[] unhiddenvariant  = new Variant[2];
						unhiddenvariant[0]=new Variant(zjrow);
						unhiddenvariant[1]=new Variant(zjrow);	
						doMethod("SetRowUnhidden",unhiddenvariant);//显示一行
						
						int qcol = colstart;
						int qrow = rowstart;
						int zzcol = colend;
						int zrow = rowstart;
						Variant variant3 = new Variant(qcol);
						Variant variant4 = new Variant(row);//源数据所在起始行为需要添加行的当前行
						Variant variant5 = new Variant(zzcol);
						Variant variant6 = new Variant(row);
						Variant[] variantvariant = { variant3, variant4,
								variant5, variant6 };
						// Copies the cursor row from colstart to colend. The paste target is
						// row+1, which is the row InsertRow has just created.
						doMethod("CopyRange", variantvariant);// 复制新插行所在的表格范围
						Variant variant7 = new Variant(qcol);
						Variant variant8 = new Variant(row + 1);//目标数据所在起始行为需要添加行的下一行
						Variant variant9 = new Variant(0);
						Variant variant10 = new Variant(1);
						Variant variant11 = new Variant(0);
						Variant[] variant2 = { variant7, variant8, variant9,
								variant10, variant11 };
						Variant variant22=new Variant(32);
						// The new row is cleared with mode 32 before the paste and with mode 1
						// after it. variant31 is the row+1 Variant from above. It is reused here
						// and in the column 3 and 4 calls further down.
						Variant[] variantCC = { variant7, variant31, variant5, variant31,variant33,variant22};// 清除新增的一行数据剪贴板
						doMethod("ClearArea", variantCC);
						doMethod("Paste", variant2);// 黏贴到新插行
						Variant variant23=new Variant(1);
						Variant[] variantCDD = { variant7, variant31, variant5, variant31,variant33,variant23};
						doMethod("ClearArea", variantCDD);
						for (int c = colstart; c <= colend; c++) {
							for (int i = 0; i < list.size(); i++) {
								HashMap map2 = (HashMap) list.get(i);
								if (((String) map2.get("col")).equals(String
										.valueOf(c))) {
									if ("5".equals((String) map2.get("type"))) {
										Variant[] variant4C = new Variant[4];
										variant4C[0] = new Variant(c);
										variant4C[1] = new Variant(zjrow);
										variant4C[2] = new Variant(cursheet);
										variant4C[3] = new Variant(5);
										doMethod("SetCellInput", variant4C);// 恢复为公式型
										
										variant4C = new Variant[4];
										variant4C[0] = new Variant(c);
										variant4C[1] = new Variant(row);
										variant4C[2] = new Variant(cursheet);
										variant4C[3] = new Variant(5);
										doMethod("SetCellInput", variant4C);// 恢复为公式型
									}

								}
							}

						}

						String fy = (String) map.get("fy");// 附件标识
					
						// For a table marked "true" in fy that has more than 19 counted rows, the
						// row just past the current page (rowstart + currentpage*fyhs) is hidden.
						// This keeps the visible page at fyhs rows. Example: rowstart 5, page 2,
						// fyhs 20 hides row 45.
						if(this.getDthid(cursheet, cellsname)>19&&"true".equals(fy)){
							int fyhs = Integer.valueOf((String) map.get("fyhs")); 
							Variant[] hiddenvariant = new Variant[2];
							hiddenvariant[0]=new Variant(rowstart+currentpage*fyhs);
							hiddenvariant[1]=new Variant(rowstart+currentpage*fyhs);
							doMethod("SetRowHidden", hiddenvariant);
						}
						
					
						this.setDthrow(row);
						// Row numbers are rewritten from the updated count, so this call must come
						// after setDthid.
						this.setXh(cursheet,this.getDthid(cursheet,cellsname));// 设置序号
						
						// endsWith is called on the literal, so the check matches when ywgnbm is a
						// suffix of that code. ywgnbm must not be null here, or the call throws.
						if("BDA0610040".endsWith(BDPublicMethod.method
								.getYwgnbm())){
							Variant[] rowCellCellVariant = new Variant[4];
							rowCellCellVariant[0] = new Variant(3);
							rowCellCellVariant[1] = variant31;
							rowCellCellVariant[2] = new Variant(1);
							rowCellCellVariant[3] = new Variant(1);
							BDPublicMethod.method.doMethod(
									"SetCellInput", rowCellCellVariant);
							rowCellCellVariant = new Variant[4];
							rowCellCellVariant[0] = new Variant(3);
							rowCellCellVariant[1] = variant31;
							rowCellCellVariant[2] = new Variant(1);
							rowCellCellVariant[3] = new Variant(1);
							BDPublicMethod.method.doMethod(
									"SetCellBackColor", rowCellCellVariant);
							
							rowCellCellVariant = new Variant[4];
							rowCellCellVariant[0] = new Variant(4);
							rowCellCellVariant[1] = variant31;
							rowCellCellVariant[2] = new Variant(1);
							rowCellCellVariant[3] = new Variant(1);
							BDPublicMethod.method.doMethod(
									"SetCellInput", rowCellCellVariant);	
							rowCellCellVariant = new Variant[4];
							rowCellCellVariant[0] = new Variant(4);
							rowCellCellVariant[1] = variant31;
							rowCellCellVariant[2] = new Variant(1);
							rowCellCellVariant[3] = new Variant(1);
							BDPublicMethod.method.doMethod(
									"SetCellBackColor", rowCellCellVariant);
							
						}
					}

				}

			}
		}

	}
	//删除一行

	public String delRow() {
		String flax="0";
		int row = Integer.valueOf(this.getRow());
		int sheet = this.getCurSheet();
		ArrayList list1 = this.getHdh(sheet);
		int rowstart=0;
		int fyhs=0;
		if (list1.size() > 0) {// 找到所有非附件表格的表格名称和范围、合计行所在的行号
			for (int l = 0; l < list1.size(); l++) {
				HashMap map = (HashMap) list1.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart")
							.toString());// 开始行
					
					fyhs = Integer.valueOf((String) map.get("fyhs")); 
					 String cellsname = (String) map.get("cellsname");
					 String dthid = (String) map.get("dthid");
					Map<Integer, String> mrzhm = new HashMap<Integer, String>();
					
					if(this.getDataType()==0){
						// index is the row's position across all pages. Example: page 3, fyhs 20,
						// row 12, rowstart 10 gives 42.
						int index =(currentpage-1)*fyhs	+row-rowstart;
						if(row==rowstart&&"0".equals(dthid)&&index==0){
							 flax = "1";
							 String  bwname = this.getSheetSx("bwname",this.getCurSheet());
						}else{
							 String  bwname = this.getSheetSx("bwname",this.getCurSheet());
							 this.switchPage(currentpage);
						}
						
					}else{
						
						int index =(currentpage-1)*fyhs	+row-rowstart;
						if(row==rowstart&&"0".equals(dthid)&&index==0){
							//一行数据,就是初始化
							
							flax = "1";
							String  bwname = this.getSheetSx("bwname",this.getCurSheet());
							
							// The single remaining row is not removed. Instead it is reset to its
							// default values before the page is redrawn.
							mrzhm = this.initMrz(sheet);
							this.switchPage(currentpage);
						}else{
					
							 String  bwname = this.getSheetSx("bwname",this.getCurSheet());
							 this.switchPage(currentpage);
						}
					
					}
					
				}
			}
		}
		// list1 has already been dereferenced above, so the null test here can never be what
		// decides the result.
		if(list1.size() == 0||( list1 == null)){
			flax = "2";
		}
		return flax;
	}
	/**
	 * Deletes the given row only when it lies below the first table row (rowstart+1 or later), so
	 * every table keeps at least one row. The stored selection then moves up to row-1.
	 */
	public void delRow(int col, int row,int cursheet) {
		
		ArrayList list1 = this.getHdh(cursheet);
		if (list1.size() > 0) {// 找到所有非附件表格的表格名称和范围、合计行所在的行号
			for (int l = 0; l < list1.size(); l++) {
				HashMap map = (HashMap) list1.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf(map.get("rowstart")
							.toString());// 开始行
					 int colstart =	Integer.valueOf(map.get("colstart").toString());
					int rowend = Integer.valueOf(map.get("rowend").toString());// 结束行
					 int colend = Integer.valueOf(map.get("colend").toString());
					
					 String cellsname = (String) map.get("cellsname");// 表格名称
				
					if (rowstart + 1 <= row && rowend >= row) {

						Variant variant6 = new Variant(1);
						Variant[] variant = { new Variant(row), variant6,
								new Variant(cursheet) };
						doMethod("DeleteRow", variant);
						this.setCol(String.valueOf(col));
						this.setRow(String.valueOf(row - 1));
						variant = new Variant[] { new Variant(col),
								new Variant(row - 1) };
						doMethod("MoveToCell", variant);
						// The row count goes down by one and the end row moves to rowend-1. This
						// must happen before setXh renumbers the rows.
						this.setDthid(this.getDthid(cursheet,cellsname) - 1,
								rowend - 1,cursheet, -1, cellsname);
						if(this.getDthid(cursheet, cellsname)>19){
							String fy = (String) map.get("fy");// 附件标识
							if("true".equals(fy)){
								int fyhs = Integer.valueOf((String) map.get("fyhs")); 
								Variant[] unhiddenvariant = new Variant[2];
								// Mirrors addRow: deleting a row pulls the hidden row at the page
								// boundary (rowstart + currentpage*fyhs - 1) back into view.
								unhiddenvariant[0]=new Variant(rowstart+currentpage*fyhs-1);
								unhiddenvariant[1]=new Variant(rowstart+currentpage*fyhs-1);
								doMethod("SetRowUnhidden", unhiddenvariant);
							}
						}
						this.setXh(cursheet,this.getDthid(cursheet,cellsname));
						
					}

				}

			}
		}
	}
    /**
     * 获取当前工作页状态
     * @return dataType
     */
    public int  getDataType(){
        // A value of -1 is reset to 1 when read, so callers never see -1 and later reads return 1.
        if(dataType==-1){
            dataType=1;
        }
        return dataType;
    }

    /**
     * 设置当前工作页状态
     */
    public void setDataType(int dataType){
        this.dataType=dataType;
    }

    
    

	/**
	 * 计算公式事件
	 */
	public void calcFuncExEvent() {
		
		

		// Handles function-call event 40. When the function name in argument 3 is ETP_GetCwValue,
		// the xmlpath is taken from tsjg, not from the event arguments.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if (e.arguments != null) {
					// Any event carrying fewer than six arguments throws here, because indexes 3
					// to 5 are read without a length check.
					if (e.arguments[3].getString().equals("ETP_GetCwValue")) {
						String sheetid = e.arguments[4].getString();// 表格标识
						String cellid = e.arguments[5].getString();// 表格标识

						String ysbOrMen = e.arguments[0].getString();

						if (ysbOrMen != null) {
							
							String cs =tsjg;
							if(cs!=null&&!"".equals(cs)){
								String[] cell1 = cs.split("ETP_GetCwValue");
								if(cell1.length>1){
									cs = cell1[1];
								}else{
									return;
								}
								String[] cell2 = cs.split(",");
								cs =cell2[0];
								// Keeps the text between the quoting around the first argument:
								// two characters are dropped from the front and three from the
								// end. An argument shorter than five characters throws.
								cs = cs.substring(2,cs.length()-3);
								
							
								String jg = PublicMethod.ETP_GetCwValue(cs);
								
								float jgf = 0.0F; 
								// An empty or null result is reported as 0.0. Non-numeric text
								// makes parseFloat throw.
								if(jg!=null&&!"".equals(jg))
								{
									jgf = Float.parseFloat(jg);
								}
								BDPublicMethod.this.setFuncResult(jgf, jg, 1);
							}
							
						}

					}
					
				}
			}
		};

		this.controlSite.addEventListener(40, listener);

	}
	
	
	
    /**
     * 在EXCEL中定义函数
     * @param definition 函数定义
     */
    public void defineFunctions(String definition) {
    	// The definition argument is always replaced, so only this fixed ETP_GetCwValue signature
    	// and its help text are registered.
    	definition = "\"我的函数\" String ETP_GetCwValue( String xmlpath )";
    	definition +="\r\nBEGIN_HELP";
    	definition +="\r\nETP_GetCwValue( String xmlpath )";
    	definition +="\r\n根据申报序号找到凭证表中的报文,解析报文根据xmlpath取值";
    	definition +="\r\nEND_HELP";
		Variant[] variant = new Variant[1];
		variant[0] = new Variant(definition);
		doMethod("DefineFunctions", variant);
    }
	/**
	 * Walks the declaration tree recursively and, for each element matching hdhname under the
	 * report bwname, writes one data row starting at rowstart. From the second match onward,
	 * hdhcount is above 0, so a row is inserted at rowstart+hdhrcount by copying the format of the
	 * first row.
	 */
	public void initHdh(Element sbbroot, Element gzele, int rowstart,
			int rowend, int colstart, int colend,int sheet, String bwname,
			String hdhname) {
		ArrayList<Leaf> elements = (ArrayList) sbbroot.elements();// 取到表，之后是行列
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				
				String xpath = elem.getPath();
				final String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				this.chag(list, xpath, flag);
				// chag is expected to give at least two path segments. With fewer, list.get(1)
				// throws.
				String bwname1 = list.get(1);
				
				// hdhname is dereferenced by equals before the null check, so a null hdhname
				// throws here instead of being skipped.
				if(!"".equals(hdhname)&&hdhname!=null){
					
					if (hdhname.equals(elem.getName()) && bwname1.equals(bwname)){// 找到合单行
						
						if (hdhrcount != 0) {// 如果插入行,先复制整行的格式
							
							ArrayList temlist = new ArrayList();
							for (int c = colstart; c <= colend; c++) {
								Variant[] rowCellCellVariant = new Variant[3];
								rowCellCellVariant[0] = new Variant(c);
								rowCellCellVariant[1] = new Variant(rowstart);
								rowCellCellVariant[2] = new Variant(sheet);
								int ctype = doMethod(
										"GetCellInput", rowCellCellVariant).getInt();
								HashMap<String, String> map = new HashMap<String, String>();
								if (ctype == 5) {// 如果是公式型，则先将其转化为普通型，添加行之后在恢复公式型
									rowCellCellVariant = new Variant[4];
									rowCellCellVariant[0] = new Variant(c);
									rowCellCellVariant[1] = new Variant(rowstart);
									rowCellCellVariant[2] = new Variant(sheet);
									rowCellCellVariant[3] = new Variant(0);
									doMethod(
											"SetCellInput",
											rowCellCellVariant);
								}
								map.put("col", String.valueOf(c));
								map.put("type", String.valueOf(ctype));
								temlist.add(map);
							}
							
							
							Variant variant31 = new Variant(rowstart+hdhrcount);
							Variant variant321 = new Variant(1);
							Variant variant33=new Variant(sheet);
							Variant[] variantshuzu = { variant31, variant321,
									variant33};

							doMethod("InsertRow", variantshuzu);// 插入一行
							Variant[] unhiddenvariant  = new Variant[2];
							unhiddenvariant[0]=variant31;
							unhiddenvariant[1]=variant31;	
							doMethod("SetRowUnhidden",unhiddenvariant);//显示一行
							
							Variant variant41 = new Variant(colstart);
							Variant variant5 = new Variant(rowstart);//源数据所在起始行
							Variant variant6 = new Variant(colend);
							Variant variant7 = new Variant(rowstart);
							Variant[] variantvariant = { variant41, variant5,
									variant6, variant7 };
							doMethod("CopyRange",
									variantvariant);// 复制新插行所在的表格范围
							
							Variant variant8 = new Variant(colstart);
							Variant variant9 = new Variant(0);
							Variant variant10 = new Variant(1);
							Variant variant11 = new Variant(0);
							Variant[] variant2 = { variant8, variant31,
									variant9, variant10, variant11 };
							Variant variant22=new Variant(32);
							Variant[] variantCC = { variant8, variant31, variant6
									,variant31,variant33,variant22};// 清除新增的一行数据剪贴板
							doMethod("ClearArea", variantCC);
							doMethod("Paste",variant2);// 黏贴到新插行
							Variant[] variantCDD = { variant8, variant31, variant6
									,variant31,variant33,new Variant(1)};
							doMethod("ClearArea", variantCDD);
							
							for (int c = colstart; c <= colend; c++) {
								for (int i = 0; i < temlist.size(); i++) {
									HashMap map2 = (HashMap) temlist.get(i);
									if (((String) map2.get("col")).equals(String
											.valueOf(c))) {
										if ("5".equals((String) map2.get("type"))) {
											Variant[] variant4C = new Variant[4];
											variant4C[0] = new Variant(c);
											variant4C[1] = new Variant(rowstart);
											variant4C[2] = new Variant(sheet);
											variant4C[3] = new Variant(5);
											doMethod("SetCellInput", variant4C);// 恢复为公式型
											variant4C = new Variant[4];
											variant4C[0] = new Variant(col);
											variant4C[1] = new Variant(row);
											variant4C[2] = new Variant(sheet);
											variant4C[3] = new Variant(2);
											doMethod("SetCellBackColor", variant4C);
											
											variant4C = new Variant[4];
											variant4C[0] = new Variant(c);
											variant4C[1] = variant31;
											variant4C[2] = new Variant(sheet);
											variant4C[3] = new Variant(5);
											doMethod("SetCellInput", variant4C);// 恢复为公式型
											variant4C = new Variant[4];
											variant4C[0] = new Variant(col);
											variant4C[1] = new Variant(row);
											variant4C[2] = new Variant(sheet);
											variant4C[3] = new Variant(2);
											doMethod("SetCellBackColor", variant4C);
										}

									}
								}

							}
							this.setDthid(this.getDthid(sheet,hdhname) + 1,
									rowend + 1,sheet, 1, hdhname);
							// rowend is a parameter, so this increment only affects the rest of
							// this call. Recursive calls receive their own values.
							rowend++;
						}
						
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							Element elema = (Element) ita.next();

							
							Iterator i = gzele
									.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element
										.attribute("index").getStringValue());
								if(index == sheet){
									
									Iterator hdhit = element
											.elementIterator("Hdh");
									while (hdhit.hasNext()) {// 取得每一行里的所有列
										Element hdhelement = (Element) hdhit.next();
										String cellsname = hdhelement.attribute(
												"cellsname").getStringValue();
										Iterator ito = hdhelement
												.elementIterator("Cell");
										while (ito.hasNext()) {
											Element hdhCellElement = (Element) ito.next();
											String cell = hdhCellElement.attribute(
													"name").getStringValue();
											int col = Integer.valueOf(hdhCellElement
													.attribute("col").getStringValue());
											int row = Integer.valueOf(hdhCellElement
													.attribute("row").getStringValue());
											
											// Only template cells defined on rowstart are filled.
											// The value goes into the matching column of row
											// rowstart+hdhrcount.
											if(elema.getName().equals(cell) && row==rowstart){
												
												Variant sjcol = new Variant(col);
												Variant sjrow = new Variant(
														rowstart);
												Variant sjsheet = new Variant(sheet);
												Variant[] sjvariant = { sjcol, sjrow,
														sjsheet };
												int gs = BDPublicMethod.this.doMethod("IsFormulaCell",
														sjvariant).getInt();
												// Cells that already hold a formula in the template
												// row are left alone so the formula is not
												// overwritten with data.
												if(gs<=0){
													BDPublicMethod.this.setNumTypeData(elema
														.getTextTrim(), col,
														rowstart+hdhrcount,sheet);
												}
												flagx = true;
												if (flagx) {
													break;
												}
											}
										}
									}
								}
								if(flagx)break;
							}
						}
						// hdhrcount is an instance field and is never reset in this method, so it
						// must be zero before the first call for a new table.
						hdhrcount++;
					} else {
						initHdh(elem, gzele, rowstart, rowend, colstart, colend,
								sheet, bwname, hdhname);
					}
				}
			}
		}
	}
	
	/**
	 * 获得输入的函数参数值
	 */
	public String getFuncStringPara(int index) {
		boolean isdefault = true;
		    Variant[] variant = new Variant[2];
	        variant[0] = new Variant(index);
	        variant[1] = new Variant(1);
			doMethod("GetFuncStringPara",variant);
			return "qwewqe";

	}
    
    /**
     * 设置当前函数结果:执行函数之后，设置函数的输出结果
     */
    public void setFuncResult(float floatvalue,String strvalue,int type){
        
        Variant[] variant = new Variant[3];
        variant[0] = new Variant(floatvalue);
        variant[1] = new Variant(strvalue);
        variant[2] = new Variant(type);
       
        doMethod("SetFuncResult",variant);
    }
    
    /**
     * 是否显示冻结行和列
     * @param i 0不显示,1显示
     */
    public void showFixedLines(int i){
    	// The count is reduced by one, so ShowFixedLines is applied to sheets 0 through total-2.
    	// The last sheet is skipped.
    	int totalSheet =doMethod("GetTotalSheets",new Variant[] { })
		.getInt() - 1;
        for(int s=0;s<totalSheet;s++){// 除最后一个sheet外都设置
	        Variant[] variant = new Variant[2];
	        variant[0] = new Variant(i);
	        variant[1] = new Variant(s);
	        doMethod("ShowFixedLines",variant);
	
        }
    }
	public ArrayList getSetbarvisible() {
		return setbarvisible;
	}
	public void setSetbarvisible(ArrayList setbarvisible) {
		this.setbarvisible = setbarvisible;
	}
	public int getCurrentpage() {
		return currentpage;
	}
	public void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}
	public int getDthrow() {
		return dthrow;
	}
	public void setDthrow(int dthrow) {
		this.dthrow = dthrow;
	}

	public Document getSbbDoc() {
		return sbbDoc;
	}
	
	public Document getFormulaDoc() {
		return formulaDoc;
	}
	public void setFormulaDoc(Document formulaDoc) {
		this.formulaDoc = formulaDoc;
	}
	public static String getUuid() {
		return uuid;
	}
	public ArrayList<Leaf> getElemList() {
		return elemList;
	}
	public void setElemList(ArrayList<Leaf> elemList) {
		this.elemList = elemList;
	}
	public CellPanel getCellPane() {
		return cellPane;
	}
	public void setCellPane(CellPanel cellPane) {
		this.cellPane = cellPane;
	}
	public String getCol() {
		return col;
	}
	public void setCol(String col) {
		this.col = col;
	}
	public String getRow() {
		return row;
	}
	public void setRow(String row) {
		this.row = row;
	}
	
    public static void setUuid(String uuid) {
		BDPublicMethod.uuid = uuid;
	}
    
	public int getYs() {
		return ys;
	}
	public void setYs(int ys) {
		this.ys = ys;
	}
	
    public void setSsbzt(String ssbzt){
        this.ssbzt=ssbzt;
    }
    public OleControlSite getControlSite() {
		return controlSite;
	}
	public void setControlSite(OleControlSite controlSite) {
		this.controlSite = controlSite;
	}
	public OleAutomation getOleAutomation() {
		return oleAutomation;
	}
	public void setOleAutomation(OleAutomation oleAutomation) {
		this.oleAutomation = oleAutomation;
	}
	public ArrayList getDthidlist() {
		return dthidlist;
	}
	public void setDthidlist(ArrayList dthidlist) {
		this.dthidlist = dthidlist;
	}
	public String getYwgnbm() {
		return ywgnbm;
	}
	public void setYwgnbm(String ywgnbm) {
		this.ywgnbm =ywgnbm;
	}
	public int getSjkzbj() {
		return sjkzbj;
	}
	public void setSjkzbj(int sjkzbj) {
		this.sjkzbj = sjkzbj;
	}

	
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	
	
	/**
	 * 设置字体颜色
	 */
	public void SetCellTextColor(int col,int row,int sheet,int color) {
		
		Variant setcol = new Variant(col);
		Variant setrow = new Variant(row);
		Variant setsheet = new Variant(sheet);
		// status is built but not passed. Only col, row, sheet and color are sent to the control.
		Variant status = new Variant(0);
		Variant setcolor = new Variant(color);
		Variant[] func = { setcol, setrow, setsheet,setcolor };
		doMethod("SetCellTextColor", func);

	}
	
	/**
	 * 禁止拖拽数据
	 */
	public void AllowDragdrop() {
		Variant variant = new Variant(false);
		  // Calls OLE member id 32 with false directly, bypassing doMethod.
		  oleAutomation.invoke(32, new Variant[]{ variant  });

	}
	
	/**
	 * Registers a listener for event 2 that reads the changed cell's column and row but does
	 * nothing with them.
	 */
	public void CheckCellChanged() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if (e.arguments != null) {
					int icol = e.arguments[0].getInt();
					int irow =e.arguments[1].getInt();
				
				}
			}
		};

		this.controlSite.addEventListener(2, listener);

	}
	
}
