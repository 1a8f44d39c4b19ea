/*
 * Builds the login panel for a taxpayer's accounts and switches it between password, dynamic-code
 * and UKey behaviour according to the selected account's dlfs value. The constructor lays out the
 * widgets, fills the account combo box from etpApp and picks the starting mode. Button presses go
 * to an EtpLoginMgr, which is given this panel. A Swing Timer starts a TestCA worker every three
 * seconds while key checking is wanted, and the worker's done step updates the key label and, in
 * UKey mode, the login button. changeYh brings the labels, fields and timer in line whenever the
 * selected account changes.
 */
package com.mitetia.etp.gui.login;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.login.model.NsrzhYhxx;
import com.mitetia.etax.bizimpl.xtsz.model.XtcsVO;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.tyst.TystLogin;
import com.mitetia.etp.gui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.util.UIUtil;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class EtpLogin extends EtpComponent {

	private static final long serialVersionUID = 1050361906728151217L;

	private  final Logger logger = Logger.getLogger(EtpLogin.class);

	private EtpApp etpApp;
	private TystLogin frame;
	private EtpLoginMgr loginMgr;
	private CardLayout cardlayout;
	private JCLabel nsrbm;
	private JCLabel nsrmc;
	private JMapComboBox zhanghu;
	private JCPasswordField mima;
	private JCPasswordField mima1;
	private JCPasswordField yzm;
	private JCLabel cabz;
	private JCButton dlbut;
	private JCButton hqdtm;
	private JCButton wjmm;
	private EmptyComponent dlpane;
	private Timer caTimer;
	/**
	 * Accounts keyed by email, with null emails stored as empty strings; the combo box uses the
	 * same keys.
	 */
	private Map<String, NsrzhYhxx> usermap;
	private Map<String, NsrzhYhxx> causermap;
	/**
	 * Login mode of the selected account as trimmed text; changeYh acts on 0, 1 and 2, and
	 * TestCA.done touches the login button only when it is 1.
	 */
	private String dlfs;
	/**
	 * Set to null by changeYh when a dlfs 2 account is selected; otherwise reached only through
	 * its accessors.
	 */
	private String sjdtm;
	private JCLabel mmts;
	/**
	 * Lets TestCA click the login button automatically; starts true and is turned off through
	 * setKsdl.
	 */
	private boolean ksdl = true;

	/**
	 * loginMgr must exist before initUI because the buttons register it as their listener, and
	 * initUI must run before initLoginData, which fills the widgets initUI creates.
	 */
	public EtpLogin(TystLogin frame) {
		etpApp = frame.getEtpApp();
		this.frame = frame;
		this.setLayout(null);
		loginMgr = new EtpLoginMgr(this);
		initUI();
		initLoginData();
	}

	private void initUI() {
		JCLabel lb1 = new JCLabel("纳税人识别号：");
		lb1.setBounds(15, 10, 88, 15);
		this.add(lb1);
		nsrbm = new JCLabel();
		nsrbm.setFont(EtpUtil.getEtpfont("新宋体", Font.BOLD, 12));
		nsrbm.setBounds(105, 10, 250, 15);
		this.add(nsrbm);
		JCLabel lb2 = new JCLabel("纳税人名称：");
		lb2.setBounds(27, 41, 76, 15);
		this.add(lb2);
		nsrmc = new JCLabel();
		nsrmc.setFont(EtpUtil.getEtpfont("新宋体", Font.BOLD, 12));
		nsrmc.setBounds(105, 23, 250, 47);
		this.add(nsrmc);
		cabz = new JCLabel();
		cabz.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		cabz.setText("未连接");
		cabz.setBounds(227, 161, 94, 30);
		cabz.setEnabled(false);
		this.add(cabz);
		dlpane = new EmptyComponent();
		dlpane.setLayout(cardlayout = new CardLayout());
		// The bounds are set before initDlPane runs, because initDlPane sizes the welcome label
		// from dlpane's 295 by 76 size.
		dlpane.setBounds(35, 74, 295, 76);
		initDlPane();
		this.add(dlpane);
		dlbut = new JCButton(EtpUtil.getIcon("login/login.png"));
		dlbut.setForeground(Color.WHITE);
		dlbut.setImage(EtpUtil.getImage("login/blue_button.png"));
		dlbut.setFocusImage(dlbut.getImage());
		dlbut.setBounds(72, 152, 145, 48);
		dlbut.setActionCommand("LOGIN_BUT_DL");
		dlbut.addActionListener(loginMgr);
		dlbut.setEnabled(true);
		// Clicks that arrive within 1300 ms of the previous one are ignored, so a double click
		// does not start two logins.
		dlbut.setMultiClickThreshhold(1300);
		// Pressing Enter in the frame triggers this button.
		frame.getRootPane().setDefaultButton(dlbut);
		this.add(dlbut);
	}

	private void initDlPane() {
		EmptyComponent dlxxpane = new EmptyComponent();
		dlxxpane.setLayout(null);

		// Grey hint drawn over the password field; the listeners below show it only while the
		// field is empty.
		mmts = new JCLabel();
		mmts.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		mmts.setForeground(Color.GRAY);
		mmts.setBounds(10, 46, 100, 15);
		dlxxpane.add(mmts);
		zhanghu = new JMapComboBox();
		zhanghu.setBounds(0, 5, 220, 28);
		dlxxpane.add(zhanghu);
		mima = new JCPasswordField();
		mima.setBounds(0, 39, 220, 27);
		mima.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				if ("".equals(mima.getText())) {
					mmts.setVisible(true);
				} else {
					mmts.setVisible(false);
				}
			}
		});
		// Caret updates hide the hint as soon as the field has text; this listener also restores
		// it when focus leaves an empty field.
		mima.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if ("".equals(mima.getText())) {
					mmts.setVisible(true);
				}
			}
		});
		dlxxpane.add(mima);
		// hqdtm and wjmm share the same spot; changeYh makes at most one of them visible, and both
		// start hidden.
		hqdtm = new JCButton();
		hqdtm.setBounds(210, 41, 70, 23);
		hqdtm.setActionCommand("LOGIN_BUT_DTM");
		hqdtm.addActionListener(loginMgr);
		hqdtm.setVisible(false);
		dlxxpane.add(hqdtm);
		wjmm = new JCButton("忘记密码了?");
		wjmm.setCursor(new Cursor(Cursor.HAND_CURSOR));
		wjmm.setImage(null);
		wjmm.setForeground(Color.BLUE);
		wjmm.setBounds(210, 41, 100, 23);
		wjmm.setActionCommand("LOGIN_BUT_WJMM");
		wjmm.addActionListener(loginMgr);
		wjmm.setVisible(false);
		dlxxpane.add(wjmm);

		// 选择cadl
		EmptyComponent cadlpane = new EmptyComponent();
		cadlpane.setLayout(null);

		JCLabel caxx = new JCLabel("<html>欢迎您使用广东省电子税务局税(费)客户端<br/>点击进入<br/></html>");
		caxx.setBounds(0, 5, dlpane.getWidth(), dlpane.getHeight());
		cadlpane.add(caxx);
		JCLabel downlb = new JCLabel("下载专区");
		downlb.setCursor(new Cursor(Cursor.HAND_CURSOR));
		downlb.setForeground(Color.BLUE);
		downlb.setBounds(50, 26, 50, 50);
		UIUtil.actionLabel(downlb, new AbstractAction() {
			private static final long serialVersionUID = -2208966550860437654L;

			public void actionPerformed(ActionEvent e) {
				try {
					 EtpUtil.openWebSite("http://www.gdltax.gov.cn/download/dzbsclient/download.html");
				} catch (Exception ex) {
					JCMessageBox box = JCMessageBox.createErrorMessageBox(
							frame, "错误", "打开网页出现异常，请稍候重试！");
					box.setDetailMess(ex + "");
					box.open();
				}

			}
		});
		cadlpane.add(downlb);
		// The cards are named mmdl and cadl; initLoginData shows one of them.
		dlpane.add(dlxxpane, "mmdl");
		dlpane.add(cadlpane, "cadl");
	}

	private void initLoginData() {
		List<NsrzhYhxx> yhxxs = etpApp.getYhxxs();
		usermap = new HashMap<String, NsrzhYhxx>();
		// With more than one account, the account whose email equals the value of system parameter
		// 004 (when that value contains @) is moved to the front of the list in place. For
		// example, [A, B, C] becomes [C, A, B] when C matches; the break stops the loop over the
		// list it has just changed.
		if (yhxxs.size() > 1) {
			XtcsVO cs = new XtcsVO();
			cs.setCsbm("004");
			cs.setXybz("1");
			cs = SpringBeanManager.yhsqService.queryXtcs(cs);
			if (StringUtils.isNotBlank(cs.getCsz())
					&& cs.getCsz().contains("@")) {
				for (NsrzhYhxx temp : yhxxs) {
					if (cs.getCsz().equals(temp.getEmail())) {
						yhxxs.remove(temp);
						yhxxs.add(0, temp);
						break;
					}
				}
			}
		}
		Vector<Map<String, String>> vector = new Vector<Map<String, String>>();
		for (int i = 0; i < yhxxs.size(); i++) {
			// Null emails become empty strings before they are used as keys, so usermap and the
			// combo box agree. A later account with the same email replaces the earlier one in
			// usermap, but both stay in the list. An account a@x with zzhbs 1 is shown as "a@x
			// （管理员）" while its key stays "a@x".
			yhxxs.get(i).setEmail(yhxxs.get(i).getEmail()==null?"":yhxxs.get(i).getEmail());
			usermap.put(yhxxs.get(i).getEmail(), yhxxs.get(i));
			 Map <String,String> map = new HashMap<String,String>();
				map.put(yhxxs.get(i).getEmail(), yhxxs.get(i).getEmail()
						+ (yhxxs.get(i).getZzhbs().equals("1") ? " （管理员）" : ""));
				vector.add(map);
		}
		zhanghu.updateData(vector);
		causermap = new HashMap<String, NsrzhYhxx>();
		for(NsrzhYhxx tmp:etpApp.getCaYhxxs()) {
			causermap.put(tmp.getEmail(), tmp);
		}
		// Requires at least one account, because index 0 supplies the name and number shown; '<'
		// becomes &lt; so a name like A<B renders as text inside the HTML label.
		nsrmc.setText("<html>" + yhxxs.get(0).getNsrmc().replaceAll("<", "&lt;")
				+ "</html>");
		// 税号为空时取当前用户的税号
		nsrbm.setText(StringUtils.isNotBlank(yhxxs.get(0).getNsrsbh_())?yhxxs.get(0).getNsrsbh_():CurrentUser.get_Nsrsbh());
		// The Swing Timer fires on the event thread every 3000 ms, and each tick starts a new
		// TestCA worker; the timer is not started here.
		caTimer = new Timer(3000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionevent) {
				// 在后台线程检测UKey状态
				new TestCA().execute();
			}
		});
		dlfs = yhxxs.get(0).getDlfs().trim();
		// A single account with dlfs 1 shows the welcome card and checks the key at once and then
		// on each timer tick, without calling changeYh. Any other case sets the mode through
		// changeYh and shows the password card.
		if (yhxxs.size() == 1 && "1".equals(dlfs)) {
			cardlayout.show(dlpane, "cadl");
			caTimer.start();
			new TestCA().execute();

		} else { 
			changeYh();
			cardlayout.show(dlpane, "mmdl");
		}
		// Registered only after the combo box is filled and the first mode is set, so events
		// raised during updateData never reach changeYh; choosing another account empties the
		// password first.
		zhanghu.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// The paired DESELECTED event is skipped.
				if(e.getStateChange() == ItemEvent.SELECTED) {
					mima.setText("");
					changeYh();
				}
			}
		});
	}

	/**
	 * Reads the selected key, looks up that account in usermap, and refreshes the name, the number
	 * and the controls for its dlfs. For 1 the login button is left as it is, because TestCA.done
	 * sets it after the key check. For values other than 0, 1 or 2, only the name and number
	 * change.
	 */
	private void changeYh() {
		String zh = zhanghu.getSelectedKey();
		dlfs = usermap.get(zh).getDlfs().trim();
		nsrmc.setText("<html>"
				+ usermap.get(zh).getNsrmc().replaceAll("<", "&lt;")
				+ "</html>");
		// 税号为空时取当前用户的税号
		nsrbm.setText(StringUtils.isNotBlank(usermap.get(zh).getNsrsbh_())?usermap.get(zh).getNsrsbh_():CurrentUser.get_Nsrsbh());
		if ("0".equals(dlfs)) {
			if (caTimer.isRunning()) {
				caTimer.stop();
			}
			mmts.setText("请输入登录密码");
			mima.setEnabled(true);
			cabz.setVisible(false);
			hqdtm.setVisible(false);
			wjmm.setVisible(true);
			dlbut.setEnabled(true);
		} else if ("1".equals(dlfs)) {
			mmts.setText("请输入登录密码");
			mima.setEnabled(true);
			cabz.setVisible(true);
			hqdtm.setVisible(false);
			wjmm.setVisible(true);
			if (!caTimer.isRunning()) {
				caTimer.start();
			}
		} else if ("2".equals(dlfs)) { 
			// 由用户来决定是否获取动态码
			if (caTimer.isRunning()) {
				caTimer.stop();
			}
			mmts.setText("请输入手机动态码");
			hqdtm.setText("获取动态码");
			// Drops any previously fetched code; the password field and login button are disabled,
			// and hqdtm is the only action shown.
			setSjdtm(null);
			mima.setEnabled(false);
			cabz.setVisible(false);
			wjmm.setVisible(false);
			hqdtm.setVisible(true);
			dlbut.setEnabled(false);
		}
	}

	/**
	 * Queries the key status off the event thread; Swing runs done on the event thread, where the
	 * result is applied to the widgets.
	 */
	class TestCA extends SwingWorker<Void,Void> { 
		protected Void doInBackground() throws Exception {
			try {
				// Only the key check runs on the worker thread; the widgets are updated in done().
				CurrentUser.setUsekey(NetCApkiHelper
						.testUKeyStatusFunction()); 
			} catch (Exception e) {
				// A failed check is logged and leaves the earlier usekey state, which done then
				// applies.
				e.printStackTrace();
				logger.info("类：com.mitetia.etp.ctp.gui.login.EtpLogin：定时检测智能办税终端证书："+e);
			}
			return null;
		}

		protected void done() {
			// Polling stops once a key is found; the timer restarts only when changeYh selects a
			// dlfs 1 account.
			if(CurrentUser.hasUsekey()) {
				caTimer.stop();
			}
			cabz.setEnabled(CurrentUser.hasUsekey());
			cabz.setText(cabz.isEnabled() ? "已连接" : "未连接");
			// In UKey mode login is enabled only while a key is connected; other modes keep the
			// button as changeYh set it.
			if (!"1".equals(dlfs)) {
				return;
			}
			dlbut.setEnabled(cabz.isEnabled());
			// Logs in by itself only when ksdl allows it and there is a single account; the
			// login action clears ksdl, so a later check does not log in again.
			if (ksdl && zhanghu.getItemCount() == 1) {		
				dlbut.doClick(); 
			}  
		}

		}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public TystLogin getFrame() {
		return frame;
	}

	public JMapComboBox getZhanghu() {
		return zhanghu;
	}

	public JCPasswordField getMima() {
		return mima;
	}

	public Map<String, NsrzhYhxx> getUsermap() {
		return usermap;
	}

	public Timer getCaTimer() {
		return caTimer;
	}

	public JCLabel getNsrbm() {
		return nsrbm;
	}

	public JCLabel getNsrmc() {
		return nsrmc;
	}

	public String getDlfs() {
		return dlfs;
	}

	public String getSjdtm() {
		return sjdtm;
	}

	public void setSjdtm(String sjdtm) {
		this.sjdtm = sjdtm;
	}

	public JCButton getDlbut() {
		return dlbut;
	}

	public JCButton getHqdtm() {
		return hqdtm;
	}

	public void setKsdl(boolean ksdl) {
		this.ksdl = ksdl;
	}

	public JCPasswordField getMima1() {
		return mima1;
	}

	public JCPasswordField getYzm() {
		return yzm;
	}


}
