/*
 * Builds the second step of the frame: a toolbar of two mutually exclusive toggle buttons and one
 * extra button sits above a card area holding a PDF viewer and an attachment panel, with a row of
 * action buttons at the bottom. Every button carries an action command and reports to the one
 * WsWbSecondMgr created in the constructor. That manager receives this pane and reaches the
 * widgets through the getters. Which bottom buttons show depends on values read from CurrentUser
 * while the row is built.
 */
package com.mitetia.etp.gui.ws.wswb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WsWbSecondPane extends JPanel {

	private static final long serialVersionUID = 4281690868767546082L;
	// 外框
	private WsWbFrame wsframe;
	// 事件管理器
	private WsWbSecondMgr wsmgr;
	// 组建主容器
	private JPanel contextPane;
	// 工具容器
	private JPanel toolPane;
	// 中心容器
	private JPanel centerPane;
	/**
	 * Layout of centerPane, kept so a caller can switch cards by name; the cards are registered
	 * under their component names, pdfvpane and fbzlpane.
	 */
	private CardLayout cardLayout;
	// 按钮容器
	private JPanel butPane;
	// 工具按钮
	private ButtonGroup group;
	private JCButton gxyzBut, upBut;
	private JCToggleButton sqbBut, fbzlBut;
	// 中心页面容器
	private PDFPane pdfvPane;
	private JPanel fbzlPane;
	// 底部按钮
	private JCButton qzBut, dyBut, tjBut, backBut;
	private JCButton gbBut;

	public WsWbSecondPane(WsWbFrame wsframe) {
		this.wsframe = wsframe;
		setName("secondPane");
		setLayout(new CardLayout());
		// The manager must exist before initUI, because the build methods register it as listener
		// on each button; if it were created later, the field would still be null at registration
		// and the buttons would get no handler.
		wsmgr = new WsWbSecondMgr(this);
		initUI();
		add(contextPane, "contextPane");
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());

		toolPane = new JPanel();
		toolPane.setBackground(new Color(0xf8,0xf8,0xff));
		toolPane.setLayout(new LineLayout(5, 0, 5, 5, 5, 11, 11, 0));

		centerPane = new JPanel();
		centerPane.setLayout(cardLayout = new CardLayout());

		butPane = new JPanel();
		butPane.setBackground(new Color(0xf8,0xf8,0xff));
		// 添加子控件
		initCenterPane();
		initToolPane();
		initButPane();

		contextPane.add(toolPane, BorderLayout.NORTH);
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);

	}

	private void initToolPane() {
		// One group makes sqbBut and fbzlBut mutually exclusive; it must exist before
		// initFlzlByClause adds fbzlBut to it.
		group = new ButtonGroup();
		Dimension buttonSize = new Dimension(80, 25);
		Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
		Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rolImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);

		sqbBut = new JCToggleButton("申请表");
		sqbBut.setPaintPressDown(false);
		sqbBut.setPreferredSize(buttonSize);
		sqbBut.setImage(normalImage);
		sqbBut.setRolloverImage(rolImage);
		sqbBut.setSelectedImage(selImage);
		sqbBut.setIcon(EtpUtil.getBlue("015.png"));
		// Preselected so the toolbar state agrees with the PDF card shown first.
		sqbBut.setSelected(true);
		group.add(sqbBut);

		upBut = new JCButton();
		upBut.setIcon(EtpUtil.getBlue("025.png"));
		upBut.setImage(null);
		// 添加工具按钮事件
		initToolAction();

		toolPane.add(sqbBut, "Start");
		toolPane.add(upBut, "End");

		// Called last so fbzlBut lands in the Start region after sqbBut.
		initFlzlByClause();
	}

	/**
	 * 附报资料
	 */
	private void initFlzlByClause() {
		Dimension buttonSize = new Dimension(80, 25);
		Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
		Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rolImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);

		fbzlBut = new JCToggleButton("附报资料");
		fbzlBut.setPaintPressDown(false);
		fbzlBut.setPreferredSize(buttonSize);
		fbzlBut.setImage(normalImage);
		fbzlBut.setRolloverImage(rolImage);
		fbzlBut.setSelectedImage(selImage);
		fbzlBut.setIcon(EtpUtil.getBlue("011.png"));
		fbzlBut.setActionCommand("SB_TOOL_FBZL");
		fbzlBut.addActionListener(wsmgr);
		group.add(fbzlBut);

		toolPane.add(fbzlBut, "Start");

		fbzlPane = new JPanel();
		fbzlPane.setBackground(Color.WHITE);
		fbzlPane.setName("fbzlpane");
		fbzlPane.setLayout(new BorderLayout());

		// Registered under its name, which is the card key a caller must pass to show this panel.
		centerPane.add(fbzlPane, fbzlPane.getName());
	}

	private void initCenterPane() {
		pdfvPane = new PDFPane(true);
		pdfvPane.setName("pdfvpane");
		centerPane.add(pdfvPane, pdfvPane.getName());
	}

	private void initButPane() {
		gxyzBut = new JCButton();
		qzBut = new JCButton();
		dyBut = new JCButton();
		tjBut = new JCButton();
		// When CurrentUser.getVtype() is "1", the submit button is still created and wired but
		// stays hidden.
		if("1".equals(CurrentUser.getVtype())){
			tjBut.setVisible(false);
		}
		backBut = new JCButton();
		gbBut = new JCButton();
		// The three arrays are parallel and read by the same index, so they must keep the same
		// length and order; index 3, for example, gives tjBut the text 提交 and the icon
		// blue/069.png.
		JCButton[] tempBut = { gxyzBut,qzBut, dyBut, tjBut, backBut, gbBut };
		String[] names = { "更新印章","签章", "打印", "提交", "返回", "关闭" };
		String[] images = { "blue/058.png","blue/058.png", "blue/076.png", "blue/069.png",
				"blue/045.png", "blue/067.png" };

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
		
		// When the trimmed CA user flag is "0", the sign and update-seal buttons are hidden; this
		// runs after initButAction, so hidden buttons keep their listeners.
		if(CurrentUser.get_CAUser().trim().equals("0")){
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}
	}

	/**
	 * All bottom buttons share one listener, so the action command is the only thing that tells it
	 * which button fired; each string must stay distinct.
	 */
	private void initButAction() {
		backBut.setActionCommand("SB_BUT_FH");
		backBut.addActionListener(wsmgr);
		dyBut.setActionCommand("SB_BUT_DY");
		dyBut.addActionListener(wsmgr);
		qzBut.setActionCommand("SB_BUT_QZ");
		qzBut.addActionListener(wsmgr);
		tjBut.setActionCommand("SB_BUT_TJ");
		tjBut.addActionListener(wsmgr);
		gbBut.setActionCommand("SB_BUT_GB");
		gbBut.addActionListener(wsmgr);
		gxyzBut.setActionCommand("SB_BUT_GXYZ");
		gxyzBut.addActionListener(wsmgr);
	}

	private void initToolAction() {
		upBut.setActionCommand("SB_TOOL_UP");
		sqbBut.setActionCommand("SB_TOOL_SQB");
		upBut.addActionListener(wsmgr);
		sqbBut.addActionListener(wsmgr);
	}

	// ----------------get/set-----------------

	public WsWbFrame getWsframe() {
		return wsframe;
	}

	public JCButton getUpBut() {
		return upBut;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public PDFPane getPdfvPane() {
		return pdfvPane;
	}

	public JPanel getFbzlPane() {
		return fbzlPane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public JCToggleButton getFbzlBut() {
		return fbzlBut;
	}

	public JCToggleButton getSqbBut() {
		return sqbBut;
	}

	public JCButton getQzBut() {
		return qzBut;
	}

	public JCButton getBackBut() {
		return backBut;
	}

}
