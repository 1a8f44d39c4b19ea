/*
 * Builds the withholding-tax workflow home screen: a west toggle-button menu and, in a card
 * container, a white column of TablePane sections whose rows are SbjnVO items carrying display
 * text and an action code. Row button presses come back to actionPerformed under the command
 * "GRSDS". That method reads the row's SbjnVO and opens the matching frame or dialog, registering
 * it with ModelUtil against the main frame. Several actions are refused with a message when
 * GrsdsCurrentUser.getLxBz() is 1, the state those messages describe as offline login. For
 * personal information registration, pending locally maintained employee records are kept in
 * ygxxList and, if the user agrees, uploaded by uploadYgxx through a LoadingWorker.
 */
package com.mitetia.grsds.ui.workflow;

import com.mitetia.grsds.EtpMgr;
import com.mitetia.grsds.EtpPane;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.dao.ygxx.YgxxDAO;
import com.mitetia.grsds.db.model.YgxxVO;
import com.mitetia.grsds.modules.webservice.GrsdsYgxxUtil;
import com.mitetia.grsds.ui.fzgn.FzgnDialog;
import com.mitetia.grsds.ui.jkqkcx.GrsdsJkqkcxFrame;
import com.mitetia.grsds.ui.qyxx.QyxxdjFrame;
import com.mitetia.grsds.ui.sbqkcx.GrsdssbqkcxFrame;
import com.mitetia.grsds.ui.sbxx.SbQzxxDialog;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbtjszDialog;
import com.mitetia.grsds.ui.tjcx.TjcxFrame;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.widget.JButtonMenu;
import com.mitetia.etp.gui.widget.LoadingWorker;
import com.mitetia.etp.gui.widget.ModelUtil;
import com.mitetia.grsds.ui.ygxx.YgxxwhFrame;
import com.mitetia.grsds.ui.zf.GrsdsWqjsfDialog;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.Config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Serves both as the ActionListener for table-row buttons and as the ItemListener for the west
 * menu's toggle buttons, so each handler dispatches on an action-code string.
 */
public class KjMxsbMainPane extends EtpPane implements ItemListener, ActionListener {

	private static final long serialVersionUID = -215522375895465060L;
	private static Logger log = Logger.getLogger(KjMxsbFlowMgr.class);
	private EmptyComponent mainPane;
	public static KjMxsbFlowPane pane;
	/**
	 * Filled from YgxxDAO.queryLxzjYgxx() in the A0102 branches; uploadYgxx reads this same list
	 * later, so it must be set before the LoadingWorker is started.
	 */
	private List<YgxxVO> ygxxList;
	public Config config;
	public JCButton dfwsqwd;
	
	private JButtonMenu westPane;
	/**
	 * Sized from names in initmainpane, so it holds a single toggle button.
	 */
	private JCToggleButton[] sbbtn;
	private TablePane grsdspane;
	
	private EmptyComponent content;
	/**
	 * Order matters: initmainpane puts the west menu into mainPane first, then the card container
	 * goes into mainPane's CENTER and mainPane into this pane's CENTER.
	 */
	public KjMxsbMainPane(GrsdsAPP etpApp, EtpMgr mgr) {
		super(etpApp, mgr);
		this.mgr = mgr;
		setLayout(new BorderLayout());
		this.etpApp = etpApp;
		mainPane = new EmptyComponent();
		mainPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		mainPane.setLayout(new BorderLayout(0, 0));
		initmainpane();
		content = new EmptyComponent();
		// The card layout holds one card, "grsds", which is shown right after it is added.
		CardLayout cardl = new CardLayout();
		content.setLayout(cardl);
		content.add(initgrsds(), "grsds");
		mainPane.add(content,BorderLayout.CENTER);
		add(mainPane,BorderLayout.CENTER);
		cardl.show(content, "grsds");
	}
	

	private void initmainpane(){
		westPane=new JButtonMenu();
		// names and icons each have one entry while actions has five; this pane is passed as the
		// listener, and itemStateChanged reads the selected toggle button's action command.
		String[] names={"个人所得税明细申报"};
		String[] icons={"sfzh/etp_sfzh_but_1.png"};
		String[] actions={"grsds","A0103","A0107","A0105","A0106"};
		sbbtn = new JCToggleButton[names.length];
		westPane.setButtonMenuModel(sbbtn, names, icons,this,actions);
		westPane.setButtonMenuWidth(170);
		westPane.setButtonHeight(35);
		mainPane.add(westPane,BorderLayout.WEST);
		
	}
	
	/**
	 * Builds the column of sections. Each TablePane gets a list of SbjnVO rows, this pane as
	 * listener, the command string "GRSDS" that actionPerformed tests, and "getSxmc" naming the
	 * getter for the row text. A row whose action code matches no branch in actionPerformed does
	 * nothing when pressed.
	 */
	private JComponent initgrsds(){
		JPanel pane = new JPanel();
		pane.setBackground(Color.WHITE);
		pane.setLayout(new LineLayout(0, 0,0,LineLayout.VERTICAL));
		//申报标题申请面板
		grsdspane=new TablePane("代扣代缴申报","操作");
		pane.add(grsdspane,"StartFill");
		List<SbjnVO> data=new ArrayList<SbjnVO>();
		SbjnVO jnvo=new SbjnVO();
		jnvo.setSxmc("个人所得税明细申报");
		jnvo.setAction("A0103");
		data.add(jnvo);
		// Second row of the declaration section; its code A0109 opens TdhySbtjszDialog.
		SbjnVO tdhyVo = new SbjnVO();
        tdhyVo.setSxmc("特定行业年度申报");
        tdhyVo.setAction("A0109");
        data.add(tdhyVo);
		grsdspane.setModel(data,this,"GRSDS","getSxmc");
		grsdspane.setBtnName("申报","请一次性申报完当期全员的所有扣缴项目");
		
		TablePane cxzfpane=new TablePane("查询、缴款及作废","操作");
		List<SbjnVO> cxzfdata=new ArrayList<SbjnVO>();
		SbjnVO cxzfvo=new SbjnVO();
		cxzfvo.setSxmc("查询打印（暂不支持历史申报明细数据查询）");
		cxzfvo.setAction("A0105");
		cxzfdata.add(cxzfvo);
		cxzfvo=new SbjnVO();
		cxzfvo.setSxmc("缴款情况查询");
		cxzfvo.setAction("A0110");
		cxzfdata.add(cxzfvo);
		cxzfvo=new SbjnVO();
		cxzfvo.setSxmc("未清缴税费情况（可实时扣款）");
		cxzfvo.setAction("A0107");
		cxzfdata.add(cxzfvo);
		cxzfvo=new SbjnVO();
		cxzfvo.setSxmc("申报表作废");
		cxzfvo.setAction("SBBZF");
		cxzfdata.add(cxzfvo);
		cxzfpane.setModel(cxzfdata,this,"GRSDS","getSxmc");
		cxzfpane.setBtnName("办理");
		pane.add(cxzfpane,"StartFill");
		
		TablePane grxxglpane=new TablePane("个人信息管理","操作");
		List<SbjnVO> grxxgldata=new ArrayList<SbjnVO>();
		SbjnVO grxxglvo=new SbjnVO();
		grxxglvo.setSxmc("个人信息登记");
		grxxglvo.setAction("A0102");
		grxxgldata.add(grxxglvo);
		grxxglpane.setModel(grxxgldata,this,"GRSDS","getSxmc");
		grxxglpane.setBtnName("办理");
		pane.add(grxxglpane,"StartFill");
		
		TablePane fzgnpane =new TablePane("辅助功能","操作");
		List<SbjnVO> fzgndata=new ArrayList<SbjnVO>();
		SbjnVO fzgnvo=new SbjnVO();
		fzgnvo.setSxmc("数据备份及恢复");
		fzgnvo.setAction("A0106");
		fzgndata.add(fzgnvo);
		fzgnpane.setModel(fzgndata,this,"GRSDS","getSxmc");
		fzgnpane.setBtnName("办理");
		pane.add(fzgnpane,"StartFill");
		
		// Notes below the sections: one icon label followed by three red text lines, added with
		// the "EedFill" constraint instead of the sections' "StartFill".
		JLabel lb=new JLabel();
		lb.setIcon(EtpUtil.getIcon("yhxz01.png"));
		lb.setBorder(new EmptyBorder(0, 0, 5, 0));
		lb.setHorizontalAlignment(SwingConstants.LEFT);
		JCLabel lb1=new JCLabel("         1.金三系统不支持增量申报，支持更正申报。即：每次提交的申报数据必须是全员明细数据。");
		lb1.setBorder(new EmptyBorder(0, 0, 5, 0));
		lb1.setForeground(Color.RED);
		lb1.setHorizontalAlignment(SwingConstants.LEFT);
		JCLabel lb2=new JCLabel("         2.目前支持原电厅Excel模板和DAT报盘文件的上传，但是，建议您在本系统申报成功后导出Excel文件作为后续申报的模板文件。");
		lb2.setBorder(new EmptyBorder(0, 0, 5, 0));
		lb2.setForeground(Color.RED);
		lb2.setHorizontalAlignment(SwingConstants.LEFT);
		JCLabel lb3=new JCLabel("         3.所得项目、子目有所调整，申报时需根据企业实际情况在系统中选择填报。");
		lb3.setBorder(new EmptyBorder(0, 0, 5, 0));
		lb3.setForeground(Color.RED);
		lb3.setHorizontalAlignment(SwingConstants.LEFT);
		pane.add(lb,"EedFill");
		pane.add(lb1,"EedFill");
		pane.add(lb2,"EedFill");
		pane.add(lb3,"EedFill");
		return pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast requires every ActionEvent sent here to come from a JButton; a source of any
		// other type throws ClassCastException.
		JButton btn = (JButton) e.getSource();
		String cmd = e.getActionCommand();
		if ("GRSDS".equals(cmd)) {
			// The row's SbjnVO is read from the button's client property keyed by the same command
			// string; getAction() is then called on it, so a button without that property throws
			// NullPointerException.
			SbjnVO vo = (SbjnVO) btn.getClientProperty(cmd);
			if(vo.getAction().equals("A0101")){
				QyxxdjFrame frame = new QyxxdjFrame(GrsdsAPP.grsdsAPP);
				frame.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);				
			} else if(vo.getAction().equals("A0102")){
				// Only when getLxBz() is 0 is the local record list checked; any other value opens
				// the employee maintenance frame directly, as does an empty or null list.
				if(GrsdsCurrentUser.getLxBz() == 0){
					ygxxList = YgxxDAO.queryLxzjYgxx();
					if(ygxxList != null && ygxxList.size() > 0){	//提示未维护的离线信息维护
						JCMessageBox box = JCMessageBox.createQuestionMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(),"提示",
                                "检查到您在离线使用本系统时员工信息有维护，建议将离线维护的数据信息保存到局端,否则会影响相关业务办理，是否确定？");
						int option = box.open();
						// Only a return of 4 from open() starts the upload; any other return opens
						// the maintenance frame without uploading.
						if(option == 4){
							// The string must keep matching the public uploadYgxx method below,
							// which works on the ygxxList stored just above.
							LoadingWorker loading = new LoadingWorker(GrsdsAPP.grsdsAPP.getMainFrame(), this,"uploadYgxx");
							loading.setProcessInfo("正在将本地员工信息保存到局端，请稍后...");
							loading.execute();
						} else{		//打开员工维护界面
							YgxxwhFrame frame = new YgxxwhFrame();
							frame.setVisible(true);
							ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
						}
					} else{		//打开员工维护界面
						YgxxwhFrame frame = new YgxxwhFrame();
						frame.setVisible(true);
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
					}
				} else{		//打开员工维护界面
					YgxxwhFrame frame = new YgxxwhFrame();
					frame.setVisible(true);
					ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
				}
				
			}else if(vo.getAction().equals("A0103")){//个人所得税申报
				SbQzxxDialog dialog=new SbQzxxDialog();
				dialog.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
			} else if (vo.getAction().equals("A0109")) {
				// 特定行业年度申报
                TdhySbtjszDialog dialog = new TdhySbtjszDialog();
                dialog.setVisible(true);
                ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
            } else if(vo.getAction().equals("A0105")){	//查询打印
				// For query-print, payment query, unpaid taxes and voiding, a getLxBz() of 1 shows
				// a message saying the user is logged in offline and opens nothing.
				if(GrsdsCurrentUser.getLxBz() == 1){
					JCMessageBox.createInformationMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(), "提示",
	                        "您当前是离线登陆本系统，不能使用查询功能，请在线登陆后进行查询打印。").open();
				} else{
					TjcxFrame frame = new TjcxFrame();
					frame.setVisible(true);
					ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
				}
			}else if(vo.getAction().equals("A0106")){	//辅助功能
				// FzgnDialog is only constructed here; no setVisible or ModelUtil call follows.
				new FzgnDialog();
			} else if(vo.getAction().equals("A0107")){	//未清缴税费
				if(GrsdsCurrentUser.getLxBz() == 1){
					JCMessageBox.createInformationMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(), "提示",
	                        "您当前是离线登陆本系统，不能使用此功能，请在线登陆后进行缴款或作废。").open();
					return;
				}
				GrsdsWqjsfDialog dialog = new GrsdsWqjsfDialog();
				dialog.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
			} else if(vo.getAction().equals("A0110")){	//缴款情况查询
				if(GrsdsCurrentUser.getLxBz() == 1){
					JCMessageBox.createInformationMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(), "提示",
	                        "您当前是离线登陆本系统，不能使用此功能，请在线登陆后进行缴款情况查询。").open();
					return;
				}
				GrsdsJkqkcxFrame dialog = new GrsdsJkqkcxFrame();
				dialog.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
			} else if("SBBZF".equals(vo.getAction())){
				if(GrsdsCurrentUser.getLxBz() == 1){
					JCMessageBox.createInformationMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(), "提示",
	                        "您当前是离线登陆本系统，不能使用此功能，请在线登陆后进行缴款或作废。").open();
					return;
				}
				GrsdssbqkcxFrame dialog = new GrsdssbqkcxFrame();
				dialog.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
			}
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so only a toggle button becoming selected triggers an
		// action.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			String code=((JCToggleButton) e.getSource()).getActionCommand();
			if(code.equals("A0101")){
				QyxxdjFrame frame = new QyxxdjFrame(GrsdsAPP.grsdsAPP);
				frame.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
			}
			
			else if(code.equals("A0102")){
				// Unlike actionPerformed, this path does nothing when getLxBz() is not 0, and
				// opens no frame when the upload prompt returns anything other than 4.
				if(GrsdsCurrentUser.getLxBz() == 0){
					ygxxList = YgxxDAO.queryLxzjYgxx();
					if(ygxxList != null && ygxxList.size() > 0){	//提示未维护的离线信息维护
						JCMessageBox box = JCMessageBox.createQuestionMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(),"提示",
                                "检查到您在离线使用本系统时员工信息有维护，建议将离线维护的数据信息保存到局端,否则会影响相关业务办理，是否确定？");
						int option = box.open();
						if(option == 4){
							LoadingWorker loading = new LoadingWorker(GrsdsAPP.grsdsAPP.getMainFrame(), this,"uploadYgxx");
							loading.setProcessInfo("正在将本地员工信息保存到局端，请稍后...");
							loading.execute();
						}
					} else{		//打开员工维护界面
						YgxxwhFrame frame = new YgxxwhFrame();
						frame.setVisible(true);
						ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
					}
				}
			}
			
			else if(code.equals("A0103")){//个人所得税申报
				SbQzxxDialog dialog=new SbQzxxDialog();
				dialog.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), dialog);
			} 
			
			else if(code.equals("A0105")){	//查询打印
				TjcxFrame frame = new TjcxFrame();
				frame.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
			} else if(code.equals("A0106")){	//辅助功能
				new FzgnDialog();
			} else if(code.equals("A0107")){	//未清缴税费
				// The dialog is constructed without a setVisible or ModelUtil call on this path.
				new GrsdsWqjsfDialog();
			} else if("SBBZF".equals(code)){
				
			}
		}
	}
	//维护员工信息保存到局端
	public void uploadYgxx(){
		JCMessageBox box = null;
		if(GrsdsYgxxUtil.uploadAllGrsdsYgxx(ygxxList)){
			log.info("==============员工信息上传局端成功。");
			//打开员工维护界面
			YgxxwhFrame frame = new YgxxwhFrame();
			frame.setVisible(true);
			ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
		} else{
			log.info("==============员工信息上传局端失败。");
			box = JCMessageBox.createQuestionMessageBox(GrsdsAPP.grsdsAPP.getMainFrame(),"提示",
                    "上传员工信息失败，是否重试？");
			int option = box.open();
			if(option == 4){
				GrsdsYgxxUtil.uploadAllGrsdsYgxx(ygxxList);
			} else{
				//打开员工维护界面
				YgxxwhFrame frame = new YgxxwhFrame();
				frame.setVisible(true);
				ModelUtil.newInstance().setModel(GrsdsAPP.grsdsAPP.getMainFrame(), frame);
			}
		}
	}
	
	/**
	 * Wraps the text in an HTML font tag, for example "abc" becomes "<font color=blue>abc</font>";
	 * only the local parameter is reassigned.
	 */
	public String getName(String name){
		name="<font color=blue>"+name+"</font>";
		return name;
	}
}
