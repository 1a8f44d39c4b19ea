/*
 * Builds the maximized window for querying filed returns by either tax period or filing date, and
 * hands its query button to a SbjnqkcxFrameMgr. The constructor creates the manager before initUI
 * so the button can be wired to it. The manager reads this frame's package-visible date boxes, its
 * radio group and its public table directly. The two radio buttons carry action commands "0" and
 * "1", which tell the manager which pair of date boxes to use.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;
import com.mitetia.etp.gui.widget.RowRightRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class SbjnqkcxFrame extends JCFrame {

	private static final long serialVersionUID = 1359803116432581041L;
	private EtpApp etpApp;
	JCCalendarComboBox rqssb1;	//税款所属期起选择框
	JCCalendarComboBox rqssb2;	//税款所属期止选择框
	JCCalendarComboBox rqssb3;	//申报日期起选择框
	JCCalendarComboBox rqssb4;	//申报日期止选择框
	ButtonGroup groupssb;//日期分组，税款所属期的radio按钮编号为0,申报日期radio按钮编号为1
    public JMNorTable ssbTable;//申报列表
    /**
     * Set in the constructor to each new instance, so it refers to the most recently created
     * frame.
     */
    public static SbjnqkcxFrame sbjnqkcxFrame;
    /**
     * Created in the constructor before initUI runs, because initUI registers it as the query
     * button's listener.
     */
    private SbjnqkcxFrameMgr listener;
	
    public SbjnqkcxFrame(EtpApp etpApp){
    	this.etpApp=etpApp;
    	sbjnqkcxFrame=this;
    	listener=new SbjnqkcxFrameMgr(this);
    	
    	 setTitle("申报情况查询（申报表打印、作废）");//设置标题
    	 setMinimumSize(new Dimension(900,600));//设置窗口的最小大小	
    	 setLocationRelativeTo(this.getOwner());//设置窗口相对于其所属父窗口的位置
    	 this.setLayout(new BorderLayout());//设置布局
    	 this.setExtendedState(JFrame.MAXIMIZED_BOTH);// 设置页面全屏显示
    	 this.setIconImage(etpApp.getMainFrame().getIconImage()); // 给内嵌子窗口赋值主窗口的图标
    	 this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());// 给内嵌子窗口赋值主窗口的背景图片
    	 this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
         ((JPanel)this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));// 设置边框，上、左、下、右 的补白分别为0,2,2,2
         // Closing is routed through the window listener below, which disposes without the
         // confirmation prompt that disposeBcpzframe shows.
         this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);//设置当关闭本窗口时，不执行任何操作
         this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);//设置窗口装饰样式。
         this.addWindowListener(new WindowAdapter(){//当窗口被用户（通过GUI）关闭时调用
            @Override
            public void windowClosing(WindowEvent e) {
            	disposeBcpzframeWithOutAsk();
            }
         });
    	 // initUI runs before setVisible, so the frame first appears with its controls and default
    	 // dates already in place.
    	 this.initUI();
    	 this.setVisible(true);
    	 
    }
    

    /**
     * 画面
     */
    private void initUI() {
    	JPanel ec=new JPanel();
    	ec.setLayout(new BorderLayout());
    	EmptyComponent ec1=new EmptyComponent();//创建面板
    	// One column with as many rows as are added, so the two rows ec11 and ec12 stack
    	// vertically at equal height.
    	ec1.setLayout(new GridLayout(0,1));//设置布局
    	
    	EmptyComponent ec11=new EmptyComponent();
    	ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
	    JCLabel lb1=new JCLabel("税款所属期：");//创建标签
	    lb1.setHorizontalAlignment(SwingConstants.TRAILING);//设置右对齐
	    lb1.setPreferredSize(new Dimension(100,25));//定义标签的大小
	    
	    rqssb1=new JCCalendarComboBox();//税款所属期起选择框
	    
	    //获得税款所属期
      	//税款所属期起
      	Map<String,String> dateMap=
      			DateUtil.getSqqj(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()),
      							 DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
      	String sqqj=dateMap.get("ssqq_ls");
      	rqssb1.setDateString(sqqj);
      	
	    JCLabel lb11=new JCLabel("至");//创建标签
	    rqssb2=new JCCalendarComboBox();//税款所属期止选择框
	    //税款所属期止
	    sqqj=dateMap.get("ssqz_ls");
	    rqssb2.setDateString(sqqj);
	    
	    JCRadioButton ra1 =new JCRadioButton();//创建税款所属期按钮
	    ra1.setActionCommand("0");//设置按钮的编号为0
	    // This default selection means the group has a selected button from the start, which the
	    // manager reads on every query.
	    ra1.setSelected(true);//默认税款所属期按钮为选中状态
	    ec11.add(lb1);//向面板添加标签
	    ec11.add(rqssb1);//向面板添加选择框
	    ec11.add(lb11);//向面板添加标签
	    ec11.add(rqssb2);//向面板添加选择框
	    ec11.add(ra1);//向面板添加按钮
	    
        EmptyComponent ec12=new EmptyComponent();//创建面板
        ec12.setBorder(new EmptyBorder(0, 0, 0, 50));//设置组件的空边框为上左下右分别为 0, 0, 0, 50
        ec12.setLayout(new LineLayout(5,0,0,0));//设置布局
        
	    JCLabel lb2=new JCLabel("申报日期：");//创建标签
	    lb2.setHorizontalAlignment(SwingConstants.TRAILING);
	    lb2.setPreferredSize(lb1.getPreferredSize());
	    
	    rqssb3=new JCCalendarComboBox();
	    //申报日期起
	    rqssb3.setDateString(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));//默认本月第一天
	    
	    JCLabel lb21=new JCLabel("至");
	    rqssb4=new JCCalendarComboBox();
	    //申报日期止
	    rqssb4.setDateString(DateUtil.getLastDayOfMonth(CurrentUser.get_ServerDate()));//默认本月最后一天
	    
    	JCRadioButton ra2=new JCRadioButton();
	    ra2.setActionCommand("1");//设置申报日期按钮的编号为1
	    
	    ec12.add(lb2);
	    ec12.add(rqssb3);
	    ec12.add(lb21);
	    ec12.add(rqssb4);
	    ec12.add(ra2);
	    
	    JMButton but=new JMButton("查询");//创建按钮
	    but.setPreferredSize(new Dimension(73, 25));//设置按钮的大小
	    but.addActionListener(listener);//给查询按钮添加监听器
	    but.setActionCommand("SBJNQKCH_BUT_CX");//设置按钮的命令为SBJNQKCH_BUT_CX
	    // Added with the "End" constraint of LineLayout, unlike the other components of this row.
	    ec12.add(but,"End");
	    
	    ec1.add(ec11);
	    ec1.add(ec12);
	    
	    // Grouping makes the two radios mutually exclusive. The manager reads the selected
	    // button's action command, "0" or "1", to decide which two date boxes supply the range.
	    groupssb = new ButtonGroup();
	    groupssb.add(ra1);
	    groupssb.add(ra2);
	    
	    ec.add(ec1,"North");
	    
	    //申报缴纳情况查询列表
        ssbTable =  new JMNorTable();
        ssbTable.getTable().setRowSelectionAllowed(true);      //允许选择行
        
        // The next three arrays are parallel, with one entry per column, so all of them must stay
        // 16 long and in the same order. Columns 0 and 10 to 12 have an empty getter name and are
        // drawn by NumberRenderer or SbjnqkcxCkdyCellRender.
        String[] columns_name = {"序号 ","管理机关 ","申报表类型 ","申报流水号 ","申报日期 ",
				        		 "所属期起 ","所属期止 ","申报方式 ","申报金额 ",
				        		 "是否清缴","查看打印","缴款","作废","涉税申请流水号","缴款期限","凭证种类代码"};//设置数据的头结
        Class[] columnsClass = {NumberRenderer.class,RowRenderer.class,RowRenderer.class,
								RowRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class,
								RowCenterRenderer.class,RowRenderer.class,RowRightRenderer.class,
								RowCenterRenderer.class,SbjnqkcxCkdyCellRender.class,SbjnqkcxCkdyCellRender.class,
								SbjnqkcxCkdyCellRender.class,RowRenderer.class,RowRenderer.class,RowRenderer.class};//设置各个列的呈现方式
        String[] getMethodsName = {"","getGljg","getSbblx","getSblsh",
				        		   "getSbrq","getSfssrqq","getSfssrqz",
				        		   "getSbfs","getSbje","getSfqj","","","",
				        		   "getSssqlsh","getJkqx","getSbblxdm"};//设置数据的获取方法名
        ssbTable.setTableModel(columns_name, columnsClass, getMethodsName ,null);//设置表格模型
        
        //取消表格的行排序
        ssbTable.getTable().setRowSorter(null);
        
        //设置每列的宽度
        int[] widths =  new int[16];
        
        widths[0] = 40;
        widths[1] = 90;
        widths[2] = 70;
        widths[3] = 115;
        widths[4] = 80;
        widths[5] = 95;
        widths[6] = 95;
                
        widths[7] = 70;
        widths[8] = 70;
        widths[9] = 80;
        widths[10] = 80;
        widths[11] = 50;
        widths[12] = 50;
       
        int[] columnWidthModel = { 1,3,3,1,1,1,1,1,1,1,1,1,1,1,1,1};
        ssbTable.setColumnsWidthData(widths,columnWidthModel);//设置列的宽度

        // The filter rows go north and the table fills the center of ec, which becomes the frame's
        // only child.
        ec.add(ssbTable,"Center");
        this.add(ec);
    }

	/**
	 * 关闭窗口（先询问）
	 */
	public void disposeBcpzframe()
	{
		String tip="您确认要关闭" + this.getTitle() + "窗口吗？";
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",tip);
		// The window is disposed only when open() returns 4; any other result leaves it open.
		int i=box.open();
		if(i==4)
		{
			this.dispose();
		}
	}
	
	/**
	 * 关闭窗口
	 */
	public void disposeBcpzframeWithOutAsk()
	{
		// Called by the window listener, so the title-bar close button disposes the window
		// immediately.
		this.dispose();
	}
    
	public EtpApp getEtpApp() {
		return etpApp;
	}

}
