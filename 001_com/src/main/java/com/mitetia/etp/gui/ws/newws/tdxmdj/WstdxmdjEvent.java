/*
 * Handles cell events on a four-sheet land form: sheet 0 holds the land records keyed by the
 * identifier in column 3, sheets 1 and 2 hold rows linked to those records by the same key, and
 * sheet 3 holds rows filled from a selection frame. wsEvent installs drop-down lists or opens that
 * frame when a cell is clicked, and queryXzqh rebuilds the street, grade and tax-office lists
 * after a region or street choice. editFinishEvent and the end of setTdxmdj_control copy sheet-0
 * edits into every sheet-1 and sheet-2 row with the same key. wstdEvent copies a record into the
 * chosen sheet-1 or sheet-2 row, derives taxable area as total minus exempt area, and then calls
 * setTdxmdj_control. setTdxmdj_control looks up an amount by region and grade code and writes it,
 * and on sheets 1 and 2 also its product with the taxable area. Row ranges come from each sheet's
 * header info; sheet 0 data starts at row 9 and the other sheets at row 5.
 */
package com.mitetia.etp.gui.ws.newws.tdxmdj;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.sb.model.TyDmb;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;

/**
 * 描述 根据土地使用证等手工录入的界面数据，增加、删除、修改、替换 土地信息，计算免赋额
 */
public class WstdxmdjEvent extends WsSssqInit {

    /**
     * Passes the cell panel to the base class; every method below reaches the sheet control
     * through cellPane.getWsmethod().
     */
    public WstdxmdjEvent(CellPanel cellPane) {
        super(cellPane);
    }

    /**
     * Also hands an XML string and a function code to the base class; nothing in this class reads
     * either argument directly.
     */
    public WstdxmdjEvent(CellPanel cellPane, String xml, String ywgnbm) {
        super(cellPane, xml, ywgnbm);
    }

    /**
     * Reacts to a click. The chained branches test the row and col arguments, but the two region
     * blocks at the end test the cursor position read from the control and are not part of the
     * chain, so they can run in addition to one earlier branch. Cell helpers are called as
     * (column, row, sheet), the same order as the raw GetCellString Variants below.
     */
    public void wsEvent(final int row, final int col) {

        // The cursor position comes from the control as text; parseInt throws if it is not
        // numeric.
        int curRow = Integer.parseInt(cellPane.getWsmethod().getRow());
        int curCol = Integer.parseInt(cellPane.getWsmethod().getCol());
        // The active sheet index comes from a raw GetCurSheet call; the branches below handle
        // sheets 0 to 3.
        int cursheet = cellPane.getWsmethod().doMethod("GetCurSheet", new Variant[0]).getInt();

        //从表头获取第1个sheet总行数
        ArrayList<?> lists0 = cellPane.getWsmethod().getSheetHdh(0);
        // Each non-empty header map overwrites rowend0, so the last one wins. An empty list keeps
        // 9, the first data row, so the range covers that single row.
        int rowend0 = 9;
        if (lists0.size() > 0) {
            for (int l = 0; l < lists0.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists0.get(l);
                if (map.size() > 0) {
                    rowend0 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }
        //从表头获取第2个sheet总行数
        ArrayList<?> lists1 = cellPane.getWsmethod().getSheetHdh(1);
        // Same scan for sheet 1; 5 is its first data row and the fallback when no header map is
        // present.
        int rowend1 = 5;
        if (lists1.size() > 0) {
            for (int l = 0; l < lists1.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists1.get(l);
                if (map.size() > 0) {
                    rowend1 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }

      //从表头获取第3个sheet总行数
        ArrayList<?> lists2 = cellPane.getWsmethod().getSheetHdh(2);
        // Same scan for sheet 2, with the same fallback of 5.
        int rowend2 = 5;
        if (lists2.size() > 0) {
            for (int l = 0; l < lists2.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists2.get(l);
                if (map.size() > 0) {
                    rowend2 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }

      //从表头获取第4个sheet总行数
        ArrayList<?> lists3 = cellPane.getWsmethod().getSheetHdh(3);
        // Same scan for sheet 3; rowend3 bounds both sheet-3 branches below.
        int rowend3 = 5;
        if (lists3.size() > 0) {
            for (int l = 0; l < lists3.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists3.get(l);
                if (map.size() > 0) {
                    rowend3 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }

        // Column 3 on sheet 3, rows 4 to rowend3, opens a selection frame instead of a drop-down.
        if (col == 3 && cursheet == 3 && (row > 3 && row <= rowend3)) {
            // Read on the calling thread before the Runnable is queued, so the frame gets the
            // value present at click time; it is final so the anonymous class can capture it.
            final String ynsrsbh = getCellString(4, 4, 0);
            // invokeLater queues the frame on the Swing event thread, so wsEvent returns before
            // any selection is made; row and col are final parameters for the same capture reason.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The frame receives the parent frame, the code from EtpEnumConst.TDXMDJ, the
                    // value read above and the clicked cell.
                    TdxmdjFrame frame = new TdxmdjFrame(WsCllFrame.wsframe, EtpEnumConst.TDXMDJ.getSssx(), ynsrsbh, row, col);
                    Xzchztdxx xzchztdxx = frame.getXzchztdxx();
                    // Only a non-null selection reaches setTd; a null one leaves the row
                    // unchanged.
                    if (xzchztdxx != null) {
                        setTd(frame.getXzchztdxx(), row);
                    }
                }
            });
        } else if (col == 3 && row >= 5 && (row <= rowend1 || row <= rowend2) && (cursheet == 1 || cursheet == 2)) {
            // 第2、3个sheet土地使用证号下拉选择取第1个sheet中的土地使用证号
            StringBuffer sb = new StringBuffer();
            for (int i = 9; i <= rowend0; i++) {
                // Raw GetCellString call with Variants column 3, row i, sheet 0.
                Variant[] _tdsybh0 = {new Variant(3), new Variant(i), new Variant(0)};
                String tdsybh0 = cellPane.getWsmethod().doMethod("GetCellString", _tdsybh0).getString();
                if (StringUtils.isNotBlank(tdsybh0)) {
                    sb.append(tdsybh0).append("\n");
                }
            }
            // Installs the list in column 3 of the clicked row on the active sheet, so sheets 1
            // and 2 offer only keys already entered on sheet 0.
            setDroplistCell(3, row, cursheet, sb.toString());
        } else if (cursheet == 0 && col == 14 && (curRow >= 9 && curRow <= rowend0)) {// 减免性质明细
            // Uses the cursor row from the control rather than the row argument, and hands the
            // helper the whole panel.
            new WstdxmdjbuttonJyxx().button(curRow, cellPane);
        } else if (col == 10 && cursheet == 0 && (row >= 9 && row <= rowend0)) {//选择土地等级，按所属区划加载下拉
            // The region in column 7 of the same row decides which grades are offered; with a
            // blank region nothing is loaded and any earlier list stays.
            String xzqhxq0 = getCellString(7, row, 0);//获取第1个sheet土地所属区划
            if (!"".equals(xzqhxq0)) {
                // The region value passes through StringUtil.getCode before it goes into the
                // query.
                xzqhxq0 = StringUtil.getCode(xzqhxq0);
                // Doubling each single quote keeps a quote in the code from ending the SQL
                // literal. Only rows with XYBZ and YXBZ both 'Y' are listed, and DISTINCT drops
                // repeated grades.
                String sql = "SELECT DISTINCT TD.TDDJ_DM AS DM, DJ.TDDJMC AS MC,'' AS JLDM FROM CS_DJ_TDDWSESZB TD, DM_DJ_TDDJ DJ WHERE TD.TDDJ_DM = DJ.TDDJ_DM AND TD.XZQHSZ_DM = '" + xzqhxq0.replace("'", "''") + "' AND TD.XYBZ = 'Y' AND TD.YXBZ = 'Y'";

                List<TyDmb> tddjs = SpringBeanManager.tyDmbService.queryDmb(sql);
                StringBuilder wdstr = new StringBuilder();
                // Each entry becomes "code name" plus \r\n; an empty result still reaches the call
                // below and installs an empty list.
                if (!tddjs.isEmpty()) {
                    if (tddjs.size() > 0) {
                        for (TyDmb tddj : tddjs) {
                            wdstr.append(tddj.getDm()).append(" ").append(tddj.getMc());
                            wdstr.append("\r\n");
                        }
                    }
                }
                // Only column 10 of this sheet-0 row gets the list.
                setDroplistCell(10, row, 0, wdstr.toString());
            }
        }else if(col == 15 && cursheet == 3&& (row >= 5 && row <= rowend3)){//第4个sheet 选择土地等级
            // Sheet 3 keeps the region in column 10 and the grade in column 15, so this branch
            // repeats the sheet-0 grade lookup with those columns for rows 5 to rowend3.
            String xzqhxq3 = getCellString(10, row, 3);//获取第4个sheet土地所属区划
            if (!"".equals(xzqhxq3)) {
                xzqhxq3 = StringUtil.getCode(xzqhxq3);
                String sql = "SELECT DISTINCT TD.TDDJ_DM AS DM, DJ.TDDJMC AS MC,'' AS JLDM FROM CS_DJ_TDDWSESZB TD, DM_DJ_TDDJ DJ WHERE TD.TDDJ_DM = DJ.TDDJ_DM AND TD.XZQHSZ_DM = '" + xzqhxq3.replace("'", "''") + "' AND TD.XYBZ = 'Y' AND TD.YXBZ = 'Y'";

                List<TyDmb> tddjs = SpringBeanManager.tyDmbService.queryDmb(sql);
                StringBuilder wdstr = new StringBuilder();
                if (!tddjs.isEmpty()) {
                    if (tddjs.size() > 0) {
                        for (TyDmb tddj : tddjs) {
                            wdstr.append(tddj.getDm()).append(" ").append(tddj.getMc());
                            wdstr.append("\r\n");
                        }
                    }
                }
                setDroplistCell(15, row, 3, wdstr.toString());
            }
        }

        // Tested on curCol, not col, and outside the chain above, so whenever the cursor sits in
        // column 7 of sheet 0 the region list is reloaded.
        if (curCol == 7 && cursheet == 0) {//选择所属区划
            //获取与纳税人所属区划同一上级的行政区划
            String djxh = CurrentUser.get_Fdjxh();
            // The inner selects find the taxpayer's region and then its parent. The outer select
            // lists every region under that parent, which gives the taxpayer's own region and its
            // siblings. If an inner lookup finds no row, the comparison is with NULL and the list
            // is empty.
            String xzqhxqsql = "SELECT xz.xzqhsz_dm dm,xz.xzqhmc mc,'' AS jldm FROM dm_gy_xzqh xz WHERE xz.sjxzqhsz_dm=(select qh.sjxzqhsz_dm from dm_gy_xzqh qh where qh.xzqhsz_dm=(SELECT jb.xzqhdm AS dm FROM nf_khxxyb_nsrjbxx jb WHERE jb.djxh=" + djxh + "))";
            List<TyDmb> xzqhxqs = SpringBeanManager.tyDmbService.queryDmb(xzqhxqsql);
            StringBuilder xzqhs = new StringBuilder();
            // Unlike the grade lists, an empty result skips setDroplistCell, so the existing
            // drop-down stays as it was.
            if (!xzqhxqs.isEmpty()) {
                for (TyDmb xzqhxq : xzqhxqs) {
                    xzqhs.append(xzqhxq.getDm()).append(" ").append(xzqhxq.getMc());
                    xzqhs.append("\r\n");
                }
                setDroplistCell(7, curRow, 0, xzqhs.toString());
            }
        }
        // Same sibling-region lookup for sheet 3, whose region column is 10.
        if (curCol == 10 && cursheet == 3) {//第4个sheet选择所属区划

            //获取与纳税人所属区划同一上级的行政区划
            String djxh = CurrentUser.get_Fdjxh();
            String xzqhxqsql = "SELECT xzqhsz_dm dm,xzqhmc mc,'' AS jldm FROM dm_gy_xzqh WHERE sjxzqhsz_dm=(select qh.sjxzqhsz_dm from dm_gy_xzqh qh where qh.xzqhsz_dm=(SELECT jb.xzqhdm AS dm FROM nf_khxxyb_nsrjbxx jb WHERE jb.djxh=" + djxh + "))";
            List<TyDmb> xzqhxqs = SpringBeanManager.tyDmbService.queryDmb(xzqhxqsql);
            StringBuilder xzqhs = new StringBuilder();
            if (!xzqhxqs.isEmpty()) {
                for (TyDmb xzqhxq : xzqhxqs) {
                    xzqhs.append(xzqhxq.getDm()).append(" ").append(xzqhxq.getMc());
                    xzqhs.append("\r\n");
                }
                setDroplistCell(10, curRow, 3, xzqhs.toString());
            }
        }
    }

    /**
     * Called with the position and final text of an edit. Only edits to columns 4 and 5 of sheet 0
     * are handled. The text is copied into the same column of each sheet-1 and sheet-2 row that
     * shares the edited row's key in column 3.
     */
    public void editFinishEvent(int curRow, int curCol, int cursheet, String text) {
        //从表头获取第1个sheet总行数
        ArrayList<?> lists0 = cellPane.getWsmethod().getSheetHdh(0);
        // Both bounds start at 9; a header rowend below 9 makes the range check fail, and nothing
        // is propagated.
        int rowStart = 9;
        int rowend0 = 9;
        if (lists0.size() > 0) {
            for (int l = 0; l < lists0.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists0.get(l);
                if (map.size() > 0) {
                    rowend0 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }
        //从表头获取第2个sheet总行数
        ArrayList<?> lists1 = cellPane.getWsmethod().getSheetHdh(1);
        int rowend1 = 5;
        if (lists1.size() > 0) {
            for (int l = 0; l < lists1.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists1.get(l);
                if (map.size() > 0) {
                    rowend1 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }
        //从表头获取第3个sheet总行数
        ArrayList<?> lists2 = cellPane.getWsmethod().getSheetHdh(2);
        int rowend2 = 5;
        if (lists2.size() > 0) {
            for (int l = 0; l < lists2.size(); l++) {
                HashMap<?, ?> map = (HashMap<?, ?>) lists2.get(l);
                if (map.size() > 0) {
                    rowend2 = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }
        //第1个sheet中，土地使用证编号修改，将修改信息复制到第2、3sheet中
        if (cursheet == 0 && curCol == 4 && (curRow >= rowStart && curRow <= rowend0)) {
            String tdsybh0 = getCellString(3, curRow, 0);
            //复制到第2sheet
            for (int j = 5; j <= rowend1; j++) {
                String tdsybh1 = getCellString(3, j, 1);
                // A blank key on either side never matches. Every matching row is updated, not
                // just the first.
                if (!"".equals(tdsybh0) && tdsybh0.equals(tdsybh1)) {
                    setCellString(4, j, 1, text);
                }
            }
            //复制到第3sheet
            for (int k = 5; k <= rowend2; k++) {
                String tdsybh2 = getCellString(3, k, 2);
                if (!"".equals(tdsybh0) && tdsybh0.equals(tdsybh2)) {
                    setCellString(4, k, 2, text);
                }
            }
        }
        //第1个sheet中，土地坐落地址修改，将修改信息复制到第2、3sheet中
        if (cursheet == 0 && curCol == 5 && (curRow >= rowStart && curRow <= rowend0)) {
            String tdsybh0 = getCellString(3, curRow, 0);
            //复制到第2sheet
            for (int j = 5; j <= rowend1; j++) {
                String tdsybh1 = getCellString(3, j, 1);
                if (!"".equals(tdsybh0) && tdsybh0.equals(tdsybh1)) {
                    setCellString(5, j, 1, text);
                }
            }
            //复制到第3sheet
            for (int k = 5; k <= rowend2; k++) {
                String tdsybh2 = getCellString(3, k, 2);
                if (!"".equals(tdsybh0) && tdsybh0.equals(tdsybh2)) {
                    setCellString(5, k, 2, text);
                }
            }
        }
    }

    /**
     * 描述 将第1个sheet中对应土地的信息复制到第2、3个sheet的当前行，并计算应税土地面积
     */
    public void wstdEvent(int curRow, int curCol, int curSheet) {
        //从表头获取第1个sheet总行数
        ArrayList<?> lists0 = cellPane.getWsmethod().getSheetHdh(0);
        // Unlike wsEvent, only the first header map is consulted; if it is empty, the default
        // stays.
        int rowend0 = 9;
        if (lists0.size() > 0) {
            HashMap<?, ?> map = (HashMap<?, ?>) lists0.get(0);
            if (map.size() > 0) {
                rowend0 = Integer.valueOf(map.get("rowend").toString());
            }
        }
        //从表头获取第2个sheet总行数
        ArrayList<?> lists1 = cellPane.getWsmethod().getSheetHdh(1);
        // First header map of sheet 1, default 5.
        int rowend1 = 5;
        if (lists1.size() > 0) {
            HashMap<?, ?> map = (HashMap<?, ?>) lists1.get(0);
            if (map.size() > 0) {
                rowend1 = Integer.valueOf(map.get("rowend").toString());
            }
        }
        //从表头获取第3个sheet总行数
        ArrayList<?> lists2 = cellPane.getWsmethod().getSheetHdh(2);
        // First header map of sheet 2, default 5.
        int rowend2 = 5;
        if (lists2.size() > 0) {
            HashMap<?, ?> map = (HashMap<?, ?>) lists2.get(0);
            if (map.size() > 0) {
                rowend2 = Integer.valueOf(map.get("rowend").toString());
            }
        }
        // Runs only with the cursor in column 3 of sheet 1 or 2; any other position goes straight
        // to setTdxmdj_control.
        if (curCol == 3 && (curSheet == 1 || curSheet == 2)) {//第2、3sheet选择土地使用证号，将第1sheet中的数据复制到第2、3sheet中
            try {
                // Running totals of total, exempt and taxable area, the first three for sheet 1
                // and the last three for sheet 2, summed over every matching row.
                double zytdmjxj = 0;
                double zymstdmjxj = 0;
                double zyystdmjxj = 0;
                double cztdmjxj = 0;
                double czmstdmjxj = 0;
                double czystdmjxj = 0;
                // For each sheet-0 record, the inner loop finds rows of the active sheet with the
                // same key. Cells are written only on the cursor row; other matching rows only add
                // to the totals, apart from the sheet-1 exempt-area reset below.
                for (int i = 9; i <= rowend0; i++) {
                    String tdsybh0 = getCellString(3, i, 0);//第1个sheet土地使用证标识号
                    String tdsyzbh0 = getCellString(4, i, 0);//第1个sheet土地使用证编号
                    String tdzldz0 = getCellString(5, i, 0);//第1个sheet土地坐落地址
                    String tddj0 = getCellString(10, i, 0);
                    String tdjbxxuuid0 = getCellString(17, i, 0);//第1个sheet土地基本信息标识号
                    String tdqsuuid0 = getCellString(18, i, 0);//第1个sheet土地权属标识号
                    String xzqhxq0 = getCellString(7, i, 0);//第1个sheet土地所属区划
                    String tdscjx0 = getCellString(8, i, 0);//第1个sheet土地所属街乡
                    String ssswjg0 = getCellString(9, i, 0);//第1个sheet管辖税务机关
                    String cz0 = getCellString(15, i, 0);//第1个sheet土地存在标志
                    String tdmj0 = getCellString(11, i, 0);//第1个sheet土地面积
                    // A blank land area on sheet 1 counts as 0. A non-numeric area throws, the
                    // catch below ends the whole scan, and the later rows are not processed.
                    double tdmjdouble = StringUtils.isBlank(tdmj0) ? 0 : Double.parseDouble(tdmj0);
                    // Column 12 of sheet 0 is copied into column 6 of the target row even when
                    // blank, while most other fields are copied only when non-blank.
                    String qsyxqq0=getCellString(12, i, 0);//第1个sheet权属有效期起
                    if (curSheet == 1) {//第2个sheet
                        for (int j = 5; j <= rowend1; j++) {
                            String tdsybh1 = getCellString(3, j, 1);//第2个sheet土地使用证标识号
                            // Both keys must be non-blank, so unfilled rows on either sheet never
                            // pair up.
                            if (!"".equals(tdsybh0) && !"".equals(tdsybh1)) {//不为空
                                if (tdsybh0.equals(tdsybh1)) {
                                    String mstdmj1 = getCellString(9, j, 1);//第2个sheet免税土地面积
                                    if (!"".equals(mstdmj1)) {
                                        // A non-numeric exempt area throws here as well, and the
                                        // catch below ends the whole scan.
                                        double mstdmj1double = Double.parseDouble(mstdmj1);
                                        // Taxable area is total minus exempt, e.g. 500 - 120 =
                                        // 380. Nothing limits the result, so an exempt area above
                                        // the total gives a negative value.
                                        double ystdmj1double = tdmjdouble - mstdmj1double;
                                        zyystdmjxj += ystdmj1double;
                                        zytdmjxj += tdmjdouble;
                                        zymstdmjxj += mstdmj1double;
                                        // Total area goes into column 8 only when non-zero, so a
                                        // blank or zero sheet-0 area leaves the target's column 8
                                        // as it was.
                                        if (tdmjdouble != 0 && j == curRow) {
                                            SetCellDouble(8, j, 1, tdmjdouble);
                                        }
                                        if (j == curRow) {
                                            SetCellDouble(10, j, 1, ystdmj1double);
                                        }
                                    } else {
                                        // A blank exempt area counts as 0, so the taxable area
                                        // equals the total, e.g. 500 - 0 = 500.
                                        zytdmjxj += tdmjdouble;
                                        double ystdmj1double = tdmjdouble - 0;
                                        zyystdmjxj += ystdmj1double;
                                        zymstdmjxj += 0;
                                        if (tdmjdouble != 0 && j == curRow) {
                                            SetCellDouble(8, j, 1, tdmjdouble);
                                        }
                                        // Not limited to the cursor row: every sheet-1 row with
                                        // this key and a blank column 9 gets 0 there. On sheet 2
                                        // the same reset is made only on the cursor row.
                                        SetCellDouble(9, j, 1, 0);
                                        if (j == curRow) {
                                            SetCellDouble(10, j, 1, ystdmj1double);
                                        }
                                    }
                                    if (j == curRow) {
                                        getCellString(4, i, 1);
                                        getCellString(5, i, 1);
                                        getCellString(18, j, 1);
                                        String tdjbxxuuid1 = getCellString(21, j, 1);//第2个sheet土地基本信息标识号
                                        String tdqsuuid1 = getCellString(22, j, 1);//第2个sheet土地权属标识号
                                        getCellString(23, j, 1);
                                        getCellString(24, j, 1);
                                        getCellString(25, j, 1);
                                        getCellString(27, j, 1);
                                        // Fixed default choices for columns 13 to 15 are written
                                        // on each run and replace whatever the row held.
                                        setCellString(13, j, 1, "10 年");
                                        setCellString(14, j, 1, "99 其他");
                                        setCellString(15, j, 1, "99 不初始置定申报期限");
                                        // The sheet-0 existence flag from column 15 goes to column
                                        // 27 only when non-blank.
                                        if (!"".equals(cz0)) {
                                            setCellString(27, j, 1, cz0);
                                        }
                                        if (!"".equals(tdsyzbh0)) {
                                            setCellString(4, j,1, tdsyzbh0);
                                        }
                                        if (!"".equals(tdzldz0)) {
                                            setCellString(5, j,1, tdzldz0);
                                        }

                                      //第1个sheet赋值到第2sheet
                                        setCellString(6, j,1, qsyxqq0);
                                        //第1个sheet赋值到第2sheet
                                        if (!"".equals(tddj0)) {
                                            setCellString(18, j,1, tddj0);
                                            getCellString(18, j, 1);
                                        }
                                        //将绑定的标识号存储起来
                                        if ("".equals(tdjbxxuuid1) && !"".equals(tdjbxxuuid0)) {
                                            setCellString(21, j, 1, tdjbxxuuid0);
                                        }
                                        if ("".equals(tdqsuuid1) && !"".equals(tdqsuuid0)) {
                                            setCellString(22, j, 1, tdqsuuid0);
                                        }
                                        // Sheet-0 region, street and tax office (columns 7, 8, 9)
                                        // go to columns 24, 25, 26, the same mapping
                                        // setTdxmdj_control uses for later sheet-0 edits.
                                        if (!"".equals(xzqhxq0)) {//已选择行政区划，不需重新赋值
                                            setCellString(24, j, 1, xzqhxq0);
                                        }
                                        if (!"".equals(tdscjx0)) {//已选择所在街乡，不需重新赋值
                                            setCellString(25, j, 1, tdscjx0);
                                        }
                                        if (!"".equals(ssswjg0)) {
                                            setCellString(26, j, 1, ssswjg0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Sheet 2 uses the same column layout as sheet 1, adds the fixed value in
                    // column 16, and adds to the second set of totals.
                    if (curSheet == 2) {//第3个sheet
                        for (int k = 5; k <= rowend2; k++) {
                            String tdsybh2 = getCellString(3, k, 2);
                            if (!"".equals(tdsybh0) && !"".equals(tdsybh2)) {
                                if (tdsybh0.equals(tdsybh2)) {
                                    String mstdmj2 = getCellString(9, k, 2);
                                    if (!"".equals(mstdmj2)) {
                                        double mstdmj2double = Double.parseDouble(mstdmj2);
                                        double ystdmj2double = tdmjdouble - mstdmj2double;
                                        czystdmjxj += ystdmj2double;
                                        cztdmjxj += tdmjdouble;
                                        czmstdmjxj += mstdmj2double;
                                        if (tdmjdouble != 0 && k == curRow) {
                                            SetCellDouble(8, k, 2, tdmjdouble);
                                        }
                                        if (k == curRow) {
                                            SetCellDouble(10, k, 2, ystdmj2double);
                                        }
                                    } else {
                                        // A blank exempt area counts as 0 and, unlike sheet 1, is
                                        // written back only on the cursor row.
                                        double mstdmj22 = 0;
                                        if (k == curRow) {
                                            SetCellDouble(9, k, 2, mstdmj22);
                                        }
                                        cztdmjxj += tdmjdouble;
                                        double ystdmj2double = tdmjdouble - mstdmj22;
                                        if (k == curRow) {
                                            SetCellDouble(10, k, 2, ystdmj2double);
                                        }
                                        czystdmjxj += ystdmj2double;
                                        czmstdmjxj += mstdmj22;
                                        if (tdmjdouble != 0 && k == curRow) {
                                            SetCellDouble(8, k, 2, tdmjdouble);
                                        }
                                    }
                                    if (k == curRow) {
                                        getCellString(4, k, 2);
                                        getCellString(18, k, 2);
                                        getCellString(5, k, 2);
                                        String tdjbxxuuid2 = getCellString(21, k, 2);//第3个sheet土地基本信息标识号
                                        String tdqsuuid2 = getCellString(22, k, 2);//第3个sheet土地权属标识号
                                        getCellString(23, k, 2);
                                        getCellString(24, k, 2);
                                        getCellString(25, k, 2);
                                        getCellString(27, k, 2);
                                        setCellString(6, k, 2,qsyxqq0);
                                        setCellString(13, k, 2, "10 年");
                                        setCellString(14, k, 2, "99 其他");
                                        setCellString(15, k, 2, "99 不初始置定申报期限");
                                        // Only sheet 2 sets column 16; the sheet-1 block leaves it
                                        // alone.
                                        setCellString(16, k, 2, "Y 是");
                                        if (!"".equals(cz0)) {
                                            setCellString(27, k, 2, cz0);
                                        }
                                        if (!"".equals(tdsyzbh0)) {
                                            setCellString(4, k, 2, tdsyzbh0);
                                        }//土地证编号

                                        if (!"".equals(tdzldz0)) {
                                            setCellString(5, k, 2, tdzldz0);
                                        }//土地坐落地址

                                        //第1sheet赋值到第3sheet
                                        if (!"".equals(tddj0)) {
                                            setCellString(18, k, 2, tddj0);
                                        }
                                        //将绑定的标识号存储起来
                                        if ("".equals(tdjbxxuuid2) && !"".equals(tdjbxxuuid0)) {
                                            setCellString(21, k, 2, tdjbxxuuid0);
                                        }
                                        if ("".equals(tdqsuuid2) && !"".equals(tdqsuuid0)) {
                                            setCellString(22, k, 2, tdqsuuid0);
                                        }
                                        //默认为第1sheet信息
                                        if (!"".equals(xzqhxq0)) {//已选择行政区划，不需重新赋值
                                            setCellString(24, k, 2, xzqhxq0);
                                        }
                                        if (!"".equals(tdscjx0)) {//已选择所在街乡，不需重新赋值
                                            setCellString(25, k, 2, tdscjx0);
                                            Variant[] _tdscjx0 = {new Variant(25), new Variant(k), new Variant(2), new Variant(tdscjx0)};
                                            cellPane.getWsmethod().doMethod("SetCellString", _tdscjx0);
                                        }
                                        if (!"".equals(ssswjg0)) {
                                            setCellString(26, k, 2, ssswjg0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, a parse error included, is printed and swallowed; cells already
                // written stay written, and the call below still runs.
                e.printStackTrace();
            }
        }
        //计算免赋额
        setTdxmdj_control(rowend0, rowend1, rowend2);
    }

    /**
     * Picks its case from the control's current column and sheet, not from arguments; the three
     * rowend values only bound the scans. For column 3 of sheets 1 or 2, for columns 7 or 10 of
     * sheet 0, and for columns 3, 10 or 15 of sheet 3, it looks up an amount and writes it. Edits
     * to columns 7, 8, 9, 10 and 15 of sheet 0 are then copied into linked rows.
     */
    public void setTdxmdj_control(int rowend0, int rowend1, int rowend2) {
        if (cellPane.getWsmethod().getCol().equals("3") && (cellPane.getWsmethod().getCurSheet() == 1 || cellPane.getWsmethod().getCurSheet() == 2)) {//第2、3个sheet土地使用证号变动
            int row = Integer.parseInt(cellPane.getWsmethod().getRow());
            int cursheet = cellPane.getWsmethod().getCurSheet();
            // The key of the cursor row on sheet 1 or 2, compared with each sheet-0 key.
            String tdsybh = getCellString(3, row, cursheet);//第2个或第3个sheet土地使用证标识号
            try {
                for (int i = 9; i <= rowend0; i++) {
                    String tdsybh0 = getCellString(3, i, 0);//第1个sheet土地使用证标识号
                    String xzqhxq0 = getCellString(7, i, 0);//第1个sheet所属区划
                    String tddj0 = getCellString(10, i, 0);//第1个sheet等别
                    // Region and grade must both be set on the sheet-0 record, or the row's amount
                    // is left as it was. If several sheet-0 rows carry the same key, each match
                    // queries again and the last result remains.
                    if (tdsybh0.equals(tdsybh) && !"".equals(xzqhxq0) && !"".equals(tddj0)) {
                        xzqhxq0 = StringUtil.getCode(xzqhxq0);
                        tddj0 = StringUtil.getCode(tddj0);
                        Map map = new HashMap();
                        map.put("xzqhxq", xzqhxq0);
                        map.put("tddj", tddj0);
                        // The service takes the codes under the keys xzqhxq and tddj and returns a
                        // String; isNotBlank treats null and blank alike as no amount.
                        String se = SpringBeanManager.sssqCxmpfmseService.queryMpfmse(map);
                        if (StringUtils.isNotBlank(se)) {
                            SetCellDouble(11, row, cursheet, 0);
                            double sedouble = Double.parseDouble(se);
                            SetCellDouble(11, row, cursheet, sedouble);
                            double _ystdmj = getCellDouble2(10, row, cursheet);//应税土地面积
                            // Column 12 gets the amount times the taxable area, e.g. 4.5 × 380 =
                            // 1710.
                            SetCellDouble(12, row, cursheet, sedouble * _ystdmj);
                        } else {
                            // With no amount, column 11 is set to 0 but column 12 keeps its
                            // previous value.
                            SetCellDouble(11, row, cursheet, 0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((cellPane.getWsmethod().getCol().equals("7") || (cellPane.getWsmethod().getCol().equals("10"))) && cellPane.getWsmethod().getCurSheet() == 0) {//第1个sheet所属区划或土地等级变动，给第2、3个sheet赋免赋额
            // A region or grade change on sheet 0 redoes the amount in column 11 for every sheet-1
            // and sheet-2 row holding this row's key; column 12 is not recalculated here.
            int row = Integer.parseInt(cellPane.getWsmethod().getRow());
            String tdsybh0 = getCellString(3, row, 0);//第1个sheet土地使用证标识号
            String xzqhxq0 = getCellString(7, row, 0);//第1个sheet所属区划
            String tddj0 = getCellString(10, row, 0);//第1个sheet等别
            try {
                for (int i = 5; i <= rowend1; i++) {
                    String tdsybh1 = getCellString(3, i, 1);//第2个sheet土地使用证标识号
                    if (tdsybh0.equals(tdsybh1) && !"".equals(tddj0) && !"".equals(xzqhxq0)) {//第1sheet和第2sheet中，土地使用证标识号一致
                        tddj0 = StringUtil.getCode(tddj0);
                        xzqhxq0 = StringUtil.getCode(xzqhxq0);
                        Map map = new HashMap();
                        map.put("xzqhxq", xzqhxq0);
                        map.put("tddj", tddj0);
                        String se = SpringBeanManager.sssqCxmpfmseService.queryMpfmse(map);
                        // "".equals(null) is false, so a null result passes the first test, fails
                        // se != null and ends in the else branch with 0.
                        if (!"".equals(se) && se != null) {
                            double sedouble = Double.parseDouble(se);
                            SetCellDouble(11, i, 1, sedouble);
                        } else {
                            SetCellDouble(11, i, 1, 0);
                        }
                    }
                }
                for (int i = 5; i <= rowend2; i++) {
                    String tdsybh2 = getCellString(3, i, 2);//第3个sheet土地使用证标识号
                    if (tdsybh0.equals(tdsybh2) && !"".equals(tddj0) && !"".equals(xzqhxq0)) {//第1sheet和第3sheet中，土地使用证标识号一致
                        tddj0 = StringUtil.getCode(tddj0);
                        xzqhxq0 = StringUtil.getCode(xzqhxq0);
                        Map map = new HashMap();
                        map.put("xzqhxq", xzqhxq0);
                        map.put("tddj", tddj0);
                        String se = SpringBeanManager.sssqCxmpfmseService.queryMpfmse(map);
                        if (!"".equals(se) && se != null) {
                            double sedouble = Double.parseDouble(se);
                            SetCellDouble(11, i, 2, sedouble);
                        } else {
                            SetCellDouble(11, i, 2, 0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((cellPane.getWsmethod().getCol().equals("3") || cellPane.getWsmethod().getCol().equals("10") || cellPane.getWsmethod().getCol().equals("15")) && cellPane.getWsmethod().getCurSheet() == 3) {//第4个sheet土地使用证号、所属区划、土地等级变动，赋免赋额
            // Sheet 3 reads region from column 10 and grade from column 15 of its own row and
            // writes the amount to column 19; nothing is copied to other sheets. A blank region or
            // grade leaves column 19 unchanged.
            int row = Integer.parseInt(cellPane.getWsmethod().getRow());
            String tddj3 = getCellString(15, row, 3);
            String xzqhxq3 = getCellString(10, row, 3);
            if (StringUtils.isNotBlank(tddj3) && StringUtils.isNotBlank(xzqhxq3)) {
                tddj3 = StringUtil.getCode(tddj3);
                xzqhxq3 = StringUtil.getCode(xzqhxq3);
                Map map = new HashMap();
                map.put("xzqhxq", xzqhxq3);
                map.put("tddj", tddj3);
                String se = SpringBeanManager.sssqCxmpfmseService.queryMpfmse(map);
                if (StringUtils.isNotBlank(se)) {
                    double sedouble = Double.parseDouble(se);
                    SetCellDouble(19, row, 3, sedouble);
                } else {
                    SetCellDouble(19, row, 3, 0);
                }
            }
        }
        //第1个sheet所属区划、街乡、税务机关、土地等级、存在标志变动，同步到第2、3个sheet
        if ((cellPane.getWsmethod().getCol().equals("7") || cellPane.getWsmethod().getCol().equals("8") || cellPane.getWsmethod().getCol().equals("9") || (cellPane.getWsmethod().getCol().equals("10")) || cellPane.getWsmethod().getCol().equals("15")) && cellPane.getWsmethod().getCurSheet() == 0) {
            Integer.parseInt(cellPane.getWsmethod().getRow());
            for (int i = 9; i <= rowend0; i++) {
                String tdsybh0 = getCellString(3, i, 0);//第1个sheet土地使用证标识号
                for (int j = 5; j <= rowend1; j++) {
                    String tdsybh1 = getCellString(3, j, 1);//第2个sheet土地使用证标识号
                    // Both keys must be non-blank, so rows without an identifier never pair up.
                    if (tdsybh0.equals(tdsybh1) && !tdsybh0.equals("") && !tdsybh1.equals("")) {//第1sheet和第2sheet中，土地使用证标识号一致
                        if (cellPane.getWsmethod().getCol().equals("7")) {//变动所属区划，将对应信息赋值到第2sheet
                            String xzqhxq0 = getCellString(7, i, 0);//获得第1个sheet中的行政区划
                            // Blank values are not copied, so clearing a sheet-0 cell leaves the
                            // old value in the linked rows.
                            if (!"".equals(xzqhxq0)) {
                                setCellString(24, j,1,  xzqhxq0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("8")) {//变动所在街乡，将对应信息赋值到第2sheet
                            String tdscjx0 = getCellString(8, i, 0);//获得第1个sheet中的进行了修改的所在街乡
                            if (!"".equals(tdscjx0)) {
                                setCellString(25, j,1, tdscjx0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("9")) {//变动所辖税务机关，将对应信息赋值到第2sheet
                            String ssswjg0 = getCellString(9, i, 0);//获得第1个sheet中的进行了修改的所辖税务机关
                            if (!"".equals(ssswjg0)) {
                                setCellString(26, j,1, ssswjg0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("10")) {//变动土地等级，将对应信息赋值到第2sheet
                            String tddj0 = getCellString(10, i, 0);//获得第1个sheet中的进行了修改的土地等级
                            if (!"".equals(tddj0)) {
                                setCellString(18, j,1, tddj0);
                            }
                        }

                        if (cellPane.getWsmethod().getCol().equals("15")) {//变动土地存在标志，将对应信息赋值到第2sheet
                            String cz0 = getCellString(15, i, 0);//获得第1个sheet中的进行了修改的土地存在标志
                            if (!"".equals(cz0)) {
                                setCellString(27, j,1, cz0);
                            }
                        }
                    }
                }
                // Same copy into sheet 2, with the same target columns.
                for (int k = 5; k <= rowend2; k++) {
                    String tdsybh2 = getCellString(3, k, 2);//第3个sheet土地使用证标识号
                    if (tdsybh0.equals(tdsybh2) && !tdsybh0.equals("") && !tdsybh2.equals("")) {//第1个sheet和第3sheet中，土地使用证标识号一致
                        if (cellPane.getWsmethod().getCol().equals("7")) {//变动所属区划，将对应信息赋值到第3sheet
                            String xzqhxq0 = getCellString(7, i, 0);//获得第1个sheet中的行政区划
                            if (!"".equals(xzqhxq0)) {
                                setCellString(24, k, 2, xzqhxq0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("8")) {//变动所在街乡，将对应信息赋值到第3sheet
                            String tdscjx0 = getCellString(8, i, 0);//获得第1个sheet中的进行了修改的所在街乡
                            if (!"".equals(tdscjx0)) {
                                setCellString(25, k, 2, tdscjx0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("9")) {//变动所辖税务机关，将对应信息赋值到第3sheet
                            String ssswjg0 = getCellString(9, i, 0);//获得第1个sheet中的进行了修改的所辖税务机关
                            if (!"".equals(ssswjg0)) {
                                setCellString(26, k, 2, ssswjg0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("10")) {//变动土地等级，将对应信息赋值到第3sheet
                            String tddj0 = getCellString(10, i, 0);//获得第1个sheet中的进行了修改的土地等级
                            if (!"".equals(tddj0)) {
                                setCellString(18, k, 2, tddj0);
                            }
                        }
                        if (cellPane.getWsmethod().getCol().equals("15")) {//变动土地存在标志，将对应信息赋值到第3sheet
                            String cz0 = getCellString(15, i, 0);//获得第1个sheet中的进行了修改的土地存在标志
                            if (!"".equals(cz0)) {
                                setCellString(27, k, 2, cz0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 描述：根据行政区划查询土地使用证编号，并填入第1个sheet当前行
     */
    public void initQueryZttdsybhData(String xzqhxq, int row) {
        // Ws makes the query; its reply is read back through getReturnxml only after the call
        // reports success.
        Ws ws = new Ws();
        Map<String, String> map = new HashMap<String, String>();
        // A blank region is passed on unchanged; only a non-blank one goes through getCode.
        if (StringUtils.isNotBlank(xzqhxq)) {
            xzqhxq = StringUtil.getCode(xzqhxq);
        }
        map.put("xzqhxq00", xzqhxq);
        boolean res = ws.sssqInitDataTdsybhXml(map);
        // When the call reports failure, nothing in the sheet changes.
        if (res) {
            String xml = ws.getReturnxml();
            try {
                // Narrows the reply to the argument element. If this select throws, xml stays as
                // the full reply and the next select runs on that.
                xml = (String) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            List<VtdSelectResultWrapper> zttdcontent = null;
            try {
                // Only the first zttdxx entry is used; any further entries are ignored.
                zttdcontent = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/taxML/xzzttdxx/zttdxx");
                if (zttdcontent != null && zttdcontent.size() > 0) {
                    VtdSelectResultWrapper td = zttdcontent.get(0);
                    String tdsybh = VtdXmlOperateUtil.parseXmlOneNode(td.getText(), "tdsybh");
                    // The tdsybh text from that entry goes into column 3 of sheet 0 at the given
                    // row.
                    Variant[] tdsybh0 = {new Variant(3), new Variant(row), new Variant(0), new Variant(tdsybh)};
                    cellPane.getWsmethod().doMethod("SetCellString", tdsybh0);
                    
                    Variant[] _cz = {new Variant(15), new Variant(row), new Variant(0)};
                    String cz = cellPane.getWsmethod().doMethod("GetCellString", _cz).getString();//土地存在标识号

                    Variant[] _bz = {new Variant(16), new Variant(row), new Variant(0)};
                    String bz = cellPane.getWsmethod().doMethod("GetCellString", _bz).getString();//行标志
                    // A blank existence flag in column 15 gets the 11 新增 choice, and the cell then
                    // gets SetCellInput with 5 and SetCellBackColor with 2; a filled flag is left
                    // untouched.
                    if ("".equals(cz)) {
                        Variant[] cz0 = {new Variant(15), new Variant(row), new Variant(0), new Variant("11 新增")};
                        cellPane.getWsmethod().doMethod("SetCellString", cz0);
                        
                        Variant[] _cz00 = {new Variant(15), new Variant(row), new Variant(0), new Variant(5)};
                        cellPane.getWsmethod().doMethod("SetCellInput", _cz00);
                        
                        _cz00 = new Variant[] {new Variant(15), new Variant(row), new Variant(0), new Variant(2)};
                        cellPane.getWsmethod().doMethod("SetCellBackColor", _cz00);
                    }
                    // A blank row flag in column 16 gets the new-row choice; an existing one is
                    // kept.
                    if ("".equals(bz)) {
                        Variant[] bz0 = {new Variant(16), new Variant(row), new Variant(0), new Variant("1 新增行")};
                        cellPane.getWsmethod().doMethod("SetCellString", bz0);
                    }
                } else {//未查询到符合的土地编号时弹出查询框
                    // With no entry, the lookup dialog opens for the cursor's column; a
                    // non-numeric getCol() makes valueOf throw, and the catch below prints it.
                    new WstdxmdjbuttonJyxx().queryTdsybh((int) Integer.valueOf(cellPane.getWsmethod().getCol()), cellPane.getWsmethod().getCellPane());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述 查询行政区划
     */
    public void queryXzqh() {
        // The cursor position and sheet come from the control; the method acts only on the column
        // and sheet pairs tested next.
        int curRow = Integer.parseInt(cellPane.getWsmethod().getRow());
        int curCol = Integer.parseInt(cellPane.getWsmethod().getCol());
        int cursheet = cellPane.getWsmethod().doMethod("GetCurSheet", new Variant[0]).getInt();
        if ((curCol == 7 && cursheet == 0) || (curCol == 8 && cursheet == 0) || (curCol == 10 && cursheet == 0) || (curCol == 10 && cursheet == 3) || (curCol == 11 && cursheet == 3)) {
            if (curCol == 7 && cursheet == 0) {//选择行政区划后，刷新所在街乡和土地等级下拉
                // A new region invalidates the dependent tax-office and street choices, so both
                // cells are emptied before their lists are rebuilt.
                setCellString(9, curRow, 0, "");//第1个sheet所辖税务机关默认空
                Variant[] nullStr = {new Variant(9), new Variant(curRow), new Variant(0), new Variant(""), new Variant(4)};
                // Empties column 9's list through a raw SetDroplistCell call that passes a fifth
                // argument of 4.
                cellPane.getWsmethod().doMethod("SetDroplistCell", nullStr);

                setCellString(8, curRow, 0, "");//第1个sheet所属街乡默认空
                setDroplistCell(8, curRow, 0, "");
                String xzqhxq0 = getCellString(7, curRow, 0);//第1个sheet行政区划
                // Keeps the text before the first space, so "code name" gives "code". A value with
                // no space makes indexOf return -1, and substring throws.
                xzqhxq0 = xzqhxq0.substring(0, xzqhxq0.indexOf(" "));
                // 根据变动的行政区划，过滤所在街乡
                String jxsql = "select JDXZ_DM AS DM,JDXZMC AS MC,'' AS JLDM from DM_GY_JDXZ where xzqhsz_dm='" + xzqhxq0.replace("'", "''") + "'";
                List<TyDmb> tdscjxs = SpringBeanManager.tyDmbService.queryDmb(jxsql);
                StringBuilder td = new StringBuilder();
                if (!tdscjxs.isEmpty()) {
                    for (TyDmb tdscjx : tdscjxs) {
                        td.append(tdscjx.getDm()).append(" ").append(tdscjx.getMc());
                        td.append("\r\n");
                    }
                }
                setDroplistCell(8, curRow, 0, td.toString());

                //获取土地等级
                String sql = "SELECT DISTINCT TD.TDDJ_DM AS DM, DJ.TDDJMC AS MC,'' AS JLDM FROM CS_DJ_TDDWSESZB TD, DM_DJ_TDDJ DJ WHERE TD.TDDJ_DM = DJ.TDDJ_DM AND TD.XZQHSZ_DM = '" + xzqhxq0.replace("'", "''") + "' AND TD.XYBZ = 'Y' AND TD.YXBZ = 'Y'";

                // Same filtered grade query as in wsEvent, so column 10's list follows the new
                // region at once.
                List<TyDmb> tddjs = SpringBeanManager.tyDmbService.queryDmb(sql);
                StringBuilder wdstr = new StringBuilder();
                if (!tddjs.isEmpty()) {
                    if (tddjs.size() > 0) {
                        for (TyDmb tddj : tddjs) {
                            wdstr.append(tddj.getDm()).append(" ").append(tddj.getMc());
                            wdstr.append("\r\n");
                        }
                    }
                }
                setDroplistCell(10, curRow, 0, wdstr.toString());

                //从表头获取第2个sheet总行数
                ArrayList<?> lists1 = cellPane.getWsmethod().getSheetHdh(1);
                // Only the first header map is read, as in wstdEvent.
                int rowend1 = 5;
                if (lists1.size() > 0) {
                    HashMap<?, ?> map = (HashMap<?, ?>) lists1.get(0);
                    if (map.size() > 0) {
                        rowend1 = Integer.valueOf(map.get("rowend").toString());
                    }
                }
                //从表头获取第3个sheet总行数
                ArrayList<?> lists2 = cellPane.getWsmethod().getSheetHdh(2);
                int rowend2 = 5;
                if (lists2.size() > 0) {
                    HashMap<?, ?> map = (HashMap<?, ?>) lists2.get(0);
                    if (map.size() > 0) {
                        rowend2 = Integer.valueOf(map.get("rowend").toString());
                    }
                }

                // Column 9 was emptied above, so the loops below copy an empty string into column
                // 26 of each sheet-1 and sheet-2 row with this key, clearing their tax office as
                // well.
                String tdsybh0 = getCellString(3, curRow, 0);//第1个sheet土地使用证标号
                String ssswjg = getCellString(9, curRow, 0);//第1个sheet所辖税务机关
                //将所辖税务机关复制到第2sheet
                for (int j = 5; j <= rowend1; j++) {
                    String tdsybh1 = getCellString(3, j, 1);//第2个sheet土地使用证标号
                    if (!"".equals(tdsybh0) && !"".equals(tdsybh1)) {//不为空
                        if (tdsybh0.equals(tdsybh1)) {
                            setCellString(26, j, 1,  ssswjg);
                        }
                    }
                }
                //将所辖税务机关复制到第3sheet
                for (int k = 5; k <= rowend2; k++) {
                    String tdsybh2 = getCellString(3, k, 2);//第3个sheet土地使用证标号
                    if (!"".equals(tdsybh0) && !"".equals(tdsybh2)) {//不为空
                        if (tdsybh0.equals(tdsybh2)) {
                            setCellString(26, k, 2, ssswjg);
                        }
                    }
                }
            }
            if (curCol == 8 && cursheet == 0) {//选择所在街乡后，刷新所辖税务机关下拉
                // A new street clears the tax office. getSwjglist takes no arguments, so the list
                // that replaces it is not narrowed by the chosen street or region.
                setCellString(9, curRow, 0, "");//所辖税务机关默认空
                setDroplistCell(9, curRow, 0, "");
                getCellString(7, curRow, 0);

                String swjg = WstdxmdjInit.getSwjglist();
                setDroplistCell(9, curRow, 0, swjg);
            }

            if (curCol == 10 && cursheet == 3) {//第4个sheet选择行政区划后，刷新所在街乡和土地等级下拉
                // The sheet-3 version empties the tax office (12) and the street (11), then
                // rebuilds the street list in 11 and the grade list in 15 from the region code in
                // column 10.
                setCellString(12, curRow, 3, "");//第4个sheet所辖税务机关默认空
                setDroplistCell(12, curRow, 3, "");

                setCellString(11, curRow, 3, "");//第4个sheet所在街乡默认空
                setDroplistCell(11, curRow, 3, "");

                String xzqhxq3 = getCellString(10, curRow, 3);//第4个sheet行政区划
                xzqhxq3 = xzqhxq3.substring(0, xzqhxq3.indexOf(" "));
                // 根据变动的行政区划，过滤所在街乡
                String jxsql = "select JDXZ_DM AS DM,JDXZMC AS MC,'' AS JLDM from DM_GY_JDXZ where xzqhsz_dm='" + xzqhxq3.replace("'", "''") + "'";
                List<TyDmb> tdscjxs = SpringBeanManager.tyDmbService.queryDmb(jxsql);
                StringBuilder td = new StringBuilder();
                if (!tdscjxs.isEmpty()) {
                    for (TyDmb tdscjx : tdscjxs) {
                        td.append(tdscjx.getDm()).append(" ").append(tdscjx.getMc());
                        td.append("\r\n");
                    }
                }
                setDroplistCell(11, curRow, 3, td.toString());
                
                String sql = "SELECT DISTINCT TD.TDDJ_DM AS DM, DJ.TDDJMC AS MC,'' AS JLDM FROM CS_DJ_TDDWSESZB TD, DM_DJ_TDDJ DJ WHERE TD.TDDJ_DM = DJ.TDDJ_DM AND TD.XZQHSZ_DM = '" + xzqhxq3.replace("'", "''") + "' AND TD.XYBZ = 'Y' AND TD.YXBZ = 'Y'";

                List<TyDmb> tddjs = SpringBeanManager.tyDmbService.queryDmb(sql);
                StringBuilder wdstr = new StringBuilder();
                if (!tddjs.isEmpty()) {
                    for (TyDmb tddj : tddjs) {
                        wdstr.append(tddj.getDm()).append(" ").append(tddj.getMc());
                        wdstr.append("\r\n");
                    }
                }
                setDroplistCell(15, curRow, 3, wdstr.toString());
                // Ends the method here; the column-11 check below cannot match while the cursor is
                // in column 10.
                return;
            }

            // A street change on sheet 3 resets tax-office column 12 and installs the same list as
            // on sheet 0.
            if (curCol == 11 && cursheet == 3) {//第4个sheet选择所在街乡后，刷新所辖税务机关下拉
                setCellString(12, curRow, 3, "");//第4个sheet所辖税务机关默认空
                setDroplistCell(12, curRow, 3, "");
                getCellString(10, curRow, 3);
                String swjg = WstdxmdjInit.getSwjglist();
                setDroplistCell(12, curRow, 3, swjg);
            }
        }
    }


    /**
     * Writes a selected land record into a sheet-3 row. Column 31 is flagged only when column 24
     * is blank, and column 27 only when column 25 is blank. If column 3 is blank the fields are
     * written directly. Otherwise the land columns and column 30 are emptied first and then
     * written with the same values, so column 30 ends up empty only on a replacement. In both
     * cases the amount for the record's region and grade is stored as text in column 19.
     */
    public void setTd(Xzchztdxx xxm, int row) {
        String tdsybh = getCellString(3, row, 3);
        String cz = getCellString(24, row, 3);//土地存在标识号
        String scbz = getCellString(25, row, 3);
        if ("".equals(cz)) {
            // The cell is emptied, set to the 11 新增 choice, given input type 5 and then made
            // read-only by setCellReadOnlyAndBack.
            setCellString(31, row, 3,  "");//存在标志
            setCellString(31, row, 3,  "11 新增");
            setCellInput(31, row, 3,  5);
            setCellReadOnlyAndBack(31, row, 3);//设置该单元格为只读
        }
        if ("".equals(scbz)) {
            setCellString(27, row, 3, "1 新增行");
        }

        // Mapping: 3 key, 8 location, 12 tax office, 10 region, 11 street, 15 grade, 28 and 29 the
        // two identifiers; columns 21 to 24 get fixed default choices.
        if ("".equals(tdsybh)) {
            setCellString(3, row, 3,  xxm.getTdsybh());
            setCellString(8, row, 3,  xxm.getTdzldz());
            setCellString(12, row, 3,  xxm.getSsswjg_dm());
            setCellString(10, row, 3,  xxm.getXzqhsz_dm());
            setCellString(11, row, 3,  xxm.getJdxz_dm());
            setCellString(15, row, 3,  xxm.getTddj_dm());
            setCellString(28, row, 3,  xxm.getTdjbxxuuid());
            setCellString(29, row, 3,  xxm.getTdqsuuid());
            setCellString(21, row, 3,  "10 年");
            setCellString(22, row, 3,  "99 其他");
            setCellString(23, row, 3,  "99 不初始置定申报期限");
            setCellString(24, row, 3,  "Y 是");
            // Grade and region go through getCode before the lookup, while columns 10 and 15
            // receive the values as they come from the record.
            String tddj3 = StringUtil.getCode(xxm.getTddj_dm());
            String xzqhxq3 = StringUtil.getCode(xxm.getXzqhsz_dm());
            Map map = new HashMap();
            map.put("xzqhxq", xzqhxq3);
            map.put("tddj", tddj3);
            String se = SpringBeanManager.sssqCxmpfmseService.queryMpfmse(map);
            // The service result is written as it is, with no blank check, unlike the other
            // lookups, which write 0 when there is no amount.
            setCellString(19, row, 3, se);
        } else {
            // Clears before rewriting; column 30, which the other branch does not touch, is
            // emptied here and not refilled.
            setCellString(3, row, 3,  "");
            setCellString(8, row, 3,  "");
            setCellString(12, row, 3,  "");
            setCellString(10, row, 3,  "");
            setCellString(11, row, 3,  "");
            setCellString(15, row, 3,  "");
            setCellString(28, row, 3,  "");
            setCellString(29, row, 3,  "");
            setCellString(30, row, 3,  "");
            setCellString(3, row, 3,  xxm.getTdsybh());
            setCellString(8, row, 3,  xxm.getTdzldz());
            setCellString(12, row, 3,  xxm.getSsswjg_dm());
            setCellString(10, row, 3,  xxm.getXzqhsz_dm());
            setCellString(11, row, 3,  xxm.getJdxz_dm());
            setCellString(15, row, 3,  xxm.getTddj_dm());
            setCellString(28, row, 3,  xxm.getTdjbxxuuid());
            setCellString(29, row, 3,  xxm.getTdqsuuid());
            setCellString(21, row, 3,  "10 年");
            setCellString(22, row, 3,  "99 其他");
            setCellString(23, row, 3,  "99 不初始置定申报期限");
            setCellString(24, row, 3,  "Y 是");
            String tddj3 = StringUtil.getCode(xxm.getTddj_dm());
            String xzqhxq3 = StringUtil.getCode(xxm.getXzqhsz_dm());
            Map map = new HashMap();
            map.put("xzqhxq", xzqhxq3);
            map.put("tddj", tddj3);
            String se = SpringBeanManager.sssqCxmpfmseService.queryMpfmse(map);
            setCellString(19, row, 3, se);
        }
    }
}
