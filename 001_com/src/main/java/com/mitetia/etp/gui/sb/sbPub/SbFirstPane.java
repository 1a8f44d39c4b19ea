/*
 * Builds the main filing panel: a center area whose left side switches by CardLayout between a
 * form card (toolbars above a CellEvent) and an attachment-table card, a right tab pane with
 * read-only filing instructions that starts hidden, and a bottom button bar. The constructor
 * publishes itself in a static field and creates the SbFirstMgr controller before building the UI,
 * because the five toolbar buttons all register that controller as their listener and are told
 * apart only by action command. The attachment card exists only after createFbzlPane is called.
 * The public visibility setters each toggle one toolbar part and then recompute whether the whole
 * toolbar shows.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCTabbedPane;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class SbFirstPane extends JPanel {
    private static final long serialVersionUID = 4943063202080935060L;
    //主框架
    private SbFrame sbframe;
    //中央面板
    private JPanel centerPane;
    //左侧填报面板
    private JPanel leftPane;
    //申报表单按钮
    private JCToggleButton cellBut;
    //附报资料按钮
    private JCToggleButton fbzlBut;
    //左侧内容面板
    private EmptyComponent contentPane;
    //此Layout用来管理,信息填报与附报资料面板的布局
    private CardLayout cardlayout;
    //附报资料面板
    private JPanel fbzlPane;
    //信息填报面板
    private CellEvent cellPane;
    //附报资料面板的 表格
    private JMNorTable  jmTable;
    //左侧工具面板
    private JPanel toolPane;
    //右侧Tab布局面板
    private JCTabbedPane tabPane;
    //底部按钮面板
    private JPanel butPane;
    //按钮面板.向上收按钮
    private JCButton upBut;
    //按钮面板.全屏
    private JCButton fillBut;
    //右侧显示按钮
    private JCButton rightBut;
    //工具条面板
    private SbToolBar swtToolBar;
    //附报资料Table 工具条面板
    private SbToolPageBar pageBar;
    //按钮面板
    private SwingButBar swtButBar; 
    //填报说明面板
    private JTextPane tbsmPane;
    //------------------------------------------------------//
    
    
    //专门用于该面板的控制层
    private SbFirstMgr  sbmgr;
    //- 单例模式
    public static SbFirstPane sbFirstPane=null;
    //权利义务列表
    private List<?> mlsylist;

   
    //- 填报 附报 选择组
    private ButtonGroup group;
    
    /**
     * 构造SbFirstPane
     * @param sbframe
     */
    public SbFirstPane(SbFrame sbframe) {
        // Assigned first so getSbFirstPane returns this instance even while the controller and
        // child bars below are being built; constructing another pane overwrites it.
        sbFirstPane=this;
        this.sbframe = sbframe;
        this.setName("firstPane");
        
        // Must come before initUI, since initToolAction passes sbmgr to addActionListener and the
        // buttons would get no listener if it were still null.
        sbmgr=new SbFirstMgr(this);
        initUI();
    }
    /**
     * 初始化界面
     */
    private void initUI() {
        this.setBackground(Color.WHITE);
        this.setLayout(new BorderLayout());
        
        centerPane = new JPanel();
        centerPane.setBackground(Color.WHITE);
        centerPane.setLayout(new BorderLayout());
        
        butPane = new JPanel();
        butPane.setBackground(new Color(248, 248, 255));
        
        initFirstPane();
        initButPane();
        this.add(centerPane, BorderLayout.CENTER);
        this.add(butPane,BorderLayout.SOUTH);
        
    }
    
    /**
     * 初始化主要界面
     */
    private void initFirstPane() {
        //左侧填报面板
        leftPane = new JPanel();
        leftPane.setLayout(new BorderLayout());
        
        //右侧工具提示面板
        tabPane = new JCTabbedPane();
        // BorderLayout uses only the preferred width (233) for the East region and stretches it to
        // the container height, so the -1 height has no effect.
        tabPane.setPreferredSize(new Dimension(233, -1));
        
        initLeftPane();
        initTabPane();
      
        // leftPane in CENTER takes whatever width is left after the East tab pane.
        centerPane.add(leftPane, BorderLayout.CENTER);
        centerPane.add(tabPane, BorderLayout.EAST);
    }
    
    /**
     * 初始化左边面板
     */
    private void initLeftPane() {
        contentPane = new EmptyComponent();
        // The layout is kept in a field so callers can switch cards by name through getCardlayout,
        // using "cellpane" or, once it exists, "fbzlpane".
        contentPane.setLayout(cardlayout = new CardLayout());
        
        //工具面板
        toolPane = new JPanel();
        toolPane.setBorder(new MatteBorder(0, 0, 0, 1, Color.BLACK));
        toolPane.setBackground(new Color(248, 248, 255));
        toolPane.setLayout(new LineLayout(5, 5, 5, 5, 5, 0, 0, 0));
        
        initToolPane();
        initContentPane();
        leftPane.add(contentPane, BorderLayout.CENTER);
        leftPane.add(toolPane, BorderLayout.NORTH);
    }
    
    /**
     * 初始化填报内容面板
     */
    private void initContentPane() {
        JPanel cellcom = new JPanel();
        cellcom.setBackground(new Color(248, 248, 255));
        cellcom.setLayout(new BorderLayout());
        
        //信息填报面板(申报表单)
        cellPane=new CellEvent(sbframe);
        cellPane.setName("cellpane");
        
        //工具条
        swtToolBar=new SbToolBar(this);
        swtToolBar.setBorder(new MatteBorder(0, 0, 1, 0, Color.BLACK));
        swtToolBar.setPreferredSize(new Dimension(-1,27));
        // Hidden until one of the setC*BarVisible setters makes a part visible, after which
        // setSwtToolBarVisible decides.
        swtToolBar.setVisible(false);
        
        //权利源Table 的 分页，保存条
        pageBar=new SbToolPageBar(this);
        pageBar.setBorder(new MatteBorder(0,0,0,1, Color.BLACK));
        pageBar.setPreferredSize(new Dimension(-1,27));
        // pageBar itself starts hidden; setCPageBarVisible changes only its inner page component,
        // which is then counted toward swtToolBar's visibility.
        pageBar.setVisible(false);
        
        JPanel barcom = new JPanel();
        barcom.setLayout(new BorderLayout());
        barcom.setBackground(new Color(248, 248, 255));
        barcom.add(swtToolBar,BorderLayout.NORTH);
        barcom.add(pageBar,BorderLayout.CENTER);
        
        // The card takes the CellEvent's name, "cellpane"; as the first card added to the
        // CardLayout it is the one shown initially.
        cellcom.setName(cellPane.getName());
        cellcom.add(barcom,BorderLayout.NORTH);
        cellcom.add(cellPane,BorderLayout.CENTER);
        
        contentPane.add(cellcom,cellcom.getName());
    }
    
    
    
    /**
     * Adds the attachment card under "fbzlpane" and fills its table from flzllist. A second call
     * adds another panel and repoints fbzlPane and jmTable at the new one.
     */
    public void createFbzlPane(List<?> flzllist){
        //------------附报资料   ---------------------------------------------------//
        //附报资料面板
        fbzlPane = new JPanel();
        fbzlPane.setBorder(new EmptyBorder(5, 5, 0, 5));
        fbzlPane.setName("fbzlpane");
        fbzlPane.setLayout(new BorderLayout());
        fbzlPane.setBackground(Color.WHITE);
        contentPane.add(fbzlPane, fbzlPane.getName());
        initFbzlPane(flzllist);
    }
    
    /**
     * 初始化附报资料面板
     */
    private void initFbzlPane(List<?> flzllist) {
        
        jmTable=new JMNorTable();
        jmTable.getTable().setRowSelectionAllowed(true);
        
        //表格列头
        String strHead="<html>附报资料名称 【其中<font color = \"red\"; height = \"20\";>★</font>为必报项】</html>";
        // Names, renderer classes and getter names line up by index across three 16-entry arrays;
        // the first 7 columns are displayed and the last 9 carry per-row data.
        String[] columnsName = new String[]{
                strHead,
                "附报资料地址",
                "缩略图",
                "大小",
                "操作",
                "是否必报",
                "类型",
                //-以上是显示内容----------------------------//
                "附报资料编码",
                "文件相对地址",
                "附报资料名称",
                "有效期标志",
                "生效日期",
                "截止日期",
                //增加份数
                "份数标志",
                "份数",
                //用于记录当前选择的PDF有无的路径
                "局端路径"};
        
        // Same index order as columnsName, e.g. index 11 and 12 (effective and end date) use
        // SbMgeTableRqCellRender_Q and _Z, and index 14 (copy count) uses
        // SbMgeTableTextCellRender.
        Class<?>[] columnsClass = new Class<?>[]{
                RowRenderer.class,
                RowRenderer.class,
                SbMgeTableSltCellRender.class,
                RowCenterRenderer.class,
                SbMgeTableCzCellRender.class,
                RowCenterRenderer.class,
                RowRenderer.class,
                RowCenterRenderer.class,
                RowCenterRenderer.class,
                RowRenderer.class,
                RowRenderer.class,
                SbMgeTableRqCellRender_Q.class,
                SbMgeTableRqCellRender_Z.class,
                RowRenderer.class,
                SbMgeTableTextCellRender.class,
                RowRenderer.class};
        
        // Getter names listed in the same order as columnsName, e.g. index 14 pairs getFlzlfs with
        // the 份数 column.
        String[] getMethodsName = new String[]{
                "getHeadFlzlmc",
                "getFlzl_dz",
                "getSlt",
                "getDx",
                "getCz",
                "getBlbz",
                "getGgbz",
                //- 以上是，显示内容---------------------------//
                "getFlzlbm",
                "getFlzl_xddz",
                "getFlzlmc",
                "getYxqbz",
                "getSxrq",
                "getJzrq",
                "getFsbz",
                "getFlzlfs",
                "getJdlj"
          };
        
        // Entries not assigned stay 0, namely index 1 (address), 7 to 10, 13 and 15.
        int[] columnsWidth = new int[16];
        columnsWidth[0]=200;
        columnsWidth[2]=50;
        columnsWidth[3]=30;
        columnsWidth[4]=50;
        columnsWidth[5]=50;
        columnsWidth[6]=50;
        columnsWidth[11]=80;
        columnsWidth[12]=80;
        columnsWidth[14]=10;
        
        //设置行高
        jmTable.getTable().setRowHeight(80);
        //给表格设置列模型,列数据
        jmTable.setTableModel(columnsName, columnsClass, getMethodsName, flzllist);
        //给表格设定各列的数据
        jmTable.setColumnsWidthData(columnsWidth, null);
        fbzlPane.add(jmTable, BorderLayout.CENTER);
        //如果没有在table的columnClass设置Class类,则使用下面两个语句设定单元格的
        //Render类.
        
        new SbMgeTableSltCellRender(jmTable.getTable().getColumn("缩略图"));
        new SbMgeTableCzCellRender(jmTable.getTable().getColumn("操作"));
        
        //上边界与左边界
        JLabel topLabel=new JLabel();
        topLabel.setBackground(Color.WHITE);
        topLabel.setPreferredSize(new Dimension(-1,5));
        fbzlPane.add(topLabel,BorderLayout.NORTH);
        JLabel leftLabel=new JLabel();
        leftLabel.setBackground(Color.WHITE);
        leftLabel.setPreferredSize(new Dimension(15, -1));
        fbzlPane.add(leftLabel,BorderLayout.WEST);
    }
    
    /**
     * 初始化工具条
     */
    private void initToolPane() {
        // The group keeps the two toggles mutually exclusive; cellBut starts selected, matching
        // the form card that is shown first.
        group=new ButtonGroup();
        Dimension buttonSize = new Dimension(80, 25);
        // The three images are shared by both toggles for the normal, selected and rollover
        // states.
        Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
        Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
        Image rolImage =EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);
        
        //创建与初始化工具面板的申报字段
        cellBut = new JCToggleButton("申报表单");
        cellBut.setPaintPressDown(false);
        cellBut.setPreferredSize(buttonSize);
        cellBut.setImage(normalImage);
        cellBut.setRolloverImage(rolImage);
        cellBut.setSelectedImage(selImage);
        cellBut.setIcon(EtpUtil.getBlue("015.png"));
        cellBut.setSelected(true);
        
        fbzlBut = new JCToggleButton("附报资料");
        fbzlBut.setPaintPressDown(false);
        fbzlBut.setPreferredSize(buttonSize);
        fbzlBut.setImage(normalImage);
        fbzlBut.setRolloverImage(rolImage);
        fbzlBut.setSelectedImage(selImage);
        fbzlBut.setIcon(EtpUtil.getBlue("011.png"));
        
        
        group.add(cellBut);
        group.add(fbzlBut);
        
        upBut = new JCButton();
        upBut.setIcon(EtpUtil.getBlue("025.png"));
        upBut.setImage(null);
        upBut.setToolTipText("收起导航页");
        fillBut = new JCButton();
        fillBut.setIcon(EtpUtil.getBlue("031.png"));
        fillBut.setImage(null);
        fillBut.setToolTipText("最大化");
        rightBut = new JCButton();
        rightBut.setIcon(EtpUtil.getBlue("021.png"));
        rightBut.setImage(null);
        rightBut.setToolTipText("展开目录");
        
        //为toolPane面板上的button添加行为
        initToolAction();
        
        // The two toggles use the Start constraint and the three icon buttons use End, which keeps
        // them grouped separately along the line.
        toolPane.add(cellBut, "Start");
        toolPane.add(fbzlBut, "Start");
        toolPane.add(upBut, "End");
        toolPane.add(fillBut, "End");
        toolPane.add(rightBut, "End");
    }
    
    /**
     * 初始化右边tab布局区
     */
    private void initTabPane() {
        tbsmPane = new JTextPane();
        
        //填报者说明
        initTbsmPane();
        
        tabPane.add(" 填报说明 ", tbsmPane);
        
        // The right side stays absent until something makes tabPane visible; rightBut only sends
        // SB_TOOL_RIGHT to sbmgr.
        tabPane.setVisible(false);
    }

    
    /**
     * 初始化填报说明面板
     */
    private void initTbsmPane() {
        StyledDocument doc=tbsmPane.getStyledDocument();
        MutableAttributeSet attr = new SimpleAttributeSet();
        
        // On a new, empty pane the selection start and end are both 0, so the spacing goes onto
        // the single initial paragraph, and replace=false merges it with existing attributes.
        StyleConstants.setLineSpacing(attr, 0.2f);
        doc.setParagraphAttributes(tbsmPane.getSelectionStart(), tbsmPane.getSelectionEnd(), attr, false);
          
        tbsmPane.setEditable(false);
        tbsmPane.setBackground(Color.WHITE);
        tbsmPane.setFont(EtpUtil.getEtpfont("楷体", Font.PLAIN, 16));
    }
    
    /**
     * 初始化按钮面板
     */
    private void initButPane() {
        //生成底部界面功能按钮面板
        swtButBar = new SwingButBar(this); 
        // butPane keeps JPanel's default FlowLayout, which ignores the "Middle" string and centers
        // the bar.
        butPane.add(swtButBar, "Middle");
    }

    
    /**
     * All five buttons share the one sbmgr listener, so these command strings are the only way it
     * can tell which button fired.
     */
    private void initToolAction() {
        cellBut.setActionCommand("SB_TOOL_SQBD");
        fbzlBut.setActionCommand("SB_TOOL_FBZL");
        upBut.setActionCommand("SB_TOOL_UP");
        rightBut.setActionCommand("SB_TOOL_RIGHT");
        fillBut.setActionCommand("SB_TOOL_FILL");
        
        cellBut.addActionListener(sbmgr);
        fbzlBut.addActionListener(sbmgr);
        upBut.addActionListener(sbmgr);
        rightBut.addActionListener(sbmgr);
        fillBut.addActionListener(sbmgr);
    }
    
    /*设置分页条可见性*/
    public void setCPageBarVisible(boolean flag){
        // Each of these setters changes one part and then recomputes the toolbar visibility, so
        // the order of calls does not matter.
        pageBar.getPageCom().setVisible(flag);
        setSwtToolBarVisible();
    }
    /*设置管理类型条可见性*/
    public void setCManBarVisible(boolean flag){
        swtToolBar.getManCom().setVisible(flag);
        setSwtToolBarVisible();
    }
    /*设置导入条可见性*/
    public void setCDrBarVisible(boolean flag){
        swtToolBar.getDrCom().setVisible(flag);
        setSwtToolBarVisible();
    }
    /*设置清册条可见性*/
    public void setCQcBarVisible(boolean flag){
        swtToolBar.getQcCom().setVisible(flag);
        setSwtToolBarVisible();
    }
    /*设置用工保存更改条可见性*/
    public void setCYgxxBarVisible(boolean flag){
        swtToolBar.getYgxxCom().setVisible(flag);
        setSwtToolBarVisible();
    }
    /*设置对称条可见性*/
    public void setCDcBarVisible(boolean flag){
        swtToolBar.getDcCom().setVisible(flag);
        setSwtToolBarVisible();
    }
    /**
     * Shows swtToolBar when any of the six parts is visible and hides it only when all are hidden.
     * For example, after setCManBarVisible(true) with every other part hidden, manVisible alone
     * keeps it shown. pageCom belongs to pageBar, yet it still counts here.
     */
    private void setSwtToolBarVisible(){
        boolean pageVisible=pageBar.getPageCom().isVisible();
        boolean manVisible=swtToolBar.getManCom().isVisible();
        boolean drVisible=swtToolBar.getDrCom().isVisible();
        boolean qcVisible=swtToolBar.getQcCom().isVisible();
        boolean dcVisible=swtToolBar.getDcCom().isVisible();
        boolean ygxxVisible=swtToolBar.getYgxxCom().isVisible();
        
        swtToolBar.setVisible(pageVisible||manVisible||drVisible||qcVisible||dcVisible||ygxxVisible);
    }
    /**
     * 用于设置填报右边填报说明的内容
     * @param tbsm
     */
    public void setTbsmText(String tbsm){
        // Replaces the whole previous text and prefixes two spaces as an indent; a null argument
        // displays as "  null".
        tbsmPane.setText("  "+tbsm);
    }
    
    //-------------------------------------设置值 获取值-----------------------------------------------------------//
    public CardLayout getCardlayout() {
        return cardlayout;
    }

    public EmptyComponent getContentPane() {
        return contentPane;
    }

    public JCTabbedPane getTabPane() {
        return tabPane;
    }

    public JCButton getUpBut() {
        return upBut;
    }

    public JCButton getRightBut() {
        return rightBut;
    }

    public JCButton getFillBut() {
        return fillBut;
    }

    public SbFrame getSbframe() {
        return sbframe;
    }

    public CellEvent getCellPane() {
        return cellPane;
    }

    public JPanel getFbzlPane() {
        return fbzlPane;
    }

    public JMNorTable getJmTable() {
        return jmTable;
    }

    public JCToggleButton getFbzlBut() {
        return fbzlBut;
    }

    public JCToggleButton getCellBut() {
        return cellBut;
    }

    public SbToolBar getSwtToolBar() {
        return swtToolBar;
    }

    public SwingButBar getSwtButBar() {
        return swtButBar;
    }

    public void setSwtButBar(SwingButBar swtButBar) {
        this.swtButBar = swtButBar;
    }

    public SbToolPageBar getPageBar() {
        return pageBar;
    }

    /**
     * Returns the most recently constructed pane, or null if none has been constructed yet.
     */
    public static SbFirstPane getSbFirstPane() {
        return sbFirstPane;
    }

    public List<?> getMlsylist() {
        return mlsylist;
    }

    /**
     * The list is only stored here and handed back by getMlsylist.
     */
    public void setMlsylist(List<?> mlsylist) {
        this.mlsylist = mlsylist;
    }
    
}
