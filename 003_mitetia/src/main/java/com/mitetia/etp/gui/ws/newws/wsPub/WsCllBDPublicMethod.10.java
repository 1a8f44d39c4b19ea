package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etp.gui.widget.CellPanel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.Variant;

public class WsCllBDPublicMethod implements WsCllBDEvent {

	// 公式单元格树节点集合
	private ArrayList<WsCllLeaf> elemList = new ArrayList<WsCllLeaf>();
	// 辅助模型 报表文档
	private Document sbbDoc;
	// 当前展现的表格
	private CellPanel cellPane;
	// Ole控件
	private OleControlSite controlSite;
	// ole通信
	private OleAutomation oleAutomation;
	// 公式文档
	private Document formulaDoc;

	// 动态行插入后，记录总的循环次数
	private int hdhrcount = 0;
	// 在动态行插入行之后，记录动态行的用户自定义序号（dthid）
	private ArrayList dthidlist = new ArrayList();

	// 默认取第一个单元格获取最新的cellsname
	private String col = "0";
	private String row = "0";
	// 动态行的行号
	private int dthrow;
	// 用于存储传过来的路径
	private String pdfmodel;
	// 判断是否进入计算公式
	private int sjkzbj = 1;
	// 申报表状态
	private String ssbzt;
	// 申请表状态
	private String sqbzt;
	// 控制当前页和特殊行
	private int ys = 1;
	// 当前页
	private int currentpage = 1;
	// 每个特殊行范围值
	private int pageSize = 20;
	private ArrayList setbarvisible = new ArrayList();

	/**
	 * Static, so one value is shared by every instance.
	 */
	private static String uuid;

	private String ywgnbm;
	/** 所属税务DM **/
	private String sssxDm;

	/**
	 * 动态行初始化
	 * 
	 * @param sbbroot 申报表xml文档结构树根节点结构树
	 * @param gzele 公式xml文档结构树
	 * @param rowstart 动态行开始行
	 * @param rowend 动态行结束行
	 * @param colstart 动态行起始列
	 * @param colend 动态行终止列
	 * @param sheet 单元
	 * @param bwname 报文名称
	 * @param hdhname 动态行节点名称
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void initHdh(Element sbbroot, Element gzele, int rowstart,
			int rowend, int colstart, int colend, int sheet, String bwname,
			String hdhname) {
		// 获取表格节点下所有元素封装的集合
		ArrayList<WsCllLeaf> elements = (ArrayList<WsCllLeaf>) sbbroot
				.elements();
		if (elements.isEmpty()) {
			return;
		} else {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				// 得到当前元素
				Element elem = (Element) it.next();
				// 当前元素的路径
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				// The path is split on the name() step marker; element 1 is compared with bwname,
				// so a path with fewer than two parts makes get(1) throw.
				String _bwname = list.get(1);
				// With no dynamic-row name nothing is filled and the children are not searched.
				if (hdhname == null || "".equals(hdhname)) {
				} else {
					// 动态行动态取值
					if (hdhname.equals(elem.getName())
							&& _bwname.equals(bwname)) {
						// The first matching row only fills the existing template row; every later
						// match first inserts a new row at rowstart + hdhrcount, e.g. the third
						// match (hdhrcount 2) inserts at rowstart + 2.
						if (hdhrcount != 0) {
							// 存放动态行下单元格的col和type
							ArrayList temlist = new ArrayList();
							for (int c = colstart; c <= colend; c++) {
								// 表示当前单元格输入状态
								int ctype;
								// 获取当前单元格输入状态
								Variant[] variantin = {
										new Variant(c),
										new Variant(rowstart),
										new Variant(sheet) };
								ctype = this.doMethod("GetCellInput",
										variantin).getInt();
								HashMap map1 = new HashMap();
								// Cells of input type 5 are set to 0 before the row is copied and
								// set back to 5 after the paste, on both the template row and the
								// inserted row; the per-column types are kept in temlist for that.
								if (ctype == 5) {
									// 将状态为5的下拉单元格暂时设置为0，以便后面恢复
									Variant[] variantg = {
											new Variant(c),
											new Variant(rowstart),
											new Variant(sheet), new Variant(0) };
									this.doMethod("SetCellInput", variantg);
								}
								map1.put("col", String.valueOf(c));
								map1.put("type", String.valueOf(ctype));
								temlist.add(map1);
							}
							// 将插入行起始行转换成Variant类型
							Variant startrow = new Variant(
									rowstart + hdhrcount);
							// 插入一行
							Variant count = new Variant(1);
							// 当前单元
							Variant sheetindex = new Variant(sheet);
							Variant[] variant2 = { startrow, count, sheetindex };
							this.doMethod("InsertRow", variant2);
							// 将插入行设置为展开
							Variant[] unhiddenvariant = { startrow, startrow };
							this.doMethod("SetRowUnhidden", unhiddenvariant);
							// 将动态行首行数据拷贝到插入的行上，最终目的是复制样式，再删除拷贝的数据
							// 1,将拷贝范围左上角行转换为Variant类型
							Variant qc = new Variant(colstart);
							Variant qr = new Variant(rowstart);
							// 2,将拷贝范围右下角行转换为Variant类型
							Variant zc = new Variant(colend);
							Variant zr = new Variant(rowstart);

							Variant[] variant3 = { qc, qr, zc, zr };
							// Copies the whole template row from colstart to colend; the paste
							// below lands on the inserted row, so it takes the template's style.
							this.doMethod("CopyRange", variant3);

							Variant cc = new Variant(colstart);
							Variant type = new Variant(0);
							Variant samesize = new Variant(1);
							Variant skipblank = new Variant(0);
							Variant[] variant41 = { cc, startrow, type,
									samesize, skipblank };
							Variant option = new Variant(32);
							Variant[] variant5 = { cc, startrow, zc, startrow,
									sheetindex, option };
							// ClearArea with option 32 runs before Paste and option 1 runs after
							// it; the second call removes the values the paste brought in and
							// leaves the style.
							this.doMethod("ClearArea", variant5);
							this.doMethod("Paste", variant41);
							// 清除插入行中拷贝过来的数据
							Variant[] variant0 = { cc, startrow, zc, startrow,
									sheetindex, new Variant(1) };
							this.doMethod("ClearArea", variant0);

							// 将原状态为5的单元格恢复为下拉状态
							for (int c = colstart; c <= colend; c++) {
								for (int i = 0; i < temlist.size(); i++) {
									HashMap map2 = (HashMap) temlist.get(i);
									if (((String) map2.get("col")).equals(String
											.valueOf(c))
											&& "5".equals((String) map2
													.get("type"))) {
										Variant[] variantg2 = {
												new Variant(c),
												new Variant(rowstart),
												new Variant(sheet),
												new Variant(5) };
										this.doMethod("SetCellInput",
												variantg2);
										// The back color is set on the cell at the fields col and
										// row, not on column c; these fields default to "0".
										variantg2 = new Variant[] {
												new Variant(col),
												new Variant(row),
												new Variant(sheet),
												new Variant(2) };
										this.doMethod("SetCellBackColor",
												variantg2);
										variantg2 = new Variant[] {
												new Variant(c), startrow,
												new Variant(sheet),
												new Variant(5) };
										this.doMethod("SetCellInput",
												variantg2);
										variantg2 = new Variant[] {
												new Variant(col),
												new Variant(row),
												new Variant(sheet),
												new Variant(2) };
										this.doMethod("SetCellBackColor",
												variantg2);
									}
								}
							}
							// Each inserted row raises the dthid by one and moves the row end down
							// by one, so rowend here is one past the previous end.
							setDthid(getDthid(sheet, hdhname) + 1, rowend + 1,
									sheet, 1, hdhname);
							rowend = rowend + 1;
						}
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							// 得到申报表叶子节点
							Element elema = (Element) ita.next();
							for (Iterator i = gzele.elementIterator("Sheet"); i
									.hasNext();) {
								Element element = (Element) i.next();
								// Only Sheet nodes whose index attribute equals sheet are
								// searched; a missing index attribute throws.
								int index = Integer.valueOf(element.attribute(
										"index").getStringValue());
								if (index == sheet) {
									// 动态行内的节点存储的是一个sheet中所有的Hdh
									// 所以这里想要获取动态行内的节点应该通过判断name属性
									Iterator hdhit = element
											.elementIterator("Hdh");
									while (hdhit.hasNext()) {
										Element hdhelement = (Element) hdhit
												.next();
										String cellsname = hdhelement
												.attribute("cellsname")
												.getStringValue();
										for (Iterator ito = hdhelement
												.elementIterator("Cell"); ito
												.hasNext();) {
											Element hdhCellElement = (Element) ito
													.next();
											String cell = hdhCellElement
													.attribute("name")
													.getStringValue();
											int col = Integer
													.valueOf(hdhCellElement
															.attribute("col")
															.getStringValue());
											int row = Integer
													.valueOf(hdhCellElement
															.attribute("row")
															.getStringValue());

											// Only the formula cell defined on the template row
											// (row == rowstart) is matched by name; the value is
											// written hdhrcount rows below it.
											if (elema.getName().equals(cell)
													&& row == rowstart) {
												// 要检测其公式单元格，不给其赋值
												Variant sjcol = new Variant(col);
												Variant sjrow = new Variant(
														rowstart);
												Variant sjsheet = new Variant(
														sheet);
												Variant[] sjvariant = {
														sjcol, sjrow, sjsheet };
												int gs = this.doMethod(
														"IsFormulaCell",
														sjvariant).getInt();
												// Formula cells keep their formula; only cells where
												// IsFormulaCell returns 0 or less receive the text
												// value.
												if (gs > 0) {
												} else {
													setNumTypeData(
															elema.getTextTrim(),
															col, rowstart
																	+ hdhrcount, // 循环一次:num加一，就是下一行的单元格原来的行数
															sheet);
												}
												flagx = true;

												// flagx is always true here, so this break ends the
												// Cell loop after the first match; the check after
												// the Sheet loop stops the search for this leaf.
												if (flagx) {
													break;
												}
											}
										}
									}
								}
								if (flagx) {
									break;
								}
							}
						}
						// Counts every matching dynamic-row element, including the first one that
						// needed no new row; the count is kept in the field, so it carries over
						// across calls.
						hdhrcount = hdhrcount + 1;
					} else {
						// Elements that are not the dynamic row are searched recursively with the
						// same arguments, so matches anywhere below sbbroot are found.
						initHdh(elem, gzele, rowstart, rowend, colstart,
								colend, sheet, bwname, hdhname);
					}

				}
			}
		}
	}

	/**
	 * 调用GetFuncStringPara，返回固定字符串
	 * 
	 * @param index
	 */
	public String getFuncStringPara(int index) {
		boolean isdefault = true;
		Variant[] variant = { new Variant(index), new Variant(1) };
		// The control's return value is discarded; this method always returns the same fixed
		// string.
		this.doMethod("GetFuncStringPara", variant);
		return "qwewqe";
	}

	/**
	 * 设置公式结果值
	 * 
	 * @param floatvalue
	 * @param strvalue
	 * @param type
	 */
	public void setFuncResult(float floatvalue, String strvalue, int type) {
		Variant[] variant = { new Variant(floatvalue), new Variant(strvalue),
				new Variant(type) };
		this.doMethod("SetFuncResult", variant);
	}

	/**
	 * 对除最后一个以外的所有sheet调用ShowFixedLines
	 */
	public void showFixedLines(int i) {
		// One is taken off the sheet count, so the last sheet is skipped; with one sheet or fewer
		// the loop does not run.
		int totalSheet = this.doMethod("GetTotalSheets", new Variant[] {})
				.getInt() - 1;
		for (int s = 0; s < totalSheet; s++) {
			Variant[] variant = { new Variant(i), new Variant(s) };
			this.doMethod("ShowFixedLines", variant);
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

	public ArrayList<WsCllLeaf> getElemList() {
		return elemList;
	}

	public void setElemList(ArrayList<WsCllLeaf> elemList) {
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
		WsCllBDPublicMethod.uuid = uuid;
	}

	public int getYs() {
		return ys;
	}

	public void setYs(int ys) {
		this.ys = ys;
	}

	public void setSsbzt(String ssbzt) {
		this.ssbzt = ssbzt;
	}

	public String getSqbzt() {
		return sqbzt;
	}

	public void setSqbzt(String sqbzt) {
		this.sqbzt = sqbzt;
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

	public String getPdfmodel() {
		return pdfmodel;
	}

	public void setPdfmodel(String pdfmodel) {
		this.pdfmodel = pdfmodel;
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
		this.ywgnbm = ywgnbm;
	}

	public int getSjkzbj() {
		return sjkzbj;
	}

	public void setSjkzbj(int sjkzbj) {
		this.sjkzbj = sjkzbj;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 设置选中单元格里面的字体的颜色
	 * 
	 * @param col
	 * @param row
	 * @param sheet
	 * @param color
	 */
	public void SetCellTextColor(int col, int row, int sheet, int color) {
		Variant setcol = new Variant(col);
		Variant setrow = new Variant(row);
		Variant setsheet = new Variant(sheet);
		Variant setreserve = new Variant(0);
		Variant setcolor = new Variant(color);
		// setreserve is built but not passed; the control receives column, row, sheet and color.
		Variant[] setvariant = { setcol, setrow, setsheet, setcolor };
		/**
		 * 设置选中单元格里面的字体的颜色
		 */
		this.doMethod("SetCellTextColor", setvariant);
	}

	/**
	 * 设置单元格不允许拖拽和拖入
	 */
	public void AllowDragdrop() {
		Variant flag = new Variant(false);
		// Calls the control by dispatch id 32 with false to turn off drag and drop, not by method
		// name.
		oleAutomation.invoke(32, new Variant[] { flag });
	}

	/**
	 * @param sssxDm the sssxDm to set
	 */
	public void setSssxDm(String sssxDm) {
		this.sssxDm = sssxDm;
	}

	/**
	 * @return the sssxDm
	 */
	public String getSssxDm() {
		return sssxDm;
	}
}
