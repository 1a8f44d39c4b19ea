/*
 * Queries financial-report filing records for the current taxpayer and shows them in the frame's
 * table. Button commands come in through actionPerformed. executeQuery reads and checks a date
 * range, then hands cwbbcxProcess to a LoadingWorker. cwbbcxProcess builds an XML request, sends
 * it through PubWebServiceImpl and turns each returned item into a BcpzVO row. refresh first syncs
 * data for each month in the range, then runs the same query. The fields type, rqq and rqz are set
 * by executeQuery and read later by cwbbcxProcess, so cwbbcxProcess needs executeQuery to have run
 * first.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CwbbbsqkcxFrameMgr implements ActionListener {
    private CwbbbsqkcxFrame sbjnqkcxFrame;

    private MainFrame frame;

    /**
     * Holds the action command of the selected radio button, "0" or "1". It chooses which date
     * fields are read and which cell names the request uses.
     */
    private String type;

    /**
     * Set only by executeQuery; if the selection is neither "0" nor "1", the previous value stays.
     */
    private String rqq; // 开始日期

    private String rqz;// 截止日期

    public CwbbbsqkcxFrameMgr(CwbbbsqkcxFrame sbjnqkcxFrame) {
        this.sbjnqkcxFrame = sbjnqkcxFrame;
        this.frame = sbjnqkcxFrame.getEtpApp().getMainFrame();
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        String cmd = arg0.getActionCommand();
        // These command strings must match the ones set on the frame's buttons, or the click does
        // nothing.
        if (cmd.equals("SBJNQKCH_BUT_CX")) {
            executeQuery();
        } else if (cmd.equals("REFESH_BUT")) {
            // LoadingWorker gets this object and the method name as text, so this literal has to
            // stay in step with the name of refresh.
            LoadingWorker loading = new LoadingWorker(sbjnqkcxFrame, this, "refresh");
            loading.setProcessInfo("程序将重新从服务器上下载最新申报数据,可能需要一定时间，请稍后...");
            loading.execute();

        }
    }

    public JCMessageBox cwbbcxProcess() {
        JCMessageBox box = null;

        String inputXml = PzUtil.transXml("cwbbbscx");
        boolean flag = false;
        try {

            inputXml = VtdXmlOperateUtil.removeNoteToInputXml(inputXml, "", "/rootVo/properties/cell");
            // With type "0" this adds the cells djxh, ssrqq and ssrqz. Any other type sends bsrqq
            // and bsrqz instead, so the server filters by filing date rather than by period.
            String params = new StringBuilder("<cell name=\"djxh\" value=\"").append(CurrentUser.get_Djxh()).append(
                    "\" />").append("<cell name=\"").append("0".equals(type) ? "ssrqq" : "bsrqq").append("\" value=\"")
                    .append(rqq).append("\" />").append("<cell name=\"").append("0".equals(type) ? "ssrqz" : "bsrqz")
                    .append("\" value=\"").append(rqz).append("\" />").toString();
            inputXml = VtdXmlOperateUtil.updateNoteToInputXml(inputXml, params, "/rootVo/properties");
            PubWebServiceImpl impl = new PubWebServiceImpl("ssbBcpz", "CX");
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("type", "03");
            map.put("djxh", CurrentUser.get_Djxh());
            map.put("nsrbm", CurrentUser.getNsrbm());
            // The query XML itself goes Base64-encoded in xmlcontent; the other entries identify
            // the taxpayer.
            map.put("xmlcontent", Base64Util.encode(inputXml));
            String reqxml = impl.getDefaultRequestXML(map);
            impl.setRequestXml(reqxml);
            flag = impl.processRequest();
            if (flag) {
                List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(
                        impl.getResult(), "/tirippackage/returntype/body/item");
                List<BcpzVO> pzlist = new ArrayList<BcpzVO>();
                BcpzVO pzvo;
                // Each item node becomes one row. Response names differ from setter names: bsrq
                // goes to sbrq, ssrqq/ssrqz go to sfssrqq/sfssrqz, and bsfs goes to sbfs.
                for (VtdSelectResultWrapper temp : rst) {
                    pzvo = new BcpzVO();
                    pzvo.setSssqlsh((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sssqlsh"));
                    pzvo.setSssxmc((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/sssxmc"));
                    pzvo.setSbrq((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bsrq"));
                    pzvo.setSfssrqq((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/ssrqq"));
                    pzvo.setSfssrqz((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/ssrqz"));
                    pzvo.setSbfs((String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/bsfs"));
                    pzlist.add(pzvo);
                }
                // An empty result still reaches setPageData below, so the table is cleared and a
                // warning is returned as well.
                if (pzlist.isEmpty()) {
                    box = JCMessageBox.createWarningMessageBox(sbjnqkcxFrame, "提示", "此所属期内没有财务报表报送数据", 1);
                }
                sbjnqkcxFrame.ssbTable.setPageData(pzlist);
            } else {
                // On a failed request the message comes from CurrentUser.getErrorMsg(), and the
                // table is emptied.
                box = JCMessageBox.createWarningMessageBox(sbjnqkcxFrame, "提示", CurrentUser.getErrorMsg(), 1);
                sbjnqkcxFrame.ssbTable.setPageData(null);
            }
        } catch (Exception e1) {
            box = JCMessageBox.createErrorMessageBox(sbjnqkcxFrame, "错误",
                    "查询财务报表明细异常，<br/>详情请点击<font color='blue'>&nbsp;[详细信息]&nbsp;</font>进行查看！");
            // The exception text becomes the box's detail message, and the table is emptied.
            box.setDetailMess(new StringBuilder().append(e1).toString());
            sbjnqkcxFrame.ssbTable.setPageData(null);

        }
        // Null only when the request succeeded and returned at least one row.
        return box;

    }

    public void refresh() {
        sbjnqkcxFrame.ra1.setSelected(true);
        Date ssqqDate = new Date(sbjnqkcxFrame.rqssb1.getDate().getTime().getTime());
        Date ssqzDate = new Date(sbjnqkcxFrame.rqssb2.getDate().getTime().getTime());

        // Months are counted between the rqssb1 and rqssb2 dates, the same fields executeQuery
        // reads when type is "0".
        int mouths = DateUtil.getMonthBetweenTwoDate(ssqqDate, ssqzDate);
        SfzhSyncTimer sync = new SfzhSyncTimer();
        if (mouths != 0) {
            // The bound is inclusive: with mouths = 2, periods at offsets 0, 1 and 2 from the
            // start month are synced, three in all.
            for (int i = 0; i <= mouths; i++) {
                String temp = DateUtil.getNsqjByDate(DateUtil.dateMonthAdd(ssqqDate, i));
                sync.syncAllData(temp);
            }
        } else {
            // When both dates fall in the same month, only the end date's period is synced,
            // through firstSync instead of syncAllData.
            sync.firstSync(DateUtil.getNsqjByDate(ssqzDate));
        }
        executeQuery();
    }

    public void executeQuery() {
        type = sbjnqkcxFrame.groupssb.getSelection().getActionCommand();
        if (type.equals("0")) {
            rqq = sbjnqkcxFrame.rqssb1.getDateString();
            rqz = sbjnqkcxFrame.rqssb2.getDateString();
        } else if (type.equals("1")) {
            rqq = sbjnqkcxFrame.rqssb3.getDateString();
            rqz = sbjnqkcxFrame.rqssb4.getDateString();
        }

        if (StringUtils.isBlank(rqq) || StringUtils.isBlank(rqz)) {
            JCMessageBox.createWarningMessageBox(sbjnqkcxFrame, "提示", ("0".equals(type) ? "所属日期" : "报送日期") + "起止日期未输入完整！", 1)
                    .open();
            return;
        }
        // java.sql.Date.valueOf needs yyyy-mm-dd text and throws IllegalArgumentException
        // otherwise. Equal dates pass; only a start after the end is rejected.
        if (java.sql.Date.valueOf(rqq).after(java.sql.Date.valueOf(rqz))) {
            JCMessageBox.createWarningMessageBox(sbjnqkcxFrame, "提示", "截止日期不能小于起始日期！").open();
            return;
        }
        // LoadingWorker is given the method name as text, so renaming cwbbcxProcess means changing
        // this literal too.
        LoadingWorker loading = new LoadingWorker(sbjnqkcxFrame, this, "cwbbcxProcess");
        loading.setProcessInfo("正在查询财务报表明细数据，请稍候...");
        loading.execute();

    }

}
