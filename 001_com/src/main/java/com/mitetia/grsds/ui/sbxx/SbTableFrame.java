/*
 * Builds a tax-filing data panel that shows either the domestic or the foreign paged table, chosen
 * by the type passed to the constructor. Above the table sits a two-row header: search controls
 * and a button bar. The constructor stores the sizes and type, creates the SbxxLrMgr listener,
 * then builds the search row, the button row and finally the table, so both listeners exist before
 * any button is wired. Button clicks reach SbHeadButtonMgr or SbxxLrMgr as action commands, and a
 * double-clicked row opens an edit dialog on its GSmxjsVO. Choosing an income item refills the
 * sub-item combo from GrsdsUtil's list, and getters expose the combos, input field, tables and
 * column data to other classes.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Listens to its own income-item combo through ItemListener; itemStateChanged acts only on events
 * whose source is pmCom.
 */
public class SbTableFrame extends JPanel implements ItemListener{

	private static final long serialVersionUID = 7963700683276489432L;

	private SbxxFrame frame;
	/**
	 * 0 builds the domestic table and 1 the foreign one; any other value builds neither, which
	 * leaves gnTable, gwTable, columnNames and columnWidths null.
	 */
	private int type;
	
	/**
	 * Preferred panel size; width is also reused as the preferred width of the search row, the
	 * button row and the header panel.
	 */
	private int width;
	private int height;
	
	private JPanel searchEc;
	private JPanel butEc;
	private JPanel northEc;
	private JPanel tableEc;

	private JMapComboBox srlxCom;
	private JMapComboBox pmCom; // 所得项目
	private JMapComboBox pmzmCom; // 所得子项目
	private JCTextField czinput;
	
	private JMButton czBut;
	private JMButton bzBut;
	private JMButton sbtjszBut;
	
	private JMPageTable gnTable;  //国内 表格
	private JMPageTable gwTable; //国外 表格
	/**
	 * Header labels and widths of whichever table this panel built, returned to callers through
	 * getColumnNames and getColumnWidths.
	 */
	private String columnNames[];
	private int columnWidths[];

	private SbxxLrMgr mgr2;// 导入、导出、查询事件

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
	 * @param frame
	 * @param type 0->国内;1->国外
	 * @param width 面板宽
	 * @param height 面板高
	 */
	public SbTableFrame(SbxxFrame frame,int type,int width,int height){
		
		this.frame = frame;
		// type must be stored before initUI runs, because initButUI passes it to SbHeadButtonMgr.
		this.type = type;
		this.width = width;
		this.height = height;
		
		setLayout(new BorderLayout(0, 5));

		this.setPreferredSize(new Dimension(width,height));

		// Created before initUI because the search and button rows register mgr2 as their action
		// listener while they are built; creating it later would register null.
		mgr2 = new SbxxLrMgr(this);

		initUI(type); //初始化界面
	}
	
	private void initUI(int type) {
		
		// Both rows must exist before northEc adds them; the header panel has a fixed preferred
		// height of 70 pixels.
		initCzUI();  //初始化查询面板
		initButUI();  //初始化功能按钮栏
		
		northEc = new JPanel();
		northEc.setLayout(new BorderLayout(0, 5));
		northEc.setPreferredSize(new Dimension(width, 70));

		northEc.add(searchEc, BorderLayout.NORTH);
		northEc.add(butEc, BorderLayout.CENTER);
		
		add(northEc, BorderLayout.NORTH);
		
		// Placed in CENTER so the table takes the space left under the header.
		initTableUI(type);  //初始化表格

	}
	
	/**
	 * 初始化表格界面
	 */
	private void initTableUI(int type) {
		
		if(type == 0){
			//国内
			add(initGnTablePane(),BorderLayout.CENTER);
			// When the application type is "1", the second column is squeezed to zero by pinning
			// its minimum, maximum and current width to 0. The column stays in the model, so its
			// getter at index 1 still supplies a value.
			if(GrsdsCurrentUser.getAppType().equals("1")){
				//隐藏第2列  （是否明细申报）
				TableColumn gntc = gnTable.getTable().getTableHeader().getColumnModel().getColumn(1);
				gntc.setMaxWidth(0); 
				gntc.setMinWidth(0);
				gntc.setWidth(0);
				
			    gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
			    gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);		    
			}
			
			gnTable.getTable().getTableHeader().setReorderingAllowed(false);// 禁止拖动方法
			
		}else if(type == 1){
			//国外
			add(initGwTablePane(),BorderLayout.CENTER);
			if(GrsdsCurrentUser.getAppType().equals("1")){
				//隐藏第2列  （是否明细申报）
				TableColumn gwtc = gwTable.getTable().getTableHeader().getColumnModel().getColumn(1);
				gwtc.setMaxWidth(0); 
				gwtc.setMinWidth(0);
				gwtc.setWidth(0);
				
			    gwTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
			    gwTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);		    
			}
			
			gwTable.getTable().getTableHeader().setReorderingAllowed(false);// 禁止拖动方法
		}
		
	}
	
	/**
	 * 国内申报表格
	 */
	private EmptyComponent initGnTablePane() {

		EmptyComponent gntablePane = new EmptyComponent();
		gntablePane.setLayout(new BorderLayout());

		gnTable = new JMPageTable();
		gnTable.getTable().setRowSelectionAllowed(true); // 可选择行
		gnTable.getTable().setRowHeight(40);

		// Names, classes, getter names, widths and width modes are parallel arrays indexed by
		// column, so entry i of each describes the same column. Adding or moving a column means
		// editing all five together. getName adds a red asterisk to the wrapped headers.
		String[] columns_name = new String[] {  	"序号  ",
			getName("是否明细申报"),getName("姓名"),getName("证件类型"),getName("证件号码"), //5
			getName("所得项目"),"所得子目","所得期",getName("收入所属期起"),getName("收入所属期止"),	//5
			"含税收入额",getName("收入额"),"免税所得","基本养老保险费","基本医疗保险费","失业保险费","住房公积金","财产原值","允许扣除的税费","其他扣除额","合计",  //10
			"法定减除费用","准予扣除的捐赠额",getName("税款负担方式"),"雇主负担比例","雇主负担税额","应纳税所得额","税率%","速算扣除数",  // 8
			"应纳税额","减免税额","应扣缴税额","已扣缴税额","应补（退）税额","本年累计已纳税额","计税结果"
			
		};

		Class<?>[] columnsClass = new Class[columns_name.length]; // 列中的数据类型
		for (int i = 0; i < columnsClass.length; i++) {
			
			// Every column is given GrsdssbRowRenderer as its class.
			columnsClass[i] = GrsdssbRowRenderer.class;	
			
		}

		// Each getter name pairs with the header at the same index; for example, 姓名 at index 2
		// pairs with getZwxm.
		String[] getMethodsName = new String[] { "getId","getSfmxsb",
				"getZwxm", "getSfzmlbmc", "getSfzmhm","getSdxmmc",
				"getSdxmzmmc", "getSdqj", "getSrssqq",
				"getSrssqz", "getHssreje", "getSrze", "getMssre",
				"getJbyanglaobxje",  "getJbyiliaobxje",  "getSybxje", 
				"getZfgjjje", "getCcyzje", "getYxkcfye", "getQtje",
				"getHjje", "getFdjcfye", "getZykcjze", "getFdfsmc",
				"getGzfdbl", "getGzfdse", "getYingnssde", "getSl",
				"getSskcsje", "getYingnseje", "getPzjmje",
				"getYingkjse", "getYikjse", "getBqybtseje", "getBnljynse",
				"getJsjg"
			};

		
		int[] columnsWidth = new int[] {50,100,100,140,130,	
				190,250,100,110,110,
				90,50,50,120,120,90,90,50,
				120,130,50,100,130,220,
				100,100,100,50,90,50,50,90,
				90,120,150,250};
		// 表格中每列的宽模式（一般不变）
		int[] columnsWidthModel = new int[] {1,3,3,3,3,
				3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,
				3,3
		};

		// Multiple-interval selection lets several rows be picked by dragging or Ctrl-click, which
		// the delete button's tooltip relies on.
		gnTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		gnTable.setPageRows(20);
		// gnTable is already assigned at this point, so the initial data is whatever the newly
		// created table's getData returns.
		gnTable.setTableModel(columns_name, columnsClass, getMethodsName,	getGnPageTableData());
		gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Both table initializers write these fields, but only one of them runs per panel, so the
		// fields describe that panel's table.
		columnNames = columns_name;
		columnWidths = columnsWidth;

		gntablePane.add(gnTable, BorderLayout.CENTER);

		// 初始化表格事件
		initGnTableAction();

		return gntablePane;
	}
		
	/**
	 * 表格事件
	 */
	private void initGnTableAction() {
		gnTable.getTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {

						int row = gnTable.getTable().getSelectedRow();
						
						if (row < 0) {
							return;
						}
					}
				});

		//双击查询明细  （进入更新界面）
		gnTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double click acts. getSelectedRow is negative when no row is selected,
				// and the handler then does nothing.
				if (e.getClickCount() == 2) {
					int row =gnTable.getTable().getSelectedRow();
					if(row <0){
						return;
						
					}else{
						// The selected row object is cast to GSmxjsVO, so every row put into this
						// table must be of that type.
						GSmxjsVO vo = (GSmxjsVO)gnTable.getModel().getSelectedRowData();
						new AddGnSbxxDialog(frame,1,vo).setVisible(true);
					}	
				}
			}
		});
	}
	
	/**
	 * 国外申报表格
	 */
	private EmptyComponent initGwTablePane() {

		EmptyComponent gwtablePane = new EmptyComponent();
		gwtablePane.setLayout(new BorderLayout());

		gwTable = new JMPageTable();
		gwTable.getTable().setRowSelectionAllowed(true); // 可选择行
		gwTable.getTable().setRowHeight(40);

		// Follows the same parallel-array rule as the domestic table. It adds columns for
		// nationality, residence, work days and the split between domestic and foreign payers, so
		// each getter below must keep the index of its header.
		String[] columns_name = new String[] {  	"序号  ",
			getName("是否明细申报"),getName("中文姓名"),getName("英文姓名"),getName("证件类型"),getName("证件号码"), //6
			getName("国籍"),"是否税收协定国",getName("境内是否有居所"),getName("职务"),getName("在华居住情况"),  //5
			getName("本月在华工作天数"),getName("本月境外工作天数"),getName("一次离境最长天数"),  //3
			getName("所得项目"),"所得子目",getName("所得期"),getName("收入所属期起"),getName("收入所属期止"), //5
			"含税收入额境内企业支付","含税收入额境外企业支付","含税收入总额","收入额境内企业支付","收入额境外企业支付","收入总额","免税所得", //7
			"基本养老保险费","基本医疗保险费","失业保险费","住房公积金","财产原值","允许扣除的税费","其他扣除额","合计", //8
			"法定减除费用","准予扣除的捐赠额",getName("税款负担方式"),"雇主负担比例","雇主负担税额","原国应纳税额","应纳税所得额","税率%",  // 8
			"速算扣除数","应纳税额","减免税额","应扣缴税额","已扣缴税额","应补（退）税额","本年累计已纳税额","计税结果"
			
		};

		Class<?>[] columnsClass = new Class[columns_name.length]; // 列中的数据类型
		for (int i = 0; i < columnsClass.length; i++) {
			
			columnsClass[i] = GrsdssbRowRenderer.class;	
			
		}

		// Index 39 pairs 原国应纳税额 with getYgyingnse, placed just before 应纳税所得额 and getYingnssde.
		String[] getMethodsName = new String[] { "getId","getSfmxsb",
				"getZwxm", "getYwxm","getSfzmlbmc","getSfzmhm",
				"getGjmc", "getSfssxdgmc", "getJnsfyjsmc",
				"getZwmc","getZhjzqkmc",
				"getByzhgzts",  "getByjwgzts",  "getYcljzcts",
				"getSdxmmc","getSdxmzmmc",
				"getSdqj", "getSrssqq", "getSrssqz",
				"getJnhssreje", "getJwhssreje", "getHssreje",
				"getSrjnqyzf", "getSrjwqyzf", "getSrze", "getMssre", // 境内企业支付、境外企业支付
				"getJbyanglaobxje",  "getJbyiliaobxje",  "getSybxje", 
				"getZfgjjje", "getCcyzje", "getYxkcfye", "getQtje",
				"getHjje", "getFdjcfye", "getZykcjze", "getFdfsmc",
				"getGzfdbl", "getGzfdse", "getYgyingnse", "getYingnssde",  //原国、现国
				"getSl",
				"getSskcsje", "getYingnseje", "getPzjmje",
				"getYingkjse", "getYikjse", "getBqybtseje", "getBnljynse",
				"getJsjg"
			};

		
		int[] columnsWidth = new int[] {50,100,100,100,140,130,
				100,120,120,100,350,
				130,130,130,190,220,
				100,100,100,150,150,100,
				140,140,100,100,110,110,100,100,100,
				110,100,100,100,120,220,
				100,100,100,100,100,100,100,100, 100,
				100,120,150,200};
		
		int[] columnsWidthModel = new int[] {1,3,3,3,3,3,
				3,3,3,3,3,
				3,3,3,3,3,
				3,3,3,3,3,3,
				3,3,3,3,3,
				3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3
		};

		gwTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		gwTable.setPageRows(20);
		gwTable.setTableModel(columns_name, columnsClass, getMethodsName, getGwPageTableData());
		gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		columnNames = columns_name;
		columnWidths = columnsWidth;

		gwtablePane.add(gwTable, BorderLayout.CENTER);

		// 初始化表格事件
		initGwTableAction();

		return gwtablePane;
	}
		
	/**
	 * 国外表格事件
	 */
	private void initGwTableAction() {
		gwTable.getTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {

						int row = gwTable.getTable().getSelectedRow();
						
						if (row < 0) {
							return;
						}
					}
				});

		// 双击查询明细  （进入更新界面）
		gwTable.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					int row =gwTable.getTable().getSelectedRow();
					if(row <0){
						return;
						
					}else{
						// Same flow as the domestic table, but it opens AddGwSbxxDialog with the
						// same arguments.
						GSmxjsVO vo = (GSmxjsVO)gwTable.getModel().getSelectedRowData();
						new AddGwSbxxDialog(frame,1,vo).setVisible(true);
					}
					
				}
			}
		});
	}

	
	/**
	 * 功能按钮栏
	 */
	private void initButUI() {

		// The clear, add, edit, delete, batch-edit, template and employee-import commands go to
		// this manager. The import, export, condition-setting, help and search commands go to
		// mgr2.
		SbHeadButtonMgr mgr = new SbHeadButtonMgr(frame,type);

		butEc = new JPanel();
		butEc.setPreferredSize(new Dimension(width, 35));
		butEc.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		butEc.setLayout(new LineLayout(10, 10, 10, 0, 0, 10, 10, 0));
		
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
		
		JMButton bjh = new JMButton("编辑行");
		bjh.setPreferredSize(new Dimension(60, 25));
		bjh.setActionCommand("EDITROW");
		bjh.addActionListener(mgr);
		
		JMButton sch = new JMButton("删除行");
		sch.setToolTipText("支持鼠标拖动选中多行删除，也可按住Ctrl键逐条选中后删除。");
		sch.setActionCommand("DELETEROW");
		sch.addActionListener(mgr);
		sch.setPreferredSize(new Dimension(60, 25));
		
		JMButton xzmb = new JMButton("下载模版");
		xzmb.setActionCommand("XZMB");
		xzmb.setPreferredSize(new Dimension(60, 25));
		xzmb.addActionListener(mgr);
		
		JMButton drsj = new JMButton(getBoldFont("导入数据"));
		drsj.setPreferredSize(new Dimension(80, 25));
		drsj.setActionCommand("DRSJ");
		// Unlike the other data buttons, DRSJ is handled by mgr2.
		drsj.addActionListener(mgr2);
		//导入数据 弹出菜单
		final JCPopupMenu popmenu = new JCPopupMenu();
		final JCMenuItem drygxxItem = new JCMenuItem("导入员工信息");
		drygxxItem.setActionCommand("DRYGXX");
		drygxxItem.addActionListener(mgr);
		final JCMenuItem drxlsItem = new JCMenuItem("导入EXCEL模版");
		final JCMenuItem drwqsjItem = new JCMenuItem("导入往期数据");
		popmenu.add(drygxxItem);
		popmenu.add(drxlsItem);
		popmenu.add(drwqsjItem);
		
		JMButton plxg = new JMButton("批量修改");
		plxg.setToolTipText("可批量修改某一列内容");
		plxg.setActionCommand("PLXG");
		plxg.addActionListener(mgr);
		plxg.setPreferredSize(new Dimension(60, 25));
		
		JMButton dcsj = new JMButton("导出数据");
		dcsj.setPreferredSize(new Dimension(60, 25));
		dcsj.setActionCommand("DCSJ");
		dcsj.addActionListener(mgr2);
		
		JCLabel smxx = new JCLabel(getBoldFont("友情提醒：请点击【导入数据】或【添加行】按钮准备申报数据。"));
		smxx.setPreferredSize(new Dimension(450, 25));
		smxx.setHorizontalAlignment(JCLabel.RIGHT);
		smxx.setForeground(Color.RED);	
		
		//申报条件设置
		sbtjszBut = new JMButton("申报条件设置");
		sbtjszBut.setPreferredSize(new Dimension(80, 25));
		sbtjszBut.addActionListener(mgr2);
		sbtjszBut.setActionCommand("SBTJSZ");
		
		bzBut = new JMButton("帮助");
		bzBut.setPreferredSize(new Dimension(60, 25));
		bzBut.addActionListener(mgr2);
		// Swing ignores clicks that come within 1000 ms of the last one, so a quick repeated click
		// on 帮助 fires one action.
		bzBut.setMultiClickThreshhold(1000l);
		bzBut.setActionCommand("HELP");
		
		// Buttons added with "Start" are laid out in the order added; the two added with "End" are
		// grouped apart from them.
		butEc.add(drsj,"Start");
		butEc.add(qksj,"Start");
		butEc.add(plxg,"Start");
		butEc.add(tjh,"Start");
		butEc.add(bjh,"Start");
		butEc.add(sch,"Start");
		butEc.add(dcsj,"Start");
		butEc.add(xzmb,"Start");
		butEc.add(sbtjszBut,"End");
		butEc.add(bzBut,"End");
	}
	
	
	/**
	 * 查询事件面板
	 */
	private void initCzUI() {
		
		searchEc = new JPanel();
		searchEc.setPreferredSize(new Dimension(width, 35));
		searchEc.setBackground(Color.WHITE);
		searchEc.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		searchEc.setLayout(new LineLayout(10, 10, 10, 4, 0, 10, 10,0));
		
		JCLabel czlxlabel = new JCLabel("请选择查找类型:");
		czlxlabel.setHorizontalAlignment(JCLabel.RIGHT);
		czlxlabel.setPreferredSize(new Dimension(90,25));
		searchEc.add(czlxlabel,"Start");
		
		
		srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(115, 25));
		Vector<Object> srlxData = new Vector<>();
		// Each entry is a one-key map from key to label: key "0" is labelled name and key "1"
		// identity document number. Other classes read the chosen entry through getSrlxCom.
		HashMap<String , String> map = new HashMap<>();
		map.put("0","姓名");
		srlxData.add(map);
		 map = new HashMap<>();
		map.put("1","身份证明号码");
		srlxData.add(map);
		
		srlxCom.updateData(srlxData);
		srlxCom.setSelectedIndex(0);
		searchEc.add(srlxCom,"Start");
		
		czinput = new JCTextField();
		czinput.setPreferredSize(new Dimension(115,25));
		searchEc.add(czinput,"Start");
		
		//所得项目
		JCLabel pmlabel = new JCLabel("请选择所得项目：");//选择项目
		pmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		pmlabel.setPreferredSize(new Dimension(100,25));
		searchEc.add(pmlabel,"Start");
	
		pmCom = new JMapComboBox();
		pmCom.setPreferredSize(new Dimension(220, 25));
		Vector<Map<String, String>> pmData = new Vector<>();
		HashMap<String , String> pmmap = new HashMap<>();
		// The "-1" entry heads the list and is selected by default. itemStateChanged treats it as
		// no item chosen and leaves the sub-item combo as it is.
		pmmap.put("-1"," -- 所有 -- ");
		pmData.add(pmmap);
		pmData.addAll(GrsdsUtil.sdxmpmzmVector);
		// The listener is attached before the data is loaded, so selection changes made here can
		// reach itemStateChanged. Index 0 is the "-1" entry, which that method ignores.
		pmCom.addItemListener(this);
		pmCom.updateData(pmData);
		pmCom.setSelectedIndex(0);
		searchEc.add(pmCom,"Start");
		//所得子项目
		JCLabel pmzmlabel = new JCLabel("请选择所得子目：");
		pmzmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		pmzmlabel.setPreferredSize(new Dimension(100,25));
		searchEc.add(pmzmlabel,"Start");
	
		pmzmCom = new JMapComboBox();
		pmzmCom.setPreferredSize(new Dimension(170, 25));
		Vector<Object> pmzmData = new Vector<>();
		HashMap<String , String> pmzmmap = new HashMap<>();
		// Holds only the "-1" placeholder until an item chosen in pmCom refills it.
		pmzmmap.put("-1"," -- 子目 -- ");
		pmzmData.add(pmzmmap);
		pmzmCom.updateData(pmzmData);
		pmzmCom.setSelectedIndex(0);
		searchEc.add(pmzmCom,"Start");				
	
		
		czBut = new JMButton("查询(F3)");
		czBut.setPreferredSize(new Dimension(60,25));
		czBut.addActionListener(mgr2);
		// With a 1 ms threshold, practically every click on 查询 fires its CZXX action.
		czBut.setMultiClickThreshhold(1l);
		czBut.setActionCommand("CZXX");
		searchEc.add(czBut,"Start");
		


	}
	
	public JCTextField getCzinput() {
		return czinput;
	}

	public JMapComboBox getSrlxCom() {
		return srlxCom;
	}
	
	/**
	 * Returns the domestic table's rows; gnTable exists only on a panel built with type 0.
	 */
	public List<?> getGnPageTableData() {
		//国内纳税申报
		return gnTable.getData();
	}
	
	/**
	 * Returns the foreign table's rows; gwTable exists only on a panel built with type 1.
	 */
	public List<?> getGwPageTableData(){
		//国外
		return gwTable.getData();
	}
	
	public JMPageTable getGnTable() {
		return gnTable;
	}
	

	public JMPageTable getGwTable() {
		return gwTable;
	}

	/**
	 * html添加色彩
	 */
	private String getName(String name){
		// Wraps the label in HTML with a red asterisk and a non-breaking space in front, so "姓名"
		// shows as a red * followed by 姓名.
		name = "<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;"+ name+"</body></html>";
		return name;
	}


	// 所得项目
	public JMapComboBox getPmCom() {
		return pmCom;
	}

	public void setPmCom(JMapComboBox pmCom) {
		this.pmCom = pmCom;
	}


	// 所得项目子项
	public JMapComboBox getPmzmCom() {
		return pmzmCom;
	}

	public void setPmzmCom(JMapComboBox pmzmCom) {
		this.pmzmCom = pmzmCom;
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
		// 所得项目选择
		if (e.getSource() == pmCom) {
			
			// Only SELECTED events act. The DESELECTED event that comes with each change is
			// skipped, so the sub-item list is rebuilt once per choice.
			if(e.getStateChange() == ItemEvent.SELECTED){
				String dm = pmCom.getSelectedKey();
				if(!dm.equals("-1")){
					// Item keys must contain "|", because the part after the first "|" is compared
					// with each sub-item's getSdxmdm. A key such as "x|y" compares against "y"; a
					// key without "|" throws ArrayIndexOutOfBoundsException here.
					String sdxm = dm.split("\\|")[1]; 
					Vector<Map<String, String>> zspmzmVector = new Vector<>(); 
					for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
						// Each matching sub-item becomes a one-entry map from its code to its
						// name, the format the combo uses. Matches keep their order in
						// GrsdsUtil.sdxmpmzmList.
						Map<String , String> map = new HashMap<>();
						if(zm.getSdxmdm().equals(sdxm)){
							map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
							zspmzmVector.add(map);
						}
					}
					// The new list replaces the earlier one, including the "-1" placeholder, so
					// the sub-item combo then holds only real sub-items.
					pmzmCom.updateData(zspmzmVector);
					pmzmCom.setSelectedIndex(0);
				}
			}
		}
	}
	
	/**
	 * html 加粗
	 */
	private String getBoldFont(String content){
	    // Wraps the text in HTML that renders it bold at 11px; it is used for the 导入数据 button
	    // label and the red reminder label.
	    content = "<html><body><span style='font-weight:bold;font-size:11px'>"+content+"</span></body></html>";
	    return content;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller's changes alter the panel's own
	 * array.
	 */
	public String[] getColumnNames() {
		return columnNames;
	}

	public int[] getColumnWidths() {
		return columnWidths;
	}

}
