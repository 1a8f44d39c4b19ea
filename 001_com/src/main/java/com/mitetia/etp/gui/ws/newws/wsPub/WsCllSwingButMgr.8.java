package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizcall.ws.Ws;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.ErrorMessage;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class WsCllSwingButMgr implements ActionListener {

    private WsCllSwingButBar bar;


    private Display display;
    /**
     * 错误信息列表。
     */
    private List<ErrorMessage> list  = null;
    private List<ErrorMessage> errorList  = null;

    /**
     * 校验对话框。
     */
    private WsClljyxx wsjyxx;


    /**
     * 校验信息
     * @param bz 为0时只提示校验成功，否则生成PDF并显示预览
     */
    public void fpgsProcess(final int bz){
        boolean flag = true;
        int jlcount = 0;
        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList= new  ArrayList<ErrorMessage>();
        List   _list = bar.getPane().getCellPane().getWsmethod().getSheetHdh(0);
        int rowstart = 0;
        int rowend = 0;
        int colstart = 0;
        int colend = 0;
        // Only the last non-empty map in the list sets the bounds, so the data rows run from that
        // entry's rowstart to its rowend, inclusive.
        for(int l = 0;l<_list.size();l++){
            HashMap  map = (HashMap)_list.get(l);
            if(map.size()>0){
                rowstart =  Integer.valueOf((String)map.get("rowstart"));
                colstart = Integer.valueOf((String)map.get("colstart"));
                rowend =  Integer.valueOf((String)map.get("rowend"));
                colend = Integer.valueOf((String)map.get("colend"));
            }

        }
        // The count equals rowend-rowstart+1 when rowend>=rowstart, and zero otherwise. With all
        // four bounds left at 0 because no map had entries, the count is 1 and row 0 is validated.
        for(int r = rowstart;r<=rowend;r++){
            jlcount++;
        }
       if(jlcount>0){
           //有效性校验
           flag = true;
           String djxh = CurrentUser.get_Fdjxh();
           // The submitted ranges are fetched once, before the row loop, and every row is compared
           // against the same map.
           Map<String,List<Map>> remap = getFplwslbwxx(djxh, WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
           for(int h = rowstart;h<=rowend;h++){
               Variant[] _fpzldm = { new Variant(3),new Variant(h), new Variant(0)};
               Variant[] _fppc = { new Variant(4),new Variant(h), new Variant(0)};
               Variant[] _sl = { new Variant(5),new Variant(h), new Variant(0)};
               Variant[] _fpqshm = { new Variant(9),new Variant(h), new Variant(0)};
               Variant[] _fpzzhm = { new Variant(10),new Variant(h), new Variant(0)};
               String fpzldmStr = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpzldm).getString();
               String fpzldm = "";
               if(fpzldmStr !=null && !"".equals(fpzldmStr) && !"null".equals(fpzldmStr)){
                   // A non-blank cell is cut to its first 8 characters so that it compares with
                   // the 8-character fpzldm built in getFplwslbwxx. A value shorter than 8
                   // characters throws StringIndexOutOfBoundsException.
                   fpzldm = fpzldmStr.substring(0, 8);
               }
               String fppc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fppc).getString().trim();
               String sl = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellDouble", _sl).getString();
               String fpqshm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpqshm).getString();
               String fpzzhm = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _fpzzhm).getString();
               // The null test comes after "".equals, which is still correct, because equals
               // returns false for a null argument.
               if(("".equals(fpzldm) || fpzldm == null || "null".equals(fpzldm))){
                   ErrorMessage em = new  ErrorMessage();
                   // The message numbers rows from 1 relative to rowstart, while setRow keeps the
                   // absolute sheet row h so the dialog can point at the cell.
                   em.setMessage("第"+(h-rowstart+1)+"行发票种类不能为空");
                   em.setCol(3);
                   em.setRow(h);
                   em.setSheet(0);
                   em.setErrortype(1);
                   errorList.add(em);
                   flag = false;
               }
               if(("".equals(fppc) || fppc == null || "null".equals(fppc))){
                   ErrorMessage em = new  ErrorMessage();
                   em.setMessage("第"+(h-rowstart+1)+"行发票批次不能为空");
                   em.setCol(4);
                   em.setRow(h);
                   em.setSheet(0);
                   em.setErrortype(1);
                   errorList.add(em);
                   flag = false;
               }
               if(("".equals(sl) || sl == null || "null".equals(sl))){
                   ErrorMessage em = new  ErrorMessage();
                   em.setMessage("第"+(h-rowstart+1)+"行份数不能为空");
                   em.setCol(5);
                   em.setRow(h);
                   em.setSheet(0);
                   em.setErrortype(1);
                   errorList.add(em);
                   flag = false;
               }else{
                   // The cell is read through GetCellDouble, but its string is parsed as an int.
                   // Text such as "3.0" throws NumberFormatException instead of producing an error
                   // entry.
                   if(Integer.parseInt(sl)<=0){
                       ErrorMessage em = new  ErrorMessage();
                       em.setMessage("第"+(h-rowstart+1)+"行份数应大于0");
                       em.setCol(5);
                       em.setRow(h);
                       em.setSheet(0);
                       em.setErrortype(1);
                       errorList.add(em);
                       flag = false;
                   }
               }
               boolean isFphdyx = false;

               // The overlap check needs the type, batch and both end numbers. If any of them is
               // blank, or the lookup returned null, the row is only reported for its empty
               // required fields.
               if(fpzldm == null || "".equals(fpzldm) || "null".equals(fpzldm) || fppc == null || "".equals(fppc) || "null".equals(fppc) || fpqshm == null || "".equals(fpqshm) || "null".equals(fpqshm) || fpzzhm == null || "".equals(fpzzhm) || "null".equals(fpzzhm) || remap==null){

               }else{
                   Iterator<Map.Entry<String, List<Map>>> entries = remap.entrySet().iterator();
                   // The search stops at the first overlapping submitted range, so each row adds
                   // at most one duplicate-number error. The break ends the inner loop and
                   // isFphdyx ends the outer one.
                   while (entries.hasNext()&&isFphdyx==false) {
                       Map.Entry<String, List<Map>> entry = entries.next();
                       String key = entry.getKey();
                       List<Map> value = entry.getValue();
                       for(int p=0;p<value.size();p++){
                           Map lsmap = value.get(p);
                           String lsfpzldm = (String) lsmap.get("fpzldm");
                           String lsfppc = ((String) lsmap.get("fppc")).trim();
                           int lsfpqshm = Integer.parseInt((String) lsmap.get("fphmlshqshm"));
                           int lsfpzzhm =  Integer.parseInt((String) lsmap.get("fphmlshzzhm"));
                           if(fpzldm.equals(lsfpzldm) && fppc.equals(lsfppc)){
                               // Two closed ranges overlap exactly when each one starts no later
                               // than the other ends. For example, 100–150 against a submitted
                               // 140–200 matches because 100<=200 and 150>=140, while 100–139
                               // against the same range does not.
                               if(Integer.parseInt(fpqshm)<=lsfpzzhm && Integer.parseInt(fpzzhm)>=lsfpqshm){
                                   isFphdyx = true;
                                   ErrorMessage em = new  ErrorMessage();
                                   em.setMessage("第"+(h-rowstart+1)+"行发票号码段有号码已在其他发票缴销验销类文书中提交，不能重复提交，请确认");
                                   em.setCol(7);
                                   em.setRow(h);
                                   em.setSheet(0);
                                   em.setErrortype(1);
                                   errorList.add(em);
                                   flag = false;
                                   break;
                               }
                           }
                       }

                   }
               }

           }

       }else{
           // When there are no data rows, a single error is recorded at the fixed cell row 6,
           // column 8.
           ErrorMessage em = new  ErrorMessage();
           em.setMessage("无有效的发票缴销记录！");
           em.setCol(8);
           em.setRow(6);
           em.setSheet(0);
           em.setErrortype(1);
           errorList.add(em);
           flag= false;

       }
        // Formula-validation errors from validateResult take priority. When there are any, only
        // that list is shown, the row checks collected in errorList are not displayed, and the
        // method stops before preview or the success prompt.
        if(list.size()>0){
            display.asyncExec(new Runnable()
            {
                public void run()
                {
                    // 打开校验错误提示框之前，判断该框是否已存在
                    if (wsjyxx == null || !wsjyxx.isVisible())
                    {
                        wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                        wsjyxx.setCwxxList(list);
                    }

                }
            });
            return ;

        }else {
            // Row-check errors are shown on the Swing thread from inside the SWT async task.
            // Because flag is false here, execution falls through without producing a PDF.
            if (errorList.size() > 0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {

                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());

                                wsjyxx.setCwxxList(errorList);
                            }
                        });
                    }
                });
            } else {
                flag = true;

            }
        }
        if(flag ==true){
            // With bz equal to 0, only the success message box is shown. Any other value renders
            // the PDF, switches to the second pane, and stores the path in both panes.
            if(bz==0){
                display.asyncExec(new Runnable() {

                    public void run() {
                        bar.getErrmsgBut().setVisible(false);
                        MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
                        messageBox.setText("提示");
                        messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
                        messageBox.open();
                    }

                });
            }else{
                bar.getPane().getWsframe();
                String pdf = "";
                // The PDF is produced synchronously on the calling thread, not inside
                // display.asyncExec.
                pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(bar.getPane().getCellPane().getWsmethod().getYwgnbm());
                this.showSecondPane();
                bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);

            }

        }

    }

    /**
     * 查询已提交的其他发票缴销验销类文书，按事项代码返回其中的发票号码段信息。
     */
    public static Map<String,List<Map>> getFplwslbwxx(String djxh,String sssxdm){
        Map<String,String> param = new HashMap<String,String>();
        param.put("sssx_dm",sssxdm);
        param.put("djxh",djxh);
        param.put("dqsxmc","queryqtxgsxwslxx");
        Ws ws = new Ws();
        boolean res = ws.queryWsjdDataXml(param);
        String xml = "";
        Map<String,List<Map>> remap = new HashMap<String,List<Map>>();
        if (res) {
            xml = ws.getReturnxml();
            try {
                // Each item is one submitted document. Its signed payload in qmbw is an XML string
                // that is parsed again to reach the business content.
                List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(xml, "/tirippackage/returntype/argument/items/item");
                for(int k=0;k<rst.size();k++){
                    List<Map> itemList = new ArrayList<Map>();
                    VtdSelectResultWrapper temp = rst.get(k);
                    String dqsssxdm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sssxdm");
                    String qmbwString = ((VtdSelectResultWrapper) ((List) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/qmbw")).get(0)).getText();
                    String tem = (String) VtdXmlOperateUtil.selectByXpath(qmbwString, "/qmbw/tiripPackage/businessContent/subPackage/content");
                    // These three item codes store their ranges under fp_fpjxyxdjb with
                    // fpmc/fphmlshqshm/fphmlshzzhm. Code SXA029008003 uses fp_fpgs with
                    // differently named fields. Both are normalised to the same five keys that
                    // fpgsProcess reads.
                    if("SXA029008001".equals(dqsssxdm) || "SXA029008002".equals(dqsssxdm) || "SXA029008005".equals(dqsssxdm)){
                        List<VtdSelectResultWrapper> bwrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(tem, "/taxML/fp_fpjxyxdjb/body/items/item");
                        for(int m=0;m<bwrst.size();m++){
                            Map itemMap = new HashMap();
                            VtdSelectResultWrapper bwtemp = bwrst.get(m);
                            // Truncating to 8 characters matches the truncation of the cell value
                            // in fpgsProcess.
                            String fpzldm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fpmc")).substring(0,8);
                            String fppc = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fppcqgtym")).trim();
                            String sl = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/sl"));
                            String fphmlshqshm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fphmlshqshm"));
                            String fphmlshzzhm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fphmlshzzhm"));
                            itemMap.put("fpzldm",fpzldm);
                            itemMap.put("fppc",fppc);
                            itemMap.put("sl",sl);
                            itemMap.put("fphmlshqshm",fphmlshqshm);
                            itemMap.put("fphmlshzzhm",fphmlshzzhm);
                            itemList.add(itemMap);
                        }
                    }else if("SXA029008003".equals(dqsssxdm)){
                        List<VtdSelectResultWrapper> bwrst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(tem, "/taxML/fp_fpgs/body/items/item");
                        for(int n=0;n<bwrst.size();n++){
                            Map itemMap = new HashMap();
                            VtdSelectResultWrapper bwtemp = bwrst.get(n);
                            String fpzldm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fpzl")).substring(0,8);
                            String fppc = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/fppcqgtym")).trim();
                            String sl = (String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/qzkbfpfs");
                            String fphmlshqshm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/qzkbfpqshm"));
                            String fphmlshzzhm = ((String) VtdXmlOperateUtil.selectByXpath(bwtemp.getText(), "/item/qzkbfpjzhm"));
                            itemMap.put("fpzldm",fpzldm);
                            itemMap.put("fppc",fppc);
                            itemMap.put("sl",sl);
                            itemMap.put("fphmlshqshm",fphmlshqshm);
                            itemMap.put("fphmlshzzhm",fphmlshzzhm);
                            itemList.add(itemMap);
                        }
                    }
                    // Items with any other code are still put in the map, with an empty list.
                    // Items that share the same code overwrite each other, so only the last one's
                    // ranges remain.
                    remap.put(dqsssxdm,itemList);
                }
                return remap;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return remap;
    }
    /**
     *  财务会计制度校验
     */
    public void cwkjzdProcess(String dzbdbm,boolean type){
        boolean flag = true;
        list = bar.getPane().getCellPane().getWsmethod().validateResult(bar.getPane().getCellPane().getWsmethod().getFormulaDoc());
        errorList= new  ArrayList<ErrorMessage>();
        Variant[] _zxxkjzzqk_mc = { new Variant(3),new Variant(5), new Variant(0)};
        String zxxkjzzqk_mc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _zxxkjzzqk_mc).getString();
        // Only the text before the first space is compared, so a cell such as "0 …" counts as "0".
        zxxkjzzqk_mc = zxxkjzzqk_mc.split(" ")[0];
        // When the option is "0", the accounting-system name in row 6 is required. Any other value
        // requires the execution time in column 8.
        if("0".equals(zxxkjzzqk_mc)){
            Variant[] _cwkjzd_mc = { new Variant(3),new Variant(6), new Variant(0)};
            String cwkjzd_mc = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _cwkjzd_mc).getString();
            if("".equals(cwkjzd_mc)){
                ErrorMessage em = new  ErrorMessage();
                em.setMessage("财务会计制度必填");
                em.setCol(3);
                em.setRow(6);
                em.setSheet(0);
                em.setErrortype(1);
                errorList.add(em);
                flag= false;
            }
        }
        else{
            Variant[] _zxxkjzzqk_bz = { new Variant(8),new Variant(5), new Variant(0)};
            String zxxkjzzqk_bz = bar.getPane().getCellPane().getWsmethod().doMethod("GetCellString", _zxxkjzzqk_bz).getString();
            if("".equals(zxxkjzzqk_bz)){
                ErrorMessage em = new  ErrorMessage();
                em.setMessage("执行时间必填");
                em.setSheet(0);
                em.setCol(8);
                em.setRow(5);
                em.setErrortype(1);
                errorList.add(em);
                flag= false;


            }
        }
        if(list.size()>0){
            display.asyncExec(new Runnable()
            {
                public void run()
                {
                    // 打开校验错误提示框之前，判断该框是否已存在
                    if (wsjyxx == null || !wsjyxx.isVisible())
                    {
                        wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                        wsjyxx.setCwxxList(list);
                    }

                }
            });
            return ;

        }else {

            if (errorList.size() > 0) {
                display.asyncExec(new Runnable() {
                    public void run() {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {

                                wsjyxx = new WsClljyxx(bar.getPane().getWsframe());
                                wsjyxx.setCwxxList(errorList);
                            }
                        });
                    }
                });
                // Unlike fpgsProcess, this method returns right after queueing the error dialog,
                // so the flag=false assignments above never reach the final branch.
                return;
            } else {
                flag = true;

            }
        }
        if(flag ==true){
            // The type flag is the reverse of bz in fpgsProcess: true shows the success prompt,
            // and false renders the PDF for the given dzbdbm.
            if(type==true){
                display.asyncExec(new Runnable() {

                    public void run() {
                        bar.getErrmsgBut().setVisible(false);
                        MessageBox messageBox = new MessageBox(bar.getPane().getCellPane().getShell(), 64);
                        messageBox.setText("提示");
                        messageBox.setMessage("校验成功，可以预览或是提交申报数据！");
                        messageBox.open();
                    }

                });
            }else{
                bar.getPane().getWsframe();
                String pdf = "";
                pdf = bar.getPane().getCellPane().getWsmethod().manipulatePdf(dzbdbm);
                this.showSecondPane();
                bar.getPane().getWsframe().getSecondPane().getCenterPane().setPdfFile(pdf);
                bar.getPane().getWsframe().getFirstPane().getWsmgr().setPdfFilePath(pdf);
            }

        }
    }


}
