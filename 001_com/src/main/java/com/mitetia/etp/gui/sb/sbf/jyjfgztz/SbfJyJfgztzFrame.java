/*
 * Runs one dialog that gathers staff identifiers in a paged table and looks them up among the
 * unit's registered staff. The matches go to a confirmation dialog chosen by frameType:
 * SbfJydjQrFrame for 0, SbfJfgztzQrFrame otherwise. Toolbar buttons reach actionPerformed by
 * action command, and slow work runs through a LoadingWorker that is given this frame and a method
 * name; each such method returns a JCMessageBox to report, or null. Query and import build an XML
 * list of WbDqzcryjbxxVO elements from CurrentUser's unit codes and send it through Sbfsb.
 * Template export loads template bytes from dzbdGlService, fills the header cells that import
 * later checks, and saves the file where the user chooses. Static fields hold dictionary data and
 * the input-type combos, and each construction refills them.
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
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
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
 * 社保费减员缴费工资调整管理界面
 */
public class SbfJyJfgztzFrame extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 8780123621065358411L;
	private Logger log = Logger.getLogger(getClass());
	/**
	 * Taken from SpringBeanManager in the constructor; initComboData uses it only to load the
	 * country and region list.
	 */
	private XxwhService xxwhService;
	private Window sbFrame;
	private EmptyComponent panel;// 工具栏面板
	private JPanel barPane, cxPane;
	private EmptyComponent menuBar;
	/**
	 * Each button is registered with this frame as its listener and gets its own action command,
	 * which actionPerformed compares against string literals.
	 */
	private JMButton drBut, zccxBut, xzmbBut, tjBut, scBut, cxBut;

	private JCTextField cxxmText, cxzjhmText;// 查询
	/**
	 * Filled only by initCxPane; the getters at the end of the class return whatever these fields
	 * hold at the time of the call.
	 */
	private JMapComboBox cxztCom, cxzjlxCom, yglxCom;
	private JMPageTable pageTable;
	// 如果此组件为数据库字典,则此组件为字典缓存
	public static Vector<Object> zjlxData, rzztData, gjdqData, ygfsData,
			yglxData;
	/**
	 * sfzmlbData is the model for sfzmlxCom, with one single-entry code-to-name map per entry;
	 * sfzmlbMap holds the same pairs in one map for key lookups such as containsKey.
	 */
	public static Vector<Map<String, String>> sfzmlbData;
	public static Map<String, String> sfzmlbMap;
	/**
	 * The selected key of srlxCom ("0", "1" or "2") decides which XML element cxProcess fills with
	 * the table text; sfzmlxCom is only shown while key "1" is selected.
	 */
	public static JMapComboBox srlxCom, sfzmlxCom; // 输入类型、身份证明类别
	/**
	 * Holds the head message component with the toolbar below it, and is placed in the south of
	 * panel.
	 */
	public static EmptyComponent infocom;
	/**
	 * Created lazily by getPageTableData and returned on every later call, so it stays one list
	 * for the frame's lifetime.
	 */
	private List<ZyRequestVo> data;
	/**
	 * A field, not a local, because actionPerformed picks the file and the import method run later
	 * by LoadingWorker reads its path.
	 */
	private JMFileDialog file;
	/**
	 * 0 selects the first title, the first import routine and SbfJydjQrFrame; 1 selects the second
	 * title and routine; any other value gets an empty title and no import or export, while
	 * queries still open SbfJfgztzQrFrame.
	 */
	private int frameType = 0;

	/**
	 * The call order matters: initComboData must fill sfzmlbData before initPanel builds
	 * sfzmlxCom; initInfoPanel must create infocom before initPanel adds the toolbar to it;
	 * initTablePane must create pageTable before it is added. Because the dialog is
	 * document-modal, setVisible(true) blocks, so the constructor returns only after the dialog is
	 * closed.
	 */
	public SbfJyJfgztzFrame(Window sbFrame, int frameType) {
		super(sbFrame, "", Dialog.ModalityType.DOCUMENT_MODAL);
		this.frameType = frameType;
		String frameName = "";
		if (frameType == 0) {
			frameName = "社保减员登记";
		} else if (frameType == 1) {
			frameName = "缴费工资调整";
		}
		setTitle(frameName);
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setMinimumSize(new Dimension(900, 600));
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocationRelativeTo(sbFrame);
		this.sbFrame = sbFrame;
		xxwhService = SpringBeanManager.xxwhService;
		initComboData();
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		// 初始化信息栏面板
		initInfoPanel();
		// 初始化工具栏面板
		initPanel();
		// 初始化数据列表
		initTablePane();
		add(panel, BorderLayout.NORTH);
		add(pageTable, BorderLayout.CENTER);
		setVisible(true);
	}

	/**
	 * Throws if the unit's SbgljgDm is shorter than four characters, because substring(0, 4) runs
	 * first.
	 */
	private void initComboData() {
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm().substring(0,
				4);
		sfzmlbData = new Vector<Map<String, String>>();
		sfzmlbMap = new HashMap<String, String>();
		Map<String, String> map;
		List<SbfDmVO> zmlbs = SpringBeanManager.sbfService
				.querySbfSfzmlb(sbgljgdm);
		// A code containing "@@" is used only when the text before "@@" is a prefix of the
		// four-character unit code, and the text after it becomes the key. For example, "AB@@K"
		// with unit code "ABCD" adds key "K", while with "XYCD" the entry is skipped. A code
		// without "@@" is added as it is, after trimming.
		for (SbfDmVO vo : zmlbs) {
			map = new HashMap<String, String>();
			if (vo.getDm().trim().contains("@@")) {
				String[] ar = vo.getDm().trim().split("@@");
				if (sbgljgdm.startsWith(ar[0])) {
					map.put(ar[1], vo.getMc_j().trim());
					sfzmlbMap.put(ar[1], vo.getMc_j().trim());
					sfzmlbData.add(map);
				}
			} else {
				map.put(vo.getDm().trim(), vo.getMc_j().trim());
				sfzmlbMap.put(vo.getDm().trim(), vo.getMc_j().trim());
				sfzmlbData.add(map);
			}

		}
		// Each GjdqVO becomes one map from its trimmed gjdm to gjdqjc, in the order queryGjdq
		// returns them.
		Iterator<?> it = xxwhService.queryGjdq().iterator();
		gjdqData = new Vector<Object>();
		while (it.hasNext()) {
			GjdqVO gjdqvo = (GjdqVO) it.next();
			map = new HashMap<String, String>();
			map.put(gjdqvo.getGjdm().trim(), gjdqvo.getGjdqjc());
			gjdqData.add(map);
		}
	}

	// 初始化信息栏面板
	private void initInfoPanel() {
		infocom = new EmptyComponent();
		infocom.setLayout(new LineLayout(0, 0, 0, 1));
		infocom.add(SbfHeadMsgComponent.getComponent(), "StartFill");
	}

	// 初始化工具栏面板
	private void initPanel() {
		barPane = new JPanel();
		barPane.setBackground(new Color(247, 247, 247));
		barPane.setLayout(new LineLayout(0, 10, 5, 5, 5, 0, 0, 0));
		barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY));
		JCLabel qskssq = new JCLabel("请选择输入类型：");
		qskssq.setHorizontalAlignment(JCLabel.RIGHT);
		qskssq.setPreferredSize(new Dimension(-1, 23));
		barPane.add(qskssq, "Start");

		// Its keys are the values cxProcess branches on, and index 0 is selected, so input starts
		// as key "0".
		srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(115, 25));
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

		// Hidden at first because the default input type is "0"; the listener below shows it only
		// for key "1".
		sfzmlxCom = new JMapComboBox();
		sfzmlxCom.setPreferredSize(new Dimension(115, 25));
		sfzmlxCom.updateData(sfzmlbData);
		sfzmlxCom.setVisible(false);
		barPane.add(sfzmlxCom, "Start");

		srlxCom.addItemListener(new ItemListener() {
			@SuppressWarnings("unchecked")
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					HashMap<String, String> item = (HashMap<String, String>) e
							.getItem();
					String[] keys = new String[item.size()];
					item.keySet().toArray(keys);
					if (keys[0].equals("1")) {
						sfzmlxCom.setVisible(true);
						// Preselects key "6" only when that code exists; otherwise the previous
						// selection stays.
						if (sfzmlbMap.containsKey("6")) {
							sfzmlxCom.setSelectedValue("6");
						}
					} else {
						sfzmlxCom.setVisible(false);
					}
				}
			}

		});

		// initMenuBar fills menuBar; barPane then goes under the head message in infocom, and
		// infocom goes into the south of panel.
		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setPreferredSize(new Dimension(480, 30));
		initMenuBar();
		barPane.add(menuBar, "Start");
		infocom.add(barPane, "StartFill");
		panel.add(infocom, BorderLayout.SOUTH);
	}

	// 初始化数据列表
	private void initTablePane() {
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true); // 设置可选择一行
		pageTable.getTable().setRowHeight(36);
		// Each column is read through the getter named at the same index below. The second column
		// shows getSfzmhm whatever the input type is, so a name, an ID number or a personal
		// insurance number all live in the sfzmhm field.
		String[] columns_name = { "序号  ", "请输入姓名或身份证明号码或个人社保号(只能输入同一类型,鼠标双击修改数据）  " };
		Class[] columnsClass = new Class[2];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = RowCenterRenderer.class;
		}
		String[] getMethodsName = { "getId", "getSfzmhm" };
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		pageTable.setRefreshVisible(false);
		int[] columnsWidth = { 50, 300 };
		int[] widthModel = { 1, 0 };
		pageTable.setColumnsWidthData(columnsWidth, widthModel);

		initTableAction();
		// Names getPageTableData as the method that supplies the table's rows, and passes this
		// frame as the object that owns it.
		pageTable.setObject(this, "getPageTableData");
	}

	private void initTableAction() {
		// 表格上双击行，可编辑
		pageTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Needs both a double click and a selected row. It opens SbfAddJyTzFrame with the
				// current input-type key, frameType and the selected ZyRequestVo, so that row is
				// edited rather than a new one added.
				if (e.getClickCount() == 2
						&& pageTable.getTable().getSelectedRow() >= 0) {
					ZyRequestVo vo = (ZyRequestVo) pageTable.getModel()
							.getSelectedRowData();
					try {
						new SbfAddJyTzFrame(SbfJyJfgztzFrame.this,
								srlxCom.getSelectedKey(), frameType, vo);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		});
	}

	// 初始化工具栏
	private void initMenuBar() {
		// The action commands set here must match the literals in actionPerformed exactly; the add
		// order below fixes the left-to-right order of the buttons.
		Dimension sizeD = new Dimension(40, 25);
		drBut = new JMButton("导入模版");
		drBut.setPreferredSize(new Dimension(80, 25));
		drBut.addActionListener(this);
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
		menuBar.add(cxBut, "Start");
		menuBar.add(zccxBut, "Start");
		menuBar.add(tjBut, "Start");
		menuBar.add(scBut, "Start");
		menuBar.add(xzmbBut, "Start");
		menuBar.add(drBut, "Start");
	}

	// 初始化查询面板
	private void initCxPane() {
		// This map's empty key stands for "all". The same map instance is put at the front of both
		// the status list and the certificate-type list.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("", "--全部--");
		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout());
		JCLabel cxxmLabel = new JCLabel("姓名：");
		cxxmLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxxmText = new JCTextField();
		cxxmText.setPreferredSize(new Dimension(80, 25));
		JCLabel yglxLabel = new JCLabel("国籍地区：");
		yglxLabel.setHorizontalAlignment(JCLabel.RIGHT);
		yglxCom = new JMapComboBox();
		yglxCom.setPreferredSize(new Dimension(75, 25));
		yglxCom.updateData(SbfJyJfgztzFrame.yglxData);
		JCLabel cxztLabel = new JCLabel("状态：");
		cxztLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxztCom = new JMapComboBox();
		cxztCom.setPreferredSize(new Dimension(75, 25));
		// The clone is shallow: the shared static vector keeps its entries while remove(2) drops
		// the third entry from the copy only. It needs rzztData to have at least three entries, or
		// remove throws IndexOutOfBoundsException.
		@SuppressWarnings("unchecked")
		Vector<Object> cxztData = (Vector<Object>) SbfJyJfgztzFrame.rzztData
				.clone();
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
		cxzjlxLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxzjlxCom = new JMapComboBox();
		cxzjlxCom.setPreferredSize(new Dimension(75, 25));
		@SuppressWarnings("unchecked")
		Vector<Object> cxzjlxData = (Vector<Object>) SbfJyJfgztzFrame.zjlxData
				.clone();
		cxzjlxData.add(0, map);
		cxzjlxCom.updateData(cxzjlxData);
		JCLabel cxzjhmLabel = new JCLabel("证件号码：");
		cxzjhmLabel.setHorizontalAlignment(JCLabel.RIGHT);
		cxzjhmText = new JCTextField();
		cxzjhmText.setPreferredSize(new Dimension(120, 25));
		// Replaces the cxBut field with this button, which has its own action command.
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

	/**
	 * Most commands are tested with separate if statements, and only the DR/XZMB pair is an
	 * else-if chain; since the commands differ, one event still runs at most one branch.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ETP_SBF_ZJY_TJ")) {
			// A null row tells SbfAddJyTzFrame to add a new row instead of editing one.
			new SbfAddJyTzFrame(SbfJyJfgztzFrame.this,
					srlxCom.getSelectedKey(), frameType, null);
		}
		// Needs a selected row. The row is removed from the table's data list, and then every id
		// above the removed one drops by one so numbering stays contiguous. For example, ids
		// 1,2,3,4 with 2 deleted become 1,2,3. An id that is not an integer string throws
		// NumberFormatException, which is caught and printed.
		if (e.getActionCommand().equals("ETP_SBF_ZJY_SC")
				&& pageTable.getTable().getSelectedRow() >= 0) {
			ZyRequestVo xgdata = (ZyRequestVo) pageTable.getModel()
					.getSelectedRowData();
			try {
				pageTable.getData().remove(xgdata);
				@SuppressWarnings("unchecked")
				List<ZyRequestVo> datas = (List<ZyRequestVo>) pageTable
						.getData();
				int t = Integer.parseInt(xgdata.getId());
				for (ZyRequestVo vo : datas) {
					int i = Integer.parseInt(vo.getId());
					if (i > t) {
						vo.setId((i - 1) + "");
					}
				}
				pageTable.updateTableByManipule();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		// The button text is the only record of the toggle state: "全选" marks every row as selected
		// and switches to "取消", which clears them all again.
		if (e.getActionCommand().equals("ETP_SBF_ZJY_QX")) {
			JCButton but = (JCButton) e.getSource();
			@SuppressWarnings("unchecked")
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
		if (e.getActionCommand().equals("ETP_SB_ZJY_CX")) {
			LoadingWorker dcloading = new LoadingWorker(sbFrame, this,
					"cxProcess");
			dcloading.setProcessInfo("正在查询在册员工，请稍候...");
			dcloading.execute();
		}
		if (e.getActionCommand().equals("ETP_SB_ZJY_ZCCX")) {
			LoadingWorker dcloading = new LoadingWorker(sbFrame, this,
					"zccxProcess");
			dcloading.setProcessInfo("正在查询在册员工，请稍候...");
			dcloading.execute();
		}
		// Goes ahead only when the question box returns 4. The table is cleared before the file
		// dialog opens, so it stays empty even if the user then cancels file selection.
		if (e.getActionCommand().equals("ETP_SB_ZJY_DR")) {
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(sbFrame,
					"导入数据", "导入数据会清空已填写的数据,确认导入吗?");
			int option = box.open();
			if (option != 4) {
				return;
			} else {
				pageTable.setPageData(null);
				file = new JMFileDialog();
				// Only .xls files can be chosen, because the all-files filter is turned off.
				file.setFileFilter(new FileNameExtensionFilter("excel文件",
						"xls"));
				file.setAcceptAllFileFilterUsed(false);
				if (frameType == 0) {
					file.setDialogTitle("导入减员模版");
					if (file.openDialog(sbFrame)) {
						LoadingWorker dcloading = new LoadingWorker(sbFrame,
								this, "drZjymbProcess");
						dcloading.setProcessInfo("正在导入增减员模版，请稍候...");
						dcloading.execute();
					}
				} else if (frameType == 1) {
					file.setDialogTitle("导入缴费工资调整模版");
					if (file.openDialog(sbFrame)) {
						LoadingWorker dcloading = new LoadingWorker(sbFrame,
								this, "drJfgztzmbProcess");
						dcloading.setProcessInfo("正在导入缴费工资调整模版，请稍候...");
						dcloading.execute();
					}
				}
			}
		} else if (e.getActionCommand().equals("ETP_SB_XZMB")) {
			if (frameType == 0) {
				LoadingWorker dcloading = new LoadingWorker(sbFrame, this,
						"dcZjymbProcess");
				dcloading.setProcessInfo("正在导出减员模版，请稍候...");
				dcloading.execute();
			} else if (frameType == 1) {
				LoadingWorker dcloading = new LoadingWorker(sbFrame, this,
						"dcJfgztzmbProcess");
				dcloading.setProcessInfo("正在导出缴费工资调整模版，请稍候...");
				dcloading.execute();
			}
		}
	}

	// 查询当前单位的在册人员信息
	public JCMessageBox zccxProcess() {
		JCMessageBox box = null;
		Map<String, Object> map = Sbfsb.getZcry(CurrentUser.getNsrbm(),
				CurrentUser.getDwsbdjxx().getDwsbh(), CurrentUser
						.getDwsbdjxx().getSbgljgDm());
		if (map == null || map.isEmpty()) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
					"查询在职人员出错,请检查网络或稍后重试!");
			return box;
		}
		String exCode = String.valueOf(map.get("exCode"));
		if ("0".equals(exCode)) {
			@SuppressWarnings("unchecked")
			List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
			if (list == null || list.isEmpty()) {
				box = JCMessageBox.createErrorMessageBox(sbFrame, "在册查询",
						"当前单位社保号未查询到在册员工!");
				return box;
			} else {
				if (frameType == 0) {
					new SbfJydjQrFrame(SbfJyJfgztzFrame.this, list);
				} else {
					new SbfJfgztzQrFrame(SbfJyJfgztzFrame.this, list);
				}
			}
		} else {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
					"查询在职人员出错,请检查网络或稍后重试!");
			return box;
		}
		return box;
	}

	/**
	 * Returns null without a request when the table is empty. Each row becomes one WbDqzcryjbxxVO
	 * element holding the unit's nsrbm, dwsbh and sbgljgDm plus one lookup field chosen by the
	 * input type. For example, two rows under key "2" give two elements, each with its own grsbh.
	 */
	public JCMessageBox cxProcess() {
		JCMessageBox box = null;
		@SuppressWarnings("unchecked")
		List<ZyRequestVo> vos = (List<ZyRequestVo>) pageTable.getData();
		if (vos == null || vos.isEmpty()) {
			return null;
		}
		StringBuffer sb;
		Map<String, Object> map;
		String type = srlxCom.getSelectedKey();
		sb = new StringBuffer();
		sb.append("<data><wbDqzcryjbxxVOList>");
		String nsrbm = CurrentUser.getNsrbm();
		String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
		String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
		if (type.equals("0")) {// 姓名查询在册
			for (ZyRequestVo vo : vos) {
				sb.append("<WbDqzcryjbxxVO>");
				sb.append("<nsrbm>").append(nsrbm).append("</nsrbm>");
				sb.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
				sb.append("<sbgljgDm>").append(sbgljgdm).append("</sbgljgDm>");
				sb.append("<xm>").append(vo.getSfzmhm()).append("</xm>");
				sb.append("</WbDqzcryjbxxVO>");
			}
		} else if (type.equals("1")) {// 身份证明号码查询
			// One certificate type from sfzmlxCom applies to every row; only the number comes from
			// the table.
			String sfzmlbdm = SbfJyJfgztzFrame.sfzmlxCom.getSelectedKey();
			for (ZyRequestVo vo : vos) {
				sb.append("<WbDqzcryjbxxVO>");
				sb.append("<nsrbm>").append(nsrbm).append("</nsrbm>");
				sb.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
				sb.append("<sbgljgDm>").append(sbgljgdm).append("</sbgljgDm>");
				sb.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");
				sb.append("<sfzmlbDm>").append(sfzmlbdm).append("</sfzmlbDm>");
				sb.append("</WbDqzcryjbxxVO>");
			}
		} else if (type.equals("2")) {// 个人社保号查询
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
		// The response is handled the same way as in zccxProcess, except that an empty list asks
		// the user to change the lookup values.
		map = Sbfsb.getQuerData(sb.toString(), CurrentUser.getNsrbm(),
				CurrentUser.getDwsbdjxx().getDwsbh(), CurrentUser
						.getDwsbdjxx().getSbgljgDm());
		if (map == null || map.isEmpty()) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
					"查询在职人员出错,请检查网络或稍后重试!");
			return box;
		}
		String exCode = String.valueOf(map.get("exCode"));
		if ("0".equals(exCode)) {
			@SuppressWarnings("unchecked")
			List<ZyRequestVo> list = (List<ZyRequestVo>) map.get("list");
			if (list == null || list.isEmpty()) {
				box = JCMessageBox.createErrorMessageBox(sbFrame, "查询",
						"未查询到在册员工,请修改查询条件!");
				return box;
			} else {
				if (frameType == 0) {
					new SbfJydjQrFrame(SbfJyJfgztzFrame.this, list);
				} else {
					new SbfJfgztzQrFrame(SbfJyJfgztzFrame.this, list);
				}
			}
		} else {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
					"查询在职人员出错,请检查网络或稍后重试!");
			return box;
		}

		return box;
	}

	/**
	 * Cell (2,1) must equal the taxpayer id or nsrbm, and cell (2,5) must equal dwsbh;
	 * dcZjymbProcess writes those same cells into the template. A failed check only sets msg. Rows
	 * are still read, and any message blocks the request after the loop.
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
			if (sheet == null || sheet.getRow(2) == null
					|| sheet.getCell(2, 1) == null
					|| sheet.getCell(2, 5) == null) {
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			} else if (!(CurrentUser.get_Nsrsbh().equals(sheet.getCell(2, 1)
					.getStringValue()) || CurrentUser.getNsrbm().equals(
					sheet.getCell(2, 1).getStringValue()))) {
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			} else if (!CurrentUser.getDwsbdjxx().getDwsbh().equals(
					sheet.getCell(2, 5).getStringValue())) {
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			}
			List<ZyRequestVo> excelvos = new ArrayList<ZyRequestVo>();
			int xh = 0;
			if (sheet != null) {
				// Reading starts at row index 5 and stops at the first missing row or the first
				// row whose cell 0 is blank. Only rows whose cell 0 is exactly "12|减员" count;
				// others are skipped and not counted.
				for (int j = 5; ; j++) {
					Row row = sheet.getRow(j);
					if (row == null
							|| StringUtils.isBlank(StringUtils.trimToEmpty(row
									.getCell(0).getStringValue()))) {
						break;
					}
					if (!"12|减员".equals(row.getCell(0).getStringValue())) {
						continue;
					}
					// The 301st counted row adds the limit message and ends the loop, so the
					// import is rejected rather than cut short.
					if (++xh > 300) {
						msg = msg + "每次只能提交300条记录，请分多次提交!";
						break;
					}
					ZyRequestVo vo = new ZyRequestVo();
					vo.setDwsbh(CurrentUser.getDwsbdjxx().getDwsbh());
					vo.setNsrbm(CurrentUser.getNsrbm());
					vo.setSbgljgDm(CurrentUser.getDwsbdjxx().getSbgljgDm());
					// Cell 1 holds "code|name": the text before the first '|' becomes bgyyDm and
					// the full text becomes bgyymc. For example, "A|text" gives "A" and "A|text".
					if (StringUtils.isNotBlank(row.getCell(1).getStringValue())) {
						vo.setBgyyDm(row.getCell(1).getStringValue()
								.split("[|]")[0]);
						vo.setBgyymc(row.getCell(1).getStringValue());
					}
					// A personal insurance number in cell 2 is enough on its own; otherwise type,
					// number and name in cells 3 to 5 are all required. A blank one adds a message
					// with the 1-based row number j+1 and leaves that row out.
					if (StringUtils.isNotBlank(row.getCell(2).getStringValue())) {
						vo.setGrsbh(row.getCell(2).getStringValue());
						excelvos.add(vo);
					} else {
						String sfzmlb = StringUtils.trimToEmpty(row.getCell(3)
								.getStringValue());
						String sfzmhm = StringUtils.trimToEmpty(row.getCell(4)
								.getStringValue());
						String xm = StringUtils.trimToEmpty(row.getCell(5)
								.getStringValue());
						if (StringUtils.isBlank(sfzmlb)
								|| StringUtils.isBlank(sfzmhm)
								|| StringUtils.isBlank(xm)) {
							msg = msg + "第" + (j + 1)
									+ "行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!";
							continue;
						} else {
							vo.setSfzmlbDm(sfzmlb.split("[|]")[0]);
							vo.setSfzmhm(sfzmhm);
							vo.setXm(xm);
						}
						excelvos.add(vo);
					}
				}
				if (StringUtils.isNotBlank(msg)) {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
							msg);
					return box;
				}
				StringBuffer requestXml = new StringBuffer();
				requestXml.append("<data><wbDqzcryjbxxVOList>");
				// Each vo has either an xm or a grsbh, because the grsbh branch never sets xm, so
				// each element carries one set of lookup fields.
				for (ZyRequestVo vo : excelvos) {
					requestXml.append("<WbDqzcryjbxxVO>");
					requestXml.append("<nsrbm>").append(vo.getNsrbm())
							.append("</nsrbm>");
					requestXml.append("<dwsbh>").append(vo.getDwsbh())
							.append("</dwsbh>");
					requestXml.append("<sbgljgDm>").append(vo.getSbgljgDm())
							.append("</sbgljgDm>");
					if (StringUtils.isNotBlank(vo.getXm())) {
						requestXml.append("<xm>").append(vo.getXm())
								.append("</xm>");
						requestXml.append("<sfzmhm>").append(vo.getSfzmhm())
								.append("</sfzmhm>");
						requestXml.append("<sfzmlbDm>")
								.append(vo.getSfzmlbDm()).append("</sfzmlbDm>");
					}
					if (StringUtils.isNotBlank(vo.getGrsbh())) {
						requestXml.append("<grsbh>").append(vo.getGrsbh())
								.append("</grsbh>");
					}
					requestXml.append("</WbDqzcryjbxxVO>");
				}
				requestXml.append("</wbDqzcryjbxxVOList></data>");
				Map<String, Object> map = Sbfsb.getQuerData(
						requestXml.toString(), CurrentUser.getNsrbm(),
						CurrentUser.getDwsbdjxx().getDwsbh(), CurrentUser
								.getDwsbdjxx().getSbgljgDm());
				if (map == null || map.isEmpty()) {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
							"查询在职人员出错,请检查网络或稍后重试!");
					return box;
				}
				String exCode = String.valueOf(map.get("exCode"));
				if ("0".equals(exCode)) {
					@SuppressWarnings("unchecked")
					List<ZyRequestVo> list = (List<ZyRequestVo>) map
							.get("list");
					// Each returned record takes the reason from the first spreadsheet row with
					// the same grsbh, or with the same name, certificate type and number.
					// StringUtils.equals accepts nulls, and a record with no matching row keeps
					// its own reason fields.
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							ZyRequestVo vo = list.get(i);
							for (ZyRequestVo ev : excelvos) {
								if ((StringUtils.isNotBlank(ev.getGrsbh()) && StringUtils
										.equals(vo.getGrsbh(), ev.getGrsbh()))
										|| (StringUtils.isNotBlank(ev.getXm())
												&& StringUtils.equals(vo.getXm(), ev.getXm())
												&& StringUtils.equals(vo.getSfzmlbDm(), ev.getSfzmlbDm())
												&& StringUtils.equals(vo.getSfzmhm(), ev.getSfzmhm()))) {
									vo.setBgyyDm(ev.getBgyyDm());
									vo.setBgyymc(ev.getBgyymc());
									break;
								}
							}
						}
						new SbfJydjQrFrame(SbfJyJfgztzFrame.this, list);
					} else {
						box = JCMessageBox.createErrorMessageBox(sbFrame,
								"出错了", "未查询到在职人员,请检查模版中的数据是否正确填写!");
						return box;
					}

				} else {
					box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
							"未查询到在职人员,请检查模版中的数据是否正确填写!");
					return box;
				}

			}
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
					"导入社保费减员登记模版出错,请检查是否导入正确模版,模版中的数据是否真实有效,请按照填写说明正确填写!");
			log.error("导入社保费减员登记模版出错!" + e.getMessage());
		}
		return box;
	}

	/**
	 * Cell (2,1) must equal the taxpayer id or nsrbm, and cell (2,4) must equal dwsbh; these are
	 * the cells dcJfgztzmbProcess writes. If any check fails, control falls through to the
	 * template error near the end.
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
			if (!(sheet == null || sheet.getRow(2) == null
					|| sheet.getCell(2, 1) == null
					|| sheet.getCell(2, 4) == null)) {
				if (CurrentUser.get_Nsrsbh().equals(sheet.getCell(2, 1).getStringValue())
						|| CurrentUser.getNsrbm().equals(
								sheet.getCell(2, 1).getStringValue())) {
					if (CurrentUser.getDwsbdjxx().getDwsbh().equals(
							sheet.getCell(2, 4).getStringValue())) {
						// The year cell (3,1) must be exactly four digits, so "20x" or "abcd" get
						// the year message; dcJfgztzmbProcess fills it from the first four
						// characters of the server date.
						String sbnd = sheet.getCell(3, 1).getStringValue();
						if (!StringUtils.isBlank(sbnd)
								&& sbnd.matches("\\d{4}")) {
							List<ZyRequestVo> excelvos = new ArrayList<ZyRequestVo>();
							Map<String, Object> map;
							int xh = 0;
							// Rows are read from index 6 until a row is missing or its cells 0 to
							// 3 are all exactly "", so whitespace-only cells do not end the loop.
							// Every row read counts toward the 1000 limit, rejected ones included.
							for (int j = 6; ; j++) {
								Row row = sheet.getRow(j);
								if (row == null
										|| row == null
										|| ("".equals(row.getCell(0)
												.getStringValue())
												&& "".equals(row.getCell(1)
														.getStringValue())
												&& "".equals(row.getCell(2)
														.getStringValue()) && "".equals(row
												.getCell(3).getStringValue()))) {
									break;
								}
								if (++xh > 1000) {
									msg = msg + "每次只能提交1000条记录，请分多次提交!";
									break;
								}
								String grsbh = row.getCell(0).getStringValue();
								// The certificate code is the text before the first '|' in cell 1.
								// Cell 4 is not read, and cell 5 is kept as text in jfgz.
								String sfzmlbDm = row.getCell(1)
										.getStringValue().split("[|]")[0];
								String sfzmhm = row.getCell(2).getStringValue();
								String xm = row.getCell(3).getStringValue();
								String xghgz = row.getCell(5).getStringValue();// 缴费工资
								ZyRequestVo vo = new ZyRequestVo();
								vo.setDwsbh(CurrentUser.getDwsbdjxx().getDwsbh());
								vo.setNsrbm(CurrentUser.getNsrbm());
								vo.setSbgljgDm(CurrentUser.getDwsbdjxx()
										.getSbgljgDm());
								vo.setJfgz(xghgz);
								// A personal insurance number in cell 0 is enough; otherwise
								// certificate type, number and name are all required, and a row
								// with a blank one is reported with its 1-based row number and
								// left out.
								if (StringUtils.isNotBlank(grsbh)) {
									vo.setGrsbh(grsbh);
									excelvos.add(vo);
								} else if (StringUtils.isBlank(sfzmlbDm)
										|| StringUtils.isBlank(sfzmhm)
										|| StringUtils.isBlank(xm)) {
									msg = msg + "第" + (j + 1)
											+ "行数据有问题，请检查身份证明类别、身份证明号码、姓名是否为空!";
									continue;
								} else {
									vo.setSfzmlbDm(sfzmlbDm);
									vo.setSfzmhm(sfzmhm);
									vo.setXm(xm);
									excelvos.add(vo);
								}
							}
							if (StringUtils.isNotBlank(msg)) {
								box = JCMessageBox.createErrorMessageBox(
										sbFrame, "出错了", msg);
								return box;
							}
							StringBuffer requestXml = new StringBuffer();
							requestXml.append("<data><wbDqzcryjbxxVOList>");
							for (int i = 0; i < excelvos.size(); i++) {
								ZyRequestVo vo = excelvos.get(i);
								requestXml.append("<WbDqzcryjbxxVO>");
								requestXml.append("<nsrbm>")
										.append(vo.getNsrbm())
										.append("</nsrbm>");
								requestXml.append("<dwsbh>")
										.append(vo.getDwsbh())
										.append("</dwsbh>");
								requestXml
										.append("<sbgljgDm>")
										.append(vo.getSbgljgDm())
										.append("</sbgljgDm>");
								if (StringUtils.isNotBlank(vo.getXm())) {
									requestXml.append("<xm>")
											.append(vo.getXm())
											.append("</xm>");
									requestXml.append("<sfzmhm>")
											.append(vo.getSfzmhm())
											.append("</sfzmhm>");
									requestXml
											.append("<sfzmlbDm>")
											.append(vo.getSfzmlbDm())
											.append("</sfzmlbDm>");
								}
								if (StringUtils.isNotBlank(vo.getGrsbh())) {
									requestXml.append("<grsbh>")
											.append(vo.getGrsbh())
											.append("</grsbh>");
								}
								requestXml.append("</WbDqzcryjbxxVO>");
							}
							requestXml.append("</wbDqzcryjbxxVOList></data>");
							map = Sbfsb.getQuerData(requestXml.toString(),
									CurrentUser.getNsrbm(), CurrentUser
											.getDwsbdjxx().getDwsbh(),
									CurrentUser.getDwsbdjxx().getSbgljgDm());
							if (map == null || map.isEmpty()) {
								box = JCMessageBox.createErrorMessageBox(
										sbFrame, "出错了",
										"查询在职人员出错,请检查网络或稍后重试!");
								return box;
							}
							String exCode = String.valueOf(map.get("exCode"));
							if ("0".equals(exCode)) {
								@SuppressWarnings("unchecked")
								List<ZyRequestVo> list = (List<ZyRequestVo>) map
										.get("list");
								if (list != null && list.size() > 0) {
									// Each returned record takes jfgz from the first spreadsheet
									// row with the same grsbh, or with the same name, certificate
									// type and number. Returned records with no matching row keep
									// their own jfgz.
									for (int i = 0; i < list.size(); i++) {
										ZyRequestVo vo = list.get(i);
										for (int j = 0; j < excelvos.size(); j++) {
											ZyRequestVo ev = excelvos.get(j);
											if (StringUtils.isNotBlank(ev
													.getGrsbh())
													&& vo.getGrsbh().equals(
															ev.getGrsbh())) {
												vo.setJfgz(ev.getJfgz());
												break;
											}
											if (vo.getXm().equals(
													ev.getXm())
													&& vo.getSfzmlbDm()
															.equals(ev
																	.getSfzmlbDm())
													&& vo.getSfzmhm()
															.equals(ev
																	.getSfzmhm())) {
												vo.setJfgz(ev.getJfgz());
												break;
											}
										}
									}
									new SbfJfgztzQrFrame(
											SbfJyJfgztzFrame.this, list);
								} else {
									box = JCMessageBox.createInformationMessageBox(
											sbFrame, "出错了",
											"未查询到在职人员,请检查模版中的数据是否正确填写!");
									return box;
								}

							} else {
								box = JCMessageBox.createErrorMessageBox(
										sbFrame, "出错了", "未查询到在职人员,请检查模版中的数据是否正确填写!");
								return box;
							}
							// Reached after the confirmation dialog opens, so it returns null and
							// no message is shown.
							return box;
						} else {
							msg = "申报年度不能为空或非数字格式!";
							box = JCMessageBox.createErrorMessageBox(sbFrame,
									"出错了", msg);
							return box;
						}
					}
				}
			}
			msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了", msg);
			return box;
		} catch (Exception e) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "出错了",
					"导入社保费缴费工资调整模版出错,请检查是否导入正确模版,模版中的数据是否真实有效,请按照填写说明正确填写!");
			log.error("导入社保费缴费工资调整模版出错!" + e.getMessage());
		}
		return box;
	}

	/**
	 * Returns the same list on every call, so rows added or removed through the table stay in this
	 * one list.
	 */
	public List<?> getPageTableData() {
		if (data == null) {
			data = new ArrayList<ZyRequestVo>();
		}
		return data;
	}

	// 下载减员模版
	public JCMessageBox dcZjymbProcess() throws Exception {
		JCMessageBox box = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000024");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService
				.queryDzbdinfo(params);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo
					.get("BBH"));
			params.put("dzbdbm", "SXA069000024");
		}
		params.put("bbh", bbh);
		boolean flag = false;
		flag = PzUtil.getSbbdTb(bbh, "SXA069000024");
		if (!flag) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "导出失败",
					"社保增减员表单同步失败!请重试或联系客服人员!");
			return box;
		}

		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("增减员模版下载");
		file.setFileName("增减员模版"
				+ DateUtil.format(Calendar.getInstance().getTime()) + ".xls");

		if (file.saveDialog(sbFrame)) {

			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000024");
			DzbdGl db = SpringBeanManager.dzbdGlService
					.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			file.getName();
			// The template bytes are written to the temp folder as <dzbdbm>.xls, and the folder is
			// created first if getState reports it missing, so the POI read below has a file to
			// open.
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
			String _pre = db.getDzbdbm().trim();
			String path = strPath + EtpConst.FILE_SEP + _pre;
			String xls_path = path + ".xls";// 本机上的模版路径
			FileUtil.byteToFile(db.getExcelmb(), xls_path);
			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			String nsrbm = CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh();
			HashMap hdMap = new HashMap();
			HashSet bxhdSet = new HashSet();
			hdMap = SbsbTookit.queryHdsz(nsrbm, dwsbh);
			bxhdSet = SbsbTookit.getBxHdpm(nsrbm, dwsbh, sbgljgdm);
			FileOutputStream os = null;
			try {
				HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(
						new FileInputStream(xls_path)));
				HSSFSheet sheet = wb.getSheetAt(0);
				HSSFRow row = null;
				HSSFCell cell = null;
				// 填入页面信息
				row = sheet.getRow((short) 1);
				cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(sbgljgdm);
				row = sheet.getRow((short) 2);
				cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(nsrsbh);
				row = sheet.getRow((short) 2);
				cell = row.getCell((short) 5);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(dwsbh);
				row = sheet.getRow((short) 2);
				cell = row.getCell((short) 10);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(DateUtil.format(CurrentUser
						.get_ServerDate()));
				List head = new ArrayList();
				// The TreeSet sorts the hdMap keys, so header columns follow ascending key order
				// from column 16 of row 4. For example, keys B and A give "A-…" in column 16 and
				// "B-…" in column 17.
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
					row = sheet.getRow((short) 4);
					cell = row.getCell((short) (16 + i));
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell.setCellValue((String) head.get(i));
				}

				os = new FileOutputStream(new File(filepath));
				wb.write(os);
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载",
						"减员模版下载成功!");
				return box;

			} catch (Exception e) {
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载",
						"减员模版下载失败!请检查网络或稍后重试!" + e.getMessage());
			} finally {
				if (os != null) {
					os.flush();
					os.close();
				}
			}
		}
		return box;
	}

	// 导出缴费工资调整模版
	public JCMessageBox dcJfgztzmbProcess() throws Exception {
		JCMessageBox box = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000026");
		Map<String, String> bdinfo = SpringBeanManager.sfzhService
				.queryDzbdinfo(params);
		String bbh = "";
		if (bdinfo != null && !bdinfo.isEmpty()) {
			bbh = bdinfo.get("BBH") == null ? "" : String.valueOf(bdinfo
					.get("BBH"));
			params.put("dzbdbm", "SXA069000026");
		}
		params.put("bbh", bbh);
		boolean flag = false;
		flag = PzUtil.getSbbdTb(bbh, "SXA069000026");
		if (!flag) {
			box = JCMessageBox.createErrorMessageBox(sbFrame, "导出失败",
					"缴费工资调整模版表单同步失败!请重试或联系客服人员!");
			return box;
		}

		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("模版下载");
		file.setFileName("缴费工资调整模版"
				+ DateUtil.format(Calendar.getInstance().getTime()) + ".xls");

		if (file.saveDialog(sbFrame)) {
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000026");
			DzbdGl db = SpringBeanManager.dzbdGlService
					.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
			file.getName();
			String strPath = EtpConst._temp;
			flag = FileUtil.getState(strPath);
			if (!flag) {
				FileUtil.createFolder(strPath);
			}
			String _pre = db.getDzbdbm().trim();
			String path = strPath + EtpConst.FILE_SEP + _pre;
			String xls_path = path + ".xls";// 本机上的模版路径
			FileUtil.byteToFile(db.getExcelmb(), xls_path);
			String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh();
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(new File(filepath));
				jxl.Workbook workbook = jxl.Workbook.getWorkbook(new File(
						xls_path));
				WorkbookSettings ws = new WorkbookSettings();
				ws.setWriteAccess(null);
				WritableWorkbook wb = jxl.Workbook.createWorkbook(os, workbook,
						ws);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String sbrq = sdf.format(CurrentUser.get_ServerDate());
				WritableSheet wbs = wb.getSheet(0);
				WritableCellFormat textFormat = getText();
				WritableCellFormat dateFormat = getDate();
				// jxl takes column first and row second, so taxpayer id and dwsbh land in row 2,
				// columns 1 and 4, and the year in row 3, column 1. These are the positions
				// drJfgztzmbProcess validates.
				Label label = new Label(1, 1, sbgljgdm, textFormat);
				wbs.addCell(label);
				label = new Label(1, 2, nsrsbh, textFormat);
				wbs.addCell(label);
				// The first four characters of the yyyy-MM-dd server date are the year, which
				// passes the four-digit check on import.
				label = new Label(1, 3, sbrq.substring(0, 4), textFormat);
				wbs.addCell(label);
				label = new Label(4, 2, dwsbh, textFormat);
				wbs.addCell(label);
				label = new Label(4, 3, sbrq, dateFormat);
				wbs.addCell(label);
				// close() ends the writable workbook; the finally block then flushes and closes
				// os, which jxl wrote into.
				wb.write();
				wb.close();
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载",
						"缴费工资调整模版下载成功!");
				return box;
			} catch (Exception e) {
				e.printStackTrace();
				box = JCMessageBox.createInformationMessageBox(sbFrame, "模版下载",
						"缴费工资调整模版下载失败!请检查网络或稍后重试!");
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
	 * Each call builds a new format: font "宋体" at size 10, text number format, centered both ways,
	 * thin border on all sides.
	 */
	public static WritableCellFormat getText() throws WriteException {
		WritableFont font1 = new WritableFont(
				WritableFont.createFont("宋体"), 10,
				WritableFont.NO_BOLD); // 定义字体
		WritableCellFormat format1 = new WritableCellFormat(font1,
				NumberFormats.TEXT);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}

	/**
	 * Same style as getText except the font size is 9 and the cell uses a yyyy-MM-dd date format.
	 */
	public static WritableCellFormat getDate() throws WriteException {
		WritableFont font1 = new WritableFont(
				WritableFont.createFont("宋体"), 9,
				WritableFont.NO_BOLD); // 定义字体
		DateFormat df = new DateFormat("yyyy-MM-dd");
		WritableCellFormat format1 = new WritableCellFormat(font1, df);
		format1.setVerticalAlignment(VerticalAlignment.CENTRE);
		format1.setAlignment(Alignment.CENTRE);
		format1.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format1;
	}

	public JMPageTable getPageTable() {
		return this.pageTable;
	}

	/**
	 * These getters return the fields as they are now, so each is null until initCxPane has
	 * assigned it.
	 */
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
