/*
 * Shows the details of one agency application in a maximized window. The constructor first calls
 * initData, which queries the flow records for the transaction serial number under key "jylsh" in
 * the caller's map and fills dataList and existJbr. It then builds three areas: a header of
 * labels, a card area that switches between the flow table and a PDF voucher, and a button bar.
 * Last, refreshDate copies the map values and the queried records into the labels and the table.
 * initData must run before initFlowPanel, and menuPanel must exist before initButton adds to it. A
 * static field keeps the most recently constructed window.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.DlsjbVo;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.PDFPane;
import com.mitetia.etp.gui.widget.RowBorderRenderer;
import com.mitetia.etp.gui.widget.RowCenterBorderRenderer;

import craky.componentc.CRootPaneUI;
import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Acts as the ActionListener for its own three buttons. actionPerformed tells them apart by
 * comparing the event source with the button fields.
 */
public class AgentDetailFrame extends JCFrame implements ActionListener {

	private static final long serialVersionUID = 2613516222467128523L;
	
	private static Logger log = Logger.getLogger(AgentDetailFrame.class);
	/**
	 * Set only as the constructor's last step, so getInstance returns null until the first frame
	 * is fully built. Each new frame replaces it, and disposing a frame does not clear it.
	 */
	private static AgentDetailFrame agentDetailFrame;		//最近创建的窗口实例

	/**
	 * The caller's map is stored by reference, not copied. Keys read are jylsh, jyztdm, dlzt,
	 * dlrqq and dlrqz, and openPdf writes the key "flag" back into this same map.
	 */
	private Map<String, String> detailInfo;
	private JPanel contextPanel;//窗体中间
	private JPanel flowPanel;//流程flow
	private JPanel jbrxxPanel;//经办人信息
	private PDFPane pdfPanel;//pdf窗体
	/**
	 * Card names are "lc" for the flow panel and "pdf" for the voucher pane; initContextPanel and
	 * actionPerformed must use the same strings.
	 */
	private CardLayout cardLayout = new CardLayout();//用于2个card切换

	private JPanel generalInfoPanel;//流程状态
	private JPanel menuPanel;//菜单
	/**
	 * Replaced by a new table in initFlowPanel, so only the instance created there is shown and
	 * receives data.
	 */
	private JMNorTable flowTable = new JMNorTable();//流程表格

	private JCButton checkButton;//查看凭证
	private JCButton detailButton;//查看明细
	private JCButton backButton;//关闭

	/**
	 * One entry per item element returned by the query, in document order; the flow table shows
	 * exactly this list.
	 */
	private List<DlsjbVo> dataList = new ArrayList<DlsjbVo>();

	private JCLabel dqztText;
	private JCLabel sqsjText;
	private JCLabel hdsjText;
	private JCLabel dlyxqqText;
	private JCLabel dlyxqzText;
	private JCLabel dlrmcText;
	private JCLabel bdlrmcText;

	private JCLabel jbrxmText;
	private JCLabel sfzjhmText;
	private JCLabel lxfsText;
	private JCLabel lxdzText;
	private JCLabel dljglxfsText;
	private JCLabel zzzsText;

	/**
	 * Becomes true when any queried record has a non-empty handler name, and is never reset.
	 */
	private boolean existJbr = false;	//是否存在经办人
	
	/**
	 * 主窗口
	 */
	private Window win;

	/**
	 * <p>
	 * 构造函数
	 * </p>
	 */
	public AgentDetailFrame(Window win, Map<String, String> map) {
		this.win = win;
		// Stored before initData runs, because initData reads the serial number from this map.
		detailInfo = map;
		
		this.setMinimumSize(new java.awt.Dimension(900, 600));
		setTitle("详情");
		setLocationRelativeTo(getOwner());
		setLayout(new BorderLayout());
		// The window opens maximized; the 900x600 minimum applies only when the user restores it.
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		// 声明变量，获取皮肤属性
		String preferedskin = EtpApp.etpApp.getConfig().getProperty(
				"Preferred_Skin", "");

		// 判断皮肤属性是否为空，不为空时设置背景图片
		if (!"".equals(preferedskin)) {
			// The skin image path is SKIN_DIR/<Preferred_Skin>.png and is used only when the
			// property is non-empty.
			String path = EtpConst.SKIN_DIR + "/" + preferedskin + ".png";
			Image image = new ImageIcon(path).getImage();
			this.setBackgroundImage(image);
		}
		// Enum.valueOf throws IllegalArgumentException for a Skin_Mode name that matches no
		// constant, and that aborts construction.
		this.setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(EtpApp.etpApp
				.getConfig().getProperty("Skin_Mode", "SCALED")));
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Closing is not automatic; it runs through the windowClosing listener below and through
		// the processWindowEvent override, and both dispose the frame.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				disposeDetailFrame();
			}
		});
		//查询代理申请流程数据
		initData();

		// initData has already run at this point, so initContextPanel can read existJbr and
		// dataList when it builds the flow panel.
		add(initSxTopPanel(), BorderLayout.NORTH);

		add(initContextPanel(), BorderLayout.CENTER);

		add(initFunctionPanel(), BorderLayout.SOUTH);

		//根据查询数据刷新界面
		refreshDate();
		// Shown only after refreshDate has filled the labels and the table.
		setVisible(true);

		agentDetailFrame = this;  
	}

	/**
	 * 获取最近创建的窗口实例
	 */
	public static AgentDetailFrame getInstance() {  
		return agentDetailFrame;  
	}

	/**
	 * <p>
	 * 初始化主窗体
	 * </p>
	 * 
	 * @return
	 */
	public JPanel initContextPanel() {
		contextPanel = new JPanel();
		contextPanel.setLayout(cardLayout);
		// The flow card is built first. openPdf may then download the voucher synchronously and
		// open an error box while the constructor is still running.
		contextPanel.add(initFlowPanel(), "lc");
		contextPanel.add(openPdf(), "pdf");
		// The flow card is shown first, which matches the hidden "view detail" button set in
		// initButton.
		cardLayout.show(contextPanel, "lc");
		return contextPanel;
	}

	/**
	 * <p>
	 * 初始化提示信息
	 * </p>
	 * 
	 * @return
	 */
	private JPanel initSxTopPanel() {
		// Grid layout: column 0 holds the title; row 0 uses columns 1, 3 and 4, and rows 1 and 2
		// use columns 1 and 3. One constraints object is reused, and every field is reassigned
		// before each add because GridBagLayout copies the constraints when a component is added.
		generalInfoPanel = new JPanel();

		generalInfoPanel.setBackground(Color.WHITE);
		generalInfoPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		// A width of -1 leaves the width to the layout; only the 90-pixel height matters under
		// BorderLayout.NORTH.
		generalInfoPanel.setPreferredSize(new java.awt.Dimension(-1, 90));
		generalInfoPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// 最顶部空格
		Border border = new EmptyBorder(3, 0, 0, 0);
		
		JCLabel sxjslb = new JCLabel("【详细信息】");
		sxjslb.setHorizontalAlignment(SwingConstants.CENTER);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(null, sxjslb, border, 0), c);

		// 当前状态
		JCLabel dqztlb = new JCLabel("当 前 状 态：");
		dqztText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(dqztlb, dqztText, border, 0),
				c);
		
		// 申请时间
		JCLabel sqsjlb = new JCLabel("申 请 时 间：");
		sqsjText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 3;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(sqsjlb, sqsjText, border, 0),
				c);
		
		// 核定时间
		JCLabel hdrqlb = new JCLabel("核 定 时 间：");
		hdsjText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 4;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 3);
		generalInfoPanel.add(createTitledComponent(hdrqlb, hdsjText, border, 0),
				c);
		
		// 代理有效期起
		JCLabel dlyxqqlb = new JCLabel("代 理 有 效 期 起：");
		dlyxqqText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(dlyxqqlb, dlyxqqText, border, 0),
				c);
		
		// 代理有效期止
		JCLabel dlyxqzlb = new JCLabel("代 理 有 效 期 止：");
		dlyxqzText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 3;
		c.gridy = 1;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(dlyxqzlb, dlyxqzText, border, 0),
				c);
		// 代理人名称
		JCLabel dlrmclb = new JCLabel("代理人名称：");
		dlrmcText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 2;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(dlrmclb, dlrmcText, border, 0),
				c);
		
		// 被代理人名称
		JCLabel bdlrmclb = new JCLabel("被代理人名称：");
		bdlrmcText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 3;
		c.gridy = 2;
		c.insets = new Insets(3, 3, 0, 0);
		generalInfoPanel.add(createTitledComponent(bdlrmclb, bdlrmcText, border, 0),
				c);

		return generalInfoPanel;
	}

	/**
	 * <p>
	 * 初始化按钮面板
	 * </p>
	 * 
	 * @return
	 */
	public JPanel initFunctionPanel() {
		menuPanel = new JPanel();
		menuPanel.setSize(0, 170);
		menuPanel.setBackground(new Color(248, 248, 255));
		// menuPanel must be assigned before this call, because initButton adds the buttons
		// straight to it.
		initButton();
		return menuPanel;
	}

	/**
	 * <p>
	 * 初始化流程框面板
	 * </p>
	 * 
	 * @return
	 */
	private JPanel initFlowPanel() {

		flowPanel = new JPanel(new BorderLayout(20, 5));
		flowPanel.setBorder(BorderFactory.createEtchedBorder());
		// 封装好的列表
		flowTable = new JMNorTable();

		flowTable.getTable().setRowSelectionAllowed(true);
		String[] columns_name = { "时间 ", "描述" };
		Class<?>[] columnsClass = { RowCenterBorderRenderer.class, RowBorderRenderer.class };
		// Each getter name is paired with the column at the same index and read from every DlsjbVo
		// row: creation time in the first column, description in the second.
		String[] getMethodsName = { "getCjsj", "getMs" };
		flowTable.setTableModel(columns_name, columnsClass,
				getMethodsName, null);

		// With no sorter, rows stay in the order initData appended them.
		flowTable.getTable().setRowSorter(null);

		int[] columnsWidth = { 250, 300};
		// 设置列是否固定，从0开始.1表示固定，0不固定,数组长度应该小于等于列数
		int[] columnWidthModelArray = { 1, 0 };
		// Fixes the first column at 250 and lets the description column take its 300 width as a
		// flexible default.
		flowTable.setColumnsWidthData(columnsWidth, columnWidthModelArray);
		//存在经办人才新建经办人面板并进行赋值
		if(existJbr){
			flowPanel.add(initjbrxxPanel(), BorderLayout.NORTH);
			DlsjbVo vo = dataList.get(0);
			jbrxmText.setText(vo.getJbrmc());
			sfzjhmText.setText(vo.getSfzhm());
			lxfsText.setText(vo.getLxfs());
			lxdzText.setText(vo.getLxdz());
			dljglxfsText.setText(vo.getDljglxfs());
			zzzsText.setText(vo.getJbrzzzsh());
		}
		flowPanel.add(flowTable, BorderLayout.CENTER);

		return flowPanel;
	}

	/**
	 * 经办人信息面板
	 * 
	 */
	public JPanel initjbrxxPanel() {
		// 经办人信息面板
		jbrxxPanel = new JPanel();
		jbrxxPanel.setBorder(BorderFactory.createEtchedBorder());
		jbrxxPanel.setBackground(Color.WHITE);
		jbrxxPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		jbrxxPanel.setPreferredSize(new java.awt.Dimension(-1, 60));
		// Same grid scheme as the header: title in column 0, three fields in row 0 and three in
		// row 1 at columns 1, 3 and 4.
		jbrxxPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// 最顶部空格
		Border border = new EmptyBorder(3, 0, 0, 0);

		// "经办人信息"
		JCLabel jbrxx = new JCLabel("【经办人信息】");
		jbrxx.setHorizontalAlignment(SwingConstants.CENTER);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 0);
		jbrxxPanel.add(createTitledComponent(null, jbrxx, border, 0), c);

		// 经办人姓名
		JCLabel jbrxm = new JCLabel("经 办 人 姓 名：");
		jbrxmText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 0);
		jbrxxPanel.add(createTitledComponent(jbrxm, jbrxmText, border, 0),
				c);
		
		// 身份证号码
		JCLabel sfzhm = new JCLabel("身 份 证 号 码：");
		sfzjhmText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 3;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 0);
		jbrxxPanel.add(createTitledComponent(sfzhm, sfzjhmText, border, 0),
				c);
		
		// 联系地址
		JCLabel lxdz = new JCLabel("联 系 地 址：");
		lxdzText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 4;
		c.gridy = 0;
		c.insets = new Insets(3, 3, 0, 3);
		jbrxxPanel.add(createTitledComponent(lxdz, lxdzText, border, 0),
				c);
		// 联系方式
		JCLabel lxfs = new JCLabel("联 系 方 式：");
		lxfsText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(3, 3, 0, 0);
		jbrxxPanel.add(createTitledComponent(lxfs, lxfsText, border, 0),
				c);
		
		// 代理机构联系方式
		JCLabel dljglxfs = new JCLabel("代 理 机 构 联 系 方 式：");
		dljglxfsText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 3;
		c.gridy = 1;
		c.insets = new Insets(3, 3, 0, 0);
		jbrxxPanel.add(createTitledComponent(dljglxfs, dljglxfsText, border, 0),
				c);
		
		// 经办人资质证书号
		JCLabel jbrzzzsh = new JCLabel("经 办 人 资 质 证 书 号：");
		zzzsText = new JCLabel();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 4;
		c.gridy = 1;
		c.insets = new Insets(3, 3, 0, 0);
		jbrxxPanel.add(createTitledComponent(jbrzzzsh, zzzsText, border, 0),
				c);

		return jbrxxPanel;
	}

	/**
	 * Creates the three buttons (view voucher, view detail, close), styles them in one loop, and
	 * then attaches this frame as their listener.
	 */
	private void initButton() {
		// 创建查看凭证按钮对象
		checkButton = new JCButton();
		// 创建查看明细按钮对象
		detailButton = new JCButton();
		// 创建关闭按钮对象
		backButton = new JCButton();

		// 遍历生成按钮,并设置按钮样式
		JCButton[] tempBut = { checkButton, detailButton, backButton };
		String[] names = { "查看凭证", "查看明细", "关闭" };
		String[] images = { "blue/076.png", "blue/011.png", "blue/067.png" };

		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new java.awt.Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			// Index 1, the view-detail button, starts hidden because the flow card is already
			// showing; actionPerformed later swaps which of the first two buttons is visible.
			switch (i) {
			case 1:
				tempBut[i].setVisible(false);
				break;
			}
			// menuPanel keeps JPanel's default FlowLayout, which ignores the "Middle" constraint,
			// so the buttons appear in array order.
			menuPanel.add(tempBut[i], "Middle");
		}
		// 绑定监听
		addListener();
	}

	/**
	 * <p>
	 * 绑定监听
	 * </p>
	 */
	public void addListener() {
		checkButton.addActionListener(this);
		detailButton.addActionListener(this);
		backButton.addActionListener(this);
	}

	/**
	 * <p>
	 * 处理窗口事件
	 * </p>
	 * 
	 * @param e
	 */
	protected void processWindowEvent(WindowEvent e) {
		// The superclass dispatches the event to listeners first, including the windowClosing
		// adapter, before this override disposes the frame.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}
	}

	/**
	 * 查询代理申请流程数据，组装为流程列表数据
	 */
	@SuppressWarnings("unchecked")
	public void initData() {
		// Any exception is swallowed. dataList then holds whatever records were added before the
		// failure, possibly none, and the table and labels stay partly empty.
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			//根据交易流水号和业务类型进行查询
			paramMap.put("jylsh", detailInfo.get("jylsh"));
			// The business type is fixed at "06"; only the serial number comes from the caller's
			// map.
			paramMap.put("ywlx", "06");
			// The query reports success as a boolean, and its XML reply is then read from the same
			// singleton.
			if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
				String xml = DlxxQueryUtil.getInstance().getReturnXml();
				List<VtdSelectResultWrapper> rst = (List) VtdXmlOperateUtil
						.selectByXpath(xml, "/tirippackage/returntype/body/item");

				// Each result wraps one item element; its text is queried again with paths rooted
				// at /item to pull out single fields.
				for (VtdSelectResultWrapper temp : rst) {
					DlsjbVo dlsjbVo = new DlsjbVo();
					String cjsj = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/cjsj"));
					String bdlrmc = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/bdlrmc"));
					String dlrmc = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/dlrmc"));
					String sjlx = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/sjlx"));
					String jbrmc = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/jbrmc"));
					String sfzhm = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/sfzhm"));
					String lxdz = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/lxdz"));
					String lxfs = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/lxfs"));
					String dljglxfs = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/dljglxfs"));
					String jbrzzzsh = StringEx
							.validateVtdNull(VtdXmlOperateUtil.selectByXpath(temp.getText(),
									"/item/jbrzzzsh"));
					String bz = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/bz"));

					// A non-empty remark becomes a suffix. When the record type code is "04" it is
					// prefixed as a return reason, otherwise as a note; for example, bz "X" with
					// code "04" becomes ",退回原因：X!".
					if (!"".equals(bz)) {
						if ("04".equals(getCode(sjlx))) {
							bz = ",退回原因：" + bz + "!";
						} else {
							bz = ",备注：" + bz + "!";
						}
					}
					
					//经办人名称不为空说明存在经办人
					if(!"".equals(jbrmc)){
						// Any single record with a handler name turns this on for the whole
						// window.
						existJbr = true;
					}
					
					dlsjbVo.setCjsj(cjsj);
					dlsjbVo.setSjlx(sjlx);
					dlsjbVo.setBdlrmc(bdlrmc);
					dlsjbVo.setDlrmc(dlrmc);
					// The description is the record type with its digits removed, plus the remark
					// suffix; for example, a type "04退回" with bz "X" gives "退回,退回原因：X!".
					dlsjbVo.setMs(getWord(sjlx) + bz);
					
					dlsjbVo.setJbrmc(jbrmc);
					dlsjbVo.setSfzhm(sfzhm);
					dlsjbVo.setLxdz(lxdz);
					dlsjbVo.setLxfs(lxfs);
					dlsjbVo.setDljglxfs(dljglxfs);
					dlsjbVo.setJbrzzzsh(jbrzzzsh);

					dataList.add(dlsjbVo);
				}
			}
		} catch (Exception ex) {
			
		}
	}

	/**
	 * <p>
	 * 创建带标题组件的封装型面板
	 * </p>
	 * 
	 * @param titleComponent
	 * @param component
	 * @param border
	 * @param hgap
	 * @return
	 */
	private JComponent createTitledComponent(JComponent titleComponent,
			JComponent component, Border border, int hgap) {
		// Places the value component in CENTER and the optional title in WEST; a null title leaves
		// only the value. Every caller passes an hgap of 0.
		EmptyComponent ec = new EmptyComponent();
		ec.setBorder(border);
		ec.setLayout(new BorderLayout(hgap, 0));
		ec.add(component, BorderLayout.CENTER);
		if (titleComponent != null) {
			ec.add(titleComponent, BorderLayout.WEST);
		}
		return ec;
	}

	/**
	 * <p>
	 * 创建PDF面板并加载凭证文件，本地不存在时先下载
	 * </p>
	 * 
	 * @return
	 */
	public JPanel openPdf() {

		pdfPanel = new PDFPane(true);
		try {
			String filename = "";
			// This is a substring test on the literal "0,2,5": codes "0", "2" and "5" select
			// 1.pdf, while "3" selects 2.pdf. A null code throws NullPointerException, which the
			// catch below logs, and the pane is returned empty.
			if("0,2,5".contains(detailInfo.get("jyztdm"))){//状态码为0、2、5时取1.pdf，否则取2.pdf
				// The path is DATA_DIR/dlpz/<jylsh>/1.pdf; the else branch differs only in the
				// final file name.
				filename = EtpConst.DATA_DIR + EtpConst.FILE_SEP + "dlpz" + EtpConst.FILE_SEP
						+ detailInfo.get("jylsh") + EtpConst.FILE_SEP + "1.pdf";
			}else{
				filename = EtpConst.DATA_DIR + EtpConst.FILE_SEP + "dlpz" + EtpConst.FILE_SEP
				+ detailInfo.get("jylsh") + EtpConst.FILE_SEP + "2.pdf";
			}
			// PDF文件对象
			File pdfFile = new File(filename);
			
			// A file already present locally is loaded without downloading again.
			if (pdfFile.exists() && pdfFile.isFile()) {
				pdfPanel.setPdfFile(filename);
			}else{
				// Writes the flag into the caller's own map before handing it to the download
				// call.
				detailInfo.put("flag", "Agent");
				boolean downloadRes = DlxxQueryUtil.getInstance().downLoadAttach(detailInfo, filename);
				// On a failed download an error box owned by the main window is shown, and the
				// pane stays without a document.
				if(!downloadRes){
					//创建错误对话框
					JCMessageBox.createErrorMessageBox(win,
							"错误", "下载凭证文件失败！").open();
				}else{
					pdfPanel.setPdfFile(filename);
				}
			}
		} catch (Exception e) {
			// Exceptions from the path choice, the download or loading the PDF are logged, and the
			// empty pane is still returned.
			log.error("下载补正原因凭证文件失败:" + e.getMessage());
		}
		return pdfPanel;
	}

	/**
	 * <p>
	 * 实现ActionListener接口, actionPerformed()方法,监听查看凭证、查看明细、关闭按钮，并进行处理
	 * </p>
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		Object sourse = e.getSource();

		// Each press compares the source with all three buttons, so exactly one branch matches.
		// The first two branches swap the card and keep exactly one of the two view buttons
		// visible.
		if (sourse == checkButton) {
			cardLayout.show(contextPanel, "pdf");
			checkButton.setVisible(false);
			detailButton.setVisible(true);
		}
		if (sourse == detailButton) {
			cardLayout.show(contextPanel, "lc");
			detailButton.setVisible(false);
			checkButton.setVisible(true);
		}
		if (sourse == backButton) {
			// The close button only hides the window and does not dispose it; disposal happens
			// through the window-closing path.
			this.setVisible(false);
		}
	}

	/**
	 * <p>
	 * 刷新详情信息
	 * </p>
	 */
	public void refreshDate() {
		// 流程状态部分
		dqztText.setText(detailInfo.get("dlzt"));
		// Status and validity dates come straight from the caller's map (keys dlzt, dlrqq, dlrqz);
		// a missing key gives null label text.
		dlyxqqText.setText(detailInfo.get("dlrqq"));
		dlyxqzText.setText(detailInfo.get("dlrqz"));
		// Records are read in order, so later ones overwrite earlier ones. The last code-"01"
		// record sets the application time, the last code-"03" record sets the approval time, and
		// the agent names come from the last record of any type. An empty list leaves all of these
		// blank.
		for (DlsjbVo vo : dataList) {
			if(getCode(vo.getSjlx()).equals("01")){
				sqsjText.setText(vo.getCjsj());
			}else if(getCode(vo.getSjlx()).equals("03")){
				hdsjText.setText(vo.getCjsj());
			}
			dlrmcText.setText(vo.getDlrmc());
			bdlrmcText.setText(vo.getBdlrmc());
		}
		
		//table有数据部分
		flowTable.setPageData(dataList);
	}
	/**
	 * 去除非单词字符，保留code部分
	 * @param arg
	 * @return
	 */
	public String getCode(String arg){
		// \W matches every character outside [A-Za-z0-9_], so Chinese text and punctuation are
		// stripped; for example, "03核定" gives "03". A null argument throws NullPointerException.
		return arg.replaceAll("\\W", "");
	}
	/**
	 * 将文字部分作为描述
	 * @param arg
	 * @return
	 */
	public String getWord(String arg){
		// Strips only ASCII digits and keeps all other characters; for example, "03核定" gives "核定".
		return arg.replaceAll("[0-9]", "");
	}

	/**
	 * <p>
	 * 关闭窗口
	 * </p>
	 */
	public void disposeDetailFrame() {
		// Called from the windowClosing adapter registered in the constructor.
		this.dispose();
	}

	/**
	 * These setters replace only the field reference. The label already placed in its panel stays
	 * there, and later setText calls, such as those in refreshDate, go to the new object.
	 */
	public JCLabel getDqztText() {
		return dqztText;
	}

	public void setDqztText(JCLabel dqztText) {
		this.dqztText = dqztText;
	}

	public JCLabel getSqsjText() {
		return sqsjText;
	}

	public void setSqsjText(JCLabel sqsjText) {
		this.sqsjText = sqsjText;
	}

	public JCLabel getHdsjText() {
		return hdsjText;
	}

	public void setHdsjText(JCLabel hdsjText) {
		this.hdsjText = hdsjText;
	}

	public JCLabel getDlyxqqText() {
		return dlyxqqText;
	}

	public void setDlyxqqText(JCLabel dlyxqqText) {
		this.dlyxqqText = dlyxqqText;
	}

	public JCLabel getJbrxmText() {
		return jbrxmText;
	}

	public void setJbrxmText(JCLabel jbrxmText) {
		this.jbrxmText = jbrxmText;
	}

	public JCLabel getSfzjhmText() {
		return sfzjhmText;
	}

	public void setSfzjhmText(JCLabel sfzjhmText) {
		this.sfzjhmText = sfzjhmText;
	}

	public JCLabel getLxfsText() {
		return lxfsText;
	}

	public void setLxfsText(JCLabel lxfsText) {
		this.lxfsText = lxfsText;
	}

	public JCLabel getLxdzText() {
		return lxdzText;
	}

	public void setLxdzText(JCLabel lxdzText) {
		this.lxdzText = lxdzText;
	}

	public JCLabel getDljglxfsText() {
		return dljglxfsText;
	}

	public void setDljglxfsText(JCLabel dljglxfsText) {
		this.dljglxfsText = dljglxfsText;
	}

	public JCLabel getZzzsText() {
		return zzzsText;
	}

	public void setZzzsText(JCLabel zzzsText) {
		this.zzzsText = zzzsText;
	}
}
