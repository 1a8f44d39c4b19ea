/*
 * Builds a two-tab Swing screen that estimates whether a small low-profit enterprise qualifies for
 * tax relief: one tab covers the corporate income tax reduction and the other covers the business
 * tax exemption. Each tab's builder lays out question rows in a GridBagLayout using three shared
 * constraint objects, then adds a calculate/reset button row and a result panel that stays hidden
 * until the first calculation. Calculate validates the text fields, reports the last error through
 * the shared CurrentUser message slot, and otherwise checks fixed thresholds and shows a coloured
 * HTML verdict. Reset discards the tab and rebuilds it, which replaces the field, group and
 * result-panel references. A SsyhcsqMgr bound to this panel listens to every radio button and to
 * the collection-type combo box.
 */
package com.mitetia.etp.gui.swgj.ssyhcsq;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.swgj.ColorTopPanel;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCComboBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * @category 税收优惠测算
 */
public class SsyhcsqPanel extends JPanel {

	private static final long serialVersionUID = -1804155518524285260L;
	
	private ColorTopPanel ssyhcsqPanel;

	private JPanel centerPanel;
	
	private JPanel mzyysPanel;
	
	/**
	 * Result panel of the income tax tab; it is hidden when built and shown by yhcsMethod.
	 */
	private CsjgPanel cjPanel;
	
	/**
	 * Result panel of the business tax tab; it is hidden when built and shown by yysyhcsMethod.
	 */
	private CsjgPanel yyscjPanel;
	
	/**
	 * Constraints for a component that fills the rest of its grid row, used for full-width rows
	 * such as buttons and results.
	 */
	private GridBagConstraints gbc_1_2;
	
	/**
	 * Takes one cell and is paired with gbc_1_1_end, so the question rows come out two per line.
	 */
	private GridBagConstraints gbc_1_1_start;

	private GridBagConstraints gbc_1_1_end;

	/**
	 * Radio groups whose selected action command is read at calculation time: group1 uses the
	 * "ky_" commands, group2 "hy_" and group3 "rq_".
	 */
	private ButtonGroup group1;

	private ButtonGroup group2;
	
	private ButtonGroup group3;
	
	/**
	 * Input fields that are re-created whenever their tab is reset.
	 */
	private JCTextField cyrsField;
	
	private JCTextField zczeField;

	private JCTextField jnsjlreField;
	
	private JCTextField ydyyeField;

	private JCComboBox qylxBox;

	private JCComboBox zslxBox;
	
	private SsyhcsqMgr ssyhcsqMgr;
	
	/**
	 * Yes/no options, which getRadioQuestionPanel turns into commands such as "hy_1" for yes and
	 * "hy_2" for no.
	 */
	private String[] titArr = {"是","否"};
	
	/**
	 * Month/quarter options, which become "rq_1" for monthly and "rq_2" for quarterly.
	 */
	private String[] titArr2 = {"月度", "季度"};

	private JCTabbedPane tabPane;
	
	public SsyhcsqPanel() {
		// Creates the manager before initUI because the builders register it as a listener on the
		// radio buttons and the combo box.
		ssyhcsqMgr = new SsyhcsqMgr(this);
		initUI();
	}
	
	public void refreshData(){
		
	}	
	
	private void initUI(){
		this.setLayout(new BorderLayout());
		this.setBackground(Color.white);
		// 顶部画布
		ssyhcsqPanel = new ColorTopPanel("优惠测算", null);
		ssyhcsqPanel.setModel(null, false);
		add(ssyhcsqPanel, BorderLayout.NORTH);
		// 中间选项卡
		tabPane = new JCTabbedPane();
		tabPane.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		
		
		// The shared constraints must exist before the tab builders run, because the builders read
		// them. Reusing one object is fine because GridBagLayout stores a copy for each component.
		gbc_1_2 = new GridBagConstraints();
		gbc_1_2.weightx = 1.0;
		gbc_1_2.weighty = 0;
		gbc_1_2.gridheight = 1;
		gbc_1_2.gridwidth = GridBagConstraints.REMAINDER; // 设置为, 结束行
		gbc_1_2.fill = GridBagConstraints.HORIZONTAL;

		gbc_1_1_start = new GridBagConstraints();
		gbc_1_1_start.weightx = 1.0;
		gbc_1_1_start.weighty = 0;
		gbc_1_1_start.gridheight = 1;
		gbc_1_1_start.gridwidth = 1; // 设置为, 每行只放两个组件
		gbc_1_1_start.fill = GridBagConstraints.BOTH;

		gbc_1_1_end = new GridBagConstraints();
		gbc_1_1_end.weightx = 1.0;
		gbc_1_1_end.weighty = 0;
		gbc_1_1_end.gridheight = 1;
		gbc_1_1_end.gridwidth = GridBagConstraints.REMAINDER; // 设置结束行
		gbc_1_1_end.fill = GridBagConstraints.BOTH;
		
		// Tab order matters: the income tax tab is index 0 and the business tax tab is index 1,
		// and clearQysds and clearXxwlqy rely on those indices.
		tabPane.add("企业所得税小型微利企业减免优惠测算", initQysdsxxwlqyjmyhcsPanel());
		tabPane.add("小型微利企业免征营业税优惠测算", initXxwlqymzyysyhcsPanel());
		
		add(tabPane, BorderLayout.CENTER);
		
	}
	
	
	
	/**
	 * @category 小型微利企业免征营业税优惠测算
	 */
	private Component initXxwlqymzyysyhcsPanel(){
		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.setBackground(Color.white);
		
		group3 = new ButtonGroup();
		
		mzyysPanel = new JPanel(new GridBagLayout());
		mzyysPanel.setBackground(Color.white);
		mzyysPanel.setBorder(new EmptyBorder(10, 20, 10, 20));
		
		//是否按月申报
		mzyysPanel.add(getRadioQuestionPanel("测算时间类型", titArr2, group3, 0, "rq", 120), gbc_1_1_start);
		
		// 营业额输入框
		ydyyeField = new JCTextField();
		mzyysPanel.add(getInputQuestionPanel("营业额(元)", ydyyeField), gbc_1_1_end);
		
		// The "yys" command sends the buttons to yysyhcsMethod and clearXxwlqy.
		mzyysPanel.add(getButtonPanel("yys"), gbc_1_2);
		
		mzyysPanel.add(getYysResultPanel(), gbc_1_2);
		
		// Placing the panel at NORTH keeps the rows at their preferred heights instead of
		// stretching them over the tab.
		jPanel.add(mzyysPanel, BorderLayout.NORTH);
		
		return jPanel;
	}
	

	
	/**
	 * @category 企业所得税小型微利企业减免优惠测算
	 */
	private Component initQysdsxxwlqyjmyhcsPanel(){
		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.setBackground(Color.white);
		
		centerPanel = new JPanel(new GridBagLayout());
		centerPanel.setBackground(Color.white);
		centerPanel.setBorder(new EmptyBorder(10, 20, 10, 20));

		// 企业类型下拉框
		String[] pzlxArray = { "工业企业", "其他企业" };
		// Each combo item is a single-entry map from a 1-based code string to a label, for example
		// {"1"="工业企业"}. The calculation reads only getSelectedIndex, where 0 means the industrial
		// type.
		Vector<Object> values = new Vector<Object>();
		for (int i = 0; i < pzlxArray.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(String.valueOf(i + 1), pzlxArray[i]);
			values.add(map);
		}
		qylxBox = new JMapComboBox(values);
		qylxBox.setFont(UIUtil.getDefaultFont());
		qylxBox.setPreferredSize(new Dimension(150, 25));
		centerPanel.add(getComboboxQuestionPanel("企业类型", qylxBox), gbc_1_1_start);
		
		// 征收类型下拉框
		String[] zslxArray = { "查账征收", "核定征收" };
		Vector<Object> zslxvalues = new Vector<Object>();
		for (int i = 0; i < zslxArray.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(String.valueOf(i + 1), zslxArray[i]);
			zslxvalues.add(map);
		}
		zslxBox = new JMapComboBox(zslxvalues);
		zslxBox.setFont(UIUtil.getDefaultFont());
		zslxBox.setPreferredSize(new Dimension(150, 25));
		// Only the collection-type box notifies the manager when its item changes.
		zslxBox.addItemListener(ssyhcsqMgr);
		centerPanel.add(getComboboxQuestionPanel("征收类型", zslxBox), gbc_1_1_end);
		
		group1 = new ButtonGroup();
		group2 = new ButtonGroup();
		
		//是否今年开业
		centerPanel.add(getRadioQuestionPanel("是否今年开业", titArr, group1, 1, "ky", 120), gbc_1_1_start);
		//是否从事国家非限制和禁止行业
		centerPanel.add(getRadioQuestionPanel("是否从事国家非限制和禁止行业", titArr, group2, 0, "hy", 180), gbc_1_1_end);

		

		// 数值输入框
		cyrsField = new JCTextField();
		zczeField = new JCTextField();
		jnsjlreField = new JCTextField();

		centerPanel.add(getInputQuestionPanel("从业人数", cyrsField), gbc_1_1_start);
		centerPanel.add(getInputQuestionPanel("资产总额(元)", zczeField), gbc_1_1_end);
		centerPanel.add(getInputQuestionPanel("今年实际利润额(元)", jnsjlreField), gbc_1_2);
		
		// The "qysds" command sends the buttons to yhcsMethod and clearQysds.
		centerPanel.add(getButtonPanel("qysds"), gbc_1_2);
		centerPanel.add(getResultPanel(), gbc_1_2);
		
		jPanel.add(centerPanel, BorderLayout.NORTH);
		
		return jPanel;
	}

	/**
	 * Builds a row with a label of the given width followed by one radio button per option. Each
	 * button's command is action + "_" + (i + 1), so "ky" with titArr gives "ky_1" and "ky_2".
	 * checkIndex must lie within titArr so that the group has a selection; the calculation methods
	 * call getSelection() on the group.
	 */
	private Component getRadioQuestionPanel(String title, String[] titArr, ButtonGroup group, int checkIndex, String action, int length) {
		// 模拟问题
		JPanel questionPanel = new JPanel(new LineLayout(5, 11, 10, 0));
		questionPanel.setBackground(Color.WHITE);

		questionPanel.add(getTitlePanel(title, length), "Start");

		for (int i = 0; i < titArr.length; i++) {
			JCRadioButton radioButton = new JCRadioButton();

			radioButton.setActionCommand(action + "_" + String.valueOf(1 + i));
			radioButton.addActionListener(ssyhcsqMgr);
			if (i == checkIndex) {
				radioButton.setSelected(true);
			}
			JPanel radioPanel = new JPanel(new LineLayout(2, 11, 10, 0));
			radioPanel.setBackground(Color.WHITE);
			JCLabel radioLable = new JCLabel(titArr[i]);
			radioPanel.add(radioButton, "Start");
			radioPanel.add(radioLable, "Start");

			questionPanel.add(radioPanel, "StartFill");
			group.add(radioButton);
		}
		return questionPanel;
	}
	

	/**
	 * Builds a label-plus-text-field row whose label is 120 wide, and sets the field to 150 by 25.
	 */
	private Component getInputQuestionPanel(String title, JCTextField jtf) {
		// 模拟问题
		JPanel questionPanel = new JPanel(new LineLayout(5, 11, 10, 0));
		jtf.setPreferredSize(new Dimension(150, 25));
		questionPanel.setBackground(Color.WHITE);

		questionPanel.add(getTitlePanel(title, 120), "Start");
		questionPanel.add(jtf, "StartFill");

		return questionPanel;
	}

	

	private Component getComboboxQuestionPanel(String title, JCComboBox jcb) {
		// 模拟问题
		JPanel questionPanel = new JPanel(new LineLayout(5, 11, 10, 0));
		questionPanel.setBackground(Color.WHITE);

		questionPanel.add(getTitlePanel(title, 120), "Start");

		questionPanel.add(jcb, "Start");

		return questionPanel;
	}

	/**
	 * Appends a full-width colon and sets the label's preferred width to length, so labels in one
	 * column line up.
	 */
	private JCLabel getTitlePanel(String title, int length) {
		JCLabel titleLable = new JCLabel(title + "：");
		titleLable.setBackground(Color.white);
		titleLable.setPreferredSize(new Dimension(length, 25));
		titleLable.setHorizontalTextPosition(SwingConstants.RIGHT);
		return titleLable;
	}

	private Component getResultPanel(){
		cjPanel = new CsjgPanel(new Color(255, 99, 71), "测算结果");
		cjPanel.setBackground(Color.white);
		cjPanel.setPreferredSize(new Dimension(-1, 150));
		
		cjPanel.setVisible(false);
		
		return cjPanel;
	}
	
	private Component getYysResultPanel(){
		yyscjPanel = new CsjgPanel(new Color(255, 99, 71), "测算结果");
		yyscjPanel.setBackground(Color.white);
		yyscjPanel.setPreferredSize(new Dimension(-1, 200));
		
		yyscjPanel.setVisible(false);
		
		return yyscjPanel;
	}
	
	/**
	 * cmd decides which tab's calculate and reset actions the two image buttons trigger; any other
	 * value makes the clicks do nothing. Hovering swaps each image to its "_over" variant, and
	 * leaving restores it.
	 */
	private Component getButtonPanel(final String cmd) {
		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.white);
		jPanel.setPreferredSize(new Dimension(-1, 67));
		jPanel.setBorder(new EmptyBorder(15, 0, 15, 0));
		// 测算按钮
		final BackgroudImagePanle cesuanIco = new BackgroudImagePanle(UIResourceManager.getImageByName("swgjimg/btn_cesuan.png"));
		cesuanIco.setPreferredSize(new Dimension(60, 27));
		cesuanIco.setCursor(new Cursor(Cursor.HAND_CURSOR));
		cesuanIco.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				cesuanIco.setImage(UIResourceManager.getImageByName("swgjimg/btn_cesuan_over.png"));
				cesuanIco.repaint();
			}

			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				cesuanIco.setImage(UIResourceManager.getImageByName("swgjimg/btn_cesuan.png"));
				cesuanIco.repaint();
			}

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				if ("qysds".equals(cmd)) {
					yhcsMethod();
				} else if ("yys".equals(cmd)){
					yysyhcsMethod();
				}
			};
		});
		jPanel.add(cesuanIco, "Start");

		// 重置
		final BackgroudImagePanle czIco = new BackgroudImagePanle(UIResourceManager.getImageByName("swgjimg/btn_reset.png"));
		czIco.setPreferredSize(new Dimension(60, 27));
		czIco.setCursor(new Cursor(Cursor.HAND_CURSOR));
		czIco.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				czIco.setImage(UIResourceManager.getImageByName("swgjimg/btn_reset_over.png"));
				czIco.repaint();
			}

			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				czIco.setImage(UIResourceManager.getImageByName("swgjimg/btn_reset.png"));
				czIco.repaint();
			}
			
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				if ("qysds".equals(cmd)) {
					clearQysds();
				} else if ("yys".equals(cmd)){
					clearXxwlqy();
				}
				
			}
		});
		jPanel.add(czIco);

		return jPanel;
	}
	
	/**
	 * Validates the amount, then checks it against the selected period. Monthly ("rq_1") qualifies
	 * within (0, 30000] and quarterly within (0, 90000]. For example, 45000 qualifies quarterly
	 * but not monthly.
	 */
	protected void yysyhcsMethod(){
		// The error slot is shared through CurrentUser, so it is cleared first to stop an earlier
		// message from blocking this calculation.
		CurrentUser.setErrorMsg(null);
		String yyslx = group3.getSelection().getActionCommand();
		//月度营业额、季度营业额
		String yysFieldText = ydyyeField.getText();
		
		// Accepts a non-negative number with at most two decimals and no leading zero, such as
		// "1200.5" or "0", and rejects "012" or "1.234". "0" passes here but then fails the
		// greater-than-zero threshold.
		if (!StringUtils.trimToEmpty(yysFieldText).matches("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$")) {
			CurrentUser.setErrorMsg("营业税为两位小数以内的浮点数！");
		}
		
		if(CurrentUser.getErrorMsg() != null){
			JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "提示", CurrentUser.getErrorMsg()).open();
			return;
		}
		
		boolean flag = true;
		// Any command other than "rq_1" is treated as quarterly.
		if("rq_1".equals(yyslx)){
			if(Double.parseDouble(yysFieldText) > 30000.00 || Double.parseDouble(yysFieldText) <= 0.00){
				flag = false;
			}
		} else {
			if(Double.parseDouble(yysFieldText) > 90000.00 || Double.parseDouble(yysFieldText) <= 0.00){
				flag = false;
			}
		}
		if(flag){
			yyscjPanel.setModel(new String[]{"<html><a style='color:blue'>享受小型微利企业免征营业税优惠！</a><html>"});
		} else {
			yyscjPanel.setModel(new String[]{"<html><a style='color:red'>不享受小型微利企业免征营业税优惠！</a><html>"});
		}
		yyscjPanel.setVisible(true);
	}

	/**
	 * Only the last failing check's message is shown, because each check overwrites the slot and
	 * the employee count is checked last. For example, if all three fields are invalid, the
	 * employee-count warning appears.
	 */
	private void yhcsMethod(){
		CurrentUser.setErrorMsg(null);
		//今年是否开业，现没有此参数
		group1.getSelection().getActionCommand();
		String sfjzhy = group2.getSelection().getActionCommand();
		
		int qylx = qylxBox.getSelectedIndex();
		
		int zslx = zslxBox.getSelectedIndex();
		//从业人数
		String cyrsFieldText = cyrsField.getText();
		//资产总额
		String zczeFieldText = zczeField.getText();
		
		//今年实际利润额
		String jnsjlreFieldText = jnsjlreField.getText();
		
		if (!StringUtils.trimToEmpty(jnsjlreFieldText).matches("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$")) {
			CurrentUser.setErrorMsg("今年实际利润额为两位小数以内的浮点数！");
		}
		
		if (!StringUtils.trimToEmpty(zczeFieldText).matches("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$")) {
			CurrentUser.setErrorMsg("资产总额为两位小数以内的浮点数！");
		}
		
		// matches() must cover the whole string, so this accepts 1 to 10 digits only. "0" passes
		// here and is then rejected by the greater-than-zero test.
		if (!StringUtils.trimToEmpty(cyrsFieldText).matches("^[0-9]{1,10}")) {
			CurrentUser.setErrorMsg("从业人数为10位以内的正整数！");
		}
		
		if(CurrentUser.getErrorMsg() != null){
			JCMessageBox.createWarningMessageBox(EtpApp.etpApp.getMainFrame(), "提示", CurrentUser.getErrorMsg()).open();
			return;
		}
		
		boolean flag = true;
		// Choosing "no" for the non-restricted industry question ("hy_2") together with the first
		// collection type (index 0) disqualifies the enterprise regardless of the figures.
		if("hy_2".equals(sfjzhy) && zslx == 0){
			flag = false;
		}
		
		// Index 0 is the industrial type, which allows employees in (0, 100] and assets in (0,
		// 30,000,000]. Other types allow (0, 80] and (0, 10,000,000]. For example, 90 employees
		// qualify an industrial enterprise but not another type.
		if(qylx == 0){
        	if(Double.parseDouble(cyrsFieldText) > 100 || Double.parseDouble(cyrsFieldText) <= 0.00){
        		flag = false;
        	}
        	if(Double.parseDouble(zczeFieldText) > 30000000.00 || Double.parseDouble(zczeFieldText) <= 0.00){
        		flag = false;
        	}
        }else{
        	if(Double.parseDouble(cyrsFieldText) > 80.00 || Double.parseDouble(cyrsFieldText) <= 0.00){
        		flag = false;
        	}
        	if(Double.parseDouble(zczeFieldText) > 10000000.00 || Double.parseDouble(zczeFieldText) <= 0.00){
        		flag = false;
        	}
        }
		
		String fhString = "";
		//资产总额：其他企业不超过1000万元，工业企业不超过3000万元;
		//从业人数：其他企业不超过80人，工业企业不超过100人;
		//今年实际利润额：不超过30万元
		if(Double.parseDouble(jnsjlreFieldText) > 300000.00 || Double.parseDouble(jnsjlreFieldText) <= 0.00){
			flag = false;
		} else {
			fhString = "享受小型微利企业减免优惠，按15%优惠率享受小微减免，按20%税率减半征税缴纳企业所得税！";
		}
		
		if(flag){
			cjPanel.setModel(new String[]{"<html><a style='color:blue'>"+fhString+"</a><html>"});
		} else {
			cjPanel.setModel(new String[]{"<html><a style='color:red'>不享受小型微利企业减免优惠！</a><html>"});
		}
		
		cjPanel.setVisible(true);
	}
	
	/**
	 * Rebuilds tab 0 from scratch, resetting every input and hiding the result again. Inserting by
	 * index gives the tab no title, so setTitleAt restores it.
	 */
	public void clearQysds(){
		tabPane.remove(0);
		tabPane.add(initQysdsxxwlqyjmyhcsPanel(), 0);
		tabPane.setTitleAt(0,"企业所得税小型微利企业减免优惠测算");
		tabPane.setSelectedIndex(0);
	}
	
	/**
	 * add(title, component) appends the tab at the end; with only two tabs that puts the rebuilt
	 * panel back at index 1.
	 */
	public void clearXxwlqy(){
		tabPane.remove(1);
		tabPane.add("小型微利企业免征营业税优惠测算", initXxwlqymzyysyhcsPanel());
		tabPane.setSelectedIndex(1);
	}

	/**
	 * Returns the industry radio group that is current at the time of the call; a reset of the
	 * income tax tab replaces it.
	 */
	public ButtonGroup getGroup2() {
		return group2;
	}

	public void setGroup2(ButtonGroup group2) {
		this.group2 = group2;
	}
	
}
