/*
 * Builds a panel with a row of three action buttons on top and, below it, one paged, editable
 * table whose columns depend on the type passed to the constructor. Type 0 builds the jmsx table
 * with eight columns, type 1 builds the ssxd table with nine, and any other type builds no table.
 * Button clicks go to a JmHeadButtonMgr that receives this panel. Other code reads the table, its
 * data and its column headers and widths back through the getters.
 */
package com.mitetia.grsds.ui.sbxx;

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

public class JmTableFrame extends JPanel implements ItemListener{


	private static final long serialVersionUID = -8087282591578059350L;
	private SbxxFrame frame;
	/**
	 * 0 selects the jmsx table and 1 the ssxd table; any other value leaves both table fields
	 * null.
	 */
	private int type;
	private int width;
	private int height;
	private JPanel butEc;
	private JPanel northEc;
	/**
	 * Created only when type is 0; stays null otherwise.
	 */
	private JMPageTable jmsxTable;
	/**
	 * Created only when type is 1; stays null otherwise.
	 */
	private JMPageTable ssxdTable;
	
	/**
	 * Set by whichever table builder ran, and holds the same array that was handed to that table.
	 */
	private String columnNames[];
	private int columnWidths[];

	public JmTableFrame(SbxxFrame frame, int type, int width, int height) {
		super();
		// All four fields are assigned before initUI, because the button manager reads type and
		// the preferred sizes read width.
		this.frame = frame;
		this.type = type;
		this.width = width;
		this.height=height;
		
		setLayout(new BorderLayout(0, 5));
		setPreferredSize(new Dimension(width, height));
		
		initUI(type);
	}

	private void initUI(int type) {
		// Must run first, since butEc is only assigned inside initButUI and is added to northEc
		// just below.
		initButUI();
		northEc = new JPanel();
		northEc.setLayout(new BorderLayout(0, 5));
		northEc.setPreferredSize(new Dimension(width, 35));
		northEc.add(butEc, BorderLayout.CENTER);
		
		add(northEc, BorderLayout.NORTH);
		
		initTableUI(type);
	}
	
	
	private void initButUI() {
		// One manager serves all three buttons and tells them apart by the action command each
		// button sets.
		JmHeadButtonMgr mgr = new JmHeadButtonMgr(this, type);
		//button区域
		butEc=new JPanel();
		butEc.setPreferredSize(new Dimension(width, 35));
		butEc.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		butEc.setLayout(new LineLayout(10, 10, 10, 5, 0, 10, 10, 0));
		
		JCLabel emp=new JCLabel();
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
		
		// Buttons are added with the same "Start" constraint, in the order clear, add row, delete
		// row.
		butEc.add(qksj, "Start");
		butEc.add(tjh, "Start");
		butEc.add(sch, "Start");
	}
	
	/**
	 * 加载构造列表和内容
	 * @param type
	 */
	private void initTableUI(int type) {
		if(type==0){
			add(initGnJmTablePane(), BorderLayout.CENTER);
			// Column reordering is turned off so that view column indexes stay equal to model
			// indexes, which the editable controller and the per-column renderer switch on.
			jmsxTable.getTable().getTableHeader().setReorderingAllowed(false);			
		}else if(type==1){
			add(initGwJmTablePane(), BorderLayout.CENTER);
			ssxdTable.getTable().getTableHeader().setReorderingAllowed(false);
		}
		
	}
	
	/**
	 * 表体*/
	@SuppressWarnings("unchecked")
	private EmptyComponent initGnJmTablePane() {
		EmptyComponent gnjmtablePane = new EmptyComponent();
		gnjmtablePane.setLayout(new BorderLayout());
		//减免税项目表格表体部分
		
		jmsxTable = new JMPageTable();
		jmsxTable.getTable().setRowSelectionAllowed(true);
		jmsxTable.getTable().setRowHeight(40);
		// Every header except the sequence and check-result headers goes through getName to get a
		// red asterisk prefix.
		String[] columns_name = {"序号",getName("姓名"),getName("证件类型"),getName("证件号码"),getName("减免事项"),getName("减免性质名称"),getName("减免税额"),"校验结果"};
		columnNames = columns_name;
		// Every column is given the same renderer class.
		Class columnsClass[] = new Class[columns_name.length];
 		for(int i=0;i<columnsClass.length;i++){
			columnsClass[i] = JmsxTableRenderer.class;
		}
		// One getter name per column, in header order; for example, column 3 is filled from
		// getZjhm.
		String[] getMethodsName = {"getId","getXm","getZjlx","getZjhm","getJmsx","getJmxzmc","getJmse","getJsjg"};
		// Must have one width per column, eight here.
		int[] columnsWidth = new int[] {50,50,150,150,180,240,80,300};
		columnWidths = columnsWidth;
		int[] columnsWidthModel = new int[] {1,3,3,3,3,3,3,3};

		jmsxTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	  	jmsxTable.setPageRows(20);
	  	jmsxTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
	 	jmsxTable.getModel().setEditableController(new TableCellEditableController(){
			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the sequence column 0 and the check-result column 7 are read-only; all
				// other cells can be edited.
				if(column==0){
					return false;
				}
				if(column==7){
					return false;
				}
				return true;
			}
	 	});
	 	jmsxTable.setColumnsWidthData(columnsWidth,columnsWidthModel);
		gnjmtablePane.add(jmsxTable, BorderLayout.CENTER);
		return gnjmtablePane;
	}

	@SuppressWarnings("unchecked")
	private EmptyComponent initGwJmTablePane() {
		EmptyComponent gwjmtablePane = new EmptyComponent();
		gwjmtablePane.setLayout(new BorderLayout());
		ssxdTable = new JMPageTable();
		ssxdTable.getTable().setRowSelectionAllowed(true);
		ssxdTable.getTable().setRowHeight(40);
		// Has nine columns, one more than the jmsx table, which moves the check-result column to
		// index 8.
		String[] columns_name = {"序号  ",getName("姓名"),getName("证件类型"),getName("证件号码"),getName("所得类型"),getName("协定国家及地区"),getName("税收协定名称及条款"),getName("减免税额"),"校验结果"};
		columnNames = columns_name;
		Class columnsClass[] =  new Class[columns_name.length];
 		for(int i=0;i<columnsClass.length;i++){
			columnsClass[i] = SsxdTableRenderer.class;
		}
		String[] getMethodsName = {"getId","getXm","getZjlx","getZjhm","getSdlx","getXdgjjdq","getSsxdmcjtk","getJmse","getJsjg"};
		int[] columnsWidth = new int[] {50,50,150,150,80,80,180,80,300};
		columnWidths = columnsWidth;
		int[] columnsWidthModel = new int[] {1,3,3,3,3,3,3,3,3};
		ssxdTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	  	ssxdTable.setPageRows(20);
	  	ssxdTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
	 	ssxdTable.getModel().setEditableController(new TableCellEditableController(){
			@Override
			public boolean isCellEditable(int row, int column) {
				if(column==0){
					return false;
				}
				// The check-result column is index 8 here, not 7 as in the jmsx table.
				if(column==8){
					return false;
				}
				return true;
			}
	 	});
	 	ssxdTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		gwjmtablePane.add(ssxdTable, BorderLayout.CENTER);
		return gwjmtablePane;
	}
	
	@Override
	public void itemStateChanged(ItemEvent event) {
	}
	
	public SbxxFrame getFrame() {
		return frame;
	}

	public void setFrame(SbxxFrame frame) {
		this.frame = frame;
	}

	public int getType() {
		return type;
	}
	
	/**
	 * Only usable when type is 0, because jmsxTable is otherwise null.
	 */
	public List<?> getJmsxPageTableData() {
		return jmsxTable.getData();
	}
	
	/**
	 * Only usable when type is 1, because ssxdTable is otherwise null.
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
	
	
	private String getName(String name){
		// For example, getName("姓名") returns HTML that shows a red 13px asterisk, a non-breaking
		// space, and then 姓名.
		name = "<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;"+name+"</body></html>";
		return name;
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public int[] getColumnWidths() {
		return columnWidths;
	}

}
