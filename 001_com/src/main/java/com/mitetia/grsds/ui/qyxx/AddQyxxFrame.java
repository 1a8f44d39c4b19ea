/*
 * Builds and shows a modal Swing dialog that edits one enterprise registration record (NfGsQyxx)
 * through labelled text fields and code/name drop-downs. The constructor lays out seven form rows
 * in a one-column grid and fills three drop-downs from DAO code tables. It then adds a button row
 * whose four buttons all report to one AddQyxxMgr listener, which tells them apart by action
 * command. When a record is passed in, its values are copied into the fields and the two buttons
 * that open follow-on windows are enabled. Public getters hand the live components, the record and
 * the owner frame to other code. The constructor ends by showing the dialog, and because the
 * dialog is modal that call blocks until it is closed.
 */
package com.mitetia.grsds.ui.qyxx;

import com.mitetia.grsds.db.dao.common.CommonDAO;
import com.mitetia.grsds.db.dao.qyxx.QyxxDAO;
import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCNumberField;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * add frame
 */
public class AddQyxxFrame extends JCDialog {
    private static final long serialVersionUID = -9216248541313106871L;
    /**
     * Background panel that holds infoPanel at its north edge; it sits at the north of the content
     * pane, above btnPanel.
     */
    private BackgroudImagePanle panel;
    /**
     * Grid of exactly seven single-column rows; each initXxxRow call appends one row, so the call
     * order in initPanel is the top-to-bottom order on screen.
     */
    private EmptyComponent infoPanel;
    /**
     * Holds the single button row built by initBtnRow.
     */
    private EmptyComponent btnPanel;
    /**
     * Single action listener for every button in the dialog; it receives this dialog when created
     * and tells the buttons apart by the commands YGXXDJ, SBSJLR, YES and CANCEL.
     */
    private AddQyxxMgr mgr;
    private JCTextField qymc_tf; // 企业名称
    private JCTextField nsrbm_tf; // 纳税人编码
    private JCTextField nsrsbh_tf;// 纳税人识别号
    private JCTextField swdjzh_tf;// 税务登记证号
    private JMapComboBox zgzsjg_tf; // 主管征收机关代码
    private JMapComboBox zgswjg_tf; // 主管税务机关代码
    private JCTextField sjjydz_tf;// 实际经营地址
    private JCTextField yzbm_tf;// 邮政编码
    private JCNumberField zzryzstf;// 在职人员总数
    private JCTextField shbzh_tf;// 企业社会保障号
    private JMapComboBox zclx; // 注册类型
    private JCTextField frdb_tf;// 法人代表
    private JCTextField cwfzr_tf; // 财务负责人
    private JCTextField kjzg_tf; // 会计主管
    private JCTextField bsy_tf; // 办税员
    private JCTextField lxdh_tf; // 联系电话
    private JCTextField zcdz_tf; // 注册地址
    private JCTextField khyh_tf; // 开户银行
    private JCTextField yhzh_tf; // 银行帐号
    /**
     * Record whose values are shown in the fields; stays null when the dialog is opened without
     * one, until setQyxx assigns it.
     */
    private NfGsQyxx qyxx;
    /**
     * Owning window, also passed to the superclass as the dialog's parent for modality and
     * placement.
     */
    private QyxxdjFrame frame;
    /**
     * Button with command YGXXDJ; created disabled and enabled by the constructor when a record is
     * supplied.
     */
    private JMButton ygxxdjBut;
    /**
     * Button with command SBSJLR; follows the same enabling rule as ygxxdjBut.
     */
    private JMButton sbsjlrBut;

    /**
     * The record may be null, which leaves the form blank. Steps run in a fixed order: mgr must
     * exist before initBtnRow registers it, because Swing silently drops a null listener and the
     * buttons would then do nothing. initPanel must create the fields before initValue writes into
     * them. initBtnRow must create both navigation buttons before they are enabled below.
     */
    public AddQyxxFrame(final QyxxdjFrame frame, final NfGsQyxx qyxx) {
        // DOCUMENT_MODAL blocks input to the owner frame and the other windows of its document
        // while this dialog is open.
        super(frame, "", Dialog.ModalityType.DOCUMENT_MODAL);
        setTitle("添加企业信息登记");
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        // Window.setMinimumSize also enlarges the still-empty dialog to 900 by 300 at once, and no
        // pack call follows, so that is the size it opens at.
        setMinimumSize(new Dimension(900, 300));
        setResizable(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Runs after the size has become 900 by 300, so centring over the owner uses that size.
        setLocationRelativeTo(frame);
        setBackground(Color.white);
        this.frame = frame;
        mgr = new AddQyxxMgr(this);
        infoPanel = new EmptyComponent();
        // Seven rows by one column. GridLayout ignores the column count when the row count is
        // non-zero, so an eighth row would make the grid two columns wide, because 8 components
        // over 7 rows needs ceil(8/7) = 2 columns.
        infoPanel.setLayout(new GridLayout(7, 1));
        infoPanel.setBackground(Color.white);
        btnPanel = new EmptyComponent();
        // Equal minimum and maximum sizes pin the button area at 800 by 100 for layouts that
        // honour them.
        btnPanel.setMinimumSize(new Dimension(800, 100));
        btnPanel.setMaximumSize(new Dimension(800, 100));
        // 设置背景
        panel = new BackgroudImagePanle(null);
        panel.setLayout(new BorderLayout());
        panel.setBackground(Color.white);
        initPanel();
        panel.add(infoPanel, BorderLayout.NORTH);
        initBtnRow();
        // 放置到主面板
        getContentPane().add(panel, BorderLayout.NORTH);
        getContentPane().add(btnPanel, BorderLayout.CENTER);
        // 初始化时，判断企业信息是否带值进来
        if (qyxx != null) {
            this.qyxx = qyxx;
            initValue();
            ygxxdjBut.setEnabled(true);
            sbsjlrBut.setEnabled(true);
        }
        // For a modal dialog setVisible(true) blocks until the dialog is closed, so any code
        // placed after it, here or in the caller, runs only once the user has dismissed the
        // dialog.
        setVisible(true);
    }

    public JMapComboBox getZgzsjg_tf() {
        return zgzsjg_tf;
    }

    /**
     * Setters like this one only swap the reference. The combo box already added to the second row
     * stays on screen, while initValue and later getters would use the new object, which is not
     * shown.
     */
    public void setZgzsjg_tf(final JMapComboBox zgzsjg_tf) {
        this.zgzsjg_tf = zgzsjg_tf;
    }

    public JMapComboBox getZgswjg_tf() {
        return zgswjg_tf;
    }

    public void setZgswjg_tf(final JMapComboBox zgswjg_tf) {
        this.zgswjg_tf = zgswjg_tf;
    }

    /**
     * init base information panel
     */
    private void initPanel() {
        // init first row
        initFirstRow();
        // init second row
        initSecondRow();
        // Rows three to seven; the order of these calls is the on-screen order, since each call
        // appends to infoPanel.
        initThirdRow();
        initForthRow();
        initFifthRow();
        initSixthRow();
        initSeventhRow();
    }

    /**
     * init first row
     */
    private void initFirstRow() {
        JPanel firstrow = new JPanel();
        // Every form row uses the same LineLayout arguments and adds each label with the "Start"
        // constraint and each field with none, so changing the spacing means changing all seven
        // rows.
        firstrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        firstrow.setBounds(0, 0, 800, 30);
        // 企业名称
        JCLabel qymclabel = new JCLabel(getName("企业名称"));
        qymclabel.setHorizontalAlignment(SwingConstants.RIGHT);
        qymclabel.setPreferredSize(new Dimension(100, 30));
        firstrow.add(qymclabel, "Start");
        qymc_tf = new JCTextField();
        qymc_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(qymc_tf);
        // 纳税人编码
        JCLabel nsrbm_label = new JCLabel(getName("纳税人编码"));
        nsrbm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        nsrbm_label.setPreferredSize(new Dimension(100, 30));
        firstrow.add(nsrbm_label, "Start");
        nsrbm_tf = new JCTextField();
        nsrbm_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(nsrbm_tf);
        // 纳税人识别号
        JCLabel nsrsbh_label = new JCLabel(getName("纳税人识别号"));
        nsrsbh_label.setHorizontalAlignment(SwingConstants.RIGHT);
        nsrsbh_label.setPreferredSize(new Dimension(100, 30));
        firstrow.add(nsrsbh_label, "Start");
        nsrsbh_tf = new JCTextField();
        nsrsbh_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(nsrsbh_tf);
        infoPanel.add(firstrow);
    }

    /**
     * init second row
     */
    private void initSecondRow() {
        JPanel secondrow = new JPanel();
        secondrow.setMinimumSize(new Dimension(800, 30));
        secondrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        // 税务登记证号
        JCLabel swdjzh_label = new JCLabel(getName("税务登记证号"));
        swdjzh_label.setHorizontalAlignment(SwingConstants.RIGHT);
        swdjzh_label.setPreferredSize(new Dimension(100, 30));
        secondrow.add(swdjzh_label, "Start");
        swdjzh_tf = new JCTextField();
        swdjzh_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(swdjzh_tf);
        // 主管征收机关
        JCLabel zgzsjg_label = new JCLabel(getName("主管征收机关"));
        zgzsjg_label.setHorizontalAlignment(SwingConstants.RIGHT);
        zgzsjg_label.setPreferredSize(new Dimension(100, 30));
        secondrow.add(zgzsjg_label, "Start");
        // jmapcombo box
        zgzsjg_tf = new JMapComboBox();
        zgzsjg_tf.setPreferredSize(new Dimension(150, 30));
        // get data
        Vector<Map<String, String>> zgzsjg_data = new Vector<Map<String, String>>();
        // Queried each time a dialog is built; the lookup runs on the calling thread during
        // construction, before the dialog appears.
        List<TyDmb> zgzsjglist = CommonDAO.queryZgzsjg();
        for (TyDmb ty : zgzsjglist) {
            Map<String, String> zgzsjgvo = new HashMap<String, String>();
            zgzsjgvo.put(ty.getDm(), ty.getMc());
            zgzsjg_data.add(zgzsjgvo);
        }
        // The combo box receives the whole list in one call after the loop, not entry by entry.
        zgzsjg_tf.updateData(zgzsjg_data);
        secondrow.add(zgzsjg_tf);
        // 主管税务机关
        JCLabel zgswjg_label = new JCLabel("主管税务机关");
        zgswjg_label.setHorizontalAlignment(SwingConstants.RIGHT);
        zgswjg_label.setPreferredSize(new Dimension(100, 30));
        secondrow.add(zgswjg_label, "Start");
        // jmapcombo box
        zgswjg_tf = new JMapComboBox();
        zgswjg_tf.setPreferredSize(new Dimension(150, 30));
        // get data
        Vector<Map<String, String>> zgswjg_data = new Vector<Map<String, String>>();
        List<TyDmb> zgswjglist = CommonDAO.queryZgswjg();
        for (int i = 0; i < zgswjglist.size(); i++) {
            Map<String, String> zgswjgvo = new HashMap<String, String>();
            zgswjgvo.put(zgswjglist.get(i).getDm(), zgswjglist.get(i).getMc());
            zgswjg_data.add(zgswjgvo);
        }
        zgswjg_tf.updateData(zgswjg_data);
        secondrow.add(zgswjg_tf);
        infoPanel.add(secondrow);
    }

    /**
     * init third row
     */
    private void initThirdRow() {
        JPanel thirdRow = new JPanel();
        thirdRow.setMinimumSize(new Dimension(800, 30));
        thirdRow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        // 实际经营地址
        JCLabel sjjydz_label = new JCLabel(getName("实际经营地址"));
        sjjydz_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sjjydz_label.setPreferredSize(new Dimension(100, 30));
        thirdRow.add(sjjydz_label, "Start");
        sjjydz_tf = new JCTextField();
        sjjydz_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(sjjydz_tf);
        // 邮编
        JCLabel yb_label = new JCLabel("邮编");
        yb_label.setHorizontalAlignment(SwingConstants.RIGHT);
        yb_label.setPreferredSize(new Dimension(100, 30));
        thirdRow.add(yb_label, "Start");
        yzbm_tf = new JCTextField();
        yzbm_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(yzbm_tf);
        infoPanel.add(thirdRow);
    }

    /**
     * init forth row 第四行
     */
    private void initForthRow() {
        JPanel forthrow = new JPanel();
        forthrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        forthrow.setBounds(0, 0, 800, 30);
        JCLabel zzryzslabel = new JCLabel("在职人员总数");
        zzryzslabel.setHorizontalAlignment(SwingConstants.RIGHT);
        zzryzslabel.setPreferredSize(new Dimension(100, 30));
        forthrow.add(zzryzslabel, "Start");
        // A number field, so initValue has to hand it text; the headcount is converted there by
        // string concatenation.
        zzryzstf = new JCNumberField();
        zzryzstf.setPreferredSize(new Dimension(150, 30));
        forthrow.add(zzryzstf);
        // 企业社会保障号
        JCLabel shbzh_label = new JCLabel("企业社会保障号");
        shbzh_label.setHorizontalAlignment(SwingConstants.RIGHT);
        shbzh_label.setPreferredSize(new Dimension(100, 30));
        forthrow.add(shbzh_label, "Start");
        shbzh_tf = new JCTextField();
        shbzh_tf.setPreferredSize(new Dimension(150, 30));
        forthrow.add(shbzh_tf);
        // 注册登记类型
        JCLabel swdjzh_label = new JCLabel("注册类型");
        swdjzh_label.setHorizontalAlignment(SwingConstants.RIGHT);
        swdjzh_label.setPreferredSize(new Dimension(100, 30));
        forthrow.add(swdjzh_label, "Start");
        zclx = new JMapComboBox();
        zclx.setPreferredSize(new Dimension(250, 30));
        Vector<Map<String, String>> vector = new Vector<Map<String, String>>();
        // Registration types come from QyxxDAO rather than CommonDAO, but go through the same
        // code-to-name map conversion as the two authority lists.
        List<TyDmb> zclxlist = QyxxDAO.queryDjzclx();
        for (int i = 0; i < zclxlist.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(zclxlist.get(i).getDm(), zclxlist.get(i).getMc());
            vector.add(map);
        }
        zclx.updateData(vector);
        forthrow.add(zclx);
        infoPanel.add(forthrow);
    }

    /**
     * init fifth row 第五行
     */
    private void initFifthRow() {
        JPanel fifthrow = new JPanel();
        fifthrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        fifthrow.setBounds(0, 0, 800, 30);
        // Rows five to seven use plain labels only; the variable names reused from earlier rows do
        // not tie these labels to the fields of those rows.
        JCLabel qymclabel = new JCLabel("法人代表");
        qymclabel.setHorizontalAlignment(SwingConstants.RIGHT);
        qymclabel.setPreferredSize(new Dimension(100, 30));
        fifthrow.add(qymclabel, "Start");
        frdb_tf = new JCTextField();
        frdb_tf.setPreferredSize(new Dimension(150, 30));
        fifthrow.add(frdb_tf);
        // 财务负责人
        JCLabel nsrbm_label = new JCLabel("财务负责人");
        nsrbm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        nsrbm_label.setPreferredSize(new Dimension(100, 30));
        fifthrow.add(nsrbm_label, "Start");
        cwfzr_tf = new JCTextField();
        cwfzr_tf.setPreferredSize(new Dimension(150, 30));
        fifthrow.add(cwfzr_tf);
        // 会计主管
        JCLabel swdjzh_label = new JCLabel("会计主管");
        swdjzh_label.setHorizontalAlignment(SwingConstants.RIGHT);
        swdjzh_label.setPreferredSize(new Dimension(100, 30));
        fifthrow.add(swdjzh_label, "Start");
        kjzg_tf = new JCTextField();
        kjzg_tf.setPreferredSize(new Dimension(150, 30));
        fifthrow.add(kjzg_tf);
        infoPanel.add(fifthrow);
    }

    /**
     * init sixth row 第六行
     */
    private void initSixthRow() {
        JPanel sixthrow = new JPanel();
        sixthrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        sixthrow.setBounds(0, 0, 800, 30);
        JCLabel qymclabel = new JCLabel("办税员");
        qymclabel.setHorizontalAlignment(SwingConstants.RIGHT);
        qymclabel.setPreferredSize(new Dimension(100, 30));
        sixthrow.add(qymclabel, "Start");
        bsy_tf = new JCTextField();
        bsy_tf.setPreferredSize(new Dimension(150, 30));
        sixthrow.add(bsy_tf);
        // 联系电话
        JCLabel nsrbm_label = new JCLabel("联系电话");
        nsrbm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        nsrbm_label.setPreferredSize(new Dimension(100, 30));
        sixthrow.add(nsrbm_label, "Start");
        lxdh_tf = new JCTextField();
        lxdh_tf.setPreferredSize(new Dimension(150, 30));
        sixthrow.add(lxdh_tf);
        // 注册地址
        JCLabel swdjzh_label = new JCLabel("注册地址");
        swdjzh_label.setHorizontalAlignment(SwingConstants.RIGHT);
        swdjzh_label.setPreferredSize(new Dimension(100, 30));
        sixthrow.add(swdjzh_label, "Start");
        zcdz_tf = new JCTextField();
        zcdz_tf.setPreferredSize(new Dimension(150, 30));
        sixthrow.add(zcdz_tf);
        infoPanel.add(sixthrow);
    }

    /**
     * init the seventh row
     */
    private void initSeventhRow() {
        JPanel seventhrow = new JPanel();
        seventhrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        seventhrow.setBounds(0, 0, 800, 30);
        JCLabel qymclabel = new JCLabel("开户银行");
        qymclabel.setHorizontalAlignment(SwingConstants.RIGHT);
        qymclabel.setPreferredSize(new Dimension(100, 30));
        seventhrow.add(qymclabel, "Start");
        khyh_tf = new JCTextField();
        khyh_tf.setPreferredSize(new Dimension(150, 30));
        seventhrow.add(khyh_tf);
        // 银行帐号
        JCLabel nsrbm_label = new JCLabel("银行帐号");
        nsrbm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        nsrbm_label.setPreferredSize(new Dimension(100, 30));
        seventhrow.add(nsrbm_label, "Start");
        yhzh_tf = new JCTextField();
        yhzh_tf.setPreferredSize(new Dimension(150, 30));
        seventhrow.add(yhzh_tf);
        infoPanel.add(seventhrow);
    }

    /**
     * init btn row
     */
    private void initBtnRow() {
        // Ten-pixel vertical gap between border regions; only the north region is used, and it
        // holds btnrow.
        btnPanel.setLayout(new BorderLayout(0, 10));
        JPanel btnrow = new JPanel();
        btnrow.setMinimumSize(new Dimension(800, 100));
        btnrow.setLayout(new LineLayout(5, 5, 5, 10, 18, 10, 10, 0));
        ygxxdjBut = new JMButton("进入员工信息登记窗口");
        ygxxdjBut.setPreferredSize(new Dimension(150, 30));
        // Both navigation buttons start disabled; the constructor enables them only when a record
        // was supplied.
        ygxxdjBut.setEnabled(false);
        // The listener is registered before the action command is set, which does not matter,
        // since the command is read only when an event fires.
        ygxxdjBut.addActionListener(mgr);
        ygxxdjBut.setActionCommand("YGXXDJ");
        btnrow.add(ygxxdjBut, "Start");
        sbsjlrBut = new JMButton("进入申报数据录入窗口");//申报数据录入
        sbsjlrBut.setPreferredSize(new Dimension(150, 30));
        sbsjlrBut.setEnabled(false);
        sbsjlrBut.addActionListener(mgr);
        sbsjlrBut.setActionCommand("SBSJLR");
        btnrow.add(sbsjlrBut, "Start");
        // yes
        JMButton yesbtn = new JMButton("确定");
        yesbtn.setActionCommand("YES");
        yesbtn.addActionListener(mgr);
        yesbtn.setPreferredSize(new Dimension(100, 30));
        btnrow.add(yesbtn, "End");
        JMButton cancelbtn = new JMButton("取消");
        cancelbtn.setPreferredSize(new Dimension(100, 30));
        cancelbtn.setActionCommand("CANCEL");
        cancelbtn.addActionListener(mgr);
        btnrow.add(cancelbtn, "End");
        // add to panel
        btnPanel.add(btnrow, BorderLayout.NORTH);
    }

    /**
     * 生成带红色星号（必填标记）的标签 HTML 文本
     */
    private String getName(final String name) {
        // Wraps the label text in HTML, which Swing labels render, and prefixes a red asterisk
        // that marks the field as required. For example, getName("企业名称") yields "<html><body><span
        // ...>*</span>&nbsp;企业名称</body></html>".
        final StringBuilder builder = new StringBuilder();
        builder
                .append("<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;");
        builder.append(name).append("</body></html>");
        return builder.toString();
    }

    /**
     * init value
     */
    private void initValue() {
        // Copies each record value into its field. trimToEmpty turns null into an empty string and
        // strips surrounding whitespace, so " 123 " shows as "123". Requires qyxx to be non-null
        // and every field to exist, which the constructor ensures by calling this only after
        // initPanel and inside its null check.
        this.getBsy_tf().setText(StringUtils.trimToEmpty(qyxx.getBsy()));
        this.getCwfzr_tf().setText(StringUtils.trimToEmpty(qyxx.getCwfzr()));
        this.getKhyh_tf().setText(StringUtils.trimToEmpty(qyxx.getKhyh()));
        this.getFrdb_tf().setText(StringUtils.trimToEmpty(qyxx.getFrdb()));
        this.getKjzg_tf().setText(StringUtils.trimToEmpty(qyxx.getKjzg()));
        this.getLxdh_tf().setText(StringUtils.trimToEmpty(qyxx.getLxdh()));
        this.getNsrbm_tf().setText(StringUtils.trimToEmpty(qyxx.getNsrbm()));
        this.getNsrsbh_tf().setText(StringUtils.trimToEmpty(qyxx.getNsrsbh()));
        // The company-name field is filled from the record's nsrmc value.
        this.getQymc_tf().setText(StringUtils.trimToEmpty(qyxx.getNsrmc()));
        this.getShbzh_tf().setText(StringUtils.trimToEmpty(qyxx.getQyshbzh()));
        this.getSjjydz_tf().setText(StringUtils.trimToEmpty(qyxx.getSjjydz()));
        this.getSwdjzh_tf().setText(StringUtils.trimToEmpty(qyxx.getSwdjzhm()));
        this.getYhzh_tf().setText(StringUtils.trimToEmpty(qyxx.getYhzh()));
        this.getYzbm_tf().setText(StringUtils.trimToEmpty(qyxx.getYzbm()));
        this.getZcdz_tf().setText(StringUtils.trimToEmpty(qyxx.getZcdz()));
        // The combo boxes receive the stored code, the same kind of value that was used as the key
        // in their one-entry maps, rather than a display name.
        this.getZclx().setSelectedValue(StringUtils.trimToEmpty(qyxx.getZclx()));
        zgzsjg_tf.setSelectedValue(StringUtils.trimToEmpty(qyxx.getZgzsjgdm()));
        // Concatenating with an empty string turns the headcount into text, so 25 becomes "25";
        // the trim then has nothing to strip from a number.
        this.getZzryzstf().setText(
                StringUtils.trimToEmpty(qyxx.getZzryzs() + ""));
        zgswjg_tf.setSelectedValue(StringUtils.trimToEmpty(qyxx.getZgswjgdm()));
    }

    /**
     * The getters return the live components, so a caller's setText or selection change shows on
     * screen at once, and reading them gives what the user has typed so far.
     */
    public JCTextField getQymc_tf() {
        return qymc_tf;
    }

    public void setQymc_tf(final JCTextField qymc_tf) {
        this.qymc_tf = qymc_tf;
    }

    public JCTextField getNsrbm_tf() {
        return nsrbm_tf;
    }

    public void setNsrbm_tf(final JCTextField nsrbm_tf) {
        this.nsrbm_tf = nsrbm_tf;
    }

    public JCTextField getNsrsbh_tf() {
        return nsrsbh_tf;
    }

    public JCTextField getSwdjzh_tf() {
        return swdjzh_tf;
    }

    public void setSwdjzh_tf(final JCTextField swdjzh_tf) {
        this.swdjzh_tf = swdjzh_tf;
    }

    public JCTextField getSjjydz_tf() {
        return sjjydz_tf;
    }

    public void setSjjydz_tf(final JCTextField sjjydz_tf) {
        this.sjjydz_tf = sjjydz_tf;
    }

    public JCTextField getYzbm_tf() {
        return yzbm_tf;
    }

    public void setYzbm_tf(final JCTextField yzbm_tf) {
        this.yzbm_tf = yzbm_tf;
    }

    public JCNumberField getZzryzstf() {
        return zzryzstf;
    }

    public void setZzryzstf(final JCNumberField _zzryzstf) {
        this.zzryzstf = _zzryzstf;
    }

    public JCTextField getShbzh_tf() {
        return shbzh_tf;
    }

    public void setShbzh_tf(final JCTextField shbzh_tf) {
        this.shbzh_tf = shbzh_tf;
    }

    public JMapComboBox getZclx() {
        return zclx;
    }

    public void setZclx(final JMapComboBox zclx) {
        this.zclx = zclx;
    }

    public JCTextField getFrdb_tf() {
        return frdb_tf;
    }

    public void setFrdb_tf(final JCTextField frdb_tf) {
        this.frdb_tf = frdb_tf;
    }

    public JCTextField getCwfzr_tf() {
        return cwfzr_tf;
    }

    public void setCwfzr_tf(final JCTextField cwfzr_tf) {
        this.cwfzr_tf = cwfzr_tf;
    }

    public JCTextField getKjzg_tf() {
        return kjzg_tf;
    }

    public void setKjzg_tf(final JCTextField kjzg_tf) {
        this.kjzg_tf = kjzg_tf;
    }

    public JCTextField getBsy_tf() {
        return bsy_tf;
    }

    public void setBsy_tf(final JCTextField bsy_tf) {
        this.bsy_tf = bsy_tf;
    }

    public JCTextField getLxdh_tf() {
        return lxdh_tf;
    }

    public void setLxdh_tf(final JCTextField lxdh_tf) {
        this.lxdh_tf = lxdh_tf;
    }

    public JCTextField getZcdz_tf() {
        return zcdz_tf;
    }

    public void setZcdz_tf(final JCTextField zcdz_tf) {
        this.zcdz_tf = zcdz_tf;
    }

    public JCTextField getKhyh_tf() {
        return khyh_tf;
    }

    public void setKhyh_tf(final JCTextField khyh_tf) {
        this.khyh_tf = khyh_tf;
    }

    public JCTextField getYhzh_tf() {
        return yhzh_tf;
    }

    public void setYhzh_tf(final JCTextField yhzh_tf) {
        this.yhzh_tf = yhzh_tf;
    }

    /**
     * Null for a dialog opened without a record, unless setQyxx has been called since.
     */
    public NfGsQyxx getQyxx() {
        return qyxx;
    }

    /**
     * Replaces the record reference only; the fields are not refilled, because initValue runs just
     * once, from the constructor.
     */
    public void setQyxx(final NfGsQyxx _qyxx) {
        this.qyxx = _qyxx;
    }

    public QyxxdjFrame getFrame() {
        return frame;
    }

    /**
     * Returns the live button, so other code can change its enabled state after construction, for
     * example once a new record exists.
     */
    public JMButton getYgxxdjBut() {
        return ygxxdjBut;
    }

    public JMButton getSbsjlrBut() {
        return sbsjlrBut;
    }
}
