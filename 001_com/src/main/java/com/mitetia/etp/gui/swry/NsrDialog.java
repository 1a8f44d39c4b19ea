/*
 * Lets a tax officer search for taxpayers by identification number, pick one, and enter the system
 * as that taxpayer. The search button hands cxnsrProcess to a LoadingWorker. That method sends a
 * type 7 query with the officer code and the typed number, then fills the table and selects its
 * first row. The enter button stores the selected record in loginYhxx and hands swryProcess to a
 * worker. That method runs a type 9 query to get cazw and dlmc, logs in by CA or by login name,
 * and initialises local data as an old or new user. The fields bm, swrybm, loginYhxx, cazw, dlmc
 * and loading carry state between the click handler and these background methods.
 */
package com.mitetia.etp.gui.swry;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.common.VtdSelectResultWrapper;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.JMNorTable;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.RowCenterRenderer;
import com.mitetia.etp.gui.widget.RowRenderer;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCTableHeader;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 纳税人登录页面
 */
public class NsrDialog extends JCFrame implements ActionListener {
	private static final long serialVersionUID = 3367067393044735726L;
	private final Logger logger = Logger.getLogger(NsrDialog.class);
	// 程序运行主对象
	private EtpApp etpApp;
	// 页面
	private JComponent content;
	// 纳税人表
	private JMNorTable table;
	// 纳税人编码
	private JCTextField nsrbm;
	// 查询按钮和登录按钮
	private JMButton cxbut;
	private JCButton qdbut;
	/**
	 * Sent as djxh in the search query; it stays null unless setSwrybm is called first.
	 */
	private String swrybm; // 税务人员编码

	/**
	 * Trimmed text of the search field at click time, read later by cxnsrProcess.
	 */
	private String bm; // 纳税人编码查询按钮使用

	/**
	 * Set only when the enter button finds a non-null selected record; getWbyhxx, swryProcess and
	 * isUserExist all read it.
	 */
	private NsrzhYhxx loginYhxx; // 选择登录的用户
	/**
	 * cazw and dlmc come from the last item returned by getWbyhxx. A non-blank cazw selects CA
	 * login, otherwise a non-blank dlmc selects name login, otherwise login fails.
	 */
	private String cazw;
	private String dlmc;

	/**
	 * Worker of the latest login attempt; swryProcess updates its progress text and passes it to
	 * the init methods. The search uses a local worker instead.
	 */
	private LoadingWorker loading;

	public NsrDialog(EtpApp etpApp) {

		this.etpApp = etpApp;
		this.setTitle("请选择纳税人");
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		this.setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		this.etpApp = etpApp;
		initUI();
		setLocationRelativeTo(this.getOwner());
		this.setVisible(true);
		etpApp.setNsrDialog(this);
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {

		// This setting is replaced by DISPOSE_ON_CLOSE at the end of initUI, so closing the window
		// runs etpApp.exit() and then disposes the frame.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				etpApp.exit();
			}
		});
		content = (JComponent) getContentPane();

		// Preferred size that pack() uses below to size the window.
		content.setPreferredSize(new Dimension(600, 400));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));

		JPanel pane = new JPanel();
		pane.setLayout(new LineLayout());

		pane.add(new JCLabel("纳税人识别号："), "Start");
		this.nsrbm = new JCTextField();
		this.nsrbm.setPreferredSize(new Dimension(120, 23));
		pane.add(this.nsrbm, "Start");

		cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(75, 23));
		cxbut.addActionListener(this);
		pane.add(cxbut, "End");
		content.add(pane, BorderLayout.NORTH);
		content.add(createMainPane(), BorderLayout.CENTER);

		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		this.qdbut = new JCButton("进入系统");
		this.qdbut.setPreferredSize(new Dimension(75, 23));
		this.qdbut.addActionListener(this);
		ec.add(qdbut, "End");
		content.add(ec, BorderLayout.SOUTH);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(this.getOwner());
	}

	/**
	 * 创建纳税人表格
	 */
	private JMNorTable createMainPane() {
		table = new JMNorTable();
		((JCTableHeader) (table.getTable().getTableHeader())).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(25);

		String[] columns_name = { "纳税人识别号", "纳税人名称 " };
		Class[] columnsClass = { RowCenterRenderer.class, RowRenderer.class };
		String[] getMethodsName = { "getNsrsbh", "getNsrmc" };
		table.setTableModel(columns_name, columnsClass, getMethodsName, null);
		table.getTable().getColumnModel().getColumn(0).setMinWidth(150);
		table.getTable().getColumnModel().getColumn(0).setMaxWidth(150);
		table.getTable().setRowSorter(null);

		return table;
	}

	// 设置表格数据
	public void setTableDate(List<NsrzhYhxx> data) {
		// Replaces the table contents with the given list.
		table.setPageData(data);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast relies on both registered sources being buttons.
		JButton but = (JButton) e.getSource();
		JCMessageBox iBox = null;
		if (but == qdbut) {
			// Three checks run in order: the table has data, a row is selected, and the selected
			// record is not null. Each failure shows a message box and stops.
			if (!table.getData().isEmpty()) {
				int row = table.getTable().getSelectedRow();
				if (row >= 0) {
					NsrzhYhxx yhxx = (NsrzhYhxx) table.getModel().getSelectedRowData();

					if (yhxx == null) {
						iBox = JCMessageBox.createErrorMessageBox(this, "提示", "无效纳税人信息。");
						iBox.open();
						return;
					}
					loginYhxx = yhxx;

					// Kept in the field so swryProcess can change the progress message.
					this.loading = new LoadingWorker(this, this, "swryProcess");
					loading.setProcessInfo("系统正在验证用户信息，请稍候...");
					this.loading.execute();

				} else {
					iBox = JCMessageBox.createErrorMessageBox(this, "提示", "请选择纳税人记录。");
					iBox.open();
				}

			} else {
				iBox = JCMessageBox.createErrorMessageBox(this, "提示",
						"请输入纳税人编码查询出纳税人信息后重试。");
				iBox.open();
			}
		} else if (but == cxbut) {
			// Blank input is rejected here, so the query never runs with an empty number.
			bm = nsrbm.getText().trim();
			if ("".equals(bm.trim())) {
				iBox = JCMessageBox.createErrorMessageBox(this, "提示", "纳税人识别号不能为空。");
				iBox.open();
			} else {
				LoadingWorker loading = new LoadingWorker(this, this,
						"cxnsrProcess");
				loading.setProcessInfo("正在查询纳税人信息");
				loading.execute();
			}
		}

	}

	/**
	 * Returns null and disposes the dialog only when every step succeeds; otherwise it returns the
	 * error box built along the way.
	 */
	public JCMessageBox swryProcess() {
		EtpUtil.CheckZhangHu(etpApp);
		JCMessageBox box = null;
		box = getWbyhxx();
		if (box == null) {
			// CA path. On success, the registration number fills both Djxh and DsdjXh, and nsrbm
			// fills both Nsrbm and zhanghu. The client version "02" is also saved to the client
			// config.
			if (cazw != null && !"".equals(cazw.trim())) {
				boolean isLogin = LoginCAFromWB(cazw, this);
				if (isLogin) {// CA认证成功
					CurrentUser.setNsrbm(this.loginYhxx.getNsrbm());
					CurrentUser.set_Nsrsbh(this.loginYhxx.getNsrsbh());
					CurrentUser.set_zhanghu(this.loginYhxx.getNsrbm());
					CurrentUser.set_Djxh(this.loginYhxx.getDsdj_xh());
					CurrentUser.set_DsdjXh(this.loginYhxx.getDsdj_xh());
					CurrentUser.set_Nsrmc(this.loginYhxx.getNsrmc());
					CurrentUser.setCientVersion("02");
					etpApp.getClientconfig().savePropertie(
							"client_version", "02");
					loading.setProcessInfo("系统正在初始化用户信息，请稍候...");
					// Whether an ETP_ directory exists for this registration number decides
					// between old-user and new-user initialisation.
					if (isUserExist()) {
						logger.info("进入InitOldUserInfo");	
						box = etpApp.InitOldUserInfo(loading);
					} else {
						logger.info("进入InitNewUserInfo");	
						box = etpApp.InitNewUserInfo(loading);
					}
				} else {
					box = JCMessageBox.createErrorMessageBox(this, "错误",
							CurrentUser.getErrorMsg());
				}
			} else {
				if (dlmc != null && !"".equals(dlmc.trim())) {
					// Name path: only the login name and the taxpayer id are sent, and no
					// CurrentUser taxpayer fields are set here before initialisation.
					String urlStr = CurrentUser.getLoginCheckUrl()
							+ "/etax_login?username=" + dlmc + "&userType=SWRY";
					box = EtpUtil.setQjblByWB(urlStr, this,
							loginYhxx.getNsrsbh(), null);
					if (box == null) {
						CurrentUser.setCientVersion("02");
						etpApp.getClientconfig().savePropertie(
								"client_version", "02");
						loading.setProcessInfo("系统正在初始化用户信息，请稍候...");
						if (isUserExist()) {
							box = etpApp.InitOldUserInfo(loading);
						} else {
							box = etpApp.InitNewUserInfo(loading);
						}
					}
				} else {
					// The type 9 query returned neither a CA value nor a login name.
					box = JCMessageBox
							.createErrorMessageBox(this, "错误",
									"没有找到该纳税人账户信息，请确认纳税人是否已开户!");
				}
			}
		}

		if (box == null) {
			this.dispose();
		}
		return box;
	}

	private boolean LoginCAFromWB(String cazw, NsrDialog nsrDialog) {
		logger.info("进入LoginCAFromWB");	
		// Returns true only when the CA check returns a non-null array and the login request
		// returns no box. The first array element is stored as the session id before the request
		// is sent. On failure, an error message already set by the request is kept.
		String[] resStr = EtpUtil.CheckCaFromWB();
		if (resStr != null) {
			String session = resStr[0];

			String urlStr = CurrentUser.getLoginCheckUrl() + "/etax_login";
			CurrentUser.set_Jsessionid(session);
			JCMessageBox wbBox = EtpUtil.setQjblByWB(urlStr, this,null,
					"signValue=null" + "&cazw=" + cazw + "&userType=SWRYCA");
			if (wbBox == null) {
				logger.info("网报CA验签通过!");
				return true;
			} else {
				if(CurrentUser.getErrorMsg()==null){
					CurrentUser.setErrorMsg("网报验签失败");
				}
			}
		} else {
			CurrentUser.setErrorMsg("网报连接失败！");
		}
		logger.info("退出LoginCAFromWB");			
		return false;
	}

	@SuppressWarnings("unused")
	private JCMessageBox getWbyhxx() {
		logger.info("进入getWbyhxx");			
		JCMessageBox box = null;
		try {
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl(
					"queryQyxxData", "QYXXTB");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "9");
			map.put("djxh", loginYhxx.getDsdj_xh());
			map.put("nsrbm", loginYhxx.getNsrbm());
			map.put("nsrsbh", loginYhxx.getNsrsbh());

			list.add(map);
			String reqxml = qyxximpl.getDefaultRequestXML(list);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();
			if (res) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(qyxximpl.getResult(),
								"/tirippackage/returntype/body/item");
				// Reset before parsing so values from an earlier attempt cannot be reused.
				cazw = null;
				dlmc = null;
				for (VtdSelectResultWrapper temp : rst) {
					cazw = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/cazw");
					dlmc = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/dlmc");
				}

				return box;
			} else {
				box = JCMessageBox.createErrorMessageBox(this, "错误",
						CurrentUser.getErrorMsg());

			}

		} catch (Exception ce) {
			box = JCMessageBox.createErrorMessageBox(this, "错误",
					CurrentUser.getErrorMsg());
			logger.info("查询纳税人用户信息：" + ce);
		}
		return box;
	}

	/**
	 * 检查用户名是否已经存在
	 */
	private boolean isUserExist() {
		logger.info("进入isUserExist");		
		List<String> djxhs = new ArrayList<String>();
		// A null listing, such as when the user directory is missing, counts as no existing user.
		File[] dirs = new File(EtpConst.USER_DIR).listFiles();
		if (dirs == null) {
			return false;
		}
		// Only names of ETP_ followed by digits count: "ETP_123" yields "123", while "ETP_12a" is
		// skipped. The comparison is an exact string match, so "0123" does not match "123".
		Pattern pattern = Pattern.compile("^ETP_\\d+$");
		for (File dir : dirs) {
			if (dir.exists() && dir.isDirectory()) {
				String dirname = dir.getName();
				if (pattern.matcher(dirname).matches()) {
					djxhs.add(dirname.split("_")[1]);
				}
			}
		}
		for (int i = 0; i < djxhs.size(); i++) {
			if (this.loginYhxx.getDsdj_xh().equals(djxhs.get(i))) {
				return true;
			}
		}

		return false;
	}

	@SuppressWarnings({ "unused", "static-access" })
	public JCMessageBox cxnsrProcess() {
		JCMessageBox box = null;
		try {
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl(
					"queryQyxxData", "QYXXTB");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("ywlx", "7");
			map.put("djxh", swrybm);
			map.put("nsrbm", bm);
			list.add(map);
			String reqxml = qyxximpl.getDefaultRequestXML(list);
			qyxximpl.setRequestXml(reqxml);
			boolean res = qyxximpl.processRequest();
			if (res) {
				List<VtdSelectResultWrapper> rst = (List<VtdSelectResultWrapper>) VtdXmlOperateUtil
						.selectByXpath(qyxximpl.getResult(),
								"/tirippackage/returntype/body/item");
				List<NsrzhYhxx> nsrlist = new ArrayList<NsrzhYhxx>();
				for (VtdSelectResultWrapper temp : rst) {
					String djxh = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/djxh");
					String nsrbm = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/nsrbm");
					String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/nsrmc");
					String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(
							temp.getText(), "/item/nsrsbh");
					NsrzhYhxx yh = new NsrzhYhxx();
					yh.setDsdj_xh(djxh);
					yh.setNsrbm(nsrbm);
					yh.setNsrmc(nsrmc);
					yh.setNsrsbh(nsrsbh);
					nsrlist.add(yh);
				}
				table.setPageData(nsrlist);
				if (!table.getData().isEmpty()) {
					// Selecting the first row lets the enter button work without a click.
					table.getTable().setRowSelectionInterval(0, 0);
				}

				return box;
			} else {
				box = JCMessageBox.createErrorMessageBox(this, "错误",
						CurrentUser.getErrorMsg());

			}

		} catch (Exception ce) {
			box = JCMessageBox.createErrorMessageBox(this, "错误",
					CurrentUser.getErrorMsg());
			logger.info("查询税管员下纳税人信息：" + ce);
		}
		return box;

	}

	/**
	 * Must be called before a search for the officer code to be sent.
	 */
	public void setSwrybm(String swrybm) {
		this.swrybm = swrybm;
	}

}
