package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Reads the spreadsheet control's cells and writes their values into a declaration XML document,
 * driven by a formula-definition XML that maps sheet cells to element names.
 */
public class WsCllBDPublicMethod implements WsCllBDEvent {

    /** 格式化浮点数,按len位小数四舍五入*/
	public String formatDouble(int len,String str){
		// Parses with Double.valueOf, so a null string throws NullPointerException and a
		// non-numeric one throws NumberFormatException.
		double f = Double.valueOf(str);
		// new BigDecimal(double) keeps the exact binary value, so rounding applies to that value
		// rather than to the decimal text passed in.
		BigDecimal b = new BigDecimal(f);
		// Rounding mode 4 is HALF_UP. For example, len 2 and "3.14159" give 3.14, and len 1 and
		// "2.25" give 2.3.
		double f1 = b.setScale(len, 4).doubleValue();
		return String.valueOf(f1);
	}
	
	/** 显示顶部列标题*/
	public void ShowTopLabel() {
		Variant var = doMethod("GetTotalSheets",new Variant[]{});
		// The control reports a sheet count, and the loop below runs from index 0 up to count-1
		// inclusive, so it visits every sheet once.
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
		// The column comes before the row in the argument order here, as in every cell call made
		// through doMethod.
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
	
	
	private Document formulaDoc;//公式定义xml
	/**
	 * Both fields are shadowed by the local int col and row in the cell loops, so those loops
	 * never read these strings.
	 */
	private String col = "0";//xml文件中标识列的属性
	private String row = "0";//xml文件中标识行的属性
	/**
	 * Shared row offset for a dynamic row block: it is reset before each block and advanced once
	 * per matching element while the recursive walkers run, so the walkers must not run
	 * concurrently on one instance.
	 */
	private int rcount = 0;//递归计数标识
	
	 /** 导出xml文件
	 */
	public Document ExportXML(Document gzdoc,Document sjdoc){		
		//取得公式定义的根
		Element ele = gzdoc.getRootElement();		
		//遍历公式定义的sheet
		for (Iterator i = ele.elementIterator("Sheet"); i.hasNext();) {
			int srow = 0;//定义开始行号
			int erow = 0;//定义结束行号
			String hdhname = "";//定义hdh的cellsname	
			int scol = 0;//定义开始列号
			int ecol = 0;//定义结束列号
			//取得sheet的属性
	    	Element element = (Element) i.next();   
	    	// A missing index or visible attribute makes getStringValue fail with a
	    	// NullPointerException. A non-numeric index throws NumberFormatException.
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
					// The row count is the end row minus the start row. For example, rowstart 5
					// and rowend 8 give 3 rows to generate.
					int dthrows = erow-srow;//获得动态行数
			    	//给动态行节点添加动态行
					Element sbbroot = sjdoc.getRootElement();//申报xml的根
					// This must be reset before each block, because setDhdElement and setDthValue
					// share the counter and it keeps growing across blocks.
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
					// The bwname is taken from the sheet element, not from each Gdh child, so
					// every Gdh on one sheet uses the sheet's bwname.
					String bwname = element.attribute("bwname").getStringValue();
					Element elementzi = (Element) it.next(); 
					String gdhcellsname = elementzi.attribute("cellsname").getStringValue();//分涧的cellsname
					String gdhname = elementzi.attribute("name").getStringValue();//分涧的name
					srow = Integer.valueOf(elementzi.attribute("rowstart").getStringValue()).intValue();
					erow = Integer.valueOf(elementzi.attribute("rowend").getStringValue()).intValue();
					scol = Integer.valueOf(elementzi.attribute("colstart").getStringValue()).intValue();
					ecol = Integer.valueOf(elementzi.attribute("colend").getStringValue()).intValue();
					
					Element sbbroot = sjdoc.getRootElement();
			    	// The counter is reset for each Gdh so that row matching in setGdhValue starts
			    	// again at rowstart.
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
			    	// The cell is skipped only when its row equals srow. srow still holds the last
			    	// value assigned in the Hdh or Gdh loops above, or 0 if neither ran.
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
		
		// Recursive walk over the declaration tree. Elements under the named parent and group are
		// filled, and every other element is descended into.
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for (Iterator it = docList.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				// Splitting the path on this marker yields segments, and segment 1 is taken as the
				// message name. The path must produce at least two segments or list.get(1) throws.
				String flag = "']/*[name()='";
		    	ArrayList<String> list = new ArrayList<String>();
		    	//按flag分割xpath
		    	chag(list,xpath,flag);
		    	
		    	String bwname1 = list.get(1);
		    	//如果分涧的名称不为空
		    	if(!"".equals(gdhname)&&gdhname!=null){
		    		// gdhname.equals is evaluated after the empty-string check but before the null
		    		// check, so a null gdhname would throw here.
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
													// For numeric types 1 and 5, an empty cell is
													// written as "0" so the element carries a number
													// instead of an empty text.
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
				    	// This advances once for each matched group element, so the next matched
				    	// element reads the next sheet row.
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
													// This branch passes index instead of sheet. They
													// are equal here, because the if above requires
													// index == sheet.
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
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for (Iterator it = docList.iterator(); it.hasNext();) {
				Element elem = (Element) it.next();
				String xpath = elem.getPath();
				String flag = "']/*[name()='";
		    	ArrayList<String> list = new ArrayList<String>();
		    	//按flag分割xpath
		    	chag(list,xpath,flag);
		    	
		    	// The message name is again taken from segment 1 of the split path.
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
			    		// ccount is incremented but never read.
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
		
		// This only delegates. The rcount value set by the caller is the starting offset for the
		// block.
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
		// This fills the generated dynamic rows in document order. Each matching row element
		// consumes one rcount step, so rows are filled at sheet rows row+0, row+1 and so on.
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
					    		// This needs formulaDoc to be set before the call, otherwise it
					    		// throws NullPointerException.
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
														// The formula cell's row plus the current offset
														// selects the sheet row for this generated row. For
														// example, template row 6 with rcount 2 reads row 8.
														Variant sjrow = new Variant(row+rcount);
														Variant sjsheet = new Variant(sheet);
														Variant[] sjvariant =new Variant[]{sjcol,sjrow,sjsheet};
														//取得申报的值
														String cellvalue = doMethod("GetCellString", sjvariant).getString();
														//获得cell的类型，类型为1或5且值为空时设置为0
														Variant[] variant =new Variant[]{sjcol,sjrow,sjsheet};
														int type = doMethod("GetCellNumType", variant).getInt();
														// This is a second type query. Cell type 4 makes the
														// text read be replaced by GetCellDouble's result.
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
					// This advances once for each element that matches the block name, including
					// the template row itself, and the counter is shared with the caller.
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
		Element sbbroot = sjdoc.getRootElement();
		// This needs formulaDoc to be set before the call, as getElement does not read any other
		// formula source.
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
		List<Element> docList = sbbroot.elements();
		
		if(!docList.isEmpty()){//如果子节点不为空
			for(Iterator it = docList.iterator();it.hasNext();){
				Element elem = (Element) it.next();
				// Header elements are filled from the current user on every visit, so for each
				// cell they are filled again at every level where the header is a child.
				if("publicHead".equals(elem.getName())||"privateHead".equals(elem.getName())){
					//遍历公共头节点
					for(Iterator ita = elem.elements().iterator();ita.hasNext();){
			    		Element elema = (Element) ita.next();	
			    		if(elema.elements().isEmpty()){//如果元素没有子元素 表示为单通道
			    			elema.getName();
			    			//获得该名称对应的值
			    			String bwstr = CurrentUser.getValueByXmlElement(elema.getName());
			    			// A missing user value is written as empty text instead of leaving the
			    			// previous text.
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
						// These values are parsed only for validation. A missing or non-numeric
						// entry still throws here.
						Integer.valueOf((String) map.get("rowend")).intValue();//动态体的结束行
						Integer.valueOf((String) map.get("colstart")).intValue();//动态体的开始列
						Integer.valueOf((String) map.get("colend")).intValue();//动态体的结束列
						// The map must contain a "dthid" entry as a numeric string. Without it,
						// Integer.valueOf throws.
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
								// GetCellDouble is read through getString for type 4 cells and
								// replaces the text value read above.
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
		// This appends dthid copies of the matched element next to it. Each copy has empty
		// children with the same names, and no text or attributes are copied.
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
		    	
				if(cellsName.equals(elem.getName())&&bwname1.equals(bwname)){
					// A zero or negative count adds nothing.
					int count = dthid;
					Element e = elem.getParent();					
					for(int z=0; z<count; z++){
						// A fresh iterator is taken for each copy, because the copies are added to
						// the parent, not to elem, so elem's child list is unchanged.
						Iterator ita = elem.elements().iterator(); 
						Element a = e.addElement(elem.getName());
						while(ita.hasNext()){
							Element elema = (Element) ita.next();							
							a.addElement(elema.getName());
					   }
					}	
					// Only the first match at this level is expanded, which also avoids visiting
					// the new siblings. Matches deeper in other branches of the same level are
					// still found through recursion before this point.
					break;
				}else{
					this.setDhdElement(elem,cellsName,dthid,bwname);
					
				}
				
			}
		}
		
	}
		

	
}
