/*
 * Builds the report filing query window. It has two date-range rows, each with a radio button in
 * one group (action commands "0" and "1"). Query and refresh buttons are routed to
 * CwbbbsqkcxFrameMgr by action command, and a seven-column JMNorTable shows the results. The
 * constructor publishes the frame in the static sbjnqkcxFrame, which CwbbbsqkcxCellRender reads
 * for its parent window, its app and the table it deletes from. Closing the window disposes it
 * without asking; disposeBcpzframe is the confirming variant.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CwbbbsqkcxFrame extends JCFrame {
	private static final long serialVersionUID = 1359803116432581041L;

	private EtpApp etpApp;

	JCCalendarComboBox rqssb1;
	JCCalendarComboBox rqssb2;
	JCCalendarComboBox rqssb3;
	JCCalendarComboBox rqssb4;
	ButtonGroup groupssb;
	public JMNorTable ssbTable;
	/**
	 * Reassigned by each new frame, so the most recently built frame is the one other classes see.
	 */
	public static CwbbbsqkcxFrame sbjnqkcxFrame;
	private CwbbbsqkcxFrameMgr listener;
	JCRadioButton ra1;

	public CwbbbsqkcxFrame(EtpApp etpApp) {
		this.etpApp = etpApp;
		// Set before initUI, so anything created while building the table that reads this static
		// sees this frame.
		this.sbjnqkcxFrame = this;
		// Must exist before initUI, which attaches it to the query and refresh buttons.
		listener = new CwbbbsqkcxFrameMgr(this);
		this.setTitle("财务报表报送情况查询（申报表查看）");
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new BorderLayout());
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// Closing is left to the window listener, which disposes without confirmation.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);

		this.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				disposeBcpzframeWithOutAsk();
			}
		});

		initUI();
		this.setVisible(true);
	}

	private void initUI() {
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());

		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new GridLayout(0, 1));
		EmptyComponent ec11 = new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		JCLabel lb1 = new JCLabel("所属日期：");
		lb1.setHorizontalAlignment(SwingConstants.TRAILING);
		lb1.setPreferredSize(new Dimension(100, 25));

		rqssb1 = new JCCalendarComboBox();
		// Both arguments are the first day of the server month; the returned map's ssqq_ls and
		// ssqz_ls keys fill the first range.
		Map<String, String> dateMap = DateUtil.getSqqj(
				DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()),
				DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		rqssb1.setDateString(dateMap.get("ssqq_ls"));
		JCLabel lb11 = new JCLabel("至");
		rqssb2 = new JCCalendarComboBox();
		rqssb2.setDateString(dateMap.get("ssqz_ls"));
		ra1 = new JCRadioButton();
		// The listener can tell which range is active from these commands; the first range is
		// selected by default.
		ra1.setActionCommand("0");
		ra1.setSelected(true);
		ec11.add(lb1);
		ec11.add(rqssb1);
		ec11.add(lb11);
		ec11.add(rqssb2);
		ec11.add(ra1);
		EmptyComponent ec12 = new EmptyComponent();
		ec12.setBorder(new EmptyBorder(0, 0, 0, 50));
		ec12.setLayout(new LineLayout(5, 0, 0, 0));
		JCLabel lb2 = new JCLabel("报送日期：");
		lb2.setHorizontalAlignment(SwingConstants.TRAILING);
		lb2.setPreferredSize(lb1.getPreferredSize());
		rqssb3 = new JCCalendarComboBox();
		// The second range defaults to the first through the last day of the server month.
		rqssb3.setDateString(DateUtil.getFirstDayOfMonth(CurrentUser
				.get_ServerDate()));
		JCLabel lb21 = new JCLabel("至");
		rqssb4 = new JCCalendarComboBox();
		rqssb4.setDateString(DateUtil.getLastDayOfMonth(CurrentUser
				.get_ServerDate()));
		JCRadioButton ra2 = new JCRadioButton();
		ra2.setActionCommand("1");
		ec12.add(lb2);
		ec12.add(rqssb3);
		ec12.add(lb21);
		ec12.add(rqssb4);
		ec12.add(ra2);
		JCLabel tipLb = new JCLabel("（注：非客户端报送的数据暂不支持查看）");
		tipLb.setForeground(Color.RED);
		ec12.add(tipLb);
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(73, 25));
		but.addActionListener(listener);
		but.setActionCommand("SBJNQKCH_BUT_CX");
		// LineLayout placement constraints for the two action buttons.
		ec12.add(but, "EedFill");
		JMButton reload = new JMButton("刷新");
		reload.setPreferredSize(new Dimension(73, 25));
		reload.addActionListener(listener);
		reload.setActionCommand("REFESH_BUT");
		ec12.add(reload, "End");
		ec1.add(ec11);
		ec1.add(ec12);
		// Grouping makes the two range selectors mutually exclusive.
		groupssb = new ButtonGroup();
		groupssb.add(ra1);
		groupssb.add(ra2);

		ec.add(ec1, BorderLayout.NORTH);
		ssbTable = new JMNorTable();
		ssbTable.getTable().setRowSelectionAllowed(true);
		// The header, renderer-class and getter arrays are matched by index. Empty getters mark
		// the index and button columns. "查看" has no trailing space so the cell render's exact
		// comparison matches it.
		String[] columns_name = { "序号 ", "财务报表名称 ", "报送日期 ",
				"所属期起 ", "所属期止 ", "查看", "" };

		Class<?>[] columnsClass = { NumberRenderer.class, RowRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, CwbbbsqkcxCellRender.class,
				RowCenterRenderer.class };
		String[] getMethodsName = { "", "getSssxmc", "getSbrq", "getSfssrqq",
				"getSfssrqz", "", "getCwblx" };
		ssbTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		// With no sorter, JTable view rows equal model rows, so the view row index the cell render
		// uses to delete matches the model.
		ssbTable.getTable().setRowSorter(null);

		// The last column, filled from getCwblx, gets zero width.
		ssbTable.setColumnsWidthData(new int[] { 50, 90, 120, 120, 120, 120, 0 },
				new int[] { 1, 0, 1, 1, 1, 1, 1 });
		ec.add(ssbTable, BorderLayout.CENTER);
		this.add(ec);
	}

	/**
	 * 窗口关闭触发事件（需确认）
	 */
	public void disposeBcpzframe() {
		String tip = new StringBuilder("您确认要关闭").append(getTitle())
				.append("窗口吗？").toString();
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",
				tip);
		// Only a result of 4 disposes the frame; any other answer leaves it open.
		int i = box.open();
		if (i == 4)
			dispose();
	}

	/**
	 * 窗口关闭触发事件（不需确认）
	 */
	public void disposeBcpzframeWithOutAsk() {
		// Called from the window listener, so the close button never asks.
		dispose();
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}
}
