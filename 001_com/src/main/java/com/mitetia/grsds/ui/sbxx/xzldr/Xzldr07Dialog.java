/*
 * Lets the user pair each fixed form field with a column of an Excel sheet, then reads every data
 * row into a GSmxjsVO and loads the list into the domestic or foreign table of the main frame. The
 * field type (0 or 1) chooses the field list, the setter names, the allowed income items and the
 * defaults. The constructor loads income items, builds the setter map and the UI. On CONFIRM,
 * initMatchColumnMap must run before the LoadingWorker calls readData, which fills each VO by
 * reflection and then calls setDefaultValues to turn imported names into codes.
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
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * 个人所得税-工资薪金所得-新增-Excel批量导入按钮：选择列导入方式页面对话框
 */
public class Xzldr07Dialog extends JCDialog implements MouseListener, ActionListener{
	private static final long serialVersionUID = 3617176288077031159L;
	
	/**
	 * Field rows shown when type is 0. Column 0 is the field name and column 1 starts empty,
	 * waiting for a file column. Each name must equal a key put into setMethodMap for type 0, or
	 * readData cannot find the setter for it.
	 */
	private final Object[][] gnColumnNames = {
		    {"是否明细申报", null},
		    {"姓名", null},
		    {"证件类型", null},
		    {"证件号码", null},
		    {"所得项目", null},
		    {"所得子目", null},
		    {"收入所属期起", null},
		    {"收入所属期止", null},
		    {"含税收入额", null},
		    {"收入额", null},
		    {"免税所得", null},
		    {"基本养老保险", null},
		    {"基本医疗保险", null},
		    {"失业保险", null},
		    {"住房公积金", null},
		    {"财产原值", null},
		    {"允许扣除的税费", null},
		    {"其他扣除额", null},
		    {"合计", null},
		    {"法定检出费用", null},
		    {"准予扣除的捐赠额", null},
		    {"税款负担方式", null},
		    {"雇主负担比例", null},
		    {"雇主负担税额", null},
		    {"应纳税所得额", null},
		    {"税率", null},
		    {"速算扣除数", null},
		    {"应纳税额", null},
		    {"减免税额", null},
		    {"应扣缴税额", null},
		    {"已扣缴税额", null},
		    {"应补退税额", null},
		    {"本年累计行权收入", null},
		    {"本年累计已纳税额", null}
	};
	
	/**
	 * Field rows shown when type is 1; as with gnColumnNames, each name must match a setMethodMap
	 * key put for type 1.
	 */
	private final Object[][] gwColumnNames = {
		    {"是否明细申报", null},
		    {"中文姓名", null},
		    {"英文姓名", null},
		    {"证件类型", null},
		    {"证件号码", null},
		    {"国籍", null},
		    {"是否税收协定国", null},
		    {"境内是否有居所", null},
		    {"职务", null},
		    {"在华居住情况", null},
		    {"本月在华工作天数", null},
		    {"本月境外工作天数", null},
		    {"一次离境最长天数", null},
		    {"所得项目", null},
		    {"所得子目", null},
		    {"收入所属期起", null},
		    {"收入所属期止", null},
		    {"含税收入额境内企业支付", null},
		    {"含税收入额境外企业支付", null},
		    {"含税收入总额", null},
		    {"收入额境内企业支付", null},
		    {"收入额境外企业支付", null},
		    {"收入总额", null},
		    {"免税所得", null},
		    {"基本养老保险", null},
		    {"基本医疗保险", null},
		    {"失业保险", null},
		    {"住房公积金", null},
		    {"财产原值", null},
		    {"允许扣除的税费", null},
		    {"其他扣除额", null},
		    {"合计", null},
		    {"法定检出费用", null},
		    {"准予扣除的捐赠额", null},
		    {"税款负担方式", null},
		    {"雇主负担比例", null},
		    {"雇主负担税额", null},
		    {"原国应纳税额", null},
		    {"应纳税所得额", null},
		    {"税率", null},
		    {"速算扣除数", null},
		    {"应纳税额", null},
		    {"减免税额", null},
		    {"应扣缴税额", null},
		    {"已扣缴税额", null},
		    {"应补退税额", null},
		    {"本年累计行权收入", null},
		    {"本年累计已纳税额", null}
	};
	
	private SbxxFrame frame;// 主窗体对象
	/**
	 * Column 0 holds a field name; column 1 holds the single-entry map (file column index to
	 * header text) chosen from the list, or null when unmapped.
	 */
	private MyTable table;// 列表对象
	/**
	 * Its elements are the maps built by getColumnNames, so getSelectedValue returns a
	 * Map<Integer, String> or null.
	 */
	private JCList list;
	private int type;// 0国内人员，1外籍来华人员
	/**
	 * Row 0 is the header row; rows 1 through getLastRowNum are data.
	 */
	private XSSFSheet sheet;
	/**
	 * Key is a field name, value the zero-based Excel column index; rebuilt on each CONFIRM and
	 * only read by readData.
	 */
	private Map<String, Integer> matchColumnMap;// 校验excel第一行每列对应关系
	/**
	 * Setter names must begin with "set", because readData derives the getter by changing the
	 * first "s" to "g".
	 */
	private Map<String, String> setMethodMap;// 列导入时表格列头名称对应的拼装数据需要用到的VO类set方法名
	/**
	 * Each map holds one entry whose key is "zspmdm|sdxmdm" and whose value is the item name, as
	 * built by loadAllSdxmpmzm.
	 */
	private Vector<Map<String, String>> sdxmpmzm;// 所有项目品目子目集合
	
	/**
	 * 构造函数
	 * @param frame
	 * @param sheet
	 * @param type
	 */
	public Xzldr07Dialog(SbxxFrame frame, XSSFSheet sheet, int type) {
		super(frame);// 初始化模态窗口
		this.frame = frame;
		this.sheet = sheet;
		this.type = type;
		
		// loadAllSdxmpmzm and initSetMethodMap both branch on this.type, so type must be assigned
		// before these calls.
		this.sdxmpmzm = loadAllSdxmpmzm();
		
		initSetMethodMap();// 初始化set方法名Map
		// initUI reads the sheet header, so the sheet must be set first; the window title, size
		// and visibility follow once the content is built.
		initUI();// 初始化界面
		this.setTitle("选择列导入方式");
		this.setBounds(450,150,550,450);
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setVisible(true);
	}
	
	/**
	 * 获取excel文件列头
	 * @return
	 */
	private Vector<Map<Integer, String>> getColumnNames() {
		// Returns one single-entry map per usable header cell, keyed by the cell's real column
		// index, so the list can skip blanks yet still point at the right column.
		Vector<Map<Integer, String>> columnNames = new Vector<Map<Integer, String>>();
		Map<Integer, String> map = null;
		
		// getLastRowNum is the zero-based index of the last row, so a value of at least 1 means
		// one or more rows exist below the header; a header-only sheet yields an empty list.
		int rowCount = sheet.getLastRowNum();
		if(rowCount >= 1) {// 有数据行
			Row row = sheet.getRow(0);
			// getLastCellNum is one past the last cell index, so the loop covers indexes 0 to
			// cellCount - 1.
			int cellCount = row.getLastCellNum();

			for(int i = 0; i < cellCount; i++) {// 遍历单元格
				Cell cell = row.getCell(i);
				// Skipping empty cells means list positions can differ from column indexes:
				// headers in columns 0 and 2 with column 1 empty give the entries {0=...} and
				// {2=...}.
				if(cell == null) {// 空单元格
					continue;
				}
				
				map = new MyHashMap<Integer, String>();
				// Only numeric, string and formula cells become entries; blank, boolean and error
				// cells are left out of the list.
				switch(cell.getCellType()) {
					case Cell.CELL_TYPE_NUMERIC:// 数字
							// A numeric header is shown through Double.toString, so a header cell
							// holding 5 appears as "5.0".
							map.put(i, Double.toString(cell.getNumericCellValue()));
							columnNames.add(map);
						break;
					case Cell.CELL_TYPE_STRING:// 字符串
							map.put(i, cell.getStringCellValue());
							columnNames.add(map);
						break;
					case Cell.CELL_TYPE_FORMULA:// 公式
							map.put(i, Double.toString(cell.getNumericCellValue()));
							columnNames.add(map);
						break;
				}
			}
		}
		
		return columnNames;
	}
	
	/**
	 * 初始化界面
	 */
	private void initUI() {
		// The same vector feeds both the table renderer and the file column list, so both offer
		// the same map objects.
		Vector<Map<Integer, String>> columnNames = getColumnNames();
		
		Container pane = this.getContentPane();
		((JComponent) pane).setBorder(new EmptyBorder(0, 2, 2, 2));
		pane.setLayout(new BorderLayout());
		
		//说明文字
		JLabel tip = new JLabel("请设置表头名称和文件列名之间的参照关系。");
		tip.setForeground(Color.RED);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		north.add(tip);
		
		pane.add(north, BorderLayout.NORTH);
		
		//主体部分
		JPanel center = new JPanel(new BorderLayout());// 主体部分
		
		// 匹配区域
		JPanel center_center = new JPanel(new BorderLayout());// 匹配区域
		// 按钮组
		JPanel center_center_east = new JPanel(new GridLayout(4, 1, 1, 10));
		// 文件列
		JPanel center_east = new JPanel(new BorderLayout());
		
		Dimension dimension = new Dimension(50, 30);
		
		JCButton singleImport = new JCButton("<");
		singleImport.setActionCommand("singleImport");
		singleImport.addActionListener(this);
		singleImport.setPreferredSize(dimension);
		
		JCButton multiImport = new JCButton("<<");
		multiImport.setActionCommand("multiImport");
		multiImport.addActionListener(this);
		multiImport.setPreferredSize(dimension);
		
		JCButton singleExport = new JCButton(">");
		singleExport.setActionCommand("singleExport");
		singleExport.addActionListener(this);
		singleExport.setPreferredSize(dimension);
		
		JCButton multiExport = new JCButton(">>");
		multiExport.setActionCommand("multiExport");
		multiExport.addActionListener(this);
		multiExport.setPreferredSize(dimension);
		
		// Buttons are added top to bottom as "<", "<<", ">>", ">", which is not the order they
		// were created in.
		center_center_east.add(singleImport);
		center_center_east.add(multiImport);
		center_center_east.add(multiExport);
		center_center_east.add(singleExport);
		center_center.add(center_center_east, BorderLayout.EAST);
		
		// The row set follows type: 0 uses the domestic field names, 1 the foreign ones.
		if(this.type == 0) {
			table = new MyTable(gnColumnNames, new String[]{"表格列头", "文件列头"});
		}else if(this.type == 1){
			table = new MyTable(gwColumnNames, new String[]{"表格列头", "文件列头"});
		}
		table.setRowHeight(25);
		setTableRender(columnNames);
		
		center_center.add(new JScrollPane(table), BorderLayout.CENTER);
		center.add(center_center, BorderLayout.CENTER);
		
		JCLabel columnName = new JCLabel("文件列头");
		columnName.setBorder(new MatteBorder(1, 1, 0, 1, new Color(102, 102, 102)));
		center_east.add(columnName, BorderLayout.NORTH);
		
		list = new JCList(columnNames);
		list.addMouseListener(this);
		center_east.add(new JScrollPane(list), BorderLayout.CENTER);
		center.add(center_east, BorderLayout.EAST);
		
		pane.add(center, BorderLayout.CENTER);
		
		//底部按钮
		JPanel south = new JPanel();
		south.setLayout(new LineLayout(30, 0, 50, 10, 10, 10, 10, 0));
		
		JMButton lastBut = new JMButton("上一步");
		lastBut.setActionCommand("LAST");
		lastBut.addActionListener(this);
		lastBut.setPreferredSize(new Dimension(60, 27));
		
		JMButton conformBut = new JMButton("确定");
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(this);
		conformBut.setPreferredSize(new Dimension(60, 27));
		
		JMButton cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		
		south.add(lastBut, "End");
		south.add(conformBut, "End");
		south.add(cancelBut, "End");
		
		pane.add(south, BorderLayout.SOUTH);
	}
	
	/**
	 * 设置自定义表格组件
	 * @param columnNames
	 */
	private void setTableRender(Vector<Map<Integer, String>> columnNames) {
		// Only the constructor call is needed here; the created renderer is not kept in a field.
		new XzldrTableRenderer(table, columnNames);
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// This listener is attached to the file column list, so a double-click there copies the
		// list's current selection into column 1 of the selected table row; with nothing selected
		// in the list, null is written and the row becomes unmapped.
		if (e.getClickCount() == 2) {
			int row = table.getSelectedRow();
			if(row >= 0 && row < table.getRowCount()) {// 双击表格列头设置文件列对应关系
				table.setValueAt(list.getSelectedValue(), row, 1);
				
				// Keeps the table's editor box showing the same choice as the cell just written,
				// when such a box exists.
				if(table.getEditorBox() != null) {
					table.getEditorBox().setSelectedItem(list.getSelectedValue());
				}
			}
		}
	}
	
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
	
	/**
	 * Same result as Math.min for two ints; used to bound the "<<" loop.
	 */
	public int min(int x, int y) {
		return x < y ? x : y;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if("singleImport".equals(cmd)) {// 单列导入
			int row = table.getSelectedRow();
			if(row >= 0 && row < table.getRowCount()) {
				table.setValueAt(list.getSelectedValue(), row, 1);
				table.getEditorBox().setSelectedItem(list.getSelectedValue());
			}
		}else if("multiImport".equals(cmd)) {// 全部导入
			// "<<" pairs by position: table row i gets list entry i up to the shorter length. With
			// 34 domestic rows and 10 file columns, rows 0 to 9 get entries 0 to 9 and rows 10 to
			// 33 keep whatever they held before.
			int rowCount = min(table.getRowCount(), list.getModel().getSize());
			for(int i = 0; i < rowCount; i++) {
				table.setValueAt(list.getModel().getElementAt(i), i, 1);
			}
			
			// The guard skips the editor update when either the table or the list is empty.
			if(rowCount > 0) {
				table.getEditorBox().setSelectedItem(list.getModel().getElementAt(0));
			}
		}else if("singleExport".equals(cmd)) {// 单列清除
			int row = table.getSelectedRow();
			if(row >= 0 && row < table.getRowCount()) {
				// A null in column 1 marks the row as unmapped; initMatchColumnMap skips such
				// rows.
				table.setValueAt(null, row, 1);
				table.getEditorBox().setSelectedIndex(-1);
			}
		}else if("multiExport".equals(cmd)) {// 全部清除
			// ">>" clears column 1 on every row, so no field stays mapped.
			int rowCount = table.getRowCount();
			for(int i = 0; i < rowCount; i++) {
				table.setValueAt(null, i, 1);
			}
			table.getEditorBox().setSelectedIndex(-1);
		}else if("LAST".equals(cmd)) {// 上一步
			// Goes back one step by closing this dialog and opening XzlsjyDialog on the same
			// frame.
			this.dispose();
			new XzlsjyDialog(frame);
		}else if("CONFIRM".equals(cmd)) {// 确定
			// readData iterates matchColumnMap, so the mapping must be captured from the table
			// before the worker starts.
			initMatchColumnMap();
			
			//读取数据
			LoadingWorker dkworker = new LoadingWorker(frame, this, "readData");
			// The worker is given this dialog and the method name "readData" as a string, so that
			// name and the method's name must stay the same.
			dkworker.setProcessInfo("正在处理excel数据，请稍候...");
			dkworker.execute();
			
			// Disposing only releases the window; the sheet, table and map fields that readData
			// uses keep their values.
			this.dispose();
		}else if("CANCEL".equals(cmd)) {// 取消
			this.dispose();
		}
	}
	
	/**
	 * 获取文件对应列的单元格中值
	 * 注意：字符串类型需要对字符串去除空格
	 * @param
	 * @return
	 */
	public String getStringValue(Cell cell) {
		// Returns null for blank, boolean and error cells. A numeric cell goes through
		// Double.toString, so 12 becomes "12.0"; strings, including string formula results, are
		// trimmed.
		String s = null;
		switch(cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:// 数字
				s = Double.toString(cell.getNumericCellValue());
				break;
			case Cell.CELL_TYPE_STRING:// 字符串
				s = cell.getStringCellValue().trim();
				break;
			case Cell.CELL_TYPE_FORMULA:// 公式
				s = cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING ? cell.getStringCellValue().trim() : Double.toString(cell.getNumericCellValue());
				break;
			default:
				break;
		}
		return s;
	}
	
	/**
	 * 获取文件对应列的单元格中值
	 * @param
	 * @return
	 */
	public double getDoubleValue(Cell cell) {
		// Returns 0 for blank, boolean and error cells. Text is trimmed and parsed with
		// Double.parseDouble, which throws NumberFormatException for empty or non-numeric text.
		double d = 0;
		switch(cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:// 数字
				d = cell.getNumericCellValue();
				break;
			case Cell.CELL_TYPE_STRING:// 字符串
				d = Double.parseDouble(cell.getStringCellValue().trim());
				break;
			case Cell.CELL_TYPE_FORMULA:// 公式
				d = cell.getNumericCellValue();
				break;
			default:
				break;
		}
		return d;
	}
	
	/**
	 * 获取文件对应列的单元格中值
	 * @param
	 * @return
	 */
	public Date getDateValue(Cell cell) {
		Date d = null;
		switch(cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:// 数字类型：按照日期类型存储
				// A numeric cell is read as an Excel date serial through POI's getDateCellValue.
				d = cell.getDateCellValue();
				break;
			case Cell.CELL_TYPE_STRING:// 字符串类型
				String temp = cell.getStringCellValue().trim();// 去（空格）
				// Slashes become dashes so that text like a/b/c is checked in the a-b-c form.
				if(temp.contains("/")) {// 斜杠转横线
					temp = temp.replaceAll("/", "-");
				}
				// Text that does not match ExcelReaderUtil.pattern leaves the result null instead
				// of raising an error.
				if(ExcelReaderUtil.pattern.matcher(temp).matches()) {// 为日期格式
					d = DateUtil.toDate(temp);
				}
				break;
			case Cell.CELL_TYPE_FORMULA:// 公式
				d = cell.getDateCellValue();
				break;
			default:
				break;
		}
		return d;
	}
	
	/**
	 * 获取文件对应列的单元格中值
	 * @param
	 * @return
	 */
	public int getIntegerValue(Cell cell) {
		// A numeric value is truncated toward zero by the cast, so 3.9 gives 3; other cell types
		// give 0.
		int i = 0;
		switch(cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:// 数字
				i = (int) cell.getNumericCellValue();
				break;
			case Cell.CELL_TYPE_STRING:// 字符串
				// Integer.parseInt accepts only whole numbers, so text such as "3.0" or an empty
				// string throws NumberFormatException.
				i = Integer.parseInt(cell.getStringCellValue().trim());
				break;
			case Cell.CELL_TYPE_FORMULA:// 公式
				i = (int) cell.getNumericCellValue();
				break;
			default:
				break;
		}
		return i;
	}
	
	/**
	 * 初始化列头名称对应的set方法名Map
	 */
	private void initSetMethodMap() {
		// Keys must equal the texts in column 0 of the table. Each setter needs a no-argument
		// getter of the same suffix whose return type is the setter's parameter type, for example
		// setSrze with getSrze.
		setMethodMap = new HashMap<String, String>();
		if(type == 0) {// 国内
			// Domestic fields; 姓名 feeds the same setter as 中文姓名 does in the foreign set.
			setMethodMap.put("是否明细申报", "setSfmxsb");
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
		}else if(type == 1) {// 外籍
			// Foreign fields add nationality, residence, work-day and split income columns to the
			// shared ones.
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
	}
	
	/**
	 * 初始化每列对应关系
	 */
	private void initMatchColumnMap() {
		// Rebuilt from scratch, so mappings cleared with ">" or ">>" leave no old entries behind.
		matchColumnMap = new HashMap<String, Integer>();
		
		int tableRows = table.getRowCount();// 表格列头行数
		for(int i = 0; i < tableRows; i++) {
			// Column 1 holds the map picked from the list, whose single key is the Excel column
			// index.
			Object temp = table.getValueAt(i, 1);// 文件列头
			// The same file column may be mapped to several fields; each field name is a separate
			// key, so all of them read that column.
			if(temp != null) {
				@SuppressWarnings("unchecked")
				Map<Integer, String> valueMap = (Map<Integer, String>)temp;

				//key：表格列头名称；value：数据文件对应列序号
				matchColumnMap.put((String)table.getValueAt(i, 0), valueMap.keySet().iterator().next());
			}
		}
	}
	
	/**
	 * excel批量导入：功能
	 */
	public void readData() {
		// Inclusive last row index, so the loop below runs from 1 to rows and never reads the
		// header row 0.
		int rows = sheet.getLastRowNum();// 数据文件行数
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		
		// Counts only rows that exist, so if rows 1 and 3 exist and row 2 is null the VOs get ids
		// 1 and 2.
		long xh = 1;// 序号
		
		//获取对话框解析excel文件完毕后的数据VO
		for(int i = 1; i <= rows; i++) {// 跳过表头
			// getRow returns null for rows never written in the sheet; those produce no VO.
			Row row = sheet.getRow(i);
			if(row == null) {// 空行
				continue;
			}
			GSmxjsVO vo = new GSmxjsVO();
			
			for(Map.Entry<String, Integer> entry : matchColumnMap.entrySet()) {
				try {
					// The setter's parameter type is taken from the matching getter's return type;
					// getDeclaredMethod only finds methods declared on GSmxjsVO itself, not
					// inherited ones.
					String setMethodName = setMethodMap.get(entry.getKey());
					
					// 获取VO类该set方法上参数类型
					Method getMethod = GSmxjsVO.class.getDeclaredMethod(setMethodName.replaceFirst("s", "g"));
					Class clazz = getMethod.getReturnType();
					
					Method setMethod = GSmxjsVO.class.getDeclaredMethod(setMethodName, new Class[]{clazz});
					// A missing cell skips only this field; the VO keeps its default for it and
					// the other fields are still read.
					Cell cell = row.getCell(entry.getValue());
					
					if(cell == null) {
						continue;
					}
					
					if(clazz == String.class) {// 字符串类型
						if(entry.getKey().startsWith("收入所属期")) {
							// Both income period fields are stored as formatted strings, read
							// through getDateValue so numeric and text dates are both accepted.
							setMethod.invoke(vo, new Object[]{DateUtil.format(this.getDateValue(cell))});
						}else if("证件号码".equals(entry.getKey())) {
							// getStringValue is read first; a numeric cell is then re-read through
							// BigDecimal.
							String zjhm = this.getStringValue(cell);
							if(cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
								zjhm = BigDecimal.valueOf(cell.getNumericCellValue()).toPlainString();
							}
							// A numeric cell is written out as plain digits rather than in
							// scientific notation such as "4.401011990010112E17"; cutting at the
							// first dot then removes a trailing ".0" such as "12345.0" → "12345".
							int index = zjhm == null ? -1 : zjhm.indexOf(".");
							if(index > 0) {
								zjhm = zjhm.substring(0, index);
							}
							setMethod.invoke(vo, zjhm);// 防止证件号码为纯数字被当成浮点型数据读取
						}else {
							setMethod.invoke(vo, new Object[]{this.getStringValue(cell)});
						}
					}else if(clazz == double.class) {// 基础类型数据类型
						setMethod.invoke(vo, this.getDoubleValue(cell));

                        // 国内通用申报，“收入额(人民币)”栏位的数值，同步到“境内企业支付合计”栏位
                        if("收入额".equals(entry.getKey())){
                            // Only the domestic key "收入额" triggers this; the foreign set maps
                            // "收入总额" to setSrze and fills setSrjnqyzf from its own column.
                            vo.setSrjnqyzf(vo.getSrze());
                        }
					}else if(clazz == Double.class) {
						setMethod.invoke(vo, new Object[]{this.getDoubleValue(cell)});

                        // Same copy as for the primitive type, for a getter that returns a boxed
                        // Double.
                        if("收入额".equals(entry.getKey())){
                            vo.setSrjnqyzf(vo.getSrze());
                        }
					}else if(clazz == Date.class) {
						setMethod.invoke(vo, new Object[]{this.getDateValue(cell)});
					}else if(clazz == int.class) {
						setMethod.invoke(vo, this.getIntegerValue(cell));
					}else if(clazz == Integer.class) {
						setMethod.invoke(vo, new Object[]{this.getIntegerValue(cell)});
					}
					
				} catch (SecurityException e) {
					// Each reflection failure is printed and the loop moves to the next field, so
					// one bad column does not drop the whole row.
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
			
			// bgry is "1" for domestic rows and "0" for every other type.
			vo.setBgry(type == 0 ? "1" : "0");// 国内
			vo.setId(xh++);
			
			// 设置默认值
			setDefaultValues(vo);
			// setDefaultValues runs after all cells are read, so its name-to-code lookups see the
			// imported names.
			list.add(vo);
		}

		//更新国内或外籍个人所得易填报数据到界面表中
		if(type == 0) {
			// The existing table data is cleared before the new list is shown, so an import
			// replaces rows instead of appending to them.
			frame.getGnTableFrame().getGnTable().getData().clear();
			frame.getGnTableFrame().getGnTable().setPageData(list);// 首页单页展示
			
			this.frame.showRightPanel("gn");
			
		}else if(type == 1) {
			frame.getGwTableFrame().getGwTable().getData().clear();
			frame.getGwTableFrame().getGwTable().setPageData(list);// 首页单页展示
			
			this.frame.showRightPanel("gw");
		}
	}
	
	/**
	 * 设置默认值
	 * @param vo
	 */
	private void setDefaultValues(GSmxjsVO vo) {
		/**
		 * 版本类型为"2"时，excel文件中“是否明细申报”列的文字信息需要转换为数字信息
		 * 其他版本类型默认为明细申报
		 */
		if(GrsdsCurrentUser.getAppType().equals("2"))
		{
			// For app type "2" only the exact text "是" gives "1"; any other text, empty or missing
			// value gives "0". For other app types the file value is always overwritten with "1".
			vo.setSfmxsb("是".equals(vo.getSfmxsb())?"1":"0");
		}
		else
		{
			vo.setSfmxsb("1");//导入数据默认是明细申报
		}
		
		switch(this.type) {
			case 0:
				//证件类型（国内）在空和不合法的时候默认为“201”（居民身份证）
				if(StringUtils.isNotEmpty(vo.getSfzmlbmc())) {
					// GnsfzjlxVector holds single-entry code-to-name maps; the first entry whose
					// name equals the imported text supplies the code.
					for(Map<String, String> map : GrsdsUtil.GnsfzjlxVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getSfzmlbmc().equals(entry.getValue())) {
							vo.setSfzmlbdm(entry.getKey());
							
							break;
						}
					}
				}
				// With no match the imported name is also replaced, so code and name always agree.
				if(StringUtils.isEmpty(vo.getSfzmlbdm())) {
					vo.setSfzmlbdm("201");
					vo.setSfzmlbmc("居民身份证");
				}
				
				//所得项目
				if(StringUtils.isNotEmpty(vo.getSdxmzmmc())) {// 优先导入所得子目
					// The sub-item name takes priority over the item name. The loop has no break,
					// so when several entries share the name the last one wins, and the item name
					// from the file is overwritten.
					for(GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
						if(vo.getSdxmzmmc().equals(zm.getSdxmzmmc())) {
							vo.setSdxmzmdm(zm.getSdxmzmdm());
							vo.setSdxmdm(zm.getSdxmdm());
							vo.setSdxmmc(zm.getSdxmmc());
							vo.setZspmdm(zm.getZspmdm());
						}
					}
				}else if(StringUtils.isNotEmpty(vo.getSdxmmc())) {// 次导入所得项目
					// Only items left after the type filter in loadAllSdxmpmzm can match; the key
					// splits into zspmdm (token 0) and sdxmdm (token 1).
					for(Map<String, String> map : sdxmpmzm) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getSdxmmc().equals(entry.getValue())) {
							String[] token  = entry.getKey().split("\\|");
							vo.setZspmdm(token[0]);
							vo.setSdxmdm(token[1]);
							// 只有所得项目没有所得子目信息时，取该所得项目的默认所得子目
							if("0101".equals(vo.getSdxmdm())) {// “正常工资薪金” 
								// Item "0101" gets a fixed sub-item; every other item takes the
								// first entry in sdxmpmzmList with the same sdxmdm.
								vo.setSdxmzmdm("010199");
								vo.setSdxmzmmc("正常工资薪金");
							}else {
								for(GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
									if(zm.getSdxmdm().equals(vo.getSdxmdm())) {
										vo.setSdxmzmdm(zm.getSdxmzmdm());
										vo.setSdxmzmmc(zm.getSdxmzmmc());
										
										break;
									}
								}
							}
							break;
						}
					}
				}
				// Used when neither the sub-item nor the item name matched, or both were empty.
				if(StringUtils.isEmpty(vo.getSdxmdm())) {
					vo.setSdxmdm("0101");
					vo.setSdxmmc("正常工资薪金 ");
					vo.setZspmdm("101060100");
					vo.setSdxmzmdm("010199");
					vo.setSdxmzmmc("正常工资薪金");
				}
				
				// The reporting period is always overwritten from GrsdsSbTemplateVariable; sdqj is
				// the period start as yyyyMM.
				vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
				vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
				vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM"));
				
				// The income period is filled from the template only when the file left it empty.
				if(StringUtils.isEmpty(vo.getSrssqq())) {
					vo.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd"));
				}
				if(StringUtils.isEmpty(vo.getSrssqz())) {
					vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd"));
				}
				
				// skfdfsMap maps code to name; the first name match sets the code, otherwise the
				// default below applies.
				if(StringUtils.isNotEmpty(vo.getFdfsmc())) {
					for(Map.Entry<String, String> entry : GrsdsUtil.skfdfsMap.entrySet()) {
						if(vo.getFdfsmc().equals(entry.getValue())) {
							vo.setFdfsdm(entry.getKey());
							
							break;
						}
					}
				}
				if(StringUtils.isEmpty(vo.getFdfsdm())) {
					vo.setFdfsdm("01");
					vo.setFdfsmc("个人负担");
				}
				break;
			case 1:
				//证件类型：外籍
				if(StringUtils.isNotEmpty(vo.getSfzmlbmc())) {
					// Foreign document types come from GwsfzjlxVector; with no match the code and
					// name fall back to "208" and "外国护照".
					for(Map<String, String> map : GrsdsUtil.GwsfzjlxVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getSfzmlbmc().equals(entry.getValue())) {
							vo.setSfzmlbdm(entry.getKey());
							
							break;
						}
					}
				}
				if(StringUtils.isEmpty(vo.getSfzmlbdm())) {
					vo.setSfzmlbdm("208");
					vo.setSfzmlbmc("外国护照");
				}
				
				//所得项目
				if(StringUtils.isNotEmpty(vo.getSdxmzmmc())) {// 优先导入所得子目
					// Same last-match-wins lookup as the domestic branch.
					for(GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
						if(vo.getSdxmzmmc().equals(zm.getSdxmzmmc())) {
							vo.setSdxmzmdm(zm.getSdxmzmdm());
							vo.setSdxmdm(zm.getSdxmdm());
							vo.setSdxmmc(zm.getSdxmmc());
							vo.setZspmdm(zm.getZspmdm());
						}
					}
				}else if(StringUtils.isNotEmpty(vo.getSdxmmc())) {// 次导入所得项目
					for(Map<String, String> map : sdxmpmzm) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getSdxmmc().equals(entry.getValue())) {
							String[] token  = entry.getKey().split("\\|");
							vo.setZspmdm(token[0]);
							vo.setSdxmdm(token[1]);
							// Unlike the domestic branch there is no fixed case; the first
							// sub-item with the matching sdxmdm is taken.
							for(GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
								if(zm.getSdxmdm().equals(vo.getSdxmdm())) {
									vo.setSdxmzmdm(zm.getSdxmzmdm());
									vo.setSdxmzmmc(zm.getSdxmzmmc());
									
									break;
								}
							}

							break;
						}
					}
				}
				// This fallback sets item fields only; the sub-item code and name keep whatever
				// value they had.
				if(StringUtils.isEmpty(vo.getSdxmdm())) {
					vo.setSdxmdm("0102");
					vo.setSdxmmc("外籍人员正常工资薪金");
					vo.setZspmdm("101060100");
				}
				
				vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
				vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
				vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM"));
				
				if(StringUtils.isEmpty(vo.getSrssqq())) {
					vo.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd"));
				}
				if(StringUtils.isEmpty(vo.getSrssqz())) {
					vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd"));
				}
				
				if(StringUtils.isNotEmpty(vo.getFdfsmc())) {
					for(Map.Entry<String, String> entry : GrsdsUtil.skfdfsMap.entrySet()) {
						if(vo.getFdfsmc().equals(entry.getValue())) {
							vo.setFdfsdm(entry.getKey());
							
							break;
						}
					}
				}
				if(StringUtils.isEmpty(vo.getFdfsdm())) {
					vo.setFdfsdm("01");
					vo.setFdfsmc("个人负担");
				}
				
				//国籍
				if(StringUtils.isNotEmpty(vo.getGjmc())) {
					// Nationality has no default; with no name match gjdm stays unset.
					for(Map<String, String> map : GrsdsUtil.GjdqVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getGjmc().equals(entry.getValue())) {
							vo.setGjdm(entry.getKey());
							
							break;
						}
					}
				}
				// Only the exact text "是" gives "1"; everything else, including empty, gives "0".
				vo.setSfssxdgdm("是".equals(vo.getSfssxdgmc()) ? "1" : "0");
				vo.setJnsfyjsdm("是".equals(vo.getJnsfyjsmc()) ? "1" : "0");
				
				//职务
				if(StringUtils.isNotEmpty(vo.getZwmc())) {
					for(Map<String, String> map : GrsdsUtil.zwVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getZwmc().equals(entry.getValue())) {
							vo.setZwdm(entry.getKey());
							
							break;
						}
					}
				}
				// With no match the position falls back to code "9" named "普通".
				if(StringUtils.isEmpty(vo.getZwdm())) {
					vo.setZwdm("9");
					vo.setZwmc("普通");
				}
				
				//在华居住情况
				if(StringUtils.isNotEmpty(vo.getZhjzqkmc())) {
					for(Map<String, String> map : GrsdsUtil.zhjzqkVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getZhjzqkmc().equals(entry.getValue())) {
							vo.setZhjzqkdm(entry.getKey());
							
							break;
						}
					}
				}
				// The default code "01" is set first, then its name is looked up so name and code
				// agree; if "01" is absent from zhjzqkVector the imported name stays.
				if(StringUtils.isEmpty(vo.getZhjzqkdm())) {
					vo.setZhjzqkdm("01");
					for(Map<String, String> map : GrsdsUtil.zhjzqkVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getZhjzqkdm().equals(entry.getKey())) {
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
	 * 加载所有税源品目子目
	 * 按type过滤：0国内个人；1外籍个人
	 */
	public Vector<Map<String, String>> loadAllSdxmpmzm() {
		// Builds the item choices for the current type: each result map holds one "zspmdm|sdxmdm"
		// to item-name entry.
		Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String,String>>();
		
		// All rows are queried; the filtering below happens in memory.
		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();// 查询所有所得品目子目对象
		// Tracks keys already added, so the first row for a given "zspmdm|sdxmdm" wins and later
		// rows with the same key are skipped.
		Map<String, String> temp = new HashMap<String, String>();
		for(int i = 0; i < sdxmpmzmList.size(); i++) {
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			
			Map<String,String> map = new HashMap<String,String>();
			String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
			String value = dm.getSdxmmc();
			// Rows whose xybz is "N" are dropped before the type filter is applied.
			if(dm.getXybz().equals("N") || StringUtils.isNotBlank(temp.get(key))) {// xybz为N时或已存在
				continue;
			}
			
			// For a type other than 0 or 1 neither case runs, so the result stays empty.
			switch(type) {
				case 0:
					// Domestic imports exclude the foreign and special-industry salary items.
					if("外籍人员正常工资薪金".equals(value) || "外籍人员数月奖金".equals(value) || "特殊行业工资薪金".equals(value)) {
						continue;
					}else {
						temp.put(key, value);
						map.put(key, value);
						sdxmpmzmVector.add(map);
					}
					break;
				case 1:
					// Foreign imports exclude domestic-only items such as normal salary, severance
					// and annuity entries.
					if("正常工资薪金".equals(value) || "特殊行业工资薪金".equals(value) || "内退一次性补偿金".equals(value) || "解除劳动合同一次性补偿".equals(value) || "企业年金".equals(value) || "提前退休一次性补贴".equals(value)) {
						continue;
					}else {
						temp.put(key, value);
						map.put(key, value);
						sdxmpmzmVector.add(map);
					}
					break;
			}
		}
		
		return sdxmpmzmVector;
	}
}
