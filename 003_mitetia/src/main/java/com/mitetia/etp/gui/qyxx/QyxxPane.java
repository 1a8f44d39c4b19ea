/*
 * Builds the enterprise information screen: a left menu of eleven toggle buttons beside a
 * card-layout area that shows one panel at a time. Selecting a button stores its index in
 * currentPane and runs showPaneProcess through a LoadingWorker. On the first visit to an index,
 * that method builds the panel, caches it in ecs and adds it as a card named by the button title;
 * later visits only switch cards. Most panel builders query taxpayer data through
 * SpringBeanManager services keyed on CurrentUser values. getTableData numbers and formats the
 * returned rows, and each JMNorTable reads them through getter names given as strings. The branch
 * and bank-account tables open a detail dialog on double-click.
 */
package com.mitetia.etp.gui.qyxx;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.model.DJ_NSRJBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FPFZHDXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_FZJGXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_SFZRDHZXXB;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TDZXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_TZFXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZFZCZBXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZHZHXX;
import com.mitetia.etax.bizimpl.qyxx.model.NSRST_ZJGXX;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.EtpMgr;
import com.mitetia.etp.gui.EtpPane;
import com.mitetia.etp.gui.qyxx.lxrxx.TxlwhFrame;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;
import com.mitetia.etp.gui.xxwh.XxwhPane;

import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.log4j.Logger;

public class QyxxPane extends EtpPane
{

	private static final long serialVersionUID = -5548864493278197695L;
	private final Logger logger = Logger.getLogger(QyxxPane.class);
	/** 应用程序框架*/
	private EtpApp etpApp;
	/** 左侧面板*/
	private JButtonMenu leftPane;
	/** 中间面板 */
	private JPanel centerPane;
	/** 卡片式布局*/
	private CardLayout cardLayout;
	/** 利用卡片式布局的容器面板*/
	private EmptyComponent contentPane;
	/** 左侧面板的功能按钮*/
	private JCToggleButton[] qyxxButton;
	/** 企业信息按钮标题 */
	private String[] qyxxBtnNames =
	{
			"登记信息",
			"地址",
			"注册资本",
			"投资方",
			"总机构",
			"分支机构",
			"银行账户",
			"税种核定",
			"发票核定",
			"通讯录维护",
			"员工信息维护"
	};
	/** 企业信息空面板*/
	private EmptyComponent[] ecs = new EmptyComponent[qyxxBtnNames.length];
	/** 当前面板*/
	private int currentPane;
	/**
	 * Created in the constructor with this pane. It receives the action event of the button that
	 * initCenterPane adds when the CurrentUser conditions hold, so it must exist before panel 0 is
	 * built.
	 */
	private QyxxMgr qyxxMgr;
	/**
	 * Category codes for getTableData. That method parses the code to an Integer to pick its
	 * switch case, so "4" selects the branch case. dzxxlb is also sent as the address category in
	 * initCenterPane.
	 */
	final String dzxxlb="1";
	final String zczblb="2";
	final String tzflb = "3";
	final String fzjglb="4";
	final String zhzhlb="5";
	final String sfrdlb="6";
	final String fbhdlb="7";
	final String szxqlb="8";
	final int tablecolzh=14;
	/**
	 * Positions in qyxxBtnNames, matching the case labels of showPaneProcess. Of these constants,
	 * showPaneProcess compares only ygxxindex.
	 */
	final int djxxindex=0;
	final int dzxxindex=1;
	final int zczbindex=2;
	final int tzfindex=3;
	final int zjgindex=4;
	final int fzjgindex=5;
	final int zhzhindex=6;
	final int szxxindex=7;
	final int fphdindex=8;
	final int lxrindex=9;
	final int ygxxindex=10;
	
	/**
	 * The order of calls matters. qyxxMgr must exist before initFirstPane builds panel 0, which
	 * registers it as a listener. initLeftPane must run before initFirstPane, because
	 * initFirstPane calls doClick on an element of qyxxButton and initLeftPane allocates that
	 * array and passes it to setButtonMenuModel.
	 */
	public QyxxPane(EtpApp etpApp, EtpMgr mgr)
	{
		super(etpApp, mgr);
		setLayout(new BorderLayout());
		this.etpApp = etpApp;
		qyxxMgr=new QyxxMgr(this);
		initLeftPane();
		initFirstPane();
		
		add(leftPane, BorderLayout.WEST);
		add(centerPane, BorderLayout.CENTER);
		// Hides the menu items at indexes 7, 10 and 2 of qyxxBtnNames. Their panel builders still
		// exist in showPaneProcess but cannot be reached from the menu.
		leftPane.setMenuItemVisible(7, false);
		leftPane.setMenuItemVisible(10, false);
		leftPane.setMenuItemVisible(2, false);
		// ButtonMenuAction reacts only to a change to SELECTED, so a click that leaves the
		// selection unchanged causes no reload.
		qyxxButton[0].doClick();
	}
	
	/**
	 * 初始化企业信息首页面板
	 * */
	private void initFirstPane()
	{
		centerPane = new JPanel();
		centerPane.setBackground(Color.WHITE);
		// GridLayout(0, 1) gives one column, so the single contentPane fills the whole center
		// area.
		centerPane.setLayout(new GridLayout(0, 1));
		centerPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		contentPane = new EmptyComponent();
		// cardLayout is assigned inside the setLayout call because showPaneProcess, called just
		// below, needs it to show the first card.
		contentPane.setLayout(cardLayout = new CardLayout());
		/** 加载第一面板*/
		currentPane = 0;
		// Builds and shows panel 0 synchronously on the constructor's thread. The doClick that
		// follows fires the listener, which runs showPaneProcess again through LoadingWorker. By
		// then ecs[0] is filled, so that second run only re-shows the card.
		showPaneProcess();
		qyxxButton[currentPane].doClick();	
		
		// contentPane is attached to centerPane only after its first card is in place.
		centerPane.add(contentPane);
		
	}
	
	/**
	 * 初始化企业信息左侧菜单按钮
	 * */
	private void initLeftPane()
	{
		leftPane = new JButtonMenu();
		// Icon and action arrays are parallel to qyxxBtnNames. The button at index 0 gets
		// "qyxx/etp_qyxx_but_1.png", because the file number is the index plus one.
		String[] icons = new String[qyxxBtnNames.length];
		String[] actions = new String[qyxxBtnNames.length];
		for (int i = 0; i < icons.length; i++)
			icons[i] = "qyxx/etp_qyxx_but_" + (i + 1) + ".png";
		// The action command carries the index after a dash, for example "ETP_QYXX-5".
		// ButtonMenuAction splits on "-" to get it back, so the prefix must not contain a dash.
		for (int i = 0; i < actions.length; i++)
			actions[i] = "ETP_QYXX" + "-" + i;
		qyxxButton = new JCToggleButton[qyxxBtnNames.length];
		// qyxxButton is created empty here and handed to the menu model together with the titles,
		// icons, the shared listener and the commands.
		leftPane.setButtonMenuModel(qyxxButton, qyxxBtnNames, icons, new ButtonMenuAction(), actions);

	}
	
	/**
	 * 左侧按钮事件监听
	 * */
	class ButtonMenuAction implements ItemListener
	{

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Deselecting the previous button fires a DESELECTED event, which this check ignores,
			// so each menu switch loads only once.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				String[] cmd = ((JCToggleButton) e.getSource()).getActionCommand().split("-");
				if (cmd[0].equals("ETP_QYXX"))
				{
					// Example: the command "ETP_QYXX-3" splits into ["ETP_QYXX","3"] and sets
					// currentPane to 3. currentPane is set here, before the worker starts, because
					// showPaneProcess reads it rather than taking a parameter.
					currentPane = Integer.valueOf(cmd[1]);
					// The worker is given this pane and the method name "showPaneProcess" as a
					// string, so renaming that method also requires changing this literal.
					LoadingWorker ygxxLoading = new LoadingWorker(getEtpApp().getMainFrame(), QyxxPane.this, "showPaneProcess");
					ygxxLoading.setProcessInfo("正在加载" + qyxxBtnNames[currentPane] + "数据，请稍候...");
					ygxxLoading.execute();
				}
			}
		}
	}
	
	/**
	 * 按钮面板切换执行程序
	 * */
	public JCMessageBox showPaneProcess()
	{
	    // Stays null unless the employee panel is shown with an empty table. In that case it
	    // carries an information box that asks the user to sync employee data.
	    JCMessageBox box = null;
		// A panel is built only when its slot in ecs is null. Each service query therefore runs
		// once per panel for the life of this pane, and later selections reuse the cached
		// component.
		if (ecs[currentPane] == null)//如果当前面板为空
		{
			switch (currentPane)//判断当前面板
			{
				case 0://企业信息首页面板
					ecs[currentPane] = initCenterPane();
					break;
				case 1://地址信息面板
					ecs[currentPane] = initaddressCenterPane();
					break;
				case 2://注册资本信息面板
					ecs[currentPane] = initzczbxxCenterPane();
					break;
				case 3://投资方信息面板
					ecs[currentPane] = inittzfxxCenterPane();
					break;
				case 4://总机构信息面板
					ecs[currentPane] = initzjgxxCenterPane();
					break;
				case 5://分支机构信息面板
					ecs[currentPane] = initfzjgxxCenterPane();
					break;
				case 6://银行账户信息面板
					ecs[currentPane] = initzhzhxxCenterPane();
					break;
				case 7://税种核定信息面板
					ecs[currentPane] = initsfrdxxCenterPane();
					break;
				case 8://发票核定信息面板
					ecs[currentPane] = initfphdxxCenterPane();
					break;
				// Index 10 is the only slot that holds an XxwhPane, so the cast further down is
				// valid for ygxxindex.
				case 10://员工信息维护面板
					ecs[currentPane]= new XxwhPane(getEtpApp().getMainFrame());
					break;
				// Index 9 falls through here, so ecs[9] stays null. The branch below therefore
				// runs, and a new TxlwhFrame is created, every time index 9 is selected.
				default:
					break;
			}
			if(currentPane==9){//通讯录维护面板
			    // doInBackground does nothing. done() runs on the event dispatch thread after the
			    // worker finishes, so TxlwhFrame is built, added and shown there. That is why the
			    // card switch below skips index 9.
			    new SwingWorker<Void, Void>(){

					@Override
					protected Void doInBackground() throws Exception {
						return null;
					}

					@Override
					protected void done() {
						TxlwhFrame tf=new TxlwhFrame(QyxxPane.this);
						contentPane.add(tf,qyxxBtnNames[currentPane]);
						cardLayout.show(contentPane, qyxxBtnNames[currentPane]);
						contentPane.updateUI();
					}
			        
			    }.execute();
			}else {
				// The card name is the button title, and cardLayout.show uses the same title, so
				// the two strings must stay identical.
				contentPane.add(ecs[currentPane], qyxxBtnNames[currentPane]);
			}
		}
		if (currentPane!=9){
			cardLayout.show(contentPane, qyxxBtnNames[currentPane]);
			
			contentPane.updateUI();
		}
		
		// Reads the table data of the cached employee panel. Both a null list and an empty list
		// produce the prompt box.
		if(currentPane==ygxxindex){
			XxwhPane xp=(XxwhPane)ecs[currentPane];
			List<?> list=xp.getGnTable().getData();
			if(list==null||list.size()==0){
				box=JCMessageBox.createInformationMessageBox(etpApp.getMainFrame(), "提示", "您还没有同步员工信息，请选择【同步条件】后点击【同步上期员工】或【同步全部员工】按钮进行同步！");
			}
		}
		return box;
	}
	
	/**
	 * 地址信息面板
	 * @return
	 * */
	private JMNorTable initaddressCenterPane()
	{   
		// Two-step lookup, repeated in most builders. First the base record is queried by nsrsbh,
		// djxh and server date. If the result has no djxh, the logged-in user's djxh is filled in
		// and the server date is set again before the address query.
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		// The address rows go through getTableData with code "1", which sets each row's 1-based
		// index and its date range before the table reads them.
		List<NSRST_TDZXX> data=SpringBeanManager.nsrqrDzxxService.queryNsrdzxx(querynsrxx);
		List<?> datalist=getTableData(data,dzxxlb);
		String[] columns_name = new String[]
		{
				"序号  ",
				"类别  ",
				"详细地址  ",
				"所属行政区划  ",
				"所属乡镇街道  ",
				"邮编  "
		};
		Class<?>[] columnsClass = new Class[]
		{
				RowCenterRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowCenterRenderer.class
		};
		// Getter names are read position by position with the column titles, renderers and widths.
		// Column 0 calls getIndex, which returns the number set by getTableData.
		String[] getMethodsName = new String[]
		{
				"getIndex",
				"getDzflmc",
				"getXxmc",
				"getXzqhmc",
				"getJdxzmc",
				"getSsyb"				
		};
		int[] columnsWidth = new int[]
		{
				35,
				60,
				180,
				100,
				100,
				60
		};
		int[] columnsWidthModel = new int[]
		{
				1,0,0,0,0,1
		};
	    // The table takes its columns from the four arrays and its rows from datalist. The width
	    // data is applied after the model is set.
	    JMNorTable table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
	    
		return table;
	}
	
	/**
	 * 注册资本面板
	 * @return
	 * 
	 * */
	private JMNorTable initzczbxxCenterPane()
	{
		// Uses the same base lookup as the address panel, then lists registered capital with code
		// "2". This panel is hidden from the menu in the constructor.
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		List<NSRST_ZFZCZBXX> data=SpringBeanManager.nsrqrZczbxxService.queryNsrzczbxx(querynsrxx);
		List<?> datalist=getTableData(data,zczblb);
		String[] columns_name = new String[] 
		{ 
			"序号  ", 
			"币种  ",
			"金额(万)  "
		};
		Class<?>[] columnsClass = new Class[] 
		{ 
			RowCenterRenderer.class,
			RowRenderer.class,
			RowRenderer.class
		};
		String[] getMethodsName = new String[] 
		{ 
			"getIndex", 
			"getBzmc",
			"getJe"				
		};
		int[] columnsWidth = new int[] 
		{ 
			35,
			120,
			180
		};
		int[] columnsWidthModel = new int[] 
		{ 
			1,0,0
		};
	    JMNorTable table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return table;
	}
	
	/**
	 * 投资方面板
	 * 
	 * @return*/
	private JMNorTable inittzfxxCenterPane()
	{
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		// Investor rows use code "3", where getTableData also appends "%" to a non-empty Fpbl. The
		// table columns read getTzje and getTzbl.
		List<NSRST_TZFXX> data=SpringBeanManager.nsrqrTzfxxService.queryNsrtzfxx(querynsrxx);
		List<?> datalist=getTableData(data,tzflb);
		String[] columns_name = new String[] 
		{ 
				"序号  ",
				"投资方名称  ",
				"投资方证件号码  ",
				"投资金额  ",
				"投资比例  "				
		};
		Class<?>[] columnsClass = new Class[] 
		{ 
				RowCenterRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class
		};
		String[] getMethodsName = new String[] 
		{ 
			"getIndex",
			"getTzfhhhrmc",
			"getTzfhhhrzjhm",
			"getTzje",
			"getTzbl"
		};
		int[] columnsWidth = new int[] 
		{ 
			35,
			150,
			80,
			80,
			80
		};
		int[] columnsWidthModel = new int[] 
		{ 
			1,0,0,0,0
		};
		JMNorTable table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return table;
	}
	/**
	 * 分支机构面板
	 * 
	 * @return*/
	private JMNorTable initfzjgxxCenterPane()
	{
		// Branch rows use code "4"; the lookup is the same as in the other list panels.
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		List<NSRST_FZJGXX> data=SpringBeanManager.nsrqrFzjgxxService.queryNsrfzjgxx(querynsrxx);
		List<?> datalist=getTableData(data,fzjglb);
		// The first column has no renderer, width 0 and getter getFzjgxx, so it holds a value that
		// does not take up visible space.
		String [] columns_name  = new String [] 
		{ 
				"隐藏ID",
				"序号  ",
				"机构名称  ",
				"注册地址  ",
				"主管税务机关  "			
		};
 
		Class<?>[] columnsClass = new Class[] 
		{ 
				null,
				RowCenterRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
			
		};
		String[] getMethodsName = new String[] 
		{ 
			"getFzjgxx",
			"getIndex",
			"getFzjgmc",
			"getFzjgzcdz",
			"getFzjg_zgswjg_mc"
			
		};
		int[] columnsWidth = new int[] 
		{ 
				0,
				35,
				100,
				150,
				150
		
		};
		int[] columnsWidthModel = new int[] 
		{ 
			0,1,0,0,0
		};
		JMNorTable table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Double-click handler. On a click count of 2 with a selected row, it casts the model's
		// selected row object to NSRST_FZJGXX and opens an XxxqPane with its detail panel. The
		// detail query runs on the event dispatch thread.
		table.getTable().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() ==2)
				{
				    if(table.getTable().getSelectedRow()!=-1){
				    	int row =table.getTable().getSelectedRow();
						if(row>=0){
							NSRST_FZJGXX fzjgxx=(NSRST_FZJGXX)table.getModel().getSelectedRowData();
							new XxxqPane(etpApp.getMainFrame(), initFzjgXqxxCenterPane(fzjgxx));
						}
				    }
					
				}
			}
		});
		
		return table;
	}
	
	/**
	 * 分支机构信息详情面板
	 * @param fzjgxx
	 * @return 
	 * */
	private EmptyComponent initFzjgXqxxCenterPane(NSRST_FZJGXX fzjgxx)
	{
		// Re-queries the branch by the clicked row object and lays out nine title/content rows in
		// one column, sized 480 by 300.
		EmptyComponent ec=new EmptyComponent();
		ec.setBorder(new EmptyBorder(5,5,5,5));
		ec.setPreferredSize(new Dimension(480,300));
		ec.setLayout(new GridLayout(0,1));
		NSRST_FZJGXX queryfzjgxx=SpringBeanManager.nsrqrFzjgxxService.queryByIdNsrfzjgxx(fzjgxx);
		String yxrqqz="";
		String yxqq="";
		String yxqz="";
		// A date counts as absent when it is null or its trimmed toString equals "<NULL>"; it then
		// stays "".
		if(queryfzjgxx.getYxrqq()!=null&&!queryfzjgxx.getYxrqq().toString().trim().equals("<NULL>")){
			yxqq=StringUtil.getStringDate(queryfzjgxx.getYxrqq());
		}
		if(queryfzjgxx.getYxrqz()!=null&&!queryfzjgxx.getYxrqz().toString().trim().equals("<NULL>")){
			yxqz=StringUtil.getStringDate(queryfzjgxx.getYxrqz());
		}
		// The start and end dates are joined with no separator here, unlike the "<br/>" used in
		// getTableData.
		yxrqqz=yxqq+yxqz;
		queryfzjgxx.setYxrqqz(yxrqqz);
		ec.add(createTitledComponent("机构名称：",StringUtil.toStr(queryfzjgxx.getFzjgmc()),2));
		ec.add(createTitledComponent("注册地址：",StringUtil.toStr(queryfzjgxx.getFzjgzcdz()),2));
		ec.add(createTitledComponent("纳税人识别号：",StringUtil.toStr(queryfzjgxx.getFzjgsbh()),2));
		ec.add(createTitledComponent("电话：",StringUtil.toStr(queryfzjgxx.getFzjgdh()),2));
		ec.add(createTitledComponent("行业：",StringUtil.toStr(queryfzjgxx.getFzjg_hy_mc()),2));
		ec.add(createTitledComponent("负责人名称：",StringUtil.toStr(queryfzjgxx.getFzjgfzrmc()),2));
		ec.add(createTitledComponent("负责人身份证件类型：",StringUtil.toStr(queryfzjgxx.getFzjgfzrsfzjlx_mc()),2));
		ec.add(createTitledComponent("负责人身份证件号码：",StringUtil.toStr(queryfzjgxx.getFzjgfzrsfzjhm()),2));
		ec.add(createTitledComponent("主管税务机关：",StringUtil.toStr(queryfzjgxx.getFzjg_zgswjg_mc()),2));
		return ec;
	}
	
	/**
	 * 银行账户面板
	 * 
	 * @return*/
	private JMNorTable initzhzhxxCenterPane()
	{
		// Bank-account rows use code "5"; the lookup is the same as in the other list panels.
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		List<NSRST_ZHZHXX> data=SpringBeanManager.nsrqrZhzhxxService.queryNsrzhzhxx(querynsrxx);
		List<?> datalist=getTableData(data,zhzhlb);
		String [] columns_name  = new String [] 
		{
				"",
				"序号  ",
				"账户类型  ",
				"银行名称  ",
				"银行行别  ",
				"账号  ",
				"币种  "	
		};
 
		Class<?>[] columnsClass = new Class[] 
		{ 
				null,
				RowCenterRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowCenterRenderer.class
			
		};
		// getZh feeds both the zero-width first column and the visible account column.
		String[] getMethodsName = new String[] 
		{ 
				"getZh",
				"getIndex",
				"getYhzhxz_mc",
				"getYhyywd_mc",
				"getYhhb_mc",
				"getZh",
				"getBz_mc"				
			
		};
		int[] columnsWidth = new int[] 
		{
				0,
				35,
				100,
				150,
				150,
				150,
				100
		
		};
		int[] columnsWidthModel = new int[] 
		{ 
				0,1,0,0,0,0,0
		};
		JMNorTable table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(50);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Same double-click pattern as the branch table: a second click with a selected row opens
		// the account detail built from the row object.
		table.getTable().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() ==2)
				{
				    if(table.getTable().getSelectedRow()!=-1){
				    	int row =table.getTable().getSelectedRow();
						if(row>=0){
							NSRST_ZHZHXX zhzhxx=(NSRST_ZHZHXX)table.getModel().getSelectedRowData();
							new XxxqPane(etpApp.getMainFrame(), initZhzhXqxxCenterPane(zhzhxx));
						}
				    }
				}
				
			}
		});
		return table;
	}
	
	/**
	 * 银行账户信息详情面板
	 * @param zhzhxx
	 * @return 
	 * */
	private EmptyComponent initZhzhXqxxCenterPane(NSRST_ZHZHXX zhzhxx)
	{
		EmptyComponent ec=new EmptyComponent();
		ec.setBorder(new EmptyBorder(5,5,5,5));
		ec.setPreferredSize(new Dimension(480,290));
		ec.setLayout(new GridLayout(0,1));
		// The detail is re-fetched by id using the row object, not taken from the table row
		// itself.
		NSRST_ZHZHXX queryzhzhxx=SpringBeanManager.nsrqrZhzhxxService.queryByIdNsrzhzhxx(zhzhxx);
		ec.add(createTitledComponent("账户名称：",StringUtil.toStr(queryzhzhxx.getYhyywd_mc()),2));
		ec.add(createTitledComponent("银行行别：",StringUtil.toStr(queryzhzhxx.getYhhb_mc()),2));
		ec.add(createTitledComponent("行政区划：",StringUtil.toStr(queryzhzhxx.getXzqhsz_mc()),2));
		ec.add(createTitledComponent("账号：",StringUtil.toStr(queryzhzhxx.getZh()),2));
		ec.add(createTitledComponent("币种：",StringUtil.toStr(queryzhzhxx.getBz_mc()),2));
		// Style 4 closes the bottom and right edges, so the last row finishes the bordered box
		// that the style-2 rows above leave open at the bottom.
		ec.add(createTitledComponent("银行开户登记证号：",StringUtil.toStr(queryzhzhxx.getYhkhdjzh()),4));
		return ec;
	}
	
	/**
	 * 税种核定面板
	 * 
	 * @return*/
	private EmptyComponent initsfrdxxCenterPane()
	{
		JMNorTable szxq=initSzxqCenterPane();
		szxq.setVisible(false);
		EmptyComponent ec =new EmptyComponent();
		ec.setLayout(new GridLayout(0,1));
		// Unlike the other panels, there is no base-record lookup. The query is keyed directly by
		// CurrentUser's GsdjXh and DsdjXh, placed in gsdjxh and djxh, with the server date.
		String gsdjxh=CurrentUser.get_GsdjXh();
		String dsdjxh=CurrentUser.get_DsdjXh();
		DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setGsdjxh(gsdjxh);
		nsrjbxx.setDjxh(dsdjxh);
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		
		// Tax-type rows use code "6". In that case getTableData stores the date range through
		// setYxqqz instead of setYxrqqz.
		List<NSRST_SFZRDHZXXB> data=SpringBeanManager.nsrqrSfrdxxService.queryNsrsfrdxx(nsrjbxx);
		List<?> datalist=getTableData(data,sfrdlb);
		String[] columns_name = new String[] 
		{
			"序号  ",
			"项目",
			"品目  ",
			"税率",
			"纳税期限  ",
			"申报期限  ",
			"缴款期限  "				
		};
		Class<?>[] columnsClass = new Class[] 
		{ 
			RowCenterRenderer.class,
			RowRenderer.class,
			RowRenderer.class,
			RowRenderer.class,
			RowRenderer.class,
			RowCenterRenderer.class,
			RowCenterRenderer.class
		};
		String[] getMethodsName = new String[] 
		{ 
			"getIndex",
			"getZsxm_mc",
			"getZspm_mc",
			"getSl",
			"getNsqx_mc",
			"getSbqx_mc",
			"getJkqx_mc"
		};
		int[] columnsWidth = new int[] 
		{ 
			35,
			100,
			100,
			50,
			50,
			100,
			150
		};
		int[] columnsWidthModel = new int[] 
		{ 
				0,0,1,0,0,0,1
		};
		
		// No row height is set here, so this table uses the default height, unlike the 50-pixel
		// rows elsewhere.
		JMNorTable table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		
		ec.add(table);
		return ec;
	}
	
	/**
	 * 税种详情表格
	 * 
	 * @return*/
	private JMNorTable initSzxqCenterPane()
	{
		// Builds a three-column table with no data; the rows are left to a later setter.
		JMNorTable tablecs = new JMNorTable();
		tablecs.getTable().setRowSelectionAllowed(true);
		tablecs.getTable().setRowHeight(50);
		String[] columns_name = new String[] 
		{
			"序号  ",
			"品目名称  ",
			"税率  "
		};
		Class<?>[] columnsClass = new Class[] 
		{
			RowCenterRenderer.class,
			RowRenderer.class,
			RowRenderer.class
		};
		String[] getMethodsName = new String[] 
		{
			"getIndex",
			"getZspm_mc",
			"getSl"				
		};
		int[] columnsWidth = new int[] 
		{
			35,
			100,
			50
		};
		int[] columnsWidthModel = new int[] 
		{
			1,0,0
		};
		tablecs.setTableModel(columns_name, columnsClass, getMethodsName, null);
		tablecs.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return tablecs;
	}
	
	/**
	 * @return
	 * 发票核定信息面板
	 */
	private JMNorTable initfphdxxCenterPane()
	{
		// Invoice rows use code "7". For this panel the server date is set only on the first
		// request, not on the returned record.
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		
		List<NSRST_FPFZHDXX> data=SpringBeanManager.nsrqrFphdxxService.queryNsrfpxx(querynsrxx);
		List<?> datalist=getTableData(data,fbhdlb);
		String[] columns_name = new String[] 
		{
				"序号  ",
				"发票种类  ",
				"发票购票方式  ",
				"领购最大数量  ",
				"单张最大金额  "		
		};
		Class<?>[] columnsClass = new Class[] 
		{
				RowCenterRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class,
				RowRenderer.class
		};
		// The last two columns show values that getTableData has already suffixed. For example, a
		// Mclgsl of "100" is displayed as "100张".
		String[] getMethodsName = new String[] 
		{
			"getIndex",
			"getFpzl_mc",
			"getFp_gpfs_mc",
			"getMclgsl",
			"getDzkpje"			
		};
		int[] columnsWidth = new int[] 
		{
			35,
			100,
			150,
			100,
			100
		};
		int[] columnsWidthModel = new int[] 
		{
				1,0,0,0,0
		};
		JMNorTable table = new JMNorTable();
		table.getTable().setRowHeight(50);
		table.getTable().setRowSelectionAllowed(true);
		table.setTableModel(columns_name, columnsClass, getMethodsName, datalist);
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		return table;
	}
	
	/**
	 * 总机构信息面板
	 * 
	 * @return*/
	private EmptyComponent initzjgxxCenterPane()
	{
		// The right inset of 150 narrows the single column of detail rows. The base lookup here
		// sends only nsrsbh and djxh.
		EmptyComponent ec =new EmptyComponent();
		ec.setBorder(new EmptyBorder(5,5,5,150));
		ec.setLayout(new GridLayout(0,1));
		String nsrsbh=CurrentUser.get_Nsrsbh();
	    DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(nsrsbh);
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		// Returns one head-office record rather than a list, so no getTableData step is needed.
		NSRST_ZJGXX queryzjgxx=SpringBeanManager.nsrqrZjgxxService.queryNsrzjgxx(querynsrxx);
		ec.add(createTitledComponent("纳税人识别号：",StringUtil.toStr(queryzjgxx.getZjgnsrsbh()),2));
		ec.add(createTitledComponent("纳税人名称：",StringUtil.toStr(queryzjgxx.getZjgmc()),2));
		ec.add(createTitledComponent("联系电话：",StringUtil.toStr(queryzjgxx.getZjgdh()),2));
		ec.add(createTitledComponent("企业法人：",StringUtil.toStr(queryzjgxx.getZjgfr()),2));
		ec.add(createTitledComponent("邮编：",StringUtil.toStr(queryzjgxx.getZjgyb()),2));
		// Style 4 on the last row adds the bottom and right edges that close the box.
		ec.add(createTitledComponent("经营范围：",StringUtil.toStr(queryzjgxx.getZjgjyfw()),4));
		
		return ec;
	}
	
	/**
	 * 主界面面板
	 * 
	 * @return*/
	protected EmptyComponent initCenterPane()
	{
		// Home panel: a two-column grid of title/content cells in the center, and an optional
		// button row at the bottom.
		EmptyComponent pane=new EmptyComponent();
		pane.setLayout(new BorderLayout());
		EmptyComponent ec = new EmptyComponent();
		// GridLayout(0, 2) fills row by row, so odd-numbered adds (style 1) land in the left
		// column and even ones (style 2, which adds a right edge) land in the right.
		ec.setLayout(new GridLayout(0, 2));
		DJ_NSRJBXX nsrjbxx=new DJ_NSRJBXX();
		nsrjbxx.setNsrsbh(CurrentUser.get_Nsrsbh());
		nsrjbxx.setFwqsj(CurrentUser.get_ServerDate());
		nsrjbxx.setDjxh(CurrentUser.get_Djxh());
		DJ_NSRJBXX querynsrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbxx(nsrjbxx);
		if(querynsrxx.getDjxh()==null)querynsrxx.setDjxh(CurrentUser.get_Djxh());
		// The address query reuses the base record with the address category code "1" and the
		// server date.
		querynsrxx.setDzfl(dzxxlb);
		querynsrxx.setFwqsj(CurrentUser.get_ServerDate());
		DJ_NSRJBXX querynsrdzxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbdzxx(querynsrxx);
		DJ_NSRJBXX frjbxx=new DJ_NSRJBXX();
		frjbxx.setDjxh(querynsrxx.getDjxh());
		// queryNsrjbfrxx is called twice on the same djxh with different rylx_dm codes. The "01"
		// result feeds the 企业法人 row and the "02" result feeds the 财务负责人 row.
		frjbxx.setRylx_dm("01");
		frjbxx.setFwqsj(CurrentUser.get_ServerDate());
		DJ_NSRJBXX querynsrfrxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbfrxx(frjbxx);
		DJ_NSRJBXX cwryjbxx=new DJ_NSRJBXX();
		cwryjbxx.setDjxh(querynsrxx.getDjxh());
		cwryjbxx.setFwqsj(CurrentUser.get_ServerDate());
		cwryjbxx.setRylx_dm("02");
		DJ_NSRJBXX querynsrcwryxx=SpringBeanManager.nsrqrJbxxService.queryNsrjbfrxx(cwryjbxx);
		DJ_NSRJBXX zgjgjbxx=new DJ_NSRJBXX();
		zgjgjbxx.setDjxh(querynsrxx.getDjxh());
		zgjgjbxx.setFwqsj(CurrentUser.get_ServerDate());
		// The supervising-office, collecting-office and bank lookups each use a fresh request
		// carrying only the resolved djxh and the server date.
		DJ_NSRJBXX querynsrzgjgxx = SpringBeanManager.nsrqrJbxxService.queryNsrjbzgjgxx(zgjgjbxx);
		DJ_NSRJBXX zgzsjbxx=new DJ_NSRJBXX();
		zgzsjbxx.setDjxh(querynsrxx.getDjxh());
		zgzsjbxx.setFwqsj(CurrentUser.get_ServerDate());
		DJ_NSRJBXX querynsrzsjgxx = SpringBeanManager.nsrqrJbxxService.queryNsrjbzsjgxx(zgzsjbxx);
		DJ_NSRJBXX zhzhjbxx=new DJ_NSRJBXX();
		zhzhjbxx.setDjxh(querynsrxx.getDjxh());
		zhzhjbxx.setFwqsj(CurrentUser.get_ServerDate());
		DJ_NSRJBXX querynsrzhzhxx= SpringBeanManager.nsrqrJbxxService.queryNsrjbzhzhxx(zhzhjbxx);
		ec.add(createTitledComponent("纳税人识别号：",StringUtil.toStr(querynsrxx.getNsrsbh()),1));
		ec.add(createTitledComponent("登记注册类型：",StringUtil.toStr(querynsrxx.getSwdjlx_mc()),2));
		ec.add(createTitledComponent("纳税人名称：",StringUtil.toStr(querynsrxx.getNsrmc()),1));
		ec.add(createTitledComponent("经营范围：",StringUtil.toStr(querynsrxx.getJyfw()),2));
		ec.add(createTitledComponent("纳税人地址：",StringUtil.toStr(querynsrdzxx.getDzmc()),1));
		ec.add(createTitledComponent("邮编：",StringUtil.toStr(querynsrdzxx.getQyyb()),2));
		ec.add(createTitledComponent("财务负责人：",StringUtil.toStr(querynsrcwryxx.getRymc()),1));		
		ec.add(createTitledComponent("企业法人：",StringUtil.toStr(querynsrfrxx.getRymc()),2));
		ec.add(createTitledComponent("主管税务机关：",StringUtil.toStr(querynsrzgjgxx.getZgjgmc()),1));
		ec.add(createTitledComponent("主管征收机关：",StringUtil.toStr(querynsrzsjgxx.getZgjgmc()),2));
		String djrq="";
		// A registration date that is null or prints as "<NULL>" shows as an empty cell.
		if(querynsrxx.getDjrq()!=null&&!querynsrxx.getDjrq().toString().trim().equals("<NULL>")){
			djrq=StringUtil.getStringDate(querynsrxx.getDjrq());
		}
		ec.add(createTitledComponent("税务登记日期：",djrq,1));
		// The bank name and the account number are joined with a single space into one cell.
		ec.add(createTitledComponent("开户行及账号：",StringUtil.toStr(querynsrzhzhxx.getYhmc())+" "+StringUtil.toStr(querynsrzhzhxx.getZh()),2));
		// The final pair uses styles 3 and 4, which add bottom edges. With 14 cells in 7 rows,
		// this closes the grid when no extra rows follow.
		ec.add(createTitledComponent("核算方式：",StringUtil.toStr(querynsrxx.getHsfsmc()),3));
		ec.add(createTitledComponent("适用会计制度：",StringUtil.toStr(querynsrxx.getSyqyzdmc()),4));
		// When is_Szsqy is true, four more cells form two more rows. Their styles 1, 2, 3 and 4
		// again put bottom edges on the last row.
		if(CurrentUser.is_Szsqy()){
			DJ_NSRJBXX rdxxvo=new DJ_NSRJBXX();
			rdxxvo.setDjxh(querynsrxx.getDjxh());
			DJ_NSRJBXX szsrdxx = SpringBeanManager.nsrqrJbxxService.querySzsRdxx(rdxxvo);
			ec.add(createTitledComponent("直属分局管理机关：",StringUtil.toStr(szsrdxx.getZgjgmc()),1));
			ec.add(createTitledComponent("直属分局专管员：",StringUtil.toStr(szsrdxx.getRymc()),2));
			ec.add(createTitledComponent("管户认定起止日期：",StringUtil.toStr(szsrdxx.getZh_bj()),3));
			ec.add(createTitledComponent("管户类别：",StringUtil.toStr(szsrdxx.getYhmc()),4));
		}
		pane.add(ec,"Center");
		ec=new EmptyComponent();
		ec.setLayout(new LineLayout());
		// The button row gets a button only when get_CAUser is "1" and getVtype is "0". Otherwise
		// the south area is an empty LineLayout panel.
		if(CurrentUser.get_CAUser().equals("1")&&CurrentUser.getVtype().equals("0")){
			 {
					JMButton sqBut = new JMButton("注销");
					Image image = EtpUtil.getImage("dbtx/more/etp_dbtx_more_normal.png", true);
					Image imagerollover = EtpUtil.getImage("dbtx/more/etp_dbtx_more_rollover.png", true);
					Image imagepressd = EtpUtil.getImage("dbtx/more/etp_dbtx_more_pressed.png", true);
					sqBut.setImage(image);
					sqBut.setFocusImage(image);
					sqBut.setRolloverImage(imagerollover);
					sqBut.setPressedImage(imagepressd);
					sqBut.setForeground(new Color(200, 87, 10));
					sqBut.setPreferredSize(new Dimension(60, 25));
					// Clicks carry the command "QYXX_BUT_ZXDJ" to qyxxMgr, which must recognise
					// that string.
					sqBut.setActionCommand("QYXX_BUT_ZXDJ");
					sqBut.addActionListener(qyxxMgr);
					ec.add(sqBut, "End");
				}			
		}
		
		pane.add(ec,"South");
		return pane;
	}
	
	/**
	 * 标题加内容的单元格，style 决定边框样式(1-4)
	 * */
	private EmptyComponent createTitledComponent(String title, String content, int style)
	{
		// Builds one cell: a title on the west with a fixed width of 115 and a pale background,
		// and the content in the center.
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new BorderLayout());
		JCLabel titlelb = new JCLabel(title);
		titlelb.setBackgroundAlpha(1.0F);
		titlelb.setBackground(new Color(239, 245, 250));
		titlelb.setHorizontalAlignment(JCLabel.RIGHT);
		titlelb.setPreferredSize(new Dimension(115, -1));
		JCLabel contentlb = new JCLabel(content);
		// content must be non-null because split is called on it. Parts are separated by the
		// full-width "；".
		String [] parts=content.split("；");
		// When there is more than one part, a tooltip lists each part on its own line. For
		// example, "A；B" gives "<html>A<p/>B<p/></html>". A value without "；" gets no tooltip.
		if(parts.length>1){
			StringBuilder con = new StringBuilder();
			con.append("<html>");
			for (String part : parts) {
				con.append(part+"<p/>");
			}
			con.append("</html>");
			contentlb.setToolTipText(con.toString());
		}	
		Color color = new Color(197, 195, 195);
		// Every style draws top and left edges, so cells next to each other share one line. Style
		// 2 adds the content's right edge, 3 adds bottom edges, and 4 adds both. Any other value
		// leaves the cell without a border.
		switch (style)
		{
			case 1:
				titlelb.setBorder(new MatteBorder(1, 1, 0, 0, color));
				contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 0, 0, color), new EmptyBorder(0, 5, 0, 0)));
				break;
			case 2:
				titlelb.setBorder(new MatteBorder(1, 1, 0, 0, color));
				contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 0, 1, color), new EmptyBorder(0, 5, 0, 0)));
				break;
			case 3:
				titlelb.setBorder(new MatteBorder(1, 1, 1, 0, color));
				contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 0, color), new EmptyBorder(0, 5, 0, 0)));
				break;
			case 4:
				titlelb.setBorder(new MatteBorder(1, 1, 1, 0, color));
				contentlb.setBorder(new CompoundBorder(new MatteBorder(1, 1, 1, 1, color), new EmptyBorder(0, 5, 0, 0)));
				break;
			default:
				break;
		}
		ec.add(titlelb, BorderLayout.WEST);
		ec.add(contentlb, BorderLayout.CENTER);
		return ec;

	}
	
	/**
	 * 信息分离
	 * @param list 数据集合
	 * @param lb 需要分离出来的类别
	 * @return 返回所需类别的数据集合 
	 *  */
	private List<?> getTableData(List<?> list,String  lb){
		// data stays null for a code outside 1 to 8. For codes 1 to 8, list must be non-null and
		// hold only the matching row type, or the cast fails.
		List<?> data = null;
		// The string code is parsed to a number, so a non-numeric lb throws before any case runs.
		Integer lbxx = new Integer(lb);
		switch (lbxx) {
		case 1://地址信息
			NSRST_TDZXX dzxx = null;
			data =  new ArrayList<NSRST_TDZXX>();
			// Each row object is changed in place and the same reference is added to the new list,
			// so the caller's list sees the new index and date fields too.
			for (int i = 0; i < list.size(); i++) {
				dzxx = (NSRST_TDZXX)list.get(i);
				String yxrqqz="";
				String yxqq="";
				String yxqz="";
				if(dzxx.getYxrqq()!=null&&!dzxx.getYxrqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(dzxx.getYxrqq());
				}
				if(dzxx.getYxrqz()!=null&&!dzxx.getYxrqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(dzxx.getYxrqz());
				}
				// Example: with both dates present, the result is the formatted start, then
				// "<br/>", then the formatted end. With both absent, it is just "<br/>".
				yxrqqz=yxqq+"<br/>"+yxqz;
				// setIndex(i + 1) gives 1-based numbers, so the first row shows 1 in the 序号
				// column.
				dzxx.setIndex(i+1);
				dzxx.setXxmc(dzxx.getXxmc());
				dzxx.setYxrqqz(yxrqqz);
				((ArrayList<NSRST_TDZXX>) data).add(dzxx);
			}
			break;
		case 2://注册资本信息
			
			NSRST_ZFZCZBXX zczbxx = null;
			data=new ArrayList<NSRST_ZFZCZBXX>();
			for (int i = 0; i < list.size(); i++) {
				zczbxx=(NSRST_ZFZCZBXX)list.get(i);
				String yxrqqz="";
				String yxqq="";
				String yxqz="";
				if(zczbxx.getYxrqq()!=null&&!zczbxx.getYxrqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(zczbxx.getYxrqq());
				}
				if(zczbxx.getYxrqz()!=null&&!zczbxx.getYxrqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(zczbxx.getYxrqz());
				}
				yxrqqz=yxqq+"<br/>"+yxqz;
				zczbxx.setIndex(i+1);
				zczbxx.setYxrqqz(yxrqqz);
				((ArrayList<NSRST_ZFZCZBXX>) data).add(zczbxx);
			}
			break;
		case 3://投资方信息
			NSRST_TZFXX tzfxx = null;
			data=new ArrayList<NSRST_TZFXX>();
			for (int i = 0; i < list.size(); i++) {
				tzfxx=(NSRST_TZFXX)list.get(i);
				String yxrqqz="";
				String yxqq="";
				String yxqz="";
				if(tzfxx.getYxqq()!=null&&!tzfxx.getYxqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(tzfxx.getYxqq());
				}
				if(tzfxx.getYxqz()!=null&&!tzfxx.getYxqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(tzfxx.getYxqz());
				}
				yxrqqz=yxqq+"<br/>"+yxqz;
				tzfxx.setIndex(i+1);
				tzfxx.setYxrqqz(yxrqqz);
				tzfxx.setTzje(tzfxx.getTzje());
				// A non-empty Fpbl gets "%" appended, so "30" becomes "30%". Any other value is
				// replaced by "".
				if(!StringUtil.toStr(tzfxx.getFpbl()).equals("")){
					tzfxx.setFpbl(tzfxx.getFpbl()+"%");
				}else{
					tzfxx.setFpbl("");
				}
				((ArrayList<NSRST_TZFXX>) data).add(tzfxx);
			}
			break;
		case 4://纳税人分支机构信息
			NSRST_FZJGXX fzjgxx = null;
			data= new ArrayList<NSRST_FZJGXX>();
			for (int i = 0; i < list.size(); i++) {
				fzjgxx = (NSRST_FZJGXX)list.get(i);
				String yxrqqz="";
				String yxqq="";
				String yxqz="";
				if(fzjgxx.getYxrqq()!=null&&!fzjgxx.getYxrqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(fzjgxx.getYxrqq());
				}
				if(fzjgxx.getYxrqz()!=null&&!fzjgxx.getYxrqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(fzjgxx.getYxrqz());
				}
				yxrqqz=yxqq+"<br/>"+yxqz;
				fzjgxx.setIndex(i+1);
				fzjgxx.setYxrqqz(yxrqqz);
				((ArrayList<NSRST_FZJGXX>) data).add(fzjgxx);
			}
			break;
		case 5:// 纳税人银行账号信息
			NSRST_ZHZHXX zhzhxx = null;
			data  = new ArrayList<NSRST_ZHZHXX>();
			for (int i = 0; i < list.size(); i++) {
				zhzhxx = (NSRST_ZHZHXX)list.get(i);
				String yxrqqz="<html><font size = \"3\";>";
				String yxqq="";
				String yxqz="";
				if(zhzhxx.getYxqq()!=null&&!zhzhxx.getYxqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(zhzhxx.getYxqq());
				}
				if(zhzhxx.getYxqz()!=null&&!zhzhxx.getYxqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(zhzhxx.getYxqz());
				}
				// The range string is rebuilt here from the two dates joined by "<br/>".
				yxrqqz=yxqq+"<br/>"+yxqz;
				zhzhxx.setIndex(i+1);
				zhzhxx.setYxrqqz(yxrqqz);
				((ArrayList<NSRST_ZHZHXX>) data).add(zhzhxx);
			}
			break;
		case 6://税种核定信息
			data =new ArrayList<NSRST_SFZRDHZXXB>();
			NSRST_SFZRDHZXXB sfrdxx=null;
			for (int i = 0; i < list.size(); i++) {
				sfrdxx=(NSRST_SFZRDHZXXB)list.get(i);
				String yxrqqz="";
				String yxqq="";
				String yxqz="";
				if(sfrdxx.getYxqq()!=null&&!sfrdxx.getYxqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(sfrdxx.getYxqq());
				}
				if(sfrdxx.getYxqz()!=null&&!sfrdxx.getYxqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(sfrdxx.getYxqz());
				}
				yxrqqz=yxqq+"<br/>"+yxqz;
				sfrdxx.setIndex(i+1);
				// Tax-type rows store the range through setYxqqz, the setter that type uses.
				sfrdxx.setYxqqz(yxrqqz);
				((ArrayList<NSRST_SFZRDHZXXB>) data).add(sfrdxx);
			}
			break;
		case 7:// 发票核定信息
			NSRST_FPFZHDXX fphdxx = null;
			data = new ArrayList<NSRST_FPFZHDXX>();
			for (int i = 0; i < list.size(); i++) {
				fphdxx = (NSRST_FPFZHDXX)list.get(i);
				String yxrqqz="";
				String yxqq="";
				String yxqz="";
				if(fphdxx.getYxrqq()!=null&&!fphdxx.getYxrqq().toString().trim().equals("<NULL>")){
					yxqq=StringUtil.getStringDate(fphdxx.getYxrqq());
				}
				if(fphdxx.getYxrqz()!=null&&!fphdxx.getYxrqz().toString().trim().equals("<NULL>")){
					yxqz=StringUtil.getStringDate(fphdxx.getYxrqz());
				}
				yxrqqz=yxqq+"<br/>"+yxqz;
				fphdxx.setIndex(i+1);
				fphdxx.setYxrqqz(yxrqqz);
				// Counts get "张" and the amount gets "￥" appended as text. Running this case twice
				// on the same objects would add the suffix again.
				fphdxx.setCpzgsl(StringUtil.toStr(fphdxx.getCpzgsl())+"张");
				fphdxx.setMclgsl(StringUtil.toStr(fphdxx.getMclgsl())+"张");
				fphdxx.setMygpsl(StringUtil.toStr(fphdxx.getMygpsl())+"张");
				fphdxx.setDzkpje(StringUtil.toStr(fphdxx.getDzkpje())+"￥");
				((ArrayList<NSRST_FPFZHDXX>) data).add(fphdxx);
			}
			break;
		// Tax detail rows are only numbered; no date or text formatting is done.
		case 8://税种详情
			NSRST_SFZRDHZXXB szxxvo = null;
			data = new ArrayList<NSRST_SFZRDHZXXB>();
			for (int i = 0; i < list.size(); i++) {
				szxxvo= (NSRST_SFZRDHZXXB)list.get(i);
				szxxvo.setIndex(i+1);
				((ArrayList<NSRST_SFZRDHZXXB>) data).add(szxxvo);
			}
			
			break;
		default:
			break;
		}
		return data;
	}
	/**
	 * The button listener and showPaneProcess use this to reach the main frame that LoadingWorker,
	 * message boxes and XxwhPane need.
	 */
	public EtpApp getEtpApp()
	{
		return this.etpApp;
	}

}
