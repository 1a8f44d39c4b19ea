/*
 * Shows the enterprise records returned by QyxxDAO.queryQyxxList in a maximized frame, with a
 * toolbar above a paged table. Toolbar buttons send their action commands to a QyxxdjMgr built
 * with this frame. A double-click on a row opens AddQyxxFrame on that row's NfGsQyxx; AddQyxxMgr
 * saves the record and then reloads the list through getFrame().loadData(). The constructor order
 * matters: the manager exists before the buttons that listen to it, and the table exists before
 * loadData fills it.
 */
package com.mitetia.grsds.ui.qyxx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.dao.qyxx.QyxxDAO;
import com.mitetia.grsds.db.model.NfGsQyxx;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class QyxxdjFrame extends JCFrame{
	private static final long serialVersionUID = -5163569232225541947L;
	private Logger log = Logger.getLogger(this.getClass()); //log4j日志
	private EmptyComponent panel; // 主容器
	private JPanel barPane;// 按钮bar容器
	public JMPageTable pageTable;
	private QyxxdjMgr mgr;
	private GrsdsAPP grsdsapp;
	private EmptyComponent qxxxPane;
	
	public QyxxdjFrame(GrsdsAPP grsdsapp) {
		this.grsdsapp = grsdsapp;
		setTitle("企业信息登记");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setResizable(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		toFront();
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());
		setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame()
				.getImageDisplayMode());
		
		panel = new EmptyComponent();
		panel.setLayout(new BorderLayout());
		
		// Created before initPanel, because that method registers this manager as the listener of
		// the add, edit and online-fetch buttons.
		mgr = new QyxxdjMgr(this,grsdsapp);
		initPanel();
		initTablePane();
		add(panel,BorderLayout.NORTH);
		// qxxxPane is created inside initTablePane, so that call must come before this add.
		add(qxxxPane,BorderLayout.CENTER);
		// loadData needs pageTable, which initTablePane has already created at this point.
		loadData();
	}
	
	/**
	 * 操作按钮面板
	 */
	private void initPanel() {
		// 容器面板
		barPane = new JPanel(); // 执行操作按钮
		barPane.setBackground(new Color(247, 247, 247)); // 内容背景颜色
		barPane.setMinimumSize(new Dimension(900, 30));
		barPane.setLayout(new LineLayout(5, 10, 5, 5, 5, 0, 0, 0));
		barPane.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0,
				Color.LIGHT_GRAY)); // 边框线

		JCLabel qskssq = new JCLabel("请选择输入类型：");
		qskssq.setHorizontalAlignment(SwingConstants.RIGHT);
		qskssq.setPreferredSize(new Dimension(-1, 23));
		barPane.add(qskssq, "Start"); // 第一行，左边对齐

		// 添加按钮
		JMButton addBtn = new JMButton("新增行");
		addBtn.setPreferredSize(new Dimension(80, 25));
		addBtn.setActionCommand("ADDQYXX");
		addBtn.addActionListener(mgr);
		// 编辑按钮
		JMButton modBtn = new JMButton("编辑行");
		modBtn.setPreferredSize(new Dimension(80, 25));
		modBtn.setActionCommand("BJQYXX");
		modBtn.addActionListener(mgr);
		// 删除按钮
		JMButton delBtn = new JMButton("删除行");
		delBtn.setPreferredSize(new Dimension(80, 25));
		// 在线获取按钮
		JMButton drBtn = new JMButton("在线获取");
		drBtn.setPreferredSize(new Dimension(80, 25));
		drBtn.setActionCommand("ONLINEGET");
		drBtn.addActionListener(mgr);
		//导出按钮
		JMButton dcBtn = new JMButton("导出");
		dcBtn.setPreferredSize(new Dimension(80, 25));

		barPane.add(addBtn, "Start");
		barPane.add(delBtn, "Start");
		barPane.add(modBtn, "Start");
		barPane.add(dcBtn, "Start");
		barPane.add(drBtn, "Start");
		panel.add(barPane,BorderLayout.SOUTH); //把面板加入主容器
	}
	
	private void initTablePane()
	{
		qxxxPane = new EmptyComponent();
		qxxxPane.setLayout(new BorderLayout());
		
		// 页面表格
		pageTable = new JMPageTable();
		pageTable.getTable().setRowSelectionAllowed(true);
		pageTable.getTable().setRowHeight(36);
		
		// These arrays and the two width arrays are matched by position, each with 19 entries.
		// Column 5, headed 主管征收机关, reads getZgzsjgdm, and the first column, 序号, shows the record
		// id from getId. Adding or moving a column means editing all five arrays together. Only
		// the six headers passed through getName carry the red asterisk.
		String[] columns_name = {"序号  ", getName("企业名称"), getName("登记序号"), getName("纳税人识别号"), getName("税务登记证号"), getName("主管征收机关"),"主管税务机关", getName("实际经营地址"), "邮政编码", "在职人员总数", "企业社保号", "注册类型","法人代表", "会计主管","办税员", "联系电话", "注册地址", "开户银行","银行账号"};
		Class[] columnsClass = new Class[19]; 
		for (int i = 0 ; i < columnsClass.length ; i ++) columnsClass[i] = RowCenterRenderer.class;
		String[] getMethodsName={"getId","getNsrmc","getDjxh","getNsrsbh","getSwdjzhm","getZgzsjgdm","getZgswjgdm","getSjjydz","getYzbm","getZzryzs","getQyshbzh","getZclx","getFrdb","getKjzg","getBsy","getLxdh","getZcdz","getKhyh","getYhzh"};
		pageTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		pageTable.setRefreshVisible(false);
		int[] columnsWidth = {40, 160, 160, 160, 160, 160,160,160,80,100,100,60,60,60,60,60,60,60,60};
		int[] columnWidthModel = {1,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};
		pageTable.setColumnsWidthData(columnsWidth, columnWidthModel); 
		initTableAction(); //初始化表格操作事件
		pageTable.setObject(this, "getPageTableData");
		qxxxPane.add(pageTable, BorderLayout.CENTER);
	}
	
	private void initTableAction() {
		pageTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double-click with a selected row opens the editor; the row data can be
				// cast to NfGsQyxx because loadData fills the table with that type.
				if (e.getClickCount() == 2) {
					if(pageTable.getTable().getSelectedRow() >= 0){
						NfGsQyxx vo = (NfGsQyxx)pageTable.getModel().getSelectedRowData();
						try
						{
							// Passing the existing record makes AddQyxxMgr read the form into this
							// same object, so its positive id sends the save down the update path
							// rather than insert. A failure while building the dialog is printed
							// and goes no further.
							new AddQyxxFrame(QyxxdjFrame.this, vo);//弹出添加企业信息界面
						}
						catch (Exception e2)
						{
							e2.printStackTrace();
						}
					}
				}
			}
		});
	}
	
	public void loadData()
	{
		// Public so that the save path in AddQyxxMgr can refresh the list after a successful save.
		List<NfGsQyxx> qyxxlist = QyxxDAO.queryQyxxList(null);
		pageTable.setPageData(qyxxlist);
	}
	
	/**
	 * Wraps a header in HTML with a red asterisk in front. For example, "企业名称" becomes
	 * "<html><body><span …>*</span>&nbsp;企业名称</body></html>".
	 */
	private String getName(String name) {
		// Swing renders label text that begins with <html> as HTML, which is what makes the
		// asterisk appear red in the header.
		name = "<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;"
				+ name + "</body></html>";
		return name;
	}
}
