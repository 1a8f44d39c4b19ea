package com.mitetia.etp.gui.sb.sbPub;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.xml.sax.SAXException;

/**
 * 
 * 加载当前文件
 * 锁定行列
 * 此类是加载窗口表格，设置表样
 */
public class BDPublicMethod implements BDEvent{
    private ArrayList<Leaf> elemList = new ArrayList<Leaf>();//全部叶子节点递归保存list
    private Document sbbDoc;//申报文件
	private OleControlSite controlSite; 
	private OleAutomation oleAutomation;
	private Document formulaDoc;//公式xml
	private String col = "0";//当前列
	private String row="0";//当前行
	private int rcount = 0;
	private String pdfmodel;
	private List<TyDmb> dmblist;
	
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
			// External entities are turned off on both readers before parsing.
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
			e.printStackTrace();
		}
		// Sheet-level display settings are applied only after both documents have been loaded.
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
	    // jg is never changed, so this always returns false.
	    return jg;
	}
	
	public void delGsXml(String gsXml,String index){
		String configFile = gsXml;
		// Nothing happens when FileUtil.getState rejects the path.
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
				// Only the first Sheet whose index attribute equals index is removed, and the file
				// is then rewritten in place. A Sheet without an index attribute throws, and the
				// catch reports it.
				String indexSheet = eleSheet.attribute("index").getStringValue();
				if(indexSheet.equals(index)){
					element.remove(eleSheet);
					break;
				}
			}			
			output = new XMLWriter(new FileWriter(gsXml));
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
		
		// A node with no child elements counts as a leaf. Its path, trimmed text and name are
		// appended to elemList, which is never cleared here.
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
    	
		Iterator it = elemList.iterator();
		while(it.hasNext()){
			Leaf leaf= (Leaf)it.next();
			String xpath = leaf.getXpath();
			String flag = "']/*[name()='";
			ArrayList<String> list = new ArrayList<String>();
			chag(list,xpath,flag);			
			// Index 1 is the segment after the first delimiter, which callers compare with the
			// part name. This needs an xpath at least one name()-segment deep.
			String fjdname = list.get(1);
			String name =leaf.getXattribute();
			boolean flagx =false;
			// Only the first leaf matching both the formula key and the part is written. Every
			// path that writes sets flagx and leaves the loop.
			if(formulaName.equals(name)&&fjdname.equals(bwname)){//找到行列柱对应的key和部位
				//先判断是否为动态行对应的分析对象
				if(name.equals("sjlrzesqje")){
					System.out.println("1");
				}
				
				if(hdhmap.size()>0){//判断是否有动态行
				int rowstart = Integer.valueOf(hdhmap.get("rowstart").toString());
				int index = Integer.valueOf(hdhmap.get("sheet").toString());
				int dthid = Integer.valueOf(hdhmap.get("dthid").toString());
				  if(sheet==index){//判断sheet页对应动态行Sheet页
					       Variant sjcol = new Variant(col);
					   		Variant sjrow = new Variant(row);
					   		Variant sjsheet = new Variant(sheet);			   		
					   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};			
					   		// Cells that already carry a formula are left to the control. The loop
					   		// moves on to the next leaf instead of stopping.
					   		int gs = (int)doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
					   		if(gs>0){
					   			continue;//有公式则跳过
					   		}   			     			     			
					  // On the dynamic-row sheet, rows past rowstart are written at row+dthid.
					  // Rows at or before rowstart keep their coordinates. For example, with
					  // rowstart 5 and dthid 3, row 6 goes to row 9.
					  if(row>rowstart){//如果row>RowStart则获取row+dthid,动态行对应的初始行
						  					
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
					Variant sjcol = new Variant(col);
			   		Variant sjrow = new Variant(row);
			   		Variant sjsheet = new Variant(sheet);
			   		
			   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};	
			   		int gs = (int)doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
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
		// rcount is an instance field and is never reset here. Each matched node advances it by
		// one row, so repeated calls keep stacking rows below earlier ones.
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
				// When a gdhname is given, matching is by the parent's name and Gdh/Cell rules are
				// used. Otherwise matching is by the element's own name and direct Cell rules are
				// used.
				if(!"".equals(gdhname)&&gdhname!=null){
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
												// In the Gdh branch the rule row must equal rowstart
												// exactly, and the output row is shifted by rcount.
												// The plain-Cell branch below instead matches the
												// rule row against rowstart+rcount and writes at
												// that row.
												if(elema.getName().equals(cell) && row==rowstart){
													Variant sjcol = new Variant(col);
											   		Variant sjrow = new Variant(row+rcount);
											   		Variant sjsheet = new Variant(sheet);
											   		
											   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};	
											   		int gs = (int)doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
											   		if(gs<=0){
											   			setNumTypeData(elema.getTextTrim(), col, row+rcount, sheet);
											   		} 
											   		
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
						// One whole matched node has been laid out as one row, so the next match
						// goes one row lower.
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
										if(elema.getName().equals(cell) && row==rowstart+rcount){
											Variant sjcol = new Variant(col);
									   		Variant sjrow = new Variant(row);
									   		Variant sjsheet = new Variant(sheet);
									   		
									   		Variant[] sjvariant = { sjcol, sjrow,sjsheet};	
									   		int gs = (int)doMethod("IsFormulaCell",sjvariant).getInt();//判断此cel是否有公式，有公式就不设值了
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
    	// Blank input is normalised to "", so the branch below clears the cell instead of writing.
    	if (StringUtils.isBlank(data)) {//空
    		data = "";
			
		}
		Variant vcol = new Variant(col);
    	Variant vrow = new Variant(row);
    	Variant vsheet = new Variant(sheet);
    	Variant[] variant = {vcol,vrow,vsheet};
    	int type = (int) doMethod("GetCellNumType", variant).getInt();
    	// Type 1 strips thousands separators so Double.valueOf can parse, e.g. "1,234.50" becomes
    	// "1234.50". Type 5 is not stripped here.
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
		    		int len = (int) doMethod("GetCellDigital",variant01).getInt();
		    		 // The value is rounded to the cell's own decimal count before being parsed as
		    		 // a double.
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
			  // Numeric cells get 0 when the value is empty. Date cells (type 3) are cleared over
			  // their own single-cell area. String cells get "".
			  if(type ==1||type==5){
					 Variant str = new Variant(0);
					 Variant[] variant2 = { vcol, vrow,vsheet,str};
					 doMethod("SetCellDouble",variant2);
		    	}
			  if(type ==3){			  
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
    	// Pulls off the text before the first delimiter. If the delimiter is absent, indexOf gives
    	// -1 and substring throws, so every xpath passed in must contain it at least once.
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
		// Image paths are relative to the working directory. The add image is registered before
		// the plus image, so their order in the control follows this call order.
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
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();
					
					// These locals shadow the col and row fields. The fields keep the string form
					// of the position, while these Variants carry the ints for the calls.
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
		// 12 is the control's event id that this handler is bound to. Right click is 12, double
		// click 13, cell change 34 and selection change 23.
		controlSite.addEventListener(
				  12, 
				  listener);
	}


	/**
	 * 表格值改变事件
	 */
	public void ChangeCell(){
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null){//获取changecell
					int totalSheet = (int)doMethod("GetTotalSheets", new Variant[] {}).getInt();//获取sheet总数				
					Variant vcol = new Variant(1);
			    	Variant vrow = new Variant(1);
			    	// The control flag lives in cell (1,1) of the last sheet. Validation runs only
			    	// when it reads 0.
			    	Variant vsheet = new Variant(totalSheet-1);				
		    		Variant[] variant = {vcol,vrow,vsheet};
		    		if (!"".equals(doMethod("GetCellDouble", variant)) && doMethod("GetCellDouble", variant) != null) {
		    			int tof = (int)doMethod("GetCellDouble", variant).getInt();
		    			if(tof==0){
		    			// col and row are the strings last stored by the click handlers. They stay
		    			// "0" until a click has happened.
		    			int icol = Integer.valueOf(col);
		    			int irow = Integer.valueOf(row);
		    			variant = new Variant[]{};
		    			int cursheet = (int)doMethod("GetCurSheet", variant).getInt();	
		    			getValidateXX(icol,irow,cursheet);
		    			}
		    		}
				}
		    }
		};  
		controlSite.addEventListener(
				  34, 
				  listener);
	}
	/**
	 * 选中改变事件
	 * SelChanged
	 */
	public void SelChanged(){
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null&&getSjkzbj()==1){//判断是否先修改
					//获取之前的值 修改为空并调用函数
					int oldCol = Integer.valueOf(e.arguments[0].getString());
					int oldRow = Integer.valueOf(e.arguments[1].getString());
					
					if(oldCol>0){
						//获取之前sheet页
						Variant scol = new Variant(oldCol);
		    	        Variant srow = new Variant(oldRow);
		    	        Variant ssheet = new Variant(getCurSheet());
						Variant[] svariant = {scol,srow,ssheet};
						String str = doMethod("GetCellString", svariant).getString();
						new SbPostProcess(getCellPane());
						setSsValidate(oldCol,oldRow,"");
						//判定之前修改后值在不在代码表中 不在就去掉
						boolean flax = false;
						if(dmblist!=null){
							for(int z=0; z<dmblist.size();z++){
								TyDmb dmb = dmblist.get(z);
								if(str!=null&&!"".equals(str.trim())){
									// Only the text before the first tab, space or newline is
									// compared with the code values. A blank cell ends the loop
									// early, leaves flax false and gets cleared.
									String[] strarray = str.split("[\\t \\n]+");
									str = strarray[0];
									if(str.equals(dmb.getDm().trim())){
										flax = true;
									}
								}else{
									break;
								}
							}
							// A previous cell whose code is not in dmblist is emptied. Nothing is
							// cleared when dmblist is null.
							if(!flax){						
			    				Variant[] variant = { scol, srow,ssheet,new Variant("")};
			    				doMethod("SetCellString",variant);
							}
						}
					}
				}
		    }
		};  
		controlSite.addEventListener(
				  23, 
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
						// rowMap is keyed by offset from colstart, so key 0 fills colstart. Both
						// branches write the same way. The method returns true whether or not any
						// Hdh entry exists.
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
		OleListener listener = new OleListener() {
			public void handleEvent(OleEvent e) {
				if(e.arguments!=null){
					col = e.arguments[0].getString();
					row = e.arguments[1].getString();
				}
		    }
		};  
		controlSite.addEventListener(
				  13, 
				  listener);
	}

	/**
	 * 查找包含cellname值的坐标
	 * @param cellname
	 * @param sheet
	 * @return
	 */
	public HashMap getCellByName(String cellname,int sheet){
		HashMap mm = new HashMap();//保存
		boolean flagx  = false;
		Variant sheetindex = new Variant(0);
		Variant[] variant = {sheetindex};		
		// Row and column counts are read from sheet 0 even when another sheet is searched. Index 0
		// of each axis is skipped.
		int row = (int)doMethod("GetRows", variant).getInt();//行数
		int col = (int)doMethod("GetCols", variant).getInt();//列数	
		for(int c = 1;c < col;c++){
			for(int r = 1;r < row;r++){
				Variant ccol = new Variant(c);
		    	Variant crow = new Variant(r);
		    	Variant csheet = new Variant(sheet);
				Variant[] variant2 = {ccol,crow,csheet};
				String name = doMethod("GetCellString", variant2).getString();	
				// The scan runs column by column and stops at the first exact match. If nothing
				// matches, the returned map is empty rather than null.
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
		// The same flag, chart index 0 and sheet 0 are passed to hide both the main and the
		// secondary chart grids.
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
		int[] ids = oleAutomation.getIDsOfNames(new String[] { "CloseFile" });
		oleAutomation.invoke(ids[0]);
	}


	/**
	 * @Desc 保存并且关闭表格文件
	 * 
	 * @return Variant
	 */
	public Variant SaveFile(String filename) {
		Variant vv = null;
		Variant filename1= new Variant(filename);
		// 0 is passed as the close flag, and the file is closed separately by CloseFile
		// afterwards.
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
		// Returns null when the name cannot be resolved. Most callers call getInt or getString on
		// the result directly and would then throw.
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
		// GetTotalSheets is a count, so subtracting 1 and looping inclusively covers sheets 0
		// through count-1.
		int totalSheet = (int)doMethod("GetTotalSheets", new Variant[] {}).getInt()-1;//获取sheet总数
		for(int i = 0; i <= totalSheet; i++){
			Variant show = new Variant(0);
		    Variant sheet = new Variant(i);//隐藏所有部位的行列标识	
		    doMethod("ShowSideLabel",new Variant[]{show,sheet});
		}	
	}
	
}
