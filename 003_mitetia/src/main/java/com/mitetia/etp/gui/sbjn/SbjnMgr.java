/*
 * Routes clicks on the filing and payment panel to the right screen, dialog or external web page,
 * and prepares the social-insurance code tables that those screens read. Toggle buttons arrive
 * through itemStateChanged and ask the shared SbjnPane to switch sub-pane, offering a sync retry
 * when that fails. Plain buttons arrive through actionPerformed, which branches on the action
 * command and reads the model object each button carries as a client property under that same
 * command key. The social-insurance query path runs hdProcess, which may run sxProcess once
 * through a LoadingWorker and re-enter itself. The sbfqx and sxflag fields carry state between
 * these calls, and results are written into the static CurrentUser.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.SjtbRunner;
import com.mitetia.etp.gui.model.DqYsbxx;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwhdxxVO;
import com.mitetia.etp.gui.sbjnqkcx.CwbbbsqkcxFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSjtb;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.zqrl.ZqrlFrame;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.modules.webservice.GrsdsWbdlUtil;
import com.mitetia.grsds.ui.fzgn.FzgnDialog;
import com.mitetia.grsds.ui.jkqkcx.GrsdsJkqkcxFrame;
import com.mitetia.grsds.ui.sbqkcx.GrsdssbqkcxFrame;
import com.mitetia.grsds.ui.sbxx.SbQzxxDialog;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbtjszDialog;
import com.mitetia.grsds.ui.tjcx.TjcxFrame;
import com.mitetia.grsds.ui.xsgzrsdsb.XsgzrsdQzxxDialog;
import com.mitetia.grsds.ui.ygxx.YgxxwhFrame;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;

import craky.component.JImagePane;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;

import org.apache.commons.lang.StringUtils;

/**
 * Listener for both toggle-button selection and button clicks on one SbjnPane; one instance keeps
 * the social-insurance permission and retry flags for that pane across calls.
 */
public class SbjnMgr implements ItemListener, ActionListener {

    /**
     * Pane that supplies the selected unit number, the report-type combo box and the sub-panes
     * this class switches between.
     */
    private SbjnPane pane;
    /**
     * Message box most recently built by itemStateChanged; the background thread there reads this
     * field when it opens the box.
     */
    private JCMessageBox box;
    /**
     * Whether the user may operate on social-insurance fees. It is set to true only when the
     * selected unit number matches a registration in CurrentUser, and hdProcess can clear it
     * before passing it to showSbfpane.
     */
    private boolean sbfqx;
    /**
     * One-shot guard for the sync-and-retry path in hdProcess: the query button resets it to
     * false, and the first "no record" result sets it to true, so a second "no record" shows an
     * error instead of syncing again.
     */
    private boolean sxflag;

    public SbjnMgr(SbjnPane pane) {
        this.pane = pane;
    }

    /**
     * Reacts only to SELECTED events, so deselecting the previous toggle does nothing. The action
     * command must contain a hyphen with the pane key after it, for example "SFZH-x" splits to
     * ["SFZH","x"], because cmd[1] is read without a length check.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String[] cmd = ((JCToggleButton) e.getSource()).getActionCommand().split("-");
            if ("SFZH".equals(cmd[0])) {
                // showpane returns null on success, "1" for a data-sync failure, or any other text
                // as a warning to display as it is.
                String error = pane.showpane(cmd[1]);
                if (error != null) {
                    if (!"1".equals(error)) {
                        box = JCMessageBox
                                .createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "提示",
                                        error, 1);
                    } else {
                        box = JCMessageBox
                                .createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "错误",
                                        "数据同步异常请使用一键修复优化网络，确定网络正常后重试。如果多次重试后仍无法解决，请联系客服人员！");
                        // The sync-failure box gets its button captions rewritten in place, which
                        // depends on its content pane holding the button strip at child index 1,
                        // with the buttons at indices 0 and 3 of that strip.
                        JCButton qxButton = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(0);
                        JCButton csButton = (JCButton) ((JImagePane) box.getContentPane().getComponent(1)).getComponent(3);
                        qxButton.setText("取消");
                        csButton.setText("重试");
                    }
                    // The box is opened on a separate thread, so this listener returns without
                    // waiting for the user's choice.
                    new Thread() {
                        @Override
                        public void run() {
                            // Choices 0 and 1 only close the box. Choice 2 clears the per-item
                            // sync results, starts a forced sync through SjtbRunner and then
                            // closes the box.
                            switch (box.open()) {
                                case 0:
                                case 1:
                                    box.dispose();
                                    break;
                                case 2:
                                    CurrentUser.setSjtbJgMap(new HashMap<>());
                                    SjtbRunner.getInstance().start(true);
                                    box.dispose();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Dispatches on the action command, and each branch returns after it handles its command.
     * Every event source must be a JButton, and the client property stored under the command must
     * have the type that branch casts it to, such as DqYsbxx, SbjnVO or SbztVO.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        JButton btn = (JButton) e.getSource();

        if ("NSSB".equals(cmd)) {
            DqYsbxx vo = (DqYsbxx) btn.getClientProperty(cmd);
            SbjnVO sbjn = vo.getSbjnVo();
            // Clears the marker that the NSSB_LX branch sets to "LXSB", so a model reused after
            // that branch goes through the normal filing path.
            vo.setBz("");
            // These four function ids are all opened through the SbjnVO's own name and action, not
            // through the DqYsbxx.
            if ("F49536EB0B874C14A8D80FBD4236C369".equals(vo.getGnId())) {
                new DriectConnectWb(EtpApp.etpApp, sbjn).connectWb(sbjn.getSxmc(),
                        sbjn.getAction());
            } else if ("F50C265150F8467CAA4C673A39D8EDDB".equals(vo.getGnId())) {
                new DriectConnectWb(EtpApp.etpApp, sbjn).connectWb(sbjn.getSxmc(),
                        sbjn.getAction());
            } else if ("479BE354A63541158D68A6FC7B37EA83".equals(vo.getGnId())) {
                new DriectConnectWb(EtpApp.etpApp, sbjn).connectWb(sbjn.getSxmc(),
                        sbjn.getAction());
            } else if ("F5ED38A775334C33B873FF6D17052F0C".equals(vo.getGnId())) {
                new DriectConnectWb(EtpApp.etpApp, sbjn).connectWb(sbjn.getSxmc(),
                        sbjn.getAction());
            } else if (!"SXA069000007".contains(vo.getSsssxDm())) {
                // For this function id, and only while a registration number is present, the model
                // is repointed to the catalogue entry of another function id, and its registration
                // number is cleared.
                if ("42D8C1DDD4484106B60BF96573F8B4B8".equals(vo.getGnId()) && vo.getDjXh() != null) {
                    List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid("C43BF781DAA34EE9A7B1B235B6CFACF0");

                    if (sbgnList != null && sbgnList.size() > 0) {
                        // Each catalogue record overwrites the same fields, so the last record
                        // returned wins; with three records, only the third one's code, id, name
                        // and content remain.
                        for (SbgnWebVO sbgn2 : sbgnList) {
                            vo.setSsssxDm(sbgn2.getSsssxDm());
                            vo.setGnId(sbgn2.getGnId());
                            vo.setGnMc(sbgn2.getGnMc());
                            vo.setGnNr(sbgn2.getGnNr());
                            vo.setDjXh(null);
                        }
                    }
                } else if ("0C6DF8FA-355D-11E7-00515699084E".equals(vo.getGnId())
                        || "0C6DF8FA-355D-11E7-005156996CJB".equals(vo.getGnId())
                        || "0c6df8fa-355d-11e7-00535699685e".equals(vo.getGnId())) {
                    // These three ids are reloaded from the catalogue under their own id. This
                    // refreshes code, name and content and clears the registration number, with
                    // last-record-wins as above.
                    List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid(vo.getGnId());

                    if (sbgnList != null && sbgnList.size() > 0) {
                        for (SbgnWebVO sbgn2 : sbgnList) {
                            vo.setSsssxDm(sbgn2.getSsssxDm());
                            vo.setGnId(sbgn2.getGnId());
                            vo.setGnMc(sbgn2.getGnMc());
                            vo.setGnNr(sbgn2.getGnNr());
                            vo.setDjXh(null);
                        }
                    }
                }
                new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo);
            } else {
                // The function name is wrapped in HTML font tags, so the message box renders it in
                // bold red.
                JCMessageBox
                        .createInformationMessageBox(
                                EtpApp.etpApp.getMainFrame(),
                                "提醒",
                                new StringBuilder()
                                        .append("申报税种【<font color='red'><b>")
                                        .append(vo.getGnMc())
                                        .append("</b></font>】系统正在维护中。。。由此带来的不便，敬请谅解！")
                                        .toString()).open();
            }
            return;
        }

        if ("SSCX".equals(cmd)) {
            SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
            // This action only shows a notice pointing to the replacement certificate menu items;
            // it opens no page.
            if ("wskjjkpz".equals(vo.getAction())) {
                JCMessageBox
                        .createInformationMessageBox(
                                EtpApp.etpApp.getMainFrame(),
                                "温馨提示",
                                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子税票2017年7月1日全面推广后，原开具缴款凭证功能关闭，您可以开具电子税票来替代原缴款凭证。<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;开具请点击下方电子税票栏目：<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1、税收完税证明（表格式）<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2、税收完税证明（社保表格式）")
                        .open();
                return;// 直接返回
            }

            if ("0A39B05FE434578DE053FC1712969EB9".equals(vo.getAction())) {
                new DriectConnectWb(EtpApp.etpApp, vo.getYsbxx()).connectWb(
                        vo.getYsbxx());
            } else if ("0C6DF8FA-355D-11E7-00515699GZSB".equals(vo.getAction())) {
                // Builds a fresh model from the catalogue record for this action id. If no record
                // is found, the empty DqYsbxx is still attached and passed on to connectWb.
                DqYsbxx dy = new DqYsbxx();
                List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService.getSbgnByGnid("0C6DF8FA-355D-11E7-00515699GZSB");
                if (sbgnList != null && sbgnList.size() > 0) {
                    for (SbgnWebVO sbgn2 : sbgnList) {
                        dy.setSsssxDm(sbgn2.getSsssxDm());
                        dy.setGnId(sbgn2.getGnId());
                        dy.setGnMc(sbgn2.getGnMc());
                        dy.setGnNr(sbgn2.getGnNr());
                        dy.setDjXh(null);
                    }
                }
                vo.setYsbxx(dy);
                new DriectConnectWb(EtpApp.etpApp, vo.getYsbxx()).connectWb(
                        vo.getYsbxx());
            } else {
                new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo.getSxmc(), vo.getAction());
            }
            return;
        }

        if ("GRSDS".equals(cmd)) {
            SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
            // Personal-information registration is refused with a message for any user type other
            // than "0".
            if ("GRXXDJ".equals(vo.getAction())) {
                if(!"0".equals(CurrentUser.getVtype())){
                    JCMessageBox
                            .createInformationMessageBox(
                                    EtpApp.etpApp.getMainFrame(),
                                    "提示", "您当前使用是税务人员版，不可以对个人信息登记操作。")
                            .open();
                }else {
                    YgxxwhFrame frame = new YgxxwhFrame();
                    frame.setVisible(true);
                    ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), frame);
                }
            } else if ("SBSJLR".equals(vo.getAction())) {
                SbQzxxDialog dialog = new SbQzxxDialog();
                dialog.setVisible(true);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), dialog);
            }else if ("TDHYSBSJLR".equals(vo.getAction())) {
                TdhySbtjszDialog dialog = new TdhySbtjszDialog();
                dialog.setVisible(true);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), dialog);
            } else if ("XSGZRSDSBSJLR".equals(vo.getAction())) {
                XsgzrsdQzxxDialog dialog = new XsgzrsdQzxxDialog();
                dialog.setVisible(true);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), dialog);
            } else if ("A0110".equals(vo.getAction())) {
                GrsdsJkqkcxFrame dialog = new GrsdsJkqkcxFrame();
                dialog.setVisible(true);
                // Unlike its sibling branches, this frame is made modal over the GrsdsAPP main
                // frame and not over the EtpApp one.
                ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
            } else if ("CXTJ".equals(vo.getAction())) {
                TjcxFrame frame = new TjcxFrame();
                frame.setVisible(true);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), frame);
            } else if ("SJBFJHF".equals(vo.getAction())) {
                FzgnDialog fzgn = new FzgnDialog();
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), fzgn);
            } else if ("SBBZF".equals(vo.getAction())) {
                GrsdssbqkcxFrame dialog = new GrsdssbqkcxFrame();
                dialog.setVisible(true);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), dialog);
            } else if("A0107".equals(vo.getAction())){
                GrsdsWqjsfDialog dialog = new GrsdsWqjsfDialog();
                dialog.setVisible(true);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), dialog);
            }else if ("5E23EBF32C77475CA6A1CEF87C5D24BF".equals(vo.getAction())){
                // 税务人员版需校验菜单权限
                if (CurrentUser.getVtype() != null && !"0".equals(CurrentUser.getVtype())){
                    // Asks the remote service whether this staff account holds the named menu
                    // permission; a reply of exactly "0" blocks the action, and any other reply,
                    // including null, lets it continue.
                    String swrycdqx = GrsdsWbdlUtil.querySwrycdqx(CurrentUser.getSwryzh(),"kjywrmmpf");
                    if("0".equals(swrycdqx)){
                        JCMessageBox
                                .createInformationMessageBox(
                                        EtpApp.etpApp.getMainFrame(),
                                        "提示", "您不具备扣缴义务人密码派发查询的权限。")
                                .open();
                        return;
                    }
                }
                // The notice is shown to every user who passes the permission check, and it opens
                // before the page is opened.
                JCMessageBox
                        .createInformationMessageBox(
                                EtpApp.etpApp.getMainFrame(),
                                "信息提示", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;根据实名办税公告，从7月1日起，办税人员需实名认证后才能在电子办税渠道办理涉税（费）事项，届时将停用此类账号登录方式。为了不影响您办理业务，请注册广东省电子税务局账号并完成实名认证。").open();
                new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo.getSxmc(), vo.getAction());
            }
            return;
        }

        if ("CWBB".equals(cmd)) {
            SbztVO vo = (SbztVO) btn.getClientProperty(cmd);
            if ("JAXMXXBS".equals(vo.getSssxbm())) {
                // The dialog is created for its side effects; the reference is not kept.
                new SywDialog(pane);
            } else if ("CWBBXXBS".equals(vo.getSssxbm())) {
                new DriectConnectWb(EtpApp.etpApp, null).connectWb(vo.getSssxmc(), vo.getCzmc());
            } else if ("CWBBZDBA".equals(vo.getSssxbm())) {
                // When the catalogue holds an entry under this id, the request goes to the
                // electronic tax bureau with mode "2" after the shared pre-open check; otherwise
                // it falls back to the web page under the fixed action id.
                if (SpringBeanManager.sjtbService.getSbgnByGnid("DZSWJ_CWBB_001").size() > 0) {
                    boolean flag = EtpUtil.validateBeforeOpenMenu();// 在打开电子税务局之前做前置校验
                    if (flag) {
                        new DriectConnectWb(EtpApp.etpApp, vo).connectDzswj("2");
                    }
                } else {
                    new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo.getSssxmc(), "65DD0BE5E7544518B49EE580247CABF4");
                }
            } else if ("DZSWJCWBB".equals(vo.getSssxbm())) {
                new DriectConnectWb(EtpApp.etpApp, vo).connectDzswj("1");
            } else if ("DQYJ_WB".equals(vo.getSssxbm())) {
                new DriectConnectWb(EtpApp.etpApp, null).connectWb(vo.getSssxmc(), vo.getCzmc(), "0");
            } else if ("cwbblxhqsb".equals(vo.getSssxbm())) {

            } else {
                // The general report path runs only if the shared pre-open check passes.
                boolean flag = EtpUtil.validateBeforeOpenMenu();// 在打开各个报表之前做前置校验
                if(!flag){
                    return ;
                }
                // When the report row offers a report-type drop-down (list present and select flag
                // "1"), the chosen type replaces the model's code and name, and key "0000" is
                // treated as "nothing chosen" and stops with a prompt.
                if (vo.getCwbbxx_list() != null && vo.getCwbb_select().equals("1")) {
                    if (pane.getCwbbpane().getBblx().getSelectedKey().equals("0000")) {
                        JCMessageBox
                                .createInformationMessageBox(
                                        EtpApp.etpApp.getMainFrame(),
                                        "提示",
                                        "请从下拉框中选择所需申报的财务报表！").open();
                        return;
                    }
                    vo.setSssxmc(pane.getCwbbpane().getBblx().getSelectedValue());
                    vo.setSssxbm(pane.getCwbbpane().getBblx().getSelectedKey());

                    // The single-entry list carries keys "sssx_dm" and "bblxmc", taken either from
                    // the combo box or from the model's own code and name in the else branch.
                    List<Map<String, String>> cwbbxx_zc = new ArrayList<Map<String, String>>();
                    Map<String, String> cwbb_map = new HashMap<String, String>();
                    cwbb_map.put("sssx_dm", pane.getCwbbpane().getBblx().getSelectedKey());
                    cwbb_map.put("bblxmc", pane.getCwbbpane().getBblx().getSelectedValue());
                    cwbbxx_zc.add(cwbb_map);
                    vo.setCwbbxx_zc(cwbbxx_zc);
                } else {
                    List<Map<String, String>> cwbbxx_zc = new ArrayList<Map<String, String>>();
                    Map<String, String> cwbb_map = new HashMap<String, String>();
                    cwbb_map.put("sssx_dm", vo.getSssxbm());
                    cwbb_map.put("bblxmc", vo.getSssxmc());
                    cwbbxx_zc.add(cwbb_map);
                    vo.setCwbbxx_zc(cwbbxx_zc);
                }

                SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();

                try {
                    // Only bsbz "Y" in the reply opens the filing front dialog. Any other value
                    // shows the reply's "message" entry; a null or empty reply and a thrown
                    // exception each show their own error text.
                    Map<String, String> map = sbzfAndBsb.queryCwbbGDSxx();
                    if (map != null && map.size() > 0) {
                        if ("Y".equals(map.get("bsbz"))) {
                            SbfrontDialog sbf = new SbfrontDialog(pane);
                            sbf.setCwbbModel(vo);
                        } else {
                            JCMessageBox
                                    .createInformationMessageBox(
                                            EtpApp.etpApp.getMainFrame(),
                                            "提示",
                                            map.get("message")).open();
                        }
                    } else {
                        JCMessageBox
                                .createInformationMessageBox(
                                        EtpApp.etpApp.getMainFrame(),
                                        "提示",
                                        "调用webservice接口异常！").open();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    JCMessageBox
                            .createInformationMessageBox(
                                    EtpApp.etpApp.getMainFrame(),
                                    "错误",
                                    e1.getMessage()).open();
                }
            }
            return;
        }

        if ("CWBB_WB".equals(cmd)) {
            SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
            if ("CWBBBSQKCX".equals(vo.getAction())) {
                JCFrame jcFrame = new CwbbbsqkcxFrame(EtpApp.etpApp);
                ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), jcFrame);
            } else {
                new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo.getSxmc(), vo.getAction());
            }
            return;
        }

        if ("DQYJ_WB".equals(cmd)) {
            SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
            new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo.getSxmc(), vo.getAction(), "0");
            return;
        }

        if ("SBF_WB".equals(cmd)) {

            SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
            // No model is passed; the page is chosen by the action string alone.
            new DriectConnectWb(EtpApp.etpApp, null).connectByAction(vo.getAction());
            return;
        }

        if ("SBF_CX_BTN".equals(cmd)) {
            // This local variable hides the field of the same name, so the box returned by
            // hdProcess below is stored here and not in the field that itemStateChanged uses.
            JCMessageBox box;
            sbfqx = false;
            // Picks the registration whose unit number equals the one selected in the pane. When
            // none matches, sbfqx stays false, and CurrentUser keeps whatever registration was set
            // before.
            for (WbJfdwdjxxVO vo : CurrentUser.getJfdwsbfdjxx()) {
                if (vo.getDwsbh().equals(pane.sbh.getSelectedKey())) {
                    CurrentUser.setDwsbdjxx(vo);
                    sbfqx = true;
                    break;
                }
            }
            // With filing mode "0" and a registration not under management office "440000",
            // tax-office prefixes "24406" and "24420" are sent to their own external pages, and
            // the pane's selection is cleared.
            if(StringUtils.isNotBlank(CurrentUser.getSbfsbfs()) && CurrentUser.getSbfsbfs().equals("0")){
                if(!CurrentUser.getDwsbdjxx().getSbgljgDm().equals("440000") && CurrentUser.getDwsbdjxx().getSwgljgDm().startsWith("24406")){
                    new DriectConnectWb(EtpApp.etpApp, null).connectByAction("FSDS_SBF");
                    pane.getWestPane().clearAllSelection();
                    return ;
                } else if(!CurrentUser.getDwsbdjxx().getSbgljgDm().equals("440000") && CurrentUser.getDwsbdjxx().getSwgljgDm().startsWith("24420")){
                    new DriectConnectWb(EtpApp.etpApp, null).connectByAction("sbfgl");
                    pane.getWestPane().clearAllSelection();
                    return ;
                }
            }
            sxflag = false;

            // 按系统参数030的开关显示提醒
            XtcsVO cs = new XtcsVO();
            cs.setCsbm("030");
            cs.setXybz("1");
            cs = SpringBeanManager.yhsqService.queryXtcs_A(cs);
            String kg = cs.getCsz();
            // When parameter 030 is "Y", the notice is shown only for registrations under office
            // "440000", and processing continues after it.
            if ("Y".equals(kg) && CurrentUser.getDwsbdjxx().getSbgljgDm().equals("440000")) {// 提醒
                JCMessageBox boxMess = JCMessageBox
                        .createInformationMessageBox(
                                EtpApp.etpApp.getMainFrame(),
                                "提示",
                                "由于政策文件未下达，请您暂时不要申报所属期2016年7月份的省直社保费，待我局发布正式通知之后方可申报，感谢您的支持与体谅！");
                boxMess.open();
            }

            // 系统参数033中列出的税务机关只显示提示，不再继续
            XtcsVO cs2 = new XtcsVO();
            cs2.setCsbm("033");
            cs2.setXybz("1");
            cs2 = SpringBeanManager.yhsqService.queryXtcs_A(cs2);
            String swjgcs = cs2.getCsz();
            if (swjgcs != null) {
                String[] swjgs = swjgcs.split(",");
                List swjglst = new ArrayList();
                for (int i = 0; i < swjgs.length; i++) {
                    swjglst.add(swjgs[i]);
                }
                // substring(0, 9) requires the tax-office code to have at least nine characters,
                // or it throws StringIndexOutOfBoundsException.
                if (swjglst.contains(CurrentUser.getDwsbdjxx().getSwgljgDm().substring(
                        0, 9))) {
                    JCMessageBox boxMess = JCMessageBox
                            .createInformationMessageBox(
                                    EtpApp.etpApp.getMainFrame(),
                                    "提示", cs2.getCssm());
                    boxMess.open();
                    return;
                }
            }

            box = hdProcess();
            if (box != null) {
                box.open();
            }

            return;
        }

        if ("SBF_CX_LOAD".equals(cmd)) {
            // LoadingWorker is given this object and the method name "sbfloadProcess" to run while
            // the progress text is shown.
            LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this,
                    "sbfloadProcess");
            loading.setProcessInfo("正在调用社保系统获取缴费单位登记信息，请稍候...");
            loading.execute();
            return;
        }

        if ("BDHFW".equals(cmd)) {
            SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
            new DriectConnectWb(EtpApp.etpApp, vo).connectWbUrlByIe(vo);
            return;
        }

        if ("SBF_SB_YLBJ".equals(cmd)) {
            // Same registration lookup as the query button. Afterwards, only offices whose code
            // starts with "24406" are routed to a page, and for all others this click does nothing
            // further.
            sbfqx = false;
            for (WbJfdwdjxxVO vo : CurrentUser.getJfdwsbfdjxx()) {
                if (vo.getDwsbh().equals(pane.sbh.getSelectedKey())) {
                    CurrentUser.setDwsbdjxx(vo);
                    sbfqx = true;
                    break;
                }
            }
            if (CurrentUser.getDwsbdjxx().getSwgljgDm().startsWith("24406")) {
                new DriectConnectWb(EtpApp.etpApp, null).connectByAction("sbfcebjsb");
                pane.getWestPane().clearAllSelection();
            }
            return;
        }

        if ("NSSB_LX".equals(cmd)) {
            DqYsbxx vo = (DqYsbxx) btn.getClientProperty(cmd);
            // Derives the alternate function id by replacing the last five characters with
            // "_LXSB"; for example, "ABCDE12345" becomes "ABCDE_LXSB". An id shorter than five
            // characters makes substring throw.
            vo.setLxGnId(vo.getGnId().substring(0, vo.getGnId().length() - 5) + "_LXSB");
            vo.setBz("LXSB");
            new DriectConnectWb(EtpApp.etpApp, vo).connectWb(vo);
            return;
        }
    }

    /**
     * Run by the LoadingWorker started for SBF_CX_LOAD; it hands back the pane's load result,
     * which may be a message box to show.
     */
    public JCMessageBox sbfloadProcess() {
        return pane.getSbdata();
    }

    /**
     * Returns a message box to show, or null. It loads the unit's assessment data, lowers sbfqx
     * where rules require, and asks the pane to show the fee sub-pane. The returned box and the
     * pane result are independent: the type "600" notice can be returned even when the pane loads
     * and the code tables are built.
     */
    public JCMessageBox hdProcess() {
        JCMessageBox box = null;

        try {
            List<WbJfdwhdxxVO> hdxx = Sbfsb.queryJfdjhdxxNoRequest(
                    CurrentUser.getNsrbm(), CurrentUser.getDwsbdjxx().getDwsbh(),
                    CurrentUser.getDwsbdjxx().getSbgljgDm());
            // verifySbsbfsdm yields a non-blank message when the assessment data fails its check.
            // That message is shown and also removes the fee permission, whereas the type "600"
            // notice leaves the permission unchanged.
            String verifymsg = Sbfsb.verifySbsbfsdm(hdxx);
            if (CurrentUser.getDwsbdjxx() != null
                    && CurrentUser.getDwsbdjxx().getJfdwlxDm() != null
                    && CurrentUser.getDwsbdjxx().getJfdwlxDm().equals("600")) {

                box = JCMessageBox.createInformationMessageBox(
                        EtpApp.etpApp.getMainFrame(),
                        "提示", "您的缴费单位类型为"
                                + "\"机关事业单位（改革）\",仅提供部分功能使用。");
            } else if (StringUtils.isNotBlank(verifymsg)) {
                box = JCMessageBox.createInformationMessageBox(
                        EtpApp.etpApp.getMainFrame(),
                        "提示", verifymsg);
                sbfqx = false;
            }

            // 登记状态不为10时没有申报费操作权限
            if (!"10".equals(CurrentUser.getDwsbdjxx().getSbdjztDm())) {
                sbfqx = false;
            }
            // showSbfpane returns 1 when records were found, which means the code tables must be
            // loaded now, and -1 when no local record exists. Other values need no further work
            // here.
            int flag = pane.showSbfpane(sbfqx);
            if (flag == 1) {
                // 初始化所有代码表
                initSbfDmData();
            } else if (flag == -1) {
                // 当本地库中没有找到社保费记录，向社保同步一下数据
                if (!sxflag) {
                    sxflag = true;

                    LoadingWorker loading = new LoadingWorker(EtpApp.etpApp.getMainFrame(), this,
                            "sxProcess");
                    loading.setProcessInfo("正在同步社保费申报记录，请稍候...");
                    loading.execute();
                } else {
                    box = JCMessageBox.createErrorMessageBox(
                            EtpApp.etpApp.getMainFrame(),
                            "错误",
                            "未找到社保费申报记录，请联系客服人员！");
                }
            }
        } catch (Exception e) {
            box = JCMessageBox.createErrorMessageBox(
                    EtpApp.etpApp.getMainFrame(), "错误",
                    "获取社保核定信息发生错误，请稍候重试！");
            // The exception text is attached as detail, so the user sees the generic message and
            // can expand the cause.
            box.setDetailMess(e + "");
        }
        return box;
    }

    /**
     * Syncs the declaration status for the pane's period through SfzhSjtb; on failure it returns
     * an error box with CurrentUser's error message, and on success it repeats hdProcess.
     */
    public JCMessageBox sxProcess() {
        JCMessageBox box = null;

        if (!SfzhSjtb.tbSbzt(pane.nsqj, "1", "0", "", "")) {
            box = JCMessageBox.createErrorMessageBox(
                    EtpApp.etpApp.getMainFrame(), "错误",
                    CurrentUser.getErrorMsg());
        } else {
            box = hdProcess();
        }
        return box;
    }

    /**
     * Fills CurrentUser with the code tables used by the fee screens. Each table is stored twice:
     * as a Vector of one-entry maps (code to name) in query order, and as a single code-to-name
     * map. A duplicate code adds a second Vector row, but only its last name survives in the map.
     */
    private void initSbfDmData() {
        // 社保管理机关代码前四位
        String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm().substring(0,
                4);

        // 初始化变更原因
        List<SbfDmVO> bgyys = SpringBeanManager.sbfService.querySbfBgyy();
        Vector<Map<String, String>> bgyyData = new Vector<Map<String, String>>();
        Map<String, String> bgyyMap = new HashMap<String, String>();
        Map<String, String> map;
        for (SbfDmVO vo : bgyys) {
            map = new HashMap<String, String>();
            map.put(vo.getDm().trim(), vo.getMc_j().trim());
            bgyyMap.put(vo.getDm().trim(), vo.getMc_j().trim());
            bgyyData.add(map);
        }
        CurrentUser.setSbf_bgyyData(bgyyData);
        CurrentUser.setSbf_bgyyMap(bgyyMap);

        // 国家地区
        Vector<Map<String, String>> gjdqData = new Vector<Map<String, String>>();
        Map<String, String> gjdqMap = new HashMap<String, String>();
        List<SbfDmVO> gjdqs = SpringBeanManager.sbfService.querySbfGjxx();
        for (SbfDmVO vo : gjdqs) {
            map = new HashMap<String, String>();
            map.put(vo.getDm().trim(), vo.getMc_j().trim());
            gjdqMap.put(vo.getDm().trim(), vo.getMc_j().trim());
            gjdqData.add(map);
        }
        CurrentUser.setSbf_gjdqData(gjdqData);
        CurrentUser.setSbf_gjdqMap(gjdqMap);

        // 初始化身份证明类别代码
        Vector<Map<String, String>> sfzmlbData = new Vector<Map<String, String>>();
        Map<String, String> sfzmlbMap = new HashMap<String, String>();
        List<SbfDmVO> zmlbs = SpringBeanManager.sbfService
                .querySbfSfzmlb(sbgljgdm);

        // Codes of the form prefix@@code are kept only when the office prefix starts with that
        // prefix, and then they are stored under the part after "@@"; plain codes are always kept.
        // For example, with office prefix "4401", "44@@01" is stored as "01" and "45@@01" is
        // skipped.
        for (SbfDmVO vo : zmlbs) {
            map = new HashMap<String, String>();
            if (vo.getDm().trim().contains("@@")) {
                String[] ar = vo.getDm().trim().split("@@");
                if (sbgljgdm.startsWith(ar[0])) {
                    map.put(ar[1], vo.getMc_j().trim());
                    sfzmlbMap.put(ar[1], vo.getMc_j().trim());
                    sfzmlbData.add(map);
                }
            } else {
                map.put(vo.getDm().trim(), vo.getMc_j().trim());
                sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
                sfzmlbData.add(map);
            }
        }
        CurrentUser.setSbf_sfzmlbData(sfzmlbData);
        CurrentUser.setSbf_sfzmlbMap(sfzmlbMap);

        // 初始化户籍类别代码
        Vector<Map<String, String>> hjlbData = new Vector<Map<String, String>>();
        Map<String, String> hjlbMap = new HashMap<String, String>();
        List<SbfDmVO> hjlbs = SpringBeanManager.sbfService
                .querySbfHjlb(sbgljgdm);

        for (SbfDmVO vo : hjlbs) {
            map = new HashMap<String, String>();
            if (vo.getDm().trim().contains("@@")) {
                String[] ar = vo.getDm().trim().split("@@");
                if (sbgljgdm.startsWith(ar[0])) {
                    map.put(ar[1], vo.getMc_j().trim());
                    hjlbMap.put(ar[1], vo.getMc_j().trim());
                    hjlbData.add(map);
                }
            } else {
                map.put(vo.getDm().trim(), vo.getMc_j().trim());
                hjlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
                hjlbData.add(map);
            }
        }

        CurrentUser.setSbf_hjlbData(hjlbData);
        CurrentUser.setSbf_hjlbMap(hjlbMap);

        // 初始化用工形式代码
        Vector<Map<String, String>> ygxsData = new Vector<Map<String, String>>();
        Map<String, String> ygxsMap = new HashMap<String, String>();
        List<SbfDmVO> ygxss = SpringBeanManager.sbfService
                .querySbfYgxs(sbgljgdm);

        for (SbfDmVO vo : ygxss) {
            map = new HashMap<String, String>();
            // Unlike the two tables above, this table and the two after it always split on "@@"
            // and keep an entry only when its first part is a prefix of the office prefix, so
            // entries are never taken in their plain form.
            String[] ar = vo.getDm().trim().split("@@");
            if (sbgljgdm.startsWith(ar[0])) {
                map.put(ar[1], vo.getMc_j().trim());
                ygxsMap.put(ar[1], vo.getMc_j().trim());
                ygxsData.add(map);
            }
        }
        CurrentUser.setSbf_ygxsData(ygxsData);
        CurrentUser.setSbf_ygxsMap(ygxsMap);

        // 初始化人员类别代码
        Vector<Map<String, String>> rylbData = new Vector<Map<String, String>>();
        Map<String, String> rylbMap = new HashMap<String, String>();
        List<SbfDmVO> rylbs = SpringBeanManager.sbfService
                .querySbfRylb(sbgljgdm);

        for (SbfDmVO vo : rylbs) {
            map = new HashMap<String, String>();
            String[] ar = vo.getDm().trim().split("@@");
            if (sbgljgdm.startsWith(ar[0])) {
                map.put(ar[1], vo.getMc_j().trim());
                rylbMap.put(ar[1], vo.getMc_j().trim());
                rylbData.add(map);
            }
        }
        CurrentUser.setSbf_rylbData(rylbData);
        CurrentUser.setSbf_rylbMap(rylbMap);

        // 初始化人员状态代码
        Vector<Map<String, String>> ryztData = new Vector<Map<String, String>>();
        Map<String, String> ryztMap = new HashMap<String, String>();
        List<SbfDmVO> ryzts = SpringBeanManager.sbfService
                .querySbfRyzt(sbgljgdm);
        for (SbfDmVO vo : ryzts) {
            map = new HashMap<String, String>();
            String[] ar = vo.getDm().trim().split("@@");
            if (sbgljgdm.startsWith(ar[0])) {
                map.put(ar[1], vo.getMc_j().trim());
                ryztMap.put(ar[1], vo.getMc_j().trim());
                ryztData.add(map);
            }
        }

        CurrentUser.setSbf_ryztData(ryztData);
        CurrentUser.setSbf_ryztMap(ryztMap);
    }

    /**
     * Opens the calendar frame modal over the pane's application window.
     */
    public void openZqrl() {
        JCFrame frame = new ZqrlFrame(pane.etpApp);
        ModelUtil.newInstance().setModel(pane.etpApp.getMainFrame(), frame);
    }

    public void openGhgljg() {
    }

}
