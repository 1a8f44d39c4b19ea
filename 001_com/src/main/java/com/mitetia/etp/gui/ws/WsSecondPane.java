/*
 * Builds the second step of the WsFrame window: a toolbar of tab-like toggle buttons on top, a
 * card area in the middle, and a row of action buttons at the bottom. The middle card area holds
 * an application-form PDF view and an attached-materials panel. Every button sends its action
 * command to one WsSecondMgr, which this panel creates before building any component. The getters
 * expose the card panel, its CardLayout, the PDF panes and some buttons so other code can switch
 * cards and change their state. Which bottom buttons show is decided once, at construction, from
 * CurrentUser values.
 */
package com.mitetia.etp.gui.ws;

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

public class WsSecondPane extends JPanel {
	private static final long serialVersionUID = 4281690868767546082L;
	// 主窗体
	private WsFrame wsframe;
	/**
	 * Single listener for every button here; it reads each button's action command to choose what
	 * to do.
	 */
	private WsSecondMgr wsmgr;
	// 内容panel
	private JPanel contextPane;
	/**
	 * Same instance that lays out centerPane, kept so cards can be shown by name ("htmlpane" or
	 * "fbzlpane").
	 */
	private CardLayout cardLayout;
	// 工具panel，将工具划分为三个区域，分别为开始，中间区域和结束
	private JPanel toolPane;
	// 中间的panel，用与摆放申请表以及附报资料的panel
	private JPanel centerPane;
	// 按钮的panel
	private JPanel butPane;
	
	/**
	 * Holds sqbBut and fbzlBut, so selecting one tab clears the other.
	 */
	private ButtonGroup group;
	
	// 更新印章的按钮
	private JCButton gxyzBut;
	// 附报资料的按钮
	private JCToggleButton fbzlBut;
	// 申请表的按钮
	private JCToggleButton sqbBut;
	/**
	 * PDF view for the application form, registered in centerPane under the card name "htmlpane".
	 */
	private PDFPane htmlPane;
	// 附报资料的panel
	private JPanel fbzlPane;
	// 签章的按钮
	private JCButton qzBut;
	// 打印的按钮
	private JCButton dyBut;
	// 提交的的按钮
	private JCButton tjBut;
	// 返回的按钮
	private JCButton backBut;
	// 关闭的按钮
	private JCButton gbBut;
	/**
	 * Icon-only toolbar button placed at the toolbar's end; it sends SB_TOOL_UP.
	 */
	private JCButton upBut;
	
	/**
	 * Created in initUI but never placed in this panel's layout; other code reaches it through
	 * getPdfPane.
	 */
	private PDFPane pdfPane;
	
	// 构造函数
	public WsSecondPane(WsFrame wsframe) {
		this.wsframe = wsframe;
		this.setName("secondPane");
		// The outer CardLayout holds only the one "contextPane" card added at the end of the
		// constructor.
		this.setLayout(new CardLayout());
		// The manager must exist before initUI, because every button registers it as a listener
		// while it is being built; Swing's listener list silently ignores a null listener, so
		// created later the buttons would notify nothing.
		this.wsmgr = new WsSecondMgr(this);
		initUI();
		add(this.contextPane, "contextPane");
	}

	private void initUI() {
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		toolPane = new JPanel();
		toolPane.setBackground(new Color(248, 248, 255));
		// 间距及对齐方式
		toolPane.setLayout(new LineLayout(5, 0, 5, 5, 5, 11, 11, 0));
		centerPane = new JPanel();
		// Assigning inside the call keeps the field and centerPane's layout the same object, so
		// showing a card through getCardLayout affects this panel.
		centerPane.setLayout(cardLayout = new CardLayout());
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		
		// Order matters: initToolPane needs toolPane, and through initFlzlByClause also
		// centerPane, to exist; it adds the "fbzlpane" card before initCenterPane adds "htmlpane".
		initToolPane();
		initCenterPane();
		initButPane();
		pdfPane = new PDFPane(true);
		
		contextPane.add(toolPane, BorderLayout.NORTH);
		contextPane.add(centerPane, BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
	}
	/**
	 * 附报资料和申请表两个按钮的初始化
	 */
	private void initToolPane() {
		group = new ButtonGroup();
		Dimension d = new Dimension(80, 25);
		// Normal, selected and rollover backgrounds, shared in the same way by both tab buttons.
		Image image = EtpUtil.getImage("tab_button_normal.png", true);
		Image sImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);
		sqbBut = new JCToggleButton("申请表");
		sqbBut.setPaintPressDown(false);
		sqbBut.setPreferredSize(d);
		sqbBut.setImage(image);
		sqbBut.setRolloverImage(rImage);
		sqbBut.setSelectedImage(sImage);
		sqbBut.setIcon(EtpUtil.getBlue("015.png"));
		// The application-form tab starts out as the selected one in the group.
		sqbBut.setSelected(true);
		group.add(sqbBut);
		
		upBut = new JCButton();
		upBut.setIcon(EtpUtil.getBlue("025.png"));
		upBut.setImage(null);
		
		// Runs only after both sqbBut and upBut exist, because it sets their commands and
		// listeners.
		initToolAction();
		
		// Both tabs use "Start", so sqbBut comes before fbzlBut, which initFlzlByClause adds next.
		toolPane.add(sqbBut, "Start");
		toolPane.add(upBut, "End");
		initFlzlByClause();
	}
	/**
	 * Builds the attached-materials tab with the same size and images as sqbBut and joins it to
	 * the shared group. It also adds an empty white panel to centerPane as a card. It depends on
	 * group, toolPane and centerPane being created first.
	 */
	private void initFlzlByClause() {
		Dimension d = new Dimension(80, 25);
		Image image = EtpUtil.getImage("tab_button_normal.png", true);
		Image sImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);
		fbzlBut = new JCToggleButton("附报资料");
		fbzlBut.setPaintPressDown(false);
		fbzlBut.setPreferredSize(d);
		fbzlBut.setImage(image);
		fbzlBut.setRolloverImage(rImage);
		fbzlBut.setSelectedImage(sImage);
		fbzlBut.setIcon(EtpUtil.getBlue("011.png"));
		fbzlBut.setActionCommand("SB_TOOL_FBZL");
		fbzlBut.addActionListener(wsmgr);
		group.add(fbzlBut);
		toolPane.add(fbzlBut, "Start");
		fbzlPane = new JPanel();
		fbzlPane.setBackground(Color.WHITE);
		fbzlPane.setName("fbzlpane");
		// The card is keyed by the component's own name, so "fbzlpane" is the key to pass to the
		// card layout.
		centerPane.add(fbzlPane, fbzlPane.getName());
	}

	/**
	 * 将申请表的PDF页面添加至centerPane的卡片布局
	 */
	private void initCenterPane() {
		htmlPane = new PDFPane(true);
		htmlPane.setName("htmlpane");
		centerPane.add(htmlPane, htmlPane.getName());
	}
	
	/**
	 * 该方法是对于底部按钮的初始化
	 */
	private void initButPane() {
		gxyzBut = new JCButton();
		qzBut = new JCButton();
		dyBut = new JCButton();
		tjBut = new JCButton();
		// 当前用户类型为1时不显示提交按钮
		if("1".equals(CurrentUser.getVtype())) {
			tjBut.setVisible(false);
		}
		backBut = new JCButton();
		gbBut = new JCButton();
		
		// These three arrays are matched by index, so they must keep the same length and order, or
		// the loop overruns or gives a button the wrong label or icon.
		JCButton[] tempBut = { gxyzBut,qzBut, dyBut, tjBut, backBut, gbBut };
		String[] names = { "更新印章", "签章", "打印", "提交", "返回", "关闭" };
		String[] images = { "blue/058.png", "blue/058.png", "blue/076.png",
				"blue/069.png", "blue/045.png", "blue/067.png" };
		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			// icon和text之间的间隔
			tempBut[i].setIconTextGap(0);
			// Every button shares the "Middle" slot, so they appear in array order.
			butPane.add(tempBut[i], "Middle");
		}
		initButAction();
		// CA用户标识为0时隐藏签章按钮和更新印章按钮
		if(CurrentUser.get_CAUser().trim().equals("0")){
			qzBut.setVisible(false);
			gxyzBut.setVisible(false);
		}
	}
	
	// 添加事件相应
	private void initButAction() {
		// These command strings are what WsSecondMgr switches on; renaming one breaks that
		// button's handling.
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

	public WsFrame getWsframe() {
		return wsframe;
	}

	public JCButton getUpBut() {
		return upBut;
	}
	public JPanel getCenterPane() {
		return centerPane;
	}

	public PDFPane getHtmlPane() {
		return htmlPane;
	}

	public JPanel getFbzlPane() {
		return fbzlPane;
	}

	/**
	 * Used together with getCenterPane to show the "htmlpane" or "fbzlpane" card.
	 */
	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public PDFPane getPdfPane() {
		return pdfPane;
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

}
