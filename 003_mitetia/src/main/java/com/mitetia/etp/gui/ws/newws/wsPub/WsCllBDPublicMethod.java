/*
 * Drives a spreadsheet OLE control through SWT OleAutomation from two dom4j documents: a formula
 * document listing sheets, named cells, fixed groups (Gdh) and growable row blocks (Hdh), and a
 * data document whose leaves hold values. NewInit parses both, builds dthidlist and fills cells;
 * listeners added by doEvent validate edits, rebuild dropdowns and move the cursor on Enter;
 * ExportXML and the save and PDF methods copy values back. Nearly every control call goes through
 * doMethod. Rows below a block are addressed as template row plus the block's dthid, so dthidlist
 * must follow each real row insertion or deletion.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.Mlsy;
import com.mitetia.etp.gui.sb.sbPub.Leaf;
import com.mitetia.etp.gui.widget.CellPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.Variant;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.gui.ws.newws.tdxmdj.WstdxmdjEvent;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import java.math.BigDecimal;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.util.SaveOrUpdateForSbxx;
import com.mitetia.etax.bizimpl.ws.model.SssqSj;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.apache.commons.lang.StringUtils;
import org.dom4j.io.XMLWriter;
import org.springframework.util.FileCopyUtils;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import java.io.FileOutputStream;
import javax.swing.SwingUtilities;
import org.dom4j.DocumentHelper;
import java.io.InputStream;
import jxl.Sheet;
import jxl.Workbook;
import com.mitetia.etp.common.PublicMethod;

/**
 * One instance serves one CellPanel. The constructor takes the panel's control site, automation
 * object and formula document, and stores itself in the static field method, which the Enter-key
 * listener uses to record the cursor position. Most state (dthidlist, col, row, rcount, hdhrcount,
 * tsjg, dmblist) lives in plain instance fields shared between methods and OLE event callbacks. A
 * call that relies on one of these fields must therefore run after the method that sets it.
 */
public class WsCllBDPublicMethod implements WsCllBDEvent {
	private static final long serialVersionUID = 1071175746731536042L;
	private CellPanel cellPane;
	private OleControlSite controlSite;
	private OleAutomation oleAutomation;
	/**
	 * Data mode flag. getDataType turns -1 into 1. cpDataToCell widens each block by one column
	 * when it is 1, addRow acts only when it is -1 or 1, and delRow and initMrz branch on 0.
	 */
	private int dataType=1;
	/**
	 * SelChanged checks cells against the code list only while this is 1; any other value switches
	 * that check off.
	 */
	private int sjkzbj=1;
	/**
	 * Status code read by getPageTableData. Null, "01" or "13" selects the sheet list built from
	 * configuration; any other value selects the list saved for uuid.
	 */
	private String ssbzt;
	private String sqbzt;
	
	/**
	 * Rows of imported data already paged. importExcelList treats 0 as a first import and then
	 * sets it to that block's fyhs, which also moves the row it unhides on later imports.
	 */
	private int fyjsh=0;
	private int fyksh=0;
	
	/**
	 * Total page count, set by importExcelList as dthid / fyhs + 1 with integer division; pageNum
	 * returns it.
	 */
	private int ys=1;
	/**
	 * Current page, combined with a block's fyhs to turn a screen row into a record index. In
	 * delRow, page 2, fyhs 20, rowstart 10 and row 12 give (2-1)*20 + 12 - 10 = 22.
	 */
	private int currentpage=1;
	private int pageSize=20;
	/**
	 * Codes offered by the dropdown of the selected cell, filled by setDmbList from the code
	 * service. SelChanged clears a cell whose first whitespace-separated token matches none of
	 * these codes, and skips the check while the list is null.
	 */
	private List<TyDmb> dmblist;
	/**
	 * One map per sheet with keys sheet and visible, where visible is "true" when the sheet has a
	 * dynamic block. ycGsy appends to this list on every call and never clears it.
	 */
	private ArrayList setbarvisible = new ArrayList();
	/**
	 * Static, so all instances share it. getPageTableData_ZcInit loads the saved sheet list for
	 * this id.
	 */
	private static String uuid;
	/**
	 * Formula text of the validation being evaluated. The validators store it before they write
	 * the formula into the scratch cell, and calcFuncExEvent reads it to find the ETP_GetCwValue
	 * argument while the control computes that formula.
	 */
	private String tsjg;
	private String ywgnbm;
	private String sssxDm;
		
	//打开单元格工作对象
	private String openFName;
	/**
	 * Most recently constructed instance. keyDownEvent stores the cursor through it, so with
	 * several instances the Enter key updates the newest one.
	 */
	public static WsCllBDPublicMethod method;
	/**
	 * formulaDoc is copied from the panel here, but NewInit or ZcInit replace it when they parse a
	 * formula file.
	 */
	public WsCllBDPublicMethod(CellPanel cellPane) {
		this.cellPane = cellPane;
		this.controlSite = cellPane.controlSite;
		this.oleAutomation = cellPane.oleAutomation;
		this.formulaDoc = cellPane.formulaDoc;
		method = this;
	}
	
	/**
	 * Registers the edit, selection, key and custom-function listeners. SWT keeps every listener
	 * added, so calling this twice makes each event run its handlers twice. ChangeCell,
	 * MouseDClick and MouseRClick are not registered here.
	 */
	public void doEvent() {
		EditFinish();//表格改变时的事件
		SelChanged();//单元格选中改变事件
		keyDownEvent(); //键盘按下事件
		calcFuncExEvent();//单元格计算事件
	}
	
	/**
	 * Number of records of the current dynamic block already placed by initHdh. At 0 the next
	 * record goes into the template row itself; at any higher value a row is inserted first.
	 * NewInit resets it before each block.
	 */
	private int hdhrcount=0;
	/**
	 * Column and row of the remembered cursor, kept as strings. MouseDClick, MouseRClick, the
	 * Enter key and delRow update them. EditFinish validates this cell, getHdh picks blocks by
	 * this row, and addRow reads its position from here rather than from a parameter.
	 */
	private String col="0";//存放动态记录开始列
	private String row="0";//存放动态记录开始行
	private int dthrow;//定义动态记录插入的行号
	/**
	 * Record counter shared by the recursive initGdh, setGdhValue and getHdhElement. Each record
	 * element they meet uses row rowstart + rcount and then increments the counter, so callers
	 * reset it to 0 before each group or block.
	 */
	private int rcount=0;//行号计数
	/**
	 * One HashMap per Hdh element of the formula document, with all values as strings: rowstart,
	 * rowend, colstart, colend, cellsname, fy, fyhs, sheet, bwname, and dthid (rows added beyond
	 * the template). Other methods hold these same map objects, so in-place edits by setDthid are
	 * seen everywhere.
	 */
	private ArrayList dthidlist = new ArrayList();

	//初始化动态行标记
	public void initDthidlist(){
		//定义ArrayList存放所有动态行的dthid
		ArrayList list = new ArrayList();
		// Builds dthidlist afresh from the formula document, in document order, with dthid "0" for
		// every block. The order matters because setDthid never shifts the entry at position 0 of
		// the whole list. Calling this again discards the offsets of rows already inserted into
		// the control.
		Element ele = formulaDoc.getRootElement();
		@SuppressWarnings("unused")
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			String index = element.attribute("index").getStringValue();
			String bwname = element.attribute("bwname").getStringValue();
			//获得每张表的动态行
			for (Iterator it = element.elementIterator("Hdh"); it.hasNext();) {
				HashMap map = new HashMap();
				Element elementzi = (Element) it.next();
				//获得动态记录行名称
				String cellsname = elementzi.attribute("cellsname").getStringValue();
				String rowstart = elementzi.attribute("rowstart").getStringValue();
				String rowend = elementzi.attribute("rowend").getStringValue();
				String colstart = elementzi.attribute("colstart").getStringValue();
				String colend = elementzi.attribute("colend").getStringValue();
				String fy = elementzi.attribute("fy").getStringValue();
				String fyhs = elementzi.attribute("fyhs").getStringValue();
				map.put("rowstart", rowstart);
				map.put("rowend", rowend);
				map.put("colstart", colstart);
				map.put("colend", colend);
				map.put("cellsname", cellsname);
				map.put("fy", fy);
				map.put("fyhs", fyhs);
				map.put("sheet", index);
				map.put("dthid", "0");
				map.put("bwname", bwname);
				list.add(map);
			}
		}
		setDthidlist(list);
	}
	
	/**
	 * Returns the dthid of the first block whose sheet and cellsname match. It returns 0 when none
	 * matches, which looks the same as a block with no added rows.
	 */
	public int getDthid(int sheet,String dthfjdname) {
		ArrayList dthidlist = getDthidlist();
		int dthid=0;
		for(int i=0;i<dthidlist.size();i++) {
			HashMap map = (HashMap)dthidlist.get(i);
			String msheet = (String)map.get("sheet");//获得表号
			String dthfjd = (String)map.get("cellsname");//获得动态行的名称
			if(msheet.equals(String.valueOf(sheet))&&(dthfjdname.equals(dthfjd))) {
				String dth = (String)map.get("dthid");
				dthid = Integer.parseInt(dth);
				return dthid;
			}
		}
		return dthid;
	}
	
	/**
	 * Updates dthidlist after rows were inserted into or deleted from block cellsname. That block
	 * gets the new dthid and rowend; every other block on the same sheet has rowstart and rowend
	 * moved by num, except the entry at list position 0, whatever its sheet. Example: blocks A
	 * (rows 10-10) and B (rows 20-20) on sheet 1, with two rows added to A. setDthid(2, 12, 1, 2,
	 * "A") gives A dthid 2 and rowend 12, and moves B to 22-22. Other blocks move whether they sit
	 * above or below.
	 */
	public void setDthid(int dthid,int rowend,int sheet,int num,String cellsname) {
		ArrayList dthidlist = getDthidlist();
		ArrayList dthidlist2 = new ArrayList();
		for(int i=0;i<dthidlist.size();i++) {
			HashMap map = (HashMap)dthidlist.get(i);
			String msheet = (String)map.get("sheet");
			String dthfjd = (String)map.get("cellsname");
			String mdthid = (String)map.get("dthid");
			String bwname = (String)map.get("bwname");
			int mrowstart = Integer.valueOf((String)map.get("rowstart"));
			int mrowend = Integer.valueOf((String)map.get("rowend"));
			//同一表中的其他动态行（首个除外）整体下移num行
			if(msheet.equals(String.valueOf(sheet))&&!cellsname.equals(dthfjd)&&i>0) {
				map.put("rowstart", String.valueOf(mrowstart+num));
				map.put("rowend", String.valueOf(mrowend+num));
			}
			//更新当前正在处理的动态行的dthid和结束行
			if(msheet.equals(String.valueOf(sheet))&&cellsname.equals(dthfjd)) {
				map.put("dthid", String.valueOf(dthid));
				map.put("rowend", String.valueOf((rowend)));
			}
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}

	/**
	 * Variant of setDthid in which dthid is also the number of rows added. The named block gets
	 * that dthid and its rowend grows by dthid; other blocks on the sheet, again except list
	 * position 0, shift by dthid. With A at 10-10 and B at 20-20, setDthid_Zc(3, 1, "A") gives A
	 * rowend 13 and moves B to 23-23.
	 */
	public void setDthid_Zc(int dthid,int sheet,String cellsname) {
		ArrayList dthidlist = getDthidlist();
		ArrayList dthidlist2 = new ArrayList();
		for(int i=0;i<dthidlist.size();i++) {
			HashMap map = (HashMap)dthidlist.get(i);
			String msheet = (String)map.get("sheet");
			String dthfjd = (String)map.get("cellsname");
			String mdthid = (String)map.get("dthid");
			String bwname = (String)map.get("bwname");
			int mrowstart = Integer.valueOf((String)map.get("rowstart"));
			int mrowend = Integer.valueOf((String)map.get("rowend"));
			//同一表中的其他动态行（首个除外）整体下移dthid行
			if(msheet.equals(String.valueOf(sheet))&&!cellsname.equals(dthfjd)&&i>0) {
				map.put("rowstart", String.valueOf(mrowstart+dthid));
				map.put("rowend", String.valueOf(mrowend+dthid));
			}
			//更新当前正在处理的动态行的dthid，结束行加dthid
			if(msheet.equals(String.valueOf(sheet))&&cellsname.equals(dthfjd)) {
				map.put("dthid", String.valueOf(dthid));
				map.put("rowend", String.valueOf((mrowend+dthid)));
			}
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}
	
	/**
	 * Loads a cell file into the control with an empty password. If the control does not know
	 * OpenFile, nothing is opened, but openFName still changes.
	 */
	public void openCell(String filename) {
//		 获取OpenFile方法的内部ID
		this.openFName=filename;
         int[] ids = oleAutomation.getIDsOfNames(new String[] { "OpenFile" });
         if (ids != null) {
              Variant file = new Variant(filename);
              Variant password = new Variant("");
              oleAutomation.invoke(ids[0], new Variant[]{file,password});
         }
	}
	
	/**
	 * Returns the control's answer, or null when ExportSheetToImage cannot be resolved.
	 */
	public Variant exportSheetToImage(int sheet,String path){
		int[] ids = oleAutomation.getIDsOfNames(new String[] { "ExportSheetToImage" });
        Variant var=null;
		if (ids != null) {
             Variant sheetpage = new Variant(sheet);
             Variant imgpath = new Variant(path);
             var=oleAutomation.invoke(ids[0], new Variant[]{sheetpage,imgpath});
        }
		return var;
	}
	
	public void SetCurSheet(int sheet) {
         Variant setsheet = new Variant(sheet);
         doMethod("SetCurSheet", new Variant[]{setsheet});
	}
	
	
	/**
	 * Like most wrappers here, this chains getInt on doMethod's result, so the control must know
	 * the method name.
	 */
	public int getCurSheet() {
        Variant[] variant = {};
        return doMethod("GetCurSheet", variant).getInt();
	}
	
	public int GetTotalSheets() {
        Variant[] variant = {};
        return doMethod("GetTotalSheets", variant).getInt();
	}
	
	/**
	 * Saves to filename with 0 as the second argument, as SaveFile does; returns null when the
	 * name is unknown.
	 */
	public Variant saveCell(String filename) {
    	// 获取SaveFile方法的内部ID
         int[] ids = oleAutomation.getIDsOfNames(new String[] { "SaveFile" });
         Variant var=null;
         if (ids != null) {
              Variant file = new Variant(filename);
              Variant closeifle = new Variant(0);
              var=oleAutomation.invoke(ids[0], new Variant[]{file,closeifle});
         }
         return var;
	}
	
	
	/**
	 * @return  true 保存成功，false 保存失败
	 */
	public boolean fileSave() {
		// Saves only when the control site reports changes, so an unchanged document returns false
		// just like a failed save. Success is recognised by the result string "1".
		if(controlSite.isDirty()){
    		Variant v=SaveFile(openFName);
    		if("1".equals(v.getString())){
    			return true;
    		}
    		return false;
    	}
		return false;
	}
	
	//获取所有的sheet标签名称
	public List<Mlsy> GetSheetLabel(){
		// Lists sheets 0 to total-2 as Mlsy entries labelled with a one-based number, a dot and
		// the sheet label. The last sheet, which the validators use as a scratch cell for formulas
		// and ycGsy hides, is left out. With 5 control sheets the list has 4 entries, numbered 1
		// to 4.
		int totalSheet=doMethod("GetTotalSheets", new Variant[]{}).getInt()-1;
		List<Mlsy> sxlist = new ArrayList<Mlsy>();
		for(int i=0;i<totalSheet;i++){
			Variant sheet = new Variant(i);
			Variant[] variant = {sheet};
	    	String yqname=doMethod("GetSheetLabel", variant).getString();
	    	Mlsy sx = new Mlsy(i, (i+1)+"."+yqname, "", "");
	    	sxlist.add(sx);
		}
		return sxlist;
	}
	/**
	 * Parsed formula document. Each Sheet has index, visible, bwname and name attributes and holds
	 * Cell, Gdh and Hdh elements; every lookup in this class walks it.
	 */
	private Document formulaDoc;
	/**
	 * Parsed data document whose leaves hold the values NewInit writes into cells.
	 */
	private Document sbbDoc;
	/**
	 * 初始化显示数据
	 * @param xml	  公式文件
	 * @param etpxml	数据文件
	 * @param pdf    表格预览pdf文件
	 * @param temp   暂存
	 * @return
	 */
	public Boolean NewInit(String xml,String etpxml,String pdf,boolean temp){
		 // Order matters here. The data leaves are collected into elemList and dthidlist is built
		 // before any cell is written. In temp mode each dynamic block is first grown by initHdh,
		 // which raises its dthid, so the later plain-cell pass can place cells below the block at
		 // template row plus dthid. Fixed groups, plain cells, header and trail values from the
		 // current user, and display settings follow, and sheet 0 is made current. Returns false
		 // in all cases.
		 pdfmodel = pdf;
	     Boolean flax=false;
	     Thread.currentThread().getContextClassLoader();
	     SAXReader reader = new SAXReader();
	     Document doc = null;
	     Document sbbdoc = null;
	     // Both files are read as UTF-8 from the given paths; a parse failure is only printed.
	     try {
				reader.setEncoding("UTF-8");
				doc = reader.read(new File(xml));
	    	 	this.formulaDoc = doc;
			    SAXReader reader2 = new SAXReader();
			    reader2.setEncoding("UTF-8");
			    sbbdoc =  reader2.read(new File(etpxml));
			    this.sbbDoc =  sbbdoc;
			    Element sbbroot = sbbdoc.getRootElement();
			    // Flattens the data document into elemList once, so getListString can scan a flat
			    // list instead of the tree for every formula cell.
			    getElementList(sbbroot);	
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		//初始化动态记录集行
	    initDthidlist();
		// 取的根元素，所有数表都在根元素下
		Element ele = doc.getRootElement();
		// Within each Sheet, the temp pass, fixed groups and plain cells run in that order, so a
		// plain cell below a block is placed only after the block has its final dthid.
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			boolean visible =Boolean.valueOf(element.attribute("visible").getStringValue()).booleanValue();
			String bwname = element.attribute("bwname").getStringValue();
			// This is the whole dthidlist for all sheets; the temp loop below picks out this
			// sheet's entries.
			ArrayList hdhList = this.getDthidlist();
			//暂存显示
			if(temp){
				//获得每张表的动态行
				if(hdhList.size()>0){
					for (int m=0;m<hdhList.size();m++) {
						HashMap map = (HashMap)hdhList.get(m);
						if(map.get("sheet").equals(String.valueOf(index))){
							int rowstart = Integer.valueOf(map.get("rowstart").toString());	
							int colstart = Integer.valueOf(map.get("colstart").toString());
							int rowend = Integer.valueOf(map.get("rowend").toString());
							int colend = Integer.valueOf(map.get("colend").toString());
							String gdhname = (String)map.get("cellsname");
							int sheet = Integer.valueOf(map.get("sheet").toString());
							Variant[] sjvariant = {new Variant(sheet)};
							// CopyRange, Paste and SetRowUnhidden, called inside initHdh, take no
							// sheet argument, so this sheet is made current first.
							doMethod("SetCurSheet", sjvariant);
							// Reset per block so that the block's first record lands in its
							// template row without an insert.
							hdhrcount=0;
							initHdh(sbbdoc.getRootElement(),ele,rowstart,rowend,colstart,colend,index,bwname,gdhname);
						}
					}
				}	
			}
			
			// Fixed groups use the ranges written in the formula file. rcount is reset so that
			// each group's records start at its rowstart.
			ArrayList list = this.getGdh(index);
			if(list.size()>0){
				for (int l=0;l<list.size();l++) {
					HashMap map = (HashMap)list.get(l);
					int rowstart = Integer.valueOf(map.get("rowstart").toString());	
					int colstart = Integer.valueOf(map.get("colstart").toString());
					int rowend = Integer.valueOf(map.get("rowend").toString());
					int colend = Integer.valueOf(map.get("colend").toString());
					String fjdname = (String)map.get("cellsname");
					String gdhname = (String)map.get("name");
					rcount=0;
					initGdh(sbbdoc.getRootElement(),ele,rowstart,rowend,colstart,colend,index,bwname,fjdname,gdhname);
				}
			}
			
			for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {
				Element elementzi = (Element) it.next();
				String cell = elementzi.attribute("name").getStringValue();
				int col =Integer.valueOf(elementzi.attribute("col").getStringValue());
				int row =Integer.valueOf(elementzi.attribute("row").getStringValue());
				// Every formula cell scans all of elemList, so the cost grows with cells times
				// leaves.
				getListString(elemList,col,row,index,cell,bwname,hdhList);
			}
		}
		//表头取数
		BtxxInit(sbbDoc,formulaDoc);
		// BtxxInit just above and this call copy header and trail values from CurrentUser into the
		// cells named like those leaves. They run after the data file's values, so they overwrite
		// any value already in such a cell.
		BwxxInit(sbbDoc,formulaDoc);
		int sheet = Integer.valueOf(0);
		Variant[] sjvariant = {new Variant(sheet)};
		doMethod("SetCurSheet",sjvariant);
		ShowSideLabel();
		ShowTopLabel();
		ShowPageBreak();
		ShowGridLine();
		ShowChartMainGrid();
		AddImage();
		setSelectMode(1);
		showFixedLines(0);
		// Runs last, so the final sheet is hidden and sheet 0 is current after all writes.
		ycGsy();
		
		return flax;
	}
	
	//获取指定单元格的指定属性值
	public String getCellSx(String sxname,int col,int row,int sheet){
		// Returns attribute sxname of the Cell at (col, row) on the given sheet, or "" when no
		// such Cell exists. A matched Cell must carry the attribute, because dom4j returns null
		// for a missing one.
		String sxvalue="";
		Document bwdoc = this.getFormulaDoc();
		Element ele = bwdoc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			if(index==sheet) {
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {
					Element elementzi = (Element) it.next();
					String cell = elementzi.attribute("name").getStringValue();
					int col1 =Integer.valueOf(elementzi.attribute("col").getStringValue());
					int row1 =Integer.valueOf(elementzi.attribute("row").getStringValue());
					if(col==col1&&row==row1) {
						sxvalue = elementzi.attribute(sxname).getStringValue();
						return sxvalue;
					}
				}
			}
		}
		
		return sxvalue;
	}
	//获取指定属性的值
	public String getSheetSx(String sxname,int sheet){
		// Returns attribute sxname of the Sheet with this index. If several Sheet elements share
		// the index, the last one wins; "" means no match.
		String sxvalue="";
		Document bwdoc = this.getFormulaDoc();
		Element ele = bwdoc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			if(index==sheet) {
				sxvalue = element.attribute(sxname).getStringValue();
			}
		}
		return sxvalue;
	}
	//根据bwname获取sheet
	public int getSheetBySheetname(String sheetname){
		// Returns the index of the last Sheet whose bwname equals sheetname. It returns 0 when
		// none does, which cannot be told apart from sheet 0.
		int index=0;
		Document bwdoc = this.getFormulaDoc();
		Element ele = bwdoc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			String bwname = element.attribute("bwname").getStringValue();
			
			if(bwname.equals(sheetname)) {
				index = Integer.valueOf(element.attribute("index").getStringValue());
			}
		}
		return index;
	}

	/**
	 * Maps each sheet index from 0 to total-2 to its bwname; the last control sheet is left out,
	 * as in GetSheetLabel.
	 */
	public Map getSheetnameMap(){
		Map map= new HashMap();
		int totalsheet=doMethod("GetTotalSheets", new Variant[]{}).getInt()-1;
		for(int i=0;i<totalsheet;i++){
			String sheetname = getSheetSx("bwname",i);
			map.put(i, sheetname);
		}
		return map;
	}
	
	/**
	 * Same as getSheetnameMap, but with the name attribute.
	 */
	public Map getSheetnameZwMap(){
		Map map= new HashMap();
		int totalsheet=doMethod("GetTotalSheets", new Variant[]{}).getInt()-1;
		for(int i=0;i<totalsheet;i++){
			String sheetname = getSheetSx("name",i);
			map.put(i, sheetname);
		}
		return map;
	}
	//按公式文件设置各sheet的可见性和标签显示
	public void ycGsy(){
		//表格的sheet数减一
		int totalSheet=doMethod("GetTotalSheets", new Variant[]{}).getInt()-1;
		// Hides the last sheet first. Then, for every Sheet of the formula document, it sets
		// visibility and label display from the visible attribute and records in setbarvisible
		// whether the sheet has a dynamic block. ShowSheetLabel takes (show, sheet), so the call
		// just below passes 0 for the last sheet.
		Variant[] variant = {new Variant(0),new Variant(totalSheet)};
		doMethod("ShowSheetLabel", variant);
		Variant[] sjvariant = {new Variant(totalSheet),new Variant(false)};
		doMethod("SetSheetVisible", sjvariant);
		//获取公式文件
		Element ele = formulaDoc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			//定义barVisible属性，记录sheet是否有动态行
			HashMap bar = new HashMap();
			bar.put("sheet", index);
			//获取sheet相应的动态行
			ArrayList hdhlist = getSheetHdh(index);
			// getSheetHdh reads dthidlist, so initDthidlist must already have run.
			if(hdhlist.size()>0){
				bar.put("visible", "true");
			}else{
				bar.put("visible", "false");
			}
			setbarvisible.add(bar);
			
			boolean visible =Boolean.valueOf(element.attribute("visible").getStringValue()).booleanValue();
			String bwname = element.attribute("bwname").getStringValue();
			Variant sjsheet = new Variant(index);
			Variant bVisible = new Variant(visible);
			Variant[] variant11 = {sjsheet,bVisible};
			doMethod("SetSheetVisible", variant11);
		    int show=1;
			if(!visible){
				show=0;
			}
			sjvariant = new Variant[]{new Variant(show),new Variant(index)};
			doMethod("ShowSheetLabel", sjvariant);
			
		}
	  // Leaves sheet 0 current.
	  sjvariant = new Variant[]{new Variant(0)};
	  doMethod("SetCurSheet", sjvariant);
	}
	
	/**
	 * Parses the two files like NewInit but writes no values into cells. dthidlist starts with
	 * every dthid at 0 and only the display settings are applied. Returns false in all cases.
	 */
	public Boolean ZcInit(String xml,String etpxml,String pdf){
		pdfmodel = pdf;
	    Boolean jg=false;
	    Thread.currentThread().getContextClassLoader();
	    SAXReader reader = new SAXReader();
	    Document doc = null;
	    try {
	   			reader.setEncoding("UTF-8");
	   			doc = reader.read(new File(xml));
	    	 	this.formulaDoc = doc;
			    SAXReader reader2 = new SAXReader();
			    Document sbbdoc = null;
			    reader2.setEncoding("UTF-8");
			    sbbdoc =  reader2.read(new File(etpxml));
			    this.sbbDoc =  sbbdoc;
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		//初始化记录动态行的dthid
	    initDthidlist();
		ShowSideLabel();
		ShowTopLabel();
		ShowPageBreak();
		ShowGridLine();
		ShowChartMainGrid();
		AddImage();
		setSelectMode(1);
		showFixedLines(0);
		ycGsy();
		return jg;
	}
	
	
	/**
	 * Path of the data XML that the PDF methods re-read and pass through ExportXML; it must be set
	 * before those methods run.
	 */
	private String xmldata;
	public String getXmldata() {
		return xmldata;
	}

	public void setXmldata(String xmldata) {
		this.xmldata = xmldata;
	}

	/**
	 * PDF template path handed to WsCllDzbdFileUtil.manipulatePdf; NewInit and ZcInit set it.
	 */
	private String pdfmodel;
	/**
	 * Leaves of the data document, stored as Leaf(path, trimmed text, name). getElementList only
	 * appends, and nothing in this class clears the list.
	 */
	private ArrayList<Leaf> elemList = new ArrayList<Leaf>();
	
	/**
	 * Walks the tree depth first and stores only elements that have no child elements, each once,
	 * in document order. Example: <r><body><a>1</a><b/></body></r> stores /r/body/a with "1" and
	 * /r/body/b with "".
	 */
	public void getElementList (Element element) {        
        ArrayList<Element> elements = (ArrayList<Element>) element.elements();
        if(!elements.isEmpty()){
            for(Iterator it1 = elements.iterator();it1.hasNext();){
            	Element elem = (Element) it1.next();
                getElementList(elem);
            }
            return;
        }
        String xpath = element.getPath();
        String value = element.getTextTrim();
        String name = element.getName();
        elemList.add(new Leaf(xpath,value,name));
    }
	

	
	/**
	 * For one formula cell, finds leaves whose element name equals formulaName and whose second
	 * path part (see chag) equals the sheet's bwname. It writes their value unless the target is a
	 * formula cell or the value is null, "" or "null". On a sheet with a dynamic block, a cell
	 * below the block's rowstart goes to row + dthid: with rowstart 10 and dthid 3, template row
	 * 15 becomes 18, while row 10 stays 10. Without blocks the scan stops at the first matching
	 * leaf; with blocks it continues, so a later leaf of the same name overwrites.
	 */
	public void getListString(ArrayList<Leaf> elemList2,int col,int row,int sheet,String formulaName,String bwname,ArrayList hdhList) {
		Iterator it = elemList2.iterator();
		while(it.hasNext()) {
			Leaf leaf = (Leaf) it.next();
			String xpath = leaf.getXpath();
			String flag = "']/*[name()='";
			ArrayList<String> list = new ArrayList<String>();
			this.chag(list, xpath, flag);
			// Index 1 of chag's split is the name of the element directly under the root, which
			// the formula document stores as the sheet's bwname.
			String fjdname = list.get(1);
			String name = leaf.getXattribute();
			@SuppressWarnings("unused")
			boolean flagx = false;
			if(formulaName.equals(name)&&fjdname.equals(bwname)){
				//如果hdhList长度大于0，则说明有动态分返行，否则说明普通数表形式
				if(hdhList.size()>0){
					// Only the first block listed for this sheet decides the offset; break leaves
					// the block loop once it has written.
					for (int i=0;i<hdhList.size();i++) {
						HashMap map = (HashMap)hdhList.get(i);
						if(map.size()>0){
							int rowstart = Integer.valueOf(map.get("rowstart").toString());	
							int index = Integer.valueOf(map.get("sheet").toString());
							int dthid=Integer.valueOf(map.get("dthid").toString());
							//在动态行开始行之后的单元格按dthid下移
							if(sheet==index){
								Variant sjcol = new Variant(col);
								Variant sjrow = new Variant(row);
								Variant sjsheet = new Variant(sheet);
								Variant[] sjvariant = {sjcol,sjrow,sjsheet};
								// A value above 0 from IsFormulaCell makes the write be skipped,
								// so the cell's formula is kept.
								int gs=doMethod("IsFormulaCell", sjvariant).getInt();
								if(gs>0){
									continue;
								}
								if(row>rowstart) {
									if(leaf.getValue()!=null&&!"".equals(leaf.getValue())&&!"null".equals(leaf.getValue())){
										setNumTypeData(leaf.getValue(),col,row+dthid,sheet);
									}
									flagx = true;
									break;
								}else{
									if(leaf.getValue()!=null&&!"".equals(leaf.getValue())&&!"null".equals(leaf.getValue())){
										setNumTypeData(leaf.getValue(),col,row,sheet);
									}
									flagx = true;
									break;
								}
							}
						}
					}
				}else {
					Variant sjcol = new Variant(col);
					Variant sjrow = new Variant(row);
					Variant sjsheet = new Variant(sheet);
					Variant[] sjvariant = {sjcol,sjrow,sjsheet};
					int gs=doMethod("IsFormulaCell", sjvariant).getInt();
					if(gs>0){
						continue;
					}
					if(leaf.getValue()!=null&&!"".equals(leaf.getValue())&&!"null".equals(leaf.getValue())) {
						setNumTypeData(leaf.getValue(),col,row,sheet);
					}
					flagx = true;
					break;
				}
			}
		}
	}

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
		// Fills one fixed group from the data document. It recurses until it meets an element
		// named fjdname under bwname, whose parent must also be named gdhname when gdhname is
		// given. Each such element is one record. Its children are matched by name and by row
		// rowstart + rcount against the sheet's direct Cell elements, and rcount then grows by
		// one. Example: rowstart 8 and two matching records fill rows 8 and 9. Formula cells are
		// left untouched.
		ArrayList<Leaf> flv = (ArrayList) sbbroot.elements();
		if (!(flv.isEmpty())) {
			Iterator iit = flv.iterator();
			while (iit.hasNext()) {
				Element bw = (Element) iit.next();
				String s = bw.getPath();
				String is = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, s, is);
				// The second path part is the element under the root. Comparing it with bwname
				// keeps records of other sheets that use the same names from being used.
				String bws = list.get(1).toString();

				// The two branches differ only in the parent-name test, which is dropped when
				// gdhname is empty or null.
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
						// Counted once per record element, not per value written, so a record with
						// no matching cells still uses up a row.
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
		// Writes data in the form the cell's number type needs. Types 0 and 7 get text. Types 1
		// and 5 are rounded to the cell's decimal digits by formatDouble and set as a double. Type
		// 3 is set as date-time text, and other types are not written. Example: type 1 with 1
		// digit and "2.718" stores 2.7. For types 1 and 5, text that is not a number makes
		// Double.valueOf throw.
		Variant vcol = new Variant(col);
		Variant vrow = new Variant(row);
		Variant vsheet = new Variant(sheet);
		Variant varray[] = {vcol,vrow,vsheet}; 
		int type =doMethod("GetCellNumType",varray).getInt();  
		// Null or empty data means clearing. Text types get that value, number types get 0, and a
		// date cell's area is cleared with option 1.
		if(!"".equals(data)&&data!=null){
			if(type==0||type==7){
				Variant str = new Variant(data);
				Variant ccells[] ={vcol,vrow,vsheet,str};
				doMethod("SetCellString",ccells);
			}
			if(type==1||type==5){
				Variant cellvar[] ={vcol,vrow,vsheet};
				int len =doMethod("GetCellDigital",cellvar).getInt();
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
		// On control event 23, and only while sjkzbj is 1, checks two cells against dmblist: the
		// one given in arguments 0 and 1, and the one in col/row. Both are looked up on the
		// current sheet. A cell whose first whitespace-separated token equals no code in the list
		// is set to "", with codes trimmed before comparing. An empty cell is also written with
		// "", because the loop stops before any match.
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				
				if(e.arguments!=null){
					if(getSjkzbj()==1){
						int oldcol = Integer.valueOf(e.arguments[0].getString());
						int oldrow = Integer.valueOf(e.arguments[1].getString());	
						// Arguments 0 and 1 arrive as strings, and a column of 0 or less skips
						// this check.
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
						// As a click does, the code list of the cell now selected takes the place of
						// the one just checked, so a cell reached by the keyboard is not checked
						// against the list of the cell left.
						setDmblist(null);
						setDmbList(formulaDoc, doMethod("GetCurrentCol", new Variant[] {}).getInt(),
								doMethod("GetCurrentRow", new Variant[] {}).getInt(), getCurSheet());
					}
				}
			}
		};
		controlSite.addEventListener(23, listener);
	}
	/**
	 * 单元格编辑完成时触发事件
	 */
	
	public void EditFinish(){
		// On control event 15, the edited text (argument 0) is validated for the cell stored in
		// col/row, not for a position taken from the event, so that position must be current. Two
		// business functions, chosen by WsCllFrame.getGnbm(), then get their own post-processing
		// with the same row, column and text.
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					String sbzt = e.arguments[0].getString();//获取单元格编辑数据信息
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
		// Handler for control event 34, registered only when this method is called; doEvent does
		// not call it. When cell (1,1) of the last sheet reads 0 as a double, it looks up the
		// error attribute of the cell in col/row on the current sheet.
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					int totalSheet = doMethod("GetTotalSheets",new Variant[] {}).getInt();
					Variant vcol = new Variant(1);
					Variant vrow = new Variant(1);
					Variant vsheet = new Variant(totalSheet-1);
					Variant variant[] = {vcol,vrow,vsheet};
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
		// Stores the double-clicked column and row (event 13) as the remembered cursor used by
		// EditFinish, getHdh and addRow.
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
		// On control event 12, stores the clicked position and deletes that row on sheet 0,
		// whatever sheet is being shown.
		OleListener listener = new OleListener(){
			public void handleEvent(OleEvent e){
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();
					Variant vcol = new Variant(e.arguments[0].getInt());
					Variant vrow = new Variant(e.arguments[1].getInt());
					Variant vsheet = new Variant(0);
					Variant[] ccells = {vcol,vrow,vsheet};
					Variant vv = doMethod("GetCellTip",ccells);
					vv.getString();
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
		// Loads two image files into the control by relative path, add.jpg before plus.jpg.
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
		// Passes 0 to ShowSideLabel for every sheet, the last one included.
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
		// Sends the same three arguments to both ShowChartMainGrid and ShowChartHypGrid: the
		// string "false", item 0 and sheet 0.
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
		// Invokes CloseFile directly, without the null check that doMethod makes.
		String []  method = {"CloseFile"};
		int clsfile[] = oleAutomation.getIDsOfNames(method);
		oleAutomation.invoke(clsfile[0]);
	}
	/**
	 * 保存excel文档
	 */
	public Variant SaveFile(String filename){
		// Saves the control to filename through doMethod; fileSave and savaSqxx compare the result
		// with "1".
		Variant vv = null;
		Variant filename1 = new Variant(filename);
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
		// Every call resolves the name to a dispatch ID with getIDsOfNames and then invokes it
		// with the given arguments. An unknown name gives null, and callers that chain getInt or
		// getString on the result then throw NullPointerException, so method names must match the
		// control exactly.
		int clsfile[] = null;
		Variant vv = null;
		String []  method = {name};
		clsfile = oleAutomation.getIDsOfNames(method);
		if(clsfile!=null){
			vv = oleAutomation.invoke(clsfile[0], variant);
		}
		return vv;
	}
	/**
	 * 按单元格内容查找单元格所在的行列
	 */
	public HashMap getCellByName(String cellname, int sheet) {
		// Scans column by column (1 to cols-1, each over rows 1 to rows-1) for a cell whose text
		// equals cellname. It returns that cell's col and row, or an empty map. The grid size
		// always comes from sheet 0, whatever sheet is searched.
		HashMap mm = new HashMap<String, Object>();
		boolean flagx = false;
		Variant sheetindex = new Variant(0);
		Variant[] variant = {sheetindex};
		int row = doMethod("GetRows", variant).getInt();
		int col = doMethod("GetCols", variant).getInt();
		for (int c = 1; c < col; c++) {
			for (int r = 1; r < row; r++) {
				Variant ccol = new Variant(c);
				Variant crow = new Variant(r);
				Variant csheet = new Variant(sheet);
				Variant variant2[] = {ccol,crow,csheet};
				String name = doMethod("GetCellString",variant2).getString();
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
		// Writes rowMap into row for each block of sheet, taking the value for column c from key c
		// - colstart, so with colstart 3, key 0 goes into column 3. Values go to the current
		// sheet, not the sheet argument, and a missing key clears the cell through setNumTypeData.
		// Returns true in all cases.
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
		// When col is a block's colstart, empties the three columns after it in row; the blocks
		// are looked up on the current sheet.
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
					index = (this.currentpage - 1) * 20 + row - rowstart;
					String bwname = this.getSheetSx("bwname",sheet);
					if (col == colstart) {
						this.setNumTypeData("",colstart+1, row, sheet);
						this.setNumTypeData("",colstart+2, row, sheet);
						this.setNumTypeData("",colstart+3, row, sheet);
					}
				}
			}
		}
	}
	//获取格式化单元素的window中的提示
	public void setSsValidate(int curCol, int curRow, String text) {
		
		// Validates the edited cell (curCol, curRow) on the current sheet and sets or clears its
		// cell tip. A formula Cell at that position is checked first through its linked cell
		// (glcell), then through its own validate entries; afterwards the blocks holding the
		// remembered row are checked the same way, by column. Each check writes the validate
		// formula, with ~ replaced by the row number, into cell (1,1) of the last sheet and reads
		// the result back. "" is ignored, any other value than "0" clears the tip, and "0" sets
		// the tip to the error attribute and ends that pass.
		Element ele = formulaDoc.getRootElement();
		Variant[] variant = new Variant[0];
		int cursheet = doMethod("GetCurSheet", variant).getInt();
		// These two flags end the outer loops once a cell rule or a linked rule has set an error
		// tip.
		boolean flagx = false;//判断是否跳出（校验）
		boolean flagjl = false;//判断是否跳出（关联校验）


		//校验
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {// 循环工作簿
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());


			if (index == cursheet) {// 如果sheetIndex等于这个页签则取出此页签下面的所有cell
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {//循环单元格
					Element elementzi = (Element) it.next();
					int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
					int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
					String glcell = elementzi.attribute("glcell").getStringValue();
					// ~ in glcell stands for the edited row, so "S2!C~" with curRow 12 points at
					// C12 on the sheet named S2.
					glcell=ReplaceString(glcell,"~",String.valueOf(curRow));

					if (curCol == col && curRow == row) {//判断是否跳出这一页的循环页签
						
						//关联单元格校验
						if(!"".equals(glcell)&&glcell!=null){
							// SubStringcell gives [letters, digits, sheet name]; MoreCharToInt
							// turns the letters into a 1-based column number, e.g. "C" to 3.
							String[] glname=SubStringcell(glcell);
							int glcol = MoreCharToInt(glname[0]);
							int glrow = Integer.valueOf(glname[1]);
							String glbdname=glname[2];
							
							// The linked sheet is found by its name attribute, not by bwname or
							// index.
							for (Iterator ii = ele.elementIterator("Sheet"); ii.hasNext();) {//循环gz簿
								Element element2 = (Element) ii.next();
								int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
								String index2name = element2.attribute("name").getStringValue();

								if (glbdname.equals(index2name)) {

									for (Iterator it2 = element2.elementIterator("Cell"); it2.hasNext();) {//循环z单元格
										Element elementzi2 = (Element) it2.next();
										int zicol2 = Integer.valueOf(elementzi2.attribute("col").getStringValue());
										int zirow2 = Integer.valueOf(elementzi2.attribute("row").getStringValue());
										
										// Only a linked cell that has child elements carries
										// validates to evaluate.
										if (glcol == zicol2 && glrow == zirow2&&!elementzi2.elements().isEmpty()) {
											for (Iterator vaits = elementzi2.elementIterator("validates"); vaits.hasNext();) {//循环校验
												Element elementvas = (Element) vaits.next();
												for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
												Element elementva = (Element) vait.next();
												 String errorType = elementva.attribute("errortype").getStringValue();
												 //过滤掉不是警示的
												if(!"1".equals(errorType)){
													// Linked rules count only when errortype is "1"; the
													// cell's own rules below are filtered on the type
													// attribute instead.
													continue;
												}
												 
												String formula = elementva.attribute("formula").getStringValue();
												formula=ReplaceString(formula,"~",String.valueOf(curRow));
												 // Stored before SetFormula, so calcFuncExEvent can
												 // read the formula while the control computes it.
												 tsjg=formula;
												 

												//执行公式计算
												 //获得sheet总数
												 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;

												 // Cell (1,1) of the last sheet is the scratch cell.
												 // Writing the formula there makes the control
												 // compute it, and the cell's text is the result.
												 Variant jycol = new Variant(1);
												 Variant jyrow = new Variant(1);
												 Variant jysheet = new Variant(totalSheet);
												 Variant jytext = new Variant(formula);
												//设置公式
												 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
												 doMethod("SetFormula", jyvariant);

												 //获得单元格内容
												 Variant[] strvariant = { jycol, jyrow, jysheet};
												 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

												 //判断校验结果，若是0则
												 //取出校验代码
												 
												 if("".equals(jg) ||jg==null ){
													// An empty result leaves the tip as it is and moves
													// on to the next rule.
													continue ;
												 }
												 // Clearing the tip here lets a passing rule remove a
												 // tip that an earlier failing edit left on this
												 // cell.
												 if(!"0".equals(jg)){
													 //走验证通过方法
												     Variant editcol = new Variant(curCol);
													 Variant editrow = new Variant(curRow);
													 Variant editsheet = new Variant(cursheet);
													 Variant strtip = new Variant("");
														
												     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
												     doMethod("SetCellTip", editvariant1);
													continue;
												}

											     
										//设置错误提示
										String dfa = elementva.attribute("error").getStringValue();
									    //定义单元格
									    Variant editcol = new Variant(curCol);
										Variant editrow = new Variant(curRow);
										Variant editsheet = new Variant(cursheet);
										Variant strtip = new Variant(dfa);

									    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
									    //设置备注
									    doMethod("SetCellTip", editvariant1);
												//跳出循环
												 flagjl=true;
												 
												 // The first failing linked rule ends the check, so
												 // the rules after it are not evaluated and its tip
												 // stays.
												 if(flagjl){
												 break;
												 }
												}
											if(flagjl){
												break;
											}
											}

										}
										if(flagjl){
											break;
										}

									}
								}
							}
							}
						
						//跳出循环验证循环
						if(flagjl){
							// A failing linked rule skips the cell's own rules entirely.
							break;
						}
						
						
						//校验   内部校验
						//循环z单元格
						if(!elementzi.elements().isEmpty()){
							for (Iterator vaits = elementzi.elementIterator("validates"); vaits.hasNext();) {//循环校验
								Element elementvas = (Element) vaits.next();
								for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
								Element elementva = (Element) vait.next();
								 String type = elementva.attribute("type").getStringValue();
								 //过滤掉不是警示的
								if(!"1".equals(type)){
									continue;
								}
								 
								String formula = elementva.attribute("formula").getStringValue();
								// The edited row replaces ~, so one rule written with ~ serves
								// every row it is applied to.
								formula=ReplaceString(formula,"~",String.valueOf(curRow));
								 tsjg=formula;
								 

								//执行公式计算
								 //获得sheet总数
								 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;

								 Variant jycol = new Variant(1);
								 Variant jyrow = new Variant(1);
								 Variant jysheet = new Variant(totalSheet);
								 Variant jytext = new Variant(formula);
								//设置公式
								 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
								 doMethod("SetFormula", jyvariant);

								 //获得单元格内容
								 Variant[] strvariant = { jycol, jyrow, jysheet};
								 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

								 //判断校验结果，若是0则
								 //取出校验代码
								 
								 if("".equals(jg) ||jg==null ){
									continue ;
								 }
								 if(!"0".equals(jg)){
									 //走验证通过方法
								     Variant editcol = new Variant(curCol);
									 Variant editrow = new Variant(curRow);
									 Variant editsheet = new Variant(cursheet);
									 Variant strtip = new Variant("");
										
								     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
								     doMethod("SetCellTip", editvariant1);
									continue;
								}

							     
						//设置错误提示
						String dfa = elementva.attribute("error").getStringValue();
					    //定义单元格
					    Variant editcol = new Variant(curCol);
						Variant editrow = new Variant(curRow);
						Variant editsheet = new Variant(cursheet);
						Variant strtip = new Variant(dfa);

					    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
					    //设置备注
					    doMethod("SetCellTip", editvariant1);
								//跳出循环
								 flagx=true;
								 
								 if(flagx){
								 break;
								 }
								}
							// Set after the first validates element, whatever its outcome, so only
							// the first validates child of the cell is evaluated before the cell
							// loop ends.
							flagx=true;
							if(flagx){
								break;
							}
							}

						}
			
					
					}
					
				// 此循环是单元格循环
					if(flagx){
					break;
					}
			}
			}
			
			
			if(flagx||flagjl){
				break;
			}
		}
	
		
	// Second pass over dynamic blocks. getHdh selects the blocks whose current range contains the
	// remembered row field, and the edited row must also lie inside the block.
	boolean flagxdh = false;//判断是否跳出
	boolean flagxdhjl = false;//判断是否跳出（Hdh）
		//校验  加行校验
		
        //循环当前工作簿含行的数组
        
		ArrayList list = getHdh(cursheet);
		if(list.size()>0){
			
			for(int l=0;l<list.size();l++){


			HashMap map=(HashMap) list.get(l);
			if(map.size()>0){
				int rowstart = Integer.valueOf(map.get("rowstart").toString());
				int colstart = Integer.valueOf(map.get("colstart").toString());
				int rowend = Integer.valueOf(map.get("rowend").toString());
				int colend = Integer.valueOf(map.get("colend").toString());
				String cellsname = (String) map.get("cellsname");
				
				if(curRow>=rowstart&&curRow<=rowend){//如果校验行在取到行组数组内
					
					//循环所有工作簿


					for (Iterator i1 = ele.elementIterator("Sheet"); i1.hasNext();) {// 循环工作簿
						Element element = (Element) i1.next();
						int index = Integer.valueOf(element.attribute("index").getStringValue());


						if (cursheet == index) {// 如果sheetIndex是当前工作簿则取出此页签下面的所有cell
							for (Iterator hdhit = element.elementIterator("Hdh"); hdhit.hasNext();) {//循环行单元格
								Element hdhelement = (Element) hdhit.next();
								String hdhcellsname = hdhelement.attribute("cellsname").getStringValue();
								// Cells inside the Hdh element with the same cellsname are the
								// block's template. They are matched by column only, so any row of
								// the block uses the template row's rules.
								if(cellsname.equals(hdhcellsname)){
								for (Iterator it = hdhelement.elementIterator("Cell"); it.hasNext();) {//循环z单元格
									Element elementzi = (Element) it.next();
									int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
									int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
									String glcell = elementzi.attribute("glcell").getStringValue();
									// Here ~ in glcell becomes the block's rowstart, but only the
									// linked column is used to match, while formulas still get the
									// edited row.
									glcell=ReplaceString(glcell,"~",String.valueOf(rowstart));

									if (col==curCol) {//判断是否在行组内的列集
										//关联单元格校验
										if(!"".equals(glcell)&&glcell!=null){
											String[] glname=SubStringcell(glcell);
											int glcol = MoreCharToInt(glname[0]);
											int glrow = Integer.valueOf(glname[1]);
											String glbdname=glname[2];
											
											for (Iterator ii = ele.elementIterator("Sheet"); ii.hasNext();) {//循环gz簿
												Element element2 = (Element) ii.next();
												int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
												String index2name = element2.attribute("name").getStringValue();

												if (glbdname.equals(index2name)) {
													for (Iterator hdhit2 = element2.elementIterator("Hdh"); hdhit2.hasNext();) {//循环行单元格
														Element hdhelement2 = (Element) hdhit2.next();
														String hdhcellsname2 = hdhelement2.attribute("cellsname").getStringValue();
														// A linked rule is found only when the linked sheet
														// holds a block with the same cellsname.
														if(cellsname.equals(hdhcellsname2)){
														for (Iterator it2 = hdhelement2.elementIterator("Cell"); it2.hasNext();) {//循环z单元格
															Element elementzi2 = (Element) it2.next();
															int zicol2 = Integer.valueOf(elementzi2.attribute("col").getStringValue());
															int zirow2 = Integer.valueOf(elementzi2.attribute("row").getStringValue());
															
															if (glcol == zicol2&&!elementzi2.elements().isEmpty()) {
																//循环校验
																for (Iterator vaits = elementzi2.elementIterator("validates"); vaits.hasNext();) {//循环校验
																	Element elementvas = (Element) vaits.next();
																	//循环警示
															for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
																Element elementva = (Element) vait.next();
																 String errorType = elementva.attribute("errortype").getStringValue();
																 //过滤掉不是警示的
																if(!"1".equals(errorType)){
																	continue;
																}
																		 
															String formula = elementva.attribute("formula").getStringValue();
															formula=ReplaceString(formula,"~",String.valueOf(curRow));


															//执行公式计算
															 //获得sheet总数
															 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;
	
															 Variant jycol = new Variant(1);
															 Variant jyrow = new Variant(1);
															 Variant jysheet = new Variant(totalSheet);
															 Variant jytext = new Variant(formula);
															//设置公式
															 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
															 doMethod("SetFormula", jyvariant);

															 //获得单元格内容
															 Variant[] strvariant = { jycol, jyrow, jysheet};
															 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

															 //判断校验结果，若是0则
															 //取出校验代码
															 
															 if("".equals(jg) ||jg==null ){
																continue ;
															 }
															 if(!"0".equals(jg)){
																 //走验证通过方法
															     Variant editcol = new Variant(curCol);
																 Variant editrow = new Variant(curRow);
																 Variant editsheet = new Variant(cursheet);
																 Variant strtip = new Variant("");
																	
															     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
															     doMethod("SetCellTip", editvariant1);
																continue;
															}

														     
													//设置错误提示
													String dfa = elementva.attribute("error").getStringValue();
												    //定义单元格
												    Variant editcol = new Variant(curCol);
													Variant editrow = new Variant(curRow);
													Variant editsheet = new Variant(cursheet);
													Variant strtip = new Variant(dfa);

												    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
												    //设置备注
												    doMethod("SetCellTip", editvariant1);
												//跳出循环
												    flagxdhjl=true;
												 
												 if(flagxdhjl){
												 break;
												 }
															 }

															//循环警示结束
															 if(flagxdhjl){
																 break;
																 }
															}
														//循环校验结束
														}
													
														 	if(flagxdhjl){
														 		break;
														 	}
														}
														}
													}
												}
											}
										}
								 
										 // A failing linked rule ends the column loop before the
										 // template cell's own rules are read.
										 if (flagxdhjl) {
								    		break;
								    	   }
								    
										//内部校验循环
									   if(!elementzi.elements().isEmpty()){
										for (Iterator vaits = elementzi.elementIterator("validates"); vaits.hasNext();) {//循环校验
											Element elementvas = (Element) vaits.next();
											//循环警示
											for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
												Element elementva = (Element) vait.next();
											    String type = elementva.attribute("type").getStringValue();
											    //过滤掉不是警示的
											    if(!"1".equals(type)){
												      continue;
											          }
											     
											    String formula = elementva.attribute("formula").getStringValue();
											    formula=ReplaceString(formula,"~",String.valueOf(curRow));

											    //执行公式计算
												 //获得sheet总数
												 int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt()-1;


												 Variant jycol = new Variant(1);
												 Variant jyrow = new Variant(1);
												 Variant jysheet = new Variant(totalSheet);
												 Variant jytext = new Variant(formula);
												//设置公式
												 Variant[] jyvariant = { jycol, jyrow, jysheet,jytext};
												 doMethod("SetFormula", jyvariant);

												 //获得单元格内容
												 Variant[] strvariant = { jycol, jyrow, jysheet};
												 String jg = doMethod("GetCellString", strvariant).getString();//获得校验运行结果

												 //判断校验结果，若是0则
												 //取出校验代码
												 
												 if("".equals(jg) ||jg==null ){
													continue ;
												 }
												 if(!"0".equals(jg)){
													 //走验证通过方法
												     Variant editcol = new Variant(curCol);
													 Variant editrow = new Variant(curRow);
													 Variant editsheet = new Variant(cursheet);
													 Variant strtip = new Variant("");
														
												     Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
												     doMethod("SetCellTip", editvariant1);
													continue;
												}

										     
										//设置错误提示
										String dfa = elementva.attribute("error").getStringValue();
									    //定义单元格
									    Variant editcol = new Variant(curCol);
										Variant editrow = new Variant(curRow);
										Variant editsheet = new Variant(cursheet);
										Variant strtip = new Variant(dfa);

									    Variant[] editvariant1 = { editcol,editrow,editsheet,strtip };
									    //设置备注
									    doMethod("SetCellTip", editvariant1);
									    
									    
									    flagxdh=true;
									    if(flagxdh){
										break;
									    }
												
											}
											//警示循环
											flagxdh=true;
											// As in the first pass, only the first validates
											// element of the template cell is evaluated.
											if(flagxdh){
											break;
											}
										}
									    }
									
									}
								}
								}
							}
						}
					
					    // Once a block rule has set a tip, no further block is examined.
					    if (flagxdh||flagxdhjl) {
					    	break;
					    }
					}
				}
			}
			}
		}

	}
	
	//分页
	public boolean setFyl(){
		// Returns true as soon as any Hdh on any sheet has fy "true", and false when none has.
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {// 循环工作簿
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			for (Iterator it = element.elementIterator("Hdh"); it.hasNext();) {//循环z单元格
				HashMap map = new HashMap();
				Element elementzi = (Element) it.next();
				String rowstart = elementzi.attribute("rowstart").getStringValue();
				String rowend = elementzi.attribute("rowend").getStringValue();
				String colstart = elementzi.attribute("colstart").getStringValue();
				String colend = elementzi.attribute("colend").getStringValue();
				String cellsname = elementzi.attribute("cellsname").getStringValue();
				String fy = elementzi.attribute("fy").getStringValue();
				String fyhs = elementzi.attribute("fyhs").getStringValue();
				if("true".equals(fy)){//若果分页属性是true 
					flagx=true;
					return flagx;
				}

			 }
			}
		return flagx;
	}
	/**
	 * 获取这个页签下的哪些是行组
	 * */
	public ArrayList getHdh(int sheet){
		// Returns this sheet's blocks whose current rowstart..rowend contains the remembered row
		// (the row field), not a row passed in. Example: with row "12" and blocks at 10-13 and
		// 20-20, only the first block is returned. A non-numeric row field throws
		// NumberFormatException.
		int row = Integer.parseInt(getRow());
		ArrayList dthidlist=getDthidlist();
		//取行
		ArrayList relist = new ArrayList();
		for(int i=0;i<dthidlist.size();i++){
			HashMap map=(HashMap) dthidlist.get(i);
			String msheet=(String) map.get("sheet");
			String cellsname=(String) map.get("cellsname");
			int rowstart=Integer.parseInt((String) map.get("rowstart"));
			int rowend=Integer.parseInt((String) map.get("rowend"));
			int colstart=Integer.parseInt((String) map.get("colstart"));
			int colend=Integer.parseInt((String) map.get("colend"));
			if(msheet.equals(String.valueOf(sheet))){
				//判断cell是否在行组里
				if(row>=rowstart&&row<=rowend){
					relist.add(map);
					
				}
			}

		}
		return relist;
	}
	/**
	 * 获取这个页签下的哪些是行组
	 * */
	public ArrayList getSheetHdh(int sheet){

		// Returns every block of the sheet in dthidlist order. The maps are the same objects as in
		// dthidlist, so writing to them changes the shared state.
		ArrayList dthidlist=getDthidlist();
		//取行
		ArrayList relist = new ArrayList();
		for(int i=0;i<dthidlist.size();i++){
			HashMap map=(HashMap) dthidlist.get(i);
			String msheet=(String) map.get("sheet");
			if(msheet.equals(String.valueOf(sheet))){
					relist.add(map);
					
				}
		}
		return relist;
	}
	

	/**
	 * 循环格式化文件
	 * @param sheet
	 * 页签
	 * @return 所有格式化的行组
	 */
	public ArrayList getGdh(int sheet) {
		// Reads Gdh ranges straight from the formula document; unlike Hdh entries they carry no
		// dthid and are never shifted.
		ArrayList list = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			if (index == sheet) {
				for (Iterator it = element.elementIterator("Gdh"); it.hasNext();) {//循环z单元格
					Element elementzi = (Element) it.next();
					HashMap map = new HashMap();
					String rowstart = elementzi.attribute("rowstart").getStringValue();
					String rowend = elementzi.attribute("rowend").getStringValue();
					String colstart = elementzi.attribute("colstart").getStringValue();
					String colend = elementzi.attribute("colend").getStringValue();
					String cellsname = elementzi.attribute("cellsname").getStringValue();
					String name = elementzi.attribute("name").getStringValue();
					map.put("rowstart",rowstart);
					map.put("rowend",rowend);
					map.put("colstart",colstart);
					map.put("colend",colend);
					map.put("cellsname",cellsname);
					map.put("name",name);
					list.add(map);

				 }
				}
			}
		return list;
		}
	
	
	/**
	 * 这个方法是循环所有格式化的XX
	 * @param col
	 * 列
	 * @param row
	 * 行
	 * @param sheet
	 * 页签
	 * @return 返回是XX详细的XX
	 */
	public String getValidateXX(int col,int row,int sheet){
		String error="";
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			if (index == sheet) {
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {//循环z单元格
					Element elementzi = (Element) it.next();
					int zcol = Integer.valueOf(elementzi.attribute("col").getStringValue());
					int zrow = Integer.valueOf(elementzi.attribute("row").getStringValue());
					if (col == zcol && row == zrow) {
						if(!"".equals(elementzi.attribute("error").getStringValue())||elementzi.attribute("error").getStringValue()!=null){
							error=elementzi.attribute("error").getStringValue();
							flagx = true;
						if(flagx){
							break;
						}
						}
					}
				 }
				}
			flagx = true;
			if(flagx){
				break;
			}
			}
		return error;
		}
	/**
	 * 这个方法是循环所有格式化──校验
	 * @param col
	 * 列
	 * @param row
	 * 行
	 * @param sheet
	 * 页签
	 * @return 错误信息循环验证
	 */
	public String getValidate(int col,int row,int sheet){
		String error="";
		Element ele = formulaDoc.getRootElement();
		boolean flagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());

			if (index == sheet) {
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {//循环z单元格
					Element elementzi = (Element) it.next();
					int zcol = Integer.valueOf(elementzi.attribute("col").getStringValue());
					int zrow = Integer.valueOf(elementzi.attribute("row").getStringValue());
					if (col == zcol && row == zrow) {
						if(!elementzi.elements().isEmpty()){
							for (Iterator vaits = elementzi.elementIterator("validates"); vaits.hasNext();) {//循环校验
								Element elementvas = (Element) vaits.next();
								for (Iterator vait = elementvas.elementIterator("validate"); vait.hasNext();) {//循环警示
									Element elementva = (Element) vait.next();
									String type=elementva.attribute("errortype").getStringValue();
									if("2".equals(type)){
										
										String formula = elementva.attribute("formula").getStringValue();
										flagx = true;
									if(flagx){
										break;
									}	
									}
							
								
								}
								
							}
						
						}
				}
				 }
				}
			flagx = true;
			if(flagx){
				break;
			}
			}
		return error;
		}

	// 设置dmb的下拉选项列表
	public void setDmbList(Document doc, int col, int row, int sheet) {
		// 获取公式文档元素
		Element ele = this.formulaDoc.getRootElement();
		// Builds the dropdown for the cell at (col, row) and stores its codes in dmblist. A plain
		// cell qualifies when it has a datasource and type 1. Without jlcol the codes come from
		// queryDmb(datasource). With jlcol they depend on the parent cell (jlcol, jlrow), whose
		// first token is passed to queryDmbByjldm; an empty parent gives only the placeholder. The
		// dropdown text is "  请选择" followed, for codes 01 A and 02 B, by a newline and "01 A",
		// then a newline and "02 B". It is set with option 4.
		boolean cbflagx = false;
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			if (sheet == index) {
				Iterator it = element.elementIterator("Cell");
				while (it.hasNext()) {
					Element elementzi = (Element) it.next();
					int zicol = 0;
					int zirow = 0;
					String datasource = null;
					String type = null;
					zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					datasource = elementzi.attribute("datasource")
							.getStringValue();
					type = elementzi.attribute("type").getStringValue();
					// The type attribute must be a numeric string here, since Integer.valueOf
					// throws on anything else.
					if (col == zicol
							&& row == zirow
							&& !"".equals(elementzi.attribute("datasource")
									.getStringValue())
							&& Integer.valueOf(type) == 1) {
						if ("".equals(elementzi.attribute("jlcol")
								.getStringValue())) {
							String jldm = "";
							List<TyDmb> rst = SpringBeanManager.tyDmbService
									.queryDmb(datasource);
							this.dmblist = rst;
							String dmbListString = "  请选择";
							for (int z = 0; z < rst.size(); z++) {
								TyDmb dmb = rst.get(z);
								dmbListString = dmbListString + "\n"
										+ dmb.getDm().trim() + " "
										+ dmb.getMc();
							}
							Variant lcol = new Variant(zicol);// 列
							Variant lrow = new Variant(zirow);// 行
							Variant lsheet = new Variant(sheet);// sheet数据
							Variant lvalue = new Variant(dmbListString);// 内容（字符串）
							Variant opt = new Variant(4);
							Variant[] variant1 = { lcol, lrow, lsheet, lvalue,
									opt };
							this.doMethod("SetDroplistCell", variant1);
							cbflagx = true;
						  if(cbflagx){
						      break;
						  }
						} else if (!"".equals(elementzi.attribute("jlcol")
								.getStringValue())) {
							int jlcol = Integer.valueOf(elementzi.attribute(
									"jlcol").getStringValue());
							int jlrow = Integer.valueOf(elementzi.attribute(
									"jlrow").getStringValue());
							Variant pcol = new Variant(jlcol);
							Variant prow = new Variant(jlrow);
							Variant psheet = new Variant(sheet);
							Variant[] pvariant = { pcol, prow, psheet };
							String parent = this.doMethod("GetCellString",
									pvariant).getString();
							if ("".equals(parent) || parent == null) {
								String dmbListString = "  请选择";
								Variant lcol = new Variant(zicol);// 列
								Variant lrow = new Variant(zirow);// 行
								Variant lsheet = new Variant(sheet);// sheet数据
								Variant lvalue = new Variant(dmbListString);// 内容（字符串）
								Variant opt = new Variant(4);
								Variant[] variant1 = { lcol, lrow, lsheet,
										lvalue, opt };
								this.doMethod("SetDroplistCell", variant1);
								cbflagx = true;
							  if(cbflagx){
							      break;
							  }
								this.dmblist = null;
							} else {
								// The parent's text is cut at the first whitespace, so a parent
								// showing "01 A" passes code 01 to the query.
								String[] parentarray = parent.split("[\\t \\n]+");
								String parentdm = parentarray[0];
								List<TyDmb> rst = SpringBeanManager.tyDmbService
										.queryDmbByjldm(datasource, parentdm);
								this.dmblist = rst;
								String dmbListString = "  请选择";
								for (int z = 0; z < rst.size(); z++) {
									TyDmb dmb = rst.get(z);
									dmbListString = dmbListString + "\n"
											+ dmb.getDm().trim() + " "
											+ dmb.getMc();
								}
								Variant lcol = new Variant(zicol);// 列
								Variant lrow = new Variant(zirow);// 行
								Variant lsheet = new Variant(sheet);// sheet数据
								Variant lvalue = new Variant(dmbListString);// 内容（字符串）
								Variant opt = new Variant(4);
								Variant[] variant1 = { lcol, lrow, lsheet,
										lvalue, opt };
								this.doMethod("SetDroplistCell", variant1);
								cbflagx = true;
                              if(cbflagx){
                                  break;
                              }
							}
						} 
					}
				}
			}
          // A built dropdown ends the sheet loop; in the block phase below, the same flag only
          // ends the innermost loop.
          if(cbflagx){
              break;
          }
		}
		// HDH
		ArrayList list = this.getHdh(sheet);
		// Block phase: blocks chosen by getHdh from the remembered row that also contain row. Hdh
		// cells are matched by column only and the dropdown goes to (col, row). A linked parent is
		// read from the same row at jlcol, so jlrow plays no part here.
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = 0;
					int colstart = 0;
					int rowend = 0;
					int colend = 0;
					String cellsname = null;
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString())
							.intValue();
					rowend = Integer.valueOf(map.get("rowend").toString());
					colend = Integer.valueOf(map.get("colend").toString())
							.intValue();
					cellsname = (String) map.get("cellsname");
					if (row >= rowstart && row <= rowend) {
						// 获得hdh子元素
						Iterator i1 = ele.elementIterator("Sheet");
						while (i1.hasNext()) {
							Element element = (Element) i1.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet == index) {
								Iterator hdhit = element.elementIterator("Hdh");
								while (hdhit.hasNext()) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname = hdhelement.attribute(
											"cellsname").getStringValue();
									if (cellsname.equals(hdhcellsname)) {
										Iterator it = hdhelement
												.elementIterator("Cell");
										while (it.hasNext()) {
											Element elementzi = (Element) it
													.next();
											int zicol = 0;
											int zirow = 0;
											String datasource = null;
											String type = null;
											zicol = Integer
													.valueOf(elementzi
															.attribute("col")
															.getStringValue());
											zirow = Integer
													.valueOf(elementzi
															.attribute("row")
															.getStringValue());
											datasource = elementzi.attribute(
													"datasource")
													.getStringValue();
											type = elementzi.attribute("type")
													.getStringValue();
											if (!"".equals(elementzi
													.attribute("datasource")
													.getStringValue())
													&& Integer.valueOf(type) == 1
													&& zicol == col) {
												if ("".equals(elementzi
														.attribute("jlcol")
														.getStringValue())) {
													List<TyDmb> rst = SpringBeanManager.tyDmbService
															.queryDmb(datasource);
													// dmblist is replaced before the dropdown is set, so
													// SelChanged checks the cell against the list just
													// offered.
													this.dmblist = rst;
													String dmbListString = "  请选择";
													for (int z = 0; z < rst
															.size(); z++) {
														TyDmb dmb = rst.get(z);
														dmbListString = dmbListString
																+ "\n"
																+ dmb.getDm()
																		.trim()
																+ " "
																+ dmb.getMc();
													}
													Variant lcol = new Variant(
															col);// 列
													Variant lrow = new Variant(
															row);// 行
													Variant lsheet = new Variant(
															sheet);// sheet数据
													Variant lvalue = new Variant(
															dmbListString);// 内容（字符串）
													Variant opt = new Variant(4);
													Variant[] variant1 = {
															lcol, lrow, lsheet,
															lvalue, opt };
													this.doMethod(
															"SetDroplistCell",
															variant1);
													cbflagx = true;
                                                  if(cbflagx){
                                                      break;
                                                  }
												} else if (!"".equals(elementzi
														.attribute("jlcol")
														.getStringValue())) {
													int jlcol = Integer
															.valueOf(elementzi
																	.attribute(
																			"jlcol")
																	.getStringValue());

													int jlrow = row;
													Variant pcol = new Variant(
															jlcol);
													Variant prow = new Variant(
															jlrow);
													Variant psheet = new Variant(
															sheet);
													Variant[] pvariant = {
															pcol, prow, psheet };
													String parent = this
															.doMethod(
																	"GetCellString",
																	pvariant)
															.getString();
													if ("".equals(parent)
															|| parent == null) {
														String dmbListString = "  请选择";
														Variant lcol = new Variant(
																col);// 列
														Variant lrow = new Variant(
																row);// 行
														Variant lsheet = new Variant(
																sheet);// sheet数据
														Variant lvalue = new Variant(
																dmbListString);// 内容（字符串）
														Variant opt = new Variant(4);
														Variant[] variant1 = {
																lcol, lrow,
																lsheet, lvalue,
																opt };
														this.doMethod(
																"SetDroplistCell",
																variant1);
														cbflagx = true;
                                                        if(cbflagx){
                                                            break;
                                                        }
														
													} else {
														String[] parentarray = parent
																.split("[\\t \\n]+");
														String parentdm = parentarray[0];
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmbByjldm(
																		datasource,
																		parentdm);
														this.dmblist = rst;
														String dmbListString = "  请选择";
														for (int z = 0; z < rst
																.size(); z++) {
															TyDmb dmb = rst
																	.get(z);
															dmbListString = dmbListString
																	+ "\n"
																	+ dmb.getDm()
																			.trim()
																	+ " "
																	+ dmb.getMc();
														}
													
														Variant lcol = new Variant(
																col);// 列
														Variant lrow = new Variant(
																row);// 行
														Variant lsheet = new Variant(
																sheet);// sheet数据
														Variant lvalue = new Variant(
																dmbListString);// 内容（字符串）
														Variant opt = new Variant(4);
														Variant[] variant1 = {
																lcol, lrow,
																lsheet, lvalue,
																opt };
														this.doMethod(
																"SetDroplistCell",
																variant1);
														cbflagx = true;
                                                      if(cbflagx){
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
					}

				}
			}

		}

	}

	// 根据父级单元格的值刷新联动的子单元格
	public void setChildDmbList(Document doc, int col, int row, int sheet) {
		// 获取公式文档元素
		Element ele = this.formulaDoc.getRootElement();
		// Refreshes the cells that depend on the cell at (col, row). Every Cell on the sheet whose
		// jlcol and jlrow point at that cell is updated from the parent's first token. A type 1
		// child is emptied and gets a new dropdown from queryDmbByjldm(child datasource, code).
		// Any other child gets the name of the last code returned, or "" when the parent is empty.
		// In blocks, children are matched by jlcol alone and updated in the same row, and only
		// types 1 and 5 are handled.
		boolean cbflagx = false;
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			if (sheet == index) {
				Iterator it = element.elementIterator("Cell");
				while (it.hasNext()) {
					Element elementzi = (Element) it.next();
					int zicol = 0;
					int zirow = 0;
					String datasource = null;
					zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					datasource = elementzi.attribute("datasource")
							.getStringValue();
					if (col == zicol
							&& row == zirow
							&& !"".equals(elementzi.attribute("datasource")
									.getStringValue())) {
						// 2级联动 找到被联动的值
						Iterator ii = ele.elementIterator("Sheet");
						while (ii.hasNext()) {
							Element element2 = (Element) ii.next();
							int index2 = Integer.valueOf(element2.attribute(
									"index").getStringValue());
							if (sheet == index2) {
								Iterator it2 = element2.elementIterator("Cell");
								while (it2.hasNext()) {
									Element elementzi2 = (Element) it2.next();
									int zicol2 = 0;
									int zirow2 = 0;
									String datasource2 = null;
									int type2 = 0;
									if (!"".equals(elementzi2.attribute(
											"jlcol").getStringValue())
											&& elementzi2
													.attribute("jlcol")
													.getStringValue() != null) {
										zicol2 = Integer.valueOf(elementzi2
												.attribute("jlcol")
												.getStringValue());
										zirow2 = Integer.valueOf(elementzi2
												.attribute("jlrow")
												.getStringValue());
										int zicol3 = Integer.valueOf(elementzi2
												.attribute("col")
												.getStringValue());
										int zirow3 = Integer.valueOf(elementzi2
												.attribute("row")
												.getStringValue());
										type2 = Integer.valueOf(elementzi2
												.attribute("type")
												.getStringValue());
										datasource2 = elementzi2.attribute(
												"datasource").getStringValue();
										// A child is tied to its parent by position: its jlcol and
										// jlrow must equal the parent's col and row.
										if (zicol == zicol2 && zirow == zirow2) {
											Variant pcol = new Variant(zicol);
											Variant prow = new Variant(zirow);
											Variant psheet = new Variant(sheet);
											Variant[] pvariant = { pcol, prow,
													psheet };
											String parent = this.doMethod(
													"GetCellString", pvariant)
													.getString();
											// Type 1 children are dropdowns. Their value is
											// cleared before the new list is set, so a code from
											// the old parent's list cannot remain.
											if (type2 == 1) {
												if (!"".equals(parent)
														&& parent != null) {
													String[] parentarray = parent
															.split("[\\t \\n]+");
													String parentdm = parentarray[0];
													List<TyDmb> rst = SpringBeanManager.tyDmbService
															.queryDmbByjldm(
																	datasource2,
																	parentdm);
													String dmbListString = "  请选择";
													for (int z = 0; z < rst
															.size(); z++) {
														TyDmb dmb = rst.get(z);
														dmbListString = dmbListString
																+ "\n"
																+ dmb.getDm()
																		.trim()
																+ " "
																+ dmb.getMc();
													}
													Variant lcol = new Variant(
															zicol3);// 列
													Variant lrow = new Variant(
															zirow3);// 行
													Variant lsheet = new Variant(
															sheet);// sheet数据
													Variant lvalue = new Variant(
															dmbListString);// 内容（字符串）
													Variant opt = new Variant(4);
													Variant str = new Variant("");
													Variant[] variant1 = {
															lcol, lrow, lsheet,
															str };
													this.doMethod(
															"SetCellString",
															variant1);
													Variant[] variant2 = {
															lcol, lrow, lsheet,
															lvalue, opt };
													this.doMethod(
															"SetDroplistCell",
															variant2);
												} else {
													String dmbListString = "  请选择";
													Variant lcol = new Variant(
															zicol3);// 列
													Variant lrow = new Variant(
															zirow3);// 行
													Variant lsheet = new Variant(
															sheet);// sheet数据
													Variant lvalue = new Variant(
															dmbListString);// 内容（字符串）
													Variant opt = new Variant(4);
													Variant str = new Variant("");
													Variant[] variant1 = {
															lcol, lrow, lsheet,
															str };
													this.doMethod(
															"SetCellString",
															variant1);
													Variant[] variant2 = {
															lcol, lrow, lsheet,
															lvalue, opt };
													this.doMethod(
															"SetDroplistCell",
															variant2);
												}

											} else {

												if (!"".equals(parent)
														&& parent != null) {
													String[] parentarray = parent
															.split("[\\t \\n]+");
													String parentdm = parentarray[0];
													List<TyDmb> rst = SpringBeanManager.tyDmbService
															.queryDmbByjldm(
																	datasource2,
																	parentdm);
													// When several codes are returned, the loop leaves
													// the name of the last one.
													String str = "";
													for (int z = 0; z < rst
															.size(); z++) {
														TyDmb dmb = rst.get(z);
														str = dmb.getMc();
													}

													if (!"null".equals(str)
															&& str != null
															&& !"".equals(str)) {
														Variant lcol = new Variant(
																zicol3);// 列
														Variant lrow = new Variant(
																zirow3);// 行
														Variant lsheet = new Variant(
																sheet);// sheet数据
														this.setNumTypeData(str,
																zicol3, zirow3,
																sheet);
													} else {
														this.setNumTypeData(str,
																zicol3, zirow3,
																sheet);

													}
												} else {
													this.setNumTypeData("",
															zicol3, zirow3,
															sheet);
												}
											}
										}
									}

								}
							}
						}

					}
				}
			}
          if(cbflagx){
              break;
          }
		}

		// HDH
		ArrayList list = this.getHdh(sheet);
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = 0;
					int colstart = 0;
					int rowend = 0;
					int colend = 0;
					String cellsname = null;
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString())
							.intValue();
					rowend = Integer.valueOf(map.get("rowend").toString());
					colend = Integer.valueOf(map.get("colend").toString())
							.intValue();
					cellsname = (String) map.get("cellsname");
					if (row >= rowstart && row <= rowend) {
						// 获得hdh子元素
						Iterator i1 = ele.elementIterator("Sheet");
						while (i1.hasNext()) {
							Element element = (Element) i1.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet == index) {
								Iterator hdhit = element.elementIterator("Hdh");
								while (hdhit.hasNext()) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname = hdhelement.attribute(
											"cellsname").getStringValue();
									if (cellsname.equals(hdhcellsname)) {
										Iterator it = hdhelement
												.elementIterator("Cell");
										while (it.hasNext()) {
											Element elementzi = (Element) it
													.next();
											int zicol = 0;
											int zirow = 0;
											String datasource = null;
											zicol = Integer
													.valueOf(elementzi
															.attribute("col")
															.getStringValue());
											zirow = Integer
													.valueOf(elementzi
															.attribute("row")
															.getStringValue());
											datasource = elementzi.attribute(
													"datasource")
													.getStringValue();
											if (!"".equals(elementzi
													.attribute("datasource")
													.getStringValue())
													&& zicol == col) {
												// 2级联动 找到被联动的值

												Iterator ii = ele
														.elementIterator("Sheet");
												while (ii.hasNext()) {
													Element element2 = (Element) ii
															.next();
													int index2 = Integer
															.valueOf(element2
																	.attribute("index")
																	.getStringValue());
													if (sheet == index2) {
														Iterator hdhit2 = element2
																.elementIterator("Hdh");
														while (hdhit2.hasNext()) {
															Element hdhelement2 = (Element) hdhit2
																	.next();
															String hdhcellsname2 = hdhelement2
																	.attribute(
																			"cellsname")
																	.getStringValue();
															if (cellsname
																	.equals(hdhcellsname2)) {
																Iterator it2 = hdhelement2
																		.elementIterator("Cell");
																while (it2
																		.hasNext()) {
																	Element elementzi2 = (Element) it2
																			.next();
																	int zicol2 = 0;
																	int zirow2 = 0;
																	String datasource2 = null;
																	int type2 = 0;
																	if (!"".equals(elementzi2
																			.attribute(
																					"jlcol")
																			.getStringValue())
																			&& elementzi2
																					.attribute(
																							"jlcol")
																					.getStringValue() != null) {
																		zicol2 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"jlcol")
																						.getStringValue());
																		zirow2 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"jlrow")
																						.getStringValue());
																		int zicol3 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"col")
																						.getStringValue());
																		int zirow3 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"row")
																						.getStringValue());
																		type2 = Integer
																				.valueOf(elementzi2
																						.attribute(
																								"type")
																						.getStringValue());
																		datasource2 = elementzi2
																				.attribute(
																						"datasource")
																				.getStringValue();
																		if (zicol == zicol2) {
																			Variant pcol = new Variant(
																					zicol2);
																			Variant prow = new Variant(
																					row);
																			Variant psheet = new Variant(
																					sheet);
																			Variant[] pvariant = {
																					pcol,
																					prow,
																					psheet };
																			String parent = this
																					.doMethod(
																							"GetCellString",
																							pvariant)
																					.getString();
																			if (type2 == 1) {
																				if (!"".equals(parent)
																						&& parent != null) {
																					String[] parentarray = parent
																							.split("[\\t \\n]+");
																					String parentdm = parentarray[0];
																					List<TyDmb> rst = SpringBeanManager.tyDmbService
																							.queryDmbByjldm(
																									datasource2,
																									parentdm);
																					String dm = "";
																					String mc = "";
																					String dmbListString = "  请选择";
																					for (int z = 0; z < rst
																							.size(); z++) {
																						TyDmb dmb = rst
																								.get(z);
																						dmbListString = dmbListString
																								+ "\n"
																								+ dmb.getDm()
																										.trim()
																								+ " "
																								+ dmb.getMc();
																						dm = dmb.getDm()
																								.trim();
																						mc = dmb.getMc();
																					}
																					Variant lcol = new Variant(
																							zicol3);// 列
																					Variant lrow = new Variant(
																							row);// 行
																					Variant lsheet = new Variant(
																							sheet);// sheet数据
																					Variant lvalue = new Variant(
																							dmbListString);// 内容（字符串）
																					Variant opt = new Variant(4);

																					Variant str = new Variant(
																							"");
																					Variant[] variant1 = {
																							lcol,
																							lrow,
																							lsheet,
																							str };
																					this.doMethod(
																							"SetCellString",
																							variant1);
																					Variant[] variant2 = {
																							lcol,
																							lrow,
																							lsheet,
																							lvalue,
																							opt };
																					this.doMethod(
																							"SetDroplistCell",
																							variant2);

																				} else {
																					String dmbListString = "  请选择";
																					Variant lcol = new Variant(
																							zicol3);// 列
																					Variant lrow = new Variant(
																							row);// 行
																					Variant lsheet = new Variant(
																							sheet);// sheet数据
																					Variant lvalue = new Variant(
																							dmbListString);// 内容（字符串）
																					Variant opt = new Variant(4);
																					Variant str = new Variant(
																							"");
																					Variant[] variant1 = {
																							lcol,
																							lrow,
																							lsheet,
																							str };
																					this.doMethod(
																							"SetCellString",
																							variant1);
																					Variant[] variant2 = {
																							lcol,
																							lrow,
																							lsheet,
																							lvalue,
																							opt };
																					this.doMethod(
																							"SetDroplistCell",
																							variant2);
																				}
																			}
																			// Type 5 children get a name written as a value,
																			// like the non-dropdown children of the plain-cell
																			// phase.
																			if (type2 == 5) {
																				if (!"".equals(parent)
																						&& parent != null) {
																					String[] parentarray = parent
																							.split("[\\t \\n]+");
																					String parentdm = parentarray[0];
																					List<TyDmb> rst = SpringBeanManager.tyDmbService
																							.queryDmbByjldm(
																									datasource2,
																									parentdm);
																					String str = "";
																					for (int z = 0; z < rst
																							.size(); z++) {
																						TyDmb dmb = rst
																								.get(z);
																						str = dmb.getMc();
																					}
																					this.setNumTypeData(
																							str,
																							zicol3,
																							row,
																							sheet);

																				} else {
																					this.setNumTypeData(
																							"",
																							zicol3,
																							row,
																							sheet);

																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}

											}
										}
									}
								}
							}
						}
					}

				}
			}

		}

	}

    /** 格式化浮点数,按len位小数四舍五入*/
	public String formatDouble(int len,String str){
		// Rounds half up to len decimals and returns Double.toString of the result. Trailing zeros
		// therefore vanish ("3.10" with len 2 gives "3.1"), and values of 10^7 or more come out in
		// exponent form, e.g. "1.2345678E7", which setNumTypeData parses back. Because the
		// BigDecimal is built from the double's binary value, "1.005" with len 2 gives 1.0, not
		// 1.01.
		double f = Double.valueOf(str);
		BigDecimal b = new BigDecimal(f);
		// For example, len 2 and "3.14159" give 3.14, and len 1 and "2.25" give 2.3.
		double f1 = b.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue();
		return String.valueOf(f1);
	}
	
	/** 显示顶部列标题*/
	public void ShowTopLabel() {
		// Passes 0 to ShowTopLabel for every sheet, the last one included.
		Variant var = doMethod("GetTotalSheets",new Variant[]{});
		int sheetCount = var.getInt()-1;
		for (int sheet = 0; sheet <=sheetCount; sheet++) {
			Variant col = new Variant(0);
			Variant shVar = new Variant(sheet);
			doMethod("ShowTopLabel",new Variant[]{col,shVar});
		}
	}
	/**以指定列、行、sheet调用ShowTopLabel*/
	public void GetCellString(int col_index,int row_index,int sheet_index) {
		Variant col = new Variant(col_index);
		Variant row = new Variant(row_index);
		Variant sheet = new Variant(sheet_index);
		doMethod("ShowTopLabel",new Variant[]{col,row,sheet});
	}
	
	/**取得指定单元格的内容*/
	public String GetCellString2(int col_index,int row_index,int sheet_index) {
		Variant col = new Variant(col_index);
		Variant row = new Variant(row_index);
		Variant sheet = new Variant(sheet_index);
		return doMethod("GetCellString2",new Variant[]{col,row,sheet}).getString();
	}
	
	/**取得指定单元格的double型值*/
	public void GetCellDouble() {
		Variant col = new Variant(5);
		Variant row = new Variant(1);
		Variant sheet = new Variant(0);
		doMethod("GetCellDouble",new Variant[]{col,row,sheet});
		
	}
	/**设置指定列,行单元格的内容*/
	public void SetCellString() {
		Variant col = new Variant(1);
		Variant row = new Variant(1);
		Variant sheet = new Variant(0);
		Variant data = new Variant("asdsad");
		doMethod("SetCellString",new Variant[]{col,row,sheet,data});
		
	}
	
	 /** 导出xml文件
	 */
	public Document ExportXML(Document gzdoc,Document sjdoc){		
		//取得公式定义的根
		Element ele = gzdoc.getRootElement();		
		//遍历公式定义的sheet
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			// ExportXML copies cell values back into sjdoc for every visible sheet and returns the
			// same, changed document. For each dynamic block it adds erow - srow copies of the
			// record element (setDhdElement), fills the records row by row (setDthValue) and fills
			// the block's hjxx element (setHzValue). Fixed groups follow (setGdhValue), then
			// setNewSJxml writes each plain Cell. Example: a block at rows 10-13 gets 3 extra
			// records, and the 4 records read rows 10 to 13.
			int srow = 0;//定义开始行号
			int erow = 0;//定义结束行号
			String hdhname = "";//定义hdh的cellsname	
			int scol = 0;//定义开始列号
			int ecol = 0;//定义结束列号
			//取得sheet的属性
	    	Element element = (Element) i.next();   
	    	// Hidden sheets are skipped entirely, so their elements keep whatever values the data
	    	// file already held.
	    	int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();
	    	boolean visible = Boolean.valueOf(element.attribute("visible").getStringValue()).booleanValue();
			//判断当前sheet是否显示
			if(visible){
				//取得sheet头行
				ArrayList hdhlist = getSheetHdh(index);
				for(int z=0; z<hdhlist.size(); z++){
					HashMap map = (HashMap)hdhlist.get(z);
					hdhname = (String)map.get("cellsname");
					String bwname = (String)map.get("bwname");
					srow = Integer.valueOf((String) map.get("rowstart"));
					erow = Integer.valueOf((String) map.get("rowend"));
					scol = Integer.valueOf((String) map.get("colstart"));
					ecol = Integer.valueOf((String) map.get("colend"));
					// rowend has grown with every added row, so for a one-row template this
					// difference counts the records beyond the first.
					int dthrows = erow-srow;//获得动态行数
			    	//给动态行节点添加动态行
					Element sbbroot = sjdoc.getRootElement();//申报xml的根
					// getHdhElement numbers records with rcount, so the counter restarts at 0 for
					// each block.
					rcount = 0;//递归计时初始化
					//设置动态行结点 
					this.setDhdElement(sbbroot,hdhname,dthrows,bwname);
					//设置动态体值
					this.setDthValue(sbbroot,hdhname,dthrows,srow,erow,scol,ecol,index,bwname);
					//设置行集信息
					this.setHzValue(sbbroot,ele,"hjxx",dthrows,srow,erow,scol,ecol,index,bwname);
				}
				
				//循环分涧节点
				for (Iterator it = element.elementIterator("Gdh"); it.hasNext();) {
					String bwname = element.attribute("bwname").getStringValue();
					Element elementzi = (Element) it.next(); 
					String gdhcellsname = elementzi.attribute("cellsname").getStringValue();//分涧的cellsname
					String gdhname = elementzi.attribute("name").getStringValue();//分涧的name
					srow = Integer.valueOf(elementzi.attribute("rowstart").getStringValue()).intValue();
					erow = Integer.valueOf(elementzi.attribute("rowend").getStringValue()).intValue();
					scol = Integer.valueOf(elementzi.attribute("colstart").getStringValue()).intValue();
					ecol = Integer.valueOf(elementzi.attribute("colend").getStringValue()).intValue();
					
					Element sbbroot = sjdoc.getRootElement();
			    	rcount = 0;
			    	//设置行结点值
			    	this.setGdhValue(sbbroot, ele, srow, erow, scol, ecol, index,bwname,gdhcellsname,gdhname);
				}
				
				//获得sheet的划定行
		    	ArrayList hdh = getSheetHdh(index);	
		    	//获得sheet的行集行
				getGdh(index);
		    	//循环cell节点
				for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {	
			    	Element elementzi = (Element) it.next();
			    	int col = Integer.valueOf(elementzi.attribute("col").getStringValue()).intValue();
			    	int row = Integer.valueOf(elementzi.attribute("row").getStringValue()).intValue();
			    	String name = elementzi.attribute("name").getStringValue();
			    	if(name.equals("xmmc")){
			    		System.out.println("");
			    	}
			    	// Skips only cells on row srow, which at this point holds the start row of the
			    	// last block or group handled above.
			    	if(row>=srow&&row<=srow){//如果cell在开始行则跳过
			    		continue;
			    	}
			    	//更改申报xml相应的节点值
			    	setNewSJxml(sjdoc,name,row,col,index,hdhname,hdh);
				}
			}
		}
		return sjdoc;
	}
	
	//设置行集节点值
	public void setGdhValue(Element sbbroot,Element gzele,int rowstart,int rowend,int colstart,int colend,
			int sheet,String bwname,String fjdname,String gdhname){
		
		// Counterpart of initGdh. For each record element named fjdname under bwname (under a
		// parent named gdhname when one is given), each child takes the text of the cell named
		// like it at row rowstart + rcount. Unlike initGdh, the cells are looked up inside the
		// sheet's Gdh element whose cellsname is fjdname. Empty number types 1 and 5 become "0".
		// Only visible sheets are read, and rcount grows once per record.
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for (Iterator it = docList.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
		    	ArrayList<String> list = new ArrayList<String>();
		    	//按flag分割xpath
		    	chag(list,xpath,flag);
		    	
		    	String bwname1 = list.get(1);
		    	//如果分涧的名称不为空
		    	if(!"".equals(gdhname)&&gdhname!=null){
		    		if(gdhname.equals(elem.getParent().getName())&&fjdname.equals(elem.getName())
				    		&&bwname1.equals(bwname)){//如果name等于fjdname				    
				    	//遍历分涧体节点
						for(Iterator ita = elem.elements().iterator();ita.hasNext();){						
							boolean flagx = false;
				    		Element elema = (Element) ita.next();	    		
				    		//遍历公式文件sheet的属性
				    		for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
				    	    	Element element = (Element) i.next();    	    	    
				    	    	int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();    	    	
				    	    	String visible = element.attribute("visible").getStringValue();
				    	    	if((index == sheet)&&"true".equals(visible)){//如果sheet调查表和当前调查表相等
				    	    		for (Iterator gdhit = element.elementIterator("Gdh"); gdhit.hasNext();) {
						    	    	Element gdhelement = (Element) gdhit.next(); 
						    	    	String gdhcellsname = gdhelement.attribute("cellsname").getStringValue();//分涧的cellsname	
						    	    	if(fjdname.equals(gdhcellsname)){//如果分涧的cellsename相等
						    	    		for (Iterator gzit = gdhelement.elementIterator("Cell"); gzit.hasNext();) {
						    	    			Element elementzi = (Element) gzit.next(); 
						    	    			String cell = elementzi.attribute("name").getStringValue();//name
						    	    	    	int col = Integer.valueOf(elementzi.attribute("col").getStringValue()).intValue();
						    	    	    	int row = Integer.valueOf(elementzi.attribute("row").getStringValue()).intValue();
						    	    	    	//如果cell name相等并且行号一致
						    	    			if(elema.getName().equals(cell)&&row == (rowstart+rcount)){	    											    	    				
					    	    					
													//取得动态cell的对象
													Variant sjcol = new Variant(col);
													Variant sjrow = new Variant(row);
													Variant sjsheet = new Variant(sheet);
													Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
													//取得申报的值
													String str = doMethod("GetCellString", sjvariant).getString();
													//获得cell的类型，类型为1或5且值为空时设置为0
													Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
													int type = doMethod("GetCellNumType", variant).getInt();
													// Empty numeric cells are exported as "0", so a
													// number element is never left empty.
													if((type==1||type==5)&&"".equals(str)){										
														str = "0";
													}
													//为申报表的元素设置值
						    	    	    		elema.setText(str);
						    	    	    		flagx = true;//标识当前已取到值
						    	    	    		if(flagx){
						    	    	    			break;//结束循环
						    	    	    		}
						    	    			}
						    	    		}
						    	    	}
				    	    		}
				    			}
				    	    	
				    	    	
				    	    	//如果当前已取到值结束循环
				    	    	if(flagx){
				    	    		break;
				    	    	}			    	    	
				    		}
				    	}			    	
				    	rcount++;//设置行号加1
		    	   }else{//如果不满足递归
		    		   this.setGdhValue(elem,gzele,rowstart,rowend,colstart,colend,sheet,bwname,fjdname,gdhname);			    	   
		    	   }
		    	}else{
		    		if(fjdname.equals(elem.getName())&&bwname1.equals(bwname)){//如果name等于fjdname				    
				    	//遍历分涧体节点
						for(Iterator ita = elem.elements().iterator();ita.hasNext();){						
							boolean flagx = false;
				    		Element elema = (Element) ita.next();	    		
				    		//遍历公式文件sheet的属性
				    		for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
				    	    	Element element = (Element) i.next();    	    	    
				    	    	int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();    	    	
				    	    	String visible = element.attribute("visible").getStringValue();
				    	    	if((index == sheet)&&"true".equals(visible)){//如果sheet调查表和当前调查表相等
				    	    		for (Iterator gdhit = element.elementIterator("Gdh"); gdhit.hasNext();) {
						    	    	Element gdhelement = (Element) gdhit.next(); 
						    	    	String gdhcellsname = gdhelement.attribute("cellsname").getStringValue();//分涧的cellsname	
						    	    	if(fjdname.equals(gdhcellsname)){//如果分涧的cellsename相等
						    	    		for (Iterator gzit = gdhelement.elementIterator("Cell"); gzit.hasNext();) {
						    	    			Element elementzi = (Element) gzit.next(); 
						    	    			String cell = elementzi.attribute("name").getStringValue();//name
						    	    	    	int col = Integer.valueOf(elementzi.attribute("col").getStringValue()).intValue();
						    	    	    	int row = Integer.valueOf(elementzi.attribute("row").getStringValue()).intValue();
						    	    	    	//如果cell name相等并且行号一致
						    	    			if(elema.getName().equals(cell)&&row == (rowstart+rcount)){	    											    	    				
					    	    					
													//取得动态cell的对象
													Variant sjcol = new Variant(col);
													Variant sjrow = new Variant(row);
													Variant sjsheet = new Variant(index);
													Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
													//取得申报的值
													String str = doMethod("GetCellString", sjvariant).getString();
													//获得cell的类型，类型为1或5且值为空时设置为0
													Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
													int type = doMethod("GetCellNumType", variant).getInt();
													if((type==1||type==5)&&"".equals(str)){										
														str = "0";
													}
													//为申报表的元素设置值
						    	    	    		elema.setText(str);
						    	    	    		flagx = true;//标识当前已取到值
						    	    	    		if(flagx){
						    	    	    			break;//结束循环
						    	    	    		}
						    	    			}
						    	    		}
						    	    	}
				    	    		}
				    			}
				    	    	
				    	    	
				    	    	//如果当前已取到值结束循环
				    	    	if(flagx){
				    	    		break;
				    	    	}			    	    	
				    		}
				    	}			    	
				    	rcount++;//设置行号加1
		    	   }else{//如果不满足递归
		    		   this.setGdhValue(elem,gzele,rowstart,rowend,colstart,colend,sheet,bwname,fjdname,gdhname);			    	   
		    	   }
		    	}
		    	 
			}
		}
	}
	
	
	/**
	* 设置行集值
	* @Param sbbroot 申报xml根
	* @Param gzroot 公式根
	* @Param hjname 行集元素名称
	* @Param dthid 动态行数
	* @Param srow 开始行
	* @Param erow 结束行
	* @Param scol 开始列
	* @Param ecol 结束列
	* @Param sheet sheet索引
	* @Param bwname 报文名称
	**/	
	public void setHzValue(Element sbbroot,Element gzroot,String hjname,int dthid,
			int srow,int erow,int scol,int ecol,int sheet,String bwname){
		// Fills the block's total element (hjname, which ExportXML passes as "hjxx") under bwname.
		// For each child it finds the sheet Cell of the same name on template row srow + 2, then
		// reads that column at row erow + 2, where erow already counts the rows added. Example: a
		// block at rows 10-13 with its total cell on row 12 of the formula file is read from row
		// 15. Empty numeric cells give "0".
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for (Iterator it = docList.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
		    	ArrayList<String> list = new ArrayList<String>();
		    	//按flag分割xpath
		    	chag(list,xpath,flag);
		    	
		    	String bwname1 = list.get(1);
		    	
				if(hjname.equals(elem.getName())&&bwname1.equals(bwname)){//如果name等于hjname
					//行集元素计数
					int ccount=0;
					//遍历行集体节点
					for(Iterator ita = elem.elements().iterator();ita.hasNext();){						
											
			    		Element elema = (Element) ita.next();	    		
			    		//遍历公式文件sheet的属性
			    		for (Iterator i = gzroot.elementIterator("Sheet"); i.hasNext();) {
			    	    	Element element = (Element) i.next();    	    	    
			    	    	int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();
			    	    	//如果sheet索引相等
			    	    	if(index == sheet){
			    	    		//遍历sheet的cell节点
			    				for (Iterator iter = element.elementIterator("Cell"); iter.hasNext();) {
			    					Element elementzi = (Element) iter.next();
			    					//获得cell的col
			    			    	int icol = Integer.valueOf(elementzi.attribute("col").getStringValue()).intValue();
			    			    	//获得cell的row
			    			    	int irow = Integer.valueOf(elementzi.attribute("row").getStringValue()).intValue();
			    			    	//获得cell的name
			    			    	String cellname = elementzi.attribute("name").getStringValue();
			    			    	//cell行号为开始行+2并且cellname等于当前elema的name
			    			    	if((srow+2)==irow&&cellname.equals(elema.getName())){
										//取得动态cell的对象
										Variant sjcol = new Variant(icol);
										Variant sjrow = new Variant(erow+2);
										Variant sjsheet = new Variant(sheet);
										Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
										//取得申报的值
										String cellvalue = doMethod("GetCellString", sjvariant).getString();
										//获得cell的类型，类型为1或5且值为空时设置为0
										Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
										int type = doMethod("GetCellNumType", variant).getInt();
										if((type==1||type==5)&&"".equals(cellvalue)){										
											cellvalue = "0";
										}
										//为申报表的元素设置值
			    			    		elema.setText(cellvalue);
			    			    	}
			    				}
			    	    	}
			    	    }			    	 
			    		ccount++;
			    	  
			    	}			    	
			    	
				}else{//如果不满足递归
					this.setHzValue(elem,gzroot,hjname,dthid,srow,erow,scol,ecol,sheet,bwname);					
				}
			}
		}
	}
	
	/**
	* 设置动态行值
	* @Param sbbroot 申报xml根
	* @Param hdhname 动态行的cellsname
	* @Param dthid 动态行数
	* @Param srow 动态行开始行
	* @Param erow 动态行结束行
	* @Param scol 动态行开始列
	* @Param ecol 动态行结束列
	* @Param sheet sheet索引
	* @Param bwname 报文名称
	**/	
	public void setDthValue(Element sbbroot,String hdhname,int dthid,
			int srow,int erow,int scol,int ecol,int sheet,String bwname){		
		
		this.getHdhElement(sbbroot,hdhname,dthid,srow,erow,scol,ecol,sheet,bwname);		
	}
	
	/**
	* 设置动态行值
	* @Param sbbroot 申报xml
	* @Param hdhname 动态行的cellsname
	* @Param dthid 动态行数
	* @Param srow 动态行开始行
	* @Param erow 动态行结束行
	* @Param scol 动态行开始列
	* @Param ecol 动态行结束列
	* @Param sheet sheet页索引
	* @Param bwname 报文名称
	**/	
	public void getHdhElement(Element sbbroot,String hdhname,int dthid,
			int srow,int erow,int scol,int ecol,int sheet,String bwname){
		// Fills each record element named hdhname under bwname, in document order, from the
		// block's rows. Record number rcount reads each child's cell at the template row plus
		// rcount, and rcount then grows. With 4 records and template row 10, the records read rows
		// 10 to 13. Empty number types 1 and 5 become "0". A cell whose GetCellType is 4 is read
		// again with GetCellDouble, as a string.
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for (Iterator it = docList.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
		    	ArrayList<String> list = new ArrayList<String>();
		    	//按flag分割xpath
		    	chag(list,xpath,flag);
		    	
		    	String bwname1 = list.get(1);
				if(hdhname.equals(elem.getName())&&bwname1.equals(bwname)){//如果name等于cellsName
					//获得动态体的实际行数
					int ccount=0;

					//获得当前动态体实际行的索引
					
					for(int r = rcount+srow;r<=(rcount+srow);r++){	
						//循环动态体元素
						for(Iterator ita = elem.elements().iterator();ita.hasNext();){
							
				    		Element elema = (Element) ita.next();
				    		Element pelema = elema.getParent();
				    		//父元素的名字等于当前行的name
				    		if(hdhname.equals(pelema.getName())){				    				    		
					    		Element ele = this.formulaDoc.getRootElement();
								//循环设置中的sheet节点集合
					    		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
					    	    	//取得sheetelement
					    	    	Element element = (Element) i.next();    	    	    
					    	    	//取得sheet的索引
					    	    	int index = Integer.valueOf(element.attribute("index").getStringValue()).intValue();    	    	    
					    	    	//如果当前的sheet.index==sheet			    	    		
					    	    	if(sheet == index){			
					    	    		//循环动态行的动态行
					    	    		for (Iterator t = element.elementIterator("Hdh"); t.hasNext();) {
					    	    	    	//取得动态行的element
					    	    	    	Element hdhelement = (Element) t.next(); 
					    	    	    	//取得动态行的celename			    	    	    	
					    	    	    	String hdhcellsname = hdhelement.attribute("cellsname").getStringValue();
					    	    	    	//动态行的name等于hdh的celename
					    	    	    	if(hdhname.equals(hdhcellsname)){
					    	    	    		for (Iterator it2 = hdhelement.elementIterator("Cell"); it2.hasNext();) {
					    	    		    		Element elementzi2 = (Element) it2.next(); 
					    	    		    		int col = Integer.valueOf(elementzi2.attribute("col").getStringValue()).intValue();
					    	    		    		int row = Integer.valueOf(elementzi2.attribute("row").getStringValue()).intValue();
					    	    		    		String cellname = elementzi2.attribute("name").getStringValue();
					    	    		    		//当前cell取得值满足条件
					    	    		    		if(cellname.equals(elema.getName())){
					    	    		    			//取得动态cell的对象
														Variant sjcol = new Variant(col);
														Variant sjrow = new Variant(row+rcount);
														Variant sjsheet = new Variant(sheet);
														Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
														//取得申报的值
														String cellvalue = doMethod("GetCellString", sjvariant).getString();
														//获得cell的类型，类型为1或5且值为空时设置为0
														Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
														int type = doMethod("GetCellNumType", variant).getInt();
														int celltype = doMethod("GetCellType", variant).getInt();
														if((type==1||type==5)&&"".equals(cellvalue)){										
															cellvalue = "0";
														}
														
														//celltype等于4则再次取得值
														if(celltype == 4){
															cellvalue = doMethod("GetCellDouble", sjvariant).getString();
														}
														//为申报表的元素设置值
					    	    		    		elema.setText(cellvalue);
					    	    		    		}
					    	    		    	}
					    	    		    }
					    	    		}
					    	    	}
					    	    }
					    	}				    	
						}
					}
					rcount++;
				}else{
					this.getHdhElement(elem,hdhname,dthid,srow,erow,scol,ecol,sheet,bwname);
				}
				
			}
		}
		
	}
	
	/**
	 * 设置申报XML中一个元素
	 * @param sjdoc 申报xmldocument
	 * @param cellName 元素名称
	 * @param row 行号
	 * @param col 列号
	 * @param sheet sheet索引
	 * @param hthname 动态行的cellsname
	 * @param hdhlist 动态行集合
	 */
	public void setNewSJxml(Document sjdoc,String cellName,int row,int col,
			int sheet,String hthname,
			ArrayList hdhlist){
		// Writes one plain cell, named cellName at (col, row) on sheet, into every matching leaf
		// of sjdoc; hdhlist holds the sheet's blocks used for the row offset.
		Element sbbroot = sjdoc.getRootElement();
		Element gzele = formulaDoc.getRootElement();
		this.getElement(sbbroot, gzele, cellName, row, col, sheet, hthname,hdhlist);
	}
	/**
	 * 获取申报XML中的一个元素并设置值
	 * @param sbbroot 申报xml节点
	 * @param gzele 公式根
	 * @param cellName 元素名称
	 * @param row 行号
	 * @param col 列号
	 * @param sheet sheet索引
	 * @param hthname 动态行的cellsname
	 * @param hdhlist 动态行集合
	 */
	public void getElement(Element sbbroot,Element gzele,String cellName,int row,int col,int sheet,
			String hthname,
			ArrayList hdhlist){
		// Recursive walk of the data document. At every level, the children of publicHead or
		// privateHead (and their children one level down) are filled from CurrentUser, with null
		// becoming "". At a leaf named cellName whose parent is not the block record hthname, the
		// cell value is read. When the sheet has blocks, a row below a block's rowstart is read at
		// row + dthid; with several blocks each one rewrites the text, so the last block in the
		// list decides. Empty numeric cells become "0".
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for(Iterator it = docList.iterator();it.hasNext();){
				Element elem = (Element) it.next();
				// Header elements are refilled on every visit, so ExportXML fills them again for
				// each plain cell it writes.
				if("publicHead".equals(elem.getName())||"privateHead".equals(elem.getName())){
					//遍历公共头节点
					for(Iterator ita = elem.elements().iterator();ita.hasNext();){
			    		Element elema = (Element) ita.next();	
			    		if(elema.elements().isEmpty()){//如果元素没有子元素 表示为单通道
			    			elema.getName();
			    			//获得该名称对应的值
			    			String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
			    			if(bwstr==null){
			    				bwstr="";
			    			}
			    			//设置值
		    				elema.setText(bwstr);	
			    		}else{
			    			//遍历多通道的元素
		    				for(Iterator itb = elema.elements().iterator();itb.hasNext();){
		    					Element elemb = (Element) itb.next();
		    					elemb.getName();
		    					//获得该名称对应的值
				    			String bwstr = CurrentUser.getValueByXmlElement(elemb.getName());
				    			if(bwstr == null){
				    				bwstr="";
				    			}
				    			//设置值
			    				elemb.setText(bwstr);	
		    				}
			    		}
			    	}
				}
				//递归设置值
				this.getElement(elem, gzele, cellName, row, col, sheet,hthname,hdhlist);
		    	
		    }
		}else{//如果子节点为空终止递归
						
			sbbroot.getPath();
	    	sbbroot.getTextTrim();
	    	String name = sbbroot.getName();
	    
	    	//取得当前xml的父节点
	    	Element e = sbbroot.getParent();	
	    	//如果父元素不等于hth并且当前元素等于cellname
	    	if(!hthname.equals(e.getName())&&cellName.equals(name)){//行集不出现动态体元素
	    		//取得动态cell的对象
	    		
				Variant sjcol = new Variant(col);
				Variant sjrow = new Variant(row);
				Variant sjsheet = new Variant(sheet);
				//如果当前sheet页有动态体
				if(hdhlist.size()>0){
					//遍历动态体对象
					for(int z=0; z<hdhlist.size(); z++){
						//取得动态行的map
						HashMap map = (HashMap)hdhlist.get(z);
						String hdhname = (String)map.get("cellsname");//动态体的ename
						String bwname = (String)map.get("bwname");//动态体的bwname
						int srow = Integer.valueOf((String) map.get("rowstart"));//动态体的开始行
						Integer.valueOf((String) map.get("rowend")).intValue();//动态体的结束行
						Integer.valueOf((String) map.get("colstart")).intValue();//动态体的开始列
						Integer.valueOf((String) map.get("colend")).intValue();//动态体的结束列
						int dthid = Integer.valueOf((String) map.get("dthid"));//动态体的id
						//如果row大于动态体开始行
						if(row>srow){
							sjrow = new Variant(row+dthid);
							Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
							//取得申报的值
							String cellvalue = doMethod("GetCellString", sjvariant).getString();
							//获得cell的类型，类型为1或5且值为空时设置为0
							Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
							int type = doMethod("GetCellNumType", variant).getInt();
							int celltype = doMethod("GetCellType", variant).getInt();
							if((type==1||type==5)&&"".equals(cellvalue)){										
								cellvalue = "0";
							}
							//celltype等于4则再次取得值
							if(celltype == 4){
								// For GetCellType 4, the value from GetCellDouble as a string
								// replaces the text read above.
								cellvalue = doMethod("GetCellDouble", sjvariant).getString();
							}
							//为申报表的元素设置值
				    		sbbroot.setText(cellvalue);
						}else{//否则
							sjrow = new Variant(row);
			    			//得当前cell的值
							Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
							//取得申报的值
							String cellvalue = doMethod("GetCellString", sjvariant).getString();
							//获得cell的类型，类型为1或5且值为空时设置为0
							Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
							int type = doMethod("GetCellNumType", variant).getInt();
							int celltype = doMethod("GetCellType", variant).getInt();
							if((type==1||type==5)&&"".equals(cellvalue)){										
								cellvalue = "0";
							}
							//celltype等于4则再次取得值
							if(celltype == 4){
								cellvalue = doMethod("GetCellDouble", sjvariant).getString();
							}
							//为申报表的元素设置值
				    		sbbroot.setText(cellvalue);
						}
					}
				}else{
					sjrow = new Variant(row);
	    			//得当前cell的值
					Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
					//取得申报的值
					String cellvalue = doMethod("GetCellString", sjvariant).getString();
					//获得cell的类型，类型为1或5且值为空时设置为0
					Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
					int type = doMethod("GetCellNumType", variant).getInt();
					int celltype = doMethod("GetCellType", variant).getInt();
					if((type==1||type==5)&&"".equals(cellvalue)){										
						cellvalue = "0";
					}
					//celltype等于4则再次取得值
					if(celltype == 4){
						cellvalue = doMethod("GetCellDouble", sjvariant).getString();
					}
					//为申报表的元素设置值
		    		sbbroot.setText(cellvalue);
				}
						
			}
			
		}
	}
	
	/**
	* 根据公式设置中动态行的位置创建相应的行数
	* @Param sbbroot 申报xml节点
	* @Param cellsName 动态行的cellsName
	* @Param dthid 行数
	* @Param bwname 报文名称
	**/
	public void setDhdElement(Element sbbroot,String cellsName,int dthid,String bwname){
		// Finds the first element named cellsName under bwname and appends dthid empty copies of
		// it to its parent. Each copy has empty children named like the template's direct
		// children; deeper levels are not copied. Example: dthid 2 on <item><a/><b/></item>
		// appends two <item><a/><b/></item> after the parent's existing children. break stops the
		// scan of that level after the match.
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for (Iterator it = docList.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
		    	ArrayList<String> list = new ArrayList<String>();
		    	//按flag分割xpath
		    	chag(list,xpath,flag);
		    	
		    	String bwname1 = list.get(1);
		    	
				// The second path part must equal bwname, so only the record belonging to this
				// sheet's section is copied.
				if(cellsName.equals(elem.getName())&&bwname1.equals(bwname)){
					int count = dthid;
					Element e = elem.getParent();					
					for(int z=0; z<count; z++){
						Iterator ita = elem.elements().iterator(); 
						Element a = e.addElement(elem.getName());
						while(ita.hasNext()){
							Element elema = (Element) ita.next();							
							a.addElement(elema.getName());
					   }
					}	
					break;
				}else{
					this.setDhdElement(elem,cellsName,dthid,bwname);
					
				}
				
			}
		}
		
	}

	/**
	 * 根据校验规则验证相关衔接单元格的合理性
	 * 
	 * @param formulaDoc
	 *            Document
	 * @return List
	 */
	public List<ErrorMessage> validateResult(Document formulaDoc) {
		// Collects rule failures for all sheets, but returns as soon as a block row or a sheet has
		// produced any. A block row counts only when some cell holds something other than "",
		// "请选择", "0" or "0.00". Rules of type 1 or 2 are evaluated in the scratch cell as in
		// setSsValidate, with ~ as the row, and a result of "0" adds an ErrorMessage. A cell still
		// showing "请选择" adds one too. Plain cells below the last block start are read at row plus
		// the sheet's summed dthid.
		List errorlist = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			// 获得当前Sheet索引号(名称)
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			// Summed over all blocks of the sheet, so plain cells below are shifted by every
			// block's growth; e.g. two blocks with dthid 2 and 3 shift them by 5.
			int dthid = 0;
			int rstart = 0;
			ArrayList list = getSheetHdh(index);
			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						int rowstart = Integer.valueOf(map.get("rowstart")
								.toString());// 行开始
						int colstart = Integer.valueOf(map.get("colstart")
								.toString());// 列开始
						int rowend = Integer.valueOf(map.get("rowend")
								.toString());// 行结束
						int colend = Integer.valueOf(map.get("colend")
								.toString());// 列结束
						String cellsname = (String) map.get("cellsname");// sheetformula.xml对应的Sheet表中重复行的名称
						// Only the last block's rowstart is kept, and plain cells are compared
						// with it.
						rstart = rowstart;// 存储此sheet中重复行的起始行
						dthid = Integer.valueOf(map.get("dthid")
								.toString()).intValue()
								+ dthid;// 重复行的次数
						for (int r = rowstart; r <= rowend; r++) {// 循环重复行开始行至结束行
							boolean novalue = true;// 该行是否没有有效数据
							for (int c = colstart; c <= colend; c++) {// 循环重复行开始列至结束列
								Variant[] variant = new Variant[] {
										new Variant(c),// 第c列
										new Variant(r),// 第r行
										new Variant(index)// 第index个sheet
								};
								String value = doMethod("GetCellString", variant).getString();
								// A block row that is empty in every column is treated as unused
								// and is not validated.
								if (!("".equals(value)) && !("请选择".equals(value.trim())) && !("0".equals(value))&&!("0.00".equals(value))) {
									novalue = false;
									break;//不为空及请选择则跳出循环
								}
							}
							if(!novalue){ //为true，则该行没有数据，则不进行校验操作												
								for (int c = colstart; c <= colend; c++) {// 循环重复行开始列至结束列								
									Iterator i2 = ele.elementIterator("Sheet");
									while (i2.hasNext()) {
										Element element2 = (Element) i2.next();
										// 获得当前Sheet索引号
										int index2 = Integer.valueOf(element2
												.attribute("index")
												.getStringValue());
										if (index != index2)
											continue;
										Iterator hdhit = element2
												.elementIterator("Hdh");
										while (hdhit.hasNext()) {
											Element hdhelement = (Element) hdhit
													.next();
											String hdhcellsname = hdhelement
													.attribute("cellsname")
													.getStringValue();// sheetformula.xml对应的Sheet表中重复行的名称
											if (cellsname.equals(hdhcellsname)) {
												Iterator it2 = hdhelement
														.elementIterator("Cell");
												while (it2.hasNext()) {
													Element elementzi2 = (Element) it2
															.next();
													int col = Integer
															.valueOf(
																	elementzi2
																			.attribute(
																					"col")
																			.getStringValue())
															.intValue();
													int row = Integer
															.valueOf(
																	elementzi2
																			.attribute(
																					"row")
																			.getStringValue())
															.intValue();
													if (!elementzi2.elements()
															.isEmpty()) {
														if (col == c) {
															Iterator vaits = elementzi2
																	.elementIterator("validates");
															while (vaits
																	.hasNext()) {
																Element elementvas = (Element) vaits
																		.next();
																Iterator vait = elementvas
																		.elementIterator("validate");
																while (vait
																		.hasNext()) {
																	Element elementva = (Element) vait
																			.next();
																	String type = elementva
																			.attribute(
																					"type")
																			.getStringValue();
																	if ("1"
																			.equals(type)
																			|| "2"
																					.equals(type)) {// 只进行前置和后置判断校验
																		String formula = elementva
																				.attribute(
																						"formula")
																				.getStringValue();
																		tsjg=formula;
																		formula = ReplaceString(
																				formula,
																				"~",
																				String.valueOf(r));
																		int totalSheet = doMethod("GetTotalSheets",
																				new Variant[] {})
																				.getInt() - 1;
																		Variant jycol = new Variant(
																				1);
																		Variant jyrow = new Variant(
																				1);
																		Variant jysheet = new Variant(
																				totalSheet);
																		Variant jytext = new Variant(
																				formula);
																		Variant[] jyvariant = {
																				jycol,
																				jyrow,
																				jysheet,
																				jytext };
																		doMethod(
																				"SetFormula",
																				jyvariant);
																		Variant[] strvariant = {
																				jycol,
																				jyrow,
																				jysheet };
																		String jg = doMethod(
																				"GetCellString",
																				strvariant)
																				.getString();// 获取计算结果（只需要考虑发公式Sheet的计算结果）
																		if ("".equals(jg)
																				|| jg == null) {// 如果为空则不进行错误提示
																		} else if ("0"
																				.equals(jg)) {// 计算结果中不包含前置条件设定的值，则进行错误提示

																			String errorstr = elementva
																					.attribute(
																							"error")
																					.getStringValue();
																			int errortype = Integer
																					.parseInt(elementva
																							.attribute(
																									"errortype")
																							.getStringValue());
																			ErrorMessage error = new ErrorMessage();
																			error.setSheet(index);
																			error.setCol(c);
																			error.setRow(r);
																			error.setMessage(errorstr);
																			error.setErrortype(errortype);
																			errorlist
																					.add(error);
																			// An error ends the rules of this validates element
																			// only; the column loop goes on, and the method
																			// returns once the row is done.
																			break;// 出现错误，跳出循环
																		}
																		// 添加下拉框未选择数据的判断
																		Variant[] variant1 = new Variant[] {
																				new Variant(
																						c),// 第c列
																				new Variant(
																						r),// 第r行
																				new Variant(
																						index)// 第index个sheet
																		};
																		String value = doMethod(
																				"GetCellString",
																				variant1)
																				.getString();
																		// A dropdown still showing its placeholder counts as
																		// an error, with this rule's message and errortype.
																		if ("请选择".equals(value.trim())) {
																			String errorstr = elementva
																					.attribute(
																							"error")
																					.getStringValue();
																			int errortype = Integer
																					.parseInt(elementva
																							.attribute(
																									"errortype")
																							.getStringValue());
																			ErrorMessage error = new ErrorMessage();
																			error.setErrortype(errortype);
																			error.setSheet(index);
																			error.setCol(c);
																			error.setRow(r);
																			error.setMessage(errorstr);
																			errorlist
																					.add(error);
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
									}
								}
							}
							if (errorlist.size() > 0) {
								return errorlist;
							}
						}

					}
				}

			}
			Iterator it = element.elementIterator("Cell");
			while (it.hasNext()) {
				Element elementzi = (Element) it.next();
				int col = Integer.valueOf(
						elementzi.attribute("col").getStringValue())
						.intValue();
				int row = Integer.valueOf(
						elementzi.attribute("row").getStringValue())
						.intValue();
				// rstart is 0 on a sheet without blocks, and every row is then shifted by a dthid
				// of 0.
				if (row > rstart) {
					row = row + dthid;// 如果此Cell位于重复行的下方，则需要在此Cell的行上加上重复行的长度
				}
				Iterator its = elementzi.elementIterator("validates");
				while (its.hasNext()) {
					Element elementvas = (Element) its.next();
					Iterator vait = elementvas.elementIterator("validate");
					while (vait.hasNext()) {
						Element elementva = (Element) vait.next();
						String type = elementva.attribute("type")
								.getStringValue();
						if ("1".equals(type) || "2".equals(type)) {// 只进行前置和后置判断校验
							String formula = elementva.attribute("formula")
									.getStringValue();
							formula = ReplaceString(formula, "~", String
									.valueOf(row));
							tsjg=formula;
							int totalSheet = doMethod("GetTotalSheets",
									new Variant[] {}).getInt() - 1;
							Variant jycol = new Variant(1);
							Variant jyrow = new Variant(1);
							Variant jysheet = new Variant(totalSheet);
							Variant jytext = new Variant(formula);
							Variant[] jyvariant = { jycol, jyrow, jysheet,
									jytext };
							doMethod("SetFormula", jyvariant);
							Variant[] strvariant = { jycol, jyrow, jysheet };
							String jg = doMethod("GetCellString", strvariant)
									.getString();
							if ("".equals(jg) || jg == null) {// 如果为空则不进行错误提示
							} else if ("0".equals(jg)) {// 计算结果中不包含前置条件设定的值，则进行错误提示

								String errorstr = elementva.attribute("error")
										.getStringValue();
								int errortype = Integer
										.parseInt(elementva
												.attribute("errortype")
												.getStringValue());
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}
							// 添加下拉框未选择数据的判断
							Variant[] variant1 = new Variant[] {
									new Variant(col),// 第c列
									new Variant(row),// 第r行
									new Variant(index)// 第index个sheet
							};
							String value = doMethod("GetCellString", variant1)
									.getString();
							if ("请选择".equals(value.trim())) {
								String errorstr = elementva.attribute("error")
										.getStringValue();
								int errortype = Integer
										.parseInt(elementva
												.attribute("errortype")
												.getStringValue());
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}
						}
					}
				}
			}
			if (errorlist.size() > 0) {
				return errorlist;
			}
		}

		return errorlist;
	}

	/**
	 * 设置默认选中单元格
	 */
	public void moveToCell(int sheet, int row, int col) {
		// Makes the sheet current before moving, since MoveToCell takes no sheet.
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = { cursheet };
		doMethod("SetCurSheet", curvariant);
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = { mcol, mrow };
		doMethod("MoveToCell", movevariant);
	}

	/**
	 * 设置默认选中单元格 - 基于当前工作表
	 */
	public void moveToCurSheetCell(int row, int col) {
		// Moves within whichever sheet is current.
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = { mcol, mrow };
		doMethod("MoveToCell", movevariant);
	}

	/**
	 * 设置活动页签
	 */
	public void setCblSheet(int sheet) {
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = { cursheet };
		doMethod("SetCurSheet", curvariant);
	}

	/**
	 * 设置重复行内容，序号与重复行关联在一块
	 * 
	 * @param sheet
	 *            sheet的索引号
	 */
	public void setXh(int sheet, int dthid) {
		// Numbers a block's rows 1, 2, 3 and on in column colstart when the cell two or three rows
		// above rowstart in that column reads "序号". Example: rows 10-13 with the heading on row 8
		// get 1 to 4. rowend includes added rows, so the numbering follows insertions and
		// deletions made through setDthid.
		ArrayList list = getSheetHdh(sheet);
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf(map.get("rowstart")
							.toString());// 行开始
					int colstart = Integer.valueOf(map.get("colstart")
							.toString());// 列开始
					int rowend = Integer.valueOf(map.get("rowend").toString());// 行结束
					int colend = Integer.valueOf(map.get("colend").toString());// 列结束
					int count = 1;
					Variant[] strvariant = { new Variant(colstart),
							new Variant(rowstart - 2), new Variant(sheet) };
					String jg = doMethod("GetCellString", strvariant)
							.getString();
					Variant[] strvariant2 = { new Variant(colstart),
							new Variant(rowstart - 3), new Variant(sheet) };
					String jg2 = doMethod("GetCellString", strvariant2)
							.getString();
					if ("序号".equals(jg) || "序号".equals(jg2)) {
						for (int i = rowstart; i <= rowend; i++) {
							setNumTypeData(String.valueOf(count), colstart, i,
									sheet);
							count++;
						}

					}
				}
			}
		}
	}

	/**
	 * 设置所有sheet的SelectMode
	 * 
	 * @param dthid
	 */
	public void setSelectMode(int dthid) {
		// 获取excel表中sheet数量
		int totalSheet = doMethod("GetTotalSheets",
				new Variant[] {}).getInt() - 1;
		// Applies the same select-mode value to every sheet, the last one included.
		for (int i = 0; i <= totalSheet; i++) {
			Variant[] variant = new Variant[] { new Variant(i),// 第i个sheet
					new Variant(dthid) // 选择模式
			};
			doMethod("SetSelectMode", variant);
		}
	}

	/**
	 * 清除各sheet重复行中第1至2列的区域
	 */
	public void clearButton() {
		// 获取excel表中sheet数量
		int totalSheet = doMethod("GetTotalSheets",
				new Variant[] {}).getInt() - 1;
		// Clears columns 1 and 2 with option 32 in every row of every block on every sheet, using
		// the blocks' current ranges.
		for (int i = 0; i <= totalSheet; i++) {
			ArrayList list = getSheetHdh(i);
			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						int rowstart = Integer.valueOf(map.get("rowstart")
								.toString());// 行开始
						int colstart = Integer.valueOf(map.get("colstart")
								.toString());// 列开始
						int rowend = Integer.valueOf(map.get("rowend")
								.toString());// 行结束
						int colend = Integer.valueOf(map.get("colend")
								.toString());// 列结束
						for (int r = rowstart; r <= rowend; r++) {
							Variant startcol = new Variant(1);
							Variant startrow = new Variant(r);
							Variant endcol = new Variant(2);
							Variant endrow = new Variant(r);
							Variant option = new Variant(32);
							Variant[] variant = new Variant[] { startcol,
									startrow, endcol, endrow,
									new Variant(i), option };
							doMethod("ClearArea", variant);
						}
					}
				}
			}
		}
	}

	/**
	 * 保存备案登记数据 (内部发起保存请参考此方法!)
	 * 
	 * @return boolean 成功或失败
	 * @throws Exception
	 */
	public boolean savaSqxx(String sbztdm,WsCllFirstPane pane) throws Exception {
		// Saves the control to ZC_SBB.cll in the temp folder, reads the file into memory and
		// stores it with status "01". It updates the record when the pane has a sssquuid and adds
		// one otherwise. For the listed form codes, or those in the CELL_ZCTJ_SAVE_DZBDBM setting,
		// the per-sheet row counts from tsclZC are saved as well. The listed codes are matched
		// with String.contains, a substring test. A SaveFile result other than "1" makes the
		// return false, but the upload still runs.
		boolean jg = true;
		// Any earlier ZC_XML.xml is removed; this method does not write a new one.
		String path = EtpConst._temp + EtpConst.FILE_SEP + "ZC_XML" + ".xml";
		if (FileUtil.getState(path)) // 指定的文件是否存在
		{
			FileUtil.delFile(path);// 存在则删除此文件
		}
		XMLWriter output = null;
		byte[] cll_m = (byte[]) null;
		try {
			// save to file
			String cellpath = EtpConst._temp + EtpConst.FILE_SEP + "ZC_SBB"
					+ ".cll";

			// The old cell file is removed first, so bytes from an earlier save cannot be read
			// back if this save writes nothing.
			if (FileUtil.getState(cellpath))
				FileUtil.delFile(cellpath);
			Variant sa = SaveFile(cellpath);
			if (!"1".equals(sa.getString())) {
				jg = false;
			}
			FileInputStream cllinputStream = new FileInputStream(new File(
					cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);
			if (StringUtils.isNotBlank(pane.getSssquuid())) {
				// 直接更新申报数据
				SpringBeanManager.sssqCllZbService.updateSssqData(pane,pane.getSssquuid(),"01",cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
						|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
						|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
						||EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {// 这时，调用修改方法
					// tsclZC reads the row counts from dthidlist, so what is saved reflects the
					// rows currently inserted.
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService
					.updateSbxxPzFlzl(Flzl);
				}
			} else {
				SpringBeanManager.sssqCllZbService.addSssqData(pane,"01", cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
					|| EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService.addSbxxPzFlzl(Flzl);
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jg;
	}

	/**
	 * Builds one Sbxx_pz_flzl per sheet that has blocks, taken from that sheet's first block: its
	 * current dthid as text, its cellsname, the form code, and the one-based sheet number (index +
	 * 1).
	 */
	public List tsclZC(String uuid) {
		List<Sbxx_pz_flzl> Flzl = new ArrayList<Sbxx_pz_flzl>();
		Element ele = formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			// 获得当前Sheet索引号(名称)
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			ArrayList hdhlist = getSheetHdh(index);
			if(hdhlist.isEmpty() || hdhlist.size()<=0)
			{
				continue;
			}
			Sbxx_pz_flzl flzlBean = new Sbxx_pz_flzl();
			String dthid ="";
			String dthfjd ="";
			HashMap map = (HashMap) hdhlist.get(0);
			if (map.size() > 0) {
				int rowstart = Integer.valueOf(map.get("rowstart")
						.toString());// 行开始
				int colstart = Integer.valueOf(map.get("colstart")
						.toString());// 列开始
				int rowend = Integer.valueOf(map.get("rowend")
						.toString());// 行结束
				int colend = Integer.valueOf(map.get("colend")
						.toString());// 列结束
				String cellsname = (String) map.get("cellsname");// sheetformula.xml对应的Sheet表中重复行的名称
				dthid = String.valueOf(getDthid(index, cellsname));
				dthfjd=cellsname;
				flzlBean.setUuid(uuid);
				flzlBean.setDthjsh(dthid);
				flzlBean.setDthfjd(dthfjd);
				flzlBean.setDzbdbm(WsCllCellEvent.getDzbdbm());
				flzlBean.setFlzlbm(String.valueOf(index+1));
				Flzl.add(flzlBean);
			}
		}
		return Flzl;
	}

	/**
	 * 保存申报信息 (内部发起保存请参考此方法!)
	 * 
	 * @return SssqSj 保存结果
	 * @throws Exception
	 */
	public SssqSj TjsavaSbxx(WsCllFirstPane pane) throws Exception {
		// Same flow as savaSqxx but with status "11", returning the service's SssqSj. The SaveFile
		// result is not checked; if no file was written, the FileNotFoundException is printed and
		// null is returned.
		SssqSj sssqSj = null;
		String path = EtpConst._temp + EtpConst.FILE_SEP + "ZC_XML" + ".xml";
		if (FileUtil.getState(path)) // 指定的文件是否存在
		{
			FileUtil.delFile(path);// 存在则删除此文件
		}
		XMLWriter output = null;
		byte[] cll_m = (byte[]) null;
		try {
			// save to file
			String cellpath = EtpConst._temp + EtpConst.FILE_SEP + "ZC_SBB"
					+ ".cll";
			if (FileUtil.getState(cellpath))
				FileUtil.delFile(cellpath);
			SaveFile(cellpath);

			FileInputStream cllinputStream = new FileInputStream(new File(
					cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);
			if (StringUtils.isNotBlank(pane.getSssquuid())) {
				// 直接更新申报数据
				sssqSj = SpringBeanManager.sssqCllZbService.updateSssqData(pane,pane.getSssquuid(),"11",cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
					|| EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {// 这时，调用修改方法
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService.updateSbxxPzFlzl(Flzl);
				}
			} else {
				sssqSj = SpringBeanManager.sssqCllZbService.addSssqData(pane,"11",cll_m);
				if ("BDA0290004,BDA0290005".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0510210,BDA0710075".contains(WsCllCellEvent.getDzbdbm())
					|| "BDA0330015,BDA0340024".contains(WsCllCellEvent.getDzbdbm())
					|| EnumUtil.getDzbdBM("CELL_ZCTJ_SAVE_DZBDBM").contains(WsCllCellEvent.getDzbdbm())) {
					List<Sbxx_pz_flzl> Flzl = tsclZC(pane.getSssquuid());
					SpringBeanManager.sbxxService.addSbxxPzFlzl(Flzl);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sssqSj;
	}


	/**
	 * Chooses where the sheet list comes from. Status "01", "13" or null, or
	 * CurrentUser.get_blbj() equal to 1, selects configuration; any other status selects the list
	 * saved for uuid.
	 */
	public ArrayList<Mlsy> getPageTableData() {
		String sbzt=this.ssbzt;
		ArrayList<Mlsy> data = new ArrayList<Mlsy>();
		if ("01".equals(sbzt) || sbzt == null
				|| CurrentUser.get_blbj() == 1 || "13".equals(sbzt)) {
			data = getPageTableData_NewInit();
		} else {
			data = getPageTableData_ZcInit();
		}
		return data;
	}

	/**
	 * Each configured sheet becomes an Mlsy with its flzlbm as number, a label made of its
	 * one-based position, a dot and its name, and status "未填写".
	 */
	public ArrayList<Mlsy> getPageTableData_NewInit() {
		ArrayList<Mlsy> data = new ArrayList<Mlsy>();
		DzbdFileUtil util = new DzbdFileUtil();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(WsCllFrame.getGnbm());
		List<DzbdGl> dzblflzl = util.queryFlzlByGlbm(dzbdGl);

		for (int i = 0; i < dzblflzl.size(); i++) {
			DzbdGl gl = dzblflzl.get(i);
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm()), (i + 1) + "."
					+ gl.getFlzlmc(), gl.getFlzllx(), "未填写");
			data.add(sx);
		}
		return data;
	}

	/**
	 * Labels here use the saved flzlbm rather than the position, e.g. "3.name"; flzlbm must parse
	 * as an integer after trimming.
	 */
	public ArrayList<Mlsy> getPageTableData_ZcInit() {
		ArrayList<Mlsy> data = new ArrayList<Mlsy>();
		SaveOrUpdateForSbxx zc = new SaveOrUpdateForSbxx();
		List<Sbxx_pz_flzl> pzflzl = zc
				.querySbxxPz_flzl(uuid);
		for (int i = 0; i < pzflzl.size(); i++) {
			Sbxx_pz_flzl gl = pzflzl
					.get(i);
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm().trim()), gl
					.getFlzlbm()
					+ "." + gl.getFlzlmc(), gl.getFlzlfl(), gl.getZt());
			data.add(sx);
		}
		return data;
	}

	public void BwxxInit(Document bwdoc, Document gzdoc) {
		Element bwele = bwdoc.getRootElement();
		Element gzele = gzdoc.getRootElement();
		setBwxxElement(bwele,gzele);
	}

	/**
	 * Under every element named trail, fills each leaf child (or each child of a non-leaf child)
	 * from CurrentUser, with null becoming "". The target sheet is the one whose bwname equals the
	 * trail element's parent name, and the target cell is the one named like the leaf. When
	 * dthidlist has entries, the value is written once per block of that sheet at row + dthid, so
	 * blocks with dthid 0 and 2 write rows r and r + 2. Recursion continues below every element.
	 */
	public void setBwxxElement(Element sbbroot, Element gzele) {
		ArrayList<Leaf> elements = (ArrayList) sbbroot.elements();
		if (!elements.isEmpty()) {
			for (Iterator it = elements.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				if ("trail".equals(elem.getName())) { // 等于明细标签
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						if (elema.elements().isEmpty()) { // 判断明细标签下有没有子标签
							String bwname = elema.getName();
							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if (null == bwstr)
								bwstr = "";

							boolean cbflagx = false;
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
								// 判断这个父级明细标签
								if (elem.getParent().getName().equals(element.attribute("bwname").getStringValue())) {
									// 找和上面相等SBXX标签子节点
									Iterator gz = element.elementIterator("Cell");
									while (gz.hasNext()) {
										Element elementzi = (Element) gz.next();
										if (elementzi.attribute("name").getStringValue().equals(bwname)) {
											// 找到这种，对应的行列
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());

											// The whole dthidlist is used here; the sheet test
											// below skips entries that belong to other sheets.
											ArrayList hdhList = this.getDthidlist();

											if (hdhList.size() > 0) {
												for (int m = 0; m < hdhList.size(); m++) {
													HashMap map = (HashMap) hdhList.get(m);
													int rowstart = Integer.valueOf(map.get("rowstart").toString()).intValue();
													int colstart = Integer.valueOf(map.get("colstart").toString()).intValue();
													int rowend = Integer.valueOf(map.get("rowend").toString()).intValue();
													int colend = Integer.valueOf(map.get("colend").toString()).intValue();
													String gdhname = (String) map.get("cellsname");
													int sheet = Integer.valueOf(map.get("sheet").toString()).intValue();
													int dthid = Integer.valueOf(map.get("dthid").toString()).intValue();

													// 同一sheet页时按动态行偏移写入
													if (sheet == index) {
														setNumTypeData(bwstr, col, row + dthid, index);
													}
												}
											} else {
												setNumTypeData(bwstr, col, row, index);
											}
											cbflagx = true;
											break;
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
								if (null == bwstr)
									bwstr = "";

								boolean cbflagx = false;
								Iterator i = gzele.elementIterator("Sheet");
								while (i.hasNext()) {
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
									// 判断这个父级明细标签
									if (elem.getParent().getName().equals(element.attribute("bwname").getStringValue())) {
										// 找和上面相等SBXX标签子节点
										Iterator gz = element.elementIterator("Cell");
										while (gz.hasNext()) {
											Element elementzi = (Element) gz.next();
											if (elementzi.attribute("name").getStringValue().equals(bwname)) {
												// 找到这种，对应的行列
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
												ArrayList hdhList = this.getDthidlist();

												if (hdhList.size() > 0) {
													for (int m = 0; m < hdhList.size(); m++) {
														HashMap map = (HashMap) hdhList.get(m);
														int rowstart = Integer.valueOf(map.get("rowstart").toString()).intValue();
														int colstart = Integer.valueOf(map.get("colstart").toString()).intValue();
														int rowend = Integer.valueOf(map.get("rowend").toString()).intValue();
														int colend = Integer.valueOf(map.get("colend").toString()).intValue();
														String gdhname = (String) map.get("cellsname");
														int sheet = Integer.valueOf(map.get("sheet").toString()).intValue();
														int dthid = Integer.valueOf(map.get("dthid").toString()).intValue();

														// 同一sheet页时按动态行偏移写入
														if (sheet == index) {
															setNumTypeData(bwstr, col, row + dthid, index);
														}
													}
												} else {
													setNumTypeData(bwstr, col, row, index);
												}
												cbflagx = true;
												break;
											}
										}
									}
								}
							}
						}
					}
				}
				setBwxxElement(elem, gzele);
			}
		}
	}

	public void BtxxInit(Document bwdoc, Document gzdoc) {
		Element bwele = bwdoc.getRootElement();

		Element gzele = gzdoc.getRootElement();
		this.setBtxxElement(bwele, gzele);
	}

	/**
	 * Same as setBwxxElement, but for publicHead and privateHead children. The sheet is matched by
	 * the name of the head element's grandparent, and rows are never offset by dthid.
	 */
	public void setBtxxElement(Element sbbroot, Element gzele) {
		ArrayList<Leaf> elements = (ArrayList) sbbroot.elements();
		if (!elements.isEmpty()) {
			for (Iterator it = elements.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				if ("publicHead".equals(elem.getName()) || "privateHead".equals(elem.getName())) {
					// 等于基本标签
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						if (elema.elements().isEmpty()) { // 判断基本标签下有没有子标签
							String bwname = elema.getName();

							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if (null == bwstr)
								bwstr = "";

							boolean cbflagx = false;
							for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
								if (elem.getParent().getParent().getName().equals(element.attribute("bwname").getStringValue())) {
									Iterator gz = element.elementIterator("Cell");
									while (gz.hasNext()) {
										Element elementzi = (Element) gz.next();
										if (elementzi.attribute("name").getStringValue().equals(bwname)) {
											// 找到这种，对应的行列
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
											setNumTypeData(bwstr, col, row, index);
											cbflagx = true;
											break;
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
								if (null == bwstr)
									bwstr = "";
								boolean cbflagx = false;
								for (Iterator i = gzele.elementIterator("Sheet"); i.hasNext();) {
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue()); // 下标的值
									if (elem.getParent().getParent().getName().equals(element.attribute("bwname").getStringValue())) {
										Iterator gz = element.elementIterator("Cell");
										while (gz.hasNext()) {
											Element elementzi = (Element) gz.next();
											if (elementzi.attribute("name").getStringValue().equals(bwname)) {
												// 找到这种，对应的行列
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
												setNumTypeData(bwstr, col, row, index);
												cbflagx = true;
												break;
											}
										}
									}
								}

							}
						}
					}
				}
				this.setBtxxElement(elem, gzele);
			}
		}
	}

	/**
	 * 字符串替换
	 * 
	 * @param str
	 * @param replaceQ
	 * @param replaceH
	 * @return
	 */
	private static String ReplaceString(String str, String replaceQ, String replaceH) {
		// replaceAll treats replaceQ as a regular expression and treats $ or \ in replaceH as
		// special; the callers pass "~" and row numbers, which need no escaping.
		return str.replaceAll(replaceQ, replaceH);
	}

	/**
	 * 字母转换成数字
	 * 
	 * @return
	 */
	private int MoreCharToInt(String value) {
		// Reads a column name as base 26 with A = 1: "C" gives 3 and "AB" gives 1*26 + 2 = 28.
		// Case is ignored; other characters produce values outside the column range.
		int rtn = 0;
		int powIndex = 0;
		char[] chars = value.toUpperCase().toCharArray();
		for (int i = chars.length - 1; i >= 0; i--) {
			int tmpInt = (int) chars[i];
			tmpInt -= 64;
			rtn += (int) Math.pow(26, powIndex) * tmpInt;
			powIndex++;
		}
		return rtn;
	}

	/**
	 * 拆分“sheet!单元格”形式的单元格名
	 * 
	 * @param cell
	 *            单元格的名字
	 * @return [列字母, 行号, sheet名]
	 * **/
	private static String[] SubStringcell(String cell) {
		// Splits "sheet!cell" into [letters, digits, sheet], so "S2!AB12" gives ["AB", "12",
		// "S2"]. Each loop keeps the last piece of its split. The text must contain "!", or
		// cell1[1] throws ArrayIndexOutOfBoundsException.
		String[] cell1 = cell.split("!");
		cell = cell1[1];
		String[] result = new String[3];
		String letters = "";
		String digits = "";
		// The character class [^a-z|A-Z] also counts | as a letter, so a | inside the cell part
		// stays with the letters.
		String sa[] = cell.split("[^a-z|A-Z]+");
		for (int i = 0; i < sa.length; i++) {
			letters = sa[i];
		}
		sa = cell.split("[a-z|A-Z]+");
		for (int i = 0; i < sa.length; i++) {
			digits = sa[i];
		}
		result[0] = letters;
		result[1] = digits;
		result[2] = cell1[0];
		return result;
	}

	/**
	 * Handles control event -602 only when argument 1 is 0. F1 runs the help file at
	 * EtpConst.PATH_GSBZ through cmd. Enter stores the current cell in method, then moves right,
	 * wrapping to column 1 of the next row after ColCount (cols - 2). It skips hidden rows, hidden
	 * columns and cells whose input type is 5. Past RowCount (rows - 1) the cursor stays where it
	 * is. Example: with ColCount 10, column 10 of row 5 goes to column 1 of row 6.
	 */
	public void keyDownEvent() {
		OleListener listener = new OleListener() {
			@Override
			public void handleEvent(OleEvent e) {
				if (null == e.arguments) {
					return;
				}
				if (e.arguments[1].getInt() == 0) { // 未按下Shift/Ctrl/Alt
					if (e.arguments[0].getInt() == 112) { // 按f1键
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								try {
									// The path is quoted so it may contain spaces. The command is
									// started through invokeLater on the Swing event thread, not
									// inside the OLE callback.
									Runtime.getRuntime().exec("cmd /c \"" + EtpConst.PATH_GSBZ + "\"");
								} catch (IOException w) {
									w.printStackTrace();
								}
							}
						});
					}
					if (e.arguments[0].getInt() == 13) { // 回车键：跳到下一个可输入的单元格
						int CurRow = doMethod("GetCurrentRow", new Variant[] {}).getInt();
						int CurCol = doMethod("GetCurrentCol", new Variant[] {}).getInt();
						int PageIndex = doMethod("GetCurSheet", new Variant[] {}).getInt();
						int RowCount = doMethod("GetRows", new Variant[] { new Variant(PageIndex) }).getInt() - 1;
						// Columns up to cols - 2 and rows up to rows - 1 form the navigable area;
						// anything beyond is treated as the edge.
						int ColCount = doMethod("GetCols", new Variant[] { new Variant(PageIndex) }).getInt() - 2;
						method.setCol(doMethod("GetCurrentCol", new Variant[] {}).getString());
						method.setRow(doMethod("GetCurrentRow", new Variant[] {}).getString());
						CurCol++;
						if (CurCol > ColCount) {
							CurRow++;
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
						while (true) {
							int rowhidden = doMethod("IsRowHidden", new Variant[] { new Variant(CurRow), doMethod("GetCurSheet", new Variant[] {}) }).getInt();
							// A hidden row is recognised here by -1 from IsRowHidden, while
							// IsColHidden is tested for any non-zero value.
							if (rowhidden == -1) {
								CurRow++;
								continue;
							}
							int colhidden = doMethod("IsColHidden", new Variant[] { new Variant(CurCol), new Variant(PageIndex) }).getInt();
							if (colhidden != 0) {
								CurCol++;
								continue;
							}
							int input = doMethod("GetCellInput", new Variant[] { new Variant(CurCol), new Variant(CurRow), new Variant(PageIndex) }).getInt();
							// Input type 5 cells are passed over like hidden ones, with the same
							// wrap and edge checks as before the loop.
							if (input == 5) {
								CurCol++;
								if (CurCol > ColCount) {
									CurRow++;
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
								continue;
							} else {
								Variant col = new Variant(CurCol);
								Variant row = new Variant(CurRow);
								Variant pi = new Variant(PageIndex);

								// SetCellNextPos gets the current position and then the target; at
								// the edge it receives the current position twice, so the cursor
								// stays put.
								doMethod("SetCellNextPos", new Variant[] {
										doMethod("GetCurrentCol", new Variant[] {}),
										doMethod("GetCurrentRow", new Variant[] {}), pi, col, row });
								return;
							}
						}
					}
				}
			}
		};
		controlSite.addEventListener(-602, listener);
	}

	/**
	 * Builds the preview PDF. The data file at xmldata is read with external entities and external
	 * DTDs disabled, filled by ExportXML, written to SBYl.xml in temp, read back, and serialised
	 * with carriage returns and line feeds turned into spaces. For some form codes, records whose
	 * gx text is not "1" are removed, or the skfgljg header is set from cell (10,4) of sheet 0.
	 * The text is then saved and merged with pdfmodel; any failure becomes a RuntimeException.
	 */
	public String manipulatePdf(String dzbdbm) {
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf"; // 生成的PDF文件
		String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml"; // 生成的XML数据文件在temp文件中
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();

		FileUtil.delFile(xml);

		// 保存xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sbbreader.setEncoding("UTF-8");
			// The original data file is read afresh on each call, so repeated previews start from
			// the same content.
			Document dcDoc = sbbreader.read(new File(this.xmldata));
			dcDoc = this.ExportXML(this.formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;

			// The written file is read back, so the string replacements below work on the exported
			// text.
			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			String resultDoc = doc.asXML();
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			Document Rootxml = DocumentHelper.parseText(resultDoc);
			Element r = Rootxml.getRootElement();
			if (dzbdbm != null && (dzbdbm.equals("BDA0290014") || dzbdbm.equals("BDA0290015") || dzbdbm.equals("BDA0290020"))) {
				Element element1 = r.element("fp_fpjxyxdjb").element("body").element("items");
				List<Element> list1 = r.element("fp_fpjxyxdjb").element("body").element("items").elements("item");
				for (int i = 0; i < list1.size(); i++) {
					String gx = list1.get(i).elementText("gx");
					Element e = list1.get(i);
					// A record without a gx child makes elementText return null, and the resulting
					// exception becomes the RuntimeException below.
					if (!gx.equals("1")) {
						element1.remove(e);
					}
				}
				resultDoc = Rootxml.asXML().replaceAll("\r", " ").replaceAll("\n", " ");
			} else if (dzbdbm != null && "BDA0290009,BDA0290010,BDA0290011".contains(dzbdbm)) {
				// This branch is reached through String.contains, a substring test, so any dzbdbm
				// that is part of the listed text takes it.
				Element swjgEle = r.element("fp_dkfpybsq").element("head").element("privateHead").element("skfgljg");
				Variant colN = new Variant(10);
				Variant rowN = new Variant(4);
				Variant sheetN = new Variant(0);
				Variant[] variantN = new Variant[] { colN, rowN, sheetN };
				String swjg = doMethod("GetCellString", variantN).getString();
				swjgEle.setText(swjg);
				resultDoc = Rootxml.asXML().replaceAll("\r", " ").replaceAll("\n", " ");
			} else if (dzbdbm != null && dzbdbm.equals("BDA0290017")) {
				Element element1 = r.element("fp_dzfpsjbl").element("body").element("fpmxs");
				List<Element> list1 = r.element("fp_dzfpsjbl").element("body").element("fpmxs").elements("fpmx");
				for (int i = 0; i < list1.size(); i++) {
					String gx = list1.get(i).elementText("gx");
					Element e = list1.get(i);
					if (!gx.equals("1")) {
						element1.remove(e);
					}
				}
				resultDoc = Rootxml.asXML().replaceAll("\r", " ").replaceAll("\n", " ");
			}
			// SBYl.xml is overwritten with the edited text before the PDF is made from it.
			FileUtil.stringToFile(resultDoc, xml, null);
			fileTool.manipulatePdf(this.pdfmodel, xml, pdf);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("生成PDF失败!");
		}

		return pdf;
	}

	/**
	 * 作废发票：只保留选中的记录后生成PDF
	 * 
	 * @return
	 */
	public String zffpyxManipulatePdf() {
		// Same pipeline as manipulatePdf, but it always removes the fpkcckb element and keeps only
		// zffpyx records whose xzbj is "1".
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf"; // 生成的PDF文件
		String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml"; // 生成的XML数据文件在temp文件中
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();

		FileUtil.delFile(xml);

		// 保存xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(this.xmldata));
			dcDoc = this.ExportXML(this.formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			Element hzd = root.element("fpkcckb");
			root.remove(hzd);

			Element zffpyxsElement = root.element("zffpyxdjb").element("body").element("zffpyxs");
			List<Element> list = root.element("zffpyxdjb").element("body").element("zffpyxs").elements("zffpyx");
			for (int i = 0; i < list.size(); i++) {
				String xzbj = list.get(i).elementText("xzbj"); // 选择标记，"1"为选中
				Element e = list.get(i);
				if (!xzbj.equals("1")) {
					zffpyxsElement.remove(e);
				}
			}

			String resultDoc = doc.asXML();
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, xml, null);
			fileTool.manipulatePdf(this.pdfmodel, xml, pdf);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("生成PDF失败!");
		}

		return pdf;
	}

	/**
	 * 只保留勾选的明细后生成PDF
	 * 
	 * @return
	 */
	public String sbfyzssqManipulatePdf() {
		// Same pipeline again, keeping only sqdwyssmx records whose gx is "1".
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf"; // 生成的PDF文件
		String xml = EtpConst._temp + EtpConst.FILE_SEP + "SBYl.xml"; // 生成的XML数据文件在temp文件中
		WsCllDzbdFileUtil fileTool = new WsCllDzbdFileUtil();

		FileUtil.delFile(xml);

		// 保存xml
		XMLWriter output = null;
		try {
			output = new XMLWriter(new FileOutputStream(xml));
			SAXReader sbbreader = new SAXReader();
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sbbreader.setEncoding("UTF-8");
			Document dcDoc = sbbreader.read(new File(this.xmldata));
			dcDoc = this.ExportXML(this.formulaDoc, dcDoc);
			output.write(dcDoc);
			output.close();
			dcDoc = null;
			Document doc = sbbreader.read(new File(xml));
			Element root = doc.getRootElement();
			Element sbfyzssqElement = root.element("shbxfdwyzsczsqb").element("body").element("sqdwyssmxs");
			List<Element> list = root.element("shbxfdwyzsczsqb").element("body").element("sqdwyssmxs").elements("sqdwyssmx");
			for (int i = 0; i < list.size(); i++) {
				String gx = list.get(i).elementText("gx");
				Element e = list.get(i);
				if (!gx.equals("1")) {
					sbfyzssqElement.remove(e);
				}
			}

			String resultDoc = doc.asXML();
			resultDoc = resultDoc.replaceAll("\r", " ");
			resultDoc = resultDoc.replaceAll("\n", " ");
			FileUtil.stringToFile(resultDoc, xml, null);
			fileTool.manipulatePdf(this.pdfmodel, xml, pdf);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("生成PDF失败!");
		}

		return pdf;
	}

	/**
	 * Does nothing when the source file is missing; the boolean returned by renameTo is dropped.
	 */
	public void renameFile(String fileNameq, String fileNameh) {
		File file = new File(fileNameq);
		if (file.exists()) {
			file.renameTo(new File(fileNameh));
		}
	}

	/**
	 * Writes volist into the current sheet's blocks for the current page. Any exception is printed
	 * and reported as false.
	 */
	public boolean importXlsIntoCell(List volist) {
		boolean flag = true;
		try {
			cpDataToCell(volist, getCurSheet(), this.currentpage, false);
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

    /**
     * 注：Sheet下标从0开始，变微软中的1
     *
     * @param volist 待写入的数据
     * @param sheet  当前数据所属子表的Index
     * @param pageNO 当前页
     */
    public void cpDataToCell(List volist, int sheet, int pageNO, boolean flax) {

        //取得每个子表相关参数
        ArrayList list = getSheetHdh(sheet);
        // For each block of the sheet, rows added earlier are deleted, dthid is reset to 0 and the
        // template row is cleared. The method returns here if volist is empty, before later blocks
        // are reached. For fy "true" and at most 20 records, it inserts size - 1 rows and writes
        // each record, colouring each row by the text in its last column. It then copies the first
        // row across and restores input type 5. setGsXh numbering runs even when more than 20
        // records were skipped.
        for (int l = 0; l < list.size(); l++) {
            HashMap map = (HashMap) list.get(l);
            if (map.size() > 0) {
                int rowstart = Integer.valueOf((String) map.get("rowstart"));
                int colstart = Integer.valueOf((String) map.get("colstart"));
                int rowend = Integer.valueOf((String) map.get("rowend"));
                int colend = Integer.valueOf((String) map.get("colend"));
                //所属子表下标
                int sheethdh = Integer.valueOf((String) map.get("sheet"));
                //报表名称
                String sheetname = (String) map.get("bwname");

                //根据Excel格式对应子表，下标0开始，比微软少1
                if (sheet == sheethdh) {
                    //如果是元数据查询，则编辑列加1
                    if (dataType == 1) {
                        // dataType 1 adds one column, so the last column, read below as the row's
                        // message, is written as well.
                        colend = colend + 1;
                    }
                    //自定义页编号，如果需要分页显示填写Cells数据标准
                    String cellsname = (String) map.get("cellsname");
                    //是否需要使用分页功能，true=需要，可调用后边的分页相关功能。false=不需要。
                    String fy = (String) map.get("fy");
                    //动态行唯一标志，防止多套分页时使用相冲
                    String dthid = (String) map.get("dthid");
                    //分页显示行数
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));

                    //分页删除目标区域几行
                    if (getDthid(sheet, cellsname) != 0) {
                        // Deletes the dthid rows below the template row, so the block is back to a
                        // single row before new data goes in.
                        doMethod("DeleteRow", new Variant[]{new Variant(rowstart + 1)
                                , new Variant(getDthid(sheet, cellsname)), new Variant(sheet)});//目标区域
                    }
                    //初始化动态行变量
                    setDthid(0, rowstart, sheet, 0, cellsname);
                    //清除数据区
                    doMethod("ClearArea", new Variant[]{new Variant(colstart)
                            , new Variant(rowstart), new Variant(colend)
                            , new Variant(rowstart), new Variant(sheet), new Variant(1)});//目标区域
                    //clear掉数据阀
                    for (int i = colstart; i < colend + 1; i++) {
                        setNumTypeData("", i, rowstart, sheet);//清空数据区
                    }

                    // An empty or null volist ends the whole call here, so blocks listed after
                    // this one are not reset.
                    if (volist == null || volist.isEmpty()) {//没数据了，长度为零。
                        return;
                    }

                    //执行分页
                    if ("true".equals(fy)) {
                        //记录单元格类型列表
                        ArrayList celltypelist = new ArrayList();
                        /////在插入之前在非填写区域(第一行)设置所有的单行区域值对应单元格的类型，之后在赋值时恢复所有的单元格单行区域的属性//////////////
                        for (int c = colstart; c <= colend; c++) {
                            int ctype = (doMethod("GetCellInput", new Variant[]{
                                    new Variant(c), new Variant(rowstart), new Variant(sheet)}).getInt());//获取单元格类型
                            HashMap map1 = new HashMap();
                            // Input type 5 is switched to 0 on the template row while data is
                            // written, and restored later on every row from celltypelist.
                            if (ctype == 5) {
                                doMethod("SetCellInput", new Variant[]{new Variant(c)
                                        , new Variant(rowstart), new Variant(sheet), new Variant(0)});//暂时取消输入类型5
                            }
                            map1.put("col", String.valueOf(c));
                            map1.put("type", String.valueOf(ctype));
                            celltypelist.add(map1);
                        }

                        //插入前先把隐藏行显示出来
                        doMethod("SetRowUnhidden", new Variant[]{
                                new Variant(rowstart),
                                new Variant(rowstart + 1)
                        });
                        //最多插入20行数据，超过后不插入。
                        if (volist.size() <= 20) {
                            //插入空白行
                            doMethod("InsertRow", new Variant[]{new Variant(rowstart + 1)
                                    , new Variant(volist.size() - 1), new Variant(sheet)});//目标区域

                            //设置动态行变量
                            setDthid(getDthid(sheet, cellsname) + volist.size() - 1, rowstart + volist.size() - 1, sheet, volist.size() - 1, cellsname);
                            //逐行逐列写入数据
                            for (int i = 0; i < volist.size(); i++) {
                                // Record i goes to row rowstart + i. Its value for column c is
                                // under the Integer key c - colstart, unlike the String keys
                                // ImportExcel builds. The earlier setDthid call already counts the
                                // inserted rows: 5 records give dthid 4.
                                HashMap rs = (HashMap) volist.get(i);
                                for (int c = colstart; c <= colend; c++) {
                                    int rsc = c - colstart;
                                    String str = (String) rs.get(rsc);
                                    setNumTypeData(str, c, rowstart + i, sheet);
                                    //着色当前行
                                    String cwxx = (String) rs.get(colend - colstart);
                                    if (cwxx == null || "null".equals(cwxx)) {
                                        cwxx = "";
                                        rs.put(colend - colstart, "");
                                    }
                                    // Rows whose message is empty, null, "null" or "校验通过" get text
                                    // colour 4, others colour 6; the colour is set cell by cell
                                    // inside the column loop.
                                    if (cwxx == null || "校验通过".equals(cwxx) || "".equals(cwxx)) {//校验通过或无错误信息用颜色4，否则用颜色6
                                        SetCellTextColor(c, rowstart + i, sheet, 4);
                                    } else {
                                        SetCellTextColor(c, rowstart + i, sheet, 6);
                                    }
                                }
                            }

                            //保存
                            doMethod("SaveEdit", new Variant[]{});
                            //复制第一行数据到其它行。
                            for (int r = rowstart; r <= rowstart + volist.size(); r++) {

                                //复制区域，粘贴多行填充
                                doMethod("CopyRange", new Variant[]{new Variant(colstart)
                                                , new Variant(rowstart), new Variant(colend), new Variant(rowstart)}//在上边第一行复制
                                );
                                //相当于复制，但不设置区域只是当前单元格，针对行数据填充

                                doMethod("Paste", new Variant[]{
                                        new Variant(3), new Variant(r), new Variant(1), new Variant(1), new Variant(0)
                                });

                                //恢复插入行所有的单元格变成原来的类型//////////////////////////////////////
                                for (int c = colstart; c <= colend; c++) {
                                    // Restores input type 5 on row r for the columns recorded from
                                    // the template row.
                                    for (int i = 0; i < celltypelist.size(); i++) {
                                        HashMap map2 = (HashMap) celltypelist.get(i);
                                        if (Integer.valueOf((String) map2.get("col")) == c && "5".equals((String) map2.get("type"))) {
                                            doMethod("SetCellInput", new Variant[]{new Variant(c)
                                                    , new Variant(r), new Variant(sheet), new Variant(5)});//恢复输入类型5
                                        }
                                    }
                                }
                            }

                            //隐藏最后一行
                            doMethod("SetRowHidden", new Variant[]{new Variant(rowstart + volist.size())
                                    , new Variant(rowstart + volist.size())});//目标区域
                        }

                        //设置序号
                        setGsXh(sheet, pageNO);
                    }
                }
            }
        }
    }

    /**
     * 分页修改固定行的序号
     */
    public void setGsXh(int sheet, int pageNO) {
        //取得每个子表相关参数
        ArrayList list = getSheetHdh(sheet);
        // Numbers a block's rows continuously across pages, starting at (pageNO - 1) * fyhs + 1,
        // one column left of colstart. It does so when "序号" appears in that column two to four
        // rows above rowstart. Example: page 2 with fyhs 20 numbers the rows 21, 22 and on.
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() > 0) {
                    int rowstart = Integer.valueOf(map.get("rowstart").toString());
                    int colstart = Integer.valueOf(map.get("colstart").toString());
                    int rowend = Integer.valueOf(map.get("rowend").toString());
                    int colend = Integer.valueOf(map.get("colend").toString());
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));

                    int count = 1;
                    String jg = doMethod("GetCellString", new Variant[]{new Variant(colstart - 1), new Variant(rowstart - 1 - 3), new Variant(sheet)}).getString();
                    String jg2 = doMethod("GetCellString", new Variant[]{new Variant(colstart - 1), new Variant(rowstart - 1 - 2), new Variant(sheet)}).getString();
                    String jg3 = doMethod("GetCellString", new Variant[]{new Variant(colstart - 1), new Variant(rowstart - 1 - 1), new Variant(sheet)}).getString();
                    if ("序号".equals(jg) || "序号".equals(jg2) || "序号".equals(jg3)) {//往上4行
                        //递增写入序号
                        for (int i = rowstart; i <= rowend; i++) {
                            setNumTypeData(String.valueOf((pageNO - 1) * fyhs + count), colstart - 1, i, sheet);//导入序号，默认在数据区往前第一列
                            count++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Excel导入
     * 加载Excel文件，解析后传入。
     */
    public void ImportExcel(String filename) {
        //数据对象
        InputStream is;
        // Reads every sheet of a jxl workbook. Row 0 is skipped, each later row becomes a column
        // map (see below), rows with no content are dropped, and sheet i is stored as a map from
        // "i" to its rows. Reading errors are printed, and the sheets read so far are still
        // imported, sheet i into control sheet i. openFName becomes the workbook path, so a later
        // fileSave writes there.
        Workbook wkk;
        ArrayList allvolist = new ArrayList();

        openFName = filename;
        if (filename != null && !"".equals(filename)) {
            try {

                //行号
                int r;
                is = new FileInputStream(filename);
                //打开Excel数据表
                wkk = Workbook.getWorkbook(is);
                HashMap listmap = null;
                ArrayList volist = null;

                for (int sheet = 0; sheet < wkk.getSheets().length; sheet++) {
                    listmap = new HashMap();
                    volist = new ArrayList();
                    //加载数据
                    Sheet se = wkk.getSheet(sheet);
                    //行数
                    int rs = se.getRows();

                    //数据数
                    HashMap map;
                    //(从第二行开始取数据。)
                    for (r = 1; r < rs; r++) {
                        if (se != null) {
                            map = new HashMap();
                            boolean flax = false;
                            // A fixed 32 columns (0..31) are taken from every row; columns past the
                            // sheet's width give an empty value. Their values are
                            // stored under the column number as a String key, "0".."31".
                            for (int c = 0; c <= 31; c++) {
                                String cstr = String.valueOf(c);
                                //取同行列内的数据，并排布放。
                                String contents = c < se.getColumns() ? se.getCell(c, r).getContents() : "";
                                map.put(cstr, contents);
                                if (!(contents == null || "".equals(contents))) {
                                    flax = true;
                                }
                            }
                            if (flax) {
                                volist.add(map);
                            }
                        }
                    }

                    // Each sheet is keyed by its number as a string, which importExcelList looks
                    // up with String.valueOf(sheetIndex).
                    listmap.put(String.valueOf(sheet), volist);
                    allvolist.add(listmap);

                }

                //关闭文件
                wkk.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            importExcelList(allvolist, 0);
            allvolist = null;


        }


    }


    /**
     * Appends imported rows to the fy "true" blocks of each matching control sheet. The first
     * import (dthid 0) inserts size - 1 rows after rowstart and writes from rowstart. Later
     * imports insert size rows after the current last row and write from rowstart + dthid + 1.
     * Column colstart keeps the sequence number, so column c takes key c - colstart - 1. Example:
     * 30 records with fyhs 20 give dthid 29 and ys 29 / 20 + 1 = 2; 10 more give dthid 39 and ys
     * 2.
     */
    public void importExcelList(ArrayList allvolist, int sheet) {
        if (allvolist.size() > 0) {
            for (int sheetIndex = 0; sheetIndex < allvolist.size(); sheetIndex++) {

                HashMap mlist = (HashMap) allvolist.get(sheetIndex);
                ArrayList volist = (ArrayList) mlist.get(String.valueOf(sheetIndex));

                sheet = sheetIndex;

                if (volist.size() > 0) {
                    //取得每个子表相关参数
                    ArrayList list = getSheetHdh(sheet);

                    if (list.size() > 0) {
                        for (int l = 0; l < list.size(); l++) {
                            HashMap map = (HashMap) list.get(l);
                            if (map.size() > 0) {
                                int rowstart = Integer.valueOf((String) map.get("rowstart"));
                                int colstart = Integer.valueOf((String) map.get("colstart"));
                                int rowend = Integer.valueOf((String) map.get("rowend"));
                                int colend = Integer.valueOf((String) map.get("colend"));
                                //自定义页编号，如果需要分页显示填写Cells数据标准
                                String cellsname = (String) map.get("cellsname");
                                //动态行唯一标志，防止多套分页时使用相冲
                                String dthid = (String) map.get("dthid");
                                //是否需要使用分页功能，true=需要，可调用后边的分页相关功能。false=不需要。
                                String fy = (String) map.get("fy");
                                //分页显示行数
                                int fyhs = Integer.valueOf((String) map.get("fyhs"));


                                //执行分页
                                if ("true".equals(fy)) {
                                    //记录单元格类型列表
                                    ArrayList celltypelist = new ArrayList();
                                    /////在插入之前在非填写区域(第一行)设置所有的单行区域值对应单元格的类型，之后在赋值时恢复所有的单元格单行区域的属性//////////////
                                    for (int c = colstart; c <= colend; c++) {
                                        int ctype = (doMethod("GetCellInput", new Variant[]{
                                                new Variant(c), new Variant(rowstart), new Variant(sheet)}).getInt());//获取单元格类型
                                        HashMap map1 = new HashMap();
                                        if (ctype == 5) {
                                            doMethod("SetCellInput", new Variant[]{new Variant(c)
                                                    , new Variant(rowstart), new Variant(sheet), new Variant(0)});//暂时取消输入类型5
                                        }
                                        map1.put("col", String.valueOf(c));
                                        map1.put("type", String.valueOf(ctype));
                                        celltypelist.add(map1);
                                    }

                                    //插入前先把隐藏行显示出来
                                    doMethod("SetRowUnhidden", new Variant[]{
                                            new Variant(rowstart + fyjsh + 1),
                                            new Variant(rowstart + fyjsh + 1)
                                    });

                                    //插入空白行
                                    if (getDthid(sheet, cellsname) == 0) {
                                        // dthid still holds its value from before this import, so
                                        // the new rows go right after the current last row.
                                        doMethod("InsertRow", new Variant[]{new Variant(rowstart + 1 + getDthid(sheet, cellsname))
                                                , new Variant(volist.size() - 1), new Variant(sheet)});//目标区域
                                    } else {
                                        doMethod("InsertRow", new Variant[]{new Variant(rowstart + 1 + getDthid(sheet, cellsname))
                                                , new Variant(volist.size()), new Variant(sheet)});//目标区域
                                    }

                                    //逐行逐列写入数据
                                    for (int i = 0; i < volist.size(); i++) {
                                        HashMap rs = (HashMap) volist.get(i);
                                        for (int c = colstart + 1; c <= colend; c++) {//第一列为序号，不导入。
                                            int rsc = c - colstart - 1;
                                            String str = (String) rs.get(String.valueOf(rsc));
                                            if (getDthid(sheet, cellsname) == 0) {
                                                setNumTypeData(str, c, rowstart + i, sheet);
                                            } else {
                                                // The + 1 places the first new record just below the
                                                // row that held the last one.
                                                setNumTypeData(str, c, rowstart + i + getDthid(sheet, cellsname) + 1, sheet);
                                            }

                                        }
                                    }

                                    //复制第一行格式到其它行。
                                    //getDthid(sheet,cellsname)导完本次后的结束行。
                                    for (int r = rowstart + 1; r < rowstart + volist.size() + getDthid(sheet, cellsname); r++) {

                                        //复制区域，粘贴多行填充
                                        for (int c = colstart; c <= colend; c++) {
                                            //复制到剪贴板
                                            doMethod("CopyRange", new Variant[]{new Variant(c)
                                                            , new Variant(rowstart), new Variant(c), new Variant(rowend)}//在上边第一行复制
                                            );

                                            //相当于复制，但不设置区域只是当前单元格，针对行数据填充
                                            doMethod("Paste", new Variant[]{
                                                    new Variant(c), new Variant(r), new Variant(1), new Variant(1), new Variant(0)
                                            });
                                        }

                                        //恢复插入行所有的单元格变成原来的类型//////////////////////////////////////
                                        for (int c = colstart; c <= colend; c++) {
                                            // The template row and each new row get input type 5
                                            // back for the recorded columns.
                                            for (int i = 0; i < celltypelist.size(); i++) {
                                                HashMap map2 = (HashMap) celltypelist.get(i);
                                                if (Integer.valueOf((String) map2.get("col")) == c && "5".equals((String) map2.get("type"))) {
                                                    doMethod("SetCellInput", new Variant[]{new Variant(c)
                                                            , new Variant(r), new Variant(sheet), new Variant(5)});//恢复输入类型5

                                                    doMethod("SetCellInput", new Variant[]{new Variant(c)
                                                            , new Variant(rowstart), new Variant(sheet), new Variant(5)});//恢复输入类型5

                                                }

                                            }
                                        }
                                    }

                                    //隐藏多余行。
                                    doMethod("SetRowHidden", new Variant[]{new Variant(rowstart + getDthid(sheet, cellsname) + 1)
                                            , new Variant(rowstart + getDthid(sheet, cellsname) + fyhs - 1)});//目标区域


                                    //多次导入数据时处理。
                                    if (fyjsh == 0) {//表示第一次导入，第二次时不会==0。
                                        // The rows hidden just above use dthid from before this
                                        // import, because setDthid runs after them. On the first
                                        // import fyjsh becomes fyhs, which moves the row that
                                        // later imports unhide to rowstart + fyhs + 1.
                                        fyksh = 1;
                                        fyjsh = fyhs;
                                        //设置动态行变量
                                        setDthid(getDthid(sheet, cellsname) + volist.size() - 1, rowend + volist.size() - 1, sheet, volist.size() - 1, cellsname);
                                    } else {
                                        //继续导入时累加动态行。
                                        setDthid(getDthid(sheet, cellsname) + volist.size(), rowend + volist.size(), sheet, volist.size(), cellsname);
                                    }
                                    //此次导入后总页数固定。
                                    ys = (getDthid(sheet, cellsname) / fyhs) + 1;//总页数
                                    // With integer division, dthid 19 and fyhs 20 give 1 page, and
                                    // dthid 20 gives 2.
                                    setYs(ys);
                                    //加载到第一页
                                    switchPage(1);
                                    //设置序号
                                    setXh(sheet, getDthid(sheet, cellsname));
                                }

                            }
                        }
                    }
                }

                volist = null;
            }
        }

    }

    /**
     * 尾页
     */
    public void lastPage() {
        int sheet = getCurSheet();
        //取得每个子表相关参数
        ArrayList list = getSheetHdh(sheet);
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() > 0) {
                    int rowstart = Integer.valueOf((String) map.get("rowstart"));
                    int colstart = Integer.valueOf((String) map.get("colstart"));
                    int rowend = Integer.valueOf((String) map.get("rowend"));
                    int colend = Integer.valueOf((String) map.get("colend"));
                    //是否需要使用分页功能，true=需要，可调用后边的分页相关功能。false=不需要。
                    String fy = (String) map.get("fy");
                    //分页显示行数
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));
                    if ("true".equals(fy)) {

                    }

                }
            }
        }
    }

    /**
     * 下一页
     */
    public void nextPage() {
        int sheet = getCurSheet();
        //取得每个子表相关参数
        ArrayList list = getSheetHdh(sheet);
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() > 0) {
                    int rowstart = Integer.valueOf((String) map.get("rowstart"));
                    int colstart = Integer.valueOf((String) map.get("colstart"));
                    int rowend = Integer.valueOf((String) map.get("rowend"));
                    int colend = Integer.valueOf((String) map.get("colend"));
                    //自定义页编号，如果需要分页显示填写Cells数据标准
                    String cellsname = (String) map.get("cellsname");
                    //是否需要使用分页功能，true=需要，可调用后边的分页相关功能。false=不需要。
                    String fy = (String) map.get("fy");
                    //分页显示行数
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));
                    if ("true".equals(fy)) {

                    }

                }
            }
        }
    }

    /**
     * 设置总页数到当前sheet上
     */
    public int pageNum() {
        // Returns ys as last set by importExcelList.
        int sheet = getCurSheet();
        //取得每个子表相关参数
        ArrayList list = getSheetHdh(sheet);
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() > 0) {
                    int rowstart = Integer.valueOf((String) map.get("rowstart"));
                    int colstart = Integer.valueOf((String) map.get("colstart"));
                    int rowend = Integer.valueOf((String) map.get("rowend"));
                    int colend = Integer.valueOf((String) map.get("colend"));
                    //自定义页编号，如果需要分页显示填写Cells数据标准
                    String cellsname = (String) map.get("cellsname");
                    //是否需要使用分页功能，true=需要，可调用后边的分页相关功能。false=不需要。
                    String fy = (String) map.get("fy");
                    //分页显示行数
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));
                    if ("true".equals(fy)) {
                        setYs(ys);
                    }

                }
            }
        }
        return ys;
    }


    /**
     * 切换到指定页
     */
    public void switchPage(int page) {
        int sheet = getCurSheet();
        //取得每个子表相关参数
        ArrayList list = getSheetHdh(sheet);
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() > 0) {
                    int rowstart = Integer.valueOf((String) map.get("rowstart"));
                    int colstart = Integer.valueOf((String) map.get("colstart"));
                    int rowend = Integer.valueOf((String) map.get("rowend"));
                    int colend = Integer.valueOf((String) map.get("colend"));
                    //自定义页编号，如果需要分页显示填写Cells数据标准
                    String cellsname = (String) map.get("cellsname");
                    //是否需要使用分页功能，true=需要，可调用后边的分页相关功能。false=不需要。
                    String fy = (String) map.get("fy");
                    //分页显示行数
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));


                    if ("true".equals(fy)) {

                    }
                }
            }
        }
    }

	/**
	 * 初始化默认值
	 * 
	 * @param sheet
	 */
	public Map<Integer, String> initMrz(int sheet) {
		// Returns a map from column offset to default value, built for the blocks of the sheet
		// that hold the remembered row. Keys 0 to 33 hold "". For the second group of bwnames
		// below, keys 26, 29 and 33 become "0", and key 34 is added as "" when dataType is 0.
		Map<Integer, String> rowMap = new HashMap<Integer, String>();
		ArrayList hdhList = getHdh(sheet);
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					int colstart = Integer.valueOf((String) map.get("colstart")).intValue();
					int colend = Integer.valueOf((String) map.get("colend")).intValue();
					int index = Integer.valueOf((String) map.get("sheet"));
					if (sheet == index) {
						// 设置默认值
						for (int j = 0; j < 34; j++) {
							rowMap.put(j, "");
						}
						String sheetname = getSheetSx("bwname", sheet);
						if (sheetname.equals("sbbGrsdsGnryYdgzxj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryQnycxjj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryBfywyfgz")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryYjcldgxjjbc")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryGrtqtxqdbtsr")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryQynj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryTdhygznzhsqj")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGnryFgzxjsd")) {
							rowMap.put(9, "0");
							rowMap.put(23, "0");
							rowMap.put(26, "0");
							rowMap.put(30, "0");
							if (dataType == 0) {
								rowMap.put(31, "");
							}
						}
						for (int j = 0; j < 34; j++) {
							rowMap.put(j, "");
						}
						if (sheetname.equals("sbbGrsdsGwryYdgzxj")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwryQnycxjj")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwrySyjj")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwryYjcldgxjjbc")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
						if (sheetname.equals("sbbGrsdsGwryFgzxjsd")) {
							rowMap.put(26, "0");
							rowMap.put(29, "0");
							rowMap.put(33, "0");
							if (dataType == 0) {
								rowMap.put(34, "");
							}
						}
					}
				}
			}
		}
		return rowMap;
	}

	/**
	 * 增加一行
	 */
	public void addRow() {
		// Moves to the next page when the remembered row is the last row of a page. The index is
		// (currentpage - 1) * fyhs + row - rowstart + 1, and a multiple of fyhs advances the page.
		// Example: page 1, fyhs 20, rowstart 10 and row 29 give 20, so currentpage becomes 2. It
		// acts only when dataType is -1 or 1, turns -1 into 1, and inserts no row itself.
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = getCurSheet();
		ArrayList hdhList = getHdh(sheet);
		int rowstart = 0;
		int fyhs = 0;
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					fyhs = Integer.valueOf((String) map.get("fyhs"));
					String cellsname = (String) map.get("cellsname");
					int colstart = Integer.valueOf((String) map.get("colstart")).intValue();
					int colend = Integer.valueOf((String) map.get("colend")).intValue();
					// 增加一页
					if (dataType == -1 || dataType == 1) {
						dataType = 1;
						Map<Integer, String> rowMap = new HashMap<Integer, String>();
						// 设置默认值
						for (int j = 0; j < 34; j++) {
							rowMap.put(j, "");
						}
						String sheetname = getSheetSx("bwname", sheet);
						int index = (currentpage - 1) * fyhs + row - rowstart + 1;
						if (index < 0) {
							index = 0;
						}
						sheetname = getSheetSx("bwname", getCurSheet());
						// With fyhs 0 the page step is skipped, which avoids a modulo by zero.
						if (fyhs != 0 && index % fyhs == 0) {
							currentpage++;
						}
						switchPage(currentpage);
					}
				}
			}
		}
	}

	/**
	 * 增加一行
	 */
	public void addRowAndCopy(int currentCol, int currentRow, int currentSheet, int precol, int nextcol) {
		// Inserts one row after the remembered row inside its block and fills it from that row.
		// Input type 5 is switched off, the row is copied and pasted below, and the new row is
		// cleared from colstart to precol and, only when nextcol < colend, from nextcol to colend.
		// The columns between therefore keep the copied values. dthid grows by 1, other blocks
		// shift, and input types and numbering are restored. The position comes from the
		// remembered col/row fields.
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = currentSheet;
		int rowstart = 0; 
		String fy = "";
		String cellsname = "";
		int colstart = 0;
		int colend = 0;
		ArrayList hdhList = getHdh(sheet);
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					cellsname = (String) map.get("cellsname");
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString());
					int rowend =   Integer.valueOf(map.get("rowend").toString());
					colend =   Integer.valueOf(map.get("colend").toString());
					int zjrow = row + 1;
					// Only a block whose current range contains the remembered row is extended.
					if (rowstart <= row && rowend >= row) {
						// 保存输入类型单元格
						ArrayList list = new ArrayList();
						for (int c = colstart; c <= colend; c++) {
							Variant[] variantin = { new Variant(c), new Variant(row), new Variant(sheet) };
							int ctype = doMethod("GetCellInput", variantin).getInt();
							HashMap cellMap = new HashMap();
							if (ctype == 5) {
								Variant[] variantg = { new Variant(c), new Variant(row), new Variant(sheet),
										new Variant(0) };
								doMethod("SetCellInput", variantg);
							}
							cellMap.put("col", String.valueOf(c));
							cellMap.put("type", String.valueOf(ctype));
							list.add(cellMap);
						}
						// 插入
						Variant startrow = new Variant(row + 1);
						Variant count = new Variant(1);
						Variant sheetindex = new Variant(sheet);
						Variant variant2[] = { startrow, count, sheetindex };
						doMethod("InsertRow", variant2);
						
						// setDthid runs right after InsertRow, so dthidlist matches the control
						// before any further row arithmetic.
						setDthid((getDthid(sheet, cellsname) + 1), rowend + 1, sheet, 1, cellsname);
						
						Variant qunhiddenvariant[] = { new Variant(zjrow), new Variant(zjrow) };
						doMethod("SetRowUnhidden", qunhiddenvariant);
						
						int qcol = colstart;
						int zzcol = colend;
						int zzcol1 = precol;
						int zzcol2 = nextcol;
						
						Variant qc = new Variant(qcol);
						Variant qr = new Variant(row);
						Variant zc = new Variant(zzcol);
						Variant zr = new Variant(row);
						Variant zc1 = new Variant(zzcol1);
						Variant zc2 = null;
						// zc2 stays null when nextcol is not before colend, and the second clear
						// is skipped by the same test.
						if(zzcol2 < colend){
							zc2 = new Variant(zzcol2);
						}
						
						Variant copyvariant[] = { qc, qr, zc, zr };
						doMethod("CopyRange", copyvariant);
						
						Variant cc = new Variant(qcol);
						Variant r = new Variant(row + 1);
						Variant type = new Variant(0);
						Variant samesize = new Variant(1);
						Variant skipblank = new Variant(0);
						Variant pastevariant[] = { cc, r, type, samesize, skipblank };
						// 清除插入行数据
						Variant option = new Variant(32);
						Variant clearvariant[] = { cc, startrow, zc, startrow, sheetindex, option };
						doMethod("ClearArea", clearvariant);
						
						//粘贴数据
						doMethod("Paste", pastevariant);
						//清除不需要的数据
						Variant option1 = new Variant(1);
						Variant clear1[] = {cc, startrow, zc1, startrow, sheetindex,option1};
						doMethod("ClearArea", clear1);
						
						if(zzcol2 < colend ){
							Variant clear2[] = {zc2, startrow, zc, startrow, sheetindex,option1};
							doMethod("ClearArea", clear2);
						}
						// 恢复单元格输入类型
						for (int c = colstart; c <= colend; c++) {
							for (int i = 0; i < list.size(); i++) {
								HashMap map2 = (HashMap) list.get(i);
								if ((!((String) map2.get("col")).equals(String.valueOf(c)))) {
									continue;
								}
								if (("5".equals((String) map2.get("type")))) {
									Variant variantg2[] = { new Variant(c), new Variant(zjrow), new Variant(sheet),
											new Variant(5) };
									doMethod("SetCellInput", variantg2);
									variantg2 = new Variant[] { new Variant(c), new Variant(row), new Variant(sheet), new Variant(5) };
									doMethod("SetCellInput", variantg2);
								}
							}
						}
						// 分页类型
						fy = (String) map.get("fy");
						dthrow = row;
						// Numbering is redone after every insertion, so the sequence numbers stay
						// in order.
						setXh(sheet, getDthid(sheet, cellsname));
						new WsCllPostProcess(getCellPane());
					}
				}
			}
		}
	}

	/**
	 * 增加一行
	 */
	public void addRow(int currentCol, int currentRow, int currentSheet) {
		// Like addRowAndCopy, but after the paste the new row is cleared across the whole block
		// width with option 1, the option setNumTypeData uses to clear a date cell. The position
		// again comes from the remembered col/row fields.
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = currentSheet;
		int rowstart = 0; 
		String fy = "";
		String cellsname = "";
		int colstart = 0;
		int colend = 0;
		ArrayList hdhList = getHdh(sheet);
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					cellsname = (String) map.get("cellsname");
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString());
					int rowend =   Integer.valueOf(map.get("rowend").toString());
					colend =   Integer.valueOf(map.get("colend").toString());
					int zjrow = row + 1;
					if (rowstart <= row && rowend >= row) {
						// 保存输入类型单元格
						ArrayList list = new ArrayList();
						for (int c = colstart; c <= colend; c++) {
							Variant[] variantin = { new Variant(c), new Variant(row), new Variant(sheet) };
							int ctype = doMethod("GetCellInput", variantin).getInt();
							HashMap cellMap = new HashMap();
							if (ctype == 5) {
								Variant[] variantg = { new Variant(c), new Variant(row), new Variant(sheet),
										new Variant(0) };
								doMethod("SetCellInput", variantg);
							}
							cellMap.put("col", String.valueOf(c));
							cellMap.put("type", String.valueOf(ctype));
							list.add(cellMap);
						}
						// 插入
						Variant startrow = new Variant(row + 1);
						Variant count = new Variant(1);
						Variant sheetindex = new Variant(sheet);
						Variant variant2[] = { startrow, count, sheetindex };
						doMethod("InsertRow", variant2);
						
						setDthid((getDthid(sheet, cellsname) + 1), rowend + 1, sheet, 1, cellsname);
						
						Variant qunhiddenvariant[] = { new Variant(zjrow), new Variant(zjrow) };
						doMethod("SetRowUnhidden", qunhiddenvariant);
						
						int qcol = colstart;
						int zzcol = colend;
						
						Variant qc = new Variant(qcol);
						Variant qr = new Variant(row);
						Variant zc = new Variant(zzcol);
						Variant zr = new Variant(row);
						
						Variant copyvariant[] = { qc, qr, zc, zr };
						doMethod("CopyRange", copyvariant);
						
						Variant cc = new Variant(qcol);
						Variant r = new Variant(row + 1);
						Variant type = new Variant(0);
						Variant samesize = new Variant(1);
						Variant skipblank = new Variant(0);
						Variant pastevariant[] = { cc, r, type, samesize, skipblank };
						// 清除插入行数据
						Variant option = new Variant(32);
						Variant clearvariant[] = { cc, startrow, zc, startrow, sheetindex, option };
						doMethod("ClearArea", clearvariant);
						
						//粘贴数据
						doMethod("Paste", pastevariant);
						Variant option1 = new Variant(1);
						Variant clear1[] = {cc, startrow, zc, startrow, sheetindex,option1};
						doMethod("ClearArea", clear1);
						// 恢复单元格输入类型
						for (int c = colstart; c <= colend; c++) {
							for (int i = 0; i < list.size(); i++) {
								HashMap map2 = (HashMap) list.get(i);
								if ((!((String) map2.get("col")).equals(String.valueOf(c)))) {
									continue;
								}
								if (("5".equals((String) map2.get("type")))) {
									Variant variantg2[] = { new Variant(c), new Variant(zjrow), new Variant(sheet),
											new Variant(5) };
									doMethod("SetCellInput", variantg2);
									variantg2 = new Variant[] { new Variant(c), new Variant(row), new Variant(sheet), new Variant(5) };
									doMethod("SetCellInput", variantg2);
								}
							}
						}
						// 分页类型
						fy = (String) map.get("fy");
						dthrow = row;
						setXh(sheet, getDthid(sheet, cellsname));
						new WsCllPostProcess(getCellPane());
					}
				}
			}
		}
	}

	/**
	 * 删除一行
	 */
	public String delRow() {
		// Reports what a delete at the remembered row would mean, without deleting anything. It
		// returns "1" when that row is a block's rowstart, the block's dthid is "0" and the page
		// index is 0; "2" when no block holds the row; and "0" otherwise. When dataType is not 0,
		// the "1" case also builds the default row with initMrz.
		String flax = "0";
		int row = Integer.valueOf(getRow());
		int sheet = getCurSheet();
		ArrayList hdhList = getHdh(sheet);
		int rowstart = 0;
		int fyhs = 0;
		String cellsname = "";
		Map<Integer, String> rowMap;
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					fyhs = Integer.valueOf((String) map.get("fyhs"));
					cellsname = (String) map.get("cellsname");
					String dthid = (String) map.get("dthid");
					rowMap = new HashMap<Integer, String>();
					//普通表
					if (getDataType() == 0) {
						int index = (currentpage - 1) * fyhs + row - rowstart;
						// 删除表头默认行
						if (row == rowstart && "0".equals(dthid) && index == 0) {
							flax = "1";
							String sheetname = getSheetSx("bwname", getCurSheet());
						} else {
							String sheetname = getSheetSx("bwname", getCurSheet());
							switchPage(currentpage);
						}
					} else {
						int index = (currentpage - 1) * fyhs + row - rowstart;
						// 删除表头默认行,初始化默认值
						if (row == rowstart && "0".equals(dthid) && index == 0) {
						    flax = "1";
							String sheetname = getSheetSx("bwname", getCurSheet());
							rowMap = initMrz(sheet);
							switchPage(currentpage);
						} else {
							String sheetname = getSheetSx("bwname", getCurSheet());
							switchPage(currentpage);
						}
					}
				}
			}
		}
		if(hdhList.size() == 0 || hdhList == null){
			flax = "2";
		}
		
		return flax;
	}

	/**
	 * 删除一行
	 */
	public void delRow(int col, int row, int currentSheet) {
		// Deletes row only when it lies after a block's rowstart and within its rowend, so the
		// template row is never removed. The cursor and remembered position then move one row up,
		// dthid falls by 1, other blocks on the sheet shift by -1, and setXh renumbers. Example:
		// in a block at rows 10-13, deleting row 12 leaves rowend 12 and one less dthid.
		int sheet = currentSheet;
		ArrayList hdhList = getHdh(sheet);
		int rowstart = 0;
		int rowend = 0;
		int colstart = 0;
		int colend = 0;
		String cellsname = "";
		if (hdhList.size() > 0) {
			for (int l = 0; l < hdhList.size(); l++) {
				HashMap map = (HashMap) hdhList.get(l);
				if (map.size() > 0) {
					rowstart = Integer.valueOf(map.get("rowstart").toString());
					colstart = Integer.valueOf(map.get("colstart").toString());
					rowend =   Integer.valueOf(map.get("rowend").toString());
					colend =   Integer.valueOf(map.get("colend").toString());
					cellsname = (String) map.get("cellsname");
					// 修改显示行及标志
					if (rowstart + 1 <= row && rowend >= row) {
						// 删除
						Variant count = new Variant(1);
						Variant variant3[] = { new Variant(row), count, new Variant(sheet) };
						doMethod("DeleteRow", variant3);
						setCol(String.valueOf(col));
						setRow(String.valueOf(row - 1));
						variant3 = new Variant[] { new Variant(col), new Variant(row - 1) };
						doMethod("MoveToCell", variant3);
						setDthid((getDthid(sheet, cellsname) - 1), rowend - 1, sheet, -1, cellsname);
						setXh(sheet, getDthid(sheet, cellsname));
					}
				}
			}
		}
	}

	/**
	 * 获取数据生成类型
	 * 
	 * @return the dataType
	 */
	public int getDataType() {
		// Treats -1 as 1 and stores the change, so later reads return 1 as well.
		if (dataType == -1) {
			dataType = 1;
		}
		return dataType;
	}

	/**
	 * 设置数据生成类型
	 * 
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * 定义函数getCwValue
	 */
	public void calcFuncExEvent() {
		// On control event 40 for the custom function ETP_GetCwValue (named in argument 3), the
		// path is not read from the event but cut out of tsjg, the formula a validator last
		// stored. It takes the text after the function name up to the first comma and drops two
		// leading and three trailing characters, so text after the name of ("p")),2 yields p. The
		// answer of PublicMethod.ETP_GetCwValue is returned through setFuncResult as float and
		// string. An empty answer gives 0, and non-numeric text throws NumberFormatException.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if (e.arguments == null||!e.arguments[3].getString().equals("ETP_GetCwValue")) {
					return;
				}
				String row = e.arguments[4].getString();
				String col = e.arguments[5].getString();
				if (e.arguments[0].getString()==null) {
					return;
				}
				String cs = tsjg;
				
				if (cs == null || "".equals(cs)) {
					return;
				}
				//返回结果;
				float jgf = 0.0f;
				String cell1[] = cs.split("ETP_GetCwValue");

				if (cell1.length > 1) {
					cs = cell1[1];
					String cell2[] = cs.split(",");
					cs = cell2[0];				//	去掉开始符和结束符
					cs = cs.substring(2, cs.length()-3);
					String jg = PublicMethod.ETP_GetCwValue(cs);	
					if (jg != null && !"".equals(jg)) {
						jgf = Float.parseFloat(jg);
					}
					setFuncResult(jgf, jg, 1);
				} 
			}
		};
		controlSite.addEventListener(40, listener);
	}

	/**
	 * 定义函数
	 */
	public void defineFunctions(String cs) {
		// The cs argument is overwritten. The definition and its help block, joined with CRLF, are
		// built here and registered through DefineFunctions.
		cs = "\"我的函数\" String ETP_GetCwValue( String xmlpath )";
		cs += "\r\nBEGIN_HELP";
		cs += "\r\nETP_GetCwValue( String xmlpath )";
		cs += "\r\n根据申报序号找到凭证表中的报文,解析报文根据xmlpath取值";
		cs += "\r\nEND_HELP";
		Variant variant[] = { new Variant(cs) };
		doMethod("DefineFunctions", variant);
	}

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
		ArrayList<Leaf> elements = (ArrayList<Leaf>) sbbroot
				.elements();
		// Fills one dynamic block from the data document, recursing until it meets record elements
		// named hdhname under bwname. The first record (hdhrcount 0) goes into the template row.
		// Each later record first inserts a row at rowstart + hdhrcount, copies the template row
		// into it, clears the copied values with option 1, restores input type 5 and grows the
		// block through setDthid. Values go to row rowstart + hdhrcount. Formula cells, tested on
		// the template row, are skipped. Example: 3 records at rowstart 10 insert rows 11 and 12,
		// giving dthid 2.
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
				String _bwname = list.get(1);
				// An empty or null hdhname stops the walk at this level without recursing.
				if (hdhname == null || "".equals(hdhname)) {
				} else {
					// 动态行动态取值
					if (hdhname.equals(elem.getName())
							&& _bwname.equals(bwname)) {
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
							// The local rowend passed here is increased right after, so
							// consecutive inserts keep moving the block's end down by one: 10
							// becomes 11, then 12.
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
										// Cells are searched in every Hdh of the sheet, not only
										// the one named hdhname, so cell names must be unique
										// across the sheet's blocks.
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
												if (gs > 0) {
												} else {
													setNumTypeData(
															elema.getTextTrim(),
															col, rowstart
																	+ hdhrcount, // 循环一次:num加一，就是下一行的单元格原来的行数
															sheet);
												}
												flagx = true;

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
						// Advanced after each record, so the next record gets the next row and
						// triggers an insert.
						hdhrcount = hdhrcount + 1;
					} else {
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
		// Skips the last sheet, unlike ShowSideLabel and ShowTopLabel.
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
		// Sends column, row, sheet and colour to SetCellTextColor; cpDataToCell passes colours 4
		// and 6.
		Variant setcol = new Variant(col);
		Variant setrow = new Variant(row);
		Variant setsheet = new Variant(sheet);
		Variant setreserve = new Variant(0);
		Variant setcolor = new Variant(color);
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
		// Invokes dispatch ID 32 directly with false, instead of resolving a name through
		// doMethod.
		Variant flag = new Variant(false);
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
