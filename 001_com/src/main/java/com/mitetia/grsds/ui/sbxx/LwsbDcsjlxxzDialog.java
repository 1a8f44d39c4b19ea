/*
 * Builds a fixed-size modal dialog where the user chooses between two export types, plain data or
 * 门前申报 data, and then confirms or cancels. A LwsbDcsjlxxzMgr, built with the owning frame and this
 * dialog, receives the clicks of both buttons and tells them apart by action command. The two
 * radio buttons are exposed through getters. The constructor shows the dialog itself, so creating
 * one is enough to display it.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>劳务税务导出申报详细信息界面</p>
 */
public class LwsbDcsjlxxzDialog extends JCDialog {
	private LwsbFrame frame;
	private JPanel contentPane;

	private JMButton conformBut;
	private JMButton cancelBut;

	private JCRadioButton jrbtnzc;
	private JCRadioButton jrbtnmqsb;

	private LwsbDcsjlxxzMgr mgr; // 劳务数据导出事件处理器

	public LwsbFrame getFrame() {
		return frame;
	}

	public void setFrame(LwsbFrame frame) {
		this.frame = frame;
	}

	/**
	 * Create the dialog.
	 */
	public LwsbDcsjlxxzDialog(LwsbFrame frame) {
		super(frame);

		this.frame = frame;
		setModal(true);
		// The handler is created before initContentPane because that method registers it on both
		// buttons; created later, the buttons would be left with no handler.
		this.mgr = new LwsbDcsjlxxzMgr(frame, this);

		setTitle("选择申报信息导入方式");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setBounds(450, 200, 400, 200);
		setResizable(false);

		getContentPane().setLayout(new BorderLayout());
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		initContentPane();
		getContentPane().add(contentPane, BorderLayout.CENTER);
		// Because the dialog is modal, this call blocks until the dialog is closed. The
		// constructor therefore returns only after the user has confirmed, cancelled or closed it,
		// and DISPOSE_ON_CLOSE then releases it.
		setVisible(true);
	}


	private void initContentPane() {
		contentPane = new JPanel();

		// With a null layout, each child panel is placed by its own setBounds: the radio group at
		// y 10 and the button row at y 120, inside the 400 by 200 window.
		contentPane.setLayout(null);

		// create the radio buttons
		JPanel drfsPane = new JPanel();
		drfsPane.setLayout(new GridLayout(2, 1, 0, 0));
		drfsPane.setBounds(30, 10, 300, 100);
		TitledBorder type = new TitledBorder("导出类型");
		type.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBorder(type);

		EmptyComponent row1 = new EmptyComponent();
		row1.setLayout(new LineLayout(0, 20, 0, 5, 0, 10, 10, 0));

		this.jrbtnzc = new JCRadioButton("导出数据");
		this.jrbtnzc.setPreferredSize(new Dimension(100, 27));
		// Preselected default. Because of the ButtonGroup below, a click can only move the
		// selection between the two radios, so exactly one of them is selected from the start.
		this.jrbtnzc.setSelected(true);
		row1.add(this.jrbtnzc, "Start");

		drfsPane.add(row1);

		EmptyComponent row2 = new EmptyComponent();
		row2.setLayout(new LineLayout(10, 20, 0, 5, 0, 10, 10, 0));

		// The HTML label renders the restriction note in red. The preferred width of 250, against
		// 100 for the first radio, leaves room for it.
		this.jrbtnmqsb = new JCRadioButton("<html>导出门前申报数据<font color='red'>（仅限门前申报）</font></html>");
		this.jrbtnmqsb.setPreferredSize(new Dimension(250, 27));

		row2.add(this.jrbtnmqsb, "Start");

		drfsPane.add(row2);

		contentPane.add(drfsPane);

		ButtonGroup btns = new ButtonGroup();
		btns.add(jrbtnzc);
		btns.add(jrbtnmqsb);

		// create the panel with buttons on the bottom
		JPanel btnsPane = new JPanel();
		btnsPane.setLayout(new LineLayout(30, 90, 0, 10, 0, 10, 10, 0));
		btnsPane.setBounds(30, 120, 300, 42);

		this.conformBut = new JMButton("确定");
		// The action command strings are what the shared handler dispatches on; keep them in step
		// with LwsbDcsjlxxzMgr.
		this.conformBut.setActionCommand("CONFIRM");
		this.conformBut.addActionListener(this.mgr);
		this.conformBut.setPreferredSize(new Dimension(60, 27));

		this.cancelBut = new JMButton("取消");
		this.cancelBut.setActionCommand("CANCEL");
		this.cancelBut.addActionListener(this.mgr);
		this.cancelBut.setPreferredSize(new Dimension(60, 27));

		btnsPane.add(this.conformBut, "Start");
		btnsPane.add(this.cancelBut, "Start");

		contentPane.add(btnsPane);
	}

	/**
	 * Read access to the export-type radios; whichever one reports isSelected is the chosen export
	 * type.
	 */
	public JCRadioButton getJrbtnzc() {
		return jrbtnzc;
	}

	public JCRadioButton getJrbtnmqsb() {
		return jrbtnmqsb;
	}

	
}
