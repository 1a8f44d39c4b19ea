/*
 * Shows a list of row objects one page at a time, with a paging bar underneath holding first,
 * previous, next and last buttons, a page-number field and a refresh button. setTableModel builds
 * the model, sorter and column editors once and loads the full list. After that, setPageData
 * replaces the list, and updateTableByManipule re-pages a list the caller changed in place. Each
 * path recomputes nums and lastPagenum, lets updatePageBarButtons enable the controls for
 * currentPagenum, and lets updateCurPage hand that page's slice to the model. actionPerformed
 * routes every paging event back through those same two methods.
 */
package com.mitetia.etp.gui.widget;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;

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
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JComponent;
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

public class JMPageTable extends EmptyComponent implements ActionListener {
	
	private static final long serialVersionUID = 7590440235287209744L;

	private JCTable table;		//当前表格显示框  
	private JCScrollTable scTable;
	private JPanel pagingBar;
	
	private JCButton homePage;
	private JCButton prevPage;
	private JCStringField pageText;
	private JCLabel pageNumInfo;
	private JCButton nextPage;
	private JCButton lastPage;
	private JCButton refresh;
	
	private int currentPagenum;		//当前页数 	
	private final int homePagenum = 1;			//首页页数	
	private int lastPagenum;		//尾页页数	
	private int nums;				//当前表格行数 	
	private int pageRows = 10; 		//每页显示的行数
	
	private String[] columnsName = null;//各列名字 
	/**
	 * Per-column class whose constructor taking a TableColumn is invoked in updateCellRenderer; a
	 * null entry makes that column use a MyTableCellEditor instead.
	 */
	private Class<?>[] columnsClass;
	private String[] getMethodsName;//对应的数据 
	private int[] columnsWidth = null; //列宽 
	/**
	 * Per-column mode read by columnWidthRenderer: 0 sets the preferred width (width 0 hides the
	 * column), 1 fixes it, 2 caps it, 3 sets a floor.
	 */
	private int[] columnWidthModel = null; //列宽设置模式
	
	private List<?> data = null; //分页的总数据 
	private MyTableModel<?> model = null; //自己定义的表格数据模型  
	/**
	 * Target of refresh: the no-argument method named by objectMethod is called on this object,
	 * and its returned List becomes the new data.
	 */
	private Object object = null;
	private String objectMethod = null;
	
	/**
	 * Used with matches(), so the whole text must be digits; an empty field or any space, sign or
	 * letter fails.
	 */
	private Pattern pattern = Pattern.compile("[0-9]\\d*");
	
	public JMPageTable() {
		this.initUI();
	}
	
	private void initUI() {
		this.setLayout(new BorderLayout());
		
		//分页条
		this.pagingBar = new JPanel();
		this.pagingBar.setBackground(new Color(243,243,243));
		this.pagingBar.setLayout(new LineLayout(0, 0, 0, 2, 0, 0, 0, 0));
		this.initPageBar();
		
		this.add(this.pagingBar, BorderLayout.SOUTH);
		
		//表格
		this.scTable = new JCScrollTable();
		this.scTable.setColumnControlEnabled(false);
		this.scTable.setBorder(null);
		// The table is the one owned by the scroll wrapper, so all settings below act on the
		// component actually shown.
		this.table = this.scTable.getTable();
		this.table.setRowHeight(50);
		this.table.setRendererOpaque(false);
		this.table.setShowColumnLines(false);
		this.table.setGridColor(new Color(243, 243, 243));
		this.table.setRowSelectionAllowed(false);
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		//表格头部
		((JCTableHeader) this.table.getTableHeader()).setShowPopupMenu(false);
		((JCTableHeader) this.table.getTableHeader()).setHeight(30);
		this.table.getTableHeader().setBorder(new MatteBorder(0, 0, 1, 0, new Color(204, 218, 221)));
		
		// The header's default renderer is cast so its text can be centered; this relies on the
		// header renderer being a DefaultTableCellRenderer.
		DefaultTableCellRenderer tcr = (DefaultTableCellRenderer) this.table.getTableHeader().getDefaultRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);//居中
		
		this.add(this.scTable, BorderLayout.CENTER);
	}
	
	private void initPageBar() {
		// Three separate separator labels are needed because a Swing component can sit in only one
		// container at a time.
		JCLabel seqPage_1 = new JCLabel();
		seqPage_1.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
        
        JCLabel seqPage_2 = new JCLabel();
        seqPage_2.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
        
        JCLabel seqPage_3 = new JCLabel();
        seqPage_3.setIcon(EtpUtil.getIcon("etp_sepPage.png"));
        
        // The buttons and field are created here, before the adds below, so that no null field is
        // placed in the bar.
        this.initPageButtons();
        
        this.pagingBar.add(this.homePage, "End");
        this.pagingBar.add(this.prevPage, "End");
        this.pagingBar.add(seqPage_1, "End");
        this.pagingBar.add(this.pageText, "EedFill");
        this.pagingBar.add(this.pageNumInfo, "End");
        this.pagingBar.add(seqPage_2, "End");
        this.pagingBar.add(this.nextPage, "End");
        this.pagingBar.add(this.lastPage, "End");
        this.pagingBar.add(seqPage_3, "End");
        this.pagingBar.add(this.refresh, "End");
	}
	
	/**
	 * Every control starts disabled or read-only until data is loaded, and each one reports to
	 * actionPerformed under its own action command.
	 */
	private void initPageButtons() {
		//首页按钮
		this.homePage = new JCButton();
		this.homePage.setToolTipText("首页");
		this.homePage.setIcon(EtpUtil.getIcon("etp_homePage.png"));
		this.homePage.setImage(null);
		this.homePage.setEnabled(false);
		this.homePage.setActionCommand("homePage");
		this.homePage.addActionListener(this);
		
		//上一页按钮
		this.prevPage = new JCButton();
		this.prevPage.setToolTipText("上一页");
		this.prevPage.setIcon(EtpUtil.getIcon("etp_prevPage.png"));
		this.prevPage.setImage(null);
		this.prevPage.setEnabled(false);
		this.prevPage.setActionCommand("prevPage");
		this.prevPage.addActionListener(this);
			
		//页数输入文本框
		this.pageText = new JCStringField();
		this.pageText.setForeground(Color.BLUE);
		this.pageText.setPreferredSize(new Dimension(40, -1));
		this.pageText.setEditable(false);
		this.pageText.setActionCommand("pageText");
		this.pageText.addActionListener(this);
		// Runs on every caret move, including each typed character, so the tooltip tracks what is
		// in the field while the user types.
		this.pageText.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				checkPageNum();
			}
		});
		// This changes the shared ToolTipManager, so the 10-second dismiss delay applies to every
		// tooltip in the application.
		ToolTipManager.sharedInstance().setDismissDelay(10000);
		
		//页数显示
		this.pageNumInfo = new JCLabel();
		this.pageNumInfo.setForeground(Color.BLUE);
		this.pageNumInfo.setVerticalAlignment(SwingConstants.CENTER);
		
		//下一页按钮
		this.nextPage = new JCButton();
		this.nextPage.setToolTipText("下一页");
		this.nextPage.setIcon(EtpUtil.getIcon("etp_nextPage.png"));
		this.nextPage.setImage(null);
		this.nextPage.setEnabled(false);
		this.nextPage.setActionCommand("nextPage");
		this.nextPage.addActionListener(this);
		
		//尾页按钮
		this.lastPage = new JCButton();
		this.lastPage.setToolTipText("尾页");
		this.lastPage.setIcon(EtpUtil.getIcon("etp_lastPage.png"));
		this.lastPage.setImage(null);
		this.lastPage.setEnabled(false);
		this.lastPage.setActionCommand("lastPage");
		this.lastPage.addActionListener(this);
		
		//刷新按钮
		this.refresh = new JCButton();
		this.refresh.setToolTipText("刷新");
		this.refresh.setIcon(EtpUtil.getIcon("etp_refreshPage.png"));
		this.refresh.setImage(null);
		this.refresh.setEnabled(false);
		this.refresh.setActionCommand("refresh");
		this.refresh.addActionListener(this);
	}
	
	/**
	 * Picks one of three tooltips: digits within 1..lastPagenum give the Enter hint; digits
	 * outside that range (such as "0", or "5" when there are 3 pages) give the range warning;
	 * anything else gives the format warning. The tip is then hidden and posted again so the new
	 * text shows at once.
	 */
	private void checkPageNum() {
		if(this.pattern.matcher(this.pageText.getText()).matches()){
			int editpagenum = Integer.valueOf(this.pageText.getText());
			if(editpagenum >= 1 && editpagenum <= this.lastPagenum) {
				this.pageText.setToolTipText("输入页码后按回车(Enter)键");
			} else {
				this.pageText.setToolTipText("<html><font color='red'>您输入页码超出范围，请重新输入后按回车(Enter)键</font></html>");
			}
		} else {
			this.pageText.setToolTipText("<html><font color='red'>您输入页码格式不正确，请重新输入后按回车(Enter)键</font></html>");
		}
		this.popupToolTip(this.pageText, "hideTip");
		this.popupToolTip(this.pageText, "postTip");
	}
	
	/**
	 * Runs the named action from the component's ActionMap directly with a synthetic event stamped
	 * with the latest event time; it does nothing if no action is bound to that key.
	 */
	private void popupToolTip(JComponent comp, String key) {
		Action action = comp.getActionMap().get(key);
        if (action == null) {
            return;
        }
        ActionEvent ae = new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, key, EventQueue.getMostRecentEventTime(), 0);
        action.actionPerformed(ae);
	}
		
	public JCTable getTable() {
		if(this.table != null) {
			return this.table;
		}
		return null;
	}
	
	/**
	 * Must be called before setPageData, updateTableByManipule, locateRow or refresh, since they
	 * all use model. A null list becomes an empty one. columnsClass is indexed once per table
	 * column, so it must have at least that many entries.
	 */
	public void setTableModel(String[] columnsName, Class<?>[] columnsClass, String[] getMethodsName, List<?> dataList) {
		this.columnsName = columnsName;
		this.columnsClass = columnsClass;
		this. getMethodsName = getMethodsName;
		if(dataList == null) {
			this.data = new ArrayList<Object>();
		} else {
			this.data = dataList; //分页的总数据 
		}
		
		this.model = new MyTableModel<>(this.table, columnsName, getMethodsName, data);
		this.table.setModel(model);
		// The sorter sorts whatever rows the model holds, which after updateCurPage is only the
		// current page's slice.
		TableRowSorter<MyTableModel<?>> sorter = new TableRowSorter<MyTableModel<?>>(model);
		this.table.setRowSorter(sorter);
				
		// Renderers are set after setModel so the columns created from the model exist. initPage
		// runs before updateCurPage because the slice bounds come from nums and currentPagenum.
		this.updateCellRenderer(); 
		this.initPage();
		this.updatePageBarButtons();
		this.updateCurPage();
	}
	
	/**
	 * Swaps the row list but keeps the model and columns, and goes back to page 1. The list is
	 * kept by reference, not copied.
	 */
	public void setPageData(List<?> dataList) {
		if(dataList == null) {
			this.data.clear();
			this.data = new ArrayList<Object>();
		} else {
			this.data = dataList;
		}
		
		this.initPage();
		this.updatePageBarButtons();
		this.updateCurPage();
	}
	
	/**
	 * Example with pageRows 10 and nums 23, on page 3: startIndex 20, endIndex min(30, 23) = 23,
	 * so 3 rows. With no data, page 1 gives the empty range 0..0.
	 */
	private void updateCurPage() {
		int startIndex = (currentPagenum-1) * pageRows;
		int endIndex = (startIndex + pageRows) > nums ? nums : (startIndex + pageRows);
		// subList is a view backed by data, so the model reads the caller's list directly.
		List subdata = this.data.subList(startIndex, endIndex);
		model.setDataList(subdata);
		
		TableColumnModel tcm = this.table.getColumnModel();
		int n = tcm.getColumnCount();
		// Open edits are cancelled in every column, so no editor is left sitting on a row that now
		// shows a different object.
		for (int i=0 ; i<n ; i++) {
			tcm.getColumn(i).getCellEditor().cancelCellEditing();
		}
	}
	
	/**
	 * The instance built for each column is thrown away; its constructor receives the TableColumn
	 * to act on. A failure in one column is printed, and the loop goes on to the next column.
	 */
	private void updateCellRenderer() {
		TableColumnModel tcm = this.table.getColumnModel();
		int n = tcm.getColumnCount();
		for (int i=0 ; i<n ; i++) {
			TableColumn tc = tcm.getColumn(i);
			try{
				if(this.columnsClass[i] != null) {
					Constructor cons = this.columnsClass[i].getConstructor(new Class[]{TableColumn.class});
					cons.newInstance(tc);
				} else {
					//如果列渲染为空，则编辑器做特殊处理
					tc.setCellEditor(new MyTableCellEditor());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * 初始化分页数(与 “设置数据” 搭配使用)	
	 */ 	
	private void initPage() {
		this.nums = this.data.size();
		// Rounds up: 25 rows at 10 per page is 2 remainder 5, so 3 pages; 20 rows gives exactly 2.
		this.lastPagenum = (nums % pageRows == 0) ? (nums / pageRows) : (nums / pageRows + 1); 
		// An empty list still counts as one empty page, which keeps the range 1..lastPagenum valid
		// for the buttons and the field.
		this.lastPagenum = this.lastPagenum == 0 ? 1 : this.lastPagenum;
		this.currentPagenum = 1; //当前页数为1
		this.pageNumInfo.setText(" / " + lastPagenum + " 页");
		this.pageText.setText("1");
	}
	
	/**
	 * Must follow setTableModel, because widths are set on existing columns by index. If modes is
	 * null, every column gets mode 0, and columnsWidth must then be non-null so its length can
	 * size the default.
	 */
	public void setColumnsWidthData(int[] columnsWidth, int[] columnWidthModel) {
		this.columnsWidth = columnsWidth; 
		this.columnWidthModel = columnWidthModel == null ? new int[columnsWidth.length] : columnWidthModel;
		this.columnWidthRenderer();
	}
	
	/**
	 * Does nothing when currentPagenum is outside 1..lastPagenum. Otherwise it shows the page
	 * number and makes the field editable only when there is more than one page. Example: on page
	 * 1 of 1, both the back pair and the forward pair are disabled.
	 */
	private void updatePageBarButtons() {
		if(this.currentPagenum < 1 || this.currentPagenum > this.lastPagenum) {
			return;
		} else {
			this.pageText.setText(String.valueOf(this.currentPagenum));
			this.pageText.setEditable(this.lastPagenum > 1);
			this.popupToolTip(this.pageText, "hideTip");
			if(this.currentPagenum == 1) {
				this.setPrevButton(false);
			} else {
				this.setPrevButton(true);
			}
			
			if(this.currentPagenum == this.lastPagenum) {
				this.setNextButton(false);
			} else {
				this.setNextButton(true);
			}
			
			this.refresh.setEnabled(true);
		}
	}
	
	private void setPrevButton(boolean flag) {
		this.homePage.setEnabled(flag);
		this.prevPage.setEnabled(flag);
	}
	
	private void setNextButton(boolean flag) {
		this.nextPage.setEnabled(flag);
		this.lastPage.setEnabled(flag);
	}
	
	public MyTableModel<?> getModel() {
		return this.model;
	}
	
	public List<?> getData() {
		return this.data;
	}
	
	public void setRefreshVisible(boolean flag) {
		this.refresh.setVisible(flag);
	}
	
	/**
	 * For a list the caller has changed in place. Unlike initPage, it keeps the current page when
	 * it can: on page 3, cutting the list to 15 rows gives lastPagenum 2, so the view moves to
	 * page 2.
	 */
	public void updateTableByManipule() {
		if(this.data != null && this.data.size() > 0) {
			this.nums = this.data.size();
		} else {
			this.nums = 0;
		}
		this.lastPagenum = (nums % pageRows == 0) ? (nums / pageRows) : (nums / pageRows + 1);
		this.lastPagenum = this.lastPagenum == 0 ? 1 : this.lastPagenum;
		if(this.currentPagenum > this.lastPagenum) {
			this.currentPagenum = this.lastPagenum;
		}
		this.pageNumInfo.setText(" / " + this.lastPagenum + " 页");
		this.updatePageBarButtons();
		this.updateCurPage();
	}
	
	/**
	 * Must be set before refresh is pressed; refresh becomes enabled as soon as any data has been
	 * paged.
	 */
	public void setObject(Object obj, String method) {
		this.object = obj;
		this.objectMethod = method;
	}
	
	/*
	 * 定位到第row行
	 */
	public void locateRow(int row) {
		if( row>0 ){
			this.currentPagenum = (row%pageRows == 0) ? (row/pageRows) : (row/pageRows + 1);
			this.updatePageBarButtons();
			this.updateCurPage();
			row = this.table.convertRowIndexToView(row - (currentPagenum-1)*pageRows - 1);
			this.table.setRowSelectionInterval(row, row);
		}
	}
	
	/**
	 * Commands are checked one after another; each event carries a single command, so at most one
	 * branch does anything.
	 */
	public void actionPerformed(ActionEvent e) {
		//处理首页按钮
		if(e.getActionCommand().equals("homePage")) {
			this.currentPagenum = homePagenum;
			this.updatePageBarButtons();
			this.updateCurPage();
		}

		//处理上一页
		if(e.getActionCommand().equals("prevPage")) {
			// Stepping back relies on prevPage being disabled on page 1; nextPage and lastPage are
			// likewise disabled on the last page.
			this.currentPagenum --;
			this.updatePageBarButtons();
			this.updateCurPage();
		}
		
		// Only a digit string within 1..lastPagenum changes the page. Any other input is ignored
		// here; checkPageNum has already set the warning tooltip for it.
		if(e.getActionCommand().equals("pageText") && this.pattern.matcher(this.pageText.getText()).matches()) { //用户在编辑框中输入页码并回车
			int editpagenum = Integer.valueOf(this.pageText.getText().trim());
			if(editpagenum >= 1 && editpagenum <= this.lastPagenum) {
				this.currentPagenum = editpagenum;
				this.updatePageBarButtons();
				this.updateCurPage();
			}
		}
			
		//处理下一页
		if(e.getActionCommand().equals("nextPage")) {
			this.currentPagenum ++;
			this.updatePageBarButtons();
			this.updateCurPage();
		}
	
		//处理尾页按钮
		if(e.getActionCommand().equals("lastPage")) {
			this.currentPagenum = this.lastPagenum;
			this.updatePageBarButtons();
			this.updateCurPage();
		}
		
		if(e.getActionCommand().equals("refresh")) {
			Class<?> dome = null; 
			Object value = null; 
			
			// Only a public method with no parameters can be found. If the lookup or the call
			// fails, the error is printed, value stays null, and the current data is left
			// unchanged.
			try{
				dome = object.getClass();
				Method method = dome.getMethod(objectMethod);
				value = method.invoke(object); 
			} catch(Exception e1){
				e1.printStackTrace();
			}
			
			if(value != null) {
				this.data = (List)value; //分页的总数据 
				// A non-null result is assumed to be a List; setPageData then re-pages it from
				// page 1.
				this.setPageData(data);
			}
		}
	}
	
	/*
	 * 列宽设置
	 */
	private void columnWidthRenderer() {
		if(this.columnsWidth != null){
			for(int i=0; i<this.columnsWidth.length; i++){
				switch (columnWidthModel[i]) {
				case 0:
					if(this.columnsWidth[i] == 0) {
						this.table.getColumnModel().getColumn(i).setMinWidth(0);
						this.table.getColumnModel().getColumn(i).setMaxWidth(0);
					} else {
						this.table.getColumnModel().getColumn(i).setPreferredWidth(this.columnsWidth[i]);  
					}
						
					break;
				case 1:
					this.table.getColumnModel().getColumn(i).setMinWidth(this.columnsWidth[i]);
					this.table.getColumnModel().getColumn(i).setMaxWidth(this.columnsWidth[i]);
					break;
				case 2:
					this.table.getColumnModel().getColumn(i).setMaxWidth(this.columnsWidth[i]);
					break;
				case 3:
					this.table.getColumnModel().getColumn(i).setMinWidth(this.columnsWidth[i]);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Page counts are not recomputed here, so call this before data is loaded; the value must be
	 * positive because page counts divide by it.
	 */
	public void setPageRows(int pageRows) {
		this.pageRows = pageRows;
	}
	
}
