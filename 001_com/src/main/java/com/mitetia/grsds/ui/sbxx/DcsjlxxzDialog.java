/*
 * A modal dialog for choosing how declaration data is exported: either all data, or only the
 * door-front declaration data. One radio-button group holds the two choices, and the first is
 * preselected. The confirm and cancel buttons send CONFIRM and CANCEL commands to a DcsjlxxzMgr,
 * and the getters expose the two radio buttons. The constructor builds the dialog and also shows
 * it.
 */
package com.mitetia.grsds.ui.sbxx;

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
 * 选择申报信息导出方式的对话框
 */

public class DcsjlxxzDialog extends JCDialog {
	/**
	 * <p>字段 serialVersionUID: 序列号</p>
	 */
	private static final long serialVersionUID = 7257446649478306111L;
	//菜单框实例
	private SbTableFrame frame;
	//容器
	private JPanel contentPane;
	//确定按钮
	private JMButton conformBut;
	//取消按钮
	private JMButton cancelBut;
	
	//是否整册单选按钮
	private JCRadioButton jrbtnzc;
	//门前申报的单选按钮
	private JCRadioButton jrbtnmqsb;
	
	//操作事件信息实例
	private DcsjlxxzMgr mgr;
	
	//获取菜单框实例
	public SbTableFrame getFrame() {
		return frame;
	}

	//设置菜单框实例
	public void setFrame(SbTableFrame frame) {
		this.frame = frame;
	}

	
	/**
	 * @param frame
	 */
	public DcsjlxxzDialog(SbTableFrame frame) {
		// The dialog is owned by the window of the given SbTableFrame, and the frame is also kept
		// for getFrame.
		super(frame.getFrame());
		this.frame = frame;
		this.setModal(true);
		
		// The manager must exist before initContentPane runs, because the confirm and cancel
		// buttons register it as their action listener.
		mgr = new DcsjlxxzMgr(frame.getFrame(),this);
		this.setTitle("选择申报信息导出方式");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setBounds(450, 200, 400, 200);
		this.setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		// Closing the window disposes the dialog.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		initContentPane();
		getContentPane().add(contentPane, BorderLayout.CENTER);
		// Because the dialog is modal, this call blocks until the dialog is closed, so the
		// constructor returns only after the user has answered.
		this.setVisible(true);
	}
	
	//初始化容器
	private void initContentPane()
	{
        contentPane = new JPanel();
		// With no layout manager, the type panel and the button panel are placed by their
		// setBounds values inside the 400 by 200 dialog.
		contentPane.setLayout(null);
		
		JPanel drfsPane = new JPanel();
		drfsPane.setLayout(new GridLayout(2,1,0,0));
		drfsPane.setBounds(30, 10, 300, 100);
		// 框线
		TitledBorder type = new TitledBorder("导出类型");
		type.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBorder(type);
		
		EmptyComponent row1 = new EmptyComponent();
		row1.setLayout(new LineLayout(0, 20, 0, 5, 0, 10, 10, 0));
		//初始化导出整册数据按钮
		jrbtnzc = new JCRadioButton("导出数据");
		jrbtnzc.setPreferredSize(new Dimension(100, 27));
		jrbtnzc.setSelected(true);
		row1.add(jrbtnzc,"Start");
		drfsPane.add(row1);
		
		EmptyComponent row2 = new EmptyComponent();
		row2.setLayout(new LineLayout(0, 20, 0, 5, 0, 10, 10, 0));
		//初始化门前申报按钮
		jrbtnmqsb =new JCRadioButton("<html>导出门前申报数据<font color='red'>（仅限门前申报）</font></html>");
		jrbtnmqsb.setPreferredSize(new Dimension(250, 27));
		row2.add(jrbtnmqsb,"Start");
		drfsPane.add(row2);
		contentPane.add(drfsPane);
		
		// The group keeps the two radio buttons mutually exclusive, so exactly one export type
		// stays selected.
		ButtonGroup btns = new ButtonGroup();
		btns.add(jrbtnzc);
		btns.add(jrbtnmqsb);
		
		//初始化容器
		JPanel btnsPane = new JPanel();
        btnsPane.setLayout(new LineLayout(30, 90, 0, 10, 0, 10, 10, 0));
        btnsPane.setBounds(30, 120, 300, 42);
		//初始化确定按钮
        conformBut = new JMButton("确定");
        // The manager tells the two buttons apart by these action commands.
        conformBut.setActionCommand("CONFIRM");
        conformBut.addActionListener(mgr);
		conformBut.setPreferredSize(new Dimension(60, 27));
		//初始化取消按钮
        cancelBut = new JMButton("取消");
        cancelBut.setActionCommand("CANCEL");
        cancelBut.addActionListener(mgr);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		
		btnsPane.add(conformBut,"Start");
		btnsPane.add(cancelBut,"Start");
		contentPane.add(btnsPane);
		
	}
	
	//获取导出整册数据按钮
	public JCRadioButton getJrbtnzc() {
		return jrbtnzc;
	}
	//获取导出门前申报数据按钮
	public JCRadioButton getJrbtnmqsb() {
		return jrbtnmqsb;
	}
}
