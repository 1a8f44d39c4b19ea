package com.mitetia.etp.gui.sb.sbPub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.dom4j.Document;
import org.dom4j.Element;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Formula-driven validation helper for the spreadsheet control. It walks the formula XML (Sheet,
 * Cell, Hdh, Gdh, validates and validate nodes) and sends commands to the control through
 * doMethod, which takes and returns Variant values.
 */
public class BDPublicMethod implements BDEvent {
    /**
     * Parsed formula XML. It must be set before any method here runs, because every method starts
     * from its root element.
     */
    private Document formulaDoc;
    private String col = "0";
    /**
     * Kept as a string and parsed with Integer.parseInt in getHdh, so it must hold a decimal
     * integer. The default is "0".
     */
    private String row = "0";
    /**
     * Holds the last validation formula sent for evaluation in setSsValidate, with "~" already
     * replaced by the row number.
     */
    private String tsjg;

    /**
     * Runs the formula checks for the cell at curCol/curRow on the sheet the control reports as
     * current, and sets or clears that cell's tip. It works in two passes: fixed cells under
     * Sheet/Cell, then the dynamic-row blocks under Sheet/Hdh that contain the row. A check whose
     * formula evaluates to "0" writes the validate node's error text as the tip. Any other
     * non-empty result clears the tip, and an empty result leaves the tip as it was.
     */
    public void setSsValidate(int curCol,int curRow,String text){
        Element ele = formulaDoc.getRootElement();
        Variant[] variant = new Variant[] {};
        // All tips below are written to this sheet index, so a sheet change during the call does
        // not redirect them.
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
                    // A "~" in glcell stands for the row being edited. For example, with curRow 7
                    // every "~" becomes "7" before the reference is split.
                    String glcell = ReplaceString(elementzi.attribute("glcell").getStringValue(),"~",String.valueOf(curRow));
                    if(curCol == col && curRow == row){
                        if(!"".equals(glcell) && glcell != null){//判断是否有引动公式
                            // SubStringcell returns column letters, row number and sheet name in
                            // slots 0, 1 and 2. Slot 1 must parse as an int, or Integer.valueOf
                            // throws.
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
                                // The linked target is located by sheet name, not by index, so two
                                // Sheet nodes with the same name both get searched.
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
                                                        // Linked checks are selected by the errortype
                                                        // attribute. The cell's own checks further down use
                                                        // the type attribute instead.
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
                                                            // An empty or null result is treated as "no
                                                            // verdict", so the existing tip stays untouched.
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
                                                                    // A failure in a linked check stops all further
                                                                    // linked checks and, through the break at 108, skips
                                                                    // the cell's own checks. The failing tip is
                                                                    // therefore not overwritten by a later passing
                                                                    // check.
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
                        // This runs only when the linked checks did not fail, so a linked failure
                        // takes priority over the cell's own rules.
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
                                                // The first failing own check ends the scan, so the
                                                // tip shows that check's error.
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
                    if(flagx == true) break;
                }
            }
            if(flagx == true || flagjl == true) break;
        }

        // Separate flags for the dynamic-row pass, so the fixed-cell outcome above neither stops
        // nor skips it. Both passes can write a tip for the same cell, and the later one wins.
        boolean flagxdh = false;
        boolean flagxdhjl = false;
        //获取动态行
        ArrayList list = getHdh(cursheet);
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                //获取动行对象
                HashMap map = (HashMap) list.get(l);
                //如果对象存在
                if (map.size() > 0) {
                    // Each map must contain these keys with integer strings, or toString/valueOf
                    // throws.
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
                                    // Hdh nodes are matched to the dth entry by cellsname.
                                    if (cellsname.equals(hdhcellsname)) {
                                        Iterator it = hdhelement.elementIterator("Cell");
                                        while (it.hasNext()) {
                                            Element elementzi = (Element) it.next();
                                            int col = Integer.valueOf(elementzi.attribute("col").getStringValue());
                                            int row = Integer.valueOf(elementzi.attribute("row").getStringValue());
                                            String glcell = elementzi.attribute("glcell").getStringValue();
                                            //以动态行开始行作为含有~符号的引用公式
                                            glcell = ReplaceString(glcell, "~", String.valueOf(rowstart));
                                            // Within a block, a template cell matches on column
                                            // only. Every row of the block shares the template
                                            // cell's rules.
                                            if(col == curCol){
                                                //是否含有引用公式
                                                if (!"".equals(glcell) && glcell != null) {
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
                                                                                            // The formula is rewritten with the actual edited
                                                                                            // row, so each dynamic row is checked against its
                                                                                            // own values.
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
                                                                                                    // A linked failure stops the linked loops and,
                                                                                                    // through the break at 287, skips this template
                                                                                                    // cell's own checks.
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
                                                // When the linked pass has failed, this break leaves
                                                // the template-cell loop, so the failing tip stays
                                                // in place.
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
                            // Once either dynamic-row flag is set, the remaining Sheet nodes for
                            // this block are skipped. Later blocks from the list are still
                            // visited.
                            if(flagxdh == true || flagxdhjl == true) break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true if any Hdh node on any sheet has fy="true", and stops at the first match. Every
     * Hdh visited must carry rowstart, rowend, colstart, colend, cellsname, fy and fyhs. dom4j
     * returns null for a missing attribute, so getStringValue would then throw.
     */
    public boolean setFyl() {
        //判断xml文件中是否带有fy="true"
        Element ele = formulaDoc.getRootElement();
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
            // Leaves the sheet loop as soon as an inner Hdh matched.
            if(flagx == true) break;
        }
        return flagx;
    }

    /**
     * Returns the dth entries for the given sheet whose rowstart..rowend range contains the row
     * from getRow(). The range is inclusive at both ends. For example, row 5 matches a block 5..9
     * but not 6..9. The result list is empty when nothing matches.
     */
    public ArrayList getHdh(int sheet) {
        //获取行号
        int row = Integer.parseInt(getRow());
        //dth的节点集合
        ArrayList dthidlist = getDthidlist();
        //判断动行是否在dth中如果不在返回空集合
        ArrayList relist = new ArrayList();
        // Each dth map must hold rowstart, rowend, colstart and colend as String integers, because
        // they are cast and parsed even for entries on other sheets.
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
     * Like getHdh but without the row filter: every dth entry whose sheet string equals the given
     * index.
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
        ArrayList list = new ArrayList();
        Element ele = formulaDoc.getRootElement();
        boolean flagx = false;
        Iterator i = ele.elementIterator("Sheet");
        while(i.hasNext()){
            Element element = (Element)i.next();
            int index = Integer.valueOf(element.attribute("index").getStringValue());
            // Every Sheet with this index contributes its Gdh nodes, so duplicate indices merge
            // into one list.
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
}
