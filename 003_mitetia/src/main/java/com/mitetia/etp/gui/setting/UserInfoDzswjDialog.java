/*
 * Lets a signed-in user choose whether to act for one of their bound companies or as themselves,
 * and then switches the session to that choice. The frame has three parts: a title bar with a
 * user-management popup and a close button, a two-column body (a searchable company list on the
 * left, real-name details or an apply button on the right), and two entry buttons along the
 * bottom. Every button and menu item sends an action-command string to the one actionPerformed.
 * The chosen company lives in CurrentUser's Bssfxz_Djxh and Bssfxz_Qybdid, which each list rebuild
 * resets to the first row. Server calls share one pattern: DES-encrypted JSON in the query string,
 * the reply lines joined and cleaned, Gson parsing, and success only when body.returncode is "1".
 * Whether bz is blank decides between exiting the JVM and disposing frames.
 */
package com.mitetia.etp.gui.setting;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DES;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.MainFrame;
import com.mitetia.etp.gui.login.EtpLoginFCA;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.qyfp.GrsfWbWebFrame;
import com.mitetia.etp.gui.widget.BackgroudImagePanle;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.google.gson.Gson;

import craky.componentc.CRootPaneUI;
import craky.componentc.JCButton;
import craky.componentc.JCCheckBoxMenuItem;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCMessageBox;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCRadioButtonMenuItem;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Extends JCFrame rather than a dialog and implements ActionListener, so every button and menu
 * item is routed through actionPerformed by command string. Constructing an instance also shows
 * it.
 */
public class UserInfoDzswjDialog extends JCFrame implements ActionListener {

	/**
	 * Selects which concrete menu-item class createMenuItem instantiates. Every call shown here
	 * passes MenuItem.
	 */
	private enum MenuItemType {

		MenuItem, RadioMenuItem, CheckBoxMenuItem
	}
	
	
	
	public static Logger logger = Logger.getLogger(UserInfoDzswjDialog.class);

	private static final long serialVersionUID = 1094038783889330088L;

	private final String TYST = "login/tyst/";

	private EtpApp etpApp;
	private BackgroudImagePanle centerPane;
	private JCButton btnClose;
	private JPanel nsrxxPanel;
	private JPanel zrrxxPanel;
	private JCTextField nsrmcJCTextField;
	private JCButton nsrDlJCButton;
	private JCButton zrrDlJCButton;
	private JCButton nsrcxJCButton;

	private EmptyComponent nsrxxComponent;
	private JPanel nsrxxArea;
	private JScrollPane nsrxxJScrollPane;
	private JCButton nsrBdJCButton;

	private JCButton zrrSmSQJCButton;
	/**
	 * Row labels from the latest repaint. The same array is handed to every row's mouse listener
	 * together with that row's own label.
	 */
	private JLabel[] nsrxxJLabels;
	/**
	 * Created by the NSR_LOGIN branch and later passed to InitOldUserInfo or InitNewUserInfo from
	 * chuShiHuaZhangHu, so that branch must run before chuShiHuaZhangHu.
	 */
	private LoadingWorker loading;
	
	/**
	 * Points to the most recently constructed dialog, because the constructor assigns it before
	 * building any UI. getUidd hands it to the LoadingWorker.
	 */
	private static UserInfoDzswjDialog uidd;
	
	/**
	 * Flag fixed at construction. When it is non-blank, closing only disposes, and the company and
	 * personal entry paths also tear down the main frame. When it is blank, closing ends the JVM.
	 */
	private String bz;
	/**
	 * Set only through setBz2. When both bz and bz2 are non-blank, the close button exits the JVM
	 * instead of disposing.
	 */
	private  String bz2;
	
	public static UserInfoDzswjDialog getUidd() {
		return uidd;
	}


	/**
	 * The company list currently on screen. It starts as the same object as
	 * CurrentUser.getNsrList() and is replaced by a filtered copy after a search. NSR_LOGIN
	 * refuses to proceed while it is null or empty.
	 */
	private  List<Map<String, Object>> datas;
	
	
	/**
	 * Used only on the blank-bz personal entry path, where its frame owns the personal web frame.
	 * It must be set through setPane before that path runs.
	 */
	private EtpLoginFCA pane;
	private MainFrame mainFrame;
	private  JCLabel titlePane;
	
	/**
	 * Shared by all instances. initBar fills it, getPopmenu replaces it with an empty menu, and
	 * YHXXGL shows whichever menu it holds at click time.
	 */
	private static JCPopupMenu popmenu;
	
	
	private JMenuBar bar;
	private JMenuItem zhxx;
	private JMenuItem smrz;
	private JMenuItem nsrsqsq;
	private JMenuItem xgmm;
	

	/**
	 * The web frame most recently opened by one of the command branches, kept in a static field.
	 */
	public static GrsfWbWebFrame wb;











	/**
	 * Assigns uidd and bz first, because the window listener and later commands read them. Then it
	 * removes the native decorations (the custom title bar supplies its own close button), builds
	 * the UI and shows the frame. Returning from the constructor therefore leaves a visible
	 * window.
	 */
	public UserInfoDzswjDialog(EtpApp etpApp,String bz) {
		this.etpApp = etpApp;
		uidd=this;
		this.bz=bz;
		this.setResizable(false);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);

		super.setTitle("广东省电子税务局税（费）客户端-办税身份选择窗口");
		super.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		super.setSize(new Dimension(700, 400));
		EtpUtil.setScreenCenter(this);
		// Effectively final copy so the anonymous listener can capture it. The listener always
		// sees the constructor argument, never a later value.
		String bzStr = bz;
		super.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				// Resets the pending choice to the active company, so closing without entering
				// keeps selection and session in agreement.
				CurrentUser.set_Bssfxz_Djxh(CurrentUser.get_Djxh());
				CurrentUser.set_Bssfxz_Qybdid(CurrentUser.get_Qybdid());
				// Non-blank bz only disposes this window. A blank bz ends the whole process.
				if(StringUtils.isNotBlank(bzStr)){
				UserInfoDzswjDialog.this.dispose();
				}else{
				System.exit(0);
				}
				
			}
		});

		// Adds the north, center and south parts in that order. The center needs nsrxxPanel, which
		// initNsrxxPanel creates before it calls repaint.
		initUI();
		super.setVisible(true);
	}

	private void initUI() {
		initTitlePanel();
		initUserInfoPanel();
		initButtonPanel();
	}



	/**
	 * Builds the blue title strip. The close button and the menu bar are placed at its end through
	 * LineLayout's "End" constraint.
	 */
	private void initTitlePanel() {
		titlePane = new  JCLabel();
		titlePane.setIcon(EtpUtil.getIcon("bssfxz/dt_title.png"));
		titlePane.setPreferredSize(new Dimension(700, 30));
		titlePane.setBackground(new Color(100, 149, 237));
		titlePane.setForeground(new Color(100, 149, 237));

		titlePane.setLayout(new LineLayout());
		// The label text exists only to become the tooltip. The loop below clears the text so the
		// button shows images only.
		btnClose = new JCButton("关闭");
		JCButton[] buttons = { btnClose };
		String[] normalNames = { "WindowCloseImage" };
		String[] rolloverNames = { "WindowCloseRolloverImage" };
		String[] pressedNames = { "WindowClosePressedImage" };

		// The three name arrays run parallel to buttons, so index i picks that button's normal,
		// rollover and pressed images from the UI resource manager.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setToolTipText(buttons[i].getText());
			buttons[i].setText(null);
			buttons[i].setFocusable(false);
			buttons[i].setFocusPainted(false);
			buttons[i].setImage(UIResourceManager.getImage(normalNames[i]));
			buttons[i].setRolloverImage(UIResourceManager
					.getImage(rolloverNames[i]));
			buttons[i].setPressedImage(UIResourceManager
					.getImage(pressedNames[i]));

			// Preferred size is the normal image's own width and height, so the button is exactly
			// as large as its artwork. A missing image would fail here.
			buttons[i].setPreferredSize(new Dimension(buttons[i].getImage()
					.getWidth(null), buttons[i].getImage().getHeight(null)));
		}
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same reset as windowClosing, so a cancelled choice never leaves a different
				// pending company.
				CurrentUser.set_Bssfxz_Djxh(CurrentUser.get_Djxh());
				CurrentUser.set_Bssfxz_Qybdid(CurrentUser.get_Qybdid());
				if(StringUtils.isNotBlank(bz)){
					// With both flags set the process exits. With only bz set the frame is
					// disposed and a WINDOW_CLOSING event is dispatched, which runs the window
					// listener (reset and dispose again).
					if(StringUtils.isNotBlank(bz2)){
						System.exit(0);
					}else{
						UserInfoDzswjDialog.this.dispose();
						dispatchEvent(new WindowEvent(UserInfoDzswjDialog.this, WindowEvent.WINDOW_CLOSING));
					}
			}else{
				System.exit(0);
			}
			}
		});
		
		btnClose.setBounds(675-13, -1, 38, 18); 
		
		bar = new JMenuBar();
		this.initBar();
		// The bar is added before the close button, so with the shared "End" constraint the two
		// end up side by side at the right.
		titlePane.add(bar, "End");
		titlePane.add(btnClose, "End");

		super.getContentPane().add(titlePane, BorderLayout.NORTH);

	
	
	}

	/**
	 * A CardLayout holding a single card named "label", placed over the background image. The
	 * inner panel splits the width evenly between company and personal columns through a one-row,
	 * two-column grid.
	 */
	private void initUserInfoPanel() {
		centerPane = new BackgroudImagePanle(EtpUtil.getImage("bssfxz/dt_grbg.png"));
		centerPane.setLayout(new CardLayout());
		JPanel userInfoJPanel = new ButtonPanel("userInfoJPanel");
		JPanel userInfoJPanel2 = new ButtonPanel("userInfoJPanel");
		userInfoJPanel2.setLayout(new GridLayout(1, 2));
		userInfoJPanel2.setPreferredSize(new Dimension(680, 310));
		userInfoJPanel2.add(initNsrxxPanel());
		userInfoJPanel2.add(initZrrxxPanel());
		userInfoJPanel.setBackground(new Color(238,248,255));
		userInfoJPanel.add(userInfoJPanel2, BorderLayout.CENTER);
		centerPane.add(userInfoJPanel, "label");
		
		super.getContentPane().add(centerPane, BorderLayout.CENTER); 
	}

	/**
	 * Builds the two bottom entry buttons with commands NSR_LOGIN and ZRR_LOGIN. The rollover
	 * image is the same as the normal one, so only press and focus change the look.
	 */
	private void initButtonPanel() {
		nsrDlJCButton = new JCButton();
		nsrDlJCButton.setImage(EtpUtil.getImage("bssfxz/dt_qyjrbtn.png"));
		nsrDlJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_qyjrbtn.png"));
		nsrDlJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_qyjrbtn_c.png"));
		nsrDlJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_qyjrbtn_h.png"));
		nsrDlJCButton.addActionListener(this);
		nsrDlJCButton.setActionCommand("NSR_LOGIN");
		nsrDlJCButton.setPreferredSize(new Dimension(100,30));
		
		zrrDlJCButton = new JCButton();
		zrrDlJCButton.setImage(EtpUtil.getImage("bssfxz/dt_grjrbtn.png"));
		zrrDlJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_grjrbtn.png"));
		zrrDlJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_grjrbtn_c.png"));
		zrrDlJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_grjrbtn_h.png"));
		zrrDlJCButton.addActionListener(this);
		zrrDlJCButton.setActionCommand("ZRR_LOGIN");
		zrrDlJCButton.setPreferredSize(new Dimension(100,30));
		
		// A plain JPanel uses FlowLayout, which centres the button in its 330-pixel-wide cell.
		JPanel nsrDlJPanel = new JPanel();
		nsrDlJPanel.setBackground(null);
		nsrDlJPanel.setOpaque(false);
		nsrDlJPanel.setPreferredSize(new Dimension(330,40));
		nsrDlJPanel.add(nsrDlJCButton, BorderLayout.CENTER);
		JPanel zrrDlJPanel = new JPanel();
		zrrDlJPanel.setOpaque(false);
		zrrDlJPanel.setPreferredSize(new Dimension(330,40));
		zrrDlJPanel.add(zrrDlJCButton, BorderLayout.CENTER);
		
		JPanel buttonPanel = new ButtonPanel("buttonJPanel");
		buttonPanel.add(nsrDlJPanel, BorderLayout.WEST);
		buttonPanel.add(zrrDlJPanel, BorderLayout.EAST);
		buttonPanel.setBackground(null);
		buttonPanel.setOpaque(false);
		buttonPanel.setPreferredSize(new Dimension(700,50));
		super.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Builds the company column. The panel keeps JPanel's FlowLayout, so children appear in the
	 * order they are added: title, search row, and then the list and bind button that repaint
	 * adds.
	 */
	private JPanel initNsrxxPanel() {
		nsrxxPanel = new JPanel();
		nsrxxPanel.setBackground(new Color(255, 255, 255));
		nsrxxPanel.setPreferredSize(new Dimension(340,310));
		nsrxxPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		
		JPanel titleJPanel = new TitleJPanel() ;
		titleJPanel.setPreferredSize(new Dimension(338, 30));
		titleJPanel.add(new JCLabel("企业办税"));
		nsrxxPanel.add(titleJPanel, BorderLayout.NORTH);
		
		JPanel cxArea = new JPanel(); 
		cxArea.setBackground(null);
	    JCLabel tipLb = new JCLabel("请选择企业");

		nsrmcJCTextField = new JCTextField();
		nsrmcJCTextField.setPreferredSize(new Dimension(160, 30));
		nsrmcJCTextField.setBorder(BorderFactory.createLineBorder(new Color(192, 192, 192)));
		nsrmcJCTextField.setBackground(new Color(255, 255, 255));
		
		nsrcxJCButton = new JCButton();
		nsrcxJCButton.setImage(EtpUtil.getImage("bssfxz/dt_cxbtn.png"));
		nsrcxJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_cxbtn.png"));
		nsrcxJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_cxbtn_c.png"));
		nsrcxJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_cxbtn_h.png"));
		nsrcxJCButton.addActionListener(this);
		// NSR_CX filters the list by the text typed into nsrmcJCTextField.
		nsrcxJCButton.setActionCommand("NSR_CX");
		nsrcxJCButton.setPreferredSize(new Dimension(60,26));
		
		cxArea.add(tipLb);
		cxArea.add(nsrmcJCTextField);
		cxArea.add(nsrcxJCButton);
	
		nsrxxPanel.add(cxArea, BorderLayout.CENTER);
		
		
		// datas becomes the same list object as CurrentUser's, not a copy. A null or empty list
		// gives repaint an empty list, which shows only the bind button.
		datas = CurrentUser.getNsrList();
		if(CurrentUser.getNsrList()!=null&&CurrentUser.getNsrList().size()>0){
			repaint(CurrentUser.getNsrList());
		}else{
			List<Map<String,Object>> nullList = new ArrayList<Map<String,Object>>();
			repaint(nullList);
		}
		return nsrxxPanel;
	}
	
 /**
  * Makes a label wrap at a fixed width. The text is wrapped in html tags so Swing renders it as
  * HTML, then an HTML view sized to that width reports how tall the wrapped text is. For example,
  * if the view's minimum Y span at width 280 is 34, the preferred size becomes 280 by 44. A width
  * of zero or less, or a null label, returns the label untouched.
  */
 public  JLabel createJLabelWithWrapWidth( int width,JLabel label ) {


    if( width > 0 && label != null ) {
        String text = label.getText();
        // Text that already starts with the html tag is left as is, so calling this twice does not
        // nest the tags.
        if( !text.startsWith( "<html>" ) ) {
            StringBuilder strBuilder = new StringBuilder( "<html>" );
            strBuilder.append( text );
            strBuilder.append( "</html>" );


            text = strBuilder.toString();
        }

      
        label.setText( text );
        // The view is built from the label's current text after setText, so the measurement
        // reflects the wrapped HTML.
        View labelView = BasicHTML.createHTMLView( label, label.getText() ); 
        // Only the width constrains the layout. The 100 height is just a starting size, and the Y
        // minimum span below gives the real wrapped height.
        labelView.setSize( width , 100f );

        label.setPreferredSize( new Dimension( width,
                ( int ) labelView.getMinimumSpan( View.Y_AXIS )+10 ) );    
    }
    return label;
}
	
	/**
	 * Builds the personal column. Details are shown only when yhxx is non-empty, yhxx contains the
	 * smxxid key and smzxx is non-empty. Every other case shows the ZRR_SMSQ apply button instead.
	 */
	private JPanel initZrrxxPanel() {
		zrrxxPanel = new JPanel();
		zrrxxPanel.setBackground(new Color(255, 255, 255));
		zrrxxPanel.setPreferredSize(new Dimension(340,310));
		zrrxxPanel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		
		JPanel titleJPanel = new TitleJPanel() ;
		titleJPanel.setPreferredSize(new Dimension(338, 30));
		titleJPanel.add(new JCLabel("个人办税"), BorderLayout.PAGE_START);
		zrrxxPanel.add(titleJPanel, BorderLayout.NORTH);
		
		if(CurrentUser.get_yhxx()!=null&&CurrentUser.get_yhxx().size()>0){
            if(CurrentUser.get_yhxx().containsKey("smxxid") && CurrentUser.get_smzxx().size()>0){
            	 
        		EmptyComponent zrrxxComponent = new EmptyComponent() ;
        		zrrxxComponent.setLayout(new LineLayout(15, 10, 0, LineLayout.VERTICAL));
                JCLabel zrrXm = new  JCLabel("用户姓名："+CurrentUser.get_smzxx().get("xm"));
        		// The numeric document-type code is turned into its display name. An unknown code
        		// produces an empty name after the prefix.
        		String zjlxmcStr = changeIntoZjlxmc(CurrentUser.get_smzxx().get("zjlx").toString());
                JCLabel zrrZjlx = new JCLabel("证件类型："+zjlxmcStr);
                JCLabel zrrZjhm = new JCLabel("证件号码："+CurrentUser.get_smzxx().get("zjhm"));
                // Keeps the first ten characters of the expiry timestamp, for example "2034-12-08
                // 00:00:00" becomes "2034-12-08". Values shorter than ten characters throw here.
                JCLabel zrrZjyxq= new JCLabel("证件有效期："+CurrentUser.get_smzxx().get("zjyxqz").toString().substring(0, 10));
                zrrxxComponent.add(zrrXm);
                zrrxxComponent.add(zrrZjlx);
                zrrxxComponent.add(zrrZjhm);
                zrrxxComponent.add(zrrZjyxq);
                zrrxxPanel.add(zrrxxComponent);
            }else{
            	zrrSmSQJCButton = new JCButton();
            	zrrSmSQJCButton.setImage(EtpUtil.getImage("bssfxz/dt_smzbtn.png"));
            	zrrSmSQJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_smzbtn.png"));
            	zrrSmSQJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_smzbtn_c.png"));
            	zrrSmSQJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_smzbtn_h.png"));
            	zrrSmSQJCButton.addActionListener(this);
            	zrrSmSQJCButton.setActionCommand("ZRR_SMSQ");
            	zrrSmSQJCButton.setPreferredSize(new Dimension(80,26));
            	zrrxxPanel.add(zrrSmSQJCButton, BorderLayout.CENTER);
            }
		
		}else{
        	zrrSmSQJCButton = new JCButton();
        	zrrSmSQJCButton.setImage(EtpUtil.getImage("bssfxz/dt_smzbtn.png"));
        	zrrSmSQJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_smzbtn.png"));
        	zrrSmSQJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_smzbtn_c.png"));
        	zrrSmSQJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_smzbtn_h.png"));
        	zrrSmSQJCButton.addActionListener(this);
        	zrrSmSQJCButton.setActionCommand("ZRR_SMSQ");
        	zrrSmSQJCButton.setPreferredSize(new Dimension(80,26));
        	zrrxxPanel.add(zrrSmSQJCButton, BorderLayout.CENTER);
		}
		
		return zrrxxPanel;
	}

	/**
	 * Rebuilds the company list from the given rows. It overloads Component.repaint by parameter
	 * and is unrelated to the painting method. The old scroll pane and bind button are removed
	 * first, so repeated calls never stack duplicates. nsrxxPanel must already exist, because it
	 * is used without a null check.
	 */
	private void repaint(List<Map<String,Object>> datas) {
		if (nsrxxComponent != null) {
			nsrxxComponent.removeAll();
			
		}
		if (nsrxxJScrollPane != null) {
			nsrxxJScrollPane.removeAll();
		}

		if (nsrxxPanel != null && nsrxxJScrollPane != null) {
			nsrxxPanel.remove(nsrxxJScrollPane);
		}

		if (nsrxxPanel != null && nsrBdJCButton != null) {
			nsrxxPanel.remove(nsrBdJCButton);
		}

		nsrxxPanel.setPreferredSize(new Dimension(340,310));
		
		nsrxxArea = new JPanel();
		nsrxxComponent = new EmptyComponent();
		nsrxxComponent.setLayout(new LineLayout(5, 10, 0, LineLayout.VERTICAL));

		
		if (datas != null && datas.size()>0) {
			// A fresh array for each rebuild. Each row's listener receives it while later slots
			// are still empty, but every slot is filled before the loop ends.
			nsrxxJLabels = new JLabel[datas.size()];
			for (int i = 0; i < datas.size(); i++) {
				String nsrmcStr = "";
				// Display name: a non-blank dsNsrmc wins, otherwise nsrmc. When dsNsrmc is absent,
				// nsrmc must be present or toString throws.
				if(datas.get(i).containsKey("dsNsrmc")){
					if(StringUtils.isNotBlank(datas.get(i).get("dsNsrmc").toString())){
						nsrmcStr = datas.get(i).get("dsNsrmc").toString();
					}else{
						if(datas.get(i).containsKey("nsrmc")){
							nsrmcStr= datas.get(i).get("nsrmc").toString();
						}
					}
				}else{
					nsrmcStr= datas.get(i).get("nsrmc").toString();
				}
				String djxhStr = "";
				// Registration number follows the same rule: a non-blank dszdjxh wins, otherwise
				// gszdjxh.
				if(datas.get(i).containsKey("dszdjxh")){
					if(StringUtils.isNotBlank(datas.get(i).get("dszdjxh").toString())){
						djxhStr = datas.get(i).get("dszdjxh").toString();
					}else{
						if(datas.get(i).containsKey("gszdjxh")){
						djxhStr = datas.get(i).get("gszdjxh").toString();
						}
					}
				}else{
					djxhStr = datas.get(i).get("gszdjxh").toString();
				}
				
				String qybdidStr = "";
				if(datas.get(i).containsKey("qybdid")){
					qybdidStr = datas.get(i).get("qybdid").toString();
				}
				String yhsfmcStr = "";
				if(datas.get(i).containsKey("yhsfmc")){
					yhsfmcStr = datas.get(i).get("yhsfmc").toString();
				}
				
				
				
				// Label text is the name, then the name and role inside full-width brackets. For
				// example, name A with role X gives "A（A-X）".
				String tipLb1Content = nsrmcStr+"（"+nsrmcStr+"-"+yhsfmcStr+"）";
				
				String sxqybz  = "";
				if(datas.get(i).containsKey("sxqybz")){
					sxqybz =	datas.get(i).get("sxqybz").toString();
				}
				String dsnsrsbh  = "";
				if(datas.get(i).containsKey("dsnsrsbh")){
					dsnsrsbh =	datas.get(i).get("dsnsrsbh").toString();
				}
				String gsnsrsbh  = "";
				if(datas.get(i).containsKey("gsnsrsbh")){
					gsnsrsbh =	datas.get(i).get("gsnsrsbh").toString();
				}
				
				// sxqybz picks a suffix. B always appends one. Y, S and K append theirs only when
				// exactly one of dsnsrsbh and gsnsrsbh is non-blank; when both or neither are set,
				// no suffix is added.
				if("B".equals(sxqybz)){
					tipLb1Content = tipLb1Content+"（社保单位）";
                }else if("Y".equals(sxqybz)){
                  	if(StringUtils.isNotBlank(dsnsrsbh)&&StringUtils.isBlank(gsnsrsbh)){
                  		tipLb1Content =tipLb1Content+"（单边户）";
                  	}else if(StringUtils.isBlank(dsnsrsbh)&&StringUtils.isNotBlank(gsnsrsbh)){
                  		tipLb1Content =tipLb1Content+"（单边户）";
                     }
                }else if("S".equals(sxqybz)){
                  	if(StringUtils.isNotBlank(dsnsrsbh)&&StringUtils.isBlank(gsnsrsbh)){
                  		tipLb1Content =tipLb1Content+"（受托方登记）";
                  	}else if(StringUtils.isBlank(dsnsrsbh)&&StringUtils.isNotBlank(gsnsrsbh)){
                  		tipLb1Content =tipLb1Content+"（受托方登记）";
                  	}
                }else if("K".equals(sxqybz)){
                  	if(StringUtils.isNotBlank(dsnsrsbh)&&StringUtils.isBlank(gsnsrsbh)){
                  		tipLb1Content =tipLb1Content+"（扣缴义务人）";
                  	}else if(StringUtils.isBlank(dsnsrsbh)&&StringUtils.isNotBlank(gsnsrsbh)){
                  		tipLb1Content =tipLb1Content+"（扣缴义务人）";
                  	}
                }
						
				
				
				
				
				JLabel jta = new JLabel();
				jta.setText(tipLb1Content);
				jta.setFont(EtpUtil.getEtpfont("微软雅黑", Font.BOLD, 12));
				// The 280 wrap width fits inside the 320-wide scroll pane, so no horizontal
				// scrolling is needed.
				jta = createJLabelWithWrapWidth(280, jta);
				jta.setOpaque(true);
				jta.setCursor(new Cursor(Cursor.HAND_CURSOR));
				jta.addMouseListener(	new NsrMouseAdapter(jta,nsrxxJLabels,djxhStr,qybdidStr));
				
				
				
				jta.setBackground(new Color(249,249,249));
				// The first row is highlighted and written into CurrentUser as the pending choice.
				// Every rebuild, including each search, therefore resets the choice to the first
				// visible row.
				if (i == 0){
						jta.setBackground(new Color(208,231,255));
						CurrentUser.set_Bssfxz_Djxh(djxhStr);
						CurrentUser.set_Bssfxz_Qybdid(qybdidStr);
					}
				nsrxxComponent.add(jta);
				nsrxxJLabels[i] = jta;
			}

			nsrxxArea.add(nsrxxComponent);
			nsrxxArea.setBackground(null);
			nsrxxArea.setOpaque(false);
			nsrxxArea.revalidate();
			nsrxxArea.setVisible(true);
			// The label area is wrapped in a 320 by 180 scroll pane with a transparent viewport,
			// so long lists scroll over the panel's white background.
			nsrxxJScrollPane = new JScrollPane(nsrxxArea);
			nsrxxJScrollPane.setPreferredSize(new Dimension(320,180));
			nsrxxJScrollPane.setBorder(null);
			nsrxxJScrollPane.setOpaque(false);
			nsrxxJScrollPane.getViewport().setOpaque(false);
			nsrxxJScrollPane.revalidate();
			nsrxxJScrollPane.setVisible(true);
			nsrxxPanel.add(nsrxxJScrollPane, BorderLayout.CENTER);
			nsrxxPanel.repaint();
			nsrxxPanel.revalidate();
			nsrxxPanel.setVisible(true);

			nsrBdJCButton = new JCButton();
			nsrBdJCButton.setImage(EtpUtil.getImage("bssfxz/dt_qybdbtn.png"));
			nsrBdJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_qybdbtn.png"));
			nsrBdJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_qybdbtn_c.png"));
			nsrBdJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_qybdbtn_h.png"));
			nsrBdJCButton.addActionListener(this);
			nsrBdJCButton.setActionCommand("NSR_BD");
			nsrBdJCButton.setPreferredSize(new Dimension(80,26));
			// With rows present, the bind button (command NSR_BD) goes after the list.
			nsrxxPanel.add(nsrBdJCButton, BorderLayout.SOUTH);
		} else {
			nsrxxPanel.repaint();
			nsrxxPanel.revalidate();
			nsrxxPanel.setVisible(true);

			// With no rows, only the bind button is added below the search row.
			nsrBdJCButton = new JCButton();
			nsrBdJCButton.setImage(EtpUtil.getImage("bssfxz/dt_qybdbtn.png"));
			nsrBdJCButton.setRolloverImage(EtpUtil.getImage("bssfxz/dt_qybdbtn.png"));
			nsrBdJCButton.setPressedImage(EtpUtil.getImage("bssfxz/dt_qybdbtn_c.png"));
			nsrBdJCButton.setFocusImage(EtpUtil.getImage("bssfxz/dt_qybdbtn_h.png"));
			nsrBdJCButton.addActionListener(this);
			nsrBdJCButton.setActionCommand("NSR_BD");
			nsrBdJCButton.setPreferredSize(new Dimension(80,26));
			nsrxxPanel.add(nsrBdJCButton, BorderLayout.CENTER);
		}
	}

	/**
	 * Dispatches every command string from this frame. The properties file is reloaded on each
	 * event, so edits to its URLs take effect without a restart.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();	
		Config config = new Config(EtpConst.CONFIG_DIR+ EtpConst.FILE_SEP	 + "smzyzconfig.properties");
		if ("NSR_LOGIN".equals(cmd)) {
            // Needs a pending registration number and a non-empty visible list. Otherwise it asks
            // the user to select a company if CurrentUser has any, and to bind one if it has none.
            if(StringUtils.isNotBlank(CurrentUser.get_Bssfxz_Djxh()) && datas!=null && datas.size()>0){
            	String qybdid = CurrentUser.get_Bssfxz_Qybdid();
            	boolean tybzFlag = false;
            	boolean dbhFlag = false;
            	String nsrztid = "";
            	// Walks the full CurrentUser list, not the filtered one, to find the entry whose
            	// qybdid matches the pending choice. Every entry checked before the match must
            	// contain qybdid.
            	if(CurrentUser.getNsrList().size()>0){
            		for(int i=0;i<CurrentUser.getNsrList().size();i++){
            			Map<String, Object> map = CurrentUser.getNsrList().get(i);
            			if(map.get("qybdid").equals(qybdid)){
            				// Missing dsNsrmc or dszdjxh keys, or both values blank, mark the
            				// entry as lacking local data. The loop then stops before any
            				// CurrentUser update, and a notice is shown below.
            				if((!map.containsKey("dsNsrmc")||!map.containsKey("dszdjxh"))||(StringUtils.isBlank(map.get("dsNsrmc").toString())&&StringUtils.isBlank(map.get("dszdjxh").toString()))){
            					dbhFlag = true;
            					break;
                			}
            				
                			// A tybz of "Y" records nsrztid for the later notice. The switch steps
                			// that follow still run before the notice and the return.
                			if (map.containsKey("tybz")&&StringUtils.isNotBlank(map.get("tybz").toString())&&"Y".equals(map.get("tybz"))) { 
                				nsrztid = map.get("nsrztid").toString();
    							tybzFlag = true;
                			} 
    						
                			
                			// User type is "01" for entries with sxqybz B and "00" for all others.
                			if(map.get("sxqybz")!=null&&"B".equals(map.get("sxqybz"))){
             					CurrentUser.set_yhlx("01");
             				 }else{
         					 	 CurrentUser.set_yhlx("00");
         				     }
                			
                			
							// With bz set, leftover messages are cleared and a missing yhsfdm
							// defaults to the role "办税员" with code "03". The identity document
							// comes from smzxx when it is non-empty and from yhxx otherwise, and
							// YhglBz is set to "1".
							if (StringUtils.isNotBlank(bz)) {
								EtpApp.QhsfClearMsg();
								
	             				 if(map.get("sxqybz")!=null&&"B".equals(map.get("sxqybz"))){
	             					 CurrentUser.set_yhlx("01");
	             				 }else{
	             					 CurrentUser.set_yhlx("00");
	             				 }
	             				 if(map.containsKey("yhsfdm")&&StringUtils.isNotBlank(map.get("yhsfdm").toString())){
									CurrentUser.set_Yhsfmc(map.get("yhsfmc").toString());
									CurrentUser.set_Yhsfdm(map.get("yhsfdm").toString());
	        					}else{
	        						CurrentUser.set_Yhsfmc("办税员");
	        						CurrentUser.set_Yhsfdm("03");
	        					}
								
								CurrentUser.set_Djxh(map.get("dszdjxh").toString());
								CurrentUser.set_DsdjXh(map.get("dszdjxh").toString());
								CurrentUser.set_Nsrmc(map.get("dsNsrmc").toString());		
								CurrentUser.set_Qybdid(map.get("qybdid").toString());
								CurrentUser.set_Zjjgbz(map.get("zjjgbz").toString());
								if(CurrentUser.get_smzxx().size()>0){
									CurrentUser.set_Zjlxbm(CurrentUser.get_smzxx().get("zjlx").toString());
									CurrentUser.set_Sfzmhm(CurrentUser.get_smzxx().get("zjhm").toString());
								}else{
									CurrentUser.set_Zjlxbm(CurrentUser.get_yhxx().get("zjlx").toString());
									CurrentUser.set_Sfzmhm(CurrentUser.get_yhxx().get("zjhm").toString());
								}
								
								CurrentUser.set_YhglBz("1");
								
	             		       
	             		       
							} else {
								// Without bz, the role fields are copied as they are, so the entry
								// must carry yhsfmc and yhsfdm.
								CurrentUser.set_Yhsfmc(map.get("yhsfmc").toString());
								CurrentUser.set_Yhsfdm(map.get("yhsfdm").toString());
								CurrentUser.set_Djxh(map.get("dszdjxh").toString());
								CurrentUser.set_DsdjXh(map.get("dszdjxh").toString());
								CurrentUser.set_Nsrmc(map.get("dsNsrmc").toString());
								CurrentUser.set_Qybdid(map.get("qybdid").toString());
								CurrentUser.set_Zjjgbz(map.get("zjjgbz").toString());
							}
							
							// A substring test on the joined code list. "03" is not found, so
							// permissions are fetched. "02" is found, so they are skipped. A blank
							// code is contained in any string, so it skips as well.
							if(!"01,02,04,05".contains(CurrentUser.get_Yhsfdm())){
		             			 if(map.containsKey("nsrmc")){
		             				getQysq(map.get("nsrmc").toString());
		             			 }else{
		             			    getQysq(map.get("dsNsrmc").toString());
		             			 }
		             			}
							
							// Tells the server about the new company identity. A failure there
							// shows its own message but does not stop the flow below.
							changeQySfSession(map.get("qybdid").toString());
							
							break;
                			
            			}
            		}
            		
            		// The reason for the deactivation is fetched by nsrztid and shown. When it is
            		// blank, a fixed notice is used instead, and the frame stays open.
            		if(tybzFlag){
            			String tyyy = EtpUtil.getDzswjTyyy(nsrztid);
            			if (StringUtils.isNotBlank(tyyy)) {  
            				tyyy = "该账号主体已被停用，具体描述如下：<br/>&nbsp;&nbsp;&nbsp;&nbsp;"+tyyy;
						}else {
							tyyy = "尊敬的纳税人，该账号主体已被停用，请联系主管税务机关！";
						}
            			JCMessageBox box = JCMessageBox.createInformationMessageBox(this,"温馨提示",tyyy);
            			// An optional skin image from Preferred_Skin becomes the message
            			// background. Skin_Mode defaults to SCALED, and a value that matches no
            			// ImageDisplayMode constant throws from valueOf.
            			String preferedskin=EtpApp.etpApp.getConfig().getProperty("Preferred_Skin", "");
            			if(!"".equals(preferedskin)){
            			 String path=EtpConst.SKIN_DIR+"/"+preferedskin+".png";
            			 Image image=new ImageIcon(path).getImage();
            			box.setBackgroundImage(image); 
            			}
            			box.setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(EtpApp.etpApp.getConfig().getProperty("Skin_Mode", "SCALED")));
            			box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
            			box.open();
            			return;
            		}
            		
            		if(dbhFlag){
            			JCMessageBox box = JCMessageBox.createInformationMessageBox(this,"温馨提示","系统初始时未找到该用户信息，请通过广东省电子税务局登录！");
            			String preferedskin=EtpApp.etpApp.getConfig().getProperty("Preferred_Skin", "");
            			if(!"".equals(preferedskin)){
            			 String path=EtpConst.SKIN_DIR+"/"+preferedskin+".png";
            			 Image image=new ImageIcon(path).getImage();
            			box.setBackgroundImage(image); 
            			}
            			box.setImageDisplayMode(CRootPaneUI.ImageDisplayMode.valueOf(EtpApp.etpApp.getConfig().getProperty("Skin_Mode", "SCALED")));
            			box.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
            			box.open();
            			return;
            		}
    				
					// Clears the initialised flag so that the next personal entry repeats the
					// hidden SSO connections before it opens any page.
					DriectConnectWb.setInitDzswj(false);
					// The worker gets this dialog twice along with the name of chuShiHuaZhangHu.
					// The heavy account set-up runs from there, not inline.
					loading = new LoadingWorker(getUidd(),this, "chuShiHuaZhangHu");
            	    loading.execute();  
        			
            	}
            }else if(CurrentUser.getNsrList()!=null&&CurrentUser.getNsrList().size()>0){
            	JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "请先选择企业！").open();
            }else{
        		JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "请先进行企业绑定！").open();
            }
            
		} else if ("ZRR_LOGIN".equals(cmd)) {
            // Personal entry needs the document number and type in smzxx. Both are cast to String,
            // so non-string values throw ClassCastException.
            if(StringUtils.isNotBlank((String)CurrentUser.get_smzxx().get("zjhm"))&&StringUtils.isNotBlank((String)CurrentUser.get_smzxx().get("zjlx"))){
            	// With bz set and an existing session id, the current session is logged out before
            	// switching.
            	if(StringUtils.isNotBlank(bz)&&StringUtils.isNotBlank(CurrentUser.get_Jsessionid())){
                EtpUtil.etax_logout(false);
            	}
                
                try {
                	// The request carries the SSO session id inside DES-encrypted JSON in the
                	// jsonStr parameter.
                	final String url =config.getProperty( "dzswjurl")+"/web-gddskhd/gddsYhglTxgz/changeGrSf.do?jsonStr="+new DES("DES_KEY_PLACEHOLDER").encrypt("{body:[{ssoSessionId:'"+CurrentUser.get_Jsessionid()+"'}]}");

                    String jsonString = "";	
			        StringBuilder jsonBuilder = new StringBuilder();
			        // The proxy is set through JVM-wide system properties, so it stays in force
			        // for every later HTTP call in the process.
			        if( EtpApp.getCshxxconfig().getProperty( "use_agency") != null&&"true".equals(EtpApp.getCshxxconfig().getProperty( "use_agency").trim())){
		        		System.setProperty("http.proxyHost" ,EtpApp.getCshxxconfig().getProperty( "agency_ip")); 
						System.setProperty("http.proxyPort",EtpApp.getCshxxconfig().getProperty( "agency_port"));
		        	}
					// This POST reply is not used. jsonString is overwritten by what the read loop
					// below collects from a second connection to the same URL.
					jsonString =EtpUtil.sendPost(url, null);
			        BufferedReader in = null;
			        if( url.startsWith( "https")){
			    		HttpsURLConnection conn = EtpUtil.httpsConnect(url, 15000, 60000);
			    		logger.debug(conn.getHeaderField("servesrid"));
			    		in = new BufferedReader( new InputStreamReader( conn.getInputStream()));
			    	} else {
			    		HttpURLConnection conn = EtpUtil.httpConnect(url, 15000, 60000);
			    		logger.debug(conn.getHeaderField("servesrid"));
			    	    in = new BufferedReader( new InputStreamReader( conn.getInputStream()));
			    	}
			        
			       
			        String inputLine = null;
			        while ((inputLine = in.readLine()) != null) {
			        	jsonBuilder.append(inputLine);
			        }
			        jsonString =new String( jsonBuilder);    
			       
		    	      jsonString = getCleanMessage(jsonString );
		    	     in.close();
				     
		   			// An empty reply, or the literal text null in any case, is treated as a failed
		   			// check.
		   			if(jsonString != null
		   					&& jsonString.length() != 0
		   					&& !jsonString.trim().toLowerCase().equals("null")) {
		   				Gson gson = new Gson();
		   				Map<String, Object> resultMap = gson.fromJson(jsonString,Map.class);
		   				// Here body is a JSON object holding returncode. In getQysq, body is an
		   				// array.
		   				if(resultMap.containsKey("body")){
		   					Map<String, Object> bodyMap = (Map<String, Object>) resultMap.get("body");
		   					if("1".equals(bodyMap.get("returncode"))){
		   					
		   							// With bz set, the personal web frame is built for the app and
		   							// made modal to the main frame. Otherwise it is built around
		   							// the login pane and made modal to that pane's frame.
		   							if(StringUtils.isNotBlank(bz)){
		    	   						wb = new GrsfWbWebFrame(etpApp,bz);
		    	   								
		   							}else{
		   								
		   								wb = new GrsfWbWebFrame(pane,etpApp);

		   							}
		   							if(StringUtils.isNotBlank(bz)){
			   							ModelUtil.newInstance().setModel(etpApp.getMainFrame(),wb);
			   						}else{
			   							ModelUtil.newInstance().setModel(getPane().getFrame(),wb);
			   						}
		   								
		   								// Only on the first entry since the flag was cleared, two
		   								// hidden frames call the SSO info page and then the
		   								// password page with the same TGC, with isEnd reset in
		   								// between. After that, the portal page is opened directly
		   								// in the static frame.
		   								if(!DriectConnectWb.isInitDzswj()){
		   									GrsfWbWebFrame wb = new GrsfWbWebFrame();
											wb.setVisible(false);
		   									String url1 = config.getProperty("dzswjurl")+"/sso/auth/getSsoLoginInfo.do?"+"DZSWJ_TGC="+CurrentUser.getDzswj_session();
		   									String url2 = CurrentUser.getLoginCheckUrl()+ "/security/nsr/modifyPwdPage.do?from=dzswj&DZSWJ_TGC="+ CurrentUser.getDzswj_session();
		   									
		   					   	            try {
											wb.connectNotShow( url1, "1");
		   									GrsfWbWebFrame.isEnd=false;
											GrsfWbWebFrame wb2 = new GrsfWbWebFrame();
											wb2.setVisible(false);
											wb2.connectNotShow(url2, "1");
										} catch (Exception e2) {
											e2.printStackTrace();
										}
		   									DriectConnectWb.setInitDzswj(true);
		   								}else{
		   									 String url1 = config.getProperty("dzswj2url")+"/xxmh/html/index.html?DZSWJ_TGC="+CurrentUser.getDzswj_session()+"&from=dzswj_khd";
					   					        wb.openDzswjWeb(url1);
		   								}
		   								// The selection frame always closes on success. With bz
		   								// set, the main frame is disposed too.
		   								dispose();
		   								if(StringUtils.isNotBlank(bz)){
		   								   etpApp.getMainFrame().dispose();
		   								   
		   								}
		   							
		   					}else{
		   						JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "个人身份切换失败,电子税务局系统校验异常").open();
		   						// The server's returnmessage is stored so that the exception
		   						// handler below can log it.
		   						CurrentUser.setErrorMsg(bodyMap.get("returnmessage").toString());
		   					}
		   				}
		   			}else{
		   				JCMessageBox.createInformationMessageBox(etpApp.getMainFrame(), "提醒", "个人身份切换失败,电子税务局校验异常！").open();
		   				
		   			}
		   	  

				} catch (Exception e1) {
		    	 		e1.printStackTrace();
		    	 		JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "个人身份切换失败！").open();
		    			 logger.error("电子税务局验证返回错误信息："+CurrentUser.getErrorMsg());
		        		logger.error("解析报错："+e1);
				}
		            }else{
		    			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "请先进行实名制信息绑定！").open();
		    		}
            
		} else if ("NSR_CX".equals(cmd)) {
			// Keeps the rows whose name plus role contains the search text. For example, searching
			// for "X" keeps a row named A with role X. The name here comes from dsNsrmc whenever
			// that key exists, even if blank, which differs from repaint's rule. With a null or
			// empty list nothing is redrawn.
			String nsrmc = nsrmcJCTextField.getText();
			if (StringUtils.isNotBlank(nsrmc)) {
				if(CurrentUser.getNsrList()!=null &&CurrentUser.getNsrList().size()>0){
				datas = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> nsr : CurrentUser.getNsrList()) {
					String yhsfmcStr = "";
					if(nsr.containsKey("yhsfmc")){
						yhsfmcStr = nsr.get("yhsfmc").toString();
					}
					String nsrmcStr = "";
					if(nsr.containsKey("dsNsrmc")){
						nsrmcStr = nsr.get("dsNsrmc").toString();
					}else{
						nsrmcStr = nsr.get("nsrmc").toString();
					}

					String tipLb1Content = nsrmcStr+yhsfmcStr;
					
					if (StringUtils.isNotBlank(nsrmc)&& tipLb1Content.contains(nsrmc)) {
						datas.add(nsr);
					}
				}
				// An empty result shows only the bind button and leaves datas empty. NSR_LOGIN
				// then asks the user to select a company.
				repaint(datas);
				}
			} else {
				// A blank search restores the full list by reference and reselects its first row.
				datas = CurrentUser.getNsrList();
				repaint(CurrentUser.getNsrList());
			}
		} else if ("NSR_BD".equals(cmd)) {
			// Opens the bind page as a relative path carrying the TGC, in an in-app dialog.
			String url = "/yhgl/service/um/user/bsqxList?cdId=92&gnDm=gndm-92&DZSWJ_TGC="+CurrentUser.getDzswj_session();
			new DzswjDialog(etpApp,null,"纳税人授权申请",url,true);

			
		} else if ("ZRR_SMSQ".equals(cmd)) {
			
            String urlBz = config.getProperty( "dzswjurl");
            // A dzswjurl containing "dstest" switches to the um/smz path with the final flag set
            // to true. Otherwise the smz path is used with false.
            if(StringUtils.isNotBlank(urlBz)&&urlBz.contains("dstest")){
                String url = "/yhgl/service/um/smz/index?DZSWJ_TGC="+CurrentUser.getDzswj_session();
                new DzswjDialog(etpApp,null,"实名制申请",url,true);
            }else{
            	String url = "/yhgl/service/smz/index?DZSWJ_TGC="+CurrentUser.getDzswj_session();
                new DzswjDialog(etpApp,null,"实名制申请",url,false);
			}

					
		}else if ("XGMM".equals(cmd)) {			
					// XGMM, ZHXX, SMRZ and NSRSQSQ each replace the static frame with one keyed by
					// a short name, then open a dzswj2url page with the TGC.
					wb = new GrsfWbWebFrame("wjmm");
	                String url1 = config.getProperty("dzswj2url")+"/yhgl/service/um/user/updatePassword?from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
		   			wb.openDzswjWeb(url1);		
		}else if ("ZHXX".equals(cmd)) {	
		 wb = new GrsfWbWebFrame("zhxx");
		 String url1 =config.getProperty("dzswj2url")+"/yhgl/service/um/user/edit?from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
				this.wb.openDzswjWeb(url1);					
		}else if ("SMRZ".equals(cmd)) {		
            String urlBz = config.getProperty( "dzswjurl");
            // The same test-host check as ZRR_SMSQ. The non-test branch builds its URL from
            // gsdzswjurl instead of dzswj2url.
            if(StringUtils.isNotBlank(urlBz)&&urlBz.contains("dstest")){
            	wb = new GrsfWbWebFrame("smrz");
            	String url1 =config.getProperty("dzswj2url")+"/yhgl/service/um/smz/index?from=dzswj&DZSWJ_TGC="+CurrentUser.getDzswj_session();
		   			wb.openDzswjWeb(url1);
            }else{
            	wb = new GrsfWbWebFrame("smrz");
                String url1 =config.getProperty("gsdzswjurl")+ "/yhgl/service/smz/index?from=dzswj&DZSWJ_TGC=" + CurrentUser.getDzswj_session();
		   		wb.openDzswjWeb(url1);
            }
		   			
		}else if ("NSRSQSQ".equals(cmd)) {	
				wb = new GrsfWbWebFrame("nsrsqsq");
                String url1 =config.getProperty("dzswj2url")+ "/yhgl/service/um/user/bsqxList?from=dzswj&DZSWJ_TGC=" + CurrentUser.getDzswj_session();               
                wb.openDzswjWeb(url1);           		
		}else if ("YHXXGL".equals(cmd)) {	
			// Shows the shared popup just under the clicked button, two pixels left of and above
			// its bottom-left corner.
			JCButton source = (JCButton)e.getSource();
			popmenu.show(source, -2, source.getHeight()-2);				
		}
	}
	
	
	   /**
	    * Prints a string length and the ten-character date cut that initZrrxxPanel uses for expiry
	    * dates.
	    */
	   public static void main(String[] args) {
		   System.out.println("样例企业甲（样例企业".length());
		 String string="2034-12-08 00:00:00";
		 System.out.println(string.substring(0, 10));
		
	}
	
	/**
	 * Looks up the current account in the app's saved list for the login mode (YHMM, ZJHM or
	 * SJHM). A match requires both the account and the registration number to be equal. In ZJHM
	 * mode the account is compared with the zjhm key. Any other mode returns false.
	 */
	private boolean  isUserExist()
	{
		if("YHMM".equals(CurrentUser.getLoginbz()))
		{
			for(Map<String, String> tempMap:etpApp.zhanghu)
			{
				if(CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu")))
				{
					if(CurrentUser.get_Djxh().equals(tempMap.get("djxh")))
						return true;
				}
			}
		}else if("ZJHM".equals(CurrentUser.getLoginbz())){
			  for(Map<String, String> tempMap:etpApp.zjlxzhanghu)
				{
					if(CurrentUser.get_zhanghu().equals(tempMap.get("zjhm")))
					{
						if(CurrentUser.get_Djxh().equals(tempMap.get("djxh")))
							return true;
					}
				}
		  }else if("SJHM".equals(CurrentUser.getLoginbz())){
			  for(Map<String, String> tempMap:etpApp.sjhmzhanghu)
				{
					if(CurrentUser.get_zhanghu().equals(tempMap.get("zhanghu")))
					{
						if(CurrentUser.get_Djxh().equals(tempMap.get("djxh")))
							return true;
					}
				}
		  }
		return false;
	}
	
	
	/**
	 * Reached through the LoadingWorker started by NSR_LOGIN. Saved accounts go through
	 * InitOldUserInfo and others through InitNewUserInfo. A returned message box is opened and
	 * this frame stays. A null result closes the frame.
	 */
	public void chuShiHuaZhangHu() {
		// With bz set, the tray icon and the main frame are torn down before the account is
		// initialised. The mainFrame field is repainted only if setMainFrame supplied one.
		if(StringUtils.isNotBlank(bz)){
			EtpApp.etpTray.disposeTray();
			etpApp.getMainFrame().dispose();
			JCMessageBox box=null;
			if(isUserExist()) {
				box = etpApp.InitOldUserInfo(loading);
			}else{
				box = etpApp.InitNewUserInfo(loading);
			}
			if (box != null) {
				box.open();
			} else {
				if (mainFrame != null) {
					mainFrame.repaint();
				}
				dispose();
			}
		}else{
			JCMessageBox box=null;
			if(isUserExist()) {
				box = etpApp.InitOldUserInfo(loading);
			}else{
				box = etpApp.InitNewUserInfo(loading);
			}
			
			if (box != null) {
				
				box.open();
			} else {
				dispose();
			}
		}
	}

	
	/**
	 * Maps a document-type code to its display name, for example "201" gives the first entry. A
	 * blank or unlisted code returns an empty string.
	 */
	public String changeIntoZjlxmc(String zjlxDm){
		String zjlxmc="";
        if(StringUtils.isNotBlank(zjlxDm)){
        	if("201".equals(zjlxDm)){
        		zjlxmc="居民身份证";
        	}else if("100".equals(zjlxDm)){
        		zjlxmc="单位";
        	}else if("101".equals(zjlxDm)){
        		zjlxmc="组织机构代码证";
        	}else if("102".equals(zjlxDm)){
        		zjlxmc="营业执照";
        	}else if("103".equals(zjlxDm)){
        		zjlxmc="税务登记证";
        	}else if("199".equals(zjlxDm)){
        		zjlxmc="其他单位证件";
        	}else if("200".equals(zjlxDm)){
        		zjlxmc="个人";
        	}else if("202".equals(zjlxDm)){
        		zjlxmc="军官证";
        	}else if("203".equals(zjlxDm)){
        		zjlxmc="武警警官证";
        	}else if("204".equals(zjlxDm)){
        		zjlxmc="士兵证";
        	}else if("205".equals(zjlxDm)){
        		zjlxmc="军队离退休干部证";
        	}else if("206".equals(zjlxDm)){
        		zjlxmc="残疾人证";
        	}else if("207".equals(zjlxDm)){
        		zjlxmc="残疾军人证（1-8级）";
        	}else if("208".equals(zjlxDm)){
        		zjlxmc="外国护照";
        	}else if("209".equals(zjlxDm)){
        		zjlxmc="港澳同胞回乡证";
        	}else if("210".equals(zjlxDm)){
        		zjlxmc="港澳居民来往内地通行证";
        	}else if("211".equals(zjlxDm)){
        		zjlxmc="台胞证";
        	}else if("212".equals(zjlxDm)){
        		zjlxmc="中华人民共和国往来港澳通行证";
        	}else if("213".equals(zjlxDm)){
        		zjlxmc="台湾居民来往大陆通行证";
        	}else if("214".equals(zjlxDm)){
        		zjlxmc="大陆居民往来台湾通行证";
        	}else if("215".equals(zjlxDm)){
        		zjlxmc="外国人居留证";
        	}else if("216".equals(zjlxDm)){
        		zjlxmc="外交官证";
        	}else if("217".equals(zjlxDm)){
        		zjlxmc="使（领）馆证";
        	}else if("218".equals(zjlxDm)){
        		zjlxmc="海员证";
        	}else if("219".equals(zjlxDm)){
        		zjlxmc="香港永久性居民身份证";
        	}else if("220".equals(zjlxDm)){
        		zjlxmc="台湾身份证";
        	}else if("221".equals(zjlxDm)){
        		zjlxmc="澳门特别行政区永久性居民身份证";
        	}else if("222".equals(zjlxDm)){
        		zjlxmc="外国人身份证件";
        	}else if("223".equals(zjlxDm)){
        		zjlxmc="高校毕业生自主创业证";
        	}else if("224".equals(zjlxDm)){
        		zjlxmc="就业失业登记证";
        	}else if("225".equals(zjlxDm)){
        		zjlxmc="退休证";
        	}else if("226".equals(zjlxDm)){
        		zjlxmc="离休证";
        	}else if("227".equals(zjlxDm)){
        		zjlxmc="中国护照";
        	}else if("228".equals(zjlxDm)){
        		zjlxmc="城镇退伍士兵自谋职业证";
        	}else if("229".equals(zjlxDm)){
        		zjlxmc="随军家属身份证明";
        	}else if("230".equals(zjlxDm)){
        		zjlxmc="中国人民解放军军官转业证书";
        	}else if("231".equals(zjlxDm)){
        		zjlxmc="中国人民解放军义务兵退出现役证";
        	}else if("232".equals(zjlxDm)){
        		zjlxmc="中国人民解放军士官退出现役证";
        	}else if("233".equals(zjlxDm)){
        		zjlxmc="外国人永久居留身份证（外国人永久居留证）";
        	}else if("234".equals(zjlxDm)){
        		zjlxmc="就业创业证";
        	}else if("235".equals(zjlxDm)){
        		zjlxmc="香港特别行政区护照";
        	}else if("236".equals(zjlxDm)){
        		zjlxmc="澳门特别行政区护照";
        	}else if("291".equals(zjlxDm)){
        		zjlxmc="医学出生证明";
        	}else if("299".equals(zjlxDm)){
        		zjlxmc="其他个人证件";
        	}
        }
		return  zjlxmc;
	}
	
	/**
	 * Sends the SSO session id, the business-type code and the company binding id to
	 * changeQySf.do. The only visible outcomes are a warning when returncode is not "1", a network
	 * notice on an empty reply, and an error notice plus logs when an exception is thrown. A reply
	 * without body returns silently.
	 */
	private void changeQySfSession(String qybdid){
		Config config = new Config(EtpConst.CONFIG_DIR
				+ EtpConst.FILE_SEP + "smzyzconfig.properties");
		
		String json = "{body:[{ssoSessionId:'"+CurrentUser.get_Jsessionid()+"',ywlx:'2.1.11',qybdid:'"+qybdid+"'}]}";
		String jsonString = "";
		StringBuilder jsonBuilder = new StringBuilder();			

		
		try {			
			// Unlike the other calls, this one passes 10000 rather than 15000 as the first numeric
			// connection argument.
			String urlJson =config.getProperty( "dzswjurl")+"/web-gddskhd/gddsYhglTxgz/changeQySf.do?jsonStr="+ new DES("DES_KEY_PLACEHOLDER").encrypt(json);
		    BufferedReader in = null;
			
			
						
				if (urlJson.startsWith("https")) {
					HttpsURLConnection conn = EtpUtil.httpsConnect(urlJson, 10000,
							60000);
					in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				} else {
					HttpURLConnection conn = EtpUtil.httpConnect(urlJson, 10000,60000);
					in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				}															
				
				String inputLine = null;
				while ((inputLine = in.readLine()) != null) {
					jsonBuilder.append(inputLine);
				}			
				jsonString =new String( jsonBuilder);    
			
				jsonString = getCleanMessage(jsonString );
					// The reader is closed only after a successful read, because an exception
					// skips straight to the catch.
					in.close();
			
			
			if(jsonString != null
					&& jsonString.length() != 0
					&& !jsonString.trim().toLowerCase().equals("null")) {
				Gson gson = new Gson();
					Map<String, Object> resultMap = gson.fromJson(jsonString,Map.class);
				if(resultMap.containsKey("body")){
						Map<String, Object> bodyMap = (Map<String, Object>) resultMap.get("body");
						String returncode = (String) bodyMap.get("returncode");					
						if(!"1".equals(returncode)){
						JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "警告","电子税务局企业身份切换失败！").open();					
						return;
						}
				}else{
					return;
				}
			}else{
				JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "电子税务局系统验证失败，请检查网络是否正常！").open();
				return;
			}

		} catch (Exception e) {
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "电子税务局验证异常，请稍后再试！").open();
			logger.error("电子税务局验证返回错误信息："+jsonString);
			logger.error("解析报错："+e);
		}
		
	
	}
	
	
	// Strips script blocks from a server response
	public  static String getCleanMessage(String s){
		// A blank or null input is returned unchanged. The pattern has no DOTALL flag, and the
		// read loops join lines without separators, so the whole reply is one line. The greedy
		// match removes everything from the first script tag to the last closing tag, for example
		// "a<script>x</script>b<script>y</script>c" becomes "ac".
		if(StringUtils.isNotBlank(s)){
			s =  s.replaceAll("<script.*>.*</script>",  "");
			 return s;
		}
		return s;
	 }


	public EtpLoginFCA getPane() {
		return pane;
	}
	/**
	 * Must be called before a personal entry when bz is blank, because that path reads
	 * getPane().getFrame().
	 */
	public void setPane(EtpLoginFCA pane) {
		this.pane = pane;
	}
	
	public MainFrame getMainFrame() {
		return mainFrame;
	}


	/**
	 * Supplies the frame that chuShiHuaZhangHu repaints on the bz path. Without it, that repaint
	 * is skipped.
	 */
	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}
	
	
	/**
	 * Fetches the permissions granted to the current user for the named company and role. The body
	 * array is scanned for the entry whose sfmc equals the current role name. Its qxnr is stored
	 * only when non-blank, so no match leaves the previous permissions in place.
	 */
	private void getQysq(String qymc){
		Config config = new Config(EtpConst.CONFIG_DIR+ EtpConst.FILE_SEP + "smzyzconfig.properties");
		
		// sqsqzt is fixed at '2', and the company name is inserted into the JSON without escaping,
		// so a quote in the name changes the JSON.
		String json = "{body:[{yhid:'" +CurrentUser.get_Yhid()+"',sqsqzt:'2',qymc:'"+qymc+"'}]} ";

		String jsonString = "";
		StringBuilder jsonBuilder = new StringBuilder();
		try {

			String urlJson = config.getProperty("dzswjurl")
					+ "/web-gddskhd/gddsYhglTxgz/listBsqxApply.do?jsonStr="
					+ new DES( "DES_KEY_PLACEHOLDER_2").encrypt(json);

			BufferedReader in = null;
			
			if (urlJson.startsWith("https")) {
				HttpsURLConnection conn = EtpUtil.httpsConnect(urlJson,	15000, 60000);
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			} else {
				HttpURLConnection conn = EtpUtil.httpConnect(urlJson, 15000, 60000);
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			}
			
			String inputLine = null;
			while ((inputLine = in.readLine()) != null) {
				jsonBuilder.append(inputLine);
			}

			jsonString = new String(jsonBuilder);
			
			jsonString = getCleanMessage(jsonString);
			
			in.close();

			if (jsonString != null && jsonString.length() != 0
					&& !jsonString.trim().toLowerCase().equals("null")) {
				Gson gson = new Gson();
				Map<String, Object> resultMap = gson.fromJson(jsonString,Map.class);

				if (resultMap.containsKey("body")) {
					
					// Here body must be a JSON array. An object there makes the cast throw, which
					// lands in the catch and shows the error notice.
					List<Map<String, Object>> bodyList = (ArrayList<Map<String, Object>>) resultMap.get("body");
					Map<String, Object> bodyMap = new HashMap<String, Object>();
					
					if (bodyList.size() > 0)
					{
						for(int i=0;i<bodyList.size();i++)
						{
							Map<String, Object> tempMap = bodyList.get(i);
							if (tempMap.containsKey("sfmc"))
							{
								if (tempMap.get("sfmc").equals(CurrentUser.get_Yhsfmc()))
								{
									bodyMap = bodyList.get(i);
									break;
								}
							}
						}
					}
					String qx = (String) bodyMap.get("qxnr");
					logger.info("获取电局菜单授权："+qx);
					if( StringUtils.isNotBlank(qx)){
						CurrentUser.set_Qysqgn(qx);
						
					}
				}
			} else {		
				JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "电子税务局系统验证失败，请检查网络是否正常！").open();			
				return;
			}
		} catch (Exception e) {		
			JCMessageBox.createInformationMessageBox(EtpApp.etpApp.getMainFrame(), "提醒", "电子税务局验证异常，请稍后再试！").open();			
			logger.error("电子税务局验证返回错误信息："+jsonString);
			logger.error("解析报错："+e);
		}
	}
	
	/**
	 * Builds the transparent bar that holds one "用户管理" button. Clicking it sends YHXXGL, which
	 * opens the static popup filled here with three items. Each item gets this frame as its
	 * listener through createMenuItem.
	 */
	private void initBar() {
		bar.setOpaque(false);
		bar.setBorderPainted(false);
		bar.setFocusable(true);
		
		popmenu = new JCPopupMenu();
		
		JCButton jm = new JCButton("用户管理");
		jm.addActionListener(this);
		jm.setActionCommand("YHXXGL");
		jm.setIcon(EtpUtil.getIconBySize("menu_user.png",new Dimension(14,14)));
		jm.setForeground(Color.WHITE);
		jm.setImage(null);
		
		zhxx = createMenuItem("账户信息",
				 0, 0,
				'0',MenuItemType.MenuItem);
		zhxx.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		zhxx.setActionCommand("ZHXX");
		zhxx.setBackground(Color.white);
		zhxx.setIcon(EtpUtil.getIcon("qyxx/etp_qyxx_but_4.png"));
		
		smrz = createMenuItem("实名认证",
				0, 0,
				'0',MenuItemType.MenuItem);
		smrz.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		smrz.setActionCommand("SMRZ");
		smrz.setBackground(Color.white);
		smrz.setIcon(EtpUtil.getIcon("menu_category.PNG"));
		
		
		xgmm = createMenuItem("修改密码",
				 0, 0,
				'0',	MenuItemType.MenuItem);
		xgmm.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		xgmm.setActionCommand("XGMM");
		xgmm.setBackground(Color.white);
		xgmm.setIcon(EtpUtil.getIcon("passedit.png"));
		
		popmenu.add(zhxx);
		popmenu.add(smrz);
		popmenu.add(xgmm);
		bar.add(jm);
		
	}

	
	/**
	 * Replaces the shared popup with a new empty one and returns it. Any open dialog that later
	 * handles YHXXGL shows that empty menu.
	 */
	public  static	JCPopupMenu getPopmenu() {
		popmenu = new JCPopupMenu();
		return popmenu;
	}


	/**
	 * A key of 0 means no accelerator, and the character '0' (not the null char) means no
	 * mnemonic. Every item gets this frame as its action listener.
	 */
	private JMenuItem createMenuItem(String text, int key, int modifiers,
			char mnemonic, MenuItemType type) {
		Object o = null;
		if (type == MenuItemType.MenuItem)
			o = new JCMenuItem(text);
		else if (type == MenuItemType.CheckBoxMenuItem)
			o = new JCCheckBoxMenuItem(text);
		else
			o = new JCRadioButtonMenuItem(text);

		if (key != 0) {
			((JMenuItem) o).setAccelerator(KeyStroke.getKeyStroke(key,	modifiers));
		}

		// The sentinel is the digit character '0', so an item can never get the mnemonic 0.
		if (mnemonic != '0') {
			((JMenuItem) o).setMnemonic(mnemonic);
		}

		((JMenuItem) o).addActionListener(this);
		return (JMenuItem) o;
	}


	public String getBz2() {
		return bz2;
	}


	public void setBz2(String bz2) {
		this.bz2 = bz2;
	}

	

}
