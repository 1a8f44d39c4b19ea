/*
 * Window for the supplementary declaration of one record held in a BcpzVO. The top shows a
 * two-step flow indicator and a technical support button. The centre is a CardLayout holding the
 * preview pane and the success pane under their component names "firstPane" and "secondPane". A
 * user close goes through disposeBcpzframe, which asks first; disposeframeWithoutAsk removes the
 * record from PzManage's tables by sblsh and closes without asking. Both close paths reset
 * CurrentUser's Gsssbtjbz to 0 before dispose.
 */
package com.mitetia.etp.gui.bcpz;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.PzManage;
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
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * 税费种补充申报窗口
 * 
 */
public class BcpzFrame extends JCFrame {


	private static final long serialVersionUID = 1359803116432581041L;
	private EtpApp etpApp;
	private JPanel topPane;// 顶部面板

	private JPanel centerPane;// 中部面板

	private CardLayout cardLayout;// 卡片布局

	private JCFlowPanel flowpane;// 流程提示面板

	private BcpzFirstPane firstPane;// 报表预览面板

	private BcpzSecondPane secondPane;// 提交成功面板

	private BcpzVO vo;

	/**
	 * @param etpApp
	 * @param vo
	 */
	public BcpzFrame(EtpApp etpApp,BcpzVO vo) {
		super();
		this.etpApp = etpApp;
		this.vo=vo;
		// A blank or null title falls back to the default title.
		if(StringUtils.isBlank(vo.getTitle())){
			this.setTitle("历史报表补签章");
		}else{
			this.setTitle(vo.getTitle());
		}
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new BorderLayout());
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		this.setIconImage(etpApp.getMainFrame().getIconImage());
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// Closing is left to the window listener, so the confirmation in disposeBcpzframe decides;
		// if the user declines, the window stays open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				
				disposeBcpzframe();

			}
		});

		initUI();

		// The panes need centerPane, so they are built after initUI. Each is added under its own
		// name, so cardLayout can show either one by that key.
		firstPane = new BcpzFirstPane(this);
		centerPane.add(firstPane, firstPane.getName());
		
		secondPane = new BcpzSecondPane(this);
		centerPane.add(secondPane, secondPane.getName());
		
		// The window becomes visible as soon as it is constructed; callers need not show it.
		this.setVisible(true);
	}

	private void initUI() {
		topPane = new JPanel();
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(new BorderLayout());
		initTopPane();
		
		centerPane = new JPanel();
		centerPane.setLayout(cardLayout = new CardLayout());

		this.add(topPane, BorderLayout.NORTH);
		this.add(centerPane, BorderLayout.CENTER);

	}
	
	private void initTopPane() {
		String[] str={"确认数据","反馈"};
		flowpane = new JCFlowPanel(str);
		flowpane.setFlowName("业务流程：");
		// Starts at step 1 of the two steps, "确认数据".
		flowpane.setFlowStep(1);
		
		topPane.add(flowpane, BorderLayout.CENTER);
		
		EmptyComponent ec =new EmptyComponent();		
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));		
		JCButton zxkf =new JCButton("技术支持");
		zxkf.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png", new Dimension(20, 16)));
		zxkf.setImage(null);
		zxkf.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each click opens a new support window owned by this frame.
				new EtpZxkf(BcpzFrame.this);				
			}			
		});
		ec.add(zxkf);
		topPane.add(ec, BorderLayout.EAST);
	}

	/**
	 * 处理补充申报模块关闭
	 */
	public void disposeBcpzframe(){
		String tip = "您确认要关闭" + this.getTitle() + "窗口吗？";
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", tip);
		int i = box.open();
		// Only a return value of 4 from the question box closes the window; any other value leaves
		// it open and the lock flag untouched.
		if(i == 4){
			CurrentUser.setGsssbtjbz(0);  //关闭申报模块的dbf锁
			this.dispose();//释放内存
			
		}
	}
	public void disposeframeWithoutAsk(){  //电子申报模块关闭提交成功窗口关闭该补充申报窗口
		
		// Reads PzManage's static pzmanage instance and edits the table's data list in place, then
		// refreshes the page. Only the first row with the same sblsh is removed.
		List<BcpzVO> list = (List<BcpzVO>)PzManage.pzmanage.ssbTable.getData();
		boolean flag = true;
		for (int i = 0; i <  list.size(); i++) {
			BcpzVO vo = list.get(i);
			if(vo.getSblsh().equals(this.vo.getSblsh())){
				list.remove(i);
				flag = false;
				break;
			}
		}
		PzManage.pzmanage.ssbTable.updateCurPage();
		// flag is still true only when no match was found in ssbTable, so cwbbTable is searched
		// only in that case.
		if(flag){
			list = (List<BcpzVO>)PzManage.pzmanage.cwbbTable.getData();
			for (int i = 0; i <  list.size(); i++) {
				BcpzVO vo = list.get(i);
				if(vo.getSblsh().equals(this.vo.getSblsh())){
					list.remove(i);
					break;
				}
			}
			PzManage.pzmanage.cwbbTable.updateCurPage();
		}
		CurrentUser.setGsssbtjbz(0);  //关闭申报模块的dbf锁
		this.dispose();//释放内存
	}

	/**
	 * @return the etpApp
	 */
	public EtpApp getEtpApp() {
		return etpApp;
	}

	/**
	 * @return the topPane
	 */
	public JPanel getTopPane() {
		return topPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	/**
	 * @return the centerPane
	 */
	public JPanel getCenterPane() {
		return centerPane;
	}

	/**
	 * @return the cardLayout
	 */
	public CardLayout getCardLayout() {
		return cardLayout;
	}

	/**
	 * Only the field changes; the card already added to centerPane stays in place.
	 */
	public void setFirstPane(BcpzFirstPane firstPane) {
		this.firstPane = firstPane;
	}

	/**
	 * @return the firstPane
	 */
	public BcpzFirstPane getFirstPane() {
		return firstPane;
	}

	/**
	 * Like setFirstPane, this does not change the card held in centerPane.
	 */
	public void setSecondPane(BcpzSecondPane secondPane) {
		this.secondPane = secondPane;
	}

	/**
	 * @return the secondPane
	 */
	public BcpzSecondPane getSecondPane() {
		return secondPane;
	}

	/**
	 * @return the vo
	 */
	public BcpzVO getVo() {
		return vo;
	}

	



}
