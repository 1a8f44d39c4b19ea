/*
 * Hosts the two-step agent application, or a renewal when built with an existing record in xgdata.
 * initUI lays out a flow indicator on top and a CardLayout centre that holds the first and second
 * panes under FIRST and SECOND. Both panes receive this frame and use its getters to switch cards
 * and reach shared data. The static AddAgentFrame field points to the latest frame built, and the
 * window's close button goes through a confirmation box.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.widget.JCFlowPanel;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * 代理申请内容栏框架
 * 
 */
public class AddAgentFrame extends JCFrame {
	private static final long serialVersionUID = -7110037697121734446L;

	private JPanel topPane;
	private JPanel centerPane;
	private CardLayout cardLayout;
	private JCFlowPanel flowpane;

	private AgentFirstPane firstPane;
	private AgentSecondPane secondPane;
	/**
	 * Set in initUI before the panes are created, so it points to the most recently built frame.
	 */
	public static AddAgentFrame AddAgentFrame;
	public static String FIRST = "FIRST";
	public static String SECOND = "SECOND";
	public static String THIRD = "THIRD";
	public AgentFrame agentFrame;
	/**
	 * Null for a new application. The renewal constructor sets it before initUI, so panes built
	 * there can already read it.
	 */
	private DljybVo xgdata;

	public AddAgentFrame(AgentFrame agentFrame) {
		setTitle("代理申请");
		this.agentFrame = agentFrame;
		initUI();
		setVisible(true);
	}

	public AddAgentFrame(AgentFrame agentFrame, DljybVo xgdata) {
		setTitle("代理续期");
		this.xgdata = xgdata;
		this.agentFrame = agentFrame;
		initUI();
		setVisible(true);
	}

	private void initUI() {
		/*
		 * 窗体基本信息
		 */
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());

		// Opens maximized; the 900x600 minimum applies once the window is restored.
		setExtendedState(MAXIMIZED_BOTH);
		setIconImage(EtpApp.etpApp.getMainFrame().getIconImage());

		setBackgroundImage(EtpApp.etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(EtpApp.etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// With closing disabled, the close button only runs the confirmation in
		// disposeAddAgentFrame.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeAddAgentFrame();
			}
		});
		AddAgentFrame = this;
		topPane = new JPanel();
		// Replaces the icon copied from the main frame above, since the later call wins.
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));

		topPane.setBackground(new Color(248, 248, 255));
		topPane.setLayout(new BorderLayout());
		initTopPane();
		centerPane = new JPanel();
		// The first card added, FIRST, is the one CardLayout shows at start.
		centerPane.setLayout(cardLayout = new CardLayout());
		firstPane = new AgentFirstPane(this);
		centerPane.add(firstPane, FIRST);

		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		secondPane = new AgentSecondPane(this);
		centerPane.add(secondPane, SECOND);
	}

	private void initTopPane() {
		String[] str = { "代理信息", "授权预览" };
		flowpane = new JCFlowPanel(str);
		flowpane.setFlowName("办理流程");
		// Step 1 marks the first of the two named stages; AddAgentMgr resets it to 1 when going
		// back.
		flowpane.setFlowStep(1);

		topPane.add(flowpane, BorderLayout.CENTER);
	}

	public void disposeAddAgentFrame() {
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",
				"您确认要关闭代理申请窗口吗？");
		int i = box.open();
		// Only a return of 4 from the box disposes the frame; any other answer leaves it open.
		if (i == 4) {
			this.dispose();
		}
	}

	public JPanel getTopPane() {
		return topPane;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public AgentFirstPane getFirstPane() {
		return firstPane;
	}

	public AgentSecondPane getSecondPane() {
		return secondPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	/**
	 * Replaces the field only; the card in centerPane stays the pane added in initUI.
	 */
	public void setFirstPane(AgentFirstPane firstPane) {
		this.firstPane = firstPane;
	}

	public void setSecondPane(AgentSecondPane secondPane) {
		this.secondPane = secondPane;
	}

	public AgentFrame getAgentFrame() {
		return agentFrame;
	}

	public void setAgentFrame(AgentFrame agentFrame) {
		this.agentFrame = agentFrame;
	}

	public DljybVo getXgdata() {
		return xgdata;
	}

	public void setXgdata(DljybVo xgdata) {
		this.xgdata = xgdata;
	}

}
