/*
 * A modal dialog that lists the current user's agency authorization records in a paged table and
 * runs actions on the selected record. The constructor builds a button bar and the table, loads
 * records through DlxxQueryUtil with business type 01, and stores itself in a static field.
 * Selecting a row stores that record in xgdata. The delete, terminate and withdraw methods read
 * xgdata to build their requests, check jg_item in the returned XML, and reload the table only
 * when it equals "1". getListByXml turns each returned item node into a value object by calling
 * String setters through reflection.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMButtonRender;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCDialog;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Closing the window only hides the dialog, so the same instance can be shown again.
 */
public class AgentFrame extends JCDialog {
	
	private static final long serialVersionUID = 1112321L;
	
	private JPanel conditionPanel;
	private EmptyComponent dataPanel;
	private JCTextField xmtf;// 姓名
	private JCTextField sfztf;// 身份证
	private JMapComboBox lxrlx;// 联系人类型
	private JMButton sqBut;//申请
	/**
	 * The initial row source handed to the table in initDataPanel, which updatePageTableData
	 * pushes to the table again.
	 */
	private List<DljybVo> jyvoList = new ArrayList<DljybVo>();
	private JMButton chBut;
	private JMButton zzBut;
	private JMButton xqBut;
	private JMButton scBut;
	private JMButton sxBut;
	private EmptyComponent menuBar;
	private AgentActionListener listener;
	private JMNorTable pagingTable;
	/**
	 * The record from the most recently selected row, or one set through setXgdata. It stays null
	 * until then. The process methods read its fields directly, so it must be set before any of
	 * them runs.
	 */
	private DljybVo xgdata =null;
	/**
	 * Assigned only at the end of the constructor, after the first initData, so during that first
	 * load it still holds the previous instance or null.
	 */
	public static AgentFrame agentFrame;

	public AgentFrame() {
		super(EtpApp.etpApp.getMainFrame(), "代理授权", Dialog.ModalityType.DOCUMENT_MODAL);
		this.setSize(new Dimension(800, 520));
		this.setResizable(false);
		this.setLocationRelativeTo(EtpApp.etpApp.getMainFrame());
		((JComponent) this.getContentPane()).setBorder(new EmptyBorder(0,2,2,2));
		listener = new AgentActionListener(this);
		conditionPanel = new JPanel();
		conditionPanel.setBackground(new Color(255,255,255,210));
		conditionPanel.setLayout(new GridLayout(1, 0));
		dataPanel = new EmptyComponent();
		dataPanel.setLayout(new BorderLayout());
		
		// The table must exist before initData calls pagingTable.setPageData, so both panels are
		// built first and initData runs after them.
		initConditionPanel();
		initDataPanel();

		this.add(conditionPanel, BorderLayout.NORTH);
		this.add(dataPanel, BorderLayout.CENTER);
		initData();
		agentFrame =this;
		
	}
	
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so that registered window listeners still receive the event
		// before the dialog hides.
		super.processWindowEvent(e);
		//关闭窗口处理逻辑
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.setVisible(false);
		}
	}

	private void initConditionPanel() {
		menuBar = new EmptyComponent();
		menuBar.setLayout(new LineLayout(5, 0, 0, 0));
		menuBar.setPreferredSize(new Dimension(240, 30));
		initMenuBar();
		// This must follow initMenuBar, because the buttons it wires are created there and would
		// still be null before that.
		initBarAction();
		conditionPanel.add(menuBar, "Start");
	}
	private void initBarAction(){
		// Each button gets its own command string, and all six share one listener, which tells
		// them apart by that string.
		sqBut.setActionCommand("ETP_AGENT_SQ");
		chBut.setActionCommand("ETP_AGENT_CH");
		zzBut.setActionCommand("ETP_AGENT_ZZ");
		xqBut.setActionCommand("ETP_AGENT_XQ");
		scBut.setActionCommand("ETP_AGENT_SC");
		sxBut.setActionCommand("ETP_AGENT_SX");
		
		sqBut.addActionListener(listener);
		chBut.addActionListener(listener);
		zzBut.addActionListener(listener);
		xqBut.addActionListener(listener);
		scBut.addActionListener(listener);
		sxBut.addActionListener(listener);
	}

	// 创建按钮栏
	private void initMenuBar() {
		Dimension labelD = new Dimension(60, 25);
		
		sqBut = new JMButton("申请代理");
		sqBut.setPreferredSize(labelD);
		
		chBut = new JMButton("撤回申请");
		chBut.setPreferredSize(labelD);
		
		zzBut = new JMButton("终止代理");
		zzBut.setPreferredSize(labelD);
		
		xqBut = new JMButton("代理续期");
		xqBut.setPreferredSize(labelD);
		
		scBut = new JMButton("删除记录");
		scBut.setPreferredSize(labelD);
		
		sxBut = new JMButton("刷新");
		sxBut.setPreferredSize(labelD);
		
		menuBar.add(sqBut, "Start");
		menuBar.add(chBut, "Start");
		menuBar.add(zzBut, "Start");
		menuBar.add(xqBut, "Start");
		menuBar.add(scBut, "Start");
		menuBar.add(sxBut, "Start");
	

	}
	/**
	 * 删除代理
	 */
	public void dlscProcess(){
		Map<String,String> paramMap = new HashMap<String, String>();
		// The delete request sends only the selected record's jylsh and business type 08.
		paramMap.put("jylsh",xgdata.getJylsh());
		paramMap.put("ywlx", "08");
		
		// There are four outcomes. A failed request shows CurrentUser's error message. A reply
		// without jg_item shows an interface failure. A jg_item of "1" confirms the delete and
		// reloads the table. Any other value shows a deletion failure.
		if(DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
			if(itemrst){
				try {
					String res=(String)VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
					// Only the exact string "1" counts as success, so a null or any other value
					// takes the failure branch.
					if(!"1".equals(res)){
						JMessageBox.createInformationMessageBox(this, "提示", "代理授权记录删除失败！").open();
						return ;
					}
					JMessageBox.createInformationMessageBox(this, "提示", "代理授权记录已成功删除！").open();
					initData() ;
				} catch (Exception e) {
					e.printStackTrace();
					JMessageBox.createWarningMessageBox(this, "提示", "结果解析异常！").open();
				}
			}else{
				JMessageBox.createWarningMessageBox(this, "提示", "接口调用失败！").open();
			}
		}else{
			JCMessageBox.createErrorMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
		}
	}
	
	/**
	 * 代理终止
	 */
	public void dlzzProcess(){
		Map<String,String> paramMap = new HashMap<String, String>();
		// Terminating also sends the agent's djxh and the represented party's name besides jylsh,
		// with business type 05.
		paramMap.put("jylsh",xgdata.getJylsh());
		paramMap.put("djxh", xgdata.getDlrdjxh());
		paramMap.put("qymc", xgdata.getBdlrmc());
		paramMap.put("ywlx", "05");
		
		if(DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
			if(itemrst){
				try {
					String res=(String)VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
					// Unlike deletion, a result other than "1" returns here without any message
					// and leaves the table as it is.
					if(!"1".equals(res)){
						return ;
					}
					JMessageBox.createInformationMessageBox(this, "提示", "代理终止执行成功！").open();
					initData() ;
				} catch (Exception e) {
					e.printStackTrace();
					JMessageBox.createWarningMessageBox(this, "提示", "代理终止交易结果异常！").open();
				}
			}else{
				JMessageBox.createWarningMessageBox(this, "提示", "代理终止操作执行异常！").open();
			}
		}else{
			JCMessageBox.createErrorMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
		}
	}
	/**
	 * 代理授权撤回
	 */
	public void dlsqchProcess(){
		Map<String,String> paramMap = new HashMap<String, String>();
		paramMap.put("jylsh",xgdata.getJylsh());
		// Withdrawing sends only jylsh and business type 04.
		paramMap.put("ywlx", "04");
		
		if(DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
			if(itemrst){
				try {
					String res=(String)VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
					if(!"1".equals(res)){
						return ;
					}
					JMessageBox.createInformationMessageBox(this, "提示", "代理撤回执行成功！").open();
					initData() ;
				} catch (Exception e) {
					e.printStackTrace();
					JMessageBox.createWarningMessageBox(this, "提示", "代理撤回交易结果异常！").open();
				}
			}else{
				// When the call succeeded but the reply has no jg_item, this branch also shows
				// CurrentUser's error message.
				JMessageBox.createWarningMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
			}
		}else{
			JCMessageBox.createErrorMessageBox(this, "提示", CurrentUser.getErrorMsg()).open();
		}
	}
	
	public void initData() {			  
		Map<String,String> paramMap = new HashMap<String, String>();
		// The query is keyed on the logged-in user's djxh, sent as bdlrdjxh, with business type
		// 01.
		paramMap.put("bdlrdjxh", CurrentUser.get_Djxh());
		paramMap.put("ywlx", "01");
		if(DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
			String XML = DlxxQueryUtil.getInstance().getReturnXml();
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(XML, "/tirippackage/returntype/body/item");
			// When the reply has no item nodes the table is cleared.
			if(itemrst){
			// Each item becomes a DljybVo whose action is "ckdlxq". The table reads that value
			// back through getAction in its first column.
			List<Object> list = getListByXml("com.mitetia.etp.gui.agent.vo.DljybVo",
					"/tirippackage/returntype/body/item",
					XML, "ckdlxq");

			pagingTable.setPageData(list);
			}else{
				pagingTable.setPageData(new ArrayList<Object>());
			}
		}else{
			// On a failed query the table keeps whatever rows it showed before.
			JMessageBox.createWarningMessageBox(this, "提示", "查询用户代理信息失败！").open();
		}
	}
	
	/**
	 * xml转数组对象
	 */
	public static List<Object> getListByXml(String className,String path,String XML,String action){

		List<Object> voList = new ArrayList<Object>();
		try {
			@SuppressWarnings("unchecked")
			List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>)VtdXmlOperateUtil.selectByXpath(XML, path);
			for (VtdSelectResultWrapper temp:rst) {
				// The class is looked up and instantiated once per node, so each node yields a
				// new, separate object.
				Class<?> clazz = Class.forName(className);
				Object object = clazz.newInstance();
				Field[] fileds = clazz.getDeclaredFields();
				for(Field fild : fileds){
					try{
						//获取set方法  
						Method method = clazz.getDeclaredMethod("set" + coversionFirstUpCase(fild.getName()), String.class);
						String value = (String)VtdXmlOperateUtil.selectByXpath(temp.getText(),"/"+path.split("/")[path.split("/").length-1]+"/"+ fild.getName());
						method.invoke(object,value);
					}catch(Exception e) {
					}
				}
				// A non-null action requires a setAction(String) method. Without one, the outer
				// catch ends the loop and returns the partial list.
				if(action!=null){
					Method method = clazz.getDeclaredMethod("setAction", String.class);
					method.invoke(object,action);
				}
				voList.add(object);			
			}
			
			return voList;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return voList;
	}
	
	private static String coversionFirstUpCase(String args){
		// Only the first character is upper-cased, for example "dlrmc" becomes "Dlrmc".
		return args.substring(0,1).toUpperCase() + args.substring( 1);
	}

	private void initDataPanel() {
		pagingTable = new JMNorTable();
		pagingTable.getTable().setRowSelectionAllowed(true);
		pagingTable.getTable().setRowHeight(40);

		// These arrays line up index by index: column i takes its title, renderer and getter from
		// position i. The entries for 序号 and 查看明细 have no getter, and the jylsh and 采集时间 columns
		// have a null renderer class.
		String[] columns_name = new String[] { "", "序号", "jylsh", "用户名称", "代理人", "代理日期起", "代理日期止", "代理状态  ", "查看明细", "采集时间",
				"" };
		Class<?>[] columnsClass = new Class[] { RowCenterRenderer.class, NumberRenderer.class, null, RowRenderer.class, RowRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class, RowCenterRenderer.class, JMButtonRender.class, null, RowCenterRenderer.class };
		String[] getMethodsName = new String[] { "getAction", "", "getJylsh", "getYhmc", "getDlrmc", 
				"getYxrqq", "getYxrqz", "getJyzt","", "getCjsj", "getJyztdm" };
		// Widths are indexed the same way as the column arrays, together with a parallel mode
		// array.
		int[] columnsWidth = new int[] { 0, 35, 0, 0, 250, 80, 80, 80, 80, 0, 0 };
		int[] columnsWidthModel = new int[] { 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1 };
		
		pagingTable.setTableModel(columns_name, columnsClass, getMethodsName, getPageTableData());
		pagingTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		initTableAction();
		dataPanel.add(pagingTable, BorderLayout.CENTER);
	}

	public List<?> getPageTableData() {
		return jyvoList;
	}
	
	public void updatePageTableData() {
		pagingTable.setPageData(jyvoList);
	}


	/**
	 * Scans from row 0 and returns the lowest selected index, or -1 when no row is selected or the
	 * table is empty.
	 */
	public int getSelectedRow(){
		int flag=-1;
		for(int i=0;i<pagingTable.getModel().getRowCount();i++){
			if(pagingTable.getTable().isRowSelected(i)){
				flag=i;
				break;
			}
		}
		return flag;
	}
	
	private void initTableAction() {

		pagingTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
					int row=pagingTable.getTable().getSelectedRow();
					// When the selection is cleared the event reports -1, and xgdata keeps the
					// previously selected record.
					if(row>=0){
						xgdata = (DljybVo) pagingTable.getModel().getSelectedRowData();
					}
				}
			});
	}



	
	public JMNorTable getPagingTable() {
		return pagingTable;
	}

	public void setPagingTable(JMNorTable pagingTable) {
		this.pagingTable = pagingTable;
	}

	public JCTextField getXmtf() {
		return xmtf;
	}

	public JCTextField getSfztf() {
		return sfztf;
	}

	public JMapComboBox getLxrlx() {
		return lxrlx;
	}
	/**
	 * Lets callers choose the target record of the next action without selecting a table row.
	 */
	public void setXgdata(DljybVo xgdata) {
		this.xgdata = xgdata;
	}
	public DljybVo getXgdata(){
		return this.xgdata;
	}
}
