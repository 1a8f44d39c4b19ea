/*
 * Builds the declare-and-pay screen. It has a reminder strip at the top showing this month's
 * filing deadline, a left button menu of five modules, and a CardLayout content area in the
 * centre. showpane builds each module's panel the first time it is asked for, then caches it in
 * map under its command key and adds it to content as a card. The constructor fills dqmap and
 * sqmap from the server date. szqx then hides modules the user lacks permission for and records
 * the first allowed one in start, and a queued click opens that module. The social-insurance
 * module nests its own CardLayout: initsbf builds a number-selection card, and showSbfpane later
 * adds an internal or an external table card. The public static sbjn field points at the most
 * recently constructed instance so other classes can reach it.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.SjtbRunner;
import com.mitetia.etp.gui.sb.sbf.SbfAction;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
* @ClassName: SbjnPane
* @Description:申报缴纳Pane
*
 */
public class SbjnPane extends EtpPane {

	private static final long serialVersionUID = 8218375871317302686L;
	/**
	 * Written to only by getZqrlData, when the filing-calendar lookup throws.
	 */
	private final Logger logger = Logger.getLogger(SbjnPane.class);// 日志工具
	private BackgroudImagePanle infopane; 	// 信息提醒
	private EmptyComponent mainpane;		// 主Pane
	private SbjnMgr sfzhmgr;				// 申报缴纳 事件控制器
	/**
	 * Set at the end of the constructor. initnssb hands it to DywsbPane, so it refers to a fully
	 * built pane by the time any module panel is created.
	 */
	public static SbjnPane sbjn;			// 申报缴纳Pane 用于 类外调用
	private JButtonMenu westPane;			// 功能块
	private JCToggleButton[] sbbtn;			// 功能块的按钮
	private TablePane nssbpane;				// 纳税申报面板
	private TablePane cwbbpane;				// 财务报表面板
	private TablePane grsdspane;			// 个税代扣面板
	private TablePane sbcwgzPane;			// 申报错误更正
	private TablePane sbfxx;				// 社保费信息
	private TablePane sbfsb;				// 社保费申报
	private TablePane sbfcx;				// 社保费查询
	private TablePane sbfxz;				// 社保费下载
	/**
	 * Keys are showpane command strings ("nssb", "grsds", "sbf", "sscx", "xxbs") plus the
	 * social-insurance card keys "sbfsb" and SBFWB. A key being present means the panel has been
	 * built. reInitNssb swaps in an empty map so every module is built again on its next showing.
	 */
	private Map<String, JComponent> map = new HashMap<String, JComponent>();// 记录PANE
	private EmptyComponent content;			// CardLayout的容器
	private JPanel sbfec;					// 社保费卡片
	private CardLayout cardl;				// 总CardLayout
	private CardLayout cardsbf;				// 社保费CardLayout
	public JMapComboBox sbh;				// 社保号码下拉框
	/**
	 * Each element is a one-entry map whose key and value are both the same unit social-insurance
	 * number. getSbdata rebuilds the vector on each call and passes it to sbh.updateData.
	 */
	private Vector<HashMap<String, String>> sbhmData;
	private JCLabel skssq;					// 所属税款所属期
	private JCLabel zqrlBut; 				// 征期日历
	private SbfAction sbfAction;			// 社保费Action
	/**
	 * Card names used in sbfec's CardLayout. SBHXZ is added by initsbf; SBFSB and SBFWB are added
	 * by showSbfpane.
	 */
	private final String SBHXZ = "sbhxz";	// 社保号选择
	private final String SBFSB = "sbfsb";	// 社保费申报
	private final String SBFWB = "sbfwb";	// 纯外部模式的社保费
	private JCButton sbfbut;				// 社保费选择的按钮	
	private JCButton sbfloadbut;			// 社保费选择重新加载
	public boolean sxflag;
	public DywsbPane dywbspane; 			// 多元文本申报
	/**
	 * Keyed by the YQ..NZ constants below. The values are the start and end of the server date's
	 * month, quarter, half-year and year, as formatted by DateUtil.
	 */
	public Map<String, String> dqmap;		// 当期日期
	/**
	 * Same keys as dqmap. For each start/end pair of dqmap, it holds elements 0 and 1 of the list
	 * that DateUtil.getSq returns for that pair.
	 */
	public Map<String, String> sqmap;		// 当期税期
	public final String YQ = "yq";			// 月起
	public final String YZ = "yz";			// 月止
	public final String JQ = "jq";			// 季起
	public final String JZ = "jz";			// 季止
	public final String BNQ = "bnq";		// 半年起
	public final String BNZ = "bnz";		// 半年止
	public final String NQ = "nq";			// 年起
	public final String NZ = "nz";			// 年止
	public final String WSBJL = "01,02,32";	// 无申报记录状态
	public String nsqj;						// 纳税期间（yyyyMM）
	public EtpApp etpApp;					// 主程序
	/**
	 * Index into sbbtn of the first module that szqx finds permitted. It stays -1 when no module
	 * is permitted, and then the constructor's queued click does nothing.
	 */
	private int start = -1;			// 默认选中的功能模块下标
	
    /**
    * 
    * SbjnPane 申报缴纳 view层 构造方法
    * 内部初始化 主要控件及组装过程
    * @param @param etpApp
    * @param @param mgr 设定文件 
    * @return  
    * @throws
     */
	public SbjnPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		sxflag = true;
		this.etpApp = etpApp;
		// Created before initinfopane and initmainpane because both wire this manager in: the
		// calendar label calls openZqrl on it, and the menu buttons use it as their listener.
		this.sfzhmgr = new SbjnMgr(this);		// 申报缴纳 事件控制器初始化
		setLayout(new BorderLayout());			// 设置边界布局

		infopane = new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));	// 信息提醒Pane
		infopane.setLayout(new LineLayout());						// 设置主信息提醒面板 线性布局
		infopane.setBorder(new MatteBorder(0, 0, 1, 0, Color.GRAY));// 在主信息提醒pane 下方增加灰色分隔线
		// infopane must exist before this call, because initinfopane clears it and refills it.
		initinfopane();												// 初始化并在主信息提醒pane增加信息提醒的相关控件 
		add(infopane, BorderLayout.NORTH);							// 将主信息提醒pane 放在 整个主pane的 北方向

		mainpane = new EmptyComponent();		// 主体内容
		mainpane.setLayout(new BorderLayout());	// 设置 主体内容 边界布局 
		content = new EmptyComponent();			// 中间模块内容面板
		// cardl is assigned inline here. showpane and showCardLayout later switch content's
		// visible card through it.
		content.setLayout(cardl = new CardLayout());// 设置cardLayout
		mainpane.add(content, BorderLayout.CENTER);	// 将中间模块组件放入主体内容面板的中心
		// Needs mainpane already built, because initmainpane places westPane on mainpane's WEST
		// edge.
		initmainpane();							// 初始化 并增加各个 缴纳模块到 主体面板上
		add(mainpane, BorderLayout.CENTER);
		sbjn = this;
		// 初始化当期税期和纳税期限
		Date date = CurrentUser.get_ServerDate(); // 服务器当期时间
		// 当期日期
		dqmap = new HashMap<String, String>();	
		dqmap.put(YQ, DateUtil.getMonthStartTime(date)); 	// 月起
		dqmap.put(YZ, DateUtil.getMonthEndTime(date)); 		// 月止
		dqmap.put(JQ, DateUtil.getQuarterStartTime(date)); 	// 季起
		dqmap.put(JZ, DateUtil.getQuarterEndTime(date)); 	// 季止
		dqmap.put(BNQ, DateUtil.getHalfYearStartTime(date));// 半年起
		dqmap.put(BNZ, DateUtil.getHalfYearEndTime(date));	// 半年止
		dqmap.put(NQ, DateUtil.getYearStartTime(date)); 	// 年起
		dqmap.put(NZ, DateUtil.getYearEndTime(date));		// 年止
		// 当期税期
		sqmap = new HashMap<String, String>();
		// Turns each calendar range into its tax period. Elements 0 and 1 of the returned list are
		// read as the period's start and end; the same pattern repeats for quarter, half-year and
		// year.
		List<String> list = DateUtil.getSq(dqmap.get(YQ), dqmap.get(YZ)); // 找出税期的起止时间
		sqmap.put(YQ, list.get(0));
		sqmap.put(YZ, list.get(1));
		list = DateUtil.getSq(dqmap.get(JQ), dqmap.get(JZ));
		sqmap.put(JQ, list.get(0));
		sqmap.put(JZ, list.get(1));
		list = DateUtil.getSq(dqmap.get(BNQ), dqmap.get(BNZ));
		sqmap.put(BNQ, list.get(0));
		sqmap.put(BNZ, list.get(1));
		list = DateUtil.getSq(dqmap.get(NQ), dqmap.get(NZ));
		sqmap.put(NQ, list.get(0));
		sqmap.put(NZ, list.get(1));
		// 纳税期间
		nsqj = DateUtil.format(date, "yyyyMM");
		// Must run after initmainpane, because it hides items on westPane and reads the menu built
		// there.
		szqx();// 设定权限

		// Deferred to the event queue so the click happens after construction finishes. doClick
		// fires the button's listeners exactly as a user click would, which opens the default
		// module.
		SwingUtilities.invokeLater(new Runnable() {
	        @Override
	        public void run() {
	            if (start != -1) {
	                SbjnPane.this.sbbtn[start].doClick();
	            }
	        }
	    });
	}
	
	/**
     * 
    * @Title: initnssb
    * @Description: 纳税申报
    * @param @return 设定文件
    * @return JComponent 返回类型
    * @throws
     */
    private JComponent initnssb() {
    	// 创建纳税申报主面板
    	JPanel pane = new JPanel();
    	pane.setBackground(Color.WHITE);				// 设置背景色为白色
    	pane.setLayout(new BorderLayout());				// 设置边界布局
    	// The multi-text filing panel sits above the split pane. It receives the static sbjn,
    	// which already points at this pane by the time showpane calls this method.
    	pane.add(dywbspane = new DywsbPane(etpApp, sbjn), BorderLayout.NORTH); // 多元文本申报Pane
    	// 创建纳税申报分隔面板，设置其布局属性
    	JSplitPane pane2 = new JSplitPane();
    	pane2.setOrientation(JSplitPane.VERTICAL_SPLIT);// 设置分隔pane的方向为上下
    	//可申报税种列表
    	nssbpane = new TablePane("当前可申报税种", "操作");
    	// Must come after nssbpane is assigned, because setNssbDataFromWeb fills and repaints that
    	// field.
    	setNssbDataFromWeb();
    	nssbpane.setScroll();
		// 申报错误更正列表
    	sbcwgzPane = new TablePane("申报错误更正", "操作");
    	// Error-correction rows come from CurrentUser.getSbbzfList. They are dispatched to sfzhmgr
    	// with the same "SSCX" command used by the query module.
    	sbcwgzPane.setModel(CurrentUser.getSbbzfList(),sfzhmgr,"SSCX","getSxmc");
    	// 设置分割网格 位置 大小
    	pane2.setSize(new Dimension(mainpane.getWidth() - 170, mainpane.getHeight()));
    	pane2.setBottomComponent(sbcwgzPane);
    	pane2.setTopComponent(nssbpane);
    	pane2.setDividerLocation(0.6);
    	pane2.setDividerSize(1);
    	pane2.setBackground(Color.WHITE);
    	pane2.setEnabled(false);						// 暂不支持分隔pane 设置可移动
    	pane.add(pane2, BorderLayout.CENTER);
		return pane;
	}

    /**
    * 
    * @Title: initgrsds
    * @Description: 个税代扣面板  功能
    * @param @return 设定文件
    * @return JComponent 返回类型
    * @throws
     */
	private JComponent initgrsds() {
		// The income-tax module's main window is set before GrsdsAPP is constructed on the next
		// lines.
		GrsdsCurrentUser.setEtpWindow(EtpApp.etpApp.getMainFrame());// 设置个税模块的主窗口
		//登录用户对象原始信息... 个人所得税 登录对象 设定 登陆用户信息
		CurrentUser.getGsnsrxx().setDlyh(CurrentUser.get_Dlmc());
		// 创建个人所得税主联接对象
		new GrsdsAPP(CurrentUser.getGsnsrxx());
		// 创建个人所得税主面板
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);       // 设置背景色为白色
		pane.setLayout(new LineLayout(0, 0, 0, 1)); 
		grsdspane = new TablePane("代扣代缴申报","操作");
		List<SbjnVO> data = new ArrayList<SbjnVO>();	
		SbjnVO jnvo = new SbjnVO();
		// 个人所得税
		jnvo = new SbjnVO();
		jnvo.setSxmc("个人所得税明细申报");
		jnvo.setAction("SBSJLR");
		data.add(jnvo);		
		// 特定行业年度申报
		SbjnVO tdhyvo = new SbjnVO();
		tdhyvo.setSxmc("特定行业年度申报");
		tdhyvo.setAction("TDHYSBSJLR");
		data.add(tdhyvo);
		jnvo = new SbjnVO();
		// Both income-tax rows are routed to sfzhmgr under the "GRSDS" command. Their action codes
		// distinguish detail filing from industry annual filing.
		grsdspane.setModel(data,sfzhmgr,"GRSDS","getSxmc");
		grsdspane.setBtnName("申报");
		// Each table is stacked from the top with "StartFill"; the icon and red notes are added
		// later with "EedFill".
		pane.add(grsdspane,"StartFill");
		// 查询、缴款及作废
		TablePane cxzfpane = new TablePane("查询、缴款及作废","操作");
		List<SbjnVO> cxzfdata = new ArrayList<SbjnVO>();
		SbjnVO cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("查询打印（暂不支持历史申报明细数据查询）");
		cxzfvo.setAction("CXTJ");
		cxzfdata.add(cxzfvo);	
		// 未清缴税费 
		cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("未清缴税费情况（可实时扣款）");
		cxzfvo.setAction("A0107");
		cxzfdata.add(cxzfvo);	
		// 缴款情况查询
		cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("缴款情况查询");
		cxzfvo.setAction("A0110");
		cxzfdata.add(cxzfvo);	
		// 申报表作废 
		cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("申报表作废");
		cxzfvo.setAction("SBBZF");
		cxzfdata.add(cxzfvo);	
		cxzfpane.setModel(cxzfdata,sfzhmgr,"GRSDS","getSxmc");
		cxzfpane.setBtnName("办理");
		pane.add(cxzfpane,"StartFill");
		// 个人信息管理
		TablePane grxxglpane = new TablePane("个人信息管理","操作");
		List<SbjnVO> grxxgldata = new ArrayList<SbjnVO>();
		SbjnVO grxxglvo = new SbjnVO();
		grxxglvo.setSxmc("个人信息登记");
		grxxglvo.setAction("GRXXDJ");
		grxxgldata.add(grxxglvo);	
		grxxglpane.setModel(grxxgldata,sfzhmgr,"GRSDS","getSxmc");
		grxxglpane.setBtnName("办理");
		pane.add(grxxglpane,"StartFill");
		// 辅助功能面板
		TablePane fzgnpane = new TablePane("辅助功能","操作");
		List<SbjnVO> fzgndata = new ArrayList<SbjnVO>();
		SbjnVO fzgnvo = new SbjnVO();
		fzgnvo.setSxmc("数据备份及恢复");
		fzgnvo.setAction("SJBFJHF");
		fzgndata.add(fzgnvo);	
		fzgnpane.setModel(fzgndata,sfzhmgr,"GRSDS","getSxmc");
		fzgnpane.setBtnName("办理");
		pane.add(fzgnpane,"StartFill");
		JLabel lb = new JLabel();
		lb.setIcon(EtpUtil.getIcon("yhxz01.png"));
		lb.setBorder(new EmptyBorder(0, 0, 5, 0));
		lb.setHorizontalAlignment(JLabel.LEFT);
		JCLabel lb2 = new JCLabel("         1.金三系统不支持增量申报，支持更正申报。即：每次提交的申报数据必须是全员明细数据。");
		lb2.setForeground(Color.RED);
		lb2.setHorizontalAlignment(JLabel.LEFT);
		JCLabel lb3 = new JCLabel("         2.目前支持原电厅Excel模板和DAT报盘文件的上传，但是，建议您在本系统申报成功后导出Excel文件作为后续申报的模板文件。");
		lb3.setForeground(Color.RED);
		lb3.setHorizontalAlignment(JLabel.LEFT);
		JCLabel lb5 = new JCLabel("         3.所得项目、子目有所调整，申报时需根据企业实际情况在系统中选择填报。");
		lb5.setForeground(Color.RED);
		lb5.setHorizontalAlignment(JLabel.LEFT);
		lb5.setBorder(new EmptyBorder(0,0,5,0));
		pane.add(lb,"EedFill");
		pane.add(lb2,"EedFill");
		pane.add(lb3,"EedFill");
		pane.add(lb5,"EedFill");
		return pane;
	}

	/**
    * 
    * @Title: initsbf
    * @Description: 社保号填写
    * @param @return 设定文件
    * @return JPanel 返回类型
    * @throws
     */
	private JPanel initsbf() {
		sbfec = new JPanel();
		sbfec.setBackground(Color.WHITE);
		// cardsbf is assigned inline. getSbdata's menu listener and showSbfpane switch cards
		// through it.
		sbfec.setLayout(cardsbf = new CardLayout());
		EmptyComponent sbhxz = new EmptyComponent();
		sbhxz.setBorder(new EmptyBorder(30, 0, 0, 0));
		sbhxz.setLayout(new LineLayout(0, 0, 0, 1));
		{	
			// 供用户选择的号码填写
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			JCLabel qshb = new JCLabel("单位社保号码：");
			qshb.setHorizontalAlignment(JCLabel.RIGHT);
			qshb.setPreferredSize(new Dimension(110, 23));
			ec.add(qshb);
			sbhxz.add(ec, "StartFill");
			sbh = new JMapComboBox();
			sbh.setPreferredSize(new Dimension(170, 23));
			// Starts disabled. getSbdata enables it only when more than one unit number is found.
			sbh.setEnabled(false);
			ec.add(sbh);
		}
		{
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			JCLabel qskssq = new JCLabel("税款所属时期：");
			qskssq.setHorizontalAlignment(JCLabel.RIGHT);
			qskssq.setPreferredSize(new Dimension(110, 23));
			ec.add(qskssq);
			// Shows the server date's year and month as the tax period. It is not updated after
			// the panel is built.
			skssq = new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(),"yyyy年MM月"));
			skssq.setHorizontalAlignment(JCLabel.LEFT);
			skssq.setPreferredSize(new Dimension(170, 23));
			ec.add(skssq);
			sbhxz.add(ec, "StartFill");
		}
		{
			// 供用户选择的确认按钮
			EmptyComponent ec = new EmptyComponent();
			ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
			sbfbut = new JCButton("确定");
			sbfbut.addActionListener(sfzhmgr);
			sbfbut.setActionCommand("SBF_CX_BTN");
			sbfbut.setPreferredSize(new Dimension(75, 23));
			// Stays disabled until getSbdata finds at least one registration record.
			sbfbut.setEnabled(false);
			ec.add(sbfbut);
			// 重新加载
			sbfloadbut = new JCButton("刷新");
			sbfloadbut.addActionListener(sfzhmgr);
			sbfloadbut.setActionCommand("SBF_CX_LOAD");
			sbfloadbut.setPreferredSize(new Dimension(75, 23));
			// Hidden at first. getSbdata shows it only when the registration lookup returns
			// nothing, so the user can retry through "SBF_CX_LOAD".
			sbfloadbut.setVisible(false);
			ec.add(sbfloadbut);
			sbhxz.add(ec, "StartFill");
		}
		JCLabel lb = new JCLabel();
		lb.setBorder(new EmptyBorder(0, 0, 30, 0));
		lb.setHorizontalAlignment(JCLabel.CENTER);
		lb.setIcon(EtpUtil.getIcon("sfzh/sfzh_sbf.png"));
		sbhxz.add(lb, "EedFill");
		// Only the number-selection card is added here. The table cards are added by showSbfpane.
		sbfec.add(sbhxz,SBHXZ);
		return sbfec;
	}

	/**
    * 
    * @Title: initsbfsb
    * @Description: 社保费
    * @param @return 设定文件
    * @return JComponent 返回类型
    * @throws
     */
	private JComponent initsbfsb() {
		// A fresh SbfAction replaces the field on every call. The later setModel calls and
		// showSbfpane's setSbztVO all act on this new instance.
		sbfAction = new SbfAction(etpApp.getMainFrame(),new SbztVO());
		EmptyComponent sbfpane = new EmptyComponent();
		sbfpane.setLayout(new LineLayout(0, 0, 0, 1));
		// 社保费基本信息管理
		sbfxx = new TablePane("社保费基本信息管理","操作");
		List<SbjnVO> data = new ArrayList<SbjnVO>();
		SbjnVO jnvo = null;
		List<String> gnlist = null;
		String cxswjgdm = "";
		// getSwgljgDm must be at least six characters long. If the code starts with "244009", the
		// lookup key is that six-character prefix plus "%". Otherwise it is the first five
		// characters plus "%", so a code starting "24401" gives "24401%".
		if (CurrentUser.getDwsbdjxx().getSwgljgDm().substring(0, 6) .equals("244009")) {
			cxswjgdm = "244009%";
		} else {
			cxswjgdm = CurrentUser.getDwsbdjxx().getSwgljgDm().substring(0, 5).concat("%");
		}
		gnlist = SpringBeanManager.sbfService.querySbfgncdqx(cxswjgdm);
		// cxswjgdm is never empty at this point, so the test reduces to an empty or null result.
		// In that case the function list is fetched again with the "24400%" key.
		if (!cxswjgdm.equals("") && (gnlist == null || gnlist.size() == 0)) {
			gnlist = SpringBeanManager.sbfService.querySbfgncdqx("24400%");
		}
		// Every row condition below checks this flag first, so contains is never called on a null
		// list.
		boolean isHassbfgncd = (null != gnlist && gnlist.size() > 0) ? true : false;
		// 社保增员
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD3")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SBZYDJ");
			jnvo.setSxmc("社保增员登记");
			data.add(jnvo);		
		}
		// 社保减员
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD4")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SBJYDJ");
			jnvo.setSxmc("社保减员登记");
			data.add(jnvo);	
		}
		// 缴纳基数调整
		if (isHassbfgncd && useJfjs() && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD6")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFJSTZ");
			jnvo.setSxmc("缴费基数调整");
			data.add(jnvo);
		}else if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD5")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFGZTZ");
			jnvo.setSxmc("缴费工资调整");
			data.add(jnvo);
		}
		// In internal mode the tables use the two-argument setModel, so row clicks go to sbfAction
		// rather than to sfzhmgr.
		sbfxx.setModel(data,sbfAction);
		sbfxx.setBtnName("办理");
		sbfpane.add(sbfxx,"StartFill");
		// 社保费申报
		sbfsb = new TablePane("社保费申报","操作");
		data = new ArrayList<SbjnVO>();
		// 社保费申报
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD1")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SHBXFSB");
			jnvo.setSxmc("社保费申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);	
		}
		// 作废申报
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD2")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZFSB");
			jnvo.setSxmc("作废申报（上门申报的社保费请上门作废）");
			jnvo.setBtnName("办理");
			data.add(jnvo);	
		}
		sbfsb.setModel(data, sbfAction);
		sbfpane.add(sbfsb,"StartFill");
		// 社保费查询
		sbfcx = new TablePane("社保费查询","操作");
		data = new ArrayList<SbjnVO>();
		// 社保费申报缴款情况查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579160")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SBJKQKCX");
			jnvo.setSxmc("社保费申报缴款情况查询");
			data.add(jnvo);	
		}
		// 增减员
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579164")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZJYLSJLCX");
			jnvo.setSxmc("增减员历史记录查询 ");
			data.add(jnvo);	
		}
		// 社保费申报缴款个人明细查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579161")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_GRMXCX");
			jnvo.setSxmc("社保费申报缴款个人明细查询");
			data.add(jnvo);	
		}
		// 社保费缴款单位核定信息查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579165")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_DWHDXXCX");
			jnvo.setSxmc("社保缴费单位核定信息查询 ");
			data.add(jnvo);	
		}
		// 社保费缴款个人缴费基数信息查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579162")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_GRJFJSCX");
			jnvo.setSxmc("社保费参保个人缴款基数查询");
			data.add(jnvo);	
		}
		// 欠费查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579166")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_QFCX");
			jnvo.setSxmc("社保费欠费查询(可实时扣款)");
			data.add(jnvo);	
		}
		// 在册人员查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579163")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZCRYCX");
			jnvo.setSxmc("在册人员查询");
			data.add(jnvo);	
		}
		// 网上开具缴款凭证 
		jnvo = new SbjnVO();
		jnvo.setAction("SB_WSKJJKPZ");
		jnvo.setSxmc("网上开具缴款凭证");
		data.add(jnvo);	
		sbfcx.setModel(data,sbfAction);
		sbfcx.setBtnName("查询");
		sbfpane.add(sbfcx,"StartFill");
		// 各项办理表格下载
		sbfxz = new TablePane("模板下载","操作");
		data = new ArrayList<SbjnVO>();
		// 增减员模板下载
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E811")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZJYMBXZ");
			jnvo.setSxmc("增减员模板下载");
			data.add(jnvo);	
		}
		// 社保费申报模板下载
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E812")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFGZSBMBXZ");
			jnvo.setSxmc("缴费工资申报模板下载");
			data.add(jnvo);	
		}
		// 缴费基数调整模板下载
		if (isHassbfgncd && useJfjs() && gnlist.contains("B84BD344A42743B0AC1348652926E813")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFJSTZMBXZ");
			jnvo.setSxmc("缴费基数调整模板下载");
			data.add(jnvo);	
		} 
		sbfxz.setModel(data, sbfAction);
		sbfxz.setBtnName("下载");
		sbfpane.add(sbfxz,"StartFill");
		
		// The four tables are stacked in one panel and wrapped in a headerless scroll pane. map
		// and sbfec hold this scroll pane.
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(sbfpane);
		jsp.setBackground(Color.WHITE);
		return jsp;
	}
	/**
	 * 是否启用缴费基数调整功能
	 * @return
	 */
	private boolean useJfjs(){
		// Returns true when some rule in CurrentUser.getSbjfjsgzList has a "gljgdm" that prefixes
		// the unit's SbgljgDm and a "csz" containing the unit-type code as a substring. For
		// example, rule gljgdm "44" with csz "1,2", and a unit with SbgljgDm "4401" and type "2",
		// gives true.
		boolean use = false;
		// Returns false straight away when the rule list is missing or empty, or when either unit
		// code is blank.
		if(null == CurrentUser.getSbjfjsgzList() || CurrentUser.getSbjfjsgzList().isEmpty()){
			return use;
		}
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		String jfdwlxdm = CurrentUser.getDwsbdjxx().getJfdwlxDm();
		if(StringUtils.isBlank(jfdwlxdm) || StringUtils.isBlank(sbgljgdm)){
			return use;
		}
		for(Iterator<?> iterator = CurrentUser.getSbjfjsgzList().iterator();iterator.hasNext();){
			// The list's elements are cast to string maps. The loop stops at the first matching
			// rule.
			Map<String, String> map = (Map<String, String>) iterator.next();
			String mgljgdm = map.get("gljgdm");
			String csz = map.get("csz");
			if(sbgljgdm.startsWith(mgljgdm) && csz.contains(jfdwlxdm)){
				use = true;
				break;
			}
		}
		return use;
	}
	/**
	 * 0 hides every table. 1 shows only the query and download tables. 2 shows all four. Any other
	 * value changes nothing. The tables must already be built by initsbfsb() or initsbfwb().
	 */
	public void setSbfVis(int type) {
		switch (type) {
			case 0:
				sbfxx.setVisible(false);
				sbfsb.setVisible(false);
				sbfcx.setVisible(false);
				sbfxz.setVisible(false);
				break;
			case 1:
				sbfxx.setVisible(false);
				sbfsb.setVisible(false);
				sbfcx.setVisible(true);
				sbfxz.setVisible(true);
				break;
			case 2:
				sbfxx.setVisible(true);
				sbfsb.setVisible(true);
				sbfcx.setVisible(true);
				sbfxz.setVisible(true);
				break;
		default:
			break;
		}

	}

	/**
    * 
    * @Title: initsbfwb
    * @Description: 纯外部版 社保费页面
    * @param @return 设定文件
    * @return JComponent 返回类型
    * @throws
     */
	private JComponent initsbfwb() {
		// External mode mirrors initsbfsb() but sends rows through sfzhmgr under "SBF_WB". The
		// template download table still uses sbfAction.
		sbfAction = new SbfAction(etpApp.getMainFrame(),new SbztVO());
		// A new SbfAction is still created here, because the download table at the end stays on
		// sbfAction.
		EmptyComponent sbfpane = new EmptyComponent();
		sbfpane.setLayout(new LineLayout(0, 0, 0, 1));
		// 社保费基本信息管理
		sbfxx = new TablePane("社保费基本信息管理","操作");
		List<SbjnVO> data = new ArrayList<SbjnVO>();
		SbjnVO jnvo = null;
		List<String> gnlist = null;
		String cxswjgdm = "";
		// The function-list key is derived the same way as in initsbfsb, with the same "24400%"
		// fallback.
		if (CurrentUser.getDwsbdjxx().getSwgljgDm().substring(0, 6) .equals("244009")) {
			cxswjgdm = "244009%";
		} else {
			cxswjgdm = CurrentUser.getDwsbdjxx().getSwgljgDm().substring(0, 5).concat("%");
		}
		gnlist = SpringBeanManager.sbfService.querySbfgncdqx(cxswjgdm);
		if (!cxswjgdm.equals("") && (gnlist == null || gnlist.size() == 0)) {
			gnlist = SpringBeanManager.sbfService.querySbfgncdqx("24400%");
		}
		boolean isHassbfgncd = (null != gnlist && gnlist.size() > 0) ? true : false;
		// 社保增员
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD3")) {
			jnvo = new SbjnVO();
			// External-mode action names are lower-case words rather than the "SB_" codes, because
			// these rows go to sfzhmgr under "SBF_WB".
			jnvo.setAction("sbfzydj");
			jnvo.setSxmc("社保增员登记");
			data.add(jnvo);	
		}
		// 社保减员
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD4")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjydj");
			jnvo.setSxmc("社保减员登记");
			data.add(jnvo);	
		}
		// 缴纳基数调整
		if (isHassbfgncd && useJfjs() && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD6")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjfjstz");
			jnvo.setSxmc("缴费基数调整");
			data.add(jnvo);
		}else if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD5")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjfgztz");
			jnvo.setSxmc("缴费工资调整");
			data.add(jnvo);	
		}
		sbfxx.setModel(data,sfzhmgr,"SBF_WB","getSxmc");
		sbfxx.setBtnName("办理");
		sbfpane.add(sbfxx,"StartFill");
		// 社保费申报
		sbfsb = new TablePane("社保费申报","操作");
		data = new ArrayList<SbjnVO>();
		// 社保费申报
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD1")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfsb");
			jnvo.setSxmc("社保费申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);	
		}
		// 作废申报
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD2")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzfsb");
			jnvo.setSxmc("作废申报（上门申报的社保费请上门作废）");
			// The void row's button is labelled "作废" here, instead of "办理" as in internal mode.
			jnvo.setBtnName("作废");
			data.add(jnvo);	
		}
		sbfsb.setModel(data, sfzhmgr,"SBF_WB", "getSxmc");
		sbfpane.add(sbfsb,"StartFill");
		// 社保费查询
		sbfcx = new TablePane("社保费查询","操作");
		data = new ArrayList<SbjnVO>();
		// 社保费申报缴款情况查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579160")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfsbjkqkcx");
			jnvo.setSxmc("社保费申报缴款情况查询");
			data.add(jnvo);	
		}
		// 增减员
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579164")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzjylsjlcx");
			jnvo.setSxmc("增减员历史记录查询 ");
			data.add(jnvo);	
		}
		// 社保费申报缴款个人明细查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579161")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfsbjkgrmxcx");
			jnvo.setSxmc("社保费申报缴款个人明细查询");
			data.add(jnvo);	
		}
		// 社保费缴款单位核定信息查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579165")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjfdwhdxxcx");
			jnvo.setSxmc("社保缴费单位核定信息查询 ");
			data.add(jnvo);	
		}
		// 社保费缴款个人缴费基数信息查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579162")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfcbgrjfjscx");
			jnvo.setSxmc("社保费参保个人缴款基数查询");
			data.add(jnvo);	
		}
		// 欠费查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579166")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfqfcx");
			jnvo.setSxmc("社保费欠费查询(可实时扣款)");
			data.add(jnvo);	
		}
		// 在册人员查询
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579163")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzcrycx");
			jnvo.setSxmc("在册人员查询");
			data.add(jnvo);	
		}
		// 网上开具缴款凭证 
		jnvo = new SbjnVO();
		jnvo.setAction("wskjjkpz");
		jnvo.setSxmc("网上开具缴款凭证");
		data.add(jnvo);	
		sbfcx.setModel(data,sfzhmgr,"SBF_WB", "getSxmc");
		sbfcx.setBtnName("查询");
		sbfpane.add(sbfcx,"StartFill");
		// 各项办理表格下载
		sbfxz = new TablePane("模板下载","操作");
		data = new ArrayList<SbjnVO>();
		// 增减员模板下载
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E811")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZJYMBXZ");
			jnvo.setSxmc("增减员模板下载");
			data.add(jnvo);	
		}
		// 社保费申报模板下载
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E812")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFGZSBMBXZ");
			jnvo.setSxmc("缴费工资申报模板下载");
			data.add(jnvo);	
		}
		// 缴费基数调整模板下载
		if (isHassbfgncd && useJfjs() && gnlist.contains("B84BD344A42743B0AC1348652926E813")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFJSTZMBXZ");
			jnvo.setSxmc("缴费基数调整模板下载");
			data.add(jnvo);	
		} 
		// This download table keeps the internal "SB_" codes and the two-argument setModel, so it
		// behaves the same in both modes.
		sbfxz.setModel(data, sbfAction);
		sbfxz.setBtnName("下载");
		sbfpane.add(sbfxz,"StartFill");
		
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(sbfpane);
		jsp.setBackground(Color.WHITE);
		return jsp;
	}

	/**
    * 
    * @Title: initsscx
    * @Description: 税收查询
    * @param @return 设定文件
    * @return JPanel 返回类型
    * @throws
     */
	private JPanel initsscx() {
		JPanel ec = new JPanel();
		ec.setBackground(Color.WHITE);
		ec.setLayout(new LineLayout(0, 0, 0, 1));
		// Every row in this method is dispatched to sfzhmgr under "SSCX". Each row's action string
		// is the value passed along, and the row's own button name overrides the table default.
		TablePane pane = new TablePane("申报缴款查询", "操作");
		List<SbjnVO> data = new ArrayList<SbjnVO>();
		SbjnVO jnvo = new SbjnVO();
		jnvo.setSxmc("申报情况查询");
		jnvo.setBtnName("查询");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDD7");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("个税申报情况查询");
		jnvo.setBtnName("查询");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDDC");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("未申报情况查询");
		jnvo.setBtnName("查询");
		jnvo.setAction("772CFF190EE24655831804096BC5D6DB");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("未清缴税费情况(可实时扣税)");
		jnvo.setBtnName("查询");
		jnvo.setAction("C7B9F28DE0AA48119A5F54D1D6F2A9BA");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("缴款情况查询（包括所有的缴款扣款方式）");
		jnvo.setBtnName("查询");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDDA");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("网上开具缴款凭证");
		jnvo.setBtnName("查询");
		// This row uses the same plain action name as the certificate row in initsbfwb, instead of
		// an identifier string.
		jnvo.setAction("wskjjkpz");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("申报表打印");
		jnvo.setBtnName("打印");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDD3");
		data.add(jnvo);
		jnvo = new SbjnVO();
		jnvo.setSxmc("扣款解锁");
		jnvo.setBtnName("解锁");
		jnvo.setAction("40D40DE206F8488FBB000163DEA184D3");
		data.add(jnvo);
		// Each of the three tables gets its own list, and each is stacked from the top of ec.
		pane.setModel(data,sfzhmgr,"SSCX","getSxmc");
		ec.add(pane, "StartFill");
		pane = new TablePane("历史情况查询", "操作");
		data = new ArrayList<SbjnVO>();
		jnvo = new SbjnVO();
		jnvo.setSxmc("申报情况查询（2015年以前）");
		jnvo.setAction("3F8354CA77FB49EB93E76AFC2C94460C");
		data.add(jnvo);
		pane.setModel(data,sfzhmgr,"SSCX","getSxmc");
		pane.setBtnName("查询");
		ec.add(pane, "StartFill");
		pane = new TablePane("其他", "操作");
		data = new ArrayList<SbjnVO>();
		jnvo = new SbjnVO();
		jnvo.setSxmc("扣缴义务人密码派发");
		jnvo.setAction("5E23EBF32C77475CA6A1CEF87C5D24BF");
		data.add(jnvo);
		pane.setModel(data,sfzhmgr,"SSCX","getSxmc");
		pane.setBtnName("查询");
		ec.add(pane, "StartFill");
		return ec;
	}
	/**
    * 
    * @Title: initxxbs
    * @Description: 信息报送
    * @param @return 设定文件
    * @return JComponent 返回类型
    * @throws
     */
	private JComponent initxxbs() {
		JPanel ec = new JPanel();
		ec.setBackground(Color.WHITE);
		ec.setLayout(new LineLayout(0, 0, 0, 1));
		// Users of type "02" get only the designated-enterprise table, and cwbbpane is not created
		// for them. For that reason showpane skips setCwbbData for the same user type.
		if("02".equals(CurrentUser.get_yhlx())){
			TablePane dqyPane = new TablePane("定点企业管理", "操作");
			List<SbjnVO> dqyData = new ArrayList<SbjnVO>();
			SbjnVO dqyJnvo = new SbjnVO();
			dqyJnvo.setSxmc("定点企业管理");
			dqyJnvo.setAction("dqyj");
			dqyData.add(dqyJnvo);
			// Routed to sfzhmgr under "DQYJ_WB", the same command setCwbbData gives its
			// designated-enterprise row for other users.
			dqyPane.setModel(dqyData, sfzhmgr, "DQYJ_WB", "getSxmc");
			dqyPane.setBtnName("填报");
			dqyPane.setRowHeight(26);	// 表格每行高度
			ec.add(dqyPane, "StartFill");
		}else{
			// 创建信息报送固定面板 信息报送项目报送表格对象
			cwbbpane = new TablePane("信息项目报送","操作");
			ec.add(cwbbpane,"StartFill");			
			// 信息报送查询
			TablePane pane = new TablePane("信息报送查询","操作");
			List<SbjnVO> data = new ArrayList<SbjnVO>();
			SbjnVO jnvo = new SbjnVO();
			jnvo.setSxmc("财务会计制度（准则）及核算软件备案");
			jnvo.setAction("65DD0BE5E7544518B49EE580247CABF4");
			data.add(jnvo);
			jnvo = new SbjnVO();
			jnvo.setSxmc("财务报表报送查询（申报表查看打印）");
			jnvo.setAction("CWBBBSQKCX");
			data.add(jnvo);
			//重点税源报送数据查询
			jnvo = new SbjnVO();
			jnvo.setSxmc("重点税源报送查询");
			jnvo.setAction("zdsybscx");
			data.add(jnvo);
			//大企业局数据报送查询
			jnvo = new SbjnVO();
			jnvo.setSxmc("大企业局数据报送查询");
			jnvo.setAction("dqyjsjbscx");
			data.add(jnvo);
			// The query rows go to sfzhmgr under "CWBB_WB", separate from the "CWBB" command of
			// the filing table.
			pane.setModel(data,sfzhmgr,"CWBB_WB","getSxmc");
			pane.setBtnName("查询");
			pane.setRowHeight(26);	// 表格每行高度
			ec.add(pane,"StartFill");
			JCLabel lb = new JCLabel();
			lb.setBorder(new EmptyBorder(0,0,5,0));
			lb.setHorizontalAlignment(JCLabel.LEFT);
			lb.setIcon(EtpUtil.getIcon("sfzh/sfzh_cwbb.png"));
			ec.add(lb,"EedFill");
		}
		
		// 创建信息报送填报表格的面板， 创建一个默认的滚动画面，并设置其容器
        JCScrollPane jsp = new JCScrollPane();		// 创建滚动面板
		jsp.setHeaderVisible(false);				// 设置滚动面板的头不可见
		jsp.setViewportView(ec);					// 创建滚动面板的视图的容器
		jsp.setBackground(Color.WHITE);				// 设置滚动面板背景色为白色
		return jsp;
	}

    /**
    * 
    * @Title: initmainpane
    * @Description: 初始化核心面板
    * @param @return 设定文件
    * @return void 返回类型
    * @throws
     */
	private void initmainpane() {
		westPane = new JButtonMenu();// 左侧功能条控制面板
		// 功能按钮名称
		String[] names = {"纳税申报","个人所得税明细申报","社保费","财务报表及信息报送","涉税查询"};
		// 对应功能模块 图片
		String[] icons = { "sfzh/etp_sfzh_but_1.png", "sfzh/etp_sfzh_but_0.png","sfzh/etp_sfzh_but_2.png", "sfzh/etp_sfzh_but_3.png", "sfzh/etp_sfzh_but_4.png"};
		// 对应功能模块的事件命令
		String[] actions = { "SFZH-nssb", "SFZH-grsds","SFZH-sbf","SFZH-xxbs", "SFZH-sscx" };
		// 设置功能模块基本数据信息
		sbbtn = new JCToggleButton[names.length];
		this.westPane.setButtonMenuModel(sbbtn, names, icons, sfzhmgr, actions);			
		this.westPane.setButtonMenuWidth(170);								// 功能模块宽度
		this.westPane.setButtonHeight(35);									// 功能模块高度
		// 注意事项图标
		if("1".equals(CurrentUser.get_CAUser().trim()) 
				&& CurrentUser.getVtype().equals("0") 
				&& "01".equals(CurrentUser.getCientVersion())){
			JCLabel notelb = new JCLabel(EtpUtil.getIcon("sfzh/etp_sfzh_note.png"));
			notelb.setBorder(new EmptyBorder(10,0,0,0));
			this.westPane.add(notelb);
		}
		// 将功能模块pane 加入到核心面板的左侧
		mainpane.add(this.westPane, BorderLayout.WEST);
	}

    /**
    * 
    * szqx 按功能权限隐藏无权限的功能模块，并记录第一个可用模块作为默认选中
    * @param 设定文件
    * @return void 返回类型
    * @throws
    */
	private void szqx() {
		// 当前可申报gnbm
		Iterator<NsrzhYwgnmkdy> it = etpApp.getNsrzhYwgnmkdyList().iterator();
		// Gathers the glbm code of every business-function entry the app lists for this taxpayer.
		// A menu item stays visible only if its code is in this list.
		Vector<String> vec = new Vector<String>();
		while(it.hasNext()){
			String glbm = it.next().getGlbm();
			vec.add(glbm);
		}
		// 按钮顺序名称数组
		String[] strs = { "btn_main_sbjn_nssb","btn_main_sbjn_grsds","btn_main_sbjn_sbf", "btn_main_sbjn_cwbb",
				"btn_main_sbjn_sscx" };
		int i = 0;
		// Walks the five codes in menu order, hiding item i when its code is absent. start becomes
		// the index of the first present code and is never moved afterwards. For example, if only
		// the income-tax and query codes are present, items 0, 2 and 3 are hidden and start is 1.
		for (String str : strs) {
			// 若功能权限中没有此功能， 隐藏
			if(!vec.contains(str)){
				this.westPane.setMenuItemVisible(i, false);
			}else{
				// 设置默认权限顺序
				int selected;	
				if(start == -1){
					selected = i;
					start = i;
				}else{
					selected = start;
				}
				start = selected;
			}
			i++;
		}		
	}

    /**
    * 
    * @Title: initinfopane
    * @Description: 初始化信息提醒面板
    * @param 设定文件
    * @return void 返回类型
    * @throws
     */
	public void initinfopane() {
		// Clears the strip first, so this public method can be called again to rebuild the
		// reminder without duplicating labels.
		infopane.removeAll();
		String nsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
		// Passes the server month without a leading zero, for example "3". If the lookup fails,
		// the deadline text is empty and the label ends at the colon.
		String sbnsqx = getZqrlData(DateUtil.format(CurrentUser.get_ServerDate(), "M"));
		JCLabel info = new JCLabel("本月（"+nsqj+"）申报缴纳最后期限为："+sbnsqx);
		info.setIcon(EtpUtil.getIcon("blue/036.png"));
		info.setForeground(Color.RED);
		infopane.add(info, "Start");
		// 征期日历
		zqrlBut = new JCLabel("查看征期日历");
		zqrlBut.setForeground(Color.BLUE);
		zqrlBut.setFont(UIUtil.getDefaultFont());
		zqrlBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// UIUtil.actionLabel makes the plain label clickable; a click opens the filing calendar
		// through sfzhmgr.
		UIUtil.actionLabel(zqrlBut, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;

			@Override
			public void actionPerformed(ActionEvent e) {
				sfzhmgr.openZqrl();
			}
		});
		infopane.add(zqrlBut, "EedFill");
	}

	/**
	 * 显示指定功能模块的面板，首次显示时创建
	 * 
	 * @param cmd
	 * @return 错误信息，无错误时为null
	 */
	public String showpane(String cmd) {
		String error = null;
		// All checks and construction run only when the module has no cached panel. Once a panel
		// is cached, later calls go straight to the card switch at the end.
		if (map.get(cmd) == null) {
			// 检查数据同步状态
			int tbzt = SpringBeanManager.sjtbService.checkVersionByGnbm(cmd);
			if(0 == tbzt || 0 == SjtbRunner.issbzttb){
				error = "系统检测到后台数据正在同步，请尝试使用其它功能，谢谢！";
				westPane.clearAllSelection();
				return error;
			}else if(2 == tbzt || -1 == SjtbRunner.issbzttb){
				error = "1";
				westPane.clearAllSelection();
				return error;
			}
			if ("nssb".equals(cmd)) {
				// Status codes are matched by substring search in the comma-separated list, so a
				// status such as "05" blocks the module. The same list is used for four of the
				// five modules; social insurance uses a different check.
				if("04,05,07,08,10,11".contains(CurrentUser.get_NsrztDm())){
					error = "您的税务登记状态为非“正常”状态，纳税申报功能不能使用，请联系您的专管员核实此信息！";
				}else{
					map.put(cmd, initnssb());
				}
			} else if ("grsds".equals(cmd)) {
				if("04,05,07,08,10,11".contains(CurrentUser.get_NsrztDm())){
					error = "您的税务登记状态为非“正常”状态，纳税申报功能不能使用，请联系您的专管员核实此信息！";
				}else{
					// The income-tax panel is built only once the income-tax data sync flag equals
					// 1. Otherwise the user is asked to retry and nothing is cached.
					if(SjtbRunner.isGssjtb == 1){
						//个税同步完成
						map.put(cmd, initgrsds());
					}else{
						error = "正在检查个税数据文件,请稍候重试...";
					}
				}
			} else if ("sbf".equals(cmd)) {
				// Filing mode "3" disables social insurance. Any other mode builds the
				// number-selection card first, because getSbdata uses the sbh, sbfbut and
				// sbfloadbut controls that initsbf creates.
				if(!CurrentUser.getSbfsbfs().equals("3")){
					map.put("sbf", initsbf());
					final JCMessageBox box = getSbdata();
					// After this, every click on the social-insurance menu button switches its
					// inner card back to number selection.
					sbbtn[2].addActionListener(new ActionListener() {		// 添加点击事件
						@Override
						public void actionPerformed(ActionEvent e) {
							cardsbf.show(sbfec, SBHXZ);
						}
					});
					// The prompt returned by getSbdata is opened on a later event-queue pass,
					// after the panel has been added and shown. A null box means there is nothing
					// to show.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// 有提示信息时弹出
							if (box != null) {
								box.open();
							}
						}
					});
				}else{
					error = "社保费暂不可使用，如有疑问，请联系您的专管员！";
				}
			} else if ("sscx".equals(cmd)) {
				if("04,05,07,08,10,11".contains(CurrentUser.get_NsrztDm())){
					error = "您的税务登记状态为非“正常”状态，涉税查询功能不能使用，请联系您的专管员核实此信息！";
				}else{
					map.put(cmd, initsscx());
				}
			} else if ("xxbs".equals(cmd)) {
				if("04,05,07,08,10,11".contains(CurrentUser.get_NsrztDm())){
					error = "您的税务登记状态为非“正常”状态，财务报表功能不能使用，请联系您的专管员核实此信息！";
				}else{
					map.put(cmd, initxxbs());
					// Type "02" users have no cwbbpane (see initxxbs), so filling it is skipped
					// for them.
					if(!"02".equals(CurrentUser.get_yhlx())){
						setCwbbData();
					}
				}
			}
			// A card is added only when a panel was built. On an error nothing is cached, so the
			// next call runs all the checks again.
			if (map.get(cmd) != null) {
				content.add(map.get(cmd), cmd);
				content.validate();
				content.repaint();
			}
		}
		// Errors clear the menu selection instead of switching cards. The caller gets null on
		// success, or the message or code on failure.
		if(error != null){
			westPane.clearAllSelection();
		}else{
			this.cardl.show(content, cmd);
		}
		return error;
	}
	
	/*
	 * 加载缴费单位社保号，返回需弹出的提示框（无则为null）
	 */

	public JCMessageBox getSbdata() {
		// Returns null when there is no prompt to show. The caller decides when to open a returned
		// box.
		JCMessageBox box = null;		
		Map<String, String> map = new HashMap<String, String>();	
		map.put("djxh", CurrentUser.get_DsdjXh());
		// A null or empty result takes the failure branch: the refresh button is shown and an
		// error box is returned.
		Map<String, Object> mapDjxx = Sbfsb.getJfdwdjxx();
		
		if (null != mapDjxx && !mapDjxx.isEmpty()) {
			sbhmData = new Vector<HashMap<String, String>>();
			
			// 增加隶属关系并更新
			Map<String, Object> querymap = new HashMap<String, Object>();
			querymap.put("djxh", CurrentUser.get_DsdjXh());
			querymap.put("dqrq", CurrentUser.get_ServerDate());
			WbJfdwdjxxVO sbfghrd = null;
			// When this lookup returns a record, every registration whose SbgljgDm equals "440000"
			// takes that record's SwgljgDm.
			sbfghrd = SpringBeanManager.sbfService.querySbfszsghrd(querymap);
			List<WbJfdwdjxxVO> djxx = (List<WbJfdwdjxxVO>) mapDjxx.get("djxx");
			// The raw list is stored on CurrentUser before the loop, and the loop then iterates
			// what CurrentUser returns.
			CurrentUser.setJfdwsbfdjxx(djxx);
			if(null != djxx && !djxx.isEmpty()){
				for (WbJfdwdjxxVO vo : CurrentUser.getJfdwsbfdjxx()) {
					if (null != sbfghrd && vo.getSbgljgDm().equals("440000")) {
						vo.setSwgljgDm(sbfghrd.getSwgljgDm());
					}
					HashMap<String, String> m = new HashMap<String, String>();
					m.put(vo.getDwsbh(), vo.getDwsbh());
					sbhmData.add(m);
				}
			}
			sbh.setPreferredSize(new Dimension(170, 23));
			sbh.updateData(sbhmData);
			// 多个社保号时才可选择
			if (sbhmData.size() > 1) {
				sbh.setEnabled(true);
			} else {
				if (sbhmData.size() == 0) {
					sbh.setEnabled(false);
					sbfbut.setEnabled(false);
					sbfloadbut.setVisible(false);
					return JCMessageBox.createInformationMessageBox(etpApp.getMainFrame(), "提示", "没有缴费单位登记信息，如有疑问，请联系您的专管员！");
				}
				sbh.setEnabled(false);
			}
			sbfbut.setEnabled(true);
			sbfloadbut.setVisible(false);
		} else {
			// 设置重新加载按钮可见
			sbfloadbut.setVisible(true);
			box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "提醒","获取缴费单位登记信息出错，可能原因：调用社保系统业务超时或接口失败，请稍候点击刷新按钮重试！");
		}
		return box;
	}
	/**
	* 
	* @Title: showSbfpane
	* @Description: 根据社保费申报方式和权限初始化社保费的栏目
	* @param @param sbfqx
	* @param @return 设定文件
	* @return int 返回类型
	* @throws
	 */
	public int showSbfpane(boolean sbfqx) {
		// Returns 1 only in internal mode "0" when sbfqx is true; every other path returns 0.
		int flag = 0;
		if ("0".equals(CurrentUser.getSbfsbfs())) {
			// In internal mode the table card is rebuilt and added on every call, and sbfAction is
			// replaced by initsbfsb each time. Both branches then give the new action the same
			// status "01" and item code "SXA069000005". The branches differ only in table
			// visibility and the returned flag.
			map.put("sbfsb", initsbfsb());
			sbfec.add(map.get("sbfsb"), SBFSB);
			if (sbfqx) {
				flag = 1;
				SbztVO vo = new SbztVO();
				vo.setSbztdm("01");
				vo.setSssxbm("SXA069000005");
				sbfAction.setSbztVO(vo);
				this.setSbfVis(2);
				cardsbf.show(sbfec, SBFSB);
			} else {
				SbztVO vo = new SbztVO();
				vo.setSbztdm("01");
				vo.setSssxbm("SXA069000005");
				sbfAction.setSbztVO(vo);
				this.setSbfVis(1);
				cardsbf.show(sbfec, SBFSB);
			}
		} else {
			// The external card is built once and reused; after that only the table visibility
			// changes.
			if (map.get(SBFWB) == null) {
				map.put(SBFWB, initsbfwb());
				sbfec.add(map.get(SBFWB), SBFWB);
			}
			// With permission all four tables show; without it only the query and download tables
			// show.
			if (sbfqx) {
				this.setSbfVis(2);
			} else {
				this.setSbfVis(1);
			}
			cardsbf.show(sbfec, SBFWB);
		}
		return flag;
	}

	/**
	 * Requires cwbbpane, which initxxbs creates only for users not of type "02". Rows are built in
	 * a fixed order: the statement rows come first, then the fixed reporting rows. The list is
	 * then loaded into cwbbpane under "CWBB", with getSssxmc giving each row's label.
	 */
	public void setCwbbData() {
		// 第一步：构造表数据集合
		List<SbztVO> data = new ArrayList<SbztVO>();
		SbztVO vo = new SbztVO();
		// 查询财务报表备案信息
		try {
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			Map<String, String> map = sbzfAndBsb.queryCwbbBaxx();
			// Statement rows are built only when the query returns a non-blank "cwbblx" other than
			// "00". Otherwise the else branch adds a row only when the management code matches
			// "24420" followed by digits.
			if (null != map
					&& !"00".equals(map.get("cwbblx"))
					&& StringUtils.isNotBlank(map.get("cwbblx"))) {
				CurrentUser.set_cwbb_nsqx(map.get("bsqx"));
				String cwbbsssxbm = map.get("sssx_dm");
				if (null != cwbbsssxbm && !cwbbsssxbm.equals("")) {
					CurrentUser.setCwbbsssxdm(cwbbsssxbm);	// 涉税事项代码
					if(null != map.get("bs_qsrq")){
						// Keeps the first ten characters of the start date, so the value must be
						// at least ten characters long.
						String s = String.valueOf(map.get("bs_qsrq")).substring(0, 10);
						CurrentUser.setCwbb_bsqsrq(s);
					}
					// 设置新财务报表的名称
					String cwbblx_dm = map.get("cwbblx");		// 财务报表类型代码
					String[] cwbblx_dms = cwbblx_dm.split(",");
					if (null != cwbblx_dms && cwbblx_dms.length > 0) {
						// One type code gives a single row named from "bblxmc". Several codes give
						// one "SELECTCWBB" row holding a per-type list instead.
						if (cwbblx_dms.length == 1) {				// 非多个类型cwbb报表  获取名称并放入 data中
							String gnmc = map.get("bblxmc");
							vo = new SbztVO();
							vo.setSssxmc(gnmc); 					// 存放名称
							vo.setSssxbm(CurrentUser.getCwbbsssxdm());
							vo.setCwbb_select("0"); 				// 0 ：单个财务报表
							data.add(vo);
						}else{	// 获取多个不同的CWBB 报表的名称
							String sssx_dm = map.get("sssx_dm");	// sssx_dm中 有不同的类型id
							String[] sssx_dms = sssx_dm.split(",");				
							String bblxmc = map.get("bblxmc");		// bblxmc中有多个 cwbb的类型名称
							String[] bblxmcs = bblxmc.split(",");		
							List<Map<String, String>> cwbbxxs = new ArrayList<Map<String, String>>();// 存放所有CWBB信息
							// Pairs the split lists by index, so "sssx_dm" and "bblxmc" must have
							// at least as many comma-separated parts as "cwbblx". For example,
							// "A,B" with "x,y" and "m,n" gives the maps {x, m} and {y, n}.
							for(int i=0;i<cwbblx_dms.length;i++){
								Map<String,String> cwbbxx = new HashMap<String,String>();
								cwbbxx.put("sssx_dm",sssx_dms[i]);
								cwbbxx.put("bblxmc",bblxmcs[i]);
								cwbbxxs.add(cwbbxx);
							}
							// 构建一个新的VO 用来在TablePane的MouseListened中区别 使用( data中存放新的CWBB填报)
							vo = new SbztVO();		
							vo.setSssxmc("SELECTCWBB");
							vo.setSssxbm("SELECTCWBB");
							vo.setCwbbxx_list(cwbbxxs);		// 设置新的VO 中的CWBB类型和名称属性
							vo.setCwbb_select("1");  		// 1:标识多个CWBB选择
							data.add(vo);
						}
					}
				}
			}else{
				if(CurrentUser.get_Gljgdm().matches("24420\\d+")){	// 匹配中山所有的区
					// 设置中山的直连模式的功能
					vo = new SbztVO();
					vo.setSssxbm("");
					vo.setSssxmc("中山财务报表报送");
					data.add(vo);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// 获取财务报表类型失败
			vo = new SbztVO();
			vo.setSssxbm("cwbblxhqsb");	
			vo.setSssxmc("获取财务报表类型超时或失败，请检查网络后重新登录！");
			data.add(vo);
		}
		
		// 第二步，构造重点税源企业数据报送...
		vo = new SbztVO();
		vo.setSssxmc("重点税源报送");
		vo.setSssxbm("CWBBXXBS");
		vo.setCzmc("zdsy");
		data.add(vo);
		// 大企业数据报送
		vo = new SbztVO();
		vo.setSssxmc("大企业局数据报送");
		vo.setSssxbm("CWBBXXBS");
		vo.setCzmc("dqyjsjbs");
		data.add(vo);
		
		// 两业项目信息报送
		vo = new SbztVO();
		vo.setSssxmc("两业项目信息报送");
		vo.setSssxbm("JAXMXXBS");
		vo.setCzmc("gdfc.xmdj.xmdj.jaxm.JaxmCmd.cmd?method=init");
		data.add(vo);
		// 定点企业功能入口
		boolean isDqyyh = CurrentUser.get_yhlx().equals("02") ? true : false;
		if(!isDqyyh){ 	// 若不是定点用户
			vo = new SbztVO();
			vo.setSssxmc("定点企业管理 ");	
			vo.setSssxbm("DQYJ_WB");
			vo.setCzmc("dqyj");
			data.add(vo);
		}
		// 获取企业分票功能配置
		List<QyfpWbfpgnpzVO> qyfplist = SpringBeanManager.qyfpService.queryWbXxcjgnpz();
		if (null != qyfplist && !qyfplist.isEmpty()) {
			QyfpWbfpgnpzVO qyfpvo = qyfplist.get(0);
			vo = new SbztVO();
			vo.setSssxmc(qyfpvo.getName());
			vo.setSssxbm("CWBBXXBS");
			vo.setCzmc(qyfpvo.getUrl());
			data.add(vo);
			}
		// 第三步设置table
		cwbbpane.setModel(data,sfzhmgr,"CWBB","getSssxmc");
		cwbbpane.setBtnName("填报");
		cwbbpane.setRowHeight(26);	// 表格每行高度
		// 第四步验证重绘
		content.validate();
		content.repaint();
	}

	/**
	 * Public so callers can refresh the filing list from CurrentUser.getYsbxxList. nssbpane must
	 * already exist, which means initnssb has run.
	 */
	public void setNssbDataFromWeb() {
		// 第一步：初始化数据表格
		nssbpane.setModel(CurrentUser.getYsbxxList(),sfzhmgr,"NSSB","getGnMc");
		nssbpane.setRowHeight(35);	// 表格每行高度
		// 第二步验证重绘
		nssbpane.validate();
		nssbpane.repaint();
		content.validate();
		content.repaint();
	}
	/**
	 * 界面回到初始化
	 */
	public void reInitNssb(){
		// Acts only when the tax-filing button is visible, that is, when szqx allowed it. The
		// empty map makes showpane build panels again, and the click reopens tax filing with its
		// data fetched anew.
		if(sbbtn[0].isVisible()){
			// 将table置空
			setMap(new HashMap<String, JComponent>());
			westPane.clearAllSelection();
			sbbtn[0].doClick();
		}
	}

	public JButtonMenu getWestPane() {
		return westPane;
	}

	public JCToggleButton[] getSbbtn() {
		return sbbtn;
	}

	public void setSbbtn(JCToggleButton[] sbbtn) {
		this.sbbtn = sbbtn;
	}

	public Map<String, JComponent> getMap() {
		return map;
	}

	public void setMap(Map<String, JComponent> map) {
		this.map = map;
	}
	
	/**
	 * Switches cards directly, without showpane's checks or building. cmd must name a card already
	 * added to content.
	 */
	public void showCardLayout(String cmd){
		cardl.show(content, cmd);
	}

	public TablePane getCwbbpane() {
		return cwbbpane;
	}

	public void setCwbbpane(TablePane tablePane) {
		this.cwbbpane = tablePane;
	}

	/**
	 * 根据月份获取征期
	 * @param yf 月份
	 * @return
	 */
	private String getZqrlData(String yf){
		// Any exception from the calendar service is logged and an empty string is returned, so
		// initinfopane still builds its label.
		String sbnszhqx = "";			// 申报纳税期限
		try{
			sbnszhqx = SpringBeanManager.sssqZbService.queryZqrl(yf);
		}catch(Exception e){
			logger.error("获取征收日历失败。getZqrlData()");
		}
		return sbnszhqx;
	}
}
