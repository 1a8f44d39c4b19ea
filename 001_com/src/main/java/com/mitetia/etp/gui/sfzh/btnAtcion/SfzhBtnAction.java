/*
 * Base for the button actions that copy an SbztVO's declaration data into the static CurrentUser
 * state and then open the declaration window. sbProcess fills CurrentUser from the VO and then
 * delegates to openSbFrame. openSbFrame asks DzbdFileUtil.openSBFrame_QA whether the frame can be
 * set up for the VO's item and status codes. On success it builds an SbFrame and passes it, with
 * the main frame, to ModelUtil.setModel. On failure it returns an error box instead.
 */
package com.mitetia.etp.gui.sfzh.btnAtcion;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.util.DzbdFileUtil;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCMessageBox;

public abstract class SfzhBtnAction {
    
    public EtpApp etpApp = EtpApp.etpApp;
    public MainFrame frame = etpApp.getMainFrame();
    
    /**
     * Returns null when the frame was opened. A non-null box is only created here, so the caller
     * must open it.
     */
    public JCMessageBox openSbFrame(SbztVO svo) {
        JCMessageBox box = null;
        DzbdFileUtil df = new DzbdFileUtil();
        boolean tem = df.openSBFrame_QA(svo.getSssxbm(), svo.getSbztdm());
        CurrentUser.set_Sssqlsh(svo.getSssqlsh());
        CurrentUser.set_Txm("");
        SbFrame sbframe = null;
        if (tem) {
            CurrentUser.setSssxdm((svo.getSssxbm()));
            sbframe = new SbFrame(etpApp, svo.getSssqlsh(), svo.getSbztdm(),svo.getSssxbm());
            ModelUtil.newInstance().setModel(frame, sbframe);
        } else {
            // The text appends whatever CurrentUser.getErrorMsg() currently holds.
            box = JCMessageBox.createErrorMessageBox(frame, "申报初始化错误", "申报初始化错误:" + CurrentUser.getErrorMsg());
        }
        return box;
    }
    
    public JCMessageBox sbProcess(LoadingWorker loading, SbztVO svo) throws Exception {
        CurrentUser.set_Sssqlsh(svo.getSssqlsh());
        CurrentUser.set_Txm("");
        CurrentUser.set_Gljg(svo.getSwjgmc());
        CurrentUser.set_Nsqj(svo.getNsqj());
        // Null office codes are stored as empty strings. Other values are stored as given.
        CurrentUser.set_Gljgdm(svo.getSwjgdm() == null ? "" : svo.getSwjgdm());
        CurrentUser.set_Zsjgdm(svo.getZsjgdm() == null ? "" : svo.getZsjgdm());
        CurrentUser.set_Djxh(svo.getDjxh());
        CurrentUser.set_RqQ(DateUtil.format(svo.getSssqq()));
        CurrentUser.set_RqZ(DateUtil.format(svo.getSssqz()));
        // The head count is queried by the djxh that was stored just above, so set_Djxh must run
        // first.
        CurrentUser.setRyzs(SpringBeanManager.grsdsService.queryZzryzs(CurrentUser.get_Djxh()) + "");
        CurrentUser.set_nsqxdm(svo.getNsqxdm());
        CurrentUser.set_sbqxdm(svo.getSbqxdm());
        CurrentUser.set_Sdqj(DateUtil.format(svo.getSssqq(), "yyyyMM"));
        CurrentUser.set_jkqxdm(svo.getJkqxdm());
        return openSbFrame(svo);
    }
    
    
}
