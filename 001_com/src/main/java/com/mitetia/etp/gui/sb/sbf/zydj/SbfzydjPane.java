/*
 * Builds the Swing pane for entering social-insurance staff addition (增员) records, keeps them in a
 * paged table, and submits them. Rows come from the add and modify dialogs, from the second
 * constructor's list, or from drSbExcel. drSbExcel parses a spreadsheet produced by dcZjymbProcess
 * and marks each row as passed or failed in JyBj, with messages in JySm. Button commands reach
 * actionPerformed, which runs long tasks in a LoadingWorker called by method name. doSbfzytj
 * refuses empty, oversized or failing data, then turns the rows into XML and passes them to the
 * signing frame. The table's data list, the chosen import file and the submit worker are instance
 * state shared between these steps.
 */
package com.mitetia.etp.gui.sb.sbf.zydj;

import com.aspose.cells.Row;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdGl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.bcpz.BcpzFrame;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil;
import com.mitetia.etp.gui.pzmanage.util.SbfzydjBcpz;
import com.mitetia.etp.gui.sb.sbf.SbfDrmbCwxxUtil;
import com.mitetia.etp.gui.sb.sbf.SbfHeadMsgComponent;
import com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo;
import com.mitetia.etp.gui.sb.sbf.wb.SbglToolkit;
import com.mitetia.etp.gui.sb.sbf.wb.SbsbTookit;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.JMPageTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;

import craky.componentc.JCCheckBox;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Extends EmptyComponent and is the ActionListener of every button it creates, dispatching on the
 * action command string.
 */
public class SbfzydjPane extends EmptyComponent implements ActionListener {
	
	private static final long serialVersionUID = -6521130147475135459L;
	/**
	 * Owning dialog; used as the parent of message boxes and file dialogs, and disposed after
	 * submission or on close.
	 */
	private SbfzydjFrame frame;
	private Logger log = Logger.getLogger(SbfzydjPane.class);
	/**
	 * Top area holding the header info, the button bar and the query strip, built by initPanel.
	 */
	private EmptyComponent panel; 
	private JPanel menuBar; 	//菜单栏按钮组件
	
	private JMButton 	tjBut, 	//添加
						xgBut, 	//修改
						drBut, 	//导入模板
						xzBut, 	//下载模板
						scBut;	//删除

	/**
	 * Query strip; a one-row grid that initCxPane fills with its search row.
	 */
	private JPanel 		cxPane; //查询
	private JCTextField cxxmText;//查询条件姓名文本框
	private JCLabel		msgLabel;//提示信息
	private JMapComboBox cxzjlxCom; 	//证件类型下拉框
	private JCTextField cxzjhmText;		//证件号码文本框
	private JMButton 	cxBut, 	//查询按钮
						tjbcBut; //签名并提交
	private JCCheckBox[] tbztCbx;//增减员状态
	
	private EmptyComponent tablePane;//表格组件
	private JMPageTable  table;//表格

    /**
     * Row being modified; set on double-click or by the modify button before SbfzySingleDialog
     * opens, and exposed through getXgdata.
     */
    private ZyRequestVo xgdata = null;//修改的增减员
    
    /**
     * Static, so shared by every instance of the pane; in this class only xbData is assigned, by
     * initSbfDmData.
     */
    public static Vector<Object> zjlxData;	//证件类型数据
    public static Vector<Object> rzztData; 	//任职状态数据
    public static Vector<Object> zyData;  	//险种数据：基本养老。。。
    public static Vector<Object> zwData;  	//职务数据
    public static Vector<Map<String,String>> xbData;//性别数据
    public static Vector<Object> ygfsData;//用工形式数据
    public static Vector<Object> pzsdfsData;//批准设定方式    
    
    /**
     * Backing list for the table's page data; getPageTableData creates it lazily, and the second
     * constructor seeds it.
     */
    public List<ZyRequestVo> zyvos;
    /**
     * Counterpart list served by getErrPageTableData, created lazily in the same way.
     */
    public List<ZyRequestVo> zyerrvos;
    
    /**
     * Import file chooser; the import branch of actionPerformed sets it before starting the worker
     * that runs drSbExcel, which reads the selected path from it.
     */
    private JMFileDialog file;
    
    /**
     * Worker of the submit action only. doSbfzytj hides and reshows it and passes its label on, so
     * this field has to be set by the ETP_XXWH_TJSJ branch before doSbfzytj runs.
     */
    private LoadingWorker dcloading;
    
	/**
	 * Builds the gender list, then the top area, then the table, whose first page comes from
	 * getPageTableData and so starts from a new empty list.
	 */
	public SbfzydjPane(SbfzydjFrame frame){
	   super(); 
	   this.frame = frame;
	   this.setLayout(new BorderLayout());
	   this.setBorder(new EmptyBorder(0,2,2,2));	    

	   //initial dropdown
	   initSbfDmData();	    

	   panel = new EmptyComponent();
	   panel.setLayout(new BorderLayout());
	   
	   initPanel();
	   
	   tablePane = new EmptyComponent();
	   tablePane.setLayout(new BorderLayout());
	   initTablePane();
	   
	   this.add(panel, BorderLayout.NORTH);
	   this.add(tablePane, BorderLayout.CENTER);	    
	   
	   this.setVisible(true);
	}

	/**
	 * Same build as the other constructor, but zyvos is assigned before initTablePane, so the
	 * table's first page shows the given rows.
	 */
	public SbfzydjPane(SbfzydjFrame frame,List<ZyRequestVo> zyvos){
		   super(); 
		   this.frame = frame;
		   this.setLayout(new BorderLayout());
		   this.setBorder(new EmptyBorder(0,2,2,2));	    
		   this.zyvos = zyvos;
		   //initial dropdown
		   initSbfDmData();	    

		   panel = new EmptyComponent();
		   panel.setLayout(new BorderLayout());
		   
		   initPanel();
		   
		   tablePane = new EmptyComponent();
		   tablePane.setLayout(new BorderLayout());
		   initTablePane();
		   
		   this.add(panel, BorderLayout.NORTH);
		   this.add(tablePane, BorderLayout.CENTER);	    
		   
		   this.setVisible(true);
		}
	
	/**
	 * Stacks three parts in panel: the shared header component at the top, the button bar in the
	 * middle and the query strip at the bottom; the strip's one-row GridLayout makes each added
	 * row fill its width.
	 */
	private void initPanel(){	   
	   menuBar = new JPanel();
	   menuBar.setBackground(new Color(247,247,247));
	   menuBar.setLayout(new LineLayout(5,0,0,0));
	   menuBar.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.LIGHT_GRAY));
	   initMenuBar();//init menu bar component
	   EmptyComponent infocom = new EmptyComponent();
	   infocom.setLayout(new LineLayout(0, 0, 0, 1));
	   infocom.add(SbfHeadMsgComponent.getComponent(),"StartFill");
	   
	   cxPane = new JPanel();
	   cxPane.setBackground(new Color(247,247,247));
	   cxPane.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.LIGHT_GRAY));
	   cxPane.setLayout(new GridLayout(1,0));//初始化查询条件框

	   panel.add(infocom, BorderLayout.NORTH);
	   panel.add(menuBar, BorderLayout.CENTER);
	   panel.add(cxPane, BorderLayout.SOUTH);
	   
	}	
	
	/**
	 * Lays out 14 fixed columns, then one column per entry of CurrentUser.getHdmap(), then a
	 * result column. With three map entries rowlength is 18: indices 0 to 13 are fixed, 14 to 16
	 * hold the entries and 17 shows the validation message.
	 */
	private void initTablePane(){
		//initial table
		table = new JMPageTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(28);
		table.setPageRows(20);
		int rowlength = 14+CurrentUser.getHdmap().size()+1;//14个固定列+核定项目列+处理结果列
		//columns name
		String[] columns_name = new String[rowlength];
		// TreeSet sorts the keys, so entry columns appear in key order, each titled key|value;
		// dcZjymbProcess sorts its own map's keys the same way for the template header.
		TreeSet hddm = new TreeSet (CurrentUser.getHdmap().keySet());
		Iterator it = hddm.iterator();
		int n = 0;
		while (it.hasNext()){
			  String dm = (String) it.next();	
			  columns_name[14+n] = dm+"|"+CurrentUser.getHdmap().get(dm);
			  n++;
		} 
		for(int i=0; i<columns_name.length; i++){
			switch(i){
				case 0:
					columns_name[i] = "序号";
					break;
				case 1:
					columns_name[i] = "变更原因";
					break;
				case 2:
					columns_name[i] = "国籍";
					break;
				case 3:
					columns_name[i] = "身份证明类别";
					break;
				case 4:
					columns_name[i] = "身份证明号码";
					break;
				case 5:
					columns_name[i] = "姓名";
					break;
				case 6:
					columns_name[i] = "性别";
					break;	
				case 7:
					columns_name[i] = "个人社保号";
					break;	
				case 8:
					columns_name[i] = "出生日期";
					break;
				case 9:
					columns_name[i] = "户籍类别";
					break;	
				case 10:
					columns_name[i] = "用工形式";
					break;
				case 11:
					columns_name[i] = "人员类别";
					break;
				case 12:
					columns_name[i] = "人员状态";
					break;
				case 13:
					columns_name[i] = "缴费工资";
					break;					
			}
			if(i == rowlength-1){
				columns_name[i] = "处理结果" ;
			}	
		}
		
		//columns class
		Class[] columnsClass = new Class[rowlength];
		for(int i=0; i<columnsClass.length; i++){
			// Every column uses the same renderer class.
			columnsClass[i] = SbfZyRowRenderer.class;
		}
		//columns value get method name
		String[] getMethodsName = new String[rowlength];
		// The table reads each cell through the getter named here; entry columns get an empty
		// name, and the last column reads getJySm.
		for(int i=0; i<getMethodsName.length; i++){
			switch(i){
				case 0:
					getMethodsName[i] = "getId";
					break;
				case 1:
					getMethodsName[i] = "getBgyymc";
					break;
				case 2:
					getMethodsName[i] = "getGjmc";
					break;
				case 3:
					getMethodsName[i] = "getSfzmlbmc";
					break;
				case 4:
					getMethodsName[i] = "getSfzmhm";
					break;
				case 5:
					getMethodsName[i] = "getXm";
					break;
				case 6:
					getMethodsName[i] = "getXbmc";
					break;	
				case 7:
					getMethodsName[i] = "getGrsbh";
					break;	
				case 8:
					getMethodsName[i] = "getCsRq";
					break;	
				case 9:
					getMethodsName[i] = "getHjlxmc";
					break;
				case 10:
					getMethodsName[i] = "getYgxsmc";
					break;
				case 11:
					getMethodsName[i] = "getRylbmc";
					break;
				case 12:
					getMethodsName[i] = "getRyztmc";
					break;
				case 13:
					getMethodsName[i] = "getJfgz";
					break;
			}
			if(i == rowlength-1){
				getMethodsName[i] = "getJySm" ;
			}else if(i>=14){
				getMethodsName[i] = "";
			}	
		}
		//columns width
		int[] columnsWidth = new int[rowlength];
		for(int i=0; i<columnsWidth.length; i++){
			switch(i){
				case 0:
					columnsWidth[i] = 50;
					break;
				case 1:
					columnsWidth[i] = 80;
					break;
				case 2:
					columnsWidth[i] = 80;
					break;
				case 3:
					columnsWidth[i] = 100;
					break;
				case 4:
					columnsWidth[i] = 130;
					break;
				case 5:
					columnsWidth[i] = 80;
					break;
				case 6:
					columnsWidth[i] = 80;
					break;		
				case 7:
					columnsWidth[i] = 0;
					break;			
				case 8:
					columnsWidth[i] = 80;
					break;
				case 9:
					columnsWidth[i] = 110;
					break;
				case 10:
					columnsWidth[i] = 80;
					break;
				case 11:
					columnsWidth[i] = 80;
					break;
				case 12:
					columnsWidth[i] = 80;
					break;	
				case 13:
					columnsWidth[i] = 80;
					break;	
				default:
					break;
			}
			if(i == rowlength-1){
				columnsWidth[i] = 600 ;
			}else if(i>=14){
				// An entry column's width comes from its title: both kinds of brackets are
				// removed, the first five characters are dropped, and the rest is counted plus two
				// and multiplied by 18. A 12-character stripped title gives (12 - 5 + 2) * 18 =
				// 162; a title shorter than five characters makes substring throw.
				String newname = columns_name[i].replaceAll("[()（）]", "").trim();
				columnsWidth[i] = (newname.substring(5, newname.length()).length()+2)*18;
			}			
		}
		//columns model
		int[] columnsWidthModel = new int[rowlength];
		// Column 7, the personal social security number, gets width 0 above and width mode 0 here,
		// while every other column uses mode 3.
		for(int i=0; i<columnsWidthModel.length; i++){
			if(i==7){
				columnsWidthModel[i] = 0;
			}else{
				columnsWidthModel[i] = 3;
			}	
		}
		
		// The model starts with an empty list; the real rows are supplied by setPageData once the
		// widths are set.
		table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<Object>());
		
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);//设置列宽、单元格重设宽方式
		table.setPageData(getPageTableData());
		// The data method is passed as a name string, so renaming getPageTableData breaks this
		// link without a compile error.
		table.setObject(this, "getPageTableData");
		// With sorting off, the displayed order is the data list's order, which the import and
		// submit code arrange by JyBj.
		table.getTable().setRowSorter(null);//关闭排序功能
		initTableAction();
		tablePane.add(table, BorderLayout.CENTER);
		
		

	}
	
	private void initTableAction(){
		// A double-click on a selected row behaves like the modify button: the row object is kept
		// in xgdata and edited in SbfzySingleDialog; dialog errors are only printed.
		table.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if(e.getClickCount() == 2 && table.getTable().getSelectedRow() >= 0) {
					xgdata = (ZyRequestVo) table.getModel().getSelectedRowData();
					try {
						new SbfzySingleDialog(SbfzydjPane.this,"修改",xgdata);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
	}	

	
	/**
	 * Each string is a one-character code followed by its label, so the loop yields the maps {0=男}
	 * and {1=女}; the result replaces the static xbData for every instance.
	 */
	private void initSbfDmData(){		
		Vector<Map<String, String>> newdata = new Vector<Map<String, String>>();
		String[] xbs = new String[]{"0男","1女"};
		for(String xb:xbs){
			Map<String, String> map = new HashMap<String, String>();
			map.put(xb.substring(0, 1), xb.substring(1));
			newdata.add(map);
		}
		xbData = newdata;
		
	}
	
	/**
	 * Every button sends its own command to actionPerformed. The submit button is anchored at the
	 * end of the LineLayout, and the other buttons plus the hidden message label sit at the start
	 * in the order added.
	 */
	private void initMenuBar(){
		Dimension sizeD = new Dimension(35, 25);
		Dimension sizeT = new Dimension(80, 25);
		
		
	    tjBut = new JMButton("添加");
	    tjBut.setPreferredSize(sizeD);
	    tjBut.setActionCommand("ETP_XXWH_TJ");
	    tjBut.addActionListener(this);
	    
	    xgBut = new JMButton("修改");
	    xgBut.setPreferredSize(sizeD);
	    xgBut.setActionCommand("ETP_XXWH_XG");
	    xgBut.addActionListener(this);
	    
	    scBut = new JMButton("删除");
	    scBut.setPreferredSize(sizeD);
	    scBut.setActionCommand("ETP_XXWH_SC");
	    scBut.addActionListener(this);
	    
	    drBut = new JMButton("导入模板");
	    drBut.setPreferredSize(sizeT);
	    drBut.setActionCommand("ETP_XXWH_DRMB");
	    drBut.addActionListener(this);
	    
	    xzBut = new JMButton("下载模板");
	    xzBut.setPreferredSize(sizeT);
	    xzBut.setActionCommand("ETP_XXWH_XZMB");
	    xzBut.addActionListener(this);
	    
	    msgLabel = new JCLabel();
	    msgLabel.setVisible(false);
	    
	    tjbcBut = new JMButton("签名并提交");
	    tjbcBut.setPreferredSize(sizeT);
	    tjbcBut.setActionCommand("ETP_XXWH_TJSJ");
	    tjbcBut.addActionListener(this);
	    
	    menuBar.add(tjbcBut,"End");
	    menuBar.add(tjBut,"Start");
	    menuBar.add(xgBut,"Start");
	    menuBar.add(scBut,"Start");
	    menuBar.add(drBut,"Start");
	    menuBar.add(xzBut,"Start");
	    menuBar.add(msgLabel,"Start");
	    
	}
	/**
	 * Builds a search row with name, document type and document number fields and a search button.
	 * The type list is a clone of the user's list with an extra first entry whose empty key means
	 * all types, so the shared list is left unchanged.
	 */
	private void initCxPane(){	
		Map<String, String> map = new HashMap<String, String>();
		map.put("", "--全部--");
		Dimension compoD = new Dimension(80,25);
		EmptyComponent firstRow = new EmptyComponent();
		firstRow.setLayout(new LineLayout(2, 2, 2, 2, 2, 0, 10, 0));
		
	    JCLabel cxxmLabel = new JCLabel("姓名：");
	    cxxmLabel.setHorizontalAlignment(JCLabel.RIGHT);
	    cxxmText = new JCTextField();
	    cxxmText.setPreferredSize(new Dimension(100,25));
	    firstRow.add(cxxmLabel);
	    firstRow.add(cxxmText);
	    
	    JCLabel cxzjlxLabel = new JCLabel("证件类型：");
	    cxzjlxLabel.setHorizontalAlignment(JCLabel.RIGHT);
	    cxzjlxCom = new JMapComboBox();
	    cxzjlxCom.setPreferredSize(compoD);
	    @SuppressWarnings("unchecked")
		Vector<Object> cxzjlxData = (Vector<Object>)CurrentUser.getSbf_sfzmlbData().clone(); 
	    cxzjlxData.add(0, map);
	    cxzjlxCom.updateData(cxzjlxData);
	    JCLabel cxzjhmLabel = new JCLabel("证件号码：");
	    cxzjhmLabel.setHorizontalAlignment(JCLabel.RIGHT);
	    cxzjhmText = new JCTextField();
	    cxzjhmText.setPreferredSize(new Dimension(125,25));
	    cxBut = new JMButton("查询");
	    cxBut.setPreferredSize(new Dimension(60,25));
	    cxBut.setActionCommand("ETP_XXWH_CX");
	    cxBut.addActionListener(this);
	    firstRow.add(cxzjlxLabel);
	    firstRow.add(cxzjlxCom);
	    firstRow.add(cxzjhmLabel);
	    firstRow.add(cxzjhmText);
	    firstRow.add(cxBut);
	    cxPane.add(firstRow);
	}

	/**
	 * Creates zyvos on first use so that null is never returned; later calls return that same list
	 * object.
	 */
	public List<ZyRequestVo> getPageTableData (){
		if(getZyvos() == null){
			List<ZyRequestVo> zyvos = new ArrayList<ZyRequestVo>();
			this.setZyvos(zyvos);
		}
		return getZyvos();
	}
	
	public List<ZyRequestVo> getErrPageTableData (){
		if(getZyerrvos() == null){
			List<ZyRequestVo> zyerrvos = new ArrayList<ZyRequestVo>();
			this.setZyerrvos(zyerrvos);
		}
		return getZyerrvos();
	}
	

	/**
	 * Each command matches at most one branch, so mixing separate ifs with an else-if chain does
	 * not change behaviour.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("ETP_XXWH_TJ")){	
			new SbfzySingleDialog(this,"添加",null);
		}
		if(cmd.equals("ETP_XXWH_XG")){	
			if(table.getTable().getSelectedRow() >= 0){
				ZyRequestVo xgdata = (ZyRequestVo) table.getModel().getSelectedRowData();
				this.xgdata = xgdata;
				try {
					new SbfzySingleDialog(this,"修改",xgdata);
				} catch (Exception ex) {
					ex.printStackTrace();
				}	
			}else{
				JCMessageBox box = JCMessageBox.createInformationMessageBox(frame,"修改","请点选要处理的人员再点击修改按钮!");
				box.open();
			}
		}
		// Removes the object returned for the selected row from the table's data list and redraws
		// the table.
		if(cmd.equals("ETP_XXWH_SC")){	
			if(table.getTable().getSelectedRow() >= 0){
				ZyRequestVo xgdata = (ZyRequestVo) table.getModel().getSelectedRowData();
				try {
					table.getData().remove(xgdata);
					table.updateTableByManipule();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}else{
				JCMessageBox box = JCMessageBox.createInformationMessageBox(frame,"删除","请点选要处理的人员再点击删除按钮!");
				box.open();	
			}
		}
		
		// Runs dcZjymbProcess by name in a LoadingWorker held in a local variable, not in the
		// dcloading field.
		if(cmd.equals("ETP_XXWH_XZMB")){
			LoadingWorker dcloading = new LoadingWorker(frame,this,"dcZjymbProcess");
			dcloading.setProcessInfo("正在导出增减员模版，请稍候...");
			dcloading.execute();
		}else if(cmd.equals("ETP_XXWH_DRMB")){
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame,"导入数据","导入数据会清空已填写的数据,确认导入吗?");
			int option = box.open();
			// Import goes ahead only on result code 4, the same code tested for submit
			// confirmation and for closing. The table is emptied before the file dialog opens, so
			// cancelling the dialog still leaves it empty. The chosen file stays in the file field
			// for drSbExcel.
			if (option == 4) {	
				getTable().setPageData(null);
				file = new JMFileDialog();
				file.setFileFilter(new FileNameExtensionFilter("excel文件","xls"));//文件格式
				file.setAcceptAllFileFilterUsed(false);//去掉“所有文件”的过滤条件，只使用上面设置的格式
				file.setDialogTitle("导入增员模版");
				boolean resp = file.openDialog(frame);
				if(resp){
					LoadingWorker dcloading = new LoadingWorker(frame,this,"drSbExcel");
					dcloading.setProcessInfo("正在导入增员模版，请稍候...");
					dcloading.execute();
				}			
			}			
		}else if(cmd.equals("ETP_XXWH_TJSJ")){
			// Kept in the field because doSbfzytj toggles its visibility and hands its label to
			// SbfzydjBcpz.
			dcloading = new LoadingWorker(frame, this, "doSbfzytj");
			dcloading.setProcessInfo("正在提交数据，请稍候...");
			dcloading.execute();
		}else if(cmd.equals("ETP_SBFZY_GB")){
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(frame,"关闭","确认关闭当前界面吗?");
			int option = box.open();
			if (option == 4) {
				frame.dispose();
			}
		}
	}
	
	/**
	 * Submission stops early in three cases. No rows returns an error box to the caller. More than
	 * 300 rows opens an information box and returns null, so 301 rows are refused. Any row with
	 * JyBj "0" sorts the list and stops. The XML is built only after confirmation, and every path
	 * past the checks returns null.
	 */
	public JCMessageBox doSbfzytj(){
		JCMessageBox box = null;
		StringBuffer sb = new StringBuffer();
		List<ZyRequestVo> vos = (List<ZyRequestVo>)getTable().getData();
		if(vos == null || vos.isEmpty()){
			box = JCMessageBox.createErrorMessageBox(frame,"错误","您尚未填写数据,请填写数据或导入excel模版后再提交!");
		}else{
			if(vos != null && vos.size()>300){
				box = JCMessageBox.createInformationMessageBox(frame, "增员提交", "社保费增员登记每次增员不能超过300人，请分多次操作!");
				box.open();
				return null;
			}
			
			//检查是否存在校验未通过的数据
			boolean jytg = true;
			for(ZyRequestVo vo:vos){
				// Every row must have a non-null JyBj, or equals throws; drSbExcel sets it to "0"
				// or "1" on each imported row.
				if(vo.getJyBj().equals("0")){
					jytg = false;
					break;
				}
			}
			if(!jytg){
				// String order puts "0" before "1", so failed rows move to the top of the same
				// list the table uses. Collections.sort is stable, so rows keep their relative
				// order within each group.
				Collections.sort(vos, new Comparator<ZyRequestVo>(){
					public int compare(ZyRequestVo o1, ZyRequestVo o2) {
						return (o1.getJyBj()).compareTo(o2.getJyBj());
					}
				});	
				box = JCMessageBox.createInformationMessageBox(frame, "增员提交", "增员数据校验失败,请修改错误的数据后再签名提交!");
				// The worker overlay is hidden while a modal box is open and shown again only
				// after confirmation; if the user declines, it stays hidden.
				dcloading.setVisible(false);
				box.open();
				return null;
			}
		
			box = JCMessageBox.createQuestionMessageBox(frame,"增员提交","本次增员"+vos.size()+"人,确认提交吗?");
			dcloading.setVisible(false);
			int option = box.open();
			if (option == 4) {
				dcloading.setVisible(true);
				String nsrbm = CurrentUser.getNsrbm();
				String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
				String sbgljgDm = CurrentUser.getDwsbdjxx().getSbgljgDm();
				if(vos != null && !vos.isEmpty()){
					// One WbZjyVO element is written per row inside data/wbZjyVOList, with
					// grbdlxDm fixed at 11 and the unit fields taken from CurrentUser for every
					// row.
					sb.append("<data><wbZjyVOList>");				
					for(int i=0; i<vos.size(); i++){
						ZyRequestVo vo = vos.get(i);
						sb.append("<WbZjyVO>");
						sb.append("<grbdlxDm>").append("11").append("</grbdlxDm>");//变更选项
						sb.append("<bgyyDm>").append(vo.getBgyyDm()).append("</bgyyDm>");//变更原因
						sb.append("<nsrbm>").append(nsrbm).append("</nsrbm>");
						sb.append("<dwsbh>").append(dwsbh).append("</dwsbh>");
						sb.append("<sbgljgDm>").append(sbgljgDm).append("</sbgljgDm>");
						sb.append("<xbDm>").append(vo.getXbDm()).append("</xbDm>");//性别
						sb.append("<ryztDm>").append(vo.getRyztDm()).append("</ryztDm>");//人员状态
						sb.append("<rylbDm>").append(vo.getRylbDm()).append("</rylbDm>");//人员类别
						sb.append("<ygxsDm>").append(vo.getYgxsDm()).append("</ygxsDm>");//用工形式
						sb.append("<hjlxDm>").append(vo.getHjlxDm()).append("</hjlxDm>");//户籍类型
						sb.append("<jfgz>").append(vo.getJfgz()).append("</jfgz>");//缴费工资
						sb.append("<cbxz>").append(vo.getCbxz()).append("</cbxz>");//参保险种
						sb.append("<gjDm>").append(vo.getGjDm()).append("</gjDm>");//国籍地区
						sb.append("<xm>").append(vo.getXm()).append("</xm>");//姓名
						sb.append("<sfzmlbDm>").append(vo.getSfzmlbDm()).append("</sfzmlbDm>");//身份证明类别
						
						// For document type 6 a trailing lowercase x is uppercased on the row
						// object itself, so the table data keeps the uppercase number as well.
						if(vo.getSfzmlbDm().equals("6") && vo.getSfzmhm().endsWith("x")){
							vo.setSfzmhm(vo.getSfzmhm().toUpperCase());//变小写为大写
						}
						sb.append("<sfzmhm>").append(vo.getSfzmhm()).append("</sfzmhm>");//身份证号码	
						
						sb.append("</WbZjyVO>");
					}
					sb.append("</wbZjyVOList></data>");
				}
				BcpzVO bvo = new BcpzVO();
				bvo.setTitle("社保费增员登记");
				bvo.setGnbm("SXA069000024");//社保费增员登记(主表)
				// The period start and end are the first two elements of the array SbglToolkit
				// returns, formatted by DateUtil.
				Date[] ssq = SbglToolkit.querySbglSsqNoRequest(CurrentUser.getDwsbdjxx().getSwgljgDm());
				bvo.setSfssrqq(DateUtil.format(ssq[0]));
				bvo.setSfssrqz(DateUtil.format(ssq[1]));
				bvo.setSblsh("0");
				bvo.setGljgdm(CurrentUser.getDwsbdjxx().getSwgljgDm());//管理机关代码
				bvo.setSbrq(DateUtil.format(CurrentUser.get_ServerDate()));//申报日期
				bvo.setBuzType("saveZy");
				bvo.setXmlData(sb.toString());	
				SbfzydjBcpz zybcpz = new SbfzydjBcpz(bvo,dcloading.getLabel());
				// The rows are recorded on CurrentUser and passed to SbfzydjBcpz before the
				// signing frame is built; this pane's frame is then disposed so the new frame can
				// be shown modally.
				CurrentUser.setZydjList(vos);
				zybcpz.execute(vos);
				BcpzFrame bcpzframe = new BcpzFrame(EtpApp.etpApp, bvo);
				frame.setModal(false);//关闭模态，使另外一个可以弹出来
				frame.dispose();
				ModelUtil.newInstance().setModel(EtpApp.etpApp.getMainFrame(), bcpzframe);
			}	
			box = null;
		}
		return box;

	}	
	
	/**
	 * Reads the file chosen in the import branch with Aspose Cells. The sheet is accepted only if
	 * row 2 holds the user's taxpayer identification number or taxpayer code at column 1, and the
	 * unit social security number at column 5; dcZjymbProcess fills these same cells. Data rows
	 * become ZyRequestVo objects with error codes, and the result goes to the table even when a
	 * message box is returned.
	 */
	public JCMessageBox drSbExcel(){  //导入
		JCMessageBox box = null;
		InputStream is = null;
		Workbook workbook = new Workbook();
		// A failure to open the file is only printed, and parsing continues with the workbook as
		// created.
		try {
			is = new FileInputStream(file.getAbsolutePathName());
			workbook.open(is);
		} catch (IOException ex1) {
			ex1.printStackTrace();
		}
		try{
			Worksheet sheet = workbook.getWorksheets().getSheet(0);	//读取第一个sheet
			//此处进行模板有效性校验！纳税人识别号码，单位登记纳税人 等
			String msg = "";
			if( sheet == null || sheet.getRow(2) == null || sheet.getCell(2,1)==null || sheet.getCell(2,5)==null 
					|| !((CurrentUser.get_Nsrsbh().equals(sheet.getCell(2,1).getStringValue()) || CurrentUser.getNsrbm().equals(sheet.getCell(2,1).getStringValue())) && CurrentUser.getDwsbdjxx().getDwsbh().equals(sheet.getCell(2,5).getStringValue()))){
				msg = "模板不正确，请检查使用的模板以及模板中的数据！";
			}
			List<ZyRequestVo> excelvos = new ArrayList<ZyRequestVo>();
			if(!StringUtils.isBlank(msg) || sheet == null){

			}else{
				
				// Reads the insurance header from row 4, starting at column 16 and stopping at the
				// first blank cell. The key i-4*4 equals i-16, so column 16 maps to "0", and the
				// value is the text before the first dash. A header "A-B" in column 17 gives key
				// "1" and value "A", undoing the code-dash-name form the download writes.
				Map<String,String> cbxz_xls = new HashMap<String,String>();
				int xh = 0;
				
				Row row4 = sheet.getRow(4);
				for(int i=16; i<=row4.getLastCellIndex(); i++){
					String cbxz = sheet.getCell(4, i).getStringValue();
					if(!StringUtils.isBlank(cbxz)){
						cbxz_xls.put(i-4*4+""	, cbxz.split("-")[0]);
					}else{
						break;//遇到空的险种列即结束
					}
				}
				// Rows 5 to 1009 are scanned, stopping at the first row without a non-empty column
				// 0. Only rows whose column 0 is exactly 11|增员 are read; other rows are skipped
				// and not counted in xh.
				for(int j=5; j<1010; j++){	
					ZyRequestVo vo = new ZyRequestVo();
					Row row = sheet.getRow(j) ;
					if(row == null || row.getCell(0)==null
							|| "".equals(row.getCell(0).getStringValue())){
						break;//遇到空行即结束
					}else{	
						if("11|增员".equals(row.getCell(0).getStringValue())){
							// Collects comma-terminated codes such as "3,9,"; SbfDrmbCwxxUtil
							// turns the final string into the row's message.
							String errcodes = "";
							// xh counts addition rows; the 301st adds the limit message and ends
							// the scan, so at most 300 rows are kept.
							if(++xh <=300){
								vo.setBgyyDm(row.getCell(0).getStringValue().split("\\|")[0]);
								vo.setBgyymc(row.getCell(0).getStringValue());
								String sfzmhm = row.getCell(4).getStringValue().replaceAll("[\\s*]", "");//去掉空白和*号
								String xm = row.getCell(5).getStringValue();
								if(StringUtils.isBlank(xm)){
									errcodes += "3,";
								}
								if(StringUtils.isBlank(sfzmhm)){
									errcodes += "9,";//身份证明号码不能为空
								}
								vo.setXm(xm);//姓名
								vo.setSfzmhm(sfzmhm);//身份证明号码
								String gzxj = row.getCell(8).getStringValue();
								// The wage must be digits only: 5000 passes, while 5000.50 or an
								// empty cell adds 98.
								if(StringUtils.isBlank(gzxj)||!gzxj.matches("\\d+")){
									errcodes += "98,";//缴费工资输入不正确
								}
								vo.setJfgz(StringUtils.trimToEmpty(gzxj));//工资
								// Coded cells have the form code|name. A cell without a bar, or
								// whose code is missing from the user's map, adds the error, but
								// the code part is still stored. Status, employment form and
								// household type below follow the same rule.
								String rylbDm = row.getCell(10).getStringValue().split("\\|")[0];
								if(row.getCell(10).getStringValue().split("\\|").length < 2 || !CurrentUser.getSbf_rylbMap().containsKey(rylbDm)){
									errcodes += "4,";//人员类别不匹配
								}
								vo.setRylbDm(StringUtils.trimToEmpty(rylbDm));//人员类别
								vo.setRylbmc(StringUtils.trimToEmpty(row.getCell(10).getStringValue().trim()));
								
								String ryztDm = row.getCell(11).getStringValue().split("\\|")[0];								
								if(row.getCell(11).getStringValue().split("\\|").length < 2 || !CurrentUser.getSbf_ryztMap().containsKey(ryztDm)){
									errcodes += "5,";//人员状态不匹配
								}								
								vo.setRyztDm(StringUtils.trimToEmpty(ryztDm));//人员状态
								vo.setRyztmc(StringUtils.trimToEmpty(row.getCell(11).getStringValue().trim()));
								
								String ygxsDm = row.getCell(12).getStringValue().split("\\|")[0];
								if(row.getCell(12).getStringValue().split("\\|").length < 2 ||  !CurrentUser.getSbf_ygxsMap().containsKey(ygxsDm)){
									errcodes += "6,";//用工形式不匹配
								}
								vo.setYgxsDm(ygxsDm);//用工形式
								vo.setYgxsmc(row.getCell(12).getStringValue().trim());
							
								String hjlxDm = row.getCell(13).getStringValue().split("\\|")[0];
								
								if(row.getCell(13).getStringValue().split("\\|").length < 2 || !CurrentUser.getSbf_hjlbMap().containsKey(hjlxDm)){
									errcodes += "7,";//户籍类型不匹配
								}								
								vo.setHjlxDm(hjlxDm);//户籍类型
								vo.setHjlxmc(row.getCell(13).getStringValue().trim());
	
								// A document type without a bar adds 8. With exactly two parts, a
								// user whose registration office code starts with 24407 may use
								// only type 6, and any other type adds 16.
								String[] sfzmlb = row.getCell(3).getStringValue().split("[|]");
								
								if(sfzmlb.length < 2 ){
									errcodes += "8,";//身份证类型不匹配
								}else if(sfzmlb.length==2 && CurrentUser.get_Djgljgdm().startsWith("24407") && !sfzmlb[0].equals("6") ){
									errcodes += "16,";//市本级单位暂不能使用其他证件做身份识别！
								}
								vo.setSfzmlbDm(sfzmlb[0]);//身份证类型
								vo.setSfzmlbmc(row.getCell(3).getStringValue());
	
								String birthdayValue = row.getCell(9).getStringValue().replaceAll("\\/", "-");//出生日期2011/07/12
								String[] xb = row.getCell(6).getStringValue().split("[|]");//性别
								String xbDm = "";
								
								// For type 6, a 15- or 18-character number sets the birth date and
								// gender, and the sheet's date and gender cells are ignored. A
								// 15-character number uses characters 6-7 as the year (below 10
								// gives 20xx, else 19xx), 8-9 as month, 10-11 as day and character
								// 14 for gender. An 18-character number uses 6-9, 10-11, 12-13 and
								// character 16. An odd digit gives "0", an even one gives "1".
								if("6".equals(sfzmlb[0]) && StringUtils.isNotBlank(sfzmhm) ){
									try{
										if(15 == sfzmhm.length()){
											birthdayValue = sfzmhm.substring(6, 8);
											if(Integer.parseInt (birthdayValue) < 10){
												birthdayValue = "20"+birthdayValue;
											}else{
												birthdayValue = "19"+birthdayValue;
											}
											String month = sfzmhm.substring(8, 10);
											String day = sfzmhm.substring(10, 12);
											birthdayValue +="-"+month+"-"+day;
											
											// Integer division drops the remainder: for digit 3,
											// 3/2*2 is 2, which differs from 3 and selects "0";
											// for 4 the result equals 4 and selects "1".
											if(Integer.parseInt( sfzmhm.charAt(14)+"" )/2*2 != Integer.parseInt( sfzmhm.charAt(14)+"" )){
												xbDm = "0";//男
											}else{
												xbDm = "1";//女
											}
										}else if(18 == sfzmhm.length()){
											// Characters 6 to 13 reading 19900102 give 1990-01-02.
											String year = sfzmhm.substring(6, 10);
											String month = sfzmhm.substring(10, 12);
											String day = sfzmhm.substring(12, 14);
											birthdayValue =year+"-"+month+"-"+day;
											if(Integer.parseInt( sfzmhm.charAt(16)+"" )/2*2 != Integer.parseInt( sfzmhm.charAt(16)+"" )){
												xbDm = "0";//男
											}else{
												xbDm = "1";//女
											}
										}
										if(!"".equals(birthdayValue )){
											birthdayValue = birthdayValue.replaceAll("/", "-");//2011/4/5 日期格式问题
											if(birthdayValue.length()<10){
												String[] temp = birthdayValue.split("-");
												if(Integer.parseInt(temp[0]) < 10){
													birthdayValue = temp[0] +"-"+ temp[1]+"-"+ temp[2];//日期格式
												}else{
													birthdayValue = temp[0] +"-"+ temp[1]+"-"+ temp[2];
												}		
											}
											birthdayValue = DateUtil.format(DateUtil.toDate(birthdayValue));
										}
										// A number of any other length leaves xbDm empty and lands
										// here with code 12. A non-digit where parseInt reads
										// makes it throw, and the catch also adds 12. Gender, its
										// label and the date are stored only on success.
										if(StringUtils.isBlank(xbDm) || !birthdayValue.matches("\\d{4}-\\d{1,2}-\\d{1,2}")){
											errcodes += "12,";//出生日期填写有误
										}else{
											vo.setXbDm(xbDm);//性别
											vo.setXbmc(xbDm.equals("0") ? "0|男":"1|女");//性别
											vo.setCsRq(birthdayValue);//出生日期
										}
									}catch(Exception ex){
										errcodes += "12,";//出生日期填写有误
									}
								}else{
									// Other types take gender from the code|name cell: a cell
									// without a bar adds 10, but xb[0] is still stored. Slashes in
									// the date were already turned into dashes, so 2011/07/12
									// passes as 2011-07-12, while 12-07-2011 adds 11.
									if(xb.length < 2){
										errcodes += "10,";//性别不匹配
									}
									
									xbDm = xb[0];
									vo.setXbDm(xbDm);//性别
									vo.setXbmc(row.getCell(6).getStringValue());//性别
									if(StringUtils.isBlank(birthdayValue) || 
										(StringUtils.isNotBlank(birthdayValue)
										&& !birthdayValue.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))){
										
										errcodes += "11,";//出生日期填写有误
									}
									vo.setCsRq(birthdayValue);//出生日期
								}
								
								// An empty cell defaults to code 156 with label 156|中国; otherwise
								// the code before the bar is stored, with the full cell text as
								// the label.
								String gj = "156";//excel 未填时默认为中国
								if(!"".equals(row.getCell(7).getStringValue())){
									gj = row.getCell(7).getStringValue().split("[|]")[0];
								}
								vo.setGjDm(gj);//国籍
								vo.setGjmc(gj.equals("156") ?  "156|中国":row.getCell(7).getStringValue());//国籍
								// Duplicates are checked against rows already accepted, using
								// document number, type, name and nationality; the first
								// occurrence stays clean and each later one gets 99.
								for(ZyRequestVo tvo:excelvos){
									if(tvo.getSfzmhm().equals(vo.getSfzmhm())
										&& tvo.getSfzmlbDm().equals(vo.getSfzmlbDm())	
										&& tvo.getXm().equals(vo.getXm())
										&& tvo.getGjDm().equals(vo.getGjDm()))
										{
										errcodes += "99,";//数据重复
										break;
									}
								}
								
								// Under each header column, a cell whose first character is 1 adds
								// that column's code to cbxz, comma-joined. Flags 1, 0, 1 under
								// codes A, B, C give "A,C"; a row with no 1 gets 15.
								boolean cbxzwk = true; 
								for(int i=0; i<cbxz_xls.size(); i++){
									String sfcb;
									if(row.getCell(16+i).getStringValue()==null || row.getCell(16+i).getStringValue().length() < 1){
										sfcb = "0";
									}else{
										sfcb = row.getCell(16+i).getStringValue().substring(0, 1);
									}
									if(sfcb.equals("1")){
										if(StringUtils.isBlank(vo.getCbxz())){
											vo.setCbxz(StringUtils.trimToEmpty(cbxz_xls.get(i+"")));
										}else{
											vo.setCbxz(vo.getCbxz()+","+StringUtils.trimToEmpty(cbxz_xls.get(i+"")));
										}
										cbxzwk = false;
									}
								}
								if(cbxzwk){
									errcodes += "15,";//参保险种为空
								}
								// JyBj "0" marks a failed row, with its message in JySm, and "1" a
								// passed one; doSbfzytj refuses to submit while any "0" remains.
								if(StringUtils.isNotBlank(errcodes)){
									vo.setJyBj("0");
									vo.setJySm(SbfDrmbCwxxUtil.getErrorMsg(errcodes));
								}else{
									vo.setJyBj("1");
								}
								excelvos.add(vo);
								
							}else{
								 msg += "每次只能提交300条记录，请分多次提交!<BR>";
								 break;
							}
						}
					}
				} 
				// Reached only when the template check passed, so an empty result gets its own
				// message.
				if(xh<1){
					msg = "没找到增员数据，请检查！";
				}
			} 
			
			if(StringUtils.isNotBlank(msg)){
				box = JCMessageBox.createErrorMessageBox(frame,"出错了",msg);
			}
			
			// Ids are assigned before sorting, so they keep the sheet order after failed rows move
			// to the top.
			for(int i=0; i<excelvos.size(); i++){
				excelvos.get(i).setId(i+1+"");
			}
			
			Collections.sort(excelvos, new Comparator<ZyRequestVo>(){
				public int compare(ZyRequestVo o1, ZyRequestVo o2) {
					return (o1.getJyBj()).compareTo(o2.getJyBj());
				}
			});
			// The parsed rows are shown even when msg is set; getSuctable returns the same table
			// as getTable.
			getTable().setPageData(excelvos);
			getSuctable().updateTableByManipule();//刷新表格
		} catch (Exception ex) {
			ex.printStackTrace();
			box = JCMessageBox.createErrorMessageBox(frame,"出错了","导入社保费增员登记模版出错,请检查是否导入正确模版,并按照填写说明正确填写!");
			log.error("导入社保费增员登记模版出错!" + ex.getMessage());
		}finally{
			try {
				if(is!=null){
					is.close();
				}
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
		}
		return box;
	}
	
	
	/**
	 * Returns the index of the first selected row in model order, or -1 when nothing is selected.
	 */
	public int getSelectedRow(){
		int flag = -1;
		for(int i=0; i<table.getModel().getRowCount(); i++){
            if(table.getTable().isRowSelected(i)){
            	flag = i;
            	break;
            }
		}
		return flag;		
	}
	
	/**
	 * Null or empty input is ignored. The list is sorted by JyBj in descending order, so passed
	 * "1" rows come first, the reverse of the import order. Each row takes the birth date of a
	 * table row with the same document number, type, name and nationality, and the last such match
	 * wins. Rows are then renumbered from 1, and their code|name labels are rebuilt from
	 * CurrentUser's maps.
	 */
	public void updateData(List<ZyRequestVo> voList){
		if(voList == null || voList.isEmpty()){
			return;
		}
		Collections.sort(voList, new Comparator<ZyRequestVo>(){
			public int compare(ZyRequestVo o1, ZyRequestVo o2) {
				return (o2.getJyBj()).compareTo(o1.getJyBj());
			}
		});
		List<ZyRequestVo> tmpvos = (List<ZyRequestVo>)table.getData();
		for(int i=0; i<voList.size(); i++){
			ZyRequestVo vo = voList.get(i);
			for(ZyRequestVo tvo:tmpvos){
				if(tvo.getSfzmhm().equals(vo.getSfzmhm())
						&& tvo.getSfzmlbDm().equals(vo.getSfzmlbDm())	
						&& tvo.getXm().equals(vo.getXm())
						&& tvo.getGjDm().equals(vo.getGjDm()))
				{
					vo.setCsRq(tvo.getCsRq());
				}
			}
			vo.setId(i+1+"");
			vo.setBgyymc(vo.getBgyyDm()
					+"|"+CurrentUser.getSbf_bgyyMap().get(vo.getBgyyDm()));//变更原因
			vo.setGjmc(vo.getGjDm()
					+"|"+CurrentUser.getSbf_gjdqMap().get(vo.getGjDm()));//国籍地区
			vo.setSfzmlbmc(vo.getSfzmlbDm()
					+"|"+CurrentUser.getSbf_sfzmlbMap().get(vo.getSfzmlbDm()));//身份证明类别
			// Any gender code other than "0" is labelled 1|女.
			vo.setXbmc( vo.getXbDm().equals("0") ? "0|男":"1|女");//性别
			vo.setHjlxmc(vo.getHjlxDm()
					+"|"+CurrentUser.getSbf_hjlbMap().get(vo.getHjlxDm()));//户籍类型 
			vo.setYgxsmc(vo.getYgxsDm()
					+"|"+CurrentUser.getSbf_ygxsMap().get(vo.getYgxsDm()));//用工形式 
			vo.setRylbmc( vo.getRylbDm()
					+"|"+CurrentUser.getSbf_rylbMap().get(vo.getRylbDm()));//人员类别
			vo.setRyztmc( vo.getRyztDm()
					+"|"+CurrentUser.getSbf_ryztMap().get(vo.getRyztDm()));//人员状态   
		}
	}

	/**
	 * Returns the same table as getTable.
	 */
	public JMPageTable getSuctable() {
		return table;
	}

	
	public JCTextField getCxxmText() {
		return cxxmText;
	}

	public JMapComboBox getCxzjlxCom() {
		return cxzjlxCom;
	}

	public JCTextField getCxzjhmText() {
		return cxzjhmText;
	}

	/**
	 * Joins the 1-based positions of the checked status boxes, each followed by a comma: with the
	 * first and third checked the result is "1,3,", and with none it is empty.
	 */
	public String getTbztCbxValue() {
		String temp = "";
		for(int i=0; i<tbztCbx.length; i++){
			if(tbztCbx[i].isSelected()){
				temp += (i+1)+",";
			}
		}
		return temp;
	}

	public Window getFrame() {
		return frame;
	}

	public JMButton getCxBut() {
		return cxBut;
	}

	public void setCxBut(JMButton cxBut) {
		this.cxBut = cxBut;
	}


	public ZyRequestVo getXgdata() {
		return xgdata;
	}

	public void setXgdata(ZyRequestVo xgdata) {
		this.xgdata = xgdata;
	}


	public JMPageTable getTable() {
		return table;
	}

	/**
	 * Prepares a filled-in template. The form's version BBH is looked up, and PzUtil.getSbbdTb
	 * must return true before anything else runs. The user then picks a save path, and cancelling
	 * returns null. The stored Excel template bytes are written to the temp folder as the form
	 * code plus .xls, opened with POI, filled in, and written to the chosen path.
	 */
	public JCMessageBox dcZjymbProcess() throws Exception{//下载增减员报表
		JCMessageBox box = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("glbm", "SXA069000024");
		Map<String, String> bdinfo = (Map<String, String>)SpringBeanManager.sfzhService.queryDzbdinfo(params);
		String bbh = "";
		if(bdinfo==null || bdinfo.isEmpty()){		
		}else{
			// A missing BBH becomes an empty string rather than the text null.
			bbh = (bdinfo.get("BBH")== null ? "" : String.valueOf(bdinfo.get("BBH"))) ;
			params.put("dzbdbm","SXA069000024");
		}
		params.put("bbh", bbh);
		if(PzUtil.getSbbdTb(bbh, "SXA069000024")==false){
			box = JCMessageBox.createErrorMessageBox(frame,"导出失败","社保增减员表单同步失败!请重试或联系客服人员!");
			return box;
		}
		JMFileDialog file = new JMFileDialog();
		file.setFileFilter(new FileNameExtensionFilter("*.xls","xls"));//文件格式
		file.setAcceptAllFileFilterUsed(false);//去掉“所有文件”的过滤条件，只使用上面设置的格式
		file.setDialogTitle("增减员模版下载");	
		file.setFileName("增减员模版"+DateUtil.format(Calendar.getInstance().getTime())+".xls");
		boolean resp = file.saveDialog(frame);
	
		if(resp){
			DzbdGl dzbdGl = new DzbdGl();
			dzbdGl.setGlbm("SXA069000024");		//通过电子报到关联表获取电子表单的编码
			DzbdGl db = SpringBeanManager.dzbdGlService.queryDzbdxxBybm(dzbdGl);
			String filepath = file.getAbsolutePathName();
	    	boolean flag = false;
			String strPath = EtpConst._temp ;
			flag = FileUtil.getState(strPath);
	    	// The temp folder is created when getState returns false, so byteToFile has a folder
	    	// to write into.
	    	if(!flag){
	    		FileUtil.createFolder(strPath);
	    	}
	    	
	    	String _pre =db.getDzbdbm().trim();//要下载的电子表单的编码
	    	String path = strPath + EtpConst.FILE_SEP+_pre;
	    	
	    	String xls_path = path+".xls";
	    	FileUtil.byteToFile(db.getExcelmb(), xls_path);

	    	String dwsbh = CurrentUser.getDwsbdjxx().getDwsbh();
			String sbgljgdm = CurrentUser.getDwsbdjxx().getSbgljgDm();
			String nsrbm = CurrentUser.getNsrbm();
			String nsrsbh = CurrentUser.get_Nsrsbh();
			HashMap hdMap = new HashMap<String, String>();
			HashSet bxhdSet = new HashSet();
			hdMap = SbsbTookit.queryHdsz(nsrbm,dwsbh);
			bxhdSet = SbsbTookit.getBxHdpm(nsrbm ,dwsbh, sbgljgdm);
			FileOutputStream os = null;
			try{
				// Fills the header cells that drSbExcel checks later: row 1 column 1 gets the
				// management office code, and row 2 columns 1, 5 and 10 get the taxpayer
				// identification number, the unit social security number and the server date.
				// These cells must already exist in the template, since a null getCell result
				// throws into the catch below.
				HSSFWorkbook wb = new HSSFWorkbook(  
	                    new POIFSFileSystem(new FileInputStream(xls_path)));  //可以读取多个sheet 
				HSSFSheet sheet = wb.getSheetAt(0);//读取第一个sheet
				HSSFRow row = sheet.getRow(1);;
				HSSFCell cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(sbgljgdm);			
				row = sheet.getRow(2);
				cell = row.getCell((short) 1);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(nsrsbh);
				row = sheet.getRow(2);
				cell = row.getCell((short) 5);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(dwsbh);
				row = sheet.getRow(2);
				cell = row.getCell((short) 10);
				cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell.setCellValue(DateUtil.format(CurrentUser.get_ServerDate()));		
				
				List head = new ArrayList<String>();
				TreeSet hddm = new TreeSet (hdMap.keySet());
				String[] hdxx = new String[hddm.size()];
				Iterator it = hddm.iterator();
				int h = 0;
				while (it.hasNext()){
					  String dm = (String) it.next();
					  hdxx[h] = dm+"-"+ (String)hdMap.get(dm);
					  head.add(hdxx[h]);
					  h++;
				} 
				//从第17列起写入参保险种表头
				for(int i=0; i<head.size(); i++){
					// Insurance headers go into row 4 from column 16 as code-name in sorted key
					// order, the form drSbExcel splits at the first dash; with two entries they
					// fill columns 16 and 17.
					row = sheet.getRow(4);
					cell = row.getCell((short) (16+i));
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell.setCellValue((String)head.get(i));
				}	
				os = new FileOutputStream(new File(filepath));
				wb.write(os);
				// The success box is returned directly, and finally still flushes and closes the
				// output stream first.
				box = JCMessageBox.createInformationMessageBox(frame,"模版下载","增减员模版下载成功!");
				return box;
			}catch(Exception ex){
				// Any failure while filling or writing becomes an information box that includes
				// the exception message.
				box = JCMessageBox.createInformationMessageBox(frame,"模版下载","增减员模版下载失败!请检查网络或稍后重试!"+ex.getMessage());
			}finally{
				if(os!=null){
					os.flush();
					os.close();
				}
			}
			
		}
		return box;
	}
	
	/**
	 * Read by getPageTableData, which puts a new list in place when this is null.
	 */
	public List<ZyRequestVo> getZyvos() {
		return zyvos;
	}

	public void setZyvos(List<ZyRequestVo> zyvos) {
		this.zyvos = zyvos;
	}

	public List<ZyRequestVo> getZyerrvos() {
		return zyerrvos;
	}

	public void setZyerrvos(List<ZyRequestVo> zyerrvos) {
		this.zyerrvos = zyerrvos;
	}

	public JMButton getTjbcBut() {
		return tjbcBut;
	}

	public JMButton getXgBut() {
		return xgBut;
	}

	public JMButton getDrBut() {
		return drBut;
	}

	public JMButton getXzBut() {
		return xzBut;
	}
	
	public JMButton getScBut() {
		return scBut;
	}

	public JMButton getTjBut() {
		return tjBut;
	}


	/**
	 * Returns the message label, which initMenuBar creates hidden.
	 */
	public JCLabel getMsgLabel() {
		return msgLabel;
	}


	
	
}
