/*
 * Builds the second step of an agent-application window: a PDF viewer in the centre, a consent
 * checkbox with a link that opens the agreement HTML, and three buttons whose clicks all go to one
 * AddAgentMgr by action command. tjProcess checks consent, uploads the signed PDF at
 * AgentFirstPane.PDF_SIGN_PATH through scpz, asks the first pane to submit its own data, then
 * sends an application request built from the first pane's dljybVo. When the server answers 1, the
 * signed PDF is moved into a per-transaction folder and the owning agent frame reloads its data.
 */
package com.mitetia.etp.gui.agent.bdlr;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.agent.WtxyDialog;
import com.mitetia.etp.gui.pzsc.HttpClientUtil;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCToggleButton;
import craky.layout.LineLayout;
import craky.util.Config;
import craky.util.UIUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang.StringUtils;

public class AgentSecondPane extends JPanel {
	private static final long serialVersionUID = 2381716473213245268L;

	/**
	 * Owning frame, used as the dialog parent, as the source of the first pane and its dljybVo,
	 * and for the agent frame that is refreshed after a successful submission.
	 */
	private AddAgentFrame addAgentFrame;
	
	/**
	 * Shared listener for all three buttons; the button's action command tells it which one was
	 * clicked.
	 */
	private AddAgentMgr aamgr;
	
	private JPanel contextPane;	
	
	/**
	 * Layout of centerPane, not of this panel; the constructor gives this panel a separate
	 * CardLayout instance.
	 */
	private CardLayout cardLayout;	
	
	
	//--------------contextPane Comp-------------//
	private JPanel toolPane;
	
	/**
	 * 中间框
	 */
	private JPanel centerPane;
	
	private JPanel wtxyPanel;
	private JPanel butPane;
	private JPanel southPane;
	private JCToggleButton fbzlBut;
	private PDFPane htmlPane;
	private JPanel fbzlPane;	
	
	private JCButton tjBut;
	
	private JCButton backBut;	
	
	private JCButton gbBut;

	
	private JCRadioButton radioButton;

	private PDFPane pdfPane;
	

	/**
	 * aamgr must exist before initUI runs, because initButAction registers it on the buttons.
	 */
	public AgentSecondPane(AddAgentFrame addAgentFrame) {		
		this.addAgentFrame = addAgentFrame;
		setLayout(new CardLayout());
		aamgr = new AddAgentMgr(addAgentFrame);
		initUI(); 
		add(contextPane, "contextPane");
	}
	
	/**
	 * butPane and southPane are created before initButPane and initSouthPane because those methods
	 * fill them, and initSouthPane places butPane at the bottom of southPane.
	 */
	private void initUI(){
		contextPane = new JPanel();
		contextPane.setLayout(new BorderLayout());
		
		toolPane = new JPanel();
		toolPane.setBackground(new Color(248, 248, 255));
		toolPane.setLayout(new LineLayout(5, 0, 5, 5, 5, 11, 11, 0));
		

		centerPane = new JPanel();
		centerPane.setLayout(cardLayout = new CardLayout());

		southPane = new JPanel();
		southPane.setBackground(new Color(248, 248, 255));
		
		wtxyPanel = new JPanel();
		wtxyPanel.setBackground(new Color(248, 248, 255));
		
		butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		
		initCenterPane();

		initButPane();
		
		initSouthPane();		

		// pdfPane, not htmlPane, fills the centre of contextPane.
		pdfPane = new PDFPane(true);
	
		contextPane.add(toolPane, BorderLayout.NORTH);
		contextPane.add(pdfPane,BorderLayout.CENTER);
		contextPane.add(southPane, BorderLayout.SOUTH);
	}
	
	/**
	 * The consent row sits in the centre of southPane and the button row sits below it.
	 */
	private void initSouthPane(){
		southPane.setLayout(new BorderLayout());
		
		radioButton = new JCRadioButton();
	    JPanel radioPanel = new JPanel(new LineLayout(4,15,5,5,5,11,10,0));	
	     radioPanel.setBackground(new Color(238, 238, 245));
		// Starts unselected, so tjProcess refuses to submit until the user ticks it or clicks the
		// label.
		radioButton.setSelected(false);
		final JCLabel radioLable = new JCLabel("<html><a style=''> 我已阅读并同意代理委托客户端协议 </a></html>");
		radioLable.setFont(UIUtil.getDefaultFont());
		radioLable.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Clicking the label text flips the radio button, so the label and the button act as one
		// control.
		UIUtil.actionLabel(radioLable, new AbstractAction() {
			private static final long serialVersionUID = -6535438498052642006L;
			public void actionPerformed(ActionEvent e) {
				radioButton.setSelected(!radioButton.isSelected());
			}
		});
	    final JCLabel openWtxyLabel = new JCLabel("查看协议");
		openWtxyLabel.setIcon(EtpUtil.getIcon("blue/036.png"));
		openWtxyLabel.setForeground(Color.BLUE);
		openWtxyLabel.setFont(UIUtil.getDefaultFont());
		openWtxyLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		UIUtil.actionLabel(openWtxyLabel, new AbstractAction() {
			private static final long serialVersionUID = 1536216651838917703L;
			public void actionPerformed(ActionEvent e) {
				openWtxyDialog();
			}
		});
		radioPanel.add(radioButton,"Start");
		radioPanel.add(radioLable,"Start");
		radioPanel.add(openWtxyLabel,"Start");
		southPane.add(radioPanel,BorderLayout.CENTER);
		southPane.add(butPane,BorderLayout.SOUTH);
		
	}
	
	

	/**
	 * Reads bdlrwtxy.html from the data directory as UTF-8 and shows it in a WtxyDialog owned by
	 * the frame; nothing here records that it was read.
	 */
	private void openWtxyDialog(){
		String filename = EtpConst.DATA_DIR+ EtpConst.FILE_SEP+"bdlrwtxy.html";
		String html=FileUtil.fileToString(filename, "UTF-8");
		new WtxyDialog(addAgentFrame, "开通电子办税税务代理委托客户端协议书",html);
		
	}
	
	private void initCenterPane(){
	htmlPane = new PDFPane(true);
			htmlPane.setName("htmlpane");
			centerPane.add(htmlPane, htmlPane.getName());
	}
	
	
	/**
	 * The three arrays are matched by index, so text and icon i belong to button i; reordering one
	 * array without the others mislabels the buttons.
	 */
	private void initButPane(){
		tjBut = new JCButton();
		backBut = new JCButton();
		gbBut = new JCButton();
		
		JCButton[] tempBut = new JCButton[] {tjBut,backBut,  gbBut };
		String[] names = new String[] { "提交","返回", "关闭" };
		String[] images = new String[] { "blue/069.png","blue/045.png", "blue/067.png" };

		for (int i = 0; i < tempBut.length; i++) {
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			butPane.add(tempBut[i], "Middle");
		}
		initButAction();
	}
	/**
	 * Each check runs only after the previous one passes: consent, then a successful upload, then
	 * the first pane's own submission, then the request and its result. The first pane's tjYhsqxx
	 * is called only after the upload has succeeded, and if it returns false this method returns
	 * without showing a message.
	 */
	public void tjProcess(){
		if (radioButton.isSelected()) {
			String jdpath = scpz();
			// scpz returns null on an exception, and the server may return a blank value or "0";
			// all three are treated as a failed upload.
			if (StringUtils.isNotBlank(jdpath)&&!"0".equals(jdpath)) {
				if(!addAgentFrame.getFirstPane().tjYhsqxx())return;
				Map<String,String>paramMap = new HashMap<String,String>();
				paramMap.put("jylsh",addAgentFrame.getFirstPane().dljybVo.getJylsh());
				paramMap.put("bdlrdjxh",addAgentFrame.getFirstPane().dljybVo.getBdlrdjxh());
				paramMap.put("bdlrmc",addAgentFrame.getFirstPane().dljybVo.getBdlrmc());
				paramMap.put("yhmc",addAgentFrame.getFirstPane().dljybVo.getYhmc());
				paramMap.put("bdlrnsrsbh",addAgentFrame.getFirstPane().dljybVo.getBdlrnsrsbh());
				paramMap.put("dlrdjxh",addAgentFrame.getFirstPane().dljybVo.getDlrdjxh());
				paramMap.put("dlrmc",addAgentFrame.getFirstPane().dljybVo.getDlrmc());
				// The creation date comes from CurrentUser's server date, not the local clock,
				// formatted like 2024-01-31.
				paramMap.put("cjsj",new SimpleDateFormat("yyyy-MM-dd").format(CurrentUser.get_ServerDate()));
				paramMap.put("yhbh",addAgentFrame.getFirstPane().dljybVo.getDlyhbh());
				paramMap.put("yxrqq",addAgentFrame.getFirstPane().dljybVo.getYxrqq());
				paramMap.put("yxrqz",addAgentFrame.getFirstPane().dljybVo.getYxrqz());
				paramMap.put("dlrsbh",addAgentFrame.getFirstPane().dljybVo.getDlrsbh());
				// The path returned by the upload is sent back with the request, which links the
				// request to the uploaded file.
				paramMap.put("sqpzlj",jdpath);
				paramMap.put("ywlx","03");
				if(DlxxQueryUtil.getInstance().queryDlsqxxData(paramMap)){
					// The jg_item node is checked for presence first; if it is absent, control
					// falls to the failure warning below.
					boolean itemrst = VtdXmlOperateUtil.queryByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
					 if(itemrst){
						 try{
					       String res = (String) VtdXmlOperateUtil.selectByXpath(DlxxQueryUtil.getInstance().getReturnXml(), "/tirippackage/returntype/body/jg_item");
			
					       // Only the exact string "1" counts as success; any other value, or an
					       // exception from the lookup or the file move, ends at the failure
					       // warning.
					       if ("1".equals(res)) {
					    	   	//返回提示，并显示首页代理列表
					    	 	FileUtil.move(AgentFirstPane.PDF_SIGN_PATH, EtpConst.DATA_DIR
								           + EtpConst.FILE_SEP
								           + "dlpz" 
								           + EtpConst.FILE_SEP 
								           + addAgentFrame.getFirstPane().dljybVo.getJylsh() 
								           + EtpConst.FILE_SEP
								           + "1.pdf");   
					    	 	
				    	 		JMessageBox.createInformationMessageBox(addAgentFrame, "提示", "提交代理申请成功！").open();
				    	 		// Disabling submit and back after success stops a second
				    	 		// submission of the same transaction.
				    	 		backBut.setEnabled(false);
				    	 		tjBut.setEnabled(false);
			
				    	 		addAgentFrame.getAgentFrame().initData();
				    	 	return;
					       }
						 }catch(Exception e){
							 e.printStackTrace();
						 }
					}
					 JMessageBox.createWarningMessageBox(addAgentFrame, "提示", "提交申请失败，请联系系统服务人员！").open();
				}else{
					JCMessageBox.createErrorMessageBox(addAgentFrame, "提示", "提交申请异常，请联系系统服务人员！").open();
				}
			}else{
				JMessageBox.createWarningMessageBox(addAgentFrame, "提示", "凭证文件上传失败，请联系系统服务人员！").open();
			}
		}else{
			JMessageBox.createWarningMessageBox(addAgentFrame, "提示", "请先阅读并同意《开通电子办税税务代理委托客户端协议书》！").open();
		}
	   //同意代理/申请代理操作
	}
	
	/**
	 * Uploads the signed PDF and returns the server's reply. djxh and xzqhdm come from
	 * CurrentUser, and xzqhdm falls back to "440000" when null.
	 */
	private String scpz(){
        //上传签章后的凭证文件，返回服务端结果
        HttpClientUtil sendData = new HttpClientUtil();
        String djxh = CurrentUser.get_DsdjXh();
        String xzqhdm = CurrentUser.get_Xzqhdm()==null?"440000":CurrentUser.get_Xzqhdm();
        String uploadUrl = "";
        try {
          Config config = new Config(EtpConst.CONFIG_DIR + "/uploadUrl.properties");
          uploadUrl = config.getProperty("uploadUrl", "");
          // The upload URL is read from uploadUrl.properties and defaults to an empty string, so a
          // missing entry leaves only the query string. The sssqlsh parameter is filled from the
          // first pane's transaction serial (jylsh).
          return sendData.uploadFiles(uploadUrl+"?sssqlsh="+addAgentFrame.getFirstPane().dljybVo.getJylsh()+"&xzqhdm="+xzqhdm+"&djxh="+djxh, AgentFirstPane.PDF_SIGN_PATH);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Reached only after an exception; the caller treats this null as an upload failure.
        return null;
	}

	/**
	 * AddAgentMgr tells the three buttons apart by these command strings, so any change here must
	 * be matched there.
	 */
	private void initButAction(){
		backBut.setActionCommand("SQ_BUT_SECOND_BACK");
		backBut.addActionListener(aamgr);
		
		tjBut.setActionCommand("SQ_BUT_SECOND_TJ");
		tjBut.addActionListener(aamgr);
		
		gbBut.setActionCommand("SQ_BUT_SECOND_GB");
		gbBut.addActionListener(aamgr);
	}
	public AddAgentFrame getaddAgentFrame(){
		return addAgentFrame;
	}


	public JPanel getCenterPane() {
		return centerPane;
	}

	public PDFPane getHtmlPane() {
		return htmlPane;
	}


	public JPanel getFbzlPane() {
		return fbzlPane;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public PDFPane getPdfPane() {
		return pdfPane;
	}

	public JCToggleButton getFbzlBut() {
		return fbzlBut;
	}
	
}
