/*
 * Gives a tax agent one window to list, filter and act on its delegation records, and to sign in
 * as a selected client. Each server call goes through the DlxxQueryUtil singleton with a ywlx
 * code, and the XML it returns is read with XPath. refreshPage and queryData sort the parsed
 * DljybVo records by status into three lists, and the table shows them merged. The table's
 * selection listener keeps xgdata current, and every action reads that record. Slow work
 * (refreshPage, dlrProcess, dlzzProcess) is run by passing this object and the method's name to a
 * LoadingWorker, and admin-only actions are passed by name to GlydlDialog when the user is not an
 * admin.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.bdlr.AgentDetailFrame;
import com.mitetia.etp.gui.agent.bdlr.AgentFrame;
import com.mitetia.etp.gui.agent.vo.AgentClientVo;
import com.mitetia.etp.gui.agent.vo.DljybVo;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.NumberRenderer;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCCheckBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 网络代理登录首页
 */
public class DlrDialog extends JCFrame implements ActionListener {

	private static final long serialVersionUID = 5930666570614066267L;
	private final Logger logger = Logger.getLogger(DlrDialog.class);

	/**
	 * Application object, used to exit, to register this window, to show the splash pane and to
	 * start the database for the chosen client.
	 */
	private EtpApp etpApp;
	private JComponent content;
	/**
	 * Card layout of the bottom button panel; initUI adds only the "MAIN" card, and
	 * actionPerformed switches cards by name.
	 */
	private CardLayout clCardLayout;

	private JMNorTable table;
	private JCTextField nsrbm;
	private JMButton cxbut, qdbut, dlzzbut, dlmxbut, slbut, thbut, jbrxxglbut, sxbut,jbrbgbut;
	/**
	 * When ticked, refreshPage and the LSSJ command also append qtjyList to the shown rows; the
	 * list itself is not queried again.
	 */
	private JCCheckBox showHistory;

	/**
	 * Worker of the last background job started by jrxt or dlzzsq. dlrProcess calls
	 * loading.getLoading().end(), so jrxt must assign this field before dlrProcess runs.
	 */
	private LoadingWorker loading;

	// 代理中
	private List<DljybVo> dlzjyList = new ArrayList<DljybVo>();

	// 申请中
	private List<DljybVo> sqzjyList = new ArrayList<DljybVo>();

	// 其他状态
	private List<DljybVo> qtjyList = new ArrayList<DljybVo>();

	// 选中的交易流水信息
	private DljybVo xgdata = null;

	private JPanel btnPanel, toppane;

	/**
	 * Static handle to the most recently built instance, assigned in the constructor.
	 */
	public static DlrDialog dirdialog;

	// 代理人退回理由
	private String thlyStr;

	/**
	 * Order matters: initUI creates nsrbm, showHistory and table, which refreshPage reads.
	 * refreshPage runs before etpApp.setDlrDialog(this), so while etpApp.getDlrDialog() is still
	 * null, the first load skips queryData's "no record" message.
	 */
	public DlrDialog(EtpApp etpApp) {
		super("代理管理");
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));
		this.etpApp = etpApp;
		initUI();
		setLocationRelativeTo(getOwner());
		refreshPage();
		etpApp.setDlrDialog(this);
		dirdialog = this;
		setVisible(true);
	}

	/**
	 * Rebuilds the rows as applying records first, then active ones, then other statuses if the
	 * checkbox is ticked. For example, 2 applying, 3 active and 4 other rows give 5 rows unticked
	 * and 9 ticked.
	 */
	public void refreshPage() {
		// 申请中
		queryData(sqzjyList);
		List<DljybVo> tempList = new ArrayList<DljybVo>();
		tempList.addAll(sqzjyList);
		// 代理中
		tempList.addAll(dlzjyList);

		if (showHistory.isSelected()) {
			//全部代理信息 
			tempList.addAll(qtjyList);
		}
		table.setPageData(tempList);
	}

	/**
	 * Sends ywlx "11" with the trimmed taxpayer id filter and the agent's djxh. On success the
	 * three lists are cleared and refilled by jyztdm: "1" or "6" go to dlzjyList, "0" to sqzList,
	 * "2" is dropped and any other code goes to qtjyList. On failure the lists keep their old
	 * contents and a warning is shown.
	 */
	private void queryData(List<DljybVo> sqzList) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("nsrsbh", nsrbm.getText() == null ? "" : nsrbm.getText().trim());
		paramMap.put("djxh", EtpApp.agent.getDlrdjxh());
		paramMap.put("ywlx", "11");
		// The boolean only reports success; the response body is then read from the same singleton
		// via getReturnXml, so the two calls must stay paired with no other query in between.
		if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
			dlzjyList.clear();
			qtjyList.clear();
			if (sqzList != null)
				sqzList.clear();

			String XML = DlxxQueryUtil.getInstance().getReturnXml();
			// If no item node exists, the lists stay empty after being cleared.
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(XML, "/tirippackage/returntype/body/item");
			if (itemrst) {
				// Builds one instance of the named class per matched item node.
				List<Object> list = AgentFrame.getListByXml("com.mitetia.etp.gui.agent.vo.DljybVo", "/tirippackage/returntype/body/item",
										XML, null);
				for (Object obj : list) {
					DljybVo vo = (DljybVo) obj;
					//代理中
					if ("1".equals(vo.getJyztdm()) || "6".equals(vo.getJyztdm())) {
						dlzjyList.add(vo);
					} else if ("0".equals(vo.getJyztdm())) {
						//申请中
						if (sqzList != null){
							sqzList.add(vo);
						}
					} else if ("2".equals(vo.getJyztdm())) {
						// Status "2" records go into no list, so they never show, even with
						// history ticked.
						continue;
					}else{
						qtjyList.add(vo);
					}
				}
			}
			// Only active and applying records count here. A reply holding only status "3" rows
			// still shows "no record", while those rows land in qtjyList.
			if (dlzjyList.isEmpty() && sqzList.isEmpty() && etpApp.getDlrDialog() != null) {
				JCMessageBox.createInformationMessageBox(DlrDialog.this, "提示", "未查到用户的代理记录！").open();
			}
		} else {
			JMessageBox.createWarningMessageBox(DlrDialog.this, "提示", "查询用户代理信息失败！").open();
		}

	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		// The window listener below turns a close into etpApp.exit(); the close operation is reset
		// to DISPOSE_ON_CLOSE at the end of initUI.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);// 禁止直接关闭

		this.setMinimumSize(new Dimension(800, 600));
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				DlrDialog.this.etpApp.exit();
			}
		});

		content = (JComponent) this.getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		toppane = new JPanel();
		toppane.setLayout(new LineLayout());
		JCLabel lb = new JCLabel("纳税人识别号：");
		toppane.add(lb, "Start");
		nsrbm = new JCTextField();
		nsrbm.setPreferredSize(new Dimension(120, 23));
		toppane.add(nsrbm, "Start");

		cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(75, 23));
		// All buttons share this object as their listener; actionPerformed tells them apart by the
		// action command string.
		cxbut.addActionListener(this);
		cxbut.setActionCommand("CX");
		toppane.add(cxbut, "Start");

		showHistory = new JCCheckBox("显示完整历史数据");
		showHistory.setSelected(false);
		showHistory.setBorder(new EmptyBorder(0, 10, 0, 0));
		// Ticking the box only re-merges the cached lists (command "LSSJ"); it sends no server
		// query.
		showHistory.addActionListener(this);
		showHistory.setActionCommand("LSSJ");
		toppane.add(showHistory, "Start");

		content.add(toppane, BorderLayout.NORTH);
		// createMainPane also installs the selection listener that sets xgdata.
		content.add(createMainPane(), BorderLayout.CENTER);

		clCardLayout = new CardLayout();
		btnPanel = new JPanel();
		btnPanel.setLayout(clCardLayout);

		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());

		sxbut = new JMButton("刷新");
		sxbut.setPreferredSize(new Dimension(75, 23));
		sxbut.addActionListener(this);
		sxbut.setActionCommand("SX");
		ec.add(sxbut, "End");

		jbrxxglbut = new JMButton("经办人管理");
		jbrxxglbut.setPreferredSize(new Dimension(75, 23));
		jbrxxglbut.addActionListener(this);
		jbrxxglbut.setActionCommand("JBRXX");
		ec.add(jbrxxglbut, "End");
		
		jbrbgbut = new JMButton("经办人变更");
		jbrbgbut.setPreferredSize(new Dimension(75, 23));
		jbrbgbut.addActionListener(this);
		jbrbgbut.setActionCommand("JBRBG");
		ec.add(jbrbgbut, "End");

		slbut = new JMButton("受理申请");
		slbut.setPreferredSize(new Dimension(75, 23));
		slbut.addActionListener(this);
		slbut.setActionCommand("SL");
		ec.add(slbut, "End");
		
		thbut = new JMButton("退回申请");
		thbut.setPreferredSize(new Dimension(75, 23));
		thbut.addActionListener(this);
		thbut.setActionCommand("TH");
		ec.add(thbut, "End");
		
		dlzzbut = new JMButton("代理终止");
		dlzzbut.setPreferredSize(new Dimension(75, 23));
		dlzzbut.addActionListener(this);
		dlzzbut.setActionCommand("DLZZ");
		ec.add(dlzzbut, "End");
		

		dlmxbut = new JMButton("查看明细");
		dlmxbut.setPreferredSize(new Dimension(75, 23));
		dlmxbut.addActionListener(this);
		dlmxbut.setActionCommand("CKMX");
		ec.add(dlmxbut, "End");

		qdbut = new JMButton("进入系统");
		qdbut.setPreferredSize(new Dimension(75, 23));
		qdbut.addActionListener(this);
		qdbut.setActionCommand("QD");
		ec.add(qdbut, "End");
		// Every button sits on the single "MAIN" card.
		btnPanel.add(ec, "MAIN");

		content.add(btnPanel, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		// Maximized after pack, so the packed size becomes only the restored size.
		setExtendedState(MAXIMIZED_BOTH);
		setLocationRelativeTo(getOwner());
	}

	/**
	 * 初始化主界面表格
	 */
	private JMNorTable createMainPane() {
		table = new JMNorTable();
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(25);
		// Nine columns. The last two have empty headers and width 0, and carry dlyhbh and yhmm
		// from the row object without showing them.
		String[] columns_name = { "序号", "纳税人名称", "纳税人识别号", "有效期起", "有效期止",
				"代理状态", "经办人", "", "" };
		Class<?>[] columnsClass = { NumberRenderer.class, RowRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class, RowCenterRenderer.class,
				RowCenterRenderer.class };
		// Each name is a DljybVo getter read for that column, in the same order as the headers.
		// The first entry is empty and pairs with the NumberRenderer column.
		String[] getMethodsName = { "", "getBdlrmc", "getBdlrnsrsbh",
				"getYxrqq", "getYxrqz", "getJyzt", "getJbrmc", "getDlyhbh",
				"getYhmm" };
		int[] columnsWidth = { 35, 200, 100, 80, 80, 80, 60, 0, 0 };
		int[] columnsWidthModel = { 1, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1 };
		table.setTableModel(columns_name, columnsClass, getMethodsName,
				new ArrayList<Object>());
		table.setColumnsWidthData(columnsWidth, columnsWidthModel);
		initTableAction();
		return table;
	}

	/**
	 * 初始化主界面表格操作事件
	 */
	private void initTableAction() {
		// xgdata is updated only when a row is selected. When the selection is cleared (row -1),
		// xgdata keeps the last record, and the null checks in the actions then still pass.
		table.getTable().getSelectionModel()
				.addListSelectionListener(new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						int row = table.getTable().getSelectedRow();
						if (row >= 0) {
							xgdata = (DljybVo) table.getModel()
									.getSelectedRowData();
						}
					}
				});
	}

	/**
	 * 校验用户可否继续签到操作
	 */
	public boolean checkInfo() {
		// Checks run in order: rows exist, a row is selected, xgdata is set, status is "1" or "6",
		// the server date is within the validity range, and yhmm is not "0". The first failure
		// shows its message and returns false.
		if (!table.getData().isEmpty()) {
			int row = table.getTable().getSelectedRow();
			if (row >= 0) {
				if (xgdata == null) {
					JCMessageBox.createErrorMessageBox(this, "提示", "无效用户信息。")
							.open();
					return false;
				} else {
					// 代理中的状态才能进入系统
					if (!"1".equals(xgdata.getJyztdm()) && !"6".equals(xgdata.getJyztdm())) {
						if ("0".equals(xgdata.getJyztdm())) {
							JCMessageBox.createWarningMessageBox(this, "提示", "请先受理该项代理！").open();
						} else {
							JCMessageBox.createWarningMessageBox(this, "提示", "代理状态为“" + xgdata.getJyzt() + "”的用户不能进入系统！").open();
						}
						return false;
					}

					// 是否处于有效期
					if (DateUtil.toDate(xgdata.getYxrqq() + " 00:00:00", "yyyy-MM-dd HH:mm:ss").after(CurrentUser.get_ServerDate())
							|| DateUtil.toDate(xgdata.getYxrqz() + " 23:59:59", "yyyy-MM-dd HH:mm:ss").before(CurrentUser.get_ServerDate())) {
						JCMessageBox.createWarningMessageBox(this, "提示", "当前时间不在授权有效期范围内！").open();
						return false;
					}

					// yhmm "0" is read as "password not set". getYhmm must not be null here.
					if(xgdata.getYhmm().equals("0")){
						JCMessageBox.createWarningMessageBox(this, "提示", "您可能还未设置经办人密码，请先让管理员在'经办人管理-修改'功能中点击'重置密码'按钮进行密码重置后再进入系统").open();
						return false;
					}
					
					return true;
				}
			} else {
				JCMessageBox.createWarningMessageBox(this, "提示",
						"请选择纳税人记录。").open();
			}
		} else {
			JCMessageBox.createWarningMessageBox(this, "提示",
					"请选择一户代理用户登录系统。").open();
		}
		return false;
	}

	/**
	 * 实现选中了用户信息 重现代理人验证过程
	 */
	public void jrxt() {
		// Runs dlrProcess in the background. The worker is stored in the field because dlrProcess
		// ends its loading view on success.
		loading = new LoadingWorker(this, this, "dlrProcess");
		loading.setProcessInfo("系统正在验证用户信息，请稍候...");
		loading.execute();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("QD".equals(cmd)) {
			// Opens the sign-in dialog for the selected record only after every checkInfo rule
			// passes.
			if (checkInfo()) {
				JbrdlDialog dldialog = new JbrdlDialog(this, xgdata);
				dldialog.setVisible(true);
			}
		} else if ("CX".equals(cmd)) {
			// CX and SX run the same refreshPage and differ only in the message. Both apply the
			// text field filter, because queryData always reads nsrbm.
			LoadingWorker loading = new LoadingWorker(this, this, "refreshPage");
			loading.setProcessInfo("正在查询纳税人信息");
			loading.execute();
		} else if ("SX".equals(cmd)) {
			LoadingWorker loading = new LoadingWorker(this, this, "refreshPage");
			loading.setProcessInfo("正在查询代理信息");
			loading.execute();
		} else if ("SQSL".equals(cmd)) {
			// Hides the search bar, switches to the "SQ_PANEL" card and shows only applying
			// records; "FH" below does the reverse and shows only active records.
			toppane.setVisible(false);
			clCardLayout.show(btnPanel, "SQ_PANEL");
			table.setPageData(sqzjyList);
		} else if (cmd.equals("DLZZ")) {
			// For a non-admin, GlydlDialog receives the method name to run after the admin check.
			// An admin gets a direct call. JBRXX, JBRBG and SL follow the same pattern.
			if (!AgentClientVo.Isamdin()) {// 判断是否是管理员角色
				GlydlDialog gyldldialog = new GlydlDialog(this, "dlzzsq");// 需要执行的是dlzzsq方法
				gyldldialog.setVisible(true);
			} else {
				dlzzsq();
			}
		} else if ("JBRXX".equals(cmd)) {
			if (!AgentClientVo.Isamdin()) {// 判断是否是管理员角色
				GlydlDialog gyldldialog = new GlydlDialog(this,
						"createJbrPanel");// 需要执行的是createJbrPanel方法
				gyldldialog.setVisible(true);
			} else {
				createJbrPanel();
			}
		} else if("JBRBG".equals(cmd)){
			if (!AgentClientVo.Isamdin()) {// 判断是否是管理员角色
				GlydlDialog gyldldialog = new GlydlDialog(this,
						"createbgjbrPanel");// 需要执行的是createbgjbrPanel方法
				gyldldialog.setVisible(true);
			} else {
				createbgjbrPanel();
			}
		} else if ("FH".equals(cmd)) {
			toppane.setVisible(true);
			clCardLayout.show(btnPanel, "MAIN");
			table.setPageData(dlzjyList);
		} else if ("SL".equals(cmd)) {
			if (!AgentClientVo.Isamdin()) {// 判断是否是管理员角色
				GlydlDialog gyldldialog = new GlydlDialog(this, "slsq");// 需要执行的是slsq方法
				gyldldialog.setVisible(true);
			} else {
				slsq();
			}
		} else if ("TH".equals(cmd)) {
			if (getXgdata() != null) {
				// Only applying records (status "0") can be returned. dlthProcess sends thlyStr,
				// so the reason must be stored through setThlyStr before it runs.
				if ("0".equals(xgdata.getJyztdm())) {
					ThlyInputBox tBox = new ThlyInputBox(DlrDialog.this, "提示",
							DlrDialog.this);
					tBox.setVisible(true);
				} else {
					JCMessageBox.createWarningMessageBox(DlrDialog.this, "提示",
							"请选择状态为“申请中”的代理授权！").open();
				}
			} else {
				JCMessageBox box = JCMessageBox.createWarningMessageBox(
						DlrDialog.this, "提示", "请选择要退回的代理申请！");
				box.open();
			}

		} else if ("CKMX".equals(cmd)) {
			if (getXgdata() != null) {
				// Keys that AgentDetailFrame reads to show the selected record's details.
				Map<String, String> context = new HashMap<String, String>();
				context.put("jylsh", xgdata.getJylsh());
				context.put("dlrqq", xgdata.getYxrqq());
				context.put("dlrqz", xgdata.getYxrqz());
				context.put("dlzt", xgdata.getJyzt());
				context.put("cjsj", xgdata.getCjsj());
				context.put("jyztdm", xgdata.getJyztdm());
				AgentDetailFrame frame = new AgentDetailFrame(DlrDialog.this,
						context);
				frame.setVisible(true);
			} else {
				JCMessageBox.createWarningMessageBox(DlrDialog.this, "提示",
						"请选代理用户进行查看！").open();
			}
		} else if ("LSSJ".equals(cmd)) {

			// Same merge as refreshPage, but from the cached lists, with no server query.
			List<DljybVo> tempList = new ArrayList<DljybVo>();
			tempList.addAll(sqzjyList);
			// 代理中
			tempList.addAll(dlzjyList);

			if (showHistory.isSelected()) {
				//全部代理信息
				tempList.addAll(qtjyList);
			}
			table.setPageData(tempList);

		}
	}

	/**
	 * 代理终止执行
	 */
	public void dlzzProcess() {
		// Sends ywlx "12" with the record's jylsh, the client's djxh and the agent's name. The
		// result counts as success only when jg_item equals "1", which shows a message and
		// reloads. Any other value returns with no message.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("jylsh", xgdata.getJylsh());
		paramMap.put("djxh", xgdata.getBdlrdjxh());
		paramMap.put("qymc", xgdata.getDlrmc());
		paramMap.put("ywlx", "12");
		if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
			if (itemrst) {
				try {
					String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
												"/tirippackage/returntype/body/jg_item");
					if (!"1".equals(res)) {
						return;
					}
					JMessageBox.createInformationMessageBox(DlrDialog.this, "提示", "代理终止执行成功！").open();
					refreshPage();
				} catch (Exception e) {
					e.printStackTrace();
					JMessageBox.createWarningMessageBox(DlrDialog.this, "提示", "代理终止交易结果异常！").open();
				}
			} else {
				JMessageBox.createWarningMessageBox(DlrDialog.this, "提示", "代理终止操作执行异常！").open();
			}
		} else {
			// Shows the error text that the failed request left in CurrentUser.
			JCMessageBox.createErrorMessageBox(DlrDialog.this, "提示", CurrentUser.getErrorMsg()).open();
		}
	}

	/**
	 * 代理退回执行
	 */
	public void dlthProcess() {
		// Sends ywlx "15" with the record's jylsh and the stored reason thlyStr. Results are
		// handled exactly as in dlzzProcess.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("jylsh", xgdata.getJylsh());
		paramMap.put("ywlx", "15");
		paramMap.put("thly", thlyStr);
		if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
			if (itemrst) {
				try {
					String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(),
												"/tirippackage/returntype/body/jg_item");
					if (!"1".equals(res)) {
						return;
					}
					JMessageBox.createInformationMessageBox(DlrDialog.this, "提示", "代理申请退回执行成功！").open();
					refreshPage();
				} catch (Exception e) {
					e.printStackTrace();
					JMessageBox.createWarningMessageBox(DlrDialog.this, "提示", "代理申请退回结果异常！").open();
				}
			} else {
				JMessageBox.createWarningMessageBox(DlrDialog.this, "提示", "代理申请退回执行异常！").open();
			}
		} else {
			JCMessageBox.createErrorMessageBox(DlrDialog.this, "提示", CurrentUser.getErrorMsg()).open();
		}
	}

	/**
	 * 用户登陆系统操作
	 */
	public void dlrProcess() {
		// The error is cleared first, so the check at the end reflects only this run. Any step
		// below that sets an error stops the sign-in.
		CurrentUser.setErrorMsg(null);
		String dsdjxh = null;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("jylsh", xgdata.getJylsh());
		paramMap.put("yhbh", xgdata.getDlyhbh());
		paramMap.put("djxh", EtpApp.agent.getDlrdjxh());
		paramMap.put("ywlx", "22");
		// Sends ywlx "22" with the selected record's jylsh and dlyhbh and the agent's djxh. Each
		// field is then read from the first item node of the reply.
		if (DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)) {
			String XML = DlxxQueryUtil.getInstance().getReturnXml();
			boolean itemrst = VtdXmlOperateUtil.queryByXpath(XML, "/tirippackage/returntype/body/item");
			if (itemrst) {
				try {
					String nsrbm = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/nsrbm");
					
					dsdjxh = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/dsdjxh");
					String yhbh = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/yhbh");
					String timestamp = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/timestamp");

					String bscwbbdfwmd = (String) VtdXmlOperateUtil.selectByXpath(XML,
												"/tirippackage/returntype/body/item/bscwbbdfwmd");
					String dzbsxyqd = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/dzbsxyqd");
					String sfdc = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/sfdc");
					// 是否属金三四定征纳税人
					String szsbz = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/szsbz");
					String catype = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/catype");
					String xybh = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/xybh");
					String yx_bz= (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/yxbz");
					String caktsj = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/caktsj");
					String cazw = (String) VtdXmlOperateUtil.selectByXpath(XML, "/tirippackage/returntype/body/item/cazw");
					
					// The literal text "null" is treated as having no value.
					if (xybh != null && "null".equals(xybh)) {
						xybh = null;
					}
					CurrentUser.setCa_sth(xybh);

					// yxbz "2" or "3" stops the sign-in. In that case only the ca_sth value above
					// has been written to CurrentUser.
					if ("2".equals(yx_bz) || "3".equals(yx_bz)) {
						CurrentUser.setErrorMsg("因该代理用户证书已失效，导致登录失败，请尽快联系电信营业厅或致电10000+9咨询");
					}else{
						CurrentUser.setCaType(catype);
						CurrentUser.set_Djxh(dsdjxh);
						// dsdjxh is stored both as djxh and as dsdjxh, and it is later passed to
						// startDbByDjxh.
						CurrentUser.set_DsdjXh(dsdjxh);

						CurrentUser.setCaktsj(caktsj);
						CurrentUser.set_Yhbh(yhbh);

						CurrentUser.setNsrbm(nsrbm);

						// 问卷调查
						if (StringUtils.isNotBlank(sfdc) && !sfdc.equals("null")) {
							CurrentUser.setSfWjdc(Integer.parseInt(sfdc));
						}
						// 服务器时间
						CurrentUser.set_ServerDate(DateUtil.toDate(timestamp, "yyyy-MM-dd HH:mm:ss"));
						if ("true".equals(bscwbbdfwmd)) {
							CurrentUser.setViewCwkjzdjhsrjbabgs(true);
						} else {
							CurrentUser.setViewCwkjzdjhsrjbabgs(false);
						}
						// The agreement number and template are read only when dzbsxyqd is "true".
						if ("true".equals(dzbsxyqd)) {
							String dzbsxybh = (String) VtdXmlOperateUtil.selectByXpath(XML,
									"/tirippackage/returntype/body/item/dzbsxybh");
							String yztpl = (String) VtdXmlOperateUtil.selectByXpath(XML,
									"/tirippackage/returntype/body/item/yztpl");
							CurrentUser.setQdDzbsxy(true);
							CurrentUser.setDzbsxyBh(dzbsxybh);
							CurrentUser.setYztpl(yztpl);
						} else {
							CurrentUser.setQdDzbsxy(false);
						}
						// 是否属金三四定征纳税人
						if (!StringUtils.isBlank(szsbz) && !szsbz.equals("0")) {
							CurrentUser.set_Szsqy(true);
						}
						// Runs last. It can set an error message, and that error blocks entry
						// below.
						loginFromWb(cazw);
					}
				} catch (Exception e) {
					e.printStackTrace();
					CurrentUser.setErrorMsg("解析代理用户数据异常！");
				}
			} else {
				CurrentUser.setErrorMsg("未查到代理用户CA信息！");
			}

		}

		// On any error the message is shown and this window stays open. Otherwise the loading view
		// ends, the window hides, the splash pane shows and the database starts for dsdjxh.
		if (StringUtils.isNotBlank(CurrentUser.getErrorMsg())) {
			JCMessageBox.createErrorMessageBox(DlrDialog.this, "提示", CurrentUser.getErrorMsg()).open();
		}
		// 登记号赋值代理人datasource
		else {
			loading.getLoading().end();
			setVisible(false);
			etpApp.getSpalshPane().setVisible(true);
			etpApp.getSpalshPane().getLabel().setText("正在登录代理人用户，请稍候...");
			etpApp.startDbByDjxh(dsdjxh);
		}
	}

	/**
	 * 
	 * 更新网报安全校验结果页面
	 */
	private void loginFromWb(String cazw) {
		// 网报信息
		String urlStr = CurrentUser.getLoginCheckUrl()
				+ "/etax_login?signValue=123&cazw=" + cazw
				+ "&userType=CA";
		JCMessageBox wbBox = EtpUtil.setQjblByWB(urlStr, DlrDialog.this, null,
				null);
		if (wbBox == null) {
			if ("07,08".contains(CurrentUser.get_NsrztDm())) {
				CurrentUser.setErrorMsg("用户登记状态异常，请联系税管员");
			}
			logger.info("网报CA验签通过!");
		} else {
			if (CurrentUser.getErrorMsg() == null) {
				CurrentUser.setErrorMsg("网报验签失败");
			}
		}
	}

	public DljybVo getXgdata() {
		return xgdata;
	}

	public void setXgdata(DljybVo xgdata) {
		this.xgdata = xgdata;
	}

	/**
	 * Return reason that dlthProcess sends with the request.
	 */
	public String getThlyStr() {
		return thlyStr;
	}

	public void setThlyStr(String thlyStr) {
		this.thlyStr = thlyStr;
	}
	/**
	 * Opens agent staff management; it does not need a selected row.
	 */
	public void createJbrPanel() {
		JbrglPanel dialog = new JbrglPanel();
		dialog.setVisible(true);
	}
 
	/**
	 * Needs status "1" exactly, while checkInfo also accepts "6".
	 */
	public void createbgjbrPanel() {
		if (xgdata != null) {
			if("1".equals(xgdata.getJyztdm())){
				JbrbgDialog dialog = new JbrbgDialog(this,xgdata);
				dialog.setVisible(true);
			}else{
				JCMessageBox.createWarningMessageBox(this, "提示",
				"请选择状态为“代理中”的进行经办人变更操作").open();
			}
		} else {
			JCMessageBox box = JCMessageBox.createWarningMessageBox(this,
					"提示", "请选择要变更经办人的代理信息！");
			box.open();
		}
	}
	
	/**
	 * Only applying records (status "0") can be accepted. The frame is built here and the
	 * reference is not kept.
	 */
	public void slsq() {
		if (xgdata != null) {
			if ("0".equals(xgdata.getJyztdm())) {
				new AccessAgentFrame(this,xgdata);
			} else {
				JCMessageBox.createWarningMessageBox(this, "提示",
						"请选择状态为“申请中”的代理授权！").open();
			}
		} else {
			JCMessageBox box = JCMessageBox.createWarningMessageBox(this,
					"提示", "请选择要受理的代理申请！");
			box.open();
		}
	}
	/**
	 * Only status "1" records can be ended. After the question box, only the return value 4 starts
	 * dlzzProcess on a background worker, and that worker is stored in loading.
	 */
	public void dlzzsq() {
		if (getXgdata() != null) {
			if ("1".equals(xgdata.getJyztdm())) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(this,
						"提示", "您确认要终止代理关系？");
				int i = box.open();
				// 用户确认
				if (i == 4) {
					loading = new LoadingWorker(this, this, "dlzzProcess");
					loading.setProcessInfo("正在执行代理终止操作，请稍候...");
					loading.execute();
				}
			} else {
				JCMessageBox.createWarningMessageBox(this, "提示",
						"请选择状态为“代理中”的代理授权！").open();
			}
		} else {
			JCMessageBox box = JCMessageBox.createWarningMessageBox(this,
					"提示", "请选择要终止代理关系的用户！");
			box.open();
		}
	}
}
