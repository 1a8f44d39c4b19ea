/*
 * Shows a document-modal dialog for editing one agent's details and password, prefilled from a
 * detail map and sent to a back end through the DlxxQueryUtil singleton. The constructor fills the
 * fields from the map and then builds two stacked panels, details above and password below. Button
 * clicks reach actionPerformed, which fills request maps and hands a method name (bcxx,
 * updatePassword or recode) to a LoadingWorker. Every request carries an ywlx code (34, 52 or 53)
 * and the jbrlsh from the map, and every reply is judged by the jg_item node of the returned XML,
 * where "1" means success. The loading field is shared: bcxx reads it, so actionPerformed must
 * assign it before the worker starts.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JbrxgDialog extends JCDialog implements ActionListener {

    private static final long serialVersionUID = 8167515581291385291L;

    private final Logger logger = Logger.getLogger(JbrxgDialog.class);

    private JPanel contentPanel; //主panel框架

    private JPanel jbxxContentPanel; //经办人信息panel

    private JPanel mmPanel; //修改密码

    private JCTextField jbrmcField = new JCTextField(); //经办人名称

    private JCTextField sfzhmField = new JCTextField(); //身份证号码

    private JCTextField lxfsField = new JCTextField(); //联系方式

    private JCTextField lxdzField = new JCTextField(); //联系地址

    private JCTextField dljglxfsField = new JCTextField(); //代理机构联系方式

    private JCTextField zzzshField = new JCTextField(); //资质证书号

    private JCPasswordField oldpassword = new JCPasswordField(); //旧密码

    private JCPasswordField newpassword = new JCPasswordField(); //新密码

    private JCPasswordField repassword = new JCPasswordField(); //确认

    private JCButton tjbut; //保存基本信息按钮

    private JCButton tjbut1; //保存密码按钮

    private JCButton recode; //重置密码按钮

    private String title; //标题

    private Map<String, String> detailmap; //经办人信息

    /**
     * Static handle set to the most recently constructed dialog at the end of the constructor, so
     * later constructions replace it.
     */
    public static JbrxgDialog jbrzjDialog; //当前实例

    /**
     * Reused across clicks: addArugment overwrites the same nine keys each time, so stale values
     * never survive a new save.
     */
    private Map<String, String> paramMap = new HashMap<String, String>(); //提交参数

    private JbrglPanel jbrglPanel;

    /**
     * Assigned in actionPerformed just before each worker runs; bcxx calls setProcessInfo and
     * getLoading on it, so it must not be null when bcxx runs.
     */
    private LoadingWorker loading;

    public JbrxgDialog(JbrglPanel jbrglPanel, String title, Map<String, String> detailmap) {
        super(jbrglPanel, "经办人信息管理", Dialog.ModalityType.DOCUMENT_MODAL);
        this.jbrglPanel = jbrglPanel;
        this.title = title;
        this.detailmap = detailmap;
        setResizable(false);
        setBackground(Color.WHITE);
        setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        contentPanel = (JPanel) getContentPane();
        contentPanel.setBorder(new EmptyBorder(0, 2, 2, 2));
        setSize(new Dimension(900, 750));
        setLocationRelativeTo(getOwner());
        // setdata runs before initUI, which works because the text fields are created as field
        // initializers and only placed into panels later.
        setdata();
        initUI();
        JbrxgDialog.jbrzjDialog = this;
    }

    private void initUI() {
        setBackground(new Color(248, 248, 255));
        setLayout(new BorderLayout());
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(5, 10, 5, 10));
        this.jbxxContentPanel = new JPanel();
        this.jbxxContentPanel.setBackground(new Color(248, 248, 255));
        this.jbxxContentPanel.setLayout(new BorderLayout());
        this.jbxxContentPanel.setPreferredSize(new Dimension(750, 450));
        //修改密码
        this.mmPanel = new JPanel();
        this.mmPanel.setBackground(new Color(248, 248, 255));
        this.mmPanel.setLayout(new BorderLayout());

        initCenterPane();
        initXgmmPane();

        // The details panel asks for 750x450 at NORTH, and the password panel at CENTER takes
        // whatever height remains of the 750-pixel dialog.
        add(jbxxContentPanel, BorderLayout.NORTH);
        add(mmPanel, BorderLayout.CENTER);
    }

    /**
     * <b>函数名称: </b>initCenterPane <br>
     * <b>函数说明：</b> 经办人信息内容<br><hr>
     */
    private void initCenterPane() {
        JPanel northPanel = new JPanel(); // 标题
        // The background and border set here are overridden by the white background and empty
        // border set a few lines below; only the later values take effect.
        northPanel.setBackground(new Color(249, 249, 249));
        northPanel.setBorder(BorderFactory.createEtchedBorder());
        northPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        northPanel.setBackground(Color.WHITE);
        northPanel.setBorder(new EmptyBorder(15, 0, 5, 0));
        JCLabel t1 = new JCLabel(this.title);
        t1.setHorizontalAlignment(SwingConstants.CENTER);
        t1.setFont(UIUtil.getTitleFont(true));
        t1.setPreferredSize(new Dimension(120, 30));
        northPanel.add(t1);
        jbxxContentPanel.add(northPanel, BorderLayout.NORTH);

        JPanel outsidePanel = new JPanel();
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(500, 300)); // 窗体尺寸
        panel.setBorder(BorderFactory.createEtchedBorder());
        // A GridLayout with zero rows and one column stacks each added row; six rows in a
        // 300-pixel-high panel give each row 50 pixels.
        panel.setLayout(new GridLayout(0, 1));
        panel.setBackground(Color.WHITE);


        panel.add(crateJpanel("经办人姓名：", this.jbrmcField, true));
        panel.add(crateJpanel("经办人身份证号码：", this.sfzhmField, true));
        panel.add(crateJpanel("联系方式：", this.lxfsField, true));
        panel.add(crateJpanel("联系地址：", this.lxdzField, true));
        panel.add(crateJpanel("代理机构联系方式：", this.dljglxfsField, true));
        // Only the certificate number row is built without the required marker, matching
        // cheakDlrInfo, which accepts it blank.
        panel.add(crateJpanel("经办人资质证书号：", this.zzzshField, false));

        //为两个panel设置布局
        outsidePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        outsidePanel.add(panel);
        outsidePanel.setBackground(Color.WHITE);

        //panel放进中间
        jbxxContentPanel.add(outsidePanel, BorderLayout.CENTER);

        JPanel southPanel = new JPanel();
        this.tjbut = new JCButton(); //多功能-按钮
        this.tjbut.setText("保存基本信息");
        this.tjbut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        this.tjbut.setPreferredSize(new Dimension(110, 30));
        this.tjbut.setIcon(EtpUtil.getIcon("blue/069.png"));
        this.tjbut.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.tjbut.setIconTextGap(0);
        this.tjbut.addActionListener(this);
        // Under the panel's default FlowLayout the "Middle" constraint has no effect; the button
        // is simply centred.
        southPanel.add(this.tjbut, "Middle");
        jbxxContentPanel.add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * jpanle基础类
     *
     * @param text
     * @return
     */
    public JPanel crateJpanel(String text, JTextField field, boolean isBx) {
        JPanel row = new JPanel();
        row.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        row.setBackground(Color.WHITE);
        JCLabel t2 = new JCLabel(text);
        t2.setHorizontalAlignment(SwingConstants.LEFT);
        t2.setFont(UIUtil.getDefaultFont());
        t2.setPreferredSize(new Dimension(120, 30));
        field.setPreferredSize(new Dimension(180, 25));
        row.add(t2);
        row.add(field);
        // Required rows get a red bold asterisk; optional rows get a blank two-space label so the
        // label and field columns still line up.
        if (isBx) {
            JCLabel t3 = new JCLabel("<html> <a style='color:red;font-weight:bold'> * </a> </html>");
            row.add(t3);
        } else {
            JCLabel t4 = new JCLabel("  ");
            row.add(t4);
        }
        return row;
    }

    /**
     * <b>函数名称: </b>initXgmmPane <br>
     * <b>函数说明：</b>修改密码<br><hr>
     */
    private void initXgmmPane() {
        JPanel northPanel = new JPanel(); // 标题
        northPanel.setBackground(new Color(249, 249, 249));
        northPanel.setBorder(BorderFactory.createEtchedBorder());
        northPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        northPanel.setBackground(Color.WHITE);
        northPanel.setBorder(new EmptyBorder(15, 0, 5, 0));
        JCLabel t1 = new JCLabel("修改密码");
        t1.setHorizontalAlignment(SwingConstants.CENTER);
        t1.setFont(UIUtil.getTitleFont(true));
        t1.setPreferredSize(new Dimension(120, 30));
        northPanel.add(t1);
        mmPanel.add(northPanel, BorderLayout.NORTH);

        JPanel outsidePanel = new JPanel();
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(500, 150)); // 窗体尺寸
        panel.setBorder(BorderFactory.createEtchedBorder());
        // Same one-column grid as the details panel: three rows in 150 pixels give 50 pixels each,
        // the same row height as above.
        panel.setLayout(new GridLayout(0, 1));
        panel.setBackground(Color.WHITE);


        panel.add(crateJpanel("旧密码：", this.oldpassword, true));
        panel.add(crateJpanel("新密码：", this.newpassword, true));
        panel.add(crateJpanel("确认密码：", this.repassword, true));

        //为两个panel设置布局
        outsidePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        outsidePanel.add(panel);
        outsidePanel.setBackground(Color.WHITE);
        mmPanel.add(outsidePanel, BorderLayout.CENTER);

        JPanel southPanel = new JPanel();
        this.tjbut1 = new JCButton(); //多功能-按钮
        this.tjbut1.setText("保存密码");
        this.tjbut1.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        this.tjbut1.setPreferredSize(new Dimension(83, 30));
        this.tjbut1.setIcon(EtpUtil.getIcon("blue/069.png"));
        this.tjbut1.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.tjbut1.setIconTextGap(0);
        this.tjbut1.addActionListener(this);
        southPanel.add(this.tjbut1, "Middle");

        //重置密码按钮
        this.recode = new JCButton(); //多功能-按钮
        this.recode.setText("重置密码");
        this.recode.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
        this.recode.setPreferredSize(new Dimension(83, 30));
        this.recode.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.recode.setIconTextGap(0);
        this.recode.addActionListener(this);
        // The reset button has no icon and is not guarded by any field check; clicking it goes
        // straight to a worker running recode.
        southPanel.add(this.recode, "Middle");
        mmPanel.add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * <b>函数名称: </b>cheakDlrInfo <br>
     * <b>函数说明：</b>校验经办人信息<br>
     *
     * @return
     */
    private String cheakDlrInfo() {

        // Returns the first failing message in the order name, ID, address, contact, agency
        // contact, certificate, or null when all pass; bcxx shows it in a warning box.
        String jbrmc = this.jbrmcField.getText();
        if (StringUtils.isNotBlank(jbrmc)) {
            // Limits count bytes in the platform default charset, not characters; with UTF-8, a
            // 10-character Chinese name is 30 bytes and is rejected, so at most 29 bytes pass.
            if (jbrmc.getBytes().length >= 30) {
                return "经办人姓名过长";
            }
        } else {
            return "请填写经办人姓名";
        }

        String sfzhm = this.sfzhmField.getText().trim();
        if (StringUtils.isNotBlank(sfzhm)) {
            // With matches(), the whole input must be 15 digits, or 17 digits followed by a digit
            // or x/X; a 16-digit value fails both branches.
            Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
            Matcher m = pattern.matcher(sfzhm.trim());
            if (!m.matches()) {
                return "请输入15位或者18位正确的居民身份证!";
            }
        } else {
            return "请填写经办人身份证号码";
        }

        String lxdz = this.lxdzField.getText();
        if (StringUtils.isNotBlank(lxdz)) {
            if (lxdz.getBytes().length >= 200) {
                return "经办人联系地址过长";
            }
        } else {
            return "请填写经办人联系地址";
        }

        String lxfs = this.lxfsField.getText();
        if (StringUtils.isNotBlank(lxfs)) {
            if (lxfs.getBytes().length >= 20) {
                return "经办人联系方式过长";
            }
        } else {
            return "请填写经办人联系方式";
        }

        String jglxfs = this.dljglxfsField.getText();
        if (StringUtils.isNotBlank(jglxfs)) {
            if (jglxfs.getBytes().length >= 20) {
                return "代理机构联系方式过长";
            }
        } else {
            return "请填写代理机构联系方式";
        }

        // The certificate number may be blank; it is only length-checked (under 50 bytes) when
        // filled in.
        String zzzs = this.zzzshField.getText();
        if (StringUtils.isNotBlank(zzzs)) {
            if (zzzs.getBytes().length >= 50) {
                return "经办人资质证书号过长";
            }
        }

        return null;
    }

    /**
     * 修改密码校验
     *
     * @return
     */
    public String cheakmmInfo() {
        // Checks only the new and confirmation fields; the old password is checked by the back end
        // in checkOldPassword.
        String yhmm = new String(this.newpassword.getPassword());
        if (StringUtils.isNotBlank(yhmm)) {
            // Accepts 6 to 20 ASCII letters or digits; "abc12" (5 characters) and any value with a
            // symbol or space are rejected.
            Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,20}+$");
            Matcher m = pattern.matcher(yhmm);
            if (!m.matches()) {
                return "密码为6-20位字母、数字组成";
            }
        } else {
            return "请输入经办人密码";
        }

        String reyhmm = new String(this.repassword.getPassword());
        if (StringUtils.isNotBlank(reyhmm)) {
            // Compared only after the new password has passed the pattern, so a mismatch is
            // reported only for an otherwise valid password.
            if (!reyhmm.equals(yhmm)) {
                return "您两次输入的密码不一致";
            }
        } else {
            return "请确认经办人密码";
        }
        return null;
    }

    /**
     * <b>函数名称: </b>addArugment <br>
     * <b>函数说明：</b>添加提交参数<br><hr>
     */
    private void addArugment() {

        // Values are taken from the fields as typed, untrimmed, even though the ID was trimmed for
        // validation.
        this.paramMap.put("jbrmc", this.jbrmcField.getText());
        this.paramMap.put("lxdz", this.lxdzField.getText());
        this.paramMap.put("lxfs", this.lxfsField.getText());
        this.paramMap.put("sfzhm", this.sfzhmField.getText());
        this.paramMap.put("dljglxfs", this.dljglxfsField.getText());
        this.paramMap.put("jbrzzzsh", this.zzzshField.getText());
        // djxh comes from the logged-in user, and ywlx "34" is what actionPerformed and bcxx test
        // before saving.
        this.paramMap.put("djxh", CurrentUser.get_DsdjXh());
        this.paramMap.put("ywlx", "34");
        // Requires detailmap to be non-null and to hold jbrlsh; the ID is read from the map key
        // "sfzjhm" in setdata but sent here under "sfzhm".
        this.paramMap.put("jbrlsh", this.detailmap.get("jbrlsh"));

    }

    /**
     * <b>函数名称: </b>bcxx<br>
     * <b>函数说明：</b>保存按钮触发事件<br><hr>
     */
    public void bcxx() {
        // Runs inside the LoadingWorker: it validates first, then updates the loading text, saves,
        // and ends the loading display only after bcczjd returns.
        try {
            String errorMes = cheakDlrInfo();
            if (StringUtils.isNotBlank(errorMes)) {
                JCMessageBox.createWarningMessageBox(this, "提示", errorMes).open();
                return;
            } else if ("34".equals(this.paramMap.get("ywlx"))) {
                this.loading.setProcessInfo("更新经办人信息中，请稍后");
                bcczjd();
                this.loading.getLoading().end();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.logger.error(e.getMessage());
        }
    }

    /**
     * <b>函数名称: </b>bcczjd <br>
     * <b>函数说明：</b>保存操作<br><hr>
     */
    public void bcczjd() {
        try {
            // queryDlsqxxData returns whether the back-end request succeeded; the reply XML is
            // then read back from the same singleton through getReturnXml.
            if (DlxxQueryUtil.getInstance().queryDlsqxxData(this.paramMap)) {
                this.logger.info("进行经办人信息保存操作");
                boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                        "/tirippackage/returntype/body/jg_item");
                // When the reply has no jg_item node nothing is shown; only a present node is
                // judged, "1" as success and anything else as failure.
                if (itemrst) {
                    String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                            "/tirippackage/returntype/body/jg_item");
                    if ("1".equals(res)) {
                        //刷新列表
                        this.jbrglPanel.refreshData();
                        //修改成功
                        JCMessageBox.createInformationMessageBox(this, "提示", "经办人信息操作成功").open();
                        this.logger.info("关闭保存窗口");
                    } else {
                        //返回错误，失败
                        JCMessageBox.createErrorMessageBox(this, "错误", "经办人信息操作失败").open();
                    }
                }
            } else {
                // A failed request shows the error text that CurrentUser holds.
                JCMessageBox.createInformationMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
                this.logger.info("局端请求失败");
            }
        } catch (Exception e) {
            // Any exception in the request or XML parsing is shown with its message in the box's
            // detail section.
            JCMessageBox box = JCMessageBox.createErrorMessageBox(this, "错误", "操作失败,错误请见详情");
            box.setDetailMess("详细错误：" + e.getMessage());
            box.open();
            e.printStackTrace();
        }
    }

    /**
     * <b>函数名称: </b>setdata <br>
     * <b>函数说明：</b>setdata<br><hr>
     */
    public void setdata() {
        // Does nothing for a null or empty map, leaving all fields blank and editable.
        if (this.detailmap != null && this.detailmap.size() > 0) {
            this.jbrmcField.setText(this.detailmap.get("jbrmc"));
            // Name and ID are filled and then disabled, so only the contact, address, agency
            // contact and certificate fields can be edited.
            this.jbrmcField.setEnabled(false);

            this.sfzhmField.setText(this.detailmap.get("sfzjhm"));
            this.sfzhmField.setEnabled(false);

            this.lxdzField.setText(this.detailmap.get("lxdz"));
            this.lxfsField.setText(this.detailmap.get("lxfs"));
            this.dljglxfsField.setText(this.detailmap.get("dljglxfs"));
            this.zzzshField.setText(this.detailmap.get("jbrzzzsh"));

        }
    }

    /**
     * 密码校验操作
     */
    public boolean checkOldPassword() {

        try {
            // Called on the event thread before any worker starts, so the new-password check and
            // the old-password round trip both finish before updatePassword is queued.
            String errorMes = cheakmmInfo();
            if (StringUtils.isNotBlank(errorMes)) {
                JCMessageBox.createWarningMessageBox(this, "提示", errorMes).open();
                return false;
            }
            Map<String, String> arugMap = new HashMap<String, String>();
            arugMap.put("ywlx", "52");
            arugMap.put("jbrlsh", this.detailmap.get("jbrlsh"));
            // The old password is DES-encoded by SecurityUtil before it is sent with ywlx "52" for
            // verification.
            arugMap.put("yhmm", SecurityUtil.encoderDES(new String(this.oldpassword.getPassword())));

            if (!DlxxQueryUtil.getInstance().queryDlsqxxData(arugMap)) {
                JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg()).open();
                return false;
            }
            this.logger.info("进行经办人密码校验步骤");
            boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                    "/tirippackage/returntype/body/jg_item");
            // A reply without jg_item is reported as a wrong old password.
            if (!itemrst) {
                JCMessageBox.createErrorMessageBox(this, "错误", "您输入的的旧密码不正确，请重新输入").open();
                return false;
            }
            String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                    "/tirippackage/returntype/body/jg_item");

            // A jg_item other than "1" returns false without a message box.
            if (!"1".equals(res)) {
                return false;
            }

            return true;
        } catch (Exception e1) {
            this.logger.info("密码校验异常");
            JCMessageBox.createErrorMessageBox(this, "错误", "密码校验异常").open();
            return false;
        }
    }

    /**
     * 密码更新操作
     */
    public void updatePassword() {
        try {
            Map<String, String> arugMap = new HashMap<String, String>();
            arugMap.put("ywlx", "53");
            arugMap.put("jbrlsh", this.detailmap.get("jbrlsh"));
            // Sends the DES-encoded new password with ywlx "53"; checkOldPassword has already
            // verified the old password and validated the new one.
            arugMap.put("yhmm", SecurityUtil.encoderDES(new String(this.newpassword.getPassword())));

            if (DlxxQueryUtil.getInstance().queryDlsqxxData(arugMap)) {
                if (DlxxQueryUtil.getInstance().queryDlsqxxData(arugMap)) {
                    this.logger.info("密码更新操作");
                    boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                            "/tirippackage/returntype/body/jg_item");
                    if (itemrst) {
                        String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                                "/tirippackage/returntype/body/jg_item");
                        // Only a jg_item of "1" shows the success box; any other outcome,
                        // including a failed request, shows nothing.
                        if ("1".equals(res)) {
                            JCMessageBox.createInformationMessageBox(this, "提示", "密码更新成功").open();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            JCMessageBox.createErrorMessageBox(this, "错误", "操作异常").open();
        }
    }

    //重置密码
    public void recode() {
        try {
            Map<String, String> arugMap = new HashMap<String, String>();
            // Uses ywlx "53" like updatePassword, but sends a fixed DES-encoded password under the
            // key czmm instead of yhmm.
            arugMap.put("ywlx", "53");
            arugMap.put("jbrlsh", this.detailmap.get("jbrlsh"));
            arugMap.put("czmm", SecurityUtil.encoderDES("abcd1234"));

            if (DlxxQueryUtil.getInstance().queryDlsqxxData(arugMap)) {
                if (DlxxQueryUtil.getInstance().queryDlsqxxData(arugMap)) {
                    this.logger.info("进行密码重置操作");
                    boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                            "/tirippackage/returntype/body/jg_item");
                    if (itemrst) {
                        String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
                                "/tirippackage/returntype/body/jg_item");
                        if ("1".equals(res)) {
                            JCMessageBox.createInformationMessageBox(this, "提示", "密码重置成功！当前密码为：abcd1234").open();
                            // Also refreshes the page of the dialog held in DlrDialog's static
                            // dirdialog field, which must already be set when a reset succeeds.
                            DlrDialog.dirdialog.refreshPage();
                        }
                    } else {
                        JCMessageBox.createErrorMessageBox(this, "错误", "密码重置失败，请重试").open();
                    }
                }
            }
        } catch (Exception e2) {
            JCMessageBox.createErrorMessageBox(this, "错误", "操作异常").open();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The three ifs compare the event source by identity, and each button matches exactly one
        // branch.
        Object source = e.getSource();

        if (source == this.tjbut) {
            addArugment();
            if ("34".equals(this.paramMap.get("ywlx"))) {
                // The worker gets the list panel, this dialog and a method name; validation for
                // the details save happens later, inside bcxx.
                this.loading = new LoadingWorker(this.jbrglPanel, this, "bcxx");
                this.loading.setProcessInfo("正在提交经办人信息，请稍候...");
                this.loading.execute();
            }
        }

        if (source == this.tjbut1) {
            // The password worker starts only after the synchronous validation and old-password
            // check pass.
            if (checkOldPassword()) {
                this.loading = new LoadingWorker(this.jbrglPanel, this, "updatePassword");
                this.loading.setProcessInfo("正在更新经办人密码，请稍候...");
                this.loading.execute();
            }
        }

        if (source == this.recode) {
            this.loading = new LoadingWorker(this.jbrglPanel, this, "recode");
            this.loading.setProcessInfo("正在重置经办人密码，请稍候...");
            this.loading.execute();
        }

    }

}
