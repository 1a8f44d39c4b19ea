/*
 * Shows a modal Swing dialog for entering or editing one annual income-tax detail record (TdhyVO)
 * and writing it into the detail table of the owning TdhySbxxFrame. The constructor builds nine
 * labelled rows and a button row, then fills the fields through updateData when a vo is passed in.
 * The 计税 button (command CAL) turns the form into a vo with getVo, runs the frame's static
 * validate and js on a one-element list, and shows the results by calling updateData again. The 确定
 * button (command ADD) follows the same path. Only when the result text equals 计税成功 does it insert
 * the vo at the top of the table's list, or copy it onto the edited vo, and then close the dialog
 * and refresh the table.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.excelMbDr.TdhyExcelReader;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * Handles its own buttons as the ActionListener and the 是否明细 combo as the ItemListener. The int
 * type decides what a successful 确定 does: 0 inserts a new row and 1 overwrites the edited vo.
 */
public class AddSbxxDialog extends JCDialog implements ItemListener, ActionListener {

    private static final long serialVersionUID = -7761613207855071489L;
    /**
     * Owning frame. The 确定 action adds to the data list of its detail table in place and then asks
     * that table to refresh.
     */
    private TdhySbxxFrame frame;
    /**
     * Holds the form rows in a 9-row by 1-column GridLayout. initPanel adds exactly nine rows in
     * order, so each row gets one equal-height cell, top to bottom.
     */
    private EmptyComponent infoPanel;
    private EmptyComponent btnPanel; // 按钮区域
    /**
     * Background-image panel that carries infoPanel at NORTH. It is itself placed at NORTH of the
     * content pane, above btnPanel.
     */
    private BackgroudImagePanle panel;
    /**
     * Preferred size for labels in the first column of each row. LABEL_3 serves the wider
     * third-column labels.
     */
    private static final Dimension LABEL_1 = new Dimension(100, 30);
    private static final Dimension LABEL_3 = new Dimension(120, 30);

    private JCTextField xm_tf; // 姓名
    private JCTextField sfzmhm_tf; // 证件号码
    private JCTextField sdqj_tf; // 所得期间
    private JCTextField hssre_tf; // 含税全年收入
    private JCTextField sre_tf; // 全年收入
    private JCTextField mssd_tf;// 免税所得
    private JCTextField jbylbx_tf; // 基本养老保险
    private JCTextField jbyiliaobx_tf; // 基本医疗保险
    private JCTextField sybx_tf; // 失业保险
    private JCTextField zfgjj_tf; // 住房公积金
    private JCTextField qt_tf; // 其他
    private JCTextField hj_tf; // 合计
    private JCTextField fdjcfy_tf; // 费用
    private JCTextField zykcjze_tf; // 准予扣除的捐赠额
    private JCTextField gzfdbl_tf;
    private JCTextField gzfdse_tf;
    private JCTextField ynssde_tf; // 应纳税所得额
    private JCTextField sl_tf; // 税率
    private JCTextField sskcs_tf; // 速算扣除数
    private JCTextField ynse_tf; // 应纳税额
    private JCTextField jmse_tf; // 减免税额
    private JCTextField ykjse_tf; // 应扣缴税额
    private JCTextField yikjse_tf; // 已预缴税额
    private JCTextField ybtse_tf; // 应补税额
    private JCTextField bnljxqsr_tf;
    /**
     * A label rather than a text field. It shows the vo's jsjg message in red, and actionPerformed
     * compares that same vo value with 计税成功.
     */
    private JCLabel jsjg_tf; // 计算结果
    private JCLabel jsjg_label; // 计算结果
    /**
     * Keys are document-type codes built from GrsdsUtil's two vectors. getVo stores both the
     * selected key and its displayed text on the vo.
     */
    private JMapComboBox sfzjlxbox;
    /**
     * Keys have the form zspmdm|sdxmdm, as composed in loadAllSdxmpmzm. getVo splits them back
     * into two codes, and updateData rebuilds them from the vo.
     */
    private JMapComboBox sdxmbox; // 所得项目
    /**
     * Created with the keys "1" and "0" in initRow1_ct. itemStateChanged switches field
     * editability according to which key is selected.
     */
    private JMapComboBox sfmx;// 是否明细
    /**
     * Start of the income period. It defaults to GrsdsCurrentUser.getSkssqs() and is replaced by
     * the vo's sdqjq when that is not blank.
     */
    private JCCalendarComboBox srssqqbox;
    /**
     * End of the income period. It defaults to GrsdsCurrentUser.getSkssqz() and is replaced by the
     * vo's sdqjz when that is not blank.
     */
    private JCCalendarComboBox srssqzbox;

    // 增改标识
    private int type;
    /**
     * Record being edited, or null when adding. A non-null vo sets the edit title and pre-fills
     * the form. In edit mode it is mutated in place by a successful 确定, so any list holding it
     * sees the new values without the reference being replaced.
     */
    private TdhyVO vo;

    /**
     * type and vo are checked separately: the title depends only on vo being null, while getVo and
     * the 确定 action depend only on type. All rows must exist before updateData runs, because
     * updateData writes straight into the fields that initPanel creates.
     */
    public AddSbxxDialog(TdhySbxxFrame frame, int type, TdhyVO vo) {
        // DOCUMENT_MODAL blocks input to the owning frame's window tree while the dialog is open.
        super(frame, "", Dialog.ModalityType.DOCUMENT_MODAL);
        if (vo == null) {
            setTitle("添加申报数据");
        } else {
            setTitle("修改申报数据");
        }
        this.type = type;
        this.vo = vo;

        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        setResizable(false);
        // 设置对话框
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);// 关闭时释放对话框
        setBackground(Color.white);// 背景

        this.frame = frame;

        // 信息区域
        this.infoPanel = new EmptyComponent();
        // Fixed position and size. With setResizable(false), all nine rows plus the button row
        // must fit inside 850 by 450.
        this.setBounds(190, 130, 850, 450);
        // Nine grid rows match the nine init calls in initPanel. Adding a row without changing
        // this count would squeeze or reflow the grid.
        infoPanel.setLayout(new GridLayout(9, 1));
        infoPanel.setBackground(Color.white);

        // 1.3 按钮区域（计税、确定、取消）
        btnPanel = new EmptyComponent();
        btnPanel.setMinimumSize(new Dimension(800, 80));
        btnPanel.setMaximumSize(new Dimension(800, 80));

        // 2.主面板
        Image img = EtpUtil.getImage("backbar.png");
        // Uses backbar.png from EtpUtil as the background behind the form rows.
        panel = new BackgroudImagePanle(img);
        panel.setLayout(new BorderLayout());

        // 初始化数据
        initPanel();
        // infoPanel is filled by initPanel before it is placed, so the panel is added with all its
        // rows already present.
        panel.add(infoPanel, BorderLayout.NORTH);
        // Fills btnPanel, which is added to the content pane a few lines later.
        initBtnRow();

        // 设置开始界面
        this.getContentPane().add(panel, BorderLayout.NORTH);
        // The button area sits in CENTER, so it takes whatever height is left below the form panel
        // at NORTH.
        this.getContentPane().add(btnPanel, BorderLayout.CENTER);

        // 初始化数据
        if (vo != null) {
            // Runs after every field exists. In edit mode this replaces the default selections and
            // dates with the vo's values.
            updateData(vo);
        }

        // For a modal dialog, setVisible(true) does not return until the dialog is disposed, so
        // the constructor ends only after 确定 succeeds or the dialog is cancelled or closed.
        this.setVisible(true);
    }

    // 初始化主面板
    private void initPanel() {
        // 1.个人基本信息
        initRow1();
        // 2.个人所得信息
        initRow2();
        // 4.扣减专项信息
        initRow4();
        // 5.扣减三险一金基本信息
        initRow5();
        // 7.其他
        initRow7();
        // 8 准予扣除的捐赠额
        initRow8();
        // 10 扣减速算数
        initRow10();
        // 11.
        initRow11();
        // 计算结果
        initRow12();
    }

    /**
     * Builds a first-row variant with the 是否明细 combo, a narrower name field and an AddButton ahead
     * of the document fields. It assigns the same xm_tf, sfzjlxbox and sfzmhm_tf fields as
     * initRow1, so whichever of the two runs later owns them.
     */
    private void initRow1_ct() {
        JPanel firstrow = new JPanel();
        firstrow.setLayout(new LineLayout(5, 5, 5, 5, 5, 1, 0, 0));
        firstrow.setBounds(0, 0, 800, 30);

        // 是否明细
        JCLabel sfmxlabel = new JCLabel(getName("是否明细"));
        sfmxlabel.setHorizontalAlignment(JCLabel.RIGHT);
        sfmxlabel.setPreferredSize(new Dimension(80, 30));
        firstrow.add(sfmxlabel, LineLayout.START);
        sfmx = new JMapComboBox();
        sfmx.setPreferredSize(new Dimension(50, 30));
        // Each option is a single-entry map from key to display text, listed as 是 ("1") then 否
        // ("0").
        Vector<Map<String, String>> sfmxVector = new Vector<Map<String, String>>();
        Map<String, String> ymap = new HashMap<String, String>();
        ymap.put("1", "是");
        Map<String, String> nmap = new HashMap<String, String>();
        nmap.put("0", "否");
        sfmxVector.add(ymap);
        sfmxVector.add(nmap);
        sfmx.updateData(sfmxVector);
        // Registers the dialog so that itemStateChanged sees selections on this combo.
        sfmx.addItemListener(this);
        firstrow.add(sfmx, LineLayout.START);

        // 姓名
        JCLabel xmlabel = new JCLabel(getName("姓名"));
        xmlabel.setHorizontalAlignment(JCLabel.RIGHT);
        xmlabel.setPreferredSize(new Dimension(50, 30));
        firstrow.add(xmlabel, LineLayout.START);
        xm_tf = new JCTextField();
        xm_tf.setPreferredSize(new Dimension(100, 30));
        firstrow.add(xm_tf);
        AddButton ab = new AddButton();
        ab.setPreferredSize(new Dimension(14, 15));
        firstrow.add(ab);
        // Gives the image button the same command string as the 确定 button.
        ab.setActionCommand("ADD");
        ab.setBounds(15, 15, 14, 15);

        // 证件类型
        JCLabel sfzjlx_label = new JCLabel(getName("证件类型"));
        sfzjlx_label.setHorizontalAlignment(JCLabel.RIGHT);
        sfzjlx_label.setPreferredSize(new Dimension(100, 30));
        firstrow.add(sfzjlx_label, LineLayout.START);
        sfzjlxbox = new JMapComboBox();
        sfzjlxbox.setPreferredSize(new Dimension(120, 30));
        // Loads the shared document-type vectors only on first use. After this,
        // GrsdsUtil.GnsfzjlxVector is assumed to be filled.
        if (GrsdsUtil.GnsfzjlxVector == null) {
            GrsdsUtil.loadSfzjlx();
        }
        // Copies into a new Vector, so the addAll below extends this copy and leaves the shared
        // GrsdsUtil vector unchanged. GnsfzjlxVector entries come first, then GwsfzjlxVector
        // entries.
        Vector<Map<String, String>> sfzjlxVector = new Vector<Map<String, String>>(GrsdsUtil.GnsfzjlxVector);
        sfzjlxVector.addAll(GrsdsUtil.GwsfzjlxVector);
        sfzjlxbox.updateData(sfzjlxVector);
        // Preselects key "201". updateData changes it only when the vo carries a non-empty code.
        sfzjlxbox.setSelectedValue("201");
        firstrow.add(sfzjlxbox);

        // 证件号码
        JCLabel sfzmhm_label = new JCLabel(getName("证件号码"));
        sfzmhm_label.setHorizontalAlignment(JCLabel.RIGHT);
        sfzmhm_label.setPreferredSize(LABEL_3);
        firstrow.add(sfzmhm_label, LineLayout.START);
        sfzmhm_tf = new JCTextField();
        sfzmhm_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(sfzmhm_tf);

        infoPanel.add(firstrow);
    }

    // 第一行 个人基本信息
    private void initRow1() {
        // Row 1: name, document type and document number. All three labels carry the red required
        // marker from getName.
        JPanel firstrow = new JPanel();
        firstrow.setLayout(new LineLayout(5, 5, 5, 5, 5, 1, 0, 0));
        firstrow.setBounds(0, 0, 800, 30);

        // 姓名
        JCLabel xmlabel = new JCLabel(getName("姓名"));
        xmlabel.setHorizontalAlignment(JCLabel.RIGHT);
        xmlabel.setPreferredSize(LABEL_1);
        firstrow.add(xmlabel, LineLayout.START);
        xm_tf = new JCTextField();
        xm_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(xm_tf);

        // 证件类型
        JCLabel sfzjlx_label = new JCLabel(getName("证件类型"));
        sfzjlx_label.setHorizontalAlignment(JCLabel.RIGHT);
        sfzjlx_label.setPreferredSize(new Dimension(100, 30));
        firstrow.add(sfzjlx_label, LineLayout.START);
        sfzjlxbox = new JMapComboBox();
        sfzjlxbox.setPreferredSize(new Dimension(160, 30));
        // Loads the shared document-type vectors lazily, as in initRow1_ct.
        if (GrsdsUtil.GnsfzjlxVector == null) {
            GrsdsUtil.loadSfzjlx();
        }
        // A new Vector keeps the addAll from growing GrsdsUtil's own list every time a dialog
        // opens.
        Vector<Map<String, String>> sfzjlxVector = new Vector<Map<String, String>>(GrsdsUtil.GnsfzjlxVector);
        sfzjlxVector.addAll(GrsdsUtil.GwsfzjlxVector);
        sfzjlxbox.updateData(sfzjlxVector);
        sfzjlxbox.setSelectedValue("201");
        firstrow.add(sfzjlxbox);

        // 证件号码
        JCLabel sfzmhm_label = new JCLabel(getName("证件号码"));
        sfzmhm_label.setHorizontalAlignment(JCLabel.RIGHT);
        sfzmhm_label.setPreferredSize(new Dimension(110, 30));
        firstrow.add(sfzmhm_label, LineLayout.START);
        sfzmhm_tf = new JCTextField();
        sfzmhm_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(sfzmhm_tf);

        infoPanel.add(firstrow);
    }

    // 第二行 所得项目 所得期间起， 所得期间止
    private void initRow2() {
        // Row 2: income item, then the start and end dates of the income period.
        JPanel firstrow = new JPanel();
        firstrow.setLayout(new LineLayout(5, 5, 5, 5, 0, 10, 10, 0));
        firstrow.setBounds(0, 0, 800, 35);

        // 所得项目
        JCLabel sdxm_label = new JCLabel(getName("所得项目"));
        sdxm_label.setHorizontalAlignment(JCLabel.RIGHT);
        sdxm_label.setPreferredSize(LABEL_1);
        firstrow.add(sdxm_label, LineLayout.START);
        sdxmbox = new JMapComboBox();
        sdxmbox.setPreferredSize(new Dimension(160, 30));
        // Queries the code table through GsjsDAO every time a dialog is built, keeping only the
        // entries that loadAllSdxmpmzm filters in.
        sdxmbox.updateData(loadAllSdxmpmzm());// 从本地重载数据
        sdxmbox.setSelectedValue("101060100");// 默认工资薪金
        firstrow.add(sdxmbox);

        // 所得期间起
        JCLabel srssqq_label = new JCLabel(getName("所得期间起"));
        srssqq_label.setHorizontalAlignment(JCLabel.RIGHT);
        srssqq_label.setPreferredSize(LABEL_1);
        firstrow.add(srssqq_label, LineLayout.START);
        srssqqbox = new JCCalendarComboBox();
        srssqqbox.setPreferredSize(new Dimension(150, 30));
        // The default period comes from the current user's tax period. updateData overrides it for
        // a vo with non-blank dates.
        srssqqbox.setDateString(GrsdsCurrentUser.getSkssqs());
        firstrow.add(srssqqbox);

        // 所得期间止
        JCLabel srssqz_label = new JCLabel(getName("所得期间止"));
        srssqz_label.setHorizontalAlignment(JCLabel.RIGHT);
        srssqz_label.setPreferredSize(new Dimension(110, 30));
        firstrow.add(srssqz_label, LineLayout.START);
        srssqzbox = new JCCalendarComboBox();
        srssqzbox.setPreferredSize(new Dimension(150, 30));
        srssqzbox.setDateString(GrsdsCurrentUser.getSkssqz());
        firstrow.add(srssqzbox);

        infoPanel.add(firstrow);
    }

    // 第四行
    private void initRow4() {
        // Row 3 of the grid: annual income (required), annual tax-free income and basic pension
        // insurance.
        JPanel secondrow = new JPanel();
        secondrow.setMinimumSize(new Dimension(800, 30));
        secondrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));

        // 全年收入额
        JCLabel sre_label = new JCLabel(getName("全年收入额"));
        sre_label.setHorizontalAlignment(JCLabel.RIGHT);
        sre_label.setPreferredSize(LABEL_1);
        secondrow.add(sre_label, LineLayout.START);
        sre_tf = new JCTextField();
        sre_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(sre_tf);

        // 免税所得
        JCLabel mssdlabel = new JCLabel(getNormalName("年免税所得"));
        mssdlabel.setHorizontalAlignment(JCLabel.RIGHT);
        mssdlabel.setPreferredSize(new Dimension(100, 30));
        secondrow.add(mssdlabel, LineLayout.START);
        // Optional amounts are still checked against the number pattern in getVo. A non-empty text
        // that fails the pattern aborts getVo.
        mssd_tf = new JCTextField();
        mssd_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(mssd_tf);

        // 基本养老保险
        JCLabel jbylbx_label = new JCLabel(getNormalName("基本养老保险"));
        jbylbx_label.setHorizontalAlignment(JCLabel.RIGHT);
        jbylbx_label.setPreferredSize(LABEL_3);
        secondrow.add(jbylbx_label, LineLayout.START);
        jbylbx_tf = new JCTextField();
        jbylbx_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(jbylbx_tf);

        infoPanel.add(secondrow);

    }

    // 第五行
    private void initRow5() {
        JPanel thirdRow = new JPanel();
        thirdRow.setMinimumSize(new Dimension(800, 30));
        thirdRow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));

        // 基本医疗保险
        JCLabel jbyiliaobx_label = new JCLabel(getNormalName("基本医疗保险"));
        jbyiliaobx_label.setHorizontalAlignment(JCLabel.RIGHT);
        jbyiliaobx_label.setPreferredSize(LABEL_1);
        thirdRow.add(jbyiliaobx_label, LineLayout.START);
        jbyiliaobx_tf = new JCTextField();
        jbyiliaobx_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(jbyiliaobx_tf);

        // 失业保险
        JCLabel sybx_label = new JCLabel(getNormalName("失业保险"));
        sybx_label.setHorizontalAlignment(JCLabel.RIGHT);
        sybx_label.setPreferredSize(new Dimension(100, 30));
        thirdRow.add(sybx_label, LineLayout.START);
        sybx_tf = new JCTextField();
        sybx_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(sybx_tf);

        // 住房公积金
        JCLabel zfgjj_label = new JCLabel(getNormalName("住房公积金"));
        zfgjj_label.setHorizontalAlignment(JCLabel.RIGHT);
        zfgjj_label.setPreferredSize(LABEL_3);
        thirdRow.add(zfgjj_label, LineLayout.START);
        zfgjj_tf = new JCTextField();
        zfgjj_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(zfgjj_tf);

        infoPanel.add(thirdRow);
    }

    // 第七行
    private void initRow7() {
        // Row 5 of the grid: other deductions, the read-only deduction total, and the required
        // annual expense deduction.
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        row.setBounds(0, 0, 800, 30);

        // 其他(减免项目)
        JCLabel qthnj_label = new JCLabel(getNormalName("其他"));
        qthnj_label.setHorizontalAlignment(JCLabel.RIGHT);
        qthnj_label.setPreferredSize(LABEL_1);
        row.add(qthnj_label, LineLayout.START);
        qt_tf = new JCTextField();
        qt_tf.setPreferredSize(new Dimension(150, 30));
        row.add(qt_tf);

        // 合计
        JCLabel hj_label = new JCLabel(getNormalName("合计"));
        hj_label.setHorizontalAlignment(JCLabel.RIGHT);
        hj_label.setPreferredSize(new Dimension(100, 30));// label太长换默认大小
        row.add(hj_label, LineLayout.START);
        hj_tf = new JCTextField();
        hj_tf.setPreferredSize(new Dimension(150, 30));
        // getVo never reads this field. Its text comes only from vo.getQnsqkcxmjehj() in
        // updateData.
        hj_tf.setEditable(false);
        row.add(hj_tf);

        // 费用扣除额
        JCLabel fdjcfy_label = new JCLabel(getName("年减除费用"));
        fdjcfy_label.setHorizontalAlignment(JCLabel.RIGHT);
        fdjcfy_label.setPreferredSize(LABEL_3);
        row.add(fdjcfy_label, LineLayout.START);
        // getVo rejects this field when it parses to zero, on top of the usual pattern check.
        fdjcfy_tf = new JCTextField();
        fdjcfy_tf.setPreferredSize(new Dimension(150, 30));
        row.add(fdjcfy_tf);
        infoPanel.add(row);
    }

    // 第八行 准予扣除的捐赠额 税率 应纳税所得额
    private void initRow8() {
        // Row 6 of the grid: allowed donation deduction (an input), monthly average taxable income
        // and tax rate (both outputs).
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));

        // 准予扣除的捐赠额
        JCLabel zykcjzelabel = new JCLabel(getNormalName("准予扣除的捐赠额"));
        zykcjzelabel.setHorizontalAlignment(JCLabel.RIGHT);
        zykcjzelabel.setPreferredSize(LABEL_1);
        row.add(zykcjzelabel, LineLayout.START);
        zykcjze_tf = new JCTextField();
        zykcjze_tf.setPreferredSize(new Dimension(150, 30));
        row.add(zykcjze_tf);

        // 应纳税所得额
        JCLabel ynssde_label = new JCLabel("月平均应纳税所得额");
        ynssde_label.setHorizontalAlignment(JCLabel.RIGHT);
        ynssde_label.setPreferredSize(new Dimension(110, 30));
        row.add(ynssde_label, LineLayout.START);
        ynssde_tf = new JCTextField();
        // Output only. It is filled from vo.getYpjynssde() by updateData and never read back by
        // getVo.
        ynssde_tf.setEditable(false);
        ynssde_tf.setPreferredSize(new Dimension(150, 30));
        row.add(ynssde_tf);

        // 税率
        JCLabel sllabel = new JCLabel(getNormalName("税率"));
        sllabel.setHorizontalAlignment(JCLabel.RIGHT);
        sllabel.setPreferredSize(new Dimension(110, 30));
        row.add(sllabel, LineLayout.START);
        sl_tf = new JCTextField();
        sl_tf.setPreferredSize(new Dimension(150, 30));
        sl_tf.setEditable(false);
        row.add(sl_tf);

        infoPanel.add(row);
    }

    // 第十行
    private void initRow10() {
        // Row 7 of the grid: quick deduction, monthly average tax and annual tax to withhold. All
        // three are read-only outputs that getVo ignores.
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        row.setBounds(0, 0, 800, 30);

        // 速算扣除数
        JCLabel sskcs_label = new JCLabel(getNormalName("速算扣除数"));
        sskcs_label.setHorizontalAlignment(JCLabel.RIGHT);
        sskcs_label.setPreferredSize(LABEL_1);
        row.add(sskcs_label, LineLayout.START);
        sskcs_tf = new JCTextField();
        sskcs_tf.setPreferredSize(new Dimension(150, 30));
        sskcs_tf.setEditable(false);
        row.add(sskcs_tf);

        // 月平均应纳税额
        JCLabel ynse_label = new JCLabel(getNormalName("月平均应纳税额"));
        ynse_label.setHorizontalAlignment(JCLabel.RIGHT);
        ynse_label.setPreferredSize(new Dimension(100, 30));
        row.add(ynse_label, LineLayout.START);
        ynse_tf = new JCTextField();
        ynse_tf.setPreferredSize(new Dimension(150, 30));
        ynse_tf.setEditable(false);
        row.add(ynse_tf);

        // 年应扣缴税额
        JCLabel ykjse_label = new JCLabel("年应扣缴税额");
        ykjse_label.setHorizontalAlignment(JCLabel.RIGHT);
        ykjse_label.setPreferredSize(LABEL_3);
        row.add(ykjse_label, LineLayout.START);
        ykjse_tf = new JCTextField();
        ykjse_tf.setPreferredSize(new Dimension(150, 30));
        ykjse_tf.setEditable(false);
        row.add(ykjse_tf);

        infoPanel.add(row);
    }

    // 第十一行
    private void initRow11() {
        // Row 8 of the grid: tax reduction and annual prepaid tax are user inputs; the amount
        // payable or refundable is a computed output.
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));

        // 减免税额
        JCLabel jmse_label = new JCLabel(getNormalName("减免税额"));
        jmse_label.setHorizontalAlignment(JCLabel.RIGHT);
        jmse_label.setPreferredSize(LABEL_1);
        row.add(jmse_label, LineLayout.START);
        // Read by getVo into jmse, so it feeds the tax computation.
        jmse_tf = new JCTextField();
        jmse_tf.setPreferredSize(new Dimension(150, 30));
        row.add(jmse_tf);

        // 年预缴税额
        JCLabel ykjselabel = new JCLabel("年预缴税额");
        ykjselabel.setHorizontalAlignment(JCLabel.RIGHT);
        ykjselabel.setPreferredSize(new Dimension(100, 30));
        row.add(ykjselabel, LineLayout.START);
        // Read by getVo into qnyujse, the tax already prepaid for the year.
        yikjse_tf = new JCTextField();
        yikjse_tf.setPreferredSize(new Dimension(150, 30));
        row.add(yikjse_tf);

        // 应补(退)税额
        JCLabel ybtse_label = new JCLabel(getName("应补(退)税额"));
        ybtse_label.setHorizontalAlignment(JCLabel.RIGHT);
        ybtse_label.setPreferredSize(LABEL_3);
        row.add(ybtse_label, LineLayout.START);
        ybtse_tf = new JCTextField();
        ybtse_tf.setPreferredSize(new Dimension(150, 30));
        // Output only. getVo never reads it, and updateData fills it from vo.getYbtse().
        ybtse_tf.setEditable(false);
        row.add(ybtse_tf);

        infoPanel.add(row);
    }

    /**
     * Row 9 of the grid: the computation result message, shown next to a fixed caption.
     */
    private void initRow12() {
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));

        jsjg_label = new JCLabel("计税结果:");
        jsjg_label.setHorizontalAlignment(JCLabel.RIGHT);// 右对齐
        jsjg_label.setPreferredSize(LABEL_1);
        jsjg_label.setVisible(true);
        row.add(jsjg_label, LineLayout.START);
        // A 450-pixel-wide label, so a long result message can be cut off rather than wrapped.
        jsjg_tf = new JCLabel();
        jsjg_tf.setPreferredSize(new Dimension(450, 30));
        jsjg_tf.setForeground(Color.RED);// 字体颜色
        row.add(jsjg_tf, LineLayout.START);

        infoPanel.add(row);
    }

    // 初始化 计税、确定、取消按钮列
    private void initBtnRow() {
        // The button row goes at NORTH of btnPanel, and a blank row at CENTER only adds vertical
        // space beneath it.
        btnPanel.setLayout(new BorderLayout());
        JPanel btnrow = new JPanel();
        btnrow.setMinimumSize(new Dimension(800, 80));
        btnrow.setLayout(new LineLayout(5, 50, 50, 10, 0, 10, 10, 0));

        // 计税
        JMButton jsbtn = new JMButton("计税");
        // CAL only computes and shows the results; it never changes the table or this.vo.
        jsbtn.setActionCommand("CAL");
        jsbtn.setPreferredSize(new Dimension(100, 30));
        jsbtn.addActionListener(this);
        btnrow.add(jsbtn, LineLayout.START);

        // 确定
        JMButton yesbtn = new JMButton("确定");
        // ADD computes first and writes to the table only when the result is 计税成功.
        yesbtn.setActionCommand("ADD");
        yesbtn.setPreferredSize(new Dimension(100, 30));
        yesbtn.addActionListener(this);
        btnrow.add(yesbtn, LineLayout.END);

        // 取消
        JMButton cancelbtn = new JMButton("取消");
        cancelbtn.setPreferredSize(new Dimension(100, 30));
        // CANCEL closes the dialog without reading the form.
        cancelbtn.setActionCommand("CANCEL");
        cancelbtn.addActionListener(this);
        btnrow.add(cancelbtn, LineLayout.END);

        btnPanel.add(btnrow, BorderLayout.NORTH);

        // 空白区域
        JPanel blankrow = new JPanel();
        blankrow.setMinimumSize(new Dimension(800, 10));
        blankrow.setLayout(new LineLayout(5, 50, 50, 10, 0, 10, 10, 0));

        JCLabel blank = new JCLabel();
        blank.setPreferredSize(new Dimension(30, 5));
        blankrow.add(blank);

        // Spacer row holding an empty 30 by 5 label.
        btnPanel.add(blankrow, BorderLayout.CENTER);
    }

    /**
     * Formats amounts with exactly two decimals, for example 12345.6 becomes "12345.60".
     * DecimalFormat rounds half-even by default, so 0.125 becomes "0.12". The field initializer
     * runs before the constructor body, so df is ready when the constructor calls updateData.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    // 更新数据信息
    public void updateData(TdhyVO vo) {
        // The parameter shadows the field this.vo. After CAL or a failed 确定, the dialog therefore
        // shows the freshly computed copy without touching the record being edited.
        this.xm_tf.setText(vo.getXm());
        this.sfzmhm_tf.setText(vo.getZzhm());
        // An empty code leaves the current selection, which is "201" unless it was changed.
        if (StringUtils.isNotEmpty(vo.getZzlxdm())) {
            this.sfzjlxbox.setSelectedValue(vo.getZzlxdm());
        }
        // Rebuilds the composite key that loadAllSdxmpmzm uses; codes A and B give "A|B". If no
        // entry has that key, the combo keeps its current selection, depending on JMapComboBox.
        this.sdxmbox.setSelectedValue(vo.getZspmDm() + "|" + vo.getSdxmdm());
        this.sre_tf.setText(df.format(vo.getQnsre()));
        this.mssd_tf.setText(df.format(vo.getQnmssdje()));
        this.jbylbx_tf.setText(df.format(vo.getQnylbxje()));
        this.jbyiliaobx_tf.setText(df.format(vo.getQnyilbxje()));
        this.sybx_tf.setText(df.format(vo.getQnsybxje()));
        this.zfgjj_tf.setText(df.format(vo.getQnzfgjjje()));
        this.qt_tf.setText(df.format(vo.getQnsqkcxmqtje()));
        this.hj_tf.setText(df.format(vo.getQnsqkcxmjehj()));
        this.fdjcfy_tf.setText(df.format(vo.getQnjcfye()));
        this.zykcjze_tf.setText(df.format(vo.getZykcdjze()));
        this.ynssde_tf.setText(df.format(vo.getYpjynssde()));
        // The rate is written raw, not through df, so 0.2 shows as "0.2".
        this.sl_tf.setText(vo.getSl() + "");
        this.sskcs_tf.setText(df.format(vo.getSskcs()));
        this.ynse_tf.setText(df.format(vo.getYpjynse()));
        this.jmse_tf.setText(df.format(vo.getJmse()));
        this.ykjse_tf.setText(df.format(vo.getQnyingkjse()));
        this.yikjse_tf.setText(df.format(vo.getQnyujse()));
        this.ybtse_tf.setText(df.format(vo.getYbtse()));
        // Shows the message that the frame's js left on the vo. 计税成功 is the value the 确定 action
        // checks for.
        this.jsjg_tf.setText(vo.getJsjg());

        // If setting the start date throws, the end date is skipped as well. The exception is only
        // printed, so a bad period never stops the dialog from opening.
        try {
            if (StringUtils.isNotBlank(vo.getSdqjq())) {
                this.srssqqbox.setDateString(vo.getSdqjq());
            }
            if (StringUtils.isNotBlank(vo.getSdqjz())) {
                this.srssqzbox.setDateString(vo.getSdqjz());
            }
        } catch (Exception e) {
            // 防止所得期间格式不对
            e.printStackTrace();
        }

    }

    /**
     * Reacts only to SELECTED events from sfmx; the DESELECTED event for the previous item is
     * ignored. Key "0" locks the identity fields, unlocks every amount and output field, and
     * clears the result. Key "1" unlocks only the identity fields and leaves the amount fields as
     * they were.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == sfmx) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if ("0".equals(this.sfmx.getSelectedKey())) {
                    // 纳税人基本信息不能录入
                    xm_tf.setEditable(false);
                    // setEditableAll is the JMapComboBox way of locking the document-type
                    // selection together with the text fields.
                    sfzjlxbox.setEditableAll(false);
                    sfzmhm_tf.setEditable(false);

                    // 只录入主表数据
                    hssre_tf.setEditable(true);
                    mssd_tf.setEditable(true);
                    // 基本五险一金
                    jbylbx_tf.setEditable(true);
                    jbyiliaobx_tf.setEditable(true);
                    sybx_tf.setEditable(true);
                    zfgjj_tf.setEditable(true);
                    qt_tf.setEditable(true);
                    hj_tf.setEditable(true);
                    // 扣除信息
                    fdjcfy_tf.setEditable(true);
                    zykcjze_tf.setEditable(true);
                    gzfdbl_tf.setEditable(true);
                    gzfdse_tf.setEditable(true);
                    ynssde_tf.setEditable(true);

                    // 税额计算

                    sl_tf.setEditable(true);
                    sskcs_tf.setEditable(true);
                    ynse_tf.setEditable(true);
                    jmse_tf.setEditable(true);
                    ykjse_tf.setEditable(true);
                    yikjse_tf.setEditable(true);
                    ybtse_tf.setEditable(true);

                    // Unlocked together with the other amount fields when "0" is chosen.
                    bnljxqsr_tf.setEditable(true);

                    // 清空计算结果
                    jsjg_tf.setText("");
                } else if ("1".equals(this.sfmx.getSelectedKey())) {
                    // 录入基本信息
                    xm_tf.setEditable(true);
                    // Restores editing of the identity fields only. Amount fields unlocked by an
                    // earlier "0" stay editable.
                    sfzjlxbox.setEditableAll(true);
                    sfzmhm_tf.setEditable(true);
                }
            }
        }
    }

    // 增加按钮
    private class AddButton extends JCButton {

        private static final long serialVersionUID = 4161087845812666838L;

        /**
         * Image-only button: the same image is used for normal and focused states, with separate
         * images for hover and pressed.
         */
        public AddButton() {
            setForeground(new Color(186, 108, 16));
            Image image = EtpUtil.getImage("ygxx/add.png", true);// 正常
            Image imagerollover = EtpUtil.getImage("ygxx/add_hover.png", true);// 鼠标聚焦
            Image imagepressd = EtpUtil.getImage("ygxx/add_pushed.png", true);// 选中
            setImage(image);
            setFocusImage(image);
            setRolloverImage(imagerollover);
            setPressedImage(imagepressd);

            // Clicks within 1000 ms of the previous one produce no extra action event, so a double
            // click fires once.
            setMultiClickThreshhold(1000);
        }
    }

    // 设置必填 信息 ！
    private String getName(String name) {
        // Wraps a label in HTML with a red asterisk, for example "姓名" becomes "<html><span
        // …>*</span>&nbsp;姓名</html>". The asterisk only marks the field visually; getVo itself
        // enforces the non-zero rule only for 年减除费用.
        name = "<html><span style='color:red;font-size:12;'>*</span>&nbsp;" + name + "</html>";
        return name;
    }

    /**
     * Wraps the text in <html> so optional labels render with the same HTML label handling as the
     * starred ones, but without the marker.
     */
    private String getNormalName(String name) {
        return "<html>" + name + "</html>";
    }

    public TdhySbxxFrame getFrame() {
        return frame;
    }

    public JCTextField getXm_tf() {
        return xm_tf;
    }

    public void setXm_tf(JCTextField xm_tf) {
        this.xm_tf = xm_tf;
    }

    public JCTextField getSfzmhm_tf() {
        return sfzmhm_tf;
    }

    public JCTextField getHssre_tf() {
        return hssre_tf;
    }

    public JCTextField getSre_tf() {
        return sre_tf;
    }

    public JCTextField getMssd_tf() {
        return mssd_tf;
    }

    public JCTextField getJbylbx_tf() {
        return jbylbx_tf;
    }

    public JCTextField getJbyiliaobx_tf() {
        return jbyiliaobx_tf;
    }

    public JCTextField getSybx_tf() {
        return sybx_tf;
    }

    public JCTextField getZfgjj_tf() {
        return zfgjj_tf;
    }

    public JCTextField getQt_tf() {
        return qt_tf;
    }

    public JCTextField getHj_tf() {
        return hj_tf;
    }

    public JCTextField getFdjcfy_tf() {
        return fdjcfy_tf;
    }

    public JCTextField getZykcjze_tf() {
        return zykcjze_tf;
    }

    public JCTextField getGzfdbl_tf() {
        return gzfdbl_tf;
    }

    public JCTextField getGzfdse_tf() {
        return gzfdse_tf;
    }

    public JCTextField getYnssde_tf() {
        return ynssde_tf;
    }

    public JCTextField getSl_tf() {
        return sl_tf;
    }

    public JCTextField getSskcs_tf() {
        return sskcs_tf;
    }

    public JCTextField getYnse_tf() {
        return ynse_tf;
    }

    public JCTextField getJmse_tf() {
        return jmse_tf;
    }

    public JCTextField getYkjse_tf() {
        return ykjse_tf;
    }

    public JCTextField getYikjse_tf() {
        return yikjse_tf;
    }

    public JCTextField getYbtse_tf() {
        return ybtse_tf;
    }

    public JCLabel getJsjg_tf() {
        return jsjg_tf;
    }

    public JMapComboBox getSfzjlxbox() {
        return sfzjlxbox;
    }

    public JMapComboBox getSdxmbox() {
        return sdxmbox;
    }

    public JCCalendarComboBox getSrssqqbox() {
        return srssqqbox;
    }

    public JCCalendarComboBox getSrssqzbox() {
        return srssqzbox;
    }

    public JCTextField getSdqj_tf() {
        return sdqj_tf;
    }

    /**
     * Returns the add/edit flag: 0 for add, 1 for edit.
     */
    public int getType_2() {
        return type;
    }

    /**
     * Builds the vo from the form. In add mode (type 0) it creates a new vo. Otherwise it writes
     * into a copy of the vo passed to the constructor, so the row object held by the table changes
     * only when a confirmed edit succeeds.
     */
    public TdhyVO getVo() {
        TdhyVO vo = new TdhyVO(); // 添加
        if (type != 0) {
            // Copies every matching bean property from the edited vo, so values the form does not
            // show, such as xh, carry over before the form's values overwrite the rest.
            BeanUtils.copyProperties(this.vo, vo);
        }

        vo.setXm(this.xm_tf.getText());
        vo.setZzhm(this.sfzmhm_tf.getText());
        // Stores both the code and its display text, so the table can show the name without
        // another lookup.
        vo.setZzlxdm(this.sfzjlxbox.getSelectedKey());
        vo.setZzlxmc(this.sfzjlxbox.getSelectedValue());

        // 所得项目
        String sdxmboxKey = this.sdxmbox.getSelectedKey();
        // Splits on a literal "|"; the escape is needed because an unescaped | is regex
        // alternation. "A|B" gives ["A","B"]. Any other shape leaves the income-item codes and
        // name untouched: empty in add mode, copied in edit mode.
        String[] tokens = sdxmboxKey.split("\\|");
        if (tokens != null && tokens.length == 2) {
            vo.setZspmDm(tokens[0]);
            vo.setSdxmdm(tokens[1]);
            vo.setSdxmmc(this.sdxmbox.getSelectedValue());
        }

        // Every amount below follows the same steps. The text is trimmed, and non-empty text that
        // fails TdhyExcelReader.zssPattern throws a NumberFormatException naming the field.
        // Otherwise the text is stored through NumberUtil.strToDouble. The first bad field ends
        // the method, and actionPerformed shows its message in an error box.
        String zss = this.sre_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("全年收入额数字格式错误！");
        }
        vo.setQnsre(NumberUtil.strToDouble(zss));

        zss = this.mssd_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("年免税所得数字格式错误！");
        }
        vo.setQnmssdje(NumberUtil.strToDouble(zss));

        zss = this.jbylbx_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("基本养老保险数字格式错误！");
        }
        vo.setQnylbxje(NumberUtil.strToDouble(zss));

        zss = this.jbyiliaobx_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("基本医疗保险数字格式错误！");
        }
        vo.setQnyilbxje(NumberUtil.strToDouble(zss));

        zss = this.sybx_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("失业保险数字格式错误！");
        }
        vo.setQnsybxje(NumberUtil.strToDouble(zss));

        zss = this.zfgjj_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("住房公积金数字格式错误！");
        }
        vo.setQnzfgjjje(NumberUtil.strToDouble(zss));

        zss = this.qt_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("其他数字格式错误！");
        }
        vo.setQnsqkcxmqtje(NumberUtil.strToDouble(zss));

        zss = this.fdjcfy_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("年减除费用数字格式错误！");
        }
        vo.setQnjcfye(NumberUtil.strToDouble(zss));

        // 年减除费用必须填写且不为0
        if (vo.getQnjcfye() == 0.00) {
            // Checked on the parsed double, so any text that converts to zero is rejected here,
            // however it is written.
            throw new NumberFormatException("年减除费用不能为0！");
        }

        zss = this.zykcjze_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("准予扣除的捐赠额数字格式错误！");
        }
        vo.setZykcdjze(NumberUtil.strToDouble(zss));

        zss = this.jmse_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("减免税额数字格式错误！");
        }
        vo.setJmse(NumberUtil.strToDouble(zss));

        zss = this.yikjse_tf.getText().trim();
        if (StringUtils.isNotEmpty(zss) && !TdhyExcelReader.zssPattern.matcher(zss).matches()) {
            throw new NumberFormatException("年预缴税额数字格式错误！");
        }
        vo.setQnyujse(NumberUtil.strToDouble(zss));

        // Always sets "1", whatever the 是否明细 combo shows.
        vo.setSfmxsb("1"); // 填报明细标识

        // Dates are stored as the strings the calendar boxes return, the same form updateData
        // passes back to setDateString.
        vo.setSdqjq(srssqqbox.getDateString());

        vo.setSdqjz(srssqzbox.getDateString());

        // Output fields (合计, 月平均应纳税所得额, 税率, 速算扣除数, 月平均应纳税额, 年应扣缴税额, 应补(退)税额) are never read here.
        // In add mode they are unset on the new vo; in edit mode they hold the values copied from
        // this.vo.
        return vo;
    }

    /**
     * Wraps the single vo in a list because TdhySbxxFrame's static validate and js work on lists.
     * js runs only when validate returns true. Nothing is returned: callers read the outcome, such
     * as getJsjg, from the same vo afterwards.
     */
    private void js(TdhyVO vo) {
        // 判断数据是否合法 只处理明细信息
        List<TdhyVO> mxvos = new ArrayList<TdhyVO>();
        mxvos.add(vo);

        // 验证信息
        boolean isok = TdhySbxxFrame.validate(mxvos);
        // 进行计算
        if (isok) {
            TdhySbxxFrame.js(mxvos);
        }
    }

    public JCLabel getJsjg_label() {
        return jsjg_label;
    }

    public JCTextField getBnljxqsr_tf() {
        return bnljxqsr_tf;
    }

    /**
     * Builds the income-item options from the code table. Each kept row becomes a single-entry map
     * from "zspmdm|sdxmdm" to its name. A row is kept only if its xybz is not "N", its key has not
     * been added yet, and its name is exactly 正常工资薪金 or 外籍人员正常工资薪金.
     */
    public Vector<Map<String, String>> loadAllSdxmpmzm() {
        Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String, String>>();
        List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();

        // Records the keys already added. Because every kept value is non-blank, the isNotBlank
        // check below acts as duplicate detection: for two rows with the same key, only the first
        // is listed.
        Map<String, String> temp = new HashMap<String, String>();
        for (int i = 0; i < sdxmpmzmList.size(); i++) {
            GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
            Map<String, String> map = new HashMap<String, String>();
            String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
            String value = dm.getSdxmmc();
            if (!dm.getXybz().equals("N") && !(StringUtils.isNotBlank(temp.get(key)))) {
                if (("外籍人员正常工资薪金".equals(value)) || ("正常工资薪金".equals(value))) {
                    temp.put(key, value);
                    map.put(key, value);
                    sdxmpmzmVector.add(map);
                }
            }
        }
        // Order follows the DAO's list order, minus the rows that were filtered out.
        return sdxmpmzmVector;
    }

    public JMapComboBox getSfmx() {
        return sfmx;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Each branch uses its own local vo, which shadows the field this.vo.
        String cmd = event.getActionCommand();
        // 计税
        if ("CAL".equals(cmd)) {
            TdhyVO vo = null;
            try {
                // A NumberFormatException from getVo, covering a pattern failure or a zero expense
                // deduction, is shown with its field-specific message, and the action stops with
                // the form unchanged.
                vo = getVo();
            } catch (NumberFormatException e) {
                JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage()).open();
                return;
            }

            // Validates and computes on the vo just read. Results are not inspected here; they
            // only become visible through the updateData call below.
            js(vo);
            // Redisplays the computed vo, overwriting the fields with two-decimal text and the new
            // result message.
            updateData(vo);

        } else if ("ADD".equals(cmd)) {
            // 确定时先计税，计税成功才写入明细表
            TdhyVO vo = null;
            try {
                vo = getVo();
            } catch (NumberFormatException e) {
                JCMessageBox.createErrorMessageBox(this, "错误", e.getMessage()).open();
                return;
            }
            // The same computation as CAL, but here the result decides whether anything is
            // written.
            js(vo);

            // Requires the exact text 计税成功. Any other message, including null, falls through to
            // redisplaying the form with the dialog still open.
            if ("计税成功".equals(vo.getJsjg())) {
                // Unchecked cast of the table's own data list. The add below changes that list in
                // place, which is why the table is refreshed afterwards.
                List<TdhyVO> mxvos = (List<TdhyVO>) frame.getMxTable().getData();
                // 对数据更新 和ids重置
                if (type == 0) {
                    // The new row takes number 1 and every existing row shifts up by one, so rows
                    // numbered 1, 2, 3 become 2, 3, 4 with the new row on top.
                    vo.setXh(1L);
                    for (TdhyVO mxvo : mxvos) {
                        mxvo.setXh(mxvo.getXh() + 1);
                    }
                    // 强制改大写
                    if ("201".equals(vo.getZzlxdm())) {
                        // Uppercases the number only for key "201". This happens after js, so
                        // validation saw the text as typed while the stored row holds the
                        // uppercase form.
                        vo.setZzhm(vo.getZzhm().toUpperCase());
                    }
                    // Inserts at index 0 to match xh = 1, keeping list order and numbering
                    // aligned.
                    mxvos.add(0, vo);
                } else if (type == 1) {
                    // id不变
                    // 强制改大写
                    if ("201".equals(vo.getZzlxdm())) {
                        vo.setZzhm(vo.getZzhm().toUpperCase());
                    }
                    // Copies the computed vo onto the edited object in place, so the row keeps its
                    // identity and its xh, which getVo carried over from this.vo.
                    BeanUtils.copyProperties(vo, this.vo);
                }

                // Closing first means the table refresh below happens after the modal dialog has
                // gone.
                this.dispose();

                frame.getMxTable().updateTableByManipule();

            } else {
                // 不成功界面更新数据
                updateData(vo);
            }

        } else if ("CANCEL".equals(cmd)) {
            // Nothing is written back. Even after CAL in edit mode, this.vo is unchanged, because
            // CAL worked on a copy.
            this.dispose();
        }

    }
}
