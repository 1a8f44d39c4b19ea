/*
 * Builds the second step panel: a PDF viewer above a row of six buttons whose action commands are
 * all handled by one WsCllSecondMgr. The panel itself uses a card layout with contextPane as its
 * only card. Buttons are hidden per user: submit when the user type is "1", signing and seal
 * update when the CA flag is "0". The getters give the manager the frame, the viewer and the
 * buttons, and it uses the sign button's text in its messages.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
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

public class WsCllSecondPane extends JPanel {

	private static final long serialVersionUID = 8979599976285975909L;
	private WsCllFrame wsframe;
	private WsCllSecondMgr sbmgr;
	private JPanel contextPane;
	private PDFPane centerPane;
	private JPanel butPane;
	private JCButton gxyzBut;// 更新印章
	private JCButton qzBut;// 签章按钮
	private JCButton dyBut;// 打印按钮
	private JCButton tjBut;// 提交按钮
	private JCButton backBut;// 返回按钮
	private JCButton gbBut;// 关闭按钮

	public WsCllSecondPane(WsCllFrame wsframe) {
		this.wsframe = wsframe;
		setName("secondPane");
		setLayout(new CardLayout());
		setBackground(Color.WHITE);
		// The manager must exist before initUI, because initButAction registers it on every
		// button.
		sbmgr = new WsCllSecondMgr(this);
		initUI();
		add(contextPane, "contextPane");
	}

	// 初始化内容工作区
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		// The viewer's own print control is hidden; printing goes through the print button and the
		// manager.
		centerPane = new PDFPane(true);
		centerPane.setPrintVisible(false);
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();
		contextPane.add(centerPane, "Center");
		contextPane.add(butPane, "South");
	}
	// 初始化按钮工作区
	private void initButPane() {
		gxyzBut = new JCButton();
		qzBut = new JCButton();
		dyBut = new JCButton();
		tjBut = new JCButton();
		if("1".equals(CurrentUser.getVtype())) {
			tjBut.setVisible(false);
		}
		backBut = new JCButton();
		gbBut = new JCButton();
		// The button, label and icon arrays are matched by index and must keep the same length and
		// order; the sign label also appears in the manager's messages.
		JCButton[] tempBut = new JCButton[] { gxyzBut, qzBut, dyBut, tjBut,backBut, gbBut };
		String[] names = new String[] { "更新印章", "签章", "打印", "提交", "返回", "关闭" };
		String[] images = new String[] { "blue/058.png", "blue/058.png",
				"blue/076.png", "blue/069.png", "blue/045.png","blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			// Under the panel's default flow layout the "Middle" constraint has no effect, so the
			// buttons appear in array order.
			butPane.add(tempBut[i], "Middle");
		}
		initButAction(); // 初始化按钮动作
		
		// Buttons are hidden after their listeners are attached; a hidden button keeps its
		// listener but cannot be clicked.
		if(CurrentUser.get_CAUser().trim().equals("0")){// 没有安装CA的情况，隐藏签章按钮和更新印章
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}
	}
	
	// 初始化按钮动作
	private void initButAction() {
		// 返回
		backBut.setActionCommand("SB_BUT_FH");
		// Each command string set here must equal one compared in WsCllSecondMgr.actionPerformed,
		// or the click does nothing.
		backBut.addActionListener(sbmgr);
		// 打印
		dyBut.setActionCommand("SB_BUT_DY");
		dyBut.addActionListener(sbmgr);
		// 签章
		qzBut.setActionCommand("SB_BUT_QZ");
		qzBut.addActionListener(sbmgr);
		// 提交
		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(sbmgr);
		// 关闭
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(sbmgr);
		// 更新印章
		gxyzBut.setActionCommand("SB_BUT_GXYZ");
		gxyzBut.addActionListener(sbmgr);
	}

	public JCButton getGxyzBut() {
		return gxyzBut;
	}

	public JCButton getTjBut() {
		return tjBut;
	}

	public WsCllFrame getWsframe() {
		return wsframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

	public JCButton getQzBut() {
		return qzBut;
	}

	public JCButton getBackBut() {
		return backBut;
	}
}
