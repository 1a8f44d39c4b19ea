/*
 * Builds a modal form for entering or editing one person's income tax filing record: identity,
 * income item and subitem, income period, income and deduction amounts, tax burden method and the
 * computed tax figures. The constructor lays out twelve label-and-field rows and a button row,
 * applies defaults, and when it receives an existing GSmxjsVO copies its values into the fields.
 * itemStateChanged holds the form's rules. Choosing an income item, a subitem, a burden method or,
 * in app type 2, the detailed-filing switch refills dependent combo boxes and locks, unlocks or
 * zeroes fields. The add, calculate, confirm and cancel buttons send their action commands to the
 * AddGnSbxxMgr built with this dialog, and the public getters expose the fields. A document
 * listener on the employer ratio field keeps the employer-borne tax in step with the ratio and the
 * tax payable.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.listener.GnSdxmzmItemListener;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCButton;
import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang.StringUtils;

/**
 * The dialog is its own ItemListener: sdxmbox, sdxmzmbox, skfdfsbox, srssqqbox and, in app type 2,
 * sfmx register it, and itemStateChanged tells them apart by event source.
 */
public class AddGnSbxxDialog extends JCDialog implements ItemListener {

    private static final long serialVersionUID = -1380698820049081739L;

    /**
     * Owner frame passed to the JCDialog constructor; kept only so getFrame can return it.
     */
    private SbxxFrame frame;

    private EmptyComponent infoPanel;

    private EmptyComponent btnPanel;

    /**
     * Background-image panel that carries infoPanel in its NORTH slot; the content pane stacks it
     * above btnPanel.
     */
    private BackgroudImagePanle panel;

    /**
     * Shared preferred size for the first label of most rows, so that column lines up from row to
     * row; LABEL_3 does the same for the third label.
     */
    private static final Dimension LABEL_1 = new Dimension(100, 30);

    private static final Dimension LABEL_3 = new Dimension(120, 30);

    private JCTextField xm_tf; // 姓名

    private JCTextField sfzmhm_tf; // 身份证号码

    private JCTextField sdqj_tf; // 所得期间

    private JCTextField hssre_tf;// 含税收入额

    private JCTextField sre_tf;// 收入额

    private JCTextField mssd_tf;// 免税所得

    private JCTextField jbylbx_tf; // 基本养老保险

    private JCTextField jbyiliaobx_tf;// 基本医疗保险

    private JCTextField sybx_tf; // 失业保险

    private JCTextField zfgjj_tf; // 住房公积金

    private JCTextField ccyz_tf;// 财产原值

    private JCTextField yxkcsf_tf; // 允许扣除的税费

    private JCTextField qt_tf;// 其它扣除项目

    private JCTextField nj_tf;//年金  

    private JCTextField hj_tf;// 合计

    private JCTextField fdjcfy_tf;// 法定减除费用

    private JCTextField zykcjze_tf;// 准予扣除的捐赠额

    private JCTextField gzfdbl_tf;// 雇主负担比例

    private JCTextField gzfdse_tf;// 雇主负担额

    private JCTextField ynssde_tf; // 应纳税所得额

    private JCTextField sl_tf; // 税率

    private JCTextField sskcs_tf; // 速算扣除数

    private JCTextField ynse_tf; // 应纳税额

    private JCTextField jmse_tf; // 减免税额

    private JCTextField ykjse_tf;// 应扣缴税额

    private JCTextField yikjse_tf;// 已扣缴税额

    private JCTextField ybtse_tf; // 应补(退)税额

    private JCTextField bnljxqsr_tf; //本年累计行权收入

    private JCTextField bnljynse_tf; //本年累计已纳税额

    /**
     * Although named like a text field, this is a red JCLabel showing the calculation result;
     * updateData fills it from vo.getJsjg and the summary-filing switch clears it.
     */
    private JCLabel jsjg_tf; // 计算结果

    private JCLabel jsjg_label;
    
    private JMapComboBox sfzjlxbox; // 身份证类型

    private JMapComboBox sdxmbox;// 所得项目

    private JMapComboBox sdxmzmbox;// 所得项目子目

    private JMapComboBox skfdfsbox;// 税款负担方式

    /**
     * Created only by initRow1_ct, so it stays null outside app type 2; every read of it sits
     * behind a check that the app type is "2".
     */
    private JMapComboBox sfmx;  // 是否明细申报

    private JCCalendarComboBox srssqqbox;// 收入所属期起

    private JCCalendarComboBox srssqzbox;// 收入所属期止

    /**
     * Receives the ADD, CAL, YES and CANCEL action commands from the buttons built in this class.
     */
    private AddGnSbxxMgr mgr;

    private GnSdxmzmItemListener sdxmzmlistener;

    /**
     * Stored from the constructor and returned by getType_2; nothing in this class branches on it.
     */
    private int type;

    /**
     * Null when adding a record; otherwise the record being edited, which picks the title and
     * makes the constructor call updateData.
     */
    private GSmxjsVO vo;

    public AddGnSbxxDialog(SbxxFrame frame, int type, GSmxjsVO vo) {
        // DOCUMENT_MODAL blocks input to the other windows under the same top-level owner while
        // the dialog is open.
        super(frame, "", Dialog.ModalityType.DOCUMENT_MODAL);

        if (vo == null) {
            this.setTitle("添加申报数据");
        } else {
            this.setTitle("修改申报数据");
        }
        this.type = type;
        this.vo = vo;
        ((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
        this.setResizable(false);
        this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
        this.setBackground(Color.white);
        this.frame = frame;
        // The manager must exist before any row is built, because initRow1, initRow1_ct and
        // initBtnRow register it on their buttons as they create them; built later, those buttons
        // would carry no action listener.
        mgr = new AddGnSbxxMgr(this);
        infoPanel = new EmptyComponent();
        setBounds(190, 100, 850, 570);
        // Twelve grid rows, one for each initRow method, and each of those methods adds exactly
        // one panel to infoPanel; GridLayout fills them top to bottom in call order.
        infoPanel.setLayout(new GridLayout(12, 1));
        infoPanel.setBackground(Color.white);
        btnPanel = new EmptyComponent();
        btnPanel.setMinimumSize(new Dimension(800, 80));
        btnPanel.setMaximumSize(new Dimension(800, 80));
        sdxmzmlistener = new GnSdxmzmItemListener(this);
        Image img = EtpUtil.getImage("backbar.png");
        // 生成背景图片
        panel = new BackgroudImagePanle(img);
        panel.setLayout(new BorderLayout());
        // The rows have to exist before setDefaultValue and updateData run, since both write
        // straight into the fields created here.
        initPanel();
        panel.add(infoPanel, BorderLayout.NORTH);
        initBtnRow();
        this.getContentPane().add(panel, BorderLayout.NORTH);
        this.getContentPane().add(btnPanel, BorderLayout.CENTER);
        // Defaults go in before updateData, so when an existing record is edited its stored values
        // overwrite the defaults rather than the other way round.
        setDefaultValue();
        if (vo != null) {
            updateData(vo);
        }
    }

    /**
     * Only app types "1" and "2" build a first row; type "2" uses the variant that also carries
     * the detailed-filing switch.
     */
    private void initPanel() {
    	if(GrsdsCurrentUser.getAppType().equals("1")){
    		initRow1();
    	}else if(GrsdsCurrentUser.getAppType().equals("2")){
    		// 带是否明细申报选项
    		initRow1_ct();
    	}
        initRow2();
        initRow3();
        initRow4();
        initRow5();
        initRow6();
        initRow7();
        initRow8();
        initRow9();
        initRow10();
        initRow11();
        initRow12();
    }
   
    /**
	 * 初始化姓名所在的第一行(带是否明细)
	 */
    private void initRow1_ct() {
		// Same layout as initRow1 with the detailed-filing combo box placed first and a narrower
		// name label and field to make room for it.
		JPanel firstrow = new JPanel();
		firstrow.setLayout(new LineLayout(5, 5, 5, 5, 5, 1, 0, 0));
		firstrow.setBounds(0, 0, 800, 30);
		// 添加是否明细申报
		JCLabel sfmxlabel =  new JCLabel(getName("是否明细"));
		sfmxlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sfmxlabel.setPreferredSize(new Dimension(80, 30));
		firstrow.add(sfmxlabel, "Start");
		sfmx = new JMapComboBox();
		sfmx.setPreferredSize(new Dimension(50, 30));
		// Each option is a single-entry map whose key is what the class compares and selects by,
		// here key "1" shown as 是 and key "0" shown as 否.
		Vector<Map<String, String>> sfmxVector = new Vector<Map<String, String>>();
		Map<String, String> ymap = new HashMap<String, String>();
		ymap.put("1", "是");
		Map<String, String> nmap = new HashMap<String, String>();
		nmap.put("0", "否");
		sfmxVector.add(ymap);
		sfmxVector.add(nmap);
		sfmx.updateData(sfmxVector);
		// The listener is attached after the list is filled, so filling it is never routed to
		// itemStateChanged; only selections made afterwards, such as the default "1" from
		// setDefaultValue, can reach it.
		sfmx.addItemListener(this);
		firstrow.add(sfmx,"Start");
		JCLabel xmlabel = new JCLabel(getName("姓名"));
		xmlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		xmlabel.setPreferredSize(new Dimension(50, 30));
		firstrow.add(xmlabel, "Start");
		xm_tf = new JCTextField();
		xm_tf.setPreferredSize(new Dimension(100, 30));
		firstrow.add(xm_tf);
		// Small image button next to the name field; its ADD command goes to mgr.
		AddButton ab = new AddButton();
		ab.setPreferredSize(new Dimension(14, 15));
		firstrow.add(ab);
		ab.setActionCommand("ADD");
		ab.addActionListener(mgr);
		ab.setBounds(15, 15, 14, 15);
		JCLabel sfzjlx_label = new JCLabel(getName("证件类型"));
		sfzjlx_label.setHorizontalAlignment(SwingConstants.RIGHT);
		sfzjlx_label.setPreferredSize(new Dimension(100, 30));
		firstrow.add(sfzjlx_label, "Start");
		sfzjlxbox = new JMapComboBox();
		sfzjlxbox.setPreferredSize(new Dimension(120, 30));
		// Certificate types come from GrsdsUtil.GnsfzjlxVector with "201" preselected; updateData
		// replaces this only when the record carries a non-empty type code.
		sfzjlxbox.updateData(GrsdsUtil.GnsfzjlxVector);
		sfzjlxbox.setSelectedValue("201");
		firstrow.add(sfzjlxbox);
		JCLabel sfzmhm_label = new JCLabel(getName("证件号码"));
		sfzmhm_label.setHorizontalAlignment(SwingConstants.RIGHT);
		sfzmhm_label.setPreferredSize(LABEL_3);
		firstrow.add(sfzmhm_label, "Start");
		sfzmhm_tf = new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150, 30));
		firstrow.add(sfzmhm_tf);
		infoPanel.add(firstrow);
	
	}
	
	/**
     * 初始化姓名所在的第一行
     */
    private void initRow1() {
        // Plain first row for app type 1: name, add button, certificate type and certificate
        // number, with a wider name label and field than the type 2 row.
        JPanel firstrow = new JPanel();
        firstrow.setLayout(new LineLayout(5, 5, 5, 5, 5, 1, 0, 0));
        firstrow.setBounds(0, 0, 800, 30);
        JCLabel xmlabel = new JCLabel(getName("姓名"));
        xmlabel.setHorizontalAlignment(SwingConstants.RIGHT);
        xmlabel.setPreferredSize(LABEL_1);
        firstrow.add(xmlabel, "Start");
        xm_tf = new JCTextField();
        xm_tf.setPreferredSize(new Dimension(130, 30));
        firstrow.add(xm_tf);
        AddButton ab = new AddButton();
        ab.setPreferredSize(new Dimension(14, 15));
        firstrow.add(ab);
        ab.setActionCommand("ADD");
        ab.addActionListener(mgr);
        ab.setBounds(15, 15, 14, 15);
        JCLabel sfzjlx_label = new JCLabel(getName("证件类型"));
        sfzjlx_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sfzjlx_label.setPreferredSize(new Dimension(100, 30));
        firstrow.add(sfzjlx_label, "Start");
        sfzjlxbox = new JMapComboBox();
        sfzjlxbox.setPreferredSize(new Dimension(150, 30));
        sfzjlxbox.updateData(GrsdsUtil.GnsfzjlxVector);
        sfzjlxbox.setSelectedValue("201");
        firstrow.add(sfzjlxbox);
        JCLabel sfzmhm_label = new JCLabel(getName("证件号码"));
        sfzmhm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sfzmhm_label.setPreferredSize(LABEL_3);
        firstrow.add(sfzmhm_label, "Start");
        sfzmhm_tf = new JCTextField();
        sfzmhm_tf.setPreferredSize(new Dimension(150, 30));
        firstrow.add(sfzmhm_tf);
        infoPanel.add(firstrow);

    }

    /**
     * 初始化所得项目所在的第二行
     */
    private void initRow2() {
        // Second row: income item, income subitem and the read-only income period.
        JPanel firstrow = new JPanel();
        firstrow.setLayout(new LineLayout(5, 5, 5, 5, 0, 10, 10, 0));
        firstrow.setBounds(0, 0, 800, 35);
        JCLabel sdxm_label = new JCLabel(getName("所得项目"));
        sdxm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sdxm_label.setPreferredSize(LABEL_1);
        firstrow.add(sdxm_label, "Start");
        sdxmbox = new JMapComboBox();
        sdxmbox.setPreferredSize(new Dimension(220, 30));
        sdxmbox.addItemListener(this);
        // Option keys join zspmdm and sdxmdm with "|", the same form that updateData and
        // setDefaultValue select by and that itemStateChanged splits apart.
        sdxmbox.updateData(loadAllSdxmpmzm());
        sdxmbox.setSelectedValue("101060100");
        firstrow.add(sdxmbox);
        JCLabel sdzm_label = new JCLabel("所得子目");
        sdzm_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sdzm_label.setPreferredSize(new Dimension(60, 30));
        firstrow.add(sdzm_label, "Start");
        sdxmzmbox = new JMapComboBox();
        sdxmzmbox.setPreferredSize(new Dimension(250, 30));
        sdxmzmbox.addItemListener(this);
        // Starts with the wage subitems from loadAllSdzm; itemStateChanged replaces this list
        // whenever the item selection changes.
        sdxmzmbox.updateData(loadAllSdzm());
        sdxmzmbox.setSelectedValue("01");
        firstrow.add(sdxmzmbox);
        JCLabel sdqjlabel = new JCLabel("所得期");
        sdqjlabel.setHorizontalAlignment(SwingConstants.RIGHT);
        sdqjlabel.setPreferredSize(new Dimension(60, 30));
        firstrow.add(sdqjlabel, "Start");
        // Filled from the template period and locked by setDefaultValue.
        sdqj_tf = new JCTextField();
        sdqj_tf.setPreferredSize(new Dimension(80, 30));
        firstrow.add(sdqj_tf);
        infoPanel.add(firstrow);
    }
	
    /**
     * 初始化收入所属期所在的第三行
     */
    private void initRow3() {
        JPanel secondrow = new JPanel();
        secondrow.setMinimumSize(new Dimension(800, 35));
        secondrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        JCLabel srssqq_label = new JCLabel(getName("收入所属期起"));
        srssqq_label.setHorizontalAlignment(SwingConstants.RIGHT);
        srssqq_label.setPreferredSize(LABEL_1);
        secondrow.add(srssqq_label, "Start");
        // The start date is set by setDefaultValue, by updateData when the record has one, and
        // again by every item change, which picks the annual period for item 0103 and the standard
        // period otherwise.
        srssqqbox = new JCCalendarComboBox();
        srssqqbox.setPreferredSize(new Dimension(150, 30));
        srssqqbox.addItemListener(this);
        secondrow.add(srssqqbox);
        JCLabel srssqz_label = new JCLabel(getName("收入所属期止"));
        srssqz_label.setHorizontalAlignment(SwingConstants.RIGHT);
        srssqz_label.setPreferredSize(new Dimension(100, 30));
        secondrow.add(srssqz_label, "Start");
        srssqzbox = new JCCalendarComboBox();
        srssqzbox.setPreferredSize(new Dimension(150, 30));
        secondrow.add(srssqzbox);
        
        JCLabel hssre_label = new JCLabel(getNormalName("含税收入额"));
        hssre_label.setHorizontalAlignment(SwingConstants.RIGHT);
        hssre_label.setPreferredSize(LABEL_3);
        secondrow.add(hssre_label, "Start");
        hssre_tf = new JCTextField();
        hssre_tf.setPreferredSize(new Dimension(150, 30));
        // Read-only while filing in detail; only choosing summary filing (sfmx key "0") unlocks
        // it.
        hssre_tf.setEditable(false);
        secondrow.add(hssre_tf);
        infoPanel.add(secondrow);
    }

    /**
     * 初始化第四行
     */
    private void initRow4() {
        JPanel secondrow = new JPanel();
        secondrow.setMinimumSize(new Dimension(800, 30));
        secondrow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        JCLabel sre_label = new JCLabel(getName("收入额"));
        sre_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sre_label.setPreferredSize(LABEL_1);
        secondrow.add(sre_label, "Start");
        // Income amount; no rule in itemStateChanged locks or clears it.
        sre_tf = new JCTextField();
        sre_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(sre_tf);
        JCLabel mssdlabel = new JCLabel(getNormalName("免税所得"));
        mssdlabel.setHorizontalAlignment(SwingConstants.RIGHT);
        mssdlabel.setPreferredSize(new Dimension(100, 30));
        secondrow.add(mssdlabel, "Start");
        mssd_tf = new JCTextField();
        mssd_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(mssd_tf);
        JCLabel jbylbx_label = new JCLabel(getNormalName("基本养老保险"));
        jbylbx_label.setHorizontalAlignment(SwingConstants.RIGHT);
        jbylbx_label.setPreferredSize(LABEL_3);
        secondrow.add(jbylbx_label, "Start");
        // Editable only while the item is one of the wage-type codes listed in itemStateChanged;
        // any other item locks it and resets it to "0.0".
        jbylbx_tf = new JCTextField();
        jbylbx_tf.setPreferredSize(new Dimension(150, 30));
        secondrow.add(jbylbx_tf);
        infoPanel.add(secondrow);
    }

    /**
     * 初始化第五行
     */
    private void initRow5() {
        JPanel thirdRow = new JPanel();
        thirdRow.setMinimumSize(new Dimension(800, 30));
        thirdRow.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));

        JCLabel jbyiliaobx_label = new JCLabel(getNormalName("基本医疗保险"));
        jbyiliaobx_label.setHorizontalAlignment(SwingConstants.RIGHT);
        jbyiliaobx_label.setPreferredSize(LABEL_1);
        thirdRow.add(jbyiliaobx_label, "Start");
        jbyiliaobx_tf = new JCTextField();
        jbyiliaobx_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(jbyiliaobx_tf);
        JCLabel sybx_label = new JCLabel(getNormalName("失业保险"));
        sybx_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sybx_label.setPreferredSize(new Dimension(100, 30));
        thirdRow.add(sybx_label, "Start");
        sybx_tf = new JCTextField();
        sybx_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(sybx_tf);
        JCLabel zfgjj_label = new JCLabel(getNormalName("住房公积金"));
        zfgjj_label.setHorizontalAlignment(SwingConstants.RIGHT);
        zfgjj_label.setPreferredSize(LABEL_3);
        thirdRow.add(zfgjj_label, "Start");
        zfgjj_tf = new JCTextField();
        zfgjj_tf.setPreferredSize(new Dimension(150, 30));
        thirdRow.add(zfgjj_tf);
        infoPanel.add(thirdRow);

    }

    /**
     * 初始化第六行
     */
    private void initRow6() {
        JPanel forthrow = new JPanel();
        forthrow.setLayout(new LineLayout(5, 5, 5, 5, 5, 10, 10, 0));
        JCLabel ccyzlabel = new JCLabel(getNormalName("财产原值"));
        ccyzlabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ccyzlabel.setPreferredSize(LABEL_1);
        forthrow.add(ccyzlabel, "Start");
        ccyz_tf = new JCTextField();
        ccyz_tf.setPreferredSize(new Dimension(150, 30));
        // Locked at first; unlocked only for items 0905, 0901, 0999 and 0902 or in summary filing,
        // and every other item choice resets it and the total to "0.0".
        ccyz_tf.setEditable(false);
        forthrow.add(ccyz_tf);
        JCLabel yxkcsf_label = new JCLabel(getNormalName("允许扣除的税费"));
        yxkcsf_label.setHorizontalAlignment(SwingConstants.RIGHT);
        yxkcsf_label.setPreferredSize(new Dimension(100, 30));
        forthrow.add(yxkcsf_label, "Start");
        // Editable here, but the item rules lock it and reset it to "0.0" for any item outside
        // their list.
        yxkcsf_tf = new JCTextField();
        yxkcsf_tf.setPreferredSize(new Dimension(150, 30));
        forthrow.add(yxkcsf_tf);
        infoPanel.add(forthrow);

    }

    /**
     * 初始化第七行
     */
    private void initRow7() {
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        row.setBounds(0, 0, 800, 30);
        JCLabel qthnj_label = new JCLabel(getNormalName("其他"));
        qthnj_label.setHorizontalAlignment(SwingConstants.RIGHT);
        qthnj_label.setPreferredSize(LABEL_1);
        row.add(qthnj_label, "Start");
        qt_tf = new JCTextField();
        qt_tf.setPreferredSize(new Dimension(150, 30));
        row.add(qt_tf);
        JCLabel hj_label = new JCLabel(getNormalName("合计"));
        hj_label.setHorizontalAlignment(SwingConstants.RIGHT);
        hj_label.setPreferredSize(new Dimension(100, 30));
        row.add(hj_label, "Start");
        hj_tf = new JCTextField();
        hj_tf.setPreferredSize(new Dimension(150, 30));
        // Read-only total; its value comes from updateData, and item choices that lock the
        // property value reset it to "0.0".
        hj_tf.setEditable(false);
        row.add(hj_tf);
        JCLabel fdjcfy_label = new JCLabel(getNormalName("法定减除费用"));
        fdjcfy_label.setHorizontalAlignment(SwingConstants.RIGHT);
        fdjcfy_label.setPreferredSize(LABEL_3);
        row.add(fdjcfy_label, "Start");
        fdjcfy_tf = new JCTextField();
        // Locked except for item 0110 and summary filing.
        fdjcfy_tf.setEditable(false);
        fdjcfy_tf.setPreferredSize(new Dimension(150, 30));
        row.add(fdjcfy_tf);
        infoPanel.add(row);

    }

    /**
     * Eighth row: burden method, deductible donation and employer ratio; the ratio field also
     * carries the listener that keeps the employer-borne tax current.
     */
    private void initRow8() {
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        JCLabel skfdfs_label = new JCLabel(getName("税款负担方式"));
        skfdfs_label.setHorizontalAlignment(SwingConstants.RIGHT);
        skfdfs_label.setPreferredSize(new Dimension(100, 30));
        row.add(skfdfs_label, "Start");
        skfdfsbox = new JMapComboBox();
        skfdfsbox.setPreferredSize(new Dimension(150, 30));
        // Attached before updateData fills the list, so any event raised while filling reaches
        // itemStateChanged, whose burden branch reads the selected key.
        skfdfsbox.addItemListener(this);
        Vector<Map<String,String>> skfdfs =  new Vector<Map<String,String>>();
        // The first list copies GrsdsUtil.skfdfsVector but leaves out any option keyed "05"; later
        // refills in itemStateChanged load either loadSkfdfs or the whole shared vector.
        for(Map<String,String> map : GrsdsUtil.skfdfsVector){
        	if(map.containsKey("05")){
        		continue;
        	}
        	skfdfs.add(map);
        }
        skfdfsbox.updateData(skfdfs);
        row.add(skfdfsbox);
        
        JCLabel zykcjzelabel = new JCLabel(getNormalName("准予扣除的捐赠额"));
        zykcjzelabel.setHorizontalAlignment(SwingConstants.RIGHT);
        zykcjzelabel.setPreferredSize(LABEL_1);
        row.add(zykcjzelabel, "Start");
        zykcjze_tf=new JCTextField();
        zykcjze_tf.setPreferredSize(new Dimension(150,30));
        row.add(zykcjze_tf);
        
        JCLabel gzfdbl_label = new JCLabel(getNormalName("雇主负担比例"));
        gzfdbl_label.setHorizontalAlignment(SwingConstants.RIGHT);
        gzfdbl_label.setPreferredSize(LABEL_3);
        row.add(gzfdbl_label, "Start");
        gzfdbl_tf = new JCTextField();
        gzfdbl_tf.setPreferredSize(new Dimension(150, 30));
        
        // Recomputes the employer-borne tax each time the ratio text changes, using whatever the
        // tax payable field shows at that moment.
        gzfdbl_tf.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void removeUpdate(DocumentEvent e) {
				// Deletions are routed through the same calculation as insertions. A programmatic
				// setText on a Swing text field fires a removal and then an insertion, so a single
				// setText can run the calculation twice.
				insertUpdate(e);
			}

			/**
			 * 负担比例变化时，按比例自动计算雇主负担额
			 */
			@Override
			public void insertUpdate(DocumentEvent e) {
				String temp = skfdfsbox.getSelectedKey();
				// Only burden keys "04" and "02" recompute; under any other key the employer-borne
				// tax stays as it is, so zeroing the ratio under "03" does not touch the amount.
				if ("04".equals(temp) || "02".equals(temp)) {
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					// Blank text counts as zero, so clearing either field gives an employer-borne
					// tax of 0.0 rather than a parse failure.
					if (StringUtils.isBlank(gzfdbl)) {
						gzfdbl = "0.0";
					}
					if (StringUtils.isBlank(ynse)) {
						ynse = "0.0";
					}
					// This recomputes the employer-borne tax on each typed character, and only for
					// burden keys "04" and "02". A ratio of 0.5 against a tax payable of 200.00
					// yields 100.0. A partial entry such as "." empties the employer-borne tax.
					try {
						Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl) * Double.parseDouble(ynse));
						gzfdse_tf.setText(String.valueOf(gzfdse));
					} catch (NumberFormatException ex) {
						gzfdse_tf.setText("");
					}
				}
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				// Swing calls changedUpdate for attribute changes, not for inserted or removed
				// text, so typing into this plain field goes through insertUpdate and removeUpdate
				// instead.
				String temp = skfdfsbox.getSelectedKey();
				if ("04".equals(temp) || "02".equals(temp)) {
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if (StringUtils.isBlank(gzfdbl)) {
						gzfdbl = "0.0";
					}
					if (StringUtils.isBlank(ynse)) {
						ynse = "0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl) * Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}
			}
        	
        });
        row.add(gzfdbl_tf);
        infoPanel.add(row);

    }

    /**
     * Ninth row: employer-borne tax, taxable income and tax rate, with taxable income and tax rate
     * locked from the start.
     */
    private void initRow9() {
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        row.setBounds(0, 0, 800, 30);

        JCLabel gzfdse_label = new JCLabel(getNormalName("雇主负担税额"));
        gzfdse_label.setHorizontalAlignment(SwingConstants.RIGHT);
        gzfdse_label.setPreferredSize(LABEL_1);
        row.add(gzfdse_label, "Start");
        gzfdse_tf = new JCTextField();
        gzfdse_tf.setPreferredSize(new Dimension(150, 30));
        // Locked by setDefaultValue; it becomes editable under burden key "03" or in summary
        // filing, while under "04" and "02" it is written by the ratio calculation.
        row.add(gzfdse_tf);
        JCLabel ynssde_label = new JCLabel("应纳税所得额");
        ynssde_label.setHorizontalAlignment(SwingConstants.RIGHT);
        ynssde_label.setPreferredSize(new Dimension(100, 30));
        row.add(ynssde_label, "Start");
        ynssde_tf = new JCTextField();
        ynssde_tf.setEditable(false);
        // Read-only except for item 0110 and summary filing.
        ynssde_tf.setPreferredSize(new Dimension(150, 30));
        row.add(ynssde_tf);
        JCLabel sllabel = new JCLabel(getNormalName("税率"));
        sllabel.setHorizontalAlignment(SwingConstants.RIGHT);
        sllabel.setPreferredSize(LABEL_3);
        row.add(sllabel, "Start");
        sl_tf = new JCTextField();
        sl_tf.setPreferredSize(new Dimension(150, 30));
        // Read-only except for subitems 090203 and 060002, item 0110 and summary filing.
        sl_tf.setEditable(false);
        row.add(sl_tf);
        infoPanel.add(row);
    }

    private void initRow10() {
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        row.setBounds(0, 0, 800, 30);
        JCLabel sskcs_label = new JCLabel(getNormalName("速算扣除数"));
        sskcs_label.setHorizontalAlignment(SwingConstants.RIGHT);
        sskcs_label.setPreferredSize(LABEL_1);
        row.add(sskcs_label, "Start");
        sskcs_tf = new JCTextField();
        sskcs_tf.setPreferredSize(new Dimension(150, 30));
        sskcs_tf.setEditable(false);
        row.add(sskcs_tf);
        JCLabel ynse_label = new JCLabel(getNormalName("应纳税额"));
        ynse_label.setHorizontalAlignment(SwingConstants.RIGHT);
        ynse_label.setPreferredSize(new Dimension(100, 30));
        row.add(ynse_label, "Start");
        ynse_tf = new JCTextField();
        ynse_tf.setPreferredSize(new Dimension(150, 30));
        // Tax payable is read by the ratio calculation, but no listener watches it, so a new value
        // here changes the employer-borne tax only on the next ratio edit or burden choice.
        ynse_tf.setEditable(false);
        row.add(ynse_tf);
        JCLabel jmse_label = new JCLabel(getNormalName("减免税额"));
        jmse_label.setHorizontalAlignment(SwingConstants.RIGHT);
        jmse_label.setPreferredSize(LABEL_3);
        row.add(jmse_label, "Start");
        jmse_tf = new JCTextField();
        jmse_tf.setPreferredSize(new Dimension(150, 30));
        // Reduction amount; no item or burden rule locks it.
        row.add(jmse_tf);
        infoPanel.add(row);
    }

    private void initRow11() {
        JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        JCLabel ykjse_label = new JCLabel("应扣缴税额");
        ykjse_label.setHorizontalAlignment(SwingConstants.RIGHT);
        ykjse_label.setPreferredSize(LABEL_1);
        row.add(ykjse_label, "Start");
        ykjse_tf = new JCTextField();
        ykjse_tf.setPreferredSize(new Dimension(150, 30));
        // Amount to withhold and amount already withheld are editable from the start; the refund
        // or balance field next to them stays locked except for item 0110 and summary filing.
        row.add(ykjse_tf);
        JCLabel ykjselabel = new JCLabel("已扣缴税额");
        ykjselabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ykjselabel.setPreferredSize(new Dimension(100, 30));
        row.add(ykjselabel, "Start");
        yikjse_tf = new JCTextField();
        yikjse_tf.setPreferredSize(new Dimension(150, 30));
        row.add(yikjse_tf);
        JCLabel ybtse_label = new JCLabel("应补(退)税额");
        ybtse_label.setHorizontalAlignment(SwingConstants.RIGHT);
        ybtse_label.setPreferredSize(LABEL_3);
        row.add(ybtse_label, "Start");
        ybtse_tf = new JCTextField();
        ybtse_tf.setPreferredSize(new Dimension(150, 30));
        ybtse_tf.setEditable(false);
        row.add(ybtse_tf);
        infoPanel.add(row);
    }
    
    /**
     * 初始化本年累计。
     */
    private void initRow12() {
    	// Twelfth row: year-to-date option income and tax, which stay locked unless the item is
    	// 0109, plus the red calculation result label.
    	JPanel row = new JPanel();
        row.setLayout(new LineLayout(5, 5, 5, 0, 0, 10, 10, 0));
        JCLabel ykjse_label = new JCLabel("本年累计行权收入");
        ykjse_label.setHorizontalAlignment(SwingConstants.RIGHT);
        ykjse_label.setPreferredSize(LABEL_1);
        row.add(ykjse_label, "Start");
        bnljxqsr_tf = new JCTextField();
        bnljxqsr_tf.setPreferredSize(new Dimension(150, 30));
        // Item 0109 unlocks this and the year-to-date tax field; every other item choice locks
        // both and resets them to "0.0".
        bnljxqsr_tf.setEditable(false);
        row.add(bnljxqsr_tf);
        
        JCLabel bnljynselabel = new JCLabel("本年累计已纳税额");
        bnljynselabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bnljynselabel.setPreferredSize(new Dimension(100, 30));
        row.add(bnljynselabel, "Start");
        bnljynse_tf = new JCTextField();
        bnljynse_tf.setPreferredSize(new Dimension(150, 30));
        bnljynse_tf.setEditable(false);
        row.add(bnljynse_tf);
        
        jsjg_label = new JCLabel("计税结果:");
        jsjg_label.setHorizontalAlignment(SwingConstants.RIGHT);
        jsjg_label.setPreferredSize(LABEL_1);
        jsjg_label.setVisible(true);
        row.add(jsjg_label, "Start");
        jsjg_tf = new JCLabel();
        // 450 pixels wide, so the result text takes the rest of the row beside its caption.
        jsjg_tf.setPreferredSize(new Dimension(450, 30));
        jsjg_tf.setForeground(Color.RED);
        row.add(jsjg_tf, "Start");
        infoPanel.add(row);
    }

    /**
     * Button row: calculate at the start, confirm and cancel at the end, each sending its command
     * to mgr; an empty row below keeps a gap under the buttons.
     */
    private void initBtnRow() {
        btnPanel.setLayout(new BorderLayout());
        JPanel btnrow = new JPanel();
        btnrow.setMinimumSize(new Dimension(800, 80));

        btnrow.setLayout(new LineLayout(5, 50, 50, 10, 0, 10, 10, 0));
        JMButton jsbtn = new JMButton("计税");
        jsbtn.setActionCommand("CAL");
        jsbtn.addActionListener(mgr);
        jsbtn.setPreferredSize(new Dimension(100, 30));
        btnrow.add(jsbtn, "Start");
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
        btnPanel.add(btnrow, BorderLayout.NORTH);
        JPanel blankrow = new JPanel();
        blankrow.setMinimumSize(new Dimension(800, 10));
        blankrow.setLayout(new LineLayout(5, 50, 50, 10, 0, 10, 10, 0));
        JCLabel blank = new JCLabel();
        blank.setPreferredSize(new Dimension(30, 5));
        blankrow.add(blank);
        btnPanel.add(blankrow, BorderLayout.CENTER);
    }

    /**
     * Two-decimal pattern for amounts: 1234.5 shows as "1234.50" and 0 as "0.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Copies every field of the record into the form, as the constructor does when editing. Item
     * and subitem are selected before any amount is written, so whatever resets the item rules
     * apply on selection are overwritten by the stored amounts that follow.
     */
    public void updateData(GSmxjsVO vo) {
        xm_tf.setText(vo.getZwxm());
        sfzmhm_tf.setText(vo.getSfzmhm());
        // Only a non-empty certificate type code replaces the "201" preselected when the row was
        // built.
        if(StringUtils.isNotEmpty(vo.getSfzmlbdm()))
            sfzjlxbox.setSelectedValue(vo.getSfzmlbdm());
        // Rebuilds the composite option key: zspmdm "101060100" with sdxmdm "0101" gives
        // "101060100|0101", the same key setDefaultValue selects.
        sdxmbox.setSelectedValue(vo.getZspmdm()+"|"+vo.getSdxmdm());
        sdxmzmbox.setSelectedValue(vo.getSdxmzmdm());
        hssre_tf.setText(df.format(vo.getHssreje()));
        sre_tf.setText(df.format(vo.getSrze()));
        mssd_tf.setText(df.format(vo.getMssre()));
        jbylbx_tf.setText(df.format(vo.getJbyanglaobxje()));
        jbyiliaobx_tf.setText(df.format(vo.getJbyiliaobxje()));
        sybx_tf.setText(df.format(vo.getSybxje()));
        zfgjj_tf.setText(df.format(vo.getZfgjjje()));
        ccyz_tf.setText(df.format(vo.getCcyzje()));
        yxkcsf_tf.setText(df.format(vo.getYxkcfye()));
        qt_tf.setText(df.format(vo.getQtje()));
        hj_tf.setText(df.format(vo.getHjje()));
        fdjcfy_tf.setText(df.format(vo.getFdjcfye()));
        zykcjze_tf.setText(df.format(vo.getZykcjze()));
        // The burden method is set before the ratio because writing the ratio fires the document
        // listener, which reads the burden key to decide whether to recompute.
        skfdfsbox.setSelectedValue(vo.getFdfsdm());
        // String.valueOf keeps the ratio's own digits, so 0.5 shows as "0.5" rather than "0.50".
        // The listener this write triggers may compute an employer amount from a tax payable not
        // yet loaded; the next line replaces it with the stored amount.
        gzfdbl_tf.setText(String.valueOf(vo.getGzfdbl()));
        gzfdse_tf.setText(df.format(vo.getGzfdse()));
        ynssde_tf.setText(df.format(vo.getYingnssde()));
        // The rate also goes through String.valueOf instead of the two-decimal pattern.
        sl_tf.setText(String.valueOf(vo.getSl()));
        sskcs_tf.setText(df.format(vo.getSskcsje()));
        ynse_tf.setText(df.format(vo.getYingnseje()));
        jmse_tf.setText(df.format(vo.getPzjmje()));
        ykjse_tf.setText(df.format(vo.getYingkjse()));
        yikjse_tf.setText(df.format(vo.getYikjse()));
        ybtse_tf.setText(df.format(vo.getBqybtseje()));
        bnljxqsr_tf.setText(df.format(vo.getBnljxqsr()));
        bnljynse_tf.setText(df.format(vo.getBnljynse()));
        jsjg_tf.setText(vo.getJsjg());
        
        // In app type 2 a blank detail flag is treated as detailed filing, and the "1" is written
        // back into the record itself before the switch is set.
        if(GrsdsCurrentUser.getAppType().equals("2")){
        	if(StringUtils.isBlank(StringUtils.trimToEmpty(vo.getSfmxsb()))){
        		vo.setSfmxsb("1");
        	}
        	sfmx.setSelectedValue(vo.getSfmxsb());
        }
        // Dates are taken from the record only when non-blank, and any exception while setting
        // them is ignored, so the template period from setDefaultValue stays in place.
        try{
        	if(StringUtils.isNotBlank(vo.getSrssqq())){
        		srssqqbox.setDateString(vo.getSrssqq());
        	}
        	if(StringUtils.isNotBlank(vo.getSrssqz())){
        		srssqzbox.setDateString(vo.getSrssqz());
        	}
        }catch(Exception e){
        	
        }
    }

    /**
     * 设置缺省值
     */
    private void setDefaultValue() {
    	// Burden key "01" is the default, matching the ratio and employer amount fields locked
    	// just below.
    	skfdfsbox.setSelectedValue("01");
        gzfdbl_tf.setEditable(false);
        gzfdse_tf.setEditable(false);
        // 所得期间
        sdqj_tf.setText(GrsdsSbTemplateVariable.getNsqj());
        sdqj_tf.setEditable(false);
        // 收入所属期起止
        srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
        srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
        //缺省时所得项目默认选择为工资
        String zspmxmdm = "101060100|0101";
        sdxmbox.setSelectedValue(zspmxmdm);
        // App type 2 starts in detailed filing.
        if(GrsdsCurrentUser.getAppType().equals("2")){
        	sfmx.setSelectedValue("1");
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Each branch acts only on SELECTED events, so the DESELECTED event for the previous
        // option is ignored and a change is handled once.
        if (e.getSource() == sdxmbox && e.getStateChange() == ItemEvent.SELECTED) {
            String dm = sdxmbox.getSelectedKey();
            // The key must hold a "|": "101060100|0101" splits to "0101", and the rules below
            // compare only that second part.
            String sdxm = dm.split("\\|")[1];
            // Items 0902, 0905 and 0904 take their subitems from GrsdsUtil.sdxmpmzmList filtered
            // by the item code, and the first one is selected.
            if (sdxm.equals("0902") || sdxm.equals("0905") || sdxm.equals("0904")) {
                Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
                for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
                    Map<String, String> map = new HashMap<String, String>();
                    if (zm.getSdxmdm().equals(sdxm)) {
                        map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
                        zspmzmVector.add(map);
                    }
                }
                sdxmzmbox.updateData(zspmzmVector);
                sdxmzmbox.setSelectedIndex(0);
            }
            else if(sdxm.equals("0700")){
            	Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
            	Map<String, String> map = new HashMap<String, String>();
                map.put("070011", "利息所得（法定税率）");
                zspmzmVector.add(map);
                map = new HashMap<String, String>();
                map.put("070013", "股息、红利所得（法定税率）");
                zspmzmVector.add(map);
                map = new HashMap<String, String>();
                map.put("070001", "上市及挂牌公司股息红利所得-短期持股");
                zspmzmVector.add(map);
            	map = new HashMap<String, String>();
                map.put("070002", "上市及挂牌公司股息红利所得-中期持股");
                zspmzmVector.add(map);
            	map = new HashMap<String, String>();
                map.put("070003", "上市及挂牌公司股息红利所得-长期持股");
                zspmzmVector.add(map);
            	sdxmzmbox.updateData(zspmzmVector);
            }else if(sdxm.equals("0600")){
            	Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
            	Map<String, String> map = new HashMap<String, String>();
                map.put("060001", "特许权使用费所得(法定税率)");
                zspmzmVector.add(map);
            	sdxmzmbox.updateData(zspmzmVector);
            }else if(sdxm.equals("0101")){
            	Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
            	Map<String, String> map = new HashMap<String, String>();
                map.put("010199", "正常工资薪金");
                zspmzmVector.add(map);
                map = new HashMap<String, String>();
                map.put("010101", "境外所得");
                zspmzmVector.add(map);
                map = new HashMap<String, String>();
                map.put("010102", "华侨");
                zspmzmVector.add(map);
                map = new HashMap<String, String>();
                map.put("010103", "特定行业个人工薪");
                zspmzmVector.add(map);
                sdxmzmbox.updateData(zspmzmVector);
            }else if(sdxm.equals("0110")){
                sdxmzmbox.updateData(loadNjSdzm());
            }
            else {
                Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
                sdxmzmbox.updateData(zspmzmVector);
            }
            
            // Summary filing returns after the subitem list is refilled but before any lock rule,
            // so the fields it unlocked stay editable. The app type test comes first, so in app
            // type 1 the null sfmx is never read.
            if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(sfmx.getSelectedKey())){
            	return;
            }
           // Only these four items accept a property value; for all others the property value and
           // total are reset to "0.0".
           if (sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999") || sdxm.equals("0902")) {
                ccyz_tf.setEditable(true);
            }
            else {
                ccyz_tf.setText("0.0");
                hj_tf.setText("0.0");
                ccyz_tf.setEditable(false);
            }
            if(sdxm.equals("0109")){
            	bnljxqsr_tf.setEditable(true); //本年累计行权收入
            	bnljynse_tf.setEditable(true); //本年累计已纳税额
            }else{
            	bnljxqsr_tf.setText("0.0");
            	bnljxqsr_tf.setEditable(false); //本年累计行权收入
            	bnljynse_tf.setText("0.0");
            	bnljynse_tf.setEditable(false); //本年累计已纳税额
            }
            // Items in this list have no tax-free income: the field is locked and reset to "0.0";
            // other items leave any value already typed.
            if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700") || sdxm.equals("0800") || sdxm.equals("0902") || sdxm.equals("0904")
                    || sdxm.equals("090402") || sdxm.equals("090401") || sdxm.equals("0901") || sdxm.equals("0905") || sdxm.equals("0999")
                    || sdxm.equals("1000") || sdxm.equals("9900") || sdxm.equals("0899") || sdxm.equals("0801")) {
                mssd_tf.setEditable(false);
                mssd_tf.setText("0.0");
            }
            else {
                mssd_tf.setEditable(true);
            }
            // Allowed taxes and fees are editable only for the items listed; every other item
            // locks the field and resets it to "0.0".
            if (sdxm.equals("0400") || sdxm.equals("0600") || sdxm.equals("0800") || sdxm.equals("0801") || sdxm.equals("0902") || sdxm.equals("0999") || sdxm.equals("0899")
                    || sdxm.equals("0900") || sdxm.equals("0905") || sdxm.equals("0901")) {
                yxkcsf_tf.setEditable(true);
            }
            else {
                yxkcsf_tf.setEditable(false);
                yxkcsf_tf.setText("0.0");
            }
            // Other deductions are locked and reset for the listed items and editable for the
            // rest.
            if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700") || sdxm.equals("0800") || sdxm.equals("0902") || sdxm.equals("0904")
                    || sdxm.equals("090402") || sdxm.equals("090401") || sdxm.equals("0901") || sdxm.equals("0905") || sdxm.equals("0999")
                    || sdxm.equals("1000") || sdxm.equals("9900") || sdxm.equals("0400") || sdxm.equals("0899") || sdxm.equals("0801") || sdxm.equals("0111")) {
                qt_tf.setEditable(false);
                qt_tf.setText("0.0");
            }
            else {
                qt_tf.setEditable(true);
            }
            // The four insurance and housing fund fields open only for items 0101, 0102, 0108,
            // 0103 and 0110; any other item locks them and resets all four to "0.0".
            if (sdxm.equals("0101") || sdxm.equals("0102") || sdxm.equals("0108") || sdxm.equals("0103")||sdxm.equals("0110")) {
                jbylbx_tf.setEditable(true);
                jbyiliaobx_tf.setEditable(true);
                sybx_tf.setEditable(true);
                zfgjj_tf.setEditable(true);
            }
            else {
                jbylbx_tf.setEditable(false);
                jbyiliaobx_tf.setEditable(false);
                sybx_tf.setEditable(false);
                zfgjj_tf.setEditable(false);
                jbylbx_tf.setText("0.0");
                jbyiliaobx_tf.setText("0.0");
                sybx_tf.setText("0.0");
                zfgjj_tf.setText("0.0");
            }
            // 0400 只提供个人负担和雇主全额负担
            if(sdxm.equals("0400")){
            	// Item 0400 offers only the two methods from loadSkfdfs; every other item gets the
            	// full shared list, which brings back any "05" option that initRow8 left out.
            	skfdfsbox.updateData(loadSkfdfs());
            }else{
            	skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
            }
            
            // Listed items force burden key "01" and disable the box. The forced choice is made
            // after the list above is refilled, so it lands on the new list.
            if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700") || sdxm.equals("0800")
                    || sdxm.equals("090201") || sdxm.equals("0904") || sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999")
                    || sdxm.equals("1000") || sdxm.equals("9900")){
            	skfdfsbox.setSelectedValue("01");
                skfdfsbox.setEnabled(false);
            }else{
            	skfdfsbox.setEnabled(true);
            }
            // 年金所得时税额相关字段可编辑
            if(sdxm.equals("0110")){
            	ynssde_tf.setEditable(true);
            	sl_tf.setEditable(true);
                sskcs_tf.setEditable(true);
                ynse_tf.setEditable(true);
                ykjse_tf.setEditable(true);
                ybtse_tf.setEditable(true);
                fdjcfy_tf.setEditable(true);
            }
            // Both dates are rewritten on every item change, so dates typed by hand are replaced
            // whenever the item changes.
            if (sdxm.equals("0103")) { // 使用年度收入所属期
                srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqq()));
                srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqz()));
            }
            else {
                srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
                srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));

            }
        }
        // 当选择税款负担方式时
        else if (e.getSource() == skfdfsbox && e.getStateChange() == ItemEvent.SELECTED) {
            
        	
        	// Summary filing skips the burden rules entirely, leaving the ratio, employer amount
        	// and donation fields as the summary switch left them.
        	if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(sfmx.getSelectedKey())){
            	return;
            }
        	String fdfsdm = skfdfsbox.getSelectedKey();
            // Key "04": the ratio is typed and the employer amount is derived from it. With a
            // blank ratio and a tax payable of "300.00" the amount becomes round(0.0 × 300.0),
            // that is 0.0.
            if(fdfsdm.equals("04")){
            	gzfdbl_tf.setEditable(true);
            	gzfdse_tf.setEditable(false);
            	
            		String gzfdbl = gzfdbl_tf.getText();
            		String ynse = ynse_tf.getText();
            		if(StringUtils.isBlank(gzfdbl)){
            			gzfdbl = "0.0";
            		}
            		if(StringUtils.isBlank(ynse)){
            			ynse="0.0";
            		}
                	Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
                	gzfdse_tf.setText(String.valueOf(gzfdse));
            	
            	
            }
            else if(fdfsdm.equals("03")){
            	gzfdbl_tf.setEditable(false);
            	gzfdbl_tf.setText("0.0");
            	gzfdse_tf.setEditable(true);
            	gzfdse_tf.setText("0.0");
            }
            // 个人负担或雇主全额负担
            else if(fdfsdm.equals("01") || fdfsdm.equals("02")){
            	gzfdbl_tf.setEditable(false);
            	gzfdse_tf.setEditable(false);
            	gzfdbl_tf.setText("0.0");
            	zykcjze_tf.setEditable(true);
            	if(fdfsdm.equals("02")){
            		// Under "02" the ratio is forced to "1", so the employer amount equals the tax
            		// payable: 200.00 gives round(1.0 × 200.0). The setText already triggers the
            		// same calculation through the document listener, and the lines below repeat
            		// it.
            		gzfdbl_tf.setText("1");
            		String gzfdbl = gzfdbl_tf.getText();
            		String ynse = ynse_tf.getText();
            		if(StringUtils.isBlank(gzfdbl)){
            			gzfdbl = "0.0";
            		}
            		if(StringUtils.isBlank(ynse)){
            			ynse="0.0";
            		}
                	Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
                	gzfdse_tf.setText(String.valueOf(gzfdse));
            	}else{
            		gzfdse_tf.setText("0.0");
            	}
            }
            //只有个人负担方式才有准之扣除的捐赠额
            if(!fdfsdm.equals("01")){
            	zykcjze_tf.setEditable(false);
            	zykcjze_tf.setText("0.0");
            }
        }else if (e.getSource() == sdxmzmbox && e.getStateChange() == ItemEvent.SELECTED) {
        	// Summary filing skips the subitem rules as well.
        	if(GrsdsCurrentUser.getAppType().equals("2")&&"0".equals(sfmx.getSelectedKey())){
            	return;
            }
            
        	// Listed subitem keys force burden key "01" and disable the box; any other subitem
        	// enables it again.
        	String zspmzm = sdxmzmbox.getSelectedKey();
        	// 雇主负担方式禁用
        	if(zspmzm.equals("0108")||zspmzm.equals("0107")||zspmzm.equals("0111")||zspmzm.equals("0109")||zspmzm.equals("0112")||zspmzm.equals("0500")||zspmzm.equals("0600")){
        		skfdfsbox.setSelectedValue("01");
        		skfdfsbox.setEnabled(false);
        	}else{
        		skfdfsbox.setEnabled(true);
        	}
        	// 特定子目可以编辑税率
        	if(zspmzm.equals("090203")||zspmzm.equals("060002")){
        		sl_tf.setEditable(true);
        	}else{
        		sl_tf.setEditable(false);
        	}
            
        }else if(e.getSource()==sfmx&&e.getStateChange()==ItemEvent.SELECTED){
        	// Summary filing: name, certificate type and number are locked, while every amount and
        	// tax field, including the computed ones and the burden box, becomes editable and the
        	// calculation result is cleared.
        	if("0".equals(sfmx.getSelectedKey())){
        		xm_tf.setEditable(false);
        		sfzjlxbox.setEditableAll(false);
        		sfzmhm_tf.setEditable(false);
        		hssre_tf.setEditable(true);
          		mssd_tf.setEditable(true);
          		jbylbx_tf.setEditable(true);
          		jbyiliaobx_tf.setEditable(true);
          		sybx_tf.setEditable(true);
          		zfgjj_tf.setEditable(true);
          		ccyz_tf.setEditable(true);
          		yxkcsf_tf.setEditable(true);
          		qt_tf.setEditable(true);
          		hj_tf.setEditable(true);
          		fdjcfy_tf.setEditable(true);
          		skfdfsbox.setEditableAll(true);
          		zykcjze_tf.setEditable(true);
          		gzfdbl_tf.setEditable(true);
          		gzfdse_tf.setEditable(true);
          		ynssde_tf.setEditable(true);
          		sl_tf.setEditable(true);
          		sskcs_tf.setEditable(true);
          		ynse_tf.setEditable(true);
          		jmse_tf.setEditable(true);
          		ykjse_tf.setEditable(true);
          		yikjse_tf.setEditable(true);
          		ybtse_tf.setEditable(true);
          		
          		bnljxqsr_tf.setEditable(true);
          		bnljynse_tf.setEditable(true);
          		
          		jsjg_tf.setText("");
        	}else if("1".equals(sfmx.getSelectedKey())){
        		// Detailed filing: the identity fields reopen and the item, burden and subitem
        		// rules are replayed for the current selections, because summary filing had lifted
        		// their locks.
        		xm_tf.setEditable(true);
        		sfzjlxbox.setEditableAll(true);
        		sfzmhm_tf.setEditable(true);
        		
        		
        		// Switching back to detailed filing replays the item rules from the sdxmbox
        		// branch. The two lists differ in places, for example pension item 0110 is absent
        		// from the insurance branch here.
        		String dm = sdxmbox.getSelectedKey();
                    String sdxm = dm.split("\\|")[1];
                if (sdxm.equals("0902") || sdxm.equals("0905") || sdxm.equals("0904")) {
                    Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
                    for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
                        Map<String, String> map = new HashMap<String, String>();
                        if (zm.getSdxmdm().equals(sdxm)) {
                            map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
                            zspmzmVector.add(map);
                        }
                    }
                    sdxmzmbox.updateData(zspmzmVector);
                    sdxmzmbox.setSelectedIndex(0);
                }
                else if(sdxm.equals("0700")){
                	Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
                	Map<String, String> map = new HashMap<String, String>();
                    map.put("070011", "利息所得（法定税率）");
                    zspmzmVector.add(map);
                    map = new HashMap<String, String>();
                    map.put("070013", "股息、红利所得（法定税率）");
                    zspmzmVector.add(map);
                    map = new HashMap<String, String>();
                    map.put("070001", "上市及挂牌公司股息红利所得-短期持股");
                    zspmzmVector.add(map);
                	map = new HashMap<String, String>();
                    map.put("070002", "上市及挂牌公司股息红利所得-中期持股");
                    zspmzmVector.add(map);
                	map = new HashMap<String, String>();
                    map.put("070003", "上市及挂牌公司股息红利所得-长期持股");
                    zspmzmVector.add(map);
                	sdxmzmbox.updateData(zspmzmVector);
                }else if(sdxm.equals("0600")){
                	Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
                	Map<String, String> map = new HashMap<String, String>();
                    map.put("060001", "特许权使用费所得(法定税率)");
                    zspmzmVector.add(map);
                	sdxmzmbox.updateData(zspmzmVector);
                }else if(sdxm.equals("0101")){
                	// Item 0101 here uses loadAllSdzm, which holds the same four wage subitems as
                	// the inline list in the item branch.
                	sdxmzmbox.updateData(loadAllSdzm());
                }else if(sdxm.equals("0110")){
                	sdxmzmbox.updateData(loadNjSdzm());
                }else {
                    Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
                    sdxmzmbox.updateData(zspmzmVector);
                }
       
                
                
                if ( sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999") || sdxm.equals("0902")){
                	ccyz_tf.setEditable(true);
                } else {
                    ccyz_tf.setText("0.0");
                    hj_tf.setText("0.0");
                    ccyz_tf.setEditable(false);
                }
                
                
                
                if(sdxm.equals("0109")){
                	bnljxqsr_tf.setEditable(true); //本年累计行权收入
                	bnljynse_tf.setEditable(true); //本年累计已纳税额
                }else{
                	bnljxqsr_tf.setText("0.0");
                	bnljxqsr_tf.setEditable(false); //本年累计行权收入
                	bnljynse_tf.setText("0.0");
                	bnljynse_tf.setEditable(false); //本年累计已纳税额
                }
                
                
                
                if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700") || sdxm.equals("0800") || sdxm.equals("0902") || sdxm.equals("0904")
                        || sdxm.equals("090402") || sdxm.equals("090401") || sdxm.equals("0901") || sdxm.equals("0905") || sdxm.equals("0999")
                        || sdxm.equals("1000") || sdxm.equals("9900") || sdxm.equals("0899")
                        || sdxm.equals("0801")) {
                	mssd_tf.setEditable(false);
                	mssd_tf.setText("0.0");
                } else {
                	mssd_tf.setEditable(true);
                }
                
                
                if (sdxm.equals("0400") || sdxm.equals("0600") || sdxm.equals("0800") || sdxm.equals("0801") || sdxm.equals("0902") || sdxm.equals("0899") ||
                		sdxm.equals("0900") || sdxm.equals("0905") || sdxm.equals("0901")) {
                	yxkcsf_tf.setEditable(true);
                } else {
                	yxkcsf_tf.setEditable(false);
                	yxkcsf_tf.setText("0.0");
                }
                
                
                
                if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700") || sdxm.equals("0800") || sdxm.equals("0902") || sdxm.equals("0904")
                        || sdxm.equals("090402") || sdxm.equals("090401") || sdxm.equals("0901") || sdxm.equals("0905") || sdxm.equals("0999")
                        || sdxm.equals("1000") || sdxm.equals("9900") || sdxm.equals("0400") || sdxm.equals("0899") || sdxm.equals("0801") || sdxm.equals("0111")) {
                    qt_tf.setEditable(false);
                    qt_tf.setText("0.0");
                }
                else {
                	qt_tf.setEditable(true);
                }
                // Only this replay also locks and resets the donation for item 0902; the item
                // branch has no such step.
                if(sdxm.equals("0902")){
                	zykcjze_tf.setText("0.0");
                	zykcjze_tf.setEditable(false);
                }
                if (sdxm.equals("0101") || sdxm.equals("0102") || sdxm.equals("0108") || sdxm.equals("0103")) {
                    jbylbx_tf.setEditable(true);
                    jbyiliaobx_tf.setEditable(true);
                    sybx_tf.setEditable(true);
                    zfgjj_tf.setEditable(true);
                }
                else {
                    jbylbx_tf.setEditable(false);
                    jbyiliaobx_tf.setEditable(false);
                    sybx_tf.setEditable(false);
                    zfgjj_tf.setEditable(false);
                    jbylbx_tf.setText("0.0");
                    jbyiliaobx_tf.setText("0.0");
                    sybx_tf.setText("0.0");
                    zfgjj_tf.setText("0.0");
                }
                // 0400 只提供个人负担和雇主全额负担
                if(sdxm.equals("0400")){
                	skfdfsbox.updateData(loadSkfdfs());
                }else{
                	// The current burden key is saved before the full list is reloaded and then
                	// selected again, so the user's burden choice survives the refill.
                	String skfdfs = skfdfsbox.getSelectedKey();
                	skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
                	skfdfsbox.setSelectedValue(skfdfs);
                	skfdfs = skfdfsbox.getSelectedValue();
                }
                if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700") || sdxm.equals("0800")
                        || sdxm.equals("090201") || sdxm.equals("0904") || sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999")
                        || sdxm.equals("1000") || sdxm.equals("9900")){
                	skfdfsbox.setSelectedValue("01");
                    skfdfsbox.setEnabled(false);
                }else{
                	skfdfsbox.setEnabled(true);
                }
        		
        		 // 按税款负担方式设置
            	String fdfsdm = skfdfsbox.getSelectedKey();
                // The burden locks are replayed from the current key, but under "04" the employer
                // amount is reset to "0.0" here instead of being recomputed as the burden branch
                // does.
                if(fdfsdm.equals("04")){
                	gzfdbl_tf.setEditable(true);
                	gzfdse_tf.setText("0.0");
                	gzfdse_tf.setEditable(false);
                }else if(fdfsdm.equals("03")){
                	gzfdbl_tf.setEditable(false);
                	gzfdbl_tf.setText("0.0");
                	gzfdse_tf.setEditable(true);
                }else if(fdfsdm.equals("01") || fdfsdm.equals("02")){
                	gzfdbl_tf.setEditable(false);
                	gzfdse_tf.setEditable(false);
                	gzfdbl_tf.setText("0.0");
                	zykcjze_tf.setEditable(true);
                	if(fdfsdm.equals("02")){
                		// Writing "1" under key "02" fires the document listener, which sets the
                		// employer amount from the current tax payable.
                		gzfdbl_tf.setText("1");
                	}else{
                		gzfdse_tf.setText("0.0");
                	}
                }
                //只有个人负担方式才有准之扣除的捐赠额
                if(!fdfsdm.equals("01")){
                	zykcjze_tf.setEditable(false);
                	zykcjze_tf.setText("0.0");
                }
                
                // 按所得子目设置
                String zspmzm = sdxmzmbox.getSelectedKey();
                // 雇主负担方式禁用
                if(zspmzm.equals("0108")||zspmzm.equals("0107")||zspmzm.equals("0111")||zspmzm.equals("0109")||zspmzm.equals("0112")||zspmzm.equals("0500")||zspmzm.equals("0600")){
                	skfdfsbox.setSelectedValue("01");
                	skfdfsbox.setEnabled(false);
                }else{
                	skfdfsbox.setEnabled(true);
                }
                // 特定子目可以编辑税率
                if(zspmzm.equals("090203")||zspmzm.equals("060002")){
                	sl_tf.setEditable(true);
                }else{
                	sl_tf.setEditable(false);
                }
        	}
        	
        }
    }

    /**
     * Image button used for the add action beside the name field; its focus image is the same as
     * its normal image.
     */
    private class AddButton extends JCButton {

        private static final long serialVersionUID = 4161087845812666838L;

        public AddButton() {
            this.setForeground(new Color(186, 108, 16));
            Image image = EtpUtil.getImage("ygxx/add.png", true);
            Image imagerollover = EtpUtil.getImage("ygxx/add_hover.png", true);
            Image imagepressd = EtpUtil.getImage("ygxx/add_pushed.png", true);
            this.setImage(image);
            this.setFocusImage(image);
            this.setRolloverImage(imagerollover);
            this.setPressedImage(imagepressd);
            // Clicks arriving within 1000 ms of the previous one are not treated as new presses,
            // so a fast double click sends ADD only once.
            this.setMultiClickThreshhold(1000);
        }
    }

    /**
     * Wraps a caption in HTML with a red asterisk in front, e.g. "姓名" becomes "<html><span
     * style='color:red;font-size:12;'>*</span>&nbsp;姓名</html>"; getNormalName below gives the same
     * HTML wrapping without the asterisk.
     */
    private String getName(String name) {
        name = "<html><span style='color:red;font-size:12;'>*</span>&nbsp;" + name + "</html>";
        return name;
    }
    
    private String getNormalName(String name){
    	return "<html>"+name+"</html>";
    }

    public SbxxFrame getFrame() {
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

    public JCTextField getCcyz_tf() {
        return ccyz_tf;
    }

    public JCTextField getYxkcsf_tf() {
        return yxkcsf_tf;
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

    public JMapComboBox getSdxmzmbox() {
        return sdxmzmbox;
    }

    public JMapComboBox getSkfdfsbox() {
        return skfdfsbox;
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
     * Returns the type given to the constructor.
     */
    public int getType_2() {
        return type;
    }

    /**
     * Returns the record passed to the constructor; null when the dialog was opened to add a
     * record.
     */
    public GSmxjsVO getVo() {
        return vo;
    }

    public JCLabel getJsjg_label() {
        return jsjg_label;
    }

    public JCTextField getNj_tf() {
        return nj_tf;
    }

    public JCTextField getBnljxqsr_tf() {
		return bnljxqsr_tf;
	}

	public JCTextField getBnljynse_tf() {
		return bnljynse_tf;
	}

	/**
     * 得到所有所得项目
     */
    public Vector<Map<String, String>> loadAllSdxmpmzm() {
        // Builds the income item options from a fresh GsjsDAO query on every call; the constructor
        // calls it once, through initRow2.
        Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String, String>>();
        List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
        //做了去重的数据。
        Map<String,String> temp = new HashMap<String,String>();
        for (int i = 0; i < sdxmpmzmList.size(); i++) {

            GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
            Map<String, String> map = new HashMap<String, String>();
            // The key format, e.g. "101060100|0101", is what the rest of the dialog selects by and
            // splits on.
            String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
            String value = dm.getSdxmmc();
            // Rows whose xybz equals "N" are skipped.
            if (!dm.getXybz().equals("N")) {
                // Passes only when the key has no non-blank name stored yet. Two rows sharing
                // "101060100|0101" therefore yield one option, named from the first.
                if (!StringUtils.isNotBlank(temp.get(key))) {
                	// The three items named here never become options, even when their key is new.
                	if(!("外籍人员正常工资薪金".equals(value))&&!("外籍人员数月奖金".equals(value))&&!("特殊行业工资薪金".equals(value))){
                		temp.put(key, value);
                		map.put(key, value);
                		sdxmpmzmVector.add(map);
                	}
                		
                }
            }
        }
        return sdxmpmzmVector;
    }

    /**
     * 缺省的所得子目列表
     */
    public Vector<Map<String, String>> loadAllSdzm() {
        // Default wage subitems, used for the initial subitem list and when detailed filing is
        // replayed for item 0101.
        Vector<Map<String, String>> sdzmVectors = new Vector<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("010199", "正常工资薪金");
        sdzmVectors.add(map);
        
    	map = new HashMap<String, String>();
        map.put("010101", "境外所得");
        sdzmVectors.add(map);
        
    	map = new HashMap<String, String>();
        map.put("010102", "华侨");
        sdzmVectors.add(map);
        
    	map = new HashMap<String, String>();
        map.put("010103", "特定行业个人工薪");
        sdzmVectors.add(map);
        
        return sdzmVectors;
    }

    /**
     * 年金所得子目
     */
    public Vector<Map<String, String>> loadNjSdzm() {
        // Pension subitems offered when the item is 0110.
        Vector<Map<String, String>> sdzmVectors = new Vector<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("011001", "按月领取年金");
        sdzmVectors.add(map);
        map = new HashMap<String, String>();
        map.put("011002", "按年或按季领取年金");
        sdzmVectors.add(map);
        map = new HashMap<String, String>();
        map.put("011003", "一次性领取年金（适用于因出境定居、死亡原因）");
        sdzmVectors.add(map);
        map = new HashMap<String, String>();
        map.put("011004", "一次性领取年金（适用于除因出境定居、死亡原因）");
        sdzmVectors.add(map);
        return sdzmVectors;
    }

    /**
     * 税款负担方式：个人负担和雇主全额负担
     */
    public Vector<Map<String, String>> loadSkfdfs() {
        // The two burden methods offered for item 0400, built as the same single-entry maps as the
        // other option lists, key "01" then key "02".
        Vector<Map<String, String>> skfdfsVectors = new Vector<Map<String, String>>();
        List<TyDmb> skfdfsLists = new ArrayList<TyDmb>();
        skfdfsLists.add(new TyDmb("01", "个人负担"));
        skfdfsLists.add(new TyDmb("02", "雇主全额负担"));
        
        for (int i = 0; i < skfdfsLists.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(skfdfsLists.get(i).getDm(), skfdfsLists.get(i).getMc());
            skfdfsVectors.add(map);
        }

        return skfdfsVectors;
    }

	public JMapComboBox getSfmx() {
		return sfmx;
	}

}
