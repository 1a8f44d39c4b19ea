/*
 * Builds the Swing login panel of the desktop client. It has a login-type selector, two stacked
 * credential cards (offline and online) switched by a CardLayout, and a login button whose clicks
 * go to an EtpLoginMgr. The constructor builds every widget first, then picks the login type from
 * GrsdsCurrentUser's network state. Choosing a type runs change(), which shows the matching card
 * and stores the offline flag in GrsdsCurrentUser. Both account combo boxes are filled from
 * LoginDAO user records, with the admin account left out of the online list.
 */
package com.mitetia.grsds.ui.login;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.login.LoginDAO;
import com.mitetia.grsds.db.model.NsrzhYhxx;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCPasswordField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.commons.lang.StringUtils;

public class EtpLogin extends EmptyComponent implements ActionListener{
	
	private static final long serialVersionUID = 1050361906728151217L;
	
	private GrsdsAPP etpApp;
	/**
	 * Owning login window; it supplies the app reference and the root pane whose default button is
	 * set in initButtons.
	 */
	private TystLogin frame;
	/**
	 * Receives the login button's action events; it is created before initUI because initButtons
	 * registers it as the button's listener.
	 */
	private EtpLoginMgr loginMgr;

	private JCLabel dllx;
	private EmptyComponent lxdlxxpane;
	private EmptyComponent zxdlxxpane;
	private JCLabel nsrbm;
	private JCLabel nsrmc;
	private JCLabel mmts;
	private LoginComboBox zhanghu;
	private LoginComboBox nsrsbh_cbx;
	private JCPasswordField mima;
	private JCPasswordField nsrpwd_cbx;
	
	//登录按钮
    private JCButton dlbut;

    // 获取登录码
    private JCButton hqdtm;
    
    //登录类型
    private JMapComboBox dllx_box;
    
    // 用户名和名密码容器
 	private EmptyComponent YhmAndMm;
 	/**
 	 * Outer panel: the login-type line sits in its NORTH and the card holder YhmAndMm in its
 	 * CENTER.
 	 */
 	private EmptyComponent dlpane;
 	/**
 	 * Switches the cards inside YhmAndMm, registered under the names lxdl (offline) and zxdl
 	 * (online).
 	 */
 	private CardLayout cardlayout;
    
    private Map<String, NsrzhYhxx> usermap;
	private String dlfs;
	private String sjdtm;
	

	
    public EtpLogin(TystLogin frame){

        this.etpApp = frame.getEtpApp();
        this.frame = frame;

        // Null layout: children of this panel are placed only by their setBounds values, so the
        // BorderLayout constraint passed to add() in initUI does not position them.
        this.setLayout(null);
        
        // 登录控制器
  		loginMgr = new EtpLoginMgr(this);
  		
  		// Must run before the network-state check, since dllx_box is only created inside initUI,
  		// through initDlPane and initdlfsLine.
  		initUI();
  		
  		//网络状态为2时只允许离线登录
  		int state = GrsdsCurrentUser.getNetWorkState();
  		// Index 1 is the offline entry built in initdlfsLine; disabling the box keeps the user on
  		// it. Any other state starts on index 0, the online entry.
  		if(state == 2){
  			this.dllx_box.setSelectedIndex(1);
  			this.dllx_box.setEnabled(false);
  		}else{
  			this.dllx_box.setSelectedIndex(0);
  		}
  		
  	}
    
    
    private void initUI(){
    	
    	dlpane = new EmptyComponent();
    	dlpane.setLayout(new BorderLayout());
    	dlpane.setBounds(37, 20, 480, 400);
    	
    	//登录方式固定为0
    	String dlfs = "0";
    	if (!"".equals(dlfs) && dlfs != null) {
			if (dlfs.equals("0")) {
				initDlPane();
			}else if(dlfs.equals("1")){
			}
		}
    	
    	this.add(dlpane, BorderLayout.CENTER);

    	// The button's position comes from the setBounds call in initButtons, not from the
    	// constraint used when adding it.
    	initButtons();
    	
    	this.add(dlbut,BorderLayout.CENTER);
    	
    }
    
    
    /**
     * Both cards are added to YhmAndMm before initdlfsLine registers the listener that calls
     * change(). Until change() runs, CardLayout shows the first card added, the offline one.
     */
    private void initDlPane(){
    	YhmAndMm = new EmptyComponent();
		cardlayout = new CardLayout();
		YhmAndMm.setLayout(cardlayout);
		this.initlxdlxxpane();
		this.initzxdlxxpane();
		this.initdlfsLine();
		dlpane.add(YhmAndMm, BorderLayout.CENTER);
    }
    
    //登录方式 监听事件
 	public void actionPerformed(ActionEvent e) {
 		// Only dllx_box registers this panel as its action listener, so every event arriving here
 		// is a login-type change.
 		this.change();
 	}
 	
 	
 	/**
    * 登陆类型
    */
    public void initdlfsLine() {
        EmptyComponent dlfsLine = new EmptyComponent();
        dlfsLine.setLayout(new LineLayout(10, 25, 0, 0, 0, 10, 10, 0));
        dllx = new JCLabel("登录方式：");
        dllx.setPreferredSize(new Dimension(90, 27));
        dllx.setHorizontalAlignment(SwingConstants.RIGHT);

        dllx_box = new JMapComboBox();
        dllx_box.setPreferredSize(new Dimension(230, 27));
        
        // Each entry is a one-key map from an index to its label. The keys 0 and 1 match the index
        // that change() and the constructor test, with 1 meaning offline.
        Vector<Map<Integer,String>> yhlx_data = new Vector<Map<Integer,String>>();
        Map<Integer,String> zxdlmap = new HashMap<Integer,String>();
        Map<Integer,String> lxdlmap = new HashMap<Integer,String>();
        zxdlmap.put(0, "在线登录");
        yhlx_data.add(zxdlmap);
        lxdlmap.put(1, "离线登录");
        yhlx_data.add(lxdlmap);
        dllx_box.updateData(yhlx_data);
        
        dllx_box.addActionListener(this);
        
        dlfsLine.add(dllx, "Start");
        dlfsLine.add(dllx_box, "Start");
        dlpane.add(dlfsLine, BorderLayout.NORTH);
        
    }
    
    
    private void initButtons(){

    	dlbut = new JCButton(EtpUtil.getIcon("login/login.png"));
    	dlbut.setForeground(Color.WHITE);
    	dlbut.setImage(EtpUtil.getImage("login/blue_button.png"));
    	dlbut.setFocusImage(dlbut.getImage());
    	// With the parent's null layout, this rectangle alone fixes where the button appears.
    	dlbut.setBounds(185, 182, 145, 48);
    	// Clicks reach loginMgr carrying this command string.
    	dlbut.setActionCommand("LOGIN_BUT_DL");
    	dlbut.addActionListener(loginMgr);
    	dlbut.setEnabled(true);
    	// Under this Swing setting, a further click less than 1300 ms after the previous one fires
    	// no action, which damps repeated login attempts.
    	dlbut.setMultiClickThreshhold(1300);
		// Makes pressing Enter in the login window act as a click on this button.
		frame.getRootPane().setDefaultButton(dlbut);

    }
    
    public void change(){
  		// Index 1 selects offline; every other index, including -1 for no selection, falls to the
  		// online branch. Besides switching the card, the choice is stored globally in
  		// GrsdsCurrentUser as 1 or 0.
  		if (this.getDllx_box().getSelectedIndex() == 1) {//离线登录
  			GrsdsCurrentUser.setLxBz(1);
  			cardlayout.show(YhmAndMm, "lxdl");
  		} else {//在线登录 
  			GrsdsCurrentUser.setLxBz(0);
  			cardlayout.show(YhmAndMm, "zxdl");
  		}
  	}
	
	/**
  	 * 离线登录用户密码容器
  	 */
  	private void initlxdlxxpane() {
  		
  		//初始化底板
  		lxdlxxpane = new EmptyComponent();
  		lxdlxxpane.setSize(new Dimension(460, 120));
  		lxdlxxpane.setLayout(new BorderLayout());
  		
  		//用户名容器北
  		EmptyComponent userNameComp = new EmptyComponent();
  		userNameComp.setLayout(new BorderLayout());
  		
  		//用户名容器用户名
  		EmptyComponent userNameLine = new EmptyComponent();
  		userNameLine
  				.setLayout(new LineLayout(10, 25, 0, 20, 0, 10, 10, 0));
  		userNameLine.setSize(new Dimension(260, 27));
  		
  		//用户名容器符合
  		JCLabel username = new JCLabel("用户名：");
  		username.setPreferredSize(new Dimension(90, 27));
  		username.setHorizontalAlignment(SwingConstants.RIGHT);
  		userNameLine.add(username, "Start");

  		zhanghu = new LoginComboBox();
  		zhanghu.setEditable(true);
  		zhanghu.setPreferredSize(new Dimension(230, 27));
  		zhanghu.getEditor().getEditorComponent().addFocusListener(new FocusListener() {

  			public void focusLost(FocusEvent e) {
  	  			if ("".equals(nsrsbh_cbx.getEditText())) {
  	  			}
  	  			
  	  		}

  			public void focusGained(FocusEvent e) {

  			}

  		});
  		// The offline list is built with dlfs 1, so the admin account stays in it.
  		zhanghu.updateData(this.getYhxx(1));
  		userNameLine.add(zhanghu, "Start");
  		lxdlxxpane.add(userNameLine, BorderLayout.NORTH);

  		//用户密码容器北
  		EmptyComponent pwdComp = new EmptyComponent();
  		pwdComp.setLayout(new BorderLayout());
  		
  		//用户密码容器密码
  		EmptyComponent pwdLine = new EmptyComponent();
  		pwdLine.setLayout(new LineLayout(10, 25, 0, 10, 0, 10, 10, 0));
  		pwdLine.setSize(new Dimension(260, 27));
  		
  		//用户密码容器密码符号
  		JCLabel pwd = new JCLabel("密  码：");
  		pwd.setPreferredSize(new Dimension(90, 27));
  		pwd.setHorizontalAlignment(SwingConstants.RIGHT);
  		pwdLine.add(pwd, "Start");
  		
  		mima = new JCPasswordField();
  		mima.setPreferredSize(new Dimension(230, 27));
  		mima.addCaretListener(new CaretListener() {

  			public void caretUpdate(CaretEvent e) {
  				if ("".equals(mima.getText())) {
  				}
  			}
  			
  		});
  		pwdLine.add(mima);
  		
  		//密码提示，说明容器
  		EmptyComponent mmtsSmLine = new EmptyComponent();
  		mmtsSmLine.setLayout(null);
  		mmtsSmLine.setPreferredSize(new Dimension(300, 100));
  		
  		//密码提示，说明
  		mmts = new JCLabel();
  		// The HTML font tag makes this hint show in red, overriding the gray foreground set two
  		// lines below.
  		mmts.setText("<html><font color='red'>默认登录用户名为admin,对应的密码：888888</font></html>");
  		mmts.setBounds(60, 1, 300, 30);
  		mmts.setForeground(Color.GRAY);
  		mmtsSmLine.add(mmts);
  		
  		pwdComp.add(pwdLine,BorderLayout.NORTH);
  		pwdComp.add(mmtsSmLine,BorderLayout.CENTER);
  		lxdlxxpane.add(pwdComp,BorderLayout.CENTER);
  		
  		YhmAndMm.add("lxdl", lxdlxxpane);
  	}

  	/**
  	 * 在线登录用户密码容器
  	 */
  	private void initzxdlxxpane() {
  		
  		//初始化底板
  		zxdlxxpane = new EmptyComponent();
  		zxdlxxpane.setSize(new Dimension(460, 120));
  		zxdlxxpane.setLayout(new BorderLayout());
  		
  		//用户名容器北
  		EmptyComponent NsrsbhLine = new EmptyComponent();
  		NsrsbhLine.setLayout(new LineLayout(10, 25, 0, 20, 0, 10, 10, 0));
  		NsrsbhLine.setSize(new Dimension(260, 27));
  		JCLabel nsrsbh = new JCLabel("用户名：");
  		nsrsbh.setPreferredSize(new Dimension(90, 27));
  		nsrsbh.setHorizontalAlignment(SwingConstants.RIGHT);
  		NsrsbhLine.add(nsrsbh, "Start");
  		
  		nsrsbh_cbx = new LoginComboBox();
  		nsrsbh_cbx.setEditable(true);
  		nsrsbh_cbx.setPreferredSize(new Dimension(230, 27));
  		nsrsbh_cbx.getEditor().getEditorComponent().addFocusListener(new FocusListener() {

  			public void focusLost(FocusEvent e) {
  	  			if ("".equals(nsrsbh_cbx.getEditText())) {
  	  			}
  	  			
  	  		}

  			public void focusGained(FocusEvent e) {
  			}

  		});
  		// The online list is built with dlfs 0, so getYhxx drops the admin account here.
  		nsrsbh_cbx.updateData(this.getYhxx(0));
  		// Picking another account clears the password field, so a password typed for one account
  		// is not submitted with another. Deselection events are ignored.
  		nsrsbh_cbx.addItemListener(new ItemListener(){
  			public void itemStateChanged(ItemEvent e) {
  				if(e.getStateChange() == ItemEvent.SELECTED){
  					nsrpwd_cbx.setText("");
  				}
  			}
  		});
  		NsrsbhLine.add(nsrsbh_cbx, "Start");
  		zxdlxxpane.add(NsrsbhLine, BorderLayout.NORTH);

  		//用户密码容器北
  		EmptyComponent pwdComp = new EmptyComponent();
  		pwdComp.setLayout(new BorderLayout());
  		
  		//用户密码容器密码
  		EmptyComponent nsrmmLine = new EmptyComponent();
  		nsrmmLine.setLayout(new LineLayout(10, 25, 0, 10, 0, 10, 10, 0));
  		nsrmmLine.setSize(new Dimension(260, 27));
  		
  		//用户密码容器密码符号
  		JCLabel nsrpwd = new JCLabel("密  码：");
  		nsrpwd.setPreferredSize(new Dimension(90, 27));
  		nsrpwd.setHorizontalAlignment(SwingConstants.RIGHT);
  		nsrmmLine.add(nsrpwd, "Start");
  		
  		nsrpwd_cbx = new JCPasswordField();
  		nsrpwd_cbx.setPreferredSize(new Dimension(230, 27));
  		nsrpwd_cbx.addCaretListener(new CaretListener() {

  			public void caretUpdate(CaretEvent e) {
  			}
  			
  		});
  		nsrmmLine.add(nsrpwd_cbx);
  		
  		pwdComp.add(nsrmmLine,BorderLayout.NORTH);
  		
  		//密码提示，说明容器
  		EmptyComponent mmtsSmLine = new EmptyComponent();
  		mmtsSmLine.setLayout(null);
  		mmtsSmLine.setPreferredSize(new Dimension(300, 100));
  		
  		//密码提示，说明
  		JCLabel lb = new JCLabel("说明：1.可使用原网上办税系统用户名和密码直接登录");
  		// These are three gray lines at y 1, 15 and 30 inside a null-layout panel; the explanatory
  		// text is split by hand across separate labels.
  		lb.setBounds(60, 1, 300, 30);
  		lb.setForeground(Color.GRAY);
  		
  		JCLabel lb_21 = new JCLabel("         2.支持新登记纳税人使用纳税人识别号登录(密码");
  		lb_21.setBounds(60, 15, 300, 30);
  		lb_21.setForeground(Color.GRAY);
  		
  		JCLabel lb_3 = new JCLabel("         为开户时密码)");
  		lb_3.setBounds(60, 30, 300, 30);
  		lb_3.setForeground(Color.GRAY);
  		
  		mmtsSmLine.add(lb);
  		mmtsSmLine.add(lb_21);
  		mmtsSmLine.add(lb_3);
  		
  		pwdComp.add(mmtsSmLine,BorderLayout.CENTER);
  		zxdlxxpane.add(pwdComp, BorderLayout.CENTER);
  		
  		YhmAndMm.add("zxdl", zxdlxxpane);
  	} 
  	
  	
	/**
	 * Builds combo-box data of login names by querying LoginDAO with an empty NsrzhYhxx as
	 * criteria. It skips null records and blank names, and for dlfs 0 also skips the name admin.
	 * Each kept name becomes a one-entry map name to name, and duplicates stay as separate
	 * entries. Example: records admin and zhang give [{zhang=zhang}] for dlfs 0 and both maps for
	 * dlfs 1; a null or empty query result gives an empty vector.
	 */
	private Vector<Map<String, String>> getYhxx(int dlfs) {
  		Vector<Map<String, String>> vect = new Vector<Map<String, String>>();

  		NsrzhYhxx cxyh = new NsrzhYhxx();
  		List<NsrzhYhxx> yhs = LoginDAO.queryYhxx(cxyh);

  		if (yhs == null || yhs.isEmpty()) {
  			return vect;
  		}
  		for (NsrzhYhxx yh : yhs) {
  			if (yh == null || StringUtils.isEmpty(yh.getDlmc())) {
  				continue;
  			}
  			if(dlfs == 0){//在线登录不显示admin账户
  				if("admin".equals(yh.getDlmc())){
  					continue;
  				}
  			}
  			String dlmc = yh.getDlmc();
  			Map<String, String> map = new HashMap<String, String>();
  			map.put(dlmc, dlmc);
  			vect.add(map);
  		}
  		return vect;
  	} 
 
      

	public GrsdsAPP getEtpApp() {
		return etpApp;
	}

	public TystLogin getFrame() {
		return frame;
	}

	/**
	 * Account box of the offline card; getMima returns its password field.
	 */
	public LoginComboBox getZhanghu() {
		return zhanghu;
	}

	public JCPasswordField getMima() {
		return mima;
	}

	public Map<String, NsrzhYhxx> getUsermap() {
		return usermap;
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


	/**
	 * Returns the value last stored by setSjdtm, or null if it was never set.
	 */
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


	public JCLabel getDllx() {
		return dllx;
	}


	public void setDllx(JCLabel dllx) {
		this.dllx = dllx;
	}


	public JMapComboBox getDllx_box() {
		return dllx_box;
	}


	/**
	 * Only swaps the reference: the box already added to the panel stays on screen, while change()
	 * then reads the new box's index.
	 */
	public void setDllx_box(JMapComboBox dllx_box) {
		this.dllx_box = dllx_box;
	}


	/**
	 * Account box of the online card; nsrpwd_cbx, returned below, is its password field.
	 */
	public LoginComboBox getNsrsbh_cbx() {
		return nsrsbh_cbx;
	}


	public JCPasswordField getNsrpwd_cbx() {
		return nsrpwd_cbx;
	}


	public JCLabel getMmts() {
		return mmts;
	}
	
	
}
