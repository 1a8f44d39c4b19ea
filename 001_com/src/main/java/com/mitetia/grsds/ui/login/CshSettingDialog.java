/*
 * Runs a modal three-step setup wizard: network settings, then account and company details, then a
 * finish page. The left column's toggle buttons only mark the current step, and they are disabled.
 * Moving between steps goes through the bottom buttons, and one listener class handles them by
 * action command and by the btnIndex counter. Each step rebuilds the centre panel from scratch, so
 * field objects are replaced on every visit. The network step checks connectivity when it is built
 * and again on "test connection", and it enables or disables the proxy fields to match the outcome
 * and the chosen connection type.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.grsds.util.NetworkState;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPasswordField;
import craky.componentc.JCStringField;
import craky.componentc.JCTextField;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.UIResourceManager;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Every page is built by a method that creates new components and reassigns the matching fields,
 * so those fields always point to the widgets of the page built most recently.
 */
public class CshSettingDialog extends JCDialog {

	private static final long serialVersionUID = 1L;
	private final Logger logger = Logger.getLogger(CshSettingDialog.class);
	private GrsdsAPP grsdsApp;
	private JButtonMenu leftPane;
	private JPanel centerPane;//正文区域
	private JPanel bottomPane;//按钮区域
	private JPanel rightPane;
	private boolean castate = false;
    private javax.swing.Timer caTimer;
	/**
	 * Key of the broadband entry in dlfwqszData; celijie and the type-combo listener compare the
	 * selected key with it.
	 */
	private String wlsz1="宽带连接";
	/**
	 * Key of the proxy-server entry in dlfwqszData. It is the string "true", not the display text,
	 * so comparisons must use getSelectedKey.
	 */
	private String dlfqqszbzt ="true";
	private JCToggleButton[] csszButton;
	/**
	 * The four save* fields hold the proxy inputs while broadband is selected, so switching back
	 * to proxy can put them back. They are plain fields and are kept when initgzPane rebuilds the
	 * page.
	 */
	private String saveIp;
	private String savePort;
	private String saveUsername;
	private String savePassword;
	private JCButton sybbtn;//上一步按钮
	private JCButton xybbtn;//下一步按钮
	private JCButton qxbtn;//取消按钮
	private JCButton jszcbtn;//技术支持按钮
	private JCButton yjxfbtn;//一键修复按钮
	private JCButton wcbtn;//完成按钮
	private JCButton cslijiebut;//测试连接按钮
	/**
	 * Result of the last proxy connection test in celijie; true only when
	 * NetworkState.isConnect(map) succeeded with the entered proxy settings.
	 */
	private boolean dlfwqbz;
	
	private JCStringField nsrsbh_tf;
	private JCStringField nsrmc_tf;
	private JCStringField fddbr_tf;
	private JCStringField frzjhm_tf;
	private JCStringField usermc_tf;
	private JCStringField zjhm_tf;
	private JCStringField gddh_tf;
	private JCStringField sj_tf;
	private JCStringField email_tf;
	private JCStringField yb_tf;
	private JCStringField dz_tf;
	private JCPasswordField password_tf;
	private JCTextField wlxxsm;
	private JCStringField dlfwq_ip;
	private JCStringField dlfwq_dk;
	private JCStringField dlfwq_yhm;
	private JCStringField dlfwq_mm;
	private JMapComboBox zjlx_cb;
	private Vector<Object> zjlxData;
	private JMapComboBox cshlx_cb;//初始化类型
	private JMapComboBox dlfwqlx_cb;//网络设置里边的选择类型，分宽带连接和代理服务器
	
	private  Vector<Object> dlfwqszData;
	private Vector<Object> cshlxData;
	
	public static final String CSZNO="false";
	/**
	 * Used as the key of the user-password option in cshlxData, in the same way dlfqqszbzt keys
	 * the proxy option.
	 */
	public static final String CSZYES="true";
	/**
	 * Exactly three entries; their count sets the length of csszButton, and the code later uses
	 * indexes 0 to 2 directly.
	 */
	private String[] csszBtnNames = {"\u7F51\u7EDC\u53C2\u6570\u8BBE\u7F6E",
			"\u4F01\u4E1A\u8D26\u6237\u8BBE\u7F6E", "\u5B8C\u6210" };
	private EmptyComponent mainComponent;
	private EmptyComponent zzhComponent;
	/**
	 * Wizard position: 1 on the network page, 2 once the account page is shown. XYB on 1 moves to
	 * the account page, XYB on 2 moves to the finish page, and SYB only acts when it is 2.
	 */
	private int btnIndex = 1;
	JCLabel password;
	private LoadingWorker dlloading;//启动加载
	
	/**
	 * The dialog is document-modal and setVisible(true) runs last, so this constructor blocks
	 * until the dialog is disposed. Everything must be set up before that call.
	 */
	public CshSettingDialog(GrsdsAPP grsdsApp) {
		super(grsdsApp.getMainFrame(), "\u7CFB\u7EDF\u53C2\u6570\u8BBE\u7F6E",
				Dialog.ModalityType.DOCUMENT_MODAL);
		
		this.grsdsApp = grsdsApp;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);
		setSize(new Dimension(850, 450));
		setResizable(false);
		this.init();
		setLocationRelativeTo(getOwner());
		this.setBackgroundImage(UIResourceManager.getImageByName(
				"default_skin.png", true));
		// With a modal dialog this call does not return until dispose(), for example from the
		// cancel or finish buttons.
		this.setVisible(true);
	}

	/**
	 * initLeftPane must run before the csszButton lines below, because it is the method that
	 * creates the array.
	 */
	public void init() {
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		this.setBackground(Color.WHITE);
		initLeftPane();
		initRightPane();

		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.add(leftPane, BorderLayout.WEST);
		this.add(rightPane, BorderLayout.CENTER);		
		// All three menu buttons are disabled so the user cannot jump between steps; the click
		// handlers still call setSelected on them to show progress.
		csszButton[0].setEnabled(false);
		csszButton[1].setEnabled(false);
		csszButton[2].setEnabled(false);
	}

	/**
	 * 设置所有的信息到rightPane里面
	 */
	private void initRightPane() {
		rightPane = new JPanel();
		rightPane.setLayout(new BorderLayout());

		// Order matters: initBottomPane reads no state from the centre, but initCenterPane already
		// runs initgzPane, which performs a live connectivity check while the dialog is being
		// built.
		initCenterPane();
		initBottomPane();

		rightPane.add(centerPane, BorderLayout.CENTER);
		rightPane.add(bottomPane, BorderLayout.SOUTH);		
	}

	/**
	 * 设置正文区域的内容到centerPane里面
	 */
	private void initCenterPane() {
		centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBackground(Color.WHITE);
		centerPane.add(initgzPane());
	}

	/**
	 * 设置按钮区域的内容到bottomPane里面
	 */
	private void initBottomPane() {
		bottomPane = new JPanel();
		bottomPane.setLayout(new LineLayout(10, 150, 10, 0,20, 10, 10, 0));
		bottomPane.setBackground(Color.WHITE);

		// 上一步按钮
		sybbtn = new JCButton("上一步");
		// Starts disabled because the wizard opens on the first page; XYB enables it and
		// btndlfwqSearch_Click disables it again once btnIndex drops below 2.
		sybbtn.setEnabled(false);
		sybbtn.setPreferredSize(new Dimension(68, 23));
		sybbtn.setActionCommand("SYB");
		// Each button gets its own listener instance, but they share no state. The instances only
		// read the action command and the outer class's btnIndex.
		sybbtn.addActionListener(new ButtonButtonMenuAction());

		// 下一步按钮
		xybbtn = new JCButton("下一步");		
		xybbtn.setPreferredSize(new Dimension(68, 23));
		xybbtn.setActionCommand("XYB");
		xybbtn.addActionListener(new ButtonButtonMenuAction());

		// 取消按钮
		qxbtn = new JCButton("取消");	
		qxbtn.setPreferredSize(new Dimension(68, 23));
		qxbtn.setActionCommand("QX");
		qxbtn.addActionListener(new ButtonButtonMenuAction());

		// 技术支持按钮
		jszcbtn = new JCButton("技术支持");	
		jszcbtn.setPreferredSize(new Dimension(68, 23));
		jszcbtn.setActionCommand("JSZC");
		jszcbtn.addActionListener(new ButtonButtonMenuAction());

		// 一键修复按钮
		yjxfbtn = new JCButton("一键修复");		
		yjxfbtn.setPreferredSize(new Dimension(68, 23));
		yjxfbtn.setActionCommand("YJXF");
		yjxfbtn.addActionListener(new ButtonButtonMenuAction());

		// The same buttons are removed for good by btnwcSearch_Click, which replaces the whole
		// bottom pane's contents with the finish button.
		bottomPane.add(sybbtn,"Start");		
		bottomPane.add(xybbtn,"Start");
		bottomPane.add(qxbtn,"Start");
		bottomPane.add(jszcbtn,"Start");		
		bottomPane.add(yjxfbtn,"Start");
	}
	/**
	 * 网络设置里边选择网络设置类型的combox
	 */
	private void initdlfwqtype(){
		// Builds the two choices of the connection-type combo as single-entry maps: first
		// broadband, whose key and text are the same, then proxy, whose key is "true". It is
		// recreated on every call of initgzPane.
		dlfwqszData = new Vector<Object>();
		//宽带连接
		HashMap<String,String> kdlj = new HashMap<String, String>();
		kdlj.put("宽带连接","宽带连接");
		dlfwqszData.add(kdlj);
		//代理服务器
		HashMap<String,String> dlfwq = new HashMap<String, String>();
		dlfwq.put("true","代理服务器");
		dlfwqszData.add(dlfwq);
	}
	/**
	 * 宽带连接的验证连接
	 * */
	private boolean xyhznyz() {
		// A new NetworkState is made on every call, so each call performs a fresh check without
		// using a stored proxy setting.
		NetworkState networkState = new NetworkState();
		return networkState.isConnect();
	}
	/**
	 * Handler for the test-connection button. It runs exactly one of two branches, chosen by the
	 * selected key. Broadband tests the direct connection and opens the proxy inputs only on
	 * failure. Proxy first validates the inputs, then tests with them, and locks the inputs only
	 * on success.
	 */
	public void celijie() {
		// getSelectedKey is dereferenced here, so the combo must have a selection. Both entries
		// have non-null keys.
		if (dlfwqlx_cb.getSelectedKey().equals(wlsz1)) {
			String wlxx = "";
			if (xyhznyz()) {
				wlxx = "连接服务器成功，不需要设置代理服务器";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			} else {
				wlxx = "连接服务器不成功，用户需要设置代理服务器";
				dlfwqlx_cb.setSelectedValue(wlsz1);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			wlxxsm.setText(wlxx);
		    wlxxsm.setPreferredSize(new Dimension(400,50));
		    wlxxsm.setEditable(false);
		}
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) {
			String validateresult = yzwlcsxx();
			// Any non-empty message means validation failed. The error is shown and nothing is
			// sent to the network check.
			if (!"".equals(validateresult)) {
				// Marks the network step in the left menu, since the error concerns that page.
				csszButton[0].setSelected(true);
				JCMessageBox.createErrorMessageBox(this, getTitle(),
						validateresult).open();
				return;
			}
			// The keys use_agency, agency_ip, agency_port, agency_username and agency_password are
			// what this code passes to NetworkState.isConnect(map). use_agency carries the
			// selected key, which is "true" in this branch.
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("use_agency", dlfwqlx_cb.getSelectedKey());
			map.put("agency_ip", dlfwq_ip.getText());
			map.put("agency_port", dlfwq_dk.getText());
			map.put("agency_username", dlfwq_yhm.getText());
			map.put("agency_password", dlfwq_mm.getText());
			// The text is read from the fields as typed, without trimming. Only the IP and port
			// were checked by yzwlcsxx.
			dlfwqbz = new NetworkState().isConnect(map);
			String wlxx =	"";
			if (dlfwqbz) {
				wlxx = "连接服务器成功，代理服务器设置已经有效";
				dlfwqbz=true;
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			} else {
				dlfwqbz=false;
				wlxx ="连接服务器不成功，请重新设置代理服务器";
				dlfwqlx_cb.setSelectedValue(dlfqqszbzt);
				dlfwqlx_cb.setEnabled(true);
				dlfwq_ip.setEnabled(true);
				dlfwq_dk.setEnabled(true);
				dlfwq_yhm.setEnabled(true);
				dlfwq_mm.setEnabled(true);
			}
			wlxxsm.setText(wlxx);
		    wlxxsm.setPreferredSize(new Dimension(400,50));
		    wlxxsm.setEditable(false);
		}
	}
	
	/**
	 *  网络设置
	 * @return EmptyComponent
	 */
	private EmptyComponent initgzPane() {
		//初始化服务器类型
		initdlfwqtype();
		// Builds the network page. It has two fixed-position boxes, a connectivity message with
		// the test button and a four-row proxy form, and wires the type-combo listener. It checks
		// connectivity once while building, so each return to this page triggers a new check.
		EmptyComponent wljcqkComponent = new EmptyComponent();//网络检测
		EmptyComponent dlcsPanel = new EmptyComponent();//网络设置
		EmptyComponent wlcsallPanel = new EmptyComponent();//网络总配置		
		// A null layout means the two boxes keep the absolute bounds set below and do not resize
		// with the dialog.
		wlcsallPanel.setLayout(null);
		wlcsallPanel.add(wljcqkComponent);
		wlcsallPanel.add(dlcsPanel);
		wljcqkComponent.setBounds(41, 30, 620, 80);
		TitledBorder type = BorderFactory
				.createTitledBorder("\u7F51\u7EDC\u68C0\u6D4B\u60C5\u51B5\u8BF4\u660E");
		type.setTitleFont(UIUtil.getDefaultFont());
		wljcqkComponent.setBorder(type);
		dlcsPanel.setBounds(41, 114, 620, 180);		
		TitledBorder wlsz = BorderFactory
				.createTitledBorder("\u7F51\u7EDC\u8BBE\u7F6E");
		wlsz.setTitleFont(UIUtil.getDefaultFont());
		dlcsPanel.setBorder(wlsz);		
		Dimension ztbq = new Dimension(120, 25);//标签尺寸
		//网络检测
		wljcqkComponent.setLayout(new GridLayout(1, 0));
		JCLabel wlfirstRow = new JCLabel();
		wlfirstRow.setLayout(new LineLayout(0, 0, 10, 0));
		wlfirstRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel wlqk = new JCLabel("网络情况说明：");
		wlqk.setPreferredSize(ztbq);
		wlqk.setHorizontalAlignment(JCLabel.RIGHT);
		wlfirstRow.add(wlqk);
		wlxxsm = new JCTextField();		
		String wlxx = "";
		//网络设置
		dlcsPanel.setLayout(new GridLayout(4, 0));
		JCLabel dlfwqtypeRow = new JCLabel();
		dlfwqtypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqlx = new JCLabel("选择类型：");
		dlfwqlx.setPreferredSize(ztbq);
		dlfwqlx.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqtypeRow.add(dlfwqlx);
		dlfwqlx_cb = new JMapComboBox();
		dlfwqlx_cb.setPreferredSize(new Dimension(120,25));
		// The combo gets the list just rebuilt by initdlfwqtype at the start of this method.
		dlfwqlx_cb.updateData(dlfwqszData);		
		dlfwqtypeRow.add(dlfwqlx_cb);
		dlcsPanel.add(dlfwqtypeRow);
		//第二行
		JCLabel dlfwqtwoRow = new JCLabel();
		dlfwqtwoRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqtwoRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqip = new JCLabel("代理服务器IP：");
		dlfwqip.setPreferredSize(ztbq);
		dlfwqip.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqtwoRow.add(dlfwqip);
		dlfwq_ip = new JCStringField();
		dlfwq_ip.setPreferredSize(new Dimension(120,22));
		dlfwqtwoRow.add(dlfwq_ip);
		JCLabel dlfwqdk = new JCLabel("代理服务器端口：");
		dlfwqdk.setPreferredSize(ztbq);
		dlfwqdk.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqtwoRow.add(dlfwqdk);
		dlfwq_dk = new JCStringField();
		dlfwq_dk.setPreferredSize(new Dimension(120,22));
		dlfwqtwoRow.add(dlfwq_dk);
		dlcsPanel.add(dlfwqtwoRow);
		//第三行
		JCLabel dlfwqthreeRow = new JCLabel();
		dlfwqthreeRow.setLayout(new LineLayout(0, 0, 10, 0));
		dlfwqthreeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel dlfwqyhm = new JCLabel("代理服务器用户名：");
		dlfwqyhm.setPreferredSize(ztbq);
		dlfwqyhm.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqthreeRow.add(dlfwqyhm);
		dlfwq_yhm = new JCStringField();
		dlfwq_yhm.setPreferredSize(new Dimension(120,22));
		dlfwqthreeRow.add(dlfwq_yhm);
		JCLabel dlfwqmm = new JCLabel("代理服务器密码：");
		dlfwqmm.setPreferredSize(ztbq);
		dlfwqmm.setHorizontalAlignment(JCLabel.RIGHT);
		dlfwqthreeRow.add(dlfwqmm);
		dlfwq_mm = new JCStringField();
		dlfwq_mm.setPreferredSize(new Dimension(120,22));
		dlfwqthreeRow.add(dlfwq_mm);
		dlcsPanel.add(dlfwqthreeRow);
		// 离线登陆时不检测连接
		if (GrsdsCurrentUser.getSyfsBz() == 1) {
			wlxx = "您当前的登陆方式为离线登陆，没有与服务器建立连接。";
			dlfwq_ip.setEnabled(false);
			dlfwq_dk.setEnabled(false);
			dlfwq_yhm.setEnabled(false);
			dlfwq_mm.setEnabled(false);			
			
		} else {
			// A successful direct connection disables the proxy inputs. On failure they stay
			// enabled as created, so the user can type proxy settings.
			if (xyhznyz()) {
				wlxx = "连接服务器成功，用户不需要设置代理服务器";
				dlfwq_ip.setEnabled(false);
				dlfwq_dk.setEnabled(false);
				dlfwq_yhm.setEnabled(false);
				dlfwq_mm.setEnabled(false);
			} else {
				wlxx = "连接服务器不成功，用户需要重新设置代理服务器";
			}
		}
		wlxxsm.setText(wlxx);	    
	    wlxxsm.setPreferredSize(new Dimension(400,50));
	    wlxxsm.setEditable(false);
	    wlfirstRow.add(wlxxsm);
	    cslijiebut = new JCButton("测试连接");
	    cslijiebut.setPreferredSize(new Dimension(40,20));
	    wlfirstRow.add(cslijiebut);
	    cslijiebut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				celijie();
			}
		});
	    // This second setPreferredSize replaces the 40x20 set earlier, so the button is laid out
	    // at 80x30.
	    cslijiebut.setPreferredSize(new Dimension(80,30));
		wljcqkComponent.add(wlfirstRow);
		//宽带连接和代理服务器选择
		ItemListener itemListener =new ItemListener(){			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Combo boxes fire both a DESELECTED and a SELECTED event on a change. Filtering
				// to SELECTED makes the fields save or restore once, for the new choice.
				if(e.getStateChange()==ItemEvent.SELECTED ){  
		            Object obj = e.getSource();  
		            // 代理服务器类型  
		            if (obj == dlfwqlx_cb) {
		                String wllx = dlfwqlx_cb.getSelectedKey(); 
		                // Switching to broadband copies each proxy field into its save* field
		                // before clearing it. Reading after clearing would save an empty string.
		                if (wllx.equals(wlsz1)) {
		                	saveIp =dlfwq_ip.getText();
		                	dlfwq_ip.setText("");
		                	dlfwq_ip.setEnabled(false);
		                	dlfwq_dk.setEnabled(false);		
		                	savePort=dlfwq_dk.getText();
		                	dlfwq_dk.setText("");
		                	dlfwq_yhm.setEnabled(false);
		                	saveUsername = dlfwq_yhm.getText();
		                	dlfwq_yhm.setText("");
		                	dlfwq_mm.setEnabled(false);
		                	savePassword=dlfwq_mm.getText();
		                	dlfwq_mm.setText("");
						}
		                // Switching to proxy writes the saved values back. If broadband was never
		                // chosen in this dialog, the save* fields are still unassigned.
		                if (wllx.equals(dlfqqszbzt)) {
		                	dlfwq_ip.setEnabled(true);
		                	dlfwq_ip.setText(saveIp);
		                	dlfwq_dk.setEnabled(true);	
		                	dlfwq_dk.setText(savePort);
		                	dlfwq_yhm.setEnabled(true);
		                	dlfwq_yhm.setText(saveUsername);
		                	dlfwq_mm.setEnabled(true);
		                	dlfwq_mm.setText(savePassword);
						}
		            }  
		        }
			}			
		};
		dlfwqlx_cb.addItemListener(itemListener);		
		return wlcsallPanel;
	}

	/**
	 * 验证网络信息
	 * @return String
	 */
	private String yzwlcsxx() {
		// Returns "" when the proxy inputs are acceptable or broadband is selected, otherwise the
		// first error message found. It checks three things in order: IP present, IP format, port
		// present. The user name and password are not checked.
		String result = "";
		if (dlfwqlx_cb.getSelectedKey().equals(dlfqqszbzt)) { //判断是否选择了代理服务器
			if ("".equals(dlfwq_ip.getText().trim())) {
				result = "代理服务器的IP不能为空!";
				return result;
			}
			Pattern pattern = Pattern
					.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
			Matcher m = pattern.matcher(dlfwq_ip.getText().trim());
			if (!m.matches()) {
				result = "代理服务器的IP格式不对!";
				return result;
			}

			// The port is only checked for being non-empty. Its digits and range are not checked.
			if ("".equals(dlfwq_dk.getText().trim())) {
				result = "代理服务器的端口不能为空!";
				return result;
			}
		}
		return result;
	}
	
	/**
	 * 证件类型的初始化和选择
	 */
	private void initzjlxdata() {	
		// The first entry has key "" as a "please choose" placeholder. validateForm treats an
		// empty selected key as a missing ID type. The other keys run "1" to "9" and then "A".
		zjlxData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String,String>();
		map.put("", "请选择");
		zjlxData.add(map);
		HashMap<String, String> maphz = new HashMap<String,String>();
		maphz.put("1", "护照");
		zjlxData.add(maphz);
		HashMap<String, String> maptxz = new HashMap<String,String>();
		maptxz.put("2", "通行证");
		zjlxData.add(maptxz);
		HashMap<String, String> maphxz = new HashMap<String,String>();
		maphxz.put("3", "回乡证");
		zjlxData.add(maphxz);
		HashMap<String, String> maptbz = new HashMap<String,String>();
		maptbz.put("4", "台胞证");
		zjlxData.add(maptbz);
		HashMap<String, String> maplxz = new HashMap<String,String>();
		maplxz.put("5", "旅行证");
		zjlxData.add(maplxz);
		HashMap<String, String> mapsfz = new HashMap<String,String>();
		mapsfz.put("6", "身份证");
		zjlxData.add(mapsfz);
		HashMap<String, String> mapjgz = new HashMap<String,String>();
		mapjgz.put("7", "军官证");
		zjlxData.add(mapjgz);
		HashMap<String, String> mapxjz = new HashMap<String,String>();
		mapxjz.put("8", "学籍证");
		zjlxData.add(mapxjz);
		HashMap<String, String> mapqt = new HashMap<String,String>();
		mapqt.put("9", "其他");
		zjlxData.add(mapqt);
		HashMap<String, String> mapyjz = new HashMap<String,String>();
		mapyjz.put("A", "外国人永久居留证");	
		zjlxData.add(mapyjz);
	}
	/*
	* 初始化类型和初始化信息类型
	* */
	private void cshcstype() {
		// Two options for the initialisation type: the first is keyed by its own text, and the
		// second is keyed by CSZYES ("true").
		cshlxData = new Vector<Object>();
		HashMap<String, String> znbszdfs = new HashMap<String,String>();
		znbszdfs.put("智能办税终端方式","智能办税终端方式");
		cshlxData.add(znbszdfs);
		HashMap<String, String> yhmmfs = new HashMap<String,String>();
		yhmmfs.put(CSZYES,"用户密码方式");
		cshlxData.add(yhmmfs);
	}	

	/**
	 * Builds the account page fresh. A type box sits at the top, then the company box and the
	 * account box with fixed bounds, and Passcsh fills them. mainComponent and zzhComponent are
	 * reassigned on every call.
	 */
	private EmptyComponent initDialog() {
		//初始化初始化类型
		cshcstype();
		EmptyComponent typeComponent = new EmptyComponent();//初始化类型
		mainComponent = new EmptyComponent();//企业信息
		zzhComponent = new EmptyComponent();//账户信息
		EmptyComponent qyxxPanel = new EmptyComponent();
		// A null layout positions the three boxes by the setBounds values below, stacked at y 30,
		// 84 and 190.
		qyxxPanel.setLayout(null);
		qyxxPanel.add(typeComponent);
		qyxxPanel.add(mainComponent);
		qyxxPanel.add(zzhComponent);
		typeComponent.setBounds(10, 30 , 680, 55);
		TitledBorder type  = BorderFactory.createTitledBorder("用户初始化类型");
		type.setTitleFont(UIUtil.getDefaultFont());
        typeComponent.setBorder(type);
		mainComponent.setBounds(10, 84, 680, 100);
		TitledBorder tb =BorderFactory.createTitledBorder("企业信息");
		tb.setTitleFont(UIUtil.getDefaultFont());
		mainComponent.setBorder(tb);
		TitledBorder zzh = BorderFactory.createTitledBorder("账户信息");
		zzh.setTitleFont(UIUtil.getDefaultFont());
		zzhComponent.setBounds(10,190,680,194);
		zzhComponent.setBorder(zzh);
		Dimension ztbq = new Dimension(100,25);
		Dimension tfbq = new Dimension(170,25);
		//初始化类型的框框1
		typeComponent.setLayout(new GridLayout(1, 0));
		JCLabel zctypeRow = new JCLabel();
		zctypeRow.setLayout(new LineLayout(0, 0, 10, 0));
		zctypeRow.setBorder(new EmptyBorder(4, 4, 4, 4));
		JCLabel cshlx = new JCLabel(getName("初始化类型："));
		cshlx.setPreferredSize(ztbq);
		cshlx.setHorizontalAlignment(JCLabel.RIGHT);
		zctypeRow.add(cshlx);
		cshlx_cb = new JMapComboBox();
		cshlx_cb.setPreferredSize(tfbq);
		cshlx_cb.updateData(cshlxData);
		
		zctypeRow.add(cshlx_cb);		
		typeComponent.add(zctypeRow);
		mainComponent.setLayout(new GridLayout(2, 0));
		zzhComponent.setLayout(new GridLayout(5, 0));
		//初始化两个框框2，3
		Passcsh(zzhComponent, mainComponent);
		return qyxxPanel;
	}



	/**
	 * Fills the company box with taxpayer code, legal person, legal person's ID number and
	 * password, and fills the account box with email, user name, ID type and number, phone
	 * numbers, postcode and address. Every label goes through getName, so each carries the red
	 * required-field marker.
	 */
	private void Passcsh(EmptyComponent zzhComponent, EmptyComponent mainComponent) {
		// zjlxData must exist before zjlx_cb.updateData further down, so it is rebuilt here first.
		initzjlxdata();
		Dimension ztbq = new Dimension(100,25);
		Dimension tfbq = new Dimension(170,25);
		Dimension ssbq = new Dimension(80,25);//短textfield尺寸
		//初始化类型的企业信息
		JCLabel qyxxfirstRow = new JCLabel();
		qyxxfirstRow.setLayout(new LineLayout(0,0,10,0));
		qyxxfirstRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel nsrsbh = new JCLabel(getName("纳税人编码："));
		nsrsbh.setPreferredSize(ztbq);
		nsrsbh.setHorizontalAlignment(JCLabel.RIGHT);
		
		qyxxfirstRow.add(nsrsbh);
		nsrsbh_tf = new JCStringField();
		nsrsbh_tf.setPreferredSize(tfbq);
		qyxxfirstRow.add(nsrsbh_tf);
		JCLabel nsrmc = new JCLabel(getName("法人姓名："));
		nsrmc.setPreferredSize(ssbq);
		nsrmc.setHorizontalAlignment(JCLabel.RIGHT);
		qyxxfirstRow.add(nsrmc);
		fddbr_tf = new JCStringField();
		fddbr_tf.setPreferredSize(tfbq);		
		qyxxfirstRow.add(fddbr_tf);
		mainComponent.add(qyxxfirstRow);
		JCLabel qyxxsecondRow = new JCLabel();
		qyxxsecondRow.setLayout(new LineLayout(0,0,10,0));
		qyxxsecondRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel frhm = new JCLabel(getName("法人证件号码："));
		frhm.setPreferredSize(ztbq);
		frhm.setHorizontalAlignment(JCLabel.RIGHT);
		qyxxsecondRow.add(frhm);
		frzjhm_tf = new JCStringField();
		frzjhm_tf.setPreferredSize(tfbq);
		qyxxsecondRow.add(frzjhm_tf);
		// This label is stored in the package-visible password field, not in a local like its
		// neighbouring labels.
		password = new JCLabel(getName("密码："));		
		password.setPreferredSize(ssbq);
		password.setHorizontalAlignment(JCLabel.RIGHT);
		qyxxsecondRow.add(password);
		password_tf = new JCPasswordField();
		password_tf.setPreferredSize(tfbq);
		qyxxsecondRow.add(password_tf);
		JCLabel wxts = new JCLabel(getName("温馨提示："));
		wxts.setPreferredSize(ssbq);
		wxts.setHorizontalAlignment(JCLabel.RIGHT);
		qyxxsecondRow.add(wxts);
		// The button is added with a fixed 60x25 size and no listener attached.
		JCButton btnlj = new JCButton("验证用户");
		btnlj.setPreferredSize(new Dimension(60, 25));
		qyxxsecondRow.add(btnlj);
		mainComponent.add(qyxxsecondRow);
		//账户信息
		JCLabel zhxxfirstRow = new JCLabel();
		zhxxfirstRow.setLayout(new LineLayout(0,0,10,0));
		zhxxfirstRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel email = new JCLabel(getName("用户邮箱："));
		email.setPreferredSize(ztbq);
		email.setHorizontalAlignment(JCLabel.RIGHT);
		zhxxfirstRow.add(email);
		email_tf = new JCStringField();
		email_tf.setPreferredSize(tfbq);
		zhxxfirstRow.add(email_tf);
		JCLabel usermc = new JCLabel(getName("用户名称："));
		usermc.setPreferredSize(ssbq);
		usermc.setHorizontalAlignment(JCLabel.RIGHT);
		zhxxfirstRow.add(usermc);
		usermc_tf = new JCStringField();
		usermc_tf.setPreferredSize(tfbq);
		zhxxfirstRow.add(usermc_tf);
		
		zzhComponent.add(zhxxfirstRow);
		JCLabel zhxxsecondRow = new JCLabel();
		zhxxsecondRow.setLayout(new LineLayout(0,0,10,0));
		zhxxsecondRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel zjlx = new JCLabel(getName("证件类型："));
		zjlx.setPreferredSize(ztbq);
		zjlx.setHorizontalAlignment(JCLabel.RIGHT);
		zhxxsecondRow.add(zjlx);
		zjlx_cb = new JMapComboBox();
		zjlx_cb.setPreferredSize(tfbq);
		zjlx_cb.updateData(zjlxData);	
		zhxxsecondRow.add(zjlx_cb);
		JCLabel zjhm = new JCLabel(getName("证件号码："));
		zjhm.setPreferredSize(ssbq);
		zjhm.setHorizontalAlignment(JCLabel.RIGHT);
		zhxxsecondRow.add(zjhm);
		zjhm_tf = new JCStringField();
		zjhm_tf.setPreferredSize(tfbq);
		zhxxsecondRow.add(zjhm_tf);	

		zzhComponent.add(zhxxsecondRow);
		JCLabel zhxxthirdRow = new JCLabel();
		zhxxthirdRow.setLayout(new LineLayout(0,0,10,0));
		zhxxthirdRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel gddh = new JCLabel(getName("固定电话："));
		gddh.setPreferredSize(ztbq);
		gddh.setHorizontalAlignment(JCLabel.RIGHT);
		zhxxthirdRow.add(gddh);
		gddh_tf = new JCStringField();
		gddh_tf.setPreferredSize(tfbq);
		zhxxthirdRow.add(gddh_tf);
		JCLabel sj= new JCLabel(getName("手机："));
		sj.setPreferredSize(ssbq);
		sj.setHorizontalAlignment(JCLabel.RIGHT);
		zhxxthirdRow.add(sj);
		sj_tf= new JCStringField();
		sj_tf.setPreferredSize(tfbq);
		zhxxthirdRow.add(sj_tf);		
		zzhComponent.add(zhxxthirdRow);

		JCLabel forthRow = new JCLabel();
		forthRow.setLayout(new LineLayout(0,0,10,0));
		forthRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel yb = new JCLabel(getName("邮编："));
		yb.setPreferredSize(ztbq);
		yb.setHorizontalAlignment(JCLabel.RIGHT);
		forthRow.add(yb);
		yb_tf = new JCStringField();
		yb_tf.setPreferredSize(tfbq);
		forthRow.add(yb_tf);
		zzhComponent.add(forthRow);
		
		JCLabel fifthRow = new JCLabel();
		fifthRow.setLayout(new LineLayout(0,0,10,0));
		fifthRow.setBorder(new EmptyBorder(4,4,4,4));
		JCLabel dz = new JCLabel(getName("地址："));
		dz.setPreferredSize(ztbq);
		dz.setHorizontalAlignment(JCLabel.RIGHT);
		fifthRow.add(dz);
		dz_tf = new JCStringField();
		dz_tf.setPreferredSize(new Dimension(420,25));
		fifthRow.add(dz_tf);
		zzhComponent.add(fifthRow);
	}
	/**
	 * 输入错误提示框
	 * @param errmgs
	 */
	void errormessage(String errmgs) {
		// Shows an information box, not an error box, titled with the dialog title and holding the
		// given text.
		JCMessageBox
				.createInformationMessageBox(this, this.getTitle(), errmgs)
				.open();
	}

	/**
	 * Wraps a label in HTML with a red asterisk ahead of it. For example "邮编：" becomes <html><span
	 * …>*</span>&nbsp;邮编：</html>, which JLabel-based components render as styled text.
	 */
	private String getName(String name) {
		name = new StringBuilder(
				"<html><span style='color:red;font-size:12;'>*</span>&nbsp;")
				.append(name).append("</html>").toString();
		return name;
	}
	/**
	 * Same idea as getName, but it only enlarges the font. It is used for the finish page's
	 * message.
	 */
	private String getWcInfo(String wcinfo) {
		wcinfo = new StringBuilder(
				"<html><font size='5'>")
				.append(wcinfo).append("</font></html>").toString();
		return wcinfo;
	}
	/**
	 * 验证用户信息
	 * */
	private String validateForm() {
		// Returns "" when every account field is valid, otherwise the first failure. The order is:
		// user name, ID type, ID number (for the national ID type only), mobile, landline, email,
		// address, postcode. Each value is trimmed before it is checked.
		String result = "";
		if ("".equals(usermc_tf.getText().trim())) {
			result = "用户名称不能为空!";
			return result;
		}
		if ("".equals(usermc_tf.getText().trim())) {
			result = "用户名称不能为空!";
			return result;
		}
		// An empty key is the "please choose" placeholder from initzjlxdata.
		if ("".equals(zjlx_cb.getSelectedKey())) {
			result = "证件号码类型不能为空!";
			return result;
		} else {
			// The ID number format is only checked when the displayed text is the national ID
			// entry; other types accept any number, including an empty one.
			if (zjlx_cb.getSelectedValue().equals("身份证")) {
				Pattern pattern = Pattern
						.compile("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)");
				Matcher m = pattern.matcher(zjhm_tf.getText().trim());
				if (!m.matches()) {
					result = "居民身份证号码格式不对!";
					return result;
				}
			}
		}
		if ("".equals(sj_tf.getText().trim())) {
			result = "手机号码不能为空!";
			return result;
		}
		if (!"".equals(sj_tf.getText().trim())) {//不是空的结果
			// Eleven digits: 13 then any digit, 15 then any digit except 4, or 18 then any digit,
			// followed by eight more. So 13812345678 passes and 15412345678 fails. The comma
			// inside [^4,\D] is a literal and never matters for digits.
			Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
			Matcher m = p.matcher(sj_tf.getText().trim());
			if (!m.matches()) {
				result = "手机号码格式有误!";
				return result;
			}
		}
		
		if ("".equals(gddh_tf.getText().trim())) {
			result = "固定电话不能为空!";
			return result;
		}
		if (!"".equals(gddh_tf.getText().trim())) {//不是空的结果
			// Leading 0, two or three more area digits, an optional hyphen, then seven or eight
			// digits. For example 010-12345678 and 075512345678 pass.
			Pattern pattern = Pattern.compile("^0\\d{2,3}(\\-)?\\d{7,8}$"); 
			Matcher m = pattern.matcher(gddh_tf.getText().trim());
			if (!m.matches()) {
				result = "固定电话格式应为区号加电话号码格式!";
				return result;
			}
		}
		
		if ("".equals(email_tf.getText().trim())) {
			result ="邮箱地址不能为空!";
			return result;
		} 
		Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = pattern.matcher(email_tf.getText().trim());
		if (!m.matches()) {
			result ="邮箱地址格式有误!";
			return result;
		}
		
		if ("".equals(dz_tf.getText().trim())) {
			result = "通讯地址不能为空!";
			return result;
		}
		
		if ("".equals(yb_tf.getText().trim())) {
			result = "邮编不能为空!";
			return result;
		}
		// With matches(), exactly six digits not starting with 0. For example 100000 passes and
		// 010000 or 1000000 fail.
		Pattern pattern1 = Pattern.compile("[1-9]\\d{5}(?!\\d)");
		Matcher m1 = pattern1.matcher(yb_tf.getText().trim());
		if (!m1.matches()) {
			result = "邮编格式不正确!";
			return result;
		}
		return result;
	}

	private void initLeftPane() {
		// Builds the left step menu from three parallel arrays: names, icons and action commands.
		// The arrays must stay the same length as csszBtnNames.
		leftPane = new JButtonMenu();
		
		String[] icons = new String[] { "csh_1.png", "csh_2.png", "csh_3.png"};
		String[] actions = new String[] { "ETP_ETP_CSH-0",
				"ETP_ETP_CSH-1", "ETP_ETP_CSH-2"};
		// The array gets one slot per name, three in total, which matches the fixed indexes 0–2
		// used by init and the step methods.
		csszButton = new JCToggleButton[csszBtnNames.length];
		leftPane.setButtonMenuModel(csszButton, csszBtnNames, icons, null, actions);
	}
	/**
	 * The shared handler for every bottom button. Each command is tested in its own if, so one
	 * event can run at most the branch whose command it carries.
	 */
	class ButtonButtonMenuAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			if ("XYB".equals(cmd)) { 
				// Pressing next always enables previous, even when btnIndex then leads to the
				// finish page.
				sybbtn.setEnabled(true);
				if (btnIndex == 1) {
					btnqyxxSearch_Click();
				} else if (btnIndex == 2) {
					btnwcSearch_Click();
				}
			}
			// Previous only acts from the account page. On the finish page the bottom pane has
			// been replaced, so no previous button exists.
			if ("SYB".equals(cmd)) {
				if (btnIndex == 2) {
					btndlfwqSearch_Click();
				}
			}
			if ("QX".equals(cmd)) {
				btncanel_Click();
			}
			if ("JSZC".equals(cmd)) {
				
			}
			if ("YJXF".equals(cmd)) {
				
			}
			// Only the button built by wcbtnPane sends this command.
			if ("WC".equals(cmd)) {
				// 跳界面
				Thread thread = new Thread() {
					@Override
					public void run() {
						GrsdsCurrentUser.setDjxh("123456");
						new GrsdsAPP();
					}
				};
				thread.start();
				// Disposing closes the modal dialog and lets the blocked constructor return.
				btncanel_Click();
			}
			
		}
	}

	/**
	 * 点击网络设置时候激发的动作
	 */
	public void btndlfwqSearch_Click() {
		// Goes back to the network page by rebuilding it, which repeats the connectivity check and
		// creates new proxy fields. The saved proxy values in the save* fields are kept.
		centerPane.removeAll();
		centerPane.add(initgzPane());
		centerPane.validate();
		centerPane.repaint();
		csszButton[0].setSelected(true);
		// From 2 this gives 1, so the test below disables previous and the next XYB goes to the
		// account page again.
		btnIndex--;
		if (btnIndex < 2) {
			sybbtn.setEnabled(false);
		}
	}
	/**
	 * 点击企业信息时候激发的动作
	 */
	public void btnqyxxSearch_Click() {
		// Rebuilds the account page, so values typed on an earlier visit are not kept.
		centerPane.removeAll();
		centerPane.add(initDialog());
		centerPane.validate();
		centerPane.repaint();
		csszButton[1].setSelected(true);
		// From 1 this gives 2, so the next XYB goes to the finish page and SYB comes back here.
		btnIndex++;
	}

	/**
	 * 点击取消按钮 的时候激发的动作
	 */
	public void btncanel_Click() {
		// dispose() ends the modal loop, so the constructor that opened the dialog returns.
		this.dispose();
	}
	/**
	 * 点击完成信息时候激发的动作
	 */
	public void btnwcSearch_Click() {
		// btnIndex is not changed here; leaving it at 2 does no harm because the replaced bottom
		// pane has no previous or next buttons.
		bottomPane.removeAll();
		centerPane.removeAll();
		centerPane.add(wcCenterPane());// 换面板
		// The finish panel replaces the previous, next, cancel, support and repair buttons, so
		// from here the only way out is finish or closing the window.
		bottomPane.add(wcbtnPane());
		centerPane.validate();
		centerPane.repaint();
		bottomPane.validate();
		bottomPane.repaint();
		csszButton[2].setSelected(true);
				
	}
	/**
	 *  完成按钮来设置正文区域的内容到centerPane里面
	 */
	protected EmptyComponent wcCenterPane(){
		// Returns a null-layout panel with one titled box at fixed bounds holding a single centred
		// message label.
		EmptyComponent outer = new EmptyComponent();
		EmptyComponent wcCenterPane = new EmptyComponent();//完成
		wcCenterPane.setLayout(null);
		wcCenterPane.add(outer);
		outer.setBounds(41, 34, 620, 250);
		TitledBorder wc  = BorderFactory.createTitledBorder("完成");
		wc.setTitleFont(UIUtil.getDefaultFont());
		outer.setBorder(wc);
		outer.setLayout(null);
		JCLabel two =new JCLabel();
		outer.add(two);
		two.setText(getWcInfo("请您点击“完成”按钮保存所有配置信息。"));
		two.setBounds(150, 110, 400, 30);
		return wcCenterPane;
	}
	/**
	 *完成 按钮来设置按钮区域的内容到bottomPane里面
	 */
	protected EmptyComponent wcbtnPane(){
		EmptyComponent wcbtnPane = new EmptyComponent();
		// Same layout class as the original bottom pane, but with one button only.
		wcbtnPane.setLayout(new LineLayout(10, 150, 10, 0,100, 10, 10, 0));
		wcbtnPane.setBackground(Color.WHITE);

		//完成按钮
		wcbtn = new JCButton("完成");
		wcbtn.setPreferredSize(new Dimension(68, 23));
		// "WC" is the command that ButtonButtonMenuAction turns into launching the app and closing
		// this dialog.
		wcbtn.setActionCommand("WC");
		wcbtn.addActionListener(new ButtonButtonMenuAction());
		wcbtnPane.add(wcbtn,"Start");
		return wcbtnPane;
	}
}
