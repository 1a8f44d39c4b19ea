/*
 * Builds the maximized document-application window: a top strip with a three-step flow indicator
 * and a support button, and a card-layout centre holding the first, second and third pages. The
 * constructor stores itself in the static wsframe and the module definition in a static field
 * before any page is created. Closing through the title bar or disposeWsframe asks for
 * confirmation. After a yes, it shuts down the first page's embedded browser, calls
 * DbtxPane.pane.refreshDbxxTable, clears the user's open flag and disposes the window.
 */
package com.mitetia.etp.gui.ws;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.dbtx.DbtxPane;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.widget.JCFlowPanel;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * <p>
 * Title: WsFrame.java
 * </p>
 * <p>
 * Description: 文书填写面板
 * </p>
 * 
 */
public class WsFrame extends JCFrame {

	private static final long serialVersionUID = -8092918357113965577L;
	private EtpApp etpApp;
	/**
	 * Static, so all frames share it, and each new frame replaces the value that getNsrzhYwgnmkdy
	 * returns, including to WsFirstMgr.validate.
	 */
	private static NsrzhYwgnmkdy nsrzhYwgnmkdy;
	private JPanel topPane;
	private JPanel centerPane;
	private CardLayout cardLayout;
	private JCFlowPanel flowpane;
	private WsFirstPane firstPane;
	private WsSecondPane secondPane;
	private WsThirdPane thirdPane;
	private String status;

	/**
	 * Holds the most recently constructed frame, and the support button's listener uses it as the
	 * owner of the dialog it opens.
	 */
	public static WsFrame wsframe;

	public WsFrame(EtpApp etpApp, NsrzhYwgnmkdy nsrzhYwgnmkdy, String status) {
		this.etpApp = etpApp;
		WsFrame.nsrzhYwgnmkdy = nsrzhYwgnmkdy;
		this.status = status;
		setTitle("文书申请"); //$NON-NLS-1$
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		this.setExtendedState(MAXIMIZED_BOTH);
		setIconImage(etpApp.getMainFrame().getIconImage());
		setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// The default close is suppressed so the windowClosing listener routes through
		// disposeWsframe and its confirmation. Any answer other than yes keeps the window open.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
		    	  disposeWsframe();
			}
		});
		// Assigned before initUI, so every page is constructed after the static reference is
		// already set.
		wsframe = this;
		initUI();
		// The first page was added in initUI, before the second and third, so it is the card the
		// CardLayout shows first.
		secondPane = new WsSecondPane(this);
		centerPane.add(secondPane, secondPane.getName());
		thirdPane = new WsThirdPane(this);
		centerPane.add(thirdPane, thirdPane.getName());
		this.setVisible(true);
	}

	private void initUI() {
		topPane = new JPanel();
		// Replaces the icon copied from the main frame in the constructor.
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		topPane.setBackground(Color.WHITE);// 设置背景颜色
		topPane.setLayout(new BorderLayout());
		initTopPane();

		centerPane = new JPanel();
		centerPane.setLayout(cardLayout = new CardLayout());
		firstPane = new WsFirstPane(this);
		centerPane.add(firstPane, firstPane.getName());

		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
	}

	private void initTopPane() {
		String[] flowSteps = { "填写表格", "确认数据", "查看回执" };
		flowpane = new JCFlowPanel(flowSteps);
		flowpane.setFlowName("办理流程");
		// Starts at step 1, and WsFirstMgr.showSecondPane later moves it to step 2.
		flowpane.setFlowStep(1);
		topPane.add(flowpane, BorderLayout.CENTER);

		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
		JCButton zxkf = new JCButton("技术支持");
		zxkf.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png", new Dimension(20, 16)));
		zxkf.setImage(null);
		zxkf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(wsframe);
			}
		});
		ec.add(zxkf);
		topPane.add(ec, BorderLayout.EAST);
	}

	public void disposeWsframe() {
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",
		        "您确认要关闭文书申请窗口吗？");
		int choice = box.open();
		// 4 表示用户选择了“是”
		if (choice == 4) {
			// The embedded browser is stopped, cleared and its native peer disposed before the
			// frame itself is disposed.
			firstPane.getWebBrowser().stopLoading();
			firstPane.getWebBrowser().removeAll();
			firstPane.getWebBrowser().disposeNativePeer();
			DbtxPane.pane.refreshDbxxTable();
			CurrentUser.setOpenWs(false);
			dispose();
		}
	}

	public JPanel getTopPane() {
		return topPane;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public WsFirstPane getFirstPane() {
		return firstPane;
	}

	public WsSecondPane getSecondPane() {
		return secondPane;
	}

	public WsThirdPane getThirdPane() {
		return thirdPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public static NsrzhYwgnmkdy getNsrzhYwgnmkdy() {
		return nsrzhYwgnmkdy;
	}

	public String getStatus() {
		return status;
	}

}
