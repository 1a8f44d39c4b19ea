package com.mitetia.etp.gui.ws.newws.wsPub;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 表格控件数据填充、Excel导入及分页的公共方法类
 *
 */
public class WsCllBDPublicMethod implements WsCllBDEvent {


    private String openFName;

    /**
     * A value of 1 makes cpDataToCell widen each area by one column.
     */
    private int dataType = 1;

    //分页参数
    private int fyjsh = 0;//行数
    /**
     * fyjsh doubles as the first-import flag in importExcelList. fyksh is set to 1 on that first
     * import.
     */
    private int fyksh = 0;//开始行
    //总页数
    private int ys = 1;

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
        // Each entry describes one area. Only entries whose "sheet" value equals the sheet
        // argument are filled; the rest are passed over.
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
                        // When dataType is 1 the editable area extends one column past the
                        // configured colend. The clearing, type-recording, writing and copying
                        // loops below all use this widened bound.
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
                        // Rows added by an earlier fill are counted by getDthid. Those rows are
                        // deleted first, starting just below rowstart, so the area shrinks back to
                        // its single template row before it is refilled.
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

                    // This returns from the whole method, not just from this area. Any later area
                    // entries for the sheet are skipped, but the current area has already been
                    // cleared and its dynamic-row count reset to zero.
                    if (volist == null || volist.isEmpty()) {//没数据了，长度为零。
                        return;
                    }

                    //执行分页
                    if ("true".equals(fy)) {
                        //记录单元格类型列表
                        ArrayList celltypelist = new ArrayList();
                        /////在插入之前在非填写区域(第一行)设置所有的单行区域值对应单元格的类型，之后在赋值时恢复所有的单元格单行区域的属性//////////////
                        for (int c = colstart; c <= colend; c++) {
                            // The input type of every column on the template row is recorded
                            // first. Type 5 is switched to 0 while rows are inserted and pasted,
                            // and is put back on each filled row afterwards. Only columns that
                            // were 5 are restored.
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
                                HashMap rs = (HashMap) volist.get(i);
                                for (int c = colstart; c <= colend; c++) {
                                    int rsc = c - colstart;
                                    // Row maps here are keyed by Integer column offsets from
                                    // colstart, not by the String keys that ImportExcel produces.
                                    // For example, with colstart 2, column 5 reads key 3.
                                    String str = (String) rs.get(rsc);
                                    setNumTypeData(str, c, rowstart + i, sheet);
                                    //着色当前行
                                    String cwxx = (String) rs.get(colend - colstart);
                                    if (cwxx == null || "null".equals(cwxx)) {
                                        cwxx = "";
                                        rs.put(colend - colstart, "");
                                    }
                                    // Text colour 4 marks a row that passed or has no message. Any
                                    // other message gives colour 6 across every column of that
                                    // row.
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
                                    for (int i = 0; i < celltypelist.size(); i++) {
                                        HashMap map2 = (HashMap) celltypelist.get(i);
                                        // Only the original type-5 columns are restored, on every
                                        // row from rowstart to rowstart + volist.size().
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
        // With no area entries for the sheet, nothing is numbered.
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                HashMap map = (HashMap) list.get(l);
                if (map.size() > 0) {
                    // toString() accepts non-String values from the map, but a missing key throws.
                    // The other methods cast to String and parse with Integer.valueOf, which
                    // throws on null or non-numeric text.
                    int rowstart = Integer.valueOf(map.get("rowstart").toString());
                    int colstart = Integer.valueOf(map.get("colstart").toString());
                    int rowend = Integer.valueOf(map.get("rowend").toString());
                    int colend = Integer.valueOf(map.get("colend").toString());
                    int fyhs = Integer.valueOf((String) map.get("fyhs"));

                    int count = 1;
                    // These read the column just left of the area, one to three rows above
                    // rowstart. Numbering is only written when one of those cells reads "序号".
                    String jg = doMethod("GetCellString", new Variant[]{new Variant(colstart - 1), new Variant(rowstart - 1 - 3), new Variant(sheet)}).getString();
                    String jg2 = doMethod("GetCellString", new Variant[]{new Variant(colstart - 1), new Variant(rowstart - 1 - 2), new Variant(sheet)}).getString();
                    String jg3 = doMethod("GetCellString", new Variant[]{new Variant(colstart - 1), new Variant(rowstart - 1 - 1), new Variant(sheet)}).getString();
                    if ("序号".equals(jg) || "序号".equals(jg2) || "序号".equals(jg3)) {//往上4行
                        //递增写入序号
                        for (int i = rowstart; i <= rowend; i++) {
                            // The number continues across pages: (pageNO - 1) * fyhs + position.
                            // For example, page 2 with fyhs 10 starts at 11. Every row from
                            // rowstart to rowend is numbered, whether or not it holds data.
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
        Workbook wkk;
        ArrayList allvolist = new ArrayList();

        // The name is stored even when it is null or empty and nothing is loaded.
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

                // Each workbook sheet produces one list entry, in sheet order. importExcelList
                // relies on that order to match a list position to a sheet index.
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
                            // A fixed 32 columns (0..31) are read from every row. Their values are
                            // stored under the column number as a String key, "0".."31".
                            for (int c = 0; c <= 31; c++) {
                                String cstr = String.valueOf(c);
                                //取同行列内的数据，并排布放。
                                map.put(cstr, se.getCell(c, r).getContents());
                                // A row is kept only if at least one of the 32 cells has non-empty
                                // contents. Wholly blank rows are dropped and do not take up a
                                // position.
                                if (!(se.getCell(c, r).getContents() == null || "".equals(se.getCell(c, r).getContents()))) {
                                    flax = true;
                                }
                            }
                            if (flax) {
                                volist.add(map);
                            }
                        }
                    }

                    // The sheet's rows are stored under its own index as a String. importExcelList
                    // looks them up with the same key.
                    listmap.put(String.valueOf(sheet), volist);
                    allvolist.add(listmap);

                }

                //关闭文件
                wkk.close();
            } catch (Exception e) {
                // An exception here is only printed. The import below still runs with the sheets
                // that were collected before the failure, which may be none.
                e.printStackTrace();
            }
            // The 0 passed here is overwritten inside importExcelList by each list position.
            importExcelList(allvolist, 0);
            allvolist = null;


        }


    }


    public void importExcelList(ArrayList allvolist, int sheet) {
        if (allvolist.size() > 0) {
            for (int sheetIndex = 0; sheetIndex < allvolist.size(); sheetIndex++) {

                HashMap mlist = (HashMap) allvolist.get(sheetIndex);
                // The key must match the String.valueOf(sheet) key used by ImportExcel. The list
                // position doubles as the control's sheet index.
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
                                        // On the first import, the rowstart row itself takes the
                                        // first record, so only size - 1 rows are inserted. When
                                        // dynamic rows already exist, all size rows are inserted
                                        // after them.
                                        doMethod("InsertRow", new Variant[]{new Variant(rowstart + 1 + getDthid(sheet, cellsname))
                                                , new Variant(volist.size() - 1), new Variant(sheet)});//目标区域
                                    } else {
                                        doMethod("InsertRow", new Variant[]{new Variant(rowstart + 1 + getDthid(sheet, cellsname))
                                                , new Variant(volist.size()), new Variant(sheet)});//目标区域
                                    }

                                    //逐行逐列写入数据
                                    for (int i = 0; i < volist.size(); i++) {
                                        HashMap rs = (HashMap) volist.get(i);
                                        // The first column of the area is the sequence number.
                                        // Excel column "0" therefore lands in colstart + 1; for
                                        // example, with colstart 2, column 3 reads key "0".
                                        for (int c = colstart + 1; c <= colend; c++) {//第一列为序号，不导入。
                                            int rsc = c - colstart - 1;
                                            String str = (String) rs.get(String.valueOf(rsc));
                                            if (getDthid(sheet, cellsname) == 0) {
                                                setNumTypeData(str, c, rowstart + i, sheet);
                                            } else {
                                                // A follow-up import appends after the existing
                                                // rows, starting at rowstart + dynamic count + 1, so
                                                // earlier data is kept.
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
                                            for (int i = 0; i < celltypelist.size(); i++) {
                                                HashMap map2 = (HashMap) celltypelist.get(i);
                                                if (Integer.valueOf((String) map2.get("col")) == c && "5".equals((String) map2.get("type"))) {
                                                    doMethod("SetCellInput", new Variant[]{new Variant(c)
                                                            , new Variant(r), new Variant(sheet), new Variant(5)});//恢复输入类型5

                                                    doMethod("SetCellInput", new Variant[]{new Variant(c)
                                                            , new Variant(rowstart), new Variant(0), new Variant(5)});//恢复输入类型5

                                                }

                                            }
                                        }
                                    }

                                    //隐藏多余行。
                                    doMethod("SetRowHidden", new Variant[]{new Variant(rowstart + getDthid(sheet, cellsname) + 1)
                                            , new Variant(rowstart + getDthid(sheet, cellsname) + fyhs - 1)});//目标区域


                                    //多次导入数据时处理。
                                    if (fyjsh == 0) {//表示第一次导入，第二次时不会==0。
                                        // A zero fyjsh marks the first import in this object.
                                        // After it, fyjsh holds fyhs, and every later import takes
                                        // the append branch.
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
                                    // The page total must be stored before switchPage(1) and setXh
                                    // run.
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
        // The current sheet of the control is used, not any sheet that was just imported.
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
        // The stored total is returned even when the sheet has no paged area. It stays 1 until an
        // import sets it.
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

}
