/*
 * Builds a full-screen, document-modal dialog for entering declaration details: a top panel with
 * an info component and two control rows, and below it a tabbed pane with one paged table per
 * declaration item. The constructor must run initInfoPanel, then initPanel, then create the tab
 * pane and call initSbPane, because each step adds components made by the step before. getTabList
 * is the one source of the item list: initSbPane turns each entry into a domestic or foreign table
 * tab, and initEditBar numbers the same entries for its item combo, so the two stay in step by
 * position. Every domestic tab is given gnList and every foreign tab gwList.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.MainFrame;
import com.mitetia.etax.bizimpl.sb.model.NfGsGrsbjkmxVO;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCSpinner;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.log4j.Logger;

/**
 * @see 申报信息录入
 */
public class SbxxLrFrame extends JCDialog {

	private static final long serialVersionUID = 1L;
	private Logger log = Logger.getLogger(SbxxLrFrame.class);

	/**
	 * Set from the application's main window in the constructor and used to centre this dialog
	 * over it.
	 */
	private MainFrame frame;// 主窗体

	/**
	 * Top area of the dialog, with infocom on its north side and barPane on its south side; the
	 * tab pane fills the space below it.
	 */
	private EmptyComponent panel;// 面板
	private EmptyComponent menuBar;// 工具栏
	/**
	 * Row with the item-switching combo and the row-editing buttons; it sits above menuBar inside
	 * barComp even though it is built second.
	 */
	private EmptyComponent editBar;// 表格操作菜单
	private JPanel barPane;// 面板

	/**
	 * Static, so each new dialog replaces it in initInfoPanel; a later dialog therefore overwrites
	 * the component an earlier one placed in its panel.
	 */
	public static EmptyComponent infocom;// 信息面板

	/** 申报项目相关 */
	private JMapComboBox srlxCom;// 收入类型combox
	/**
	 * Item filter combo; it holds only the placeholder entry keyed -1.
	 */
	private JMapComboBox pmCom;// 品目combox
	private JMapComboBox pmzmCom;// 子目combox
	private JMButton czBut;// 查找按钮
	private JMButton dcBut;// 导出按钮

	private JCTextField czinput;// 查找输入框

	private JCTabbedPane tabPane;// 申报标签

	/** 国内相关 */
	private JMPageTable gnTable;
	/** 国外相关 */
	private JMPageTable gwTable;

	/** 所有明细項 */
	private Map<String, List<NfGsGrsbjkmxVO>> allmxmap;

	/** 国内当前行 */
	private int currentGnIdx;

	/** 国外当前行 */
	private int currentGwIdx;

	/** 文件上传dialog */
	private JMFileDialog file;
	/**
	 * Row list handed to every domestic table in initGnTablePane; the field initializer makes sure
	 * it exists before the constructor reaches initSbPane.
	 */
	private List<GSmxjsVO> gnList=new ArrayList<GSmxjsVO>();
	/**
	 * Row list handed to every foreign table in initGwTablePane, created before construction for
	 * the same reason as gnList.
	 */
	private List<GSmxjsVO> gwList=new ArrayList<GSmxjsVO>();

	/**
	 * @param map 所有明细项
	 */
	public SbxxLrFrame(Map<String, List<NfGsGrsbjkmxVO>> map) {

		// DOCUMENT_MODAL blocks input to the main frame and other windows in its hierarchy while
		// this dialog is open, but not to unrelated top-level windows.
		super(GrsdsAPP.grsdsAPP.getMainFrame(), "申报信息录入",Dialog.ModalityType.DOCUMENT_MODAL);

		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// 窗体布局
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Full screen width and 40 less than screen height, so a 1366x768 screen gives a 1366x728
		// dialog; resizing is turned off next, so this size stays fixed.
		this.setSize(d.width, d.height - 40);
		this.setResizable(false);
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		this.frame = GrsdsAPP.grsdsAPP.getMainFrame();
		this.setLocationRelativeTo(this.frame);
		
		// Stores the caller's map reference as is, so later changes the caller makes to that map
		// are visible through this field.
		this.allmxmap = map;
		
		this.panel = new EmptyComponent();
		this.panel.setLayout(new BorderLayout());

		// 初始化界面
		initInfoPanel();//初始化信息面板
		// initInfoPanel must run first: initPanel adds infocom to panel, and adding a null
		// component would throw a NullPointerException.
		initPanel();// 初始化操作面板

		// 初始化申报标签面板
		tabPane = new JCTabbedPane();
		// tabPane has to exist before initSbPane, which adds one tab to it for each getTabList
		// entry.
		initSbPane();

		// 添加到主frame中
		this.add(this.panel, BorderLayout.NORTH);
		this.add(this.tabPane, BorderLayout.CENTER);
	}

	
    /** 
     *<p>备注：初始化页面布局...</p>
     */
    private void initSbPane(){
		// 申报项目
		List<Map<String, String>> tablist = getTabList();

		// Tabs are added in list order, so tab index i matches list index i only while every
		// entry's type is 0 or 1; an entry with another type adds no tab and shifts later tabs out
		// of step with the numbering in initEditBar. A missing type key throws a
		// NullPointerException from equals.
		for (int i = 0; i < tablist.size(); i++) {
			Map<String, String> map = tablist.get(i);
			if(map.get("type").equals("0")){//国内是0  外籍是1
				// Each call builds a new table and overwrites gnTable, so after construction
				// gnTable refers to the seventh domestic tab, 因解除劳动关系的经济补偿收入(国内).
				this.tabPane.add(map.get("name"), initGnTablePane());
			}else if(map.get("type").equals("1")){
				// Likewise gwTable ends up as the table of the last foreign tab,
				// 因解除劳动关系的经济补偿收入(外籍).
				this.tabPane.add(map.get("name"), initGwTablePane());
			}
		}
    }

    
    /** 
     *<p>描述：初始化信息面板...</p>
     */
    private void initInfoPanel() {
    	// Replaces the static field with a fresh empty component; initPanel reads it, so this must
    	// run first.
    	SbxxLrFrame.infocom=new EmptyComponent();
    }
    
	/**
	 * @see 初始化工具栏
	 */
	private void initPanel() {
		// barPane holds barComp, which stacks editBar over menuBar, each 30 high inside barComp's
		// 60.
		this.barPane = new JPanel();// menupane
		this.barPane.setBackground(new Color(247, 247, 247));
		this.barPane.setLayout(new LineLayout(2, 0, 0, 0));
		this.barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY));

		this.menuBar = new EmptyComponent();// menubar
		this.menuBar.setLayout(new LineLayout(10, 0, 0, 0));
		this.menuBar.setPreferredSize(new Dimension(1366, 30));
		initMenuBar();// 初始化menubar

		this.editBar = new EmptyComponent();// editbar
		this.editBar.setLayout(new LineLayout(10, 0, 0, 0));
		this.editBar.setPreferredSize(new Dimension(1366, 30));
		this.editBar.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		initEditBar();// 初始化editbar

		EmptyComponent barComp = new EmptyComponent();
		barComp.setLayout(new BorderLayout());
		barComp.setPreferredSize(new Dimension(1366, 60));
		// menuBar goes south and editBar north, so the editing row appears above the search row.
		barComp.add(this.menuBar, BorderLayout.SOUTH);
		barComp.add(this.editBar, BorderLayout.NORTH);

		this.barPane.add(barComp, LineLayout.START);

		this.panel.add(this.barPane, BorderLayout.SOUTH);
		this.panel.add(SbxxLrFrame.infocom, BorderLayout.NORTH);
	}

	/**
	 * @see 初始化工具栏button事件
	 */
	private void initMenuBar() {
		// Used only for the query button; the other controls set their own sizes.
		Dimension sizeD = new Dimension(40, 25);

		// 查询列表
		JCLabel qskssq = new JCLabel("请选择查找类型：");
		qskssq.setHorizontalAlignment(JCLabel.RIGHT);
		qskssq.setPreferredSize(new Dimension(110, 23));
		this.menuBar.add(qskssq, LineLayout.START);

		// Each item is a one-entry map from code to label, 0 for 姓名 and 1 for 身份证明号码; index 0 is
		// selected, so 姓名 shows first.
		this.srlxCom = new JMapComboBox();
		this.srlxCom.setPreferredSize(new Dimension(115, 25));
		Vector<Object> srlxData = new Vector<Object>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("0", "姓名");
		srlxData.add(map);
		map = new HashMap<String, String>();
		map.put("1", "身份证明号码");
		srlxData.add(map);
		this.srlxCom.updateData(srlxData);
		this.srlxCom.setSelectedIndex(0);
		this.menuBar.add(this.srlxCom, LineLayout.START);

		this.czinput = new JCTextField();
		this.czinput.setPreferredSize(new Dimension(115, 25));
		this.menuBar.add(this.czinput, LineLayout.START);

		// 品目
		JCLabel pmlabel = new JCLabel("请选择查询品目：");
		pmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		pmlabel.setPreferredSize(new Dimension(110, 23));
		this.menuBar.add(pmlabel, LineLayout.START);

		this.pmCom = new JMapComboBox();
		this.pmCom.setPreferredSize(new Dimension(155, 25));
		Vector<Object> pmData = new Vector<Object>();
		Map<String, String> pmmap = new HashMap<String, String>();
		pmmap.put("-1", " -- 品目 -- ");
		pmData.add(pmmap);
		this.pmCom.updateData(pmData);
		this.pmCom.setSelectedIndex(0);
		this.menuBar.add(this.pmCom, LineLayout.START);

		// 子目
		JCLabel pmzmlabel = new JCLabel("请选择查询子目：");
		pmzmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		pmzmlabel.setPreferredSize(new Dimension(110, 23));
		this.menuBar.add(pmzmlabel, LineLayout.START);

		this.pmzmCom = new JMapComboBox();
		this.pmzmCom.setPreferredSize(new Dimension(115, 25));
		Vector<Object> pmzmData = new Vector<Object>();
		Map<String, String> pmzmmap = new HashMap<String, String>();
		pmzmmap.put("-1", " -- 子目 -- ");
		pmzmData.add(pmzmmap);
		this.pmzmCom.updateData(pmzmData);
		this.pmzmCom.setSelectedIndex(0);
		this.menuBar.add(this.pmzmCom, LineLayout.START);

		this.czBut = new JMButton("查询");
		this.czBut.setPreferredSize(sizeD);
		// A press that comes within 500 ms of the previous one is ignored, so a fast double click
		// fires a single action.
		this.czBut.setMultiClickThreshhold(500);
		this.czBut.setActionCommand("CZXX");// 查询
		this.menuBar.add(this.czBut, LineLayout.START);

		this.dcBut = new JMButton("导出");
		this.dcBut.setPreferredSize(new Dimension(60, 23));
		this.dcBut.setActionCommand("DCXX");// 导出
		this.menuBar.add(this.dcBut, LineLayout.START);

		JCSpinner sp = null;
	}

	/** 
	 *<p>描述：初始申报化信息操作事件...</p>
	 */
    private void initEditBar(){
    	JCLabel qskssq = new JCLabel("切换申报项目：");
		qskssq.setHorizontalAlignment(JCLabel.RIGHT);
		qskssq.setPreferredSize(new Dimension(110, 23));
		this.editBar.add(qskssq, LineLayout.START);

		// Local combo, separate from the srlxCom field, which keeps pointing at the search-type
		// combo built in initMenuBar.
		JMapComboBox srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(235, 25));
		Vector<Object> sbxmData = new Vector<Object>();
		List<Map<String, String>> tablist = getTabList();
		int i=0;
		// Keys are list positions as text, so key 3 is 全年一次性奖金(外籍), which initSbPane also placed
		// at tab index 3.
		for(Map<String, String> map : tablist){
			Map<String, String> tab = new HashMap<String, String>();
			tab.put(String.valueOf(i), map.get("name"));
			i++;
			sbxmData.add(tab);
		}
		srlxCom.updateData(sbxmData);
		srlxCom.setSelectedIndex(0);
		this.editBar.add(srlxCom, LineLayout.START);
    	
		//添加行
		JMButton addrow = new JMButton("添加行");
		addrow.setPreferredSize(new Dimension(60, 23));
		addrow.setMultiClickThreshhold(500);
		addrow.setActionCommand("CZXX");// 添加行
		this.editBar.add(addrow, LineLayout.START);
	
		// 编辑行
		JMButton editrow = new JMButton("编辑行");
		editrow.setPreferredSize(new Dimension(60, 23));
		editrow.setMultiClickThreshhold(500);
		editrow.setActionCommand("CZXX");// 编辑行
		this.editBar.add(editrow, LineLayout.START);
		
		// 删除行
		JMButton delrow = new JMButton("删除行");
		delrow.setPreferredSize(new Dimension(60, 23));
		delrow.setActionCommand("DCXX");// 删除行
		this.editBar.add(delrow, LineLayout.START);
		
		// 下载模版
		JMButton download = new JMButton("下载模版");
		download.setPreferredSize(new Dimension(60, 23));
		download.setActionCommand("DCXX");// 下载模版
		this.editBar.add(download, LineLayout.START);
		
		
		// 导入数据
		JMButton daoru = new JMButton("导入数据");
		daoru.setPreferredSize(new Dimension(60, 23));
		daoru.setActionCommand("DCXX");// 导入数据
		this.editBar.add(daoru, LineLayout.START);
		
		
		//批量修改
		JMButton batcheditrow = new JMButton("批量修改");
		batcheditrow.setPreferredSize(new Dimension(60, 23));
		batcheditrow.setMultiClickThreshhold(500);
		batcheditrow.setActionCommand("CZXX");// 批量修改
		this.editBar.add(batcheditrow, LineLayout.START);

		// 批量删除
		JMButton batchdelrow = new JMButton("批量删除");
		batchdelrow.setPreferredSize(new Dimension(60, 23));
		batchdelrow.setMultiClickThreshhold(500);
		batchdelrow.setActionCommand("CZXX");// 批量删除
		this.editBar.add(batchdelrow, LineLayout.START);

    }
    
	/**
	 * @see 初始国内表格
	 * @return
	 */
	private EmptyComponent initGnTablePane() {
		EmptyComponent gntablePane = new EmptyComponent();
		gntablePane.setLayout(new BorderLayout());// 布局

		this.gnTable = new JMPageTable();
		this.gnTable.getTable().setRowSelectionAllowed(true);
		this.gnTable.getTable().setRowHeight(30);

		// Headers passed through getName gain a red asterisk; the others stay plain text.
		String[] columns_name = new String[] { "序号  ", getName("身份证明类别"),
				getName("身份证明号码"), getName("纳税人名称"), getName("所得项目"),
				"所得税项目子目", getName("收入所属期起"), getName("收入所属期止"), "所得来源地",
				getName("本次申报收入额"), "已申报的收入额", "免税收入额", "社保", "住房公积金","年金",
				"允许扣除的费用", "法定减除费用额", "准予扣除的捐赠额", getName("税款负担方式"),
				"雇主负担比例", getName("雇主负担税额"), "应纳税所得额", "税率", "速算扣除数",
				"应纳税额", getName("批准减免税额"), "可抵缴税额", "已申报应纳税额",
				"应补（退）税款" };
		// Each column gets RowCenterRenderer as its class entry, and the array length follows
		// columns_name.
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
		    columnsClass[i] = RowCenterRenderer.class;
		}

		// Getter names in column order; names, classes, getters, widths and width models here each
		// have 29 entries.
		String[] getMethodsName = new String[] { "getId", "getSfzmlb_mc",
				"getSfzmhm", "getXm", "getZspm_mc", "getSdxmzm_mc",
				"getSfssq_qsrq", "getSfssq_zzrq", "getSdlyd_mc", "getSreze_je",
				"getYsbsre_je", "getMssre_je", "getSbf_je", "getZfgjj_je",
				"getQt_je", "getYxkcfye_je", "getFdfye_je", "getZykcjze_je",
				"getFdfs_mc", "getFdbl", "getFdsk_je", "getJs_je", "getSl",
				"getSskcs_je", "getYingnse_je", "getPzjme_je", "getPzdje_je",
				"getYinse_je", "getBqybtse_je" };

		// 130 for 所得项目 and 税款负担方式, 100 for 身份证明号码, 所得税项目子目 and 收入所属期起, 80 for 身份证明类别, and 50 for
		// every other column.
		int[] columnsWidth = new int[] { 50, 80, 100, 50, 130, 100, 100, 50, 50,
				50, 50, 50, 50, 50, 50, 50, 50, 50, 130, 50, 50, 50, 50, 50, 50,
				50, 50, 50, 50 };
		// 序号 gets width model 1 and every other column 3; setColumnsWidthData decides what each
		// model means.
		int[] columnsWidthModel = new int[] { 1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };

		// Twenty rows per page, set before the table model is built.
		this.gnTable.setPageRows(20);
		this.gnTable.setTableModel(columns_name, columnsClass, getMethodsName,
				getGnPageTableData());
		this.gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// With no row sorter, clicking a header does not re-sort, so view rows stay in list order.
		this.gnTable.getTable().setRowSorter(null);
		
		// Every domestic tab receives this same gnList reference.
		this.gnTable.setPageData(gnList);

		gntablePane.add(this.gnTable, BorderLayout.CENTER);
		return gntablePane;
	}

	/**
	 * @see 初始国外表格
	 * @return
	 */
	private EmptyComponent initGwTablePane() {
		EmptyComponent gwtablePane = new EmptyComponent();
		gwtablePane.setLayout(new BorderLayout());// 布局

		// A new table per foreign tab; initSbPane explains which one the field keeps.
		this.gwTable = new JMPageTable();
		this.gwTable.getTable().setRowSelectionAllowed(true);
		this.gwTable.getTable().setRowHeight(30);

		// 36 headers; apart from 序号, 所得项目子目, 原国应纳税额 and 应纳税所得额, each is marked required through
		// getName.
		String[] columns_name = new String[] { "序号  ", getName("身份证明类别"),
				getName("身份证明号码"), getName("纳税人姓名（中文）"), getName("纳税人姓名（英文）"),
				getName("国籍/地区"), getName("是否在华居住满五年"), getName("本年预计在华居住天数"),
				getName("本年在华累计居住天数"), getName("本月在华工作天数"),
				getName("一次离境最长天数"), getName("所得项目"), "所得项目子目",
				getName("所属时间(起)"), getName("所属时间(止)"), getName("境内企业支付"),
				getName("境外企业支付"), getName("已申报的收入额境内企业支付"),
				getName("已申报的收入额境外企业支付"), getName("社保费"), getName("免税收入额 "),
				getName("允许扣除的费用额"), getName("法定减除费用额"),
				getName("准予扣除的捐赠额"), getName("税款负担方式"), getName("雇主负担比例"),
				getName("雇主负担的税额"), "原国应纳税额", "应纳税所得额 ", getName("税率   "),
				getName("速算扣除数"), getName("应纳税额"), getName("已申报应纳税额"),
				getName("批准减免税额"), getName("可抵缴税额"), getName("应扣补(退)税额") };
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = RowCenterRenderer.class;
		}

		// One getter per header in header order, 36 in all.
		String[] getMethodsName = new String[] { "getId", "getSfzmlb_mc",
				"getSfzmhm", "getXm", "getXm_e", "getGjdq_mc", "getSfjzmwn",
				"getYjzhts", "getBnzhtslj", "getByzhgzts", "getBnljzcts",
				"getZspm_mc", "getSdxmzm_mc", "getSfssq_qsrq", "getSfssq_zzrq",
				"getSreze_je", "getJwsreze_je", "getYsbsre_je", "getJwysbsre_je",
				"getSbf_je", "getMssre_je", "getYxkcfye_je", "getFdfye_je",
				"getZykcjze_je", "getFdfs_mc", "getFdbl", "getFdsk_je",
				"getYgynse_je", "getJs_je", "getSl", "getSskcs_je",
				"getYingnse_je", "getYinse_je", "getPzjme_je", "getPzdje_je",
				"getBqybtse_je" };

		// 50 for 序号 and 100 for every other column.
		int[] columnsWidth = new int[] { 50, 100, 100, 100, 100, 100, 100, 100,
				100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
				100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
				100, 100 };
		int[] columnsWidthModel = new int[] { 1,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };

		this.gwTable.setTableModel(columns_name, columnsClass, getMethodsName,
				getGwPageTableData());
		this.gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);

		// Every foreign tab receives this same gwList reference.
		this.gwTable.setPageData(gwList);

		gwtablePane.add(this.gwTable, BorderLayout.CENTER);
		return gwtablePane;
	}


	/**
	 * Always returns null; its result is the data argument given to setTableModel in
	 * initGnTablePane.
	 */
	public List<?> getGnPageTableData() {
        return null;
	}

	/**
	 * Always returns null; its result is the data argument given to setTableModel in
	 * initGwTablePane.
	 */
	public List<?> getGwPageTableData() {
		return null;
	}
	
	
	/**
	 * @see 申报导航栏数据 type代表是国内还是国外的  0代表 国内，1代表国外
	 * @return
	 */
	public static List<Map<String,String>> getTabList(){

		// Builds a new list of new maps on each call, so one caller's changes never reach another.
		// There are twelve entries, seven of type 0 and five of type 1, and their order sets both
		// the tab order and the key numbering in initEditBar.
		List<Map<String,String>> tablist=new ArrayList<Map<String,String>>();
		Map<String,String> m=new HashMap<String,String>();
		m.put("type", "0");
		m.put("name", "月度工资薪金(国内)");
		tablist.add(m);
		Map<String,String> m1=new HashMap<String,String>();
		m1.put("type", "1");
		m1.put("name", "月度工资薪金(外籍)");
		tablist.add(m1);
		Map<String,String> m2=new HashMap<String,String>();
		m2.put("type", "0");
		m2.put("name", "全年一次性奖金(国内)");
		tablist.add(m2);
		Map<String,String> m3=new HashMap<String,String>();
		m3.put("type", "1");
		m3.put("name", "全年一次性奖金(外籍)");
		tablist.add(m3);
		Map<String,String> m4=new HashMap<String,String>();
		m4.put("type", "0");
		m4.put("name", "非工资薪金所得(国内)");
		tablist.add(m4);
		Map<String,String> m5=new HashMap<String,String>();
		m5.put("type", "1");
		m5.put("name", "非工资薪金所得(外籍)");
		tablist.add(m5);
		Map<String,String> m6=new HashMap<String,String>();
		m6.put("type", "0");
		m6.put("name", "补发以往月份工资(国内)");
		tablist.add(m6);
		Map<String,String> m7=new HashMap<String,String>();
		m7.put("type", "0");
		m7.put("name", "企业年金(国内)");
		tablist.add(m7);
		Map<String,String> m8=new HashMap<String,String>();
		m8.put("type", "0");
		m8.put("name", "个人提前退休取得补贴收入(国内)");
		tablist.add(m8);
		Map<String,String> m9=new HashMap<String,String>();
		m9.put("type", "1");
		m9.put("name", "数月奖金（外籍）");
		tablist.add(m9);
		Map<String,String> m10=new HashMap<String,String>();
		m10.put("type", "0");
		m10.put("name", "因解除劳动关系的经济补偿收入(国内)");
		tablist.add(m10);
		Map<String,String> m11=new HashMap<String,String>();
		m11.put("type", "1");
		m11.put("name", "因解除劳动关系的经济补偿收入(外籍)");
		tablist.add(m11);
		
		return tablist;
	}

	/**
	 * @see 获取申报table panel
	 * @return
	 */
	public JCTabbedPane getTabPane() {
		// Holds the tabs that initSbPane added during construction.
		return tabPane;
	}
	
	/**
	 * @see 必录项处理
	 * @param name
	 * @return
	 */
	private String getName(String name){
		// Swing renders text starting with <html> as HTML, so getName("社保费") shows a red asterisk,
		// a non-breaking space, then 社保费 in the column header.
		name="<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;"+name+"</body></html>";
		return name;
	}
	

	/**
	 * After construction this is the table of the last domestic tab, as set by the final
	 * initGnTablePane call.
	 */
	public JMPageTable getGnTable() {
		return gnTable;
	}

	/**
	 * Only replaces the reference; the table shown in each tab stays the same.
	 */
	public void setGnTable(JMPageTable gnTable) {
		this.gnTable = gnTable;
	}

	public JMPageTable getGwTable() {
		return gwTable;
	}

	public void setGwTable(JMPageTable gwTable) {
		this.gwTable = gwTable;
	}

	/**
	 * Returns the list that the domestic tables were given during construction, unless setGnList
	 * has replaced it since.
	 */
	public List<GSmxjsVO> getGnList() {
		return gnList;
	}

	/**
	 * A new list does not reach the tables, because setPageData is called only while the tab panes
	 * are built.
	 */
	public void setGnList(List<GSmxjsVO> gnList) {
		this.gnList = gnList;
	}

	public List<GSmxjsVO> getGwList() {
		return gwList;
	}

	/**
	 * As with setGnList, the foreign tables keep the list they were given while the tab panes were
	 * built.
	 */
	public void setGwList(List<GSmxjsVO> gwList) {
		this.gwList = gwList;
	}

}
