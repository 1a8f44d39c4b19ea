/*
 * A modal dialog that looks up overdue-tax announcement records by taxpayer and exports them to an
 * .xls file. The constructor builds the form and the result table through initUI, then shows the
 * dialog. The 查询 button goes through actionPerformed to queryData, which runs the lookup, turns
 * the reply XML into QsggVo rows, stores them in qsggVos and pushes them to the table. The 导出
 * button asks for a file path and hands the same qsggVos list to exportSheetData, so an export
 * only has rows after a query has filled that list.
 */
package com.mitetia.etp.gui.qsggcx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.qsggcx.vo.QsggVo;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.log4j.Logger;

public class SearchQsggcxInfoFrame extends JCDialog implements ActionListener {

	/**
	 * 目的:欠税公告查询
	 */
	private static final long serialVersionUID = 5850546570614063467L;
	/**
	 * Used only by exportSheetData to record workbook errors.
	 */
	private final Logger logger = Logger
			.getLogger(SearchQsggcxInfoFrame.class);
	private JComponent content; // JCompontent既是容器、也是一个组件
	private JPanel toppane; // 顶部条件面板
	private JMNorTable table; // 表格
	private JMapComboBox jMapComboBox; // 年度
	private JCLabel lb;
	private JCLabel nsrsbLb; // 纳税人识别号标签
	private JCStringField nsrsbhField; // 纳税人识别号输入框

	private JCLabel shxydmLb; // 社会信用代码标签
	private JCStringField shxydmField;
	private JCLabel nsrmcLb; // 纳税人名称标签
	private JCStringField nsrmcField;
	private JCLabel fddbrxmLb; // 法定代表人姓名标签
	private JCStringField fddbrxmField;
	private JCLabel fddbrsfzjhmLb; // 法定代表人身份证件号码标签
	private JCStringField fddbrsfzjhmField;

	private JMFileDialog file; // 文件对话框

	/**
	 * Rows from the latest query. queryData clears and refills it, and the export button reads it.
	 */
	private List<QsggVo> qsggVos = new ArrayList<QsggVo>();

	// 构造函数
	public SearchQsggcxInfoFrame() {
		// The dialog is document-modal, so the setVisible(true) call at the end blocks, and the
		// constructor returns only after the dialog is closed.
		super(EtpApp.etpApp.getMainFrame(), "欠税公告查询",
				Dialog.ModalityType.DOCUMENT_MODAL);
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png")); // 设置图标
		this.setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		initUI();
		this.setLocationRelativeTo(this.getOwner()); // 窗口居中
		this.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Each button is routed by its action command, set in searchPanel: "QKCX" for query and
		// "CXResultDC" for export.
		String cmd = e.getActionCommand();
		if ("QKCX".equals(cmd)) {
			String nsrsbh = this.nsrsbhField.getText();
			String shxydm = this.shxydmField.getText();
			String nsrmc = this.nsrmcField.getText();
			String fddbrxm = this.fddbrxmField.getText();
			String fddbrsfzjhm = this.fddbrsfzjhmField.getText();
			// At least one of the five text fields must be non-empty. Only exact "" counts as
			// empty, so a field holding just spaces lets the query run. The year combo box is not
			// part of this check or of the parameters.
			if (nsrsbh.equals("") && shxydm.equals("") && nsrmc.equals("")
					&& fddbrxm.equals("") && fddbrsfzjhm.equals("")) {
				JCMessageBox.createInformationMessageBox(this, "温馨提示",
						"查询条件中纳税人识别号、社会信用代码、纳税人名称、法定代表人姓名、法定代表人身份证件号码不能全部为空！").open();
			} else {
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("nsrsbh", nsrsbh);
				paramMap.put("shxydm", shxydm);
				paramMap.put("nsrmc", nsrmc);
				paramMap.put("fddbrxm", fddbrxm);
				paramMap.put("fddbrsfzjhm", fddbrsfzjhm);
				queryData(paramMap);
			}
		}
		// 导出
		else if ("CXResultDC".equals(cmd)) {
			if (qsggVos.size() == 0 || qsggVos == null) {
				JCMessageBox.createInformationMessageBox(this, "温馨提示",
						"无数据导出，请查询后有数据再进行导出操作！").open();
			} else {
				// A new file dialog is made on each export. The path it returns is passed to
				// exportSheetData as it stands.
				file = new JMFileDialog();
				/* 过滤掉所有非xls文件 */
				file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
				/* 取消所有文件类型 */
				file.setAcceptAllFileFilterUsed(false);
				file.setDialogTitle("导出查询结果");
				file.saveDialog(this);
				String url = file.getFilePathName();
				this.exportSheetData(qsggVos, url);
			}
		}
	}

	/**
	 * 查询数据
	 * 
	 * @param map
	 *            查询参数
	 */
	private void queryData(Map<String, String> map) {
		// Clearing first means a failed or empty query leaves nothing for a later export.
		qsggVos.clear();
		// Adds the current user's djxh and a fixed ywlx of "02" to the user's five conditions
		// before calling QsggQueryUtil.
		map.put("djxh", CurrentUser.get_DsdjXh());
		map.put("ywlx", "02");
		QsggQueryUtil queryUtil = QsggQueryUtil.getInstance();
		boolean rst = queryUtil.queryQsggData(map);
		// If queryQsggData returns false, nothing is shown and the table keeps its previous rows.
		if (rst) {
			String xml = queryUtil.getReturnXml();
			System.out.println(xml);
			// The reply must contain at least one item under this path; otherwise the user is told
			// no data was found.
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(xml,
					"/tirippackage/returntype/body/item");
			if (itemrst) {
				// Converts the item nodes into objects through QsggcxFrame.getListByXml, passing
				// the QsggVo class name and the same item path. Each element is cast to QsggVo.
				List<?> list = QsggcxFrame.getListByXml(
						"com.mitetia.etp.gui.qsggcx.vo.QsggVo",
						"/tirippackage/returntype/body/item", xml, null);
				for (Object obj : list) {
					QsggVo qsggVo = (QsggVo) obj;
					qsggVos.add(qsggVo);
				}
				refreshPage(qsggVos);
			} else {
				JCMessageBox.createInformationMessageBox(this, "温馨提示",
						"查询不到相关数据！").open();
			}
		}
	}

	/**
	 * 刷新表格数据，前台展示用
	 */
	public void refreshPage(List<QsggVo> list) {
		// Replaces the rows the table displays with the given list.
		table.setPageData(list);
	}

	/**
	 * 绘制界面
	 */
	private void initUI() {
		// The later DISPOSE_ON_CLOSE call replaces this setting, so closing the window disposes
		// the dialog. The windowClosing override below does nothing.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setMinimumSize(new Dimension(900, 580));
		this.setPreferredSize(new Dimension(900, 580));
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(final WindowEvent e) {
			}
		});

		// Search conditions go to NORTH and the result table to CENTER, so the table takes the
		// remaining space.
		content = (JComponent) this.getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		// 组合面板，也可以直接放置其它组件
		// 上部条件那一块
		toppane = searchPanel();
		content.add(toppane, BorderLayout.NORTH);
		// 下部查询结果信息表格
		content.add(createMainPane(), BorderLayout.CENTER);
		// 设置关闭方式
		this.setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		// pack sizes the dialog to the preferred 900x580 before it is centred on the main frame.
		this.pack();
		this.setLocationRelativeTo(this.getOwner()); // 窗口居中

	}

	/**
	 * 创建顶部查询条件面板
	 */
	private JPanel searchPanel() {
		JPanel searchPane = new JPanel();
		searchPane.setLayout(new BorderLayout());
		searchPane.setBackground(Color.WHITE);

		EmptyComponent topRows = new EmptyComponent();
		// A single-column grid stacks the two flow rows, giving each the same height.
		topRows.setLayout(new GridLayout(0, 1));
		// 第一行（3项）
		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new FlowLayout(FlowLayout.LEFT));
		lb = new JCLabel("公 告 年 度：");
		lb.setHorizontalAlignment(JCLabel.TRAILING);

		// 年度查询条件
		Vector<HashMap<Object, String>> vec = new Vector<HashMap<Object, String>>();
		HashMap<Object, String> map = new HashMap<Object, String>();
		// The placeholder entry has the key "", and each year entry has an Integer key.
		map.put("", "----请选择----");
		vec.add(map);
		// 公告年度由业务系统的当前年度减去一，不列出当前年度
		String currentYear = DateUtil.getThisYear(CurrentUser.get_ServerDate());
		// The list runs from last year down to 2015. For a server year of 2024 it holds 2023年
		// through 2015年, nine entries after the placeholder. If the server year is 2015 or
		// earlier, only the placeholder remains. If the year string is null or empty, the loop is
		// skipped.
		if (currentYear != null && !currentYear.equals("")) {
			int oldYear = 2015; // 最早列出2015年
			// Integer.parseInt throws if the year string is not numeric.
			int tempCurrentYear = Integer.parseInt(currentYear) - 1;
			if (oldYear <= tempCurrentYear) {
				for (int i = tempCurrentYear; i >= oldYear; i--) {
					HashMap<Object, String> yearMap = new HashMap<Object, String>();
					yearMap.put(i, String.valueOf(i) + "年");
					vec.add(yearMap);
				}
			}
		}
		jMapComboBox = new JMapComboBox(vec);
		jMapComboBox.setPreferredSize(new Dimension(150, 23));
		// 纳税人识别号
		nsrsbLb = new JCLabel("纳税人识别号：");
		nsrsbLb.setHorizontalAlignment(JCLabel.TRAILING);
		// 纳税人输入框
		nsrsbhField = new JCStringField();
		nsrsbhField.setHorizontalAlignment(SwingConstants.LEFT);
		nsrsbhField.setPreferredSize(new Dimension(140, 23));
		// 社会信用代码
		shxydmLb = new JCLabel("社会信用代码：");
		shxydmLb.setHorizontalAlignment(JCLabel.TRAILING);
		shxydmField = new JCStringField();
		shxydmField.setHorizontalAlignment(SwingConstants.LEFT);
		shxydmField.setPreferredSize(new Dimension(140, 23));
		// 纳税人名称
		nsrmcLb = new JCLabel("纳税人名称：");
		nsrmcLb.setHorizontalAlignment(JCLabel.TRAILING);
		nsrmcField = new JCStringField();
		nsrmcField.setHorizontalAlignment(SwingConstants.LEFT);
		nsrmcField.setPreferredSize(new Dimension(160, 23));
		// 加入第一行
		firstRow.add(nsrsbLb);
		firstRow.add(nsrsbhField);
		firstRow.add(nsrmcLb);
		firstRow.add(nsrmcField);
		firstRow.add(shxydmLb);
		firstRow.add(shxydmField);

		// 第二行（2项）
		EmptyComponent secondRow = new EmptyComponent();
		secondRow.setLayout(new FlowLayout(FlowLayout.TRAILING));

		// 法定代表人姓名
		fddbrxmLb = new JCLabel("法定代表人姓名：");
		fddbrxmLb.setHorizontalAlignment(JCLabel.TRAILING);
		fddbrxmField = new JCStringField();
		fddbrxmField.setHorizontalAlignment(SwingConstants.LEFT);
		fddbrxmField.setPreferredSize(new Dimension(120, 23));
		// 法定代表人身份证件号码
		fddbrsfzjhmLb = new JCLabel("法定代表人身份证件号码：");
		fddbrsfzjhmLb.setHorizontalAlignment(JCLabel.TRAILING);
		fddbrsfzjhmField = new JCStringField();
		fddbrsfzjhmField.setHorizontalAlignment(SwingConstants.LEFT);
		fddbrsfzjhmField.setPreferredSize(new Dimension(160, 23));
		// 查询和导出按钮
		JMButton queryBut = new JMButton("查询");
		queryBut.setPreferredSize(new Dimension(75, 25));
		// Both buttons use this dialog as their listener, and actionPerformed tells them apart by
		// these command strings.
		queryBut.addActionListener(this);
		queryBut.setActionCommand("QKCX");
		JMButton exportBut = new JMButton("导出");
		exportBut.setPreferredSize(new Dimension(75, 25));
		exportBut.addActionListener(this);
		exportBut.setActionCommand("CXResultDC");
		secondRow.add(fddbrxmLb);
		secondRow.add(fddbrxmField);
		secondRow.add(fddbrsfzjhmLb);
		secondRow.add(fddbrsfzjhmField);

		secondRow.add(queryBut);
		secondRow.add(exportBut);

		// 将第一行和第二行放入顶部面板中
		topRows.add(firstRow);
		topRows.add(secondRow);
		topRows.setBackground(Color.white);
		searchPane.add(topRows, BorderLayout.NORTH);

		return searchPane;
	}

	/**
	 * 创建结果显示表格
	 */
	private JMNorTable createMainPane() {
		// 获取欠税公告数据及表格显示
		table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(40);
		// The column names, renderer classes, getter names and widths are index-aligned, eight
		// entries each. Column k shows the value of getter k on each QsggVo.
		String[] columns_name = { "纳税人识别号", "纳税人名称", "法定代表人姓名", "征收项目名称",
				"欠税金额", "本期欠税额", "公告所属期", "公告数据来源" };
		// 表格的行居中对象
		@SuppressWarnings({ "rawtypes" })
		Class[] columnsClass = { RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, };
		// 传入QsggVo中的get方法名称
		String[] getMethodsName = { "getNsrsbh", "getNsrmc", "getFddbrxm",
				"getZsxmmc", "getQsje", "getBqqse", "getQsggsjssq",
				"getQsggsjly" };
		int[] columnsWidth = { 130, 150, 110, 50, 80, 80, 100, 110 };
		// 第1列，第2列，第3列，第5列，第6列，第7列，宽度变化
		int[] columnsWidthModel = new int[] { 1, 1, 1, 0, 1, 1, 1, 0 };
		// The table starts with an empty list, and refreshPage later supplies the query results.
		table.setTableModel(columns_name, columnsClass, getMethodsName,
				new ArrayList<QsggVo>());
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		table.getTable().setRowSorter(null); // 表格不允许排序
		return table;
	}

	/**
	 * 把欠税公告数据导出到excel中
	 * 
	 * @param qsggVos
	 *            要导出的欠税公告数据
	 * @param url
	 *            导出文件路径
	 */
	private void exportSheetData(List<QsggVo> qsggVos, String url) {
		WritableWorkbook workbook = null;
		boolean written = false;
		try {
			// The sheet has a header in row 0, and record i-1 goes in row i. Column 0 holds a
			// numeric sequence number, and columns 1–8 hold the same fields as the table, shifted
			// right by one. For three records, rows 1–3 carry 序号 1, 2 and 3.
			workbook = Workbook.createWorkbook(new File(url));
			WritableSheet sheet = workbook.createSheet("欠税公告信息", 0);
			WritableCellFormat wcf1 = new WritableCellFormat(
					NumberFormats.TEXT);
			// Column 0 gets a width only. Columns 1–8 also get a text cell format as their
			// default.
			sheet.setColumnView(0, 6);
			sheet.setColumnView(1, 12, wcf1);
			sheet.setColumnView(2, 10, wcf1);
			sheet.setColumnView(3, 14, wcf1);
			sheet.setColumnView(4, 8, wcf1);
			sheet.setColumnView(5, 8, wcf1);
			sheet.setColumnView(6, 10, wcf1);
			sheet.setColumnView(7, 18, wcf1);
			sheet.setColumnView(8, 16, wcf1);
			sheet.addCell(new Label(0, 0, "序号"));
			sheet.addCell(new Label(1, 0, "纳税人识别号"));
			sheet.addCell(new Label(2, 0, "纳税人名称"));
			sheet.addCell(new Label(3, 0, "法定代表人姓名"));
			sheet.addCell(new Label(4, 0, "征收项目"));
			sheet.addCell(new Label(5, 0, "欠税金额"));
			sheet.addCell(new Label(6, 0, "本期欠税额"));
			sheet.addCell(new Label(7, 0, "欠税公告数据所属期"));
			sheet.addCell(new Label(8, 0, "欠税公告数据来源"));
			for (int i = 1; i <= qsggVos.size(); i++) {
				QsggVo qsggVo = qsggVos.get(i - 1);
				jxl.write.Number sqxh = new jxl.write.Number(0, i, i);
				sheet.addCell(sqxh);
				sheet.addCell(new Label(1, i, qsggVo.getNsrsbh()));
				sheet.addCell(new Label(2, i, qsggVo.getNsrmc()));
				sheet.addCell(new Label(3, i, qsggVo.getFddbrxm()));
				sheet.addCell(new Label(4, i, qsggVo.getZsxmmc()));
				sheet.addCell(new Label(5, i, qsggVo.getQsje()));
				sheet.addCell(new Label(6, i, qsggVo.getBqqse()));
				sheet.addCell(new Label(7, i, qsggVo.getQsggsjssq()));
				sheet.addCell(new Label(8, i, qsggVo.getQsggsjly()));
			}
			// Nothing reaches the file until write(). written becomes true only after write()
			// returns, so an exception at any earlier step leaves it false.
			workbook.write();
			written = true;
		} catch (Exception e) {
			logger.error("类：com.mitetia.etp.gui.qsggcx.SearchQsggcxInfoFrame"
					+ " 方法：exportSheetData 原因：" + e.getMessage());
		} finally {
			try {
				// The workbook is closed before either message is shown. The success or failure
				// box then depends only on the written flag.
				workbook.close();
				if (written) {
					JCMessageBox.createInformationMessageBox(this, "温馨提示", "导出excel文件成功！").open();
				} else {
					JCMessageBox.createErrorMessageBox(this, "温馨提示", "导出excel文件失败！").open();
				}
			} catch (Exception e) {
				// If close or showing the message throws, the error is logged and a failure
				// message is shown instead.
				logger.error("类：com.mitetia.etp.gui.qsggcx.SearchQsggcxInfoFrame"
						+ " 方法：exportSheetData 原因：" + e.getMessage());
				JCMessageBox.createErrorMessageBox(this, "温馨提示", "导出excel文件失败！").open();
			}
		}
	}
}
