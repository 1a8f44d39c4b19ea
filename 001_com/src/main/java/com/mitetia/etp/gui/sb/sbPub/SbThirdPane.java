/*
 * Builds the last step panel of the SbFrame flow: a PDF view above two buttons, one opening the
 * payment page and one closing the frame, inside a single card "contextPane". Both buttons report
 * to one SbThirdMgr. After wiring, removeButPane drops the payment button from the row for the
 * listed item codes or when CurrentUser's blbj flag is 1, leaving only the close button.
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

public class SbThirdPane extends JPanel {
	private static final long serialVersionUID = -1482989079073340244L;

	private SbFrame sbframe;
	private SbThirdMgr sbmgr;

	// 主面板
	private JPanel contextPane;

	private PDFPane centerPane;
	private JPanel butPane;

	// 按钮
	private JCButton jkBut; // 缴款
	private JCButton gbBut; // 关闭

	public SbThirdPane(SbFrame sbframe) {
		super();
		this.sbframe = sbframe;
		this.setName("thirdPane");
		this.setLayout(new CardLayout());

		// The manager is created before initUI because initButAction registers it on both buttons.
		sbmgr = new SbThirdMgr(this);
		initUI();

		this.add(contextPane, "contextPane");
	}

	private void initUI() {

		// 定义信息确认窗口
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());

		// 信息显示模块
		centerPane = new PDFPane(true);

		// 按钮
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		initButPane();

		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
	}

	private void initButPane() {
		jkBut = new JCButton();
		gbBut = new JCButton();

		// Index 0 is the payment button and index 1 is close; names and images must stay in the
		// same order.
		JCButton[] tempBut = { jkBut, gbBut };
		String names[] = { "进入扣款页面", "关闭" };
		String images[] = { "blue/009.png", "blue/067.png" };

		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(125, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i]
					.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}

		// Listeners are added before removal, so a removed jkBut keeps its listener but is no
		// longer in the panel to be clicked.
		initButAction();

		// 按事项及标记移除“进入扣款页面”按钮
		removeButPane();
	}

	private void removeButPane() {
		// The list is split into exact codes and compared element by element, so only a full code
		// matches; the first hit removes the button and stops the loop.
		String[] cw_sssxdms = "SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036"
				.split(",");

		String gnbm = SbFrame.getGnbm();
		{
			for (int i = 0; i < cw_sssxdms.length; i++) {
				if (cw_sssxdms[i].equals(gnbm)) {
					butPane.remove(jkBut);
					break;
				}
			}
		}

		// If both conditions apply, this second remove finds jkBut already gone, and
		// Container.remove of a component that is not a child does nothing.
		if (CurrentUser.get_blbj() == 1) {
			butPane.remove(jkBut);
		}
	}

	private void initButAction() {
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(sbmgr);

		jkBut.setActionCommand("SB_BUT_JK");
		jkBut.addActionListener(sbmgr);
	}

	public SbFrame getSbframe() {
		return sbframe;
	}

	public PDFPane getCenterPane() {
		return centerPane;
	}

	public JCButton getJkBut() {
		return jkBut;
	}

	/**
	 * Only the field is replaced; the button already in butPane and registered with sbmgr stays as
	 * it was, so getJkBut then returns a button that is not displayed.
	 */
	public void setJkBut(JCButton jkBut) {
		this.jkBut = jkBut;
	}

	/**
	 * @return the contextPane
	 */
	public JPanel getContextPane() {
		return contextPane;
	}
}
