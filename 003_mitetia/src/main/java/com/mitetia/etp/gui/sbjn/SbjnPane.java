/*
 * Builds the declaration and payment work area as one Swing panel. It has a top strip with this
 * month's filing deadline and a link to the collection calendar, a west button menu of six
 * modules, and a card-layout content area. showpane builds each module's panel only on its first
 * selection and caches it in map. The constructor derives period start/end strings from the server
 * date, hides modules the user may not use (szqx), then clicks the first allowed button once
 * layout finishes. The social insurance module nests its own card layout in sbfec: initsbf builds
 * the selection card, getSbdata fills it, and showSbfpane adds either the internal-version or
 * external-version function card. Table rows are SbjnVO or SbztVO objects whose action codes go
 * either to SbjnMgr (sfzhmgr) with a group command or to SbfAction.
 */
package com.mitetia.etp.gui.sbjn;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizcall.sbzfandbsb.SbzfAndBsb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.qyfp.model.QyfpWbfpgnpzVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbgnWebVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbjnVO;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.common.StringEx;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.SjtbRunner;
import com.mitetia.etp.gui.ghgljg.GhsbfdjxxFrame;
import com.mitetia.etp.gui.model.Djjgnsr;
import com.mitetia.etp.gui.sb.sbf.SbfAction;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.WbJfdwdjxxVO;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.Gsnsrxx;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCScrollPane;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.Config;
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
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SbjnPane extends EtpPane {
	private static final long serialVersionUID = 8218375871317302686L;
	private final Logger logger = Logger.getLogger(SbjnPane.class);
	private BackgroudImagePanle infopane;
	private EmptyComponent mainpane;
	private SbjnMgr sfzhmgr;
	/**
	 * Holds the most recently constructed pane. It is assigned once the menu is built, so initnssb
	 * and the re-registration dialog opened from initsbf receive the current instance.
	 */
	public static SbjnPane sbjn;
	private JButtonMenu westPane;
	/**
	 * Filled by JButtonMenu in initmainpane in the order of the names array: 0 tax declaration, 1
	 * personal income tax, 2 social insurance, 3 reports, 4 queries, 5 local services. reInitNssb
	 * relies on index 0 and the social insurance branch of showpane relies on index 2.
	 */
	private JCToggleButton[] sbbtn;
	private TablePane nssbpane;// 正常申报
	private TablePane cwbbpane;// 财务报表
	private TablePane grsdspane;// 个税
	private TablePane sbcwgzPane;
	private TablePane sbfxx;// 社保费
	private TablePane sbfsb;
	private TablePane sbfcx;
	private TablePane sbfxz;
	private TablePane zlcj;// 社保费资料采集
	/**
	 * Cache of built module panels keyed by command ("nssb", "grsds", "sbf", "sscx", "xxbs",
	 * "bdhfw"), plus "sbfsb"/"sbfwb" from showSbfpane. showpane builds a panel only when its key
	 * is absent, so replacing the map through setMap forces every module to rebuild on its next
	 * selection.
	 */
	private Map<String, JComponent> map = new HashMap<String, JComponent>();
	private EmptyComponent content;
	/**
	 * Nested card container for the social insurance module. It holds the SBHXZ selection card
	 * and, once showSbfpane has run, the SBFSB or SBFWB function card.
	 */
	JPanel sbfec;
	private CardLayout cardl;
	CardLayout cardsbf;
	/**
	 * Filled by getSbdata with one single-entry map per contribution unit registration, whose key
	 * and value are both the unit's social insurance number.
	 */
	public JMapComboBox sbh;// 单位社保号码
	private Vector<HashMap<String, String>> sbhmData;
	private JCLabel skssq;// 税款所属期
	private JCLabel zqrlBut;// 征期日历
	private SbfAction sbfAction;
	private final String SBHXZ = "sbhxz";
	private final String SBFSB = "sbfsb";
	private final String SBFWB = "sbfwb";// 社保费外部版
	private JCButton sbfbut;
	private JCButton sbfloadbut;// 刷新
	private JCButton fsylbxbut;// 企业养老保险
	public boolean sxflag = true;

	public DywsbPane dywbspane;

	/**
	 * Keyed by YQ..NZ. Each value is the start or end of the current month, quarter, half year or
	 * year, computed by DateUtil from the server date in the constructor.
	 */
	public Map<String, String> dqmap;// 征期

	/**
	 * Same keys as dqmap. Each start/end pair is the first and second element that DateUtil.getSq
	 * returns for the matching dqmap pair.
	 */
	public Map<String, String> sqmap;

	public final String YQ = "yq";// 月起

	public final String YZ = "yz";// 月止

	public final String JQ = "jq";// 季起

	public final String JZ = "jz";// 季止

	public final String BNQ = "bnq";// 半年起

	public final String BNZ = "bnz";// 半年止

	public final String NQ = "nq";// 年起

	public final String NZ = "nz";// 年止

	public final String WSBJL = "01,02,32";
	
	public String nsqj;// 纳税期间 例如201305

	/**
	 * Index of the first menu button the user may open, chosen by szqx. It stays -1 when every
	 * module is hidden, and then the constructor's deferred click is skipped.
	 */
	private int start = -1;

	public EtpApp etpApp;
	/**
	 * Note label under the west menu. showpane makes it visible only while the personal income tax
	 * card is showing.
	 */
	private JCLabel gsnotelb;
	public String nsrzt;
	/**
	 * Local service entries that initmainpane selected by the user's authority code. initBdhfw
	 * lists them, and showpane refuses the local service module while the list is empty.
	 */
	public List<SbjnVO> bdhData = new ArrayList<SbjnVO>();

	public SbjnPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.etpApp = etpApp;
		// The manager is created first because every button and table built below registers it as
		// its listener.
		sfzhmgr = new SbjnMgr(this);
		setLayout(new BorderLayout());
		// 顶部设置
		infopane = new BackgroudImagePanle(EtpUtil
				.getImage("dbtx/etp_dbtx_bg.png"));
		infopane.setLayout(new LineLayout());
		infopane.setBorder(new MatteBorder(0, 0, 1, 0, Color.GRAY));
		// Needs infopane to exist; it adds the deadline label and the calendar link.
		initinfopane();
		add(infopane, BorderLayout.NORTH);

		// 内容设置
		mainpane = new EmptyComponent();
		mainpane.setLayout(new BorderLayout());
		content = new EmptyComponent();
		// Each module panel is added to content under its command name, which cardl.show later
		// uses to switch cards.
		content.setLayout(cardl = new CardLayout());
		mainpane.add(content, BorderLayout.CENTER);
		// Builds only the west menu and the local service list. The module panels themselves are
		// built lazily by showpane.
		initmainpane();
		add(mainpane, BorderLayout.CENTER);
		sbjn = this;
		// 征期与属期
		Date date = CurrentUser.get_ServerDate();

		dqmap = new HashMap<String, String>();
		dqmap.put(YQ, DateUtil.getMonthStartTime(date));
		dqmap.put(YZ, DateUtil.getMonthEndTime(date));
		dqmap.put(JQ, DateUtil.getQuarterStartTime(date));
		dqmap.put(JZ, DateUtil.getQuarterEndTime(date));
		dqmap.put(BNQ, DateUtil.getHalfYearStartTime(date));
		dqmap.put(BNZ, DateUtil.getHalfYearEndTime(date));
		dqmap.put(NQ, DateUtil.getYearStartTime(date));
		dqmap.put(NZ, DateUtil.getYearEndTime(date));

		sqmap = new HashMap<String, String>();
		// getSq returns a two-element list of strings; element 0 becomes the start value and
		// element 1 the end value for the same key.
		List list = DateUtil.getSq(dqmap.get(YQ), dqmap.get(YZ));
		sqmap.put(YQ, (String) list.get(0));
		sqmap.put(YZ, (String) list.get(1));
		list = DateUtil.getSq(dqmap.get(JQ), dqmap.get(JZ));
		sqmap.put(JQ, (String) list.get(0));
		sqmap.put(JZ, (String) list.get(1));
		list = DateUtil.getSq(dqmap.get(BNQ), dqmap.get(BNZ));
		sqmap.put(BNQ, (String) list.get(0));
		sqmap.put(BNZ, (String) list.get(1));
		list = DateUtil.getSq(dqmap.get(NQ), dqmap.get(NZ));
		sqmap.put(NQ, (String) list.get(0));
		sqmap.put(NZ, (String) list.get(1));
		// Year plus two-digit month of the server date, with no separator.
		nsqj = DateUtil.format(date, "yyyyMM");
		//控制模块权限
		szqx();
		//显示默认面板
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (start != -1) {
					sbbtn[start].doClick();
				}

			}
		});

	}

	// 初始化纳税申报面板
	private JComponent initnssb() {
		// A DywsbPane sits on top and a fixed vertical split sits below it: declarable taxes
		// above, declaration corrections underneath.
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new BorderLayout());

		pane.add(dywbspane = new DywsbPane(etpApp, sbjn), BorderLayout.NORTH);

		// 纳税申报面板
		JSplitPane pane2 = new JSplitPane();
		pane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
		nssbpane = new TablePane("当前可申报税种", "操作");

		// Must follow the creation of nssbpane, because it fills that table from
		// CurrentUser.getYsbxxList.
		setNssbDataFromWeb();

		nssbpane.setScroll();
		sbcwgzPane = new TablePane("申报错误更正", "操作");
		// Correction rows come from CurrentUser.getSbbzfList and are routed to sfzhmgr under the
		// "SSCX" group, with labels read through getSxmc.
		sbcwgzPane.setModel(CurrentUser.getSbbzfList(), sfzhmgr, "SSCX",
				"getSxmc");
		// The 170 subtracted from the width matches the west menu width set in initmainpane. An
		// explicit size is needed because the proportional divider location below is computed from
		// the split pane's current size and has no effect while that size is zero.
		pane2.setSize(new Dimension(mainpane.getWidth() - 170, mainpane
				.getHeight()));
		pane2.setBottomComponent(sbcwgzPane);
		pane2.setTopComponent(nssbpane);
		pane2.setDividerLocation(0.6);
		pane2.setDividerSize(1);
		pane2.setBackground(Color.WHITE);
		// Disabling the split pane stops the user from dragging the divider, so the 60/40 split
		// stays fixed.
		pane2.setEnabled(false);
		pane.add(pane2, BorderLayout.CENTER);
		return pane;

	}

	// 初始化个税单证
	private JComponent initgrsds() {
		// The personal income tax subsystem is given the main frame and the taxpayer info, with
		// its login name set, before the tables are built. The GrsdsAPP instance is created only
		// for its setup and is not kept.
		GrsdsCurrentUser.setEtpWindow(EtpApp.etpApp.getMainFrame());
		// 设置纳税人登录名
		CurrentUser.getGsnsrxx().setDlyh(CurrentUser.get_Dlmc());
		new GrsdsAPP(CurrentUser.getGsnsrxx());
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		// Four tables are stacked vertically. Each row is an SbjnVO with a display name, an action
		// code and sometimes its own button label, and every table hands rows to sfzhmgr under the
		// "GRSDS" group.
		grsdspane = new TablePane("代扣代缴申报", "操作");
		List data = new ArrayList();
		SbjnVO jnvo = new SbjnVO();
		jnvo.setSxmc("个人所得税明细申报");
		jnvo.setAction("SBSJLR");
		data.add(jnvo);
		SbjnVO tdhyvo = new SbjnVO();
		tdhyvo.setSxmc("特定行业年度申报");
		tdhyvo.setAction("TDHYSBSJLR");
		data.add(tdhyvo);
		SbjnVO xsgzrsdvo = new SbjnVO();
		xsgzrsdvo.setSxmc("限售股转让所得申报");
		xsgzrsdvo.setAction("XSGZRSDSBSJLR");
		data.add(xsgzrsdvo);
		grsdspane.setModel(data, sfzhmgr, "GRSDS", "getSxmc");
		// Gives every row of this table the button label "申报" together with a reminder text as the
		// second argument.
		grsdspane.setBtnName("申报",
				"请一次性申报完当期全员的所有扣缴项目");
		pane.add(grsdspane, "StartFill");

		List cxzfdata = new ArrayList();
		TablePane cxzfpane = new TablePane("查询、缴款及作废", "操作");
		SbjnVO cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("查询打印（暂不支持历史申报明细数据查询）");
		cxzfvo.setBtnName("办理");
		cxzfvo.setAction("CXTJ");
		cxzfdata.add(cxzfvo);

		cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("未清缴税费情况（可实时扣款）");
		cxzfvo.setBtnName("办理");
		cxzfvo.setAction("A0107");
		cxzfdata.add(cxzfvo);

		cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("缴款情况查询");
		cxzfvo.setBtnName("查询");
		cxzfvo.setAction("A0110");
		cxzfdata.add(cxzfvo);

		cxzfvo = new SbjnVO();
		cxzfvo.setSxmc("申报表作废");
		cxzfvo.setAction("SBBZF");
		cxzfvo.setBtnName("办理");
		cxzfdata.add(cxzfvo);
		cxzfpane.setModel(cxzfdata, sfzhmgr, "GRSDS", "getSxmc");
		pane.add(cxzfpane, "StartFill");

		TablePane grxxglpane = new TablePane("个人信息管理", "操作");
		List grxxgldata = new ArrayList();
		SbjnVO grxxglvo = new SbjnVO();
		grxxglvo.setSxmc("个人信息登记");
		grxxglvo.setBtnName("办理");
		grxxglvo.setAction("GRXXDJ");
		grxxgldata.add(grxxglvo);

		grxxglvo = new SbjnVO();
		grxxglvo.setSxmc("扣缴义务人密码派发");
		grxxglvo.setBtnName("查询");
		grxxglvo.setAction("5E23EBF32C77475CA6A1CEF87C5D24BF");
		grxxgldata.add(grxxglvo);
		grxxglpane.setModel(grxxgldata, sfzhmgr, "GRSDS", "getSxmc");
		pane.add(grxxglpane, "StartFill");

		// 辅助功能（个税单证）
		TablePane fzgnpane = new TablePane("辅助功能", "操作");
		List fzgndata = new ArrayList();
		SbjnVO fzgnvo = new SbjnVO();
		fzgnvo.setSxmc("数据备份及恢复");
		fzgnvo.setAction("SJBFJHF");
		fzgndata.add(fzgnvo);
		fzgnpane.setModel(fzgndata, sfzhmgr, "GRSDS", "getSxmc");
		// Applies the table-wide button label "办理" to the single backup row, which sets no label
		// of its own.
		fzgnpane.setBtnName("办理");
		pane.add(fzgnpane, "StartFill");

		return pane;

	}

	/**
	 * 初始化社保费
	 */
	private JPanel initsbf() {

		// Builds only the selection card: an optional link for changing registration, the unit
		// number combo box, the tax period, and the confirm, refresh and pension top-up buttons.
		// showSbfpane adds the function card later.
		sbfec = new JPanel();
		sbfec.setBackground(Color.WHITE);
		sbfec.setLayout(cardsbf = new CardLayout());

		// 欢迎界面面板
		EmptyComponent sbhxz = new EmptyComponent();
		sbhxz.setBorder(new EmptyBorder(30, 0, 0, 0));
		sbhxz.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));

		// The registration lookup runs only when the user has an authority code. The change link
		// is offered only when getSbfdjxx returns more than one registration; an empty list, which
		// is what it returns on failure, adds no link.
		if (CurrentUser.get_Gljgdm() != null) {
			List<Djjgnsr> lst = getSbfdjxx();
			if (lst.size() > 1) {
				// 设置登记信息到本地
				EtpConst.setSbfdjxxList(lst);
				EmptyComponent ec = new EmptyComponent();
				ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
				final JCLabel ghsbfdjxx = new JCLabel("【更换社保费登记信息】");
				ghsbfdjxx.setForeground(Color.BLUE);
				ghsbfdjxx.setFont(UIUtil.getDefaultFont());
				ghsbfdjxx.setCursor(new Cursor(Cursor.HAND_CURSOR));
				ec.add(ghsbfdjxx);
				sbhxz.add(ec, "StartFill");
				UIUtil.actionLabel(ghsbfdjxx, new AbstractAction() {
					private static final long serialVersionUID = 2553154616496262073L;

					public void actionPerformed(ActionEvent e) {
						// The dialog receives the shared sbjn instance and is shown modally over
						// the main frame through ModelUtil.
						GhsbfdjxxFrame frame = new GhsbfdjxxFrame(etpApp, sbjn);
						// 以模态方式显示
						ModelUtil.newInstance().setModel(etpApp.getMainFrame(),
								frame);
					}

				});
			}
		}

		// 社保号码
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		JCLabel qshb = new JCLabel("单位社保号码：");
		qshb.setHorizontalAlignment(SwingConstants.RIGHT);// 右对齐
		qshb.setPreferredSize(new Dimension(110, 23));
		ec.add(qshb);
		sbhxz.add(ec, "StartFill");

		sbh = new JMapComboBox();
		sbh.setPreferredSize(new Dimension(170, 23));
		// Stays disabled until getSbdata finds more than one registration to choose from.
		sbh.setEnabled(false);
		ec.add(sbh);

		// 税款所属期
		ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		JCLabel qskssq = new JCLabel("税款所属时期：");
		qskssq.setHorizontalAlignment(SwingConstants.RIGHT);// 右对齐
		qskssq.setPreferredSize(new Dimension(110, 23));
		ec.add(qskssq);

		// Shows the year and month of the server date as a fixed label; the user cannot change it.
		skssq = new JCLabel(DateUtil.format(CurrentUser.get_ServerDate(),
				"yyyy年MM月"));
		skssq.setHorizontalAlignment(SwingConstants.LEFT);// 左对齐
		skssq.setPreferredSize(new Dimension(170, 23));
		ec.add(skssq);
		sbhxz.add(ec, "StartFill");

		// 确定
		ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		sbfbut = new JCButton("确定");
		sbfbut.addActionListener(sfzhmgr);
		// The three buttons share sfzhmgr as listener and are told apart by their action commands.
		sbfbut.setActionCommand("SBF_CX_BTN");
		sbfbut.setPreferredSize(new Dimension(75, 23));
		// getSbdata enables this button once at least one registration is loaded.
		sbfbut.setEnabled(false);
		ec.add(sbfbut);

		// 刷新
		sbfloadbut = new JCButton("刷新");
		sbfloadbut.addActionListener(sfzhmgr);
		sbfloadbut.setActionCommand("SBF_CX_LOAD");
		sbfloadbut.setPreferredSize(new Dimension(75, 23));
		// getSbdata makes the refresh button visible only when the registration query returns
		// nothing, so the user can retry.
		sbfloadbut.setVisible(false);
		ec.add(sbfloadbut);

		// 企业养老保险差额补缴申报
		fsylbxbut = new JCButton("企业养老保险差额补缴申报 ");

		fsylbxbut.addActionListener(sfzhmgr);
		fsylbxbut.setActionCommand("SBF_SB_YLBJ");
		fsylbxbut.setPreferredSize(new Dimension(175, 23));
		fsylbxbut.setVisible(false);
		ec.add(fsylbxbut);

		sbhxz.add(ec, "StartFill");

		// 图片
		JCLabel jlb = new JCLabel();
		jlb.setBorder(new EmptyBorder(0, 0, 30, 0));
		jlb.setHorizontalAlignment(SwingConstants.CENTER);
		jlb.setIcon(EtpUtil.getIcon("sfzh/sfzh_sbf.png"));
		sbhxz.add(jlb, "EedFill");

		sbfec.add(sbhxz, SBHXZ);

		return sbfec;
	}

	/**
	 * 初始化社会保费面板
	 */
	private JComponent initsbfsb() {
		// Each call replaces the shared sbfAction, and showSbfpane sets the SbztVO on the new
		// instance. Rows bound with setModel(data, sbfAction) go to this action rather than to
		// sfzhmgr.
		sbfAction = new SbfAction(etpApp.getMainFrame(), new SbztVO());
		EmptyComponent sbfpane = new EmptyComponent();
		sbfpane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));

		// 社保费基本信息管理
		sbfxx = new TablePane("社保费基本信息管理", "操作");
		List data = new ArrayList();
		SbjnVO jnvo = null;
		// 界面功能常量的地区限制判断参数初始化
		List gnlist = null;
		String cxswjgdm = "";

		// 判断是否分支机构用户
		if (CurrentUser.getDwsbdjxx().getJfdwlxDm().equals("600")) {
			cxswjgdm = "600";
			gnlist = SpringBeanManager.sbfService.querySbfgncdqx(cxswjgdm);
		} else {
			// 244009开头的税务所按县局查询地区限制
			if (CurrentUser.getDwsbdjxx().getSwgljgDm().substring(0, 6)
					.equals("244009")) {
				cxswjgdm = "24400900000";
				gnlist = SpringBeanManager.sbfService.querySbfgncdqx(cxswjgdm);
			} else {
				cxswjgdm = CurrentUser.getDwsbdjxx().getSwgljgDm();

				// 地区名称后加上四个"0" -> 查税务所
				// 地区名称后加上六个"0" -> 查县局
				// 地区名称后加上八个"0" -> 查市局
				String[] swgljgList = new String[4];
				swgljgList[0] = cxswjgdm;
				// For an authority code "24401234567" the candidates are "24401234567",
				// "24401230000", "24401000000" and "24400000000", from most specific to least
				// specific.
				swgljgList[1] = cxswjgdm.substring(0, 7).concat("0000");
				swgljgList[2] = cxswjgdm.substring(0, 5).concat("000000");
				swgljgList[3] = cxswjgdm.substring(0, 3).concat("00000000");

				// 从最细维度税务管理机关开始递推,直到查出功能 gnlist为null->再往上级查
				for (int i = 0; i < swgljgList.length
						&& (null == gnlist || gnlist.size() == 0); i++) {
					gnlist = SpringBeanManager.sbfService
							.querySbfgncdqx(swgljgList[i]);
				}
			}

		}
		// The province-level fallback also applies to the two fixed-code branches, which make only
		// a single query.
		if (!cxswjgdm.equals("") && (null == gnlist || gnlist.size() == 0)) {
			// 查省局
			gnlist = SpringBeanManager.sbfService
					.querySbfgncdqx("24400000000");
		}

		// 判断是否有社保费功能菜单
		boolean isHassbfgncd = false;
		if (gnlist != null && gnlist.size() > 0) {
			isHassbfgncd = true;
		}

		/*
		 * 1、增员登记 2、减员登记 3、费基调整 4、工资调整 5、险种变更登记
		 */
		// 增员登记
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD3")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SBZYDJ");
			jnvo.setSxmc("社保增员登记");
			data.add(jnvo);
		}

		// 减员登记
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD4")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SBJYDJ");
			jnvo.setSxmc("社保减员登记");
			data.add(jnvo);
		}
		// 费基调整，不能使用时改为工资调整
		if (gnlist != null && gnlist.size() > 0) {
			boolean canuse = useJfjs();
			if (isHassbfgncd && canuse
					&& gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD6")) {
				jnvo = new SbjnVO();
				jnvo.setAction("SB_JFJSTZ");
				jnvo.setSxmc("缴费基数调整");
				data.add(jnvo);
			} else {
				if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD5")) {
					jnvo = new SbjnVO();
					jnvo.setAction("SB_JFGZTZ");
					jnvo.setSxmc("缴费工资调整");
					data.add(jnvo);
				}
			}
		}

		// 险种变更登记只对指定纳税人开放
		boolean xzbg = false;
		// The coverage change row needs both its function id and a match of the taxpayer code with
		// the single value written here.
		if (CurrentUser.getNsrbm() != null && CurrentUser.getNsrbm().equals("190348824")) {
			xzbg = true;
		}
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD7") && xzbg) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_XZBGDJ");
			jnvo.setSxmc("险种变更登记");
			data.add(jnvo);
		}

		sbfxx.setModel(data, sbfAction);
		sbfxx.setBtnName("办理");
		sbfpane.add(sbfxx, "StartFill");

		// 社保费申报
		sbfsb = new TablePane("社保费申报", "操作");
		data = new ArrayList();
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD1")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SHBXFSB");
			jnvo.setSxmc("社保费申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);
		}

		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD2")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZFSB");
			jnvo.setSxmc("作废申报（上门申报的社保费请上门作废）");
			jnvo.setBtnName("办理");
			data.add(jnvo);
		}

		// 企业养老保险差额补缴申报
		if (isHassbfgncd) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_CEBJSB");
			jnvo.setSxmc("企业养老保险差额补缴申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);
		}
		// The work-injury top-up row needs an exact "440000" social insurance authority code and
		// parameter value "Y". Both the code and the parameter value must be non-null, or equals
		// throws.
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		// 系统参数036为Y时开放省直工伤补缴申报
		XtcsVO cs = new XtcsVO();
		cs.setCsbm("036");
		cs.setXybz("1");
		cs = SpringBeanManager.yhsqService.queryXtcs_A(cs);
		String kg = cs.getCsz();

		if (sbgljgdm.equals("440000") && kg.equals("Y")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SZGSBJSB");
			jnvo.setSxmc("省直工伤补缴申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);
		}

		sbfsb.setModel(data, sbfAction);
		sbfpane.add(sbfsb, "StartFill");

		// 资料采集
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD9")) {
			zlcj = new TablePane("资料采集", "操作");
			data = new ArrayList();

			data = new ArrayList();
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SHBXFCBQK");
			jnvo.setSxmc("社会保险参保情况");
			jnvo.setBtnName("采集");
			data.add(jnvo);
			zlcj.setModel(data, sbfAction);
			sbfpane.add(zlcj, "StartFill");

		}

		// 社保费查询
		sbfcx = new TablePane("社保费查询", "操作");
		data = new ArrayList();

		/*
		 * 1、申报缴款情况查询 2、机关事业养老保险缴款情况查询 3、增减员申报记录查询 4、社保费申报缴款个人明细查询 5、社保费缴费单位核定信息查询
		 * 6、社保费参保人缴费基数信息查询 7、欠费查询 8、在册人员查询 9、网上开具缴款凭证 10、险种变更人员历史记录查询
		 */
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579160")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SBJKQKCX");
			jnvo.setSxmc("社保费申报缴款情况查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579167")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JGSYYLBXCX");
			jnvo.setSxmc("机关事业养老保险缴款情况查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579164")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZJYLSJLCX");
			jnvo.setSxmc("增减员历史记录查询 ");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579161")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_GRMXCX");
			jnvo.setSxmc("社保费申报缴款个人明细查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579165")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_DWHDXXCX");
			jnvo.setSxmc("社保缴费单位核定信息查询 ");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579162")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_GRJFJSCX");
			jnvo.setSxmc("社保费参保个人缴费基数查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579166")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_QFCX");
			jnvo.setSxmc("社保费欠费查询(可实时扣款)");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579163")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZCRYCX");
			jnvo.setSxmc("在册人员查询");
			data.add(jnvo);
		}

		// The payment voucher row and the coverage change history row are always appended,
		// whatever the function list contains.
		jnvo = new SbjnVO();
		jnvo.setAction("SB_WSKJJKPZ");
		jnvo.setSxmc("网上开具缴款凭证");
		data.add(jnvo);

		// 险种变更人员历史记录查询
		jnvo = new SbjnVO();
		jnvo.setAction("SB_XZBGLSJLCX");
		jnvo.setSxmc("险种变更人员历史记录查询");
		data.add(jnvo);

		sbfcx.setModel(data, sbfAction);
		sbfcx.setBtnName("查询");
		sbfpane.add(sbfcx, "StartFill");

		// 模板下载
		sbfxz = new TablePane("模板下载", "操作");
		data = new ArrayList();
		/*
		 * 1、增减员模板下载 2、缴费工资申报模板下载 3、缴费基数调整模板下载
		 */
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E811")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZJYMBXZ");
			jnvo.setSxmc("增减员模板下载");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E812")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFGZSBMBXZ");
			jnvo.setSxmc("缴费工资申报模板下载");
			data.add(jnvo);
		}
		// 费基调整模板下载
		if (isHassbfgncd && useJfjs() && gnlist.contains("B84BD344A42743B0AC1348652926E813")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFJSTZMBXZ");
			jnvo.setSxmc("缴费基数调整模板下载");
			data.add(jnvo);
		}

		sbfxz.setModel(data, sbfAction);
		sbfxz.setBtnName("下载");
		sbfpane.add(sbfxz, "StartFill");
		// The stacked tables are wrapped in a header-less scroll pane, because their total height
		// can exceed the card.
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(sbfpane);
		jsp.setBackground(Color.WHITE);
		return jsp;
	}

	// 判断是否能使用费基调整功能
	private boolean useJfjs() {

		// Returns true only when the rule list is non-empty, both codes are non-blank, and some
		// rule's "gljgdm" is a prefix of the unit's social insurance authority code while its
		// "csz" contains the unit type. Example: rule {gljgdm "4401", csz "100,200"}, authority
		// "440100", type "200" gives true. Each matched rule must have non-null "gljgdm" and "csz"
		// values.
		boolean use = false;
		if (CurrentUser.getSbjfjsgzList() != null
				&& !CurrentUser.getSbjfjsgzList().isEmpty()) {

			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			String jfdwlxdm = CurrentUser.getDwsbdjxx().getJfdwlxDm();

			if (StringUtils.isBlank(jfdwlxdm) || StringUtils.isBlank(sbgljgdm)) {
				return use;
			}

			// 如果在地区限制配置里面检查到属于
			for (Iterator iterator = CurrentUser.getSbjfjsgzList().iterator(); iterator
					.hasNext();) {
				Map map = (Map) iterator.next();
				String mgljgdm = (String) map.get("gljgdm");
				String csz = (String) map.get("csz");

				if (sbgljgdm.startsWith(mgljgdm) && csz.contains(jfdwlxdm)) {
					use = true;
					break;
				}

			}

		}

		return use;
	}

	/**
	 * 设置社保费的面板可见性
	 * 
	 * @param type
	 */
	public void setSbfVis(int type) {
		// 0.全部隐藏 1.仅查询和下载 2.全部显示 3.仅查询
		switch (type) {
		// The default label comes before case 3, but case 3 is still reached through its own
		// label. Any other value leaves visibility unchanged, and zlcj is never touched.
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
		case 3:
			sbfxx.setVisible(false);
			sbfsb.setVisible(false);
			sbfcx.setVisible(true);
			sbfxz.setVisible(false);
			break;
		}
	}

	/**
	 * 初始化社会保费面板（外部版）
	 */
	private JComponent initsbfwb() {
		// Builds the same regional lookup and row set as initsbfsb, but most rows carry lower-case
		// action codes and go to sfzhmgr under the "SBF_WB" group. The data collection and
		// template download tables still go to sbfAction.
		sbfAction = new SbfAction(etpApp.getMainFrame(), new SbztVO());
		EmptyComponent sbfpane = new EmptyComponent();
		sbfpane.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));

		// 社保费基本信息管理
		sbfxx = new TablePane("社保费基本信息管理", "操作");
		List data = new ArrayList();
		SbjnVO jnvo = null;

		List gnlist = null;
		String cxswjgdm = "";
		// 判断是否分支机构用户
		if (CurrentUser.getDwsbdjxx().getJfdwlxDm().equals("600")) {
			cxswjgdm = "600";
			gnlist = SpringBeanManager.sbfService.querySbfgncdqx(cxswjgdm);
		} else {
			// 244009开头的税务所按县局查询地区限制
			if (CurrentUser.getDwsbdjxx().getSwgljgDm().substring(0, 6)
					.equals("244009")) {
				cxswjgdm = "24400900000";
				gnlist = SpringBeanManager.sbfService.querySbfgncdqx(cxswjgdm);
			} else {
				cxswjgdm = CurrentUser.getDwsbdjxx().getSwgljgDm();

				// 地区名称后加上四个"0" -> 查税务所
				// 地区名称后加上六个"0" -> 查县局
				// 地区名称后加上八个"0" -> 查市局
				String[] swgljgList = new String[4];
				swgljgList[0] = cxswjgdm;
				swgljgList[1] = cxswjgdm.substring(0, 7).concat("0000");
				swgljgList[2] = cxswjgdm.substring(0, 5).concat("000000");
				swgljgList[3] = cxswjgdm.substring(0, 3).concat("00000000");

				// 从最细维度税务管理机关开始递推,直到查出功能 gnlist为null->再往上级查
				for (int i = 0; i < swgljgList.length
						&& (null == gnlist || gnlist.size() == 0); i++) {
					gnlist = SpringBeanManager.sbfService
							.querySbfgncdqx(swgljgList[i]);
				}
			}

		}
		if (!cxswjgdm.equals("") && (null == gnlist || gnlist.size() == 0)) {
			// 查省局
			gnlist = SpringBeanManager.sbfService
					.querySbfgncdqx("24400000000");
		}

		// 判断是否有社保费功能菜单
		boolean isHassbfgncd = false;
		if (gnlist != null && gnlist.size() > 0) {
			isHassbfgncd = true;
		}

		/*
		 * 1、增员登记 2、减员登记 3、费基调整 4、工资调整 5、险种变更登记
		 */
		// 增员登记
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD3")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzydj");
			jnvo.setSxmc("社保增员登记");
			data.add(jnvo);
		}

		// 减员登记
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD4")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjydj");
			jnvo.setSxmc("社保减员登记");
			data.add(jnvo);
		}
		// 费基调整，不能使用时改为工资调整
		if (gnlist != null && gnlist.size() > 0) {
			boolean canuse = useJfjs();
			if (isHassbfgncd && canuse
					&& gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD6")) {
				jnvo = new SbjnVO();
				jnvo.setAction("sbfjfjstz");
				jnvo.setSxmc("缴费基数调整");
				data.add(jnvo);
			} else {
				if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD5")) {
					jnvo = new SbjnVO();
					jnvo.setAction("sbfjfgztz");
					jnvo.setSxmc("缴费工资调整");
					data.add(jnvo);
				}
			}
		}

		boolean xzbg = false;
		if (CurrentUser.getNsrbm() != null && CurrentUser.getNsrbm().equals("190348824")) {
			xzbg = true;
		}
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD7") && xzbg) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfxzbgdj");
			jnvo.setSxmc("险种变更登记");
			data.add(jnvo);
		}

		sbfxx.setModel(data, sfzhmgr, "SBF_WB", "getSxmc");
		sbfxx.setBtnName("办理");
		sbfpane.add(sbfxx, "StartFill");

		// 社保费申报
		sbfsb = new TablePane("社保费申报", "操作");
		data = new ArrayList();
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD1")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfsb");
			jnvo.setSxmc("社保费申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD2")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzfsb");
			jnvo.setSxmc("作废申报（上门申报的社保费请上门作废）");
			// Unlike the internal version, the void row's button here reads "作废".
			jnvo.setBtnName("作废");
			data.add(jnvo);
		}
		// 企业养老保险差额补缴申报
		if (isHassbfgncd) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfcebjsb");
			jnvo.setSxmc("企业养老保险差额补缴申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);
		}
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		// 系统参数036为Y时开放省直工伤补缴申报
		XtcsVO cs = new XtcsVO();
		cs.setCsbm("036");
		cs.setXybz("1");
		cs = SpringBeanManager.yhsqService.queryXtcs_A(cs);
		String kg = cs.getCsz();

		if (sbgljgdm.equals("440000") && kg.equals("Y")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfszgsbjsb");
			jnvo.setSxmc("省直工伤补缴申报");
			jnvo.setBtnName("申报");
			data.add(jnvo);
		}
		sbfsb.setModel(data, sfzhmgr, "SBF_WB", "getSxmc");
		sbfpane.add(sbfsb, "StartFill");

		// 资料采集
		if (isHassbfgncd && gnlist.contains("5EBC8F1D81614734AF15FC878F5B7AD9")) {
			zlcj = new TablePane("资料采集", "操作");
			data = new ArrayList();

			data = new ArrayList();
			jnvo = new SbjnVO();
			jnvo.setAction("SB_SHBXFCBQK");
			jnvo.setSxmc("社会保险参保情况");
			jnvo.setBtnName("采集");
			data.add(jnvo);
			// The data collection row keeps the "SB_" code and is bound to sbfAction, as in the
			// internal version.
			zlcj.setModel(data, sbfAction);
			sbfpane.add(zlcj, "StartFill");
		}

		/*
		 * 1、申报缴款情况查询 2、机关事业养老保险缴款情况查询 3、增减员申报记录查询 4、社保费申报缴款个人明细查询 5、社保费缴费单位核定信息查询
		 * 6、社保费参保人缴费基数信息查询 7、欠费查询 8、在册人员查询
		 */
		sbfcx = new TablePane("社保费查询", "操作");
		data = new ArrayList();
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579160")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfsbjkqkcx");
			jnvo.setSxmc("社保费申报缴款情况查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579167")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjgsyylbxcx");
			jnvo.setSxmc("机关事业养老保险缴款情况查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579164")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzjylsjlcx");
			jnvo.setSxmc("增减员历史记录查询 ");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579161")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfsbjkgrmxcx");
			jnvo.setSxmc("社保费申报缴款个人明细查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579165")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfjfdwhdxxcx");
			jnvo.setSxmc("社保缴费单位核定信息查询 ");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579162")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfcbgrjfjscx");
			jnvo.setSxmc("社保费参保个人缴费基数查询");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579166")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfqfcx");
			jnvo.setSxmc("社保费欠费查询(可实时扣款)");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("790B7998819F454CA142075773579163")) {
			jnvo = new SbjnVO();
			jnvo.setAction("sbfzcrycx");
			jnvo.setSxmc("在册人员查询");
			data.add(jnvo);
		}

		jnvo = new SbjnVO();
		jnvo.setAction("wskjjkpz");
		jnvo.setSxmc("网上开具缴款凭证");
		data.add(jnvo);

		// 险种变更人员历史记录查询
		jnvo = new SbjnVO();
		jnvo.setAction("sbfxzbglsjlcx");
		jnvo.setSxmc("险种变更人员历史记录查询");
		data.add(jnvo);

		sbfcx.setModel(data, sfzhmgr, "SBF_WB", "getSxmc");
		sbfcx.setBtnName("查询");
		sbfpane.add(sbfcx, "StartFill");

		// 模板下载
		sbfxz = new TablePane("模板下载", "操作");
		data = new ArrayList();
		/*
		 * 1、增减员模板下载 2、缴费工资申报模板下载 3、缴费基数调整模板下载
		 */
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E811")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_ZJYMBXZ");
			jnvo.setSxmc("增减员模板下载");
			data.add(jnvo);
		}
		if (isHassbfgncd && gnlist.contains("B84BD344A42743B0AC1348652926E812")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFGZSBMBXZ");
			jnvo.setSxmc("缴费工资申报模板下载");
			data.add(jnvo);
		}
		// 费基调整模板下载
		if (isHassbfgncd && useJfjs() && gnlist.contains("B84BD344A42743B0AC1348652926E813")) {
			jnvo = new SbjnVO();
			jnvo.setAction("SB_JFJSTZMBXZ");
			jnvo.setSxmc("缴费基数调整模板下载");
			data.add(jnvo);
		}

		// Template downloads are bound to sbfAction with the same "SB_" codes as the internal
		// version.
		sbfxz.setModel(data, sbfAction);
		sbfxz.setBtnName("下载");
		sbfpane.add(sbfxz, "StartFill");
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(sbfpane);
		jsp.setBackground(Color.WHITE);
		return jsp;
	}

	// 涉税查询初始化
	private JComponent initsscx() {
		// Stacks the query tables in a header-less scroll pane. Every table routes rows to sfzhmgr
		// under the "SSCX" group, and each row's action code is passed on as it stands.
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setBackground(Color.WHITE);
		JPanel ec = new JPanel();
		ec.setBackground(Color.WHITE);
		ec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		TablePane pane = new TablePane("申报缴款查询", "操作");
		List data = new ArrayList();
		SbjnVO jnvo = new SbjnVO();
		jnvo.setSxmc("申报情况查询");
		jnvo.setBtnName("查询");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDD7");
		data.add(jnvo);

		// 个税申报情况查询
		jnvo = new SbjnVO();
		jnvo.setSxmc("个税申报情况查询");
		jnvo.setBtnName("查询");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDDC");
		data.add(jnvo);

		// 未申报查询
		jnvo = new SbjnVO();
		jnvo.setSxmc("未申报情况查询");
		jnvo.setBtnName("查询");
		jnvo.setAction("772CFF190EE24655831804096BC5D6DB");
		data.add(jnvo);

		// 未清缴税费情况
		jnvo = new SbjnVO();
		jnvo.setSxmc("未清缴税费情况(可实时扣税)");
		jnvo.setBtnName("查询");
		jnvo.setAction("C7B9F28DE0AA48119A5F54D1D6F2A9BA");
		data.add(jnvo);

		// 是否展示生产经营专表申报后缴款信息
		SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
		// A failed lookup is only printed. The extra unpaid-tax row is skipped and the remaining
		// rows are still built.
		try {
			Map<String, String> map = sbzfAndBsb.querySfzrdBaxx();
			if (map != null) {
				if ("Y".equals(map.get("bz"))) {
					jnvo = new SbjnVO();
					jnvo.setSxmc("未清缴税费情况(生产经营专表申报后缴款专用)");
					jnvo.setBtnName("查询");
					jnvo.setAction("C8B0F28AM0AA88339A3F54D1D6F4A9BC");
					data.add(jnvo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 缴款情况查询包括所有的缴款扣款方式
		jnvo = new SbjnVO();
		jnvo.setSxmc("缴款情况查询（包括所有的缴款扣款方式）");
		jnvo.setBtnName("查询");
		jnvo.setAction("D4E575FCE0664B5787C2654B06DDDDDA");
		data.add(jnvo);

		// 网上开具缴款凭证
		jnvo = new SbjnVO();
		jnvo.setSxmc("网上开具缴款凭证");
		jnvo.setBtnName("查询");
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

		// 配置了大数据处理情况查询功能时才显示
		List<SbgnWebVO> dsjcxList = SpringBeanManager.sjtbService
				.getSbgnByGnid("519569FE91346A53E0500A0A3D008835");
		if (dsjcxList != null && dsjcxList.size() > 0) {
			jnvo = new SbjnVO();
			jnvo.setSxmc("大数据处理情况信息查询");
			jnvo.setBtnName("查询");
			jnvo.setAction("519569FE91346A53E0500A0A3D008835");
			data.add(jnvo);
		}

		pane.setModel(data, sfzhmgr, "SSCX", "getSxmc");

		ec.add(pane, "StartFill");

		// 根据权限显示税完税证明功能面板
		List<SbgnWebVO> sbgnList = SpringBeanManager.sjtbService
				.getSbgnByGnid("A1C711C68204A9D940433FA09AQYDZSP");
		// Only the first configuration entry is read. Its gnDm holds comma-separated authority
		// prefixes, and the tax receipt table is added once, at the first prefix the user's
		// authority code starts with. For example, gnDm "245,244" and authority "24401..." match
		// on the second prefix.
		if (sbgnList != null && sbgnList.size() >= 1) {
			SbgnWebVO vo = sbgnList.get(0);
			String swjgStr = vo.getGnDm(); // 功能对应的税务机构代码
			if (StringUtils.isNotBlank(swjgStr)) {
				String[] swjg = swjgStr.split(",");
				for (int i = 0; i < swjg.length; i++) {
					if (StringUtils.isNotBlank(CurrentUser.get_Gljgdm())
							&& CurrentUser.get_Gljgdm().startsWith(swjg[i])) {
						pane = new TablePane("电子税票", "操作");
						data = new ArrayList();
						jnvo = new SbjnVO();
						jnvo.setSxmc("税收完税证明（表格式）");
						jnvo.setAction("A1C711C68204A9D940433FA09AQYDZSP"); // 完税证明
						jnvo.setBtnName("查询");
						data.add(jnvo);
						jnvo = new SbjnVO();
						jnvo.setSxmc("税收完税证明（文书式）");
						jnvo.setAction("A2C711C68204A9D940433FA09AQYDZSP"); // 完税证明
						jnvo.setBtnName("查询");
						data.add(jnvo);
						jnvo = new SbjnVO();
						jnvo.setSxmc("车船税完税证明");
						jnvo.setAction("A3C711C68204A9D940433FA09AQYDZSP");
						jnvo.setBtnName("查询");
						data.add(jnvo);
						jnvo = new SbjnVO();
						jnvo.setSxmc("税收完税证明（社保表格式）");
						jnvo.setAction("A4C711C68204A9D940433FA09AQYDZSP");
						jnvo.setBtnName("查询");
						data.add(jnvo);
						jnvo = new SbjnVO();
						jnvo.setSxmc("税收完税证明（社保文书式）");
						jnvo.setAction("A5C711C68204A9D940433FA09AQYDZSP");
						jnvo.setBtnName("查询");
						data.add(jnvo);
						pane.setModel(data, sfzhmgr, "SSCX", "getSxmc");
						pane.setBtnName("查询");

						ec.add(pane, "StartFill");
						break;
					}
				}
			}
		}

		// 历史情况查询面板
		pane = new TablePane("历史情况查询", "操作");

		data = new ArrayList();
		jnvo = new SbjnVO();
		jnvo.setSxmc("申报情况查询（2015年以前）");
		jnvo.setAction("3F8354CA77FB49EB93E76AFC2C94460C");
		data.add(jnvo);
		pane.setModel(data, sfzhmgr, "SSCX", "getSxmc");
		pane.setBtnName("查询");

		ec.add(pane, "StartFill");

		jsp.setViewportView(ec);
		return jsp;
	}

	// 财务报表及信息报送初始化
	private JComponent initxxbs() {
		JPanel ec = new JPanel();
		ec.setBackground(Color.WHITE);
		ec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		// User type "02" gets only the designated-enterprise table, under group "DQYJ_WB".
		// Everyone else gets the report submission table plus a query table under group "CWBB_WB".
		if ("02".equals(CurrentUser.get_yhlx())) {
			TablePane dqyPane = new TablePane("定点企业管理", "操作");
			List dqyData = new ArrayList();
			SbjnVO dqyJnvo = new SbjnVO();
			dqyJnvo.setSxmc("定点企业管理");
			dqyJnvo.setAction("dqyj");
			dqyData.add(dqyJnvo);
			dqyPane.setModel(dqyData, sfzhmgr, "DQYJ_WB", "getSxmc");
			dqyPane.setBtnName("填报");
			dqyPane.setRowHeight(26);
			ec.add(dqyPane, "StartFill");
		} else {
			cwbbpane = new TablePane("信息项目报送", "操作");
			// cwbbpane is added empty; showpane calls setCwbbData right after this method for
			// users whose type is not "02".
			ec.add(cwbbpane, "StartFill");
			TablePane pane = new TablePane("信息报送查询", "操作");
			List data = new ArrayList();

			SbjnVO jnvo = new SbjnVO();
			jnvo.setSxmc("财务会计制度（准则）及核算软件备案");
			jnvo.setAction("65DD0BE5E7544518B49EE580247CABF4");
			data.add(jnvo);

			jnvo = new SbjnVO();
			jnvo.setSxmc("财务报表报送查询（申报表查看打印）");
			jnvo.setAction("CWBBBSQKCX");
			data.add(jnvo);

			// 重点税源户报送查询
			jnvo = new SbjnVO();
			jnvo.setSxmc("重点税源报送查询");
			jnvo.setAction("zdsybscx");
			data.add(jnvo);

			// 大企业局报送查询
			jnvo = new SbjnVO();
			jnvo.setSxmc("大企业局数据报送查询");
			jnvo.setAction("dqyjsjbscx");
			data.add(jnvo);

			pane.setModel(data, sfzhmgr, "CWBB_WB", "getSxmc");
			pane.setBtnName("查询");
			pane.setRowHeight(26);
			ec.add(pane, "StartFill");

			JCLabel lb = new JCLabel();
			lb.setBorder(new EmptyBorder(0, 0, 5, 0));
			lb.setHorizontalAlignment(SwingConstants.LEFT);
			lb.setIcon(EtpUtil.getIcon("sfzh/sfzh_cwbb.png"));
			ec.add(lb, "EedFill");
		}

		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(ec);
		jsp.setBackground(Color.WHITE);
		return jsp;
	}

	private void initmainpane() {

		// 从数据库加载本地化服务的链接地址和名称等信息
		Config config = new Config(EtpConst.CONFIG_DIR
				+ "/uploadUrl.properties");
		// The service config code comes from uploadUrl.properties under "llbz" and defaults to
		// "2".
		String llbz = config.getProperty("llbz", "2");
		List<QyfpWbfpgnpzVO> dlhfwVOList = SpringBeanManager.qyfpService
				.queryUrlFromDbByCode(llbz);

		// 对应用户的网点刷选数据
		for (int i = 0; i < dlhfwVOList.size(); i++) {
			// Each configured service keeps its comma-separated authority prefixes in its icon
			// field. The inner loop has no break, so an entry is added once for every prefix the
			// user's authority code starts with.
			String swjgStr = dlhfwVOList.get(i).getIcon(); // 功能对应的税务机构代码
			// 可显示多个网点机构
			String[] swjgArr = swjgStr.split(",");
			for (int j = 0; j < swjgArr.length; j++) {
				if (StringUtils.isNotBlank(CurrentUser.get_Gljgdm())
						&& CurrentUser.get_Gljgdm().startsWith(swjgArr[j])) {
					SbjnVO dqyJnvo = new SbjnVO();
					dqyJnvo.setSxmc(dlhfwVOList.get(i).getName()); // 服务事项名称
					dqyJnvo.setAction(dlhfwVOList.get(i).getCode()); // code
					dqyJnvo.setUrl(dlhfwVOList.get(i).getUrl()); // 服务事项链接
					bdhData.add(dqyJnvo);
				}
			}
		}

		// The names, icons and actions arrays must stay the same length and order, because sbbtn
		// is sized from names and szqx hides buttons by position.
		westPane = new JButtonMenu();
		String[] names = { "纳税申报", "个人所得税明细申报", "社保费", "财务报表及信息报送", "涉税查询","本地化服务" };
		String[] icons = { "sfzh/etp_sfzh_but_1.png",
				"sfzh/etp_sfzh_but_0.png", "sfzh/etp_sfzh_but_2.png",
				"sfzh/etp_sfzh_but_3.png", "sfzh/etp_sfzh_but_4.png",
				"sfzh/etp_sfzh_but_5.png" };
		String[] actions = { "SFZH-nssb", "SFZH-grsds", "SFZH-sbf", "SFZH-xxbs",
				"SFZH-sscx","SFZH-bdhfw" };
		sbbtn = new JCToggleButton[names.length];
		westPane.setButtonMenuModel(sbbtn, names, icons, sfzhmgr, actions);
		westPane.setButtonMenuWidth(170);
		westPane.setButtonHeight(35);
		// 个税模块提示信息，仅在个税模块显示
		gsnotelb = new JCLabel(EtpUtil.getIcon(""));
		gsnotelb.setBorder(new EmptyBorder(10, 0, 0, 0));
		westPane.add(gsnotelb);

		mainpane.add(westPane, BorderLayout.WEST);

		// 证书登录提示
		String vtype = CurrentUser.getVtype();
		// The certificate login note is shown only when the CA flag trims to "1", vtype is "0" and
		// the client version is "01".
		if ("1".equals(CurrentUser.get_CAUser().trim()) && vtype.equals("0")
				&& "01".equals(CurrentUser.getCientVersion())) {
			JCLabel notelb = new JCLabel(
					EtpUtil.getIcon("sfzh/etp_sfzh_note.png"));
			notelb.setBorder(new EmptyBorder(10, 0, 0, 0));
			westPane.add(notelb);
		}

		mainpane.add(westPane, BorderLayout.WEST);

	}

	/**
	 * 权限面板控制
	 */
	private void szqx() {
		// 获取所有的功能模块权限代码
		Iterator it = etpApp.getNsrzhYwgnmkdyList().iterator();
		// Collects the glbm code of every module the app defines for this taxpayer; a module whose
		// code is absent from vec gets its button hidden below.
		Vector vec = new Vector();
		while (it.hasNext()) {
			NsrzhYwgnmkdy temp = (NsrzhYwgnmkdy) it.next();
			String glbm = temp.getGlbm();
			vec.add(glbm);
		}

		// 企业授权功能不为空且非个体用户时，按授权功能去掉对应模块
		if (StringUtils.isNotBlank(CurrentUser.get_Qysqgn())
				&& StringUtils.isBlank(CurrentUser.getQyOrGrBz())) {

			if (!CurrentUser
					.get_Qysqgn()
					.contains(
							"001")
					&& !CurrentUser.get_Qysqgn().contains(
							"申报缴税")
					&& vec.contains("btn_main_sbjn_nssb")) {
				vec.remove("btn_main_sbjn_nssb");
				vec.remove("btn_main_sbjn_cwbb");
			}

			if (!CurrentUser
					.get_Qysqgn()
					.contains(
							"006")
					&& !CurrentUser
							.get_Qysqgn()
							.contains(
									"个人所得税代扣代缴申报")
					&& vec.contains("btn_main_sbjn_grsds")) {
				vec.remove("btn_main_sbjn_grsds");
			}

			if (!CurrentUser
					.get_Qysqgn()
					.contains(
							"005")
					&& !CurrentUser.get_Qysqgn().contains(
							"社保费管理")
					&& vec.contains("btn_main_sbjn_sbf")) {
				vec.remove("btn_main_sbjn_sbf");
			}

		}
		// 控制权限
		String[] strs = {"btn_main_sbjn_nssb",
						"btn_main_sbjn_grsds",
						"btn_main_sbjn_sbf",
						"btn_main_sbjn_cwbb",
						"btn_main_sbjn_sscx",
						"btn_main_sbjn_nssb" };
		int i = 0;
		for (String str : strs) {
			// 登录类型为0时只显示个所税模块，隐藏其他模块
			if(EtpApp.startupLogin != null && "0".equals(EtpApp.startupLogin.loginType)){
				if(str.equals("btn_main_sbjn_grsds")){
					start = start == -1 ? i:start;
				}else{
					westPane.setMenuItemVisible(i, false);
				}
			}
			// 无权限时则隐藏此权限模块
			else if (!vec.contains(str)){
				westPane.setMenuItemVisible(i, false);
			}
			// 有权限时记录首个可用模块
			else{
				start = start == -1 ? i:start;
			}
			i++;
		}
	}

	public void initinfopane() {
		// Clears the strip first so the method can be called again to rebuild it with fresh data.
		infopane.removeAll();

		// 用于截取上报期间取证期日历月份
		String nsqj = DateUtil.format(CurrentUser.get_ServerDate(), "yyyyMM");
		// The month is passed without a leading zero; for a server date in March the query gets
		// "3". On failure getZqrlData returns "", so the label ends with an empty deadline.
		String sbnsqx = getZqrlData(DateUtil.format(
				CurrentUser.get_ServerDate(), "M"));
		JCLabel info = new JCLabel("本月（" + nsqj + "）申报缴纳最后期限为："
				+ sbnsqx);
		info.setIcon(EtpUtil.getIcon("blue/036.png"));
		info.setForeground(Color.RED);
		infopane.add(info, "Start");
		zqrlBut = new JCLabel("查看征期日历");
		zqrlBut.setForeground(Color.BLUE);// 征期
		zqrlBut.setFont(UIUtil.getDefaultFont());
		zqrlBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		UIUtil.actionLabel(zqrlBut, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;

			public void actionPerformed(ActionEvent e) {
				// Opening the calendar is left to sfzhmgr.
				sfzhmgr.openZqrl();
			}
		});
		infopane.add(zqrlBut, "EedFill");
	}

	public String showpane(String cmd) {
		// Returns null when the card is shown. Otherwise it returns a message for the user, or "1"
		// when the sync check reports 2 (shown as forced update).
		String error = null;
		// 判断当前要显示的模块是否已经被处理过
		if (map.get(cmd) == null || "1".equals(CurrentUser.getQhgljgbz())) {
			// 检查后台数据同步状态
			int tbzt = SpringBeanManager.sjtbService.checkVersionByGnbm(cmd);
			// 企业同步未完成也不继续显示
			if (tbzt != 0 && SjtbRunner.issbzttb != 0) {
				if (2 == tbzt) {
					// 强制更新
					error = "1";
					westPane.clearAllSelection();
				} else {
					if ("nssb".equals(cmd)) {
						// 非正常状态拦截
						if ("04,05,07,08,10,11".contains(CurrentUser
										.get_NsrztDm())) {
							error = "您的税务登记状态为非“正常”状态，纳税申报功能不能使用，请联系您的专管员核实此信息！";
						} else {
							map.put(cmd, initnssb());
						}
					} else if ("grsds".equals(cmd)) {
						// When qhgljgbz is set, the personal tax info is refreshed from the server
						// first; that call also updates the status code read below. The local
						// personal tax database is then generated.
						if (CurrentUser.getQhgljgbz() != null) {
							String nsqj = DateUtil.format(
									CurrentUser.get_ServerDate(), "yyyyMM");
							// 获取个所信息
							tbgsjbxx(nsqj, CurrentUser.get_Fdjxh(),
									CurrentUser.get_Fdjxh() + ",", "");
							// 生成个所数据库
							GrsdsAPP.genUserDB(CurrentUser.get_Fdjxh());
						}
						if (CurrentUser.get_gsnsrztdm() != null
								&& !"".equals(CurrentUser.get_gsnsrztdm())) {
							nsrzt = CurrentUser.get_gsnsrztdm();
						} else {
							nsrzt = CurrentUser.get_NsrztDm();
						}
						// 非正常状态拦截
						if ("04,05,07,08,10,11".contains(nsrzt)) {
							error = "您的税务登记状态为非“正常”状态，纳税申报功能不能使用，请联系您的专管员核实此信息！";
						} else {
							// The panel is built only after the personal tax data check has
							// finished with flag 1; until then the user is told to retry.
							if (SjtbRunner.isGssjtb == 1) {
								map.put(cmd, initgrsds());
							} else {
								error = "正在检查个税数据文件,请稍候重试...";
							}
						}
					} else if ("sbf".equals(cmd)) {
						// Social insurance is unavailable when the filing mode is "3". Otherwise
						// the selection card is built and getSbdata fills it.
						if (!CurrentUser.getSbfsbfs().equals("3")) {
							map.put("sbf", initsbf());
							JCMessageBox box = getSbdata();
							// Every later press of the social insurance button switches the nested
							// cards back to the selection card.
							sbbtn[2].addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									cardsbf.show(sbfec, SBHXZ);
								}
							});
							// The message box from getSbdata is opened on a later event, after the
							// card has been added and shown.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (box != null) {
										box.open();
									}
								}
							});
						} else {
							error = "社保费暂不可使用，如有疑问，请联系您的专管员！";
						}

					} else if ("sscx".equals(cmd)) {
						if ("04,05,07,08,10,11".contains(CurrentUser
								.get_NsrztDm())) {
							error = "您的税务登记状态为非“正常”状态，涉税查询功能不能使用，请联系您的专管员核实此信息！";
						} else {
							map.put(cmd, initsscx());
						}
					} else if ("xxbs".equals(cmd)) {
						if ("04,05,07,08,10,11"
								.contains(CurrentUser.get_NsrztDm())) {
							error = "您的税务登记状态为非“正常”状态，财务报表功能不能使用，请联系您的专管员核实此信息！";
						} else {
							map.put(cmd, initxxbs());
							// setCwbbData needs the cwbbpane that initxxbs has just created, so it
							// must run after that call.
							if (!"02".equals(CurrentUser.get_yhlx())) {
								setCwbbData();
							}
						}
					} else if ("bdhfw".equals(cmd)) {
						if (bdhData.size() == 0) {
							error = "您的税务机关目前没有提供本地化服务事项！";
						} else {
							map.put(cmd, initBdhfw());
						}
					}
					// A panel is added to content under its command name, which the cardl.show
					// call below needs to find it.
					if (map.get(cmd) != null) {
						content.add(map.get(cmd), cmd);
						content.validate();
						content.repaint();
					}
				}

			} else {
				error = "系统检测到后台数据正在同步，请尝试使用其它功能，谢谢！";
				westPane.clearAllSelection();
			}

		}

		// On any error the menu selection is cleared so no module appears active. On success the
		// card is shown and the personal tax note is toggled to match.
		if (error != null) {
			westPane.clearAllSelection();
		} else {
			cardl.show(content, cmd);
			if (cmd.equals("grsds")) {
				gsnotelb.setVisible(true);
			} else {
				gsnotelb.setVisible(false);
			}
		}
		return error;
	}

	// 本地化服务初始化
	private JComponent initBdhfw() {
		// A single table lists bdhData under group "BDHFW". Each row carries the service URL that
		// initmainpane copied into it.
		JPanel ec = new JPanel();
		ec.setBackground(Color.WHITE);
		ec.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));

		TablePane dqyPane = new TablePane("服务事项名称", "操作");
		dqyPane.setModel(bdhData, sfzhmgr, "BDHFW", "getSxmc");
		dqyPane.setBtnName("进入");
		dqyPane.setRowHeight(26);
		ec.add(dqyPane, "StartFill");
		JCScrollPane jsp = new JCScrollPane();
		jsp.setHeaderVisible(false);
		jsp.setViewportView(ec);
		jsp.setBackground(Color.WHITE);
		return jsp;
	}

	public JCMessageBox getSbdata() {
		JCMessageBox box = null;
		Map map = new HashMap();
		map.put("djxh", CurrentUser.get_DsdjXh());
		// An empty or null result counts as a failed query: refresh becomes visible and an error
		// box is returned for the caller to open.
		Map mapDjxx = Sbfsb.getJfdwdjxx();// 查询返回信息
		// 查询缴费单位登记信息
		if (mapDjxx != null && !mapDjxx.isEmpty()) {
			sbhmData = new Vector<HashMap<String, String>>();
			// 查询税务管理机关更换信息，如果更换了，以最新的为准。

			Map querymap = new HashMap();
			querymap.put("djxh", CurrentUser.get_DsdjXh());
			querymap.put("dqrq", CurrentUser.get_ServerDate());
			// If the server returns a change-of-authority record, every registration whose social
			// insurance authority is "440000" takes that record's tax authority code; the entries
			// are changed in place.
			WbJfdwdjxxVO sbfghrd = SpringBeanManager.sbfService
					.querySbfszsghrd(querymap);
			List djxx = (List) mapDjxx.get("djxx");
			// The registration list is stored on CurrentUser before the loop, and the loop walks
			// CurrentUser's list.
			CurrentUser.setJfdwsbfdjxx(djxx);
			if (djxx != null && !djxx.isEmpty()) {
				WbJfdwdjxxVO vo;
				HashMap m;
				// 对数据进行循环遍历,放入下拉框

				for (Iterator iterator = CurrentUser.getJfdwsbfdjxx().iterator(); iterator
						.hasNext();) {
					vo = (WbJfdwdjxxVO) iterator.next();
					// 社保管理机关为440000的登记信息以更换后的税务管理机关为准
					if (sbfghrd != null && vo.getSbgljgDm().equals("440000")) {
						vo.setSwgljgDm(sbfghrd.getSwgljgDm());
					}
					m = new HashMap();
					m.put(vo.getDwsbh(), vo.getDwsbh());

					sbhmData.add(m);
				}
			}
			sbh.setPreferredSize(new Dimension(170, 23));

			// 更新数据
			sbh.updateData(sbhmData);
			// More than one registration lets the user choose a number. Exactly one keeps the
			// combo disabled. Zero disables the controls and returns an information box early,
			// skipping the enabling steps below.
			if (sbhmData.size() > 1) {
				sbh.setEnabled(true);
			} else {
				if (sbhmData.size() == 0) {
					sbh.setEnabled(false);
					sbfbut.setEnabled(false);
					sbfloadbut.setVisible(false);
					return JCMessageBox.createInformationMessageBox(etpApp
							.getMainFrame(), "提示", "没有缴费单位登记信息，如有疑问，请联系您的专管员！");
				} else {
					sbh.setEnabled(false);
				}
			}
			sbfbut.setEnabled(true);
			sbfloadbut.setVisible(false);
			// 管理机关以24406开头时显示“企业养老保险差额补缴申报”按钮
			if (CurrentUser.get_Gljgdm() != null
					&& CurrentUser.get_Gljgdm().startsWith("24406")) {
				fsylbxbut.setVisible(true);

			}
		} else {
			sbfloadbut.setVisible(true);
			box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(),
					"提醒", "获取缴费单位登记信息出错，可能原因："
							+ "调用社保系统业务超时或接口失败，请稍候点击刷新按钮重试！");
		}

		return box;
	}

	/**
	 * 初始化并显示社保费面板
	 * 
	 * @param sbfqx
	 *            社保费权限值
	 * @return flag 内部版且有社保费权限时为1，否则为0
	 */
	public int showSbfpane(boolean sbfqx) {
		// Must run after initsbf, because it adds its card to sbfec and switches cardsbf. Each
		// call rebuilds the function card and adds it again.
		int flag = 0;// 返回的标志
		// Filing mode "0" selects the internal version bound to sbfAction; any other mode selects
		// the external version.
		if ("0".equals(CurrentUser.getSbfsbfs())) {
			map.put("sbfsb", initsbfsb());

			sbfec.add(map.get("sbfsb"), SBFSB);

			// Unit type "600" gets query only (3). Otherwise the permission flag chooses full
			// access (2) or queries and downloads (1). All three internal branches set the same
			// SbztVO on sbfAction.
			if (CurrentUser.getDwsbdjxx() != null
					&& CurrentUser.getDwsbdjxx().getJfdwlxDm() != null
					&& CurrentUser.getDwsbdjxx().getJfdwlxDm().equals("600")) {
				SbztVO vo = new SbztVO();
				vo.setSbztdm("01");
				vo.setSssxbm("SXA069000005");
				sbfAction.setSbztVO(vo);
				setSbfVis(3);

				cardsbf.show(sbfec, SBFSB);
			} else {
				if (sbfqx) {
					// The returned flag is 1 only in this case: internal version, permission
					// granted, and unit type not "600".
					flag = 1;
					// 作废申报设置状态值
					SbztVO vo = new SbztVO();
					vo.setSbztdm("01");
					vo.setSssxbm("SXA069000005");
					sbfAction.setSbztVO(vo);
					setSbfVis(2);
					// 显示正常面板
					cardsbf.show(sbfec, SBFSB);
				} else {
					// 作废申报设置状态值
					SbztVO vo = new SbztVO();
					vo.setSbztdm("01");
					vo.setSssxbm("SXA069000005");
					sbfAction.setSbztVO(vo);
					setSbfVis(1);
					cardsbf.show(sbfec, SBFSB);
				}
			}
		} else {
			map.put("sbfwb", initsbfwb());
			sbfec.add(map.get("sbfwb"), SBFWB);
			if (CurrentUser.getDwsbdjxx() != null
					&& CurrentUser.getDwsbdjxx().getJfdwlxDm() != null
					&& CurrentUser.getDwsbdjxx().getJfdwlxDm().equals("600")) {
				setSbfVis(3);
			} else {
				if (sbfqx) {
					setSbfVis(2);
				} else {
					setSbfVis(1);
				}
			}
			// The external version switches to its card once, after visibility has been set.
			cardsbf.show(sbfec, SBFWB);
		}
		return flag;

	}

	public void setCwbbData() {

		List data = new ArrayList();
		SbztVO vo = new SbztVO();
		try {
			SbzfAndBsb sbzfAndBsb = new SbzfAndBsb();
			Map map = sbzfAndBsb.queryCwbbBaxx();
			Map<String, String> zlbsxldmMap = null;
			// A filing result counts only when cwbblx is non-blank and not "00", and the sssx_dm
			// code must also be non-empty.
			if (map != null && !"00".equals(map.get("cwbblx"))
					&& StringUtils.isNotBlank((String) map.get("cwbblx"))) { // 备案成功

				CurrentUser.set_cwbb_nsqx((String) map.get("bsqx"));

				// 取能报送的表类型的描述和代码
				String cwbbsssxbm = (String) map.get("sssx_dm");
				String Kjzdzz_dm = (String) map.get("kjzdzz_dm");

				zlbsxldmMap = new HashMap<String, String>();
				if (cwbbsssxbm != null && !cwbbsssxbm.equals("")) {
					CurrentUser.setCwbbsssxdm(cwbbsssxbm);
					if (map.get("bs_qsrq") != null) {
						// The submission start date keeps its first ten characters, so the value
						// must have at least ten characters; a shorter one throws and the catch
						// below adds the error row.
						String s = String.valueOf(map.get("bs_qsrq"))
								.substring(0, 10);
						CurrentUser.setCwbb_bsqsrq(s);
					}
					String cwbblx_dm = (String) map.get("cwbblx"); // 例如 1,2
					String[] cwbblx_dms = cwbblx_dm.split(",");
					if (cwbblx_dms != null && cwbblx_dms.length > 0) {
						// 报表类型代码集合不大于1，说明目前只有一种报表没有其它
						if (cwbblx_dms.length == 1) {
							String sssx_dm = (String) map.get("sssx_dm");// 例如 SXA069000015_BSGN
							zlbsxldmMap.put(sssx_dm, cwbblx_dm);
							String gnmc = (String) map.get("bblxmc"); // 例如
																		// 小企业会计准则
							vo = new SbztVO();
							vo.setSssxmc(gnmc);
							vo.setSssxbm(CurrentUser.getCwbbsssxdm());
							vo.setCwbb_hjzddm(Kjzdzz_dm);
							vo.setCwbb_select("0");
							vo.setCwbbxx_zlbsxldm(zlbsxldmMap);
							data.add(vo);
						} else {// cwbb_select==1
							// Several types are paired by position across the three comma lists.
							// For cwbblx "1,2", sssx_dm "A,B" and bblxmc "X,Y" the map is {A:1,
							// B:2} and the list is [{A,X}, {B,Y}]. The sssx_dm and bblxmc lists
							// need at least as many parts as cwbblx, or the catch below adds the
							// error row.
							String sssx_dm = (String) map.get("sssx_dm");
							String[] sssx_dms = sssx_dm.split(",");
							String bblxmc = (String) map.get("bblxmc");
							String bblxmcs[] = bblxmc.split(",");

							List cwbbxxs = new ArrayList();
							for (int i = 0; i < cwbblx_dms.length; i++) {
								zlbsxldmMap.put(sssx_dms[i], cwbblx_dms[i]);
								Map cwbbxx = new HashMap();
								cwbbxx.put("sssx_dm", sssx_dms[i]);
								cwbbxx.put("bblxmc", bblxmcs[i]);
								cwbbxxs.add(cwbbxx);
							}
							vo = new SbztVO();
							vo.setSssxmc("SELECTCWBB");
							vo.setSssxbm("SELECTCWBB");
							vo.setCwbb_hjzddm(Kjzdzz_dm);
							vo.setCwbbxx_list(cwbbxxs);
							vo.setCwbb_select("1");
							vo.setCwbbxx_zlbsxldm(zlbsxldmMap);
							data.add(vo);
						}
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			// 获取财务报表类型超时或失败
			vo = new SbztVO();
			vo.setSssxbm("cwbblxhqsb");
			vo.setSssxmc("获取财务报表类型超时或失败，请检查网络后重新登录！");
			data.add(vo);
		}
		// 财务会计制度（准则）及核算软件备案
		vo = new SbztVO();
		vo.setSssxmc("财务会计制度（准则）及核算软件备案");
		vo.setSssxbm("CWBBZDBA");
		vo.setCzmc("cwbbzdba");
		vo.setGnid("DZSWJ_CWBB_001");
		data.add(vo);
		// 重点税源报送
		vo = new SbztVO();
		vo.setSssxmc("重点税源报送");
		vo.setSssxbm("CWBBXXBS");
		vo.setCzmc("zdsy");

		data.add(vo);
		// 大企业局数据报送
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

		// 定点企业管理
		if (!CurrentUser.get_yhlx().equals("02")) {
			vo = new SbztVO();
			vo.setSssxmc("定点企业管理 ");
			vo.setSssxbm("DQYJ_WB");
			vo.setCzmc("dqyj");
			data.add(vo);
		}

		// 信息采集功能配置
		List qyfplist = SpringBeanManager.qyfpService.queryWbXxcjgnpz();
		if (qyfplist != null && !qyfplist.isEmpty()) {
			QyfpWbfpgnpzVO qyfpvo = (QyfpWbfpgnpzVO) qyfplist.get(0);
			vo = new SbztVO();
			vo.setSssxmc(qyfpvo.getName());
			vo.setSssxbm("CWBBXXBS");
			vo.setCzmc(qyfpvo.getUrl());
			data.add(vo);
		}

		// Rows here are SbztVO objects, so their labels are read through getSssxmc rather than
		// getSxmc.
		cwbbpane.setModel(data, sfzhmgr, "CWBB", "getSssxmc");
		cwbbpane.setBtnName("填报");
		cwbbpane.setRowHeight(26);
		content.validate();
		content.repaint();

	}

	@SuppressWarnings( { "unchecked" })
	public void setNssbDataFromWeb() {
		List dlhfwVOList = CurrentUser.getYsbxxList();
		nssbpane.setModel(dlhfwVOList, sfzhmgr, "NSSB", "getGnMc");
		nssbpane.setRowHeight(35);
		nssbpane.validate();
		nssbpane.repaint();
		content.validate();
		content.repaint();
	}

	/**
	 * 重新初始化纳税申报面板
	 */
	public void reInitNssb() {
		// Only when the declaration button is visible: the cache is emptied so every module
		// rebuilds on its next selection, then the declaration button is pressed again.
		if (sbbtn[0].isVisible()) {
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

	public void showCardLayout(String cmd) {
		// Switches cards without building anything, so the card named by cmd must already be in
		// content.
		cardl.show(content, cmd);
	}

	public TablePane getCwbbpane() {
		return cwbbpane;
	}

	public void setCwbbpane(TablePane tablePane) {
		this.cwbbpane = tablePane;
	}

	private String getZqrlData(String yf) {
		String sbnszhqx = "";
		try {
			sbnszhqx = SpringBeanManager.sssqZbService.queryZqrl(yf);
		} catch (Exception e) {
			logger.error("获取征收日历失败。getZqrlData()");
		}
		// Returns "" when the query throws; the failure is only logged.
		return sbnszhqx;
	}

	public void tbgsjbxx(String nsqj, String dsdjxh, String djxhArray,
			String pzxh) {

		Document doc;
		Map<String, String> map;
		String reqxml = "";
		String resString = "";
		try {
			// Sends a "syncSbztSbsj" query for the given registration numbers and period; a null
			// pzxh is sent as "". CurrentUser is updated only when the request succeeds and the
			// reply parses. Any error, including a missing element in the reply path, is printed
			// and leaves CurrentUser unchanged.
			PubWebServiceImpl impl = new PubWebServiceImpl("queryData", "CX");
			map = new HashMap<String, String>();
			map.put("mtype", "syncSbztSbsj");
			map.put("djxh", djxhArray);
			map.put("zdjxh", dsdjxh);
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());
			map.put("nsqj", nsqj);
			if (pzxh != null) {
				map.put("pzxh", pzxh);
			} else {
				map.put("pzxh", "");
			}

			reqxml = impl.getDefaultRequestXML(map);
			impl.setRequestXml(reqxml);
			boolean processRes = impl.processRequest();
			if (processRes) {// 业务请求成功继续获取resString
				resString = impl.getResult();
				doc = DocumentHelper.parseText(resString);
				Element body = doc.getRootElement().element("returntype")
						.element("body");
				// The reply must contain returntype/body/grsdsxx/item under its root; only that
				// first item is read.
				Element item = body.element("grsdsxx").element("item");
				Gsnsrxx xx = loadGrsdsQjbl(item, dsdjxh);
				// 同步个所信息到用户中
				CurrentUser.setGsnsrxx(xx);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 查询社保费单位登记信息
	 */
	private List<Djjgnsr> getSbfdjxx() {
		List<Djjgnsr> resultLst = new ArrayList<Djjgnsr>();
		String reqxml = "";
		try {
			// Queries the social insurance registration service with the taxpayer id as condition.
			// An empty list comes back both when the request fails and when it throws; a thrown
			// error is also recorded on CurrentUser and logged.
			PubWebServiceImpl wsdqsimpl = new PubWebServiceImpl(
					"sbfDjxxService", "SBZS");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("nsrsbh", CurrentUser.get_Nsrsbh());// 设置纳税人识别号
			list.add(map);

			reqxml = PubWebServiceImpl.getRequestXML(list,
					"/tirippackage/businesscontent",
					"condition");

			wsdqsimpl.setRequestXml(reqxml);
			if (wsdqsimpl.processRequest()) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(wsdqsimpl.getResult(),
								"/tirippackage/returntype/body/item");
				resultLst = new ArrayList<Djjgnsr>();
				// Each returned item becomes one Djjgnsr with five fields read by XPath;
				// validateVtdNull is applied to every raw lookup result.
				for (VtdSelectResultWrapper temp : rst) {
					// 数据转换
					String nsrbm = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/nsrbm"));
					String swdjzh = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/swdjzh"));
					String nsrmc = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/nsrmc"));

					String swdjlb = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/swdjlb"));

					String gljgmc = StringEx.validateVtdNull(VtdXmlOperateUtil
							.selectByXpath(temp.getText(), "/item/gljgMc"));

					Djjgnsr vo = new Djjgnsr();
					vo.setNsrbm(nsrbm);
					vo.setSwdjzh(swdjzh);
					vo.setNsrmc(nsrmc);
					vo.setSwdjlb(swdjlb);
					vo.setGljgMc(gljgmc);
					resultLst.add(vo);
				}
			}
		} catch (Exception e) {
			CurrentUser.setErrorMsg("查询社保费登记信息失败：" + e);
			logger.info("从局端查询社保费登记信息失败：" + e);
		}
		return resultLst;
	}

	/**
	 * 解析个所纳税人信息。
	 */
	private static Gsnsrxx loadGrsdsQjbl(Element item, String dsdjxh) {
		// Every text field is trimmed to "", so a missing element becomes an empty string rather
		// than null.
		Gsnsrxx gsnsrxx = new Gsnsrxx();
		/* 名称、识别号、登录用户名 */
		gsnsrxx.setDjxh(dsdjxh);
		gsnsrxx.setNsrmc(StringUtils.trimToEmpty(item.elementText("nsrmc")));
		gsnsrxx.setNsrsbh(StringUtils.trimToEmpty(item.elementText("nsrsbh")));
		gsnsrxx.setDlyh(CurrentUser.get_Dlmc());

		/* 服务器时间 */
		gsnsrxx.setServiceDate(new Date(Long.parseLong(StringUtils
				.trimToEmpty(item.elementText("serverdate")))));

		/* 主管机关 */
		gsnsrxx.setHydm(StringUtils.trimToEmpty(item.elementText("hy_dm")));// 行业代码
		gsnsrxx.setLsgxdm(StringUtils.trimToEmpty(item.elementText("dwlsgx_dm")));// 隶属关系代码
		gsnsrxx.setDjzclxdm(StringUtils.trimToEmpty(item.elementText("djzclx_dm")));// 登记注册类型
																					// 代码
		gsnsrxx.setZgswskfjdm(StringUtils.trimToEmpty(item
				.elementText("zgswskfj_dm")));// 主管税务所科分局代码 ==>
												// 可能为空
		gsnsrxx.setZgswskfjmc(StringUtils.trimToEmpty(item
				.elementText("zgswskfj_mc")));
		gsnsrxx.setZgswjgbm(StringUtils.trimToEmpty(item.elementText("gljgdm")));// 主管税务机关编码
		gsnsrxx.setZgswjgmc(StringUtils.trimToEmpty(item.elementText("gljgmc")));
		String zsjgdm = StringUtils.trimToEmpty(item.elementText("zsjgdm"));// 主管征收机关编码
		// A blank collection authority code is filled from the first seven characters of a main
		// authority code longer than seven, plus "0000": "24401234567" gives "24401230000".
		if (StringUtils.isBlank(zsjgdm) && StringUtils.isNotBlank(gsnsrxx.getZgswjgbm())
				&& gsnsrxx.getZgswjgbm().length() > 7) {
			zsjgdm = gsnsrxx.getZgswjgbm().substring(0, 7) + "0000";
		}
		gsnsrxx.setZgzsjgbm(zsjgdm);
		gsnsrxx.setSsglydm(StringUtils.trimToEmpty(item.elementText("ssgly_dm")));// 税收管理员代码
		gsnsrxx.setLrrDm(StringUtils.trimToEmpty(item.elementText("lrr_dm")));// 录入人代码

		String apptype = StringUtils.trimToEmpty(item.elementText("apptype"));

		gsnsrxx.setApptype(apptype);
		gsnsrxx.setVtype(CurrentUser.getVtype());
		gsnsrxx.setYhlx(CurrentUser.get_yhlx());
		gsnsrxx.setCientVersion(CurrentUser.getCientVersion());
		// vtype为1时传递税务人员账号
		if ("1".equals(CurrentUser.getVtype())) {
			gsnsrxx.setSwryzh(CurrentUser.getSwryzh());
		}

		// 解析当前单位纳税人加载出的交易类型
		Element jyhlx = item.element("jyhlxs");
		// The transaction type list is set only when the jyhlxs element exists and holds at least
		// one "lx" child.
		if (jyhlx != null) {
			List<Element> lxs = jyhlx.elements("lx");
			if (lxs != null && !lxs.isEmpty()) {
				List<String> lxsStr = new ArrayList<String>();
				for (Element lx : lxs) {
					lxsStr.add(lx.getText());
				}
				gsnsrxx.setJyhlx(lxsStr);
			}
		}
		String ykwk = StringUtils.trimToEmpty(item.elementText("ykwkbj"));
		gsnsrxx.setYkwkbj(ykwk);
		String nsrzt = StringUtils.trimToEmpty(item
				.elementText("nsrztdm"));
		// Sets the personal tax status on CurrentUser as a side effect; showpane prefers this
		// value over the general status when checking the personal income tax module.
		CurrentUser.set_gsnsrztdm(nsrzt);
		return gsnsrxx;
	}

}
