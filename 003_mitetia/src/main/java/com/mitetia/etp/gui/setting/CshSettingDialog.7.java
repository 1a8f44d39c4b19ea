package com.mitetia.etp.gui.setting;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.bizimpl.xtsz.model.Yhxx;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.UUIDUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qyxx.EventHandler;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.util.UIUtil;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import org.apache.log4j.Logger;

public class CshSettingDialog extends JCFrame {

    private final Logger logger = Logger.getLogger(CshSettingDialog.class);
    private EtpApp etpApp;
    private boolean castate = false;
    private Timer caTimer;
    private String dlfqqszbzt = "true";
    private boolean timerzt;
    private JCStringField usermc_tf;
    private JCStringField zjhm_tf;
    private JCStringField gddh_tf;
    private JCStringField sj_tf;
    private JCStringField email_tf;
    private JCStringField yb_tf;
    private JCStringField dz_tf;
    private JCStringField dlfwq_ip;
    private JCStringField dlfwq_dk;
    private JCStringField dlfwq_yhm;
    private JCStringField dlfwq_mm;
    private JMapComboBox zjlx_cb;
    private JMapComboBox zclx_cb;
    private JMapComboBox dlfwqlx_cb;/*代理服务器类型*/
    CshData cshdata = new CshData();
    private LoadingWorker dlloading;

    protected EmptyComponent initcgCenterPane() {
        EmptyComponent cgCenterPane = new EmptyComponent();
        EmptyComponent wcPanel = new EmptyComponent();
        wcPanel.setLayout(null);
        wcPanel.add(cgCenterPane);
        cgCenterPane.setBounds(41, 34, 400, 194);
        TitledBorder wc = BorderFactory.createTitledBorder("完成");
        wc.setTitleFont(UIUtil.getDefaultFont());
        cgCenterPane.setBorder(wc);
        cgCenterPane.setLayout(null);
        JCLabel two = new JCLabel();
        cgCenterPane.add(two);
        two.setText("您点击“完成”按钮保存所有配置信息。");

        two.setBounds(100, 90, 200, 15);


        JCButton sybBut;
        wcPanel.add(sybBut = new JCButton("上一步"));
        sybBut.setPreferredSize(new Dimension(40, 20));
        sybBut.addActionListener(new EventHandler(this, "btnwcsybSearch_Click"));
        sybBut.setBounds(120, 400, 69, 22);

        JCButton xybBut;
        wcPanel.add(xybBut = new JCButton("完成"));
        xybBut.setPreferredSize(new Dimension(40, 20));
        xybBut.addActionListener(new EventHandler(this, "btnwcallSearch_Click"));
        xybBut.setBounds(210, 400, 69, 22);

        JCButton CancleBut;
        wcPanel.add(CancleBut = new JCButton("取消"));
        CancleBut.setPreferredSize(new Dimension(40, 20));
        CancleBut.addActionListener(new EventHandler(this, "btncanel_Click"));
        CancleBut.setBounds(300, 400, 69, 22);

        JCButton jszcBut;
        jszcBut = new JCButton("技术支持");
        jszcBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EtpZxkf etpzxkf = new EtpZxkf(CshSettingDialog.this, 2);
            }
        });
        jszcBut.setBounds(390, 400, 69, 22);
        wcPanel.add(jszcBut);
        JCButton yjjc = new JCButton("一键修复");
        yjjc.setPreferredSize(new Dimension(100, 32));
        yjjc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EtpZxkf etpzxkf = new EtpZxkf(CshSettingDialog.this, 1);
            }
        });
        yjjc.setBounds(490, 400, 69, 22);
        wcPanel.add(yjjc);
        return wcPanel;
    }

    private String validateForm() {
        String result = "";
        if ("".equals(usermc_tf.getText().trim())) {
            result = "用户名称不能为空!";
            return result;
        }
        if ("".equals(usermc_tf.getText().trim())) {
            result = "用户名称不能为空!";
            return result;
        }
        if ("".equals(zjlx_cb.getSelectedKey())) {
            result = "证件号码类型不能为空!";
            return result;
        }
        if (zjlx_cb.getSelectedValue().equals("身份证")) {
            Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
            Matcher m = pattern.matcher(zjhm_tf.getText().trim());
            if (!m.matches()) {
                result = "居民身份证号码格式不对!";
                return result;
            }
        }


        if ("".equals(sj_tf.getText().trim())) {
            result = "手机号码不能为空!";
            return result;
        }
        if (!"".equals(sj_tf.getText().trim())) {
            Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
            Matcher m = p.matcher(sj_tf.getText().trim());
            if (!m.matches()) {
                result = "手机号码格式有误!";
                return result;
            }
        }


        if ("".equals(gddh_tf.getText().trim())) {
            result = "固定电话不能为空!";
            return result;
        }
        if (!"".equals(gddh_tf.getText().trim())) {
            Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$");
            Matcher m = pattern.matcher(gddh_tf.getText().trim());
            if (!m.matches()) {
                result = "固定电话格式应为区号加电话号码格式!";
                return result;
            }
        }


        if ("".equals(email_tf.getText().trim())) {
            result = "邮箱地址不能为空!";
            return result;
        }
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = pattern.matcher(email_tf.getText().trim());
        if (!m.matches()) {
            result = "邮箱地址格式有误!";
            return result;
        }


        if ("".equals(dz_tf.getText().trim())) {
            result = "通讯地址不能为空!";
            return result;
        }
        if ("".equals(yb_tf.getText().trim())) {
            result = "邮编不能为空!";
            return result;
        }
        Pattern pattern1 = Pattern.compile("[1-9]\\d{5}(?!\\d)");
        Matcher m1 = pattern1.matcher(yb_tf.getText().trim());
        if (!m1.matches()) {
            result = "邮编格式不正确!";
            return result;
        }
        return result;
    }

    public void btnwcallSearch_Click(ActionEvent e) {

        if (zclx_cb.getSelectedKey().equals("1")) {
            if (!castate) {
                JCMessageBox.createErrorMessageBox(this, "初始化错误", "请插入智能办税终端!!!");
                /* 未检测到终端时继续定时检测 */
                caTimer.start();
                return;
            } else {
                caTimer.stop();
                if (!StringUtil.toStr(cshdata.getNsrsbh()).equals("")) {

                } else {
                    JCMessageBox.createErrorMessageBox(this, "初始化错误", "由于获取不到纳税人编码请关闭重新初始化!!!");
                    return;
                }
            }
        }


        timerzt = true;
        if (zclx_cb.getSelectedKey().equals("1")) {
            dlloading = new LoadingWorker(this, this, "showPaneProcess");
            dlloading.setProcessInfo("正在保存数据，请耐心等待...");
            dlloading.execute();
        } else {
            dlloading = new LoadingWorker(this, this, "showPanefcaProcess");
            dlloading.setProcessInfo("正在保存数据，请耐心等待...");
            dlloading.execute();
        }
    }

    public JCMessageBox showPanefcaProcess() {
        XtcsVO csdm = new XtcsVO();
        csdm.setCsbm("001");
        csdm.setCsz("");
        XtcsVO dkcsdm = new XtcsVO();
        dkcsdm.setCsbm("002");
        dkcsdm.setCsz("");
        Yhxx yhxx = new Yhxx();
        if (cshdata.getGsdj_xh() == "") {
            yhxx.setGSDJ_XH(null);
        }
        yhxx.setYHBH(StringUtil.toStr(cshdata.getYhbh()));/*登录账号*/
        yhxx.setNSRSBH(StringUtil.toStr(cshdata.getNsrsbh()));
        yhxx.setNSRMC(StringUtil.toStr(cshdata.getNsrmc()));
        yhxx.setDSDJ_XH(StringUtil.toStr(cshdata.getDsdj_xh()));
        yhxx.setRYLXBM(StringUtil.toStr(cshdata.getRylxbm()));
        yhxx.setDLMC(StringUtil.toStr(cshdata.getYhmc()));
        yhxx.setYHMM(StringUtil.toStr(cshdata.getYhmm()));/*密码*/
        yhxx.setZJLX_DM(StringUtil.toStr(cshdata.getZjlx()));/*证件类型*/
        yhxx.setZJ_HM(StringUtil.toStr(cshdata.getZjhm()));/*证件号码*/
        yhxx.setYDDH(StringUtil.toStr(cshdata.getYddh()));/*手机号*/
        yhxx.setGDDH(StringUtil.toStr(cshdata.getGddh()));/*固定电话*/
        yhxx.setEMAIL(StringUtil.toStr(cshdata.getEmail()));/*邮箱*/
        yhxx.setTXDZ(StringUtil.toStr(cshdata.getTxdz()));/*通讯地址*/
        yhxx.setYZ_BM(StringUtil.toStr(cshdata.getYzbm()));/*邮编*/
        yhxx.setYXBZ(StringUtil.toStr(cshdata.getJfyxbz()));/*标志*/
        yhxx.setDLFS(StringUtil.toStr(cshdata.getDlfs()));/*登录方式*/
        yhxx.setDYHBS(StringUtil.toStr(cshdata.getDyhbs()));
        yhxx.setZZHBS(StringUtil.toStr(cshdata.getZzhbs()));/*主账户标志*/
        yhxx.setZSGLXH(StringUtil.toStr(cshdata.getZsglxh()));/*证书管理序号*/
        boolean rst = false;
        if (cshdata.getYhbh().equals("")) {
            yhxx.setYHBH(UUIDUtil.getUUID().substring(0, 20));
            yhxx.setYHMM(SecurityUtil.encoderDES(String.valueOf("123456")));
            yhxx.setZZHBS("1");/* 用户默认为主账户*/
            yhxx.setDLFS("0");
            yhxx.setYXBZ("1");
            yhxx.setZSGLXH("");/*证书管理序号*/
            yhxx.setDSDJ_XH(CurrentUser.get_Djxh());
            yhxx.setNSRMC(StringUtil.toStr(CurrentUser.get_Nsrmc()));
            rst = addqyxx(yhxx);/* 调用增加用户方法*/
        } else {
            rst = editqyxx(yhxx);/*调用修改用户方法 */
        }
        JCMessageBox box = null;
        if (rst) {
            List<Yhxx> listzhuser = new ArrayList<Yhxx>();/*用户List*/
            listzhuser.add(yhxx);
            boolean res = false;
            if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
                List<XtcsVO> listcsdm = new ArrayList<XtcsVO>();/*使用代理服务器时保存的参数*/
                XtcsVO dlfwqsz = new XtcsVO();
                dlfwqsz.setCsbm("010");
                dlfwqsz.setCsz(dlfwqlx_cb.getSelectedKey());
                listcsdm.add(dlfwqsz);
                XtcsVO dlfwqip = new XtcsVO();
                dlfwqip.setCsbm("005");
                dlfwqip.setCsz(dlfwq_ip.getText());
                listcsdm.add(dlfwqip);
                XtcsVO dlfwqdk = new XtcsVO();
                dlfwqdk.setCsbm("006");
                dlfwqdk.setCsz(dlfwq_dk.getText());
                listcsdm.add(dlfwqdk);
                XtcsVO dlfwqyh = new XtcsVO();
                dlfwqyh.setCsbm("007");
                dlfwqyh.setCsz(dlfwq_yhm.getText());
                listcsdm.add(dlfwqyh);
                XtcsVO dlfwqmm = new XtcsVO();
                dlfwqmm.setCsbm("008");
                dlfwqmm.setCsz(dlfwq_mm.getText());
                listcsdm.add(dlfwqmm);
                if (CurrentUser.isNewVersion()) {
                    EtpApp.getCshxxconfig().setPropertie("use_agency", dlfwqlx_cb.getSelectedKey());
                    EtpApp.getCshxxconfig().setPropertie("agency_ip", dlfwq_ip.getText());
                    EtpApp.getCshxxconfig().setPropertie("agency_port", dlfwq_dk.getText());
                    EtpApp.getCshxxconfig().setPropertie("agency_username", StringUtil.toStr(dlfwq_yhm.getText()));
                    EtpApp.getCshxxconfig().setPropertie("agency_password", StringUtil.toStr(dlfwq_mm.getText()));
                    EtpApp.getCshxxconfig().saveConfig();
                    boolean brr = copysj();
                    if (brr) {
                        res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm, true);
                    } else {
                        String codemgs = StringUtil.toStr(CurrentUser.getErrorMsg());
                        if (!codemgs.equals("")) {
                            box = JCMessageBox.createErrorMessageBox(this, "初始化错误", codemgs);
                        } else {
                            box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时发生错误，拷贝数据文件出错请联系客服人员!");
                        }
                    }
                } else {
                    res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, listcsdm, false);
                }
            } else {
                if (CurrentUser.isNewVersion()) {
                    boolean brr = copysj();
                    if (brr) {
                        res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm, dkcsdm);
                    } else {
                        box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时copy数据库或者修改数据库出错，请联系客服人员!");
                    }
                } else {
                    res = SpringBeanManager.yhsqService.updatecshqyxx(listzhuser, csdm, dkcsdm);
                }
            }

            if (res) {
                logger.info("获取用户信息开始");
                etpApp.setYhxxs(SpringBeanManager.nsrzhYhxxService.queryNsrzhYhxx());
                etpApp.setCaYhxxs(SpringBeanManager.nsrzhYhxxService.queryCANsrzhYhxx());
                if (etpApp.getYhxxs() == null || etpApp.getYhxxs().size() == 0) {
                    etpApp.setYhxxs(etpApp.getCaYhxxs());
                }
                logger.info("获取用户信息结束");
                box = etpApp.loaddlFCA(this, dlloading.getLabel());
                if (box == null) {
                    dispose();
                } else {
                    logger.info("本地同步数据失败导致初始化数据失败");
                }
            } else {
                logger.info("本地插入用户表数据失败导致初始化数据失败");
                box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时调用本地业务出错,请联系客服人员!");
            }
        } else {
            logger.info("局端的接口调用异常导致初始化数据失败");
            box = JCMessageBox.createErrorMessageBox(this, "初始化错误", "系统初始化时调用局端业务出错，可能网络原因导致请退出后重启客户端!");
        }
        return box;
    }

}
