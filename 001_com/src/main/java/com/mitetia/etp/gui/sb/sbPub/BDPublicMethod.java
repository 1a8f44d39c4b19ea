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

public class BDPublicMethod implements BDEvent{
	String sheetname="";
	/** 
	 * SVUID 
	 */
	private static final long serialVersionUID = 1071175746731536042L;

	private String openFName;
	private ArrayList<Leaf> elemList = new ArrayList<Leaf>();
	private Document sbbDoc;
	private CellPanel cellPane;
	private OleControlSite controlSite;
	private OleAutomation oleAutomation;
	private Document formulaDoc;
	private int hdhrcount=0;
	private ArrayList dthidlist = new ArrayList();
	private String col="0",row="0";
	private int dthrow;
	private int rcount=0;
	private int dataType=1;
	private String pdfmodel;
	private String xmldata;
	private int sjkzbj=1;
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
	private int fyjsh =0;
	private int fyksh = 0;
	private int ys = 1;
	private int currentpage = 1;
	private int pageSize = 20;
	private List<TyDmb> dmblist;
	private ArrayList setbarvisible = new ArrayList();
	private static String uuid;
	private String tsjg;
	private String ywgnbm;
	public static BDPublicMethod method;

	public BDPublicMethod(CellPanel cellPane) {

		this.cellPane = cellPane;
		this.controlSite = cellPane.controlSite;
		this.oleAutomation = cellPane.oleAutomation;
		this.formulaDoc = cellPane.formulaDoc;
		// The static field always points to the most recently constructed instance, so a second
		// instance replaces the first for every static caller.
		method = this;
	}
	
	/**
	 * The event handlers are registered in this fixed order on each call.
	 */
	public void doEvent(){

		MouseDClick();
		SelChanged();
		keyDownEvent();
		calcFuncExEvent();
		CheckCellChanged();
	}

	
	/**
	 * This builds one map per Hdh element across all sheets and replaces the whole list, so any
	 * row shifts or dthid values recorded earlier are lost. Every attribute read here must exist,
	 * or getStringValue is called on null.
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
				// Every range starts with dthid "0", meaning no dynamic rows have been added yet;
				// setDthid and setDthid_Zc later overwrite it.
				map.put("dthid", "0");//判断动态行开始
				map.put("bwname", bwname);
				list.add(map);				 
			}
		}
		setDthidlist(list);
	}
	public int getDthid(int sheet,String dthfjdname){
		ArrayList dthidlist = getDthidlist();
		// The result is 0 both when the range is found with dthid "0" and when no range matches,
		// so callers cannot tell the two cases apart.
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
	public void setDthid(int dthid,int rowend ,int sheet,int num,String cellsname){
		ArrayList dthidlist = getDthidlist();
		ArrayList dthidlist2 = new ArrayList();
		for(int i=0;i<dthidlist.size();i++){
			HashMap map = (HashMap) dthidlist.get(i);
			String msheet = (String) map.get("sheet");
			String dthfjd = (String) map.get("cellsname");
			String mdthid = (String) map.get("dthid");
			String bwname =  (String) map.get("bwname");
			int mrowstart = Integer.valueOf((String)map.get("rowstart"));
			int mrowend = Integer.valueOf((String)map.get("rowend"));
			// Every other range on the same sheet shifts down by num rows, but only when its list
			// position is above 0, so the first entry in the list never moves even if it sits
			// below the grown range.
			if(msheet.equals(String.valueOf(sheet)) && (!cellsname.equals(dthfjd)) && i>0)
			{
				map.put("rowstart", String.valueOf(mrowstart+num));
				map.put("rowend", String.valueOf(mrowend+num));
			}
			// The grown range itself keeps its rowstart. Its dthid and rowend are replaced by the
			// caller's values and are not added to, unlike the shift applied to the others.
			if(msheet.equals(String.valueOf(sheet)) && cellsname.equals(dthfjd))
			{
				map.put("dthid", String.valueOf(dthid));
				map.put("rowend", String.valueOf(rowend));
			}
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}
	/**
	 * This works like setDthid, except the shift amount is dthid itself and the grown range's
	 * rowend is its stored rowend plus dthid. Calling it twice with the same dthid shifts the rows
	 * twice.
	 */
	public void setDthid_Zc(int dthid , int sheet,String cellsname){
		ArrayList dthidlist = getDthidlist();
		ArrayList dthidlist2 = new ArrayList();
		for(int i=0;i<dthidlist.size();i++){
			HashMap map = (HashMap) dthidlist.get(i);
			String msheet = (String) map.get("sheet");
			String dthfjd = (String) map.get("cellsname");
			String mdthid = (String) map.get("dthid");
			String bwname =  (String) map.get("bwname");
			int mrowstart = Integer.valueOf((String)map.get("rowstart"));
			int mrowend = Integer.valueOf((String)map.get("rowend"));
			if(msheet.equals(String.valueOf(sheet)) && (!cellsname.equals(dthfjd)) && i>0)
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
	public void SetCurSheet(int sheet) {
		Variant setsheet = new Variant(sheet);
		doMethod("SetCurSheet",new Variant[] { setsheet });
	}

	public int getCurSheet() {
		Variant[] variant = new Variant[] {};
		int cursheet = doMethod("GetCurSheet", variant).getInt();
		return cursheet;
	}
	public int GetTotalSheets() {
		Variant[] variant = new Variant[] {};
		int totalsheet = doMethod("GetTotalSheets", variant).getInt();
		return totalsheet;
	}

	public Variant saveCell(String filename) {
		int[] ids = this.oleAutomation.getIDsOfNames(new String[] { "SaveFile" });
		Variant var = null;
		if (ids != null) {
			Variant file = new Variant(filename);
			// The second argument is passed as 0 alongside the file name.
			Variant closeifle = new Variant(0);
			var = this.oleAutomation.invoke(ids[0], new Variant[] { file,closeifle });
		}
		return var;
	}

	/**
	 * This saves only when the control site reports changes. It returns true only when the save
	 * call answers with the string "1", and false when there is nothing to save.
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
	public List<Mlsy> GetSheetLabel() {
		 // GetTotalSheets is reduced by one, so the last sheet is left out of the labels. For
		 // example, 5 sheets give labels for indexes 0 to 3, numbered "1." to "4.".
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
	 * The formula XML is parsed into formulaDoc and the sbb XML into sbbDoc. Each sheet is then
	 * filled in order of its Sheet elements, and the display options are applied last. The method
	 * always returns false. If either file fails to parse, the exception is only printed and doc
	 * or sbbdoc stays null, so the code that follows throws.
	 */
	public Boolean NewInit(String xml,String etpxml,String pdf,boolean temp) {
		pdfmodel = pdf;
		Boolean flax  = false;
		 String configFile = xml;
		 ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		 SAXReader reader = new SAXReader();
		 Document doc = null;
		 Document sbbdoc = null;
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
		    getElementList(sbbroot);
		} catch (DocumentException e) {
			e.printStackTrace();

		}
		// This must run after formulaDoc is replaced, because initDthidlist reads the Hdh ranges
		// from the document that was just loaded.
		initDthidlist();
		//初始化所有单元格数据
		Element ele = doc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			boolean visible = Boolean.valueOf(element.attribute("visible").getStringValue());
			String bwname = element.attribute("bwname").getStringValue();
			// The sheet is made current before any ranges or cells are written, so the OLE calls
			// made during filling land on this sheet.
			SetCurSheet(index);
			ArrayList hdhList = getDthidlist();
			// With temp set, each Hdh range whose bwname matches this sheet is filled from the sbb
			// data. hdhrcount is reset before each range so its row counter starts from zero.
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
					// rcount is reset before each fixed range so that its row counting does not
					// carry over from the previous range.
					rcount=0;
					initGdh(sbbdoc.getRootElement(),ele, rowstart, rowend, colstart, colend, index, bwname, fjdname, gdhname);

				}
			}


			Iterator it = element.elementIterator("Cell");
			while (it.hasNext()) {
				Element elementzi = (Element) it.next();
				String cell = elementzi.attribute("name").getStringValue();
				int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
				int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
				Map hdhmap = new HashMap();
				// When several Hdh ranges share this sheet index, the last one in the list wins.
				// Without temp, an empty map is passed.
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
		// The header and message-level data are filled only after every sheet's cells, using the
		// documents loaded above.
		BtxxInit(sbbDoc, formulaDoc);
		BwxxInit(sbbDoc, formulaDoc);

		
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
		Map map = new HashMap();
		int totalsheet = doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;
		for(int i = 0 ; i<totalsheet ; i++){
			String sheetname = this.getSheetSx("bwname", i);
			map.put(i, sheetname);
		}
		return map;
	}
	public Map getSheetnameZwMap(){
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
		int totalSheet= doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;
		this.doMethod("ShowSheetLabel", new Variant[] {new Variant(0),new Variant(totalSheet)});
		this.doMethod("SetSheetVisible", new Variant[] {new Variant(totalSheet),new Variant(false)});
		Element ele = this.formulaDoc.getRootElement();
		Iterator i = ele.elementIterator("Sheet");
		while (i.hasNext()) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			HashMap bar = new HashMap();
			bar.put("sheet", index);
			ArrayList hdhlist = getSheetHdh(index);
			// A sheet is marked "true" in setbarvisible only when it has Hdh ranges. Entries are
			// appended on each call, so calling this again adds duplicates.
			if(hdhlist.size()>0){
				bar.put("visible", "true");
			}else{
				bar.put("visible", "false");
			}
			setbarvisible.add(bar);
			boolean visible = Boolean.valueOf(element.attribute("visible").getStringValue());
			String bwname = element.attribute("bwname").getStringValue();
			this.doMethod("SetSheetVisible", new Variant[] {new Variant(index) , new Variant(visible)});
			int show = 1;
			if(!visible){
				show = 0;
			}
			this.doMethod("ShowSheetLabel", new Variant[] {new Variant(show),new Variant(index)});
			
		}
		// Sheet 0 is selected last, so the control opens on the first sheet whatever sheet filling
		// left current.
		this.doMethod("SetCurSheet", new Variant[] {new Variant(0)});
	}
}
