/*
 * Builds a modal dialog for picking the employees to process, either for a social-insurance
 * reduction registration (frameType 0) or for a contribution-wage adjustment (frameType 1). Rows
 * come from SbfAddJyTzFrame, which the add button and a table double-click open, or from an
 * imported xls template. The rows are turned into a WbDqzcryjbxxVO XML request for
 * Sbfsb.getQuerData, and the registered employees it returns open in SbfJydjQrFrame or
 * SbfJfgztzQrFrame. Button commands hand a method name to LoadingWorker; each such method returns
 * an error or information box, or null. Combo data and some combo boxes are static, so every new
 * dialog refills them before its panels are built.
 */
package com.mitetia.etp.gui.sb.sbf.jyjfgztz;

import com.aspose.cells.Row;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.mitetia.etax.biz.xxwh.service.XxwhService;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.bizimpl.sb.model.SbfDmVO;
import com.mitetia.etax.bizimpl.xxwh.model.GjdqVO;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.Sbfsb;
import com.mitetia.etp.gui.sb.sbf.bean.SbfZjyxxVo;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.wb.SbsbTookit;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormat;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Acts as its own ActionListener: every button sets an action command string, and actionPerformed
 * picks the work by comparing against those strings.
 */
public class SbfJyJfgztzFrame extends JCDialog implements ActionListener{
	private static final long serialVersionUID = 8780123621065358411L;

	private Logger log = Logger.getLogger(this.getClass());

	// 服务管理
	private XxwhService xxwhService;

	/**
	 * Owner window, used as the parent of message boxes, file dialogs and every LoadingWorker this
	 * dialog starts.
	 */
	private Window sbFrame;
	// 主要页面元素
	private EmptyComponent panel;
	private JPanel barPane;
	private EmptyComponent menuBar;
	private JMButton drBut;// 导入
	private JMButton zccxBut;// 在册查询
	private JMButton xzmbBut;
	private JMButton tjBut;// 添加
	private JMButton scBut;// 删除
	private JMButton cxBut;// 查询按钮

	private JPanel cxPane;// 查询界面
	private JCTextField cxxmText;
	private JMapComboBox cxztCom;
	private JMapComboBox cxzjlxCom;
	private JMapComboBox yglxCom;
	private JCTextField cxzjhmText;

	private JMPageTable pageTable;
	// 下拉框数据集合
	public static Vector<Object> zjlxData;
	public static Vector<Object> rzztData;
	public static Vector<Object> gjdqData;
	public static Vector<Object> ygfsData;
	public static Vector<Object> yglxData;
	public static Vector<Map<String, String>> sfzmlbData;
	/**
	 * Lookup from ID-category code to name, built alongside sfzmlbData; the input-type listener
	 * uses it to check whether code "6" exists before preselecting it.
	 */
	public static Map<String, String> sfzmlbMap;
	// 输入类型
	public static JMapComboBox srlxCom;
	public static JMapComboBox sfzmlxCom;
	public static EmptyComponent infocom;

	// 当前表格显示数据
	private List<ZyRequestVo> data;
	/**
	 * Set in actionPerformed just before an import worker starts; drZjymbProcess and
	 * drJfgztzmbProcess read its path, so they need a file to have been chosen first.
	 */
	private JMFileDialog file;
	private int frameType;// 框架类型 0：社保减员登记 1：缴费工资调整

	/**
	 * Because the dialog is DOCUMENT_MODAL, the setVisible(true) at the end returns only after the
	 * dialog closes, so constructing it both shows it and waits for it.
	 */
	public SbfJyJfgztzFrame(Window sbFrame, int frameType) {
		super(sbFrame,"",Dialog.ModalityType.DOCUMENT_MODAL);
		this.frameType = frameType;
		// Any frameType other than 0 or 1 leaves the title empty.
		String frameName = "";
		if(frameType == 0) {
			frameName = "社保减员登记";
		}else if(frameType == 1) {
			frameName = "缴费工资调整";
		}
		setTitle(frameName);
		// 空白边框
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(900, 600));
		setResizable(false);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(sbFrame);
		this.sbFrame = sbFrame;

		// initComboData uses this service, so it must be assigned first.
		xxwhService = SpringBeanManager.xxwhService;

		// 初始化数据集合
		initComboData();

		// 搭建面板
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());

		// 初始化各面板
		initInfoPanel();
		// initComboData must run before initPanel, which loads sfzmlbData into sfzmlxCom;
		// initInfoPanel must run before initPanel, which adds barPane to infocom.
		initPanel();
		initTablePane();
		this.add(panel, BorderLayout.NORTH);
		this.add(pageTable, BorderLayout.CENTER);
		this.setVisible(true);
	}

	/***
	 * 初始化下拉框数据集合
	 */
	private void initComboData() {
		// Only the first four characters of the agency code are kept, so the code must be at least
		// four characters long or substring throws.
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm().substring(0,4);
		sfzmlbData = new Vector<Map<String, String>>();
		sfzmlbMap = new HashMap<String, String>();
		List<SbfDmVO> zmlbs = SpringBeanManager.sbfService.querySbfSfzmlb(sbgljgdm);
		for (SbfDmVO vo : zmlbs) {
			Map<String, String> map = new HashMap<String, String>();
			String sfzmlbdm = vo.getDm().trim();
			// A code of the form "prefix@@code" is kept only when the four-character agency prefix
			// starts with the part before "@@". Example: "61@@A1" with agency "6101" adds key
			// "A1", while "62@@A1" is dropped. Codes without "@@" are always kept.
			if(sfzmlbdm.contains("@@")) {
				String[] ar = sfzmlbdm.split("@@");
				if(sbgljgdm.startsWith(ar[0])) {
					map.put(ar[1], vo.getMc_j().trim());
					sfzmlbMap.put(ar[1], vo.getMc_j().trim());
					sfzmlbData.add(map);
				}
			}else {
				map.put(vo.getDm().trim(), vo.getMc_j().trim());
				sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				sfzmlbData.add(map);
			}
		}

		// Country/region codes become one-entry maps of trimmed code to short name, in the order
		// the service returns them.
		Iterator<?> it = xxwhService.queryGjdq().iterator();
		gjdqData = new Vector<Object>();

		while (it.hasNext()) {// 国家地区
			GjdqVO gjdqvo = (GjdqVO) it.next();
			Map<String, String> map = new HashMap<String, String>();
			map.put(gjdqvo.getGjdm().trim(), gjdqvo.getGjdqjc());
			gjdqData.add(map);
		}

	}

	/***
	 * 初始化信息输入框面板
	 */
	private void initInfoPanel() {
		// Vertical stack: the shared head message component goes on top, and initPanel later adds
		// the input-type and button bar below it.
		infocom = new EmptyComponent();
		infocom.setLayout(new LineLayout(0, 0, 0, LineLayout.VERTICAL));
		infocom.add(SbfHeadMsgComponent.getComponent(), "StartFill");
	}

	/***
	 * 初始化面板
	 */
	private void initPanel() {
		barPane = new JPanel();
		barPane.setBackground(new Color(247, 247, 247));
		barPane.setLayout(new LineLayout(0, 10, 5, 5, 5, 0, 0, 0));
		// 添加一条边框
		barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY));
		JCLabel qskssq = new JCLabel("请选择输入类型：");
		qskssq.setHorizontalAlignment(SwingConstants.RIGHT);
		qskssq.setPreferredSize(new Dimension(-1, 23));
		barPane.add(qskssq, "Start");

		srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(115, 25));
		// 输入类型数据集合
		Vector<Object> srlxData = new Vector<Object>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("0", "姓名");
		srlxData.add(map);
		map = new HashMap<String, String>();
		map.put("1", "身份证明号码");
		srlxData.add(map);
		map = new HashMap<String, String>();
		map.put("2", "个人社保号");
		srlxData.add(map);
		srlxCom.updateData(srlxData);
		srlxCom.setSelectedIndex(0);

		barPane.add(srlxCom, "Start");

		sfzmlxCom = new JMapComboBox();
		sfzmlxCom.setPreferredSize(new Dimension(115, 25));
		sfzmlxCom.updateData(sfzmlbData);
		// Hidden until input type "1" is chosen, because only ID-number lookups need an ID
		// category.
		sfzmlxCom.setVisible(false);
		barPane.add(sfzmlxCom, "Start");

		// Only SELECTED events are handled, so the deselect event of the previous item does
		// nothing. The new item's single key decides: "1" shows the category combo and preselects
		// "6" when that code exists, and any other key hides it.
		srlxCom.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				int state = e.getStateChange();
				if (state == ItemEvent.SELECTED) {
					@SuppressWarnings("unchecked")
					HashMap<String, String> item = (HashMap<String, String>) e.getItem();
					String[] keys = new String[item.size()];
					item.keySet().toArray(keys);
					if (keys[0].equals("1")) {
						sfzmlxCom.setVisible(true);
						if(sfzmlbMap.containsKey("6")) {
							sfzmlxCom.setSelectedValue("6");
						}
					} else {
						sfzmlxCom.setVisible(false);
					}
				}
			}
		});
		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setPreferredSize(new Dimension(480, 30));
		// menuBar must exist before initMenuBar fills it.
		initMenuBar();
		barPane.add(menuBar, "Start");
		infocom.add(barPane, "StartFill");

		panel.add(infocom, BorderLayout.SOUTH);
	}

	/***
	 * 初始化表格
	 */
	private void initTablePane() {
		// Two columns: the row number from getId and the typed value from getSfzmhm. That one
		// field holds a name, ID number or social-security number depending on the input type,
		// which is why cxProcess reads it for all three types.
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(36);
		String[] columns_name = {"序号  ", "请输入姓名或身份证明号码或个人社保号(只能输入同一类型,鼠标双击修改数据）  "};
		Class<?>[] columnsClass = new Class[2];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = RowCenterRenderer.class;
		}
		String[] getMethodsName = {"getId", "getSfzmhm"};
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		pageTable.setRefreshVisible(false);
		int[] columnsWidth = {50, 300};
		int[] columnWidthModel = {1, 0};
		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel);
		initTableAction();
		// Names getPageTableData on this dialog as the table's data source.
		pageTable.setObject(this, "getPageTableData");
	}

	/**
	 * A double-click on a selected row opens SbfAddJyTzFrame with that row object, for editing;
	 * the add-row button opens the same frame with null.
	 */
	private void initTableAction() {
		pageTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (pageTable.getTable().getSelectedRow() >= 0) {
						ZyRequestVo vo = (ZyRequestVo) pageTable.getModel().getSelectedRowData();
						try {
							// Failures opening the edit frame are only printed, and the table is
							// left as it was.
							new SbfAddJyTzFrame(SbfJyJfgztzFrame.this, srlxCom.getSelectedKey(), frameType, vo);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		});
	}

	/***
	 * 初始化菜单栏
	 */
	private void initMenuBar() {

		// This size is used only by the query button; the others are 80 wide.
		Dimension sizeD = new Dimension(40, 25);

		drBut = new JMButton("导入模版");
		drBut.setPreferredSize(new Dimension(80, 25));
		drBut.addActionListener(this);
		// Each action command string must match a literal compared in actionPerformed, or the
		// button does nothing.
		drBut.setActionCommand("ETP_SB_ZJY_DR");
		
		tjBut = new JMButton("添加行");
		tjBut.setPreferredSize(new Dimension(80, 25));
		tjBut.addActionListener(this);
		tjBut.setActionCommand("ETP_SBF_ZJY_TJ");

		scBut = new JMButton("删除行");
		scBut.setPreferredSize(new Dimension(80, 25));
		scBut.addActionListener(this);
		scBut.setActionCommand("ETP_SBF_ZJY_SC");


		cxBut = new JMButton("查询");
		cxBut.setPreferredSize(sizeD);
		cxBut.addActionListener(this);
		cxBut.setActionCommand("ETP_SB_ZJY_CX");

		zccxBut = new JMButton("在册查询");
		zccxBut.setPreferredSize(new Dimension(80, 25));
		zccxBut.addActionListener(this);
		zccxBut.setActionCommand("ETP_SB_ZJY_ZCCX");

		xzmbBut = new JMButton("下载模版");
		xzmbBut.setPreferredSize(new Dimension(80, 25));
		xzmbBut.addActionListener(this);
		xzmbBut.setActionCommand("ETP_SB_XZMB");
		
		// Order of adding sets the left-to-right order of the buttons.
		menuBar.add(cxBut, "Start");
		menuBar.add(zccxBut, "Start");
		menuBar.add(tjBut, "Start");
		menuBar.add(scBut, "Start");
		menuBar.add(xzmbBut, "Start");
		menuBar.add(drBut, "Start");

	}

	/***
	 * 初始化查询界面
	 */
	private void initCxPane() {
		Map<String, String> map = new HashMap<String, String>();
		// Shared "all" entry with an empty key, put at the front of the status and ID type combos.
		map.put("", "--全部--");

		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout());

		JCLabel cxxmLabel = new JCLabel("姓名：");
		cxxmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxxmText = new JCTextField();
		cxxmText.setPreferredSize(new Dimension(80, 25));

		JCLabel yglxLabel = new JCLabel("国籍地区：");
		yglxLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		yglxCom = new JMapComboBox();
		yglxCom.setPreferredSize(new Dimension(75, 25));
		yglxCom.updateData(yglxData);

		JCLabel cxztLabel = new JCLabel("状态：");
		cxztLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		cxztCom = new JMapComboBox();
		cxztCom.setPreferredSize(new Dimension(75, 25));
		// Works on a clone, so removing the third entry and inserting "all" leave the shared
		// static rzztData unchanged.
		Vector<Object> cxztData = (Vector<Object>) rzztData.clone();
		cxztData.remove(2);
		cxztData.add(0, map);
		cxztCom.updateData(cxztData);

		firstRow.add(cxxmLabel);
		firstRow.add(cxxmText);
		firstRow.add(cxztLabel);
		firstRow.add(cxztCom);
		firstRow.add(yglxLabel);
		firstRow.add(yglxCom);

		JCLabel cxzjlxLabel = new JCLabel("证件类型：");
		cxzjlxLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		cxzjlxCom = new JMapComboBox();
		cxzjlxCom.setPreferredSize(new Dimension(75, 25));
		// Cloned for the same reason: the shared zjlxData keeps no "all" entry.
		Vector<Object> cxzjlxData = (Vector<Object>) zjlxData.clone();
		cxzjlxData.add(0, map);
		cxzjlxCom.updateData(cxzjlxData);

		JCLabel cxzjhmLabel = new JCLabel("证件号码：");
		cxzjhmLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		cxzjhmText = new JCTextField();
		cxzjhmText.setPreferredSize(new Dimension(120, 25));
		cxBut = new JMButton("查询");
		cxBut.setPreferredSize(new Dimension(60, 25));
		cxBut.addActionListener(this);
		cxBut.setActionCommand("ETP_SB_GS_CX");

		firstRow.add(cxzjlxLabel);
		firstRow.add(cxzjlxCom);
		firstRow.add(cxzjhmLabel);
		firstRow.add(cxzjhmText);
		firstRow.add(cxBut);
		cxPane.add(firstRow);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// 显示添加页面
		if (e.getActionCommand().equals("ETP_SBF_ZJY_TJ")) {
			new SbfAddJyTzFrame(this, srlxCom.getSelectedKey(), frameType, null);
		}

		// 删除数据行
		if (e.getActionCommand().equals("ETP_SBF_ZJY_SC")) {
			// Removes the selected row, then closes the gap in numbering by lowering every greater
			// id by one. Example: ids 1,2,3,4 with row 2 deleted become 1,2,3. Ids must parse as
			// integers; a parse failure is caught and printed after the row has already been
			// removed.
			if (pageTable.getTable().getSelectedRow() >= 0) {
				ZyRequestVo xgdata = (ZyRequestVo) pageTable.getModel().getSelectedRowData();
				try {
					pageTable.getData().remove(xgdata);
					List<ZyRequestVo> datas = (List<ZyRequestVo>) pageTable.getData();
					int t = Integer.parseInt(xgdata.getId());
					for (ZyRequestVo vo : datas) {
						int i = Integer.parseInt(vo.getId());
						if (i > t) {
							vo.setId(i - 1 + "");
						}
					}
					pageTable.updateTableByManipule();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

		// The source button's text decides the direction: "全选" marks every row selected and
		// relabels the button "取消", and any other text clears the marks and restores "全选".
		if (e.getActionCommand().equals("ETP_SBF_ZJY_QX")) {
			JCButton but = (JCButton) e.getSource();
			List<ZyRequestVo> datas = (List<ZyRequestVo>) pageTable.getData();
			if (but.getText().equals("全选")) {
				for (ZyRequestVo vo : datas) {
					vo.setSelect(true);
				}
				but.setText("取消");
			} else {
				for (ZyRequestVo vo : datas) {
					vo.setSelect(false);
				}
				but.setText("全选");
			}
			pageTable.updateTableByManipule();
		}

		// 查询
		if (e.getActionCommand().equals("ETP_SB_ZJY_CX")) {
			// 数据处理
			LoadingWorker dcloading = new LoadingWorker(sbFrame, this, "cxProcess");
			dcloading.setProcessInfo("正在查询在册员工，请稍候...");
			dcloading.execute();
		}
		
		// 在册查询
		if (e.getActionCommand().equals("ETP_SB_ZJY_ZCCX")) {
			// 数据处理
			LoadingWorker dcloading = new LoadingWorker(sbFrame, this, "zccxProcess");
			dcloading.setProcessInfo("正在查询在册员工，请稍候...");
			dcloading.execute();
		}
		
		if (e.getActionCommand().equals("ETP_SB_ZJY_DR")) {
			// The table is cleared as soon as the question is answered with 4, before the file
			// chooser opens, so cancelling the chooser still leaves an empty table.
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(sbFrame, "导入数据", "导入数据会清空已填写的数据,确认导入吗?");
			int option = box.open();
			if (option != 4) {
				return;
			} else {
				/** 初始化列表 */
				pageTable.setPageData(null);
				file = new JMFileDialog();
				// Only .xls files can be picked, since the all-files filter is turned off.
				file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				file.setAcceptAllFileFilterUsed(false);
				// frameType chooses which import method the worker runs; each one reads the path
				// from the file field.
				if(frameType == 0) {
					file.setDialogTitle("导入减员模版");
					if (file.openDialog(sbFrame)) {// 开始执行数据处理
						LoadingWorker dcloading = new LoadingWorker(sbFrame, this, "drZjymbProcess");
						dcloading.setProcessInfo("正在导入增减员模版，请稍候...");
						dcloading.execute();
					}
				} else if(frameType == 1) {
					file.setDialogTitle("导入缴费工资调整模版");
					if (file.openDialog(sbFrame)) {// 开始执行数据处理
						LoadingWorker dcloading = new LoadingWorker(sbFrame, this, "drJfgztzmbProcess");
						dcloading.setProcessInfo("正在导入缴费工资调整模版，请稍候...");
						dcloading.execute();
					}
				}
			}
		} else if (e.getActionCommand().equals("ETP_SB_XZMB")) {
			// Download also branches on frameType; each export method opens its own save dialog.
			if(frameType == 0) {
				LoadingWorker dcloading = new LoadingWorker(sbFrame, this, "dcZjymbProcess");
				dcloading.setProcessInfo("正在导出减员模版，请稍候...");
				dcloading.execute();
			} else if(frameType == 1) {
				LoadingWorker dcloading = new LoadingWorker(sbFrame, this, "dcJfgztzmbProcess");
				dcloading.setProcessInfo("正在导出缴费工资调整模版，请稍候...");
				dcloading.execute();
			}
		}
	}

	/**
	 * 在册员工查询
	 * @return
	 */
	public JCMessageBox zccxProcess() {
		JCMessageBox box = null;
		Map<String, Object> map = Sbfsb.getZcry(CurrentUser.getNsrbm(),CurrentUser.getDwsbdjxx().getDwsbh(),CurrentUser.getDwsbdjxx().getSbgljgDm());
		if(map != null && !map.isEmpty()) {
			String exCode = String.valueOf(map.get("exCode"));
			if("0".equals(exCode)) {
				@SuppressWarnings("unchecked")
				List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
				if(list == null || list.isEmpty()) {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "在册查询", "当前单位社保号未查询到在册员工!");
					return box;
				}
				if(frameType == 0) {
					new SbfJydjQrFrame(this,list);
				}else {
					new SbfJfgztzQrFrame(this,list);
				}
			}else {
				box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "查询在职人员出错,请检查网络或稍后重试!");
			}
		}else {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "查询在职人员出错,请检查网络或稍后重试!");
		}
		
		return box;
	}
	
	/**
	 * 查询请求
	 * 
	 * @return
	 */
	public JCMessageBox cxProcess() {
		JCMessageBox box = null;
		// Empty table: no request is sent and no message appears.
		List<ZyRequestVo> vos = (List<ZyRequestVo>) pageTable.getData();
		if(vos == null || vos.isEmpty()) {
			return null;
		}
		// Every row is sent in the same element, chosen by the current input type. Example: rows
		// "A" and "B" with type "0" give two WbDqzcryjbxxVO entries, each with nsrbm, dwsbh,
		// sbgljgDm and an xm of "A" or "B". A key other than 0, 1 or 2 sends an empty list.
		String type = srlxCom.getSelectedKey();
		StringBuffer sb = new StringBuffer();
		sb.append("<data><wbDqzcryjbxxVOList>");
		String nsrbm = CurrentUser.getNsrbm();
		String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		if (type.equals("0")) {
			for (ZyRequestVo vo : vos) {
				sb.append("<WbDqzcryjbxxVO>");
				sb.append("<nsrbm>").append(nsrbm).append("</nsrbm>");
				sb.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
				sb.append("<sbgljgDm>").append(sbgljgdm).append("</sbgljgDm>");
				sb.append("<xm>").append(vo.getSfzmhm()).append("</xm>");
				sb.append("</WbDqzcryjbxxVO>");
			}
		} else if (type.equals("1")) {
			// One ID category, read from the visible category combo, applies to every row.
			String sfzmlbdm = sfzmlxCom.getSelectedKey();
			for (ZyRequestVo vo : vos) {
				sb.append("<WbDqzcryjbxxVO>");
				sb.append("<nsrbm>").append(nsrbm).append("</nsrbm>");
				sb.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
				sb.append("<sbgljgDm>").append(sbgljgdm).append("</sbgljgDm>");
				sb.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");
				sb.append("<sfzmlbDm>").append(sfzmlbdm).append("</sfzmlbDm>");
				sb.append("</WbDqzcryjbxxVO>");
			}
		} else if (type.equals("2")) {
			for (ZyRequestVo vo : vos) {
				sb.append("<WbDqzcryjbxxVO>");
				sb.append("<nsrbm>").append(nsrbm).append("</nsrbm>");
				sb.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
				sb.append("<sbgljgDm>").append(sbgljgdm).append("</sbgljgDm>");
				sb.append("<grsbh>").append(vo.getSfzmhm()).append("</grsbh>");
				sb.append("</WbDqzcryjbxxVO>");
			}
		}
		sb.append("</wbDqzcryjbxxVOList></data>");
		// The response is handled the same way as in zccxProcess: exCode "0" with a non-empty list
		// opens the confirmation frame and returns null.
		Map<String, Object> map = Sbfsb.getQuerData(sb.toString(),CurrentUser.getNsrbm(),
					CurrentUser.getDwsbdjxx().getDwsbh(),CurrentUser.getDwsbdjxx().getSbgljgDm());
		if(map != null && !map.isEmpty()) {
			String exCode = String.valueOf(map.get("exCode"));
			if("0".equals(exCode)) {
				@SuppressWarnings("unchecked")
				List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
				if(list == null || list.isEmpty()) {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "查询", "未查询到在册员工,请修改查询条件!");
					return box;
				}
				if(frameType == 0) {
					new SbfJydjQrFrame(this,list);
				}else {
					new SbfJfgztzQrFrame(this,list);
				}
			}else {
				box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "查询在职人员出错,请检查网络或稍后重试!");
			}
		}else {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "查询在职人员出错,请检查网络或稍后重试!");
		}
		
		return box;
	}

	/**
	 * 导入社保费增减员登记模版
	 * 
	 * @return
	 */
	public JCMessageBox drZjymbProcess() {
		JCMessageBox box = null;
		try {
			InputStream is = null;
			Workbook workbook = new Workbook();
			try {
				is = new FileInputStream(file.getAbsolutePathName());
				workbook.open(is);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			String msg = "";
			Worksheet sheet = workbook.getWorksheets().getSheet(0);
			// Header check: row 2 column 1 (zero-based) must hold the current taxpayer
			// identification number or taxpayer code, and row 2 column 5 the unit's
			// social-security number. These are the cells dcZjymbProcess fills. A mismatch only
			// sets msg: the rows are still parsed, and the message later blocks the request.
			if(null == sheet || null == sheet.getRow(2) || null == sheet.getCell(2, 1) || null == sheet.getCell(2, 5) || 
					(!CurrentUser.get_Nsrsbh().equals(sheet.getCell(2, 1).getStringValue()) && !CurrentUser.getNsrbm().equals(sheet.getCell(2, 1).getStringValue())) || 
					!CurrentUser.getDwsbdjxx().getDwsbh().equals(sheet.getCell(2, 5).getStringValue())) {
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			}
			
			List<ZyRequestVo> excelvos = new ArrayList<ZyRequestVo>(); // excel表格中的人员集合
			List<SbfZjyxxVo> drjyvos = new ArrayList<SbfZjyxxVo>();
			if (sheet != null) {
				// Data starts on zero-based row 5 and ends at the first missing row or blank
				// column 0. Rows of another change type are skipped without counting. The 301st
				// matching row appends a limit message and stops the loop.
				int xh = 0;
				for (int j = 5;; j++) {
					Row row = sheet.getRow(j);
					if(row == null || StringUtils.isBlank(StringUtils.trimToEmpty(row.getCell(0).getStringValue()))) {
						break;
					}else if("12|减员".equals(row.getCell(0).getStringValue())){
						xh++;
						if(xh > 300) {
							msg += "每次只能提交300条记录，请分多次提交!";
							break;
						}
						ZyRequestVo vo = new ZyRequestVo();
						vo.setDwsbh(CurrentUser.getDwsbdjxx().getDwsbh());
						vo.setNsrbm(CurrentUser.getNsrbm());
						vo.setSbgljgDm(CurrentUser.getDwsbdjxx().getSbgljgDm());
						// Template cells hold "code|name" text, and split("[|]")[0] keeps the
						// code. Example: "A|name" gives "A". The full text is kept as bgyymc for
						// display.
						if(StringUtils.isNotBlank(row.getCell(1).getStringValue())){
							vo.setBgyyDm(row.getCell(1).getStringValue().split("[|]")[0]);
							vo.setBgyymc(row.getCell(1).getStringValue());
						}
						SbfZjyxxVo drjyvo = new SbfZjyxxVo();
						// A row with a personal social-security number is accepted whatever its ID
						// columns hold; only the number and reason go into the request object,
						// while drjyvo copies all sixteen columns.
						if(StringUtils.isNotBlank(row.getCell(2).getStringValue())){//填了个人社保号
							vo.setGrsbh(row.getCell(2).getStringValue());
							drjyvo.setBdlxdm(row.getCell(0).getStringValue().split("[|]")[0]);
							if(!row.getCell(1).getStringValue().equals("")) {
								drjyvo.setBdyydm(row.getCell(1).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setBdyydm("");
							}
							drjyvo.setGrsbh(row.getCell(2).getStringValue());
							if(!row.getCell(3).getStringValue().equals("")) {
								drjyvo.setSfzjlbdm(row.getCell(3).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setSfzjlbdm("");
							}
							drjyvo.setSfzjhm(row.getCell(4).getStringValue());
							drjyvo.setXm(row.getCell(5).getStringValue());
							if(!row.getCell(6).getStringValue().equals("")) {
								drjyvo.setXbdm(row.getCell(6).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setXbdm("");
							}
							if(!row.getCell(7).getStringValue().equals("")) {
								drjyvo.setGjdm(row.getCell(7).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setGjdm("");
							}
							if(!row.getCell(8).getStringValue().equals("")) {
								// Column 8 must be an integer string or empty (stored as 0);
								// "3000.5" throws NumberFormatException, which the outer catch
								// turns into the generic error box.
								drjyvo.setJfgz(Integer.valueOf(row.getCell(8).getStringValue()));
							}else {
								drjyvo.setJfgz(0);
							}
							if(!row.getCell(9).getStringValue().equals("")) {
								// Dates may use "/" or "-" separators, as in "1990/1/2" becoming
								// "1990-1-2"; a date that does not parse is ignored and leaves the
								// field unset.
								String csrq = row.getCell(9).getStringValue().replaceAll("/", "-");
								try {
									drjyvo.setCsrq(new SimpleDateFormat("yyyy-MM-dd").parse(csrq));
								} catch (Exception e) {
								}
							}
							if(!row.getCell(10).getStringValue().equals("")) {
								drjyvo.setRylbdm(row.getCell(10).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setRylbdm("");
							}
							if(!row.getCell(11).getStringValue().equals("")) {
								drjyvo.setRyztdm(row.getCell(11).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setRyztdm("");
							}
							if(!row.getCell(12).getStringValue().equals("")) {
								drjyvo.setYgxsdm(row.getCell(12).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setYgxsdm("");
							}
							if(!row.getCell(13).getStringValue().equals("")) {
								drjyvo.setHjlxdm(row.getCell(13).getStringValue().split("[|]")[0]);
							}else {
								drjyvo.setHjlxdm("");
							}
							if(!row.getCell(14).getStringValue().equals("")) {
								String cbykssj = row.getCell(14).getStringValue().replaceAll("/", "-");
								try {
									drjyvo.setCbykssj(new SimpleDateFormat("yyyy-MM-dd").parse(cbykssj));
								} catch (Exception e) {
								}
							}
							drjyvo.setSjhm(row.getCell(15).getStringValue());
							excelvos.add(vo);
							drjyvos.add(drjyvo);
						}else {//否则查证件信息
							String sfzmlb = StringUtils.trimToEmpty(row.getCell(3).getStringValue());
							String sfzmhm = StringUtils.trimToEmpty(row.getCell(4).getStringValue());
							String xm = StringUtils.trimToEmpty(row.getCell(5).getStringValue());
							// Without a social-security number, the ID category, ID number and
							// name are all required; otherwise the message names the one-based
							// sheet row (j+1) and the row is left out of both lists.
							if(StringUtils.isBlank(sfzmlb) || StringUtils.isBlank(sfzmhm) || StringUtils.isBlank(xm)){
								msg += "第" + (j+1) + "行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!";
							}else{
								vo.setSfzmlbDm(sfzmlb.split("[|]")[0]);
								vo.setSfzmhm(sfzmhm);
								vo.setXm(xm);
								drjyvo.setBdlxdm(row.getCell(0).getStringValue().split("[|]")[0]);
								if(!row.getCell(1).getStringValue().equals("")) {
									drjyvo.setBdyydm(row.getCell(1).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setBdyydm("");
								}
								drjyvo.setGrsbh(row.getCell(2).getStringValue());
								if(!row.getCell(3).getStringValue().equals("")) {
									drjyvo.setSfzjlbdm(row.getCell(3).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setSfzjlbdm("");
								}
								drjyvo.setSfzjhm(row.getCell(4).getStringValue());
								drjyvo.setXm(row.getCell(5).getStringValue());
								if(!row.getCell(6).getStringValue().equals("")) {
									drjyvo.setXbdm(row.getCell(6).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setXbdm("");
								}
								if(!row.getCell(7).getStringValue().equals("")) {
									drjyvo.setGjdm(row.getCell(7).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setGjdm("");
								}
								if(!row.getCell(8).getStringValue().equals("")) {
									drjyvo.setJfgz(Integer.valueOf(row.getCell(8).getStringValue()));
								}else {
									drjyvo.setJfgz(0);
								}
								if(!row.getCell(9).getStringValue().equals("")) {
									String csrq = row.getCell(9).getStringValue().replaceAll("/", "-");
									try {
										drjyvo.setCsrq(new SimpleDateFormat("yyyy-MM-dd").parse(csrq));
									} catch (Exception e) {
									}
								}
								if(!row.getCell(10).getStringValue().equals("")) {
									drjyvo.setRylbdm(row.getCell(10).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setRylbdm("");
								}
								if(!row.getCell(11).getStringValue().equals("")) {
									drjyvo.setRyztdm(row.getCell(11).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setRyztdm("");
								}
								if(!row.getCell(12).getStringValue().equals("")) {
									drjyvo.setYgxsdm(row.getCell(12).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setYgxsdm("");
								}
								if(!row.getCell(13).getStringValue().equals("")) {
									drjyvo.setHjlxdm(row.getCell(13).getStringValue().split("[|]")[0]);
								}else {
									drjyvo.setHjlxdm("");
								}
								if(!row.getCell(14).getStringValue().equals("")) {
									String cbykssj = row.getCell(14).getStringValue().replaceAll("/", "-");
									try {
										drjyvo.setCbykssj(new SimpleDateFormat("yyyy-MM-dd").parse(cbykssj));
									} catch (Exception e) {
									}
								}
								drjyvo.setSjhm(row.getCell(15).getStringValue());
								excelvos.add(vo);
								drjyvos.add(drjyvo);
							}
						}
					}
				}
				// The parsed rows are stored through SbfJydrUtil before msg is checked, so they
				// are stored even when the import then reports an error.
				if(drjyvos.size() > 0) {
					SbfJydrUtil.loadSbfjydrvos(drjyvos);//临时存放减员数据信息
				}
				if (StringUtils.isNotBlank(msg)) {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", msg);
				} else {
					// Each entry sends the name, ID number and category when a name is present,
					// and the social-security number when one is present.
					StringBuffer requestXml = new StringBuffer();
					requestXml.append("<data><wbDqzcryjbxxVOList>");
					for (ZyRequestVo vo : excelvos) {
						requestXml.append("<WbDqzcryjbxxVO>");
						requestXml.append("<nsrbm>").append(vo.getNsrbm()).append("</nsrbm>");
						requestXml.append("<dwsbh>").append(vo.getDwsbh()).append("</dwsbh>");
						requestXml.append("<sbgljgDm>").append(vo.getSbgljgDm()).append("</sbgljgDm>");
						if (StringUtils.isNotBlank(vo.getXm())) {
							requestXml.append("<xm>").append(vo.getXm()).append("</xm>");
							requestXml.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");
							requestXml.append("<sfzmlbDm>").append(vo.getSfzmlbDm()).append("</sfzmlbDm>");
						}
						if (StringUtils.isNotBlank(vo.getGrsbh())) {
							requestXml.append("<grsbh>").append(vo.getGrsbh()).append("</grsbh>");
						}
						requestXml.append("</WbDqzcryjbxxVO>");
					}
					requestXml.append("</wbDqzcryjbxxVOList></data>");
					Map<String, Object> map = Sbfsb.getQuerData(requestXml.toString(),CurrentUser.getNsrbm(),
								CurrentUser.getDwsbdjxx().getDwsbh(),CurrentUser.getDwsbdjxx().getSbgljgDm());
					if(map != null && !map.isEmpty()) {
						String exCode = String.valueOf(map.get("exCode"));
						if("0".equals(exCode)) {
							@SuppressWarnings("unchecked")
							List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
							if(list != null && list.size() > 0) {
								// Reason codes are matched back to template rows by content: on
								// grsbh when the row has one, else on name, ID category and ID
								// number.
								for(int i=0 ;i<list.size();i++) {//补齐用户填的报告原因
									ZyRequestVo vo = list.get(i);
									for(ZyRequestVo ev : excelvos) {
										if((StringUtils.isNotBlank(ev.getGrsbh()) && StringUtils.equals(vo.getGrsbh(), ev.getGrsbh()))
												|| (StringUtils.isNotBlank(ev.getXm()) && StringUtils.equals(vo.getXm(), ev.getXm())
														&& StringUtils.equals(vo.getSfzmlbDm(), ev.getSfzmlbDm())
														&& StringUtils.equals(vo.getSfzmhm(), ev.getSfzmhm()))) {
											// The first matching template row wins; a returned
											// employee that matches no row keeps an empty reason.
											vo.setBgyyDm(ev.getBgyyDm());
											vo.setBgyymc(ev.getBgyymc());
											break;
										}
									}
								}
								new SbfJydjQrFrame(this,list);
							}else {
								box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "未查询到在职人员,请检查模版中的数据是否正确填写!");
							}
						}else {
							box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "未查询到在职人员,请检查模版中的数据是否正确填写!");
						}
					}else {
						box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "查询在职人员出错,请检查网络或稍后重试!");
					}
				}

			}

		} catch (Exception e) {
			// Only e.getMessage() is logged, not the stack trace.
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "导入社保费减员登记模版出错,请检查是否导入正确模版,模版中的数据是否真实有效,请按照填写说明正确填写!");
			log.error("导入社保费减员登记模版出错!" + e.getMessage());
		}
		return box;

	}

	/**
	 * 导入社保费缴费工资调整模版
	 * 
	 * @return
	 */
	public JCMessageBox drJfgztzmbProcess() {
		JCMessageBox box = null;
		try {
			InputStream is = null;
			Workbook workbook = new Workbook();
			try {
				is = new FileInputStream(file.getAbsolutePathName());
				workbook.open(is);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			String msg = "";
			Worksheet sheet = workbook.getSheet(0);
			// Same taxpayer check at row 2 column 1, but the unit number is at row 2 column 4.
			// Unlike the reduction import, a mismatch returns at once.
			if(null == sheet || null == sheet.getRow(2) || null == sheet.getCell(2, 1) || null == sheet.getCell(2, 4) || 
					(!CurrentUser.get_Nsrsbh().equals(sheet.getCell(2, 1).getStringValue()) && !CurrentUser.getNsrbm().equals(sheet.getCell(2, 1).getStringValue())) || 
					!CurrentUser.getDwsbdjxx().getDwsbh().equals(sheet.getCell(2, 4).getStringValue())) {
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
				box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", msg);
				return box;
			}
			// Zero-based row 3 column 1 must be exactly four digits, such as "2024"; "24" or blank
			// is rejected. dcJfgztzmbProcess fills this cell with the first four characters of the
			// server date.
			String sbnd = sheet.getCell(3, 1).getStringValue();// 申报年度
			if(StringUtils.isBlank(sbnd) || !sbnd.matches("\\d{4}")) {
				msg = "申报年度不能为空或非数字格式!";
				box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", msg);
				return box;
			}
			List<ZyRequestVo> excelvos = new ArrayList<ZyRequestVo>(); // excel表格中的人员集合
			if (sheet != null) {
				int xh = 0;
				// Data starts on zero-based row 6 and ends at the first missing row or the first
				// row whose columns 0 to 3 are all empty. The 1001st row appends a limit message
				// and stops.
				for (int j = 6;; j++) {
					Row row = sheet.getRow(j);
					if(row == null || null == row || (("".equals(row.getCell(0).getStringValue())) && 
							("".equals(row.getCell(1).getStringValue())) && 
							("".equals(row.getCell(2).getStringValue())) &&
							("".equals(row.getCell(3).getStringValue())))) {
						break;
					}
					xh++;
					if(xh > 1000) {
						msg += "每次只能提交1000条记录，请分多次提交!";
						break;
					}
					String grsbh = row.getCell(0).getStringValue();
					// An empty category cell still yields "" here, because "".split returns one
					// empty element.
					String sfzmlbDm = row.getCell(1).getStringValue().split("[|]")[0];
					String sfzmhm = row.getCell(2).getStringValue();
					String xm = row.getCell(3).getStringValue();
					// Column 5 holds the adjusted wage as text; column 4 is not read.
					String xghgz = row.getCell(5).getStringValue();
					ZyRequestVo vo = new ZyRequestVo();
					vo.setDwsbh(CurrentUser.getDwsbdjxx().getDwsbh());
					vo.setNsrbm(CurrentUser.getNsrbm());
					vo.setSbgljgDm(CurrentUser.getDwsbdjxx().getSbgljgDm());
					vo.setJfgz(xghgz);
					// A social-security number alone is enough; otherwise the category, ID number
					// and name are all required, and the message cites the one-based row.
					if(StringUtils.isNotBlank(grsbh)){
						vo.setGrsbh(grsbh);
						excelvos.add(vo);
					}else{
						if(StringUtils.isBlank(sfzmlbDm) || StringUtils.isBlank(sfzmhm) || StringUtils.isBlank(xm)){
							msg += "第" + (j+1) + "行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!";
						}else{
							vo.setSfzmlbDm(sfzmlbDm);
							vo.setSfzmhm(sfzmhm);
							vo.setXm(xm);
							excelvos.add(vo);
						}
					}

				}
				if (StringUtils.isNotBlank(msg)) {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", msg);
				} else {
					StringBuffer requestXml = new StringBuffer();
					requestXml.append("<data><wbDqzcryjbxxVOList>");
					for (int i = 0; i < excelvos.size(); i++) {
						ZyRequestVo vo = excelvos.get(i);
						requestXml.append("<WbDqzcryjbxxVO>");
						requestXml.append("<nsrbm>").append(vo.getNsrbm()).append("</nsrbm>");
						requestXml.append("<dwsbh>").append(vo.getDwsbh()).append("</dwsbh>");
						requestXml.append("<sbgljgDm>").append(vo.getSbgljgDm()).append("</sbgljgDm>");
						if (StringUtils.isNotBlank(vo.getXm())) {
							requestXml.append("<xm>").append(vo.getXm()).append("</xm>");
							requestXml.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");
							requestXml.append("<sfzmlbDm>").append(vo.getSfzmlbDm()).append("</sfzmlbDm>");
						}
						if (StringUtils.isNotBlank(vo.getGrsbh())) {
							requestXml.append("<grsbh>").append(vo.getGrsbh()).append("</grsbh>");
						}
						requestXml.append("</WbDqzcryjbxxVO>");
					}
					requestXml.append("</wbDqzcryjbxxVOList></data>");
					Map<String, Object> map = Sbfsb.getQuerData(requestXml.toString(),CurrentUser.getNsrbm(),
								CurrentUser.getDwsbdjxx().getDwsbh(),CurrentUser.getDwsbdjxx().getSbgljgDm());
					if(map != null && !map.isEmpty()) {
						String exCode = String.valueOf(map.get("exCode"));
						if("0".equals(exCode)) {
							@SuppressWarnings("unchecked")
							List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
							if(list != null && list.size() > 0) {
								for(int i=0;i<list.size();i++) {//补全原有缴费工资
									ZyRequestVo vo = list.get(i);
									for(int j=0;j<excelvos.size();j++) {
										ZyRequestVo ev = excelvos.get(j);
										// A match on the social-security number is tried first,
										// then name, category and ID number; the first matching
										// template row sets the adjusted wage.
										if(StringUtils.isNotBlank(ev.getGrsbh()) && vo.getGrsbh().equals(ev.getGrsbh())) {
											vo.setJfgz(ev.getJfgz());//设置调整后的缴费工资
											break;
										}else if(vo.getXm().equals(ev.getXm()) && vo.getSfzmlbDm().equals(ev.getSfzmlbDm()) && vo.getSfzmhm().equals(ev.getSfzmhm())){
											vo.setJfgz(ev.getJfgz());//设置调整后的缴费工资
											break;
										}
									}
								}
								new SbfJfgztzQrFrame(this,list);
							}else {
								box = JCMessageBox.createInformationMessageBox(sbFrame, "出错了", "未查询到在职人员,请检查模版中的数据是否正确填写!");
							}
						}else {
							box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "未查询到在职人员,请检查模版中的数据是否正确填写!");
						}
					}else {
						box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "查询在职人员出错,请检查网络或稍后重试!");
					}
				}

			}

		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", "导入社保费缴费工资调整模版出错,请检查是否导入正确模版,模版中的数据是否真实有效,请按照填写说明正确填写!");
			log.error("导入社保费缴费工资调整模版出错!" + e.getMessage());
		}
		return box;
	}

	/**
	 * Created on first call and then returned unchanged, so rows added or removed through
	 * pageTable.getData() stay in this one list.
	 */
	public List<?> getPageTableData() {
		if (data == null) {
			data = new ArrayList<ZyRequestVo>();
		}
		return data;
	}

	/**
	 * 导出增减员登记模板
	 * 
	 * @throws Exception
	 */
	public JCMessageBox dcZjymbProcess() throws Exception {
		JCMessageBox box = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000024");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			// Missing form info or a null BBH value leaves the version empty, and the sync call
			// gets "" as its version.
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
			params.put("dzbdbm", "SXA069000024");
		}
		params.put("bbh", bbh);
		// 同步表单
		if (!PzUtil.getSbbdTb(bbh, "SXA069000024")) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "导出失败", "社保增减员表单同步失败!请重试或联系客服人员!");
			return box;
		}
		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("增减员模版下载");
		// The default file name carries today's date as formatted by DateUtil.format.
		file.setFileName("增减员模版" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");

		if (file.saveDialog(sbFrame)) {
			// 获取模版最新数据
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000024");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			file.getName();
			boolean flag = false;
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);// 临时文件夹不存在时创建
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
			String _pre = db.getDzbdbm().trim();
			String path1 = strPath + EtpConst.FILE_SEP + _pre;
			String path2 = path1 + ".xls";
			// The template is written to <temp>/<form code>.xls, replacing any earlier copy, and
			// then reopened from there.
			FileUtil.byteToFile(db.getExcelmb(), path2);
			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			String nsrbm = CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh();
			Map hdMap = new HashMap();
			Set bxhdSet = new HashSet();
			hdMap = SbsbTookit.queryHdsz(nsrbm, dwsbh, sbgljgdm);
			bxhdSet = SbsbTookit.getBxHdpm(nsrbm, dwsbh, sbgljgdm);
			FileOutputStream os = null;
			try {
				HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(new FileInputStream(path2)));
				HSSFSheet sheet = wb.getSheetAt(0);
				// POI rows and cells are zero-based. Row 2 column 1 and row 2 column 5 get the
				// taxpayer number and unit number that drZjymbProcess later checks. A row or cell
				// missing from the template throws, and the catch reports the download as failed.
				HSSFRow row = sheet.getRow(1);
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
				cell.setCellValue(DateUtil.format(CurrentUser.get_ServerDate()));
				List head = new ArrayList();
				// Keys are sorted by TreeSet and written as "code-name" on row 4 from column 16.
				// Example: keys "02" and "01" put "01-…" in column 16 and "02-…" in column 17.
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
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载", "减员模版下载成功!");
			} catch (Exception e) {
				// The exception message is appended to the failure text.
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载", "减员模版下载失败!请检查网络或稍后重试!" + e.getMessage());
			} finally {
				// The stream is closed in finally so the saved file is released on failure too; an
				// exception from flush or close propagates through the throws clause.
				if (os != null) {
					os.flush();
					os.close();
				}
			}
		}
		return box;
	}

	/**
	 * 导出缴费工资调整模板
	 * 
	 * @throws Exception
	 */
	public JCMessageBox dcJfgztzmbProcess() throws Exception {
		JCMessageBox box = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000026");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo.get("BBH"));
			params.put("dzbdbm", "SXA069000026");
		}
		params.put("bbh", bbh);
		// 同步表单
		if (!PzUtil.getSbbdTb(bbh, "SXA069000026")) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "导出失败", "缴费工资调整模版表单同步失败!请重试或联系客服人员!");
			return box;
		}
		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("模版下载");
		file.setFileName("缴费工资调整模版" + DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
		if (file.saveDialog(sbFrame)) {
			// 获取模版最新数据
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000026");
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			file.getName();
			boolean flag = false;
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);// 临时文件夹不存在时创建
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
			String _pre = db.getDzbdbm().trim();
			String path1 = strPath + EtpConst.FILE_SEP + _pre;
			String path2 = path1 + ".xls";
			FileUtil.byteToFile(db.getExcelmb(), path2);

			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			String nsrbm = CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh();

			FileOutputStream os = null;
			try {
				os = new FileOutputStream(new File(filepath));
				jxl.Workbook workbook = jxl.Workbook.getWorkbook(new File(path2));
				WorkbookSettings ws = new WorkbookSettings();
				ws.setWriteAccess(null);
				// jxl copies the template into a writable workbook that writes to os; wb.write and
				// wb.close must both run before the stream is closed in finally.
				WritableWorkbook wb = jxl.Workbook.createWorkbook(os, workbook, ws);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// The fill date comes from the server date rather than the local clock; its first
				// four characters become the declared year.
				String sbrq = sdf.format(CurrentUser.get_ServerDate());
				WritableSheet wbs = wb.getSheet(0);
				WritableCellFormat textFormat = getText();
				WritableCellFormat dateFormat = getDate();

				// jxl Label takes column then row, so (1,2) and (4,2) are row 2 columns 1 and 4,
				// the cells drJfgztzmbProcess checks with Aspose's row-then-column getCell(2,1)
				// and getCell(2,4). The year at (1,3) is its getCell(3,1).
				Label label = new Label(1, 1, sbgljgdm, textFormat);
				wbs.addCell(label);

				label = new Label(1, 2, nsrsbh, textFormat);
				wbs.addCell(label);

				label = new Label(1, 3, sbrq.substring(0, 4), textFormat);
				wbs.addCell(label);

				label = new Label(4, 2, dwsbh, textFormat);
				wbs.addCell(label);

				label = new Label(4, 3, sbrq, dateFormat);
				wbs.addCell(label);

				wb.write();
				wb.close();
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载", "缴费工资调整模版下载成功!");
			}catch (Exception e) {
				e.printStackTrace();
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载", "缴费工资调整模版下载失败!请检查网络或稍后重试!");
			} finally {
				if (os != null) {
					os.flush();
					os.close();
				}
			}
		}

		return box;
	}

	/**
	 * 设置文字居中
	 * 
	 * @return
	 * @throws WriteException
	 */
	public static WritableCellFormat getText() throws WriteException {
		WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 10, WritableFont.NO_BOLD);
		WritableCellFormat format1 = new WritableCellFormat(font1, NumberFormats.TEXT);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}

	/***
	 * 设置日期
	 * 
	 * @return
	 * @throws WriteException
	 */
	public static WritableCellFormat getDate() throws WriteException {
		WritableFont font1 = new WritableFont(WritableFont.createFont("宋体"), 9, WritableFont.NO_BOLD);
		DateFormat df = new DateFormat("yyyy-MM-dd");
		WritableCellFormat format1 = new WritableCellFormat(font1, df);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}

	/**
	 * Table accessor for other dialogs; the cx* getters below return null until initCxPane has
	 * run.
	 */
	public JMPageTable getPageTable() {
		return pageTable;
	}

	public JCTextField getCxxmText() {
		return cxxmText;
	}

	public JMapComboBox getCxztCom() {
		return cxztCom;
	}

	public JMapComboBox getCxzjlxCom() {
		return cxzjlxCom;
	}

	public JCTextField getCxzjhmText() {
		return cxzjhmText;
	}

	public JMapComboBox getYglxCom() {
		return yglxCom;
	}


}
