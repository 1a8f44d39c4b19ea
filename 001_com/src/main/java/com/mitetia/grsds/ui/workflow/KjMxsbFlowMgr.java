/*
 * Serves as the single mouse listener for the navigation buttons. A click is routed by the clicked
 * component's name code to open enterprise registration, employee maintenance, declaration entry,
 * statistics query, auxiliary functions or payment. Entering and leaving a button switch between
 * the hand cursor and the default cursor. When the offline flag is 0, opening employee maintenance
 * first looks for employee records kept offline and, with the user's consent, uploads them. For
 * that upload a LoadingWorker is given this object and the name uploadYgxx, which uses the list
 * kept in the ygxxList field. Most screens are shown and then passed, together with the main
 * frame, to ModelUtil.
 */
package com.mitetia.grsds.ui.workflow;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.grsds.ui.fzgn.FzgnDialog;
import com.mitetia.grsds.ui.qyxx.QyxxdjFrame;
import com.mitetia.grsds.ui.sbxx.SbQzxxDialog;
import com.mitetia.grsds.ui.tjcx.TjcxFrame;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.ui.ygxx.YgxxwhFrame;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class KjMxsbFlowMgr extends MouseAdapter {

    private static Logger log = Logger.getLogger(KjMxsbFlowMgr.class);

    // 离线维护的员工信息
    private List<YgxxVO> ygxxList;

    @Override
    public void mouseClicked(MouseEvent me) {
        // A component without a name becomes an empty string, which matches no branch, so the
        // click is ignored.
        String name = StringUtils.trimToEmpty(me.getComponent().getName());

        if (name.equals("A0101")) { // 企业登记信息

            QyxxdjFrame qyxxdjFrame = new QyxxdjFrame(GrsdsAPP.grsdsAPP);
            qyxxdjFrame.setVisible(true);

            // 切换界面
            ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),
                    qyxxdjFrame);
        } else if (name.equals("A0102")) { // 个人登记信息

            // 离线标志为 0 时，先检查离线维护的员工信息是否需要保存到局端
            if (GrsdsCurrentUser.getLxBz() == 0) {

                // 检查在离线使用本系统时是否维护了员工信息并尚未保存到局端
                ygxxList = YgxxDAO.queryLxzjYgxx();
                // When the query returns null or an empty list, the maintenance screen opens
                // directly. When records exist and the answer is anything other than 4, nothing
                // opens.
                if (ygxxList != null && ygxxList.size() > 0) {

                    JCMessageBox messageBox = JCMessageBox
                            .createQuestionMessageBox(
                                    GrsdsAPP.grsdsAPP.getMainFrame(),
                                    "提示",
                                    "检查到您在离线使用本系统时员工信息有维护，建议将离线维护的数据信息保存到局端,否则会影响相关业务办理，是否确定？");

                    int option = messageBox.open();
                    if (option == 4) {// 确定
                        // The upload runs through the worker with a progress text, and the
                        // maintenance screen is opened afterwards by uploadYgxx, not by this
                        // branch.
                        LoadingWorker worker = new LoadingWorker(
                                GrsdsAPP.grsdsAPP.getMainFrame(), this,
                                "uploadYgxx");

                        worker.setProcessInfo("正在将本地员工信息保存到局端，请稍后...");
                        worker.execute();
                    }

                } else {

                    YgxxwhFrame ygxxwhFrame = new YgxxwhFrame();
                    ygxxwhFrame.setVisible(true);

                    // 切换界面
                    ModelUtil.newInstance().setModel(
                            GrsdsAPP.grsdsAPP.getMainFrame(), ygxxwhFrame);
                }
            } else {
                YgxxwhFrame ygxxwhFrame = new YgxxwhFrame();
                ygxxwhFrame.setVisible(true);

                // 切换界面
                ModelUtil.newInstance().setModel(
                        GrsdsAPP.grsdsAPP.getMainFrame(), ygxxwhFrame);
            }
        } else if (name.equals("A0103")) { // 申报详细信息录入

            // A0103 and A0108 open the same declaration dialog in the same way.
            SbQzxxDialog dialog = new SbQzxxDialog();
            dialog.setVisible(true);

            // 切换界面
            ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),
                    dialog);

        } else if (name.equals("A0104")) { // 不做处理

        } else if (name.equals("A0105")) { // 统计查询

            TjcxFrame tjcxFrame = new TjcxFrame();
            tjcxFrame.setVisible(true);
            // 切换界面
            ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),
                    tjcxFrame);

        } else if (name.equals("A0106")) {// 辅助功能

            // The auxiliary and payment dialogs are only constructed here and are not passed to
            // ModelUtil.
            new FzgnDialog();

        } else if (name.equals("A0107")) { // 缴款支付

            new GrsdsWqjsfDialog();

        } else if (name.equals("A0108")) {// 申报信息录入

            SbQzxxDialog dialog = new SbQzxxDialog();
            dialog.setVisible(true);

            // 切换界面
            ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),
                    dialog);

        }
    }

    @Override
    public void mouseEntered(MouseEvent me) {
        // The event source is cast to JCButton, so this listener must only be attached to JCButton
        // instances.
        JCButton btn = (JCButton) me.getComponent();
        btn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent me) {
        JCButton btn = (JCButton) me.getComponent();
        btn.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * 向局端上传本地员工信息，如果上传成功，则直接进行员工信息维护；不成功的情况下，提示是否重试；
     * 不重试则直接进行员工信息维护。
     */
    public void uploadYgxx() {

        // Uploads the list that mouseClicked read into ygxxList, so that query must have run
        // first. On success the maintenance screen opens. On failure the user is asked whether to
        // retry: a confirmed retry calls the upload once more and opens nothing after it, while
        // declining opens the maintenance screen.
        JCMessageBox messageBox = null;

        // 向局端上传员工信息
        if (GrsdsYgxxUtil.uploadAllGrsdsYgxx(ygxxList)) {

            log.info("==============员工信息上传局端成功。");

            // 上传员工信息到局端成功，进行员工信息维护
            YgxxwhFrame ygxxwhFrame = new YgxxwhFrame();
            ygxxwhFrame.setVisible(true);

            // 切换界面
            ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(),
                    ygxxwhFrame);

        } else {

            log.info("==============员工信息上传局端失败。");

            messageBox = JCMessageBox.createQuestionMessageBox(
                    GrsdsAPP.grsdsAPP.getMainFrame(), "提示", "上传员工信息失败，是否重试？");

            int option = messageBox.open();
            if (option == 4) {// 重试
                GrsdsYgxxUtil.uploadAllGrsdsYgxx(ygxxList);
            } else {
                YgxxwhFrame ygxxwhFrame = new YgxxwhFrame();
                ygxxwhFrame.setVisible(true);

                // 切换界面
                ModelUtil.newInstance().setModel(
                        GrsdsAPP.grsdsAPP.getMainFrame(), ygxxwhFrame);
            }
        }
    }
}
