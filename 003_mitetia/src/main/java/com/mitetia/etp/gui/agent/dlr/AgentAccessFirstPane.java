/*
 * Shows the authorization voucher PDF for the current transaction, with Next and Close buttons
 * below it. On construction it creates its own DlrAccessMgr bound to the frame, builds the panels
 * and buttons, and then calls openPdf. openPdf uses a local copy if one exists and downloads the
 * file first otherwise. The resulting local path is kept in bdlj, which other step panes read back
 * through getBdlj; it is null when the file could not be obtained.
 */
package com.mitetia.etp.gui.agent.dlr;

import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.gui.agent.DlxxQueryUtil;
import com.mitetia.etp.gui.sb.sbPub.JMessageBox;
import com.mitetia.etp.gui.widget.PDFPane;

import craky.componentc.JCButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * 
 *        <h2> 第一步授权凭证查看界面 </h2>
 *
 */
public class AgentAccessFirstPane extends JPanel{
	private static Logger log = Logger.getLogger(AgentAccessFirstPane.class);
	private static final long serialVersionUID = 4728232343409708959L;
	// 上下文容器
	private JPanel contextPane;
	// 卡片布局
	private CardLayout cardLayout;
	// 中心面板
	private JPanel centerPane;
	// 按钮面板
	private JPanel butPane;
	// 简介面板
	private PDFPane htmlPane;
	// 下一步按钮
	private JCButton nextBut;
	// 关闭按钮
	private JCButton gbBut;
	//pdf阅读标签
	private PDFPane pdfPane;
	// 代理受理框
	private AccessAgentFrame accessAgentFrame;
	// 代理受理管理器
	private DlrAccessMgr mgr;
	// 凭证文件本地路径
	private String bdlj;
	
	/**
	 * The manager is created before initUI because initButAction registers it as the listener for
	 * both buttons.
	 */
	public AgentAccessFirstPane(AccessAgentFrame accessAgentFrame) {
		super();
		this.accessAgentFrame=accessAgentFrame;
		setBackground(Color.WHITE);
		setLayout(new BorderLayout());
		mgr=new DlrAccessMgr(accessAgentFrame);
		initUI();
	}

	/**
	 * <p> 初始化UI </p>
	 * <p> 返回 ： void </p>
	 */
	private void initUI() {
		contextPane=new JPanel();
		contextPane.setLayout(new BorderLayout());
		add(contextPane, BorderLayout.CENTER);
		centerPane=new JPanel();
		centerPane.setLayout(cardLayout=new CardLayout());
		butPane=new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		// 装载简介面板
		initCenterPane();
		// 装载按钮面板
		initButPane();
		// pdfPane must exist before openPdf runs, since openPdf loads the file into it.
		pdfPane=new PDFPane(true);
		contextPane.add(pdfPane,BorderLayout.CENTER);
		contextPane.add(butPane, BorderLayout.SOUTH);
		openPdf();
	}
	
	/**
	 * <p> 初始化PDF，本地不存在时先下载 </p>
	 * <p> 返回 ：void </p>
	 */
	public void openPdf() {
		try {
			Map<String, String> detailInfo=new HashMap<String, String>();
			detailInfo.put("jylsh",accessAgentFrame.getDljybVo().getJylsh());
			// The path joins DATA_DIR, dlpz, the transaction number and 1.pdf with FILE_SEP, so
			// transaction number 123 gives DATA_DIR/dlpz/123/1.pdf.
			bdlj=EtpConst.DATA_DIR+EtpConst.FILE_SEP+"dlpz"+EtpConst.FILE_SEP+detailInfo.get("jylsh")+EtpConst.FILE_SEP+"1.pdf";
			File pdfFile=new File(bdlj);
			// A missing path, or one that names a directory, triggers a download; the flag and
			// pzxh entries are added only for this request.
			if(!pdfFile.exists()||!pdfFile.isFile()){
				detailInfo.put("flag","Agent");
				detailInfo.put("pzxh","Agent");
				boolean downSuccess=DlxxQueryUtil.getInstance().downLoadAttach(detailInfo, bdlj);
				if(!downSuccess) {
					// Clearing bdlj on failure means later readers see null rather than a path to
					// a file that could not be obtained.
					bdlj=null;
					log.error("下载授权凭证文件失败");
					JMessageBox messageBox = JMessageBox.createErrorMessageBox(accessAgentFrame, "提示", "下载授权凭证文件失败");
					messageBox.open();
				}else {
					pdfPane.setPdfFile(bdlj);
				}
			}else {
				pdfPane.setPdfFile(bdlj);
			}
		} catch (Exception e) {
			bdlj=null;
			log.error("下载授权凭证文件失败:"+e.getMessage());
			JMessageBox messageBox = JMessageBox.createErrorMessageBox(accessAgentFrame, "提示", "下载授权凭证文件失败:"+e.getMessage());
			messageBox.open();
		}
	}

	/**
	 * <p> 初始化按钮面板 </p>
	 * <p> 返回 ： void </p>
	 */
	private void initButPane() {
		nextBut=new JCButton();
		gbBut=new JCButton();
		JCButton[] tempBut={nextBut,gbBut};
		String[] names={"下一步","关闭"};
		String[] images={"blue/069.png","blue/067.png"};
		// names and images are indexed in step with tempBut, so all three arrays must keep the
		// same length and order.
		for(int i=0;i<tempBut.length;i++){
			tempBut[i].setText(names[i]);
			tempBut[i].setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 14));
			tempBut[i].setPreferredSize(new Dimension(83, 30));
			tempBut[i].setIcon(EtpUtil.getIcon(images[i]));
			tempBut[i].setHorizontalTextPosition(SwingConstants.RIGHT);
			tempBut[i].setIconTextGap(0);
			// butPane keeps JPanel's default FlowLayout, which ignores the Middle constraint, so
			// the buttons appear in the order they are added.
			butPane.add(tempBut[i],"Middle");
		}
		initButAction();
	}
	
	/**
	 * <p>初始化centerPane </p>
	 * <p> 返回 ：void </p>
	 */
	private void initCenterPane() {
		htmlPane = new PDFPane(true);
		htmlPane.setName("htmlpane");
		centerPane.add(htmlPane, htmlPane.getName());
	}
	
	/**
	 * <p> 按钮 添加 ACTION </p>
	 * <p> 返回 ： void </p>
	 */
	private void initButAction() {
		// Both buttons share one listener, and the action command set here is what tells their
		// events apart in the manager.
		nextBut.setActionCommand("SL_BUT_FIRST_NEXT");
		nextBut.addActionListener(mgr);
		
		gbBut.setActionCommand("SL_BUT_FIRST_GB");
		gbBut.addActionListener(mgr);
	}

	
	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public void setCardLayout(CardLayout cardLayout) {
		this.cardLayout = cardLayout;
	}

	
	public PDFPane getPdfPane() {
		return pdfPane;
	}

	
	public void setPdfPane(PDFPane pdfPane) {
		this.pdfPane = pdfPane;
	}

	
	public AccessAgentFrame getAccessAgentFrame() {
		return accessAgentFrame;
	}

	
	public void setAccessAgentFrame(AccessAgentFrame accessAgentFrame) {
		this.accessAgentFrame = accessAgentFrame;
	}

	
	public DlrAccessMgr getMgr() {
		return mgr;
	}

	
	public void setMgr(DlrAccessMgr mgr) {
		this.mgr = mgr;
	}

	
	public String getBdlj() {
		return bdlj;
	}

	
	public void setBdlj(String bdlj) {
		this.bdlj = bdlj;
	}
	

	
}
