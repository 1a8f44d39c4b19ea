/*
 * Builds the Swing pane where staff add, edit, delete, import and then sign and submit a batch of
 * social-insurance "add person" records, shown in a paged table of ZyRequestVo rows. All actions
 * share one data list held by the table. Rows come from the single-record dialog or from an Excel
 * template that dcZjymbProcess writes and drSbExcel reads back at the same cell positions. Each
 * imported row is checked and flagged in JyBj, with "0" for failed and "1" for passed. doSbfzytj
 * refuses the batch while any row has failed, then builds an XML batch, has a web service check
 * it, and hands it to a BcpzFrame for signing before closing this window.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.aspose.cells.Row;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.pzmanage.util.SbfzydjBcpz;
import com.mitetia.etp.gui.sb.sbf.SbfDrmbCwxxUtil;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.sb.sbf.wb.SbsbTookit;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * The slow actions (template export, import, submit) are not called directly: each is named as a
 * method string to a LoadingWorker, which runs it while a progress message is shown.
 */
public class SbfzydjPane extends EmptyComponent implements ActionListener {
	private static final long serialVersionUID = -6521130147475135459L;
	private SbfzydjFrame frame;
	private Logger log = Logger.getLogger(SbfzydjPane.class);
	private EmptyComponent panel;//操作按钮Pane容器
	private JPanel menuBar;
	//添加、修改、删除、导入数据、下载模板
	private JMButton tjBut, xgBut, drBut, xzBut, scBut;
	private JPanel cxPane;//查询条件Pane
	//姓名
	private JCTextField cxxmText;
	private JCLabel msgLabel;
	//证件类型，证件号码
	private JMapComboBox cxzjlxCom;
	private JCTextField cxzjhmText;
	//查询按钮
	private JMButton cxBut;
	//提交保存
	private JMButton tjbcBut;
	//抽档特殊人员状态
	private JCCheckBox[] tbztCbx;

	private EmptyComponent tablePane;//数据显示区域容器
	private JMPageTable table;

	/**
	 * Set by the double-click handler and the modify button just before SbfzySingleDialog opens,
	 * so the dialog can reach the row being edited through getXgdata.
	 */
	private ZyRequestVo xgdata = null;	//当前选中要修改的数据
	/**
	 * These lookup vectors are static, so every pane shares them; of them, only xbData is filled
	 * in this class, and it is rebuilt each time a pane is constructed.
	 */
	public static Vector<Object> zjlxData;//证件类型
	public static Vector<Object> rzztData;//人员状态
	public static Vector<Object> zyData;//用工形式
	public static Vector<Object> zwData;//职务
	public static Vector<Map<String, String>> xbData;//性别
	public static Vector<Object> ygfsData;//雇佣方式
	public static Vector<Object> pzsdfsData;//费用负担方式
	/**
	 * Backing list for the table's first page load; getPageTableData creates it empty on first use
	 * when no list was passed in.
	 */
	public List<ZyRequestVo> zyvos;//增员数据
	public List<ZyRequestVo> zyerrvos;//错误增员数据

	/**
	 * Assigned only by the import action after the user picks a file; drSbExcel reads its path, so
	 * the import worker depends on that dialog having run first.
	 */
	private JMFileDialog file;//导入文件
	/**
	 * Kept as a field because doSbfzytj hides and reshows this loader around its own confirmation
	 * dialogs; only the submit action assigns it, while the export and import actions use local
	 * workers.
	 */
	private LoadingWorker dcloading;

	/**构造增员登记的panel*/
	public SbfzydjPane(SbfzydjFrame frame){
		this.frame = frame;
		this.setLayout(new BorderLayout());
		this.setBorder(new EmptyBorder(0, 2, 2, 2));
		// xbData is filled before the table and menus are built.
		this.initSbfDmData();//初始化社保费数据项

		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		initPanel();
		tablePane = new EmptyComponent();
		tablePane.setLayout(new BorderLayout());
		initTablePane();
		this.add(panel, BorderLayout.NORTH);
		this.add(tablePane, BorderLayout.CENTER);
		this.setVisible(true);
	}
	/**
	 * Same build as the other constructor, except zyvos is stored first, so getPageTableData,
	 * which initTablePane calls, shows these rows instead of a new empty list.
	 */
	public SbfzydjPane(SbfzydjFrame frame, List<ZyRequestVo> zyvos) {
		this.frame = frame;
		this.setLayout(new BorderLayout());
		this.setBorder(new EmptyBorder(0, 2, 2, 2));
		this.zyvos = zyvos;
		this.initSbfDmData();//初始化社保费数据项

		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		initPanel();
		tablePane = new EmptyComponent();
		tablePane.setLayout(new BorderLayout());
		initTablePane();
		this.add(panel, BorderLayout.NORTH);
		this.add(tablePane, BorderLayout.CENTER);
		this.setVisible(true);

	}

	/**
	 * Fills the north area with the shared header info on top, the button bar in the middle and
	 * the query bar at the bottom. It must run after panel is created, and menuBar must exist
	 * before initMenuBar adds buttons to it.
	 */
	private void initPanel(){
		//菜单按钮
		menuBar = new JPanel();
		menuBar.setBackground(new Color(247, 247, 247));
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
		initMenuBar();
		EmptyComponent infocom = new EmptyComponent();
		infocom.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		infocom.add(SbfHeadMsgComponent.getComponent(), "StartFill");
		//查询条件界面
		cxPane = new JPanel();
		cxPane.setBackground(new Color(247, 247, 247));
		cxPane.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
		// cxPane is added with no fields here; initCxPane is the method that would fill it.
		cxPane.setLayout(new GridLayout(1, 0));
		//增加组件到panel
		panel.add(infocom, BorderLayout.NORTH);
		panel.add(menuBar, BorderLayout.CENTER);
		panel.add(cxPane, BorderLayout.SOUTH);
	}

	/**初始化表格*/
	private void initTablePane(){
		table = new JMPageTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(28);//行高
		table.setPageRows(20);
		table.getTable().getTableHeader().setReorderingAllowed(false);

		int rowlength = 15;
		// Column count is 15 fixed columns, plus one per entry in the user's insurance map, plus a
		// final result column; with 3 entries that gives 19 columns, indices 15 to 17 for
		// insurance and 18 for the result.
		rowlength += (CurrentUser.getHdmap().size() + 1);//15个固定列,每个险种一列,再加处理结果列
		String[] columns_name = new String[rowlength];
		// The TreeSet sorts the insurance codes, so their columns appear in ascending code order
		// starting at index 15.
		TreeSet hddm = new TreeSet(CurrentUser.getHdmap().keySet());
		Iterator it = hddm.iterator();
		int n = 0;
		while (it.hasNext()) {
			String dm = (String) it.next();
			// Insurance headers read "code|name", and the width step below depends on this text.
			columns_name[15 + n] = dm + "|" + CurrentUser.getHdmap().get(dm);
			n++;
		}
		for (int i = 0; i < columns_name.length; i++) {
			switch (i) {
				case 0:
					columns_name[i] = "序号";
					break;
				case 1:
					columns_name[i] = "变更原因";
					break;
				case 2:
					columns_name[i] = "国籍（地区籍）";
					break;
				case 3:
					columns_name[i] = "身份证明类别";
					break;
				case 4:
					columns_name[i] = "身份证明号码";
					break;
				case 5:
					columns_name[i] = "姓名";
					break;
				case 6:
					columns_name[i] = "性别";
					break;
				case 7:
					columns_name[i] = "个人社保号";
					break;
				case 8:
					columns_name[i] = "出生日期";
					break;
				case 9:
					columns_name[i] = "户籍类别";
					break;
				case 10:
					columns_name[i] = "用工形式";
					break;
				case 11:
					columns_name[i] = "人员类别";
					break;
				case 12:
					columns_name[i] = "人员状态";
					break;
				case 13:
					columns_name[i] = "缴费工资";
					break;
				case 14:
					columns_name[i] = "手机号码";
					break;
			}
			// The last index is checked after the switch so the result header always takes the
			// final slot, whatever the insurance count.
			if (i == rowlength - 1) {
				columns_name[i] = "处理结果";
			}
		}

		// Every column uses SbfZyRowRenderer as its class, whatever the value type.
		Class<?>[] columnsClass = new Class[rowlength];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = SbfZyRowRenderer.class;
		}
		// Each entry names the ZyRequestVo getter whose value fills that column, in the same order
		// as columns_name.
		String[] getMethodsName = new String[rowlength];
		for (int i = 0; i < getMethodsName.length; i++) {
			switch (i) {
				case 0:
					getMethodsName[i] = "getId";
					break;
				case 1:
					getMethodsName[i] = "getBgyymc";
					break;
				case 2:
					getMethodsName[i] = "getGjmc";
					break;
				case 3:
					getMethodsName[i] = "getSfzmlbmc";
					break;
				case 4:
					getMethodsName[i] = "getSfzmhm";
					break;
				case 5:
					getMethodsName[i] = "getXm";
					break;
				case 6:
					getMethodsName[i] = "getXbmc";
					break;
				case 7:
					getMethodsName[i] = "getGrsbh";
					break;
				case 8:
					getMethodsName[i] = "getCsRq";
					break;
				case 9:
					getMethodsName[i] = "getHjlxmc";
					break;
				case 10:
					getMethodsName[i] = "getYgxsmc";
					break;
				case 11:
					getMethodsName[i] = "getRylbmc";
					break;
				case 12:
					getMethodsName[i] = "getRyztmc";
					break;
				case 13:
					getMethodsName[i] = "getJfgz";
					break;
				case 14:
					getMethodsName[i] = "getSjhm";
					break;
			}
			if (i == rowlength - 1) {
				getMethodsName[i] = "getJySm";
			} else if (i >= 15) {
				getMethodsName[i] = "";
			}
		}
		int[] columnsWidth = new int[rowlength];
		for (int i = 0; i < columnsWidth.length; i++) {
			switch (i) {
				case 0:
					columnsWidth[i] = 50;
					break;
				case 1:
					columnsWidth[i] = 80;
					break;
				case 2:
					columnsWidth[i] = 100;
					break;
				case 3:
					columnsWidth[i] = 100;
					break;
				case 4:
					columnsWidth[i] = 130;
					break;
				case 5:
					columnsWidth[i] = 80;
					break;
				case 6:
					columnsWidth[i] = 80;
					break;
				case 7:
					columnsWidth[i] = 0; //个人社保号隐藏
					break;
				case 8:
					columnsWidth[i] = 80;
					break;
				case 9:
					columnsWidth[i] = 110;
					break;
				case 10:
					columnsWidth[i] = 80;
					break;
				case 11:
					columnsWidth[i] = 80;
					break;
				case 12:
					columnsWidth[i] = 80;
					break;
				case 13:
					columnsWidth[i] = 80;
					break;
				case 14:
					columnsWidth[i] = 100;
					break;
			}
			if (i == rowlength - 1) {
				columnsWidth[i] = 600;
			} else if (i >= 15) {
				// Insurance column width comes from the header after brackets are removed and its
				// first five characters are skipped, plus two, times 18; a 9-character header
				// gives (4 + 2) * 18 = 108 pixels.
				String newname = columns_name[i].replaceAll("[()（）]", "").trim();
				columnsWidth[i] = (newname.substring(5, newname.length()).length() + 2) * 18;
			}
		}

		int[] columnsWidthModel = new int[rowlength]; // 定义列宽的禁用或可用，为0时禁用
		for (int i = 0; i < columnsWidthModel.length; i++) {
			// Width 0 together with model value 0 keeps the personal social-insurance number
			// column hidden and fixed at zero width.
			if (i == 7) {
				columnsWidthModel[i] = 0; // 禁用
			} else {
				columnsWidthModel[i] = 3;//可用
			}
		}

		// The model starts with an empty list; setPageData then loads the real list, and setObject
		// gives the table this pane and the method name it uses to fetch the data again.
		table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<ZyRequestVo>());
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		table.setPageData(getPageTableData());
		table.setObject(this, "getPageTableData");
		// Row sorting is turned off, so rows stay in the order of the data list, which the submit
		// and import code sort on purpose so that failed rows come first.
		table.getTable().setRowSorter(null);
		initTableAction();
		tablePane.add(table, BorderLayout.CENTER);
	}

	/**表格行选择事件*/
	private void initTableAction(){
		//双击行修改人员信息
		table.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double-click on a selected row opens the same edit dialog as the modify
				// button, after storing that row in xgdata.
				if(e.getClickCount() == 2){
					if(table.getTable().getSelectedRow() >= 0){
						xgdata = (ZyRequestVo)table.getModel().getSelectedRowData();
						try {
							new SbfzySingleDialog(SbfzydjPane.this, "修改",xgdata);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**初始化社保费数据项*/
	private void initSbfDmData(){
		// Each entry is a one-pair map from code to label, built by splitting each literal after
		// its first character, so "0男" becomes {"0" -> "男"}.
		xbData = new Vector<Map<String,String>>();
		String[] xbs = {"0男","1女"};
		for(String xb : xbs){
			Map<String, String> map = new HashMap<String, String>();
			map.put(xb.substring(0,1), xb.substring(1));
			xbData.add(map);
		}
	}

	/**
	 * Each button's action command is matched in actionPerformed; the submit button goes in with
	 * the "End" constraint and the others with "Start".
	 */
	private void initMenuBar(){
		Dimension sizeD = new Dimension(35, 25);
		Dimension sizeT = new Dimension(80, 25);
		tjBut = new JMButton("添加");
		tjBut.setPreferredSize(sizeD);
		tjBut.setActionCommand("ETP_XXWH_TJ");
		tjBut.addActionListener(this);

		xgBut = new JMButton("修改");
		xgBut.setPreferredSize(sizeD);
		xgBut.setActionCommand("ETP_XXWH_XG");
		xgBut.addActionListener(this);

		scBut = new JMButton("删除");
		scBut.setPreferredSize(sizeD);
		scBut.setActionCommand("ETP_XXWH_SC");
		scBut.addActionListener(this);

		drBut = new JMButton("导入模板");
		drBut.setPreferredSize(sizeT);
		drBut.setActionCommand("ETP_XXWH_DRMB");
		drBut.addActionListener(this);

		xzBut = new JMButton("下载模板");
		xzBut.setPreferredSize(sizeT);
		xzBut.setActionCommand("ETP_XXWH_XZMB");
		xzBut.addActionListener(this);

		// The message label is created hidden and only added to the bar here.
		msgLabel = new JCLabel();
		msgLabel.setVisible(false);

		//签名并提交
		tjbcBut = new JMButton("签名并提交");
		tjbcBut.setPreferredSize(sizeT);
		tjbcBut.setActionCommand("ETP_XXWH_TJSJ");
		tjbcBut.addActionListener(this);
		menuBar.add(this.tjbcBut, "End");
		menuBar.add(this.tjBut, "Start");
		menuBar.add(this.xgBut, "Start");
		menuBar.add(this.scBut, "Start");
		menuBar.add(this.drBut, "Start");
		menuBar.add(this.xzBut, "Start");
		menuBar.add(this.msgLabel, "Start");
	}

	/**初始化查询条件界面*/
	private void initCxPane() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("", "--全部--");
		Dimension compoD = new Dimension(80, 25);
		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout(2, 2, 2, 2, 2, 0, SwingConstants.LEADING, 0));

		JCLabel cxxmLabel = new JCLabel("姓名：");
		cxxmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxxmText = new JCTextField();
		cxxmText.setPreferredSize(new Dimension(100, 25));

		firstRow.add(cxxmLabel);
		firstRow.add(cxxmText);

		JCLabel cxzjlxLabel = new JCLabel("证件类型：");
		cxzjlxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxzjlxCom = new JMapComboBox();
		cxzjlxCom.setPreferredSize(compoD);
		// The shared ID-type vector is cloned before the "--全部--" entry (empty key) is put at
		// index 0, so the list held by CurrentUser is not changed.
		Vector<Object> cxzjlxData = (Vector<Object>) CurrentUser.getSbf_sfzmlbData().clone();
		cxzjlxData.add(0, map);
		cxzjlxCom.updateData(cxzjlxData);

		JCLabel cxzjhmLabel = new JCLabel("证件号码：");
		cxzjhmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxzjhmText = new JCTextField();
		cxzjhmText.setPreferredSize(new Dimension(125, 25));

		cxBut = new JMButton("查询");
		cxBut.setPreferredSize(new Dimension(60, 25));
		cxBut.setActionCommand("ETP_XXWH_CX");
		cxBut.addActionListener(this);

		firstRow.add(cxzjlxLabel);
		firstRow.add(cxzjlxCom);
		firstRow.add(cxzjhmLabel);
		firstRow.add(cxzjhmText);
		firstRow.add(cxBut);

		cxPane.add(firstRow);
	}
	/**获取表格数据*/
	public List<ZyRequestVo> getPageTableData() {
		if(this.getZyvos()==null){
			List<ZyRequestVo> zyvos = new ArrayList<ZyRequestVo>();
			this.setZyvos(zyvos);
		}
		return this.getZyvos();
	}

	/**获取错误表格数据*/
	public List<ZyRequestVo> getErrPageTableData() {
		if(this.getZyerrvos()==null){
			List<ZyRequestVo> zyerrvos = new ArrayList<ZyRequestVo>();
			this.setZyerrvos(zyerrvos);
		}
		return this.getZyerrvos();
	}

	/**按键事件*/
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_TJ")) {// 添加
			new SbfzySingleDialog(this, "添加",null);
		}
		if (cmd.equals("ETP_XXWH_XG")) {//修改
			if (table.getTable().getSelectedRow() >= 0) {
				// The selected row is kept both in a local and in the xgdata field, which the
				// dialog can read back through getXgdata.
				ZyRequestVo xgdata = (ZyRequestVo)table.getModel().getSelectedRowData();
				this.xgdata = xgdata;
				try {
					new SbfzySingleDialog(this, "修改",xgdata);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(frame, "修改", "请点选要处理的人员再点击修改按钮!");
				box.open();
			}
		}
		if (cmd.equals("ETP_XXWH_SC")) {//删除
			if (table.getTable().getSelectedRow() >= 0) {
				ZyRequestVo xgdata = (ZyRequestVo)table.getModel().getSelectedRowData();
				try {
					// The row is removed by object from the table's own data list, then the table
					// is told to redraw from it.
					table.getData().remove(xgdata);
					table.updateTableByManipule();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				JCMessageBox box = JCMessageBox.createInformationMessageBox(frame, "删除", "请点选要处理的人员再点击删除按钮!");
				box.open();
			}
		}
		if(cmd.equals("ETP_XXWH_XZMB")){//下载模板
			// The export runs dcZjymbProcess inside a worker with a waiting message.
			LoadingWorker dcloading = new LoadingWorker(frame, this, "dcZjymbProcess");
			dcloading.setProcessInfo("正在导出增减员模版，请稍候...");
			dcloading.execute();
		} else if (cmd.equals("ETP_XXWH_DRMB")) {//导入模板
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "导入数据", "导入数据会清空已填写的数据,确认导入吗?");
			int option = box.open();
			// The import goes on only when the question box returns 4.
			if (option == 4) {
				// The table is emptied as soon as the user confirms, before the file is chosen.
				this.getTable().setPageData(null);
				file = new JMFileDialog();
				file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				file.setAcceptAllFileFilterUsed(false);
				file.setDialogTitle("导入增员模版");
				if (file.openDialog(frame)) {
					LoadingWorker dcloading = new LoadingWorker(frame, this, "drSbExcel");
					dcloading.setProcessInfo("正在导入增员模版，请稍候...");
					dcloading.execute();
				}
			}
		}else if (cmd.equals("ETP_XXWH_TJSJ")) { // 签名并提交
			// The field, not a local, is assigned because doSbfzytj hides and shows this same
			// loader.
			dcloading = new LoadingWorker(frame, this, "doSbfzytj");
			dcloading.setProcessInfo("正在提交数据，请稍候...");
			dcloading.execute();
		} else if (cmd.equals("ETP_SBFZY_GB")) { //关闭界面
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame, "关闭", "确认关闭当前界面吗?");
			int option = box.open();
			// Closing uses the same rule: only a return value of 4 disposes the frame.
			if (option == 4) {
				frame.dispose();
			}
		}
	}

	/**签名并提交*/
	public JCMessageBox doSbfzytj(){
		JCMessageBox box = null;
		StringBuffer sb = new StringBuffer();
		List<ZyRequestVo> vos = (List<ZyRequestVo>) getTable().getData();
		// The empty case returns the box without opening it, while the later checks open theirs
		// and return null.
		if (vos == null || vos.isEmpty()) {
			box = JCMessageBox.createErrorMessageBox(frame, "错误", "您尚未填写数据,请填写数据或导入excel模版后再提交!");
			return box;
		}

		// The limit is 300 rows per submit; 301 rows shows the notice and stops, matching the 300
		// cap in drSbExcel.
		if(null != vos && vos.size() > 300){
			box = JCMessageBox.createInformationMessageBox(frame, "增员提交", "社保费增员登记每次增员不能超过300人，请分多次操作!");
			box.open();
			return null;
		}

		boolean jytg = true;
		for (ZyRequestVo vo : vos) {
			if(vo.getJyBj().equals("0")){
				jytg = false;
				break;
			}
		}
		//将校验失败的数据排到前面
		if(!jytg){
			// String order puts "0" before "1", so failed rows move to the top of the list the
			// table shows.
			Collections.sort(vos, new Comparator<ZyRequestVo>() {
				public int compare(ZyRequestVo o1, ZyRequestVo o2) {
					return o1.getJyBj().compareTo(o2.getJyBj());
				}
			});
			box = JCMessageBox.createInformationMessageBox(frame, "增员提交", "增员数据校验失败,请修改错误的数据后再签名提交!");
			// The loader is hidden before each modal message so the message is not covered.
			dcloading.setVisible(false);
			box.open();
			return null;
		}

		// The question shows the row count; any answer other than 4 stops, and otherwise the
		// loader is shown again for the service call.
		box = JCMessageBox.createQuestionMessageBox(frame, "增员提交", "本次增员"+vos.size()+"人,确认提交吗?");
		dcloading.setVisible(false);
		int option = box.open();
		if (option != 4) {
			return null;
		}
		dcloading.setVisible(true);

		String nsrbm = CurrentUser.getNsrbm();//纳税人编码
		String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();//单位社保号
		String sbgljgDm = CurrentUser.getDwsbdjxx().getSbgljgDm();//社保费管理机构代码

		//拼接XMLVO
		if(vos!=null && !vos.isEmpty()){
			sb.append("<data>");
			//增员参保人数组
			sb.append("<wbZjyVOList>");
			for (int i = 0; i < vos.size(); i++) {
				ZyRequestVo vo = vos.get(i);
				//增员参保人
				sb.append("<WbZjyVO>");
				// Every record is sent with change type "11", the same code as the "11|增员" rows
				// that drSbExcel keeps.
				sb.append("<grbdlxDm>" + "11" + "</grbdlxDm>");// 11增员
				sb.append("<bgyyDm>" + xmlText(vo.getBgyyDm()) + "</bgyyDm>"); //变更原因编码
				sb.append("<nsrbm>" + xmlText(nsrbm) + "</nsrbm>");
				sb.append("<dwsbh>" + xmlText(dwsbh) + "</dwsbh>");
				sb.append("<sbgljgDm>" + xmlText(sbgljgDm) + "</sbgljgDm>");
				sb.append("<xbDm>" + xmlText(vo.getXbDm()) + "</xbDm>");
				sb.append("<ryztDm>" + xmlText(vo.getRyztDm()) + "</ryztDm>");
				sb.append("<rylbDm>" + xmlText(vo.getRylbDm()) + "</rylbDm>");
				sb.append("<ygxsDm>" + xmlText(vo.getYgxsDm()) + "</ygxsDm>");
				sb.append("<hjlxDm>" + xmlText(vo.getHjlxDm()) + "</hjlxDm>");
				sb.append("<jfgz>" + xmlText(vo.getJfgz()) + "</jfgz>");
				sb.append("<sjhm>" + xmlText(vo.getSjhm()) + "</sjhm>");
				sb.append("<cbxz>" + xmlText(vo.getCbxz()) + "</cbxz>");
				sb.append("<gjDm>" + xmlText(vo.getGjDm()) + "</gjDm>");
				sb.append("<xm>" + xmlText(vo.getXm()) + "</xm>");
				sb.append("<sfzmlbDm>" + xmlText(vo.getSfzmlbDm()) + "</sfzmlbDm>");
				// For ID type "6", a trailing lowercase "x" is upper-cased on the row itself
				// before it is written, so the table row changes too.
				if (vo.getSfzmlbDm().equals("6") && vo.getSfzmhm().endsWith("x")) {
					vo.setSfzmhm(vo.getSfzmhm().toUpperCase());
				}
				sb.append("<sfzmhm>" + xmlText(vo.getSfzmhm()) + "</sfzmhm>");
				sb.append("<csRq>" + xmlText(vo.getCsRq()) + "</csRq>");
				sb.append("</WbZjyVO>");
			}
			sb.append("</wbZjyVOList>");
			sb.append("</data>");
		}
		//直接调用webService得出返回结果
		String xmlvo = Sbfsb.callWebService("zyJy", sb.toString(), nsrbm, dwsbh, sbgljgDm);
		String cljg = "";
		//解析返回的xmlvo,有提示信息时请用户确认
		try {
			Document doc = DocumentHelper.parseText(xmlvo);
			Element exCode = doc.getRootElement().element("exCode");
			// Tips are gathered only when exCode is "0"; any other code skips them and moves on to
			// the save step, and a DocumentException is printed and also moves on.
			if("0".equals(exCode.getTextTrim())){
				Element voList = doc.getRootElement().element("wbZjyVOList");
				List<Element> vos1 = voList.elements("WbZjyVO");
				//收集非空的提示信息
				for (Element el :vos1) {
					if (!"".equals(StringUtils.trimToEmpty(el.elementTextTrim("tsxx"))) && null != StringUtils.trimToEmpty(el.elementTextTrim("tsxx"))) {
						// Each non-blank tsxx adds a piece of the form "提示：name(ID
						// number):message；", and all pieces are shown in one confirmation.
						cljg+=("提示："+StringUtils.trimToEmpty(el.elementTextTrim("xm"))+"("+StringUtils.trimToEmpty(el.elementTextTrim("sfzmhm"))+"):"+StringUtils.trimToEmpty(el.elementTextTrim("tsxx"))+"；");
					}
				}
				if (!"".equals(cljg)) {
					box = JCMessageBox.createQuestionMessageBox(frame, "增员提示", cljg + ",确认提交吗?");
					dcloading.setVisible(false);
					int option1 = box.open();
					if (option1 != 4) {
						return null;
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		// The signing request holds the same XML string that was sent for checking, under business
		// type "saveZy".
		BcpzVO bvo = new BcpzVO();
		bvo.setTitle("社保费增员登记");
		bvo.setGnbm("SXA069000024");
		// The period start and end come from the two dates that SbglToolkit returns for the tax
		// office code.
		Date[] ssq=SbglToolkit.querySbglSsqNoRequest(CurrentUser.getDwsbdjxx().getSwgljgDm());
		bvo.setSfssrqq(DateUtil.format(ssq[0]));
		bvo.setSfssrqz(DateUtil.format(ssq[1]));
		bvo.setSblsh("0");
		bvo.setGljgdm(CurrentUser.getDwsbdjxx().getSwgljgDm());
		bvo.setSbrq(DateUtil.format(CurrentUser.get_ServerDate()));
		bvo.setBuzType("saveZy");
		bvo.setXmlData(sb.toString());
		SbfzydjBcpz zybcpz = new SbfzydjBcpz(bvo, dcloading.getLabel());
		// The batch list is stored on CurrentUser before SbfzydjBcpz runs on it.
		CurrentUser.setZydjList(vos);
		zybcpz.execute(vos);
		BcpzFrame bcpzframe = new BcpzFrame(EtpApp.etpApp, bvo);
		// This window is made non-modal and disposed before the signing frame is made modal over
		// the main frame.
		frame.setModal(false);
		frame.dispose();
		ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), bcpzframe);

		return null;
	}

	/**转换为XML元素文本*/
	private static String xmlText(Object value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * 导入增员登记excel
	 */
	@SuppressWarnings("deprecation")
	public JCMessageBox drSbExcel(){
		JCMessageBox box = null;
		InputStream is = null;//打开文件输入流
		Workbook workbook = new Workbook();
		try {
			is = new FileInputStream(file.getAbsolutePathName());
			workbook.open(is);

		} catch (IOException openEx) {
			openEx.printStackTrace();
		}

		try {
			Worksheet sheet = workbook.getWorksheets().getSheet(0);
			String msg = "";
			// Aspose cells are addressed (row, column): row 2 column 1 must hold the taxpayer ID
			// or code, and row 2 column 5 the unit social-insurance number, which are the cells
			// dcZjymbProcess fills.
			if(null==sheet || null==sheet.getRow(2) || null==sheet.getCell(2, 1) || null==sheet.getCell(2, 5)
					||!((CurrentUser.get_Nsrsbh().equals(sheet.getCell(2, 1).getStringValue())
					||CurrentUser.getNsrbm().equals(sheet.getCell(2, 1).getStringValue()))
					&&CurrentUser.getDwsbdjxx().getDwsbh().equals(sheet.getCell(2, 5).getStringValue()))){
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			}
			List<ZyRequestVo> excelvos = new ArrayList<ZyRequestVo>();
			if(StringUtils.isBlank(msg)){
				if(sheet!=null){
					// Row 1 column 1 holds the social-insurance office code that the template
					// export wrote.
					String sbgljgdm = sheet.getCell(1, 1).getStringValue();
					int xh = 0;
					Map<String, String> cbxz_xls = new HashMap<String, String>();
					//表头参保险种代码
					Row row4 = sheet.getRow(4);
					for(int i=16;i<=row4.getLastCellIndex();i++){
						String cbxz = sheet.getCell(4, i).getStringValue();
						if(!StringUtils.isBlank(cbxz)){
							cbxz_xls.put((i-16)+"", cbxz.split("-")[0]);
						}else
							break;
					}
					// Data rows are read from row 5 up to row 1009; the first row with an empty
					// column 0 ends the import.
					for(int j=5;j<1010;j++){
						ZyRequestVo vo = new ZyRequestVo();
						Row row = sheet.getRow(j);
						if(null!=row && null!=row.getCell(0) && !"".equals(row.getCell(0).getStringValue())){
							// Rows with any other non-empty change type are skipped without
							// counting against the limit.
							if(!"11|增员".equals(row.getCell(0).getStringValue())){
								continue;
							}
							String errcodes = "";
							xh++;
							// The 301st counted row adds the limit message and stops, so the first
							// 300 rows are kept.
							if(xh>300){
								msg += "每次只能提交300条记录，请分多次提交!<BR>";
								break;
							}
							vo.setBgyyDm(row.getCell(0).getStringValue().split("\\|")[0]);
							vo.setBgyymc(row.getCell(0).getStringValue());
							// Whitespace and asterisks are removed from the ID number before any
							// check.
							String sfzmhm = row.getCell(4).getStringValue().replaceAll("[\\s*]", "");
							String xm = row.getCell(5).getStringValue();
							if(StringUtils.isBlank(xm)){
								errcodes += "3,";
							}//姓名
							if(StringUtils.isBlank(sfzmhm)){
								errcodes += "9,";
							}//证件号码
							vo.setXm(xm);
							vo.setSfzmhm(sfzmhm);
							String gzxj = row.getCell(8).getStringValue();
							// Wage must be digits only: "3500" passes, while "3500.5" or blank
							// adds code 98.
							if(StringUtils.isBlank(gzxj) || !gzxj.matches("\\d+"))
								errcodes += "98,";
							vo.setJfgz(StringUtils.trimToEmpty(gzxj));

							String sjhm = row.getCell(15).getStringValue().replaceAll("[\\s*]", "");
							// The phone must be exactly 11 digits starting with 1, otherwise code
							// 17 is added.
							if(sjhm!=null && !sjhm.matches("^1[0-9]{10}$"))
								errcodes += "17,";
							vo.setSjhm(sjhm);
							// Coded cells read "code|name": the code is the part before "|", and
							// the check fails when there is no name part or the code is missing
							// from the user's lookup map.
							String rylbDm = row.getCell(10).getStringValue().split("\\|")[0];
							if(row.getCell(10).getStringValue().split("\\|").length<2  || !CurrentUser.getSbf_rylbMap().containsKey(rylbDm)){
								errcodes += "4,";
							}//人员类别
							vo.setRylbDm(StringUtils.trimToEmpty(rylbDm));
							vo.setRylbmc(StringUtils.trimToEmpty(row.getCell(10).getStringValue().trim()));
							String ryztDm = row.getCell(11).getStringValue().split("\\|")[0];
							if(row.getCell(11).getStringValue().split("\\|").length<2 || !CurrentUser.getSbf_ryztMap().containsKey(ryztDm)){
								errcodes += "5,";
							}//人员状态
							vo.setRyztDm(StringUtils.trimToEmpty(ryztDm));
							vo.setRyztmc(StringUtils.trimToEmpty(row.getCell(11).getStringValue().trim()));
							String ygxsDm = row.getCell(12).getStringValue().split("\\|")[0];
							if(row.getCell(12).getStringValue().split("\\|").length<2 || !CurrentUser.getSbf_ygxsMap().containsKey(ygxsDm)){
								errcodes += "6,";
							}
							vo.setYgxsDm(ygxsDm);
							vo.setYgxsmc(row.getCell(12).getStringValue().trim());
							String hjlxDm = row.getCell(13).getStringValue().split("\\|")[0];
							if(row.getCell(13).getStringValue().split("\\|").length<2 || !CurrentUser.getSbf_hjlbMap().containsKey(hjlxDm)){
								errcodes += "7,";
							}//户籍类型
							vo.setHjlxDm(hjlxDm);
							vo.setHjlxmc(row.getCell(13).getStringValue().trim());

							// ID type needs a "code|name" pair; when the registration office code
							// starts with "24407", only type "6" passes and anything else adds
							// code 16.
							String[] sfzmlb = row.getCell(3).getStringValue().split("[|]");
							if(sfzmlb.length<2) {
								errcodes += "8,";
							}else {
								if(CurrentUser.get_Djgljgdm()!=null) {
									if(sfzmlb.length == 2 && CurrentUser.get_Djgljgdm().startsWith("24407")) {
										if(!sfzmlb[0].equals("6")) {
											errcodes += "16,";
										}
									}
								}
							}//身份证明类别
							vo.setSfzmlbDm(sfzmlb[0]);
							vo.setSfzmlbmc(row.getCell(3).getStringValue());

							String birthdayValue = row.getCell(9).getStringValue().replaceAll("\\/","-");
							String[] xb = row.getCell(6).getStringValue().split("[|]");
							String xbDm = "";
							// For ID type "6" with a number, birth date and gender are taken from
							// the number and the sheet's gender and date cells are ignored; a
							// number of any other length keeps xbDm empty and ends with code 12.
							if("6".equals(sfzmlb[0]) && StringUtils.isNotBlank(sfzmhm)) {//身份证的处理
								try {
									if(15==sfzmhm.length()) {
										// A 15-digit number holds a two-digit year at positions
										// 6-7: "85" gives "1985", while "05" (below 10) gives
										// "2005".
										birthdayValue = sfzmhm.substring(6,8);
										if(Integer.parseInt(birthdayValue)<10) {
											birthdayValue = "20"+birthdayValue;
										}else {
											birthdayValue = "19"+birthdayValue;
										}
										String month = sfzmhm.substring(8,10);
										String day = sfzmhm.substring(10,12);
										birthdayValue = birthdayValue +"-" + month + "-" + day;
										// The last digit decides gender: odd gives "0", even gives
										// "1"; for 7, 7/2*2 is 6, not 7, so "0".
										if(Integer.parseInt(sfzmhm.charAt(14)+"")/2*2!=Integer.parseInt(sfzmhm.charAt(14)+""))
											xbDm = "0";
										else
											xbDm = "1";
									}else if(18==sfzmhm.length()) {
										String year = sfzmhm.substring(6,10);
										String month = sfzmhm.substring(10,12);
										String day = sfzmhm.substring(12,14);
										birthdayValue = year +"-" + month + "-" + day;
										// For 18 digits, the date is at positions 6-13 and the
										// gender digit at position 16, under the same odd/even
										// rule.
										if(Integer.parseInt(sfzmhm.charAt(16)+"")/2*2!=Integer.parseInt(sfzmhm.charAt(16)+""))
											xbDm = "0";
										else
											xbDm = "1";
									}
									if(!"".equals(birthdayValue)){
										birthdayValue = birthdayValue.replaceAll("/", "-");
										if(birthdayValue.length()<10){
											String[] temp = birthdayValue.split("-");
											if(Integer.parseInt(temp[0])<10){
												birthdayValue = temp[0]+"-"+temp[1]+"-"+temp[2];
											}else{
												birthdayValue = temp[0]+"-"+temp[1]+"-"+temp[2];
											}
										}
										// Parsing and reformatting through DateUtil sets the final
										// date form; a parse failure reaches the catch and adds
										// code 12.
										birthdayValue = DateUtil.format(DateUtil.toDate(birthdayValue));
									}
									// A missing gender or a date not shaped like yyyy-m-d adds
									// code 12, and gender and date are stored only when both are
									// valid.
									if(StringUtils.isBlank(xbDm) || (!birthdayValue.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))) {
										errcodes += "12,";
									}else {
										vo.setXbDm(xbDm);
										vo.setXbmc(xbDm.equals("0")?"0|男":"1|女");
										vo.setCsRq(birthdayValue);
									}
								}catch (Exception ex) {
									errcodes += "12,";
								}
							}else {//非身份证的情况
								// Other ID types use the sheet's gender cell ("code|name", else
								// code 10) and date cell, with "/" turned into "-": "1990/1/5"
								// becomes "1990-1-5" and passes, and blank or other shapes add
								// code 11.
								if(xb.length<2){
									errcodes += "10,";
								}//性别
								xbDm = xb[0];
								vo.setXbDm(xbDm);
								vo.setXbmc(row.getCell(6).getStringValue());
								if(StringUtils.isBlank(birthdayValue) || (StringUtils.isNotBlank(birthdayValue) && (!birthdayValue.matches("\\d{4}-\\d{1,2}-\\d{1,2}")))){
									errcodes += "11,";
								}
								vo.setCsRq(birthdayValue);
							}
							// An empty nationality cell defaults to code "156", labelled "156|中国".
							String gj = "156";
							if(!"".equals(row.getCell(7).getStringValue())){
								gj = row.getCell(7).getStringValue().split("[|]")[0];
							}
							vo.setGjDm(gj);
							vo.setGjmc(gj.equals("156")?"156|中国":row.getCell(7).getStringValue());
							// Nationality codes 344, 446 and 158 require the ID number to be HKG,
							// MAC or TWN followed by nine digits; a mismatch adds code 18.
							if((("344".equals(gj)||"446".equals(gj)||"158".equals(gj)) && sfzmhm!=null)){
								if("344".equals(gj) && !sfzmhm.trim().matches("^HKG[0-9]{9}$")){
									errcodes += "18,";
								}
								if("446".equals(gj) && !sfzmhm.trim().matches("^MAC[0-9]{9}$")){
									errcodes += "18,";
								}
								if("158".equals(gj) && !sfzmhm.trim().matches("^TWN[0-9]{9}$")){
									errcodes += "18,";
								}
							}
							//不允许身份证号+姓名+证件类型+国籍完全相同
							boolean duplicate = false;
							for(ZyRequestVo tvo : excelvos){
								if(tvo.getSfzmhm().equals(vo.getSfzmhm())
										&& tvo.getSfzmlbDm().equals(vo.getSfzmlbDm())
										&&tvo.getXm().equals(vo.getXm())
										&& tvo.getGjDm().equals(vo.getGjDm())
										){
									duplicate = true;
									break;
								}
							}
							if(duplicate){
								errcodes += "99,";
							}
							//险种
							boolean cbxzwk = true;
							// Each header insurance is selected when its cell starts with "1";
							// selected codes are joined with commas into cbxz, and no selection
							// adds code 15.
							for(int cbxzIndex=0;cbxzIndex<cbxz_xls.size();cbxzIndex++){
								String sfcb =null;
								// For office code "440100", insurance codes "0472" and "0487" are
								// always treated as not selected, whatever the cell says.
								if("440100".equals(sbgljgdm) && ("0472".equals(cbxz_xls.get(cbxzIndex+"")) || "0487".equals(cbxz_xls.get(cbxzIndex+"")))) {
									sfcb = "0";
								}else {
									// A blank cell counts as "0", that is, not selected.
									sfcb = row.getCell(16 + cbxzIndex).getStringValue() != null && row.getCell(16+cbxzIndex).getStringValue().length()>=1 ? row.getCell(16+cbxzIndex).getStringValue().substring(0,1):"0";
								}
								if(sfcb.equals("1")){
									if(StringUtils.isBlank(vo.getCbxz())){
										vo.setCbxz(StringUtils.trimToEmpty(cbxz_xls.get(cbxzIndex+"")));
									}else{
										vo.setCbxz(vo.getCbxz()+","+StringUtils.trimToEmpty(cbxz_xls.get(cbxzIndex+"")));
									}
									cbxzwk = false;
								}
							}
							if(cbxzwk){
								errcodes += "15,";
							}
							// Any error code marks the row failed ("0") and turns the codes into
							// messages; otherwise the row is marked passed ("1").
							if(StringUtils.isNotBlank(errcodes)){
								vo.setJyBj("0");
								vo.setJySm(SbfDrmbCwxxUtil.getErrorMsg(errcodes));
							}
							else
								vo.setJyBj("1");
							excelvos.add(vo);
						}else{
							//遇到空行即结束读取
							break;
						}
					}
					// Zero counted rows replaces the message with "no data found".
					if(xh<1){
						msg = "没找到增员数据，请检查！";
					}
				}
			}
			// The error box is returned while the parsed rows are still loaded into the table
			// below.
			if(StringUtils.isNotBlank(msg)){
				box = JCMessageBox.createErrorMessageBox(frame, "出错了", msg);
			}
			// Ids are given in file order before sorting, and Collections.sort keeps equal items
			// in order, so failed rows come first and each group keeps its file order.
			for(int i=0;i<excelvos.size();i++){
				excelvos.get(i).setId((i+1)+"");
			}
			Collections.sort(excelvos, new Comparator<ZyRequestVo>() {
				public int compare(ZyRequestVo o1, ZyRequestVo o2) {
					return o1.getJyBj().compareTo(o2.getJyBj());
				}
			});
			getTable().setPageData(excelvos);
			// getSuctable returns the same table, so this redraws it from the new list.
			this.getSuctable().updateTableByManipule();

		} catch (Exception e) {
			e.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(frame, "出错了", "导入社保费增员登记模版出错,请检查是否导入正确模版,并按照填写说明正确填写!");
			log.error("导入社保费增员登记模版出错!"+e.getMessage());
		}finally{
			// The input stream is closed on both success and failure, if it was opened.
			try {
				if(is!=null)is.close();
			} catch (IOException closeEx) {
				closeEx.printStackTrace();
			}
		}
		return box;
	}

	/**获取选中的行号*/
	public int getSelectedRow(){
		int flag = -1;
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			if (table.getTable().isRowSelected(i)) {
				flag = i;
				break;
			}
		}
		return flag;
	}

	/**修改表格数据*/
	public void updateData(List<ZyRequestVo> voList){
		if(voList==null || voList.isEmpty())
			return;
		Collections.sort(voList, new Comparator<ZyRequestVo>() {
			@Override
			public int compare(ZyRequestVo o1, ZyRequestVo o2) {
				return o2.getJyBj().compareTo(o1.getJyBj());
			}
		});
		List<ZyRequestVo> tmpvos = (List<ZyRequestVo>) table.getData();
		for(int i=0;i<voList.size();i++){
			ZyRequestVo vo = voList.get(i);
			for(ZyRequestVo tvo : tmpvos){
				if(tvo.getSfzmhm().equals(vo.getSfzmhm())
						&& tvo.getSfzmlbDm().equals(vo.getSfzmlbDm())
						&&tvo.getXm().equals(vo.getXm())
						&& tvo.getGjDm().equals(vo.getGjDm())
						){
					vo.setCsRq(tvo.getCsRq());
				}
			}
			vo.setId((i+1)+"");
			// A code missing from its map gives a label such as "12|null", because string
			// concatenation turns null into "null".
			vo.setBgyymc(vo.getBgyyDm()+"|"+CurrentUser.getSbf_bgyyMap().get(vo.getBgyyDm()));
			vo.setGjmc(vo.getGjDm()+"|"+CurrentUser.getSbf_gjdqMap().get(vo.getGjDm()));
			vo.setSfzmlbmc(vo.getSfzmlbDm()+"|"+CurrentUser.getSbf_sfzmlbMap().get(vo.getSfzmlbDm()));
			// Any gender code other than "0" is labelled "1|女".
			vo.setXbmc(vo.getXbDm().equals("0")?"0|男":"1|女");
			vo.setHjlxmc(vo.getHjlxDm()+"|"+CurrentUser.getSbf_hjlbMap().get(vo.getHjlxDm()));
			vo.setYgxsmc(vo.getYgxsDm()+"|"+CurrentUser.getSbf_ygxsMap().get(vo.getYgxsDm()));
			vo.setRylbmc(vo.getRylbDm()+"|"+CurrentUser.getSbf_rylbMap().get(vo.getRylbDm()));
			vo.setRyztmc(vo.getRyztDm()+"|"+CurrentUser.getSbf_ryztMap().get(vo.getRyztDm()));
		}
	}

	public JMPageTable getSuctable() {
		return table;
	}
	public JCTextField getCxxmText() {
		return cxxmText;
	}
	public JMapComboBox getCxzjlxCom() {
		return cxzjlxCom;
	}
	public JCTextField getCxzjhmText() {
		return cxzjhmText;
	}
	/**
	 * Lists the 1-based positions of checked boxes with a trailing comma; checking boxes 0 and 2
	 * gives "1,3,", and none gives "".
	 */
	public String getTbztCbxValue(){
		String temp = "";
		for(int i=0;i<tbztCbx.length;i++){
			if(tbztCbx[i].isSelected()){
				temp += (i+1)+",";
			}
		}
		return temp;
	}
	public Window getFrame() {
		return frame;
	}

	public JMButton getCxBut() {
		return cxBut;
	}
	public void setCxBut(JMButton cxBut) {
		this.cxBut = cxBut;
	}

	public ZyRequestVo getXgdata() {
		return xgdata;
	}
	public void setXgdata(ZyRequestVo xgdata) {
		this.xgdata = xgdata;
	}

	public JMPageTable getTable() {
		return table;
	}
	/**下载增员登记模版*/
	public JCMessageBox dcZjymbProcess() throws Exception{
		JCMessageBox box = null;
		Map<String, String> params = new HashMap();
		params.put("glbm", "SXA069000024");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		// With no form info, bbh stays "" and the sync is still tried with it.
		if (bdinfo != null && !bdinfo.isEmpty()) {
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
			params.put("dzbdbm", "SXA069000024");
		}
		params.put("bbh", bbh);
		//同步
		if (!PzUtil.getSbbdTb(bbh, "SXA069000024")) {
			box = JCMessageBox.createErrorMessageBox(frame, "导出失败", "社保增减员表单同步失败!请重试或联系客服人员!");
			return box;
		}
		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("增减员模版下载");
		file.setFileName("增减员模版" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
		if (file.saveDialog(frame)) {
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000024");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			boolean flag = false;
			String strPath = EtpConst._temp;
			// The temp folder is created when FileUtil reports it missing.
			flag = FileUtil.getState(strPath);
			if (!flag)
				FileUtil.createFolder(strPath);
			String _pre = db.getDzbdbm().trim();
			String path = strPath + EtpConst.FILE_SEP + _pre;

			String xls_path = path + ".xls";
			// The stored template bytes are written to a temp file named after the form code plus
			// ".xls", and that file is then read with POI.
			FileUtil.byteToFile(db.getExcelmb(), xls_path);

			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			String nsrbm = CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh();
			HashMap hdMap = new HashMap();
			// 初始化表头信息
			HashSet bxhdSet = new HashSet();
			hdMap = SbsbTookit.queryHdsz(nsrbm, dwsbh, sbgljgdm);
			bxhdSet = SbsbTookit.getBxHdpm(nsrbm, dwsbh, sbgljgdm);
			FileOutputStream os = null;
			try {
				POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(xls_path));
				// 获取工作区
				HSSFWorkbook wb = new HSSFWorkbook(fs);
				// 获得第一个逻辑表
				HSSFSheet sheet = wb.getSheetAt(0);
				// 填写单位信息
				HSSFRow row = sheet.getRow(1);
				// POI cells filled here (row 1 column 1 office code, row 2 columns 1 and 5
				// taxpayer ID and unit number) are the cells drSbExcel reads and checks on import.
				HSSFCell cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(sbgljgdm);

				row = sheet.getRow(2);
				cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(nsrsbh);

				row = sheet.getRow(2);
				cell = row.getCell((short) 5);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(dwsbh);

				row = sheet.getRow(2);
				cell = row.getCell((short) 10);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				// Row 2 column 10 gets the server's current date.
				cell.setCellValue(DateUtil.format(CurrentUser.get_ServerDate())); // 下载模板的时候填写服务器当前日期

				List head = new ArrayList();
				// Headers are sorted by code and written as "code-name" from row 4 column 16, the
				// layout drSbExcel splits on "-".
				TreeSet hddm = new TreeSet(hdMap.keySet());
				String[] hdxx = new String[hddm.size()];

				Iterator it = hddm.iterator();
				int h = 0;
				while (it.hasNext()) {
					String dm = (String) it.next();
					hdxx[h] = dm + "-" + (String) hdMap.get(dm);
					head.add(hdxx[h]);
					h++;
				}

				for (int i = 0; i < head.size(); i++) {
					row = sheet.getRow(4);
					cell = row.getCell((short) (16 + i));
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell.setCellValue((String) head.get(i));
				}

				os = new FileOutputStream(new File(filepath));
				wb.write(os);

				box = JCMessageBox.createInformationMessageBox(frame, "模版下载", "增减员模版下载成功!");
			} catch (Exception e) {
				// Any failure while filling or writing becomes an information box that includes
				// the exception text.
				box = JCMessageBox.createInformationMessageBox(frame, "模版下载", "增减员模版下载失败!请检查网络或稍后重试!" + e.getMessage());
			} finally {
				// The output stream is flushed and closed in finally; an exception from closing
				// leaves this method, which declares throws Exception.
				if (os != null) {
					os.flush();
					os.close();
				}
			}
		} else {
			return box;
		}
		return box;
	}
	public List<ZyRequestVo> getZyvos() {
		return zyvos;
	}
	public void setZyvos(List<ZyRequestVo> zyvos) {
		this.zyvos = zyvos;
	}
	public List<ZyRequestVo> getZyerrvos() {
		return zyerrvos;
	}
	public void setZyerrvos(List<ZyRequestVo> zyerrvos) {
		this.zyerrvos = zyerrvos;
	}
	public JMButton getTjbcBut() {
		return tjbcBut;
	}
	public JMButton getXgBut() {
		return xgBut;
	}
	public JMButton getDrBut() {
		return drBut;
	}
	public JMButton getXzBut() {
		return xzBut;
	}
	public JMButton getScBut() {
		return scBut;
	}
	public JMButton getTjBut() {
		return tjBut;
	}
	public JCLabel getMsgLabel() {
		return msgLabel;
	}

}
