/*
 * Builds the second agreement step: a toolbar with a show/hide arrow, a centre card holding a PDF
 * viewer, and a bottom row of seal update, sign, submit and close buttons. Every button is wired
 * by action command to one XySecondMgr, which reaches back through the getters here to the frame,
 * viewer and buttons. In non-CA mode the sign and seal buttons are hidden.
 */
package com.mitetia.etp.gui.xy;

import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 协议第二界面
 */
public class XySecondPane extends JPanel{
	private static final long serialVersionUID = 4281190868767546082L;
	private XyFrame xyframe;	
	private XySecondMgr jkSecondMgr;
	private JPanel contextPane,centerPane,butPane,toolPane;
	private CardLayout cardLayout;
	private PDFPane pdfPane;//pdf显示面板
	private JCButton qzBut,//签章按钮
					 tjBut,//提交按钮
					 gbBut,//关闭按钮
					 gxyzBut,//更新印章按钮
					 upBut;//上按钮
	public XySecondPane(XyFrame xyframe){
		this.xyframe=xyframe;
		setName("secondPane");
		// The outer CardLayout holds a single card, contextPane.
		setLayout(new CardLayout());	
		// The manager has to exist before initUI, because initToolAction and initButAction
		// register it as the listener.
		jkSecondMgr=new XySecondMgr(this);
		initUI();
		add(contextPane,"contextPane");
	}
	
	private void initUI(){
		/*默认形式*/
		contextPane=new JPanel();
		contextPane.setLayout(new BorderLayout());		
		toolPane=new JPanel();
		toolPane.setBackground(new Color(0xF8,0xF8,0xFF));
		toolPane.setLayout(new LineLayout(5, 0, 5, 5, 5, 11, 11, 0));
		centerPane=new JPanel();
		centerPane.setLayout(cardLayout=new CardLayout());
		butPane=new JPanel();
		butPane.setBackground(new Color(0xF8,0xF8,0xFF));
		/*1、上面形式*/
		initToolPane();		
		/*2、中间形式*/
		initCenterPane();		
		/*3、下面形式*/
		initButPane();	
		contextPane.add(toolPane,BorderLayout.NORTH);
		contextPane.add(centerPane,BorderLayout.CENTER);
		contextPane.add(butPane,BorderLayout.SOUTH);
	}
	
	private void initToolPane(){
		upBut=new JCButton();
		upBut.setIcon(EtpUtil.getBlue("025.png"));
		upBut.setImage(null);
		initToolAction();
		toolPane.add(upBut,"End");
	}
	
	private void initCenterPane(){
		pdfPane=new PDFPane(true);
		pdfPane.setName("htmlpane");
		centerPane.add(pdfPane,pdfPane.getName());
	}
	
	private void initButPane(){
		tjBut=new JCButton();	
		gbBut=new JCButton();	
		qzBut=new JCButton();	
		gxyzBut=new JCButton();	
		// These three arrays run in parallel by index and set the left-to-right order of the
		// buttons.
		JCButton[] tempBut={gxyzBut,qzBut,tjBut,gbBut};
		String[] names={"更新印章","签章","提交","关闭"};
		String[] images={"blue/058.png","blue/058.png","blue/069.png","blue/067.png"};
			for(int i=0;i<tempBut.length;i++){  
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83,30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i],"Middle");
		}
		initButAction();
		//无CA模式
		if(CurrentUser.get_CAUser().trim().equals("0")){
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}else{
			//没有签名图片
			if(LocalNetCACertProvider.getSignaturePic()==null){
				qzBut.setText("签名");
			}	
		}
	}
	
	private void initButAction(){
		qzBut.setActionCommand("SB_BUT_QZ");
		qzBut.addActionListener(jkSecondMgr);
		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(jkSecondMgr);
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(jkSecondMgr);
		gxyzBut.setActionCommand("SB_BUT_GXYZ");
		gxyzBut.addActionListener(jkSecondMgr);
	}
	
	private void initToolAction(){
		upBut.setActionCommand("SB_TOOL_UP");
		upBut.addActionListener(jkSecondMgr);
	}

	public XyFrame getXyframe() {
		return xyframe;
	}

	public JCButton getUpBut() {
		return upBut;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public PDFPane getPdfPane() {
		return pdfPane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public JCButton getQzBut() {
		return qzBut;
	}

	public void setQzBut(JCButton qzBut) {
		this.qzBut = qzBut;
	}
	
}
