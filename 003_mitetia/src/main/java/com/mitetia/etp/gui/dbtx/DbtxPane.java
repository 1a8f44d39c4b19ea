/*
 * Builds the to-do and notice home screen: a card layout whose main card holds notice and
 * tax-reminder tables, a table of applied matters and a column of shortcut buttons, and whose
 * second card shows one notice in detail. Table rows come from a DbtztxsjInce data source, and the
 * buttons forward action commands to a DbtxMgr that this pane creates during construction.
 * Double-clicking a notice row calls showPane to flip to the detail card, and showDbtxPane flips
 * back and reloads both notice tables. openWin opens a document frame or a voucher preview for one
 * applied matter. A DbtxSyncTimer is built from the user's update interval and started only when
 * auto-update is on.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.pzmanage.model.PzViewVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.dbtx.wsdqsxx.WsDqsPanel;
import com.mitetia.etp.gui.dbtx.xxdy.XxdyFrame;
import com.mitetia.etp.gui.fcazlsqgl.SearchZlsqInfoFrame;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.setting.CatxDialog;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.ws.WsFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTableHeader;
import craky.componentc.JCToggleButton;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Two cards share this panel, MAINPANE for the home screen and DBXXPANE for the detail view, so
 * only one is visible at a time.
 */
public class DbtxPane extends EtpPane {

	private static final long serialVersionUID = -215522375895465060L;

	/**
	 * Stays null until initCenterPane runs, so every button that takes it as listener must be
	 * wired after that point.
	 */
	private DbtxMgr dbtxmgr;// 控制

	/**
	 * Holds exactly two cards, MAINPANE and DBXXPANE, added at the end of the constructor.
	 */
	private CardLayout cardlayout;

	private EmptyComponent mainPane;// 主界面

	private DbtxxxPane dbtxxxPane;// 详细界面

	private DbtxSyncTimer timer;// 定时器

	private JCButton tzggBut;// 更多
	private JCButton tztgsxBut;// 刷新公告
	private JCButton sstxBut;// 更多
	private JCButton sstxsxBut;// 刷新涉税
	private JCButton sxBut;// 刷新
	private JCButton dfwBut;
	private JCButton lxrxxBut;// 联系人信息按钮
	private JMNorTable tzggTable;// 公告
	private JMNorTable sstxTable;// 涉税
	private JMNorTable dfwTable;
	private JMNorTable ybsxTable;// 已办事项

	private DbtztxsjInce dbtztxsj;

	/**
	 * 0 when the detail card was opened from the notice table, 1 from the tax-reminder table, as
	 * set by showPane; 0 before any detail is shown.
	 */
	private int type;

	private EtpApp etpApp;

	/**
	 * Set to the newest instance in each constructor, so a later DbtxPane replaces an earlier one
	 * here.
	 */
	public static DbtxPane pane;

	/**
	 * Must be loaded before the north and center panes are built, because every title bar draws it
	 * as its background.
	 */
	private Image bgimage;

	private final String TYST = "login/tyst/";
	private final String MAINPANE = "mainPane";
	private final String DBXXPANE = "dbtxxxPane";

	private boolean isSzsqy;

	/**
	 * Loaded from tbkg.properties in the config directory while the notice panel is built.
	 */
	public Config config;

	public JCButton dfwsqwd;

	// 办理事项表中当前选中的行
	private SssqZb sssqZbSelect = null;

	/**
	 * Both this and glbm are overwritten on each openWin call that takes the document branch.
	 */
	private NsrzhYwgnmkdy rstNsrzhYwgnmkdy = null;

	private String glbm = "";

	private static Logger logger = Logger.getLogger(DbtxPane.class);// 日志

	/**
	 * The build order matters: the north pane fills its tables, the center pane creates dbtxmgr,
	 * and only then can initAction attach listeners to buttons made in both panes.
	 */
	public DbtxPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.mgr = mgr;
		setLayout(cardlayout = new CardLayout());
		dbtztxsj = new DbtztxsjInce();

		this.etpApp = etpApp;
		DbtxPane.pane = this;

		bgimage = EtpUtil.getImage("dbtx/etp_dbtx_bg.png");
		mainPane = new EmptyComponent();
		mainPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		mainPane.setLayout(new BorderLayout(5, 5));
		mainPane.add(initNorthPane(), BorderLayout.NORTH);
		mainPane.add(initCenterPane(), BorderLayout.CENTER);
		initAction();
		add(mainPane, MAINPANE);
		add(dbtxxxPane = new DbtxxxPane(this), DBXXPANE);
		// The interval string is multiplied by 60000 and must come out whole, because setScale(0)
		// without rounding throws on a fraction; "5" gives 300000, "1.5" gives 90000, but
		// "1.00001" gives 60000.6 and fails. A product above Integer.MAX_VALUE makes parseInt
		// throw.
		BigDecimal sj = new BigDecimal(CurrentUser.getGxjg_sj());
		BigDecimal sjzh = new BigDecimal(60000);
		int hmint = Integer.parseInt(sj.multiply(sjzh).setScale(0).toString());
		timer = new DbtxSyncTimer(hmint);
		// 如果自动更新未开启，不触发定时器
		if ("true".equals(CurrentUser.getZdgx_fkxx())) {
			timer.startSchedule();
		}

	}

	/**
	 * Two equal-width cells side by side, notices left and tax reminders right, at a fixed height
	 * of 200.
	 */
	private EmptyComponent initNorthPane() {
		EmptyComponent ec = new EmptyComponent();
		ec.setPreferredSize(new Dimension(-1, 200));
		ec.setLayout(new GridLayout(0, 2));
		ec.add(initTzggPane());
		ec.add(initSstxPane());
		// Safe only here, after both cell builders have created tzggTable and sstxTable, since
		// showDbtxPane fills them straight away.
		showDbtxPane();
		return ec;
	}


	// 通知公告
	private JPanel initTzggPane() {
		// The title bar holds a single selected toggle tab on the left and a card of action
		// buttons on the right; the table area below is also a card layout with a single card.
		final JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBorder(new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
		BackgroudImagePanle titlepane = new BackgroudImagePanle(bgimage);
		titlepane.setPreferredSize(new Dimension(-1, 40));
		titlepane.setLayout(new BorderLayout());
		EmptyComponent pane1 = new EmptyComponent();
		// The tab image is 102 wide, while the bounds give the button 112 so the icon and text
		// fit.
		final JCToggleButton tzgg = titleBut("通知公告", EtpUtil.getIcon("dbtx/etp_dbtx_tzgg.png"), 102);
		tzgg.setSelected(true);
		tzgg.setBounds(10, 0, 112, 29);
		pane1.add(tzgg);
		titlepane.add(pane1, BorderLayout.CENTER);

		EmptyComponent pane2 = new EmptyComponent();
		CardLayout butlayout = new CardLayout();
		pane2.setLayout(butlayout);
		// 通知公告按钮
		EmptyComponent tzggec = new EmptyComponent();
		tzggec.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
		lxrxxBut = new JCButton("通讯信息确认");
		// Explicit indexes 0, 1, 2 fix the left-to-right order as contact confirmation, refresh,
		// more.
		tzggec.add(createTitleBut(lxrxxBut), 0);
		lxrxxBut.setPreferredSize(new Dimension(95, 22));
		lxrxxBut.setIcon(null);
		// 只有登记类型为1110且V_TYPE为0的用户才显示联系人信息按钮
		if (StringUtils.isNotBlank(CurrentUser.getKzztdjlxdm()) && "1110".equals(CurrentUser.getKzztdjlxdm()) && "0".equals(CurrentUser.getVtype())) {
			lxrxxBut.setVisible(true);
		} else {
			lxrxxBut.setVisible(false);
		}
		// The main application keeps this same button object as well.
		etpApp.setLxrxxButton(lxrxxBut);
		tztgsxBut = new JCButton("刷新");
		tzggec.add(createTitleBut(tztgsxBut), 1);
		tztgsxBut.setIcon(null);
		tzggBut = new JCButton("更多");
		tzggec.add(createTitleBut(tzggBut), 2);
		pane2.add(tzggec, "tzgg");

		titlepane.add(pane2, BorderLayout.EAST);
		EmptyComponent tablepane = new EmptyComponent();
		CardLayout tablelayout = new CardLayout();
		tablepane.setLayout(tablelayout);
		tablepane.add(tzggTablePane(), "tzgg");

		config = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");

		// Rollover and selected states reuse the normal image, so the single tab never changes
		// look when hovered or clicked.
		tzgg.setRolloverImage(tzgg.getImage());
		tzgg.setSelectedImage(tzgg.getImage());

		pane.add(titlepane, BorderLayout.NORTH);
		pane.add(tablepane, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * The background, rollover and pressed images are all scaled to width by 29, matching the
	 * title strip height.
	 */
	private JCToggleButton titleBut(String text, Icon icon, int width) {
		final JCToggleButton title = new JCToggleButton(text, icon);
		title.setPaintPressDown(false);
		title.setImage(EtpUtil.getImageBySize("dbtx/etp_dbtx_title_bg.png", new Dimension(width, 29)));
		title.setRolloverImage(EtpUtil.getImageBySize("dbtx/etp_dbtx_title_rollover.png", new Dimension(width, 29)));
		title.setSelectedImage(EtpUtil.getImageBySize("dbtx/etp_dbtx_title_pressed.png", new Dimension(width, 29)));
		title.setForeground(new Color(51, 51, 51));
		title.setFont(EtpUtil.getEtpfont("黑体", Font.PLAIN, 15));
		return title;
	}

	private JMNorTable dfwTablePane() {
		dfwTable = new JMNorTable();
		((JCTableHeader) dfwTable.getTable().getTableHeader()).setHeight(24);
		dfwTable.getTable().setRowSelectionAllowed(true);// 可以被选中
		dfwTable.getTable().setRowHeight(25);// 行高
		String[] columns_name = { "标题  ", "日期  " };
		Class<?>[] columnsClass = { DfwfgwdRowRenderer.class, DfwfgwdRowRenderer.class };
		String[] getMethodsName = { "getTitle", "getCreateDate" };
		dfwTable.setTableModel(columns_name, columnsClass, getMethodsName, null);

		dfwTable.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
		dfwTable.getTable().setRowSorter(null);
		dfwTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && dfwTable.getTable().getSelectedRow() != -1) {
					DfwfgwdVO vo = (DfwfgwdVO) dfwTable.getModel()
							.getSelectedRowData();
					try {
						EtpUtil.openWebSite(URLDecoder.decode(vo.getUrl(),
								"utf-8")
								+ "&un="
								+ URLEncoder.encode(SecurityUtil
										.encoderDES(CurrentUser.get_Yhbh()),
										"utf-8")
								+ "&up="
								+ URLEncoder.encode(
										CurrentUser.get_Password(), "utf-8"));
					} catch (Exception e1) {
						JCMessageBox box = JCMessageBox.createErrorMessageBox(
								etpApp.getMainFrame(), "错误",
								"打开得法网页错误，请点击【技术支持】联系客服人员！");
						box.setDetailMess(e1 + "");
						box.open();
					}

				}
			}
		});

		return dfwTable;
	}

	/**
	 * Each column reads its cell by calling the named getter on the row object, so rows must be
	 * Dbtztx objects with getBt and getFbsjstr.
	 */
	private JMNorTable tzggTablePane() {
		tzggTable = new JMNorTable();
		((JCTableHeader) tzggTable.getTable().getTableHeader()).setHeight(24);
		tzggTable.getTable().setRowSelectionAllowed(true);// 可以被选中
		tzggTable.getTable().setRowHeight(25);// 行高
		String[] columns_name = { "标题  ", "日期  " };
		Class<?>[] columnsClass = { DbtxRowRenderer.class, DbtxRowRenderer.class };
		String[] getMethodsName = { "getBt", "getFbsjstr" };
		tzggTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		tzggTable.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
		// With no sorter, view rows keep the loaded order, which the selected-row lookup below
		// relies on.
		tzggTable.getTable().setRowSorter(null);
		tzggTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && tzggTable.getTable().getSelectedRow() != -1) {
					// Type 0 tells the detail view the row came from the notices table.
					showPane(0, (Dbtztx) tzggTable.getModel().getSelectedRowData());
				}
			}
		});
		return tzggTable;
	}

	// 涉税提醒
	private JPanel initSstxPane() {
		// The buttons are hidden unless Zzhbs is "1", and showDbtxPane loads this table only in
		// that same case.
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBorder(new MatteBorder(1, 0, 1, 1, Color.LIGHT_GRAY));
		EmptyComponent title = createTitlePane("涉税提醒", EtpUtil.getIcon("dbtx/etp_dbtx_sstx.png"), 102);
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
		JCButton xxdyBut = new JCButton("信息订阅");
		ec.add(createTitleBut(xxdyBut), 0);
		xxdyBut.setPreferredSize(new Dimension(70, 22));
		xxdyBut.setIcon(null);
		xxdyBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// 客户端版本为02或CA类型为1时改为弹出CA提示框
				if (!"02".equals(CurrentUser.getCientVersion())
						&& !"1".equals(CurrentUser.getCaType())) {
					new XxdyFrame(etpApp);
				} else {
					new CatxDialog(etpApp, etpApp.getMainFrame(), "5");
				}

			}
		});
		sstxsxBut = new JCButton("刷新");
		// Insertion at indexes 0, then 0, then 1 gives the final order refresh, more, subscribe:
		// subscribe goes in first, refresh is put in front of it, and more is put between them.
		ec.add(createTitleBut(sstxsxBut), 0);
		sstxsxBut.setIcon(null);
		sstxBut = new JCButton("更多");
		ec.add(createTitleBut(sstxBut), 1);
		// Zzhbs不为1时隐藏订阅、刷新和更多按钮
		if (!"1".equals(CurrentUser.get_Zzhbs())) {
			xxdyBut.setVisible(false);
			sstxBut.setVisible(false);
			sstxsxBut.setVisible(false);
		}
		title.add(ec, BorderLayout.EAST);
		pane.add(title, BorderLayout.NORTH);
		pane.add(sstxTablePane(), BorderLayout.CENTER);
		return pane;
	}


	/**
	 * Same layout as the notice table; a double click opens the detail card with type 1.
	 */
	private JMNorTable sstxTablePane() {
		sstxTable = new JMNorTable();
		((JCTableHeader) sstxTable.getTable().getTableHeader()).setHeight(24);
		sstxTable.getTable().setRowSelectionAllowed(true);// 可以被选中
		sstxTable.getTable().setRowHeight(25);// 行高
		String[] columns_name = { "标题  ", "日期  " };
		Class<?>[] columnsClass = { DbtxRowRenderer.class, DbtxRowRenderer.class };
		String[] getMethodsName = { "getBt", "getFbsjstr" };
		sstxTable.setTableModel(columns_name, columnsClass, getMethodsName, null);

		sstxTable.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
		sstxTable.getTable().setRowSorter(null);
		sstxTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && sstxTable.getTable().getSelectedRow() != -1) {
					showPane(1, (Dbtztx) sstxTable.getModel().getSelectedRowData());
				}
			}
		});
		return sstxTable;
	}

	/**
	 * Builds the applied-matters table before the shortcut column, because the shortcut buttons
	 * need dbtxmgr.
	 */
	private EmptyComponent initCenterPane() {
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout(5, 5));
		ec.add(initYbsxPane(), BorderLayout.CENTER);
		// the manager hands this pane to the static syncs, which an earlier main window's timer may run now: made once
		// the table they refresh exists, before the links that take it as listener
		dbtxmgr = new DbtxMgr(this);
		ec.add(initCycxPane(), BorderLayout.EAST);
		return ec;
	}

	// 已办事项
	private JPanel initYbsxPane() {
		// Starts with refresh then sign-in; the reminder button, when added at index 0, ends up
		// first, giving reminder, refresh, sign-in.
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBorder(new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
		EmptyComponent title = createTitlePane("办理事项状态", EtpUtil.getIcon("dbtx/etp_dbtx_ybsx.png"), 122);
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
		sxBut = new JCButton("刷新");
		ec.add(createTitleBut(sxBut), 0);
		sxBut.setIcon(null);
		final JCButton qsBut = new JCButton("文书签收");
		ec.add(createTitleBut(qsBut), 1);
		qsBut.setPreferredSize(new Dimension(70, 22));
		qsBut.setIcon(null);
		qsBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new WsDqsPanel(etpApp).setVisible(true);
			}
		});
		// The sign-in button is built with its listener but kept invisible.
		qsBut.setVisible(false);
		// 客户端版本为02且V_TYPE=0时加入报送提醒按钮
		if ("02".equals(CurrentUser.getCientVersion()) && "0".equals(CurrentUser.getVtype())) {
			JCButton zlbstx = new JCButton("报送提醒");
			ec.add(createTitleBut(zlbstx), 0);
			zlbstx.setPreferredSize(new Dimension(70, 22));
			zlbstx.setIcon(null);
			zlbstx.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new SearchZlsqInfoFrame();// 报送提醒界面
				}
			});
		}
		pane.add(ybsxTablePane(), BorderLayout.CENTER);
		title.add(ec, BorderLayout.EAST);
		pane.add(title, BorderLayout.NORTH);
		return pane;
	}

	/**
	 * Row height 48 is about twice that of the notice tables, and the first rows are loaded here
	 * from getYbsxData rather than through refreshDbxxTable.
	 */
	private JMNorTable ybsxTablePane() {
		ybsxTable = new JMNorTable();
		((JCTableHeader) ybsxTable.getTable().getTableHeader()).setHeight(24);
		ybsxTable.getTable().setRowSelectionAllowed(true);// 可以被选中
		ybsxTable.getTable().setRowHeight(48);// 行高
		String[] columns_name = {
				"", "", "事项名称  ", "申请日期  ", "事项状态  ", "操作  " };
		Class<?>[] columnsClass = { YbsxRowRenderer.class,YbsxRowRenderer.class,YbsxRowRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class, YbsxZtCenterRenderer.class };
		// The two leading columns carry the status code and the matter uuid at width 0, and the
		// last column has no getter, so its renderer draws that cell.
		String[] getMethodsName = {
				"getSqzt_dm","getSssquuid","getYwgnmc","getSqrq","getSqzt_dmmc","" };
		ybsxTable.setTableModel(columns_name, columnsClass, getMethodsName, dbtztxsj.getYbsxData());
		// Widths line up index by index with the six columns above; the middle name column gets
		// 360.
		int[] columnsWidth = { 0,0,360,100,100,50 };
		int[] columnWidthModel = { 1,1,0,1,1,1 };
		ybsxTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		// Keeps the last selected row; when the selection clears, the row is -1 and the previous
		// value is kept rather than reset.
		ybsxTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = ybsxTable.getTable().getSelectedRow();
				if (row >= 0) {
					sssqZbSelect = (SssqZb) ybsxTable.getModel().getSelectedRowData();

				}
			}
		});
		return ybsxTable;
	}

	/**
	 * Null until a row in the applied-matters table has been selected.
	 */
	public SssqZb getSssqZbSelect() {
		return sssqZbSelect;
	}

	// 常用查询
	private JPanel initCycxPane() {
		// A fixed 250-wide column of icon buttons that all send their action command to dbtxmgr.
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new BorderLayout());
		pane.setPreferredSize(new Dimension(250, -1));
		pane.setBorder(new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
		EmptyComponent title = createTitlePane("快捷链接", EtpUtil.getIcon("dbtx/etp_dbtx_cycx.png"), 102);
		pane.add(title, BorderLayout.NORTH);
		EmptyComponent ssbbx = new EmptyComponent();
		ssbbx.setBorder(new MatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
		ssbbx.setLayout(new FlowLayout(FlowLayout.LEADING, 18, 5));
		String[] names = { "门户网站", "税率计算", "翼税网" };
		String[] images = { "etp_tyst_web_gdds.png", "etp_tyst_web_sljs.png", "etp_tyst_web_ysw.png" };
		String[] actions = { "ETP_TYST_SSBBX_GDDS", "ETP_TYST_SSBBX_SLJS", "ETP_TYST_SSBBX_YSW" };
		JCButton[] bsfwBut = new JCButton[names.length];
		// names, images and actions are parallel arrays read at the same index, so all three must
		// have the same length.
		for (int i = 0; i < bsfwBut.length; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].setActionCommand(actions[i]);
			bsfwBut[i].addActionListener(dbtxmgr);
			ssbbx.add(bsfwBut[i]);
		}
		if (isSzsqy) {
			JCButton dfwfgwd = createBut("专家咨询", "etp_tyst_web_dfwfgwd.png");
			ssbbx.add(dfwfgwd);
			dfwfgwd.addActionListener(dfwBut.getActionListeners()[0]);
		}
		// Public so other classes can reach this button; its command is ETP_DBTX_SQWD.
		dfwsqwd = createBut("翼税问答", "etp_tyst_web_dfwsqwd.png");
		dfwsqwd.setActionCommand("ETP_DBTX_SQWD");
		dfwsqwd.addActionListener(dbtxmgr);
		ssbbx.add(dfwsqwd);
		// The phone binding and binding management buttons appear only for client version "01"
		// with CA type "0".
		if ("01".equals(CurrentUser.getCientVersion())
				&& "0".equals(CurrentUser.getCaType())) {
			JCButton sjbd = createBut("手机绑定", "etp_sys_yddbd.png");
			sjbd.setActionCommand("ETP_SYS_YDDBD");
			sjbd.addActionListener(dbtxmgr);
			JCButton bdcx = createBut("绑定管理", "etp_sys_bdcx.png");
			bdcx.setActionCommand("ETP_SYS_BDCX");
			bdcx.addActionListener(dbtxmgr);
			ssbbx.add(sjbd);
			ssbbx.add(bdcx);
		}
		pane.add(ssbbx, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Each button gets dbtxmgr as listener plus a command string that tells the manager which
	 * button was pressed.
	 */
	private void initAction() {
		tzggBut.addActionListener(dbtxmgr);
		tzggBut.setActionCommand("ETP_DBTX_MORE_TZGG");
		sstxBut.addActionListener(dbtxmgr);
		sstxBut.setActionCommand("ETP_DBTX_MORE_SSTX");
		tztgsxBut.addActionListener(dbtxmgr);
		tztgsxBut.setActionCommand("ETP_DBTX_SX_TZGG");
		lxrxxBut.addActionListener(dbtxmgr);
		lxrxxBut.setActionCommand("ETP_DBTX_LXRXXQR");
		sstxsxBut.addActionListener(dbtxmgr);
		sstxsxBut.setActionCommand("ETP_DBTX_SX_SSTX");
		sxBut.addActionListener(dbtxmgr);
		sxBut.setActionCommand("ETP_DBTX_SX");
	}

	/**
	 * Loads the row into the detail pane before flipping to it, and stores the source type for
	 * getType.
	 */
	public void showPane(int type, Dbtztx vo) {
		this.type = type;
		dbtxxxPane.setDbtxxxData(vo);
		cardlayout.show(this, DBXXPANE);
	}

	/**
	 * Flips back to the main card and reloads both notice tables with a fresh Dbtztxcj query
	 * object each time.
	 */
	public void showDbtxPane() {

		cardlayout.show(this, MAINPANE);

		tzggTable.setPageData(dbtztxsj.gettopDbtz(new Dbtztxcj()));

		if ("1".equals(CurrentUser.get_Zzhbs())) {
			sstxTable.setPageData(dbtztxsj.gettopDbtx(new Dbtztxcj()));
		}
	}

	/**
	 * A fixed-width label shows the tab image, and the text label is placed at absolute bounds (0,
	 * 2, width, 25) on top of it; the outer label is 10 wider than the image.
	 */
	private EmptyComponent createTitlePane(String text, Icon icon, int width) {
		BackgroudImagePanle titlepane = new BackgroudImagePanle(bgimage);
		titlepane.setLayout(new BorderLayout());
		titlepane.setPreferredSize(new Dimension(-1, 40));
		JCLabel title = new JCLabel(EtpUtil.getIconBySize("dbtx/etp_dbtx_title_bg.png", new Dimension(width, 29)));
		title.setPreferredSize(new Dimension(width + 10, -1));
		title.setVerticalAlignment(JCLabel.TOP);
		title.setHorizontalAlignment(JCLabel.RIGHT);
		JCLabel tc = new JCLabel(text, icon, JCLabel.RIGHT);
		tc.setForeground(new Color(51, 51, 51));
		tc.setFont(EtpUtil.getEtpfont("黑体", Font.PLAIN, 15));
		tc.setBounds(0, 2, width, 25);
		title.add(tc);
		titlepane.add(title, BorderLayout.WEST);
		return titlepane;
	}

	/**
	 * Normal and focus share one image, and the text sits left of the arrow icon; callers that
	 * need another size or no arrow reset them afterwards.
	 */
	private JCButton createTitleBut(JCButton but) {
		Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
		Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
		Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);
		but.setImage(image);
		but.setFocusImage(image);
		but.setRolloverImage(imagerollover);
		but.setPressedImage(imagepressd);
		but.setHorizontalTextPosition(JCButton.LEFT);
		but.setPreferredSize(new Dimension(45, 22));
		but.setForeground(new Color(200, 87, 10));
		but.setIcon(EtpUtil.getIcon("dbtx/more/etp_dbtx_more_arrow.png"));
		return but;
	}

	/**
	 * A 58 by 61 button with a 38 by 38 icon above centered text; rollover and pressed share one
	 * highlight image.
	 */
	private JCButton createBut(String name, String image) {
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		Image imagemaniplate = EtpUtil.getImage(TYST + "etp_tyst_but_bg.png", true);
		JCButton but = new JCButton(name, EtpUtil.getIconBySize(TYST + image, new Dimension(38, 38)));
		but.setImage(imagenormal);
		but.setPressedImage(imagemaniplate);
		but.setRolloverImage(imagemaniplate);
		but.setFocusImage(imagenormal);
		but.setPreferredSize(new Dimension(58, 61));
		but.setIconTextGap(2);
		but.setVerticalTextPosition(AbstractButton.BOTTOM);
		but.setHorizontalTextPosition(AbstractButton.CENTER);
		return but;
	}

	// 添加已办业务打开新界面逻辑
	public void openWin(SssqZb sssqZb) {
		// 申请状态为12、01、23时打开文书界面，否则打开凭证预览
		if ("12".equals(sssqZb.getSqzt_dm()) || "01".equals(sssqZb.getSqzt_dm()) || "23".equals(sssqZb.getSqzt_dm())) {
			// Status codes 12, 01 and 23 take this document branch: the function code picks the
			// module record, and then picks which frame opens.
			glbm =sssqZb.getYwgnbm();

			rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService
					.queryNsrzhYwgnmkdyByGlbm(glbm);

			// Codes in the KP_YWGNBMS list open the older WsFrame; every other code opens a
			// WsCllFrame.
			if (EnumUtil.getSssxBM("KP_YWGNBMS").contains(glbm)) {
				JCFrame frame = new WsFrame(etpApp, rstNsrzhYwgnmkdy, sssqZb.getSqzt_dm());
				ModelUtil.newInstance().setModel(etpApp.getMainFrame(), frame);
			} else {
				JCFrame wsframe = null;
				// This one code must first fetch its initial XML from the server; if that fails,
				// an error with the user's stored message is shown and no frame opens.
				if ("SXA043001001".equalsIgnoreCase(glbm)) {
					// 先从服务端获取初始化报文
					WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
					if (!wsCllDzbdFileUtil.getInitXMLFromService(glbm)) {
						JCMessageBox box = JCMessageBox.createErrorMessageBox(
								etpApp.getMainFrame(), "申报文书错误",
								"申报文书错误:" + CurrentUser.getErrorMsg());
						box.open();
						return;
					}
					wsframe = new WsCllFrame(etpApp, rstNsrzhYwgnmkdy, glbm,
							sssqZb.getSqzt_dm());
					ModelUtil.newInstance().setModel(etpApp.getMainFrame(),
							wsframe);
				} else {
					wsframe = new WsCllFrame(etpApp, rstNsrzhYwgnmkdy, glbm,
							sssqZb.getSqzt_dm());
					ModelUtil.newInstance().setModel(etpApp.getMainFrame(),
							wsframe);
				}
			}

		} else {
			// The preview gets three lists in fixed order: application forms, attached standard
			// documents and attached files.
			List<Object> dataList = new ArrayList<Object>();
			Pzxx pzxx = new Pzxx();
			pzxx.setUuid(sssqZb.getSssquuid());
			Pzxx rstPzxx = SpringBeanManager.pzManageService.queryWsPzzlxxByBeanClause(pzxx);
			dataList.add(rstPzxx.getSqbList());// 申请表
			dataList.add(rstPzxx.getFbzlList());// 附报资料-制式文书
			dataList.add(rstPzxx.getPfwjList());// 附报资料-附报文件
			// 资料全为空 不允许预览
			if (rstPzxx.getSqbList().size() <= 0
					&& rstPzxx.getFbzlList().size() <= 0
					&& rstPzxx.getPfwjList().size() <= 0) {
				// All three lists are read with size(), so the query must return non-null lists;
				// when all are empty, OpenWs is set to false and nothing opens.
				logger.error("获取不到凭证和附报资料信息，uuid："
						+ sssqZb.getSssquuid());
				CurrentUser.setOpenWs(false);
				return;
			}
			PzViewVO vo = new PzViewVO();
			vo.setDateList(dataList);
			vo.setSxmc(sssqZb.getYwgnmc());
			vo.setSqrq(sssqZb.getSqrq());
			// The completion date is left as an empty string when the matter has none.
			vo.setHzrq(null != sssqZb.getSjbj_rq() ? DateUtil.format(sssqZb
					.getSjbj_rq()) : "");
			String tjrmc = SpringBeanManager.pzManageService.querySqtjrBySssquuid(sssqZb.getSssquuid());
			vo.setSqtjr(tjrmc);
			// The status text is built from the function code, the status name, the void flag and
			// the status code together.
			vo.setSqzt(dbtztxsj.getSqztMc(sssqZb.getYwgnbm(),
					sssqZb.getSqzt_dmmc(), sssqZb.getZf_bz(), sssqZb.getSqzt_dm()));
			PzViewFrame pzview = new PzViewFrame(vo, "SQ");
			ModelUtil.newInstance().setModel(etpApp.getMainFrame(),
					pzview);
		}
	}


	/**
	 * Reloads the applied-matters table from the data source and redraws the page it is on.
	 */
	public void refreshDbxxTable() {
		ybsxTable.setPageData(dbtztxsj.getYbsxData());
		ybsxTable.updateCurPage();
	}

	public boolean isSzsqy() {
		return isSzsqy;
	}

	public DbtxMgr getDbtxmgr() {
		return dbtxmgr;
	}

	public DbtxxxPane getDbtxxxPane() {
		return dbtxxxPane;
	}

	public DbtztxsjInce getDbtztxsj() {
		return dbtztxsj;
	}

	/**
	 * 0 for notices, 1 for tax reminders, as last set by showPane.
	 */
	public int getType() {
		return type;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public JMNorTable getYbsxTable() {
		return ybsxTable;
	}

	public JMNorTable getTzggTable() {
		return tzggTable;
	}

	public JMNorTable getSstxTable() {
		return sstxTable;
	}

	public JMNorTable getDfwTable() {
		return dfwTable;
	}

	public DbtxSyncTimer getTimer() {
		return timer;
	}
}
