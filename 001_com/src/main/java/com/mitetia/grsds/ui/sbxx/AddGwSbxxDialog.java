/*
 * Builds a modal Swing form for entering or editing one income-tax declaration record. The form
 * covers identity, residence and work days, income amounts, deductions and the computed tax
 * figures. The constructor lays out thirteen rows in infoPanel and a button row, applies defaults,
 * and then loads a GSmxjsVO when one is given. The buttons send the "ADD", "CAL", "YES" and
 * "CANCEL" commands to an AddGwSbxxMgr, and the public getters expose every widget.
 * itemStateChanged reacts to the income-item, sub-item, burden-method and detail selectors by
 * locking, unlocking and zeroing fields. When the app type is "2", a detail switch is added that
 * can bypass most of those rules.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.DateUtil;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang.StringUtils;

/**
 * The dialog is its own ItemListener. The init methods register it on sdxmbox, sdxmzmbox and
 * skfdfsbox, and also on sfmx when that row exists. Each registration happens after the box's data
 * is loaded, so filling the lists during construction raises no events here.
 */
public class AddGwSbxxDialog extends JCDialog implements ItemListener{

	private static final long serialVersionUID = 6835239572101187842L;
	/**
	 * The owning frame, kept only so getFrame can return it.
	 */
	private SbxxFrame frame;
	private JPanel infoPanel;
	private JPanel btnPanel;
	/**
	 * These are shared preferred sizes for label and input columns. LABEL_1 is used for the
	 * narrower third and fourth label columns.
	 */
	private static final Dimension LABEL_1 = new Dimension(100, 30);
	private static final Dimension FIRSTCOL = new Dimension(120, 30);
	private static final Dimension SECONDCOL = new Dimension(130, 30);
	
	private JCTextField xm_tf;
	private JCTextField xm_e_tf;
	private JCTextField sfzmhm_tf;
	private JCTextField sdqj_tf;
	/**
	 * Despite the suffix, this is a label and not an input. It shows the calculation result text
	 * in red. updateData fills it from the record, and switching to non-detail mode clears it.
	 */
	private JCLabel jsjg_tf;
	private JCLabel jsjg_label;
	private JCTextField hssre_tf;
	private JCTextField jnqyzfhssre_tf;
	private JCTextField jwqyzfhssre_tf;
	private JCTextField sre_tf;
	private JCTextField jnqyzfsre_tf;
	private JCTextField jwqyzfsre_tf;
	private JCTextField mssd_tf;
	private JCTextField jbylbx_tf;  					//基本养老保险金额
	private JCTextField jbyiliaobx_tf;					//基本医疗保险金额
	private JCTextField sybx_tf;						//失业保险
	private JCTextField zfgjj_tf;						//住房公积金
	private JCTextField ccyz_tf;						//财产原值
	private JCTextField yxkcsf_tf;						//允许扣除的税费
	private JCTextField qt_tf;							//其他金额
	private JCTextField nj_tf;
	private JCTextField hj_tf;
	private JCTextField fdjcfy_tf;
	private JCTextField byzhgzts_tf;
	private JCTextField byjwgzts_tf;
	private JCTextField ycljzcts_tf;
	private JCTextField zykcjze_tf;   
	private JCTextField gzfdbl_tf;
	private JCTextField gzfdse_tf;
	private JCTextField ynssde_tf;
	private JCTextField sl_tf;
	private JCTextField sskcs_tf;
	private JCTextField ynse_tf;
	private JCTextField jmse_tf;
	private JCTextField ykjse_tf;
	private JCTextField yikjse_tf;
	private JCTextField ybtse_tf;
	private JCTextField ygynse_tf;
	private JCTextField bnljxqsr_tf;
	private JCTextField bnljynse_tf;
	/**
	 * Each combo box holds single-entry maps of code to display text. The rules below act on
	 * getSelectedKey, which returns the code and not the text.
	 */
	private JMapComboBox sfzjlxbox;
	private JMapComboBox sfssxdgbox;	
	private JMapComboBox jnsfyjsbox;
	private JMapComboBox zwbox;
	private JMapComboBox sdxmbox;
	private JMapComboBox sdxmzmbox;
	private JMapComboBox skfdfsbox;
	private JMapComboBox zhjzqkbox;
	/**
	 * Only initRow1_ctb creates this, so it stays null unless the app type is "2". Every read of
	 * it in this class sits behind that app-type check, and the check is evaluated first.
	 */
	private JMapComboBox sfmx;
	private JMapComboBox gjdqdmbox;
	private JCCalendarComboBox srssqqbox;
	private JCCalendarComboBox srssqzbox;

	/**
	 * The handler for all button commands. It is built with a reference to this dialog.
	 */
	private AddGwSbxxMgr mgr;
	/**
	 * Stored only so getDialogType and getType_2 can return it; nothing in this class branches on
	 * it.
	 */
	private int type;
	/**
	 * The record passed in. A non-null value selects the edit title and is loaded into the fields
	 * at the end of construction.
	 */
	private GSmxjsVO vo;
	/**
	 * Formats amounts with exactly two decimals, for example 1234.5 becomes "1234.50" and 0
	 * becomes "0.00".
	 */
	private DecimalFormat df;
	
	/**
	 * Construction order matters. mgr must exist before initPanel, because the buttons register
	 * it. Defaults are applied after all widgets exist. A given record is loaded last, so its
	 * values override the defaults.
	 */
	public AddGwSbxxDialog(SbxxFrame frame,int type,GSmxjsVO vo){
		// Document modality blocks input to the owning frame and its other windows while this
		// dialog is open.
		super(frame,"",Dialog.ModalityType.DOCUMENT_MODAL);
		if(vo == null){
			this.setTitle("添加申报数据");
		}else{
			this.setTitle("修改申报数据");
		}
		this.type = type;
		this.vo   = vo;
		this.frame = frame;
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		this.setBounds(190, 100, 1050, 600);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setBackground(Color.white);
		
		infoPanel = new JPanel();
		// Thirteen fixed grid rows, one per initRowN call. initBtnRow also puts btnPanel in here,
		// but it is moved out again below.
		infoPanel.setLayout(new GridLayout(13,1));
		infoPanel.setOpaque(true);
		infoPanel.setBackground(Color.white);
		// Must come before initPanel: the init methods pass mgr to addActionListener, and a later
		// assignment would leave the buttons with no handler.
		mgr = new AddGwSbxxMgr(this);
		df = new DecimalFormat("0.00");
		initPanel();
		
		this.getContentPane().add(infoPanel, BorderLayout.NORTH);
		// A Swing component has only one parent, so adding btnPanel here removes it from
		// infoPanel. That leaves infoPanel with exactly the thirteen rows its grid was sized for.
		this.getContentPane().add(btnPanel, BorderLayout.CENTER);
		this.getTitleContentPane();
		// Runs after initPanel because it touches widgets created there. It runs before
		// updateData, so a loaded record can replace each default.
		setDefaultValue();
		
		if(vo != null){
			updateData(vo);
		}
	}
	
	/**
	 * The order of these calls is the vertical order of the rows on screen. Only app type "2" gets
	 * the first-row variant containing the detail switch.
	 */
	private void initPanel(){
		if(GrsdsCurrentUser.getAppType().equals("2")){
			initRow1_ctb();
		}else{
			initRow1();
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
		initRow13();
		initBtnRow();			
	}
	
	//中文姓名 英文姓名 证件类型 证件号码
	private void initRow1(){
		JPanel row = new JPanel();
		row.setPreferredSize(new Dimension(800, 40));
		row.setLayout(new LineLayout(5, 5, 5, 5, 5, 1, 0, 0));
		
		// Passing "1" routes the text through getName, which prefixes a red asterisk.
		JCLabel zwxmlabel = createLabel("中文姓名", "1", FIRSTCOL);
		row.add(zwxmlabel, "Start");	
		
		xm_tf = new JCTextField();
		xm_tf.setPreferredSize(new Dimension(110,30));
		row.add(xm_tf);
		AddButton ab = new AddButton();
		ab.setPreferredSize(new Dimension(14,15)); 
		row.add(ab);
		ab.setActionCommand("ADD");
		ab.addActionListener(mgr);
		ab.setBounds(15,15, 14, 15);
		
		
		JCLabel ywxm_label = createLabel("英文姓名", "1", FIRSTCOL);
		row.add(ywxm_label, "Start");
		
		xm_e_tf = new JCTextField();
		xm_e_tf.setPreferredSize(SECONDCOL);
		row.add(xm_e_tf);		
				
		JCLabel sfzjlx_label = createLabel("证件类型","1",LABEL_1);
		row.add(sfzjlx_label,"Start");
		
		sfzjlxbox = new JMapComboBox();
		sfzjlxbox.setPreferredSize(SECONDCOL);
		// Options come from a shared static vector in GrsdsUtil, in the same single-entry-map form
		// used throughout this file.
		sfzjlxbox.updateData(GrsdsUtil.GwsfzjlxVector);	
		row.add(sfzjlxbox);
		
		JCLabel sfzmhm_label = createLabel("证件号码", "1", LABEL_1);
		row.add(sfzmhm_label, "Start");		
		
		sfzmhm_tf = new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150,30));
		row.add(sfzmhm_tf);		
		
		infoPanel.add(row);

	}
	
	/**
	 * Same identity row as initRow1, with a "是否明细" selector (key "1" 是, key "0" 否) first and a
	 * narrower name field. Selecting in it runs the sfmx branch of itemStateChanged.
	 */
	private void initRow1_ctb(){
		JPanel row = new JPanel();
		row.setPreferredSize(new Dimension(800, 40));
		row.setLayout(new LineLayout(5, 5, 5, 5, 5, 1, 0, 0));
		
		// Built by hand rather than with createLabel, but getName still marks it as required.
		JCLabel sfmxlabel = new JCLabel(this.getName("是否明细"));
		sfmxlabel.setHorizontalAlignment(JCLabel.RIGHT);
		sfmxlabel.setPreferredSize(new Dimension(80,30));
		row.add(sfmxlabel,"Start");	
		
		sfmx = new JMapComboBox();
		sfmx.setPreferredSize(new Dimension(50,30));
		// Each option is its own one-key map, so the key becomes the code returned by
		// getSelectedKey.
		Vector<Map<String,String>> sfmxVector = new Vector<Map<String,String>>();
		Map<String,String> ymap = new HashMap<String,String>();
		ymap.put("1","是");
		Map<String,String> nmap = new HashMap<String,String>();
		nmap.put("0","否");
		sfmxVector.add(ymap);
		sfmxVector.add(nmap);
		sfmx.updateData(sfmxVector);
		sfmx.addItemListener(this);
		row.add(sfmx,"Start");
		
		JCLabel zwxmlabel = createLabel("姓名", "1", new Dimension(50,30));
		row.add(zwxmlabel, "Start");
		
		xm_tf = new JCTextField();
		xm_tf.setPreferredSize(new Dimension(90,30));
		row.add(xm_tf);
		AddButton ab = new AddButton();
		ab.setPreferredSize(new Dimension(14,15)); 
		row.add(ab);
		ab.setActionCommand("ADD");
		ab.addActionListener(mgr);
		ab.setBounds(15,15, 14, 15);
				
		JCLabel ywxm_label = createLabel("英文姓名", "1", new Dimension(70,30));
		row.add(ywxm_label, "Start");
		
		xm_e_tf = new JCTextField();
		xm_e_tf.setPreferredSize(SECONDCOL);
		row.add(xm_e_tf);		
				
		JCLabel sfzjlx_label = createLabel("证件类型","1",LABEL_1);
		row.add(sfzjlx_label,"Start");
		
		sfzjlxbox = new JMapComboBox();
		sfzjlxbox.setPreferredSize(SECONDCOL);
		sfzjlxbox.updateData(GrsdsUtil.GwsfzjlxVector);	
		row.add(sfzjlxbox);
		
		JCLabel sfzmhm_label = createLabel("证件号码", "1", LABEL_1);
		row.add(sfzmhm_label, "Start");		
		
		sfzmhm_tf = new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150,30));
		row.add(sfzmhm_tf);		
		
		infoPanel.add(row);

	}
	//是否税收协定国， 境内是否有固定居所
	private void initRow2(){
		JPanel row = createRow();
		
		JCLabel sfssxdglabel = createLabel("是否税收协定国", "0", FIRSTCOL);
		row.add(sfssxdglabel, "Start");
		
		sfssxdgbox = new JMapComboBox();
		sfssxdgbox.setPreferredSize(SECONDCOL);
		sfssxdgbox.updateData(GrsdsUtil.sfssxdgVector);
		row.add(sfssxdgbox);
		
		JCLabel jnsfyjs_label = createLabel("境内是否有固定居所","1",FIRSTCOL);
		row.add(jnsfyjs_label,"Start");
		
		jnsfyjsbox = new JMapComboBox();
		jnsfyjsbox.setPreferredSize(SECONDCOL);
		jnsfyjsbox.updateData(GrsdsUtil.jnsfyjsVector);
		row.add(jnsfyjsbox);	
		
		JCLabel zw_label = createLabel("职务","1",LABEL_1);
		row.add(zw_label,"Start");
		
		zwbox = new JMapComboBox();
		zwbox.setPreferredSize(SECONDCOL);
		zwbox.updateData(GrsdsUtil.zwVector);
		// Preselects the last element of zwVector, passing the element itself rather than a key.
		// The guard skips this when the vector is null or empty.
		if(GrsdsUtil.zwVector!=null && !GrsdsUtil.zwVector.isEmpty()){
			zwbox.setSelectedValue(GrsdsUtil.zwVector.get(GrsdsUtil.zwVector.size()-1));
		}
		row.add(zwbox);
		
		// This field is filled from the template period and made read-only in setDefaultValue.
		JCLabel sdqjlabel = createLabel("所得期","0",LABEL_1);
		row.add(sdqjlabel,"Start");
		
		sdqj_tf = new JCTextField();
		sdqj_tf.setPreferredSize(new Dimension(150,30));
		row.add(sdqj_tf);		
		infoPanel.add(row);
	}

	//收入所属期起 所属期止 在华居住情况
	private void initRow3(){
		JPanel row = createRow();           
		JCLabel srssqq_label = createLabel("收入所属期起","1",FIRSTCOL);
		row.add(srssqq_label,"Start");
		
		srssqqbox = new JCCalendarComboBox();
		srssqqbox.setPreferredSize(SECONDCOL);
		row.add(srssqqbox);		
		
		JCLabel srssqz_label = createLabel("收入所属期止", "1", FIRSTCOL);
		row.add(srssqz_label,"Start");
		
		srssqzbox = new JCCalendarComboBox();
 		srssqzbox.setPreferredSize(SECONDCOL);
		row.add(srssqzbox);		
		
		JCLabel zhjzqk_label = createLabel("在华居住情况", "1", LABEL_1);
		row.add(zhjzqk_label, "Start");
		
		zhjzqkbox = new JMapComboBox();
		zhjzqkbox.setPreferredSize(new Dimension(390,30));
		zhjzqkbox.updateData(GrsdsUtil.zhjzqkVector);
		row.add(zhjzqkbox);
		
		infoPanel.add(row);
	}
		
	//所得项目 所得子目 本月在华工作天数 本月境外工作天数
	private void initRow4(){
		JPanel row = createRow();
		
		JCLabel sdxm_label = createLabel("所得项目", "1", FIRSTCOL);
		row.add(sdxm_label,"Start");
		
		sdxmbox = new JMapComboBox();
		sdxmbox.setPreferredSize(new Dimension(220,30));
		// The list is loaded before the listener is attached, so populating it does not trigger
		// the item rules.
		sdxmbox.updateData(loadAllSdxmpmzm());// 所得项目,
		sdxmbox.addItemListener(this);
		row.add(sdxmbox);
		
		JCLabel sdzm_label = createLabel("所得子目", "0", new Dimension(55,30));
		row.add(sdzm_label,"Start");
		
		sdxmzmbox = new JMapComboBox();
		sdxmzmbox.setPreferredSize(new Dimension(250,30));
		sdxmzmbox.addItemListener(this);
		row.add(sdxmzmbox);
		
		JCLabel byzhgztslabel = createLabel("本月在华工作天数","0",LABEL_1);
		row.add(byzhgztslabel,"Start");
		
		byzhgzts_tf = new JCTextField();
		byzhgzts_tf.setPreferredSize(new Dimension(65,30));
		row.add(byzhgzts_tf);
		
		
		JCLabel byjwgztslabel = createLabel("本月境外工作天数","0",LABEL_1);
		row.add(byjwgztslabel,"Start");
		
		byjwgzts_tf = new JCTextField();
		byjwgzts_tf.setPreferredSize(new Dimension(70,30));
		row.add(byjwgzts_tf);
		
		infoPanel.add(row);
	}
	//一次离境最长天数 境内企业支付含税收入额 境外企业支付含税收入额 含税收入总额 
	private void initRow5(){
		JPanel row = createRow();
		
		JCLabel ycljzcts_label = createLabel("一次离境最长天数", "0", FIRSTCOL);
		row.add(ycljzcts_label, "Start");
		
		ycljzcts_tf = new JCTextField();
		ycljzcts_tf.setPreferredSize(SECONDCOL);
		row.add(ycljzcts_tf);		
		
		JCLabel jnqyzfhssre_label = createLabel("境内企业支付含税收入额", "0", FIRSTCOL);
		row.add(jnqyzfhssre_label, "Start");
		
		jnqyzfhssre_tf = new JCTextField();
		jnqyzfhssre_tf.setPreferredSize(SECONDCOL);
		jnqyzfhssre_tf.setEditable(false);
		row.add(jnqyzfhssre_tf);	
		
        JCLabel jwqyzfhssre_label = createLabel("境外企业支付含税收入额", "0", LABEL_1);
		row.add(jwqyzfhssre_label, "Start");
		
		jwqyzfhssre_tf = new JCTextField();
		jwqyzfhssre_tf.setPreferredSize(SECONDCOL);
		jwqyzfhssre_tf.setEditable(false);
		row.add(jwqyzfhssre_tf);	
		
		JCLabel hssre_label = createLabel("含税收入额总额", "0", LABEL_1);
		row.add(hssre_label, "Start");
		
		hssre_tf = new JCTextField();
		hssre_tf.setPreferredSize(new Dimension(150, 30));
		hssre_tf.setEditable(false);
		row.add(hssre_tf);
			
		infoPanel.add(row);
	}
	//境内企业支付收入额、境外企业支付收入额 
	private void initRow6(){
		JPanel row = createRow();
		
		JCLabel jnqyzfsre_label = createLabel("境内企业支付收入额", "0", FIRSTCOL);
		row.add(jnqyzfsre_label, "Start");
		
		jnqyzfsre_tf = new JCTextField();
		jnqyzfsre_tf.setPreferredSize(SECONDCOL);
		row.add(jnqyzfsre_tf);		
		
		JCLabel jwqyzfsre_label = createLabel("境外企业支付收入额", "0", FIRSTCOL);
		row.add(jwqyzfsre_label, "Start");
		
		jwqyzfsre_tf = new JCTextField();
		jwqyzfsre_tf.setPreferredSize(SECONDCOL);
		row.add(jwqyzfsre_tf);		
		
		JCLabel sre_label = createLabel("收入额总额", "0", LABEL_1);
		row.add(sre_label, "Start");
		
		sre_tf= new JCTextField();
		sre_tf.setPreferredSize(SECONDCOL);
		sre_tf.setEditable(false);
		row.add(sre_tf);
		
		JCLabel gjdqdm_label = createLabel("国籍","1",LABEL_1);
		row.add(gjdqdm_label, "Start");
		gjdqdmbox = new JMapComboBox();
		gjdqdmbox.setPreferredSize(SECONDCOL);
		// A placeholder is put first and selected, so no real nationality is chosen until the user
		// or updateData picks one.
		Vector<Map<String,String>> gjData = new Vector<Map<String,String>>(); 
		HashMap<String,String> gjmap = new HashMap<String,String>();
		gjmap.put("", " -- 请选择 -- ");
		gjData.add(gjmap);
		gjData.addAll(GrsdsUtil.GjdqVector);
		gjdqdmbox.updateData(gjData);
		gjdqdmbox.setSelectedIndex(0);
		row.add(gjdqdmbox);
		
		infoPanel.add(row);
	}

	//免税所得 基本养老保险 基本医疗保险 失业保险
	private void initRow7(){
		JPanel row = createRow();
		
		JCLabel mssdlabel = createLabel("免税所得", "0", FIRSTCOL);
		row.add(mssdlabel, "Start");
		
		mssd_tf = new JCTextField();
		mssd_tf.setPreferredSize(SECONDCOL);
		row.add(mssd_tf);		
		
		JCLabel jbylbx_label = createLabel("基本养老保险", "0", FIRSTCOL);
		row.add(jbylbx_label, "Start");
		
		jbylbx_tf = new JCTextField();
		jbylbx_tf.setPreferredSize(SECONDCOL);
		row.add(jbylbx_tf);		
		
		JCLabel jbyiliaobx_label = createLabel("基本医疗保险", "0", LABEL_1);
		row.add(jbyiliaobx_label, "Start");
		
		jbyiliaobx_tf= new JCTextField();
		jbyiliaobx_tf.setPreferredSize(SECONDCOL);
		row.add(jbyiliaobx_tf);	
		
		JCLabel sybx_label = createLabel("失业保险", "0", LABEL_1);
		row.add(sybx_label, "Start");
		
		sybx_tf = new JCTextField();
		sybx_tf.setPreferredSize(new Dimension(150,30));
		row.add(sybx_tf);	
		
		infoPanel.add(row);
	}
	//住房公积金 财产原值 允许扣除的税费
	private void initRow8(){
		JPanel row = createRow();
		
		JCLabel zfgjj_label = createLabel("住房公积金", "0", FIRSTCOL);
		row.add(zfgjj_label, "Start");
		
		zfgjj_tf = new JCTextField();
		zfgjj_tf.setPreferredSize(SECONDCOL);
		row.add(zfgjj_tf);   
		
		JCLabel ccyzlabel = createLabel("财产原值", "0", FIRSTCOL);
		row.add(ccyzlabel, "Start");
		
		ccyz_tf = new JCTextField();
		ccyz_tf.setPreferredSize(SECONDCOL);
		row.add(ccyz_tf);		
		
		JCLabel yxkcsf_label = createLabel("允许扣除的税费", "0", LABEL_1);
		row.add(yxkcsf_label, "Start");
		
		yxkcsf_tf = new JCTextField();
		yxkcsf_tf.setPreferredSize(SECONDCOL);
		row.add(yxkcsf_tf);	
		
		infoPanel.add(row);
	}
	//其他 合计 法定减除费用 准予扣除的捐赠额
	private void initRow9(){
		JPanel row = createRow();

		JCLabel qthnj_label = createLabel("其他", "0", FIRSTCOL);
		row.add(qthnj_label, "Start");
		
		qt_tf = new JCTextField();
		qt_tf.setPreferredSize(SECONDCOL);
		row.add(qt_tf);
		
		JCLabel hj_label = createLabel("合计", "0", FIRSTCOL);
		row.add(hj_label, "Start");
		
		hj_tf = new JCTextField();
		hj_tf.setPreferredSize(SECONDCOL);
		hj_tf.setEditable(false);
		row.add(hj_tf);		
		
		JCLabel fdjcfy_label = createLabel("法定减除费用", "0", LABEL_1);
		row.add(fdjcfy_label, "Start");
		
		fdjcfy_tf = new JCTextField();
		fdjcfy_tf.setPreferredSize(SECONDCOL);
		fdjcfy_tf.setEditable(false);
		row.add(fdjcfy_tf);		
        
        JCLabel zykcjzelabel = createLabel("准予扣除的捐赠额", "0", LABEL_1);
        row.add(zykcjzelabel, "Start");
        
        zykcjze_tf = new JCTextField();
        zykcjze_tf.setPreferredSize(new Dimension(150, 30));
        row.add(zykcjze_tf);
		
		infoPanel.add(row);
	}
	//税款负担方式 雇主负担比例 雇主负担税额 原国应纳税额
	private void initRow10(){
		JPanel row = createRow();
		
		JCLabel skfdfs_label = createLabel("税款负担方式", "1", FIRSTCOL);
		row.add(skfdfs_label, "Start");
		
		skfdfsbox = new JMapComboBox();
		skfdfsbox.setPreferredSize(SECONDCOL);
		skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
		skfdfsbox.addItemListener(this);
		row.add(skfdfsbox);		
		
		JCLabel gzfdbl_label = createLabel("雇主负担比例", "0", FIRSTCOL);
		row.add(gzfdbl_label, "Start");
		
		gzfdbl_tf = new JCTextField();
		gzfdbl_tf.setPreferredSize(SECONDCOL);
		// Recomputes 雇主负担税额 as ratio × 应纳税额 whenever the ratio text changes, but only for
		// burden methods "04" and "02". Example: ratio 0.5 and tax 300 give round(150.0), shown as
		// "150.0". Blank text counts as 0.0; non-numeric text empties the employer tax.
		gzfdbl_tf.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				// A deletion is handled exactly like an insertion, so clearing or shortening the
				// ratio also recomputes the employer tax.
				insertUpdate(e);
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
				String temp = skfdfsbox.getSelectedKey();
				if("04".equals(temp)||"02".equals(temp)){
					String gzfdbl = gzfdbl_tf.getText();
					// The listener first runs on a text change. The shown code changes this text
					// only after initPanel, so ynse_tf (from initRow11) and gzfdse_tf (created
					// below) exist by then.
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl = "0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse = "0.0";
					}
					try {
						Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
						gzfdse_tf.setText(String.valueOf(gzfdse));
					} catch (NumberFormatException ex) {
						gzfdse_tf.setText("");
					}
				}
			}
			
			// Swing plain-text documents send attribute changes rather than typed characters
			// through this callback, so ordinary typing reaches insertUpdate and removeUpdate
			// instead.
			@Override
			public void changedUpdate(DocumentEvent e) {
				String temp = skfdfsbox.getSelectedKey();
				if("04".equals(temp)||"02".equals(temp)){
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl = "0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse = "0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}
			}
		});
		row.add(gzfdbl_tf);		
		
		JCLabel gzfdse_label = createLabel("雇主负担税额", "0", LABEL_1);
		row.add(gzfdse_label, "Start");
		
		gzfdse_tf = new JCTextField();
		gzfdse_tf.setPreferredSize(SECONDCOL);
		row.add(gzfdse_tf);	
		
		JCLabel ygynse_label = createLabel("原国应纳税额", "0", LABEL_1);
		row.add(ygynse_label, "Start");
		
		ygynse_tf = new JCTextField();
		ygynse_tf.setPreferredSize(new Dimension(150,30));
		row.add(ygynse_tf);	
		
		infoPanel.add(row);
	}
	//应纳税所得额 税率 速算扣除数 应纳税额
	private void initRow11(){
		JPanel row = createRow();
		
		JCLabel ynssde_label = createLabel("应纳税所得额", "0", FIRSTCOL);
		row.add(ynssde_label, "Start");
		
		ynssde_tf = new JCTextField();
		ynssde_tf.setPreferredSize(SECONDCOL);
		ynssde_tf.setEditable(false);
		row.add(ynssde_tf);		
		
		JCLabel sllabel = createLabel("税率", "0", FIRSTCOL);
		row.add(sllabel, "Start");
		
		sl_tf = new JCTextField();
		sl_tf.setPreferredSize(SECONDCOL);	
		sl_tf.setEditable(false);
		row.add(sl_tf);		
		
		JCLabel sskcs_label = createLabel("速算扣除数", "0", LABEL_1);
		row.add(sskcs_label, "Start");
		
		sskcs_tf = new JCTextField();
		sskcs_tf.setPreferredSize(SECONDCOL);
		sskcs_tf.setEditable(false);
		row.add(sskcs_tf);	
		
		JCLabel ynse_label = createLabel("应纳税额", "0", LABEL_1);
		row.add(ynse_label, "Start");
		
		ynse_tf = new JCTextField();
		ynse_tf.setPreferredSize(new Dimension(150,30));
		ynse_tf.setEditable(false);
		row.add(ynse_tf);
		infoPanel.add(row);
	}

	//减免税额 应扣缴税额 已扣缴税额 应补(退)税额
	private void initRow12(){
		JPanel row = createRow();
		
		JCLabel jmse_label = createLabel("减免税额", "0", FIRSTCOL);
		row.add(jmse_label, "Start");
		
		jmse_tf = new JCTextField();
		jmse_tf.setPreferredSize(SECONDCOL);
		row.add(jmse_tf);		
		
		JCLabel ykjse_label = createLabel("应扣缴税额", "0", FIRSTCOL);
		row.add(ykjse_label, "Start");
		
		ykjse_tf = new JCTextField();
		ykjse_tf.setPreferredSize(SECONDCOL);
		row.add(ykjse_tf);		
		
		JCLabel ykjselabel = createLabel("已扣缴税额", "0", LABEL_1);
		row.add(ykjselabel, "Start");
		
		yikjse_tf = new JCTextField();
		yikjse_tf.setPreferredSize(SECONDCOL);
		row.add(yikjse_tf);	
		
		JCLabel ybtse_label = createLabel("应补(退)税额", "0", LABEL_1);
		row.add(ybtse_label, "Start");
		
		ybtse_tf = new JCTextField();
		ybtse_tf.setPreferredSize(new Dimension(150,30));
		ybtse_tf.setEditable(false);
		row.add(ybtse_tf);	
		infoPanel.add(row);
	}
	
	/**
	 * The two cumulative fields stay read-only unless the income item is 0109. The red result
	 * label sits at the end of this row.
	 */
	private void initRow13(){
		JPanel row = createRow();
		
		JCLabel jmse_label = createLabel("本年累计行权收入","0",FIRSTCOL);
		row.add(jmse_label,"Start");
		
		bnljxqsr_tf = new JCTextField();
		bnljxqsr_tf.setPreferredSize(SECONDCOL);
		bnljxqsr_tf.setEditable(false);
		row.add(bnljxqsr_tf);
		
		JCLabel bnljynse_label = createLabel("本年累计已纳税额","0",FIRSTCOL);
		row.add(bnljynse_label,"Start");
		
		bnljynse_tf = new JCTextField();
		bnljynse_tf.setPreferredSize(SECONDCOL);
		bnljynse_tf.setEditable(false);
		row.add(bnljynse_tf);
		
		jsjg_label = new JCLabel("计税结果：");
		jsjg_label.setHorizontalAlignment(JCLabel.RIGHT);
		jsjg_label.setPreferredSize(FIRSTCOL);
		row.add(jsjg_label,"Start");
		jsjg_tf = new JCLabel();
		jsjg_tf.setPreferredSize(new Dimension(450,30));
		row.add(jsjg_tf);
		jsjg_tf.setForeground(Color.RED);
		
		infoPanel.add(row);
	}
	
	/**
	 * The calculate button is placed at the start, and the confirm and cancel buttons at the end.
	 * Each button sends its action command to mgr.
	 */
	private void initBtnRow(){
		btnPanel = new JPanel();
		btnPanel.setMinimumSize(new Dimension(800,50));
		btnPanel.setLayout(new LineLayout(5, 20, 5, 5, 0, 10, 10, 0));
		JMButton jsbtn = new JMButton("计税");
		jsbtn.setActionCommand("CAL");
		jsbtn.addActionListener(mgr);
		jsbtn.setPreferredSize(new Dimension(100, 30));
		btnPanel.add(jsbtn, "Start");
		
		JMButton yesbtn = new JMButton("确定");
		yesbtn.setActionCommand("YES");
		yesbtn.addActionListener(mgr);
		yesbtn.setPreferredSize(new Dimension(100, 30));
		btnPanel.add(yesbtn, "End");
		JMButton cancelbtn = new JMButton("取消");
		cancelbtn.setPreferredSize(new Dimension(100, 30));
		cancelbtn.setActionCommand("CANCEL");
		cancelbtn.addActionListener(mgr);
		btnPanel.add(cancelbtn, "End");
		// This placement is temporary: the constructor later adds btnPanel to the content pane,
		// which detaches it from infoPanel.
		infoPanel.add(btnPanel);
	}
	
	/**
	 * Rows two to thirteen share this layout. The first row sets its own preferred size and layout
	 * arguments instead.
	 */
	private JPanel createRow(){
		JPanel row = new JPanel();
		row.setLayout(new LineLayout(5, 5, 5, 5, 0, 10, 10, 0));
		return row;
	}
	
	/**
	 * Type "0" gives a plain label, and any other value gives the required-field style. For
	 * example, ("职务", "1", LABEL_1) yields the HTML "*" marker followed by 职务, right-aligned and
	 * 100 by 30. The parameter named type hides the field of the same name.
	 */
	private JCLabel createLabel(String name ,String type,Dimension d){
		JCLabel label = null;
		if(type.equals("0")){
			label = new JCLabel(this.getNormalName(name));	
		}else{
			label = new JCLabel(this.getName(name));
		}
		label.setHorizontalAlignment(JCLabel.RIGHT);
		label.setPreferredSize(d);
		return label;
	}

	/**
	 * 设置默认值
	 */
	private void setDefaultValue() {
		//税款负担方式
		skfdfsbox.setSelectedValue("01");
		// The ratio and employer tax are locked to match burden method "01". This is the same
		// state the skfdfsbox branch sets when "01" is chosen.
		gzfdbl_tf.setEditable(false);
		gzfdse_tf.setEditable(false);
		//所得期
		sdqj_tf.setText(GrsdsSbTemplateVariable.getNsqj());
		// The income period comes from the declaration template and cannot be edited.
		sdqj_tf.setEditable(false);
		
		Calendar ssqqca = Calendar.getInstance();
		ssqqca.setTime(GrsdsSbTemplateVariable.getSdqq());
		Calendar ssqzca = Calendar.getInstance();
		ssqzca.setTime(GrsdsSbTemplateVariable.getSdqz());
		// The pickers use the template's default income period. itemStateChanged reapplies these
		// same dates for every item except 0103.
		srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
		srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
		
		sfzjlxbox.setSelectedValue("208");
		// The key uses the same "zspmdm|sdxmdm" form that loadAllSdxmpmzm builds, so its second
		// part is what the item rules read.
		String zspmxmdm = "101060100|0102";
		sdxmbox.setSelectedValue(zspmxmdm);
		//默认明细
		if(GrsdsCurrentUser.getAppType().equals("2")){
			// Only app type "2" has the switch. Its default is "1", which is detail mode.
			sfmx.setSelectedValue("1");
		}
	}

	/**
	 * The handler dispatches on the event source and acts only on SELECTED events, so the
	 * DESELECTED half of each change is ignored. The income-item branch sets most field states.
	 * The burden and sub-item branches refine them. The sfmx branch locks or unlocks whole groups
	 * and, for detail mode, replays the other rules.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if ((e.getSource() == sdxmbox) && e.getStateChange() == ItemEvent.SELECTED) {
			String dm = sdxmbox.getSelectedKey();
			// Keys are split on "|" and the second part is kept. For example, "101060100|0102"
			// gives "0102". A key without "|" would make index 1 throw
			// ArrayIndexOutOfBoundsException.
			String sdxm = dm.split("\\|")[1];
			if (sdxm.equals("0902") || sdxm.equals("0600") || sdxm.equals("0905")|| sdxm.equals("0904")) {// 是否需要所得子目
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				// Keeps only the sub-items whose sdxmdm equals the chosen item, in list order. The
				// first one is then selected.
				for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
					Map<String, String> map = new HashMap<String, String>();
					if (zm.getSdxmdm().equals(sdxm)) {
						map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
						zspmzmVector.add(map);
					}
				}

				sdxmzmbox.updateData(zspmzmVector);
				sdxmzmbox.setSelectedIndex(0);
			} else if (sdxm.equals("0700")) {// 利息股息红利所得
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				Map<String, String> map = new HashMap<String, String>();
				map.put("070011", "利息所得（法定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070012", "利息所得（限定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070013", "股息、红利所得（法定税率）");
				zspmzmVector.add(map);
				map = new HashMap<String, String>();
				map.put("070014", "股息、红利所得（限定税率）");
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

			} else {
				Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
				sdxmzmbox.updateData(zspmzmVector);
			}
			
			// In non-detail mode, the handler stops after refreshing the sub-item list. All field
			// states are left as the sfmx branch set them.
			if(GrsdsCurrentUser.getAppType().equals("2") && "0".equals(sfmx.getSelectedKey())){
				return;
			}
			
			if (sdxm.equals("0400") || sdxm.equals("0600") || sdxm.equals("0800")|| sdxm.equals("0801") || sdxm.equals("0899")|| sdxm.equals("0900") 
					|| sdxm.equals("0999") || sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0902")) {// 允许扣除的税费是否可用
				// Throughout this branch, locking a field is paired with setting its text to
				// "0.0", so a locked field does not keep a value from an earlier item.
				yxkcsf_tf.setEditable(true);
			} else {
				yxkcsf_tf.setEditable(false);
				yxkcsf_tf.setText("0.0");
			}
			if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700")
					|| sdxm.equals("0800") || sdxm.equals("0902")
					|| sdxm.equals("0904") || sdxm.equals("090402")
					|| sdxm.equals("090401") || sdxm.equals("0901")
					|| sdxm.equals("0905") || sdxm.equals("0999")
					|| sdxm.equals("1000")|| sdxm.equals("9900")
					|| sdxm.equals("0801") || sdxm.equals("0899")) {// 免税所得是否可用
				mssd_tf.setEditable(false);
				mssd_tf.setText("0.0");
			} else {
				mssd_tf.setEditable(true);
			}
			if (sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999")) {// 财产原值是否可以编辑
				ccyz_tf.setEditable(true);
			} else {
				ccyz_tf.setText("0.0");
				hj_tf.setText("0.0");
				ccyz_tf.setEditable(false);
			}

			// The four social-insurance and housing-fund fields open together only for items 0101,
			// 0102, 0103 and 0108. Any other item locks and zeroes all four.
			if (sdxm.equals("0101") || sdxm.equals("0102") || sdxm.equals("0108") || sdxm.equals("0103")) {// 基本养老保险金额是否可用
				jbylbx_tf.setEditable(true);
				jbyiliaobx_tf.setEditable(true);
				sybx_tf.setEditable(true);
				zfgjj_tf.setEditable(true);
			} else {
				jbylbx_tf.setEditable(false);
				jbyiliaobx_tf.setEditable(false);
				sybx_tf.setEditable(false);
				zfgjj_tf.setEditable(false);
				jbylbx_tf.setText("0.0");
				jbyiliaobx_tf.setText("0.0");
				sybx_tf.setText("0.0");
				zfgjj_tf.setText("0.0");
			}
			
			// The "其他" amount is closed for a long list of items, including 0104 and 0400, which
			// the tax-free rule above does not lock.
			if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700")
					|| sdxm.equals("0800") || sdxm.equals("0902")
					|| sdxm.equals("0904") || sdxm.equals("090402")
					|| sdxm.equals("090401") || sdxm.equals("0901")
					|| sdxm.equals("0905") || sdxm.equals("0999")
					|| sdxm.equals("1000") || sdxm.equals("9900") 
					|| sdxm.equals("0400") || sdxm.equals("0899")
					|| sdxm.equals("0801")|| sdxm.equals("0104")){
				qt_tf.setEditable(false);
				qt_tf.setText("0.0");
			}else{
				qt_tf.setEditable(true);
			}
			
			// Item 0400 gets only the two options from loadSkfdfs, while every other item gets the
			// full shared list. Unlike the detail-mode path, the previously chosen method is not
			// re-selected after the reload.
			if(sdxm.equals("0400")){
				skfdfsbox.updateData(loadSkfdfs());
			}else{			
				skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
			}
			// 部分所得项目税款负担方式不能选择
			if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0111")
					||sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")||sdxm.equals("0800")||sdxm.equals("090201")
					||sdxm.equals("0904")||sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")
					||sdxm.equals("1000")||sdxm.equals("9900")){
					// For these items the method is forced to "01" and the selector is disabled,
					// so the user cannot pick an employer-burden method.
					skfdfsbox.setSelectedValue("01");
					skfdfsbox.setEnabled(false);
			}else{
				skfdfsbox.setEnabled(true);
			}
			
			// This later check decides ccyz_tf's final state and also opens it for 0902. For
			// example, with 0902 the earlier check zeroes and locks both ccyz_tf and hj_tf, and
			// this one reopens ccyz_tf with "0.0".
			if(sdxm.equals("0902") || sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999")){// 财产原值是否可以编辑
				ccyz_tf.setEditable(true);
			}else{
				ccyz_tf.setText("0.0");
				hj_tf.setText("0.0");
				ccyz_tf.setEditable(false);
			}
			// The cumulative option-income fields are used only for item 0109. For any other item
			// they are zeroed and locked.
			if(sdxm.equals("0109")){
				bnljxqsr_tf.setEditable(true);
				bnljynse_tf.setEditable(true);
			}else{
				bnljxqsr_tf.setText("0.0");
				bnljxqsr_tf.setEditable(false);
				bnljynse_tf.setText("0.0");
				bnljynse_tf.setEditable(false);
			}
			// The rate is locked for every item here. The sub-item branch may reopen it for
			// particular sub-items.
			sl_tf.setEditable(false);
			// Unlike the matching list in the sfmx branch, this one includes 0109. Choosing that
			// item here zeroes and locks the foreign income and original-country tax fields.
			if(sdxm.equals("9900") || sdxm.equals("1000") || sdxm.equals("0999") || sdxm.equals("0905")
					|| sdxm.equals("0901") || sdxm.equals("0904") || sdxm.equals("0902") || sdxm.equals("0899") 
					||sdxm.equals("0801") || sdxm.equals("0700") || sdxm.equals("0600") || sdxm.equals("0500")
					|| sdxm.equals("0109")){
				jwqyzfsre_tf.setText("0.0");
				jwqyzfsre_tf.setEditable(false);
				ygynse_tf.setText("0.0");
				ygynse_tf.setEditable(false);
			}else{
				jwqyzfsre_tf.setEditable(true);	
				ygynse_tf.setEditable(true);
			}
			// Item 0400 keeps foreign income editable but still zeroes and locks the
			// original-country tax.
			if(sdxm.equals("0400")){
				ygynse_tf.setText("0.0");
				ygynse_tf.setEditable(false);
			}
			// Item 0103 switches both pickers to the template's year-based period. Every other
			// item restores the ordinary income period.
			if(sdxm.equals("0103")){
				srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqq()));
				srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrndssqz()));
			}else{
				srssqqbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq()));
				srssqzbox.setDateString(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz()));
			}
			// Reopened on every item change. The burden-method and sub-item branches can lock it
			// again.
			zykcjze_tf.setEditable(true);
		} else if((e.getSource() == skfdfsbox) && e.getStateChange() == ItemEvent.SELECTED){
			// In non-detail mode, choosing a method changes nothing else on the form.
			if(GrsdsCurrentUser.getAppType().equals("2") && "0".equals(sfmx.getSelectedKey())){
				return;
			}
			String fdfsdm = skfdfsbox.getSelectedKey();
			// Method "04" lets the user type the ratio and computes the employer tax once from its
			// current text. For example, ratio "0.3" with a blank tax gives round(0.3 × 0.0).
			// Later ratio edits go through the document listener.
			if(fdfsdm.equals("04")){
				gzfdbl_tf.setEditable(true);
				gzfdse_tf.setEditable(false);
				String gzfdbl = gzfdbl_tf.getText();
				String ynse = ynse_tf.getText();
				if(StringUtils.isBlank(gzfdbl)){
					gzfdbl = "0.0";
				}
				if(StringUtils.isBlank(ynse)){
					ynse = "0.0";
				}
				
				Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
				gzfdse_tf.setText(String.valueOf(gzfdse));
			}else if(fdfsdm.equals("03")){
				gzfdbl_tf.setEditable(false);
				gzfdbl_tf.setText("0.0");
				gzfdse_tf.setEditable(true);	
				gzfdse_tf.setText("0.0");
			}else if(fdfsdm.equals("01")||fdfsdm.equals("02")){
				gzfdbl_tf.setEditable(false);
				gzfdse_tf.setEditable(false);
				gzfdbl_tf.setText("0.0");
				if(fdfsdm.equals("02")){
					gzfdbl_tf.setText("1");
					String gzfdbl = gzfdbl_tf.getText();
					String ynse = ynse_tf.getText();
					if(StringUtils.isBlank(gzfdbl)){
						gzfdbl = "0.0";
					}
					if(StringUtils.isBlank(ynse)){
						ynse = "0.0";
					}
					Double gzfdse = GSsdsjsUtilityCalc.round(Double.parseDouble(gzfdbl)*Double.parseDouble(ynse));
					gzfdse_tf.setText(String.valueOf(gzfdse));
				}else{
					gzfdse_tf.setText("0.0");
				}
			}
			// Any method other than "01" clears and locks the donation deduction.
			if(!fdfsdm.equals("01")){
				zykcjze_tf.setEditable(false);
				zykcjze_tf.setText("0.0");
			}
		}else if((e.getSource() == sdxmzmbox) && e.getStateChange() == ItemEvent.SELECTED){
			// Non-detail mode skips the sub-item rules, just as it skips the other selection
			// rules.
			if(GrsdsCurrentUser.getAppType().equals("2") && "0".equals(sfmx.getSelectedKey())){
				return;
			}
			String zspmzm = sdxmzmbox.getSelectedKey();
			// 部分所得子目税款负担方式不能选择
			if(zspmzm.equals("0108")||zspmzm.equals("0107")
					||zspmzm.equals("0111")||zspmzm.equals("0109")||zspmzm.equals("0112")||zspmzm.equals("0500")
					||zspmzm.equals("090201")||zspmzm.equals("090203")||zspmzm.equals("090204")){
				// Certain sub-items force method "01" and disable the selector, just as certain
				// items do in the income-item branch.
				skfdfsbox.setSelectedValue("01");
				skfdfsbox.setEnabled(false);
			}else{
				skfdfsbox.setEnabled(true);
			}
			// The rate becomes typeable only for the listed sub-items. For any other sub-item it
			// is locked without its text being changed.
			if(sdxmzmbox.getSelectedKey().equals("060002") || sdxmzmbox.getSelectedKey().equals("070012") 
					|| sdxmzmbox.getSelectedKey().equals("070014") || zspmzm.equals("090203") || zspmzm.equals("060002")){
				sl_tf.setEditable(true);
			}else{
				sl_tf.setEditable(false);
			}
			// For sub-items 090203 and 090204, four amount fields are zeroed and locked together.
			if(zspmzm.equals("090204") || zspmzm.equals("090203")){
				jwqyzfsre_tf.setText("0.0");
				jwqyzfsre_tf.setEditable(false);
				ygynse_tf.setText("0.0");
				ygynse_tf.setEditable(false);
				ccyz_tf.setText("0.0");
				ccyz_tf.setEditable(false);
				zykcjze_tf.setText("0.0");
				zykcjze_tf.setEditable(false);
			}
			if(zspmzm.equals("070012") || zspmzm.equals("070014")){
				zykcjze_tf.setEditable(false);
				zykcjze_tf.setText("0.0");
			}
		}else if ((e.getSource() == sfmx)&& e.getStateChange() == ItemEvent.SELECTED) {
			//如果员工不明细
			if("0".equals(sfmx.getSelectedKey())){
				// Non-detail mode locks all identity and day-count inputs and opens every amount
				// and result field, including computed ones, for manual entry. It also clears the
				// result label. Combo boxes are locked with setEditableAll rather than
				// setEditable.
				xm_tf.setEditable(false); //姓名
				xm_e_tf.setEditable(false);//英文名
				sfzjlxbox.setEditableAll(false);
				gjdqdmbox.setEditableAll(false);
				sfzmhm_tf.setEditable(false);
				zwbox.setEditableAll(false);
				zhjzqkbox.setEditableAll(false);
				sfssxdgbox.setEditableAll(false);
				jnsfyjsbox.setEditableAll(false);
				byzhgzts_tf.setEditable(false); //本月在华工作天数
				byjwgzts_tf.setEditable(false); //本月境外工作天数
				ycljzcts_tf.setEditable(false); //一次离境最长天数
				
				jnqyzfhssre_tf.setEditable(true);  //境内企业支付含税收入额
				jwqyzfhssre_tf.setEditable(true);  //境外企业支付含税收入额
				hssre_tf.setEditable(true);  //含税收入额
				
				sre_tf.setEditable(true);  //收入额
				mssd_tf.setEditable(true);  //免税收入
				
				jbylbx_tf.setEditable(true);  //基本养老保险
				jbyiliaobx_tf.setEditable(true);  //基本医疗保险
				sybx_tf.setEditable(true); //失业保险
				zfgjj_tf.setEditable(true);  //住房公积金
				ccyz_tf.setEditable(true);  //财产原值
				yxkcsf_tf.setEditable(true);  //允许扣除的税费 
				qt_tf.setEditable(true);  //其他
				hj_tf.setEditable(true);   //合计
				fdjcfy_tf.setEditable(true);  //法定减除
				skfdfsbox.setEditableAll(true);   //税款负担方式
				zykcjze_tf.setEditable(true); //准予扣除
				gzfdbl_tf.setEditable(true);  //雇主负担比例
				gzfdse_tf.setEditable(true);       //雇主负担额
				ynssde_tf.setEditable(true);   //应纳税所得额
				sl_tf.setEditable(true);   //税率
				sskcs_tf.setEditable(true);  //速算扣除
				ynse_tf.setEditable(true);  //应纳税额
				jmse_tf.setEditable(true);   //减免税额
				ykjse_tf.setEditable(true);   //应扣缴税额
				yikjse_tf.setEditable(true);   //已扣缴税额
				ybtse_tf.setEditable(true);  //应补(退)税额
				bnljxqsr_tf.setEditable(true);   //本年累计行权收入
				bnljynse_tf.setEditable(true);  //本年累计已纳税额
				jsjg_tf.setText("");
			}else if("1".equals(sfmx.getSelectedKey())){
				// Returning to detail mode reopens the identity inputs and then replays the item,
				// burden and sub-item rules. Those rules are needed because non-detail mode had
				// opened every field.
				xm_tf.setEditable(true); //姓名
				xm_e_tf.setEditable(true);//英文名
				sfzjlxbox.setEditableAll(true);
				gjdqdmbox.setEditableAll(true);
				sfzmhm_tf.setEditable(true);
				zwbox.setEditableAll(true);
				zhjzqkbox.setEditableAll(true);
				sfssxdgbox.setEditableAll(true);
				jnsfyjsbox.setEditableAll(true);
				byzhgzts_tf.setEditable(true); //本月在华工作天数
				byjwgzts_tf.setEditable(true); //本月境外工作天数
				ycljzcts_tf.setEditable(true); //一次离境最长天数
				// The same "zspmdm|sdxmdm" split as in the item branch. The current item is read
				// back instead of coming from an event.
				String dm = sdxmbox.getSelectedKey();
				String sdxm = dm.split("\\|")[1];
				if (sdxm.equals("0902") || sdxm.equals("0600") || sdxm.equals("0905")|| sdxm.equals("0904")) {// 是否需要所得子目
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
				} else if (sdxm.equals("0700")) {// 利息股息红利所得
					Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
					Map<String, String> map = new HashMap<String, String>();
					map.put("070011", "利息所得（法定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070012", "利息所得（限定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070013", "股息、红利所得（法定税率）");
					zspmzmVector.add(map);
					map = new HashMap<String, String>();
					map.put("070014", "股息、红利所得（限定税率）");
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

				} else {
					Vector<Map<String, String>> zspmzmVector = new Vector<Map<String, String>>();
					sdxmzmbox.updateData(zspmzmVector);
				}
				
				// From here, the checks mirror the income-item branch against the currently
				// selected item, with three differences. The burden method is preserved across the
				// reload, 0109 is absent from the foreign-income list, and the burden and sub-item
				// rules are applied inline.
				if (sdxm.equals("0400") || sdxm.equals("0600") || sdxm.equals("0800")|| sdxm.equals("0801") || sdxm.equals("0899")|| sdxm.equals("0900") 
						|| sdxm.equals("0999") || sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0902")) {// 允许扣除的税费是否可用
					yxkcsf_tf.setEditable(true);
				} else {
					yxkcsf_tf.setEditable(false);
					yxkcsf_tf.setText("0.0");
				}
				if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700")
						|| sdxm.equals("0800") || sdxm.equals("0902")
						|| sdxm.equals("0904") || sdxm.equals("090402")
						|| sdxm.equals("090401") || sdxm.equals("0901")
						|| sdxm.equals("0905") || sdxm.equals("0999")
						|| sdxm.equals("1000")|| sdxm.equals("9900")
						|| sdxm.equals("0801") || sdxm.equals("0899")) {// 免税所得是否可用
					mssd_tf.setEditable(false);
					mssd_tf.setText("0.0");
				} else {
					mssd_tf.setEditable(true);
				}
				if (sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999")) {// 财产原值是否可以编辑
					ccyz_tf.setEditable(true);
				} else {
					ccyz_tf.setText("0.0");
					hj_tf.setText("0.0");
					ccyz_tf.setEditable(false);
				}

				if (sdxm.equals("0101") || sdxm.equals("0102") || sdxm.equals("0108") || sdxm.equals("0103")) {// 基本养老保险金额是否可用
					jbylbx_tf.setEditable(true);
					jbyiliaobx_tf.setEditable(true);
					sybx_tf.setEditable(true);
					zfgjj_tf.setEditable(true);
				} else {
					jbylbx_tf.setEditable(false);
					jbyiliaobx_tf.setEditable(false);
					sybx_tf.setEditable(false);
					zfgjj_tf.setEditable(false);
					jbylbx_tf.setText("0.0");
					jbyiliaobx_tf.setText("0.0");
					sybx_tf.setText("0.0");
					zfgjj_tf.setText("0.0");
				}
				
				if (sdxm.equals("0500") || sdxm.equals("0600") || sdxm.equals("0700")
						|| sdxm.equals("0800") || sdxm.equals("0902")
						|| sdxm.equals("0904") || sdxm.equals("090402")
						|| sdxm.equals("090401") || sdxm.equals("0901")
						|| sdxm.equals("0905") || sdxm.equals("0999")
						|| sdxm.equals("1000") || sdxm.equals("9900") 
						|| sdxm.equals("0400") || sdxm.equals("0899")
						|| sdxm.equals("0801")|| sdxm.equals("0104")){
					qt_tf.setEditable(false);
					qt_tf.setText("0.0");
				}else{
					qt_tf.setEditable(true);
				}
				
				if(sdxm.equals("0400")){
					skfdfsbox.updateData(loadSkfdfs());
				}else{		
					// The selected method's code is saved before the reload and restored
					// afterwards, so switching back to detail mode keeps the user's choice.
					String skfdfs = skfdfsbox.getSelectedKey();
					skfdfsbox.updateData(GrsdsUtil.skfdfsVector);
					skfdfsbox.setSelectedValue(skfdfs);
					skfdfs = skfdfsbox.getSelectedValue();
				}
				// 部分所得项目税款负担方式不能选择
				if(sdxm.equals("0107")||sdxm.equals("0108")||sdxm.equals("0109")||sdxm.equals("0110")||sdxm.equals("0111")
						||sdxm.equals("0500")||sdxm.equals("0600")||sdxm.equals("0700")||sdxm.equals("0800")||sdxm.equals("090201")
						||sdxm.equals("0904")||sdxm.equals("0905")||sdxm.equals("0901")||sdxm.equals("0999")
						||sdxm.equals("1000")||sdxm.equals("9900")){
						skfdfsbox.setSelectedValue("01");
						skfdfsbox.setEnabled(false);
				}else{
					skfdfsbox.setEnabled(true);
				}
				
				if(sdxm.equals("0902") || sdxm.equals("0905") || sdxm.equals("0901") || sdxm.equals("0999")){// 财产原值是否可以编辑
					ccyz_tf.setEditable(true);
				}else{
					ccyz_tf.setText("0.0");
					hj_tf.setText("0.0");
					ccyz_tf.setEditable(false);
				}
				if(sdxm.equals("0109")){
					bnljxqsr_tf.setEditable(true);
					bnljynse_tf.setEditable(true);
				}else{
					bnljxqsr_tf.setText("0.0");
					bnljxqsr_tf.setEditable(false);
					bnljynse_tf.setText("0.0");
					bnljynse_tf.setEditable(false);
				}
				sl_tf.setEditable(false);
				if(sdxm.equals("9900")|| sdxm.equals("1000") || sdxm.equals("0999") || sdxm.equals("0905")
						|| sdxm.equals("0901") || sdxm.equals("0904") || sdxm.equals("0902") || sdxm.equals("0899") 
						||sdxm.equals("0801") || sdxm.equals("0700") || sdxm.equals("0600") || sdxm.equals("0500")){
					jwqyzfsre_tf.setText("0.0");
					jwqyzfsre_tf.setEditable(false);
					ygynse_tf.setText("0.0");
					ygynse_tf.setEditable(false);
				}else{
					jwqyzfsre_tf.setEditable(true);	
					ygynse_tf.setEditable(true);
				}
				if(sdxm.equals("0400")){
					ygynse_tf.setText("0.0");
					ygynse_tf.setEditable(false);
				}
				zykcjze_tf.setEditable(true);
				//税款负担方式
				String fdfsdm = skfdfsbox.getSelectedKey();
				// Unlike the skfdfsbox branch, this path zeroes the employer tax for "04" instead of
				// recomputing it from the ratio.
				if(fdfsdm.equals("04")){
					gzfdbl_tf.setEditable(true);
					gzfdse_tf.setText("0.0");
					gzfdse_tf.setEditable(false);
				}else if(fdfsdm.equals("03")){
					gzfdbl_tf.setEditable(false);
					gzfdbl_tf.setText("0.0");
					gzfdse_tf.setEditable(true);
				}else if(fdfsdm.equals("01")||fdfsdm.equals("02")){
					gzfdbl_tf.setEditable(false);
					gzfdse_tf.setEditable(false);
					gzfdbl_tf.setText("0.0");
					// For "02", setting the ratio to "1" is enough. The ratio's document listener
					// sees method "02" and recomputes the employer tax from ynse_tf.
					if(fdfsdm.equals("02")){
						gzfdbl_tf.setText("1");
					}else{
						gzfdse_tf.setText("0.0");
					}
				}
				if(!fdfsdm.equals("01")){
					zykcjze_tf.setEditable(false);
					zykcjze_tf.setText("0.0");
				}
				String zspmzm = sdxmzmbox.getSelectedKey();
				// 部分所得子目税款负担方式不能选择
				if(zspmzm.equals("0108")||zspmzm.equals("0107")
						||zspmzm.equals("0111")||zspmzm.equals("0109")||zspmzm.equals("0112")||zspmzm.equals("0500")
						||zspmzm.equals("090201")||zspmzm.equals("090203")||zspmzm.equals("090204")){
					// The sub-item rule runs after the burden rules, so a sub-item can still force
					// method "01" and disable the selector.
					skfdfsbox.setSelectedValue("01");
					skfdfsbox.setEnabled(false);
				}else{
					skfdfsbox.setEnabled(true);
				}
				if(sdxmzmbox.getSelectedKey().equals("060002") || sdxmzmbox.getSelectedKey().equals("070012") 
						|| sdxmzmbox.getSelectedKey().equals("070014") || zspmzm.equals("090203") || zspmzm.equals("060002")){
					sl_tf.setEditable(true);
				}else{
					sl_tf.setEditable(false);
				}
				if(zspmzm.equals("090204") || zspmzm.equals("090203")){
					jwqyzfsre_tf.setText("0.0");
					jwqyzfsre_tf.setEditable(false);
					ygynse_tf.setText("0.0");
					ygynse_tf.setEditable(false);
					ccyz_tf.setText("0.0");
					ccyz_tf.setEditable(false);
					zykcjze_tf.setText("0.0");
					zykcjze_tf.setEditable(false);
				}
				if(zspmzm.equals("070012") || zspmzm.equals("070014")){
					zykcjze_tf.setEditable(false);
					zykcjze_tf.setText("0.0");
				}
			}
		}
	}
	
	/**
	 * Copies the record into the form. Amounts are formatted with df to two decimals. The ratio,
	 * rate and day counts are converted by string concatenation, so 0.5 shows as "0.5". Code
	 * fields are applied by selecting their keys.
	 */
	public void updateData(GSmxjsVO vo) {
		xm_tf.setText(vo.getZwxm());
		sfzmhm_tf.setText(vo.getSfzmhm());
		xm_e_tf.setText(vo.getYwxm());

		// The certificate type, position and residence selectors keep their defaults when the
		// record has no code for them.
		if (StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
			sfzjlxbox.setSelectedValue(vo.getSfzmlbdm());
		}
		// The item key is rebuilt in the "zspmdm|sdxmdm" form the combo uses. It is set before the
		// sub-item and burden method, because the item rules rebuild those lists when a selection
		// event fires.
		sdxmbox.setSelectedValue(vo.getZspmdm() + "|" + vo.getSdxmdm());
		sdxmzmbox.setSelectedValue(vo.getSdxmzmdm());
 		gjdqdmbox.setSelectedValue(vo.getGjdm());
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
		skfdfsbox.setSelectedValue(vo.getFdfsdm());
		// Setting the ratio fires its document listener. Under method "04" or "02", that listener
		// writes an employer tax computed from ynse_tf before ynse_tf has been loaded.
		gzfdbl_tf.setText(vo.getGzfdbl() + "");
		// This runs after the ratio, so the stored employer tax replaces whatever the ratio's
		// listener had just computed.
		gzfdse_tf.setText(df.format(vo.getGzfdse()));
		ynssde_tf.setText(df.format(vo.getYingnssde()));
		sl_tf.setText(vo.getSl() + "");
		sskcs_tf.setText(df.format(vo.getSskcsje()));
		ynse_tf.setText(df.format(vo.getYingnseje()));
		jmse_tf.setText(df.format(vo.getPzjmje()));
		ykjse_tf.setText(df.format(vo.getYingkjse()));
		yikjse_tf.setText(df.format(vo.getYikjse()));
		ybtse_tf.setText(df.format(vo.getBqybtseje()));
		jsjg_tf.setText(vo.getJsjg());
		ygynse_tf.setText(df.format(vo.getYgyingnse()));
		jnqyzfhssre_tf.setText(df.format(vo.getJnhssreje()));
		jwqyzfhssre_tf.setText(df.format(vo.getJwhssreje()));
		hssre_tf.setText(df.format(vo.getHssreje()));
		jnqyzfsre_tf.setText(df.format(vo.getSrjnqyzf()));
		jwqyzfsre_tf.setText(df.format(vo.getSrjwqyzf()));
		sre_tf.setText(df.format(vo.getSrze()));
		byzhgzts_tf.setText(vo.getByzhgzts() + "");
		byjwgzts_tf.setText(vo.getByjwgzts() + "");
		ycljzcts_tf.setText(vo.getYcljzcts() + "");
		if (!StringUtils.isEmpty(vo.getZwdm())) {
			zwbox.setSelectedValue(vo.getZwdm());
		}
		if (!StringUtils.isEmpty(vo.getZhjzqkdm())) {
			zhjzqkbox.setSelectedValue(vo.getZhjzqkdm());
		}
    	if(GrsdsCurrentUser.getAppType().equals("2")){
    		// For app type "2", a blank detail flag is treated as "1" and written back into the
    		// passed record before being selected.
    		if(StringUtils.isBlank(StringUtils.trimToEmpty(vo.getSfmxsb()))){
    			vo.setSfmxsb("1");
    		}
    		sfmx.setSelectedValue(vo.getSfmxsb());
    	}
		sfssxdgbox.setSelectedValue(vo.getSfssxdgdm());
		jnsfyjsbox.setSelectedValue(vo.getJnsfyjsdm());
		bnljxqsr_tf.setText(df.format(vo.getBnljxqsr()));
		bnljynse_tf.setText(df.format(vo.getBnljynse()));
		// The dates are applied last. Any exception from setDateString is swallowed, so the picker
		// keeps the date it already showed.
		try{
		if(StringUtils.isNotBlank(vo.getSrssqq())){
			srssqqbox.setDateString(vo.getSrssqq());
		}
		if(StringUtils.isNotBlank(vo.getSrssqz())){
		srssqzbox.setDateString(vo.getSrssqz());
		}
	}catch(Exception e){}
	}

	/**
	 * Builds the required-field caption as HTML so JLabel renders a red asterisk before the text.
	 * For example, "姓名" becomes the red "*", a non-breaking space, and 姓名.
	 */
	private String getName(String name) {
		name = "<html><span style='color:red;font-size:12;'>*</span>&nbsp;"+ name + "</html>";
		return name;
	}
	
	/**
	 * Builds the plain caption, wrapping the text in an HTML span with a leading non-breaking
	 * space so it lines up with the required-style captions.
	 */
	private String getNormalName(String name) {
		name = "<html><span style='text-align:center;vertical-align:middle'>&nbsp;"+ name + "</span></html>";
		return name;
	}
	
	public SbxxFrame getFrame() {
		return frame;
	}


	/**
	 * These getters expose the dialog's widgets so code outside this class can read and set field
	 * values.
	 */
	public JCTextField getXm_tf() {
		return xm_tf;
	}

	public JCTextField getXm_e_tf() {
		return xm_e_tf;
	}

	public JCTextField getSfzmhm_tf() {
		return sfzmhm_tf;
	}

	public JCTextField getSdqj_tf() {
		return sdqj_tf;
	}

	public JCLabel getJsjg_tf() {
		return jsjg_tf;
	}

	public JCTextField getHssre_tf() {
		return hssre_tf;
	}

	public JCTextField getJnqyzfhssre_tf() {
		return jnqyzfhssre_tf;
	}

	public JCTextField getJwqyzfhssre_tf() {
		return jwqyzfhssre_tf;
	}

	public JCTextField getSre_tf() {
		return sre_tf;
	}

	public JCTextField getJnqyzfsre_tf() {
		return jnqyzfsre_tf;
	}

	public JCTextField getJwqyzfsre_tf() {
		return jwqyzfsre_tf;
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

	public JCTextField getByzhgzts_tf() {
		return byzhgzts_tf;
	}

	public JCTextField getYcljzcts_tf() {
		return ycljzcts_tf;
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

	public JMapComboBox getSfzjlxbox() {
		return sfzjlxbox;
	}

	public JMapComboBox getSfssxdgbox() {
		return sfssxdgbox;
	}

	public JMapComboBox getJnsfyjsbox() {
		return jnsfyjsbox;
	}

	public JMapComboBox getZwbox() {
		return zwbox;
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

	/**
	 * Exposes the serialization id; it has no part in the form's behaviour.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public JPanel getInfoPanel() {
		return infoPanel;
	}

	public JPanel getBtnPanel() {
		return btnPanel;
	}

	public static Dimension getLabel1() {
		return LABEL_1;
	}

	public static Dimension getFirstcol() {
		return FIRSTCOL;
	}

	public static Dimension getSecondcol() {
		return SECONDCOL;
	}

	public JCTextField getYgynse_tf() {
		return ygynse_tf;
	}

	public JMapComboBox getZhjzqkbox() {
		return zhjzqkbox;
	}

	public AddGwSbxxMgr getMgr() {
		return mgr;
	}

	/**
	 * Both this and getType_2 return the same constructor argument.
	 */
	public int getDialogType() {
		return type;
	}

	public int getType_2() {
		return type;
	}

	public GSmxjsVO getVo() {
		return vo;
	}

	public JCLabel getJsjg_label() {
		return jsjg_label;
	}

	/**
	 * Returns the nj_tf field.
	 */
	public JCTextField getNj_tf() {
		return nj_tf;
	}

	public JCTextField getBnljxqsr_tf() {
		return bnljxqsr_tf;
	}

	public JCTextField getBnljynse_tf() {
		return bnljynse_tf;
	}

	public JMapComboBox getGjdqdmbox() {
		return gjdqdmbox;
	}
	
	/**
	 * 加载所得项目
	 */
	public Vector<Map<String, String>> loadAllSdxmpmzm() {
		Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String, String>>();
		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		Map<String,String> temp = new HashMap<String,String>();
		for (int i = 0; i < sdxmpmzmList.size(); i++) {
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			String key = dm.getZspmdm()+"|"+dm.getSdxmdm();
			String value = dm.getSdxmmc();
			if (!dm.getXybz().equals("N")&&!StringUtils.isNotBlank(temp.get(key))
					&&!"正常工资薪金".equals(value)&&!"特殊行业工资薪金".equals(value)
					&&!"内退一次性补偿金".equals(value)&&!"解除劳动合同一次性补偿".equals(value)
					&&!"企业年金".equals(value)&&!"提前退休一次性补贴".equals(value)) {
				temp.put(key, value);
				map.put(key, value);
				sdxmpmzmVector.add(map);
			}
		}
		return sdxmpmzmVector;
	}
	
	/**
	 * Returns only the "01" and "02" burden options. The item rules use this list instead of the
	 * shared one when item 0400 is chosen.
	 */
	public Vector<Map<String, String>> loadSkfdfs(){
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

	public JCTextField getByjwgzts_tf() {
		return byjwgzts_tf;
	}

	/**
	 * Returns null unless the app type is "2", because only initRow1_ctb creates this box.
	 */
	public JMapComboBox getSfmx() {
		return sfmx;
	}
	
	
}
