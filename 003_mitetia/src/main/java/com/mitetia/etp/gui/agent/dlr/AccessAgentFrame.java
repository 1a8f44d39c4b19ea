/*
 * Builds the maximized agent-acceptance window. The constructor applies the configured skin,
 * routes the close button through a confirmation box, and lays out a flow-step header on top with
 * a card-layout centre panel below it. Only the third step's pane is created and shown at start.
 * The step panes and the transaction VO are exposed through getters and setters, so the step panes
 * can look them up, switch cards and move the flow step through this frame.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.widget.JCFlowPanel;

import craky.componentc.CRootPaneUI;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

/**
 * 
 *        <h2> 代理受理面板 </h2>
 *
 */
public class AccessAgentFrame extends JCFrame{

	private static final long serialVersionUID = 7749090805666827453L;
	// 代理人对话框
	private DlrDialog dlrDialog;
	// 代理申请受理顶部面板
	private JPanel topPane;
	// 代理装载面板
	private JPanel centerPane;
	// 卡片布局
	private CardLayout cardLayout;
	// 导航面板
	private JCFlowPanel flowpane;
	// 代理受理第一面板
	private AgentAccessFirstPane firstPane;
	// 代理受理第二面板
	private AgentAccessSecondPane secondPane;
	// 代理受理第三面板
	private AgentAccessThirdPane thirdPane;
	// 交易Vo
	private DljybVo dljybVo;
	// 第一面板
	public static String FIRST="FIRST";
	// 第二面板
	public static String SECOND="SECOND";
	// 第三面板
	public static String THIRD="THIRD";
	
	
	
	public AccessAgentFrame(DlrDialog dlrDialog,DljybVo dljybVo) {
		super();
		this.dlrDialog=dlrDialog;
		this.dljybVo=dljybVo;
		setTitle("受理申请");
		setMinimumSize(new Dimension(900, 600));
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		// An empty or absent Preferred_Skin keeps the default background. Otherwise the image is
		// loaded from SKIN_DIR plus "/" plus the name plus ".png", so a value of blue gives
		// SKIN_DIR/blue.png.
		String preferedskin=EtpApp.etpApp.getConfig().getProperty("Preferred_Skin","");
		if(!"".equals(preferedskin)){
			String path=EtpConst.SKIN_DIR + "/" + preferedskin + ".png";
			Image image = new ImageIcon(path).getImage();
			setBackgroundImage(image);
		}
		// Skin_Mode must exactly name an ImageDisplayMode constant, because valueOf throws
		// IllegalArgumentException for any other text; SCALED is used only when the key is
		// missing.
		setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(EtpApp.etpApp.getConfig().getProperty("Skin_Mode","SCALED")));
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		
		// Disabling the default close action leaves the decision to the window listener below, so
		// the frame stays open until the user confirms.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		addWindowListener(new WindowAdapter() {
			
			public void windowClosing(WindowEvent e) {				
				disposeAccessAgentFrame();
			}
		});
		// 初始化UI
		initUI();
		setVisible(true);
		// This call must come after initUI, because cardLayout is only assigned there and would
		// still be null before it.
		cardLayout.show(centerPane, THIRD);
	}
	
	/**
	 * <p> 初始化UI </p>
	 * <p> 返回 ； void </p>
	 */
	private void initUI() {
		topPane=new JPanel();
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		topPane.setBackground(new Color(248, 248, 255));
		topPane.setLayout(new BorderLayout());
		// 初始化顶部面板
		initTopPane();
		centerPane=new JPanel();
		// The layout is assigned inline so the field and the panel share one instance. Callers
		// switch cards by passing centerPane together with the FIRST, SECOND or THIRD name.
		centerPane.setLayout(cardLayout=new CardLayout());
		// Only the third step's pane is registered here; firstPane and secondPane stay null until
		// their setters are called.
		thirdPane=new AgentAccessThirdPane(this);
		centerPane.add(thirdPane,THIRD);
		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
	}
	
	/**
	 * <p> 初始化TopPane </p>
	 * <p> 返回 ： void </p> 
	 */
	private void initTopPane() {
		String[] flowNames = { "代理申请受理" };
		flowpane = new JCFlowPanel(flowNames);
		flowpane.setFlowName("办理流程");
		// The header lists a single step name and starts at step 1.
		flowpane.setFlowStep(1);
		topPane.add(flowpane, BorderLayout.CENTER);
	}
	
	/**
	 * 
	 * <p> 关闭代理受理窗口 </p>
	 * <p> 返回 ：void </p>
	 */
	public void disposeAccessAgentFrame() {
		// Any answer other than the confirm option returns without disposing, which leaves the
		// frame open.
		JCMessageBox messageBox = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认要关闭代理受理窗口吗？");
		int option = messageBox.open();
		// 4 为确认选项
		if (option == 4) {
			this.dispose();
		}
	}
	public JPanel getTopPane() {
		return topPane;
	}
	public JPanel getCenterPane() {
		return centerPane;
	}

	public AgentAccessFirstPane getFirstPane() {
		return firstPane;
	}

	public AgentAccessSecondPane getSecondPane() {
		return secondPane;
	}

	public AgentAccessThirdPane getThirdPane() {
		return thirdPane;
	}

	
	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	
	public CardLayout getCardLayout() {
		return cardLayout;
	}
	public void setFirstPane(AgentAccessFirstPane firstPane) {
		this.firstPane = firstPane;
	}
	
	
	public void setSecondPane(AgentAccessSecondPane secondPane) {
		this.secondPane = secondPane;
	}

	
	
	public void setThirdPane(AgentAccessThirdPane thirdPane) {
		this.thirdPane = thirdPane;
	}

	
	
	public DljybVo getDljybVo() {
		return dljybVo;
	}

	public void setDljybVo(DljybVo dljybVo) {
		this.dljybVo = dljybVo;
	}

	public DlrDialog getDlrDialog() {
		return dlrDialog;
	}

	
	public void setDlrDialog(DlrDialog dlrDialog) {
		this.dlrDialog = dlrDialog;
	}

	
	
	
	
}
