/*
 * Builds a document-modal dialog for querying 代开发票申请单. It has a criteria panel for the payer's
 * taxpayer id, the payer's name and a date range, and below it a paged table of results. The
 * constructor creates a DkfpsqcxMgr and registers it on the query button. On a query, that manager
 * reads the public text fields and calendar boxes and fills the static table. The manager and the
 * table are both held in static fields, so each new dialog replaces the references the previous
 * one set. The reset button clears only the criteria, not the table.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.Dkfpsqd;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCTableHeader;
import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 *  代开发票申请单查询对话框
 */
public class DkfpsqcxFrame extends JCDialog {

	private static final long serialVersionUID = -2460502361539047974L;

	/**
	 * Reassigned by every constructor call, so it always points at the manager of the most
	 * recently built dialog.
	 */
	public static DkfpsqcxMgr dkfpsqcxMgr;

	public JMapComboBox zf_comboBox;

	public JMapComboBox sb_comboBox;

	public JMapComboBox sp_comboBox;
	
	public JMapComboBox jk_comboBox;
	
	public JMapComboBox kp_comboBox;
	
	/**
	 * The manager reads this and trims it when a query runs. An empty value is still sent as a
	 * criterion.
	 */
	public JCTextField nsrsbh;
	
	public JCTextField nsrmc;

	/**
	 * The manager writes results through this static reference rather than through a dialog
	 * instance, so results land in the table of the most recently built dialog.
	 */
	public static JMPageTable dksqtable;// 代开发票申请单列表

	/**
	 * Start of the date range. The manager rejects a query when this or the end date gives a blank
	 * string, or when this date is after the end date.
	 */
	public JCCalendarComboBox dkfprqq;

	public JCCalendarComboBox dkfprqz;
	
	private EtpApp etpApp;

	/** 代开发票申请单信息数据model */
	private Dkfpsqd dkfpsqd;

	/**
	 * Create the dialog.
	 */
	public DkfpsqcxFrame(MainFrame frame) {
		// DOCUMENT_MODAL blocks input to the owner frame's window hierarchy while this dialog is
		// open.
		super(frame, "代开发票申请查询", Dialog.ModalityType.DOCUMENT_MODAL);
		this.etpApp = frame.getEtpApp();
		// The manager must exist before the query button is created, because the button registers
		// it as its action listener.
		dkfpsqcxMgr = new DkfpsqcxMgr(this);
		this.setBounds(100, 100, 1000, 450);
		this.getContentPane().setLayout(new BorderLayout());

		JPanel centerPane = new JPanel();
		this.getContentPane().add(centerPane, BorderLayout.CENTER);
		// With a null layout, every child is placed only by its setBounds call, so sizes and
		// positions have to be kept consistent by hand.
		centerPane.setLayout(null);
		centerPane.setBackground(new Color(255, 255, 255, 200));

		JCLabel jbxxPane = new JCLabel();
		TitledBorder jbxxtb = new TitledBorder(
				null,
				"查询条件",
				TitledBorder.LEADING,
				TitledBorder.TOP,
				null,
				null);
		jbxxtb.setTitleFont(UIUtil.getDefaultFont());
		jbxxPane.setBorder(jbxxtb);
		jbxxPane.setBounds(10, 10, 980, 75);
		jbxxPane.setLayout(null);
		centerPane.add(jbxxPane);
		
		JCLabel lb1 = new JCLabel("付款方纳税人识别号");
		lb1.setBounds(10, 20, 110, 17);
		lb1.setHorizontalAlignment(SwingConstants.RIGHT);
		
		nsrsbh = new JCTextField();
		nsrsbh.setBounds(130, 18, 200, 25);
		nsrsbh.setPreferredSize(new Dimension(200, 25));
		
		JCLabel lb2 = new JCLabel("付款方名称");
		lb2.setBounds(310, 20, 98, 17);
		lb2.setHorizontalAlignment(SwingConstants.RIGHT);
		lb2.setLayout(null);
		
		nsrmc = new JCTextField();
		nsrmc.setBounds(420, 18, 200, 25);
		nsrmc.setPreferredSize(new Dimension(200, 25));
		
		JCLabel lb3 = new JCLabel("代开日期");
		lb3.setBounds(590, 20, 110, 17);
		lb3.setHorizontalAlignment(SwingConstants.RIGHT);
		
		dkfprqq = new JCCalendarComboBox();
		dkfprqq.setBounds(710, 18, 110, 25);
		dkfprqq.setPreferredSize(new Dimension(110, 25));
		
		//默认当前系统日期
		Calendar date = Calendar.getInstance();
		// The start and end dates share the same Calendar, so an immediate query covers just the
		// current day.
		dkfprqq.setDate(date);
		
		
		JCLabel lb4 = new JCLabel("至");
		lb4.setBounds(820, 20, 26, 17);
		lb4.setPreferredSize(new Dimension(26, 25));
		lb4.setHorizontalAlignment(SwingConstants.CENTER);
		
		dkfprqz = new JCCalendarComboBox();
		dkfprqz.setBounds(846, 18, 110, 25);
		dkfprqz.setPreferredSize(new Dimension(110, 25));
		dkfprqz.setDate(date);
		

		jbxxPane.add(lb1);
		jbxxPane.add(nsrsbh);
		jbxxPane.add(lb2);
		jbxxPane.add(nsrmc);
		jbxxPane.add(lb3);
		jbxxPane.add(dkfprqq);
		jbxxPane.add(lb4);
		jbxxPane.add(dkfprqz);

		// 查询按钮
		JMButton cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(73, 25));
		cxbut.setBounds(20, 45, 73, 20);
		// The manager matches this exact string and ignores any other action command.
		cxbut.setActionCommand("DKFPSQCX_BUT_CX");
		cxbut.addActionListener(dkfpsqcxMgr);
		
		// 重置按钮
		JMButton czbut = new JMButton("重置");
		czbut.setPreferredSize(new Dimension(73, 25));
		czbut.setBounds(100, 45, 73, 20);
		// Clears the criteria only: the dates become null and the table keeps whatever it last
		// showed.
		czbut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				nsrsbh.setText("");
		   		nsrmc.setText("");
		   		dkfprqq.setDate(null);
		   		dkfprqz.setDate(null);
			}
		});
		jbxxPane.add(cxbut);
		jbxxPane.add(czbut);

		// 代开发票申请单列表
		dksqtable = new JMPageTable();
		((JCTableHeader) dksqtable.getTable().getTableHeader()).setHeight(24);
		dksqtable.getTable().setRowSelectionAllowed(true);
		dksqtable.getTable().setRowHeight(32); 
		
		String sqcolumns_name[] = {
				"序号 ",			//0
				"开票项目 ",	// 1
				"付款方名称 ",// 2
				"开票日期", // 3
				"开票金额",			// 4
				"税费金额", 			// 5
				"申请状态",		// 6
				"操作",//7
				"代开发票预申请流水号",// 8
				"代开发票申请流水号",// 9
				"应征凭证序号",// 10
				"代开发票类别",// 11
				"代开税务机关",// 12
				"取票方式",// 13
				"缴款标志",// 14
				"开票标志",// 15
				"征收税务机关",// 16
				"税票号码",// 17
				"配送地址",// 18
				"扣款返回代码",// 19
				"扣款返回名称"};// 20
		
		// Picks a renderer class for each column by index: column 0 (序号) gets NumberRenderer,
		// column 7 (操作) gets the operation renderer, and all others get RowRenderer.
		Class[] sqcolumnsClass = new Class[sqcolumns_name.length];
		for (int i = 0; i < sqcolumnsClass.length; i++) {
			switch (i) {
			case 0:
				sqcolumnsClass[i] = NumberRenderer.class;
				break;
			case 7:
				sqcolumnsClass[i] = DkfpsqcxCzCenterRenderer.class;
				break;
			default:
				sqcolumnsClass[i] = RowRenderer.class;
				break;
			}
		}
		
		// Getter names parallel the column names by index. Columns 0 and 7 use an empty string
		// because they read no bean property. Column 3, headed 开票日期, is filled from getLrsj.
		String[] getMethodsSqName = 
			{ "", 				// 0
				"getKpxm", // 1
				"getFkfmc", 			// 2
				"getLrsj", 	 // 3
				"getKpjehj",		// 4
				"getSfjehj", // 5
				"getSqzt", 	// 6
				"",		// 7
				"getDkfpysqlsh",//8
				"getDkfpsqlsh",//9
				"getZgsblsh",//10
				"getDkfplb_dm",//11
				"getDkswjg",//12
				"getQpfs",//13
				"getJkbz",//14
				"getKpbz",//15
				"getZsswjg",//16
				"getSphm",//17
				"getPsdz",//18
				"getKkfh_dm",//19
				"getKkfhmc"};//20
		dksqtable.setTableModel(sqcolumns_name, sqcolumnsClass , getMethodsSqName, null);
		// Only columns 0 to 7 receive widths. Columns 8 to 20 keep the array default of 0.
		int[] widthValues = new int[21];
		widthValues[0] = 45; //序号
		widthValues[1] = 120; //开票项目
		widthValues[2] = 150;//付款方名称
		widthValues[3] = 110;//开票日期
		widthValues[4] = 110;//开票金额
		widthValues[5] = 110;//税费金额
		widthValues[6] = 100;//申请状态
		widthValues[7] = 120;//操作
		int[] widthModelValues = new int[21];
		widthModelValues[0] = 1;
		widthModelValues[3] = 1;
		widthModelValues[4] = 1;
		widthModelValues[5] = 1;
		widthModelValues[6] = 1;
		widthModelValues[7] = 1;
		widthModelValues[8] = 1;
		widthModelValues[9] = 1;
		widthModelValues[11] = 1;
		widthModelValues[12] = 1;
		widthModelValues[13] = 1;
		widthModelValues[14] = 1;
		widthModelValues[15] = 1;
		widthModelValues[16] = 1;
		widthModelValues[17] = 1;
		widthModelValues[18] = 1;
		widthModelValues[19] = 1;
		widthModelValues[20] = 1;
		dksqtable.setColumnsWidthData(widthValues, widthModelValues);
		
		// y=108 places the table below the criteria panel, which ends at y=85 (10 plus a height of
		// 75).
		dksqtable.setBounds(10, 108, 980, 300);
		centerPane.add(dksqtable);
		
		
		this.setLocationRelativeTo(frame);
		this.setResizable(false);
		// Disposing releases the window, but the static manager and table fields still reference
		// this dialog's objects.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	
	
	public Dkfpsqd getDkfpsqd() {
		return dkfpsqd;
	}

	public JMPageTable getDksqtable() {
		return dksqtable;
	}


	public static DkfpsqcxMgr getDkfpsqcxMgr() {
		return dkfpsqcxMgr;
	}


	public EtpApp getEtpApp() {
		return etpApp;
	}


	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}
	
}
