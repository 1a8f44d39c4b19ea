/*
 * Builds the client's home tab as a card-layout pane with two cards. The main card shows the
 * notice and tax-reminder tables, a handled-items status table and a grid of shortcut buttons; the
 * detail card (DbtxxxPane) is shown when a notice or reminder row is double-clicked. Most buttons
 * carry action commands handled by the DbtxMgr listener, and table rows come from the DbtztxsjInce
 * helper. Building order matters: the north and center panels create the buttons that initAction
 * later wires. openWin picks either a filing window or a voucher viewer for a handled-items row,
 * depending on its status code.
 */
package com.mitetia.etp.gui.dbtx;

import com.mitetia.etax.bizimpl.dbtx.model.Dbtztx;
import com.mitetia.etax.bizimpl.dbtx.model.Dbtztxcj;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYwgnmkdy;
import com.mitetia.etax.bizimpl.newws.util.WsCllDzbdFileUtil;
import com.mitetia.etax.bizimpl.pzmanage.model.PzViewVO;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqZb;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.SecurityUtil;
import com.mitetia.etp.common.EnumUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.dbtx.xxdy.XxdyFrame;
import com.mitetia.etp.gui.pzmanage.PzManage;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.setting.CatxDialog;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.ws.WsFrame;
import com.mitetia.etp.gui.ws.newws.wsPub.WsCllFrame;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTableHeader;
import craky.componentc.JCToggleButton;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * <p>
 * 首页
 * </p>  
 */
public class DbtxPane extends EtpPane {
    
    private static final long serialVersionUID = -215522375895465060L;
    /**
     * Created with a reference back to this pane; it is the listener for the commands set in
     * initAction and on the shortcut buttons in initCycxPane.
     */
    private DbtxMgr dbtxmgr;
    /**
     * Flips between the MAINPANE and DBXXPANE cards; in this class only showPane and showDbtxPane
     * call show on it.
     */
    private CardLayout cardlayout;
    
    /**
     * Main card holding the north (notices and reminders) and center (handled items and shortcuts)
     * areas.
     */
    private EmptyComponent mainPane;
    /**
     * Detail card, filled through setDbtxxxData before it is shown.
     */
    private DbtxxxPane dbtxxxPane;
    
    //提醒
    private DbtxSyncTimer timer;
    
    //通知公告更多按钮
    private JCButton tzggBut;
    //通知公告刷新按钮
    private JCButton tztgsxBut;
    //涉税提醒更多按钮
    private JCButton sstxBut;
    //涉税提醒刷新按钮
    private JCButton sstxsxBut;
    //办理事项刷新按钮
    private JCButton sxBut;
    //得法网按钮
    private JCButton dfwBut;

    //通知公告table
    private JMNorTable tzggTable;
    //涉税提醒table
    private JMNorTable sstxTable;
    //得法网table
    private JMNorTable dfwTable;
    //办理事项table
    private JMNorTable ybsxTable;
    //待办信息
    private DbtztxsjInce dbtztxsj;
    //选择块
    private int type;
    
    //主程序
    private EtpApp etpApp;
    
    /**
     * Set to the most recently constructed instance, giving other code static access to the home
     * pane; it stays null until the first construction.
     */
    public static DbtxPane pane;
    
    //背景图片
    private Image bgimage;
    
    //快捷按钮图片的保存位置
    private final String TYST = "login/tyst/";
    
    //主面板
    private final String MAINPANE = "mainPane";
    //待办详信面板
    private final String DBXXPANE = "dbtxxxPane";
    //是否深圳市企业
    private boolean isSzsqy;
    /**
     * Loaded in initTzggPane from tbkg.properties under EtpConst.CONFIG_DIR and left public so
     * other classes can read it.
     */
    public Config config;
	/**
	 * Last row picked in the handled-items table; it is null until the first selection and keeps
	 * its old value when the selection is cleared.
	 */
	private SssqZb sssqZbSelect = null;
	
	/**
	 * Module definition looked up by glbm in openWin, overwritten on each call that takes the
	 * filing branch.
	 */
	private NsrzhYwgnmkdy rstNsrzhYwgnmkdy = null;
	/**
	 * Business-function code of the row most recently opened through the filing branch of openWin.
	 */
	private String glbm = "";
	
	private static Logger logger = Logger.getLogger(DbtxPane.class);
    
    public DbtxPane(EtpApp etpApp, EtpMgr mgr){
        super(etpApp, mgr);
        // mgr is not declared in this class, so the assignment targets the field inherited from
        // EtpPane; openWin later passes it to PzManage.
        this.mgr = mgr;
        
        
        // The CardLayout is installed before any add(component, name) call so that each added
        // panel is registered as a named card.
        setLayout(cardlayout = new CardLayout());
        // Must exist before initCenterPane runs, because initCycxPane registers it as the listener
        // of the shortcut buttons.
        dbtxmgr = new DbtxMgr(this);
        // Must exist before initNorthPane and initCenterPane, since showDbtxPane and ybsxTablePane
        // read their data from it.
        dbtztxsj = new DbtztxsjInce();
        
        this.etpApp = etpApp;
        pane =this;
        
        // Loaded before the title panels are built, because each BackgroudImagePanle receives this
        // image at construction.
        bgimage = EtpUtil.getImage("dbtx/etp_dbtx_bg.png");
        
        mainPane = new EmptyComponent();
        mainPane.setBorder(new EmptyBorder(5,5,5,5));
        mainPane.setLayout(new BorderLayout(5,5));
        // North is built first: it creates the notice/reminder tables and buttons and fills the
        // tables through showDbtxPane.
        mainPane.add(initNorthPane(), BorderLayout.NORTH);      
        mainPane.add(initCenterPane(), BorderLayout.CENTER);
        // Runs only after both panels exist; it wires tzggBut, sstxBut, tztgsxBut, sstxsxBut and
        // sxBut, which would still be null if it ran earlier.
        initAction();
        add(mainPane, MAINPANE);
        add(dbtxxxPane = new DbtxxxPane(this), DBXXPANE);
        
        //同步通知公告数据，更新间隔以分钟计，换算为毫秒
        BigDecimal sj = new BigDecimal(CurrentUser.getGxjg_sj());
        BigDecimal sjzh = new  BigDecimal(60*1000);
        // Example: an interval of 5 minutes gives 5 × 60000 = 300000 ms; setScale(0) without a
        // rounding mode throws ArithmeticException if the product has nonzero decimals, and
        // parseInt fails once the result exceeds Integer.MAX_VALUE.
        int hmint =Integer.parseInt(sj.multiply(sjzh).setScale(0).toString()) ;
        
        // The timer is always created so getTimer never returns null; it is scheduled only when
        // the auto-update flag is the string "true".
        timer = new DbtxSyncTimer(hmint);
        if("true".equals(CurrentUser.getZdgx_fkxx())){
        	timer.startSchedule();
        }

    }
    
    /**
     * <p>
     * 初始化北面板，通知公告和涉税提醒
     * </p>
     * @return
     */
    private EmptyComponent initNorthPane() {
        EmptyComponent ec = new EmptyComponent();
        // A width of -1 leaves the width to the parent BorderLayout, while the height is fixed at
        // 200 pixels.
        ec.setPreferredSize(new Dimension(-1, 200));
        // Zero rows and two columns gives two equal halves: notices on the left, tax reminders on
        // the right.
        ec.setLayout(new GridLayout(0, 2));
        
        //添加 
        ec.add(initTzggPane());
        ec.add(initSstxPane());
        // Both table fields are set by the two calls above, so the tables can be filled here right
        // after they are built.
        showDbtxPane();
        
        return ec;
    }

    /**
     * <p>
     * 初始化通知公告
     * </p>
     * @return
     */
    private JPanel initTzggPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBorder(new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
        
        // 标题
        BackgroudImagePanle titlepane = new BackgroudImagePanle(bgimage);
        titlepane.setPreferredSize(new Dimension(-1, 40));
        titlepane.setLayout(new BorderLayout());
        
        EmptyComponent pane1 = new EmptyComponent();
        // 名称
        JCToggleButton tzgg = titleBut("通知公告", EtpUtil.getIcon("dbtx/etp_dbtx_tzgg.png"), 102);
        tzgg.setSelected(true);
        tzgg.setBounds(10, 0, 112, 29);
        pane1.add(tzgg);
       
        titlepane.add(pane1, BorderLayout.CENTER);
        
        
        // 按钮刷新和更多
        EmptyComponent pane2 = new EmptyComponent();
        // Holds a single card named "tzgg"; the same name is used for the table card below.
        CardLayout butlayout = new CardLayout();
        pane2.setLayout(butlayout);
        
        EmptyComponent tzggec = new EmptyComponent();
        tzggec.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
        // 刷新
        tztgsxBut = new JCButton("刷新");
        // Index 0 puts refresh before "more" in the right-aligned row.
        tzggec.add(createTitleBut(tztgsxBut), 0);
        // Cleared after createTitleBut, which sets the arrow icon, so only the "more" button keeps
        // the arrow.
        tztgsxBut.setIcon(null);
        // 更多
        tzggBut = new JCButton("更多");
        tzggec.add(createTitleBut(tzggBut), 1);
       
        // 把  刷新 和 更多 放入面板
        pane2.add(tzggec, "tzgg");
        titlepane.add(pane2, BorderLayout.EAST);
        
        // 存放table
        EmptyComponent tablepane = new EmptyComponent();
        CardLayout tablelayout = new CardLayout();
        tablepane.setLayout(tablelayout);
        tablepane.add(tzggTablePane(), "tzgg");
        config=new Config(EtpConst.CONFIG_DIR+"/tbkg.properties");
        // With rollover and selected images set to the normal image, the always-selected title
        // toggle does not change its look on hover or click.
        tzgg.setRolloverImage(tzgg.getImage());
        tzgg.setSelectedImage(tzgg.getImage());//去掉点击效果
        
        
        // 把 title 和 table 放入 panel
        pane.add(titlepane, BorderLayout.NORTH);
        pane.add(tablepane, BorderLayout.CENTER);
        
        return pane;
    }
    
    /**
     * Builds a title toggle whose normal, rollover and pressed backgrounds are all scaled to width
     * × 29 pixels.
     */
    private JCToggleButton titleBut(String text, Icon icon, int width) {
        JCToggleButton title = new JCToggleButton(text, icon);
        // Turns off the painted press-down effect of the toggle.
        title.setPaintPressDown(false);
        title.setImage(EtpUtil.getImageBySize("dbtx/etp_dbtx_title_bg.png", new Dimension(width, 29)));
        title.setRolloverImage(EtpUtil.getImageBySize("dbtx/etp_dbtx_title_rollover.png", new Dimension(width, 29)));
        title.setSelectedImage(EtpUtil.getImageBySize("dbtx/etp_dbtx_title_pressed.png", new Dimension(width, 29)));
        title.setForeground(new Color(51,51,51));
        title.setFont(EtpUtil.getEtpfont("黑体", Font.PLAIN, 15));
        return title;
    }
    
    /**
     * <p>
     * 初始化得法网表格
     * </p>
     * @return
     */
    private JMNorTable dfwTablePane(){
        dfwTable = new JMNorTable();
        
        ((JCTableHeader)dfwTable.getTable().getTableHeader()).setHeight(24);
        dfwTable.getTable().setRowSelectionAllowed(true);
        dfwTable.getTable().setRowHeight(25);
        String[] columns_name = new String[] {"标题  ", "日期  "};
        // Each column name pairs by position with a renderer class and a getter name that the
        // table model calls on each row object.
        Class[] columnsClass = new Class[]{DfwfgwdRowRenderer.class, DfwfgwdRowRenderer.class};
        String[] getMethodsName = new String[] { "getTitle", "getCreateDate"};
        dfwTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        // Caps the date column at 90 pixels so the title column takes the remaining width.
        dfwTable.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
        // With no sorter, view row indices equal model row indices, so getSelectedRowData returns
        // the clicked row.
        dfwTable.getTable().setRowSorter(null);
        dfwTable.getTable().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Acts only on a double-click while a row is selected.
                if(e.getClickCount() == 2 && dfwTable.getTable().getSelectedRow() != -1){
                	DfwfgwdVO vo = (DfwfgwdVO)dfwTable.getModel().getSelectedRowData();
                	try {
                		// The stored URL is decoded first, then the user number (DES-encoded and
                		// URL-encoded) and the URL-encoded password are appended as un and up
                		// query parameters.
                		EtpUtil.openWebSite(URLDecoder.decode(vo.getUrl(),"utf-8") + "&un=" + URLEncoder.encode(SecurityUtil.encoderDES(CurrentUser.get_Yhbh()),"utf-8") + "&up=" + URLEncoder.encode(CurrentUser.get_Password(),"utf-8"));
                    } catch (Exception e1) {
                    	// Any failure while building or opening the URL, including encoding
                    	// errors, shows an error box with the exception text as detail.
                    	JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "错误", "打开得法网页错误，请点击【技术支持】联系客服人员！");
                        box.setDetailMess(e1 + "");
                        box.open();
                    }
                }
            }
        });
        
        return dfwTable;
    }
    
    /**
     * <p>
     * 初始通知公告明细表格
     * </p>
     * @return
     */
    private JMNorTable tzggTablePane(){
        tzggTable = new JMNorTable();
        
        ((JCTableHeader)tzggTable.getTable().getTableHeader()).setHeight(24);
        tzggTable.getTable().setRowSelectionAllowed(true);
        tzggTable.getTable().setRowHeight(25);
        String[] columns_name = new String[] {"标题  ", "日期  "};
        Class[] columnsClass = new Class[]{DbtxRowRenderer.class, DbtxRowRenderer.class};
        // Rows are Dbtztx objects; the title and formatted publish date come from getBt and
        // getFbsjstr.
        String[] getMethodsName = new String[] { "getBt", "getFbsjstr"};
        tzggTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        tzggTable.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
        tzggTable.getTable().setRowSorter(null);
        tzggTable.getTable().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(e.getClickCount() == 2 && tzggTable.getTable().getSelectedRow() != -1){
                    // Type 0 marks the detail as coming from the notices table; getType later
                    // reports it.
                    showPane(0, (Dbtztx) tzggTable.getModel().getSelectedRowData());
                }
            }
        });
        return tzggTable;
    }

    /**
     * <p>
     * 初始化涉税提醒
     * </p>
     * @return
     */
    private JPanel initSstxPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        // The left edge has no border so it does not double the notice panel's right border in the
        // two-column grid.
        pane.setBorder(new MatteBorder(1, 0, 1, 1, Color.LIGHT_GRAY));
        
        EmptyComponent title = createTitlePane("涉税提醒", EtpUtil.getIcon("dbtx/etp_dbtx_sstx.png"), 102);
        
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
        // 信息订阅
        JCButton xxdyBut = new JCButton("信息订阅");
        ec.add(createTitleBut(xxdyBut), 0);  
        // Set after createTitleBut, which fixes 45 × 22, so that the longer label gets 70 pixels.
        xxdyBut.setPreferredSize(new Dimension(70, 22));
        xxdyBut.setIcon(null);
        xxdyBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                //客户端版本为02或CA类型为1时打开CA提醒对话框，否则打开信息订阅
                if(!("02".equals(CurrentUser.getCientVersion()))&&!"1".equals(CurrentUser.getCaType()))
                {
                    new XxdyFrame(etpApp);
                }else
                {
                    new CatxDialog(etpApp,etpApp.getMainFrame(),"1");
                }
            }
        });
        // 刷新
        sstxsxBut = new JCButton("刷新");        
        // Inserted at index 0 ahead of the subscribe button; the "more" button then goes in at
        // index 1, so the final order is refresh, more, subscribe.
        ec.add(createTitleBut(sstxsxBut), 0);
        sstxsxBut.setIcon(null);
        // 更多
        sstxBut = new JCButton("更多");
        ec.add(createTitleBut(sstxBut), 1);
        //Zzhbs不为1时，信息订阅、刷新和更多按钮不显示
        if(!("1".equals(CurrentUser.get_Zzhbs()))){
            // The buttons are hidden rather than left uncreated, so initAction can still wire them
            // without null checks.
            xxdyBut.setVisible(false);
            sstxBut.setVisible(false);
            sstxsxBut.setVisible(false);
        }
               
        title.add(ec, BorderLayout.EAST);
        // 把 title 和 table 放入 panel
        pane.add(title, BorderLayout.NORTH);
        // The table is built here, so sstxTable is set before initNorthPane calls showDbtxPane.
        pane.add(sstxTablePane(), BorderLayout.CENTER);
        return pane;
    }
    
    /**
     * <p>
     * 涉税提醒table
     * </p>
     * @return
     */
    private JMNorTable sstxTablePane(){
        sstxTable = new JMNorTable();
        ((JCTableHeader)sstxTable.getTable().getTableHeader()).setHeight(24);
        sstxTable.getTable().setRowSelectionAllowed(true);
        sstxTable.getTable().setRowHeight(25);
        String[] columns_name = new String[] { "标题  ", "日期  "};
        Class[] columnsClass = new Class[]{DbtxRowRenderer.class, DbtxRowRenderer.class};
        String[] getMethodsName = new String[] { "getBt", "getFbsjstr"};
        sstxTable.setTableModel(columns_name, columnsClass, getMethodsName, null);
        sstxTable.getTable().getColumnModel().getColumn(1).setMaxWidth(90);
        sstxTable.getTable().setRowSorter(null);
        sstxTable.getTable().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if(e.getClickCount() == 2 && sstxTable.getTable().getSelectedRow() != -1){
                    // Type 1 marks the detail as coming from the tax-reminder table.
                    showPane(1, (Dbtztx) sstxTable.getModel().getSelectedRowData());
                }
            }
        });
        return sstxTable;
    }
     
    //以下为是待办提醒的内容
    /**
     * <p>
     * 初始化中间板
     * </p>
     * @return
     */
    private EmptyComponent initCenterPane() {
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new BorderLayout(5, 5));
        
        // 办理事项刷新按钮在此函数
        ec.add(initYbsxPane(), BorderLayout.CENTER);        
        // 快速连接
        ec.add(initCycxPane(), BorderLayout.EAST);
        
        return ec;
    }
    
    /**
     * <p>
     * 办理事项状态
     * </p>
     * @return
     */
    private JPanel initYbsxPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBorder(new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
        
        // 标题
        EmptyComponent title = createTitlePane("办理事项状态", EtpUtil.getIcon("dbtx/etp_dbtx_ybsx.png"),122);
        
        // Table 上方刷新按钮
        EmptyComponent ec = new EmptyComponent();
        ec.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 10));
        // 刷新
        sxBut = new JCButton("刷新");        
        ec.add(createTitleBut(sxBut), 0);
        sxBut.setIcon(null);
        
        // 把 title 和 table 放入 panel
        pane.add(ybsxTablePane(), BorderLayout.CENTER);
        title.add(ec, BorderLayout.EAST);
        pane.add(title, BorderLayout.NORTH);
        
        return pane;
    }
    
    /**
     * <p>
     * 办理事项table
     * </p>
     * @return
     */
    private JMNorTable ybsxTablePane(){
        ybsxTable = new JMNorTable();
        ((JCTableHeader)ybsxTable.getTable().getTableHeader()).setHeight(24);
        ybsxTable.getTable().setRowSelectionAllowed(true);
        // Rows are 48 pixels high, twice the other tables, to fit the taller cells of this table.
        ybsxTable.getTable().setRowHeight(48);
        String[] columns_name = new String[] {"事项名称  ", "申请日期  ", "事项状态  ", "操作  "};
        Class[] columnsClass = new Class[]{YbsxRowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, YbsxZtCenterRenderer.class};
        // The fourth column has an empty getter name, so it reads no property from SssqZb; what it
        // shows is up to YbsxZtCenterRenderer.
        String[] getMethodsName = new String[] { "getYwgnmc", "getSqrq", "getSqzt_dmmc", ""};
        // Unlike the other tables, this one receives its initial rows here, read from dbtztxsj
        // when the panel is built.
        ybsxTable.setTableModel(columns_name, columnsClass, getMethodsName, dbtztxsj.getYbsxData());
        // Preferred widths in column order: 360 for the name, then 100, 100 and 50, each paired
        // with the mode value at the same index below.
        int[] columnsWidth = new int[] { 360, 100, 100, 50};
        int[] columnWidthModel = new int[] {0,  1,  1,  1};
        ybsxTable.setColumnsWidthData(columnsWidth, columnWidthModel);
        ybsxTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {			      
			public void valueChanged(ListSelectionEvent e) {
				int row = ybsxTable.getTable().getSelectedRow();
				// Selection events that fire while nothing is selected (row -1) are ignored, so
				// the previous selection is kept.
				if(row>=0){
					sssqZbSelect = (SssqZb)ybsxTable.getModel().getSelectedRowData();
				}
			}
      });
        
        return ybsxTable;
    }
    
    /**
     * Returns the last row recorded by the selection listener, which may already be deselected, or
     * null if nothing was ever selected.
     */
    public SssqZb getSssqZbSelect() {
		return sssqZbSelect;
	}
    
    /**
     * <p>
     * 初始化快捷功能
     * </p>
     * @return
     */
    private JPanel initCycxPane() {
        JPanel pane = new JPanel();
        pane.setBackground(Color.WHITE);
        pane.setLayout(new BorderLayout());
        pane.setPreferredSize(new Dimension(250, -1));
        pane.setBorder(new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY));
        
        // 标题
        EmptyComponent title = createTitlePane("快捷链接", EtpUtil.getIcon("dbtx/etp_dbtx_cycx.png"), 102);
        
        pane.add(title, BorderLayout.NORTH);
        EmptyComponent ssbbx = new EmptyComponent();
        ssbbx.setBorder(new MatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
        ssbbx.setLayout(new FlowLayout(FlowLayout.LEADING, 18, 5));
        
		// The three arrays are parallel: index i gives a button's label, its icon file under
		// login/tyst/ and its action command. The loop runs over names.length, so the other two
		// arrays must be at least that long.
		String[] names = new String[] { "广东地税","发票抽奖","政策法规","税率计算","翼税网","涉税查询"};
		String[] images = new String[] { "etp_tyst_web_gdds.png","etp_tyst_web_fpcycj.png","etp_tyst_web_zcfg.png","etp_tyst_web_sljs.png","etp_tyst_web_ysw.png","etp_tyst_web_sscx.png"};
		String[] actions = new String[] { "ETP_TYST_SSBBX_GDDS","ETP_TYST_BSFW_FPCYCJ","ETP_TYST_SSBBX_ZCFG","ETP_TYST_SSBBX_SLJS","ETP_TYST_SSBBX_YSW","ETP_TYST_SSBBX_SSCX"};
		
		JCButton[] bsfwBut = new JCButton[names.length];
		for (int i = 0; i < bsfwBut.length; i++) {
			bsfwBut[i] = createBut(names[i], images[i]);
			bsfwBut[i].setActionCommand(actions[i]);
			// Every button in the loop shares dbtxmgr, which tells them apart by action command.
			bsfwBut[i].addActionListener(dbtxmgr);
			ssbbx.add(bsfwBut[i]);
		}
		// When the flag is set, the extra button reuses the first listener already on dfwBut, so
		// dfwBut must exist and have a listener at this point.
		if (isSzsqy) {
            //得法网
            JCButton dfwfgwd = createBut("专家咨询", "etp_tyst_web_dfwfgwd.png");
            ssbbx.add(dfwfgwd);
            dfwfgwd.addActionListener(dfwBut.getActionListeners()[0]);
        }
		//翼税问答单独放置在快捷功能上
		dfwsqwd = createBut("翼税问答", "etp_tyst_web_dfwsqwd.png");
		dfwsqwd.setActionCommand("ETP_DBTX_SQWD");
		dfwsqwd.addActionListener(dbtxmgr);
		ssbbx.add(dfwsqwd);
		pane.add(ssbbx, BorderLayout.CENTER);
        return pane;
    }
    public JCButton dfwsqwd;
    /**
     * <p>
     * 添加事件
     * </p>
     */
    private void initAction() {
        // Each button gets dbtxmgr as listener plus a distinct command string that dbtxmgr uses to
        // choose the action.
        tzggBut.addActionListener(dbtxmgr);
        tzggBut.setActionCommand("ETP_DBTX_MORE_TZGG");
        sstxBut.addActionListener(dbtxmgr);
        sstxBut.setActionCommand("ETP_DBTX_MORE_SSTX");
        // 添加刷新按钮监听
        tztgsxBut.addActionListener(dbtxmgr);
        tztgsxBut.setActionCommand("ETP_DBTX_SX_TZGG");
        sstxsxBut.addActionListener(dbtxmgr);
        sstxsxBut.setActionCommand("ETP_DBTX_SX_SSTX");
        sxBut.addActionListener(dbtxmgr);
        sxBut.setActionCommand("ETP_DBTX_SX");
    }
    
    /**
     * <p>
     * 显示待办详细面板
     * </p>
     * @param type
     * @param vo
     */
    public void showPane(int type, Dbtztx vo){
        // The type is stored before the card switch, so the detail pane can read getType as soon
        // as it is shown.
        this.type = type;
        // Data is loaded before show, so the detail card never appears with the previous item's
        // content.
        dbtxxxPane.setDbtxxxData(vo);
        cardlayout.show(this, DBXXPANE);
    }
    
    /**
     * <p>
     * 显示待办面板
     * </p>
     */
    public void showDbtxPane(){
        //显示待办面板
        cardlayout.show(this, MAINPANE);
        // The notices are reloaded with empty Dbtztxcj criteria each time the main card is shown.
        tzggTable.setPageData(dbtztxsj.gettopDbtz(new Dbtztxcj()));
        if("1".equals(CurrentUser.get_Zzhbs()))//判断是否应该显示涉税提醒
        {
        	// Without the flag, the reminder table keeps whatever it held before, which is nothing
        	// at startup; this matches the buttons hidden in initSstxPane.
        	sstxTable.setPageData(dbtztxsj.gettopDbtx(new Dbtztxcj()));
        }
    }
    
    /**
     * <p>
     * 创建标题面板
     * </p>
     * @param text 显示标题
     * @param icon 标题图标
     * @param width 长度
     * @return
     */
    private EmptyComponent createTitlePane(String text, Icon icon, int width){
        BackgroudImagePanle titlepane = new BackgroudImagePanle(bgimage);
        titlepane.setLayout(new BorderLayout());
        titlepane.setPreferredSize(new Dimension(-1, 40));
        // 名称
        JCLabel title = new JCLabel(EtpUtil.getIconBySize("dbtx/etp_dbtx_title_bg.png", new Dimension(width, 29)));
        title.setPreferredSize(new Dimension(width + 10, -1));
        title.setVerticalAlignment(JCLabel.TOP);
        title.setHorizontalAlignment(JCLabel.TRAILING);
        JCLabel tc = new JCLabel(text, icon, JCLabel.TRAILING);
        tc.setForeground(new Color(51,51,51));
        tc.setFont(EtpUtil.getEtpfont("黑体", Font.PLAIN, 15));
        // A JLabel has no layout manager by default, so setBounds places the icon-and-text label
        // over the background image at y = 2.
        tc.setBounds(0, 2, width, 25);
        title.add(tc);

        titlepane.add(title, BorderLayout.WEST);
        
        return titlepane;
    }
    
    /**
     * <p>
     * 创建标题按钮
     * </p>
     * @param but 要设置样式的按钮
     */
    private JCButton createTitleBut(JCButton but){
        // The three state images are loaded again on every call, one set per button.
        Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
        Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
        Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);
        but.setImage(image);
        but.setFocusImage(image);
        but.setRolloverImage(imagerollover);
        but.setPressedImage(imagepressd);
        // Text sits left of the icon, so the arrow set below follows the text.
        but.setHorizontalTextPosition(JCButton.LEFT);
        but.setPreferredSize(new Dimension(45, 22));
        but.setForeground(new Color(200,87,10));
        but.setIcon(EtpUtil.getIcon("dbtx/more/etp_dbtx_more_arrow.png"));
        return but;
    } 
    
    private JCButton createBut(String name, String image) {
		Image imagenormal = EtpUtil.getImage("tab_button_normal.png", true);
		//管理界面图片
		Image imagemaniplate = EtpUtil.getImage(TYST + "etp_tyst_but_bg.png", true);
	 	// The icon file is resolved under login/tyst/ and scaled to 38 × 38.
	 	JCButton but = new JCButton(name, EtpUtil.getIconBySize(TYST + image, new Dimension(38, 38)));
		but.setImage(imagenormal);
		// Pressed and rollover share one background, so hover and press look the same.
		but.setPressedImage(imagemaniplate);
		but.setRolloverImage(imagemaniplate);
		but.setFocusImage(imagenormal);
		but.setPreferredSize(new Dimension(58, 61));
		but.setIconTextGap(2);
		// Text goes below the icon, centred, inside the fixed 58 × 61 button.
		but.setVerticalTextPosition(JCButton.BOTTOM);
		but.setHorizontalTextPosition(JCButton.CENTER);
		return but;
	}
    
    /**
     * <p>
     * 打开待办事项事项
     * </p>
     */
    public void openWin(SssqZb sssqZb){
		// Status codes 12, 01 and 23 open a filing window; any other status shows the stored
		// vouchers instead.
		if("12".equals(sssqZb.getSqzt_dm())||
				"01".equals(sssqZb.getSqzt_dm())||
				"23".equals(sssqZb.getSqzt_dm())){
			glbm = sssqZb.getYwgnbm();
			rstNsrzhYwgnmkdy = SpringBeanManager.nsrzhYwgnmkdyService.queryNsrzhYwgnmkdyByGlbm(glbm);
			// Codes listed under KP_YWGNBMS open a WsFrame, which is also given the status code.
			if(EnumUtil.getSssxBM("KP_YWGNBMS").contains(glbm)){
				JCFrame frame = new WsFrame(etpApp, rstNsrzhYwgnmkdy, sssqZb.getSqzt_dm());
				ModelUtil.newInstance().setModel(etpApp.getMainFrame(), frame);
			}else{
				JCFrame jcFrame = null;
				// Case-insensitive match; for this one code the initial XML must be fetched from
				// the service before the frame is built.
				if ("SXA043001001".equalsIgnoreCase(glbm)) {
					WsCllDzbdFileUtil wsCllDzbdFileUtil = new WsCllDzbdFileUtil();
					if(!wsCllDzbdFileUtil.getInitXMLFromService(glbm) ){
						JCMessageBox box = JCMessageBox.createErrorMessageBox(etpApp.getMainFrame(), "申报文书错误", "申报文书错误:" + CurrentUser.getErrorMsg());
						box.open();
						// On a failed fetch the error box shows CurrentUser.getErrorMsg() and no
						// frame is opened.
						return ;
					}		
					jcFrame = new WsCllFrame(etpApp, rstNsrzhYwgnmkdy, glbm, sssqZb.getSqzt_dm());
					ModelUtil.newInstance().setModel(etpApp.getMainFrame(), jcFrame);
				} else {
					jcFrame = new WsCllFrame(etpApp, rstNsrzhYwgnmkdy, glbm, sssqZb.getSqzt_dm());
					ModelUtil.newInstance().setModel(etpApp.getMainFrame(), jcFrame);
				}
			}			
		}else{
			// The three lists are added in a fixed order (application forms, attachments, approval
			// documents) and passed on as one list.
			List<Object> dataList = new ArrayList<Object>();
			Pzxx pzxx = new Pzxx();
			pzxx.setUuid(sssqZb.getSssquuid());
			Pzxx rstPzxx = SpringBeanManager.pzManageService.queryWsPzzlxxByBeanClause(pzxx);
			dataList.add(rstPzxx.getSqbList());
			dataList.add(rstPzxx.getFbzlList());
			dataList.add(rstPzxx.getPfwjList());
			// When all three lists are empty, only an error is logged and setOpenWs(false) is
			// recorded; no viewer opens.
			if(rstPzxx.getSqbList().size() <= 0 && rstPzxx.getFbzlList().size() <= 0 && rstPzxx.getPfwjList().size() <= 0){
				logger.error("获取不到凭证和附报资料信息，uuid：" + sssqZb.getSssquuid());
				CurrentUser.setOpenWs(false);
			}else{
				PzViewVO vo = new PzViewVO();
				vo.setDateList(dataList);
				vo.setSxmc(sssqZb.getYwgnmc());
				vo.setSqrq(sssqZb.getSqrq());
				// Shows an empty string when no completion date is set.
				vo.setHzrq(sssqZb.getSjbj_rq()!=null?DateUtil.format(sssqZb.getSjbj_rq()):"");
				String tjrmc = SpringBeanManager.pzManageService.querySqtjrBySssquuid(sssqZb.getSssquuid());
				vo.setSqtjr(tjrmc);
				// The displayed status name is derived from the function code, the status name,
				// the void flag and the status code.
				vo.setSqzt(dbtztxsj.getSqztMc(sssqZb.getYwgnbm(), sssqZb.getSqzt_dmmc(), sssqZb.getZf_bz(), sssqZb.getSqzt_dm()));
				PzManage pz = (PzManage) etpApp.getMainFrame().getEtpPanes()[6];
				if (pz == null)
				{
					pz = new PzManage(etpApp, mgr);
				}
				// Opened through ModelUtil with the main frame as owner.
				PzViewFrame pzview = new PzViewFrame(vo,"SQ");
				ModelUtil.newInstance().setModel(etpApp.getMainFrame(), pzview);
			}
		}
	}
    
    /**
     * <p>
     * 刷新待办事项table
     * </p>
     */
    public void refreshDbxxTable(){
        //查询办理事项的数据
        ybsxTable.setPageData(dbtztxsj.getYbsxData());
        //更新表格中数据
        ybsxTable.updateCurPage();
    }
    
    /**
     * <p>是否深圳市企业</p>
     */
    public boolean isSzsqy() {
        // The same flag decides whether initCycxPane adds the extra consultation shortcut.
        return isSzsqy;
    }

    /**
     * <p>
     * 获取动作监听类
     * </p>
     * @return
     */
    public DbtxMgr getDbtxmgr() {
        return dbtxmgr;
    }

    /**
     * <p>
     * 获取待信信息面板
     * </p>
     * @return
     */
    public DbtxxxPane getDbtxxxPane() {
        return dbtxxxPane;
    }

    /**
     * <p>
     * 获取待信息事实处理接口
     * </p>
     * @return
     */
    public DbtztxsjInce getDbtztxsj() {
        return dbtztxsj;
    }

    /**
     * <p>
     * 获取选择块
     * </p>
     * @return
     */
    public int getType() {
        // Returns 0 or 1 as last set by showPane, or 0 if no detail has been opened yet.
        return type;
    }

    /**
     * <p>
     * 获取主程序
     * </p>
     * @return
     */
    public EtpApp getEtpApp() {
        return etpApp;
    }

    /**
     * <p>
     * 获取办理事项表格
     * </p>
     * @return
     */
    public JMNorTable getYbsxTable() {
        return ybsxTable;
    }

    /**
     * <p>
     * 获取通知公告表格
     * </p>
     * @return
     */
    public JMNorTable getTzggTable() {
        return tzggTable;
    }

    /**
     * <p>
     * 获取涉税提醒表格
     * </p>
     * @return
     */
    public JMNorTable getSstxTable() {
        return sstxTable;
    }

    /**
     * <p>
     * 获取得法网表格
     * </p>
     * @return
     */
    public JMNorTable getDfwTable() {
        return dfwTable;
    }
    
    /**
     * <p>
     * 获取更新信息刷新定时器
     * </p>
     * @return
     */
    public DbtxSyncTimer getTimer(){
        // Returns the same timer whether or not the constructor started it.
        return timer;
    }
}
