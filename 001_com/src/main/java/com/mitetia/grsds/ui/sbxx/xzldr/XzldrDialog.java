/*
 * Builds a dialog that lets the user pair each fixed tax-table header with a column from the first
 * row of an Excel sheet, then reads the remaining rows into GSmxjsVO objects. The constructor
 * loads income-item lookup data, fills setMethodMap for the chosen type (0 or 1) and lays out the
 * header table, the file-header list and the buttons. Arrow buttons and double-clicks copy list
 * entries (one-entry maps of column index to header text) into column 1 of the table. On confirm,
 * initMatchColumnMap turns those pairings into header-to-index entries, and a LoadingWorker is
 * handed the name readData. readData fills each value object by reflection, completes it in
 * setDefaultValues and replaces the gn or gw table's data in the frame.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.sbxx.MyHashMap;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCList;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * 选择非标准模板导入界面,为excel的列头和税务机关列头进行匹配
 */
public class XzldrDialog extends JCDialog implements MouseListener,
		ActionListener {

	private static final long serialVersionUID = -6544643826007240853L;

	/**
	 * Owner window; reused by the "LAST" command to reopen XzlsjyDialog and by readData to reach
	 * the gn or gw table it fills.
	 */
	private SbxxFrame frame;
	/**
	 * Column 0 holds the fixed header names from gnColumnNames or gwColumnNames; column 1 holds
	 * the matched list entry or null.
	 */
	private MyTable table;// 左边的数据表格.显示的是中间栏的数据
	/**
	 * Its elements are the one-entry maps built by getColumnNames, so whatever is copied into the
	 * table carries the Excel column index as its key.
	 */
	private JCList list;// 右边的数据列表.显示的是文件列头.

	/**
	 * Selects the header array, setter map, default branch and item filter; readData also stores
	 * bgry as "1" for 0 and "0" otherwise.
	 */
	private int type;// 0 gn; 1 gw
	/**
	 * Row 0 supplies the file headers; rows 1 to getLastRowNum() are read as data.
	 */
	private HSSFSheet sheet;// 需要获取列头信息的sheet
	/**
	 * Rebuilt from the table only when CONFIRM is pressed, so readData sees the pairings as they
	 * stood at that moment.
	 */
	private Map<String, Integer> matchColumnMap;// 税务机关列头名称-->文件列头索引
	/**
	 * Keys must equal the header strings in the active column-name array, because readData looks
	 * setters up by the table's column-0 text.
	 */
	private Map<String, String> setMethodMap;// 税务机关列头名称和vo的set方法

	/**
	 * Distinct income items, each a one-entry map keyed "zspmdm|sdxmdm" with the item name as
	 * value, filtered by type; setDefaultValues uses it when only an item name was read.
	 */
	private Vector<Map<String, String>> sdxmpmzm;

	// regionStart 国内列头名称
	private final Object[][] gnColumnNames = { { "是否明细申报", null },
			{ "姓名", null }, { "证件类型", null }, { "证件号码", null },
			{ "所得项目", null }, { "所得子目", null }, { "收入所属期起", null },
			{ "收入所属期止", null }, { "含税收入额", null }, { "收入额", null },
			{ "免税所得", null }, { "基本养老保险", null }, { "基本医疗保险", null },
			{ "失业保险", null }, { "住房公积金", null }, { "财产原值", null },
			{ "允许扣除的税费", null }, { "其他扣除额", null }, { "合计", null },
			{ "法定检出费用", null }, { "准予扣除的捐赠额", null },
			{ "税款负担方式", null }, { "雇主负担比例", null }, { "雇主负担税额", null },
			{ "应纳税所得额", null }, { "税率", null }, { "速算扣除数", null },
			{ "应纳税额", null }, { "减免税额", null }, { "应扣缴税额", null },
			{ "已扣缴税额", null }, { "应补退税额", null },
			{ "本年累计行权收入", null }, { "本年累计已纳税额", null } };
	// regionEnd 国内列头名称

	// regionStart 国外列头名称
	private final Object[][] gwColumnNames = { { "是否明细申报", null },
			{ "中文姓名", null }, { "英文姓名", null }, { "证件类型", null },
			{ "证件号码", null }, { "国籍", null }, { "是否税收协定国", null },
			{ "境内是否有居所", null }, { "职务", null }, { "在华居住情况", null },
			{ "本月在华工作天数", null }, { "本月境外工作天数", null },
			{ "一次离境最长天数", null }, { "所得项目", null }, { "所得子目", null },
			{ "收入所属期起", null }, { "收入所属期止", null },
			{ "含税收入额境内企业支付", null }, { "含税收入额境外企业支付", null },
			{ "含税收入总额", null }, { "收入额境内企业支付", null },
			{ "收入额境外企业支付", null }, { "收入总额", null }, { "免税所得", null },
			{ "基本养老保险", null }, { "基本医疗保险", null }, { "失业保险", null },
			{ "住房公积金", null }, { "财产原值", null }, { "允许扣除的税费", null },
			{ "其他扣除额", null }, { "合计", null }, { "法定检出费用", null },
			{ "准予扣除的捐赠额", null }, { "税款负担方式", null },
			{ "雇主负担比例", null }, { "雇主负担税额", null },
			{ "原国应纳税额", null }, { "应纳税所得额", null }, { "税率", null },
			{ "速算扣除数", null }, { "应纳税额", null }, { "减免税额", null },
			{ "应扣缴税额", null }, { "已扣缴税额", null }, { "应补退税额", null },
			{ "本年累计行权收入", null }, { "本年累计已纳税额", null } };

	// regionEnd 国外列头名称

	/**
	 * @param type
	 *            0 gn; 1 gw
	 */
	public XzldrDialog(SbxxFrame frame, HSSFSheet sheet, int type) {
		super(frame);
		this.frame = frame;
		this.sheet = sheet;
		this.type = type;
		// These calls depend on the fields assigned above: both loaders switch on type and initUI
		// reads row 0 of sheet, so they must come after those assignments.
		sdxmpmzm = loadAllSdxmpmzm();
		initSetMethodMap();
		initUI();

		this.setTitle("非标准模板导入方式");

		this.setBounds(450, 150, 550, 450);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Made visible only after all content, bounds and close behaviour are set.
		this.setVisible(true);
	}

	// 显示列头
	private Vector<Map<Integer, String>> getColumnNames() {
		Vector<Map<Integer, String>> columnNames = new Vector<Map<Integer, String>>();
		Map<Integer, String> map = null;

		// 获取excel的行数,至少要大于1行
		int rowCount = sheet.getLastRowNum();
		// getLastRowNum is zero-based, so a value below 1 means the sheet has at most a header row
		// and no data rows; then no headers are offered at all. Example: a header row plus two
		// data rows gives 2.
		if (rowCount < 1) {
			return columnNames;
		}

		// 获取第一行
		Row row = sheet.getRow(0);

		// 获取单元格的数量
		int cellCount = row.getLastCellNum();
		// 拼装data
		Cell cell;
		// getLastCellNum is one past the last cell index, so i covers every position; null cells
		// and blank, boolean or error cells are skipped, so list positions need not match column
		// indices. Example: headers only in columns A and C give entries {0=...} and {2=...}.
		for (int i = 0; i < cellCount; i++) {
			cell = row.getCell(i);

			if (cell != null) {
				// A fresh one-entry map per header keeps the column index paired with its text
				// wherever the entry is later copied.
				map = new MyHashMap<Integer, String>();
				switch (cell.getCellType()) {
				case Cell.CELL_TYPE_STRING:
					map.put(i, cell.getStringCellValue());
					columnNames.add(map);
					break;
				case Cell.CELL_TYPE_NUMERIC:
					map.put(i, Double.toString(cell.getNumericCellValue()));
					columnNames.add(map);
					break;
				// Formula headers are shown as their numeric result, e.g. a formula giving 3
				// appears as "3.0".
				case Cell.CELL_TYPE_FORMULA:
					map.put(i, Double.toString(cell.getNumericCellValue()));
					columnNames.add(map);
					break;
				default:// 其他类型不显示
					break;
				}
			}
		}

		return columnNames;
	}

	private void initUI() {
		// Headers are read once and the same Vector is given to the renderer and the list, so both
		// offer the same map objects.
		Vector<Map<Integer, String>> columnNames = getColumnNames();

		Container pane = this.getContentPane();
		((JComponent) pane).setBorder(new EmptyBorder(0, 2, 2, 2));
		pane.setLayout(new BorderLayout());

		JLabel tip = new JLabel("请设置表头名称和文件列名之间的参照关系。");
		tip.setForeground(Color.RED);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		north.add(tip);
		pane.add(north, BorderLayout.NORTH);

		JPanel center = new JPanel(new BorderLayout());
		{
			// 居中位置的左边,放置"<"和">"
			JPanel center_center = new JPanel(new BorderLayout());
			{
				// 居中位置的左边,右方,放置 <<,<,>,>>
				JPanel center_center_east = new JPanel(new GridLayout(4, 1, 1,
						10));
				{

					Dimension dimension = new Dimension(50, 30);

					// 放置"<"
					JCButton singleImport = new JCButton("<");
					singleImport.setActionCommand("singleImport");
					singleImport.addActionListener(this);
					singleImport.setPreferredSize(dimension);

					// 放置"<<"
					JCButton multiImport = new JCButton("<<");
					multiImport.setActionCommand("multiImport");
					multiImport.addActionListener(this);
					multiImport.setPreferredSize(dimension);

					// 放置">"
					JCButton singleExport = new JCButton(">");
					singleExport.setActionCommand("singleExport");
					singleExport.addActionListener(this);
					singleExport.setPreferredSize(dimension);

					// 放置">>"
					JCButton multiExport = new JCButton(">>");
					multiExport.setActionCommand("multiExport");
					multiExport.addActionListener(this);
					multiExport.setPreferredSize(dimension);

					// Added in the order <, <<, >>, >, so the four grid rows stack that way
					// regardless of the order the buttons were built.
					center_center_east.add(singleImport);
					center_center_east.add(multiImport);
					center_center_east.add(multiExport);
					center_center_east.add(singleExport);

				}
				center_center.add(center_center_east, BorderLayout.EAST);

				// 放置左边的JTable
				{
					// The chosen column-name array supplies the rows, each a header with an
					// initially empty match in column 1.
					if (type == 0) {
						table = new MyTable(this.gnColumnNames, new String[] {
								"表格列头", "文件列头" });
					} else if (type == 1) {
						table = new MyTable(this.gwColumnNames, new String[] {
								"表格列头", "文件列头" });
					}
					table.setRowHeight(25);
					// Must run after table is assigned, since the renderer is built on it together
					// with the header maps.
					setTableRender(columnNames);

					center_center.add(new JScrollPane(table),
							BorderLayout.CENTER);
				}
			}
			center.add(center_center, BorderLayout.CENTER);

			// 居中位置的右边.放置列表
			JPanel center_east = new JPanel(new BorderLayout());
			{
				{
					JCLabel columnName = new JCLabel("文件列头");
					columnName.setPreferredSize(new Dimension(150, 22));
					columnName.setBorder(new MatteBorder(1, 1, 0, 1,
							new Color(102, 102, 102)));
					center_east.add(columnName, BorderLayout.NORTH);
				}

				// Backed by the same header maps as the renderer; double-clicks on it are handled
				// in mouseClicked.
				list = new JCList(columnNames);
				list.addMouseListener(this);

				center_east.add(new JScrollPane(list), BorderLayout.CENTER);
			}
			center.add(center_east, BorderLayout.EAST);
		}
		pane.add(center, BorderLayout.CENTER);

		JPanel south = new JPanel();
		{
			south.setLayout(new LineLayout(30, 0, 50, 10, 10, 10, 10, 0));
			{
				// 上一步按钮
				JMButton lastBut = new JMButton("上一步");
				lastBut.setActionCommand("LAST");
				lastBut.addActionListener(this);
				lastBut.setPreferredSize(new Dimension(60, 27));

				// 确定按钮
				JMButton conformBut = new JMButton("确定");
				conformBut.setActionCommand("CONFIRM");
				conformBut.addActionListener(this);
				conformBut.setPreferredSize(new Dimension(60, 27));

				// 取消按钮
				JMButton cancelBut = new JMButton("取消");
				cancelBut.setActionCommand("CANCEL");
				cancelBut.addActionListener(this);
				cancelBut.setPreferredSize(new Dimension(60, 27));

				south.add(lastBut, "End");
				south.add(conformBut, "End");
				south.add(cancelBut, "End");
			}
		}
		pane.add(south, BorderLayout.SOUTH);

	}

	/**
	 * The renderer is constructed only for its effect on table; no reference to it is kept.
	 */
	private void setTableRender(Vector<Map<Integer, String>> columnNames) {
		new XzldrTableRenderer(table, columnNames);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A double-click copies the list's current selection into column 1 of the selected table
		// row, and into the editor combo box when one exists so an open editor shows the same
		// value; with no table row selected nothing changes.
		if (e.getClickCount() == 2) {
			int selectedRow = table.getSelectedRow();
			if (selectedRow >= 0 && selectedRow < table.getRowCount()) {
				// With nothing selected in the list, JList.getSelectedValue returns null, so the
				// row's match is cleared.
				table.setValueAt(list.getSelectedValue(), selectedRow, 1);
				if (table.getEditorBox() != null) {
					table.getEditorBox().setSelectedItem(
							list.getSelectedValue());
				}
			}
		}
	}

	/**
	 * The remaining MouseListener methods are required by the interface; only clicks are acted on.
	 */
	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the action command strings set in initUI; any other command falls through
		// and does nothing.
		String cmd = e.getActionCommand();
		if ("singleImport".equals(cmd)) {// 单个导入到table
			int selectedRow = table.getSelectedRow();
			if (selectedRow >= 0 && selectedRow < table.getRowCount()) {
				table.setValueAt(list.getSelectedValue(), selectedRow, 1);
				// Keeps the editor combo box in step with the value just written to the cell.
				table.getEditorBox().setSelectedItem(list.getSelectedValue());
			}
		} else if ("multiImport".equals(cmd)) {// 批量导入到table

			// Pairs list and table by position: the first n headers get the first n file headers,
			// n being the smaller count. Example: with 10 file headers and more table rows, rows 0
			// to 9 are filled and the rest keep their value.
			int rows = min(table.getRowCount(), list.getModel().getSize());

			for (int i = 0; i < rows; i++) {
				table.setValueAt(list.getModel().getElementAt(i), i, 1);
			}
			// Guarded so an empty list or table never reaches getElementAt(0).
			if (rows > 0) {
				table.getEditorBox().setSelectedItem(
						list.getModel().getElementAt(0));
			}
		} else if ("singleExport".equals(cmd)) {// 单个清除table已选的导入
			int selectedRow = table.getSelectedRow();
			if (selectedRow >= 0 && selectedRow < table.getRowCount()) {
				// A null match makes initMatchColumnMap skip this header on confirm, so the field
				// is not read from the sheet.
				table.setValueAt(null, selectedRow, 1);
				table.getEditorBox().setSelectedIndex(-1);
			}
		} else if ("multiExport".equals(cmd)) {// 全部清除table已选的导入
			int rows = table.getRowCount();
			for (int i = 0; i < rows; i++) {
				table.setValueAt(null, i, 1);
			}
			// Resets the editor box to no selection after every row has been cleared.
			table.getEditorBox().setSelectedIndex(-1);
		}
		// 上一步
		else if ("LAST".equals(cmd)) {
			// Closes this dialog before opening the previous step's dialog on the same frame.
			dispose();
			new XzlsjyDialog(frame);

		}
		// 确定导入
		else if ("CONFIRM".equals(cmd)) {
			// Must run before the worker is created so readData sees a complete matchColumnMap
			// built from the table's current state.
			initMatchColumnMap();
			LoadingWorker dkworker = new LoadingWorker(frame, this, "readData");
			dkworker.setProcessInfo("正在处理excel数据，请稍候...");
			dkworker.execute();
			// The dialog closes right after the worker starts; readData uses sheet,
			// matchColumnMap, setMethodMap, type, sdxmpmzm and frame, not the table or list.
			dispose();
		} else if ("CANCEL".equals(cmd)) {
			dispose();
		}
	}

	/**
	 * Returns the smaller of two ints, as Math.min does.
	 */
	public int min(int a, int b) {
		return a < b ? a : b;
	}

	/**
	 * Returns trimmed text for string cells, Double.toString for numbers (42 becomes "42.0"), and
	 * for formulas the cached text or number depending on the cached result type; blank, boolean
	 * and error cells give null.
	 */
	public String getStringValue(Cell cell) {
		String forReturn = null;
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_STRING:
			forReturn = cell.getStringCellValue().trim();
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = Double.toString(cell.getNumericCellValue());
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING ? cell
					.getStringCellValue().trim() : Double.toString(cell
					.getNumericCellValue());
			break;
		}
		return forReturn;
	}

	/**
	 * String cells are parsed after trimming; text that is not a number throws
	 * NumberFormatException, which readData catches as an IllegalArgumentException, leaving that
	 * field unset. Blank and other cell types give 0.0.
	 */
	public double getDoubleValue(Cell cell) {
		double forReturn = 0.0;
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_STRING:
			forReturn = Double.parseDouble(cell.getStringCellValue().trim());
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getNumericCellValue();
			break;
		}
		return forReturn;
	}

	/**
	 * Numeric and formula cells are read by POI as Excel date values; a string has every "/"
	 * turned into "-" (a/b/c becomes a-b-c) and is converted only if it fully matches
	 * ExcelReaderUtil.pattern, otherwise null is returned.
	 */
	public Date getDateValue(Cell cell) {
		Date forReturn = null;
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getDateCellValue();
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = cell.getDateCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			String temp = cell.getStringCellValue().trim();
			if (temp.contains("/")) {
				temp = temp.replaceAll("/", "-");
			}

			Matcher m = ExcelReaderUtil.pattern.matcher(temp);

			if (m.matches()) {
				forReturn = DateUtil.toDate(temp);
			}

			break;
		}
		return forReturn;
	}

	/**
	 * Numbers are cast to int, truncating toward zero (12.9 gives 12); strings go through
	 * Integer.parseInt, so "12.0" throws NumberFormatException, caught in readData as an
	 * IllegalArgumentException.
	 */
	public int getIntegerValue(Cell cell) {
		int forReturn = 0;
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_FORMULA:
			forReturn = (int) cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = (int) cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = Integer.parseInt(cell.getStringCellValue().trim());

			break;
		}
		return forReturn;
	}

	/**
	 * 设置列头名称和vo的set方法名
	 */
	private void initSetMethodMap() {
		// Each key must match a header in the array for the same type, and each value names a
		// GSmxjsVO setter; readData derives the getter by turning the first "s" into "g" and takes
		// the parameter type from its return type.
		setMethodMap = new HashMap<String, String>();
		if (type == 0) {// regionStart gn
			setMethodMap.put("是否明细申报", "setSfmxsb");
			// For type 0 the single name header feeds setZwxm, the same setter that 中文姓名 feeds for
			// type 1.
			setMethodMap.put("姓名", "setZwxm");
			setMethodMap.put("证件类型", "setSfzmlbmc");
			setMethodMap.put("证件号码", "setSfzmhm");
			setMethodMap.put("所得项目", "setSdxmmc");
			setMethodMap.put("所得子目", "setSdxmzmmc");
			setMethodMap.put("收入所属期起", "setSrssqq");
			setMethodMap.put("收入所属期止", "setSrssqz");
			setMethodMap.put("含税收入额", "setHssreje");
			setMethodMap.put("收入额", "setSrze");
			setMethodMap.put("免税所得", "setMssre");
			setMethodMap.put("基本养老保险", "setJbyanglaobxje");
			setMethodMap.put("基本医疗保险", "setJbyiliaobxje");
			setMethodMap.put("失业保险", "setSybxje");
			setMethodMap.put("住房公积金", "setZfgjjje");
			setMethodMap.put("财产原值", "setCcyzje");
			setMethodMap.put("允许扣除的税费", "setYxkcfye");
			setMethodMap.put("其他扣除额", "setQtje");
			setMethodMap.put("合计", "setHjje");
			setMethodMap.put("法定检出费用", "setFdjcfye");
			setMethodMap.put("准予扣除的捐赠额", "setZykcjze");
			setMethodMap.put("税款负担方式", "setFdfsmc");
			setMethodMap.put("雇主负担比例", "setGzfdbl");
			setMethodMap.put("雇主负担税额", "setGzfdse");
			setMethodMap.put("应纳税所得额", "setYingnssde");
			setMethodMap.put("税率", "setSl");
			setMethodMap.put("速算扣除数", "setSskcsje");
			setMethodMap.put("应纳税额", "setYingnseje");
			setMethodMap.put("减免税额", "setPzjmje");
			setMethodMap.put("应扣缴税额", "setYingkjse");
			setMethodMap.put("已扣缴税额", "setYikjse");
			setMethodMap.put("应补退税额", "setBqybtseje");
			setMethodMap.put("本年累计行权收入", "setBnljxqsr");
			setMethodMap.put("本年累计已纳税额", "setBnljynse");
			// regionEnd gn
		} else if (type == 1) {// regionStart gw
			// Type 1 adds nationality, residence, post and work-day setters; any other type value
			// leaves the map empty.
			setMethodMap.put("是否明细申报", "setSfmxsb");
			setMethodMap.put("中文姓名", "setZwxm");
			setMethodMap.put("英文姓名", "setYwxm");
			setMethodMap.put("证件类型", "setSfzmlbmc");
			setMethodMap.put("证件号码", "setSfzmhm");
			setMethodMap.put("国籍", "setGjmc");
			setMethodMap.put("是否税收协定国", "setSfssxdgmc");
			setMethodMap.put("境内是否有居所", "setJnsfyjsmc");
			setMethodMap.put("职务", "setZwmc");
			setMethodMap.put("在华居住情况", "setZhjzqkmc");
			setMethodMap.put("本月在华工作天数", "setByzhgzts");
			setMethodMap.put("本月境外工作天数", "setByjwgzts");
			setMethodMap.put("一次离境最长天数", "setYcljzcts");
			setMethodMap.put("所得项目", "setSdxmmc");
			setMethodMap.put("所得子目", "setSdxmzmmc");
			setMethodMap.put("收入所属期起", "setSrssqq");
			setMethodMap.put("收入所属期止", "setSrssqz");
			setMethodMap.put("含税收入额境内企业支付", "setJnhssreje");
			setMethodMap.put("含税收入额境外企业支付", "setJwhssreje");
			setMethodMap.put("含税收入总额", "setHssreje");
			setMethodMap.put("收入额境内企业支付", "setSrjnqyzf");
			setMethodMap.put("收入额境外企业支付", "setSrjwqyzf");
			setMethodMap.put("收入总额", "setSrze");
			setMethodMap.put("免税所得", "setMssre");
			setMethodMap.put("基本养老保险", "setJbyanglaobxje");
			setMethodMap.put("基本医疗保险", "setJbyiliaobxje");
			setMethodMap.put("失业保险", "setSybxje");
			setMethodMap.put("住房公积金", "setZfgjjje");
			setMethodMap.put("财产原值", "setCcyzje");
			setMethodMap.put("允许扣除的税费", "setYxkcfye");
			setMethodMap.put("其他扣除额", "setQtje");
			setMethodMap.put("合计", "setHjje");
			setMethodMap.put("法定检出费用", "setFdjcfye");
			setMethodMap.put("准予扣除的捐赠额", "setZykcjze");
			setMethodMap.put("税款负担方式", "setFdfsmc");
			setMethodMap.put("雇主负担比例", "setGzfdbl");
			setMethodMap.put("雇主负担税额", "setGzfdse");
			setMethodMap.put("原国应纳税额", "setYgyingnse");
			setMethodMap.put("应纳税所得额", "setYingnssde");
			setMethodMap.put("税率", "setSl");
			setMethodMap.put("速算扣除数", "setSskcsje");
			setMethodMap.put("应纳税额", "setYingnseje");
			setMethodMap.put("减免税额", "setPzjmje");
			setMethodMap.put("应扣缴税额", "setYingkjse");
			setMethodMap.put("已扣缴税额", "setYikjse");
			setMethodMap.put("应补退税额", "setBqybtseje");
			setMethodMap.put("本年累计行权收入", "setBnljxqsr");
			setMethodMap.put("本年累计已纳税额", "setBnljynse");
		}
		// regionEnd gw
	}

	/**
	 * 初始化列头名称-->文件列头索引
	 */
	private void initMatchColumnMap() {
		// Rows whose column 1 is null are skipped, so unmatched headers never reach readData.
		matchColumnMap = new HashMap<String, Integer>();
		int tableRows = table.getRowCount();
		for (int i = 0; i < tableRows; i++) {
			Object temp = table.getValueAt(i, 1);
			if (temp != null) {
				@SuppressWarnings("unchecked")
				Map<Integer, String> valueMap = (Map<Integer, String>) temp;
				// Column 1 holds one of the list's one-entry maps, whose only key is the Excel
				// column index. Example: a header matched to {3=...} maps to 3; two headers
				// matched to the same entry both read column 3.
				matchColumnMap.put((String) table.getValueAt(i, 0), valueMap
						.keySet().iterator().next());
			}
		}
	}

	/**
	 * 读取并解析excel
	 */
	public void readData() {
		// getLastRowNum is zero-based and row 0 holds the headers, so the loop below runs from 1
		// to rows inclusive.
		int rows = sheet.getLastRowNum();
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		// Sequential id for each value object, starting at 1 and advancing only for rows that
		// exist, so null rows leave no gap.
		long xh = 1L;

		for (int i = 1; i <= rows; i++) {// 从第二行开始读取
			Row row = sheet.getRow(i);
			if (row != null) {
				GSmxjsVO vo = new GSmxjsVO();
				// Only matched headers are read; every other field keeps what a new GSmxjsVO holds
				// until setDefaultValues runs.
				for (Map.Entry<String, Integer> entry : matchColumnMap
						.entrySet()) {// 遍历已匹配的列
					try {
						String setMethodName = setMethodMap.get(entry.getKey());// 利用列头获取方法名
						// Derives the getter by replacing the first "s", so "setSfzmhm" becomes
						// "getSfzmhm"; its return type is then used as the setter's parameter type
						// and picks the cell reader below.
						Method getMethod = GSmxjsVO.class
								.getDeclaredMethod(setMethodName.replaceFirst(
										"s", "g"));

						Class c = getMethod.getReturnType();// 利用获取方法得到属性的类型
						// 反射set方法
						Method setMethod = GSmxjsVO.class.getDeclaredMethod(
								setMethodName, c);

						// The index is the file column the user paired with this header.
						Cell cell = row.getCell(entry.getValue());

						if (cell == null) {
							continue;// 以免空指针异常
						}

						// 通过属性的类型调用对的方法获取excel中的值
						if (c == String.class) {
							// Both 收入所属期起 and 收入所属期止 are read as dates and stored as the string
							// DateUtil.format produces.
							if (entry.getKey().startsWith("收入所属期")) {
								setMethod.invoke(vo,
										DateUtil.format(getDateValue(cell)));
							} else if ("证件号码".equals(entry.getKey())) {
								// BigDecimal.toPlainString is used for numeric cells because
								// Double.toString switches to scientific notation at 10^7 and
								// above, which would garble long document numbers.
								String zjhm = cell.getCellType() == Cell.CELL_TYPE_NUMERIC ? BigDecimal
										.valueOf(cell.getNumericCellValue())
										.toPlainString() : getStringValue(cell);
								// Numeric cells come back in plain notation, e.g. "12345.0";
								// cutting at the first "." keeps "12345" for the plain case. A
								// string that starts with "." gives index 0 and is kept whole.
								int index = zjhm == null ? -1 : zjhm.indexOf(".");
								if (index > 0) {
									zjhm = zjhm.substring(0, index);
								}
								setMethod.invoke(vo, zjhm);
							} else {
								setMethod.invoke(vo, getStringValue(cell));
							}
						} else if (c == double.class) {
							// For 收入额 the value just set is also copied through getSrze into
							// setSrjnqyzf; only the type-0 header list contains 收入额.
							setMethod.invoke(vo, getDoubleValue(cell));
							if ("收入额".equals(entry.getKey())) {
								vo.setSrjnqyzf(vo.getSrze());
							}
						} else if (c == Double.class) {
							// Same handling as the primitive double case, including the 收入额 copy.
							setMethod.invoke(vo, getDoubleValue(cell));
							if ("收入额".equals(entry.getKey())) {
								vo.setSrjnqyzf(vo.getSrze());
							}
						} else if (c == Date.class) {
							setMethod.invoke(vo, getDateValue(cell));
						} else if (c == int.class) {
							setMethod.invoke(vo, getIntegerValue(cell));
						} else if (c == Integer.class) {
							setMethod.invoke(vo, getIntegerValue(cell));
						}
					} catch (SecurityException e) {
						// Each of these failures skips only the current column of this row, prints
						// the trace, and leaves the row in the result.
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				// bgry is "1" for type 0 and "0" for type 1.
				vo.setBgry(type == 0 ? "1" : "0");// 设置变更人员
				// Post-increment: the first row gets id 1, the next 2.
				vo.setId(xh++);
				// 设置缺省值
				setDefaultValues(vo);

				// Defaults are applied before the object is added, so every listed object has its
				// codes filled in.
				list.add(vo);
			}

		}

		// 放回界面显示
		if (type == 0) {
			// Existing table data is cleared first, so the import replaces rather than appends.
			frame.getGnTableFrame().getGnTable().getData().clear();
			frame.getGnTableFrame().getGnTable().setPageData(list);
			frame.showRightPanel("gn");
		} else if (type == 1) {
			frame.getGwTableFrame().getGwTable().getData().clear();
			frame.getGwTableFrame().getGwTable().setPageData(list);
			frame.showRightPanel("gw");
		}
	}

	/**
	 * Turns names read from the sheet into codes through the GrsdsUtil lookup tables and fills
	 * code and name defaults where nothing matched; types 0 and 1 follow the same pattern with
	 * different tables and defaults, and any other type only gets the sfmxsb handling.
	 */
	private void setDefaultValues(GSmxjsVO vo) {
		// 设置是否明细申报
		if (GrsdsCurrentUser.getAppType().equals("2")) {
			// For app type "2", "是" becomes "1" and any other text or null becomes "0".
			vo.setSfmxsb("是".equals(vo.getSfmxsb()) ? "1" : "0");
		} else {
			// Other app types always get "1", overriding whatever the sheet held.
			vo.setSfmxsb("1");
		}

		switch (type) {
		case 0:

			// 如果证件类型不为空,就不用设置缺省的了
			if (StringUtils.isNotEmpty(vo.getSfzmlbmc())) {
				// 获取全部证件类型
				for (Map<String, String> map : GrsdsUtil.GnsfzjlxVector) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 获取一个映射,因为证件类型vector的每个对象只有一个映射,所以只要取第一个元素即可,这样就省时间了

					// The first name match sets the code; if none matches the code is left
					// unchanged and the default below applies only when it is empty.
					if (vo.getSfzmlbmc().equals(entry.getValue())) {
						vo.setSfzmlbdm(entry.getKey());
						break;
					}
				}
			}

			// 设置缺省值
			if (StringUtils.isEmpty(vo.getSfzmlbdm())) {
				// Both code and name are replaced, so an unrecognised type name is overwritten by
				// 居民身份证.
				vo.setSfzmlbdm("201");
				vo.setSfzmlbmc("居民身份证");
			}

			// 设置所得项目和所得子目
			if (StringUtils.isNotEmpty(vo.getSdxmzmmc())) {
				// 获取所得子目
				for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
					// No break: when several entries share the sub-item name, the last match wins.
					if (vo.getSdxmzmmc().equals(zm.getSdxmzmmc())) {
						vo.setSdxmzmdm(zm.getSdxmzmdm());
						vo.setSdxmdm(zm.getSdxmdm());
						vo.setSdxmmc(zm.getSdxmmc());
						vo.setZspmdm(zm.getZspmdm());
					}
				}
				// 如果没有输入所得子目,但只输入所得项目的名称,我们是可以设置比较准确的所得子目的
			} else if (StringUtils.isNotEmpty(vo.getSdxmmc())) {
				// Fallback when only the item name was given: resolve it through sdxmpmzm.
				for (Map<String, String> map : sdxmpmzm) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 每个对象只有一个映射,所以只要取第一个元素即可

					if (vo.getSdxmmc().equals(entry.getValue())) {
						// Keys are built as "zspmdm|sdxmdm" in loadAllSdxmpmzm, so token[0] is the
						// zspmdm and token[1] the sdxmdm.
						String[] token = entry.getKey().split("\\|");
						vo.setZspmdm(token[0]);
						vo.setSdxmdm(token[1]);

						// 所得项目为0101时,子目取正常工资薪金
						if ("0101".equals(vo.getSdxmdm())) {
							// Item 0101 gets the fixed sub-item 010199; any other item takes the
							// first sub-item listed for it in sdxmpmzmList.
							vo.setSdxmzmdm("010199");
							vo.setSdxmzmmc("正常工资薪金");

						} else {
							// 剩下的就随便找一条合适的子目放入就可以
							for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
								if (zm.getSdxmdm().equals(vo.getSdxmdm())) {
									vo.setSdxmzmdm(zm.getSdxmzmdm());
									vo.setSdxmzmmc(zm.getSdxmzmmc());
									break;
								}
							}

						}
						// Stops at the first matching item name.
						break;
					}
				}

			}

			// 如果所得项目还没设置,就用默认的
			if (StringUtils.isEmpty(vo.getSdxmdm())) {
				// Used when neither lookup set an item code; all five item and sub-item fields are
				// overwritten together.
				vo.setSdxmdm("0101");
				vo.setSdxmmc("正常工资薪金 ");
				vo.setZspmdm("101060100");
				vo.setSdxmzmdm("010199");
				vo.setSdxmzmmc("正常工资薪金");
			}

			// These period fields always come from GrsdsSbTemplateVariable, never from the sheet;
			// sdqj uses the "yyyyMM" pattern.
			vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
					"yyyy-MM-dd"));
			vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(),
					"yyyy-MM-dd"));
			vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
					"yyyyMM"));

			// Income-period dates read from the sheet are kept; only empty ones take the template
			// values.
			if (StringUtils.isEmpty(vo.getSrssqq()))
				vo.setSrssqq(DateUtil.format(
						GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd"));
			if (StringUtils.isEmpty(vo.getSrssqz()))
				vo.setSrssqz(DateUtil.format(
						GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd"));

			// 设置税款负担方式
			if (StringUtils.isNotEmpty(vo.getFdfsmc())) {
				// Reverse lookup by value in skfdfsMap; the first entry whose name matches sets
				// the code.
				for (Entry<String, String> entry : GrsdsUtil.skfdfsMap
						.entrySet()) {
					if (vo.getFdfsmc().equals(entry.getValue())) {
						vo.setFdfsdm(entry.getKey());
						break;
					}
				}
			}

			// 设置缺省值
			if (StringUtils.isEmpty(vo.getFdfsdm())) {
				// Applied when the name was empty or not found, replacing both fields.
				vo.setFdfsdm("01");
				vo.setFdfsmc("个人负担");
			}

			break;
		case 1:

			// 如果证件类型不为空,就不用设置缺省的了
			if (StringUtils.isNotEmpty(vo.getSfzmlbmc())) {
				// 获取全部证件类型
				for (Map<String, String> map : GrsdsUtil.GwsfzjlxVector) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 获取一个映射,因为证件类型vector的每个对象只有一个映射,所以只要取第一个元素即可,这样就省时间了

					if (vo.getSfzmlbmc().equals(entry.getValue())) {
						vo.setSfzmlbdm(entry.getKey());
						break;
					}
				}
			}

			// 设置缺省值
			if (StringUtils.isEmpty(vo.getSfzmlbdm())) {
				// Type 1 falls back to code 208 with 外国护照 instead of the type-0 default.
				vo.setSfzmlbdm("208");
				vo.setSfzmlbmc("外国护照");
			}

			// 设置所得项目和所得子目
			if (StringUtils.isNotEmpty(vo.getSdxmzmmc())) {
				// 获取所得子目
				for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
					// As for type 0, no break, so the last sub-item with this name wins.
					if (vo.getSdxmzmmc().equals(zm.getSdxmzmmc())) {
						vo.setSdxmzmdm(zm.getSdxmzmdm());
						vo.setSdxmdm(zm.getSdxmdm());
						vo.setSdxmmc(zm.getSdxmmc());
						vo.setZspmdm(zm.getZspmdm());
					}
				}
				// 如果没有输入所得子目,但只输入所得项目的名称,我们是可以设置比较准确的所得子目的
			} else if (StringUtils.isNotEmpty(vo.getSdxmmc())) {
				for (Map<String, String> map : sdxmpmzm) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 每个对象只有一个映射,所以只要取第一个元素即可

					if (vo.getSdxmmc().equals(entry.getValue())) {
						String[] token = entry.getKey().split("\\|");
						vo.setZspmdm(token[0]);
						vo.setSdxmdm(token[1]);

						// 剩下的就随便找一条合适的子目放入就可以
						for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
							// Unlike type 0, no item gets a fixed sub-item; every item takes the
							// first sub-item listed for it.
							if (zm.getSdxmdm().equals(vo.getSdxmdm())) {
								vo.setSdxmzmdm(zm.getSdxmzmdm());
								vo.setSdxmzmmc(zm.getSdxmzmmc());
								break;
							}
						}

						break;
					}
				}

			}

			// 如果所得项目还没设置,就用默认的
			if (StringUtils.isEmpty(vo.getSdxmdm())) {
				// The type-1 default sets only item code, name and zspmdm; the sub-item fields
				// stay as they were.
				vo.setSdxmdm("0102");
				vo.setSdxmmc("外籍人员正常工资薪金");
				vo.setZspmdm("101060100");
			}

			vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
					"yyyy-MM-dd"));
			vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(),
					"yyyy-MM-dd"));
			vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(),
					"yyyyMM"));

			if (StringUtils.isEmpty(vo.getSrssqq()))
				vo.setSrssqq(DateUtil.format(
						GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd"));
			if (StringUtils.isEmpty(vo.getSrssqz()))
				vo.setSrssqz(DateUtil.format(
						GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd"));

			// 设置税款负担方式
			if (StringUtils.isNotEmpty(vo.getFdfsmc())) {
				for (Entry<String, String> entry : GrsdsUtil.skfdfsMap
						.entrySet()) {
					if (vo.getFdfsmc().equals(entry.getValue())) {
						vo.setFdfsdm(entry.getKey());
						break;
					}
				}
			}

			// 设置缺省值
			if (StringUtils.isEmpty(vo.getFdfsdm())) {
				vo.setFdfsdm("01");
				vo.setFdfsmc("个人负担");
			}

			// 设置国籍代码
			if (StringUtils.isNotEmpty(vo.getGjmc())) {
				// 获取全部国籍
				for (Map<String, String> map : GrsdsUtil.GjdqVector) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 每个对象只有一个映射,所以只要取第一个元素即可

					// No default follows: an empty or unmatched nationality leaves gjdm unchanged.
					if (vo.getGjmc().equals(entry.getValue())) {
						vo.setGjdm(entry.getKey());
						break;
					}
				}
			}

			// 设置是否税收协定国代码
			vo.setSfssxdgdm("是".equals(vo.getSfssxdgmc()) ? "1" : "0");

			// 设置境内是否有居所
			vo.setJnsfyjsdm("是".equals(vo.getJnsfyjsmc()) ? "1" : "0");

			// 设置职务代码
			if (StringUtils.isNotEmpty(vo.getZwmc())) {
				// 获取全部职务
				for (Map<String, String> map : GrsdsUtil.zwVector) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 每个对象只有一个映射,所以只要取第一个元素即可

					if (vo.getZwmc().equals(entry.getValue())) {
						vo.setZwdm(entry.getKey());
						break;
					}
				}
			}

			// 设置缺省值
			if (StringUtils.isEmpty(vo.getZwdm())) {
				// Post falls back to code 9 with 普通 when the name was empty or unmatched.
				vo.setZwdm("9");
				vo.setZwmc("普通");
			}

			// 设置在华居住情况代码
			if (StringUtils.isNotEmpty(vo.getZhjzqkmc())) {
				// 获取全部在华居住情况
				for (Map<String, String> map : GrsdsUtil.zhjzqkVector) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 每个对象只有一个映射,所以只要取第一个元素即可

					if (vo.getZhjzqkmc().equals(entry.getValue())) {
						vo.setZhjzqkdm(entry.getKey());
						break;
					}
				}
			}

			// 设置缺省值
			if (StringUtils.isEmpty(vo.getZhjzqkdm())) {
				// The default code is set first and its name is then looked up, so code and name
				// agree; if 01 is absent from zhjzqkVector the name stays as read.
				vo.setZhjzqkdm("01");

				for (Map<String, String> map : GrsdsUtil.zhjzqkVector) {
					Entry<String, String> entry = map.entrySet().iterator()
							.next();// 每个对象只有一个映射,所以只要取第一个元素即可

					if (vo.getZhjzqkdm().equals(entry.getKey())) {
						vo.setZhjzqkmc(entry.getValue());
						break;
					}
				}

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Queries every item and sub-item row and keeps one entry per distinct "zspmdm|sdxmdm" key,
	 * skipping rows whose xybz is "N" and names excluded for the current type, so type must be set
	 * before it is called.
	 */
	public Vector<Map<String, String>> loadAllSdxmpmzm() {
		Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String, String>>();
		Map<String, String> map;

		// 从数据库查询所得项目子目列表
		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();

		// Records keys already taken, so the first row for a key wins; two sub-items of the same
		// item share a key and only the first adds an entry.
		Map<String, String> temp = new HashMap<String, String>();

		for (int i = 0; i < sdxmpmzmList.size(); i++) {
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			map = new HashMap<String, String>();

			String key = new StringBuilder(String.valueOf(dm.getZspmdm()))
					.append("|").append(dm.getSdxmdm()).toString();
			String value = dm.getSdxmmc();

			// A key counts as new while temp holds no non-blank name for it.
			if (!dm.getXybz().equals("N")
					&& !StringUtils.isNotBlank(temp.get(key))) {
				// regionStart type
				switch (type) {
				case 0:
					// Type 0 leaves out 外籍人员正常工资薪金, 外籍人员数月奖金 and 特殊行业工资薪金.
					if (!"外籍人员正常工资薪金".equals(value)
							&& !"外籍人员数月奖金".equals(value)
							&& !"特殊行业工资薪金".equals(value)) {
						temp.put(key, value);
						map.put(key, value);
						sdxmpmzmVector.add(map);
					}
					break;
				case 1:
					// Type 1 leaves out these six items, including 正常工资薪金 and 企业年金.
					if (!"正常工资薪金".equals(value) && !"特殊行业工资薪金".equals(value)
							&& !"内退一次性补偿金".equals(value)
							&& !"解除劳动合同一次性补偿".equals(value)
							&& !"企业年金".equals(value)
							&& !"提前退休一次性补贴".equals(value)) {
						temp.put(key, value);
						map.put(key, value);
						sdxmpmzmVector.add(map);
					}
					break;
				// Any other type value adds nothing, so the vector comes back empty.
				default:
					break;
				}
				// regionEnd type
			}

		}

		return sdxmpmzmVector;
	}

}
