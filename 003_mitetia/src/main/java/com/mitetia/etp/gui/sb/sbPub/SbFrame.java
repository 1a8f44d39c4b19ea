/*
 * Drives a three-step declaration window: a card layout holds the form, confirmation and feedback
 * pages, and a flow bar at the top marks the current step. The constructors store the declaration
 * context in static fields, build the pages and realize the frame while keeping it hidden.
 * Submission runs tjProcess on a loading worker. For CA users it signs the PDF once, then saves
 * through the first page's cell method, and finally shows either the feedback page or an error box
 * built from the stored error message. Closing releases the first page's display-thread widgets
 * synchronously before the frame is disposed.
 */
package com.mitetia.etp.gui.sb.sbPub;

import com.mitetia.etax.bizcall.pub.netca.CryptoForJava.NetCApkiHelper;
import com.mitetia.etax.bizcall.signature.PdfXfaFormAccess;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.DzbdflzlGl;
import com.mitetia.etax.bizimpl.sfzh.model.SbztVO;
import com.mitetia.etax.common.Base64Util;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.EmptyComponent;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzsc.PzscUtil;
import com.mitetia.etp.gui.sb.sbf.qzsh.SbfQzshFrame;
import com.mitetia.etp.gui.setting.EtpZxkf;
import com.mitetia.etp.gui.sfzh.SfzhPane;
import com.mitetia.etp.gui.widget.JCFlowPanel;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SbFrame extends JCFrame {
	 private static final long serialVersionUID = 1L;
	 
	 private EtpApp etpApp;
	 /**
	  * Most recently constructed frame; each constructor overwrites it, and the support button
	  * uses it as the owner of its dialog.
	  */
	 public static SbFrame sbframe;
	 
	 private JPanel topPane;			//顶端面板
	 private JPanel centerPane;			//中部面板
	 private CardLayout cardLayout;     //中部布局管理器
	 private JCFlowPanel flowpane;      //流程面板
	  
	 private SbFirstPane firstPane;     //page1
	 private SbSecondPane secondPane;   //page2
	 private SbThirdPane thirdPane;     //page3
	 
	 /**
	  * These static fields are shared by every frame, so building a new frame replaces the
	  * previous context. The first constructor sets sssqlsh and sbzt_dm, the second sets sbztvo,
	  * and sbje and pzxh are filled only through their setters.
	  */
	 private static String sssqlsh;
	 private static String sbzt_dm;   //申报主体代码
	 private static String gnbm;
	 private static String pzxh;
	 private static String sbje;    //当期申报金额，界面选择
	 
	 private static SbztVO sbztvo;
	 //签名识别标志，防止重复签名
	 private boolean isSign;
	 
	 /**
	  * Takes the context as plain codes and leaves sbztvo as it was, so sbztvo must be set through
	  * setSbztvo before tjProcess runs.
	  */
	 public SbFrame(EtpApp etpApp,String qdxh,String sbzt,String ywgnbm){
		  gnbm = ywgnbm;
		  sssqlsh = qdxh;
		  sbzt_dm = sbzt;
		  sbframe = this;
		  isSign = false;		               
		  this.etpApp = etpApp;
		  
		  setTitle("申报缴纳");
		  setMinimumSize(new Dimension(900, 600));
		  setLocationRelativeTo(getOwner());	  
		  setLayout(new BorderLayout());
		  setExtendedState(Frame.MAXIMIZED_BOTH);	
		  setIconImage(etpApp.getMainFrame().getIconImage());
		  setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		  setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		  
		  ((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2)); 
		  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		  getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		  addWindowListener(new WindowAdapter(){
			  public void windowClosing(WindowEvent e) {
				  disposeSbframe();
			  }
		  });
		  
		  initUI();
		  
		  // The second and third pages are added after initUI, which creates centerPane. Because
		  // the first page was added first, the card layout shows it initially.
		  secondPane = new SbSecondPane(this);
		  centerPane.add(secondPane,secondPane.getName());
		  
		  thirdPane = new SbThirdPane(this);
		  centerPane.add(thirdPane,thirdPane.getName());
		  
          // Showing and then hiding the frame makes it displayable, so its native window exists,
          // while it stays hidden until a caller shows it.
          setVisible(true);
          setVisible(false);
	 }  
	 
	 /**
	  * Takes the context from a declaration object: gnbm comes from its item code, and sssqlsh and
	  * sbzt_dm keep whatever values they held before.
	  */
	 public SbFrame(EtpApp etpApp,SbztVO vo){
		  gnbm = vo.getSssxbm();
		  sbztvo = vo;  
		  sbframe = this;
		  isSign = false;
		               
		  this.etpApp = etpApp;
		  
		  setTitle("申报缴纳");
		  setMinimumSize(new Dimension(900, 600));
		  setLocationRelativeTo(getOwner());	  
		  setLayout(new BorderLayout());
		  setExtendedState(Frame.MAXIMIZED_BOTH);	
		  setIconImage(etpApp.getMainFrame().getIconImage());
		  setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		  setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		  
		  ((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2)); 
		  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		  getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		  addWindowListener(new WindowAdapter(){
			  public void windowClosing(WindowEvent e) {
				  disposeSbframe();
			  }
		  });
		  
		  initUI();
		  
		  secondPane = new SbSecondPane(this);
		  centerPane.add(secondPane,secondPane.getName());
		  
		  thirdPane = new SbThirdPane(this);
		  centerPane.add(thirdPane,thirdPane.getName());
		  
          setVisible(true);
          setVisible(false);
	 }		 
	 
	 /**
	 * 初始化界面
	 */
	private void initUI() {
		// ------------------- 顶部面板-------------------------
		topPane = new JPanel();
		topPane.setBackground(Color.WHITE);
		topPane.setLayout(new BorderLayout());
		initTopPane(); //初始化顶部面板
		
		// ------------------- 中部面板--------------------------------
		centerPane = new JPanel();
		cardLayout = new CardLayout();
		centerPane.setLayout(cardLayout);

		// Cards are keyed by each page's getName(), and the same names are used later to switch
		// pages.
		firstPane = new SbFirstPane(this);  //第一页
		centerPane.add(firstPane,firstPane.getName());
				
		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
	}  
	
	private void initTopPane(){
		String[] flowSteps = new String[] {"填写表格", "确认数据", "反馈"};
		flowpane = new JCFlowPanel(flowSteps);
		flowpane.setFlowName("业务流程：");
		// Starts on step 1 of the three named steps; showThirdPane moves the bar to step 3.
		flowpane.setFlowStep(1);
		topPane.add(flowpane, BorderLayout.CENTER);
		
		EmptyComponent emptyPane = new EmptyComponent();
		emptyPane.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
		JCButton zxkf = new JCButton("技术支持");
		zxkf.setIcon(EtpUtil.getIconBySize("login/tyst/etp_tyst_web_zxkf.png", new Dimension(20, 16)));
		zxkf.setImage(null);
		zxkf.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The owner is the static sbframe, which is the most recently built frame.
				new EtpZxkf(SbFrame.sbframe);
			}
		});
		emptyPane.add(zxkf);
	    topPane.add(emptyPane, BorderLayout.EAST);		
	}
	 
	/**
	 * 释放缴款窗口及关闭弹出窗口
	 */
	public void disposeSbframe() {
		String tip = "您确认要关闭申报缴纳吗？";		
		JCMessageBox box = JCMessageBox.createQuestionMessageBox(this, "提示",tip);
        int choice = box.open();
        // Only the answer that the box returns as 4 closes the window; any other answer leaves the
        // frame open with nothing released.
        if (choice == 4) {
        	if(SfzhPane.sfzhpane != null){
        		SfzhPane.sfzhpane.updateZsdlPanelZt();
			}
        	// Clears the user's declared total so the next declaration starts from zero.
        	CurrentUser.setSbzje(0.0);
			// The cell pane and the toolbars' embedded shells are released on the display thread,
			// and syncExec waits for it to finish before the Swing frame is disposed: a shell
			// left alive loses its native window with the frame's (X: BadWindow). The cursor
			// query is a round trip to the X server, so the shells' release has reached it first.
			etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
				public void run() {	
					firstPane.getCellPane().disposeCellPane();
					firstPane.getSwtToolBar().disposePane();
					firstPane.getPageBar().getPageCom().getShell().dispose();
					etpApp.getDisplayThread().getDisplay().getCursorLocation();
				}
			});
			dispose();
		} 
	}
	
	/**
	 * Performs the same release as disposeSbframe, but with no confirmation and without resetting
	 * the user's declared total.
	 */
	public void disposeSbframeWithoutAsk() {
    	if(SfzhPane.sfzhpane != null){
    		SfzhPane.sfzhpane.updateZsdlPanelZt();
		}
		etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
			public void run() {	
				firstPane.getCellPane().disposeCellPane();
				firstPane.getSwtToolBar().disposePane();
				firstPane.getPageBar().getPageCom().getShell().dispose();
				etpApp.getDisplayThread().getDisplay().getCursorLocation();
			}
		});
		dispose();
	}
	/**
	 * 申报缴款（应缴申报）
	 */
	public void yjsb(){
		// 1.显示等待面板
		LoadingWorker worker = new LoadingWorker(this, this, "tjProcess"); // 执行后台处理
		worker.execute();		
	}	
	/**
	 * Preconditions are that sbztvo is set and sbje holds decimal text. The method can return
	 * null: after a parse failure, when the check window opens instead, or when exCode is "0" and
	 * jyjg is not "1".
	 */
	public JCMessageBox tjProcess() {
		JCMessageBox box = null;
		//如果是CA方式且尚未签章，检查USBKEY并签章，失败退出申报
		if(CurrentUser.get_CAUser().trim().equals("1") && !isSign){
			boolean flag=NetCApkiHelper.testUKeyStatusFunction();
			if(flag==false){
				box = JCMessageBox.createErrorMessageBox(SbFrame.this, "提示", "签章失败，请检查CA是否连接！");
				return box;
			}else{
				//对pdf进行签章处理
				String pdf = EtpConst._temp + EtpConst.FILE_SEP + "SBYL_UNSIGN.pdf";
				String pdfsign = EtpConst._temp + EtpConst.FILE_SEP + "SBYL.pdf";
				PdfXfaFormAccess pdfAccess = new PdfXfaFormAccess(pdf,pdfsign);
				boolean flag2 = pdfAccess.PdfXfaCreateSignatureUseNetCAInClient("SignatureField1[0]","");  
				if(!flag2){
		        	box = JCMessageBox.createErrorMessageBox(SbFrame.this, "提示", "签章失败，使用一键检测查看CA驱动是否正常！");
		        	return box;
		        }else{
		        	isSign = true;
		        }
			}			
		}
		
		List<DzbdflzlGl> fbzllist = null;
		// Attachment rows are sent only when the attachment button is visible; otherwise null is
		// passed to the save.
		if(this.firstPane.getFbzlBut().isVisible()){
			fbzllist = (List<DzbdflzlGl>) this.firstPane.getJmTable().getData();
		}
		
        boolean bl = false; 
        BDPublicMethod method = firstPane.getCellPane().getMethod();
        // sbje must be decimal text such as "1234.50". Null or non-numeric text throws here,
        // before anything is saved.
        sbztvo.setBqynse(new BigDecimal(sbje));
        bl = method.TjsaveSbxx(sbztvo,fbzllist);
        
        if (bl){
        	// When the current gnbm occurs in this comma-joined list and the client version is not
        	// "01", the worker thread waits 15 seconds after a successful save before caching and
        	// showing the feedback page. An interrupt only prints its trace, and processing
        	// continues.
        	if("SXA069000010,SXA069000011,SXA069000012,SXA069000013,SXA069000014,SXA069000015,SXA069000016,SXA069000017,SXA069000018,SXA069000019,SXA069000020,SXA069000021,SXA069000022,SXA069000030,SXA069000031,SXA069000032,SXA069000033,SXA069000034,SXA069000035,SXA069000036".contains(this.getGnbm()) && !"01".equals(CurrentUser.getCientVersion())){
        		try {
					Thread.sleep(15000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
        	}
        	// Caching is skipped only when both conditions hold: the item code is BDA0690005 and
        	// the user is a CA type "0".
        	if(method.getYwgnbm().equals("BDA0690005") && CurrentUser.get_CAUser().trim().equals("0")){
            	//此情况不缓存参跟信息
        	}else{
        		//缓存参跟信息到文件
                PzscUtil.savepz(sbztvo.getSssqlsh());
        	}
        	
        	// The feedback page is shown before the success box is returned, so the box appears
        	// over the feedback page.
        	showThirdPane(); //显示第三页
        	box = JCMessageBox.createInformationMessageBox(this, "提示", "您提交的申报信息已成功！");
        }else{
        	if(method.getYwgnbm().equals("BDA0690005")){
        		if(StringUtils.isNotBlank(CurrentUser.getErrorMsg())){
        			// Only messages with this prefix carry a payload. The remainder is Base64 text
        			// of an XML reply, which is decoded and parsed here; a non-blank message
        			// without the prefix gets the busy notice instead.
        			if(CurrentUser.getErrorMsg().startsWith("失败消息是：")){
        				String errormsg = CurrentUser.getErrorMsg().replace("失败消息是：", "");
        				try {
        					errormsg = Base64Util.decode(errormsg);
							Document doc = DocumentHelper.parseText(errormsg);
							Element data = doc.getRootElement();
							String exCode = data.elementText("exCode");
							String jyjg = data.elementText("jyjg");
							String exMsg = StringUtils.trimToEmpty(data.elementText("exMsg"));
							// The list stays null when the reply has no hdLsZjyVOList element, and
							// that null is what selects between the first two cases below.
							List<Element> hdLsZjyVOList = null;
							if(data.element("hdLsZjyVOList")!=null)
								hdLsZjyVOList = data.element("hdLsZjyVOList").elements("gov.gdlt.sbf.comm.vo.hdgl.HdLsZjyVO");
							
							// When exCode is "0" and jyjg is "1", the list decides the outcome:
							// with no list an error box is returned, and with a list the check
							// window opens and box stays null. A non-"0" exCode gives an error
							// box.
							if(exCode.equals("0") && StringUtils.isNotBlank(jyjg) && jyjg.equals("1") && hdLsZjyVOList == null){
								box = JCMessageBox.createErrorMessageBox(SbFrame.this, "申报提交错误", "您提交的申报信息处理失败:"+exMsg);
							}else if(exCode.equals("0") && StringUtils.isNotBlank(jyjg) && jyjg.equals("1") && hdLsZjyVOList != null){
								SbfQzshFrame fqz = new SbfQzshFrame(hdLsZjyVOList);
								fqz.setVisible(true);
							}else if(!exCode.equals("0")){
								box = JCMessageBox.createErrorMessageBox(SbFrame.this, "申报提交错误", "您提交的申报信息处理失败:"+exMsg);
							}							
							
						} catch (DocumentException e) {
							// A reply that fails to parse only prints the trace, leaving box null.
							e.printStackTrace();
						}
        			}else{
        				box = JCMessageBox.createErrorMessageBox(SbFrame.this, "申报提交", "系统繁忙！<br>申报是否成功请点击<font  color=\"red\">【申报缴纳】->【社保费查询】->【社保费申报缴款情况查询】</font>查看。<br>若未查询到申报记录，请重新申报，若已申报，请确认数据后缴款即可！");
        			}
        		}else{
        			box = JCMessageBox.createErrorMessageBox(SbFrame.this, "申报提交错误", "您提交的申报信息处理失败:可能网络原因，请稍后重试!");
        		}
        	}else{
        		// For other item codes, the stored error message is shown as-is, or the network
        		// notice appears when the message is empty.
        		if (StringUtils.isEmpty(CurrentUser.getErrorMsg())){
        			box = JCMessageBox.createErrorMessageBox(SbFrame.this, "申报提交错误", "您提交的申报信息处理失败:可能网络原因，请稍后重试!");
        		}else{
        			box = JCMessageBox.createErrorMessageBox(SbFrame.this, "申报提交错误", "您提交的申报信息处理失败:"+CurrentUser.getErrorMsg());
        		}
        	}        	
        }
		return box;
	}
	
	/**
	 * 显示申报信息反馈界面
	 */
	private void showThirdPane() {
		cardLayout.show(centerPane, thirdPane.getName());
		//加载pdf
		String pdf = EtpConst.downloadhzd + EtpConst.FILE_SEP+sbztvo.getSssqlsh()+"_yzmx.pdf";
		thirdPane.getCenterPane().setPdfFile(pdf);
		flowpane.setFlowStep(3);
		// Hides the payment button when the user's isSbJK flag is off.
		if(!CurrentUser.isSbJK()){
			thirdPane.getJkBut().setVisible(false);			
		}
	}
	
	public EtpApp getEtpApp() {
		return etpApp;
	}

	public JPanel getTopPane() {
		return topPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}
	
    public SbSecondPane getSecondPane() {
		return secondPane;
	}
	
	public SbFirstPane getFirstPane() {
		return firstPane;
	} 
	
    /**
     * These static accessors expose context shared by all frames; a value set here stays in place
     * until a constructor or setter replaces it.
     */
    public static String getSssqlsh() {
		return sssqlsh;
	}

	public static void setSssqlsh(String sssqlsh) {
		SbFrame.sssqlsh = sssqlsh;
	}

	public static String getSbzt_dm() {
		return sbzt_dm;
	}

	public static void setSbzt_dm(String sbzt_dm) {
		SbFrame.sbzt_dm = sbzt_dm;
	}
    
	public static String getGnbm() {
		return gnbm;
	}

	public static void setGnbm(String gnbm) {
		SbFrame.gnbm = gnbm;
	}

	public static String getPzxh() {
		return pzxh;
	}

	public static void setPzxh(String pzxh) {
		SbFrame.pzxh = pzxh;
	}

	public static String getSbje() {
		return sbje;
	}

	public static void setSbje(String sbje) {
		SbFrame.sbje = sbje;
	}
	
	/**
	 * Resetting the flag to false makes the next tjProcess check the key and sign again.
	 */
	public void setSign(boolean isSign) {
		this.isSign = isSign;
	}

	public boolean isSign() {
		return isSign;
	}
	public SbThirdPane getThirdPane() {
		return thirdPane;
	}

	public static SbztVO getSbztvo() {
		return sbztvo;
	}

	public static void setSbztvo(SbztVO sbztvo) {
		SbFrame.sbztvo = sbztvo;
	}


}
