/*
 * Builds a document-modal dialog for prepaying tax on invoices issued on a taxpayer's behalf.
 * Every child is placed with absolute bounds. The top panel has read-only fields filled from
 * CurrentUser, a combo box of declaration type codes, and three buttons. Below it are two
 * JMNorTable tables whose columns are bound to getter names, and a read-only total field. The
 * constructor creates a SbdkfpsqdMgr that receives this dialog and handles every button through
 * its action command. The manager, the cx-less buttons, both tables and the total field are
 * static, so each new dialog replaces the references all callers see.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsfmx;
import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTableHeader;
import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class SbdkfpsqdFrame extends JCDialog{

	private static final long serialVersionUID = -2460502361539047973L;

	/**
	 * Reassigned by every constructor call, so the static getter returns the manager of the most
	 * recently built dialog.
	 */
	public static SbdkfpsqdMgr sbdkfpsqdMgr;

	public JMapComboBox sfjnfs_comboBox, pzzl_comboBox;
	
	public JMapComboBox pzzg_comboBox, yhmc_comboBox, yhzh_comboBox;
	
	public JCTextField nsrsbh, nsrmc ,djzclx ,ajbh, pzqshm, yjsfsx;
	
	/**
	 * The constructor leaves this empty and non-editable, so any total shown must be written
	 * through this static reference.
	 */
	public static JCTextField bcyjskhj;
	
	public JMapComboBox sjly;
		
	public JCLabel cs_label,qx_label;
	
	public ButtonGroup sfdysp;
	
	/**
	 * Static so the static getters can hand them out without a dialog instance; they hold null
	 * until a dialog is built.
	 */
	public static JMButton jkbut, ztcxbut;
	
	public JCRadioButton s, f;

	/**
	 * Static like the buttons; a second dialog replaces both tables for every holder of the static
	 * references.
	 */
	public static JMNorTable sfmxtable ,dksqtable;	

	public JCButton  bc_button ,xz_button;
	
	String sssxdm;
	
	private EtpApp etpApp;
	private Dkfpsfmx dkfpsfmx;
	private Dkfpsqd dkfpsqd;
	public String dyspbz="DYSPBZ";
	
	public SbdkfpsqdFrame(MainFrame frame) {
		// DOCUMENT_MODAL blocks input to the owner's window tree while this dialog is open,
		// without blocking unrelated top-level windows.
		super(frame,"代开发票预缴",ModalityType.DOCUMENT_MODAL);
		etpApp = frame.getEtpApp();
		// Must run before any button is built, since each button registers this manager as its
		// ActionListener.
		sbdkfpsqdMgr = new SbdkfpsqdMgr(this);
		setBounds(100, 100, 1000, 520);
		getContentPane().setLayout(new BorderLayout());
		JPanel centerPane = new JPanel();
		// With a null layout every child needs explicit setBounds; preferred sizes set below do
		// not affect placement here.
		centerPane.setLayout(null);
		getContentPane().add(centerPane,BorderLayout.CENTER);
		centerPane.setBorder(new EmptyBorder(15, 0, 0, 30));
		// Alpha 200 of 255 makes the white background slightly translucent.
		centerPane.setBackground(new Color(255, 255, 255,200));
		//基本信息界面
		JCLabel jbxxPane = new JCLabel();
		TitledBorder jbxxtb = new TitledBorder(null,"基本信息区",TitledBorder.LEADING,TitledBorder.TOP,null,null);
		jbxxtb.setTitleFont(UIUtil.getDefaultFont());
		jbxxPane.setBorder(jbxxtb);
		jbxxPane.setBounds(10, 10, 980, 75);
		jbxxPane.setLayout(null);
		centerPane.add(jbxxPane);
		JCLabel lb1 = new JCLabel("纳税人识别号");
		lb1.setBounds(10, 20, 98, 17);
		lb1.setHorizontalAlignment(SwingConstants.RIGHT);
		nsrsbh = new JCTextField();
		nsrsbh.setBounds(118, 18, 200, 25);
		nsrsbh.setPreferredSize(new Dimension(140, 25));
		nsrsbh.setEditable(false);
		// Read once at construction, so later changes to CurrentUser do not show in an open
		// dialog.
		nsrsbh.setText(CurrentUser.get_Nsrsbh());
		JCLabel lb2 = new JCLabel("纳税人名称");
		lb2.setBounds(328, 20, 98, 17);
		lb2.setHorizontalAlignment(SwingConstants.RIGHT);
		lb2.setLayout(null);
		nsrmc = new JCTextField();
		nsrmc.setBounds(436, 18, 200, 25);
		nsrmc.setPreferredSize(new Dimension(200, 25));
		nsrmc.setEditable(false);
		nsrmc.setText(CurrentUser.get_Nsrmc());
		JCLabel lb3 = new JCLabel("登记注册类型");
		lb3.setBounds(656, 20, 98, 17);
		lb3.setHorizontalAlignment(SwingConstants.RIGHT);
		lb3.setLayout(null);
		djzclx = new JCTextField();
		djzclx.setBounds(764, 18, 200, 25);
		djzclx.setPreferredSize(new Dimension(200, 25));
		djzclx.setEditable(false);
		djzclx.setText(CurrentUser.get_Djzclxdmmc());
		
		JCLabel lb4 = new JCLabel("预缴税款属性");
		lb4.setBounds(10, 40, 98, 17);
		lb4.setHorizontalAlignment(SwingConstants.RIGHT);
		yjsfsx = new JCTextField();
		yjsfsx.setBounds(118, 40, 200, 25);
		yjsfsx.setText("代开发票预收税款");
		yjsfsx.setPreferredSize(new Dimension(140, 25));
		yjsfsx.setEditable(false);
		
		JCLabel lb5 = new JCLabel("缴纳税款类型");
		lb5.setBounds(328, 40, 98, 17);
		lb5.setHorizontalAlignment(SwingConstants.RIGHT);
		lb5.setLayout(null);
		// Each option is a one-entry map from code to display text, listed in this order; the
		// first entry is the prompt item.
		Vector<HashMap<String, String>> sjlyvec = new Vector<HashMap<String, String>>();
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("", "---请选择---");
		sjlyvec.add(map1);
		map1 = new HashMap<String, String>();
		map1.put("020402", "代开通用机打发票缴纳税款申报单");
		sjlyvec.add(map1);
		map1 = new HashMap<String, String>();
		map1.put("020405", "代开销售不动产统一发票缴纳税款申报单");
		sjlyvec.add(map1);
		map1 = new HashMap<String, String>();
		map1.put("020406", "代开建筑业统一发票缴纳税款申报单");
		sjlyvec.add(map1);
		sjly = new JMapComboBox(sjlyvec);
		sjly.setBounds(436, 40, 200, 25);
		sjly.setPreferredSize(new Dimension(200, 25));
		
		jbxxPane.add(lb1);
		jbxxPane.add(nsrsbh);
		jbxxPane.add(lb2);
		jbxxPane.add(nsrmc);
		jbxxPane.add(lb3);
		jbxxPane.add(djzclx);
		jbxxPane.add(lb4);
		jbxxPane.add(yjsfsx);
		jbxxPane.add(lb5);
		jbxxPane.add(sjly);
		
		// The manager tells buttons apart by these command strings, so any change here must match
		// the strings it checks.
		JMButton cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.setBounds(680, 45, 73, 20);
		cxbut.setActionCommand("SBDKFPSQD_BUT_CX");
		cxbut.addActionListener(sbdkfpsqdMgr);
		jkbut = new JMButton("缴款");
		jkbut.setBounds(760, 45, 73, 20);
		jkbut.setPreferredSize(new Dimension(73, 25));
		jkbut.setActionCommand("SBDKFPSQD_BUT_JK");
		jkbut.addActionListener(sbdkfpsqdMgr);
		ztcxbut = new JMButton("扣款状态查询");
		ztcxbut.setBounds(840, 45, 100, 20);
		ztcxbut.setPreferredSize(new Dimension(73, 25));
		ztcxbut.setActionCommand("SBDKFPSQD_BUT_ZTCX");
		ztcxbut.addActionListener(sbdkfpsqdMgr);
		// The status query button starts disabled; only code outside this constructor can enable
		// it.
		ztcxbut.setEnabled(false);
		
		jbxxPane.add(cxbut);
		jbxxPane.add(jkbut);
		jbxxPane.add(ztcxbut);
		
		//代开发票申请表初始化
		dksqtable = new JMNorTable();
		((JCTableHeader) dksqtable.getTable().getTableHeader()).setHeight(24);
		dksqtable.getTable().setRowSelectionAllowed(true);
		dksqtable.getTable().setRowHeight(32);
		// This array, the renderer array and the getter-name array are matched by index and must
		// each keep 21 entries.
		String[] sqcolumns_name = {"选择 ","开票项目 ","付款方名称 ","开票日期", "开票金额", "税费金额", "申请状态",
				"代开发票预申请流水号","代开发票申请流水号","应征凭证序号", "代开发票类别", "代开税务机关","取票方式", "缴款标志", "开票标志","操作","征收税务机关","税票号码","配送地址","扣款返回代码", "扣款返回名称"};
		// Column 0 gets the checkbox renderer; columns 1 to 20 get RowRenderer.
		Class[] sqcolumnsClass=new Class[sqcolumns_name.length];
		for (int i = 0; i < sqcolumnsClass.length; i++) {
			switch (i) {
			case 0:
				sqcolumnsClass[i]=DkfpsqCkBoxCellRender.class;
				break;
			default:
				sqcolumnsClass[i]=RowRenderer.class;
				break;
			}
		}
		// Index 15 has an empty getter name, matching the "操作" column, so no bean getter is named
		// for it.
		String[] getMethodsSqName = {"getSelect", "getKpxm", "getFkfmc", "getLrsj", 
				"getKpjehj", "getSfjehj", "getSqzt", "getDkfpysqlsh", "getDkfpsqlsh", "getZgsblsh", "getDkfplb_dm",
				"getDkswjg", "getQpfs", "getJkbz", "getKpbz", "","getZsswjg", "getSphm", "getPsdz","getKkfh_dm", "getKkfhmc"};		
		dksqtable.setTableModel(sqcolumns_name, sqcolumnsClass, getMethodsSqName, null);
		// Sized with the literal 21 rather than the column count, so adding a column means growing
		// both arrays here. Widths are set only for columns 0 to 6; the rest keep Java's default
		// of 0.
		int[] sqcolumnsWidthValues=new int[21];
		sqcolumnsWidthValues[0] = 45;
		sqcolumnsWidthValues[1] = 120;
		sqcolumnsWidthValues[2] = 180;
		sqcolumnsWidthValues[3] = 120;
		sqcolumnsWidthValues[4] = 120;
		sqcolumnsWidthValues[5] = 120;
		sqcolumnsWidthValues[6] = 120;
		// Columns 1, 2 and 10 are left at 0 while every other column gets 1.
		int[] sqcolumnWidthModelValues = new int[21];
		sqcolumnWidthModelValues[0] = 1;
		sqcolumnWidthModelValues[3] = 1;
		sqcolumnWidthModelValues[4] = 1;
		sqcolumnWidthModelValues[5] = 1;
		sqcolumnWidthModelValues[6] = 1;
		sqcolumnWidthModelValues[7] = 1;
		sqcolumnWidthModelValues[8] = 1;
		sqcolumnWidthModelValues[9] = 1;
		sqcolumnWidthModelValues[11] = 1;
		sqcolumnWidthModelValues[12] = 1;
		sqcolumnWidthModelValues[13] = 1;
		sqcolumnWidthModelValues[14] = 1;
		sqcolumnWidthModelValues[15] = 1;
		sqcolumnWidthModelValues[16] = 1;
		sqcolumnWidthModelValues[17] = 1;
		sqcolumnWidthModelValues[18] = 1;
		sqcolumnWidthModelValues[19] = 1;
		sqcolumnWidthModelValues[20] = 1;
		dksqtable.setColumnsWidthData(sqcolumnsWidthValues, sqcolumnWidthModelValues);
		
		
		// Spans y=108 to 308, where the detail table starts; that table spans 308 to 458, where
		// the total panel starts.
		dksqtable.setBounds(10, 108, 980, 200);
		centerPane.add(dksqtable);
		
		//税费明细表初始化
		sfmxtable = new JMNorTable();
		((JCTableHeader) sfmxtable.getTable().getTableHeader()).setHeight(24);
		sfmxtable.getTable().setRowSelectionAllowed(true);
		sfmxtable.getTable().setRowHeight(32);
		// These 24 names line up by index with the 24 renderer classes and the 24 getter names
		// below.
		String[] columns_name ={"序号  ","征收项目 ", "征收品目 ", "征收子目","税款所属期起","税款所属期止","*预算科目", "*预算分配比例", "*收款国库", "课税数量",
				"计税金额或销售收入", "税率（征收率）", "已缴或扣除额","实缴税额","缴款期限", "受理人","受理日期","关联代开申请uuid","代开发票类别代码","代开发票申请uuid","税款属性","税费明细uuid","税费标志","行业代码"};
		// Column 0 uses NumberRenderer, and its getter name is empty.
		Class[] columnsClass = {NumberRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class, RowRenderer.class,
				RowRenderer.class, RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class,RowRenderer.class};		
		String[] getMethodsName = { "",
				"getZsxmDm", "getZspmDm", "getZszmDm","getSkssqq", "getSkssqz","getYskmDm",
				"getYsfpblDm", "getSkgkDm", "getKssl", "getJsyj", 
				"getSl", "getYjse","getYbtse","getJkqx", "getSlrmc","getSlrq",
				"getGldksquuid", "getDkfplbDm","getDksquuid","getSksxDm" ,"getSfmxuuid","getSfbz","getHyDm"};
		sfmxtable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		// Width example: columns 4 and 5 get 100, columns 10 to 13 get 90, and columns 6 to 9 stay
		// 0.
		int[] columnsWidthValues = new int[24];
		columnsWidthValues[0] = 45;
		columnsWidthValues[1] = 120;
		columnsWidthValues[2] = 120;
		columnsWidthValues[3] = 120;
		columnsWidthValues[4] = 100;
		columnsWidthValues[5] = 100;
		columnsWidthValues[10] = 90;
		columnsWidthValues[11] = 90;
		columnsWidthValues[12] = 90;
		columnsWidthValues[13] = 90;
		// Only columns 1, 2, 3 and 10 stay 0 here; every other index gets 1.
		int[] columnWidthModelValues = new int[24];
		columnWidthModelValues[0] = 1;
		columnWidthModelValues[4] = 1;
		columnWidthModelValues[5] = 1;
		columnWidthModelValues[6] = 1;
		columnWidthModelValues[7] = 1;
		columnWidthModelValues[8] = 1;
		columnWidthModelValues[9] = 1;
		columnWidthModelValues[11] = 1;
		columnWidthModelValues[12] = 1;
		columnWidthModelValues[13] = 1;
		columnWidthModelValues[14] = 1;
		columnWidthModelValues[15] = 1;
		columnWidthModelValues[16] = 1;
		columnWidthModelValues[17] = 1;
		columnWidthModelValues[18] = 1;
		columnWidthModelValues[19] = 1;
		columnWidthModelValues[20] = 1;
		columnWidthModelValues[21] = 1;
		columnWidthModelValues[22] = 1;
		columnWidthModelValues[23] = 1;
		sfmxtable.setColumnsWidthData(columnsWidthValues, columnWidthModelValues);
		sfmxtable.setBounds(10, 308, 980, 150);
		sfmxtable.getTable().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
			}

		});
		centerPane.add(sfmxtable);
		//本次预缴税款金额界面

		JCLabel skjePane = new JCLabel();
		// The empty title leaves only the border line around the total row.
		TitledBorder skjetb = new TitledBorder(null,"",TitledBorder.LEADING,TitledBorder.TOP,null,null);
		skjetb.setTitleFont(UIUtil.getDefaultFont());
		skjePane.setBorder(skjetb);
		skjePane.setBounds(10, 458, 980, 25);
		skjePane.setLayout(null);
		centerPane.add(skjePane);
		JCLabel lb15 = new JCLabel("本次预缴税款金额合计");
		// The label is 820 wide starting at x=10 and right-aligned, so its text ends at x=830,
		// just left of the field at x=840.
		lb15.setBounds(10, 5, 820, 17);
		lb15.setHorizontalAlignment(SwingConstants.RIGHT);
		bcyjskhj = new JCTextField();
		bcyjskhj.setBounds(840, 0, 140, 25);
		bcyjskhj.setPreferredSize(new Dimension(140, 17));
		bcyjskhj.setEditable(false);
		skjePane.add(lb15);
		skjePane.add(bcyjskhj);
		
		// Runs after setBounds, so it replaces the (100, 100) position and centers the 1000×520
		// dialog on the frame.
		setLocationRelativeTo(frame);
		setResizable(false);
		// Disposing the window does not clear the static fields, which keep pointing at this
		// dialog's components.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
	public Dkfpsfmx getDkfpsfmx() {
		return dkfpsfmx;
	}
	

	/**
	 * Returns the button of the most recently built dialog, or null if none has been built.
	 */
	public static JCButton getJkbut() {
		return jkbut;
	}
	public static JCButton getZtcxbut() {
		return ztcxbut;
	}
	
	public Dkfpsqd getDkfpsqd() {
		return dkfpsqd;
	}
	public JMNorTable getSfmxtable() {
		return sfmxtable;
	}
	public JMNorTable getDksqtable() {
		return dksqtable;
	}
	public static SbdkfpsqdMgr getSbdkfpsqdMgr() {
		return sbdkfpsqdMgr;
	}
	/**
	 * Buttons already built stay registered with the manager they got in the constructor;
	 * replacing this reference does not re-register them.
	 */
	public static void setSbdkfpsqdMgr(SbdkfpsqdMgr sbdkfpsqdMgr) {
		SbdkfpsqdFrame.sbdkfpsqdMgr = sbdkfpsqdMgr;
	}
	public EtpApp getEtpApp() {
		return etpApp;
	}
	/**
	 * Replaces the app taken from the frame in the constructor.
	 */
	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}
	
}
