/*
 * Builds a modal dialog in which the user picks one of five ways to bring declaration data in: a
 * DAT or old Excel template, an Excel file (with a template-download link), historical data from a
 * chosen income month, a zero-salary initialisation, or a selection of several employees. The
 * dialog only lays out the controls and exposes them through getters. The XzsbxxdrfsMgr created in
 * the constructor receives the confirm, cancel and template-download actions. The month combo box
 * is filled from the server date while the panel is built.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.DateUtil;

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
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * 选择申报信息导入方式;
 */
public class XzsbxxdrfsDialog extends JCDialog{
	private Logger log = Logger.getLogger(XzsbxxdrfsDialog.class);
	
	/**
	 * Table window this dialog was opened from; its getFrame() result becomes the dialog's owner.
	 */
	private SbTableFrame frame;
	
	private JPanel contentPane;
	
	private JMButton conformBut;//确定按钮;
	
	private JMButton cancelBut;//取消按钮;
	
	private JCLabel xzmbBut;//下载模板;
	
	private JCRadioButton kbbd;
	
	/**
	 * 选择历史申报数据导入;
	 */
	private JCRadioButton wqsjdr;
	
	/**
	 * DAT报盘文件或原Excel模版导入;
	 */
	private JCRadioButton jbmbdr;
	
	/**
	 * 历史数据的所得月份;
	 */
	private JMapComboBox wqsjdryf;
	
	/**
	 * 从Excel导入;
	 */
	private JCRadioButton wbwjdr;
	
	/**
	 * 初始化员工申报数据（零工资）；
	 */
	private JCRadioButton sclgzjl;
	
	/**
	 * 选择多个员工进行导入;
	 */
	private JCRadioButton bfygsclgzjl;
	
	
	private JMButton liulan;
	
	private JCTextField sjwj;
	
	/**
	 * Shared handler for the confirm, cancel and download actions, built with this dialog and the
	 * constructor's type argument.
	 */
	private XzsbxxdrfsMgr mgr;

	public SbTableFrame getFrame() {
		return frame;
	}

	public void setFrame(SbTableFrame frame) {
		this.frame = frame;
	}
	
	public XzsbxxdrfsDialog(SbTableFrame frame,int type){
		super(frame.getFrame());
		this.frame = frame;
		setModal(true);
		// The manager must exist before initContentPane runs, because the buttons register it as
		// their listener and the download label's action calls it.
		this.mgr = new XzsbxxdrfsMgr(this,type);
		this.setTitle("选择申报信息导入方式");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		this.setBounds(450, 200, 500, 370);
		this.setResizable(false);
		this.getContentPane().setLayout(new BorderLayout());
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		initContentPane();
		// The contentPane field is a separate inner panel holding all controls, placed in the
		// centre of the dialog's own content pane.
		this.getContentPane().add(contentPane, BorderLayout.CENTER);
		// Because the dialog is modal, setVisible blocks until the dialog is closed, so the log
		// line below runs only after the user dismisses it.
		this.setVisible(true);
		log.info("初始化选择申报信息导入方式完成");
	}
	
	private void initContentPane(){
		contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		
		/**
		 * 申报导入方式，选择项;
		 */
		JPanel drfsPane = new JPanel();
		drfsPane.setLayout(new FlowLayout());
		drfsPane.setPreferredSize(new Dimension(400, 250));
		TitledBorder border = new TitledBorder("导入方式");
		border.setTitleFont(UIUtil.getDefaultFont());
		drfsPane.setBorder(border);
		
		EmptyComponent row1 = new EmptyComponent();
		row1.setLayout(new LineLayout(0,20,0,0,0,10,10,0));
		jbmbdr = new JCRadioButton("选择DAT报盘文件或原电子办税服务厅Excel模版进行导入");
		jbmbdr.setPreferredSize(new Dimension(400, 27));
		// Default choice, so one mode is already selected if the user just confirms.
		jbmbdr.setSelected(true);
		row1.add(jbmbdr,"StartFill");
		drfsPane.add(row1);
		
		EmptyComponent row2 = new EmptyComponent();
		row2.setPreferredSize(new Dimension(400, 27));
		JCLabel lb3 = new JCLabel("建议首次申报后导出本系统的Excel数据作为后续申报的模板");
		row2.setLayout(new LineLayout(0,30,0,0,0,0,10,0));
		lb3.setForeground(Color.RED);
		lb3.setHorizontalAlignment(SwingConstants.LEFT);
		row2.add(lb3,"Start");
		drfsPane.add(row2);
		
		EmptyComponent row3 = new EmptyComponent();
		row3.setLayout(new LineLayout(0,20,0,0,0,10,10,0));
		wbwjdr = new JCRadioButton("从Excel导入");
		wbwjdr.setPreferredSize(new Dimension(100, 27));
		
		xzmbBut = new JCLabel("下载模板");
		
		xzmbBut.setForeground(Color.BLUE);
		xzmbBut.setHorizontalAlignment(SwingConstants.CENTER);
		xzmbBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		xzmbBut.setPreferredSize(new Dimension(300, 27));
		
		// Attaches the download action to the label; triggering it hands the template download to
		// the manager.
		UIUtil.actionLabel(xzmbBut, new AbstractAction(){
			private static final long serialVersionUID = 2553154616496262073L;

			@Override
			public void actionPerformed(ActionEvent e) {
				mgr.xzmbProcess();
			}
		});
		
		row3.add(wbwjdr,"Start");
		row3.add(xzmbBut,"Start");
		drfsPane.add(row3,"StartFill");
		
		EmptyComponent row4 = new EmptyComponent();
		row4.setLayout(new LineLayout(0,35,0,0,0,0,10,LineLayout.VERTICAL));
		JCLabel temp = new JCLabel("<html><font size='3'>"
								+"     Excel模板文件中 * 标注的列必须填写，其余的列可以为空<br>"
								+"Excel中的计税公式只作为参考，导入后点击【校验及计税】自动计税。<font><html>");
		temp.setForeground(Color.RED);
		row4.add(temp,"Start");
		drfsPane.add(row4);
		
		EmptyComponent row5 = new EmptyComponent();
		row5.setLayout(new LineLayout(0,20,0,0,0,10,10,0));
		wqsjdr = new JCRadioButton("选择历史申报数据进行导入");
		wqsjdr.setPreferredSize(new Dimension(400, 27));
		row5.add(wqsjdr,"StartFill");
		drfsPane.add(row5);
		
		EmptyComponent row6 = new EmptyComponent();
		row6.setPreferredSize(new Dimension(400, 27));
		row6.setLayout(new LineLayout(0,30,0,0,0,10,10,0));
		JCLabel wqsjdryfText = new JCLabel("历史数据的所得月份：");
		wqsjdryfText.setPreferredSize(new Dimension(120, 27));
		wqsjdryfText.setHorizontalAlignment(SwingConstants.LEFT);
		wqsjdryf = new JMapComboBox();
		wqsjdryf.setPreferredSize(new Dimension(200, 27));
		// Must run after wqsjdryf is created, since setNsqj fills the box and selects in it.
		this.setNsqj();
		row6.add(wqsjdryfText,"Start");
		row6.add(wqsjdryf,"Start");
		drfsPane.add(row6);
		
		EmptyComponent row7 = new EmptyComponent();
		row7.setLayout(new LineLayout(0,20,0,0,0,10,10,0));
		sclgzjl = new JCRadioButton("初始化员工申报数据（零工资）");
		sclgzjl.setPreferredSize(new Dimension(400, 27));
		row7.add(sclgzjl,"Start");
		drfsPane.add(row7);
		
		EmptyComponent row8 = new EmptyComponent();
		row8.setLayout(new LineLayout(0,20,0,0,0,10,10,0));
		bfygsclgzjl = new JCRadioButton("选择多个员工进行导入");
		bfygsclgzjl.setPreferredSize(new Dimension(400, 27));
		row8.add(bfygsclgzjl,"Start");
		drfsPane.add(row8);
		
		contentPane.add(drfsPane, BorderLayout.CENTER);
		
		// Grouping these five radio buttons makes the import modes mutually exclusive.
		ButtonGroup btns = new ButtonGroup();
		btns.add(wqsjdr);
		btns.add(jbmbdr);
		btns.add(wbwjdr);
		btns.add(sclgzjl);
		btns.add(bfygsclgzjl);
		
		/**
		 * 底部的按钮 确定 和 取消 两个按钮;
		 */
		JPanel btnsPane = new JPanel();
		btnsPane.setLayout(new LineLayout(30,140,0,10,0,10,10,0));
		btnsPane.setPreferredSize(new Dimension(400, 50));
		
		conformBut = new JMButton("确定");
		// Both buttons share the same listener, so the action command is what tells confirm apart
		// from cancel.
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(mgr);
		conformBut.setPreferredSize(new Dimension(60, 27));
		
		cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(mgr);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		
		btnsPane.add(conformBut,"Start");
		btnsPane.add(cancelBut,"Start");
		
		contentPane.add(btnsPane, BorderLayout.SOUTH);
	}

	public JCRadioButton getKbbd() {
		return kbbd;
	}

	public void setKbbd(JCRadioButton kbbd) {
		this.kbbd = kbbd;
	}

	public JCRadioButton getWqsjdr() {
		return wqsjdr;
	}

	public void setWqsjdr(JCRadioButton wqsjdr) {
		this.wqsjdr = wqsjdr;
	}

	public JMapComboBox getWqsjdryf() {
		return wqsjdryf;
	}

	public void setWqsjdryf(JMapComboBox wqsjdryf) {
		this.wqsjdryf = wqsjdryf;
	}

	public JCRadioButton getWbwjdr() {
		return wbwjdr;
	}

	public void setWbwjdr(JCRadioButton wbwjdr) {
		this.wbwjdr = wbwjdr;
	}

	public JCRadioButton getSclgzjl() {
		return sclgzjl;
	}

	public void setSclgzjl(JCRadioButton sclgzjl) {
		this.sclgzjl = sclgzjl;
	}

	public JCTextField getSjwj() {
		return sjwj;
	}

	public void setSjwj(JCTextField sjwj) {
		this.sjwj = sjwj;
	}

	public JCRadioButton getBfygsclgzjl() {
		return bfygsclgzjl;
	}

	public void setBfygsclgzjl(JCRadioButton bfygsclgzjl) {
		this.bfygsclgzjl = bfygsclgzjl;
	}
	
	/**
	 * 填充历史数据的所得月份，从服务器当前月份往前推;
	 */
	private void setNsqj(){
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		Vector<HashMap<String,String>> nsqjData = new Vector<HashMap<String,String>>();
		// Calendar.MONTH is zero-based, so the list covers each month of the current year up to
		// the server month plus all twelve months of the previous year. For a March server date
		// MONTH is 2, giving 15 entries from March back to January of last year.
		int month = ca.get(Calendar.MONTH) + 13;
		for(int i = 0 ; i < month ; i++){
			HashMap<String,String> map = new HashMap<String,String>();
			// Each entry is a one-pair map from the yyyyMM key to the yyyy年MM月 display text,
			// newest first.
			map.put(DateUtil.format(ca.getTime(),"yyyyMM"), DateUtil.format(ca.getTime(), "yyyy年MM月"));
			nsqjData.add(map);
			ca.add(Calendar.MONTH, -1);
		}
		wqsjdryf.updateData(nsqjData);
		// Index 1 is the month before the server month; at least 13 entries are always added, so
		// this index exists.
		wqsjdryf.setSelectedIndex(1);
	}

	public JCRadioButton getJbmbdr() {
		return jbmbdr;
	}
}
