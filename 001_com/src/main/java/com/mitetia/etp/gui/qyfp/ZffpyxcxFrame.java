/*
 * Builds a document-modal query dialog for voided-invoice and red-reversal invoice checks. The top
 * part is a titled condition panel with text fields, two date pickers, a type combo, and query and
 * reset buttons; below it sits a paged result table. The query button is tied by its action
 * command to a ZffpyxcxMgr created in the constructor, which reads the public widget fields
 * directly and fills the table through the static zffpyxcxtable field. The reset button is handled
 * locally and does not query. All placement is absolute, so each widget's position comes only from
 * setBounds.
 */
package com.mitetia.etp.gui.qyfp;

import com.mitetia.etax.bizimpl.qyfp.model.Zffpyxxx;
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
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ZffpyxcxFrame extends JCDialog {
	private static final long serialVersionUID = -756930209246415126L;
	/**
	 * Static, so each new dialog replaces the manager returned by getZffpyxcxMgr, and that
	 * manager's pane refers to the newest dialog.
	 */
	public static ZffpyxcxMgr zffpyxcxMgr;
	public JMapComboBox zf_comboBox;
	public JMapComboBox sb_comboBox;
	public JMapComboBox sp_comboBox;
	public JMapComboBox jk_comboBox;
	public JMapComboBox kp_comboBox;
	public JMapComboBox fpyxlx;
	public JCTextField fpdm;
	public JCTextField fphmq;
	public JCTextField fphmz;
	public JCTextField fplsh;
	/**
	 * Static as well: the manager writes results through ZffpyxcxFrame.zffpyxcxtable rather than
	 * through its own pane, so the dialog constructed last receives them.
	 */
	public static JMPageTable zffpyxcxtable; // 查询列表
	public JCCalendarComboBox fpyxrqq;
	public JCCalendarComboBox fpyxrqz;
	private EtpApp etpApp;
	private Zffpyxxx zffpyxxx;

	public ZffpyxcxFrame(MainFrame frame) {
		super(frame,"作废发票验销查询",Dialog.ModalityType.DOCUMENT_MODAL);
		this.etpApp = frame.getEtpApp();
		// Created before the widgets exist; the constructor only stores this reference, and the
		// handler reads the fields when the query button fires, by which time they are set.
		zffpyxcxMgr = new ZffpyxcxMgr(this);
		setBounds(100, 100, 1000, 450);
		getContentPane().setLayout(new BorderLayout());
		final JPanel centerPane = new JPanel();
		// With a null layout Swing ignores the setPreferredSize calls on the children and uses
		// only setBounds, so resizing a widget means editing its bounds.
		centerPane.setLayout(null);
		getContentPane().add(centerPane, BorderLayout.CENTER);
		centerPane.setBackground(new Color(255, 255, 255, 200));
		// 基本信息设置区
		final JCLabel jbxxPane = new JCLabel();
		TitledBorder jbxxtb = new TitledBorder(null, "查询条件", TitledBorder.LEADING, TitledBorder.TOP, null, null);
		jbxxtb.setTitleFont(UIUtil.getDefaultFont());
		jbxxPane.setBorder(jbxxtb);
		// The label serves as a bordered container with its own null layout, so the bounds of its
		// children are relative to it.
		jbxxPane.setBounds(10, 10, 982, 100);
		jbxxPane.setLayout(null);
		centerPane.add(jbxxPane);

		JCLabel lb1 = new JCLabel("电子发票代码");
		lb1.setBounds(10, 20, 110, 17);
		lb1.setHorizontalAlignment(SwingConstants.RIGHT);
		// 发票代码
		fpdm = new JCTextField();
		fpdm.setBounds(130, 18, 120, 25);
		fpdm.setPreferredSize(new Dimension(200, 25));
		// -----发票号码----
		JCLabel lb2 = new JCLabel("电子发票号码");
		lb2.setBounds(240, 20, 98, 17);
		lb2.setHorizontalAlignment(SwingConstants.RIGHT);
		lb2.setLayout(null);
		// Fphm
		fphmq = new JCTextField();
		fphmq.setBounds(350, 18, 120, 25);
		fphmq.setPreferredSize(new Dimension(200, 25));
		// -----发票号码----
		JCLabel lb3 = new JCLabel("至");
		lb3.setBounds(465, 20, 26, 17);
		lb3.setPreferredSize(new Dimension(26, 25));
		lb3.setHorizontalAlignment(SwingConstants.RIGHT);
		lb3.setLayout(null);
		// Fphm
		fphmz = new JCTextField();
		fphmz.setBounds(500, 18, 120, 25);
		fphmz.setPreferredSize(new Dimension(200, 25));
		// 发票流水号
		JCLabel lb6 = new JCLabel("发票流水号");
		lb6.setBounds(630, 20, 98, 17);
		lb6.setPreferredSize(new Dimension(26, 25));
		lb6.setHorizontalAlignment(SwingConstants.RIGHT);
		fplsh = new JCTextField();
		fplsh.setBounds(740, 18, 120, 25);
		fplsh.setPreferredSize(new Dimension(200, 25));
		// ---------发票验销日期--------
		JCLabel lb4 = new JCLabel("发票验销日期");
		lb4.setBounds(228, 65, 110, 17);
		lb4.setHorizontalAlignment(SwingConstants.RIGHT);
		fpyxrqq = new JCCalendarComboBox();
		fpyxrqq.setBounds(350, 63, 120, 25);
		fpyxrqq.setPreferredSize(new Dimension(110, 25));
		// One Calendar instance seeds both pickers, so the default range runs from today to today.
		final Calendar date = Calendar.getInstance();
		fpyxrqq.setDate(date);
		JCLabel lb5 = new JCLabel("至");
		lb5.setBounds(470, 65, 26, 17);
		lb5.setPreferredSize(new Dimension(26, 25));
		lb5.setHorizontalAlignment(SwingConstants.CENTER);
		fpyxrqz = new JCCalendarComboBox();
		fpyxrqz.setBounds(500, 63, 120, 25);
		fpyxrqz.setPreferredSize(new Dimension(110, 25));
		fpyxrqz.setDate(date);
		// 发票验销类型
		Vector<HashMap<String, String>> vec = new Vector<HashMap<String, String>>();
		HashMap<String, String> map1 = new HashMap<String, String>();
		HashMap<String, String> map2 = new HashMap<String, String>();
		map1.put("03", "作废发票验销");
		map2.put("14", "红冲发票验销");
		vec.add(map1);
		vec.add(map2);
		JCLabel lb7 = new JCLabel("发票验销类型");
		lb7.setBounds(20, 65, 98, 17);
		lb7.setPreferredSize(new Dimension(26, 25));
		lb7.setHorizontalAlignment(SwingConstants.RIGHT);
		fpyxlx = new JMapComboBox(vec);
		fpyxlx.setBounds(129, 65, 120, 25);
		fpyxlx.setPreferredSize(new Dimension(200, 25));

		jbxxPane.add(lb1);
		jbxxPane.add(fpdm);
		jbxxPane.add(lb2);
		jbxxPane.add(fphmq);
		jbxxPane.add(lb3);
		jbxxPane.add(fphmz);
		jbxxPane.add(lb4);
		jbxxPane.add(fpyxrqq);
		jbxxPane.add(lb5);
		jbxxPane.add(fpyxrqz);
		jbxxPane.add(lb6);
		jbxxPane.add(fplsh);
		jbxxPane.add(lb7);
		jbxxPane.add(fpyxlx);
		JMButton cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(50, 25));
		cxbut.setBounds(690, 65, 70, 20);
		// ZffpyxcxMgr.actionPerformed matches this exact string and ignores any other command, so
		// the two must change together.
		cxbut.setActionCommand("ZFFPYXCX_BUT_CX");
		cxbut.addActionListener(zffpyxcxMgr);
		// 重置按钮
		JMButton czbut = new JMButton("重置");
		czbut.setPreferredSize(new Dimension(50, 25));
		czbut.setBounds(790, 65, 70, 20);
		// Handled inline rather than by the manager; it clears the four text fields and both
		// dates, and the manager refuses a query while either date string is blank.
		czbut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				fpdm.setText("");
				fphmq.setText("");
				fphmz.setText("");
				fplsh.setText("");
				fpyxrqq.setDate(null);
				fpyxrqz.setDate(null);
			}
		});
		jbxxPane.add(cxbut);
		jbxxPane.add(czbut);

		// 查询出发票验销数据明细信息
		zffpyxcxtable = new JMPageTable();
		((JCTableHeader) zffpyxcxtable.getTable().getTableHeader()).setHeight(24);
		zffpyxcxtable.getTable().setRowSelectionAllowed(true);
		zffpyxcxtable.getTable().setRowHeight(32);
		// The header array, the class array, the getter-name array and both width arrays are
		// parallel and must keep the same 13 entries in the same order.
		final String[] sqcolumns_name = new String[] { "序号 ", "发票种类代码 ", "发票种类名称 ", "发票代码", "发票号码", "发票流水号", "发票批次", "开票项目代码", "开票项目名称", "合计金额", "开票日期",
				"作废日期", "办理方式" };
		Class<?>[] sqcolumnsClass = new Class<?>[sqcolumns_name.length];
		// Column 0 gets NumberRenderer for the sequence number, and columns 1 to 12 get
		// RowRenderer.
		for (int i = 0; i < sqcolumnsClass.length; i++) {
			switch (i) {
			case 0:
				sqcolumnsClass[i] = NumberRenderer.class;
				break;
			default:
				sqcolumnsClass[i] = RowRenderer.class;
				break;
			}
		}
		// Names of getters on the row objects that feed each column by position; the empty first
		// entry lines up with the sequence column, and the 办理方式 column reads getSwry.
		final String[] getMethodsSqName = new String[] { "", "getFpzldm","getFpzlmc","getFpdm", "getFphm", "getFplsh", "getFppc", "getKpxmdm","getKpxmmc", "getHjje","getKprq", "getZfrq", "getSwry"};
		zffpyxcxtable.setTableModel(sqcolumns_name, sqcolumnsClass, getMethodsSqName, null);
		// Widths are in column order; the 400 widens the invoice-kind name column, and the next
		// array gives every column the same mode value of 1.
		int[] sqcolumnsWidth = new int[] { 30, 100, 400, 100, 100, 100, 100, 100, 100,100, 80, 80, 100};
		int[] sqcolumnWidthModel = new int[] {1,1, 1, 1, 1, 1, 1, 1,1, 1, 1, 1, 1};
		zffpyxcxtable.setColumnsWidthData(sqcolumnsWidth, sqcolumnWidthModel);
		zffpyxcxtable.setBounds(10, 108, 980, 300);
		centerPane.add(zffpyxcxtable);
		setLocationRelativeTo(frame);
		setResizable(false);
		// Closing disposes the dialog, but the static table and manager fields keep referring to
		// it until another dialog is built.
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
	}

	public Zffpyxxx getZffpyxxx() {
		return zffpyxxx;
	}


	public JMPageTable getZffpyxcxtable() {
		return zffpyxcxtable;
	}




	public static ZffpyxcxMgr getZffpyxcxMgr() {
		return zffpyxcxMgr;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public void setEtpApp(EtpApp etpApp) {
		this.etpApp = etpApp;
	}


}
