/*
 * Builds and shows a maximized preview window for a personal income tax filing. The window has a
 * header with the taxpayer's name and ID, a top table of pending summary records beside a notes
 * panel, tabs for per-item totals and per-person detail rows, and a bar with submit, back and
 * close buttons. The constructor must run initUI before loadData and updateData, because those two
 * methods write into the info label and tables that initUI creates. updateData turns the detail
 * rows into grouped totals. All button clicks go to one SbylMgr that holds this frame.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.ui.lwsb.LwsbTopTableRowRender;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.splite.JCSplitePanel;

import craky.componentc.JCButton;
import craky.componentc.JCCheckBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCTabbedPane;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * 个人所得税申报预览
 *
 */
public class SbylFrame extends JCFrame {

	private static final long serialVersionUID = 44362908188887410L;

	private JPanel panel;
	
	private JPanel headerPanel;
	
	/**
	 * Read once in the constructor from the frame's size at that point. It is used as the
	 * preferred width of the header rows, the top panel and the tab pane.
	 */
	private int width ;
	
	private JMPageTable hzTable;
	
	private JMPageTable gnTable;
	
	private JMNorTable tophzTable;
	
	/**
	 * Record shown in the top table. When it is null on entry, loadData replaces it with a query
	 * template.
	 */
	private NfSbzsGssbhzjl hzjl;
	
	/**
	 * Created by initHeader and rewritten by loadData with the record count, so initHeader must
	 * run first.
	 */
	private JCLabel info ;
	
	/**
	 * 申报明细数据
	 */
	private List<TdhyVO> gnmxvos;
	
	/**
	 * 申报按钮
	 */
	private JCButton sb;
	
	/**
	 * 返回按钮
	 */
	private JCButton fh;
	
	/**
	 * 关闭按钮
	 */
	private JCButton closeBut;
	
	private JCCheckBox ykwkCheckBox;
	
	
	/**
	 * hzjl may be null, which lists every record the query returns for status "01". gnmxvos fills
	 * the detail tab and is also grouped into the totals tab.
	 */
	public SbylFrame(NfSbzsGssbhzjl hzjl,List<TdhyVO> gnmxvos) {
		
		setTitle("申报");
		((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		setExtendedState(JCFrame.MAXIMIZED_BOTH);
		
		width = 	this.getSize().width;
		
		setResizable(false);
		
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		
		// The main frame also supplies this window's icon, background image and image display mode
		// below, so both windows look alike.
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		
		this.toFront();
		
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame().getImageDisplayMode());
		
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		this.hzjl = hzjl;
		this.gnmxvos=gnmxvos;
		
		// initUI builds the header before the content, which is why info already exists when
		// loadData sets its text.
		initUI();
		
		this.getContentPane().add(panel,BorderLayout.CENTER);
		
		// Both calls use tables built by initUI. updateData also writes sequence numbers into the
		// same detail objects that initsbmxPanel already gave to the detail table.
		loadData();
		updateData(gnmxvos);
		
		this.setVisible(true);
	}
	
	
	private void initUI(){
		
		initHeader();
		
		initContentUI();
		initSouth();

	}
	
	/**
	 * One SbylMgr handles all three buttons and tells them apart by action command: SB for submit,
	 * FH for back, GB for close.
	 */
	private void initSouth(){
		Image image = EtpUtil.getImage("backbar.png");
		EmptyComponent south = new BackgroudImagePanle(image);
		south.setLayout(new FlowLayout(FlowLayout.CENTER,10,0));
		
		south.setBorder(new MatteBorder(1,0,0,0,Color.gray));
		
		sb = new JCButton("提交") ;
	    // Users whose type is "1" see the submit button but cannot press it.
	    if("1".equals(GrsdsCurrentUser.getVtype())){
	    	
	    	sb.setEnabled(false);
	    }
		// Mouse presses that come less than 1000 ms after the last one do not fire an action,
		// which stops a double-click from submitting twice.
		sb.setMultiClickThreshhold(1000);
		sb.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		sb.setIcon(EtpUtil.getIcon("blue/066.png"));
		sb.setHorizontalTextPosition(JCButton.RIGHT);
		sb.setActionCommand("SB");
		SbylMgr mgr = new SbylMgr(this);
		sb.addActionListener(mgr);
		sb.setPreferredSize(new Dimension(95,30));

	    fh = new JCButton("返回") ;
	    fh.setMultiClickThreshhold(1000);
	    fh.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
	    fh.setIcon(EtpUtil.getIcon("blue/045.png"));
	    fh.setHorizontalTextPosition(JCButton.RIGHT);
	    fh.setActionCommand("FH");
	    fh.addActionListener(mgr);
	    fh.setPreferredSize(new Dimension(95,30));
	    

	    closeBut = new JCButton("关闭") ;
		closeBut.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
	    closeBut.setPreferredSize(new Dimension(95,30));
	    closeBut.setIcon(EtpUtil.getIcon("blue/067.png"));
	    closeBut.setHorizontalTextPosition(JCButton.RIGHT);
	    closeBut.setIconTextGap(0);
	    closeBut.setActionCommand("GB");
	    closeBut.addActionListener(mgr);

		
		south.add(sb);
		south.add(fh);
		south.add(closeBut);
		
		this.getContentPane().add(south,BorderLayout.SOUTH);
		
	}

	private void initContentUI(){
		JCSplitePanel jsp = new JCSplitePanel();
		jsp.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jsp.setOneTouchExpandable(true);
		jsp.setTopComponent(initTopTable());
		
		jsp.setBottomComponent(initBottomPanel());
		jsp.setDividerSize(13);
		// Disabling the split pane fixes the divider, so the user cannot drag it between the top
		// table and the tabs.
		jsp.setEnabled(false);
		
		panel.add(jsp,BorderLayout.CENTER);
	}
	
	/**
	 * 上面的面板table(申报统计表)
	 * @return 
	 */
	private JPanel initTopTable(){
		Toolkit tk = Toolkit.getDefaultToolkit();       //此类是所有 Abstract Window Toolkit 实现的抽象超类 
		Dimension d = tk.getScreenSize();               //得到屏幕的大小 
		
		JPanel top = new JPanel();
		
		top.setPreferredSize(new Dimension(width, 150));
		top.setLayout(new BorderLayout());
		
		JPanel hztj = new JPanel();
		// The summary table and the notes panel each get half the screen width, both 150 pixels
		// high.
		hztj.setPreferredSize(new Dimension(((int)(d.getWidth() / 2d)), 150));
		hztj.setLayout(new BorderLayout());
		tophzTable = new JMNorTable();
		tophzTable.getTable().setRowSelectionAllowed(true);
		tophzTable.getTable().setRowHeight(30);
		
		String[] columns_name = { 
				"序号  ", "所得期间", "申报人数","收入总额","应纳税额","应补退税额" };
				
		
		Class[] columnsClass = new Class[3+4];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = LwsbTopTableRowRender.class;
		}
		// Paired with columns_name by index, so column n shows the value named at position n.
		String[] getMethodsName = { "getId", "getNsqj","getSbzrs", "getSrehzje", "getYingnse", "getSkzeje" };
		int[] columnsWidth = { 50,80,100,100,100,100};
		int[] columnsWidthModel = {1,3,3,3,3,3};
		
		// The top table is filled later by loadData, not here.
		tophzTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		tophzTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		
		hztj.add(tophzTable,BorderLayout.CENTER);
		top.add(hztj,BorderLayout.WEST);
		
		
		//申报信息说明
		JPanel sbxxsm = new JPanel();
		sbxxsm.setPreferredSize(new Dimension(((int)(d.getWidth() / 2d)), 150));
		sbxxsm.setLayout(new LineLayout(0,0,0,LineLayout.VERTICAL));
		sbxxsm.setBackground(Color.WHITE);
		
		
		JLabel lb = new JLabel() ;
		lb.setIcon(EtpUtil.getIcon("yhxz01.png"));
		lb.setFont(new Font(UIUtil.getDefaultFont().getFontName(), Font.BOLD, 12));
		lb.setBorder(new EmptyBorder(10,5,5,0));
		lb.setHorizontalAlignment(JCLabel.LEFT);
		
		
		JCLabel lb2 = new JCLabel("         1. 数据确认无误后点击【提交】按钮后可实时缴款，申报成功但未缴款可作废数据重新申报。");
		lb2.setBorder(new EmptyBorder(0,0,5,0));
		lb2.setHorizontalAlignment(JCLabel.LEFT);
		
		JCLabel lb21 = new JCLabel("         2. 缴款成功后将不能作废申报数据，若发现数据有误需重新申报，请使用更正申报功能。");
		lb21.setBorder(new EmptyBorder(0,0,5,0));
		lb21.setHorizontalAlignment(JCLabel.LEFT);
		
		JCLabel lb4 = new JCLabel("         3. 注意错误更正需填写修正后的全额申报数据（不为差额）");
		lb4.setBorder(new EmptyBorder(0,0,5,0));
		lb4.setHorizontalAlignment(JCLabel.LEFT);
		
		JCLabel lb5 = new JCLabel("         ");
		lb5.setBorder(new EmptyBorder(0,0,5,0));
		lb5.setHorizontalAlignment(JCLabel.LEFT);
		
		JCLabel lb6 = new JCLabel(" ");
		lb6.setBorder(new EmptyBorder(0,0,5,0));
		lb6.setHorizontalAlignment(JCLabel.LEFT);
		
		
		// Each line of the notes panel stretches across the full width of the vertical layout. lb6
		// is built but not added.
		sbxxsm.add(lb,LineLayout.EedFill);
		sbxxsm.add(lb2,LineLayout.EedFill);
		sbxxsm.add(lb21,LineLayout.EedFill);
		sbxxsm.add(lb4,LineLayout.EedFill);
		sbxxsm.add(lb5,LineLayout.EedFill);

		top.add(sbxxsm,BorderLayout.EAST);
		
		
		//初始化table动作
		initTableAction();
		
		
		return top;
	}
	
	
	/**
	 * 初始化table上的动作
	 */
	private void initTableAction(){
		
		tophzTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent e) {
				
				tophzTable.getTable().getSelectedRow();
				
				
			}
			
		});
		
		tophzTable.getTable().addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent e) {
				
				int click = e.getClickCount(); //判断鼠标单击的次数
				
				
			}
			
		});
		
	}
	
	/**
	 * 加载数据
	 */
	private void loadData(){
		
		// When no record was passed in, every record with status "01" is queried and numbered from
		// 1 in the order returned. For example, three results get the ids "1", "2" and "3". A
		// record that was passed in is shown alone with id "1".
		List<NfSbzsGssbhzjl> list = null;
		
		//首次申报查询
		if(hzjl==null){
			hzjl = new NfSbzsGssbhzjl();
			
			hzjl.setSbzt("01");
			list = GsjsDAO.queryHzjl(hzjl);
			int id = 1;
			for (NfSbzsGssbhzjl tjl : list) {
				tjl.setId(String.valueOf(id));
				id++;
			}
			
		}else{
			 list = new ArrayList<NfSbzsGssbhzjl>();
			 hzjl.setId("1");
			 list.add(hzjl);
		}
		
		tophzTable.setPageData(list);
		// The first row is selected so the table opens with a selected record. Both checks skip an
		// empty result, so the label then keeps the "共 0 条" text from initHeader.
		if(list != null && !list.isEmpty()){
			tophzTable.getTable().setRowSelectionInterval(0, 0);
		}
		
		// For example, two listed records change the label to "待申报项目列表: (共 2 条 )".
		if(list !=null && !list.isEmpty()) info.setText("待申报项目列表: (共 "+list.size()+" 条 )");
	
	}
	
	
	
	/**
	 * 下面的Panel
	 * @return
	 */
	private JPanel initBottomPanel(){
		JPanel bottom = new JPanel();
		bottom.setLayout(new BorderLayout());
		
		JCTabbedPane tabPane = new JCTabbedPane();
		tabPane.setPreferredSize(new Dimension(width,300));
		tabPane.add("汇总统计", initHztjPanel());
		tabPane.add("申报明细信息", initsbmxPanel());
		
		bottom.add(tabPane, BorderLayout.CENTER);
		
		// This runs after both tabs are built, because it needs hzTable and gnTable. For app type
		// "1", column index 1 is shrunk to zero width in both tables. That column holds 所得期间 in
		// the totals table and 姓名 in the detail table.
		if(GrsdsCurrentUser.getAppType().equals("1")){
			
			TableColumn hztc = hzTable.getTable().getTableHeader().getColumnModel().getColumn(1);
			// The maximum width is set to 0 before the minimum, so the column cannot grow back
			// when the table is resized.
			hztc.setMaxWidth(0);
			hztc.setMinWidth(0);
			hztc.setWidth(0);
			
			hzTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
			hzTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
			
			TableColumn gntc = gnTable.getTable().getTableHeader().getColumnModel().getColumn(1);
			gntc.setMaxWidth(0);
			gntc.setMinWidth(0);
			gntc.setWidth(0);
			
			gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
			gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
		}
		
		return bottom;
	}
	
	
	
	
	
	/**
	 * 汇总统计面板
	 * @return
	 */
	private JPanel initHztjPanel(){
		JPanel hztj = new JPanel() ;
		hztj.setLayout(new BorderLayout());
		
		hzTable = new JMPageTable();
		hzTable.getTable().setRowSelectionAllowed(true);
		hzTable.getTable().setRowHeight(30);
		
		String[] columns_name = { 
				"序号  ", "所得期间", "所得项目", "税率", "申报人数", "收入总额","应补退税额" };
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = SbylHzTjRowRender.class;
		}
		String[] getMethodsName = { "getId", "getNsqj","getSdxmmc", "getSl", "getSbzrs", "getSrehzje", "getSkzeje" };
		int[] columnsWidth = {50,100,100,100,100,100,100};
		int[] columnsWidthModel = {1,3,3,3,3,3,3 };
		
		hzTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		hzTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Shows 10 totals per page. Removing the row sorter keeps rows in the order updateData
		// supplies.
		hzTable.setPageRows(10);
		hzTable.getTable().setRowSorter(null);
		
		hztj.add(hzTable,BorderLayout.CENTER);
		return hztj;
	}
	
	
	/**
	 * 个人申报信息
	 * @return
	 */
	private JPanel initsbmxPanel(){
		JPanel gnsbxx = new JPanel() ;
		gnsbxx.setLayout(new BorderLayout());
		gnTable = new JMPageTable();
		gnTable.getTable().setRowSelectionAllowed(true);
		gnTable.getTable().setRowHeight(30);
		
		

		// The first seven headers after 序号 go through getName, which adds a red asterisk. The
		// header names, renderer classes, getter names, widths and width models form parallel
		// arrays of 26 entries each.
		String[] columns_name = { 
				"序号  ", getName("姓名"), getName("证件类型"), getName("证件号码"),  getName("所得项目"),getName("所得期间起"), getName("所得期间止"),
				getName("全年收入额"), "年免税所得", "基本养老保险费", "基本医疗保险费", "失业保险费","住房公积金", "其他", "合计","年减除费用","准予扣除的捐赠额",
				"月平均应纳税所得额", "税率%", "速算扣除数", "月平均应纳税额", "应纳税额", "减免税额","年预缴税额", "应补（退）税额", "计税结果" };
		Class[] columnsClass = new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i] = TdhySbRowRenderer.class;
		}
		String[] getMethodsName = { "getXh", "getXm", "getZzlxmc", "getZzhm", "getSdxmmc", "getSdqjq",
				"getSdqjz","getQnsre","getQnmssdje","getQnylbxje","getQnyilbxje","getQnsybxje","getQnzfgjjje","getQnsqkcxmqtje",
				"getQnsqkcxmjehj","getQnjcfye","getZykcdjze","getYpjynssde","getSl","getSskcs","getYpjynse",
				"getQnyingkjse","getJmse","getQnyujse","getYbtse","getJsjg" };
		int[] columnsWidth = { 50,90, 140, 130, 150, 100, 100, 100, 100, 110, 110, 90, 90, 70,70,90,120,130,70,90,100,90,90,100,120,100 };
		int[] columnsWidthModel = {1,3,3,3,3,3, 3, 3,3,3,3,3,3,3,3,3,3,3,3, 3, 3,3,3,3,3,3};
		// Shows 20 detail rows per page, with sorting removed below so rows keep list order.
		gnTable.setPageRows(20);
		gnTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
		gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		gnTable.getTable().setRowSorter(null);
		// The detail rows go in here, before updateData sets their getXh numbers.
		gnTable.setPageData(gnmxvos);
		
		gnsbxx.add(gnTable,BorderLayout.CENTER);
		
		return gnsbxx;
	}
	
	
	private void initHeader(){
		headerPanel = new JPanel();
		headerPanel.setBackground(Color.WHITE);
		// Two equal rows: the first holds company name and taxpayer ID, the second holds the
		// record count label.
		headerPanel.setLayout(new GridLayout(2, 1));
		headerPanel.setPreferredSize(new Dimension(width,70));
		
		JCLabel frow = new JCLabel();
		frow.setPreferredSize(new Dimension(width, 35));
		frow.setLayout(new LineLayout(10,0,50,0,0,10,0,0));
		
		EmptyComponent qymc = createTitledComponent(" 企业名称:", GrsdsCurrentUser.getNsrmc(), 1);
		qymc.setPreferredSize(new Dimension(400, 30));
		
		EmptyComponent nsrsbh = createTitledComponent(" 纳税人识别号:", GrsdsCurrentUser.getNsrsbh(), 2);
		nsrsbh.setPreferredSize(new Dimension(400, 30));
		
		frow.add(qymc,0);
		frow.setBorder(new MatteBorder(0, 0, 1, 0,Color.gray));
		frow.add(nsrsbh);
		
		
		JCLabel srow = new JCLabel();
		srow.setPreferredSize(new Dimension(width, 35));
		srow.setLayout(new LineLayout(20,0,30,5,0,10,0,0));
		info = new JCLabel("待申报项目列表: (共 0 条 )");
		info.setPreferredSize(new Dimension(200, 30));
		
		srow.add(info);
		
		headerPanel.add(frow);
		headerPanel.add(srow);
		
		panel.add(headerPanel,BorderLayout.NORTH);
	
		
	}
	
	
	/**
	 * Creates a bordered label pair with a tinted title on the left and the value filling the
	 * rest. Styles 1 and 2 give the same borders; any other style leaves both labels without
	 * borders.
	 */
	private static EmptyComponent createTitledComponent(String title,String content,int style){
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		JCLabel titlelb = new JCLabel(title);
		titlelb.setBackgroundAlpha(1.0f);
		titlelb.setBackground(new Color(239,245,250));
		
		titlelb.setHorizontalAlignment(JCLabel.LEFT);
		titlelb.setPreferredSize(new Dimension(100, 30));
		JCLabel contentlb = new JCLabel(content);
		contentlb.setBackgroundAlpha(1.0f);
		contentlb.setPreferredSize(new Dimension(150, 30));
		contentlb.setBackground(Color.WHITE);
		// A value with several parts separated by the full-width "；" also gets a tooltip with one
		// part per line. For example, "A；B" yields "<html>A<p/>B<p/></html>". A single-part value
		// gets no tooltip.
		String[] parts = content.split("；");
		if(parts.length>1){
			StringBuilder con = new StringBuilder("<html>");
			for (String s : parts) {
				con.append(new StringBuilder(s).append("<p/>").toString());
			}
			con.append("</html>");
			contentlb.setToolTipText(con.toString());
		}
		Color color = new Color(197,195,195);
		switch (style) {
		case 1:
			titlelb.setBorder(new MatteBorder(1, 1, 1, 0,color));
			contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 1,color),
					new EmptyBorder(0, 5, 0, 0)));
			break;
		case 2:
			titlelb.setBorder(new MatteBorder(1, 1, 1, 0,color));
			contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 1,color),
					new EmptyBorder(0, 5, 0, 0)));
			break;
		default:
			break;
		}
		
		
		ec.add(titlelb,BorderLayout.WEST);
		ec.add(contentlb,BorderLayout.CENTER);
		return ec;
	}
	
	/**
	 * Wraps the header text in HTML so Swing draws a red asterisk in front of it, marking the
	 * column as required.
	 */
	private String getName(String name){
		
		name = "<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;"+name+"</body></html>";  
		
		return name;
		
	}
	
	/**
	 * Groups the detail rows into one totals row per combination of sfmxsb, sdxmdm and sl, and
	 * numbers each detail row 1..n in list order through setXh. A null or empty list leaves the
	 * totals table empty.
	 */
	public void updateData(List<TdhyVO> mxvos){
		
		Map<String,NfSbzsGssbhzjl> map = new HashMap<String, NfSbzsGssbhzjl>();
		int id  = 1;
		
		if(mxvos != null && !mxvos.isEmpty()){
			for (TdhyVO tvo : mxvos) {
				
				// The key joins the three values as text. Rows whose joined text matches go into
				// the same group.
				String key = new StringBuilder(String.valueOf(tvo.getSfmxsb())).append(tvo.getSdxmdm()).append(tvo.getSl()).toString();
				// The first row of a group starts a record with a person count of 1 and its own
				// income and tax amounts. Its period is the first four characters of getSdqjq.
				if(map.get(key)==null){
					NfSbzsGssbhzjl jl = new NfSbzsGssbhzjl();
					
					jl.setSl(tvo.getSl());
					jl.setSfmxsb(tvo.getSfmxsb());
					jl.setSdxmdm(tvo.getSdxmdm());
					jl.setSdxmmc(tvo.getSdxmmc());
					jl.setSbzrs(1l);
					jl.setSrehzje(tvo.getQnsre());
					jl.setSkzeje(tvo.getYbtse());
					jl.setNsqj(tvo.getSdqjq().substring(0, 4));
					
					map.put(key, jl);
				}else{
					// Each later row in the group adds one person and its amounts. For example,
					// two matching rows with incomes 100 and 200 and taxes 5 and 10 give sbzrs 2,
					// srehzje 300 and skzeje 15.
					NfSbzsGssbhzjl jl = map.get(key);
					jl.setSbzrs(jl.getSbzrs()+1);
					jl.setSrehzje(jl.getSrehzje()+tvo.getQnsre());
					jl.setSkzeje(jl.getSkzeje()+tvo.getYbtse());
					
				}
				
				tvo.setXh(id);
				id++;
			}
		}
		
		
		// Totals are numbered from 1 in HashMap iteration order, so their row order does not
		// follow the order of the detail list.
		Iterator<Map.Entry<String, NfSbzsGssbhzjl>> it = map.entrySet().iterator();
		List<NfSbzsGssbhzjl> list = new ArrayList<NfSbzsGssbhzjl>();
		int i = 0;
		while(it.hasNext()){
			Map.Entry<String, NfSbzsGssbhzjl> en = it.next();
			NfSbzsGssbhzjl tjl = en.getValue();
			
			i++;
			
			tjl.setId(String.valueOf(i));
			
			list.add(tjl);
		}
		
		
		hzTable.setPageData(list);
		hzTable.updateTableByManipule();
		
	}


	/**
	 * These accessors give outside code, such as the SbylMgr handed this frame in initSouth,
	 * access to the tables, the detail list and the buttons.
	 */
	public JMPageTable getHzTable() {
		return hzTable;
	}


	public JMNorTable getTophzTable() {
		return tophzTable;
	}


	public JMPageTable getGnTable() {
		return gnTable;
	}


	public List<TdhyVO> getGnmxvos() {
		return gnmxvos;
	}


	public JCButton getSb() {
		return sb;
	}


	public JCButton getFh() {
		return fh;
	}


	public JCButton getCloseBut() {
		return closeBut;
	}
}
