/*
 * Lets a logged-in tax staff member look up taxpayers and enter the system as one of them. The
 * query button runs cxnsrProcess in a LoadingWorker, which asks the queryQyxxData service (type 7)
 * for taxpayers under the staff code and fills the table. The enter button stores the selected row
 * in loginYhxx and runs swryProcess, which fetches that taxpayer's online account through
 * getWbyhxx (type 9), logs in by CA certificate or by login name, initialises local data and
 * disposes the dialog. Fields carry state between these steps: bm and swrybm feed the query, and
 * loginYhxx, cazw and dlmc feed the login.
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
 * 税务人员登录可选纳税人选择对话框
 * 
 */
public class NsrDialog extends JCFrame implements ActionListener {
	private static final long serialVersionUID = 3367067393044735726L;
	private final Logger logger = Logger.getLogger(NsrDialog.class);
	private EtpApp etpApp;

	private JComponent content;

	private JMNorTable table;
	private JCTextField nsrbm;
	private JMButton cxbut;
	private JCButton qdbut;
	/**
	 * Staff code sent as djxh in the taxpayer query; set from outside through setSwrybm.
	 */
	private String swrybm;
	private String bm;
	/**
	 * Taxpayer chosen in the table; read by getWbyhxx, swryProcess and isUserExist.
	 */
	private NsrzhYhxx loginYhxx;
	/**
	 * Filled by getWbyhxx; a non-blank value makes swryProcess take the CA login path, which wins
	 * over dlmc.
	 */
	private String cazw;
	private String dlmc;
	/**
	 * Worker of the current enter-system run; swryProcess updates its text and hands it to the
	 * init methods.
	 */
	private LoadingWorker loading;

	public NsrDialog(EtpApp etpApp) {
		this.etpApp = etpApp;
		setTitle("请选择纳税人");
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setBackgroundImage(UIResourceManager.getImageByName("default_skin.png",
				true));// 设置背景图片
		this.etpApp = etpApp;
		initUI();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		// Registers this frame with the app only after it is already visible.
		etpApp.setNsrDialog(this);
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		// This is later replaced by DISPOSE_ON_CLOSE, so closing first runs the listener below,
		// which exits the app, and then disposes the frame.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// 窗口关闭按钮事件
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				etpApp.exit();//窗口关闭时退出系统
			}
		});
		
		content = (JComponent) getContentPane();
		content.setPreferredSize(new Dimension(600, 400));
		content.setLayout(new BorderLayout());
		content.setBorder(new EmptyBorder(0, 2, 2, 2));
		JPanel pane = new JPanel();
		pane.setLayout(new LineLayout());
		pane.add(new JCLabel("纳税人识别号："),"Start");
		nsrbm = new JCTextField();
		nsrbm.setPreferredSize(new Dimension(120, 23));
		pane.add(nsrbm, "Start");
		
		cxbut = new JMButton("查询");
		cxbut.setPreferredSize(new Dimension(75, 23));
		cxbut.addActionListener(this);
		//设置回车键扑捉button
		getRootPane().setDefaultButton(cxbut);
		pane.add(cxbut,"End");
		
		content.add(pane, BorderLayout.NORTH);
		content.add(createMainPane(), BorderLayout.CENTER);
		EmptyComponent ec = new EmptyComponent();
		ec.setLayout(new LineLayout());
		qdbut = new JCButton("进入系统");
		qdbut.setPreferredSize(new Dimension(75,23));
		qdbut.addActionListener(this);
		ec.add(qdbut, "End");
		content.add(ec, BorderLayout.SOUTH);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();

		setResizable(false);
		setLocationRelativeTo(getOwner());
	}
	/**
	 * 构建纳税人列表
	 * 
	 * @return 纳税人表格
	 */
	private JMNorTable createMainPane() {
		table = new JMNorTable();
		((JCTableHeader) (Object) table.getTable().getTableHeader()).setHeight(24);
		table.getTable().setRowSelectionAllowed(true);
		table.getTable().setRowHeight(25);
		String[] columns_name = new String[] {"纳税人识别号","纳税人名称 "};
		// The three arrays run in parallel by column: title, renderer class and the getter read
		// from each row object.
		Class<?>[] columnsClass = new Class<?>[] {RowCenterRenderer.class,RowRenderer.class};
		String[] getMethodsName = {"getNsrsbh","getNsrmc"};
		table.setTableModel(columns_name,columnsClass,getMethodsName,null);
		
		// Equal minimum and maximum widths fix the first column at 150 pixels, leaving the
		// remaining width to the name column.
		table.getTable().getColumnModel().getColumn(0).setMinWidth(150);
		table.getTable().getColumnModel().getColumn(0).setMaxWidth(150);
		
		table.getTable().setRowSorter(null);//无法排序
		
		return table;
	}
	
	/**
	 * Replaces the table rows with the given list.
	 */
	public void setTableDate(List<NsrzhYhxx> data) {
		table.setPageData(data);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast holds because this listener is added only to qdbut and cxbut.
		JButton but = (JButton) e.getSource();
		if(but==qdbut){
			// Three checks in turn: the table has rows, a row is selected, and that row holds a
			// taxpayer object; each failure shows its own prompt.
			if(!table.getData().isEmpty()){
				int row = table.getTable().getSelectedRow();
				if(row>=0){
					NsrzhYhxx yhxx = (NsrzhYhxx)table.getModel().getSelectedRowData();
					if(yhxx==null){
						JCMessageBox.createErrorMessageBox(this, "提示", "无效纳税人信息。").open();
						return;
					}
					loginYhxx = yhxx;
					loading = new LoadingWorker(this, this, "swryProcess");
					loading.setProcessInfo("系统正在验证用户信息，请稍候...");
					loading.execute();
				}else{
					JCMessageBox.createErrorMessageBox(this, "提示", "请选择纳税人记录。").open();
				}	
			}else{
				JCMessageBox.createErrorMessageBox(this, "提示", "请输入纳税人编码查询出纳税人信息后重试。").open();
			}

		}else if(but==cxbut){
			// The text is trimmed before it is both checked and sent.
			bm = nsrbm.getText().trim();
			if("".equals(bm.trim())){
				JCMessageBox.createErrorMessageBox(this, "提示", "纳税人识别号不能为空。").open();
				return;
			}
			// This local worker shadows the field, so a query leaves the field set by the last
			// enter-system run untouched.
			LoadingWorker loading = new LoadingWorker(this, this, "cxnsrProcess");
			loading.setProcessInfo("正在查询纳税人信息");
			loading.execute();
		}
	}
	/**
	 * Returns null on success, in which case the dialog is disposed; otherwise returns the first
	 * error box met, whether from getWbyhxx, the login calls or user initialisation. When cazw is
	 * set, the CA login must succeed before the chosen taxpayer's codes and name are copied into
	 * CurrentUser. When only dlmc is set, the login name and the taxpayer number go through
	 * setQjblByWB instead. Both paths store client version 02 and choose InitOldUserInfo or
	 * InitNewUserInfo by whether a local user folder exists.
	 */
	public JCMessageBox swryProcess(){
		
		/**
		 * 检测网报帐户自动登录
		 */
		EtpUtil.CheckZhangHu(etpApp);
		JCMessageBox box = getWbyhxx();
		if(box==null){
			if(cazw!=null && !"".equals(cazw.trim())){
				boolean result = LoginCAFromWB(cazw, NsrDialog.this);
				if(result){
					CurrentUser.setNsrbm(loginYhxx.getNsrbm());//用户所纳税人编码
					CurrentUser.set_Nsrsbh(loginYhxx.getNsrsbh());
					CurrentUser.set_zhanghu(loginYhxx.getNsrbm());
					CurrentUser.set_Djxh(loginYhxx.getDsdj_xh());//用户登记序号
					CurrentUser.set_DsdjXh(loginYhxx.getDsdj_xh());
					CurrentUser.set_Nsrmc(loginYhxx.getNsrmc());
					CurrentUser.setCientVersion("02");
					etpApp.getClientconfig().savePropertie("client_version","02");
					//进入系统
					loading.setProcessInfo("系统正在初始化用户信息，请稍候...");
					if(isUserExist()){
						logger.info("进入InitOldUserInfo");
						box = etpApp.InitOldUserInfo(loading);
					}else{
						logger.info("进入InitNewUserInfo");
						box = etpApp.InitNewUserInfo(loading);
					}
				}else{
					box = JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg());
				}
			}else if(dlmc!=null && !"".equals(dlmc.trim())){
				String urlStr = CurrentUser.getLoginCheckUrl()+"/etax_login?username="+dlmc+"&userType=SWRY";
				box = EtpUtil.setQjblByWB(urlStr, NsrDialog.this,loginYhxx.getNsrsbh() , null);
				if(box==null){
					CurrentUser.setCientVersion("02");
					etpApp.getClientconfig().savePropertie("client_version","02");
					//进入系统
					loading.setProcessInfo("系统正在初始化用户信息，请稍候...");
					if(isUserExist()){
						box = etpApp.InitOldUserInfo(loading);
					}else{
						box = etpApp.InitNewUserInfo(loading);
					}
				}
			}else{
				box = JCMessageBox.createErrorMessageBox(this, "错误", "没有找到该纳税人账户信息，请确认纳税人是否已开户!");
			}
		}
		if(box==null){
			dispose();
		}
		return box;
	}
	/**
	 * Returns true only when the CA check yields a session and the login post returns no box.
	 * Element 0 of the CA result is stored as the session id before posting the form body with the
	 * signature holder and user type SWRYCA. On failure it sets a generic error text only when
	 * none is already set, so a message left by the call is kept.
	 */
	private boolean LoginCAFromWB(String cazw, NsrDialog nsrDialog) {
		logger.info("进入LoginCAFromWB");
		String[] resStr = EtpUtil.CheckCaFromWB();
		if (resStr != null) {
			String session  = resStr[0];
			String urlStr = CurrentUser.getLoginCheckUrl()+ "/etax_login";
			CurrentUser.set_Jsessionid(session);
			String inputStr = "signValue=null&cazw=" + cazw + "&userType=SWRYCA";
			JCMessageBox wbBox = EtpUtil.setQjblByWB(urlStr,this,null,inputStr);
		    if (wbBox == null) {
		    	logger.info("网报CA验签通过!");
				return true;
		    }else{		
		    	if(CurrentUser.getErrorMsg() == null){
		    		CurrentUser.setErrorMsg("网报验签失败");
		    	}
		    }
		} else {
			CurrentUser.setErrorMsg("网报连接失败！");
		}
		logger.info("退出LoginCAFromWB");
		return false;

	}
	/*
	 * 获取服务器端用户信息
	 */
	private JCMessageBox getWbyhxx() {
		logger.info("进入getWbyhxx");
		JCMessageBox box = null;
		try {
			PubWebServiceImpl qyxximpl = new PubWebServiceImpl("queryQyxxData",
					"QYXXTB");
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
				List<VtdSelectResultWrapper> rst=(List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(qyxximpl.getResult(), "/tirippackage/returntype/body/item");
				cazw = null;
				dlmc = null;
				for (VtdSelectResultWrapper temp : rst){					
					cazw = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/cazw");
					dlmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/dlmc");
				}
			} else {	
				box = JCMessageBox.createErrorMessageBox(this, "错误",CurrentUser.getErrorMsg());
			}
		} catch (Exception ce) {
			box = JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg());
			logger.info("查询纳税人用户信息：" + ce);
		}
		return box;
	}
	/**
	 * 判断本地是否已存在该用户的目录,存在返回true,否则返回false.
	 * 
	 * @return boolean 用户是否已存在
	 */
	private boolean isUserExist() {
		logger.info("进入isUserExist");
		List<String> djxhs = new ArrayList<String>();
		File[] dirs = new File(EtpConst.USER_DIR).listFiles();
		if (dirs == null) {
			return false;
		}
		Pattern pattern = Pattern.compile("^ETP_\\d+$");
		for (File dir : dirs) {
			if(dir.exists() && dir.isDirectory()){
				String dirname = dir.getName();
				if(pattern.matcher(dirname).matches()){
					djxhs.add(dirname.split("_")[1]);
				}
			}
		}
		for (int j = 0; j < djxhs.size(); j++) {
			if (loginYhxx.getDsdj_xh().equals(djxhs.get(j))) {
				return true;
			}
		}
		return false;
	}
/**
 * Builds one row per returned item with registration number, code, name and identification number,
 * and replaces the table contents even when the list is empty. The first row is then selected so
 * the enter button works without a click. Returns null on success, else an error box.
 */
public JCMessageBox cxnsrProcess(){
	JCMessageBox box = null;
	try {
		PubWebServiceImpl qyxximpl = new PubWebServiceImpl("queryQyxxData",
				"QYXXTB");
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
			List<VtdSelectResultWrapper> rst=(List<VtdSelectResultWrapper>) VtdXmlOperateUtil.selectByXpath(qyxximpl.getResult(), "/tirippackage/returntype/body/item");
			List<NsrzhYhxx> nsrlist = new ArrayList<NsrzhYhxx>();
			for (VtdSelectResultWrapper temp : rst){
				String djxh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/djxh");
				String nsrbm = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrbm");
				String nsrmc = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrmc");
				String nsrsbh = (String) VtdXmlOperateUtil.selectByXpath(temp.getText(), "/item/nsrsbh");
				NsrzhYhxx yh = new NsrzhYhxx();
				yh.setDsdj_xh(djxh);
				yh.setNsrbm(nsrbm);
				yh.setNsrmc(nsrmc);
				yh.setNsrsbh(nsrsbh);
				nsrlist.add(yh);
			}
			this.table.setPageData(nsrlist);
			if(!this.table.getData().isEmpty()){
				this.table.getTable().setRowSelectionInterval(0,0);
			}
			
		} else {	
			box = JCMessageBox.createErrorMessageBox(this, "错误",CurrentUser.getErrorMsg());
		}
	} catch (Exception ce) {
		box = JCMessageBox.createErrorMessageBox(this, "错误", CurrentUser.getErrorMsg());
		logger.info("查询税管员下纳税人信息：" + ce);
	}
	return box;
}
	public void setSwrybm(String swrybm) {
		this.swrybm = swrybm;
	}
}
