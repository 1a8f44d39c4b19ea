/*
 * Builds the payment window. On creation it loads the tax items for the filing serial number and
 * clamps negative unpaid amounts to zero. It then builds a taxML XML document with the taxpayer's
 * bank data, one jkmx entry per item and a total, and fills the XFA form of a PDF template with it
 * to make an unsigned voucher. JkSecondPane shows that voucher, and its JkSecondMgr signs and
 * submits it and then switches the centerPane card to JkThirdPane. Every close request goes
 * through disposeJkframe for confirmation.
 */
package com.mitetia.etp.gui.jk;

import com.mitetia.etax.bizimpl.jk.model.SbzsZsxx;
import com.mitetia.etax.bizimpl.jk.util.JkDzbdFileUtil;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.sb.model.Sbzt;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.EtpUtil;
import com.mitetia.etp.common.ExceptionUtil;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.sb.zhsb.ZhSb;
import com.mitetia.etp.gui.sfzh.SfzhPane;
import com.mitetia.etp.gui.widget.JCFlowPanel;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.XfaForm;

import craky.componentc.JCFrame;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * ETP缴款界面
 * 
 */
public class JkFrame extends JCFrame {
	private static final long serialVersionUID = -8012918357113965577L;
	private final Logger logger = Logger.getLogger(JkFrame.class);
	private EtpApp etpApp;

	private JPanel topPane; // 办理流程面板

	private JPanel centerPane; // centerPane切换确认缴款和缴款结果界面

	private JkFirstPane firstPane; // 第一步

	private JkSecondPane secondPane; // 确认缴款

	private JkThirdPane thirdPane; // 缴款结果

	private JCFlowPanel flowpane;// 办理流程panel

	private CardLayout cardLayout;// centerPane下切换面板使用

	private String sssqlsh;

	private String sssxbm;
	
	/**
	 * Items queried in initUI; JkSecondMgr submits this same list when the user pays.
	 */
	private List<SbzsZsxx> sbzsZsxxList;
	
	/**
	 * Static, so each new window overwrites the value left by the previous one.
	 */
	public static String jkXmlString;// 缴款的XML
	
	/**
	 * Holds the path returned by createPriewPdf; JkSecondMgr signs the file at that same fixed
	 * location.
	 */
	public static String pdfDataFilePath;// 待签章的PDF

	public JkFrame(EtpApp etpApp, String sssqlsh, String sssxbm) {
		this.etpApp = etpApp;
		this.sssqlsh = sssqlsh;
		this.sssxbm = sssxbm;
		this.setMinimumSize(new Dimension(900, 600));
		this.setLocationRelativeTo(this.getOwner());
		this.setLayout(new BorderLayout());
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setBackgroundImage(etpApp.getMainFrame().getBackgroundImage());
		this.setImageDisplayMode(etpApp.getMainFrame().getImageDisplayMode());
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		// Closing is routed through the listener below, so the user must confirm in
		// disposeJkframe.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeJkframe();
			}
		});
		// initUI must run first because it creates centerPane, which the two panes below are added
		// to as CardLayout cards named by their getName().
		this.initUI();
		this.secondPane = new JkSecondPane(this);
		centerPane.add(secondPane, secondPane.getName());
		this.thirdPane = new JkThirdPane(this);
		centerPane.add(thirdPane, thirdPane.getName());
		this.setVisible(true);

	}

	private void initUI() {
		this.setIconImage(EtpUtil.getImage("etp_trayicon.png"));
		// 初始化topPane
		this.topPane = new JPanel();
		this.topPane.setBackground(Color.WHITE);
		this.topPane.setLayout(new CardLayout());
		this.initTopPane();// 设置顶部的流程panel
		// 初始化centerPane
		this.centerPane = new JPanel();
		this.centerPane.setLayout(this.cardLayout = new CardLayout());
		secondPane = new JkSecondPane(this);
		centerPane.add(secondPane, secondPane.getName());
		
		
		/* 接口调用，生成版式文件等 开始*/
		sbzsZsxxList = new ArrayList<SbzsZsxx>();
		SbzsZsxx sbzsZsxx = new SbzsZsxx();
		sbzsZsxx.setSssqlsh(getSssqlsh());
		sbzsZsxxList = SpringBeanManager.sbzsZsxxService.querySbzsZsxxByClause(sbzsZsxx);
		
		for (SbzsZsxx temp : sbzsZsxxList) {
			// Dates are turned into yyyy-MM-dd strings here because the XML below writes the _str
			// fields, not the raw dates.
			temp.setSfssq_qsrq_str(DateUtil.format(temp.getSfssq_qsrq(), "yyyy-MM-dd"));
			temp.setSfssq_zzrq_str(DateUtil.format(temp.getSfssq_zzrq(), "yyyy-MM-dd"));
			temp.setJkqx_str(DateUtil.format(temp.getJkqx(), "yyyy-MM-dd"));
			
			// A blank amount counts as 0 and a negative one is stored as "0", e.g. "-12.5" becomes
			// "0"; a non-numeric string throws NumberFormatException.
			if (Double.parseDouble(StringUtils.isBlank(temp.getWjsf_je()) ? "0"
					: temp.getWjsf_je()) < 0) {
				temp.setWjsf_je("0");
			}
		}
		
		// The status record supplies zgsbxh for the taxpayer block of the XML.
		Sbzt sbzt = SpringBeanManager.sbxxService.querySbztXX(getSssqlsh());
		
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<taxML>");
		sb.append("<jiaokuan>");
		sb.append("<nsrjbxx>");
		sb.append("<khyh>").append(CurrentUser.get_Khyh()).append("</khyh>");
		sb.append("<yhzh>").append(CurrentUser.get_Yhzh()).append("</yhzh>");
		sb.append("<zgsbxh>").append(sbzt.getZgsbxh()).append("</zgsbxh>");
		sb.append("</nsrjbxx>");
		sb.append("<body>");
		
		BigDecimal hj = new BigDecimal("0.0");
		
		// The total element is written only when there is at least one item; an empty list gives a
		// body with no jkmx and no yzsf_jehj.
		if (sbzsZsxxList != null && sbzsZsxxList.size() > 0) {
			for (SbzsZsxx temp : sbzsZsxxList) {
				
				sb.append("<jkmx>");
				sb.append("<sbmxxh>").append(temp.getSbmxxh()).append("</sbmxxh>");
				sb.append("<zsxm_dm>").append(temp.getZsxm_dm()).append("</zsxm_dm>");
				sb.append("<zsxmmc>").append(temp.getZsxmmc()).append("</zsxmmc>");
				sb.append("<zspm_dm>").append(temp.getZspm_dm()).append("</zspm_dm>");
				sb.append("<zspmmc>").append(temp.getZspmmc()).append("</zspmmc>");
				sb.append("<sfssq_qsrq>").append(temp.getSfssq_qsrq_str()).append("</sfssq_qsrq>");
				sb.append("<sfssq_zzrq>").append(temp.getSfssq_zzrq_str()).append("</sfssq_zzrq>");
				sb.append("<znts>").append(temp.getZnts()).append("</znts>");
				sb.append("<yzsf_je>").append(temp.getYzsf_je()).append("</yzsf_je>");
				sb.append("<jkqx>").append(temp.getJkqx_str()).append("</jkqx>");
				sb.append("</jkmx>");
				
				// The running total is rebuilt from its string form and this item's yzsf_je
				// through ZhSb.addNum.
				hj = ZhSb.addNum(hj.toString(), temp.getYzsf_je());
			}
			
			// Always two decimals, e.g. a total of 1234.5 is written as 1234.50 and 0 as 0.00.
			DecimalFormat decimalFormat = new DecimalFormat("##0.00");
			sb.append("<yzsf_jehj>").append(decimalFormat.format(hj.doubleValue())).append("</yzsf_jehj>");
		}
		
		sb.append("</body>");
		sb.append("</jiaokuan>");
		sb.append("</taxML>");
		
		try {
			
		JkDzbdFileUtil jsDzbdFileUtil =  new JkDzbdFileUtil();
		// 调模版，生成要签章的数据文件，
		String pdfModelPath = jsDzbdFileUtil.jkPdfModelFilePath();
		
			jkXmlString = sb.toString();
			
		    // The same XML, encoded as UTF-8 to match its declaration, becomes the template's XFA
		    // data.
		    pdfDataFilePath = createPriewPdf(pdfModelPath,
		    		sb.toString().getBytes("UTF-8"));
			
		} catch (Exception e1) {
			// On failure the error code 90000007 and its message are stored on CurrentUser and an
			// error box is shown. initUI then returns before the PDF is loaded and before topPane
			// and centerPane are added to the frame.
			logger.error("类:com.mitetia.etp.ctp.gui.jk.JkFirstMgr，生成凭证文件失败。原因："
					+ e1.getMessage());
			CurrentUser.setErrorCode("90000007");
			CurrentUser.setErrorMsg(ExceptionUtil
					.getExceptionMsg("90000007"));
			JCMessageBox msgBox = JCMessageBox.createErrorMessageBox(this,
					"申报缴款错误", CurrentUser.getErrorMsg());
			msgBox.open();
			return;
			
		}
		// Loads the unsigned voucher into the PDF viewer of the confirm step.
		getSecondPane().getPdfPane().setPdfFile(pdfDataFilePath);
		/* 接口调用，生成版式文件等 结束*/
		
		
		
		// 添加到panel中
		this.add(topPane, BorderLayout.NORTH);
		this.add(centerPane, BorderLayout.CENTER);
	}

	// 初始化上部的流程界面
	private void initTopPane() {
		// Two flow steps. Step 1 marks the confirm step, and JkSecondMgr advances to step 2 after
		// submission.
		String[] steps = { "确认缴款", "缴款结果" };
		flowpane = new JCFlowPanel(steps);
		flowpane.setFlowName("办理流程");
		flowpane.setFlowStep(1);
		topPane.add(flowpane, "");
	}

	/**
	 * Asks before closing. Only when the dialog returns 4 does it refresh the shared SfzhPane, if
	 * one exists, and dispose the window; otherwise the window stays open.
	 */
	public void disposeJkframe() {
		JCMessageBox msgBox = JCMessageBox.createQuestionMessageBox(this, "提示",
				"您确认要关闭缴款窗口吗？");
		int result = msgBox.open();
		if (result == 4) {
			if (SfzhPane.sfzhpane != null) {
				SfzhPane.sfzhpane.updateZsdlPanelZt();
			}
			this.dispose();
		}
	}

	public JPanel getTopPane() {
		return topPane;
	}

	public JPanel getCenterPane() {
		return centerPane;
	}

	public JCFlowPanel getFlowpane() {
		return flowpane;
	}

	public EtpApp getEtpApp() {
		return etpApp;
	}

	public CardLayout getCardLayout() {
		return cardLayout;
	}

	public JkFirstPane getFirstPane() {
		return firstPane;
	}

	public JkSecondPane getSecondPane() {
		return secondPane;
	}

	public JkThirdPane getThirdPane() {
		return thirdPane;
	}

	public String getSssqlsh() {
		return sssqlsh;
	}

	public String getSssxbm() {
		return sssxbm;
	}
	
	/**
	 * Opens the template, fills its XFA form with xmldata and writes the result to
	 * JiaoKuan_UNSIGN.pdf in the temp directory, replacing any earlier file. Closing the stamper
	 * is what writes the output, and any exception propagates to initUI.
	 */
	private String createPriewPdf(String pdfModelPath, byte[] xmldata)
			throws Exception {
		// 用模版填充数据生成PDF
		String pdf = EtpConst._temp + EtpConst.FILE_SEP + "JiaoKuan_UNSIGN.pdf";

		PdfReader reader = new PdfReader(pdfModelPath);
		PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(pdf));
		AcroFields form = stamper.getAcroFields();
		XfaForm xfa = form.getXfa();
		xfa.fillXfaForm(new ByteArrayInputStream(xmldata));
		stamper.close();

		return pdf;
	}

	public List<SbzsZsxx> getSbzsZsxxList() {
		return sbzsZsxxList;
	}

	
}
