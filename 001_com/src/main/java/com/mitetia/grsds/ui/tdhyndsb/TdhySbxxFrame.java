/*
 * Runs a Swing window where annual income rows (TdhyVO) are prepared for a special-industry
 * return: they are entered, imported from Excel, edited, searched, checked, taxed, saved as a
 * draft and finally handed to a preview frame. All work revolves around the list behind pageTable:
 * the toolbar buttons route through actionPerformed, and the slow steps are handed to
 * LoadingWorker under a method name string that matches a public method here (zcProcess,
 * drProcess, xz, dcProcess, checkProcess, sbProcess, cxProcess). Checking always calls validate
 * before js, because js only taxes rows that validate marked "计税成功". The static maps built at
 * class load turn the names typed in rows into codes.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.CsSbSskcb;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.excelMbDr.TdhyExcelReader;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.GrsdsSbmxValidateUtil;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.sbxx.SbxxSbButAction;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.util.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.grsds.util.SfzmhmHelper;

import craky.componentc.JCButton;
import craky.componentc.JCComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 特定行业年度申报
 */
public class TdhySbxxFrame extends JCFrame implements ActionListener {
	private static final long serialVersionUID = -8150392329607744256L;
	private static Logger log = Logger.getLogger(TdhySbxxFrame.class);
	/** 证件类型明称-代码map*/
	private static Map<String,String> sfzjlxMCtoDM = new HashMap<String,String>();
	/** 所得项目明称-代码map*/
	private static Map<String,String> sdxmMCtoDM;
	private MainFrame frame;			//父窗体
	private EmptyComponent panel;
	private EmptyComponent buttonPanel;		//底部按钮面板
	private int screenWidth;				//屏幕宽度
	private SbxxSbButAction action;			//申报动作事件
	private JCToggleButton[] buts;			//存储申报主界面菜单下的集合
	private JCLabel[] lbseps;				//存储申报主界面分隔线下的集合
	private HashSet<Integer> set;			//存储可见菜单的序号
	private JCButton zcBut;				//暂存
	private JCButton checkBut;				//计税
	private JCButton sbBut;					//申报预览
	private JCButton closeBut;				//关闭
	/**
	 * Report type passed in by the caller; in loadZcData a value of "1" skips the query for a
	 * stored draft.
	 */
	private String sblx;
	/**
	 * Return flag: 0 makes loadZcData read the stored draft from the database, any other value
	 * shows the mxvos list passed to the constructor instead.
	 */
	private int fhbj;
	/**
	 * Rows supplied by the caller, shown only when fhbj is not 0.
	 */
	private List<TdhyVO> mxvos;
	private ButtonGroup group;
	/**搜索条件*/
	private JCComboBox searchComboBox1;//搜索类型
	private JMapComboBox searchComboBox2;//选择所得项目
	private JTextField searchJtf;//查询文本输入框
	/** 导入导出表格*/
	private JMPageTable pageTable;
	/**
	 * Kept so other code can read the header texts and widths through getColumnNames and
	 * getColumnWidths.
	 */
	private String columnNames[];
	private int columnWidths[];
	/**
	 * One file dialog shared by import, template download and export; the workers later read the
	 * path chosen in it, so it must be set before they run.
	 */
	private JMFileDialog file=null;
	/**
	 * Search cursor that persists between searches: the list position after the last hit, so
	 * pressing 查询 again moves on to the next match.
	 */
	private int index;
	static {
		// 加载证件类型
		if (GrsdsUtil.GnsfzjlxVector == null) {
			GrsdsUtil.loadSfzjlx();
		}
		// Each vector entry maps code to name, so the loops store it reversed as name to code; if
		// both vectors hold the same name, the second vector's code wins.
		for (Map<String, String> map : GrsdsUtil.GnsfzjlxVector) {
			for (String key : map.keySet()) {
				sfzjlxMCtoDM.put(map.get(key), key);
			}
		}
		for (Map<String, String> map : GrsdsUtil.GwsfzjlxVector) {
			for (String key : map.keySet()) {
				sfzjlxMCtoDM.put(map.get(key), key);
			}
		}
		// 加载所得项目名称代码
		sdxmMCtoDM = new HashMap<String,String>();
		// Item rows are keyed by display name; the value is "zspmdm|sdxmdm", which validate later
		// splits at the bar into the two codes.
		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		for (int i = 0; i < sdxmpmzmList.size(); i++) {
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			String key = new StringBuilder(String.valueOf(dm.getZspmdm())).append("|").append(dm.getSdxmdm()).toString();
			String value = dm.getSdxmmc();
			// Only rows whose xybz is not "N" and whose name is one of the two salary items are
			// kept; any other item name typed in a row fails validate with "所得项目错误".
			if (!dm.getXybz().equals("N") && ("外籍人员正常工资薪金".equals(value) || "正常工资薪金".equals(value))) {
				sdxmMCtoDM.put(value, key);
			}
		}
	}
	/**
	 * Builds a maximized, fixed-size window that borrows the main frame's icon and background.
	 */
	public TdhySbxxFrame(String sblx, int fhbj, List<TdhyVO> mxvos) {
		setTitle("申报数据准备");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setExtendedState(JCFrame.MAXIMIZED_BOTH);
		screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());
		setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame()
				.getImageDisplayMode());
		setResizable(false);
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		// 父窗体
		frame = GrsdsAPP.grsdsAPP.getMainFrame();
		setLocationRelativeTo(frame);
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		setMenuItemVisible(true);
		this.sblx = sblx;
		this.fhbj = fhbj;
		this.mxvos = mxvos;
		getContentPane().setLayout(new BorderLayout());
		// Order matters: initCenter creates pageTable before it is added and before loadZcData
		// fills it, and initButtonUI creates buttonPanel before it is added.
		initNorth();
		initCenter();
		getContentPane().add(pageTable, BorderLayout.CENTER);
		initButtonUI();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Saved rows are loaded only for users whose getCxmxqx permission is true; other users
		// start with an empty table.
		if(GrsdsCurrentUser.getCxmxqx()) {
			loadZcData();
		}
		setVisible(true);
	}

	/**
	 * Builds the paged table of 20 rows per page. The header, getter, width and width-model arrays
	 * are parallel: column i shows getter i with width i, and all four have 26 entries, so adding
	 * a column means extending each of them.
	 */
	private void initCenter() {
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(40);
		pageTable.setPageRows(20);
		pageTable.getTable().setRowSorter(null);
		String[] columns_name = { "序号  ", getName("姓名"),getName("证件类型"),
				getName("证件号码"), getName("所得项目"),getName("所得期间起"), getName("所得期间止"),
				getName("全年收入额"), "年免税所得", "基本养老保险费", "基本医疗保险费", "失业保险费", "住房公积金",
				"其他", "合计", "年减除费用", "准予扣除的捐赠额", "月平均应纳税所得额", "税率%", "速算扣除数",
				"月平均应纳税额", "应纳税额", "减免税额", "年预缴税额", "应补（退）税额", "计税结果" };
		// Every column uses the same TdhySbRowRenderer class.
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = TdhySbRowRenderer.class;
		}
		String[] getMethodsName = { "getXh", "getXm", "getZzlxmc", "getZzhm",
				"getSdxmmc", "getSdqjq", "getSdqjz", "getQnsre", "getQnmssdje",
				"getQnylbxje", "getQnyilbxje", "getQnsybxje", "getQnzfgjjje",
				"getQnsqkcxmqtje", "getQnsqkcxmjehj", "getQnjcfye",
				"getZykcdjze", "getYpjynssde", "getSl", "getSskcs",
				"getYpjynse", "getQnyingkjse", "getJmse", "getQnyujse",
				"getYbtse", "getJsjg" };
		int[] columnsWidth = { 50, 90, 140, 130, 150, 100, 100, 100, 100, 110,
				110, 90, 90, 70, 70, 90, 120, 130, 70, 90, 100, 90, 90, 100,
				120, 100 };
		int[] columnsWidthModel = { 1, 3, 3, 3, 3, 3, 3, 3, 3, 3 ,3 , 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };
		pageTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName,
				pageTable.getData());
		pageTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		columnNames = columns_name;
		columnWidths = columnsWidth;
		// A double click on a selected row opens the same edit dialog as the 编辑行 button, in mode 1
		// with that row.
		pageTable.getTable().addMouseListener(
				new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						if (e.getClickCount() == 2&&pageTable.getTable()
								.getSelectedRow()>=0) {
							TdhyVO vo = (TdhyVO) pageTable
									.getModel().getSelectedRowData();
							new AddSbxxDialog(TdhySbxxFrame.this, 1, vo);
						}
					}
				});
	}

	/**
	 * Stacks the search bar above the toolbar in a two-row grid at the top of the window.
	 */
	private void initNorth() {
		JPanel northPanel = new JPanel(new GridLayout(2, 1));
		northPanel.add(createSearchPanel());
		northPanel.add(createButtonPanel());
		getContentPane().add(northPanel, BorderLayout.NORTH);
	}
	
	/**
	 * 搜索区域
	 */
	private JPanel createSearchPanel() {
		JPanel searchPanel = new JPanel();
		searchPanel.setPreferredSize(new Dimension(screenWidth, 35));
		searchPanel.setBackground(Color.WHITE);
		searchPanel.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		searchPanel.setLayout(new LineLayout(10, 10, 10, 4, 0, 10, 10, 0));
		JCLabel czlxlabel = new JCLabel("请选择查找类型:");
		czlxlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		czlxlabel.setPreferredSize(new Dimension(90, 25));
		searchPanel.add(czlxlabel, "Start");
		searchComboBox1 = new JCComboBox(new String[] { "姓名", "身份证明号码" });
		searchComboBox1.setPreferredSize(new Dimension(115, 25));
		searchPanel.add(searchComboBox1, "Start");
		searchJtf = new JCTextField();
		searchJtf.setPreferredSize(new Dimension(115, 25));
		searchPanel.add(searchJtf, "Start");
		JCLabel pmlabel = new JCLabel("请选择所得项目：");
		pmlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		pmlabel.setPreferredSize(new Dimension(100, 25));
		searchPanel.add(pmlabel,"Start");
		
		// Keys "-1", "0" and "1" are read by cxProcess: "-1" means every item, and "0" and "1" are
		// turned into sdxmdm codes before filtering.
		searchComboBox2 = new JMapComboBox();
		searchComboBox2.setPreferredSize(new Dimension(220, 25));
		Vector<Map<String, String>> pmData = new Vector<Map<String, String>>();
		HashMap<String, String> pmmap1 = new HashMap<String, String>();
		HashMap<String,String> pmmap2 = new HashMap<String,String>();
		HashMap<String,String> pmmap3 = new HashMap<String,String>();
		pmmap1.put("-1", " -- 所有 -- ");
		pmmap2.put("0","正常工资薪金");
		pmmap3.put("1","外籍员工正常工资薪金");
		pmData.add(pmmap1);
		pmData.add(pmmap2);
		pmData.add(pmmap3);
		searchComboBox2.updateData(pmData);
		searchComboBox2.setSelectedIndex(0);
		searchPanel.add(searchComboBox2,"Start");
		JMButton searchBtn = new JMButton("查询");
		searchBtn.setPreferredSize(new Dimension(60, 25));
		searchBtn.setMultiClickThreshhold(1);
		searchBtn.setActionCommand("CZXX");
		searchBtn.addActionListener(this);
		searchPanel.add(searchBtn, "Start");
		
		return searchPanel;
	}

	/**
	 * Toolbar for data handling; each button's action command is dispatched in actionPerformed.
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setPreferredSize(new Dimension(screenWidth,35));
		buttonPanel.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		buttonPanel.setLayout(new LineLayout(10, 10, 10, 5, 0, 10, 10, 0));
		JCLabel emp = new JCLabel();
		emp.setPreferredSize(new Dimension(5, 25));
		JMButton drsj = new JMButton("导入数据");
		drsj.setPreferredSize(new Dimension(80, 25));
		drsj.setActionCommand("DRSJ");
		drsj.addActionListener(this);
		buttonPanel.add(drsj, "Start");
		JMButton qksj = new JMButton("清空数据");
		qksj.setToolTipText("清空页面上所有数据");
		qksj.setPreferredSize(new Dimension(70, 25));
		qksj.setActionCommand("CLEARALL");
		buttonPanel.add(qksj, "Start");
		qksj.addActionListener(this);
		JMButton plxg = new JMButton("批量修改");
		plxg.setToolTipText("可批量修改某一列内容");
		plxg.setActionCommand("PLXG");
		plxg.addActionListener(this);
		plxg.setPreferredSize(new Dimension(60, 25));
		buttonPanel.add(plxg,"Start");
		// tjh 添加行
		JMButton tjh = new JMButton("添加行");
		tjh.setPreferredSize(new Dimension(60, 25));
		tjh.setActionCommand("ADDROW");
		buttonPanel.add(tjh, "Start");
		tjh.addActionListener(this);
		// bjh 编辑行
		JMButton bjh = new JMButton("编辑行");
		bjh.setPreferredSize(new Dimension(60, 25));
		bjh.setActionCommand("EDITROW");
		buttonPanel.add(bjh, "Start");
		bjh.addActionListener(this);
		// sch 删除行
		JMButton sch = new JMButton("删除行");
		sch.setToolTipText("支持鼠标拖动选中多行删除，也可按住Ctrl键逐条选中后删除。");
		sch.setActionCommand("DELETE");
		buttonPanel.add(sch, "Start");
		sch.addActionListener(this);
		JMButton dcsj = new JMButton("导出Excel");
		dcsj.setPreferredSize(new Dimension(60, 25));
		dcsj.setActionCommand("DCSJ");
		dcsj.addActionListener(this);
		buttonPanel.add(dcsj, "Start");
		sch.setPreferredSize(new Dimension(60, 25));
		JMButton xzmb = new JMButton("下载模版");
		xzmb.setActionCommand("XZMB");
		xzmb.setPreferredSize(new Dimension(60, 25));
		xzmb.addActionListener(this);
		buttonPanel.add(xzmb, "Start");
		return buttonPanel;
	}
	
	/**
	 * Fills the table from a stored draft. With fhbj 0 and sblx not "1", the first header record
	 * with sbzt "01" for the current period supplies its Xh, the detail rows under it are loaded
	 * and renumbered from 1; with fhbj not 0 the rows passed in are shown unchanged.
	 */
	private void loadZcData() {
		log.info("开始加载暂存数据!");
		String nsqj = GrsdsSbTemplateVariable.getNsqj();
		List<NfSbzsGssbhzjl> list = null;
		List<TdhyVO> vos = null;
		if (fhbj == 0) {
			if (!sblx.equals("1")) {
				NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
				hzjl.setNsqj(nsqj);
				hzjl.setSbzt("01");
				list = GsjsDAO.queryHzjl(hzjl);
			}
			if (list != null && !list.isEmpty()) {
				log.info("查询到暂存数据,准备加载!");
				// Only the first header returned is used, even when the query finds several.
				long hzxh = list.get(0).getXh();
				GSmxjsVO mxjl = new GSmxjsVO();
				mxjl.setHzxh(hzxh);
				vos = GsjsDAO.queryTdhyMxjl(mxjl);
			}
			List<TdhyVO> mxvolist = new ArrayList<TdhyVO>();
			int id = 1;
			if (vos!=null && !vos.isEmpty()) {
				log.info(new StringBuilder("查询到暂存明细数据,共").append(vos.size()).append("条!")
						.toString());
				// Stored rows carry the header's Xh (zcData writes it), so they are renumbered
				// 1..n for the 序号 column.
				for (TdhyVO tvo : vos) {
					tvo.setXh(id);
					id++;
					mxvolist.add(tvo);
				}
				pageTable.setPageData(mxvolist);
				pageTable.updateTableByManipule();
				log.info("暂存数据加载完毕!");
			} else {
				log.info("未查询到暂存明细数据!");
			}
		} else {
			// 返回
			NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
			hzjl.setNsqj(nsqj);
			hzjl.setSbzt("01");
			list = GsjsDAO.queryHzjl(hzjl);
			// Shows the rows handed back by the caller instead of reading detail rows from the
			// database.
			pageTable.setPageData(mxvos);
			pageTable.updateTableByManipule();
		}
		log.info("加载暂存数据结束!");
	}
	
	/**
	 * 初始化界面按钮（暂存、计算税款、申报预览等）
	 */
	private void initButtonUI() {
		// Bottom bar with the four main actions, laid out centred over a background image.
		Image image = EtpUtil.getImage("backbar.png");
		buttonPanel = new BackgroudImagePanle(image);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		buttonPanel.setBorder(new MatteBorder(1, 0, 0, 0, Color.gray));

		zcBut = new JCButton();
		// Swing ignores further clicks within 1000 ms, so a double click does not start two saves.
		zcBut.setMultiClickThreshhold(1000);
		zcBut.setText("暂存");
		zcBut.setActionCommand("SB_ZC");
		zcBut.addActionListener(this);
		zcBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		zcBut.setPreferredSize(new Dimension(83, 30));
		zcBut.setIcon(EtpUtil.getIcon("blue/070.png"));
		zcBut.setHorizontalTextPosition(JCButton.RIGHT);
		zcBut.setIconTextGap(0);
		
		
		checkBut = new JCButton("校验及计税");
		checkBut.setMultiClickThreshhold(1000);
		checkBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		checkBut.setPreferredSize(new Dimension(95, 30));
		checkBut.setIcon(EtpUtil.getIcon("blue/066.png"));
		checkBut.setHorizontalTextPosition(JCButton.RIGHT);
		checkBut.setIconTextGap(0);
		checkBut.setActionCommand("SB_CAL");
		checkBut.addActionListener(this);
		
		sbBut = new JCButton("申报预览");
		sbBut.setMultiClickThreshhold(1000);
		sbBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		sbBut.setPreferredSize(new Dimension(83, 30));
		sbBut.setIcon(EtpUtil.getIcon("blue/069.png"));
		sbBut.setHorizontalTextPosition(JCButton.RIGHT);
		sbBut.setIconTextGap(0);
		sbBut.setActionCommand("SB_SB");
		sbBut.addActionListener(this);
		
		closeBut = new JCButton("关闭");
		closeBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		closeBut.setPreferredSize(new Dimension(83, 30));
		closeBut.setIcon(EtpUtil.getIcon("blue/067.png"));
		closeBut.setHorizontalTextPosition(JCButton.RIGHT);
		closeBut.setIconTextGap(0);
		closeBut.setActionCommand("SB_GB");
		closeBut.addActionListener(this);
		
		buttonPanel.add(zcBut);
		buttonPanel.add(checkBut);
		buttonPanel.add(sbBut);
		buttonPanel.add(closeBut);
	}

	/**
	 * Shows or hides every menu button together with its separator and records the visible indices
	 * in set; it returns at once when buts is null or empty.
	 */
	public void setMenuItemVisible(boolean flag) {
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

	public ButtonGroup getGroup() {
		return group;
	}

	public JMPageTable getMxTable() {
		return pageTable;
	}

	/**
	 * Close handler: with no rows the window simply closes; otherwise the user is asked whether to
	 * save. Confirming starts zcProcess in a worker and leaves the window open, while any other
	 * answer closes it without saving.
	 */
	public void gbckMethod() {
		List<TdhyVO> mxvos = (List<TdhyVO>) pageTable.getData();
		if (mxvos == null || mxvos.isEmpty()) {
			dispose();
			return;
		}
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",
				"是否暂存当前页面的申报数据？");
		// 消息框选择结果
		int result = box.open();
		// Here and in the other dialogs, 4 is the result the code treats as confirmation.
		if (result == 4) {
			LoadingWorker loading = new LoadingWorker(this, this,
					"zcProcess");
			loading.execute();
		} else {
			dispose();
		}
	}
	
	/**
	 * Wraps a header text in HTML with a red asterisk in front, marking the column as required.
	 */
	private String getName(String name) {
		name = new StringBuilder(
				"<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;")
				.append(name).append("</body></html>").toString();
		return name;
	}

	/**
	 * Central dispatcher for every button. Quick actions run here on the event thread, while
	 * import, download, export, save, check, submit and search run in a LoadingWorker that shows a
	 * progress note.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The dialog is created on first use and accepts only .xls files.
		if (file==null) {
			file=new JMFileDialog();
			file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
			file.setAcceptAllFileFilterUsed(false);
		}
		String cmd=e.getActionCommand();
		if ("ADDROW".equals(cmd)) {//添加行
			new AddSbxxDialog(this, 0, null);
		} else if ("EDITROW".equals(cmd)) {//编辑行
			editRow();
		} else if ("CLEARALL".equals(cmd)) {//清空数据
			clearContent();
		} else if ("DELETE".equals(cmd)) {//删除行
			deleteRow();
		} else if ("PLXG".equals(cmd)) {//批量修改
			new PlxgDialog(this);
		} else if ("DRSJ".equals(cmd)) {//导入数据
			file.setDialogTitle("导入申报信息");
			if (file.openDialog(this)) {
				// The table is emptied before the worker starts, so an import replaces the current
				// rows rather than adding to them.
				pageTable.setPageData(null);
				LoadingWorker dkworker = new LoadingWorker(this, this,
						"drProcess");
				dkworker.setProcessInfo("正在处理excel数据，请稍候...");
				dkworker.execute();
			}
		} else if ("XZMB".equals(cmd)) {//下载模版
			file.setFileFilter(new FileNameExtensionFilter("*.xls","xls"));
			file.setAcceptAllFileFilterUsed(false);
			file.setDialogTitle("下载申报信息模板");
			// The suggested file name ends with the current date formatted by DateUtil, for
			// example 特定行业申报信息模板<date>.xls.
			file.setFileName(new StringBuilder("特定行业申报信息模板")
					.append(DateUtil.format(Calendar.getInstance().getTime()))
					.append(".xls").toString());
			if(file.saveDialog(this)) {
				LoadingWorker loading = new LoadingWorker(this,this,"xz");
				loading.setProcessInfo("正在下载申报信息模板,请稍候...");
				loading.execute();
			}
		} else if ("DCSJ".equals(cmd)) {//导出数据
			file.setFileFilter(new FileNameExtensionFilter("*.xls","xls"));
			file.setAcceptAllFileFilterUsed(false);
			file.setDialogTitle("导出数据");
			file.setFileName(new StringBuilder("特定行业申报信息")
					.append(DateUtil.format(Calendar.getInstance().getTime()))
					.append(".xls").toString());
			if(file.saveDialog(this)) {
				LoadingWorker loading = new LoadingWorker(this,this,"dcProcess");
				loading.setProcessInfo("正在导出申报情况信息,请稍候...");
				loading.execute();
			}
		} else if (e.getActionCommand().equals("SB_ZC")) {//暂存
			JCMessageBox box = null;
			String nsqj = GrsdsSbTemplateVariable.getNsqj();
			NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
			hzjl.setNsqj(nsqj);
			List<NfSbzsGssbhzjl> list = GsjsDAO.queryHzjl(hzjl);
			// Any saved header for the current period is deleted, with its details, only after the
			// user confirms; declining leaves the old draft untouched and saves nothing.
			if (list != null && !list.isEmpty()) {
				// 本地已存在暂存数据时询问是否覆盖
				box = JCMessageBox
						.createQuestionMessageBox(
								this,
								"暂存数据",
								"本地已存在历史暂存数据，暂存当前申报数据将清空已有暂存数据，确认继续操作吗？");
				int option = box.open();
				if (option == 4) {
					// 删除已存在的申报数据
					GsjsDAO.deleteHzMxjls(list);
					// 删除成功后再进行该业务操作
					LoadingWorker loading = new LoadingWorker(this, this,
							"zcProcess");
					loading.execute();
				}
			} else {
				box = JCMessageBox.createQuestionMessageBox(this, "暂存数据",
						"确认暂存当前申报数据吗？");
				int option = box.open();
				if (option == 4) {
					LoadingWorker loading = new LoadingWorker(this, this,
							"zcProcess");
					loading.execute();
				}
			}
		} else if ("SB_CAL".equals(cmd)) {//校验及计税
			// With no rows there is nothing to check, so no worker is started and no message is
			// shown.
			List<TdhyVO> mxvos = (List<TdhyVO>) pageTable.getData();
			if (mxvos == null || mxvos.isEmpty()) {
				return;
			}
			LoadingWorker loading = new LoadingWorker(this, this, "checkProcess");
			loading.setProcessInfo("正在校验，请稍候...");
			loading.execute();
		} else if ("SB_SB".equals(cmd)) {//申报预览
			List<TdhyVO> mxvos = (List<TdhyVO>) pageTable.getData();
			if (mxvos == null || mxvos.isEmpty()) {
				return;
			}
			LoadingWorker loading = new LoadingWorker(this, this, "sbProcess");
			loading.setProcessInfo("正在校验，请稍候...");
			loading.execute();
		} else if ("SB_GB".equals(cmd)) {//关闭
			dispose();
		} else if("CZXX".equals(cmd)) {//查找信息
			LoadingWorker loading = new LoadingWorker(this,this,"cxProcess");
			loading.setProcessInfo("正在查询员工信息,请稍候...");
			loading.execute();
		}
	}

	/**
	 * Computes tax in place for the rows that passed validate; any other row keeps its message and
	 * old figures. Monthly taxable income is the annual income less exempt income, the deduction
	 * total, the annual allowance and the allowed donations, divided by the month count and
	 * floored at 0. Tax is monthly taxable income times Sl minus Sskcs, times the month count,
	 * less relief and prepaid tax, floored at 0. It always returns true.
	 */
	public static boolean js(List<TdhyVO> mxvos) {
		for (TdhyVO vo : mxvos) {
			if (!"计税成功".equals(vo.getJsjg())) {
				continue;
			}
			Calendar sdqjq = Calendar.getInstance();
			sdqjq.setTime(DateUtil.toDate(vo.getSdqjq()));
			Calendar sdqjz = Calendar.getInstance();
			sdqjz.setTime(DateUtil.toDate(vo.getSdqjz()));
			// Month count of the income period as computed by calcSsqjYfs; it is both the divisor
			// for the monthly figure and the multiplier for the annual tax.
			int bcyfs = GSsdsjsUtilityClass.calcSsqjYfs(sdqjq, sdqjz);
			// 1、月平均应纳税所得额 = (全年收入额-年免税所得-扣除项合计-年减除费用-准予扣除的捐赠额)/本次所得期间月份数
			vo.setYpjynssde(GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc
					.addMany(new double[] { vo.getQnsre(), -vo.getQnmssdje(),
							-vo.getQnsqkcxmjehj(), -vo.getQnjcfye(),
							-vo.getZykcdjze() }), bcyfs, 2));
			// A negative monthly base is stored as 0 so the bracket lookup works on a non-negative
			// amount.
			if (vo.getYpjynssde() < 0) {
				vo.setYpjynssde(0);
			}
			// If no bracket matches, Sl and Sskcs keep their previous values, which may come from
			// an earlier calculation. If the lookup fails, the row is marked as not calculated.
			try {
				calcHsSlAndSskcs(vo);
			} catch (TaxBaseBizException e) {
				e.printStackTrace();
				vo.setJsjg("税率及速算扣除数查询失败");
				continue;
			}
			// 2、月预缴应纳税额	 = (月预缴应该纳税所得额*税率-速算扣除数)			
			vo.setYpjynse(GSsdsjsUtilityCalc.addMany(new double[] {
					GSsdsjsUtilityCalc.mul(vo.getYpjynssde(), vo.getSl(), 2),
					-vo.getSskcs() }));
			// 3、年应该纳税额 = 月预缴应纳税额*本次申报期间月份数
			vo.setQnyingkjse(GSsdsjsUtilityCalc.mul(vo.getYpjynse(), bcyfs));
			// 4、应补（退）税额=(年应纳税额-减免税额-年预缴税额)
			vo.setYbtse(GSsdsjsUtilityCalc.addMany(new double[] {
					vo.getQnyingkjse(), -vo.getJmse(), -vo.getQnyujse() }));
			// Example: a monthly tax of 290 over 12 months gives 3480; with 0 relief and 4000
			// prepaid the result is -520, which is stored as 0.
			if (vo.getYbtse() < 0) {
				vo.setYbtse(0);
			}
		}
		return true;
	}

	/**
	 * Runs 15 checks on each row in order. The first failing check writes its message to jsjg and
	 * moves on to the next row, so only a row that passes every check gets "计税成功". As a side
	 * effect it rewrites each row's document type code and item codes from the names. The result
	 * is false if any row failed.
	 */
	public static boolean validate(List<TdhyVO> mxvos) {
		boolean validate = true;
		// The two calendars are reused for every row; setTime replaces their value each time.
		Calendar sdqjq = Calendar.getInstance();
		Calendar sdqjz = Calendar.getInstance();
		// Document key (type code + number) to the first name seen, so later rows using the same
		// document with another name fail.
		Map<String, String> zzhmTOxm = new HashMap<String, String>();
		// Keys of document + period start already accepted, so a second row for the same person
		// and start date is flagged.
		Set<String> cfsb = new HashSet<String>();
		for (TdhyVO vo : mxvos) {
			// Clearing the message first means a row that fails now does not keep an older "计税成功"
			// from a previous check.
			vo.setJsjg("");
			sdqjq.setTime(DateUtil.toDate(vo.getSdqjq()));
			sdqjz.setTime(DateUtil.toDate(vo.getSdqjz()));
			// 1、所得期间起必须为该月第一天
			if (sdqjq.get(Calendar.DAY_OF_MONTH) != 1) {
				vo.setJsjg("所得期间起需为该月第一天");
				validate = false;
				continue;
			}
			// 2、所得期间止必须为该月最后一天
			if (sdqjz.get(Calendar.DAY_OF_MONTH) != sdqjz.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				vo.setJsjg("所得期间止需为该月最后一天");
				validate = false;
				continue;
			}
			// 3、所得期间起必须在所得期间止之前(包含相等)
			if (sdqjq.compareTo(sdqjz) > 0) {
				vo.setJsjg("所得期间起不能大于所得期间止");
				validate = false;
				continue;
			}
			// 4、所得期间起止必须为同一年份
			if (sdqjq.get(Calendar.YEAR) != sdqjz.get(Calendar.YEAR)) {
				vo.setJsjg("所得期间起止必须为同一年份");
				validate = false;
				continue;
			}
			// 5、必须在申报期内
			if (!vo.getSdqjq().startsWith(GrsdsSbTemplateVariable.getNsqj())) {
				// A plain string prefix test: the period start text must begin with the filing
				// period value from GrsdsSbTemplateVariable.getNsqj().
				vo.setJsjg("所得期间超出本次申报期");
				validate = false;
				continue;
			}
			// 6、姓名不许空
			if (StringUtils.isBlank(vo.getXm())) {
				vo.setJsjg("姓名不能为空");
				validate = false;
				continue;
			}
			try {
				// 7、姓名格式校验
				GrsdsSbmxValidateUtil.validateZywxm(vo.getXm().trim(), "姓名");
			} catch (Exception e1) {
				vo.setJsjg(e1.getMessage());
				validate = false;
				continue;
			}
			// 8、证件类型必须为支持类型
			if (StringUtils.isBlank(vo.getZzlxmc())) {
				vo.setJsjg("证件类型不能为空");
				validate = false;
				continue;
			}
			// The name is looked up in the map built in the static block; a name not found there
			// fails the row even if the row already holds a code.
			String zzlxdm = sfzjlxMCtoDM.get(vo.getZzlxmc());
			if (zzlxdm == null) {
				vo.setJsjg("证件类型错误");
				validate = false;
				continue;
			}
			// The code derived from the name overrides whatever code the row held, for example one
			// set by an import.
			if (!zzlxdm.equals(vo.getZzlxdm())) {
				vo.setZzlxdm(zzlxdm);
			}
			// 9、证件号码必填
			if (StringUtils.isBlank(vo.getZzhm())) {
				vo.setJsjg("证件号码不能为空");
				validate = false;
				continue;
			}
			try {
				// 10、证件号码格式校验
				GrsdsSbmxValidateUtil.validateSfzhm(vo.getZzhm().trim(), "证件号码");
			} catch (Exception e) {
				vo.setJsjg(e.getMessage());
				validate = false;
				continue;
			}
			// Only rows with document type code "201" get the extra SfzmhmHelper check; if that
			// helper throws, msg stays null and the row continues to the next check.
			if ("201".equals(vo.getZzlxdm())) {
				// 11、居民身份证号码校验
				String msg = null;
				try {
					msg = SfzmhmHelper.validateSfzhmjy(vo.getZzhm());
				} catch (TaxBaseBizException e) {
					e.printStackTrace();
				}
				if (StringUtils.isNotBlank(msg)){
					vo.setJsjg(msg);
					validate = false;
					continue;
				}
			}
			// 12、所得项目必须为支持项目
			if (StringUtils.isBlank(vo.getSdxmmc())) {
				vo.setJsjg("所得项目不能为空");
				validate = false;
				continue;
			}
			// Same lookup as for document types, against the two salary items held in sdxmMCtoDM.
			String sdxmdm = sdxmMCtoDM.get(vo.getSdxmmc());
			if (sdxmdm == null) {
				vo.setJsjg("所得项目错误");
				validate = false;
				continue;
			}
			// The stored "zspmdm|sdxmdm" value is split at the bar: text before it becomes ZspmDm
			// and text after it becomes Sdxmdm.
			if (!sdxmdm.equals(new StringBuilder(String.valueOf(vo.getZspmDm())).append("|").append(vo.getSdxmdm()).toString())) {
				int index = sdxmdm.indexOf("|");
				vo.setZspmDm(sdxmdm.substring(0, index));
				vo.setSdxmdm(sdxmdm.substring(index + 1));
			}
			// 13、同一证件相同姓名
			String key = new StringBuilder(String.valueOf(vo.getZzlxdm())).append(vo.getZzhm()).toString();
			// The key joins the type code and the number without trimming, so numbers differing
			// only in spaces count as different documents.
			String value = zzhmTOxm.get(key);
			if (value == null) {
				zzhmTOxm.put(key, vo.getXm());
			} else if (!value.equals(vo.getXm())) {
				vo.setJsjg("存在相同身份证号，姓名必须一致");
				validate = false;
				continue;
			}
			// 14、年减除费用不能为0
			if (vo.getQnjcfye() == 0) {
				vo.setJsjg("年减除费用不能为0");
				validate = false;
				continue;
			}
			// 15、重复申报
			key = new StringBuilder(String.valueOf(vo.getZzlxdm())).append(vo.getZzhm()).append(vo.getSdqjq()).toString();
			// Example: two rows with the same document and a period start of the same date; the
			// first is accepted and the second gets "重复申报".
			if (cfsb.contains(key)) {
				vo.setJsjg("重复申报");
				validate = false;
				continue;
			}
			cfsb.add(key);
			vo.setJsjg("计税成功");
		}
		return validate;
	}

	/**
	 * Finds the rate and quick deduction for the row's monthly taxable income in
	 * GrsdsUtil.sskcbList, loaded on first use. A table row applies when the row's zspmDm starts
	 * with the table's trimmed zspm_dm and the income lies in its band, and the first such row
	 * wins. A band whose lower bound is 0 includes that bound, while other bands exclude their
	 * lower bound and include their upper bound, so an income of exactly 0 matches the bottom band
	 * and an amount equal to an upper bound stays in the lower band.
	 */
	public static void calcHsSlAndSskcs(TdhyVO mxvo) throws TaxBaseBizException {
		// 应纳税所得额 适用的税率和速算扣除
		// 应纳税所得额 = 月预缴应纳税所得额
		if(GrsdsUtil.sskcbList==null) {
			GrsdsUtil.loadSskcs();
		}
		for (CsSbSskcb kcb : GrsdsUtil.sskcbList) {
			String zspmdm = mxvo.getZspmDm();
			if (kcb.getLjbzq() == 0 && zspmdm.startsWith(kcb.getZspm_dm().trim())
					&& kcb.getLjbzq() <= mxvo.getYpjynssde()
					&& mxvo.getYpjynssde() <= kcb.getLjbzz()) {
				mxvo.setSl(kcb.getSysl());
				mxvo.setSskcs(kcb.getSskcs());
				break;
			}else if (zspmdm.startsWith(kcb.getZspm_dm().trim())
					&& kcb.getLjbzq() < mxvo.getYpjynssde()
					&& mxvo.getYpjynssde() <= kcb.getLjbzz()) {
				// Same assignment for bands with a non-zero lower bound, which are open at the
				// bottom.
				mxvo.setSl(kcb.getSysl());
				mxvo.setSskcs(kcb.getSskcs());
				break;
			}
		}
	}
	
	
	
	
	

	
	/**
	 * 删除行
	 */
	public void deleteRow() {
		// Removes the selected rows from the backing list after a confirmation that shows how many
		// rows are selected. With nothing selected it returns without any message.
		List<TdhyVO> list = null;
		List<TdhyVO> temp = null;
		list = (List<TdhyVO>) pageTable.getData();
		temp = (List<TdhyVO>) pageTable.getModel().getSelectedRowDatas();
		if (temp == null || temp.isEmpty())
			return;
		if (temp.size() == 0) {
			JCMessageBox.createInformationMessageBox(this,
					"删除数据", "请选择要删除的数据。");
			return;
		}
		JCMessageBox box = JCMessageBox
				.createQuestionMessageBox(
						this,
						"删除数据",
						new StringBuilder(
								"确认删除当前选中的<font color='red'>&nbsp;&nbsp;")
								.append(temp.size())
								.append("&nbsp;&nbsp;</font>条数据吗？")
								.toString());
		int option = box.open();
		if (option != 4) {
			return;
		}
		// Removal is by object, working from the last selected row back to the first.
		for (int j = temp.size() - 1; j >= 0; j--) {
			list.remove(temp.get(j));
		}
		// 重新编排序号
		for (int n = 1; n <= list.size(); n++) {
			// Renumbers the remaining rows without gaps; for example, deleting 2 and 4 from rows 1
			// to 5 leaves rows numbered 1, 2, 3.
			list.get(n - 1).setXh(n);
		}
		pageTable.updateTableByManipule();
		return;
	}
	/**
	 * 清空数据
	 */
	private void clearContent() {
		// Empties the backing list in place after a confirmation; with no rows it only shows a
		// notice.
		JCMessageBox box = null;

		if (pageTable.getData() != null && pageTable.getData().size() > 0) {
			box = JCMessageBox.createQuestionMessageBox(this, "提示",
					"此操作将清空当前页面所有数据，请确认是否继续？");
		} else {
			JCMessageBox.createQuestionMessageBox(this, "提示", "当前页面没有数据，不需要清空。")
					.open();
			return;
		}
		// 消息框选择结果
		int option = box.open();
		if (option == 4) {
			// 清空界面数据
			if (pageTable.getData() != null && pageTable.getData().size() > 0) {
				pageTable.getData().clear();
				pageTable.updateTableByManipule();
			}
		}
	}

	/**
	 * 编辑行
	 */
	public void editRow() {
		// Opens the edit dialog in mode 1 for the selected row (mode 0 is used for new rows); with
		// no selection it asks the user to pick one.
		if(pageTable.getTable().getSelectedRow()>=0){
			TdhyVO vo = (TdhyVO) pageTable.getModel().getSelectedRowData();
			new AddSbxxDialog(this , 1 , vo);
		}else{
			JCMessageBox.createInformationMessageBox(this,"提示","请先选择要编辑的数据。").open();
		}
	}
	
	/**
	 * Worker body for saving: the result of zcData decides which message box the worker gets back,
	 * and any exception becomes an error box carrying its message.
	 */
	public JCMessageBox zcProcess() {
		JCMessageBox box = null;
		try {
			// 执行暂存操作
			if (zcData()) {
				box = JCMessageBox
						.createInformationMessageBox(this, "暂存成功",
								new StringBuilder("暂存成功：<BR/>&nbsp; &nbsp;&nbsp;&nbsp;  申报数据 ")
										.append(pageTable.getData().size())
										.append(" 条。").toString());
			}
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(this, "暂存失败",
					new StringBuilder("暂存失败：<BR/>失败原因 ：").append(e.getMessage())
							.toString());
		}
		return box;
	}

	/**
	 * Saves the table as a draft. It deletes the period's draft through deleteZcData, inserts a
	 * header with the row count and the sums of income, tax due and annual tax, then inserts the
	 * rows. A failure is logged and rethrown to the caller.
	 */
	private boolean zcData() throws Exception {
		boolean res = false;
		NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
		hzjl.setNsqj(GrsdsSbTemplateVariable.getNsqj());
		hzjl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		hzjl.setSbzt("01");
		hzjl.setZgsbxh("");
		hzjl.setZfbj("0");
		long sbzrs = 0;
		double srehzje = 0;
		double ynseze = 0;
		double yingnse = 0;
		// The old draft is removed before the new one is written, so a failed insert can leave the
		// period with no draft.
		GsjsDAO.deleteZcData(GrsdsSbTemplateVariable.getNsqj());
		List<TdhyVO> temp = new ArrayList<TdhyVO>();
		List<TdhyVO> mxvos = (List<TdhyVO>) pageTable.getData();
		if (mxvos != null && !mxvos.isEmpty()) {
			// Example: two rows with incomes 1000 and 2000 and tax due 10 and 0 give a count of 2,
			// an income total of 3000 and a tax due total of 10.
			sbzrs = mxvos.size();
			for (TdhyVO vo : mxvos) {
				srehzje += vo.getQnsre();
				ynseze += vo.getYbtse();
				yingnse += vo.getQnyingkjse();
			}
			temp.addAll(mxvos);
		}
		hzjl.setSbzrs(sbzrs);
		hzjl.setSrehzje(srehzje);
		hzjl.setSkzeje(ynseze);
		hzjl.setYingnse(yingnse);
		hzjl.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSdqq()));
		hzjl.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSdqz()));
		// The entry time is stored as the current epoch milliseconds written as text.
		hzjl.setLr_sj(new StringBuilder(String.valueOf(System
				.currentTimeMillis())).toString());
		try {
			GsjsDAO.insertNfSbzsGssbhzjl(hzjl);
			for (TdhyVO vo : temp) {
				// Each row takes the header's Xh, read after the insert, which links the detail
				// rows to their header.
				vo.setXh(hzjl.getXh());
			}
			GsjsDAO.insertNfTdhySbMxjl(temp);
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
			log.error(new StringBuilder("暂存数据失败：<BR/>失败原因：")
					.append(e.getMessage()).toString());
			throw e;
		}
		return res;
	}

	/**
	 * Worker body for 校验及计税: it validates, taxes and counts the rows marked "计税成功". For example, 7
	 * passing rows out of 10 give the message "通过 7 条, 不通过3条".
	 */
	public JCMessageBox checkProcess() {
		JCMessageBox box = null;
		List<TdhyVO> mxvos = (List<TdhyVO>) pageTable.getData();
		try {
			validate(mxvos);
			js(mxvos);
			int zqrs = 0;
			for (TdhyVO vo : mxvos) {
				if ("计税成功".equals(vo.getJsjg())) {
					zqrs++;
				}
			}
			box = JCMessageBox
					.createInformationMessageBox(this, "计税成功",
							new StringBuilder("计税成功：<BR/>&nbsp; &nbsp;&nbsp;&nbsp;  本次计税通过 ")
									.append(zqrs).append(" 条, 不通过")
									.append(pageTable.getData().size() - zqrs)
									.append("条。").toString());
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(this, "计税失败",
					new StringBuilder("计税失败：<BR/>失败原因 ：").append(e.getMessage())
							.toString());
		}
		// Redraws after both success and failure so the jsjg messages written by validate and js
		// appear in the 计税结果 column.
		pageTable.updateTableByManipule();
		return box;
	}

	/**
	 * Worker body for 申报预览. It validates and taxes every row and stops with a notice if any row
	 * failed. Otherwise it replaces the stored data for the period, saves the rows through zcData,
	 * builds the header totals and opens SbylFrame with them before closing this window.
	 */
	public JCMessageBox sbProcess() {
		JCMessageBox box = null;
		List<TdhyVO> mxvos = (List<TdhyVO>) pageTable.getData();
		try {
			validate(mxvos);
			js(mxvos);
			int zqrs = 0;
			for (TdhyVO vo : mxvos) {
				if ("计税成功".equals(vo.getJsjg())) {
					zqrs++;
				}
			}
			// Rows that fail do not stop the count, but any failure blocks the preview.
			if (zqrs != pageTable.getData().size()) {
				return box = JCMessageBox
						.createInformationMessageBox(
								this,
								"提示",
								new StringBuilder("本次计税通过 ")
										.append(zqrs)
										.append(" 条, 不通过")
										.append(pageTable.getData().size() - zqrs)
										.append("条。<BR/>请检查错误数据并更正再申报。")
										.toString());
			}
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(this, "计税失败",
					new StringBuilder("计税失败：<BR/>失败原因 ：").append(e.getMessage())
							.toString());
			return box;
		}
		// This header is not saved; it carries the row count, period and totals to SbylFrame.
		NfSbzsGssbhzjl hzjl = new NfSbzsGssbhzjl();
		hzjl.setSbzrs(mxvos.size());
		hzjl.setSrssqq(GrsdsCurrentUser.getSkssqs());
		hzjl.setSrssqz(GrsdsCurrentUser.getSkssqz());
		hzjl.setNsqj(GrsdsSbTemplateVariable.getNsqj());
		// HZJL，MXJL删除
		List<NfSbzsGssbhzjl> list = GsjsDAO.queryHzjl(hzjl);
		// 如果已存在该所属期的，本次申报则覆盖
		if (list != null && !list.isEmpty()) {
			// Existing records for the period are deleted, header and details, so this submission
			// replaces them.
			GsjsDAO.deleteHzMxjls(list);
		}
		try {
			// 执行暂存操作
			if (zcData()) {
				// Totals are added to the header's current values for the fields set above; this
				// happens only when zcData returned true.
				for (TdhyVO mxvo : mxvos) {
					hzjl.setSrehzje(hzjl.getSrehzje() + mxvo.getQnsre());
					hzjl.setSkzeje(hzjl.getSkzeje() + mxvo.getYbtse());
					hzjl.setYingnse(hzjl.getYingnse() + mxvo.getQnyingkjse());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return JCMessageBox.createErrorMessageBox(this, "暂存失败",
					new StringBuilder("暂存失败：<BR/>失败原因 ：").append(e.getMessage())
							.toString());
		}
		// The preview is modal to the etp window when getSyfsBz() is 1, otherwise to the
		// application's main frame.
		if(GrsdsCurrentUser.getSyfsBz()==1) {
			ModelUtil.newInstance().setModel(GrsdsCurrentUser.getEtpWindow() ,new SbylFrame(hzjl, mxvos));
		}else {
			ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame() ,new SbylFrame(hzjl, mxvos));
		}
		dispose();
		return box;
	}
	
	/**
	 * Worker body for import. TdhyExcelReader fills the table's list and returns an error text or
	 * null. On error the list is cleared and the text shown; on success the rows are numbered from
	 * 1 and checked for documents used under different names.
	 */
	public JCMessageBox drProcess() {
		JCMessageBox box=null;
		String cwxx=null;
		int drGnCount=0;
		List<TdhyVO> data=(List<TdhyVO>) pageTable.getData();
		try {
			cwxx = TdhyExcelReader.readExcel(file.getAbsolutePathName(),
					data);
			if (cwxx!=null) {
				data.clear();
				box=JCMessageBox.createErrorMessageBox(frame,"错误",cwxx);
			} else {
				if (data != null && data.size() > 0) {
					drGnCount = data.size();
					int i = 1;
					Map<String,String> exist = new HashMap<String,String>();
					// Unlike validate, only the later row with a differing name gets a message
					// here, and the row is not removed.
					for (TdhyVO vo : data) {
						String key = new StringBuilder(String.valueOf(vo.getZzlxdm())).append(vo.getZzhm()).toString();
						if(exist.containsKey(key)) {
							if(exist.get(key) != null && !exist.get(key).equals(vo.getXm())) {
								vo.setJsjg("存在相同身份证明，姓名必须一致");
							}
						}else {
							exist.put(key, vo.getXm());
						}
						vo.setXh(i);
						// Numbers on rows with type code "201" are turned to upper case, for
						// example a trailing "x" becomes "X".
						if(vo.getZzhm()!=null && "201".equals(vo.getZzlxdm())) {
							vo.setZzhm(vo.getZzhm().toUpperCase());
						}
						i++;
					}
				}
				box = JCMessageBox
						.createInformationMessageBox(
								this,"提示",
								new StringBuilder("导入成功：<BR/>&nbsp; &nbsp;&nbsp;&nbsp;  员工申报数据  <font color='blue'>")
										.append(drGnCount).append("</font> 条。")
										.toString());
				pageTable.updateTableByManipule();
			}
		} catch (Exception e) {
			// Other exceptions are only printed, so the worker receives a null box and no message
			// appears.
			e.printStackTrace();
		}
		return box;
	}
	
	/**
	 * Worker body for template download: it copies the bundled file TdhyExcelReader.SBXXMB03 to
	 * the chosen path, or, when that file is absent, downloads the template from the "gssbxxmb"
	 * property URL. flag selects the success or failure message.
	 */
	public JCMessageBox xz() {
		JCMessageBox box = null;
		boolean flag = false;
		File mbFile = new File(TdhyExcelReader.SBXXMB03);
		if (!mbFile.exists()) {
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				mbFile = file.getSelectedFile();
				String gssbxxmbUrl = PropertiesConfigManager.getProperty("gssbxxmb", "");
				// With the default empty property, new URL("") throws MalformedURLException, an
				// IOException, so flag stays false and the failure message is shown.
				URL url = new URL(gssbxxmbUrl);
				bis = new BufferedInputStream(url.openStream());
				bos = new BufferedOutputStream(new BufferedOutputStream(
						new FileOutputStream(mbFile)));
				int len = -1;
				byte[] buf = new byte[1024];
				while ((len = bis.read(buf)) != -1) {
					bos.write(buf, 0, len);
					bos.flush();
				}
				bos.close();
				bis.close();
				flag = true;
			} catch (IOException e) {
				flag = false;
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// The success of the copy comes from FileUtil.copyFile's return value.
			flag = FileUtil.copyFile(TdhyExcelReader.SBXXMB03,
					file.getAbsolutePathName());
		}
		if (flag) {
			box = JCMessageBox
					.createInformationMessageBox(this, "提示",
							"申报表模板下载成功！<br />导入系统后请点击【校验及计税】按钮进行计税。");
		} else {
			box = JCMessageBox
					.createErrorMessageBox(this, "提示", "申报信息模板下载失败。");
		}
		return box;
	}
	/**
	 * Worker body for export: writeExcel returns null on success, and any other return value is
	 * shown as a warning.
	 */
	public JCMessageBox dcProcess() {
		JCMessageBox box = null;
		String msg = TdhyExcelReader.writeExcel(
				file.getSelectedFile().getPath(), pageTable.getData());
		if (msg == null) {
			box = JCMessageBox.createMessageBox(this, "提示", "数据导出成功！",
					JCMessageBox.MessageType.INFORMATION, 1);
		} else {
			box = JCMessageBox.createMessageBox(this, "提示", msg,
					JCMessageBox.MessageType.WARNING, 1);
		}
		return box;
	}
	/**
	 * 查询员工信息
	 */
	public JCMessageBox cxProcess(){
		// Worker body for search. It looks for the next row, from the saved cursor onward and
		// wrapping to the start, whose name or document number contains the typed text and whose
		// item matches the second box. It selects that row and scrolls the view.
		JCMessageBox box = null;
		String sdxmdm = searchComboBox2.getSelectedKey();
		// Item keys from the box are turned into item codes: "0" becomes "0101" and "1" becomes
		// "0102", while "-1" is kept as is and isExist treats it as every item.
		if("0".equals(sdxmdm)) {
			sdxmdm = "0101";
		}else if("1".equals(sdxmdm)) {
			sdxmdm = "0102";
		}
		String value = searchJtf.getText();
		if(StringUtils.isBlank(value)) {
			if(searchComboBox1.getSelectedIndex()==0) {
				box = JCMessageBox.createInformationMessageBox(this, "提示", "请输入姓名！");
			}else {
				box = JCMessageBox.createInformationMessageBox(this, "提示", "请输入身份证号！");
			}
			return box;
		}
		List<TdhyVO> data = (List<TdhyVO>) pageTable.getData();
		if(data.size()==0) return null;
		// The cursor is reset when rows were deleted since the last search.
		if(index>=data.size()) {
			index = 0;
		}
		boolean find = false;
		int times = 0;
		// times caps the scan at one pass over the list. Example with 5 rows and index 3: rows 3,
		// 4, 0, 1, 2 are checked and the loop then stops.
		for(int i = index; i < data.size(); i++) {
			times += 1;
			if(times>data.size()) {
				break;
			}
			TdhyVO vo = data.get(i);
			index = i+1;
			// Setting i to -1 makes the loop's i++ restart at the first row.
			if(index>=data.size()) {
				i = -1;
			}
			if(!isExist(vo , sdxmdm)) {
				continue;
			}
			if(searchComboBox1.getSelectedIndex()==0) {
				if(vo.getXm().contains(value.trim())) {
					pageTable.locateRow(index);
					// With 20 rows per page, sequence numbers whose remainder is 1 to 10 sit in
					// the top half of a page, so the view scrolls to the top; remainders 0 and 11
					// to 19 scroll to the bottom. Example: row 7 goes to the top, and rows 15 and
					// 20 go to the bottom.
					if(!(vo.getXh()%20 == 0 || vo.getXh()%20 > 10)) {
						JScrollBar sBar = this.pageTable.getScTable().getVerticalScrollBar();
	        			sBar.setValue(sBar.getMinimum());
					}else {
						// The scroll to the bottom is queued on the event thread so it runs after
						// locateRow has updated the table.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								JScrollBar sBar = TdhySbxxFrame.this.pageTable.getScTable().getVerticalScrollBar();
		                		sBar.updateUI();
		                		sBar.setVisible(true);
		                		sBar.setValue(sBar.getMaximum());
		                		sBar.repaint();
		                		TdhySbxxFrame.this.pageTable.repaint();
							}
						});
					}
					find = true;
					break;
				}
			}else {
				if(vo.getZzhm().contains(value.trim())) {
					pageTable.locateRow(index);
					if(!(vo.getXh()%20 == 0 || vo.getXh()%20 > 10)) {
						JScrollBar sBar = this.pageTable.getScTable().getVerticalScrollBar();
	        			sBar.setValue(sBar.getMinimum());
					}else {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								JScrollBar sBar = TdhySbxxFrame.this.pageTable.getScTable().getVerticalScrollBar();
		                		sBar.updateUI();
		                		sBar.setVisible(true);
		                		sBar.setValue(sBar.getMaximum());
		                		sBar.repaint();
		                		TdhySbxxFrame.this.pageTable.repaint();
							}
						});
					}
					find = true;
					break;
				}
			}
		}
		// When nothing matches, a message appears only if index is 0; otherwise the cursor is
		// reset to 0 silently.
		if(!find) {
			if(index==0) {
				box = JCMessageBox.createInformationMessageBox(this, "提示","未查询到国内人员申报信息，请重新输入查询条件。");
			}else {
				index = 0;
			}
		}
		return box;
	}
	
	/**
	 * Item filter for search: a row passes when the code is blank or "-1", or when it equals the
	 * row's sdxmdm. For example, "0101" passes only rows whose sdxmdm is "0101".
	 */
	private boolean isExist(TdhyVO vo,String sdxmdm) {
		if(StringUtils.isNotBlank(sdxmdm) && !StringUtils.trimToEmpty(sdxmdm).equals("-1") &&
				!sdxmdm.equals(vo.getSdxmdm())) {
			return false;
		}
		return true;
	}

	/**
	 * Header texts set in initCenter, including the HTML markup added by getName.
	 */
	public String[] getColumnNames() {
		return columnNames;
	}

	public int[] getColumnWidths() {
		return columnWidths;
	}

}
