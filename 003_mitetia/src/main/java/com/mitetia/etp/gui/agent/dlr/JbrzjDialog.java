/*
 * Shows a modal form for adding or editing one agent-handler record and submits it through the
 * DlxxQueryUtil singleton. A non-empty detailmap switches the dialog to edit mode: setdata
 * prefills the fields, and addArugment marks the request with business type 34 and the record's
 * jbrlsh. Otherwise type 33, an add, is used. A submit click fills paramMap, then hands a
 * LoadingWorker the method name "bcxx". bcxx validates with cheakDlrInfo, then either opens a
 * real-name verification page or calls bcczjd. bcczjd runs a duplicate check before sending
 * paramMap, and sends it only while flag is true.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.login.WebBrowserDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCTextField;
import craky.util.Config;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * ClassName: <br/>经办人信息添加
 * Description: <br/>
 *
 */
public class JbrzjDialog extends JCDialog implements ActionListener{
    
    private static final long serialVersionUID = 8167515581291385291L;

    private final Logger logger = Logger.getLogger(JbrzjDialog.class);
    
    /**
     * Holds the content pane after the constructor runs. initUI then replaces it with a fresh
     * inner panel that carries the title and the form rows.
     */
    private JPanel contentPanel;
    private JPanel butPane;

    /**
     * Form inputs read by cheakDlrInfo, addArugment and bcczjd. setdata fills every one of them
     * except the two password fields.
     */
    private JCTextField jbrmcField = new JCTextField();
    private JCTextField sfzhmField = new JCTextField();
    private JCTextField lxfsField = new JCTextField();
    private JCTextField lxdzField = new JCTextField();
    private JCTextField dljglxfsField = new JCTextField();
    private JCTextField zzzshField = new JCTextField();
    /**
     * The password fields are never prefilled, so cheakDlrInfo makes an edit enter and confirm a
     * password again.
     */
    private JCPasswordField password = new JCPasswordField();
    private JCPasswordField repassword = new JCPasswordField();
    
    private JCButton tjbut;
    
    private String    title;


    /**
     * Null or empty means add mode. Otherwise it supplies the prefill values and the jbrlsh that
     * identifies the record to update.
     */
    private Map<String, String> detailmap;

    /**
     * The request that bcczjd sends. It is a field kept across clicks, so each click overwrites
     * the same keys, and an edit-mode click rewrites ywlx from 33 to 34.
     */
    private Map<String,String> paramMap = new HashMap<String, String>();
    
    private JbrglPanel jbrglPanel;

    /**
     * Assigned in actionPerformed. bcxx calls setProcessInfo and getLoading().end() on it, so bcxx
     * must not run before a submit click has created it.
     */
    private LoadingWorker loading;
    
    private Config config;
    
    /**
     * Set to the most recently constructed dialog as the last step of the constructor.
     */
    public static JbrzjDialog jbrzjDialog;
    
    /**
     * Gate for the final submit in bcczjd: while it is false, bcczjd reports failure instead of
     * sending paramMap. It is set by addArugment in edit mode, by bcxx before it calls bcczjd, and
     * by setFlag.
     */
    private boolean flag = false;
    
    
    
    /**
     * 
     * 经办人信息添加/修改对话框.
     *
     * @param jbrglPanel
     * @param title
     * @param detailmap
     */
    public JbrzjDialog(JbrglPanel jbrglPanel, String title, Map<String, String> detailmap) {
        // DOCUMENT_MODAL blocks input to the other windows in the owner's window tree while this
        // dialog is open.
        super(jbrglPanel, "经办人信息管理", Dialog.ModalityType.DOCUMENT_MODAL);
        this.jbrglPanel = jbrglPanel;
        this.title = title;
        this.detailmap = detailmap;
        this.setResizable(false);
        this.setBackground(Color.WHITE);
        
        this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);

        contentPanel = (JPanel) this.getContentPane();
        contentPanel.setBorder(new EmptyBorder(0, 2, 2, 2));
        this.setSize(new Dimension(600, 480));
        this.setLocationRelativeTo(this.getOwner());
        // Prefilling works on the field objects themselves, which exist as initialised fields, so
        // it can run before initUI places them in rows.
        setdata();
        initUI();
        jbrzjDialog=this;
    }

    
    /**
     * Builds a new BorderLayout contentPanel holding the title and the form, plus a button row
     * below it. Both are added to the dialog's content pane, and the padding set here replaces the
     * border set in the constructor.
     */
    private void initUI() {
        setBackground(new Color(248,248,255));
        setLayout(new BorderLayout());
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(5, 10, 5, 10));
        contentPanel = new JPanel();
        contentPanel.setBackground(new Color(248,248,255));
        contentPanel.setLayout(new BorderLayout());

        butPane = new JPanel();
        butPane.setBackground(new Color(248,248,255));

        initCenterPane();
        initButPane();


        add(contentPanel, BorderLayout.CENTER);

        add(butPane, BorderLayout.SOUTH);
        
    }


    private void initCenterPane() {
        JPanel northPanel = new JPanel();
        northPanel.setBackground(new Color(249,249,249));
        
        northPanel.setBorder(BorderFactory.createEtchedBorder());
        northPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        northPanel.setBackground(Color.WHITE);
        // This empty border replaces the etched border set above, just as the white background
        // replaces the grey one.
        northPanel.setBorder(new EmptyBorder(15, 0, 5, 0));
        
        JCLabel t1 = new JCLabel(title);
        t1.setHorizontalAlignment(JCLabel.LEFT);
        t1.setFont(UIUtil.getTitleFont(true));
        t1.setPreferredSize(new Dimension(120, 30));
        northPanel.add(t1);
        contentPanel.add(northPanel,BorderLayout.NORTH);

        JPanel outsidePanel = new JPanel();
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(500, 300));
        panel.setBorder(BorderFactory.createEtchedBorder());
        // A GridLayout with zero rows and one column stacks each added panel vertically. Here
        // eight rows share the 300-pixel height.
        panel.setLayout(new GridLayout(0, 1));
        panel.setBackground(Color.WHITE);
        panel.add(crateJpanel("经办人姓名：", jbrmcField, true));
        panel.add(crateJpanel("经办人身份证号码：", sfzhmField, true));
        panel.add(crateJpanel("用户密码：", password, true));
        panel.add(crateJpanel("确认密码：", repassword, true));
        panel.add(crateJpanel("联系方式：", lxfsField, true));
        panel.add(crateJpanel("联系地址：", lxdzField, true));
        panel.add(crateJpanel("代理机构联系方式：", dljglxfsField, true));
        // The certificate number is the only field without a required marker, which matches
        // cheakDlrInfo accepting it blank.
        panel.add(crateJpanel("经办人资质证书号：", zzzshField, false));
        outsidePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        outsidePanel.add(panel);
        outsidePanel.setBackground(Color.WHITE);
        contentPanel.add(outsidePanel, BorderLayout.CENTER);

    }
    
    /**
     * Builds one form row: a 120-pixel label, the field, and a red asterisk when isBx is true. A
     * blank label takes the asterisk's place otherwise, so the rows stay aligned. It also resizes
     * the passed field to 180x25 as a side effect.
     */
    public JPanel crateJpanel(String text, JTextField field, boolean isBx) {
        JPanel row = new JPanel();
        row.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        row.setBackground(Color.WHITE);
        JCLabel t2 = new JCLabel(text);
        t2.setHorizontalAlignment(JCLabel.LEFT);
        t2.setFont(UIUtil.getDefaultFont());
        t2.setPreferredSize(new Dimension(120, 30));
        field.setPreferredSize(new Dimension(180, 25));
        row.add(t2);
        row.add(field);
        if(isBx) {
            JCLabel t3 = new JCLabel("<html> <a style='color:red;font-weight:bold'> * </a> </html>");
            row.add(t3);
        }else {
            JCLabel t4 = new JCLabel("  ");
            row.add(t4);
        }        
        return row;        
    }
    
    
    private void initButPane() {
        tjbut = new JCButton();
        tjbut.setText("提交");
        tjbut.setFont(EtpUtil.getEtpfont("微软雅黑",Font.PLAIN,14));
        tjbut.setPreferredSize(new Dimension(83, 30));
        tjbut.setIcon(EtpUtil.getIcon("blue/069.png"));
        tjbut.setHorizontalTextPosition(JCButton.RIGHT);
        tjbut.setIconTextGap(0);
        // butPane keeps JPanel's default FlowLayout, which ignores the "Middle" constraint and
        // centres the button.
        butPane.add(tjbut,"Middle");
        // The dialog itself handles the click; actionPerformed compares the event source with
        // tjbut.
        tjbut.addActionListener(this);
        
    }


    /**
     * Checks the fields in a fixed order and returns the message for the first failure, or null
     * when all checks pass. Because of the nesting, a later field is checked only after every
     * earlier one is filled and valid. Length limits count bytes from getBytes(), which uses the
     * platform default charset. Ten Chinese characters make 20 bytes in GBK and pass the name
     * limit, but make 30 bytes in UTF-8 and fail it.
     */
    private String cheakDlrInfo() {
        String jbrmc = jbrmcField.getText();
        if(StringUtils.isNotBlank(jbrmc)){
            // Limits are exclusive: a name of 29 bytes passes, and one of 30 bytes fails.
            if (jbrmc.getBytes().length >= 30) {
                return "经办人姓名过长";
            }
            String sfzhm = sfzhmField.getText().trim();
            if(StringUtils.isNotBlank(sfzhm)){
                // Accepts 15 digits, or 17 digits followed by a digit, x or X. matches() requires
                // the whole string to fit, so 18 digits pass and 16 digits fail.
                Pattern pattern = Pattern.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
                Matcher m = pattern.matcher(sfzhm.trim());
                if(!m.matches()){
                    return "请输入15位或者18位正确的居民身份证!";
                }
                String lxdz = lxdzField.getText();
                if(StringUtils.isNotBlank(lxdz)){
                    if (lxdz.getBytes().length >= 200) {
                        return "经办人联系地址过长";
                    }
                    String lxfs = lxfsField.getText();
                    if(StringUtils.isNotBlank(lxfs)){
                        if (lxfs.getBytes().length >= 20) {
                            return "经办人联系方式过长";
                        }
                        String jglxfs = dljglxfsField.getText();
                        if(StringUtils.isNotBlank(jglxfs)){
                            if (jglxfs.getBytes().length >= 20) {
                                return "代理机构联系方式过长";
                            }
                            // Optional field: only its length is checked, and only when it is
                            // filled in.
                            String zzzs = zzzshField.getText();
                            if(StringUtils.isNotBlank(zzzs)) {
                            	if(zzzs.getBytes().length>=50) {
                            		return "经办人资质证书号过长";
                            	}
                            }
                            String yhmm = new String(password.getPassword());
                            if(StringUtils.isNotBlank(yhmm)){
                                // Requires 6 to 20 ASCII letters or digits. abc12 fails with five
                                // characters, while abc123 passes. The possessive + does not
                                // change which strings match.
                                Pattern pattern1 = Pattern.compile("^[A-Za-z0-9]{6,20}+$");
                                Matcher m1 = pattern1.matcher(yhmm);
                                if(!m1.matches()){
                                    return "密码为6-20位字母、数字组成";
                                }
                                String reyhmm = new String(repassword.getPassword());
                                if(StringUtils.isNotBlank(reyhmm)){
                                    if (!reyhmm.equals(yhmm)) {
                                        return "您两次输入的密码不一致";
                                    }
                                }else{
                                    return "请确认经办人密码";
                                }
                            }else{
                                return "请输入经办人密码";
                            }
                        }else{
                            return "请填写代理机构联系方式";
                        }
                    }else{
                        return "请填写经办人联系方式";
                    }
                }else{
                    return "请填写经办人联系地址";
                }
            }else{
                return "请填写经办人身份证号码";
            }
        }else{
            return "请填写经办人姓名";
        }
        
        // Reached only when every nested check has passed.
        return null;
    }

    /**
     * Fills paramMap from the form for the final submit. The password goes through
     * SecurityUtil.encoderDES instead of being sent as typed, and djxh comes from
     * EtpApp.agent.getDlrdjxh(). In edit mode it rewrites ywlx to 34, adds jbrlsh and sets flag,
     * so that bcczjd will submit.
     */
    private void addArugment() {
        paramMap.put("ywlx", "33");
        paramMap.put("jbrmc", jbrmcField.getText());
        paramMap.put("lxdz", lxdzField.getText());
        paramMap.put("lxfs", lxfsField.getText());
        paramMap.put("sfzhm", sfzhmField.getText());
        paramMap.put("yhmm", SecurityUtil.encoderDES(new String(password.getPassword())));
        paramMap.put("dljglxfs", dljglxfsField.getText());
        paramMap.put("jbrzzzsh", zzzshField.getText());
        paramMap.put("djxh", EtpApp.agent.getDlrdjxh());
        if(detailmap != null && detailmap.size() > 0) {
            paramMap.put("ywlx", "34");
            paramMap.put("jbrlsh", detailmap.get("jbrlsh"));
            flag=true;
        }
        
    }
    
    /**
     * 
     * bcxx:(保存信息).
     */
    public void bcxx() {
        // A validation error only shows a warning. In add mode, a type-36 query supplies a
        // comma-separated zgswjg list. If the agent's swjg starts with any entry, a real-name
        // verification page opens; otherwise the record is saved at once. Edit mode saves
        // directly.
        try {
            String errorMes = cheakDlrInfo();
            if(StringUtils.isNotBlank(errorMes)) {
                JCMessageBox.createWarningMessageBox(this, "提示", errorMes).open();
            }else {
                if("33".equals(paramMap.get("ywlx"))) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("ywlx", "36");
                    // If this query fails, nothing is shown and the dialog stays open.
                    if(DlxxQueryUtil.getInstance().queryDlsqxxData(map)) {
                         boolean itemrst =VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/zgswjg");
                         if(itemrst) {
                             String zgswjg = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/zgswjg");
                             // The loop has no break, so every entry is tested, and one prefix
                             // match is enough. With entries A1,B2 and swjg A1003, the first entry
                             // matches.
                             String[] zgswjgs = zgswjg.split(",");
                             boolean isNsswjg = false;
                             for (String s : zgswjgs) {
                               if (EtpApp.agent.getSwjg().startsWith(s)) {    
                                   isNsswjg=true;
                                 }
                             }
                             // flag is left unchanged here, false in add mode, so bcczjd would
                             // refuse to submit until setFlag(true) is called.
                             if(isNsswjg) {
                             config = new Config(EtpConst.CONFIG_DIR + EtpConst.FILE_SEP + "smzyzconfig.properties");
                             String jbrmc=URLEncoder.encode(jbrmcField.getText(),"utf-8");
                             // Each query value is URL-encoded as UTF-8. The sjhm parameter takes
                             // the contact-method field.
                             final String url = config.getProperty("smzrzurl")+"?sfzhm="+URLEncoder.encode(sfzhmField.getText(),"utf-8")+"&sjhm="+URLEncoder.encode(lxfsField.getText(),"utf-8")+"&xm="+jbrmc;
                             logger.info("实名制验证："+url);
                             // invokeLater queues the browser dialog's creation on the Swing event
                             // dispatch thread, whichever thread runs bcxx.
                             SwingUtilities.invokeLater(new Runnable() {
                                 @Override
                                 public void run() {
                                 new WebBrowserDialog(JbrzjDialog.this, "实名制认证(请使用微信扫一扫)", url, 270, 280);
                                 }
                             });
                             return ;
                             }else {
                                 // Agents outside the listed authorities skip real-name
                                 // verification: flag is set so bcczjd submits directly.
                                 loading.setProcessInfo("保存经办人信息中，请稍后");
                                 flag=true;
                                 bcczjd();
                                 loading.getLoading().end();
                                 this.dispose();
                                 return ;
                             }
                         }
                        // Reached when the type-36 reply has no zgswjg node.
                        JCMessageBox.createErrorMessageBox(this, "错误", "请求数据失败").open();
                        logger.info("实名制验证请求失败");
                    }
                }else if("34".equals(paramMap.get("ywlx"))) {
                    // flag is already true from addArugment in edit mode. bcczjd shows its own
                    // result message before the loader ends and the dialog closes.
                    loading.setProcessInfo("更新经办人信息中，请稍后");
                    flag=true;
                    bcczjd();
                    loading.getLoading().end();
                    this.dispose();
                }
                
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
    }

    /**
     * 
     * 校验经办人是否重复，并提交经办人新增或更新操作
     */
    public void bcczjd(){
        // Runs the type-35 duplicate check with the ID number and dljgdjxh, then sends paramMap.
        // If the check query fails, the method returns without a message. If either reply lacks
        // jg_item, the dialog stays open with no message. Any exception shows an error box with
        // the exception message as detail.
        logger.info("进入保存信息的方法实名制是否验证"+ (flag?"是":"否"));
        try {

            Map<String, String> map = new HashMap<String, String>();
            map.put("sfzhm", sfzhmField.getText());
            map.put("dljgdjxh", EtpApp.agent.getDlrdjxh());
            map.put("ywlx", "35");
            if(!DlxxQueryUtil.getInstance().queryDlsqxxData(map)) {
                return ;
            }else {
                logger.info("进行经办人信息校验操作");
                // getReturnXml is read straight after each query, so the XPath sees that query's
                // reply.
                boolean jyresult = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
                if(jyresult) {
                    String jyres = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
                    // For an add, any check result other than "1" leads to the already-registered
                    // message in the else branch. An edit passes whatever the check returns.
                    if("1".equals(jyres) || "34".equals(paramMap.get("ywlx"))){
                        // The condition short-circuits: with flag false, paramMap is never sent.
                        if(!flag || !DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
                            JCMessageBox.createInformationMessageBox(this, "提示", "经办人信息操作失败").open();
                            logger.info("局端请求失败");
                            this.dispose();
                            return ;
                         }else {
                             logger.info("进行经办人信息保存操作");
                             boolean itemrst =VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
                             if(itemrst) {
                                 String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
                                 // On "1" the panel is refreshed before the success box opens and
                                 // the dialog is disposed.
                                 if("1".equals(res)) {
                                     //操作成功刷新界面  
                                     jbrglPanel.refreshData();
                                     JCMessageBox.createInformationMessageBox(this, "提示", "经办人信息操作成功").open();
                                     logger.info("关闭保存窗口");
                                     this.dispose();
                                     return ;
                                 }
                                 // Any other jg_item value on the submit reply counts as a
                                 // failure.
                                 JCMessageBox.createErrorMessageBox(this, "错误", "经办人信息操作失败").open();
                                 logger.info("局端操作失败");
                                 this.dispose();
                             }
                         }
     
                    }else {
                      //已经登记成经办人
                        JCMessageBox.createInformationMessageBox(this, "提示", "您已经登记成为经办人，无需重复添加！").open();
                        logger.info("经办人信息重复");
                    }
                }
            } 
        } catch (Exception e) {
            JCMessageBox box = JCMessageBox.createErrorMessageBox(this, "错误", "操作失败,错误请见详情");
            box.setDetailMess("详细错误：" + e.getMessage());
            box.open();
            e.printStackTrace();
        }
    }
    

    /**
     * Works only in edit mode, and locks the name and ID fields. The ID is read from key sfzjhm,
     * while addArugment sends it as sfzhm. Password fields are left empty.
     */
    public void setdata(){
        if (detailmap != null && detailmap.size() > 0) {
            jbrmcField.setText(detailmap.get("jbrmc"));
            jbrmcField.setEnabled(false);
            sfzhmField.setText(detailmap.get("sfzjhm"));
            sfzhmField.setEnabled(false);
            lxdzField.setText(detailmap.get("lxdz"));
            lxfsField.setText(detailmap.get("lxfs"));
            dljglxfsField.setText(detailmap.get("dljglxfs"));
            zzzshField.setText(detailmap.get("jbrzzzsh"));
        }
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // addArugment always sets ywlx to 33 or 34, so one branch always runs. The two branches
        // differ only in the progress text.
        if(source == tjbut){
            addArugment();
            if("34".equals(paramMap.get("ywlx"))) {
                // The worker receives this dialog and the method name bcxx. bcxx relies on loading
                // being assigned here before it runs.
                loading = new LoadingWorker(jbrglPanel, this, "bcxx");
                loading.setProcessInfo("正在提交经办人信息，请稍候...");
                loading.execute();
            }else if("33".equals(paramMap.get("ywlx"))){
                loading = new LoadingWorker(jbrglPanel, this, "bcxx");
                loading.setProcessInfo("正在打开实名制认证页面，请稍候...");
                loading.execute();
            }
        }
        
    }

    /**
     * @return flag
     */
    public boolean getFlag() {
        return flag;
    }

    /**
     * @param flag 要设置的 flag
     */
    public void setFlag(boolean flag) {
        // Apart from bcxx's branch without verification, this is the only way to turn on the
        // add-mode submit in bcczjd.
        this.flag = flag;
    }

    /**
     * 实名制未通过
     */
    public void smzFalse(){
        
        // Shows the failure message only; it neither closes the dialog nor changes flag.
        JCMessageBox.createErrorMessageBox(this, "提示", "经办人信息实名制校验失败！").open();
        logger.info("实名制验证失败");
    }
}
