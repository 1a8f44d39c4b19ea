/*
 * Builds a modal network-settings dialog with a left toggle-button menu and a center pane that is
 * swapped out on each menu choice. The first entry rebuilds the network panel, where a combo box
 * picks broadband, 3G or proxy. The third entry shows a CA certificate thumbprint. Construction
 * builds the panes and then runs celijie through a LoadingWorker to test the chosen connection.
 * The flags yzwlbs, dlfwqbz and netConn and the proxy fields are shared state: celijie, save,
 * netConnUtil, the 3G polling timer and the combo listener all read and rewrite them. save writes
 * proxy settings to the config only after a successful proxy check, and only when
 * CurrentUser.isNewVersion() is true.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.qyxx.util.StringUtil;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.login.CAListDialog;
import com.mitetia.etp.gui.login.tyst.TystConnImpl;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCStringField;
import craky.componentc.JCTextArea;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 服务器配置.
 * 
 */
public class WlszSettingDialog extends JCDialog {

	private static final long serialVersionUID = -5171427061113371808L;

	/**
	 * Per-instance logger; the 3G polling timer uses it to record exceptions.
	 */
	private final Logger logger =Logger.getLogger(WlszSettingDialog.class);

	private JButtonMenu leftPane;

	private JPanel centerPane;

	/**
	 * Filled by initLeftPane with one button per entry of csszBtnNames. Index 0 is selected again
	 * whenever proxy validation fails.
	 */
	private JCToggleButton[] csszButton; // 功能按钮

	final String sjfwqljname = "btnfwqlj_Click";

	final String sjfwqaddname = "btnfwqadd_Click";
	
	final String cgcsaddname = "btncgcsadd_Click";

	/**
	 * Each element is a single-entry map from selection key to display text. The order of elements
	 * is the order shown in the combo box.
	 */
	private Vector<Object> dlfwqszData; // 代理服务器配置类型
	
	/**
	 * Index i pairs with icons[i] and actions[i] in initLeftPane. The second entry is hidden
	 * there.
	 */
	private String[] csszBtnNames = { "网络参数设置", "常用参数设置" , "CA姆印获取" };// 工具按钮

	/**
	 * Its enabled flag doubles as the last key status seen by the timer, so text changes only when
	 * that status flips.
	 */
	private JCLabel cabz1; //CA图标
	
	/**
	 * At most one timer runs at a time, because wltimestart stops the previous one before creating
	 * a new one.
	 */
	private Timer wlTimer ;// 网络设置
	
	/**
	 * wlsz1, wlsz2 and dlfqqszbzt are the three combo keys. The proxy key "true" is also the value
	 * stored as use_agency.
	 */
	private String wlsz1 = "宽带连接";

	private String wlsz2 = "3g网络";

	private String dlfqqszbzt = "true";

	JCButton cslijiebut;

	JCButton wlbhbut;

	JCButton wlszsavebBut;

	/**
	 * Result of the last connectivity check. It is written by xyhznyz, celijie and save, and read
	 * by initgzPane to pick the initial selection.
	 */
	private boolean yzwlbs;// 验证网络 true:正确 false:不正确
	
	/**
	 * Set only by the proxy checks in celijie and save. initgzPane uses it when the panel is
	 * rebuilt.
	 */
	private boolean dlfwqbz;// 代理服务器 true:正确 false:不正确
	
	private JCTextArea wlxxsm ;//网络信息

	private JCStringField dlfwq_ip;// 代理服务器IP
	
	private JCStringField dlfwq_dk;// 代理服务器端口
	
	private JCStringField dlfwq_yhm;// 代理服务器用户名
	
	private JCStringField dlfwq_mm;// 代理服务器密码
	
	private JMapComboBox dlfwqlx_cb ;//代理服务器类型

	/**
	 * Flipped only by netConnUtil on success, and cleared by the timer when the key disappears.
	 */
	private boolean netConn = false;// 当前网络连接状态，默认false是未连接,true表示已连接

	/**
	 * Constructor.
	 * 
	 * @param window
	 */
	public WlszSettingDialog(Window window) {
		// The dialog is modal, so the setVisible(true) at the end blocks until the dialog closes.
		// init must come before jdtxs, because celijie reads dlfwqlx_cb, which only exists after
		// init's first menu click builds the network pane.
		super(window, "网络设置", Dialog.ModalityType.DOCUMENT_MODAL);
		setModal(true);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(850, 450));
		setResizable(false);
		init();
		jdtxs();
		setLocationRelativeTo(window);
		setVisible(true);
	}

	/**
	 * 代理服务器配置类型.
	 * 
	 * **/
	private void initdlfwqtype(){
		// Rebuilt on every initgzPane call. The insertion order fixes the combo order: broadband,
		// 3G, proxy.
		dlfwqszData = new Vector<Object>();
		HashMap<String, String> zclj = new HashMap<String, String>();
		zclj.put("宽带连接", "宽带连接");
		dlfwqszData.add(zclj);
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("3g网络", "3G网络");
		dlfwqszData.add(map);
		
		HashMap<String, String> mappass = new HashMap<String, String>();
		mappass.put("true", "代理服务器");
		dlfwqszData.add(mappass);
	}
	/**
	 * 验证网络信息是否有效.
	 * 
	 * **/
	private boolean xyhznyz(){
		// Stores the check result in yzwlbs as a side effect, so later panel rebuilds can see it.
		// The returned value always equals that flag.
		boolean result=false;
		CshUtil cshutil= new CshUtil();
		yzwlbs =cshutil.yzwlxx();
		if(yzwlbs){
			result =true;
		}else{
			result =false;
		}
		return result;
	}
	/**
	 * 测试连接等待时间.
	 * 
	 * **/
	public void jdtxs(){
		// The worker receives this dialog and the method name "celijie" as a string. That literal
		// must match the method name if either is changed.
		LoadingWorker loading = new LoadingWorker(this,this, "celijie");
		loading.setProcessInfo("系统正在测试服务是否可用，请稍等...");
		loading.execute();
	}
	
	/**
	 * 监听 3g 网络开始
	 * 
	 * **/
	private void wltimestart(){
		// Stopping the old timer keeps repeated 3G selections from stacking several pollers.
		if (wlTimer != null) {
			wlTimer.stop();
		}
		// Fires every 3000 ms, while 3G is selected, to poll whether the key device is present.
		wlTimer =new Timer(3000,new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Once the dialog is disposed, the timer stops itself on its next tick.
				if (!WlszSettingDialog.this.isDisplayable()) {
					((Timer) arg0.getSource()).stop();
					return;
				}
				try {
					String wllx=dlfwqlx_cb.getSelectedKey();
					// While 3G is not selected, each tick does nothing but keeps running.
					if(wllx.equals(wlsz2)){//3g网络验证
						// The key status is pushed into CurrentUser on every tick, so other code
						// sees the latest state.
						CurrentUser.setUsekey(NetCApkiHelper.testUKeyStatusFunction());
						if(CurrentUser.hasUsekey()){
							// The UI is updated only on transitions. For example, if the key is
							// found while the label is disabled, the label is enabled and the 3G
							// button is shown and enabled. A second tick with the key still
							// present changes nothing.
							if(!cabz1.isEnabled()){
								cabz1.setEnabled(true);
								cabz1.setText("智能办税终端已连接");
								wlbhbut.setVisible(true);
								wlbhbut.setEnabled(true);
							}
						}else{
							// On losing the key, the code assumes 3G has dropped. It clears
							// netConn and resets the dialog to the same "needs dialing" state that
							// a manual disconnect produces.
							if(cabz1.isEnabled()){
								cabz1.setEnabled(false);
								cabz1.setText("智能办税终端未连接");
								wlbhbut.setEnabled(false);
								netConn = false;//检测不到usekey默认断开3g网络
								wlbhbut.setText("3G连接");
								String wlxx="连接服务器不成功，用户需要3G拨号";
								dlfwqlx_cb.setSelectedValue(wlsz2);
								dlfwq_ip.setEnabled(false);
								dlfwq_dk.setEnabled(false);
								dlfwq_yhm.setEnabled(false);
								dlfwq_mm.setEnabled(false);
								wlxxsm.setText(wlxx);
								wlxxsm.setPreferredSize(new Dimension(400, 50));
								wlxxsm.setEditable(false);
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					logger.info("类：com.mitetia.etp.ctp.gui.setting.CshSettingDialog："+"方法wltimestart()："+e.getMessage());
				}
			}
		});
		wlTimer.start();
		
	}
	/**
	 * 断开/连接网络.
	 * 
	 * **/
	private void netConnUtil(){
		// Acts as a toggle: it dials when netConn is false and hangs up when it is true. The
		// button label is swapped to match each successful change.
		if (!netConn) {
			// A return code of 0 means connected. Any other code leaves netConn false and maps to
			// an error message.
			int cflag = TystConnImpl.netConnect(1, "", "");
			if (cflag == 0) {
				netConn = true;
				JCMessageBox.createInformationMessageBox(this, "提示",
						"3G网络连接成功！").open();
				wlbhbut.setText("3G断开");
			} else {
				String error = null;
				// Codes 2 and 1027 share one message. Any code not listed falls to the generic
				// failure text.
				switch (cflag) {
				case -3:
					error = "通讯设备检测失败，请电话联系服务专员10000000000，或去纳税服务大厅咨询处理，给您带来的不便敬请谅解！";
					break;
				case -2:
					error = "尚未检测到3G拨号设备，请稍等几秒再进行拨号。";
					break;
				case 1:
					error = "未打开3G端口，请联系客服人员。";
					break;
				case 2:
				case 1027:
					error = "未检测到UIM手机卡，请确认UIM手机卡是否插入。";
					break;
				default:
					error = "3G网络连接失败。";
				}
				JCMessageBox.createErrorMessageBox(this, "提示",
						error).open();
			}
			
		} else {
			// A successful disconnect resets the form exactly as the timer does on key loss: 3G
			// stays selected and the proxy fields are locked.
			boolean flag = TystConnImpl.netDisconnect();
			if (flag) {
				netConn = false;
				JCMessageBox.createInformationMessageBox(this, "提示",
						"3G网络断开成功！").open();
				wlbhbut.setText("3G连接");
				String wlxx = "连接服务器不成功，用户需要3G拨号";
				dlfwqlx_cb.setSelectedValue(wlsz2);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			} else {
				JCMessageBox.createErrorMessageBox(this, "提示",
						"3G网络断开失败！").open();
			}
		}
	}
	/**
	 * 测试连接调度.
	 * 
	 * **/
	public void celijie(){
		//宽带连接
		if(dlfwqlx_cb.getSelectedKey().equals(wlsz1)){
			// Broadband test. On success the proxy fields stay locked. On failure they are
			// unlocked so the user can enter a proxy while broadband remains selected.
			String wlxx ="";
			if(xyhznyz()){
				wlxx="连接服务器成功，代理服务器和3G网络不需要设置";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}else{
				wlxx="连接服务器不成功，请点击【一键修复】修复后重新点击【测试连接】,若仍测试连接不成功，使用代理网络用户或切换为3G网络";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			wlxxsm.setText(wlxx);
			wlxxsm.setPreferredSize(new Dimension(400, 50));
			wlxxsm.setEditable(false);
		}
		//3g网络
		if(dlfwqlx_cb.getSelectedKey().equals(wlsz2)){
			// The 3G test runs only after a successful dial; otherwise the user is asked to dial
			// first. The proxy fields stay locked in both outcomes.
			if(netConn){//3g网络验证
				String wlxx ="";
				if(xyhznyz()){
					wlxx="连接服务器成功，3G网络设置已经有效";
					dlfwqlx_cb.setSelectedValue(wlsz2);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
				}else{
					wlxx="连接服务器不成功，请点击【一键修复】修复后重新点击【测试连接】,若仍测试连接不成功,用户需要设置代理服务器或宽带连接";
					dlfwqlx_cb.setSelectedValue(wlsz2);
					dlfwq_ip.setEnabled(false);
					dlfwq_dk.setEnabled(false);
					dlfwq_yhm.setEnabled(false);
					dlfwq_mm.setEnabled(false);
				}
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
			}else{
				JCMessageBox.createInformationMessageBox(this, "提示",
						"请先拨号点击3G拨号按钮！").open();
			}
		}
		
		/*** 代理服务器 **/
		if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){
			
			// An empty string means the input is valid. On error the first menu button is
			// selected, the message is shown, and no connection test is made.
			String validateresult = yzwlcsxx();
			if (!"".equals(validateresult)) {
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, this.getTitle(),validateresult).open();
				return;
			}
			
			CshUtil cshutil= new CshUtil();
			// These map keys are the same property names that initgzPane loads and save writes.
			HashMap<String, String>map= new HashMap<String, String>();
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());
			// The proxy result updates both yzwlbs and dlfwqbz. The fields remain editable either
			// way, so the user can correct them.
			yzwlbs =cshutil.dlfwqyzwlxx(map);
			String wlxx ="";
			if(yzwlbs){
				wlxx="连接服务器成功，代理服务器设置已经有效";
				dlfwqbz =true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}else{
				dlfwqbz =false;
				wlxx="连接服务器不成功，请点击【一键修复】修复后重新点击【测试连接】,若仍测试连接不成功,用户需要设置代理服务或3G网络";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			wlxxsm.setText(wlxx);
			wlxxsm.setPreferredSize(new Dimension(400, 50));
			wlxxsm.setEditable(false);
		}
		
	}
	/**
	 * 网络参数设置.
	 */
	private EmptyComponent initgzPane() {
		// Runs each time menu entry 0 is chosen. It creates fresh components and reassigns the
		// field references, so values typed earlier are replaced with config values.
		initdlfwqtype(); //代理服务器类型
		EmptyComponent wlxxComponent = new EmptyComponent();// 网络信息
		EmptyComponent wlcsPanel = new EmptyComponent();
		EmptyComponent dl3gcsPanel = new EmptyComponent();// 3g拨号 参数
		EmptyComponent wlcsallPanel = new EmptyComponent();// 总参数
		// Null layout, so each child is positioned by the absolute setBounds calls below.
		wlcsallPanel.setLayout(null);
		wlcsallPanel.add(wlxxComponent);
		wlcsallPanel.add(dl3gcsPanel);
		wlcsallPanel.add(wlcsPanel);
		
		wlxxComponent.setBounds(41, 30, 620, 80);
		TitledBorder type = BorderFactory.createTitledBorder("网络检测情况说明");
		type.setTitleFont(UIUtil.getDefaultFont());
		wlxxComponent.setBorder(type);
		
		dl3gcsPanel.setBounds(41, 114, 620, 180);
		TitledBorder tb = BorderFactory.createTitledBorder("网络设置");
		tb.setTitleFont(UIUtil.getDefaultFont());
		dl3gcsPanel.setBorder(tb);
		
		Dimension ztbq = new Dimension(120, 25);
		
		wlxxComponent.setLayout(new GridLayout(1, 0));
		JCLabel wlfirstRow = new JCLabel();
		wlfirstRow.setLayout(new LineLayout(0, 0, 10, 0));
		wlfirstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel wlqk = new JCLabel("网络情况说明：");
		wlqk.setPreferredSize(ztbq);
		wlqk.setHorizontalAlignment(SwingConstants.RIGHT);
		wlfirstRow.add(wlqk);
		
		
		wlxxsm = new JCTextArea();
		wlxxsm.setLineWrap(true);
		
		
		String wlxx="";
		String dlzt="";
		String dlip="";
		String dlport="";
		String dluser="";
		String dlpass="";
		
		// Proxy values come from the config only for new versions. Otherwise they stay empty, and
		// the stored-proxy block near the end is skipped because "" never equals "true".
		if (CurrentUser.isNewVersion()) {
			dlzt = EtpApp.getCshxxconfig()
					.getProperty("use_agency");
			dlip = EtpApp.getCshxxconfig()
					.getProperty("agency_ip");
			dlport= EtpApp.getCshxxconfig()
			.getProperty("agency_port");
			dluser= EtpApp.getCshxxconfig()
			.getProperty("agency_username");
			dlpass= EtpApp.getCshxxconfig()
			.getProperty("agency_password");
		}
		
		dl3gcsPanel.setLayout(new GridLayout(4, 0));
		JCLabel dlfwqtypeRow = new JCLabel();
		dlfwqtypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqlx = new JCLabel("选择类型：");
		dlfwqlx.setPreferredSize(ztbq);
		dlfwqlx.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtypeRow.add(dlfwqlx);
		
		dlfwqlx_cb =new JMapComboBox();
		dlfwqlx_cb.setPreferredSize(new Dimension(120, 25));
		dlfwqlx_cb.updateData(dlfwqszData);
		dlfwqtypeRow.add(dlfwqlx_cb);
		
		// Hidden until 3G is chosen. The later setPreferredSize call overrides 40x20 with 80x30.
		wlbhbut = new JCButton("3G连接");
		wlbhbut.setVisible(false);
		wlbhbut.setPreferredSize(new Dimension(40, 20));
		dlfwqtypeRow.add(wlbhbut);
		wlbhbut.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				netConnUtil();
			}
		});
		wlbhbut.setPreferredSize(new Dimension(80, 30));
		
		wlxxComponent.add(wlfirstRow);
		// Starts disabled and hidden. Disabled is the "not connected" state that the timer
		// compares against.
		cabz1 =new JCLabel();
		cabz1.setIcon(EtpUtil.getIcon("login/ca_uk.png"));
		cabz1.setEnabled(false);
		cabz1.setText("智能办税终端未连接");
		cabz1.setPreferredSize(new Dimension(300, 25));
		cabz1.setVisible(false);
		dlfwqtypeRow.add(cabz1);
		dl3gcsPanel.add(dlfwqtypeRow);
		
		JCLabel dlfwqtwoRow = new JCLabel();
		dlfwqtwoRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtwoRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqip = new JCLabel("代理服务器IP：");
		dlfwqip.setPreferredSize(ztbq);
		dlfwqip.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqip);
		
		dlfwq_ip= new JCStringField();
		dlfwq_ip.setText(dlip);
		dlfwq_ip.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_ip);
		
		JCLabel dlfwqdk = new JCLabel("代理服务器端口：");
		dlfwqdk.setPreferredSize(ztbq);
		dlfwqdk.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqtwoRow.add(dlfwqdk);
		
		dlfwq_dk= new JCStringField();
		dlfwq_dk.setText(dlport);
		dlfwq_dk.setPreferredSize(new Dimension(120, 22));
		dlfwqtwoRow.add(dlfwq_dk);
		
		dl3gcsPanel.add(dlfwqtwoRow);
		
		
		JCLabel dlfwqthreeRow = new JCLabel();
		dlfwqthreeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqthreeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqyhm = new JCLabel("代理服务器用户名：");
		dlfwqyhm.setPreferredSize(ztbq);
		dlfwqyhm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqyhm);
		
		dlfwq_yhm= new JCStringField();
		dlfwq_yhm.setText(dluser);
		dlfwq_yhm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_yhm);
		
		JCLabel dlfwqmm = new JCLabel("代理服务器密码：");
		dlfwqmm.setPreferredSize(ztbq);
		dlfwqmm.setHorizontalAlignment(SwingConstants.RIGHT);
		dlfwqthreeRow.add(dlfwqmm);
		
		dlfwq_mm= new JCStringField();
		dlfwq_mm.setText(dlpass);
		dlfwq_mm.setPreferredSize(new Dimension(120, 22));
		dlfwqthreeRow.add(dlfwq_mm);
		
		dl3gcsPanel.add(dlfwqthreeRow);
		
		// The initial message depends on flags left from earlier runs, checked in order: netConn,
		// then dlfwqbz. On first construction all flags are false, so the last branch runs.
		if(netConn){
			this.wlbhbut.setVisible(true);
			this.cabz1.setVisible(true);
			wlxx="连接服务器不成功，请点击【一键修复】修复后重新点击【测试连接】,若仍测试连接不成功,用户需要设置代理服务或3G网络";
			wlbhbut.setText("3G连接");
		}else if(dlfwqbz){
			wlxx="连接服务器成功，代理服务器设置已经有效";
			wlbhbut.setVisible(false);
			this.cabz1.setVisible(false);
		}else{
			wlxx="连接服务器不成功，请点击【一键修复】修复后重新点击【测试连接】,若仍测试连接不成功,用户需要设置代理服务或3G网络";
			wlbhbut.setVisible(false);
			this.cabz1.setVisible(false);
		}
		
		wlxxsm.setText(wlxx);
		wlxxsm.setPreferredSize(new Dimension(100, 150));
		wlxxsm.setEditable(false);
		wlfirstRow.add(wlxxsm);

		cslijiebut = new JCButton("测试连接");
		cslijiebut.setPreferredSize(new Dimension(40, 20));
		wlfirstRow.add(cslijiebut);
		cslijiebut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jdtxs();
			}
		});
		cslijiebut.setPreferredSize(new Dimension(80, 30));
		wlxxComponent.add(wlfirstRow);
		
		// Later setSelectedValue calls override earlier ones. After a passed check, proxy beats
		// 3G, which beats broadband; for example, netConn and dlfwqbz both true gives proxy. After
		// a failed check, broadband is always chosen.
		if(yzwlbs){
			dlfwqlx_cb.setSelectedValue(wlsz1);
			if(netConn){
				dlfwqlx_cb.setSelectedValue(wlsz2);
			}
			if(dlfwqbz){
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
			}
		}else{
			dlfwqlx_cb.setSelectedValue(wlsz1);
		}
		// After a passed check, the proxy fields are editable only if the proxy was verified.
		// Otherwise they are editable only when proxy is the selected key.
		if(yzwlbs){ //网络配置正常
			dlfwq_ip.setEnabled(false);
			dlfwq_dk.setEnabled(false);
			dlfwq_yhm.setEnabled(false);
			dlfwq_mm.setEnabled(false);
			if(netConn){
				
			}
			if(dlfwqbz){
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
		}else{
			String wllx=dlfwqlx_cb.getSelectedKey();
			if(wllx.equals(wlsz1)){
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if(wllx.equals(wlsz2)){
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			}
			if(wllx.equals(dlfqqszbzt)){
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
		}
		// A stored use_agency of "true" forces the proxy selection. The last check decides whether
		// the fields are locked with a success message or unlocked with a failure message.
		if(dlzt.equals(dlfqqszbzt)){ //代理服务器
			if(yzwlbs){
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
				wlxx="连接服务器成功，代理服务器设置已经有效";
				wlxxsm.setText(wlxx);
			}else{//验证失败打开使用代理服务器
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
				wlxx="连接服务器不成功，代理服务器设置无效用户需要选择其他方式";
				wlxxsm.setText(wlxx);
			}
		}
		
		// Save, close and repair buttons are placed with absolute bounds on the null-layout panel.
		wlszsavebBut = new JCButton("保存");
		wlszsavebBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add( wlszsavebBut);
		wlszsavebBut.setBounds(120, 300, 69, 22);
		wlszsavebBut.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		
		JCButton wlszqxbBut = new JCButton("关闭");
		wlszqxbBut.setEnabled(true);
		wlszqxbBut.setPreferredSize(new Dimension(40, 20));
		wlcsallPanel.add( wlszqxbBut);
		wlszqxbBut.setBounds(250, 300, 69, 22);
		wlszqxbBut.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bunqx();
			}
		});
		
		JCButton yjjc = new JCButton("一键修复");
		yjjc.setPreferredSize(new Dimension(100, 32));
		yjjc.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			// Opens EtpZxkf with this dialog as owner and argument 1.
			new EtpZxkf( WlszSettingDialog.this,1);
			}
		});
		yjjc.setBounds(350, 300, 69, 22);
		wlcsallPanel.add(yjjc);
		
		// Reacts only to SELECTED events. Broadband and 3G clear all four proxy fields, so config
		// values loaded above are lost once the user switches away. 3G also shows the key label
		// and starts polling, and proxy unlocks the fields.
		ItemListener itemListener = new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(e.getStateChange()== ItemEvent.SELECTED){
					Object obj =e.getSource();
					if(obj==dlfwqlx_cb){
						String wllx=dlfwqlx_cb.getSelectedKey();
						if(wllx.equals(wlsz1)){//宽带连接
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(false);
							dlfwq_ip.setText("");
							dlfwq_dk.setText("");
							dlfwq_yhm.setText("");
							dlfwq_mm.setText("");
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							cabz1.setVisible(false);
						}
						if(wllx.equals(wlsz2)){//3G网络 
							wlbhbut.setVisible(true);
							dlfwq_ip.setEnabled(false);
							dlfwq_dk.setEnabled(false);
							dlfwq_yhm.setEnabled(false);
							dlfwq_mm.setEnabled(false);
							dlfwq_ip.setText("");
							dlfwq_dk.setText("");
							dlfwq_yhm.setText("");
							dlfwq_mm.setText("");
							cabz1.setVisible(true);
							// Each time 3G is chosen a new timer starts, which stops the earlier one first.
							wltimestart();
						}
						if(wllx.equals(dlfqqszbzt)){//代理服务器
							wlbhbut.setVisible(false);
							dlfwq_ip.setEnabled(true);
							dlfwq_dk.setEnabled(true);
							dlfwq_yhm.setEnabled(true);
							dlfwq_mm.setEnabled(true);
							cabz1.setVisible(false);
						}
					}
				}
			}  	         
		};  
		// Registered last, so the programmatic selections made above never trigger the
		// field-clearing logic.
		dlfwqlx_cb.addItemListener(itemListener);
		
		return wlcsallPanel ;
	}

	/**
	 * 取消按钮.
	 * **/
	private void bunqx(){
		// Disposing the dialog also ends 3G polling, since the timer checks isDisplayable on its
		// next tick.
		this.dispose();
	}
	
	
	/**
	 * 验证代理服务器配置信息.
	 * **/
	private String yzwlcsxx(){
		// Returns "" when the input is valid or when proxy is not selected. The IP is checked
		// before the port, both after trimming. Username and password are optional.
		String result ="";
		if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){//代理服务器
			if("".equals(dlfwq_ip.getText().trim())) {
				result="代理服务器的IP不能为空!";
			 return result;
			}
			if("".equals(dlfwq_dk.getText().trim())) {
				result="代理服务器的端口不能为空!";
				return result;
			}
		}
		return result;
	}
	
	/**
	 * 保存.
	 */
	public void save() {
		// Proxy path: validate, test the connection, and persist only if the test passes and
		// CurrentUser.isNewVersion() is true. A passed test on an old version updates the form but
		// writes nothing.
		if(dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)){ //代理服务器
			String validateresult = yzwlcsxx();
			if (!"".equals(validateresult)) {
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, this.getTitle(),validateresult).open();
				return;
			}
			CshUtil cshutil= new CshUtil();
			HashMap<String, String>map= new HashMap<String, String>();
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());
			// The same proxy map as in celijie. The result overwrites yzwlbs, so a later panel
			// rebuild reflects this save attempt.
			yzwlbs =cshutil.dlfwqyzwlxx(map);
			String wlxx ="";
			if(yzwlbs){//验证网络信息成功
				wlxx="连接服务器成功，代理服务器设置已经有效";
				dlfwqbz =true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
				if (CurrentUser.isNewVersion()) {
					EtpApp.getCshxxconfig().setPropertie("use_agency",dlfwqlx_cb.getSelectedKey());
					EtpApp.getCshxxconfig().setPropertie("agency_ip",dlfwq_ip.getText());
					EtpApp.getCshxxconfig().setPropertie("agency_port",dlfwq_dk.getText());
					EtpApp.getCshxxconfig().setPropertie("agency_username",StringUtil.toStr(dlfwq_yhm.getText()));
					EtpApp.getCshxxconfig().setPropertie("agency_password",StringUtil.toStr(dlfwq_mm.getText()));
					EtpApp.getCshxxconfig().saveConfig();
					JCMessageBox.createInformationMessageBox(this, this.getTitle(),"保存网络参数信息成功!").open();
				}
			}else{
				dlfwqbz =false;
				wlxx="连接服务器不成功，用户需要设置代理服务或3G网络";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				wlxxsm.setText(wlxx);
				wlxxsm.setPreferredSize(new Dimension(400, 50));
				wlxxsm.setEditable(false);
				JCMessageBox.createInformationMessageBox(this, this.getTitle(),"服务器连接不成功不能保存网络信息请先测试连接保证服务器连接成功!").open();
			}
		}else{//其他方式保存
			// For broadband or 3G, all five proxy properties are cleared to "". This means the
			// next panel load no longer forces the proxy selection.
			if (CurrentUser.isNewVersion()) {
				EtpApp.getCshxxconfig().setPropertie("use_agency","");
				EtpApp.getCshxxconfig().setPropertie("agency_ip","");
				EtpApp.getCshxxconfig().setPropertie("agency_port","");
				EtpApp.getCshxxconfig().setPropertie("agency_username","");
				EtpApp.getCshxxconfig().setPropertie("agency_password","");
				EtpApp.getCshxxconfig().saveConfig();
				JCMessageBox.createInformationMessageBox(this, this.getTitle(),"保存网络参数信息成功!").open();
			}	
		}
	}

	/**
	 * 初始化数据.
	 */
	public void init() {
		// centerPane must exist before initLeftPane, because that method clicks button 0, whose
		// listener fills centerPane.
		this.initFirstPane();
		this.initLeftPane();
		( (JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		add(leftPane, BorderLayout.WEST);
		add(centerPane, BorderLayout.CENTER);
	}

	private void initFirstPane() {
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
	}

	private void initLeftPane() {
		this.leftPane = new JButtonMenu();
		// icons and actions run parallel to csszBtnNames. Each action command "ETP_XTGL_CSSZ-n" is
		// split on "-" by ButtonMenuAction to find the entry index.
		String[] icons = {"xtsz_1.png","xtsz_2.png","xtsz_2.png"};
		String[] actions = {"ETP_XTGL_CSSZ-0","ETP_XTGL_CSSZ-1","ETP_XTGL_CSSZ-2"};
		csszButton = new JCToggleButton[csszBtnNames.length];
		this.leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons, new ButtonMenuAction(),actions);
		// The second entry is hidden, and clicking the first one builds the network pane before
		// the dialog is shown.
		csszButton[1].setVisible(false);
		csszButton[0].doClick();
	}
	

	/**
	 * The class ButtonMenuAction.
	 */
	class ButtonMenuAction implements ItemListener {

		/**
		 * Handles only SELECTED events. Index "0" rebuilds the network pane, "2" shows the CA
		 * pane, and "1" has no branch.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String[] cmd = ( (JCToggleButton) e.getSource()).getActionCommand()
						.split("-");
				if (cmd[0].equals("ETP_XTGL_CSSZ")) {
					if (cmd[1].equals("0")) {
						btndlfwqSearch_Click();
					}else if (cmd[1].equals("2")) {//cA姆印获取
						// Each visit builds a new CA pane, so the certificate is read again, and a
						// selection dialog may appear each time.
						centerPane.removeAll();
						centerPane.add(initCamy(WlszSettingDialog.this));
						centerPane.validate();
						centerPane.repaint();
					}
				}
			}
		}
	}
	
	/**
	 * Static, so it can build the CA thumbprint panel for any owner window. A blank result from
	 * getCazw is replaced with a message asking the user to insert the CA device and install its
	 * driver.
	 */
	public static EmptyComponent initCamy(Window jFrame){
		EmptyComponent panel = new EmptyComponent();
		panel.setLayout(new BorderLayout()); 
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		panel.setBounds(41, 30, 620, 80);
		JPanel topPanel = new JPanel(); 
		TitledBorder tb = BorderFactory.createTitledBorder("CA姆印信息");
		tb.setTitleFont(UIUtil.getDefaultFont());
		topPanel.setBorder(tb);
		topPanel.setLayout(new LineLayout());
		JCLabel textLabel = new JCLabel("CA姆印：");  
		topPanel.setBackground(Color.WHITE);
			topPanel.add(textLabel, "Start"); 
			panel.add(topPanel, BorderLayout.NORTH);
			
			final JTextArea CAjta = new JTextArea();  
			CAjta.setBackground(new Color(240, 240, 240));  
			CAjta.setPreferredSize(new Dimension(500, 20));
			topPanel.add(CAjta, "Start");  
			
			String ca_zw= getCazw(jFrame);
			if(StringUtils.isBlank(ca_zw)){
				ca_zw="CA姆印获取失败，请确认插入了CA终端，并安装CA驱动！";
			}

			CAjta.setText(ca_zw);
			CAjta.setEditable(false);
		return panel;
	}
	
	/**
	 * Reads the signing certificate list. With one certificate, key "0" is used. With several,
	 * CAListDialog lets the user pick one. The key is stored in CurrentUser before its thumbprint
	 * is fetched.
	 */
	public static String getCazw(Window jFrame){
		List<Map<String, String>> list = null;
		try {
			// If fetching the list throws, list is still null when either catch block runs, so the
			// method returns null.
			list = NetCApkiHelper.getSignX509CertificateList();
		} catch (Exception e1) {
			list = null;
			if (list != null && list.size() > 0) {
				String key = null;
				if (list.size() == 1) {
					key = "0";
				} else {
					CAListDialog calistDialog = new CAListDialog(jFrame);
					key = calistDialog.open();
				}
				CurrentUser.setEffectiveCACertID(key);
				try {
					return NetCApkiHelper.getCertThumbprint(key);
				} catch (Exception e11) {
					return null;
				}
			}
			return null;
		} catch (Throwable e) {
			if (list != null && list.size() > 0) {
				String key = null;
				if (list.size() == 1) {
					key = "0";
				} else {
					CAListDialog calistDialog = new CAListDialog(jFrame);
					key = calistDialog.open();
				}
				CurrentUser.setEffectiveCACertID(key);
				try {
					return NetCApkiHelper.getCertThumbprint(key);
				} catch (Exception e1) {
					return null;
				}
			}
			return null;
		}
		// An empty or null list returns null, as does a failure while reading the thumbprint.
		if (list != null && list.size() > 0) {
			String key = null;
			if (list.size() == 1) {
				key = "0";
			} else {
				CAListDialog calistDialog = new CAListDialog(jFrame);
				key = calistDialog.open();
			}
			CurrentUser.setEffectiveCACertID(key);
			try {
				return NetCApkiHelper.getCertThumbprint(key);
			} catch (Exception e1) {
				return null;
			}
		}
		return null;
	}

	
	
	/**
	 * Replaces the whole center pane with a newly built network panel. Its inputs are reloaded
	 * from the config and the shared flags.
	 */
	public void btndlfwqSearch_Click() {
		this.centerPane.removeAll();
		this.centerPane.add(initgzPane());
		this.centerPane.validate();
		this.centerPane.repaint();
	}
	
}
