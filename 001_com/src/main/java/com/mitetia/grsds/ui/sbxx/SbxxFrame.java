/*
 * Builds a maximized, non-resizable window for preparing declaration data. On the left, toggle
 * buttons switch a CardLayout on the right between a domestic ("gn") and a foreign ("gw")
 * SbTableFrame. A bottom bar holds four buttons that all send their action commands to one
 * SbxxSbButAction. The constructor must build the UI first: loadZcData needs both table frames,
 * and the left buttons must exist before the right side clicks the first one. When the user has
 * the permission, staged or returned detail rows are split into the two tables, and closing with
 * data in either table asks whether to stage it.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.ui.widget.splite.JCSplitePanel;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 申报数据准备界面
 * 
 */
public class SbxxFrame extends JCFrame {

	private static final long serialVersionUID = -8150392329607744256L;

	/**
	 * Shared by every instance. It only records the progress of loadZcData.
	 */
	private static Logger log = Logger.getLogger(SbxxFrame.class);

	private MainFrame frame;

	private EmptyComponent panel;

	private EmptyComponent leftPanel;

	private EmptyComponent rightPanel;

	private EmptyComponent buttonPanel;

	private BackgroudImagePanle westPane;

	private JCSplitePanel sp1;

	/**
	 * Full screen size from the default toolkit, not the usable area. The bottom inset is stored
	 * separately and subtracted wherever a height is derived.
	 */
	private int screenWidth;

	private int screenHeight;

	/**
	 * Bottom screen inset for this frame's graphics configuration, typically the taskbar height. A
	 * 1080-pixel screen with a 40-pixel inset gives panels 1040 pixels tall.
	 */
	private int screenInsetsHeight;

	/**
	 * Single listener for all four bottom buttons. It tells them apart by their action commands
	 * SB_ZC, SB_CHECK, SB_SB and SB_CLOSE.
	 */
	private SbxxSbButAction action;

	/**
	 * Left navigation buttons, indexed in the same order as set, lbseps and the names array in
	 * initLeftUI.
	 */
	private JCToggleButton[] buts;

	private int paneWidth = 170;

	private int butHeight = 35;

	/**
	 * One separator label per navigation button, each added directly after its button.
	 */
	private JCLabel[] lbseps;

	private Icon lbsepIcon;

	/**
	 * Indices of the navigation buttons that are currently visible. ToglleAction recolours only
	 * these, and setMenuItemVisible adds or removes indices.
	 */
	private HashSet<Integer> set;

	/**
	 * Source of the last navigation click. ToglleAction skips recolouring when the same button is
	 * clicked again.
	 */
	private Object lastBut;

	/**
	 * Switches rightPanel between the cards registered as "gn" and "gw". These names match the
	 * navigation buttons' action commands.
	 */
	private CardLayout cardLayout;

	// 暂存按钮
	private JCButton zcBut;

	// 校验及计税
	private JCButton checkBut;

	// 申报预览
	private JCButton sbBut;

	// 关闭按钮
	private JCButton closeBut;

	private SbTableFrame gnTableFrame;

	private SbTableFrame gwTableFrame;
	
	private String sblx;//申报类型：1 工商信息库 其他 软件本地库
	private int fhbj;//返回标记：0 新待申报数据 其他 从申报结果界面返回
	private List<GSmxjsVO> gnmxs;
	private List<GSmxjsVO> gwmxs;

	private ButtonGroup group; // 左侧导航界面分组

	/**
	 * 构造函数
	 */
	public SbxxFrame(String sblx,int fhbj,List<GSmxjsVO> gnmxs,List<GSmxjsVO> gwmxs) {
		// 设置窗口标题
		setTitle("申报数据准备");

		// 设置主面板的边框
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// 窗口大小设置为当前屏幕大小
		setExtendedState(JFrame.MAXIMIZED_BOTH);

		// 获取屏幕的宽、高信息
		screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(
				getGraphicsConfiguration());
		screenInsetsHeight = insets.bottom;

		// 设置图标
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());

		// 设置背景图片
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());
		this.setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame()
				.getImageDisplayMode());
		this.setResizable(false);

		// 设置关闭按钮的动作，如果是主窗口应该为JFrame.EXIT_ON_CLOSE，如果为子窗口应该为JFrame.DISPOSE_ON_CLOSE
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// Also used for the icon, background image and display mode above, so the main frame must
		// already exist when this window opens.
		frame = GrsdsAPP.grsdsAPP.getMainFrame();
		setLocationRelativeTo(frame);

		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		
		//加载数据
		GrsdsUtil.loadData();

		// 初始化界面
		initMainUI();

		// 初始化底部按钮面板
		initButtonUI();

		// 设置左侧列表中按钮的可见与不可见
		setMenuItemVisible(true);

		// 添加进主面板
		add(sp1, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);

		// These fields are set after the UI is built but before loadZcData, which reads fhbj,
		// sblx, gnmxs and gwmxs.
		this.sblx = sblx;
		this.fhbj = fhbj;
		this.gnmxs = gnmxs;
		this.gwmxs = gwmxs;
		//加载暂存数据
		if(GrsdsCurrentUser.getCxmxqx()){
			loadZcData();
		}

		// Because the default close operation is DISPOSE_ON_CLOSE, Swing runs this listener first
		// and then applies the dispose.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				gbckMethod();
			}

		});

		this.setVisible(true);
        //弹出下载申报信息界面
        new XzsbxxdrfsDialog(gnTableFrame,0);
	}
	
	/**
	 * 加载暂存数据
	 */
	private void loadZcData(){
		log.info("开始加载暂存数据!");
		String nsqj = GrsdsSbTemplateVariable.getNsqj();
		List<NfSbzsGssbhzjl> list = null;
		List<GSmxjsVO> vos = null;
		//判断是新待申报还是从申报结果界面返回
		if(fhbj == 0){
			if(sblx.equals("1")){
				//工商库申报明细
				vos = GrsdscxkSjtbUtil.tbGscxkSbmxBySkssq(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()), DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));
				// Only rows whose bgry is "0" are normalized. "Y" becomes "1", anything else
				// becomes "0", and the position and situation names are looked up from their codes
				// in the action's maps.
				for (GSmxjsVO vo : vos) {
					if("0".equals(vo.getBgry())){
						vo.setSfssxdgdm("Y".equals(vo.getSfssxdgdm())?"1":"0");
						vo.setJnsfyjsdm("Y".equals(vo.getJnsfyjsdm())?"1":"0");
						vo.setZwmc(SbxxSbButAction.zwMap.get(vo.getZwdm()));
						vo.setZhjzqkmc(SbxxSbButAction.zhjzqkMap.get(vo.getZhjzqkdm()));
					}
				}
			} else {
				//软件本地库
				NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
				hzjl.setNsqj(nsqj);
				hzjl.setSbzt("01");
				// Only this branch fills list, so remote rows skip the detail query below and keep
				// vos as fetched.
				list = GsjsDAO.queryHzjl(hzjl);
			}
			//判断是否查询到暂存数据
			if(list != null && !list.isEmpty()){
				log.info("查询到暂存数据,准备加载!");
				// Only the first matching summary row is used, even if the query returns several.
				long hzxh = list.get(0).getXh();
				//查询暂存明细数据
				GSmxjsVO mxjl = new GSmxjsVO();
				mxjl.setHzxh(hzxh);
				vos = GsjsDAO.queryMxjl(mxjl);
			}
			//加载进界面
			List<GSmxjsVO> gnlist = new ArrayList<GSmxjsVO>();//国内
			List<GSmxjsVO> gwlist = new ArrayList<GSmxjsVO>();//国外
			int gnid = 1;//国内人员序号
			int gwid = 1;//国外人员序号
			// Rows with bgry "1" go to the domestic table; every other value goes to the foreign
			// table. Ids count from 1 separately per table: bgry values 1, 0, 1 give domestic ids
			// 1 and 2 and foreign id 1.
			if(vos != null && !vos.isEmpty()){
				log.info(new StringBuilder("查询到暂存明细数据,共").append(vos.size()).append("条!").toString());
				for (GSmxjsVO tvo : vos) {
					if(tvo.getBgry().equals("1")){//国内人员
						tvo.setId(gnid);
						gnid ++;
						gnlist.add(tvo);
					}else{//国外人员
						tvo.setId(gwid);
						gwid ++;
						gwlist.add(tvo);
					}
				}
				//加载进表格
				gnTableFrame.getGnTable().setPageData(gnlist);
				gnTableFrame.getGnTable().updateTableByManipule();
				gwTableFrame.getGwTable().setPageData(gwlist);
				gwTableFrame.getGwTable().updateTableByManipule();
				log.info("暂存数据加载完毕!");
			} else {
				log.info("未查询到暂存明细数据!");
			}
		}else{
			//查询暂存汇总数据
			NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
			hzjl.setNsqj(nsqj);
			hzjl.setSbzt("01");
			list = GsjsDAO.queryHzjl(hzjl);
			//加载返回的明细数据
			gnTableFrame.getGnTable().setPageData(gnmxs);
			gnTableFrame.getGnTable().updateTableByManipule();
			gwTableFrame.getGwTable().setPageData(gwmxs);
			gwTableFrame.getGwTable().updateTableByManipule();
		}
		log.info("加载暂存数据结束!");
	}

	/**
	 * 初始化界面
	 */
	private void initMainUI() {
		// 设置SplitePanel
		sp1 = new JCSplitePanel();
		// 分割线的宽度
		sp1.setDividerSize(13);

		// The 170 matches paneWidth, which is the width the navigation buttons are sized to.
		leftPanel = new EmptyComponent();
		leftPanel.setPreferredSize(new Dimension(170, 500));

		rightPanel = new EmptyComponent();

		initLeftUI();
		initRightUI();

		sp1.setLeftComponent(leftPanel);
		sp1.setRightComponent(rightPanel);
		sp1.setOneTouchExpandable(true);
		// Disabling the split pane stops the user from dragging the divider.
		sp1.setEnabled(false);

	}

	/**
	 * 初始化左侧按钮
	 */
	private void initLeftUI() {

	    EmptyComponent emp = new EmptyComponent();
	    
		// 定义图片面板，作为按钮面板的父面板
		westPane = new BackgroudImagePanle();

		// 定义按钮名称，记得和下面按钮的设置顺序一致
		String[] names = { "国内人员申报", "外籍人员申报"};

		// 定义按钮的图标
		String[] icons = null;

		// 定义按钮对应的动作识别
		String[] actions = { "gn", "gw", "SFZH-sbf", "SFZH-xxbs", "SFZH-sscx"};
		// The array is filled by setButtonMenuModel, which also stores it in the buts field that
		// the later calls depend on.
		JCToggleButton[] sbbtn = new JCToggleButton[names.length];
		setButtonMenuModel(sbbtn, names, icons, new ToggleItemListener(),
				actions);

		// 设置按钮所在面板的宽度
		setButtonMenuWidth(paneWidth);
		setButtonHeight(butHeight);

		westPane.setSize(new Dimension(170, screenHeight - screenInsetsHeight));
		
		emp.setSize(new Dimension(170, screenHeight - screenInsetsHeight));
		emp.add(westPane,BorderLayout.WEST);

		// 将按钮面板添加到leftPanel上
		leftPanel.add(emp,BorderLayout.CENTER);
	}

	/**
	 * 初始化右侧表格
	 */
	private void initRightUI() {

		cardLayout = new CardLayout();
		rightPanel.setLayout(cardLayout);

		// Leaves 200 pixels for the navigation column and divider. For example, a 1920-pixel
		// screen gives tables 1720 pixels wide.
		int width = screenWidth - 200;
		int height = screenHeight - screenInsetsHeight;

		rightPanel.setPreferredSize(new Dimension(width, height));
        
		// The second argument selects the table kind: 0 for the domestic table, 1 for the foreign
		// table.
		gnTableFrame = new SbTableFrame(this,0,width,height);
		rightPanel.add("gn", gnTableFrame);
		
		gwTableFrame = new SbTableFrame(this,1,width,height);
		rightPanel.add("gw", gwTableFrame);

		cardLayout.show(rightPanel, "gn");

		// 启动进入后的默认按钮
		buts[0].doClick();

	}
	
	/**
	 * 定义按钮面板，用于控制按钮的显示与操作动作
	 */
	private void initButtonUI() {
		Image image = EtpUtil.getImage("backbar.png");
		buttonPanel = new BackgroudImagePanle(image);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		buttonPanel.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));

		// 暂存按钮
		zcBut = new JCButton();
		// Clicks arriving within 1000 ms of the previous one are ignored, which guards against
		// double submission.
		zcBut.setMultiClickThreshhold(1000);
		zcBut.setText("暂存");
		zcBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		zcBut.setPreferredSize(new Dimension(83, 30));
		zcBut.setIcon(EtpUtil.getIcon("blue/070.png"));
		zcBut.setHorizontalTextPosition(JCButton.RIGHT);
		zcBut.setIconTextGap(0);

		// 校验及计税按钮
		checkBut = new JCButton("校验及计税");
		checkBut.setMultiClickThreshhold(1000);
		checkBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		checkBut.setPreferredSize(new Dimension(95, 30));
		checkBut.setIcon(EtpUtil.getIcon("blue/066.png"));
		checkBut.setHorizontalTextPosition(JCButton.RIGHT);
		checkBut.setIconTextGap(0);

		// 申报按钮
		sbBut = new JCButton("申报预览");
		sbBut.setMultiClickThreshhold(1000);
		sbBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		sbBut.setPreferredSize(new Dimension(83, 30));
		sbBut.setIcon(EtpUtil.getIcon("blue/069.png"));
		sbBut.setHorizontalTextPosition(JCButton.RIGHT);
		sbBut.setIconTextGap(0);

		// 关闭按钮
		closeBut = new JCButton("关闭");
		closeBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		closeBut.setPreferredSize(new Dimension(83, 30));
		closeBut.setIcon(EtpUtil.getIcon("blue/067.png"));
		closeBut.setHorizontalTextPosition(JCButton.RIGHT);
		closeBut.setIconTextGap(0);

		buttonPanel.add(zcBut);
		buttonPanel.add(checkBut);
		buttonPanel.add(sbBut);
		buttonPanel.add(closeBut);

		initButAction();

	}

	/**
	 * 初始化按钮监听事件
	 */
	private void initButAction() {

		action = new SbxxSbButAction(this);

		// 暂存
		zcBut.setActionCommand("SB_ZC");
		zcBut.addActionListener(action);

		// 校验及计税
		checkBut.setActionCommand("SB_CHECK");
		checkBut.addActionListener(action);

		// 申报预览
		sbBut.setActionCommand("SB_SB");
		sbBut.addActionListener(action);

		// 关闭
		closeBut.setActionCommand("SB_CLOSE");
		closeBut.addActionListener(action);
	}


	/**
	 * Shows the card whose name equals the newly selected button's action command. The ButtonGroup
	 * ensures only one button is selected at a time.
	 */
	private class ToggleItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String cmd = ((JCToggleButton) e.getSource())
						.getActionCommand();
				cardLayout.show(rightPanel, cmd);
			}
		}
	}

	private class ToglleAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Recolours the visible buttons only when the click comes from a different button:
			// blue for the selected one, gray for the rest.
			if (e.getSource() != lastBut) {
				Object[] it = set.toArray();
				for (int i = 0; i < it.length; i++) {
					int index = (Integer) it[i];
					if (!buts[index].isSelected()) {
						buts[index].setForeground(Color.GRAY);
					} else {
						buts[index].setForeground(Color.BLUE);
					}
				}
				lastBut = e.getSource();
			}
		}
	}

	/**
	 * 
	 * @param buts
	 *            需设置成菜单样式的按钮
	 * @param names
	 *            按钮名称
	 * @param icons
	 *            按钮图标
	 * @param mgr
	 *            选中状态改变时的处理器
	 */
	private void setButtonMenuModel(JCToggleButton[] buts, String[] names,
			String[] icons, ItemListener mgr, String[] actions) {
		// The over image is painted for a selected button and the tab image for an unselected one,
		// over the pane's normal background.
		Image backImage = EtpUtil.getImage("background-over1.png"); // 获得背景的图片
																	// 因为图片要用一种效果渲染，所以需要两个图片对像
		Image bgImage = EtpUtil.getImage("background-normal.png"); // 获得选择数据项的背景图
		Image selImage = EtpUtil.getImage("tab_button_normal.png");
		set = new HashSet<Integer>();
		lbsepIcon = EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png",
				new Dimension(paneWidth - 6, 2));
		this.buts = buts;
		westPane.setImage(bgImage);
		// A width of -1 leaves the height to the layout, and FlowLayout then stacks each
		// full-width button and separator on its own row.
		westPane.setPreferredSize(new Dimension(paneWidth, -1));
		westPane.setBorder(new EmptyBorder(3, 0, 0, 0));
		westPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		group = new ButtonGroup();
		lbseps = new JCLabel[buts.length];
		for (int i = 0; i < buts.length; i++) {
			buts[i] = new JCToggleButton(names[i]);
			buts[i].setBorder(new EmptyBorder(0, 10, 0, 0));
			buts[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 13));

			// icons may be null or hold blank entries; in both cases the button gets no icon.
			if (icons != null && StringUtils.isNotBlank(icons[i])) {
				buts[i].setIcon(EtpUtil.getIcon(icons[i]));
			}

			buts[i].setIconTextGap(6);
			buts[i].setPaintPressDown(false);
			buts[i].setHorizontalAlignment(JCToggleButton.LEFT);
			buts[i].setPreferredSize(new Dimension(paneWidth - 1, butHeight));
			buts[i].setImage(selImage);
			buts[i].setSelectedImage(backImage);

			buts[i].setRolloverImage(null);
			buts[i].addItemListener(mgr);
			buts[i].setActionCommand(actions[i]);
			buts[i].addActionListener(new ToglleAction());
			group.add(buts[i]);

			westPane.add(buts[i]);

			lbseps[i] = new JCLabel(lbsepIcon);
			lbseps[i].setPreferredSize(new Dimension(paneWidth, 2));
			westPane.add(lbseps[i]);
			// Every index starts out marked visible.
			set.add(i);
		}
	}

	/**
	 * 设置菜单按钮及其容器的宽度
	 */
	private void setButtonMenuWidth(int width) {
		this.paneWidth = width;
		// Sets the preferred size of this frame itself, not of westPane.
		setPreferredSize(new Dimension(paneWidth, -1));
		Dimension butd = new Dimension(paneWidth - 1, butHeight);
		Dimension lbd = new Dimension(paneWidth, 2);
		for (int i = 0; i < buts.length; i++) {
			buts[i].setPreferredSize(butd);
			lbsepIcon = EtpUtil.getIconBySize(
					"pzmanage/pzmanage_button_split.png", new Dimension(
							paneWidth - 6, 2));
			lbseps[i].setIcon(lbsepIcon);
			lbseps[i].setPreferredSize(lbd);
		}
	}

	/**
	 * 设置按钮的高度
	 */
	private void setButtonHeight(int height) {
		// Keeps the current paneWidth and only changes height. It must run after
		// setButtonMenuWidth for the width to be current.
		this.butHeight = height;
		int width = this.paneWidth;
		Dimension d = new Dimension(width - 1, butHeight);
		for (int i = 0; i < buts.length; i++) {
			buts[i].setPreferredSize(d);// 设置按钮大小
		}
	}

	/**
	 * 设置左侧菜单按钮及分隔线的可见性
	 */
	public void setMenuItemVisible(boolean flag) {
		// Returns silently if called before the navigation buttons exist.
		if (buts == null || buts.length == 0) {
			return;
		}
		for (int i = 0; i < buts.length; i++) {
			if (flag) {
				set.add(i);
			} else {
				set.remove(i);
			}

			buts[i].setVisible(flag);
			lbseps[i].setVisible(flag);
		}
	}

	/**
	 * 显示右侧的国内("gn")或外籍("gw")人员表格，并选中左侧对应的按钮
	 */
	public void showRightPanel(String cmd) {
		// Selecting the matching button also fires ToggleItemListener, which shows the same card,
		// and the ButtonGroup deselects the other button. An unknown cmd selects nothing, and
		// CardLayout ignores names it does not know.
		for (JCToggleButton but : buts) {
			if (cmd.equals(but.getActionCommand())) {
				but.setSelected(true);
			}
		}
		cardLayout.show(rightPanel, cmd);
	}

	public SbTableFrame getGnTableFrame() {
		return gnTableFrame;
	}

	public SbTableFrame getGwTableFrame() {
		return gwTableFrame;
	}

	/**
	 * 获取按钮组
	 */
	public ButtonGroup getGroup() {
		return group;
	}

	/**
	 * 窗口关闭方法
	 */
	public void gbckMethod(){
		//获取国内人员明细数据
		List<GSmxjsVO> gnvos = (List<GSmxjsVO>) gnTableFrame.getGnTable().getData();
		//获取外籍人员明细数据
		List<GSmxjsVO> gwvos = (List<GSmxjsVO>) gwTableFrame.getGwTable().getData();
		// Disposes without asking when both tables are null or empty.
		if((gnvos != null && !gnvos.isEmpty()) || (gwvos != null && !gwvos.isEmpty())){//有数据
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", "是否暂存当前页面的申报数据？");
			int res = box.open();
			// Only a result of 4 from the question box starts staging through the shared action.
			// Any other answer disposes the window immediately.
			if (res == 4) {
				//开始暂存
				action.zcsjMethod();
			} else {
				//不暂存,直接关闭
				dispose();
			}
		}else{
			//没数据,返回
			dispose();
		}
	}
}
