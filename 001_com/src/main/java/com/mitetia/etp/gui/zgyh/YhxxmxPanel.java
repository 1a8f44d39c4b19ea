/*
 * Lays out one tax item's preferential-treatment details from a YhglInfoVO and sends its three
 * visible 管理 buttons to dialogs. initYhxxUI builds a header with the item name and three read-only
 * rows (征收代理方式, 核定征收方式, 纳税(费)期限) in northPanel. It then adds three button rows to centerPanel.
 * Both panels use single-column GridLayouts that grow by one row per add. The buttons share this
 * panel as their listener and are told apart by action command, and a dialog opens only when the
 * item's code is "04". Two of the label texts can be replaced later through setters.
 */
package com.mitetia.etp.gui.zgyh;

import com.mitetia.etax.bizimpl.zgyh.model.YhglInfoVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class YhxxmxPanel extends EmptyComponent implements ActionListener {

	private static final long serialVersionUID = 4694957383791888035L;

	/**
	 * Passed on to the dialogs, and used to reach the main frame that owns the message box.
	 */
	private ZgyhPane pane;
	
	/**
	 * Read while the UI is built and again on each button click; the labels do not follow later
	 * changes to it.
	 */
	private YhglInfoVO yhxxInfoVO;
	//右面详情panel
	private EmptyComponent centerPanel;
//	核定征收方式panel
	private EmptyComponent northPanel;
	/**
	 * Kept as fields, unlike the 纳税(费)期限 label, so setZsdlfsText and setHdzsfsText can replace
	 * their text later.
	 */
	private JCLabel zsdlfstextlabel;
	private JCLabel hdzsfstextlabel;

	/**
	 * The first two buttons are hidden and get no listener; the last three are the ones
	 * actionPerformed handles.
	 */
	private JMButton zsdlfsbtn;
	private JMButton hdzsfsbtn;
	private JMButton ybsxblbtn;
	private JMButton yhjmxsbtn;
	private JMButton yrdzgbtn;

	public YhxxmxPanel(ZgyhPane pane,YhglInfoVO yhxxInfoVO) {
		
		this.setBorder(new LineBorder(new Color(243, 243, 243), 2, true));
		this.pane = pane;
		this.yhxxInfoVO = yhxxInfoVO;
		this.setLayout(new BorderLayout());
		// Must run after yhxxInfoVO is set, since every label reads its text from it.
		initYhxxUI();
		
	}

	private void initYhxxUI() {
		centerPanel = new EmptyComponent();
		// GridLayout(0, 1) means one column with as many rows as components, so the order of the
		// adds below is the top-to-bottom order.
		centerPanel.setLayout(new GridLayout(0, 1));

		
		northPanel = new EmptyComponent();
		northPanel.setLayout(new GridLayout(0, 1));
		
		
		Dimension labeld = new Dimension(120, 25);

		
		JCLabel yhxxheader = new JCLabel();
		yhxxheader.setPreferredSize(new Dimension(100, 25));
		// The header is a JCLabel used as a container, holding the bold item name at its left.
		yhxxheader.setLayout(new LineLayout(FlowLayout.LEFT,15,10,4,4,0,0,0));

		JCLabel sssxmcLabel = new JCLabel(yhxxInfoVO.getZsxmmc());
		sssxmcLabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 15));
		sssxmcLabel.setPreferredSize(labeld);
		sssxmcLabel.setHorizontalAlignment(SwingConstants.LEFT);
		yhxxheader.add(sssxmcLabel, "Start");
		yhxxheader.setBorder(new MatteBorder(0, 0, 2, 0, new Color(243, 243, 243)));
		// Added first, so the name header is the top row of northPanel.
		northPanel.add(yhxxheader);
		
		// After the label rows, the next three calls add rows to centerPanel in the order 一般事项办理,
		// 优惠减免享受, 已认定的资格.
		initNorthPanel();
		initYbsx();
		initYhjmxs();
		initYrddzg();

		
		// This add takes precedence over the one in initNorthPanel, so the header and label rows
		// sit at the top of this panel, above centerPanel.
		this.add(northPanel, BorderLayout.NORTH);
		this.add(centerPanel,BorderLayout.CENTER);
	}
	//核定征收方式panel
	private void initNorthPanel() {
		initZsdlfs();
		initHdzsfs();
		initNsfqx();
		// northPanel is placed in centerPanel here, but initYhxxUI adds it to this panel
		// afterwards. Because an AWT component has one parent, that later add takes it out of
		// centerPanel again.
		centerPanel.add(northPanel, BorderLayout.NORTH);
	}

	
	private void initZsdlfs() {
		EmptyComponent jZsdlfscom = new EmptyComponent();
		jZsdlfscom.setLayout(new LineLayout(FlowLayout.LEFT,10,10,4,4,0,0,0));
		JCLabel zsdlfsmclabel = new JCLabel("征收代理方式：");
		zsdlfsmclabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		zsdlfsmclabel.setPreferredSize(new Dimension(90, 25));
		zsdlfsmclabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		zsdlfstextlabel  = new JCLabel(yhxxInfoVO.getZsdlfsmc());
		zsdlfsbtn = new JMButton("管理");
		zsdlfsbtn.setPreferredSize(new Dimension(50, 25));
		// Hidden with no listener attached, so only the name and text labels show in this row.
		zsdlfsbtn.setVisible(false);
		jZsdlfscom.add(zsdlfsmclabel,"Start");
		jZsdlfscom.add(zsdlfstextlabel,"Start");
		jZsdlfscom.add(zsdlfsbtn,"End");
		northPanel.add(jZsdlfscom);
	}
	
	private void initHdzsfs() {
		EmptyComponent jHdzsfscom = new EmptyComponent();
		jHdzsfscom.setLayout(new LineLayout(FlowLayout.LEFT,10,10,4,4,0,0,0));
		JCLabel hdzsfsmclabel = new JCLabel("核定征收方式：");
		hdzsfsmclabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		hdzsfsmclabel.setPreferredSize(new Dimension(90, 25));
		hdzsfsmclabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		hdzsfstextlabel = new JCLabel(yhxxInfoVO.getHdzsfsmc());
		hdzsfsbtn = new JMButton("管理");
		hdzsfsbtn.setPreferredSize(new Dimension(50, 25));
		hdzsfsbtn.setVisible(false);
		jHdzsfscom.add(hdzsfsmclabel,"Start");
		jHdzsfscom.add(hdzsfstextlabel,"Start");
		jHdzsfscom.add(hdzsfsbtn,"End");
		northPanel.add(jHdzsfscom);
	}
	
	private void initNsfqx() {
		EmptyComponent jNsfqxcom = new EmptyComponent();
		// This is the last row of northPanel, and its bottom border draws the divider above the
		// button rows.
		jNsfqxcom.setBorder(new MatteBorder(0, 0, 2, 0, new Color(243, 243, 243)));
		jNsfqxcom.setLayout(new LineLayout(FlowLayout.LEFT,10,10,4,4,0,0,0));
		JCLabel nsfqxmclabel = new JCLabel("纳税(费)期限：");
		nsfqxmclabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		nsfqxmclabel.setPreferredSize(new Dimension(90, 25));
		nsfqxmclabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		JCLabel nsfqxtextlabel = new JCLabel(yhxxInfoVO.getNsqxmc());
		jNsfqxcom.add(nsfqxmclabel,"Start");
		jNsfqxcom.add(nsfqxtextlabel,"Start");
		northPanel.add(jNsfqxcom);
	}
	
	private void initYbsx() {
		// Each button row puts a name label in the west and a 管理 button in the east of a
		// BorderLayout, so the button stays at the right edge as the panel widens.
		EmptyComponent jYhjmxsmccom = new EmptyComponent();
		jYhjmxsmccom.setBorder(new MatteBorder(0, 0, 2, 0, new Color(243, 243, 243)));
		jYhjmxsmccom.setLayout(new BorderLayout());
		JCLabel mccomp = new JCLabel();
		mccomp.setPreferredSize(new Dimension(100, 32));
		mccomp.setLayout(new LineLayout(FlowLayout.LEFT,10,0,4,4,10,10,LineLayout.VERTICAL));
		JCLabel yhjmxsmclabel = new JCLabel("一般事项办理：");
		yhjmxsmclabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		yhjmxsmclabel.setPreferredSize(new Dimension(90, 25));
		yhjmxsmclabel.setHorizontalAlignment(SwingConstants.RIGHT);
		mccomp.add(yhjmxsmclabel,"Start");
		jYhjmxsmccom.add(mccomp,BorderLayout.WEST);
		
		JCLabel btncomp = new JCLabel();
		btncomp.setPreferredSize(new Dimension(70, 32));
		btncomp.setLayout(new LineLayout(FlowLayout.LEFT,10,10,4,4,10,10,LineLayout.VERTICAL));
		ybsxblbtn =new JMButton("管理");
		ybsxblbtn.setForeground(new Color(200, 87, 10));
		// Matched in actionPerformed to open YbsxDialog.
		ybsxblbtn.setActionCommand("ETP_SFZH_YHXX_YBSXBL");
		ybsxblbtn.addActionListener(this);
		ybsxblbtn.setPreferredSize(new Dimension(50, 25));
		btncomp.add(ybsxblbtn,"Start");
		jYhjmxsmccom.add(btncomp,BorderLayout.EAST);
		centerPanel.add(jYhjmxsmccom);
	}
	
	private void initYhjmxs() {
		EmptyComponent jYhjmxsmccom = new EmptyComponent();
		jYhjmxsmccom.setBorder(new MatteBorder(0, 0, 2, 0, new Color(243, 243, 243)));
		jYhjmxsmccom.setLayout(new BorderLayout());
		JCLabel mccomp = new JCLabel();
		mccomp.setPreferredSize(new Dimension(100, 32));
		mccomp.setLayout(new LineLayout(FlowLayout.LEFT,10,0,4,4,10,10,LineLayout.VERTICAL));
		JCLabel yhjmxsmclabel = new JCLabel("优惠减免享受：");
		yhjmxsmclabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		yhjmxsmclabel.setPreferredSize(new Dimension(90, 25));
		yhjmxsmclabel.setHorizontalAlignment(SwingConstants.RIGHT);
		mccomp.add(yhjmxsmclabel,"Start");
		jYhjmxsmccom.add(mccomp,BorderLayout.WEST);
		
		JCLabel btncomp = new JCLabel();
		btncomp.setPreferredSize(new Dimension(70, 32));
		btncomp.setLayout(new LineLayout(FlowLayout.LEFT,10,10,4,4,10,10,LineLayout.VERTICAL));
		yhjmxsbtn = new JMButton("管理");
		yhjmxsbtn.setForeground(new Color(200, 87, 10));
		// Handled the same way as ETP_SFZH_YHXX_YRDZG, and both open BasxDialog.
		yhjmxsbtn.setActionCommand("ETP_SFZH_YHXX_YSXYH");
		yhjmxsbtn.addActionListener(this);
		yhjmxsbtn.setPreferredSize(new Dimension(50, 25));
		btncomp.add(yhjmxsbtn,"Start");
		jYhjmxsmccom.add(btncomp,BorderLayout.EAST);
		centerPanel.add(jYhjmxsmccom);
	}
	
	private void initYrddzg() {
		EmptyComponent jYrdzgscom = new EmptyComponent();
		// Unlike the rows above, this row has no bottom border because it is the last row.
		jYrdzgscom.setLayout(new BorderLayout());
		
		JCLabel mccomp = new JCLabel();
		mccomp.setPreferredSize(new Dimension(100, 32));
		mccomp.setLayout(new LineLayout(FlowLayout.LEFT,10,0,4,4,10,10,LineLayout.VERTICAL));
		JCLabel yrdzgmclabel = new JCLabel("已认定的资格：");
		yrdzgmclabel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
		yrdzgmclabel.setPreferredSize(new Dimension(90, 25));
		yrdzgmclabel.setHorizontalAlignment(SwingConstants.RIGHT);
		mccomp.add(yrdzgmclabel,"Start");
		jYrdzgscom.add(mccomp,BorderLayout.WEST);
		
		JCLabel btncomp = new JCLabel();
		btncomp.setPreferredSize(new Dimension(70, 32));
		btncomp.setLayout(new LineLayout(FlowLayout.LEFT,10,10,4,4,10,10,LineLayout.VERTICAL));
		yrdzgbtn = new JMButton("管理");
		yrdzgbtn.setForeground(new Color(200, 87, 10));
		yrdzgbtn.setActionCommand("ETP_SFZH_YHXX_YRDZG");
		yrdzgbtn.addActionListener(this);
		yrdzgbtn.setPreferredSize(new Dimension(50, 25));
		btncomp.add(yrdzgbtn,"Start");
		jYrdzgscom.add(btncomp,BorderLayout.EAST);
		centerPanel.add(jYrdzgscom);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		if(ae.getActionCommand().equals("ETP_SFZH_YHXX_YBSXBL")) {
			// getZsxmdm must not be null, since equals is called on it. Only code "04" opens
			// YbsxDialog, and any other code gets a 系统建设中 message.
			if(yhxxInfoVO.getZsxmdm().equals("04")) {
				new YbsxDialog(this.pane,yhxxInfoVO);
			}else {
//				正在建设中
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.etpApp.getMainFrame(), "提示", "系统建设中...");
				box.open();
			}
			
		}
		
		// The commands are distinct, so for any click at most one of the two branches runs.
		if (ae.getActionCommand().equals("ETP_SFZH_YHXX_YSXYH")||ae.getActionCommand().equals("ETP_SFZH_YHXX_YRDZG")) {
			if(yhxxInfoVO.getZsxmdm().equals("04")) {
				// BasxDialog receives the same pane and VO that YbsxDialog gets above.
				new BasxDialog(this.pane,yhxxInfoVO);
			}else {
//				正在建设中
				JCMessageBox box = JCMessageBox.createInformationMessageBox(pane.etpApp.getMainFrame(), "提示", "系统建设中...");
				box.open();
			}
		}
	}
	
	/**
	 * Replaces the text first taken from getZsdlfsmc; the label always exists because the
	 * constructor builds it.
	 */
	public void setZsdlfsText(String newtext) {
		this.zsdlfstextlabel.setText(newtext);
	}
	
	/**
	 * Replaces the text first taken from getHdzsfsmc, and works the same way as setZsdlfsText.
	 */
	public void setHdzsfsText(String newtext) {
		this.hdzsfstextlabel.setText(newtext);
	}
}
