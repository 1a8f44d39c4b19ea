/*
 * Runs the client's undecorated login splash window and the first login steps. A CardLayout in the
 * centre switches between a waiting pane, a login-mode choice pane, an error pane and one shared
 * notice pane, chosen through setLocalPane and the show* methods. The mode buttons go through
 * actionPerformed. The password mode runs GetNsrxxWorker off the event thread, then either
 * continues to etpApp.loginTyst or fills the error pane with a retry button that starts a new
 * worker. showZlbcPanel stores the remaining deferral count in loginnum, which the deferral branch
 * of actionPerformed later checks and decrements.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.YjtxDialog;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.apache.commons.lang.StringUtils;

public class SpalshDialog extends JCFrame implements ActionListener {

	private static final long serialVersionUID = 1722104397942635784L;

	// 引导页
	public final String STARTPANE = "startpane";

	// 提示页
	public final String TIPPANE = "capane";

	// 功能选择页
	public final String FORMPANE = "mmpane";

	// 错误提示页
	public final String ERRORPANE = "errorpane";

	// 欠费提示页
	public final String QFTSPANE = "qftspane";

	// 图片资源目录
	private final String TYST = "login/tyst/";
	// 缴费系统访问地址
	static final String dxjfurl = "http://gdltax.gov.cn/portal/site/site/portal/gdsite/xtjjNew.portal?categoryId=3N6FSIROQRZABMCJV5UUC20N24YJJFFW&contentId=7MOOHYSN9F4IRUNNW5HMUYIEKMRN1DNK&nsrCode=";

	/**
	 * Application controller that receives each next step: exit, CA or password login start,
	 * config saving and the final login.
	 */
	private EtpApp etpApp;

	private JCLabel tiplabel;

	// 账户下拉框
	@SuppressWarnings("rawtypes")
	private JMapComboBox nsrCombo;

	// 新增账户
	private JCButton xzqy;

	// 删除账户
	private JCButton scqy;

	// 进入系统
	private JCButton jrxx;

	/**
	 * Assigned in initCenterPane, so setLocalPane and the show* methods work only after the
	 * constructor has built the centre pane.
	 */
	private CardLayout cardlayout;

	/**
	 * Holds every card; the show* methods add the notice card here the first time they run.
	 */
	private BackgroudImagePanle centerPane;

	// 按钮
	private JCButton etpxz;
	/**
	 * Hidden and shown together with the other title buttons through setButVisible.
	 */
	private JCButton btnClose;
	private JCButton jszcBut;

	// 错误提示
	private EmptyComponent errorpane;

	// 欠费提示
	private EmptyComponent qftspane;

	// 暂缓提交剩余次数
	private String loginnum = "";

	/**
	 * Builds the whole window and shows it at once, so callers get a visible frame that is already
	 * laid out.
	 */
	public SpalshDialog(EtpApp etpApp) {
		this.etpApp = etpApp;
		this.setResizable(false);
		this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		this.setTitle("广东省电子税务局税（费）客户端-登录窗口");
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		this.setSize(new Dimension(500, 351));
		// Centring comes after setSize because the position is computed from the frame's size.
		EtpUtil.setScreenCenter(this);
		this.getContentPane().setLayout(new BorderLayout());
		((JPanel) this.getContentPane()).setBorder(LineBorder.createBlackLineBorder());
		initUI();
		this.setVisible(true);
	}

	private void initUI() {
		this.initTitlePane();
		this.initCenterPane();
		this.initStatusPane();
	}

	/**
	 * Builds the banner strip with absolutely positioned buttons, because the label's layout is
	 * null.
	 */
	private void initTitlePane() {
		JCLabel titlePane = new JCLabel();
		titlePane.setLayout(null);

		// 1、登录窗口右上角的关闭按钮
		btnClose = new JCButton("关闭");
		// Parallel arrays indexed together: entry i of each name array gives the look-and-feel
		// images for buttons[i].
		JCButton[] buttons = { btnClose };
		String[] normalNames = { "WindowCloseImage" };
		String[] rolloverNames = { "WindowCloseRolloverImage" };
		String[] pressedNames = { "WindowClosePressedImage" };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setToolTipText(buttons[i].getText());
			// The caption moves into the tooltip so that only the image shows on the button.
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));
			// The button takes its size from its normal image, so that image must resolve to a
			// loaded image here.
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage().getWidth(null), buttons[i].getImage().getHeight(null)));
		}
		// Closing is handled only by the listener below, so both the system close and the close
		// button end in etpApp.exit.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				etpApp.exit();
			}
		});
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 直接关闭
				SpalshDialog.this.dispose();
				// Sending WINDOW_CLOSING after dispose makes the close button go through the same
				// windowClosing path, which calls etpApp.exit.
				SpalshDialog.this.dispatchEvent(new WindowEvent((SpalshDialog.this), WindowEvent.WINDOW_CLOSING));
			}
		});
		// At x 462 with width 38, the button's right edge lands on 500, the frame width.
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnClose);

		// 2、网络设置
		etpxz = new JCButton("网络设置", EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setForeground(Color.WHITE);
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 打开网络设置
				new WlszSettingDialog(SpalshDialog.this);
			}
		});
		etpxz.setBounds(375, 0, 80, 18);
		titlePane.add(etpxz);

		// 3、技术支持
		jszcBut = new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize(TYST + "etp_tyst_web_zxkf.png", new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 在线客服 客户端远程工具
				new EtpZxkf(SpalshDialog.this, 2);
			}
		});
		jszcBut.setBounds(295, 0, 80, 18);
		titlePane.add(jszcBut);
		titlePane.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_banner.jpg"));

		this.getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	/**
	 * Builds the card container; the tip pane is added first, so CardLayout shows it until another
	 * card is picked.
	 */
	@SuppressWarnings("unused")
	private void initCenterPane() {
		centerPane = new BackgroudImagePanle(EtpUtil.getImage(TYST + "etp_tyst_bg.jpg"));
		centerPane.setLayout(cardlayout = new CardLayout());

		EmptyComponent ectip = new EmptyComponent();
		ectip.setBorder(new EmptyBorder(0, 0, 15, 0));
		ectip.setLayout(new BorderLayout());
		JCLabel lbtip = new JCLabel();
		lbtip.setIcon(EtpUtil.getIcon("slider/welcome.gif"));
		ectip.add(lbtip,BorderLayout.NORTH);
		tiplabel = new JCLabel(EtpUtil.getIcon("running.gif"));
		ectip.add(tiplabel, BorderLayout.CENTER);
		tiplabel.setVerticalAlignment(SwingConstants.BOTTOM);
		// Its label tiplabel is reached through getLabel, so background work can change the
		// waiting text.
		centerPane.add(ectip, TIPPANE);

		// 处理面板
		EmptyComponent processpane = new EmptyComponent();
		processpane.setLayout(new LineLayout(20, 0, 0, LineLayout.VERTICAL));

		JCButton caBut = createbBtn("智能办税终端方式");
		caBut.setPreferredSize(new Dimension(140, 50));
		JCButton ncaBut =  createbBtn("用户密码方式");
		ncaBut.setPreferredSize(new Dimension(140, 50));
		// Both buttons report to this frame's actionPerformed, which tells them apart by these
		// action command strings.
		caBut.addActionListener(this);
		caBut.setActionCommand("SPALSH_CA");
		ncaBut.addActionListener(this);
		ncaBut.setActionCommand("SPALSH_NCA");
		JCLabel lb = new JCLabel("<html><font color='red'>注意</font>：使用智能办税终端开通广东省电子税务局税（费）客户端的企业请选择【智能办税终<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;端方式】进入系统<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;使用非智能办税终端广东省电子税务局税（费）客户端的企业请选择【用户密码方式】<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;进入系统</html>");
		lb.setForeground(Color.GRAY);
		processpane.add(caBut);
		processpane.add(ncaBut);
		processpane.add(lb,"Start");
		centerPane.add(processpane, STARTPANE);

		// 初始化错误面板
		errorpane = new EmptyComponent();
		errorpane.setBorder(new EmptyBorder(20, 0, 0, 0));
		errorpane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		centerPane.add(errorpane, ERRORPANE);

		this.getContentPane().add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * Status strip at the bottom showing the client version over a background image.
	 */
	private void initStatusPane() {
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYST + "etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		JCLabel zgdxlb = new JCLabel(EtpUtil.getIcon(TYST + "etp_chinatelcom.png"));
		zgdxlb.setHorizontalAlignment(SwingConstants.LEFT);
		JCLabel fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST + "etp_tyst_zgdx_icon2.png", new Dimension(270, 30)));
		fwrxlb.setHorizontalAlignment(SwingConstants.RIGHT);
		// With an empty resource version only the app version shows; for example, app version 1.0
		// and resource version 5 give 1.0(5).
		String cientVerString = "".equals(CurrentUser.get_Resversion()) ? CurrentUser.get_Appversion() : CurrentUser.get_Appversion() + "(" + CurrentUser.get_Resversion() + ")";
		JCLabel syw = new JCLabel("当前版本：" + cientVerString);
		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		statusPane.add(syw);
		statusPane.add(fwrxlb);
		this.getContentPane().add(statusPane, BorderLayout.SOUTH);
	}

	public JCLabel getLabel() {
		return tiplabel;
	}

	/**
	 * Rebuilds the error card and returns its retry button with no listener, so the caller decides
	 * what a retry does. The card is not switched here.
	 */
	public JCButton getCxBut(String err) {
		// Clearing first keeps repeated failures from stacking labels and buttons.
		errorpane.removeAll();
		JCLabel errlb = new JCLabel("<html>" + err + "</html>");
		errlb.setPreferredSize(new Dimension(410, 130));
		errlb.setHorizontalAlignment(SwingConstants.CENTER);
		errorpane.add(errlb);
		JCButton cxBut = new JCButton("重试");
		cxBut.setPreferredSize(new Dimension(100, 32));
		errorpane.add(cxBut);
		// CA驱动下载
		JCButton qdxzBut = new JCButton("CA驱动下载");
		qdxzBut.setPreferredSize(new Dimension(100, 32));
		qdxzBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Starts the download through the Windows shell; a failure to launch is only
					// printed.
					Runtime.getRuntime().exec("cmd.exe /c start http://download.vendor.example/FUCAInstall.exe");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		errorpane.add(qdxzBut);

		// 一键修复
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(100, 32));
		yjjc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 在线客服
				new EtpZxkf(SpalshDialog.this, 1);
			}
		});
		errorpane.add(yjjc);
		return cxBut;
	}

	/**
	 * Shows or hides all three title-bar buttons together.
	 */
	public void setButVisible(boolean flag) {
		jszcBut.setVisible(flag);
		etpxz.setVisible(flag);
		btnClose.setVisible(flag);
	}

	/**
	 * Switches the centre card to the given pane name.
	 */
	public void setLocalPane(String name) {
		// 显示提醒
		if (ERRORPANE.equals(name) && CurrentUser.getWarnmessage() != null) {
			new YjtxDialog(SpalshDialog.this);
		}
		cardlayout.show(centerPane, name);
	}

	public EmptyComponent getErrorpane() {
		return errorpane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast holds because this listener is registered only on JCButton instances.
		JCButton button = (JCButton) e.getSource();
		String cmd = button.getActionCommand();
		if (cmd.equals("SPALSH_NCA")) {
			// 记录客户端版本类型为NCA
			CurrentUser.setCientVersion("02");
			etpApp.getClientconfig().savePropertie("client_version", "02");
			new GetNsrxxWorker().execute();
		} else if (cmd.equals("SPALSH_CA")) {
			// 记录客户端版本类型为CA
			CurrentUser.setCientVersion("01");
			etpApp.getClientconfig().savePropertie("client_version", "01");
			etpApp.caStartProcess();
		} else if (cmd.equals("SPALSH_JRXX")) {
			// Starts password login for the account key selected in the combo box.
			etpApp.ncaStartProcess(nsrCombo.getSelectedKey());
		} else if (cmd.equals("SPALSH_XZQY")) {
			// 新增企业
			etpApp.openNcaCshDialog(false);
		} else if (cmd.equals("SPALSH_SCQY")) {
			// Asks for confirmation, naming the selected account.
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示", "您确认删除【" + nsrCombo.getSelectedValue() + "】吗？");
			box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
			int i = box.open();
			// Only a return value of 4 from the dialog leads to deletion; any other answer leaves
			// everything unchanged.
			if (i == 4) {
				// 删除当前企业
				FileUtil.delFolder(EtpConst.USER_DIR + "/ETP_" + nsrCombo.getSelectedKey());
				nsrCombo.removeItem(nsrCombo.getSelectedItem());
				// Once one item is left, the delete button is hidden, so the list can't be emptied
				// this way.
				if (nsrCombo.getItemCount() == 1) {
					scqy.setVisible(false);
				}
			}
		}else if (cmd.equals("SPALSH_ZBTJ")) {
			//暂缓提交
			this.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
			// A blank count means the lookup failed, so the user is warned and nothing is
			// consumed.
			if(!StringUtils.isNotBlank(loginnum)){
				JCMessageBox.createWarningMessageBox(this, "提示","您的暂缓提交次数查询出错，请重新登陆再次尝试!").open();
				return;
			}
			// A value that isn't numeric makes parseInt throw here. A count of 0 or less blocks
			// deferral, and a positive count only shows a reminder first.
			if(Integer.parseInt(loginnum)<=0){
				JCMessageBox.createWarningMessageBox(this, "提示","您的暂缓提交次数已用完，请按要求尽快补传所缺资料!").open();
				return;
			}else{
				JCMessageBox.createInformationMessageBox(this, "提示","为不影响您的纳税体验，请按要求尽快补传所缺资料!").open();
			}
			// Order matters: CA processing is allowed and the stored count is reduced by one
			// before the waiting pane shows and checkDjxh continues. For example, a count of 3 is
			// saved as 2.
			EtpApp.setAllowCaProcess(true);
			EtpUtil.updateLoginNum(CurrentUser.getNsrbm(), Integer.parseInt(loginnum)-1);
			this.setLocalPane(this.TIPPANE);
			etpApp.checkDjxh();
		}
	}

	/**
	 * Fetches password-mode account information in the background; cwxx stays null on success and
	 * holds the failure text otherwise.
	 */
	public class GetNsrxxWorker extends SwingWorker<Void, Void> {
		private String cwxx = null;

		/**
		 * Runs on the creating thread, normally the event thread, so the waiting card and its text
		 * show before the background work starts.
		 */
		public GetNsrxxWorker() {
			setLocalPane(TIPPANE);
			getLabel().setText("正在获取使用用户密码方式的企业信息，请稍候...");
		}

		@Override
		protected Void doInBackground() throws Exception {
			EtpUtil.CheckZhangHu(etpApp);
			// A failed simulated login with this fixed code takes its reason from
			// CurrentUser.getErrorMsg.
			if (!etpApp.analogLogin("91440101708358833M")){
				cwxx = CurrentUser.getErrorMsg();
			}
			return null;
		}

		@Override
		protected void done() {
			// get rethrows any exception from doInBackground, so background failures also end in
			// the error branch.
			try {
				get();
			} catch (Exception e) {
				// String.valueOf turns a null message into the text "null", so cwxx is never null
				// after an exception.
				cwxx = String.valueOf(e.getMessage());
			}
			if (this.cwxx == null) {
				etpApp.loginTyst();
			} else {
				setLocalPane(ERRORPANE);
				CurrentUser
						.setErrorMsg("<html><font color='red'>"
								+ "获取用户密码方式的企业信息失败"
								+ "</font>，可能原因以及解决方案如下：<br/>1."
								+ cwxx
								+ "&nbsp;&nbsp;请重试。<br/>2."
								+ "应用服务器网络链路不通，请点击【一键修复】修复并重启广东省电子税务局税（费）客户端重试。<br/>3."
								+ "参照前两点后没有成功请点击【技术支持】联系客服人员。");
				// The retry button from getCxBut gets a listener that repeats the whole fetch.
				getCxBut(CurrentUser.getErrorMsg()).addActionListener(
						new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								// A new worker is needed because a SwingWorker instance runs only
								// once.
								new GetNsrxxWorker().execute();
							}
						});
			}
		}
	}

	/**
	 * Opens the URL in the default browser and turns a malformed URI into IOException, so callers
	 * catch only one type.
	 */
	private static void browseUrl(String url) throws IOException {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (URISyntaxException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Percent-encodes the value as UTF-8; a null value is encoded as the text "null".
	 */
	private static String encodeParam(String value) throws IOException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	/**
	 * Builds a mode button whose normal, focus and hover states share one image; only the pressed
	 * state differs.
	 */
	private JCButton createbBtn(String name) {
		JCButton btn = new JCButton(name);
		Image image = EtpUtil.getImage("login/spalsh_normal.png", true);
		Image imagepressd = EtpUtil.getImage("login/spalsh_press.png", true);
		btn.setImage(image);
		btn.setFocusImage(image);
		btn.setRolloverImage(image);
		btn.setPressedImage(imagepressd);
		btn.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
		return btn;
	}

	/**
	 * Registers this window with the app as the splash pane, then starts the password-mode fetch
	 * at once.
	 */
	public void ncaPane() {
		etpApp.setSpalshPane(this);
		new GetNsrxxWorker().execute();
	}

	/**
	 * Registers this window with the app, then shows the login-mode choice card.
	 */
	public void selectPane() {
		etpApp.setSpalshPane(this);
		this.setLocalPane(STARTPANE);
	}

	/**
	 * 用户密码方式 欠费提示
	 * 
	 * @param nsrmc
	 * @param xybh
	 */
	public void showQftsPanel(String nsrmc, String xybh) {
		// All three show* methods share qftspane and build it only while it is null. After the
		// first build, any later call only shows the panel that was built first.
		if (qftspane == null) {
			String tsxxString = "尊敬的" + nsrmc + " （"
					+ "广东省电子税务局税（费）客户端服务手机号：" + xybh + "）："
					+ "<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;您好！您所办理的"
					+ "广东省电子税务局税（费）客户端CA智能办税终端业务已欠费停用，请尽快选择以下方式之一进行缴费："
					+ "<br/> 1、采用电信空中充值的方式缴纳，您的充值号码为：" + xybh + "。"
					+ "<br/> 2、前往当地电信营业厅缴纳。"
					+ "<br/> 3、如需停用CA智能办税终端，请及时办理拆机手续。详情请致电10000查询。";

			qftspane = new EmptyComponent();
			qftspane.setBorder(new EmptyBorder(20, 0, 0, 0));
			qftspane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

			// The component was just created, so there is nothing to remove yet.
			qftspane.removeAll();
			JCLabel errlb = new JCLabel("<html>" + tsxxString + "</html>");
			errlb.setPreferredSize(new Dimension(410, 160));
			errlb.setHorizontalAlignment(SwingConstants.CENTER);
			qftspane.add(errlb);

			JCButton yjjc = new JCButton("电信空中充值");
			yjjc.setPreferredSize(new Dimension(100, 32));
			yjjc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						String nsrbm=CurrentUser.getNsrbm();
						// When an agent is set, its taxpayer code replaces the current user's
						// code.
						if(EtpApp.agent!=null){
							nsrbm=EtpApp.agent.getNsrbm();
						}
						// A blank code opens the base address with the trailing parameter left
						// empty.
						if (StringUtils.isNotBlank(nsrbm)) {
							browseUrl(dxjfurl + encodeParam(nsrbm));
						} else {
							browseUrl(dxjfurl);
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			});
			qftspane.add(yjjc);

			centerPane.add(qftspane, QFTSPANE);
		}

		cardlayout.show(centerPane, QFTSPANE);
	}
	
	/**
	 * 证书失效提示
	 * 
	 * @param nsrmc
	 * @param xybh
	 */
	public void showCjtyPanel(String nsrmc, String xybh) {
		// Same card and same target address as the arrears notice; only the message and button
		// text differ.
		if (qftspane == null) {
			String tsxxString =  "尊敬的纳税人：" + "<br/><br/>" 
					 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您正通过中国电信发放的CA证书登录"
					+ "广东省电子税务局税（费）客户端，因证书已失效，导致登录失败，"
					+ "更多详情可点击下方按钮获取。" + "<br/><br/><br/><br/>";

			qftspane = new EmptyComponent();
			qftspane.setBorder(new EmptyBorder(20, 0, 0, 0));
			qftspane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

			qftspane.removeAll();
			JCLabel errlb = new JCLabel("<html>" + tsxxString + "</html>");
			errlb.setPreferredSize(new Dimension(410, 160));
			errlb.setHorizontalAlignment(SwingConstants.CENTER);
			qftspane.add(errlb);

			JCButton yjjc = new JCButton("查看详情");
			yjjc.setPreferredSize(new Dimension(100, 32));
			yjjc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						String nsrbm=CurrentUser.getNsrbm();
						if(EtpApp.agent!=null){
							nsrbm=EtpApp.agent.getNsrbm();
						}
						if (StringUtils.isNotBlank(nsrbm)) {
							browseUrl(dxjfurl + encodeParam(nsrbm));
						} else {
							browseUrl(dxjfurl);
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			});
			qftspane.add(yjjc);

			centerPane.add(qftspane, QFTSPANE);
		}

		cardlayout.show(centerPane, QFTSPANE);
	}
	
	/**
	 * 资料补传面板
	 * @param dataMap
	 */
	public void showZlbcPanel(Map<String, String> dataMap) {
		// Reads the map values only when the card is first built; later calls keep the earlier
		// values, loginnum included.
		if (qftspane == null) {
			String uploadMaterial = dataMap.get("uploadMaterial");
			String examineState = dataMap.get("examineState");
			String terminalNum = dataMap.get("terminalNum");
			String nsrbm = dataMap.get("nsrbm");
			String txm = dataMap.get("txm");
			// Kept in the field because the deferral action in actionPerformed reads it later.
			loginnum = dataMap.get("loginnum");
			String tsxxString = "尊敬的纳税人："
					+ "<br/><br/>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您已使用数字证书（CA）"
					+ "登录广东省电子税务局税（费）客户端，"
					+ "该证书可以办理"
					+ "广东省电子税务局"
					+ "业务。为符合实名制的有关规定，保证数字证书（CA）使用，防止被他人冒用、盗用，"
					+ "请及时向证书机构补传有关资料。"
					+ "<br/>";

			qftspane = new EmptyComponent();
			qftspane.setBorder(new EmptyBorder(10, 0, 0, 0));
			qftspane.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 5));

			qftspane.removeAll();
			JCLabel errlb = new JCLabel("<html>" + tsxxString + "</html>");
			errlb.setPreferredSize(new Dimension(410, 85));
			errlb.setHorizontalAlignment(SwingConstants.CENTER);
			qftspane.add(errlb);

			JCButton yjjc = new JCButton("上传资料入口");
			yjjc.setPreferredSize(new Dimension(80, 40));
			yjjc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						Config config = new Config(EtpConst.CONFIG_DIR
								+ EtpConst.FILE_SEP + "smzyzconfig.properties");
			       		// The config file is read at click time; an unset or blank yyptjmurl falls
			       		// back to yypturl.
			       		String yyptjmurl = config.getProperty("yyptjmurl", "");
			       		if(StringUtils.isBlank(yyptjmurl)){
			       			yyptjmurl = config.getProperty("yypturl");
			       		}
						// 参数值经 URL 编码后拼接
						String url = yyptjmurl
								+ "/admin/ftcsp/proprietary/admin/website/terminal.do?gotoCAUpload&nsrCode="
								+ encodeParam(nsrbm) + "&txm=" + encodeParam(txm);
						browseUrl(url);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
			qftspane.add(yjjc);

			// The button caption shows the remaining count exactly as received, blank included.
			JCButton bt2 = new JCButton("<html><a>&nbsp;&nbsp;暂缓提交&nbsp;</a><br/><a style='color:red'>（剩余"+loginnum+"次）</a></html>");
			bt2.setPreferredSize(new Dimension(80, 40));
			// Clicking goes to this frame's actionPerformed under the deferral command.
			bt2.setActionCommand("SPALSH_ZBTJ");
			bt2.addActionListener(this);
			qftspane.add(bt2);
			
			JCLabel lb1 = new JCLabel("<html><a style='color:red'>温馨提醒：材料的扫描件和照片务必完整、清晰、有效。</a></html>");
			lb1.setPreferredSize(new Dimension(410, 15));
			lb1.setHorizontalAlignment(SwingConstants.CENTER);
			qftspane.add(lb1);
			
			String tailStr = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;数字证书由证书发行机构提供，如有问题请垂询：<br/>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1、关注并绑定“翼税服务”微信公众号获得在线服务；<br/>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2、点击界面右上方的“技术支持”按钮；<br/>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3、拨打服务热线10000+9+6。";
			JCLabel taillb = new JCLabel("<html>" + tailStr + "</html>");
			taillb.setPreferredSize(new Dimension(330, 80));
			qftspane.add(taillb);
			
			BackgroudImagePanle tystwxhPanel = new BackgroudImagePanle(EtpUtil.getImage(TYST + "login_ysewm.png"));
			tystwxhPanel.setPreferredSize(new Dimension(80, 80));
			qftspane.add(tystwxhPanel);
			
			centerPane.add(qftspane, QFTSPANE);
		}

		// Shows the notice card whether it was just built or already existed.
		cardlayout.show(centerPane, QFTSPANE);

	}

}
