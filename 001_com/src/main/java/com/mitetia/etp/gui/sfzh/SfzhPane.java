/*
 * Builds a screen whose main panel holds a top bar, a left menu of six toggle buttons and a center
 * card layout. The top bar has a period combo (zsqj), a swjg combo and a refresh button. The
 * center card layout has cwxx, zsdl, lyxm and blank cards. The selected period and swjg feed
 * sfzhService queries that decide which menu entries are visible, and updateMenuPane then clicks
 * the first visible one so that SfzhMgr shows its card. A public static field exposes the live
 * instance, and SfzhMgr uses it for the shared selected-row index and the sync timer. The timer
 * runs a first sync on construction and is scheduled only when CurrentUser.getZdgx_fkxx() is
 * "true".
 */
package com.mitetia.etp.gui.sfzh;

import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.sb.sbPub.SbFrame;
import com.mitetia.etp.gui.sfzh.syncdata.SfzhSyncTimer;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCTable;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;

public class SfzhPane extends EtpPane {
	private static final long serialVersionUID = 4286785915731354648L;

	/**
	 * Added to the zsqj combo only after its initial data and selection are set in initInfoPane.
	 */
	private SfzhZsqjItemListener zsqjListener;

	/**
	 * Added to the swjg combo only after updateSwjgData has filled it, so the initial load is not
	 * reported to it.
	 */
	private SfzhSwjgItemListener swjgListener;

	/** 征收期间选择框架 */
	private JMapComboBox zsqj;
	/** 税务机关选择框架 */
	private JMapComboBox swjg;

	/** 申报征收主面板 */
	private EmptyComponent mainPane;

	private JButtonMenu westPane;

	private JPanel centerPane;

	/**
	 * Switches the cards of contentPane by name ("cwxxpane", "zsdlpane", "lyxmpane" or
	 * "blankpane"). It is assigned in initCenterPane and is null before that.
	 */
	private CardLayout cardlayout;

	private SfzhMgr sfzhmgr;

	/** 信息面板 */
	private BackgroudImagePanle infoPane;

	/** 内容面板 */
	private EmptyComponent contentPane;

	private EmptyComponent cwxxPane;

	private EmptyComponent zsdlPane;
	
	private EmptyComponent lyxmPane;

	private ZsdlPanel zsdlPanel;

	private CwxxPanel cwxxPanel;
	
	private LyxmPanel lyxmPanel;

	/** 征收面板模块按钮 */
	private JCToggleButton[] zsdlBut;

	/** 征收期间数据 */
	private Vector<HashMap<String, String>> zsqjData;

	/** 税务机关数据 */
	private Vector<HashMap<String, String>> swjgData;

	/** 当前申报征收面板实例 */
	public static SfzhPane sfzhpane;

	/** 同步定时器 */
	private SfzhSyncTimer timer = new SfzhSyncTimer(Double.valueOf(Double.parseDouble(CurrentUser.getGxjg_sj()) * 60d
			* 1000d));

	private SfzhService sfzhService;

	/** 锁定页面时选中的行号 */
	private int paneSelectRowIndex;
	
	public SfzhPane(EtpApp etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		// The timer's interval was computed at field initialisation as CurrentUser.getGxjg_sj()
		// parsed as a double times 60 × 1000; "5" gives 300000.0. A non-numeric value fails there,
		// before this body runs.
		this.timer.doFirstSync();// 第一次不等待
		this.setLayout(new CardLayout());
		this.etpApp = etpApp;
		// Set before initUI, because updateMenuPane clicks a menu button and SfzhMgr then writes
		// the selected-row index through this static field.
		sfzhpane = this;
		// Must exist before initUI, which passes it to the menu model and adds it to the refresh
		// button.
		sfzhmgr = new SfzhMgr(this);
		// Needed before initUI, since updateSwjgData and isMbShow query it.
		sfzhService = SpringBeanManager.sfzhService;
		zsqjListener = new SfzhZsqjItemListener(this);
		swjgListener = new SfzhSwjgItemListener(this);
		// Period data comes first: initInfoPane loads it into the zsqj combo, and both the swjg
		// query and the cwxx panel read the selected period.
		initZsqjData();
		mainPane = new EmptyComponent();
		mainPane.setName("mainpane");
		initUI();
		this.add(mainPane,mainPane.getName());
		// The constant-first comparison treats a null setting as false.
		if ("true".equals(CurrentUser.getZdgx_fkxx())) {
			this.timer.startSchedule();
		}
	}

	private void initUI() {
		mainPane.setLayout(new BorderLayout());
		// 初始化主面板面
		initMainPane();
		// Runs last because it needs the menu buttons, the card layout and contentPane built by
		// initMainPane.
		updateMenuPane();
	}

	public void initMainPane() {
		westPane = new JButtonMenu();
		centerPane = new JPanel();
		centerPane.setBackground(Color.WHITE);
		centerPane.setLayout(new BorderLayout());

		infoPane = new BackgroudImagePanle(EtpUtil.getImage("dbtx/etp_dbtx_bg.png"));

		initInfoPane();
		initWestPane();
		initCenterPane();
		 
		mainPane.add(westPane, BorderLayout.WEST);
		mainPane.add(centerPane, BorderLayout.CENTER);
		mainPane.add(infoPane, BorderLayout.NORTH);
	}

	/**
	 * 初始化左侧导航栏
	 */
	private void initWestPane() {
		// The three arrays are parallel: index i gives the label, icon and action command of
		// button i. Their order must match mbTypes in updateMenuPane.
		final String[] names = { "税费申报缴纳", "账务报表和信息报送", "代扣代缴、代收代缴",
				"委托代征", "代售印花税票", "建筑业项目信息报送" };
		final String[] icons = { "sfzh/etp_sfzh_but_1.png","sfzh/etp_sfzh_but_0.png",
				"sfzh/etp_sfzh_but_2.png","sfzh/etp_sfzh_but_3.png","sfzh/etp_sfzh_but_4.png","sfzh/etp_sfzh_but_4.png" };
		final String[] actions = { "ETP_SFZH_ZSDLFS-01", "ETP_SFZH_CWXXHXXBS", "ETP_SFZH_ZSDLFS-02",
				"ETP_SFZH_ZSDLFS-03","ETP_SFZH_ZSDLFS-04","ETP_SFZH_JZYXM" };

		zsdlBut = new JCToggleButton[names.length];
		westPane.setButtonMenuModel(zsdlBut, names, icons, sfzhmgr, actions);
		westPane.setButtonMenuWidth(160);
		westPane.setButtonHeight(35);

		JCLabel notelb = new JCLabel(EtpUtil.getIcon("sfzh/etp_sfzh_note.png"));

		notelb.setBorder(new EmptyBorder(15, 0, 0, 0));

		westPane.add(notelb);

	}
	
	/**
	 * Hides each entry that isMbShow rejects and remembers the first visible index. The
	 * ETP_SFZH_CWXXHXXBS entry stays visible whatever its query returns, but isMbShow is still
	 * called for it, since that call is evaluated first.
	 */
	public void updateMenuPane() {
		int start = -1;
		String[] mbTypes = new String[] { "01", "ETP_SFZH_CWXXHXXBS", "02", "03" ,"04","ETP_SFZH_JZYXM"};
		for (int i = 0; i < mbTypes.length; ++i) {
			// 判断是否显示
			if (!this.isMbShow(mbTypes[i])&&!mbTypes[i].equals("ETP_SFZH_CWXXHXXBS")) {
				westPane.setMenuItemVisible(i, false);
			} else {
				westPane.setMenuItemVisible(i, true);
				if (start == -1) {
					start = i;
				}
			}
		}
		if (start != -1) {
			// Selections are cleared first so that the click puts the button into the selected
			// state, which is the change SfzhMgr.itemStateChanged acts on.
			westPane.clearAllSelection();
			zsdlBut[start].doClick();
		}else{
			cardlayout.show(contentPane,"blankpane");
		}
	}

	private void initInfoPane() {
		infoPane.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
		infoPane.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 0));

		EmptyComponent timeinfo = new EmptyComponent();
		timeinfo.setLayout(new LineLayout(3, 0, 0, 0));
		JCLabel zssj = new JCLabel("征收期:", UIResourceManager.getIconByName("calendar_button.png"), SwingConstants.LEADING);

		zsqj = new JMapComboBox();
		zsqj.setPreferredSize(new Dimension(100, 25));
		zsqj.updateData(this.zsqjData);
		// Index 0 is the newest month from initZsqjData.
		zsqj.setSelectedIndex(0);
		zsqj.addItemListener(zsqjListener);

		timeinfo.add(zssj, "Start");
		timeinfo.add(zsqj, "Start");

		EmptyComponent swjginfo = new EmptyComponent();
		swjginfo.setLayout(new LineLayout(3, 0, 0, 0));
		JCLabel lbswjg = new JCLabel("税务机关:", EtpUtil.getIcon("qyxx/etp_qyxx_but_2.png"), SwingConstants.LEADING);

		swjg = new JMapComboBox();
		swjg.setPreferredSize(new Dimension(200, 25));
		// It needs zsqj already selected, because it queries by the selected period.
		updateSwjgData();

		swjginfo.add(lbswjg, "Start");
		swjginfo.add(swjg, "Start");
		swjg.addItemListener(swjgListener);

		JCButton ref = new JCButton();
		EmptyComponent butCom = createRefreshBut(ref);

		infoPane.add(timeinfo);
		infoPane.add(swjginfo);
		infoPane.add(butCom);
	}

	private EmptyComponent createRefreshBut(JCButton but) {
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 9));
		Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
		Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
		Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);

		but.setImage(image);
		but.setFocusImage(image);
		but.setRolloverImage(imagerollover);
		but.setPressedImage(imagepressd);
		but.setHorizontalTextPosition(SwingConstants.RIGHT);
		but.setPreferredSize(new Dimension(45, 22));

		but.setText("刷新");
		but.setForeground(new Color(200, 87, 10));

		// SfzhMgr.actionPerformed acts only on the "SFZH_REFRESH" command set below.
		but.addActionListener(sfzhmgr);

		but.setActionCommand("SFZH_REFRESH");

		ec.add(but);

		return ec;
	}

	public void initCenterPane() {
		contentPane = new EmptyComponent();

		// Kept in cardlayout so that SfzhMgr and updateMenuPane can switch cards by name.
		contentPane.setLayout(cardlayout = new CardLayout());
		initContentPane();
		centerPane.add(contentPane, BorderLayout.CENTER);
	}

	private void initContentPane(){
		cwxxPane = new EmptyComponent();
		zsdlPane = new EmptyComponent();
		lyxmPane = new EmptyComponent();
		// The blank card has no field; updateMenuPane shows it by the name "blankpane" when no
		// entry is visible.
		EmptyComponent blankPane=new EmptyComponent();
		cwxxPane.setName("cwxxpane");
		zsdlPane.setName("zsdlpane");
		lyxmPane.setName("lyxmpane");
		initCwxxPane();
		initZsdlfsPane();
		initLyxmPane();
		contentPane.add(cwxxPane,cwxxPane.getName());
		contentPane.add(zsdlPane,zsdlPane.getName());
		contentPane.add(lyxmPane,lyxmPane.getName());
		contentPane.add(blankPane,"blankpane");
	}
	
	private void initCwxxPane() {
		cwxxPane.setLayout(new GridLayout());
		// The panel gets the period selected at construction, which is index 0 of the zsqj combo.
		cwxxPanel = new CwxxPanel(getZsqjTimeStr());
		cwxxPane.add(cwxxPanel);
	}

	private void initZsdlfsPane() {
		zsdlPane.setLayout(new GridLayout());
		// Starts on type "01", the type of the first menu entry; SfzhMgr changes it through
		// setMbtype.
		zsdlPanel = new ZsdlPanel("01");
		zsdlPane.add(zsdlPanel);
	}
	
	private void initLyxmPane() {
		lyxmPane.setLayout(new GridLayout());
		lyxmPanel = new LyxmPanel();
		lyxmPane.add(lyxmPanel);
	}
	
	/**
	 * Reloads only the table behind the selected entry: button 1 (ETP_SFZH_CWXXHXXBS) means the
	 * cwxx table, and any other selection means the zsdl table. Afterwards the row at
	 * paneSelectRowIndex is selected again only if it lies within the new row count; index 7 on a
	 * 5-row page is skipped.
	 */
	public void updateZsdlPanelZt() {
		if (this.zsdlBut[1] != null && this.zsdlBut[1].isSelected()) {
			JCTable jt=getCwxxPanel().getPagingTable().getTable();
			// As in SfzhMgr, the sorter is present only during setPageData and updateCurPage and
			// is removed afterwards.
			getCwxxPanel().getPagingTable().getTable().setRowSorter(new TableRowSorter<TableModel>(jt.getModel()));//标记手动排序
			getCwxxPanel().getPagingTable().setPageData(getCwxxPanel().getPageTableData());
			getCwxxPanel().getPagingTable().updateCurPage();
			this.getCwxxPanel().getPagingTable().getTable().setRowSorter(null);
			if (paneSelectRowIndex >= 0 && paneSelectRowIndex < jt.getRowCount())
				jt.setRowSelectionInterval(paneSelectRowIndex, paneSelectRowIndex);
			
		} else {
			//因为征收方式太多，我们只要当前显示的就行
			if (this.getZsdlPanel() == null) {
				// Returns without change when called before initZsdlfsPane has created the panel.
				return;
			}
			JCTable jt=getZsdlPanel().getPagingTable().getTable();
			getZsdlPanel().getPagingTable().getTable().setRowSorter(new TableRowSorter<TableModel>(jt.getModel()));//标记手动排序
			getZsdlPanel().getPagingTable().setPageData(getZsdlPanel().getPageTableData());
			getZsdlPanel().getPagingTable().updateCurPage();
			this.getZsdlPanel().getPagingTable().getTable().setRowSorter(null);
			if (paneSelectRowIndex >= 0 && paneSelectRowIndex < jt.getRowCount())
				jt.setRowSelectionInterval(paneSelectRowIndex, paneSelectRowIndex);
			
		}

	}
	
	/** 设置征收期间数据 */
	private void initZsqjData() {
		// Adds one single-entry map per month, with key "yyyyMM" and label "yyyy年MM月". The months
		// run from the server month back to February of the previous year, inclusive and newest
		// first. For month M this gives 11 + M entries, e.g. 16 when M is 5.
		this.zsqjData = new Vector<HashMap<String, String>>();

		Calendar ca = Calendar.getInstance();
		ca.setTime(CurrentUser.get_ServerDate());
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
		Calendar tempca = Calendar.getInstance();
		tempca.setTime(CurrentUser.get_ServerDate());
		tempca.add(Calendar.YEAR, -1);
		// Calendar months are zero-based, so 1 means February.
		tempca.set(Calendar.MONTH, 1);
		tempca.set(Calendar.DAY_OF_MONTH, 1);
		String tmp = sdf1.format(tempca.getTime());
		boolean isdone = false;
		while (!isdone) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(sdf1.format(ca.getTime()), sdf2.format(ca.getTime()));

			zsqjData.add(map);
			// The stop month is added before the loop ends, so it is the last entry. It always
			// lies before the start month, so stepping back one month at a time reaches it.
			if (sdf1.format(ca.getTime()).equals(tmp)) {
				isdone = true;
			}
			ca.add(Calendar.MONTH, -1);
		}
	}

	/**
	 * Queries by the selected period and the user's djxh and turns each row into a single-entry
	 * map from SWJGDM to SWJGJC. A null or empty result leaves the combo with no entries.
	 */
	public void updateSwjgData() {
		this.swjgData = new Vector<HashMap<String, String>>();
		Map<String, String> param = new HashMap<String, String>();
		param.put("nsqj", getZsqjTimeStr());
		param.put("djxh", CurrentUser.get_Djxh());
		List<Map<String, String>> swjgs = sfzhService.querySwjgData(param);
		boolean contains = false;
		if (swjgs != null && !swjgs.isEmpty()) {
			for (Map<String, String> swjg : swjgs) {
				HashMap<String, String> smap = new HashMap<String, String>();
				smap.put(swjg.get("SWJGDM"), swjg.get("SWJGJC"));
				if (swjg.get("SWJGDM").equals(CurrentUser.get_Djgljgdm()))
					contains = true;
				this.swjgData.add(smap);
			}
		}
		this.swjg.updateData(this.swjgData);
		// The user's own code is preselected only when the query returned it and it is not blank.
		if (contains && !"".equals(StringUtils.trimToEmpty(CurrentUser.get_Djgljgdm())))
			this.swjg.setSelectedValue(CurrentUser.get_Djgljgdm());
	}

	/**
	 * 判断模板是否显示
	 */
	private boolean isMbShow(String mbtype){
		// An entry is shown when querySbztData finds any record for its zsdlfs, ywlcdm and sssxdm
		// within the selected swjg and period. Keys missing from getMbinitData's map are passed as
		// null.
		boolean show = false;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("djxh", CurrentUser.get_Djxh());
		Map<String, Object> mbdata = SfzhPane.getMbinitData(mbtype);
		map.put("zsdlfs", mbdata.get("zsdlfs"));
		map.put("ywlcdm", mbdata.get("ywlcdm"));
		map.put("sssxdm", mbdata.get("sssxdm"));
		map.put("swjgdm", this.getSwjgStr());
		map.put("nsqj", this.getZsqjTimeStr());
		List<SbztVO> data = sfzhService.querySbztData(map);
		if(data != null && !data.isEmpty()){
			show = true;
		} else {
			// With no records, only type "01" can still be shown, and only when the selected
			// period equals the month after the server date.
			Calendar ca = Calendar.getInstance();
			ca.setTime(CurrentUser.get_ServerDate());
			ca.add(Calendar.MONTH, 1);
			if(mbtype.equals("01") && this.getZsqjTimeStr().equals(DateUtil.format(ca.getTime(), "yyyyMM"))){
				show = true;
			}
		}
		return show;
	}

	/**
	 * Maps a menu type to its query filters: zsdlfs plus either a ywlcdm list or a sssxdm list. A
	 * null, empty or unrecognised type, including "ETP_SFZH_JZYXM", yields an empty map. Each call
	 * builds new lists.
	 */
	public static Map<String, Object> getMbinitData(String mbtype) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (mbtype == null || "".equals(mbtype)) {
			return map;
		}
		if("ETP_SFZH_CWXXHXXBS".equals(mbtype)){
			map.put("zsdlfs", "01");
			List<String> ywlcdm = new ArrayList<String>();
			ywlcdm.add("LCA061008");
			map.put("ywlcdm", ywlcdm);
		} else if ("01".equals(mbtype)) {
			map.put("zsdlfs", "01");
			List<String> ywlcdm = new ArrayList<String>();
			ywlcdm.add("LCA061001");
			ywlcdm.add("LCA061002");
			ywlcdm.add("LCA061003");
			ywlcdm.add("LCA061006");
			map.put("ywlcdm", ywlcdm);
		} else if ("03".equals(mbtype)) {
			map.put("zsdlfs", "30");
			List<String> sssxdm = new ArrayList<String>();
			sssxdm.add("SXA061004001");
			map.put("sssxdm", sssxdm);
		} else if ("02".equals(mbtype)) {
			map.put("zsdlfs", "20");
			List<String> ywlcdm = new ArrayList<String>();
			ywlcdm.add("LCA061005");
			map.put("ywlcdm", ywlcdm);
		} else if ("04".equals(mbtype)) {
			map.put("zsdlfs", "30");
			List<String> sssxdm = new ArrayList<String>();
			sssxdm.add("SXA061004002");
			map.put("sssxdm", sssxdm);
		}
		return map;
	}
	

	/**
	 * 打开财务会计制度申报
	 * @param etpApp
	 */
	public static void openCwkjzdsb(EtpApp etpApp,String sssqlsh) {
		// Nothing opens unless the user's cwbblx is null or "0". The record's sssxbm is stored on
		// CurrentUser before the frame is created.
		if(CurrentUser.get_Cwbblx() == null || "0".equals(CurrentUser.get_Cwbblx())){
			SbztVO svo = SpringBeanManager.sfzhService.querySbztByLsh(sssqlsh);
			CurrentUser.setSssxdm(svo.getSssxbm());
			SbFrame sbFrame = new SbFrame(etpApp, svo.getSssqlsh(), svo.getSbztdm(), svo.getSssxbm());
			sbFrame.getFirstPane().getSwtButBar().getTsBut().setVisible(false);
			ModelUtil.newInstance().setModel(etpApp.getMainFrame(), sbFrame);
		}
	}
	
	/**
	 * Returns the selected "yyyyMM" key from zsqjData, not the display label.
	 */
	public String getZsqjTimeStr() {
		return this.zsqj.getSelectedKey();
	}

	public String getSwjgStr() {
		return this.swjg.getSelectedKey();
	}
	
	public JCToggleButton[] getZsdlBut() {
		return zsdlBut;
	}

	public EmptyComponent getCwxxPane() {
		return cwxxPane;
	}

	public EmptyComponent getZsdlPane() {
		return zsdlPane;
	}

	public CardLayout getCardlayout() {
		return cardlayout;
	}

	public EmptyComponent getContentPane() {
		return contentPane;
	}

	public EmptyComponent getMainPane() {
		return mainPane;
	}

	public ZsdlPanel getZsdlPanel() {
		return zsdlPanel;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public SfzhSyncTimer getTimer() {
		return timer;
	}

	public CwxxPanel getCwxxPanel() {
		return cwxxPanel;
	}

	public int getPaneSelectRowIndex() {
		return paneSelectRowIndex;
	}

	/**
	 * SfzhMgr writes 0 here each time a menu card is opened.
	 */
	public void setPaneSelectRowIndex(int paneSelectRowIndex) {
		this.paneSelectRowIndex = paneSelectRowIndex;
	}

	public EmptyComponent getLyxmPane() {
		return lyxmPane;
	}

	public LyxmPanel getLyxmPanel() {
		return lyxmPanel;
	}

}
