/*
 * Builds the maximized query-and-print window: a split pane with a column of toggle buttons on the
 * left and a CardLayout of query views on the right, where each card's name is the action command
 * of the button that shows it. Construction first creates the query managers and the period
 * helper, then builds every card, wiring each view's query and export buttons to a manager by
 * action command and filling its period combo boxes from the server date. Selecting a menu button
 * raises an item event that flips the card and an action event that recolors the menu.
 * Double-clicking a summary row opens a detail dialog for that record when the current user has
 * detail permission. Public accessors hand the combo boxes, text fields and paged tables to
 * outside code, and a static field keeps the most recently built frame.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.db.model.TyDmb;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbRowRenderer;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.ui.widget.splite.JCSplitePanel;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;

/**
* @ClassName: TjcxFrame 
* @Description 统计查询打印框架窗口，左侧菜单按钮+右侧数据框架 
* 
 */ 
public class TjcxFrame extends JCFrame {

	private static final long serialVersionUID = 7057902192730842140L;
	/**
	 * Helper built with this frame; every period shortcut label calls its changeCxqj with a view
	 * key and a period code.
	 */
	private TjcxQhskssq Qhskssq;
	/**
	 * Action listener for both summary views' query and export buttons; the general and industry
	 * views are told apart only by action command, CX and DC versus TDHYCX and TDHYDC.
	 */
	private SbqkMgr sbqkmgr;
	/**
	 * Action listener for both detail views' buttons, again split by CX and DC versus TDHYCX and
	 * TDHYDC.
	 */
	private SbmxMgr sbmxmgr;
	/**
	 * Action listener for the personal data view's query (CX) and export (DC) buttons.
	 */
	private GrsbsjMgr grsbsjMgr;
	/**
	 * Frame width read right after the maximize request in the constructor; it is the preferred
	 * width of query panels, headers and rows, so it must be set before initUI runs.
	 */
	private int width;

	private JCSplitePanel panel; 	// 分隔窗口
	private EmptyComponent leftPanel;	//左面板
	private EmptyComponent rightPanel;	//右面板
	private BackgroudImagePanle westPane;	 //左面板
	/**
	 * Screen size and bottom screen inset, captured in the constructor; initLeftUI and initRightUI
	 * subtract the inset from the screen height so the menu column and the cards share one usable
	 * height.
	 */
	private int screenWidth ;
	private int screenHeight;
	private int screenInsetsHeight;
	
	/**
	 * Menu column width; buttons are sized one pixel narrower and the separator icon six pixels
	 * narrower, and setButtonMenuWidth can change it later.
	 */
	private int paneWidth = 170;	
	/**
	 * Height of each menu button, applied in setButtonMenuModel and again by setButtonHeight.
	 */
	private int butHeight = 35;
	
	private JCLabel zrshjTxt;				//总人数合计
	private JCLabel gnrshjTxt;			//国内人数合计
	private JCLabel gwrshjTxt;			//国外人数合计
	private JCLabel srzehjTxt;			//收入总额合计
	private JCLabel skzehjTxt;			//税款总额合计
	
	private JCToggleButton [] buts;				//左侧菜单按钮
	private JCLabel [] lbseps;					//每个按钮的分割线标签
	private Icon lbsepIcon;					//分割线图标
	/**
	 * Indexes of the menu buttons currently shown; ToglleAction recolors only these, and
	 * setMenuItemVisible adds or removes indexes together with each button's visibility.
	 */
	private HashSet<Integer> set ;
	/**
	 * Source of the last button action handled by ToglleAction, so that a repeated action from the
	 * active button does not recolor the menu again.
	 */
	private Object lastBut;	
	/**
	 * createHeaderLabel assigns these label fields and createSmLabel assigns several of them
	 * again; createMainPanel calls the header builder first, so afterwards sdq and dysbrs refer to
	 * the notice lines rather than the summary captions.
	 */
	private JCLabel sdq;					//所得期
	private JCLabel dysbrs;					//当月申报人数
	private JCLabel srze;					//收入总额
	private JCLabel yuan;					//元
	private JCLabel skze;					//税款总额
	private JCLabel sfyqj;					//是否已清缴
	
	private JCLabel zjgnry;					//增加国内人员
	private JCLabel ren;					//人
	private JCLabel zjwjry;					//增加外籍人员
	private JCLabel jsgnry;					//减少国内人员
	private JCLabel jswjry;					//减少外籍人员
	
	/**
	 * Assigned in both home panel builders; after createMainPanel it holds the notice block's
	 * caption label.
	 */
	private JLabel dysbqk;
	private JLabel ysysjdb;
	
	private JCLabel sdq_txt;				//所得期
	private JCLabel dysbrs_txt;				//当月人数
	private JCLabel srze_txt;				
	private JCLabel skze_txt;
	private JCLabel sfyqj_txt;
	
	private JCLabel zjgnry_txt;
	private JCLabel jsgnry_txt;
	private JCLabel zjgwry_txt;
	private JCLabel jsgwry_txt;
	/**
	 * Layout of rightPanel; card names are the strings of the actions array in initLeftUI plus
	 * main for homePanel, and ToggleItemListener shows cards by those names.
	 */
	private CardLayout cardLayout;
	private JPanel homePanel;				//申报信息面板
	private JPanel sbqkcxPanel;				//申报信息查询面板
	private JPanel tdhySbqkcxPanel;				//特定行业申报信息查询面板
	private JPanel sbmxsjcx;				//申报明细数据查询面板	
	private JPanel tdhySbmxsjcx;				//特定行业申报明细数据查询面板	
	
	private JPanel grsbsjcx;				//个人申报数据查询面板

//	统计查询
	private JCLabel qjzjygy;
	private JCLabel qjzjsgy;
	private JCLabel qjzjbn;
	private JCLabel qjzjyn;
	
	/**
	 * Query record for the month summary: createHeaderLabel fills in taxpayer id and current
	 * month, queries, then changes only the period in place and queries again for the comparison
	 * period.
	 */
	private NfSbzsGssbhzjl jl;
	
//	申报汇总信息 相关控件
	private JMapComboBox sbqkSrssqqbox;  //申报汇总所得期起控件
	private JMapComboBox sbqkSrssqzbox;	//申报汇总所得期止控件
	private JMapComboBox tdhySbqkSrssqqbox;  //特定行业申报汇总所得期起控件
	private JMapComboBox tdhySbqkSrssqzbox;	//特定行业申报汇总所得期止控件
	
//	申报明细信息查询 相关控件
	private JMapComboBox Mxsrssqqbox;	//申报明细所得期起控件
 	private JMapComboBox Mxsrssqzbox; //申报明细所得期止控件
	
//	个人申报数据窗口 相关控件
	private JMapComboBox grsbsjSrssqqbox;	//个人申报数据所得期起控件
 	private JMapComboBox grsbsjSrssqzbox; //个人申报数据所得期止控件	

 	/**
 	 * Paged tables, one per query card; each is built with 20 rows per page and with its row
 	 * sorter removed.
 	 */
 	private JMPageTable sbqkSjTable;
 	private JMPageTable tdhySbqkSjTable;
	private JMPageTable sbmxSjTable;
	private JMPageTable tdhySbmxSjTable;
	private JMPageTable grsbSjTable;
	
	private JMapComboBox sfzmlbbox;//证件类别控件
	/**
	 * Single-month period selector of the detail view, filled by setMxNsqj.
	 */
	private JMapComboBox Mxsrnsqjbox;
	/**
	 * Single-year selector of the industry detail view, filled by setTdhyMxNsqj.
	 */
	private JMapComboBox tdhyMxsrnsqjbox;
	/**
	 * Filter inputs of the personal data view, created in createGrsbQueryHeader.
	 */
	private JCTextField sfzmhm_tf;
	private JCTextField zwxm_tf;
	private JCTextField ewxm_tf;
	/**
	 * Set to each new frame during construction, so it always refers to the most recently
	 * constructed instance.
	 */
	public static  TjcxFrame tjcxFrame;
	
	/**
	 * Month list most recently built by setHzNsqj, setMxNsqj or setGrNsqj; each call replaces it,
	 * and setHzNsqj and setGrNsqj hand the same vector to both their start and end combo boxes.
	 * After initRightUI it holds the personal data view's list, because that view is built last.
	 */
	private Vector<HashMap<String, String>> nsqjData;

	/**
	 * Order matters here: the screen metrics and the managers must exist before initUI, because
	 * the panel builders read the sizes and register the managers as button listeners; a listener
	 * field still null at that point would leave those buttons with nothing to call.
	 */
	public TjcxFrame(){
		setTitle("查询打印");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));

		// The size read next is taken after this request and before the frame is shown.
		setExtendedState(Frame.MAXIMIZED_BOTH);
		width = getSize().width;
        screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Only the bottom inset is kept; the left, right and top insets play no part in any height
        // calculation.
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        screenInsetsHeight = insets.bottom;
        // The managers and the period helper receive this frame before initUI has created the
        // combo boxes and tables that its getters return.
        Qhskssq=new TjcxQhskssq(this);
        sbqkmgr=new SbqkMgr(this);
        sbmxmgr=new SbmxMgr(this);
        grsbsjMgr=new GrsbsjMgr(this);
        tjcxFrame=this;
        
		// Not resizable, so the sizes computed from the screen stay in step with the window.
		setResizable(false);
		// Closing disposes only this window; the application's main frame is left as it is.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Position, icon and background all come from the application's main frame, so that frame
		// must already exist when this window is built.
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		toFront();
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());//设置窗口左上角图标(与主窗口一致)
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());//设置窗口背景图(与主窗口一致)
		this.setImageDisplayMode(GrsdsAPP.grsdsAPP.getMainFrame().getImageDisplayMode());//设置窗口背景图显示模式(与主窗口一致)
		// initUI builds the split pane, the menu and every card; it must run before the click
		// below, because buts is created inside it.
		initUI();
		
		// Selecting the first menu button fires its item listener, which replaces the main card
		// with the summary query card, and its action listener, which colors the menu.
		buts[0].doClick();
		// The split pane is attached only after the click; the card switch works on rightPanel
		// directly, so it does not need the pane to be in the content pane yet.
		getContentPane().add(panel,BorderLayout.CENTER);		 
		
	}
	
	/**
	 * Fills the left and right containers and only then hands them to the split pane; the pane is
	 * one-touch expandable but disabled.
	 */
	private void initUI() {
		panel = new JCSplitePanel();
		panel.setDividerSize(13);
		leftPanel=new EmptyComponent();
		// 170 matches the default paneWidth, so the menu column fits the left side exactly.
		leftPanel.setPreferredSize(new Dimension(170,500));
		rightPanel=new EmptyComponent();
		
		initLeftUI();
		initRightUI();
		
		panel.setLeftComponent(leftPanel);
		panel.setRightComponent(rightPanel);
		
		panel.setOneTouchExpandable(true);
		panel.setEnabled(false);
	}

	/**
	 * The three menu calls must stay in this order: setButtonMenuModel creates buts and lbseps,
	 * which setButtonMenuWidth and setButtonHeight then loop over.
	 */
	private void initLeftUI(){
		EmptyComponent emp=new EmptyComponent();
		
		westPane=new BackgroudImagePanle();

		// Button captions; names, actions and the optional icons array are read by the same index,
		// so they must all have the same length.
		String[] names={
			"申报汇总数据查询",
			"特定行业申报情况查询",
			"申报明细数据查询",
			"特定行业申报明细数据查询",
			"个人申报数据查询",
			"个税明细处理情况查询"
		};
		
		// A null icons array means no button gets an icon; setButtonMenuModel checks for null
		// before indexing it.
		String[] icons=null;
		// Each action string is both a button's action command and the name of a card added in
		// initRightUI; renaming one side without the other leaves that button switching to no
		// card.
		String[] actions={"sbqkcx","tdhysbqkcx","sbmxsjcx","tdhysbmxsjcx","grsbsjcx","mxclqkcx"};

		// Filled by setButtonMenuModel, which also stores this array in the buts field.
		JCToggleButton[] sbbtn=new JCToggleButton[names.length];

		setButtonMenuModel(sbbtn,names,icons,new ToggleItemListener(),actions);		
		setButtonMenuWidth(paneWidth);
		setButtonHeight(butHeight);
		// Height is screen height minus the bottom inset, the same height the right side uses.
		westPane.setSize(new Dimension(170, screenHeight - screenInsetsHeight));
		emp.setSize(new Dimension(170, screenHeight - screenInsetsHeight));
		emp.add(westPane, BorderLayout.WEST);
		leftPanel.add(emp, BorderLayout.CENTER);
	}
	
	/**
	 * Registers one card per view on rightPanel, each under the action command of its menu button,
	 * and shows main first.
	 */
	private void initRightUI(){
	
		cardLayout=new CardLayout();
		rightPanel.setLayout(cardLayout);
		// The card area takes the screen width minus 200, leaving room for the 170-pixel menu and
		// the 13-pixel divider; this local width hides the field of the same name.
		int width=screenWidth-200;
		int height=screenHeight-this.screenInsetsHeight;
		
		rightPanel.setPreferredSize(new Dimension(width,height));
		
		// Each create method assigns the panel field that the following add uses, so the create
		// call must come first.
		createMainPanel();
		rightPanel.add("main", homePanel);
		
		createSbqkcxPanel();
		rightPanel.add("sbqkcx",sbqkcxPanel);
		
		createTdhySbqkcxPanel();
		rightPanel.add("tdhysbqkcx",tdhySbqkcxPanel);
		
		createSbmxsjcxPanel();
		rightPanel.add("sbmxsjcx",sbmxsjcx);
		
		createTdhySbmxsjcxPanel();
		rightPanel.add("tdhysbmxsjcx",tdhySbmxsjcx);

		createGrsbsjcxPanel();
		rightPanel.add("grsbsjcx", grsbsjcx);
		
	    // This card is a separate panel type built with a reference to the frame rather than by
	    // one of the builders below.
	    JPanel mxclqkPanel =new MxclqkFrame(this);
	    rightPanel.add("mxclqkcx", mxclqkPanel);
	    
		// main is shown only until the constructor's first button click switches cards; no menu
		// action names main.
		cardLayout.show(rightPanel, "main");
		
	}

	/**
	 * Null layout, so the two blocks are placed only by the bounds set inside their builders; the
	 * header is built before the notice block, which decides what the shared label fields end up
	 * holding.
	 */
	private void createMainPanel(){
		homePanel = new JPanel();
		homePanel.setLayout(null);
		homePanel.setBackground(Color.WHITE);
		homePanel.add(createHeaderLabel());
		homePanel.add(createSmLabel());
	}

	
	/**
	 * Builds the notice block at fixed bounds below the summary block; its three-row grid holds a
	 * caption and two notice lines, each in its own LineLayout row.
	 */
	private JCLabel createSmLabel()	{                   
		final JCLabel shuomingInfo=new JCLabel();
		shuomingInfo.setPreferredSize(new Dimension(width, 400));
		// The bounds, not the preferred size, decide placement because homePanel has no layout
		// manager.
		shuomingInfo.setBounds(50, 420, 550, 200);
		shuomingInfo.setLayout(new GridLayout(3,1));
		TitledBorder tb = BorderFactory.createTitledBorder("说明信息");
		tb.setTitleFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
		shuomingInfo.setBorder(tb);
		EmptyComponent firstRow=new EmptyComponent();
		firstRow.setLayout(new LineLayout(10,40,10,20,0,10,10,0));
		dysbqk=new JCLabel("说明：");
		dysbqk.setPreferredSize(new Dimension(90,30));
		dysbqk.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		firstRow.add(dysbqk,"Start");
		shuomingInfo.add(firstRow);
		
		EmptyComponent secondRow=new EmptyComponent();
		secondRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		sdq=new JCLabel("1、查询统计只包含通过本系统申报的数据，不包含通过其他系统申报的数据。");
		sdq.setPreferredSize(new Dimension(450,30));
		sdq.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		secondRow.add(sdq,"Start");
		shuomingInfo.add(secondRow);
		
		EmptyComponent thirdRow=new EmptyComponent();
		thirdRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		dysbrs=new JCLabel("2、对查询结果有疑问请拨打10000+9+6咨询。");
		dysbrs.setPreferredSize(new Dimension(300,30));
		dysbrs.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		thirdRow.add(dysbrs,"Start");
		shuomingInfo.add(thirdRow);
		
		return shuomingInfo;
		
	}
	
	/**
	 * Builds the current-month summary as nine grid rows: a heading, the period, declarant count,
	 * income total, tax total, settlement status, a comparison heading and two rows of increase
	 * and decrease counts. It queries GsjsDAO twice through the shared jl record, first for the
	 * current month and then for the comparison period.
	 */
	private JLabel createHeaderLabel(){
		JLabel monthInfo = new JLabel();
		monthInfo.setPreferredSize(new Dimension(width, 400));
		monthInfo.setLayout(new GridLayout(9,1));
		monthInfo.setBounds(20, 10, 600, 400);
		monthInfo.setOpaque(true);   //非透明显示
		monthInfo.setBackground(Color.white);
		EmptyComponent firstRow=new EmptyComponent();
		firstRow.setLayout(new LineLayout(10,40,10,20,0,10,10,0));
		dysbqk=new JLabel("当月申报情况：");
		dysbqk.setPreferredSize(new Dimension(600,30));
		dysbqk.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		dysbqk.setOpaque(true);
		dysbqk.setBackground(new Color(243,243,243));
		firstRow.add(dysbqk,"Start");
		monthInfo.add(firstRow);
		
		EmptyComponent secondRow=new EmptyComponent();
		secondRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		sdq=new JCLabel("所得期：");
		sdq.setPreferredSize(new Dimension(90,30));
		sdq.setHorizontalAlignment(SwingConstants.RIGHT);                                                //设置水平对齐方式
		sdq_txt=new JCLabel();
		// The period shown comes from the server date, not the local clock, formatted as six
		// digits; the same string is the period set on the query record below.
		sdq_txt.setText(DateUtil.format(GrsdsCurrentUser.getServer_Date(),"yyyyMM"));
		sdq_txt.setPreferredSize(new Dimension(90,30));
		sdq_txt.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		sdq_txt.setForeground(Color.RED);
		secondRow.add(sdq,"Start");
		secondRow.add(sdq_txt,"Start");
		monthInfo.add(secondRow);
		
		EmptyComponent thirdRow=new EmptyComponent();
		thirdRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		dysbrs=new JCLabel("当月申报人数：");
		dysbrs.setPreferredSize(new Dimension(90,30));
		dysbrs.setHorizontalAlignment(SwingConstants.RIGHT);                                                //设置水平对齐方式
		dysbrs_txt=new JCLabel();
		dysbrs_txt.setPreferredSize(new Dimension(90,30));
		dysbrs_txt.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		dysbrs_txt.setForeground(Color.RED);
		// jl is kept as a field and reused for the second query further down, with only its period
		// changed.
		jl=new NfSbzsGssbhzjl();
		jl.setNsrsbh(GrsdsCurrentUser.getNsrsbh());
		jl.setNsqj(DateUtil.format(GrsdsCurrentUser.getServer_Date(), "yyyyMM"));
		// A null result means no summary for this taxpayer and month; every value label then shows
		// 0.
		NfSbzsGssbhzjl hzxxVo = GsjsDAO.queryBysbqk(jl);
		// Only the total declarant count is shown here; the domestic and foreign counts feed the
		// comparison rows further down.
		if(hzxxVo!=null){
			dysbrs_txt.setText(hzxxVo.getSbzrs()+"");
			}else{
				dysbrs_txt.setText("0");
		}
		thirdRow.add(dysbrs,"Start");
		thirdRow.add(dysbrs_txt,"Start");
		monthInfo.add(thirdRow);
		
		EmptyComponent forthRow=new EmptyComponent();
		forthRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		srze=new JCLabel("收入总额：");
		srze.setPreferredSize(new Dimension(90,30));
		srze.setHorizontalAlignment(SwingConstants.RIGHT);                                                //设置水平对齐方式
		srze_txt=new JCLabel();
		srze_txt.setPreferredSize(new Dimension(80,30));
		srze_txt.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		srze_txt.setForeground(Color.green);
		if(hzxxVo!=null){
			srze_txt.setText(hzxxVo.getSrehzje()+"");
		}else{
			srze_txt.setText("0");
		}
		yuan=new JCLabel("元");
		yuan.setPreferredSize(new Dimension(90,30));
		yuan.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		forthRow.add(srze,"Start");
		forthRow.add(srze_txt,"Start");
		forthRow.add(yuan,"Start");
		monthInfo.add(forthRow);
		
		EmptyComponent fifthRow=new EmptyComponent();
		fifthRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		skze=new JCLabel("税款总额：");
		skze.setPreferredSize(new Dimension(90,30));
		skze.setHorizontalAlignment(SwingConstants.RIGHT);                                                //设置水平对齐方式
		skze_txt=new JCLabel();
		skze_txt.setPreferredSize(new Dimension(80,30));
		skze_txt.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		skze_txt.setForeground(Color.green);
		if(hzxxVo!=null){
			skze_txt.setText(hzxxVo.getSkzeje()+"");
		}else{
			skze_txt.setText("0");
		}
		yuan=new JCLabel("元");
		yuan.setPreferredSize(new Dimension(90,30));
		yuan.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		fifthRow.add(skze,"Start");
		fifthRow.add(skze_txt,"Start");
		fifthRow.add(yuan,"Start");
		monthInfo.add(fifthRow);
		
		EmptyComponent sixthRow=new EmptyComponent();
		sixthRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		sfyqj=new JCLabel("是否已清缴：");
		sfyqj.setPreferredSize(new Dimension(90,30));
		sfyqj.setHorizontalAlignment(SwingConstants.RIGHT);                                                //设置水平对齐方式
		// The settlement status is fixed text, not read from the query result.
		sfyqj_txt=new JCLabel("是");
		sfyqj_txt.setPreferredSize(new Dimension(90,30));
		sfyqj_txt.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		sixthRow.add(sfyqj,"Start");
		sixthRow.add(sfyqj_txt,"Start");
		monthInfo.add(sixthRow);
		
		EmptyComponent seventhRow=new EmptyComponent();
		seventhRow.setLayout(new LineLayout(10,40,10,5,0,10,10,0));
		ysysjdb=new JLabel("与上月数据比对：");
		ysysjdb.setPreferredSize(new Dimension(600,30));
		ysysjdb.setOpaque(true);
		ysysjdb.setBackground(new Color(240,240,240));
		ysysjdb.setHorizontalAlignment(SwingConstants.LEFT);                                                //设置水平对齐方式
		seventhRow.add(ysysjdb,"Start");
		monthInfo.add(seventhRow);
		
		EmptyComponent eighthRow=new EmptyComponent();
		eighthRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		JCLabel zj=new JCLabel("增加：");
		zj.setPreferredSize(new Dimension(50,30));
		zj.setHorizontalAlignment(SwingConstants.RIGHT);                           
		zjgnry=new JCLabel("国内人员：");
		zjgnry.setPreferredSize(new Dimension(90,30));
		zjgnry.setHorizontalAlignment(SwingConstants.RIGHT);   
		zjgnry_txt=new JCLabel();
		zjgnry_txt.setPreferredSize(new Dimension(50,30));
		zjgnry_txt.setHorizontalAlignment(SwingConstants.LEFT);       
		zjwjry=new JCLabel("外籍人员：");
		zjwjry.setPreferredSize(new Dimension(90,30));
		zjwjry.setHorizontalAlignment(SwingConstants.RIGHT);   
		zjgwry_txt=new JCLabel();
		zjgwry_txt.setPreferredSize(new Dimension(50,30));
		zjgwry_txt.setHorizontalAlignment(SwingConstants.LEFT);   
		ren=new JCLabel("人");
		ren.setPreferredSize(new Dimension(90,30));
		ren.setHorizontalAlignment(SwingConstants.LEFT);      
		eighthRow.add(zj,"Start");
		eighthRow.add(zjgnry,"Start");
		eighthRow.add(zjgnry_txt,"Start");
		eighthRow.add(ren,"Start");
		eighthRow.add(zjwjry,"Start");
		eighthRow.add(zjgwry_txt,"Start");
		eighthRow.add(ren,"Start");
		monthInfo.add(eighthRow);
		
		EmptyComponent ninthRow=new EmptyComponent();
		ninthRow.setLayout(new LineLayout(10,90,10,5,0,10,10,0));
		JCLabel js=new JCLabel("减少：");
		js.setPreferredSize(new Dimension(50,30));
		js.setHorizontalAlignment(SwingConstants.RIGHT);                           
		jsgnry=new JCLabel("国内人员：");
		jsgnry.setPreferredSize(new Dimension(90,30));
		jsgnry.setHorizontalAlignment(SwingConstants.RIGHT);   
		jsgnry_txt=new JCLabel();
		jsgnry_txt.setPreferredSize(new Dimension(50,30));
		jsgnry_txt.setHorizontalAlignment(SwingConstants.LEFT);       
		jswjry=new JCLabel("外籍人员：");
		jswjry.setPreferredSize(new Dimension(90,30));
		jswjry.setHorizontalAlignment(SwingConstants.RIGHT);   
		jsgwry_txt=new JCLabel();
		jsgwry_txt.setPreferredSize(new Dimension(50,30));
		jsgwry_txt.setHorizontalAlignment(SwingConstants.LEFT);   
		ren=new JCLabel("人");
		ren.setPreferredSize(new Dimension(90,30));
		ren.setHorizontalAlignment(SwingConstants.LEFT);      
		ninthRow.add(js,"Start");
		ninthRow.add(jsgnry,"Start");
		ninthRow.add(jsgnry_txt,"Start");
		ninthRow.add(ren,"Start");
		ninthRow.add(jswjry,"Start");
		ninthRow.add(jsgwry_txt,"Start");
		ninthRow.add(ren,"Start");
		monthInfo.add(ninthRow);
		//与上月数据比对
		jl.setNsqj(DateUtil.getSyssq(GrsdsCurrentUser.getServer_Date()));
		NfSbzsGssbhzjl syhzxxVo = GsjsDAO.queryBysbqk(jl);
		// Differences are split into an increase and a decrease, and each side keeps only its
		// positive part. Example: 12 domestic declarants now and 9 before give an increase of 3
		// and a decrease of 0; 5 now and 8 before give 0 and 3.
		if(hzxxVo!=null){
			 int gnzjrs =0;// 增加国内人数
			 int gwzjrs =0;//增加国外人数
			 int gnjsrs =0;//减少国内人数
			 int gwjsrs =0;//减少国外人数
			if(syhzxxVo!=null){
				if(hzxxVo.getGnsbrs()-syhzxxVo.getGnsbrs()>0){
					gnzjrs =(int) (hzxxVo.getGnsbrs()-syhzxxVo.getGnsbrs());
				}else{
					gnzjrs =0;
				}
				if(hzxxVo.getGwsbrs()-syhzxxVo.getGwsbrs()>0){
					gwzjrs =(int) (hzxxVo.getGwsbrs()-syhzxxVo.getGwsbrs());
				}else{
					gwzjrs =0;
				}
				if(syhzxxVo.getGnsbrs()-hzxxVo.getGnsbrs()>0){
					gnjsrs =(int) (syhzxxVo.getGnsbrs()-hzxxVo.getGnsbrs());
				}else{
					gnjsrs =0;
				}
				if(syhzxxVo.getGwsbrs()-hzxxVo.getGwsbrs()>0){
					gwjsrs =(int) (syhzxxVo.getGwsbrs()-hzxxVo.getGwsbrs());
				}else{
					gwjsrs =0;
				}
				zjgnry_txt.setText(gnzjrs+"");				
				zjgwry_txt.setText(gwzjrs+"");
				jsgnry_txt.setText(gnjsrs+"");
				jsgwry_txt.setText(gwjsrs+"");
			}else{
				zjgnry_txt.setText(hzxxVo.getGnsbrs()+"");
				zjgwry_txt.setText(hzxxVo.getGwsbrs()+"");
				jsgnry_txt.setText("0");
				jsgwry_txt.setText("0");
			}	
			
			
		}else{
			zjgnry_txt.setText("0");
			zjgwry_txt.setText("0");
			jsgnry_txt.setText("0");
			jsgwry_txt.setText("0");
		}		
		return monthInfo;
	}
	
	/**
	 * @Title: createSbqkcxPanel 
	 * @Description 创建申报汇总信息查询面板  
	 */ 
	private void createSbqkcxPanel(){
		sbqkcxPanel = new JPanel();
		sbqkcxPanel.setLayout(new BorderLayout());
		// Added without a constraint, so BorderLayout places the query panel in the center.
		sbqkcxPanel.add(createQueryPanel());
	}
	
	/**
	 * @Title: createTdhySbqkcxPanel 
	 * @Description 创建特定行业申报汇总信息查询面板  
	 */ 	
	private void createTdhySbqkcxPanel(){
		tdhySbqkcxPanel=new JPanel();
		tdhySbqkcxPanel.setLayout(new BorderLayout());
		tdhySbqkcxPanel.add(createQueryTdhyPanel());
	}
	
	/**
	 * @Title: createSbmxsjcxPanel 
	 * @Description 创建申报明细数据查询面板  
	 */ 	
	private void createSbmxsjcxPanel(){
		sbmxsjcx = new JPanel();
		sbmxsjcx.setLayout(new BorderLayout());
		sbmxsjcx.add(createMxQueryPanel());
	}
	
	/**
	 * @Title: createTdhySbmxsjcxPanel 
	 * @Description 创建特定行业申报明细数据查询面板  
	 */ 		
	private void createTdhySbmxsjcxPanel(){
		tdhySbmxsjcx=new JPanel();
		tdhySbmxsjcx.setLayout(new BorderLayout());
		tdhySbmxsjcx.add(createTdhyMxQueryPanel());
	}

	/**
	 * @Title: createGrsbsjcxPanel 
	 * @Description 创建个人申报数据查询面板 
	 */	
	private void createGrsbsjcxPanel(){
		grsbsjcx = new JPanel();
		grsbsjcx.setLayout(new BorderLayout());
		grsbsjcx.add(createGrsbQueryPanel());
	}
	
	
	/**
	 * @Title: createQueryPanel 
	 * @Description 设置申报汇总信息查询面板  
	 * @return 申报汇总信息面板
	 */	
	private JPanel createQueryPanel(){
		// Stacks the period header above the paged table; both builders assign fields that the
		// managers and the double-click handlers read.
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(width, 500));
		
		panel.setLayout(new BorderLayout());
		panel.add(createQueryHeader(),BorderLayout.NORTH);
		panel.add(createSbqkQueryTable(),BorderLayout.CENTER);
		// The border title tells the user that double-clicking a summary row opens its details,
		// which GnTableAction provides.
		TitledBorder tb=new TitledBorder("查询条件（双击汇总记录查看对应的明细记录）");
		panel.setBorder(tb);
		return panel;
	}
	
	/**
	 * @Title: createQueryTdhyPanel 
	 * @Description 设置特定行业申报汇总信息查询面板  
	 * @return 申报汇总信息查询面板
	 */		
	private JPanel createQueryTdhyPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(width, 500));
		
		panel.setLayout(new BorderLayout());
		panel.add(createQueryTdhyHeader(),BorderLayout.NORTH);
		panel.add(createTdhySbqkQueryTable(),BorderLayout.CENTER);
		// Same hint; this table's double-click listener is added inline in
		// createTdhySbqkQueryTable.
		TitledBorder tb=new TitledBorder("查询条件（双击汇总记录查看对应的明细记录）");
		panel.setBorder(tb);
		return panel;
	}

	
	/**
	 * @Title: createMxQueryPanel 
	 * @Description 设置申报明细信息查询面板      
	 * @return 申报明细信息查询面板
	 */
	private JPanel createMxQueryPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(width, 500));
		
		panel.setLayout(new BorderLayout());
		panel.add(createMxQueryHeader(),BorderLayout.NORTH);
		panel.add(createMxQueryTable(),BorderLayout.CENTER);
		TitledBorder tb=new TitledBorder("查询条件");
		panel.setBorder(tb);
		return panel;
	}
	
	
	/**
	 * @Title: createTdhyMxQueryPanel 
	 * @Description 设置特定行业申报明细信息查询面板      
	 * @return 申报明细信息查询面板
	 */
	private JPanel createTdhyMxQueryPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(width, 500));
		
		panel.setLayout(new BorderLayout());
		panel.add(createTdhyMxQueryHeader(),BorderLayout.NORTH);
		panel.add(createTdhyMxQueryTable(),BorderLayout.CENTER);
		TitledBorder tb=new TitledBorder("查询条件");
		panel.setBorder(tb);
		return panel;
	}
	

	
	/**
	 * @Title: createGrsbQueryPanel 
	 * @Description 设置个人申报信息查询面板  
	 * @return 个人申报信息面板
	 */
	private JPanel createGrsbQueryPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(width, 500));
		
		panel.setLayout(new BorderLayout());
		panel.add(createGrsbQueryHeader(),BorderLayout.NORTH);
		panel.add(createGrsbQueryTable(),BorderLayout.CENTER);
		TitledBorder tb=new TitledBorder("查询条件");
		panel.setBorder(tb);
		return panel;
	}

	/**
	 * Builds one row: start and end month combos, four period shortcut labels, then the query and
	 * export buttons placed on the End side and routed to sbqkmgr.
	 */
	private JPanel createQueryHeader(){
		JPanel panel=new JPanel();
		panel.setLayout(new GridLayout(1,1));
		panel.setPreferredSize(new Dimension(width, 40));
		
		JCLabel frow=new JCLabel();	
		frow.setPreferredSize(new Dimension(width, 40));
		frow.setLayout(new LineLayout(5,10,10,5,0,10,10,0));
		frow.setBorder(new MatteBorder(0,0,1,0,Color.WHITE));
		JCLabel srssqqlabel = new JCLabel("所得期起：");
		srssqqlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		srssqqlabel.setPreferredSize(new Dimension(75, 30));

		sbqkSrssqqbox = new JMapComboBox();
		sbqkSrssqqbox.setPreferredSize(new Dimension(100, 30));

		JCLabel srssqzlabel = new JCLabel("所得期止：");
		srssqzlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		srssqzlabel.setPreferredSize(new Dimension(60, 30));

		sbqkSrssqzbox = new JMapComboBox();
		sbqkSrssqzbox.setPreferredSize(new Dimension(100, 30));
		// Called only after both combo boxes exist, because it fills and preselects both of them.
		setHzNsqj();
	
		JCLabel cxqj=new JCLabel("查询期间：");
		cxqj.setHorizontalAlignment(SwingConstants.RIGHT);
		cxqj.setPreferredSize(new Dimension(70,30));
		
		qjzjygy=new JCLabel("最近一个月");
		qjzjygy.setForeground(Color.BLUE);
		qjzjygy.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjygy.setHorizontalAlignment(SwingConstants.RIGHT); 
		qjzjygy.setPreferredSize(new Dimension(60, 30));
		// UIUtil.actionLabel lets a click on the label run the action; the first argument to
		// changeCxqj, Sbqk here and grsbsj in the personal view, is all that differs between the
		// two sets of shortcuts.
		UIUtil.actionLabel(qjzjygy, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				 Qhskssq.changeCxqj("Sbqk","zjygy");
			}
		});
        qjzjsgy=new JCLabel("最近三个月");
		qjzjsgy.setForeground(Color.BLUE);
		qjzjsgy.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjsgy.setHorizontalAlignment(SwingConstants.RIGHT); 
		qjzjsgy.setPreferredSize(new Dimension(60, 30));
		UIUtil.actionLabel(qjzjsgy, new AbstractAction() {
		private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("Sbqk","zjsgy");
			}
		});
        qjzjbn=new JCLabel("最近半年");
		qjzjbn.setForeground(Color.BLUE);
		qjzjbn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjbn.setHorizontalAlignment(SwingConstants.RIGHT); 
		qjzjbn.setPreferredSize(new Dimension(50, 30));
		UIUtil.actionLabel(qjzjbn, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("Sbqk","zjbn");
			}
		});
        qjzjyn=new JCLabel("最近一年");
		qjzjyn.setForeground(Color.BLUE);
		qjzjyn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjyn.setHorizontalAlignment(SwingConstants.RIGHT);
		qjzjyn.setPreferredSize(new Dimension(50, 30));
		UIUtil.actionLabel(qjzjyn, new AbstractAction() {
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("Sbqk","zjyn");
			}
		});
		
		frow.add(srssqqlabel, "Start");
		frow.add(sbqkSrssqqbox, "Start");
		frow.add(srssqzlabel, "Start");
		frow.add(sbqkSrssqzbox, "Start");
		frow.add(cxqj, "Start");
		frow.add(qjzjygy, "Start");
		frow.add(qjzjsgy, "Start");
		frow.add(qjzjbn, "Start");
		frow.add(qjzjyn, "Start");

		JMButton cxbtn = new JMButton("查询");
		cxbtn.setPreferredSize(new Dimension(60, 30));
		// The action command set next is what lets sbqkmgr tell a query (CX) from an export (DC);
		// the industry view reuses this listener with TDHYCX and TDHYDC.
		cxbtn.addActionListener(sbqkmgr);
		cxbtn.setActionCommand("CX");
		
		JMButton exportquery=new JMButton("导出查询结果");
		exportquery.setPreferredSize(new Dimension(80, 30));
		exportquery.addActionListener(sbqkmgr);
		exportquery.setActionCommand("DC");
		
		frow.add(cxbtn,"End");
		frow.add(exportquery,"End");		
		
		panel.add(frow);
		return panel;
	}
	
	/**
	 * Same row as createQueryHeader without the period shortcuts; its combos hold whole years,
	 * January for the start and December for the end, from setHzTdhyNsqj.
	 */
	private JPanel createQueryTdhyHeader(){
		JPanel panel=new JPanel();
		panel.setLayout(new GridLayout(1,1));
		panel.setPreferredSize(new Dimension(width, 40));
		
		JCLabel frow=new JCLabel();	
		frow.setPreferredSize(new Dimension(width, 40));
		frow.setLayout(new LineLayout(5,10,10,5,0,10,10,0));
		frow.setBorder(new MatteBorder(0,0,1,0,Color.WHITE));
		
		JCLabel srssqqlabel = new JCLabel("所得期起：");
		srssqqlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		srssqqlabel.setPreferredSize(new Dimension(75, 30));
		tdhySbqkSrssqqbox = new JMapComboBox();
		tdhySbqkSrssqqbox.setPreferredSize(new Dimension(100, 30));

		JCLabel srssqzlabel = new JCLabel("所得期止：");
		srssqzlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		srssqzlabel.setPreferredSize(new Dimension(60, 30));

		tdhySbqkSrssqzbox = new JMapComboBox();
		tdhySbqkSrssqzbox.setPreferredSize(new Dimension(100, 30));
		// Both combos must exist before this call.
		setHzTdhyNsqj();
	
		
		frow.add(srssqqlabel, "Start");
		frow.add(tdhySbqkSrssqqbox, "Start");
		frow.add(srssqzlabel, "Start");
		frow.add(tdhySbqkSrssqzbox, "Start");

		JMButton cxbtn = new JMButton("查询");
		cxbtn.setPreferredSize(new Dimension(60, 30));
		cxbtn.addActionListener(sbqkmgr);
		cxbtn.setActionCommand("TDHYCX");
		
		JMButton exportquery=new JMButton("导出查询结果");
		exportquery.setPreferredSize(new Dimension(80, 30));
		exportquery.addActionListener(sbqkmgr);
		exportquery.setActionCommand("TDHYDC");
		
		frow.add(cxbtn,"End");
		frow.add(exportquery,"End");		
		
		panel.add(frow);
		return panel;
	}
	
	
	/**
	 * Creates the general summary table and then attaches its double-click listener; GnTableAction
	 * reads sbqkSjTable, so it must run after that field is assigned.
	 */
	private JPanel createSbqkQueryTable(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		sbqkSjTable=new JMPageTable();		 
		sbqkSjTable.getTable().setRowSelectionAllowed(true);	
		sbqkSjTable.getTable().setRowHeight(30);
		
	    // Seven visible columns; the getter names below are matched to them by position.
	    String[] columns_name={"序号  ","应征凭证序号","所得期","申报时间","申报类型","收入总额","税款总额"};
		Class[]  columnsClass=new Class[9];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i]=HzRowRenderer.class;
		}		
		// Each entry names the record getter for the column at the same position; the fifth entry
		// is empty, so no getter is named for that column.
		String [] getMethodsName={"getId","getZgsbxh","getNsqj","getLr_sj","","getSrehzje","getSkzeje"};
		int [] columnsWidth={50,100,100,100,100,100,100};
		// Width mode per column, passed to JMPageTable with the widths: 1 for the row number
		// column, 3 for the rest.
		int [] columnsWidthModel={1,3,3,3,3,3,3};
		
		sbqkSjTable.setPageRows(20);
		sbqkSjTable.setTableModel(columns_name, columnsClass, getMethodsName, null);		
		sbqkSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);	
		// Removing the sorter keeps view rows in the order the model holds them.
		sbqkSjTable.getTable().setRowSorter(null);

		panel.add(sbqkSjTable,BorderLayout.CENTER);
		GnTableAction();	
	
		return panel;
	}
	
	private JPanel createTdhySbqkQueryTable(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		tdhySbqkSjTable=new JMPageTable();		 
		tdhySbqkSjTable.getTable().setRowSelectionAllowed(true);	
		tdhySbqkSjTable.getTable().setRowHeight(30);
		
	    String[] columns_name={"序号  ","应征凭证序号","所得期","申报时间","申报类型","收入总额","税款总额"};
		Class[]  columnsClass=new Class[9];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i]=HzRowRenderer.class;
		}		
		String [] getMethodsName={"getId","getZgsbxh","getNsqj","getLr_sj","","getSrehzje","getSkzeje"};
		int [] columnsWidth={50,100,100,100,100,100,100};
		int [] columnsWidthModel={1,3,3,3,3,3,3};
		
		tdhySbqkSjTable.setPageRows(20);
		tdhySbqkSjTable.setTableModel(columns_name, columnsClass, getMethodsName,null);		
		tdhySbqkSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);	
		tdhySbqkSjTable.getTable().setRowSorter(null);

		panel.add(tdhySbqkSjTable,BorderLayout.CENTER);
		// 双击汇总记录查看对应的明细记录
		tdhySbqkSjTable.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount()==2) {
					if (tdhySbqkSjTable.getTable().getSelectedRow()>=0) {
						if(GrsdsCurrentUser.getCxmxqx()) {
							NfSbzsGssbhzjl  jl=(NfSbzsGssbhzjl) tdhySbqkSjTable.getModel().getSelectedRowData();
							if(jl.getId()!=null&&!jl.getId().equals("合计")){
								new ShowTdhyMxDialog(TjcxFrame.this, jl);		
							}
						}else {
							JCMessageBox.createInformationMessageBox(TjcxFrame.this, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
						}
					}
				}
			}
		});
	
		return panel;
	}
	
	/**
	 * Same double-click rule as the industry summary table, but opens ShowMxDialog for the
	 * selected general summary record.
	 */
	private void GnTableAction() {
		sbqkSjTable.getTable().addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount()==2) {
					if (sbqkSjTable.getTable().getSelectedRow()>=0) {
						if(GrsdsCurrentUser.getCxmxqx()) {						
							NfSbzsGssbhzjl  jl=(NfSbzsGssbhzjl) sbqkSjTable.getModel().getSelectedRowData();
							if(jl.getId()!=null&&!jl.getId().equals("合计")){
								new ShowMxDialog(TjcxFrame.this, jl);	
							}
						}else {
							JCMessageBox.createInformationMessageBox(TjcxFrame.this, "警告", "系统检查到你已开通个税账户（登录名称+03），为了保证您数据的安全性。请使用个税账户登录后查看。").open();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Detail view header: one month combo plus query and export buttons sending CX and DC to
	 * sbmxmgr.
	 */
	private JPanel createMxQueryHeader(){
		JPanel panel=new JPanel();
		panel.setLayout(new GridLayout(1,1));
		panel.setPreferredSize(new Dimension(width, 40));
		
		JCLabel frow=new JCLabel();	
		frow.setPreferredSize(new Dimension(width, 40));
		frow.setLayout(new LineLayout(5,10,10,5,0,10,10,0));
		frow.setBorder(new MatteBorder(0,0,1,0,Color.WHITE));
	
		JCLabel nsqjlabel=new JCLabel("所得期：");
		nsqjlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		nsqjlabel.setPreferredSize(new Dimension(60, 30));

		Mxsrnsqjbox=new JMapComboBox();
		Mxsrnsqjbox.setPreferredSize(new Dimension(100, 30));
		// Must follow the combo's creation, since it fills Mxsrnsqjbox and preselects the previous
		// month.
		setMxNsqj();
			
		frow.add(nsqjlabel,"Start");
		frow.add(Mxsrnsqjbox,"Start");
		
		JMButton cxbtn=new JMButton("查询");
		cxbtn.setPreferredSize(new Dimension(60, 30));
		cxbtn.setActionCommand("CX");
		cxbtn.addActionListener(sbmxmgr);		
		
		JMButton exportquery=new JMButton("导出查询结果");
		exportquery.setPreferredSize(new Dimension(90,30));
		exportquery.setActionCommand("DC");
		exportquery.addActionListener(sbmxmgr);		
		
		frow.add(cxbtn, "Start");
		frow.add(exportquery,"Start");
				
		panel.add(frow);
		return panel;
	}
	
	/**
	 * Industry detail header: a year combo plus buttons sending TDHYCX and TDHYDC to the same
	 * sbmxmgr.
	 */
	private JPanel createTdhyMxQueryHeader(){
		JPanel panel=new JPanel();
		panel.setLayout(new GridLayout(1,1));
		panel.setPreferredSize(new Dimension(width, 40));
		
		JCLabel frow=new JCLabel();	
		frow.setPreferredSize(new Dimension(width, 40));
		frow.setLayout(new LineLayout(5,10,10,5,0,10,10,0));
		frow.setBorder(new MatteBorder(0,0,1,0,Color.WHITE));
	
		JCLabel nsqjlabel=new JCLabel("所得期：");
		nsqjlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		nsqjlabel.setPreferredSize(new Dimension(60, 30));

		tdhyMxsrnsqjbox=new JMapComboBox();
		tdhyMxsrnsqjbox.setPreferredSize(new Dimension(100, 30));
		setTdhyMxNsqj();
			
		frow.add(nsqjlabel,"Start");
		frow.add(tdhyMxsrnsqjbox,"Start");
		
		JMButton cxbtn=new JMButton("查询");
		cxbtn.setPreferredSize(new Dimension(60, 30));
		cxbtn.setActionCommand("TDHYCX");
		cxbtn.addActionListener(sbmxmgr);		
		
		JMButton exportquery=new JMButton("导出查询结果");
		exportquery.setPreferredSize(new Dimension(90,30));
		exportquery.setActionCommand("TDHYDC");
		exportquery.addActionListener(sbmxmgr);		
		
		frow.add(cxbtn, "Start");
		frow.add(exportquery,"Start");
				
		panel.add(frow);
		return panel;
	}
	
		
	/**
	 * Builds the detail table with 35 captions and 35 getter names paired by position, every
	 * column rendered by SbmxRowRenderer.
	 */
	private JPanel createMxQueryTable(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		JCLabel trow=new JCLabel();	
		trow.setPreferredSize(new Dimension(width, 40));
		trow.setLayout(new LineLayout(10,10,10,5,0,10,10,0));
		
		sbmxSjTable=new JMPageTable();

		sbmxSjTable.getTable().setRowSelectionAllowed(true);	
		sbmxSjTable.getTable().setRowHeight(30);
    			
    	String[] columns_name={"序号  ","证件类别","证件号码","国籍","中文姓名","英文姓名","所得项目","所得项目子目","收入所属期起","收入所属期止",
    			"本次申报收入额","免税收入额","基本养老保险","基本医疗保险","失业保险","住房公积金","财产原值","允许扣除税费","年金扣除额","其它扣除额",
    			"合计","法定减除费用额","准予扣除的捐赠额","税款负担方式","雇主负担比例","雇主负担税额","应纳税所得额","税率","速算扣除数","应纳税额",
    			"批准减免税额","可抵缴税额","已申报应纳税额","应补（退）税款","本年累计已纳税额"};
		// Sized from the captions, so there is exactly one renderer entry per column.
		Class[]  columnsClass=new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i]=SbmxRowRenderer.class;
		}
		
		String [] getMethodsName={"getId","getSfzmlbmc","getSfzmhm","getGjmc","getZwxm","getYwxm","getSdxmmc","getSdxmzmmc","getSrssqq","getSrssqz","getSrze","getMssre","getJbyanglaobxje","getJbyiliaobxje"
				,"getSybxje","getZfgjjje","getCcyzje","getYxkcfye","getNjje","getQtje","getHjje","getFdjcfye","getZykcjze","getFdfsmc","getGzfdbl","getGzfdse","getYingnssde","getSl","getSskcsje"
				,"getYingnseje","getPzjmje","getPzdjje","getYinseje","getBqybtseje","getBnljynse"};
				
		// Widths by column position; the entry at index 18 is 0, and its width mode below is never
		// assigned, so it keeps the default 0 as well.
		int [] columnsWidth={50,120,150,120,150,130,130,100,100,100,100,80,60,60,100,100,110,130,0,100,100,90,90,100,100,100,100,100,100
				,100};
		
		// New int arrays start at 0; every index except 18 is set explicitly below.
		int [] columnsWidthModel=new int[30];
		columnsWidthModel[0]=1;
		columnsWidthModel[1]=3;
		columnsWidthModel[2]=3;
		columnsWidthModel[3]=3;
		columnsWidthModel[4]=3;
		columnsWidthModel[5]=3;
		columnsWidthModel[6]=3;
		columnsWidthModel[7]=3;
		columnsWidthModel[8]=3;
		columnsWidthModel[9]=3;
		columnsWidthModel[10]=3;
		columnsWidthModel[11]=3;
		columnsWidthModel[12]=3;
		columnsWidthModel[13]=3;
		columnsWidthModel[14]=3;
		columnsWidthModel[15]=3;
		columnsWidthModel[16]=3;
		columnsWidthModel[17]=3;
		columnsWidthModel[19]=3;
		columnsWidthModel[20]=3;
		columnsWidthModel[21]=3;
		columnsWidthModel[22]=3;
		columnsWidthModel[23]=3;
		columnsWidthModel[24]=3;
		columnsWidthModel[25]=3;
		columnsWidthModel[26]=3;
		columnsWidthModel[27]=3;
		columnsWidthModel[28]=3;
		columnsWidthModel[29]=3;
		
		sbmxSjTable.setPageRows(20);
		sbmxSjTable.setTableModel(columns_name, columnsClass, getMethodsName, null);		
		sbmxSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);	
		sbmxSjTable.getTable().setRowSorter(null);
	
		
		panel.add(sbmxSjTable,BorderLayout.CENTER);
		

		
		return panel;
	}
	/**
	 * Industry detail table: 25 captions and 25 getter names paired by position and rendered by
	 * TdhySbRowRenderer; the row number column reads getXh rather than getId.
	 */
	private JPanel createTdhyMxQueryTable(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		JCLabel trow=new JCLabel();	
		trow.setPreferredSize(new Dimension(width, 40));
		trow.setLayout(new LineLayout(10,10,10,5,0,10,10,0));
		
		tdhySbmxSjTable=new JMPageTable();

		tdhySbmxSjTable.getTable().setRowSelectionAllowed(true);	
		tdhySbmxSjTable.getTable().setRowHeight(30);
	
		String[] columns_name={"序号  ","姓名","证件类型","证件号码","所得项目","所得期间起","所得期间止","全年收入额","年免税所得",
    			"基本养老保险费","基本医疗保险费","失业保险费","住房公积金","其他","合计","年减除费用","准予扣除的捐赠额","月平均应纳税所得额","税率%",
    			"速算扣除数","月平均应纳税额","应纳税额","减免税额","年预缴税额","应补（退）税额"};
		Class [] columnsClass=new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i]=TdhySbRowRenderer.class;
		}

		String [] getMethodsName={"getXh","getXm","getZzlxmc","getZzhm","getSdxmmc","getSdqjq","getSdqjz","getQnsre","getQnmssdje",
				"getQnylbxje","getQnyilbxje","getQnsybxje","getQnzfgjjje","getQnsqkcxmqtje","getQnsqkcxmjehj","getQnjcfye","getZykcdjze","getYpjynssde",
				"getSl","getSskcs","getYpjynse","getQnyingkjse","getJmse","getQnyujse","getYbtse"};
		int [] columnsWidth={50,90,140,130,150,100,100,100,100,110,110,90,90,70,70,90,120,130,70,90,100,90,90,100,120};
		int [] columnsWidthModel={1,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};
		
		tdhySbmxSjTable.setPageRows(20);
		tdhySbmxSjTable.setTableModel(columns_name, columnsClass, getMethodsName, null);		
		tdhySbmxSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);	
		tdhySbmxSjTable.getTable().setRowSorter(null);
		panel.add(tdhySbmxSjTable,BorderLayout.CENTER);

		return panel;
	}
	
	
	/**
	 * Two rows: the first mirrors the summary header with month combos, period shortcuts sending
	 * grsbsj and buttons routed to grsbsjMgr; the second holds the certificate type, number and
	 * name filters.
	 */
	private JPanel createGrsbQueryHeader(){
		JPanel panel=new JPanel();
		panel.setLayout(new GridLayout(2,1));
		panel.setPreferredSize(new Dimension(width, 80));
		
		JCLabel frow=new JCLabel();	
		frow.setPreferredSize(new Dimension(width, 40));
		frow.setLayout(new LineLayout(5,10,10,5,0,10,10,0));
		
		JCLabel srssqqlabel = new JCLabel("所得期起：");
		srssqqlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		srssqqlabel.setPreferredSize(new Dimension(70, 30));
		
		grsbsjSrssqqbox = new JMapComboBox();
		grsbsjSrssqqbox.setPreferredSize(new Dimension(100, 30));

		JCLabel srssqzlabel = new JCLabel("所得期止：");
		srssqzlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		srssqzlabel.setPreferredSize(new Dimension(60, 30));
		
		grsbsjSrssqzbox = new JMapComboBox();
		grsbsjSrssqzbox.setPreferredSize(new Dimension(100, 30));
		// Both month combos must exist before this call.
		setGrNsqj();
		
		JCLabel cxqj=new JCLabel("查询期间：");
		cxqj.setHorizontalAlignment(SwingConstants.RIGHT);
		cxqj.setPreferredSize(new Dimension(60,30));
		
		qjzjygy=new JCLabel("最近一个月");
		qjzjygy.setForeground(Color.BLUE);
		qjzjygy.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjygy.setHorizontalAlignment(SwingConstants.RIGHT); 
		qjzjygy.setPreferredSize(new Dimension(60, 30));
		UIUtil.actionLabel(qjzjygy, new AbstractAction() {			
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("grsbsj","zjygy");
			}
		});
        qjzjsgy=new JCLabel("最近三个月");
		qjzjsgy.setForeground(Color.BLUE);
		qjzjsgy.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjsgy.setHorizontalAlignment(SwingConstants.RIGHT); 
		qjzjsgy.setPreferredSize(new Dimension(70, 30));
		UIUtil.actionLabel(qjzjsgy, new AbstractAction() {			
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("grsbsj","zjsgy");
			}
		});
        qjzjbn=new JCLabel("最近半年");
		qjzjbn.setForeground(Color.BLUE);
		qjzjbn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjbn.setHorizontalAlignment(SwingConstants.RIGHT); 
		qjzjbn.setPreferredSize(new Dimension(60, 30));
		UIUtil.actionLabel(qjzjbn, new AbstractAction() {			
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("grsbsj","zjbn");
			}
		});
        qjzjyn=new JCLabel("最近一年");
		qjzjyn.setForeground(Color.BLUE);
		qjzjyn.setCursor(new Cursor(Cursor.HAND_CURSOR));
		qjzjyn.setHorizontalAlignment(SwingConstants.RIGHT);
		qjzjyn.setPreferredSize(new Dimension(60, 30));
		UIUtil.actionLabel(qjzjyn, new AbstractAction() {			
			private static final long serialVersionUID = 2553154616496262073L;
			public void actionPerformed(ActionEvent e) {
				Qhskssq.changeCxqj("grsbsj","zjyn");
			}
		});
		
		
		frow.add(srssqqlabel, "Start");
		frow.add(grsbsjSrssqqbox, "Start");
		frow.add(srssqzlabel, "Start");
		frow.add(grsbsjSrssqzbox, "Start");
		frow.add(cxqj, "Start");
		frow.add(qjzjygy, "Start");
		frow.add(qjzjsgy, "Start");
		frow.add(qjzjbn, "Start");
		frow.add(qjzjyn, "Start");
	
		
		JMButton cxbtn = new JMButton("查询");
		cxbtn.setPreferredSize(new Dimension(100, 30));
		cxbtn.setActionCommand("CX");
		
		cxbtn.addActionListener(grsbsjMgr);
		
		JMButton exportquery=new JMButton("导出查询结果");
		exportquery.setPreferredSize(new Dimension(100, 30));
		exportquery.setActionCommand("DC");
		exportquery.addActionListener(grsbsjMgr);
		
		frow.add(cxbtn,"End");
		frow.add(exportquery,"End");
		panel.add(frow);
		
		
		JCLabel srow=new JCLabel();	
		srow.setPreferredSize(new Dimension(width, 40));
		srow.setLayout(new LineLayout(5,10,10,5,0,10,10,0));
		
		JCLabel zsxmlabel=new JCLabel("所得项目");
		zsxmlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		zsxmlabel.setPreferredSize(new Dimension(60, 30));	
				
		JMapComboBox zsxmbox=new JMapComboBox();
		zsxmbox.setPreferredSize(new Dimension(90, 30));
				
		JCLabel zsxmzmlabel=new JCLabel("所得项目子目");
		zsxmzmlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		zsxmzmlabel.setPreferredSize(new Dimension(80, 30));	
				
		JMapComboBox zsxmzmbox=new JMapComboBox();
		zsxmzmbox.setPreferredSize(new Dimension(100, 30));
		
		JCLabel sfzmlblabel=new JCLabel("证件类别：");
		sfzmlblabel.setHorizontalAlignment(SwingConstants.RIGHT);
		sfzmlblabel.setPreferredSize(new Dimension(70, 30));

		sfzmlbbox=new JMapComboBox();
		sfzmlbbox.setPreferredSize(new Dimension(150, 30));
		
		// Each code row becomes its own one-entry map of code to name, the same shape the period
		// combos receive; an empty code list leaves the combo empty.
		Vector<Map<String,String>> zjlx_data=new Vector<Map<String,String>>(); 
		List<TyDmb> zjlxlist=YgxxDAO.querySfzjlx();
		for(TyDmb zjlxVo:zjlxlist){
			Map<String,String> zjlxMap=new HashMap<String,String>();
			zjlxMap.put(zjlxVo.getDm(), zjlxVo.getMc());
			zjlx_data.add(zjlxMap);
		}
		// The list is loaded once while the frame is built, so later changes to the code table
		// appear only in a new frame.
		sfzmlbbox.updateData(zjlx_data);
		// Preselects the entry keyed 201.
		sfzmlbbox.setSelectedValue("201");

		JCLabel s_rylabel=new JCLabel("证件号码：");
		s_rylabel.setHorizontalAlignment(SwingConstants.RIGHT);
		s_rylabel.setPreferredSize(new Dimension(60, 30));
		
		sfzmhm_tf = new JCTextField();
		sfzmhm_tf.setPreferredSize(new Dimension(150, 30));
		
		JCLabel zwxm= new JCLabel("中文姓名:");
		zwxm.setHorizontalAlignment(SwingConstants.RIGHT);
		zwxm.setPreferredSize(new Dimension(60, 30));
		zwxm_tf = new JCTextField();
		zwxm_tf.setPreferredSize(new Dimension(80, 30));
		
		JCLabel ewxm= new JCLabel("英文姓名:");
		ewxm.setHorizontalAlignment(SwingConstants.RIGHT);
		ewxm.setPreferredSize(new Dimension(60, 30));
		ewxm_tf = new JCTextField();
		ewxm_tf.setPreferredSize(new Dimension(120, 30));


		srow.add(sfzmlblabel, "Start");
		srow.add(sfzmlbbox, "Start");
		srow.add(s_rylabel, "Start");
		srow.add(sfzmhm_tf, "Start");
		srow.add(zwxm, "Start");
		srow.add(zwxm_tf, "Start");
		srow.add(ewxm, "Start");
		srow.add(ewxm_tf, "Start");
		
		panel.add(srow);
		return panel;
	}
	
	
	/**
	 * Same captions, getters, renderer and width settings as the detail table, applied to
	 * grsbSjTable.
	 */
	private JPanel createGrsbQueryTable(){
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		JCLabel trow=new JCLabel();	
		trow.setPreferredSize(new Dimension(width, 40));
		trow.setLayout(new LineLayout(10,10,10,5,0,10,10,0));
		
		grsbSjTable=new JMPageTable();
		grsbSjTable.getTable().setRowSelectionAllowed(true);	
		grsbSjTable.getTable().setRowHeight(30);
		
	    String[] columns_name={"序号  ","证件类别","证件号码","国籍","中文姓名","英文姓名","所得项目","所得项目子目","收入所属期起","收入所属期止",
    			"本次申报收入额","免税收入额","基本养老保险","基本医疗保险","失业保险","住房公积金","财产原值","允许扣除税费","年金扣除额","其它扣除额",
    			"合计","法定减除费用额","准予扣除的捐赠额","税款负担方式","雇主负担比例","雇主负担税额","应纳税所得额","税率","速算扣除数","应纳税额",
    			"批准减免税额","可抵缴税额","已申报应纳税额","应补（退）税款","本年累计已纳税额"};
		Class[]  columnsClass=new Class[columns_name.length];
		for (int i = 0; i < columnsClass.length; i++) {
			columnsClass[i]=SbmxRowRenderer.class;
		}
       
		String [] getMethodsName={"getId","getSfzmlbmc","getSfzmhm","getGjmc","getZwxm","getYwxm","getSdxmmc","getSdxmzmmc","getSrssqq","getSrssqz","getSrze","getMssre","getJbyanglaobxje","getJbyiliaobxje"
				,"getSybxje","getZfgjjje","getCcyzje","getYxkcfye","getNjje","getQtje","getHjje","getFdjcfye","getZykcjze","getFdfsmc","getGzfdbl","getGzfdse","getYingnssde","getSl","getSskcsje"
				,"getYingnseje","getPzjmje","getPzdjje","getYinseje","getBqybtseje","getBnljynse"};
		int [] columnsWidth={50,120,150,120,150,130,130,100,100,100,100,80,60,60,100,100,110,130,0,100,100,90,90,100,100,100,100,100,100
				,100};
		int [] columnsWidthModel=new int[30];
		columnsWidthModel[0]=1;
		columnsWidthModel[1]=3;
		columnsWidthModel[2]=3;
		columnsWidthModel[3]=3;
		columnsWidthModel[4]=3;
		columnsWidthModel[5]=3;
		columnsWidthModel[6]=3;
		columnsWidthModel[7]=3;
		columnsWidthModel[8]=3;
		columnsWidthModel[9]=3;
		columnsWidthModel[10]=3;
		columnsWidthModel[11]=3;
		columnsWidthModel[12]=3;
		columnsWidthModel[13]=3;
		columnsWidthModel[14]=3;
		columnsWidthModel[15]=3;
		columnsWidthModel[16]=3;
		columnsWidthModel[17]=3;
		columnsWidthModel[19]=3;
		columnsWidthModel[20]=3;
		columnsWidthModel[21]=3;
		columnsWidthModel[22]=3;
		columnsWidthModel[23]=3;
		columnsWidthModel[24]=3;
		columnsWidthModel[25]=3;
		columnsWidthModel[26]=3;
		columnsWidthModel[27]=3;
		columnsWidthModel[28]=3;
		columnsWidthModel[29]=3;
		grsbSjTable.setPageRows(20);
		grsbSjTable.setTableModel(columns_name, columnsClass, getMethodsName, null);		
		grsbSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);	
		grsbSjTable.getTable().setRowSorter(null);
		panel.add(grsbSjTable,BorderLayout.CENTER);

		return panel;
	}
	/**
	 * Fills the given array with toggle buttons, stores it in buts, and stacks them in westPane,
	 * each followed by a separator label. Every button gets the shared item listener for card
	 * switching and its own ToglleAction for recoloring, and joins one ButtonGroup, so selecting
	 * one deselects the rest.
	 */
	private void setButtonMenuModel(JCToggleButton [] buts,String [] names,String [] icons,ItemListener mgr,String [] actions){
		Image backImage=EtpUtil.getImage("background-over1.png");
		Image bgImage=EtpUtil.getImage("background-normal.png");
		Image selImage=EtpUtil.getImage("tab_button_normal.png");
		// Rebuilt here with every button index, matching that every button starts visible.
		set=new HashSet<Integer>();
		lbsepIcon=EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png", new Dimension(paneWidth-6,2));
		
		this.buts=buts;
		westPane.setImage(bgImage);		
		westPane.setPreferredSize(new Dimension(paneWidth,-1));
		westPane.setBorder(new EmptyBorder(3,0,0,0));
		// Each item's preferred width is close to paneWidth, so with zero gaps FlowLayout puts
		// every item on its own line when the pane is paneWidth wide.
		westPane.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		ButtonGroup group=new ButtonGroup();		
		lbseps=new JCLabel[buts.length];
		for (int i = 0; i < buts.length; i++) {
			buts[i]=new JCToggleButton(names[i]);
  			buts[i].setBorder(new EmptyBorder(0,10,0,0));
			buts[i].setFont(EtpUtil.getEtpfont("微软雅黑",Font.BOLD,13));

			// Checks both the array and each entry, so icons may be null or hold blank entries.
			if(icons!=null&&StringUtils.isNotBlank(icons[i])){
				buts[i].setIcon(EtpUtil.getIcon(icons[i]));
			}
			buts[i].setIconTextGap(6);
			buts[i].setPaintPressDown(false);
			buts[i].setHorizontalAlignment(SwingConstants.LEFT);
			buts[i].setPreferredSize(new Dimension(paneWidth-1,butHeight));
			// Normal and selected images differ and rollover is cleared, so besides the text color
			// from ToglleAction the selected image is the only visual state change.
			buts[i].setImage(selImage);
			buts[i].setSelectedImage(backImage);
			buts[i].setRolloverImage(null);
			buts[i].addItemListener(mgr);
			buts[i].setActionCommand(actions[i]);
			// A new ToglleAction per button, but all of them share lastBut and set through the
			// frame.
			buts[i].addActionListener(new ToglleAction());
			
			group.add(buts[i]);
			westPane.add(buts[i]);
			lbseps[i]=new JCLabel(lbsepIcon);
			lbseps[i].setPreferredSize(new Dimension(paneWidth,2));
			westPane.add(lbseps[i]);
			set.add(i);			
		}
		// A picture label closes the menu below the last separator.
		JCLabel notelb=new JCLabel(EtpUtil.getIcon("printPicture2.png"));
		notelb.setBorder(new EmptyBorder(10,0,0,0));
		westPane.add(notelb);
	}	
   
	/**
	 * Resizes buttons to the new width minus one and separators to the full width, with an icon
	 * scaled to the width minus six; buts and lbseps must already exist.
	 */
	private void setButtonMenuWidth(int width){
		this.paneWidth=width;
		setPreferredSize(new Dimension(paneWidth,-1));
		Dimension butd=new Dimension(paneWidth-1,butHeight);
		Dimension lbd=new Dimension(paneWidth,2);
		for (int i = 0; i < buts.length; i++) {
			buts[i].setPreferredSize(butd);
			lbsepIcon=EtpUtil.getIconBySize("pzmanage/pzmanage_button_split.png", new Dimension(paneWidth-6,2));
			lbseps[i].setIcon(lbsepIcon);
			lbseps[i].setPreferredSize(lbd);
		}
	}
	

	
	/**
	 * Reapplies button sizes with the new height; separators keep their 2-pixel height.
	 */
	private void setButtonHeight(int height){
		this.butHeight=height;
		int width=this.paneWidth;
		Dimension d=new Dimension(width-1,butHeight);
		for (int i = 0; i < buts.length; i++) {
			buts[i].setPreferredSize(d);
		}
	}

	/**
	 * Shows or hides every menu button and its separator together, keeping set in step so
	 * ToglleAction recolors only shown buttons; does nothing before the menu is built or when it
	 * has no buttons.
	 */
	public void setMenuItemVisible(boolean flag){
		if(buts!=null&&buts.length!=0){
			for (int i = 0; i < buts.length; i++) {
				if(flag){
				   // Adding an index already in the set leaves it unchanged, so repeated calls
				   // with the same flag do no harm.
				   set.add(i);	 
				}else{
					set.remove(i);
				}
				buts[i].setVisible(flag);
				lbseps[i].setVisible(flag);
			}
		}
	}
	 
    /**
     * Recolors the menu on each new button action: the selected shown button turns blue and the
     * other shown buttons gray. The group changes selection before the action event is fired, so
     * isSelected already reports the new state.
     */
    private class ToglleAction implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			if(e.getSource()!=lastBut){
				 // Copied to an array of boxed indexes; each is unboxed and used as a position in
				 // buts.
				 Object [] items=set.toArray();
				 for (int i = 0; i < items.length; i++) {
					 int index=(Integer) items[i];
					if(!buts[index].isSelected()){
						buts[index].setForeground(Color.GRAY);
					}else{
						buts[index].setForeground(Color.BLUE);
					}
				 }	
				 lastBut=e.getSource();
			  }
		}	
	}
    /**
     * Only SELECTED events switch cards; the DESELECTED event from the button losing the group
     * selection is ignored, so each click switches exactly once.
     */
    private class ToggleItemListener  implements ItemListener{
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String cmd=((JCToggleButton) e.getSource()).getActionCommand();
			    // The action command doubles as the card name.
			    cardLayout.show(rightPanel, cmd);											
			}
		}
	}
    
      
	/**
	 * The accessors below expose the query widgets and tables to code holding this frame; setters
	 * only replace the field and do not move the new widget into any panel.
	 */
	public JMapComboBox getTdhySbqkSrssqqbox() {
		return tdhySbqkSrssqqbox;
	}

	public void setTdhySbqkSrssqqbox(JMapComboBox tdhySbqkSrssqqbox) {
		this.tdhySbqkSrssqqbox = tdhySbqkSrssqqbox;
	}

	public JMapComboBox getTdhySbqkSrssqzbox() {
		return tdhySbqkSrssqzbox;
	}

	public void setTdhySbqkSrssqzbox(JMapComboBox tdhySbqkSrssqzbox) {
		this.tdhySbqkSrssqzbox = tdhySbqkSrssqzbox;
	}

	public JMPageTable getTdhySbqkSjTable() {
		return tdhySbqkSjTable;
	}

	public void setTdhySbqkSjTable(JMPageTable tdhySbqkSjTable) {
		this.tdhySbqkSjTable = tdhySbqkSjTable;
	}

	public JMapComboBox getSbqkSrssqqbox() {
		return sbqkSrssqqbox;
	}

	public void setSbqkSrssqqbox(JMapComboBox sbqkSrssqqbox) {
		this.sbqkSrssqqbox = sbqkSrssqqbox;
	}

	public JMapComboBox getSbqkSrssqzbox() {
		return sbqkSrssqzbox;
	}

	public void setSbqkSrssqzbox(JMapComboBox sbqkSrssqzbox) {
		this.sbqkSrssqzbox = sbqkSrssqzbox;
	}

	public JMapComboBox getMxsrssqqbox() {
		return Mxsrssqqbox;
	}

	public void setMxsrssqqbox(JMapComboBox mxsrssqqbox) {
		Mxsrssqqbox = mxsrssqqbox;
	}

	public JMapComboBox getMxsrssqzbox() {
		return Mxsrssqzbox;
	}

	public void setMxsrssqzbox(JMapComboBox mxsrssqzbox) {
		Mxsrssqzbox = mxsrssqzbox;
	}


	public JMapComboBox getGrsbsjSrssqqbox() {
		return grsbsjSrssqqbox;
	}

	public JMapComboBox getGrsbsjSrssqzbox() {
		return grsbsjSrssqzbox;
	}

	public void setGrsbsjSrssqzbox(JMapComboBox grsbsjSrssqzbox) {
		this.grsbsjSrssqzbox = grsbsjSrssqzbox;
	}

	public void setGrsbsjSrssqqbox(JMapComboBox grsbsjSrssqqbox) {
		this.grsbsjSrssqqbox = grsbsjSrssqqbox;
	}

	public JMPageTable getSbqkSjTable() {
		return sbqkSjTable;
	}

	public void setSbqkSjTable(JMPageTable sbqkSjTable) {
		this.sbqkSjTable = sbqkSjTable;
	}

	public JMPageTable getSbmxSjTable() {
		return sbmxSjTable;
	}

	public void setSbmxSjTable(JMPageTable sbmxSjTable) {
		this.sbmxSjTable = sbmxSjTable;
	}

	
	public JMPageTable getTdhySbmxSjTable() {
		return tdhySbmxSjTable;
	}

	public void setTdhySbmxSjTable(JMPageTable tdhySbmxSjTable) {
		this.tdhySbmxSjTable = tdhySbmxSjTable;
	}

	public JMPageTable getGrsbSjTable() {
		return grsbSjTable;
	}

	public void setGrsbSjTable(JMPageTable grsbSjTable) {
		this.grsbSjTable = grsbSjTable;
	}

	
	public JMapComboBox getSfzmlbbox() {
		return sfzmlbbox;
	}


	public void setSfzmlbbox(JMapComboBox sfzmlbbox) {
		this.sfzmlbbox = sfzmlbbox;
	}


	public JCTextField getSfzmhm_tf() {
		return sfzmhm_tf;
	}


	public void setSfzmhm_tf(JCTextField sfzmhmTf) {
		sfzmhm_tf = sfzmhmTf;
	}


	public JCTextField getZwxm_tf() {
		return zwxm_tf;
	}


	public void setZwxm_tf(JCTextField zwxmTf) {
		zwxm_tf = zwxmTf;
	}


	public JCTextField getEwxm_tf() {
		return ewxm_tf;
	}


	public void setEwxm_tf(JCTextField ewxmTf) {
		ewxm_tf = ewxmTf;
	}


	public JCLabel getZrshjTxt() {
		return zrshjTxt;
	}


	public void setZrshjTxt(JCLabel zrshjTxt) {
		this.zrshjTxt = zrshjTxt;
	}


	public JCLabel getGnrshjTxt() {
		return gnrshjTxt;
	}


	public void setGnrshjTxt(JCLabel gnrshjTxt) {
		this.gnrshjTxt = gnrshjTxt;
	}


	public JCLabel getGwrshjTxt() {
		return gwrshjTxt;
	}


	public void setGwrshjTxt(JCLabel gwrshjTxt) {
		this.gwrshjTxt = gwrshjTxt;
	}


	public JCLabel getSrzehjTxt() {
		return srzehjTxt;
	}


	public void setSrzehjTxt(JCLabel srzehjTxt) {
		this.srzehjTxt = srzehjTxt;
	}


	public JCLabel getSkzehjTxt() {
		return skzehjTxt;
	}


	public void setSkzehjTxt(JCLabel skzehjTxt) {
		this.skzehjTxt = skzehjTxt;
	}


	/**
	 * Wraps s in HTML so a Swing text component renders it bold at 10px; s is inserted as is, so
	 * any markup inside it is interpreted rather than shown.
	 */
	public static String getString(String s){
		return "<html><span style='font-size:10px;font-weight:bold'>"+s+"</span></html>";
	}

    /**
     * Builds month entries from the server date backward. MONTH is zero-based, so the loop makes
     * the month index plus 13 entries, reaching January of the previous year. Example: a server
     * date in March gives MONTH 2 and 15 entries, March back through January a year earlier.
     */
    private void setMxNsqj() {
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		nsqjData=new Vector<HashMap<String,String>>();
		int month=ca.get(Calendar.MONTH);
		for(int i=0;i<(month+13);i++){
			HashMap<String, String> map = new HashMap<String, String>();	
			 // The key is the six-digit period used in queries; the value is the year-and-month
			 // caption shown to the user.
			 map.put(DateUtil.format(ca.getTime(),"yyyyMM"),DateUtil.format(ca.getTime(),"yyyy年MM月"));
			 nsqjData.add(map);
			 // Stepping back one month rolls the year over at January by itself.
			 ca.add(Calendar.MONTH, -1);
		 }	
		// Index 0 is the current month, so index 1 defaults to the previous month; the loop always
		// makes at least 13 entries, so that index exists.
		Mxsrnsqjbox.updateData(nsqjData);
		Mxsrnsqjbox.setSelectedIndex(1);
	}
    
    
    /**
     * Lists ten years, the server's year first and counting down, each keyed by the four-digit
     * year; index 1 preselects the previous year.
     */
    private void setTdhyMxNsqj() {
        	Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		Vector<HashMap<String,String>> nsqjData=new Vector<HashMap<String,String>>();
		int year=ca.get(Calendar.YEAR);
		for(int i=0;i<10;i++){
			HashMap<String, String> map = new HashMap<String, String>();	
			 map.put(year+"",DateUtil.format(ca.getTime(),year+"年"));
			 nsqjData.add(map);
			 // The combo is refreshed on every pass, so after the loop it holds all ten years.
			 tdhyMxsrnsqjbox.updateData(nsqjData);
			 year--;
		 }	
		tdhyMxsrnsqjbox.updateData(nsqjData);
		tdhyMxsrnsqjbox.setSelectedIndex(1);
	}
    
    
    	/**
    	 * Same month list and previous-month default as setMxNsqj, shared by the start and end
    	 * combos, so the default range is that single month.
    	 */
    	private void setHzNsqj() {       	
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		nsqjData=new Vector<HashMap<String,String>>();
		int month=ca.get(Calendar.MONTH);
		for(int i=0;i<(month+13);i++){
			HashMap<String, String> map = new HashMap<String, String>();	
			 map.put(DateUtil.format(ca.getTime(),"yyyyMM"),DateUtil.format(ca.getTime(),"yyyy年MM月"));
			 nsqjData.add(map);
			 ca.add(Calendar.MONTH, -1);
		 }			 
		sbqkSrssqqbox.updateData(nsqjData);
		sbqkSrssqzbox.updateData(nsqjData);
		sbqkSrssqqbox.setSelectedIndex(1);
		sbqkSrssqzbox.setSelectedIndex(1);
	}
    	
    	
    	/**
    	 * Builds two parallel ten-year lists, the start list keyed by each year plus 01 and the
    	 * end list by the same year plus 12. Example: with server year Y, index 0 is Y01 and Y12
    	 * and index 1 is (Y-1)01 and (Y-1)12, so the default range is January to December of the
    	 * previous year.
    	 */
    	private void setHzTdhyNsqj() {       	
    		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		Vector<HashMap<String,String>> nsqjqData=new Vector<HashMap<String,String>>();
		Vector<HashMap<String,String>> nsqjzData=new Vector<HashMap<String,String>>();
		int year=ca.get(Calendar.YEAR);
		for(int i=0;i<10;i++){
			HashMap<String, String> qMap = new HashMap<String, String>();	
			 qMap.put(year+"01",DateUtil.format(ca.getTime(),year+"年01月"));
			 nsqjqData.add(qMap);
			 HashMap<String, String> zMap = new HashMap<String, String>();	
			 zMap.put(year+"12",DateUtil.format(ca.getTime(),year+"年12月"));
			 nsqjzData.add(zMap);
			 // Both combos are refreshed on every pass, so after the loop each holds all ten
			 // years.
			 tdhySbqkSrssqqbox.updateData(nsqjqData);
			 tdhySbqkSrssqzbox.updateData(nsqjzData);
			 year--;
		 }			 
		// Ten entries exist, so index 1 is always valid.
		tdhySbqkSrssqqbox.setSelectedIndex(1);
		tdhySbqkSrssqzbox.setSelectedIndex(1);
	}
    
    	
	/**
	 * Same month list and previous-month default as setHzNsqj, applied to the personal data
	 * combos.
	 */
	private void setGrNsqj() {
		Calendar ca = Calendar.getInstance();
		ca.setTime(GrsdsCurrentUser.getServer_Date());
		nsqjData=new Vector<HashMap<String,String>>();
		int month=ca.get(Calendar.MONTH);
		for(int i=0;i<(month+13);i++){
			HashMap<String, String> map = new HashMap<String, String>();	
			 map.put(DateUtil.format(ca.getTime(),"yyyyMM"),DateUtil.format(ca.getTime(),"yyyy年MM月"));
			 nsqjData.add(map);
			 ca.add(Calendar.MONTH, -1);
		 }				 
		 grsbsjSrssqqbox.updateData(nsqjData);
		 grsbsjSrssqqbox.setSelectedIndex(1);
		 grsbsjSrssqzbox.updateData(nsqjData);
		 grsbsjSrssqzbox.setSelectedIndex(1);
	}
	
	
	public JMapComboBox getMxsrnsqjbox() {
		return Mxsrnsqjbox;
	}
	public void setMxsrnsqjbox(JMapComboBox mxsrnsqjbox) {
		Mxsrnsqjbox = mxsrnsqjbox;
	}
	
	public JMapComboBox getTdhyMxsrnsqjbox() {
		return tdhyMxsrnsqjbox;
	}
	public void setTdhyMxsrnsqjbox(JMapComboBox mxsrnsqjbox) {
		tdhyMxsrnsqjbox = mxsrnsqjbox;
	}
	
	


}
