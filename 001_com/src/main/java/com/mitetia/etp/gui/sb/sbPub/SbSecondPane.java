/*
 * Builds the second step panel of the SbFrame flow: a PDF view in the centre with a row of six
 * action buttons below, all wrapped in one card named "contextPane". Every button click goes to
 * the single SbSecondMgr created in the constructor, which gets this pane and can reach the frame,
 * the PDF view and the back button through the getters. Button labels, visibility and styling are
 * read from CurrentUser and SbFrame.getGnbm() once, at construction, so the panel reflects the
 * user and item current when it is built.
 */
package com.mitetia.etp.gui.sb.sbPub;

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

public class SbSecondPane extends JPanel {
	private static final long serialVersionUID = 8979599976285975909L;
	private SbFrame sbframe;
	private SbSecondMgr sbmgr;

	// 主面板
	private JPanel contextPane;

	private PDFPane centerPane;
	private JPanel butPane;

	// 按钮
	private JCButton gxyzBut;
	private JCButton qzBut;
	private JCButton dyBut;
	private JCButton tjBut;

	private JCButton backBut;
	private JCButton gbBut;

	public SbSecondPane(SbFrame sbframe) {
		super();
		this.sbframe = sbframe;
		this.setName("secondPane");
		this.setLayout(new CardLayout());
		this.setBackground(Color.WHITE);
		// sbmgr is created before initUI because initButAction registers it as the listener on
		// each button.
		sbmgr = new SbSecondMgr(this);
		initUI();

		this.add(contextPane, "contextPane");
	}

	private void initUI() {
		// 定义申报窗口
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());

		// 计算结果显示模块
		centerPane = new PDFPane(true);
		centerPane.setPrintVisible(false);

		// 按钮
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
		// When vtype is "1" the button is only hidden; it is still created, styled and given its
		// listener below, so tjBut is never null for later code.
		if ("1".equals(CurrentUser.getVtype())) {
			tjBut.setVisible(false);
		}
		backBut = new JCButton();
		gbBut = new JCButton();

		// tempBut, names and images are matched index for index; index 3 is tjBut, which takes the
		// label chosen in yjsbButName.
		JCButton[] tempBut = { gxyzBut, qzBut, dyBut, tjBut, backBut, gbBut };
		String yjsbButName = "一键申报";
		// 列表中的事项使用“一键报送”
		if ("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036"
				.contains(SbFrame.getGnbm())) {
			yjsbButName = "一键报送";
		}
		String names[] = { "更新印章", "签章", "打印", yjsbButName, "返回", "关闭" };
		String images[] = { "blue/058.png", "blue/058.png", "blue/076.png",
				"blue/069.png", "blue/045.png", "blue/067.png" };

		// Each button gets the same font, an 83x30 size and its icon left of the text with no gap;
		// the "Middle" constraint goes to the JPanel's default FlowLayout, which ignores
		// constraints.
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i]
					.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}

		// tjBut is then restyled to stand out with white bold text, a larger 100x33 size and the
		// blue_button image; since tempBut[3] is tjBut, the focus image set next is that same
		// image, so gaining focus does not change its look.
		tjBut.setForeground(Color.WHITE);
		tjBut.setImage(EtpUtil.getImage("login/blue_button.png"));
		tjBut.setFocusImage(tempBut[3].getImage());
		tjBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 15));
		tjBut.setToolTipText("一键申报包含签章和提交，推荐使用。");
		tjBut.setPreferredSize(new Dimension(100, 33));

		// Listeners are attached before the CA check, so hidden buttons keep their handlers.
		initButAction();
		// 非CA用户隐藏签章及更新印章功能
		if (CurrentUser.get_CAUser().trim().equals("0")) {
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}
	}

	private void initButAction() {
		// All buttons share the one sbmgr, so each is told apart by its action command alone.
		backBut.setActionCommand("SB_BUT_FH");
		backBut.addActionListener(sbmgr);

		dyBut.setActionCommand("SB_BUT_DY");
		dyBut.addActionListener(sbmgr);

		qzBut.setActionCommand("SB_BUT_QZ");
		qzBut.addActionListener(sbmgr);

		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(sbmgr);

		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(sbmgr);

		gxyzBut.setActionCommand("SB_BUT_GXYZ");
		gxyzBut.addActionListener(sbmgr);

	}

	public SbFrame getSbframe() {
		return sbframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

	/**
	 * Only the back button is exposed; the other buttons are reachable only inside this class.
	 */
	public JCButton getBackBut() {
		return backBut;
	}
}
