/*
 * First card of the supplementary declaration window: a PDF preview of the unsigned report with a
 * row of action buttons below it. Each button carries its own action command to one BcpzFirstMgr,
 * which handles the clicks. CurrentUser settings decide which buttons show: submit is hidden when
 * Vtype is "1", and signing and seal update are hidden for CA user "0".
 */
package com.mitetia.etp.gui.bcpz;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 税费种补充申报
 * 
 */
public class BcpzFirstPane extends JPanel {

	private static final long serialVersionUID = 8979599976285975909L;
	private BcpzFrame bcpzframe;// 税费种补充申报窗口
	private BcpzFirstMgr bcpzmgr;// 窗口按钮事件监听控制器
	private JPanel contextPane;// 预览及按钮内容面板
	
	private PDFPane centerPane;//报表预览面板
	private JPanel butPane; //按钮面板
	private JCButton gxyzBut;// 更新印章按钮
	private JCButton qzBut;//签章按钮
	private JCButton dyBut;// 打印按钮
	private JCButton tjBut;// 提交按钮
	private JCButton gbBut;// 关闭按钮
	

	public BcpzFirstPane(BcpzFrame bcpzframe) {
		super();
		this.bcpzframe = bcpzframe;
		setName("firstPane");
		setLayout(new CardLayout());
		setBackground(Color.WHITE);
		// Must be created before initUI, because initButAction registers it as every button's
		// listener; otherwise the buttons would be given null.
		bcpzmgr = new BcpzFirstMgr(this);

		initUI();
		// The CardLayout holds only this one card, under the key "contextPane".
		add(contextPane, "contextPane");

	}

	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());

		centerPane = new PDFPane(true);
		// The preview always reads the fixed file SBYL_UNSIGN.pdf under EtpConst._temp.
		centerPane.setPdfFile(EtpConst._temp+"/SBYL_UNSIGN.pdf");
		centerPane.setPrintVisible(false);
		
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();
		
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
		
	}
	
	private void initButPane() {
		gxyzBut = new JCButton();
		qzBut = new JCButton();
		dyBut = new JCButton();
		tjBut = new JCButton();
		
		//Vtype为1时隐藏提交按钮
    	if("1".equals(CurrentUser.getVtype())){
    		tjBut.setVisible(false);
    	}
		
		gbBut = new JCButton();
		
		// The three arrays are matched by index, so a new button needs an entry in each; e.g.
		// index 3 is tjBut with "提交" and blue/069.png. Indexes 0 and 1 share one icon.
		JCButton[] tempBut = { gxyzBut, qzBut, dyBut, tjBut, gbBut};
		String[] names = { "更新印章","签章", "打印", "提交", "关闭" };
		String[] images = { "blue/058.png","blue/058.png", "blue/076.png", "blue/069.png", "blue/067.png" };

		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}
		
		initButAction();	
		
		//无证书登录隐藏签章和更新印章按钮
		if(CurrentUser.get_CAUser().trim().equals("0")){
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}

	}
	
	private void initButAction() {
		// BcpzFirstMgr tells the buttons apart by these command strings, so they must match what
		// it checks.
		dyBut.setActionCommand("SB_BUT_DY");
		dyBut.addActionListener(bcpzmgr);
		
		qzBut.setActionCommand("SB_BUT_QZ");
		qzBut.addActionListener(bcpzmgr);

		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(bcpzmgr);

		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(bcpzmgr);
		
		gxyzBut.setActionCommand("SB_BUT_GXYZ");
		gxyzBut.addActionListener(bcpzmgr);
	}

	public BcpzFrame getBcpzframe() {
		return bcpzframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

	public JCButton getQzBut() {
		return qzBut;
	}
	
	

}
