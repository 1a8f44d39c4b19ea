/*
 * Builds the undecorated, fixed-size startup login window and controls which card its center area
 * shows. The center uses a CardLayout with a progress card, a start card offering two login modes,
 * an error card that is rebuilt on each failure, and an arrears card created on first request. The
 * frame is the listener for the start buttons: one mode records client version "02" and runs
 * GetNsrxxWorker, the other records "01" and hands off to etpApp.caStartProcess. The worker shows
 * the progress card when it is built and, when done, either calls etpApp.loginTyst or fills the
 * error card with a retry button that starts a new worker. The close button and the window's own
 * close request both end in etpApp.exit.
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
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class SpalshDialog extends JCFrame implements ActionListener {

	private static final long serialVersionUID = 1722104397942635784L;
	/**
	 * Card names shared by every centerPane.add and setLocalPane call; CardLayout ignores a name
	 * it does not know, so callers must pass one of these exact strings or the current card stays.
	 */
	public final String STARTPANE = "startpane";
	public final String TIPPANE = "capane";// 提示窗口
	public final String FORMPANE = "mmpane";// 用户密码的form窗口
	public final String ERRORPANE = "errorpane";// 错误提示窗口
	public final String QFTSPANE = "qftspane";// 欠费提示页面
	/**
	 * Resource path prefix prepended to the banner, background, status and support icon names.
	 */
	private final String TYST = "login/tyst/";
	private EtpApp etpApp;
	private JCLabel tiplabel;
	private JMapComboBox nsrCombo;
	private JCButton xzqy;
	private JCButton scqy;
	private JCButton jrxx;
	private CardLayout cardlayout;
	private BackgroudImagePanle centerPane;
	private JCButton etpxz;
	private JCButton btnClose;
	private JCButton jszcBut;
	/**
	 * Filled anew by each getCxBut call and shown through setLocalPane(ERRORPANE).
	 */
	private EmptyComponent errorpane;
	/**
	 * Stays null until the first showQftsPanel call, which builds and registers this card.
	 */
	private EmptyComponent qftspane;

	public SpalshDialog(EtpApp etpApp) {
		this.etpApp = etpApp;
		this.setResizable(false);
		// With no native decoration, the title pane built in initTitlePane supplies the only close
		// button.
		this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setTitle("电子办税服务厅-登录窗口");
		setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		setSize(new Dimension(500, 351));
		EtpUtil.setScreenCenter(this);
		getContentPane().setLayout(new BorderLayout());
		((JPanel) getContentPane()).setBorder(LineBorder.createBlackLineBorder());
		initUI();
		setVisible(true);
	}

	private void initUI() {
		initTitlePane();
		initCenterPane();
		initStatusPane();
	}

	/**
	 * The loop walks the buttons array in step with the three image-name arrays, so index i takes
	 * its normal, rollover and pressed images from the same position in each.
	 */
	private void initTitlePane() {
		JCLabel titlePane = new JCLabel();
		titlePane.setLayout(null);
		btnClose = new JCButton("关闭");
		JCButton[] buttons = { btnClose };
		String[] normalNames = new String[] { "WindowCloseImage" };
		String[] rolloverNames = new String[] { "WindowCloseRolloverImage" };
		String[] pressedNames = new String[] { "WindowClosePressedImage" };
		for (int i = 0; i < buttons.length; i++) {
			// The caption becomes the tooltip before it is cleared, so the image-only button still
			// names its action.
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager.getImage(pressedNames[i]));
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage().getWidth(null),
					buttons[i].getImage().getHeight(null)));
		}
		// The native close then does nothing by itself, and the windowClosing listener below
		// decides what closing means.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				etpApp.exit();
			}
		});
		btnClose.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// After disposing, a synthetic WINDOW_CLOSING is sent so the same listener runs
				// etpApp.exit as for a native close.
				dispose();
				dispatchEvent(new WindowEvent(SpalshDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		// titlePane has a null layout, so each button needs absolute bounds: close spans x 462 to
		// 500, the frame width, network settings 375 to 455 and tech support 295 to 375, packed
		// from the right edge.
		btnClose.setBounds(462, -1, 38, 18);
		titlePane.add(btnClose);
		etpxz = new JCButton("网络设置", EtpUtil.getIcon("menu_button_icon.png"));
		etpxz.setForeground(Color.WHITE);
		etpxz.setImage(null);
		etpxz.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				new WlszSettingDialog(SpalshDialog.this);
			}
		});
		etpxz.setBounds(375, 0, 80, 18);
		titlePane.add(etpxz);
		jszcBut = new JCButton("技术支持");
		jszcBut.setIcon(EtpUtil.getIconBySize(TYST + "etp_tyst_web_zxkf.png", new Dimension(12, 14)));
		jszcBut.setForeground(Color.WHITE);
		jszcBut.setImage(null);
		jszcBut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(SpalshDialog.this, 2);
			}
		});
		jszcBut.setBounds(295, 0, 80, 18);
		titlePane.add(jszcBut);
		titlePane.setIcon(EtpUtil.getIcon(TYST + "etp_tyst_banner.jpg"));
		getContentPane().add(titlePane, BorderLayout.NORTH);
	}

	private void initCenterPane() {
		centerPane = new BackgroudImagePanle(EtpUtil.getImage(TYST + "etp_tyst_bg.jpg"));
		// The cardlayout field is assigned inline here because setLocalPane and showQftsPanel use
		// it later; CardLayout first shows the earliest card added, so the progress card is
		// visible until a card is chosen.
		centerPane.setLayout(cardlayout = new CardLayout());
		EmptyComponent ectip = new EmptyComponent();
		ectip.setBorder(new EmptyBorder(0, 0, 15, 0));
		ectip.setLayout(new BorderLayout());
		JCLabel lbtip = new JCLabel();
		lbtip.setIcon(EtpUtil.getIcon("slider/welcome.gif"));
		ectip.add(lbtip, BorderLayout.NORTH);
		tiplabel = new JCLabel(EtpUtil.getIcon("running.gif"));
		tiplabel.setVerticalAlignment(SwingConstants.BOTTOM);
		ectip.add(tiplabel, BorderLayout.CENTER);
		centerPane.add(ectip, TIPPANE);
		EmptyComponent processpane = new EmptyComponent();
		processpane.setLayout(new LineLayout(20, 0, 0, 1));
		JCButton caBut = createbBtn("智能办税终端方式");
		caBut.setPreferredSize(new Dimension(140, 50));
		JCButton ncaBut = createbBtn("用户密码方式");
		ncaBut.setPreferredSize(new Dimension(140, 50));
		// Both start buttons go to this frame's actionPerformed, which tells them apart only by
		// these command strings.
		caBut.addActionListener(this);
		caBut.setActionCommand("SPALSH_CA");
		ncaBut.addActionListener(this);
		ncaBut.setActionCommand("SPALSH_NCA");
		JCLabel lb = new JCLabel(
				"<html><font color='red'>注意</font>：使用智能办税终端开通电子办税服务厅的企业请选择【智能办税终端方式】进入系统<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;使用非智能办税终端电子办税服务厅的企业请选择【用户密码方式】进入系统</html>");
		lb.setForeground(Color.GRAY);
		processpane.add(caBut);
		processpane.add(ncaBut);
		processpane.add(lb, "Start");
		centerPane.add(processpane, STARTPANE);
		errorpane = new EmptyComponent();
		errorpane.setBorder(new EmptyBorder(20, 0, 0, 0));
		errorpane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		centerPane.add(errorpane, ERRORPANE);
		getContentPane().add(centerPane, BorderLayout.CENTER);
	}

	private void initStatusPane() {
		JCLabel statusPane = new JCLabel(EtpUtil.getIconBySize(TYST + "etp_tyst_status.png", new Dimension(500, 28)));
		statusPane.setLayout(new FlowLayout(FlowLayout.LEADING, 8, 0));
		JCLabel zgdxlb = new JCLabel(EtpUtil.getIcon(TYST + "etp_chinatelcom.png"));
		// 2 and 4 are SwingConstants.LEFT and RIGHT.
		zgdxlb.setHorizontalAlignment(2);
		JCLabel fwrxlb = new JCLabel(EtpUtil.getIconBySize(TYST + "etp_tyst_zgdx_icon2.png", new Dimension(270, 30)));
		fwrxlb.setHorizontalAlignment(4);
		// An empty resource version shows the app version alone; otherwise it is added in
		// parentheses, e.g. app 3.1 and resource 7 give "3.1(7)".
		JCLabel syw = new JCLabel(
				"当前版本："
						+ ("".equals(CurrentUser.get_Resversion()) ? CurrentUser.get_Appversion()
								: (CurrentUser.get_Appversion() + "(" + CurrentUser.get_Resversion() + ")")));

		syw.setPreferredSize(new Dimension(133, 23));
		syw.setForeground(Color.WHITE);
		statusPane.add(zgdxlb);
		statusPane.add(syw);
		statusPane.add(fwrxlb);
		getContentPane().add(statusPane, BorderLayout.SOUTH);
	}

	/**
	 * The progress card's label, whose text the worker replaces while the background work runs.
	 */
	public JCLabel getLabel() {
		return tiplabel;
	}

	/**
	 * Clears the error card first so repeated failures do not stack labels and buttons, then wraps
	 * err in html so it may carry markup. The retry button is returned with no listener for the
	 * caller to wire up, and the card is not shown here.
	 */
	public JCButton getCxBut(String err) {
		errorpane.removeAll();
		JCLabel errlb = new JCLabel("<html>" + err + "</html>");
		errlb.setPreferredSize(new Dimension(410, 130));
		errlb.setHorizontalAlignment(SwingConstants.CENTER);
		errorpane.add(errlb);
		JCButton cxBut = new JCButton("重试");
		cxBut.setPreferredSize(new Dimension(100, 32));
		errorpane.add(cxBut);
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(100, 32));
		yjjc.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				new EtpZxkf(SpalshDialog.this, 1);
			}
		});
		errorpane.add(yjjc);
		return cxBut;
	}

	public void setButVisible(boolean flag) {
		jszcBut.setVisible(flag);
		etpxz.setVisible(flag);
		btnClose.setVisible(flag);
	}

	/**
	 * Switching to the error card opens YjtxDialog first when CurrentUser has a warning message;
	 * any other name only switches cards.
	 */
	public void setLocalPane(String name) {
		if (ERRORPANE.equals(name) && CurrentUser.getWarnmessage() != null)
			new YjtxDialog(this);
		cardlayout.show(centerPane, name);
	}

	public EmptyComponent getErrorpane() {
		return errorpane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The source is cast to JCButton, so only JCButton sources may be registered on this
		// listener.
		String cmd = ((JCButton) e.getSource()).getActionCommand();
		if (cmd.equals("SPALSH_NCA")) {
			// The chosen mode is set on CurrentUser for this session and also saved under
			// client_version through the client config.
			CurrentUser.setCientVersion("02");
			etpApp.getClientconfig().savePropertie("client_version", "02");
			new GetNsrxxWorker().execute();
		} else if (cmd.equals("SPALSH_CA")) {
			CurrentUser.setCientVersion("01");
			etpApp.getClientconfig().savePropertie("client_version", "01");
			etpApp.caStartProcess();
		} else if (cmd.equals("SPALSH_JRXX")) {
			etpApp.ncaStartProcess(nsrCombo.getSelectedKey());
		} else if (cmd.equals("SPALSH_XZQY")) {
			etpApp.openNcaCshDialog(false);
		} else if (cmd.equals("SPALSH_SCQY")) {
			JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",
					"您确认删除【" + nsrCombo.getSelectedValue() + "】吗？");
			box.setBackgroundImage(UIResourceManager.getImageByName("default_skin.png", true));
			int i = box.open();
			if (i == 4) {
				FileUtil.delFolder(EtpConst.USER_DIR + "/ETP_" + nsrCombo.getSelectedKey());// 删除账户目录
				nsrCombo.removeItem(nsrCombo.getSelectedItem());
				if (nsrCombo.getItemCount() == 1) {
					scqy.setVisible(false);
				}
			}
		}
	}

	/**
	 * The same image serves as the normal, focus and rollover look, so only a press changes the
	 * button's appearance.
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
	 * Registers this frame with etpApp and goes straight to the password-mode lookup, skipping the
	 * start card.
	 */
	public void ncaPane() {
		etpApp.setSpalshPane(this);
		new GetNsrxxWorker().execute();
	}

	/**
	 * Registers this frame with etpApp and shows the start card so the user picks a login mode.
	 */
	public void selectPane() {
		etpApp.setSpalshPane(this);
		setLocalPane(STARTPANE);
	}

	public class GetNsrxxWorker extends SwingWorker<Void, Void> {

		/**
		 * Null means success. It is written in doInBackground, or in done() from the exception the
		 * background work threw, and read in done(), which SwingWorker runs on the event thread
		 * after the background work ends.
		 */
		private String cwxx = null;

		/**
		 * Construction switches to the progress card and sets its text, so every new worker,
		 * retries included, starts from that card.
		 */
		public GetNsrxxWorker() {
			setLocalPane(TIPPANE);
			getLabel().setText("正在获取使用用户密码方式的企业信息，请稍候...");
		}

		@Override
		protected Void doInBackground() throws Exception {
			// Runs off the event thread; a false result from analogLogin is reported through the
			// message CurrentUser holds afterwards.
			EtpUtil.CheckZhangHu(etpApp);
			if (!etpApp.analogLogin("440191708358833"))
				cwxx = CurrentUser.getErrorMsg();
			return null;
		}

		@Override
		protected void done() {
			try {
				get();
			} catch (Exception e) {
				// get rethrows a background failure wrapped in ExecutionException; String.valueOf
				// turns a null message into the text "null", so cwxx is still non-null and the
				// error card is chosen.
				cwxx = String.valueOf(e.getMessage());
			}
			if (cwxx == null) {
				etpApp.loginTyst();
			} else {
				setLocalPane(ERRORPANE);
				// The failure reason is placed as item 1 of the message, which is kept in
				// CurrentUser and then passed to getCxBut for display.
				CurrentUser.setErrorMsg(
						"<html><font color='red'>获取用户密码方式的企业信息失败</font>，可能原因以及解决方案如下：<br/>1."
								+ cwxx + "&nbsp;&nbsp;请重试。<br/>" + "2.应用服务器网络链路不通，请点击【一键修复】修复并重启电子办税服务厅重试。<br/>"
								+ "3.参照前两点后没有成功请点击【技术支持】联系客服人员。");
				getCxBut(CurrentUser.getErrorMsg()).addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// A fresh worker is created because a SwingWorker runs only once.
						new GetNsrxxWorker().execute();
					}
				});
			}
		}
	}

	public void showQftsPanel(String nsrmc, String xybh) {
		// The card is built only on the first call, so nsrmc and xybh from later calls do not
		// change the text shown.
		if (qftspane == null) {
			String tsxxString = "尊敬的" + nsrmc + " （电子办税服务厅服务手机号：" + xybh + "）：<br/><br/>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;您好！您所办理的电子办税服务厅CA智能办税终端业务已欠费停用，请尽快选择以下方式之一进行缴费：<br/>"
					+ " 1、采用电信空中充值的方式缴纳，您的充值号码为：" + xybh + "。<br/>" + " 2、前往当地电信营业厅缴纳。<br/>"
					+ " 3、如需停用CA智能办税终端，请及时办理拆机手续。详情请致电10000查询。";
			qftspane = new EmptyComponent();
			qftspane.setBorder(new EmptyBorder(20, 0, 0, 0));
			qftspane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
			qftspane.removeAll();
			JCLabel errlb = new JCLabel("<html>" + tsxxString + "</html>");
			errlb.setPreferredSize(new Dimension(410, 160));
			errlb.setHorizontalAlignment(SwingConstants.CENTER);
			qftspane.add(errlb);
			JCButton yjjc = new JCButton("电信空中充值");
			yjjc.setPreferredSize(new Dimension(100, 32));
			final String url = "http://gd.189.cn/dis/portal/0-0-0-0.html?sw=^&pageno=1^&sortby=0^&stp";
			yjjc.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// The carets before each ampersand keep cmd.exe from splitting the command
						// there; a launch failure is only printed.
						Runtime.getRuntime().exec("cmd.exe /c start " + url);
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
}
