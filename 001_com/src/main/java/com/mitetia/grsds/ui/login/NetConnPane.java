/*
 * Shows a picture panel of five connection-type buttons and a centred signal-strength label. The
 * constructor loads the background image and creates a NetConnMgr. It then builds the UI, and the
 * four connection buttons report clicks to that manager through action commands, while the
 * auto-connect button reports through mouse events. Once every component is added, a new thread
 * calls updateNetPane, which writes the current rssi into the label and picks the signal image for
 * the 1x button by strength band.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.ui.widget.BackgroudImagePanle;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.ui.widget.PicButton;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.ImageIcon;

/**
 * 网络链接面板
 */
public class NetConnPane extends BackgroudImagePanle {

	private static final long serialVersionUID = 2418454277856173696L;

	/** 应用实例 */
	private GrsdsAPP etpApp;
	
	/** 模拟登陆界面 */
	private TystLogin tystLogin;

	/** 网络链接事件处理管理类 */
	private NetConnMgr mgr;

	/** 有线宽带 */
	private PicButton yxBut;

	/** 无线上网 */
	private PicButton wxBut;

	/** 3G上网 */
	private PicButton tgBut;

	/** 1x上网 */
	private PicButton oxBut;

	/** 自动链接 */
	private PicButton zdBut;

	/** 信号强度显示 */
	private JCLabel xhlb;

	/** 有线宽带 */
	private ImageIcon yxicon;

	/** 无线上网 */
	private ImageIcon wxicon;

	/** 3G上网 */
	private ImageIcon tgicon;

	/** 1x上网 */
	private ImageIcon oxicon;

	/** 自动链接 */
	private ImageIcon zdicon;

	/**
	 * Folder prefix joined to every image name this panel loads.
	 */
	private final String PIC = "login/tyst/";

	/** 当前是否是有线链接 */
	private boolean isYxlj;

	/**
	 * 信号强度(百分比)
	 */
	private int rssi;

	/**
	 * The owning TystLogin must be non-null, since the app instance is read from it before
	 * anything else is built.
	 */
	public NetConnPane(TystLogin tystLogin) {
		this.etpApp = tystLogin.getEtpApp();
		this.tystLogin = tystLogin;
		setImage(EtpUtil.getImage(PIC + "etp_tyst_cycle.jpg"));
		// The manager has to exist before initUI, because initAction registers it as the listener
		// on the buttons.
		mgr = new NetConnMgr(this);
		initUI();
	}

	/**
	 * 界面布局
	 */
	private void initUI() {
		/**有线宽带*/
		yxicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_yxkd.png");
		yxBut = new PicButton(yxicon);
		yxBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Position is fixed in pixels, while width and height come from the icon, so a replaced
		// image changes the button size without code changes.
		yxBut.setBounds(16, 53, yxicon.getIconWidth(), yxicon.getIconHeight());

		/**无线上网*/
		wxicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_wifi.png");
		wxBut = new PicButton(wxicon);
		wxBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		wxBut.setBounds(31, 18, wxicon.getIconWidth(), wxicon.getIconHeight());

		/**3G上网*/
		tgicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_3g.png");
		tgBut = new PicButton(tgicon);
		tgBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		tgBut.setBounds(99, 17, tgicon.getIconWidth(), tgicon.getIconHeight());

		/**1x上网*/
		oxicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_1x.png");
		oxBut = new PicButton(oxicon);
		oxBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		oxBut.setBounds(113, 60, oxicon.getIconWidth(), oxicon.getIconHeight());

		/**自动链接*/
		zdicon = (ImageIcon) EtpUtil.getIcon(PIC + "etp_tyst_autolink.png");
		zdBut = new PicButton(zdicon);
		zdBut.setCursor(new Cursor(Cursor.HAND_CURSOR));
		zdBut.setPaintPressDown(false);
		zdBut.setBounds(78, 78, zdicon.getIconWidth(), zdicon.getIconHeight());

		/**信号强度*/
		xhlb = new JCLabel();
		xhlb.setForeground(Color.WHITE);
		xhlb.setHorizontalAlignment(JCLabel.CENTER);
		xhlb.setBounds(44, 135, 110, 20);

		// Listeners and commands are wired before the buttons are added, so no click can reach a
		// button that has no handler yet.
		initAction();

		add(yxBut);
		add(wxBut);
		add(tgBut);
		add(oxBut);
		add(zdBut);
		add(xhlb);

		// The first refresh runs on its own thread, started only after all components are added,
		// so updateNetPane finds xhlb and oxBut in place.
		new Thread(new Runnable() {
			@Override
			public void run() {
				updateNetPane();
			}
		}).start();
	}

	/**
	 * 初始化事件
	 */
	private void initAction() {
		yxBut.addActionListener(mgr);
		yxBut.setActionCommand("TYST_CONN_YX");

		wxBut.addActionListener(mgr);
		wxBut.setActionCommand("TYST_CONN_WX");

		tgBut.addActionListener(mgr);
		tgBut.setActionCommand("TYST_CONN_3G");

		oxBut.addActionListener(mgr);
		oxBut.setActionCommand("TYST_CONN_1X");

		// Unlike the other four, the auto-connect button gives NetConnMgr mouse events, though its
		// action command is still set on the button.
		zdBut.addMouseListener(mgr);
		zdBut.setActionCommand("TYST_CONN_ZD");
	}

	/**
	 * 更新上网面板
	 */
	public void updateNetPane() {
		// Every refresh resets the wired-connection flag to false.
		isYxlj = false;
		// For an rssi of 75 the label reads 当前信号：75%.
		xhlb.setText("当前信号：" + rssi + "%");
		update3G1XSignal();
		// Puts the wired button back to its base icon.
		yxBut.setIcon(yxicon);
		oxBut.setIcon(oxicon);
	}

	/**
	 * 更新1x信号状态
	 */
	private void update3G1XSignal() {
		// Bands map rssi to an image suffix: below 20 (negatives included) gives 2, 20 to 59 gives
		// 3, 60 to 89 gives 4, and 90 or more gives 5. For example, 45 gives etp_tyst_1x3.png.
		int flag = 2;
		if (rssi < 20) {
			flag = 2;
		} else if (rssi >= 20 && rssi < 60) {
			flag = 3;
		} else if (rssi >= 60 && rssi < 90) {
			flag = 4;
		} else if (rssi >= 90) {
			flag = 5;
		}
		oxBut.setIcon(EtpUtil.getIcon(PIC+"etp_tyst_1x" + flag + ".png"));
	}

	/**
	 * Returns the login window that was passed to the constructor.
	 */
	public TystLogin getFrame() {
		return tystLogin;
	}

}
