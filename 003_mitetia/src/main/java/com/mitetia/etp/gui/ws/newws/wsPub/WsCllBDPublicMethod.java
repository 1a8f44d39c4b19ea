package com.mitetia.etp.gui.ws.newws.wsPub;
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

public class WsCllBDPublicMethod implements WsCllBDEvent {
	private static final long serialVersionUID = 1071175746731536042L;
	private CellPanel cellPane;
	private OleControlSite controlSite;
	private OleAutomation oleAutomation;
	private int dataType=1;
	private int sjkzbj=1;
	private String ssbzt;
	private String sqbzt;
	
	private int fyjsh=0;
	private int fyksh=0;
	
	private int ys=1;
	private int currentpage=1;
	private int pageSize=20;
	private List<TyDmb> dmblist;
	private ArrayList setbarvisible = new ArrayList();
	private static String uuid;
	private String tsjg;
	private String ywgnbm;
	private String sssxDm;
		
	//打开单元格工作对象
	private String openFName;
	public static WsCllBDPublicMethod method;
	public WsCllBDPublicMethod(CellPanel cellPane) {
		this.cellPane = cellPane;
		this.controlSite = cellPane.controlSite;
		this.oleAutomation = cellPane.oleAutomation;
		this.formulaDoc = cellPane.formulaDoc;
		// The latest instance built replaces the static reference, so only one panel at a time can
		// be reached through method.
		method = this;
	}
	
	/**
	 * Registers all the control event handlers. This should be called once per instance so
	 * handlers are not added twice.
	 */
	public void doEvent() {
		EditFinish();//表格改变时的事件
		SelChanged();//单元格选中改变事件
		keyDownEvent(); //键盘按下事件
		calcFuncExEvent();//单元格计算事件
	}
	
	private int hdhrcount=0;
	private String col="0";//存放动态记录开始列
	private String row="0";//存放动态记录开始行
	private int dthrow;//定义动态记录插入的行号
	private int rcount=0;//行号计数
	private ArrayList dthidlist = new ArrayList();

	//初始化动态行标记
	public void initDthidlist(){
		//定义ArrayList存放所有动态行的dthid
		ArrayList list = new ArrayList();
		Element ele = formulaDoc.getRootElement();
		@SuppressWarnings("unused")
		boolean flagx = false;
		// Every Hdh entry needs cellsname, rowstart, rowend, colstart, colend, fy and fyhs, and
		// its Sheet needs index and bwname. A missing attribute throws a NullPointerException.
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
				// Every dynamic row set starts with dthid "0", meaning no rows inserted yet.
				// setDthid and setDthid_Zc update it later.
				map.put("dthid", "0");
				map.put("bwname", bwname);
				list.add(map);
			}
		}
		setDthidlist(list);
	}
	
	public int getDthid(int sheet,String dthfjdname) {
		ArrayList dthidlist = getDthidlist();
		int dthid=0;
		for(int i=0;i<dthidlist.size();i++) {
			HashMap map = (HashMap)dthidlist.get(i);
			String msheet = (String)map.get("sheet");//获得表号
			String dthfjd = (String)map.get("cellsname");//获得动态行的名称
			// Sheet numbers are stored as strings, so the match compares the decimal text of
			// sheet. If nothing matches, dthid 0 is returned, meaning no extra rows.
			if(msheet.equals(String.valueOf(sheet))&&(dthfjdname.equals(dthfjd))) {
				String dth = (String)map.get("dthid");
				dthid = Integer.parseInt(dth);
				return dthid;
			}
		}
		return dthid;
	}
	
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
				// For the set being edited, rowend is replaced with the value passed in, not
				// increased. Its rowstart stays the same.
				map.put("rowend", String.valueOf((rowend)));
			}
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}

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
				// The edited set grows by dthid rows. For example, with rowend 10 and dthid 4 it
				// becomes 14. Calling this twice on the same set adds the offset twice.
				map.put("rowend", String.valueOf((mrowend+dthid)));
			}
			dthidlist2.add(map);
		}
		setDthidlist(dthidlist2);
	}
	
	public void openCell(String filename) {
//		 获取OpenFile方法的内部ID
		this.openFName=filename;
         // If the control has no method of this name, nothing is opened, but openFName is still
         // recorded.
         int[] ids = oleAutomation.getIDsOfNames(new String[] { "OpenFile" });
         if (ids != null) {
              Variant file = new Variant(filename);
              // An empty password is passed to OpenFile.
              Variant password = new Variant("");
              oleAutomation.invoke(ids[0], new Variant[]{file,password});
         }
	}
	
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
	
	
	public int getCurSheet() {
        Variant[] variant = {};
        int cursheet = doMethod("GetCurSheet", variant).getInt();
        return cursheet;
	}
	
	public int GetTotalSheets() {
        Variant[] variant = {};
        int totalsheet = doMethod("GetTotalSheets", variant).getInt();
        return totalsheet;
	}
	
	public Variant saveCell(String filename) {
    	// 获取SaveFile方法的内部ID
         int[] ids = oleAutomation.getIDsOfNames(new String[] { "SaveFile" });
         Variant var=null;
         if (ids != null) {
              Variant file = new Variant(filename);
              // The second argument 0 is passed as the closeifle flag.
              Variant closeifle = new Variant(0);
              var=oleAutomation.invoke(ids[0], new Variant[]{file,closeifle});
         }
         return var;
	}
	
	
	/**
	 * @return  true 保存成功，false 保存失败
	 */
	public boolean fileSave() {
		// An unchanged document is not saved and reports false, the same as a failed save. Success
		// is a control return value of "1".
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
		// The control reports one sheet more than the ones it lists, so the last sheet is left
		// out. ycGsy also hides that sheet.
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
	private Document formulaDoc;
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
		 pdfmodel = pdf;
	     Boolean flax=false;
	     String configFile = xml;
	     Thread.currentThread().getContextClassLoader();
	     SAXReader reader = new SAXReader();
	     Document doc = null;
	     Document sbbdoc = null;
	     // If either XML fails to parse, the exception is only printed. If doc is still null, the
	     // next getRootElement call throws. If only the data file fails, sbbdoc stays null and
	     // initHdh/initGdh fail.
	     try {
				reader.setEncoding("UTF-8");
				doc = reader.read(new File(configFile));
	    	 	this.formulaDoc = doc;
			    String configFile1 = etpxml;
			    SAXReader reader2 = new SAXReader();
			    reader2.setEncoding("UTF-8");
			    sbbdoc =  reader2.read(new File(configFile1));
			    this.sbbDoc =  sbbdoc;
			    Element sbbroot = sbbdoc.getRootElement();
			    getElementList(sbbroot);	
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		//初始化动态记录集行
	    initDthidlist();
		// 取的根元素，所有数表都在根元素下
		Element ele = doc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			boolean visible =Boolean.valueOf(element.attribute("visible").getStringValue()).booleanValue();
			String bwname = element.attribute("bwname").getStringValue();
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
							// initHdh works on the current sheet, so the sheet is switched before
							// each dynamic set. hdhrcount restarts at 0 for each set.
							doMethod("SetCurSheet", sjvariant);
							hdhrcount=0;
							initHdh(sbbdoc.getRootElement(),ele,rowstart,rowend,colstart,colend,index,bwname,gdhname);
						}
					}
				}	
			}
			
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
					// The row counter restarts for each fixed row group.
					rcount=0;
					initGdh(sbbdoc.getRootElement(),ele,rowstart,rowend,colstart,colend,index,bwname,fjdname,gdhname);
				}
			}
			
			for (Iterator it = element.elementIterator("Cell"); it.hasNext();) {
				Element elementzi = (Element) it.next();
				String cell = elementzi.attribute("name").getStringValue();
				int col =Integer.valueOf(elementzi.attribute("col").getStringValue());
				int row =Integer.valueOf(elementzi.attribute("row").getStringValue());
				getListString(elemList,col,row,index,cell,bwname,hdhList);
			}
		}
		//表头取数
		BtxxInit(sbbDoc,formulaDoc);
		BwxxInit(sbbDoc,formulaDoc);
		// After filling all sheets, the display settings apply with the first sheet current.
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
		ycGsy();
		
		return flax;
	}
	
	//获取指定单元格的指定属性值
	public String getCellSx(String sxname,int col,int row,int sheet){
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
						// The first cell at this col/row wins. A missing attribute named sxname
						// throws.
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
		String sxvalue="";
		Document bwdoc = this.getFormulaDoc();
		Element ele = bwdoc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			// When no sheet has this index, the result stays "". A missing attribute throws.
			if(index==sheet) {
				sxvalue = element.attribute(sxname).getStringValue();
			}
		}
		return sxvalue;
	}
	//根据bwname获取sheet
	public int getSheetBySheetname(String sheetname){
		int index=0;
		Document bwdoc = this.getFormulaDoc();
		Element ele = bwdoc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			String bwname = element.attribute("bwname").getStringValue();
			
			// When several sheets share a bwname, the last one wins. An unknown name gives 0,
			// which cannot be told apart from sheet 0.
			if(bwname.equals(sheetname)) {
				index = Integer.valueOf(element.attribute("index").getStringValue());
			}
		}
		return index;
	}

	public Map getSheetnameMap(){
		Map map= new HashMap();
		// The last sheet reported by the control is excluded here, the same way as in
		// GetSheetLabel.
		int totalsheet=doMethod("GetTotalSheets", new Variant[]{}).getInt()-1;
		for(int i=0;i<totalsheet;i++){
			String sheetname = getSheetSx("bwname",i);
			map.put(i, sheetname);
		}
		return map;
	}
	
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
		Variant[] variant = {new Variant(0),new Variant(totalSheet)};
		doMethod("ShowSheetLabel", variant);
		// Hides the last sheet before the per-sheet settings from the formula file are applied.
		Variant[] sjvariant = {new Variant(totalSheet),new Variant(false)};
		doMethod("SetSheetVisible", sjvariant);
		//获取公式文件
		Document doc = formulaDoc;
		Element ele = doc.getRootElement();
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			Element element = (Element) i.next();
			int index = Integer.valueOf(element.attribute("index").getStringValue());
			//定义barVisible属性，记录sheet是否有动态行
			HashMap bar = new HashMap();
			bar.put("sheet", index);
			//获取sheet相应的动态行
			ArrayList hdhlist = getSheetHdh(index);
			if(hdhlist.size()>0){
				bar.put("visible", "true");
			}else{
				bar.put("visible", "false");
			}
			// setbarvisible is only appended to, so calling ycGsy again adds duplicate entries for
			// each sheet.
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
	  sjvariant = new Variant[]{new Variant(0)};
	  doMethod("SetCurSheet", sjvariant);
	}
	
	public Boolean ZcInit(String xml,String etpxml,String pdf){
		pdfmodel = pdf;
	    Boolean jg=false;
	    String configFile = xml;
	    Thread.currentThread().getContextClassLoader();
	    SAXReader reader = new SAXReader();
	    Document doc = null;
	    try {
	   			reader.setEncoding("UTF-8");
	   			doc = reader.read(new File(configFile));
	    	 	this.formulaDoc = doc;
			    String configFile1 = etpxml;
			    SAXReader reader2 = new SAXReader();
			    Document sbbdoc = null;
			    reader2.setEncoding("UTF-8");
			    sbbdoc =  reader2.read(new File(configFile1));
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
	
	
	private String xmldata;
	public String getXmldata() {
		return xmldata;
	}

	public void setXmldata(String xmldata) {
		this.xmldata = xmldata;
	}

	private String pdfmodel;
	private ArrayList<WsCllLeaf> elemList = new ArrayList<WsCllLeaf>();
	
	/**
	 * Collects only the leaf elements, those with no child elements, in document order, with their
	 * path, trimmed text and name. It appends to elemList and never clears it, so a second call
	 * adds duplicates.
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
        elemList.add(new WsCllLeaf(xpath,value,name));
    }
	

	
	public void getListString(ArrayList<WsCllLeaf> elemList2,int col,int row,int sheet,String formulaName,String bwname,ArrayList hdhList) {
		Iterator it = elemList2.iterator();
		while(it.hasNext()) {
			WsCllLeaf leaf = (WsCllLeaf) it.next();
			String xpath = leaf.getXpath();
			String flag = "']/*[name()='";
			ArrayList<String> list = new ArrayList<String>();
			this.chag(list, xpath, flag);
			// The second piece of the split xpath is matched against bwname. This assumes each
			// leaf path has at least two segments joined by the name() separator, or get(1)
			// throws.
			String fjdname = list.get(1);
			String name = leaf.getXattribute();
			@SuppressWarnings("unused")
			boolean flagx = false;
			if(formulaName.equals(name)&&fjdname.equals(bwname)){
				//如果hdhList长度大于0，则说明有动态分返行，否则说明普通数表形式
				if(hdhList.size()>0){
					for (int i=0;i<hdhList.size();i++) {
						// Within one sheet, only the first map whose "sheet" matches is used. The
						// inner break and continue leave the loop, so the shift uses only that
						// map's rowstart and dthid, even when the sheet has more dynamic row sets.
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
								// A cell that holds a formula is never overwritten with data from
								// the data file. The continue skips to the next leaf, not the next
								// map, so this leaf is dropped entirely.
								int gs=doMethod("IsFormulaCell", sjvariant).getInt();
								if(gs>0){
									continue;
								}
								// Rows after the dynamic row start are moved down by dthid, the
								// count of rows already inserted. For example, with rowstart 5 and
								// dthid 3, a value for row 8 is written to row 11. Row 5 itself
								// and the rows above it keep their position.
								if(row>rowstart) {
									// Values that are null, empty or the literal text "null" are
									// skipped, but the leaf still counts as handled and the scan
									// stops.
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
}
