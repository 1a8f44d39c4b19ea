/*
 * Loads the current user's agent records through DlxxQueryUtil and shows them in a paged table,
 * with two filters: a validity date range or the agent's taxpayer identification number. The
 * constructor builds the layout, runs queryData once to fill the shared dljyxx list and passes
 * that list to the table. Each button click empties dljyxx, queries again, filters the fresh list
 * in memory and passes the result to refreshPage. The date filter reads the yxqq and yxqz fields,
 * which actionPerformed sets before timeIsBetween is called.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMButtonRender;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SearchAgentInfoFrame extends JCFrame implements ActionListener{
	
	private static final long serialVersionUID = 5930666570614066267L;
	
	private final Logger logger = Logger.getLogger(SearchAgentInfoFrame.class);
	
	private JComponent content;
	//查询表格
	private JMNorTable table;
	//纳税人识别号输入框
	private JCTextField nsrbm;
	private ButtonGroup searchgroup;
	//有效期起
	public JCCalendarComboBox dlyxqq;
	//有效期止
	public JCCalendarComboBox dlyxqz;
	//纳税人识别号
	private String nsrsbh;
	//有效期起
	private String yxqq;
	//有效期止
	private String yxqz;
	@SuppressWarnings("unused")
	private LoadingWorker loading;
	/**
	 * Shared result list. queryData only appends to it, so every caller empties it first;
	 * otherwise repeated queries would duplicate rows.
	 */
	private List<DljybVo> dljyxx = new ArrayList<DljybVo>();
	private JPanel toppane;
	
	public SearchAgentInfoFrame(){
		super("我的查询");
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		this.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
		this.initUI();
		this.setLocationRelativeTo(getOwner());
		// Order matters here: initUI creates the table, queryData fills dljyxx, and only then can
		// refreshPage hand the list to the table.
		this.queryData();
		this.refreshPage(dljyxx);
		this.setVisible(true);
	}
	
	/**
	 * @Title refreshPage  
	 * @Description 结果集数据页面刷新
	 * @param list 交易信息list 
	 * @return void 
	 */
	public void refreshPage(List<DljybVo> list){
		// The table field is assigned in createMainPane, so this works only after initUI has run.
		table.setPageData(list);
	}

	/**
	 * @Title queryData 
	 * @Description 查询代理信息，结果追加到dljyxx
	 */
	private void queryData() {
		// The query sends the logged-in user's djxh and a fixed ywlx of "61".
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("djxh", CurrentUser.get_DsdjXh());
		paramMap.put("ywlx","61");
		// On failure a warning is shown and dljyxx is left as it was. Button handlers empty it
		// just before, so the table then shows no rows.
		if(DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
			String xml = DlxxQueryUtil.getInstance().getReturnXml();
			// Items are parsed only when the XPath finds item nodes. With no nodes the list stays
			// empty and no message is shown.
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(xml,"/tirippackage/returntype/body/item");
			if(itemrst){
				// Each item node comes back as an Object and is cast to DljybVo. The cast is valid
				// because the class name passed here is DljybVo.
				List<Object> list = AgentFrame.getListByXml("com.mitetia.etp.gui.agent.vo.DljybVo", "/tirippackage/returntype/body/item", xml,"ckdlxq");
				for(Object obj : list ){
					DljybVo vo = (DljybVo) obj;
					dljyxx.add(vo);
				}
			}
		}else{
			JCMessageBox.createWarningMessageBox(SearchAgentInfoFrame.this, "提示", "查询用户代理信息失败！").open();
		}	
	}
	
	/**
	 * @Title initUI 
	 * @Description 主要初始化Frame界面
	 */
	private void initUI(){
		// The empty windowClosing handler does nothing. The DISPOSE_ON_CLOSE set after the layout
		// is built replaces this setting, so closing the window disposes it.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setMinimumSize(new Dimension(800, 600));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				
			}
		});
		
		this.content = ((JComponent) getContentPane());
		this.content.setLayout(new BorderLayout());
		this.content.setBorder(new EmptyBorder(0, 2, 2, 2));
		
		// The search controls sit at the top and the result table fills the centre.
		toppane = searchPanel();
		this.content.add(this.toppane, BorderLayout.NORTH);
		this.content.add(createMainPane(), BorderLayout.CENTER);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.pack();
		// The frame opens maximized after pack.
		this.setExtendedState(JCFrame.MAXIMIZED_BOTH);
		this.setLocationRelativeTo(getOwner());
	}
	
	/**
	 * @Title searchPanel
	 * @Description 查询界面，包含按照到期有效期查询和按照纳税人识别号查询
	 * @return JPanel
	 */
	private JPanel searchPanel(){
		JPanel ec = new JPanel();
		ec.setLayout(new BorderLayout());
		ec.setBackground(Color.WHITE);
		
		//上体控制面板
		EmptyComponent ec1 = new EmptyComponent();
		ec1.setLayout(new GridLayout(0, 1));
		//上体第一行面板
		EmptyComponent ec11 = new EmptyComponent();
		ec11.setLayout(new FlowLayout(FlowLayout.LEFT));
		//代理有效期提示
		JCLabel lb1 = new JCLabel("代理有效期：");
		lb1.setHorizontalAlignment(SwingConstants.TRAILING);
		lb1.setPreferredSize(new Dimension(200, 25));
		//代理有效期起
		dlyxqq = new JCCalendarComboBox();
		// Both arguments are the first day of the server's current month. The start box is preset
		// from the map's "ssqq_ls" entry and the end box from "ssqz_ls".
		Map<String,String> dateMap = DateUtil.getSqqj(DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()), DateUtil.getFirstDayOfMonth(CurrentUser.get_ServerDate()));
		dlyxqq.setDateString(dateMap.get("ssqq_ls"));
		//代理有效期止
		JCLabel lb11 = new JCLabel("至");
		
		dlyxqz = new JCCalendarComboBox();
		dlyxqz.setDateString(dateMap.get("ssqz_ls"));
		//到期有效期查询框
		JCRadioButton ra1 = new JCRadioButton();
		// The action commands "0" and "1" are what actionPerformed checks to choose the filter.
		// Because ra1 starts selected, the group always has a selection when a button is clicked.
		ra1.setActionCommand("0");
		ra1.setSelected(true);
		ec11.add(lb1);
		ec11.add(dlyxqq);
		ec11.add(lb11);
		ec11.add(dlyxqz);
		ec11.add(ra1);
		
		//上体第二行面板
		EmptyComponent ec12 = new EmptyComponent();
		ec12.setBorder(new EmptyBorder(0, 0, 0, 50));
		ec12.setLayout(new LineLayout(5, 0, 0, 0));
		//纳税人识别号提示
		JCLabel lb2 = new JCLabel("代理人纳税人识别号：");
		lb2.setHorizontalAlignment(SwingConstants.TRAILING);
		lb2.setPreferredSize(lb1.getPreferredSize());
		//纳税人识别号输入框
		nsrbm = new JCTextField();
		nsrbm.setPreferredSize(new Dimension(272, 23));
		//纳税人识别号查询框
		JCRadioButton ra2 = new JCRadioButton();
		ra2.setActionCommand("1");
		ec12.add(lb2);
		ec12.add(nsrbm);
		ec12.add(ra2);
		
		JMButton but = new JMButton("查询");
		but.setPreferredSize(new Dimension(75, 25));
		but.addActionListener(this);
		but.setActionCommand("QKCX");
		//查询按钮
		ec12.add(but, "End");
		
		JMButton but2 = new JMButton("显示全部数据");
		but2.setPreferredSize(new Dimension(75, 25));
		but2.addActionListener(this);
		but2.setActionCommand("QBSJ");
		//全部查询按钮
		ec12.add(but2, "End");
		
		ec1.add(ec11);
		ec1.add(ec12);

		// Grouping the two radio buttons makes the date filter and the identifier filter mutually
		// exclusive.
		searchgroup = new ButtonGroup();
		searchgroup.add(ra1);
		searchgroup.add(ra2);
		ec1.setBackground(Color.white);
		ec.add(ec1,BorderLayout.NORTH);
		return ec;
	}
	
	
	/**
	 * @Title createMainPane 
	 * @Description 结果集Table的创建
	 * @return JMNorTable 
	 */
	private JMNorTable createMainPane() {
		table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
        table.getTable().setRowHeight(40);
        
        // The columns_name, columnsClass and getMethodsName arrays, and the two width arrays
        // below, line up by index and all have twelve entries. Any change must keep them the same
        // length and order. Empty getter names belong to the sequence-number column and the button
        // column.
        final String[] columns_name = new String[] { "", "序号","jylsh", "代理人名称", "代理人识别号", "有效期起", "有效期止", "代理状态","经办人","采集时间","交易状态代码","查看详情"};
        final Class<?>[] columnsClass = new Class[] { RowCenterRenderer.class, NumberRenderer.class, RowRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class,
        												RowCenterRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class,RowCenterRenderer.class ,JMButtonRender.class };
        final String[] getMethodsName = new String[] { "getAction", "", "getJylsh", "getDlrmc", "getDlrsbh", "getYxrqq", "getYxrqz", "getJyzt","getJbrmc", "getCjsj", "getJyztdm","" };

        final int[] columnsWidth = new int[] { 0, 35, 0, 200, 100, 80, 80, 80,60, 0, 0,80};
        final int[] columnsWidthModel = new int[] { 1, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1,1};
        // The table starts with an empty list; real rows arrive through refreshPage.
        this.table.setTableModel(columns_name, columnsClass, getMethodsName, new ArrayList<DljybVo>());
        this.table.setColumnsWidthData(columnsWidth, columnsWidthModel);

		return this.table;
	}

	/**
	 * @Title timeIsBetween 
	 * @Description 判断时限判断
	 * @param time1 有效期起时间
	 * @param time2 有效期止时间
	 */
	@SuppressWarnings("deprecation")
	private boolean timeIsBetween(String time1,String time2) {

        Date yxqqDate = DateUtil.toDate(time1);  
        Date yxqzDate = DateUtil.toDate(time2);  
        // The range test is inclusive: it is true when the record starts on or after yxqq and ends
        // on or before yxqz. For example, a record that starts on yxqq and ends one day before
        // yxqz passes. A record that starts one day before yxqq fails, even if it ends inside the
        // range.
        if((yxqqDate.after(DateUtil.toDate(yxqq))||yxqqDate.equals(DateUtil.toDate(yxqq)))&& ((DateUtil.toDate(yxqz).equals(yxqzDate)||DateUtil.toDate(yxqz).after(yxqzDate)))){
        	return true;
        }else{
        	return false;
        }
    }
	
    /**
     * 查询按钮的监听事件
     * 
     */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// The radio selection is read before the command is checked, so it is fetched for both
		// buttons even though "QBSJ" ignores it.
		String type = searchgroup.getSelection().getActionCommand();
		if("QKCX".equals(cmd)) {//主要实现点击查询按钮查询，包含按照代理有效期和纳税人识别号两种查询方法
			if(type.equals("0")){
				//按代理有效期查询
				yxqq=dlyxqq.getDateString();
				yxqz=dlyxqz.getDateString();
				//判断有效期起止日期是否都己输入
				if(StringUtils.isBlank(yxqq) || StringUtils.isBlank(yxqz)  )  {
					JCMessageBox.createErrorMessageBox(this, "错误", "代理有效期起止日期未输入完整！").open();
					return;
				}
				//判断有效期起止日期的合法性
				if(java.sql.Date.valueOf(yxqq).after(java.sql.Date.valueOf(yxqz))){
					JCMessageBox.createErrorMessageBox(this, "错误", "截止日期不能小于起始日期！").open();
					return;
				}else{
					// The list is emptied before queryData because queryData appends. templist
					// holds only matching rows, so dljyxx keeps the full result.
					dljyxx = new ArrayList<DljybVo>();
					List<DljybVo> templist = new ArrayList<DljybVo>();
					queryData();
					for (DljybVo vo:dljyxx) {
						if(this.timeIsBetween(vo.getYxrqq(), vo.getYxrqz())){
							templist.add(vo);
						}
					}
					// When nothing matches, the table is first cleared with the empty list and
					// then the information message is shown.
					refreshPage(templist);
					if(templist.size() == 0) {
						JCMessageBox.createInformationMessageBox(this, "提示", "未查询到该有效期内的数据！").open();	
					}
					this.repaint();
				}
			}else if(type.equals("1")){
				dljyxx = new ArrayList<DljybVo>();
				List<DljybVo> templist = new ArrayList<DljybVo>();
				queryData();
				// Matching is exact and case-sensitive against each record's dlrsbh. Surrounding
				// spaces in the input make every record fail, and a blank input matches only
				// records whose identifier is an empty string.
				nsrsbh = nsrbm.getText();
				for (DljybVo vo:dljyxx) {
					if(nsrsbh.equals(vo.getDlrsbh())){
						templist.add(vo);
					}
				}
				refreshPage(templist);
				if(templist.size() == 0) {
					JCMessageBox.createInformationMessageBox(this, "提示", "未查询到该代理企业的信息！").open();	
				}
				this.repaint();
			}
		}
		// This check is a separate if rather than an else. It reloads every record without
		// filtering and shows the whole freshly queried list.
		if("QBSJ".equals(cmd)) {//显示全部数据
			this.dljyxx = new ArrayList<DljybVo>();
			queryData(); 
			refreshPage(this.dljyxx);
			this.repaint();
		}
	}
}
