package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.DateUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Runs pre-submission checks on the spreadsheet forms and the attachment table, then shows the
 * error dialog or moves on to the PDF preview. Error dialogs are built on the SWT display thread,
 * sometimes nested inside a Swing invokeLater.
 */
public class WsCllSwingButMgr implements ActionListener {

    private WsCllSwingButBar bar;

    private Display display;

    private WsClljyxx wsjyxx; // 校验错误提示对话框

    /**
     * Holds the form's formula validation result. A non-empty list takes priority over every other
     * check in both processing methods.
     */
    private List<ErrorMessage> list = null; // 校验错误消息

    /**
     * Holds the attachment-table messages. Each process method replaces it with a new list on
     * every call.
     */
    private List<String>                 validateMsgList;

    private List<ErrorMessage>                 errorList;

    /**
     * Validates the social-insurance fee form and, if everything passes, builds its PDF and
     * switches to the second pane. The errors shown follow a strict order: formula errors first,
     * then attachment-table messages, then the record-selection check.
     */
    public void sbfyzssqYLProcess() {
        ArrayList _list = null;
        boolean flag = false;
        int l;
        int r;
        int rowstart = 0;
        int rowend = 0;
        int colstart = 0;
        int colend = 0;
        int sfgxcount = 0;
        int sbfjlcount = 0;

        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList = new ArrayList<ErrorMessage>();
        validateMsgList = new ArrayList<String>();
        _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
        rowstart = 0;
        rowend = 0;
        colstart = 0;
        colend = 0;
        // Only the last non-empty map in the list sets the bounds. If every map is empty, all
        // bounds stay 0, so the row loop still reads row 0 once.
        for (l=0;l<_list.size();l++) {
            HashMap map = (HashMap)_list.get(l);
            if (map.size()>0) {
                rowstart = Integer.valueOf((String)map.get("rowstart")).intValue();
                colstart = Integer.valueOf((String)map.get("colstart")).intValue();
                rowend = Integer.valueOf((String)map.get("rowend")).intValue();
                colend = Integer.valueOf((String)map.get("colend")).intValue();
            }
        }
        // Counts every row in the data block as a record. A row counts as selected only when the
        // cell in column 3 reads exactly "1"; its value is compared as a string.
        for (r=rowstart;r<=rowend;r++) {
            Variant[] _pzxh = {new Variant(4), new Variant(r), new Variant(0)};
            Variant[] _gx = {new Variant(3), new Variant(r), new Variant(0)};
            String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
            bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _pzxh).getString();
            sbfjlcount++;
                if ("1".equals(xzzt)) {
                    sfgxcount++;
                }
        }
        // The attachment table is checked only while the attachment button is visible. Column 5
        // marks a required item, column 8 its collected content, column 9 its name, and columns 11
        // and 12 its start and end dates.
        if (bar.getPane().getFbzlBut().isVisible()) {
            TableModel tm = bar.getPane().getJmTable().getModel();
            if (tm != null)
                for (int i=0;i<tm.getRowCount();i++) {
                    if(tm.getValueAt(i,5)!=null && "是".equals(String.valueOf(tm.getValueAt(i,5)))){
                        if(tm.getValueAt(i,8)==null|| StringUtils.isBlank(String.valueOf(tm.getValueAt(i,8)))){
                            validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 是必报资料，请采集！");
                        }
                    }
                    // Both dates must be present and non-blank before parsing. A row with an
                    // effective date later than its expiry date adds a message but does not stop
                    // the other rows from being checked.
                    if(tm.getValueAt(i,5)!=null && tm.getValueAt(i,12)!=null&&tm.getValueAt(i,11)!=null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,12)))&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,11)))){
                        Calendar startDate = Calendar.getInstance();
                        startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,11))));
                        Calendar endDate = Calendar.getInstance();
                        endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,12))));
                        if(startDate.after(endDate)){
                            validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 生效日期不能大于截止日期！");
                        }
                    }
                }
        }
        if (list.size()>0) {
            display.asyncExec(new Runnable() {
                public void run() {
                    // Opens a new dialog only if none exists or the current one is hidden, so
                    // repeated clicks do not stack dialogs.
                    if (null == wsjyxx || !wsjyxx.isVisible()) {
                        wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                        wsjyxx.setCwxxList(list);
                    }
                } // run
            });
        } else {

            if (validateMsgList.size()>0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        if (null == wsjyxx || !wsjyxx.isVisible()) {
                            wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                            wsjyxx.setCwxxsList(validateMsgList);
                        }
                    } // run
                });
            } else {
                 // Because the row loop always runs at least once, sbfjlcount is at least 1 here.
                 // This branch therefore hinges on whether any row was selected.
                 if (sbfjlcount!=0) {
                    if (sfgxcount!=0) {
                        flag = true;
                    } else {
                        ErrorMessage em = new ErrorMessage();
                        em.setMessage("请先选择社保费申报记录！");
                        // Points the error at a fixed cell on sheet 0, row 6, column 8, rather
                        // than at any particular record row.
                        em.setCol(8);
                        em.setRow(6);
                        em.setSheet(0);
                        em.setErrortype(1);
                        errorList.add(em);
                    }
                 } else {
                     ErrorMessage em = new ErrorMessage();
                     em.setMessage("无有效的社保费申报记录！");
                     em.setCol(8);
                     em.setRow(6);
                     em.setSheet(0);
                     em.setErrortype(1);
                     errorList.add(em);
                 }
                // Unlike the branches above, this dialog is always recreated, even if one is
                // already visible.
                if (errorList.size()>0) {
                    display.asyncExec(new Runnable() {
                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                    wsjyxx.setCwxxList(errorList);
                                }
                            });
                        } // run
                    });
                } else{
                    flag = true;
                }
                 // This code is reached only when all three error sources are empty. The PDF must
                 // be generated before the second pane receives its path.
                 if (flag) {
                    String pdf = "";
                    bar.getPane().getWsframe();
                    pdf = bar.getPane().getCellPane().getWsmethod().sbfyzssqManipulatePdf();
                    showSecondPane();
                    bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                    bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
                }
            }
        }
    }

    /**
     * Validates a two-sheet form. When bz is 0, it only reports success; any other value builds
     * the PDF for dzbdbm and switches to the preview pane. Sheet 0 rows are checked for dates,
     * while sheet 1 rows are only counted.
     */
    public void zxfwtdYLProcess(String dzbdbm,int bz) {
        ArrayList _list0 = null;
        ArrayList _list1 = null;
        boolean flag = false;
        int l;
        int r;
        int rowstart0 = 0;
        int rowend0 = 0;
        int colstart0 = 0;
        int colend0 = 0;
        int rowstart1 = 0;
        int rowend1 = 0;
        int colstart1 = 0;
        int colend1 = 0;
        int zygxcount = 0;
        int chzgxcount = 0;

        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList = new ArrayList<ErrorMessage>();
        validateMsgList = new ArrayList<String>();
        _list0 = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
        _list1 = bar.getPane().getCellPane().getWsmethod().getSheetHdh(1);
        rowstart0 = 0;
        rowend0 = 0;
        colstart0 = 0;
        colend0 = 0;
        rowstart1 = 0;
        rowend1 = 0;
        colstart1 = 0;
        colend1 = 0;
        // As in the single-sheet form, the last non-empty map wins, and empty lists leave the
        // bounds at 0.
        for (l=0;l<_list0.size();l++) {
            HashMap map = (HashMap)_list0.get(l);
            if (map.size()>0) {
                rowstart0 = Integer.valueOf((String)map.get("rowstart")).intValue();
                colstart0 = Integer.valueOf((String)map.get("colstart")).intValue();
                rowend0 = Integer.valueOf((String)map.get("rowend")).intValue();
                colend0 = Integer.valueOf((String)map.get("colend")).intValue();
            }
        }
        for (l=0;l<_list1.size();l++) {
            HashMap map = (HashMap)_list1.get(l);
            if (map.size()>0) {
                rowstart1 = Integer.valueOf((String)map.get("rowstart")).intValue();
                colstart1 = Integer.valueOf((String)map.get("colstart")).intValue();
                rowend1 = Integer.valueOf((String)map.get("rowend")).intValue();
                colend1 = Integer.valueOf((String)map.get("colend")).intValue();
            }
        }
        // In sheet 0, column 2 is the selection flag, column 4 the start date and column 5 the end
        // date. Date errors point at column 5 of the offending row.
        for (r=rowstart0;r<=rowend0;r++) {
            Variant[] _gx = {new Variant(2), new Variant(r), new Variant(0)};
            String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
            int currentRow = r;
            int currentCol = 5;
            Variant[] _zzrq = {new Variant(5), new Variant(r), new Variant(0)};
            Variant[] _qsrq = {new Variant(4), new Variant(r), new Variant(0)};
            if ("1".equals(xzzt)) {
                zygxcount++;
                String zzrq = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _zzrq).getString();
                String qsrq = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _qsrq).getString();
                // An empty string, null or the literal text "null" counts as a missing end date.
                // The start date is parsed without any such check.
                if (!"".equals(zzrq) && zzrq != null && (!"null".equals(zzrq))) {
                    // An end date equal to the start date passes; only a strictly earlier end date
                    // is rejected.
                    if (DateUtil.toDate(zzrq).before(DateUtil.toDate(qsrq))) {
                        ErrorMessage em = new ErrorMessage();
                        em.setMessage("有效终止日期不能小于有效起始日期");
                        em.setCol(currentCol);
                        em.setRow(currentRow);
                        em.setSheet(0);
                        em.setErrortype(1);
                        errorList.add(em);
                        flag = false;
                    }
                } else {
                    ErrorMessage em = new ErrorMessage();
                    em.setMessage("有效终止日期不能为空");
                    em.setCol(currentCol);
                    em.setRow(currentRow);
                    em.setSheet(0);
                    em.setErrortype(1);
                    errorList.add(em);
                    flag = false;
                }
            }
        }
        for (r=rowstart1;r<=rowend1;r++) {
            Variant[] _gx = {new Variant(2), new Variant(r), new Variant(1)};
            String xzzt = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _gx).getString();
            if ("1".equals(xzzt)) {
                chzgxcount++;
            }
        }
        // Rejects the submission when neither sheet has a selected row. This message has no sheet,
        // row or column set.
        if (zygxcount==0 && chzgxcount==0) {
            ErrorMessage em = new ErrorMessage();
            em.setMessage("至少需要选择一笔记录！");
            em.setErrortype(1);
            errorList.add(em);
        }
        if(bar.getPane().getFbzlBut().isVisible()){
            TableModel tm = bar.getPane().getJmTable().getModel();
            if (tm != null)
            for (int i=0;i<tm.getRowCount();i++) {
               if(tm.getValueAt(i,5)!=null && "是".equals(String.valueOf(tm.getValueAt(i,5)))){
                   if(tm.getValueAt(i,8)==null|| StringUtils.isBlank(String.valueOf(tm.getValueAt(i,8)))){
                       validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 是必报资料，请采集！");
                   }
               }
               if(tm.getValueAt(i,5)!=null && tm.getValueAt(i,12)!=null&&tm.getValueAt(i,11)!=null&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,12)))&&StringUtils.isNotBlank(String.valueOf(tm.getValueAt(i,11)))){
                   Calendar startDate = Calendar.getInstance();
                   startDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,11))));
                   Calendar endDate = Calendar.getInstance();
                   endDate.setTime(DateUtil.toDate(String.valueOf(tm.getValueAt(i,12))));
                   if(startDate.after(endDate)){
                       validateMsgList.add(String.valueOf(tm.getValueAt(i,9))+" 生效日期不能大于截止日期！");
                   }
               }
             }
        }
        // The order of checks decides which errors the user sees. Date and selection errors in
        // errorList appear only when there are no formula errors and no attachment messages.
        if (list.size()>0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        if (null == wsjyxx || !wsjyxx.isVisible()) {
                            wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                            wsjyxx.setCwxxList(list);
                        }
                    } // run
                });
        } else {

            if (validateMsgList.size()>0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        if (null == wsjyxx || !wsjyxx.isVisible()) {
                            wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                            wsjyxx.setCwxxsList(validateMsgList);
                        }
                    } // run
                });
            } else {
                if (errorList.size()>0) {
                    display.asyncExec(new Runnable() {
                        public void run() {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                    wsjyxx.setCwxxList(errorList);
                                }
                            });
                        } // run
                    });
                } else {
                    flag = true;
                }
                if (flag) {
                    // When this runs, validateMsgList is already known to be empty, so the success
                    // message box is the branch that actually executes. Style 64 is passed through
                    // to the SWT MessageBox as given.
                    if (bz==0) {
                        display.asyncExec(new Runnable() {
                            public void run() {
                                if(validateMsgList != null  && validateMsgList.size()>0){
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                                wsjyxx.setCwxxsList(validateMsgList);
                                        }
                                    });
                                  }else{
                                    // Hides the error-message button once validation succeeds.
                                    bar.getErrmsgBut().setVisible(false);
                                    MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
                                    messageBox.setText("提示");
                                    messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
                                    messageBox.open();
                                  }
                            }
                        });
                    } else {
                        String pdf = "";
                        bar.getPane().getWsframe();
                        pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);
                        showSecondPane();
                        bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                        bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
                    }
                }
            }

        }

    }

}
