/*
 * Fills and controls a two-sheet filing grid. Sheet 0 holds selectable records from row 10 down to
 * an end row read from the sheet's hdh metadata, and sheet 1 holds a superior-institution block in
 * rows 3 to 7 and a list of subordinate rows from row 11. wsEvent takes a sheet 0 row, makes it
 * the only ticked one, and resets sheet 1's list. It then copies the matching record's detail,
 * branch, superior and subordinate data from the cached init XML into fixed cells and locks or
 * unlocks cells by the institution-type code. control branches on a cell's sheet, column and row
 * to toggle neighbouring cells, fill droplists or look up a subordinate, and findByNsrsbh is a
 * narrower exact-match lookup into the same XML. The class keeps no fields of its own, so every
 * call re-reads the row ends and the XML file.
 */
package com.mitetia.etp.gui.ws.newws.hznsqyxxba;

import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpEnumConst;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.MessageBox;

/**
 * The cell helpers called here (getCellString, setCellString, setCellInput,
 * setCellReadOnlyAndBack, clearCellString, setDroplistCell, getDmList) and the cellPane field are
 * inherited, so only the calls and their arguments are visible in this class.
 */
public class WsHznsqyxxbaEvent extends WsSssqInit {

    public WsHznsqyxxbaEvent(CellPanel cellPane) {
        super(cellPane);
    }

    /**
     * Treats curRow as a record row on sheet 0; curCol and curSheet are not read here, and the
     * final check uses the grid's own current column instead.
     */
    public void wsEvent(int curRow, int curCol, int curSheet) {
        // rowends1 defaults to 10, the first record row, and is replaced by the "rowend" entry of
        // the first hdh map on sheet 0 when that map is not empty.
        ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(0);
        int rowends1 = 10;
        int rowends2 = 11;
        if (hdhlist1.size() > 0) {
            HashMap map = (HashMap) hdhlist1.get(0);
            if (map.size() > 0) {
                rowends1 = Integer.valueOf(map.get("rowend").toString());
            }
        }

        // Stops for rows past the last record, so clicks on the detail and branch blocks below the
        // list never reset sheet 1; rows above 10 are not rejected here.
        if (curRow > rowends1)
            return;

        // Sheet 1's list end defaults to 11, its first subordinate row, so with no metadata the
        // deletion loop below does nothing.
        ArrayList hdhlist2 = cellPane.getWsmethod().getSheetHdh(1);
        if (hdhlist2.size() > 0) {
            HashMap map = (HashMap) hdhlist2.get(0);
            if (map.size() > 0) {
                rowends2 = Integer.valueOf(map.get("rowend").toString());
            }
        }
        // Deletes from the bottom up so the rows still to be deleted keep their numbers; with
        // rowends2 = 14 rows 14, 13 and 12 go and only row 11 remains.
        for (int j = rowends2; j > 11; j--) {
            cellPane.getWsmethod().setRow(String.valueOf(j));
            cellPane.getWsmethod().delRow(2, j, 1);
        }
        // Row 11 is kept as the one empty slot that the subordinate loop further down writes into
        // first.
        for (int col = 2; col <= 12; col++) {
            clearCellString(col, 11, 1);
        }
        // Writes "0" into column 2 of every other record row so that, with the "1" set below,
        // exactly one row in 10..rowends1 stays ticked.
        for (int i = 10; i < curRow; i++) {
            Variant[] variant = {new Variant(2), new Variant(i), new Variant(0), new Variant("0")};//勾选框
            cellPane.getWsmethod().doMethod("SetCellDouble", variant);
        }
        for (int i = curRow + 1; i <= rowends1; i++) {
            Variant[] variant = {new Variant(2), new Variant(i), new Variant(0), new Variant("0")};//勾选框
            cellPane.getWsmethod().doMethod("SetCellDouble", variant);
        }
        // Reads the current row's tick before it is forced to 1, so xz holds the row's earlier
        // state; moving this after the SetCellDouble call would always give 1.
        int xz = getCellDouble(2, curRow, 0);
        Variant[] variant1 = {new Variant(2), new Variant(curRow), new Variant(0), new Variant("1")};//勾选框
        cellPane.getWsmethod().doMethod("SetCellDouble", variant1);
        // The init XML is the cached file in the temp folder named after the form's dzbd code;
        // every XPath lookup below reads from this one string.
        String initXml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd() + "_init.xml", null);
        // The type comes from cell (3, 10) on sheet 0 and only falls back to the XML's zfjg node
        // when that cell is empty; a failed lookup is printed and leaves the empty value.
        String zfjglx_ = getCellString(3, 10, 0).toString();
        if ("".equals(zfjglx_)) {
            try {
                zfjglx_ = (String) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/baztxx/body/zfjg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // zfjglxdm decides near the end of the method which cells get unlocked, so it is fixed
        // here before any cells are overwritten.
        String zfjglxdm = StringUtil.getCode(zfjglx_);
        if (initXml != null && !initXml.equals("")) {
            try {
                // Shows the prompt at the first subordinate whose xj_djxh is "0" and then breaks,
                // so at most one such message appears however many entries match.
                List<VtdSelectResultWrapper> rst_xj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resXj/xys/xy");
                for (int k = 0; k < rst_xj.size(); k++) {
                    VtdSelectResultWrapper temp = rst_xj.get(k);
                    String xj_djxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_djxh"));
                    if (!"0".equals(xj_djxh)) {
                        continue;
                    }
                    MessageBox messageBox = new MessageBox(cellPane.getShell(), 64);
                    messageBox.setText("提示");
                    messageBox.setMessage("下一级机构中存在广东地税系统外纳税人，如果该下一级机构已在本广东地税系统登记，请通过变更税务登记重新维护总分机构关系，否则将会影响申报正确获取数据");
                    messageBox.open();
                    break;
                }

                // A superior with sj_djxh "0" gets its own prompt; this check runs even when no
                // subordinate matched above.
                String sj_djxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_djxh"));
                if ("0".equals(sj_djxh)) {
                    MessageBox messageBox = new MessageBox(cellPane.getShell(), 64);
                    messageBox.setText("提示");
                    messageBox.setMessage("上一级机构中存在广东地税系统外纳税人，如果该上一级机构已在本广东地税系统登记，请通过变更税务登记重新维护总分机构关系，否则将会影响申报正确获取数据");
                    messageBox.open();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Column 16 of the chosen record row holds the uuid that ties the row to one response
        // element in the XML; a blank value means there is nothing to load.
        String hznsuuid = getCellString(16, curRow, 0);
        int baXyCount = 0;    //总分机构表总分机构下级信息条数

        // With no uuid, the detail row at rowends1 + 4 and the five branch rows below it are
        // blanked, so nothing from a previously chosen record stays on screen.
        if (!StringUtils.isNotBlank(hznsuuid)) {
            setCellString(2, rowends1 + 4, 0, "");
            setCellString(4, rowends1 + 4, 0, "");
            setCellString(7, rowends1 + 4, 0, "");
            setCellString(9, rowends1 + 4, 0, "");
            setCellString(11, rowends1 + 4, 0, "");
            setCellString(13, rowends1 + 4, 0, "");
            setCellString(16, rowends1 + 4, 0, "");
            setCellString(17, rowends1 + 4, 0, "");
            // The branch block is always the five rows rowends1 + 7 to rowends1 + 11; with
            // rowends1 = 10 that is rows 17 to 21.
            for (int h = rowends1 + 7; h <= (rowends1 + 11); h++) {
                setCellString(3, h, 0, "");
                setCellString(5, h, 0, "");
                setCellString(7, h, 0, "");
                setCellString(9, h, 0, "");
                setCellString(11, h, 0, "");
                setCellString(12, h, 0, "");
                setCellString(13, h, 0, "");
                setCellString(15, h, 0, "");
                setCellString(16, h, 0, "");
            }
            // Only rows 5 to 7 of the superior block are cleared here, and columns 15 and 16 of
            // row 11 on sheet 1 hold the ids written by the load branch.
            setCellString(3, 5, 1, "");
            setCellString(3, 6, 1, "");
            setCellString(3, 7, 1, "");
            setCellString(8, 5, 1, "");
            setCellString(8, 6, 1, "");
            setCellString(8, 7, 1, "");
            setCellString(15, 11, 1, "");
            setCellString(16, 11, 1, "");
        } else {
            if (initXml != null && !initXml.equals("")) {
                try {
                    // Scans responses in document order until one has the same hznsuuid; a parse
                    // failure is printed and leaves the cells as they were at that point.
                    List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/responses/response");
                    if (rst.size() > 0) {
                        for (int j = 0; j < rst.size(); j++) {
                            VtdSelectResultWrapper response = rst.get(j);
                            String uuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/hznsuuid"));
                            if (hznsuuid.equals(uuid)) {
                                List<VtdSelectResultWrapper> rst_dlsc = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/dlscs/dlsc");
                                // Only the first dlsc entry is used, and its values go into the
                                // single detail row at rowends1 + 4; a response without dlsc
                                // leaves that row as it was.
                                if (rst_dlsc.size() > 0) {//代理审查信息
                                    VtdSelectResultWrapper temp = rst_dlsc.get(0);
                                    String zfjglx = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/zfjglx"));
                                    String bmmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/bmmc"));
                                    String yjdyjyskm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/yjdyjyskm"));
                                    String yjdyjysfpbl = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/yjdyjysfpbl"));
                                    String ndhsqjyskm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/ndhsqjyskm"));
                                    String bjdftqysdsyy = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/bjdftqysdsyy"));
                                    String cyndhsqjbs = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/cyndhsqjbs"));
                                    String ndhsqjysfpbl = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/ndhsqjysfpbl"));
                                    String yxqq = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/yxqq"));
                                    String yxqz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/yxqz"));
                                    String bmuuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/bmuuid"));
                                    String dlsc_hznsuuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/dlsc/hznsuuid"));
                                    setCellString(2, rowends1 + 4, 0, zfjglx);
                                    setCellString(4, rowends1 + 4, 0, bmmc);
                                    setCellString(7, rowends1 + 4, 0, yjdyjyskm);
                                    setCellString(9, rowends1 + 4, 0, yjdyjysfpbl);
                                    setCellString(11, rowends1 + 4, 0, ndhsqjyskm);
                                    setCellString(13, rowends1 + 4, 0, ndhsqjysfpbl);
                                    setCellString(16, rowends1 + 4, 0, hznsuuid);
                                    setCellString(17, rowends1 + 4, 0, bmuuid);
                                }
                                // Blanks all eleven branch columns on the five rows first, so a
                                // record with fewer than five xmb entries does not keep another
                                // record's leftover rows.
                                int[] xmbCols = {3, 4, 5, 7, 9, 11, 12, 13, 14, 15, 16};
                                for (int h = rowends1 + 7; h <= (rowends1 + 11); h++) {
                                    for (int c : xmbCols) {
                                        setCellString(c, h, 0, "");
                                    }
                                }
                                List<VtdSelectResultWrapper> rst_xmb = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/xmbs/xmb");
                                if (rst_xmb.size() > 0) {   // 独立核算分支机构信息
                                    for (int h = 0; h < rst_xmb.size(); h++) {
                                        // Entries beyond the fifth are skipped because the block
                                        // has only five rows; entry h lands on row rowends1 + 7 +
                                        // h.
                                        if (h < 5) {
                                            VtdSelectResultWrapper temp = rst_xmb.get(h);
                                            // Element names carry the entry index as a suffix, so
                                            // for h = 2 the lookup is /xmb/xmbuuid2 inside the
                                            // third xmb element.
                                            String xmb_uuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/xmbuuid" + h));
                                            String xmb_hznsuuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/hznsuuid" + h));
                                            String xmb_zfjglx = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/zfjglx" + h));
                                            String xmb_xmbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/xmbh" + h));
                                            String xmb_xmmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/xmmc" + h));
                                            String xmbdjxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/xmbdjxh" + h));
                                            String xmb_wdjyd = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/wdjyd" + h));
                                            String xmb_hjqylx = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/hjqylx" + h));
                                            String xmb_ndhsqjyskm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/ndhsqjyskm" + h));
                                            String xmb_ndhsqjysfpbl = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/ndhsqjysfpbl" + h));
                                            String xmb_yjdjdyjbl = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xmb/yjdjdyjbl" + h));
                                            setCellString(3, rowends1 + 7 + h, 0, xmb_zfjglx);
                                            setCellString(4, rowends1 + 7 + h, 0, xmb_xmbh);
                                            setCellString(5, rowends1 + 7 + h, 0, xmb_xmmc);
                                            setCellString(7, rowends1 + 7 + h, 0, xmb_wdjyd);
                                            setCellString(9, rowends1 + 7 + h, 0, xmb_hjqylx);
                                            setCellString(11, rowends1 + 7 + h, 0, xmb_ndhsqjyskm);
                                            setCellString(12, rowends1 + 7 + h, 0, xmb_ndhsqjysfpbl);
                                            setCellString(13, rowends1 + 7 + h, 0, xmb_yjdjdyjbl);
                                            setCellString(14, rowends1 + 7 + h, 0, xmb_hznsuuid);
                                            setCellString(15, rowends1 + 7 + h, 0, xmbdjxh);
                                            setCellString(16, rowends1 + 7 + h, 0, xmb_uuid);
                                        }
                                    }
                                }

                                String syjjguuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/syjjguuid"));
                                String syjjgxx_nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/nsrsbh"));
                                String syjjgxx_nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/nsrmc"));
                                String syjjgxx_zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zcdz"));
                                String syjjgxx_zcdyzbm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zcdyzbm"));
                                String syjjgxx_zgswjgmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zgswjgmc"));
                                String syjjgxx_zgswjgDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zgswjgDm"));
                                String syjjgxx_zfjglx = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zfjglx"));
                                String syjjgxx_fzjgcj = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/fzjgcj"));
                                String zgswjgdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zgswjgdz"));
                                String zgswjgyzbm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/zgswjgyzbm"));
                                String syjjgxx_jdjnbs = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/jdjnbs"));
                                String syjjgxx_kdqsszyqylxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/syjxxxx/kdqsszyqylxDm"));
                                // The superior block is filled from the response's own syjxxxx
                                // data when it has an identifier; otherwise it falls back to the
                                // file-level resSj section and blanks rows 5 to 7.
                                if (StringUtils.isNotBlank(syjjgxx_nsrsbh)) {
                                    setCellString(3, 3, 1, syjjgxx_nsrsbh);
                                    setCellString(3, 4, 1, syjjgxx_zcdz);
                                    setCellString(3, 6, 1, syjjgxx_zfjglx);
                                    setCellString(3, 7, 1, syjjgxx_fzjgcj);
                                    setCellString(8, 3, 1, syjjgxx_nsrmc);
                                    setCellString(8, 4, 1, syjjgxx_zcdyzbm);
                                    // Joins the tax office code and name with a space, the same
                                    // code-then-name form the droplists here use, such as "N 否".
                                    setCellString(8, 5, 1, syjjgxx_zgswjgDm + " " + syjjgxx_zgswjgmc);
                                    setCellString(8, 6, 1, syjjgxx_kdqsszyqylxDm);
                                    setCellString(8, 7, 1, syjjgxx_jdjnbs);
                                } else {
                                    String zjg_nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_nsrsbh"));
                                    String zjg_nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_nsrmc"));
                                    String zjg_zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_zcdz"));
                                    String zjg_zcdyzbm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/zcdyzbm"));
                                    String zjg_zcdyzbm1 = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resSj/sj_zcdyzbm"));
                                    // A zcdz that came back as the literal text "null" is shown as
                                    // an empty cell instead.
                                    if (zjg_zcdz == null || zjg_zcdz.equals("null")) {
                                        zjg_zcdz = "";
                                    }
                                    if (zjg_zcdyzbm == null) {
                                        zjg_zcdyzbm = "";
                                    }
                                    setCellString(3, 3, 1, zjg_nsrsbh);
                                    setCellString(8, 3, 1, zjg_nsrmc);
                                    setCellString(3, 4, 1, zjg_zcdz);
                                    setCellString(8, 4, 1, zjg_zcdyzbm);
                                    setCellString(3, 5, 1, "");
                                    setCellString(3, 6, 1, "");
                                    setCellString(3, 7, 1, "");
                                    setCellString(8, 5, 1, "");
                                    setCellString(8, 6, 1, "");
                                    setCellString(8, 7, 1, "");
                                }
                                // Each subordinate k is written to sheet 1 row 11 + k, starting on
                                // the emptied row 11 left by the reset at the top of the method.
                                List<VtdSelectResultWrapper> rst_xj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(response.getText(), "/response/xyjjgxxxx/xyjjgxxs");
                                for (int k = 0; k < rst_xj.size(); k++) {    // 总分机构表总分机构下级信息
                                    VtdSelectResultWrapper temp = rst_xj.get(k);
                                    baXyCount++;
                                    String xyjjgdjxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/xyjjgdjxh"));
                                    String xyjjgxx_nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/nsrsbh"));
                                    String xyjjgxx_nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/nsrmc"));
                                    String xyjjgxx_zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zcdz"));
                                    String xyjjgxx_zcdyzbm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zcdyzbm"));
                                    String xyjjgxx_zfjglxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zfjglx"));
                                    String xyjjgxx_fzjgcjDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/fzjgcj"));
                                    String xyjjgxx_kdqsszyqylxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/kdqsszyqylxDm"));
                                    String jdjnbs = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/jdjnbs"));
                                    String bjdyjqysdsyy = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/bjdyjqysdsyy"));
                                    String jdyjqydsyy = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/jdyjqysdsyyDm"));
                                    String xyjjgxx_zgswjgmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zgswjgmc"));
                                    String xyjjgxx_zgswjgDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zgswjgDm"));
                                    String xyjjgxx_zgswjgdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zgswjgdz"));
                                    String xyjjgxx_zgswjgyzbm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/zgswjgyzbm"));
                                    String xyjjguuid = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xyjjgxxs/xyjjguuid"));

                                    setCellString(2, 11 + k, 1, xyjjgxx_nsrsbh);
                                    setCellString(3, 11 + k, 1, xyjjgxx_nsrmc);
                                    setCellString(4, 11 + k, 1, xyjjgxx_zcdz);
                                    setCellString(5, 11 + k, 1, xyjjgxx_zcdyzbm);
                                    setCellString(6, 11 + k, 1, xyjjgxx_kdqsszyqylxDm);
                                    setCellString(7, 11 + k, 1, xyjjgxx_zfjglxDm);
                                    setCellString(8, 11 + k, 1, xyjjgxx_fzjgcjDm);
                                    // Subordinates whose level text contains the below-level-2
                                    // marker get columns 9 and 10 locked instead of filled.
                                    if (xyjjgxx_fzjgcjDm.contains("2级以下")) {
                                        setCellReadOnlyAndBack(9, 11 + k, 1);//2级以下机构不填
                                        setCellReadOnlyAndBack(10, 11 + k, 1);//2级以下机构不填
                                    } else {
                                        setCellString(9, 11 + k, 1, jdjnbs);
                                        setCellString(10, 11 + k, 1, bjdyjqysdsyy);
                                    }
                                    setCellString(12, 11 + k, 1, xyjjgxx_zgswjgDm + " " + xyjjgxx_zgswjgmc);
                                    setCellString(15, 11 + k, 1, hznsuuid);
                                    setCellString(16, 11 + k, 1, xyjjguuid);
                                    // The grid's current row, column and sheet are set before
                                    // addRow, so those three calls have to stay ahead of it.
                                    cellPane.getWsmethod().setRow((11 + k) + "");
                                    cellPane.getWsmethod().setCol(2 + "");
                                    cellPane.getWsmethod().SetCurSheet(1);
                                    // Adds a row after each entry so the next one has a row to
                                    // land in; n entries mean n addRow calls.
                                    cellPane.getWsmethod().addRow(2, 11 + k, 1);
                                }
                                // Takes back the row added after the last entry: with 3 entries
                                // rows 11 to 13 are filled and the delRow at row 14 removes the
                                // extra one.
                                if (rst_xj.size() > 0) {
                                    cellPane.getWsmethod().delRow(2, 11 + rst_xj.size(), 1);
                                }
                                // Stops at the first matching response, so later responses neither
                                // overwrite nor clear what was just filled.
                                break;
                            } else {
                                // A non-matching response blanks the detail row, so if the match
                                // comes later in the list that row is cleared and then refilled,
                                // and if nothing matches it stays blank.
                                setCellString(2, rowends1 + 4, 0, "");
                                setCellString(4, rowends1 + 4, 0, "");
                                setCellString(7, rowends1 + 4, 0, "");
                                setCellString(9, rowends1 + 4, 0, "");
                                setCellString(11, rowends1 + 4, 0, "");
                                setCellString(13, rowends1 + 4, 0, "");
                                setCellString(16, rowends1 + 4, 0, "");
                                setCellString(17, rowends1 + 4, 0, "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Uses the type code fixed earlier, so a value typed into cell (3, 10) counts before the
        // XML default.
        if (zfjglxdm.equals("1")) {  //总分机构类型为1时，解锁列2-16
            for (int i = 2; i <= 16; i++) {
                // Passes 0, the same flag the raw SetCellInput calls in control mark as unlocking.
                setCellInput(i, rowends1 + 4, 0, 0);
                for (int k = rowends1 + 7; k <= rowends1 + 11; k++) {
                    // On the branch rows, columns 5 to 8 are skipped, so only columns 2 to 4 and 9
                    // to 16 open up.
                    if (i < 5 || i > 8) {
                        setCellInput(i, k, 0, 0);
                    }
                }
            }
            for (int i = 3; i <= 7; i++) {//清空并锁定上级机构信息
                // Covers rows 3 and 4 too, so for type code 1 the superior identifier, name,
                // address and postcode written above are wiped again.
                clearCellString(3, i, 1);
                clearCellString(8, i, 1);
                setCellReadOnlyAndBack(3, i, 1);
                setCellReadOnlyAndBack(8, i, 1);
            }
        } else {
            // For other types only rows 5 to 7 of columns 3 and 8 are unlocked; rows 3 and 4 keep
            // whatever state they already had.
            setCellInput(3, 5, 1, 0);
            setCellInput(8, 5, 1, 0);
            setCellInput(3, 6, 1, 0);
            setCellInput(8, 6, 1, 0);
            setCellInput(3, 7, 1, 0);
            setCellInput(8, 7, 1, 0);
        }
        //该区域才能输入独立核算分支机构信息
        if (xz == 1 && (curRow > rowends1 + 7 && curRow < (rowends1 + 11)) &&
                Integer.parseInt(cellPane.getWsmethod().getCol()) >= 3 && Integer.parseInt(cellPane.getWsmethod().getCol()) <= 5) {
            //独立核算分支机构必填输入性校验
            for (int i = rowends1 + 7; i <= (rowends1 + 11); i++) {
                // A branch row with any of columns 3, 4 or 5 empty gets columns 7, 9, 11, 12 and
                // 13 locked, and the loop moves to the next row.
                if (getCellString(3, i, 0).equals("") ||
                        getCellString(4, i, 0).equals("") ||
                        getCellString(5, i, 0).equals("")) {
                    setCellReadOnlyAndBack(7, i, 0);
                    setCellReadOnlyAndBack(9, i, 0);
                    setCellReadOnlyAndBack(11, i, 0);
                    setCellReadOnlyAndBack(12, i, 0);
                    setCellReadOnlyAndBack(13, i, 0);
                    continue;
                }
                // This repeats the opposite of the test above, so each row lands in exactly one of
                // the two outcomes.
                if ((!getCellString(3, i, 0).equals("")) &&
                        (!getCellString(4, i, 0).equals("")) && (!getCellString(5, i, 0).equals(""))) {
                    setCellInput(7, i, 0, 0);
                    // Each unlocked cell also gets background value 1, the same value the unlock
                    // pairs in control set next to SetCellInput.
                    Variant[] variant = {new Variant(7), new Variant(i), new Variant(0), new Variant(1)};
                    cellPane.getWsmethod().doMethod("SetCellBackColor", variant);           //被调单元格背景色值

                    setCellInput(9, i, 0, 0);
                    variant = new Variant[]{new Variant(9), new Variant(i), new Variant(0), new Variant(1)};
                    cellPane.getWsmethod().doMethod("SetCellBackColor", variant);           //被调单元格背景色值

                    setCellInput(11, i, 0, 0);
                    variant = new Variant[]{new Variant(11), new Variant(i), new Variant(0), new Variant(1)};
                    cellPane.getWsmethod().doMethod("SetCellBackColor", variant);           //被调单元格背景色值

                    setCellInput(12, i, 0, 0);
                    variant = new Variant[]{new Variant(12), new Variant(i), new Variant(0), new Variant(1)};
                    cellPane.getWsmethod().doMethod("SetCellBackColor", variant);           //被调单元格背景色值

                    setCellInput(13, i, 0, 0);
                    variant = new Variant[]{new Variant(13), new Variant(i), new Variant(0), new Variant(1)};
                    cellPane.getWsmethod().doMethod("SetCellBackColor", variant);           //被调单元格背景色值
                }
            }
        }
    }


    /**
     * Acts on one edited cell: each branch tests a fixed sheet, column and row range, and only the
     * first branch that fits runs.
     */
    public void control(int curRow, int curCol, int curSheet) {
        // The XML is read on every call, though only the column-2 lookup on sheet 1 uses it.
        String initXml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd() + "_init.xml", null);
        // Only sheet 0's end row is read; the sheet 1 branches check just a lower bound of row 11.
        ArrayList hdhlist1 = cellPane.getWsmethod().getSheetHdh(0);
        int rowends1 = 10;
        if (hdhlist1.size() > 0) {
            HashMap map = (HashMap) hdhlist1.get(0);
            if (map.size() > 0) {
                rowends1 = Integer.valueOf(map.get("rowend").toString());
            }
        }
        // Column 8 of a record row is a yes/no flag that decides whether columns 11 and 12 or
        // column 9 can be edited.
        if (curCol == 8 && curRow >= 10 && curRow <= rowends1 && curSheet == 0) {
            String jdjnbz = getCellString(curCol, curRow, curSheet);
            // Any value containing "Y" counts as yes, including a droplist entry such as "Y 是".
            if (jdjnbz.contains("Y")) {
                Variant[] variant = {new Variant(11), new Variant(curRow), new Variant(0), new Variant(0)};    // 解锁
                cellPane.getWsmethod().doMethod("SetCellInput", variant);
                variant = new Variant[]{new Variant(11), new Variant(curRow), new Variant(0), new Variant(1)};     // 背景色
                cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
                // The choices for columns 11 and 12 come from static lists on WsHznsqyxxbaInit.
                setDroplistCell(11, curRow, 0, WsHznsqyxxbaInit.getYskm());

                variant = new Variant[]{new Variant(12), new Variant(curRow), new Variant(0), new Variant(0)};    // 解锁
                cellPane.getWsmethod().doMethod("SetCellInput", variant);
                variant = new Variant[]{new Variant(12), new Variant(curRow), new Variant(0), new Variant(1)};     // 背景色
                cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
                setDroplistCell(12, curRow, 0, WsHznsqyxxbaInit.getYskmbl());
                // Column 9 is emptied before it is locked, so a reason chosen earlier does not
                // stay behind a yes answer.
                clearCellString(9, curRow, 0);
                setCellReadOnlyAndBack(9, curRow, 0);

            } else {
                // A no answer empties and locks both columns 11 and 12 before column 9 is opened.
                clearCellString(11, curRow, 0);
                clearCellString(12, curRow, 0);
                setCellReadOnlyAndBack(11, curRow, 0);
                setCellReadOnlyAndBack(12, curRow, 0);

                Variant[] variant = {new Variant(9), new Variant(curRow), new Variant(0), new Variant(0)};    // 解锁
                cellPane.getWsmethod().doMethod("SetCellInput", variant);
                variant = new Variant[]{new Variant(9), new Variant(curRow), new Variant(0), new Variant(1)};     // 背景色
                cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
                // Column 9 gets a fixed newline-separated list of code-and-name choices.
                setDroplistCell(9, curRow, 0, "01 不具有主体生产经营职能的内部辅助性二级分支机构\n02 总机构上年度认定为小型微利企业的下设二级分支机构\n03 新设立的二级分支机构\n04 当年撤销的二级分支机构\n99 其他");
            }
        } else if (curRow >= 11 && curSheet == 1 && curCol == 9) {
            // On sheet 1 the flag in column 9 locks column 10 when it contains "Y" and unlocks it
            // otherwise.
            String jdjnbz = getCellString(curCol, curRow, curSheet);
            if (jdjnbz.contains("Y")) {
                clearCellString(10, curRow, 1);
                setCellReadOnlyAndBack(10, curRow, 1);
            } else {
                Variant[] variant = {new Variant(10), new Variant(curRow), new Variant(1), new Variant(0)};    // 解锁
                cellPane.getWsmethod().doMethod("SetCellInput", variant);
                variant = new Variant[]{new Variant(10), new Variant(curRow), new Variant(1), new Variant(1)};     // 背景色
                cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
            }
        } else if (curCol == 5 && curRow >= 10 && curRow <= rowends1 && curSheet == 0) {//分支机构层级
            // Column 5 holds the branch level; code "20" forces the flag in column 8 to "N 否" and
            // locks columns 8, 9, 11 and 12.
            String fzjgcj = getCellString(curCol, curRow, 0);
            if (StringUtil.getCode(fzjgcj).equals("20")) {
                setCellString(8, curRow, 0, "N 否");
                setCellReadOnlyAndBack(8, curRow, 0);
                setCellString(9, curRow, 0, "");
                setCellReadOnlyAndBack(9, curRow, 0);
                setCellString(11, curRow, 0, "");
                setCellString(12, curRow, 0, "");
                setCellReadOnlyAndBack(11, curRow, 0);
                setCellReadOnlyAndBack(12, curRow, 0);
            } else {
                // Any other level unlocks only columns 8 and 9; columns 11 and 12 wait for the
                // column 8 flag to be chosen.
                Variant[] variant = {new Variant(8), new Variant(curRow), new Variant(0), new Variant(0)};    // 解锁
                cellPane.getWsmethod().doMethod("SetCellInput", variant);
                variant = new Variant[]{new Variant(8), new Variant(curRow), new Variant(0), new Variant(1)};     // 背景色
                cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
                variant = new Variant[]{new Variant(9), new Variant(curRow), new Variant(0), new Variant(0)};    // 解锁
                cellPane.getWsmethod().doMethod("SetCellInput", variant);
                variant = new Variant[]{new Variant(9), new Variant(curRow), new Variant(0), new Variant(1)};     // 背景色
                cellPane.getWsmethod().doMethod("SetCellBackColor", variant);
            }
        } else if (curCol == 15 && curRow >= 10 && curRow <= rowends1 && curSheet == 0) {
            // Column 15 is a status cell whose value is checked against two fixed texts.
            String zf = getCellString(curCol, curRow, 0);
            // The literal is the receiver, so a cell matches whenever its text is a suffix of the
            // literal; an empty cell always takes this first branch.
            if ("请选择".endsWith(zf)) {
                setCellString(curCol, curRow, curSheet, "");
            } else if ("作废".endsWith(zf)) {
                // The void choice only stays when column 16 holds a uuid; for a row with no saved
                // record it is reset to empty.
                String uuid = getCellString(16, curRow, 0);
                if (StringUtils.isBlank(uuid)) {
                    setCellString(curCol, curRow, curSheet, "");
                }
            }
        } else if (curCol == 3 && curRow == 5 && curSheet == 1) {//上级税务机关
            // The dependent office in (8, 5) is cleared first, so it never keeps a value from a
            // different parent office.
            setCellString(8, 5, 1, "");
            String sj_gdsjg = getCellString(curCol, curRow, curSheet);
            if (StringUtils.isNotBlank(sj_gdsjg)) {
                String sj_gdsjg_dm = StringUtil.getCode(sj_gdsjg);
                // Single quotes in the code are doubled before being put into the SQL literal;
                // only valid, non-inspection offices under that parent with jgjc_dm 42 and SWJGBZ
                // 0 are listed.
                String sql = " SELECT JG.SWJG_DM DM, JG.SWJGMC MC, '' JLDM FROM DM_GY_SWJG JG " +
                        "WHERE JG.SJSWJG_DM = '" + StringUtils.replace(sj_gdsjg_dm, "'", "''") + "' AND JG.YXBZ = 'Y' " +
                        " AND jgjc_dm ='42' AND JG.SWJGBZ = '0' AND jg.swjgmc NOT LIKE '%稽查%'";
                // getDmList runs the query twice, once for the test and once for the list; with no
                // rows the droplist holds only the selected value itself.
                if (StringUtils.isNotBlank(getDmList(sql))) {
                    setDroplistCell(8, 5, 1, getDmList(sql));
                } else {
                    setDroplistCell(8, 5, 1, sj_gdsjg);
                }
            }
        } else if (curCol == 11 && curRow >= 11 && curSheet == 1) {    // 行政管辖税务机关
            // Same as the superior-office branch, but for subordinate row curRow: column 11 picks
            // the parent and column 12 gets the matching child offices.
            setCellString(12, curRow, 1, "");
            String sj_gdsjg = getCellString(curCol, curRow, curSheet);
            if (StringUtils.isNotBlank(sj_gdsjg)) {
                String sj_gdsjgsj_gdsjg_dm = StringUtil.getCode(sj_gdsjg);
                String sql = " SELECT JG.SWJG_DM DM, JG.SWJGMC MC, '' JLDM FROM DM_GY_SWJG JG " +
                        "WHERE JG.SJSWJG_DM = '" + StringUtils.replace(sj_gdsjgsj_gdsjg_dm, "'", "''") + "' AND JG.YXBZ = 'Y' " +
                        "  AND jgjc_dm ='42' AND JG.SWJGBZ = '0' AND jg.swjgmc NOT LIKE '%稽查%'";
                if (StringUtils.isNotBlank(getDmList(sql))) {
                    setDroplistCell(12, curRow, 1, getDmList(sql));
                } else {
                    setDroplistCell(12, curRow, 1, sj_gdsjg);
                }
            }
        } else if (curCol == 2 && curRow >= 11 && curSheet == 1) { //下级机构按纳税人识别号反查
            // A typed subordinate identifier fills the name, address, registration number and type
            // columns of the same row.
            String xj_nsrsbh = getCellString(curCol, curRow, curSheet);
            if (StringUtils.isNotBlank(xj_nsrsbh)) {
                try {
                    List<VtdSelectResultWrapper> rst_xj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resXj/xys/xy");
                    // This path covers the xyjjgxxs entries of every response in the file, not
                    // just the one tied to a chosen record.
                    List<VtdSelectResultWrapper> rst_resxj = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/responses/response/xyjjgxxxx/xyjjgxxs");
                    // The resXj list is searched only when the response list is empty, not when it
                    // has entries but none of them match.
                    if (rst_resxj.size() > 0) {
                        for (int j = 0; j < rst_resxj.size(); j++) {
                            VtdSelectResultWrapper response = rst_resxj.get(j);
                            String nsrsbh_ = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xyjjgxxs/nsrsbh"));
                            // Matches when the typed value is a suffix of the stored one; typing
                            // the last six characters of an identifier already picks the first
                            // record ending with them.
                            if (nsrsbh_.endsWith(xj_nsrsbh)) {
                                String nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xyjjgxxs/nsrmc"));
                                String zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xyjjgxxs/zcdz"));
                                String djxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xyjjgxxs/djxh"));
                                String zfjglx = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xyjjgxxs/zfjglx"));
                                setCellString(3, curRow, 1, nsrmc);
                                setCellString(4, curRow, 1, zcdz);
                                setCellString(13, curRow, 1, djxh);
                                setCellString(7, curRow, 1, zfjglx);
                                // Returns at the first match, so the column 3, 4, 13 and 7 values
                                // all come from one entry.
                                return;
                            }
                        }
                    } else if (rst_xj.size() > 0) {
                        for (int j = 0; j < rst_xj.size(); j++) {
                            VtdSelectResultWrapper response = rst_xj.get(j);
                            String xj_nsrsbh_ = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xy/xj_nsrsbh"));
                            if (xj_nsrsbh_.endsWith(xj_nsrsbh)) {
                                String xj_nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xy/xj_nsrmc"));
                                String xj_zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xy/xj_zcdz"));
                                String xj_djxh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xy/xj_djxh"));
                                String xj_zfjglxDm = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(response.getText(), "/xy/xj_zfjglxDm"));
                                setCellString(3, curRow, 1, xj_nsrmc);
                                setCellString(4, curRow, 1, xj_zcdz);
                                setCellString(13, curRow, 1, xj_djxh);
                                setCellString(7, curRow, 1, xj_zfjglxDm);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (curCol == 8 && curRow >= 11 && curSheet == 1) { //按分支机构层级控制后两列
            String xj_fzjgcj = getCellString(curCol, curRow, curSheet);
            // A level starting with "20" fixes the flag in column 9 to "N 否" and locks column 10;
            // other levels reopen both with a N/Y droplist on column 9.
            if (xj_fzjgcj.startsWith("20")) {
                setCellString(curCol + 1, curRow, curSheet, "N 否");
                setCellReadOnly(curCol + 1, curRow, curSheet);
                setCellString(curCol + 2, curRow, curSheet, "");
                setCellReadOnlyAndBack(curCol + 2, curRow, curSheet);
            } else {
                setCellInput(curCol + 1, curRow, curSheet, 0);
                setDroplistCell(curCol + 1, curRow, curSheet, "N 否\nY 是");
                setCellInput(curCol + 2, curRow, curSheet, 0);
            }
        }
    }

    /**
     * nsrsbh反查赋值
     */
    public void findByNsrsbh(String nsrsbh1, int curRow) {
        // rowends keeps the "rowend" of the last non-empty hdh map on sheet 1, not the first one
        // as the other methods do.
        int rowends = 11;
        ArrayList hdhlist2 = cellPane.getWsmethod().getSheetHdh(1);
        if (hdhlist2.size() > 0) {
            for (int i = 0; i < hdhlist2.size(); i++) {
                HashMap map = (HashMap) hdhlist2.get(i);
                if (map.size() > 0) {
                    rowends = Integer.valueOf(map.get("rowend").toString());
                }
            }
        }
        // Rows outside the subordinate list 11..rowends are ignored.
        if (curRow < 11 || curRow > rowends) {
            return;
        }
        String initXml = FileUtil.fileToString(EtpConst._temp + EtpConst.FILE_SEP + EtpEnumConst.HZNSQYXXBA.getDzbd() + "_init.xml", null);
        // An empty identifier skips the lookup and leaves the row unchanged.
        if (!"".equals(nsrsbh1)) {
            try {
                List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(initXml, "/taxML/resXj/xys/xy");
                if (rst.size() > 0) {
                    for (int i = 0; i < rst.size(); i++) {
                        VtdSelectResultWrapper temp = rst.get(i);
                        String nsrsbh = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_nsrsbh"));
                        // Needs an exact match, unlike the suffix match in control, and the loop
                        // has no break, so with duplicate identifiers the last matching entry's
                        // values end up in the row.
                        if (nsrsbh.equals(nsrsbh1)) {
                            String nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_nsrmc"));
                            String zcdz = StringEx.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(), "/xy/xj_zcdz"));
                            // The identifier is written back along with the name and address, so
                            // columns 2 to 4 always come from the same entry.
                            setCellString(2, curRow, 1, nsrsbh);
                            setCellString(3, curRow, 1, nsrmc);
                            setCellString(4, curRow, 1, zcdz);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
