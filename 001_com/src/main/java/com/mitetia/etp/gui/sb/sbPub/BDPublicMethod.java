/*
 * Drives an OLE spreadsheet control: it loads a rule XML (formulaDoc) of sheets, cells, Hdh row
 * ranges and Gdh ranges, fills the control from a data XML, checks cells by evaluating formulas on
 * the last, hidden sheet, and writes cell values back into a data document on export. Every
 * control call goes through doMethod, which looks a method name up and invokes it. The maps in
 * dthidlist hold each Hdh range's current rows and its dthid, the rows added, and inserts, deletes
 * and imports update them through setDthid. An init method must run first, as it sets formulaDoc
 * and builds dthidlist; doEvent then attaches the listeners.
 */
package com.mitetia.etp.gui.sb.sbPub;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etp.gui.model.Mlsy;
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
import org.xml.sax.SAXException;
import com.mitetia.etax.common.FileUtil;
import java.io.FileWriter;
import java.io.FileOutputStream;
import org.apache.commons.lang.StringUtils;
import org.dom4j.io.XMLWriter;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import com.mitetia.etp.common.SpringBeanManager;
import java.math.BigDecimal;
import org.dom4j.Node;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.biz.sb.service.SbxxService;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.bizimpl.sb.model.Nf_sbzs_zc;
import com.mitetia.etax.bizimpl.sb.model.Sbxx_pz_flzl;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sb.util.SaveOrUpdateForSbxx;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etp.common.EtpConst;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.springframework.util.FileCopyUtils;
import java.io.InputStream;
import javax.swing.SwingUtilities;
import jxl.Sheet;
import jxl.Workbook;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.PublicMethod;

public class BDPublicMethod implements BDEvent{
	/**
	 * Name of the current data-document section, set by putXpathMap as it walks the tree (the
	 * parent name of each head, body or NSRXXFORM element) and used as the prefix of every key it
	 * builds. Because it is a field rather than a parameter, the value persists between recursive
	 * calls and from one putXpathMap call to the next.
	 */
	String sheetname="";
	/** 
	 * SVUID 
	 */
	private static final long serialVersionUID = 1071175746731536042L;

	/**
	 * File the control last opened; fileSave saves back to this name. openCell sets it, and
	 * ImportExcel and ImportCwbbExcel also set it to the spreadsheet they read.
	 */
	private String openFName;
	/**
	 * Leaves of the data document (path, trimmed text, element name) gathered by getElementList
	 * and scanned by getListString to fill cells. getElementList only appends, so the list grows
	 * with each init that parses a data file.
	 */
	private ArrayList<Leaf> elemList = new ArrayList<Leaf>();
	/**
	 * Data document parsed by the init methods; BtxxInit and BwxxInit read it after the cells are
	 * filled.
	 */
	private Document sbbDoc;
	/**
	 * The control site and automation object are copied from the panel in the constructor, and
	 * every doMethod call goes through the automation object.
	 */
	private CellPanel cellPane;
	private OleControlSite controlSite;
	private OleAutomation oleAutomation;
	/**
	 * Rule document: a root whose Sheet children carry index, bwname, name and visible attributes
	 * and hold Cell, Hdh and Gdh elements. The constructor takes the panel's copy and the init
	 * methods replace it with the file they parse. Lookups throughout read attributes without null
	 * checks, so a missing attribute ends the call with a NullPointerException.
	 */
	private Document formulaDoc;
	/**
	 * Count of data elements initHdh has already placed for the range it is filling. Callers reset
	 * it to 0 before each range, because initHdh writes the first element into the template row
	 * and inserts a new row only for the later ones.
	 */
	private int hdhrcount=0;
	/**
	 * One HashMap per Hdh range with String values under rowstart, rowend, colstart, colend,
	 * cellsname, fy, fyhs, sheet, dthid and bwname. Numbers are kept as text and parsed on each
	 * read; dthid counts the rows added beyond the template row, and rowend grows with it.
	 */
	private ArrayList dthidlist = new ArrayList();
	/**
	 * Last cell position as text, set by the double-click and Enter handlers and by delRow. getHdh
	 * filters ranges by this row rather than by a parameter, so it must be current before getHdh,
	 * setDmbList, addRow or delRow run.
	 */
	private String col="0",row="0";
	/**
	 * Row at which addRow last inserted; only stored here and read through getDthrow.
	 */
	private int dthrow;
	/**
	 * Counter shared by the recursive walks initGdh, setGdhValue and getHdhElement: it counts the
	 * data groups already matched, and each group's row is the start row plus this count. Callers
	 * reset it to 0 before each top-level walk, since the recursion itself never does.
	 */
	private int rcount=0;
	/**
	 * Work mode read by addRow, delRow and cpDataToCell; -1 is treated as 1 by getDataType and
	 * addRow. When it is 1, cpDataToCell widens each range by one column.
	 */
	private int dataType=1;
	private String pdfmodel;
	private String xmldata;
	/**
	 * When not 1, the selection-change listener does nothing, so setting another value suspends
	 * the check of the left cell and the loading of the new cell's code list.
	 */
	private int sjkzbj=1;
	/**
	 * Filing status code that getPageTableData uses to choose between the fresh listing and the
	 * stored listing.
	 */
	private String ssbzt;
	
	
	public String getXmldata() {
		return xmldata;
	}
	public void setXmldata(String xmldata) {
		this.xmldata = xmldata;
	}
	public String getPdfmodel() {
		return pdfmodel;
	}
	public void setPdfmodel(String pdfmodel) {
		this.pdfmodel = pdfmodel;
	}
	/**
	 * fyjsh stays 0 until importExcelList first fills a paged range, then holds that range's fyhs;
	 * importExcelList uses the 0 to tell the first import from later ones that append rows.
	 */
	private int fyjsh =0;
	private int fyksh = 0;
	/**
	 * Page count, set by importExcelList as dthid / fyhs + 1 and returned by pageNum.
	 */
	private int ys = 1;
	/**
	 * Current page of a paged range, starting at 1; addRow advances it, delRow uses it to find the
	 * row to show again, and importXlsIntoCell passes it on as the page number.
	 */
	private int currentpage = 1;
	private int pageSize = 20;
	/**
	 * Code list of the drop-down cell last prepared by setDmbList; the selection listener checks
	 * the left cell's value against it and then replaces it with the new cell's list.
	 */
	private List<TyDmb> dmblist;
	/**
	 * One map per rule Sheet appended by ycGsy, holding the sheet index and "true" when the sheet
	 * has Hdh ranges. ycGsy never clears it, so each call adds another full set.
	 */
	private ArrayList setbarvisible = new ArrayList();
	/**
	 * Static key used by getPageTableData_ZcInit to load stored sheet rows; shared by all
	 * instances and set through setUuid.
	 */
	private static String uuid;
	/**
	 * Text of the last validation formula evaluated. calcFuncExEvent reads the ETP_GetCwValue
	 * argument from it, so a validation must have run before the control raises that function's
	 * event.
	 */
	private String tsjg;
	/**
	 * Business function code; getPageTableData returns null for one code and addRow adds per-cell
	 * settings for another. getPageTableData calls equals on it, so it must be set before that
	 * call.
	 */
	private String ywgnbm;
	/**
	 * Last constructed instance, published for code without a reference; the Enter handler and
	 * addRow call through it, so with two instances both act on the newer one.
	 */
	public static BDPublicMethod method;

	/**
	 * Takes the control handles and the panel's rule document; no listener is attached until
	 * doEvent runs, and the static method field now points at this instance.
	 */
	public BDPublicMethod(CellPanel cellPane) {

		this.cellPane = cellPane;
		this.controlSite = cellPane.controlSite;
		this.oleAutomation = cellPane.oleAutomation;
		this.formulaDoc = cellPane.formulaDoc;
		method = this;
	}
	
	/**
	 * Attaches the double-click, selection-change, key, function-calculation and cell-checked
	 * listeners. Each call adds new listener objects, so calling it twice registers each handler
	 * twice.
	 */
	public void doEvent(){

		MouseDClick();
		SelChanged();
		keyDownEvent();
		calcFuncExEvent();
		CheckCellChanged();
	}

	
	/**
	 * Rebuilds dthidlist from the rule document: one map per Hdh element of every Sheet, tagged
	 * with that sheet's index and bwname and starting with dthid "0". It replaces the list, so
	 * rows counted by earlier setDthid calls are dropped; the init methods call it before filling
	 * cells.
	 */
	public void initDthidlist(){
		ArrayList list = new ArrayList();
		Element ele = this.formulaDoc.getRootElement();
		boolean flagx = false;
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			String index = element.attribute("index").getStringValue();
			String bwname = element.attribute("bwname").getStringValue();
			Iterator it = element.elementIterator("Hdh");

			// The Sheet's index and bwname are copied into each of its ranges so later lookups can
			// filter by sheet number or section name without reading the document again.
			while (it.hasNext()) {
				HashMap map = new HashMap();
				Element elementzi = (Element) it.next();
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
				map.put("dthid", "0");//判断动态行开始
				map.put("bwname", bwname);
				list.add(map);				 
			}
		}
		setDthidlist(list);
	}
	/**
	 * Returns the dthid of the first range on the given sheet named dthfjdname, or 0 when there is
	 * none, so an unknown name looks like a range with no added rows. Example: a map with sheet
	 * "2", cellsname "mx" and dthid "3" makes getDthid(2, "mx") return 3.
	 */
	public int getDthid(int sheet,String dthfjdname){
		ArrayList dthidlist = getDthidlist();
		int dthid = 0;
		for(int i=0;i<dthidlist.size();i++){
			HashMap map = (HashMap) dthidlist.get(i);
			String msheet = (String) map.get("sheet");
			String dthfjd = (String) map.get("cellsname");
			if(msheet.equals(String.valueOf(sheet)) && dthfjdname.equals(dthfjd))
			{
				String dth = (String) map.get("dthid");
				dthid = Integer.parseInt(dth);
				return dthid;
			}
		}
		return dthid;
	}
	/**
	 * Records a change in the size of one range: the named range gets dthid and rowend as given
	 * (absolute values, not increments), and every range on the same sheet that starts below it
	 * moves by num. Example: ranges A at rows 10-10 and B at 20-25; one row added to A is
	 * setDthid(1, 11, s, 1, "A"), leaving A with dthid 1 and rowend 11 and B at 21-26.
	 */
	public void setDthid(int dthid,int rowend ,int sheet,int num,String cellsname){
		ArrayList dthidlist = getDthidlist();
		ArrayList dthidlist2 = new ArrayList();
		// Taken before the loop, since the loop rewrites the maps; when the name is not found it
		// is Integer.MAX_VALUE and no range moves.
		int growstart = getHdhRowstart(dthidlist, sheet, cellsname);
		for(int i=0;i<dthidlist.size();i++){
			HashMap map = (HashMap) dthidlist.get(i);
			String msheet = (String) map.get("sheet");
			String dthfjd = (String) map.get("cellsname");
			String mdthid = (String) map.get("dthid");
			String bwname =  (String) map.get("bwname");
			int mrowstart = Integer.valueOf((String)map.get("rowstart"));
			int mrowend = Integer.valueOf((String)map.get("rowend"));
			// Every other range on the same sheet that starts below the grown range shifts down
			// by num rows; ranges above it keep their rows.
			if(msheet.equals(String.valueOf(sheet)) && (!cellsname.equals(dthfjd)) && mrowstart>growstart)
			{
				map.put("rowstart", String.valueOf(mrowstart+num));
				map.put("rowend", String.valueOf(mrowend+num));
			}
			// Callers compute the new dthid and rowend themselves, usually from getDthid and the
			// stored rowend plus the change, so an increment passed here would set the wrong size.
			if(msheet.equals(String.valueOf(sheet)) && cellsname.equals(dthfjd))
			{
				map.put("dthid", String.valueOf(dthid));
				map.put("rowend", String.valueOf(rowend));
			}
			// The maps are the same objects as in the old list, so the new list only changes which
			// list the field holds.
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}
	/**
	 * Like setDthid, but dthid is also the amount moved: the named range's rowend grows by dthid
	 * and lower ranges on the sheet move down by dthid. Example: ranges at 5-5 and 12-14,
	 * setDthid_Zc(3, s, name) gives 5-8 with dthid 3 and 15-17. The stored dthid is set to the
	 * argument rather than added to.
	 */
	public void setDthid_Zc(int dthid , int sheet,String cellsname){
		ArrayList dthidlist = getDthidlist();
		ArrayList dthidlist2 = new ArrayList();
		int growstart = getHdhRowstart(dthidlist, sheet, cellsname);
		for(int i=0;i<dthidlist.size();i++){
			HashMap map = (HashMap) dthidlist.get(i);
			String msheet = (String) map.get("sheet");
			String dthfjd = (String) map.get("cellsname");
			String mdthid = (String) map.get("dthid");
			String bwname =  (String) map.get("bwname");
			int mrowstart = Integer.valueOf((String)map.get("rowstart"));
			int mrowend = Integer.valueOf((String)map.get("rowend"));
			if(msheet.equals(String.valueOf(sheet)) && (!cellsname.equals(dthfjd)) && mrowstart>growstart)
			{
				map.put("rowstart", String.valueOf(mrowstart+dthid));
				map.put("rowend", String.valueOf(mrowend+dthid));
			}
			if(msheet.equals(String.valueOf(sheet)) && cellsname.equals(dthfjd))
			{
				map.put("dthid", String.valueOf(dthid));
				map.put("rowend", String.valueOf(mrowend+dthid));
			}
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}
	/**
	 * Start row of the named range on the sheet, or Integer.MAX_VALUE when absent, which makes the
	 * callers' "starts below" test false for every map.
	 */
	private int getHdhRowstart(ArrayList list, int sheet, String cellsname){
		for(int i=0;i<list.size();i++){
			HashMap map = (HashMap) list.get(i);
			if(String.valueOf(sheet).equals(map.get("sheet")) && cellsname.equals(map.get("cellsname"))){
				return Integer.valueOf((String)map.get("rowstart"));
			}
		}
		return Integer.MAX_VALUE;
	}
	/**
	 * Opens a file in the control through its OpenFile method with an empty password argument; if
	 * the name cannot be resolved nothing is opened, though openFName is already set.
	 */
	public void openCell(String filename) {
		this.openFName = filename;

		int[] ids = this.oleAutomation
				.getIDsOfNames(new String[] { "OpenFile" });
		if (ids != null) {
			Variant file = new Variant(filename);
			Variant password = new Variant("");
			this.oleAutomation.invoke(ids[0], new Variant[] { file, password });
		}
	}
	/**
	 * Asks the control to render one sheet to an image file and returns its result, or null when
	 * the method name is unknown.
	 */
	public Variant exportSheetToImage(int sheet, String path) {

		int[] ids = this.oleAutomation
				.getIDsOfNames(new String[] { "ExportSheetToImage" });
		Variant var = null;
		if (ids != null) {
			Variant sheetpage = new Variant(sheet);
			Variant imgpath = new Variant(path);
			var = this.oleAutomation.invoke(ids[0], new Variant[] { sheetpage, imgpath });
		}
		return var;
	}
	/**
	 * Makes the sheet current; NewInit calls it before filling each sheet so writes land on that
	 * sheet.
	 */
	public void SetCurSheet(int sheet) {
		Variant setsheet = new Variant(sheet);
		doMethod("SetCurSheet",new Variant[] { setsheet });
	}

	/**
	 * Reads the current sheet from the control; like the other wrappers it calls getInt on
	 * doMethod's result, which throws NullPointerException when the method name is unknown.
	 */
	public int getCurSheet() {
		Variant[] variant = new Variant[] {};
		return doMethod("GetCurSheet", variant).getInt();
	}
	public int GetTotalSheets() {
		Variant[] variant = new Variant[] {};
		return doMethod("GetTotalSheets", variant).getInt();
	}

	/**
	 * Saves under filename with a second argument of 0 and, unlike SaveFile below, leaves the file
	 * open; returns the control's result or null.
	 */
	public Variant saveCell(String filename) {
		int[] ids = this.oleAutomation.getIDsOfNames(new String[] { "SaveFile" });
		Variant var = null;
		if (ids != null) {
			Variant file = new Variant(filename);
			Variant closeifle = new Variant(0);
			var = this.oleAutomation.invoke(ids[0], new Variant[] { file,closeifle });
		}
		return var;
	}

	/**
	 * Saves only when the control site reports unsaved changes, and goes through SaveFile, so the
	 * file is closed afterwards. Returns true only when the control answers "1"; a control with no
	 * changes returns false without saving.
	 */
	public boolean fileSave() {
		if (this.controlSite.isDirty()) {
			Variant v = SaveFile(openFName);
			boolean res = false;
			if ("1".equals(v.getString())) {
				res = true;
			} else {
				res = false;
			}
				return res;
		}else {
			return false;
		}
	}
	/**
	 * Lists every sheet but the last as Mlsy entries labelled with a 1-based number, so sheet 0
	 * with label "X" becomes "1.X". The last sheet is left out because validation formulas are
	 * evaluated there and ycGsy hides it.
	 */
	public List<Mlsy> GetSheetLabel() {
		 int totalSheet= doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;
		List<Mlsy> sxlist = new ArrayList<Mlsy>();
		for (int i = 0; i < totalSheet; i++) {
			Variant sheet = new Variant(i);
			Variant[] variant = new Variant[] { sheet };
			String yqname = doMethod("GetSheetLabel",variant).getString();
			Mlsy sx = new Mlsy(i, (i+1)+"."+yqname, "", "");
			sxlist.add(sx);
		}
		return sxlist;
	}

	/**
	 * Full load: parses the rule file and the data file, builds dthidlist, then for each rule
	 * Sheet fills its Hdh ranges (only when temp is true), its Gdh ranges and its plain cells from
	 * the data, fills header and trail fields from the current user, and sets the display options.
	 */
	public Boolean NewInit(String xml,String etpxml,String pdf,boolean temp) {
		pdfmodel = pdf;
		Boolean flax  = false;
		 String configFile = xml;
		 ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		 SAXReader reader = new SAXReader();
		 Document doc = null;
		 Document sbbdoc = null;
		// A parse failure is only printed; when the rule file fails, doc stays null and the sheet
		// loop below throws NullPointerException.
		try {
			reader.setEncoding("UTF-8"); 
			doc = reader.read(new File(configFile));
			formulaDoc = doc;
			//sbb文档
			SAXReader sbbreader = new SAXReader();
			sbbreader.setEncoding("UTF-8");

		    sbbdoc = sbbreader.read(new File(etpxml));
		    sbbDoc = sbbdoc;
		    Element sbbroot = sbbdoc.getRootElement();
		    // Collects every leaf of the data file into elemList before the cell loop, which looks
		    // values up there.
		    getElementList(sbbroot);
		} catch (DocumentException e) {
			e.printStackTrace();

		}
		// Must come after formulaDoc is set and before the loops below, which read dthidlist.
		initDthidlist();
		//初始化所有单元格数据
		Element ele = doc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			boolean visible = Boolean.valueOf(element.attribute("visible").getStringValue());
			String bwname = element.attribute("bwname").getStringValue();
			// Makes the sheet being filled the control's current sheet before any of its cells are
			// written.
			SetCurSheet(index);
			ArrayList hdhList = getDthidlist();
			// With temp set, each Hdh range of this sheet's section is filled element by element;
			// hdhrcount is reset per range so the first data element goes into the template row
			// and later ones get inserted rows.
			if(temp==true){
				if(hdhList.size()>0){
					for(int m=0;m<hdhList.size();m++){
						HashMap map = (HashMap) hdhList.get(m);
						int rowstart = Integer.valueOf(map.get("rowstart").toString());
						int colstart = Integer.valueOf(map.get("colstart").toString());
						int rowend = Integer.valueOf(map.get("rowend").toString());
						int colend = Integer.valueOf(map.get("colend").toString());
						String gdhname = (String) map.get("cellsname");
						String bwname1 = (String) map.get("bwname");
						if(bwname1.equals(bwname)){
							hdhrcount=0;
							initHdh(sbbdoc.getRootElement(),ele, rowstart, rowend, colstart, colend, index, bwname, gdhname);
						}
					}
				}
			}
			// Gdh ranges are filled next; rcount is reset per range so each range's groups start
			// at its own start row.
			ArrayList list = getGdh(index);
			if(list.size()>0){
				for(int l=0;l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					int rowstart = Integer.valueOf(map.get("rowstart").toString());
					int colstart = Integer.valueOf(map.get("colstart").toString());
					int rowend = Integer.valueOf(map.get("rowend").toString());
					int colend = Integer.valueOf(map.get("colend").toString());
					String fjdname = (String) map.get("cellsname");
					String gdhname = (String) map.get("name");
					rcount=0;
					initGdh(sbbdoc.getRootElement(),ele, rowstart, rowend, colstart, colend, index, bwname, fjdname, gdhname);

				}
			}


			// Plain cells: each rule Cell is matched to a data leaf of the same name in the same
			// section.
			Iterator it = element.elementIterator("Cell");
			while (it.hasNext()) {
				Element elementzi = (Element) it.next();
				String cell = elementzi.attribute("name").getStringValue();
				int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
				int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
				Map hdhmap = new HashMap();
				// hdhmap ends as the last map in dthidlist whose sheet matches, so with several
				// ranges on one sheet only that range's dthid moves the cells below it.
				if(temp==true){
					if(hdhList.size()>0){
						for(int m=0;m<hdhList.size();m++){
							HashMap map = (HashMap) hdhList.get(m);
							int rowstart = Integer.valueOf(map.get("rowstart").toString());
							int colstart = Integer.valueOf(map.get("colstart").toString());
							int rowend = Integer.valueOf(map.get("rowend").toString());
							int colend = Integer.valueOf(map.get("colend").toString());
							String gdhname = (String) map.get("cellsname");
							String bwname1 = (String) map.get("bwname");
							if (index == Integer.valueOf(map.get("sheet").toString())){
								hdhmap=map;
							}
						}
					}
				}
				getListString(elemList, col, row, index, cell,bwname,hdhmap);

			}
		}
		// Header and trail fields are written after the data, so they replace any value the data
		// gave those cells.
		BtxxInit(sbbDoc, formulaDoc);
		BwxxInit(sbbDoc, formulaDoc);

		
		// Display setup: hide row and column labels, page breaks and grid lines, register the two
		// images, set the selection mode and hide fixed lines; ycGsy runs last because it applies
		// sheet visibility and makes sheet 0 current.
		ShowSideLabel();
		ShowTopLabel();
		ShowPageBreak();
		ShowGridLine();
		ShowChartMainGrid();
		AddImage();
		setSelectMode(1);
		showFixedLines(0);
		ycGsy();//隐藏具备的页签
		return flax;
	}
	// 查询指定sheet页中指定列、行单元格的属性值
	// sxname 单元格属性名
	// col表格中的列索引值
	// row表格中的行索引值
	public String getCellSx(String sxname, int col, int row, int sheet) {
		// Returns the attribute of the first Cell on the sheet whose col and row match, or "" when
		// none matches; a matching cell lacking the attribute throws NullPointerException.
		// Example: getCellSx("name", 3, 5, 0) gives the name of the Cell at column 3, row 5 of
		// sheet 0.
		String sxvalue = "";
		Element ele = getFormulaDoc().getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			if(index==sheet){
				//如果sheet页相同索引列和索引行相同则是该属性
				Iterator it = element.elementIterator("Cell");

				while (it.hasNext()) {
					Element elementzi = (Element) it.next();
					String name = elementzi.attribute("name").getStringValue();
					int col1 = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					int row1 = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					if(col==col1 && row==row1){
						sxvalue = elementzi.attribute(sxname).getStringValue();
						return sxvalue;
					}

				}
			}
		}
		return sxvalue;
	}

	//根据sheet页签的索引号，查询sheet页指定属性的值
	public String getSheetSx(String sxname, int sheet) {
		// Scans every Sheet without stopping, so if two share an index the last one's attribute is
		// returned; "" when none matches.
		String sxvalue = "";
		Element ele = getFormulaDoc().getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			if(index==sheet){
				sxvalue = element.attribute(sxname).getStringValue();
			}
		}
		return sxvalue;
	}
	/**
	 * 根据报文名称获取sheet页的索引
	 * @param sheetname 报文名称
	 */
	public int  getSheetBySheetname(String sheetname){
		// Returns the index of the last Sheet whose bwname matches, or 0 when none does, which
		// cannot be told apart from a match on sheet 0.
		int index = 0;
		Element ele = getFormulaDoc().getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			String bwname = element.attribute("bwname").getStringValue();
			if(bwname.equals(sheetname)){
				 index = Integer.valueOf(element.attribute("index").getStringValue());
			}
		}
		return index;
	}
	/**
	 * 获取每个页签对应的索引和报文名称
	 * @return
	 */
	public Map getSheetnameMap(){
		// Maps Integer sheet numbers 0 to total-2 to their bwname; the last control sheet is left
		// out, so with 5 sheets the keys are 0 to 3.
		Map map = new HashMap();
		int totalsheet = doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;
		for(int i = 0 ; i<totalsheet ; i++){
			String sheetname = this.getSheetSx("bwname", i);
			map.put(i, sheetname);
		}
		return map;
	}
	public Map getSheetnameZwMap(){
		// Same as getSheetnameMap but with each Sheet's name attribute as the value.
		Map map = new HashMap();
		int totalsheet = doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;
		for(int i = 0 ; i<totalsheet ; i++){
			String sheetname = this.getSheetSx("name", i);
			map.put(i, sheetname);
		}
		return map;
	}
	/**
	 * 隐藏具有页签的表单
	 */
	public void ycGsy(){
		// Hides the label of the sheet at index total-1, the sheet used for formula checks, and
		// the sheet itself, before each rule Sheet's own visible flag is applied.
		int totalSheet= doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;
		this.doMethod("ShowSheetLabel", new Variant[] {new Variant(0),new Variant(totalSheet)});
		this.doMethod("SetSheetVisible", new Variant[] {new Variant(totalSheet),new Variant(false)});
		Element ele = this.formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			// Records whether the sheet has Hdh ranges, read later through getSetbarvisible.
			HashMap bar = new HashMap();
			bar.put("sheet", index);
			ArrayList hdhlist = getSheetHdh(index);
			if(hdhlist.size()>0){
				bar.put("visible", "true");
			}else{
				bar.put("visible", "false");
			}
			setbarvisible.add(bar);
			boolean visible = Boolean.valueOf(element.attribute("visible").getStringValue());
			String bwname = element.attribute("bwname").getStringValue();
			this.doMethod("SetSheetVisible", new Variant[] {new Variant(index) , new Variant(visible)});
			// The sheet label follows the visible flag: 1 shows it, 0 hides it.
			int show = 1;
			if(!visible){
				show = 0;
			}
			this.doMethod("ShowSheetLabel", new Variant[] {new Variant(show),new Variant(index)});
			
		}
		// Leaves sheet 0 current, since the init loops made each filled sheet current in turn.
		this.doMethod("SetCurSheet", new Variant[] {new Variant(0)});
	}


	/**
	 * Load for the form codes listed below: like NewInit it parses both files (here with external
	 * entities turned off), builds dthidlist and fills Hdh and Gdh ranges, but it loads only plain
	 * cells whose names are in the list for SbFrame.getGnbm(), and it does not run the header and
	 * trail fill.
	 */
	public Boolean ZcInitForCwbb(String xml, String etpxml, String pdf,boolean temp) {
		pdfmodel=pdf;
		Boolean jg = false;
		String configFile = xml;
		ClassLoader classLoader = Thread.currentThread()
				.getContextClassLoader();
		SAXReader reader = new SAXReader();
		try {
			// External general and parameter entities are turned off on both readers; if the
			// parser rejects these features the exception is only printed and parsing goes on.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		Document doc = null;
		Document sbbdoc=null;
		try {
			reader.setEncoding("UTF-8");
			doc = reader.read(new File(configFile));
			formulaDoc=doc;
			SAXReader sbbreader = new SAXReader();
			try {
				sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			sbbreader.setEncoding("UTF-8");
			sbbdoc= sbbreader.read(new File(etpxml));
			sbbDoc=sbbdoc;
			Element sbbroot = sbbdoc.getRootElement();
			getElementList(sbbroot);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		initDthidlist();
		// cell names to load, keyed by form code
		HashMap<String,String> qcsmap=new HashMap<String,String>();
		qcsmap.put("SXA069000010", "ldzcncye,hbzjncye,jyxjrzcncye,yspjncye,yszkncye,yufkxncye,ysglncye,yslxncye,qtYskncye,chncye,ynndqFldzcncye,qtLdzcncye,ldzcHjncye,fldzcncye,kgcsJrzcncye,cyzdqtzncye,cqyskncye,cqgqtzncye,tzxfdcncye,gdzcncye,zjgcncye,gcwzncye,gdzcqlncye,scxswzcncye,yqzcncye,wxzcncye,kfzcncye,syncye,cqdtfyncye,dysdszcncye,qtFldzcncye,fldzcHjncye,zcZjncye,ldfzncye,dqjkncye,jyxJrfzncye,yfpjncye,yfzkncye,yuskxncye,yfzgxcncye,yjsfncye,yflxncye,yfglncye,qtYfkncye,ynndqFldfzncye,qtLdfzncye,ldfzHjncye,fldfzncye,cqjkncye,yfzqncye,cqyfkncye,zxyfkncye,yjfzncye,dysdsfzncye,qtFldfzncye,fldfzHjncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,jYycbsqje,yysjjfjsqje,xsfysqje,glfysqje,cwfysqje,zcjzsssqje,jGyjzbdsysqje,tzsysqje,yylrsqje,jYywsrsqje,jYywzcsqje,qzFldzcczsssqje,lrzesqje,jSdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000011", "hbzjncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ysbfncye,ysdwzckncye,ysfbzkncye,ysfbwdqzrzbjncye,ysfbwjpkzbjncye,ysfbsxzrzbjncye,ysfbcqjkxzrzbjncye,bhzydkncye,dqckncye,kgcsJrzcncye,cyzdqtzncye,cqgqtzncye,cczbbzjncye,tzxfdcncye,gdzcncye,wxzcncye,dlzhzcncye,dysdszcncye,qtzcncye,zcxmqt1ncye,zcxmqt2ncye,zcxmqt3ncye,zcxmqt4ncye,zcxmqt5ncye,zcxmqt6ncye,zczjncye,dqjkncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,yusbfncye,yfsxfjyjncye,yffbzkncye,yfzgxcncye,yjsfncye,yfpfkncye,yfbdhlncye,bhcjjtzkncye,wdqzrzbjncye,wjpkzbjncye,sxzrzbjncye,cqjkxzrzbjncye,cqjkncye,yfzqncye,dlzhfzncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,yzbfsqje,bxywsrsqje,qzfbfsrsqje,jfcbfsqje,tqwdqzrzbjsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,tbjsqje,pfzcsqje,jthpfzcsqje,tqbxzrzbjsqje,jthbxzrzbjsqje,bdhlzcsqje,fbfysqje,yysjjfjsqje,sxfjyjzcsqje,ywjglfsqje,jthfbfysqje,qtywcbsqje,zcjzsssqje,yylrsqje,jyywsrsqje,jyywzcsqje,lrzesqje,jsdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000012", "zjjcfzyyhkxncye,cftykxncye,gjsncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ffdkhdkncye,kgcsjezcncye,cyzdqtzncye,cqgqtzncye,tzxfdcncye,gdzcncye,wxzcncye,dysdszcncye,qtzcncye,qtzcxm1ncye,qtzcxm2ncye,qtzcxm3ncye,qtzcxm4ncye,qtzcxm5ncye,qtzcxm6ncye,zczjncye,xzyyhjkncye,tyjqtjrjgcfkxncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,xsckncye,yfzgxcncye,yjsfncye,yflxncye,yjfzncye,yfzqncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,lxjsrsqje,lxsrsqje,lxzcsqje,sxfjyjjsrsqje,sxfjyjsrsqje,sxfjyjzcsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,yysjjfjsqje,ywjglfsqje,zcjzsssqje,qtywcbsqje,yylrsqje,yywsrsqje,yywzcsqje,lrzesqje,sdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000013", "ldzcncs,hbzjncs,dqtzncs,yspjncs,ysgxncs,yszkncs,qtyskncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqtzncs,cqgqtzncs,cqzqtzncs,cqzthjncs,gdzcncs,gdzcyjncs,jljzjncs,gdzcjzncs,gcwzncs,zjgcncs,gdzcqlncs,gdzchjncs,wxzcjqtzcncs,wxzcncs,cqdtfyncs,qtcqzcncs,wxzcjqtzchjncs,zchjncs,ldfzncs,dqjkncs,yfpjncs,yfzkncs,yfgzncs,yfflfncs,yflrncs,yjsjncs,qtyjkncs,qtyfkncs,ytfyncs,ynndqdcqfzncs,qtldfzncs,ldfzHjncs,cqfzncs,cqjkncs,cqyfkncs,qtcqfzncs,cqfzhjncs,fzhjncs,syzqyncs,sszbncs,zbgjncs,yygjncs,qzfdgyjncs,wfplrncs,syzqyhjncs,fzhsyzqyzjncs,zyywsrbnljsqs,zyywcbbnljsqs,zyywsjbnljsqs,zyywlrbnljsqs,qtywlrbnljsqs,yyfybnljsqs,glfybnljsqs,cwfybnljsqs,yylrbnljsqs,tzsybnljsqs,yywsrbnljsqs,yywzcbnljsqs,lrzebnljsqs,sdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000014", "hbzjncye,khzjckncye,jsbfjncye,khbfjncye,cczjncye,jyxjrzcncye,ysjrzcncye,mrfsjrzcncye,yslxncye,ccbzjncye,kgcsjrzcncye,cyzdqtzncye,cqgqtzncye,tzxfdcncye,gdzcncye,wxzcncye,jyxwfncye,dysdszcncye,qtzcncye,qtzcxm1ncye,qtzcxm2ncye,qtzcxm3ncye,qtzcxm4ncye,qtzcxm5ncye,qtzcxm6ncye,zczjncye,dqjkncye,zyjkncye,crzjncye,jyxJrfzncye,ysjrfzncye,mchgjrzckncye,dlmmzqkncye,dlcxzqkncye,yfzgxcncye,yjsfncye,yflxncye,yjfzncye,cqjkncye,yfzqncye,dysdsfzncye,qtfzncye,fzHjncye,syzqyncye,sszbncye,zbgjncye,jKcgncye,yygjncye,ybfxzbncye,wfplrncye,syzqyHjncye,fzhSyzZjncye,yysrsqje,sxfjyjsrsqje,dlmmzqywjsrsqje,zqcxywjsrsqje,stkhzcglywjsrsqje,lxjsrsqje,tzsysqje,qzLyhyqytzsysqje,gyjzbdsysqje,hdsysqje,dqtywsrsqje,yyzcsqje,yysjjfjsqje,ywjglfsqje,zcjzsssqje,qtywcbsqje,yylrsqje,jyywsrsqje,jyywzcsqje,lrzesqje,jsdsfysqje,jlrsqje,mgsysqje,jbmgsysqje,xsmgsysqje");
		qcsmap.put("SXA069000015", "ldzcncs,hbzjncs,dqtzncs,yspjncs,ysgxncs,yslxncs,yszkncs,qtyskncs,yufzkncs,ysbtkncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,zcncs1,ldzchjncs,cqtzncs,cqgqtzncs,cqzqtzncs,cqzthjncs,gdzcncs,gdzcyjncs,jljzjncs,gdzcjzncs,jgdzcjzzbncs,gdzcjencs,gcwzncs,zjgcncs,gdzcqlncs,zcncs2,zcncs3,gdzchjncs,wxzcjqtzcncs,wxzcncs,cqdtfyncs,qtcqzcncs,wxzcjqtzchjncs,dysxncs,dyskjxncs,zchjncs,ldfzncs,dqjkncs,yfpjncs,yfzkncs,yuszkncs,yfgzncs,yfflfncs,yflrncs,yjsjncs,qtyjkncs,qtyfkncs,ytfyncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzHjncs,cqfzncs,cqjkncs,yfzqncs,cqyfkncs,zxyfkncs,qtcqfzncs,cqfzhjncs,dysxncs,dyskdxncs,fzhjncs,syzqyncs,sszbncs,jyghtzncs,sszbhgbjencs,zbgjncs,yygjncs,qzfdgyjncs,wfplrncs,syzqyhjncs,fzhsyzqyzjncs,zyywsrbnljsqs,zyywcbbnljsqs,zyywsjbnljsqs,zyywlrbnljsqs,qtywlrbnljsqs,yyfybnljsqs,glfybnljsqs,cwfybnljsqs,yylrbnljsqs,tzsybnljsqs,btsrbnljsqs,yywsrbnljsqs,yywzcbnljsqs,lrzebnljsqs,sdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000016", "xjncs,yhckncs,yspjncs,yinszkncs,yufzkncs,qtyfkncs,clncs,ccpncs,dwtzncs,gdzcncs,wxzcncs,zichjncs,bcjfncs,bczkncs,zkzcncs,syzcncs,jyzcncs,cbfyncs,xssjncs,sjsjzcncs,dfsdwbzncs,jzzcjjncs,zchjncs,zcblzjncs,jrkxncs,yfpjncs,yfzkncs,yszkncs,fzqtyfkncs,yjyskncs,yjczzhkncs,yjsjncs,fzhjncs,syjjncs,qzybjjncs,tzjjncs,gdjjncs,zyjjncs,syjyncs,jyjyncs,jzchjncs,czbzsrncs,sjbzsrncs,brzkncs,sysrncs,jysrncs,fsdwjkncs,qtsrncs,srhjncs,fzblzjncs,czbzsrljsqs,sjbzsrljsqs,fsdwjkljsqs,srxmmc1ljsqs,srxmmc2ljsqs,sysrljsqs,qzyszjsrljsqs,srxmmc3ljsqs,srxmmc4ljsqs,qtsrljsqs,srxmmc5ljsqs,srxmmc6ljsqs,xj1ljsqs,jysrljsqs,srxmmc7ljsqs,srxmmc8ljsqs,srxmmc9ljsqs,xj2ljsqs,brzkljsqs,srxmmc10ljsqs,srxmmc11ljsqs,srxmmc12ljsqs,xj3ljsqs,zjljsqs,bcjfljsqs,sjsjzcljsqs,dfsdwbzljsqs,zcxmmc1ljsqs,zcxmmc2ljsqs,syzcljsqs,qzczbzljsqs,yswzjzcljsqs,xssjfjyywljsqs,jzzcjjljsqs,zcxmmc3ljsqs,zcxmmc4ljsqs,zcxj1ljsqs,jyzcljsqs,xssjjyywljsqs,zcxmmc5ljsqs,zcxmmc6ljsqs,zcxj2ljsqs,bczkljsqs,zkzcljsqs,zcxmmc7ljsqs,zcxj3ljsqs,zczjljsqs,syjyljsqs,zcszjyljsqs,shyqndzcljsqs,jyjyljsqs,yqndjyksljsqs,jyfpljsqs,yjsdsljsqs,tqzyjjljsqs,zrsyjjljsqs,qtljsqs");
		qcsmap.put("SXA069000017", "hbzjncs,dqtzncs,yinskxncs,yfzkncs,chncs,dtfyncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqgqtzncs,cqzqtzncs,cqtzhjncs,gdzcyjncs,jljzjncs,gdzcjzncs,zjghncs,wwwhzcncs,gdzcqlncs,gdzchjncs,wxzcncs,stdlzcncs,zczjncs,dqjkncs,yfkxncs,yfgzncs,yjsjncs,yszkncs,ytfyncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzhjncs,cqjkncs,cqyfkncs,qtcqfzncs,cqfzhjncs,stdlfzncs,fzhjncs,fxdxjzcncs,xdxjzcncs,jzchjncs,fzhjzczjncs,qzjzsrfxdxbnljsqs,hfsrfxdxbnljsqs,tgfwsrfxdxbnljsqs,spxssrfxdxbnljsqs,zfbzsrfxdxbnljsqs,tzsrfxdxbnljsqs,qtsrfxdxbnljsqs,srhjfxdxbnljsqs,ywhscbfxdxbnljsqs,qzfxdxbnljsqs,qz1fxdxbnljsqs,qz2fxdxbnljsqs,qz3fxdxbnljsqs,glfyfxdxbnljsqs,czfyfxdxbnljsqs,qtfyfxdxbnljsqs,fyhjfxdxbnljsqs,xdxjzczwfxdxzcfxdxbnljsqs,jzcbdefxdxbnljsqs,qzjzsrxdxbnljsqs,hfsrxdxbnljsqs,tgfwsrxdxbnljsqs,spxssrxdxbnljsqs,zfbzsrxdxbnljsqs,tzsrxdxbnljsqs,qtsrxdxbnljsqs,srhjxdxbnljsqs,ywhscbxdxbnljsqs,qz1xdxbnljsqs,qz2xdxbnljsqs,qz3xdxbnljsqs,qzxdxbnljsqs,glfyxdxbnljsqs,czfyxdxbnljsqs,qtfyxdxbnljsqs,fyhjxdxbnljsqs,xdxjzczwfxdxzcxdxbnljsqs,jzcbdexdxbnljsqs");
		qcsmap.put("SXA069000018", "hbzjncs,dqtzncs,yinskxncs,dtfyncs,ccbzjncs,ynndqdcqzqtzncs,qtldzcncs,ldzchjncs,cqgqtzncs,cqzqtzncs,cqtzhjncs,gdzcyjncs,jljzjncs,gdzcjzncs,jgdzcjzzbncs,gdzcjencs,gdzcqlncs,gdzchjncs,zcnckg1,wxzcncs,cqdtfyncs,dzzcncs,qtcqzcncs,wxzcjqtzchjncs,zczjncs,dqjkncs,yfkxncs,crbzjncs,yfgzjflfncs,jjsjjfjncs,ytfyncs,dbfczbncs,dqzrzbncs,yjfzncs,ynndqdcqfzncs,qtldfzncs,ldfzhjncs,cqjkncs,yfzqncs,cqyfkncs,zxyfkncs,cqzrzbncs,qtcqfzncs,cqfzhjncs,fzhjncs,sszbncs,zbgjncs,dbfcjjncs,yygjncs,ybfxzbncs,wfplrncs,syzqyhjncs,fzjsyzqyhjncs,dbywsrbnljsqs,dbfsrbnljsqs,srfsrbnljsqs,psfsrbnljsqs,zcsrbnljsqs,qtsrbnljsqs,dbywcbbnljsqs,dbpczcbnljsqs,fdbfzcbnljsqs,sxfzcbnljsqs,yysjjfjbnljsqs,qtzcbnljsqs,dbywlrbnljsqs,jjlxsrbnljsqs,jqtywlrbnljsqs,jyyfybnljsqs,jtzsybnljsqs,yylrbnljsqs,jyywjsrbnljsqs,kczcjzssqlrzebnljsqs,jzcjzssbnljsqs,kczcsshlrzebnljsqs,jsdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000019", "xjjyhckncs,gjsncs,cfzyyhkxncs,cftykxncs,cflhkxncs,cftyncs,cfjrxgsncs,dqdkncs,ysjckyhncs,yszkncs,jhszbncs,qtyskncs,txncs,dqtzncs,wtdkjwttzncs,zyzqncs,dlzqncs,mrfszqncs,dclldzcjssncs,ynndqCqzqtzncs,ldzchjncs,zcqdkncs,yqdkncs,yszlkncs,jwszlsyncs,yszzlkncs,zlzcncs,jdzzlzcncs,jyzlzcncs,jjyzlzczjncs,cqtzncs,jtzfxzbncs,gdzcyzncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,dclgdzcjssncs,cqzchjncs,wxzcncs,dyzcncs,qtzcncs,qtzchjncs,zczjncs,dqckncs,dqcxckncs,czxckncs,xzyyhjkncs,tycfkxncs,lhcfkxncs,tycrncs,jrxgscrncs,crdqbzjncs,yjhkncs,hchkncs,wtckncs,yfdlzqkxncs,mchgzqkncs,yfzkncs,qtyfkncs,yfgzncs,yfflfncs,yjsjncs,yflrncs,yzfyncs,fxdqzqncs,ynndqCqfzncs,qtldfzncs,ldfzhjncs,cqckncs,cqzxckncs,crcqbzjncs,yfzzlzjncs,fxcqzqncs,cqjkncs,cqyfkncs,qtcqfzncs,qzzfzzjncs,cqfzhjncs,fzhjncs,sszbncs,zbgjncs,yjgjncs,qzgyjncs,wfplrncs,syzqyhjncs,fzjsyzqyzjncs,yysrbnljsqs,lxjrbnljsqs,jrjgwlsrbnljsqs,sxfsrbnljsqs,zqxscjsrbnljsqs,zqfxcjsrbnljsqs,zlsybnljsqs,hdsybnljsqs,qtyysrbnljsqs,yyzcbnljsqs,lxzcbnljsqs,jrjgwlzcbnljsqs,sxfzcbnljsqs,yyfybnljsqs,hdssbnljsqs,qtyyzcbnljsqs,yysjjfjbnljsqs,yylrbnljsqs,jtzsybnljsqs,jyywsrbnljsqs,jyywzcbnljsqs,jyqndsytzbnljsqs,lrzebnljsqs,jsdsbnljsqs,jlrbnljsqs");
		qcsmap.put("SXA069000020", "xjncs,yhckncs,yskxncs,chncs,dtfyncs,dclccssncs,gdzcyjncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,wxzcncs,zczjncs,jrkxncs,yfkxncs,yfgzncs,wjsjncs,fzhjncs,yztzncs,jymbKsncs,lclrncs,yzqyhjncs,fzjyzqyhjncs,yysrbnljsqs,jyysjbnljsqs,yycbbnljsqs,yyfybnljsqs,yywzcbnljsqs,bnjysdbnljsqs,jymbYqndksbnljsqs,bnyssdbnljsqs");
		qcsmap.put("SXA069000021", "hbzjncs,dqtzncs,yskxncs,chncs,ldzchjncs,sczcncs,lmzcncs,nyzchjncs,cqtzncs,gdzcyjncs,jljzjncs,gdzcjzncs,gdzcqlncs,zjgcncs,gdzchjncs,zchjncs,dqjkncs,yfkxncs,yfgzncs,yfflfncs,ldfzhjncs,cqjkjyfkncs,ysyyzjncs,cqfzhjncs,fzhjncs,zbncs,gjgyjncs,wfpsyncs,syzqyhjncs,fzhsyzqyhjncs,jysrbnljsqs,jfbjsjsrbnljsqs,tzsybnljsqs,jjyzcbnljsqs,glfybnljsqs,jysybnljsqs,jnysfjfhsrbnljsqs,bzsrbnljsqs,qtsrbnljsqs,jqtzcbnljsqs,bnsybnljsqs,jsdsbnljsqs,bnjsybnljsqs");
		qcsmap.put("SXA069000022", "ldzcncye,hbzjncye,dqtzncye,yspjncye,zcyfzkncye,zcyszkncye,ysglncye,yslxncye,qtyskncye,chncye,yclncye,zcpncye,kcspncye,zzclncye,qtldzcncye,ldzchjncye,fldzcncye,cqzqtzncye,cqgqtzncye,gdzcyjncye,ljzjncye,gdzczmjzncye,zjgcncye,gcwzncye,gdzcqlncye,wcxswzcncye,wxzcncye,kfzcncye,cqdtfyncye,qtfldzcncye,fldzchencye,zczjncye,yysrbnljsqs,yycbbnljsqs,yysjjfjbnljsqs,qzxfsbnljsqs,yysbnljsqs,cswhjssbnljsqs,zysbnljsqs,tdzzsbnljsqs,cztdsysfcsccsyhsbnljsqs,jyffjkczybcfpwfbnljsqs,xsfybnljsqs,qzspwxfbnljsqs,ggfhywxcfbnljsqs,glfybnljsqs,qzkbfbnljsqs,ywzdfbnljsqs,yjfybnljsqs,cwfybnljsqs,qzlxfybnljsqs,tzsybnljsqs,yylrbnljsqs,yywsrbnljsqs,qzzfbzbnljsqs,yywzcbnljsqs,hzssbnljsqs,wfshdcqzqutzssbnljsqs,wfshdcqzqtzssbnljsqs,zrzhdbkklyszcdssbnljsqs,ssznjbnljsqs,lrzebnljsqs,sdsfybnljsqs,jlrbnljsqs");
		// An unlisted code gives null here and split throws NullPointerException, so every code
		// that reaches this method needs an entry. Names are compared with the rule cells
		// case-insensitively below.
		String nodesStr = qcsmap.get(SbFrame.getGnbm());
		String[] nodes = nodesStr.split(",");
		Element ele = doc.getRootElement();
		Iterator sheets = ele.elementIterator("Sheet");
		while (sheets.hasNext()) {
			Element element = (Element) sheets.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue()).intValue();
			Boolean visible = Boolean.valueOf(
					element.attribute("visible").getStringValue())
					.booleanValue();
			String bwname = element.attribute("bwname").getStringValue();
			ArrayList hdhList=getDthidlist();
			// Unlike NewInit, every range in dthidlist is passed to initHdh for each sheet without
			// comparing its bwname with the sheet's; initHdh then matches data in this sheet's
			// section only.
			if(temp&&hdhList.size()>0){ 
				for(int m=0;m<hdhList.size();m++){
					HashMap map = (HashMap) hdhList.get(m);
					int rowstart =Integer.valueOf(map.get("rowstart").toString());
					int colstart =Integer.valueOf(map.get("colstart").toString());
					int rowend =Integer.valueOf(map.get("rowend").toString());
					int colend =Integer.valueOf(map.get("colend").toString());
					String gdhname=(String) map.get("cellsname");
					hdhrcount=0;
					initHdh(sbbdoc.getRootElement(), ele, rowstart, rowend, colstart, colend, index, bwname, gdhname);
				}
			}
			ArrayList list = getGdh(index);
			if(list.size()>0){
				for(int l=0;l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					int rowstart =Integer.valueOf(map.get("rowstart").toString());
					int colstart =Integer.valueOf(map.get("colstart").toString());
					int rowend =Integer.valueOf(map.get("rowend").toString());
					int colend =Integer.valueOf(map.get("colend").toString());
					String fjdname=(String) map.get("cellsname");
					String gdhname=(String) map.get("name");
					rcount=0;
					initGdh(sbbdoc.getRootElement(), ele, rowstart, rowend, colstart, colend, index, bwname, fjdname, gdhname);
				}
			}
			Iterator it = element.elementIterator("Cell");
			while (it.hasNext()) {
				Element elementzi = (Element) it.next();
				String cell = elementzi.attribute("name").getStringValue();
				int col = Integer.valueOf(
						elementzi.attribute("col").getStringValue()).intValue();
				int row = Integer.valueOf(
						elementzi.attribute("row").getStringValue()).intValue();
				// Each list entry equal to the cell name loads the cell once, so a name listed
				// twice is loaded twice.
				for (int g = 0; g < nodes.length; g++) {
					if (nodes[g].equalsIgnoreCase(cell)) {
						Map hdhmap=new HashMap();
						if(temp&&hdhList.size()>0){ 
							for(int m=0;m<hdhList.size();m++){
								HashMap map = (HashMap) hdhList.get(m);
								int rowstart =Integer.valueOf(map.get("rowstart").toString());
								int colstart =Integer.valueOf(map.get("colstart").toString());
								int rowend =Integer.valueOf(map.get("rowend").toString());
								int colend =Integer.valueOf(map.get("colend").toString());
								String gdhname=(String) map.get("cellsname");
								String bwname1=(String) map.get("bwname");
								if(index==Integer.valueOf(map.get("sheet").toString())){
									hdhmap=map;
								}
							}
						}
						getListString(elemList, col, row, index, cell, bwname,hdhmap);
					}
				}
			}
		}	
		ShowSideLabel();
		ShowTopLabel();
		ShowPageBreak();
		ShowGridLine();
		ShowChartMainGrid();
		AddImage();
		setSelectMode(1);
		int isVisible = 0;
		showFixedLines(isVisible);		
		ycGsy();
		return jg;
	}
	
	/**
	 * Parses both files, builds dthidlist and applies the display settings, but writes no cell
	 * values and collects no data leaves.
	 */
	public Boolean ZcInit(String xml,String etpxml,String pdf){		
		//加载计算公式
		this.pdfmodel = pdf;//获取pdf模板
		Boolean jg = false;
		String configFile = xml;
		Thread.currentThread().getContextClassLoader(); 
		
		SAXReader reader = new SAXReader();// 转换器
		Document doc = null;// 表示整个xml文档。
		try {
			reader.setEncoding("UTF-8");// 设置编码
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(new File(configFile));// 读取配置文件
			formulaDoc = doc;//设置当前文档为计算公式文档
			SAXReader sbbreader = new SAXReader();
			Document sbbdoc = null;
			sbbreader.setEncoding("UTF-8");// 设置编码
			sbbreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sbbreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sbbdoc = sbbreader.read(new File(etpxml));// 读取申报文件
			sbbDoc = sbbdoc;
		} catch (DocumentException | SAXException e) {
			// A failure is only printed; if the rule file fails, formulaDoc keeps what it held
			// before and initDthidlist reads that.
			e.printStackTrace();
		}
		initDthidlist();
	    ShowSideLabel();//隐藏行头列头
		ShowTopLabel();//隐藏行头等
		ShowPageBreak();//隐藏分页线
		ShowGridLine();//隐藏网格线
		ShowChartMainGrid();
		AddImage();
		setSelectMode(1);//设置选择模式
	    showFixedLines(0);//行定义
		ycGsy();
	    return jg;
	}
	
	/**
	 * Removes the first Sheet whose index attribute equals the given text from a rule file on disk
	 * and rewrites the file in place. Returns at once when FileUtil.getState reports false; the
	 * file is rewritten even when no Sheet matched; errors are printed.
	 */
	public void delGsXml(String gsXml,String index){
		String configFile = gsXml;
		if(!FileUtil.getState(gsXml))return;
		SAXReader reader = new SAXReader();// 转换器
		Document doc = null;// 表示整个xml文档。
		XMLWriter output = null;
		try {
			reader.setEncoding("UTF-8");// 设置编码
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(new File(configFile));// 读取配置文件
			
			Element element= doc.getRootElement();//获取根节点
			Iterator i = element.elementIterator("Sheet");//获取子节点
			while (i.hasNext()) {
				Element eleSheet = (Element) i.next();
				String indexSheet = eleSheet.attribute("index").getStringValue();
				if(indexSheet.equals(index)){
					// Only the first matching Sheet is removed; the loop stops right after the
					// removal.
					element.remove(eleSheet);
					break;
				}
			}			
			output = new XMLWriter(new FileOutputStream(gsXml));
			output.write(doc);
			output.flush();
			output.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 递归获取所有的叶子节点保存到list中
	 * @param element
	 */
	public void getElementList(Element element){
		
		// Depth-first walk: an element with children recurses into each in document order, and an
		// element without children is stored as a Leaf with its path, trimmed text and name. Text
		// of an element that has children is not stored, because only childless elements become
		// leaves.
		ArrayList<Leaf> elements = (ArrayList) element.elements();
		if(!elements.isEmpty()){
			 Iterator it=elements.iterator();
			 while(it.hasNext()){
				 Element elem = (Element)it.next();
				 getElementList(elem);//循环节点
			 }
		}else{//叶子节点
			String xpath = element.getPath(); //获取路径	 
			String value = element.getTextTrim();
			String name = element.getName();//获取节点name
			elemList.add(new Leaf(xpath, value,name));//保存为叶子节点
		}
	}
	
    /**
     * 找到与公式名和部位对应的节点,把它的值设置到表元中
     * @param elemList
     * @param col   列
     * @param row   行
     * @param sheet sheet页
     * @param formulaName name名
     * @param bwname  部位名
     * @param hdhmap   行集合
     */
    public void getListString(ArrayList<Leaf> elemList,int col,int row,int sheet,String formulaName,String bwname,Map hdhmap){
    	
		// Scans elemList for the first leaf whose name equals formulaName and whose path's second
		// segment (from chag) equals bwname, and writes its value into the cell unless the control
		// reports a formula there. When hdhmap describes a range on this sheet, cells below the
		// range start move down by its dthid. Example: rowstart 8, dthid 3: a cell at row 12 is
		// written to row 15, one at row 8 stays at 8.
		Iterator it = elemList.iterator();
		while(it.hasNext()){
			Leaf leaf= (Leaf)it.next();
			String xpath = leaf.getXpath();
			String flag = "']/*[name()='";
			ArrayList<String> list = new ArrayList<String>();
			chag(list,xpath,flag);			
			// A path without the separator makes chag throw StringIndexOutOfBoundsException, and
			// one with a single separator still yields a second entry here.
			String fjdname = list.get(1);
			String name =leaf.getXattribute();
			boolean flagx =false;
			if(formulaName.equals(name)&&fjdname.equals(bwname)){//找到行列柱对应的key和部位
				//先判断是否为动态行对应的分析对象
				if(name.equals("sjlrzesqje")){
					System.out.println("1");
				}
				
				// hdhmap is empty when the sheet has no ranges or temp was false; then the cell is
				// written at its own row.
				if(hdhmap.size()>0){//判断是否有动态行
				int rowstart = Integer.valueOf(hdhmap.get("rowstart").toString());
				int index = Integer.valueOf(hdhmap.get("sheet").toString());
				int dthid = Integer.valueOf(hdhmap.get("dthid").toString());
				  if(sheet==index){//判断sheet页对应动态行Sheet页
					       Variant sjcol = new Variant(col);
					   		Variant sjrow = new Variant(row);
					   		Variant sjsheet = new Variant(sheet);			   		
					   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};			
					   		// A formula cell keeps its formula; the scan moves on, but every later
					   		// match points at the same cell, so nothing is written for it.
					   		int gs = doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
					   		if(gs>0){
					   			continue;//有公式则跳过
					   		}   			     			     			
					  // Only rows strictly below the range start move; the start row itself is the
					  // template row and stays put.
					  if(row>rowstart){//如果row>RowStart则获取row+dthid,动态行对应的初始行
						  					
							// An empty leaf value is not written, but the leaf still counts as the
							// match and the scan stops.
							if(null!=leaf.getValue()&&!("".equals(leaf.getValue()))){  
								setNumTypeData(leaf.getValue(), col, row+dthid, sheet);
					  		}
							flagx = true;
			  				if(flagx){
		  						break;
		  					}
					  } else {					  
						  if(null!=leaf.getValue()&&!("".equals(leaf.getValue()))){  
								setNumTypeData(leaf.getValue(), col, row, sheet);
					  		} 
						 flagx = true;
			  				if(flagx){
		  						break;
		  					}
					  }    				  
				 }else{	
					 continue;
				 }

			}else{
					// No range on the sheet: the same formula check and a write at the cell's own
					// row.
					Variant sjcol = new Variant(col);
			   		Variant sjrow = new Variant(row);
			   		Variant sjsheet = new Variant(sheet);
			   		
			   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};	
			   		int gs = doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
			   		if(gs>0){
			   			continue;//有公式则跳过
			   		} 
					if(null!=leaf.getValue()&&!("".equals(leaf.getValue()))){  
						setNumTypeData(leaf.getValue(), col, row, sheet);
			  		}
					 flagx = true;
	  				if(flagx){
  						break;
  					}
			}
			}
			if(flagx){
				break;
			}
			
		}

    }
    /**
     * 递归查找申报文件中对应部位的节点,按规则文件中的坐标把子节点的值填入表格
     * @param sbbroot
     * @param gzele
     * @param rowstart
     * @param rowend
     * @param colstart
     * @param colend
     */
    public void initGdh(Element sbbroot, Element gzele,int rowstart,int rowend,int colstart,int colend,int sheet,String bwname,String fjdname,String gdhname){
		// Walks the data tree for the groups of a Gdh range and writes each group's children into
		// the cells the rule Sheet defines, one row further down per group through rcount. With
		// gdhname set (getGdh fills it with the cellsname value), a group is any element whose
		// parent is named gdhname in section bwname, matched to Gdh Cells at row rowstart.
		// Otherwise a group is an element named fjdname, matched to plain Cells at row
		// rowstart+rcount. Matched elements are not searched further; others are recursed into.
		ArrayList<Leaf> elements = (ArrayList) sbbroot.elements();
		if(!elements.isEmpty()){
			 Iterator it=elements.iterator();
			 while(it.hasNext()){
				 Element elem = (Element)it.next();
				 String xpath = elem.getPath();
					String flag = "']/*[name()='";
					ArrayList<String> list = new ArrayList<String>();
					chag(list,xpath,flag);			
					String bwname1 = list.get(1);
				if(!"".equals(gdhname)&&gdhname!=null){
					 // Example: rowstart 5 and data <G><r><a>1</a></r><r><a>2</a></r></G> with
					 // gdhname G writes 1 into column a's cell at row 5 and 2 at row 6.
					 if(gdhname.equals(elem.getParent().getName())&&bwname1.equals(bwname)){// 找到对应的部位和父节点
						 
						 Iterator ita = elem.elements().iterator();
						 while(ita.hasNext()){
							 boolean flagx = false;
							    Element elema = (Element)ita.next();//子节点
							    Iterator i = gzele.elementIterator("Sheet");//规则文件中的Sheet节点
								while(i.hasNext()){//得到sheet
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue());//读取index
									if(index ==sheet){//判断sheet是匹配
										Iterator itz = element.elementIterator("Gdh");
										while(itz.hasNext()){	
											Element gdhCellElement = (Element) itz.next();
											Iterator gzit = gdhCellElement.elementIterator("Cell");
											while(gzit.hasNext()){
												Element elementzi = (Element) gzit.next();
												String cell = elementzi.attribute("name").getStringValue();//读取到name
												int col =Integer.valueOf(elementzi.attribute("col").getStringValue());  //读取坐标
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue()); //读取坐标
												if(elema.getName().equals(cell) && row==rowstart){
													Variant sjcol = new Variant(col);
											   		Variant sjrow = new Variant(row+rcount);
											   		Variant sjsheet = new Variant(sheet);
											   		
											   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};	
											   		// Checked at the row being written, so a formula
											   		// already in that row is kept.
											   		int gs = doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
											   		if(gs<=0){
											   			setNumTypeData(elema.getTextTrim(), col, row+rcount, sheet);
											   		} 
											   		
													// The first rule cell with the child's name ends the
													// search for that child.
													flagx = true;
									  				if(flagx){
								  						break;
								  					}
												} 
											}
										}				
									}
									if(flagx){
										break;
									}
								}
						 }
						// Counted once per group even when none of its children matched a cell, so
						// such a group still takes up its row.
						rcount++;
					 }else{//执行递归
						 initGdh(elem, gzele,rowstart,rowend,colstart,colend,sheet,bwname,fjdname,gdhname);
					 }
				}else{
					if(fjdname.equals(elem.getName())&&bwname1.equals(bwname)){//找到对应部位和重点节点
						
						Iterator ita = elem.elements().iterator();
						 while(ita.hasNext()){
							 boolean flagx = false;
							    Element elema = (Element)ita.next();
							    Iterator i = gzele.elementIterator("Sheet");//规则文件中的Sheet节点
								while(i.hasNext()){//得到sheet
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue());//读取index
									if(index ==sheet){//判断sheet是匹配
									Iterator gzit = element.elementIterator("Cell");
									while(gzit.hasNext()){
										Element elementzi = (Element) gzit.next();
										String cell = elementzi.attribute("name").getStringValue();//读取到name
										int col =Integer.valueOf(elementzi.attribute("col").getStringValue());  //读取坐标
										int row = Integer.valueOf(elementzi.attribute("row").getStringValue()); //读取坐标
										// Here the rule Cell's own row must equal rowstart+rcount,
										// so plain Cells must already be laid out one per group
										// row; nothing is moved.
										if(elema.getName().equals(cell) && row==rowstart+rcount){
											Variant sjcol = new Variant(col);
									   		Variant sjrow = new Variant(row);
									   		Variant sjsheet = new Variant(sheet);
									   		
									   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};	
									   		int gs = doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
									   		if(gs<=0){
									   			setNumTypeData(elema.getTextTrim(), col, row, sheet);
									   		} 
									   		
											flagx = true;
							  				if(flagx){
						  						break;
						  					}
										} 
									}
							 
									}
								if(flagx){
									break;
									}
								}
								
						 }	
						rcount++;	
					}else{//执行递归
					 initGdh(elem, gzele,rowstart,rowend,colstart,colend,sheet,bwname,fjdname,gdhname);
				 }
				
				}
			 }
		}
    }
    
    /**
     * 设置属性值
     * @param data
     * @param col
     * @param row
     * @param sheet
     * 根据类型设置表元数据
     */
    public void setNumTypeData(String data,int col,int row, int sheet){
    	// Writes text into a cell according to the control's number type for it: types 0 and 7
    	// take the text, 1 and 5 a double rounded to the cell's decimal places, 3 a date-time
    	// value; other types are left as they are. Blank text clears the cell: "" for text, 0 for
    	// numbers, ClearArea option 1 for dates.
    	if (StringUtils.isBlank(data)) {//空
    		data = "";
			
		}
		Variant vcol = new Variant(col);
    	Variant vrow = new Variant(row);
    	Variant vsheet = new Variant(sheet);
    	Variant[] variant = {vcol,vrow,vsheet};
    	int type = doMethod("GetCellNumType", variant).getInt();
    	// Thousands separators are removed only for type 1; type-5 text must already parse as a
    	// number, or Double.valueOf throws NumberFormatException. Example: "1,234.567" in a type-1
    	// cell with 2 decimals becomes 1234.57.
    	if(type ==1){//数值类型去掉千分位逗号
    		data = data.replaceAll(",", "");
    	
    	}
    	if(!"".equals(data)&&data!=null){
		    	if(type ==0||type==7){
		    		 Variant str = new Variant(data);
					 Variant[] variant2 = { vcol, vrow,vsheet,str};
					 doMethod("SetCellString",variant2);
		    	}
		    	if(type ==1||type==5){
		    		Variant[] variant01 = { vcol, vrow,vsheet};
		    		// GetCellDigital gives the cell's decimal places; formatDouble rounds half up
		    		// to that many before the value is stored.
		    		int len = doMethod("GetCellDigital",variant01).getInt();
		    		 data=formatDouble(len,data);
		    		
					 Variant str = new Variant(Double.valueOf(data).doubleValue());
					 Variant[] variant2 = { vcol, vrow,vsheet,str};
					 doMethod("SetCellDouble",variant2);
		    	}
		    	if(type ==3){
		    		 Variant str = new Variant(data);
					 Variant[] variant2 = { vcol, vrow,vsheet,str};
					 doMethod("SetCellDateTime",variant2);
		    	}
				
		}else{//如果值为空
			 if(type ==0||type ==7){
		    		 Variant str= new Variant(data);
					 Variant[] variant2 = { vcol, vrow,vsheet,str};
					 doMethod("SetCellString",variant2);
			 }
			  if(type ==1||type==5){
					 Variant str = new Variant(0);
					 Variant[] variant2 = { vcol, vrow,vsheet,str};
					 doMethod("SetCellDouble",variant2);
		    	}
			  if(type ==3){			  
					 // A date cell is cleared over its own one-cell area rather than given an
					 // empty string.
					 Variant opt = new Variant(1);
					 Variant[] variant2 = { vcol, vrow,vcol, vrow, vsheet,opt};
					 doMethod("ClearArea",variant2);
			  }
			  
		}
    	
    }
   

	/**
	 * 按分隔符拆分字符串
	 * @param list
	 * @param content
	 * @param str
	 */
    public void chag(ArrayList list,String content,String str){
    	int a = str.length();
    	int b = content.indexOf(str);
    	list.add(content.substring(0, b));
    	content = content.substring(b+a, content.length());
    	
    	if(content.indexOf(str)>0){
    		chag(list,content,str);
    	}else{
    		list.add(content);
    	}
    }

	public List<TyDmb> getDmblist() {
		return dmblist;
	}
	public void setDmblist(List<TyDmb> dmblist) {
		this.dmblist = dmblist;
	}

	/**
	 * 设置添加图片
	 */
	public void AddImage(){
		// Registers two images with the control, add first and plus second.
		Variant imagefileadd = new Variant("image\\cell\\add.jpg");
		Variant[] variantadd = {imagefileadd};
		doMethod("AddImage",variantadd);
		Variant imagefiledel = new Variant("image\\cell\\plus.jpg");
		Variant[] variantdel = {imagefiledel};
		doMethod("AddImage",variantdel);
	}
	/**
	 * 右键
	 */
	public void MouseRClick() {
		// Not attached by doEvent. On right click it stores the clicked column and row as text,
		// reads the cell tip and looks for two marker texts on sheet 0, then deletes the clicked
		// row on sheet 0 whatever sheet is current.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();
					
					// These locals shadow the col and row fields set just above.
					Variant col = new Variant(e.arguments[0].getInt());
					Variant row = new Variant(e.arguments[1].getInt());
					Variant sheet = new Variant(0);
					Variant[] variant = {col,row,sheet};
					Variant vv = doMethod("GetCellTip", variant);//得到提示信息
					vv.getString();
					getCellByName("yingcangqi", 0);//隐藏期
					getCellByName("yingcangzhi", 0);//隐藏值
					//删除当前行
					Variant count = new Variant(1);					
					Variant[] variant3 = {row,count,sheet};
					doMethod("DeleteRow",variant3);
				}
		        
		    }
		};  
		controlSite.addEventListener(
				  BDEvent.Event_MouseRClick, 
				  listener);
	}


	/**
	 * 表格值改变事件
	 */
	public void ChangeCell(){
		// Not attached by doEvent. On a cell change it reads cell (1,1) of the last sheet, the
		// formula check cell, and only when that reads 0 looks up the rule error text for the
		// stored col and row on the current sheet through getValidateXX.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null){//获取changecell
					int totalSheet = doMethod("GetTotalSheets", new Variant[] {}).getInt();//获取sheet总数				
					Variant vcol = new Variant(1);
			    	Variant vrow = new Variant(1);
			    	Variant vsheet = new Variant(totalSheet-1);				
		    		Variant[] variant = {vcol,vrow,vsheet};
		    		if (!"".equals(doMethod("GetCellDouble", variant)) && doMethod("GetCellDouble", variant) != null) {
		    			int tof = doMethod("GetCellDouble", variant).getInt();
		    			if(tof==0){
		    			int icol = Integer.valueOf(col);
		    			int irow = Integer.valueOf(row);
		    			variant = new Variant[]{};
		    			int cursheet = doMethod("GetCurSheet", variant).getInt();	
		    			getValidateXX(icol,irow,cursheet);
		    			}
		    		}
				}
		    }
		};  
		controlSite.addEventListener(
				  BDEvent.Event_ChangeCell, 
				  listener);
	}
	/**
	 * 选中改变事件
	 * SelChanged
	 */
	public void SelChanged(){
		// The event arguments are read as the column and row of the cell being left: that cell is
		// validated and, if a code list was loaded for it, its value is checked against the list
		// before the newly selected cell's list is loaded.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null&&getSjkzbj()==1){//判断是否先修改
					//获取之前的值 修改为空并调用函数
					int oldCol = Integer.valueOf(e.arguments[0].getString());
					int oldRow = Integer.valueOf(e.arguments[1].getString());
					
					// Column 0 or less means there is no previous cell, so only the list for the
					// new cell is loaded.
					if(oldCol>0){
						//获取之前sheet页
						Variant scol = new Variant(oldCol);
		    	        Variant srow = new Variant(oldRow);
		    	        Variant ssheet = new Variant(getCurSheet());
						Variant[] svariant = {scol,srow,ssheet};
						// The value is read before validation so the code check below uses the
						// text as the user left it.
						String str = doMethod("GetCellString", svariant).getString();
						new SbPostProcess(getCellPane());
						// Runs the formula checks for the left cell and sets or clears its tip.
						setSsValidate(oldCol,oldRow,"");
						//判定之前修改后值在不在代码表中 不在就去掉
						boolean flax = false;
						// Only the first whitespace-separated token is compared with each code,
						// since list entries are "code name"; example "01 Alpha" compares "01". An
						// empty value stops the loop with flax false, so the cell is set to empty,
						// which it already is.
						if(dmblist!=null){
							for(int z=0; z<dmblist.size();z++){
								TyDmb dmb = dmblist.get(z);
								if(str!=null&&!"".equals(str.trim())){
									String[] strarray = str.split("[\\t \\n]+");
									str = strarray[0];
									if(str.equals(dmb.getDm().trim())){
										flax = true;
									}
								}else{
									break;
								}
							}
							// A value that matches no code is cleared, so free text typed into a
							// list cell does not stay.
							if(!flax){						
			    				Variant[] variant = { scol, srow,ssheet,new Variant("")};
			    				doMethod("SetCellString",variant);
							}
						}
					}
					// As a click does, the code list of the cell now selected takes the place of the
					// one just checked, so a cell reached by the keyboard is not checked against the
					// list of the cell left.
					setDmblist(null);
					setDmbList(formulaDoc, doMethod("GetCurrentCol", new Variant[] {}).getInt(),
							doMethod("GetCurrentRow", new Variant[] {}).getInt(), getCurSheet());
				}
		    }
		};  
		controlSite.addEventListener(
				  BDEvent.Event_SelChanged, 
				  listener);
	}
	
	/**
	 * 复制单元格
	 * @param rowMap
	 * @param row
	 * @param sheet
	 * @return
	 */
	public boolean ncTbcell(Map<Integer,String> rowMap,int row,int sheet){
		// Writes one row of values into every Hdh range of the sheet: column c takes rowMap entry
		// c - colstart, so with colstart 2 entry 0 goes to column 2. Values go to the current
		// sheet rather than the sheet argument, and the method returns true in every case.
		ArrayList list1 = getSheetHdh(sheet);
		if(list1.size() > 0){			
			for(int l=0; l< list1.size(); l++){
				HashMap map = (HashMap) list1.get(l);
				if(map.size() > 0){
					Integer.valueOf(map.get("rowstart").toString());//开始行
					int colstart= Integer.valueOf(map.get("colstart").toString());//开始列
					Integer.valueOf(map.get("rowend").toString());//结束行
					int colend = Integer.valueOf(map.get("colend").toString());//结束列
					String cellsname = (String) map.get("cellsname");		
					for(int c = colstart; c <= colend;c++){
						int rsc = c-colstart;//根据起始坐标取对应的值
						String strx = rowMap.get(rsc);
						if(rsc==31){
							setNumTypeData(strx, c, row, getCurSheet());
						}else{
							//给插入的行设置值
							setNumTypeData(strx, c, row, getCurSheet());
						}
					}			
				}
			}
			return true;
		}
			return true;
	}
	/**
	 * 双击事件
	 */
	public void MouseDClick() {
		// Stores the double-clicked column and row as text; getHdh, addRow and delRow read them
		// later.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();
				}
		    }
		};  
		controlSite.addEventListener(
				  BDEvent.Event_MouseDClick, 
				  listener);
	}

	/**
	 * 查找包含cellname值的坐标
	 * @param cellname
	 * @param sheet
	 * @return
	 */
	public HashMap getCellByName(String cellname,int sheet){
		// Finds the first cell whose text equals cellname, scanning column by column from column 1
		// and row 1 and stopping before the counts GetCols and GetRows report. The counts come
		// from sheet 0 while cells are read from the given sheet. Returns a map with Integer col
		// and row, or an empty map when no cell matches.
		HashMap mm = new HashMap();//保存
		boolean flagx  = false;
		Variant sheetindex = new Variant(0);
		Variant[] variant = {sheetindex};		
		int row = doMethod("GetRows", variant).getInt();//行数
		int col = doMethod("GetCols", variant).getInt();//列数	
		for(int c = 1;c < col;c++){
			for(int r = 1;r < row;r++){
				Variant ccol = new Variant(c);
		    	Variant crow = new Variant(r);
		    	Variant csheet = new Variant(sheet);
				Variant[] variant2 = {ccol,crow,csheet};
				String name = doMethod("GetCellString", variant2).getString();	
				// The inner break and the outer return together stop the scan at the first match.
				if(name.equals(cellname)){
					flagx = true;
					mm.put("col", c);
					mm.put("row", r);
				}
				if(flagx){
	  				break;
	  			}
			}
			if(flagx){
  				return mm;
  			}
		}
		return mm;		
	}
	
	/**
	 * 设置分页线
	 */
	public void ShowPageBreak(){		
		// 0 turns page-break lines off on the current view.
		Variant show = new Variant(0);
		doMethod("ShowPageBreak",new Variant[]{show});
	}
	/**
	 * 设置网格线
	 */
	public void ShowGridLine(){		
		Variant show = new Variant(0);
		doMethod("ShowGridLine",new Variant[]{show});
	}
	/**
	 * 隐藏图表的网格线
	 */
	public void ShowChartMainGrid(){		
		// Passed as the string "false" for both the main and the secondary grid of chart 0 on
		// sheet 0.
		Variant bShow = new Variant("false");
		Variant index= new Variant(0);
		Variant sheet = new Variant(0);
		doMethod("ShowChartMainGrid",new Variant[]{bShow,index,sheet});
		doMethod("ShowChartHypGrid",new Variant[]{bShow,index,sheet});
	}
	/**
	 * 关闭表格文件
	 */
	public void CloseFile() {
		// Unlike doMethod this does not check the lookup result, so an unknown name fails with
		// NullPointerException.
		int[] ids = oleAutomation.getIDsOfNames(new String[] { "CloseFile" });
		oleAutomation.invoke(ids[0]);
	}


	/**
	 * @Desc 保存并且关闭表格文件
	 * 
	 * @return Variant
	 */
	public Variant SaveFile(String filename) {
		// Saves with a close flag of 0 and then closes explicitly, so after it returns the control
		// has no open file; callers treat a result string of "1" as success.
		Variant vv = null;
		Variant filename1= new Variant(filename);
		Variant closefile = new Variant(0);
		vv = doMethod("SaveFile",new Variant[]{filename1,closefile});
		CloseFile();		
		return vv;
	}
	
	/**
	 * 按名称调用控件方法
	 * @param name
	 * @param variant
	 * @return Variant
	 */
	public Variant doMethod(String name, Variant[] variant) {
		// Every control call in this class passes through here: the name is resolved on each call
		// and invoked with the arguments. Returns null when the name cannot be resolved, which
		// makes callers that call getInt or getString on the result throw NullPointerException.
		Variant vv = null;
		int[] ids = oleAutomation.getIDsOfNames(new String[] { name });
		if (ids != null) {
			vv = (oleAutomation.invoke(ids[0], variant));
		}
		return vv;
	}
	
	/**
	 * 隐藏行列标尺
	 */
	public void ShowSideLabel(){
		// Hides the row labels on every sheet, the last one included, since the loop runs to
		// total-1 inclusive.
		int totalSheet = doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;//获取sheet总数
		for(int i = 0; i <= totalSheet; i++){
			Variant show = new Variant(0);
		    Variant sheet = new Variant(i);//隐藏所有部位的行列标识	
		    doMethod("ShowSideLabel",new Variant[]{show,sheet});
		}	
	}

    public void setSsValidate(int curCol,int curRow,String text){
        // Validates the cell at curCol, curRow on the current sheet. It first follows the cell's
        // glcell link to another sheet's cell and runs that cell's errortype-1 rules, then the
        // cell's own type-1 rules; each formula is written into cell (1,1) of the last sheet, a
        // result of "0" puts the rule's error text in the cell tip, and any other non-empty result
        // clears the tip. A second pass does the same for Hdh range cells in the current column.
        Element ele = formulaDoc.getRootElement();
        Variant[] variant = new Variant[] {};
        int cursheet = doMethod("GetCurSheet", variant).getInt();
        boolean flagx = false;
        boolean flagjl = false;
        Iterator i = ele.elementIterator("Sheet");
        while(i.hasNext()){
            Element element = (Element)i.next();
            int index = Integer.valueOf(element.attribute("index").getStringValue());
            if (index == cursheet){

                Iterator it = element.elementIterator("Cell");
                while(it.hasNext()){
                    Element elementzi = (Element)it.next();
                    int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
                    int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
                    // "~" in glcell stands for the current row, so the link follows the cell as
                    // rows move. Example: glcell B!C~ at row 7 becomes B!C7.
                    String glcell = ReplaceString(elementzi.attribute("glcell").getStringValue(),"~",String.valueOf(curRow));
                    if(curCol == col && curRow == row){
                        if(!"".equals(glcell) && glcell != null){//判断是否有引动公式
                            // SubStringcell gives [letters, digits, sheet name] and MoreCharToInt
                            // turns the letters into a 1-based column: B!C7 gives column 3, row 7
                            // and sheet name B.
                            String[] glname = SubStringcell(glcell);
                            int glcol = MoreCharToInt(glname[0]);//引动目标所在的列号
                            int glrow = Integer.valueOf(glname[1]);//引动目标所在的行号
                            String glbdname = glname[2];//引动目标所在的表名
                            //获取validate的节点
                            Iterator ii = ele.elementIterator("Sheet");    //找到所对应的sheet
                            while(ii.hasNext()){
                                Element element2 = (Element)ii.next();
                                int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
                                String index2name = element2.attribute("name").getStringValue();
                                // The linked sheet is found by its name attribute, not by bwname.
                                if(glbdname.equals(index2name)){
                                    Iterator it2 = element2.elementIterator("Cell");
                                    while(it2.hasNext()){
                                        Element elementzi2 = (Element)it2.next();
                                        int zicol2 = Integer.valueOf(elementzi2.attribute("col").getStringValue());
                                        int zirow2 = Integer.valueOf(elementzi2.attribute("row").getStringValue());
                                        if(glcol == zicol2 && glrow == zirow2){  //找到所对应的单元格
                                            if (!elementzi2.elements().isEmpty()) {
                                                Iterator vaits = elementzi2.elementIterator("validates");
                                                while(vaits.hasNext()){
                                                    Element elementvas = (Element)vaits.next();
                                                    Iterator vait = elementvas.elementIterator("validate");
                                                    while(vait.hasNext()){
                                                        Element elementva = (Element)vait.next();
                                                        String errorType = elementva.attribute("errortype").getStringValue();
                                                        // Linked cells are checked on errortype, while the
                                                        // cell's own rules below are checked on type.
                                                        if("1".equals(errorType)){//公式验证
                                                            String formula = elementva.attribute("formula").getStringValue();
                                                            formula = ReplaceString(formula,"~",String.valueOf(curRow));
                                                            tsjg = formula;
                                                            //将验证公式写入到最后一页的单元格中进行计算验证得到结果如果为0则把对应错误提示信息写入该单元格提示
                                                            int totalSheet = this.doMethod("GetTotalSheets", new Variant[] {}).getInt() - 1;
                                                            Variant jycol = new Variant(1);
                                                            Variant jyrow = new Variant(1);
                                                            Variant jysheet = new Variant(totalSheet);
                                                            Variant jytext = new Variant(formula);
                                                            Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
                                                            this.doMethod("SetFormula", jyvariant);
                                                            Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
                                                            String jg = this.doMethod("GetCellString", strvariant).getString();
                                                            // An empty result leaves the tip as it was.
                                                            if("".equals(jg) || jg == null){
                                                            }else{
                                                                // "0" is a failed check: the error text becomes the
                                                                // tip and the search stops at this first failure.
                                                                if("0".equals(jg)){//不通过
                                                                    String error = elementva.attribute("error").getStringValue();
                                                                    Variant editcol = new Variant(curCol);
                                                                    Variant editrow = new Variant(curRow);
                                                                    Variant editsheet = new Variant(cursheet);
                                                                    Variant strtip = new Variant(error);
                                                                    Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                                    this.doMethod("SetCellTip", editvariant1);
                                                                    flagjl = true;
                                                                }else{//通过
                                                                    Variant editcol = new Variant(curCol);
                                                                    Variant editrow = new Variant(curRow);
                                                                    Variant editsheet = new Variant(cursheet);
                                                                    Variant strtip = new Variant("");
                                                                    Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                                    this.doMethod("SetCellTip", editvariant1);
                                                                }
                                                            }
                                                        }
                                                        // A failure ends every loop here and skips the
                                                        // cell's own rules.
                                                        if(flagjl == true) break;
                                                    }
                                                    if(flagjl == true) break;
                                                }
                                            }
                                        }
                                        if(flagjl == true) break;
                                    }
                                }
                            }
                        }
                        if(flagjl == true) break;
                        // The cell's own rules run only when the linked check did not fail.
                        if (!elementzi.elements().isEmpty()) { //这个是当前单元格的节点
                            Iterator vaits = elementzi.elementIterator("validates");
                            while(vaits.hasNext()){
                                Element elementvas = (Element)vaits.next();
                                Iterator vait = elementvas.elementIterator("validate");
                                while(vait.hasNext()){
                                    Element elementva = (Element)vait.next();
                                    String type = elementva.attribute("type").getStringValue();
                                    if("1".equals(type)){//公式验证
                                        String formula = elementva.attribute("formula").getStringValue();
                                        formula = ReplaceString(formula,"~",String.valueOf(curRow));
                                        tsjg = formula;
                                        //将验证公式写入到最后一页的单元格中进行计算验证得到结果如果为0则把对应错误提示信息写入该单元格提示
                                        int totalSheet = this.doMethod("GetTotalSheets", new Variant[] {}).getInt() - 1;
                                        Variant jycol = new Variant(1);
                                        Variant jyrow = new Variant(1);
                                        Variant jysheet = new Variant(totalSheet);
                                        Variant jytext = new Variant(formula);
                                        Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
                                        this.doMethod("SetFormula", jyvariant);
                                        Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
                                        String jg = this.doMethod("GetCellString", strvariant).getString();
                                        if("".equals(jg) || jg == null){
                                        }else{
                                            if("0".equals(jg)){//不通过
                                                String error = elementva.attribute("error").getStringValue();
                                                Variant editcol = new Variant(curCol);
                                                Variant editrow = new Variant(curRow);
                                                Variant editsheet = new Variant(cursheet);
                                                Variant strtip = new Variant(error);
                                                Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                this.doMethod("SetCellTip", editvariant1);
                                                flagx = true;
                                            }else{//通过
                                                Variant editcol = new Variant(curCol);
                                                Variant editrow = new Variant(curRow);
                                                Variant editsheet = new Variant(cursheet);
                                                Variant strtip = new Variant("");
                                                Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                this.doMethod("SetCellTip", editvariant1);
                                            }
                                        }
                                    }
                                    if(flagx == true) break;
                                }
                                //只处理第一个validates节点
                                flagx = true;
                                if(flagx == true) break;
                            }
                        }
                    }
                    // Once the matching cell has had its rules run, no further cells are scanned;
                    // a matching cell without child elements lets the scan go on.
                    if(flagx == true) break;
                }
            }
            if(flagx == true || flagjl == true) break;
        }

        boolean flagxdh = false;
        boolean flagxdhjl = false;
        //获取动态行
        ArrayList list = getHdh(cursheet);
        // getHdh filters by the stored row field and the check below also needs curRow inside the
        // range, so both must fall in the range for this pass to run.
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                //获取动行对象
                HashMap map = (HashMap) list.get(l);
                //如果对象存在
                if (map.size() > 0) {
                    int rowstart = Integer.valueOf(map.get("rowstart").toString());
                    int colstart = Integer.valueOf(map.get("colstart").toString());
                    int rowend = Integer.valueOf(map.get("rowend").toString());
                    int colend = Integer.valueOf(map.get("colend").toString());
                    String cellsname = (String) map.get("cellsname");
                    //判断当前行是否在动行的开始和结束行之间
                    if (curRow >= rowstart && curRow <= rowend) {
                        Iterator i1 = ele.elementIterator("Sheet"); //找sheet节点
                        while(i1.hasNext()){
                            Element element = (Element)i1.next();
                            int index = Integer.valueOf(element.attribute("index").getStringValue());
                            //判断是否是当前表
                            if (cursheet == index) {
                                Iterator hdhit = element.elementIterator("Hdh");
                                //获取每个动态行
                                while (hdhit.hasNext()) {
                                    Element hdhelement = (Element) hdhit.next();
                                    String hdhcellsname = hdhelement.attribute("cellsname").getStringValue();
                                    if (cellsname.equals(hdhcellsname)) {
                                        Iterator it = hdhelement.elementIterator("Cell");
                                        while (it.hasNext()) {
                                            Element elementzi = (Element) it.next();
                                            int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
                                            int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
                                            String glcell = elementzi.attribute("glcell").getStringValue();
                                            //以动态行开始行作为含有~符号的引用公式
                                            glcell = ReplaceString(glcell, "~", String.valueOf(rowstart));
                                            // Range cells are matched by column only, since their
                                            // row in the rule file is the template row.
                                            if(col == curCol){
                                                //是否含有引用公式
                                                if (!"".equals(glcell) && glcell != null) {
                                                    // In the linked sheet the target is the Hdh element
                                                    // with the same cellsname and a cell in the link's
                                                    // column; the link's row is not compared.
                                                    String[] glname = SubStringcell(glcell);
                                                    int glcol = MoreCharToInt(glname[0]);//引动目标所在的列号
                                                    int glrow = Integer.valueOf(glname[1]);//引动目标所在的行号
                                                    String glbdname = glname[2];
                                                    //找到所对应的sheet
                                                    Iterator ii = ele.elementIterator("Sheet");
                                                    while(ii.hasNext()){
                                                        Element element2 = (Element)ii.next();
                                                        int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
                                                        String index2name = element2.attribute("name").getStringValue();
                                                        //判断引用公式表名是否等于当前的表名
                                                        if (glbdname.equals(index2name)) {
                                                            Iterator hdhit2 = element2.elementIterator("Hdh");
                                                            while (hdhit2.hasNext()) {
                                                                Element hdhelement2 = (Element) hdhit2.next();
                                                                String hdhcellsname2 = hdhelement2.attribute("cellsname").getStringValue();
                                                                //找到对应的动态行节点
                                                                if (cellsname.equals(hdhcellsname2)) {
                                                                    Iterator it2 = hdhelement2.elementIterator("Cell");
                                                                    while (it2.hasNext()) {
                                                                        Element elementzi2 = (Element) it2.next();
                                                                        int zicol2 = Integer.valueOf(elementzi2.attribute("col").getStringValue());
                                                                        int zirow2 = Integer.valueOf(elementzi2.attribute("row").getStringValue());
                                                                        //找到对应的单元格
                                                                        if (glcol == zicol2) {
                                                                            //获取验证公式进行校验
                                                                            if (!elementzi2.elements().isEmpty()) {
                                                                                Iterator vaits = elementzi2.elementIterator("validates");
                                                                                while(vaits.hasNext()){
                                                                                    Element elementvas = (Element)vaits.next();
                                                                                    Iterator vait = elementvas.elementIterator("validate");
                                                                                    while(vait.hasNext()){
                                                                                        Element elementva = (Element)vait.next();
                                                                                        String errorType = elementva.attribute("errortype").getStringValue();
                                                                                        if("1".equals(errorType)){//公式验证
                                                                                            String formula = elementva.attribute("formula").getStringValue();
                                                                                            // Here ~ in the rule formula becomes curRow, the
                                                                                            // actual row, while ~ in glcell above became the
                                                                                            // range's start row.
                                                                                            formula = ReplaceString(formula,"~",String.valueOf(curRow));
                                                                                            //将验证公式写入到最后一页的单元格中进行计算验证得到结果如果为0则把对应错误提示信息写入该单元格提示
                                                                                            int totalSheet = this.doMethod("GetTotalSheets", new Variant[] {}).getInt() - 1;
                                                                                            Variant jycol = new Variant(1);
                                                                                            Variant jyrow = new Variant(1);
                                                                                            Variant jysheet = new Variant(totalSheet);
                                                                                            Variant jytext = new Variant(formula);
                                                                                            Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
                                                                                            this.doMethod("SetFormula", jyvariant);
                                                                                            Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
                                                                                            String jg = this.doMethod("GetCellString", strvariant).getString();
                                                                                            if("".equals(jg) || jg == null){
                                                                                            }else{
                                                                                                if("0".equals(jg)){//不通过
                                                                                                    String error = elementva.attribute("error").getStringValue();
                                                                                                    Variant editcol = new Variant(curCol);
                                                                                                    Variant editrow = new Variant(curRow);
                                                                                                    Variant editsheet = new Variant(cursheet);
                                                                                                    Variant strtip = new Variant(error);
                                                                                                    Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                                                                    this.doMethod("SetCellTip", editvariant1);
                                                                                                    flagxdhjl = true;
                                                                                                }else{//通过
                                                                                                    Variant editcol = new Variant(curCol);
                                                                                                    Variant editrow = new Variant(curRow);
                                                                                                    Variant editsheet = new Variant(cursheet);
                                                                                                    Variant strtip = new Variant("");
                                                                                                    Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                                                                    this.doMethod("SetCellTip", editvariant1);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        if(flagxdhjl == true) break;
                                                                                    }
                                                                                    if(flagxdhjl == true) break;
                                                                                }
                                                                            }
                                                                        }
                                                                        if(flagxdhjl == true) break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                if(flagxdhjl == true) break;
                                                if (!elementzi.elements().isEmpty()) { //这个是当前单元格的节点
                                                    Iterator vaits = elementzi.elementIterator("validates");
                                                    while(vaits.hasNext()){
                                                        Element elementvas = (Element)vaits.next();
                                                        Iterator vait = elementvas.elementIterator("validate");
                                                        while(vait.hasNext()){
                                                            Element elementva = (Element)vait.next();
                                                            String type = elementva.attribute("type").getStringValue();
                                                            if("1".equals(type)){//公式验证
                                                                String formula = elementva.attribute("formula").getStringValue();
                                                                formula = ReplaceString(formula,"~",String.valueOf(curRow));
                                                                //将验证公式写入到最后一页的单元格中进行计算验证得到结果如果为0则把对应错误提示信息写入该单元格提示
                                                                int totalSheet = this.doMethod("GetTotalSheets", new Variant[] {}).getInt() - 1;
                                                                Variant jycol = new Variant(1);
                                                                Variant jyrow = new Variant(1);
                                                                Variant jysheet = new Variant(totalSheet);
                                                                Variant jytext = new Variant(formula);
                                                                Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
                                                                this.doMethod("SetFormula", jyvariant);
                                                                Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
                                                                String jg = this.doMethod("GetCellString", strvariant).getString();
                                                                if("".equals(jg) || jg == null){
                                                                }else{
                                                                    if("0".equals(jg)){//不通过
                                                                        String error = elementva.attribute("error").getStringValue();
                                                                        Variant editcol = new Variant(curCol);
                                                                        Variant editrow = new Variant(curRow);
                                                                        Variant editsheet = new Variant(cursheet);
                                                                        Variant strtip = new Variant(error);
                                                                        Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                                        this.doMethod("SetCellTip", editvariant1);
                                                                        flagxdh = true;
                                                                    }else{//通过
                                                                        Variant editcol = new Variant(curCol);
                                                                        Variant editrow = new Variant(curRow);
                                                                        Variant editsheet = new Variant(cursheet);
                                                                        Variant strtip = new Variant("");
                                                                        Variant[] editvariant1 = new Variant[]{editcol,editrow,editsheet,strtip};
                                                                        this.doMethod("SetCellTip", editvariant1);
                                                                    }
                                                                }
                                                            }
                                                            if(flagxdh == true) break;
                                                        }
                                                        //只处理第一个validates节点
                                                        flagxdh = true;
                                                        if(flagxdh == true) break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if(flagxdh == true || flagxdhjl == true) break;
                        }
                    }
                }
            }
        }
    }

    public boolean setFyl() {
        //判断xml文件中是否带有fy="true"
        Element ele = formulaDoc.getRootElement();
        // True when any Hdh element in the rule document has fy="true"; it stops at the first one.
        // Each Hdh element read must carry every attribute listed, or attribute(...) returns null
        // and the call throws.
        boolean flagx = false;
        Iterator i = ele.elementIterator("Sheet");
        while(i.hasNext()){
            Element element = (Element)i.next();
            int index = Integer.valueOf(element.attribute("index").getStringValue());
                Iterator it = element.elementIterator("Hdh");
                while(it.hasNext()){
                    HashMap map = new HashMap();
                    Element elementzi = (Element)it.next();
                    String rowstart = elementzi.attribute("rowstart").getStringValue();
                    String rowend = elementzi.attribute("rowend").getStringValue();
                    String colstart = elementzi.attribute("colstart").getStringValue();
                    String colend = elementzi.attribute("colend").getStringValue();
                    String cellsname = elementzi.attribute("cellsname").getStringValue();
                    String fy = elementzi.attribute("fy").getStringValue();
                    String fyhs = elementzi.attribute("fyhs").getStringValue();
                    if("true".equals(fy)){//有,true
                        flagx = true;
                        break;
                    }
                }
            if(flagx == true) break;
        }
        return flagx;
    }

    /**
     * Returns the ranges on the given sheet whose rows contain the stored row field. Example: row
     * "12" and a range at rows 10-14 on that sheet gives that range; row "15" gives an empty list.
     * A non-numeric row field throws NumberFormatException.
     */
    public ArrayList getHdh(int sheet) {
        //获取行号
        int row = Integer.parseInt(getRow());
        //dth的节点集合
        ArrayList dthidlist = getDthidlist();
        //判断动行是否在dth中如果不在返回空集合
        ArrayList relist = new ArrayList();
        for (int i = 0; i < dthidlist.size(); i++) {
            HashMap map = (HashMap) dthidlist.get(i);
            String msheet =(String) map.get("sheet");
            String cellsname = (String) map.get("cellsname");
            int rowstart = Integer.parseInt((String) map.get("rowstart"));
            int rowend = Integer.parseInt((String) map.get("rowend"));
            int colstart = Integer.parseInt((String) map.get("colstart"));
            int colend = Integer.parseInt((String) map.get("colend"));
            //判断当前表是否相等
            if(msheet.equals(String.valueOf(sheet))) {
                //判断当前行是否在dth中
                if(row >= rowstart && row <= rowend) {
                    relist.add(map);
                }
            }
        }
        return relist;
    }

    /**
     * All ranges of the sheet, whatever the stored row; the maps are the live ones in dthidlist,
     * so changes to them change the shared state.
     */
    public ArrayList getSheetHdh(int sheet) {
        //dth的节点集合
        ArrayList dthidlist = getDthidlist();
        ArrayList relist = new ArrayList();
        for (int i = 0; i < dthidlist.size(); i++) {
            HashMap map = (HashMap) dthidlist.get(i);
            String msheet =(String) map.get("sheet");
            //判断当前表是否相等
            if(msheet.equals(String.valueOf(sheet))) {
                relist.add(map);
            }
        }
        return relist;
    }

    /**
     * 获取指定sheet页的所有Gdh节点
     * @param sheet
     */
    public ArrayList getGdh(int sheet) {
        // Builds a fresh map per Gdh element of the sheet with its row and column bounds. Both
        // cellsname and name hold the element's cellsname attribute, so initGdh, which receives
        // name as gdhname, takes its gdhname branch whenever cellsname is not empty.
        ArrayList list = new ArrayList();
        Element ele = formulaDoc.getRootElement();
        boolean flagx = false;
        Iterator i = ele.elementIterator("Sheet");
        while(i.hasNext()){
            Element element = (Element)i.next();
            int index = Integer.valueOf(element.attribute("index").getStringValue());
            if(index == sheet) {
                Iterator it = element.elementIterator("Gdh");
                while(it.hasNext()){
                    Element elementzi = (Element)it.next();
                    HashMap map =new HashMap();
                    String rowstart = elementzi.attribute("rowstart").getStringValue();
                    String rowend = elementzi.attribute("rowend").getStringValue();
                    String colstart = elementzi.attribute("colstart").getStringValue();
                    String colend = elementzi.attribute("colend").getStringValue();
                    String cellsname = elementzi.attribute("cellsname").getStringValue();
                    String name = elementzi.attribute("cellsname").getStringValue();
                    map.put("rowstart", rowstart);
                    map.put("rowend", rowend);
                    map.put("colstart", colstart);
                    map.put("colend", colend);
                    map.put("cellsname", cellsname);
                    map.put("name", name);
                    list.add(map);
                }
            }
        }
        return list;
    }

    /**
     * @param col 要获取的值得列
     * @param row 要获取值的行
     * @param sheet 所在的sheet页签
     */
    public String getValidateXX(int col,int row,int sheet){
        // Returns the error attribute of the Cell at col, row on the sheet, or "". Only the first
        // Sheet element is examined, since the loop ends after one pass; a matching Cell without
        // an error attribute throws NullPointerException.
        String error = "";//返回用
        Element ele = formulaDoc.getRootElement();
        boolean flagx = false;
        Iterator i = ele.elementIterator("Sheet");
        while(i.hasNext()){
            Element element = (Element)i.next();
            int index = Integer.valueOf(element.attribute("index").getStringValue());
            if(index == sheet) {
                Iterator it = element.elementIterator("Cell");
                while(it.hasNext()){
                    Element elementzi = (Element)it.next();
                    int zcol = Integer.valueOf(elementzi.attribute("col").getStringValue());
                    int zrow = Integer.valueOf(elementzi.attribute("row").getStringValue());
                    if(col == zcol && row == zrow) {
                        if(!"".equals(elementzi.attribute("error").getStringValue())||elementzi.attribute("error").getStringValue() != null) {
                            error = elementzi.attribute("error").getStringValue();
                            flagx = true;
                            break;
                        }
                    }
                }
            }
            //只检查第一个sheet节点
            flagx = true;
            if(flagx == true) break;
        }
        return error;
    }

    /**
     * @param col 要获取的值得列
     * @param row 要获取值的行
     * @param sheet 所在的sheet页签
     */
    public String getValidate(int col,int row,int sheet){
        String error = "";//返回用
        Element ele = formulaDoc.getRootElement();
        boolean flagx = false;
        Iterator i = ele.elementIterator("Sheet");
        while(i.hasNext()){
            Element element = (Element)i.next();
            int index = Integer.valueOf(element.attribute("index").getStringValue());
            if(index == sheet) {
                Iterator it = element.elementIterator("Cell");
                while(it.hasNext()){
                    Element elementzi = (Element)it.next();
                    int zcol = Integer.valueOf(elementzi.attribute("col").getStringValue());
                    int zrow = Integer.valueOf(elementzi.attribute("row").getStringValue());
                    if(col == zcol && row == zrow) {
                        if (!elementzi.elements().isEmpty()) {
                            Iterator vaits = elementzi.elementIterator("validates");
                            while(vaits.hasNext()){
                                Element elementvas = (Element)vaits.next();
                                Iterator vait = elementvas.elementIterator("validate");
                                while(vait.hasNext()){
                                    Element elementva = (Element)vait.next();
                                    String type = elementva.attribute("errortype").getStringValue();
                                    if("2".equals(type)){
                                        String formula =elementva.attribute("formula").getStringValue();
                                        flagx = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //只检查第一个sheet节点
            flagx = true;
            if(flagx == true) break;
        }
        return error;
    }

	/**
	 * 根据公式生成下拉选中数据
	 * @param doc
	 * @param col 当前列
	 * @param row 当前行
	 * @param sheet 当前标页
	 */
	public void setDmbList(Document doc, int col, int row, int sheet) {
		// Builds the drop-down list for the cell at col, row. A plain Cell there with a datasource
		// and type 1 gets all codes of that datasource, or, when jlcol names a parent column, the
		// codes filed under the first token of the parent cell in the same row. Then the Hdh
		// ranges holding the stored row are searched for a cell in this column, handled the same
		// way at this row. The codes are kept in dmblist for the selection check.
		Element ele = formulaDoc.getRootElement();
		boolean cbflagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element
					.attribute("index").getStringValue());
			if (sheet==index) {
				for (Iterator it = element.elementIterator("Cell"); it
						.hasNext();) {
					Element elementzi = (Element) it.next();
					// 表格的当前列
					int zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					// 表格的当前行
					int zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					String datasource = elementzi.attribute("datasource").getStringValue();
					
					String type = elementzi.attribute("type").getStringValue();

					if (col == zicol && row == zirow)	
						if (!"".equals(elementzi.attribute("datasource").getStringValue())&&Integer
								.valueOf(type).intValue()==1) {
							if ("".equals(elementzi.attribute("jlcol")
									.getStringValue())) {
								String jldm = "";
								
								List<TyDmb> rst = SpringBeanManager.tyDmbService
										.queryDmb(datasource);
								dmblist = rst;
								// The list text starts with a placeholder entry and adds one line
								// per code as "code name"; example: codes 01 A and 02 B give the
								// placeholder, "01 A" and "02 B" on separate lines. Option 6 is
								// passed to SetDroplistCell with every list built here.
								String dmbListString = "  请选择";
								for (int z = 0; z < rst.size(); z++) {
									TyDmb dmb = rst.get(z);
									dmbListString += "\n" + dmb.getDm().trim() + " "
											+ dmb.getMc();
								}
								Variant lcol=new Variant(zicol);
								Variant lrow=new Variant(zirow);
								Variant lsheet=new Variant(sheet);
								Variant lvalue=new Variant(dmbListString);
								Variant opt=new Variant(6);
								Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
								doMethod("SetDroplistCell",variant1);
								cbflagx = true;
								if (cbflagx) {
									break;
								}
							} else {
								if (!"".equals(elementzi.attribute("jlcol")
										.getStringValue())) {
									int jlcol = Integer.valueOf(elementzi
											.attribute("jlcol").getStringValue());
									int jlrow =row;
									Variant pcol=new Variant(jlcol);
									Variant prow=new Variant(jlrow);
									Variant psheet=new Variant(sheet);
									Variant[] pvariant={pcol,prow,psheet};
									String parent = doMethod("GetCellString",pvariant).getString();
									// An empty parent cell gives a list holding only the
									// placeholder, so no child code can be picked until the parent
									// has a value.
									if ("".equals(parent) || parent == null) {
										String dmbListString = "  请选择";
										Variant lcol=new Variant(zicol);
										Variant lrow=new Variant(zirow);
										Variant lsheet=new Variant(sheet);
										Variant lvalue=new Variant(dmbListString);
										Variant opt=new Variant(6);
										Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
										doMethod("SetDroplistCell",variant1);
										cbflagx = true;
										if (cbflagx) {
											break;
										}
										dmblist=null;
									} else {
										// The parent's first whitespace-separated token is used as
										// the parent code for the query.
										String[] parentarray = parent.split("[\\t \\n]+");
										String parentdm = parentarray[0];
										String jldm = parentdm;
															
										List<TyDmb> rst = SpringBeanManager.tyDmbService
												.queryDmbByjldm(datasource,jldm);
										dmblist = rst;
										String dmbListString = "  请选择";
										
										for (int z = 0; z < rst.size(); z++) {
											TyDmb dmb = rst.get(z);
											dmbListString += "\n" + dmb.getDm().trim() + " "
													+ dmb.getMc();
										}
										Variant lcol=new Variant(zicol);
										Variant lrow=new Variant(zirow);
										Variant lsheet=new Variant(sheet);
										Variant lvalue=new Variant(dmbListString);
										Variant opt=new Variant(6);
										Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
										doMethod("SetDroplistCell",variant1);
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
			if(cbflagx){
				break;
			}
		}
		ArrayList list=getHdh(sheet);
		if(list.size()>0)
		{
			for(int l=0;l<list.size();l++)
			{
				HashMap map=(HashMap)list.get(l);
				if(map.size()>0)
				{
					
					int rowstart=Integer.valueOf(map.get("rowstart")
							.toString());
					int colstart=Integer.valueOf(map.get("colstart")
							.toString());
					int rowend=Integer.valueOf(map.get("rowend").toString());
					int colend=Integer.valueOf(map.get("colend").toString());
					String cellsname=(String)map.get("cellsname");
					// Range cells match on column alone, so every row of a range uses the list
					// rules of its template row.
					if(row>=rowstart && row<=rowend)
					{
						for (Iterator i = ele.elementIterator("Sheet"); i
								.hasNext();) {
							Element element = (Element) i.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet==index) {
								for (Iterator hdhit = element.elementIterator("Hdh"); hdhit
								.hasNext();) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname=hdhelement.attribute("cellsname").getStringValue();
									if(cellsname.equals(hdhcellsname))
									{
										for (Iterator it = hdhelement.elementIterator("Cell"); it
										.hasNext();) {
											 Element elementzi = (Element) it.next();
											// 表格的当前列
											int zicol = Integer.valueOf(elementzi.attribute("col")
													.getStringValue());
											// 表格的当前行
											int zirow = Integer.valueOf(elementzi.attribute("row")
													.getStringValue());
											String datasource = elementzi.attribute("datasource").getStringValue();
											//解析类型
											String type = elementzi.attribute("type").getStringValue();
											//从source 定义中获取数据
											if (!"".equals(elementzi.attribute("datasource").getStringValue())&&Integer
													.valueOf(type).intValue()==1) {
												if (zicol==col) {
													if ("".equals(elementzi.attribute("jlcol")
															.getStringValue())) {
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmb(datasource);
														dmblist = rst;
														String dmbListString = "  请选择";
														for (int z = 0; z < rst.size(); z++) {
															TyDmb dmb = rst.get(z);
															dmbListString += "\n" + dmb.getDm().trim() + " "
																	+ dmb.getMc();
														}
														Variant lcol=new Variant(col);
														Variant lrow=new Variant(row);
														Variant lsheet=new Variant(sheet);
														Variant lvalue=new Variant(dmbListString);
														Variant opt=new Variant(6);
														Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
														doMethod("SetDroplistCell",variant1);
														cbflagx = true;
														if (cbflagx) {
															break;
														}
													} else {
														if (!"".equals(elementzi.attribute("jlcol")
																.getStringValue())) {
															int jlcol = Integer.valueOf(elementzi
																	.attribute("jlcol").getStringValue());
															int jlrow =row;
															Variant pcol=new Variant(jlcol);
															Variant prow=new Variant(jlrow);
															Variant psheet=new Variant(sheet);
															Variant[] pvariant={pcol,prow,psheet};
															String parent = doMethod("GetCellString",pvariant).getString();
															if ("".equals(parent) || parent == null) {
																String dmbListString = "  请选择";
																Variant lcol=new Variant(col);
																Variant lrow=new Variant(row);
																Variant lsheet=new Variant(sheet);
																Variant lvalue=new Variant(dmbListString);
																Variant opt=new Variant(6);
																Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
																doMethod("SetDroplistCell",variant1);
																cbflagx = true;
																if (cbflagx) {
																	break;
																}
															} else {
																String[] parentarray = parent.split("[\\t \\n]+");
																String parentdm = parentarray[0];
																String jldm = parentdm;
																	
																List<TyDmb> rst = SpringBeanManager.tyDmbService
																		.queryDmbByjldm(datasource,jldm);
																dmblist = rst;
																String dmbListString = "  请选择";
																
																for (int z = 0; z < rst.size(); z++) {
																	TyDmb dmb = rst.get(z);
																	dmbListString += "\n" + dmb.getDm().trim() + " "
																			+ dmb.getMc();
																}
																Variant lcol=new Variant(col);
																Variant lrow=new Variant(row);
																Variant lsheet=new Variant(sheet);
																Variant lvalue=new Variant(dmbListString);
																Variant opt=new Variant(6);
																Variant[] variant1={lcol,lrow,lsheet,lvalue,opt};								
																doMethod("SetDroplistCell",variant1);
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
							}
						}
					}	
				}
			}
		}	
			
	}
	
	/**
	 * 根据上级单元格的值刷新下级单元格的下拉列表或数据
	 * @param doc
	 * @param col
	 * @param row
	 * @param sheet
	 */
	public void setChildDmbList(Document doc, int col, int row, int sheet) {
		// Refreshes the cells that depend on the cell at col, row. Among plain Cells of the sheet,
		// those whose jlcol and jlrow point at this cell are updated: a type-1 child is emptied
		// and given a new list filtered by the parent's first token, any other child gets the name
		// of the last code returned. Then, for Hdh ranges holding the stored row, children in the
		// same range that point at this column are updated in this row, for types 1 and 5.
		Element ele = formulaDoc.getRootElement();
		boolean cbflagx = false;
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element
					.attribute("index").getStringValue());
			if (sheet==index) {
				for (Iterator it = element.elementIterator("Cell"); it
						.hasNext();) {
					Element elementzi = (Element) it.next();
					// 表格的当前列
					int zicol = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					// 表格的当前行
					int zirow = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					String datasource = elementzi.attribute("datasource").getStringValue();
					if (col == zicol && row == zirow)	
						if (!"".equals(elementzi.attribute("datasource").getStringValue())) {
							
							for (Iterator ii = ele.elementIterator("Sheet"); ii
							.hasNext();) {
								Element element2 = (Element) ii.next();
								int index2 = Integer.valueOf(element2
										.attribute("index").getStringValue());
								if (sheet==index2) {
				
									for (Iterator it2 = element2.elementIterator("Cell"); it2
											.hasNext();) {
										Element elementzi2 = (Element) it2.next();
										// A child Cell must carry jlrow as well as jlcol, or the
										// attribute lookup throws NullPointerException.
										if (!"".equals(elementzi2.attribute("jlcol")
												.getStringValue()) && elementzi2.attribute("jlcol")
												.getStringValue()!=null) {
											// 上级单元格的列
											int zicol2 = Integer.valueOf(elementzi2.attribute("jlcol")
													.getStringValue());
											// 上级单元格的行
											int zirow2 = Integer.valueOf(elementzi2.attribute("jlrow")
													.getStringValue());
											
											int zicol3 = Integer.valueOf(elementzi2.attribute("col")
													.getStringValue());
											// 表格的当前行
											int zirow3 = Integer.valueOf(elementzi2.attribute("row")
													.getStringValue());
											int type = Integer.valueOf(elementzi2.attribute("type")
													.getStringValue());
											datasource = elementzi2.attribute("datasource").getStringValue();
											if(zicol==zicol2 && zirow==zirow2)
											{
												Variant pcol=new Variant(zicol);
												Variant prow=new Variant(zirow);
												Variant psheet=new Variant(sheet);
												Variant[] pvariant={pcol,prow,psheet};
												String parent = doMethod("GetCellString",pvariant).getString();
												if(type==1)	{
													// An empty parent clears the child and leaves only
													// the placeholder in its list, so an old child code
													// does not remain.
													if ("".equals(parent) || parent == null) {
														String dmbListString = "  请选择";
														Variant lcol=new Variant(zicol3);
														Variant lrow=new Variant(zirow3);
														Variant lsheet=new Variant(sheet);
														Variant lvalue=new Variant(dmbListString);
														Variant opt=new Variant(6);
														Variant str=new Variant("");
														Variant[] variant1={lcol,lrow,lsheet,str};								
														doMethod("SetCellString",variant1);
														Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
														doMethod("SetDroplistCell",variant2);	
													} else {
														String[] parentarray = parent.split("[\\t \\n]+");
														String parentdm = parentarray[0];
														String jldm = parentdm;
																			
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmbByjldm(datasource,jldm);
														String dmbListString = "  请选择";
														for (int z = 0; z < rst.size(); z++) {
															TyDmb dmb = rst.get(z);
															dmbListString += "\n" + dmb.getDm().trim() + " "
																	+ dmb.getMc();
														}
														Variant lcol=new Variant(zicol3);
														Variant lrow=new Variant(zirow3);
														Variant lsheet=new Variant(sheet);
														Variant lvalue=new Variant(dmbListString);
														Variant opt=new Variant(6);
														Variant str=new Variant("");
														Variant[] variant1={lcol,lrow,lsheet,str};								
														doMethod("SetCellString",variant1);
														Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
														doMethod("SetDroplistCell",variant2);
													}
												}
												else	{
													// Non-list children get a value: empty when the
													// parent is empty, otherwise the name of the last
													// code returned for the parent, which with one match
													// is that code's name.
													if ("".equals(parent) || parent == null) {
														setNumTypeData("", zicol3,zirow3,sheet);
													}
													else {
														String[] parentarray = parent.split("[\\t \\n]+");
														String parentdm = parentarray[0];
														String jldm = parentdm;
																			
														List<TyDmb> rst = SpringBeanManager.tyDmbService
																.queryDmbByjldm(datasource,jldm);
														String str = "";
														for (int z = 0; z < rst.size(); z++) {
															TyDmb dmb = rst.get(z);
															str = dmb.getMc();
														}
														if(!"null".equals(str) && str!=null && !"".equals(str))
														{
															Variant lcol=new Variant(zicol3);
															Variant lrow=new Variant(zirow3);
															Variant lsheet=new Variant(sheet);
															setNumTypeData(str,zicol3,zirow3,sheet);
														}
														else
														{
															setNumTypeData(str,zicol3,zirow3,sheet);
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
			if(cbflagx){
				break;
			}
		}
		ArrayList list=getHdh(sheet);
		if(list.size()>0)
		{
			for(int l=0;l<list.size();l++)
			{
				HashMap map=(HashMap)list.get(l);
				if(map.size()>0)
				{
					int rowstart=Integer.valueOf(map.get("rowstart")
							.toString());
					int colstart=Integer.valueOf(map.get("colstart")
							.toString());
					int rowend=Integer.valueOf(map.get("rowend").toString());
					int colend=Integer.valueOf(map.get("colend").toString());
					String cellsname=(String)map.get("cellsname");
					if(row>=rowstart && row<=rowend)
					{
						for (Iterator i = ele.elementIterator("Sheet"); i
								.hasNext();) {
							Element element = (Element) i.next();
							int index = Integer.valueOf(element
									.attribute("index").getStringValue());
							if (sheet==index) {
								for (Iterator hdhit = element.elementIterator("Hdh"); hdhit
								.hasNext();) {
									Element hdhelement = (Element) hdhit.next();
									String hdhcellsname=hdhelement.attribute("cellsname").getStringValue();
									if(cellsname.equals(hdhcellsname))
									{
										for (Iterator it = hdhelement.elementIterator("Cell"); it
										.hasNext();) {
											 Element elementzi = (Element) it.next();
											// 表格的当前列
											int zicol = Integer.valueOf(elementzi.attribute("col")
													.getStringValue());
											// 表格的当前行
											int zirow = Integer.valueOf(elementzi.attribute("row")
													.getStringValue());
											String datasource = elementzi.attribute("datasource").getStringValue();
											if (!"".equals(elementzi.attribute("datasource").getStringValue())) {
												
												if (zicol==col) {
													
													for (Iterator ii = ele.elementIterator("Sheet"); ii
													.hasNext();) {
														Element element2 = (Element) ii.next();
														int index2 = Integer.valueOf(element2
																.attribute("index").getStringValue());
														if (sheet==index2) {
															for (Iterator hdhit2 = element2.elementIterator("Hdh"); hdhit2
															.hasNext();) {
																Element hdhelement2 = (Element) hdhit2.next();
																String hdhcellsname2=hdhelement2.attribute("cellsname").getStringValue();
																if(cellsname.equals(hdhcellsname2))
																{
																	for (Iterator it2 = hdhelement2.elementIterator("Cell"); it2
																			.hasNext();) {
																		Element elementzi2 = (Element) it2.next();
																		if (!"".equals(elementzi2.attribute("jlcol")
																				.getStringValue()) && elementzi2.attribute("jlcol")
																				.getStringValue()!=null) {
																			// 上级单元格的列
																			int zicol2 = Integer.valueOf(elementzi2.attribute("jlcol")
																					.getStringValue());
																			// 上级单元格的行
																			int zirow2 = Integer.valueOf(elementzi2.attribute("jlrow")
																					.getStringValue());
																			
																			int zicol3 = Integer.valueOf(elementzi2.attribute("col")
																					.getStringValue());
																			// 表格的当前行
																			int zirow3 = Integer.valueOf(elementzi2.attribute("row")
																					.getStringValue());
																			int type = Integer.valueOf(elementzi2.attribute("type")
																					.getStringValue());
																			datasource = elementzi2.attribute("datasource").getStringValue();
																			// Children in a range are found by the parent's
																			// column only, and the parent is read in the same
																			// row as the child.
																			if(zicol==zicol2)
																			{
																				Variant pcol=new Variant(zicol2);
																				Variant prow=new Variant(row);
																				Variant psheet=new Variant(sheet);
																				Variant[] pvariant={pcol,prow,psheet};
																				String parent = doMethod("GetCellString",pvariant).getString();
																				if(type==1)	{
																					if ("".equals(parent) || parent == null) {
																						String dmbListString = "  请选择";
																						Variant lcol=new Variant(zicol3);
																						Variant lrow=new Variant(row);
																						Variant lsheet=new Variant(sheet);
																						Variant lvalue=new Variant(dmbListString);
																						Variant opt=new Variant(6);
																						Variant str=new Variant("");
																						Variant[] variant1={lcol,lrow,lsheet,str};								
																						doMethod("SetCellString",variant1);
																						Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
																						doMethod("SetDroplistCell",variant2);	
																					} else {
																						String[] parentarray = parent.split("[\\t \\n]+");
																						String parentdm = parentarray[0];
																						String jldm = parentdm;
																											
																						List<TyDmb> rst = SpringBeanManager.tyDmbService
																								.queryDmbByjldm(datasource,jldm);
																						String dm="";
																						String mc="";
																						String dmbListString = "  请选择";
																						for (int z = 0; z < rst.size(); z++) {
																							TyDmb dmb = rst.get(z);
																							dmbListString += "\n" + dmb.getDm().trim() + " "
																									+ dmb.getMc();
																							dm=dmb.getDm().trim();
																							mc=dmb.getMc();
																						}
																						Variant lcol=new Variant(zicol3);
																						Variant lrow=new Variant(row);
																						Variant lsheet=new Variant(sheet);
																						Variant lvalue=new Variant(dmbListString);
																						Variant opt=new Variant(6);
																						Variant str=new Variant("");
																						Variant[] variant1={lcol,lrow,lsheet,str};								
																						doMethod("SetCellString",variant1);
																						Variant[] variant2={lcol,lrow,lsheet,lvalue,opt};
																						doMethod("SetDroplistCell",variant2);
																					}
																				}
																				if(type==5)	{
																					if ("".equals(parent) || parent == null) {
																						setNumTypeData("",zicol3,row,sheet);
																					}
																					else {
																						String[] parentarray = parent.split("[\\t \\n]+");
																						String parentdm = parentarray[0];
																						String jldm = parentdm;
																							
																						List<TyDmb> rst = SpringBeanManager.tyDmbService
																								.queryDmbByjldm(datasource,jldm);
																						String str = "";
																						for (int z = 0; z < rst.size(); z++) {
																							TyDmb dmb = rst.get(z);
																							str = dmb.getMc();
																						}
																						setNumTypeData(str,zicol3,row,sheet);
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
			
	}
	
	

	/**
	 * 按指定小数位数四舍五入
	 * 
	 * @param len
	 * @param str
	 * @return
	 */
	public String formatDouble(int len, String str) {
		// Rounds half up to len decimals through BigDecimal and returns the double as text.
		// Examples: (2, "1234.567") gives "1234.57"; (0, "12.5") gives "13.0", since the result is
		// in Double's text form.
		double f = Double.valueOf(str);
		BigDecimal b = new BigDecimal(f);
		double f1 = b.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue();
		return String.valueOf(f1);

	}

	public void ShowTopLabel() {
		// Hides the column labels on every sheet, the last one included.
		int totalSheet = doMethod("GetTotalSheets", new Variant[] {}).getInt() - 1;
		for (int i = 0; i <= totalSheet; i++) {
			Variant show = new Variant(0);
			Variant sheet = new Variant(i);
			doMethod("ShowTopLabel", new Variant[] { show, sheet });
		}

	}

	public void GetCellString(int icol, int irow, int isheet) {
		Variant col = new Variant(icol);
		Variant row = new Variant(irow);
		Variant sheet = new Variant(isheet);
		doMethod("ShowTopLabel", new Variant[] { col, row, sheet });
	}

	/**
	 * 获得单元格内容
	 * 
	 * @param icol
	 * @param irow
	 * @param isheet
	 * @return
	 */
	public String GetCellString2(int icol, int irow, int isheet) {
		// Reads a cell's text through the control's GetCellString2 method.
		Variant col = new Variant(icol);
		Variant row = new Variant(irow);
		Variant sheet = new Variant(isheet);
		return doMethod("GetCellString2", new Variant[] { col, row, sheet })
				.getString();
	}

	public void GetCellDouble() {
		Variant col = new Variant(5);
		Variant row = new Variant(1);
		Variant sheet = new Variant(0);
		doMethod("GetCellDouble", new Variant[] { col, row, sheet });
	}

	public void SetCellString() {
		Variant col = new Variant(1);
		Variant row = new Variant(1);
		Variant sheet = new Variant(0);
		Variant str = new Variant("asdsad");
		doMethod("SetCellString", new Variant[] { col, row, sheet, str });
	}

	public Document ExportXML(Document gzdoc, Document sjdoc) {
		// Writes the control's values into the data document sjdoc using the rule document gzdoc.
		// putXpathMap first maps section+name keys to element paths; then for each visible Sheet,
		// each Hdh range's element is copied once per added row and filled row by row, its totals
		// element is filled, Gdh groups are filled, and each plain Cell is written to every node
		// at its path or, for head fields, from the current user. The same sjdoc, changed in
		// place, is returned.
		Element ele = gzdoc.getRootElement();
		// 获取存在叶子的单数名称
		ArrayList dthidlist=getDthidlist();
		// 收集数据文档的节点路径
		Map sjmap = new HashMap();
		// Built before any copies are added to sjdoc; range rows are matched to copies by
		// position, not through this map.
		putXpathMap(sjdoc.getRootElement(), sjmap,dthidlist);
		
		// Fills currentmap, which supplies the head fields below.
		putCurrentusertomap();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			int srow = 0;
			int erow = 0;
			String hdhname = "";
			int scol = 0;
			int ecol = 0;
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index")
					.getStringValue());
			boolean visible = Boolean.valueOf(element.attribute("visible")
					.getStringValue());
			String sheetname = element.attribute("bwname").getStringValue();
			if (visible) {
				ArrayList hdhlist = getSheetHdh(index);
				for (int z = 0; z < hdhlist.size(); z++) {
					HashMap map = (HashMap) hdhlist.get(z);
					hdhname = (String) map.get("cellsname");
					String bwname = (String) map.get("bwname");
					srow = Integer.valueOf((String) map.get("rowstart"));
					erow = Integer.valueOf((String) map.get("rowend"));
					scol = Integer.valueOf((String) map.get("colstart"));
					ecol = Integer.valueOf((String) map.get("colend"));
					// dthrows is the number of added rows: a range at 10-12 gives 2, so two more
					// copies of its element are added and rows 10, 11 and 12 fill the three
					// copies.
					int dthrows = erow - srow;
					Element sbbroot = sjdoc.getRootElement();
					// rcount is reset before each range so its copies are matched to rows from the
					// range's own start.
					rcount = 0;
					setDhdElement(sbbroot, hdhname, dthrows, bwname);
					setDthValue(sbbroot, hdhname, dthrows, srow, erow, scol,
							ecol, index, bwname);
					// The range's totals element is named hjxx in the data.
					setHzValue(sbbroot, ele, "hjxx", dthrows, srow, erow, scol,
							ecol, index, bwname);

				}
				// 获取附加单的数据
				Iterator it = element.elementIterator("Gdh");
				while (it.hasNext()) {
					// Gdh groups are matched to rows by position through rcount, reset for each
					// Gdh element.
					String bwname = element.attribute("bwname").getStringValue();
					Element elementzi = (Element) it.next();
					String gdhcellsname = elementzi.attribute("cellsname")
							.getStringValue();
					String gdhname = elementzi.attribute("name")
							.getStringValue();
					srow = Integer.valueOf(elementzi.attribute("rowstart")
							.getStringValue());
					erow = Integer.valueOf(elementzi.attribute("rowend")
							.getStringValue());
					scol = Integer.valueOf(elementzi.attribute("colstart")
							.getStringValue());
					ecol = Integer.valueOf(elementzi.attribute("colend")
							.getStringValue());
					Element sbbroot = sjdoc.getRootElement();
					rcount = 0;
					setGdhValue(sbbroot, ele, srow, erow, scol, ecol, index,
							bwname, gdhcellsname, gdhname);

				}
				getSheetHdh(index);
				getGdh(index);
				// Plain cells: the value is looked up by the key section + cell name.
				Iterator it1 = element.elementIterator("Cell");
				while (it1.hasNext()) {
					Element elementzi = (Element) it1.next();
					int col = Integer.valueOf(elementzi.attribute("col")
							.getStringValue());
					int row = Integer.valueOf(elementzi.attribute("row")
							.getStringValue());
					String name = elementzi.attribute("name").getStringValue();

					if (row >= srow && row <= srow) {// 表头数据过滤
						continue;
					} else {
						String xpath = (String) sjmap.get(sheetname + name);
						if (xpath != null && !"".equals(xpath)) {
							// With ranges on the sheet, a cell below srow is read dthid rows
							// lower; the loop runs once per range and each pass sets the same
							// nodes, so the last range's dthid decides the value. srow here is the
							// start of the last range read above.
							if (hdhlist.size() > 0) {
								for (int z = 0; z < hdhlist.size(); z++) {
									HashMap hdmap = (HashMap) hdhlist.get(z);
									int dthid = Integer.valueOf((String) hdmap
											.get("dthid"));
									String cellvalue = "";
									if (row > srow) {// 按照行和列数获取单元格值
										Variant[] sjvariant = {
												new Variant(col),
												new Variant(row + dthid),
												new Variant(index) };
										cellvalue = doMethod("GetCellString",
												sjvariant).getString();
										Variant[] variant = {
												new Variant(col),
												new Variant(row + dthid),
												new Variant(index) };
										int type = doMethod("GetCellNumType",
												variant).getInt();
										// Empty numeric cells (types 1 and 5) are exported as "0"
										// so these fields get a number rather than empty text.
										if ((type == 1 || type == 5)
												&& "".equals(cellvalue)) {
											cellvalue = "0";
										}
									} else {// 表头的公式等数据
										Variant[] sjvariant = {
												new Variant(col),
												new Variant(row),
												new Variant(index) };
										cellvalue = doMethod("GetCellString",
												sjvariant).getString();
										Variant[] variant = {
												new Variant(col),
												new Variant(row),
												new Variant(index) };
										int type = doMethod("GetCellNumType",
												variant).getInt();
										if ((type == 1 || type == 5)
												&& "".equals(cellvalue)) {
											cellvalue = "0";
										}
									}
									// Every node at the path gets the value, so a path shared by
									// several elements sets them all.
									List nodes = sjdoc.selectNodes(xpath);
									for (Iterator it3 = nodes.iterator(); it3
											.hasNext();) {
										Node node = (Node) it3.next();
										node.setText(cellvalue);
									}
								}
							} else {
								Variant[] sjvariant = { new Variant(col),
										new Variant(row), new Variant(index) };
								String cellvalue = doMethod("GetCellString",
										sjvariant).getString();
								Variant[] variant = { new Variant(col),
										new Variant(row), new Variant(index) };
								int type = doMethod("GetCellNumType", variant)
										.getInt();
								if ((type == 1 || type == 5)
										&& "".equals(cellvalue)) {
									cellvalue = "0";
								}
								List nodes = sjdoc.selectNodes(xpath);
								for (Iterator it3 = nodes.iterator(); it3
										.hasNext();) {
									Node node = (Node) it3.next();
									node.setText(cellvalue);
								}
							}
						}
						// Cells not found as data are tried as head fields, filled from currentmap
						// by the same name; names currentmap lacks, or holds as null, leave the
						// node unchanged.
						if (xpath == null || "".equals(xpath)) {
							xpath = (String) sjmap.get(sheetname + "Head"// 取得表头路径地址
									+ name);
							if (xpath != null && !"".equals(xpath)) {
								List nodes = sjdoc.selectNodes(xpath);
								for (Iterator it3 = nodes.iterator(); it3
										.hasNext();) {
									Node node = (Node) it3.next();
									if (currentmap.get(name) != null) {
										node.setText((String) currentmap
												.get(name));// 为表头有值数据赋值
									}
								}
							}

						}
						if (xpath == null || "".equals(xpath)) {
							xpath = (String) sjmap.get(sheetname + hdhname
									+ name);
						}
					}
				}
			}
		}
		return sjdoc;
	}

	public void setGdhValue(Element sbbroot, Element gzele, int rowstart,
			int rowend, int colstart, int colend, int sheet, String bwname,
			String fjdname, String gdhname) {
		// Export counterpart of initGdh: reads Gdh cells back into the data groups, one row per
		// group through rcount. With gdhname set, a group is an element named gdhname whose parent
		// is fjdname in section bwname, and each child takes the Gdh Cell of the same name at row
		// rowstart+rcount on a visible sheet. Otherwise a group is the element named fjdname and
		// the rule Cell's own row must equal rowstart+rcount.
		ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				String bwname1 = list.get(1);// xml中预算单位节点
				if (gdhname != null && !"".equals(gdhname)) {
					if (gdhname.equals(elem.getName())
							&& fjdname.equals(elem.getParent().getName())
							&& bwname1.equals(bwname)) {
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							Element elema = (Element) ita.next();
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute(
										"index").getStringValue());
								String visible = element.attribute("visible")
										.getStringValue();
								if (index == sheet && "true".equals(visible)) {
									Iterator gdhit = element
											.elementIterator("Gdh");
									while (gdhit.hasNext()) {
										Element gdhelement = (Element) gdhit
												.next();
										String gdhcellsname = gdhelement
												.attribute("cellsname")
												.getStringValue();
										if (fjdname.equals(gdhcellsname)) {
											Iterator gzit = gdhelement
													.elementIterator("Cell");
											while (gzit.hasNext()) {
												Element elementzi = (Element) gzit
														.next();
												String cell = elementzi
														.attribute("name")
														.getStringValue();
												int col = Integer
														.valueOf(elementzi
																.attribute(
																		"col")
																.getStringValue());
												int row = Integer
														.valueOf(elementzi
																.attribute(
																		"row")
																.getStringValue());

												// The rule row is replaced by rowstart+rcount, so
												// group n (counting from 0) reads row rowstart+n;
												// example rowstart 5, third group reads row 7.
												row = rowstart + rcount;
												if (elema.getName().equals(
														cell)) {
													Variant sjcol = new Variant(
															col);
													Variant sjrow = new Variant(
															row);
													Variant sjsheet = new Variant(
															sheet);
													Variant[] sjvariant = {
															sjcol, sjrow,
															sjsheet };
													String str = doMethod(
															"GetCellString",
															sjvariant)
															.getString();
													Variant[] variant = {
															sjcol, sjrow,
															sjsheet };
													int type = doMethod(
															"GetCellNumType",
															variant).getInt();
													if ((type == 1 || type == 5)
															&& "".equals(str)) {
														str = "0";
													}

													elema.setText(str);
													flagx = true;
													break;
												}
											}
										}
									}
									if (flagx)
										break;
								}
							}
						}
						// Counted once per matched group so the next group reads the next row.
						rcount++;
					} else {
						setGdhValue(elem, gzele, rowstart, rowend, colstart,
								colend, sheet, bwname, fjdname, gdhname);
					}
				} else {
					if (fjdname.equals(elem.getName())
							&& bwname1.equals(bwname)) {
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							boolean flagx = false;
							Element elema = (Element) ita.next();
							Iterator i = gzele.elementIterator("Sheet");
							while (i.hasNext()) {
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute(
										"index").getStringValue());
								String visible = element.attribute("visible")
										.getStringValue();
								if (index == sheet && "true".equals(visible)) {
									Iterator gdhit = element
											.elementIterator("Gdh");
									while (gdhit.hasNext()) {
										Element gdhelement = (Element) gdhit
												.next();
										String gdhcellsname = gdhelement
												.attribute("cellsname")
												.getStringValue();
										if (fjdname.equals(gdhcellsname)) {
											Iterator gzit = gdhelement
													.elementIterator("Cell");
											while (gzit.hasNext()) {
												Element elementzi = (Element) gzit
														.next();
												String cell = elementzi
														.attribute("name")
														.getStringValue();
												int col = Integer
														.valueOf(elementzi
																.attribute(
																		"col")
																.getStringValue());
												int row = Integer
														.valueOf(elementzi
																.attribute(
																		"row")
																.getStringValue());

												if (elema.getName().equals(
														cell)
														&& row == rowstart
																+ rcount) {
													Variant sjcol = new Variant(
															col);
													Variant sjrow = new Variant(
															row);
													Variant sjsheet = new Variant(
															index);
													Variant[] sjvariant = {
															sjcol, sjrow,
															sjsheet };
													String str = doMethod(
															"GetCellString",
															sjvariant)
															.getString();
													Variant[] variant = {
															sjcol, sjrow,
															sjsheet };
													int type = doMethod(
															"GetCellNumType",
															variant).getInt();
													if ((type == 1 || type == 5)
															&& "".equals(str)) {
														str = "0";
													}

													elema.setText(str);
													flagx = true;
													break;
												}
											}
										}
									}
									if (flagx)
										break;
								}
							}
						}
						rcount++;
					} else {
						setGdhValue(elem, gzele, rowstart, rowend, colstart,
								colend, sheet, bwname, fjdname, gdhname);
					}
				}
			}
		}
	}

	public void setHzValue(Element sbbroot, Element gzroot, String hjname,
			int dthid, int srow, int erow, int scol, int ecol, int sheet,
			String bwname) {
		// Fills the children of the element named hjname in section bwname from the totals row of
		// a range. A child matches a plain Cell two rows below the range start (srow + 2), and its
		// value is read two rows below the range end: with srow 10 and erow 13 the rule row is 12
		// and the value comes from row 15.
		ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				String bwname1 = list.get(1);// xml中预算单位节点
				if (hjname.equals(elem.getName()) && bwname1.equals(bwname)) {
					int ccount = 0;
					Iterator ita = elem.elements().iterator();
					while (ita.hasNext()) {
						Element elema = (Element) ita.next();
						Iterator i = gzroot.elementIterator("Sheet");
						while (i.hasNext()) {
							Element element = (Element) i.next();
							int index = Integer.valueOf(element.attribute(
									"index").getStringValue());
							if (index == sheet) {
								Iterator iter = element
										.elementIterator("Cell");
								while (iter.hasNext()) {
									Element elementzi = (Element) iter.next();
									int icol = Integer.valueOf(elementzi
											.attribute("col").getStringValue());// 单元格列号
									int irow = Integer.valueOf(elementzi
											.attribute("row").getStringValue());// 单元格行号
									String cellname = elementzi
											.attribute("name").getStringValue();// 单元格名称
									if (srow + 2 == irow
											&& cellname.equals(elema.getName())) {// 数据表头到合计行间只有一行，不够灵活
										Variant sjcol = new Variant(icol);
										Variant sjrow = new Variant(erow + 2);
										Variant sjsheet = new Variant(sheet);
										Variant[] sjvariant = { sjcol, sjrow,
												sjsheet };
										String cellvalue = doMethod(
												"GetCellString", sjvariant)
												.getString();// 获取合计行数据
										Variant[] variant = { sjcol, sjrow,
												sjsheet };
										int type = doMethod("GetCellNumType",
												variant).getInt();
										if ((type == 1 || type == 5)
												&& "".equals(cellvalue)) {
											cellvalue = "0";
										}
										elema.setText(cellvalue);
									}
								}
							}
						}
						ccount++;
					}

				} else {
					setHzValue(elem, gzroot, hjname, dthid, srow, erow, scol,
							ecol, sheet, bwname);
				}
			}
		}
	}

	/**
	 * Fills the copies of a range element; delegates to getHdhElement with the same arguments.
	 */
	public void setDthValue(Element sbbroot, String hdhname, int dthid,
			int srow, int erow, int scol, int ecol, int sheet, String bwname) {
		getHdhElement(sbbroot, hdhname, dthid, srow, erow, scol, ecol, sheet,
				bwname);
	}

	/**
	 * 同样大小的两张表互相回写，通过行列数确定数据地址，必须保证数据表头以上行列数是一致的
	 */
	public void getHdhElement(Element sbbroot, String hdhname, int dthid,
			int srow, int erow, int scol, int ecol, int sheet, String bwname) {
		// For each element named hdhname in section bwname, in document order, fills its children
		// from the Hdh cells of the same name read at the template row plus rcount; rcount goes up
		// by one per element. Example: template row 10, the third copy reads row 12. The rule
		// cells come from formulaDoc rather than from a passed document.
		ArrayList<Element> elements = (ArrayList<Element>) sbbroot.elements();
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				chag(list, xpath, flag);
				String bwname1 = list.get(1);// xml中预算单位节点
				if (hdhname.equals(elem.getName()) && bwname1.equals(bwname)) {
					int ccount = 0;
					Iterator ita = elem.elements().iterator();// 列表头叶子
					// This loop runs once, from rcount+srow to itself; the children are walked
					// inside it.
					for (int r = rcount + srow; r <= rcount + srow; r++) {// 数据条数
						while (ita.hasNext()) {
							Element elema = (Element) ita.next();
							Element pelema = elema.getParent();
							if (hdhname.equals(pelema.getName())) {// 部门表头
								Element ele = formulaDoc.getRootElement();
								Iterator i = ele.elementIterator("Sheet");
								while (i.hasNext()) {
									Element element = (Element) i.next();
									int index = Integer.valueOf(element
											.attribute("index")
											.getStringValue());
									if (sheet == index) {
										Iterator t = element
												.elementIterator("Hdh");
										while (t.hasNext()) {
											Element hdhelement = (Element) t
													.next();
											String hdhcellsname = hdhelement
													.attribute("cellsname")
													.getStringValue();
											if (hdhname.equals(hdhcellsname)) {
												Iterator it2 = hdhelement
														.elementIterator("Cell");
												while (it2.hasNext()) {
													Element elementzi2 = (Element) it2
															.next();
													int col = Integer
															.valueOf(elementzi2
																	.attribute(
																			"col")
																	.getStringValue());
													int row = Integer
															.valueOf(elementzi2
																	.attribute(
																			"row")
																	.getStringValue());
													String cellname = elementzi2
															.attribute("name")
															.getStringValue();
													if (cellname.equals(elema
															.getName())) {
														Variant sjcol = new Variant(
																col);

														Variant sjrow = new Variant(
																row+rcount);
														Variant sjsheet = new Variant(
																sheet);
														Variant[] sjvariant = {
																sjcol, sjrow,
																sjsheet };
														String cellvalue = doMethod(
																"GetCellString",
																sjvariant)
																.getString();
														Variant[] variant = {
																sjcol, sjrow,
																sjsheet };
														int type = doMethod(
																"GetCellNumType",
																variant)
																.getInt();
														if ((type == 1 || type == 5)
																&& "".equals(cellvalue)) {
															cellvalue = "0";
														}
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
				} else {
					getHdhElement(elem, hdhname, dthid, srow, erow, scol, ecol,
							sheet, bwname);
				}
			}
		}
	}

	public void setNewSJxml(Document sjdoc, String cellName, int row, int col,
			int sheet, String hdhname, ArrayList hdhlist) {
		Element root = sjdoc.getRootElement();
		Element ele = formulaDoc.getRootElement();
		Map map = new HashMap();
	}
	/**
	 * Head values keyed by data element name, filled by putCurrentusertomap and read by ExportXML;
	 * several keys take the same user value, such as get_Nsrmc under nsrmc, nsrqz, bzdw and
	 * jfdwmc.
	 */
	Map currentmap = new HashMap();
	//将当前用户信息按报文字段名放入currentmap
	public void putCurrentusertomap() {
		// Each key is a data element name, so ExportXML can fill a head field by looking its name
		// up here. Values are whatever CurrentUser returns and may be null; ExportXML leaves a
		// node unchanged for a null value.
		currentmap.put("sssxdm", CurrentUser.getSssxdm());
		currentmap.put("cwbbsssxdm", CurrentUser.getCwbbsssxdm());
		currentmap.put("email", CurrentUser.get_Email());
		currentmap.put("yhbh", CurrentUser.get_Yhbh());
		currentmap.put("nsrsbh", CurrentUser.get_Nsrsbh());

		currentmap.put("nsrmc", CurrentUser.get_Nsrmc());
		currentmap.put("dlmc", CurrentUser.get_Dlmc());
		currentmap.put("password", CurrentUser.get_Password());
		currentmap.put("jsbm", CurrentUser.get_Jsbm());
		currentmap.put("gsdjXh", CurrentUser.get_GsdjXh());
		currentmap.put("dsdjXh", CurrentUser.get_DsdjXh());

		currentmap.put("djxh", CurrentUser.get_Djxh());
		currentmap.put("sbrq", CurrentUser.get_Sbrq());
		currentmap.put("rqQ", CurrentUser.get_RqQ());
		currentmap.put("rqZ", CurrentUser.get_RqZ());

		currentmap.put("hydm", CurrentUser.get_Hydm());
		currentmap.put("hymc", CurrentUser.get_Hymc());
		currentmap.put("djzclxdm", CurrentUser.get_Djzclxdm());
		currentmap.put("djzclxmc", CurrentUser.get_Djzclxmc());
		currentmap.put("khyh", CurrentUser.get_Khyh());

		currentmap.put("yhzh", CurrentUser.get_Yhzh());
		currentmap.put("cwbb_nsqx", CurrentUser.get_cwbb_nsqx());
		currentmap.put("frxm", CurrentUser.get_Frxm());
		currentmap.put("frsfzjhm", CurrentUser.get_Frsfzjhm());
		currentmap.put("cwrymc", CurrentUser.get_Cwrymc());

		currentmap.put("zcdz", CurrentUser.get_Zcdz());
		currentmap.put("yydz", CurrentUser.get_Yydz());
		currentmap.put("ssglydm", CurrentUser.get_Ssglydm());
		currentmap.put("dwlsgxdm", CurrentUser.get_Dwlsgxdm());
		currentmap.put("dwlsgxmc", CurrentUser.get_Dwlsgxmc());
		
		currentmap.put("jdxzdm", CurrentUser.get_Jdxzdm());
		currentmap.put("zzhbs", CurrentUser.get_Zzhbs());
		currentmap.put("yzpzzldm", CurrentUser.get_Yzpzzldm());
		
		currentmap.put("userType", CurrentUser.get_UserType());
		currentmap.put("manCertificateType",	CurrentUser.get_ManCertificateType());
		
		currentmap.put("CAUser", CurrentUser.get_CAUser());
		
		currentmap.put("rylxmc", CurrentUser.get_Rylxmc());
		
		currentmap.put("xzqhdm", CurrentUser.get_Xzqhdm());//登记注册地行政区划代码
		currentmap.put("hdXzqhdm", CurrentUser.get_hdXzqhdm());
		currentmap.put("nsqj", CurrentUser.get_Nsqj());
		currentmap.put("sdqj", CurrentUser.get_Sdqj());
		
		currentmap.put("gljgdm", CurrentUser.get_Gljgdm());//管理机关代码
		currentmap.put("gljg", CurrentUser.get_Gljg());//管理机关
		currentmap.put("djgljgdm", CurrentUser.get_Djgljgdm());//登记管理机关代码
		currentmap.put("djgljg", CurrentUser.get_Djgljg());
		
		currentmap.put("zsjgdm", CurrentUser.get_Zsjgdm());//征收机关代码
		currentmap.put("zsjg", CurrentUser.get_Zsjg());//征收机关
		currentmap.put("djzsjgdm", CurrentUser.get_Djzsjgdm());//登记征收机关代码
		currentmap.put("djzsjg", CurrentUser.get_Djzsjg());
		
		currentmap.put("sbfsdm", CurrentUser.get_Sbfsdm());//申报方式代码
		currentmap.put("jkfsdm", CurrentUser.get_Jkfsdm());//缴款方式代码
		
		currentmap.put("lxdh", CurrentUser.get_Lxdh());//联系电话
		currentmap.put("zcdzyb", CurrentUser.get_Zcdzyb());//注册地址邮编
		currentmap.put("jjhyfldm", CurrentUser.get_Jjhyfldm());//经济行业分类代码	  	
		
		currentmap.put("jjlxdm", CurrentUser.get_Jjlxdm());//经济类型代码
		currentmap.put("cwbblx", CurrentUser.get_Cwbblx());
		currentmap.put("sbqx", CurrentUser.getSbqx());
		currentmap.put("jkqx", CurrentUser.getJkqx());
		currentmap.put("ryzs", CurrentUser.getRyzs());
		
		currentmap.put("wljyywxm", CurrentUser.get_wljyywxm());
		
		currentmap.put("sbjkqx", CurrentUser.getSbjkqx());
		//企业类型
		currentmap.put("qylx", CurrentUser.get_Qylx());
		
		currentmap.put("qysdsBBH", CurrentUser.get_qysdsBBH());
 		currentmap.put("qysdsYjs", CurrentUser.get_qysdsYjs());
 		currentmap.put("is_isXxwl", CurrentUser.is_isXxwl());
 		currentmap.put("is_isXxwl_FB", CurrentUser.is_isXxwl_FB());			
		
		//是否显示小微企业减免配置表
 		currentmap.put("sfxsxwqyjm", CurrentUser.get_sfxsxwqyjm());
 		
 		currentmap.put("zhsbxm", CurrentUser.get_zhsbxm());
 		
 		currentmap.put("yhdrdatnr", CurrentUser.getYhdrdatnr());
 		currentmap.put("yhdrdatnrStr", CurrentUser.getYhdrdatnrStr());
 		currentmap.put("gssbfs", CurrentUser.getGssbfs());
 		currentmap.put("cwbbsbfs", CurrentUser.getCwbbsbfs());
 		currentmap.put("sbfsbfs", CurrentUser.getSbfsbfs());
 		currentmap.put("fhdsbfs", CurrentUser.getFhdsbfs());
 		currentmap.put("gsckmxbj", CurrentUser.getGsckmxbj());
 		
 		currentmap.put("sfWjdc", CurrentUser.getSfWjdc());
 		
 		//是否是税务局更新提交标志
 		currentmap.put("gsssbtjbz", CurrentUser.getGsssbtjbz());
 		
 		//是否使用智慧税务工具
 		currentmap.put("sfzhBtnUsing", CurrentUser.getSfzhBtnUsing());
 		
 		// [是否开启](网上申报)项
 		currentmap.put("isOpenWs", CurrentUser.isOpenWs());
 		
 		// 电子申报[是否开启]【插卡读证】项
 		currentmap.put("isOpenCkdy", CurrentUser.isOpenCkdy());
 		
 		currentmap.put("etpname", CurrentUser.get_Etpname());
 		currentmap.put("isNewVersion", CurrentUser.isNewVersion());
 		currentmap.put("appname", CurrentUser.get_Appname());
 		currentmap.put("appversion", CurrentUser.get_Appversion());
 		currentmap.put("resversion", CurrentUser.get_Resversion());
 		currentmap.put("nsrztDm", CurrentUser.get_NsrztDm());
 		currentmap.put("qyxz", CurrentUser.get_Qyxz());
 		currentmap.put("qyclrq", CurrentUser.get_Qyclrq());
 		currentmap.put("nsqxdm", CurrentUser.get_nsqxdm());
 		currentmap.put("sbqxdm", CurrentUser.get_sbqxdm());
 		currentmap.put("jkqxdm", CurrentUser.get_jkqxdm());
 		currentmap.put("isQyglz", CurrentUser.isQyglz());
 		currentmap.put("yjfsdm", CurrentUser.get_yjfsdm());
 		currentmap.put("jyfw", CurrentUser.get_Jyfw());		
 		currentmap.put("txm", CurrentUser.get_Txm());
 		
 		currentmap.put("sssqlsh", CurrentUser.get_Sssqlsh());
 		currentmap.put("rylxbm", CurrentUser.get_Rylxbm());
 		currentmap.put("zjlxbm", CurrentUser.get_Zjlxbm());
 		currentmap.put("sfzmhm", CurrentUser.get_Sfzmhm());
 		
 		currentmap.put("yhyddh", CurrentUser.get_Yhyddh());
 		currentmap.put("yhdz", CurrentUser.get_Yhdz());
 		currentmap.put("sjtbbz", CurrentUser.getSjtbbz());
 		currentmap.put("caktsj", CurrentUser.getCaktsj());
 		
 		//当前用户是否签订电子办税须知
 		currentmap.put("isQdDzbsxy", CurrentUser.isQdDzbsxy());
 		currentmap.put("dzbsxyBh", CurrentUser.getDzbsxyBh());
 		
 		currentmap.put("yztpl", CurrentUser.getYztpl());
 		currentmap.put("vtype", CurrentUser.getVtype());
 		
 		currentmap.put("cshdrsx", CurrentUser.get_Cshdrsx());
 		currentmap.put("zzjgdm", CurrentUser.get_Zzjgdm());
 		currentmap.put("zgy", CurrentUser.get_Zgy());
 		currentmap.put("sjjydzxx", CurrentUser.get_Sjjydzxx());
 		currentmap.put("sjjydzxzqyjDm", CurrentUser.get_SjjydzxzqyjDm());
 		currentmap.put("sjjydzyzbm", CurrentUser.get_Sjjydzyzbm());
 		currentmap.put("swdjzt", CurrentUser.get_Swdjzt());
 		// ssqq and ssqz reuse get_RqQ and get_RqZ, and tbrq through fddbrrq all reuse get_Sbrq.
 		currentmap.put("ssqq", CurrentUser.get_RqQ());
 		currentmap.put("ssqz", CurrentUser.get_RqZ());
 		currentmap.put("nsrqz", CurrentUser.get_Nsrmc());
 		currentmap.put("bzdw", CurrentUser.get_Nsrmc());
 		currentmap.put("jfdwmc", CurrentUser.get_Nsrmc());
 		currentmap.put("tbrq", CurrentUser.get_Sbrq());
 		currentmap.put("nsrrq", CurrentUser.get_Sbrq());
 		currentmap.put("kjzgrq", CurrentUser.get_Sbrq());	
 		currentmap.put("nsjbrrq", CurrentUser.get_Sbrq());
 		currentmap.put("sqrq", CurrentUser.get_Sbrq());
 		currentmap.put("bbrq", CurrentUser.get_Sbrq());
 		currentmap.put("fddbrrq", CurrentUser.get_Sbrq());
		// Keys put twice keep the later value: gljgdm first gets get_Gljgdm and here get_Gljg, and
		// zzjgdm further down is replaced by get_Nsrsbh.
		currentmap.put("gljgdm", CurrentUser.get_Gljg());
		currentmap.put("swgljg", CurrentUser.get_Gljg());
 		currentmap.put("ryzs", CurrentUser.getRyzs());
 		currentmap.put("nsrbm", CurrentUser.getNsrbm());
 		currentmap.put("kjywrnsrbm", CurrentUser.getNsrbm());
 		currentmap.put("nsbm", CurrentUser.getNsrbm());
 		
 		currentmap.put("tel", CurrentUser.get_Lxdh());
 		currentmap.put("dh", CurrentUser.get_Lxdh());
 		
 		currentmap.put("sjjydz", CurrentUser.get_Yydz());
 		currentmap.put("scjjdz", CurrentUser.get_Yydz());
 		currentmap.put("zh", CurrentUser.get_Yhzh());//纳税人-银行账号
 		
 		currentmap.put("frdb", CurrentUser.get_Frxm());//法人代表
 		currentmap.put("fddbr", CurrentUser.get_Frxm());
 		currentmap.put("fddbrqz", CurrentUser.get_Frxm());
 		
 		currentmap.put("jbr", CurrentUser.get_Dlmc());
 		currentmap.put("lxr", CurrentUser.get_Dlmc());
 		currentmap.put("sblxr", CurrentUser.get_Dlmc());
 		
 		currentmap.put("sfzjhm", CurrentUser.get_Frsfzjhm());//身份证件号码
 		currentmap.put("frsfzhm", CurrentUser.get_Frsfzjhm());

 		currentmap.put("nsrswdjh", CurrentUser.get_Nsrsbh());
 		
 		currentmap.put("zgdsjg", CurrentUser.get_Djgljg());//主管地税机关
 		
 		currentmap.put("zcdzyzbm", CurrentUser.get_Zcdzyb());//注册地址邮政编码

 		currentmap.put("zclx", CurrentUser.get_Djzclxmc());//注册类型

 		currentmap.put("sshy", CurrentUser.get_Hymc());//所属行业
 		
 		currentmap.put("zzjgdm", CurrentUser.get_Nsrsbh());//组织机构代码
 		
 		currentmap.put("zcdzxzqyjdm", CurrentUser.get_Xzqhdm());//注册地址行政区域代码	

 		currentmap.put("sdswgljg", CurrentUser.get_Djgljg());//省地税管理机构
 			

 		currentmap.put("gz", CurrentUser.getYztpl());
 		
 		currentmap.put("swglry", CurrentUser.get_Zgy());//税务管理员
 		 		
 		currentmap.put("sjjydzxx", CurrentUser.get_Sjjydzxx());//经营地址
 		currentmap.put("sjjydzxzqyjdm", CurrentUser.get_SjjydzxzqyjDm());//经营地址行政区域代码
 		currentmap.put("sjjydzyzbm", CurrentUser.get_Sjjydzyzbm());//邮政编码
 		currentmap.put("swdjzt", CurrentUser.get_Swdjzt());//电子税务局税务登记状态
 		currentmap.put("swdjzt", CurrentUser.get_Swdjzt());
 		
 		
 		//代开发票 
 		currentmap.put("skfnsrbm", CurrentUser.getNsrbm());//收款方纳税人编码 
 		currentmap.put("skfmc", CurrentUser.get_Nsrmc());//收款方名称 
 		currentmap.put("skfdz", CurrentUser.get_Zcdz());//收款方地址 
 		currentmap.put("skfzjlx", CurrentUser.get_Frsfzjlx());//收款方证件类型 
 		currentmap.put("skfzjhm", CurrentUser.get_Frsfzjhm());//收款方证件号码 
 		currentmap.put("skfsjhm", CurrentUser.get_Fryddh());//收款方手机号码
		
	}
	//2、生成xpath对应的模板
		@SuppressWarnings("unchecked")
		public void putXpathMap(Element sbbroot, Map xpathmap, ArrayList dthidlist) {
			
			// Walks the data tree and records, for each leaf, its path under a key built from the
			// current section name. A leaf whose parent is the section's Hdh element gets section
			// + cellsname + name; one under publicHead or privateHead (as parent or grandparent)
			// gets section + "Head" + name; any other leaf whose path's second segment is the
			// section gets section + name. Later leaves with the same key replace earlier ones.
			ArrayList<Leaf> elements = (ArrayList<Leaf>)sbbroot.elements();
			// Entering head, body or an NSRXXFORM element sets the section to its parent's name,
			// which all leaves below use.
			if("head".equals(sbbroot.getName()) || "body".equals(sbbroot.getName())){
				sheetname = sbbroot.getParent().getName();
			}else if(sbbroot.getName().toUpperCase().contains("NSRXXFORM")){
				sheetname = sbbroot.getParent().getName();
			}  
			String cellsname ="";
			// cellsname becomes the cellsname of the last range in dthidlist whose bwname equals
			// the section, or stays "".
			if(dthidlist.size()>0){
				for(int m = 0;m<dthidlist.size();m++){
					HashMap mapdth = (HashMap) dthidlist.get(m);
					String bwname = (String) mapdth.get("bwname");
					if(sheetname.equals(bwname))
					cellsname = (String) mapdth.get("cellsname");
				}
			}
			if(!elements.isEmpty()){           
				Iterator it = elements.iterator();  
				while(it.hasNext()){	
				Element elem = (Element) it.next();
					putXpathMap(elem,xpathmap,dthidlist);
				}
				return;
			}                 	   
			//获取xpath	   
				    
			String xpath = sbbroot.getPath();  				                               
			String content = sbbroot.getTextTrim();                        				       
			String name = sbbroot.getName(); 
			//bwmc对应name	    
			Element e = sbbroot.getParent();
			if(cellsname.equals(e.getName())){
				// Example: section A, range cellsname mx and leaf je under mx give the key
				// "Amxje".
				xpathmap.put(sheetname.concat(cellsname.concat(name)),xpath);
			}else{
				if("publicHead".equals(e.getName()) ||"privateHead".equals(e.getName())||
						"publicHead".equals(e.getParent().getName()) || "privateHead".equals(e.getParent().getName())){
				xpathmap.put(sheetname.concat("Head".concat(name)),xpath);
				}else{
					String flag = "']/*[name()='";
					ArrayList<String> list = new ArrayList<String>();
					chag(list, xpath,flag);
						String bwname = list.get(1);
					
						if(sheetname.equals(bwname)){
						xpathmap.put(sheetname.concat(name),xpath);
					}		  
				}
			}	     
			
		}
	
	//3、根据模板填值	
		
		public void getElement(Element sbbroot, Element gzele, String cellName,int row,int col ,int sheet,String hthname,ArrayList hdhlist)
		{    
			// Fills the data document from the control for one named cell: head groups (NSRXXFORM,
			// publicHead, privateHead) get current-user values by element name, and a leaf named
			// cellName that is not directly inside an element named hthname gets the text of the
			// cell at col, row. With ranges, a row below a range start is read dthid rows lower;
			// each range sets the leaf in turn, so the last range's result remains. Empty numeric
			// cells become "0".
			ArrayList<Leaf> elements = (ArrayList<Leaf>)sbbroot.elements();
			if(!elements.isEmpty()){                         
				Iterator it = elements.iterator();  
				while(it.hasNext()){	                 
					Element elem = (Element) it.next();
					// Head children one or two levels deep take values from
					// CurrentUser.getValueByXmlElement by element name, with null stored as empty
					// text.
					if (elem.getName().toUpperCase().contains("NSRXXFORM") || "publicHead".equals(elem.getName())||"privateHead".equals(elem.getName())) {
						Iterator ita = elem.elements().iterator();
						while (ita.hasNext()) {
							Element elema = (Element) ita.next();
							if(elema.elements().isEmpty()){
								String bwname = 	elema.getName();
								String bwstr =CurrentUser.getValueByXmlElement(elema.getName());
								if(bwstr == null)
									bwstr = "";
									elema.setText(bwstr);
							}else{
								 Iterator itb = elema.elements().iterator();
									while(itb.hasNext()){
										 Element elemb = (Element) itb.next();
										 String bwname = 	elemb.getName();
										 String bwstr =CurrentUser.getValueByXmlElement(elemb.getName());
										if(bwstr == null)
												bwstr = "";
											elemb.setText(bwstr);
									 }
						    }
						}
					}
					getElement(elem,gzele,cellName,row,col,sheet,hthname,hdhlist);
				}
				return;
			}                 	
			//xpath	   
			String xpath = sbbroot.getPath();                                  
			String content = sbbroot.getTextTrim();                        				       
			String name = sbbroot.getName(); 
			//bwmc对应name	    
			Element e = sbbroot.getParent();
			if(hthname.equals(e.getName())){
				return;
			}
			if(cellName.equals(name)){            	
				Variant sjcol = new Variant(col);
				Variant sjrow = new Variant(row);
				Variant sjsheet = new Variant(sheet);
				if(hdhlist.size()>0){                                       
					for(int z = 0;z<hdhlist.size();z++){
						HashMap map = (HashMap) hdhlist.get(z);
						String hdhname = (String) map.get("cellsname");
						String bwname = (String) map.get("bwname");
						int srow = Integer.valueOf((String) map.get("rowstart"));
						int erow = Integer.valueOf((String) map.get("rowend"));
						int scol = Integer.valueOf((String) map.get("colstart"));
						int ecol = Integer.valueOf((String) map.get("colend"));
						int dthid = Integer.valueOf((String) map.get("dthid"));
						if(row>srow){
							sjrow = new Variant(row+dthid);
							Variant[] sjvariant = new Variant[]{sjcol,sjrow,sjsheet};
							String cellvalue = doMethod("GetCellString",sjvariant).getString();
							Variant[] variant = new Variant[]{sjcol,sjrow,sjsheet};
							int type = doMethod("GetCellNumType",variant).getInt();
							if(type==1 || type==5){
								if("".equals(cellvalue)){
									cellvalue = "0";
								}	
							}
							sbbroot.setText(cellvalue);
						}else{
							sjrow = new Variant(row);
							Variant[] sjvariant = new Variant[]{sjcol,sjrow,sjsheet};
							String cellvalue = doMethod("GetCellString",sjvariant).getString();
							Variant[] variant = new Variant[]{sjcol,sjrow,sjsheet};
							int type = doMethod("GetCellNumType",variant).getInt();
							if(type==1 || type==5){
								if("".equals(cellvalue)){
									cellvalue = "0";
								}	
							}
							sbbroot.setText(cellvalue);
						}
					}
				}else{
					sjrow = new Variant(row);
					Variant[] sjvariant = new Variant[]{sjcol,sjrow,sjsheet};
					String cellvalue = doMethod("GetCellString",sjvariant).getString();
					Variant[] variant = new Variant[]{sjcol,sjrow,sjsheet};
					int type = doMethod("GetCellNumType",variant).getInt();
					if(type==1 || type==5){
						if("".equals(cellvalue)){
							cellvalue = "0";
						}	
					}
					sbbroot.setText(cellvalue);
				}
				return;
			}                   	    
		}
		/*
		 * 找到名为cellsName且所属报文为bwname的元素，在其父元素下追加dthid个同名元素，并复制它的子元素名
		 */
		public void setDhdElement(Element sbbroot, String cellsName,int dthid,String bwname){ 
			
			// Finds the first element named cellsName in section bwname at each level and appends
			// dthid new elements of the same name to its parent, each holding empty children named
			// like the original's. Example: dthid 2 gives the parent two more such elements after
			// its existing children. The walk stops at that level after a match, and the matched
			// element is not searched inside.
			ArrayList<Leaf> elements = (ArrayList<Leaf>)sbbroot.elements();
			if(!elements.isEmpty()){                         
				Iterator it = elements.iterator();  
				while(it.hasNext()){	                
					Element elem = (Element) it.next();
					//获取xpath	   
				    
					String xpath = elem.getPath(); 
					String flag = "']/*[name()='";
					ArrayList<String> list = new ArrayList<String>();
					chag(list, xpath,flag);
						String bwname1 = list.get(1);
					
					if(cellsName.equals(elem.getName()) &&bwname1.equals(bwname)){
						int count = dthid;
						Element e = elem.getParent();
						for(int z=0;z<count;z++){
							Iterator ita = elem.elements().iterator();
							Element added = e.addElement(elem.getName());
							while(ita.hasNext()){
								Element elema = (Element) ita.next();	                
								Element left = added.addElement(elema.getName());
							}	                           
							
						}
						break;
					}
					setDhdElement(elem,cellsName,dthid,bwname);
				}
			}
		}
	//后台申报提示错误信息
	public List<ErrorMessage> validateResult(Document formulaDoc){
		// Checks every Sheet of the given rule document against the control and returns the failed
		// rules as ErrorMessage objects, stopping at the first sheet, and within ranges at the
		// first row, that yields any. Range rows are checked only when some cell in the row holds
		// a value; plain cells are always checked, with rows below the last range's start moved by
		// the sum of the sheet's dthid values. Range positions come from dthidlist, not from the
		// document passed in.
		List errorlist = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");//获得所有Sheet元素
		while(i.hasNext()){
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			//循环行列
			int dthid = 0;
			int rstart = 0;
			ArrayList list = getSheetHdh(index);
			if(list.size() > 0){
				for(int l = 0; l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					if(map.size() >0){
						int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
						int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
						int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
						int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
						String cellsname = (String) map.get("cellsname");
						rstart = rowstart;
						// dthid adds up the rows added to all ranges of the sheet and rstart keeps
						// the last range's start; both move the plain cells below. Example: one
						// range at row 8 with dthid 2 moves a plain Cell at row 12 to row 14.
						dthid = Integer.valueOf(map.get("dthid").toString()) + dthid;
						
						for(int r = rowstart;r <= rowend;r++){
							//判断单元格是不是无输入
							boolean novalue = true;
							
							for(int c = colstart;c <= colend;c++){
								
								Variant[] variant = new Variant[]{new Variant(c),new Variant(r),new Variant(index)};
								String value = doMethod("GetCellString", variant).getString();
								// A row counts as empty when every cell is blank, the placeholder
								// entry, "0" or "0.00", so untouched rows give no errors.
								if("".equals(value) || "请选择".equals(value.trim()) || "0".equals(value) || "0.00".equals(value)){
									;
								}else{
									novalue = false;
									break;
								}
							}
							if(novalue){						
								continue;
							}else{
								for(int c = colstart;c <= colend;c++){
									
									Iterator i2 = ele.elementIterator("Sheet");//获得所有Sheet元素
									while(i2.hasNext()){
										Element element2 = (Element) i2.next();
										int index2 = Integer.valueOf(element2.attribute("index").getStringValue());
										if(index != index2){
											continue;
										}else{
											Iterator hdhit = element2.elementIterator("Hdh");
											while(hdhit.hasNext()){
												Element hdhelement = (Element) hdhit.next();
												String hdhcellsname = hdhelement.attribute("cellsname").getStringValue();
												if(!cellsname.equals(hdhcellsname)){
													continue;
												}else{
													Iterator it2 = hdhelement.elementIterator("Cell");
													while(it2.hasNext()){
														Element elementzi2 = (Element) it2.next();
														int col = Integer.valueOf(elementzi2.attribute("col").getStringValue());
														int row = Integer.valueOf(elementzi2.attribute("row").getStringValue());
														if(elementzi2.elements().isEmpty()){
															continue;
														}else{
															// The rule cell in the range is matched by column;
															// its row is the template row, and ~ in the formula
															// is replaced by the actual row r.
															if(col != c){
																continue;
															}else{
																Iterator vaits = elementzi2.elementIterator("validates");
																while(vaits.hasNext()){
																	Element elementvas = (Element) vaits.next();
																	Iterator vait = elementvas.elementIterator("validate");
																	while(vait.hasNext()){
																		Element elementva = (Element) vait.next();
																		String type = elementva.attribute("type").getStringValue();
																		if("1".equals(type) || "2".equals(type)){//都有关联,跨表判断
																			String formula = elementva.attribute("formula").getStringValue();
																			tsjg = formula;
																			formula = ReplaceString(formula, "~", String.valueOf(r));
																			//跨表
																			int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
																			// Evaluated in cell (1,1) of the last sheet; a "0"
																			// result records the rule's error and ends this rule
																			// list.
																			Variant jycol = new Variant(1);
																			Variant jyrow = new Variant(1);
																			Variant jysheet = new Variant(totalSheet -1);
																			Variant jytext = new Variant(formula);															
																			Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
																			doMethod("SetFormula", jyvariant);
																			Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
																			String jg = doMethod("GetCellString", strvariant).getString();
																			if(!"".equals(jg) && jg != null && "0".equals(jg)){
																				String errorstr = elementva.attribute("error").getStringValue();
																				int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());	
																				ErrorMessage error = new ErrorMessage();
																				error.setSheet(index);
																				error.setCol(c);
																				error.setRow(r);
																				error.setMessage(errorstr);
																				error.setErrortype(errortype);
																				errorlist.add(error);
																				break;
																			}
																			Variant[] variant1 = new Variant[]{new Variant(c),new Variant(r),new Variant(index)};
																			String value = doMethod("GetCellString", variant1).getString();
																			// A cell still showing the placeholder entry also
																			// records the rule's error.
																			if("请选择".equals(value.trim())){
																				String errorstr = elementva.attribute("error").getStringValue();
																				int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());	
																				ErrorMessage error = new ErrorMessage();
																				error.setSheet(index);
																				error.setCol(c);
																				error.setRow(r);
																				error.setMessage(errorstr);
																				error.setErrortype(errortype);
																				errorlist.add(error);
																				break;
																			}
																		}else{
																			continue;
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
						
							// Errors found in a range row end the check at once, so later rows and
							// sheets are not checked.
							if(errorlist.size()>0){
								return errorlist;
							}
						}
					}
				}
			}
			
			//非循环行列
			Iterator it = element.elementIterator("Cell");//获得表下面的所有Cell元素
			while(it.hasNext()){
				Element elementzi = (Element) it.next();//获得下级Cell元素
				int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
				int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
				// Plain cells below the last range's start are read at row + dthid.
				if(row > rstart){
					row += dthid;
				}
				Iterator its = elementzi.elementIterator("validates");
				while(its.hasNext()){
					Element elementvas = (Element) its.next();
					Iterator vait = elementvas.elementIterator("validate");
					while(vait.hasNext()){
						Element elementva = (Element) vait.next();
						String type = elementva.attribute("type").getStringValue();
						if("1".equals(type) || "2".equals(type)){//都有关联,跨表判断
							String formula = elementva.attribute("formula").getStringValue();
							formula = ReplaceString(formula, "~", String.valueOf(row));
							tsjg = formula;
							//跨表
							int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
							Variant jycol = new Variant(1);
							Variant jyrow = new Variant(1);
							Variant jysheet = new Variant(totalSheet -1);
							
							Variant jytext = new Variant(formula);
							Variant[] jyvariant = new Variant[]{jycol,jyrow,jysheet,jytext};
							doMethod("SetFormula", jyvariant);
							Variant[] strvariant = new Variant[]{jycol,jyrow,jysheet};
							String jg = doMethod("GetCellString", strvariant).getString();
							if(!"".equals(jg) && jg != null && "0".equals(jg)){
								String errorstr = elementva.attribute("error").getStringValue();
								int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());	
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}	
							Variant[] variant1 = new Variant[]{new Variant(col),new Variant(row),new Variant(index)};
							String value = doMethod("GetCellString", variant1).getString();
							if("请选择".equals(value.trim())){
								String errorstr = elementva.attribute("error").getStringValue();
								int errortype = Integer.parseInt(elementva.attribute("errortype").getStringValue());
								ErrorMessage error = new ErrorMessage();
								error.setSheet(index);
								error.setCol(col);
								error.setRow(row);
								error.setMessage(errorstr);
								error.setErrortype(errortype);
								errorlist.add(error);
							}
							
						}else{
							continue;
						}
					}
				}
			}
			// A sheet with errors ends the whole check; later sheets are not examined.
			if(errorlist.size()>0){
				return errorlist;
			}
		}
		return errorlist;
		
	}
	
	//定位单元格
	public void moveToCell(int sheet, int row, int col) {
		// Makes the sheet current and then moves the cursor; MoveToCell takes only column and row,
		// so the sheet must be set first.
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = new Variant[]{cursheet};
		doMethod("SetCurSheet", curvariant);
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = new Variant[]{mcol,mrow};
		doMethod("MoveToCell", movevariant);
	}
	
	//定位当前表单元格
	public void moveToCurSheetCell(int row, int col) {
		Variant mcol = new Variant(col);
		Variant mrow = new Variant(row);
		Variant[] movevariant = new Variant[]{mcol,mrow};
		doMethod("MoveToCell", movevariant);
	}
	
	public void setCblSheet(int sheet){
		Variant cursheet = new Variant(sheet);
		Variant[] curvariant = new Variant[]{cursheet};
		doMethod("SetCurSheet", curvariant);
	}
	
	public void setXh(int sheet,int dthid){
		// Numbers the rows of each range on the sheet 1, 2, 3 and so on in the range's first
		// column, but only when the cell two or three rows above the range start in that column
		// holds the sequence heading. Example: a range at rows 10-12 gets 1, 2 and 3.
		ArrayList list = getSheetHdh(sheet);
		if(list.size() > 0){
			for(int l = 0; l<list.size();l++){
				HashMap map = (HashMap) list.get(l);
				if(map.size() >0){
					int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
					int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
					int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
					int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
					int count = 1;
					//序号结果
					String jg;
					String jg2;
					Variant[] strvariant = new Variant[]{new Variant(colstart),new Variant(rowstart-2),new Variant(sheet)};
					jg = doMethod("GetCellString", strvariant).getString();
					Variant[] strvariant2 = new Variant[]{new Variant(colstart),new Variant(rowstart-3),new Variant(sheet)};
					jg2 = doMethod("GetCellString", strvariant2).getString();
					if("序号".equals(jg) || "序号".equals(jg2)){
						for(int i = rowstart; i <= rowend; i++){
							setNumTypeData(String.valueOf(count),colstart,i,sheet);
							count ++;
						}
					}
				}
			}
		}
	}

	
	//设置各表的选择模式
	public void setSelectMode(int dthid){
		// Applies the given mode to every sheet, the last one included.
		int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
		for(int i = 0; i<= totalSheet-1; i++){
			Variant[] variant = new Variant[]{new Variant(i),new Variant(dthid)};
			doMethod("SetSelectMode", variant);
		}
	}
	
	//清除按钮
	public void clearButton(){
		// Clears columns 1 and 2 in every row of every range on every sheet with ClearArea option
		// 32.
		int totalSheet = doMethod("GetTotalSheets", new Variant[0]).getInt();
		for(int i = 0; i<totalSheet; i++){
			ArrayList list = getSheetHdh(i);
			if(list.size() > 0){
				for(int l = 0; l<list.size();l++){
					HashMap map = (HashMap) list.get(l);
					if(map.size() >0){
						int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
						int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
						int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
						int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
						
						//清除每行第1至2列的内容
						for(int r = rowstart; r <= rowend; r++){
							Variant startcol = new Variant(1);
							Variant startrow = new Variant(r);
							Variant endcol = new Variant(2);
							Variant endrow = new Variant(r);
							Variant option = new Variant(32);
							Variant[] variant = new Variant[]{startcol,startrow,endcol,endrow,new Variant(i),option};
							doMethod("ClearArea", variant);
						}
					}
				}
			}
		}
	}
	

	/**
	 * 申报提交
	 * @param sbztvo
	 * @param glbmList
	 * @return
	 */
	public boolean TjsaveSbxx(SbztVO sbztvo,List<DzbdflzlGl> glbmList){
		// Saves the control to a temporary file, which also closes it, reads the bytes into the
		// status object's _nfSbzsZc, and passes the object to SaveOrUpdateForSbxx.saveSbxx only
		// when the control reported "1". Returns that call's result, or false when the save failed
		// or a file error was printed.
		boolean result = false;
		String sbyl_p = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append("SBYL.xml").toString();
		byte[] cll_m =  null;
		try
		{
			String cellpath = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append("ZC_SBB.cll").toString();
			// The old temporary file is deleted first so the bytes read back come from this save.
			FileUtil.delFile(cellpath);
			Variant sa = SaveFile(cellpath);		
			FileInputStream cllinputStream = new FileInputStream(new File(cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);
			sbztvo._nfSbzsZc.setCellmb(cll_m);
			SaveOrUpdateForSbxx saveSbxx = new SaveOrUpdateForSbxx();
			if("1".equals(sa.getString())){
				result = saveSbxx.saveSbxx(sbztvo,glbmList);				
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	

	/**
	 * 暂存申报信息
	 */
	public boolean ZcsaveSbxx(List<DzbdflzlGl> glbmList){
		// Same save-and-read as TjsaveSbxx, then stores the bytes on the object from
		// SbFrame.getSbztvo(): an update when the service finds existing data, otherwise an
		// insert. True only when the control reported "1" and no file error occurred.
		boolean result = false;
		byte[] cll_m =  null;
		Nf_sbzs_zc zcData = null;
		SbxxService sbxxService = SpringBeanManager.sbxxService;
		try
		{
			String cellpath = new StringBuilder().append(EtpConst._temp).append(EtpConst.FILE_SEP).append("ZC_SBB.cll").toString();
			FileUtil.delFile(cellpath);
			Variant sa = SaveFile(cellpath);
			FileInputStream cllinputStream = new FileInputStream(new File(cellpath));
			cll_m = FileCopyUtils.copyToByteArray(cllinputStream);	
			zcData = SbFrame.getSbztvo()._nfSbzsZc;
			zcData.setCellmb(cll_m);
			if("1".equals(sa.getString())){
				if(sbxxService.isExistCellZcdata(zcData)){
					sbxxService.updateCellZcData(zcData);
					result = true;
				}else{
					sbxxService.addCellZcData(zcData);
					result = true;
				}
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}	
	
	public ArrayList<Mlsy> getPageTableData(){
		// Chooses the sheet listing: null for one function code, the fresh listing when the status
		// is "01", "13" or null or CurrentUser.get_blbj() is 1, and the stored listing otherwise.
		// ywgnbm must be set, as equals is called on it.
		String sbzt = ssbzt;
		if(ywgnbm.equals("BDA0690005")){
			return null;
		}
		ArrayList<Mlsy> data = new ArrayList();
		if("01".equals(sbzt) || sbzt == null || CurrentUser.get_blbj() == 1 || "13".equals(sbzt)){
			data = this.getPageTableData_NewInit();
		}else{
			data = this.getPageTableData_ZcInit();
		}
		return data;
	}
	
	//首次评估申报
	public ArrayList<Mlsy> getPageTableData_NewInit(){
		// One Mlsy per part returned for SbFrame.getGnbm(), labelled with its 1-based position and
		// marked with a fixed not-filled status.
		ArrayList<Mlsy> data = new ArrayList();
		DzbdFileUtil util = new DzbdFileUtil();
		DzbdGl dzbdGl = new DzbdGl();
		dzbdGl.setGlbm(SbFrame.getGnbm());
		List<DzbdGl> dzblflzl = util.queryFlzlByGlbm(dzbdGl);
		for(int i = 0; i< dzblflzl.size(); i++){
			DzbdGl gl = dzblflzl.get(i);
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm()),(i + 1)+"."+gl.getFlzlmc(),gl.getFlzllx(),"未填写");
			data.add(sx);
		}
		return data;
		
	}
	
	//暂存
	public ArrayList<Mlsy> getPageTableData_ZcInit(){
		// One Mlsy per stored part for uuid; the label uses the stored code instead of the
		// position, and the code is trimmed only for parsing.
		ArrayList<Mlsy> data = new ArrayList();
		SaveOrUpdateForSbxx zc = new SaveOrUpdateForSbxx();
		List<Sbxx_pz_flzl> pzflzl = zc.querySbxxPz_flzl(uuid);
		for(int i = 0; i< pzflzl.size(); i++){
			Sbxx_pz_flzl gl = pzflzl.get(i);
			Mlsy sx = new Mlsy(Integer.valueOf(gl.getFlzlbm().trim()),gl.getFlzlbm()+"."+gl.getFlzlmc(),gl.getFlzlfl(),gl.getZt());
			data.add(sx);
		}
		return data;
		
	}

	
	//不完整提示信息窗口内容初始化
	public void BwxxInit(Document bwdoc,Document gzdoc){
		// Fills trail fields of the layout with current-user values; see setBwxxElement.
		Element bwele = bwdoc.getRootElement();
		Element gzele = gzdoc.getRootElement();
		setBwxxElement(bwele,gzele);
	}
	
	//将xml值赋给单元格
	public void setBwxxElement(Element sbbroot, Element gzele){
		//一级元素递归
		ArrayList<Element> elements = (ArrayList) sbbroot.elements();
		// Walks the data tree; under every trail element, each leaf child (or each child of a
		// child) is looked up by name in CurrentUser, and the value is written to the Cell of that
		// name on the Sheet whose bwname equals the trail's parent name. With ranges in dthidlist,
		// the value is written once per range on that sheet at row + that range's dthid, and not
		// at all when none is on that sheet; with no ranges, at the cell's own row.
		if(!elements.isEmpty()){
			Iterator it = elements.iterator();
			while(it.hasNext()){// 判断是否有子元素
				Element elem = (Element) it.next();// 获取下一个子元素
				// 遍历所有一级子节点
				if("trail".equals(elem.getName())){
					//二级元素递归
					Iterator ita = elem.elements().iterator();//获得trail节点下的子元素
					while(ita.hasNext()){// 判断trail是否有子元素
						Element elema = (Element) ita.next();
						if(elema.elements().isEmpty()){
							String bwname = elema.getName();
							String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
							if(bwstr == null){
								bwstr = "";
							}
							//Cell循环
							boolean cbflagx = false;
							// Only the first Cell of the name on each matching Sheet is used.
							Iterator i = gzele.elementIterator("Sheet");
							while(i.hasNext()){
								Element element = (Element) i.next();
								int index = Integer.valueOf(element.attribute("index").getStringValue());
								if(!elem.getParent().getName().equals(element.attribute("bwname").getStringValue())){
									continue;
								}else{
									Iterator gz = element.elementIterator("Cell");
									label2:
									while(gz.hasNext()){
										Element elementzi = (Element) gz.next();
										if(!elementzi.attribute("name").getStringValue().equals(bwname)){
											continue label2;
										}else{
											int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
											int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
											ArrayList hdhList = getDthidlist();
											if(hdhList.size() >0){
												for(int m = 0; m < hdhList.size(); m++){
													HashMap map = (HashMap) hdhList.get(m);
													int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
													int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
													int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
													int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
													String gdhname = (String) map.get("cellsname");
													int sheet = Integer.valueOf(map.get("sheet").toString());
													int dthid = Integer.valueOf(map.get("dthid").toString());
													if(sheet == index){
														setNumTypeData(bwstr,col,row + dthid,index);
													}
												}
											}else{
												setNumTypeData(bwstr,col,row,index);
											}
											cbflagx = true;
											if(cbflagx){
												break;
											}
										}
									}
								}
							}
						}else{
							Iterator itb = elema.elements().iterator();
							while(itb.hasNext()){// 判断该元素是否有子元素
								Element elemb = (Element) itb.next();
								String bwname = elemb.getName();
								String bwstr = CurrentUser.getValueByXmlElement(elemb.getName());
								if(bwstr == null){
									bwstr = "";
								}
								//Cell循环
								boolean cbflagx = false;
								Iterator i = gzele.elementIterator("Sheet");
								while(i.hasNext()){
									Element element = (Element) i.next();
									int index = Integer.valueOf(element.attribute("index").getStringValue());
									if(!elem.getParent().getName().equals(element.attribute("bwname").getStringValue())){
										continue;
									}else{
										Iterator gz = element.elementIterator("Cell");
										label2:
										while(gz.hasNext()){
											Element elementzi = (Element) gz.next();
											if(!elementzi.attribute("name").getStringValue().equals(bwname)){
												continue label2;
											}else{
												int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
												int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
												ArrayList hdhList = getDthidlist();
												if(hdhList.size() >0){
													for(int m = 0; m < hdhList.size(); m++){
														HashMap map = (HashMap) hdhList.get(m);
														int rowstart = Integer.valueOf(map.get("rowstart").toString());//开始ROW
														int colstart = Integer.valueOf(map.get("colstart").toString());//开始COL
														int rowend = Integer.valueOf(map.get("rowend").toString());//结束ROW
														int colend = Integer.valueOf(map.get("colend").toString().toString());//结束COL
														String gdhname = (String) map.get("cellsname");
														int sheet = Integer.valueOf(map.get("sheet").toString());
														int dthid = Integer.valueOf(map.get("dthid").toString());
														if(sheet == index){
															setNumTypeData(bwstr,col,row + dthid,index);
														}
													}
												}else{
													setNumTypeData(bwstr,col,row,index);
												}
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
				//递归
				setBwxxElement(elem,gzele);
			}
		}
	}
	
	
	/**
	 * 
	 * 功能描述：申报填写基础信息标题
	 *
	 * @param bwdoc   申报信息底黑模板配置
	 * @param gzdoc   公共激活配置信息
	 */
	@SuppressWarnings("unchecked")
	public void BtxxInit(Document bwdoc,Document gzdoc){
		// Fills header fields; see setBtxxElement.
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
         // Walks the data tree; under each NSRXXFORM, publicHead or privateHead element, every
         // leaf child takes its current-user value, written to the first Cell of that name on each
         // Sheet whose bwname equals the head's grandparent or parent name. Children one level
         // deeper are matched on the grandparent name only. Values go to the rule row with no
         // dthid added, as if no rows had been inserted.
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
								index = Integer.valueOf(element.attribute("index").getStringValue());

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
		// Uses replaceAll, so replaceQ is a regular expression and replaceH a replacement pattern;
		// "~" and row numbers hold no special characters, so here the text is replaced literally.
		String strTmp = str;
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
		// Reads letters as a base-26 number with A=1: "C" gives 3, "AA" gives 27, "AB" gives 28.
		// Characters other than letters are not rejected and give values outside 1-26.
		int rtn = 0;
		int powIndex = 0;
		char[] chars = value.toUpperCase().toCharArray();
		int tmpInt = 0;
		for (int i = chars.length - 1; i >= 0; i--)
		{
			tmpInt = (int) chars[i];
			tmpInt = tmpInt - 64;
			rtn += (int) Math.pow(26, powIndex) * tmpInt;
			powIndex++;
		}
		return rtn;
	}
	
	/**
	 * Splits a reference such as B!C7 into [letters, digits, sheet] = [C, 7, B]: the last letter
	 * run and the last digit run after "!" are kept. A reference without "!" makes cell1[1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] SubStringcell(String cell) {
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
	    // Key handler: with no modifier pressed, F1 (112) launches the help path in a shell and
	    // Enter (13) moves the cursor to the next editable cell, row by row, stepping over hidden
	    // rows, hidden columns and cells whose input type is 5.
	    OleListener listener = new OleListener() {
	        public void handleEvent(OleEvent e) {
	            if(e.arguments == null){
	                return;
	            }
	            int Shift = e.arguments[1].getInt();
	            // Keys pressed with any modifier are ignored here.
	            if(Shift != 0){
	                return;
	            }
	            int keyCode = e.arguments[0].getInt();
	            if(keyCode == 112){// F1键
	                // The command runs later on the Swing event thread, so the handler returns
	                // without waiting for it.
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
	                // RowCount is the last row (GetRows - 1) and ColCount is GetCols - 2, so moves
	                // wrap to column 1 of the next row after column GetCols - 2.
	                int RowCount = doMethod("GetRows", new Variant[] {new Variant(PageIndex)}).getInt() - 1;
	                int ColCount = doMethod("GetCols", new Variant[] {new Variant(PageIndex)}).getInt() - 2;
	                method.setCol(doMethod("GetCurrentCol", new Variant[] {}).getString());
	                method.setRow(doMethod("GetCurrentRow", new Variant[] {}).getString());
	                // Example: ColCount 8 and the cursor at column 8, row 5: the next candidate is
	                // column 1, row 6.
	                CurCol += 1;
	                if (CurCol > ColCount) {
	                    CurRow += 1;
	                    CurCol = 1;
	                }
	                // Past the last row the next position is set to the current cell, so the
	                // cursor stays where it is.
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
	                    // IsRowHidden returns -1 for a hidden row; hidden rows and columns are
	                    // stepped over before the input type is read.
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
	                    // Input type 5 is treated as read-only and skipped; the first other cell
	                    // becomes the next position.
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
	    controlSite.addEventListener(BDEvent.Event_KeyDown, listener);// 键盘按下事件
	}
	
	/**
	 * Renames only when the source exists; the result of renameTo is not checked, so a failed
	 * rename is silent.
	 */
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
        // Fills the current sheet's ranges from volist for the current page; any exception is
        // printed and reported as false.
        boolean flag = true;
        try {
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
		// Replaces the contents of each paged range (fy "true") on the sheet with the records in
		// volist: rows added earlier are deleted, the template row is cleared, one row per record
		// is written, the template row's format is copied down and the row after the data is
		// hidden. Records are maps keyed by Integer column offset. The method returns as soon as
		// volist is empty, after clearing the first range.
		ArrayList list = getSheetHdh(sheet);// 明细表配置
		for (int l = 0; l < list.size(); l++) {
			HashMap map = (HashMap) list.get(l);
			if (map.size() > 0) {
				int rowstart = Integer.valueOf((String) map.get("rowstart"));
				int colstart = Integer.valueOf((String) map.get("colstart"));
				Integer.valueOf((String) map.get("rowend")).intValue();
				int colend = Integer.valueOf((String) map.get("colend"));
				int sheethdh = Integer.valueOf((String) map.get("sheet"));
				String sheetname = (String) map.get("bwname");
                if (sheet != sheethdh) {
                    continue;
                }
				// In mode 1 the range is taken one column wider, so offset colend - colstart, read
				// below as the row's message, is that extra column.
				if (this.dataType == 1) {
					colend++;
				}
				String cellsname = (String) map.get("cellsname");
				String fy = (String) map.get("fy");
				String dthid = (String) map.get("dthid");
				int fyhs=Integer.valueOf((String) map.get("fyhs"));
				
				// Rows added by an earlier fill are deleted below the template row before dthid is
				// reset to 0.
				if(this.getDthid(sheet, cellsname)!=0){
					doMethod("DeleteRow",
							new Variant[] { new Variant(rowstart + 1),
									new Variant(this.getDthid(sheet, cellsname)),
									new Variant(sheet) });
				}
				this.setDthid(0, rowstart, sheet, 0, cellsname);//设置插入明细表的动态ID到全局变量
				
				// The template row is cleared with ClearArea option 1 and then each cell is set
				// empty, so numeric cells read 0.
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
					// Input types of the template row are recorded and type-5 cells set to 0 so
					// the fill can write them; they are set back to 5 after the copy.
					List celltypelist=new ArrayList();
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
					
					// Only lists of at most 20 records are written; a longer list leaves the range
					// cleared.
					if(volist.size() <= 20){	
						Variant startrow = new Variant(rowstart + 1);
						Variant count = new Variant(volist.size() - 1);
						Variant sheetindex = new Variant(sheet);
						Variant[] variant2 = { startrow, count, sheetindex };
						// Example: 3 records at rowstart 10 insert 2 rows at 11, setDthid records
						// dthid 2 and rowend 12, and rows 10 to 12 receive the records.
						this.doMethod("InsertRow", variant2);
						this.setDthid(this.getDthid(sheet, cellsname)+volist.size()-1, rowstart+volist.size()-1, sheet,volist.size()-1, cellsname);
						for (int i = 0; i < volist.size(); i++) {
							HashMap rs = (HashMap) volist.get(i);
							for (int c = colstart; c <=colend; c++) {
								int rsc = c - colstart;
								String str = (String) rs.get(rsc);
								this.setNumTypeData(str, c, rowstart + i, sheet);
								String cwxx = (String) rs.get(colend-colstart);
								if(cwxx==null||"null".equals(cwxx)){
									cwxx="";
									rs.put(colend-colstart, "");
								}
								// Every cell of a record gets color 4 when its message is empty or
								// the pass text, and color 6 otherwise.
								if (cwxx == null || "校验通过".equals(cwxx)|| "".equals(cwxx)) {
									this.SetCellTextColor(c, rowstart + i,sheet, 4);
								} else {
									this.SetCellTextColor(c, rowstart + i,sheet, 6);
								}
							}
						}
						
		                this.doMethod("SaveEdit", new Variant[] { });//保存表格数据
						// The template row's cells are copied and pasted at column 3 of each row
						// from rowstart to rowstart + size, then the recorded type-5 inputs are
						// restored in that row.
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
						// The row just after the data is hidden.
						Variant[] hiddenvariant = {new Variant(rowstart+volist.size()),
				                                   new Variant(rowstart+volist.size()) };
		                this.doMethod("SetRowHidden", hiddenvariant);//隐藏多余行
					}
					// Numbers the rows for page pageNO.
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
        // Numbers range rows continuing across pages: row n of the page (from 1) gets (pageNO - 1)
        // * fyhs + n. Example: pageNO 2 and fyhs 20 give 21, 22 and so on. It writes in the column
        // left of the range, and only when one of the three cells two to four rows above the start
        // in that column holds the sequence heading.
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
                Variant[] strvariant = {new Variant(colstart - 1), new Variant(rowstart - 4), new Variant(sheet) };
                String jg = this.doMethod("GetCellString", strvariant).getString();
                Variant[] strvariant2 = { new Variant(colstart - 1), new Variant(rowstart - 3), new Variant(sheet) };
                String jg2 = this.doMethod("GetCellString", strvariant2).getString();
                Variant[] strvariant3 = { new Variant(colstart - 1), new Variant(rowstart - 2), new Variant(sheet) };
                String jg3 = this.doMethod("GetCellString", strvariant3).getString();
                if ("序号".equals(jg) || "序号".equals(jg2) || "序号".equals(jg3)) {
                    for (int i = rowstart; i <= rowend; i++) {
                        this.setNumTypeData(String.valueOf((pageNO - 1) * fyhs + count), colstart - 1, i,
                                sheet);
                        count++;
                    }
                }
            }
        }
    }
	
	public void ImportExcel(String filename) {
		// Reads every sheet of an .xls file with jxl into record maps and hands them to
		// importExcelList, where workbook sheet n feeds control sheet n. Row 0 of each sheet is
		// skipped; each later row that is not wholly empty becomes a map keyed "0" to "31". Read
		// errors are printed and whatever was read so far is still imported.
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
                    int r = 1;
                    while (r < rs) {
                        if (se != null) {
                            int c;
                            HashMap map = new HashMap();
                            boolean flax = false;
                            c = 0;
                            // Columns 0 to 31 are always taken; columns past the sheet's width
                            // give an empty value. A row is kept only if at least one of these
                            // cells is not empty.
                            while (c <= 31) {

                                String cstr = String.valueOf(c);
                                String contents = c < se.getColumns() ? se.getCell(c, r).getContents() : "";
                                map.put(cstr, contents);
                                if (contents != null
                                        && !"".equals(contents)) {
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
                    // Each sheet's records are wrapped in a map under its own index as text, which
                    // importExcelList looks up by position.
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

	// 导入财务报表
	public String ImportCwbbExcel(String filename, String dzbdbm) {
		// Checks sheet 0 with jyCwbbmb and, when it passes, copies workbook sheet n+1 into control
		// sheet n for the rule Sheet with index n: Gdh cells for each row of the sheet's Gdh
		// ranges, then plain Cells. Rule column c and row r read workbook cell (c-1, r-1), so a
		// rule cell at column 3, row 5 takes cell (2, 4). Cells whose input type is 5 are skipped.
		String message = "导入成功！";
		openFName = filename;
		String flag = "false";
		if ((filename == null) || ("".equals(filename))) {
			return message;
		}
		String jg = "";
		String mes = "";
		Workbook workbook = null;
		InputStream inputStream = null;
		try {

			inputStream = new FileInputStream(filename);
			workbook = Workbook.getWorkbook(inputStream);

			// 校验财务报表
			HashMap<String, String> map = jyCwbbmb(workbook, dzbdbm);
			jg = map.get("jg");
			mes = map.get("message");

			// A failed check leaves the control untouched and returns the collected messages.
			if (jg.equals("true")) {
				for (int sh = 0; sh < workbook.getSheets().length - 1; sh++) {
					Sheet se = workbook.getSheet(sh + 1);
					Element ele = this.formulaDoc.getRootElement();
					for (Iterator<?> it = ele.elementIterator("Sheet"); it
							.hasNext();) {
						Element ele2 = (Element) it.next();
						int index = Integer.valueOf(ele2.attribute("index")
								.getStringValue());
						int rowpyl = 0, colpyl = 0;
						if (index == sh) {
							for (Iterator<?> it1 = ele2.elementIterator("Gdh"); it1
									.hasNext();) {
								Element ele3 = (Element) it1.next();
								ArrayList<HashMap<String, String>> gdhList = getGdh(index);
								// Each Gdh element's cells are written for the rows of every Gdh
								// range the sheet has, not only its own.
								for (int i = 0; i < gdhList.size(); i++) {
									HashMap<String, String> gdhMap = gdhList
											.get(i);
									int rs = Integer.parseInt(gdhMap.get(
											"rowstart").toString());
									int re = Integer.parseInt(gdhMap.get(
											"rowend").toString());
									for (int r = rs; r <= re; r++) {
										for (Iterator<?> it2 = ele3
												.elementIterator("Cell"); it2
												.hasNext();) {
											Element ele4 = (Element) it2.next();
											int col = Integer.valueOf(ele4
													.attribute("col")
													.getStringValue());
											int row = r;

											String result = se.getCell(
													col - 1 + colpyl,
													r - 1 + rowpyl).getContents();

											Variant[] variant = {
													new Variant(col),
													new Variant(row),
													new Variant(sh) };
											int ctype = doMethod("GetCellInput",
													variant).getInt();

											if (ctype == 5)
												continue;
											flag = "true";
											setNumTypeData(result, col, row, sh);
											flag = "false";
										}

									}
								}
							}

							for (Iterator<?> it1 = ele2.elementIterator("Cell"); it1
									.hasNext();) {// cell节点
								Element ele3 = (Element) it1.next();
								int col = Integer.valueOf(ele3.attribute("col")
										.getStringValue());
								int row = Integer.valueOf(ele3.attribute("row")
										.getStringValue());
								ele3.attribute("name").getStringValue();
								String result = se.getCell(col - 1 + colpyl,
										row - 1 + rowpyl).getContents();

								Variant[] variant = { new Variant(col),
										new Variant(row), new Variant(sh) };
								int ctype = doMethod("GetCellInput", variant)
										.getInt();

								if (ctype == 5)
									continue;
								flag = "true";
								setNumTypeData(result, col, row, sh);
								flag = "false";
							}
						}
					}
				}
			}
			// After a passing check mes is empty, so "" is returned; the initial text is returned
			// only for an empty file name.
			message = mes;
		} catch (Exception e) {
			// The exception text replaces the message only when the failure happened while a cell
			// was being written (flag "true") or before the check finished (jg still empty).
			if (("true".equals(flag)) || ("".equals(jg))) {
				message = "财务报表导入异常【" + e.getMessage() + "】";
			}
			e.printStackTrace();
		} finally {
			try {
				// Workbook and stream are closed in every case, each in its own try so one failure
				// does not skip the other.
				if (workbook != null) {
					workbook.close();
					workbook = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return message;
	}

	public HashMap<String, String> jyCwbbmb(Workbook workbook,
			String businessFunctionCode) {
		// Checks the header of sheet 0 at fixed cells (column, row): bbh (1,2), bblx (1,3), nsrsbh
		// (1,4), start year and month (1,6) and (3,6), end year and month (1,7) and (3,7), and,
		// when (0,8) holds the zcfzrCn label, a date in (1,8), (3,8) and (5,8). Each mismatch
		// appends a message line and sets jg to "false"; the map carries jg and message.
		String jg = "true";
		HashMap<String, String> map = new HashMap<String, String>();
		String mes = "";

		String bbh = "";
		String bblx = "";
		String nsrsbh = "";
		String ssqqnian = "";
		String ssqqyue = "";
		String ssqznian = "";
		String ssqzyue = "";

		try {
			Sheet se = workbook.getSheet(0);
			bbh = se.getCell(1, 2).getContents();
			bblx = se.getCell(1, 3).getContents();
			nsrsbh = se.getCell(1, 4).getContents();
			ssqqnian = se.getCell(1, 6).getContents();
			ssqqyue = se.getCell(3, 6).getContents();
			ssqznian = se.getCell(1, 7).getContents();
			ssqzyue = se.getCell(3, 7).getContents();
			String zcfzrValueCn = se.getCell(0, 8).getContents();
			String zcfzrCn = "资产负债日";
			String sfssq = CurrentUser.get_RqQ();
			String sfssz = CurrentUser.get_RqZ();
			// 截取税款所属起止时间
			String year = sfssq.substring(0, 4).trim();
			// Start and end come from CurrentUser.get_RqQ and get_RqZ: characters 0-4 give the
			// year and 5-7 the month, parsed to an int so a leading zero is dropped; for a value
			// of the form yyyy-MM-dd with month 03 the sheet must hold 3. The end year is compared
			// with the start value's year.
			String sub_q_month = sfssq.substring(5, 7);
			int q_month = Integer.parseInt(sub_q_month);
			String sub_z_month = sfssz.substring(5, 7);
			int z_month = Integer.parseInt(sub_z_month);

			// bbh must equal the version the service returns for the current user's sssxdm, both
			// trimmed.
			String queriedBbh = SpringBeanManager.sbxxService.queryCwbbBBH(CurrentUser
					.getSssxdm());

			// 校验信息
			if (!(StringUtils.trim(bblx).equals(businessFunctionCode))) {
				jg = "false";
				String m = mes + "财务报表类型错误  \n";
				mes = m;
			}
			if (!(StringUtils.trim(bbh).equals(StringUtils.trim(queriedBbh)))) {
				jg = "false";
				String m = mes + "财务报表版本号错误  \n";
				mes = m;
			}
			if (!StringUtils.trim(nsrsbh).equals(CurrentUser.get_Nsrsbh().trim())) {
				jg = "false";
				String m1 = mes + "纳税人识别号错误;  \n";
				mes = m1;
			}
			if (!StringUtils.trim(ssqqnian).equals(year)
					|| !StringUtils.trim(ssqqyue).equals(
							String.valueOf(q_month))) {
				jg = "false";
				String m3 = mes + "所属期起始日期错误;  \n";
				mes = m3;
			}
			if (!StringUtils.trim(ssqznian).equals(year)
					|| !StringUtils.trim(ssqzyue).equals(
							String.valueOf(z_month))) {
				jg = "false";
				String m3 = mes + "所属期终止日期错误;  \n";
				mes = m3;
			}
			if (zcfzrValueCn != null && zcfzrValueCn.trim().equals(zcfzrCn)) {
				String date1 = se.getCell(1, 8).getContents();
				String date2 = se.getCell(3, 8).getContents();
				String date3 = se.getCell(5, 8).getContents();
				boolean zcfzrValid = DateUtil.isValidDate(date1, date2, date3);
				if (!zcfzrValid) {
					jg = "false";
					String m3 = mes + zcfzrCn + "错误; \n";
					mes = m3;
				}
			}
			if (!"".equals(mes)) {
				mes = mes + "\n" + "请修改错误信息或者选择正确的文件重新上传 ！";
			}
		} catch (IndexOutOfBoundsException e) {
			// Only reads outside the sheet are caught, and they replace all messages with one
			// asking for the right file; other exceptions reach the caller.
			e.printStackTrace();
			jg = "false";
			mes = "校验异常：【请检查导入文件是否正确!】";
		}

		map.put("jg", jg);
		map.put("message", mes);
		return map;
	}

	public void importExcelList(ArrayList allvolist, int sheet) {
		// Appends imported records to each paged range of control sheet b, where b is the record
		// group's position; the sheet argument is overwritten. For each range with fy "true" it
		// lifts type-5 inputs on the template row, inserts rows, writes values into columns
		// colstart+1 to colend, copies the template column down, restores inputs, hides rows, and
		// updates dthid, the page count and the sequence numbers.
		if (allvolist.size() <= 0) {
			return;
		}
		for (int b = 0; b < allvolist.size(); b++) {
			HashMap mlist = (HashMap) allvolist.get(b);
			ArrayList volist = (ArrayList) mlist.get(String
					.valueOf(b));
			sheet = b;

			// 区域属性：rowstart, colstart, rowend, colend, cellsname, fyhs, dthid, fy
			if (volist.size() <= 0) {
				volist = null;
				continue;
			}

			ArrayList list = getSheetHdh(sheet);

			if (list.size() > 0) {
				for (int l = 0; l < list.size(); l++) {
					HashMap map = (HashMap) list.get(l);
					if (map.size() > 0) {
						int rowstart = Integer.valueOf((String) map
								.get("rowstart"));
						int colstart = Integer.valueOf((String) map
								.get("colstart"));
						int rowend = Integer.valueOf((String) map
								.get("rowend"));
						int colend = Integer.valueOf((String) map.get("colend"));
						String cellsname = (String) map.get("cellsname");
						String dthid = (String) map.get("dthid");
						String fy = (String) map.get("fy");
						int fyhs = Integer.valueOf((String) map.get("fyhs"));

						if ("true".equals(fy)) {
							ArrayList celltypelist = new ArrayList();
							for (int c = colstart; c <= colend; c++) {// 判断下列是否有锁定单元格
								int ctype;
								HashMap map1;
								Variant[] variantin = { new Variant(c),
										new Variant(rowstart),
										new Variant(sheet) };
								ctype = doMethod("GetCellInput", variantin)
										.getInt();

								map1 = new HashMap();

								if (ctype == 5) {
									Variant[] variantg = { new Variant(c),
											new Variant(rowstart),
											new Variant(sheet),
											new Variant(0) };
									doMethod("SetCellInput", variantg);

								}
								map1.put("col", String.valueOf(c));
								map1.put("type", String.valueOf(ctype));
								celltypelist.add(map1);

							}

							Variant[] unhiddenvariant1 = {
									new Variant(rowstart + fyjsh + 1),
									new Variant(rowstart + fyjsh + 1) };
							doMethod("SetRowUnhidden", unhiddenvariant1);// 显示

							// 尚无动态行时插入数据行数-1，否则插入数据行数
							if (getDthid(sheet, cellsname) == 0) {
								// Example: a first import of 5 records at rowstart 10 inserts 4
								// rows at 11 and writes rows 10 to 14; a later import of 3 with
								// dthid 4 inserts 3 rows at 15 and writes rows 15 to 17.
								Variant startrow1 = new Variant(rowstart + 1
										+ getDthid(sheet, cellsname));
								Variant count1 = new Variant(volist.size() - 1);
								Variant sheetindex1 = new Variant(sheet);
								Variant[] variant2 = { startrow1, count1,
										sheetindex1 };
								this.doMethod("InsertRow", variant2);// 在数据开始行下及数据最后一行的数据隐藏行的上一行所在的行插入要插入的个数的行

							} else {
								Variant startrow1 = new Variant(rowstart + 1
										+ getDthid(sheet, cellsname));
								Variant count1 = new Variant(volist.size());
								Variant sheetindex1 = new Variant(sheet);
								Variant[] variant2 = { startrow1, count1,
										sheetindex1 };
								this.doMethod("InsertRow", variant2);// 在隐藏行的上一行所在的行插入要插入的个数的行
							}

							for (int i = 0; i < volist.size(); i++) {// 向Excel填充数据
								HashMap rs = (HashMap) volist.get(i);
								// Column colstart is not written from the record; record key "0"
								// goes to colstart+1 and setXh numbers colstart.
								for (int c = colstart + 1; c <= colend; c++) {
									int rsc = c - colstart - 1;
									String str = (String) rs.get(String
											.valueOf(rsc));
									if (getDthid(sheet, cellsname) == 0) {
										setNumTypeData(str, c, rowstart + i,
												sheet);// 填充数据（数字自动对齐功能）
									} else {
										setNumTypeData(str, c, rowstart + i
												+ getDthid(sheet, cellsname)
												+ 1, sheet);// 填充数据（数字自动对齐功能）
									}

								}

							}

							// Every row from rowstart+1 to rowstart+size+dthid-1 gets the template
							// column pasted in, cell by cell, with dthid still the value from
							// before this import.
							for (int r = rowstart + 1; r < rowstart
									+ volist.size() + getDthid(sheet, cellsname) ; r++) {
								for (int c = colstart; c <= colend; c++) {// 复制

									Variant qc = new Variant(c);
									Variant qr = new Variant(rowstart);
									Variant zc = new Variant(c);
									Variant zr = new Variant(rowend);
									Variant[] variant3 = { qc, qr, zc, zr };
									this.doMethod("CopyRange", variant3);// 复制行公式

									Variant cc = new Variant(c);
									Variant rr = new Variant(r);
									Variant type = new Variant(1);
									// allows the copy and paste operation to occur between
									// this range and the range being copied, even though
									// the copy and paste ranges are of different sizes
									Variant samesize = new Variant(1);
									// ignores blank cells in the copied range instead of
									// overwriting cells in the paste range
									Variant skipblank = new Variant(0);
									Variant[] variant4 = { cc, rr, type,
											samesize, skipblank };

									this.doMethod("Paste", variant4);// 复制行公式

								}
								for (int c = colstart; c <= colend; c++) {
									for (int i = 0; i < celltypelist.size(); i++) {
										HashMap map2 = (HashMap) celltypelist.get(i);
										if (Integer.valueOf((String) map2.get("col"))
												.intValue() == c) {
											if ("5".equals((String) map2.get("type"))) {
												Variant[] variantg2 = {
														new Variant(c),
														new Variant(r),
														new Variant(sheet),
														new Variant(5) };
												this.doMethod("SetCellInput",
														variantg2);
												// The template row's lock flag 5 is restored on the
												// imported sheet.
												Variant[] variantg = {
														new Variant(c),
														new Variant(rowstart),
														new Variant(sheet),
														new Variant(5) };
												this.doMethod("SetCellInput",
														variantg);
											}
										}
									}
								}

							}

							Variant[] hiddenvariant = {
									new Variant(rowstart + getDthid(sheet, cellsname)
											+ 1),
									new Variant(rowstart + getDthid(sheet, cellsname)
											+ fyhs - 1) };
							doMethod("SetRowHidden", hiddenvariant);// 隐藏的行数和原模板起始行比

							// While fyjsh is 0, no paged import has run yet in this instance and
							// dthid grows by size-1, since the template row holds the first
							// record; after that it grows by size.
							if (fyjsh == 0) {
								fyksh = 1;
								fyjsh = fyhs;

								setDthid(getDthid(sheet, cellsname)+ volist.size()	 - 1, rowend + volist.size()
										- 1, sheet,volist.size() - 1, cellsname);
							} else {
								setDthid(getDthid(sheet, cellsname)+ volist.size(),
										rowend + volist.size(), sheet, volist.size(), cellsname);
							}

							// Example: dthid 25 and fyhs 20 give 2 pages.
							ys = getDthid(sheet, cellsname) / fyhs + 1;

							setYs(ys);
							switchPage(1);

							setXh(sheet, getDthid(sheet,cellsname));

						}

					}
				}

			}

			volist = null;
		}

	}

	// 末页
	public void lastPage() {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

	}

	// 下一页
	public void nextPage() {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();

					String cellsname = (String) map.get("cellsname");
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

	}

	// 页码数
	public int pageNum() {
		// Returns ys as last set by importExcelList or setYs.
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();
					String cellsname = (String) map.get("cellsname");
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

		return ys;
	}

	// 切换跳转指定页数
	public void switchPage(int page) {
		int sheet = getCurSheet();
		ArrayList list = getSheetHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int rowstart = Integer.valueOf((String) map.get("rowstart"))
							.intValue();
					int colstart = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int rowend = Integer.valueOf((String) map.get("rowend"))
							.intValue();
					int colend = Integer.valueOf((String) map.get("colend"))
							.intValue();
					String cellsname = (String) map.get("cellsname");
					String fy = (String) map.get("fy");
					int fyhs = Integer.valueOf((String) map.get("fyhs"))
							.intValue();

				}
			}
		}

	}

	/*
	 * 初始化默认行
	 */
	public Map<Integer, String> initMrz(int sheet) {
		// Returns a map of keys 0 to 34 each holding "" when a range on this sheet contains the
		// stored row, otherwise an empty map.
		Map<Integer, String> rowMap = new HashMap<Integer, String>();

		ArrayList list = getHdh(sheet);

		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					int colstart = Integer
							.valueOf((String) map.get("colstart"));
					int colend = Integer.valueOf((String) map.get("colend"));

					int index = Integer.valueOf((String) map.get("sheet"));
					if (sheet != index) {
						continue;
					}

					for (int j = 0; j < 34; j++) {
						rowMap.put(j, "");
					}

					getSheetSx("bwname", sheet);

					for (int j = 0; j < 35; j++) {
						rowMap.put(j, "");
					}
				}

			}
		}

		return rowMap;

	}

	public void addRow() {
		// Paging step after a row is added in mode 1 (or -1, which becomes 1): the row's position
		// across pages is (currentpage - 1) * fyhs + (row - rs + 1), and when that is a multiple
		// of fyhs the page advances. Example: page 1, fyhs 20, rs 10, row 29 gives 20, so
		// currentpage becomes 2.
		int col = Integer.valueOf(getCol());
		int row = Integer.valueOf(getRow());
		int sheet = getCurSheet();

		ArrayList list = getHdh(sheet);
		int rs = 0, fyhs = 0;
		if (list.size() > 0) {
			for (int l = 0; l < list.size(); l++) {
				HashMap map = (HashMap) list.get(l);
				if (map.size() > 0) {
					rs = Integer.valueOf(map.get("rowstart").toString());
					fyhs = Integer.valueOf((String) map.get("fyhs"));
					String cellsname = (String) map.get("cellsname");
					int cs = Integer.valueOf((String) map.get("colstart"))
							.intValue();
					int ce = Integer.valueOf((String) map.get("colend"))
							.intValue();
					if (dataType == -1 || dataType == 1) {
						dataType = 1;
						Map<Integer, String> rowMap = new HashMap<Integer, String>();

						for (int j = 0; j < 35; j++) {
							rowMap.put(j, "");
						}

						String sheetname = getSheetSx("bwname", sheet);

						for (int j = 0; j < 38; j++) {
							rowMap.put(j, "");
						}

						int hangshu = (currentpage - 1) * fyhs
								+ (row - rs + 1);
						hangshu = hangshu < 0 ? 0 : hangshu;
						sheetname = getSheetSx("bwname", getCurSheet());

						// 当前行为本页最后一行时翻到下一页
						if (fyhs == 0 ? false : hangshu % fyhs == 0) {
							currentpage++;
						}
						switchPage(currentpage);

					}

				}
			}

		}
	}

	
	public void addRow(int col, int row,int cursheet) {
		// Inserts one row below the stored cursor row inside the range that holds it, copying that
		// row's format: input types are recorded and type 5 lifted, the row is inserted, dthid and
		// rowend grow by one and lower ranges move down, the current row is copied into the
		// cleared new row, inputs are restored on both rows and the rows renumbered. The col and
		// row arguments are replaced by the stored fields after the cursor moves to column 1.
		Variant[] variant = new Variant[2];
		variant[0] = new Variant(1);
		variant[1] = new Variant(row);//默认1列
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
					// zjrow is the new row, one below the current one.
					int zjrow = row + 1;
					if (rowstart <= row && rowend >= row) {
						ArrayList list = new ArrayList();
						for (int c = colstart; c <= colend; c++) {
							Variant[] variant31 = new Variant[3];
							variant31[0] = new Variant(c);
							variant31[1] = new Variant(row);
							variant31[2] = new Variant(cursheet);
							int ctype = doMethod("GetCellInput", variant31).getInt();// 获取单元格类型
							HashMap<String, String> map1 = new HashMap<String, String>();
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
						
						// Example: range 10-12 and cursor row 11: a row goes in at 12, the range
						// becomes 10-13 with dthid one higher, and ranges below move down by 1.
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
						doMethod("CopyRange", variantvariant);// 复制新插行所在的表格范围
						Variant variant7 = new Variant(qcol);
						Variant variant8 = new Variant(row + 1);//目标数据所在起始行为需要添加行的下一行
						Variant variant9 = new Variant(0);
						Variant variant10 = new Variant(1);
						Variant variant11 = new Variant(0);
						Variant[] variant2 = { variant7, variant8, variant9,
								variant10, variant11 };
						Variant variant22=new Variant(32);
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
					
						// Past 19 added rows in a paged range, row rowstart + currentpage * fyhs
						// is hidden; with rowstart 10, page 1 and fyhs 20 that is row 30.
						if(this.getDthid(cursheet, cellsname)>19&&"true".equals(fy)){
							int fyhs = Integer.valueOf((String) map.get("fyhs")); 
							Variant[] hiddenvariant = new Variant[2];
							hiddenvariant[0]=new Variant(rowstart+currentpage*fyhs);
							hiddenvariant[1]=new Variant(rowstart+currentpage*fyhs);
							doMethod("SetRowHidden", hiddenvariant);
						}
						
					
						this.setDthrow(row);
						this.setXh(cursheet,this.getDthid(cursheet,cellsname));// 设置序号
						
						// endsWith is called on the literal, so this holds when ywgnbm is that
						// code or an ending of it; the settings go to columns 3 and 4 of the new
						// row on sheet 1.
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
		// Reports what removing the stored cursor row would mean, without deleting: "1" when the
		// cursor is on the template row of a range with no added rows on page 1, "2" when no range
		// holds the row, and "0" otherwise.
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
		if(list1.size() == 0||( list1 == null)){
			flax = "2";
		}
		return flax;
	}
	public void delRow(int col, int row,int cursheet) {
		
		// Deletes the given row when it lies below the template row of a range that holds the
		// stored row, then moves the cursor up one row, shrinks the range, moves lower ranges up
		// by one and renumbers. Example: range 10-14, deleting row 12 leaves 10-13 with dthid one
		// lower and the cursor at row 11.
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
				
					// rowstart + 1 as the lower bound keeps the template row from being deleted.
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
						this.setDthid(this.getDthid(cursheet,cellsname) - 1,
								rowend - 1,cursheet, -1, cellsname);
						// Above 19 added rows in a paged range, row rowstart + currentpage * fyhs
						// - 1 is shown again; with rowstart 10, page 1 and fyhs 20 that is row 29.
						if(this.getDthid(cursheet, cellsname)>19){
							String fy = (String) map.get("fy");// 附件标识
							if("true".equals(fy)){
								int fyhs = Integer.valueOf((String) map.get("fyhs")); 
								Variant[] unhiddenvariant = new Variant[2];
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
        // -1 is read as 1 and stored back.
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
		
		

		// When the control asks for ETP_GetCwValue (argument 3), the path is taken from tsjg, the
		// last validation formula, not from the event: the text after the function name up to its
		// first comma, with two characters cut from the front and three from the end. The value
		// from PublicMethod.ETP_GetCwValue goes back through setFuncResult both as a float (0 when
		// empty) and as text.
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if (e.arguments != null) {
					if (e.arguments[3].getString().equals("ETP_GetCwValue")) {
						String sheetid = e.arguments[4].getString();// 表格标识
						String cellid = e.arguments[5].getString();// 表格标识

						String ysbOrMen = e.arguments[0].getString();

						if (ysbOrMen != null) {
							
							String cs =tsjg;
							// Without a stored formula, or when it does not contain the function
							// name, no result is set.
							if(cs!=null&&!"".equals(cs)){
								String[] cell1 = cs.split("ETP_GetCwValue");
								if(cell1.length>1){
									cs = cell1[1];
								}else{
									return;
								}
								String[] cell2 = cs.split(",");
								cs =cell2[0];
								cs = cs.substring(2,cs.length()-3);
								
							
								String jg = PublicMethod.ETP_GetCwValue(cs);
								
								float jgf = 0.0F; 
								if(jg!=null&&!"".equals(jg))
								{
									// A non-numeric result makes Float.parseFloat throw inside the
									// handler.
									jgf = Float.parseFloat(jg);
								}
								BDPublicMethod.this.setFuncResult(jgf, jg, 1);
							}
							
						}

					}
					
				}
			}
		};

		this.controlSite.addEventListener(BDEvent.Event_CalcFuncEx, listener);

	}
	
	
	
    /**
     * 在EXCEL中定义函数
     * @param definition 函数定义
     */
    public void defineFunctions(String definition) {
    	// The argument is replaced by a fixed definition of ETP_GetCwValue with one String
    	// parameter and a help block.
    	definition = "\"我的函数\" String ETP_GetCwValue( String xmlpath )";
    	definition +="\r\nBEGIN_HELP";
    	definition +="\r\nETP_GetCwValue( String xmlpath )";
    	definition +="\r\n根据申报序号找到凭证表中的报文,解析报文根据xmlpath取值";
    	definition +="\r\nEND_HELP";
		Variant[] variant = new Variant[1];
		variant[0] = new Variant(definition);
		doMethod("DefineFunctions", variant);
    }
	public void initHdh(Element sbbroot, Element gzele, int rowstart,
			int rowend, int colstart, int colend,int sheet, String bwname,
			String hdhname) {
		// Walks the data tree for elements named hdhname in section bwname and writes each one
		// into a row of the range: the first (hdhrcount 0) into the template row, each later one
		// into a new row inserted at rowstart + hdhrcount, with the template's format pasted in
		// and dthid raised by one. Each child goes to the column of the Hdh Cell with its name at
		// the template row, unless that template cell holds a formula.
		ArrayList<Leaf> elements = (ArrayList) sbbroot.elements();// 取到表，之后是行列
		if (!elements.isEmpty()) {
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				Element elem = (Element) it.next();
				
				String xpath = elem.getPath();
				final String flag = "']/*[name()='";
				ArrayList<String> list = new ArrayList<String>();
				this.chag(list, xpath, flag);
				String bwname1 = list.get(1);
				
				if(!"".equals(hdhname)&&hdhname!=null){
					
					if (hdhname.equals(elem.getName()) && bwname1.equals(bwname)){// 找到合单行
						
						// Example: three elements at rowstart 10 fill row 10, then insert and fill
						// rows 11 and 12, leaving dthid 2.
						if (hdhrcount != 0) {// 如果插入行,先复制整行的格式
							
							// Type-5 inputs of the template row are lifted for the copy and set
							// back to 5 afterwards on both the template and the new row.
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
							// rowend is also raised locally so a later insert at this level
							// records the grown range.
							this.setDthid(this.getDthid(sheet,hdhname) + 1,
									rowend + 1,sheet, 1, hdhname);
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
									// Cells of every Hdh element on the sheet are searched, not
									// only hdhname's, so the first cell with the child's name at
									// row rowstart is used.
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
											
											if(elema.getName().equals(cell) && row==rowstart){
												
												Variant sjcol = new Variant(col);
												Variant sjrow = new Variant(
														rowstart);
												Variant sjsheet = new Variant(sheet);
												Variant[] sjvariant = { sjcol, sjrow,
														sjsheet };
												int gs = BDPublicMethod.this.doMethod("IsFormulaCell",
														sjvariant).getInt();
												// The formula check is made at the template row
												// while the value goes to rowstart + hdhrcount.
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
        
        // Returns a function result to the control as a float, a string and a type code;
        // calcFuncExEvent passes type 1.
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
    	// Applies to every sheet except the last.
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
	/**
	 * Returns the live list; changes to its maps change the shared range state.
	 */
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
		
		// Sets a cell's text color by the control's color index; cpDataToCell uses 4 and 6.
		Variant setcol = new Variant(col);
		Variant setrow = new Variant(row);
		Variant setsheet = new Variant(sheet);
		Variant status = new Variant(0);
		Variant setcolor = new Variant(color);
		Variant[] func = { setcol, setrow, setsheet,setcolor };
		doMethod("SetCellTextColor", func);

	}
	
	/**
	 * 禁止拖拽数据
	 */
	public void AllowDragdrop() {
		// Invokes dispatch ID 32 directly with false instead of resolving a method name.
		Variant variant = new Variant(false);
		  oleAutomation.invoke(32, new Variant[]{ variant  });

	}
	
	public void CheckCellChanged() {
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if (e.arguments != null) {
					int icol = e.arguments[0].getInt();
					int irow =e.arguments[1].getInt();
				
				}
			}
		};

		this.controlSite.addEventListener(BDEvent.Event_CheckCellChanged, listener);

	}
}
