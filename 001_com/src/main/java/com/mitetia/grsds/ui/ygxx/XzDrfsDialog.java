/*
 * Builds and shows a modal dialog where the user picks the source for importing employee records:
 * an Excel file, which is the default, or the tax bureau's list of prior-period employees. The
 * constructor creates the XzDrfs listener before building the content, so the buttons and the
 * template link can be wired to it. The confirm and cancel buttons share that listener and are
 * told apart by their action commands. Getters expose the parent pane and both radio buttons.
 */
package com.mitetia.grsds.ui.ygxx;

import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * 选则导入方式弹窗
 *
 */
public class XzDrfsDialog extends JCDialog {

	private static final long serialVersionUID = -2243360360161902665L;

	/**
	 * Parent pane; its getFrame() supplies the dialog's owner window.
	 */
	private XxwhPane frame;		//上级界面
	
	private JPanel contentPane;
	private JMButton conformBut;
	private JMButton cancelBut;
	private JCLabel xzmbBut;		//下载模板
	private JCRadioButton swjdr;
	private JCRadioButton exceldr;	//从Excel导入
	private JCTextField cxzjhmText;
	
	/**
	 * Shared handler for the confirm and cancel buttons and for the template link.
	 */
	private XzDrfs mgr;		//监听器
	
	public XzDrfsDialog(XxwhPane frame){
		super(frame.getFrame());
		this.frame = frame;
		setModal(true);
		// Must run before initContentPane(), which registers mgr on the buttons and captures it in
		// the template-link action.
		mgr = new XzDrfs(this);

		setTitle("选择导入员工信息方式");
		((JPanel)getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		
		// Fixed 450x300 size, because the content panel places its children at absolute
		// coordinates.
		setBounds(450, 200, 450, 300);
		setResizable(true);
		setLayout(new BorderLayout());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		initContentPane();
		
		add(contentPane,BorderLayout.CENTER);
		
		// Because the dialog is modal, this call blocks until the dialog is closed, so the
		// constructor returns only after the user has finished with it.
		setVisible(true);
	}
	
	private void initContentPane(){
		
		contentPane = new JPanel();
		// Null layout, so each child added here must get explicit bounds through setBounds or it
		// will not appear.
		contentPane.setLayout(null);
		
		EmptyComponent drfsPane = new EmptyComponent();
		drfsPane.setLayout(new BorderLayout());
		TitledBorder type = new TitledBorder("导入方式");
		type.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBounds(30, 20, 400, 185);
		drfsPane.setBorder(type);
		
		EmptyComponent firstLine = new EmptyComponent();
		firstLine.setLayout(new LineLayout(10, 30,0,10,0,10,10,0));	
		
		EmptyComponent secondLine = new EmptyComponent();
		secondLine.setLayout(new LineLayout(10, 30,0,5,0,10,10,0));
		
		EmptyComponent shuliangLine = new EmptyComponent();
		shuliangLine.setLayout(new LineLayout(10, 30,0,5,0,10,10,0));
		
		EmptyComponent thirdLine = new EmptyComponent();
		thirdLine.setLayout(new LineLayout(50, 30,0,10,0,10,10,0));
	
		exceldr = new JCRadioButton("从Excel导入");
		exceldr.setPreferredSize(new Dimension(100, 30));
		// Preselecting Excel means that, once both buttons join the ButtonGroup, exactly one
		// import source is selected.
		exceldr.setSelected(true);
		
		swjdr = new JCRadioButton("从税务局端导入上期员工");
		swjdr.setPreferredSize(new Dimension(180, 30));
		
		xzmbBut = new JCLabel("下载模板");
		xzmbBut.setForeground(Color.BLUE);
		xzmbBut.setHorizontalAlignment(SwingConstants.CENTER);
		xzmbBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		xzmbBut.setPreferredSize(new Dimension(70, 30));
		// Clicking the label runs the listener's template-download handler.
		UIUtil.actionLabel(xzmbBut, new AbstractAction() {
			
			private static final long serialVersionUID = 2553154616496262073L;

			@Override
			public void actionPerformed(ActionEvent e) {
				mgr.xzmbProcess();
			}
		});

		// The group makes the two sources mutually exclusive.
		ButtonGroup btns = new ButtonGroup();
		btns.add(exceldr);
		btns.add(swjdr);
		
		firstLine.add(exceldr,"Start");
		firstLine.add(xzmbBut,"Start");
		
		JCLabel lbb = new JCLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1.Excel模板中背景色为黄色的列不能为空，其余的列可以为空</html>");
		JCLabel lb2 = new JCLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2.已经存在的员工不能重复导入</html>");
		JCLabel lb3 = new JCLabel("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3.员工信息超过 5000 条的，请分批导入</html>");
		lbb.setForeground(Color.RED);
		lb2.setForeground(Color.RED);
		lb3.setForeground(Color.RED);
		
		EmptyComponent greyLine = new EmptyComponent();
		greyLine.setLayout(new LineLayout(10, 30,0,10,0,10,10,0));
		
		greyLine.add(lb2,"Start");
		secondLine.add(lbb,"Start");
		shuliangLine.add(lb3,"Start");
		
		thirdLine.add(swjdr,"Start");
		
		// Stacks the three red notice lines north, centre and south, between the Excel row and the
		// tax-bureau row.
		EmptyComponent totalgrey = new EmptyComponent();
		totalgrey.setLayout(new BorderLayout());
		
		totalgrey.add(secondLine,BorderLayout.NORTH);
		totalgrey.add(greyLine,BorderLayout.CENTER);
		totalgrey.add(shuliangLine,BorderLayout.SOUTH);
		
		drfsPane.add(firstLine,BorderLayout.NORTH);
		drfsPane.add(totalgrey,BorderLayout.CENTER);
		drfsPane.add(thirdLine,BorderLayout.SOUTH);
		
		contentPane.add(drfsPane);
		
		JPanel btnsPane = new JPanel();
		btnsPane.setLayout(new LineLayout(50, 60,0,10,0,10,10,0));
		btnsPane.setBounds(80, 200, 340, 100);
		
		conformBut = new JMButton("确定");
		// The shared listener uses the command strings "CONFIRM" and "CANCEL" to tell which button
		// fired.
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(this.mgr);
		conformBut.setPreferredSize(new Dimension(60, 27));
		cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this.mgr);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		
		btnsPane.add(conformBut,"Start");
		btnsPane.add(cancelBut,"Start");
		
		contentPane.add(btnsPane);	
	}

	/**
	 * Returns the parent XxwhPane, not the owner window.
	 */
	public XxwhPane getFrame() {
		return frame;
	}



	public JCRadioButton getSwjdr() {
		return swjdr;
	}

	/**
	 * Only replaces the field reference; the button already placed in the layout and the
	 * ButtonGroup is unaffected.
	 */
	public void setSwjdr(JCRadioButton swjdr) {
		this.swjdr = swjdr;
	}

	public JCRadioButton getExceldr() {
		return exceldr;
	}

	public void setExceldr(JCRadioButton exceldr) {
		this.exceldr = exceldr;
	}

	
}
