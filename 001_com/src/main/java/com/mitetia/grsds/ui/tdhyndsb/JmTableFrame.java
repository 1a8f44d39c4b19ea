/*
 * Builds a panel with a toolbar of three buttons above one paged, editable grid of relief rows;
 * the constructor's type picks the grid, 0 for the eight-column jmsx table and 1 for the
 * nine-column ssxd table. All three buttons share one JmHeadButtonMgr created with the same type,
 * which reads the tables and their lists back through the getters here to clear, add and delete
 * rows. Each grid binds its columns to getter names on the row objects, draws every cell with one
 * renderer class, shows 20 rows per page, allows multi-interval selection and locks its first and
 * last columns against editing. Only the table that matches type is created.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.ui.sbxx.JmsxTableRenderer;
import com.mitetia.grsds.ui.sbxx.SsxdTableRenderer;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;

import craky.component.TableCellEditableController;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;

/** 
 * 减免明细表格面板
 *
 */

public class JmTableFrame extends JPanel implements ItemListener {
	private static final long serialVersionUID = 2567650586786226917L;
	/**
	 * Parent window; JmHeadButtonMgr reads it through getFrame and uses it as the owner of its
	 * message boxes.
	 */
	private TdhySbxxFrame frame;
	private int type;   //0 减免事项表格  1 税收协定表格
	/**
	 * Used as the preferred width of this panel, the north panel and the button bar.
	 */
	private int width;
	private int height;
	private JPanel butEc;
	private JPanel northEc;
	/**
	 * After construction, only the table that matches type is non-null; getters for the other one
	 * return null.
	 */
	private JMPageTable jmsxTable;
	private JMPageTable ssxdTable;
	/**
	 * Set by whichever table builder ran, using the same headers passed to setTableModel.
	 */
	private String[] columnNames;
	private int[] columnWidths;
		
	public JmTableFrame(TdhySbxxFrame frame,int type,int width,int height) {
		this.frame=frame;
		this.type=type;
		this.width=width;
		this.height=height;	
		
		// The 5-pixel vertical gap separates the toolbar in NORTH from the table in CENTER.
		this.setLayout(new BorderLayout(0, 5));
		this.setPreferredSize(new Dimension(width, height));
		initUI(type);
	}
	
	private void initUI(int type) {
		// Must run before northEc.add, because it creates butEc; reversing the order would add a
		// null component.
		initButUI();
		northEc = new JPanel();
		northEc.setLayout(new BorderLayout(0, 5));
		northEc.setPreferredSize(new Dimension(width, 35));
		northEc.add(butEc, BorderLayout.CENTER);
		this.add(northEc, BorderLayout.NORTH);
		
		initTableUI(type);
	}

	private void initButUI() {
		// One handler serves all three buttons and tells them apart by action command.
		JmHeadButtonMgr mgr = new JmHeadButtonMgr(this, type);
		butEc = new JPanel();
		butEc.setPreferredSize(new Dimension(width, 35));
		butEc.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		butEc.setLayout(new LineLayout(10, 10, 10, 5, 0, 10, 10, 0));

		JCLabel emp = new JCLabel();
		emp.setPreferredSize(new Dimension(5, 25));
		JMButton qksj = new JMButton("清空数据");
		qksj.setToolTipText("清空页面上所有数据");
		qksj.setPreferredSize(new Dimension(70, 25));
		qksj.setActionCommand("CLEARALL");
		qksj.addActionListener(mgr);		
		JMButton tjh = new JMButton("添加行");
		tjh.setPreferredSize(new Dimension(60, 25));
		tjh.setActionCommand("ADDROW");
		tjh.addActionListener(mgr);
		JMButton sch = new JMButton("删除行");		
		sch.setToolTipText("支持鼠标拖动选中多行删除，也可按住Ctrl键逐条选中后删除。");
		sch.setActionCommand("DELETEROW");
		sch.addActionListener(mgr);
		sch.setPreferredSize(new Dimension(60, 25));

		butEc.add(qksj, "Start");
		butEc.add(tjh, "Start");
		butEc.add(sch, "Start");
	}
	
	/**
	 * 按类型初始化减免事项表格或税收协定表格
	 */
    private void initTableUI(int type) {
    	if(type==0){
    		this.add(initGnJmTablePane(), BorderLayout.CENTER);
    		this.jmsxTable.getTable().getTableHeader().setReorderingAllowed(false);
    	}else if(type==1){
    		this.add(initGwJmTablePane(), BorderLayout.CENTER);
    		this.ssxdTable.getTable().getTableHeader().setReorderingAllowed(false);
    	}
    }
    
    private EmptyComponent initGnJmTablePane() {
		EmptyComponent gnjmtablePane = new EmptyComponent();
		gnjmtablePane.setLayout(new BorderLayout());
		this.jmsxTable = new JMPageTable();
		this.jmsxTable.getTable().setRowSelectionAllowed(true);
		this.jmsxTable.getTable().setRowHeight(40); //设置行高
		
		// Headers 1 to 6 get the red required-field asterisk from getName, and 序号 and 校验结果 stay
		// plain; this array, getMethodsName, columnsWidth and columnsWidthModel must all hold
		// eight entries in the same order.
		final String columns_name[] = {"序号", getName("姓名"), getName("证件类型"), getName("证件号码"), getName("减免事项"),getName("减免性质名称"), getName("减免税额"),"校验结果"};
		this.columnNames =columns_name;
		Class columnsClass[] = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++){
			   columnsClass[i] = JmsxTableRenderer.class;
		}
		// Each name is a getter on the row objects, paired with the header at the same position,
		// e.g. column 3 shows getZjhm.
		final String getMethodsName[] = { "getId","getXm", "getZjlx", "getZjhm", "getJmsx", "getJmxzmc","getJmse","getJsjg"};
		final int columnsWidth[] = { 50,80, 150,150, 180,240,80 ,200};
		this.columnWidths=columnsWidth;
		final int columnsWidthModel[] = { 1,3,3,3,3,3,3,3 };
		this.jmsxTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.jmsxTable.setPageRows(20);
		// The trailing null is passed on to JMPageTable unchanged.
		this.jmsxTable.setTableModel(columns_name, columnsClass,
				getMethodsName, null);
		// 序号列和校验结果列不可编辑
		this.jmsxTable.getModel().setEditableController(new TableCellEditableController(){
			@Override
			public boolean isCellEditable(int row, int column) {
				// Column 0 holds the number the button handler rewrites and column 7 the check
				// result, so both stay read-only; adding a column means shifting these indices.
				if (column == 0) {
					return false;
				}
				if (column == 7) {
					return false;
				}
				return true;
			}
		});
		
		this.jmsxTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		gnjmtablePane.add(this.jmsxTable, BorderLayout.CENTER);
		
		return gnjmtablePane;
	}
    
    private EmptyComponent initGwJmTablePane() {
		EmptyComponent gwjmtablePane = new EmptyComponent();
		gwjmtablePane.setLayout(new BorderLayout());
		this.ssxdTable = new JMPageTable();
		this.ssxdTable.getTable().setRowSelectionAllowed(true);
		this.ssxdTable.getTable().setRowHeight(40); //设置行高
		// Same setup as the jmsx table, but with nine columns, SsxdTableRenderer, and a first
		// header that has trailing spaces.
		final String columns_name[] = {"序号  ", getName("姓名"), getName("证件类型"), getName("证件号码"), getName("所得类型"),getName("协定国家及地区"), getName("税收协定名称及条款"), getName("减免税额"),"校验结果"};
		this.columnNames =columns_name;
		Class columnsClass[] = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++){
			   columnsClass[i] = SsxdTableRenderer.class;
		}
		// Columns 4 to 6 call getSdlx, getXdgjjdq and getSsxdmcjtk, so the rows must offer these
		// getters.
		final String getMethodsName[] = { "getId","getXm", "getZjlx", "getZjhm", "getSdlx", "getXdgjjdq","getSsxdmcjtk","getJmse","getJsjg"};
		final int columnsWidth[] = { 50,80, 150,150, 80,80,180,80,200}; //依据内容可以调整。
		this.columnWidths=columnsWidth;
		final int columnsWidthModel[] = { 1,3,3,3,3,3,3,3,3 };
		this.ssxdTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.ssxdTable.setPageRows(20);
		this.ssxdTable.setTableModel(columns_name, columnsClass,
				getMethodsName, null);
		// 序号列和校验结果列不可编辑
		this.ssxdTable.getModel().setEditableController(new TableCellEditableController(){
			@Override
			public boolean isCellEditable(int row, int column) {
				if (column == 0) {
					return false;
				}
				// In this nine-column layout, index 8 is the check result column.
				if (column == 8) {
					return false;
				}
				return true;
			}
		});
		this.ssxdTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		gwjmtablePane.add(this.ssxdTable, BorderLayout.CENTER);
		
		return gwjmtablePane;
	}
    
	@Override
	public void itemStateChanged(ItemEvent e) {
		 
	}
	
	public TdhySbxxFrame getFrame() {
		return frame;
	}

	public void setFrame(TdhySbxxFrame frame) {
		this.frame = frame;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Throws NullPointerException when type did not build the jmsx table, since jmsxTable is then
	 * null.
	 */
	public List<?> getJmsxPageTableData() {
		return jmsxTable.getData();
	}
	/**
	 * Throws NullPointerException when type did not build the ssxd table.
	 */
	public List<?> getSsxdPageTableData() {
		return ssxdTable.getData();
	}
	public JMPageTable getJmsxTable() {
		return jmsxTable;
	}
	public JMPageTable getSsxdTable() {
		return ssxdTable;
	}
	
	// 列名前加红色星号，表示必填
    private String getName(String name) {		
		// Wraps the text in HTML so the header shows a red 13px asterisk before it, e.g. "姓名"
		// becomes "<html><body><span …>*</span>&nbsp;姓名</body></html>".
		name = "<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;" + name
				+ "</body></html>";
		return name;
	}

	/**
	 * Has 8 or 9 entries depending on type, and is null if type was neither 0 nor 1.
	 */
	public String[] getColumnNames() { //获取列名
		return this.columnNames;
	}

	/**
	 * Holds the same widths given to setColumnsWidthData, in column order.
	 */
	public int[] getColumnWidths() {   //获取列宽
		return this.columnWidths;
	}
}
