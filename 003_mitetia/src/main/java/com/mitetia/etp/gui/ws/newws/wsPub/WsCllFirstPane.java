/*
 * Builds the main declaration panel: a left area that switches between the declaration-form cell
 * view and an attachment table, a hidden right-hand tab strip, a tool row, and a bottom button
 * bar. The constructor wires everything up in a fixed order, and each clickable control forwards
 * its action command to one WsCllFirstMgr listener. Attachment rows come from backend services:
 * initFlzlByClause picks which templates to load, and initFbzlPane merges them with files already
 * stored for the current application. The table model is then rebuilt from those merged rows. The
 * public setC…Visible methods toggle parts of the tool bar and recompute whether the bar itself is
 * shown.
 */
package com.mitetia.etp.gui.ws.newws.wsPub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.model.Mlsy;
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
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.ole.win32.Variant;

public class WsCllFirstPane extends JPanel{

	private static final long serialVersionUID = 4943063202080935060L;
	
	/**
	 * Owning frame; passed down to the cell component, and its getters are read when choosing the
	 * attachment query.
	 */
	private WsCllFrame wsframe;			//报表框架
	private JPanel centerPane;			//中心面板
	private JPanel leftPane;			//左侧面板
	private JCToggleButton cellBut;		//左侧表模块切换为表元板块
	private JCToggleButton fbzlBut;		//左侧表模块切换为附报资料板块
	/**
	 * Holds two cards, "cellpane" and "fbzlpane", which cardlayout switches between by those
	 * names.
	 */
	private EmptyComponent contentPane;	//左侧报表内容切换组件
	private CardLayout cardlayout;		
	private JPanel fbzlPane;			//附报资料面板（内嵌jmTable）
	private WsCllCellEvent cellPane;	//表元组件
	private JMNorTable jmTable;			//附列资料表格
	private JPanel toolPane;			//申请表等按钮变动区域面板
	private JCTabbedPane tabPane;		//右侧导航面板
	private JPanel butPane;				//下部按钮区域	
	private JCButton upBut;				//向上按钮
	private JCButton fillBut;			//最大化按钮
	private JCButton rightBut;			//向右按钮
	private WsCllToolBar swtToolBar;	//工具区域
	private WsCllToolPageBar pageBar;	//工具分页栏
	private WsCllSwingButBar swtButBar;	//功能按钮区域
	private JCToggleButton sqbBut;		//左侧表切换按钮
	private JTextPane tbsmPane;			//申报表填报说明
	private WsCllFirstMgr wsmgr;		//Action监听
	private JMNorTable mlsyTable;		//目录索引表格
	/**
	 * Rows shown in jmTable; replaced with a new list on every initFbzlPane call and handed to the
	 * table model.
	 */
	private ArrayList<DzbdflzlGl> flzlDataList;	//附列资料dataList
	private String flzlRefValue;	//附列资料绑定表ref值
	private ButtonGroup group;	//附列资料按钮及申请表按钮联动
	/**
	 * Set only when a non-empty attachment list is loaded; an empty result leaves the previous
	 * count in place.
	 */
	private int flzlCount = 0;	//现加载申报表附列资料数量
	/**
	 * When not blank, initFbzlPane overlays already-stored attachment files for this application
	 * onto the template rows.
	 */
	private String sssquuid;	//申请uuid
	private JTextPane zcydPane; //政策要点面板
	private JTextPane cjwtPane; //办事期限及规程面板
	/**
	 * Points to the most recently constructed instance, since the constructor overwrites it each
	 * time.
	 */
	public static WsCllFirstPane wsfirstpane;	//自身引用
	private String sjfssj;		//上级发送时间
	private String sqzt_dm;		//申请状态
	
	public String getSjfssj() {
		return sjfssj;
	}

	public void setSjfssj(String sjfssj) {
		this.sjfssj = sjfssj;
	}

	public String getSqzt_dm() {
		return sqzt_dm;
	}

	public void setSqzt_dm(String sqzt_dm) {
		this.sqzt_dm = sqzt_dm;
	}

	public WsCllFirstMgr getWsmgr() {
		return wsmgr;
	}

	public WsCllFirstPane(WsCllFrame wsframe){
		this.wsframe = wsframe;
		setName("firstPane");
		// The listener is created with this panel before initUI, because initUI registers it on
		// buttons as they are built.
		wsfirstpane = this;
		wsmgr = new WsCllFirstMgr(this);
		// Built before initUI so that initContentPane → initFlzlByClause → initFbzlPane can fill
		// it during construction.
		jmTable = new JMNorTable();
		jmTable.getTable().setRowSelectionAllowed(true);
		initUI();
	}
	
	private void initUI() {
		setBackground(Color.WHITE);
		setLayout(new BorderLayout());
		//中心面板
		centerPane = new JPanel();
		centerPane.setBackground(Color.WHITE);
		centerPane.setLayout(new BorderLayout());
		//底部按钮面板
		butPane = new JPanel();
		butPane.setBackground(new Color(248,248,255));
		// centerPane and butPane must exist before these calls, because both methods add children
		// into them.
		initFirstPane();
		initButPane();
		add(centerPane,BorderLayout.CENTER);
		add(butPane,BorderLayout.SOUTH);
	}
	
	
	
	private void initFirstPane() {
		//左侧面板
		leftPane = new JPanel();
		leftPane.setLayout(new BorderLayout());
		
		tabPane = new JCTabbedPane();
		// Fixed 233-pixel width for the east region; the height is left to BorderLayout.
		tabPane.setPreferredSize(new Dimension(233, -1));

		//初始化左侧表格内容
		initLeftPane();
		//初始化右侧面板
		initTabPane();

		centerPane.add(leftPane,BorderLayout.CENTER);
		centerPane.add(tabPane,BorderLayout.EAST);
	}
	
	private void initLeftPane() {
		contentPane = new EmptyComponent();
		contentPane.setLayout(cardlayout = new CardLayout());
		toolPane = new JPanel();
		toolPane.setBorder(new MatteBorder(0, 0, 0, 1, Color.BLACK));
		toolPane.setBackground(new Color(248,248,255));
		toolPane.setLayout(new LineLayout(5,5,5,5,5,0,0,0));
		
		// Must run before initContentPane: it creates the ButtonGroup that fbzlBut joins, and
		// group would still be null otherwise. It also places sqbBut at the start of the row ahead
		// of fbzlBut.
		initToolPane();
		initContentPane();
		
		leftPane.add(contentPane,BorderLayout.CENTER);
		leftPane.add(toolPane,BorderLayout.NORTH);
	}



	private void initContentPane() {
		JPanel cellcom = new JPanel();			
		cellcom.setBackground(new Color(248,248,255));
		cellcom.setLayout(new BorderLayout());
		cellPane = new WsCllCellEvent(wsframe);
		cellPane.setName("cellpane");
		
		swtToolBar = new WsCllToolBar(this);
		swtToolBar.setBorder(new MatteBorder(0, 0, 1, 0, Color.BLACK));
		swtToolBar.setPreferredSize(new Dimension(-1, 27));
		// Hidden until one of its components is turned on through a setC…Visible method, which
		// then calls setSwtToolBarVisible.
		swtToolBar.setVisible(false);		//初始化工具栏不可见
		pageBar = new WsCllToolPageBar(this);
		pageBar.setBorder(new MatteBorder(0, 0, 0, 1, Color.BLACK));
		pageBar.setPreferredSize(new Dimension(-1, 27));
		pageBar.setVisible(false);
		
		JPanel barcom = new JPanel();		
		barcom.setLayout(new BorderLayout());
		barcom.setBackground(new Color(248,248,255));
		
		barcom.add(swtToolBar,BorderLayout.NORTH);
		barcom.add(pageBar,BorderLayout.CENTER);
		// The wrapper takes the cell component's name, "cellpane", so the card can be shown by
		// that name.
		cellcom.setName(cellPane.getName());
		cellcom.add(barcom,BorderLayout.NORTH);
		cellcom.add(cellPane,BorderLayout.CENTER);
		contentPane.add(cellcom, cellcom.getName());//cellcom组件内包含工具栏组件和cell组件
		
		Dimension buttonSize = new Dimension(80, 25);
		Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
		Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rolImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);
		
		fbzlBut = new JCToggleButton("附报资料");
		fbzlBut.setPaintPressDown(false);
		fbzlBut.setPreferredSize(buttonSize);
		fbzlBut.setImage(normalImage);
		fbzlBut.setRolloverImage(rolImage);
		fbzlBut.setSelectedImage(selImage);
		fbzlBut.setIcon(EtpUtil.getBlue("011.png"));
		fbzlBut.setActionCommand("SB_TOOL_FBZL");
		fbzlBut.addActionListener(wsmgr);
		fbzlBut.setVisible(false);
		// Sharing one group with sqbBut makes the two toggles mutually exclusive.
		group.add(fbzlBut);
		toolPane.add(fbzlBut, "Start");
		
		fbzlPane = new JPanel();
		fbzlPane.setName("fbzlpane");
		fbzlPane.setLayout(new BorderLayout());
		fbzlPane.setBackground(Color.WHITE);
		// This card starts empty; initFbzlPane adds the table and spacer labels later.
		contentPane.add(fbzlPane, fbzlPane.getName());
		
		//初始化附列资料
		initFlzlByClause(false,"");
	}
	
	/**
	 * <p>Description : 申报界面初始化时加载附列资料</p>
	 * flag为false时根据申请信息查询附列资料,为true时根据减免性质代码查询附列资料
	 */
	public void initFlzlByClause(boolean flag,String jmsxdm){
	
		// Status-based path. A service failure here is only printed, so the button keeps whatever
		// visibility it already had.
		if(!flag){
		DzbdflzlGl dzbdflzlGl = new DzbdflzlGl();
		flzlRefValue = WsCllFrame.getNsrzhYwgnmkdy().getGlbm();
		String status = wsframe.getStatus();
		SssqPzxx sssqPzxx = new SssqPzxx();
		sssqPzxx.setYwgnbm(WsCllFrame.getNsrzhYwgnmkdy().getGlbm());
		sssqPzxx.setDjxh(CurrentUser.get_Fdjxh());
		SssqPzxx rstSssqPzxx ;
		// Default form code from the frame; it is replaced below only when a stored application
		// returns its own form code.
		dzbdflzlGl.setDzbdbm(WsCllFrame.getDzbdbm());
		try {
			//根据申请状态获取申请表的附列资料
			if(StringUtils.isNotBlank(status)){
				// Example: status "12" limits the application lookup to that state, while a blank
				// status searches states 01, 12 and 23 together.
				sssqPzxx.setSqzts(new String [] { status});
			}else{	//未传申请状态时,查询01、12、23状态下的附列资料
				sssqPzxx.setSqzts(new String [] { "01", "12", "23"});
			}
			rstSssqPzxx = SpringBeanManager.sssqPzxxService.queryZcByClause(sssqPzxx);
			if(rstSssqPzxx!=null && rstSssqPzxx.getDzbdbm()!=null){
				dzbdflzlGl.setDzbdbm(rstSssqPzxx.getDzbdbm());
			}
			dzbdflzlGl.setGlbm(flzlRefValue);
			
			ArrayList<DzbdflzlGl> rstList = SpringBeanManager.dzbdflzlGlService.queryDzbdflzlByClauseAsList(dzbdflzlGl);
			// A null or empty result hides the button and leaves the existing table untouched.
			if(rstList != null && rstList.size()>0){
				fbzlBut.setVisible(true);
				flzlCount = rstList.size();
				initFbzlPane("0", rstList);
			}else{
				fbzlBut.setVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}else{	//根据减免性质里面的附列资料加载附列资料
			flzlRefValue = WsCllFrame.getNsrzhYwgnmkdy().getGlbm();
			ArrayList<DzbdflzlGl> rstList = SpringBeanManager.dzbdflzlGlService.queryDzbdflzlByJmsx(jmsxdm);
			if(rstList != null && rstList.size()>0){
				fbzlBut.setVisible(true);
				flzlCount = rstList.size();
				initFbzlPane("0", rstList);
			}else{
				fbzlBut.setVisible(false);
			}
		}		
	}
	
	/**
	 * 初始化附报资料pane
	 */
	public void initFbzlPane(String flag,ArrayList<DzbdflzlGl> rstList){
		// Header HTML marks required items with a red star, matching the star added to each
		// required row name below.
		String strHead ="<html>附报资料名称 【其中<font color = \"red\"; height = \"20\";>★</font>为必报项】</html>";
		// columnsName, columnsClass, getMethodsName and columnsWidth are parallel: index i gives
		// column i's header, renderer, row getter and width. All four must keep 17 entries in the
		// same order.
		String[] columnsName = {strHead,"附 资料地址","缩略图","大小","操作","是否必报","类型",
				"附报资料编码","文件相对地址","附报资料名称","有效期标志","生效日期", "截止日期",
				"份数标志","份数","局端路径","附列资料UUID" };
		Class<?>[] columnsClass=new Class[]{RowRenderer.class,RowRenderer.class,WsCllMgeTableSltCellRender.class,
				RowCenterRenderer.class,WsCllMgeTableCzCellRender.class, 
				RowCenterRenderer.class,RowRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class,
				RowRenderer.class,RowRenderer.class,WsCllMgeTableRqCellRender_Q.class,WsCllMgeTableRqCellRender_Z.class,
				RowRenderer.class,WsCllMgeTableTextCellRender.class,RowRenderer.class,RowRenderer.class};
		String[] getMethodsName = {"getHeadFlzlmc","getFlzl_dz","getSlt","getDx","getCz","getBlbz","getGgbz",
				"getFlzlbm","getFlzl_xddz","getFlzlmc","getYxqbz","getSxrq","getJzrq",
				"getFsbz","getFlzlfs","getJdlj","getFlzluuid"};

		// Only a few columns have a non-zero width, for example the name column at 200; width-0
		// columns keep codes and paths in the model.
		int[] columnsWidth = new int[]{200,0,50,30,50,50,50,0,0,0,0,80,80,0,10,0,0};
		ArrayList<SssqPzxxFlzl> zcFlzlList = new ArrayList<SssqPzxxFlzl>();
		if(StringUtils.isNotBlank(sssquuid)){
			//先获取已存储文件,用于比对附列资料
			zcFlzlList = SpringBeanManager.sssqPzxxFlzlService.queryZcFlzlByAsList(sssquuid);
		}
		flzlDataList = new ArrayList<DzbdflzlGl>();
		for(DzbdflzlGl flzl : rstList){
			// A new object is built per template row, so the formatting below does not change the
			// service's returned objects.
			DzbdflzlGl dzbdflzl = new DzbdflzlGl();
			dzbdflzl.setFlzlbm(flzl.getFlzlbm());
			dzbdflzl.setHeadFlzlmc(("1".equals(flzl.getBlbz())? new StringBuilder("<font color = \"red\"; height = \"20\";>").append("★").append("</font>").append(flzl.getFlzlmc()).toString():flzl.getFlzlmc()));
			dzbdflzl.setFlzlmc(flzl.getFlzlmc());
			dzbdflzl.setFlzl_dz("");
			dzbdflzl.setFsbz(flzl.getFsbz());
			dzbdflzl.setFlzlfs(flzl.getFlzlfs());
			dzbdflzl.setFlzluuid(flzl.getFlzluuid());
			
			//存在基础资料地址时初始化基础资料
			if(StringUtils.isNotBlank(flzl.getFlzl_dz())){
				// A template with its own file is resolved under the local data directory,
				// DATA_DIR + FILE_SEP + relative path.
				dzbdflzl.setFlzl_dz(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append(flzl.getFlzl_dz()).toString());
				// Keeps the text after the last separator; with no separator, lastIndexOf gives -1
				// and the whole string is kept.
				dzbdflzl.setFlzl_xddz(flzl.getFlzl_dz().substring(flzl.getFlzl_dz().lastIndexOf(EtpConst.FILE_SEP)+1));
				//文件大小判断,单位直接为K
				if(FileUtil.getState(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append(flzl.getFlzl_dz()).toString())){
					File file = new File(new StringBuilder(String.valueOf(EtpConst.DATA_DIR)).append(EtpConst.FILE_SEP).append(flzl.getFlzl_dz()).toString());
					DecimalFormat df = new DecimalFormat("###.##");
					// Size in kilobytes with at most two decimals: a 2560-byte file gives
					// 2560/1024.0 = 2.5, shown as "2.5K". A missing file leaves the size blank.
					dzbdflzl.setDx(new StringBuilder(String.valueOf(String.valueOf(df.format(file.length()/1024.0)))).append("K").toString());
				}else{
					dzbdflzl.setDx("");
				}
				dzbdflzl.setJdlj(flzl.getFlzl_dz());
				// A template that ships its own file counts as one copy.
				dzbdflzl.setFlzlfs("1");
			}
			
			
			if(StringUtils.isNotBlank(sssquuid)){
				//比对列表中是否存在此附列资料(如果申请表uuid不为空,则比对附列资料表)
				for(SssqPzxxFlzl zcFlzl : zcFlzlList){
					// Matches on attachment code. The stored path is used as given, without the
					// data-directory prefix, and it overrides the template's path, size, remote
					// path, dates and copy count.
					if(zcFlzl.getFlzl_bm().equals(flzl.getFlzlbm())){
						if(StringUtils.isNotBlank(zcFlzl.getFlzl_fjm())){
							dzbdflzl.setFlzl_dz(zcFlzl.getFlzl_fjm());
							dzbdflzl.setFlzl_xddz(zcFlzl.getFlzl_fjm().substring(zcFlzl.getFlzl_fjm().lastIndexOf(EtpConst.FILE_SEP)+1));
							if(FileUtil.getState(zcFlzl.getFlzl_fjm())){
								File file = new File(zcFlzl.getFlzl_fjm());
								DecimalFormat df = new DecimalFormat("###.##");
								dzbdflzl.setDx(new StringBuilder(String.valueOf(String.valueOf(df.format(file.length()/1024.0)))).append("K").toString());
							}else{
								dzbdflzl.setDx("");
							}
							dzbdflzl.setJdlj(zcFlzl.getJdlj());
							dzbdflzl.setSxrq(DateUtil.format(zcFlzl.getSxrq()));
							dzbdflzl.setJzrq(DateUtil.format(zcFlzl.getJzrq()));
							dzbdflzl.setFlzlfs(zcFlzl.getFs());
						}
						// Stops at the first stored entry with the same code, even when that entry
						// has a blank file path and so changed nothing.
						break;
					}
				}
			}
			// Codes are turned into display text before the row is added, so the required-count
			// check below can compare against "是".
			dzbdflzl.setBlbz(("1".equals(flzl.getBlbz())? "是":"否"));
			dzbdflzl.setGgbz(("1".equals(flzl.getGgbz())? "公共":"非公共"));
			flzlDataList.add(dzbdflzl);
			//必报资料份数为空时默认为1
			for(DzbdflzlGl tmp : flzlDataList){
				if("是".equals(tmp.getBlbz()) && StringUtils.isBlank(tmp.getFlzlfs())){
					tmp.setFlzlfs("1");
				}
			}
			
		}
		//设置表格行高
		jmTable.getTable().setRowHeight(80);
		jmTable.setTableModel(columnsName, columnsClass, getMethodsName, flzlDataList);
		jmTable.setColumnsWidthData(columnsWidth, null);
		// The table is added on every call, so a later reload puts the same table back in the
		// center region.
		fbzlPane.add(jmTable, BorderLayout.CENTER);
		//初始化缩略图按钮及操作按钮
		new WsCllMgeTableSltCellRender(jmTable.getTable().getColumn("缩略图"));
		new WsCllMgeTableCzCellRender(jmTable.getTable().getColumn("操作"));

    	JLabel topLabel = new JLabel();
    	topLabel.setBackground(Color.WHITE);
    	topLabel.setPreferredSize(new Dimension(-1, 5));
    	// The empty labels act as a 5-pixel top margin and a 15-pixel left margin around the
    	// table.
    	fbzlPane.add(topLabel, BorderLayout.NORTH);
    	
    	JLabel leftLabel = new JLabel();
    	leftLabel.setBackground(Color.WHITE);
    	leftLabel.setPreferredSize(new Dimension(15, -1));
    	fbzlPane.add(leftLabel, BorderLayout.WEST);
    	
	}
	
	private void initToolPane() {
		group = new ButtonGroup();
		Dimension buttonSize = new Dimension(80, 25);
		Image normalImage = EtpUtil.getImage("tab_button_normal.png", true);
		Image selImage = EtpUtil.getImage("etp_ws_togglebutbg.png", true);
		Image rolImage = EtpUtil.getImage("etp_ws_togglebutbg_2.png", true);
		sqbBut = new JCToggleButton("申请表");
		sqbBut.setPaintPressDown(false);
		sqbBut.setPreferredSize(buttonSize);
		sqbBut.setImage(normalImage);
		sqbBut.setRolloverImage(rolImage);
		sqbBut.setSelectedImage(selImage);
		sqbBut.setIcon(EtpUtil.getBlue("015.png"));
		// The application-form toggle starts selected, and fbzlBut, which joins the same group
		// later, starts deselected.
		sqbBut.setSelected(true);
		group.add(sqbBut);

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
		initToolAction();
		
		// "Start" constraints line these buttons up from the left edge and "End" constraints from
		// the right, within the LineLayout.
		toolPane.add(sqbBut, "Start");
		toolPane.add(upBut, "End");
		toolPane.add(fillBut, "End");
		toolPane.add(rightBut, "End");
	}
	
	private void initTabPane() {
		//政策要点pane
		zcydPane = new JTextPane();
		//程序/期限
		cjwtPane = new JTextPane();
		//申报表填报说明
		tbsmPane = new JTextPane();
		initZcydPane();
		initCjwtPane();
		tabPane.add(" 政策要点 ", zcydPane);
		tabPane.add(" 办事期限及规程 ", cjwtPane);
		// The policy tabs start hidden, so the left area fills the width until the tab strip is
		// shown.
		tabPane.setVisible(false);
	}
	
	/**
	 * 初始化政策要点面板
	 */
	private void initZcydPane(){
		StyledDocument doc = zcydPane.getStyledDocument();
		MutableAttributeSet attr = new SimpleAttributeSet();
		StyleConstants.setLineSpacing(attr, 0.5f);
		// Line spacing is applied over the current selection range of a newly created, empty
		// document.
		doc.setParagraphAttributes(zcydPane.getSelectionStart(), zcydPane.getSelectionEnd(),attr, false);
		zcydPane.setEditable(false);
		zcydPane.setBackground(Color.WHITE);
		zcydPane.setFont(EtpUtil.getEtpfont("楷体", Font.PLAIN, 15));
		zcydPane.setAutoscrolls(true);
	}
	
	private void initCjwtPane(){
		
	}
	
	private void initButPane() {
		swtButBar = new WsCllSwingButBar(this);
		butPane.add(swtButBar,"Middle");
	}

	private void initToolAction() {
		// These command strings are how the shared listener tells the four buttons apart, so they
		// must match what WsCllFirstMgr expects.
		sqbBut.setActionCommand("SB_TOOL_SQB");
		upBut.setActionCommand("SB_TOOL_UP");
		rightBut.setActionCommand("SB_TOOL_RIGHT");
		fillBut.setActionCommand("SB_TOOL_FILL");
		upBut.addActionListener(wsmgr);
		rightBut.addActionListener(wsmgr);
		fillBut.addActionListener(wsmgr);
		sqbBut.addActionListener(wsmgr);
	}
	
	private void initMlsyAction() {
		//注册行选择事件,选中目录行时切换到对应表页
		mlsyTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				int row = mlsyTable.getTable().getSelectedRow();
				if(row>=0){
					row = ((Mlsy)mlsyTable.getModel().getSelectedRowData()).getIndex();
					int cursheet = cellPane.getWsmethod().doMethod("GetCurSheet", new Variant[0]).getInt();
					if(row-1 != cursheet){
						cellPane.getWsmethod().setCblSheet(row-1);
					}
				}
			}
		});
	}
	
	public void setCPageBarVisible(boolean flag){
		pageBar.setVisible(flag);
		// The page bar and its inner page component are toggled together, because
		// setSwtToolBarVisible reads only the inner component.
		pageBar.getPageCom().setVisible(flag);
		setSwtToolBarVisible();
	}
	
	public void setCManBarVisible(boolean flag){
		swtToolBar.getManCom().setVisible(flag);
		setSwtToolBarVisible();
	}
	
	public void setCDrBarVisible(boolean flag){
		swtToolBar.getDrCom().setVisible(flag);
		setSwtToolBarVisible();
	}
	
	public void setCQcBarVisible(boolean flag){
		swtToolBar.getQcCom().setVisible(flag);
		setSwtToolBarVisible();
	}
	
	public void setCYgxxBarVisible(boolean flag){
		swtToolBar.getYgxxCom().setVisible(flag);
		setSwtToolBarVisible();
	}
	
	public void setCDcBarVisible(boolean flag){
		swtToolBar.getDcCom().setVisible(flag);
		setSwtToolBarVisible();
	}
	
	/**
	 * The tool bar is shown when at least one of the six tracked components is visible. Example:
	 * hiding the last visible one hides the whole bar.
	 */
	private void setSwtToolBarVisible(){
		boolean f1 = pageBar.getPageCom().isVisible();
		boolean f2 = swtToolBar.getManCom().isVisible();
		boolean f4 = swtToolBar.getDrCom().isVisible();
		boolean f5 = swtToolBar.getQcCom().isVisible();
		boolean f6 = swtToolBar.getDcCom().isVisible();
		boolean f7 = swtToolBar.getYgxxCom().isVisible();
		swtToolBar.setVisible(f1 || f2 || f4 || f5 || f6 || f7);
	}
	
	public void setTbsmText(String tbsm){
		// Two leading spaces act as an indent in front of the text.
		tbsmPane.setText(new StringBuilder().append("  ").append(tbsm).toString());
	}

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

	public WsCllFrame getWsframe() {
		return wsframe;
	}

	public JMNorTable getMlsyTable() {
		return mlsyTable;
	}

	public WsCllCellEvent getCellPane() {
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

	public WsCllToolBar getSwtToolBar() {
		return swtToolBar;
	}

	public WsCllSwingButBar getSwtButBar() {
		return swtButBar;
	}

	public void setSwtButBar(WsCllSwingButBar swtButBar) {
		this.swtButBar = swtButBar;
	}

	public WsCllToolPageBar getPageBar() {
		return pageBar;
	}

	public static WsCllFirstPane getWsfirstpane() {
		return wsfirstpane;
	}

	public String getSssquuid() {
		return sssquuid;
	}

	public void setSssquuid(String sssquuid) {
		this.sssquuid = sssquuid;
	}
	
	
}
