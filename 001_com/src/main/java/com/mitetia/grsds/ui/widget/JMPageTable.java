/*
 * Shows a list as a paged Swing table. The caller supplies column titles, getter names, per-column
 * editor classes and the full row list, and the component puts one page at a time into a single
 * MyTableModel. The paging bar's buttons and page field all go through actionPerformed, which
 * changes currentPagenum and then calls updatePageBarButtons and then updateCurPage. These steps
 * share data, nums, pageRows, currentPagenum and lastPagenum, and initPage or
 * updateTableByManipule recomputes the last three before a page is shown. setTableModel must run
 * first, because later calls use the model and column model it installs.
 */
package com.mitetia.grsds.ui.widget;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.MyTableCellEditor;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCScrollTable;
import craky.componentc.JCStringField;
import craky.componentc.JCTable;
import craky.componentc.JCTableHeader;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.MatteBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * 分页table
 *
 */
@SuppressWarnings("rawtypes")
public class JMPageTable extends EmptyComponent implements ActionListener, MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 7590440235287209744L;
	private JCTable table;
	private JCScrollTable scTable;
	private JLabel dataSize;
	private JPanel pagingBar;
	private JCButton homePage;
	private JCButton prevPage;
	private JCStringField pageText;
	private JCLabel pageNumInfo;
	private JCButton nextPage;
	private JCButton lastPage;
	private JCButton refresh;
	private int currentPagenum; // 当前页码
	private final int homePagenum = 1;   // 首页页码
	private int lastPagenum; // 末页页码
	/**
	 * Row count of data, cached by initPage and updateTableByManipule; updateCurPage uses it to
	 * end the last page's slice.
	 */
	private int nums;
	private int pageRows = 10; // 每页的行数
	private String[] columnsName = null;     // 列名称
	private Class<?> [] columnsClass; // 表格中的列绑定的类，需提供以TableColumn为参数的构造方法
	private String[] getMethodsName; // 对象中的取某个值的方法（方法名）
	private int[] columnsWidth = null;// 每列呈现的宽度
	private int[] columnWidthModel = null; // 每列的呈现模式（首选、固定、最大还是最小），默认首选
	/**
	 * Full row list; after setTableModel or setPageData the model holds only the sublist for the
	 * current page.
	 */
	private List<?> data = null;           // 数据
	private MyTableModel<?> model = null;          //每页显示的数据
	/**
	 * Target of the refresh button: objectMethod is looked up on it by name with no parameters,
	 * and its result must be a List.
	 */
	private Object object = null; // 当获取的数据源是从服务端各种查找条件下及分页获取最新数据时用到的对象
	private String objectMethod = null; // 获取最新数据的方法名称
	/**
	 * Accepts a whole run of digits only, so signs, spaces and empty text fail; "0" passes here
	 * and is then rejected by the range checks.
	 */
	private Pattern pattern = Pattern.compile("[0-9]\\d*");
	/**
	 * Row under the last mouse press, or -1 after release or when the press was below the last
	 * row; mouseDragged extends the selection from it.
	 */
	private int startIndex; //当前按下鼠标的位置
	private boolean inRange;

	public JMPageTable() {
		initUI();
	}

	/**
	 * The paging bar is built first because initPageBar creates the labels and buttons that
	 * initPage later writes to; the table goes in the centre with a flat, centred header.
	 */
	private void initUI() {
		setLayout(new BorderLayout());
		pagingBar = new JPanel();
		pagingBar.setBackground(new Color(0xf3f3f3));
		pagingBar.setLayout(new LineLayout(0, 0, 0, 2, 0, 0, 0 , 0));
		initPageBar();
		add(pagingBar, BorderLayout.SOUTH);
		scTable = new JCScrollTable();
		scTable.setColumnControlEnabled(false);
		scTable.setBorder(null);
		table = scTable.getTable();
		table.setRowHeight(50);
		table.setRendererOpaque(false);
		table.setShowColumnLines(false);
		table.setGridColor(new Color(0xf3f3f3));
		table.setRowSelectionAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		((JCTableHeader) table.getTableHeader()).setShowPopupMenu(false);
		((JCTableHeader) table.getTableHeader()).setHeight(30);
		((JCTableHeader) table.getTableHeader()).setBorder(new MatteBorder(0, 0, 1, 0, new Color(0xccdadd)));
		((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		add(scTable, BorderLayout.CENTER);
	}
	
	public JPanel getPagingBar() {
		return pagingBar;
	}
	
	/**
	 * Only multiple-interval mode gets drag support: the mouse listeners select every row from the
	 * pressed row to the row under the cursor.
	 */
	public void setSelectionMode(int selectionMode) {
		table.setSelectionMode(selectionMode);
		if (ListSelectionModel.SINGLE_INTERVAL_SELECTION != selectionMode
				&& ListSelectionModel.SINGLE_SELECTION != selectionMode) {
			table.addMouseListener(this);
			table.addMouseMotionListener(this);
		}
	}

	private void initPageBar() {
		JCLabel seqPage_1 = new JCLabel();
		seqPage_1.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
		JCLabel seqPage_2 = new JCLabel();
		seqPage_2.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
		JCLabel seqPage_3 = new JCLabel();
		seqPage_3.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
		JCLabel seqPage_4 = new JCLabel();
		seqPage_4.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
		initPageButtons();
		pagingBar.add(dataSize, "End");
		pagingBar.add(seqPage_4, "End");
		pagingBar.add(homePage, "End");
		pagingBar.add(prevPage, "End");
		pagingBar.add(seqPage_1, "End");
		pagingBar.add(pageText, "EedFill");
		pagingBar.add(pageNumInfo, "End");
		pagingBar.add(seqPage_2, "End");
		pagingBar.add(nextPage, "End");
		pagingBar.add(lastPage, "End");
		pagingBar.add(seqPage_3, "End");
		pagingBar.add(refresh, "End");
	}

	/**
	 * The navigation and refresh buttons start disabled and the page field starts read-only until
	 * updatePageBarButtons runs after data is loaded; each control reports to actionPerformed
	 * through its action command.
	 */
	private void initPageButtons() {
		dataSize = new JCLabel();
		dataSize.setForeground(Color.BLUE);
		dataSize.setVerticalAlignment(SwingConstants.CENTER);
		homePage = new JCButton();
		homePage.setToolTipText("首页");
		homePage.setIcon(EtpUtil.getIcon("etp_homePage.png"));
		homePage.setImage(null);
		homePage.setEnabled(false);
		homePage.setActionCommand("homePage");
		homePage.addActionListener(this);
		prevPage = new JCButton();
		prevPage.setToolTipText("上一页");
		prevPage.setIcon(EtpUtil.getIcon("etp_prevPage.png"));
		prevPage.setImage(null);
		prevPage.setEnabled(false);
		prevPage.setActionCommand("prevPage");
		prevPage.addActionListener(this);
		pageText = new JCStringField();
		pageText.setForeground(Color.BLUE);
		pageText.setPreferredSize(new Dimension(40, -1));
		pageText.setEditable(false);
        pageText.setActionCommand("pageText");
        pageText.addActionListener(this);
		// Each caret move re-checks the typed page and refreshes the tooltip, so the hint appears
		// while typing, before Enter is pressed.
		pageText.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				checkPageNum();
			}
		});
		// Keeps tooltips, including the page-field hints, visible for 10 seconds; this setting
		// applies to the shared ToolTipManager, so it affects the whole application.
		ToolTipManager.sharedInstance().setDismissDelay(10000);
		pageNumInfo = new JCLabel();
		pageNumInfo.setForeground(Color.BLUE);
		pageNumInfo.setVerticalAlignment(SwingConstants.CENTER);
		nextPage = new JCButton();
		nextPage.setToolTipText("下一页");
		nextPage.setIcon(EtpUtil.getIcon("etp_nextPage.png"));
		nextPage.setImage(null);
		nextPage.setEnabled(false);
		nextPage.setActionCommand("nextPage");
		nextPage.addActionListener(this);
		lastPage = new JCButton();
		lastPage.setToolTipText("尾页");
		lastPage.setIcon(EtpUtil.getIcon("etp_lastPage.png"));
		lastPage.setImage(null);
		lastPage.setEnabled(false);
		lastPage.setActionCommand("lastPage");
		lastPage.addActionListener(this);
		refresh = new JCButton();
		refresh.setToolTipText("刷新");
		refresh.setIcon(EtpUtil.getIcon("etp_refreshPage.png"));
		refresh.setImage(null);
		refresh.setEnabled(false);
		refresh.setActionCommand("refresh");
		refresh.addActionListener(this);
	}
	
	/**
	 * Chooses one of three tooltips: range error, plain hint or format error. With 3 pages, "5"
	 * and "0" give the range error, "2" gives the hint, and "a" or empty text gives the format
	 * error.
	 */
	private void checkPageNum() {
		if(pattern.matcher(pageText.getText()).matches()){
			int editpagenum = Integer.valueOf(pageText.getText());
			if (editpagenum < 1 || editpagenum > lastPagenum){
				pageText.setToolTipText("<html><font color='red'>" + "您输入页码超出范围，请重新输入后按回车(Enter)键" + "</font></html>");
			} else {
				pageText.setToolTipText("输入页码后按回车(Enter)键");
			}
        }else{
        	pageText.setToolTipText("<html><font color='red'>" + "您输入页码格式不正确，请重新输入后按回车(Enter)键" + "</font></html>");
        }
		// Hiding and then posting makes the new tooltip text show at once, without waiting for the
		// mouse to move.
		popupToolTip(pageText, "hideTip");
		popupToolTip(pageText, "postTip");
	}
    
    /**
     * Runs the named action from the component's action map as if it had come from an event; if
     * the key is not registered, it does nothing.
     */
    private void popupToolTip(JComponent comp, String key){
	    Action action = comp.getActionMap().get(key);
	    if(action == null){
    		return;
    	}
    	ActionEvent ae = new ActionEvent(comp,
                ActionEvent.ACTION_FIRST,
                key,
                EventQueue.getMostRecentEventTime(),
                0);
    	action.actionPerformed(ae);
    }
	
	/**
	 * 返回用于显示查询结果的JTable
	 *
	 * @return
	 */
	public JCTable getTable() {
		if (table != null)
			return table;
		else
			return null;
	}
	
	/**
	 * 设置用于显示查询结果的表格的表头、每列绑定的类（用于构造列的编辑器）、
	 * 每个属性的取值方法名（用于获取表格中的行数据的取值）及数据源
	 * 
	 * @param columnsName
	 * @param columnsClass
	 * @param getMethodsName
	 * @param dataList
	 */
	public void setTableModel(String[] columnsName, Class<?> [] columnsClass, String[] getMethodsName, List<?> dataList) {
		this.columnsName = columnsName;
		this.columnsClass = columnsClass;
		this.getMethodsName = getMethodsName;
		if (dataList == null) {
			data = new ArrayList();
		} else {
			data = dataList;
		}
		// The model starts with the whole list, but updateCurPage below narrows it to page 1, so
		// the sorter only reorders rows within the current page.
		model = new MyTableModel(table, columnsName, getMethodsName, data);
		table.setModel(model);
		TableRowSorter<MyTableModel<?>> sorter = new TableRowSorter<MyTableModel<?>>(model);
		table.setRowSorter(sorter);
		// Editors must be in place before updateCurPage, which calls cancelCellEditing on every
		// column's editor.
		updateCellRenderer();
		initPage();
		updatePageBarButtons();
		updateCurPage();
	}
	
	/**
	 * 设置分页考属性的数据源
	 * @param dataList
	 */
	public void setPageData(List<?> dataList) {
		// The old list is cleared before it is replaced, so a list the caller passed in earlier is
		// emptied as well.
		if (dataList == null) {
			data.clear();
			data = new ArrayList();
		} else {
			// 新数据源与当前数据源为同一对象时不能清空
			if (data != dataList) {
				data.clear();
			}
			data = dataList;
		}
		// New data always starts again at page 1.
		initPage();
		updatePageBarButtons();
		updateCurPage();
	}
	
	/**
	 * Puts rows from (page-1)*pageRows up to min(page*pageRows, nums) into the model. With 23 rows
	 * and 10 per page, page 3 gives rows 20 to 23, which is three rows.
	 */
	private void updateCurPage() {
		int startIndex = (currentPagenum - 1) * pageRows;
		int endIndex = startIndex + pageRows > nums ? nums
				: startIndex + pageRows;
		List subdata = data.subList(startIndex, endIndex);
		model.setDataList(subdata);
		TableColumnModel tcm = table.getColumnModel();
		int n = tcm.getColumnCount();
		// Cancelling any open edit stops an editor from writing its value into a row of the newly
		// shown page.
		for (int i = 0; i < n; i++) {
			tcm.getColumn(i).getCellEditor().cancelCellEditing();
		}
	}
	
	/**
	 * For each column, a non-null columnsClass entry is instantiated with the TableColumn as its
	 * only argument; otherwise a MyTableCellEditor is set. A failure for one column, such as a
	 * class without that constructor or an array shorter than the column count, is printed, and
	 * the loop moves on to the next column.
	 */
	private void updateCellRenderer() {
		TableColumnModel tcm = table.getColumnModel();
		int n = tcm.getColumnCount();
		for (int i = 0; i < n; i++) {
			TableColumn tc = tcm.getColumn(i);
			try {
				if (columnsClass[i] != null) {
					Constructor cons = columnsClass[i].getConstructor(new Class[] {TableColumn.class});
					cons.newInstance(new Object[] {tc});
				} else {
					tc.setCellEditor(new MyTableCellEditor());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 初始化分页信息
	 */
	private void initPage() {
		nums = data.size(); // 获得行数
		// Rounds up when dividing: 23 rows at 10 per page give 3 pages, and 20 rows give 2.
		lastPagenum = nums % pageRows == 0 ? nums / pageRows : nums / pageRows + 1;
		// An empty list still counts as one page, so page 1 stays valid and the bar shows "/ 1".
		lastPagenum = lastPagenum == 0 ? 1 : lastPagenum;
		currentPagenum = 1;
		dataSize.setText(new StringBuilder(" 共 ").append(nums).append(" 条记录").toString());
		pageNumInfo.setText(new StringBuilder(" / ").append(lastPagenum).append(" 页").toString());
		pageText.setText("1");
	}
	
	/**
	 * 设置每列的宽度及其呈现模式：
	 * 0 为首选宽度（宽度为0时隐藏该列），1 为固定宽度，2 为最大宽度，3 为最小宽度；
	 * 呈现模式为null时全部按首选宽度处理
	 *
	 * @param columnsWidth 列宽属性
	 * @param columnWidthModel 每列呈现的模式
	 */
	public void setColumnsWidthData(int[] columnsWidth, int[] columnWidthModel) {
		this.columnsWidth = columnsWidth;
		// Without modes, every column gets mode 0, preferred width. columnsWidth must be non-null,
		// and its length decides how many columns are changed, so the table model must already be
		// set.
		this.columnWidthModel = columnWidthModel == null ? new int[columnsWidth.length] : columnWidthModel;
		columnWidthRenderer();
	}
	
	/**
	 * 更新分页组件
	 */
	private void updatePageBarButtons() {
		// Out-of-range page numbers leave the bar unchanged, so callers must put currentPagenum
		// within 1..lastPagenum first.
		if(1 <= currentPagenum && currentPagenum <= lastPagenum){
			pageText.setText(String.valueOf(currentPagenum));
			// With a single page the field is read-only, since there is no other page to type.
			pageText.setEditable(lastPagenum > 1 ? true : false);
			popupToolTip(pageText, "hideTip");
			if (currentPagenum == 1) {
				setPrevButton(false);
			} else {
				setPrevButton(true);
			}
			if (currentPagenum == lastPagenum) {
				setNextButton(false);
			} else {
				setNextButton(true);
			}
			refresh.setEnabled(true);
		}
	}
	
    private void setPrevButton(boolean flag){
       homePage.setEnabled(flag);
       prevPage.setEnabled(flag);
    }
    
    private void setNextButton(boolean flag){
       nextPage.setEnabled(flag);
       lastPage.setEnabled(flag);
    }
    
    /**
	 * 返回用于显示查询结果的JTable的model
	 * @return
	 */
	public MyTableModel<?> getModel() {
		return model;
	}
	
	/**
	 * 返回分页的数据源
	 * @return
	 */
	public List getData() {
		return data;
	}
	
	/**
	 * 设置分页组建中"刷新"按钮是否显示
	 * @param flag
	 */
	public void setRefreshVisible(boolean flag) {
		refresh.setVisible(flag);
	}
	
	/**
	 * 当通过表格编辑或者删除行后更新表格
	 */
	public void updateTableByManipule() {
		// Uses the same page arithmetic as initPage, but keeps the current page and pulls it back
		// only when rows were removed: 21 rows on page 3 dropping to 20 gives lastPagenum 2, so
		// page 2 is shown.
		if (data != null && data.size() > 0) {
			nums = data.size();
		} else {
			nums = 0;
		}
		lastPagenum = nums % pageRows == 0 ? nums / pageRows : nums / pageRows + 1;
		lastPagenum = lastPagenum == 0 ? 1 : lastPagenum;
		if (currentPagenum > lastPagenum) {
			currentPagenum = lastPagenum;
		}
		dataSize.setText(new StringBuilder(" 共 ").append(nums).append(" 条记录").toString());
		pageNumInfo.setText(new StringBuilder(" / ").append(lastPagenum).append(" 页").toString());
		updatePageBarButtons();
		updateCurPage();
	}
	
	/**
	 * 表格刷新获取最新数据的对象和方法
	 * @param obj
	 * @param method
	 */
	public void setObject(Object obj, String method) {
		object = obj;
		objectMethod = method;
	}
	
	/**
	 * 通过该行在model中真是的位置，来自动进行分页定位并自动选择改行
	 * 在设置该值之前必须确认表格中的行数据添加的顺序和获取数据的表中的字段顺序一致
	 * @param row
	 */
	public void locateRow(int row) {
		// row is 1-based over the full list, and 0 or below is ignored. With 10 rows per page, row
		// 25 gives page 3 and local index 25 - 20 - 1 = 4, which is then converted through the
		// sorter to a view row.
		if (row > 0) {
			currentPagenum = row % pageRows == 0 ? row / pageRows : row / pageRows + 1;
			updatePageBarButtons();
			updateCurPage();
			row = row - (currentPagenum - 1) * pageRows - 1;
			row = table.convertRowIndexToView(row);
			table.setRowSelectionInterval(row, row);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands are tested one after another; each one matches only its own control.
		if (e.getActionCommand().equals("homePage")) {
			currentPagenum = homePagenum;
			updatePageBarButtons();
			updateCurPage();
		}
		if (e.getActionCommand().equals("prevPage")) {
			// Depends on prevPage being disabled on page 1; likewise nextPage and lastPage are
			// disabled on the last page.
			currentPagenum--;
			updatePageBarButtons();
			updateCurPage();
		}
		// A typed page outside 1..lastPagenum is ignored here, and the tooltip from checkPageNum
		// already shows why.
		if (e.getActionCommand().equals("pageText") && pattern.matcher(pageText.getText()).matches()) {
			int editpagenum = Integer.valueOf(pageText.getText().trim());
			if(editpagenum >= 1 && editpagenum <= lastPagenum){
			    currentPagenum = editpagenum;
			    updatePageBarButtons();
			    updateCurPage();
			}
        }
		if (e.getActionCommand().equals("nextPage")) {
			currentPagenum++;
			updatePageBarButtons();
			updateCurPage();
		}
		if (e.getActionCommand().equals("lastPage")) {
			currentPagenum = lastPagenum;
			updatePageBarButtons();
			updateCurPage();
		}
		if (e.getActionCommand().equals("refresh")) {
			// 重新刷新数据源，需要调用最新数据的方法，并且该方法必须无参数
			Class<?> dome = null;
			Object value = null;
			try {
				// Reflection calls the no-argument objectMethod on object. Any failure, including
				// a missing method, is printed and leaves value null, so the table stays
				// unchanged.
				dome = object.getClass();
				Method method = dome.getMethod(objectMethod);
				value = method.invoke(object);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (value != null) {
				// data is assigned first, so setPageData receives the same list and skips clearing
				// it; the previous list is dropped without being emptied.
				data = (List) value;
				setPageData(data);
			}
		}
	}
	
	/**
	 * Modes: 0 sets the preferred width, or hides the column when its width is 0 by pinning min
	 * and max to 0; 1 fixes the width by pinning both; 2 sets only the maximum; 3 sets only the
	 * minimum; any other value leaves the column alone. Index i must exist in the table's column
	 * model.
	 */
	private void columnWidthRenderer() {
		if (columnsWidth != null) {
			for (int i = 0; i < columnsWidth.length; i++) {
				switch (columnWidthModel[i]) {
					case 0:
						if (columnsWidth[i] == 0) {
							table.getColumnModel().getColumn(i).setMinWidth(0);
							table.getColumnModel().getColumn(i).setMaxWidth(0);
						} else {
							table.getColumnModel().getColumn(i).setPreferredWidth(columnsWidth[i]);
						}
						break;
					case 1:
						table.getColumnModel().getColumn(i).setMinWidth(columnsWidth[i]);
						table.getColumnModel().getColumn(i).setMaxWidth(columnsWidth[i]);
						break;
					case 2:
						table.getColumnModel().getColumn(i).setMaxWidth(columnsWidth[i]);
						break;
					case 3:
						table.getColumnModel().getColumn(i).setMinWidth(columnsWidth[i]);
						break;
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * @param pageRows  the pageRows to set
	 */
	public void setPageRows(int pageRows) {
		// Only stored here; the page count and slices change at the next setTableModel,
		// setPageData or updateTableByManipule.
		this.pageRows = pageRows;
	}

	public JCScrollTable getScTable() {
		return scTable;
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
		// Runs only between a press on a row and a release. rowAtPoint gives -1 below the last
		// row, and the IllegalArgumentException that follows is ignored, so dragging past the rows
		// keeps the last selection.
		if(startIndex >= 0){
			int endIndex = 0;
			try{
				endIndex = table.rowAtPoint(e.getPoint());
				if(startIndex <= endIndex){
					table.setRowSelectionInterval(startIndex, endIndex);
				}else{
					table.setRowSelectionInterval(endIndex, startIndex);
				}
			}catch(IllegalArgumentException iae){
			}
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		try{
			// rowAtPoint returns -1 when the press is below the last row, which also turns off
			// dragging until the next press.
			startIndex = table.rowAtPoint(e.getPoint());
		}catch(IllegalArgumentException iae){
			startIndex = -1;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Clearing the start row ends the drag, so movements after release do not change the
		// selection.
		startIndex = -1;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

}
